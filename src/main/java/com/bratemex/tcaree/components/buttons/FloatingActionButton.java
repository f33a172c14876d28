package com.bratemex.tcaree.components.buttons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A round button with a drawable, laid over the activity content (or a given parent) at the
 * given gravity and margins. Sizes and margins are in dp.
 */
public class FloatingActionButton extends View {

    public enum ShadowPlace {
        BOTTOM, CENTER
    }

    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable drawable;
    private final boolean keepDrawableSize;
    private final int drawableMarginX, drawableMarginY;
    private final float shadowRadius;

    private FloatingActionButton(Context context, Builder b) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        drawable = b.drawable;
        keepDrawableSize = b.keepDrawableSize;
        drawableMarginX = (int) (Math.max(0, b.drawableMarginX) * dp);
        drawableMarginY = (int) (Math.max(0, b.drawableMarginY) * dp);
        buttonPaint.setColor(b.buttonColor);
        buttonPaint.setStyle(Paint.Style.FILL);
        if (b.mode == Builder.ButtonMode.ONLY_BUTTON) {
            shadowRadius = 0;
        } else {
            shadowRadius = 4 * dp;
            buttonPaint.setShadowLayer(shadowRadius, 0, b.shadowPlace == ShadowPlace.CENTER ? 0 : shadowRadius / 2, Color.argb(100, 0, 0, 0));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setClickable(true);
    }

    public void setFloatingActionButtonColor(int color) {
        buttonPaint.setColor(color);
        invalidate();
    }

    /** Shrinks the button away, then takes it out of the layout. */
    public void hideFloatingActionButton() {
        animate().scaleX(0).scaleY(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float radius = Math.min(w, h) / 2 - shadowRadius * 1.5f;
        canvas.drawCircle(w / 2, h / 2, radius, buttonPaint);

        if (drawable != null) {
            int left, top, right, bottom;
            if (keepDrawableSize) {
                left = (int) (w - drawable.getIntrinsicWidth()) / 2;
                top = (int) (h - drawable.getIntrinsicHeight()) / 2;
                right = left + drawable.getIntrinsicWidth();
                bottom = top + drawable.getIntrinsicHeight();
            } else {
                // The drawable fills the square inside the circle, less its margins.
                int inset = (int) (w / 2 - radius * 0.7f);
                left = inset + drawableMarginX;
                top = inset + drawableMarginY;
                right = (int) w - inset - drawableMarginX;
                bottom = (int) h - inset - drawableMarginY;
            }
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    public static class Builder {

        public enum ButtonMode {
            WITH_SHADOW, ONLY_BUTTON
        }

        private final Activity activity;
        private final ButtonMode mode;
        private Drawable drawable = null;
        private boolean keepDrawableSize = false;
        private int buttonColor = Color.WHITE;
        private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
        private int size = 56;
        private int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
        private int drawableMarginX = 0, drawableMarginY = 0;
        private ShadowPlace shadowPlace = ShadowPlace.BOTTOM;
        private ViewGroup parent = null;

        public Builder(Activity activity) {
            this(activity, ButtonMode.WITH_SHADOW);
        }

        public Builder(Activity activity, ButtonMode mode) {
            this.activity = activity;
            this.mode = mode;
        }

        public Builder withDrawable(Drawable drawable) {
            return withDrawable(drawable, false);
        }

        /** With keepSize the drawable is drawn centred at its own size instead of filling the button. */
        public Builder withDrawable(Drawable drawable, boolean keepSize) {
            this.drawable = drawable;
            this.keepDrawableSize = keepSize;
            return this;
        }

        public Builder withButtonColor(int color) {
            this.buttonColor = color;
            return this;
        }

        public Builder withGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder withButtonSize(int size) {
            this.size = size;
            return this;
        }

        public Builder withMargins(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }

        /** Extra space between the button edge and the drawable; a negative value adds none. */
        public Builder withDrawableMargins(int x, int y) {
            drawableMarginX = x;
            drawableMarginY = y;
            return this;
        }

        public Builder withShadowPlace(ShadowPlace shadowPlace) {
            this.shadowPlace = shadowPlace;
            return this;
        }

        public Builder withParentView(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public FloatingActionButton create() {
            float dp = activity.getResources().getDisplayMetrics().density;
            int px = (int) (size * dp);
            FloatingActionButton button = new FloatingActionButton(activity, this);
            ViewGroup target = parent != null ? parent : (ViewGroup) activity.findViewById(android.R.id.content);

            ViewGroup.MarginLayoutParams params;
            if (target instanceof RelativeLayout) {
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(px, px);
                int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK, v = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                if (h == Gravity.LEFT) rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                else if (h == Gravity.RIGHT) rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                else if (h == Gravity.CENTER_HORIZONTAL) rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if (v == Gravity.TOP) rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                else if (v == Gravity.BOTTOM) rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                else if (v == Gravity.CENTER_VERTICAL) rp.addRule(RelativeLayout.CENTER_VERTICAL);
                params = rp;
            } else if (target instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(px, px, gravity);
            } else {
                params = new ViewGroup.MarginLayoutParams(px, px);
            }
            params.setMargins((int) (marginLeft * dp), (int) (marginTop * dp), (int) (marginRight * dp), (int) (marginBottom * dp));
            target.addView(button, params);
            return button;
        }
    }
}
