/*
 * Lets the user pick a start and end date, then hands both to a handler set through the fluent
 * setter. On Apply, each field's text is converted by Collection from the DMY_HHmm layout its
 * method name gives to YMD_HHmm before the call. The handler's boolean result decides whether the
 * dialog closes. Without a handler, Apply does nothing.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;

public class DateRangeDialog extends BaseDialogFragment {


    // region Controls

    EditText txtTarihBaslangic;
    EditText txtTarihBitis;

    Button btnApply;
    // endregion

    // region Operation Events

    private DateRangeDialogEventHandler communicater = null;

    public interface DateRangeDialogEventHandler {
        /**
         * Returning true closes the dialog; returning false keeps it open with the entered dates.
         */
        boolean Apply(String baslangic, String bitis);
    }

    // endregion

    // region Initials

    private void initComponent(View rootView) {
        txtTarihBaslangic = (EditText) rootView.findViewById(R.id.txtTarihBaslangic);
        txtTarihBitis = (EditText) rootView.findViewById(R.id.txtTarihBitis);
        btnApply = (Button) rootView.findViewById(R.id.btnApply);

        setEditTextToDateTimeBox(txtTarihBaslangic);
        setEditTextToDateTimeBox(txtTarihBitis);


        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (communicater != null) {
                    // Both texts are converted before the call, so the handler receives the
                    // YMD_HHmm form.
                    boolean result = communicater.Apply(Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtTarihBaslangic.getText().toString()),
                            Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtTarihBitis.getText().toString()));
                    if (result)
                        dismiss();
                }
            }
        });
    }

    // endregion

    // region Life Cycle

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Typical use is CreateNew().setDateRangeDialogEventHandler(handler), since the setter returns
     * the dialog.
     */
    public static DateRangeDialog CreateNew() {
        DateRangeDialog newDialog = new DateRangeDialog();
        newDialog.setCancelable(true);
        return newDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Remove dialog title
        View rootView = inflater.inflate(R.layout.dialog_date_range, null);
        // The no-title request must come before the content is set, which happens after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initComponent(rootView);

        return rootView;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back dismisses without calling the handler.
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {
                dismiss();
            }

        };

        return dialog;
    }


    // endregion


    public DateRangeDialog setDateRangeDialogEventHandler(DateRangeDialogEventHandler communicater) {
        this.communicater = communicater;
        return this;
    }

}
