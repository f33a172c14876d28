package com.bratemex.tcaree;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.components.gridviews.FavoriteMenuDynamicAdapter;
import com.bratemex.tcaree.components.leftmenu.LeftMenu;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.KeyValueItem;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.SyncService;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class MainMenuActivity extends BaseActivity
        implements InputBoxDialog.Communicater, SearchCardDialog.Communicater, BaseWindowObject.NFCCommunicater {

    /**
     * Stays null until survey rows are loaded. The scroll listener skips label updates while it is
     * null.
     */
    private List<HashMap<String, Object>> _kontrolList;
    private List<HashMap<String, String>> _ziyaretSonuList;
    private AnketAdapter anketAdapter;

    private LinearLayout lytVisitMenuHolder;

    private VisitMenuItem btnZiyaretSatisFaturasi;
    private VisitMenuItem btnZiyaretSatisIrsaliye;
    private VisitMenuItem btnZiyaretSatisSiparisi;
    private VisitMenuItem btnZiyaretAlisSiparis;
    private VisitMenuItem btnZiyaretSatistanIade;
    private VisitMenuItem btnZiyaretTahsilat;
    private VisitMenuItem btnZiyaretSatisTeklif;
    private VisitMenuItem btnZiyaretKumulatifStokHareketleri;
    private VisitMenuItem btnZiyaretCariHareketListesi;
    private VisitMenuItem btnZiyaretStokHareketleri;

    private PieChartView chrGunSonuView;
    private ColumnChartView chrZiyaretView;
    private BetterSpinner cmbZiyaretSonuTipi;
    private TextView lblZiyaretAnketi;
    private ListView lvZiyaretAnketi;
    private RelativeLayout lytMainBottomBar;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout mMenu;
    private ViewFlipper pageFlipper;
    private TextView txtRotaTarih;

    private ziyaretItem activeZiyaretItem;
    private float lastTopValue;
    private View stickyViewSpacer;
    private ImageView leftMenuIcon;

    private Runnable bottomBarVisibleChangeCallBack;

    /**
     * Wraps one inflated visit menu button built from a left menu entry, with icon, colour
     * background, title and a total text.
     */
    class VisitMenuItem {
        View menuItem;
        PrintView icon;
        TextView title;
        TextView total;

        public VisitMenuItem(MenuItem item) {
            // Inflated with a null parent, so the XML root layout parameters are not applied.
            // addView later gives it the container's defaults.
            this.menuItem = getLayoutInflater().inflate(R.layout.new_visit_menu_item, null);
            this.icon = (PrintView) this.menuItem.findViewById(R.id.icon);
            this.title = (TextView) this.menuItem.findViewById(R.id.title);
            this.total = (TextView) this.menuItem.findViewById(R.id.total);

            this.icon.setIconTextRes(item.icon);
            this.icon.setBackgroundResource(FavoriteMenuDynamicAdapter.getMenuItemBackground(item.color));
            this.title.setText(item.text);
        }

        public void setTotal(String text) {
            this.total.setText(text);
        }

        public View getView() {
            return this.menuItem;
        }

        public void setOnClickListener(View.OnClickListener cb) {
            this.menuItem.setOnClickListener(cb);
        }
    }

    private void initializeDashBoard() {
        // REGION CHAR GUNSONU
        chrGunSonuView = (PieChartView) findViewById(R.id.chrTahsilat);

        chrZiyaretView = (ColumnChartView) findViewById(R.id.chrZiyaret);
    }

    private void showDatePicker(TextView txtTarih) {
        Global.OpenDatePicker(getFragmentManager(), txtTarih);
    }

    /**
     * Must be called before advancing the flipper so the new page slides in from the right.
     */
    private void setMenuPageAnimation_RightToLeft() {
        pageFlipper.setInAnimation(this, R.anim.in_from_right);
        pageFlipper.setOutAnimation(this, R.anim.out_to_left);
    }

    /**
     * Must be called before moving the flipper back so the page slides in from the left.
     */
    private void setMenuPageAnimation_LeftToRight() {
        pageFlipper.setInAnimation(this, R.anim.in_from_left);
        pageFlipper.setOutAnimation(this, R.anim.out_to_right);
    }

    /**
     * Applies the per-page setup for the flipper child now shown. Pages 0 to 2 unlock the drawer
     * and show the menu icon, page 3 locks it, and any other index does nothing.
     */
    private void menuPageChanged() {
        KeyValueItem result = null;
        switch (pageFlipper.getDisplayedChild()) {
            case 0: // Dashboard
                leftMenuIcon.setVisibility(View.VISIBLE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                loadDashboard(CustomSettings.getPlasiyerKodu());
                break;

            case 1:
                leftMenuIcon.setVisibility(View.VISIBLE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                break;

            case 2: // Rota Menu Page
                leftMenuIcon.setVisibility(View.VISIBLE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // Page 3 collapses the bottom bar, so coming back to the route page expands it
                // again to ConvertToDP(50) if it is gone.
                if (lytMainBottomBar.getVisibility() == View.GONE)
                    Global.expand(lytMainBottomBar, 300L, ConvertToDP(50), bottomBarVisibleChangeCallBack);

                // An empty date text marks the first entry to the route page. Only then are the
                // visit-end spinner filled and a resume of the last visit tried; later entries
                // just reload the list for the date already shown.
                if (txtRotaTarih.getText().toString().isEmpty()) {
                    _ziyaretSonuList = Collection.ziyaretSonuTipleri.getListHashMap();
                    // With no visit-end types the spinner is hidden rather than left empty.
                    if (_ziyaretSonuList.size() > 0) {
                        List<String> stringList = new ArrayList<>();
                        for (HashMap<String, String> map : _ziyaretSonuList) {
                            stringList.add(map.get("adi"));
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_row, stringList);
                        cmbZiyaretSonuTipi.setAdapter(adapter);
                        cmbZiyaretSonuTipi.setHint(getResources().getString(R.string.ziyaret_sonu_tipi_secin));
                    } else cmbZiyaretSonuTipi.setVisibility(View.GONE);

                    String lastVisitUID = CustomSettings.getLastVisitUID(this);
                    // getLastVisitUID must not return null here, since isEmpty is called on it
                    // directly.
                    if (!lastVisitUID.isEmpty())
                        result = Collection.ziyaret.findCariBilgiByZiyaretUID(lastVisitUID);

                    // Resumes the visit whose UID page 3 stored when it started. The lookup value
                    // must be a Double or the cast throws.
                    if (result != null)
                        openZiyaretDetay("", result.getKey(), ((Double) result.getValue()).doubleValue(), "",
                                lastVisitUID, Global.SelectionMethod.TimeOut);
                    else {
                        // The date is written only inside this task, after 100 ms, so until it
                        // runs the date text is still empty.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Date now = new Date(System.currentTimeMillis());
                                txtRotaTarih.setText(
                                        Collection.ChangeDateFormat(now, "dd MMMM yyyy EEEE"));
                                loadRotaList(now);
                            }
                        }, 100L);
                    }
                } else loadRotaList();
                break;

            case 3:
                // During a visit the drawer is locked closed and its icon hidden, so the left menu
                // cannot be opened until another page is shown.
                leftMenuIcon.setVisibility(View.GONE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // The visit menu is built only on the first entry to page 3, so returning never
                // adds duplicate buttons. Which buttons exist is fixed by the permissions in force
                // at that first entry.
                if (lytVisitMenuHolder == null) {
                    lytVisitMenuHolder = (LinearLayout) this.findViewById(R.id.lytVisitMenuHolder);

                    if (Global.allowAction2(Global.ActionCodes.OpenSalesActivityFromVisit).getAllow()) {
                        btnZiyaretSatisFaturasi = new VisitMenuItem(LeftMenu.getMenuItem("satis_faturasi"));
                        lytVisitMenuHolder.addView(btnZiyaretSatisFaturasi.getView());
                        btnZiyaretSatisFaturasi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openZiyaretSatisSiparisEkranlari(Global.BelgeTurleri.SatisFaturasi, 1);
                            }
                        });
                    }

                    if (Global.allowAction2(Global.ActionCodes.OpenSalesDispatchFromVisit).getAllow()) {
                        btnZiyaretSatisIrsaliye = new VisitMenuItem(LeftMenu.getMenuItem("satis_irsaliye"));
                        lytVisitMenuHolder.addView(btnZiyaretSatisIrsaliye.getView());
                        btnZiyaretSatisIrsaliye.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openZiyaretSatisSiparisEkranlari(Global.BelgeTurleri.SatisIrsaliye, 6);
                            }
                        });
                    }

                    if (Global.allowAction2(Global.ActionCodes.OpenOrderActivityFromVisit).getAllow()) {
                        btnZiyaretSatisSiparisi = new VisitMenuItem(LeftMenu.getMenuItem("satis_siparisi"));
                        lytVisitMenuHolder.addView(btnZiyaretSatisSiparisi.getView());
                        btnZiyaretSatisSiparisi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openZiyaretSatisSiparisEkranlari(Global.BelgeTurleri.SatisSiparis, 2);
                            }
                        });
                    }

                    if (Global.allowAction2(Global.ActionCodes.OpenPurchaseOrderActivityFromVisit).getAllow()) {
                        btnZiyaretAlisSiparis = new VisitMenuItem(LeftMenu.getMenuItem("alis_siparis"));
                        lytVisitMenuHolder.addView(btnZiyaretAlisSiparis.getView());
                        btnZiyaretAlisSiparis.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openZiyaretSatisSiparisEkranlari(Global.BelgeTurleri.AlisSiparisi, 7);
                            }
                        });
                    }

                    if (Global.allowAction2(Global.ActionCodes.OpenBuyingActivityFromVisit).getAllow()) {
                        btnZiyaretSatistanIade = new VisitMenuItem(LeftMenu.getMenuItem("satistan_iade"));
                        lytVisitMenuHolder.addView(btnZiyaretSatistanIade.getView());
                        btnZiyaretSatistanIade.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openZiyaretSatisSiparisEkranlari(Global.BelgeTurleri.SatisIade, 5);
                            }
                        });
                    }

                    if (Global.allowAction2(Global.ActionCodes.OpenCollectingActivityFromVisit).getAllow()) {
                        btnZiyaretTahsilat = new VisitMenuItem(LeftMenu.getMenuItem("tahsilat"));
                        lytVisitMenuHolder.addView(btnZiyaretTahsilat.getView());
                        btnZiyaretTahsilat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openZiyaretOdemeEkranlari(Global.OdemeHareketTipi.Tahsilat, 3);
                            }
                        });
                    }

                    // This uses the same action code as the sales order button, so both appear or
                    // neither does.
                    if (Global.allowAction2(Global.ActionCodes.OpenOrderActivityFromVisit).getAllow()) {
                        btnZiyaretSatisTeklif = new VisitMenuItem(LeftMenu.getMenuItem("satis_teklif"));
                        lytVisitMenuHolder.addView(btnZiyaretSatisTeklif.getView());
                        btnZiyaretSatisTeklif.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openZiyaretSatisSiparisEkranlari(Global.BelgeTurleri.SatisTeklifi, 4);
                            }
                        });
                    }

                    if (Global.allowAction2(Global.ActionCodes.OpenCumulativeStockActionReport).getAllow()) {
                        btnZiyaretKumulatifStokHareketleri = new VisitMenuItem(
                                LeftMenu.getMenuItem("kumulatif_stok_hareketleri"));
                        lytVisitMenuHolder.addView(btnZiyaretKumulatifStokHareketleri.getView());
                        btnZiyaretKumulatifStokHareketleri.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowReport(Global.ReportTypes.KumulatifStokHareketZiyaret);
                            }
                        });
                    }

                    // This one permission check adds two items, account movements and stock
                    // movements.
                    if (Global.allowAction2(Global.ActionCodes.OpenCumulativeStockActionReport).getAllow()) {
                        btnZiyaretCariHareketListesi = new VisitMenuItem(LeftMenu.getMenuItem("cari_hareketleri"));
                        lytVisitMenuHolder.addView(btnZiyaretCariHareketListesi.getView());
                        btnZiyaretCariHareketListesi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowReport(Global.ReportTypes.CariHareketleri);
                            }
                        });
                        btnZiyaretStokHareketleri = new VisitMenuItem(LeftMenu.getMenuItem("stok_hareketleri"));
                        lytVisitMenuHolder.addView(btnZiyaretStokHareketleri.getView());
                        btnZiyaretStokHareketleri.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowReport(Global.ReportTypes.StokHareketleri);
                            }
                        });
                    }

                    // Without menu items, the strip is hidden and the survey list is offset by
                    // ConvertToDP(20). The header spacer and the scroll listener are only
                    // installed when items exist.
                    if (lytVisitMenuHolder.getChildCount() <= 0) {
                        findViewById(R.id.hsvVisitMenuHolder).setVisibility(View.GONE);
                        lvZiyaretAnketi.setY(ConvertToDP(20));
                    } else {
                        // The spacer header reserves room under the menu strip.
                        // stickyViewSpacer.getTop() in the scroll listener depends on it.
                        View spacerView = getLayoutInflater().inflate(R.layout.visit_control_list_spacer, null);
                        this.stickyViewSpacer = spacerView.findViewById(R.id.stickyViewPlaceholder);
                        lvZiyaretAnketi.addHeaderView(spacerView);

                        lvZiyaretAnketi.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                                 int totalItemCount) {
                                if (lytVisitMenuHolder != null) {
                                    // The label and strip positions are adjusted only while the
                                    // header row is visible. Past it, they stay where the last
                                    // header-visible scroll left them.
                                    if (lvZiyaretAnketi.getFirstVisiblePosition() == 0) {
                                        int currentTop = 0;
                                        View topView = lvZiyaretAnketi.getChildAt(0);
                                        if (topView != null) {
                                            currentTop = topView.getTop();

                                            // The parallax ratio is computed only while
                                            // lastTopValue holds -1. It is the menu strip height
                                            // over the top row height, e.g. 150 / 300 = 0.5, so a
                                            // row top of -80 moves the strip to -40.
                                            if (lastTopValue == -1) {
                                                lastTopValue = ((float) findViewById(R.id.hsvVisitMenuHolder)
                                                        .getHeight()
                                                        / topView.getHeight());
                                            }
                                        }

                                        int marginTop = stickyViewSpacer.getTop();

                                        // Keeps the survey label glued below the header spacer as
                                        // it scrolls up, but never above 0. With marginTop 180 and
                                        // currentTop -60 it sits at 120; at currentTop -250 it
                                        // stays at 0.
                                        lblZiyaretAnketi.setY(Math.max(0, marginTop + currentTop));
                                        findViewById(R.id.hsvVisitMenuHolder).setY(currentTop * lastTopValue);
                                    }
                                }

                                // The label text follows the "anket_adi" of the first visible
                                // position, and only once _kontrolList is set. An empty name
                                // leaves the previous text.
                                if (_kontrolList != null) {
                                    if (anketAdapter.getItem(lvZiyaretAnketi.getFirstVisiblePosition()) != null)
                                        if (!Global.IsEmpty((Object)
                                                anketAdapter.getItem(lvZiyaretAnketi.getFirstVisiblePosition())
                                                        .get("anket_adi")))
                                            lblZiyaretAnketi.setText(anketAdapter
                                                    .getItem(lvZiyaretAnketi.getFirstVisiblePosition())
                                                    .get("anket_adi").toString());
                                }
                            }
                        });
                    }
                }
                // Runs on every entry to page 3, not just the first build.
                Global.collapse(lytMainBottomBar, 300L, bottomBarVisibleChangeCallBack);

                // activeZiyaretItem must be set before this page is shown when ShowVisitWarning is
                // allowed, or the calls below fail.
                if (Global.allowAction(Global.ActionCodes.ShowVisitWarning)) {
                    SyncService.StartVisit(activeZiyaretItem.getBaslangicDate(), activeZiyaretItem.getUID());

                    // The first activity registered stays registered; later instances do not
                    // replace it.
                    if (SyncService.newMainMenuActivity == null)
                        SyncService.newMainMenuActivity = this;

                    // The UID and timing limits persist the visit so that page 2 can resume it
                    // through getLastVisitUID.
                    CustomSettings.setLastVisitUID(this, activeZiyaretItem.getUID());
                    CustomSettings.setLastVisitStartTime(this,
                            Collection.DateToString(activeZiyaretItem.getBaslangicDate()));
                    CustomSettings.setLastVisitMinimumUpTime(this, SyncService.getMinUpTime());
                    CustomSettings.setLastVisitOptimumUpTime(this, SyncService.getOptUpTime());
                    CustomSettings.setLastVisitMaximumUpTime(this, SyncService.getMaxUpTime());
                }
                break;
        }
    }

    // >> REGION LEFT MENU
    private void openLeftMenu() {
        mDrawerLayout.openDrawer(mMenu);
    }

    private void closeLeftMenu() {
        // Closes only when open, so calling it on a closed drawer is a no-op.
        if (mDrawerLayout.isDrawerOpen(mMenu))
            mDrawerLayout.closeDrawer(mMenu);
    }
}
