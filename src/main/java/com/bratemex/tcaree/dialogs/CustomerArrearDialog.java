/*
 * Asks for an amount and an optional description, signs the amount by the debit or credit choice,
 * and passes both to the host activity through Communicater. The title comes from the "Header"
 * argument, and "AciklamaVisible" decides whether the description field is shown.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;

public class CustomerArrearDialog extends DialogFragment {
    Communicater communicater;
    CurrencyEditText txtBakiye;
    EditText txtAciklama;
    RadioButton rbtnAlacaklandir;
    RadioButton rbtnBorclandir;
    Button btnOK;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Communicater, or this cast throws ClassCastException.
        communicater = (Communicater) activity;

    }

    public interface Communicater {
        public void CustomerArrearDialogData(double bakiye, String aciklama);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_customer_arrear, null);

        // Requires an arguments bundle; with none, getArguments() returns null and this line
        // throws.
        getDialog().setTitle(getArguments().getString("Header"));

        txtBakiye = (CurrencyEditText) rootView.findViewById(R.id.txtBakiye);
        txtAciklama = (EditText) rootView.findViewById(R.id.txtAciklama);
        rbtnAlacaklandir = (RadioButton) rootView.findViewById(R.id.rbtnAlacaklandir);
        rbtnBorclandir = (RadioButton) rootView.findViewById(R.id.rbtnBorclandir);

        btnOK = (Button) rootView.findViewById(R.id.btnOK);

        // A true flag shows the description field; otherwise its visibility stays as the layout
        // defines it.
        if (getArguments().getBoolean("AciklamaVisible"))
            txtAciklama.setVisibility(View.VISIBLE);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked Alacaklandir gives -1, any other state gives 1. For example, 250 with
                // Alacaklandir checked is reported as -250; with neither button checked it stays
                // 250.
                int secim = rbtnAlacaklandir.isChecked() ? -1 : 1;
                double bakiye = secim * txtBakiye.getValue();
                communicater.CustomerArrearDialogData(bakiye, txtAciklama.getText().toString());
                dismiss();
            }
        });

        return rootView;
    }

}
