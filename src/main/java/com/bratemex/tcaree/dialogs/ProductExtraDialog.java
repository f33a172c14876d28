/*
 * Lets the user record serial, lot or variant codes with quantities for one order detail line,
 * then writes them to the siparisDetayExtra store. The dialog is set up through chained setters
 * before it is shown. onCreateView wires the views in initComponent and then fills them in
 * loadList. Rows live in memory as hash maps until saveForm: added rows are merged by code and
 * unit, swiped-away rows are queued for deletion, and everything is saved or deleted in one pass
 * over a shared database connection. When the movement direction is -1, entered codes and
 * quantities are checked against a list of available codes loaded from the store.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.siparisDetayExtraItem;
import com.bratemex.tcaree.DB.stokItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenu;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuCreator;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuItem;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuListView;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.KArrayAdapter;
import com.bratemex.tcaree.utils.MyFilterableAdapter;
import com.bratemex.tcaree.utils.PopupAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Built with the no-argument constructor plus setters, so every setting the views depend on must
 * be applied before onCreateView runs; initComponent and loadList read these fields once and never
 * read them again.
 */
public class ProductExtraDialog extends BaseDialogFragment {
    /**
     * These identify the order, the order detail, the stock and the warehouse in each saved row;
     * _birim is only the unit label placed into the limit messages.
     */
    private String _stokKodu, _siparisUID, _siparisDetayUID,  _birim, _depoKodu ;
    /**
     * The value -1 switches on the mode where codes come from the available list and quantities
     * are capped by it; any other value lets codes be typed freely, and lot or variant rows then
     * take their expiry date from the date field.
     */
    private int  _hareketYonu;
    /**
     * Upper bound for the summed temel_miktar of all rows, checked in saveForm.
     */
    private double _maxMiktar ;
    private stokItem.VaryantTurleri _varyantTuru;
    private Global.BelgeTurleri _belgeTuru;
    private boolean _autoAddList;

    /**
     * Rows shown in lvList, keyed by uid, extra_kod, birim, miktar, temel_miktar and, for lot and
     * variant rows, son_kullanma_tarihi; an empty uid marks a row added in this session and not
     * yet stored.
     */
    private List<HashMap<String, Object>> _list;
    /**
     * Stays null unless loadList fills it; when filled it feeds the code dropdown and the checks
     * in addProductToList and saveForm.
     */
    private List<HashMap<String, Object>>  _availableCodes = null;
    /**
     * Created on the first swipe delete of a stored row; the deletions are applied only when
     * saveForm runs.
     */
    private List<String> deletedUIDs = null;

    private int selectedItemIndex = -1;
    private stokItem _activeStockItem;
    /**
     * 1-based unit number to preselect in cmbBirim; -1 selects the first unit.
     */
    private int _aktifBirim;

    private SwipeMenuListView lvList;
    /**
     * Set in initComponent; together with to, it maps the extra_kod and miktar keys onto the left
     * and right text views of each list row.
     */
    private String[] from;
    private int[] to;
    private TextView txtTitle;
    private PopupAdapter adapter;

    private Button btnSave, btnAdd;
    private EditText txtMiktar, txtExpirationDate;
    private AutoCompleteTextView txtExtraCode;
    private BetterSpinner cmbBirim;
    private LinearLayout lytExpirationDate;

