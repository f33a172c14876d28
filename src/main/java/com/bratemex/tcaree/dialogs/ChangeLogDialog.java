/*
 * Shows a full-screen, untitled dialog that lists change-log entries from Version.buildList(3).
 * Each row displays a version and its change text. A SimpleAdapter maps each entry's "version" and
 * "change" values onto the two text views of the row layout. Both the close button and the back
 * button dismiss it. onResume stretches the window to match its parent.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.Version;

import java.util.List;

public class ChangeLogDialog extends BaseDialogFragment {


    // region Controls

    private ListView lv;


    // endregion

    // region Initials


    private void initComponent(View rootView) {
        lv = (ListView) rootView.findViewById(R.id.lv_changelog);
        // Removes separators between change-log rows.
        lv.setDivider(null);
        // Holds the fragment so the anonymous click listener can dismiss it.
        final ChangeLogDialog me = this;

        Button btnClose = (Button) rootView.findViewById(R.id.btn_dialog_close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
    }

    private void loadList() {
        List list = Version.buildList(3);

        // Keys and view ids pair by index: "version" fills txtFullVersion and "change" fills
        // txtChangeLog.
        String[] keys = new String[]{"version", "change"};
        int[] ids = {R.id.txtFullVersion, R.id.txtChangeLog};

        SimpleAdapter simpleAdapter = new SimpleAdapter(
                getActivity(),
                list,
                R.layout.row_change_log,
                keys,
                ids) {
            // Only delegates to SimpleAdapter; rows look exactly as the default binding makes
            // them.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

        };

        lv.setAdapter(simpleAdapter);

        simpleAdapter.notifyDataSetChanged();

    }


    // endregion

    // region Life Cycle

    public static ChangeLogDialog CreateNew() {
        ChangeLogDialog sample = new ChangeLogDialog();

        sample.setCancelable(true);

        return sample;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Remove dialog title
        View rootView = inflater.inflate(R.layout.dialog_change_log, null);
        // Dropping the title must happen before the content view is set, which follows
        // onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initComponent(rootView);

        loadList();

        return rootView;

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {

                dismiss();
            }

        };

        return dialog;
    }


    /**
     * The size is set on each resume, once the dialog window exists. Without it, the window would
     * keep the theme's default size.
     */
    @Override
    public void onResume() {
        super.onResume();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setAttributes(params);
    }

    // endregion

}
