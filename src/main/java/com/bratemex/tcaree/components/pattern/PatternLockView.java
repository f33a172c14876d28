/*
 * Turns touches on a 3x3 dot grid into a pattern and shows a verdict on it. Dots are 0-8
 * internally in selected, in the order touched, and Password adds one to each; the grid is the
 * largest square that fits, centred in the view. onTouchEvent fills selected and sets resultColor,
 * onDraw paints from those fields, and the shared clear runnable resets both, either a second
 * after a result or at once on a new touch or a cancel.
 */
package com.bratemex.tcaree.components.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Desen kilidi: nine dots in a 3x3 grid, numbered 1-9 row by row. Drawing through dots joins
 * them; lifting the finger hands the pattern to the CallBack, whose answer colours the drawing
 * (CODE_PASSWORD_CORRECT green, CODE_PASSWORD_ERROR red) for a second before it is cleared.
 */
public class PatternLockView extends View {

    public static final int CODE_PASSWORD_CORRECT = 1;
    public static final int CODE_PASSWORD_ERROR = 2;

    private static final long RESULT_SHOW_MS = 1000;

    /** A drawn pattern; string holds the dot numbers in drawing order, e.g. "1235". */
    public static class Password {
        public final String string;

        public Password(List<Integer> dots) {
            StringBuilder sb = new StringBuilder();
            for (int dot : dots)
                sb.append(dot + 1);
            string = sb.toString();
        }
    }

    public interface CallBack {
        /** Returns CODE_PASSWORD_CORRECT or CODE_PASSWORD_ERROR. */
        int onFinish(Password password);
    }

    private final List<Integer> selected = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBack callBack = null;
    private float touchX, touchY;
    private boolean drawing = false;
    /**
     * 0 means no result yet; onDraw then uses the blue drawing colour.
     */
    private int resultColor = 0;

    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            resultColor = 0;
            invalidate();
        }
    };

    public PatternLockView(Context context) {
        super(context);
        init();
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float cell() {
        // Side of one grid cell: a third of the view's shorter side.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        // Left margin that centres the square, plus the column's centre: in a 300x400 view cell is
        // 100, so dot 4 (column 1) sits at x 150 and, with a 50 top margin, at y 200.
        return (getWidth() - cell() * 3) / 2 + cell() * (dot % 3 + 0.5f);
    }

    private float centerY(int dot) {
        return (getHeight() - cell() * 3) / 2 + cell() * (dot / 3 + 0.5f);
    }

    /** The dot whose circle (a third of a cell wide each way) holds the point, or -1. */
    private int dotAt(float x, float y) {
        // For a 100 px cell the hit radius is 33 px, so the gaps between dots select nothing.
        for (int dot = 0; dot < 9; dot++)
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) < cell() / 3)
                return dot;
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels the pending delayed clear and wipes the last result at once.
                removeCallbacks(clear);
                clear.run();
                // No break: DOWN falls through to MOVE so the dot under the first touch is taken
                // too.
                drawing = true;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int dot = dotAt(touchX, touchY);
                // A dot joins once; passing over it again adds nothing.
                if (dot >= 0 && !selected.contains(dot))
                    selected.add(dot);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A lift without any dot calls back nothing and shows no result.
                if (selected.isEmpty())
                    return true;
                // With no callback the pattern counts as correct; any code other than
                // CODE_PASSWORD_ERROR shows green.
                int code = callBack != null ? callBack.onFinish(new Password(selected)) : CODE_PASSWORD_CORRECT;
                resultColor = code == CODE_PASSWORD_ERROR ? Color.RED : Color.GREEN;
                invalidate();
                // The verdict stays on screen for RESULT_SHOW_MS before clear runs.
                postDelayed(clear, RESULT_SHOW_MS);
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // A cancel clears at once, with no callback.
                clear.run();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = resultColor != 0 ? resultColor : 0xFF03A9F4;
        float cell = cell();
        linePaint.setColor(color);
        linePaint.setStrokeWidth(cell / 15);
        // Joins consecutive dots in drawing order.
        for (int i = 1; i < selected.size(); i++)
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), linePaint);
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            // Rubber-band line from the last dot to the finger, drawn only while the finger is
            // down.
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int dot = 0; dot < 9; dot++) {
            dotPaint.setColor(selected.contains(dot) ? color : Color.GRAY);
            // Chosen dots are drawn larger, a sixth of a cell against a tenth.
            canvas.drawCircle(centerX(dot), centerY(dot), cell / (selected.contains(dot) ? 6 : 10), dotPaint);
        }
    }
}
