package com.tonyodev.fetch2;

/**
 * Stand-in for the Fetch downloader (com.tonyodev.fetch2), which no registry serves.
 */
public enum Status {
    NONE, QUEUED, DOWNLOADING, COMPLETED, FAILED, REMOVED, DELETED
}
