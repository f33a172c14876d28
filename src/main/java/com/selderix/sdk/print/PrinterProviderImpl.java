/*
 * Lays out receipt content on a 384-dot-wide page held by a PrinterManager: wrapped text in one,
 * two or three columns, barcodes, QR codes and images. It then prints the page and turns the
 * printer's return codes into its own status values. Every add method draws at the shared y cursor
 * currentYPoint and moves it down by what it drew, so content stacks in call order. initPrint must
 * run first, because each add method returns without drawing while no manager exists; startPrint
 * prints and clears the page, resets the cursor and stores the mapped status that getStatus
 * reports, and close releases the printer. Text widths are measured with Paint objects from
 * getPaint, whose typeface cache is shared with checkFontFileExist, and drawPrintBitmap renders a
 * preview of the same content kinds onto a PaintView.
 */
package com.selderix.sdk.print;

import android.content.Context;
import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.selderix.file.logfile;
import com.selderix.sdk.print.paint.PaintView;
import com.selderix.sdk.print.paint.PrintContentBean;

import java.io.File;
import java.util.List;

/**
 * Holds one page layout at a time: the y cursor, the page-setup flag, the trailing-feed flag and
 * the cached status all live in instance fields, so building two receipts on one instance at once
 * would mix their content on one page.
 */
@SuppressWarnings({"deprecation"})
public class PrinterProviderImpl {

    // First font tried when a caller names none or names a missing file; checkFontFileExist falls
    // back from here to fontName_default_2 and then to the bare name "simsun".
    public static String fontName_default = "/system/fonts/simsun.ttc";
    public static String fontName_default_2 = "/system/printer-fonts/simsun.ttc";
    // Single shared instance handed out by getInstance; it is created on the first call with that
    // call's Context, and later Context arguments are ignored.
    public static PrinterProviderImpl mPrinterProvider;

    public static final String TAG = PrinterProviderImpl.class.getSimpleName();

    // Text sizes in pixels chosen by the "font" or style value: 0 gives 16, 1 gives 24 and 2 gives
    // 32. Any other value keeps 24, and a nonzero "fontSize" in a Bundle overrides the result.
    public static final int DEF_FONT_SIZE = 24;
    public static final int DEF_FONT_SIZE_SMALL = 16;
    public static final int DEF_FONT_SIZE_BIG = 32;
    // Printable width in dots, equal to BIT_WIDTH and to WIDTH times 8 (48 × 8 = 384). Every wrap
    // test, column split and alignment offset below derives from it, e.g. two columns of 192 and
    // three of 128.
    public static final int MAX_PAGEWIDTH = 384;


    private static final int MEG_CMD_STARTPRINT = 1;
    private static final int MEG_CMD_STARTPRINT_CACHE = 2;

    private Context mContext;

    private Paint mPaint;
    // True once setupPage(MAX_PAGEWIDTH, -1) has run for the current page; the add methods call
    // setupPage themselves while it is false, and close clears it.
    private boolean initPage = false;
    // Set only by feedLine(0) or feedLine(-1) and reset to 0 by startPrint; when it is 0,
    // startPrint appends three blank lines before printing, and when it is -1 it skips them.
    private int feedLine = 0;
    // Shared y cursor in dots: each add method draws at this height and moves it down by the drawn
    // height plus spacing; startPrint and close put it back to 0.
    int currentYPoint = 0;// 当前的y位置
    private PrinterManager mPrinter;
    private int mFontsize = DEF_FONT_SIZE;
    // Last mapped status: 0 after close, and 247 from the start of startPrint until the print
    // result is mapped, which also makes getStatus return it without querying the printer.
    private int mStatus = 0;

    // Path and typeface last built by getPaint; a repeated path reuses the typeface, and
    // checkFontFileExist skips its file checks for this path.
    private String mFontNameLast = "";
    private Typeface mTypefaceLast = null;

    // Instances made directly have their own page state, separate from the one getInstance shares.
    public PrinterProviderImpl(Context context) {
        this.mContext = context;
    }

    // Returns the existing instance on every call after the first, whatever Context is passed.
    public static PrinterProviderImpl getInstance(Context context) {
        if (mPrinterProvider == null) {
            mPrinterProvider = new PrinterProviderImpl(context);
        }
        return mPrinterProvider;
    }

    // Starts a new page: creates the PrinterManager on first use, opens it, sets a 384-dot page
    // and puts the cursor back at the top. It must precede the add methods, which return early
    // while mPrinter is null.
    public void initPrint() {
        logfile.printLog(TAG + "===initPrint");
        if (mPrinter == null) {
            mPrinter = new PrinterManager();
        }

        mPrinter.open();
        mPrinter.setupPage(MAX_PAGEWIDTH, -1);
        currentYPoint = 0;
        initPage = true;
    }

    // Clears the page setup and content, then closes and drops the manager, so later add calls
    // return early until initPrint runs again. The cursor and page flag are reset even when no
    // printer was open, and the result is always 0.
    public int close() {
        if (mPrinter != null) {
            mPrinter.setupPage(-1, -1);
            mPrinter.clearPage();
            mPrinter.close();
            mPrinter = null;
            mStatus = 0;
        }

        currentYPoint = 0;
        initPage = false;

        return 0;
    }

