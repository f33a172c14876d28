/*
 * Edits the cash register settings on a copy of the stored configuration: the register type and
 * the list of parameter attributes for that type. onCreateView binds the controls and clones the
 * stored CashRegister. It then fills the type spinner and the attribute list. Picking a type
 * replaces the copy's parameters with a fresh list for that type and rebuilds the list. Each row's
 * text field writes its edits straight into its attribute object. Save stores the copy through
 * CustomSettings and closes; the back button only dismisses, so edits are dropped.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.cashregister.CashRegister;
import com.bratemex.tcaree.components.cashregister.CashRegisterItemAttribute;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.RemovableListenerEditText;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.MyTextWatcher;

public class CashRegisterSettingsDialog extends BaseDialogFragment {

    /**
     * Working copy cloned in onCreateView; every edit lands here and reaches the stored settings
     * only on save.
     */
    private CashRegister cashRegister;

    // region Controls

    private BetterSpinner cmbType;
    private ListView lstAttributes;


    private Button btnSave;
    private ArrayAdapter<CashRegisterItemAttribute> attributeArrayAdapter;


    // endregion

    // region Initials


    private void initComponent(View rootView) {
        cmbType = (BetterSpinner) rootView.findViewById(R.id.cmbType);
        lstAttributes = (ListView) rootView.findViewById(R.id.lstAttributes);
        btnSave = (Button) rootView.findViewById(R.id.btnSave);

        cmbType.setOnCustomItemSelectedListener(new BetterSpinner.OnCustomItemSelectedListener() {
            @Override
            public void onItemSelected(BetterSpinner spr, AdapterView<?> parent, View view, int position, long id) {
                // The spinner position becomes the type through ToEnum. A fresh parameter list
                // replaces the old one, so values typed for the previous type are lost.
                cashRegister.Type = CashRegister.Types.ToEnum(position);
                cashRegister.Parameters = CashRegister.getNewParameterList(cashRegister.Type);

                loadAttributes();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Persists the working copy, including all attribute values typed into the list.
                CustomSettings.setCashRegister(getActivity(), cashRegister);

                Close();
            }
        });
    }


    private void loadList() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_row,
                CashRegister.Types.getTexts());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbType.setAdapter(adapter);

        // Selects by the type's getValue(), the same number that ToEnum turns back into a type in
        // the selection listener.
        cmbType.setSelection(cashRegister.Type.getValue());
    }

    private void loadAttributes() {
        // Built over cashRegister.Parameters; it is rebuilt whenever that list is replaced by a
        // type change.
        attributeArrayAdapter = new ArrayAdapter<CashRegisterItemAttribute>(getActivity(), R.layout.simple_edittext_row,
                cashRegister.Parameters) {
            @Override
            public View getView(final int position, View cell, ViewGroup parent) {

                if (cell == null)
                    cell = LayoutInflater.from(getContext()).inflate(R.layout.simple_edittext_row, null);


                CashRegisterItemAttribute attribute;

                // The attribute comes from the row's own tag when one is set, otherwise from the
                // parameter list at this position.
                if (cell.getTag() == null) {
                    attribute = cashRegister.Parameters.get(position);
                } else {
                    attribute = (CashRegisterItemAttribute) cell.getTag();
                }


                RemovableListenerEditText text = (RemovableListenerEditText) cell.findViewById(R.id.text);
                // The tag is updated before setText. On a recycled row, setText fires the existing
                // watcher, which then writes the same text back into this attribute rather than
                // into the one the row showed before.
                text.setTag(attribute);
                text.setHint(attribute.text);
                text.setText(attribute.value);

                // Adds at most one watcher per text field. Because the watcher reads the tag each
                // time the text changes, a reused field updates whichever attribute it currently
                // shows.
                if (!text.hasTextWatcher()) {
                    text.addTextChangedListener(new MyTextWatcher(text) {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            CashRegisterItemAttribute attribute = (CashRegisterItemAttribute) getEditText().getTag();
                            attribute.value = editable.toString();
                        }
                    });
                }

                return cell;
            }
        };


        lstAttributes.setAdapter(attributeArrayAdapter);
    }


    // endregion

    // region Life Cycle

    public static CashRegisterSettingsDialog CreateNew() {
        // Factory for a cancelable instance; no arguments are needed, since the settings are read
        // in onCreateView.
        CashRegisterSettingsDialog sample = new CashRegisterSettingsDialog();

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
        View rootView = inflater.inflate(R.layout.dialog_cash_register_settings, null);
        // requestFeature must come before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initComponent(rootView);

        // Cloned so that changes stay out of the stored settings until save.
        cashRegister = CustomSettings.getCashRegister().clone();

        // The type spinner is filled before the attribute list is bound to the current type's
        // parameters.
        loadList();
        loadAttributes();

        return rootView;

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back closes the dialog without calling CustomSettings.setCashRegister, so unsaved edits
        // are discarded.
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {

                dismiss();
            }

        };

        return dialog;
    }


    // endregion

}
