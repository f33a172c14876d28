package com.octo.android.robodemo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RoboDemo (com.octo.android.robodemo), which no registry serves. Shows the points
 * given in the DATA_POINTS extra over a dark screen through the subclass's adapter; a tap closes
 * it. The DEMO_ID extra, when given, is marked never to show again.
 */
public abstract class DemoActivity extends Activity {

    public static final String DATA_POINTS = "DATA_POINTS";
    public static final String DEMO_ID = "DEMO_ID";

    public abstract DrawViewAdapter getDrawViewAdapter();

    @SuppressWarnings("unchecked")
    protected List<LabeledPoint> getListPoints() {
        Object points = getIntent() == null ? null : getIntent().getSerializableExtra(DATA_POINTS);
        return points instanceof List ? (List<LabeledPoint>) points : new ArrayList<LabeledPoint>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new DemoView(this, getDrawViewAdapter(), getListPoints()));
        String demoId = getIntent() == null ? null : getIntent().getStringExtra(DEMO_ID);
        if (demoId != null)
            RoboDemo.setNeverShowAgain(this, demoId, true);
    }

    private static class DemoView extends View {
        private final DrawViewAdapter adapter;
        private final List<LabeledPoint> points;

        DemoView(Context context, DrawViewAdapter adapter, List<LabeledPoint> points) {
            super(context);
            this.adapter = adapter;
            this.points = points;
            setBackgroundColor(Color.argb(180, 0, 0, 0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (LabeledPoint p : points)
                adapter.drawPoint(canvas, p);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP)
                ((Activity) getContext()).finish();
            return true;
        }
    }
}
