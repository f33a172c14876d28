/*
 * Base class for printers that holds the owning activity and an optional event listener. It also
 * offers two helpers: one decodes a line starting with "IMAGE " into a bitmap, and one reduces a
 * bitmap to pure black and white. Subclasses implement print, and may override onDestroy and
 * onActivityResult, which do nothing here.
 */
package com.bratemex.tcaree.printers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bratemex.tcaree.pdf.IPDFTemplate;
import com.bratemex.tcaree.utils.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public abstract class basePrinter {

    protected final String TAG = getClass().getSimpleName().toString();
    private BaseActivity _activity;
    /**
     * Package-visible so subclasses can send BeforePrinting and AfterPrinting through it; while it
     * is null, no notifications are sent.
     */
    PrinterEventListener _listener = null;

    public basePrinter(BaseActivity activity) {
        this._activity = activity;
    }

    protected BaseActivity getActivity() {
        return _activity;
    }

    /**
     * Returns null for any line without the six-character prefix "IMAGE ". Otherwise the rest of
     * the line, with a trailing line break removed by chomp, is decoded as Base64.
     */
    protected Bitmap getBitmapFromImageLine(String currentLine) {
        if (currentLine.startsWith("IMAGE ")) {
            return IPDFTemplate.ConvertBase64ToBitmap(StringUtils.chomp(currentLine.substring(6)));
        }
        return null;
    }

    /**
     * The result is two-level, not grey. The mean red value over all pixels is the threshold:
     * pixels at or above it become white and the rest black. Example: red values 10, 200 and 90
     * give a mean of 300 / 3 = 100, so the pixels become black, white, black.
     */
    protected Bitmap convertToGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        int total;
        int[] pixels = new int[width * height];
        bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);
        total = pixels.length;
        long sum = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int temp = Color.red(pixels[i * width + j]);
                sum += temp;
            }
        }
        sum /= total;

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int color = (Color.red(pixels[i * width + j]) >= sum) ? 255 : 0;
                // Opaque alpha with the same value in the red, green and blue channels.
                int pix = 0xff000000 | color << 16 | color << 8 | color;
                pixels[i * width + j] = pix;
            }
        }
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bmpGrayscale.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmpGrayscale;
    }

    public abstract void print();

    public void setPrinterEventListener(PrinterEventListener listener) {
        _listener = listener;
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
