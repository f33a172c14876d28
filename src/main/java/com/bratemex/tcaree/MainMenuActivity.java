package com.bratemex.tcaree;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.johnkil.print.PrintView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.drawable.DrawableAwesome;
import com.bratemex.tcaree.components.gridviews.DynamicGridView;
import com.bratemex.tcaree.components.gridviews.FavoriteMenuDynamicAdapter;
import com.bratemex.tcaree.components.leftmenu.LeftMenu;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.components.snackbar.SnackBar;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuListView;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.unnamed.b.atv.model.TreeNode;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Main screen. It hosts a ViewFlipper with three pages: 0 is the dashboard, 1 is the favorite menu
 * grid and 2 is the visit panel. It also receives input-box, card-search and NFC callbacks.
 */
public class MainMenuActivity extends BaseActivity implements InputBoxDialog.Communicater, SearchCardDialog.Communicater, BaseWindowObject.NFCCommunicater {
    //region Classes
    class VisitMenuItem {
        /**
         * Field initializers run in declaration order before the constructor body, so the view is
         * inflated and icon, total and title are found before the constructor sets them. Inflating
         * with a null parent ignores the root's layout params until the view is added somewhere.
         */
        View menuItem = getLayoutInflater().inflate(R.layout.new_visit_menu_item, null);
        PrintView icon = (PrintView) menuItem.findViewById(R.id.icon);
        TextView total = (TextView) menuItem.findViewById(R.id.total);
        TextView title = (TextView) menuItem.findViewById(R.id.title);

        public VisitMenuItem(MenuItem item) {
            icon.setIconTextRes(item.icon);
            icon.setBackgroundResource(FavoriteMenuDynamicAdapter.getMenuItemBackground(item.color));
            title.setText(item.text);
        }

        public void setTotal(String amount) {
            total.setText(amount);
        }

        public View getView() {
            return menuItem;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            menuItem.setOnClickListener(listener);
        }
    }
    //endregion

    //region NFC and QR reader
    private Date lastNFCReadTime = null;
    private SnackBar nfcWarningSnackBar = null;
    private SearchCardDialog searchCardDialog = null;
    private PrintView btnReadQRCode;
    private EditText txtSearch;
    private PrintView btnSearch;
    private PrintView btnPreviousCalls;
    private TextView txtPreviousCallsCount;
    private PrintView btnAddOutOfRoute;
    //endregion

    //region Dashboard
    private EditText txtDashboardBaslangicTarihi;
    private EditText txtDashboardBitisTarihi;
    private TextView txtRotaTarih;
    private ColumnChartData chrZiyaretData;
    private ColumnChartView chrZiyaretView;
    private PieChartView chrGunSonuView;
    private PieChartData chrGunSonuData;
    private PrintView imgVardiya;
    private int numberOfLines = 1;
    private int maxNumberOfLines = 4;
    private int numberOfPoints = 12;
    float[][] randomNumbersTab;
    private AnketAdapter anketAdapter;
    //endregion

    //Menuleri oluşturmak için Adapter
    private FavoriteMenuDynamicAdapter gridViewAdapter;
    private DynamicGridView gridView;
    //Ana bottom barda buton şeklinde kullanılan interactive menu button
    private FloatingActionButton btnFavoriteMenu;
    private ViewFlipper pageFlipper;
    //Scroll toolbar üzerindeki yapışan içeriğin yer tutucusudur.
    private View stickyViewSpacer;
    private float lastTopValue = -1;
    private Runnable bottomBarVisibleChangeCallBack = null;

    //region Ziyaret Paneli Nesneleri
    private final int SALES_FORM = 1; //Satış form
    private final int ORDER_FORM = 2; //Sipariş form
    private final int COLLECTION_FORM = 3;
    private final int SALES_OFFER = 4; //Teklif Form
    private final int PURCHASE_FORM = 5; //Alış form
    private final int SALES_DISPATCH= 6; //Satış irsaliye
    private final int PURCHASE_ORDER_FORM = 7;//Alış Sipariş Formu

    private TextView lblZiyaretCariAdi;
    private TextView lblZiyaretAnketi;
    private ListView lvZiyaretAnketi;
    private TextView lblZiyaretBaslangic;
    private TextView txtZiyaretSayisi;
    private TextView lblZiyaretCariBakiye;
    private VisitMenuItem btnZiyaretStokHareketleri;
    private VisitMenuItem btnZiyaretCariHareketListesi;
    private VisitMenuItem btnZiyaretTahsilat;
    private VisitMenuItem btnZiyaretSatisFaturasi;
    private VisitMenuItem btnZiyaretSatisIrsaliye;
    private VisitMenuItem btnZiyaretSatistanIade;
    private VisitMenuItem btnZiyaretAlisSiparis;
    private VisitMenuItem btnZiyaretKumulatifStokHareketleri;
    private VisitMenuItem btnZiyaretSatisSiparisi;
    private VisitMenuItem btnZiyaretSatisTeklif;
    private PrintView btnZiyaretBack;
    private Button btnZiyaretiBitir;
    private EditText txtZiyaretSonuNotu;
    private BetterSpinner cmbZiyaretSonuTipi;
    private LinearLayout lytVisitMenuHolder;
    private List<HashMap<String, Object>> _kontrolList;
    private List<HashMap<String, String>> _ziyaretSonuList;
    private ziyaretItem activeZiyaretItem = null;
    /**
     * Both indexes start at -1, which is outside any list position.
     */
    private int activeZiyaretIndex = -1;
    private int acilacakZiyaretIndex = -1;
    //endregion

