package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

/**
 * Stand-in for the Fetch downloader (com.tonyodev.fetch2), which no registry serves: the state of
 * one enqueued request.
 */
public class Download {

    private final Request request;
    volatile Status status = Status.QUEUED;
    volatile Error error = Error.NONE;
    volatile long downloaded = 0;
    volatile long total = -1;

    Download(Request request) {
        this.request = request;
    }

    public int getId() {
        return request.getId();
    }

    public String getUrl() {
        return request.getUrl();
    }

    public String getFile() {
        return request.getFile();
    }

    public int getGroup() {
        return request.getGroupId();
    }

    public Extras getExtras() {
        return request.getExtras();
    }

    public Status getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
    }
}
