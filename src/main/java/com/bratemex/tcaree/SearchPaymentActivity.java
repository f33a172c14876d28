/*
 * Lists payment ("Odeme") or collection ("Tahsilat") records in one of two modes: filtered by
 * account code and date range through a search bar, or, when a "ZiyaretUID" extra is given, all
 * records of that visit with the search bar hidden. onCreate reads the movement type and visit
 * UID. initComponent wires the views for the chosen mode and sets the from/to column mapping.
 * loadList then queries Collection.odeme and binds a PopupAdapter whose row menu can delete,
 * resend or preview a record. Tapping a row runs a chain of permission checks and, if they pass,
 * returns the record's uid to the caller as the activity result.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPaymentActivity extends BaseActivity {
    public final String TAG = this.getClass().getName();
    private final int ID_EDIT = 0x01;
    private final int ID_DELETE = 0x02;
    /**
     * Re-entrancy guard shared by selectCari and the account-name item listener. While one of them
     * writes to the other field, the listener fired by that write sees true and returns at once,
     * so the two handlers do not loop.
     */
    private boolean running = false;
    private ListView lvList;
    private EditText txtCariKodu, txtBasTar, txtBitTar;
    private AutoCompleteTextView txtCariAdi;
    /**
     * Rows from the last loadList. Row clicks index into it by position, so it must stay the list
     * the current adapter was built from.
     */
    private List<HashMap<String, String>> _list;
    private int[] to;
    private String[] from;
    /**
     * Empty means search mode. Any other value switches the screen to the fixed list of one
     * visit's records.
     */
    private String ziyaretUID = "";
    private Global.OdemeHareketTipi _tip;

    private void initComponent() {
        this.lvList = (ListView) this.findViewById(R.id.order_search_List);
        int resId;
        // Only search mode binds the filter fields. In visit mode these views stay null, and
        // loadList does not read them in that mode.
        if (this.ziyaretUID.isEmpty()) {
            this.txtCariKodu = (EditText) this.findViewById(R.id.order_cariKod);
            this.txtCariAdi = (AutoCompleteTextView) this.findViewById(R.id.order_cariList);
            this.txtBasTar = (EditText) this.findViewById(R.id.order_txtTarihBaslangic);
            this.txtBitTar = (EditText) this.findViewById(R.id.order_txtTarihBitis);
            // Default title in case _tip matches neither case below; the switch overrides it for
            // Odeme and Tahsilat.
            resId = R.string.tahsilat_ara;

            switch (_tip) {
                case Odeme:     resId = R.string.odeme_ara;     break;
                case Tahsilat:  resId = R.string.tahsilat_ara;  break;
            }

            this.findViewById(R.id.search_bar).setBackgroundColor(getActiveTheme().getPrimaryColor(this));

            // The start date defaults to yesterday and the end date to today, so the first search
            // covers two days.
            Calendar now = Calendar.getInstance();
            now.add(Calendar.DATE, -1);
            this.txtBasTar.setText(Collection.ChangeDateFormatToDMY_Short(now.getTime()));
            this.txtBitTar.setText(Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis())));

            // The search button reruns loadList with whatever account code and dates are in the
            // fields at click time.
            new FloatingActionButton.Builder(this)
                    .withDrawable(this.getResources().getDrawable(R.drawable.ic_menu_search_holo_dark))
                    .withButtonColor(this.getResources().getColor(R.color.lightBluePrimary))
                    .withGravity(Gravity.TOP | Gravity.RIGHT)
                    .withMargins(0, 75, 0, 0)
                    .create()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadList();
                        }
                    });

            setEditTextToDateBox(this.txtBasTar);
            setEditTextToDateBox(this.txtBitTar);

            // Picking a suggestion fills both the name and the code. Setting the code fires
            // afterTextChanged, whose selectCari call returns early because running is still true.
            this.txtCariAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
                    if (running)
                        return;
                    running = true;
                    // Each adapter item is a map carrying the "adi" (name) and "kodu" (code) keys.
                    Map<String, String> m = (Map<String, String>) adapterView.getItemAtPosition(arg2);
                    txtCariAdi.setText(m.get("adi"));
                    txtCariKodu.setText(m.get("kodu"));
                    running = false;
                }
            });

            // Typing a code looks up the matching name; an empty or unknown code clears the name
            // field.
            this.txtCariKodu.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    selectCari(editable.toString());
                }
            });
            this.fillComboBox();
        } else {
            resId = R.string.tahsilatlar;
            switch (_tip) {
                case Odeme:     resId = R.string.odemeler;       break;
                case Tahsilat:  resId = R.string.tahsilatlar;    break;
            }

            this.findViewById(R.id.search_bar).setVisibility(View.GONE);
        }
        setTitle(resId);

        // The six row keys map to the six view IDs by position. Both arrays must be set before
        // loadList builds the adapter, which onCreate ensures by calling initComponent first.
        this.from = new String[]{"tarih", "cari_adi", "il_ilce", "aciklama1", "tutar", "plasiyer_kodu"};
        this.to = new int[]{R.id.txtTarih, R.id.txtCari, R.id.txtIlIlce, R.id.txtAciklama, R.id.txtTutar, R.id.txtPlasiyerKodu};

        this.AddOnTouchCloseKeyboard(lvList);
    }

    private void fillComboBox() {
        this.txtCariAdi.setAdapter(Global.getCariAdapt(this));
    }

    private void loadList() {
        if (ziyaretUID.isEmpty()) {
            // Fixed times are appended to the day strings so the range spans both whole days, from
            // 00:00:00 on the start date to 23:59:59 on the end date. The strings are then
            // converted to year-month-day form.
            this._list = Collection.odeme.getListHashMap(_tip, txtCariKodu.getText().toString(),
                    Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"),
                    Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59"));
        } else {
            this._list = Collection.odeme.getListHashMap(ziyaretUID, _tip);
        }

        onMyMenuItemClickListener listener = new onMyMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The row's PopupRowItem is read from the tag of the view the menu was opened on.
                PopupRowItem item = (PopupRowItem) _view.getTag();
                boolean processed = true;

                switch (menuItem.getItemId()) {
                    case R.id.menuDelete:               // Tahsilat'ı iptal et
                        // Deleting is allowed for the record's own salesman, or for anyone with
                        // the right to act on other salesmen's records. deletePayment then checks
                        // a second, type-specific delete right.
                        if (Global.allowAction(Global.ActionCodes.DeleteOtherSalesmanActions) ||
                                item.get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu()))
                            deletePayment(item.get("uid"));
                        else
                            notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        break;

                    case R.id.menuReSend:               // Tahsilat'ı yeniden gönder
                        // Resend checks the edit-other-salesman right, not the delete one.
                        if (Global.allowAction(Global.ActionCodes.EditOtherSalesmanActions) ||
                                item.get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu()))
                            reSendPayment(item.get("uid"));
                        else
                            notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        break;

                    case R.id.menu_preview:             // Tahsilatı önizle
                        openPaymentPreview(item.get("uid"));
                        break;

                    default:
                        processed = false;
                        break;
                }
                return processed;
            }
        };

        PopupAdapter adapter = new PopupAdapter(this, _list,
                R.layout.payment_search_row, from, to, R.menu.payment_search_row, listener) {
            // Both icons are set to VISIBLE or GONE on every call, because a recycled convertView
            // keeps the visibility from its previous row.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);

                View imgSynchronized = row.findViewById(R.id.imgSynchronized);
                View imgPrinted = row.findViewById(R.id.imgPrinted);

                // Senkronize edildiyse iconunu göster.
                if (((HashMap<String, String>) getItem(position)).get("islendi").equals("1"))
                    imgSynchronized.setVisibility(View.VISIBLE);
                else
                    imgSynchronized.setVisibility(View.GONE);

                // IntegerParser is given 0 as its default value. Any parsed count above 0 shows
                // the printed icon.
                if (Global.IntegerParser(((HashMap<String, String>) getItem(position)).get("yazdirildi"), 0) > 0)
                    imgPrinted.setVisibility(View.VISIBLE);
                else
                    imgPrinted.setVisibility(View.GONE);

                return row;
            }

            @Override
            public PopupMenu showPopupMenu(View v) {
                PopupMenu menu = super.showPopupMenu(v);

                PopupRowItem item = (PopupRowItem) v.getTag();
                // Resend is switched on here for rows whose "islendi" is "1". Other rows keep
                // whatever visibility the menu resource gives that item.
                if (item.get("islendi").equals("1"))
                    menu.getMenu().findItem(R.id.menuReSend).setVisible(true);
                return menu;
            }
        };
        this.lvList.setAdapter(adapter);
    }

    /**
     * Scans Global.getCariList() in order for the first entry whose "kodu" equals the code. The
     * early return must reset running itself, since it skips the reset at the end.
     */
    private void selectCari(String kodu) {
        if (running)
            return;
        running = true;

        if (kodu.equals("")) {
            this.txtCariAdi.setText("");
        } else {
            for (int i = 0; i < Global.getCariList().size(); i++) {
                if (Global.getCariList().get(i).get("kodu").equals(kodu)) {
                    this.txtCariAdi.setText(Global.getCariList().get(i).get("adi"));
                    running = false;
                    return;
                }
            }
            this.txtCariAdi.setText("");
        }

        running = false;
    }

    private void reSendPayment(String uid) {
        try{
            // Writes 0 to the islendi flag of this "odeme" row, then reloads so the synchronized
            // icon and the resend item reflect the stored value.
            Collection.global.updateIslendi("odeme", uid, 0);
            loadList();
        }catch (Exception ex){
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Holds the uid awaiting confirmation. The yes callback reads this field rather than the id
     * parameter, and the no callback clears it.
     */
    private String deletingUID;
    private void deletePayment(final String id) {
        try {
            // DeletePayment is the fallback right; Tahsilat records need DeleteCollecting instead.
            Global.ActionCodes ac = Global.ActionCodes.DeletePayment;
            if (_tip == Global.OdemeHareketTipi.Odeme) {
                ac = Global.ActionCodes.DeletePayment;
            } else if (_tip == Global.OdemeHareketTipi.Tahsilat) {
                ac = Global.ActionCodes.DeleteCollecting;
            }

            if (Global.allowAction(ac)) {
                this.deletingUID = id;
                Runnable callbackEvet = new Runnable() {
                    @Override
                    public void run() {
                        // After the delete, the account data is refreshed and the list reloaded so
                        // the removed row disappears.
                        Collection.odeme.delete(deletingUID);
                        Global.refreshCari();
                        loadList();
                    }
                };
                Runnable callbackHayir = new Runnable() {
                    @Override
                    public void run() {
                        deletingUID = null;
                    }
                };

                // Nothing is deleted until the user answers yes in this dialog.
                Global.showMessageBox(this, "", getResources().getString(R.string.sil_uyari),
                        getResources().getString(R.string.yes), getResources().getString(R.string.no), 0, callbackEvet, callbackHayir);
            } else {
                notice.showShortToast(Global.getYetkiMessage2());
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Opens SummaryActivity in read-only mode for the record, passing its uid and the screen type
     * that matches _tip.
     */
    private void openPaymentPreview(String uid) {
        Bundle b = new Bundle();
        b.putString("UID", uid);
        switch (_tip) {
            case Odeme:
                b.putInt(MainMenuActivity.HAREKET_TIPI, Global.EkranTipleri.Odeme.getValue());
                break;
            case Tahsilat:
                b.putInt(MainMenuActivity.HAREKET_TIPI, Global.EkranTipleri.Tahsilat.getValue());
                break;
        }

        b.putInt("ScreenType", Global.ScreenStatus.ReadOnly.getValue());

        Intent intent = new Intent(this, SummaryActivity.class);
        intent.putExtras(b);

        startActivity(intent);
    }

    /**
     * Hands the selected uid back under "SELECTED_UID" with RESULT_OK, then closes this screen.
     */
    public void openPayment(String uid) {
        Intent data = new Intent();
        data.putExtra("SELECTED_UID", uid);
        this.setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // _tip is read first because the theme chosen from it is set before super.onCreate is
        // called. The extra key is "ScrrenType", and the starting activity must put the int under
        // that exact spelling.
        _tip = Global.OdemeHareketTipi.ToEnum(getIntent().getExtras().getInt("ScrrenType"));

        switch (_tip) {
            case Odeme:
                setActiveTheme(Global.Themes.Green);
                break;
            case Tahsilat:
                setActiveTheme(Global.Themes.Red);
                break;
        }
        super.onCreate(savedInstanceState);
        if (this.getIntent().getExtras().containsKey("ZiyaretUID"))
            this.ziyaretUID = this.getIntent().getExtras().getString("ZiyaretUID");
        this.setContentView(R.layout.activity_search_order);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initComponent must run before loadList, since loadList reads the filter fields and the
        // from/to arrays that it sets.
        this.initComponent();

        this.loadList();

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                CloseKeyboard();

                // Permission chain, traced: an own record starts as true; otherwise the
                // edit-other-salesman right decides. A printed record (yazdirildi above 0) turns
                // false if DoNotEditPrintedDocument is granted. Next, a record dated before today
                // needs EditOldPayment or EditOldCollecting. A record dated today or later, in
                // visit mode, needs the on-visit right instead. Example: one's own unprinted
                // Tahsilat dated yesterday, in search mode, opens only with EditOldCollecting.
                boolean selectable = false;
                if (_list.get(arg2).get("plasiyer_kodu") != null &&
                        _list.get(arg2).get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu()))
                    selectable = true;
                else
                    selectable = Global.allowAction(Global.ActionCodes.EditOtherSalesmanActions);

                if (selectable) {
                    if (Global.IntegerParser(_list.get(arg2).get("yazdirildi"), 0) > 0)
                        selectable = !Global.allowAction(Global.ActionCodes.DoNotEditPrintedDocument);
                }

                if (selectable) {
                    // The row date is cut to year-month-day so it is compared with today by day
                    // only.
                    String formatedDate = Collection.ChangeDateFormatDMYHMToYMD_Short(_list.get(arg2).get("tarih"));
                    Global.DateComparison compareResult = Collection.CompareDates(formatedDate, Collection.GetCurrentDateToStringYMD());
                    if (compareResult == Global.DateComparison.Date1BeforeDate2) { // Eski tarihli tahsilat ya da ödeme
                        switch (_tip) {
                            case Odeme:     selectable = Global.allowAction(Global.ActionCodes.EditOldPayment);         break;
                            case Tahsilat:  selectable = Global.allowAction(Global.ActionCodes.EditOldCollecting);      break;
                        }
                    } else if (!ziyaretUID.isEmpty()) {   // Ziyaret altındaki tahsilat ya da ödeme
                        switch (_tip) {
                            case Odeme:
                                selectable = Global.allowAction(Global.ActionCodes.EdilOldPaymentsOnVisit);
                                break;
                            case Tahsilat:
                                selectable = Global.allowAction(Global.ActionCodes.EdilOldCollectingsOnVisit);
                                break;
                        }
                    }
                }

                if (selectable)
                    openPayment(_list.get(arg2).get("uid"));
                else
                    notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
