/*
 * Builds a PDF list of account records, filtered by a balance type and six group levels chosen in
 * spinners. InitalizeForm finds the spinners on the activity and fills each one from
 * Collection.cariGrup, one group level per spinner. RunReport then starts the report, queries
 * Collection.cari with the selected codes, writes a titled eight-column table with a balance
 * total, and closes the document. getDataSource hands out the list fetched by the last run.
 * InitalizeForm must run before RunReport, because loadList reads the spinners and group lists
 * that it sets.
 */
package com.bratemex.tcaree.reports;

import android.view.View;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.ProductListActivity;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.HashMap;
import java.util.List;

public class CariTanimlari extends IReportTemplate {
    private List<cariItemForPrint> reportList;
    /**
     * Spinners are looked up on the activity in initComponent and stay null until InitalizeForm
     * has run.
     */
    private BetterSpinner cmbTur, cmbGrup, cmbGrup1, cmbGrup2, cmbGrup3, cmbGrup4, cmbGrup5;
    /**
     * Each list is index-aligned with the entries of its spinner, so a spinner's selected position
     * indexes straight into the list; loadList reads the "kod" value of that entry. cariGrup_2
     * holds level 0 and feeds cmbGrup.
     */
    private List<HashMap<String, String>> cariGrup_2, cariGrup1, cariGrup2, cariGrup3, cariGrup4, cariGrup5;

    public CariTanimlari(BaseActivity activity) {
        super(activity, "cari_listesi.pdf", activity.getString(R.string.cari_listesi));
    }

    private void initComponent() {
        cmbGrup = (BetterSpinner) _activity.findViewById(R.id.cmbGrup);
        cmbGrup1 = (BetterSpinner) _activity.findViewById(R.id.cmbGrup1);
        cmbGrup2 = (BetterSpinner) _activity.findViewById(R.id.cmbGrup2);
        cmbGrup3 = (BetterSpinner) _activity.findViewById(R.id.cmbGrup3);
        cmbGrup4 = (BetterSpinner) _activity.findViewById(R.id.cmbGrup4);
        cmbGrup5 = (BetterSpinner) _activity.findViewById(R.id.cmbGrup5);
        cmbTur = (BetterSpinner) _activity.findViewById(R.id.cmbTur);
    }

