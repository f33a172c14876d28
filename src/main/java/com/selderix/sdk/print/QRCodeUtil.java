package com.selderix.sdk.print;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code bitmaps for the printer, drawn in the given two colours.
 */
public class QRCodeUtil {

    /**
     * errorCorrection is L, M, Q or H; margin is the quiet zone in modules ("0" for none). Returns
     * null for empty content or a size below 1.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrection, String margin, int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(content) || width < 1 || height < 1) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            if (!TextUtils.isEmpty(characterSet)) hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            if (!TextUtils.isEmpty(errorCorrection)) hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            if (!TextUtils.isEmpty(margin)) hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            return EncodingHandler.toBitmap(matrix, colorBlack, colorWhite);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
