/*
 * Wraps a single native serial object and a single shared descriptor `fd` behind static methods.
 * `openSerial` must run first: it creates the native object, closes any earlier descriptor and
 * stores the new one in `fd`. The read, write, flush, empty-check and close calls all act on that
 * same `fd`. Every method catches exceptions and returns its starting value of -1 in that case.
 * Before the first `openSerial`, `mSerial` is null, so the other calls fall into their catch
 * blocks and return -1.
 */
package com.selderix.sdk.utils;

import android.util.Log;

import com.android.device.serial;
import com.selderix.file.logfile;

import java.io.File;

public class Serial_Utils {
	private static final String TAG = "SerialUtils";
	/**
	 * Created lazily by `openSerial`; every other method calls through it without a null check.
	 */
	private static serial mSerial = null;
	public static String PORT_PATH = "/dev/ttyMSM1";
    public static int bps = 115200;
    /**
     * Shared by every method; -1 means no port is open, and `close` and a reopen both reset it to
     * -1.
     */
    static int fd = -1;
    private static Serial_Utils mSerialUtils = null;
	public static Serial_Utils getInstance() {
		if (mSerialUtils == null) {
			mSerialUtils = new Serial_Utils();
		}

		return mSerialUtils;
	}

    public static int openSerial(String PORT_PATH, int bps, int flow_ctrl, int databits, int stopbits, int parity){
        if (mSerial == null)
            mSerial = new serial();
		
		Log.e(TAG, "PORT_PATH: " + PORT_PATH + ", bps: " + bps + ", flow_ctrl: " + flow_ctrl + ", databits: " + databits + ", stopbits: " 
				+ stopbits + ", parity: " + parity);
        try {
            File portFile = new File(PORT_PATH);
			if (mSerial != null) {
                // Closes the previous descriptor before the new open, so a second `openSerial`
                // replaces the old port instead of leaving it open.
                mSerial.close(Serial_Utils.fd);
                fd = -1;
            }
            // If the device node is not both readable and writable, the open is skipped and -1 is
            // returned.
            if (portFile.canRead() && portFile.canWrite()) {
                fd = mSerial.open(PORT_PATH, bps, flow_ctrl, databits, stopbits, parity);
            }
			Log.e(TAG, "openSerialPort: fd = " + fd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fd;
    }

    //serial read and write functions
    public static int writeSerial(byte[] writeSerialByte, int length) {
        int rec = -1;
        try {
			logfile.printLog("SerialUtils===writeSerial: start");
            // `length` is passed through unchanged, so it should not exceed the array size.
            rec = mSerial.write(fd, writeSerialByte, length);
			logfile.printLog("SerialUtils===writeSerial: write ret = " +  rec);
        } catch (Exception e) {
            e.printStackTrace();
			logfile.printLog("SerialUtils===Exception: " + e.getMessage());
        }
        return rec;
    }

    public static int readSerial(byte[] readBuff, int readlen, int timeout) {
        int RecBufLen = -1;
		try {
			logfile.printLog("SerialUtils===readSerial: start");
			// milliseconds rounded up to whole seconds
			int timeoutSec = timeout / 1000;
			timeoutSec = (timeout % 1000 != 0) ? timeoutSec + 1 : timeoutSec;
			// The native read takes whole seconds, so 1500 ms becomes 2 s and 1000 ms stays 1 s.
			RecBufLen = mSerial.read(fd, readBuff, readlen, timeoutSec);
			logfile.printLog("SerialUtils===readSerial: read len = " + RecBufLen + ", read rbuf = " + BytesUtil.bytes2HexString(readBuff));
		} catch (Exception e) {
			e.printStackTrace();
			logfile.printLog("SerialUtils===Exception: " + e.getMessage());
		}
        return RecBufLen;
    }

    public static int flush() {
        int rec = -1;
		try {
			rec = mSerial.flush(fd);
			logfile.printLog("SerialUtils===flush: " +  rec);
		} catch (Exception ce) {
			ce.printStackTrace();
		}
        return rec;
    }

    public static int isEmpty(int queue) {
        int rec = -1;
		try {
			// `queue` selects which queue to test; `SerialPortDriverImpl` passes 1 or 0 here.
			rec = mSerial.isEmpty(fd, queue);
			logfile.printLog("SerialUtils===isEmpty: " +  rec);
		} catch (Exception ce) {
			ce.printStackTrace();
		}

		return rec;
    }

    public static int close() {
		int rec = -1;
		try {
			rec = mSerial.close(fd);
			// Reached only if the native close does not throw; after an exception `fd` keeps its
			// old value.
			fd = -1;
			logfile.printLog("SerialUtils===close: " + rec);
		} catch (Exception ce) {
			ce.printStackTrace();
		}
        return rec;
    }
}
