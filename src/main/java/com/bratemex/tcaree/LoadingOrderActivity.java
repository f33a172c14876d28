/*
 * Runs a three-page loading-order screen: page 0 takes a document number, page 1 shows and edits
 * the order header, and page 2 lists the order's stock lines, which are loaded by barcode scans.
 * The next button validates the current page through pageValidation before nextPage moves on, and
 * on the last page it either steps to the next customer or calls finishForm. activeMaster,
 * cariList, cariIndex and stokList are shared state that is filled in page order: the order is
 * looked up on page 0, its customers on page 1 or 2, and its stock rows on page 2. Cargo orders
 * skip page 1, and customer-ordered orders run page 2 once per customer.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.sevkEmriItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.textviews.BarcodeEditText;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.dialogs.RequestStockTransferSearchDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PopupAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Implements the dialog callback so that an amount typed in the edit-amount dialog comes back
 * through InputBoxDialog_ButtonClicked.
 */
public class LoadingOrderActivity extends BaseActivity implements InputBoxDialog.Communicater {

    public final String TAG = this.getClass().getName();
    /**
     * Used as the fragment tag when the amount dialog is shown, and matched against the Tag
     * argument in InputBoxDialog_ButtonClicked.
     */
    private final String EDIT_ACTIVE_ROW_AMOUNT = "EDIT_ACTIVE_ROW_AMOUNT";
    private View lytCariBilgileri;
    private TextView txtCariAdi;
    private TextView txtCariSayi;
    private ListView lstStok;
    private BarcodeEditText txtBarkod;
    private ImageView imgEditMiktar;
    private FloatingActionButton btnNext;

    private ViewFlipper pageFlipper;
    private RadioGroup rgbtnType;
    private EditText txtBelgeNo;
    private TextView txtSevkTarihi;
    private BetterSpinner cmbPlasiyer;
    private EditText txtPlaka;
    private EditText txtBaslangicKM;
    private EditText txtBaslangicSaat;
    private TextView txtAciklama;

    /**
     * Stays null until page-0 validation finds the order, and later steps call it without a null
     * check, so they must run after that validation.
     */
    private sevkEmriItem activeMaster = null;
    /**
     * Holds the order's customer rows for customer-ordered listing, possibly reversed by the radio
     * choice, and is indexed by cariIndex.
     */
    private List<HashMap<String, String>> cariList = null;
    private List<HashMap<String, String>> _plasiyerList;
    /**
     * Holds the rows of the current list. urunYukle removes a row once its full amount is loaded,
     * and page 2 only validates once this list is empty.
     */
    private List<HashMap<String, Object>> stokList = null;
    private PopupAdapter adapter;
    /**
     * from and to are parallel arrays: each row-map key is shown in the view with the id at the
     * same position.
     */
    private String[] from;
    private int[] to;

    /**
     * Stays at -1 until page 2 is entered for a customer-ordered order, and is then set to 0 and
     * advanced by the next button.
     */
    private int cariIndex = -1;
    /**
     * When true, scanning a product that is not weighed asks for an amount in a dialog instead of
     * loading one unit.
     */
    private boolean editMiktar = false;
    /**
     * Created on first use and reused afterwards. Only its transfer data changes from scan to
     * scan.
     */
    private InputBoxDialog myInputDialog = null;
    private Drawable iconEditActive;
    private Drawable iconEditPassive;

