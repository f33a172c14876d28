/*
 * Declares the static native entry points of a kernel library and routes events from it back to
 * Java through listener callbacks. A static initializer loads the library once, when the class is
 * first used. The native methods cover kernel setup, AID and CAPK table maintenance, terminal
 * parameters, transaction start and abort, tag and track retrieval, online response and PIN
 * import, and DUKPT setup and encryption. The callBack methods forward events to one listener held
 * in a static field, so only one listener is active at a time and setting a new one replaces the
 * old.
 */
package com.selderix.paypassApi;

import com.selderix.i9000s.api.emv.CAPK;
import com.selderix.i9000s.api.emv.ContactlessAidData;
import com.selderix.i9000s.api.emv.LOG;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * JNI bridge to the native PayPass kernel library.
 */
public class PayPassApiJni {

    // 内核接口监听变量
    static JniCheckCardListener mJniCheckCardListener;
    /**
     * Static, so one listener is shared by the whole process; every callBack method checks it for
     * null and does nothing when no listener is registered.
     */
    static JniPayPassListener mJniPayPassListener;

    static {
        // Loading runs once, at class initialization. The catch is on Error, so a library that
        // cannot be loaded is logged instead of aborting initialization, but any native call made
        // afterwards then fails with UnsatisfiedLinkError.
        try {
            System.loadLibrary("PayPassApi");
            LOG.d("emvlog", "load  PayPassApi lib so OK");
        }catch( Error e){
            e.printStackTrace();
            LOG.e("emvlog", "load  PayPassApi lib so fail="+e.toString());
        }
    }

    /**
     * 设置检卡监听.
     */
    public static void setCheckCardListener(JniCheckCardListener jniCheckCardListener) {
        mJniCheckCardListener = jniCheckCardListener;
    }

    /**
     * 设置Jni交易流程监听.
     */
    public static void setPayPassListener(JniPayPassListener payPassListener) {
        // Replaces any previous listener; passing null silences all callbacks, since each one
        // returns early on a null listener.
        mJniPayPassListener = payPassListener;
    }

    //kernel结束当前交易
    public static native void NativeAbortPayPass();
    //初始化内核
    public static native int NativeInitialKernel();
    //启动交易
    public static native void NativeProcessPayPassKernel( int tranType, int ekernalStatus,long amount,long curramt,int countCode, int currencyCode,int terminalType,int sdkcvmLimit,int transSuccessOrFailed);
    //设置终端参数到内核
    public static native int NativeSetTermPara(byte[] termPara, int length);
    //获取ICCData

    public static native int  NativeGetTagValue(int tagId, byte[] tagVal);


    //获取EmvTrackData
    public static native int  GetFormatEmvTrack(byte[] trackData, int[] trackDataLen);


    //获取加密的EmvTrackData
    public static native int  NativeGetEncryptEmvTrack(byte[] trackerInfo,int[] trackerInfoLen, byte[] encryptTrackerInfo);

    //获取TLV数据
    public static native int  GetTLV(int nTag, byte[] tlvBuf);

    //导入联机响应数据
    public static native int  NativeImportOnlineResp(int nTransResult, byte[] outTLV, int outTLVLen, byte[] AuthCode, int iAuthCodeLen);

    //导入终端Pin，联机PIN
    public static native int  NativeImportPin(byte[] pinBuff, int i);

    //添加AIDList
    public static native int  NativeUpdateAIDList(byte[] AIDList, int len);

    //添加AID
    public static native int  NativeUpdateAID(byte[] Aid, int leng);

    //添加CAPK
    public static native int  NativeUpdateCAPK(byte[] CapkList, int len);

    //删除CAPK
    public static native int  NativeDeleteCAPK(byte[] CapkInfo, int infolen);

    //获取AIDList
    public static native int getAIDList(byte[] datalist);

    //获取CAPKList
    public static native int getCAPKList(byte[] datalist);

     /**
      * Unlike getAIDList, which fills a byte buffer supplied by the caller, this returns a list of
      * objects that the native side builds.
      */
     public static native ArrayList<ContactlessAidData> getAIDDetail();

     public static native ArrayList<CAPK> getCAPKDetail();

     public static native int GetCardType();

     public static native int NativeGetMstripFlag();

     public static native void NativeLogOutEnable(int result);

     public static native int EnableRefundCVMForVisa(int evalue);

