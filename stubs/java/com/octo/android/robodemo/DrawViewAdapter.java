package com.octo.android.robodemo;

import android.graphics.Canvas;

/**
 * Stand-in for RoboDemo (com.octo.android.robodemo), which no registry serves: draws one help
 * point of the overlay.
 */
public interface DrawViewAdapter {

    enum Types {
        Cling
    }

    void drawPoint(Canvas canvas, LabeledPoint point);
}
