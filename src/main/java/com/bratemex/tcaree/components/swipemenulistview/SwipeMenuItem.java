package com.bratemex.tcaree.components.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bratemex.tcaree.components.drawable.DrawableAwesome;

/**
 * One button of a swipe menu: a background colour, a width in px, an optional FontAwesome icon
 * and an optional title.
 */
public class SwipeMenuItem {

    private final Context context;
    private int id;
    private int background = Color.GRAY;
    private int width = 0;
    private Drawable icon = null;
    private String title = null;
    private int titleSize = 14;
    private int titleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int colorRes) {
        this.background = context.getResources().getColor(colorRes);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getIcon() {
        return icon;
    }

    /** Icon from an R.string.fa_* glyph, size in dp and a colour resource. */
    public void setFaIcon(int iconRes, int size, int colorRes) {
        this.icon = DrawableAwesome.DrawableAwesomeBuilder.CreateNew(context, iconRes)
                .setSize(size)
                .setColorRes(colorRes)
                .build();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /** Size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
