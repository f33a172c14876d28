/*
 * Shows a full-screen capture dialog and relays its decode result, a timeout, or a stop or cancel
 * to a ScannerListener, refusing a new scan while one is in progress. startScan stores the
 * listener, sets the mWorkLonely busy flag and posts MSG_SCAN_START. PortalHandler, running on the
 * main looper, then builds and shows the dialog and arms the timeout. A scan ends through
 * onDecodeComplete from the dialog, MSG_SCAN_TIMEOUT, or MSG_SCAN_STOP/MSG_SCAN_CANCEL. Each of
 * these paths calls the listener and then sets mOnScannedListener to null, so later messages for
 * that scan report nothing.
 */
package com.selderix.sdk.scanner;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.dallafen.client.CaptureDialog;
import com.selderix.file.logfile;
import com.selderix.sdk.scanner.listener.ScannerListener;

public class InnerScannerImpl implements CaptureDialog.DecodeCallback {

    private static final String TAG = "UROVO_printLog===>"
            + InnerScannerImpl.class.getSimpleName();
    private static final int MEG_INNER_TIMEOUT = 0x01;
    private static final int MSG_SCAN_TIMEOUT = 0x02;
    private static final int MSG_SCAN_START = 0x03;
    private static final int MSG_SCAN_STOP = 0x04;
    private static final int MSG_SCAN_CANCEL = 0x05;

    public static InnerScannerImpl mInnerScanner = null;
    public Context mContext;

    private PortalHandler mHandler;
    private ScannerListener mOnScannedListener;
    /**
     * Busy flag: set by startScan and cleared when a scan ends; while it is set, startScan returns
     * without starting anything.
     */
    private boolean mWorkLonely = false;
    int mCameraId = 1;
    CaptureDialog captureDialog;
    boolean hwScanner;


    public InnerScannerImpl(Context context) {
        this.mContext = context;
        mHandler = new PortalHandler(mContext.getMainLooper());
    }

    public static InnerScannerImpl getInstance(Context context) {
        if (mInnerScanner == null) {
            mInnerScanner = new InnerScannerImpl(context);
        }
        return mInnerScanner;
    }


