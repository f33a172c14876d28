/*
 * Builds the view for a header row in a tree-based left menu: an icon coloured from the item's
 * colour enum, the item text scaled by the device font scale, and an arrow that shows expand
 * state. Rows with children get bold text. Leaf rows hide the arrow, and so do all rows when
 * arrows are turned off. toggle swaps the arrow between down and right icons, so createNodeView
 * must have run first.
 */
package com.bratemex.tcaree.components.leftmenu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.unnamed.b.atv.model.TreeNode;

public class HeaderHolder extends TreeNode.BaseNodeViewHolder<MenuItem> {
    /**
     * Set in createNodeView and reused by toggle; null before the view is created.
     */
    private PrintView arrowView;

    private Context _context;

    /**
     * When false, the arrow is hidden even on rows with children.
     */
    private boolean _arrowVisible = true;

    public HeaderHolder(Context context) {
        super(context);
        _context = context;

    }
    public HeaderHolder(Context context, boolean arrowVisible) {
        super(context);
        _context = context;
        _arrowVisible = arrowVisible;
    }

    @Override
    public View createNodeView(TreeNode node, MenuItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root layout parameters of the layout are not applied
        // here.
        final View view = inflater.inflate(R.layout.tree_node_layout_header, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);
        // Stretches the text horizontally by the device font scale; for example, a scale of 1.15
        // makes each glyph 15% wider.
        tvValue.setTextScaleX(BaseWindowObject.getDeviceFontScale(_context));
        PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));
        iconView.setIconColor(context.getResources().getColor(getIconColorRes(value.color)));

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);

        if (node.isLeaf()) {
            arrowView.setVisibility(View.INVISIBLE);
        }else{
            tvValue.setTypeface(tvValue.getTypeface(), Typeface.BOLD);
        }
        // Runs after the leaf check, so it also hides the arrow on rows with children.
        if (!_arrowVisible) {
            arrowView.setVisibility(View.INVISIBLE);
        }



        return view;
    }

    /**
     * Maps each menu colour to a colour resource, mostly the PrimaryDark shade; LightAmber maps to
     * amberPrimary, and any value without a case maps to blackTextColor.
     */
    public static int getIconColorRes(MenuItem.Colors c) {
        switch (c) {
            case DarkOrange:
                return R.color.darkOrangePrimaryDark;
            case DarkDeepOrange:
                return R.color.darkDeepOrangePrimaryDark;
            case Orange:
                return R.color.orangePrimaryDark;
            case Brown:
                return R.color.brownPrimaryDark;
            case Teal:
                return R.color.tealPrimaryDark;
            case DarkTeal:
                return R.color.darkTealPrimaryDark;
            case LightTeal:
                return R.color.lightTealPrimaryDark;
            case LightBlue:
                return R.color.lightBluePrimaryDark;
            case BlueGrey:
                return R.color.blueGreyPrimaryDark;
            case LightGreen:
                return R.color.lightGreenPrimaryDark;
            case LightAmber:
                return R.color.amberPrimary;
            case DarkCyan:
                return R.color.darkCyanPrimaryDark;
            case Pink:
                return R.color.pinkPrimaryDark;
            case Amber:
                return R.color.amberPrimaryDark;
            case Green:
                return R.color.greenPrimaryDark;
            case Yellow:
                return R.color.yellowPrimaryDark;
            case Red:
                return R.color.redPrimaryDark;
            case Purple:
                return R.color.purplePrimaryDark;
            case Lime:
                return R.color.limePrimaryDark;
            default:
                return R.color.blackTextColor;
        }
    }

    /**
     * Only the icon changes; visibility set in createNodeView is kept, so a hidden arrow stays
     * hidden.
     */
    @Override
    public void toggle(boolean active) {
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }
}
