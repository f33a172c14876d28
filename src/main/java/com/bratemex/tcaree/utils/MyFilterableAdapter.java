package com.bratemex.tcaree.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * List adapter over rows of column maps, bound like SimpleAdapter: the value of from[i] goes to the
 * view to[i] (text for a TextView, a drawable id for an ImageView). Its filter keeps the rows where
 * any searched column contains the typed text, ignoring case, and works on the caller's list
 * itself, so changes to that list show after notifyDataSetChanged.
 */
public class MyFilterableAdapter extends BaseAdapter implements Filterable {

    private static final Locale TR = new Locale("tr", "TR");

    protected final Context context;
    protected final String[] from;
    protected final int[] to;
    private final int resource;
    private final LayoutInflater inflater;

    private List<? extends Map<String, ?>> data;
    /**
     * Rows passing the filter; null while no filter text is set.
     */
    private List<Map<String, ?>> filtered = null;
    private String constraint = "";
    /**
     * Columns the filter searches: null means the bound from columns.
     */
    protected String[] filterColumns = null;
    protected boolean filterAllColumns = false;
    private Filter filter;

    public MyFilterableAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        this.context = context;
        this.data = data;
        this.resource = resource;
        this.from = from;
        this.to = to;
        this.inflater = LayoutInflater.from(context);
    }

    protected void replaceData(List<? extends Map<String, ?>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filtered != null ? filtered.size() : getRealCount();
    }

    @Override
    public Object getItem(int position) {
        return filtered != null ? filtered.get(position) : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row count of the caller's list, whatever the filter hides.
     */
    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    public Object getRealItem(int position) {
        return data.get(position);
    }

    /**
     * Index in the caller's list of the row shown at the given position.
     */
    public int getRealPosition(int position) {
        if (filtered == null)
            return position;
        Object item = filtered.get(position);
        for (int i = 0; i < getRealCount(); i++)
            if (data.get(i) == item)
                return i;
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(resource, parent, false);
        Map<String, ?> item = (Map<String, ?>) getItem(position);
        for (int i = 0; i < from.length && i < to.length; i++) {
            View v = view.findViewById(to[i]);
            Object value = item.get(from[i]);
            if (v instanceof TextView)
                ((TextView) v).setText(value == null ? "" : value.toString());
            else if (v instanceof ImageView && value instanceof Integer)
                ((ImageView) v).setImageResource((Integer) value);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rows added to or removed from the caller's list are filtered again.
        if (filtered != null)
            filtered = filterRows(constraint);
        super.notifyDataSetChanged();
    }

    private List<Map<String, ?>> filterRows(String text) {
        List<Map<String, ?>> rows = new ArrayList<>();
        for (int i = 0; i < getRealCount(); i++) {
            Map<String, ?> row = data.get(i);
            Iterable<String> columns = filterAllColumns ? row.keySet() : Arrays.asList(filterColumns != null ? filterColumns : from);
            for (String column : columns) {
                Object value = row.get(column);
                if (value != null && value.toString().toLowerCase(TR).contains(text)) {
                    rows.add(row);
                    break;
                }
            }
        }
        return rows;
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    FilterResults results = new FilterResults();
                    String search = text == null ? "" : text.toString().trim().toLowerCase(TR);
                    List<Map<String, ?>> rows = search.isEmpty() ? null : filterRows(search);
                    results.values = new Object[]{search, rows};
                    results.count = rows == null ? getRealCount() : rows.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence text, FilterResults results) {
                    Object[] values = (Object[]) results.values;
                    constraint = (String) values[0];
                    filtered = (List<Map<String, ?>>) values[1];
                    MyFilterableAdapter.super.notifyDataSetChanged();
                }

                /**
                 * A picked row is written into an AutoCompleteTextView as its first bound column.
                 */
                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    if (resultValue instanceof Map && from.length > 0) {
                        Object value = ((Map<?, ?>) resultValue).get(from[0]);
                        return value == null ? "" : value.toString();
                    }
                    return super.convertResultToString(resultValue);
                }
            };
        return filter;
    }
}
