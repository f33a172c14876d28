package com.bratemex.tcaree.utils;

import java.util.Map;

/**
 * The row behind a row's popup menu button: its index in the adapter's source list and its column
 * values.
 */
public class PopupRowItem {

    private final int position;
    private final Map<String, ?> row;

    public PopupRowItem(int position, Map<String, ?> row) {
        this.position = position;
        this.row = row;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The column value as text; null when the row has no such column.
     */
    public String get(String key) {
        Object value = row.get(key);
        return value == null ? null : value.toString();
    }
}
