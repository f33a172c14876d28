package com.bratemex.tcaree.components.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Wait dialog: a ring of petals turning around, one petal in themeColor and the ones behind it
 * fading to fadeColor, with the text under it.
 */
public class ACProgressFlower extends ACProgressBaseDialog {

    private static final int PETALS = 12;
    private static final long FRAME_MS = 80;

    private final int themeColor;
    private final int fadeColor;
    private final Paint petalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step = 0;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % PETALS;
            if (view != null) {
                view.invalidate();
                view.postDelayed(this, FRAME_MS);
            }
        }
    };

    private ACProgressFlower(Builder b) {
        super(b.context, b.sizeRatio, b.text, b.textColor, b.bgColor);
        themeColor = b.themeColor;
        fadeColor = b.fadeColor;
        petalPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        view.removeCallbacks(spin);
        view.postDelayed(spin, FRAME_MS);
    }

    @Override
    public void onDetachedFromWindow() {
        if (view != null)
            view.removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawProgress(Canvas canvas, RectF area) {
        float r = area.width() / 2, cx = area.centerX(), cy = area.centerY();
        petalPaint.setStrokeWidth(r / 5);
        for (int i = 0; i < PETALS; i++) {
            // Petal i is (step - i) places behind the lit one and fades by that share.
            int behind = (step - i + PETALS) % PETALS;
            petalPaint.setColor(blend(themeColor, fadeColor, behind / (float) PETALS));
            double a = 2 * Math.PI * i / PETALS;
            float sin = (float) Math.sin(a), cos = (float) Math.cos(a);
            canvas.drawLine(cx + sin * r * 0.45f, cy - cos * r * 0.45f, cx + sin * r * 0.9f, cy - cos * r * 0.9f, petalPaint);
        }
    }

    private static int blend(int from, int to, float t) {
        return Color.argb((int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    public static class Builder {
        private final Context context;
        private float sizeRatio = 0.25f;
        private String text = null;
        private int themeColor = Color.WHITE;
        private int textColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private int bgColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder sizeRatio(float sizeRatio) {
            this.sizeRatio = sizeRatio;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        public Builder bgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
