/*
 * Binds menu items to grid cells and adds an edit mode that shows an add or remove button on each
 * cell. Setting edit mode stores a flag and asks the grid to redraw, so getView rebinds every
 * visible cell through a holder cached in the view's tag. The holder reads that flag to choose the
 * button's icon and background and whether the passive panel shows. Button clicks pass the cell
 * position to one registered listener, and each colour maps to a background drawable through a
 * static switch.
 */
package com.bratemex.tcaree.components.gridviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.utils.BaseWindowObject;

import java.util.List;

public class FavoriteMenuDynamicAdapter extends BaseDynamicGridAdapter {

    private boolean _gridIsInEditMode = false;
    private OnItemAddRemoveClickListener _onItemAddRemoveClickListener = null;

    public FavoriteMenuDynamicAdapter(Context context, List<MenuItem> items) {
        super(context, items, 1);
    }

    public void setGridIsInEditMode(boolean gridIsInEditMode) {
        // Every visible cell is rebuilt after the flag changes, so buttons appear or hide at once
        // without reloading the list.
        _gridIsInEditMode = gridIsInEditMode;
        notifyDataSetChanged();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops click forwarding.
     */
    public void setOnItemRemoveClickListener(OnItemAddRemoveClickListener listener) {
        _onItemAddRemoveClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MeuItemViewHolder viewHolder;
        // A recycled view already carries its holder in the tag, so the child views are looked up
        // only once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.menu_item, null);
            viewHolder = new MeuItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (MeuItemViewHolder)convertView.getTag();
        }
        viewHolder.build((MenuItem)getItem(position), position);
        return convertView;
    }

    private class MeuItemViewHolder {
        private TextView title;
        private PrintView icon;
        private PrintView remove;
        private View passive;

        private MeuItemViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            icon = (PrintView) view.findViewById(R.id.icon);
            remove = (PrintView) view.findViewById(R.id.btnAddRemove);
            passive = view.findViewById(R.id.pnlPassive);
        }

        void build(MenuItem item, final int position) {
            // A null item leaves the cell showing whatever it was last bound to.
            if (item != null) {
                title.setText(item.text);
                title.setTextScaleX(BaseWindowObject.getDeviceFontScale(getContext()));
                icon.setIconTextRes(item.icon);
                icon.setBackgroundResource(getMenuItemBackground(item.color));

                // Outside edit mode the button is hidden, so any click listener left from an
                // earlier bind cannot fire.
                remove.setVisibility(_gridIsInEditMode?View.VISIBLE:View.GONE);
                if (_gridIsInEditMode) {
                    // Favourites get a minus on red and no passive panel; other items get a plus
                    // on blue with the panel shown.
                    passive.setVisibility(item.favorite?View.GONE:View.VISIBLE);
                    remove.setIconTextRes(item.favorite?R.string.fa_minus:R.string.fa_plus);
                    remove.setBackgroundResource(item.favorite?R.drawable.menu_icon_circle_red:R.drawable.menu_icon_circle_blue);

                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener field is read at click time, so a listener registered
                            // after binding still receives clicks.
                            if (_onItemAddRemoveClickListener != null) {
                                _onItemAddRemoveClickListener.onItemAddRemoveClicked(position);
                            }
                        }
                    });
                }
                else {
                    passive.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Maps a colour to its cell background. Any value without its own case, and LightBlue, both
     * yield the light blue drawable; a null colour throws a NullPointerException because the
     * switch is on an enum.
     */
    public static int getMenuItemBackground(MenuItem.Colors color) {
        switch (color) {
            case Red:
                return R.drawable.new_menu_item_background_red;
            case Pink:
                return R.drawable.new_menu_item_background_pink;
            case LightBlue:
                return R.drawable.new_menu_item_background_light_blue;
            case Teal:
                return R.drawable.new_menu_item_background_teal;
            case LightGreen:
                return R.drawable.new_menu_item_background_light_green;
            case DarkDeepOrange:
                return R.drawable.new_menu_item_background_dark_deep_orange;
            case Orange:
                return R.drawable.new_menu_item_background_orange;
            case Lime:
                return R.drawable.new_menu_item_background_lime;
            case Brown:
                return R.drawable.new_menu_item_background_brown;
            case DarkTeal:
                return R.drawable.new_menu_item_background_dark_teal;
            case Yellow:
                return R.drawable.new_menu_item_background_yellow;
            case Green:
                return R.drawable.new_menu_item_background_green;
            case DarkOrange:
                return R.drawable.new_menu_item_background_dark_orange;
            case DarkCyan:
                return R.drawable.new_menu_item_background_dark_cyan;
            case LightAmber:
                return R.drawable.new_menu_item_background_light_amber;
            case Amber:
                return R.drawable.new_menu_item_background_amber;
            case LightTeal:
                return R.drawable.new_menu_item_background_light_teal;
            case Purple:
                return R.drawable.new_menu_item_background_purple;
            case BlueGrey:
                return R.drawable.new_menu_item_background_blue_grey;
            default:
                return R.drawable.new_menu_item_background_light_blue;
        }
    }

    /**
     * Receives the adapter position captured when the cell was last bound.
     */
    public interface OnItemAddRemoveClickListener {
        void onItemAddRemoveClicked(int position);
    }
}
