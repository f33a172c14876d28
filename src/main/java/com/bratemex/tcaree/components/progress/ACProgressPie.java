package com.bratemex.tcaree.components.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Progress dialog with a pie inside a ring and the text under it. With updateType 200 the pie
 * fills by itself, `speed` pieces a second out of `pieces`, and starts over when full; with 201
 * it shows what setPiePercentage (0..1) sets.
 */
public class ACProgressPie extends ACProgressBaseDialog {

    public static final int UPDATE_TYPE_AUTO = 200;
    public static final int UPDATE_TYPE_CUSTOM = 201;

    private final int ringColor;
    private final int pieColor;
    private final int pieces;
    private final float speed;
    private final int updateType;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percentage = 0;
    private int filled = 0;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            filled = (filled + 1) % (pieces + 1);
            setPiePercentage(filled / (float) pieces);
            if (view != null)
                view.postDelayed(this, (long) (1000 / speed));
        }
    };

    private ACProgressPie(Builder b) {
        super(b.context, b.sizeRatio, b.text, b.textColor, b.bgColor);
        ringColor = b.ringColor;
        pieColor = b.pieColor;
        pieces = Math.max(1, b.pieces);
        speed = b.speed > 0 ? b.speed : 1;
        updateType = b.updateType;
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setPiePercentage(float percentage) {
        this.percentage = Math.max(0, Math.min(1, percentage));
        if (view != null)
            view.postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (updateType == UPDATE_TYPE_AUTO) {
            filled = 0;
            view.removeCallbacks(tick);
            view.postDelayed(tick, (long) (1000 / speed));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (view != null)
            view.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawProgress(Canvas canvas, RectF area) {
        float stroke = area.width() / 20;
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(ringColor);
        canvas.drawOval(area, ringPaint);

        piePaint.setColor(pieColor);
        RectF pie = new RectF(area);
        pie.inset(stroke * 2, stroke * 2);
        canvas.drawArc(pie, -90, 360 * percentage, true, piePaint);
    }

    public static class Builder {
        private final Context context;
        private float sizeRatio = 0.25f;
        private String text = null;
        private int ringColor = Color.WHITE;
        private int pieColor = Color.WHITE;
        private int textColor = Color.WHITE;
        private int bgColor = Color.BLACK;
        private int pieces = 100;
        private float speed = 10;
        private int updateType = UPDATE_TYPE_AUTO;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder sizeRatio(float sizeRatio) {
            this.sizeRatio = sizeRatio;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder ringColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder pieColor(int pieColor) {
            this.pieColor = pieColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder bgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder pieces(int pieces) {
            this.pieces = pieces;
            return this;
        }

        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder updateType(int updateType) {
            this.updateType = updateType;
            return this;
        }

        public ACProgressPie build() {
            return new ACProgressPie(this);
        }
    }
}
