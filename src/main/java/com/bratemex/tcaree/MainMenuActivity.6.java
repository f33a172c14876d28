package com.bratemex.tcaree;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.DB.ziyaretKontrolItem;
import com.bratemex.tcaree.components.snackbar.SnackBar;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.dialogs.BarcodeReaderDialog;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PermissionItem;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncService;
import com.bratemex.tcaree.utils.SyncTask;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainMenuActivity extends BaseActivity implements
        InputBoxDialog.Communicater,
        SearchCardDialog.Communicater ,
        BaseWindowObject.NFCCommunicater{
    private List<HashMap<String, String>> _ziyaretSonuList = null;
    private Location lastKnownLocation = null;
    private List<HashMap<String, Object>> _kontrolList = null;
    private ViewFlipper pageFlipper;

    private TextView txtRotaTarih;
    private TextView lblZiyaretBaslangic;
    private TextView lblZiyaretCariAdi;
    private PrintView btnPreviousCalls;
    private TextView txtPreviousCallsCount;

    private BetterSpinner cmbZiyaretSonuTipi;
    private EditText txtZiyaretSonuNotu;
    private ziyaretItem activeZiyaretItem = null;
    private ListView lvZiyaretAnketi;
    private int acilacakZiyaretIndex;
    private SnackBar nfcWarningSnackBar;


    /**
     * Opens a visit from a route-list row. The timing fields must hold Integer values and "bakiye"
     * a non-null Double, or the casts and unboxing throw before anything opens. The SyncService
     * timings are set before the visit is opened, even if the checks below then reject it.
     */
    private void openZiyaretDetay(HashMap<String, Object> ziyaretItem, Global.SelectionMethod method) {
        SyncService.setMinUpTime((int)ziyaretItem.get("quality_visit_min_minute"));
        SyncService.setOptUpTime((int)ziyaretItem.get("quality_visit_opt_minute"));
        SyncService.setMaxUpTime((int)ziyaretItem.get("quality_visit_max_minute"));
        SyncService.setTimeIsUpPeriod(10);
        openZiyaretDetay((String) ziyaretItem.get("cari_kodu"),
                         (String) ziyaretItem.get("cari_adi"),
                         (Double) ziyaretItem.get("bakiye"),
                         (String) ziyaretItem.get("rota_uid"),
                         (String) ziyaretItem.get("ziyaret_uid"),
                method);
    }

    /**
     * Opens a visit after a QR scan. With no row given, any scanned code is used as a customer
     * code to look up a visit. With a row, the code must equal that row's cari_kodu.
     */
    private void openZiyaretDetayByQRCode(final HashMap<String, Object> ziyaretItem) {
        BarcodeReaderDialog brd = BarcodeReaderDialog.CreateNew();
        brd.setOnBarkodScannedListener(new BarcodeReaderDialog.OnBarcodeScannedListener() {
            @Override
            public boolean onScanned(String barcode) {
                boolean result = false;
                if (ziyaretItem == null) {
                    selectZiyaretByCariKod(barcode, Global.SelectionMethod.QRCode);
                    result = true;
                } else if (barcode.equals(ziyaretItem.get("cari_kodu"))) {
                    // A visit that has already ended can only be reopened with the EditVisit
                    // permission. A visit still running reopens without it.
                    if (isVisitEnded(ziyaretItem)) {
                        if (Global.allowAction(Global.ActionCodes.EditVisit))
                            openZiyaretDetay(ziyaretItem, Global.SelectionMethod.QRCode);
                        else
                            notice.showShortToast(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur);
                    } else {
                        openZiyaretDetay(ziyaretItem, Global.SelectionMethod.QRCode);
                    }
                    result = true;
                } else {
                    // This is the only path that returns false, when the scanned code does not
                    // belong to the given customer.
                    notice.showShortToast(R.string.etiket_bulunamadi);
                }
                return result;
            }
        });
        brd.show(getFragmentManager(), "qr");
    }

    /**
     * The checks run in this order: shift, route date, then customer location. A new visit is
     * created and saved only after all of them pass, so a rejected open leaves no visit record. A
     * null ziyaretUid means a new visit.
     */
    private void openZiyaretDetay(String cariKodu,
                                  String cariAdi,
                                  double cariBakiyesi,
                                  String rotaUid,
                                  String ziyaretUid,
                                  Global.SelectionMethod method) {
        CloseKeyboard();
        if (!isShiftOK()) return;
        boolean allowOpenVisit = true;
        // The shown route date is converted from DMY to YMD and compared with today. Opening a
        // visit from another day's route needs the OpenVisitWithoutRoute permission. An empty date
        // skips this check.
        if (txtRotaTarih.getText().toString().isEmpty() == false) {
            if (Collection.ChangeDateFormatDMY_LongToYMD_Short(txtRotaTarih.getText().toString()).equals(Collection.GetCurrentDateToStringYMD()) == false) {
                PermissionItem permission = Global.allowAction2(Global.ActionCodes.OpenVisitWithoutRoute);
                if (permission.getAllow() == false) {
                    allowOpenVisit = false;
                    notice.showShortToast(permission.getMessage());
                }
            }
        }
        if (allowOpenVisit == false) return;
        acilacakZiyaretIndex = -1;
        boolean newVisit = (ziyaretUid == null);
        if (!newVisit) {
            // The existing visit is loaded before the location check. If that check rejects,
            // activeZiyaretItem keeps this item even though the detail page is not shown.
            activeZiyaretItem = Collection.ziyaret.getItem(ziyaretUid);
        }

        // An empty customer code skips the location check. When the check applies,
        // lastKnownLocation is dereferenced and must be non-null. The distance is in metres, so a
        // customer 31 m away is refused and one 30 m away is allowed.
        if (!cariKodu.isEmpty() && Global.allowAction(Global.ActionCodes.CariLokasyonKontrolu)) {
            cariItem ci = Collection.cari.getItemByKod(cariKodu);
            Location cariLocation = new Location("");
            cariLocation.setLatitude(ci.getEnlem());
            cariLocation.setLongitude(ci.getBoylam());
            if (lastKnownLocation.distanceTo(cariLocation) > 30.0F) {
                allowOpenVisit = false;
                Global.showMessageBox(this,
                        getString(R.string.warning),
                        getString(R.string.cari_mevcut_konumda_degil),
                        getString(R.string.kapat),
                        "",
                        0,
                        null,
                        null,
                        false,
                        false,
                        getResources().getColor(R.color.greenPrimary),
                        getResources().getColor(R.color.blackTextColor), 0);
            }
        }
        if (!allowOpenVisit) return;
        if (newVisit) {
            activeZiyaretItem = new ziyaretItem();
            activeZiyaretItem.setRotaTakvimUid(rotaUid);
            activeZiyaretItem.setCariKodu(cariKodu);
            activeZiyaretItem.setUstCariKodu(Collection.cari.getUstCariKodu(cariKodu));
            activeZiyaretItem.setBaslangic(Collection.DateToString(new Date(System.currentTimeMillis())));
            activeZiyaretItem.setBaslamaTipi(method);
            activeZiyaretItem.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
            if (lastKnownLocation != null) {
                activeZiyaretItem.setEnlem(lastKnownLocation.getLatitude());
                activeZiyaretItem.setBoylam(lastKnownLocation.getLongitude());
            }
            Collection.ziyaret.save(activeZiyaretItem);
        }

        if (activeZiyaretItem != null) {
            setMenuPageAnimation_RightToLeft();
            // Child 3 is the page filled below. Closing or ending a visit returns to child 2.
            pageFlipper.setDisplayedChild(3);
            menuPageChanged();

            int madt = Collection.cariGorusme.getOkunmamisGorusmeCount(activeZiyaretItem.getCariKodu());
            if (madt > 0) {
                btnPreviousCalls.setIconTextRes(R.string.fa_envelope);
                txtPreviousCallsCount.setText(String.valueOf(madt));
                txtPreviousCallsCount.setVisibility(View.VISIBLE);
            } else {
                btnPreviousCalls.setIconTextRes(R.string.fa_envelope_o);
                txtPreviousCallsCount.setVisibility(View.GONE);
            }

            lblZiyaretBaslangic.setText(getString(R.string.baslangic) + ": " + Collection.ChangeDateFormatYMDHMToHM(activeZiyaretItem.getBaslangic()));
            lblZiyaretCariAdi.setText(cariAdi);
            refreshZiyaretCariBakiye(cariBakiyesi);
            // The selection is cleared first, so an unmatched result-type uid leaves nothing
            // selected. getZiyaretSonuTipiUid must be non-null because equals is called on it.
            cmbZiyaretSonuTipi.setSelection(-1);
            int i = 0;
            for (HashMap<String, String> cc : _ziyaretSonuList) {
                if (activeZiyaretItem.getZiyaretSonuTipiUid().equals(cc.get("uid"))) {
                    cmbZiyaretSonuTipi.setSelection(i);
                    break;
                }
                i++;
            }
            txtZiyaretSonuNotu.setText(activeZiyaretItem.getZiyaretSonuNotu());
            refreshZiyaretSatisFaturasiText(activeZiyaretItem.getSatisTutar());
            refreshZiyaretSatisIrsaliyeText(activeZiyaretItem.getIrsaliyeTutar());
            refreshZiyaretSiparisText(activeZiyaretItem.getSiparisTutar());
            refreshZiyaretIadeText(activeZiyaretItem.getIadeTutar());
            refreshZiyaretTeklifText(activeZiyaretItem.getTeklifTutar());
            refreshZiyaretTahsilatText(activeZiyaretItem.getTahsilatTutar());
            refreshZiyaretAlisSiparisText(activeZiyaretItem.getAlisSiparisTutar());
            // The survey loads 100 ms after the page switch, on the thread that created this
            // Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadZiyaretAnketi();
                }
            }, 100);
        }
        // The NFC warning is hidden whenever the open passes all checks.
        if (nfcWarningSnackBar != null) {
            nfcWarningSnackBar.hide();
            nfcWarningSnackBar = null;
        }
    }
    /**
     * Closing an unfinished visit (empty end time) asks for confirmation. Confirming then deletes
     * the visit's images, named with the visit UID plus "_", and the visit record itself. A
     * finished visit closes at once and keeps its record.
     */
    private void closeZiyaretDetay() {
        try {
            Runnable okEvent = new Runnable() {
                @Override
                public void run() {
                    if (activeZiyaretItem.getBitis().isEmpty()) {
                        File folder = new File(getVisitImageFolder());
                        try {
                            if (folder.exists()) {
                                File[] files = folder.listFiles();
                                // A null file listing throws inside this try and is only logged.
                                // The visit record is still deleted afterwards.
                                for (int ii = 0; ii < files.length; ii++) {
                                    if (files[ii].getName().startsWith(activeZiyaretItem.getUID() + "_")) {
                                        files[ii].delete();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Collection.ziyaret.delete(activeZiyaretItem.getUID());
                    }
                    // The finally block clears activeZiyaretItem even if finalize throws.
                    try {
                        activeZiyaretItem.finalize();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        activeZiyaretItem = null;
                    }
                    CustomSettings.setLastVisitUID(MainMenuActivity.this, "");
                    // The route list is reloaded only when a route date is shown.
                    if (txtRotaTarih.getText().toString().isEmpty() == false) {
                        loadRotaList();
                    }
                    setMenuPageAnimation_LeftToRight();
                    pageFlipper.setDisplayedChild(2);
                    menuPageChanged();
                    SyncService.StopVisit();
                    CustomSettings.setLastVisitUID(MainMenuActivity.this, "");
                }
            };
            if (activeZiyaretItem.getBitis().isEmpty()) {
                Global.showMessageBox(MainMenuActivity.this,
                        "",
                        getResources().getString(R.string.ziyaret_iptal_uyari),
                        getResources().getString(R.string.yes),
                        getResources().getString(R.string.no),
                        0,
                        okEvent,
                        null);
            } else {
                okEvent.run();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * Validates and ends the active visit. The delayed-debt and prepay checks always both run. The
     * risk-limit, result-type and survey checks run only while nothing earlier has refused.
     * Nothing is saved unless every check passes.
     */
    public void ziyaretiSonlandir(Global.SelectionMethod method) {
        CloseKeyboard();
        if (activeZiyaretItem != null) {
            cmbZiyaretSonuTipi.setError("");
            boolean allowZiyaretiSonlandir = true;
            // The shared database is opened only for these two reads and closed before any message
            // is built.
            if (Global.allowAction(Global.ActionCodes.ShowDelayedDebtWarningInSales) ||
                Global.allowAction(Global.ActionCodes.ShowDelayedDebtWarningInOrders)) {
                int vadeGunu;
                Collection.OpenSharedDataBase();
                vadeGunu = Collection.cari.getVadeGunuWithSharedDB(activeZiyaretItem.getCariKodu());
                double borcTutari = Collection.cari.getYasliBorcWithSharedDB(activeZiyaretItem.getCariKodu(), Collection.GetCurrentDateToStringYMDHMS());
                Collection.CloseSharedDataBase();
                String mesaj = null;
                if (vadeGunu > 0 && borcTutari > 0D) { // yaşlı borç kontrolü
                    if (activeZiyaretItem.getSatisTutar() > 0) { // ziyarette satış yapıyor mu?
                        if (Global.allowAction(Global.ActionCodes.ShowDelayedDebtWarningInSales)) {
                            if (Global.allowAction(Global.ActionCodes.DoNotSaleIfCustomerHasDelayedDebt)) {
                                mesaj = getString(R.string.yasli_borc_var_satis_yapilamaz);
                                allowZiyaretiSonlandir = false;
                            } else {
                                mesaj = getString(R.string.yasli_borc_var);
                            }
                        }
                    }
                }

                // Unlike the sales branch, this order branch does not require vadeGunu > 0. If
                // both branches set a message, the order message replaces the sales one, so only
                // one toast is shown.
                if (borcTutari > 0D && activeZiyaretItem.getSiparisTutar() > 0D) {
                    if (Global.allowAction(Global.ActionCodes.ShowDelayedDebtWarningInOrders)) {
                        if (Global.allowAction(Global.ActionCodes.DoNotOrderIfCustomerHasDelayedDebt)) {
                            mesaj = getString(R.string.yasli_borc_var_satis_yapilamaz);
                            allowZiyaretiSonlandir = false;
                        } else {
                            mesaj = getString(R.string.yasli_borc_var);
                        }
                    }
                }
                if (mesaj != null) {
                    // "[tutar]" in the message text is replaced with the formatted debt amount.
                    mesaj = mesaj.replace("[tutar]", Global.CurrencyFormat(borcTutari));

                    notice.showShortToast(mesaj);
                }
            } // DelayedDebt
            if (Global.allowAction(Global.ActionCodes.DoNotSalePrepayCustomersLowFromInvoice)) {
                Collection.OpenSharedDataBase();
                Global.CalismaTipleri calismaTipi = Collection.cari.getCalismaTipiWithSharedDB(activeZiyaretItem.getCariKodu());
                Collection.CloseSharedDataBase();
                if (calismaTipi == Global.CalismaTipleri.Pesin) {
                    // A prepay customer must pay at least what was sold. For example, sales of 100
                    // with collections of 80 blocks ending the visit.
                    if (activeZiyaretItem.getSatisTutar() > activeZiyaretItem.getTahsilatTutar()){
                        notice.showShortToast(getString(R.string.pesin_musteride_satistan_az_tahsilat_olmaz));
                        allowZiyaretiSonlandir = false;
                    }
                }
            }
            if (allowZiyaretiSonlandir) {
                if (Global.allowAction(Global.ActionCodes.CheckRiskLimitInSales)) {
                    if (activeZiyaretItem.getSatisTutar() > 0) {
                        double riskLimit=0, cariBakiye=0;
                        HashMap<String, Object> riskVeBakiye = Collection.cari.getRiskLimiti(activeZiyaretItem.getCariKodu());
                        riskLimit= (double)riskVeBakiye.get("risk_limiti");
                        // A limit of 0 or less means no limit. For example, a limit of 1000 with a
                        // balance of 1200 blocks ending the visit. Both map values must be
                        // non-null Doubles for the casts.
                        if (riskLimit>0) {
                            cariBakiye = (double) riskVeBakiye.get("bakiye");
                            if (riskLimit < cariBakiye) {
                                notice.showShortToast(getString(R.string.ziyaret_cari_risk_limiti_asiliyor));
                                allowZiyaretiSonlandir = false;

                            }

                        }
                    }
                }
            }

            if (allowZiyaretiSonlandir) {
                // The result type is required only when all six amounts are zero. The
                // purchase-order amount is not among them. Without an adapter, this check is
                // skipped.
                if (Global.allowAction(Global.ActionCodes.MustSelectEndOfVisitStuation))
                    if (cmbZiyaretSonuTipi.getAdapter() != null)
                        if (activeZiyaretItem.getSatisTutar() == 0 &&
                                activeZiyaretItem.getSiparisTutar() == 0 &&
                                activeZiyaretItem.getTahsilatTutar() == 0 &&
                                activeZiyaretItem.getTeklifTutar() == 0 &&
                                activeZiyaretItem.getIrsaliyeTutar() == 0 &&
                                activeZiyaretItem.getIadeTutar() == 0)
                            if (cmbZiyaretSonuTipi.getSelectedItem() == null ||
                                    cmbZiyaretSonuTipi.getSelectedItemPosition() == -1) {
                                cmbZiyaretSonuTipi.setError(getString(R.string.ziyaret_tipi_zorunlu));
                                notice.showShortToast(getString(R.string.ziyaret_tipi_zorunlu));
                                allowZiyaretiSonlandir = false;
                            }
            }
            if (allowZiyaretiSonlandir) {
                allowZiyaretiSonlandir = validateZiyaretKontrolList();
                if (!allowZiyaretiSonlandir) {
                    notice.showShortToast(getString(R.string.yildizli_alanlari_doldur));
                }
            }
            // The visit is saved first and the survey answers second, because the answers carry
            // the visit UID.
            if (allowZiyaretiSonlandir) {
                activeZiyaretItem.setZiyaretSonuNotu(txtZiyaretSonuNotu.getText().toString());
                // The position is range-checked, so a cleared selection keeps the previously
                // stored result type.
                if (cmbZiyaretSonuTipi.getSelectedItemPosition() > -1 &&
                        cmbZiyaretSonuTipi.getSelectedItemPosition() < _ziyaretSonuList.size()) {
                    activeZiyaretItem.setZiyaretSonuTipiUid(_ziyaretSonuList.get(cmbZiyaretSonuTipi.getSelectedItemPosition()).get("uid"));
                }
                activeZiyaretItem.setBitis(Collection.DateToString(new Date(System.currentTimeMillis())));
                activeZiyaretItem.setBitirmeTipi(method);
                activeZiyaretItem.setIslendi(0);
                Collection.ziyaret.save(activeZiyaretItem);
                saveZiyaretKontrolList();
                CustomSettings.setLastVisitUID(this, "");
                // The route list is reloaded only after the cloud send finishes, or at once when
                // sending after each operation is off.
                if (Settings.getSendToCloudAfterOperation()) {
                    Global.SendToCloud(this, true, new Global.SynchronizationListener() {
                        @Override
                        public void onFinished() {
                            loadRotaList();
                        }
                    }, SyncTask.SyncTypes.SendWithoutGetLogin);
                 } else {
                    loadRotaList();
                }
                setMenuPageAnimation_LeftToRight();
                pageFlipper.setDisplayedChild(2);
                menuPageChanged();
                SyncService.StopVisit();
                CustomSettings.setLastVisitUID(this, "");
                try {
                    activeZiyaretItem.finalize();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                activeZiyaretItem = null;
            }
        } else {
            // Reached only when there is no active visit.
            notice.showLongToast(getString(R.string.beklenmedik_hata_daha_sonra_dene));
        }
    }
    /**
     * Saves only visible survey rows. One item object is reused for every row and cleared each
     * time. An exception stops the loop, but rows saved before it stay saved. The shared database
     * is always closed.
     */
    private void saveZiyaretKontrolList() {
        if (_kontrolList != null) {
            ziyaretKontrolItem kc = new ziyaretKontrolItem();
            Collection.OpenSharedDataBase();
            try {
                try {
                    for (int i = 0; i < _kontrolList.size(); i++) {
                        HashMap<String, Object> item = _kontrolList.get(i);
                        // "gorunur" must be present as an Integer, or unboxing throws and ends the
                        // loop.
                        if (item != null && ((int)item.get("gorunur") == 1)) {
                            String deger = (String) item.get("deger");
                            String baslik = (String) item.get("baslik");
                            // The "* " prefix is stripped so the stored title does not include the
                            // required-field star.
                            if (baslik.startsWith("* ")) {
                                baslik = baslik.substring(2);
                            }
                            String uid = (String) item.get("uid");
                            // A row without a uid is saved as a new record. Otherwise the existing
                            // record is looked up and updated.
                            if (uid == null) {
                                kc.clear();
                            } else {
                                kc.clear(uid, Collection.ziyaretKontrol.getExistsWithSharedDB(uid));
                            }
                            kc.setKontrolUID((String) item.get("kontrol_tip_uid"));
                            kc.setVeriTipiValue((Integer) item.get("veri_tipi"));
                            kc.setZiyaretUID(activeZiyaretItem.getUID());
                            kc.setBaslik(baslik);
                            kc.setDeger(deger);
                            kc.setIslendi(0);
                            Collection.ziyaretKontrol.saveWithSharedDB(kc);
                            // Writing the saved UID back into the row makes a later save update
                            // this record rather than insert a duplicate.
                            item.put("uid", kc.getUID());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        kc.finalize();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            } finally {
                Collection.CloseSharedDataBase();
            }
        }
    }
    /**
     * Returns false at the first required row whose value is empty, after scrolling the list to
     * that row. No adapter, or an exception while reading rows, counts as valid.
     */
    private boolean validateZiyaretKontrolList() {
        ListAdapter adapter = lvZiyaretAnketi.getAdapter();
        if (adapter != null) {
            try {
                for (int i = 0; i < adapter.getCount(); i++) {
                    HashMap<String, Object> item = (HashMap<String, Object>) adapter.getItem(i);
                    if (item != null) {
                        String deger = (String) item.get("deger");
                        // "zorunlu" must be a non-null Boolean on every row, or the cast throws
                        // and the whole check passes.
                        if ((boolean) item.get("zorunlu")) {
                            if (Global.IsEmpty(deger)) {
                                lvZiyaretAnketi.setSelection(i);
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }
    /**
     * Reads the balance from the database instead of using the value passed when the visit was
     * opened.
     */
    private void refreshZiyaretCariBakiye() {
        if (activeZiyaretItem != null)
            refreshZiyaretCariBakiye(Collection.cari.getBakiye(activeZiyaretItem.getCariKodu()));
    }

}
