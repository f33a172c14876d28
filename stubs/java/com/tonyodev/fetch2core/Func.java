package com.tonyodev.fetch2core;

/**
 * Stand-in for the Fetch downloader (com.tonyodev.fetch2core), which no registry serves: a
 * callback with one result.
 */
public interface Func<T> {

    void call(T result);
}
