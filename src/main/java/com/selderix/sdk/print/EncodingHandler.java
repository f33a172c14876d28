package com.selderix.sdk.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Barcode and QR code bitmaps (black on white) for PrinterProviderImpl.
 */
public class EncodingHandler {

    /** A square-ish QR code of the given size, UTF-8, with a one-module quiet zone. */
    public static Bitmap createQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return toBitmap(encode(content, BarcodeFormat.QR_CODE, width, height, hints), Color.BLACK, Color.WHITE);
    }

    /** Contents the format cannot carry throw IllegalArgumentException. */
    private static BitMatrix encode(String content, BarcodeFormat format, int w, int h, Map<EncodeHintType, Object> hints) {
        try {
            return new MultiFormatWriter().encode(content, format, w, h, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A linear barcode at least desiredWidth wide (the code's own width when that is larger) and
     * desiredHeight high, with margin modules of quiet zone. displayCode adds the content as text
     * under the bars.
     */
    public static Bitmap creatBarcode(String content, int desiredWidth, int desiredHeight, boolean displayCode,
                                      int margin, BarcodeFormat format) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, margin);
        Bitmap bars = toBitmap(encode(content, format, desiredWidth, desiredHeight, hints), Color.BLACK, Color.WHITE);
        if (!displayCode) {
            return bars;
        }
        int textSize = 24;
        Bitmap result = Bitmap.createBitmap(bars.getWidth(), bars.getHeight() + textSize + 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(content, bars.getWidth() / 2f, bars.getHeight() + textSize, paint);
        return result;
    }

    static Bitmap toBitmap(BitMatrix matrix, int colorBlack, int colorWhite) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
