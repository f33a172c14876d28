/*
 * Manages power, presence checks and APDU exchange for the IC card slot (0) and two PSAM slots (1
 * and 2) through IccManager readers. A lazily created singleton uses two static readers, one for
 * the IC card and one shared by both PSAM slots, plus flags that record which one is powered. The
 * expected order is powerUp, then any number of exchangeApdu calls, then powerDown; exchangeApdu
 * refuses a slot that is not flagged as powered. powerUp always powers the slot down first, and
 * powerDown closes and discards the reader, so each session starts with a new IccManager.
 */
package com.selderix.sdk.insertcard;

import android.device.IccManager;
import android.os.RemoteException;

import com.selderix.file.logfile;
import com.selderix.sdk.utils.Funs;
import com.selderix.sdk.utils.SystemProperties;

import java.util.Arrays;

/**
 * The dataout and sw buffers are shared by every exchange on either reader, so exchanges must not
 * overlap.
 */
public class InsertCardHandlerImpl {

    /**
     * TAG
     */
    private static final String TAG = "UROVO_printLog===>" + InsertCardHandlerImpl.class.getSimpleName();
    /**
     * 单例对象
     */
    public static InsertCardHandlerImpl insertCardHandler;

    /**
     * IC卡操作对象
     */
    private static IccManager mICReader;
    /**
     * PSAM卡操作对象
     */
    private static IccManager mPSAMRreader;
    /**
     * 卡号槽位
     */
    public static final byte SLOT_IC = 0;

    /**
     * These open arguments are used by isCardIn; powerUp passes the same values, 1 and 1, as
     * literals.
     */
    public static final byte TYPE_IC = 1;
    public static final byte VOLT_3 = 1;

    byte[] dataout = new byte[512];
    byte[] sw = new byte[2];

    /**
     * 卡是否power up
     */
    private boolean IS_PSAM_POWER_UP = false;
    /**
     * Set only by a successful powerUp on slot 0 and cleared by powerDown(0); exchangeApdu and
     * isCardIn read it to decide whether a live session exists.
     */
    private boolean IS_USER_POWER_UP = false;
    /**
     * 当前上电的PSAM卡槽
     */
    private byte mPSAMSlot = -1;

    /**
     * 获取单例对象
     */
    public static InsertCardHandlerImpl getInstance() {
        // The readers are recreated here as well because powerDown sets them to null; this keeps
        // them non-null after getInstance, although powerUp makes its own anyway.
        if (insertCardHandler == null) {
            insertCardHandler = new InsertCardHandlerImpl();
        }

        if (mICReader == null) {
            mICReader = new IccManager();
        }

        if (mPSAMRreader == null) {
            mPSAMRreader = new IccManager();
        }

        return insertCardHandler;
    }

    /**
     * 起电上电
     *
     * @param cardSlot 		卡槽
     * @param sAtr     		复位数据内容
     * @return int     		返回激活卡的ATR的长度，否则返回失败原因
     * @throws RemoteException
     */
    public int powerUp(byte cardSlot, byte[] sAtr) throws RemoteException {

		logfile.printLog(TAG + "===powerUp: " + cardSlot);

        // Powering down first closes any reader left open on this slot and clears its flag, so a
        // repeated powerUp does not leave a handle open or keep a stale powered state.
        powerDown(cardSlot);

        int nRet = -1;
        if (cardSlot == 0) {
            mICReader = new IccManager();

			// Any non-zero result from open is returned to the caller as the error code.
			nRet = mICReader.open(cardSlot, (byte)1, (byte)1);
			logfile.printLog(TAG + "===open: " + nRet);
			if (nRet != 0) {
				return nRet;
			}

            nRet = mICReader.detect();
            logfile.printLog(TAG + "===detect: " + nRet);
            if (nRet != 0) {
                return nRet;
            }

            // activate fills sAtr and returns the ATR length, so only a positive result counts as
            // success; 0 or a negative code is returned as is.
            nRet = mICReader.activate(sAtr);
            logfile.printLog(TAG + "===powerUp, activate: " + nRet);
            if (nRet <= 0) {
                return nRet;
            }

            // Without a buffer the call returns early and IS_USER_POWER_UP stays false, so
            // exchangeApdu still refuses slot 0.
            if (sAtr == null) {
                return nRet;
            }

            logfile.printLog( "===atr: " + Funs.bytesToHexString(sAtr));
            IS_USER_POWER_UP = true;

            return nRet;

        } else if (1 == cardSlot || 2 == cardSlot) {
            mPSAMRreader = new IccManager();

            // Read only for the log line; the value does not affect how the PSAM is opened.
            String simConfig = getSIMConfig();
			logfile.printLog(TAG + "===simConfig: " + simConfig);

			nRet = mPSAMRreader.open(cardSlot, (byte)1, (byte)1);

			logfile.printLog(TAG + "===open: " + nRet);

			if (nRet != 0) {
				return nRet;
			}

            // detect result is only logged; activation is attempted regardless
            nRet = mPSAMRreader.detect();
			logfile.printLog(TAG + "===detect: " + nRet);

            nRet = mPSAMRreader.activate(sAtr);
			logfile.printLog(TAG + "===activate: " + nRet);
            // Here the null check comes before the length check, so a null buffer returns whatever
            // activate returned, even a positive length, without marking the slot powered.
            if (sAtr == null) {
                return nRet;
            }

            if (nRet <= 0) {
                return nRet;
            }

            IS_PSAM_POWER_UP = true;
            // Remembering the slot lets exchangeApdu reject commands for the other PSAM slot,
            // since both slots share one reader.
            mPSAMSlot = cardSlot;
			logfile.printLog(TAG + "===atr: " + Funs.bytesToHexString(sAtr));

            return nRet;
        } else {
			logfile.printLog(TAG + "===powerUp error mode: " + cardSlot);
        }

        return -1;
    }

