/*
 * Builds a PDF report of stock movements from a parameter form with filters for stok, cari, date
 * range, action type, stock group and plasiyer. InitalizeForm looks up and wires the form views,
 * then fills the drop-downs. RunReport opens the document and calls loadList, which queries the
 * rows and builds the title suffix. It then writes a 12-column table with a totals row and closes
 * the document. The running flag is shared by the code and name fields of both stok and cari, so
 * that filling one field from the other does not set off the reverse lookup. reportList is filled
 * by loadList during RunReport and read again by getDataSource.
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
import com.bratemex.tcaree.DB.stokHareketItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.ProductListActivity;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.pdf.DataSourceItem;
import com.bratemex.tcaree.pdf.DataSourceList;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StokHareketleri extends IReportTemplate {

    /*
        Rapor Kimi gostermesi gerektiğini anlamak icin kullaniliyor
     */
    private String cariKodu;

    /**
     * Title suffix built in loadList, such as "[<plasiyer name> - <action label>]", or "[<action
     * label>]" when the all entry is selected; RunReport appends it to the report title.
     */
    private String actionName;
    /**
     * Null until loadList runs, so both RunReport's table loop and getDataSource depend on
     * loadList having been called first.
     */
    private List<stokHareketItemForPrint> reportList;

    /**
     * cariKodu stays null here, so the cari fields stay editable and nothing is prefilled.
     */
    public StokHareketleri(BaseActivity activity) {
        super(activity,"stok_hareketleri.pdf",activity.getString(R.string.stok_hareketleri));
    }

    /**
     * A non-null cariKodu makes initComponent disable both cari fields and makes fillComboBoxes
     * prefill the code and preselect the plasiyer.
     */
    public StokHareketleri(BaseActivity activity, String mCariKodu) {
        super(activity,"stok_hareketleri.pdf",activity.getString(R.string.stok_hareketleri));
        cariKodu = mCariKodu;
    }

    private BetterSpinner cmbGrup;
    public EditText txtStokKodu;
    private AutoCompleteTextView txtStokAdi;
    public EditText txtCariKodu;
    private AutoCompleteTextView txtCariAdi;
    public EditText txtBasTar;
    public EditText txtBitTar;
    private BetterSpinner cmbActionType;
    private BetterSpinner cmbPlasiyer;

    /**
     * Re-entry guard shared by selectStokByKod, selectCari and both item-click listeners. When a
     * drop-down pick writes the code field, its TextWatcher fires synchronously, sees running
     * already true and returns, so the name just chosen is not overwritten by a lookup.
     */
    private boolean running = false;

    /**
     * Uses _activity.findViewById, so the parameter layout must already be in the activity's view
     * tree when InitalizeForm calls this.
     */
    private void initComponent() {

        /*
            Component Tanimlamalari
         */
        cmbGrup = (BetterSpinner)_activity.findViewById(R.id.catalog_search_Grup);
        txtStokKodu = (EditText)_activity.findViewById(R.id.txtStokKodu);
        txtStokAdi = (AutoCompleteTextView)_activity.findViewById(R.id.txtStokAdi);
        txtCariKodu = (EditText)_activity.findViewById(R.id.txtCariKodu);
        txtCariAdi = (AutoCompleteTextView)_activity.findViewById(R.id.txtCariAdi);
        txtBasTar = (EditText)_activity.findViewById(R.id.txtBasTarih);
        txtBitTar = (EditText)_activity.findViewById(R.id.txtBitTarih);
        cmbActionType = (BetterSpinner)_activity.findViewById(R.id.cmbActionType);
        cmbPlasiyer = (BetterSpinner) _activity.findViewById(R.id.cmbPlasiyer);

        /*
            Bitis Gunu Olarak bugunun tarihi,Baslangic tarihi olarak 1 hafta onceki tarih
        */
        Calendar haftaOnceki =  Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so a run on the 3rd of a month gives a
        // start date seven days back in the previous month.
        haftaOnceki.add(Calendar.DAY_OF_MONTH,-7);
        txtBasTar.setText(Collection.ChangeDateFormatToDMY_Short(haftaOnceki.getTime()));
        txtBitTar.setText(Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis())));

        /*
            Events Tanimlamalari
         */
        /*
            Stok Kodunu Manual Entery
         */
        txtStokKodu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke, so the name shows only while the typed text exactly
                // equals a known stok code and is cleared otherwise.
                selectStokByKod(s.toString());
            }
        });
        /*
            Stok Kodunu DropDowndan Secme
         */
        txtStokAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips picks that arrive while another lookup holds the guard.
                if (running) return;
                running = true;
                // Adapter items are maps with "adi" and "kodu" keys. The cast is unchecked, so an
                // adapter with any other item type fails here.
                Map<String, String> cmbItem = (Map<String, String>) parent.getItemAtPosition(position);
                txtStokAdi.setText(cmbItem.get("adi"));
                // Fires the txtStokKodu watcher while running is still true, so selectStokByKod
                // returns at once and the picked name stays.
                txtStokKodu.setText(cmbItem.get("kodu"));
                running = false;
            }
        });
        /*
            Drop Down butonlarini aktif eder
         */
        _activity.activateAutoCompleteTextViewDropDownButton(txtCariAdi);
        _activity.activateAutoCompleteTextViewDropDownButton(txtStokAdi);

        /*
            Cari Kodunu Manual Entery
         */
        txtCariKodu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same lookup as for stok, but against Global.getCariList() and txtCariAdi.
                selectCari(s.toString());
            }
        });
        /*
            Cari Kodunu DropDowndan Secme
         */
        txtCariAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same guard as the stok pair, so a cari pick also blocks any stok lookup
                // that runs in the same call chain.
                if (running) return;
                running = true;
                Map<String, String> cmbItem = (Map<String, String>) parent.getItemAtPosition(position);
                txtCariAdi.setText(cmbItem.get("adi"));
                txtCariKodu.setText(cmbItem.get("kodu"));
                running = false;
            }
        });

        /*
            Tarih komponenlerin tiklandigi zaman DatePicker cagirir.
         */
        txtBasTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(txtBasTar);
            }
        });
        // The click listener alone would need a second tap once the field has focus; this opens
        // the picker as soon as focus arrives, such as on the first tap or when moving between
        // fields.
        txtBasTar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    showDatePicker(txtBasTar);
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
                if (hasFocus)
                    showDatePicker(txtBitTar);
            }
        });

        // Only the editing is locked here. The code itself is written later in fillComboBoxes,
        // whose setText still triggers selectCari and fills the name.
        if(cariKodu != null){
            txtCariKodu.setEnabled(false);
            txtCariAdi.setEnabled(false);
        }
    }

    /**
     * Positions match cmbGrup's items one to one; loadList reads the "kod" entry at the selected
     * position.
     */
    private List<HashMap<String,String>> stokGrup_2;
    /**
     * Index 0 is the inserted all entry with a null plasiyer_kodu, so spinner positions map
     * directly to indexes in this list.
     */
    private List<HashMap<String,String>> plasiyerList;

    /**
     * Needs the views and listeners set up by initComponent, which is why InitalizeForm calls
     * initComponent first.
     */
    private void fillComboBoxes() {

        /*
            Adapterler set ediliyor
         */
        txtCariAdi.setAdapter(Global.getCariAdapt(_activity));
        txtStokAdi.setAdapter(Global.getStokAdapt(_activity));

        /*
           (*) 0 = Satis faturalari
               1 = Satis Siparisleri
               2 = Alis Faturalari
               3 = Alis Irsaliyeleri
               4 = Satis Irsaliyeleri
               5 = Satis Teklifleri
               6 = Satis Iadeler
               7 = Satis Iade Farklari
               8 = Alis Siparisleri
        */
        ArrayList<String> actionTypes = new ArrayList<>();
        actionTypes.add(getString(R.string.satis_faturalari));
        actionTypes.add(getString(R.string.satis_siparisleri));
        actionTypes.add(getString(R.string.alis_faturalari));
        actionTypes.add(getString(R.string.alis_irsaliyeleri));
        actionTypes.add(getString(R.string.satis_irsaliyeleri));
        actionTypes.add(getString(R.string.satis_teklifleri));
        actionTypes.add(getString(R.string.satis_iadeler));
        actionTypes.add(getString(R.string.satis_iade_farklari));
        actionTypes.add(getString(R.string.alis_siparisler));

        cmbActionType.setAdapter(Global.getSpinnerAdapter(_activity, actionTypes.toArray(new String[actionTypes.size()]), R.layout.simple_spinner_row));

        // The default selection, position 0, gives the satis_faturalari title.
        cmbActionType.setSelection(0);

        /*
            Stok Grup Comboxunu dolduruyor
         */
        stokGrup_2 = Collection.stokGrup.getListHashMap(0,getString(R.string._tumu_));
        cmbGrup.setAdapter(Global.getSpinnerAdapter(_activity, ProductListActivity.getGrupIsimArray(stokGrup_2), R.layout.simple_spinner_row));

        // With at most one entry there is nothing to choose, so the whole group panel is hidden;
        // position 0 is still selected and used by loadList.
        if (stokGrup_2.size() <= 1)
            _activity.findViewById(R.id.catalog_search_GrupPanel).setVisibility(View.GONE);

        cmbGrup.setSelection(0);

        /*
            Plasiyer Load edilecek
         */
        plasiyerList = Collection.login.getListHashMap(true, _activity.getString(R.string.seciniz));
        // Prepended so position 0 means no plasiyer filter; loadList passes the null code to the
        // query and leaves the name out of the title.
        HashMap<String, String> map  = new HashMap<>();
        map.put("plasiyer_kodu", null);
        map.put("adi_soyadi",getString(R.string.tumu));
        plasiyerList.add(0, map);

        // Names are copied in list order, so spinner position i shows plasiyerList.get(i).
        String[] list = new String[plasiyerList.size()];
        int i = 0;
        for(HashMap<String,String> item : plasiyerList){
            list[i++] = item.get("adi_soyadi");
        }

        cmbPlasiyer.setAdapter(Global.getSpinnerAdapter(_activity, list, R.layout.simple_spinner_row));
        cmbPlasiyer.setSelection(0);

        // setText fires the txtCariKodu watcher, and selectCari fills txtCariAdi from
        // Global.getCariList(). The plasiyer spinner is moved to the entry whose plasiyer_kodu
        // matches CustomSettings.getPlasiyerKodu().
        if (cariKodu != null){
            txtCariKodu.setText(cariKodu);
            cmbPlasiyer.setSelection(Global.getItemPosition(plasiyerList, "plasiyer_kodu", CustomSettings.getPlasiyerKodu(), 0));
        }

    }

    /**
     * Linear scan of Global.getStokList() that compares "kodu" with equals, so the match is exact
     * and case-sensitive, and the first matching entry wins. An empty or unmatched code clears the
     * name. Every exit path resets running; if one did not, all later lookups and drop-down picks
     * would be ignored.
     */
    private void selectStokByKod(String kod) {
        if (running) return;
        running = true;

        if (kod.equals(""))
            txtStokAdi.setText("");
        else {
            for (int i = 0; i < Global.getStokList().size(); i++) {
                if (Global.getStokList().get(i).get("kodu").equals(kod)) {
                    txtStokAdi.setText(Global.getStokList().get(i).get("adi"));
                    running = false;
                    return;
                }
            }
            txtStokAdi.setText("");
        }
        running = false;
    }

    /**
     * Same scan-and-reset pattern as selectStokByKod, applied to Global.getCariList() and
     * txtCariAdi.
     */
    private void selectCari(String pkod) {
        if (running) return;
        running = true;

        if (pkod.equals(""))
            txtCariAdi.setText("");
        else {
            for (int i = 0; i < Global.getCariList().size(); i++) {
                if (Global.getCariList().get(i).get("kodu").equals(pkod)) {
                    txtCariAdi.setText(Global.getCariList().get(i).get("adi"));
                    running = false;
                    return;
                }
            }
            txtCariAdi.setText("");
        }
        running = false;
    }



    private void showDatePicker(TextView textBox) {

        // Hands the target field to Global.OpenDatePicker together with the activity's fragment
        // manager.
        Global.OpenDatePicker(_activity.getFragmentManager(), textBox);
    }


    private void loadList() {

        Global.EkranTipleri _ekran =  Global.EkranTipleri.Rapor;
        // Indexes plasiyerList with the spinner position, which relies on the index match set up
        // in fillComboBoxes; the all entry at position 0 yields null.
        String selectedPlasiyerKod = plasiyerList.get(cmbPlasiyer.getSelectedItemPosition()).get("plasiyer_kodu");
        actionName = "";

        // For example, a selected plasiyer with action position 2 gives "[<name> -
        // <alis_faturalari>]", while the all entry with position 0 gives "[<satis_faturalari>]".
        if(selectedPlasiyerKod != null){
            actionName = "["+plasiyerList.get(cmbPlasiyer.getSelectedItemPosition()).get("adi_soyadi");
        }

        // Cases 0–8 follow the order of the labels added in fillComboBoxes. Any other position
        // falls back to the satis_faturalari label.
        switch  (Integer.valueOf(cmbActionType.getSelectedItemPosition())) {
            case 0:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.satis_faturalari);
                break;
            case 1:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.satis_siparisleri);
                break;
            case 2:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.alis_faturalari);
                break;
            case 3:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.alis_irsaliyeleri);
                break;
            case 4:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.satis_irsaliyeleri);
                break;
            case 5:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.satis_teklifleri);
                break;
            case 6:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.satis_iadeler);
                break;
            case 7:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.satis_iade_farklari);
                break;
            case 8:
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.alis_siparisler);
                break;
            default:
                // pos is never read; the branch only sets the title label.
                Integer pos = 0;//default olarak satislar gelsin
                actionName += (actionName != "" ? " - " : "[") + getString(R.string.satis_faturalari);
                break;
        }

        // Every branch of the switch appends text, so the closing bracket is always added.
        if(actionName != "")
            actionName += "]";

        // The start date is padded with 00:00:00 and the end date with 23:59:59, so a range of one
        // day to the same day covers that whole day. The group code comes from stokGrup_2 at the
        // cmbGrup position.
        reportList = Collection.siparis.getStokHareketList(
                _ekran,
                txtStokKodu.getText().toString(),
                txtCariKodu.getText().toString(),
                Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"),
                Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59"),
                selectedPlasiyerKod,
                stokGrup_2.get(cmbGrup.getSelectedItemPosition()).get("kod"),
                _ekran.getValue());

    }


    /**
     * loadList must run before the title is written because it sets actionName. Any exception is
     * printed and swallowed, and the finally block still closes the document.
     */
    @Override
    public void RunReport() {

        try {

            InitalizeReport();
            loadList();

            addTitleTextAlignCenter(getString(R.string.stok_hareketleri) + " " + actionName);

            addEmptyLine();
            // Twelve relative widths, one for each header added below; each data row also adds
            // exactly twelve cells, and the totals row must fill the same twelve.
            float[] columnWidths = new float[]{2f, 1f, 0.8f,0.8f, 2f, 0.8f, 0.8f, 0.8f, 0.4f, 0.4f, 0.4f, 1f};
            PdfPTable datatable = new PdfPTable(columnWidths);

            datatable.setWidthPercentage(100);

            addTableHeader(datatable, getString(R.string.cari));
            addTableHeader(datatable, getString(R.string.tarih));
            addTableHeader(datatable, getString(R.string.belge_no));
            addTableHeader(datatable, getString(R.string.stok_kodu));
            addTableHeader(datatable, getString(R.string.stok_adi));
            addTableHeader(datatable, getString(R.string.miktar));
            addTableHeader(datatable, getString(R.string.hareket));
            addTableHeader(datatable, getString(R.string.br_fiyat));
            addTableHeader(datatable, getString(R.string.isk1));
            addTableHeader(datatable, getString(R.string.isk2));
            addTableHeader(datatable, getString(R.string.isk3));
            addTableHeader(datatable, getString(R.string.tutar));
            // In iText, the first row is marked as a header row, so it repeats at the top of each
            // page the table spans.
            datatable.setHeaderRows(1);

            double toplamMiktar = 0,toplamTutar = 0;
            stokHareketItemForPrint item;

            for (int i = 0; i < reportList.size(); i++) {
                item = reportList.get(i);

                addTableCellAlignLeft(datatable, item.getCariAdi());
                addTableCellAlignLeft(datatable, item.getTarihDMY());
                addTableCellAlignLeft(datatable, item.getBelgeNo());
                addTableCellAlignCenter(datatable, item.getStokKodu());
                addTableCellAlignLeft(datatable, item.getStokAdi());
                addTableCellAlignRight(datatable, item.getMiktar() + " " + item.getBirim());

                // The SiparisUID codes "0", "1" and "2" are checked before the tip value. A row
                // with UID "2" and tip 0 matches neither "2" branch, so it falls through to the
                // switch and shows the siparis label; tips other than -1, 0 and 1 leave the cell
                // blank.
                if(item.getSiparisUID().equals("0")){
                    addTableCellAlignRight(datatable, getString(R.string.acilis_bakiyesi));

                }else if(item.getSiparisUID().equals("1")){
                    addTableCellAlignRight(datatable, getString(R.string.sayim_farki));

                }else if(item.getSiparisUID().equals("2") && item.getTipValue() == -1){ //Bosaltma Talebi
                    addTableCellAlignRight(datatable, getString(R.string.bosaltma_talebi));

                }else if(item.getSiparisUID().equals("2") && item.getTipValue() == 1){ //Yukleme Talebi
                    addTableCellAlignRight(datatable,getString(R.string.yukleme_talebi));

                }else{
                    switch (item.getTipValue()){
                        case -1:
                            addTableCellAlignRight(datatable, getString(R.string.satis));
                            break;
                        case 0:
                            addTableCellAlignRight(datatable, getString(R.string.siparis));
                            break;
                        case 1:
                            addTableCellAlignRight(datatable, getString(R.string.alis));
                            break;
                        default:
                            addTableCellAlignRight(datatable, "");
                            break;
                    }
                }
                // The unit price goes through IfZero unformatted, while the three discounts and
                // the line total are formatted with defaultDecimalFormat first.
                addTableCellAlignRight(datatable,Global.IfZero(item.getBirimFiyat(),"").toString());
                addTableCellAlignRight(datatable,Global.IfZero(defaultDecimalFormat.format(item.getIskonto1()),"").toString());
                addTableCellAlignRight(datatable,Global.IfZero(defaultDecimalFormat.format(item.getIskonto2()),"").toString());
                addTableCellAlignRight(datatable,Global.IfZero(defaultDecimalFormat.format(item.getIskonto3()),"").toString());
                addTableCellAlignRight(datatable,Global.IfZero(defaultDecimalFormat.format(item.getSatirAraToplami()),"").toString());
                // The totals add up every row, whatever its movement type, so sales and purchases
                // are summed together.
                toplamMiktar += item.getMiktar();
                toplamTutar += item.getSatirAraToplami();
            }

            // The spans 5 and 6, with the one quantity cell between them, add up to the table's 12
            // columns, which puts the quantity total under the quantity column.
            addTableCell(datatable, getString(R.string.toplam), 2, 0, 5);
            addTableCellAlignRight(datatable, Global.IfZero(defaultDecimalFormat.format(toplamMiktar), "").toString());

            addTableCell(datatable, Global.IfZero(defaultDecimalFormat.format(toplamTutar), "").toString(), 2, 0, 6);

            addTable(datatable);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on success and on failure, so any content added before an exception is still
            // written out.
            document.close();
        }
    }


    /**
     * Only delegates to the base class; RunReport calls it before loadList.
     */
    @Override
    public void InitalizeReport() {
        super.InitalizeReport();
    }

    /**
     * The order is fixed: the base setup first, then view lookup and listeners, then the adapters
     * and prefill, which rely on those listeners already being registered.
     */
    @Override
    public void InitalizeForm() {
        super.InitalizeForm();
        this.initComponent();
        this.fillComboBoxes();
    }

    /**
     * Always passes; the chosen dates and codes are never checked before the report runs.
     */
    @Override
    public boolean Validation() {
        return true;
    }

    @Override
    public View getView() {
        // Inflated with a null parent; initComponent finds its views only after this layout has
        // been placed in the activity.
        return _activity.getLayoutInflater().inflate(R.layout.parameters_stok_hareketleri, null);
    }

    @Override
    public DataSourceList<?> getDataSource() {

        // Wraps reportList under the "HAREKETLER" name with the row class's full name; before
        // RunReport has run, the list passed is null.
        DataSourceList<stokHareketItemForPrint> dsList = new DataSourceList<>();
        dsList.DataSourceList.add(new DataSourceItem(reportList, "HAREKETLER", "com.bratemex.tcaree.DB.stokHareketItemForPrint"));
        return dsList;
    }
}
