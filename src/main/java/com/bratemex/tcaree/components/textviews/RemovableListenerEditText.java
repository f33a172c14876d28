/*
 * An EditText that records each TextWatcher it registers, so callers can later remove them all at
 * once with clearTextChangedListeners or ask whether any remain. Adds and removes go to both the
 * local list and the base class, keeping the two in step.
 */
package com.bratemex.tcaree.components.textviews;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Eklenen dinleyicilerin kaldırılmasına izin veren EditText nesnemiz
 */
public class RemovableListenerEditText extends EditText {

    public RemovableListenerEditText( Context context ) {

        super( context );
    }

    public RemovableListenerEditText( Context context, AttributeSet attrs ) {

        super( context, attrs );
    }

    public RemovableListenerEditText( Context context, AttributeSet attrs, int defStyleAttr ) {

        super( context, attrs, defStyleAttr );
    }

    /**
     * Created on the first add and reset to null by clearTextChangedListeners; null and empty both
     * mean no tracked watchers.
     */
    private ArrayList<TextWatcher> mTextWatchers = null;

    @Override
    public void addTextChangedListener( TextWatcher watcher ) {

        if( mTextWatchers == null ) {
            mTextWatchers = new ArrayList<>();
        }

        // No duplicate check, so adding the same watcher twice stores it twice.
        mTextWatchers.add( watcher );
        super.addTextChangedListener( watcher );
    }

    @Override
    public void removeTextChangedListener( TextWatcher watcher ) {

        if( mTextWatchers != null ) {
            // indexOf finds only the first equal entry, and the base removal below runs even for a
            // watcher not in the list.
            int i = mTextWatchers.indexOf( watcher );

            if( i >= 0 ) {
                mTextWatchers.remove( i );
            }
        }
        super.removeTextChangedListener( watcher );
    }

    public void clearTextChangedListeners() {

        if( mTextWatchers != null ) {
            for( TextWatcher watcher : mTextWatchers ) {
                // Calls super directly, because this class's override would also remove from the
                // list being iterated.
                super.removeTextChangedListener( watcher );
            }

            mTextWatchers.clear();
            mTextWatchers = null;
        }
    }

    public boolean hasTextWatcher() {

        if( mTextWatchers == null ) {
            return false;
        }

        if( mTextWatchers.size() > 0 ) {
            return true;
        }

        return false;
    }
}
