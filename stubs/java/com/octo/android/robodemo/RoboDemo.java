package com.octo.android.robodemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the RoboDemo help-overlay library (com.octo.android.robodemo), which no registry
 * serves. Remembers per demo id whether the user chose not to see it again.
 */
public class RoboDemo {

    private static final String PREFS = "robodemo";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isNeverShowAgain(Context context, String demoId) {
        return prefs(context).getBoolean(demoId, false);
    }

    public static void setNeverShowAgain(Context context, String demoId, boolean neverShowAgain) {
        prefs(context).edit().putBoolean(demoId, neverShowAgain).apply();
    }
}