    //region Rota
    private SwipeMenuListView lvZiyaretRota;
    private PopupAdapter rotaAdapter;
    private List<HashMap<String, Object>> _rotaList = null;
    private String[] fromRota;
    private int[] toRota;
    //endregion

    private TextView txtLicense;
    private RelativeLayout mMenu;
    private RelativeLayout menuList;
    private RelativeLayout lytMainBottomBar;
    private ImageView leftMenuIcon;
    private TextView txtUserName;
    private TextView txtCompanyInfo;

    public static final String HAREKET_TIPI = "HareketTipi";
    private final String ACTIVE_PAGE_INDEX = "ACTIVE_PAGE_INDEX";
    private final String ACTIVE_VISIT_UID = "ACTIVE_VISIT_UID";
    /**
     * Full month name and full weekday name, so the text follows the device locale.
     */
    private final String ZIYARET_ROTASI_TARIH_FORMATI = "dd MMMM yyyy EEEE";

    private String GPSLocationChangeListenerKey;
    private Location lastKnownLocation;
    private ReviewInfo appReviewInfo;
    private ReviewManager appReviewManager;
    private boolean doubleBackToExitPressedOnce = false;

    private DrawerLayout mDrawerLayout;
    private GestureDetector gestureDetector;
    private DrawerArrowDrawable drawerArrow;

