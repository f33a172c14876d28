/*
 * A text field that picks several items through a multi-choice AlertDialog instead of a drop-down
 * list, opened by performClick or on gaining focus. setItems sets the items and a parallel array
 * of checked flags and must run before the dialog or the getters are used. The dialog writes each
 * checkbox change straight into that flag array, and closing it goes through onCancel, which
 * rebuilds the text and tells the listener. When every item is checked and allText is not empty,
 * the text shows allText instead of the joined item list.
 */
package com.bratemex.tcaree.components.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.core.content.ContextCompat;

import com.bratemex.tcaree.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MultiSelectSpinner extends AutoCompleteTextView implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    private long startClickTime;
    /**
     * Time of the last handled focus change; a change less than 200 ms later returns early.
     * Example: handled at 5000 ms, the next at 5100 ms is skipped and does not update this time.
     */
    private long focusChangeTime;
    private Object[] items;
    /**
     * Parallel to items: selected[i] tells whether items[i] is checked; each setItems call
     * replaces it with all false.
     */
    private boolean[] selected;
    /**
     * Text shown when every item is checked.
     */
    private String allText;
    private static final int MAX_CLICK_DURATION = 200;
    private MultiSelectSpinnerListener listener = null;

    public MultiSelectSpinner(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    public MultiSelectSpinner(Context context) {
        super (context);
    }

    private void showMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder (getContext ());
        // Labels are each item's toString; passing selected starts the dialog with the current
        // checks, and onClick updates that same array.
        String[] items = new String[this.items.length];
        for (int i = 0; i < this.items.length; i++) {
            items[i] = this.items[i].toString ();
        }
        builder.setMultiChoiceItems (items, selected, this);
        builder.setPositiveButton (R.string.tamam, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel rather than dismiss, so onCancel, which refreshes the text, also runs for
                // the OK button.
                dialog.cancel ();
            }
        });
        builder.setOnCancelListener (this);
        builder.show ();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged (focused, direction, previouslyFocusedRect);

        long clickDuration = Calendar.getInstance ().getTimeInMillis () - focusChangeTime;
        if (clickDuration < MAX_CLICK_DURATION) {
            return;
        }

        if (focused) {
            final InputMethodManager inputManager = (InputMethodManager) getContext ().getSystemService (Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow (this.getWindowToken (), 0);
            // Typing is turned off and the dialog is opened in place of the list.
            setKeyListener (null);
            this.dismissDropDown ();
            showMenu ();
        }
        focusChangeTime = Calendar.getInstance ().getTimeInMillis ();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled ()) {
            return false;
        }

        switch (event.getAction ()) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = Calendar.getInstance ().getTimeInMillis ();
                break;
            case MotionEvent.ACTION_UP:
                long clickDuration = Calendar.getInstance ().getTimeInMillis () - startClickTime;
                if (clickDuration < MAX_CLICK_DURATION) {
                    // A tap only closes the AutoCompleteTextView list; the dialog is opened by
                    // performClick and focus.
                    this.dismissDropDown ();
                }
                break;
        }
        return super.onTouchEvent (event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        Drawable expandIcon = ContextCompat.getDrawable (getContext (), R.drawable.ic_expand_more_black_18dp);
        if (expandIcon != null) {
            expandIcon.mutate ().setAlpha (128);
            right = expandIcon;
        }

        super.setCompoundDrawablesWithIntrinsicBounds (left, top, right, bottom);
    }

    @Override
    public void onClick(DialogInterface dialog, int pos, boolean isChecked) {
        // The flag changes at once, so a choice counts even if the dialog is closed with back.
        if (isChecked)
            selected[pos] = true;
        else
            selected[pos] = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // refresh text on spinner
        String spinnerText = getSelectedItemsToText (", ", allText);
        Log.i (this.getClass ().getName (), spinnerText);
        setText (spinnerText);
        // The listener gets the live selected array, not a copy.
        if (listener != null) {
            listener.onItemsSelected (this, selected);
        }
    }

    @Override
    public boolean performClick() {
        // Reports the click as handled without running the superclass click handling.
        showMenu ();
        return true;
    }

    public Object[] getItems() {
        return items;
    }

    public void setItems(Object[] items) {
        // Default hint and all-text come from resources, with nothing preselected and no listener.
        setItems (items, getResources ().getString (R.string.seciniz), getResources ().getString (R.string._tumu_), false, null);
    }

    public void setItems(Object[] items, String hint, String allText, boolean selectAll) {
        setItems (items, hint, allText, selectAll, null);
    }

    public void setItems(Object[] items, String hint, String allText, boolean selectAll, MultiSelectSpinnerListener listener) {
        this.items = items;
        this.allText = allText;
        this.setHint (hint);
        this.listener = listener;
        // New flags start all false; selectAll checks every item by passing items to
        // setSelectedItems.
        selected = new boolean[items.length];

        if (selectAll) {
            setSelectedItems (items);
        }
    }

    /**
     * Checks each item that equals any entry in the given array and never unchecks; a null array
     * only refreshes the text.
     */
    public void setSelectedItems(Object[] length) {

        if (length != null) {
            for (int i = 0; i < items.length; i++) {
                for (int j = 0; j < length.length; j++) {

                    if (items[i].equals (length[j])) {
                        selected[i] = true;
                    }
                }
            }
        }
        String spinnerText = getSelectedItemsToText (", ", allText);

        Log.i (this.getClass ().getName (), "SpinnerText = " + spinnerText);

        setText (spinnerText);
    }

    public Object[] getSelectedItems() {
        List<Object> selectedItems = new ArrayList<> (0);
        for (int i = 0; i < items.length; i++) {
            if (selected[i]) {
                selectedItems.add (items[i]);
            }
        }
        // Returned in the order of items.
        return selectedItems.toArray ();
    }

    public String getSelectedItemsToText(String separator) {
        // Passing null means the all-checked shortcut never applies.
        return getSelectedItemsToText (separator, null);
    }

    /**
     * Example: items A, B, C with A and C checked and ", " gives buffer "A, C, ", trimmed to "A,
     * C"; all checked with allText "All" gives "All"; none checked gives "".
     */
    public String getSelectedItemsToText(String separator, String allText) {
        boolean someUnselected = false;
        StringBuffer spinnerBuffer = new StringBuffer ();
        for (int i = 0; i < items.length; i++) {
            if (selected[i]) {
                spinnerBuffer.append (items[i]);
                spinnerBuffer.append (separator);
            } else {
                someUnselected = true;
            }
        }

        String spinnerText;

        if (someUnselected == false && allText != null && !allText.isEmpty ()) {
            spinnerText = allText;
        } else {
            spinnerText = spinnerBuffer.toString ();
            if (spinnerText.length () > separator.length ()) {
                spinnerText = spinnerText.substring (0, spinnerText.length () - separator.length ());
            }
        }
        return spinnerText;
    }

    public void setMultiSelectSpinnerListener(MultiSelectSpinnerListener listener) {
        this.listener = listener;
    }

    /**
     * Called from onCancel each time the dialog closes, with the current flags.
     */
    public interface MultiSelectSpinnerListener {

        void onItemsSelected(MultiSelectSpinner view, boolean[] selected);

    }

}
