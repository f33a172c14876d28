package com.octo.android.robodemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.List;

/**
 * Stand-in for RoboDemo (com.octo.android.robodemo), which no registry serves: marks each point
 * with a ring and writes its text below it.
 */
public class DefaultDrawViewAdapter implements DrawViewAdapter {

    private final TextPaint textPaint;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    public final Types type;
    public final List<LabeledPoint> points;

    public DefaultDrawViewAdapter(Context context, Types type, TextPaint textPaint, List<LabeledPoint> points) {
        this.type = type;
        this.textPaint = textPaint;
        this.points = points;
        radius = 30 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(radius / 6);
        ringPaint.setColor(Color.WHITE);
    }

    @Override
    public void drawPoint(Canvas canvas, LabeledPoint point) {
        canvas.drawCircle(point.x, point.y, radius, ringPaint);
        if (point.text != null)
            canvas.drawText(point.text, Math.max(0, point.x - textPaint.measureText(point.text) / 2),
                    point.y + radius * 2, textPaint);
    }
}
