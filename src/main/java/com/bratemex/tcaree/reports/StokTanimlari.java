/*
 * Builds a PDF stock list report from filter choices made on a search panel. InitalizeForm looks
 * up the panel's spinners, search box and checkboxes, then fills the group, brand, sort-order and
 * warehouse lists. RunReport reads those selections in loadList, queries the stock collection and
 * writes one table row per item plus a totals row, closing the document whether or not it
 * succeeds. Because loadList reads the spinner fields, InitalizeForm must run before RunReport.
 * getDataSource exposes the list loaded by the last run under the name "STOKLAR".
 */
package com.bratemex.tcaree.reports;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.stokListItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.ProductListActivity;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.KeyValueItem;
import com.bratemex.tcaree.utils.Settings;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.HashMap;
import java.util.List;

public class StokTanimlari extends  IReportTemplate {
	
    /**
     * Set by loadList and read by RunReport and getDataSource; null until the first report run.
     */
    private List<stokListItem> reportList;

    //comboboxes
    private BetterSpinner cmbGrup;
    private BetterSpinner cmbGrup1;
    private BetterSpinner cmbGrup2;
    private BetterSpinner cmbGrup3;
    private BetterSpinner cmbGrup4;
    private BetterSpinner cmbGrup5;
    private BetterSpinner cmbOrderBy;
    private BetterSpinner cmbDepo;
    private EditText txtSearch;
    private BetterSpinner cmbMarka;
    private CheckBox chkOutOfStock;
    private CheckBox chkActiveOnly;
    private LinearLayout markaLayout = null;

    //collections
    private List<HashMap<String,String>> stokGrup_2;
    /**
     * Group lists for levels 1 to 5, with level 0 in stokGrup_2; each spinner's selected position
     * indexes its matching list, so list order and spinner order must stay the same.
     */
    private List<HashMap<String,String>> stokGrup1;
    private List<HashMap<String,String>> stokGrup2;
    private List<HashMap<String,String>> stokGrup3;
    private List<HashMap<String,String>> stokGrup4;
    private List<HashMap<String,String>> stokGrup5;
    private List<HashMap<String,String>> markalar;

	/**
	 * Passes the output file name and the localized report title to the base template.
	 */
	public StokTanimlari(BaseActivity activity) {
		super(activity, "stok_listesi.pdf", activity.getString(R.string.stok_listesi));
	}

    /**
     * UI componentleri initialize eder.
     */
    private void initComponent(){

        // These lookups go through the activity, so the panel from getView must already be in its
        // view hierarchy; otherwise they return null and the adapter calls below fail.
        this.cmbGrup = (BetterSpinner)_activity.findViewById(R.id.catalog_search_Grup);
        this.cmbGrup1 = (BetterSpinner)_activity.findViewById(R.id.catalog_search_Grup1);
        this.cmbGrup2 = (BetterSpinner)_activity.findViewById(R.id.catalog_search_Grup2);
        this.cmbGrup3 = (BetterSpinner)_activity.findViewById(R.id.catalog_search_Grup3);
        this.cmbGrup4 = (BetterSpinner)_activity.findViewById(R.id.catalog_search_Grup4);
        this.cmbGrup5 = (BetterSpinner)_activity.findViewById(R.id.catalog_search_Grup5);
        this.cmbOrderBy = (BetterSpinner)_activity.findViewById(R.id.cmbOrderBy);
        this.txtSearch = (EditText)_activity.findViewById(R.id.txtSearch);
        this.cmbDepo = (BetterSpinner)_activity.findViewById(R.id.cmbDepo);
        this.chkOutOfStock = (CheckBox)_activity.findViewById(R.id.chkOutOfStock);

        this.markaLayout = (LinearLayout)_activity.findViewById(R.id.markaPanel);
        this.cmbMarka = (BetterSpinner)_activity.findViewById(R.id.cmbMarka);
        markalar = Collection.stokMarkaTanim.getAllListHashMap(getString(R.string._tumu_));
        chkActiveOnly = (CheckBox)_activity.findViewById(R.id.chkActiveOnly);

        //marka combobox
        ArrayAdapter<String> markaAdapter = new ArrayAdapter<String>(_activity.getApplicationContext(),R.layout.simple_spinner_row, ProductListActivity.getMarkaIsimArray(markalar));
        this.cmbMarka.setAdapter(markaAdapter);
        // The brand panel is only made visible when there is more than one entry; otherwise its
        // visibility is left as the layout defines it.
        if (markalar.size() > 1) {
            this.markaLayout.setVisibility(LinearLayout.VISIBLE);
        }
        this.cmbMarka.setSelection(0);

        // The warehouse panel is always shown for this report.
        _activity.findViewById(R.id.lytDepo).setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * Combobox verileri doldurulur.
     */
    private void fillComboBoxes(){
        // Level 0 groups. When a list has at most one entry there is nothing to choose, so its
        // panel is hidden, but the spinner is still set to position 0 so loadList can read it.
        this.stokGrup_2 = Collection.stokGrup.getListHashMap(0,_activity.getString(R.string._tumu_));
        this.cmbGrup.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(this.stokGrup_2), R.layout.simple_spinner_row));
        if(this.stokGrup_2.size() <=1){
            _activity.findViewById(R.id.catalog_search_GrupPanel).setVisibility(LinearLayout.GONE);
        }
        this.cmbGrup.setSelection(0);

