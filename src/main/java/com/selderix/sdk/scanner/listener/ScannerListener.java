package com.selderix.sdk.scanner.listener;

/**
 * Outcome of a camera scan started by InnerScannerImpl or InnerScannerCustomImpl.
 */
public interface ScannerListener {
    void onSuccess(String data);

    void onError(int errorCode, String message);

    void onTimeout();

    void onCancel();
}
