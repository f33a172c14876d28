package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import com.github.johnkil.print.PrintView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.components.gridviews.FavoriteMenuDynamicAdapter;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.dialogs.ReviewDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncService;
import com.bratemex.tcaree.utils.SyncTask;
import com.bratemex.tcaree.utils.Version;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Main menu screen. It holds the visit menu buttons, the day-end pie chart and the visit column
 * chart, and picks which visit to open for a given account code. It also receives results from the
 * input box, card search and NFC callbacks.
 */
public class MainMenuActivity extends BaseActivity implements InputBoxDialog.Communicater, SearchCardDialog.Communicater, BaseWindowObject.NFCCommunicater {

    //#region cari bakiye
    private TextView lblZiyaretCariBakiye;
    //#endregion

    //#region Ziyaret menu
    private VisitMenuItem btnZiyaretSatisFaturasi;
    private VisitMenuItem btnZiyaretSatisIrsaliye;
    private VisitMenuItem btnZiyaretSatisSiparisi;
    private VisitMenuItem btnZiyaretAlisSiparis;
    private VisitMenuItem btnZiyaretTahsilat;
    private VisitMenuItem btnZiyaretSatisTeklif;
    private VisitMenuItem btnZiyaretSatistanIade;

    private ziyaretItem activeZiyaretItem;
    //#endregion

    //#region Chart variables
    private PieChartView chrGunSonuView;
    private PieChartData chrGunSonuData;

    private ColumnChartView chrZiyaretView;
    private ColumnChartData chrZiyaretData;
    //#endregion 

    private List<HashMap<String, Object>> _rotaList;

    private SearchCardDialog searchCardDialog;

    private ViewFlipper pageFlipper;

    private ReviewManager appReviewManager;
    private ReviewInfo appReviewInfo;

    /**
     * One visit menu entry, inflated from its own layout with no parent. The caller has to add
     * getView() to a container before it shows.
     */
    class VisitMenuItem {
        View menuItem;
        PrintView icon;
        TextView title;
        TextView total;

        public VisitMenuItem(MenuItem item) {
            menuItem = getLayoutInflater().inflate(R.layout.new_visit_menu_item, null);
            icon = (PrintView)menuItem.findViewById(R.id.icon);
            title = (TextView)menuItem.findViewById(R.id.title);
            total = (TextView)menuItem.findViewById(R.id.total);

            icon.setIconTextRes(item.icon);
            icon.setBackgroundResource(FavoriteMenuDynamicAdapter.getMenuItemBackground(item.color));
            title.setText(item.text);
        }

        public void setTotal(String _total) {
            total.setText(_total);
        }

        public View getView() {
            return menuItem;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            menuItem.setOnClickListener(listener);
        }
    }

    /**
     * Only a balance above zero gets the _b_ label and myTextColor4. Zero and negative balances
     * get _a_ and myTextColor2. The amount is always printed unsigned, so the sign shows only
     * through label and colour: -250 displays as _a_ with 250 formatted.
     */
    private void refreshZiyaretCariBakiye(double bakiye) {
        if (bakiye > 0) {
            lblZiyaretCariBakiye.setText(getString(R.string._b_) + " " + Global.CurrencyFormat(Math.abs(bakiye)));
            lblZiyaretCariBakiye.setTextColor(getResources().getColor(R.color.myTextColor4));
        } else {
            lblZiyaretCariBakiye.setText(getString(R.string._a_) + " " + Global.CurrencyFormat(Math.abs(bakiye)));
            lblZiyaretCariBakiye.setTextColor(getResources().getColor(R.color.myTextColor2));
        }
    }

    /**
     * Each of these setters is a no-op while its button has not been created.
     */
    private void refreshZiyaretSatisFaturasiText(double _betText) {
        if (btnZiyaretSatisFaturasi != null)
            btnZiyaretSatisFaturasi.setTotal(Global.CurrencyFormat(_betText));
    }

    private void refreshZiyaretSatisIrsaliyeText(double _betText) {
        if (btnZiyaretSatisIrsaliye != null)
            btnZiyaretSatisIrsaliye.setTotal(Global.CurrencyFormat(_betText));
    }

    private void refreshZiyaretSiparisText(double _betText) {
        if (btnZiyaretSatisSiparisi != null)
            btnZiyaretSatisSiparisi.setTotal(Global.CurrencyFormat(_betText));
    }

