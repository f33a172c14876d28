/*
 * Adds drag-to-reorder to a GridView. editMode is the state reported to the listener;
 * dragPosition, when valid, is the adapter position of the cell being carried and makes
 * onTouchEvent take touch handling over from the grid. Items move only through an adapter
 * implementing DynamicGridAdapterInterface, and each move takes effect at once, not on release.
 */
package com.bratemex.tcaree.components.gridviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView whose cells can be rearranged. startEditMode(position) enters edit mode and picks up
 * that cell; while the finger moves, the cell moves to the position under it (through the
 * adapter's reorderItems) and is drawn faded until the finger lifts. Edit mode lasts until
 * stopEditMode.
 */
public class DynamicGridView extends GridView {

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean editMode);
    }

    private boolean editMode = false;
    private int dragPosition = INVALID_POSITION;
    private OnEditModeChangeListener editModeChangeListener = null;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        this.editModeChangeListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Calling it again while in edit mode starts a new drag without notifying the listener; an
     * invalid or pinned position enters edit mode but carries nothing.
     */
    public void startEditMode(int position) {
        if (!editMode) {
            editMode = true;
            if (editModeChangeListener != null)
                editModeChangeListener.onEditModeChanged(true);
        }
        DynamicGridAdapterInterface adapter = getDynamicAdapter();
        if (adapter != null && position >= 0 && position < getCount() && adapter.canReorder(position)) {
            dragPosition = position;
            // Keeps parent views from taking the gesture over as a scroll during the drag.
            requestDisallowInterceptTouchEvent(true);
            // Triggers layoutChildren, which fades the carried cell.
            requestLayout();
        }
    }

    public void stopEditMode() {
        dragPosition = INVALID_POSITION;
        if (editMode) {
            editMode = false;
            if (editModeChangeListener != null)
                editModeChangeListener.onEditModeChanged(false);
        }
        requestLayout();
    }

    private DynamicGridAdapterInterface getDynamicAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DynamicGridAdapterInterface ? (DynamicGridAdapterInterface) adapter : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a carried cell the grid scrolls and clicks as usual, edit mode or not.
        if (dragPosition == INVALID_POSITION)
            return super.onTouchEvent(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                DynamicGridAdapterInterface adapter = getDynamicAdapter();
                // The carried cell follows the finger: dragging position 2 over position 5 calls
                // reorderItems(2, 5) and the drag continues from 5.
                if (target != INVALID_POSITION && target != dragPosition && adapter != null && adapter.canReorder(target)) {
                    adapter.reorderItems(dragPosition, target);
                    dragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                requestLayout();
                break;
        }
        // While carrying, every event is consumed, so the grid neither scrolls nor fires item
        // clicks.
        return true;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setAlpha(getFirstVisiblePosition() + i == dragPosition ? 0.5f : 1f);
    }
}
