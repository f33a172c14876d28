/*
 * Popup menu that tints the anchor's parent view light gray while it is open and resets it to
 * transparent when it is dismissed. The constructor registers the dismiss listener that calls
 * onClose, so a later setOnDismissListener call would replace it and stop the reset.
 */
package com.bratemex.tcaree.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

public class myPopupMenu extends PopupMenu {
    public  View _anchor;
    public  myPopupMenu(Context context, View anchor){
        super(context,anchor);
        _anchor=anchor;

        setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss(PopupMenu menu)
            {onClose(); }
        });

    }

    @Override
    public void setOnMenuItemClickListener(@Nullable OnMenuItemClickListener listener) {
                        super.setOnMenuItemClickListener(listener);
    }

    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item){
        // Attaches the anchor as the item's action view and reports the event as handled.
        item.setActionView(_anchor);
        return true;
    }

    public void show() {
        ((View)_anchor.getParent()).setBackgroundColor( Color.LTGRAY);
                super.show();

    }
    public void onClose(){
        ((View)_anchor.getParent()).setBackgroundColor( Color.TRANSPARENT);
    }

}
