/*
 * Embeds a camera preview in a caller-supplied container, drives the decode engine through
 * DecoderLibrary, and reports success, timeout or cancel to a ScannerListener. The public calls
 * startScan and stopScan only post messages, and PortalHandler runs them on the main looper, so
 * camera setup, view changes and listener calls all happen on the main thread. A session goes from
 * startScan to MSG_SCAN_START to startScanning, which sets up symbologies, attaches the preview
 * and arms the timeout. Decoded bytes arrive through the DecoderLibrary callback and come back to
 * the handler as MSG_SCAN_SUCCESS. The timeout, cancel and success messages each call closeCamera
 * before notifying the listener.
 */
package com.selderix.sdk.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.dallafen.client.ChineseHandle;
import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.SymbologyData;
import com.imagealgorithmlab.barcode.SymbologySettingItem;
import com.imagealgorithmlab.barcode.camera.DecoderLibrary;
import com.selderix.file.logfile;
import com.selderix.sdk.scanner.listener.ScannerListener;

public class InnerScannerCustomImpl implements DecoderLibrary.DecoderLibraryCallBack {
    private static final String TAG = "UROVO_printLog===>"
            + InnerScannerCustomImpl.class.getSimpleName();

    private static final int MSG_SCAN_TIMEOUT = 0x01;
    private static final int MSG_SCAN_INIT = 0x02;
    private static final int MSG_SCAN_START = 0x03;
    private static final int MSG_SCAN_CANCEL = 0x05;
    private static final int MSG_SCAN_SUCCESS = 0x06;
    long BULK_MODE_DELAY_MS = 100;
    private static final long BULK_MODE_SCAN_DELAY_MS = 100;
    /**
     * Shared instance handed out by getInstance; the context of the first call is the one kept.
     */
    public static InnerScannerCustomImpl mScanUtil;
    public Context mContext;
    public ViewGroup mView;


    private PortalHandler mHandler;
    private DecoderLibrary mDecodeLibrary;
    /**
     * 0 selects the front-facing camera and any other value the back-facing one; switchFlash only
     * acts when this is 1.
     */
    private int mCameraId = 1;
    public View cameraPreview;

    /**
     * Timeout in seconds; zero or a negative value means startScanning posts no timeout message.
     */
    private int timeOut = 30;

    /**
     * Static, so torch state is shared by all instances; it lets switchFlash skip redundant
     * switchTorch calls and lets closeCamera turn the torch off.
     */
    private static boolean IS_OpenFlash = false;

    private ScannerListener mOnScannedListener;


    public InnerScannerCustomImpl(Context context) {
        this.mContext = context;
        // Bound to the main looper so handleMessage runs on the UI thread whatever thread posts to
        // it.
        mHandler = new PortalHandler(mContext.getMainLooper());
    }


    public static InnerScannerCustomImpl getInstance(Context context) {
        // Creates the instance only on the first call; later calls ignore their context argument.
        if (mScanUtil == null) {
            mScanUtil = new InnerScannerCustomImpl(context);
        }
        return mScanUtil;
    }

    /**
     * 开启扫描
     *
     * @param context          上下文
     * @param view             预览容器
     * @param bundle           扫码参数
     * @param scannerListener  监听参数
     */
    public void startScan(final Context context, final View view,
                          final Bundle bundle, final ScannerListener scannerListener) {
        logfile.getBundleStringLogOut(TAG + "===startScan", bundle);
        if (mHandler == null) {
            mHandler = new PortalHandler(mContext.getMainLooper());
        }

        if (mContext == null) {
            mContext = context;
        }
        // The view must be a ViewGroup, because the camera preview is added to it as a child.
        mView = (ViewGroup) view;
        // Missing keys fall back to camera 1 (back-facing) and a 30-second timeout.
        mCameraId = bundle.getInt("cameraId", 1);

        timeOut = bundle.getInt("timeOut", 30);
        // May be null, in which case setSymbologySettings leaves every symbology enabled.
        String[] codeTypeList_disable = bundle.getStringArray("codeType_disable");
        logfile.printLog(TAG + "===codeTypeList_disable: " + codeTypeList_disable);
        mOnScannedListener = scannerListener;

        if (mHandler != null) {
            Message msgScanStart = mHandler.obtainMessage(MSG_SCAN_START);
            // The timeout travels in arg1 and the disabled list in obj; startScanning reads them
            // when the handler runs.
            msgScanStart.arg1 = timeOut;
            msgScanStart.obj = codeTypeList_disable;
            mHandler.sendMessage(msgScanStart);
        }
    }


