/*
 * Most state is static, so other code reads the last location, adds listeners and starts or stops
 * visit timing through class methods without binding. The running instance feeds location updates
 * and is the fallback context for warnings. Visit timing runs on a main-thread handler: StartVisit
 * posts visitTimeChecker, which reposts itself every 15 s until StopVisit or a null start time.
 */
package com.bratemex.tcaree.utils;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

import com.bratemex.tcaree.MainMenuActivity;
import com.bratemex.tcaree.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Background service: follows the device location and passes it to the registered listeners, and
 * times the open visit, warning when its minimum, optimum and maximum durations (minutes) are
 * reached and every TimeIsUpPeriod minutes after the maximum.
 */
public class SyncService extends Service implements LocationListener {
    /**
     * True between onCreate and onDestroy.
     */
    public static boolean Started = false;
    /**
     * When set, warnings use this activity as their context instead of the service.
     */
    public static MainMenuActivity newMainMenuActivity = null;

    private static final long LOCATION_MIN_TIME = 10000; // ms
    private static final long VISIT_CHECK_PERIOD = 15000; // ms

    /**
     * Keyed by each listener's own key, so adding the same listener twice keeps one entry;
     * insertion order is call order. Guarded by synchronizing on the map itself.
     */
    private static final LinkedHashMap<String, LocationChangedListener> locationListeners = new LinkedHashMap<>();
    private static Location lastKnownLocation = null;

    private static int minUpTime = 0;
    private static int optUpTime = 0;
    private static int maxUpTime = 0;
    private static int timeIsUpPeriod = 0;
    private static Date visitStartTime = null;
    /**
     * -1 means no minute checked yet, so the first check after StartVisit always runs.
     */
    private static long lastCheckedMinute = -1;

    private static SyncService instance = null;
    /**
     * Bound to the main looper, so visit checks and warnings run on the UI thread whichever thread
     * calls StartVisit.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private LocationManager locationManager;

    private static final Runnable visitTimeChecker = new Runnable() {
        @Override
        public void run() {
            if (visitStartTime == null) return;
            checkVisitTime();
            handler.postDelayed(this, VISIT_CHECK_PERIOD);
        }
    };

    //region Ziyaret süresi
    public static int getMinUpTime() {
        return minUpTime;
    }

    public static void setMinUpTime(int minute) {
        minUpTime = minute;
    }

    public static int getOptUpTime() {
        return optUpTime;
    }

    public static void setOptUpTime(int minute) {
        optUpTime = minute;
    }

    public static int getMaxUpTime() {
        return maxUpTime;
    }

    public static void setMaxUpTime(int minute) {
        maxUpTime = minute;
    }

    public static void setTimeIsUpPeriod(int minute) {
        timeIsUpPeriod = minute;
    }

    public static void StartVisit(Date startTime, String ziyaretUID) {
        // Removing first keeps a single checker loop when a new visit starts over a running one; a
        // null start time just stops timing.
        handler.removeCallbacks(visitTimeChecker);
        visitStartTime = startTime;
        lastCheckedMinute = -1;
        if (visitStartTime != null)
            handler.post(visitTimeChecker);
    }

    public static void StopVisit() {
        handler.removeCallbacks(visitTimeChecker);
        visitStartTime = null;
        lastCheckedMinute = -1;
    }

    /**
     * Looks once per elapsed minute. Warns when the minute equals the minimum, optimum or maximum,
     * and after the maximum on every period. No warning while any duration is unset (0).
     */
    private static void checkVisitTime() {
        // Whole minutes since the start, e.g. 14 min 59 s gives 14; with 15 s checks each minute
        // is seen about four times, and lastCheckedMinute stops repeat warnings.
        long minute = (System.currentTimeMillis() - visitStartTime.getTime()) / 60000;
        if (minute == lastCheckedMinute) return;
        lastCheckedMinute = minute;
        if (minUpTime <= 0 || optUpTime <= 0 || maxUpTime <= 0) return;

        int message = 0;
        // With min 10, opt 20, max 30 and period 5, minutes 10, 20, 30, 35 and 40 warn, 33 does
        // not; when durations coincide the first matching branch wins.
        if (minute == minUpTime)
            message = R.string.ziyaret_minimum_sure_doldu;
        else if (minute == optUpTime)
            message = R.string.ziyaret_optimum_sure_doldu;
        else if (minute == maxUpTime || (minute > maxUpTime && timeIsUpPeriod > 0 && (minute - maxUpTime) % timeIsUpPeriod == 0))
            message = R.string.ziyaret_maksimum_sure_doldu;
        if (message != 0)
            warn(message);
    }

    private static void warn(int message) {
        // With neither the activity nor the service alive, the warning is dropped.
        Context context = newMainMenuActivity != null ? newMainMenuActivity : instance;
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
            vibrator.vibrate(500);
    }
    //endregion

    //region Konum
    public static void addOnLocationChangeListener(LocationChangedListener listener) {
        synchronized (locationListeners) {
            locationListeners.put(listener.getKey(), listener);
        }
    }

    public static void removeLocationChangeListener(String key) {
        synchronized (locationListeners) {
            locationListeners.remove(key);
        }
    }

    public static Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastKnownLocation = location;
        ArrayList<LocationChangedListener> listeners;
        synchronized (locationListeners) {
            // Copied under the lock and called outside it, so a listener may add or remove
            // listeners during its call.
            listeners = new ArrayList<>(locationListeners.values());
        }
        for (LocationChangedListener listener : listeners)
            listener.onLocationChanged(location);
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

    private void startLocationUpdates() {
        // Fine or coarse permission is enough; with neither, the service runs without location
        // updates.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!locationManager.isProviderEnabled(provider)) continue;
                Location last = locationManager.getLastKnownLocation(provider);
                // Keeps the newest cached fix across providers, so getLastKnownLocation can answer
                // before the first update arrives.
                if (last != null && (lastKnownLocation == null || last.getTime() > lastKnownLocation.getTime()))
                    lastKnownLocation = last;
                // Updates come at most every 10 s with no minimum distance; a provider disabled at
                // this point is not requested later, as onProviderEnabled does nothing.
                locationManager.requestLocationUpdates(provider, LOCATION_MIN_TIME, 0, this);
            } catch (SecurityException | IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }
    //endregion

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Started = true;
        startLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it, and onCreate then restarts location
        // updates.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Only this instance's updates stop; static listeners, the last location and visit timing
        // stay.
        if (locationManager != null)
            locationManager.removeUpdates(this);
        instance = null;
        Started = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
