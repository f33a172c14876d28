/*
 * Supplies the robodemo DemoActivity with a cling-style draw adapter. The adapter renders white,
 * anti-aliased text with a black drop shadow over the activity's list of points.
 */
package com.bratemex.tcaree;

import android.text.TextPaint;
import android.util.TypedValue;

import com.octo.android.robodemo.DefaultDrawViewAdapter;
import com.octo.android.robodemo.DemoActivity;
import com.octo.android.robodemo.DrawViewAdapter;

public class ShowCaseActivity extends DemoActivity {
    private static final int DEFAULT_FONT_SIZE = 15;

    @Override
    public DrawViewAdapter getDrawViewAdapter() {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(getResources().getColor(android.R.color.white));
        textPaint.setShadowLayer(2, 0, 2, getResources().getColor(android.R.color.black));
        textPaint.setAntiAlias(true);

        // The 15 dip size is converted to pixels for the screen's density; at density 2.0 the text
        // is 30 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_FONT_SIZE, getResources().getDisplayMetrics()));

        return new DefaultDrawViewAdapter(this, DrawViewAdapter.Types.Cling, textPaint, getListPoints());
    }
}