     public static native int NativeClearKernelTransLog(int logtype,byte[] log,int len);
     public static native int GetKernelVersion(int versiontype,int datalen,byte[] outdata);
     public static native void ImportModelNameToKernel(String modelname);
     public static native int NativeAIDClear();
     public static native int NativeAIDListClear();
     public static native int NativeCAPKClear();
     public static native int IsI9100Mode(int value);
     public static native int EnableBeeper(int value);
     public static native int IsRupayLegacyMode();
     public static native void NativeCheckCard(int checkType);
     public static native void NativeSetConfigInfor(int configType, byte[] config, int len);
     public static native int NativeDukptInitial(int keyIndex, byte[] bdk, int bdkLen, byte[] ksn, int ksnLen, byte[] ipek, int ipekLen);
     /**
      * outLen is an array so that the native side can write a length back to the caller, which a
      * plain int parameter could not do.
      */
     public static native int NativeDukptEcryptData(int keyIndex, int mode, byte[] data, int dataLen, byte[] outData, int[] outLen, byte[] ksn);



    /**
     * 返回终端错误信息JNI
     *
     * @param nErrorCode 错误码.
     * @param errInfo    错误信息buffer.
     */

   public static void callBackOnErrorInfor(int nErrorCode, byte[] errInfo) {
        if (mJniPayPassListener == null) return;

        // Stays null if GBK decoding is unavailable, and the listener is then called with a null
        // message rather than skipped.
        String errStr = null;
        try {
            // The whole array is decoded, so any unused trailing bytes, such as zero padding,
            // become part of the string; the error code plays no part in choosing a length.
            errStr = new String(errInfo, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        mJniPayPassListener.onErrorInfor(nErrorCode, errStr);
    }

    /**
     * 确认金额
     *
     * @param amountLen  金额长度.
     * @param amountInfo 金额信息buffer
     */

    public static void callBackRequestTipsConfirm(int amountLen, byte[] amountInfo) {
        if (mJniPayPassListener == null) return;

        String amountInfoStr = null;
        try {
            amountInfoStr = new String(amountInfo, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // amountLen is passed through unchanged; it is not used to trim amountInfoStr, which holds
        // the decoded full array.
        mJniPayPassListener.requestTipsConfirm(amountLen, amountInfoStr);
    }

    /**
     * 返回交易结果
     *
     * @param nOfflineResult 交易状态.
     */

    public static void callBackOnTransResult(int nOfflineResult) {
        if (mJniPayPassListener != null) {
            // Only the low byte of the result survives: for example 0x1FE becomes (byte)0xFE,
            // which the listener sees as -2.
            mJniPayPassListener.onTransResult((byte) (nOfflineResult & 0xFF));
        }
    }

    /**
     * 联机Pin.
     */

    public static void callBackRequestImportPin(int allowBypass, int Ptype, byte[] amountInfo) {
        if (mJniPayPassListener == null) return;

        String amountInfoStr = null;
        try {
            // Same GBK decoding as the other callbacks; a decode failure leaves the prompt null,
            // and the listener still gets called.
            amountInfoStr = new String(amountInfo, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // allowBypass and Ptype pass through as raw ints; the decoded buffer reaches the listener
        // as its pinInfo argument.
        mJniPayPassListener.requestImportPin(allowBypass, Ptype, amountInfoStr);
    }

    /**
     * 请求联机.
     */

    public static void callBackOnRequestOnline() {
        // Unlike the other callbacks, this one takes no arguments and does no decoding.
        if (mJniPayPassListener != null) {
            mJniPayPassListener.onRequestOnline();
        }
    }

    /**
     * Check card listener interface.
     */
    public interface JniCheckCardListener {

    }

    /**
     * Card information data interface.
     */
    public interface JniPayPassListener {
        /**
         * 返回错误列表;
         *
         *@param errorCode  错误码.
         *@param itemStr  错误信息.
         */
        void onErrorInfor(int errorCode, String itemStr);

        /**
         * 返回确认金额;
         *
         *@param amountLen  金额长度.
         *@param    amountInfo   金额信息.
         */
        void requestTipsConfirm(int amountLen, String amountInfo);

        /**
         * 返回交易结果.
         *
         *@param     transResult     交易结果.
         */
        void onTransResult(byte transResult);

        /**
         * 请求联机.
         */
        void onRequestOnline();

        /**
         * 请求输入联机PIN.
         *
         *@param    allowBypass  是否允许PinBypass
         *@param    Ptype        PIN类型
         *@param    pinInfo      提示信息
         */
        void requestImportPin(int allowBypass, int Ptype, String pinInfo);
    }




}