    private void refreshZiyaretAlisSiparisText(double _betText) {
        if (btnZiyaretAlisSiparis != null)
            btnZiyaretAlisSiparis.setTotal(Global.CurrencyFormat(_betText));
    }

    private void refreshZiyaretIadeText(double _betText) {
        if (btnZiyaretSatistanIade != null)
            btnZiyaretSatistanIade.setTotal(Global.CurrencyFormat(_betText));
    }

    private void refreshZiyaretTeklifText(double _betText) {
        if (btnZiyaretSatisTeklif != null)
            btnZiyaretSatisTeklif.setTotal(Global.CurrencyFormat(_betText));
    }


    private void refreshZiyaretTahsilatText(double _betText) {
        if (btnZiyaretTahsilat != null)
            btnZiyaretTahsilat.setTotal(Global.CurrencyFormat(_betText));
    }

    /**
     * Needs activeZiyaretItem set. When the visit has no upper account code, the visit's own code
     * is sent as CariKodu with an empty SubeKodu. Otherwise the upper code becomes CariKodu and
     * the visit's code is sent as SubeKodu.
     */
    private void openZiyaretSatisSiparisEkranlari(Global.BelgeTurleri belgeTuru, int reqCode) {
        Bundle b = new Bundle();
        b.putInt("BelgeTuru", belgeTuru.getValue());
        b.putInt("ParentActivity", Global.EkranTipleri.Ziyaret.getValue());
        b.putString("ZiyaretUID", activeZiyaretItem.getUID());
        if (Global.IsNull(activeZiyaretItem.getUstCariKodu(),"")) {
            b.putString("CariKodu", activeZiyaretItem.getCariKodu());
            b.putString("SubeKodu","");
        } else {
            b.putString("CariKodu", activeZiyaretItem.getUstCariKodu());
            b.putString("SubeKodu", activeZiyaretItem.getCariKodu());
        }

        Intent i = new Intent(MainMenuActivity.this, OrderActivity.class);
        i.putExtras(b);
        startActivityForResult(i, reqCode);
    }

    /**
     * Both ParentUID and ZiyaretUID carry the visit UID. Unlike the order screen, no SubeKodu is
     * sent. The upper account code simply replaces the visit's own code when present.
     */
    private void openZiyaretOdemeEkranlari(Global.OdemeHareketTipi odemeTipi, int reqCode) {
        Bundle b = new Bundle();
        b.putInt("OdemeHareketTipi", odemeTipi.getValue());
        b.putInt("ParentActivity", Global.EkranTipleri.Ziyaret.getValue());
        b.putString("ParentUID", MainMenuActivity.this.activeZiyaretItem.getUID());
        b.putString("ZiyaretUID", MainMenuActivity.this.activeZiyaretItem.getUID());
        if (Global.IsNull(activeZiyaretItem.getUstCariKodu(), ""))
            b.putString("CariKodu", MainMenuActivity.this.activeZiyaretItem.getCariKodu());
        else
            b.putString("CariKodu", MainMenuActivity.this.activeZiyaretItem.getUstCariKodu());

        Intent iPayment = new Intent(MainMenuActivity.this, PaymentActivity.class);
        iPayment.putExtras(b);
        startActivityForResult(iPayment, reqCode);
    }

