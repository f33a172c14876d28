/*
 * Shows a camera preview that reads QR codes and hands each decoded text to a listener supplied by
 * the caller. The listener's boolean answer decides whether the dialog closes or scanning goes on.
 * Callers set the listener and header with chained setters before the view is built. onCreateView
 * inflates the layout, wires the flashlight toggle and configures the scanner, onResume installs
 * the result handler and starts the camera, and onPause and onDismiss stop it. A main-looper
 * Handler empties the last scanned text 2000 ms after each new scan, so the same code held in
 * front of the camera is ignored within that window.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeReaderDialog extends BaseDialogFragment {

    /**
     * When this is null, the first decode stops the camera and closes the dialog without reporting
     * anything.
     */
    OnBarcodeScannedListener _onBarkodScannedListener = null;

    private ZXingScannerView qrReader;
    private List<BarcodeFormat> supportedFormats;
    TextView txtHeader;
    ImageView imgOpenFlashlight;

    String _header = "";
    /**
     * Holds the pending 2000 ms reset of scannedBarcode. It is replaced on each accepted scan and
     * its callbacks are removed on dismiss, so a reset cannot run after the dialog is gone.
     */
    Handler scannedBarcodeCleaner;

    /**
     * Last accepted scan text. A decode equal to it only resumes the preview until the cleaner
     * sets it back to empty.
     */
    String scannedBarcode = "";

    /**
     * Restricts decoding to QR codes and makes the laser, mask and border invisible so only the
     * bare preview shows. It runs from onCreateView, so qrReader is set before onResume and
     * onPause use it.
     */
    private void openCameraBarcode(View view) {
        supportedFormats = new ArrayList<>();
        supportedFormats.add(BarcodeFormat.QR_CODE);

        qrReader = (ZXingScannerView) view.findViewById(R.id.qrReader);
        qrReader.setFormats(supportedFormats);

        qrReader.setLaserEnabled(false);
        qrReader.setMaskColor(Color.TRANSPARENT);
        qrReader.setBorderColor(Color.TRANSPARENT);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        qrReader.stopCameraPreview();
        qrReader.stopCamera();

        if (scannedBarcodeCleaner != null)
            scannedBarcodeCleaner.removeCallbacksAndMessages(null);

        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_barcode_reader, null);
        txtHeader = (TextView) v.findViewById(R.id.txtHeader);
        imgOpenFlashlight = (ImageView) v.findViewById(R.id.imgOpenFlashlight);
        imgOpenFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The finally block sets the icon from the flash state read after the toggle,
                    // so the icon still matches if setFlash throws; the return in catch does not
                    // skip finally.
                    if (qrReader.getFlash()) {
                        //Disable flash light
                        qrReader.setFlash(false);
                    } else {
                        //Enable flash light
                        qrReader.setFlash(true);
                    }
                } catch (Exception e) {
                    return;
                } finally {
                    if (qrReader.getFlash())
                        imgOpenFlashlight.setImageDrawable(getOwnActivity().getDrawable(R.drawable.baseline_flashlight_off_white_18));
                    else
                        imgOpenFlashlight.setImageDrawable(getOwnActivity().getDrawable(R.drawable.baseline_flashlight_on_white_18));
                }

            }
        });

        // An empty header hides the title view entirely rather than showing blank text.
        if (_header.isEmpty()) {
            txtHeader.setVisibility(View.GONE);
        } else {
            txtHeader.setText(_header);
        }
        openCameraBarcode(v);
        return v;
    }

    @Override
    public void onResume() {
        Log.d("QrCodeReader", "RESUME");
        // The handler is installed on every resume because onPause stops the camera. After each
        // decode the preview stays paused until resumeCameraPreview is called, so every branch
        // below either resumes it or stops the camera.
        qrReader.setResultHandler(new ZXingScannerView.ResultHandler() {
            @Override
            public void handleResult(final Result result) {

                // Kod okutuldugunda yapilacak islemler burada belirlenir. Ornegin sesli mesaj gonderilebilir.
                final ZXingScannerView.ResultHandler handler = this;
                if (_onBarkodScannedListener != null) {
                    // Runs on the UI thread because the listener, the sound and dismiss work with
                    // views and the dialog.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String scanResult = result.getText();
                            // Example: a scan of "A" plays the sound and is reported; "A" again
                            // within 2000 ms only resumes the preview; "B" within that window is
                            // reported and restarts the 2000 ms timer.
                            if (scannedBarcode == "" || !scannedBarcode.equals(scanResult)) {
                                PlayMP3(R.raw.barcode);
                                scannedBarcode = scanResult;

                                // The previous timer is removed first, so only the newest scan's
                                // reset is pending.
                                if (scannedBarcodeCleaner != null) {
                                    scannedBarcodeCleaner.removeCallbacksAndMessages(null);
                                    scannedBarcodeCleaner = null;

                                }

                                scannedBarcodeCleaner = new Handler(Looper.getMainLooper());
                                scannedBarcodeCleaner.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scannedBarcode = "";
                                        scannedBarcodeCleaner = null;
                                    }
                                }, 2000);

                                // A true result stops the camera and closes the dialog; false
                                // keeps scanning for the next code.
                                boolean closeDialog = _onBarkodScannedListener.onScanned(scanResult);
                                if (closeDialog) {
                                    //Dialogu kapat
                                    qrReader.stopCameraPreview();
                                    qrReader.stopCamera();
                                    dismiss();
                                } else {
                                    qrReader.resumeCameraPreview(handler);
                                }
                            } else {
                                qrReader.resumeCameraPreview(handler);
                            }


                        }
                    });
                } else {
                    qrReader.stopCameraPreview();
                    qrReader.stopCamera();
                    dismiss();
                }
            }
        });

        // Opens camera id 0 before super.onResume, after the result handler is in place.
        qrReader.startCamera(0);
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d("QrCodeReader", "PAUSE");
        qrReader.stopCameraPreview();
        qrReader.stopCamera();
        super.onPause();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Plain factory; configure the returned dialog through the chained setters before showing it.
     */
    public static BarcodeReaderDialog CreateNew() {
        BarcodeReaderDialog d = new BarcodeReaderDialog();

        return d;
    }

    public BarcodeReaderDialog setOnBarkodScannedListener(OnBarcodeScannedListener onBarcodeScannedListener) {
        _onBarkodScannedListener = onBarcodeScannedListener;
        return this;
    }

    public BarcodeReaderDialog setHeader(String header) {
        _header = header;
        return this;
    }

    public interface OnBarcodeScannedListener {
        boolean onScanned(String Barcode);
    }

}
