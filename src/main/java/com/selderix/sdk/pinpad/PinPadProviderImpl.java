/*
 * Wraps the platform SEManager and the Ped helper to load, check and delete keys, run DES, MAC and
 * DUKPT operations, and drive PIN entry on a payment terminal. Callers get the shared object from
 * getInstance, which also creates the static SEManager that many methods call without their own
 * null check, so getInstance must run before those methods. Most operations record their outcome
 * in the static lastErrorCode, so getLastErrorCode is read right after the call of interest. The
 * static mAlg, set by setKeyAlgorithm and reset to 0 by every getInstance call, is passed to key
 * writes, chooses the MAC routine and can force the PIN algorithm mode. PIN entry is asynchronous:
 * getPinBlockEx and GetDukptPinBlock hand an AIDL callback stub to SEManager, and that stub turns
 * device event types and results into PinInputListener calls.
 */
package com.selderix.sdk.pinpad;

import android.device.SEManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IInputActionListener;
import android.text.TextUtils;

import com.selderix.file.logfile;
import com.selderix.sdk.pinpad.listener.PinInputListener;
import com.selderix.sdk.pinpad.utils.Ped;
import com.selderix.sdk.utils.BytesUtil;
import com.selderix.sdk.utils.Funs;
import com.selderix.sdk.utils.SystemProperties;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Facade whose working state (error code, algorithm choice, SEManager handle) lives in static
 * fields, so every caller in the process shares it whichever reference they hold.
 */
public class PinPadProviderImpl {
    private static final String TAG;
    /**
     * Outcome of the latest operation: 0 on success, a device return code, -1 for argument errors
     * caught here, or a PIN event type or result written from the input callbacks; any later call
     * overwrites it.
     */
    public static int lastErrorCode = 0;
    /**
     * Algorithm selector: 0 makes calcMAC use Ped.calcMac, 1 makes it use Ped.calcMac_SM4 and
     * forces pinAlgMode 3 in getPinBlockEx; the value is also passed to every key write.
     */
    public static int mAlg = 0;
    public static PinPadProviderImpl pinPadProvider = null;
    /**
     * Shared SEManager handle used by the DUKPT, RSA, delete and PIN-entry methods; only
     * getInstance and the PIN-entry methods create it when it is null.
     */
    public static SEManager mSeManager = null;
    /**
     * When true, getPinBlockEx and GetDukptPinBlock also dump the request bundle to the log before
     * it is sent.
     */
    public boolean LogOutEnable = false;

    static {
        TAG = "PinPadProviderImpl";
    }

    /**
     * Creates the single instance and the SEManager on first use; every call also sets mAlg back
     * to 0, so setKeyAlgorithm has to be called after getInstance for a non-default algorithm to
     * stick.
     */
    public static PinPadProviderImpl getInstance() {
        if (pinPadProvider == null) {
            pinPadProvider = new PinPadProviderImpl();
        }
        if (mSeManager == null) {
            mSeManager = new SEManager();
        }
        mAlg = 0;
        return pinPadProvider;
    }

    public void LogOutEnable(boolean llogout) {
        logfile.printLog(TAG + "===LogOutEnable:" + llogout);
        this.LogOutEnable = llogout;
    }

    /**
     * Checks whether a key is present by running Ped.Selderix_PciDes on the slot into an 8-byte
     * buffer and treating a 0 return as "present"; the device code goes into lastErrorCode either
     * way.
     */
    public boolean isKeyExist(int keyType, int keyIndex) {
        logfile.printLog(TAG + "===isKeyExist()->keyType:" + keyType + ", keyId:" + keyIndex);
        int ret = -99;
        byte[] idOutBuf = new byte[8];
        byte[] num = new byte[16];
        boolean isExit = false;
        // keyType 0 maps to Ped type 4, the same type the main-key loaders write with.
        if (keyType == 0) {
            Ped.getInstance();
            ret = Ped.Selderix_PciDes(4, keyIndex, 8, idOutBuf, num, 1);
            logfile.printLog(TAG + "===isKeyExist -----------mKeyIdx:" + keyIndex + "-ret =>" + ret);
            lastErrorCode = ret;
            if (ret == 0) {
                // The 16-byte result buffer is logged only when the probe succeeded.
                logfile.printLog(Funs.bytesToHexString(num));
            }
            if (ret == 0) {
                return true;
            }
            return false;
        }
        logfile.printLog(TAG + "===isKeyExist -----------mKeyIdx:" + keyIndex + " keyType =>" + keyType);
        int keyType2 = -99;
        // Remaps the remaining types: 1 becomes Ped type 3, 2 stays 2, 4 becomes 1; for example
        // keyType 1 at index 5 calls Selderix_PciDes(3, 5, ...). Any other type, including 3,
        // returns false before any device call and leaves lastErrorCode unchanged.
        if (2 != keyType) {
            if (1 == keyType) {
                keyType2 = 3;
            } else if (4 != keyType) {
                return false;
            } else {
                keyType2 = 1;
            }
        } else {
            keyType2 = 2;
        }
        Ped.getInstance();
        int ret2 = Ped.Selderix_PciDes(keyType2, keyIndex, 8, idOutBuf, num, 1);
        logfile.printLog(TAG + "===isKeyExist -----------mKeyIdx:" + keyIndex + "-ret =>" + ret2);
        lastErrorCode = ret2;
        if (ret2 == 0) {
            logfile.printLog(Funs.bytesToHexString(num));
        }
        if (ret2 == 0) {
            isExit = true;
        }
        return isExit;
    }

