package com.bratemex.tcaree.components.gridviews;

/**
 * Implemented by grid adapters so drag code can ask whether a position may move, then apply the
 * move.
 */
public interface DynamicGridAdapterInterface {

    /**
     * Called when a item is about to be dragged.
     *
     * @param position The position of the item.
     * @return True if the item can be reordered, false otherwise.
     */
    boolean canReorder(int position);

    /**
     * Called when an item is being reordered.
     *
     * @param oldPosition the previous position
     * @param newPosition the new position
     */
    void reorderItems(int oldPosition, int newPosition);

    int getColumnCount();

}
