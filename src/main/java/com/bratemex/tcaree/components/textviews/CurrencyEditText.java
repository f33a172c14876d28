package com.bratemex.tcaree.components.textviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.utils.Settings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Para tutarı alan EditText. Typing works like a cash register: the digits typed are the amount
 * in its smallest unit, so with 2 decimals "1", "12", "123" show "0,01", "0,12", "1,23". The text
 * is always shown in Turkish form ("1.234,56") with Settings.getCurrenyDecimal() decimals.
 */
public class CurrencyEditText extends EditText {

    public interface ValueChange {
        void onValueChange(BigDecimal value);
    }

    private ValueChange valueChange = null;

    public CurrencyEditText(Context context) {
        super(context);
        init();
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        attach(this, new ValueChange() {
            @Override
            public void onValueChange(BigDecimal value) {
                if (valueChange != null)
                    valueChange.onValueChange(value);
            }
        });
    }

    public void setOnValueChange(ValueChange valueChange) {
        this.valueChange = valueChange;
    }

    public double getValue() {
        return parse(getText().toString()).doubleValue();
    }

    /** Shows the value rounded half up to the currency decimals; the value listener hears it. */
    public void setValue(double value) {
        setText(format(BigDecimal.valueOf(value), Settings.getCurrenyDecimal()));
        setSelection(getText().length());
    }

    /**
     * Keeps the text of the view in currency form: after every change the digits are read as the
     * amount in its smallest unit, written back formatted, and the new value is reported.
     */
    static void attach(final TextView view, final ValueChange listener) {
        view.addTextChangedListener(new TextWatcher() {
            private boolean formatting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting)
                    return;
                formatting = true;
                BigDecimal value = fromTyped(s.toString(), Settings.getCurrenyDecimal());
                String text = format(value, Settings.getCurrenyDecimal());
                if (!text.equals(s.toString())) {
                    // The number key listener's filter would drop the separators, so it is
                    // set aside while the formatted text goes in.
                    InputFilter[] filters = s.getFilters();
                    s.setFilters(new InputFilter[0]);
                    s.replace(0, s.length(), text);
                    s.setFilters(filters);
                    if (view instanceof EditText)
                        ((EditText) view).setSelection(text.length());
                }
                formatting = false;
                listener.onValueChange(value);
            }
        });
    }

    /**
     * The amount the typed text stands for: its digits in the smallest unit, negative when the
     * text starts with '-'. "1.234,5" with 2 decimals is 123.45 (the digits 12345).
     */
    static BigDecimal fromTyped(String text, int decimals) {
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty())
            return BigDecimal.ZERO.setScale(decimals);
        BigDecimal value = new BigDecimal(digits).movePointLeft(decimals);
        return text.trim().startsWith("-") ? value.negate() : value;
    }

    /** "1.234,56" gives 1234.56: '.' groups thousands and ',' starts the decimals. */
    public static BigDecimal parse(String text) {
        String plain = text.trim().replace(".", "").replace(",", ".").replaceAll("[^0-9.\\-]", "");
        if (plain.isEmpty() || plain.equals("-"))
            return BigDecimal.ZERO;
        try {
            return new BigDecimal(plain);
        } catch (NumberFormatException ex) {
            return BigDecimal.ZERO;
        }
    }

    /** 1234.5 with 2 decimals gives "1.234,50". */
    public static String format(BigDecimal value, int decimals) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++)
                pattern.append('0');
        }
        DecimalFormat df = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(new Locale("tr", "TR")));
        return df.format(value.setScale(decimals, RoundingMode.HALF_UP));
    }
}
