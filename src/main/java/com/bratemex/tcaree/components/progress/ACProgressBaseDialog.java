package com.bratemex.tcaree.components.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

/**
 * Common part of the progress dialogs: a square, rounded panel of sizeRatio times the shorter
 * screen side, with the animation above and the text below.
 */
abstract class ACProgressBaseDialog extends Dialog {

    protected final float sizeRatio;
    protected final int textColor;
    protected final int bgColor;
    protected String text;
    protected ProgressView view;

    ACProgressBaseDialog(Context context, float sizeRatio, String text, int textColor, int bgColor) {
        super(context);
        this.sizeRatio = sizeRatio;
        this.text = text;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int size = (int) (Math.min(dm.widthPixels, dm.heightPixels) * sizeRatio);
        view = new ProgressView(getContext());
        setContentView(view);
        getWindow().setLayout(size, size);
    }

    public void setText(String text) {
        this.text = text;
        if (view != null)
            view.postInvalidate();
    }

    /** Draws the animation into the given square (the panel's upper part). */
    protected abstract void drawProgress(Canvas canvas, RectF area);

    protected class ProgressView extends View {
        private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ProgressView(Context context) {
            super(context);
            bgPaint.setColor(bgColor);
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            canvas.drawRoundRect(new RectF(0, 0, w, h), w / 10, h / 10, bgPaint);

            String[] lines = (text == null || text.isEmpty()) ? new String[0] : text.split("\n");
            textPaint.setTextSize(h / 12);
            float lineHeight = textPaint.getTextSize() * 1.2f;
            float textTop = h - lines.length * lineHeight - h / 12;

            float side = Math.min(w, textTop) * 0.7f;
            float cx = w / 2, cy = (lines.length == 0 ? h : textTop) / 2;
            drawProgress(canvas, new RectF(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2));

            for (int i = 0; i < lines.length; i++)
                canvas.drawText(lines[i], w / 2, textTop + (i + 1) * lineHeight, textPaint);
        }
    }
}
