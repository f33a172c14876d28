// Stand-in for the EMV kernel's com.selderix.i9000s.api.emv.LOG, which is missing from the tree and
// no registry serves. It writes to the Android log.
package com.selderix.i9000s.api.emv;

import android.util.Log;

public class LOG {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