        // The same load, hide and select pattern repeats for levels 1 to 5.
        this.stokGrup1 = Collection.stokGrup.getListHashMap(1,_activity.getString(R.string._tumu_));
        this.cmbGrup1.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(this.stokGrup1), R.layout.simple_spinner_row));
        if(this.stokGrup1.size() <=1){
            _activity.findViewById(R.id.catalog_search_GrupPanel1).setVisibility(LinearLayout.GONE);
        }
        this.cmbGrup1.setSelection(0);

        this.stokGrup2 = Collection.stokGrup.getListHashMap(2,_activity.getString(R.string._tumu_));
        this.cmbGrup2.setAdapter(Global.getSpinnerAdapter(_activity,ProductListActivity.getGrupIsimArray(this.stokGrup2), R.layout.simple_spinner_row));
        if(this.stokGrup2.size() <=1){
            _activity.findViewById(R.id.catalog_search_GrupPanel2).setVisibility(LinearLayout.GONE);
        }
        this.cmbGrup2.setSelection(0);

        this.stokGrup3 = Collection.stokGrup.getListHashMap(3,_activity.getString(R.string._tumu_));
        this.cmbGrup3.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(this.stokGrup3), R.layout.simple_spinner_row));
        if(this.stokGrup3.size() <=1){
            _activity.findViewById(R.id.catalog_search_GrupPanel3).setVisibility(LinearLayout.GONE);
        }
        this.cmbGrup3.setSelection(0);

        this.stokGrup4 = Collection.stokGrup.getListHashMap(4,_activity.getString(R.string._tumu_));
        this.cmbGrup4.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(this.stokGrup4), R.layout.simple_spinner_row));
        if(this.stokGrup4.size() <=1){
            _activity.findViewById(R.id.catalog_search_GrupPanel4).setVisibility(LinearLayout.GONE);
        }
        this.cmbGrup4.setSelection(0);

        this.stokGrup5 = Collection.stokGrup.getListHashMap(5,_activity.getString(R.string._tumu_));
        this.cmbGrup5.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(this.stokGrup5), R.layout.simple_spinner_row));
        if(this.stokGrup5.size() <=1){
            _activity.findViewById(R.id.catalog_search_GrupPanel5).setVisibility(LinearLayout.GONE);
        }
        this.cmbGrup5.setSelection(0);

        // loadList maps positions to sort orders: 1 is by name, 2 is by balance, and anything else
        // is by code, so this label order must match.
        String[] stringArray = new String[]{_activity.getString(R.string.stok_koduna_gore), _activity.getString(R.string.stok_adina_gore), _activity.getString(R.string.bakiyeye_gore)};
        this.cmbOrderBy.setAdapter(Global.getSpinnerAdapter(_activity,stringArray ,R.layout.simple_spinner_row));
        this.cmbOrderBy.setSelection(0);

        // When any of the three center-warehouse actions is allowed, the center warehouse is put
        // at position 0, which makes it the default selection below.
        List<KeyValueItem> depoList = Collection.depo.getListKeyValue(Global.BelgeTurleri.None);
        if(Global.allowAction(Global.ActionCodes.PurchaseToCenterWarehouse) || Global.allowAction(Global.ActionCodes.SaleFromCenterWarehouse) || Global.allowAction(Global.ActionCodes.OrderFromCenterWarehouse)){
            depoList.add(0, Collection.depo.getCenterWarehouseItemKeyValue());
        }
        this.cmbDepo.setList(depoList);
        this.cmbDepo.setSelection(0);

    }

    /**
     * Ürün listesi getirilir.
     */
    private void loadList(){
        // Each group code is read from the list at the spinner's position. fillComboBoxes must
        // have run first, or these lists are null.
        String grupKodu = this.stokGrup_2.get(this.cmbGrup.getSelectedItemPosition()).get("kod");
        String grupKodu1 = this.stokGrup1.get(this.cmbGrup1.getSelectedItemPosition()).get("kod");
        String grupKodu2 = this.stokGrup2.get(this.cmbGrup2.getSelectedItemPosition()).get("kod");
        String grupKodu3 = this.stokGrup3.get(this.cmbGrup3.getSelectedItemPosition()).get("kod");
        String grupKodu4 = this.stokGrup4.get(this.cmbGrup4.getSelectedItemPosition()).get("kod");
        String grupKodu5 = this.stokGrup5.get(this.cmbGrup5.getSelectedItemPosition()).get("kod");
        String ara = txtSearch.getText().toString();
        // Brand entries use the key "marka_kodu", not "kod" as the group entries do.
        String markaKodu =  this.markalar.get(this.cmbMarka.getSelectedItemPosition()).get("marka_kodu");
        String depo = this.cmbDepo.getSelectedItemKey();
        boolean outOfStock = this.chkOutOfStock.isChecked();
        boolean activeStock = this.chkActiveOnly.isChecked();

        // Position 0, or any position other than 1 and 2, keeps the code order.
        Settings.StokSortBy sortBy = Settings.StokSortBy.KOD_AZ;
        switch (this.cmbOrderBy.getSelectedItemPosition()){
            case 1:{
                sortBy = Settings.StokSortBy.AD_AZ;
                break;
            }
            case 2:{
                sortBy = Settings.StokSortBy.BAKIYE_AZ;
                break;
            }
        }

        // The overload without a warehouse is used only when no warehouse key is selected and
        // automatic balance calculation is off. If that setting is on, an empty key is still
        // passed through the warehouse overload.
        if(depo.isEmpty() && !Settings.getAutoCalcBalance()){
            reportList = Collection.stok.getSearchList(grupKodu, grupKodu1, grupKodu2, grupKodu3, grupKodu4, grupKodu5, ara, outOfStock, markaKodu, activeStock, sortBy);
        }else {
            reportList = Collection.stok.getSearchList(grupKodu, grupKodu1, grupKodu2, grupKodu3, grupKodu4, grupKodu5, ara, outOfStock, markaKodu, activeStock, sortBy, depo);
        }
    }

	@Override
	public void RunReport() {
		try {
			// InitalizeReport must run before anything is added to the document. Any exception is
			// printed and swallowed, so callers get no error signal, and the finally block still
			// closes the document.
			InitalizeReport();
			loadList();

            addTitleTextAlignCenter(getString(R.string.stok_listesi));
            addEmptyLine();

            PdfPTable pTable;
            // Six relative widths, one per header below. They add up to 11.5, so the stock name
            // column gets 4/11.5, about 35% of the table width.
            pTable = new PdfPTable(new float[]{0.8f, 2.2f, 1.5f, 4f, 1.5f, 1.5f});
            pTable.setWidthPercentage(100);
            addTableHeader(pTable, getString(R.string.sira));
            addTableHeader(pTable, getString(R.string.barkodu));
            addTableHeader(pTable, getString(R.string.stok_kodu));
            addTableHeader(pTable, getString(R.string.stok_adi));
            addTableHeader(pTable, getString(R.string.fiyat));
            addTableHeader(pTable, getString(R.string.stok_durum));
            // Marks the first row as a header that iText repeats on each new page.
            pTable.setHeaderRows(1);

            double toplamStok = 0;
            double toplamTutar = 0;
            for (int i = 0; i < reportList.size(); i++) {
                stokListItem item = reportList.get(i);
                addTableCellAlignRight(pTable, String.valueOf(i+1));
                addTableCellAlignCenter(pTable, item.getBarkod());
                addTableCellAlignCenter(pTable, item.getStokKodu());
                addTableCellAlignLeft(pTable, item.getStokAdi());
                addTableCellAlignRight(pTable, defaultDecimalFormat.format(item.getBirimFiyat()));
                // The quantity is printed as a raw double followed by the unit, without the
                // decimal format used for price.
                addTableCellAlignRight(pTable, item.getStokDurum() + " " + item.getBirim());
                toplamStok += item.getStokDurum();
                // The value total is price times quantity per row; for example, a price of 2.5 and
                // a stock of 4 adds 10. The stock total adds quantities across all units.
                toplamTutar += item.getBirimFiyat()*item.getStokDurum();
            }
            // Footer row: the label first, then the value total, then the stock total.
            addTableHeader(pTable, getString(R.string.toplam) + "   ", 2,0,4);
            addTableHeader(pTable,  defaultDecimalFormat.format(toplamTutar),2);
            addTableHeader(pTable, defaultDecimalFormat.format(toplamStok),2);
            addTable(pTable);


		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			document.close();
		}
	}

    @Override
    public View getView() {
        // Inflated with no parent; the caller attaches the view.
        LayoutInflater inflater = _activity.getLayoutInflater();
        return inflater.inflate(R.layout.stock_list_search_panel,null);
    }

    @Override
	public void InitalizeReport() {
		super.InitalizeReport();
	}

    @Override
    public void InitalizeForm(){
        // Base setup runs first, then view lookup, then list filling, because fillComboBoxes uses
        // the fields that initComponent sets.
        super.InitalizeForm();
        initComponent();
        fillComboBoxes();
    }

    @Override
    public DataSourceList<?> getDataSource() {
        // The type name string must match the class of the items in reportList. The list is
        // whatever the last RunReport loaded.
        DataSourceList sourceList = new DataSourceList<>();
        sourceList.DataSourceList.add(new DataSourceItem(reportList, "STOKLAR", "com.bratemex.tcaree.DB.stokListItem"));
        return sourceList;
    }

    @Override
    public boolean Validation() {
        // No filter combination is rejected; every selection has a default.
        return true;
    }
}
