/*
 * Holds the items of a reorderable grid in a list of its own and tells the grid to redraw after
 * each change. Subclasses supply getView; DynamicGridView calls canReorder and reorderItems while
 * a cell is dragged.
 */
package com.bratemex.tcaree.components.gridviews;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a DynamicGridView over its own copy of the items. Every item may be moved;
 * reorderItems moves one and redraws the grid.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private final int columnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        // Copied, so later changes to the caller's list don't reach the grid.
        this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

    /** The adapter's live list, in grid order. */
    public List<Object> getItems() {
        // Changing this list directly shows only after a notifyDataSetChanged call.
        return items;
    }

    /** Replaces all items. */
    public void set(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(List<?> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself, so an item's id changes when it is moved.
        return position;
    }

    @Override
    public boolean canReorder(int position) {
        // Every cell may be moved; a subclass can override this to pin some.
        return true;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        DynamicGridUtils.reorder(items, oldPosition, newPosition);
        // Redraws at once so the moved cell appears in its new place.
        notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }
}
