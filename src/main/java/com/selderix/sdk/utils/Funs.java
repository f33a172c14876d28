package com.selderix.sdk.utils;

/**
 * Byte helpers used by the card and PIN pad drivers.
 */
public class Funs {

    /** Upper-case hex of the bytes; null gives "". */
    public static String bytesToHexString(byte[] data) {
        return BytesUtil.bytes2HexString(data);
    }

    /**
     * Unpacks BCD: each byte of bcd gives two ASCII hex digits, written into asc up to ascLen
     * characters. 0x12 0xAB gives "12AB".
     */
    public static void BcdToAsc(byte[] asc, byte[] bcd, int ascLen) {
        String hex = BytesUtil.bytes2HexString(bcd);
        for (int i = 0; i < ascLen && i < hex.length() && i < asc.length; i++) {
            asc[i] = (byte) hex.charAt(i);
        }
    }
}
