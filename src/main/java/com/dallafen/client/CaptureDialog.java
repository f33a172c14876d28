/*
 * Shows a camera scanning dialog and reports each barcode it decodes to a DecodeCallback. The
 * constructor reads the camera, delay and prompt settings from a Bundle. Each onStart inflates the
 * layout, initialises the decode engine and its code types, picks the front or back camera, then
 * posts a delayed R.id.decode message. CaptureDialogHandler handles that message by attaching the
 * camera preview and starting decoding. receivedDecodedData stops scanning and posts
 * R.id.decode_succeeded, and the handler then calls the callback with code 0, or -1 when the text
 * is null. dismiss clears the views, pending messages and camera, and nulls the shared library and
 * handler fields.
 */
package com.dallafen.client;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.SymbologyData;
import com.imagealgorithmlab.barcode.SymbologySettingItem;
import com.imagealgorithmlab.barcode.camera.DecoderLibrary;
import com.selderix.file.logfile;
import com.selderix.urovosdklibs.R;

import java.util.List;

public class CaptureDialog extends Dialog implements DecoderLibrary.DecoderLibraryCallBack {
    private static final String TAG = "SELDERIX_printLog===>CaptureDialog";
    private final static int MEG_INNER_TIMEOUT = 1;
    /**
     * Delay in milliseconds before the first R.id.decode message for every scannerType except 4,
     * which waits 800 ms instead.
     */
    private static final long BULK_MODE_SCAN_DELAY_MS = 100L;
    /**
     * Used as a Message.what code for the license branch of the handler, not as a time value.
     */
    private static final int DELAY_License = 1000;
    private CaptureDialogHandler handler;
    DecodeCallback mDecodeCallback;
    private View mView;
    private LinearLayout captureView;//父布局
    private View cameraPreview;//预览布局
    private ViewfinderView viewfinderView;
    private Button exitScan, switchScan;
    /**
     * onCreate resets this to true, and the DELAY_License branch tries a license update only while
     * it is false.
     */
    private boolean hasLicense = true;
    private int scannerType = 0;//扫描模式设置，默认为0
    /**
     * 0 selects the front camera and hides the torch box; any other value selects the back camera,
     * and only 1 shows the torch box once scanning starts.
     */
    private int cameraId = 1;
    private TextView titleTextView, upTextView, downTextView;
    private CheckBox lightCheckBox;

    private DecoderLibrary mDecodeLibrary;

    /**
     * 配置参数
     ***
     */
    private String title, upString, downString;
    /**
     * The constructor always replaces this with the bundle value, which is 50 seconds when the
     * "timeOut" key is absent.
     */
    private long timeOut = 30 * 1000;//超时时间
    private String[] codeTypeList_disable;
    private Context mContext;
    /**
     * The bundle must be non-null, since every setting is read from it; absent string keys leave
     * the prompts and title null.
     */
    public CaptureDialog(Context context, DecodeCallback decodeCallback, Bundle bundle) {
        super(context, R.style.captureDialogStyle);
        this.mContext = context;
        this.mDecodeCallback = decodeCallback;
        this.cameraId = bundle.getInt("cameraId", 1);//获取扫描模块
        scannerType = bundle.getInt("scannerType", 0);
        this.title = bundle.getString("title");
        this.upString = bundle.getString("upPromptString");
        this.downString = bundle.getString("downPromptString");
        this.timeOut = bundle.getLong("timeOut", 50 * 1000);
        this.codeTypeList_disable = bundle.getStringArray("codeType_disable");

        logfile.printLog("cameraId=" + this.cameraId + ", scannerType=" + this.scannerType + ", title=" + title + ", upString=" + upString + ", downString=" + downString + ", timeOut=" + timeOut);
    }

    /**
     * Codes passed to onDecodeComplete: 0 with a Result, -1 or -2001 with null.
     */
    public interface DecodeCallback {
        /**
         * 返回码
         * 0 ： 扫码成功
         * -1： 扫码为空
         * -2001： 手动退出
         * @param i code
         * @param result 扫码结果
         * */
        void onDecodeComplete(int i, Result result);
    }
    @Override
    public void cancel() {
        logfile.printLog(TAG + "===cancel ");
        super.cancel();
    }

