// Stand-in for Urovo's android.device.PrinterManager (the thermal printer of the device's ROM),
// which no registry serves. A printer that is always ready: it lays out the page and "prints" it
// by dropping it; the printed texts are kept for a run to read.
package android.device;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class PrinterManager {

    private static final List<String> printedTexts = new ArrayList<>();
    private final StringBuilder page = new StringBuilder();

    public void open() {
    }

    public void close() {
    }

    public int setupPage(int width, int height) {
        return 0;
    }

    public int clearPage() {
        page.setLength(0);
        return 0;
    }

    /** 0 ready; the device's codes are -1 no paper, -2 overheated, -3 low voltage, -4 busy. */
    public int getStatus() {
        return 0;
    }

    public void setGrayLevel(int level) {
    }

    /** Returns the height used: one line of fontSize for each text line. */
    public int drawTextEx(String text, int x, int y, int width, int height, String fontName, int fontSize,
                          int rotate, int style, int format) {
        page.append(text);
        int lines = 1;
        for (int i = 0; i < text.length() - 1; i++) {
            if (text.charAt(i) == '\n') lines++;
        }
        return lines * fontSize;
    }

    public int drawBitmap(Bitmap bitmap, int x, int y) {
        return bitmap == null ? -1 : 0;
    }

    public int drawBitmapEx(byte[] image, int x, int y, int width, int height) {
        return image == null ? -1 : 0;
    }

    public int printPage(int rotate) {
        printedTexts.add(page.toString());
        return 0;
    }

    public static List<String> getPrintedTexts() {
        return printedTexts;
    }
}
