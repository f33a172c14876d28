/*
 * Gives an AutoCompleteTextView the same cash-register typing as CurrencyEditText by attaching
 * that class's formatting watcher. The cut, copy and paste menu is blocked in two ways: the
 * selection action mode is never created, and long clicks are turned off. Empty overrides of the
 * filtering and replace hooks keep the drop-down list and the typed text apart from each other.
 */
package com.bratemex.tcaree.components.textviews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;

import com.bratemex.tcaree.utils.Settings;

import java.math.BigDecimal;

/**
 * Currency field (typed like CurrencyEditText) with a drop-down list of prices and no cut, copy
 * and paste menu. The list always shows all its entries; picking one leaves the field to the
 * item click listener, which sets the value it reads from the entry.
 */
public class NoMenuCurrencyAutoCompleteText extends AutoCompleteTextView {

    /**
     * Null until setOnValueChange is called; while it is null, value changes are formatted but not
     * reported.
     */
    private CurrencyEditText.ValueChange valueChange = null;

    public NoMenuCurrencyAutoCompleteText(Context context) {
        super(context);
        init();
    }

    public NoMenuCurrencyAutoCompleteText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoMenuCurrencyAutoCompleteText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The number keyboard gives only digits. The watcher writes the separators with the input
        // filters set aside.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Returning false from onCreateActionMode cancels the selection action mode, so no menu
        // appears.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            @Override public void onDestroyActionMode(ActionMode mode) {}
        });
        setLongClickable(false);
        // setValue goes through this watcher too. For example, "1.234,50" holds the digits 123450,
        // which read back as 1234.50, so the text stays as it is and the listener hears that
        // value.
        CurrencyEditText.attach(this, new CurrencyEditText.ValueChange() {
            @Override
            public void onValueChange(BigDecimal value) {
                if (valueChange != null)
                    valueChange.onValueChange(value);
            }
        });
    }

    public void setOnValueChange(CurrencyEditText.ValueChange valueChange) {
        this.valueChange = valueChange;
    }

    public double getValue() {
        return CurrencyEditText.parse(getText().toString()).doubleValue();
    }

    public void setValue(double value) {
        setText(CurrencyEditText.format(BigDecimal.valueOf(value), Settings.getCurrenyDecimal()));
        setSelection(getText().length());
    }

    /**
     * Filtering is never started, so typed digits never narrow the list.
     */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
    }

    /**
     * With this left empty, picking an entry does not write the entry's text into the field.
     */
    @Override
    protected void replaceText(CharSequence text) {
    }
}