    public MainMenuActivity() {
        // Field initializers have already run here, so the table is 4 x 12 (maxNumberOfLines x
        // numberOfPoints).
        randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];
    }

    /**
     * The click handlers below read gridView and pageFlipper only when clicked, so both must be
     * assigned before the user can tap.
     */
    private void initializeComponent() {
        initializeLeftMenu();
        initializeCenter();
        initializeDashBoard();

        btnFavoriteMenu = new FloatingActionButton.Builder(this)
                .withDrawable(DrawableAwesome.DrawableAwesomeBuilder.CreateNew(this, R.string.fa_th_large)
                        .setSize(40)
                        .setColorRes(R.color.white)
                        .build(), true)
                .withButtonColor(getResources().getColor(R.color.lightBluePrimaryDark))
                .withGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .withButtonSize(100)
                .withDrawableMargins(-1, -1)
                .withShadowPlace(FloatingActionButton.ShadowPlace.CENTER)
                .withParentView(((RelativeLayout) findViewById(R.id.lytHomeButtonPlaceHolder)))
                .create();
        btnFavoriteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the grid is being rearranged, a tap only ends edit mode and never changes
                // page.
                if (gridView.isEditMode()) {
                    gridView.stopEditMode();
                } else {
                    // The slide direction follows the page index. Going from 0 to 1 slides
                    // right-to-left, and going from 2 to 1 slides left-to-right.
                    if (pageFlipper.getDisplayedChild() != 1) {
                        if (pageFlipper.getDisplayedChild() < 1)
                            setMenuPageAnimation_RightToLeft();
                        else
                            setMenuPageAnimation_LeftToRight();
                        pageFlipper.setDisplayedChild(1);
                        // menuPageChanged runs only when the displayed page actually changes.
                        menuPageChanged();
                    }
                }
            }
        });

        findViewById(R.id.btnZiyaret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gridView.isEditMode()) {
                    gridView.stopEditMode();
                } else {
                    // The visit panel is the highest index, so it is always reached right-to-left.
                    if (pageFlipper.getDisplayedChild() != 2) {
                        setMenuPageAnimation_RightToLeft();
                        pageFlipper.setDisplayedChild(2);
                        menuPageChanged();
                    }
                }
            }
        });

        findViewById(R.id.btnDashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gridView.isEditMode()) {
                    gridView.stopEditMode();
                } else {
                    // The dashboard is index 0, so it is always reached left-to-right.
                    if (pageFlipper.getDisplayedChild() != 0) {
                        setMenuPageAnimation_LeftToRight();
                        pageFlipper.setDisplayedChild(0);
                        menuPageChanged();
                    }
                }
            }
        });

        // The floating button mirrors the bottom bar. It is hidden only when the bar is GONE and
        // shown for both VISIBLE and INVISIBLE.
        bottomBarVisibleChangeCallBack = new Runnable() {
            @Override
            public void run() {
                if (lytMainBottomBar.getVisibility() == View.GONE)
                    btnFavoriteMenu.setVisibility(View.GONE);
                else
                    btnFavoriteMenu.setVisibility(View.VISIBLE);
            }
        };

        ((ImageView) findViewById(R.id.tcaree_logo)).setImageResource(getLogoId(false));

        // This overrides the header and the button color set in the builder above, so it must run
        // after the button is created.
        if (isNetcaree()) {
            findViewById(R.id.lytHeader).setBackgroundResource(R.drawable.main_menu_header_nt);
            btnFavoriteMenu.setFloatingActionButtonColor(getResources().getColor(R.color.pinkPrimaryDark));
        }
    }

    private void initializeLeftMenu() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mMenu = (RelativeLayout) findViewById(R.id.leftMenuDrawer); // Menu
        menuList = (RelativeLayout) findViewById(R.id.menuList);
        lytMainBottomBar = (RelativeLayout) findViewById(R.id.lytMainBottomBar);
        leftMenuIcon = (ImageView) findViewById(R.id.menu);

        txtUserName = (TextView) findViewById(R.id.txtUserName);
        txtCompanyInfo = (TextView) findViewById(R.id.txtCompanyInfo);
        txtLicense = (TextView) findViewById(R.id.txtLicense);

        // With no user information, the name, company and license views keep their layout defaults
        // and the expiry check is skipped.
        if (Global.UserInformation != null) {
            txtUserName.setText(Global.UserInformation.getAdSoyad() + " [" + CustomSettings.getPlasiyerKodu() + "]");
            String companyInfo = Global.IfNull(Global.UserInformation.getSirketAdi(), "").toString();
            try {
                // An empty expiration setting skips the license warning entirely.
                if (!CustomSettings.getExpirationDate().equals("")) {
                    long dayDiff = Global.daysDiffFromNow(Collection.StringToDate(CustomSettings.getExpirationDate()));
                    // The warning appears once fewer than 15 days remain. A difference of 0 uses
                    // the "today" text. Any other value replaces "[gun]" with the day count, so 7
                    // becomes "7".
                    if (dayDiff < 15) {
                        String licenseInfo;
                        if (dayDiff == 0)
                            licenseInfo = getString(R.string.lisans_uyari_bugun);
                        else
                            licenseInfo = getString(R.string.lisans_uyari_gun).replace("[gun]", String.valueOf(dayDiff));
                        // The license text goes on its own line under the company name. It is also
                        // shown in the license strip and in a warning dialog.
                        companyInfo += "\n" + licenseInfo;
                        txtLicense.setText(licenseInfo);
                        findViewById(R.id.lytLicense).setVisibility(View.VISIBLE);
                        Global.showWarningMessageBox(this, getString(R.string.warning), licenseInfo);
                        txtUserName.setGravity(Gravity.RIGHT);
                        txtCompanyInfo.setGravity(Gravity.RIGHT);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            txtCompanyInfo.setText(companyInfo);
        }

        // Forcing LTR keeps the arrow animation pointing the same way regardless of the device
        // layout direction.
        drawerArrow = new DrawerArrowDrawable(this) {
            @Override
            public boolean isLayoutRtl() {
                return false;
            }
        };//LTR
        drawerArrow.setColor(R.color.lightBluePrimaryDark);
        leftMenuIcon.setImageDrawable(drawerArrow);
        leftMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon toggles the drawer instead of only opening it.
                if (mDrawerLayout.isDrawerOpen(mMenu)) {
                    closeLeftMenu();
                } else {
                    openLeftMenu();
                }
            }
        });
        // The options menu is rebuilt each time the drawer finishes opening or closing.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, drawerArrow, R.string.ac, R.string.kapat) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        // setDrawerListener keeps a single listener, so this toggle replaces any listener set
        // earlier.
        mDrawerLayout.setDrawerListener(drawerToggle);

        //Left menu Hazırlama
        menuList.addView(LeftMenu.prepare(this, new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // Every tree node value is cast to MenuItem. A node built with any other value
                // type throws ClassCastException on click.
                menuItemClicked(((MenuItem) value).key);
            }
        }));

        // The footer buttons use the same key-based dispatch as the tree menu, with fixed keys.
        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuItemClicked("settings");
            }
        });

        findViewById(R.id.btnAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuItemClicked("about");
            }
        });

        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuItemClicked("register");
            }
        });
        findViewById(R.id.btnOnlineChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                // WebBrowserActivity reads PURPOSE as an int, so the enum is passed through its
                // value.
                data.putInt("PURPOSE", WebBrowserActivity.Purpose.Help.getValue());
                Intent intent = new Intent(MainMenuActivity.this, WebBrowserActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
    }
}
