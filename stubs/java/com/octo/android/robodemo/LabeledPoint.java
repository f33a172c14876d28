package com.octo.android.robodemo;

import java.io.Serializable;

/**
 * Stand-in for RoboDemo (com.octo.android.robodemo), which no registry serves: a screen point with
 * its help text.
 */
public class LabeledPoint implements Serializable {

    public final float x, y;
    public final String text;

    public LabeledPoint(float x, float y, String text) {
        this.x = x;
        this.y = y;
        this.text = text;
    }
}
