package com.bratemex.tcaree;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.favoriMenuItem;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.components.gridviews.DynamicGridView;
import com.bratemex.tcaree.components.gridviews.FavoriteMenuDynamicAdapter;
import com.bratemex.tcaree.components.leftmenu.LeftMenu;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuListView;
import com.bratemex.tcaree.dialogs.CardInfoDialog;
import com.bratemex.tcaree.dialogs.CariGorusmeDialog;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.PermissionItem;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.SearchCardDialog;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class MainMenuActivity extends BaseActivity implements InputBoxDialog.Communicater, SearchCardDialog.Communicater, BaseWindowObject.NFCCommunicater
{

    private SwipeMenuListView lvZiyaretRota;
    private ListView lvZiyaretAnketi;
    private TextView txtZiyaretSayisi;
    private List<HashMap<String, Object>> _rotaList;
    private List<HashMap<String, Object>> _kontrolList;
    private String[] fromRota;
    private int[] toRota;
    private PrintView btnPreviousCalls;
    private TextView txtPreviousCallsCount;
    private TextView txtRotaTarih;
    private PopupAdapter rotaAdapter;
    private AnketAdapter anketAdapter;
    private ziyaretItem activeZiyaretItem;
    private int activeZiyaretIndex;
    private TextView lblZiyaretAnketi;

    private void ShowReport(Global.ReportTypes reportType) {

        Bundle mBundle = new Bundle();
        mBundle.putInt("ReportType", reportType.getValue());

        // This branch reads activeZiyaretItem without a null check, so it must only be reached
        // while a visit is active. The other two branches simply omit CariKodu when there is no
        // visit.
        if (reportType == Global.ReportTypes.KumulatifStokHareketZiyaret) {
            // The parent account code takes precedence when it is non-empty. The visit's own
            // account code is used only as the fallback.
            if (Global.IsNull(activeZiyaretItem.getUstCariKodu(), "")) {
                mBundle.putString("CariKodu", activeZiyaretItem.getCariKodu());
            } else {
                mBundle.putString("CariKodu", activeZiyaretItem.getUstCariKodu());
            }
        } else if (reportType == Global.ReportTypes.CariHareketleri && activeZiyaretItem != null) {
            if (Global.IsNull(activeZiyaretItem.getUstCariKodu(), "")) {
                mBundle.putString("CariKodu", activeZiyaretItem.getCariKodu());
            } else {
                mBundle.putString("CariKodu", activeZiyaretItem.getUstCariKodu());
            }
        } else if (reportType == Global.ReportTypes.StokHareketleri && activeZiyaretItem != null) {
            if (Global.IsNull(activeZiyaretItem.getUstCariKodu(), "")) {
                mBundle.putString("CariKodu", activeZiyaretItem.getCariKodu());
            } else {
                mBundle.putString("CariKodu", activeZiyaretItem.getUstCariKodu());
            }
        }

        Intent mIntent = new Intent(this, ReportViewerActivity.class);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    /**
     * Each report opens only if the action is allowed. Otherwise the permission's own message is
     * shown and no activity starts.
     */
    private void KasaHareketleri_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenCashActionReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.KasaHareketleri);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private void CekHareketleri_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenChequeActionReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.CekHareketleri);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private void StokHareketleri_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenStockActionReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.StokHareketleri);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private void CariHareketleri_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenCustomerActionReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.CariHareketleri);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private void StokListesi_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenStockDefinitionReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.StokTanimlari);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private void CariListesi_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenCustomerDefinitionReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.CariTanimlari);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private void PlasiyerGunSonu_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenSalesmanEndOfDayReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.PlasiyerGunSonu);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private void GunSonu_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenEndOfDayReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.GunSonu);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private void KumulatifStokHareketleri_Clicked() {
        PermissionItem permissionItem = Global.allowAction2(Global.ActionCodes.OpenCumulativeStockActionReport);
        if (permissionItem.getAllow()) {
            ShowReport(Global.ReportTypes.KumulatifStokHareket);
        } else
            notice.showShortToast(permissionItem.getMessage());
    }

    private DynamicGridView gridView;
    private FavoriteMenuDynamicAdapter gridViewAdapter;

    private void loadFavoriMenu() {

        List<favoriMenuItem> favoriteList = Collection.favoriMenu.getMenuItems();
        List<MenuItem> menuItems = new ArrayList<>();

        // With no saved favorites, the grid falls back to the default center menu.
        if (favoriteList.size() > 0) {

            for (favoriMenuItem item : favoriteList) {
                menuItems.add(LeftMenu.getMenuItem(item.getKey(), true));
            }

            // The adapter is created and attached only once. Later loads just replace its items.
            if (this.gridViewAdapter == null) {

                this.gridViewAdapter = new FavoriteMenuDynamicAdapter(this, menuItems);
                gridView.setAdapter(this.gridViewAdapter);

                this.gridViewAdapter.set(menuItems);

            } else {
                this.gridViewAdapter.set(menuItems);
            }
        } else {

            if (this.gridViewAdapter == null) {

                this.gridViewAdapter = new FavoriteMenuDynamicAdapter(this, LeftMenu.getDefaultCenterMenu());
                gridView.setAdapter(this.gridViewAdapter);

                this.gridViewAdapter.set(LeftMenu.getDefaultCenterMenu());

            } else {
                this.gridViewAdapter.set(LeftMenu.getDefaultCenterMenu());
            }
        }

        // The listener is set again on every load. It only flips the item's favorite flag in
        // memory and redraws the grid.
        this.gridViewAdapter.setOnItemRemoveClickListener(new FavoriteMenuDynamicAdapter.OnItemAddRemoveClickListener() {
            @Override
            public void onItemAddRemoveClicked(int position) {

                DynamicGridView gridview = (DynamicGridView) gridView;
                FavoriteMenuDynamicAdapter adapter = (FavoriteMenuDynamicAdapter) gridview.getAdapter();
                MenuItem item = (MenuItem) adapter.getItem(position);

                item.favorite = !item.favorite;

                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * With no date shown, today's date is used. Otherwise the displayed text is converted to the
     * short year-month-day form the query expects.
     */
    private void refreshRotaList() {
        if (txtRotaTarih.getText().toString().isEmpty())
            refreshRotaList(Collection.GetCurrentDateToStringYMD());
        else
            refreshRotaList(Collection.ChangeDateFormatDMY_LongToYMD_Short(txtRotaTarih.getText().toString()));
    }

    /**
     * The list is reloaded for the given date, and the pie chart and visit counter are redrawn
     * from it.
     */
    private void refreshRotaList(String tarih) {

        List<HashMap<String, Object>> alisSatisRotaList = Collection.plasiyerRotaTakvim.getListHashMap(tarih);

        // After the first load, the same list object is cleared and refilled. The instance handed
        // to rotaAdapter therefore stays the one this class iterates over.
        if (_rotaList == null)
            _rotaList = alisSatisRotaList;
        else {
            _rotaList.clear();
            _rotaList.addAll(alisSatisRotaList);
        }

        PieChartView chrPie = (PieChartView) findViewById(R.id.chrPie);

        List<SliceValue> pieData = new ArrayList<>();

        double notInRota = 0;
        double rottaNotInZiyaret = 0;
        double ziyaretInRota = 0;

        // Each row falls into exactly one slice. No rota_uid means a visit outside the route. A
        // route entry without ziyaret_uid is planned but not visited. Having both means it was
        // visited on the route. The slice order below follows this split.
        for (HashMap<String, Object> item : _rotaList) {
            if (item.get("rota_uid") == null)
                notInRota += 1;
            else if (item.get("ziyaret_uid") == null)
                rottaNotInZiyaret += 1;
            else
                ziyaretInRota += 1;
        }

        pieData.add(new SliceValue((float) notInRota, getResources().getColor(R.color.greenPrimaryDark)));
        pieData.add(new SliceValue((float) rottaNotInZiyaret, getResources().getColor(R.color.card_shadow)));
        pieData.add(new SliceValue((float) ziyaretInRota, getResources().getColor(R.color.lightBluePrimaryDark)));

        PieChartData data = new PieChartData(pieData);
        data.setHasLabels(true);
        chrPie.setPieChartData(data);

        // Visits outside the route are left out of both numbers. For example, 3 visited and 2
        // unvisited route entries show "3/5", however many off-route visits exist.
        txtZiyaretSayisi.setText((int) ziyaretInRota + "/" + (int) (ziyaretInRota + rottaNotInZiyaret));
    }

    /**
     * This overload parses the displayed date with the full "dd MMMM yyyy EEEE" pattern. It uses a
     * different conversion from refreshRotaList().
     */
    private void loadRotaList() {
        if (txtRotaTarih.getText().toString().isEmpty())
            loadRotaList(Collection.GetCurrentDateToStringYMD());
        else
            loadRotaList(Collection.ChangeDateFormat(txtRotaTarih.getText().toString(), "dd MMMM yyyy EEEE", "yyyy-MM-dd"));
    }

    private void loadRotaList(Date date) {
        loadRotaList(Collection.ChangeDateFormatToYMD_Short(date));
    }

    /**
     * This refreshes the route data, reopens any unfinished visit, binds the list if no visit is
     * open, and then rebuilds the column chart of daily totals.
     */
    private void loadRotaList(String tarih) {

        // The scroll position is read before the list is refreshed. It is restored after the
        // adapter is set or given new data, so a reload does not jump back to the top.
        int scrollPosition = lvZiyaretRota.getFirstVisiblePosition();

        refreshRotaList(tarih);

        Boolean aktifZiyaretVar = false;

        int index = 0;

        // A started but unfinished visit is reopened instead of showing the route list
        for (HashMap<String, Object> item : _rotaList) {
            // Every row with a visit must hold a String in "bitis". An empty string marks the
            // visit as unfinished. Only the first such row is opened, and the route list is then
            // left as it was.
            if (item.get("ziyaret_uid") != null && ((String) item.get("bitis")).isEmpty()) {
                aktifZiyaretVar = true;
                // The position of the reopened visit within _rotaList is kept, along with the
                // visit item itself.
                activeZiyaretIndex = index;
                openZiyaretDetay(item, Global.SelectionMethod.TimeOut);
                break;
            }
            index++;
        }


        if (!aktifZiyaretVar) {

            if (rotaAdapter == null) {
                rotaAdapter = new PopupAdapter(MainMenuActivity.this, _rotaList, R.layout.new_route_plan_row, fromRota, toRota, 0, null, new String[] { "cari_kodu", "cari_adi", "adres" }) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        View view = super.getView(position, convertView, parent);

                        View lytLeftBar = (View) view.findViewById(R.id.lytLeftBar);
                        PrintView imgCheck = (PrintView) view.findViewById(R.id.imgCheck);
                        View imgNote = (View) view.findViewById(R.id.imgNote);
                        View imgSynchronized = (View) view.findViewById(R.id.imgSynchronized);

                        TextView txtZiyaretBaslangicSaat = (TextView) view.findViewById(R.id.txtZiyaretBaslangicSaat);
                        TextView txtZiyaretBaslangicDakika = (TextView) view.findViewById(R.id.txtZiyaretBaslangicDakika);
                        TextView txtZiyaretBitisSaat = (TextView) view.findViewById(R.id.txtZiyaretBitisSaat);
                        TextView txtZiyaretBitisDakika = (TextView) view.findViewById(R.id.txtZiyaretBitisDakika);
                        TextView txtBakiye = (TextView) view.findViewById(R.id.txtBakiye);
                        TextView txtSure = (TextView) view.findViewById(R.id.txtSure);

                        HashMap<String, Object> item = (HashMap<String, Object>) getItem(position);

                        if (item.get("rota_uid") == null) {
                            imgCheck.setIconTextRes(R.string.fa_random);
                            imgCheck.setVisibility(View.VISIBLE);
                            lytLeftBar.setBackgroundColor(MainMenuActivity.this.getResources().getColor(R.color.greenPrimaryDark));

                        } else if (item.get("ziyaret_uid") == null) {
                            imgCheck.setVisibility(View.INVISIBLE);
                            lytLeftBar.setBackgroundColor(MainMenuActivity.this.getResources().getColor(R.color.card_shadow));
                        } else {
                            imgCheck.setIconTextRes(R.string.fa_check);
                            imgCheck.setVisibility(View.VISIBLE);
                            lytLeftBar.setBackgroundColor(MainMenuActivity.this.getResources().getColor(R.color.lightBluePrimaryDark));
                        }

                        if (item.get("ziyaret_sonu_notu") != null && !item.get("ziyaret_sonu_notu").toString().isEmpty())
                            imgNote.setVisibility(View.VISIBLE);
                        else
                            imgNote.setVisibility(View.INVISIBLE);

                        // "islendi" must hold a boxed Integer for this unboxing cast. A value of 1
                        // shows the synchronized mark.
                        if ((int) item.get("islendi") == 1)
                            imgSynchronized.setVisibility(View.VISIBLE);
                        else
                            imgSynchronized.setVisibility(View.INVISIBLE);


                        if (item.get("baslangic") != null) {

                            view.findViewById(R.id.lytZiyaretBaslangic).setVisibility(View.VISIBLE);
                            // The time is formatted as HH:mm. The hour is characters 0-1 and the
                            // minutes are characters 3-4, so "09:45" gives "09" and an underlined
                            // "45".
                            String baslangicFullTime = Collection.ChangeDateFormatToHHmm_Short(item.get("baslangic").toString());
                            txtZiyaretBaslangicSaat.setText(baslangicFullTime.substring(0, 2));
                            txtZiyaretBaslangicDakika.setText(Html.fromHtml("<u>" + baslangicFullTime.substring(3, 5) + "</u>"));

                        } else
                            view.findViewById(R.id.lytZiyaretBaslangic).setVisibility(View.INVISIBLE);

                        // The duration is shown only for rows with an end time. Its calculation
                        // also reads "baslangic".
                        if (item.get("bitis") != null) {

                            view.findViewById(R.id.lytZiyaretBitis).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.lytSure).setVisibility(View.VISIBLE);

                            String bitisFullTime = Collection.ChangeDateFormatToHHmm_Short(item.get("bitis").toString());

                            txtZiyaretBitisSaat.setText(bitisFullTime.substring(0, 2));
                            txtZiyaretBitisDakika.setText(Html.fromHtml("<u>" + bitisFullTime.substring(3, 5) + "</u>"));

                            try {
                                // The cast binds before the divisions, so the second count becomes
                                // an int, then whole minutes, then the minutes past the hour. For
                                // example, 4500 seconds gives 75 minutes, which shows as 15'.
                                int sure = (int) Global.daysDiffBySecond(Collection.StringToDateYMDHM(item.get("baslangic").toString()), Collection.StringToDateYMDHM(item.get("bitis").toString())) / 60 % 60;
                                txtSure.setText(String.valueOf(sure) + "'");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            view.findViewById(R.id.lytZiyaretBitis).setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.lytSure).setVisibility(View.INVISIBLE);
                        }

                        // Positive balances are labelled "(B)", and zero or negative ones "(A)".
                        // Both show the absolute value. For example, -120.5 is displayed as "(A)"
                        // with 120.5 formatted.
                        if ((Double) item.get("bakiye") > 0) {
                            txtBakiye.setText("(B) " + Global.CurrencyFormat(Math.abs((Double) item.get("bakiye"))));
                            txtBakiye.setTextColor(MainMenuActivity.this.getResources().getColor(R.color.myTextColor4));
                        } else {
                            txtBakiye.setText("(A) " + Global.CurrencyFormat(Math.abs((Double) item.get("bakiye"))));
                            txtBakiye.setTextColor(MainMenuActivity.this.getResources().getColor(R.color.myTextColor2));
                        }

                        return view;
                    }
                };

                lvZiyaretRota.setAdapter(rotaAdapter);

            } else
                rotaAdapter.setData(_rotaList);

            lvZiyaretRota.setSelection(scrollPosition);
        }

        double satis_chr = 0;
        double siparis_chr = 0;
        double iade_chr = 0;
        double tahsilat_chr = 0;

        // Every row must carry all four amount keys as currency text. A null value would fail on
        // toString(). Returns are summed from "alis_tutari".
        for (HashMap<String, Object> row : _rotaList) {
            satis_chr += Global.CurrencyToNumeric(row.get("satis_tutari").toString());
            siparis_chr += Global.CurrencyToNumeric(row.get("siparis_tutari").toString());
            iade_chr += Global.CurrencyToNumeric(row.get("alis_tutari").toString());
            tahsilat_chr += Global.CurrencyToNumeric(row.get("tahsilat_tutari").toString());
        }

        // Axis positions 0 to 3 line up with the order in which columns are added: sale, order,
        // return, collection.
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;

        values = new ArrayList<>();
        // Each column takes the color of the matching left-menu entry, keeping the chart
        // consistent with the menu.
        values.add(new SubcolumnValue((float) satis_chr, getResources().getColor(LeftMenu.getMenuItem("satis_faturasi").getColorRes())));

        Column col1 = new Column(values);
        col1.setHasLabels(true);
        axisValues.add(new AxisValue(0).setLabel(getString(R.string.satis)));

        columns.add(col1);

        values = new ArrayList<>();
        values.add(new SubcolumnValue((float) siparis_chr, getResources().getColor(LeftMenu.getMenuItem("satis_siparisi").getColorRes())));

        Column col2 = new Column(values);
        col2.setHasLabels(true);
        axisValues.add(new AxisValue(1).setLabel(getString(R.string.siparis)));

        columns.add(col2);

        values = new ArrayList<>();
        values.add(new SubcolumnValue((float) iade_chr, getResources().getColor(LeftMenu.getMenuItem("satistan_iade").getColorRes())));

        Column col3 = new Column(values);
        col3.setHasLabels(true);
        axisValues.add(new AxisValue(2).setLabel(getString(R.string.iade)));

        columns.add(col3);

        values = new ArrayList<>();
        values.add(new SubcolumnValue((float) tahsilat_chr, getResources().getColor(LeftMenu.getMenuItem("tahsilat").getColorRes())));

        Column col4 = new Column(values);
        col4.setHasLabels(true);

        axisValues.add(new AxisValue(3).setLabel(getString(R.string.tahsilat)));

        columns.add(col4);

        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(new Axis(axisValues).setHasLines(true));

        Axis yAxis = new Axis().setHasLines(true);
        yAxis.setName(getString(R.string.tutar));
        data.setAxisYLeft(yAxis);

        ColumnChartView chrColumn = (ColumnChartView) findViewById(R.id.chrColumn);
        chrColumn.setColumnChartData(data);
    }

    private void loadZiyaretAnketi() {
        // The account's group codes go into the survey query together with the visit and account,
        // so the questions fit that account.
        HashMap<String, String> cariHashMap = com.bratemex.tcaree.DB.Collection.cari.getGroupsHashMap(activeZiyaretItem.getCariKodu());

        _kontrolList = Collection.ziyaretKontrol.getListHashMap(activeZiyaretItem.getUID(), activeZiyaretItem.getCariKodu(),
                cariHashMap.get("grup_kod"), cariHashMap.get("grup_kod1"), cariHashMap.get("grup_kod2"),
                cariHashMap.get("grup_kod3"), cariHashMap.get("grup_kod4"), cariHashMap.get("grup_kod5"));

        // A fresh adapter is built on each load. When there are no questions, both the list and
        // its label are removed from the layout with GONE.
        if (_kontrolList.size() > 0) {
            anketAdapter = new AnketAdapter();
            lvZiyaretAnketi.setAdapter(anketAdapter);

            lvZiyaretAnketi.setVisibility(View.VISIBLE);
            lblZiyaretAnketi.setVisibility(View.VISIBLE);
        } else {
            lvZiyaretAnketi.setVisibility(View.GONE);
            lblZiyaretAnketi.setVisibility(View.GONE);
        }
    }

    private void showCariInfo(String cariKodu) {
        cariItem mCariItem = Collection.cari.getItemByKod(cariKodu);

        // An unknown account code shows a toast instead of the info dialog.
        if (mCariItem != null)
            CardInfoDialog.CreateNew()
                    .setHeaderText(mCariItem.getCariAdi())
                    .setCariItem(mCariItem)
                    .show(getFragmentManager(), "dialog");
        else {
            notice.showShortToast(getResources().getString(R.string.cari_kodu_bulunamadi));
        }

        try {
            mCariItem.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void showCariGorusmeleri(String cariKodu) {
        // The icon and the call count are reset before the previous-calls dialog opens.
        btnPreviousCalls.setIconTextRes(R.string.fa_envelope_o);
        txtPreviousCallsCount.setVisibility(View.GONE);
        CariGorusmeDialog.CreateNew().setCariKodu(cariKodu).show(getFragmentManager(), "dialog");

    }

}
