package com.bratemex.tcaree;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short and long toasts on the given context, from a string resource or a text. Callers on a
 * background thread (e.g. doInBackground) get the toast posted to the main thread.
 */
public class Notice {

    private final Context context;

    public Notice(Context context) {
        this.context = context;
    }

    public void showShortToast(int resId) {
        show(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(int resId) {
        show(context.getString(resId), Toast.LENGTH_LONG);
    }

    public void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private void show(final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper())
            Toast.makeText(context, text, duration).show();
        else
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
    }
}
