package com.ikimuhendis.ldrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ldrawer library (com.ikimuhendis.ldrawer), which no registry serves.
 * Three bars (menu icon) that turn into a back arrow as the progress goes from 0 to 1; the
 * arrow points left unless isLayoutRtl says otherwise.
 */
public class DrawerArrowDrawable extends Drawable {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress = 0;

    public DrawerArrowDrawable(Context context) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * dp);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public boolean isLayoutRtl() {
        return getLayoutDirection() == android.util.LayoutDirection.RTL;
    }

    public void setColor(int colorRes) {
        paint.setColor(context.getResources().getColor(colorRes));
        invalidateSelf();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width() * 0.7f, cx = b.exactCenterX(), cy = b.exactCenterY();
        float gap = b.height() * 0.25f;
        canvas.save();
        if (isLayoutRtl())
            canvas.scale(-1, 1, cx, cy);
        // The middle bar shortens a little; the outer bars swing to meet at its left end.
        float left = cx - w / 2, right = cx + w / 2;
        canvas.drawLine(left + progress * w * 0.05f, cy, right - progress * w * 0.1f, cy, paint);
        float tipY = gap * (1 - progress);
        float endX = right - progress * w * 0.45f;
        float endY = gap - progress * gap * 0.55f;
        canvas.drawLine(left, cy - tipY, endX, cy - endY, paint);
        canvas.drawLine(left, cy + tipY, endX, cy + endY, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
