// Stand-in for the camera barcode decoder's com.imagealgorithmlab.barcode.camera.DecoderLibrary,
// which no registry serves. It gives a blank preview view; as DecodeEngine holds no licence it never
// reports a decoded code.
package com.imagealgorithmlab.barcode.camera;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.SymbologyData;

public class DecoderLibrary {

    public enum CameraType {FrontFacing, BackFacing}

    public interface DecoderLibraryCallBack {
        void receivedDecodedData(SymbologyData data);
    }

    private static DecoderLibrary shared;
    private final Context context;
    private CameraType cameraType = CameraType.BackFacing;
    private DecoderLibraryCallBack callback;
    private View preview;
    private boolean previewing, decoding, torch;

    private DecoderLibrary(Context context) {
        this.context = context;
    }

    public static DecoderLibrary sharedObject(Context context) {
        if (shared == null || shared.context != context) shared = new DecoderLibrary(context);
        return shared;
    }

    public void setCameraType(CameraType type) {
        cameraType = type;
    }

    public void setCallback(DecoderLibraryCallBack callback) {
        this.callback = callback;
    }

    public View getCameraPreview() {
        if (preview == null) {
            preview = new View(context);
            preview.setBackgroundColor(Color.BLACK);
        }
        return preview;
    }

    public void startCameraPreview() {
        previewing = true;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** Decodes only with a licensed engine, which this stand-in never has. */
    public void startDecoding() {
        decoding = DecodeEngine.isLicensed() && previewing;
    }

    public void stopDecoding() {
        decoding = false;
    }

    public void switchTorch(boolean on) {
        torch = on && cameraType == CameraType.BackFacing;
    }

    public void closeCamera() {
        previewing = false;
        decoding = false;
        torch = false;
        preview = null;
    }
}
