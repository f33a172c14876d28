package com.tonyodev.fetch2;

/**
 * Stand-in for the Fetch downloader (com.tonyodev.fetch2), which no registry serves: why a
 * download failed.
 */
public enum Error {
    NONE, HTTP_NOT_SUCCESSFUL, CONNECTION_TIMED_OUT, WRITE_PERMISSION_DENIED, UNKNOWN
}
