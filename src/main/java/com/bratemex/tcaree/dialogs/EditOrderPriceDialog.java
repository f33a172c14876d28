/*
 * Lets a user edit the unit price, six discounts and VAT rate of one existing document line, then
 * hands the updated line back through a save callback. CreateNew stores the document type, the
 * line, the cari code and an order-info map. onCreateView then calls initComponent, which loads
 * stock and last-price data, fills the fields and attaches listeners according to the user's
 * action permissions. Those listeners keep the VAT-excluded and VAT-included unit prices and
 * totals consistent; they share the running flag so one programmatic update does not set off the
 * others, and brFiyatLastUpdateElement records which side the user last drove. On save,
 * controlValidation derives temel quantity and price, checks the minimum price and the risk limit,
 * and only a passing line is written and given to OnSaveListener.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.bratemex.tcaree.AddOrderDetailActivity;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.lastPriceItem;
import com.bratemex.tcaree.DB.shortKosulItem;
import com.bratemex.tcaree.DB.siparisDetayDAO;
import com.bratemex.tcaree.DB.siparisDetayItem;
import com.bratemex.tcaree.DB.stokItem;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.dialogs.MaterialDialog;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.components.textviews.NoMenuCurrencyAutoCompleteText;
import com.bratemex.tcaree.components.textviews.NumericEditText;
import com.bratemex.tcaree.utils.BaseDialogFragment;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Dialog fragment whose state comes from CreateNew and setOnSaveListener rather than arguments;
 * initComponent reads _belgeTuru, detayItem, _cariKodu and _siparisBilgileri, so they must be set
 * before the view is created.
 */
public class EditOrderPriceDialog extends BaseDialogFragment {

    // Layout Components
    private Button btnSave;
    /**
     * Six discount percentages; calculateTotal passes all six to siparisDetayDAO.calculateTotal,
     * and calculateUnitPrice divides them back out one after another.
     */
    private NumericEditText txtIskonto1;
    private NumericEditText txtIskonto2;
    private NumericEditText txtIskonto3;
    private NumericEditText txtIskonto4;
    private NumericEditText txtIskonto5;
    private NumericEditText txtIskonto6;
    /**
     * VAT rate in percent; the four conversion helpers parse its text on every call, so a new rate
     * affects every later conversion.
     */
    private NumericEditText txtKDV;
    /**
     * VAT-included unit price, either derived from txtBrFiyat as price × (1 + rate/100) or typed
     * by the user, in which case txtBrFiyat is derived from it instead.
     */
    private CurrencyEditText txtBirimFiyatKDVDahil;
    /**
     * VAT-excluded line total; txtKDVDahilToplam holds its VAT-included counterpart and each is
     * derived from the other at the current rate.
     */
    private CurrencyEditText txtToplam;
    private CurrencyEditText txtKDVDahilToplam;
    /**
     * VAT-excluded unit price; besides typing, the user can pick an entry from a drop-down filled
     * by AddOrderDetailActivity.RefreshBirimFiyatList.
     */
    private NoMenuCurrencyAutoCompleteText txtBrFiyat;
    private TextView lblStokBilgileri;
    /**
     * Shows the quantity and unit only; the dialog offers no way to change the quantity, so every
     * total uses detayItem.getMiktar().
     */
    private TextView lblMiktar;

    // Variables
    private Global.BelgeTurleri _belgeTuru;
    /**
     * The line being edited; controlValidation and the save handler write into this same instance,
     * which is then passed to OnSaveListener.
     */
    private siparisDetayItem detayItem = null;
    private stokItem stokItem = null;
    /**
     * Loaded in initComponent; its minimum price is the default floor for the minimum-price check
     * in controlValidation.
     */
    private lastPriceItem lastPrice;
    /**
     * Order-level values read by key: risk_limiti, bakiye, iskonto, iskonto2, iskonto3,
     * kampanya_iskonto, odenecek_tutar and kampanya_uid. The double getters unbox the stored
     * object, so those keys must hold Double values.
     */
    private HashMap<String, Object> _siparisBilgileri;
    private String _cariKodu;
    /**
     * Records whether the user last drove the VAT-excluded (KDVHaric) or VAT-included (KDVDahil)
     * side. calculateTotal, calculateUnitPrice and the VAT listener use it to pick which value
     * stays fixed and which is recomputed. It starts at KDVHaric, so the VAT-excluded price leads
     * until a VAT-included field is edited.
     */
    private AddOrderDetailActivity.BrFiyatLastUpdateElements brFiyatLastUpdateElement = AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVHaric;
    /**
     * Re-entrancy guard shared by every value-change and text listener. Each one sets it before
     * writing other fields and clears it afterwards, so listeners fired by those writes return at
     * once instead of recalculating in a loop.
     */
    private boolean running = false;
    private OnSaveListener onSaveListener = null;
    /**
     * Unit coefficients copied from the stock item. For unit index N from 2 to 6,
     * controlValidation and refreshKosulFiyat use birimNKatsayi and birim1NKatsayi to turn
     * quantity and price into temel values.
     */
    private double birim12Katsayi, birim2Katsayi,
            birim13Katsayi, birim3Katsayi,
            birim14Katsayi, birim4Katsayi,
            birim15Katsayi, birim5Katsayi, birim16Katsayi, birim6Katsayi;
    // Ozel Fiyat kontrolleri icin. Deger varsa min fiyat kontrolunde min price olarak bu deger dikkate alinir.
    private double _kosulluTemelFiyat = -1;
    // Cari risk limiti kontrolu yapilirken satirin onceki iskontolu tutari kalan limite geri eklenir.
    private double _oncekiIskontoluSatirTutari = 0;

