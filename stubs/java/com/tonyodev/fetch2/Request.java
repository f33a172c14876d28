package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

/**
 * Stand-in for the Fetch downloader (com.tonyodev.fetch2), which no registry serves: a URL to
 * download into a file.
 */
public class Request {

    private final String url;
    private final String file;
    private Extras extras;
    private int groupId = 0;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /** Like the library, one id per URL and file pair. */
    public int getId() {
        return (url + file).hashCode();
    }
}
