/*
 * Renders a font icon as a Drawable by drawing a string with a shared typeface. The builder
 * collects the resource id, dp size and colour; the constructor turns the size into pixels, which
 * becomes both the intrinsic size and the first bounds. draw sizes the text to the current bounds
 * on every call, so the glyph follows whatever bounds a view assigns.
 */
package com.bratemex.tcaree.components.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Draws one FontAwesome glyph (the text of an R.string.fa_* resource) at the given size in dp and
 * colour. The font is read once from assets/fonts/fontawesome-webfont.ttf.
 */
public class DrawableAwesome extends Drawable {

    private static final String FONT_PATH = "fonts/fontawesome-webfont.ttf";
    /**
     * Shared by all instances and loaded on first use under the class lock.
     */
    private static Typeface typeface = null;

    private final String icon;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DrawableAwesome(Context context, int iconRes, int sizeDp, int color) {
        this.icon = context.getString(iconRes);
        // dp to px rounded to nearest: 32 dp at density 1.5 gives 48.5, truncated to 48.
        this.size = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setTypeface(getTypeface(context));
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        setBounds(0, 0, size, size);
    }

    /**
     * When the asset can't be read it logs and returns the default typeface without caching it, so
     * the next icon built tries the asset again.
     */
    private static synchronized Typeface getTypeface(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
            } catch (RuntimeException ex) {
                Log.e("DrawableAwesome", "Font not found: " + FONT_PATH);
                return Typeface.DEFAULT;
            }
        }
        return typeface;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The bounds' smaller side sets the text size, so a non-square bound still holds the whole
        // glyph.
        paint.setTextSize(Math.min(b.width(), b.height()));
        // Centres the glyph vertically: the baseline sits half the ascent+descent below the middle.
        float y = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(icon, b.exactCenterX(), y, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The constructor's pixel size, even after setBounds has changed the drawn size.
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the glyph leaves most of its square transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public static class DrawableAwesomeBuilder {
        private final Context context;
        private final int icon;
        private int size = 32;
        /**
         * Opaque black unless setColorRes is called.
         */
        private int color = 0xFF000000;

        private DrawableAwesomeBuilder(Context context, int icon) {
            this.context = context;
            this.icon = icon;
        }

        public static DrawableAwesomeBuilder CreateNew(Context context, int icon) {
            return new DrawableAwesomeBuilder(context, icon);
        }

        /** Size in dp. */
        public DrawableAwesomeBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        public DrawableAwesomeBuilder setColorRes(int colorRes) {
            this.color = context.getResources().getColor(colorRes);
            return this;
        }

        public DrawableAwesome build() {
            return new DrawableAwesome(context, icon, size, color);
        }
    }
}
