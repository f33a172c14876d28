/*
 * Builds a cumulative stock movement PDF report from a parameter form. InitalizeForm finds the
 * form views, sets the date range to the last seven days and fills the stock, customer, document
 * type and salesperson pickers. RunReport then copies the form into a parameters object in
 * loadList, queries the rows, writes a table with a totals line and closes the document. The
 * running flag is shared by the code-to-name text watchers and the dropdown click handlers, so
 * that filling one field from code does not start the other field's handler again. getDataSource
 * hands out the same row list and parameters, so it has data only after loadList has run.
 */
package com.bratemex.tcaree.reports;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.kumulatifStokHareketItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KumulatifStokHareket extends IReportTemplate {

    private EditText txtStokKodu, txtCariKodu, txtBasTar, txtBitTar;
    private AutoCompleteTextView txtStokAdi, txtCariAdi;
    private BetterSpinner cmbActionType, cmbPlasiyer;
    private List<kumulatifStokHareketItemForPrint> reportList;
    private String actionName;
    private List<HashMap<String, String>> plasiyerList;
    /**
     * Created on the first loadList call and reused on later runs, so it is null until a report
     * has been run once.
     */
    private com.bratemex.tcaree.reports.parameters.KumulatifStokHareket parameters = null;
    /**
     * Re-entrancy guard shared by the stock and customer handlers; every path that sets it to true
     * sets it back to false before returning.
     */
    private boolean running = false;
    /**
     * When not null, the customer fields are disabled in initComponent and this code is filled in
     * by fillComboBoxes.
     */
    private String cariKodu = null;

    public KumulatifStokHareket(BaseActivity activity) {
        super(activity, "kumulatif_stok_hareket.pdf", activity.getString(R.string.kumulatif_stok_hareketleri));
    }

    public KumulatifStokHareket(BaseActivity activity, String cariKodu) {
        super(activity, "kumulatif_stok_hareket.pdf", activity.getString(R.string.kumulatif_stok_hareketleri));
        this.cariKodu = cariKodu;
    }

    /**
     * Needs the parameter view to be inflated in the activity already; InitalizeForm calls it
     * before fillComboBoxes, which uses the fields found here.
     */
    private void initComponent() {
        txtStokKodu = (EditText) _activity.findViewById(R.id.txtStokKodu);
        txtStokAdi = (AutoCompleteTextView) _activity.findViewById(R.id.txtStokAdi);
        txtCariKodu = (EditText) _activity.findViewById(R.id.txtCariKodu);
        txtCariAdi = (AutoCompleteTextView) _activity.findViewById(R.id.txtCariAdi);
        txtBasTar = (EditText) _activity.findViewById(R.id.txtBasTarih);
        txtBitTar = (EditText) _activity.findViewById(R.id.txtBitTarih);
        cmbActionType = (BetterSpinner) _activity.findViewById(R.id.cmbActionType);
        cmbPlasiyer = (BetterSpinner) _activity.findViewById(R.id.cmbPlasiyer);

        Calendar c = Calendar.getInstance();
        // Start date is seven days before today, for example the 8th when today is the 15th; the
        // end date is today.
        c.add(Calendar.DATE, -7);
        txtBasTar.setText(Collection.ChangeDateFormatToDMY_Short(c.getTime()));
        txtBitTar.setText(Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis())));

        //stok listeleri
        txtStokKodu.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectStokByKod(s.toString());
            }
        });
        txtStokAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting txtStokKodu below fires its afterTextChanged, and selectStokByKod then
                // returns at once because running is true, so the lookup cannot replace the name
                // just picked.
                if (running)
                    return;

                running = true;
                @SuppressWarnings("unchecked")
                Map<String, String> mParent = (Map<String, String>) parent.getItemAtPosition(position);
                txtStokAdi.setText(mParent.get("adi"));
                txtStokKodu.setText(mParent.get("kodu"));
                running = false;
            }
        });
        _activity.activateAutoCompleteTextViewDropDownButton(txtStokAdi);

        //cari listeleri
        _activity.activateAutoCompleteTextViewDropDownButton(txtCariAdi);
        txtCariKodu.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectCari(s.toString());
            }
        });
        txtCariAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (running)
                    return;

                running = true;
                @SuppressWarnings("unchecked")
                Map<String, String> mParent = (Map<String, String>) parent.getItemAtPosition(position);
                txtCariAdi.setText(mParent.get("adi"));
                txtCariKodu.setText(mParent.get("kodu"));
                running = false;
            }
        });

        // Customer fields are only disabled here; the fixed code itself is written into
        // txtCariKodu later, in fillComboBoxes.
        if (cariKodu != null) {
            txtCariKodu.setEnabled(false);
            txtCariAdi.setEnabled(false);
        }

        //tarih alanları
        txtBasTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(txtBasTar);
            }
        });
        // Opening the picker on focus as well as on click means the dialog also appears when the
        // field is reached without a tap.
        txtBasTar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showDatePicker(txtBasTar);
                }
            }
        });
        txtBitTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(txtBitTar);
            }
        });
        txtBitTar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showDatePicker(txtBitTar);
                }
            }
        });
    }

    private void fillComboBoxes() {
        txtCariAdi.setAdapter(Global.getCariAdapt(_activity));
        txtStokAdi.setAdapter(Global.getStokAdapt(_activity));
        // The order of these labels matters: loadList stores the selected position as the document
        // type code, and RunReport adds the sale and return quantity columns only for position 7,
        // the eighth label.
        cmbActionType.setAdapter(Global.getSpinnerAdapter(_activity, new String[]{getString(R.string.satis_faturalari),
                getString(R.string.satis_siparisleri), getString(R.string.alis_faturalari), getString(R.string.alis_irsaliyeleri),
                getString(R.string.satis_irsaliyeleri), getString(R.string.satis_teklifleri), getString(R.string.satis_iadeler),
                getString(R.string.satis_iade_farklari), getString(R.string.alis_siparisler)},
                R.layout.simple_spinner_row));
        cmbActionType.setSelection(0);

        //plasiyer listesi
        plasiyerList = Collection.login.getListHashMap(true, _activity.getString(R.string.seciniz));
        // Adds an "all" entry with a null code at index 0, so choosing it sends a null salesperson
        // code to the query and leaves the salesperson out of the report title.
        HashMap<String, String> item = new HashMap<String, String>();
        item.put("plasiyer_kodu", null);
        item.put("adi_soyadi", getString(R.string.tumu));
        plasiyerList.add(0, item);
        // Labels are copied in list order, so a spinner position is also an index into
        // plasiyerList, which loadList relies on.
        String[] plasiyerAdlari = new String[plasiyerList.size()];
        int index = 0;
        for (HashMap<String, String> plasiyer : plasiyerList) {
            plasiyerAdlari[index] = plasiyer.get("adi_soyadi");
            index++;
        }
        cmbPlasiyer.setAdapter(Global.getSpinnerAdapter(_activity, plasiyerAdlari, R.layout.simple_spinner_row));
        cmbPlasiyer.setSelection(0);

        if (cariKodu != null) {
            // Setting the code fires the txtCariKodu watcher, which fills in the customer name
            // through selectCari; the salesperson spinner is then set to the position found for
            // the configured salesperson code, with 0, the "all" entry, as the last argument.
            txtCariKodu.setText(cariKodu);
            cmbPlasiyer.setSelection(Global.getItemPosition(plasiyerList, "plasiyer_kodu", CustomSettings.getPlasiyerKodu(), 0));
        }
    }

    /**
     * Looks up the name for a typed stock code and writes it into txtStokAdi. An empty code or a
     * code with no match clears the name.
     */
    private void selectStokByKod(String kodu)
    {
        if(running)
            return;

        running = true;
        if(kodu.equals("")) {
            txtStokAdi.setText("");
            running = false;
            return;
        }
        // Linear scan of the shared stock list; the first entry whose code matches exactly wins.
        for(int i = 0;i < Global.getStokList().size();i++) {
            if(Global.getStokList().get(i).get("kodu").equals(kodu)) {
                txtStokAdi.setText(Global.getStokList().get(i).get("adi"));
                running = false;
                return;
            }
        }
        txtStokAdi.setText("");
        running = false;
    }

    private void selectCari(String carinin_kodu)
    {
        if(running)
            return;

        running = true;
        if(carinin_kodu.equals("")) {
            txtCariAdi.setText("");
            running = false;
            return;
        }
        for(int i = 0;i < Global.getCariList().size();i++) {
            // An entry also has to have a non-empty name, so a matching code with a blank name is
            // skipped and the scan goes on to later entries.
            if(Global.getCariList().get(i).get("kodu").equals(carinin_kodu) && !Global.getCariList().get(i).get("adi").isEmpty()) {
                txtCariAdi.setText(Global.getCariList().get(i).get("adi"));
                running = false;
                return;
            }
        }
        txtCariAdi.setText("");
        running = false;
    }
    private void showDatePicker(TextView t){
        Global.OpenDatePicker(_activity.getFragmentManager(), t);
    }

    /**
     * Reads every form field into parameters, builds the title suffix and loads the report rows
     * into reportList.
     */
    private void loadList() {
        if(parameters == null)
            parameters = new com.bratemex.tcaree.reports.parameters.KumulatifStokHareket();

        // The spinner position is used directly as an index into plasiyerList (see
        // fillComboBoxes).
        parameters.setPlasiyerKodu(plasiyerList.get(cmbPlasiyer.getSelectedItemPosition()).get("plasiyer_kodu"));
        parameters.setPlasiyerAdi(plasiyerList.get(cmbPlasiyer.getSelectedItemPosition()).get("adi_soyadi"));
        parameters.setStokKodu(txtStokKodu.getText().toString());
        parameters.setStokAdi(txtStokAdi.getText().toString());
        parameters.setCariKodu(txtCariKodu.getText().toString());
        parameters.setCariAdi(txtCariAdi.getText().toString());
        // The form shows dates as day-month-year; they are stored as year-month-day.
        parameters.setBasTar(Collection.ChangeDateFormatDMYToYMD_Short(txtBasTar.getText().toString()));
        parameters.setBitTar(Collection.ChangeDateFormatDMYToYMD_Short(txtBitTar.getText().toString()));
        // The position in the document type spinner is itself the type code passed to the query.
        parameters.setBelgeTuruKodu(cmbActionType.getSelectedItemPosition());
        parameters.setBelgeTuruAdi(cmbActionType.getSelectedItem().toString());

        actionName = "";
        if (parameters.getPlasiyerKodu() != null)
            actionName = "[" + parameters.getPlasiyerAdi();

        // With salesperson "A" and type "X" the suffix becomes "[A - X]"; with the "all" entry it
        // is just "[X]".
        actionName += (actionName != "" ? " - " : "[") + parameters.getBelgeTuruAdi() + "]";

        reportList = Collection.siparis.getKumulatifStokHareketListHashMap(parameters.getBelgeTuruKodu(),
                parameters.getStokKodu(), parameters.getCariKodu(), parameters.getBaslangicTarihi(), parameters.getBitisTarihi(),
                parameters.getPlasiyerKodu());
    }

    @Override
    public void RunReport() {
        try{
            InitalizeReport();
            loadList();

            addTitleTextAlignCenter(getString(R.string.kumulatif_stok_hareketleri) + " " + actionName);
            addEmptyLine();

            PdfPTable table;
            // Document type position 7 gets six columns, adding sale and return quantities; every
            // other type gets four.
            if(cmbActionType.getSelectedItemPosition() == 7) {
                table = new PdfPTable(new float[]{1, 5, 1, 1, 1, 1});
                table.setWidthPercentage(100);

                addTableHeader(table, getString(R.string.stok_kodu));
                addTableHeader(table, getString(R.string.stok_adi));
                addTableHeader(table, getString(R.string.satis_miktari));
                addTableHeader(table, getString(R.string.iade_miktari));
                addTableHeader(table, getString(R.string.miktar));
                addTableHeader(table, getString(R.string.tutar));
            } else {
                table = new PdfPTable(new float[]{1, 5, 1, 1});
                table.setWidthPercentage(100);

                addTableHeader(table, getString(R.string.stok_kodu));
                addTableHeader(table, getString(R.string.stok_adi));
                addTableHeader(table, getString(R.string.miktar));
                addTableHeader(table, getString(R.string.tutar));
            }
            // Marks the first row as the header, so PdfPTable repeats it at the top of each new
            // page.
            table.setHeaderRows(1);

            kumulatifStokHareketItemForPrint item;
            // Running totals of quantity and amount over all rows, written in the final row.
            double TOP_MIKTAR = 0, TOP_TUTAR = 0;
            for (int i = 0; i < reportList.size(); i++) {
                item = reportList.get(i);
                addTableCellAlignCenter(table, item.getStokKodu());
                addTableCellAlignLeft(table, item.getStokAdi());
                if(cmbActionType.getSelectedItemPosition() == 7) {
                    addTableCellAlignRight(table, item.getSatisMiktar() + " " + item.getBirim());
                    addTableCellAlignRight(table, item.getIadeMiktar() + " " + item.getBirim());
                }

                // Each quantity cell carries its own unit, but the totals below add the quantities
                // as plain numbers.
                addTableCellAlignRight(table, item.getMiktar() + " " + item.getBirim());
                addTableCellAlignRight(table, defaultDecimalFormat.format(item.getSatirAraToplami()));

                TOP_MIKTAR += item.getMiktar();
                TOP_TUTAR += item.getSatirAraToplami();
            }
            addTableCell(table, getString(R.string.toplam), 2, 0, 2);
            // Two blank cells fill the sale and return columns, so in the six-column layout the
            // totals stay under quantity and amount.
            if(cmbActionType.getSelectedItemPosition() == 7) {
                addTableCellAlignRight(table, "");
                addTableCellAlignRight(table, "");
            }
            addTableCellAlignRight(table, Global.IfZero(defaultDecimalFormat.format(TOP_MIKTAR), "").toString());
            addTableCellAlignRight(table, Global.IfZero(defaultDecimalFormat.format(TOP_TUTAR), "").toString());
            addTable(table);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // The document is closed in finally, so it is closed even when building the table
            // fails.
            document.close();
        }
    }

    @Override
    public void InitalizeReport() {
        super.InitalizeReport();
    }

    @Override
    public void InitalizeForm() {
        // The base form setup runs first, then the views are found and only then are their
        // adapters filled.
        super.InitalizeForm();
        initComponent();
        fillComboBoxes();
    }

    @Override
    public View getView() {
        // Inflated with no parent view, so it is not attached to any container here.
        return _activity.getLayoutInflater().inflate(R.layout.parameters_stok_hareketleri, null);
    }

    @Override
    public DataSourceList<?> getDataSource() {
        // Two named sections, the rows and the parameters; both are null until RunReport has
        // called loadList.
        DataSourceList ds = new DataSourceList<>();
        ds.DataSourceList.add(new DataSourceItem(reportList, "HAREKETLER",
                "com.bratemex.tcaree.DB.kumulatifStokHareketItemForPrint"));
        ds.DataSourceList.add(new DataSourceItem(parameters, "PARAMETRELER",
                "com.bratemex.tcaree.reports.parameters.KumulatifStokHareket"));
        return ds;
    }

    @Override
    public boolean Validation() {
        // No form checks are made; this always returns true.
        return true;
    }
}
