/*
 * getFilter either returns ArrayAdapter's own filter or builds one pass-through filter on first
 * use and reuses it on every later call.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

/**
 * ArrayAdapter for picker-style AutoCompleteTextViews: unless made filterable, its filter never
 * narrows the list, so the dropdown always offers every item whatever text the field holds.
 */
public class KArrayAdapter<T> extends ArrayAdapter<T> {

    private final boolean filterable;
    private Filter filter;

    public KArrayAdapter(Context context, int resource, T[] objects) {
        this(context, resource, objects, false);
    }

    public KArrayAdapter(Context context, int resource, T[] objects, boolean filterable) {
        super(context, resource, objects);
        this.filterable = filterable;
    }

    @Override
    public Filter getFilter() {
        if (filterable)
            return super.getFilter();
        if (filter == null)
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Only the count is set and values stay null, so the adapter's list is never
                    // replaced and every item remains after publishing.
                    results.count = getCount();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Redraws the dropdown from the unchanged list after each filter pass.
                    notifyDataSetChanged();
                }
            };
        return filter;
    }
}
