/*
 * Loads stock rows as hash maps from a query chosen by document type, warehouse and campaign, and
 * shows them filtered by the search box. Each typed quantity is kept in its row's "miktar" entry.
 * On save, every row of the full list with a quantity above zero becomes either a siparisDetayItem
 * saved under masterUID, or a plain map returned to the caller as ChangeList when BelgeTuru is
 * None. _list is the one place quantities live; _shown only holds the rows passing the current
 * filter, so quantities typed before the search text changes are kept. onCreate reads the extras
 * before super.onCreate so the document's theme is set first.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.kampanyaDetayItem;
import com.bratemex.tcaree.DB.siparisDetayItem;
import com.bratemex.tcaree.Global.BelgeTurleri;
import com.bratemex.tcaree.Global.EkranTipleri;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.utils.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fast line entry: a list of stocks with a quantity box each. For a document (BelgeTuru other
 * than None) the entered rows are saved as lines of masterUID; for a stock transfer they are
 * handed back as ChangeList.
 */
public class FastAddOrderDetailActivity extends BaseActivity {
    /**
     * kampanyaUID is read without a default and may be null. masterUID and _depoKodu are never
     * null after onCreate.
     */
    private String masterUID, _depoKodu, kampanyaUID;
    private EkranTipleri _tip;
    private BelgeTurleri _belgeTuru;
    private EditText txtSearch;
    private ListView lvStok;
    /**
     * _list holds every loaded row and carries the typed quantities. _shown holds the same map
     * objects that pass the filter, so an edit made through the list view lands in _list.
     */
    private List<HashMap<String, Object>> _list, _shown;
    /**
     * Campaign details keyed by stock code. It is filled only when kampanyaUID is set, and save
     * uses it to tell campaign rows from the rest.
     */
    private HashMap<String, kampanyaDetayItem> _kampanyaDetay = new HashMap<>();

    /**
     * True for purchase-side document types, as decided by OrderActivity.isAlis, and for the
     * sales-return screen. save then takes the purchase price and VAT and skips the row discounts.
     */
    private boolean isAlis() {
        return OrderActivity.isAlis(_belgeTuru) || _tip == EkranTipleri.SatisIade;
    }

