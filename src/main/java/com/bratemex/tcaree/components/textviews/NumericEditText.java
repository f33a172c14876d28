/*
 * An EditText that holds a number and keeps it within optional bounds as the text changes. Each
 * text change runs onTextChanged, which parses the text in integer or float mode and rewrites a
 * value above the maximum to the maximum. The minimum is enforced only once the field loses focus,
 * when onFocusChanged runs onTextChanged again. Clamping keeps the cursor inside the new text and
 * can show a Toast built from a string resource with [min] and [max] placeholders. The selection
 * menu and long-click are turned off at construction.
 */
package com.bratemex.tcaree.components.textviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigInteger;

import com.bratemex.tcaree.Notice;
import com.bratemex.tcaree.R;

/**
 * Tamamen sayısal değer alacak
 * EditText
 */

public class NumericEditText extends EditText {

    public interface TextChangeListener {
        void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter );
    }

    public enum InputTypes {
        INTEGER, FLOAT
    }

    /**
     * Integer.MAX_VALUE and Integer.MIN_VALUE are sentinels meaning "no bound" in both modes;
     * the checks below skip a bound still equal to them.
     */
    protected double max_value = Integer.MAX_VALUE;
    protected double min_value = Integer.MIN_VALUE;
    /**
     * String resource shown after a clamp; any [min] and [max] in it are replaced by the bounds.
     */
    protected int errorMessageId = R.string.min_max_uyari;
    /**
     * Off by default, so clamping stays silent until setShowMessage turns it on.
     */
    protected boolean show_message = false;
    protected Notice _notice = null;
    protected TextChangeListener textChangeListener = null;
    /**
     * Public and INTEGER by default; it picks how onTextChanged parses the text and formats a
     * bound, and does not change the keyboard's input type.
     */
    public InputTypes INPUT_TYPE = InputTypes.INTEGER;


    public NumericEditText( Context context ) {
        super( context );
        // Only this constructor sets the numeric keyboard; the other constructors leave the input
        // type as the attributes or defaults set it.
        this.setInputType( InputType.TYPE_CLASS_NUMBER );
        init();
    }

    public NumericEditText( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init();
    }

    public NumericEditText( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NumericEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Cancelling the selection action mode and disabling long-click keep the cut, copy and
        // paste menu from appearing.
        setCustomSelectionActionModeCallback( new ActionModeCallbackInterceptor() );
        setLongClickable( false );
    }

    @Override
    protected void onTextChanged( CharSequence text, int start, int lengthBefore, int lengthAfter ) {

        if( INPUT_TYPE == InputTypes.INTEGER ) {
            if( max_value != Integer.MAX_VALUE ) {
                try {
                    // BigInteger parses digit strings of any length, so a value beyond int range
                    // still compares against the maximum; empty text or a lone minus sign throws
                    // and skips the check.
                    double value = new BigInteger( this.getText().toString() ).doubleValue();
                    if( value > max_value ) {
                        int curSelection = getSelectionStart();
                        // setText re-enters onTextChanged, but the new text equals the maximum, so
                        // the nested pass does not clamp again; with a maximum of 100, typing 150
                        // leaves 100.
                        this.setText( String.valueOf( (int) max_value ) );
                        // Keeps the old cursor inside a shorter text: with a maximum of 50 and 999
                        // typed with the cursor at 3, the text becomes 50 and the cursor moves to
                        // 2.
                        curSelection = ( curSelection >= this.getText().toString().length() ? this.getText().toString().length() : curSelection );
                        this.setSelection( curSelection );
                        showMessage();
                    }
                } catch( NumberFormatException ex ) {
                    super.onTextChanged( text, start, lengthBefore, lengthAfter );
                }
            }

            // Skipped while focused, so with a minimum of 10 the partial input 1 on the way to 15
            // is not raised to 10 mid-typing.
            if( min_value != Integer.MIN_VALUE && !isFocused() ) {
                try {
                    // Integer.parseInt throws for text beyond int range, so such text skips the
                    // minimum check.
                    int value = Integer.parseInt( this.getText().toString() );
                    if( value < min_value ) {
                        int curSelection = getSelectionStart();
                        this.setText( String.valueOf( (int) min_value ) );
                        curSelection = ( curSelection >= this.getText().toString().length() ? this.getText().toString().length() : curSelection );
                        this.setSelection( curSelection );
                        showMessage();
                    }
                } catch( NumberFormatException ex ) {
                    super.onTextChanged( text, start, lengthBefore, lengthAfter );
                }
            }

        } else if( INPUT_TYPE == InputTypes.FLOAT ) {
            if( max_value != Integer.MAX_VALUE ) {
                try {
                    double value = Double.parseDouble( this.getText().toString() );
                    if( value > max_value ) {
                        int curSelection = getSelectionStart();
                        // In float mode the bound is written as a double, so a maximum of 100
                        // appears as 100.0.
                        this.setText( String.valueOf( max_value ) );
                        curSelection = ( curSelection >= this.getText().toString().length() ? this.getText().toString().length() : curSelection );
                        this.setSelection( curSelection );
                        showMessage();
                    }
                } catch( NumberFormatException ex ) {
                    super.onTextChanged( text, start, lengthBefore, lengthAfter );
                }
            }

            if( min_value != Integer.MIN_VALUE && !isFocused() ) {
                try {
                    double value = Double.parseDouble( this.getText().toString() );
                    if( value < min_value ) {
                        int curSelection = getSelectionStart();
                        this.setText( String.valueOf( min_value ) );
                        curSelection = ( curSelection >= this.getText().toString().length() ? this.getText().toString().length() : curSelection );
                        this.setSelection( curSelection );
                        showMessage();
                    }
                } catch( NumberFormatException ex ) {
                    super.onTextChanged( text, start, lengthBefore, lengthAfter );
                }
            }
        }

        super.onTextChanged( text, start, lengthBefore, lengthAfter );

        // Called on every pass, including the nested pass that a clamp's setText causes.
        if( textChangeListener != null )
            textChangeListener.onTextChanged( text, start, lengthBefore, lengthAfter );
    }

    /**
     * The minimum is checked only when the field is not focused, so a number can be typed digit
     * by digit; leaving the field checks the typed value against it.
     */
    @Override
    protected void onFocusChanged( boolean focused, int direction, Rect previouslyFocusedRect ) {
        super.onFocusChanged( focused, direction, previouslyFocusedRect );
        // Passing the whole text as both old and new length reruns the bound checks now that
        // isFocused is false.
        if( !focused && min_value != Integer.MIN_VALUE )
            onTextChanged( getText(), 0, length(), length() );
    }

    private void showMessage() {
        if( show_message ) {

            // Both bounds are doubles, so with bounds 0 and 100 the placeholders become 0.0 and
            // 100.0.
            String message = getContext().getString( errorMessageId );
            message = message.replace( "[min]", String.valueOf( min_value ) );
            message = message.replace( "[max]", String.valueOf( max_value ) );

            Toast.makeText( getContext(), message, Toast.LENGTH_SHORT ).show();
        }
    }

    public void setMaxLength( int maxGidis ) {

        // Replaces any filters already set, including ones from XML, with a single limit of
        // maxGidis characters.
        setFilters( new InputFilter[]{new InputFilter.LengthFilter( maxGidis ) } );
    }

    /**
     * Takes effect on the next text change; the current text is not rechecked here.
     */
    public void setMaxValue( double max_value ) {

        this.max_value = max_value;
    }

    public double getMaxValues() {
        return max_value;
    }

    public void setMinValue( double min_value ) {

        this.min_value = min_value;
    }

    public double getMinValues() {
        return min_value;
    }

    public int getIntegerValue() {

        // Returns 0 for empty, decimal, non-numeric or beyond-int-range text, so 0 cannot be told
        // apart from a blank field.
        try {
            return Integer.parseInt( this.getText().toString() );
        } catch( NumberFormatException ex ) {
            return 0;
        }
    }

    public double getDoubleValue() {

        try {
            return Double.parseDouble( this.getText().toString() );
        } catch( NumberFormatException ex ) {
            return 0;
        }
    }

    public void setValue( int value ) {

        // setText goes through onTextChanged, so a value above the maximum is clamped at once; the
        // minimum waits until the field is unfocused.
        this.setText( String.valueOf( value ) );
    }

    public void setValue( double value ) {

        this.setText( String.valueOf( value ) );
    }

    /**
     * Overloads TextView's int setInputType but only switches the validation mode.
     */
    public void setInputType( InputTypes type ) {

        this.INPUT_TYPE = type;
    }

    public void setShowMessage( boolean showMessage ) {

        this.show_message = showMessage;
    }

    public void setShowMessage( boolean showMessage, int errorMessageId ) {

        this.show_message = showMessage;
        // Must be a string resource id, since showMessage loads it with getString.
        this.errorMessageId = errorMessageId;
    }

    public void setTextChangeListener( TextChangeListener textChangeListener ) {

        this.textChangeListener = textChangeListener;
    }

    /**
     * Seçim menüsünü kapatmak için kullanılır.
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback {
        private final String TAG = NumericEditText.class.getSimpleName();
        /**
         * Returning false here cancels the action mode, so no selection menu is shown.
         */
        @Override public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) { return false; }
        @Override public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) { return false; }
        @Override public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) { return false; }
        @Override public void onDestroyActionMode(android.view.ActionMode mode) {}
    }

    /**
     * Reapplies the settings init makes, restoring them if a caller has since set another callback
     * or re-enabled long-click.
     */
    public void disableMenu() {

        setCustomSelectionActionModeCallback( new ActionModeCallbackInterceptor() );
        setLongClickable( false );
    }
}
