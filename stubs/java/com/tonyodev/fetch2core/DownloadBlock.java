package com.tonyodev.fetch2core;

/**
 * Stand-in for the Fetch downloader (com.tonyodev.fetch2core), which no registry serves: one part
 * of a download. Downloads here are never split, so the one block is the whole file.
 */
public interface DownloadBlock {

    int getDownloadId();

    long getDownloadedBytes();
}
