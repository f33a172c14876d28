// Stand-in for Urovo's android.device.SEManager (secure element / PIN pad of the device's ROM),
// which no registry serves. It holds no keys and has no PIN entry: each request fails with -1
// (a PIN request reports that result to its listener).
package android.device;

import android.os.Bundle;
import android.os.IInputActionListener;
import android.os.RemoteException;

public class SEManager {

    public int getPinBlockEx(Bundle params, IInputActionListener listener) {
        try {
            listener.onInputChanged(-1, -1, new Bundle());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void endPinInputEvent(int result) {
    }

    public int deleteKey(int keyType, int keyIndex, byte[] sysKeyId, byte[] ins) {
        return -1;
    }

    public int genKeyHashValue(int keyType, int algorithm, byte[] dataIn, int dataInLen, byte[] resLen, byte[] resBuf) {
        return -1;
    }

    public int downloadKeyDukpt(int keyIndex, byte[] bdk, int bdkLen, byte[] ksn, int ksnLen, byte[] ipek, int ipekLen) {
        return -1;
    }

    public int calculateMACOfDUKPTExtend(int keyIndex, byte[] dataIn, int dataInLen, byte[] dataOut, int[] dataOutLen,
                                         byte[] ksnOut, int[] ksnLen) {
        return -1;
    }

    public int DukptGetKsn(int keyIndex, byte[] ksnOut) {
        return -1;
    }

    public int encryptWithPEK(int keyType, int keyIndex, byte[] dataIn, int dataInLen, byte[] dataOut, int[] dataOutLen,
                              byte[] ksnOut, int[] ksnOutLen) {
        return -1;
    }

    public int DukptEncryptDataIV(int keyType, int keyIndex, int encMode, byte[] dataIn, int dataInLen, byte[] iv, int ivLen,
                                  byte[] dataOut, int[] dataOutLen, byte[] ksnOut, int[] ksnOutLen) {
        return -1;
    }

    public int loadDukptBlob(int keySlot, byte[] buffer, int bufLen) {
        return -1;
    }

    public boolean getRSAPublicKeyModel(byte[] modulus, int[] modulusLen, int[] exponentLen) {
        return false;
    }
}
