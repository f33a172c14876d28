/*
 * Renders a third-level menu leaf for AndroidTreeView, used by LeftMenu for the children of the
 * SatisIslemleri and TransferTalepleri subgroups. It fills the label, icon glyph and icon colour
 * from the MenuItem the same way MainMenuHolder does, but with the menu item layout and the
 * divided container style.
 */
package com.bratemex.tcaree.components.leftmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.unnamed.b.atv.model.TreeNode;

public class MenuItemHolder extends TreeNode.BaseNodeViewHolder<MenuItem> {
    private Context _context;

    public MenuItemHolder(Context context) {
        super(context);
        _context = context;
    }

    @Override
    public View createNodeView(final TreeNode node, final MenuItem menuItem) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.tree_node_layout_menu_item, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(menuItem.text);
        // Applies the same device font scale as MainMenuHolder, so row text scales alike at every
        // depth.
        tvValue.setTextScaleX(BaseWindowObject.getDeviceFontScale(_context));
        PrintView icon = (PrintView) view.findViewById(R.id.icon);
        icon.setIconText(context.getResources().getString(menuItem.icon));
        icon.setIconColor(context.getResources().getColor(HeaderHolder.getIconColorRes(menuItem.color)));
        return view;
    }

    @Override
    public int getContainerStyle() {
        // Returns the same TreeNodeStyleDivided that LeftMenu sets as the tree-wide default
        // container style.
        return R.style.TreeNodeStyleDivided;
    }

    /**
     * Left empty; the nodes using this holder have no children, so there is nothing to show on
     * toggle.
     */
    @Override
    public void toggle(boolean active) {
    }
}
