/*
 * Starts or ends a shift record, asking for a kilometre reading when the ForceAskKMInShift action
 * is allowed. CreateNew fixes the operation. onCreateView then loads the active shift named by
 * Global.getActiveShiftUID, or a new vardiyaItem when none is set, before initComponent fills the
 * view for that operation. On OK the input is validated, the record is saved, the dialog closes
 * and the optional runnable runs, in that order. Saving moves the global active shift UID, which
 * decides what the next dialog loads. In stop mode a summary of the shift's orders and payments is
 * shown beside the kilometres driven.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.vardiyaItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.CustomSettings;

import java.util.HashMap;
import java.util.List;

public class ShiftStartStopDialog extends BaseDialogFragment {

    private Button btnOK;
    private EditText txtKM;
    private TextView txtAciklama, txtHeader, txtSaat;
    private PrintView imgView;

    /**
     * Loaded in onCreateView before initComponent, which reads its start time and start KM.
     */
    private vardiyaItem activeItem;
    private Runnable afterSaveFunc = null;
    /**
     * Set only by CreateNew. Every check compares with Start, so any other value, null included,
     * follows the stop path.
     */
    private Operations _operation;
    /**
     * Order and payment summary text, built once and reused on each keystroke. It stays empty, and
     * is rebuilt on the next refresh, while the queries return no rows or the summary action is
     * not allowed.
     */
    private String _vardiyaOzeti = "";
    private ShiftSaveListener _shiftListener = null;

    //region UI Interactions
    private void initComponent(View view) {
        txtKM = (EditText) view.findViewById(R.id.txtKM);
        txtAciklama = (TextView) view.findViewById(R.id.txtAciklama);
        txtHeader = (TextView) view.findViewById(R.id.txtHeader);
        txtSaat = (TextView) view.findViewById(R.id.txtSaat);
        btnOK = (Button) view.findViewById(R.id.btnOK);
        imgView = (PrintView) view.findViewById(R.id.imageView1);

        // The KM field is made visible here only when the same action that gates KM validation is
        // allowed.
        if(Global.allowAction(Global.ActionCodes.ForceAskKMInShift))
            txtKM.setVisibility(View.VISIBLE);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // save runs before dismiss and the runnable after it, so the runnable sees the
                // updated active shift UID. If validation fails nothing happens and the dialog
                // stays open.
                if (validation()) {
                    save();
                    CloseKeyboard();
                    dismiss();

                    if (afterSaveFunc != null)
                        afterSaveFunc.run();
                }
            }
        });

        // For a start, the KM field is prefilled with the last finishing KM recorded for this user
        // code.
        if (_operation == Operations.Start) {
            txtSaat.setText(getString(R.string.baslangic_saati) + " : " + activeItem.getBaslangicDMYHM());
            txtKM.setText(String.valueOf(Collection.vardiya.getLastShiftFinishKM(CustomSettings.getPlasiyerKodu())));
        } else {
            // The end time is stamped when the view is built, not when OK is pressed, and it is
            // stored only if save runs.
            activeItem.setBitis(Collection.GetCurrentDateToStringYMDHMS());
            txtHeader.setText(getString(R.string.vardiya_bitir));
            txtHeader.setTextColor(getResources().getColor(R.color.redPrimaryDark));

            txtSaat.setText(getString(R.string.bitis_saati) + " : " + activeItem.getBitisDMYHM());
            btnOK.setText(getString(R.string.vardiya_bitir));
            txtKM.setHint(R.string.bitis_km);
            // Each edit recomputes the kilometres driven shown in the summary.
            txtKM.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    refreshVardiyaOzeti();
                }
            });

            imgView.setIconColor(getResources().getColor(R.color.redPrimaryDark));
            txtAciklama.setVisibility(View.VISIBLE);

            refreshVardiyaOzeti();
        }
    }

    private void refreshVardiyaOzeti() {
        if (_vardiyaOzeti.isEmpty() && Global.allowAction(Global.ActionCodes.ShowSummaryEndOfShift)) {
            List<HashMap<String, Object>> siparisOzet = Collection.siparis.getVardiyaOzeti(Global.getActiveShiftUID());
            for (HashMap<String, Object> item : siparisOzet)
                _vardiyaOzeti += item.get("count") + " Adet " + Global.BelgeTurleri.ToEnum((int) item.get("belge_turu")).getText() + " = " + Global.CurrencyFormat((double) item.get("odenecek_tutar")) + "\n";

            List<HashMap<String, Object>> odemeOzet = Collection.odeme.getVardiyaOzeti(Global.getActiveShiftUID());
            for (HashMap<String, Object> item : odemeOzet)
                _vardiyaOzeti += Global.OdemeTipi.ToEnum((int) item.get("odeme_tipi")).getText() + " = " + Global.CurrencyFormat((double) item.get("tutar")) + "\n";
        }

        // Kilometres driven are the typed reading minus the start KM, floored at zero. With a
        // start of 12000, typing 12150 shows 150 and typing 11990 shows 0.
        int km = Global.IntegerParser(txtKM.getText());
        if (km < activeItem.getBaslangicKM())
            km = 0;
        else
            km = km - activeItem.getBaslangicKM();

        txtAciklama.setText(getString(R.string.baslangic_saati) + " : " + activeItem.getBaslangicDMYHM() + "\n" +
                getString(R.string.toplam_km) + " : " + km + "\n" +
                _vardiyaOzeti
        );
    }

    private boolean validation() {
        // Checks run only when ForceAskKMInShift is allowed; otherwise any input passes. The
        // reading must be above zero, and when stopping it must be above the start KM: with a
        // start of 12000, 12000 fails and 12001 passes.
        if(Global.allowAction(Global.ActionCodes.ForceAskKMInShift)) {
            if (Global.IntegerParser(txtKM.getText().toString()) <= 0) {
                txtKM.setError(getString(R.string.sifirdan_buyuk_olmali));
                return false;
            }

            if (_operation == Operations.Stop) {
                if (Global.IntegerParser(txtKM.getText().toString()) - activeItem.getBaslangicKM() <= 0) {
                    txtKM.setError(getString(R.string.degerden_buyuk_olmali).replace("[deger]", String.valueOf(activeItem.getBaslangicKM())));
                    return false;
                }
            }
        }
        return true;
    }
    //endregion

    private void save() {

        if (_operation == Operations.Start) {
            // A start records the starting KM and the user code; a stop only adds the end KM to
            // the loaded record.
            activeItem.setBaslangicKM(Global.IntegerParser(txtKM.getText().toString()));
            activeItem.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
        } else
            activeItem.setBitisKM(Global.IntegerParser(txtKM.getText().toString()));

        activeItem.setIslendi(0);

        Collection.vardiya.save(activeItem);

        // A start makes this record the active shift, so the next dialog loads it for stopping. A
        // stop clears the UID, so the next dialog creates a new record.
        if (_operation == Operations.Start)
            Global.setActiveShiftUID(activeItem.getUID());
        else
            Global.setActiveShiftUID("");

        // The listener is told after the save and the global update, before the dialog is
        // dismissed.
        if (_shiftListener != null)
            _shiftListener.Saved(_operation);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_start_stop_shift, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Global.IsEmpty(Global.getActiveShiftUID()))
            activeItem = new vardiyaItem();
        else
            activeItem = Collection.vardiya.getItem(Global.getActiveShiftUID());

        initComponent(view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back dismisses the dialog even though CreateNew made it non-cancelable. This path skips
        // save, the listener and the runnable.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {

                dismiss();
            }
        };
    }

    public static ShiftStartStopDialog CreateNew(Operations operation) {
        ShiftStartStopDialog dialog = new ShiftStartStopDialog();
        // Blocks closing by an outside tap; the back key is handled by the dialog built in
        // onCreateDialog.
        dialog.setCancelable(false);
        dialog._operation = operation;

        return dialog;
    }

    public ShiftStartStopDialog setRunnableAfterSave(Runnable afterSaveFunc) {
        this.afterSaveFunc = afterSaveFunc;
        return this;
    }

    public ShiftStartStopDialog setOnShiftSaveListener(ShiftSaveListener listener) {
        this._shiftListener = listener;
        return this;
    }

    public enum Operations {
        Start,
        Stop
    }

    public interface ShiftSaveListener {
        public void Saved(Operations operation);
    }
}