    /**
     * Adds the three page layouts to the flipper before looking up the views, because the views
     * inside them can only be found once they are part of the content view.
     */
    private void initializeComponents() {
        pageFlipper = (ViewFlipper) findViewById(R.id.placeholder);

        LayoutInflater inflater = getLayoutInflater();
        // View 1
        View page1 = inflater.inflate(R.layout.loading_order_page1, null);
        pageFlipper.addView(page1);

        // View 2
        View page2 = inflater.inflate(R.layout.loading_order_page2, null);
        pageFlipper.addView(page2);

        // View 3
        View page3 = inflater.inflate(R.layout.activity_loading_order_detail, null);
        pageFlipper.addView(page3);

        pageFlipper.setDisplayedChild(0);

        // These lookups reach views inside the inflated pages, so they must stay after the addView
        // calls.
        lytCariBilgileri = findViewById(R.id.lytCariBilgileri);
        txtBelgeNo = (EditText) findViewById(R.id.txtBelgeNo);
        txtBarkod = (BarcodeEditText) findViewById(R.id.txtBarkod);
        txtCariAdi = (TextView) findViewById(R.id.txtCariAdi);
        txtCariSayi = (TextView) findViewById(R.id.txtCariSayi);
        txtSevkTarihi = (TextView) findViewById(R.id.txtSevkTarihi);
        cmbPlasiyer = (BetterSpinner) findViewById(R.id.cmbPlasiyer);
        txtPlaka = (EditText) findViewById(R.id.txtPlaka);
        txtBaslangicKM = (EditText) findViewById(R.id.txtBaslangicKM);
        txtBaslangicSaat = (EditText) findViewById(R.id.txtBaslangicSaat);
        txtAciklama = (TextView) findViewById(R.id.txtAciklama);
        rgbtnType = (RadioGroup) findViewById(R.id.rgbtnType);

        lstStok = (ListView) findViewById(R.id.lstStock);
        imgEditMiktar = (ImageView) findViewById(R.id.imgEditMiktar);

        // Turns the start-time field into a date-time picker. Its text is later converted from
        // day-month-year form when finishForm saves it.
        setEditTextToDateTimeBox(txtBaslangicSaat);

        Drawable icon1 = getFaIcon(R.string.fa_list, R.color.blackTextColor);
        Drawable icon2 = getFaIcon(R.string.fa_camera, R.color.blackTextColor);
        // Puts a list icon on the left edge of the document-number field and a camera icon on the
        // right; setEvents wires these edges to search and camera scan.
        txtBelgeNo.setCompoundDrawablesWithIntrinsicBounds(icon1, null, icon2, null);

        // The floating next button is the only forward control, and its click handler in setEvents
        // drives all page changes.
        btnNext = new FloatingActionButton.Builder(this)
                .withDrawable(getResources().getDrawable(R.drawable.android_send_w))
                .withButtonColor(getResources().getColor(getActiveTheme().getPrimaryDarkColorRes()))
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, 10, 10)
                .withDrawableMargins(5, 0)
                .create();

        from = new String[]{"stok_kodu", "stok_adi", "stok_miktar", "birim", "yuklenen"};
        to = new int[]{R.id.txtStokKodu, R.id.txtStokAdi, R.id.txtMiktar, R.id.txtBirim, R.id.txtYuklenen};

