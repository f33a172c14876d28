package com.bratemex.tcaree.components.gridviews;

import android.view.View;

import java.util.List;

public class DynamicGridUtils {

    /**
     * Reorders the items in a list given an oldPostion and a newPosition.
     * @param list - List of items
     * @param oldPosition - Start position
     * @param newPosition - End position
     */
    public static void reorder(List list, int oldPosition, int newPosition) {
        list.add(newPosition, list.remove(oldPosition));
    }

    /**
     * Swaps two items in a list.
     * @param list - List of items
     * @param a - One item
     * @param b - Another item
     */
    public static void swap(List list, int a, int b) {
        Object temp = list.get(a);
        list.set(a, list.get(b));
        list.set(b, temp);
    }

    /**
     * Returns half of the view's width.
     */
    public static double getViewX(View view) {
        return Math.abs((view.getRight()-view.getLeft())/2);
    }

    /**
     * Returns half of the view's height.
     */
    public static double getViewY(View view) {
        return Math.abs((view.getBottom() - view.getTop()) / 2);
    }

}
