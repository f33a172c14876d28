package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the XPrinter SDK (net.posprinter), which no registry serves: ESC/POS commands for
 * 80 mm receipt printers.
 */
public class DataForSendToPrinterPos80 {

    /** ESC @ */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /** LF */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /** GS V m n */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }

    /**
     * ESC a (alignment) then GS v 0 m with the bitmap scaled to width dots; a pixel darker than
     * the middle grey prints.
     */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType bmpType,
                                        BitmapToByteData.AlignType alignType, int width) {
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[3 + 8 + bytesPerRow * height];
        data[0] = 0x1B;
        data[1] = 0x61;
        data[2] = (byte) alignType.ordinal();
        data[3] = 0x1D;
        data[4] = 0x76;
        data[5] = 0x30;
        data[6] = (byte) m;
        data[7] = (byte) (bytesPerRow & 0xFF);
        data[8] = (byte) (bytesPerRow >> 8);
        data[9] = (byte) (height & 0xFF);
        data[10] = (byte) (height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = bmp.getPixel(x, y);
                int grey = (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
                if (Color.alpha(c) > 127 && grey < 128)
                    data[11 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return data;
    }
}
