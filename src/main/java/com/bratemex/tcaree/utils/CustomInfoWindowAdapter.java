/*
 * Renders a map marker's info bubble from the marker's title and a pipe-separated snippet holding
 * an address, a contact name and a balance. One layout is inflated in the constructor and then
 * refilled for each marker, so every call first clears the old text and then writes the new
 * values. The balance picks one of two text colours and label strings depending on its sign.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context mContext;
    /**
     * Inflated once with a null parent and shared by every marker, so it holds the last rendered
     * marker's content until the next render.
     */
    private final View mWindow;

    public CustomInfoWindowAdapter(Context context) {
        mContext = context;
        mWindow = LayoutInflater.from(mContext).inflate(R.layout.custom_map_info, null);
    }

    /**
     * Because the same view is reused, every field is reset and the optional rows hidden first;
     * without this, a marker with an empty snippet would show the previous marker's address and
     * balance.
     */
    private void rendowWindowText(Marker marker, View view) {

        String title = marker.getTitle();

        TextView tvTitle = (TextView)view.findViewById(R.id.title);
        TextView tvAddress = (TextView)view.findViewById(R.id.txtCariAdres);
        TextView tvBakiye = (TextView)view.findViewById(R.id.bakiye);
        TextView tvYetkili = (TextView)view.findViewById(R.id.txtYetkiliAdSoyad);

        tvTitle.setText("");
        tvAddress.setText("");
        tvAddress.setVisibility(View.GONE);
        tvBakiye.setText("");
        tvYetkili.setText("");
        tvYetkili.setVisibility(View.GONE);

        tvTitle.setText(title);

        // snippet format: address|contact name|balance
        if(!Global.IsEmpty(marker.getSnippet())) {
            // split takes a regex, so the pipe must be escaped, and it drops trailing empty
            // fields: "Main St|Ali|" yields only two items.
            String[] datas = marker.getSnippet().split("\\|");

            // Needs at least three fields with a numeric third one; "Main St|Ali|12.5" parses
            // 12.5, while a missing or non-numeric balance throws here.
            double bakiye = Global.CurrencyRound(Double.valueOf(datas[2]));
            // Only a balance above zero gets the first colour and label; zero and negative
            // balances both take the second branch.
            if (bakiye > 0) {
                tvBakiye.setTextColor(mContext.getResources().getColor(R.color.myTextColor4));
                tvBakiye.setText(mContext.getString(R.string._b_) + " " + String.valueOf(bakiye));
            } else {
                tvBakiye.setTextColor(mContext.getResources().getColor(R.color.myTextColor2));
                tvBakiye.setText(mContext.getString(R.string._a_) + " " + String.valueOf(bakiye));
            }

            if (!Global.IsEmpty(datas[0])) {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(datas[0]);
            }

            if (!Global.IsEmpty(datas[1])) {
                tvYetkili.setVisibility(View.VISIBLE);
                tvYetkili.setText(datas[1]);
            }
        }
    }

    /**
     * Returning a non-null view here makes the Maps library use it as the whole window, so
     * getInfoContents is not consulted for these markers.
     */
    @Override
    public View getInfoWindow(Marker marker) {

        rendowWindowText(marker, mWindow);
        return mWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        rendowWindowText(marker, mWindow);
        return mWindow;
    }
}
