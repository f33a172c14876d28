/*
 * Shows a dialog where the user edits three chained bottom discounts on a line total, each as a
 * percentage or as a currency amount, and sees the resulting payable amount. A campaign discount
 * and a return total are shown read-only; the campaign amount comes off the line total first, then
 * discount 1, 2 and 3 each apply to what the earlier ones leave, and the return total is
 * subtracted last. The caller builds it with CreateNew and the chained setters, which must run
 * before the view is created because initComponent reads those fields once. Every listener shares
 * the running flag so that programmatic updates to linked fields do not set off further
 * recalculation. Save passes the three rates and the payable amount to the Communicater resolved
 * in onAttach, and the dialog closes only if that call returns true.
 */
package com.bratemex.tcaree.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.components.textviews.CurrencyEditText;
import com.bratemex.tcaree.components.textviews.CurrencyTextView;
import com.bratemex.tcaree.utils.BaseDialogFragment;
import com.bratemex.tcaree.utils.Settings;

import java.math.BigDecimal;

/**
 * Discount state lives both in the double fields and in the views; listeners keep them in step,
 * and the amount fields are read back with getValue as the base for later discounts.
 */
public class DiscountDialog extends BaseDialogFragment {


    /**************************************************************************************/
    ////region Variables
    private Communicater communicater;
    /**
     * Save button; before reporting, it clears focus from the amount fields so their focus-loss
     * handlers commit pending edits.
     */
    private Button btnKaydet;

    /**
     * Payable amount; it is recomputed after every discount change, and editing it directly
     * back-solves discount 1.
     */
    private CurrencyEditText txtOdenecekTutar;
    private CurrencyTextView txtToplam;

    /**
     * Rate fields in percent, shown with Settings.getDiscountDecimal() decimals.
     */
    private EditText txtIskonto;
    private EditText txtIskonto2;
    private EditText txtIskonto3;
    private EditText txtKampanyaIskonto;

    /**
     * Currency amounts matching each rate field; a rate field and its amount field update each
     * other.
     */
    private CurrencyEditText txtIskontoTL;
    private CurrencyEditText txtIskonto2TL;
    private CurrencyEditText txtIskonto3TL;
    private CurrencyEditText txtKampanyaIskontoTL;

    /**
     * Return total, read-only, subtracted from the payable amount after all discounts.
     */
    private CurrencyEditText txtIadeTutari;

    /**
     * Line total rounded by CurrencyRound; the campaign discount and discount 1 are calculated on
     * it, and later discounts on what remains of it.
     */
    private double _satirToplami = 0;
    private double _iskonto = 0;
    private double _iskonto2 = 0;
    private double _iskonto3 = 0;
    private double _kampanyaIskonto = 0;
    private double _iadeToplami = 0;
    /**
     * Used only to seed the payable field; odenecekTutarHesapla overwrites it at the end of setup.
     */
    private double _odenecekTutar = 0;
    // Prevents linked fields from re-triggering each other's listeners while they are being updated
    private boolean running = false;
    //endregion

