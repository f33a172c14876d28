/*
 * Shows amounts with CurrencyEditText's format and parse, so text written by setValue reads back
 * through getValue, while text set any other way is shown as given.
 */
package com.bratemex.tcaree.components.textviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bratemex.tcaree.utils.Settings;

import java.math.BigDecimal;

/**
 * TextView showing an amount in the same currency form as CurrencyEditText.
 */
public class CurrencyTextView extends TextView {

    public CurrencyTextView(Context context) {
        super(context);
    }

    public CurrencyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrencyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public double getValue() {
        // Text that cannot be parsed reads as 0.
        return CurrencyEditText.parse(getText().toString()).doubleValue();
    }

    public void setValue(double value) {
        // The value is rounded half up to the number of decimals that Settings gives at the time
        // of the call.
        setText(CurrencyEditText.format(BigDecimal.valueOf(value), Settings.getCurrenyDecimal()));
    }
}