    /**
     * Binds the views, attaches the save and drop-down listeners, loads the line into the fields
     * and then enables the recalculation listeners allowed by the user's permissions. The order
     * matters: the fields are filled before any recalculation listener is attached, so loading the
     * stored values does not recompute them.
     */
    private void initComponent(View view) {
        btnSave = view.findViewById(R.id.btnSave);
        txtIskonto1 = view.findViewById(R.id.txtIskonto1);
        txtIskonto2 = view.findViewById(R.id.txtIskonto2);
        txtIskonto3 = view.findViewById(R.id.txtIskonto3);
        txtIskonto4 = view.findViewById(R.id.txtIskonto4);
        txtIskonto5 = view.findViewById(R.id.txtIskonto5);
        txtIskonto6 = view.findViewById(R.id.txtIskonto6);
        txtKDV = view.findViewById(R.id.txtKDV);
        txtBirimFiyatKDVDahil = view.findViewById(R.id.txtBirimFiyatKDVDahil);
        txtToplam = view.findViewById(R.id.txtToplam);
        txtKDVDahilToplam = view.findViewById(R.id.txtKDVDahilToplam);
        txtBrFiyat = view.findViewById(R.id.txtBirimTutar);
        lblStokBilgileri = view.findViewById(R.id.lblStokBilgileri);
        lblMiktar = view.findViewById(R.id.lblMiktar);

        // Saving happens only when a listener is set and controlValidation passes. Otherwise the
        // dialog stays open, showing whatever error controlValidation produced.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean saved = false;

                if (onSaveListener != null) {
                    if (controlValidation()) {
                        // controlValidation has already written price, discounts and VAT into
                        // detayItem; this repeats them and adds the two line totals, which
                        // validation does not store.
                        detayItem.setBirimFiyat(txtBrFiyat.getValue());
                        detayItem.setIskonto1(txtIskonto1.getDoubleValue());
                        detayItem.setIskonto2(txtIskonto2.getDoubleValue());
                        detayItem.setIskonto3(txtIskonto3.getDoubleValue());
                        detayItem.setIskonto4(txtIskonto4.getDoubleValue());
                        detayItem.setIskonto5(txtIskonto5.getDoubleValue());
                        detayItem.setIskonto6(txtIskonto6.getDoubleValue());
                        detayItem.setKdvOran(txtKDV.getDoubleValue());
                        detayItem.setSatirAraToplami(txtToplam.getValue());
                        detayItem.setSatirToplami(txtKDVDahilToplam.getValue());

                        // The listener receives the same detayItem instance that was given to
                        // CreateNew, now updated in place.
                        onSaveListener.Saved(detayItem);
                        saved = true;
                    }
                }

                if (saved)
                    EditOrderPriceDialog.this.dismiss();
            }
        });

        txtBrFiyat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drop-down entries are text, so the chosen entry passes through
                // Collection.ControlPriceWithParantheses and Global.DoubleParser to become the
                // numeric price.
                txtBrFiyat.setValue(Global.DoubleParser(Collection.ControlPriceWithParantheses(parent.getAdapter().getItem(position).toString())));
            }
        });

        txtBrFiyat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the price list on each finger lift. Returning false leaves the event
                // unconsumed, so the normal text-field touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    txtBrFiyat.showDropDown();
                return false;
            }
        });

        // When MaterialDialog.isLollipop() is true, the save button's background is cleared to
        // transparent.
        if (MaterialDialog.isLollipop()) {
            btnSave.setBackgroundResource(android.R.color.transparent);
        }

        // Action Yetkisi kontrolleri
        boolean allowToEditUnitPrice = false;
        // Three permission flags decide which groups stay editable: the unit prices with both
        // totals, the discount fields, and the VAT rate.
        boolean allowToEditTotalOnly = false;
        boolean allowToChangeVAT = false;

        // Each document type checks its own action codes. For every type except AlisIrsaliye,
        // discount editing is allowed if either that type's free-of-charge code or the shared
        // ChangeDiscountInAddOrderDetail code is granted; AlisIrsaliye checks only the shared
        // code.
        switch (_belgeTuru) {
            case AlisIrsaliye:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseDispatch);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInPurchaseDispatch);
                break;
            case AlisFatura:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInPurchase);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ApplyFreeOfChargeInPurchase, Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInPurchase);
                break;
            case AlisSiparisi:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseOrder);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ApplyFreeOfChargeInPurchaseOrder, Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInPurchaseOrder);
                break;
            case AlisIade:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInPurchaseRefund);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ApplyFreeOfChargeInPurchaseRefund, Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInPurchaseRefund);
                break;
            case SatisSiparis:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInOrder);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ApplyFreeOfChargeInOrder, Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInOrder);
                break;
            case SatisFaturasi:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInSales);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ApplyFreeOfChargeInSales, Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInSales);
                break;
            case SatisIade:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInReturnFromSales);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ApplyFreeOfChargeInReturnFromSales, Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInReturnFromSales);
                break;
            case SatisIrsaliye:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInSalesDispatch);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ApplyFreeOfChargeInSalesDispatch, Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInSalesDispatch);
                break;
            case SatisTeklifi:
                allowToEditUnitPrice = Global.allowAction(Global.ActionCodes.ChangePriceInSalesOffer);
                allowToEditTotalOnly = Global.allowAnyOfAction(Global.ActionCodes.ApplyFreeOfChargeInSalesOffer, Global.ActionCodes.ChangeDiscountInAddOrderDetail);
                allowToChangeVAT = Global.allowAction(Global.ActionCodes.ChangeVatInSalesOffer);
                break;
            default:
                // Any other document type gets no editing rights, so the price, total and VAT
                // fields are disabled further down.
                allowToEditUnitPrice = allowToEditTotalOnly = allowToChangeVAT = false;
                break;
        }

        if (detayItem != null) {
            try {
                // Stock item and last price for this stock code, cari and document type; later
                // steps use them for the name label, unit coefficients, discount caps and the
                // minimum price.
                stokItem = Collection.stok.getItem(detayItem.getStokKodu());
                lastPrice = Collection.siparisDetay.getLastPrice(detayItem.getStokKodu(), _cariKodu, _belgeTuru);

                // Satirin onceki iskontolu tutari, risk limiti kontrolunde kalan limite geri eklenir.
                _oncekiIskontoluSatirTutari = detayItem.getSatirToplami(new double[] { getSiparisIskonto(), getSiparisIskonto2(), getSiparisIskonto3(), getSiparisKampanyaIskonto() });

                lblStokBilgileri.setText(stokItem.getStokAdi());
                lblMiktar.setText(String.valueOf(detayItem.getMiktar()) + " " + detayItem.getBirim());

                txtBrFiyat.setValue(detayItem.getBirimFiyat());
                // The VAT rate must be set before calculateBrFiyatKDVDahil, which reads the rate
                // from txtKDV's text. A price of 100 at rate 18 gives about 100 × 1.18 = 118,
                // which is then passed through Global.CurrencyRound.
                txtKDV.setValue(detayItem.getKdvOran());
                calculateBrFiyatKDVDahil(detayItem.getBirimFiyat());

                txtIskonto1.setValue(detayItem.getIskonto1());
                txtIskonto2.setValue(detayItem.getIskonto2());
                txtIskonto3.setValue(detayItem.getIskonto3());
                txtIskonto4.setValue(detayItem.getIskonto4());
                txtIskonto5.setValue(detayItem.getIskonto5());
                txtIskonto6.setValue(detayItem.getIskonto6());

                // Discount fields accept fractional percentages.
                txtIskonto1.setInputType(NumericEditText.InputTypes.FLOAT);
                txtIskonto2.setInputType(NumericEditText.InputTypes.FLOAT);
                txtIskonto3.setInputType(NumericEditText.InputTypes.FLOAT);
                txtIskonto4.setInputType(NumericEditText.InputTypes.FLOAT);
                txtIskonto5.setInputType(NumericEditText.InputTypes.FLOAT);
                txtIskonto6.setInputType(NumericEditText.InputTypes.FLOAT);

                // Stored totals are shown as they are rather than recomputed, so the dialog opens
                // with exactly what the line held.
                txtToplam.setValue(detayItem.getSatirAraToplami());
                txtKDVDahilToplam.setValue(detayItem.getSatirToplami());

                // The coefficients must be copied before refreshKosulFiyat below, which converts
                // the quantity with them.
                birim12Katsayi = stokItem.getBirim12Katsayi();
                birim2Katsayi = stokItem.getBirim2Katsayi();
                birim13Katsayi = stokItem.getBirim13Katsayi();
                birim3Katsayi = stokItem.getBirim3Katsayi();
                birim14Katsayi = stokItem.getBirim14Katsayi();
                birim4Katsayi = stokItem.getBirim4Katsayi();
                birim15Katsayi = stokItem.getBirim15Katsayi();
                birim5Katsayi = stokItem.getBirim5Katsayi();
                birim16Katsayi = stokItem.getBirim16Katsayi();
                birim6Katsayi = stokItem.getBirim6Katsayi();


                // The price drop-down is filled only when the user may edit the unit price.
                if (allowToEditUnitPrice)
                    AddOrderDetailActivity.RefreshBirimFiyatList(getActivity(), _belgeTuru, detayItem.getHareketTipi(), txtBrFiyat, stokItem, detayItem.getBirimSira(), _cariKodu);

                // With the discount-limit permission, each discount is capped by the stock item's
                // own maximum for that discount; without it, every discount is capped at 100.
                if (Global.allowAction(Global.ActionCodes.ApplyDiscountLimitInAddOrderDetail)) {
                    txtIskonto1.setMaxValue(stokItem.getMaxIsk1());
                    txtIskonto2.setMaxValue(stokItem.getMaxIsk2());
                    txtIskonto3.setMaxValue(stokItem.getMaxIsk3());
                    txtIskonto4.setMaxValue(stokItem.getMaxIsk4());
                    txtIskonto5.setMaxValue(stokItem.getMaxIsk5());
                    txtIskonto6.setMaxValue(stokItem.getMaxIsk6());
                } else {
                    txtIskonto1.setMaxValue(100.0);
                    txtIskonto2.setMaxValue(100.0);
                    txtIskonto3.setMaxValue(100.0);
                    txtIskonto4.setMaxValue(100.0);
                    txtIskonto5.setMaxValue(100.0);
                    txtIskonto6.setMaxValue(100.0);
                }

                // Sets _kosulluTemelFiyat, the condition-based minimum that controlValidation
                // uses.
                refreshKosulFiyat();

            } catch (Exception e) {
                // A failure while loading is only printed. The dialog still opens with whatever
                // fields were filled before the failure, and the permission-based setup below
                // still runs.
                e.printStackTrace();
            }
        }

        // When unit-price editing is allowed, each of the four price and total fields derives its
        // counterparts; otherwise all four are disabled.
        if (allowToEditUnitPrice) {
            // VAT-excluded unit price edited: derive the VAT-included price, which sets the flag
            // to KDVHaric before calculateTotal reads it, then recompute both totals from the
            // VAT-excluded side.
            txtBrFiyat.setOnValueChange(new CurrencyEditText.ValueChange() {
                @Override
                public void onValueChange(BigDecimal value) {
                    if (running)
                        return;
                    running = true;
                    calculateBrFiyatKDVDahil(value.doubleValue());
                    calculateTotal();
                    running = false;
                }
            });
            // VAT-included unit price edited: derive the VAT-excluded price and switch the flag to
            // KDVDahil, so calculateTotal works from the VAT-included price.
            txtBirimFiyatKDVDahil.setOnValueChange(new CurrencyEditText.ValueChange() {
                @Override
                public void onValueChange(BigDecimal value) {
                    if (running)
                        return;
                    running = true;
                    calculateBrFiyatKDVHaric(value.doubleValue());
                    calculateTotal();
                    running = false;
                }
            });
            // VAT-excluded total edited: calculateToplamKDVDahil derives the VAT-included total
            // and sets the flag to KDVHaric first, so calculateUnitPrice then works back from
            // txtToplam to the VAT-excluded unit price.
            txtToplam.setOnValueChange(new CurrencyEditText.ValueChange() {
                @Override
                public void onValueChange(BigDecimal value) {
                    if (running)
                        return;
                    running = true;
                    calculateToplamKDVDahil(value.doubleValue());
                    calculateUnitPrice();
                    running = false;
                }
            });
            // VAT-included total edited: mirrors the case above, starting from txtKDVDahilToplam
            // with the flag set to KDVDahil.
            txtKDVDahilToplam.setOnValueChange(new CurrencyEditText.ValueChange() {
                @Override
                public void onValueChange(BigDecimal value) {
                    if (running)
                        return;
                    running = true;
                    calculateToplamKDVHaric(value.doubleValue());
                    calculateUnitPrice();
                    running = false;
                }
            });
        } else {
            // Prices and totals become read-only and keep their loaded values.
            txtBrFiyat.setEnabled(false);
            txtBirimFiyatKDVDahil.setEnabled(false);
            txtToplam.setEnabled(false);
            txtKDVDahilToplam.setEnabled(false);
        }

        if (allowToEditTotalOnly) {
            // One watcher is shared by all permitted discount fields. Any discount change
            // recomputes the totals from whichever unit price was last driven, leaving that unit
            // price unchanged.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (running)
                        return;
                    running = true;
                    calculateTotal();
                    running = false;
                }
            };

            // Iskonto1
            if ((_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount1InSales))
                    || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount1InSalesOrder))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount1InSalesDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount1InSalesOffer))
                    || (_belgeTuru == Global.BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount1InPurchase))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount1InPurchaseRefund))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount1InPurchaseDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount1InReturnFromSales))
                    || (_belgeTuru == Global.BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount1InPurchaseOrder))) {
                // A discount field is made focusable and watched only when the current document
                // type's permission for that discount number is granted; the same pattern repeats
                // for discounts 2 to 6.
                txtIskonto1.setFocusable(true);
                txtIskonto1.setFocusableInTouchMode(true);
                txtIskonto1.addTextChangedListener(watcher);
            }

            // Iskonto2
            if ((_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount2InSales))
                    || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount2InSalesOrder))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount2InSalesDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount2InSalesOffer))
                    || (_belgeTuru == Global.BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount2InPurchase))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount2InPurchaseRefund))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount2InPurchaseDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount2InReturnFromSales))
                    || (_belgeTuru == Global.BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount2InPurchaseOrder))) {
                txtIskonto2.setFocusable(true);
                txtIskonto2.setFocusableInTouchMode(true);
                txtIskonto2.addTextChangedListener(watcher);
            }

            // Iskonto3
            if ((_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount3InSales))
                    || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount3InSalesOrder))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount3InSalesDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount3InSalesOffer))
                    || (_belgeTuru == Global.BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount3InPurchase))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount3InPurchaseRefund))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount3InPurchaseDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount3InReturnFromSales))
                    || (_belgeTuru == Global.BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount3InPurchaseOrder))) {
                txtIskonto3.setFocusable(true);
                txtIskonto3.setFocusableInTouchMode(true);
                txtIskonto3.addTextChangedListener(watcher);
            }

            // Iskonto4
            if ((_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount4InSales))
                    || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount4InSalesOrder))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount4InSalesDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount4InSalesOffer))
                    || (_belgeTuru == Global.BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount4InPurchase))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount4InPurchaseRefund))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount4InPurchaseDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount4InReturnFromSales))
                    || (_belgeTuru == Global.BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount4InPurchaseOrder))) {
                txtIskonto4.setFocusable(true);
                txtIskonto4.setFocusableInTouchMode(true);
                txtIskonto4.addTextChangedListener(watcher);
            }

            // Iskonto5
            if ((_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount5InSales))
                    || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount5InSalesOrder))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount5InSalesDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount5InSalesOffer))
                    || (_belgeTuru == Global.BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount5InPurchase))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount5InPurchaseRefund))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount5InPurchaseDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount5InReturnFromSales))
                    || (_belgeTuru == Global.BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount5InPurchaseOrder))) {
                txtIskonto5.setFocusable(true);
                txtIskonto5.setFocusableInTouchMode(true);
                txtIskonto5.addTextChangedListener(watcher);
            }

            // Iskonto6
            if ((_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.ChangeDiscount6InSales))
                    || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.ChangeDiscount6InSalesOrder))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount6InSalesDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.ChangeDiscount6InSalesOffer))
                    || (_belgeTuru == Global.BelgeTurleri.AlisFatura && Global.allowAction(Global.ActionCodes.ChangeDiscount6InPurchase))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount6InPurchaseRefund))
                    || (_belgeTuru == Global.BelgeTurleri.AlisIrsaliye && Global.allowAction(Global.ActionCodes.ChangeDiscount6InPurchaseDispatch))
                    || (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.ChangeDiscount6InReturnFromSales))
                    || (_belgeTuru == Global.BelgeTurleri.AlisSiparisi && Global.allowAction(Global.ActionCodes.ChangeDiscount6InPurchaseOrder))) {
                txtIskonto6.setFocusable(true);
                txtIskonto6.setFocusableInTouchMode(true);
                txtIskonto6.addTextChangedListener(watcher);
            }
        }

        if (allowToChangeVAT) {
            txtKDV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (running)
                        return;

                    running = true;

                    // A VAT change keeps the unit price the user last drove and recomputes the
                    // other one, then the totals. For example, a VAT-included price of 118 under a
                    // new rate of 8 gives 118 / 1.08 ≈ 109.26; if the VAT-excluded price of 100
                    // was driven last, the VAT-included price becomes 108.
                    if (brFiyatLastUpdateElement == AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVDahil) {
                        txtBrFiyat.setValue(Global.CurrencyRound(txtBirimFiyatKDVDahil.getValue() / ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
                    } else {
                        txtBirimFiyatKDVDahil.setValue(Global.CurrencyRound(txtBrFiyat.getValue() * ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
                    }

                    calculateTotal();

                    running = false;
                }
            });
        } else {
            // Without VAT permission, the rate stays as loaded from the line.
            txtKDV.setEnabled(false);
        }
    }

    /**
     * Converts a VAT-excluded unit price to the VAT-included one at the current rate, and marks
     * the VAT-excluded side as driven.
     */
    private void calculateBrFiyatKDVDahil(double birimFiyat) {
        txtBirimFiyatKDVDahil.setValue(Global.CurrencyRound(birimFiyat * ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
        brFiyatLastUpdateElement = AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVHaric;
    }

    /**
     * Converts a VAT-included unit price back to the VAT-excluded one: 118 at rate 18 gives 118 /
     * 1.18 = 100. Marks the VAT-included side as driven.
     */
    private void calculateBrFiyatKDVHaric(double birimFiyatKDVDahil) {
        txtBrFiyat.setValue(Global.CurrencyRound(birimFiyatKDVDahil / ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
        brFiyatLastUpdateElement = AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVDahil;
    }

    /**
     * Converts a VAT-excluded total to the VAT-included one; it also marks the VAT-excluded side,
     * which calculateUnitPrice then relies on.
     */
    private void calculateToplamKDVDahil(double toplam) {
        txtKDVDahilToplam.setValue(Global.CurrencyRound(toplam * ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
        brFiyatLastUpdateElement = AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVHaric;
    }

    /**
     * Converts a VAT-included total to the VAT-excluded one, and marks the VAT-included side.
     */
    private void calculateToplamKDVHaric(double toplamKDVDahil) {
        txtToplam.setValue(Global.CurrencyRound(toplamKDVDahil / ((Global.DoubleParser(txtKDV.getText().toString()) / 100) + 1)));
        brFiyatLastUpdateElement = AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVDahil;
    }

    /**
     * Recomputes both totals from the driven unit price. siparisDetayDAO.calculateTotal is given
     * the quantity, that price, the six discounts and the rate, and its result becomes the total
     * on the same side. The matching helper then derives the other total at the current rate, and
     * any exception sets both totals to 0.
     */
    private void calculateTotal() {
        try {
            double miktar = detayItem.getMiktar();
            double iskonto1 = txtIskonto1.getDoubleValue();
            double iskonto2 = txtIskonto2.getDoubleValue();
            double iskonto3 = txtIskonto3.getDoubleValue();
            double iskonto4 = txtIskonto4.getDoubleValue();
            double iskonto5 = txtIskonto5.getDoubleValue();
            double iskonto6 = txtIskonto6.getDoubleValue();
            double kdv = txtKDV.getDoubleValue();

            if (brFiyatLastUpdateElement == AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVHaric) {
                double brFiyat = txtBrFiyat.getValue();

                txtToplam.setValue(siparisDetayDAO.calculateTotal(miktar, brFiyat, 0, 0, 0, 0, 0, iskonto1, iskonto2, iskonto3, iskonto4, iskonto5, iskonto6, kdv, false));

                // The VAT-included total is derived from the VAT-excluded total that was just set,
                // so both rest on the same rounded value.
                calculateToplamKDVDahil(txtToplam.getValue());
            } else {
                double brFiyatKDVDahil = txtBirimFiyatKDVDahil.getValue();

                txtKDVDahilToplam.setValue(siparisDetayDAO.calculateTotal(miktar, brFiyatKDVDahil, 0, 0, 0, 0, 0, iskonto1, iskonto2, iskonto3, iskonto4, iskonto5, iskonto6, kdv, false));

                calculateToplamKDVHaric(txtKDVDahilToplam.getValue());
            }
        } catch (Exception ignored) {
            txtToplam.setValue(0);
            txtKDVDahilToplam.setValue(0);
        }
    }

    /**
     * Works back from the driven total, dividing each discount back out and then the quantity,
     * with Global.CurrencyRound after every step. For example, a total of 72 with discounts 10 and
     * 20, the rest 0, and quantity 2: 72 / 0.9 = 80, 80 / 0.8 = 100, unchanged by the zero
     * discounts, then 100 / 2 = 50 as the unit price.
     */
    private void calculateUnitPrice() {
        try {
            double miktar = detayItem.getMiktar();
            double iskonto1 = txtIskonto1.getDoubleValue();
            double iskonto2 = txtIskonto2.getDoubleValue();
            double iskonto3 = txtIskonto3.getDoubleValue();
            double iskonto4 = txtIskonto4.getDoubleValue();
            double iskonto5 = txtIskonto5.getDoubleValue();
            double iskonto6 = txtIskonto6.getDoubleValue();

            // Which total to start from follows the flag that the caller just set through
            // calculateToplamKDVDahil or calculateToplamKDVHaric.
            double toplam = brFiyatLastUpdateElement == AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVHaric ? txtToplam.getValue() : txtKDVDahilToplam.getValue();

            double brfiyat = Global.CurrencyRound(toplam / (1 - (iskonto1 / 100)));
            brfiyat = Global.CurrencyRound(brfiyat / (1 - (iskonto2 / 100)));
            brfiyat = Global.CurrencyRound(brfiyat / (1 - (iskonto3 / 100)));
            brfiyat = Global.CurrencyRound(brfiyat / (1 - (iskonto4 / 100)));
            brfiyat = Global.CurrencyRound(brfiyat / (1 - (iskonto5 / 100)));
            brfiyat = Global.CurrencyRound(brfiyat / (1 - (iskonto6 / 100)));
            brfiyat = Global.CurrencyRound(brfiyat / (miktar));

            // The result becomes the unit price on the same side as the total, and the other unit
            // price is derived from it.
            if (brFiyatLastUpdateElement == AddOrderDetailActivity.BrFiyatLastUpdateElements.KDVHaric) {
                txtBrFiyat.setValue(brfiyat);
                calculateBrFiyatKDVDahil(brfiyat);
            } else {
                txtBirimFiyatKDVDahil.setValue(brfiyat);
                calculateBrFiyatKDVHaric(brfiyat);
            }
        } catch (Exception ignored) {
            // On any exception, both unit prices are set to 0.
            txtBrFiyat.setValue(0.0);
            txtBirimFiyatKDVDahil.setValue(0);
        }
    }

    /**
     * Returns whether the edited line may be saved. It first writes the field values into
     * detayItem and derives temel quantity and price. It then applies the minimum-price check and
     * the risk-limit check where permissions call for them, showing an error and returning false
     * on the first failure.
     */
    private boolean controlValidation() {
        double secilenBirimKatsayi = 1;
        double secilenBirimToBirim12OrtakKatsayi = 1;

        // Units 2 to 6 take their coefficient pair; unit 1, or any other index, keeps 1 and 1, so
        // the temel values equal the entered ones.
        switch (detayItem.getBirimSira()) {
            case 2:
                secilenBirimKatsayi = birim2Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim12Katsayi;
                break;
            case 3:
                secilenBirimKatsayi = birim3Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim13Katsayi;
                break;
            case 4:
                secilenBirimKatsayi = birim4Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim14Katsayi;
                break;
            case 5:
                secilenBirimKatsayi = birim5Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim15Katsayi;
                break;
            case 6:
                secilenBirimKatsayi = birim6Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim16Katsayi;
                break;
        }

        detayItem.setMiktar(detayItem.getMiktar());
        detayItem.setBirimFiyat(txtBrFiyat.getValue());
        detayItem.setIskonto1(txtIskonto1.getDoubleValue());
        detayItem.setIskonto2(txtIskonto2.getDoubleValue());
        detayItem.setIskonto3(txtIskonto3.getDoubleValue());
        detayItem.setIskonto4(txtIskonto4.getDoubleValue());
        detayItem.setIskonto5(txtIskonto5.getDoubleValue());
        detayItem.setIskonto6(txtIskonto6.getDoubleValue());
        detayItem.setKdvOran(txtKDV.getDoubleValue());
        // Temel quantity is quantity × secilenBirimToBirim12OrtakKatsayi / secilenBirimKatsayi,
        // and temel price is the inverse ratio applied to the price. With coefficients 12 and 1,
        // quantity 24 becomes 2 and price 5 becomes 60. These lines must follow the writes above,
        // because they read the new price.
        detayItem.setTemelMiktar(((detayItem.getMiktar() * secilenBirimToBirim12OrtakKatsayi) / secilenBirimKatsayi));
        detayItem.setTemelFiyat((detayItem.getBirimFiyat() * secilenBirimKatsayi) / secilenBirimToBirim12OrtakKatsayi);

        // The minimum-price check runs only for SatisSiparis, SatisFaturasi, SatisIade,
        // SatisIrsaliye and SatisTeklifi, each under its own DoNot...UnderMinPrice permission.
        if ((_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.DoNotOrderUnderMinPrice)) || (_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.DoNotSaleUnderMinPrice)) || (_belgeTuru == Global.BelgeTurleri.SatisIade && Global.allowAction(Global.ActionCodes.DoNotReturnFromSalesUnderMinPrice)) || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.DoNotSalesDispatchUnderMinPrice)) || (_belgeTuru == Global.BelgeTurleri.SatisTeklifi && Global.allowAction(Global.ActionCodes.DoNotSalesOfferUnderMinPrice))) {
            double minPrice = lastPrice.getMinPrice();

            // A condition price from refreshKosulFiyat, meaning any value above -1, replaces the
            // last-price minimum; -1 means no condition applies.
            if (_kosulluTemelFiyat > -1)
                minPrice = _kosulluTemelFiyat;

            // The comparison is in temel units, while the message converts the minimum back to the
            // selected unit. With coefficients 12 and 1, a minimum of 60 is shown as 60 × 1 / 12 =
            // 5, and the error is attached to txtToplam.
            if (detayItem.getTemelFiyat() < minPrice) {
                txtToplam.setError(getResources().getString(R.string.min_price_error).replace("[min_price]", Global.CurrencyFormat(Global.CurrencyRound((minPrice * secilenBirimToBirim12OrtakKatsayi) / secilenBirimKatsayi))));
                return false;
            }
        }

        // The risk limit is checked only for SatisFaturasi, SatisSiparis and SatisIrsaliye under
        // their CheckRiskLimit permissions, and only when risk_limiti is above 0.
        boolean riskKontroluYapilacakMi = (_belgeTuru == Global.BelgeTurleri.SatisFaturasi && Global.allowAction(Global.ActionCodes.CheckRiskLimitInSales));
        riskKontroluYapilacakMi = riskKontroluYapilacakMi || (_belgeTuru == Global.BelgeTurleri.SatisSiparis && Global.allowAction(Global.ActionCodes.CheckRiskLimitInOrder));
        riskKontroluYapilacakMi = riskKontroluYapilacakMi || (_belgeTuru == Global.BelgeTurleri.SatisIrsaliye && Global.allowAction(Global.ActionCodes.CheckRiskLimitInSalesDispatch));

        if (getCariRiskLimiti() > 0 && riskKontroluYapilacakMi) {
            // The line amount for the check includes the order's three discounts and campaign
            // discount from _siparisBilgileri.
            double odenecekTutar = siparisDetayDAO.calculateTotal(detayItem, getSiparisIskonto(), getSiparisIskonto2(), getSiparisIskonto3(), 0, getSiparisKampanyaIskonto(), true);

            // Example: risk_limiti 1000, bakiye 700 and a previous line amount of 50 leave 350. A
            // new line amount of 400 is then rejected with a toast showing 350.
            if (odenecekTutar > getCariGuncelKalanRiskLimiti()) {
                notice.showLongToast(getResources().getString(R.string.cari_risk_limiti_asiliyor).replace("[tutar]", Global.CurrencyFormat(getCariGuncelKalanRiskLimiti())));
                return false;
            }
        }

        return true;
    }

    /**
     * Looks up a condition through Global.getKosul using _cariKodu, the stock's group codes, the
     * stock code and the temel quantity, then stores its price in _kosulluTemelFiyat. The result
     * is -1 when no condition is found, the condition's own price when it is above -1, birimFiyat3
     * for -3, birimFiyat2 for -2, and birimFiyat for any other value, including -1.
     */
    private void refreshKosulFiyat() {
        if (detayItem == null)
            return;

        double secilenBirimKatsayi = 1;
        double secilenBirimToBirim12OrtakKatsayi = 1;

        switch (detayItem.getBirimSira()) {
            case 2:
                secilenBirimKatsayi = birim2Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim12Katsayi;
                break;
            case 3:
                secilenBirimKatsayi = birim3Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim13Katsayi;
                break;
            case 4:
                secilenBirimKatsayi = birim4Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim14Katsayi;
                break;
            case 5:
                secilenBirimKatsayi = birim5Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim15Katsayi;
                break;
            case 6:
                secilenBirimKatsayi = birim6Katsayi;
                secilenBirimToBirim12OrtakKatsayi = birim16Katsayi;
                break;
        }

        // Uses the same temel-quantity conversion as controlValidation, so the lookup sees
        // quantity 24 of a unit with coefficients 12 and 1 as 2.
        double temelMiktar = (((Global.DoubleParser(Double.valueOf(detayItem.getMiktar())) * secilenBirimToBirim12OrtakKatsayi) / secilenBirimKatsayi));

        shortKosulItem kosul = Global.getKosul(_cariKodu, stokItem.getGrupKod5(), stokItem.getGrupKod4(), stokItem.getGrupKod3(), stokItem.getGrupKod2(), stokItem.getGrupKod1(), stokItem.getGrupKod(), stokItem.getStokKodu(), temelMiktar);

        if (kosul == null) {
            _kosulluTemelFiyat = -1;
        } else {
            if (kosul.getFiyat() > -1)
                _kosulluTemelFiyat = kosul.getFiyat();
            else if (kosul.getFiyat() == -3)
                _kosulluTemelFiyat = stokItem.getBirimFiyat3();
            else if (kosul.getFiyat() == -2)
                _kosulluTemelFiyat = stokItem.getBirimFiyat2();
            else
                _kosulluTemelFiyat = stokItem.getBirimFiyat();
        }
    }

    private double getCariRiskLimiti() {
        return (Double) _siparisBilgileri.get("risk_limiti");
    }

    private double getCariGuncelKalanRiskLimiti() {
        // The remaining limit is risk_limiti − bakiye + _oncekiIskontoluSatirTutari, which adds
        // the line's amount from before the edit back into what is still available.
        return (Double) _siparisBilgileri.get("risk_limiti") - (Double) _siparisBilgileri.get("bakiye") + _oncekiIskontoluSatirTutari;
    }

    private double getSiparisIskonto() {
        return (Double) _siparisBilgileri.get("iskonto");
    }

    private double getSiparisIskonto2() {
        return (Double) _siparisBilgileri.get("iskonto2");
    }

    private double getSiparisIskonto3() {
        return (Double) _siparisBilgileri.get("iskonto3");
    }

    private double getSiparisKampanyaIskonto() {
        return (Double) _siparisBilgileri.get("kampanya_iskonto");
    }

    private double getSiparisOdenecekTutar() {
        return (Double) _siparisBilgileri.get("odenecek_tutar");
    }

    private String getSiparisKampanyaUID() {
        return (String) _siparisBilgileri.get("kampanya_uid");
    }

    /**
     * Returns 0 when there is no line or detayItem.Exists() is false; otherwise returns the line's
     * stored temel quantity.
     */
    private double getSiparisDetayOncekiTemelMiktar() {
        if (detayItem == null)
            return 0;

        if (!detayItem.Exists())
            return 0;
        else
            return detayItem.getTemelMiktar();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, after which initComponent does all setup; the values from
        // CreateNew must already be in place.
        View view = inflater.inflate(R.layout.dialog_edit_order_price, null);
        initComponent(view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested on the window before any content is attached, as
        // Window.requestFeature requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Factory that stores its inputs directly on the new instance. Use it rather than the bare
     * constructor, because initComponent needs _belgeTuru, detayItem, _cariKodu and
     * _siparisBilgileri. The dialog is cancelable, so cancelling closes it without calling the
     * save listener.
     */
    public static EditOrderPriceDialog CreateNew(Global.BelgeTurleri belgeTuru, siparisDetayItem detayItem, String cariKodu, HashMap<String, Object> siparisBilgileri) {
        EditOrderPriceDialog dialog = new EditOrderPriceDialog();
        dialog.setCancelable(true);
        dialog.detayItem = detayItem;
        dialog._belgeTuru = belgeTuru;
        dialog._cariKodu = cariKodu;
        dialog._siparisBilgileri = siparisBilgileri;
        return dialog;
    }

    /**
     * Returns this so it can be chained after CreateNew; without a listener, the save button
     * neither saves nor closes the dialog.
     */
    public EditOrderPriceDialog setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
        return this;
    }

    /* Classes */
    public interface OnSaveListener {
        /**
         * Called once per successful save, just before the dialog dismisses itself, with the line
         * already updated.
         */
        void Saved(siparisDetayItem item);
    }
}