    // Reports printer state in this class's own code set, or -1 when no printer is open. While
    // mStatus holds 247 the cached value is returned without a query. Otherwise raw codes map 0→0,
    // -1→240, -2→243, -3→225, -4→247, -256→251 and -257→242, and anything else passes through.
    // startPrint uses the same table, so both must change together.
    public int getStatus() {
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return -1;
        }
        // 247 表示正在打印，此时不再查询打印机
        if (mStatus != 247) {
            int status = mPrinter.getStatus();
            if (status == 0) {
                mStatus = 0;
            } else if (status == -1) {
                mStatus = 240;
            } else if (status == -2) {
                mStatus = 243;
            } else if (status == -3) {
                mStatus = 225;
            } else if (status == -4) {
                mStatus = 247;
            } else if (status == -256) {
                mStatus = 251;
            } else if (status == -257) {
                mStatus = 242;
            } else {
                mStatus = status;
            }
        }
        return mStatus;
    }

    // Draws text wrapped to the full page width at the cursor. Bundle keys are font (size class),
    // align (0 left, 1 centre, 2 right), fontName, fontBold, lineHeight (gap after each line,
    // default 5) and fontSize (a nonzero value overrides the size class). A null text draws
    // nothing; a null Bundle uses all defaults.
    public void addText(Bundle textConfig, String text) {
        logfile.getBundleStringLogOut(TAG + "===addText", textConfig);
        logfile.printLog(TAG + "===addText, text:" + text);
        String path = "";
        int fontType = 1;
        int align = 0;
        boolean isFontBold = false;
        int lineHeight = 5;
        int fontSize = 0;
        int bold = 0;
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return;
        }

        if (text == null) {
            return;
        }

        if (!initPage) {
            mPrinter.setupPage(MAX_PAGEWIDTH, -1);
            initPage = true;
        }

        // At the very top of a page, text starts 5 dots down; an empty string still applies this
        // shift but draws nothing, because the loop below never runs.
        if (currentYPoint == 0) {
            currentYPoint += 5;
        }
        if (textConfig != null) {
            fontType = textConfig.getInt("font", 1);
            align = textConfig.getInt("align", 0);
            path = textConfig.getString("fontName", fontName_default);
            isFontBold = textConfig.getBoolean("fontBold", false);
            lineHeight = textConfig.getInt("lineHeight", 5);
        }
        // Resolves the font to an existing file or the fallback chain before measuring, so
        // measuring and drawing use the same path.
        path = checkFontFileExist(path);

        fontSize = DEF_FONT_SIZE;
        if (fontType == 0) {
            fontSize = DEF_FONT_SIZE_SMALL;
        } else if (fontType == 1) {
            fontSize = DEF_FONT_SIZE;
        } else if (fontType == 2) {
            fontSize = DEF_FONT_SIZE_BIG;
        }
        if (textConfig != null) {
            if (textConfig.containsKey("fontSize")) {
                int size = textConfig.getInt("fontSize", 0);// 自定义字体大小
                if (size != 0) {
                    fontSize = size;
                }
            }
        }
        if (isFontBold) {
            bold = 1;
        }
        // Greedy wrap: the buffer grows one character at a time and is flushed as a line as soon
        // as adding the next character would pass 384 dots. If every character is 24 dots wide, 15
        // characters give 360+24=384, which is not over the limit, while 16 give 384+24=408, which
        // is, so each line holds 16 characters.
        StringBuffer textBuffer = new StringBuffer();
        // One Paint serves the whole string, so measuring uses the same font file, size and bold
        // setting that drawTextEx receives.
        Paint paint = getPaint(fontSize, isFontBold, false, path);
        for (int i = 0; i < text.length(); i++) {
            textBuffer.append(text.charAt(i));
            // The whole buffer is re-measured on each step rather than summing single-character
            // widths, so the width matches the text as drawn in this font.
            float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
            String lastStr = "";
            // On the last character there is no next one, so lastWidth stays 0 and the test
            // reduces to whether the buffer alone exceeds the page.
            if (i < text.length() - 1) {
                lastStr = String.valueOf(text.charAt(i + 1)); // 取下个字符
            }
            float lastWidth = 0;
            if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                lastWidth = paint.measureText(lastStr);
            }
            // Full lines are drawn at x=0 whatever the alignment; only the final segment is
            // aligned. The cursor moves by the height drawTextEx returns plus lineHeight.
            if (lastWidth + width > MAX_PAGEWIDTH) {
                int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                        currentYPoint, MAX_PAGEWIDTH, -1, path, fontSize, 0,
                        bold, 1);
                currentYPoint += h;
                currentYPoint += lineHeight;
                textBuffer.setLength(0);
            } else if (i == text.length() - 1) {
                if (TextUtils.isEmpty(textBuffer.toString())) {
                    return;
                }
                int h = 0;
                int offset = 0;
                if (1 == align) {
                    offset = (int) ((MAX_PAGEWIDTH - width) / 2);
                } else if (2 == align) {
                    offset = (int) (MAX_PAGEWIDTH - width);
                }
                h = mPrinter.drawTextEx(textBuffer.toString(), offset,
                        currentYPoint, MAX_PAGEWIDTH, -1, path, fontSize, 0,
                        bold, 1);
                currentYPoint += h;
                currentYPoint += lineHeight;
            }
        }
    }

    /**
     * 左右两栏，各占页面宽度的一半
     */
    public void addTextLeft_Right(String left, String right, int style,
                                  boolean isBold) {
        // Uses the same greedy wrap as addText, but per column. The left text wraps inside 192
        // dots at x=0, and the right text wraps inside 192 dots with its own y. Size comes from
        // style (0→16, 1→24, 2→32, else 24), the font is always the resolved default, and the line
        // gap is a fixed 5 dots.
        logfile.printLog(TAG + "===addTextLeft_Right, textLeft:" + left + ", textRight:" + right);
        if (mPrinter == null) {
            return;
        }

        if (!initPage) {
            mPrinter.setupPage(MAX_PAGEWIDTH, -1);
            initPage = true;
        }

        // startY tracks the right column and lineY the left; both begin at the shared cursor, so
        // the two columns print side by side.
        int startY = currentYPoint;
        int lineY = currentYPoint;
        int fontSize = 24;
        if (style == 0) {
            fontSize = 16;
        } else if (style == 1) {
            fontSize = 24;
        } else if (style == 2) {
            fontSize = 32;
        }
        String path = checkFontFileExist(fontName_default);
        StringBuffer textBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(left)) {
            Paint paint = getPaint(fontSize, isBold, false, path);
            for (int i = 0; i < left.length(); i++) {
                textBuffer.append(left.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < left.length() - 1) {
                    lastStr = String.valueOf(left.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                if (lastWidth + width > MAX_PAGEWIDTH / 2) {
                    int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                            lineY, MAX_PAGEWIDTH / 2, -1, path, fontSize, 0,
                            isBold ? 1 : 0, 1);
                    lineY += h;
                    lineY += 5;
                    textBuffer.setLength(0);
                } else if (i == left.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                            lineY, MAX_PAGEWIDTH / 2, -1, path, fontSize, 0,
                            isBold ? 1 : 0, 1);
                    lineY += h;
                    lineY += 5;
                }
            }
        }
        textBuffer.setLength(0);
        if (!TextUtils.isEmpty(right)) {
            Paint paint = getPaint(fontSize, isBold, false, path);
            for (int i = 0; i < right.length(); i++) {
                textBuffer.append(right.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < right.length() - 1) {
                    lastStr = String.valueOf(right.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                // Wrapped right-column lines start at x=192, the column's left edge.
                if (lastWidth + width > MAX_PAGEWIDTH / 2) {
                    int h = mPrinter.drawTextEx(textBuffer.toString(),
                            MAX_PAGEWIDTH / 2, startY, MAX_PAGEWIDTH / 2, -1,
                            path, fontSize, 0, isBold ? 1 : 0, 1);
                    startY += h;
                    startY += 5;
                    textBuffer.setLength(0);
                } else if (i == right.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    int h = mPrinter.drawTextEx(textBuffer.toString(),
                            (int) (MAX_PAGEWIDTH - width) - 5, startY,
                            MAX_PAGEWIDTH / 2, -1, path, fontSize, 0,
                            isBold ? 1 : 0, 1);
                    startY += h;
                    startY += 5;
                }
            }
        }
        // The cursor moves below whichever column ended lower; a two-line left text beside a
        // one-line right text leaves it under the second left line.
        if (lineY > startY) {
            currentYPoint = lineY;
        } else {
            currentYPoint = startY;
        }
    }

    /**
     * 左右两栏，各占页面宽度的一半，格式由 Bundle 指定
     */
    public void addTextLeft_Right(Bundle textConfig, String left, String right) {
        // Reads font, fontName, fontBold, lineHeight and fontSize from the Bundle as addText does,
        // but not align. It then lays out the same two half-width columns, using lineHeight in
        // place of the fixed 5-dot gap.
        logfile.getBundleStringLogOut(TAG + "===addTextLeft_Right", textConfig);
        logfile.printLog(TAG + "===addTextLeft_Right, textLeft:" + left + ", textRight:" + right);
        int startY = 0;
        int leftY = 0;
        String path = "";
        int style = 1;
        boolean isBold = false;
        int lineHeight = 5;
        int bold = 0;
        if (mPrinter == null) {
            return;
        }

        if (!initPage) {
            mPrinter.setupPage(MAX_PAGEWIDTH, -1);
            initPage = true;
        }

        if (textConfig != null) {
            style = textConfig.getInt("font", 1);
            path = textConfig.getString("fontName", fontName_default);
            isBold = textConfig.getBoolean("fontBold", false);
            lineHeight = textConfig.getInt("lineHeight", 5);
        }
        path = checkFontFileExist(path);

        int fontSize = 0;

        fontSize = DEF_FONT_SIZE;
        if (style == 0) {
            fontSize = DEF_FONT_SIZE_SMALL;
        } else if (style == 1) {
            fontSize = DEF_FONT_SIZE;
        } else if (style == 2) {
            fontSize = DEF_FONT_SIZE_BIG;
        }
        if (textConfig != null) {
            if (textConfig.containsKey("fontSize")) {
                int size = textConfig.getInt("fontSize", 0);// 自定义字体大小
                if (size != 0) {
                    fontSize = size;
                }
            }
        }
        if (isBold) {
            bold = 1;
        }

        // Both column cursors start from the shared cursor; unlike addText, there is no 5-dot
        // shift at the top of the page.
        leftY = currentYPoint;
        startY = currentYPoint;
        StringBuffer textBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(left)) {
            Paint paint = getPaint(fontSize, isBold, false, path);
            for (int i = 0; i < left.length(); i++) {
                textBuffer.append(left.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < left.length() - 1) {
                    lastStr = String.valueOf(left.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                if (lastWidth + width > MAX_PAGEWIDTH / 2) {
                    int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                            leftY, MAX_PAGEWIDTH / 2, -1, path, fontSize, 0,
                            bold, 1);
                    leftY += h;
                    leftY += lineHeight;
                    textBuffer.setLength(0);
                } else if (i == left.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                            leftY, MAX_PAGEWIDTH / 2, -1, path, fontSize, 0,
                            bold, 1);
                    leftY += h;
                    leftY += lineHeight;
                }
            }
        }
        textBuffer.setLength(0);
        if (!TextUtils.isEmpty(right)) {
            Paint paint = getPaint(fontSize, isBold, false, path);
            for (int i = 0; i < right.length(); i++) {
                textBuffer.append(right.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < right.length() - 1) {
                    lastStr = String.valueOf(right.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                if (lastWidth + width > MAX_PAGEWIDTH / 2) {
                    int h = mPrinter.drawTextEx(textBuffer.toString(),
                            MAX_PAGEWIDTH / 2, startY, MAX_PAGEWIDTH / 2, -1,
                            path, fontSize, 0, bold, 1);
                    startY += h;
                    startY += lineHeight;
                    textBuffer.setLength(0);
                } else if (i == right.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    int h = mPrinter.drawTextEx(textBuffer.toString(),
                            (int) (MAX_PAGEWIDTH - width) - 5, startY,
                            MAX_PAGEWIDTH / 2, -1, path, fontSize, 0, bold, 1);
                    startY += h;
                    startY += lineHeight;
                }
            }
        }

        // The lower of the two column ends becomes the new cursor.
        if (leftY > startY) {
            currentYPoint = leftY;
        } else {
            currentYPoint = startY;
        }
    }

    /**
     * 三等份
     */
    public void addTextLeft_Center_Right(String left, String center,
                                         String right, int style, boolean isBold) {
        // Three columns of 128 dots each are wrapped independently with a fixed 5-dot gap. The
        // left column sits at x=0, wrapped centre lines at x=130 and wrapped right lines at x=260.
        // Style maps to 16, 24 or 32 as in the two-column version.
        logfile.printLog(TAG + "===addTextLeft_Center_Right, textLeft:" + left
                + ", textCenter:" + center + ", textRight:" + right
                + ", font:" + style + ", fontBold:" + isBold);
        if (mPrinter == null) {
            return;
        }

        if (!initPage) {
            mPrinter.setupPage(MAX_PAGEWIDTH, -1);
            initPage = true;
        }
        // startY, leftY and centerY are the right, left and centre column cursors.
        int startY = currentYPoint;
        int leftY = currentYPoint;
        int centerY = currentYPoint;

        int fontSize = 24;
        if (style == 0) {
            fontSize = 16;
        } else if (style == 1) {
            fontSize = 24;
        } else if (style == 2) {
            fontSize = 32;
        }
        String path = checkFontFileExist(fontName_default);
        StringBuffer textBuffer = new StringBuffer();

        if (!TextUtils.isEmpty(left)) {
            Paint paint = getPaint(fontSize, isBold, false, path);
            for (int i = 0; i < left.length(); i++) {
                textBuffer.append(left.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < left.length() - 1) {
                    lastStr = String.valueOf(left.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                // Each third wraps at 128 dots, i.e. 384/3.
                if (lastWidth + width > MAX_PAGEWIDTH / 3) {
                    int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                            leftY, MAX_PAGEWIDTH / 3, -1, path, fontSize, 0,
                            isBold ? 1 : 0, 1);
                    leftY += h;
                    leftY += 5;
                    textBuffer.setLength(0);
                } else if (i == left.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                            leftY, MAX_PAGEWIDTH / 3, -1, path, fontSize, 0,
                            isBold ? 1 : 0, 1);
                    leftY += h;
                    leftY += 5;
                }
            }
        }
        textBuffer.setLength(0);
        if (!TextUtils.isEmpty(center)) {
            Paint paint = getPaint(fontSize, isBold, false, path);
            for (int i = 0; i < center.length(); i++) {
                textBuffer.append(center.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < center.length() - 1) {
                    lastStr = String.valueOf(center.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                if (lastWidth + width > MAX_PAGEWIDTH / 3) {
                    int h = mPrinter.drawTextEx(textBuffer.toString(),
                            MAX_PAGEWIDTH / 3 + 2, centerY, MAX_PAGEWIDTH / 3,
                            -1, path, fontSize, 0, isBold ? 1 : 0, 1);
                    centerY += h;
                    centerY += 5;
                    textBuffer.setLength(0);
                } else if (i == center.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    // The final centre segment is centred on the full 384-dot width. A segment 60
                    // dots wide gets (384-60)/2=162. The cast happens before the division, so
                    // 384-61.5 becomes 322 and then 161.
                    int offset = (int) (MAX_PAGEWIDTH - width) / 2;
                    int h = mPrinter.drawTextEx(textBuffer.toString(), offset,
                            centerY, MAX_PAGEWIDTH / 3, -1, path, fontSize, 0,
                            isBold ? 1 : 0, 1);
                    centerY += h;
                    centerY += 5;
                }
            }
        }
        textBuffer.setLength(0);
        if (!TextUtils.isEmpty(right)) {
            // The right column measures and draws with fontName_default directly, not with the
            // resolved path the other two columns use.
            Paint paint = getPaint(fontSize, isBold, false, fontName_default);
            for (int i = 0; i < right.length(); i++) {
                textBuffer.append(right.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < right.length() - 1) {
                    lastStr = String.valueOf(right.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                if (lastWidth + width > MAX_PAGEWIDTH / 3) {
                    int h = mPrinter
                            .drawTextEx(textBuffer.toString(),
                                    MAX_PAGEWIDTH / 3 * 2 + 4, startY,
                                    MAX_PAGEWIDTH / 3, -1, fontName_default,
                                    fontSize, 0, isBold ? 1 : 0, 1);
                    startY += h;
                    startY += 5;
                    textBuffer.setLength(0);
                } else if (i == right.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    // The final right segment ends 5 dots from the right edge, so a 90-dot segment
                    // sits at x=289.
                    int h = mPrinter.drawTextEx(textBuffer.toString(),
                            (int) (MAX_PAGEWIDTH - width) - 5, startY,
                            MAX_PAGEWIDTH / 3, -1, fontName_default, fontSize,
                            0, isBold ? 1 : 0, 1);
                    startY += h;
                    startY += 5;
                }
            }
        }

        // The cursor becomes the largest of the three column ends.
        currentYPoint = leftY;
        if (leftY < centerY) {
            currentYPoint = centerY;
        }
        if (currentYPoint < startY) {
            currentYPoint = startY;
        }
    }

    /**
     * 三等份，格式由 Bundle 指定
     */
    public void addTextLeft_Center_Right(Bundle textConfig, String left,
                                         String center, String right) {
        // Takes its settings from the Bundle as addText does, except align, and uses lineHeight as
        // the gap after each line. Column positions match the style-based version.
        logfile.getBundleStringLogOut(TAG + "===addTextLeft_Center_Right", textConfig);
        logfile.printLog(TAG + "===addTextLeft_Center_Right, textLeft:" + left + ", textCenter:" + center
                + ", textRight:" + right);
        int startY = 0;
        int leftY = 0;
        int centerY = 0;
        String path = "";
        int fontType = 1;
        boolean isFontBold = false;
        int lineHeight = 5;
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return;
        }

        if (!initPage) {
            mPrinter.setupPage(MAX_PAGEWIDTH, -1);
            initPage = true;
        }
        startY = currentYPoint;
        leftY = currentYPoint;
        centerY = currentYPoint;
        if (textConfig != null) {
            fontType = textConfig.getInt("font", 1);
            path = textConfig.getString("fontName", fontName_default);
            isFontBold = textConfig.getBoolean("fontBold", false);
            lineHeight = textConfig.getInt("lineHeight", 5);
        }
        path = checkFontFileExist(path);
        int fontSize = DEF_FONT_SIZE;
        if (fontType == 0) {
            fontSize = DEF_FONT_SIZE_SMALL;
        } else if (fontType == 1) {
            fontSize = DEF_FONT_SIZE;
        } else if (fontType == 2) {
            fontSize = DEF_FONT_SIZE_BIG;
        }
        if (textConfig != null) {
            if (textConfig.containsKey("fontSize")) {
                int size = textConfig.getInt("fontSize", 0);// 自定义字体大小
                if (size != 0) {
                    fontSize = size;
                }
            }
        }
        int bold = 0;
        if (isFontBold) {
            bold = 1;
        }
        StringBuffer textBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(left)) {
            Paint paint = getPaint(fontSize, isFontBold, false, path);

            for (int i = 0; i < left.length(); i++) {
                textBuffer.append(left.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < left.length() - 1) {
                    lastStr = String.valueOf(left.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                if (lastWidth + width > MAX_PAGEWIDTH / 3) {
                    int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                            leftY, MAX_PAGEWIDTH / 3, -1, path, fontSize, 0,
                            bold, 1);
                    leftY += h;
                    leftY += lineHeight;
                    textBuffer.setLength(0);
                } else if (i == left.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    int h = mPrinter.drawTextEx(textBuffer.toString(), 0,
                            leftY, MAX_PAGEWIDTH / 3, -1, path, fontSize, 0,
                            bold, 1);
                    leftY += h;
                    leftY += lineHeight;
                }
            }
        }
        textBuffer.setLength(0);
        if (!TextUtils.isEmpty(center)) {
            Paint paint = getPaint(fontSize, isFontBold, false, path);

            for (int i = 0; i < center.length(); i++) {
                textBuffer.append(center.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < center.length() - 1) {
                    lastStr = String.valueOf(center.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                if (lastWidth + width > MAX_PAGEWIDTH / 3) {
                    int h = mPrinter.drawTextEx(textBuffer.toString(),
                            MAX_PAGEWIDTH / 3 + 2, centerY, MAX_PAGEWIDTH / 3,
                            -1, path, fontSize, 0, bold, 1);
                    centerY += h;
                    centerY += lineHeight;
                    textBuffer.setLength(0);
                } else if (i == center.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    int offset = (int) (MAX_PAGEWIDTH - width) / 2;
                    int h = mPrinter.drawTextEx(textBuffer.toString(), offset,
                            centerY, MAX_PAGEWIDTH / 3, -1, path, fontSize, 0,
                            bold, 1);
                    centerY += h;
                    centerY += lineHeight;
                }
            }
        }
        textBuffer.setLength(0);
        if (!TextUtils.isEmpty(right)) {
            // As in the style-based version, the right column uses fontName_default whatever
            // fontName the Bundle gives.
            Paint paint = getPaint(fontSize, isFontBold, false, fontName_default);

            for (int i = 0; i < right.length(); i++) {
                textBuffer.append(right.charAt(i));
                float width = paint.measureText(textBuffer.toString());// 截取的子串宽度
                String lastStr = "";
                if (i < right.length() - 1) {
                    lastStr = String.valueOf(right.charAt(i + 1)); // 取下个字符
                }
                float lastWidth = 0;
                if (!TextUtils.isEmpty(lastStr)) {// 下个字符的长度加上子串长度是不是大于页面长度
                    lastWidth = paint.measureText(lastStr);
                }
                if (lastWidth + width > MAX_PAGEWIDTH / 3) {
                    int h = mPrinter
                            .drawTextEx(textBuffer.toString(),
                                    MAX_PAGEWIDTH / 3 * 2 + 4, startY,
                                    MAX_PAGEWIDTH / 3, -1, fontName_default,
                                    fontSize, 0, bold, 1);
                    startY += h;
                    startY += lineHeight;
                    textBuffer.setLength(0);
                } else if (i == right.length() - 1) {
                    if (TextUtils.isEmpty(textBuffer.toString())) {
                        return;
                    }
                    int h = mPrinter.drawTextEx(textBuffer.toString(),
                            (int) (MAX_PAGEWIDTH - width) - 5, startY,
                            MAX_PAGEWIDTH / 3, -1, fontName_default, fontSize,
                            0, bold, 1);
                    startY += h;
                    startY += lineHeight;
                }
            }
        }

        // The new cursor is the lowest of the three column ends.
        currentYPoint = leftY;
        if (leftY < centerY) {
            currentYPoint = centerY;
        }
        if (currentYPoint < startY) {
            currentYPoint = startY;
        }
    }

    // Adds blank lines by drawing a single space with default settings line times. Each advances
    // the cursor by the drawn height plus 5, and by 5 more at the top of a page. Only 0 and -1 are
    // stored: feedLine(-1) makes the next startPrint skip its three trailing blank lines, and
    // positive counts leave that setting alone.
    public void feedLine(int line) {
        for (int i = 0; i < line; i++) {
            addText(null, " ");
        }
        if (line == -1 || line == 0) {
            feedLine = line;
        }
    }

    // Draws the bitmap with its left edge at x dots via appendImage; no spacing is added above or
    // below.
    public void addBitmap(Bitmap bitmap, int x) {
        appendImage(x, bitmap);
    }

    // Builds a barcode image and draws it through appendBitmap. Bundle keys are width (default
    // 300), height (default 100), barcode_type as a serializable BarcodeFormat (CODE_128 when
    // absent) and align. Empty text draws nothing.
    public void addBarCode(Bundle textConfig, String barcode) {
        logfile.printLog(TAG + "===addBarCode, barcode: " + barcode);
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return;
        }

        if (TextUtils.isEmpty(barcode)) {
            logfile.printLog(TAG + "===barcode is NULL");
            return;
        }

        if (!initPage) {
            mPrinter.setupPage(MAX_PAGEWIDTH, -1);
            initPage = true;
        }
        int width = textConfig.getInt("width", 300);
        int height = textConfig.getInt("height", 100);
        BarcodeFormat barcode_type = (BarcodeFormat) textConfig.getSerializable("barcode_type");
        if (barcode_type == null) barcode_type = BarcodeFormat.CODE_128;
        int qrWidth = 0;
        qrWidth = height;
        // The generated barcode is cropped, stretched and cropped again. First 3 columns are cut
        // from the left, then the rest is scaled to width+8 by height, then 4 more columns are
        // cut, leaving width+4 dots. With the defaults, 300 becomes 308 and then 304 wide by 100
        // tall.
        Bitmap qrBitmap = EncodingHandler.creatBarcode(barcode, 1, qrWidth, false, 1, barcode_type);
        Bitmap bitmap1 = Bitmap.createBitmap(qrBitmap, 3, 0, qrBitmap.getWidth() - 3, qrBitmap.getHeight(), null, false);//裁掉左边3像素
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap1, width + 3 + 5, qrWidth, true);
        Bitmap bitmap3 = Bitmap.createBitmap(bitmap2, 4, 0, bitmap2.getWidth() - 4, bitmap2.getHeight(), null, false);//裁掉左边4像素
        // getInt("align") yields 0, i.e. left, when the key is missing.
        appendBitmap(bitmap3, textConfig.getInt("align"));
    }

    /**
     * @param bitmap
     * @param position 位置 0：靠左 1：居中 2：靠右
     */
    public int appendBitmap(Bitmap bitmap, int position) {
        // Draws a bitmap 10 dots below the cursor. Only when drawBitmap returns 0 does the cursor
        // move past the bitmap plus another 10. The x position is 0 for left, 384-width for right
        // and (384-width)/2 for centre; a bitmap at least 384 wide goes to x=0, and a 304-wide
        // bitmap centred lands at x=40. A position other than 0, 1 or 2 draws nothing and returns
        // -1, after the first 10-dot step is already applied.
        logfile.printLog(TAG + "===appendBitmap, alignment: " + position);
        int ret = -1;
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return ret;
        }

        if (bitmap == null) {
            logfile.printLog(TAG + "===bitmap is NULL");
            return ret;
        }
        currentYPoint += 10;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        if (position == 0) {
            ret = mPrinter.drawBitmap(bitmap, 0, currentYPoint);
        } else if (position == 2) {
            int x = 0;
            if (bmpWidth < MAX_PAGEWIDTH) {
                x = MAX_PAGEWIDTH - bmpWidth;
            }
            ret = mPrinter.drawBitmap(bitmap, x, currentYPoint);
        } else if (position == 1) {
            int x = 0;
            if (bmpWidth < MAX_PAGEWIDTH) {
                x = (MAX_PAGEWIDTH - bmpWidth) / 2;
            }
            ret = mPrinter.drawBitmap(bitmap, x, currentYPoint);
        }
        if (ret == 0) {
            currentYPoint += bmpHeight;
            currentYPoint += 10;
        }
        logfile.printLog(TAG + "===appendBitmap currentYPoint=" + currentYPoint);
        return ret;
    }

    // Decodes the bytes with BitmapFactory, draws the result with its left edge at the Bundle's
    // offset (0 when absent or when the Bundle is null), then recycles it. Empty or undecodable
    // data draws nothing.
    public void addImage(Bundle textConfig, byte[] parameters) {
        logfile.printLog(TAG + "===addImage");
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return;
        }

        if (parameters == null) {
            logfile.printLog(TAG + "===imageData is NULL");
            return;
        }

        logfile.getBundleStringLogOut(TAG + "===addImage", textConfig);

        int align = 0;
        int width = 0;
        int height = 0;
        int offset = 0;
        if (textConfig != null) {
            align = textConfig.getInt("align", 0);
            width = textConfig.getInt("width", 300);
            height = textConfig.getInt("height", 100);
            offset = textConfig.getInt("offset");
        }

        if (parameters != null && parameters.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(parameters, 0,
                    parameters.length);
            if (bitmap != null) {
                appendImage(offset, bitmap);
                bitmap.recycle();
            }
        }
    }

    // Shared drawing step for addBitmap, addImage and addQrCode. It sets up the page if needed,
    // draws at x=position on the cursor, and only when drawBitmap returns 0 moves the cursor by
    // the bitmap height, with no extra gap.
    private int appendImage(int position, Bitmap bitmap) {
        int ret = -1;
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return ret;
        }

        if (bitmap == null) {
            logfile.printLog(TAG + "===bitmap is NULL");
            return ret;
        }

        if (!initPage) {
            mPrinter.setupPage(MAX_PAGEWIDTH, -1);
            initPage = true;
        }

        int calHeight = bitmap.getHeight();
        int calWidth = bitmap.getWidth();

        int x = position;
        ret = mPrinter.drawBitmap(bitmap, x, currentYPoint);
        if (ret == 0) {
            currentYPoint += calHeight;
        }
        return ret;
    }

    // Converts the bitmap to packed 1-bit rows and draws them at x=0 on the cursor. If the manager
    // lacks drawBitmapEx, it falls back to drawBitmap with the original bitmap. On success the
    // cursor moves by the bitmap height plus 20. Unlike the other add paths, it does not set up
    // the page itself.
    public int appendImage(Bitmap bitmap) throws RemoteException {
        logfile.printLog(TAG + "=== appendImage Status: " + mStatus);
        int ret = -1;
        if (mPrinter == null || bitmap == null) {
            return ret;
        }
        int height = bitmap.getHeight();
        byte[] image = generateBitmapArrayGSV_MSB(bitmap, 0, 0);
        if (image == null) {
            Log.e(TAG, "error generateBitmapArrayGSV_MSB bitmap byte ");
            return -1;
        }
        // With no padding each row is WIDTH = 48 bytes, so dividing the buffer length by 48 gives
        // back the bitmap height, e.g. 4800 bytes → 100 rows.
        int bmpHeight = image.length / WIDTH;
        Log.d(TAG, height + " generateBitmapArrayGSV_MSB bitmap " + bmpHeight);

        // 旧固件没有 drawBitmapEx 时退回 drawBitmap
        try {
            // BIT_WIDTH (384) is passed as the row width in dots and the packed row count as the
            // height.
            ret = mPrinter.drawBitmapEx(image, 0, currentYPoint, BIT_WIDTH, bmpHeight);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            ret = mPrinter.drawBitmap(bitmap, 0, currentYPoint);
        }
        if (ret == 0) {
            currentYPoint += height;
            currentYPoint += 20;

        }
        logfile.printLog(TAG + "===appendImage currentYPoint=" + currentYPoint);
        return ret;
    }

    // 每行字节数
    private int WIDTH = 48;
    // 每行点数
    private int BIT_WIDTH = 384;

    // Packs the bitmap into rows of WIDTH bytes, one bit per dot, with the most significant bit
    // leftmost. The width argument shifts every pixel right by that many dots, and pading adds
    // that many blank rows on top.
    private byte[] generateBitmapArrayGSV_MSB(Bitmap bm, int width, int pading) {
        // The buffer starts all zero, so only dark pixels need setting and padding rows stay
        // blank.
        byte[] bmpBuffer = new byte[WIDTH
                * (bm.getHeight() + pading)];
        for (int y = 0; y < bm.getHeight(); y++) {
            for (int x = 0; x < bm.getWidth(); x++) {
                // Columns from 384 dots onward (after the shift) are cut off because each row
                // holds only 48 bytes; a 500-wide bitmap keeps its left 384 columns.
                if (x + width >= BIT_WIDTH) {
                    break;
                }
                int pixelColor = bm.getPixel(x, y);
                int pixelAlpha = Color.alpha(pixelColor);
                int pixelRed = Color.red(pixelColor);
                int pixelGreen = Color.green(pixelColor);
                int pixelBlue = Color.blue(pixelColor);
                float luminance = (float) (pixelRed * 0.2999
                        + pixelGreen * 0.5870 + pixelBlue * 0.1140);
                // A pixel becomes a dot when any colour channel or the weighted luminance is below
                // 128. Pure red (255,0,0) prints because green is 0, while light grey
                // (200,200,200) does not.
                if (pixelRed < 128 || pixelGreen < 128 || pixelBlue < 128
                        || luminance < 128) {
                    // Bit position: pixel x=10 with no shift falls in byte 10/8=1 and bit 10-8=2,
                    // giving mask 0x80>>2=0x20 in byte 1 of its row.
                    int offset = x + width;
                    int depth = offset / 8;
                    int index = (y + pading) * WIDTH + depth;
                    // 字节内高位在前
                    offset = offset - (8 * depth);
                    offset = 0x80 >> offset;
                    bmpBuffer[index] |= offset;
                }
            }
        }
        return bmpBuffer;
    }

    // Draws a square QR code expectedHeight dots on a side (default 100) via appendImage. A size
    // of 384 or more is clamped to 384 and any given offset is reset to 0, leaving placement to
    // align. Any exception while building or drawing is printed and swallowed.
    public void addQrCode(Bundle qrConfig, String text) {
        logfile.printLog(TAG + "===addQrCode, qrCode: " + text);
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            logfile.printLog(TAG + text);
            return;
        }
        int expectedHeight = 100;
        int align = 0;
        int offset = 0;
        if (qrConfig != null) {
            offset = qrConfig.getInt("offset", 0);
            expectedHeight = qrConfig.getInt("expectedHeight", 100);//长宽都是这个值
            align = qrConfig.getInt("align", 0);
        }
        if (expectedHeight >= MAX_PAGEWIDTH) {
            offset = 0;
            expectedHeight = MAX_PAGEWIDTH;
        }
        try {
            if (text != null && text.length() != 0) {
                Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(text, expectedHeight, expectedHeight, "UTF-8",
                        "L", "0", Color.BLACK, Color.WHITE);
                // A positive offset is used as x directly; otherwise align picks it from the
                // generated bitmap's width: 0 gives 0, 1 gives (384-w)/2-8 and 2 gives 384-w. For
                // w=100 centred that is 142-8=134.
                if (offset <= 0) {
                    if (align == 0) {
                        offset = 0;
                    } else if (align == 1) {
                        offset = (MAX_PAGEWIDTH - qrBitmap.getWidth()) / 2 - 8;
                    } else if (align == 2) {
                        offset = MAX_PAGEWIDTH - qrBitmap.getWidth();
                    } else {
                        offset = 0;
                    }
                }
                if (qrBitmap != null) {
                    appendImage(offset, qrBitmap);
                    qrBitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param gray 灰度，限制在 -6 到 6 之间
     */
    public void setGray(int gray) {
        // Clamps the level into -6..6 before passing it on, so 9 is sent as 6 and -10 as -6;
        // nothing happens when no printer is open.
        logfile.printLog(TAG + "===setGray, grayLevel: " + gray);
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return;
        }
        if (gray < -6) {
            gray = -6;
        }
        if (gray > 6) {
            gray = 6;
        }
        mPrinter.setGrayLevel(gray);
    }

    // Prints the page built so far and returns the result as a mapped status. It sets 247 first,
    // so getStatus answers from cache during printing. Unless feedLine(-1) was called, three
    // newline lines are added at the bottom. After printPage(0) the page is cleared, the status is
    // polled, and then the cursor and feedLine return to 0.
    public int startPrint() {
        logfile.printLog(TAG + "===startPrint");
        if (mPrinter == null) {
            logfile.printLog(TAG + "===mPrinter is NULL");
            return -1;
        }
        mStatus = 247;
        if (currentYPoint >= 0) {
            if (feedLine == 0) {
                // Each newline draw, in the default font at size 24, advances the cursor by its
                // returned height, leaving blank space at the end of the page.
                currentYPoint += mPrinter.drawTextEx("\n", 0, currentYPoint, MAX_PAGEWIDTH, -1, fontName_default, 24, 0, 0, 0);
                currentYPoint += mPrinter.drawTextEx("\n", 0, currentYPoint, MAX_PAGEWIDTH, -1, fontName_default, 24, 0, 0, 0);
                currentYPoint += mPrinter.drawTextEx("\n", 0, currentYPoint, MAX_PAGEWIDTH, -1, fontName_default, 24, 0, 0, 0);
            }
            int status = mPrinter.getStatus();
            logfile.printLog(TAG + "===doInPrint.getStatus() status1:" + status);
            // printPage's return value is kept and used only when the polled status ends at 0.
            int ret = mPrinter.printPage(0);
            logfile.printLog(TAG + "===printPage: " + ret);
            feedLine = 0;
            initPage = true;
            mPrinter.setupPage(-1, -1);
            mPrinter.clearPage();
            status = mPrinter.getStatus();
            logfile.printLog(TAG + "===doInPrint.getStatus() status2 = " + status);
            // Polls repeatedly, with no pause, until the status is no longer -4; the calling
            // thread waits here for the whole print.
            while (status == -4) {
                status = mPrinter.getStatus();
                if (status != -4)
                    break;
            }
            currentYPoint = 0;
            logfile.printLog(TAG + "===doInPrint.getStatus() status3 = " + status);
            // A nonzero final status is mapped and wins. When the printer reports 0, printPage's
            // own return value is mapped instead, so a clean poll still surfaces a failed
            // printPage. The table matches getStatus.
            if (status != 0) {
                if (status == -1) {
                    mStatus = 240;
                } else if (status == -2) {
                    mStatus = 243;
                } else if (status == -3) {
                    mStatus = 225;
                } else if (status == -4) {
                    mStatus = 247;
                } else if (status == -256) {
                    mStatus = 251;
                } else if (status == -257) {
                    mStatus = 242;
                } else {
                    mStatus = status;
                }
            } else {
                mStatus = 0;
                if (ret == -1) {
                    mStatus = 240;
                } else if (ret == -2) {
                    mStatus = 243;
                } else if (ret == -3) {
                    mStatus = 225;
                } else if (ret == -4) {
                    mStatus = 247;
                } else if (ret == -256) {
                    mStatus = 251;
                } else if (ret == -257) {
                    mStatus = 242;
                } else {
                    mStatus = ret;
                }
            }
            return mStatus;
        } else {
            // When the cursor is negative nothing is printed; the result is 247 if a print is
            // marked as running, and -1 otherwise.
            if (mStatus == 247) {
                return mStatus;
            }
        }
        return -1;
    }

    // Builds a fresh anti-aliased black Paint used to measure text widths. The typeface is reused
    // when path matches the last one built. Otherwise it is loaded from the file if the file
    // exists, and the platform default is used when it does not or when loading throws.
    private Paint getPaint(int fontSize, boolean fontBold, boolean fontStrike,
                           String path) {
        logfile.printLog(TAG + "===getPaint, fontName: " + path + ", mFontNameLast: " + mFontNameLast);
        Paint paint = new Paint();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        Typeface typeface = null;
        try {
            if (TextUtils.equals(mFontNameLast, path) && mTypefaceLast != null) {
                typeface = mTypefaceLast;
            } else {
                File file = null;
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
                if (file != null && file.exists()) {
                    typeface = Typeface.create(Typeface.createFromFile(path), Typeface.NORMAL);
                } else {
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        // The cache is overwritten on every call, even after a failed load, so that path then maps
        // to the default typeface. Alternating between two fonts reloads each from file every
        // time.
        mTypefaceLast = typeface;
        mFontNameLast = path;
        paint.setTypeface(typeface);
        paint.setFakeBoldText(fontBold);
        paint.setUnderlineText(false);
        paint.setStrikeThruText(false);
        paint.setTextSize(fontSize);
        paint.setFakeBoldText(fontBold);
        return paint;
    }

    // Returns the font path to use; an empty path means fontName_default, and a path equal to the
    // one getPaint last loaded is returned unchecked. Otherwise each of the given path,
    // fontName_default and fontName_default_2 is used if its file exists. The bare name "simsun"
    // comes last and is also returned if a check throws. For example, a missing custom file with
    // only the second system font present returns fontName_default_2.
    public String checkFontFileExist(String path) {
        logfile.printLog(TAG + "===checkFontFileExist, fontName: " + path + ", mFontNameLast: " + mFontNameLast);
        String fontPath = path;
        if (TextUtils.isEmpty(path)) {
            fontPath = fontName_default;
        }
        if (TextUtils.equals(fontPath, mFontNameLast)) {
            logfile.printLog(TAG + "===checkFontFileExist 2: " + fontPath);
            return fontPath;
        }
        try {
            File fontFile = new File(fontPath);
            if (!fontFile.exists()) {
                fontPath = fontName_default;
                fontFile = new File(fontPath);
                if (!fontFile.exists()) {
                    fontPath = fontName_default_2;
                    fontFile = new File(fontPath);
                    if (!fontFile.exists()) {
                        fontPath = "simsun";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fontPath = "simsun";
        }
        logfile.printLog(TAG + "===checkFontFileExist 2: " + fontPath);
        return fontPath;
    }

    /**
     * 打印预览
     *
     * @param list
     * @param view
     * @param width
     * @return
     */
    public Bitmap drawPrintBitmap(List<PrintContentBean> list, PaintView view, int width) {
        // Renders a preview of the content list onto view at the given width and returns its
        // bitmap; a null or empty list gives null. Drawing starts 30 pixels down, and each item's
        // returned height moves the running y. Null entries are skipped and unknown types are
        // drawn as text.
        if (list == null || list.size() == 0) {
            return null;
        }
        view.init(width);
        int currentY = 30;
        for (int i = 0; i < list.size(); i++) {
            PrintContentBean contentBean = list.get(i);
            if (contentBean != null) {
                int align = contentBean.getAlign();
                // 类型：0 文本，1 二维码，2 条码，3 图片；对齐 3、4 为多栏文本，不推进 y
                switch (contentBean.getPrintType()) {
                    case 0:
                        if (align == 3 ||
                                align == 4) {
                            view.drawText(contentBean, currentY);
                        } else {
                            currentY += view.drawText(contentBean, currentY);
                        }
                        break;
                    case 1:
                        // QR and barcode items are generated from the item's content, width and
                        // height by the two helpers below, then placed by offset and align.
                        Bitmap qrcode = getQRCodeBitmap(contentBean.getContent(), contentBean.getWidght(), contentBean.getHeight());
                        currentY += view.drawBitmap(qrcode, contentBean.getOffset(), currentY, align);
                        break;
                    case 2:
                        Bitmap barcode = getBarCodeBitmap(contentBean.getContent(), contentBean.getWidght(), contentBean.getHeight());
                        currentY += view.drawBitmap(barcode, contentBean.getOffset(), currentY, align);
                        break;
                    case 3:
                        currentY += view.drawBitmap(contentBean.getBitmap(), contentBean.getOffset(), currentY, align);
                        break;
                    default:
                        if (align == 3 ||
                                align == 4) {
                            view.drawText(contentBean, currentY);
                        } else {
                            currentY += view.drawText(contentBean, currentY);
                        }
                        break;
                }
            }
        }
        return view.getBitmap();
    }

    /**
     * @return 生成二维码
     */
    public Bitmap getQRCodeBitmap(String content, int width, int height) {
        // Makes a square QR bitmap whose side is height capped at 384, so 500 gives 384. Null or
        // empty content, or any exception from the generator, yields null.
        int qrWidth = 0;
        qrWidth = (height > PrinterProviderImpl.MAX_PAGEWIDTH ? PrinterProviderImpl.MAX_PAGEWIDTH : height);
        Bitmap qrBitmap = null;
        try {
            if (content != null && content.length() != 0) {
                qrBitmap = EncodingHandler.createQRImage(content, qrWidth,
                        qrWidth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qrBitmap;
    }

    /**
     * @return 生成条码
     */
    public Bitmap getBarCodeBitmap(String content, int width, int height) {
        // Builds a CODE_128 bitmap with the same crop, stretch and crop steps as addBarCode.
        // Height is capped at 384 and the final width is width+4, so width 200 and height 500 give
        // a 204×384 image. The result is null on empty content or any exception.
        int qrWidth = 0;
        qrWidth = (height > PrinterProviderImpl.MAX_PAGEWIDTH ? PrinterProviderImpl.MAX_PAGEWIDTH : height);
        Bitmap barcodeBitmap = null;
        try {
            if (content != null && content.length() != 0) {
                barcodeBitmap = EncodingHandler.creatBarcode(content, 1, qrWidth, false, 1, BarcodeFormat.CODE_128);
                Bitmap bitmap1 = Bitmap.createBitmap(barcodeBitmap, 3, 0, barcodeBitmap.getWidth() - 3, barcodeBitmap.getHeight(), null, false);//裁掉左边3像素
                Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap1, width + 3 + 5, qrWidth, true);
                Bitmap bitmap3 = Bitmap.createBitmap(bitmap2, 4, 0, bitmap2.getWidth() - 4, bitmap2.getHeight(), null, false);//裁掉左边4像素
                return bitmap3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