    /**
     * 卡APDU指令交互
     *
     * @param cardSlot
     * @param apdus
     * @return byte[] 返回卡片响应数据，长度为实际返回长度；失败返回null
     * @throws RemoteException
     */
    public byte[] exchangeApdu(byte cardSlot, byte[] apdus) throws RemoteException {

		// Rejects empty commands before any reader is touched.
		if (apdus == null || apdus.length == 0) {
			logfile.printLog(TAG + "===exchangeApdu error apdu");
            return null;
        }

		logfile.printLog(TAG + "===cardSlot: " + cardSlot + ", apdu=" + Funs.bytesToHexString(apdus));

        int nRet = 0;
        byte[] res = null;
        if (cardSlot == 0) {
            if (mICReader == null) {
				logfile.printLog(TAG + "===IC card is NULL");
                return null;
            }

            if (!IS_USER_POWER_UP) {
				logfile.printLog(TAG + "===mICReader is not power up");
                return null;
            }

            // The reader fills dataout and sw; nRet is the number of bytes to take from dataout,
            // and fewer than 2 is treated as failure.
            nRet = mICReader.apduTransmit(apdus, apdus.length, dataout, sw);
			logfile.printLog(TAG + "===exchangeApdu response ret: " + nRet);

            if (nRet < 2) {
                return null;
            }

			logfile.printLog(TAG + "===exchangeApdu sw: "+ Funs.bytesToHexString(sw));

            // For example, an nRet of 10 yields a 10-byte copy of dataout; the shared buffers are
            // then zeroed so that bytes from this response do not stay in them.
            res = new byte[nRet];
            System.arraycopy(dataout, 0, res, 0, nRet);
			logfile.printLog(TAG + "===exchangeApdu response: "+ Funs.bytesToHexString(res));
            Arrays.fill(dataout, (byte) 0);
            Arrays.fill(sw, (byte) 0);
            return res;

        } else if ((1 == cardSlot || 2 == cardSlot)
                && mPSAMRreader != null) {
            if (mPSAMRreader == null) {
				logfile.printLog (TAG + "===mPSAMRreader is NULL");
                return null;
            }

            // A PSAM powered on slot 1 does not serve slot 2: the remembered slot must match.
            if (!IS_PSAM_POWER_UP || mPSAMSlot != cardSlot) {
				logfile.printLog(TAG + "===PSAM is not power up");
                return null;
            }

            nRet = mPSAMRreader.apduTransmit(apdus, apdus.length, dataout, sw);
			logfile.printLog(TAG + "===exchangeApdu apduTransmit: " + nRet);

			if (nRet < 2) {
                return null;
            }

			logfile.printLog(TAG + "===exchangeApdu sw: "+ Funs.bytesToHexString(sw));

			res = new byte[nRet];
            System.arraycopy(dataout, 0, res, 0, nRet);
			logfile.printLog(TAG + "===exchangeApdu response: "+ Funs.bytesToHexString(res));
            Arrays.fill(dataout, (byte) 0);
            Arrays.fill(sw, (byte) 0);
            return res;
        }

        return null;
    }

