package com.bratemex.tcaree.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Listens to the GPS and network providers from construction on, with the given minimum distance
 * (metres) and time (milliseconds) between updates. Subclasses react to providers being switched
 * on or off.
 */
public class GPSTracker implements LocationListener {

    private static final String TAG = "GPSTracker";

    private final LocationManager locationManager;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context, long minDistance, long minTime) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider))
                    locationManager.requestLocationUpdates(provider, minTime, minDistance, this);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "No location permission: " + e.getMessage());
        }
    }

    /**
     * True while the GPS or the network provider is switched on.
     */
    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