    /**************************************************************************************/
    ////region CastComponents
    private void initComponent(final View v) {
        btnKaydet = (Button) v.findViewById(R.id.btnKaydet);

        txtOdenecekTutar = (CurrencyEditText) v.findViewById(R.id.txtOdenecekTutar);
        txtToplam = (CurrencyTextView) v.findViewById(R.id.txtToplam);

        txtIskonto = (EditText) v.findViewById(R.id.txtIskonto);
        txtIskonto2 = (EditText) v.findViewById(R.id.txtIskonto2);
        txtIskonto3 = (EditText) v.findViewById(R.id.txtIskonto3);
        txtKampanyaIskonto = (EditText) v.findViewById(R.id.txtKampanyaIskonto);

        txtIskontoTL = (CurrencyEditText) v.findViewById(R.id.txtIskontoTL);
        txtIskonto2TL = (CurrencyEditText) v.findViewById(R.id.txtIskonto2TL);
        txtIskonto3TL = (CurrencyEditText) v.findViewById(R.id.txtIskonto3TL);
        txtKampanyaIskontoTL = (CurrencyEditText) v.findViewById(R.id.txtKampanyaIskontoTL);

        txtIadeTutari = (CurrencyEditText) v.findViewById(R.id.txtIadeToplami);

        // region Button Events
        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus fires the onFocusChange handlers below, so a typed amount is
                // turned into a rate and the payable is refreshed before the values are read.
                if (txtIskontoTL.hasFocus()) txtIskontoTL.clearFocus();
                if (txtIskonto2TL.hasFocus()) txtIskonto2TL.clearFocus();
                if (txtIskonto3TL.hasFocus()) txtIskonto3TL.clearFocus();
                if (txtOdenecekTutar.hasFocus()) txtOdenecekTutar.clearFocus();

                // The rates come from the fields, but the payable is read from the view, so it
                // reflects the latest recalculation; a false result keeps the dialog open.
                if (communicater != null)
                    if (communicater.SaveDiscount(_iskonto, _iskonto2, _iskonto3, txtOdenecekTutar.getValue())) {
                        dismiss();
                    }

            }
        });
        //endregion

        // region Defaults
        txtIskontoTL.setHint(Settings.getParaBirimiSimgesi());
        txtIskonto2TL.setHint(Settings.getParaBirimiSimgesi());
        txtIskonto3TL.setHint(Settings.getParaBirimiSimgesi());
        txtKampanyaIskontoTL.setHint(Settings.getParaBirimiSimgesi());
        //endregion

        txtToplam.setValue(_satirToplami);
        // This seeded value is replaced by odenecekTutarHesapla a few lines below.
        txtOdenecekTutar.setValue(_odenecekTutar);

        // Example: with 2 discount decimals a rate of 12.5 shows as "12.50". These setText calls
        // run before the TextWatchers are added, so they trigger no recalculation.
        txtIskonto.setText(String.format("%." + Settings.getDiscountDecimal() + "f", _iskonto));
        txtIskonto2.setText(String.format("%." + Settings.getDiscountDecimal() + "f", _iskonto2));
        txtIskonto3.setText(String.format("%." + Settings.getDiscountDecimal() + "f", _iskonto3));
        txtKampanyaIskonto.setText(String.format("%." + Settings.getDiscountDecimal() + "f", _kampanyaIskonto));

        // Initial amounts follow the chain. Example: total 200, campaign 10% gives 20; discount 1
        // at 10% gives (200-20)*10/100 = 18; discount 2 at 5% gives (180-18)*5/100 = 8.1; discount
        // 3 at 0 gives 0.
        txtKampanyaIskontoTL.setValue(_satirToplami * _kampanyaIskonto / 100);
        txtIadeTutari.setValue(_iadeToplami);

        txtIskontoTL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue()) * _iskonto / 100);
        txtIskonto2TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue()) * _iskonto2 / 100);
        txtIskonto3TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * _iskonto3 / 100);
        // With the example above and no return total, payable = 200-20-18-8.1-0-0 = 153.9.
        odenecekTutarHesapla();


        // Campaign and return values are always read-only, whatever the permissions.
        txtKampanyaIskonto.setEnabled(false);
        txtKampanyaIskontoTL.setEnabled(false);
        txtIadeTutari.setEnabled(false);

        // On each tap, the clicked view drops focus and requests it again; this listener is
        // attached only to rate fields whose discount is permitted.
        final View.OnClickListener clickLostFocusListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.clearFocus();
                v.requestFocus();
            }
        };

        // Without this permission, discount 1 and the payable field are disabled and get no
        // listeners, so neither can be edited.
        if (Global.allowAction(Global.ActionCodes.ChangeBottomDiscount)) {
            txtIskonto.setOnClickListener(clickLostFocusListener);
            txtIskonto.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // setText below would re-enter this watcher, and setValue on the amount fields
                    // would fire their callbacks; the flag turns those nested calls into no-ops.
                    if (running) return;
                    running = true;

                    try {
                        // Rates above 100 are capped; a parse failure lands in the catch, which
                        // resets rate and amount to zero.
                        _iskonto = Global.DiscountRateParser(txtIskonto.getText().toString()).floatValue();
                        if (_iskonto > 100) _iskonto = 100;

                        // Reformatting replaces the text, so the cursor is moved back to the end
                        // to keep typing natural.
                        txtIskonto.setText(Global.EditPercentFormat(_iskonto));
                        txtIskonto.setSelection(txtIskonto.getText().length());

                        // Discount 1 is taken from the total minus the campaign amount.
                        txtIskontoTL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue()) * _iskonto / 100);
                    } catch (Exception e) {
                        _iskonto = 0;
                        txtIskonto.setText("0");
                        txtIskontoTL.setValue(0);
                    }


                    // Later discounts depend on the remaining base, so they are recomputed, but
                    // only when their rate is positive.
                    if (_iskonto2 > 0) {
                        txtIskonto2TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue()) * _iskonto2 / 100);
                    }
                    if (_iskonto3 > 0) {
                        txtIskonto3TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * _iskonto3 / 100);
                    }
                    DiscountDialog.this.odenecekTutarHesapla();
                    running = false;
                }
            });

            //region PseudoAdjListener
            txtIskontoTL.setOnValueChange(new CurrencyEditText.ValueChange() {
                @Override
                public void onValueChange(BigDecimal value) {
                    if (running) return;
                    running = true;
                    try {
                        // A value of -1 resets discount 1 to a zero rate and a zero amount.
                        if (value.doubleValue() == -1) {
                            txtIskonto.setText("0");
                            txtIskontoTL.setValue(0);
                            _iskonto = 0;
                            txtIskontoTL.setSelection(txtIskontoTL.getText().length());
                        } else {
                            // While the amount is typed, only the rate is derived from it: typing
                            // 18 on a base of 180 shows 10.00. The amount field and later
                            // discounts are settled on focus loss.
                            txtIskonto.setText(String.format("%." + Settings.getDiscountDecimal() + "f", ((double) value.floatValue()) / (_satirToplami - txtKampanyaIskontoTL.getValue()) * 100));
                            _iskonto = Global.DiscountRateParser(txtIskonto.getText().toString()).floatValue();
                        }
                    } catch (Exception e) {
                        // On failure the text and amount are reset, but _iskonto keeps its
                        // previous value.
                        txtIskonto.setText("0");
                        txtIskontoTL.setValue(0);
                    }
                    running = false;

                }
            });
            //endregion

            //region Pseudo Real Listener
            txtIskontoTL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) return;
                    if (running) return;
                    running = true;
                    // The amount is rebuilt from the parsed rate, so it matches the rate as
                    // displayed at getDiscountDecimal places. It is capped at the remaining base.
                    double temp = (_satirToplami - txtKampanyaIskontoTL.getValue()) * _iskonto / 100;
                    if (temp >= _satirToplami - txtKampanyaIskontoTL.getValue()) {
                        txtIskontoTL.setValue(_satirToplami - txtKampanyaIskontoTL.getValue());
                        txtIskonto.setText(String.format("%." + Settings.getDiscountDecimal() + "f", 100.0));
                    } else {
                        // Example: 18.004 typed on a base of 180 gave the rate 10.00, so the
                        // amount is rebuilt as 180*10/100 = 18.
                        txtIskontoTL.setValue(temp);
                        txtIskonto.setText(String.format("%." + Settings.getDiscountDecimal() + "f", temp / (_satirToplami - txtKampanyaIskontoTL.getValue()) * 100));
                    }
                    _iskonto = Global.DiscountRateParser(txtIskonto.getText().toString()).floatValue();
                    // Discounts 2 and 3 are recomputed in chain order, because each takes its base
                    // from the amounts before it.
                    if (_iskonto2 > 0) {
                        txtIskonto2TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue()) * _iskonto2 / 100);
                    }
                    if (_iskonto3 > 0) {
                        txtIskonto3TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * _iskonto3 / 100);
                    }
                    DiscountDialog.this.odenecekTutarHesapla();
                    running = false;
                }
            });
            //endregion END TXTISKONTOTL
            txtOdenecekTutar.setOnValueChange(new CurrencyEditText.ValueChange() {
                @Override
                public void onValueChange(BigDecimal value) {
                }
            });
            // On focus loss, discount 1 is derived so that the typed payable is reached, and
            // discounts 2 and 3 are cleared to zero.
            txtOdenecekTutar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) return;
                    if (running) return;
                    running = true;
                    try {
                        // Example: total 200, campaign 20, return 0, payable typed 150 gives temp
                        // 30 and rate 30/180*100 = 16.67. The amount becomes 180*16.67/100, and
                        // the payable is recomputed from that rounded rate, so it can differ
                        // slightly from 150.
                        if (txtOdenecekTutar.getValue() <= _satirToplami) {
                            double temp = _satirToplami - txtKampanyaIskontoTL.getValue() - txtOdenecekTutar.getValue() - txtIadeTutari.getValue();
                            txtIskonto.setText(String.format("%." + Settings.getDiscountDecimal() + "f", temp / (_satirToplami - txtKampanyaIskontoTL.getValue()) * 100));
                            _iskonto = Global.DiscountRateParser(txtIskonto.getText().toString()).floatValue();
                            txtIskontoTL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue()) * _iskonto / 100);
                            _iskonto2 = 0;
                            txtIskonto2.setText(String.format("%." + Settings.getDiscountDecimal() + "f", _iskonto2));
                            txtIskonto2TL.setValue(0);
                            _iskonto3 = 0;
                            txtIskonto3.setText(String.format("%." + Settings.getDiscountDecimal() + "f", _iskonto3));
                            txtIskonto3TL.setValue(0);
                            odenecekTutarHesapla();
                        } else {
                            // A payable above the line total is refused with a toast and reset to
                            // the line total.
                            notice.showShortToast(getResources().getString(R.string.cant_greater_than_total));
                            txtOdenecekTutar.setValue(_satirToplami);
                        }
                    } catch (Exception e) {
                        // Any failure in the calculation sets the payable to zero.
                        txtOdenecekTutar.setValue(0);
                    }

                    running = false;
                }
            });
        } else {
            txtIskonto.setEnabled(false);
            txtIskontoTL.setEnabled(false);
            txtOdenecekTutar.setEnabled(false);
        }

        // Discount 2 follows the same pattern as discount 1; its base is the total minus the
        // campaign and discount 1 amounts.
        if (Global.allowAction(Global.ActionCodes.ChangeBottomDiscount2)) {
            txtIskonto2.setOnClickListener(clickLostFocusListener);
            txtIskonto2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (running) return;
                    running = true;

                    try {
                        // Capped at 100; a parse failure resets rate and amount to zero in the
                        // catch.
                        _iskonto2 = Global.DiscountRateParser(txtIskonto2.getText().toString()).floatValue();
                        if (_iskonto2 > 100) _iskonto2 = 100;

                        txtIskonto2.setText(Global.EditPercentFormat(_iskonto2));
                        txtIskonto2.setSelection(txtIskonto2.getText().length());

                        txtIskonto2TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue()) * _iskonto2 / 100);
                    } catch (Exception e) {
                        _iskonto2 = 0;
                        txtIskonto2.setText("0");
                        txtIskonto2TL.setValue(0);
                    }
                    // Only discount 3 comes after discount 2, so it is the only one recomputed.
                    if (_iskonto3 > 0) {
                        txtIskonto3TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * _iskonto3 / 100);
                    }
                    DiscountDialog.this.odenecekTutarHesapla();
                    running = false;
                }
            });

            //region PseudoAdjListener
            txtIskonto2TL.setOnValueChange(new CurrencyEditText.ValueChange() {
                @Override
                public void onValueChange(BigDecimal value) {
                    if (running) return;
                    running = true;
                    try {
                        // A value of -1 resets discount 2 to a zero rate and a zero amount.
                        if (value.doubleValue() == -1) {
                            txtIskonto2.setText("0");
                            txtIskonto2TL.setValue(0);
                            _iskonto2 = 0;
                            txtIskonto2TL.setSelection(txtIskonto2TL.getText().length());
                        } else {
                            // The rate is the typed amount divided by discount 2's remaining base,
                            // times 100.
                            txtIskonto2.setText(String.format("%." + Settings.getDiscountDecimal() + "f", ((double) value.floatValue()) / (_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue()) * 100));
                            _iskonto2 = Global.DiscountRateParser(txtIskonto2.getText().toString()).floatValue();
                        }
                    } catch (Exception e) {
                        txtIskonto2.setText("0");
                        txtIskonto2TL.setValue(0);
                    }
                    running = false;

                }
            });
            //endregion

            //region Pseudo Real Listener
            txtIskonto2TL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) return;
                    if (running) return;
                    running = true;
                    // On focus loss the amount is rebuilt from the parsed rate and capped at the
                    // remaining base, as for discount 1.
                    double temp = (_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue()) * _iskonto2 / 100;
                    if (temp >= _satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue()) {
                        txtIskonto2TL.setValue(_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue());
                        txtIskonto2.setText(String.format("%." + Settings.getDiscountDecimal() + "f", 100.0));
                    } else {
                        txtIskonto2TL.setValue(temp);
                        txtIskonto2.setText(String.format("%." + Settings.getDiscountDecimal() + "f", temp / (_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue()) * 100));
                    }
                    _iskonto2 = Global.DiscountRateParser(txtIskonto2.getText().toString()).floatValue();
                    if (_iskonto3 > 0) {
                        txtIskonto3TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * _iskonto3 / 100);
                    }
                    DiscountDialog.this.odenecekTutarHesapla();
                    running = false;
                }
            });
            //endregion
        } else {
            txtIskonto2.setEnabled(false);
            txtIskonto2TL.setEnabled(false);
        }

        // Discount 3 is last in the chain, so its handlers recompute only its own amount and the
        // payable.
        if (Global.allowAction(Global.ActionCodes.ChangeBottomDiscount3)) {
            txtIskonto3.setOnClickListener(clickLostFocusListener);
            txtIskonto3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (running) return;
                    running = true;

                    try {
                        // Capped at 100; a parse failure resets rate and amount to zero in the
                        // catch.
                        _iskonto3 = Global.DiscountRateParser(txtIskonto3.getText().toString()).floatValue();
                        if (_iskonto3 > 100) _iskonto3 = 100;

                        txtIskonto3.setText(Global.EditPercentFormat(_iskonto3));
                        txtIskonto3.setSelection(txtIskonto3.getText().length());

                        txtIskonto3TL.setValue((_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * _iskonto3 / 100);
                    } catch (Exception e) {
                        _iskonto3 = 0;
                        txtIskonto3.setText("0");
                        txtIskonto3TL.setValue(0);
                    }
                    DiscountDialog.this.odenecekTutarHesapla();
                    running = false;
                }
            });

            //region PseudoAdjListener
            txtIskonto3TL.setOnValueChange(new CurrencyEditText.ValueChange() {
                @Override
                public void onValueChange(BigDecimal value) {
                    if (running) return;
                    running = true;
                    try {
                        // A value of -1 resets discount 3 to a zero rate and a zero amount.
                        if (value.doubleValue() == -1) {
                            txtIskonto3.setText("0");
                            txtIskonto3TL.setValue(0);
                            _iskonto3 = 0;
                            txtIskonto3TL.setSelection(txtIskonto3TL.getText().length());
                        } else {
                            // The rate is the typed amount divided by the base left after the
                            // campaign, discount 1 and discount 2 amounts.
                            txtIskonto3.setText(String.format("%." + Settings.getDiscountDecimal() + "f", ((double) value.floatValue()) / (_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * 100));
                            _iskonto3 = Global.DiscountRateParser(txtIskonto3.getText().toString()).floatValue();
                        }
                    } catch (Exception e) {
                        txtIskonto3.setText("0");
                        txtIskonto3TL.setValue(0);
                    }
                    running = false;

                }
            });
            //endregion

            //region Pseudo Real Listener
            txtIskonto3TL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) return;
                    if (running) return;
                    running = true;

                    // The amount is rebuilt from the parsed rate; a rate giving the whole
                    // remaining base shows as 100.
                    double temp = (_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * _iskonto3 / 100;
                    if (temp >= _satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) {
                        txtIskonto3TL.setValue(_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue());
                        txtIskonto3.setText(String.format("%." + Settings.getDiscountDecimal() + "f", 100.0));
                    } else {
                        txtIskonto3TL.setValue(temp);
                        txtIskonto3.setText(String.format("%." + Settings.getDiscountDecimal() + "f", temp / (_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue()) * 100));
                    }
                    _iskonto3 = Global.DiscountRateParser(txtIskonto3.getText().toString()).floatValue();
                    DiscountDialog.this.odenecekTutarHesapla();
                    running = false;
                }
            });
            //endregion
        } else {
            txtIskonto3.setEnabled(false);
            txtIskonto3TL.setEnabled(false);
        }
    }

    // MATIK HESAPLAR
    private void odenecekTutarHesapla() {
        // The payable is read from the amount views rather than the rate fields and is not clamped
        // at zero.
        txtOdenecekTutar.setValue(_satirToplami - txtKampanyaIskontoTL.getValue() - txtIskontoTL.getValue() - txtIskonto2TL.getValue() - txtIskonto3TL.getValue() - txtIadeTutari.getValue());
    }

    //endregion

    /**************************************************************************************/
    ////region Lifecycle
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast directly, so a target fragment or activity that does not implement
        // Communicater throws ClassCastException here.
        if (getTargetFragment() == null) {
            communicater = (Communicater) activity;
        } else {
            communicater = (Communicater) getTargetFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.discount_dialog, null);
        // The window feature must be requested before the dialog content is set, which the
        // fragment does after onCreateView returns the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initComponent(v);
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back closes the dialog without calling SaveDiscount, even though CreateNew makes it
        // non-cancelable.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        return dialog;
    }


    public static DiscountDialog CreateNew() {
        DiscountDialog dd = new DiscountDialog();
        // Non-cancelable stops the default back and outside-touch dismissal; back is handled by
        // the override in onCreateDialog.
        dd.setCancelable(false);
        return dd;
    }

    public DiscountDialog setSatirToplami(double Value) {
        // The line total and return total are rounded with CurrencyRound; the rates are stored as
        // given.
        this._satirToplami = Global.CurrencyRound(Value);
        return this;
    }

    public DiscountDialog setIskonto(double Value) {
        this._iskonto = Value;
        return this;
    }

    public DiscountDialog setIskonto2(double Value) {
        this._iskonto2 = Value;
        return this;
    }

    public DiscountDialog setIskonto3(double Value) {
        this._iskonto3 = Value;
        return this;
    }

    public DiscountDialog setKampanyaIskonto(double Value) {
        this._kampanyaIskonto = Value;
        return this;
    }

    public DiscountDialog setIadeToplami(double Value) {
        this._iadeToplami = Global.CurrencyRound(Value);
        return this;
    }

    /**
     * Only seeds the payable field's first display.
     */
    public DiscountDialog setOdenecekTutar(double Value) {
        this._odenecekTutar = Value;
        return this;
    }
    //endregion

    /**************************************************************************************/
    ////region Communicater
    public interface Communicater {
        /**
         * Receives the three discount rates and the payable amount; returning true closes the
         * dialog. The campaign rate is not passed.
         */
        boolean SaveDiscount(double Iskonto, double Iskonto2, double Iskonto3, double OdenecekTutar);
    }
    //endregion
}
