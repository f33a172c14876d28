package com.bratemex.tcaree.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC for short texts shared with the server side as hex, e.g. the referral code and the NFC
 * tag text "company~cariKodu". Texts are padded with zero bytes to whole blocks, so a decrypted
 * text is read back with trim().
 */
public class MCrypt {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Key and IV are the two halves of the SHA-256 of the application package name.
     */
    static Cipher getCipher(int mode, String transformation) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("com.bratemex.tcaree".getBytes(UTF8));
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }

    public byte[] encrypt(String text) throws Exception {
        if (text == null || text.length() == 0)
            throw new Exception("Empty string");
        byte[] data = text.getBytes(UTF8);
        // Rounded up to a whole block; an exact multiple of 16 gets no extra block.
        return getCipher(Cipher.ENCRYPT_MODE, "AES/CBC/NoPadding").doFinal(Arrays.copyOf(data, (data.length + 15) / 16 * 16));
    }

    public byte[] decrypt(String hexCode) throws Exception {
        if (hexCode == null || hexCode.length() == 0)
            throw new Exception("Empty string");
        return getCipher(Cipher.DECRYPT_MODE, "AES/CBC/NoPadding").doFinal(hexToBytes(hexCode));
    }

    public static String bytesToHex(byte[] data) {
        if (data == null)
            return null;
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data)
            sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /**
     * Null or shorter than two characters gives null; an odd last character is dropped.
     */
    public static byte[] hexToBytes(String str) {
        if (str == null || str.length() < 2)
            return null;
        byte[] buffer = new byte[str.length() / 2];
        for (int i = 0; i < buffer.length; i++)
            buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
        return buffer;
    }
}
