/*
 * Shows a form for entering or editing one cash movement: date, amount, description, expense or
 * income, and an expense category. onCreateView binds the views and registers the radio listener.
 * It then loads the categories from Collection.masraf into the spinner, and only after that fills
 * the form, because the form looks up the stored category's position in that same list. On save,
 * the fields are validated; for an expense, the values go to the host activity through
 * Communicater, which onAttach takes from the activity. The dialog then closes.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratemex.tcaree.CustomerDefinitionActivity;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.StaticStrings;

import java.util.HashMap;
import java.util.List;

public class CashItemDialog extends BaseDialogFragment {

    /**
     * Set in onAttach from the host activity; read only by the save button's click handler.
     */
    Communicater communicater;
    /**
     * Category rows that feed the spinner, in the same order, so a spinner position indexes
     * straight back into this list to read "masraf_kodu".
     */
    private List<HashMap<String, String>> _masrafList;
    private EditText txtTarih;
    private EditText txtAciklama;
    CurrencyEditText txtTutar;
    RadioGroup rgHareketTipi;
    BetterSpinner cmbMasraf;
    private TextView txtHeader;
    Button btnKaydet;


    public final String TAG = getClass().getName();

    /**
     * Checks fields in order and stops at the first failure, marking only that field. For example,
     * an empty date flags txtTarih even if the amount is also 0. An amount of 0 or below flags
     * txtTutar with the "must be greater than zero" message.
     */
    private boolean controlValidation() {

        if (txtTarih.getText().toString().equals("")) {
            txtTarih.setError(getResources().getString(R.string.not_null));
            return false;
        }

        if (txtTutar.getValue() <= 0) {
            txtTutar.setError(getResources().getString(R.string.sifirdan_buyuk_olmali));
            return false;
        }

        return true;
    }

    /**
     * Must run before fillForm, which searches _masrafList to pick the saved category.
     */
    private void fillComboBox() {
        _masrafList = Collection.masraf.getListHashMap(getString(R.string.genel_gider));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_row,
                CustomerDefinitionActivity.getIsimArray(_masrafList, "masraf_adi"));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbMasraf.setAdapter(adapter);

        cmbMasraf.setSelection(0);
    }

    private void fillForm() {
        // Any non-empty arguments bundle means an existing entry is being edited; an absent or
        // empty bundle means a new entry.
        if (getArguments() != null && getArguments().size() > 0) {
            txtTarih.setText(getArguments().getString("tarih"));
            txtTutar.setValue(getArguments().getDouble("tutar"));
            txtAciklama.setText(getArguments().getString("aciklama1"));

            // A "b_a" equal to BorcKisaKod checks the expense button. Any other value checks
            // income and disables the save button. Because the radio listener is already
            // registered, checking expense here also fires it and enables save.
            if (getArguments().getString("b_a").equals(StaticStrings.BorcKisaKod)) {
                rgHareketTipi.check(R.id.rbtnGider);
            } else {
                rgHareketTipi.check(R.id.rbtnGelir);
                btnKaydet.setEnabled(false);

            }

            // The position comes from the same list that filled the adapter, so it matches the
            // spinner rows. The 0 is passed as the last argument.
            cmbMasraf.setSelection(Global.getItemPosition(_masrafList, "masraf_kodu", getArguments().getString("masraf_kodu"), 0));
            txtHeader.setText(getResources().getText(R.string.edit));

        } else {
            // A new entry starts with the current date and time, in the format Collection
            // provides.
            txtTarih.setText(Collection.GetCurrentDateToStringDMYHM());
            txtHeader.setText(getResources().getText(R.string.ekle));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Communicater; otherwise this cast throws
        // ClassCastException.
        communicater = (Communicater) activity;

    }

    public interface Communicater {
        /**
         * This dialog passes -1 for b_a when it reports an expense.
         */
        void CashItemDialogData(String tarih, double tutar, String aciklama, int b_a, String masrafKodu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_cash_item, null);

        getDialog().setTitle(getString(R.string.kasa_hareketi));

        txtTarih = (EditText) rootView.findViewById(R.id.txtTarih);
        txtTutar = (CurrencyEditText) rootView.findViewById(R.id.txtTutar);
        txtAciklama = (EditText) rootView.findViewById(R.id.txtAciklama);
        rgHareketTipi = (RadioGroup) rootView.findViewById(R.id.rgHareketTipi);
        txtHeader = (TextView) rootView.findViewById(R.id.dialog_header);
        btnKaydet = (Button) rootView.findViewById(R.id.btnKaydet);
        cmbMasraf = (BetterSpinner) rootView.findViewById(R.id.cmbMasraf);

        setEditTextToDateTimeBox(txtTarih);



        // Choosing expense shows the category spinner and re-enables save, which fillForm disables
        // for income entries. Choosing income changes nothing here.
        rgHareketTipi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtnGider:
                        cmbMasraf.setVisibility(View.VISIBLE);

                        btnKaydet.setEnabled(true);

                        break;
                    case R.id.rbtnGelir:
                        break;
                }
            }
        });

        // The order matters: the combo box is filled first, so fillForm can select within it.
        fillComboBox();
        fillForm();

        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlValidation()) {
                    // Data is sent only when expense is checked, with b_a -1 and the code of the
                    // selected category row. The dismiss below runs whenever validation passes.
                    if (rgHareketTipi.getCheckedRadioButtonId() == R.id.rbtnGider)
                        communicater.CashItemDialogData(
                                txtTarih.getText().toString()
                                , txtTutar.getValue()
                                , txtAciklama.getText().toString()
                                , -1
                                , _masrafList.get(cmbMasraf.getSelectedItemPosition()).get("masraf_kodu"));


                    dismiss();
                }

            }
        });

        // When MaterialDialog.isLollipop() is true, the save button gets a transparent background.
        if (MaterialDialog.isLollipop())
            btnKaydet.setBackgroundResource(android.R.color.transparent);

        return rootView;
    }

}