    /**
     * Every _rotaList entry must have a non-null cari_kodu. Zero route matches opens an off-route
     * visit if permitted. One match opens it, or asks when it has already ended. Several matches
     * open the first unfinished one.
     */
    private void selectZiyaretByCariKod(String cariKodu, Global.SelectionMethod method) {
        int count = 0;
        HashMap<String, Object> firstVisit = null;
        HashMap<String, Object> activeVisit = null;

        for (HashMap<String, Object> _ziyaret : _rotaList) {
            if (_ziyaret.get("cari_kodu").equals(cariKodu)) {
                if (count == 0)
                    firstVisit = _ziyaret;

                // Keeps the first unfinished visit in list order, not the last.
                if (!isVisitEnded(_ziyaret) && activeVisit == null)
                    activeVisit = _ziyaret;

                count++;
            }
        }

        if (count == 0) {

            if (Global.allowAction(Global.ActionCodes.OpenVisitWithoutRoute)) {
                if (Collection.cari.getItemHashMap(cariKodu) != null)
                    openZiyaretDetay(Collection.cari.getItemHashMap(cariKodu), method);
                else
                    notice.showShortToast(getResources().getString(R.string.cari_kodu_bulunamadi));
            } else
                notice.showShortToast(getResources().getString(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur));

        } else if (count == 1) {

            if (isVisitEnded(firstVisit)) {

                // With both permissions the user chooses between editing the finished visit and
                // starting a new off-route one. With just one permission that path is taken
                // directly.
                if (Global.allowAction(Global.ActionCodes.OpenVisitWithoutRoute) && Global.allowAction(Global.ActionCodes.EditVisit)) {

                    try {
                        // firstVisit is reassigned in the loop, so it is not effectively final.
                        // The lambda needs this final copy.
                        HashMap<String, Object> routedVisit = firstVisit;
                        Runnable editRoutedVisit = () -> {
                            openZiyaretDetay(routedVisit, method);
                        };

                        Runnable newUnRoutedVisit = () -> {
                            openZiyaretDetay(Collection.cari.getItemHashMap(cariKodu), method);
                        };

                        Global.showMessageBox(this, getString(R.string.warning), getString(R.string.tamamlamak_icin_seciniz), getString(R.string.edit_visit), getString(R.string.new_outofroute), 0, editRoutedVisit, newUnRoutedVisit, false, false, getResources().getColor(R.color.greenPrimary), getResources().getColor(R.color.blackTextColor), 1);
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                } else {
                    if (Global.allowAction(Global.ActionCodes.EditVisit))
                        openZiyaretDetay(firstVisit, method);
                    else if (Global.allowAction(Global.ActionCodes.OpenVisitWithoutRoute))
                        openZiyaretDetay(Collection.cari.getItemHashMap(cariKodu), method);
                    else
                        notice.showLongToast(getResources().getString(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur));
                }

            } else
                openZiyaretDetay(firstVisit, method);

        } else if (count > 1) {
            // When every matching visit has ended, an off-route visit opens if allowed. Otherwise
            // the user is told there are too many.
            if (activeVisit != null)
                openZiyaretDetay(activeVisit, method);
            else
                if (Global.allowAction(Global.ActionCodes.OpenVisitWithoutRoute))
                    openZiyaretDetay(Collection.cari.getItemHashMap(cariKodu), method);
                else
                    notice.showShortToast(getResources().getString(R.string.there_are_too_many_visit_select_one));
        }
    }

    private void loadDashboard(String filterDateTime) {
        loadGunSonuChart(calculateGunSonuChartData(filterDateTime));
        loadZiyaretChart(calculateZiyaretChartData());
    }

    private void loadGunSonuChart(List<SliceValue> slices) {
        chrGunSonuData = new PieChartData(slices);
        chrGunSonuData.setSlicesSpacing(5);
        chrGunSonuData.setHasLabelsOnlyForSelected(true);

        chrGunSonuView.setPieChartData(chrGunSonuData);
    }

    /**
     * Columns follow the map's insertion order, which is the row order of the dashboard query.
     * Each column stacks not-done (red) under done (blue), and the x-axis labels are the date keys
     * placed at positions 0, 1, 2…
     */
    private void loadZiyaretChart(LinkedHashMap<String, HashMap<String, Integer>> calculateZiyaretChartData) {

        Iterator it = calculateZiyaretChartData.entrySet().iterator();
        int index = 0;

        List<AxisValue> axisValueList = new ArrayList<>();
        List<Column> columnList = new ArrayList<>();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();

            ArrayList<SubcolumnValue> subcolumnValues = new ArrayList<>();
            subcolumnValues.add(new SubcolumnValue(calculateZiyaretChartData.get(pair.getKey()).get("yapilmamis"), ChartUtils.COLOR_RED));
            subcolumnValues.add(new SubcolumnValue(calculateZiyaretChartData.get(pair.getKey()).get("yapilmis"), ChartUtils.COLOR_BLUE));
            axisValueList.add(new AxisValue(index).setLabel(pair.getKey().toString()));
            columnList.add(new Column(subcolumnValues).setHasLabels(true));
            index++;
        }

        chrZiyaretData = new ColumnChartData(columnList);
        chrZiyaretData.setAxisXBottom(new Axis(axisValueList).setHasLines(true));
        chrZiyaretData.setAxisYLeft(new Axis().setHasLines(true));

        chrZiyaretView.setColumnChartData(chrZiyaretData);
        chrZiyaretView.setValueSelectionEnabled(true);
        chrZiyaretView.setZoomType(ZoomType.HORIZONTAL);
    }

