/*
 * Helpers that turn a string into bytes of a given charset, with GBK as the default, and that join
 * two byte arrays end to end.
 */
package com.bratemex.tcaree;

import java.io.UnsupportedEncodingException;

public class StringUtils {

    /*****************
     *
     * @param str 変換する文字列
     * @return GBKに変換しmerger用のバイト配列に
     */
    public static byte[] strTobytes(String str)
    {
        // The string is encoded as UTF-8 and decoded back before the final GBK encoding. An
        // unsupported charset is printed and turns the result into null, so callers must handle a
        // null array.
        byte[] b=null;
        try {
            b = str.getBytes("utf-8");
            String temp = new String(b, "utf-8");
            b = temp.getBytes("gbk");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            b = null;
        }
        return b;
    }
    /*************************
     *
     * @param byte_1
     * @param byte_2
     * @return merge用のバイト配列
     */

    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2){
        // The result length is the sum of both lengths; for 3 and 2 bytes it is 5, with the second
        // array starting at index 3. A null argument throws NullPointerException.
        byte[] byte_3 = new byte[byte_1.length+byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }


    /*****************
     *
     * @param str 変換する文字列
     * @param charsetName 変換先の文字コード
     * @return charsetNameに変換しmerger用のバイト配列に
     */
    public static byte[] strTobytes(String str, String charsetName)
    {
        byte[] b=null;
        try {
            b = str.getBytes("utf-8");
            String temp = new String(b, "utf-8");
            // An unknown charsetName throws UnsupportedEncodingException, which is caught so the
            // method returns null.
            b = temp.getBytes(charsetName);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            b = null;
        }
        return b;
    }
}
