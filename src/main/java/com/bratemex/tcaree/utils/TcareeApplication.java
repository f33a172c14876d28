/*
 * Keeps the app-wide job queue and a reference to the activity last created or resumed, cleared
 * when that same activity is destroyed. onCreate registers this object for lifecycle callbacks and
 * then builds the JobManager. The only shared state is currentActivity, written by the callbacks
 * and read through getCurrentActivity.
 */
package com.bratemex.tcaree.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

/**
 * The application: holds the job queue for background uploads and tracks the activity in front.
 */
public class TcareeApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs, so callers must not use it from code that runs earlier.
     */
    public JobManager jobManager;

    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Built with the builder's default configuration for this context.
        jobManager = new JobManager(new Configuration.Builder(this).build());
    }

    /**
     * The last resumed activity that is not yet destroyed; null when there is none.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well as on resume, so an activity is tracked before its first
        // onResume.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check matters: if B is created and A is then resumed, destroying B leaves A
        // tracked instead of clearing it.
        if (currentActivity == activity)
            currentActivity = null;
    }
}
