/*
 * Shows an untitled dialog with ten text fields and five numeric fields, fills them from values
 * given to the chained setters, and passes their contents to the hosting activity on save.
 * CreateNew builds the fragment. The setters and setOzelAlanlar store values on it, and
 * initComponent reads them once when onCreateView builds the view, so they must be set before
 * then. On save, checkValidation runs first. Each field then becomes null when empty or is parsed
 * to Integer or Double. The activity, cast to Communicater in onAttach, returns a boolean that
 * decides whether the dialog closes.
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

import com.bratemex.tcaree.DB.ozelAlanItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.BaseDialogFragment;

import java.util.List;

public class RetailSaleDetailsDialog extends BaseDialogFragment
{
    /**
     * Set in onAttach from the host activity; the save button does nothing while it is null.
     */
    private Communicater communicater;
    private Button btnKaydet;
    private Button btnIptal;
    /**
     * Per-field configuration list; each entry's getAlan value is matched against fixed field
     * names in initializeOzelAlanlar. When it is null or empty, no field is touched.
     */
    private List<ozelAlanItem> ozelAlanlar;

    private EditText txtAciklama1;
    private EditText txtAciklama2;
    private EditText txtAciklama3;
    private EditText txtAciklama4;
    private EditText txtAciklama5;
    private EditText txtAciklama6;
    private EditText txtAciklama7;
    private EditText txtAciklama8;
    private EditText txtAciklama9;
    private EditText txtAciklama10;
    private EditText txtOzelAlan1;
    private EditText txtOzelAlan2;
    private EditText txtOzelAlan3;
    private EditText txtOzelAlan4;
    private EditText txtOzelAlan5;

    /**
     * Prefill values held until initComponent copies them into the fields; changing them after the
     * view is built does not change what is shown.
     */
    private String _aciklama1;
    private String _aciklama2;
    private String _aciklama3;
    private String _aciklama4;
    private String _aciklama5;
    private String _aciklama6;
    private String _aciklama7;
    private String _aciklama8;
    private String _aciklama9;
    private String _aciklama10;

    /**
     * The first three numeric prefills are whole numbers and the last two are decimals, matching
     * the Integer and Double parsing used for the same fields on save.
     */
    private Integer _ozelAlan1;
    private Integer _ozelAlan2;
    private Integer _ozelAlan3;
    private Double _ozelAlan4;
    private Double _ozelAlan5;

    private void initComponent(View view)
    {
        txtAciklama1 = (EditText) view.findViewById(R.id.txtAciklama1);

        txtAciklama2 = (EditText) view.findViewById(R.id.txtAciklama2);

        txtAciklama3 = (EditText) view.findViewById(R.id.txtAciklama3);

        txtAciklama4 = (EditText) view.findViewById(R.id.txtAciklama4);

        txtAciklama5 = (EditText) view.findViewById(R.id.txtAciklama5);

        txtAciklama6 = (EditText) view.findViewById(R.id.txtAciklama6);

        txtAciklama7 = (EditText) view.findViewById(R.id.txtAciklama7);

        txtAciklama8 = (EditText) view.findViewById(R.id.txtAciklama8);

        txtAciklama9 = (EditText) view.findViewById(R.id.txtAciklama9);

        txtAciklama10 = (EditText) view.findViewById(R.id.txtAciklama10);

        txtOzelAlan1 = (EditText) view.findViewById(R.id.txtOzelAlan1);

        txtOzelAlan2 = (EditText) view.findViewById(R.id.txtOzelAlan2);

        txtOzelAlan3 = (EditText) view.findViewById(R.id.txtOzelAlan3);

        txtOzelAlan4 = (EditText) view.findViewById(R.id.txtOzelAlan4);

        txtOzelAlan5 = (EditText) view.findViewById(R.id.txtOzelAlan5);

        btnKaydet = (Button) view.findViewById(R.id.btnKaydet);
        btnIptal = (Button) view.findViewById(R.id.btnIptal);

        btnKaydet.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Validation runs only when there is a receiver for the values. With communicater
                // null a tap does nothing. A failed check leaves the dialog open with an error on
                // the first bad field.
                if (communicater != null && checkValidation())
                {
                    // Arguments are built in field order, and an empty field becomes null. Text in
                    // a numeric field that Integer.valueOf or Double.valueOf cannot parse throws
                    // NumberFormatException from this click handler before SaveDetails is reached.
                    if (communicater.SaveDetails(getStringValue(txtAciklama1.getText().toString()),
                            getStringValue(txtAciklama2.getText().toString()),
                            getStringValue(txtAciklama3.getText().toString()),
                            getStringValue(txtAciklama4.getText().toString()),
                            getStringValue(txtAciklama5.getText().toString()),
                            getStringValue(txtAciklama6.getText().toString()),
                            getStringValue(txtAciklama7.getText().toString()),
                            getStringValue(txtAciklama8.getText().toString()),
                            getStringValue(txtAciklama9.getText().toString()),
                            getStringValue(txtAciklama10.getText().toString()),
                            getIntegerValue(txtOzelAlan1.getText().toString()),
                            getIntegerValue(txtOzelAlan2.getText().toString()),
                            getIntegerValue(txtOzelAlan3.getText().toString()),
                            getDoubleValue(txtOzelAlan4.getText().toString()),
                            getDoubleValue(txtOzelAlan5.getText().toString())))
                    {
                        // Dismisses only when the activity reports success; a false result keeps
                        // the dialog and the typed text so the user can try again.
                        dismiss();
                    }
                }
            }
        });

        btnIptal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Cancel closes without calling the activity, so nothing typed is passed on.
                CloseKeyboard();
                dismiss();
            }
        });

        // These prefills run before initializeOzelAlanlar, so the per-field configuration is
        // applied to fields that already hold their values.
        txtAciklama1.setText(_aciklama1);
        txtAciklama2.setText(_aciklama2);
        txtAciklama3.setText(_aciklama3);
        txtAciklama4.setText(_aciklama4);
        txtAciklama5.setText(_aciklama5);
        txtAciklama6.setText(_aciklama6);
        txtAciklama7.setText(_aciklama7);
        txtAciklama8.setText(_aciklama8);
        txtAciklama9.setText(_aciklama9);
        txtAciklama10.setText(_aciklama10);

        // Numbers are shown through toString, so a stored Double of 12.5 appears as "12.5" and
        // 10000000.0 as "1.0E7". Both read back unchanged through Double.valueOf on save. A null
        // value leaves the field empty.
        txtOzelAlan1.setText(_ozelAlan1 == null ? null : _ozelAlan1.toString());
        txtOzelAlan2.setText(_ozelAlan2 == null ? null : _ozelAlan2.toString());
        txtOzelAlan3.setText(_ozelAlan3 == null ? null : _ozelAlan3.toString());
        txtOzelAlan4.setText(_ozelAlan4 == null ? null : _ozelAlan4.toString());
        txtOzelAlan5.setText(_ozelAlan5 == null ? null : _ozelAlan5.toString());

        // setOzelAlanlar should be called before the view is created. Without a list, as after
        // recreation, every field stays as laid out.
        initializeOzelAlanlar(Global.tcareeEkranlar.HizliSatis);
    }

    /**
     * Finds each configured entry's field by its exact, case-sensitive name and passes that field
     * with the entry to setOzelAlanVisibility. A name outside the fifteen listed leaves txt null,
     * and it is still passed on. An entry naming the same field twice is applied twice, with the
     * later call last.
     */
    private void initializeOzelAlanlar(Global.tcareeEkranlar tcareeEkranlar)
    {
        if (ozelAlanlar != null && ozelAlanlar.size()>0)
        {
            for (ozelAlanItem item : ozelAlanlar)
            {
                // Reset for each entry so that an unmatched name never reuses the previous entry's
                // field.
                EditText txt = null;

                switch (item.getAlan())
                {
                    case "aciklama1":
                        txt = txtAciklama1;
                        break;

                    case "aciklama2":
                        txt = txtAciklama2;
                        break;

                    case "aciklama3":
                        txt = txtAciklama3;
                        break;

                    case "aciklama4":
                        txt = txtAciklama4;
                        break;

                    case "aciklama5":
                        txt = txtAciklama5;
                        break;
                    case "aciklama6":
                        txt = txtAciklama6;
                        break;
                    case "aciklama7":
                        txt = txtAciklama7;
                        break;
                    case "aciklama8":
                        txt = txtAciklama8;
                        break;
                    case "aciklama9":
                        txt = txtAciklama9;
                        break;
                    case "aciklama10":
                        txt = txtAciklama10;
                        break;

                    case "ozel_alan1":
                        txt = txtOzelAlan1;
                        break;
                    case "ozel_alan2":
                        txt = txtOzelAlan2;
                        break;
                    case "ozel_alan3":
                        txt = txtOzelAlan3;
                        break;

                    case "ozel_alan4":
                        txt = txtOzelAlan4;
                        break;

                    case "ozel_alan5":
                        txt = txtOzelAlan5;
                        break;
                }

                setOzelAlanVisibility(txt, item);
            }
        }
    }

    /**
     * Maps empty text to null, so the activity receives null instead of "" for a blank field; text
     * of only spaces is not empty and passes through as is.
     */
    private String getStringValue(String value)
    {
        if (value.isEmpty()) return null;
        else return value.toString();
    }

    /**
     * Empty becomes null. Otherwise the whole text must be a decimal integer: "12" gives 12, while
     * "12.0", "1,000" or anything beyond Integer.MAX_VALUE throws NumberFormatException.
     */
    private Integer getIntegerValue(String value)
    {
        if (value.isEmpty()) return null;
        else return Integer.valueOf(value.toString());
    }

    /**
     * Empty becomes null. Otherwise Double.valueOf parses the text: "3.5" gives 3.5 and "1e3"
     * gives 1000.0, while "3,5" throws NumberFormatException.
     */
    private Double getDoubleValue(String value)
    {
        if (value.isEmpty()) return null;
        else return Double.valueOf(value.toString());
    }

    /**
     * Checks the fields in a fixed order, aciklama1 to 10 and then ozel alan 1 to 5. It stops at
     * the first field whose getOzelAlanValidationError result is non-empty and puts that message
     * on the field. Later fields are not checked, so at most one error shows per tap. An empty
     * string means the field passed.
     */
    private boolean checkValidation()
    {
        // Stays true, and every failure returns early, so reaching the end means all fifteen
        // fields passed.
        boolean validation=true;
        String errorString;

        errorString=getOzelAlanValidationError(txtAciklama1);
        if (!errorString.isEmpty())
        {
            txtAciklama1.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama2);
        if (!errorString.isEmpty())
        {
            txtAciklama2.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama3);
        if (!errorString.isEmpty())
        {
            txtAciklama3.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama4);
        if (!errorString.isEmpty())
        {
            txtAciklama4.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama5);
        if (!errorString.isEmpty())
        {
            txtAciklama5.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama6);
        if (!errorString.isEmpty())
        {
            txtAciklama6.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama7);
        if (!errorString.isEmpty())
        {
            txtAciklama7.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama8);
        if (!errorString.isEmpty())
        {
            txtAciklama8.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama9);
        if (!errorString.isEmpty())
        {
            txtAciklama9.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtAciklama10);
        if (!errorString.isEmpty())
        {
            txtAciklama10.setError(errorString);
            return false;
        }

        errorString=getOzelAlanValidationError(txtOzelAlan1);
        if (!errorString.isEmpty())
        {
            txtOzelAlan1.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtOzelAlan2);
        if (!errorString.isEmpty())
        {
            txtOzelAlan2.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtOzelAlan3);
        if (!errorString.isEmpty())
        {
            txtOzelAlan3.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtOzelAlan4);
        if (!errorString.isEmpty())
        {
            txtOzelAlan4.setError(errorString);
            return false;
        }
        errorString=getOzelAlanValidationError(txtOzelAlan5);
        if (!errorString.isEmpty())
        {
            txtOzelAlan5.setError(errorString);
            return false;
        }

        return validation;
    }


    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // The host activity must implement Communicater, otherwise this cast throws
        // ClassCastException when the dialog attaches.
        communicater = (Communicater) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.retail_sale_extra, null);
        // The no-title feature can be requested here because DialogFragment sets the returned view
        // as the dialog content only after onCreateView, and requestFeature must come before
        // content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initComponent(view);

        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dismiss called inside this subclass is the Dialog's own. Back therefore closes the
        // dialog even though CreateNew made the fragment non-cancelable, and it does not call the
        // activity. Touches outside still do not close it.
        Dialog dialog = new Dialog(getActivity(), getTheme())
        {
            @Override
            public void onBackPressed()
            {
                dismiss();
            }
        };
        return dialog;
    }

    public static RetailSaleDetailsDialog CreateNew()
    {
        RetailSaleDetailsDialog retailSaleDetailsDialog = new RetailSaleDetailsDialog();

        // Non-cancelable blocks the default back and outside-touch closing, leaving the two
        // buttons and the overridden back handler as the ways out.
        retailSaleDetailsDialog.setCancelable(false);

        return retailSaleDetailsDialog;
    }

    public RetailSaleDetailsDialog setAciklama1(String aciklama1)
    {
        this._aciklama1=aciklama1;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama2(String aciklama2)
    {
        this._aciklama2=aciklama2;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama3(String aciklama3)
    {
        this._aciklama3=aciklama3;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama4(String aciklama4)
    {
        this._aciklama4=aciklama4;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama5(String aciklama5)
    {
        this._aciklama5=aciklama5;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama6(String aciklama6)
    {
        this._aciklama6=aciklama6;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama7(String aciklama7)
    {
        this._aciklama7=aciklama7;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama8(String aciklama8)
    {
        this._aciklama8=aciklama8;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama9(String aciklama9)
    {
        this._aciklama9=aciklama9;
        return this;
    }
    public RetailSaleDetailsDialog setAciklama10(String aciklama10)
    {
        this._aciklama10=aciklama10;
        return this;
    }

    public RetailSaleDetailsDialog setOzelAlan1(Integer ozelAlan1)
    {
        this._ozelAlan1=ozelAlan1;
        return this;
    }
    public RetailSaleDetailsDialog setOzelAlan2(Integer ozelAlan2)
    {
        this._ozelAlan2=ozelAlan2;
        return this;
    }
    public RetailSaleDetailsDialog setOzelAlan3(Integer ozelAlan3)
    {
        this._ozelAlan3=ozelAlan3;
        return this;
    }
    public RetailSaleDetailsDialog setOzelAlan4(Double ozelAlan4)
    {
        this._ozelAlan4=ozelAlan4;
        return this;
    }
    public RetailSaleDetailsDialog setOzelAlan5(Double ozelAlan5)
    {
        this._ozelAlan5=ozelAlan5;
        return this;
    }



    /**
     * Keeps the reference rather than a copy, so entries added to that list before the view is
     * built are also applied.
     */
    public RetailSaleDetailsDialog setOzelAlanlar(List<ozelAlanItem> ozelAlanlar)
    {
        this.ozelAlanlar=ozelAlanlar;
        return this;
    }

    /**
     * Implemented by the host activity. SaveDetails receives each field in order, with null for
     * blanks, and returns true to let the dialog close or false to keep it open.
     */
    public interface Communicater
    {
        boolean SaveDetails(String aciklama1,
                          String aciklama2,
                          String aciklama3,
                          String aciklama4,
                          String aciklama5,
                          String aciklama6,
                          String aciklama7,
                          String aciklama8,
                          String aciklama9,
                          String aciklama10,
                          Integer ozelAlan1,
                          Integer ozelAlan2,
                          Integer ozelAlan3,
                          Double ozelAlan4,
                          Double ozelAlan5);
    }
}
