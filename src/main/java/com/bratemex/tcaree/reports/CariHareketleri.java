/*
 * Builds a PDF report of a customer's movements between two dates. InitalizeForm wires the
 * parameter form: the kodu field and the adi auto-complete keep each other in step, and the date
 * fields open a picker, defaulting to the last seven days. Validation requires a kodu. RunReport
 * then loads the movements and writes a table of borc, alacak and a running bakiye per row,
 * followed by a totals row, and always closes the document. getDataSource exposes the same loaded
 * list under the name HAREKETLER.
 */
package com.bratemex.tcaree.reports;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariHareketItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.MyFilterableAdapter;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CariHareketleri extends IReportTemplate {

    private EditText txtCariKodu;
    private AutoCompleteTextView txtCariAdi;
    private EditText txtBasTar;
    private EditText txtBitTar;
    private List<cariHareketItemForPrint> reportList;
    /**
     * Re-entrancy guard shared by selectCari and the adi item click. While one of them is writing
     * the two fields, the text-change callbacks that those writes trigger return early instead of
     * overwriting the fields again.
     */
    private boolean running = false;
    /**
     * Set only by the second constructor. When present, fillComboBoxes presets it and
     * initComponent disables both customer fields, so the report is fixed to that account.
     */
    private String cariKodu = null;

    public CariHareketleri(BaseActivity activity) {
        super(activity, "cari_hareketleri.pdf", activity.getString(R.string.cari_hareketleri));
    }

    public CariHareketleri(BaseActivity activity, String cariKoduToSet) {
        super(activity, "cari_hareketleri.pdf", activity.getString(R.string.cari_hareketleri));
        this.cariKodu = cariKoduToSet;
    }

    private void initComponent() {
        txtCariKodu = (EditText) _activity.findViewById(R.id.txtCariKodu);
        txtCariAdi = (AutoCompleteTextView) _activity.findViewById(R.id.txtCariAdi);
        txtBasTar = (EditText) _activity.findViewById(R.id.txtBasTarih);
        txtBitTar = (EditText) _activity.findViewById(R.id.txtBitTarih);
        // The start date defaults to seven days before now and the end date to today. Both use the
        // short day-month-year format that loadList later parses.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -7);
        txtBasTar.setText(Collection.ChangeDateFormatToDMY_Short(cal.getTime()));
        txtBitTar.setText(Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis())));
        //Cari kodu event
        txtCariKodu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the kodu field looks up the matching adi.
                selectCari(s.toString());
            }
        });
        //Musteri Adi event
        txtCariAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                if (running)
                    return;
                running = true;
                // Each adapter item is a map holding adi and kodu. Setting kodu fires
                // afterTextChanged, but running makes that call return at once, so the chosen adi
                // is not replaced by a lookup.
                Map<String, Object> map = (Map<String, Object>) l.getItemAtPosition(position);
                txtCariAdi.setText((String) map.get("adi"));
                txtCariKodu.setText((String) map.get("kodu"));
                running = false;
            }
        });
        if (cariKodu != null) {
            txtCariKodu.setEnabled(false);
            txtCariAdi.setEnabled(false);
        }
        _activity.activateAutoCompleteTextViewDropDownButton(txtCariAdi);
        //TextBox olayları
        txtBasTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(txtBasTar);
            }
        });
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
        txtCariAdi.setAdapter(getCariAdapt(_activity));
        // Setting the text fires the watcher added in initComponent, so selectCari fills adi from
        // the fixed kodu.
        if (cariKodu != null) {
            txtCariKodu.setText(cariKodu);
        }
    }

    /**
     * Scans Global.getCariList in order for an exact kodu match; the first match supplies adi. An
     * empty or unknown code clears adi. Example: text "C01" with entries kodu C00 and C01 stops at
     * the second entry and shows its adi.
     */
    private void selectCari(String text) {
        if (running)
            return;
        else
            running = true;
        if (text.equals("")) {
            txtCariAdi.setText("");
        } else {
            boolean exists = false;
            for (int i = 0; i < Global.getCariList().size(); i++) {
                if (Global.getCariList().get(i).get("kodu").equals(text)) {
                    txtCariAdi.setText(Global.getCariList().get(i).get("adi"));
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                txtCariAdi.setText("");
            }
        }
        running = false;
    }

    private void showDatePicker(TextView butn) {
        Global.OpenDatePicker(_activity.getFragmentManager(), butn);
    }

    /**
     * The typed dates are widened to whole days, from 00:00:00 on the start date to 23:59:59 on
     * the end date, and converted to year-month-day-first form before the query.
     */
    private void loadList() {
        reportList = Collection.odeme.getCariHareketListHashMap(txtCariKodu.getText().toString(),
                Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"),
                Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59"));
    }

    /**
     * Suppliers are included only when the user is allowed CanViewSuppliers. The adi value of each
     * row is bound to the simple_row text view.
     */
    private MyFilterableAdapter getCariAdapt(Context context) {
        String[] from = {"adi"};
        int[] to = {R.id.simple_row_Text};
        List<HashMap<String, String>> cariList = Collection.cari.getListWithSuppliersHashMap(Global.allowAction(Global.ActionCodes.CanViewSuppliers));
        if (cariList == null) {
            return null;
        }
        return new MyFilterableAdapter(context, cariList, R.layout.simple_row, from, to);
    }

    @Override
    public void RunReport() {
        try {
            InitalizeReport();
            loadList();
            addTitleTextAlignCenter(txtCariAdi.getText().toString() + " " + getString(R.string.cari_hareketleri));
            addEmptyLine();
            // Relative widths for the eight columns whose headers follow, in the same order. The
            // description column is widest; setWidthPercentage stretches the table across the full
            // page width.
            float[] values = new float[8];
            values[0] = 0.8f;
            values[1] = 0.8f;
            values[2] = 2f;
            values[3] = 0.6f;
            values[4] = 0.5f;
            values[5] = 1f;
            values[6] = 1f;
            values[7] = 1f;
            PdfPTable table = new PdfPTable(values);
            table.setWidthPercentage(100);
            addTableHeader(table, getString(R.string.tarih));
            addTableHeader(table, getString(R.string.belge_no));
            addTableHeader(table, getString(R.string.aciklama));
            addTableHeader(table, getString(R.string.hareket_tipi));
            addTableHeader(table, getString(R.string.odeme));
            addTableHeader(table, getString(R.string.borc));
            addTableHeader(table, getString(R.string.alacak));
            addTableHeader(table, getString(R.string.bakiye));
            // Marks the first row as the header row of the table.
            table.setHeaderRows(1);
            double totalBorc = 0;
            double totalAlacak = 0;
            double totalBakiye = 0;
            double borc, alacak;
            for (int i = 0; i < reportList.size(); i++) {
                cariHareketItemForPrint sh = reportList.get(i);
                addTableCellAlignLeft(table, sh.getTarih());
                addTableCellAlignLeft(table, sh.getBelgeNo());
                addTableCellAlignLeft(table, sh.getAciklama1());
                Global.OdemeHareketTipi hareketTipi = Global.OdemeHareketTipi.ToEnum(sh.getHareketTipi());
                addTableCellAlignLeft(table, hareketTipi == null ? "" : hareketTipi.getText());
                Global.OdemeTipi odemeTipi = Global.OdemeTipi.ToEnum(sh.getOdemeTipi());
                addTableCellAlignLeft(table, odemeTipi == null ? "" : odemeTipi.getText());
                // Flag B puts the absolute amount in borc and flag A puts it in alacak. Any other
                // flag goes by sign: zero or positive goes to borc, negative to alacak. Example:
                // an empty flag with amount -40 gives borc 0 and alacak 40.
                if (sh.getBA().equals("B")) {
                    borc = Math.abs(sh.getTutar());
                    alacak = 0;
                } else if (sh.getBA().equals("A")) {
                    alacak = Math.abs(sh.getTutar());
                    borc = 0;
                }
                /*B/A dışındaki hareketlerde tutarın işareti belirler*/
                else if (sh.getTutar() >= 0) {
                    borc = Math.abs(sh.getTutar());
                    alacak = 0;
                } else {
                    alacak = Math.abs(sh.getTutar());
                    borc = 0;
                }
                // The bakiye accumulates borc minus alacak in list order, so each row shows the
                // balance so far. Positive balances get the _b_ prefix; zero or negative ones get
                // _a_ with the absolute value. Example: borc 100 then alacak 30 shows _b_100 and
                // then _b_70.
                totalBakiye = totalBakiye + (borc - alacak);
                addTableCellAlignRight(table, defaultDecimalFormat.format(borc));
                addTableCellAlignRight(table, defaultDecimalFormat.format(alacak));
                addTableCellAlignRight(table, (totalBakiye > 0 ? getString(R.string._b_) : getString(R.string._a_))
                        + defaultDecimalFormat.format(Math.abs(totalBakiye)));
                totalBorc = totalBorc + borc;
                totalAlacak = totalAlacak + alacak;
            } //for kapanış
            // Totals row. The last cell repeats the final running bakiye, so it matches the value
            // on the last movement row.
            addTableHeader(table, getString(R.string.toplam) + "   ", 2, 0, 5);
            addTableHeader(table, defaultDecimalFormat.format(totalBorc), 2);
            addTableHeader(table, defaultDecimalFormat.format(totalAlacak), 2);
            addTableCellAlignRight(table, (totalBakiye > 0 ? getString(R.string._b_) : getString(R.string._a_))
                    + defaultDecimalFormat.format(Math.abs(totalBakiye)));
            addTable(table);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            document.close();
        }
    }

    @Override
    public void InitalizeReport() {
        super.InitalizeReport();
    }

    @Override
    public void InitalizeForm() {
        super.InitalizeForm();
        // initComponent must run first: it finds the views and attaches the kodu watcher that
        // fillComboBoxes relies on when it presets the code.
        initComponent();
        fillComboBoxes();
    }

    @Override
    public boolean Validation() {
        // Only an empty code is rejected; a code with no matching customer still passes.
        if (txtCariKodu.getText().toString().equals("")) {
            txtCariKodu.setError(getString(R.string.lutfen_bir_musteri_secin));
            return false;
        }
        return true;
    }

    @Override
    public DataSourceList<?> getDataSource() {
        DataSourceList<Object> dsl = new DataSourceList<Object>();
        // reportList is filled only by loadList during RunReport, so this data source reflects the
        // last run.
        DataSourceItem dsi = new DataSourceItem(reportList, "HAREKETLER", "com.bratemex.tcaree.DB.cariHareketItemForPrint");
        dsl.DataSourceList.add(dsi);
        return dsl;
    }

    @Override
    public View getView() {
        // Inflated without a parent. initComponent finds the fields through
        // _activity.findViewById, so they can be found only once this layout is part of the
        // activity's views.
        return _activity.getLayoutInflater().inflate(R.layout.parameters_cari_hareketleri, null);
    }
}
