/*
 * Builds a day-end PDF report of orders and payments for a date range and an optional salesperson
 * code. InitalizeForm sets up the parameter form first: both date fields start at today and the
 * spinner lists salespeople under a leading "all" entry. RunReport then calls loadList, which
 * reads those views. It writes order tables grouped by type, payment tables grouped by movement
 * type, and a closing summary of totals. getDataSource hands the lists from the last load to the
 * PDF data-source layer.
 */
package com.bratemex.tcaree.reports;

import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.odemeGunSonuItemForPrint;
import com.bratemex.tcaree.DB.siparisGunSonuItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PlasiyerGunSonu extends IReportTemplate {

    private EditText txtBasTar;
    private EditText txtBitTar;
    private BetterSpinner cmbPlasiyer;
    private boolean running = false;
    /**
     * Index 0 is the inserted "all" entry with an empty code, so a spinner position indexes this
     * list directly.
     */
    private List<HashMap<String, String>> plasiyerList;
    private List<siparisGunSonuItemForPrint> siparisList;
    private List<odemeGunSonuItemForPrint> odemeList;

    public PlasiyerGunSonu(BaseActivity act) {
        super(act, "plasiyer_gun_sonu.pdf", act.getString(R.string.gun_sonu));
    }

    /**
     * Looks up the parameter views and sets both dates to today's short date. Tapping either field
     * opens a date picker that writes its result back into that same field.
     */
    private void initComponent() {
        txtBasTar = _activity.findViewById(R.id.txtBasTarih);
        txtBitTar = _activity.findViewById(R.id.txtBitTarih);
        cmbPlasiyer = _activity.findViewById(R.id.cmbPlasiyer);

        //initialize
        String currentDate = Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis()));
        txtBasTar.setText(currentDate);
        txtBitTar.setText(currentDate);

        //events
        txtBasTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(txtBasTar);
            }
        });

        txtBitTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(txtBitTar);
            }
        });
    }

    /**
     * Builds the spinner items in the same order as plasiyerList, so position N shows the name of
     * entry N. If the login query returns 3 entries, the list holds 4 and position 0 stays "all".
     */
    private void fillComboBoxes() {
        plasiyerList = Collection.login.getListHashMap(true, _activity.getString(R.string.seciniz));
        HashMap<String, String> plasiyers = new HashMap<>();
        plasiyers.put("plasiyer_kodu", "");
        plasiyers.put("adi_soyadi", getString(R.string.tumu));
        plasiyerList.add(0, plasiyers);
        String[] items = new String[plasiyerList.size()];
        int i = 0;
        for (HashMap<String, String> item : plasiyerList) {
            items[i++] = item.get("adi_soyadi");
        }
        cmbPlasiyer.setAdapter(Global.getSpinnerAdapter(_activity, items, R.layout.simple_spinner_row));
        cmbPlasiyer.setSelection(0);
    }

    private void showDatePicker(TextView txtSource) {
        Global.OpenDatePicker(_activity.getFragmentManager(), txtSource);
    }

    /**
     * Widens the chosen days to full days before the queries. The start date gets " 00:00:00" and
     * the end date gets " 23:59:59", then both are converted to year-month-day order. Both queries
     * use the same range and code, and the "all" entry passes an empty code.
     */
    private void loadList()
    {
        String plasiyerKodu = plasiyerList.get(cmbPlasiyer.getSelectedItemPosition()).get("plasiyer_kodu");

        siparisList = Collection.siparis.getPlasiyerGunSonuListHashMap(
                Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString()+" 00:00:00")
                , Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString()+" 23:59:59")
                , plasiyerKodu);

        odemeList = Collection.odeme.getPlasiyerGunSonuListHashMap(
                Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString()+" 00:00:00")
                , Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString()+" 23:59:59")
                , plasiyerKodu);
    }

    /**
     * Any exception is printed and swallowed, so a failed run still reaches the finally block and
     * closes the document with whatever was written so far.
     */
    @Override
    public void RunReport() {
        try {
            InitalizeReport();
            loadList();

            addTitleTextAlignCenter(getString(R.string.gun_sonu_raporu));
            addEmptyLine();

            // Each list holds one (type value, total) pair per finished table, in the order the
            // tables were written. The summary table reads them back in that order.
            List<Pair<Integer,Double>> tipToplamList = new ArrayList();
            List<Pair<Integer,Double>> anatipToplamList = new ArrayList();
            // keys are "hareketTipi_odemeTipi"
            List<Pair<String,Double>> odemetipToplamList = new ArrayList();

            PdfPTable odemetabl = null;
            PdfPTable table = null;
            // -99 is the starting marker, so a row whose type differs from it opens the first
            // table.
            int aktTipValue = -99, sira = 1;
            double toplam = 0;
            // Six widths, one per column. The narrow first column is the row number and the wide
            // fifth column is the customer name.
            float[] sütunGenişlikleri = new float[]{1f, 2f, 2f, 2f, 7f, 1f};
            for (int i = 0; i < siparisList.size(); i++) {
                siparisGunSonuItemForPrint item = siparisList.get(i);

                // Grouping only checks consecutive rows. A type that reappears after another type
                // opens a second table and adds a second total for that type.
                if (aktTipValue != item.getTipValue()) {
                    if (table != null) {
                        // Closes the current group: records its total, adds a footer row with the
                        // label and the formatted sum, and resets the running total and row number
                        // for the next group.
                        tipToplamList.add(new Pair(aktTipValue, toplam));
                        addTableHeader(table, getString(R.string.toplam), 2, 0, 4);
                        addTableHeader(table, defaultDecimalFormat.format(toplam), 2);
                        addTable(table);
                        addEmptyLine(1);
                        toplam = 0;
                        sira = 1;
                    }
                    aktTipValue = item.getTipValue();
                    table = new PdfPTable(sütunGenişlikleri);
                    table.setWidthPercentage(100);
                    addTableHeader(table, item.getTip().getText(), catFont, 1, 0, 6);
                    addTableHeader(table, getString(R.string.sira));
                    addTableHeader(table, getString(R.string.plasiyer));
                    addTableHeader(table, getString(R.string.belge_no));
                    addTableHeader(table, getString(R.string.tarih));
                    addTableHeader(table, getString(R.string.musteri));
                    addTableHeader(table, getString(R.string.tutar));

                    // The title row and the column-caption row repeat at the top of every page the
                    // table spills onto.
                    table.setHeaderRows(2);
                }

                addTableCellAlignRight(table, String.valueOf(sira++));
                addTableCellAlignLeft(table, item.getPlasiyerKodu());
                addTableCellAlignLeft(table, item.getBelgeNo());
                addTableCellAlignLeft(table, item.getTarih());
                addTableCellAlignLeft(table, item.getCariAdi());
                addTableCellAlignRight(table, defaultDecimalFormat.format(item.getOdenecekTutar()));
                toplam += item.getOdenecekTutar();
            }
            // The loop only closes a group when a new type appears, so the last group is finished
            // here. Without this step the final table and its total would never be written.
            if (table != null) {
                tipToplamList.add(new Pair(aktTipValue, toplam));
                addTableHeader(table, getString(R.string.toplam), 2, 0, 4);
                addTableHeader(table, defaultDecimalFormat.format(toplam), 2);
                addTable(table);
                addEmptyLine(1);
            }

            // aktAnaTipValue (movement type) decides when a payment table starts. Together with
            // aktTipValue2 it forms the "movement_payment" key for the subtotals.
            int aktAnaTipValue = -99, aktTipValue2 = -99;
            sira = 1;
            toplam = 0;
            double odemeTipToplam = 0;

            sütunGenişlikleri = new float[]{1f, 2f, 2f, 2f, 4f, 3f, 3f, 3f};
            for (int i = 0; i < odemeList.size(); i++) {
                odemeGunSonuItemForPrint item = odemeList.get(i);

                // Skips each row whose subtype is not a mobile one. Such rows are left out of
                // the tables and the totals.
                if(!item.getOdemeAltTipi().mobilOdemeAltTipiMi()){
                    continue;
                }
                // When the key changes, the previous key's running subtotal is stored, updating
                // its entry if present or appending otherwise. The subtotal then resumes from the
                // stored value for the new key. Example with keys 1_2, 1_3, 1_2 and amounts 10, 5,
                // 7: 1_2 reaches 10, 1_3 gets 5, and 1_2 resumes at 10 to reach 17.
                if(!(aktAnaTipValue + "_" + aktTipValue2).equals(item.getHareketTipiValue() + "_" + item.getOdemeTipiValue())) {
                    // Only a positive subtotal is stored, so a key whose amounts sum to zero or
                    // less gets no summary line.
                    if(odemeTipToplam > 0) {
                        int pos = Global.getItemPosition(odemetipToplamList, aktAnaTipValue + "_" + aktTipValue2, -1);
                        if (pos > -1)
                            odemetipToplamList.set(pos, new Pair<>(aktAnaTipValue + "_" + aktTipValue2, odemeTipToplam));
                        else
                            odemetipToplamList.add(new Pair(aktAnaTipValue + "_" + aktTipValue2, odemeTipToplam));
                    }

                    int pos = Global.getItemPosition(odemetipToplamList, item.getHareketTipiValue() + "_" + item.getOdemeTipiValue(), -1);
                    odemeTipToplam = (pos > -1 ? odemetipToplamList.get(pos).second : 0);
                    // Only the payment type is updated here. The movement type is updated below
                    // when a new table starts, so the stored key above still uses the old movement
                    // type.
                    aktTipValue2 = item.getOdemeTipiValue();
                }

                if (aktAnaTipValue != item.getHareketTipiValue()) {
                    if (odemetabl != null) {
                        anatipToplamList.add(new Pair(aktAnaTipValue, toplam));

                        addTableHeader(odemetabl, getString(R.string.toplam), 2, 0, 5);
                        addTableHeader(odemetabl, defaultDecimalFormat.format(toplam), 2);
                        addTable(odemetabl);
                        addEmptyLine(1);
                        toplam = 0;
                        sira = 1;
                    }
                    aktAnaTipValue = item.getHareketTipiValue();

                    odemetabl = new PdfPTable(sütunGenişlikleri);
                    odemetabl.setWidthPercentage(100);
                    // The title spans all eight columns set by the widths above.
                    addTableHeader(odemetabl, item.getHareketTipi().getText(), catFont, 1, 0, 8);
                    addTableHeader(odemetabl, getString(R.string.sira));
                    addTableHeader(odemetabl, getString(R.string.plasiyer));
                    addTableHeader(odemetabl, getString(R.string.fis_no));
                    addTableHeader(odemetabl, getString(R.string.tarih));
                    addTableHeader(odemetabl, getString(R.string.musteri));
                    addTableHeader(odemetabl, getString(R.string.odeme));
                    addTableHeader(odemetabl, getString(R.string.banka));
                    addTableHeader(odemetabl, getString(R.string.tutar));

                    odemetabl.setHeaderRows(2);
                }

                addTableCellAlignRight(odemetabl, String.valueOf(sira++));
                addTableCellAlignLeft(odemetabl, item.getPlasiyerKodu());
                addTableCellAlignLeft(odemetabl, item.getFisNo());
                addTableCellAlignLeft(odemetabl, item.getTarih());
                addTableCellAlignLeft(odemetabl, item.getCariAdi());
                addTableCellAlignLeft(odemetabl, item.getOdemeTipiText());
                addTableCellAlignLeft(odemetabl, item.getBankaAdi());
                addTableCellAlignRight(odemetabl, defaultDecimalFormat.format(item.getTutar()));
                toplam += item.getTutar();
                odemeTipToplam += item.getTutar();
            }

            // Finishes the last payment table and stores the subtotal of the last key, which the
            // loop never reaches a key change for.
            if (odemetabl != null) {
                anatipToplamList.add(new Pair(aktAnaTipValue, toplam));

                if(odemeTipToplam > 0) {
                    int pos = Global.getItemPosition(odemetipToplamList, aktAnaTipValue + "_" + aktTipValue2, -1);
                    if (pos > -1)
                        odemetipToplamList.set(pos, new Pair<>(aktAnaTipValue + "_" + aktTipValue2, odemeTipToplam));
                    else
                        odemetipToplamList.add(new Pair(aktAnaTipValue + "_" + aktTipValue2, odemeTipToplam));
                }

                addTableHeader(odemetabl, getString(R.string.toplam), 2, 0, 5);
                addTableHeader(odemetabl, defaultDecimalFormat.format(toplam), 2);
                addTable(odemetabl);
                addEmptyLine(1);
            }

            // Builds a half-width, right-aligned summary table. It lists each order-type total,
            // then each movement-type total followed by its payment-type subtotals.
            sütunGenişlikleri = new float[]{5f, 2f};
            PdfPTable toptabl = new PdfPTable(sütunGenişlikleri);
            toptabl.setWidthPercentage(50);
            toptabl.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);

            for (int i=0; i<tipToplamList.size(); i++) {
                addTableHeader(toptabl, getString(R.string.toplam) + " " + Global.EkranTipleri.ToEnum(tipToplamList.get(i).first).getText());
                addTableHeader(toptabl, defaultDecimalFormat.format(tipToplamList.get(i).second), 2);
            }
            for (int i=0; i<anatipToplamList.size(); i++) {
                addTableHeader(toptabl, getString(R.string.toplam) + " " + Global.OdemeHareketTipi.ToEnum(anatipToplamList.get(i).first).getText());
                addTableHeader(toptabl, defaultDecimalFormat.format(anatipToplamList.get(i).second), 2);
                for (int j = 0; j < odemetipToplamList.size(); j++) {
                    // The prefix includes "_" so movement 1 does not match keys like "12_3". For
                    // key "1_3" and movement 1, the text after "1_" is "3", which is parsed as the
                    // payment type value.
                    if(odemetipToplamList.get(j).first.startsWith(anatipToplamList.get(i).first + "_")){
                        addTableCellAlignRight(toptabl, Global.OdemeTipi.ToEnum(Integer.parseInt(odemetipToplamList.get(j).first.substring(((anatipToplamList.get(i).first + "_")).length()))).getText());
                        addTableCellAlignRight(toptabl, defaultDecimalFormat.format(odemetipToplamList.get(j).second));
                    }
                }
            }
            addTable(toptabl);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally {
            document.close();
        }
    }

    @Override
    public void InitalizeReport() {
        super.InitalizeReport();
    }

    /**
     * Base form setup runs first, then the views are wired up and the spinner is filled. RunReport
     * relies on both having run.
     */
    @Override
    public void InitalizeForm() {
        super.InitalizeForm();
        initComponent();
        fillComboBoxes();
    }

    @Override
    public View getView() {
        // Inflates the parameter layout with no parent view.
        return _activity.getLayoutInflater().inflate(R.layout.parameters_plasiyer_gun_sonu, null);
    }

    @Override
    public DataSourceList<?> getDataSource() {
        // Returns the lists from the last loadList, which are null before any run. odemeList still
        // contains the non-mobile rows that the PDF tables skip.
        DataSourceList dl = new DataSourceList();
        dl.DataSourceList.add(new DataSourceItem(siparisList, "SIPARIS", "com.bratemex.tcaree.DB.siparisGunSonuItemForPrint"));
        dl.DataSourceList.add(new DataSourceItem(odemeList, "ODEME", "com.bratemex.tcaree.DB.odemeGunSonuItemForPrint"));
        return dl;
    }

    @Override
    public boolean Validation() {
        // Always passes. The date order and empty fields are not checked.
        return true;
    }
}
