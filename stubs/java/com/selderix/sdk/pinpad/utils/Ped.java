// Stand-in for the SDK's com.selderix.sdk.pinpad.utils.Ped (PIN entry device / key store of the
// secure element), which is missing from the tree and no registry serves. A PED that stores no
// keys: key writes and crypto calls fail with -1.
package com.selderix.sdk.pinpad.utils;

import android.os.Bundle;

import com.selderix.file.logfile;

public class Ped {

    private static Ped instance;

    public static Ped getInstance() {
        if (instance == null) instance = new Ped();
        return instance;
    }

    public static int Selderix_PciDes(int keyType, int keyIndex, int len, byte[] dataIn, byte[] dataOut, int mode) {
        return -1;
    }

    public static int Selderix_PCIWriteMKey(int keyType, int keyIndex, int subType, int keyLen, byte[] key,
                                            byte[] checkValue, boolean encrypted, int algorithm) {
        return -1;
    }

    public int pciWriteWorkKey(int keyType, int keyIndex, int keyLen, byte[] key, int mainKeyIndex,
                               byte[] checkValue, int mode, int algorithm) {
        return -1;
    }

    public static int calcMac(int keyType, int keyIndex, int len, byte[] data, byte[] mac, int mode) {
        return -1;
    }

    public static int calcMac_SM4(int keyType, int keyIndex, int len, byte[] data, byte[] mac, int mode) {
        return -1;
    }

    public static int calcDes(int keyType, int keyIndex, int len, byte[] dataIn, byte[] dataOut, int mode, int algorithm) {
        return -1;
    }

    public static void getBundleStringLogOut(String title, Bundle bundle) {
        logfile.getBundleStringLogOut(title, bundle);
    }
}
