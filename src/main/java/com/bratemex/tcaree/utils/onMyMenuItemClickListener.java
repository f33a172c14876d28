/*
 * Returns false for every item, leaving each click unhandled; the public _view field is not read
 * here.
 */
package com.bratemex.tcaree.utils;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class onMyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public   View _view;

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        return false;
    }
}
