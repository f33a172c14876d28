package com.bratemex.tcaree;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short and long toasts on the given context, from a string resource or a text.
 */
public class Notice {

    private final Context context;

    public Notice(Context context) {
        this.context = context;
    }

    public void showShortToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
