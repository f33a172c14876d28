package com.bratemex.tcaree.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;

import com.bratemex.tcaree.R;

import java.util.List;
import java.util.Map;

/**
 * Filterable row adapter whose rows may carry a popup menu button (R.id.rightPopupMenuButtons).
 * The button's tag is the row's PopupRowItem; the menu is built by showPopupMenu, which subclasses
 * extend to adjust the items, and its clicks go to the given listener with the button as _view.
 */
public class PopupAdapter extends MyFilterableAdapter {

    private final int menuResource;
    private final onMyMenuItemClickListener menuItemClickListener;

    public PopupAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        this(context, data, resource, from, to, 0, null);
    }

    public PopupAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to,
                        int menuResource, onMyMenuItemClickListener menuItemClickListener) {
        super(context, data, resource, from, to);
        this.menuResource = menuResource;
        this.menuItemClickListener = menuItemClickListener;
    }

    /**
     * With filterAllColumns the filter searches every column of a row, also those shown only
     * through getView.
     */
    public PopupAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to,
                        int menuResource, onMyMenuItemClickListener menuItemClickListener, boolean filterAllColumns) {
        this(context, data, resource, from, to, menuResource, menuItemClickListener);
        this.filterAllColumns = filterAllColumns;
    }

    /**
     * The filter searches filterColumns instead of the bound columns.
     */
    public PopupAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to,
                        int menuResource, onMyMenuItemClickListener menuItemClickListener, String[] filterColumns) {
        this(context, data, resource, from, to, menuResource, menuItemClickListener);
        this.filterColumns = filterColumns;
    }

    public void setData(List<? extends Map<String, ?>> data) {
        replaceData(data);
    }

    public Object getItemValue(int position, String key) {
        return ((Map<String, ?>) getItem(position)).get(key);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View menuButton = view.findViewById(R.id.rightPopupMenuButtons);
        if (menuButton != null) {
            if (menuResource == 0) {
                menuButton.setVisibility(View.GONE);
            } else {
                menuButton.setTag(new PopupRowItem(getRealPosition(position), (Map<String, ?>) getItem(position)));
                menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupMenu(v).show();
                    }
                });
            }
        }
        return view;
    }

    /**
     * Builds the menu for the clicked button without showing it.
     */
    public PopupMenu showPopupMenu(View v) {
        myPopupMenu popup = new myPopupMenu(context, v);
        popup.getMenuInflater().inflate(menuResource, popup.getMenu());
        if (menuItemClickListener != null) {
            menuItemClickListener._view = v;
            popup.setOnMenuItemClickListener(menuItemClickListener);
        }
        return popup;
    }
}
