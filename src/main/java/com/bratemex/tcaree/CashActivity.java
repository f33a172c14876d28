/*
 * Android screen that lists the payment entries of one KASA_KODU, shows their total, and lets the
 * user add, edit or delete entries through CashItemDialog. With no active shift it filters by an
 * editable date range that defaults to the last 30 days; with an active shift it lists that
 * shift's entries and hides the range. onCreate runs initComponents, loadList and setEvents in
 * that order, and every change (date edit, save, delete) goes back through loadList, which
 * rebuilds the adapter and total. The activeItem field carries the entry being edited from
 * openCashItemDialog to the CashItemDialogData callback.
 */
package com.bratemex.tcaree;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.odemeItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.dialogs.CashItemDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.StaticStrings;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements CashItemDialog.Communicater so the dialog hands its entered values back through
 * CashItemDialogData.
 */
public class CashActivity extends BaseActivity implements CashItemDialog.Communicater {

    /**
     * Rebuilt on every loadList; each row is a map keyed by column names such as "uid", "tarih",
     * "tutar", "b_a" and "cari_adi".
     */
    private List<HashMap<String, String>> _list;
    private ListView lvKasa;
    private TextView txtKasa;
    private EditText txtTarihBaslangic, txtTarihBitis;
    private PopupAdapter adapter;
    private EditText txtSearch;

    /**
     * Both are replaced from the intent extras in onCreate before initComponents reads KASA_ADI
     * for the title.
     */
    private String KASA_KODU = "";
    private String KASA_ADI = "";

    private FloatingActionButton btnAddNew;

    /**
     * Parallel arrays for the adapter: the value under from[i] is shown in the view with id to[i],
     * so both must keep the same length and order.
     */
    private String[] from;
    private int[] to;

