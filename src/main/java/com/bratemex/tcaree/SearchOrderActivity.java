/*
 * Lists stored documents of one kind, taken from the "BelgeTuru" extra, either for a single visit
 * when a "ZiyaretUID" extra is present, or filtered by customer code and a date range typed into a
 * search bar. onCreate reads the extras and picks a theme, initComponent sets up the views, and
 * loadList queries Collection.siparis and binds the rows to a PopupAdapter whose row menu offers
 * preview, resend, delete and digital signature. Tapping a row runs permission and date checks
 * and, if editing is allowed, returns the row's uid to the caller through setResult. The
 * customer-name and customer-code listeners share the `running` flag so that one filling the other
 * does not loop back.
 */
package com.bratemex.tcaree;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.belgeNoItem;
import com.bratemex.tcaree.DB.siparisItem;
import com.bratemex.tcaree.DB.siparisOdemeEkstraItem;
import com.bratemex.tcaree.Global.ActionCodes;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.dialogs.DrawOnlineSignatureDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.MyFilterableAdapter;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.PopupRowItem;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.onMyMenuItemClickListener;
import com.octo.android.robodemo.RoboDemo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchOrderActivity extends BaseActivity {
    /**
     * Built from the runtime class name; used as the log tag and as the signature dialog's
     * fragment tag.
     */
    public final String TAG = this.getClass().getName();

    private EditText txtCariKodu, txtBasTar, txtBitTar;
    private AutoCompleteTextView txtCariAdi;
    private ListView lvList;

    /**
     * Filled at the end of initComponent and paired with `to` by index: the nine row keys map onto
     * the nine view ids in the same order, so both arrays must change together.
     */
    private String[] from;
    private int[] to;

    /**
     * Replaced on every loadList call; the row-click handler indexes it by position, so it must be
     * the same list the current adapter was built from.
     */
    private List<HashMap<String, String>> _list;
    /**
     * Only filled in search mode, by fillComboBox; selectCari scans it by "kodu", and in visit
     * mode it stays null because the code watcher is never installed.
     */
    private List<HashMap<String, String>> _cariList;

    /**
     * Key and view id for the customer dropdown: each suggestion row shows the map's "adi" value
     * in simple_row_Text.
     */
    public static final String[] fromAdpt = new String[]{"adi"};
    public static final String[] fromAdpt_Stok = new String[]{"adi_bakiye"};
    public static final int[] toView = new int[]{R.id.simple_row_Text};

    private Global.EkranTipleri _tip;
    private Global.BelgeTurleri _belgeTuru;

    /**
     * Empty by default; a non-empty value switches both initComponent and loadList into visit
     * mode.
     */
    private String ziyaretUID = "";
    /**
     * Stays null unless the EXCLUDE_UIDS extra is present; it is passed unchanged to the
     * search-mode list query.
     */
    private String[] _uids = null;
    public static String EXCLUDE_UIDS = "EXCLUDE_UIDS";

    /**
     * Must run after setContentView and after _belgeTuru and ziyaretUID are set, because it reads
     * both; a null _belgeTuru would throw when the switch runs.
     */
    private void initComponent() {
        lvList = (ListView) findViewById(R.id.order_search_List);

        // Kinds not listed in the switch keep this default, so AlisIrsaliye, for example, is
        // titled with the sales-order string.
        int titleRes = R.string.siparisler;
        if (ziyaretUID != null && !ziyaretUID.isEmpty()) {
            switch (_belgeTuru) {
                case SatisSiparis:
                    titleRes = R.string.siparisler;
                    break;
                case SatisFaturasi:
                    titleRes = R.string.satis_faturalari;
                    break;
                case AlisFatura:
                    titleRes = R.string.alis_faturalari;
                    break;
                case SatisIade:
                    titleRes = R.string.iadeler;
                    break;
                case SatisIrsaliye:
                    titleRes = R.string.satis_irsaliyeleri;
                    break;
                case AlisIade:
                    titleRes = R.string.alis_iadeleri;
                    break;
                case AlisSiparisi:
                    titleRes = R.string.alis_siparisler;
                    break;
            }
            // In visit mode the search bar is hidden and the search fields are never looked up, so
            // they stay null; loadList's visit branch does not touch them.
            findViewById(R.id.search_bar).setVisibility(View.GONE);
        } else {
            txtCariKodu = (EditText) findViewById(R.id.order_cariKod);
            txtCariAdi = (AutoCompleteTextView) findViewById(R.id.order_cariList);
            txtBasTar = (EditText) findViewById(R.id.order_txtTarihBaslangic);
            txtBitTar = (EditText) findViewById(R.id.order_txtTarihBitis);

            titleRes = R.string.siparis_ara;
            switch (_belgeTuru) {
                case SatisSiparis:
                    titleRes = R.string.siparis_ara;
                    break;
                case SatisFaturasi:
                    titleRes = R.string.satis_faturasi_ara;
                    break;
                case AlisFatura:
                    titleRes = R.string.alis_faturasi_ara;
                    break;
                case SatisIade:
                    titleRes = R.string.iade_ara;
                    break;
                case SatisIrsaliye:
                    titleRes = R.string.satis_irsaliye_ara;
                    break;
                case AlisIade:
                    titleRes = R.string.alis_iade_ara;
                    break;
                case AlisSiparisi:
                    titleRes = R.string.alis_siparis_ara;
                    break;
            }

            findViewById(R.id.search_bar).setBackgroundColor(getActiveTheme().getPrimaryColor(this));

            // The default range runs from the previous calendar day through today; the start box
            // gets yesterday's date in short day-first form.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            // tarih kutularını doldur
            txtBasTar.setText(Collection.ChangeDateFormatToDMY_Short(calendar.getTime()));
            txtBitTar.setText(Collection.ChangeDateFormatToDMY_Short(new Date(System.currentTimeMillis())));

            setEditTextToDateBox(txtBasTar);
            setEditTextToDateBox(txtBitTar);

            txtCariAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The selected suggestion is a row of _cariList, so its "adi" and "kodu" fill
                    // both boxes.
                    Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
                    // Guards against re-entry: setting the code below fires the code watcher,
                    // whose selectCari call sees running set and returns without overwriting the
                    // chosen name.
                    if (running) return;
                    running = true;
                    txtCariAdi.setText(item.get("adi"));
                    txtCariKodu.setText(item.get("kodu"));
                    running = false;
                }
            });

            // Typing a code directly looks up the matching name; an empty or unknown code clears
            // the name box.
            txtCariKodu.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    selectCari(s.toString());
                }
            });

            // The list only reloads when this button is pressed; editing the dates or the code
            // does not requery on its own.
            final FloatingActionButton actionB = new FloatingActionButton.Builder(this)
                    .withDrawable(getResources().getDrawable(R.drawable.ic_menu_search_holo_dark))
                    .withButtonColor(getResources().getColor(R.color.lightBluePrimary))
                    .withGravity(Gravity.TOP | Gravity.RIGHT)
                    .withMargins(0, 65, 0, 0)
                    .create();
            actionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadList();
                }
            });

            // The dropdown is bound after the listeners are in place, so _cariList exists before
            // any code is typed.
            fillComboBox();
        }

        setTitle(titleRes);

        // Each key is read from the query rows; "odenecek_tutar" fills the amount view and
        // "belge_no" the document number view.
        from = new String[]{"tarih", "cari_adi", "sube_adi", "il_ilce", "aciklama1", "odenecek_tutar", "plasiyer_kodu", "belge_no", "evrak_tipi_adi"};
        to = new int[]{R.id.txtTarih, R.id.txtCari, R.id.txtSube, R.id.txtIlIlce, R.id.txtAciklama, R.id.txtTutar, R.id.txtPlasiyerKodu, R.id.txtBelgeNo, R.id.txtEvrakTipi};

        AddOnTouchCloseKeyboard(lvList);
    }

    /**
     * The dropdown adapter filters the customer rows and shows each one's "adi"; the same list is
     * kept for code lookups in selectCari.
     */
    private void fillComboBox() {

        _cariList = Collection.cari.getListHashMap(true);
        txtCariAdi.setAdapter(new MyFilterableAdapter(this, _cariList,
                R.layout.simple_row, fromAdpt, toView));
    }

    /**
     * Builds a fresh adapter on each call, so it is safe to call again after a delete, resend or
     * cancel to refresh the screen.
     */
    private void loadList() {
        if (ziyaretUID != null && !ziyaretUID.isEmpty()) {
            _list = Collection.siparis.getListHashMap(ziyaretUID);
        } else {
            // Appending " 00:00:00" to the start date and " 23:59:59" to the end date makes both
            // boxes cover whole days: a range of yesterday to today includes everything saved
            // through the last second of today.
            _list = Collection.siparis.getListHashMap(_belgeTuru.getValue(), txtCariKodu.getText().toString(),
                    Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBasTar.getText().toString() + " 00:00:00"),
                    Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBitTar.getText().toString() + " 23:59:59"), _uids
            );
        }

        onMyMenuItemClickListener ls = new onMyMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // _view comes from onMyMenuItemClickListener; its tag holds the PopupRowItem of
                // the row whose menu was opened.
                PopupRowItem rowItem = (PopupRowItem) _view.getTag();
                int itemId = item.getItemId();
                if (itemId == R.id.menu_preview) {
                    Bundle extra = new Bundle();

                    extra.putString("UID", rowItem.get("uid"));
                    extra.putInt("ScreenType", Global.ScreenStatus.ReadOnly.getValue());
                    // Active rows (belge_durumu "1") open with the current screen type; any other
                    // status opens as Siparis.
                    extra.putInt(MainMenuActivity.HAREKET_TIPI, (rowItem.get("belge_durumu").equals("1") ?
                            _tip : Global.EkranTipleri.Siparis).getValue());
                    extra.putInt("BelgeTuru", _belgeTuru.getValue());
                    if (_tip == Global.EkranTipleri.HizliSatis) {
                        // With the retail preview setting off, the summary screen is asked to
                        // print directly.
                        extra.putBoolean("DirectPrint", !Settings.getShowPrintPreviewInRetailSale());
                    }
                    Intent intent = new Intent(SearchOrderActivity.this, SummaryActivity.class);
                    intent.putExtras(extra);
                    startActivity(intent);

                } else if (itemId == R.id.menuReSend) {
                    // Resending is allowed for the user's own rows, or for anyone's when
                    // EditOtherSalesmanActions is granted.
                    if (!Global.allowAction(Global.ActionCodes.EditOtherSalesmanActions) && !rowItem.get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu())) {
                        notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        return true;
                    }
                    // A sales invoice that is already processed under e-invoice cannot be resent.
                    if (_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Settings.getEfaturaMukellefi() && rowItem.get("islendi").equals("1")) {
                        notice.showShortToast(getResources().getString(R.string.einvoice_can_not_be_changed));
                        return true;
                    }

                    reSendOrder(rowItem.get("uid"));
                } else if (itemId == R.id.menuDelete) {
                    if (!Global.allowAction(Global.ActionCodes.DeleteOtherSalesmanActions) && !rowItem.get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu())) {
                        notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                        return true;
                    }
                    // Unlike resend, a processed e-invoice can still be deleted if DeleteEDocument
                    // is granted.
                    if (_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Settings.getEfaturaMukellefi() && rowItem.get("islendi").equals("1")) {
                        if (!Global.allowAction(Global.ActionCodes.DeleteEDocument)) {
                            notice.showShortToast(getResources().getString(R.string.einvoice_can_not_be_changed));
                            return true;
                        }
                    }

                    // deleteOrder applies its own per-kind permission check and asks for
                    // confirmation before anything is removed.
                    deleteOrder(rowItem.get("uid"));
                } else if (itemId == R.id.menuSignWithDigitalSignature) {
                    openDigitalSignatureDialog(rowItem.get("uid"));
                    return true;
                } else {
                    // Returning false reports the item as not handled by this listener.
                    return false;
                }
                return true;
            }
        };
        PopupAdapter adapter = new PopupAdapter(this, _list, R.layout.payment_search_row, from, to,
                R.menu.payment_search_row, ls) {
            @SuppressLint("RestrictedApi")
            @Override
            public View getView(final int position, View convertView,
                                ViewGroup parent) {
                // Rows may be recycled, so each branch below sets visibility or strike-through
                // both ways; setting only one way would leave a previous row's icon or line on a
                // reused view.
                View v = super.getView(position, convertView, parent);
                View syncImg = v.findViewById(R.id.imgSynchronized);
                View printImg = v.findViewById(R.id.imgPrinted);
                View subesi = v.findViewById(R.id.txtSube);
                View imgPopupMenu = v.findViewById(R.id.rightPopupMenuButtons);
                if (((HashMap<String, String>) super.getItem(position)).get("islendi").equals("1")) {
                    syncImg.setVisibility(View.VISIBLE);
                } else {
                    syncImg.setVisibility(View.GONE);
                }
                // A missing or unparsable "yazdirildi" counts as 0, so the printed icon stays
                // hidden.
                if (Global.IntegerParser(((HashMap<String, String>) super.getItem(position)).get("yazdirildi"), 0) > 0) {
                    printImg.setVisibility(View.VISIBLE);
                } else {
                    printImg.setVisibility(View.GONE);
                }
                if (Global.IsEmpty(((HashMap<String, String>) super.getItem(position)).get("sube_adi"))) {
                    subesi.setVisibility(View.GONE);
                } else {
                    subesi.setVisibility(View.VISIBLE);
                }
                // A missing or unparsable status defaults to 1, meaning active; only an explicit 0
                // strikes the row through.
                if (Global.IntegerParser(((HashMap<String, String>) super.getItem(position)).get("belge_durumu"), 1) == 0) {
                    makeTextViewLined((ViewGroup) v, true);
                } else {
                    makeTextViewLined((ViewGroup) v, false);
                }
                return v;
            }


            @Override
            public PopupMenu showPopupMenu(View v) {
                PopupMenu popup = super.showPopupMenu(v);
                PopupRowItem rowItem = (PopupRowItem) v.getTag();
                // The resend item is made visible only for processed rows.
                if (rowItem.get("islendi").equals("1")) {
                    popup.getMenu().findItem(R.id.menuReSend).setVisible(true);
                }
                if (_tip == Global.EkranTipleri.HizliSatis && !Settings.getShowPrintPreviewInRetailSale()) {
                    popup.getMenu().findItem(R.id.menu_preview).setTitle(R.string.print);
                }
                // Runs after the processed check, so a cancelled row hides resend and delete even
                // when it is processed.
                if (Global.IntegerParser(rowItem.get("belge_durumu"), 1) == 0) {
                    popup.getMenu().findItem(R.id.menuReSend).setVisible(false);
                    popup.getMenu().findItem(R.id.menuDelete).setVisible(false);
                }
                // The signature item appears only for sales invoices with
                // AskDigitalSignatureInSale, and is disabled once a signature is stored for that
                // document's uid.
                if (_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(ActionCodes.AskDigitalSignatureInSale)) {
                    popup.getMenu().findItem(R.id.menuSignWithDigitalSignature).setVisible(true);
                    if (!Global.IsEmpty(Collection.siparisOdemeEkstra.findImzaByBaglantiUid(String.valueOf(rowItem.get("uid"))))) {
                        popup.getMenu().findItem(R.id.menuSignWithDigitalSignature).setEnabled(false);
                    }
                }
                return popup;
            }

            // Walks the row's view tree recursively and marks every TextView; turning the line off
            // sets the flags to ANTI_ALIAS_FLAG alone, which replaces any other paint flags the
            // view had.
            public void makeTextViewLined(ViewGroup parent, boolean parentStatus) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View view = parent.getChildAt(i);
                    if (view instanceof ViewGroup) {
                        makeTextViewLined((ViewGroup) view, parentStatus);
                    } else {
                        if (view != null) {
                            if (view instanceof TextView) {
                                if (parentStatus) {
                                    ((TextView) view).setPaintFlags(((TextView) view).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    ((TextView) view).setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                                }
                            }
                        }
                    }
                }
            }
        };

        lvList.setAdapter(adapter);
    }

    /**
     * On confirm, reuses the extra record linked to this document or creates one stamped with the
     * current time and the screen's transaction type, then stores the drawn signature in it and
     * saves.
     */
    private void openDigitalSignatureDialog(final String siparisUID) {
        DrawOnlineSignatureDialog dialog = DrawOnlineSignatureDialog.CreateNew();
        dialog.setButtonClickedFunction(new DrawOnlineSignatureDialog.ButtonClickedEvent() {
            @Override
            public void Clicked(String ImzaData) {
                siparisOdemeEkstraItem item = Collection.siparisOdemeEkstra.findByBaglantiUid(siparisUID);
                if (item == null) {
                    item = new siparisOdemeEkstraItem();
                    item.setBaglantiUid(siparisUID);
                    item.setTarih(Collection.GetCurrentDateToStringYMDHMS());
                    item.setIslemTipi(Global.FiscalTrustIslemTipi.getValue(_tip));
                }
                item.setImza(ImzaData);
                Collection.siparisOdemeEkstra.save(item);
                notice.showLongToast(R.string.tamamlandi);
                dialog.dismiss();
            }
        });
        dialog.setBelgeUid(siparisUID);
        dialog.show(getFragmentManager(), TAG);
    }

    /**
     * Shared by the dropdown click handler and selectCari so that one field filling the other does
     * not fire the other's handler again.
     */
    private boolean running = false;

    /**
     * Linear scan of _cariList; the first row whose "kodu" equals the text wins. While the user
     * types "12", the partial "1" finds no match and clears the name, and "12" fills it once it
     * matches. The flag is reset before the early return so it is never left set.
     */
    @SuppressLint("DefaultLocale")
    private void selectCari(String kod) {
        if (running) {
            return;
        }
        running = true;
        if (kod.equals("")) {
            txtCariAdi.setText("");
        } else {
            for (int i = 0; i < _cariList.size(); i++) {
                if (_cariList.get(i).get("kodu").equals(kod)) {
                    txtCariAdi.setText(_cariList.get(i).get("adi"));
                    running = false;
                    return;
                }
            }
            txtCariAdi.setText("");
        }
        running = false;
    }

    /**
     * Holds the uid between the confirmation prompt and the answer; "no" clears it, while after
     * "yes" it keeps the deleted uid.
     */
    private String deletingUID;
    /**
     * Maps the document kind to its delete permission; kinds not listed keep DeleteBuying, and
     * SatisIade shares DeleteBuying with AlisFatura.
     */
    private void deleteOrder(String uid) {

        try {
            Global.ActionCodes actionCode = Global.ActionCodes.DeleteBuying;
            switch (_belgeTuru) {
                case SatisSiparis:
                    actionCode = Global.ActionCodes.DeleteOrder;
                    break;
                case SatisFaturasi:
                    actionCode = Global.ActionCodes.DeleteSales;
                    break;
                case AlisFatura:
                case SatisIade:
                    actionCode = Global.ActionCodes.DeleteBuying;
                    break;
                case SatisIrsaliye:
                    actionCode = Global.ActionCodes.DeleteSalesDispatch;
                    break;
                case AlisSiparisi:
                    actionCode = Global.ActionCodes.DeleteOrder;
                    break;
                case AlisIade:
                    actionCode = Global.ActionCodes.DeletePurchaseRefund;
                    break;
                case AlisIrsaliye:
                    actionCode = Global.ActionCodes.DeletePurchaseDispatch;
                    break;
            }
            if (Global.allowAction(actionCode)) {
                deletingUID = uid;
                Runnable _delete = new Runnable() {
                    @Override
                    public void run() {
                        // The record is read before it is deleted so that its number and e-invoice
                        // type are still available for the counter rollback.
                        siparisItem deletingOrder = Collection.siparis.getItem(deletingUID);
                        Collection.siparis.delete(deletingUID);
                        updateBelgeNo(deletingOrder.getBelgeNo(), deletingOrder.getEFatura());
                        loadList();
                    }
                };
                Runnable _noDelete = new Runnable() {
                    @Override
                    public void run() {
                        deletingUID = null;
                    }
                };
                Global.showMessageBox(this, "", this.getResources().getString(R.string.sil_uyari),
                        this.getResources().getString(R.string.yes), this.getResources().getString(R.string.no), 0,
                        _delete, _noDelete);
            } else {
                notice.showShortToast(Global.getYetkiMessage2());
            }
        } catch (Exception ex) {
            // Any failure is only logged; the list is not reloaded.
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * silinen belgenin numarası son verilen belge numarasıysa sayacı geri
     * alır.
     *
     * @param lastBelgeNo
     * @param eFaturaTuru
     */
    private void updateBelgeNo(String lastBelgeNo, Global.EFaturaTipleri eFaturaTuru) {
        // Stays null for kinds that are not e-documents, so the comparison below fails and the
        // counter is left alone.
        String newBelgeNo = null;
        if (eBelgeMukellefi()) {

            // A deleted document with no e-invoice type has no counter to roll back.
            if (eFaturaTuru == null) {
                return;
            }

            newBelgeNo = Collection.belgeNo.getBelgeNoWithSharedDB(belgeNoItem.BelgeTurleri.fromGlobal(eFaturaTuru));
        }

        // Rolls back only when the deleted number equals the value getBelgeNoWithSharedDB returns
        // now; the value stored is whatever GenerateBackString derives from it.
        if (!Global.IsNull(newBelgeNo) && lastBelgeNo != null && lastBelgeNo.equals(newBelgeNo)) {
            Collection.belgeNo.updateLastBelgeNo(belgeNoItem.BelgeTurleri.fromGlobal(eFaturaTuru), Global.GenerateBackString(newBelgeNo, ""));
        }
    }

    /**
     * satış faturası ve irsaliye olması durumunda belge numaralarına ihtiyaç
     * duyar.
     */
    private boolean eBelgeMukellefi() {
        // True only for a sales invoice with the e-invoice setting on, or a sales dispatch with
        // the e-dispatch setting on.
        return (Settings.getEfaturaMukellefi() && _belgeTuru == Global.BelgeTurleri.SatisFaturasi)
                || (Settings.getEirsaliyeMukellefi() && _belgeTuru == Global.BelgeTurleri.SatisIrsaliye);
    }

    /**
     * Marks the order and all its detail and payment rows as unprocessed (islendi 0) in the shared
     * database, then reloads so the synced icon disappears.
     */
    private void reSendOrder(String orderUid) {
        try {
            // tırnaklar SQL koşulunda kaçışlanır
            String safeUid = orderUid == null ? null : orderUid.replace("'", "''");
            // The shared database is opened before the three updates and closed after them; the
            // condition strings select child rows by siparis_uid.
            Collection.global.OpenSharedDataBase();
            Collection.global.updateIslendiWithSharedDB("siparis", orderUid, 0);
            Collection.global.updateIslendiWithSharedDB2("siparis_detay", "siparis_uid='" + safeUid + "'", 0);
            Collection.global.updateIslendiWithSharedDB2("odeme", "siparis_uid='" + safeUid + "'", 0);
            Collection.global.CloseSharedDataBase();
            loadList();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Asks for confirmation, then cancels the document and reloads; if payments are linked to it,
     * a second question offers to delete them.
     */
    private void cancelOrder(final String uid) {
        try {
            Runnable _cancel = new Runnable() {
                @Override
                public void run() {
                    Collection.siparis.cancel(uid);
                    loadList();
                    if (Collection.odeme.findOdemeBySiparis(uid)) {
                        Runnable _delete = new Runnable() {
                            @Override
                            public void run() {
                                Collection.odeme.deleteOdemeBySiparis(uid);
                            }
                        };
                        Runnable _noDelete = new Runnable() {
                            @Override
                            public void run() {
                            }
                        };
                        // The total is formatted with CurrencyFormat and put in place of "[tutar]"
                        // in the question text.
                        double totalPayment = Collection.odeme.getOdemeTutariBySiparis(uid);
                        Global.showMessageBox(
                                SearchOrderActivity.this, "",
                                SearchOrderActivity.this.getResources().getString(R.string.payment_deleted_question).replace("[tutar]", Global.CurrencyFormat(totalPayment)),
                                SearchOrderActivity.this.getResources().getString(R.string.yes),
                                SearchOrderActivity.this.getResources().getString(R.string.no), 0,
                                _delete, _noDelete);
                    }
                }
            };
            // Answering "no" does nothing.
            Runnable _wtf = new Runnable() {
                @Override
                public void run() {
                }
            };
            Global.showMessageBox(this, "",
                    this.getResources().getString(R.string.belgeyi_iptal_etmek_istediginizden_eminmisiniz),
                    this.getResources().getString(R.string.yes), this.getResources().getString(R.string.no), 0,
                    _cancel, _wtf);
        } catch (Exception e) {
        }
    }

    /**
     * Does not open the document itself: it hands the uid back under SELECTED_UID with RESULT_OK
     * and closes, leaving the caller to open it.
     */
    public void openSiparis(String uid) {
        Intent intent = new Intent();

        intent.putExtra("SELECTED_UID", uid);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras() is assumed non-null, so a launch without extras throws here; both values are
        // read first because the theme is chosen before super.onCreate runs.
        _belgeTuru = Global.BelgeTurleri.ToEnum(getIntent().getExtras().getInt("BelgeTuru"));
        _tip = Global.EkranTipleri.ToEnum(getIntent().getExtras().getInt("ScreenType"));

        if (_tip == Global.EkranTipleri.HizliSatis)
            setActiveTheme(Global.Themes.Purple);
        else
            setActiveTheme(_belgeTuru.getTheme());

        super.onCreate(savedInstanceState);

        // Both extras are optional; without them the screen stays in search mode with no
        // exclusions.
        if (getIntent().getExtras().containsKey("ZiyaretUID")) {
            ziyaretUID = getIntent().getExtras().getString("ZiyaretUID");
        }

        if (getIntent().getExtras().containsKey(EXCLUDE_UIDS)) {
            _uids = getIntent().getExtras().getStringArray(EXCLUDE_UIDS);
        }

        // The order matters: the layout must exist before initComponent looks up views, and
        // loadList needs `from` and `to` set by initComponent.
        setContentView(R.layout.activity_search_order);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initComponent();
        loadList();

        // The checks run in order, and any refusal shows a toast and keeps the screen open.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                CloseKeyboard();
                // Cancelled documents (status "0") cannot be opened for editing.
                if (_list.get(position).get("belge_durumu").equals("0")) {
                    notice.showShortToast(getResources().getString(R.string.deleted_invoice_can_not_be_changed));
                    return;
                }
                // A processed sales invoice is locked under e-invoice unless its "efatura" value
                // is "0".
                if (_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Settings.getEfaturaMukellefi() &&
                        _list.get(position).get("islendi").equals("1") && !_list.get(position).get("efatura").equals("0")) {
                    notice.showShortToast(getResources().getString(R.string.einvoice_can_not_be_changed));
                    return;
                }

                // Editing starts as allowed for the user's own rows, or for anyone's with
                // EditOtherSalesmanActions; a null salesman code counts as not the user's own.
                boolean editing = (_list.get(position).get("plasiyer_kodu") != null && _list.get(position).get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu())) ||
                        Global.allowAction(ActionCodes.EditOtherSalesmanActions);
                // A printed document becomes read-only when DoNotEditPrintedDocument is granted;
                // for example, a user's own row printed once is refused under that permission.
                if (editing && Global.IntegerParser(_list.get(position).get("yazdirildi"), 0) > 0) {
                    editing = !Global.allowAction(ActionCodes.DoNotEditPrintedDocument);
                }
                if (editing) {
                    // The row date is compared with today in short year-first form; an earlier
                    // date needs the kind's EditOld permission, while a current date needs
                    // EditTodaysSales only for sales invoices.
                    String tempDate = Collection.ChangeDateFormatDMYHMToYMD_Short(_list.get(position).get("tarih"));
                    Global.DateComparison dateCompareResult = Collection.CompareDates(tempDate, Collection.GetCurrentDateToStringYMD());

                    if (dateCompareResult == Global.DateComparison.Date1BeforeDate2) {
                        // Kinds not listed here keep the value computed above.
                        switch (_belgeTuru) {
                            case SatisFaturasi:
                                editing = Global.allowAction(ActionCodes.EditOldSales);
                                break;
                            case AlisFatura:
                            case SatisIade:
                                editing = Global.allowAction(ActionCodes.EditOldBuying);
                                break;
                            case SatisIrsaliye:
                                editing = Global.allowAction(ActionCodes.EditOldSalesDispatch);
                                break;
                            case SatisSiparis:
                                editing = Global.allowAction(ActionCodes.EditOldOrder);
                                break;
                            case AlisSiparisi:
                                editing = Global.allowAction(ActionCodes.EditOldOrder);
                                break;
                            case AlisIade:
                                editing = Global.allowAction(ActionCodes.EditOldPurchaseRefund);
                                break;
                            case AlisIrsaliye:
                                editing = Global.allowAction(ActionCodes.EditOldPurchaseDispatch);
                                break;
                        }
                    } else {
                        switch (_belgeTuru) {
                            case SatisFaturasi:
                                editing = Global.allowAction(ActionCodes.EditTodaysSales);
                                break;
                        }
                    }
                }

                if (editing) {
                    openSiparis(_list.get(position).get("uid"));
                } else {
                    notice.showShortToast(getResources().getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
                    return;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the screen without setting a result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void displayHelpIfNeeded() {
        // Only queries RoboDemo.isNeverShowAgain for HELP_ACTIVITY_ID; no help is shown from this
        // method.
        RoboDemo.isNeverShowAgain(this, HELP_ACTIVITY_ID);
    }
}
