package com.bratemex.tcaree.utils;

import android.location.Location;

import java.util.UUID;

/**
 * Receives the locations SyncService gets. Each listener has its own key, under which it is added
 * to and removed from SyncService.
 */
public abstract class LocationChangedListener {

    private final String key = UUID.randomUUID().toString();

    public String getKey() {
        return key;
    }

    public abstract void onLocationChanged(Location location);
}