    private void loadList() {
        if (_belgeTuru == BelgeTurleri.None) {
            // Transfer requests list every active stock of the chosen warehouse, or all stocks.
            _list = Global.IsEmpty(_depoKodu) ? Collection.stok.getListHashMapForFast(true)
                    : Collection.siparisDetay.getDepoStokListHashMapForFast(_depoKodu, "", true, false, false);
        } else {
            // Balance limits apply to sales invoices and orders without the permission to
            // exceed the balance, as on the line screen.
            boolean ignoreBalance = (_belgeTuru != BelgeTurleri.SatisFaturasi && _belgeTuru != BelgeTurleri.SatisSiparis)
                    || Global.allowAction(_belgeTuru == BelgeTurleri.SatisFaturasi ?
                    Global.ActionCodes.AllowSaleMoreThenBalance : Global.ActionCodes.AllowOrderMoreThenBalance);
            // With a campaign, its details are indexed by stock code first, then the rows come
            // from the campaign-specific queries, with or without a warehouse.
            if (!Global.IsEmpty(kampanyaUID)) {
                for (kampanyaDetayItem d : Collection.kampanyaDetay.getDetails(kampanyaUID))
                    _kampanyaDetay.put(d.getStokKodu(), d);
                _list = Global.IsEmpty(_depoKodu) ? Collection.stok.getListHashMapForFast_KampanyaDetay(kampanyaUID)
                        : Collection.siparisDetay.getDepoStokListHashMapForFast_KampanyaDetay(_depoKodu, kampanyaUID, ignoreBalance);
            } else if (Global.IsEmpty(_depoKodu) || _tip.getStokHareketTipiValue() == 1) {
                // With no warehouse, or on a screen whose stock direction is 1 (in), the rows come
                // from the stock cards instead of a warehouse's stock.
                _list = Collection.stok.getListHashMapForFast(masterUID, true);
            } else {
                // True only when the document type's matching ShowOnlyOwnBrands permission is
                // granted. Any other document type gives false.
                boolean ownBrands = (_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSale)) ||
                        (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInOrder)) ||
                        (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSalesDispatch)) ||
                        (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSalesOffer)) ||
                        (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInReturnFromSales));
                _list = Collection.siparisDetay.getDepoStokListHashMapForFast(_depoKodu, masterUID, ignoreBalance, false, ownBrands);
            }
        }
        // Builds _shown and the adapter from the full list, with no filter.
        filter("");
    }

    private void filter(String text) {
        // The search text and each row's name plus code are both folded to ASCII and upper-cased,
        // so "çay" matches a row named "Çay" (both become "CAY").
        String t = Global.TurkceKarakterDonustur(text).toUpperCase();
        _shown = new ArrayList<>();
        // An empty search keeps every row, in the order of _list.
        for (HashMap<String, Object> row : _list) {
            if (t.isEmpty() || Global.TurkceKarakterDonustur(row.get("stok_adi") + " " + row.get("stok_kodu")).toUpperCase().contains(t))
                _shown.add(row);
        }
        lvStok.setAdapter(new ArrayAdapter<HashMap<String, Object>>(this, R.layout.fast_add_order_detail_row, _shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The list view hands back an earlier row view as convertView when it can, so the
                // same EditText may show different rows over time.
                View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.fast_add_order_detail_row, parent, false);
                final HashMap<String, Object> row = _shown.get(position);
                ((TextView) v.findViewById(R.id.txtStokAdi)).setText((String) row.get("stok_adi"));
                ((TextView) v.findViewById(R.id.txtStokKodu)).setText((String) row.get("stok_kodu"));
                ((TextView) v.findViewById(R.id.txtStokDurum)).setText(row.get("stok_durum") + " " + Global.IfNull((String) row.get("birim"), ""));
                EditText txtMiktar = (EditText) v.findViewById(R.id.txtMiktar);
                // A recycled row drops the watcher of the row it showed before.
                if (txtMiktar.getTag() instanceof TextWatcher)
                    txtMiktar.removeTextChangedListener((TextWatcher) txtMiktar.getTag());
                // The text is set after the old watcher is removed and before the new one is
                // added, so this value is never written into another row.
                txtMiktar.setText(String.valueOf(row.get("miktar")));
                TextWatcher watcher = new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    public void afterTextChanged(Editable s) {
                        // Writes the text as typed into the map shared with _list. getMiktar
                        // parses it only at save time.
                        row.put("miktar", s.toString());
                    }
                };
                txtMiktar.addTextChangedListener(watcher);
                // The tag holds the watcher so that the next reuse of this view can remove it.
                txtMiktar.setTag(watcher);
                return v;
            }
        });
    }

    private double getMiktar(HashMap<String, Object> row) {
        // DoubleParser reads both "1,5" and "1.5" as 1.5. Empty text, unreadable text, or a
        // missing value (which reads as "null") gives 0, and save skips such rows.
        return Global.DoubleParser(String.valueOf(row.get("miktar")));
    }

    /**
     * Base quantity = quantity × birim1_x_katsayi ÷ birimx_katsayi, the inverse of the DAO's
     * balance conversion.
     */
    private double getTemelMiktar(HashMap<String, Object> row, double miktar) {
        // Both keys must hold non-null Doubles, or unboxing throws. Example: miktar 2,
        // birim1_x_katsayi 12, birimx_katsayi 1 gives 2 × 12 ÷ 1 = 24.
        return miktar * (Double) row.get("birim1_x_katsayi") / (Double) row.get("birimx_katsayi");
    }

    private void save() {
        ArrayList<HashMap<String, Object>> changeList = new ArrayList<>();
        // Each saved line takes the document's date. Transfers return no lines, so they need no
        // date.
        String kayitTarihi = _belgeTuru == BelgeTurleri.None ? "" : Collection.siparis.getSiparisTarihi(masterUID);
        // One group id per save, shared by every campaign line written in this pass. It is empty
        // when there is no campaign.
        String kampanyaGrupUID = Global.IsEmpty(kampanyaUID) ? "" : Global.getShortUniqueID(5);
        // Walks _list, not _shown, so rows hidden by the current search are saved as well.
        for (HashMap<String, Object> row : _list) {
            double miktar = getMiktar(row);
            // Zero, negative or unreadable quantities skip the row. This also keeps the price
            // division below away from a zero quantity.
            if (miktar <= 0) continue;
            double temelMiktar = getTemelMiktar(row, miktar);
            if (_belgeTuru == BelgeTurleri.None) {
                HashMap<String, Object> item = new HashMap<>();
                item.put("stok_kodu", row.get("stok_kodu"));
                item.put("stok_adi", row.get("stok_adi"));
                item.put("barkod", row.get("barkod"));
                item.put("miktar", miktar);
                item.put("temel_miktar", temelMiktar);
                item.put("birim", row.get("birim"));
                item.put("birim_sira", (Integer) row.get("birim_sira"));
                changeList.add(item);
                continue;
            }
            // Base price from the purchase or the sales column, according to isAlis. The column
            // must hold a non-null Double.
            double temelFiyat = (Double) row.get(isAlis() ? "alis_fiyati" : "birim_fiyat");
            siparisDetayItem d = new siparisDetayItem();
            d.setSiparisUID(masterUID);
            d.setStokKodu((String) row.get("stok_kodu"));
            d.setBarkod((String) row.get("barkod"));
            d.setBirim((String) row.get("birim"));
            d.setBirimSira((Integer) row.get("birim_sira"));
            d.setMiktar(miktar);
            d.setTemelMiktar(temelMiktar);
            d.setTemelFiyat(temelFiyat);
            // Unit price = base price × base quantity ÷ quantity. With temelFiyat 5, temelMiktar
            // 24 and miktar 2 it is 5 × 24 ÷ 2 = 60.
            d.setBirimFiyat(temelFiyat * temelMiktar / miktar);
            d.setKdvOran((Double) row.get(isAlis() ? "alis_kdv_oran" : "kdv_oran"));
            kampanyaDetayItem k = _kampanyaDetay.get(row.get("stok_kodu"));
            if (k != null) {
                // Campaign lines take the campaign's own price and discounts.
                d.setKampanyaUID(kampanyaUID);
                d.setKampanyaGrupUID(kampanyaGrupUID);
                // A campaign price of zero or less keeps the unit price computed above. The six
                // discounts are always taken from the campaign.
                if (k.getBirimFiyat() > 0) d.setBirimFiyat(k.getBirimFiyat());
                d.setIskonto1(k.getIskonto1());
                d.setIskonto2(k.getIskonto2());
                d.setIskonto3(k.getIskonto3());
                d.setIskonto4(k.getIskonto4());
                d.setIskonto5(k.getIskonto5());
                d.setIskonto6(k.getIskonto6());
            } else if (!isAlis()) {
                // Non-campaign sales rows take the discounts carried by the loaded row, each
                // parsed as a number. Purchase rows do not set them.
                d.setIskonto1(Global.DoubleParser(String.valueOf(row.get("iskonto1"))));
                d.setIskonto2(Global.DoubleParser(String.valueOf(row.get("iskonto2"))));
                d.setIskonto3(Global.DoubleParser(String.valueOf(row.get("iskonto3"))));
                d.setIskonto4(Global.DoubleParser(String.valueOf(row.get("iskonto4"))));
                d.setIskonto5(Global.DoubleParser(String.valueOf(row.get("iskonto5"))));
                d.setIskonto6(Global.DoubleParser(String.valueOf(row.get("iskonto6"))));
            }
            d.setHareketTipi(_tip);
            d.setDepoKodu(_depoKodu);
            d.setKayitTarihi(kayitTarihi);
            // Marked as not yet sent, so getNotSentCount counts it (it counts islendi=0).
            d.setIslendi(0);
            Collection.siparisDetay.save(d);
        }
        Intent data = new Intent();
        if (_belgeTuru == BelgeTurleri.None)
            data.putExtra("ChangeList", changeList);
        // RESULT_OK is returned even when no row had a quantity. For a transfer, ChangeList is
        // then empty.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        // Read before super.onCreate, so the document's theme is set before the base class's
        // onCreate runs.
        _belgeTuru = BelgeTurleri.ToEnum(b.getInt("BelgeTuru"));
        _tip = EkranTipleri.ToEnum(b.getInt("ScrrenType"));
        // Transfers (BelgeTuru None) keep the base theme.
        if (_belgeTuru != BelgeTurleri.None) setActiveTheme(_belgeTuru.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_add_order_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.urun_ekle);

        masterUID = Global.IfNull(b.getString("masterUID"), "");
        _depoKodu = Global.IfNull(b.getString("depoKodu"), "");
        // May be null. Global.IsEmpty treats null as empty wherever the value is checked.
        kampanyaUID = b.getString("kampanyaUID");

        txtSearch = (EditText) findViewById(R.id.fast_add_txtSearch);
        lvStok = (ListView) findViewById(R.id.fast_add_lvStok);
        txtSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        FloatingActionButton btnSave = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.ic_action_accept))
                .withButtonColor(getResources().getColor(getActiveTheme().getPrimaryDarkColorRes()))
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 10, 10)
                .create();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseKeyboard();
                save();
            }
        });
        // Needs lvStok and all extras set first, because it fills the list and calls filter.
        loadList();

        // The quantity typed on the line screen goes to a campaign with a single stock.
        String miktar = b.getString("miktar");
        if (!Global.IsEmpty(miktar) && _list.size() == 1) {
            // The text is stored as given and parsed by getMiktar on save.
            _list.get(0).put("miktar", miktar);
            // Rebuilds the adapter so the single row shows the passed quantity.
            filter("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