    /**
     * Writes a work key into slot wkIndex under main key mkeyIndex through Ped.pciWriteWorkKey,
     * passing keyValue.length as the length and the current mAlg. Returns true only when the
     * device returns 0; the device code is kept in lastErrorCode.
     */
    public boolean loadWorkKey(int keyType, int mkeyIndex, int wkIndex, byte[] keyValue, byte[] checkValue) {
        logfile.printLog("loadWorkKey() start:");
        logfile.printLog(TAG + "===loadWorkKey()->keyType:" + keyType + ", mkId:" + mkeyIndex + ", wkId:" + wkIndex);
        // An empty or null key fails before any device call with lastErrorCode -1.
        if (keyValue == null || keyValue.length == 0) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "===key is is null");
            return false;
        } else if (wkIndex < 1 || wkIndex > 150) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "===key index need to be 1-150");
            return false;
        } else {
            // checkValue is optional here: null is only logged and still passed to the device
            // write.
            if (checkValue == null) {
                logfile.printLog(TAG + "===checkValue is null");
            } else {
                logfile.printLog(TAG + "===loadWorkKey()->checkValue:" + BytesUtil.bytes2HexString(checkValue));
            }
            logfile.printLog(TAG + "===loadWorkKey()->keyLen:" + keyValue.length);
            int ret;
            // Type mapping: 1 writes Ped type 3, 2 writes type 2, and both 3 and 4 write type 1.
            if (1 == keyType) {
                logfile.printLog("下载   MAC_KEY---------------------------------------------");
                ret = Ped.getInstance().pciWriteWorkKey(3, wkIndex, keyValue.length, keyValue, mkeyIndex, checkValue, 1, mAlg);
            } else if (2 == keyType) {
                logfile.printLog("下载    PIN_KEYY----------------");
                ret = Ped.getInstance().pciWriteWorkKey(2, wkIndex, keyValue.length, keyValue, mkeyIndex, checkValue, 1, mAlg);
            } else if (3 == keyType || 4 == keyType) {
                logfile.printLog("下载   磁道 加密 TD_KEY----------------");
                ret = Ped.getInstance().pciWriteWorkKey(1, wkIndex, keyValue.length, keyValue, mkeyIndex, checkValue, 1, mAlg);
            } else {
                lastErrorCode = -1;
                return false;
            }
            lastErrorCode = ret;
            if (ret != 0) {
                return false;
            }
            return true;
        }
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * Derives a PIN work key in three steps: the hex string is decoded and run through
     * calculateDes with desMode 0 under key type 2 at basekeyId, that output is run through
     * calculateDes with desMode 0 again under key type 0 at mainkeyId, and the result is loaded as
     * a type 2 work key at reskeyId under mainkeyId. Returns the first nonzero device code,
     * otherwise 0 or -1 from the load.
     */
    public int diversifiedKey(int mainkeyId, int basekeyId, int reskeyId, String KeyValue) {
        logfile.printLog(TAG + "===diversifiedKe, sourceKeyInde:" + basekeyId + ", destKeyIndex:" + reskeyId + ", diversifyingData:" + KeyValue);
        // An odd-length or empty hex string gives a matching short or empty array; an empty array
        // stops at the first calculateDes only if that call rejects it, so callers pass whole
        // blocks.
        byte[] src = BytesUtil.hexString2Bytes(KeyValue);
        // Output buffers are sized to their inputs, so each step produces a block the same length
        // it received; 16 hex characters give 8 bytes at every step.
        byte[] newKeyBuff = new byte[src.length];
        // calculateDes maps desMode 0 to Ped mode 1 and key type 2 to Ped type 2.
        int ret = calculateDes(0, 1, 2, basekeyId, src, newKeyBuff);
        lastErrorCode = ret;
        if (ret != 0) {
            return ret;
        }
        byte[] newKeyENCBuff = new byte[newKeyBuff.length];
        // Key type 0 maps to Ped type 4, the type used for main keys, so this step runs under the
        // main key itself.
        int ret2 = calculateDes(0, 1, 0, mainkeyId, newKeyBuff, newKeyENCBuff);
        lastErrorCode = ret2;
        if (ret2 != 0) {
            return ret2;
        }
        logfile.printLog(TAG + "===newKeyENCBuff:" + BytesUtil.bytes2HexString(newKeyENCBuff));
        // loadWorkKey requires reskeyId in 1-150 and uses mAlg; its boolean becomes 0 or -1, so
        // the specific device code is only available through lastErrorCode.
        return loadWorkKey(2, mainkeyId, reskeyId, newKeyENCBuff, null) ? 0 : -1;
    }

    /**
     * Calls SEManager.genKeyHashValue through reflection on a fresh SEManager, so a platform build
     * without that method is caught as an exception and reported as -1 rather than failing to
     * link. reslen must have at least one element because its first byte is logged before the
     * call.
     */
    public int genKeyHashValue(int keyType, int algrithoum, byte[] dataIn, int dataInLen, byte[] reslen, byte[] resBuf) {
        int ret = -1;
        SEManager manager = new SEManager();
        logfile.printLog(TAG + "===genKeyHashValue, DataIn:" + BytesUtil.bytes2HexString(dataIn) + ", DataInLen:" + dataInLen + ", ResLen:" + ((int) reslen[0]));
        try {
            Class<?> clazz = Class.forName("android.device.SEManager");
            Method method = clazz.getMethod("genKeyHashValue", Integer.TYPE, Integer.TYPE, byte[].class, Integer.TYPE, byte[].class, byte[].class);
            // The reflected call returns an Integer that is unboxed here; any failure in lookup or
            // invocation skips this and leaves ret at -1.
            ret = ((Integer) method.invoke(manager, Integer.valueOf(keyType), Integer.valueOf(algrithoum), dataIn, Integer.valueOf(dataInLen), reslen, resBuf)).intValue();
            logfile.printLog(TAG + "===genKeyHashValue:" + ret);
        } catch (Exception e) {
            e.printStackTrace();
            logfile.printLog(TAG + "===genKeyHashValue:" + e.getMessage());
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * Loads DUKPT material into slot KeyIndex through the shared SEManager; null buffers are only
     * logged and are still passed on with their stated lengths.
     */
    public int downloadKeyDukpt(int KeyIndex, byte[] bsBdk, int iBdkLen, byte[] bsKsn, int iKsnLen, byte[] bsIpek, int iIpekLen) {
        logfile.printLog(TAG + "===downloadKeyDukpt, keyIndex：" + KeyIndex);
        if (bsBdk == null) {
            logfile.printLog(TAG + "===downloadKeyDukpt, Bdk：NULL");
        }
        if (bsKsn == null) {
            logfile.printLog(TAG + "===downloadKeyDukpt, Ksn：NULL");
        }
        if (bsIpek == null) {
            logfile.printLog(TAG + "===downloadKeyDukpt, bsIpek：NULL");
        }
        int iRet = mSeManager.downloadKeyDukpt(KeyIndex, bsBdk, iBdkLen, bsKsn, iKsnLen, bsIpek, iIpekLen);
        logfile.printLog(TAG + "===downloadKeyDukpt:" + iRet);
        lastErrorCode = iRet;
        return iRet;
    }

    /**
     * Computes a DUKPT MAC; bsDataOut and bsKsnOut receive the MAC and KSN, and the one-element
     * int arrays receive their lengths, all filled by SEManager before they are logged here.
     */
    public int calculateMACOfDUKPTExtend(int iSourceKeyIndex, byte[] bsDataIn, int iDataInLen, byte[] bsDataOut, int[] iDataOutLen, byte[] bsKsnOut, int[] iKsnLen) {
        logfile.printLog(TAG + "===calculateMACOfDUKPTExtend, keySetNum:" + iSourceKeyIndex);
        int iRet = mSeManager.calculateMACOfDUKPTExtend(iSourceKeyIndex, bsDataIn, iDataInLen, bsDataOut, iDataOutLen, bsKsnOut, iKsnLen);
        logfile.printLog(TAG + "===calculateMACOfDUKPTExtend: " + iRet);
        if (bsDataOut == null) {
            logfile.printLog(TAG + "===calculateMACOfDUKPTExtend, outData: NULL");
        } else {
            logfile.printLog(TAG + "===calculateMACOfDUKPTExtend, outData: " + Funs.bytesToHexString(bsDataOut));
        }
        if (bsKsnOut == null) {
            logfile.printLog(TAG + "===calculateMACOfDUKPTExtend, outKsn: NULL");
        } else {
            logfile.printLog(TAG + "===calculateMACOfDUKPTExtend, outKsn: " + Funs.bytesToHexString(bsKsnOut));
        }
        lastErrorCode = iRet;
        return iRet;
    }

    /**
     * Reads the current KSN of the DUKPT set into bsOutKsn and records the device return code.
     */
    public int DukptGetKsn(int iDestKeyIndex, byte[] bsOutKsn) throws Exception {
        logfile.printLog(TAG + "===DukptGetKsn, keySetNum: " + iDestKeyIndex);
        int ret = mSeManager.DukptGetKsn(iDestKeyIndex, bsOutKsn);
        logfile.printLog(TAG + "===DukptGetKsn: " + ret);
        if (bsOutKsn == null) {
            logfile.printLog(TAG + "===DukptGetKsn, outKsn: NULL");
        } else {
            logfile.printLog(TAG + "===DukptGetKsn, outKsn: " + Funs.bytesToHexString(bsOutKsn));
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * Encrypts data with the DUKPT key selected by type and index; the encrypted data, its length
     * and the KSN come back through the output arrays filled by SEManager.
     */
    public int encryptWithPEK(int iSourceKeyType, int iSourceKeyIndex, byte[] bsDataIn, int iDataInLen, byte[] bsDataOut, int[] iDataOutLen, byte[] bsKsnOut, int[] iKsnOutLen) {
        logfile.printLog(TAG + "===encryptWithPEK, keyType:" + iSourceKeyType + ", keySetNum:" + iSourceKeyIndex);
        int ret = mSeManager.encryptWithPEK(iSourceKeyType, iSourceKeyIndex, bsDataIn, iDataInLen, bsDataOut, iDataOutLen, bsKsnOut, iKsnOutLen);
        logfile.printLog(TAG + "===encryptWithPEK: " + ret);
        if (bsDataOut == null) {
            logfile.printLog(TAG + "===encryptWithPEK, outKsn: NULL");
        } else {
            logfile.printLog(TAG + "===encryptWithPEK, outData: " + Funs.bytesToHexString(bsDataOut));
        }
        if (bsKsnOut == null) {
            logfile.printLog(TAG + "===encryptWithPEK, outKsn: NULL");
        } else {
            logfile.printLog(TAG + "===encryptWithPEK, outKsn: " + Funs.bytesToHexString(bsKsnOut));
        }
        lastErrorCode = ret;
        return ret;
    }

    /**
     * Encrypts data with a DUKPT key, mode and caller-supplied IV; outputs arrive through the
     * arrays and the device code is returned directly.
     */
    public int DukptEncryptDataIV(int iKeyType, int iKeyIndex, int iEncMode, byte[] bsDataIn, int iDataInLen, byte[] bsIV, int iIVLen, byte[] bsDataOut, int[] iDataOutLen, byte[] bsKsnOut, int[] iKsnOutLen) {
        logfile.printLog(TAG + "===DukptEncryptDataIV, keyType:" + iKeyType + ", keyIndex:" + iKeyIndex + ", encMode: " + iEncMode);
        int ret = mSeManager.DukptEncryptDataIV(iKeyType, iKeyIndex, iEncMode, bsDataIn, iDataInLen, bsIV, iIVLen, bsDataOut, iDataOutLen, bsKsnOut, iKsnOutLen);
        logfile.printLog(TAG + "===DukptEncryptDataIV: " + ret);
        if (bsDataOut == null) {
            logfile.printLog(TAG + "===DukptEncryptDataIV, dataOut: NULL");
        } else {
            logfile.printLog(TAG + "===DukptEncryptDataIV, dataOut: " + Funs.bytesToHexString(bsDataOut));
        }
        if (bsKsnOut == null) {
            logfile.printLog(TAG + "===DukptEncryptDataIV, outKsn: NULL");
        } else {
            logfile.printLog(TAG + "===DukptEncryptDataIV, outKsn: " + Funs.bytesToHexString(bsKsnOut));
        }
        return ret;
    }

    /**
     * Hands a prepared DUKPT key blob of iBufLen bytes to the given slot; the blob is logged in
     * hex before the call and the device code is recorded.
     */
    public int loadDukptBlob(int iKeySlot, byte[] bsBuffer, int iBufLen) {
        logfile.printLog(TAG + "===loadDukptBlob, keySlot:" + iKeySlot + ", blobLen:" + iBufLen);
        if (bsBuffer == null) {
            logfile.printLog(TAG + "===blob is null");
        } else {
            logfile.printLog(TAG + "===blob:" + Funs.bytesToHexString(bsBuffer));
        }
        int iRet = mSeManager.loadDukptBlob(iKeySlot, bsBuffer, iBufLen);
        logfile.printLog(TAG + "===loadDukptBlob, iRet:" + iRet);
        lastErrorCode = iRet;
        return iRet;
    }

    /**
     * Reads the device RSA public key into publicKeyMode and returns whether the read succeeded.
     * On success both length arrays must have at least two elements, since index 1 of each is
     * logged.
     */
    public boolean getRSAPublicKeyModel(byte[] publicKeyMode, int[] publicKeyLen, int[] exponentLen) throws Exception {
        logfile.printLog(TAG + "===getRSAPublicKeyModel");
        boolean flag = mSeManager.getRSAPublicKeyModel(publicKeyMode, publicKeyLen, exponentLen);
        logfile.printLog(TAG + "===getRSAPublicKeyModel, status:" + flag);
        if (flag) {
            logfile.printLog("publicKeyLen[0]: " + publicKeyLen[0] + ", publicKeyLen[1]: " + publicKeyLen[1]);
            logfile.printLog("getRSAPublicKeyModel, result: " + Funs.bytesToHexString(publicKeyMode));
            logfile.printLog("publicKeyLen[0]: " + exponentLen[0] + ", exponent[1]: " + exponentLen[1]);
            // A copy is needed because the original buffer is zeroed before the shifted bytes are
            // written back into it.
            byte[] publicKeyMode_temp = new byte[publicKeyMode.length];
            System.arraycopy(publicKeyMode, 0, publicKeyMode_temp, 0, publicKeyMode.length);
            // A 257-byte modulus carries a leading byte; strip it to get 256 bytes
            if (publicKeyLen[0] == 257) {
                // Zeroing first means the position vacated by the shift is left as 0, not a stale
                // byte: with 257 bytes, source bytes 1 to 256 land at 0 to 255 and publicKeyLen[0]
                // becomes 256.
                Arrays.fill(publicKeyMode, (byte) 0);
                System.arraycopy(publicKeyMode_temp, 1, publicKeyMode, 0, publicKeyLen[0] - 1);
                publicKeyLen[0] = 256;
            }
        }
        // The boolean result is mirrored into lastErrorCode as 0 or -1, since SEManager returns no
        // code here.
        if (flag) {
            lastErrorCode = 0;
        } else {
            lastErrorCode = -1;
        }
        return flag;
    }

    /**
     * Computes an 8-byte MAC over the whole of data with the key of Ped type 3 at keyId, and
     * returns it or null on any failure.
     */
    public byte[] calcMAC(int keyId, byte[] data, int macMode) {
        int ret = -1;
        logfile.printLog(TAG + "===calcMAC() start ->keyId:" + keyId + ", mode=" + macMode);
        byte[] macData = null;
        // Null data or a negative keyId return null with lastErrorCode -1 before any device call.
        if (data == null) {
            logfile.printLog(TAG + "===getMac data == null");
            lastErrorCode = -1;
            return null;
        } else if (keyId < 0) {
            logfile.printLog(TAG + "===getMac keyId < 0");
            lastErrorCode = -1;
            return null;
        } else {
            logfile.printLog(TAG + "===calcMAC keyId:" + keyId + " Value:" + Funs.bytesToHexString(data));
            int len = data.length;
            byte[] datas = data;
            byte[] macdata = new byte[8];
            // mAlg picks the routine; any value other than 0 or 1 calls neither, so ret stays -1
            // and the method returns null with lastErrorCode -1.
            if (mAlg == 0) {
                Ped.getInstance();
                ret = Ped.calcMac(3, keyId, len, datas, macdata, macMode);
            } else if (mAlg == 1) {
                Ped.getInstance();
                ret = Ped.calcMac_SM4(3, keyId, len, datas, macdata, macMode);
            }
            lastErrorCode = ret;
            if (ret == 0) {
                macData = macdata;
            }
            if (ret == 0) {
                logfile.printLog(TAG + "===calcMAC()->MacOut:" + Funs.bytesToHexString(macData));
                return macData;
            }
            return null;
        }
    }

    /**
     * Runs Ped.calcDes over all of dataIn into dataOut, and returns and records the device code.
     * dataOut is caller-supplied and the callers in this class size it to dataIn.
     */
    public int calculateDes(int desMode, int desAlg, int keyType, int keyId, byte[] dataIn, byte[] dataOut) {
        logfile.printLog(TAG + "===calculateDes() start:desMode=" + desMode + ", algorithm:" + desAlg + ", keyType=" + keyType + ", keyId=" + keyId);
        // Only desMode 0 and 1 are accepted; anything else returns -1.
        if (desMode == 1 || desMode == 0) {
            if (dataIn == null || dataIn.equals("")) {
                lastErrorCode = -1;
                return -1;
            }
            int keyType2 = -99;
            // Key type mapping matches isKeyExist: 0 to Ped type 4, 1 to 3, 2 to 2, 4 to 1; type 3
            // is rejected here even though loadWorkKey and deleteKey accept it.
            if (keyType == 0) {
                keyType2 = 4;
            } else if (1 == keyType) {
                keyType2 = 3;
            } else if (2 == keyType) {
                keyType2 = 2;
            } else if (4 == keyType) {
                keyType2 = 1;
            } else {
                lastErrorCode = -1;
                return -1;
            }
            logfile.printLog(TAG + "===calculateDes() ->dataLen:" + dataIn.length);
            Ped.getInstance();
            // The mode is passed inverted: desMode 1 becomes Ped mode 0 and desMode 0 becomes 1.
            int ret = Ped.calcDes(keyType2, keyId, dataIn.length, dataIn, dataOut, desMode == 1 ? 0 : 1, desAlg);
            logfile.printLog(TAG + "===calcDes:" + ret);
            lastErrorCode = ret;
            return ret;
        }
        lastErrorCode = -1;
        return -1;
    }

    /**
     * Starts an asynchronous PIN entry: fills defaults into the caller's bundle, passes it to
     * SEManager.getPinBlockEx, and forwards each input event to listener. A null listener returns
     * at once with lastErrorCode -1; an exception while starting reports onError(-99).
     */
    public void getPinBlockEx(Bundle params, PinInputListener listener) {
        boolean VersionOver8 = false;
        logfile.getBundleStringLogOut(TAG + "===getPinBlockEx:", params);
        if (listener == null) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "===error listener is null");
            return;
        }
        try {
            // API level 26 is Android 8.0; the result picks both the default pinAlgMode and the
            // callback branch used later.
            if (Build.VERSION.SDK_INT >= 26) {
                VersionOver8 = true;
            }
            logfile.printLog(TAG + "===android版本号是否大于8：" + VersionOver8);
            if (this.LogOutEnable) {
                Ped.getBundleStringLogOut(TAG + "===MESSAGE_GETPINBLOCKEX", params);
            }
            // Defaults are written into the caller's Bundle, so the caller sees them afterwards.
            if (!params.containsKey("KeyUsage")) {
                params.putInt("KeyUsage", 2);
            }
            // pinAlgMode defaults to 1 below API 26 and to 0 from API 26 on; a caller-supplied
            // value is kept.
            if (!params.containsKey("pinAlgMode")) {
                params.putInt("pinAlgMode", 1);
                if (VersionOver8) {
                    params.putInt("pinAlgMode", 0);
                }
            }
            // With mAlg 1 the mode is forced to 3, overriding even a caller-supplied value.
            if (mAlg == 1) {
                params.putInt("pinAlgMode", 3);
            }
            // A missing onlinePin key is treated as online PIN.
            final boolean isOnlinePIN = params.getBoolean("onlinePin", true);
            Ped.getBundleStringLogOut(TAG + "===getPinBlockEx MK/SK, param", params);
            String urv_sdk_status = SystemProperties.getSystemProperty("urv.hw.tpsw", "");
            logfile.printLog(TAG + "===urv.hw.tpsw:" + urv_sdk_status);
            // The TPSW event codes apply only when the system property is exactly "true"; the
            // empty default gives false.
            final boolean needTPSW = TextUtils.equals("true", urv_sdk_status);
            if (mSeManager == null) {
                mSeManager = new SEManager();
            }
            // Copied into a final local so the anonymous callback can capture it.
            final boolean andVer8 = VersionOver8;
            // The AIDL stub receives events, typically on a Binder thread, and may run after this
            // method has returned.
            mSeManager.getPinBlockEx(params, new IInputActionListener.Stub() {
                @Override
                public void onInputChanged(int type, int result, Bundle params1) {
                    logfile.printLog(PinPadProviderImpl.TAG + "===getPinBlockEx===onInputChanged：type=" + type + ", result=" + result);
                    Ped.getBundleStringLogOut(PinPadProviderImpl.TAG + "===getPinBlockEx MK/SK===onInputChanged", params1);
                    PinInputListener pinInputListener = listener;
                    if (pinInputListener == null) {
                        PinPadProviderImpl.lastErrorCode = -1;
                        logfile.printLog(PinPadProviderImpl.TAG + "===PinInputListener is null");
                        return;
                    }
                    // Below API 26, type 2 reports a key press and type 0 confirms; result 0
                    // confirms with no block, otherwise the bundle's pinBlock bytes are passed
                    // with false.
                    if (!andVer8) {
                        // With TPSW and online PIN, cancel arrives as type 16 and timeout as type
                        // 17; any other type is passed to onError.
                        if (needTPSW && isOnlinePIN) {
                            if (type == 2) {
                                pinInputListener.onInput(result, type);
                            } else if (type == 0) {
                                PinPadProviderImpl.lastErrorCode = type;
                                if (result == 0) {
                                    pinInputListener.onConfirm(null, true);
                                } else {
                                    byte[] getpinBlock = params1.getByteArray("pinBlock");
                                    pinInputListener.onConfirm(getpinBlock, false);
                                }
                            } else if (type == 16) {
                                PinPadProviderImpl.lastErrorCode = type;
                                pinInputListener.onCancel();
                            } else if (type == 17) {
                                PinPadProviderImpl.lastErrorCode = type;
                                pinInputListener.onTimeOut();
                            } else {
                                PinPadProviderImpl.lastErrorCode = type;
                                pinInputListener.onError(type);
                            }
                        } else if (type == 2) {
                            pinInputListener.onInput(result, type);
                        } else if (type == 0) {
                            PinPadProviderImpl.lastErrorCode = type;
                            if (result == 0) {
                                pinInputListener.onConfirm(null, true);
                            } else {
                                byte[] getpinBlock2 = params1.getByteArray("pinBlock");
                                pinInputListener.onConfirm(getpinBlock2, false);
                            }
                        } else if (type == 1) {
                            PinPadProviderImpl.lastErrorCode = 1;
                            pinInputListener.onCancel();
                        } else if (type == -1) {
                            PinPadProviderImpl.lastErrorCode = -1;
                            pinInputListener.onTimeOut();
                        } else {
                            PinPadProviderImpl.lastErrorCode = type;
                            pinInputListener.onError(type);
                        }
                    } else if (type == 2) {
                        pinInputListener.onInput(result, type);
                    } else if (type == 0) {
                        PinPadProviderImpl.lastErrorCode = type;
                        if (params1.containsKey("pinBlock")) {
                            if (result == 0) {
                                pinInputListener.onConfirm(null, true);
                            } else {
                                byte[] getpinBlock3 = params1.getByteArray("pinBlock");
                                pinInputListener.onConfirm(getpinBlock3, false);
                            }
                        } else {
                            pinInputListener.onConfirm(null, true);
                        }
                    } else if (type == 1) {
                        // Type 1 with a nonzero result is an error and reports the result, not the
                        // type.
                        PinPadProviderImpl.lastErrorCode = type;
                        if (result != 0) {
                            PinPadProviderImpl.lastErrorCode = result;
                            pinInputListener.onError(result);
                            return;
                        }
                        // The returned block is BCD, so the ASCII buffer is twice its length: an
                        // 8-byte block becomes 16 bytes before onConfirm.
                        byte[] getbcdpinBlock = params1.getByteArray("pinBlock");
                        byte[] getascpinBlock = new byte[getbcdpinBlock.length * 2];
                        Funs.BcdToAsc(getascpinBlock, getbcdpinBlock, getascpinBlock.length);
                        pinInputListener.onConfirm(getascpinBlock, false);
                    } else if (type == 16) {
                        PinPadProviderImpl.lastErrorCode = type;
                        pinInputListener.onCancel();
                    } else if (type == 17) {
                        PinPadProviderImpl.lastErrorCode = type;
                        pinInputListener.onTimeOut();
                    } else {
                        PinPadProviderImpl.lastErrorCode = type;
                        pinInputListener.onError(type);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lastErrorCode = -1;
            logfile.printLog(TAG + "===MESSAGE_GETPINBLOCKEX:" + e.getMessage());
            listener.onError(-99);
        }
    }

    /**
     * Forwards result to SEManager.endPinInputEvent for the pending PIN entry, creating the
     * SEManager first if it is still null.
     */
    public void EndPinInputEvent(int result) {
        logfile.printLog(TAG + "===EndPinInputEvent Event:" + result);
        if (mSeManager == null) {
            mSeManager = new SEManager();
        }
        mSeManager.endPinInputEvent(result);
    }

    /**
     * Starts a DUKPT PIN entry through the same SEManager call as getPinBlockEx and delivers the
     * block and KSN through onConfirm_dukpt. A null listener returns with lastErrorCode -1; an
     * exception while starting reports onError(-99).
     */
    public void GetDukptPinBlock(Bundle params, PinInputListener listener) {
        logfile.printLog(TAG + "===GetDukptPinBlock");
        if (this.LogOutEnable) {
            logfile.getBundleStringLogOut(TAG + "===GetDukptPinBlock:", params);
        }
        if (listener == null) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "===listener is null");
            return;
        }
        try {
            // Both values are always overwritten, whatever the caller supplied and regardless of
            // mAlg.
            params.putInt("KeyUsage", 2);
            params.putInt("pinAlgMode", 10);
            Ped.getBundleStringLogOut(TAG + "===GetDukptPinBlock, param", params);
            if (mSeManager == null) {
                mSeManager = new SEManager();
            }
            mSeManager.getPinBlockEx(params, new IInputActionListener.Stub() {
                @Override
                public void onInputChanged(int type, int result, Bundle params1) {
                    logfile.printLog(PinPadProviderImpl.TAG + "：GetDukptPinBlock===onInputChanged：type=" + type + ", result=" + result);
                    PinInputListener pinInputListener = listener;
                    if (pinInputListener == null) {
                        PinPadProviderImpl.lastErrorCode = -1;
                        logfile.printLog(PinPadProviderImpl.TAG + "===PinInputListener is null");
                        return;
                    }
                    // Dispatch checks result before type, so cancel (type 16) and timeout (type
                    // 17) are recognised only when result is neither 0 nor 6; with result 0 they
                    // go to onError(type).
                    if (result == 0) {
                        PinPadProviderImpl.lastErrorCode = result;
                        // With result 0, type 0 confirms with no block and no KSN.
                        if (type == 0) {
                            listener.onConfirm_dukpt(null, null);
                        } else if (type == 32) {
                            Ped.getBundleStringLogOut(PinPadProviderImpl.TAG + "GetDukptPinBlock===onInputChanged", params1);
                            byte[] getbcdpinBlock = params1.getByteArray("pinBlock");
                            if (getbcdpinBlock == null || getbcdpinBlock.length <= 0) {
                                pinInputListener.onConfirm_dukpt(null, null);
                                return;
                            }
                            // BCD block expands to twice its length in ASCII, while the KSN is
                            // passed on as raw bytes.
                            byte[] getascpinBlock = new byte[getbcdpinBlock.length * 2];
                            byte[] getksn = params1.getByteArray("ksn");
                            logfile.printLog(PinPadProviderImpl.TAG + "===getksn:" + Funs.bytesToHexString(getksn));
                            Funs.BcdToAsc(getascpinBlock, getbcdpinBlock, getascpinBlock.length);
                            pinInputListener.onConfirm_dukpt(getascpinBlock, getksn);
                        } else {
                            PinPadProviderImpl.lastErrorCode = type;
                            listener.onError(type);
                        }
                    } else if (result == 6) {
                        PinPadProviderImpl.lastErrorCode = 0;
                        byte[] getbcdpinBlock2 = params1.getByteArray("pinBlock");
                        pinInputListener.onConfirm(getbcdpinBlock2, false);
                    } else if (type == 16) {
                        PinPadProviderImpl.lastErrorCode = 16;
                        listener.onCancel();
                    } else if (type == 17) {
                        PinPadProviderImpl.lastErrorCode = 17;
                        listener.onTimeOut();
                    } else {
                        // For other failures the result, not the type, is recorded and reported.
                        PinPadProviderImpl.lastErrorCode = result;
                        listener.onError(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            lastErrorCode = -1;
            logfile.printLog(TAG + "===MESSAGE_ENTERPIN_BUKPT:" + e.getMessage());
            listener.onError(-99);
        }
    }

    /**
     * Stores the algorithm for later MAC, key-write and PIN calls with no range check; a
     * getInstance call afterwards resets it to 0.
     */
    public void setKeyAlgorithm(int algorithm) {
        logfile.printLog(TAG + "===setKeyAlgorithm() start:");
        logfile.printLog(TAG + "===setKeyAlgorithm() ->algorithm:" + algorithm);
        mAlg = algorithm;
    }

    /**
     * Writes an encrypted main key into slot mkey_index through Ped.Selderix_PCIWriteMKey with Ped
     * type 4, the caller's keyType, the flag true and mAlg. Returns true only on a 0 device code.
     */
    public boolean loadEncryptMainKey(int keyType, int mkey_index, byte[] keyValue, byte[] checkValue) {
        logfile.printLog(TAG + "===loadEncryptMainKey() start ->keyId:" + mkey_index);
        // A null or empty key fails with -1 before the slot check.
        if (keyValue != null && keyValue.length > 0) {
            // Slots are 1 to 150 inclusive, as for work keys.
            if (mkey_index < 1 || mkey_index > 150) {
                lastErrorCode = -1;
                logfile.printLog(TAG + "===keyId IS WRONG");
                return false;
            }
            boolean isEncKey = this.LogOutEnable;
            if (checkValue == null) {
                logfile.printLog(TAG + "===checkValue is null");
            } else {
                logfile.printLog(TAG + "===loadEncryptMainKey() ->checkValue:" + Funs.bytesToHexString(checkValue));
            }
            Ped.getInstance();
            int ret = Ped.Selderix_PCIWriteMKey(4, mkey_index, keyType, keyValue.length, keyValue, checkValue, true, mAlg);
            logfile.printLog(TAG + "===Selderix_PCIWriteMKey:" + ret);
            lastErrorCode = ret;
            if (ret != 0) {
                return false;
            }
        } else {
            lastErrorCode = -1;
            logfile.printLog(TAG + "===KEY IS NULL");
            return false;
        }
        return true;
    }

    /**
     * Writes a main key into slot keyId through the same Ped call as loadEncryptMainKey but with
     * key type 0 and the flag false.
     */
    public boolean loadMainKey(int keyId, byte[] keyValue, byte[] checkValue) {
        logfile.printLog(TAG + "===loadMainKey() ->keyId:" + keyId);
        boolean islink = false;
        if (keyValue == null || keyValue.length <= 0) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "===The key data is null");
            return false;
        }
        // A null checkValue sets lastErrorCode to -1 yet the load still goes ahead; a successful
        // write then overwrites it with 0.
        if (checkValue == null) {
            lastErrorCode = -1;
            logfile.printLog(TAG + "===checkValue is null");
        } else {
            logfile.printLog(TAG + "===loadPlainMainKey() ->checkValue:" + Funs.bytesToHexString(checkValue));
        }
        boolean isEncKey = this.LogOutEnable;
        // An out-of-range keyId returns false without writing lastErrorCode, so the value set just
        // above or by an earlier call remains.
        if (keyId < 1 || keyId > 150) {
            return false;
        }
        Ped.getInstance();
        int ret = Ped.Selderix_PCIWriteMKey(4, keyId, 0, keyValue.length, keyValue, checkValue, false, mAlg);
        logfile.printLog(TAG + "===Selderix_PCIWriteMKey:" + ret);
        lastErrorCode = ret;
        if (ret != 0) {
            return false;
        }
        islink = true;
        return islink;
    }

    /**
     * Loads a transport key with the same Ped call and arguments as loadMainKey, checking the slot
     * range before the key data; both failures record -1.
     */
    public boolean loadTEK(int tek_index, byte[] key_tek, byte[] checkValue) {
        logfile.printLog(TAG + "===loadTEK() start:keyId=" + tek_index);
        if (checkValue == null) {
            logfile.printLog(TAG + "===checkValue is null");
        } else {
            logfile.printLog(TAG + "===loadTEK() ->checkValue:" + Funs.bytesToHexString(checkValue));
        }
        if (tek_index < 1 || tek_index > 150) {
            lastErrorCode = -1;
            return false;
        } else if (key_tek == null || key_tek.length == 0) {
            lastErrorCode = -1;
            return false;
        } else {
            Ped.getInstance();
            int ret = Ped.Selderix_PCIWriteMKey(4, tek_index, 0, key_tek.length, key_tek, checkValue, false, mAlg);
            logfile.printLog(TAG + "===Selderix_PCIWriteMKey:" + ret);
            lastErrorCode = ret;
            if (ret != 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Deletes a key through the shared SEManager, so getInstance must have run first. Types map to
     * Ped types as elsewhere: 0 to 4, 1 to 3, 2 to 2, and both 3 and 4 to 1.
     */
    public int deleteKey(int keyType, int keyIndex) {
        int type;
        logfile.printLog(TAG + "===clearKey() start: keyType=" + keyType + ", keyId=" + keyIndex);
        // The 16-byte and 2-byte buffers are handed to SEManager as output space; their contents
        // are not read afterwards.
        byte[] sysKeyId = new byte[16];
        byte[] ins = new byte[2];
        if (keyType == 0) {
            type = 4;
        } else if (1 == keyType) {
            type = 3;
        } else if (2 == keyType) {
            type = 2;
        } else if (3 == keyType || 4 == keyType) {
            type = 1;
        } else {
            // An unknown type records -1 but returns -99, so the return value and lastErrorCode
            // differ for this case.
            lastErrorCode = -1;
            return -99;
        }
        logfile.printLog(TAG + "===deleteKey:" + type);
        int ret = mSeManager.deleteKey(type, keyIndex, sysKeyId, ins);
        logfile.printLog(TAG + "===deleteKey:" + ret);
        // The device code is returned; lastErrorCode is not updated after a deletion attempt.
        return ret;
    }
}
