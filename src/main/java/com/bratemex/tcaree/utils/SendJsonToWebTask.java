/*
 * A task is built with CreateNewTask and the chained setters, then started once with executeTask
 * on the shared thread pool. onPreExecute may open the wait dialog, doInBackground sends the body
 * and returns an error text or null, and onPostExecute closes the dialog and, with the dialog flag
 * set, shows the toast. The stock code only labels the log lines.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bratemex.tcaree.Notice;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.progress.ACProgressFlower;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one JSON object to a URL in the background, e.g. a stock image to the image server. With
 * the dialog visible a wait dialog shows while sending and a toast tells the result.
 */
public class SendJsonToWebTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "SendJsonToWebTask";

    private final Context _context;
    private boolean dialogVisible = false;
    private String url;
    /**
     * Empty by default, so the log lines start with ": " when no stock code is set.
     */
    private String stokKodu = "";
    private JSONObject json;
    private ACProgressFlower pleaseWait = null;

    private SendJsonToWebTask(Context context) {
        _context = context;
    }

    public static SendJsonToWebTask CreateNewTask(Context context) {
        return new SendJsonToWebTask(context);
    }

    public SendJsonToWebTask setDialogVisible(boolean visible) {
        dialogVisible = visible;
        return this;
    }

    public SendJsonToWebTask setURL(String url) {
        this.url = url;
        return this;
    }

    public SendJsonToWebTask setStokKodu(String stokKodu) {
        this.stokKodu = stokKodu;
        return this;
    }

    public SendJsonToWebTask setJSON(JSONObject json) {
        this.json = json;
        return this;
    }

    public void executeTask() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        // The wait dialog needs a BaseActivity; with any other context the closing toast still
        // shows, only without a dialog.
        if (dialogVisible && _context instanceof BaseActivity) {
            pleaseWait = ((BaseActivity) _context).getProgressFlower(R.string.gonderiliyor___);
            pleaseWait.show();
        }
    }

    /**
     * Null on success (HTTP 2xx), else the error text.
     */
    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting may take up to 15 s and each read up to 30 s before the attempt fails
            // with an exception.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            Log.i(TAG, stokKodu + ": " + url + " -> " + code);
            // Any 2xx counts as success, e.g. 201 / 100 = 2; a 404 gives "HTTP 404".
            return code / 100 == 2 ? null : "HTTP " + code;
        } catch (Exception e) {
            Log.e(TAG, stokKodu + ": " + e.getMessage());
            // String.valueOf turns a null message into "null", so a failure never returns null and
            // is never taken for success.
            return String.valueOf(e.getMessage());
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        // The dialog is closed whatever the result, before any toast.
        if (pleaseWait != null) {
            pleaseWait.dismiss();
            pleaseWait = null;
        }
        if (dialogVisible) {
            Notice notice = new Notice(_context);
            if (error == null)
                notice.showShortToast(R.string.tamamlandi);
            else
                notice.showLongToast(_context.getString(R.string.hata) + ": " + error);
        }
    }
}