    /**
     * Result code 0 with non-null text gives onSuccess; -2001 gives onCancel; any other code gives
     * onError(-2999, null). Exceptions thrown by the listener are caught, so the dialog is still
     * dismissed afterwards.
     */
    public void onDecodeComplete(int resultCode, Result resultStr) {
        mWorkLonely = false;
        if (mHandler != null) {
            // Cancels the pending timeout so it cannot also report for this finished scan.
            mHandler.removeMessages(MSG_SCAN_TIMEOUT);
        }

        logfile.printLog(TAG + "onScanResult start ");
        if (mOnScannedListener != null) {
            try {
                if (resultCode == 0 && resultStr != null && resultStr.getText() != null) {
                    byte[] bytes = null;
                    if (resultStr != null && resultStr.getText() != null) {
                        // Converts the text to bytes and back with the platform default charset.
                        bytes = resultStr.getText().getBytes();
                    }
                    logfile.printLog(TAG + "===result：" + new String(bytes));
                    mOnScannedListener.onSuccess(new String(bytes));
                } else {
                    if (-2001 == resultCode) {
                        mOnScannedListener.onCancel();
                        mOnScannedListener = null;
                    } else {
                        mOnScannedListener.onError(-2999, null);
                    }
                }
                mOnScannedListener = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        logfile.printLog(TAG + "===onDecodeComplete start ");
        if (captureDialog != null && captureDialog.isShowing()) {
            captureDialog.dismiss();
        }
        logfile.printLog(TAG + "===onScanResult end ");
    }

    void showScanDialog(Bundle bundle) {
        logfile.printLog(TAG + "===decoder showScanDialog start ");

        // The bundle already holds the timeout in milliseconds and the cameraId, both added by the
        // handler.
        captureDialog = new CaptureDialog(mContext, this, bundle);

        Window window = captureDialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Clearing dim and blur keeps the content behind the dialog unchanged.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        // Bottom gravity, zero decor padding and match-parent width and height make the dialog
        // fill the screen.
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        captureDialog.setCanceledOnTouchOutside(false);
        // Covers back-press cancellation: it clears the busy flag and posts MSG_SCAN_CANCEL, whose
        // handler calls onCancel.
        captureDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                mWorkLonely = false;
                captureDialog.dismiss();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_SCAN_CANCEL);
                }
            }
        });

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        WindowManager manager = (WindowManager)
                mContext.getSystemService(Context.WINDOW_SERVICE);
        int height = manager.getDefaultDisplay().getHeight();

        lp.x = 0;
        // The y offset is the full display height in pixels, measured from the bottom edge because
        // the gravity is BOTTOM.
        lp.y = height;//位置（像素）
        window.setAttributes(lp);

        // On API 19 and above, immersive flags hide the status and navigation bars.
        if (Build.VERSION.SDK_INT > 18) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        }

        captureDialog.show();
        logfile.printLog(TAG + "===decoder showScanDialog end ");
    }


    public void startScan(final Context context,
                          final Bundle bundle,
                          final int cameraId,
                          final long timeOut,
                          final ScannerListener scannerListener) throws Exception {
        logfile.getBundleStringLogOut(TAG + "===startScan", bundle);
        logfile.printLog(TAG + "timeOut: " + timeOut);
        // Returns silently when the listener or bundle is null.
        if (scannerListener == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        // Context and cameraId are updated even when the busy check below rejects the call,
        // because they are set before it.
        mContext = context;
        mCameraId = cameraId;
        if ((captureDialog != null && captureDialog.isShowing()) || mWorkLonely) {
            logfile.printLog(TAG + "===startScan working");
            return;
        }
        mWorkLonely = true;

        logfile.printLog(TAG + "===startScan " + mCameraId);
        mOnScannedListener = scannerListener;
        if (mHandler != null) {
            Message msgScanStart = mHandler.obtainMessage(MSG_SCAN_START);
            // The timeout is in seconds, narrowed to int for arg1.
            msgScanStart.arg1 = (int) timeOut;
            msgScanStart.obj = bundle;
            mHandler.sendMessage(msgScanStart);
        }
    }

    public void stopScan() throws Exception {
        logfile.printLog(TAG + "===stopScan " + mCameraId + hwScanner);
        // The flag clears at once; dismissal and onCancel follow on the main thread.
        mWorkLonely = false;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_SCAN_STOP);
        }
    }


    private class PortalHandler extends Handler {

        public PortalHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_SCAN_START:
                    int timeOut = msg.arg1;
                    // Any dialog still showing is dismissed before the new one is built.
                    if (captureDialog != null && captureDialog.isShowing()) {
                        captureDialog.dismiss();
                    }
                    Bundle bundle = (Bundle) msg.obj;
                    // Mutates the caller's bundle, since it is the same object passed in msg.obj.
                    // It converts seconds to milliseconds (30 becomes 30000) and adds cameraId.
                    bundle.putLong("timeOut", timeOut * 1000);
                    bundle.putInt("cameraId", mCameraId);
                    showScanDialog(bundle);
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_SCAN_TIMEOUT);
                    }

                    // A timer is armed only when the timeout is above zero; with 0, the scan waits
                    // for a decode result or a cancel.
                    if (timeOut > 0 && mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, timeOut * 1000);
                    }
                    break;
                case MEG_INNER_TIMEOUT:

                    break;
                case MSG_SCAN_TIMEOUT:
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_SCAN_TIMEOUT);
                    }
                    // Timeout ends the scan: it clears the busy flag, dismisses the dialog and
                    // calls onTimeout once.
                    mWorkLonely = false;
                    if (captureDialog != null && captureDialog.isShowing()) {
                        captureDialog.dismiss();
                    }
                    if (mOnScannedListener != null) {
                        mOnScannedListener.onTimeout();
                        mOnScannedListener = null;
                    }
                    break;
                // Stop and cancel share handling, so both report onCancel to the listener.
                case MSG_SCAN_STOP:
                case MSG_SCAN_CANCEL:
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_SCAN_TIMEOUT);
                    }
                    if (captureDialog != null && captureDialog.isShowing()) {
                        captureDialog.dismiss();
                    }
                    if (mOnScannedListener != null) {
                        mOnScannedListener.onCancel();
                        mOnScannedListener = null;
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
