/*
 * A form for adding or editing a kasa entry by code and name. A non-empty code preset through
 * setKasaKodu puts the form into edit mode: the code field is locked and the header reads edit. On
 * save, controlValidation gates the step that passes the trimmed code and name to the optional
 * listener and dismisses the dialog.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.utils.BaseDialogFragment;

public class CashDefinitionDialog extends BaseDialogFragment {
    public final String TAG = getClass().getName();

    private EditText txtKasaKodu;
    private EditText txtKasaAdi;
    private TextView txtHeader;

    private String kasaKodu = "";
    private String kasaAdi = "";
    CashDefinitionCompleteListener listener;

    public interface CashDefinitionCompleteListener {
        void Complete(String kasaKodu, String kasaAdi);
    }

    public CashDefinitionDialog() {
        // Empty constructor required for DialogFragment
    }

    /**
     * Checks the name, then the code, then duplicates, and stops at the first failure with an
     * error on that field. The duplicate check applies only when Global.IsEmpty(kasaKodu) holds,
     * i.e. when adding. Example: adding with a code that Collection.kasa already has shows
     * kod_kullanilmis and returns false.
     */
    private boolean controlValidation() {

        // The emptiness test uses the untrimmed text, while the listener later receives trimmed
        // values.
        if (txtKasaAdi.getText().toString().equals("")) {
            txtKasaAdi.setError(getResources().getString(R.string.not_null));
            return false;
        }

        if (txtKasaKodu.getText().toString().equals("")) {
            txtKasaKodu.setError(getResources().getString(R.string.not_null));
            return false;
        }

        if (Collection.kasa.isKodExist(txtKasaKodu.getText().toString()) && Global.IsEmpty(kasaKodu)) {
            txtKasaKodu.setError(getResources().getString(R.string.kod_kullanilmis));
            return false;
        }
        return true;
    }

    private void fillForm() {
        txtKasaKodu.setText(kasaKodu);
        txtKasaAdi.setText(kasaAdi);
        // A preset code means editing, so the code field is disabled and only the name can change.
        if (!"".equals(kasaKodu)) {
            txtKasaKodu.setEnabled(false);
            txtHeader.setText(getResources().getText(R.string.edit));
        } else {
            txtHeader.setText(getResources().getText(R.string.ekle));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_cash_definition, null);
        getDialog().setTitle(getString(R.string.kasa_hareketi));

        txtKasaKodu = (EditText) v.findViewById(R.id.txtKasaKodu);
        txtKasaAdi = (EditText) v.findViewById(R.id.txtKasaAdi);
        txtHeader = (TextView) v.findViewById(R.id.dialog_header);
        Button btnOk = (Button) v.findViewById(R.id.btnKaydet);

        // Runs after the views are looked up, since it writes into them.
        fillForm();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlValidation()) {
                    // The dialog is dismissed after a valid save whether or not a listener is set.
                    if (listener != null)
                        listener.Complete(txtKasaKodu.getText().toString().trim(), txtKasaAdi.getText().toString().trim());
                    dismiss();
                }
            }
        });

        if (MaterialDialog.isLollipop())
            btnOk.setBackgroundResource(android.R.color.transparent);
        return v;
    }

    public static CashDefinitionDialog CreateNew() {
        return new CashDefinitionDialog();

    }

    public CashDefinitionDialog setKasaKodu(String kasaKodu) {
        this.kasaKodu = kasaKodu;
        return this;
    }

    public CashDefinitionDialog setKasaAdi(String kasaAdi) {
        this.kasaAdi = kasaAdi;
        return this;
    }

    public CashDefinitionDialog setCompletetListener(CashDefinitionCompleteListener listener) {
        this.listener = listener;
        return this;
    }
}