    public void stopScan() {
        logfile.printLog(TAG + "===stopScan");
        if (mHandler != null) {
            // The handler closes the camera first and then calls onCancel.
            mHandler.sendEmptyMessage(MSG_SCAN_CANCEL);
        }
    }


    public void switchFlash(boolean isOpen) {
        logfile.printLog(TAG + "===switchFlash: " + isOpen);
        if (mDecodeLibrary != null) {
            // The flag check prevents repeated calls: switchFlash(true) twice turns the torch on
            // only once.
            if (mCameraId == 1) {
                if (isOpen && !IS_OpenFlash) {
                    mDecodeLibrary.switchTorch(true);
                    IS_OpenFlash = true;
                } else if (!isOpen && IS_OpenFlash) {
                    mDecodeLibrary.switchTorch(false);
                    IS_OpenFlash = false;
                }
            }
        }
    }


    // 初始化
    public void startScanning(int timeout, String[] codeTypeList_disable) {
        // Configures symbologies and the decoder and adds the preview before preview and decoding
        // start.
        initializeAndStartBarcodeScanning(codeTypeList_disable);

        if (mDecodeLibrary != null) {
            mDecodeLibrary.startCameraPreview();
            mDecodeLibrary.startDecoding();
        }

        // Removing any pending timeout first keeps a single timer. For example, timeout 30 posts
        // MSG_SCAN_TIMEOUT after 30000 ms, which closes the camera and calls onTimeout.
        mHandler.removeMessages(MSG_SCAN_TIMEOUT);
        if (timeout > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, timeout * 1000);
        }
    }

    /**
     * 初始化预览界面
     *
     * @param codeTypeList_disable 扫码参数
     */
    private void initializeAndStartBarcodeScanning(String[] codeTypeList_disable) {
        // 图像算法授权
        DecodeEngine.init(mContext, "YOUR_DECODE_ENGINE_LICENSE_KEY");
        // Symbology settings go to DecodeEngine before the DecoderLibrary instance is obtained.
        setSymbologySettings(codeTypeList_disable);
        try {
            // Camera type follows mCameraId: 0 gives FrontFacing, anything else BackFacing.
            mDecodeLibrary = DecoderLibrary.sharedObject(mContext);
            if (mCameraId == 0) {
                mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.FrontFacing);
            } else {
                mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.BackFacing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registers this object so receivedDecodedData gets results. The preview view is added to
        // mView, and closeCamera later removes it along with all of mView's other children.
        mDecodeLibrary.setCallback(this);
        cameraPreview = mDecodeLibrary.getCameraPreview();
        mView.addView(cameraPreview);
    }


    @Override
    public void receivedDecodedData(SymbologyData decodedData) {
        logfile.printLog(TAG + "===receivedDecodedData");

        // Stops decoding and preview here on the callback, before the success message reaches the
        // handler, which then fully closes the camera.
        stopScanning();
        if (mHandler != null) {
            byte[] data = decodedData.getBytes();
            if (data != null) {
                // The reported length comes from getByteCount, not from the byte array's length.
                int ret = decodedData.getByteCount();
                int bytes_count = data.length;
                int[] values = new int[bytes_count];
                for (int i = 0; i < bytes_count; i++) {
                    // Masking turns signed bytes into 0–255 values before conversion to a string;
                    // for example, byte -1 becomes 255.
                    values[i] = data[i] & 0xFF;
                }
                String result = ChineseHandle.chineseBarcode(values);
                logfile.printLog(TAG + "+==result: " + result);

                // Posting the result keeps closeCamera and onSuccess on the main thread; the
                // handler reads only the "data" entry.
                Message msg = Message.obtain(mHandler, MSG_SCAN_SUCCESS);
                Bundle bundle = new Bundle();
                bundle.putString("data", result);//扫码数据
                bundle.putInt("length", ret);
                msg.setData(bundle);
                msg.sendToTarget();

            }
        }

    }


    /**
     * Only pauses decoding and preview; the camera stays open, unlike closeCamera.
     */
    public void stopScanning() {
        if (mDecodeLibrary != null) {
            mDecodeLibrary.stopDecoding();
            mDecodeLibrary.stopCameraPreview();
        }
    }

    /**
     * Tear-down used by every ending path. It removes the preview views, cancels any pending
     * timeout so it cannot fire after the scan ends, and turns the torch off. It then stops
     * decoding and preview, closes the camera, and drops the decoder reference so the next scan
     * obtains it again.
     */
    public void closeCamera() {
        if (cameraPreview != null) {
            mView.removeAllViews();
        }
        cameraPreview = null;

        if (mHandler != null) {
            mHandler.removeMessages(MSG_SCAN_TIMEOUT);
        }

        if (mDecodeLibrary != null) {
            if (IS_OpenFlash) {
                mDecodeLibrary.switchTorch(false);
                IS_OpenFlash = false;
            }
            mDecodeLibrary.stopDecoding();
            mDecodeLibrary.stopCameraPreview();
            mDecodeLibrary.closeCamera();
        }

        mDecodeLibrary = null;
    }


    /**
     * 设置扫码类型
     */
    private void setSymbologySettings(String[] codeTypeList_disable) {
        // Two passes: first every symbology the engine reports is turned on, then each name in the
        // list is turned off. A listed name therefore ends up disabled. A null engine list returns
        // before either pass.
        SymbologySettingItem[] symbologySettingItems = DecodeEngine.GetCodeTypeList();
        //打开所有码制
        logfile.printLog(TAG + "===setSymbologySettings");
        if (symbologySettingItems == null) {
            return;
        }

        for (int i = 0; i < symbologySettingItems.length; i++) {
            if (symbologySettingItems[i] != null) {
                String symName = symbologySettingItems[i].getName();
                logfile.printLog(TAG + "===symName: " + symName);
                DecodeEngine.setCodeTypeOnAndOff(symName, 1);
            }
        }

        //关闭指定码制
        logfile.printLog(TAG + "===codeTypeList_disable");
        // A null list leaves all symbologies enabled.
        if (codeTypeList_disable == null || codeTypeList_disable.length < 0) {
            return;
        }
        for (int codeType = 0; codeType < codeTypeList_disable.length; codeType++) {
            String codetype = codeTypeList_disable[codeType];
            logfile.printLog(TAG + "===codeTypeList_disable: " + codetype);
            DecodeEngine.setCodeTypeOnAndOff(codetype, 0);
        }
    }


    /**
     * Turns posted messages into camera actions and listener callbacks on the main looper.
     */
    private class PortalHandler extends Handler {

        public PortalHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_SCAN_TIMEOUT:
                    closeCamera();
                    if (mOnScannedListener != null) {
                        mOnScannedListener.onTimeout();
                    }
                    break;
                case MSG_SCAN_INIT:
                    break;
                case MSG_SCAN_START:
                    int timeOut = msg.arg1;
                    String[] codeTypeList_disable = (String[]) msg.obj;
                    startScanning(timeOut, codeTypeList_disable);
                    break;
                case MSG_SCAN_CANCEL:
                    closeCamera();
                    if (mOnScannedListener != null) {
                        mOnScannedListener.onCancel();
                    }
                    break;
                case MSG_SCAN_SUCCESS:
                    closeCamera();
                    String data = msg.getData().getString("data");
                    if (mOnScannedListener != null) {
                        mOnScannedListener.onSuccess(data);
                    }

                    break;
                default:
                    break;
            }
        }

    }
}
