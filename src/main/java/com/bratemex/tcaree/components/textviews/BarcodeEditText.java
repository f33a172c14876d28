/*
 * Turns what a hand scanner or the soft keyboard ends with into one barcode event for a single
 * listener. Each constructor runs init, which installs the icon and two listeners; both of those,
 * and setBarcodeAndFireScanned, end in fireScanned, which reads the field's current text. A tap
 * released over the right-hand icon finds the hosting Activity by walking the context's wrapper
 * chain and starts the camera scan there, so the result comes back to that Activity rather than to
 * this view.
 */
package com.bratemex.tcaree.components.textviews;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.drawable.DrawableAwesome;

/**
 * Barkod alanı. A hand scanner types the code and ENTER; ENTER (or the keyboard's done/search key)
 * reports the text as scanned. The barcode icon on the right opens the camera scanner with
 * request code SCAN_REQUEST_CODE; the screen's onActivityResult passes the result to setBarcodeAndFireScanned.
 */
public class BarcodeEditText extends EditText {

    /**
     * Public so the host can compare the requestCode it gets in onActivityResult against it.
     */
    public static final int SCAN_REQUEST_CODE = 1001;

    public interface OnBarcodeScannedListener {
        void onScanned(View sender, String barcode);
    }

    /**
     * Stays null until setOnBarcodeScannedListener is called; while it is null, fireScanned
     * reports nothing.
     */
    private OnBarcodeScannedListener scannedListener = null;

    public BarcodeEditText(Context context) {
        super(context);
        init();
    }

    public BarcodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarcodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A single-line field turns ENTER into an editor action instead of a line break, so the
        // text stays one code.
        setSingleLine(true);
        // The icon must exist before any touch, because onTouchEvent finds its tap area through
        // the right compound drawable.
        setIconColor(R.color.blackTextColor);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The report is made on key up only, so one ENTER press reports once. Returning
                // true for the down event as well keeps the framework from handling that ENTER on
                // its own.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    fireScanned();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // These three actions cover the usual soft keyboard confirm keys; any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    fireScanned();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnBarcodeScannedListener(OnBarcodeScannedListener listener) {
        this.scannedListener = listener;
    }

    public void setIconColor(int colorRes) {
        // A new 24-size icon is built on every call, so the color can be changed at any time.
        Drawable icon = DrawableAwesome.DrawableAwesomeBuilder.CreateNew(getContext(), R.string.fa_barcode)
                .setSize(24)
                .setColorRes(colorRes)
                .build();
        // The icon goes in the right slot, which is index 2 of the array that onTouchEvent reads.
        setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    /** Puts the code in the field and reports it as if it had been scanned here. */
    public void setBarcodeAndFireScanned(String barcode) {
        // setText alone reports nothing, since no text watcher is installed here; fireScanned then
        // reads back the text just set.
        setText(barcode);
        fireScanned();
    }

    private void fireScanned() {
        // An empty field is still reported, as an empty string.
        if (scannedListener != null)
            scannedListener.onScanned(this, getText().toString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the barcode icon.
        Drawable icon = getCompoundDrawables()[2];
        // The tap area is the icon's width measured in from the right padding. With a width of
        // 400, padding 16 and an icon 48 wide, an up event at x >= 336 counts. Down and move
        // events in that area still go to the EditText.
        if (icon != null && isEnabled() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            // The view's context can be a wrapper such as a themed context, so the Activity is
            // searched for instead of being cast.
            Activity activity = findActivity(getContext());
            // With no Activity found the tap is still consumed, and nothing else happens.
            if (activity != null)
                Global.scanBarcodeFromCamera(activity, SCAN_REQUEST_CODE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each base context is checked in turn and the first Activity is returned. The search stops,
     * returning null, at the first context that is not a ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
