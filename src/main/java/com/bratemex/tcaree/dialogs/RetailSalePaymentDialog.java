/*
 * Collects payment for one retail-sale order (siparisUID) by splitting the amount due across three
 * parts, _nakit, _krediKarti and _veresiye. It then saves odeme rows and the order's document
 * number, and either closes, opens SummaryActivity for printing, or sends a receipt to
 * Global.garverenPrinter on a worker thread. Callers configure it through the chained setters
 * before showing it. onCreateView runs initComponent and then, only when the amount due is
 * positive, loadForm, which restores earlier payments. The buttons, hardware keys and the two
 * child dialogs (customer search, discount) all funnel into setOdemeTipi, moneyPressed and
 * SaveForm, which share the amount fields, _odemeTipi, odemeDegisti and the printing progress.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.belgeNoItem;
import com.bratemex.tcaree.DB.siparisDetayItemForPrint;
import com.bratemex.tcaree.DB.siparisItem;
import com.bratemex.tcaree.DB.siparisItemForPrint;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.MainMenuActivity;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.SummaryActivity;
import com.bratemex.tcaree.components.cashregister.CashRegister;
import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.components.textviews.CurrencyTextView;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;

import gmp3.droid.printer.GarverenPrinter;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements SearchCardDialog.Communicater to receive the chosen customer in OnCardSelected, and
 * DiscountDialog.Communicater to receive the new totals in SaveDiscount. Both child dialogs target
 * this fragment through setDialogTargetFragment.
 */
public class RetailSalePaymentDialog extends BaseDialogFragment implements SearchCardDialog.Communicater, DiscountDialog.Communicater {

    /**
     * Fragment tags for the child dialogs shown through getFragmentManager.
     */
    private final String SEARCH_CUSTOMER = "SEARCH_CUSTOMER";
    private final String DISCOUNT = "DISCOUNT";
    private final String PASSWORD_FOR_CLOSE = "PASSWORD_FOR_CLOSE";

    /**
     * Request code passed to startActivityForResult in openSummary and matched again in
     * onActivityResult.
     */
    public static final int PRINT = 30001;

    private Button btnNakit, btnKrediKarti, btnVeresiye, btnPrint, btnPrintReceipt, btnPrintReceiptInfo, btnClose;
    private Button btnMoney0, btnMoney5, btnMoney10, btnMoney20, btnMoney50, btnMoney100, btnMoney200;
    private ImageButton btnMoneyCustom;
    private TextView txtOdemeSekli, txtCariAdi, lblParaUstu;
    /**
     * lblTahsilatTutar shows the collected amount. txtTahsilatTutar is its editable twin, and
     * setTahsilatTutarVisibility makes exactly one of the two visible at a time.
     */
    private CurrencyTextView txtOdenecekTutar, lblTahsilatTutar, txtParaUstu;
    private CurrencyEditText txtTahsilatTutar;
    private EditText txtKartNo, txtTaksitSayisi, txtBelgeNo;
    private BetterSpinner cmbBankaKod;
    private LinearLayout lytNakit, lytKrediKarti;
    private RelativeLayout lytNakitParaUstu;

    /**
     * Key of the order being paid. It is used by every load and save and by the discount click
     * handler, which calls isEmpty on it, so it must be set before the dialog is shown.
     */
    private String siparisUID;
    /**
     * setCari fills both customer codes. OnCardSelected later changes only _cariKodu, so SaveForm
     * can tell whether the order must be moved to a new customer.
     */
    private String _cariAdi = "", _cariKodu = "", _siparisCariKodu = "";
    /**
     * UIDs of the odeme rows already stored for this order. Empty means no row exists yet.
     * SaveForm keeps the UID returned by save and deletes the row once its amount drops to zero.
     */
    private String _nakitOdemeUID = "", _krediKartiOdemeUID = "";
    /**
     * The three parts of the amount due. When the due amount is non-zero, SaveForm only accepts
     * them if their rounded sum equals _odenecekTutar.
     */
    private double _odenecekTutar = 0.00, _nakit = 0, _krediKarti = 0, _veresiye = 0;
    /**
     * Discount figures handed to DiscountDialog and replaced by the values it returns through
     * SaveDiscount.
     */
    private double _iskonto = 0, _iskonto2 = 0, _iskonto3 = 0, _kampanyaIskonto = 0;
    private double _satirToplami = 0, _iadeToplami = 0;

    /**
     * Set by getBelgeTuru (null when no type applies). SaveForm writes it to the order whenever a
     * document number is present.
     */
    private Global.EFaturaTipleri _faturaTipi;
    private Global.EkranTipleri _tip = Global.EkranTipleri.HizliSatis;

    /**
     * Payment part currently selected. It stays NONE until loadForm or setOdemeTipi sets it, and
     * moneyPressed only updates a part for NAKIT or KREDI_KARTI.
     */
    private OdemeTipi _odemeTipi = OdemeTipi.NONE;
    /**
     * Optional restriction from the caller: Nakit or KrediKarti leaves only that payment button
     * enabled, while null leaves all three enabled.
     */
    private Global.OdemeTipi _kasaOdemeTipi = null;
    /**
     * When true, the next moneyPressed replaces the shown amount instead of adding to it. For
     * example, after a type switch, pressing 20 then 50 shows 20 and then 70.
     */
    private boolean odemeDegisti = true;

    private Communicater communicater;
    /**
     * Progress shown while printing. Being non-null also marks a print in progress: NakitClicked
     * then voids the receipt, KrediKartiClicked prints again and CloseDialog closes the receipt.
     */
    private ACProgressFlower printing = null;

    /**
     * The int value of each constant is what openSummary puts into the "PrintingType" extra for
     * SummaryActivity.
     */
    public enum PrintingType {
        INVOICE(1),
        RECEIPT(2),
        RECEIPT_INFO(3),
        NONE(4);

        private int value;

        PrintingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Linear search over the constants; an unknown value returns null.
         */
        public static PrintingType ToEnum(int value) {
            for (PrintingType enm : PrintingType.values()) {
                if (enm.getValue() == value) {
                    return enm;
                }
            }
            return null;
        }
    }

    private enum OdemeTipi {NONE, NAKIT, KREDI_KARTI, VERESIYE}

    /**
     * Implemented by the host activity, as onAttach casts it. ClosedAndNewRecord is called from
     * CloseForm and ConnectCashier from askCashierConnect.
     */
    public interface Communicater {
        void ClosedAndNewRecord();
        void ConnectCashier();
    }

    /**
     * setCancelable(false) stops ordinary cancel. The Dialog built in onCreateDialog still
     * dismisses itself on back.
     */
    public static RetailSalePaymentDialog CreateNew() {
        RetailSalePaymentDialog frg = new RetailSalePaymentDialog();
        frg.setCancelable(false);
        return frg;
    }

    /**
     * Sets both the working customer code and the order's original one, so a later customer change
     * can be detected in SaveForm.
     */
    public RetailSalePaymentDialog setCari(String cariKodu, String cariAdi) {
        this._cariKodu = cariKodu;
        this._siparisCariKodu = cariKodu;
        this._cariAdi = cariAdi;
        return this;
    }

    /**
     * The amount due decides whether loadForm runs at all. Zero or a negative value also hides the
     * change area and makes PrintClicked refuse to print.
     */
    public RetailSalePaymentDialog setOdenecekTutar(double odenecekTutar) {
        this._odenecekTutar = odenecekTutar;
        return this;
    }

    public RetailSalePaymentDialog setKasaOdemeTipi(Global.OdemeTipi odemeTipi) {
        this._kasaOdemeTipi = odemeTipi;
        return this;
    }

    public RetailSalePaymentDialog setSiparisUID(String siparisUID) {
        this.siparisUID = siparisUID;
        return this;
    }

    public RetailSalePaymentDialog setHareketTipi(Global.EkranTipleri ekranTipi) {
        this._tip = ekranTipi;
        return this;
    }

    public RetailSalePaymentDialog setFaturaIskonto(double faturaIskonto) {
        this._iskonto = faturaIskonto;
        return this;
    }

    public RetailSalePaymentDialog setFaturaIskonto2(double faturaIskonto2) {
        this._iskonto2 = faturaIskonto2;
        return this;
    }

