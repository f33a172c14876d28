/*
 * Checks for internet access by resolving a fixed host name on an AsyncTask background thread,
 * then runs the caller's connected or not-connected Runnable. Callers set it up with the chained
 * setters and start it through executeTask, which blocks for the answer, or through execute. With
 * showDialog set, a wait dialog appears before the lookup and is dismissed in onPostExecute.
 * StrictMode is loosened for the lookup, and the policy captured at construction is put back
 * afterwards.
 */
package com.bratemex.tcaree.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.progress.ACProgressFlower;

import java.net.InetAddress;

public class CheckInternetConnectionTask extends AsyncTask<String, String, Boolean> {

    private final String TAG = getClass().getName();
    private Context _context = null;
    private ACProgressFlower pleaseWaitFlower = null;
    /**
     * Either Runnable may stay null, in which case nothing runs for that outcome.
     */
    Runnable isConnected = null;
    Runnable isNotConnected = null;
    boolean flag = false;
    boolean showDialog = false;

    // Strict mode
    StrictMode.ThreadPolicy newPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    /**
     * Captured at construction, on the constructing thread.
     */
    StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();

    public CheckInternetConnectionTask(Context context) {
        _context = context;
    }

    public CheckInternetConnectionTask setShowDialog(boolean display) {
        showDialog = display;
        return this;
    }

    public CheckInternetConnectionTask setConnectedRunnable(Runnable connected) {
        isConnected = connected;
        return this;
    }

    public CheckInternetConnectionTask setNotConnectedRunnable(Runnable notConnected) {
        isNotConnected = notConnected;
        return this;
    }

    /**
     * get() blocks the caller until doInBackground finishes. Any exception, including a second
     * execute on the same instance, gives false.
     */
    public boolean executeTask() {
        try {
            return execute(null, null, null).get();
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        if (showDialog) {
            Runnable disp = new Runnable() {
                @Override
                public void run() {
                    // Close previous dialog if active
                    if (pleaseWaitFlower != null) {
                        pleaseWaitFlower.dismiss();
                        pleaseWaitFlower = null;
                    }

                    // Retrive colors from the class
                    int textColor = (_context instanceof BaseActivity ? ((BaseActivity) _context).getProgressDialogTextColor() : 0);
                    int bgColor = (_context instanceof BaseActivity ? ((BaseActivity) _context).getProgressDialogBackColor() : 0);

                    // Build progressFlower dialog
                    pleaseWaitFlower = new ACProgressFlower.Builder(_context)
                            .text(_context.getString(R.string.lutfen_bekleyiniz))
                            .themeColor(textColor)
                            .textColor(textColor)
                            .fadeColor(bgColor)
                            .bgColor(bgColor)
                            .build();
                    pleaseWaitFlower.show();
                }
            };
            // When no Activity is available, no dialog is shown but the check still runs.
            if (_context instanceof Activity)
                ((Activity) _context).runOnUiThread(disp);
            else if (_context instanceof TcareeApplication && ((TcareeApplication) _context).getCurrentActivity() != null)
                ((TcareeApplication) _context).getCurrentActivity().runOnUiThread(disp);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            StrictMode.setThreadPolicy(newPolicy);
            InetAddress ipAddr = InetAddress.getByName("service.example");
            Log.i(TAG, ipAddr.toString());

            // An InetAddress never equals a String, so flag is true whenever the lookup returns
            // without throwing.
            if (ipAddr.equals("")) {
                flag = false;
            } else {
                flag = true;
            }

        } catch (Exception e) {
            flag = false;
            Log.d(TAG, e.toString());
        }
        return flag;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        StrictMode.setThreadPolicy(oldPolicy);
        if (pleaseWaitFlower != null && pleaseWaitFlower.isShowing()) {
            pleaseWaitFlower.dismiss();
            pleaseWaitFlower = null;
        }
        if (result && isConnected != null) {
            isConnected.run();
        } else if (!result && isNotConnected != null)
            isNotConnected.run();
    }
}