    /**
     * Defaults mean no tracking type, no theme colour, no stock item and no preselected unit until
     * the setters say otherwise.
     */
    public ProductExtraDialog() {
        _varyantTuru = stokItem.VaryantTurleri.None;
        _belgeTuru = null;
        _autoAddList= false;
        _activeStockItem = null;
        _aktifBirim = -1 ;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root sizing applies inside the dialog
        // window.
        View view = inflater.inflate(R.layout.dialog_product_extra, null);
        // initComponent must come first because loadList uses lvList, txtExtraCode and
        // lytExpirationDate, which initComponent looks up.
        initComponent(view);
        loadList();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which is why
        // this runs here rather than after the view is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    /////////////////////////////////
    //          Methods
    /////////////////////////////////
    private void loadList() {
        // Starts from the rows already stored for this order detail, so reopening the dialog shows
        // earlier entries.
        _list =Collection.siparisDetayExtra.getListHashMap(_siparisDetayUID);

        adapter = new PopupAdapter(getActivity(), _list, R.layout.simple_2_item_row,
                from, to) {
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                HashMap<String, Object> item =  _list.get(position);
                TextView txtRight = (TextView) v.findViewById(R.id.txtRight);


                TextView txtDate =v.findViewById(R.id.txtDate);
                // Serial rows always carry quantity 1, so the quantity column is hidden for them
                // and for untracked stock; lot and variant rows show quantity, unit and any expiry
                // date.
                if (_varyantTuru == stokItem.VaryantTurleri.None || _varyantTuru == stokItem.VaryantTurleri.SeriTakibi) {
                    txtRight.setVisibility(View.GONE);
                }
                else {
                    txtRight.setVisibility(View.VISIBLE);
                    txtRight.setText(item.get("miktar") + " " + item.get("birim"));

                    // Dates are stored as year-month-day and shown in the shorter day-month-year
                    // form.
                    if (!Global.IsEmpty(item.get("son_kullanma_tarihi").toString()) ){
                        txtDate.setVisibility(View.VISIBLE);
                        txtDate.setText(Collection.ChangeDateFormatYMDToDMY_Short(item.get("son_kullanma_tarihi").toString()));
                    }
                    else {
                        txtDate.setVisibility(View.GONE);
                        txtDate.setText("");
                    }
                }
                return v;
            }
        };
        lvList.setAdapter(adapter);

        // With direction -1 the suggestions come from stock records for this stock code, warehouse
        // and detail, whatever the tracking type.
        if (_hareketYonu == -1) {
            _availableCodes = Collection.siparisDetayExtra.getProductListHashMap(_stokKodu,_depoKodu, _siparisDetayUID);
        }
        else {
            // Otherwise lot and variant entries need a typed expiry date, so the date row is
            // shown; only the variant type gets suggestions, taken from the stock's variant
            // definitions.
            if (_varyantTuru == stokItem.VaryantTurleri.LotTakibi || _varyantTuru == stokItem.VaryantTurleri.Varyant) {
                lytExpirationDate.setVisibility(View.VISIBLE);
            }

            if (_varyantTuru == stokItem.VaryantTurleri.Varyant) {
                _availableCodes = Collection.stokVaryant.getListHashMap_ByStok(_stokKodu);
            }
        }

        // With no list there is no dropdown adapter, so the code field is plain free text.
        if (_availableCodes != null) {
            MyFilterableAdapter adapter1 = new MyFilterableAdapter(getActivity(), _availableCodes,
                    R.layout.simple_2_item_row, new String[]{"extra_kod"}, new int[]{R.id.txtLeft}) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View v = super.getView(position, convertView, parent);
                    HashMap<String, Object> item = _availableCodes.get(position);
                    TextView txtLeft =  v.findViewById(R.id.txtLeft);
                    TextView txtDate =  v.findViewById(R.id.txtDate);
                    txtDate.setText("");

                    // Lot rows and the fallback case show the code with its expiry date; variant
                    // rows show the variant name instead, which is why the item click handler maps
                    // names back to codes.
                    if (_varyantTuru == stokItem.VaryantTurleri.LotTakibi ) {
                        txtLeft.setText(item.get("extra_kod").toString());
                        txtDate.setVisibility(View.VISIBLE);
                        if (!Global.IsEmpty(item.get("son_kullanma_tarihi").toString())) {
                            txtDate.setText(Collection.ChangeDateFormatYMDToDMY_Short(item.get("son_kullanma_tarihi").toString()));
                        }
                    }else if (_varyantTuru == stokItem.VaryantTurleri.Varyant) {
                        txtLeft.setText(item.get("varyant_adi").toString());
                        txtDate.setVisibility(View.GONE);
                        txtDate.setText("");
                    }else {
                        txtLeft.setText(item.get("extra_kod").toString());
                        txtDate.setVisibility(View.VISIBLE);
                        if (!Global.IsEmpty(item.get("son_kullanma_tarihi").toString())) {
                            txtDate.setText(Collection.ChangeDateFormatYMDToDMY_Short(item.get("son_kullanma_tarihi").toString()));
                        }
                    }
                    // When codes are taken from stock, each lot or variant suggestion also shows
                    // its available quantity and unit in 10sp text.
                    if (_hareketYonu == -1 &&(_varyantTuru == stokItem.VaryantTurleri.LotTakibi || _varyantTuru == stokItem.VaryantTurleri.Varyant) ) {

                        final TextView txtRight = (TextView) v.findViewById(R.id.txtRight);
                        txtRight.setText(item.get("miktar") + " " + item.get("birim"));
                        txtRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }

                    return v;
                }
            };
            txtExtraCode.setAdapter(adapter1);

