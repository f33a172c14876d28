/*
 * A single-choice drop-down built on AutoCompleteTextView: it is its own item-click listener, so a
 * pick from the list stores the position and item and then passes them on to up to two listeners.
 * setAdapter copies the adapter's items into an array, and setSelection and setSelectedItem use
 * that copy to select by index or by KeyValueItem key. A short tap opens or closes the list, with
 * isPopup recording which. Gaining focus resets filtering and, unless the view is editable, hides
 * the keyboard and turns off typing.
 */
package com.bratemex.tcaree.components.spinner;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.KeyValueItem;

import java.util.Calendar;
import java.util.List;

public class BetterSpinner extends AutoCompleteTextView implements AdapterView.OnItemClickListener {

    /**
     * When false, a short tap only closes the list and never opens it; subclasses change it
     * through setIsShowListPopup.
     */
    private boolean isShowList = true;
    /**
     * Only when true does gaining focus leave the keyboard and key listener alone, so the text can
     * be typed.
     */
    private boolean _editable = false;
    /**
     * True while this view has opened the drop-down, so the next short tap closes it; item click,
     * setSelection and focus loss clear it.
     */
    private boolean isPopup;

    /**
     * -1 means nothing is selected; setSelection and setSelectedItem keep it in step with
     * mSelectedItem.
     */
    private int mPosition = -1;
    private Object mSelectedItem = null;

    private AdapterView.OnItemSelectedListener onItemSelectedListener = null;

    private long startClickTime;
    /**
     * Milliseconds; a press shorter than this counts as a tap.
     */
    private static final int MAX_CLICK_DURATION = 200;
    private OnCustomItemSelectedListener onCustomItemSelectedListener = null;

    /**
     * Filled once per setAdapter call, so items added to the adapter afterwards are not in it.
     */
    private Object[] mAdapter = null;

    public BetterSpinner(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);

        // The view listens to its own list so onItemClick can record the selection before
        // forwarding it.
        setOnItemClickListener (this);
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super (context, attrs);

        setOnItemClickListener (this);
    }

    public BetterSpinner(Context context) {
        super (context);

        setOnItemClickListener (this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged (focused, direction, previouslyFocusedRect);

        if (focused) {
            // An empty constraint stops the list being narrowed by the text already shown; skipped
            // when there are no items.
            if (mAdapter != null && mAdapter.length > 0) {
                performFiltering ("", 0);
            }
            if (!_editable) {
                final InputMethodManager inputManager = (InputMethodManager) getContext ().getSystemService (Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow (this.getWindowToken (), 0);
                setKeyListener (null);
            }
            // Focus alone never leaves the list open; onTouchEvent opens it on a tap.
            this.dismissDropDown ();
        } else {
            isPopup = false;
        }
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
                // Example: down at 1000 ms and up at 1150 ms gives 150 < 200, a tap; up at 1250 ms
                // gives 250, so the list is left as is, though the event still reaches super.
                if (clickDuration < MAX_CLICK_DURATION) {

                    // Toggle: close if this view opened the list or opening is turned off,
                    // otherwise take focus and open it.
                    if (isPopup || !isShowList) {
                        dismissDropDown ();
                        isPopup = false;
                    } else {
                        requestFocus ();
                        showDropDown ();
                        isPopup = true;
                    }
                }
                break;
        }
        return super.onTouchEvent (event);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        mPosition = position;
        // Read from the parent's adapter so the item matches the clicked index.
        mSelectedItem = parent.getItemAtPosition (position);
        isPopup = false;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected (parent, view, position, id);
        }
        if (onCustomItemSelectedListener != null) {
            onCustomItemSelectedListener.onItemSelected (this, parent, view, position, id);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The caller's right drawable is replaced by a half-transparent arrow (alpha 128 of 255);
        // mutate keeps that alpha off other users of the same drawable.
        Drawable expandIcon = ContextCompat.getDrawable (getContext (), R.drawable.ic_expand_more_black_18dp);
        if (expandIcon != null) {
            expandIcon.mutate ().setAlpha (128);
            right = expandIcon;
        }
        super.setCompoundDrawablesWithIntrinsicBounds (left, top, right, bottom);
    }

    @Override
    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener l) {
        // Kept here instead of passed to super; onItemClick calls it.
        onItemSelectedListener = l;
    }

    public void setOnCustomItemSelectedListener(OnCustomItemSelectedListener onCustomItemSelectedListener) {
        this.onCustomItemSelectedListener = onCustomItemSelectedListener;
    }

    @Override
    public boolean enoughToFilter() {
        // True lets filtering and the drop-down run with no typed characters.
        return true;
    }

    @Override
    public void setSelection(final int position) {
        // Sets the text to the item's toString from the mAdapter copy, or clears it for -1; no
        // listener is called.
        mPosition = position;
        isPopup = false;
        if (position == -1) {
            setText (null);
            mSelectedItem = null;
        } else {
            mSelectedItem = mAdapter[position];
            setText (mSelectedItem.toString ());
        }
    }

    public void setSelectedItem(String key) {
        boolean isFind = false;
        int i = 0;
        // Linear search: the first item whose key equals the given key is selected; each item is
        // cast to KeyValueItem.
        for (Object o : mAdapter) {
            KeyValueItem item = (KeyValueItem) o;
            if (item.getKey().equals(key)) {
                setSelection(i);
                isFind = true;
                break;
            }
            i++;
        }
        if(!isFind) {
            setText(null);
            mSelectedItem = null;
            mPosition = -1;
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(final T adapter) {
        super.setAdapter (adapter);
        if (adapter != null) {
            // Sized by getCount at this moment.
            mAdapter = new Object[adapter.getCount ()];
            for (int i = 0; i < adapter.getCount (); i++) {
                mAdapter[i] = adapter.getItem (i);
            }
        } else {
            // A null adapter clears the copy, which onFocusChanged checks before filtering.
            mAdapter = null;
        }
    }

    public void setList(KeyValueItem[] list) {
        // ArrayAdapter shows each row by toString, which setSelection also puts in the field.
        ArrayAdapter dataAdapter = new ArrayAdapter (getContext (), R.layout.simple_spinner_row, list);
        setAdapter (dataAdapter);
    }

    public void setList(List<KeyValueItem> list) {
        ArrayAdapter dataAdapter = new ArrayAdapter (getContext (), R.layout.simple_spinner_row, list);
        setAdapter (dataAdapter);
    }

    public int getSelectedItemPosition() {
        return mPosition;
    }

    public Object getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Both getters cast the stored selection to KeyValueItem, matching lists given through
     * setList.
     */
    public Object getSelectedItemValue() {
        return ((KeyValueItem) mSelectedItem).getValue ();
    }

    public String getSelectedItemKey() {
        return ((KeyValueItem) mSelectedItem).getKey ();
    }

    /**
     * Counts items in the adapter copy, not child views.
     */
    public int getChildCount() {
        return mAdapter.length;
    }

    public void setEditable(boolean _editable) {
        this._editable = _editable;
    }

    /**
     * Like OnItemSelectedListener but also receives the spinner, so one listener can serve several
     * spinners.
     */
    public interface OnCustomItemSelectedListener {

        void onItemSelected(BetterSpinner parent, AdapterView<?> adapterView, View view, int position, long id);

    }

    protected void setIsShowListPopup(boolean isShowList) {
        this.isShowList = isShowList;
    }
}