    /**
     * Detaches the preview view and drops pending restart_preview messages before closing the
     * camera. Nulling handler afterwards makes a late receivedDecodedData post nothing.
     */
    @Override
    public void dismiss() {
        logfile.printLog(TAG + "===dismiss cameraId = " + cameraId);
        if (null != captureView && null != cameraPreview) {
            captureView.removeAllViews();
        }
        if (handler != null) {
            handler.removeMessages(R.id.restart_preview);
        }

        closeCamera();
        logfile.printLog(TAG + "===dismiss");
        cameraPreview = null;
        mDecodeLibrary = null;
        handler = null;
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate so the window stays lit for the
        // whole scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        hasLicense = true;
        // dismiss nulls this field, so onStart creates a new handler when the dialog is shown
        // again.
        handler = new CaptureDialogHandler();
        logfile.printLog(TAG + "===onCreate");

    }

    @Override
    protected void onStart() {//开始时执行的
        logfile.printLog(TAG + "===onStart ");
        if (handler == null) {
            handler = new CaptureDialogHandler();
        }
        // Runs on every start, so the layout, engine settings and camera choice are rebuilt each
        // time the dialog is shown.
        setupView();
        super.onStart();
    }
    //扫一扫模块
    private void setupView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_capture, null);
        setContentView(mView);

        captureView = (LinearLayout) findViewById(R.id.capture_preview_scan);

        viewfinderView = (ViewfinderView) mView.findViewById(R.id.viewfinder_view);
        lightCheckBox = (CheckBox) mView.findViewById(R.id.light);


        titleTextView = mView.findViewById(R.id.title_tv);
        upTextView = (TextView) mView.findViewById(R.id.up_tv);
        downTextView = mView.findViewById(R.id.down_tv);

        titleTextView.setText(this.title);
        upTextView.setText(this.upString);
        downTextView.setText(this.downString);
        exitScan = (Button) mView.findViewById(R.id.scan_exit);
        switchScan = (Button) mView.findViewById(R.id.scan_switch);// 切换模块的按钮
        //退出按钮
        exitScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //退出扫一扫
                /**返回运行代码为-2001**/
                mDecodeCallback.onDecodeComplete(-2001, null);
            }
        });
        if (cameraId == 0) {
            lightCheckBox.setVisibility(View.GONE);
        }
        //闪光灯按钮
        lightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mDecodeLibrary != null) {
                    mDecodeLibrary.switchTorch(isChecked);
                }
            }
        });

        //初始化刷码库
        DecodeEngine.init(mContext, "00010001201606171404350001000009");
        // Runs after DecodeEngine.init because it queries the engine's code type list.
        setSymbologySettings();
        try {//打开摄像头
            mDecodeLibrary = DecoderLibrary
                    .sharedObject(mContext);
            if (cameraId == 0) { //前置摄像头
                mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.FrontFacing);
            } else {//后置摄像头
                mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.BackFacing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDecodeLibrary.setCallback(this);

        viewfinderView.setVisibility(View.VISIBLE);
        viewfinderView.setBackgroundResource(R.color.black);
        // For cameraId 1, the torch is switched off and the camera closed so that startScanning
        // reopens it cleanly after the delay. Other cameras only drop any pending timeout message.
        if (handler != null) {//延迟扫码
            if (cameraId == 1) {
                if (lightCheckBox.isChecked()) {
                    mDecodeLibrary.switchTorch(false);
                    lightCheckBox.setChecked(false);
                }
                closeCamera();
            } else {
                handler.removeMessages(MEG_INNER_TIMEOUT);// 关闭超时机制
            }

            // 延迟一个时间再打开扫码模式
            handler.sendEmptyMessageDelayed(R.id.decode, scannerType == 4 ? 800 : BULK_MODE_SCAN_DELAY_MS);
        }
    }
    // 开始扫码功能，同步
    synchronized void startScanning() {
        // The transparent background lets the preview show through the viewfinder, which setupView
        // left black until now.
        if (mDecodeLibrary != null) {
            viewfinderView.setVisibility(View.VISIBLE);
            viewfinderView.setBackgroundResource(R.color.transparent);
            mDecodeLibrary.startCameraPreview();
            mDecodeLibrary.startDecoding();
        }
    }
    //停止扫码功能
    synchronized void stopScanning() {
        // Decoding stops before the preview so that no frame is handed to a stopped preview.
        if (mDecodeLibrary != null) {
            mDecodeLibrary.stopDecoding();
            mDecodeLibrary.stopCameraPreview();
        }
    }
    //关闭摄像头
    public synchronized void closeCamera() {
        // Follows the same stop order as stopScanning, then releases the camera itself.
        if (mDecodeLibrary != null) {
            mDecodeLibrary.stopDecoding();
            mDecodeLibrary.stopCameraPreview();
            mDecodeLibrary.closeCamera();
        }
    }

    // 获取扫码结果的回调方法
    @Override
    public void receivedDecodedData(SymbologyData symbolData) {
        logfile.printLog(TAG + "===receivedDecodedData");
        // Scanning stops first so no further frames are decoded while this result is delivered.
        stopScanning();
        if (handler != null) {
            byte[] BarcodeData = symbolData.getBytes();
            int length = 0;
            // With no byte data the method returns without posting, so decoding stays stopped and
            // the callback is not called.
            if (BarcodeData != null) // 长度
            {
                length = symbolData.getByteCount();
            } else {
                return;
            }
            int[] dataValue = new int[BarcodeData.length];
            for (int i = 0; i < BarcodeData.length; i++) {
                // Masking turns signed bytes into 0 to 255, for example byte -1 becomes 255,
                // before ChineseHandle.chineseBarcode builds the text.
                dataValue[i] = BarcodeData[i] & 0xff; // 0-255
            }
            String barcode = ChineseHandle.chineseBarcode(dataValue);
            // The result goes through the handler so the callback runs on the handler's thread,
            // not the decoder's.
            Message _msg = Message.obtain(handler, R.id.decode_succeeded);
            Bundle _bundle = new Bundle();
            _bundle.putString("data", barcode);
            _bundle.putInt("length", length);
            _msg.setData(_bundle);
            _msg.sendToTarget();
        }
    }

    /**
     * 初始化扫码引擎的条码类型
     */
    private void setSymbologySettings() {
        SymbologySettingItem[] allCodesettings = DecodeEngine
                .GetCodeTypeList();
        if (allCodesettings == null) {
            return;
        }
        // Every listed code type is first switched on with value 1.
        for (int i = 0; i < allCodesettings.length; i++) {
            if (allCodesettings[i] != null) {
                DecodeEngine.setCodeTypeOnAndOff(allCodesettings[i].getName(),
                        1);
            }
        }
        logfile.printLog(TAG + "===codeTypeList_disable");
        if(codeTypeList_disable!=null && codeTypeList_disable.length>=0){
            // Names from the "codeType_disable" array are then switched off with value 0, so this
            // list overrides the blanket enable above.
            for (int i=0;i<codeTypeList_disable.length;i++){
                String codetype = codeTypeList_disable[i];
                logfile.printLog(TAG + "===codeTypeList_disable: " + codetype);
                DecodeEngine.setCodeTypeOnAndOff(codetype, 0);
            }
        }
    }

    public final class CaptureDialogHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {// 处理返回到UI界面的扫描结果，并处理

            // Resumes decoding only; it does not restart the camera preview.
            if (msg.what == R.id.restart_preview)
            {
                viewfinderView.setVisibility(View.VISIBLE);

                if (mDecodeLibrary != null) {
                    mDecodeLibrary.startDecoding();
                }
            } else if (msg.what == R.id.decode_succeeded)
            {
                viewfinderView.setVisibility(View.INVISIBLE);
                if (mDecodeCallback != null) {
                    String barcode = msg.getData().getString("data");
                    if (barcode != null) {
                        // Builds a zxing Result from the text and its bytes in the platform
                        // default charset, with no result points or barcode format.
                        Result mResult = new Result(barcode,barcode.getBytes(),null,null);
                        mDecodeCallback.onDecodeComplete(0, mResult);
                    }else{
                        mDecodeCallback.onDecodeComplete(-1, null);
                    }
                }
            } else if (msg.what == DELAY_License) {
                // Tries the update only while no license is held and the license file exists, and
                // stores whether the update succeeded.
                if (!hasLicense && LicenseHelper.checkFileExists()) {
                    hasLicense = LicenseHelper.updateLicenseToCAStrore();
                }
            } else if (msg.what == R.id.quit) {
                // cancel leads to dismiss, which closes the camera and clears the handler.
                CaptureDialog.this.cancel();
            } else if (msg.what == R.id.decode) {//这里是扫描的主界面
                if (mDecodeLibrary != null) {
                    // Only the back camera (cameraId 1) offers the torch box.
                    if (cameraId == 1) {
                        lightCheckBox.setVisibility(View.VISIBLE);
                    } else {
                        lightCheckBox.setVisibility(View.GONE);
                    }
                    // The preview view from the library is added to the layout here; dismiss
                    // removes it again with removeAllViews.
                    cameraPreview = mDecodeLibrary.getCameraPreview();

                    if (null != captureView && null != cameraPreview) {
                        captureView.addView(cameraPreview);
                    }

                    // The switch button is enabled only once the preview is attached.
                    switchScan.setEnabled(true);
                    startScanning();
                }
            }
        }
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * No keyboard shortcuts are offered for this dialog.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
}