        // Light and dark versions of the same pencil icon show whether manual amount entry is off
        // or on.
        iconEditPassive = getFaIcon(R.string.fa_pencil_square_o, R.color.whiteHintColor);
        iconEditActive = getFaIcon(R.string.fa_pencil_square_o, R.color.whiteTextColor);
        imgEditMiktar.setImageDrawable(iconEditPassive);
        txtBarkod.setIconColor(R.color.white);
    }

    /**
     * Fills the salesperson spinner from the login list, so that spinner positions match indexes
     * in _plasiyerList; menuPageChanged and finishForm rely on this.
     */
    private void fillComboBox() {
        _plasiyerList = Collection.login.getListHashMap();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_row, CustomerDefinitionActivity.getIsimArray(_plasiyerList, "adi_soyadi"));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cmbPlasiyer.setAdapter(adapter);
    }

    private void setEvents() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing moves unless the current page passes validation, so on page 2 the list
                // must already be empty.
                if (pageValidation()) {
                    // On pages 0 and 1 the button only advances. On page 2 the button either
                    // finishes or moves to the next customer.
                    if (pageFlipper.getDisplayedChild() < 2)
                        nextPage();
                    else if (activeMaster.getListelemeTipi() == Global.SevkEmriListelemeTipleri.CariyeGore) {
                        // For example, with 3 customers the form finishes only when cariIndex is
                        // 2; otherwise the next customer's list is loaded.
                        if (cariIndex == cariList.size() - 1)
                            finishForm();
                        else {
                            setMenuPageAnimation_RightToLeft();
                            // Re-showing the same child plays the slide animation. cariIndex is
                            // advanced without calling menuPageChanged, so the customer list is
                            // not reloaded and the index is not reset.
                            pageFlipper.setDisplayedChild(2);
                            cariIndex++;
                            loadList();
                        }

                    } else
                        finishForm();
                }
            }
        });

        // The right edge starts a camera scan, whose result arrives in onActivityResult. The left
        // edge opens the document search dialog.
        setViewEdgeClickedEvent(txtBelgeNo, new BaseActivity.ViewEdgeClickListener() {
            @Override
            public boolean RigthClicked(View v) {
                Global.scanBarcodeFromCamera(LoadingOrderActivity.this);
                return false;
            }

            @Override
            public boolean LeftClicked(View v) {
                openSearchForm();
                return true;
            }
        });

        imgEditMiktar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles manual amount entry and swaps the icon so the current mode stays
                // visible.
                editMiktar = !editMiktar;
                if (editMiktar)
                    imgEditMiktar.setImageDrawable(iconEditActive);
                else
                    imgEditMiktar.setImageDrawable(iconEditPassive);
            }
        });

        // Searches every stock row and each of its barcode fields for the scanned code, and
        // handles the first match only.
        txtBarkod.setOnBarcodeScannedListener(new BarcodeEditText.OnBarcodeScannedListener() {
            @Override
            public void onScanned(View view, String barkod) {
                boolean bulundu = false;
                boolean teraziUrunu;
                String teraziBarkodu;
                // Counts rows as they are checked, so at a match it equals the matched row's
                // position in stokList.
                int imgRow = 0;

                String barkodAlani;
                for (HashMap<String, Object> stok : stokList) {
                    // A weighed product is marked by an Integer 1 in terazi_urunu. Its amount
                    // comes from the barcode and is never typed in.
                    teraziUrunu = stok.get("terazi_urunu").equals(1);

                    for (int j = 1; j <= 6; j++) {
                        // The first barcode field has no suffix, so j=1 reads "barkod" and j=2
                        // reads "barkod2", up to "barkod6". j also picks the unit conversion in
                        // urunYukle.
                        barkodAlani = "barkod" + (j == 1 ? "" : j);
                        teraziBarkodu = (String) stok.get(barkodAlani);
                        if (teraziBarkodu != null && teraziBarkodu.equals(barkod)) {
                            // The dialog carries the row and barcode positions in a Bundle, and
                            // they come back unchanged in InputBoxDialog_ButtonClicked.
                            if (editMiktar && !teraziUrunu) {
                                if (myInputDialog == null)
                                    myInputDialog = InputBoxDialog.CreateNew()
                                            .setHeaderText(getString(R.string.edit_amount))
                                            .setNoteHint(getResources().getString(R.string.miktar))
                                            .setButtonText(getString(R.string.kaydet))
                                            .setInputType(InputBoxDialog.InputTypes.DECIMAL);

                                Bundle extraData = new Bundle();
                                extraData.putInt("ROW_INDEX", imgRow);
                                extraData.putInt("BARCODE_INDEX", j);

                                myInputDialog.setTransferData(extraData);
                                myInputDialog.show(getFragmentManager(), EDIT_ACTIVE_ROW_AMOUNT);
                            } else
                                urunYukle(imgRow, j, getMiktarFromBarkod(barkod, teraziUrunu));
                            // The loops must stop right after a match, because urunYukle may have
                            // just removed this row from stokList, and advancing the for-each
                            // iterator after that would fail.
                            bulundu = true;
                            break;
                        }
                    }
                    imgRow++;
                    if (bulundu)
                        break;
                }

                // An error sound and toast tell the user that no row in the current list has this
                // barcode.
                if (!bulundu) {
                    notice.showLongToast(R.string.urun_bulunamadi);
                    PlayMP3(R.raw.barcode_error);
                }
            }
        });
    }

    private void setMenuPageAnimation_RightToLeft() {
        pageFlipper.setInAnimation(this, R.anim.in_from_right);
        pageFlipper.setOutAnimation(this, R.anim.out_to_left);
    }

    private void setMenuPageAnimation_LeftToRight() {
        pageFlipper.setInAnimation(this, R.anim.in_from_left);
        pageFlipper.setOutAnimation(this, R.anim.out_to_right);
    }

    /**
     * Fills a page after the flipper has changed to it. For page 1 it loads the header fields; for
     * page 2 it prepares the customer list and loads the stock rows.
     */
    private void menuPageChanged(boolean nextPage) {
        switch (pageFlipper.getDisplayedChild()) {
            case 1:
                // Dates are stored year-first and shown day-first.
                txtSevkTarihi.setText(Collection.ChangeDateFormatYMDToDMY_Short(activeMaster.getTarih()));

                // Selects the order's salesperson in the spinner, or the first entry if the code
                // is not in the list.
                cmbPlasiyer.setSelection(Global.getItemPosition(_plasiyerList, "plasiyer_kodu", activeMaster.getPlasiyerKodu(), 0));
                txtPlaka.setText(activeMaster.getAracPlakasi());
                txtBaslangicKM.setText(String.valueOf(activeMaster.getBaslangicKm()));
                txtBaslangicSaat.setText(activeMaster.getBaslangicSaat());
                txtAciklama.setText(activeMaster.getAciklama());

                // The customer list is needed here so the route-order choice is shown only when
                // there is more than one customer; pageValidation then requires a choice.
                cariList = Collection.sevkEmriDetay.getCariListHashMap(activeMaster.getUID(), false);

                if (activeMaster.getListelemeTipi() == Global.SevkEmriListelemeTipleri.CariyeGore && cariList.size() > 1)
                    rgbtnType.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (activeMaster.getListelemeTipi() == Global.SevkEmriListelemeTipleri.CariyeGore) {
                    lytCariBilgileri.setVisibility(View.VISIBLE);

                    // Kargo orders skip page 1, so the customer list of this order is loaded here too.
                    cariList = Collection.sevkEmriDetay.getCariListHashMap(activeMaster.getUID(), false);

                    // Only with several customers does the radio choice matter: the reversed route
                    // plan reloads the list in reverse order.
                    if (cariList.size() > 1) {
                        boolean reversed = rgbtnType.getCheckedRadioButtonId() == R.id.rbtnRutPlaniTersi;
                        cariList = Collection.sevkEmriDetay.getCariListHashMap(activeMaster.getUID(), reversed);
                    }
                    // Each pass through page 2 starts at the first customer.
                    cariIndex = 0;
                }
                loadList();
                break;
        }
    }

    private void nextPage() {
        setMenuPageAnimation_RightToLeft();
        // A cargo order jumps from page 0 straight to the detail page, so the header fields stay
        // unfilled and finishForm does not read them.
        if (pageFlipper.getDisplayedChild() == 0 && activeMaster.getDeliveryType() == Global.SevkEmriSevkiyatTurleri.Kargo) {
            pageFlipper.setDisplayedChild(2);
        }
        else
            pageFlipper.showNext();
        // Must follow the flip, because menuPageChanged decides what to load from the child now
        // shown.
        menuPageChanged(true);
    }

    /**
     * Slides back one child and reruns menuPageChanged, so coming back to page 1 refills its
     * fields from activeMaster and drops unsaved edits.
     */
    private void previousPage() {
        setMenuPageAnimation_LeftToRight();
        pageFlipper.showPrevious();
        menuPageChanged(false);
    }

    /**
     * Checks the page that is shown now. For page 0 it also sets activeMaster, so it must run
     * before nextPage.
     */
    private boolean pageValidation() {
        switch (pageFlipper.getDisplayedChild()) {
            case 0:
                if (txtBelgeNo.getText().toString().isEmpty()) {
                    notice.showShortToast(R.string.not_null);
                    return false;
                }

                // The typed document number is used as the key to look up the order; a miss leaves
                // activeMaster null and blocks moving on.
                activeMaster = Collection.sevkEmri.getItem(txtBelgeNo.getText().toString());

                if (activeMaster == null) {
                    notice.showShortToast(R.string.kayit_bulunamadi);
                    return false;
                }
                break;
            case 1:
                // Yükleme tipi radio butonu kontrolü
                if (activeMaster.getListelemeTipi() == Global.SevkEmriListelemeTipleri.CariyeGore
                        && cariList.size() > 1
                        && rgbtnType.getCheckedRadioButtonId() == -1) {
                    notice.showShortToast(R.string.lutfen_birini_seciniz);
                    return false;
                }
                break;
            case 2:
                // The list only empties as rows are loaded in full, so this blocks leaving page 2
                // or moving to the next customer until every row is loaded.
                if (stokList.size() > 0) {
                    notice.showShortToast(R.string.listeyi_temizlemeden_gecemezsiniz);
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Builds a fresh adapter over a new stokList. With customer ordering it loads the current
     * customer's rows, otherwise all of the order's rows grouped by stock.
     */
    private void loadList() {
        if (activeMaster.getListelemeTipi() == Global.SevkEmriListelemeTipleri.CariyeGore && cariList.size() > 0) {
            stokList = Collection.sevkEmriDetay.getStokListHashMapByCari(activeMaster.getUID(), cariList.get(cariIndex).get("cari_kodu"));
            txtCariAdi.setText(cariList.get(cariIndex).get("cari_adi"));
            // Shows position over total, e.g. "1 / 3" when cariIndex is 0 of three customers.
            txtCariSayi.setText((cariIndex + 1) + " / " + cariList.size());
        } else
            stokList = Collection.sevkEmriDetay.getStokListHashMapByStok(activeMaster.getUID());

        // getView reads the stokList field, which always points to the list this adapter was built
        // with, because both are replaced together here.
        adapter = new PopupAdapter(this, stokList, R.layout.loading_order_detail_list_row, from, to, R.menu.count_detail_list_row, null, new String[]{"stok_kodu", "stok_adi"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView txtMiktar2 = (TextView) view.findViewById(R.id.txtMiktar2);
                TextView txtMiktar3 = (TextView) view.findViewById(R.id.txtMiktar3);
                TextView txtMiktar4 = (TextView) view.findViewById(R.id.txtMiktar4);

                TextView txtBirim2 = (TextView) view.findViewById(R.id.txtBirim2);
                TextView txtBirim3 = (TextView) view.findViewById(R.id.txtBirim3);
                TextView txtBirim4 = (TextView) view.findViewById(R.id.txtBirim4);

                // stok_miktar is in the base unit. Units 2 to 4 are shown converted and are hidden
                // when their unit name is empty.
                double miktar = (double) stokList.get(position).get("stok_miktar");

                if (Global.IsEmpty(stokList.get(position).get("birim2"))) {
                    txtMiktar2.setVisibility(View.GONE);
                    txtBirim2.setVisibility(View.GONE);
                } else {
                    txtMiktar2.setVisibility(View.VISIBLE);
                    // Converts from the base unit: with birim2_katsayi 1 and birim1_2_katsayi 12,
                    // an amount of 24 shows as 2, rounded to 3 decimals.
                    txtMiktar2.setText(String.valueOf(Global.Round(miktar * ((double) stokList.get(position).get("birim2_katsayi")) / (double) stokList.get(position).get("birim1_2_katsayi"), 3)));
                    txtBirim2.setVisibility(View.VISIBLE);
                    txtBirim2.setText((String) stokList.get(position).get("birim2"));
                }

                if (Global.IsEmpty(stokList.get(position).get("birim3"))) {
                    txtMiktar3.setVisibility(View.GONE);
                    txtBirim3.setVisibility(View.GONE);
                } else {
                    txtMiktar3.setVisibility(View.VISIBLE);
                    txtMiktar3.setText(String.valueOf(Global.Round(miktar * ((double) stokList.get(position).get("birim3_katsayi")) / (double) stokList.get(position).get("birim1_3_katsayi"), 3)));
                    txtBirim3.setVisibility(View.VISIBLE);
                    txtBirim3.setText((String) stokList.get(position).get("birim3"));
                }

                if (Global.IsEmpty(stokList.get(position).get("birim4"))) {
                    txtMiktar4.setVisibility(View.GONE);
                    txtBirim4.setVisibility(View.GONE);
                } else {
                    txtMiktar4.setVisibility(View.VISIBLE);
                    txtMiktar4.setText(String.valueOf(Global.Round(miktar * ((double) stokList.get(position).get("birim4_katsayi")) / (double) stokList.get(position).get("birim1_4_katsayi"), 3)));
                    txtBirim4.setVisibility(View.VISIBLE);
                    txtBirim4.setText((String) stokList.get(position).get("birim4"));
                }

                return view;
            }
        };
        lstStok.setAdapter(adapter);

        // Clears and focuses the barcode field so the next scan goes straight into it.
        txtBarkod.setText("");
        txtBarkod.requestFocus();
    }

    /**
     * Adds a scanned or typed amount to row index after converting it into the base unit. The row
     * then stays open, is removed, or the amount is refused.
     */
    private void urunYukle(int index, int barkodIndex, double amount) {
        HashMap<String, Object> stok = stokList.get(index);

        // Barcode 1 is already in the base unit. Barcodes 2 to 6 multiply by birim1_N and divide
        // by birimN, the inverse of the display: 1 with factors 12 and 1 gives 12.
        if (barkodIndex > 1)
            switch (barkodIndex) {
                case 2:
                    amount = amount * (double) stok.get("birim1_2_katsayi") / (double) stok.get("birim2_katsayi");
                    break;
                case 3:
                    amount = amount * (double) stok.get("birim1_3_katsayi") / (double) stok.get("birim3_katsayi");
                    break;
                case 4:
                    amount = amount * (double) stok.get("birim1_4_katsayi") / (double) stok.get("birim4_katsayi");
                    break;
                case 5:
                    amount = amount * (double) stok.get("birim1_5_katsayi") / (double) stok.get("birim5_katsayi");
                    break;
                case 6:
                    amount = amount * (double) stok.get("birim1_6_katsayi") / (double) stok.get("birim6_katsayi");
                    break;
            }

        double yuklenen = (double) stok.get("yuklenen");
        double stokMiktar = (double) stok.get("stok_miktar");

        double yeniYuklenen = yuklenen + amount;

        // Below the ordered amount the loaded total is stored. Reaching it, at 3 decimals, removes the
        // row, so page 2 can only be left once every row is gone. Going over is rejected, and the
        // message shows the amount still open, stokMiktar - yuklenen, in the base unit.
        if (Global.Round(stokMiktar, 3) > Global.Round(yeniYuklenen, 3)) {
            stokList.get(index).put("yuklenen", yeniYuklenen);
            PlayMP3(R.raw.barcode);
        } else if (Global.Round(stokMiktar, 3) == Global.Round(yeniYuklenen, 3)) {
            stokList.remove(index);
            PlayMP3(R.raw.barcode);
        } else {
            notice.showLongToast(getString(R.string.en_fazla_urun_cikisi_yapabilirsiniz)
                    .replace("[miktar]", String.valueOf(stokMiktar - yuklenen))
                    .replace("[birim]", (String) stok.get("birim")));
            PlayMP3(R.raw.barcode_error);
        }

        // Refreshes the list after a stored total or a removed row. A refused amount leaves the
        // data unchanged.
        adapter.notifyDataSetChanged();
    }

    /**
     * For weighed products it reads characters 7 to 11 as grams, e.g. "01250" gives 1.25 kg. A
     * barcode that is too short or not numeric falls back to 1, as do all other products.
     */
    private double getMiktarFromBarkod(String barkod, boolean teraziUrunu) {
        if (teraziUrunu) {
            double miktar = 0;
            try {
                String veri = barkod.substring(7, 12);
                miktar = Double.parseDouble(veri); // gram
            } catch (Exception ex) {
                ex.printStackTrace();
                return 1;
            }
            return miktar / 1000; // hesaplama kilograma çevriliyor.
        } else
            return 1;
    }

    /**
     * Leaving from the detail page needs confirmation because loaded progress would be lost; the
     * earlier pages close right away.
     */
    private void GoBack() {
        if (pageFlipper.getDisplayedChild() == 2) {
            Runnable positiveEvent = new Runnable() {
                @Override
                public void run() {
                    // Calls the base class handler directly, because this class's onBackPressed
                    // would only show the dialog again.
                    LoadingOrderActivity.super.onBackPressed();
                }
            };
            Global.showMessageBox(this, getString(R.string.warning), getString(R.string.belgeyi_iptal_etmek_istediginizden_eminmisiniz), getString(R.string.yes), getString(R.string.no), android.R.drawable.ic_dialog_alert, positiveEvent, null);
        } else
            super.onBackPressed();
    }

    /**
     * Shows the order search dialog. Choosing a record fills the document number and runs the same
     * validate-and-advance path as the next button.
     */
    private void openSearchForm(){
        RequestStockTransferSearchDialog.CreateNew(Global.EkranTipleri.SevkEmri)
                .setOnItemSelected(new RequestStockTransferSearchDialog.OnItemSelected() {
                    @Override
                    public boolean OpenTransferRecord(String transferNo) {
                        txtBelgeNo.setText(transferNo);
                        if (pageValidation())
                            nextPage();
                        return true;
                    }
                })
                .show(getFragmentManager(), "LoadingOrderSearchDialog");
    }

    /**
     * Only runs with a found order. For orders that are not cargo it requires a start km of zero
     * or more, copies the header fields into the order, marks it complete, saves it and closes.
     */
    public void finishForm() {
        if (activeMaster != null) {
            if (activeMaster.getDeliveryType() != Global.SevkEmriSevkiyatTurleri.Kargo) {
                txtBaslangicKM.setError("");
                // An empty or non-numeric start km parses to -1 and stops the save with an error
                // on the field.
                if (Global.IntegerParser(txtBaslangicKM.getText(), -1) < 0) {
                    txtBaslangicKM.setError(getString(R.string.invalid_value));
                    return;
                }

                // The spinner position indexes _plasiyerList, matching the order set in
                // fillComboBox.
                activeMaster.setPlasiyerKodu(_plasiyerList.get(cmbPlasiyer.getSelectedItemPosition()).get("plasiyer_kodu"));
                activeMaster.setAracPlakasi(txtPlaka.getText().toString());
                activeMaster.setBaslangicKm(Global.IntegerParser(txtBaslangicKM.getText()));
                activeMaster.setBaslangicSaat(Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(txtBaslangicSaat.getText().toString()));
            }

            // Stamps the completion with the current user's salesperson code and time, and sets
            // the processed flag back to 0 before saving.
            activeMaster.setStatus(Global.SevkEmriDurumlari.Tamamlandi);
            activeMaster.setLoadUserCode(CustomSettings.getPlasiyerKodu());
            activeMaster.setLoadTime(Collection.GetCurrentDateToStringYMDHMS());
            activeMaster.setIslendi(0);
            Collection.sevkEmri.save(activeMaster);

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_order);

        // The order matters: the views must exist before events are wired and before the spinner
        // is filled.
        initializeComponents();
        setEvents();
        fillComboBox();
    }

    /**
     * Handles the camera scan result according to the page shown: page 0 treats it as a document
     * number, page 2 as a product barcode, and page 1 ignores it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == BarcodeEditText.SCAN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "Barcode/QRcode successfuly scanned.");
                String barcode = Global.scanBarcodeFromCamera_GetBarcode(intent);
                // On page 0 the scan fills the document number and moves on if the order is found.
                if (pageFlipper.getDisplayedChild() == 0) {
                    txtBelgeNo.setText(barcode);
                    if (pageValidation())
                        nextPage();
                } else if (pageFlipper.getDisplayedChild() == 2)
                    txtBarkod.setBarcodeAndFireScanned(barcode);
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "Scan was cancelled.");
            }
        }
    }

    /**
     * Every back press goes through GoBack, which may ask for confirmation first.
     */
    @Override
    public void onBackPressed() {
        GoBack();
    }

    @Override
    public void InputBoxDialog_ButtonClicked(String Tag, String InputValue, Bundle extraData) {
        switch (Tag) {
            case EDIT_ACTIVE_ROW_AMOUNT:
                // The row and barcode positions come from the Bundle set when the dialog opened.
                // The typed text is parsed as a decimal, then loaded like a scan.
                urunYukle(extraData.getInt("ROW_INDEX"), extraData.getInt("BARCODE_INDEX"), Double.parseDouble(InputValue));
                break;
        }
    }
}