    private void initComponents() {
        lvKasa = (ListView) findViewById(R.id.lvKasa);
        txtTarihBaslangic = (EditText) findViewById(R.id.txtTarihBaslangic);
        txtTarihBitis = (EditText) findViewById(R.id.txtTarihBitis);
        txtSearch = (EditText) findViewById(R.id.searchText);
        txtKasa = (TextView) findViewById(R.id.txtKasa);

        from = new String[]{"tarih", "aciklama1", "tutar"};
        to = new int[]{R.id.txtTarih, R.id.txtAciklama, R.id.txtTutar};

        // An empty active shift UID selects date-range mode. cal.add rolls the month and year back
        // as needed, so the start is exactly 30 days before now.
        if (Global.IsEmpty(Global.getActiveShiftUID())) {

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -30);

            // These texts are set before setEvents adds the date watchers, so filling the defaults
            // does not trigger an extra loadList.
            txtTarihBaslangic.setText(Collection.ChangeDateFormatToDMY_Short(cal.getTime()));
            txtTarihBitis.setText(Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis())));

            this.setEditTextToDateBox(txtTarihBaslangic);
            this.setEditTextToDateBox(txtTarihBitis);
        } else {
            View lytTarihAraligi = this.findViewById(R.id.lytTarihAraligi);
            lytTarihAraligi.setVisibility(View.GONE);
        }

        // Built in code rather than from the layout; its click handler is attached later in
        // setEvents.
        btnAddNew = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.ic_action_new))
                .withButtonColor(getResources().getColor(R.color.darkOrangePrimary))
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 10, 10)
                .create();

        AddOnTouchCloseKeyboard(lvKasa);

        this.setTitle(KASA_ADI);
    }

    private void setEvents() {

        // Date watchers exist only in date-range mode, matching when the fields are visible.
        // afterTextChanged fires on every edit, so each keystroke reloads the whole list, partial
        // dates included.
        if (Global.IsEmpty(Global.getActiveShiftUID())) {
            txtTarihBaslangic.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    loadList();
                }
            });

            txtTarihBitis.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    loadList();
                }
            });
        }

        lvKasa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only rows with a uid and an empty cari_kodu open for editing; other rows ignore
                // the click silently. The user must own the row (same plasiyer_kodu) or hold
                // EditOtherSalesmanActions, and openCashItemDialog then also requires
                // EditCashItem.
                if (!((String) adapter.getItemValue(position, "uid")).isEmpty()) {
                    if (((String) adapter.getItemValue(position, "cari_kodu")).isEmpty()) {
                        boolean grant = ((String) adapter.getItemValue(position, "plasiyer_kodu")).equals(CustomSettings.getPlasiyerKodu()) ||
                                Global.allowAction(Global.ActionCodes.EditOtherSalesmanActions);

                        if (grant) {
                            openCashItemDialog((String) adapter.getItemValue(position, "uid"));
                        } else {
                            notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        }
                    }
                }
            }
        });

        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCashItemDialog("");
            }
        });

        setViewEdgeClickedEvent(txtSearch, new ViewEdgeClickListener() {
            @Override
            public boolean LeftClicked(View v) {
                return false;
            }

            @Override
            public boolean RigthClicked(View v) {

                // A tap on the search box's right edge applies the current text as a filter;
                // returning false leaves the touch unconsumed.
                adapter.getFilter().filter(txtSearch.getText());
                return false;
            }
        });

        txtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Filter when the enter key is released
                if (((event.getAction() == KeyEvent.ACTION_UP) &&
                                (keyCode == KeyEvent.KEYCODE_ENTER))) {

                    adapter.getFilter().filter(txtSearch.getText());

                    return true;
                }
                return false;
            }
        });

        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filter on IME done/search
                if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                        (actionId == EditorInfo.IME_ACTION_SEARCH)) {

                    adapter.getFilter().filter(txtSearch.getText());

                    return true;
                }
                return false;
            }
        });

        // Checked once at setup; when enabled, the list filters on every character typed in
        // addition to the Enter and IME actions above.
        if (Settings.getUseFastSearch())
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
                                             }


            );
    }

    private void loadList() {

        // Saved so the scroll position can be restored after the adapter is replaced below.
        int position = lvKasa.getFirstVisiblePosition();

        if (Global.IsEmpty(Global.getActiveShiftUID())) {

            // The day-only texts get " 00:00:00" and " 23:59:59" appended so both boundary days
            // are included in full before conversion to year-first format.
            _list = Collection.odeme.getKasaListHashMap(Global.OdemeTipi.Nakit,
                    Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtTarihBaslangic.getText().toString() + " 00:00:00"),
                    Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtTarihBitis.getText().toString() + " 23:59:59"),
                    KASA_KODU);
        } else {
            _list = Collection.odeme.getKasaListHashMap(Global.getActiveShiftUID(), KASA_KODU);
        }

        // Handles the per-row popup menu; the row view stored in _view carries its PopupRowItem as
        // its tag.
        onMyMenuItemClickListener actionMenuRightPopupOnMenuItemClickListener = new onMyMenuItemClickListener() {


            @Override
            public boolean onMenuItemClick(MenuItem item) {

                PopupRowItem rowData = (PopupRowItem) _view.getTag();

                switch (item.getItemId()) {

                    // Delete follows the same rules as row editing but checks
                    // DeleteOtherSalesmanActions, and deleteCashItem then also requires
                    // DeleteCashItem. True is returned for this item whether or not anything was
                    // deleted.
                    case R.id.menuDelete:

                        if (!rowData.get("uid").isEmpty()) {
                            if (rowData.get("cari_kodu").isEmpty()) {
                                boolean grant = rowData.get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu()) ||
                                        Global.allowAction(Global.ActionCodes.DeleteOtherSalesmanActions);

                                if (grant) {
                                    deleteCashItem(rowData.get("uid"));
                                } else {
                                    notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                                }
                            }
                        }

                        return true;
                }

                return false;
            }
        };

        // A new adapter is created on every load; getView adjusts colors, labels and menu
        // visibility after the base class binds from/to.
        adapter = new PopupAdapter(this, _list,
                R.layout.cash_item_row, from, to, R.menu.count_detail_list_row, actionMenuRightPopupOnMenuItemClickListener, true
        ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                final View v = super.getView(position, convertView, parent);
                TextView txtTutar = (TextView) v.findViewById(R.id.txtTutar);
                TextView txtCari = (TextView) v.findViewById(R.id.txtCari);
                TextView txtAciklama = (TextView) v.findViewById(R.id.txtAciklama);

                HashMap<String, Object> temp = (HashMap<String, Object>) getItem(position);

                // Rows without a uid are colored by the sign of tutar: above zero gets
                // myTextColor2, zero or below gets myTextColor3. Rows with a uid are colored by
                // b_a, where BorcKisaKod gets myTextColor3. tutar must parse as a double or
                // parseDouble throws.
                if (temp.get("uid").toString().isEmpty()) {

                    if (Double.parseDouble(temp.get("tutar").toString()) > 0)
                        txtTutar.setTextColor(CashActivity.this.getResources().getColor(R.color.myTextColor2));
                    else
                        txtTutar.setTextColor(CashActivity.this.getResources().getColor(R.color.myTextColor3));

                } else {

                    if (temp.get("b_a").equals(StaticStrings.BorcKisaKod))
                        txtTutar.setTextColor(CashActivity.this.getResources().getColor(R.color.myTextColor3));
                    else
                        txtTutar.setTextColor(CashActivity.this.getResources().getColor(R.color.myTextColor2));

                }

                // Without cari_adi the row is labeled gider or gelir by b_a; a BorcKisaKod row
                // shows masraf_adi in txtCari when present, otherwise aciklama1.
                if (temp.get("cari_adi").toString().isEmpty()) {
                    if (temp.get("b_a").equals(StaticStrings.BorcKisaKod)) {
                        if (temp.get("masraf_adi").toString().isEmpty())
                            txtCari.setText(temp.get("aciklama1").toString());
                        else
                            txtCari.setText(temp.get("masraf_adi").toString());

                        txtAciklama.setText(CashActivity.this.getResources().getString(R.string.gider));
                    } else {
                        txtCari.setText(temp.get("aciklama1").toString());
                        txtAciklama.setText(CashActivity.this.getResources().getString(R.string.gelir));
                    }

                    // Rows whose uid starts with "dvr.kb" hide the popup menu so they cannot be
                    // deleted. Since row views are recycled, visibility is set in both branches.
                    if (temp.get("uid").toString().startsWith("dvr.kb"))
                        v.findViewById(R.id.rightPopupMenuButtons).setVisibility(View.INVISIBLE);
                    else
                        v.findViewById(R.id.rightPopupMenuButtons).setVisibility(View.VISIBLE);
                } else {
                    // Rows with a cari_adi never show the popup menu. When their uid is empty the
                    // label is left as bound by the base adapter from aciklama1.
                    txtCari.setText(temp.get("cari_adi").toString());

                    if (!temp.get("uid").toString().isEmpty()) {
                        if (temp.get("b_a").equals(StaticStrings.BorcKisaKod)) {
                            txtAciklama.setText(CashActivity.this.getResources().getString(R.string.odeme));
                        } else {
                            txtAciklama.setText(CashActivity.this.getResources().getString(R.string.tahsilat));
                        }
                    }

                    v.findViewById(R.id.rightPopupMenuButtons).setVisibility(View.INVISIBLE);
                }

                return v;

            }
        };

        // Reapplies the current search text so the filter survives the adapter being replaced.
        adapter.getFilter().filter(txtSearch.getText().toString());
        lvKasa.setAdapter(adapter);
        lvKasa.setSelection(position);

        refreshTotal();

        CloseKeyboard();
    }

    /**
     * The total comes from getKasaTutar for the active shift UID (empty in date-range mode) and
     * KASA_KODU; the date fields are not passed.
     */
    private void refreshTotal() {
        txtKasa.setText(getString(R.string.guncel_kasa) + " : "
                + Global.CurrencyFormat(
                Collection.odeme.getKasaTutar(Global.getActiveShiftUID(), KASA_KODU)));
    }

    /**
     * Null means the dialog creates a new entry; otherwise it holds the entry loaded for editing
     * until CashItemDialogData saves it and clears it.
     */
    private odemeItem activeItem = null;

    private void openCashItemDialog(String itemUID) {
        // An empty uid means adding and needs AddCashItem; a non-empty uid means editing and needs
        // EditCashItem.
        if ((itemUID.isEmpty() && Global.allowAction(Global.ActionCodes.AddCashItem)) ||
                (!itemUID.isEmpty() && Global.allowAction(Global.ActionCodes.EditCashItem))) {

            if (itemUID.isEmpty())
                activeItem = null;
            else
                activeItem = Collection.odeme.getItem(itemUID);

            FragmentManager fm = getFragmentManager();
            CashItemDialog cashItemDialog = new CashItemDialog();

            // Only an edit passes arguments, so a new entry opens the dialog empty.
            if (activeItem != null) {
                Bundle args = new Bundle();
                args.putString("tarih", activeItem.getTarihDMYHM());
                args.putString("aciklama1", activeItem.getAciklama1());
                args.putString("b_a", activeItem.getBA());
                args.putString("masraf_kodu", activeItem.getMasrafKodu());
                args.putDouble("tutar", activeItem.getTutar());

                cashItemDialog.setArguments(args);
            }

            cashItemDialog.show(fm, "CashItemDialogData");
        } else {
            notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
        }

    }

    /**
     * Deletion happens only if the user confirms; the yes runnable deletes and reloads, and the no
     * action is null.
     */
    private void deleteCashItem(final String itemUID) {
        if (Global.allowAction(Global.ActionCodes.DeleteCashItem)) {
            try {

                final Runnable runnableYes = new Runnable() {
                    @Override
                    public void run() {
                        Collection.odeme.delete(itemUID);
                        loadList();
                    }
                };

                Global.showMessageBox(this, "", getResources().getString(R.string.sil_uyari), getResources().getString(R.string.yes), getResources().getString(R.string.no)
                        , 0, runnableYes, null);

            } catch (Exception ex) {
                Log.e(TAG, ex.getLocalizedMessage());
            }
        } else {
            notice.showShortToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);

        // getExtras() must be non-null here, so the activity has to be started with both extras
        // set.
        this.KASA_KODU = this.getIntent().getExtras().getString("kasa_kodu");
        this.KASA_ADI = this.getIntent().getExtras().getString("kasa_adi");

        // initComponents must run first to set the date defaults before the watchers exist, and
        // loadList creates the adapter that the listeners in setEvents filter.
        initComponents();
        loadList();
        setEvents();
    }

    /**
     * A ba of -1 saves the entry as Gider with "B"; any other value saves it as Gelir with "A".
     * Only new entries get Nakit, ODEME_ALT_TIPI_NAKIT_MASRAF and the current plasiyer, while
     * edited entries keep theirs. Islendi is reset to 0 on every save, including edits. After
     * saving, activeItem is cleared so the next dialog starts fresh. On failure the exception
     * message is shown as a toast and logged.
     */
    @Override
    public void CashItemDialogData(String date, double total, String description, int ba, String masrafKodu) {

        try {

            if (activeItem == null) {
                activeItem = new odemeItem();
                activeItem.setOdemeTipi(Global.OdemeTipi.Nakit);
                activeItem.setOdemeAltTipi(Global.OdemeAltTipi.ODEME_ALT_TIPI_NAKIT_MASRAF);
                activeItem.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
            }

            if (ba == -1) {
                activeItem.setHareketTipi(Global.OdemeHareketTipi.Gider);
                activeItem.setBA("B");
            } else {
                activeItem.setHareketTipi(Global.OdemeHareketTipi.Gelir);
                activeItem.setBA("A");
            }

            // The dialog's date arrives in day-first form with hours and minutes and is stored in
            // year-first form.
            activeItem.setTarih(Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(date));
            activeItem.setTutar(total);
            activeItem.setAciklama1(description);
            activeItem.setMasrafKodu(masrafKodu);
            activeItem.setKasaKodu(KASA_KODU);
            activeItem.setIslendi(0);

            Collection.odeme.save(activeItem);

            activeItem = null;

            loadList();

            CloseKeyboard();

        } catch (Exception ex) {
            notice.showShortToast(ex.getMessage());
            Log.e(TAG, String.valueOf(ex.getMessage()), ex);
        }
    }
}
