// Stand-in for the SDK's com.selderix.file.logfile (its file logger), which is missing from the
// tree and no registry serves. It writes to the Android log.
package com.selderix.file;

import android.os.Bundle;
import android.util.Log;

public class logfile {

    private static final String TAG = "SDK";

    public static void printLog(String text) {
        Log.d(TAG, String.valueOf(text));
    }

    public static void getBundleStringLogOut(String title, Bundle bundle) {
        StringBuilder sb = new StringBuilder(String.valueOf(title));
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append(' ').append(key).append('=').append(bundle.get(key));
            }
        }
        printLog(sb.toString());
    }
}