    private List<SliceValue> calculateGunSonuChartData(String filterDateTime) {
        List<SliceValue> result = new ArrayList<>();

        LinkedHashMap<String, Double> siparisData = Collection.siparis.getDashboardData(filterDateTime);
        LinkedHashMap<String, Double> paymentData = Collection.odeme.getDashboardData(filterDateTime);

        // Each dashboard map must contain these four keys, or floatValue() throws. Slice order and
        // colours are fixed: invoice, order, payment, collection.
        SliceValue satis = new SliceValue(siparisData.get(Global.BelgeTurleri.SatisFaturasi.name()).floatValue(), getResources().getColor(R.color.redPrimary));
        SliceValue siparis = new SliceValue(siparisData.get(Global.BelgeTurleri.SatisSiparis.name()).floatValue(), getResources().getColor(R.color.greenPrimary));
        SliceValue odeme = new SliceValue(paymentData.get(Global.OdemeHareketTipi.Odeme.name()).floatValue(), getResources().getColor(R.color.blue));
        SliceValue tahsilat = new SliceValue(paymentData.get(Global.OdemeHareketTipi.Tahsilat.name()).floatValue(), getResources().getColor(R.color.purplePrimary));
        result.add(satis);
        result.add(siparis);
        result.add(odeme);
        result.add(tahsilat);

        return result;
    }

    /**
     * Groups dashboard rows by tarih. A row counts as done when ziyaret_uid is non-null, which,
     * unlike isVisitEnded, includes an empty string. Three rows for one date, two with a UID, give
     * {yapilmis=2, yapilmamis=1}.
     */
    private LinkedHashMap<String, HashMap<String,Integer>> calculateZiyaretChartData() {
        LinkedHashMap<String, HashMap<String,Integer>> result = new LinkedHashMap<String, HashMap<String,Integer>>();
        List<HashMap<String, Object>> dashboardZiyaretList = Collection.plasiyerRotaTakvim.getDashboardHashMap();

        for (int i=0; i<dashboardZiyaretList.size(); i++) {

            if (!result.containsKey(dashboardZiyaretList.get(i).get("tarih")))
            {
                HashMap<String,Integer> newVal = new HashMap<>();
                newVal.put("yapilmis", 0);
                newVal.put("yapilmamis", 0);

                if (dashboardZiyaretList.get(i).get("ziyaret_uid") != null)
                    newVal.put("yapilmis", newVal.get("yapilmis") + 1);
                else
                    newVal.put("yapilmamis", newVal.get("yapilmamis") + 1);

                // The key is stored via toString() while containsKey uses the raw value, so tarih
                // has to be a String for later rows to match.
                result.put(dashboardZiyaretList.get(i).get("tarih").toString(), newVal);
            }
            else {
                HashMap<String,Integer> existingVal = result.get(dashboardZiyaretList.get(i).get("tarih"));
                if (existingVal != null) {
                    if (dashboardZiyaretList.get(i).get("ziyaret_uid") != null)
                        existingVal.put("yapilmis", existingVal.get("yapilmis") + 1);
                    else
                        existingVal.put("yapilmamis", existingVal.get("yapilmamis") + 1);
                } else {
                    HashMap<String,Integer> newVal = new HashMap<>();
                    newVal.put("yapilmis", 0);
                    newVal.put("yapilmamis", 0);

                    if (dashboardZiyaretList.get(i).get("ziyaret_uid") != null)
                        newVal.put("yapilmis", newVal.get("yapilmis") + 1);
                    else
                        newVal.put("yapilmamis", newVal.get("yapilmamis") + 1);
                }
            }
        }

        return result;
    }

    /**
     * The changelog shows once per version, since the current version is saved right after showing
     * it.
     */
    private void openChangeLogIfNewVersion() {
        if (!CustomSettings.getLastVersion().equals(Version.getVersion())) {
            Version.showViewer(this);
            CustomSettings.setLastVersion(MainMenuActivity.this, Version.getVersion());
        }
    }

