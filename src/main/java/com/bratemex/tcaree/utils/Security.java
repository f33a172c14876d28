package com.bratemex.tcaree.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;

import javax.crypto.Cipher;

/**
 * Encoding of the login passwords kept in the login table. The same password always gives the same
 * text, because login compares the stored value with the encoded input. The Base64 text holds no
 * quote, so it can stand in the SQL of the upgrade scripts.
 */
public class Security {

    private static final String TAG = "Security";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Null stays null; a failure gives "".
     */
    public static String encrypt(String input) {
        if (input == null)
            return null;
        try {
            byte[] crypted = MCrypt.getCipher(Cipher.ENCRYPT_MODE, TRANSFORMATION).doFinal(input.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(crypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encrypt: " + e.getMessage());
            return "";
        }
    }

    /**
     * Null stays null; text that is not an encoded password gives "".
     */
    public static String decrypt(String input) {
        if (input == null)
            return null;
        try {
            byte[] output = MCrypt.getCipher(Cipher.DECRYPT_MODE, TRANSFORMATION).doFinal(Base64.decode(input, Base64.NO_WRAP));
            return new String(output, Charset.forName("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "decrypt: " + e.getMessage());
            return "";
        }
    }
}
