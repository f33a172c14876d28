// Stand-in for the SDK's com.selderix.sdk.print.paint.PrintContentBean (one item of a print
// preview), which is missing from the tree and no registry serves. printType: 0 text, 1 QR code,
// 2 barcode, 3 image; align: 0 left, 1 centre, 2 right.
package com.selderix.sdk.print.paint;

import android.graphics.Bitmap;

public class PrintContentBean {
    private int printType, align, offset, widght, height;
    private String content;
    private Bitmap bitmap;

    public int getPrintType() { return printType; }
    public void setPrintType(int printType) { this.printType = printType; }
    public int getAlign() { return align; }
    public void setAlign(int align) { this.align = align; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public int getWidght() { return widght; }
    public void setWidght(int widght) { this.widght = widght; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
