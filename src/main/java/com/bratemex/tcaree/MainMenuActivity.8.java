package com.bratemex.tcaree;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.drawerlayout.widget.DrawerLayout;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariLocationItem;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.components.gridviews.DynamicGridView;
import com.bratemex.tcaree.components.snackbar.SnackBar;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.dialogs.ShiftStartStopDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.LocationChangedListener;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncService;
import com.bratemex.tcaree.utils.SyncTask;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Main menu screen. The flipper page index decides how input is handled: page 2 is the route visit
 * list, page 3 is the visit detail. Visit and NFC events arrive through the dialog and NFC
 * callbacks this class implements.
 */
public class MainMenuActivity extends BaseActivity implements InputBoxDialog.Communicater, SearchCardDialog.Communicater, BaseWindowObject.NFCCommunicater {
    // Global Local defines
    private int activeZiyaretIndex; // GridviewRota item index
    private int acilacakZiyaretIndex; // GridviewRota item index
    private String GPSLocationChangeListenerKey;
    private ziyaretItem activeZiyaretItem;
    private boolean doubleBackToExitPressedOnce;

    private DrawerLayout mDrawerLayout;
    private RelativeLayout mMenu;

    // Global Activity defines
    private TextView txtRotaTarih;
    private ViewFlipper pageFlipper;
    private DynamicGridView gridView;
    private BetterSpinner cmbZiyaretSonuTipi;
    private EditText txtZiyaretSonuNotu;
    private List<HashMap<String, Object>> _rotaList;
    private List<HashMap<String, String>> _ziyaretSonuList; // ziyaret sonu tipleri, cmbZiyaretSonuTipi ile aynı sırada
    private SnackBar nfcWarningSnackBar;
    private Date lastNFCReadTime;
    private Location lastKnownLocation;
    private SearchCardDialog searchCardDialog;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The active visit is written to the database before its UID goes into the bundle, so the
        // restored UID always refers to saved data.
        outState.putInt("ACTIVE_PAGE_INDEX", pageFlipper.getDisplayedChild());
        if (activeZiyaretItem != null) { // if customer visit is active, we save the some data
            activeZiyaretItem.setZiyaretSonuNotu(txtZiyaretSonuNotu.getText().toString());
            // The spinner reports -1 when nothing is selected. The position is also checked
            // against _ziyaretSonuList, because that list is indexed in the same order as the
            // spinner.
            if (cmbZiyaretSonuTipi.getSelectedItemPosition() > -1 && cmbZiyaretSonuTipi.getSelectedItemPosition() < _ziyaretSonuList.size())
                activeZiyaretItem.setZiyaretSonuTipiUid(_ziyaretSonuList.get(cmbZiyaretSonuTipi.getSelectedItemPosition()).get("uid"));
            Collection.ziyaret.save(activeZiyaretItem);
            saveZiyaretKontrolList();

            outState.putString("ACTIVE_VISIT_UID", activeZiyaretItem.getUID());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is reset on every resume, so after leaving and returning the user must press back
        // twice again to exit.
        doubleBackToExitPressedOnce = false;

        // Add Location This listener is added to receive the current location.
        LocationChangedListener locationChangedListener = new LocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                lastKnownLocation = location;

                // Auto-selection only runs when the setting is on and the route list (page 2) is
                // showing. Any other page just records the location.
                if (!Settings.getAutoSelectCustomer() || pageFlipper.getDisplayedChild() != 2) return;

                // The route date is shown in long day-month-year form and converted to the short
                // year-month-day form for the nearest-customer query.
                cariLocationItem en_yakin = Collection.cari.enYakinCariByRota(Collection.ChangeDateFormatDMY_LongToYMD_Short(txtRotaTarih.getText().toString()), location.getLatitude(), location.getLongitude());

                // if no nearest customer OR customer is farther than 10 m --> then exit.
                if (en_yakin == null || Math.abs(location.distanceTo(en_yakin.getLocation())) > 10) {
                    return;
                }
                int index = 0;
                for (HashMap<String, Object> map : _rotaList) {
                    // Only route rows (rota_uid set) for that customer whose ziyaret_uid is still
                    // empty qualify. index follows the row position, so activeZiyaretIndex matches
                    // the grid row. The first match wins.
                    if (map.get("rota_uid") != null && Global.IsNull(map.get("ziyaret_uid"), "") && map.get("cari_kodu").equals(en_yakin.getCariKodu())) {
                        activeZiyaretIndex = index;
                        openZiyaretDetay(map, Global.SelectionMethod.GPS);
                        notice.showShortToast(R.string.cari_otomatik_secildi);
                        break;
                    } else index++;
                }
            }
        };
        // A new listener is created on each resume. Its key is kept so onPause removes exactly
        // this one and listeners do not pile up.
        GPSLocationChangeListenerKey = locationChangedListener.getKey();
        SyncService.addOnLocationChangeListener(locationChangedListener);
    }
    @Override
    protected void onPause() {
        super.onPause();

        SyncService.removeLocationChangeListener(GPSLocationChangeListenerKey);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "NFCActivity onNewIntent, action: " + intent.getAction());
        super.onNewIntent(intent);
    }
    @Override
    public void onBackPressed() {
        // Back is handled in priority order: close the visit detail, leave grid edit mode, close
        // the drawer, offer to end an open shift, then the double-press exit.
        if (pageFlipper.getDisplayedChild() == 3) { // eğer ziyaretdetay açıksa bunu kapat
            closeZiyaretDetay();
        } else if (gridView.isEditMode()) {//if customer visit is not active, we can leave edit mode ziyaret edit modu değilse edit modundan çıkarız
            gridView.stopEditMode();
        } else if (mDrawerLayout.isDrawerOpen(mMenu)) { // if Left menu is open, close this
            closeLeftMenu();
        } else if (!Global.IsEmpty(Global.getActiveShiftUID())) { // vardiya açıksa vardiyayı bitir sor
            Runnable runnableIfYes = new Runnable() {
                @Override
                public void run() {
                    Runnable runAndFinish = new Runnable() {
                        @Override
                        public void run() {
                            // Vardiya kapandıktan sonra verileri gönder ve çık
                            SyncTask.CreateNewTask(MainMenuActivity.this)
                                    .setDialogVisible(true)
                                    .setSyncType(SyncTask.SyncTypes.SendOnly)
                                    .setResultText(getString(R.string.gonder))
                                    .setSynchronizationListener(new Global.SynchronizationListener() {
                                        @Override
                                        public void onFinished() {
                                            // Global state is cleared only after the send
                                            // finishes, so the sync still sees the session data.
                                            Global.Clear();
                                            MainMenuActivity.this.finish();
                                        }
                                    })
                                    .executeTask();
                        }
                    };
                    ShiftStartStopDialog.CreateNew(ShiftStartStopDialog.Operations.Stop)
                            .setRunnableAfterSave(runAndFinish)
                            .show(getFragmentManager(), "ShiftDialog");
                }
            };
            Runnable runnableIfNo = new Runnable() {
                @Override
                public void run() {
                    Global.Clear();
                    MainMenuActivity.this.finish();
                }
            };
            Global.showMessageBox(this,
                    getString(R.string.warning),
                    getString(R.string.aktif_vardiyayi_bitir),
                    getString(R.string.yes),
                    getString(R.string.no),
                    0,
                    runnableIfYes,
                    runnableIfNo,
                    true, true);
        } else {
            // On the second press, a background sync (no dialog, type None) starts only if the
            // link check passes. Clear and finish happen either way.
            if (doubleBackToExitPressedOnce) {
                // Synchronization will run if link control is OK
                if (SendReceiveActivity.controlLink(this, false)) {
                    SyncTask.CreateNewTask(this)
                            .setDialogVisible(false)
                            .setSyncType(SyncTask.SyncTypes.None)
                            .executeTask();
                }
                Global.Clear();
                super.onBackPressed(); // Special call for onBackPressed, this will make finish and terminate the activity :)
                return;
            }
            doubleBackToExitPressedOnce = true;
            notice.showShortToast(getResources().getString(R.string.exit_press_back_twice_message));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnItem) {
        super.onActivityResult(requestCode, resultCode, returnItem);

        // Results are ignored when no visit is open. Each request code re-reads its total for the
        // visit from the database rather than from the returned intent.
        if (activeZiyaretItem == null) return;
        switch (requestCode) {
            case 1: // satis yapıldıktan sonra işlem yapıldı
                activeZiyaretItem.setSatisTutar(Collection.siparis.getSatisOdenecekTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretSatisFaturasiText(activeZiyaretItem.getSatisTutar());
                activeZiyaretItem.setTahsilatTutar(Collection.odeme.getTahsilatTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretTahsilatText(activeZiyaretItem.getTahsilatTutar());
                refreshZiyaretCariBakiye();
                break;
            case 2: // talep yapıldıktan sonra işlem yapıldı
                activeZiyaretItem.setSiparisTutar(Collection.siparis.getSiparisOdenecekTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretSiparisText(activeZiyaretItem.getSiparisTutar());
                activeZiyaretItem.setTahsilatTutar(Collection.odeme.getTahsilatTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretTahsilatText(activeZiyaretItem.getTahsilatTutar());
                refreshZiyaretCariBakiye();
                break;
            case 3: // tahsilat yapıldıktan sonra işlem yapıldı
                activeZiyaretItem.setTahsilatTutar(Collection.odeme.getTahsilatTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretTahsilatText(activeZiyaretItem.getTahsilatTutar());
                refreshZiyaretCariBakiye();
                break;
            // Codes 4, 6 and 7 update only their own total and do not refresh the customer
            // balance.
            case 4: // teklif yapıldıktan sonra işlem yapıldı
                activeZiyaretItem.setTeklifTutar(Collection.siparis.getTeklifOdenecekTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretTeklifText(activeZiyaretItem.getTeklifTutar());
                break;
            case 5: // iade yapıldıktan sonra işlem yapıldı
                activeZiyaretItem.setIadeTutar(Collection.siparis.getAlisOdenecekTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretIadeText(activeZiyaretItem.getIadeTutar());
                refreshZiyaretCariBakiye();
                break;
            case 6: // Satis İrsaliyesi yapıldıktan sonra işlem yapıldı
                activeZiyaretItem.setIrsaliyeTutar(Collection.siparis.getSatisIrsaliyeOdenecekTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretSatisIrsaliyeText(activeZiyaretItem.getIrsaliyeTutar());
                break;
            case 7: // Alış Siparişi yapıldıktan sonra işlem yapıldı
                activeZiyaretItem.setAlisSiparisTutar(Collection.siparis.getAlisSiparisOdenecekTutarForZiyaret(activeZiyaretItem.getUID()));
                refreshZiyaretAlisSiparisText(activeZiyaretItem.getAlisSiparisTutar());
                break;
            default:
                break;
        }
    }

    @Override
    public void NFC_Readed(final String tagId, final boolean isItAppTag) {
        // NFC reads are posted to the UI thread because they touch views and toasts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An open customer search dialog takes the tag, and no visit logic runs.
                if (isCariDialogOpen()) {
                    searchCardDialog.NFC_Readed(tagId, isItAppTag);
                } // eğer dialog açıksa dialog'a ver etiketi gerisinle uğraşma.
                else if (lastNFCReadTime != null && Math.abs(Global.daysDiffFromNowBySecond(lastNFCReadTime)) <= 30) {
                    notice.showShortToast(
                            getString(R.string.islem_yapmak_için_bekleyiniz).replace(
                                    "[sure]"
                                    , String.valueOf(30 - (int) Math.abs(Global.daysDiffFromNowBySecond(lastNFCReadTime)))));
                } else {
                    // The timestamp is set before permission and tag checks, so denied or
                    // unmatched reads also start the 30-second wait.
                    lastNFCReadTime = Collection.GetCurrentDateTime();
                    if (pageFlipper.getDisplayedChild() == 2) { // eğer Ziyaret Listesi açık ise
                        if (!Global.allowAction(Global.ActionCodes.StartVisitByNFC)) {
                            notice.showShortToast(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur);
                        } else {
                            String cariKod;
                            // App tags carry the customer code themselves. Other tags are looked
                            // up by tag ID.
                            if (isItAppTag) cariKod = getCariKoduFromNFCTag(tagId);
                            else cariKod = Collection.cari.getKodByTagID(tagId);

                            if (cariKod != null && !cariKod.isEmpty()) {
                                // When a row was pre-selected for opening, the tag must belong to
                                // that row's customer. Otherwise the visit is chosen by customer
                                // code.
                                if (acilacakZiyaretIndex > -1) {
                                    if (!_rotaList.get(acilacakZiyaretIndex).get("cari_kodu").equals(cariKod)) {        // if not equal cari_kodu
                                        notice.showShortToast(getString(R.string.etiket_dogru_degil));
                                        Log.w(TAG, "No customer select");
                                    } else {
                                        // A visit that has already ended is reopened only with
                                        // EditVisit permission.
                                        if (isVisitEnded(acilacakZiyaretIndex)) { // if customer is arleady visited.
                                            if (Global.allowAction(Global.ActionCodes.EditVisit))
                                                openZiyaretDetay(_rotaList.get(acilacakZiyaretIndex), Global.SelectionMethod.NFC); // open visit
                                            else
                                                notice.showShortToast(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur);
                                        } else {
                                            openZiyaretDetay(_rotaList.get(acilacakZiyaretIndex), Global.SelectionMethod.NFC); // open visit
                                        }
                                    }
                                } else {
                                    selectZiyaretByCariKod(cariKod, Global.SelectionMethod.NFC);
                                }
                                // The pre-selection is cleared after any read that resolved to a
                                // customer code, whether or not it matched.
                                acilacakZiyaretIndex = -1;
                            } else {
                                notice.showShortToast(getString(R.string.etiket_bulunamadi));
                                Log.w(TAG, "No customer select");
                            }
                        }
                    } else if (pageFlipper.getDisplayedChild() == 3) { // if Ziyaret Detay açık ise
                        if (!Global.allowAction(Global.ActionCodes.EndVisitByNFC)) {
                            notice.showShortToast(getResources().getString(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur));
                        } else if (isItAppTag) {
                            String cariKod = getCariKoduFromNFCTag(tagId);
                            if (cariKod != null && !cariKod.isEmpty()) {
                                // Ending a visit by NFC requires the tag of the customer of the
                                // currently open visit.
                                if (activeZiyaretItem.getCariKodu() != null && activeZiyaretItem.getCariKodu().equals(cariKod)) {
                                    ziyaretiSonlandir(Global.SelectionMethod.NFC);
                                } else {
                                    notice.showShortToast(getResources().getString(R.string.ziyareti_sonlandirmak_icin_dogru_etiketi_okut));
                                }
                            } else {
                                notice.showShortToast(getResources().getString(R.string.ziyareti_sonlandirmak_icin_dogru_etiketi_okut));
                            }
                        } else {
                            String cariKod = Collection.cari.getKodByTagID(tagId);
                            if (!cariKod.isEmpty()) {
                                if (activeZiyaretItem.getCariKodu().equals(cariKod)) {
                                    ziyaretiSonlandir(Global.SelectionMethod.NFC);
                                } else {
                                    notice.showShortToast(getResources().getString(R.string.ziyareti_sonlandirmak_icin_dogru_etiketi_okut));
                                }
                            } else {
                                notice.showShortToast(getString(R.string.etiket_bulunamadi));
                                Log.w(TAG, "No customer select");
                            }
                        }
                    }
                }
                // remove waiting warning
                if (nfcWarningSnackBar != null) {
                    nfcWarningSnackBar.hide();
                    nfcWarningSnackBar = null;
                }
            }
        });
    }
    @Override
    public void NFC_Writed(String tagId, boolean isItAppTag) {
    }
    @Override
    public String getNFCWriteString() {
        return "";
    }

    /**
     * Same auto-selection as the listener registered in onResume. Keep both in step.
     */
    @Override
    public void onLocationChanged(Location location) {
        lastKnownLocation = location;

        if (!Settings.getAutoSelectCustomer() || pageFlipper.getDisplayedChild() != 2) return;

        cariLocationItem en_yakin = Collection.cari.enYakinCariByRota(Collection.ChangeDateFormatDMY_LongToYMD_Short(txtRotaTarih.getText().toString()), location.getLatitude(), location.getLongitude());

        // if no nearest customer OR customer is farther than 10 m --> then exit.
        if (en_yakin == null || Math.abs(location.distanceTo(en_yakin.getLocation())) > 10) {
            return;
        }
        int index = 0;
        for (HashMap<String, Object> map : _rotaList) {
            if (map.get("rota_uid") != null && Global.IsNull(map.get("ziyaret_uid"), "") && map.get("cari_kodu").equals(en_yakin.getCariKodu())) {
                activeZiyaretIndex = index;
                openZiyaretDetay(map, Global.SelectionMethod.GPS);
                notice.showShortToast(R.string.cari_otomatik_secildi);
                break;
            } else index++;
        }
    }

    @Override
    public void InputBoxDialog_ButtonClicked(String id, String message, Bundle args) {
        // Relies on activeZiyaretIndex pointing at the row whose note was being edited. It is
        // reset to -1 afterwards.
        Collection.ziyaret.setZiyaretSonuNotu(
                (String) _rotaList.get(activeZiyaretIndex).get("ziyaret_uid"),
                message);
        activeZiyaretIndex = -1;
    }

    @Override
    public void OnCardSelected(String tagId, String cari_kodu, String cari_adi, Global.SelectionMethod method) {
        boolean check = false;
        // customer is on the route and not yet visited: no off-route visit is opened
        if (_rotaList != null) {
            // Any unvisited row for this customer blocks the selection. Rows that already have a
            // visit do not.
            for (HashMap<String, Object> map : _rotaList) {
                if (map.get("cari_kodu").equals(cari_kodu))
                    if (Global.IsNull(map.get("ziyaret_uid"), "")) {
                        notice.showLongToast(R.string.nokta_mevcut_rota_disi_olmaz);
                        check = true;
                        break;
                    }
            }
        }
        if (!check) {
            // A customer not blocked by the route opens a visit from the customer record instead
            // of a route row.
            openZiyaretDetay(Collection.cari.getItemHashMap(cari_kodu), method);
        }
        // The dialog reference is dropped after every selection, whether or not a visit was
        // opened.
        searchCardDialog = null;
    }

}