    private boolean isCariDialogOpen() {
        if (searchCardDialog != null && searchCardDialog.getScreenType() == Global.DefinitionTypes.Cari)
            return true;
        else
            return false;
    }

    private boolean isVisitEnded(int index) {
        return isVisitEnded(_rotaList.get(index));
    }

    /**
     * Ended means a non-null, non-empty ziyaret_uid. The value must be a String or null, or the
     * cast throws.
     */
    private boolean isVisitEnded(HashMap<String, Object> item) {
        String gunSonuUID = (String)item.get("ziyaret_uid");
        return gunSonuUID != null && !gunSonuUID.isEmpty();
    }

    /**
     * "NEVER" stops all future prompts. Otherwise the prompt appears once more than 15 days have
     * passed since the stored time: 16 days shows it, 15 does not. Declining restarts the 15-day
     * wait. Accepting leaves the time unchanged, so a failed store flow means the prompt returns
     * on the next start. A stored time that cannot be parsed is caught and printed.
     */
    private void showReviewApp() {
        try {
            String lastReviewAsk = CustomSettings.getLastReviewAskTime(MainMenuActivity.this);

            if (!lastReviewAsk.equals("NEVER")) {
                long daysDiff = Global.daysDiffFromNow(Collection.StringToDate(lastReviewAsk), true);

                if (daysDiff > 15) {
                    ReviewDialog dialog = ReviewDialog.CreateNew();
                    dialog.setCancelable(false);
                    dialog.setCompletetListener(new ReviewDialog.ReviewDialogCompleteListener() {
                        @Override
                        public void Complete(boolean result) {
                            if (result)
                                showPlayReviewApp();
                            else
                                CustomSettings.setLastReviewAskTime(MainMenuActivity.this, Collection.DateToString(new Date()));
                        }
                    });
                    dialog.show(getFragmentManager(), "a");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The stored time becomes "NEVER" only when launchReviewFlow reports success. A failed request
     * leaves it as it was.
     */
    private void showPlayReviewApp() {
        appReviewManager = ReviewManagerFactory.create(MainMenuActivity.this);
        Task<ReviewInfo> request = appReviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    appReviewInfo = task.getResult();
                    Task<Void> flow = appReviewManager.launchReviewFlow(MainMenuActivity.this, appReviewInfo);
                    flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            CustomSettings.setLastReviewAskTime(MainMenuActivity.this, "NEVER");
                        }
                    });
                }
            }
        });
    }

    public static String getVisitImageFolder() {
        return Global.getGlobalFolder() + "/" + "visit";
    }

    /**
     * Runs on every creation, including recreation after a configuration change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // Starts the sync service only when its static flag says it is not running.
        if (!SyncService.Started) {
            Intent i = new Intent(this, SyncService.class);
            startService(i);
        }

        // Must run before the restore below, which uses pageFlipper.
        initializeComponent();

        // On recreation the route list is not reloaded and no sync runs. Only the page index (0 if
        // absent) and the active visit, looked up by UID, are restored.
        if (savedInstanceState != null) {
            pageFlipper.setDisplayedChild(savedInstanceState.getInt("ACTIVE_PAGE_INDEX"));

            if (savedInstanceState.containsKey("ACTIVE_VISIT_UID"))
                activeZiyaretItem = Collection.ziyaret.getItem(savedInstanceState.getString("ACTIVE_VISIT_UID"));

        } else {
            refreshRotaList();

            // Auto refresh runs a full send-receive with a progress dialog, but only when
            // controlLink passes. Without auto refresh, account and stock data are refreshed
            // locally and a silent task of type None still runs.
            if (Settings.getAutoRefreshOnLoad()) {
                if (SendReceiveActivity.controlLink(MainMenuActivity.this, true)) {
                    SyncTask.CreateNewTask(MainMenuActivity.this).setDialogVisible(true).setOpenAgreementActivityIfChange(true).setSyncType(SyncTask.SyncTypes.SendReceive).executeTask();
                }
            } else {
                Global.refreshCari();
                Global.refreshStok();

                SyncTask.CreateNewTask(MainMenuActivity.this).setDialogVisible(false).setOpenAgreementActivityIfChange(true).setSyncType(SyncTask.SyncTypes.None).executeTask();
            }
        }

        // NFC activation and the review prompt also run after a restore.
        ActivateNFC();
        showReviewApp();
    }
}