    public RetailSalePaymentDialog setFaturaIskonto3(double faturaIskonto3) {
        this._iskonto3 = faturaIskonto3;
        return this;
    }

    public RetailSalePaymentDialog setKampanyaIskonto(double kampanyaIskonto){
        this._kampanyaIskonto = kampanyaIskonto;
        return this;
    }
    public RetailSalePaymentDialog setSatirToplami(double satirToplami) {
        this._satirToplami = satirToplami;
        return this;
    }

    public RetailSalePaymentDialog setIadeToplami(double iadeToplami) {
        this._iadeToplami = iadeToplami;
        return this;
    }

    // The printer is taken from Global.garverenPrinter; this setter is kept for callers.
    public RetailSalePaymentDialog setGarverenPrinter(GarverenPrinter garverenPrinter) {
        return this;
    }

    /**
     * Binds every view, labels the money buttons, applies the payment-type restriction, wires all
     * listeners and hides buttons the user may not use. It must run before loadForm, which writes
     * into these views.
     */
    private void initComponent(View v) {

        btnNakit = (Button) v.findViewById(R.id.btnNakit);
        btnKrediKarti = (Button) v.findViewById(R.id.btnKrediKarti);
        btnVeresiye = (Button) v.findViewById(R.id.btnVeresiye);
        btnPrint = (Button) v.findViewById(R.id.btnPrint);
        btnPrintReceipt = (Button) v.findViewById(R.id.btnPrintReceipt);
        btnPrintReceiptInfo = (Button) v.findViewById(R.id.btnPrintReceiptInfo);
        btnClose = (Button) v.findViewById(R.id.btnClose);

        btnMoney0 = (Button) v.findViewById(R.id.btnMoney0);
        btnMoney5 = (Button) v.findViewById(R.id.btnMoney5);
        btnMoney10 = (Button) v.findViewById(R.id.btnMoney10);
        btnMoney20 = (Button) v.findViewById(R.id.btnMoney20);
        btnMoney50 = (Button) v.findViewById(R.id.btnMoney50);
        btnMoney100 = (Button) v.findViewById(R.id.btnMoney100);
        btnMoney200 = (Button) v.findViewById(R.id.btnMoney200);
        btnMoneyCustom = (ImageButton) v.findViewById(R.id.btnMoneyCustom);

        txtOdemeSekli = (TextView) v.findViewById(R.id.txtOdemeSekli);
        txtCariAdi = (TextView) v.findViewById(R.id.txtCariAdi);
        txtOdenecekTutar = (CurrencyTextView) v.findViewById(R.id.txtOdenecekTutar);
        lblTahsilatTutar = (CurrencyTextView) v.findViewById(R.id.lblTahsilatTutar);
        txtTahsilatTutar = (CurrencyEditText) v.findViewById(R.id.txtTahsilatTutar);
        txtParaUstu = (CurrencyTextView) v.findViewById(R.id.txtParaUstu);
        txtKartNo = (EditText) v.findViewById(R.id.txtKartNo);
        txtTaksitSayisi = (EditText) v.findViewById(R.id.txtTaksitSayisi);
        txtBelgeNo = (EditText) v.findViewById(R.id.txtBelgeNo);
        cmbBankaKod = (BetterSpinner) v.findViewById(R.id.cmbBankaKod);
        lblParaUstu = (TextView) v.findViewById(R.id.lblParaUstu);

        lytNakit = (LinearLayout) v.findViewById(R.id.lytNakit);
        lytKrediKarti = (LinearLayout) v.findViewById(R.id.lytKrediKartiDetaylar);

        lytNakitParaUstu = (RelativeLayout) v.findViewById(R.id.lytNakitParaUstu);

        // Only the visible text gets the currency symbol. The click handler reads the amount from
        // each button's tag, not from this text.
        btnMoney5.setText("5" + Settings.getParaBirimiSimgesi());
        btnMoney10.setText("10" + Settings.getParaBirimiSimgesi());
        btnMoney20.setText("20" + Settings.getParaBirimiSimgesi());
        btnMoney50.setText("50" + Settings.getParaBirimiSimgesi());
        btnMoney100.setText("100" + Settings.getParaBirimiSimgesi());
        btnMoney200.setText("200" + Settings.getParaBirimiSimgesi());

        // Any value other than Nakit or KrediKarti leaves all three buttons in their layout state.
        if (_kasaOdemeTipi != null) {
            if (_kasaOdemeTipi == Global.OdemeTipi.Nakit) {
                btnNakit.setEnabled(true);
                btnKrediKarti.setEnabled(false);
                btnVeresiye.setEnabled(false);
            } else if (_kasaOdemeTipi == Global.OdemeTipi.KrediKarti) {
                btnNakit.setEnabled(false);
                btnKrediKarti.setEnabled(true);
                btnVeresiye.setEnabled(false);
            }
        }

        // Tapping the due amount opens DiscountDialog with the current figures. Its result comes
        // back through SaveDiscount because this fragment is set as its target.
        txtOdenecekTutar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!siparisUID.isEmpty()){
                    DiscountDialog.CreateNew()
                                    .setSatirToplami(_satirToplami)
                                    .setIskonto(_iskonto)
                                    .setIskonto2(_iskonto2)
                                    .setIskonto3(_iskonto3)
                                    .setKampanyaIskonto(_kampanyaIskonto)
                                    .setIadeToplami(_iadeToplami)
                                    .setOdenecekTutar(_odenecekTutar)
                                    .setDialogTargetFragment(RetailSalePaymentDialog.this, 1)
                                    .show(getFragmentManager(), DISCOUNT);
                }
            }
        });

        btnNakit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NakitClicked();
            }
        });

        btnKrediKarti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KrediKartiClicked();
            }
        });

        btnVeresiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VeresiyeClicked();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseClicked();
            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintClicked(PrintingType.INVOICE);
            }
        });

        // The receipt buttons are made visible and get listeners only when a cash register type is
        // configured.
        if (CustomSettings.getCashRegister().Type != CashRegister.Types.None) {
            btnPrintReceipt.setVisibility(View.VISIBLE);
            btnPrintReceiptInfo.setVisibility(View.VISIBLE);

            // With an EFiş register the receipt button is relabelled, and PrintClicked routes
            // RECEIPT through SummaryActivity instead of the printer.
            if (CustomSettings.getCashRegister().Type == CashRegister.Types.EFiş) {
                btnPrintReceipt.setText("E-Fiş");
            }

            btnPrintReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrintClicked(PrintingType.RECEIPT);
                }
            });

            btnPrintReceiptInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrintClicked(PrintingType.RECEIPT_INFO);
                }
            });
        }

        // One listener serves all fixed money buttons. The view tag must be an integer string, and
        // a tag of 0 makes moneyPressed reset the collected amount to 0.
        View.OnClickListener numericButtonClickedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyPressed(Integer.parseInt(view.getTag().toString()));
            }
        };

        btnMoney0.setOnClickListener(numericButtonClickedListener);
        btnMoney5.setOnClickListener(numericButtonClickedListener);
        btnMoney10.setOnClickListener(numericButtonClickedListener);
        btnMoney20.setOnClickListener(numericButtonClickedListener);
        btnMoney50.setOnClickListener(numericButtonClickedListener);
        btnMoney100.setOnClickListener(numericButtonClickedListener);
        btnMoney200.setOnClickListener(numericButtonClickedListener);

        // Toggles between the read-only amount label and the editor; opening the editor copies the
        // current amount into it.
        btnMoneyCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility = txtTahsilatTutar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                setTahsilatTutarVisibility(visibility);
            }
        });

        // Done or Enter (key down) commits the typed amount. odemeDegisti is set first so
        // moneyPressed replaces the amount rather than adding the typed value to it. Returning
        // false leaves the default editor handling in place.
        txtTahsilatTutar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    lblTahsilatTutar.setValue(txtTahsilatTutar.getValue());
                    odemeDegisti = true;
                    moneyPressed(txtTahsilatTutar.getValue());
                    CloseKeyboardWithDelay();
                    return false;
                }
                return false;
            }
        });

        // Losing focus commits as well. If both this and the editor action fire for one edit, the
        // second run also starts from odemeDegisti true, so it sets the same value again instead
        // of doubling it.
        txtTahsilatTutar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    lblTahsilatTutar.setValue(txtTahsilatTutar.getValue());
                    odemeDegisti = true;
                    moneyPressed(txtTahsilatTutar.getValue());
                    CloseKeyboardWithDelay();
                }
            }
        });

        // Buttons are hidden by permission here. The click handlers check the same permissions
        // again, because the hardware keys in onCreateDialog reach them without any button.
        if (!Global.allowAction(Global.ActionCodes.AllowPrintInfoSlipInRetailSales)){
            btnPrintReceiptInfo.setVisibility(View.GONE);
        }

        if (!Global.allowAction(Global.ActionCodes.AllowPrintInvoiceInRetailSales)){
            btnPrint.setVisibility(View.GONE);
        }

        if (!Global.allowAction(Global.ActionCodes.AllowSellOnCreditInRetailSales)){
            btnVeresiye.setVisibility(View.GONE);
        }

        txtOdenecekTutar.setValue(_odenecekTutar);
        txtCariAdi.setText(_cariAdi);

        // With nothing to collect there is no change to show.
        if (_odenecekTutar <= 0){
            lytNakitParaUstu.setVisibility(View.GONE);
        }

        // Fills the bank picker that save reads for KrediKarti rows.
        cmbBankaKod.setList(Collection.banka.getListKeyValue());
    }

    /**
     * Restores the stored "A" payments of the order, proposes the next document number, derives
     * the _veresiye remainder and shows the selection. When no rows exist it selects NAKIT, which
     * assigns the whole amount to it.
     */
    private void loadForm() {
        com.bratemex.tcaree.DB.odemeItem[] result = Collection.odeme.getListBySiparisUID(siparisUID, "A");
        OdemeTipi selectedPayment = OdemeTipi.NONE;

        double lastValue = 0;

        // Rows of the same type overwrite each other, so the last one wins. Any row whose type is
        // not Nakit is treated as a card payment. selectedPayment ends as the type of the last
        // row.
        for (com.bratemex.tcaree.DB.odemeItem item : result) {

            if (item.getOdemeTipi() == Global.OdemeTipi.Nakit) {
                _nakit = item.getTutar();
                _nakitOdemeUID = item.getUID();
                selectedPayment = OdemeTipi.NAKIT;
                lastValue = _nakit;
            } else {
                _krediKarti = item.getTutar();
                _krediKartiOdemeUID = item.getUID();
                txtKartNo.setText(item.getBelgeNo());
                txtTaksitSayisi.setText(String.valueOf(item.getTaksitSayisi()));
                cmbBankaKod.setSelectedItem(item.getBankaKodu());
                selectedPayment = OdemeTipi.KREDI_KARTI;
                lastValue = _krediKarti;
            }
        }

        String odemeSekliTextAdi = "";
        int lytNakitParaUstuVisibility = View.GONE;
        int lytKrediKartiDetaylarVisibility = View.GONE;
        int _color = 0;

        // Only NAKIT and KREDI_KARTI are shown here; for NONE the label text stays empty and the
        // colour stays 0.
        switch (selectedPayment) {
            case NAKIT:
                odemeSekliTextAdi = getString(R.string.nakit);
                _color = getResources().getColor(R.color.tealPrimaryDark);
                lytNakitParaUstuVisibility = _odenecekTutar > 0 ? View.VISIBLE : View.GONE;
                break;
            case KREDI_KARTI:
                odemeSekliTextAdi = getString(R.string.kredi_karti);
                _color = getResources().getColor(R.color.lightBluePrimaryDark);
                lytKrediKartiDetaylarVisibility = View.VISIBLE;
                break;
        }

        txtOdemeSekli.setText(odemeSekliTextAdi + " " + getString(R.string.tahsil_edilen));
        txtOdemeSekli.setTextColor(_color);

        lblTahsilatTutar.setTextColor(_color);
        lblTahsilatTutar.setValue(lastValue);

        // lytNakit is always shown after loading, whereas setOdemeTipi hides it for VERESIYE.
        lytNakit.setVisibility(View.VISIBLE);
        _odemeTipi = selectedPayment;
        lytNakitParaUstu.setVisibility(lytNakitParaUstuVisibility);
        lytKrediKarti.setVisibility(lytKrediKartiDetaylarVisibility);

        String belgeNo = "";

        // The document type is picked from the customer's e-document data. The default retail
        // customer is never looked up in this branch, so its info stays null.
        if (Settings.getEfaturaMukellefi()) {

            HashMap<String, Object> cariEFaturaBilgileri = null;

            if (!_cariKodu.equals(Settings.getDefaultRetailSaleCustomer())) {
                cariEFaturaBilgileri = Collection.cari.getEfaturaBilgileri(_cariKodu);
            }

            belgeNoItem.BelgeTurleri belgeTuru;

            // When the EFis setting is not "1": no info gives KagitFatura, efatura_mukellefi 1
            // gives EFatura, ebelge_tipi 1 gives KagitFatura, and anything else gives EArsiv.
            if (!Settings.getEfisKullanilsin().equals("1")) {
                if (cariEFaturaBilgileri == null) {
                    belgeTuru = belgeNoItem.BelgeTurleri.KagitFatura;
                } else if (cariEFaturaBilgileri.get("efatura_mukellefi").equals(1)) {
                    belgeTuru = belgeNoItem.BelgeTurleri.EFatura;
                } else if (cariEFaturaBilgileri.get("ebelge_tipi").equals(1)) {
                    belgeTuru = belgeNoItem.BelgeTurleri.KagitFatura;
                } else {
                    belgeTuru = belgeNoItem.BelgeTurleri.EArsiv;
                }
            } else {
                // In the EFis branch the info is fetched even for the default customer, and an
                // EFis customer takes precedence over the e-invoice flags.
                cariEFaturaBilgileri = Collection.cari.getEfaturaBilgileri(_cariKodu);

                if (CustomSettings.getCariEfisMusterisiMi(_cariKodu))
                    belgeTuru = belgeNoItem.BelgeTurleri.EFis;
                else if (cariEFaturaBilgileri.get("efatura_mukellefi").equals(1))
                    belgeTuru = belgeNoItem.BelgeTurleri.EFatura;
                else if (cariEFaturaBilgileri.get("ebelge_tipi").equals(1))
                    belgeTuru = belgeNoItem.BelgeTurleri.KagitFatura;
                else
                    belgeTuru = belgeNoItem.BelgeTurleri.EArsiv;
            }

            belgeNo = Collection.belgeNo.getBelgeNoWithSharedDB(belgeTuru);

        } else if (Global.allowAction(Global.ActionCodes.SmartDocumentNoInOperations)) {
            // Without e-invoicing, numbering follows the last SatisFaturasi number only when
            // SmartDocumentNoInOperations is allowed; otherwise belgeNo stays empty and the field
            // is left as is.
            belgeNo = Collection.siparis.getLastBelgeNo(Global.BelgeTurleri.SatisFaturasi,"","");
        }

        if (!belgeNo.isEmpty()) {
            // The field shows the number following the last one used. It is read back in SaveForm.
            txtBelgeNo.setText(Global.GenerateNextString(belgeNo, ""));
        }

        // The credit part is whatever cash and card leave uncovered. For example, with 100 due, 60
        // in cash and 0 on card it is 40.
        _veresiye = _odenecekTutar - (Global.CurrencyRound(Global.CurrencyRound(_nakit) + Global.CurrencyRound(_krediKarti)));

        setOdemeTutarlari();

        // Earlier, _odemeTipi was set to NONE and the label to 0, so this call takes
        // setOdemeTipi's full-amount path and puts everything into _nakit.
        if (result.length == 0) {
            setOdemeTipi(OdemeTipi.NAKIT);
        }
    }

    /**
     * Adds a tapped or typed amount to the shown amount, or replaces it when odemeDegisti is true.
     * A value of zero or less resets it to 0. The selected part is then capped at the amount due:
     * with 45 due and 70 entered, _nakit becomes 45 and refreshParaUstu shows 25. For VERESIYE or
     * NONE only the label changes.
     */
    public void moneyPressed(double value) {
        setTahsilatTutarVisibility(View.GONE);
        double currentValue = !odemeDegisti ? lblTahsilatTutar.getValue() : 0;
        odemeDegisti = false;
        value = value > 0 ? value + currentValue : 0;
        lblTahsilatTutar.setValue(value);

        switch (_odemeTipi) {
            case NAKIT:
                _nakit = txtOdenecekTutar.getValue() > 0 && txtOdenecekTutar.getValue() < value ? txtOdenecekTutar.getValue() : value;
                break;
            case KREDI_KARTI:
                _krediKarti = txtOdenecekTutar.getValue() > 0 && txtOdenecekTutar.getValue() < value ? txtOdenecekTutar.getValue() : value;
                break;
        }

        setOdemeTutarlari();
        refreshParaUstu();
    }

    /**
     * A credit sale needs the AllowSellOnCreditInRetailSales permission and a customer other than
     * the default one. For the default customer, the message box offers a customer search, and its
     * choice comes back through OnCardSelected, which then selects VERESIYE.
     */
    private void VeresiyeClicked() {
        if(Global.allowAction(Global.ActionCodes.AllowSellOnCreditInRetailSales)){
            if (_cariKodu.equals(Settings.getDefaultRetailSaleCustomer())) {
                Runnable _yesFunc = new Runnable() {
                    @Override
                    public void run() {
                        boolean supplierVisible = Global.allowAction(Global.ActionCodes.CanViewSuppliers);
                        FragmentManager fm = getFragmentManager();
                        SearchCardDialog.CreateNew(Global.DefinitionTypes.Cari)
                                .showAddNewButton().showSuppliers(supplierVisible).setDialogTargetFragment(RetailSalePaymentDialog.this, 1).show(fm, SEARCH_CUSTOMER);
                    }
                };

                Global.showMessageBox(getActivity(),getString(R.string.warning), getString(R.string.retail_sale_not_sale_default_customer), getString(R.string.musteriyi_degistir), "", 0, _yesFunc, null, false, true);
            } else {
                // Credit can only be chosen when something is owed.
                if (_odenecekTutar > 0) {
                    setOdemeTipi(OdemeTipi.VERESIYE);
                } else {
                    notice.showLongToast(getString(R.string.bu_ozelligi_kullanamazsiniz));
                }
            }
        }else{
            notice.showLongToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
        }
    }

    /**
     * Runs the checks in order: invoice and info-slip permissions, a default template for
     * invoices, and a positive amount due. It then shows the progress, takes the next document
     * number, saves the form and dispatches by print type.
     */
    private void PrintClicked(RetailSalePaymentDialog.PrintingType printType) {

        if (printType == PrintingType.INVOICE && !Global.allowAction(Global.ActionCodes.AllowPrintInvoiceInRetailSales)){
            notice.showLongToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
        }
        else  if (printType == PrintingType.RECEIPT_INFO && !Global.allowAction(Global.ActionCodes.AllowPrintInfoSlipInRetailSales)){
            notice.showLongToast(getString(R.string.bu_islemi_yapma_yetkiniz_yoktur));
        }else if (Settings.getDefaultTemplateForRetailSale().isEmpty() && printType == PrintingType.INVOICE){
            notice.showLongToast(getString(R.string.empty_default_print_template_error_message));
        }
        else if (_odenecekTutar > 0) {

            if (printing == null) {
                printing = getProgressFlower(R.string.yazdiriliyor_lutfen_bekleyiniz);
            }

            printing.show();

            String belgeNo = getBelgeNo(printType);

            // Once the middle test holds, the last clause reduces to printType != RECEIPT_INFO. So
            // printing stops when there is no number, the customer is an e-invoice or e-receipt
            // customer, and the type is INVOICE or RECEIPT; an info slip still proceeds.
            if (belgeNo.isEmpty() && (CustomSettings.getCariEfaturaMusterisiMi(_cariKodu) || CustomSettings.getCariEfisMusterisiMi(_cariKodu)) && (printType != PrintingType.RECEIPT_INFO || (!CustomSettings.getCariEfaturaMusterisiMi(_cariKodu) && !CustomSettings.getCariEfisMusterisiMi(_cariKodu)))) {
                printing.dismiss();
                printing = null;
                return;
            }

            // The number is written to the field before SaveForm, which copies it onto the order.
            txtBelgeNo.setText(Global.GenerateNextString(belgeNo, ""));

            if (SaveForm()) {
                switch (printType) {
                    case INVOICE:
                        // An e-receipt customer cannot receive an invoice, so the progress is
                        // cleared and nothing is printed.
                        if (CustomSettings.getCariEfisMusterisiMi(_cariKodu)) {
                            notice.showLongToast(getString(R.string.efis_carisine_fatura_kesemezsiniz));
                            printing.dismiss();
                            printing = null;
                        } else {
                            openSummary(printType);
                        }
                        break;
                    case RECEIPT:

                        // With an EFiş register a positive receipt limit is enforced before
                        // SummaryActivity opens. Other register types print directly on the
                        // device, with the full item document.
                        if (CustomSettings.getCashRegister().Type == CashRegister.Types.EFiş) {
                            if (_odenecekTutar > Settings.getFisKesimLimiti() && Settings.getFisKesimLimiti() > 0) {
                                notice.showLongToast(getString(R.string.fis_kesim_limiti_uyari));
                            } else {
                                openSummary(printType);
                            }
                        } else {
                            printReceipt(false, true);
                        }
                        break;
                    case RECEIPT_INFO:
                        // Same as RECEIPT, except that on a device the info variant adds customer
                        // notes and a tax-number header.
                        if (CustomSettings.getCashRegister().Type == CashRegister.Types.EFiş) {
                            if (_odenecekTutar > Settings.getFisKesimLimiti() && Settings.getFisKesimLimiti() > 0) {
                                notice.showLongToast(getString(R.string.fis_kesim_limiti_uyari));
                            } else {
                                openSummary(printType);
                            }
                        } else {
                            printReceipt(true, true);
                        }
                        break;
                }
            }

        } else {
            notice.showLongToast(getString(R.string.bu_ozelligi_kullanamazsiniz));
        }
    }

    /**
     * When MustBePaymentForNewOperationInRetailSales is not allowed, closing needs the key user's
     * password, compared after trimming and ignoring case. Otherwise the dialog closes straight
     * away.
     */
    private void CloseClicked() {

        if (!Global.allowAction(Global.ActionCodes.MustBePaymentForNewOperationInRetailSales)) {
            InputBoxDialog.CreateNew()
                    .setHeaderText(getString(R.string.required_password_for_continue))
                    .setNoteHint(getResources().getString(R.string.password))
                    .setInputType(InputBoxDialog.InputTypes.SINGLE_LINE)
                    .setButtonText(getString(R.string.onayla)).setButtonClickedFunction(new InputBoxDialog.ButtonClickedEvent() {
                @Override
                public void Clicked(String cevap) {
                    if (cevap.trim().equalsIgnoreCase(Global.getKeyUserPasssword())) {
                        CloseDialog();
                    } else {
                        notice.showLongToast(R.string.incorrect_password);
                    }
                }
            }).show(getFragmentManager(), PASSWORD_FOR_CLOSE);

        } else {
            CloseDialog();
        }
    }

    /**
     * Closing saves the form under the next document number. When getBelgeNo returns an empty
     * string, nothing is saved and the dialog stays open.
     */
    private void CloseDialog() {
        String belgeNo = getBelgeNo(PrintingType.NONE);

        if (!belgeNo.isEmpty()) {
            txtBelgeNo.setText(Global.GenerateNextString(belgeNo, ""));

            if (SaveForm()) {

                if (printing != null) {
                    // A print in progress has its receipt closed on the device before the form
                    // goes away.
                    if (Global.garverenPrinter != null) {
                        Global.garverenPrinter.CloseReceipt(false);
                    }
                }

                CloseForm();
            }
        }
    }

    /**
     * The cast makes the host activity's Communicater implementation mandatory; any other activity
     * throws ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        communicater = (Communicater) activity;
    }

    /**
     * The layout is inflated without a parent. The title feature is removed before the content is
     * attached, and stored payments are loaded only when something is due.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.retail_sale_payment, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        initComponent(view);

        if (_odenecekTutar > 0.0) {
            loadForm();
        }

        return view;
    }

    /**
     * Switching to NAKIT while a print is in progress voids the receipt already open on the
     * device.
     */
    private void NakitClicked() {
        setOdemeTipi(OdemeTipi.NAKIT);
        if (printing != null) {
            if (Global.garverenPrinter !=null) {
                Global.garverenPrinter.VoidReceipt();
            }
        }
    }

    /**
     * Switching to card while a print is in progress prints again without the item document.
     * GarverenPrint then only checks the device and requests the EFT authorisation.
     */
    private void KrediKartiClicked() {
        setOdemeTipi(OdemeTipi.KREDI_KARTI);
        if (printing != null && Global.garverenPrinter != null) {
            printing.show();
            printReceipt(false,false);
        }
    }

    /**
     * Validates the split, stores the document number and customer on the order, and inserts,
     * updates or deletes one odeme row per part. Returning false stops the print and close paths
     * that called it.
     */
    private boolean SaveForm() {
        boolean _saveBelgeNo = false;

        if (_cariKodu.equals(Settings.getDefaultRetailSaleCustomer())) {
            // The default retail customer cannot carry credit. Rounding keeps tiny float leftovers
            // such as 0.0000001 from triggering this.
            if (Global.CurrencyRound(_veresiye) > 0) {
                notice.showLongToast(getString(R.string.retail_sale_not_sale_default_customer));
                return false;
            }
        }

        // When an amount is due, the three rounded parts must add up exactly. For example, 60 + 40
        // + 0 against 100 passes, while 60 + 30 + 0 shows the message with the due amount filled
        // in.
        if (_odenecekTutar != 0 && Global.CurrencyRound(Global.CurrencyRound(_nakit) + Global.CurrencyRound(_krediKarti) + Global.CurrencyRound(_veresiye)) != _odenecekTutar) {
            notice.showLongToast(getString(R.string.toplam_tutarda_tahsilat_yapabilirsiniz).replace("[tutar]", txtOdenecekTutar.getText()));
            return false;
        }

        siparisItem _siparis = Collection.siparis.getItem(siparisUID);


        // The order gets a number and invoice type only when the field holds one. Otherwise the
        // payment rows below use the order's existing number.
        if (!txtBelgeNo.getText().toString().trim().isEmpty()) {
            _siparis.setEFatura(_faturaTipi);
            _siparis.setBelgeNo(txtBelgeNo.getText().toString().trim());
            _saveBelgeNo = true;
        }

        // A positive part creates or updates its row and keeps the UID. A part that is now zero
        // removes a row saved earlier.
        if (_nakit > 0) {
            _nakitOdemeUID = save(_nakitOdemeUID, Global.OdemeTipi.Nakit, _nakit, _siparis.getBelgeNo());
        } else if (!_nakitOdemeUID.isEmpty()) {
            Collection.odeme.delete(_nakitOdemeUID);
        }

        if (_krediKarti > 0) {
            _krediKartiOdemeUID = save(_krediKartiOdemeUID, Global.OdemeTipi.KrediKarti, _krediKarti, _siparis.getBelgeNo());
        } else if (!_krediKartiOdemeUID.isEmpty()) {
            Collection.odeme.delete(_krediKartiOdemeUID);
        }

        if (_veresiye > 0) {
            // A credit sale for a customer picked in OnCardSelected moves the order to that
            // customer.
            if (_cariKodu != _siparisCariKodu) {
                _siparis.setCariKodu(_cariKodu);
                _saveBelgeNo = true;
            }
        }

        // The order is written only when a number or customer was set. Without a type it defaults
        // to KagitFatura. After a successful save, e-invoicing records the number as the last one
        // used for that type, so the next getBelgeNoWithSharedDB call moves on.
        if (_saveBelgeNo) {

            if (_siparis.getEFatura() == null) {
                _siparis.setEFatura(Global.EFaturaTipleri.KagitFatura);
            }

            if (Collection.siparis.save(_siparis)) {
                if (Settings.getEfaturaMukellefi()) {
                    Collection.belgeNo.updateLastBelgeNo(belgeNoItem.BelgeTurleri.fromGlobal(_siparis.getEFatura()), _siparis.getBelgeNo());
                }
            }
        }

        return true;
    }

    /**
     * Maps the print type and customer to a document type and sets _faturaTipi to match. A null
     * return means no number can be issued; in that case a toast has already explained why for
     * RECEIPT.
     */
    private belgeNoItem.BelgeTurleri getBelgeTuru(RetailSalePaymentDialog.PrintingType printType) {

        belgeNoItem.BelgeTurleri docType;
        _faturaTipi = null;

        HashMap<String, Object> cariEFaturaBilgileri = null;

        if (!_cariKodu.equals(Settings.getDefaultRetailSaleCustomer())) {
            cariEFaturaBilgileri = Collection.cari.getEfaturaBilgileri(_cariKodu);
        }

        // An e-receipt needs an EFiş register and an e-receipt customer.
        if (CustomSettings.getCashRegister().Type == CashRegister.Types.EFiş && printType == printType.RECEIPT) {
            if (!CustomSettings.getCariEfisMusterisiMi(_cariKodu)) {
                notice.showLongToast("Bu müşteriye Efiş oluşturulamaz.");
                return null;
            }
            _faturaTipi = Global.EFaturaTipleri.Efis;
            docType = belgeNoItem.BelgeTurleri.EFis;
        } else if (printType == PrintingType.RECEIPT) {
            notice.showLongToast("Lütfen yazarkasa ayarlarından Efiş'i seçiniz.");
            return null;
        } else {
            // INVOICE, RECEIPT_INFO and NONE follow the same customer chain as loadForm, with the
            // default customer treated as KagitFatura.
            if (cariEFaturaBilgileri == null) {
                _faturaTipi = Global.EFaturaTipleri.KagitFatura;
                docType = belgeNoItem.BelgeTurleri.KagitFatura;
            } else if (cariEFaturaBilgileri.get("efatura_mukellefi").equals(1)) {
                _faturaTipi = Global.EFaturaTipleri.EFatura;
                docType = belgeNoItem.BelgeTurleri.EFatura;
            } else if (cariEFaturaBilgileri.get("ebelge_tipi").equals(1)) {
                _faturaTipi = Global.EFaturaTipleri.KagitFatura;
                docType = belgeNoItem.BelgeTurleri.KagitFatura;
            } else {
                _faturaTipi = Global.EFaturaTipleri.EArsiv;
                docType = belgeNoItem.BelgeTurleri.EArsiv;
            }
        }
        return docType;
    }

    /**
     * Returns the last document number from the shared numbering when e-invoicing is on, or the
     * last SatisFaturasi number under SmartDocumentNoInOperations; otherwise it returns an empty
     * string. Callers turn it into the next number with GenerateNextString.
     */
    private String getBelgeNo(RetailSalePaymentDialog.PrintingType printType) {

        String belgeNo = "";

        if (Settings.getEfaturaMukellefi()) {

            belgeNoItem.BelgeTurleri docType = getBelgeTuru(printType);

            if (docType != null)
                belgeNo = Collection.belgeNo.getBelgeNoWithSharedDB(docType);

        } else  if (Global.allowAction(Global.ActionCodes.SmartDocumentNoInOperations)) {
            belgeNo = Collection.siparis.getLastBelgeNo(Global.BelgeTurleri.SatisFaturasi,"","");
        }

        return belgeNo;
    }

    /**
     * Tells the host to start a new record before tearing down the progress and the dialog.
     */
    private void CloseForm() {

        if (communicater != null) {
            communicater.ClosedAndNewRecord();
        }

        if (printing != null) {
            printing.dismiss();
            printing = null;
        }

        dismiss();
    }

    /**
     * Selects a payment part and works out how much of the due amount it takes. Selecting the part
     * already active clears the label, so the whole amount moves to it. For example, with 100 due
     * and 60 entered under NAKIT, choosing KREDI_KARTI gives the card 100 - 60 - 0 = 40; choosing
     * it again gives the card 100 and zeroes the others.
     */
    private void setOdemeTipi(OdemeTipi odemeTipi) {

        int _color = 0;

        int lytNakitParaUstuVisibility = View.GONE;
        int lytKrediKartiDetaylarVisibility = View.GONE;
        int lytNakitVisibility = View.GONE;
        setTahsilatTutarVisibility(View.GONE);

        if (_odemeTipi == odemeTipi) {
            lblTahsilatTutar.setValue(0);
        }

        if (_odenecekTutar > 0) {

            // An empty entry, or one that covers the whole amount, puts everything on the new part
            // and zeroes the other two.
            if (lblTahsilatTutar.getValue() == 0 || lblTahsilatTutar.getValue() >= txtOdenecekTutar.getValue()) {

                lblTahsilatTutar.setValue(_odenecekTutar);
                _nakit = 0;
                _krediKarti = 0;
                _veresiye = 0;

                switch (odemeTipi) {
                    case NAKIT:
                        _nakit = _odenecekTutar;
                        break;
                    case KREDI_KARTI:
                        _krediKarti = _odenecekTutar;
                        break;
                    case VERESIYE:
                        _veresiye = _odenecekTutar;
                        break;
                }

            } else {
                // A partial entry leaves the other parts as they are and gives the new part
                // whatever remains.
                switch (odemeTipi) {
                    case NAKIT:
                        _nakit = _odenecekTutar - _krediKarti - _veresiye;
                        lblTahsilatTutar.setValue(_nakit);
                        break;
                    case KREDI_KARTI:
                        _krediKarti = _odenecekTutar - _nakit - _veresiye;
                        lblTahsilatTutar.setValue(_krediKarti);
                        break;
                    case VERESIYE:
                        _veresiye = _odenecekTutar - _nakit - _krediKarti;
                        lblTahsilatTutar.setValue(_veresiye);
                        break;
                }
            }
        } else {
            // With nothing due, the parts are not recalculated and the stored amount is only
            // displayed.
            switch (odemeTipi) {
                case NAKIT:
                    lblTahsilatTutar.setValue(_nakit);
                    break;
                case KREDI_KARTI:
                    lblTahsilatTutar.setValue(_krediKarti);
                    break;
            }
        }

        _odemeTipi = odemeTipi;

        String odemeSekliTextAdi = "";

        // VERESIYE hides the amount area and NONE shows it without a label. Change is shown only
        // for NAKIT with a positive amount due, and card details only for KREDI_KARTI.
        switch (odemeTipi) {
            case NAKIT:
                odemeSekliTextAdi = getString(R.string.nakit);
                _color = getResources().getColor(R.color.tealPrimaryDark);
                lytNakitVisibility = View.VISIBLE;
                lytNakitParaUstuVisibility = _odenecekTutar > 0 ? View.VISIBLE : View.GONE;

                break;
            case KREDI_KARTI:
                odemeSekliTextAdi = getString(R.string.kredi_karti);
                _color = getResources().getColor(R.color.lightBluePrimaryDark);
                lytNakitVisibility = View.VISIBLE;
                lytKrediKartiDetaylarVisibility = View.VISIBLE;
                break;
            case VERESIYE:
                odemeSekliTextAdi = getString(R.string.veresiye);
                _color = getResources().getColor(R.color.pinkPrimaryDark);
                break;
            default:
                lytNakitVisibility = View.VISIBLE;
                break;
        }

        txtOdemeSekli.setText(odemeSekliTextAdi + " " + getString(R.string.tahsil_edilen));
        txtOdemeSekli.setTextColor(_color);
        lblTahsilatTutar.setTextColor(_color);
        lytNakit.setVisibility(lytNakitVisibility);
        lytNakitParaUstu.setVisibility(lytNakitParaUstuVisibility);
        lytKrediKarti.setVisibility(lytKrediKartiDetaylarVisibility);

        // A missing or non-integer instalment count is replaced by the configured default, so save
        // and the EFT request can parse it.
        if (lytKrediKartiDetaylarVisibility == View.VISIBLE) {
            if (!Global.isInteger(txtTaksitSayisi.getText().toString())) {
                txtTaksitSayisi.setText(String.valueOf(Settings.getRetailSaleDefaultInstalmentCount()));
            }
        }

        setOdemeTutarlari();
        refreshParaUstu();

        // The next money button press starts a new amount instead of adding to the one set here.
        odemeDegisti = true;

    }

    /**
     * Opening the editor copies the label's value and colour into it, selects the text and shows
     * the keyboard. Closing shows the label again without copying the typed value back; the commit
     * listeners do that.
     */
    private void setTahsilatTutarVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            txtTahsilatTutar.setValue(lblTahsilatTutar.getValue());
            txtTahsilatTutar.setTextColor(lblTahsilatTutar.getCurrentTextColor());
            txtTahsilatTutar.setVisibility(View.VISIBLE);
            lblTahsilatTutar.setVisibility(View.GONE);
            txtTahsilatTutar.selectAll();
            this.OpenKeyBoard(txtTahsilatTutar);
        } else {
            txtTahsilatTutar.setVisibility(View.GONE);
            lblTahsilatTutar.setVisibility(View.VISIBLE);
            CloseKeyboard2();
        }
    }

    /**
     * Change is collected minus due, never below zero; for example, 70 collected against 45 due
     * shows 25. Nothing is updated while the change area is hidden.
     */
    private void refreshParaUstu() {

        if (lytNakitParaUstu.getVisibility() == View.VISIBLE) {
            if (lblTahsilatTutar.getValue() < txtOdenecekTutar.getValue()) {
                txtParaUstu.setValue(0);
            } else {
                txtParaUstu.setValue(lblTahsilatTutar.getValue() - txtOdenecekTutar.getValue());
            }
        }
    }

    /**
     * Each payment button shows its part of the total under its label.
     */
    private void setOdemeTutarlari() {
        btnNakit.setText(getString(R.string.nakit) + "\n" + Global.CurrencyFormat(_nakit));
        btnKrediKarti.setText(getString(R.string.kredi_karti) + "\n" + Global.CurrencyFormat(_krediKarti));
        btnVeresiye.setText(getString(R.string.veresiye) + "\n" + Global.CurrencyFormat(_veresiye));
    }

    /**
     * Creates or updates the odeme row for one payment part and returns its UID. An empty or
     * unknown UID starts a new row. Every row is booked on side "A", the same side loadForm reads
     * back.
     */
    private String save(String odemeUID, Global.OdemeTipi odemeTipi, double tahsilat, String belgeNo) {

        com.bratemex.tcaree.DB.odemeItem odeme = null;

        if (!odemeUID.isEmpty()) {
            odeme = Collection.odeme.getItem(odemeUID);
        }

        if (odeme == null) {
            odeme = new com.bratemex.tcaree.DB.odemeItem();
        }

        odeme.setSiparisUID(siparisUID);
        odeme.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
        odeme.setCariKodu(_cariKodu);
        odeme.setTutar(Global.CurrencyRound(tahsilat));
        odeme.setOdemeTipi(odemeTipi);
        odeme.setBA("A");
        odeme.setFisNo(belgeNo);
        odeme.setKasaKodu(Settings.getDefaultRetailSaleCash());
        odeme.setIslendi(0);

        // Card rows also store the card number field as belgeNo, the selected bank key and the
        // instalment count. A blank count becomes 1, and a non-numeric one throws
        // NumberFormatException from Integer.valueOf.
        if (odemeTipi == Global.OdemeTipi.KrediKarti) {
            odeme.setBelgeNo(txtKartNo.getText().toString());
            odeme.setBankaKodu(cmbBankaKod.getSelectedItem() == null ? "" : cmbBankaKod.getSelectedItemKey());
            odeme.setOdemeAltTipi(Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_KK_ILE_TAHSILAT);
            if (txtTaksitSayisi.getText().toString().trim().isEmpty()) {
                odeme.setTaksitSayisi(1);
            } else {
                odeme.setTaksitSayisi(Integer.valueOf(txtTaksitSayisi.getText().toString()));
            }
        } else {
            odeme.setOdemeAltTipi(Global.OdemeAltTipi.ODEME_ALT_TIPI_NAKIT_TAHSILAT);
        }

        Collection.odeme.save(odeme);

        return odeme.getUID();
    }

    /**
     * When the preview setting is on, SummaryActivity opens editable with DirectPrint false; when
     * it is off, it opens read-only and prints directly. It is started from the host activity with
     * request code PRINT.
     */
    private void openSummary(RetailSalePaymentDialog.PrintingType printType) {
        Global.ScreenStatus screenStatus = (Settings.getShowPrintPreviewInRetailSale() ? Global.ScreenStatus.Editable : Global.ScreenStatus.ReadOnly);

        Bundle bundle = new Bundle();
        bundle.putString("UID", siparisUID);
        bundle.putInt(MainMenuActivity.HAREKET_TIPI, _tip.getValue());
        bundle.putInt("ScreenType", screenStatus.getValue());
        bundle.putBoolean("DirectPrint", !Settings.getShowPrintPreviewInRetailSale());
        bundle.putInt("PrintingType", printType.getValue());

        Intent intent = new Intent(getActivity(), SummaryActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, PRINT);
    }

    /**
     * Back dismisses the dialog directly, without the password check or the save done in
     * CloseClicked.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // When key listening is enabled, configured hardware keys trigger the same actions
                // as the buttons. The first matching setting wins in this order, and unmatched
                // keys get the default handling.
                if (Settings.getRetailSaleListenKeyCode()) {

                    if (Settings.getRetailSalePaymentCashKeyCode() == keyCode) {
                        NakitClicked();
                        return true;
                    }

                    if (Settings.getRetailSalePaymentCardKeyCode() == keyCode) {
                        KrediKartiClicked();
                        return true;
                    }

                    if (Settings.getRetailSalePaymentDebtKeyCode() == keyCode) {
                        VeresiyeClicked();
                        return true;
                    }

                    if (Settings.getRetailSalePaymentPrintKeyCode() == keyCode) {
                        PrintClicked(PrintingType.INVOICE);
                        return true;
                    }

                    if (Settings.getRetailSalePaymentReceiptPrintKeyCode() == keyCode) {
                        PrintClicked(PrintingType.RECEIPT);
                        return true;
                    }

                    if (Settings.getRetailSalePaymentReceiptInfoPrintKeyCode() == keyCode) {
                        PrintClicked(PrintingType.RECEIPT_INFO);
                        return true;
                    }

                    if (Settings.getRetailSalePaymentScreenKeyCode() == keyCode) {
                        CloseClicked();
                        return true;
                    }
                }

                return super.onKeyDown(keyCode, event);
            }
        };
        return dialog;
    }

    /**
     * Checks the chosen customer's risk before accepting it for a credit sale. With a limit of
     * 1000 and a balance of 950 only 50 is usable, so 80 due is refused while
     * CheckRiskLimitInSales is allowed. Without that permission, or with a limit of 0, the
     * customer is accepted and VERESIYE is selected.
     */
    @Override
    public void OnCardSelected(String UID, String Kodu, String Adi, Global.SelectionMethod method) {
        boolean selectionApproved = true;
        HashMap<String, Object> cariRiskLimiti = Collection.cari.getRiskLimiti(Kodu);

        if ((double) cariRiskLimiti.get("risk_limiti") > 0) {
            double kullanilabilirRisk = (double) cariRiskLimiti.get("risk_limiti") - (double) cariRiskLimiti.get("bakiye");

            if (kullanilabilirRisk < txtOdenecekTutar.getValue())
                if (Global.allowAction(Global.ActionCodes.CheckRiskLimitInSales)) {
                    selectionApproved = false;
                    notice.showLongToast(getResources().getString(R.string.bu_carinin_risk_limiti_asiliyor).replace("[tutar]", Global.CurrencyFormat(kullanilabilirRisk)));
                }
        }

        if (selectionApproved) {
            _cariKodu = Kodu;
            _cariAdi = Adi;
            txtCariAdi.setText(Adi);
            setOdemeTipi(OdemeTipi.VERESIYE);
        }
    }

    /**
     * Applies the totals returned by DiscountDialog and stores the discounts on the order. The
     * payment parts keep their old values until a payment type is chosen again.
     */
    @Override
    public boolean SaveDiscount(double fatura_iskontosu, double kalan_kampanya_iskontosu, double toplam_iskonto, double toplam_odenecek_tutar) {
        _odenecekTutar = toplam_odenecek_tutar;
        txtOdenecekTutar.setValue(toplam_odenecek_tutar);
        _iskonto = fatura_iskontosu;
        _iskonto2 = kalan_kampanya_iskontosu;
        _iskonto3 = toplam_iskonto;
        Collection.siparis.updateIskonto(siparisUID, fatura_iskontosu, kalan_kampanya_iskontosu, toplam_iskonto);
        CloseKeyboard();
        return true;
    }

    /**
     * Any result for PRINT closes the form, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case PRINT:
                CloseForm();
                break;
        }
    }

    /**
     * Prints on the device in the background after two UI-thread checks: a connected printer, and
     * the receipt limit, which is skipped for info slips. On success the receipt is closed and the
     * form closes on the UI thread; on failure only the progress is dismissed.
     */
    private void printReceipt(final boolean isInfo , final boolean sendReceiptObject) {

            if (Global.garverenPrinter == null) {
                notice.showLongToast(R.string.no_connection_cash);
                askCashierConnect();
                printing.dismiss();
                printing = null;
            }
            else if (Settings.getFisKesimLimiti() > 0 && _odenecekTutar > Settings.getFisKesimLimiti() && !isInfo) {
                notice.showLongToast(getString(R.string.max_receipt_error_text).replace("[tutar]", String.valueOf(Settings.getFisKesimLimiti())));
                printing.dismiss();
                printing = null;
            }

            else
                {
                    // Device calls run off the UI thread, so every UI change after this point is
                    // posted back through runOnUiThread.
                    Thread thread = new Thread() {
                        @Override
                        public void run () {

                            if (GarverenPrint(isInfo, sendReceiptObject,false)) {
                                if (Global.garverenPrinter != null){
                                    Global.garverenPrinter.CloseReceipt(false);
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CloseForm();
                                    }
                                });
                            } else {
                                printing.dismiss();
                            }
                        }
                    };

                    thread.start();
                }
    }

    /**
     * Checks the device, optionally builds and sends the item document as JSON, requests EFT
     * authorisation for card payments, and reports success only when the device log contains
     * "SUCCESSFULL". Response codes are kept only for the error toast. Runs on the worker thread
     * started by printReceipt.
     */
    private boolean GarverenPrint(boolean isInfo, boolean sendReceiptObject, boolean onlyDocument) {

        try {

            int lastResponse = -1;
            lastResponse = getGarverenErrorCode(Global.garverenPrinter.CheckPrinterStatus());

            // Any non-zero status, including error 6 for an unparsable answer, aborts and offers
            // to reconnect.
            if (lastResponse != 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                                askCashierConnect();
                                notice.showLongToast(R.string.no_connection_cash);
                            }
                        });
                return false;
                } else {

                        siparisItemForPrint itemForPrint = Collection.siparis.getItemForPrint(siparisUID);
                        ArrayList<Integer> siparisTipleri = new ArrayList<Integer>();
                        siparisTipleri.add(-1);
                        itemForPrint.setUrunBilgileri(Collection.siparisDetay.getListForPrint(siparisUID, siparisTipleri));
                        itemForPrint.setKDVBilgileri(Collection.siparisDetay.getKDVListForPrint(siparisUID, -1));

                        // When false, as in KrediKartiClicked, no item document is sent and
                        // lastResponse keeps the status result 0, so only the EFT request follows.
                        if (sendReceiptObject) {

                            double totalPrice = 0;
                            int itemId = 1;

                            JSONObject jsonfileName = new JSONObject();
                            JSONArray fiscalItemsArray = new JSONArray();

                            for (siparisDetayItemForPrint siparisDetay : itemForPrint.getUrunBilgileri()) {

                                JSONObject fiscalItemsObject = new JSONObject();

                                double itemPrice;
                                int quantity;

                                // A scale product goes out as one line with quantity 1 priced at
                                // its whole total. Other products use their whole quantity, at
                                // least 1, so 2.5 becomes 2.
                                if (siparisDetay.getTeraziUrunu()) {
                                    itemPrice = Global.CurrencyRoundTop(siparisDetay.getIskontoluBirimFiyatKDVli() * siparisDetay.getMiktar());
                                    quantity = 1;
                                } else {
                                    quantity = Math.max(1, (int) siparisDetay.getMiktar());
                                    itemPrice = Global.CurrencyRoundTop(siparisDetay.getSatirToplami() / quantity);

                                    // The unit price is raised a cent at a time until quantity
                                    // times price covers the line total. For example, a 10.00 line
                                    // of 3 at 3.33 gives 9.99, so the price moves to 3.34 (10.02).
                                    while (Global.CurrencyRound(quantity * itemPrice) < siparisDetay.getSatirToplami()) {
                                        itemPrice += 0.01;
                                    }
                                }

                                // Lines never go out with a zero or negative price; they are sent
                                // at 0.01 instead.
                                if (itemPrice <= 0) {
                                    itemPrice = 0.01;
                                }

                                fiscalItemsObject.put("Id", itemId);
                                fiscalItemsObject.put("Quantity", quantity);
                                fiscalItemsObject.put("Price", Global.CurrencyRoundTop(itemPrice));
                                fiscalItemsObject.put("Name", siparisDetay.getStokAdiTR());
                                // The VAT rate is sent as a department number from getGarverenKDV.
                                fiscalItemsObject.put("DeptId", getGarverenKDV(siparisDetay.getKDVOran()));
                                fiscalItemsObject.put("Status", 0);
                                fiscalItemsObject.put("Adj", JSONObject.NULL);
                                fiscalItemsObject.put("NoteLine1", JSONObject.NULL);
                                fiscalItemsObject.put("NoteLine2", JSONObject.NULL);

                                fiscalItemsArray.put(fiscalItemsObject);
                                // Because prices are only ever raised, the total can exceed the
                                // amount due; the gap is sent as an adjustment below.
                                totalPrice += itemPrice * quantity;
                                itemId++;

                            }

                            jsonfileName.put("FiscalItems", fiscalItemsArray);

                            JSONArray adjustmentsArray = new JSONArray();
                            JSONArray emptyArray = new JSONArray();

                            // An excess becomes one Type 2 adjustment. For example, a 10.02 total
                            // against 10.00 due sends 0.02. A rounded difference of zero sends an
                            // empty list.
                            if (itemForPrint.getOdenecekTutar() < totalPrice) {
                                JSONObject adjustmentsObject = new JSONObject();
                                adjustmentsObject.put("Type", 2);
                                adjustmentsObject.put("percentage", 0);
                                adjustmentsObject.put("Amount", Global.CurrencyRound(totalPrice -itemForPrint.getOdenecekTutar()));
                                adjustmentsObject.put("NoteLine1", JSONObject.NULL);
                                adjustmentsObject.put("NoteLine2", JSONObject.NULL);

                                adjustmentsArray.put(adjustmentsObject);
                            }

                            jsonfileName.put("Adjustments", Global.CurrencyRound(totalPrice -itemForPrint.getOdenecekTutar()) == 0 ? emptyArray : adjustmentsArray);

                            JSONArray paymentsArray = new JSONArray();

                            // Card sales carry no payment entry here; the EFT authorisation below
                            // covers them. Other sales pay at least the amount due, more if more
                            // was collected.
                            if (_odemeTipi != OdemeTipi.KREDI_KARTI) {

                                double paidAmount = lblTahsilatTutar.getValue();

                                if (paidAmount < itemForPrint.getOdenecekTutar()) {
                                    paidAmount = itemForPrint.getOdenecekTutar();
                                }

                                JSONObject paymentObject = new JSONObject();
                                paymentObject.put("Index", 0);
                                paymentObject.put("PaidTotal", Global.CurrencyRound(paidAmount));
                                paymentObject.put("SequenceNo", 0);
                                paymentObject.put("Type", 0);
                                paymentObject.put("viaByEFT", false);
                                paymentsArray.put(paymentObject);
                            }

                            jsonfileName.put("Payments", paymentsArray);

                            JSONArray notesArray = new JSONArray();


                            // Info slips print the customer name, document number and tax office
                            // as footer lines.
                            if (isInfo) {
                                notesArray.put(itemForPrint.getCariBilgileri().getCariAdi());
                                notesArray.put("BEL.NO:" + itemForPrint.getBelgeNoTR());
                                notesArray.put("V.D.:" + itemForPrint.getCariBilgileri().getVergiDaireTR());
                            }

                            jsonfileName.put("FooterNotes", notesArray);

                            JSONObject objectEndOfReceiptInfoFileName = new JSONObject();
                            objectEndOfReceiptInfoFileName.put("Barcode", JSONObject.NULL);
                            objectEndOfReceiptInfoFileName.put("BarcodeFlag", false);
                            objectEndOfReceiptInfoFileName.put("CloseReceiptFlag", true);

                            jsonfileName.put("EndOfReceiptInfo", objectEndOfReceiptInfoFileName);

                            // Info slips open with the customer's tax number, a constant when that
                            // is empty, and type 2 for EFatura or 3 otherwise. Plain receipts use
                            // the default header.
                            if (isInfo) {

                                String taxNo = itemForPrint.getCariBilgileri().getVergiNo();

                                if (taxNo.isEmpty()) {
                                    taxNo = "1234567890";
                                }

                                lastResponse = getGarverenErrorCode(Global.garverenPrinter.PrintDocumentHeader(taxNo, -1.0, itemForPrint.getEFatura() == Global.EFaturaTipleri.EFatura ? 2 : 3));
                            } else {
                                lastResponse = getGarverenErrorCode(Global.garverenPrinter.PrintDocumentHeader());
                            }



                            // The item document is sent only after a successful header.
                            if (lastResponse == 0) {
                                lastResponse = getGarverenErrorCode(Global.garverenPrinter.PrintJSONDocumentDeptOnly(jsonfileName.toString()));
                            }
                        }

                        // Card sales request EFT authorisation for the amount due with the
                        // instalment count from the field, unless an earlier step failed. A
                        // non-integer count throws and lands in the catch below.
                        if (_odemeTipi == OdemeTipi.KREDI_KARTI && lastResponse == 0 && !onlyDocument) {
                            lastResponse = getGarverenErrorCode(Global.garverenPrinter.GetEFTAuthorisation(itemForPrint.getOdenecekTutar(), Integer.parseInt(txtTaksitSayisi.getText().toString()), ""));
                        }

                        String log = geetGarverenLastLog();

                        // Success is decided by the log text alone, not by lastResponse.
                        if (log.contains("SUCCESSFULL")) {
                            return true;
                        }

                final int finalResponse = lastResponse;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notice.showShortToast("Bir sorun oluştu. Oluşan Hata:\n" + geetGarverenLastLog() + "\n Hata Kodu:" + finalResponse );
                    }
                });

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notice.showShortToast(e.getMessage());
                }
            });

            return false;
        }
    }

    /**
     * Offers to reconnect the cash register; accepting asks the host through
     * Communicater.ConnectCashier.
     */
    private void askCashierConnect(){
        Runnable connectToCashierFunc = () -> {
            if (communicater != null) {
                communicater.ConnectCashier();
            }
        };

        Global.showMessageBox(getOwnActivity(),
                getString(R.string.warning),
                getString(R.string.no_connection_cash),
                getString(R.string.connect_to_cash_register),
                getString(R.string.iptal),
                0,
                connectToCashierFunc,
                null,
                false,
                false,
                getResources().getColor(R.color.greenPrimary),
                getResources().getColor(R.color.blackTextColor),
                0);
    }

    /**
     * Percent-encoding turns NUL characters into "%00". Stripping those and decoding again removes
     * NULs from the device log before it is searched or shown.
     */
    private String geetGarverenLastLog() {
        String log = URLEncoder.encode(Global.garverenPrinter.GetLastLog());
        log = log.replace("%00" , "");
        log = URLDecoder.decode(log);
        Log.d("garveren",log);
        return log;
    }

    // Responses look like "code|..."; anything without a separator is treated as error 6.
    private static int getGarverenErrorCode(String responseFromGarveren) {

        // For example, "0|OK" gives 0 and "3|a|b" gives 3. A non-numeric first field throws
        // NumberFormatException, which GarverenPrint's catch reports.
        int returnValue = 6;
        String[] aResponse = responseFromGarveren.split("\\|", 0);

        if (aResponse.length >= 2) {
            returnValue = Integer.parseInt(aResponse[0]);
        }

        return returnValue;
    }

    /**
     * Maps VAT rates to device departments: 0 → 1, 1 → 2, 10 → 3, 20 → 4, and any other rate, such
     * as 8, → 5.
     */
    private int getGarverenKDV(double kdvOran) {
        int kdv_rate = 5;

        if (kdvOran == 0) {
            kdv_rate = 1;
        } else if (kdvOran == 1) {
            kdv_rate = 2;
        } else if (kdvOran == 10) {
            kdv_rate = 3;
        } else if (kdvOran == 20) {
            kdv_rate = 4;
        }

        return kdv_rate;
    }
}
