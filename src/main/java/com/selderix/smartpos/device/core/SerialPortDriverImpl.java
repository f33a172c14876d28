/*
 * Presents a serial port driver that maps caller settings onto `Serial_Utils` and turns its
 * integer results into booleans or counts. `open` fixes flow control at 0 and stop bits at 1, maps
 * the parity code to a character and keeps the returned descriptor in `mFD`. `clearInputBuffer`
 * and `isBufferEmpty` return false while `mFD` is negative. `read` and `write` go straight to
 * `Serial_Utils`, which uses its own shared descriptor.
 */
package com.selderix.smartpos.device.core;

import android.text.TextUtils;
import android.util.Log;

import com.selderix.sdk.utils.Funs;
import com.selderix.sdk.utils.Serial_Utils;

public class SerialPortDriverImpl {
	private static final String TAG = SerialPortDriverImpl.class.getSimpleName();

	public static SerialPortDriverImpl mSerialPortDriverImpl = null;
	public static SerialPortDriverImpl getInstance() {
		if (mSerialPortDriverImpl == null) {
			mSerialPortDriverImpl = new SerialPortDriverImpl();
		}

		return mSerialPortDriverImpl;
	}

	private int port = -1;
	private int mFD = -1;
	private int bps = 115200;
	private int dbits = 8;
	private char par = 'N';
	private int stop = 1;
    
	public boolean open(String portPath, int bps, int parity, int dataBits) throws Exception {
		int nPar;

		Log.d(TAG, "portPath: " + portPath);
		Log.d(TAG, "init，bps：" + bps + "，par：" + parity + "，dbs：" + dataBits);

		if (TextUtils.isEmpty(portPath)) {
			return false;
		}
		// Example: parity 1 becomes 'E', which is passed on as its character code; unknown codes
		// fall back to 'N'.
		switch (parity) {
		case 0:// 无校验
			nPar = 'N';
			break;
		case 1:// 偶校验
			nPar = 'E';
			break;
		case 2:// 奇校验
			nPar = 'O';
			break;
		default:// 默认无校验
			nPar = 'N';
		}

		this.bps = bps;
		this.par = (char)nPar;
		this.dbits = dataBits;

		Serial_Utils mSerialUtils = Serial_Utils.getInstance();
		// Flow control 0 and one stop bit are always used here, whatever the caller wants.
		mFD = mSerialUtils.openSerial(portPath, bps, 0, dataBits, 1, nPar);
		Log.d(TAG, "nativeOpen：" + mFD);

		// A negative descriptor, including the -1 returned when the port cannot be read and
		// written, reports failure.
		if (mFD < 0) {
			return false;
		}

		return true;
	}

	public boolean close() throws Exception {
		Log.d(TAG, "：close");
	
		Serial_Utils mSerialUtils = Serial_Utils.getInstance();
		// The native result is only logged; this method returns true and clears `mFD` either way.
		int nClose = mSerialUtils.close();
		Log.d(TAG, "===close：" + nClose);
		mFD = -1;
		return true;

	}

	public boolean clearInputBuffer() throws Exception {
		Log.d(TAG, "===clearInputBuffer()");
		if (mFD < 0) {
			return false;
		}

		Serial_Utils mSerialUtils = Serial_Utils.getInstance();
		int nFlush = mSerialUtils.flush();
		Log.d(TAG, "===nativeFlush：" + nFlush);
		// Only a result of exactly 0 counts as success.
		if (nFlush != 0) {
			return false;
		}

		return true;
	}

	public boolean isBufferEmpty(boolean arg0) throws Exception {
		Log.d(TAG, "：isBufferEmpty，arg0：" + arg0);
		if (mFD < 0) {
			return false;
		}

		Serial_Utils mSerialUtils = Serial_Utils.getInstance();
		// True selects queue 1 and false queue 0. Any result above zero reports not empty; zero or
		// below reports empty.
		int nIsEmpty = mSerialUtils.isEmpty(arg0 ? 1 : 0);
		Log.d(TAG, "：nativeIsEmpty：" + nIsEmpty);
		if (nIsEmpty > 0) {
			return false;
		}

		return true;
	}

	public int read(byte[] buff, int timeOut) throws Exception {
		
		if (buff == null || buff.length <= 0) {
			Log.d(TAG, "：read===buffer is null");
			return -1;
		}
		Log.d(TAG, "：read===buff in===length：" + buff.length + "，value：" + Funs.bytesToHexString(buff) + "，timeOut：" + timeOut);
		Serial_Utils mSerialUtils = Serial_Utils.getInstance();
		// The whole buffer length is requested. `timeOut` is in milliseconds and is rounded up to
		// whole seconds further down.
		int nRead = mSerialUtils.readSerial(buff, buff.length, timeOut);
		Log.d(TAG, "：nativeRecv：" + nRead);
		Log.d(TAG, "：read===buffer out===length：" + buff.length + "，value：" + Funs.bytesToHexString(buff));
		if (nRead < 0) {
			return -1;
		}
		
		return nRead;
	}

	public int write(byte[] data, int timeOut) throws Exception {
		Log.d(TAG, "：write===data：" + Funs.bytesToHexString(data) + "，timeOut：" + timeOut);
		if (data != null && data.length > 0) {
			Log.d(TAG, "write length: " + data.length);
			Serial_Utils mSerialUtils = Serial_Utils.getInstance();
			int nSend = mSerialUtils.writeSerial(data, data.length);
			Log.d(TAG, "nativeSend：" + nSend);
			if (nSend < 0) {
				return -1;
			} else {
				// On success the full data length is returned, not the count from the native
				// write.
				return data.length;
			}
		}
		return -1;
	}

	// native serial bindings, not used by the methods above
	private native int nativeOpen(String port, int bps, char par, int dbits, int dp);

	private native int nativeClose(int sfd);

	private native int nativeSetport(int sfd, int bps, char par, int dbits, int stop);

	private native int nativeRecv(int sfd, byte[] buff, int timeout);

	private native int nativeSend(int sfd, byte[] buff);

	private native int nativeFlush(int sfd);

	private native int nativeIsEmpty(int sfd, int tcio);
}