    /**
     * Each group spinner receives the names from the list for its level, requested with the "all"
     * label, and starts at position 0. When a level yields at most one entry there is nothing to
     * choose, so its panel is hidden. The spinner is still filled and reset, so loadList can read
     * its position.
     */
    private void fillComboBoxes() {
        // The order of these three labels is relied on by loadList, which maps position 0 to all,
        // 1 to debtors and 2 to creditors.
        cmbTur.setAdapter(Global.getSpinnerAdapter(_activity, new String[]{getString(R.string._tumu_), getString(R.string.borclular), getString(R.string.alacaklilar)}, R.layout.simple_spinner_row));
        cmbTur.setSelection(0);

        cariGrup_2 = Collection.cariGrup.getListHashMap(0, getString(R.string._tumu_));
        cmbGrup.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(cariGrup_2), R.layout.simple_spinner_row));
        if (cariGrup_2.size() <= 1) {
            _activity.findViewById(R.id.lytGrupPanel).setVisibility(View.GONE);
        }
        cmbGrup.setSelection(0);

        cariGrup1 = Collection.cariGrup.getListHashMap(1, getString(R.string._tumu_));
        cmbGrup1.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(cariGrup1), R.layout.simple_spinner_row));
        if (cariGrup1.size() <= 1) {
            _activity.findViewById(R.id.lytGrupPanel1).setVisibility(View.GONE);
        }
        cmbGrup1.setSelection(0);

        cariGrup2 = Collection.cariGrup.getListHashMap(2, getString(R.string._tumu_));
        cmbGrup2.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(cariGrup2), R.layout.simple_spinner_row));
        if (cariGrup2.size() <= 1) {
            _activity.findViewById(R.id.lytGrupPanel2).setVisibility(View.GONE);
        }
        cmbGrup2.setSelection(0);

        cariGrup3 = Collection.cariGrup.getListHashMap(3, getString(R.string._tumu_));
        cmbGrup3.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(cariGrup3), R.layout.simple_spinner_row));
        if (cariGrup3.size() <= 1) {
            _activity.findViewById(R.id.lytGrupPanel3).setVisibility(View.GONE);
        }
        cmbGrup3.setSelection(0);

        cariGrup4 = Collection.cariGrup.getListHashMap(4, getString(R.string._tumu_));
        cmbGrup4.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(cariGrup4), R.layout.simple_spinner_row));
        if (cariGrup4.size() <= 1) {
            _activity.findViewById(R.id.lytGrupPanel4).setVisibility(View.GONE);
        }
        cmbGrup4.setSelection(0);

        cariGrup5 = Collection.cariGrup.getListHashMap(5, getString(R.string._tumu_));
        cmbGrup5.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(cariGrup5), R.layout.simple_spinner_row));
        if (cariGrup5.size() <= 1) {
            _activity.findViewById(R.id.lytGrupPanel5).setVisibility(View.GONE);
        }
        cmbGrup5.setSelection(0);
    }

    /**
     * Passes the selected group codes in level order 0 to 5, then the balance type. Position 2 is
     * sent as -1, so the type argument is 0 for all, 1 for debtors and -1 for creditors; for
     * example, picking the creditors entry sends -1.
     */
    private void loadList() {
        reportList = Collection.cari.getReportListHashMap(
                cariGrup_2.get(cmbGrup.getSelectedItemPosition()).get("kod"),
                cariGrup1.get(cmbGrup1.getSelectedItemPosition()).get("kod"),
                cariGrup2.get(cmbGrup2.getSelectedItemPosition()).get("kod"),
                cariGrup3.get(cmbGrup3.getSelectedItemPosition()).get("kod"),
                cariGrup4.get(cmbGrup4.getSelectedItemPosition()).get("kod"),
                cariGrup5.get(cmbGrup5.getSelectedItemPosition()).get("kod"),
                cmbTur.getSelectedItemPosition() == 2 ? -1 : cmbTur.getSelectedItemPosition(),
                true
        );
    }

    @Override
    public View getView() {
        return _activity.getLayoutInflater().inflate(R.layout.cari_listesi_parameter_panel, null);
    }

    @Override
    public DataSourceList<?> getDataSource() {
        DataSourceList<cariItemForPrint> dataSourceList = new DataSourceList<>();
        dataSourceList.DataSourceList.add(new DataSourceItem(reportList, "CARILER", cariItemForPrint.class.getName()));
        return dataSourceList;
    }

    @Override
    public void RunReport() {
        // Any exception is only printed and swallowed, and the finally block closes the document
        // in every case, so a failed run still ends with a closed and possibly partial PDF.
        try {
            InitalizeReport();
            loadList();

            addTitleTextAlignCenter(getString(R.string.cari_listesi));
            addEmptyLine();

            // The eight relative widths must match the eight header cells and the eight cells
            // written per row, with the name column the widest. Adding or removing a column means
            // changing the widths, the headers and the row loop together.
            PdfPTable table = new PdfPTable(new float[]{0.8f, 1.5f, 5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f});
            table.setWidthPercentage(100);
            addTableHeader(table, getString(R.string.sira));
            addTableHeader(table, getString(R.string.cari_kodu));
            addTableHeader(table, getString(R.string.cari_adi));
            addTableHeader(table, getString(R.string.il));
            addTableHeader(table, getString(R.string.grup));
            addTableHeader(table, getString(R.string.grup1));
            addTableHeader(table, getString(R.string.grup2));
            addTableHeader(table, getString(R.string.bakiye));
            // Marks the first row as a header, which iText repeats at the top of every page the
            // table spans.
            table.setHeaderRows(1);

            int sira = 0;
            // Sums the signed balances, so debit and credit rows offset each other; for example,
            // balances of +100 and -40 give a total of 60.
            double toplamMiktar = 0;
            for (cariItemForPrint s : reportList) {
                sira++;
                addTableCellAlignRight(table, String.valueOf(sira));
                addTableCellAlignCenter(table, s.getCariKodu());
                addTableCellAlignLeft(table, s.getCariAdi());
                addTableCellAlignLeft(table, s.getIl());
                addTableCellAlignLeft(table, s.getGrupAd());
                addTableCellAlignLeft(table, s.getGrupAd1());
                addTableCellAlignLeft(table, s.getGrupAd2());
                // positive balance is marked as debtor (B), otherwise creditor (A)
                addTableCellAlignRight(table, (s.getBakiye() > 0f ? getString(R.string._b_) : getString(R.string._a_))
                        + " " + defaultDecimalFormat.format(Math.abs(s.getBakiye())));
                toplamMiktar += s.getBakiye();
            }

            // Unlike the row balances, the total on the next line is printed with its sign and
            // without a B/A marker.
            addTableHeader(table, getString(R.string.toplam), 2, Element.ALIGN_LEFT, 7);
            addTableHeader(table, defaultDecimalFormat.format(toplamMiktar), 2);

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
        initComponent();
        fillComboBoxes();
    }

    @Override
    public boolean Validation() {
        return true;
    }
}
