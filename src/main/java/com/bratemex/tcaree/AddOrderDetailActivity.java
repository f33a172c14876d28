package com.bratemex.tcaree;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.lastPriceItem;
import com.bratemex.tcaree.DB.shortKosulItem;
import com.bratemex.tcaree.DB.siparisDetayDAO;
import com.bratemex.tcaree.DB.siparisDetayExtraItem;
import com.bratemex.tcaree.DB.siparisDetayItem;
import com.bratemex.tcaree.DB.stokItem;
import com.bratemex.tcaree.Global.ActionCodes;
import com.bratemex.tcaree.Global.BelgeTurleri;
import com.bratemex.tcaree.Global.EkranTipleri;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.BarcodeEditText;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.components.textviews.NoMenuCurrencyAutoCompleteText;
import com.bratemex.tcaree.components.textviews.NumericEditText;
import com.bratemex.tcaree.dialogs.PreviousNotesDialog;
import com.bratemex.tcaree.dialogs.ProductExtraDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.KArrayAdapter;
import com.bratemex.tcaree.utils.MyFilterableAdapter;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;
import com.octo.android.robodemo.RoboDemo;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddOrderDetailActivity extends BaseActivity implements SearchCardDialog.Communicater {
    /**
     * Marks which unit price field, net or VAT-inclusive, was written last. A VAT change
     * recomputes the other field from it.
     */
    public enum BrFiyatLastUpdateElements {
        KDVHaric,
        KDVDahil;
    }

    public static final String NEW_BUTTON_VISIBLE = "newButtonVisible";
    private final int ACTIVITY_KAMPANYALAR = 2, ACTIVITY_FAST_ADD_DETAIL = 3;
    private final String TAG = getClass().getSimpleName().toString();
    private boolean running = false, resumeHasRun = false, teraziUrunu = false, newButtonVisible = true;
    private String siparisUID, _cariKodu, _depoKodu;
    private BarcodeEditText txtBarkod;
    private EditText txtStokKodu, txtMiktar, txtMerkezAciklama, txtAciklama;
    private CurrencyEditText txtBirimFiyatKDVDahil, txtToplamTutar;
    private NoMenuCurrencyAutoCompleteText txtBrFiyat;
    private NumericEditText txtIskonto1, txtIskonto2, txtIskonto3, txtIskonto4, txtIskonto5, txtIskonto6, txtKDV;
    private BetterSpinner cmbBirim, cmbDepo;
    private AutoCompleteTextView txtStokAdi;
    private Drawable icon;
    private CheckBox chkBedelsiz;
    private TextView lblEnSonSatisFiyati, lblSonGecmisAlisFiyati, lblStokKodu, txtStokDurum;
    private ImageView imvMiniPhoto;
    private boolean fiyatManuelGirildi = false, toplamTutarManuelGirildi = false, kdvDahildenHesapla = false;
    private siparisDetayItem activeItem = null;
    private stokItem activeStockItem;
    /**
     * aktifBirim is 1-based. birimIndex is the 0-based unit passed by the intent, or -1 when none
     * was passed.
     */
    private int aktifBirim = 1, birimIndex = -1;
    private double _oncekiIskontoluSatirTutari = 0, _isknt1, _isknt2, _isknt3, _isknt4, _isknt5, _isknt6, birim2Katsayi, birim3Katsayi, birim4Katsayi, birim5Katsayi, birim6Katsayi, birim12Katsayi, birim13Katsayi, birim14Katsayi, birim15Katsayi, birim16Katsayi, miktar = 0;
    private EkranTipleri _tip;
    private Global.BelgeTurleri _belgeTuru;
    private List<HashMap<String, String>> _depoList;
    private HashMap<String, Object> _siparisBilgileri;
    private lastPriceItem lastPrice;
    private FloatingActionButton btnNext;
    private Button btnKDVDus;
    /**
     * -1 means no condition price is in force.
     */
    private double _kosulluTemelFiyat = -1;
    private FloatingActionButton btnKampanya = null;
    private HashMap<String, String> cariGroups = null;
    private BrFiyatLastUpdateElements brFiyatLastUpdateElement = BrFiyatLastUpdateElements.KDVHaric;

    private void initComponent() {
        txtBarkod = (BarcodeEditText) this.findViewById(R.id.order_detail_txtBarcode);
        txtStokKodu = (EditText) this.findViewById(R.id.order_detail_txtStokKodu);
        txtToplamTutar = (CurrencyEditText) this.findViewById(R.id.txtToplamTutar);
        txtMiktar = (EditText) this.findViewById(R.id.order_detail_txtMiktar);
        txtBrFiyat = (NoMenuCurrencyAutoCompleteText) this.findViewById(R.id.order_detail_txtBirimTutar);
        txtIskonto1 = (NumericEditText) this.findViewById(R.id.order_detail_txtIskonto1);
        txtIskonto2 = (NumericEditText) this.findViewById(R.id.order_detail_txtIskonto2);
        txtIskonto3 = (NumericEditText) this.findViewById(R.id.order_detail_txtIskonto3);
        txtIskonto4 = (NumericEditText) this.findViewById(R.id.order_detail_txtIskonto4);
        txtIskonto5 = (NumericEditText) this.findViewById(R.id.order_detail_txtIskonto5);
        txtIskonto6 = (NumericEditText) this.findViewById(R.id.order_detail_txtIskonto6);
        txtStokDurum = (TextView) this.findViewById(R.id.txtStokDurum);
        txtKDV = (NumericEditText) this.findViewById(R.id.order_detail_txtKDV);
        txtBirimFiyatKDVDahil = (CurrencyEditText) this.findViewById(R.id.txtBirimFiyatKDVDahil);
        txtMerkezAciklama = (EditText) this.findViewById(R.id.order_detail_txtMerkezAciklama);
        txtAciklama = (EditText) this.findViewById(R.id.order_detail_txtAciklama);
        txtStokAdi = (AutoCompleteTextView) this.findViewById(R.id.order_detail_txtStokAdi);
        lblEnSonSatisFiyati = (TextView) this.findViewById(R.id.lblEnSonSatisFiyati);
        lblSonGecmisAlisFiyati = (TextView) this.findViewById(R.id.lblSonGecmisAlisFiyati);
        lblStokKodu = (TextView) this.findViewById(R.id.lblStokKodu);
        cmbBirim = (BetterSpinner) this.findViewById(R.id.order_detail_cmbBirim);
        cmbDepo = (BetterSpinner) this.findViewById(R.id.cmbDepo);
        chkBedelsiz = (CheckBox) this.findViewById(R.id.order_detail_chkBedelsiz);
        imvMiniPhoto = (ImageView) this.findViewById(R.id.miniPhotoViewer);
        btnKDVDus = (Button) this.findViewById(R.id.btnKDVDus);

        btnNext = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.ic_action_accept))
                .withButtonColor(getResources().getColor(getActiveTheme().getPrimaryDarkColorRes()))
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 10, 10)
                .create();

        // The remove-VAT button gets a handler only where this document type's price-change
        // permission is granted. Elsewhere it does nothing when pressed.
        if ((_belgeTuru == BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangePriceInPurchase))
                || (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangePriceInOrder))
                || (_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangePriceInSales))
                || (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangePriceInSalesDispatch))
                || (_belgeTuru == BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseDispatch))
                || (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangePriceInReturnFromSales))
                || (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangePriceInSalesOffer))
                || (_belgeTuru == BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseOrder))
                || (_belgeTuru == BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseRefund))) {
            btnKDVDus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        double kdvOran = Global.DoubleParser((txtKDV.getText().toString()));

                        txtKDV.setText("0");
                        // The VAT rate is read before the field is zeroed, and the price is
                        // divided by (1 + rate / 100). At a rate of 18, a price of 118 becomes 100
                        // with a rate of 0.
                        txtBrFiyat.setValue(Global.CurrencyRound((txtBrFiyat.getValue() / ((kdvOran / 100) + 1))));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        txtKDV.setMinValue(0);
        // The VAT rate is limited to the range 0 to 100. The discount ceilings are set per stock
        // in setStokItemDetail.
        txtKDV.setMaxValue(100);
        txtKDV.setShowMessage(true, R.string.min_max_uyari2);
        txtIskonto1.setInputType(NumericEditText.InputTypes.FLOAT);
        txtIskonto2.setInputType(NumericEditText.InputTypes.FLOAT);
        txtIskonto3.setInputType(NumericEditText.InputTypes.FLOAT);
        txtIskonto4.setInputType(NumericEditText.InputTypes.FLOAT);
        txtIskonto5.setInputType(NumericEditText.InputTypes.FLOAT);
        txtIskonto6.setInputType(NumericEditText.InputTypes.FLOAT);
        txtIskonto1.setShowMessage(true, R.string.min_max_uyari2);
        txtIskonto2.setShowMessage(true, R.string.min_max_uyari2);
        txtIskonto3.setShowMessage(true, R.string.min_max_uyari2);
        txtIskonto4.setShowMessage(true, R.string.min_max_uyari2);
        txtIskonto5.setShowMessage(true, R.string.min_max_uyari2);
        txtIskonto6.setShowMessage(true, R.string.min_max_uyari2);
        txtIskonto1.setMinValue(0);
        txtIskonto2.setMinValue(0);
        txtIskonto3.setMinValue(0);
        txtIskonto4.setMinValue(0);
        txtIskonto5.setMinValue(0);
        txtIskonto6.setMinValue(0);

        icon = getFaIcon(R.string.fa_commenting, 20, R.color.pinkPrimary);
        lblStokKodu.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    private void setEvents() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    boolean ok = false;

                    if (!txtStokKodu.getText().toString().equals(""))
                        ok = saveDetail();

                    // A line with variants or lot tracking goes on to variant entry instead of
                    // closing, except on order screens. Sales and sales-dispatch screens try
                    // automatic lot assignment first.
                    if (ok)
                        if (activeStockItem.getVaryantTuru() != stokItem.VaryantTurleri.None && _tip != EkranTipleri.Siparis) {
                            if ((_tip == EkranTipleri.Satis || _tip == EkranTipleri.SatisIrsaliye) && (activeStockItem.getVaryantTuru() == stokItem.VaryantTurleri.LotTakibi || activeStockItem.getVaryantTuru() == stokItem.VaryantTurleri.Varyant))
                                //lot takibi varsa listeyi öncelikli göstersin
                                checkVaryant();
                            else
                                openProductExtraDialog();
                        } else {
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);

                            finish();
                        }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        chkBedelsiz.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeBedelsiz(isChecked);
            }
        });
        imvMiniPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(Settings.getStockImagePath(), txtStokKodu.getText().toString() + "." + Settings.getImageExtension());
                if (file.exists())
                    Global.openFullImage(AddOrderDetailActivity.this, file.getAbsolutePath());
            }
        });
        View.OnClickListener fOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activeStockItem != null) {
                    // Up to three previous prices for this customer and document type are listed.
                    // Entries without a date are skipped.
                    lastPriceItem[] listLast = Collection.siparisDetay.getLastPrice(activeStockItem.getStokKodu(), _cariKodu, _belgeTuru, 3);

                    if (listLast != null) {
                        List<HashMap<String, String>> pg = new ArrayList<HashMap<String, String>>();

                        for (lastPriceItem li : listLast) {
                            if (li.getDate() != null) {
                                String notice = getString(R.string.miktar) + " : " + li.getAmount() + li.getUnit();
                                notice += "\n" + getString(R.string.birim_fiyat) + " : " + Global.CurrencyFormat(li.getPrice()) + "/" + li.getUnit();

                                if (li.getDiscount1() > 0)
                                    notice += "\n" + getString(R.string.iskonto1) + " : %" + li.getDiscount1();

                                if (li.getDiscount2() > 0)
                                    notice += "\n" + getString(R.string.iskonto2) + " : %" + li.getDiscount2();

                                if (li.getDiscount3() > 0)
                                    notice += "\n" + getString(R.string.iskonto3) + " : %" + li.getDiscount3();

                                if (li.getDiscount4() > 0)
                                    notice += "\n" + getString(R.string.iskonto4) + " : %" + li.getDiscount4();

                                if (li.getDiscount5() > 0)
                                    notice += "\n" + getString(R.string.iskonto5) + " : %" + li.getDiscount5();

                                if (li.getDiscount6() > 0)
                                    notice += "\n" + getString(R.string.iskonto6) + " : %" + li.getDiscount6();

                                if (li.getGeneralDiscount() > 0)
                                    notice += "\n" + getString(R.string.fatura_iskontosu) + " : %" + li.getGeneralDiscount();

                                notice += "\n" + getString(R.string.net_fiyat) + " : " + Global.CurrencyFormat(li.getPriceWithDiscounts());

                                HashMap<String, String> hm = new HashMap<String, String>();
                                hm.put("tarih", li.getDate());
                                hm.put("not", notice);
                                pg.add(hm);
                            }
                        }
                        PreviousNotesDialog.CreateNew().setList(pg).show(getFragmentManager(), AddOrderDetailActivity.this.TAG);
                    }
                }
            }
        };
        View.OnClickListener sOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activeStockItem != null) {
                    lastPriceItem[] listLast = Collection.siparisDetay.getLastBuyPrice(activeStockItem.getStokKodu(), BelgeTurleri.AlisFatura);
                    Double purchasePrice = Collection.stok.getAlisFiyati(activeStockItem.getStokKodu());
                    // Purchase history is shown only when at least one previous purchase exists.
                    // The dialog title is the date of the first entry.
                    if (listLast != null && listLast.length > 0) {
                        String title = listLast[0].getDate();
                        List<HashMap<String, String>> hmList = new ArrayList<HashMap<String, String>>();

                        for (lastPriceItem li : listLast) {
                            if (li.getDate() != null) {
                                String line = getString(R.string.miktar) + " : " + li.getAmount() + li.getUnit();
                                line += "\n" + getString(R.string.son_satin_alma_fiyati) + " : " + Global.CurrencyFormat(li.getPrice()) + "/" + li.getUnit();

                                HashMap<String, String> hm = new HashMap<String, String>();
                                hm.put("not", line);
                                hmList.add(hm);
                            }
                        }
                        PreviousNotesDialog.CreateNew().setList(hmList).setIsBuyHistory(true).setDate(title).setPrice(Global.CurrencyFormat(purchasePrice.doubleValue())).show(getFragmentManager(), TAG);
                    } else {
                        Toast.makeText(AddOrderDetailActivity.this, getString(R.string.son_alim_fiyat_gecmisi_bulunamadi), Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        lblEnSonSatisFiyati.setOnClickListener(fOnClickListener);
        lblSonGecmisAlisFiyati.setOnClickListener(sOnClickListener);
        lblStokKodu.setOnClickListener(fOnClickListener);
        cmbBirim.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Order matters here. aktifBirim still holds the previous unit, so convertToFirst
                // turns the current price back into the first unit before setBirimFiyat scales it
                // to the newly selected position. Updating aktifBirim first would convert with the
                // wrong factors.
                setBirimFiyat(convertToFirst(txtBrFiyat.getValue()));
                int tmpIndex = position + 1;
                double tmpFiyat = 0;
                switch (tmpIndex) {
                    case 1:
                        tmpFiyat = (lastPrice != null) ? lastPrice.getPriceWithDiscounts() : 0;
                        break;
                    case 2:
                        // The last price is stored in the first unit and is scaled to the selected
                        // unit. With birim12Katsayi 12 and birim2Katsayi 1, a last net price of 5
                        // shows as 60.
                        tmpFiyat = (lastPrice != null) ? lastPrice.getPriceWithDiscounts() * birim12Katsayi / birim2Katsayi : 0;
                        break;
                    case 3:
                        tmpFiyat = (lastPrice != null) ? lastPrice.getPriceWithDiscounts() * birim13Katsayi / birim3Katsayi : 0;
                        break;
                    case 4:
                        tmpFiyat = (lastPrice != null) ? lastPrice.getPriceWithDiscounts() * birim14Katsayi / birim4Katsayi : 0;
                        break;
                    case 5:
                        tmpFiyat = (lastPrice != null) ? lastPrice.getPriceWithDiscounts() * birim15Katsayi / birim5Katsayi : 0;
                        break;
                    case 6:
                        tmpFiyat = (lastPrice != null) ? lastPrice.getPriceWithDiscounts() * birim16Katsayi / birim6Katsayi : 0;
                        break;
                }
                // refreshKosulFiyat clears the manual-price flag, so it is saved here and restored
                // afterwards. A price the user typed then survives a unit change.
                boolean tmp = fiyatManuelGirildi;

                aktifBirim = tmpIndex;
                refreshBirimFiyatList();
                refreshKosulFiyat();
                fiyatManuelGirildi = tmp;
                setLastPrice(tmpFiyat);
                setStokDurum(activeStockItem.getStokDurum());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cmbDepo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stock lists and balances depend on the warehouse, so both are rebuilt when the
                // warehouse changes.
                fillStokComboBox();
                if (!txtStokKodu.getText().toString().isEmpty())
                    refreshStokDurum(txtStokKodu.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        txtBrFiyat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dropdown entries read as "price (label)". The label is stripped before parsing,
                // and the price is then scaled from the first unit to the selected unit.
                double value = Global.DoubleParser(Collection.ControlPriceWithParantheses(parent.getAdapter().getItem(position).toString()));

                setBirimFiyat(convertToFirst(value));
                // A price picked from the list counts as not typed, so conditions may replace it
                // later.
                fiyatManuelGirildi = false;
            }
        });
        txtBrFiyat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    txtBrFiyat.showDropDown();
            }
        });

        // One guard flag is shared by every watcher and value-change listener on the form. Each
        // handler writes other fields, and without the guard those writes would fire the other
        // handlers again and loop between price, VAT and total. A handler that finds the flag set
        // returns at once.
        TextWatcher discountWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (running)
                    return;
                running = true;
                calculateTotal();
                running = false;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
        txtMiktar.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (running)
                    return;
                running = true;
                refreshKosulFiyat();
                calculateTotal();
                running = false;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        txtIskonto1.addTextChangedListener(discountWatcher);
        txtIskonto2.addTextChangedListener(discountWatcher);
        txtIskonto3.addTextChangedListener(discountWatcher);
        txtIskonto4.addTextChangedListener(discountWatcher);
        txtIskonto5.addTextChangedListener(discountWatcher);
        txtIskonto6.addTextChangedListener(discountWatcher);
        txtKDV.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (running)
                    return;
                running = true;
                boolean f = fiyatManuelGirildi;
                if (brFiyatLastUpdateElement == BrFiyatLastUpdateElements.KDVDahil) {
                    // The unit price the user touched last is the one kept when the VAT rate
                    // changes, and the other is derived from it. At a rate of 18, a VAT-inclusive
                    // price of 118 gives 118 / 1.18 = 100 net. Going the other way, 100 net gives
                    // 118 inclusive.
                    txtBrFiyat.setValue(Global.CurrencyRound(txtBirimFiyatKDVDahil.getValue() / ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
                } else {
                    txtBirimFiyatKDVDahil.setValue(Global.CurrencyRound(txtBrFiyat.getValue() * ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
                }
                // The automatic price write above must not count as a manual entry, so the flag is
                // put back to its value from before the rate change.
                fiyatManuelGirildi = f;
                // The guard is released before the total is recalculated because calculateTotal
                // does not set it itself.
                running = false;
                calculateTotal();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        txtBrFiyat.setOnValueChange(new CurrencyEditText.ValueChange() {
            @Override
            public void onValueChange(BigDecimal value) {
                if (running)
                    return;
                running = true;
                calculateBrFiyatKDVDahil(value.doubleValue());
                fiyatManuelGirildi = true;
                calculateTotal();
                running = false;
            }
        });
        txtBirimFiyatKDVDahil.setOnValueChange(new CurrencyEditText.ValueChange() {
            @Override
            public void onValueChange(BigDecimal value) {
                if (running)
                    return;
                running = true;
                calculateBrFiyatKDVHaric(value.doubleValue());
                fiyatManuelGirildi = true;
                calculateTotal();
                running = false;
            }
        });
        txtToplamTutar.setOnValueChange(new CurrencyEditText.ValueChange() {
            @Override
            public void onValueChange(BigDecimal value) {
                if (running)
                    return;

                // A total the user typed marks the total as manual and recomputes the unit prices
                // from it.
                toplamTutarManuelGirildi = true;
                running = true;
                calculateUnitPrice();
                running = false;
            }
        });
    }

    /**
     * Free of charge is modelled as a first discount of 100 with the others at 0. The previous
     * discounts are saved so clearing the box restores them. While the box is checked, the price
     * and total fields cannot be edited.
     */
    private void changeBedelsiz(boolean isChecked) {
        if (isChecked) {
            _isknt1 = txtIskonto1.getDoubleValue();
            _isknt2 = txtIskonto2.getDoubleValue();
            _isknt3 = txtIskonto3.getDoubleValue();
            _isknt4 = txtIskonto4.getDoubleValue();
            _isknt5 = txtIskonto5.getDoubleValue();
            _isknt6 = txtIskonto6.getDoubleValue();

            txtIskonto1.setValue(100);
            txtIskonto2.setValue(0);
            txtIskonto3.setValue(0);
            txtIskonto4.setValue(0);
            txtIskonto5.setValue(0);
            txtIskonto6.setValue(0);
        } else {
            txtIskonto1.setValue(_isknt1);
            txtIskonto2.setValue(_isknt2);
            txtIskonto3.setValue(_isknt3);
            txtIskonto4.setValue(_isknt4);
            txtIskonto5.setValue(_isknt5);
            txtIskonto6.setValue(_isknt6);
            // After a restore, condition discounts and prices are applied again before the total
            // is recalculated.
            refreshKosulFiyat();
            calculateTotal();
        }
        txtBrFiyat.setEnabled(!isChecked);
        txtBirimFiyatKDVDahil.setEnabled(!isChecked);
        txtToplamTutar.setEnabled(!isChecked);
    }

    /**
     * Converts a price given in the active unit back to the first unit. This is the inverse of
     * setBirimFiyat. With birim2Katsayi 1 and birim12Katsayi 12, a unit-2 price of 60 becomes 60 *
     * 1 / 12 = 5. Unit 1, and any index above 6, returns the value unchanged.
     */
    private double convertToFirst(double fiyat) {
        if (aktifBirim == 2)
            return (fiyat * birim2Katsayi) / birim12Katsayi;
        else if (aktifBirim == 3)
            return (fiyat * birim3Katsayi) / birim13Katsayi;
        else if (aktifBirim == 4)
            return (fiyat * birim4Katsayi) / birim14Katsayi;
        else if (aktifBirim == 5)
            return (fiyat * birim5Katsayi) / birim15Katsayi;
        else if (aktifBirim == 6)
            return (fiyat * birim6Katsayi) / birim16Katsayi;
        return fiyat;
    }

    private void fillComboBox() {
        _depoList = Collection.depo.getListHashMap(_belgeTuru);

        // The center warehouse is offered unless the document type forbids it
        if (!((_belgeTuru == BelgeTurleri.SatisFaturasi && !Global.allowAction(Global.ActionCodes.SaleFromCenterWarehouse)) ||
                (_belgeTuru == BelgeTurleri.SatisSiparis && !Global.allowAction(Global.ActionCodes.OrderFromCenterWarehouse)) ||
                (_belgeTuru == BelgeTurleri.AlisFatura && !Global.allowAction(Global.ActionCodes.PurchaseToCenterWarehouse)) ||
                (_belgeTuru == BelgeTurleri.SatisIade && !Global.allowAction(Global.ActionCodes.ReturnFromSalesToCenterWarehouse)) ||
                (_belgeTuru == BelgeTurleri.SatisIrsaliye && !Global.allowAction(Global.ActionCodes.SalesDispatchFromCenterWarehouse)) ||
                (_belgeTuru == BelgeTurleri.AlisIrsaliye && !Global.allowAction(Global.ActionCodes.PurchaseDispatchToCenterWarehouse)) ||
                (_belgeTuru == BelgeTurleri.AlisIade && !Global.allowAction(Global.ActionCodes.PurchaseToCenterWarehouse))||
                (_belgeTuru == BelgeTurleri.AlisSiparisi && !Global.allowAction(Global.ActionCodes.PurchaseToCenterWarehouse)))) {
            // The center warehouse is always placed at index 0 when it is offered.
            _depoList.add(0, Collection.depo.getCenterWarehouseItem(this));
        }

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.simple_spinner_row, CustomerDefinitionActivity.getIsimArray(_depoList, "depo_adi"));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbDepo.setAdapter(adapter);

        if (_depoList.size() > 0)
            cmbDepo.setSelection(Global.getItemPosition(_depoList, "depo_kodu", _depoKodu, 0));
        fillStokComboBox();
    }

    private void fillStokComboBox() {
        // Movement type 1 uses one stock adapter that ignores the warehouse. It is created only
        // once.
        if (_tip.getStokHareketTipiValue() == 1) {
            if (txtStokAdi.getAdapter() == null)
                txtStokAdi.setAdapter(Global.getStokAdapt(AddOrderDetailActivity.this, true, "", true, false,false ));
        } else {
            boolean showOnlySelectedWarehouse = false;
            boolean isSalesOrder =
                    (_belgeTuru == Global.BelgeTurleri.SatisFaturasi ||
                            _belgeTuru == Global.BelgeTurleri.SatisSiparis ||
                            _belgeTuru == Global.BelgeTurleri.SatisIrsaliye);
            if (isSalesOrder && Global.allowAction(Global.ActionCodes.ShowOnlySelectedWarehouseProducts))
                showOnlySelectedWarehouse = true;
            // Balance limits apply only to sales invoices and orders without the matching
            // permission to exceed the balance. All other document types list every stock.
            boolean ignoreBalance = ((_belgeTuru != Global.BelgeTurleri.SatisFaturasi && _belgeTuru != Global.BelgeTurleri.SatisSiparis) ||
                    Global.allowAction(
                            _belgeTuru == Global.BelgeTurleri.SatisFaturasi ?
                                    Global.ActionCodes.AllowSaleMoreThenBalance :
                                    Global.ActionCodes.AllowOrderMoreThenBalance));
            boolean ownBrands = (_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSale)) ||
                    (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInOrder)) ||
                    (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSalesDispatch)) ||
                    (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInSalesOffer)) ||
                    (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ShowOnlyOwnBrandsInReturnFromSales));
            if (cmbDepo.getSelectedItemPosition() > -1) {
                txtStokAdi.setAdapter(Global.getStokAdapt(AddOrderDetailActivity.this, false, _depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu"), ignoreBalance, showOnlySelectedWarehouse, ownBrands));
            } else {
                txtStokAdi.setAdapter(Global.getStokAdapt(AddOrderDetailActivity.this, false, "", true, showOnlySelectedWarehouse, ownBrands));
            }
        }
    }

    /**
     * The balance is taken from the stock row in the current adapter. An unknown code clears it.
     */
    private void refreshStokDurum(String code) {
        for (int i = 0; i < txtStokAdi.getAdapter().getCount(); i++) {
            HashMap<String, String> hm = (HashMap<String, String>) txtStokAdi.getAdapter().getItem(i);
            if (hm.get("kodu").equals(code)) {
                setStokDurum(Double.valueOf(hm.get("bakiye")));
                return;
            }
        }
        txtStokDurum.setText("");
    }

    private void selectStokByKod(String kod) {
        if (running)
            return;
        // The guard is taken so that text written below does not trigger the other handlers. It is
        // released before setStokItemDetail so that loading the stock can run its own
        // recalculations.
        running = true;
        if (kod.equals("")) {
            txtStokAdi.setText("");
            txtBarkod.setText("");
            txtStokDurum.setText("");
        } else {
            MyFilterableAdapter adapter = (MyFilterableAdapter) txtStokAdi.getAdapter();
            // The search covers the unfiltered rows of the adapter, so a stock hidden by the
            // current dropdown filter is still found by code.
            for (int i = 0; i < adapter.getRealCount(); i++) {
                HashMap<String, String> hm = (HashMap<String, String>) adapter.getRealItem(i);
                if (hm.get("kodu").equals(kod)) {
                    txtBarkod.setText(hm.get("barkod"));
                    txtStokAdi.setText(hm.get("adi"));

                    running = false;
                    setStokItemDetail(hm.get("kodu"));
                    setStokDurum(Double.valueOf(hm.get("bakiye")));
                    return;
                }
            }
            // An unknown code clears name, barcode and balance, but leaves the typed code in
            // place.
            txtStokAdi.setText("");
            txtBarkod.setText("");
            txtStokDurum.setText("");
        }
        running = false;
    }

    private void getItem(String detailUID) {
        activeItem = Collection.siparisDetay.getItem(detailUID);
        // The discounted total of the stored line is kept so the risk check can add it back. It
        // must run after the order info is loaded in onCreate.
        _oncekiIskontoluSatirTutari = activeItem.getSatirToplami(new double[]{getSiparisIskonto(), getSiparisIskonto2(), getSiparisIskonto3(), getSiparisKampanyaIskonto()});
    }

    private void setStokItem(String uid) {
        for (int i = 0; i < txtStokAdi.getAdapter().getCount(); i++) {
            HashMap<String, String> hm = (HashMap<String, String>) txtStokAdi.getAdapter().getItem(i);
            if (hm.get("uid").equals(uid)) {
                txtStokKodu.setText(hm.get("kodu"));
                txtStokAdi.setText(hm.get("adi"));
                txtBarkod.setText(hm.get("barkod"));
                setStokItemDetail(hm.get("kodu"));
                setStokDurum(Double.valueOf(hm.get("bakiye")));
                break;
            }
        }
    }

    /**
     * The stock record comes from the same source as in selectStokByBarkod: the general card for
     * purchase-side documents, sales returns and offers, and warehouse stock for sales documents
     * and purchase returns.
     */
    private void setStokItemDetail(String stokKodu) {
        if (_belgeTuru == Global.BelgeTurleri.AlisFatura ||
                _belgeTuru == Global.BelgeTurleri.AlisIrsaliye ||
                _belgeTuru == Global.BelgeTurleri.SatisIade ||
                _belgeTuru == Global.BelgeTurleri.SatisTeklifi ||
                _belgeTuru == BelgeTurleri.AlisSiparisi) {
            activeStockItem = Collection.stok.getItem(stokKodu);
        } else if (_belgeTuru == Global.BelgeTurleri.SatisFaturasi ||
                _belgeTuru == Global.BelgeTurleri.SatisSiparis ||
                _belgeTuru == Global.BelgeTurleri.SatisIrsaliye ||
                _belgeTuru == BelgeTurleri.AlisIade) {
            String dKodu = _depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu");
            if (dKodu.isEmpty() && !Settings.getAutoCalcBalance()) {
                activeStockItem = Collection.stok.getItem(stokKodu);
            } else {
                activeStockItem = Collection.siparisDetay.findItemDepoStokByStokKodu(dKodu, stokKodu);
            }
        }
        setStokItemDetail(true);
    }

    private void setStokItemDetail(boolean byEditText) {
        KArrayAdapter<CharSequence> adapter = null;

        try {
            adapter = new KArrayAdapter<CharSequence>(this, R.layout.simple_spinner_row, Collection.CollapseString(activeStockItem.getBirim(), activeStockItem.getBirim2(), activeStockItem.getBirim3(), activeStockItem.getBirim4(), activeStockItem.getBirim5(), activeStockItem.getBirim6(), ""));

            cmbBirim.setAdapter(adapter);

            // Unit priority is as follows. A unit index passed by the intent comes first. Then,
            // when the stock was picked by code or name, its default unit applies, where 0 or a
            // value beyond the unit list means the first unit. Otherwise the unit that the scanned
            // barcode belongs to is used.
            if (birimIndex != -1)
                aktifBirim = birimIndex + 1;
            else if (byEditText) {
                if (adapter.getCount() < activeStockItem.getVarsayilanBirim()) {
                    aktifBirim = 1;
                } else {
                    if (activeStockItem.getVarsayilanBirim() == 0)
                        aktifBirim = 1;
                    else
                        aktifBirim = activeStockItem.getVarsayilanBirim();
                }
            } else
                aktifBirim = activeStockItem.getBarkodIndex();
            cmbBirim.setSelection(aktifBirim - 1);

            lastPrice = Collection.siparisDetay.getLastPrice(activeStockItem.getStokKodu(), _cariKodu, _belgeTuru);
            // The last-price record must not be null here, because setLastPrice reads it
            // unconditionally.
            setLastPrice(lastPrice.getPriceWithDiscounts());

            refreshBirimFiyatList();

            if (Global.allowAction(Global.ActionCodes.ApplyDiscountLimitInAddOrderDetail)) {
                txtIskonto1.setMaxValue(activeStockItem.getMaxIsk1());
                txtIskonto2.setMaxValue(activeStockItem.getMaxIsk2());
                txtIskonto3.setMaxValue(activeStockItem.getMaxIsk3());
                txtIskonto4.setMaxValue(activeStockItem.getMaxIsk4());
                txtIskonto5.setMaxValue(activeStockItem.getMaxIsk5());
                txtIskonto6.setMaxValue(activeStockItem.getMaxIsk6());
            } else {
                txtIskonto1.setMaxValue(100);
                txtIskonto2.setMaxValue(100);
                txtIskonto3.setMaxValue(100);
                txtIskonto4.setMaxValue(100);
                txtIskonto5.setMaxValue(100);
                txtIskonto6.setMaxValue(100);
            }
            txtMerkezAciklama.setText(activeStockItem.getMerkezAciklama());

            // The unit factors are reloaded before refreshKosulFiyat below, which converts
            // quantity and price with them.
            birim12Katsayi = activeStockItem.getBirim12Katsayi();
            birim2Katsayi = activeStockItem.getBirim2Katsayi();
            birim13Katsayi = activeStockItem.getBirim13Katsayi();
            birim3Katsayi = activeStockItem.getBirim3Katsayi();
            birim14Katsayi = activeStockItem.getBirim14Katsayi();
            birim4Katsayi = activeStockItem.getBirim4Katsayi();
            birim15Katsayi = activeStockItem.getBirim15Katsayi();
            birim5Katsayi = activeStockItem.getBirim5Katsayi();
            birim16Katsayi = activeStockItem.getBirim16Katsayi();
            birim6Katsayi = activeStockItem.getBirim6Katsayi();

            if (_tip == EkranTipleri.Alis || _tip == EkranTipleri.SatisIade)
                txtKDV.setText(String.valueOf(activeStockItem.getAlisKdvOran()));
            else
                txtKDV.setText(String.valueOf(activeStockItem.getKdvOran()));
            // The new stock's price is treated as not typed, so refreshKosulFiyat replaces
            // whatever price was left in the field.
            fiyatManuelGirildi = false;
            refreshKosulFiyat();

            File file = new File(Settings.getStockImagePath(), activeStockItem.getStokKodu() + "." + Settings.getImageExtension());
            if (file.exists()) {
                // The stream is closed right after decoding. Any failure while loading the stock
                // shows the placeholder image.
                FileInputStream f = new FileInputStream(file);
                Bitmap bm = BitmapFactory.decodeStream(f);
                f.close();
                imvMiniPhoto.setImageBitmap(Global.ResizeImage(bm, 100, true));
                imvMiniPhoto.setPadding(3, 3, 3, 3);
            } else {
                imvMiniPhoto.setImageResource(R.drawable.noimage_b);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            imvMiniPhoto.setImageResource(R.drawable.noimage_b);
        }
        // Focus always moves to quantity, even when loading the stock failed.
        txtMiktar.requestFocus();
    }

    private void setLastPrice(double price) {
        String text = "";
        if (price > 0) {
            switch (_belgeTuru) {
                case AlisFatura:
                case AlisSiparisi:
                    text = getString(R.string.tarihinde_en_son_fiyatindan_alinmistir);
                    break;
                case SatisFaturasi:
                case SatisIrsaliye:
                    text = getString(R.string.tarihinde_en_son_fiyatindan_satilmistir);
                    break;
                case SatisSiparis:
                    text = getString(R.string.tarihinde_en_son_fiyatindan_siparisi_alinmistir);
                    break;
                case SatisIade:
                    text = getString(R.string.tarihinde_en_son_fiyatindan_iade_alinmistir);
                    break;
                case SatisTeklifi:
                    text = getString(R.string.tarihinde_en_son_fiyatindan_teklif_verilmistir);
                    break;
                case AlisIade:
                    text = getString(R.string.tarihinde_en_son_fiyatindan_iade_edilmistir);
                    break;
            }
            // The template placeholders are filled from the last-price record. [birim1] is the
            // unit of that record and [birim2] is the unit selected now.
            text = text.replace("[tarih]", lastPrice.getDate())
                    .replace("[miktar]", String.valueOf(lastPrice.getAmount()))
                    .replace("[birim1]", lastPrice.getUnit())
                    .replace("[birim2]", cmbBirim.getSelectedItem().toString())
                    .replace("[fiyat]", Global.CurrencyFormat(price));
        }
        // The minimum-price note is added for sales-side documents only, and only when the stock
        // has a positive minimum price. It can appear even when there is no last price to show.
        if (_belgeTuru != BelgeTurleri.AlisFatura &&
                _belgeTuru != BelgeTurleri.AlisIrsaliye &&
                _belgeTuru != BelgeTurleri.AlisIade &&
                _belgeTuru != BelgeTurleri.AlisSiparisi &&
                _belgeTuru != BelgeTurleri.AlisTeklifi &&
                _belgeTuru != BelgeTurleri.HizmetAlisFaturasi &&
                lastPrice.getMinPrice() > 0)
            text += getString(R.string.minimum_satis_fiyati_uyari).replace("[fiyat]", Global.CurrencyFormat(lastPrice.getMinPrice()));
        setEnSonFiyat(text);
    }

    private void fillForm(siparisDetayItem item) {
        try {
            txtStokKodu.setText(item.getStokKodu());

            // The stock is loaded by code before the stored values are written, because loading
            // the stock resets price, VAT and discounts.
            selectStokByKod(item.getStokKodu());
            txtBarkod.setText(item.getBarkod());
            txtMiktar.setText(String.valueOf(item.getMiktar()));
            txtBrFiyat.setValue(item.getBirimFiyat());
            txtKDV.setValue(item.getKdvOran());
            txtBirimFiyatKDVDahil.setValue(Global.CurrencyRound(txtBrFiyat.getValue() * ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
            fiyatManuelGirildi = true;
            cmbBirim.setSelection(item.getBirimSira() - 1);
            // A quantity or unit passed in the intent overrides the stored line.
            if (miktar != 0)
                txtMiktar.setText(String.valueOf(miktar));
            if (birimIndex != -1)
                cmbBirim.setSelection(birimIndex);
            aktifBirim = item.getBirimSira();
            if (aktifBirim > 1)
                setStokDurum(activeStockItem.getStokDurum());

            txtIskonto1.setValue(item.getIskonto1());
            txtIskonto2.setValue(item.getIskonto2());
            txtIskonto3.setValue(item.getIskonto3());
            txtIskonto4.setValue(item.getIskonto4());
            txtIskonto5.setValue(item.getIskonto5());
            txtIskonto6.setValue(item.getIskonto6());
            // The stored discounts are kept as the values to restore if the free-of-charge box is
            // cleared.
            _isknt1 = txtIskonto1.getDoubleValue();
            _isknt2 = txtIskonto2.getDoubleValue();
            _isknt3 = txtIskonto3.getDoubleValue();
            _isknt4 = txtIskonto4.getDoubleValue();
            _isknt5 = txtIskonto5.getDoubleValue();
            _isknt6 = txtIskonto6.getDoubleValue();

            // A first discount of 100 marks the line as free of charge.
            if (_isknt1 == 100) {
                chkBedelsiz.setChecked(true);
                changeBedelsiz(chkBedelsiz.isChecked());
            }

            txtAciklama.setText(item.getAciklama());
            cmbDepo.setSelection(Global.getItemPosition(_depoList, "depo_kodu", item.getDepoKodu(), 0));
            _tip = item.getHareketTipi();
            calculateTotal();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    private boolean controlValidation() {
        if (txtStokKodu.getText().toString().equals("")) {
            txtStokKodu.setError(getResources().getString(R.string.not_null));
            return false;
        } else if (txtStokAdi.getText().toString().equals("")) {
            txtStokAdi.setError(getResources().getString(R.string.not_null));
            return false;
        }
        try {
            Double.valueOf(txtMiktar.getText().toString());
            if (((_belgeTuru == BelgeTurleri.SatisFaturasi && !Global.allowAction(Global.ActionCodes.AllowEnterZeroAmountInSales))
                    || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && !Global.allowAction(Global.ActionCodes.AllowEnterZeroAmountInOrder))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIade && !Global.allowAction(Global.ActionCodes.AllowEnterZeroAmountInReturnFromSales))
                    || (_belgeTuru == BelgeTurleri.SatisIrsaliye && !Global.allowAction(Global.ActionCodes.AllowEnterZeroAmountInSalesDispatch))
                    || (_belgeTuru == BelgeTurleri.SatisTeklifi && !Global.allowAction(Global.ActionCodes.AllowEnterZeroAmountInSalesOffer))
                    || (_belgeTuru == BelgeTurleri.AlisSiparisi && !Global.allowAction(Global.ActionCodes.AllowEnterZeroAmountInPurchaseOrder))
                    || _belgeTuru == BelgeTurleri.AlisIade) && Double.valueOf(txtMiktar.getText().toString()) <= 0) {
                txtMiktar.setError(getResources().getString(R.string.invalid_value));
                return false;
            }
        } catch (Exception ex) {
            txtMiktar.setError(getResources().getString(R.string.invalid_value));
            return false;
        }

        double mustiplier = 1;
        double divisor = 1;

        switch (aktifBirim) {
            case 2:
                mustiplier = birim12Katsayi;
                divisor = birim2Katsayi;
                break;
            case 3:
                mustiplier = birim13Katsayi;
                divisor = birim3Katsayi;
                break;
            case 4:
                mustiplier = birim14Katsayi;
                divisor = birim4Katsayi;
                break;
            case 5:
                mustiplier = birim15Katsayi;
                divisor = birim5Katsayi;
                break;
            case 6:
                mustiplier = birim16Katsayi;
                divisor = birim6Katsayi;
                break;
        }
        boolean preventCheckBalance1 = _belgeTuru == BelgeTurleri.SatisFaturasi && !Global.allowAction(Global.ActionCodes.AllowSaleMoreThenBalance);
        boolean preventCheckBalance2 = _belgeTuru == BelgeTurleri.SatisIrsaliye && !Global.allowAction(Global.ActionCodes.AllowSalesDispatchMoreThenBalance);
        boolean preventCheckBalance3 = _belgeTuru == Global.BelgeTurleri.SatisSiparis && !Global.allowAction(Global.ActionCodes.AllowOrderMoreThenBalance);

        if (preventCheckBalance1 || preventCheckBalance3 || preventCheckBalance2) {
            // The stock balance is read back from the label text with the unit-name suffix
            // removed. This depends on the "value unit" format written by setStokDurum, so both
            // must change together. For example, "12.0 " followed by the unit name parses as 12.0.
            double b = Double.valueOf(txtStokDurum.getText().toString().replace(cmbBirim.getSelectedItem() == null ? "" : " " + cmbBirim.getSelectedItem().toString(), ""));

            if (Double.valueOf(txtMiktar.getText().toString()) > b) {
                txtMiktar.setError(getResources().getString(R.string.amount_error));
                return false;
            }
        }
        // An existing line whose discounts differ from the stored ones is saved only after the
        // user confirms. A refusal aborts validation before anything is written to activeItem.
        if (activeItem != null && activeItem.Exists() &&
                (activeItem.getIskonto1() != txtIskonto1.getDoubleValue() ||
                        activeItem.getIskonto2() != txtIskonto2.getDoubleValue() ||
                        activeItem.getIskonto3() != txtIskonto3.getDoubleValue() ||
                        activeItem.getIskonto4() != txtIskonto4.getDoubleValue() ||
                        activeItem.getIskonto5() != txtIskonto5.getDoubleValue() ||
                        activeItem.getIskonto6() != txtIskonto6.getDoubleValue())) {
            if (!Global.showMessageBoxWait(this, getString(R.string.warning), getString(R.string.iskontolar_degisti_devam_etmek_istermisiniz), getString(R.string.yes), getString(R.string.no), 0, null, null))
                return false;
        }
        // Validation also fills activeItem with quantity, price, discounts, VAT rate and base
        // values. The campaign path in onActivityResult relies on this when it saves without
        // validating again.
        if (activeItem == null)
            activeItem = new siparisDetayItem();

        activeItem.setMiktar(Double.valueOf(txtMiktar.getText().toString()));
        activeItem.setBirimFiyat(txtBrFiyat.getValue());
        activeItem.setIskonto1(txtIskonto1.getDoubleValue());
        activeItem.setIskonto2(txtIskonto2.getDoubleValue());
        activeItem.setIskonto3(txtIskonto3.getDoubleValue());
        activeItem.setIskonto4(txtIskonto4.getDoubleValue());
        activeItem.setIskonto5(txtIskonto5.getDoubleValue());
        activeItem.setIskonto6(txtIskonto6.getDoubleValue());
        activeItem.setKdvOran(txtKDV.getDoubleValue());
        // Base quantity and base price use the same factors in opposite directions. With
        // birim12Katsayi 12 and birim2Katsayi 1, 2 of unit 2 become 24 base units, and a unit-2
        // price of 60 becomes a base price of 5.
        activeItem.setTemelMiktar(activeItem.getMiktar() * mustiplier / divisor);

        activeItem.setTemelFiyat(activeItem.getBirimFiyat() * divisor / mustiplier);

        if ((_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.DoNotOrderUnderMinPrice)) ||
                (_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.DoNotSaleUnderMinPrice)) ||
                (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.DoNotReturnFromSalesUnderMinPrice)) ||
                (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.DoNotSalesDispatchUnderMinPrice)) ||
                (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.DoNotSalesOfferUnderMinPrice))) {
            double tmpMinPrice = lastPrice.getMinPrice();

            // An active condition price takes precedence over the stock's minimum price as the
            // floor.
            if (_kosulluTemelFiyat > -1)
                tmpMinPrice = _kosulluTemelFiyat;

            // The comparison is made in the first unit. The message converts the floor back to the
            // selected unit, so a base floor of 5 is shown as 60 for the unit above.
            if (activeItem.getTemelFiyat() < tmpMinPrice) {
                txtBrFiyat.setError(
                        getResources().getString(R.string.min_price_error)
                                .replace("[min_price]", Global.CurrencyFormat(Global.CurrencyRound(tmpMinPrice * mustiplier / divisor)))
                );
                return false;
            }

        }

        boolean isSalesTypeLimited =
                (_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.CheckRiskLimitInSales)) ||
                        (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.CheckRiskLimitInOrder)) ||
                        (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.CheckRiskLimitInSalesDispatch));
        // The check runs only when the customer has a positive risk limit. A limit of 0 disables
        // it.
        if (getCariRiskLimiti() > 0 && isSalesTypeLimited) {
            // The line is totalled with the order-level discounts and the campaign discount, so it
            // is compared on the same basis as the remaining limit.
            double totalList = siparisDetayDAO.calculateTotal(activeItem, getSiparisIskonto(), getSiparisIskonto2(), getSiparisIskonto3(), 0, getSiparisKampanyaIskonto(), true);
            if (totalList > getCariGuncelKalanRiskLimiti()) {
                notice.showLongToast(getResources().getString(R.string.cari_risk_limiti_asiliyor).replace("[tutar]", Global.CurrencyFormat(getCariGuncelKalanRiskLimiti())));
                return false;
            }
        }
        return true;
    }

    /**
     * Validation runs first. If campaigns apply, the campaign screen opens instead of saving, and
     * the line is saved later from onActivityResult.
     */
    private boolean saveDetail() {
        try {
            if (controlValidation()) {
                if (refreshKampanyaInfo()) {
                    openKampanyalar();
                    return false;
                }
                return saveDetailItem();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private boolean saveDetailItem() {
        activeItem.setSiparisUID(siparisUID);
        activeItem.setBarkod(txtBarkod.getText().toString());
        activeItem.setStokKodu(txtStokKodu.getText().toString());
        activeItem.setBirim(cmbBirim.getSelectedItem().toString());
        activeItem.setBirimSira(aktifBirim);
        activeItem.setAciklama(txtAciklama.getText().toString());
        activeItem.setHareketTipi(_tip);
        activeItem.setDepoKodu(_depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu"));
        activeItem.setKayitTarihi(Collection.siparis.getSiparisTarihi(siparisUID));
        activeItem.setSatirToplami(txtToplamTutar.getValue());

        //Stoklar variant ise hep yeniden yaratılacak.
        if (!activeItem.Exists()) {
            if (activeStockItem.getVaryantTuru() == stokItem.VaryantTurleri.None) {
                siparisDetayItem details = Collection.siparisDetay.findSameRow(activeItem.getSiparisUID(), activeItem.getDepoKodu(), activeItem.getStokKodu(), activeItem.getBirim(), activeItem.getBirimFiyat(), activeItem.getIskonto1(), activeItem.getIskonto2(), activeItem.getIskonto3(), activeItem.getIskonto4(), activeItem.getIskonto5(), activeItem.getIskonto6(), activeItem.getKdvOran(), _tip.getValue());
                if (details != null) {
                    details.setMiktar(details.getMiktar() + activeItem.getMiktar());
                    details.setTemelMiktar(details.getTemelMiktar() + activeItem.getTemelMiktar());
                    details.setAciklama(details.getAciklama() + "\n" + activeItem.getAciklama());
                    activeItem = details;
                }
            }
        }
        // VAT-inclusive mode is stored on the line only for sales invoices, orders and dispatches,
        // matching the branch in calculateTotal.
        if ((_belgeTuru == BelgeTurleri.SatisFaturasi && kdvDahildenHesapla) ||
                (_belgeTuru == BelgeTurleri.SatisSiparis && kdvDahildenHesapla) ||
                (_belgeTuru == BelgeTurleri.SatisIrsaliye && kdvDahildenHesapla))
            activeItem.setKdvDahildenHesapla(true);

        // The processed flag is reset to 0 on every save, including saves that merge into an
        // existing row.
        activeItem.setIslendi(0);
        Collection.siparisDetay.save(activeItem);
        return true;
    }

    private void clearForm() {
        txtBarkod.setText("");
        txtStokKodu.setText("");
        txtStokAdi.setText("");
        txtMiktar.setText("0.0");
        txtBrFiyat.setValue(0);
        fiyatManuelGirildi = false;
        chkBedelsiz.setChecked(false);
        txtIskonto1.setValue(0);
        txtIskonto2.setValue(0);
        txtIskonto3.setValue(0);
        txtIskonto4.setValue(0);
        txtIskonto5.setValue(0);
        txtIskonto6.setValue(0);
        txtStokDurum.setText("");
        txtKDV.setValue(0);
        txtMerkezAciklama.setText("");
        txtAciklama.setText("");
        // The line object is cleared rather than replaced, so a later save reuses it.
        if (activeItem != null)
            activeItem.clear();
        setEnSonFiyat("");
    }

    public void findForm(String id) {
        getItem(id);
        fillForm(activeItem);
    }

    private boolean selectStokByBarkod(String barkod) {
        try {
            // Purchase-side documents, sales returns and offers read the general stock card. Sales
            // documents and purchase returns read the stock of the selected warehouse, unless that
            // warehouse has no code and automatic balance calculation is off.
            if (_belgeTuru == Global.BelgeTurleri.AlisFatura ||
                    _belgeTuru == Global.BelgeTurleri.AlisIrsaliye ||
                    _belgeTuru == Global.BelgeTurleri.SatisIade ||
                    _belgeTuru == Global.BelgeTurleri.SatisTeklifi ||
                    _belgeTuru == BelgeTurleri.AlisSiparisi) {
                activeStockItem = Collection.stok.getItemByBarkod(barkod);
            } else if (_belgeTuru == Global.BelgeTurleri.SatisFaturasi ||
                    _belgeTuru == Global.BelgeTurleri.SatisSiparis ||
                    _belgeTuru == Global.BelgeTurleri.SatisIrsaliye ||
                    _belgeTuru == BelgeTurleri.AlisIade) {
                String dKodu = _depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu");
                if (dKodu.isEmpty() && !Settings.getAutoCalcBalance()) {
                    activeStockItem = Collection.stok.getItemByBarkod(barkod);
                } else {
                    activeStockItem = Collection.siparisDetay.findItemDepoStokByBarkod(dKodu, barkod);
                }
            }

            // The method returns false only when no stock matches. A failure after the match shows
            // the exception's message and still returns true.
            if (activeStockItem == null)
                return false;

            setStokItemDetail(false);

            txtStokKodu.setText(activeStockItem.getStokKodu());
            txtStokAdi.setText(activeStockItem.getStokAdi());

            teraziUrunu = activeStockItem.getTeraziUrunuBool();
            if (teraziUrunu) {
                try {
                    // For scale products, characters 7 to 11 of the barcode hold the quantity in
                    // thousandths. For example, "01250" becomes 1.25. A barcode too short or not
                    // numeric there leaves the quantity field unchanged.
                    String strMiktar = barkod.substring(7, 12);

                    strMiktar = String.valueOf(Double.parseDouble(strMiktar) / 1000);
                    txtMiktar.setText(strMiktar);
                } catch (Exception ex) {
                }
            } else {
                txtMiktar.setText("1");
                // Other barcodes set a quantity of 1 in the unit that the barcode belongs to.
                cmbBirim.setSelection(activeStockItem.getBarkodIndex() - 1);
            }
            setStokDurum(activeStockItem.getStokDurum());
        } catch (Exception ex) {
            notice.showLongToast(ex.getMessage());
        }
        return true;
    }

    private void calculateTotal() {
        double tutar = 0;
        try {
            // This local variable hides the field that holds the quantity passed in by the intent.
            double miktar = Double.valueOf(txtMiktar.getText().toString());

            double fiyat = txtBrFiyat.getValue();
            double isk1 = txtIskonto1.getDoubleValue();
            double isk2 = txtIskonto2.getDoubleValue();
            double isk3 = txtIskonto3.getDoubleValue();
            double isk4 = txtIskonto4.getDoubleValue();
            double isk5 = txtIskonto5.getDoubleValue();
            double isk6 = txtIskonto6.getDoubleValue();
            double kdvOran = txtKDV.getDoubleValue();

            // In VAT-inclusive mode on sales invoices, orders and dispatches, the total is built
            // from the VAT-inclusive unit price with a rate of 0. All other cases use the net
            // price plus the rate.
            if ((_belgeTuru == BelgeTurleri.SatisFaturasi && kdvDahildenHesapla) ||
                    (_belgeTuru == BelgeTurleri.SatisSiparis && kdvDahildenHesapla) ||
                    (_belgeTuru == BelgeTurleri.SatisIrsaliye && kdvDahildenHesapla))
                tutar = siparisDetayDAO.calculateTotal(miktar, txtBirimFiyatKDVDahil.getValue(), 0, 0, 0, 0, 0, isk1, isk2, isk3, isk4, isk5, isk6, 0, false);
            else
                tutar = siparisDetayDAO.calculateTotal(miktar, fiyat, 0, 0, 0, 0, 0, isk1, isk2, isk3, isk4, isk5, isk6, kdvOran, true);

        } catch (Exception ex) {

        }
        // If parsing fails, the total is written as 0. Either way the total is marked as automatic
        // again.
        changeToplamTutarAutomatic(tutar);
    }

    private void changeToplamTutarAutomatic(double tutar) {
        txtToplamTutar.setValue(tutar);
        toplamTutarManuelGirildi = false;
    }

    private void calculateBrFiyatKDVDahil(double fiyat) {
        txtBirimFiyatKDVDahil.setValue(Global.CurrencyRound(fiyat * ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
        brFiyatLastUpdateElement = BrFiyatLastUpdateElements.KDVHaric;
    }

    private void calculateBrFiyatKDVHaric(double fiyat) {
        txtBrFiyat.setValue(Global.CurrencyRound(fiyat / ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
        brFiyatLastUpdateElement = BrFiyatLastUpdateElements.KDVDahil;
    }

    /**
     * Works backwards from a total the user typed to a unit price. Each discount is divided out in
     * turn and the result is rounded at every step, then the quantity is divided out. For example,
     * a total of 81 with discounts of 10 and 10 and a quantity of 1 gives 81 / 0.9 = 90, then 90 /
     * 0.9 = 100, so the unit price is 100.
     */
    private void calculateUnitPrice() {
        try {
            double miktar = Double.valueOf(txtMiktar.getText().toString());
            double isk1 = txtIskonto1.getDoubleValue();
            double isk2 = txtIskonto2.getDoubleValue();
            double isk3 = txtIskonto3.getDoubleValue();
            double isk4 = txtIskonto4.getDoubleValue();
            double isk5 = txtIskonto5.getDoubleValue();
            double isk6 = txtIskonto6.getDoubleValue();

            double tutar = txtToplamTutar.getValue();
            tutar = Global.CurrencyRound(tutar / (1 - (isk1 / 100)));
            tutar = Global.CurrencyRound(tutar / (1 - (isk2 / 100)));
            tutar = Global.CurrencyRound(tutar / (1 - (isk3 / 100)));
            tutar = Global.CurrencyRound(tutar / (1 - (isk4 / 100)));
            tutar = Global.CurrencyRound(tutar / (1 - (isk5 / 100)));
            tutar = Global.CurrencyRound(tutar / (1 - (isk6 / 100)));
            tutar = Global.CurrencyRound(tutar / miktar);

            // The recovered price goes into the VAT-inclusive field, and the net price is derived
            // from it at the current rate.
            txtBirimFiyatKDVDahil.setValue(tutar);
            calculateBrFiyatKDVHaric(tutar);
        } catch (Exception ex) {
            // An unreadable quantity zeroes both price fields instead of leaving stale values.
            txtBrFiyat.setValue(0);
            txtBirimFiyatKDVDahil.setValue(0);
        }
    }

    private void refreshSiparisBilgileri() {
        _siparisBilgileri = Collection.siparis.getSiparisBilgileriForKampanya(siparisUID);
    }

    private void refreshBirimFiyatList() {
        RefreshBirimFiyatList(this, _belgeTuru, _tip, txtBrFiyat, activeStockItem, aktifBirim, _cariKodu);
    }

    /**
     * This is static so that the price dropdown can be filled without an instance of this screen.
     * Each price list is offered only where the document type's permission allows it, and a
     * disallowed list is passed as "0".
     */
    public static void RefreshBirimFiyatList(Context context, BelgeTurleri belgeTuru, EkranTipleri tip, NoMenuCurrencyAutoCompleteText brFiyat, stokItem stockItem, int aktifBirim, String cariKodu) {
        switch (belgeTuru) {
            case AlisFatura:
            case AlisSiparisi:
            case AlisIade:
            case AlisIrsaliye:
                brFiyat.setAdapter(new KArrayAdapter<CharSequence>(context, android.R.layout.simple_dropdown_item_1line, Collection.CollapsePrice(stockItem.getAlisFiyati(aktifBirim) + " (" + context.getString(R.string.alis_fiyati) + ")",
                        stockItem.getBirimFiyat(aktifBirim) + " (" + context.getString(R.string.satis_fiyati1) + ")",
                        stockItem.getBirimFiyat2(aktifBirim) + " (" + context.getString(R.string.satis_fiyati2) + ")",
                        stockItem.getBirimFiyat3(aktifBirim) + " (" + context.getString(R.string.satis_fiyati3) + ")",
                        stockItem.getBirimFiyat4(aktifBirim) + " (" + context.getString(R.string.satis_fiyati4) + ")",
                        stockItem.getBirimFiyat5(aktifBirim) + " (" + context.getString(R.string.satis_fiyati5) + ")",
                        stockItem.getBirimFiyat6(aktifBirim) + " (" + context.getString(R.string.satis_fiyati6) + ")")));
                break;
            case SatisFaturasi:
                // Quick sales offer only the single retail price list chosen in settings.
                if (tip == EkranTipleri.HizliSatis)
                    brFiyat.setAdapter(new KArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, Collection.CollapsePrice(
                            Settings.getPerakendeVarsayilanFiyatAlani() == 1 ? stockItem.getBirimFiyat(aktifBirim) + " (" + context.getString(R.string.satis_fiyati1) + ")" : "0",
                            Settings.getPerakendeVarsayilanFiyatAlani() == 2 ? stockItem.getBirimFiyat2(aktifBirim) + " (" + context.getString(R.string.satis_fiyati2) + ")" : "0",
                            Settings.getPerakendeVarsayilanFiyatAlani() == 3 ? stockItem.getBirimFiyat3(aktifBirim) + " (" + context.getString(R.string.satis_fiyati3) + ")" : "0"
                    )));
                else
                    brFiyat.setAdapter(new KArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, Collection.CollapsePrice(
                            Global.allowAction(ActionCodes.UseSalesPrice1InSales) ? stockItem.getBirimFiyat(aktifBirim) + " (" + context.getString(R.string.satis_fiyati1) + ")" : "0",
                            Global.allowAction(ActionCodes.UseSalesPrice2InSales) ? stockItem.getBirimFiyat2(aktifBirim) + " (" + context.getString(R.string.satis_fiyati2) + ")" : "0",
                            Global.allowAction(ActionCodes.UseSalesPrice3InSales) ? stockItem.getBirimFiyat3(aktifBirim) + " (" + context.getString(R.string.satis_fiyati3) + ")" : "0",
                            Global.allowAction(ActionCodes.UseSalesPrice4InSales) ? stockItem.getBirimFiyat4(aktifBirim) + " (" + context.getString(R.string.satis_fiyati4) + ")" : "0",
                            Global.allowAction(ActionCodes.UseSalesPrice5InSales) ? stockItem.getBirimFiyat5(aktifBirim) + " (" + context.getString(R.string.satis_fiyati5) + ")" : "0",
                            Global.allowAction(ActionCodes.UseSalesPrice6InSales) ? stockItem.getBirimFiyat6(aktifBirim) + " (" + context.getString(R.string.satis_fiyati6) + ")" : "0"
                    )));
                break;
            case SatisIrsaliye:
                brFiyat.setAdapter(new KArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, Collection.CollapsePrice(
                        Global.allowAction(ActionCodes.UseSalesPrice1InSalesDispatch) ? stockItem.getBirimFiyat(aktifBirim) + " (" + context.getString(R.string.satis_fiyati1) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice2InSalesDispatch) ? stockItem.getBirimFiyat2(aktifBirim) + " (" + context.getString(R.string.satis_fiyati2) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice3InSalesDispatch) ? stockItem.getBirimFiyat3(aktifBirim) + " (" + context.getString(R.string.satis_fiyati3) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice4InSalesDispatch) ? stockItem.getBirimFiyat4(aktifBirim) + " (" + context.getString(R.string.satis_fiyati4) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice5InSalesDispatch) ? stockItem.getBirimFiyat5(aktifBirim) + " (" + context.getString(R.string.satis_fiyati5) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice6InSalesDispatch) ? stockItem.getBirimFiyat6(aktifBirim) + " (" + context.getString(R.string.satis_fiyati6) + ")" : "0"
                )));
                break;
            case SatisSiparis:
                brFiyat.setAdapter(new KArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, Collection.CollapsePrice(
                        Global.allowAction(ActionCodes.UseSalesPrice1InOrder) ? stockItem.getBirimFiyat(aktifBirim) + " (" + context.getString(R.string.satis_fiyati1) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice2InOrder) ? stockItem.getBirimFiyat2(aktifBirim) + " (" + context.getString(R.string.satis_fiyati2) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice3InOrder) ? stockItem.getBirimFiyat3(aktifBirim) + " (" + context.getString(R.string.satis_fiyati3) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice4InOrder) ? stockItem.getBirimFiyat4(aktifBirim) + " (" + context.getString(R.string.satis_fiyati4) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice5InOrder) ? stockItem.getBirimFiyat5(aktifBirim) + " (" + context.getString(R.string.satis_fiyati5) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice6InOrder) ? stockItem.getBirimFiyat6(aktifBirim) + " (" + context.getString(R.string.satis_fiyati6) + ")" : "0"
                )));
                break;
            case SatisIade:
                double lastSalesPrice = 0;
                if (Global.allowAction(ActionCodes.UseLastSalesPriceInReturnFromSales)) {
                    lastPriceItem lastPriceItem = Collection.siparisDetay.getLastPrice(stockItem.getStokKodu(), cariKodu, Global.BelgeTurleri.SatisFaturasi);
                    if (lastPriceItem != null) {
                        // The last sales price to this customer is reduced by all six line
                        // discounts and the general discount, then converted to the active unit.
                        // For example, 100 with a first discount of 10 and a general discount of 5
                        // gives 100 * 0.9 * 0.95 = 85.5.
                        double priceWithDiscounts = lastPriceItem.getPrice()
                                * (100 - lastPriceItem.getDiscount1()) / 100
                                * (100 - lastPriceItem.getDiscount2()) / 100
                                * (100 - lastPriceItem.getDiscount3()) / 100
                                * (100 - lastPriceItem.getDiscount4()) / 100
                                * (100 - lastPriceItem.getDiscount5()) / 100
                                * (100 - lastPriceItem.getDiscount6()) / 100
                                * (100 - lastPriceItem.getGeneralDiscount()) / 100;

                        lastSalesPrice = stockItem.getFiyatBirimeGore(priceWithDiscounts, aktifBirim);
                    }
                }
                brFiyat.setAdapter(new KArrayAdapter<CharSequence>(context, android.R.layout.simple_dropdown_item_1line, Collection.CollapsePrice(
                        lastSalesPrice + " (" + context.getString(R.string.son_satis_fiyati) + ")",
                        Global.allowAction(ActionCodes.UsePurchasePriceInReturnFromSales) ? stockItem.getAlisFiyati(aktifBirim) + " (" + context.getString(R.string.alis_fiyati) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice1InReturnFromSales) ? stockItem.getBirimFiyat(aktifBirim) + " (" + context.getString(R.string.satis_fiyati1) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice2InReturnFromSales) ? stockItem.getBirimFiyat2(aktifBirim) + " (" + context.getString(R.string.satis_fiyati2) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice3InReturnFromSales) ? stockItem.getBirimFiyat3(aktifBirim) + " (" + context.getString(R.string.satis_fiyati3) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice4InReturnFromSales) ? stockItem.getBirimFiyat4(aktifBirim) + " (" + context.getString(R.string.satis_fiyati4) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice5InReturnFromSales) ? stockItem.getBirimFiyat5(aktifBirim) + " (" + context.getString(R.string.satis_fiyati5) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice6InReturnFromSales) ? stockItem.getBirimFiyat6(aktifBirim) + " (" + context.getString(R.string.satis_fiyati6) + ")" : "0"
                )));
                break;
            case SatisTeklifi:
                brFiyat.setAdapter(new KArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, Collection.CollapsePrice(
                        Global.allowAction(ActionCodes.UseSalesPrice1InSalesOffer) ? stockItem.getBirimFiyat(aktifBirim) + " (" + context.getString(R.string.satis_fiyati1) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice2InSalesOffer) ? stockItem.getBirimFiyat2(aktifBirim) + " (" + context.getString(R.string.satis_fiyati2) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice3InSalesOffer) ? stockItem.getBirimFiyat3(aktifBirim) + " (" + context.getString(R.string.satis_fiyati3) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice4InSalesOffer) ? stockItem.getBirimFiyat4(aktifBirim) + " (" + context.getString(R.string.satis_fiyati4) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice5InSalesOffer) ? stockItem.getBirimFiyat5(aktifBirim) + " (" + context.getString(R.string.satis_fiyati5) + ")" : "0",
                        Global.allowAction(ActionCodes.UseSalesPrice6InSalesOffer) ? stockItem.getBirimFiyat6(aktifBirim) + " (" + context.getString(R.string.satis_fiyati6) + ")" : "0"
                )));
                break;
        }
    }

    private void refreshKosulFiyat() {
        if (activeStockItem == null)
            return;

        // The selected position is used rather than aktifBirim, so callers must update the spinner
        // before calling this.
        int _index = cmbBirim.getSelectedItemPosition() + 1;
        double _katsayi1 = 1;
        double _katsayi2 = 1;
        switch (_index) {
            case 1:
                _katsayi1 = _katsayi2 = 1;
                break;
            case 2:
                _katsayi1 = birim2Katsayi;
                _katsayi2 = birim12Katsayi;
                break;
            case 3:
                _katsayi1 = birim3Katsayi;
                _katsayi2 = birim13Katsayi;
                break;
            case 4:
                _katsayi1 = birim4Katsayi;
                _katsayi2 = birim14Katsayi;
                break;
            case 5:
                _katsayi1 = birim5Katsayi;
                _katsayi2 = birim15Katsayi;
                break;
            case 6:
                _katsayi1 = birim6Katsayi;
                _katsayi2 = birim16Katsayi;
                break;
        }

        double _miktar = Global.DoubleParser(txtMiktar.getText().toString());
        // Conditions are looked up by quantity in the first unit. Two of unit 2 with
        // birim12Katsayi 12 and birim2Katsayi 1 are looked up as 2 * 12 / 1 = 24.
        _miktar = _miktar * _katsayi2 / _katsayi1;

        shortKosulItem kosulItem = Global.getKosul(_cariKodu, activeStockItem.getGrupKod5(), activeStockItem.getGrupKod4(), activeStockItem.getGrupKod3(), activeStockItem.getGrupKod2(), activeStockItem.getGrupKod1(), activeStockItem.getGrupKod(), activeStockItem.getStokKodu(), _miktar);

        // When no condition matches, the stock card's discounts apply. Purchase and sales-return
        // screens take the purchase discounts, and all other screens take the sales discounts.
        if (kosulItem == null) {
            if (_tip != EkranTipleri.Alis && _tip != EkranTipleri.SatisIade) {
                txtIskonto1.setValue(activeStockItem.getIskonto1());
                txtIskonto2.setValue(activeStockItem.getIskonto2());
                txtIskonto3.setValue(activeStockItem.getIskonto3());
                txtIskonto4.setValue(activeStockItem.getIskonto4());
                txtIskonto5.setValue(activeStockItem.getIskonto5());
                txtIskonto6.setValue(activeStockItem.getIskonto6());
            } else {
                txtIskonto1.setValue(activeStockItem.getAlisIskonto1());
                txtIskonto2.setValue(activeStockItem.getAlisIskonto2());
                txtIskonto3.setValue(activeStockItem.getAlisIskonto3());
                txtIskonto4.setValue(activeStockItem.getAlisIskonto4());
                txtIskonto5.setValue(activeStockItem.getAlisIskonto5());
                txtIskonto6.setValue(activeStockItem.getAlisIskonto6());
            }
            // A price the user did not type is replaced by the first entry of the price dropdown,
            // or by 0 when the dropdown is empty. A typed price is kept but re-applied through the
            // unit conversion.
            if (!fiyatManuelGirildi) {
                if ((txtBrFiyat.getAdapter() == null) || !(txtBrFiyat.getAdapter().getCount() > 0))
                    setBirimFiyat(0);
                else
                    setBirimFiyat(convertToFirst(Global.DoubleParser(Collection.ControlPriceWithParantheses(txtBrFiyat.getAdapter().getItem(0).toString()))));
                // The automatic price write above must not leave the price marked as manual.
                fiyatManuelGirildi = false;
            } else {
                setBirimFiyat(convertToFirst(txtBrFiyat.getValue()));
            }
            // A value of -1 means no condition price is in force. The minimum-price check in
            // controlValidation then falls back to the last-price record.
            _kosulluTemelFiyat = -1;
        } else {
            // The VAT field is written with the guard held so its watcher does not recompute
            // prices midway. The caller's own guard state is restored afterwards rather than
            // cleared.
            boolean onVal = running;
            running = true;
            if (kosulItem.getKdvOran() > -1)
                txtKDV.setText(String.valueOf(kosulItem.getKdvOran()));
            else if (_tip == EkranTipleri.Alis || _tip == EkranTipleri.SatisIade)
                txtKDV.setText(String.valueOf(activeStockItem.getAlisKdvOran()));
            else
                txtKDV.setText(String.valueOf(activeStockItem.getKdvOran()));
            running = onVal;
            // A non-negative condition price is used as is. The codes -2 to -6 pick the stock
            // card's sales price 2 to 6. Any other negative code falls back to sales price 1.
            if (kosulItem.getFiyat() > -1) {
                _kosulluTemelFiyat = kosulItem.getFiyat();
            } else if (kosulItem.getFiyat() == -6) {
                _kosulluTemelFiyat = activeStockItem.getBirimFiyat6();
            } else if (kosulItem.getFiyat() == -5) {
                _kosulluTemelFiyat = activeStockItem.getBirimFiyat5();
            } else if (kosulItem.getFiyat() == -4) {
                _kosulluTemelFiyat = activeStockItem.getBirimFiyat4();
            } else if (kosulItem.getFiyat() == -3) {
                _kosulluTemelFiyat = activeStockItem.getBirimFiyat3();
            } else if (kosulItem.getFiyat() == -2) {
                _kosulluTemelFiyat = activeStockItem.getBirimFiyat2();
            } else {
                _kosulluTemelFiyat = activeStockItem.getBirimFiyat();
            }
            // The condition price is a first-unit price, and setBirimFiyat scales it to the
            // selected unit. It also becomes the floor for the minimum-price check.
            setBirimFiyat(_kosulluTemelFiyat);
            fiyatManuelGirildi = false;
            txtIskonto1.setValue(kosulItem.getIskonto());
            txtIskonto2.setValue(kosulItem.getIskonto2());
            txtIskonto3.setValue(kosulItem.getIskonto3());
            txtIskonto4.setValue(kosulItem.getIskonto4());
            txtIskonto5.setValue(kosulItem.getIskonto5());
            txtIskonto6.setValue(kosulItem.getIskonto6());
        }
    }

    /**
     * Writes a first-unit price into the price field scaled to the unit currently selected in the
     * spinner. With birim12Katsayi 12 and birim2Katsayi 1, a value of 5 is shown as 60. The
     * scaling uses the spinner position, not aktifBirim. If no unit is selected (position -1),
     * nothing is written.
     */
    private void setBirimFiyat(double value) {
        switch (cmbBirim.getSelectedItemPosition() + 1) {
            case 1:
                txtBrFiyat.setValue(value);
                break;
            case 2:
                txtBrFiyat.setValue(value * birim12Katsayi / birim2Katsayi);
                break;
            case 3:
                txtBrFiyat.setValue(value * birim13Katsayi / birim3Katsayi);
                break;
            case 4:
                txtBrFiyat.setValue(value * birim14Katsayi / birim4Katsayi);
                break;
            case 5:
                txtBrFiyat.setValue(value * birim15Katsayi / birim5Katsayi);
                break;
            case 6:
                txtBrFiyat.setValue(value * birim16Katsayi / birim6Katsayi);
                break;
        }
    }

    /**
     * Returns true only when campaigns are usable for this line and the permission checked here is
     * granted. That return sends saveDetail to the campaign screen. Quick sales never look for
     * campaigns. A lookup failure is logged, a message is shown, and the save goes ahead as if
     * there were no campaigns.
     */
    private boolean refreshKampanyaInfo() {
        if (_tip != EkranTipleri.HizliSatis) {
            try {
                // The customer's group codes are read once and cached. openKampanyalar also
                // depends on this map being filled.
                if (cariGroups == null)
                    cariGroups = Collection.cari.getGroupsHashMap(_cariKodu);

                int kampanyaCount = Collection.kampanya.getKullanilabilirKampanyaSayisiByStok(_belgeTuru, txtToplamTutar.getValue(), Double.parseDouble(txtMiktar.getText().toString()), _cariKodu, cariGroups.get("grup_kod"), cariGroups.get("grup_kod1"), cariGroups.get("grup_kod2"), cariGroups.get("grup_kod3"), cariGroups.get("grup_kod4"), cariGroups.get("grup_kod5"), "", activeStockItem.getStokKodu(), activeStockItem.getGrupKod(), activeStockItem.getGrupKod1(), activeStockItem.getGrupKod2(), activeStockItem.getGrupKod3(), activeStockItem.getGrupKod4(), activeStockItem.getGrupKod5());

                if (kampanyaCount > 0) {
                    if (Global.allowAction(Global.ActionCodes.CanCalculateTotalPriceFromWATIncludedPriceInOrders))
                        return true;
                } else {
                    if (btnKampanya != null)
                        btnKampanya.hideFloatingActionButton();
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
                notice.showShortToast(getString(R.string.beklenmedik_hata));
            }
        }
        return false;
    }

    private void openKampanyalar() {
        Bundle bundle = new Bundle();
        bundle.putInt(KampanyaActivity.EKRAN_TIPI, _tip.getValue());
        bundle.putInt("BelgeTuru", _belgeTuru.getValue());
        bundle.putString(KampanyaActivity.SIPARIS_UID, siparisUID);
        bundle.putString(KampanyaActivity.DEPO_KODU, _depoKodu);
        bundle.putString(KampanyaActivity.CARI_KODU, _cariKodu);
        bundle.putString(KampanyaActivity.CARI_GRUP_KODU, cariGroups.get("grup_kod"));
        bundle.putString(KampanyaActivity.CARI_GRUP1_KODU, cariGroups.get("grup_kod1"));
        bundle.putString(KampanyaActivity.CARI_GRUP2_KODU, cariGroups.get("grup_kod2"));
        bundle.putString(KampanyaActivity.CARI_GRUP3_KODU, cariGroups.get("grup_kod3"));
        bundle.putString(KampanyaActivity.CARI_GRUP4_KODU, cariGroups.get("grup_kod4"));
        bundle.putString(KampanyaActivity.CARI_GRUP5_KODU, cariGroups.get("grup_kod5"));
        bundle.putDouble(KampanyaActivity.TOPLAM_TUTAR, getSiparisOdenecekTutar());
        bundle.putDouble(KampanyaActivity.MIKTAR, Double.parseDouble(txtMiktar.getText().toString()));

        bundle.putDouble(KampanyaActivity.TUTAR, txtToplamTutar.getValue());
        bundle.putString(KampanyaActivity.STOK_KODU, activeStockItem.getStokKodu());
        bundle.putString(KampanyaActivity.STOK_GRUP_KODU, activeStockItem.getGrupKod());
        bundle.putString(KampanyaActivity.STOK_GRUP1_KODU, activeStockItem.getGrupKod1());
        bundle.putString(KampanyaActivity.STOK_GRUP2_KODU, activeStockItem.getGrupKod2());
        bundle.putString(KampanyaActivity.STOK_GRUP3_KODU, activeStockItem.getGrupKod3());
        bundle.putString(KampanyaActivity.STOK_GRUP4_KODU, activeStockItem.getGrupKod4());
        bundle.putString(KampanyaActivity.STOK_GRUP5_KODU, activeStockItem.getGrupKod5());

        Intent intent = new Intent(this, KampanyaActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, ACTIVITY_KAMPANYALAR);
    }

    private void openFastOrderDetail(String kampanyaUID) {
        Bundle bundle = new Bundle();
        bundle.putString("masterUID", siparisUID);
        bundle.putString("cariKodu", _cariKodu);
        bundle.putString("depoKodu", _depoKodu);
        bundle.putInt("ScrrenType", _tip.getValue());
        bundle.putString("miktar", txtMiktar.getText().toString());
        bundle.putInt("BelgeTuru", _belgeTuru.getValue());
        if (!kampanyaUID.isEmpty())
            bundle.putString("kampanyaUID", kampanyaUID);
        Intent intent = new Intent(this, FastAddOrderDetailActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, ACTIVITY_FAST_ADD_DETAIL);
    }

    private double getCariRiskLimiti() {
        return (double) _siparisBilgileri.get("risk_limiti");
    }

    /**
     * The remaining limit is the limit minus the balance, plus this line's discounted total from
     * before the edit. When an existing line is edited, its old amount is therefore not counted
     * twice.
     */
    private double getCariGuncelKalanRiskLimiti() {
        return (double) _siparisBilgileri.get("risk_limiti") - (double) _siparisBilgileri.get("bakiye") + _oncekiIskontoluSatirTutari;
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

    private String getSiparisKampanyaUID() {
        return (String) _siparisBilgileri.get("kampanya_uid");
    }

    /**
     * New or unsaved lines contribute 0, so the balance is shown as read.
     */
    private double getSiparisDetayOncekiTemelMiktar() {
        if (activeItem == null)
            return 0;
        else if (!activeItem.Exists())
            return 0;
        return activeItem.getTemelMiktar();
    }

    private void setEnSonFiyat(String msg) {
        lblEnSonSatisFiyati.setText(msg);
        lblEnSonSatisFiyati.setVisibility(msg.isEmpty() ? View.GONE : View.VISIBLE);

        // The purchase-history link appears only together with a last-price note, and only on
        // sales invoices and orders with the permission to view purchase prices.
        if (Global.allowAction(ActionCodes.CanViewPurchasePricesOnSales) && !msg.isEmpty()
                && (_belgeTuru == BelgeTurleri.SatisFaturasi || _belgeTuru == BelgeTurleri.SatisSiparis)) {
            lblSonGecmisAlisFiyati.setVisibility(View.VISIBLE);
        } else {
            lblSonGecmisAlisFiyati.setVisibility(View.GONE);
        }
    }

    /**
     * The shown balance adds back this line's own base quantity when an existing line is edited,
     * then converts it to the selected unit. With a base balance of 24, birim2Katsayi 1 and
     * birim12Katsayi 12, unit 2 shows 24 * 1 / 12 = 2.0.
     */
    private void setStokDurum(double value) {
        switch (cmbBirim.getSelectedItemPosition() + 1) {
            case 1:
                value = value + getSiparisDetayOncekiTemelMiktar();
                break;
            case 2:
                value = ((value + getSiparisDetayOncekiTemelMiktar()) * birim2Katsayi) / birim12Katsayi;
                break;
            case 3:
                value = ((value + getSiparisDetayOncekiTemelMiktar()) * birim3Katsayi) / birim13Katsayi;
                break;
            case 4:
                value = ((value + getSiparisDetayOncekiTemelMiktar()) * birim4Katsayi) / birim14Katsayi;
                break;
            case 5:
                value = ((value + getSiparisDetayOncekiTemelMiktar()) * birim5Katsayi) / birim15Katsayi;
                break;
            case 6:
                value = ((value + getSiparisDetayOncekiTemelMiktar()) * birim6Katsayi) / birim16Katsayi;
                break;
            default:
                break;
        }
        // The "value unit" format is parsed back in controlValidation.
        txtStokDurum.setText(String.valueOf(value) + (cmbBirim.getSelectedItem() == null ? "" : " " + cmbBirim.getSelectedItem().toString()));
    }

    /**
     * If the line already has extra rows, they are shown for editing. Otherwise a single lot
     * holding enough quantity is assigned automatically and the screen closes. Several lots, too
     * little quantity, or a failed assignment open the selection dialog.
     */
    private void checkVaryant() {
        List<HashMap<String, Object>> items = Collection.siparisDetayExtra.getListHashMap(activeItem.getUID());
        if (items != null && items.size() > 0) {
            openProductExtraDialog();
        } else {
            List<HashMap<String, Object>> lotItems = Collection.siparisDetayExtra.getProductListHashMap(activeItem.getStokKodu(), activeItem.getDepoKodu(), activeItem.getUID());

            if (lotItems != null) {
                if (lotItems.size() == 1 && (double) lotItems.get(0).get("miktar") >= activeItem.getMiktar()) {
                    if (addVariant(lotItems.get(0))) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        openProductExtraDialog();
                    }
                } else {
                    openProductExtraDialog();
                }
            }
        }
    }

    /**
     * The extra row is written with direction -1 for the line's full quantity. The shared database
     * is closed on both the failure path and the success path.
     */
    private boolean addVariant(HashMap<String, Object> map) {
        Collection.siparisDetayExtra.OpenSharedDataBase();

        try {
            siparisDetayExtraItem itemToAdd = new siparisDetayExtraItem("");
            itemToAdd.setSiparisUID(siparisUID);
            itemToAdd.setSiparisDetayUID(activeItem.getUID());
            itemToAdd.setStokKodu(activeItem.getStokKodu());
            itemToAdd.setDepoKodu(activeItem.getDepoKodu());
            itemToAdd.setHareketYonu(-1);
            itemToAdd.setExtraKod((String) map.get("extra_kod"));
            itemToAdd.setSonKullanmaTarihi((String) map.get("son_kullanma_tarihi"));
            itemToAdd.setMiktar(activeItem.getMiktar());
            Collection.siparisDetayExtra.saveWithOpenedDB(itemToAdd);

        } catch (Exception e) {
            Collection.siparisDetayExtra.CloseSharedDataBase();
            e.printStackTrace();
            return false;
        }
        Collection.siparisDetayExtra.CloseSharedDataBase();
        return true;
    }

    private void openProductExtraDialog() {
        ProductExtraDialog dialog = ProductExtraDialog.CreateNew(siparisUID, activeItem.getUID(), activeItem.getStokKodu(), activeStockItem.getBirim(), activeItem.getTemelMiktar())
                .setDepoKodu(activeItem.getDepoKodu())
                .setHareketYonu(_tip.getValue())
                .setBelgeTuru(_belgeTuru)
                .setAutoAddList(true)
                .setAktifBirim(aktifBirim)
                .setStokItem(activeStockItem)
                .setVaryantTuru(activeStockItem.getVaryantTuru());
        // Closing the variant dialog finishes this screen with OK, whatever was entered in it.
        dialog.setDialogFragmentActionListener(new BaseDialogFragment.DialogFragmentActionListener() {
            @Override
            public void Closed() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public boolean Closing() {
                return true;
            }
        });
        dialog.show(getFragmentManager(), "ProductExtra");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        _tip = EkranTipleri.ToEnum(getIntent().getExtras().getInt("ScreenType"));
        _belgeTuru = BelgeTurleri.ToEnum(this.getIntent().getExtras().getInt("BelgeTuru"));

        // The theme depends on the document type, so the type is read and the theme set before
        // super.onCreate.
        setActiveTheme(_belgeTuru.getTheme());
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_add_oder_detail);

        siparisUID = this.getIntent().getExtras().getString("siparisUID");
        String itemUID = this.getIntent().getExtras().getString("uid");
        _cariKodu = this.getIntent().getExtras().getString("cariKod");
        _depoKodu = this.getIntent().getExtras().getString("depoKodu");
        String uidStok = "";
        if (this.getIntent().getExtras().containsKey("uidStok"))
            uidStok = this.getIntent().getExtras().getString("uidStok");
        if (this.getIntent().getExtras().containsKey(NEW_BUTTON_VISIBLE))
            newButtonVisible = this.getIntent().getExtras().getBoolean(NEW_BUTTON_VISIBLE);
        if (this.getIntent().getExtras().containsKey("miktar"))
            miktar = this.getIntent().getExtras().getDouble("miktar");
        if (this.getIntent().getExtras().containsKey("birimIndex"))
            birimIndex = this.getIntent().getExtras().getInt("birimIndex");

        kdvDahildenHesapla = Settings.getKdvDahildenHesapla(this);

        // initComponent checks the document type, so the type must be read before it runs.
        // fillComboBox must build the warehouse list before any stock or stored line is loaded,
        // since both look warehouses up by spinner position.
        initComponent();
        fillComboBox();

        // Order info must be loaded before findForm, which uses the order discounts when it reads
        // the stored line.
        refreshSiparisBilgileri();

        if (_belgeTuru == Global.BelgeTurleri.AlisFatura) {
            if (!Global.allowAction(Global.ActionCodes.ChangeWarehouseInPurchase))
                cmbDepo.setEnabled(false);
        } else if (_belgeTuru == BelgeTurleri.SatisSiparis) {
            if (!Global.allowAction(Global.ActionCodes.ChangeWarehouseInOrder))
                cmbDepo.setEnabled(false);
        } else if (_belgeTuru == BelgeTurleri.SatisFaturasi) {
            if (!Global.allowAction(Global.ActionCodes.ChangeWarehouseInSales))
                cmbDepo.setEnabled(false);
        } else if (_belgeTuru == BelgeTurleri.SatisIade) {
            if (!Global.allowAction(Global.ActionCodes.ChangeWarehouseInReturnFromSales))
                cmbDepo.setEnabled(false);
        } else if (_belgeTuru == BelgeTurleri.SatisIrsaliye) {
            if (!Global.allowAction(Global.ActionCodes.ChangeWarehouseInSalesDispatch))
                cmbDepo.setEnabled(false);
        } else if (_belgeTuru == BelgeTurleri.AlisIrsaliye) {
            if (!Global.allowAction(Global.ActionCodes.ChangeWarehouseInPurchaseDispatch))
                cmbDepo.setEnabled(false);
        } else if (_belgeTuru == BelgeTurleri.AlisIade) {
            if (!Global.allowAction(Global.ActionCodes.ChangeWarehouseInPurchaseRefund))
                cmbDepo.setEnabled(false);
        } else if (_belgeTuru == BelgeTurleri.AlisSiparisi) {
            if (!Global.allowAction(Global.ActionCodes.ChangeWarehouseInPurchaseOrder))
                cmbDepo.setEnabled(false);
        }

        if (itemUID != null) {
            findForm(itemUID);
            setTitle(R.string.title_activity_edit_oder_detail);
        } else
            setTitle(R.string.title_activity_add_oder_detail);


        // When a stock is passed in, it is loaded directly and the code, name and barcode fields
        // are locked, leaving only quantity and price to edit.
        if (!uidStok.equals("")) {
            if (miktar > 0)
                txtMiktar.setText(String.valueOf(miktar));
            setStokItem(uidStok);
            calculateBrFiyatKDVDahil(txtBrFiyat.getValue());
            calculateTotal();
            txtStokKodu.setFocusable(false);
            txtStokKodu.setFocusableInTouchMode(false);
            txtStokAdi.setFocusable(false);
            txtStokAdi.setFocusableInTouchMode(false);
            txtBarkod.setFocusable(false);
            txtBarkod.setFocusableInTouchMode(false);

            txtMiktar.requestFocus();
            OpenKeyBoard(txtMiktar);
        } else {

            txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP)
                        if (keyCode == KeyEvent.KEYCODE_ENTER)
                            selectStokByKod(txtStokKodu.getText().toString());
                    return false;
                }
            });
            txtStokKodu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_DONE) {
                        selectStokByKod(txtStokKodu.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
            setViewEdgeClickedEvent(txtStokKodu, new ViewEdgeClickListener() {
                @Override
                public boolean RigthClicked(View view) {
                    boolean ignoreBalance = ((_belgeTuru != Global.BelgeTurleri.SatisFaturasi && _belgeTuru != Global.BelgeTurleri.SatisSiparis) ||
                            Global.allowAction(
                                    _belgeTuru == Global.BelgeTurleri.SatisFaturasi ?
                                            Global.ActionCodes.AllowSaleMoreThenBalance :
                                            Global.ActionCodes.AllowOrderMoreThenBalance));
                    SearchCardDialog.CreateNew(Global.DefinitionTypes.Stok)
                            .setHareketTipi(_tip)
                            .setDepoKodu(_depoList.get(cmbDepo.getSelectedItemPosition()).get("depo_kodu"))
                            .showAllStocks(ignoreBalance)
                            .setBelgeTuru(_belgeTuru)
                            .show(getFragmentManager(), getString(R.string.stoklar));
                    return false;
                }

                @Override
                public boolean LeftClicked(View view) {
                    return false;
                }
            });
            txtBarkod.setOnBarcodeScannedListener(new BarcodeEditText.OnBarcodeScannedListener() {
                @Override
                public void onScanned(View sender, String barcode) {
                    // An unknown barcode shows a message and leaves the form unchanged.
                    if (!selectStokByBarkod(barcode))
                        notice.showShortToast(getResources().getString(R.string.barkod_bulunamadi));
                }
            });
            txtStokAdi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (running)
                        return;
                    running = true;

                    Map<String, String> hm = (Map) parent.getItemAtPosition(position);

                    txtStokAdi.setText(hm.get("adi"));
                    txtStokKodu.setText(hm.get("kodu"));
                    txtBarkod.setText(hm.get("barkod"));

                    running = false;
                    setStokItemDetail(hm.get("kodu"));
                    setStokDurum(Double.valueOf(hm.get("bakiye")));
                }
            });
            activateAutoCompleteTextViewDropDownButton(txtStokAdi);

            if (activeItem == null) {
                if (Settings.getStockCursorPosition() == Settings.CursorPositions.Code)
                    txtStokKodu.requestFocus();
                else if (Settings.getStockCursorPosition() == Settings.CursorPositions.Name)
                    txtStokAdi.requestFocus();
                else if (Settings.getStockCursorPosition() == Settings.CursorPositions.Barcode)
                    txtBarkod.requestFocus();
            } else
                txtMiktar.requestFocus();
        }

        boolean priceSettings = false;
        boolean vatSettings = false;
        boolean freeSettings = false;

        switch (_belgeTuru) {
            case AlisFatura:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInPurchase);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInPurchase);
                freeSettings = Global.allowAction(Global.ActionCodes.ApplyFreeOfChargeInPurchase);
                break;
            case AlisIade:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseRefund);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInPurchaseRefund);
                freeSettings = Global.allowAction(Global.ActionCodes.ApplyFreeOfChargeInPurchaseRefund);
                break;
            case AlisIrsaliye:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseDispatch);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInPurchaseDispatch);
                freeSettings = false;
                break;
            case AlisSiparisi:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseOrder);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInPurchaseOrder);
                freeSettings = Global.allowAction(Global.ActionCodes.ApplyFreeOfChargeInPurchaseOrder);
                break;
            case SatisFaturasi:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInSales);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInSales);
                freeSettings = Global.allowAction(Global.ActionCodes.ApplyFreeOfChargeInSales);
                break;
            case SatisIade:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInReturnFromSales);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInReturnFromSales);
                freeSettings = Global.allowAction(Global.ActionCodes.ApplyFreeOfChargeInReturnFromSales);
                break;
            case SatisIrsaliye:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInSalesDispatch);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInSalesDispatch);
                freeSettings = Global.allowAction(Global.ActionCodes.ApplyFreeOfChargeInSalesDispatch);
                break;
            case SatisSiparis:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInOrder);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInOrder);
                freeSettings = Global.allowAction(Global.ActionCodes.ApplyFreeOfChargeInOrder);
                break;
            case SatisTeklifi:
                priceSettings = Global.allowAction(Global.ActionCodes.ChangePriceInSalesOffer);
                vatSettings = Global.allowAction(Global.ActionCodes.ChangeVatInSalesOffer);
                freeSettings = Global.allowAction(Global.ActionCodes.ApplyFreeOfChargeInSalesOffer);
                break;
        }

        if (priceSettings) {
            txtBrFiyat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        txtBrFiyat.showDropDown();
                    }
                    return false;
                }
            });
        } else {
            // Returning true consumes the touch, so the price cannot be edited by touch without
            // permission, but its dropdown still opens.
            txtBrFiyat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        txtBrFiyat.showDropDown();
                    }
                    return true;
                }
            });
            txtToplamTutar.setEnabled(false);
            txtBirimFiyatKDVDahil.setEnabled(false);
        }
        txtKDV.setEnabled(vatSettings);
        if (!vatSettings)
            btnKDVDus.setVisibility(View.INVISIBLE);
        chkBedelsiz.setEnabled(freeSettings);
        // Discount fields become focusable only here, and only when both the general permission
        // and the document type's permission for that discount are granted.
        if (Global.allowAction(Global.ActionCodes.ChangeDiscountInAddOrderDetail)) {
            //indirim 1
            if ((_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount1InSales)) ||
                    (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount1InSalesOrder)) ||
                    (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount1InSalesDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount1InSalesOffer)) ||
                    (_belgeTuru == BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount1InPurchase)) ||
                    (_belgeTuru == BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount1InPurchaseRefund)) ||
                    (_belgeTuru == BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount1InPurchaseDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount1InReturnFromSales)) ||
                    (_belgeTuru == BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount1InPurchaseOrder))) {
                txtIskonto1.setFocusable(true);
                txtIskonto1.setFocusableInTouchMode(true);
            }
            //indirim 2
            if ((_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount2InSales)) ||
                    (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount2InSalesOrder)) ||
                    (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount2InSalesDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount2InSalesOffer)) ||
                    (_belgeTuru == BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount2InPurchase)) ||
                    (_belgeTuru == BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount2InPurchaseRefund)) ||
                    (_belgeTuru == BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount2InPurchaseDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount2InReturnFromSales)) ||
                    (_belgeTuru == BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount2InPurchaseOrder))) {
                txtIskonto2.setFocusable(true);
                txtIskonto2.setFocusableInTouchMode(true);
            }
            //indirim 3
            if ((_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount3InSales)) ||
                    (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount3InSalesOrder)) ||
                    (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount3InSalesDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount3InSalesOffer)) ||
                    (_belgeTuru == BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount3InPurchase)) ||
                    (_belgeTuru == BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount3InPurchaseRefund)) ||
                    (_belgeTuru == BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount3InPurchaseDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount3InReturnFromSales)) ||
                    (_belgeTuru == BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount3InPurchaseOrder))) {
                txtIskonto3.setFocusable(true);
                txtIskonto3.setFocusableInTouchMode(true);
            }
            //indirim 4
            if ((_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount4InSales)) ||
                    (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount4InSalesOrder)) ||
                    (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount4InSalesDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount4InSalesOffer)) ||
                    (_belgeTuru == BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount4InPurchase)) ||
                    (_belgeTuru == BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount4InPurchaseRefund)) ||
                    (_belgeTuru == BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount4InPurchaseDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount4InReturnFromSales)) ||
                    (_belgeTuru == BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount4InPurchaseOrder))) {
                txtIskonto4.setFocusable(true);
                txtIskonto4.setFocusableInTouchMode(true);
            }
            //indirim 5
            if ((_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount5InSales)) ||
                    (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount5InSalesOrder)) ||
                    (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount5InSalesDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount5InSalesOffer)) ||
                    (_belgeTuru == BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount5InPurchase)) ||
                    (_belgeTuru == BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount5InPurchaseRefund)) ||
                    (_belgeTuru == BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount5InPurchaseDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount5InReturnFromSales)) ||
                    (_belgeTuru == BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount5InPurchaseOrder))) {
                txtIskonto5.setFocusable(true);
                txtIskonto5.setFocusableInTouchMode(true);
            }
            //indirim 6
            if ((_belgeTuru == BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount6InSales)) ||
                    (_belgeTuru == BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount6InSalesOrder)) ||
                    (_belgeTuru == BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount6InSalesDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount6InSalesOffer)) ||
                    (_belgeTuru == BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount6InPurchase)) ||
                    (_belgeTuru == BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount6InPurchaseRefund)) ||
                    (_belgeTuru == BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount6InPurchaseDispatch)) ||
                    (_belgeTuru == BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount6InReturnFromSales)) ||
                    (_belgeTuru == BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount6InPurchaseOrder))) {
                txtIskonto6.setFocusable(true);
                txtIskonto6.setFocusableInTouchMode(true);
            }
        }
        setEvents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_add_oder_detail, menu);
        menu.findItem(R.id.menuClear).setVisible(newButtonVisible);
        menu.findItem(R.id.menuKdvDahildenHesapla).setChecked(kdvDahildenHesapla);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuClear:
                clearForm();
                return true;
            // The VAT-inclusive mode is toggled, saved to settings for later screens, and applied
            // to the total at once.
            case R.id.menuKdvDahildenHesapla:
                item.setChecked(!item.isChecked());
                kdvDahildenHesapla = item.isChecked();
                Settings.setKdvDahildenHesapla(this, kdvDahildenHesapla);
                calculateTotal();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // Request 1001 carries a scanned code in SCAN_RESULT. It is fed to the barcode field
            // as if it had been scanned there.
            case BarcodeEditText.SCAN_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "Barcode/QRcode successfuly scanned.");

                    String barcode = intent.getStringExtra("SCAN_RESULT");

                    txtBarkod.setBarcodeAndFireScanned(barcode);
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "Scan was cancelled.");
                }
                break;
            case ACTIVITY_KAMPANYALAR:
                switch (resultCode) {
                    case RESULT_OK:
                        boolean ok = false;

                        try {
                            if (!txtStokKodu.getText().toString().equals(""))
                                ok = saveDetailItem();

                            if (ok) {
                                if (activeStockItem.getVaryantTuru() != stokItem.VaryantTurleri.None && _tip != EkranTipleri.Siparis) {
                                    if ((_tip == EkranTipleri.Satis || _tip == EkranTipleri.SatisIrsaliye) && (activeStockItem.getVaryantTuru() == stokItem.VaryantTurleri.LotTakibi || activeStockItem.getVaryantTuru() == stokItem.VaryantTurleri.Varyant))
                                        //lot takibi varsa listeyi öncelikli göstersin
                                        checkVaryant();
                                    else
                                        openProductExtraDialog();
                                } else {
                                    Intent returnIntent = new Intent();
                                    setResult(RESULT_OK, returnIntent);

                                    finish();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // After a campaign is accepted, the line is saved without validating
                        // again, because validation ran before the campaign screen opened.
                        return;
                    // Result code 10 from the campaign screen opens the fast detail screen for the
                    // chosen campaign.
                    case 10:
                        openFastOrderDetail(intent.getStringExtra("KAMPANYA_UID"));
                }
                break;
            case ACTIVITY_FAST_ADD_DETAIL:
                switch (resultCode) {
                    case RESULT_OK:
                        setResult(RESULT_OK);
                        finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume, which directly follows onCreate, is only recorded.
        if (!resumeHasRun) {
            resumeHasRun = true;
            return;
        }
    }

    @Override
    protected void displayHelpIfNeeded() {
        RoboDemo.isNeverShowAgain(this, HELP_ACTIVITY_ID);
    }

    @Override
    public void OnCardSelected(String cardUID, String cardCode, String cardName, Global.SelectionMethod selectionMethod) {
        // A stock card chosen in the search dialog is loaded by its code.
        txtStokKodu.setText(cardCode);
        selectStokByKod(cardCode);
    }
}
