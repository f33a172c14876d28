/*
 * Feeds a list of installed-application records into a list view, one row per entry showing the
 * label, package name and icon, all resolved through the package manager fetched once in the
 * constructor.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratemex.tcaree.R;

import java.util.List;

public class ApplicationAdapter extends ArrayAdapter<ApplicationInfo> {

    /**
     * getCount and getItem answer from this reference, and a null list yields zero rows.
     */
    private List<ApplicationInfo> appsList = null;

    private Context context;
    private PackageManager packageManager;

    public ApplicationAdapter(Context context, int textViewResourceId, List<ApplicationInfo> appsList) {
        super(context, textViewResourceId, appsList);
        this.context = context;
        this.appsList = appsList;
        packageManager = context.getPackageManager();
    }

    @Override
    public int getCount() {
        // A list of 5 entries gives 5 rows, and null gives 0, so the list view draws nothing.
        return ((null != appsList) ? appsList.size() : 0);
    }

    @Override
    public ApplicationInfo getItem(int position) {
        return ((null != appsList) ? appsList.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Recycled rows arrive as convertView, and only when none is offered is a new row
        // inflated; the child views are looked up again on every call.
        if (null == view) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.application_list_row, null);
        }

        ApplicationInfo data = appsList.get(position);
        TextView appName = view.findViewById(R.id.app_name);
        TextView packageName = view.findViewById(R.id.app_paackage);
        ImageView iconview = view.findViewById(R.id.app_icon);

        // The label and icon are loaded from the package manager on each bind, so every row shown
        // while scrolling repeats these lookups.
        appName.setText(data.loadLabel(packageManager));
        packageName.setText(data.packageName);
        iconview.setImageDrawable(data.loadIcon(packageManager));
        return view;
    }

}