    /**
     * 判断IC卡是否存在，如果先前没有上电，则临时打开读卡器检测后关闭
     *
     * @throws RemoteException
     */
    public boolean isCardIn() throws RemoteException {
		logfile.printLog( TAG + "===isCardIn");
        int ret;

        // With no powered session, a temporary reader is opened just for detection; the open
        // result is only logged, and detect still runs.
        if (mICReader == null || !IS_USER_POWER_UP) {

            mICReader = new IccManager();

			ret = mICReader.open(SLOT_IC, TYPE_IC, VOLT_3);
			logfile.printLog(TAG + "===open: " + ret);
        }

        ret = mICReader.detect();
		logfile.printLog(TAG + "===detect: " + ret);

        // Closes the temporary reader again, which leaves mICReader null; a powered session is
        // left untouched.
        if (mICReader == null || !IS_USER_POWER_UP) {
            powerDown(SLOT_IC);
        }

        // Only the result of detect decides the answer: 0 means a card is present.
        return ret == 0 ? true : false;
    }

    public boolean isPSAMCardExists(byte cardSlot) throws RemoteException {

        logfile.printLog(TAG + "===isPSAMCardExists, cardSlot: " + cardSlot);

        if (1 != cardSlot && 2 != cardSlot) {
            return false;
        }

        // If this slot is not the one currently powered, presence is tested by a full power-up and
        // power-down, and a positive ATR length means a card answered. This ends with the shared
        // PSAM reader closed, including any session that was open on the other slot.
        if (mPSAMRreader == null || !IS_PSAM_POWER_UP || mPSAMSlot != cardSlot) {
            byte[] atr = new byte[256];
            int getret = powerUp(cardSlot, atr);
            powerDown(cardSlot);

            return getret > 0;
        }

        // Only reached while this slot is powered, so detect runs on the open session without
        // disturbing it.
        int ret = mPSAMRreader.detect();
		logfile.printLog(TAG + "===detect: " + ret);

        return ret == 0 ? true : false;
    }

    public boolean powerDown(byte cardSlot) throws RemoteException {
		logfile.printLog( TAG + "===powerDown, cardSlot: " + cardSlot);

        if (cardSlot == 0) {
			logfile.printLog(TAG + "===mICReader is NULL ");
            if (mICReader == null) {
                return false;
            }

            // The result of deactivate is only logged; the return value reflects close alone and
            // is true when close returns 0.
            int ret = mICReader.deactivate();
			logfile.printLog(TAG + "===deactivate: " + ret);
            ret = mICReader.close();
			logfile.printLog(TAG + "===close: " + ret);
            // The reader is dropped and the flag cleared even if close failed, so the next powerUp
            // or isCardIn builds a new IccManager.
            mICReader = null;
            IS_USER_POWER_UP = false;

            return ret != 0 ? false : true;
        } else if ((1 == cardSlot || 2 == cardSlot)
                && mPSAMRreader != null) {
            if (mPSAMRreader == null) {
				logfile.printLog(TAG + "===mPSAMRreader is NULL ");
                return false;
            }

            // Slot 1 and slot 2 both close the single shared PSAM reader, whichever slot it was
            // opened on; mPSAMSlot keeps its value, but exchangeApdu ignores it once the flag is
            // false.
            int ret = mPSAMRreader.deactivate();
			logfile.printLog(TAG + "===deactivate: " + ret);
            ret = mPSAMRreader.close();
			logfile.printLog( TAG + "===close: " + ret);
            mPSAMRreader = null;
            IS_PSAM_POWER_UP = false;

            return ret != 0 ? false : true;
        }
        return false;
    }



	/**
	 * 获取双卡配置
	 *
	 * @return 返回双卡配置
	 */
	public String getSIMConfig() {
		// The empty default is passed for an unset property, and the result is upper-cased before
		// it is logged and returned.
		String simConfig = SystemProperties
				.getSystemProperty("persist.radio.multisim.config", "")
				.toUpperCase();
		logfile.printLog(TAG + "===getSIMConfig: " + simConfig);
		return simConfig;
	}

}
