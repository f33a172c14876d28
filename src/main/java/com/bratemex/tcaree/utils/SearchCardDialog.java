/*
 * A dialog fragment that shows a searchable list of cards, either Cari records or stock records
 * depending on screenType, and hands the chosen code and name to a Communicater. Callers build it
 * with CreateNew and chained setters, then show it. onCreateView runs initComponent,
 * fillComboBoxes and loadList in that order, because loadList reads the group lists and spinner
 * positions that the first two set up. Any group spinner change runs a fresh query, while typing
 * only filters the current adapter. A choice can come from a list tap, from the map activity's
 * result, or from NFC_Readed, and the dialog is dismissed after a choice is reported. The
 * configuration fields are saved and restored across recreation.
 */
package com.bratemex.tcaree.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.CustomerDefinitionActivity;
import com.bratemex.tcaree.CustomerMapActivity;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.ProductListActivity;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.spinner.BetterSpinner;

import java.util.HashMap;
import java.util.List;

/**
 * The setters below only take effect if they are called before the view is created, because
 * initComponent and loadList read these fields once, when they run.
 */
public class SearchCardDialog extends BaseDialogFragment {
    private final String TAG = this.getClass().getSimpleName().toString();
    /**
     * Request code used by openCardDetail; when that activity returns RESULT_OK, onActivityResult
     * re-queries the list.
     */
    public final int CARD_FORM = 1;
    /**
     * Request code for the map activity, whose result extras carry cari_kodu and cari_adi.
     */
    private int MAP_CODE = 100;

    private EditText txtSearch;
    private ListView lstResults;
    private PopupAdapter adapter;
    /**
     * Resolved in onAttach: the target fragment if one is set, otherwise the host activity.
     * Whichever is used must implement Communicater, or the cast throws.
     */
    private Communicater communicater;
    /**
     * Six spinners for group levels 0 to 5. A spinner's position is used directly as an index into
     * the matching grupList, so every adapter must keep its list's order.
     */
    private BetterSpinner cmbGrup, cmbGrup1, cmbGrup2, cmbGrup3, cmbGrup4, cmbGrup5;
    private LinearLayout lytHeader;
    /**
     * Column keys, bound in order to the row view ids in to. The third slot is bakiye for Cari
     * rows and stok_durum for other rows, so both arrays must keep the same length and order.
     */
    private String[] from;
    private int[] to;
    /**
     * Holds the latest unfiltered query result. selectCariByKod scans this list, not the filtered
     * adapter, so an NFC match is found even when the search text hides that row.
     */
    private List<HashMap<String, Object>> resultList;
    /**
     * Each entry supplies "isim" for display and "kod" for the query arguments built in loadList.
     */
    private List<HashMap<String, String>> grupList, grupList1, grupList2, grupList3, grupList4, grupList5;
    private FloatingActionButton btnAddNew;
    private FloatingActionButton btnMap;
    private Global.EkranTipleri _hareketTipi = Global.EkranTipleri.None;
    private Global.BelgeTurleri _belgeTuru = Global.BelgeTurleri.None;
    private Global.SelectionMethod _selection = Global.SelectionMethod.Manuel;
    /**
     * An empty value, with auto-calculated balance off, sends loadList down the plain stock query.
     * A non-empty value always routes it to the warehouse query.
     */
    private String _depoKodu = "";
    private boolean _showSubCustomers = false;
    /**
     * Passed only to the warehouse query. It is set from permissions by setHareketTipi or set
     * directly by showAllStocks.
     */
    private boolean _allStock = false;
    private boolean _showSuppliers = true;
    private boolean _showAddNewButton = false;
    private boolean _requestSearchBarFocus = false;
    private boolean _showMapButton = false;
    /**
     * Cari selects the customer columns, groups and queries. Every other value takes the stock
     * paths.
     */
    private Global.DefinitionTypes screenType;

