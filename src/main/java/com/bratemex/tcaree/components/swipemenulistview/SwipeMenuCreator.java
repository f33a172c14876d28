package com.bratemex.tcaree.components.swipemenulistview;

/**
 * Fills the swipe menu of a row; called once for every row view the list builds.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