            // The down-arrow hint is shown only when there is at least one suggestion.
            if (_availableCodes.size() > 0) {
                Drawable drawable = getFaIcon(R.string.fa_angle_down, R.color.gray);
                txtExtraCode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    private void initComponent(View view) {
        from= new String[]{"extra_kod","miktar"};
        to = new int[]{R.id.txtLeft,R.id.txtRight};

        txtTitle=  view.findViewById(R.id.title);
        txtExtraCode=  view.findViewById(R.id.txtExtraCode);
        txtMiktar=  view.findViewById(R.id.txtMiktar);
        btnSave =  view.findViewById(R.id.btnSave);
        btnAdd =view.findViewById(R.id.btnAdd);
        lvList=  view.findViewById(R.id.lstCodes);
        txtExpirationDate = view.findViewById(R.id.expirationDate);
        lytExpirationDate= view.findViewById(R.id.lytExpirationDate);
        cmbBirim =  view.findViewById(R.id.cmbBirim);

        // The field starts at today's date in day-month-year form; addProductToList converts it to
        // year-month-day before storing.
        setEditTextToDateBox(txtExpirationDate);

        // Date alanına bugünün tarihi ateniyor //
        txtExpirationDate.setText(Collection.GetCurrentDateToStringDMY());



        // SwipLis ListView Settings //
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Each row gets a single red trash action with id 0, 55 dp wide, revealed by swiping left.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setId(0);
                deleteItem.setBackground(R.color.redPrimaryDark);
                deleteItem.setWidth(ConvertToDP(55));
                deleteItem.setFaIcon(R.string.fa_trash,20, R.color.white);
                menu.addMenuItem(deleteItem);
            }
        };
        lvList.setMenuCreator(creator);
        lvList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        lvList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (menu.getMenuItem(index).getId()) {
                    case 0:
                        // Only stored rows (non-empty uid) are queued for deletion; rows added in
                        // this session just leave the in-memory list.
                        HashMap<String, Object> item =  _list.get(position);
                        String UID = (String) item.get("uid");

                        if (!UID.isEmpty()) {
                            if (deletedUIDs == null)
                                deletedUIDs = new ArrayList<String>();
                            deletedUIDs.add(UID);
                        }

                        _list.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }

