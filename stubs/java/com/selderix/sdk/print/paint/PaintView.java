// Stand-in for the SDK's com.selderix.sdk.print.paint.PaintView (print preview canvas), which is
// missing from the tree and no registry serves. It draws the items onto a white bitmap of the page
// width and hands that bitmap out.
package com.selderix.sdk.print.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class PaintView extends View {

    private static final int TEXT_SIZE = 24;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintView(Context context) {
        super(context);
        paint.setTextSize(TEXT_SIZE);
    }

    public void init(int width) {
        bitmap = Bitmap.createBitmap(width, width * 4, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    /** Returns the height used. */
    public int drawText(PrintContentBean bean, int y) {
        String text = bean.getContent() == null ? "" : bean.getContent();
        float w = paint.measureText(text);
        float x = bean.getAlign() == 1 ? (bitmap.getWidth() - w) / 2 : bean.getAlign() == 2 ? bitmap.getWidth() - w : bean.getOffset();
        canvas.drawText(text, x, y + TEXT_SIZE, paint);
        return TEXT_SIZE + 4;
    }

    /** Returns the height used; a null bitmap uses none. */
    public int drawBitmap(Bitmap b, int offset, int y, int align) {
        if (b == null) return 0;
        int x = align == 1 ? (bitmap.getWidth() - b.getWidth()) / 2 : align == 2 ? bitmap.getWidth() - b.getWidth() : offset;
        canvas.drawBitmap(b, x, y, null);
        return b.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
