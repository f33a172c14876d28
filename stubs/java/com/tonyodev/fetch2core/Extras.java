package com.tonyodev.fetch2core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Fetch downloader (com.tonyodev.fetch2core), which no registry serves: string
 * values carried along with a request.
 */
public class Extras implements Serializable {

    private final Map<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public String getString(String key, String defaultValue) {
        String value = data.get(key);
        return value != null ? value : defaultValue;
    }
}