                return false;
            }
        });


        // The title, the code field behaviour, the save button and the unit list are set up only
        // when a tracking type is set; the add button is wired in every case.
        if (_varyantTuru != stokItem.VaryantTurleri.None) {
            txtTitle.setVisibility(View.VISIBLE);
            // Suggestions start after a single typed character.
            txtExtraCode.setThreshold(1);

            if (_varyantTuru == stokItem.VaryantTurleri.SeriTakibi) {
                txtTitle.setText(R.string.serial);
                // Serial entries always count as one, so the quantity is fixed at 1 and hidden;
                // addProductToList also leaves it at 1 after each add.
                txtMiktar.setText("1");
                txtMiktar.setVisibility(View.GONE);
            }
            else {
                if (_varyantTuru == stokItem.VaryantTurleri.LotTakibi)
                    txtTitle.setText(R.string.lot);
               else if (_varyantTuru == stokItem.VaryantTurleri.Varyant)
                    txtTitle.setText(R.string.variant);

                txtMiktar.setVisibility(View.VISIBLE);
                txtMiktar.setOnEditorActionListener(new AutoCompleteTextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Either the keyboard's Done action or a released Enter key adds the row,
                        // which covers soft keyboards and hardware scanners that send Enter.
                        if (actionId == EditorInfo.IME_ACTION_DONE
                                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                            addProductToList();
                        }
                        return false;
                    }
                });
            }

            txtExtraCode.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                        // Opens the suggestion list on every touch; returning false lets the field
                        // still take focus and place the cursor.
                        txtExtraCode.showDropDown();

                    return false;
                }
            });


            txtExtraCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // This copies the visible left text into the field. For the Varyant type the
                    // visible text is varyant_adi, so the matching extra_kod is used instead.
                    String code = ( (TextView) view.findViewById(R.id.txtLeft)).getText().toString();
                    // The first variant whose name matches the tapped text supplies the code; if
                    // none matches, the visible text is kept as it is.
                    if (_varyantTuru == stokItem.VaryantTurleri.Varyant && _availableCodes != null) {
                        for (HashMap<String, Object> codeItem : _availableCodes) {
                            if (code.equals(String.valueOf(codeItem.get("varyant_adi")))) {
                                code = String.valueOf(codeItem.get("extra_kod"));
                                break;
                            }
                        }
                    }
                    txtExtraCode.setText(code);
                }
            });

            txtExtraCode.setOnEditorActionListener(new AutoCompleteTextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                        // A serial entry is complete once its code is in, so Enter adds it at
                        // once; other types move focus to the quantity field first.
                        if (_varyantTuru == stokItem.VaryantTurleri.SeriTakibi) {
                            addProductToList();
                        }
                        else {
                            txtMiktar.requestFocus();
                        }
                    }
                    return false;
                }
            });

            if (_belgeTuru != null) {
                // The button takes the primary colour of the document type's theme when a document
                // type was set.
                btnSave.setBackgroundColor(_belgeTuru.getTheme().getPrimaryColor(getOwnActivity()));
                btnSave.setTextColor(getOwnActivity().getResources().getColor(R.color.white));
            }
            btnSave.setVisibility(View.VISIBLE);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes only when every check and save succeeded; otherwise it
                    // stays open with the entries intact.
                    if (saveForm())
                        Close();
                }
            });


            if(_activeStockItem != null){
                // Birim Listesi Çekiliyor //

                cmbBirim.setAdapter(new KArrayAdapter<>(getOwnActivity(),R.layout.simple_spinner_row,
                        Collection.CollapseString(_activeStockItem.getBirim(),_activeStockItem.getBirim2(),
                                _activeStockItem.getBirim3(),_activeStockItem.getBirim4(),_activeStockItem.getBirim5(),
                                _activeStockItem.getBirim6(),"")));

                // _aktifBirim is 1-based, so a value of 2 selects spinner position 1.
                if(_aktifBirim != -1)
                    cmbBirim.setSelection(_aktifBirim-1);
                else cmbBirim.setSelection(0);

                // Serial entries always use the first unit; the spinner is hidden and the code
                // field gets a weight of 6 to take over its space.
                if(_varyantTuru == stokItem.VaryantTurleri.SeriTakibi){
                    cmbBirim.setVisibility(View.GONE);
                    cmbBirim.setSelection(0);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT, 6f);
                    txtExtraCode.setLayoutParams(param);
                }

            }

        }

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addProductToList();
            }
        });
    }

    /**
     * Validates the code and quantity fields, then merges the entry into _list or appends it, and
     * computes its quantity in the base unit from the unit factors.
     */
    private void addProductToList() {
        boolean isValid = true;

        if (txtExtraCode.getText().toString().trim().isEmpty()) {
            txtExtraCode.setError(getString(R.string.not_null));

            return;
        }
        else {
            String miktarText=txtMiktar.getText().toString();
            // The quantity must parse to a value above zero; zero, negative or unparsable text is
            // rejected with an error on the field.
            if (  Global.DoubleParser( miktarText,0) <=0) {
                txtMiktar.setError(getString(R.string.sifirdan_buyuk_olmali));

                return;
            }
        }

        HashMap<String,Object> itemToChanged = null;
        int i = 0, position=-1 ;
        // Looks for an existing row with the same unit and the same trimmed code; the first match
        // is the one that gets merged.
        for (HashMap<String, Object> item : _list) {
            if (item.get("birim").equals(cmbBirim.getSelectedItem().toString()) && item.get("extra_kod").equals(txtExtraCode.getText().toString().trim())){
                position  = i;
                itemToChanged = _list.get(position);
                break;
            }
            i++;
        }

        // A repeated serial code is rejected, while repeated lot or variant codes fall through and
        // add to the existing row.
        if (_varyantTuru == stokItem.VaryantTurleri.SeriTakibi) {
            if (position >-1 ) {

                notice.showShortToast(R.string.existing_product_message);
                isValid = false;
            }
        }
        else if (_hareketYonu == -1) {
            boolean isAvailable = false;
            for (HashMap<String, Object> item : _availableCodes) {
                if (item.get("extra_kod").equals(txtExtraCode.getText().toString().trim())) {
                    isAvailable = true;
                    break;
                }
            }

            if (!isAvailable) {
                isValid = false;
                notice.showShortToast(R.string.stok_bulunamadi);
            }
        }

        if (!isValid)
            return;

        // Seçilen birimin katsayılarıyla temel birim miktarı hesaplanır.
        int selectedBirimIndex = cmbBirim.getSelectedItemPosition() + 1;
        double selectedBirimKatsayi = 1;
        double selectedTemelBirimKatsayi = 1;

         switch (selectedBirimIndex) {
            case 2:
                selectedBirimKatsayi = _activeStockItem.getBirim2Katsayi();
                selectedTemelBirimKatsayi = _activeStockItem.getBirim12Katsayi();
                break;
            case 3:
                selectedBirimKatsayi = _activeStockItem.getBirim3Katsayi();
                selectedTemelBirimKatsayi = _activeStockItem.getBirim13Katsayi();
                break;
            case 4:
                selectedBirimKatsayi = _activeStockItem.getBirim4Katsayi();
                selectedTemelBirimKatsayi = _activeStockItem.getBirim14Katsayi();
                break;
            case 5:
                selectedBirimKatsayi = _activeStockItem.getBirim5Katsayi();
                selectedTemelBirimKatsayi = _activeStockItem.getBirim15Katsayi();
                break;
            case 6:
                selectedBirimKatsayi = _activeStockItem.getBirim6Katsayi();
                selectedTemelBirimKatsayi = _activeStockItem.getBirim16Katsayi();
                break;
        }

       // These stay at zero for a new row; for a merged row they hold its current totals so that
       // the new amounts are added on top.
       double mevcutMiktar=0, mevcutTemelBirimMiktari = 0;
        if (position== -1){
            itemToChanged = new HashMap<String, Object>();
            itemToChanged.put("uid", "");
            itemToChanged.put("extra_kod", txtExtraCode.getText().toString().trim());
            itemToChanged.put("birim",cmbBirim.getSelectedItem().toString());

            // Lot and variant rows get an expiry date: with direction -1 it is copied from the
            // matching available code, otherwise it comes from the date field converted to
            // year-month-day.
            if (_varyantTuru == stokItem.VaryantTurleri.LotTakibi || _varyantTuru == stokItem.VaryantTurleri.Varyant) {
                if ( _hareketYonu == -1) {
                    for (HashMap<String, Object> variant : _availableCodes) {
                        if (variant.get("extra_kod").equals(txtExtraCode.getText().toString().trim())) {
                            itemToChanged.put("son_kullanma_tarihi", variant.get("son_kullanma_tarihi"));
                            break;
                        }
                    }
                }
                else
                    itemToChanged.put("son_kullanma_tarihi", Collection.ChangeDateFormatDMYToYMD_Short(txtExpirationDate.getText().toString()));
            }

        }
        else {
            mevcutMiktar =(Double) itemToChanged.get("miktar");
            mevcutTemelBirimMiktari = (Double)itemToChanged.get("temel_miktar");
        }

           itemToChanged.put("miktar", Double.parseDouble( txtMiktar.getText().toString()) + mevcutMiktar);
           // Base quantity = entered quantity × base factor ÷ unit factor; for example, 3 entered
           // with factors 12 and 1 gives 3 × 12 ÷ 1 = 36, added to any existing base total.
           itemToChanged.put("temel_miktar", ((Double.parseDouble( txtMiktar.getText().toString()) * selectedTemelBirimKatsayi) / selectedBirimKatsayi) + mevcutTemelBirimMiktari);


        if (position== -1){
                _list.add(itemToChanged);
        }
        else {
                // Putting the row back at its found position keeps the list order stable for the
                // adapter.
                _list.set(position, itemToChanged);
        }

        adapter.notifyDataSetChanged();
        // Clears the entry fields and returns focus to the code field so the next code can be
        // scanned or typed right away.
        txtExtraCode.setText("");
        if (_varyantTuru  != stokItem.VaryantTurleri.SeriTakibi)
            txtMiktar.setText("");

        txtExtraCode.requestFocus();

    }



    /**
     * Checks the row totals against the available and maximum limits, then stores every row and
     * applies the queued deletions; returns false if a limit check fails or any row fails to save.
     */
    private boolean saveForm() {
        boolean isValid = true;
        double totalQuantity = 0 ;

        // Per-code limits apply only to non-serial entries with direction -1; each row's base
        // quantity must not exceed that code's available base quantity, and the totals are summed
        // along the way.
        if (_hareketYonu == -1 && _varyantTuru != stokItem.VaryantTurleri.SeriTakibi) {
            for (HashMap<String, Object> item1 : _list) {
                for (HashMap<String, Object> item2 : _availableCodes) {
                    if (item1.get("extra_kod").equals(item2.get("extra_kod"))) {
                        if ((Double)item1.get("temel_miktar") > (Double)item2.get("temel_miktar") ) {
                            // The message names the code and quotes the available amount in the
                            // code's own miktar, labelled with the dialog's unit.
                            notice.showLongToast(item1.get("extra_kod").toString() + " : " + getString(R.string.en_fazla_urun_cikisi_yapabilirsiniz).replace("[miktar]", item2.get("miktar").toString()).replace("[birim]",_birim));

                            return false;
                        }
                    }
                }
                totalQuantity+= (Double)item1.get("temel_miktar");
            }
        }
        else {
            // Outside that mode the total stays zero, so neither the maximum check nor the minimum
            // warning below ever fires.
            totalQuantity =0;
        }

        // Exceeding the maximum blocks the save; a non-zero total below the maximum only shows a
        // warning and the save continues.
        if (totalQuantity > _maxMiktar) {
            isValid = false;

            notice.showLongToast(getString(R.string.en_fazla_urun_cikisi_yapabilirsiniz).replace("[miktar]",String.valueOf(_maxMiktar)).replace("[birim]",_birim) );
        }
        else if (totalQuantity != 0 && totalQuantity < _maxMiktar) {
            notice.showLongToast(getString(R.string.varyant_temel_miktar_minimum_limit).replace("[miktar]",String.valueOf(_maxMiktar)).replace("[birim]",_birim ));
        }

        if (!isValid) {
            return false;
        }





        // One item object is reused for every row; clear resets it to the next row's uid before
        // the fields are set again.
        siparisDetayExtraItem itemDE = null;

        // The shared connection is opened once for all saves and deletions and closed after them;
        // saveWithOpenedDB writes through it.
        Collection.siparisDetayExtra.OpenSharedDataBase();




        for (HashMap<String, Object> item : _list) {
            try {
                if (itemDE == null) {
                    itemDE = new  siparisDetayExtraItem((String) item.get("uid"));
                }
                else
                    itemDE.clear((String) item.get("uid"));

                itemDE.setSiparisUID(_siparisUID);
                itemDE.setSiparisDetayUID(_siparisDetayUID);
                itemDE.setStokKodu(_stokKodu);
                itemDE.setDepoKodu(_depoKodu);
                itemDE.setHareketYonu(_hareketYonu);
                itemDE.setExtraKod((String) item.get("extra_kod"));
                itemDE.setSonKullanmaTarihi((String) item.get("son_kullanma_tarihi"));
                itemDE.setMiktar((Double) item.get("miktar"));
                itemDE.setTemelMiktar((Double) item.get("temel_miktar"));
                itemDE.setBirim((String) item.get("birim"));


                Collection.siparisDetayExtra.saveWithOpenedDB(itemDE);

            } catch (Exception e) {
                isValid = false;
                e.printStackTrace();
            }
        }

        // Deletions run after the saves and only for rows that had been stored before this
        // session.
        if (deletedUIDs != null) {
            for (String UID : deletedUIDs) {
                Collection.siparisDetayExtra.delete(UID);
            }
        }

        Collection.siparisDetayExtra.CloseSharedDataBase();

        if (!isValid)
            notice.showShortToast(R.string.kayit_hatasi);

        return isValid;
    }


    /////////////////////////////////
    //      Getter - Setter
    /////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Setter">

    public static ProductExtraDialog CreateNew(String siparisUID, String siparisdDetayUID, String stokKodu, String birim, double maxMiktar) {

        ProductExtraDialog instance = new ProductExtraDialog();
        instance
                .setSiparisUID(siparisUID)
                .setSiparisDetayUID(siparisdDetayUID)
                .setStokKodu(stokKodu)
                .setBirim(birim)
                .setMaxMiktar(maxMiktar);

        return instance;
    }

    /**
     * Every setter returns this so that calls can be chained after CreateNew.
     */
    public ProductExtraDialog setSiparisUID(String value) {
        this._siparisUID = value;
        return this;
    }

    public ProductExtraDialog setSiparisDetayUID(String value) {
        this._siparisDetayUID = value;
        return this;
    }

    /**
     * The warehouse code is used for the available code lookup when direction is -1, and it is
     * written into each saved row.
     */
    public ProductExtraDialog setDepoKodu(String value) {
        this._depoKodu = value;
        return this;
    }

    public ProductExtraDialog setStokKodu(String value) {
        this._stokKodu = value;
        return this;
    }

    public ProductExtraDialog setBirim(String value) {
        this._birim = value;
        return this;
    }

    public ProductExtraDialog setMaxMiktar(double value) {
        this._maxMiktar = value;
        return this;
    }



    /**
     * Read by loadList, addProductToList and saveForm to choose between checked mode (-1) and free
     * entry.
     */
    public ProductExtraDialog setHareketYonu(int value) {
        this._hareketYonu = value;
        return this;
    }

    /**
     * Chooses the title, which fields and columns are shown, duplicate handling and how
     * suggestions are displayed.
     */
    public ProductExtraDialog setVaryantTuru(stokItem.VaryantTurleri value) {
        this._varyantTuru = value;
        return this;
    }


    public ProductExtraDialog setBelgeTuru(Global.BelgeTurleri value) {
        this._belgeTuru = value;
        return this;
    }

    /**
     * Supplies the unit names for the spinner and the factors used to compute base quantities;
     * without it the spinner is left without the unit list.
     */
    public ProductExtraDialog setStokItem(stokItem  value) {
        this._activeStockItem = value;
        return this;
    }

    /**
     * Takes a 1-based unit number; initComponent turns it into a 0-based spinner position.
     */
    public ProductExtraDialog setAktifBirim(int value){
        this._aktifBirim = value;
        return this;
    }

    public ProductExtraDialog setAutoAddList(boolean value){
        this._autoAddList = value;
        return this;
    }






    // </editor-fold>
}