    /**
     * Backs cmbMarka index-for-index. It is only filled when screenType is not Cari, so the stock
     * branches of loadList depend on initComponent having filled it first.
     */
    private List<HashMap<String,String>> markalar;
    private BetterSpinner cmbMarka;
    private LinearLayout markaLayout = null;
    /**
     * True only when the document type and its matching action permission both hold. It is passed
     * to both stock queries.
     */
    boolean showOnlyOwnBrands = false;

    /**
     * Binds the views, prepares the marka selector for non-Cari screens, sets the column mapping
     * and wires the listeners. It must run before fillComboBoxes and loadList, since both use the
     * views and arrays set here.
     */
    private void initComponent(View view) {
        cmbGrup = (BetterSpinner) view.findViewById(R.id.search_Grup);
        cmbGrup1 = (BetterSpinner) view.findViewById(R.id.search_Grup1);
        cmbGrup2 = (BetterSpinner) view.findViewById(R.id.search_Grup2);
        cmbGrup3 = (BetterSpinner) view.findViewById(R.id.search_Grup3);
        cmbGrup4 = (BetterSpinner) view.findViewById(R.id.search_Grup4);
        cmbGrup5 = (BetterSpinner) view.findViewById(R.id.search_Grup5);
        txtSearch = (EditText) view.findViewById(R.id.search_Text);
        lstResults = (ListView) view.findViewById(R.id.search_Results);
        lytHeader = (LinearLayout) view.findViewById(R.id.lytHeader);

        markaLayout = (LinearLayout) view.findViewById(R.id.markaPanel);
        cmbMarka = (BetterSpinner) view.findViewById(R.id.cmbMarka);

        // For Cari screens this whole block is skipped, so markalar stays null and cmbMarka gets
        // no adapter.
        if (screenType!= Global.DefinitionTypes.Cari) {
            // Each sales document type is paired with its own action code. For example,
            // SatisSiparis with ShowOnlyOwnBrandsInOrder allowed takes the plasiyer list, while
            // SatisSiparis without that permission, or any unlisted type, gets the full list from
            // stokMarkaTanim.
            if (
                    (_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSale))
                            || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInOrder))
                            || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSalesDispatch))
                            || (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSalesOffer))
                            || (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInReturnFromSales))
            ) {
                markalar = Collection.plasiyerMarka.getPlasiyerMarkalari(getString(R.string._tumu_), CustomSettings.getPlasiyerKodu());
                showOnlyOwnBrands = true;
            } else {
                markalar = Collection.stokMarkaTanim.getAllListHashMap(getString(R.string._tumu_));
            }
            // The name array is built from markalar in its order, so spinner position N matches
            // markalar entry N, which loadList relies on when it reads marka_kodu.
            ArrayAdapter adpMarka = new ArrayAdapter(getOwnActivity(), R.layout.simple_spinner_row, ProductListActivity.getMarkaIsimArray(markalar));
            cmbMarka.setAdapter(adpMarka);
            // The panel is made visible only when there is more than one entry; otherwise its
            // visibility is left as the layout sets it.
            if (markalar.size() > 1) markaLayout.setVisibility(View.VISIBLE);
            cmbMarka.setSelection(0);
        }

        if (screenType == Global.DefinitionTypes.Cari) {
            from = new String[] { "cari_kodu", "cari_adi", "bakiye","il" };
        } else {
            from = new String[] { "stok_kodu", "stok_adi", "stok_durum","merkez_aciklama" };
        }
        to = new int[] { R.id.txtKodu, R.id.txtAdi, R.id.txtBakiye,R.id.txtAciklama };

        // Filters the adapter that already exists instead of re-querying. The adapter is assigned
        // by loadList, which onCreateView runs before the user can type.
        txtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A click on the right edge of the search field re-runs the query. This is only wired for
        // the Manuel and NFC_Manuel selection methods.
        if (_selection==Global.SelectionMethod.NFC_Manuel || _selection==Global.SelectionMethod.Manuel) {
            setViewEdgeClickedEvent(txtSearch, new BaseActivity.ViewEdgeClickListener() {
                @Override
                public boolean LeftClicked(View view) {
                    return false;
                }

                @Override
                public boolean RigthClicked(View view) {
                    loadList();
                    return false;
                }
            });
        }

        // Taps are handled on stock screens under any selection method, and on any screen under
        // Manuel or NFC_Manuel. For example, a Cari screen with another NFC-based method gets no
        // tap handler, so a choice there must come from NFC_Readed.
        if (screenType==Global.DefinitionTypes.Stok || _selection==Global.SelectionMethod.Manuel || _selection==Global.SelectionMethod.NFC_Manuel) {
            lstResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Code and name are read through the adapter by row position, using the Cari
                    // or stock keys that match the columns in from.
                    String kod = "", adi = "";
                    if (screenType == Global.DefinitionTypes.Cari) {
                        kod = (String) adapter.getItemValue(position, "cari_kodu");
                        adi = (String) adapter.getItemValue(position, "cari_adi");
                    } else {
                        kod = (String) adapter.getItemValue(position, "stok_kodu");
                        adi = (String) adapter.getItemValue(position, "stok_adi");
                    }

                    if (communicater != null) {
                        // A tap is always reported as Manuel, even when the dialog was opened with
                        // NFC_Manuel.
                        communicater.OnCardSelected(getTag(), kod, adi, Global.SelectionMethod.Manuel);
                    }
                    // The dialog closes after a tap whether or not a communicater was set.
                    dismiss();
                }

            });
        }

        // Each of the six group listeners runs a full loadList, which reads the current positions
        // of all six spinners, not just the one that changed.
        cmbGrup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadList();
            }

            public void onNothingSelected(AdapterView<?> parent) { }
        });
        cmbGrup1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadList();
            }

            public void onNothingSelected(AdapterView<?> parent) { }
        });
        cmbGrup2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadList();
            }

            public void onNothingSelected(AdapterView<?> parent) { }
        });
        cmbGrup3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadList();
            }

            public void onNothingSelected(AdapterView<?> parent) { }
        });
        cmbGrup4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadList();
            }

            public void onNothingSelected(AdapterView<?> parent) { }
        });
        cmbGrup5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadList();
            }

            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Loads group levels 0 to 5 from cariGrup or stokGrup, depending on screenType. A level whose
     * list has one entry or none has its panel hidden, and each spinner is reset to position 0.
     */
    private void fillComboBoxes(View view) {
        if (screenType==Global.DefinitionTypes.Cari) {
            grupList = Collection.cariGrup.getListHashMap(0, getString(R.string._tumu_));
        } else {
            grupList = Collection.stokGrup.getListHashMap(0, getString(R.string._tumu_));
        }
        // The name array keeps grupList's order, so spinner positions stay valid indexes into
        // grupList.
        ArrayAdapter adpGrup = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_row, getGrupIsimArray(grupList));
        cmbGrup.setAdapter(adpGrup);
        if (grupList.size()<=1) {
            view.findViewById(R.id.search_GrupPanel).setVisibility(View.GONE);
        }
        cmbGrup.setSelection(0);

        if (screenType==Global.DefinitionTypes.Cari) {
            grupList1 = Collection.cariGrup.getListHashMap(1, getString(R.string._tumu_));
        } else {
            grupList1 = Collection.stokGrup.getListHashMap(1, getString(R.string._tumu_));
        }
        ArrayAdapter adpGrup1 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_row, getGrupIsimArray(grupList1));
        cmbGrup1.setAdapter(adpGrup1);
        if (grupList1.size()<=1) {
            view.findViewById(R.id.search_GrupPanel1).setVisibility(View.GONE);
        }
        cmbGrup1.setSelection(0);

        if (screenType==Global.DefinitionTypes.Cari) {
            grupList2 = Collection.cariGrup.getListHashMap(2, getString(R.string._tumu_));
        } else {
            grupList2 = Collection.stokGrup.getListHashMap(2, getString(R.string._tumu_));
        }
        ArrayAdapter adpGrup2 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_row, getGrupIsimArray(grupList2));
        cmbGrup2.setAdapter(adpGrup2);
        if (grupList2.size()<=1) {
            view.findViewById(R.id.search_GrupPanel2).setVisibility(View.GONE);
        }
        cmbGrup2.setSelection(0);

        if (screenType==Global.DefinitionTypes.Cari) {
            grupList3 = Collection.cariGrup.getListHashMap(3, getString(R.string._tumu_));
        } else {
            grupList3 = Collection.stokGrup.getListHashMap(3, getString(R.string._tumu_));
        }
        ArrayAdapter adpGrup3 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_row, getGrupIsimArray(grupList3));
        cmbGrup3.setAdapter(adpGrup3);
        if (grupList3.size()<=1) {
            view.findViewById(R.id.search_GrupPanel3).setVisibility(View.GONE);
        }
        cmbGrup3.setSelection(0);

        if (screenType==Global.DefinitionTypes.Cari) {
            grupList4 = Collection.cariGrup.getListHashMap(4, getString(R.string._tumu_));
        } else {
            grupList4 = Collection.stokGrup.getListHashMap(4, getString(R.string._tumu_));
        }
        ArrayAdapter adpGrup4 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_row, getGrupIsimArray(grupList4));
        cmbGrup4.setAdapter(adpGrup4);
        if (grupList4.size()<=1) {
            view.findViewById(R.id.search_GrupPanel4).setVisibility(View.GONE);
        }
        cmbGrup4.setSelection(0);

        if (screenType==Global.DefinitionTypes.Cari) {
            grupList5 = Collection.cariGrup.getListHashMap(5, getString(R.string._tumu_));
        } else {
            grupList5 = Collection.stokGrup.getListHashMap(5, getString(R.string._tumu_));
        }
        ArrayAdapter adpGrup5 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_row, getGrupIsimArray(grupList5));
        cmbGrup5.setAdapter(adpGrup5);
        if (grupList5.size()<=1) {
            view.findViewById(R.id.search_GrupPanel5).setVisibility(View.GONE);
        }
        cmbGrup5.setSelection(0);
    }

    /**
     * Opens CustomerDefinitionActivity with the code under the "CariKodu" extra; its result comes
     * back under CARD_FORM.
     */
    private void openCardDetail(String kartKodu) {
        Intent intf = new Intent(getActivity(), CustomerDefinitionActivity.class);
        Bundle bnds = new Bundle();
        bnds.putString("CariKodu", kartKodu);
        intf.putExtras(bnds);

        startActivityForResult(intf, CARD_FORM);
    }

    /**
     * Copies each entry's "isim" value in order. An empty list gives an empty array, and an entry
     * without "isim" leaves null in that slot.
     */
    private String[] getGrupIsimArray(List<HashMap<String, String>> grupList) {
        String[] list = new String[grupList.size()];
        for (int i=0;i<grupList.size();i++){
            list[i] = grupList.get(i).get("isim");
        }
        return list;
    }

    /**
     * Chooses one of three queries: Cari, plain stock, or stock by warehouse. Each passes the
     * selected "kod" of all six group levels plus an empty string. The stock queries also pass the
     * selected marka_kodu and showOnlyOwnBrands, so fillComboBoxes and initComponent must have run
     * first.
     */
    private void loadList() {
        if (screenType==Global.DefinitionTypes.Cari) {
            resultList = Collection.cari.getSearchCardListHashMap(grupList.get(cmbGrup.getSelectedItemPosition()).get("kod"), grupList1.get(cmbGrup1.getSelectedItemPosition()).get("kod"), grupList2.get(cmbGrup2.getSelectedItemPosition()).get("kod"), grupList3.get(cmbGrup3.getSelectedItemPosition()).get("kod"), grupList4.get(cmbGrup4.getSelectedItemPosition()).get("kod"), grupList5.get(cmbGrup5.getSelectedItemPosition()).get("kod"), "",_showSubCustomers,_showSuppliers);
        } else {
            // For example, an empty _depoKodu with auto-calc off takes the plain query. An empty
            // _depoKodu with auto-calc on still takes the warehouse query, with an empty warehouse
            // code.
            if (_depoKodu.isEmpty() && !Settings.getAutoCalcBalance()) {
                resultList = Collection.stok.getSearchCardListHashMap(grupList.get(cmbGrup.getSelectedItemPosition()).get("kod"), grupList1.get(cmbGrup1.getSelectedItemPosition()).get("kod"), grupList2.get(cmbGrup2.getSelectedItemPosition()).get("kod"), grupList3.get(cmbGrup3.getSelectedItemPosition()).get("kod"), grupList4.get(cmbGrup4.getSelectedItemPosition()).get("kod"), grupList5.get(cmbGrup5.getSelectedItemPosition()).get("kod"), "", false, true, markalar.get(cmbMarka.getSelectedItemPosition()).get("marka_kodu"),showOnlyOwnBrands);
            } else {
                // True only for sales invoices, orders and dispatches, when
                // ShowOnlySelectedWarehouseProducts is allowed. SatisTeklifi and SatisIade never
                // set it.
                boolean selectedWarehouseOnly =  (
                        (_belgeTuru == Global.BelgeTurleri.SatisFaturasi || _belgeTuru == Global.BelgeTurleri.SatisSiparis || _belgeTuru == Global.BelgeTurleri.SatisIrsaliye)
                                && Global.allowAction(Global.ActionCodes.ShowOnlySelectedWarehouseProducts)
                );
                resultList = Collection.siparisDetay.getSearchCardDepoStokListHashMap(grupList.get(cmbGrup.getSelectedItemPosition()).get("kod"), grupList1.get(cmbGrup1.getSelectedItemPosition()).get("kod"), grupList2.get(cmbGrup2.getSelectedItemPosition()).get("kod"), grupList3.get(cmbGrup3.getSelectedItemPosition()).get("kod"), grupList4.get(cmbGrup4.getSelectedItemPosition()).get("kod"), grupList5.get(cmbGrup5.getSelectedItemPosition()).get("kod"), "", _depoKodu, _allStock, false, selectedWarehouseOnly,markalar.get(cmbMarka.getSelectedItemPosition()).get("marka_kodu"),showOnlyOwnBrands);
            }
        }

        // A new adapter replaces the old one on every load, so the current search text is
        // applied to it again after it is set.
        adapter = new PopupAdapter(this.getActivity(), resultList, R.layout.search_card_row, from, to) {
            // Adjusts each row after the default binding. Every branch sets colour and icon state
            // explicitly, so recycled row views carry nothing over from their previous row.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                HashMap<String, Object> map = (HashMap<String, Object>) super.getItem(position);
                TextView bakiye = (TextView) v.findViewById(R.id.txtBakiye);
                PrintView printIcon = (PrintView) v.findViewById(R.id.imgIcon);
                if (screenType == Global.DefinitionTypes.Cari) {
                    // The balance must be stored as a Double for these casts. A positive value
                    // gets the _b_ prefix and colour 4; zero or a negative value gets the _a_
                    // prefix and colour 2. The absolute value is formatted, so -250.0 shows as _a_
                    // followed by 250 formatted.
                    if ((double) map.get("bakiye") > 0) {
                        bakiye.setText(getString(R.string._b_) + " " + Global.CurrencyFormat(Math.abs((double) map.get("bakiye"))));
                        bakiye.setTextColor(getResources().getColor(R.color.myTextColor4));
                    } else {
                        bakiye.setText(getString(R.string._a_) + " " + Global.CurrencyFormat(Math.abs((double) map.get("bakiye"))));
                        bakiye.setTextColor(getResources().getColor(R.color.myTextColor2));
                    }
                    // aktif is compared with boxed Integers, so it must be stored as an Integer to
                    // match 0, 2 or 3. Any other value hides the icon with INVISIBLE, which keeps
                    // its space in the row.
                    if (map.get("aktif").equals(0)) {
                        printIcon.setVisibility(View.VISIBLE);
                        printIcon.setIconTextRes(R.string.fa_pause_circle_o);
                        printIcon.setIconColorRes(R.color.redPrimaryDark);
                    } else if (map.get("aktif").equals(2)) {
                        printIcon.setVisibility(View.VISIBLE);
                        printIcon.setIconTextRes(R.string.fa_lock);
                        printIcon.setIconColorRes(R.color.lightBluePrimaryDark);
                    } else if (map.get("aktif").equals(3)) {
                        printIcon.setVisibility(View.VISIBLE);
                        printIcon.setIconTextRes(R.string.fa_star);
                        printIcon.setIconColorRes(R.color.amberPrimaryDark);
                    } else {
                        printIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Stock status is checked as text: a value starting with "-" gets colour 4,
                    // and anything else gets colour 2.
                    if (map.get("stok_durum").toString().startsWith("-")) {
                        bakiye.setTextColor(getResources().getColor(R.color.myTextColor4));
                    } else {
                        bakiye.setTextColor(getResources().getColor(R.color.myTextColor2));
                    }
                }
                return v;
            }
        };
        lstResults.setAdapter(adapter);
        // The search text is reapplied because the new adapter starts unfiltered.
        adapter.getFilter().filter(txtSearch.getText());
        lstResults.requestFocus();
    }

    /**
     * Scans resultList in order and reports the first row whose cari_kodu equals the code, then
     * closes the dialog. If nothing matches, a toast is shown and the dialog stays open.
     */
    private void selectCariByKod(String kod,Global.SelectionMethod selectionMethod) {
        boolean found = false;
        for (HashMap<String, Object> obj : resultList) {
            if (obj.get("cari_kodu").equals(kod)) {
                communicater.OnCardSelected(getTag(), (String) obj.get("cari_kodu"), (String) obj.get("cari_adi"), selectionMethod);
                found = true;
                dismiss();
                break;
            }
        }
        if (!found) {
            notice.showShortToast(getResources().getString(R.string.cari_kodu_bulunamadi));
        }
    }

    /**
     * A target fragment, when one is set, takes precedence over the host activity as the receiver
     * of selections.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getTargetFragment()==null) {
            communicater = (Communicater) activity;
        } else {
            communicater = (Communicater) getTargetFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.search_card, null);
        // requestFeature has to run before the dialog's content is set, and this happens here
        // before the inflated view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initComponent(view);

        try {
            // If the activity is not a BaseActivity, or the theme lookup fails, the error is
            // logged and the header keeps its layout colour.
            lytHeader.setBackgroundColor(((BaseActivity) getActivity()).getActiveTheme().getPrimaryColor(getActivity()));
        } catch (Exception ex) {
            Log.e(TAG,ex.getMessage());
        }

        // fillComboBoxes must come before loadList, which indexes into the group lists using the
        // spinner positions.
        fillComboBoxes(view);
        loadList();

        // Buttons are positioned from the view's width and height, which are only known after
        // layout. The listener removes itself, so placement happens once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this); //remove the listener so this runs only once
                boolean isAddNewButtonVisible = _showAddNewButton;

                if (_showMapButton) {
                btnMap = new FloatingActionButton.Builder(getActivity())
                                .withDrawable(getResources().getDrawable(R.drawable.map_icon))
                                .withButtonColor(getResources().getColor(R.color.greenPrimary))
                                .withParentView((ViewGroup) view.findViewById(R.id.lytSearchCard))
                                .create();

                    // Places the button with a 10 px margin from the right and bottom edges. For
                    // example, a view 720 wide with a 112 wide button gives x = 598.
                    float addNewPos = view.getWidth() - btnMap.getLayoutParams().width - 10;
                    if (btnAddNew != null) {
                        addNewPos -= btnAddNew.getLayoutParams().width - 10;
                    }

                    btnMap.setX(addNewPos);
                    btnMap.setY(view.getHeight() - btnMap.getLayoutParams().height - 10);

                    btnMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view12) {
                            Bundle bndl = new Bundle();
                            Intent intf1 = new Intent(getOwnActivity(), CustomerMapActivity.class);
                            // The result arrives in onActivityResult under MAP_CODE.
                            startActivityForResult(intf1, MAP_CODE);
                        }
                    });

                }
            }
        });
        // The search field either takes focus or the keyboard is closed, as requested by the
        // caller.
        if (_requestSearchBarFocus) {
            txtSearch.requestFocus();
        } else {
            CloseKeyboard2();
        }

        return view;
    }

    /**
     * Back press calls dismiss directly. The setCancelable(false) from CreateNew would otherwise
     * stop the default back handling from closing the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }

    /**
     * Restores the configuration using the keys written in onSaveInstanceState, which must stay in
     * sync. The lists, spinners and adapter are not restored; onCreateView builds them again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            screenType = (Global.DefinitionTypes) savedInstanceState.getSerializable("screenType");
            _hareketTipi = (Global.EkranTipleri) savedInstanceState.getSerializable("hareketTipi");
            _belgeTuru = (Global.BelgeTurleri) savedInstanceState.getSerializable("belgeTuru");
            _selection = (Global.SelectionMethod) savedInstanceState.getSerializable("selection");
            _depoKodu = savedInstanceState.getString("depoKodu", "");
            _showSubCustomers = savedInstanceState.getBoolean("showSubCustomers");
            _allStock = savedInstanceState.getBoolean("allStock");
            _showSuppliers = savedInstanceState.getBoolean("showSuppliers");
            _showAddNewButton = savedInstanceState.getBoolean("showAddNewButton");
            _requestSearchBarFocus = savedInstanceState.getBoolean("requestSearchBarFocus");
            _showMapButton = savedInstanceState.getBoolean("showMapButton");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("screenType", screenType);
        outState.putSerializable("hareketTipi", _hareketTipi);
        outState.putSerializable("belgeTuru", _belgeTuru);
        outState.putSerializable("selection", _selection);
        outState.putString("depoKodu", _depoKodu);
        outState.putBoolean("showSubCustomers", _showSubCustomers);
        outState.putBoolean("allStock", _allStock);
        outState.putBoolean("showSuppliers", _showSuppliers);
        outState.putBoolean("showAddNewButton", _showAddNewButton);
        outState.putBoolean("requestSearchBarFocus", _requestSearchBarFocus);
        outState.putBoolean("showMapButton", _showMapButton);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A map result with RESULT_OK reports its code and name as Manuel and then closes the dialog;
     * a cancelled map leaves the dialog open. A CARD_FORM result with RESULT_OK re-queries the
     * list and closes the keyboard.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==MAP_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String kod = data.getStringExtra("cari_kodu");
                String adi = data.getStringExtra("cari_adi");
                if (communicater != null) {
                    communicater.OnCardSelected(getTag(), kod, adi, Global.SelectionMethod.Manuel);
                }
                dismiss();
            }
        } else if (requestCode==CARD_FORM) {
            if (resultCode==Activity.RESULT_OK) {
                loadList();
                CloseKeyboard2();
            }
        }
    }

    /**
     * The work is moved onto the UI thread. A writable tag has the code read from the tag itself,
     * while any other tag is looked up by its id. Reads are accepted only when _selection is
     * neither None nor Manuel, for example NFC or NFC_Manuel.
     */
    public void NFC_Readed(String id,boolean tagIsWritable) {
        final String kartID = id;
        final boolean tagWritable = tagIsWritable;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = "";
                if ((_selection != Global.SelectionMethod.None) && (_selection != Global.SelectionMethod.Manuel)) {
                    String cariKodu = "";
                    if (tagWritable) {
                        cariKodu = getCariKoduFromNFCTag(kartID);
                    } else {
                        cariKodu = Collection.cari.getKodByTagID(kartID);
                    }

                    // A null or empty code means no match, so a toast is shown and nothing is
                    // selected.
                    if (cariKodu != null && !cariKodu.isEmpty()) {
                        selectCariByKod(cariKodu,Global.SelectionMethod.NFC);
                    } else {
                        msg = getResources().getString(R.string.etiket_bulunamadi);
                        notice.showShortToast(msg);
                        Log.w(TAG, "No customer select");
                    }
                } else {
                    msg = getResources().getString(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur);
                    Log.w(TAG, msg);
                    notice.showShortToast(msg);
                }
            }
        });
    }

    /**
     * Factory that sets the screen type and makes the dialog non-cancelable; the setters are then
     * chained on the returned dialog.
     */
    public static SearchCardDialog CreateNew(Global.DefinitionTypes dt) {
        SearchCardDialog dialog = new SearchCardDialog();
        dialog.setScreenType(dt);
        dialog.setCancelable(false);
        return dialog;
    }

    protected void setScreenType(Global.DefinitionTypes value) {
        screenType = value;
    }

    /**
     * Derives _allStock from the sale or order permission. For example, HizliSatis with
     * AllowSaleMoreThenBalance allowed gives true. Call order matters: a later showAllStocks
     * overrides this, and this overrides an earlier showAllStocks.
     */
    public SearchCardDialog setHareketTipi(Global.EkranTipleri hareketTipi) {
        _hareketTipi = hareketTipi;
        if (_hareketTipi == Global.EkranTipleri.Satis || _hareketTipi == Global.EkranTipleri.HizliSatis) {
            _allStock = Global.allowAction(Global.ActionCodes.AllowSaleMoreThenBalance);
        } else {
            _allStock = Global.allowAction(Global.ActionCodes.AllowOrderMoreThenBalance);
        }
        return this;
    }

    public SearchCardDialog setDepoKodu(String depoKodu) {
        _depoKodu = depoKodu;
        return this;
    }

    public SearchCardDialog showAllStocks() {
        _allStock = true;
        return this;
    }

    public SearchCardDialog showAllStocks(boolean value) {
        _allStock = value;
        return this;
    }

    /**
     * Decides which interactions initComponent wires and whether NFC reads are accepted.
     */
    public SearchCardDialog setSelectionMethod(Global.SelectionMethod secimYontemi) {
        _selection = secimYontemi;
        return this;
    }

    public SearchCardDialog showSuppliers(boolean value) {
        _showSuppliers = value;
        return this;
    }

    public SearchCardDialog showSuppliers() {
        _showSuppliers = true;
        return this;
    }

    public SearchCardDialog showSubCustomers() {
        _showSubCustomers = true;
        return this;
    }

    public SearchCardDialog showAddNewButton() {
        _showAddNewButton = true;
        return this;
    }

    public SearchCardDialog showMapButton() {
        _showMapButton = true;
        return this;
    }

    public SearchCardDialog setBelgeTuru(Global.BelgeTurleri belgeTuru) {
        _belgeTuru = belgeTuru;
        return this;
    }

    /**
     * Returns nothing, so it can only be the last call in a setter chain.
     */
    public void requestSearchBarFocus() {
        _requestSearchBarFocus = true;
    }

    public Global.DefinitionTypes getScreenType(){
        return screenType;
    }

    /**
     * Implemented by the host activity or the target fragment. The tag argument is the dialog's
     * fragment tag, so a receiver that opens several of these dialogs can tell which one the
     * choice came from.
     */
    public interface Communicater{
        void OnCardSelected(String tag,String kartKodu,String kartAdi,Global.SelectionMethod selectionMethod);
    }
}
