/*
 * Lists the campaigns that apply to a sales document and applies the one the user picks. onCreate
 * reads the intent extras, builds the list and search box, loads the order's summary figures and
 * fills the list. A tap passes the eligibility checks and then goes to addCampaign, which branches
 * on the campaign type. Invoice-based discounts and promotions are written to the order here
 * before the screen closes. Bundle campaigns first ask for a package count through InputBoxDialog,
 * whose callback adds the lines, and other campaigns are handed back to the caller with
 * RESULT_OPEN_FAST_ADD. _aktifKampanyaUID tracks the campaign on the order across these steps.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.kampanyaDetayItem;
import com.bratemex.tcaree.DB.kampanyaItem;
import com.bratemex.tcaree.DB.siparisDetayDAO;
import com.bratemex.tcaree.DB.siparisDetayItem;
import com.bratemex.tcaree.Global.ActionCodes;
import com.bratemex.tcaree.Global.BelgeTurleri;
import com.bratemex.tcaree.Global.EkranTipleri;
import com.bratemex.tcaree.Global.KampanyaPromosyonTipleri;
import com.bratemex.tcaree.Global.KampanyaStokKosulTipleri;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.KeyValueItem;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KampanyaActivity extends BaseActivity implements InputBoxDialog.Communicater {
    public final String TAG = this.getClass().getName();

    private EkranTipleri _tip;
    private BelgeTurleri _belgeTuru;
    private String _siparisUID;
    private String _depoKodu;
    /**
     * Customer group codes, passed unchanged to both campaign queries to narrow the list to
     * campaigns for this customer.
     */
    private String _cariKodu;
    private String _grupKodu;
    private String _grupKodu1;
    private String _grupKodu2;
    private String _grupKodu3;
    private String _grupKodu4;
    private String _grupKodu5;
    /**
     * Document total used to check the minimum amount (min_fiyat) of invoice-based campaigns, both
     * on tap and when colouring rows; reset from odenecek_tutar after a campaign is removed.
     */
    private double _toplamTutar;
    /**
     * Campaign currently on the order; null or empty means none. It blocks reapplying the same
     * campaign, and its lines are deleted before another invoice campaign replaces it.
     */
    private String _aktifKampanyaUID;
    /**
     * Order and customer figures keyed by risk_limiti, bakiye, iskonto and so on; every getter
     * below unboxes a double from it, so it must be loaded by refreshSiparisBilgileri before any
     * of them runs.
     */
    private HashMap<String, Object> _siparisBilgileri;
    private ViewFlipper vfKampanyaFlip;
    private ListView lvKampanyalar;
    private EditText txtSearch;
    /**
     * Rows of the list currently shown; list positions index straight into it, and each loadList
     * replaces it.
     */
    private List<HashMap<String, Object>> _kampanyaList;
    private PopupAdapter listAdapter;
    /**
     * Binds the adi and aciklama values of each row to the two text views of kampanya_row.
     */
    private String[] from;
    private int[] to;
    /**
     * Which ViewFlipper child is showing; when it is 1, home and back return to child 0 instead of
     * closing.
     */
    private int activeScreenIndex = 0;
    /**
     * Created at most once, in the single-stock mode with a non-zero amount; the null check stops
     * reloads from adding a second button.
     */
    private FloatingActionButton btnKampanya = null;

    /**
     * When STOK_KODU is supplied, loadList switches to campaigns for that one stock, using this
     * quantity and amount.
     */
    private double _miktar;
    private double _tutar;
    private String _stokKodu;

    private String _stokGrupKodu;
    private String _stokGrupKodu1;
    private String _stokGrupKodu2;
    private String _stokGrupKodu3;
    private String _stokGrupKodu4;
    private String _stokGrupKodu5;


    /**
     * Result code telling the caller to finish a stock-based campaign itself; the result intent
     * carries KAMPANYA_UID.
     */
    public static final int RESULT_OPEN_FAST_ADD = 10;

    /**
     * Keys of the intent extras read in getBundle; KAMPANYA_UID is also used in the result intent
     * and in the dialog transfer bundle.
     */
    public static final String EKRAN_TIPI = "EKRAN_TIPI";
    public static final String SIPARIS_UID = "MASTER_UID";
    public static final String DEPO_KODU = "DEPO_KODU";
    public static final String CARI_KODU = "CARI_KODU";
    public static final String CARI_GRUP_KODU = "CARI_GRUP_KODU";
    public static final String CARI_GRUP1_KODU = "CARI_GRUP1_KODU";
    public static final String CARI_GRUP2_KODU = "CARI_GRUP2_KODU";
    public static final String CARI_GRUP3_KODU = "CARI_GRUP3_KODU";
    public static final String CARI_GRUP4_KODU = "CARI_GRUP4_KODU";
    public static final String CARI_GRUP5_KODU = "CARI_GRUP5_KODU";
    public static final String KAMPANYA_UID = "KAMPANYA_UID";
    public static final String TOPLAM_TUTAR = "TOPLAM_TUTAR";
    public static final String MIKTAR = "MIKTAR";
    public static final String TUTAR = "TUTAR";
    public static final String STOK_KODU = "STOK_KODU";

    public static final String STOK_GRUP_KODU = "STOK_GRUP_KODU";
    public static final String STOK_GRUP1_KODU = "STOK_GRUP1_KODU";
    public static final String STOK_GRUP2_KODU = "STOK_GRUP2_KODU";
    public static final String STOK_GRUP3_KODU = "STOK_GRUP3_KODU";
    public static final String STOK_GRUP4_KODU = "STOK_GRUP4_KODU";
    public static final String STOK_GRUP5_KODU = "STOK_GRUP5_KODU";

    /**
     * Expects the launching intent to carry extras; absent keys give 0 from getInt and getDouble
     * and null from getString, per Bundle defaults.
     */
    private void getBundle() {
        _tip = EkranTipleri.ToEnum(getIntent().getExtras().getInt(EKRAN_TIPI));
        _belgeTuru = BelgeTurleri.ToEnum(getIntent().getExtras().getInt("BelgeTuru"));
        _toplamTutar = getIntent().getExtras().getDouble(TOPLAM_TUTAR);

        _miktar = getIntent().getExtras().getDouble(MIKTAR);
        _tutar = getIntent().getExtras().getDouble(TUTAR);

        _siparisUID = getIntent().getExtras().getString(SIPARIS_UID);
        _depoKodu = getIntent().getExtras().getString(DEPO_KODU);
        _cariKodu = getIntent().getExtras().getString(CARI_KODU);
        _grupKodu = getIntent().getExtras().getString(CARI_GRUP_KODU);
        _grupKodu1 = getIntent().getExtras().getString(CARI_GRUP1_KODU);
        _grupKodu2 = getIntent().getExtras().getString(CARI_GRUP2_KODU);
        _grupKodu3 = getIntent().getExtras().getString(CARI_GRUP3_KODU);
        _grupKodu4 = getIntent().getExtras().getString(CARI_GRUP4_KODU);
        _grupKodu5 = getIntent().getExtras().getString(CARI_GRUP5_KODU);
        // The active campaign comes from the stored order, not from an extra, so it matches what
        // is saved for _siparisUID.
        _aktifKampanyaUID = Collection.siparis.getKampanyaUID(_siparisUID);

        // STOK_KODU is optional; without it _stokKodu stays null and loadList runs the
        // customer-wide query.
        if (getIntent().getExtras().containsKey(STOK_KODU)) {
            _stokKodu = getIntent().getExtras().getString(STOK_KODU);
        }
    }

    private void refreshSiparisBilgileri() {
        // Looks the figures up by order UID first and falls back to the customer code when that
        // returns null.
        _siparisBilgileri = Collection.siparis.getSiparisBilgileriForKampanya(_siparisUID);
        if (_siparisBilgileri == null) {
            _siparisBilgileri = Collection.siparis.getSiparisBilgileriForKampanyaByCariKod(_cariKodu);
        }
    }

    private double getCariRiskLimiti() {
        return (double) _siparisBilgileri.get("risk_limiti");
    }

    /**
     * Remaining risk is limit minus balance: a limit of 10000 with a balance of 7500 leaves 2500.
     */
    private double getCariGuncelKalanRiskLimiti() {
        return (double) _siparisBilgileri.get("risk_limiti") - (double) _siparisBilgileri.get("bakiye");
    }

    private double getSiparisIskonto() {
        return (double) _siparisBilgileri.get("iskonto");
    }

    private double getSiparisIskonto2() {
        return (double) _siparisBilgileri.get("iskonto2");
    }

    private double getSiparisIskonto3() {
        return (double) _siparisBilgileri.get("iskonto3");
    }

    private double getSiparisKampanyaIskonto() {
        return (double) _siparisBilgileri.get("kampanya_iskonto");
    }

    private double getSiparisOdenecekTutar() {
        return (double) _siparisBilgileri.get("odenecek_tutar");
    }

    private void initializeComponents() {
        final LayoutInflater inflater = getLayoutInflater();
        vfKampanyaFlip = (ViewFlipper) findViewById(R.id.phKampanya);
        // The active-campaigns page is added to the flipper first, because lvKampanya and the
        // search box below are found inside this inflated layout.
        vfKampanyaFlip.addView(inflater.inflate(R.layout.kampanya_aktifler, null));

        lvKampanyalar = (ListView) findViewById(R.id.lvKampanya);
        from = new String[]{"adi", "aciklama"};
        to = new int[]{R.id.txtAdi, R.id.txtAciklama};

        txtSearch = (EditText) findViewById(R.id.kampanya_SearchText);
        txtSearch.setBackgroundColor(getActiveThemePrimaryColor());

        this.lvKampanyalar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A campaign can only be applied to an order that already exists in storage.
                if (Collection.siparis.getItem(_siparisUID) == null) {
                    notice.showLongToast(getString(R.string.kampanya_siparis_not_created_problem));
                } else if (_kampanyaList.get(position).get("uid").equals(_aktifKampanyaUID)) {
                    notice.showLongToast(getString(R.string.kampanyadan_zaten_yararlaniyorsun));
                } else if ((int) _kampanyaList.get(position).get("kosul_stok_tipi") != KampanyaStokKosulTipleri.FaturaBazli.getValue() || ((int) _kampanyaList.get(position).get("kosul_stok_tipi") == KampanyaStokKosulTipleri.FaturaBazli.getValue() && (double) _kampanyaList.get(position).get("min_fiyat") <= _toplamTutar)) {
                    addCampaign(position);
                } else {
                    notice.showLongToast(getString(R.string.kampanya_fatura_mintutar_problem).replace("[tutar]", Global.CurrencyFormat((double) _kampanyaList.get(position).get("min_fiyat"))));
                }
            }
        });

        this.lvKampanyalar.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press shows the campaign's stored description in a message box, or a
                // toast when it is empty.
                String aciklama = Collection.kampanya.getKampanyaAciklama((String) _kampanyaList.get(position).get("uid"));
                if (aciklama.isEmpty()) {
                    notice.showLongToast(getString(R.string.aciklama_bulunamadi));
                } else {
                    Global.showMessageBox(KampanyaActivity.this, getString(R.string.kampanya_detaylari), aciklama, getString(R.string.tamam), "", 0,null,null);
                }
                return true;
            }
        });

        // With fast search on, every edit reloads the list; otherwise only the right-edge tap
        // below reloads it.
        if (Settings.getUseFastSearch()) {
            txtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    loadList();
                }
            });
        }

        setViewEdgeClickedEvent(txtSearch, new ViewEdgeClickListener() {
            @Override
            public boolean RigthClicked(View view) {
                // Tapping the right edge of the search box reloads with the current text and hides
                // the keyboard.
                loadList();
                CloseKeyboardWithDelay();
                return false;
            }

            @Override
            public boolean LeftClicked(View view) {
                return false;
            }
        });
    }

    private void loadList() {
        // Without a stock code, campaigns are fetched for the document type and customer groups;
        // with one, they are fetched for that stock, amount and quantity. Both queries filter by
        // the search text.
        if (Global.IsEmpty(_stokKodu)) {
            _kampanyaList = Collection.kampanya.getAktifKampanyalar(_belgeTuru, _cariKodu, _grupKodu, _grupKodu1, _grupKodu2, _grupKodu3, _grupKodu4, _grupKodu5, txtSearch.getText().toString());
        } else {
            // The floating button only closes the screen through onBackPressed, so it returns
            // RESULT_OK like back does.
            if (_tutar != 0 && btnKampanya == null) {
                btnKampanya = new FloatingActionButton.Builder(this, FloatingActionButton.Builder.ButtonMode.ONLY_BUTTON).withDrawable(getResources().getDrawable(R.drawable.close_w)).withButtonColor(getResources().getColor(R.color.amberPrimary)).withGravity(Gravity.BOTTOM | Gravity.RIGHT).withMargins(0, 0, 10, 10).withDrawableMargins(5, 5).create();
                btnKampanya.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            _kampanyaList = Collection.kampanya.getAktifKampanyalarByOnlyStok(_belgeTuru, _cariKodu, _tutar, _miktar, _grupKodu, _grupKodu1, _grupKodu2, _grupKodu3, _grupKodu4, _grupKodu5, _stokKodu, txtSearch.getText().toString());
        }
        // The adapter subclass decorates each row after the base class binds adi and aciklama.
        listAdapter = new PopupAdapter(this, _kampanyaList, R.layout.kampanya_row, from, to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView txtTarihler = (TextView) v.findViewById(R.id.txtTarihler);
                TextView txtAciklama = (TextView) v.findViewById(R.id.txtAciklama);
                TextView txtAdi = (TextView) v.findViewById(R.id.txtAdi);
                PrintView txtIcon;
                ImageView imgStatu = (ImageView) v.findViewById(R.id.imgStatu);
                ImageView imgKampanya = (ImageView) v.findViewById(R.id.imgKampanya);
                txtIcon = (PrintView) v.findViewById(R.id.iconKatlamali);

                txtTarihler.setText(getString(R.string.bitis) + ": " + _kampanyaList.get(position).get("bitis"));

                // The status icon reflects the stock condition type: invoice-based, bundle, or any
                // other type.
                if ((int) _kampanyaList.get(position).get("kosul_stok_tipi") == KampanyaStokKosulTipleri.FaturaBazli.getValue()) {
                    imgStatu.setImageResource(R.drawable.discount_big_r);
                } else if ((int) _kampanyaList.get(position).get("kosul_stok_tipi") == KampanyaStokKosulTipleri.Bundle.getValue()) {
                    imgStatu.setImageResource(R.drawable.bundle_b);
                } else {
                    imgStatu.setImageResource(R.drawable.discount_label_o);
                }

                // The banner is shown only when a file named after the campaign UID with the
                // configured image extension exists in the campaign folder.
                final File newFile = new File(Settings.getKampanyaPath() + "/" + _kampanyaList.get(position).get("uid") + "." + Settings.getImageExtension());
                if (newFile.exists()) {
                    try {
                        imgKampanya.setVisibility(View.VISIBLE);
                        Bitmap mybitmap = BitmapFactory.decodeFile(newFile.getAbsolutePath());
                        imgKampanya.setImageBitmap(mybitmap);
                    } catch (Exception ignored) {
                    }
                } else {
                    imgKampanya.setVisibility(View.GONE);
                }

                // The katlamali flag value 1 shows the extra icon; any other value hides it.
                if ((int) _kampanyaList.get(position).get("katlamali") == 1) {
                    txtIcon.setVisibility(View.VISIBLE);
                } else {
                    txtIcon.setVisibility(View.GONE);
                }
                // This reduces to (not invoice-based, or min_fiyat at most _toplamTutar) and not
                // the active campaign, which is the same rule a tap uses. Rows that pass get
                // normal colours and the rest are greyed; for example an invoice campaign with min
                // 500 is greyed while the total is 450.
                if (!((int) _kampanyaList.get(position).get("kosul_stok_tipi") == KampanyaStokKosulTipleri.FaturaBazli.getValue() && (((int) _kampanyaList.get(position).get("kosul_stok_tipi") != KampanyaStokKosulTipleri.FaturaBazli.getValue()) || !((double) _kampanyaList.get(position).get("min_fiyat") <= _toplamTutar))) && !_kampanyaList.get(position).get("uid").equals(_aktifKampanyaUID)) {
                    txtTarihler.setTextColor(getResources().getColor(R.color.myTextColor3));
                    txtAciklama.setTextColor(Color.BLACK);
                    txtAdi.setTextColor(Color.BLACK);
                } else {
                    txtTarihler.setTextColor(getResources().getColor(R.color.myTextColor350Opacity));
                    txtAciklama.setTextColor(getResources().getColor(R.color.calendar_header));
                    txtAdi.setTextColor(getResources().getColor(R.color.calendar_header));
                }
                return v;
            }
        };
        lvKampanyalar.setAdapter(listAdapter);
    }

    private void showScreen(int index) {
        // Index 1 slides in from the right and any other index from the left; the index is stored
        // for back handling.
        if (index==1) {
            vfKampanyaFlip.setInAnimation(this, R.anim.in_from_right);
            vfKampanyaFlip.setOutAnimation(this, R.anim.out_to_left);
        } else {
            vfKampanyaFlip.setInAnimation(this, R.anim.in_from_left);
            vfKampanyaFlip.setOutAnimation(this, R.anim.out_to_right);
        }
        vfKampanyaFlip.setDisplayedChild(index);
        activeScreenIndex = index;
    }

    private void addCampaign(int selectedIndex) {
        String campaignUID = (String) _kampanyaList.get(selectedIndex).get("uid");
        kampanyaItem kampanya = Collection.kampanya.getItem(campaignUID);
        // A campaign with no detail rows cannot be applied and only produces a toast.
        List<kampanyaDetayItem> details = Collection.kampanyaDetay.getDetails(campaignUID);

        if (details.size() > 0) {
            boolean sonuc = false;
            // -1 is Activity.RESULT_OK, so the invoice-based paths finish with RESULT_OK and no
            // data.
            int resultCode = -1;
            Intent data = null;
            if (kampanya.getFaturaBazli()) {
                if (kampanya.getPromosyonTipi() == KampanyaPromosyonTipleri.Iskonto) {
                    sonuc = addInvoiceDiscount(kampanya.getUID(), details.get(0).getIskonto1());
                } else {
                    sonuc = addInvoicePromotion(kampanya.getUID(), details);
                }
                // On failure the order figures are read again so later checks use the stored
                // values.
                if (!sonuc)
                    refreshSiparisBilgileri();
            } else {
                // For bundles sonuc stays false, so the screen stays open. The package count comes
                // back in InputBoxDialog_ButtonClicked, which finds the campaign through the UID
                // in the transfer bundle.
                if (kampanya.getKosulStokTipi() == KampanyaStokKosulTipleri.Bundle) {
                    sonuc = false;
                    Bundle transferData = new Bundle();
                    transferData.putString(KAMPANYA_UID, kampanya.getUID());
                    InputBoxDialog dlg = InputBoxDialog.CreateNew()
                            .setHeaderText(getString(R.string.paket_adedi))
                            .setNoteHint(getResources().getString(R.string.paket_adedini_giriniz))
                            .setNoteText("1")
                            .setButtonText(getString(R.string.ekle))
                            .setInputType(InputBoxDialog.InputTypes.NUMERIC)
                            .setTransferData(transferData);
                    dlg.show(getFragmentManager(), "InputBoxDialog_ButtonClicked");
                } else {
                    // Other stock-based campaigns are not written here; the caller receives the
                    // campaign UID and adds the stock itself.
                    resultCode = RESULT_OPEN_FAST_ADD;
                    data = new Intent();
                    data.putExtra(KAMPANYA_UID, campaignUID);
                    sonuc = true;
                }
            }
            if (sonuc) {
                setResult(resultCode, data);
                finish();
            }
        } else {
            notice.showLongToast(getString(R.string.kampanya_detaylari_bulunamadi));
        }
    }


    /**
     * Fills in this screen's order UID, movement type and warehouse for the static version.
     */
    private void _addBundle(String kampanyaUID, String kampanyaGrupUID, List<kampanyaDetayItem> details, int paketAdedi) {
        _addBundle(_siparisUID, _tip, _depoKodu, kampanyaUID, kampanyaGrupUID, details, paketAdedi);
    }


    /**
     * Writes one order line per campaign detail and scales both quantities by the package count,
     * so a detail of 2 units with 3 packages saves 6. Every line gets the same campaign and group
     * UIDs. It is static so it can run with explicitly passed order values.
     */
    public static void _addBundle(String _siparisUID, EkranTipleri _tip, String _depoKodu, String kampanyaUID, String kampanyaGrupUID, List<kampanyaDetayItem> details, int paketAdedi) {
        for (kampanyaDetayItem item : details) {
            siparisDetayItem siparisDetay = new siparisDetayItem();
            siparisDetay.setSiparisUID(_siparisUID);
            siparisDetay.setKampanyaUID(kampanyaUID);
            siparisDetay.setKampanyaGrupUID(kampanyaGrupUID);
            siparisDetay.setStokKodu(item.getStokKodu());
            siparisDetay.setBarkod(item.getEkBilgiler().barkod);
            siparisDetay.setBirimFiyat(item.getBirimFiyat());
            siparisDetay.setTemelFiyat(item.getTemelFiyat());
            siparisDetay.setBirim(item.getBirim());
            siparisDetay.setBirimSira(item.getBirimSira());
            siparisDetay.setIskonto1(item.getIskonto1());
            siparisDetay.setIskonto2(item.getIskonto2());
            siparisDetay.setIskonto3(item.getIskonto3());
            siparisDetay.setIskonto4(item.getIskonto4());
            siparisDetay.setIskonto5(item.getIskonto5());
            siparisDetay.setIskonto6(item.getIskonto6());
            siparisDetay.setKdvOran(item.getKdvOran());
            siparisDetay.setTemelMiktar(item.getTemelMiktar() * paketAdedi);
            siparisDetay.setMiktar(item.getMiktar() * paketAdedi);
            siparisDetay.setHareketTipi(_tip);
            siparisDetay.setDepoKodu(_depoKodu);
            // Order-level discounts are passed as 0, so the line total uses only the detail's own
            // six discounts and VAT on the scaled quantity.
            siparisDetay.setSatirToplami(siparisDetayDAO.calculateTotal(item.getMiktar() * paketAdedi, item.getBirimFiyat(), 0, 0, 0, 0, 0, item.getIskonto1(), item.getIskonto2(), item.getIskonto3(), item.getIskonto4(), item.getIskonto5(), item.getIskonto6(), item.getKdvOran(), true));

            Collection.siparisDetay.save(siparisDetay);
        }
    }

    private boolean addBundle(String kampanyaUID, List<kampanyaDetayItem> details, int paketAdedi) {
        // The risk check uses the per-package total times the count: 120 per package with 3
        // packages tests 360 against the remaining risk. Stock is checked only after risk passes.
        if (!RiskLimitineTakildimi(paketAdedi * getTotal(details, false))) {
            if (DepoBakiyesiYeterlimi(_belgeTuru, _depoKodu, details, paketAdedi)) {
                // A fresh 5-character group UID keeps the lines of each added bundle together,
                // separate from earlier additions of the same campaign.
                _addBundle(kampanyaUID, Global.getShortUniqueID(5), details, paketAdedi);
                return true;
            } else {
                notice.showLongToast(R.string.promosyon_urununden_depoda_bulunmuyor);
            }
        }
        return false;
    }

    private boolean addInvoiceDiscount(String kampanyaUID, double iskonto1) {
        // Lines added by the previous campaign are deleted before the order is pointed at the new
        // one.
        if (_aktifKampanyaUID!=null && !_aktifKampanyaUID.isEmpty()){
            Collection.siparisDetay.deleteByKampanya(_aktifKampanyaUID);
            _aktifKampanyaUID ="";
        }
        // The order's discount becomes the first detail's iskonto1; this path does no risk or
        // stock check and always succeeds.
        Collection.siparis.updateKampanya(_siparisUID, kampanyaUID, iskonto1);
        _aktifKampanyaUID = kampanyaUID;
        return true;
    }

    private boolean addInvoicePromotion(String kampanyaUID, List<kampanyaDetayItem> details) {
        if (!RiskLimitineTakildimi(getTotal(details, false))) {
            // The promotion is checked for one package. The previous campaign is removed only
            // after both the risk and the stock checks pass, so a failed check leaves the order
            // unchanged.
            if (DepoBakiyesiYeterlimi(_belgeTuru, _depoKodu, details, 1)) {
                if (_aktifKampanyaUID!=null && !_aktifKampanyaUID.isEmpty()){
                    Collection.siparisDetay.deleteByKampanya(_aktifKampanyaUID);
                    _aktifKampanyaUID ="";
                }
                Collection.siparis.updateKampanya(_siparisUID, kampanyaUID, 0);
                // The campaign UID doubles as the group UID, so these lines can be deleted later
                // with deleteByKampanya.
                _addBundle(kampanyaUID, kampanyaUID, details, 1);
                _aktifKampanyaUID = kampanyaUID;
                return true;
            } else {
                notice.showLongToast(R.string.promosyon_urununden_depoda_bulunmuyor);
            }
        }
        return false;
    }

    private boolean RiskLimitineTakildimi(double currentTotal) {
        // Each document type is checked only if its matching action is allowed; other document
        // types never hit the limit.
        boolean checkRiskLimitInSales = _belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(ActionCodes.CheckRiskLimitInSales);
        boolean checkRiskLimitInOrder = _belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(ActionCodes.CheckRiskLimitInOrder);
        boolean checkRiskLimitInDispatch = _belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(ActionCodes.CheckRiskLimitInSalesDispatch);

        // A risk limit of 0 or less turns the check off. With a limit of 10000, a balance of 7500
        // and a total of 3000, the total exceeds the remaining 2500, so the toast shows 2500 and
        // true is returned.
        if (getCariRiskLimiti() > 0 && (checkRiskLimitInSales || checkRiskLimitInOrder || checkRiskLimitInDispatch)) {
            if (currentTotal > getCariGuncelKalanRiskLimiti()) {
                notice.showLongToast(getResources().getString(R.string.cari_risk_limiti_asiliyor).replace("[tutar]", Global.CurrencyFormat(getCariGuncelKalanRiskLimiti())));
                return true;
            }
        }
        return false;
    }

    public static boolean DepoBakiyesiYeterlimi(BelgeTurleri _belgeTuru, String depoKodu, List<kampanyaDetayItem> details, int paketAdet) {
        boolean result = true;
        // Sale invoices and sale orders skip the stock check when selling above balance is allowed
        // for that type.
        if (_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(ActionCodes.AllowSaleMoreThenBalance)) {
            return true;
        }
        if (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(ActionCodes.AllowOrderMoreThenBalance)) {
            return true;
        }
        // Stock lookups use the shared database, which the finally block closes on every path,
        // including the early return false.
        Collection.OpenSharedDataBase();
        try {
            List<KeyValueItem<String, Double>> stokKodlari = new ArrayList<>();
            // Quantities are summed per stock code before comparing, so two details of the same
            // stock with base quantities 2 and 3 and 2 packages need 10.
            for (kampanyaDetayItem detaylar : details) {
                boolean found = false;
                for (KeyValueItem<String, Double> stoklar : stokKodlari) {
                    if (stoklar.getKey().equals(detaylar.getStokKodu())) {
                        found = true;
                        stoklar.setValue(stoklar.getValue() + detaylar.getTemelMiktar() * paketAdet);
                        break;
                    }
                }
                if (!found)
                    stokKodlari.add(new KeyValueItem<>(detaylar.getStokKodu(), detaylar.getTemelMiktar() * paketAdet));
            }
            for (KeyValueItem<String, Double> stok : stokKodlari) {
                if (stok.getValue() > Collection.stok.getDepoStokDurumWithSharedDB(depoKodu, stok.getKey())) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Collection.CloseSharedDataBase();
        }
        return result;
    }

    /**
     * Sums line totals after the order's three discounts, adding the campaign discount only when
     * the flag is true; both callers in this class pass false.
     */
    private double getTotal(List<kampanyaDetayItem> details, boolean kampanyaIhariciHesapla) {
        double sonuc = 0;
        for (kampanyaDetayItem item : details) {
            sonuc += siparisDetayDAO.calculateTotal(item.getMiktar(), item.getBirimFiyat(), getSiparisIskonto(), getSiparisIskonto2(), getSiparisIskonto3(), 0, kampanyaIhariciHesapla ? getSiparisKampanyaIskonto() : 0, item.getIskonto1(), item.getIskonto2(), item.getIskonto3(), item.getIskonto4(), item.getIskonto5(), item.getIskonto6(), item.getKdvOran(), true);
        }
        return sonuc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the inflated views.
        setActiveTheme(Global.Themes.Amber);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kampanya);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Order matters: extras first, then views, then order figures, then the list. loadList
        // needs txtSearch, and the row rules use _toplamTutar and _aktifKampanyaUID.
        getBundle();
        initializeComponents();
        refreshSiparisBilgileri();
        loadList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_kampanya, menu);
        // Removing a campaign is only enabled while one is active.
        menu.findItem(R.id.menuDeleteBefore).setEnabled(_aktifKampanyaUID!= null && !_aktifKampanyaUID.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home behaves the same as back.
                if (activeScreenIndex ==1){
                    showScreen(0);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                return true;
            case R.id.menuDeleteBefore:
                if (_aktifKampanyaUID !=null && !_aktifKampanyaUID.isEmpty()){
                    // Removing a campaign clears it from the order and deletes its lines, then
                    // re-reads the figures. The new payable total becomes _toplamTutar, and the
                    // rows are redrawn so their colours follow it.
                    Collection.siparis.updateKampanya(_siparisUID, "", 0);
                    Collection.siparisDetay.deleteByKampanya(_aktifKampanyaUID);
                    refreshSiparisBilgileri();
                    _aktifKampanyaUID = "";
                    _toplamTutar = getSiparisOdenecekTutar();
                    listAdapter.notifyDataSetChanged();
                    notice.showLongToast(getString(R.string.kampanya_silindi));
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // From the second page back returns to the list; otherwise the screen closes with
        // RESULT_OK.
        if (activeScreenIndex ==1){
            showScreen(0);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void InputBoxDialog_ButtonClicked(String dialogTag, String result, Bundle transferData) {
        try {
            // A non-numeric entry throws here and shows the invalid-quantity toast. Any exception
            // thrown inside addBundle shows the same toast. Zero or negative counts are
            // rejected the same way.
            int miktar = Integer.parseInt(result);
            if (miktar <= 0) throw new NumberFormatException(result);
            String kampanyaUID = transferData.getString(KAMPANYA_UID);
            // Details are reloaded by the UID carried in the transfer bundle. The screen closes
            // with RESULT_OK only when addBundle succeeds; a risk or stock refusal leaves it open
            // after its own toast.
            List<kampanyaDetayItem> details = Collection.kampanyaDetay.getDetails(kampanyaUID);
            if (addBundle(kampanyaUID, details, miktar)) {
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception ignored) {
            notice.showLongToast(getString(R.string.giris_miktari_dogru_degil));
        }
    }
}
