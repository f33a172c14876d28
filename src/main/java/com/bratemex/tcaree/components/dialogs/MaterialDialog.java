/*
 * Builds a plain white dialog in code, with no platform title bar and no layout file. The
 * constructor creates every view once and keeps it in a final field; the setters only change text,
 * listeners and visibility, so they can be called in any order before or after show. Title and
 * buttons stay hidden until given content, and the check box is visible only for WITH_CHECKBOX,
 * where isChecked reads its state.
 */
package com.bratemex.tcaree.components.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Flat message dialog: an optional title, the message, for WITH_CHECKBOX a check box, and the
 * negative and positive buttons on the right. A button's listener decides whether to dismiss.
 */
public class MaterialDialog extends Dialog {

    public enum DialogTypes {
        NORMAL, WITH_CHECKBOX
    }

    private final TextView title;
    private final TextView message;
    private final CheckBox checkBox;
    private final Button positiveButton;
    private final Button negativeButton;

    public MaterialDialog(Context context, DialogTypes type) {
        super(context);
        // Must run before setContentView below; the platform refuses window features once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 24 dp in pixels; at density 2.0 that is 48 px on the sides and top and 16 px at the
        // bottom under the buttons.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 3);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTextColor(Color.BLACK);
        title.setVisibility(View.GONE);
        root.addView(title);

        message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, pad / 3, 0, pad / 3);
        root.addView(message);

        checkBox = new CheckBox(context);
        // For NORMAL the box is still added but gone, so isChecked then reports its default
        // unchecked state.
        checkBox.setVisibility(type == DialogTypes.WITH_CHECKBOX ? View.VISIBLE : View.GONE);
        root.addView(checkBox);

        LinearLayout buttons = new LinearLayout(context);
        // END pushes the buttons to the right; negative is added first so it sits left of
        // positive.
        buttons.setGravity(Gravity.END);
        negativeButton = flatButton(context);
        positiveButton = flatButton(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /**
     * Starts hidden; setPositiveButton or setNegativeButton makes it visible, so a dialog given
     * one button shows only that one.
     */
    private static Button flatButton(Context context) {
        Button b = new Button(context);
        b.setBackgroundColor(Color.TRANSPARENT);
        b.setTextColor(0xFF0288D1);
        b.setVisibility(View.GONE);
        return b;
    }

    /** True from Android 5.0 on, where the flat look needs no background of its own. */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
        // Null or empty text hides the title again, so the message moves up instead of leaving a
        // gap.
        title.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int resId) {
        message.setText(resId);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void setCheckBoxText(CharSequence text) {
        checkBox.setText(text);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        // Resolves the string from the dialog's context and then takes the CharSequence path.
        setPositiveButton(getContext().getString(resId), listener);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(int resId, View.OnClickListener listener) {
        setNegativeButton(getContext().getString(resId), listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }
}
