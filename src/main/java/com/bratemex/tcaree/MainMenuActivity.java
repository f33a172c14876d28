/*
 * Runs the app's main screen. initializeComponent builds the side drawer, the four flipper pages
 * and the bottom bar, and each page change then goes through menuPageChanged, which sets up the
 * page now shown. Route rows for the chosen date flow from Collection.plasiyerRotaTakvim into the
 * shared _rotaList, which the route adapter, the charts, the swipe menu, NFC reads and GPS
 * auto-selection read by index or by customer code. A visit can be started by tap, QR code, NFC
 * tag, GPS, the search dialog or a reopened session, and every path ends in openZiyaretDetay,
 * which sets activeZiyaretItem before flipping to page 3; ziyaretiSonlandir checks and saves the
 * visit, and closeZiyaretDetay discards one that never ended. Survey questions for the open visit
 * live in _kontrolList, are shown through AnketAdapter and are written back by
 * saveZiyaretKontrolList. Permission checks through Global.allowAction and allowAction2 gate the
 * menu actions and visit steps, and many of them also call isShiftOK.
 */
package com.bratemex.tcaree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.johnkil.print.PrintView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.cariLocationItem;
import com.bratemex.tcaree.DB.favoriMenuItem;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.DB.ziyaretKontrolItem;
import com.bratemex.tcaree.components.buttons.FloatingActionButton;
import com.bratemex.tcaree.components.downloadmanager.DownloadManagerListener;
import com.bratemex.tcaree.components.drawable.DrawableAwesome;
import com.bratemex.tcaree.components.gridviews.DynamicGridView;
import com.bratemex.tcaree.components.gridviews.FavoriteMenuDynamicAdapter;
import com.bratemex.tcaree.components.leftmenu.LeftMenu;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.components.snackbar.SnackBar;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.spinner.MultiSelectSpinner;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenu;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuCreator;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuItem;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuListView;
import com.bratemex.tcaree.components.textviews.RemovableListenerEditText;
import com.bratemex.tcaree.dialogs.BarcodeReaderDialog;
import com.bratemex.tcaree.dialogs.CardInfoDialog;
import com.bratemex.tcaree.dialogs.CariGorusmeDialog;
import com.bratemex.tcaree.dialogs.ImageViewerDialog;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.dialogs.PreviousNotesDialog;
import com.bratemex.tcaree.dialogs.ReviewDialog;
import com.bratemex.tcaree.dialogs.ShiftStartStopDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.KeyValueItem;
import com.bratemex.tcaree.utils.LocationChangedListener;
import com.bratemex.tcaree.utils.PermissionItem;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.SearchCardDialog;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncService;
import com.bratemex.tcaree.utils.SyncTask;
import com.bratemex.tcaree.utils.Version;
import com.unnamed.b.atv.model.TreeNode;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Main screen. It hosts a ViewFlipper with four pages: 0 is the dashboard, 1 is the favorite menu
 * grid, 2 is the visit panel (route list) and 3 is the visit detail. It also receives input-box,
 * card-search and NFC callbacks.
 */
public class MainMenuActivity extends BaseActivity implements InputBoxDialog.Communicater, SearchCardDialog.Communicater, BaseWindowObject.NFCCommunicater {
    //region Classes
    class VisitMenuItem {
        /**
         * Field initializers run before the constructor body, so each VisitMenuItem inflates its
         * own row without a parent and finds the icon, total and title views before the
         * constructor fills them from the MenuItem.
         */
        View menuItem = getLayoutInflater().inflate(R.layout.new_visit_menu_item, null);
        PrintView icon = (PrintView) menuItem.findViewById(R.id.icon);
        TextView total = (TextView) menuItem.findViewById(R.id.total);
        TextView title = (TextView) menuItem.findViewById(R.id.title);

        /**
         * Uses the same background lookup as the favorites grid,
         * FavoriteMenuDynamicAdapter.getMenuItemBackground with the item's color, so a visit
         * button looks like its grid tile.
         */
        public VisitMenuItem(MenuItem item) {
            icon.setIconTextRes(item.icon);
            icon.setBackgroundResource(FavoriteMenuDynamicAdapter.getMenuItemBackground(item.color));
            title.setText(item.text);
        }

        /**
         * Receives text already run through Global.CurrencyFormat by the refreshZiyaret...Text
         * methods; no formatting happens here.
         */
        public void setTotal(String amount) {
            total.setText(amount);
        }

        public View getView() {
            return menuItem;
        }

        /**
         * The listener goes on the whole inflated row, so a tap anywhere on the icon, title or
         * total triggers it.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            menuItem.setOnClickListener(listener);
        }
    }
    //endregion

    //region NFC and QR reader
    private Date lastNFCReadTime = null;
    /**
     * Holds the info snackbar shown while a tapped route row waits for an NFC tag. Its hide
     * callback sets acilacakZiyaretIndex back to -1 and clears this field, and both
     * openZiyaretDetay and NFC_Readed hide it early once a visit opens or a tag is read.
     */
    private SnackBar nfcWarningSnackBar = null;
    /**
     * Assigned when the out-of-route button opens the customer search; isCariDialogOpen uses it to
     * pass NFC reads to the dialog, and OnCardSelected sets it back to null.
     */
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
    /**
     * Rebuilt by loadZiyaretAnketi each time survey rows are found for a visit; the survey list's
     * scroll listener and showSubItemIfExist reach the adapter through this field.
     */
    private AnketAdapter anketAdapter;
    //endregion

    //Menuleri oluşturmak için Adapter
    private FavoriteMenuDynamicAdapter gridViewAdapter;
    /**
     * Its item, long-press, touch and edit-mode listeners are set in initializeCenter and
     * loadFavoriMenu fills it; the bottom bar buttons check isEditMode first so that a tap during
     * editing only leaves edit mode.
     */
    private DynamicGridView gridView;
    //Ana bottom barda buton şeklinde kullanılan interactive menu button
    private FloatingActionButton btnFavoriteMenu;
    /**
     * Children are added in initializeCenter in the order dashboard, favorites, visit list, visit
     * detail, so the page numbers 0 to 3 compared throughout this class depend on that order.
     */
    private ViewFlipper pageFlipper;
    //Scroll toolbar üzerindeki yapışan içeriğin yer tutucusudur.
    private View stickyViewSpacer;
    /**
     * -1 means the scroll ratio has not been computed yet. The first scroll with a visible header
     * stores the button strip's height divided by the header row's height; after that the strip's
     * Y is the header's top times this ratio. Example: a 200 px strip over a 400 px header gives
     * 0.5, so a header top of -100 moves the strip to -50.
     */
    private float lastTopValue = -1;
    /**
     * Passed to Global.expand and Global.collapse for the bottom bar so the floating button
     * follows the bar's visibility when each animation ends.
     */
    private Runnable bottomBarVisibleChangeCallBack = null;

    //region Ziyaret Paneli Nesneleri
    private final int SALES_FORM = 1; //Satış form
    private final int ORDER_FORM = 2; //Sipariş form
    /**
     * Value 3 equals the request code the collection button passes to openZiyaretOdemeEkranlari
     * and the case in onActivityResult that re-reads the collection total; those calls use the
     * number literally, so keep both in step.
     */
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
    /**
     * Stays null until page 3 is first shown; menuPageChanged uses that null as a build-once flag,
     * so the permission-gated visit buttons are created and added only once per activity instance.
     */
    private LinearLayout lytVisitMenuHolder;
    /**
     * Stays null until survey rows are loaded. The scroll listener skips label updates while it is
     * null. Each entry holds one question: "gorunur" as Integer 0 or 1, "veri_tipi", "baslik",
     * "deger", "veri_kaynak", "alt_soru" and "kontrol_tip_uid".
     */
    private List<HashMap<String, Object>> _kontrolList;
    /**
     * Filled only on the first visit to page 2 in menuPageChanged. Its order matches the
     * end-of-visit spinner's positions, so a spinner position indexes straight into this list to
     * get the chosen type's uid.
     */
    private List<HashMap<String, String>> _ziyaretSonuList;
    /**
     * The visit shown on page 3. It is set before the flip to page 3 so menuPageChanged can start
     * the SyncService visit timer from it, and set back to null once the visit is ended or closed.
     */
    private ziyaretItem activeZiyaretItem = null;
    /**
     * Index into _rotaList of the row whose visit is being opened or whose note is being edited;
     * InputBoxDialog_ButtonClicked writes the note to that row's visit and then resets it to -1.
     */
    private int activeZiyaretIndex = -1;
    /**
     * Index in _rotaList of a row waiting for confirmation by QR code or NFC tag, or -1 for none.
     * NFC_Readed checks a read tag against this row's customer code; with -1 it searches the route
     * by the tag's customer code instead.
     */
    private int acilacakZiyaretIndex = -1;
    //endregion

    //region Rota
    private SwipeMenuListView lvZiyaretRota;
    /**
     * Created by the first loadRotaList that finds no unfinished visit; later loads hand it the
     * refreshed list through setData, and the search box filters it.
     */
    private PopupAdapter rotaAdapter;
    /**
     * Null until the first refreshRotaList. After that the same list object is cleared and
     * refilled rather than replaced, so the adapter built over it and the index fields above keep
     * pointing into one list.
     */
    private List<HashMap<String, Object>> _rotaList = null;
    /**
     * Parallel to toRota: the value under the key at index i goes into the view whose id is at
     * index i of each route row.
     */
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
    /**
     * onCreate and onSaveInstanceState use the literal strings "ACTIVE_PAGE_INDEX" and
     * "ACTIVE_VISIT_UID", which equal these two constants, so renaming one means changing both
     * places.
     */
    private final String ACTIVE_PAGE_INDEX = "ACTIVE_PAGE_INDEX";
    private final String ACTIVE_VISIT_UID = "ACTIVE_VISIT_UID";
    /**
     * The same pattern is written out literally for txtRotaTarih in initializeCenter,
     * menuPageChanged and loadRotaList, which parses the label back with it, so a format change
     * has to touch each of those.
     */
    private final String ZIYARET_ROTASI_TARIH_FORMATI = "dd MMMM yyyy EEEE";

    /**
     * Key of the location listener registered in onResume; onPause removes exactly that listener,
     * so each resume adds one listener and each pause takes it off again.
     */
    private String GPSLocationChangeListenerKey;
    /**
     * Updated by each location callback and null until the first fix. openZiyaretDetay stores it
     * on a new visit and, under the customer-location permission, refuses to open a visit while it
     * is null.
     */
    private Location lastKnownLocation;
    private ReviewInfo appReviewInfo;
    private ReviewManager appReviewManager;
    /**
     * Set by the first back press on a page with nothing else to close and cleared only in
     * onResume; a back press while it is true syncs and exits.
     */
    private boolean doubleBackToExitPressedOnce = false;

    private DrawerLayout mDrawerLayout;
    private GestureDetector gestureDetector;
    private DrawerArrowDrawable drawerArrow;

    /**
     * Field initializers run before this body, so maxNumberOfLines and numberOfPoints already hold
     * 4 and 12 and the table has 4 rows of 12 values.
     */
    public MainMenuActivity() {
        randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];
    }

    /**
     * The left menu runs first because it looks up the drawer, bottom bar and menu icon that the
     * page handlers and menuPageChanged use; initializeCenter then assigns pageFlipper and
     * gridView, which the button listeners below read when tapped.
     */
    private void initializeComponent() {
        initializeLeftMenu();
        initializeCenter();
        initializeDashBoard();

        // The button is sized 100, centered at the bottom of lytHomeButtonPlaceHolder and starts
        // in the light blue color; the isNetcaree branch below may recolor it.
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
        // A tap during grid edit mode only leaves edit mode. Otherwise it shows the favorites
        // page, sliding from the side that matches the current position: from page 0 the new page
        // enters from the right, from page 2 or 3 it enters from the left.
        btnFavoriteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gridView.isEditMode()) {
                    gridView.stopEditMode();
                } else {
                    if (pageFlipper.getDisplayedChild() != 1) {
                        if (pageFlipper.getDisplayedChild() < 1)
                            setMenuPageAnimation_RightToLeft();
                        else
                            setMenuPageAnimation_LeftToRight();
                        pageFlipper.setDisplayedChild(1);
                        menuPageChanged();
                    }
                }
            }
        });

        // Like the other bottom bar buttons, a tap while the grid is in edit mode only stops edit
        // mode, which also saves the favorites through the edit-mode listener.
        findViewById(R.id.btnZiyaret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gridView.isEditMode()) {
                    gridView.stopEditMode();
                } else {
                    // Page 3 hides the bottom bar, so the visit panel is the highest page reached
                    // from here and is always reached right-to-left.
                    if (pageFlipper.getDisplayedChild() != 2) {
                        setMenuPageAnimation_RightToLeft();
                        pageFlipper.setDisplayedChild(2);
                        menuPageChanged();
                    }
                }
            }
        });

        // Page 0 is the lowest index, so the dashboard is entered left-to-right from any page, and
        // menuPageChanged then reloads its charts.
        findViewById(R.id.btnDashboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gridView.isEditMode()) {
                    gridView.stopEditMode();
                } else {
                    if (pageFlipper.getDisplayedChild() != 0) {
                        setMenuPageAnimation_LeftToRight();
                        pageFlipper.setDisplayedChild(0);
                        menuPageChanged();
                    }
                }
            }
        });

        // Runs when the bottom bar's expand or collapse animation ends. Only GONE hides the
        // floating button; VISIBLE and INVISIBLE both leave it shown.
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

        // When isNetcaree() is true, the header background and the floating button color are
        // replaced after the button is built, so this block has to stay after the builder call.
        if (isNetcaree()) {
            findViewById(R.id.lytHeader).setBackgroundResource(R.drawable.main_menu_header_nt);
            btnFavoriteMenu.setFloatingActionButtonColor(getResources().getColor(R.color.pinkPrimaryDark));
        }
    }

    /**
     * Looks up the drawer views, fills the user and license header and wires the menu icon, the
     * tree menu and the settings, about, register and chat buttons; every tree and button tap
     * except chat goes through menuItemClicked.
     */
    private void initializeLeftMenu() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mMenu = (RelativeLayout) findViewById(R.id.leftMenuDrawer); // Menu
        menuList = (RelativeLayout) findViewById(R.id.menuList);
        lytMainBottomBar = (RelativeLayout) findViewById(R.id.lytMainBottomBar);
        leftMenuIcon = (ImageView) findViewById(R.id.menu);

        txtUserName = (TextView) findViewById(R.id.txtUserName);
        txtCompanyInfo = (TextView) findViewById(R.id.txtCompanyInfo);
        txtLicense = (TextView) findViewById(R.id.txtLicense);

        // Without Global.UserInformation the name, company and license labels keep their layout
        // text and no license warning is raised.
        if (Global.UserInformation != null) {
            txtUserName.setText(Global.UserInformation.getAdSoyad() + " [" + CustomSettings.getPlasiyerKodu() + "]");
            String companyInfo = Global.IfNull(Global.UserInformation.getSirketAdi(), "").toString();
            try {
                // An empty expiration date skips the license check entirely.
                if (!CustomSettings.getExpirationDate().equals("")) {
                    long dayDiff = Global.daysDiffFromNow(Collection.StringToDate(CustomSettings.getExpirationDate()));
                    // Warns when fewer than 15 days remain. Example: dayDiff 3 replaces [gun] in
                    // lisans_uyari_gun with "3", while dayDiff 0 uses the separate
                    // lisans_uyari_bugun text instead.
                    if (dayDiff < 15) {
                        String licenseInfo;
                        if (dayDiff == 0)
                            licenseInfo = getString(R.string.lisans_uyari_bugun);
                        else
                            licenseInfo = getString(R.string.lisans_uyari_gun).replace("[gun]", String.valueOf(dayDiff));
                        // The warning is added under the company name, shown in the license strip
                        // and raised in a message box, and the header text is right-aligned while
                        // that strip is visible.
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

        // Overriding isLayoutRtl to return false keeps the arrow drawn left-to-right whatever the
        // device's layout direction.
        drawerArrow = new DrawerArrowDrawable(this) {
            @Override
            public boolean isLayoutRtl() {
                return false;
            }
        };//LTR
        drawerArrow.setColor(R.color.lightBluePrimaryDark);
        leftMenuIcon.setImageDrawable(drawerArrow);
        // The icon toggles the drawer: an open drawer closes and a closed one opens.
        leftMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(mMenu)) {
                    closeLeftMenu();
                } else {
                    openLeftMenu();
                }
            }
        });
        // Both callbacks call invalidateOptionsMenu so the options menu is rebuilt after the
        // drawer opens or closes.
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
        mDrawerLayout.setDrawerListener(drawerToggle);

        //Left menu Hazırlama
        menuList.addView(LeftMenu.prepare(this, new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                menuItemClicked(((MenuItem) value).key);
            }
        }));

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
        // The chat button bypasses menuItemClicked and starts WebBrowserActivity directly with the
        // Help purpose value, so the drawer is not closed by it.
        findViewById(R.id.btnOnlineChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putInt("PURPOSE", WebBrowserActivity.Purpose.Help.getValue());
                Intent intent = new Intent(MainMenuActivity.this, WebBrowserActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the four flipper pages and wires every visit-list and visit-detail control; it also
     * checks for an active shift and loads the favorites grid.
     */
    private void initializeCenter() {
        //init place holder
        pageFlipper = (ViewFlipper) findViewById(R.id.placeholder);
        LayoutInflater inflater = getLayoutInflater();
        // The order of these calls fixes the page numbers: 0 dashboard, 1 favorites, 2 visit list,
        // 3 visit detail.
        pageFlipper.addView(inflater.inflate(R.layout.main_menu_dashboard, null));
        pageFlipper.addView(inflater.inflate(R.layout.main_menu_favorites, null));
        pageFlipper.addView(inflater.inflate(R.layout.main_menu_visit, null));
        pageFlipper.addView(inflater.inflate(R.layout.main_menu_visit_detail, null));
        // The screen opens on favorites. menuPageChanged is not called for this first page, and
        // its page-1 branch only sets the menu icon and drawer lock anyway.
        pageFlipper.setDisplayedChild(1);
        //init on visit form
        imgVardiya = (PrintView) findViewById(R.id.imgVardiya);
        // These ids live in the page layouts just added, so the lookups succeed only after the
        // addView calls have attached those pages to the activity's view tree.
        txtRotaTarih = (TextView) findViewById(R.id.txtRotaTarih);
        lvZiyaretRota = (SwipeMenuListView) findViewById(R.id.lvZiyaretRota);
        btnSearch = (PrintView) findViewById(R.id.btnSearch);
        btnZiyaretBack = (PrintView) findViewById(R.id.btnBack);
        btnAddOutOfRoute = (PrintView) findViewById(R.id.btnAddOutOfRoute);
        btnReadQRCode = (PrintView) findViewById(R.id.btnReadQRCode);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        txtZiyaretSonuNotu = (EditText) findViewById(R.id.txtZiyaretSonuNotu);
        txtZiyaretSayisi = (TextView) findViewById(R.id.txtZiyaretSayisi);
        lblZiyaretCariAdi = (TextView) findViewById(R.id.lblCariAdi);
        lblZiyaretBaslangic = (TextView) findViewById(R.id.lblBaslangic);
        lblZiyaretCariBakiye = (TextView) findViewById(R.id.lblBakiye);
        lblZiyaretAnketi = (TextView) findViewById(R.id.lblZiyaretAnketi);
        btnZiyaretiBitir = (Button) findViewById(R.id.btnZiyaretiBitir);
        cmbZiyaretSonuTipi = (BetterSpinner) findViewById(R.id.visit_detail_cmbZiyaretSonuTipleri);
        lvZiyaretAnketi = (ListView) findViewById(R.id.lvZiyaretAnketi);
        btnPreviousCalls = (PrintView) findViewById(R.id.btnPreviousCalls);
        txtPreviousCallsCount = (TextView) findViewById(R.id.txtPreviousCallsCount);

        //init logo swipe for left side menu
        gestureDetector = new GestureDetector(new MyGestureDetector());

        // getView in loadRotaList runs after the base binding and rewrites txtBakiye with its
        // (A)/(B) text, so the bakiye mapping here is replaced for each row.
        fromRota = new String[]{"cari_kodu", "cari_adi", "satis_tutari", "siparis_tutari", "tahsilat_tutari", "alis_tutari", "teklif_tutari", "adres", "bakiye"};
        toRota = new int[]{R.id.txtCariKodu, R.id.txtCariAdi, R.id.txtSatisTutar, R.id.txtSiparisTutar, R.id.txtTahsilatTutar, R.id.txtAlisTutar, R.id.txtTeklifTutar, R.id.txtCariAdres, R.id.txtBakiye};

        // Guards the route date picker. onBeforeChange returns false to veto a date: a past date
        // needs AllowShowOldVisits, a failure to read the current date refuses the change, and
        // today or later passes. Example: picking yesterday without that permission keeps the old
        // date. onAfterChange reloads the route for the accepted date.
        Global.OnDateChangeListener listener = new Global.OnDateChangeListener() {
            @Override
            public boolean onBeforeChange(Date date) {

                try {
                    Date currentDate = Collection.GetCurrentDate();
                    if (date.before(currentDate))
                        return Global.allowAction(Global.ActionCodes.AllowShowOldVisits);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                    return false;
                }
                return true;
            }

            @Override
            public void onAfterChange(Date date) {
                loadRotaList(date);
            }
        };


        // txtRotaTarih starts empty; menuPageChanged treats that empty text as the first visit to
        // page 2, and refreshRotaList and loadRotaList fall back to today's date while it is
        // empty.
        setTextViewToDateBox(txtRotaTarih, "dd MMMM yyyy EEEE", listener);

        // Returns true when the detector did not report handling the event. That keeps the flipper
        // consuming ACTION_DOWN, which Android needs before it delivers the rest of the gesture to
        // this view, so the detector sees the whole fling.
        pageFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !gestureDetector.onTouchEvent(event);
            }
        });

        gridView = (DynamicGridView) findViewById(R.id.grdFavorites);

        // Returning true marks the long press as handled, so the item click listener does not also
        // fire for it.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                gridView.startEditMode(position);
                return true;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem item = (MenuItem) parent.getAdapter().getItem(position);
                menuItemClicked(item.key);
            }
        });

        // Feeds the grid's touches to the gesture detector so a horizontal fling over the tiles
        // still changes page, calls performClick on ACTION_UP, and returns false so the grid keeps
        // its own scrolling, clicks and long presses.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return false;
            }
        });

        // Entering edit mode appends each left-menu item whose key is not yet in the grid, so the
        // user can mark extra favorites. Leaving it rewrites the stored favorites from the grid's
        // current order, keeping only items still marked favorite. Example: a grid of A marked, B
        // unmarked, C marked saves A with index 0 and C with index 1, and the grid then shows only
        // A and C.
        gridView.setOnEditModeChangeListener(new DynamicGridView.OnEditModeChangeListener() {

            @Override
            public void onEditModeChanged(boolean editMode) {
                FavoriteMenuDynamicAdapter adapter = (FavoriteMenuDynamicAdapter) gridView.getAdapter();
                List<Object> items = adapter.getItems();

                if (editMode) {

                    List<MenuItem> allItems = LeftMenu.getAll(false);

                    for (MenuItem allItem : allItems) {
                        if (allItem == null) continue;

                        boolean exist = false;

                        for (Object item : items) {
                            MenuItem menuItem = (MenuItem) item;
                            if (menuItem.key.equals(allItem.key)) {
                                exist = true;
                                break;
                            }
                        }

                        if (!exist) {
                            adapter.add(allItem);
                        }
                    }
                } else {

                    // All stored favorites are removed first, so the rows saved below are the
                    // complete new set and their indices restart at 0.
                    Collection.favoriMenu.deleteAll();

                    List<Object> toAdd = new ArrayList<>();
                    int index = 0;
                    for (Object item : items) {

                        MenuItem menuItem = (MenuItem) item;
                        if (menuItem.favorite) {
                            Collection.favoriMenu.save(new favoriMenuItem(menuItem.key, index++));
                            toAdd.add(menuItem);
                        }
                    }

                    // Clearing and re-adding leaves the grid with only the favorite items, in the
                    // same order they were saved.
                    adapter.clear();

                    adapter.add(toAdd);

                    // Records in the settings that the favorites changed.
                    CustomSettings.setFavoriMenuChanged(MainMenuActivity.this, true);
                }

                // The adapter is told the new mode only after its list has been changed for that
                // mode.
                adapter.setGridIsInEditMode(editMode);
            }
        });

        loadFavoriMenu();

        // A saved shift start shows the shift icon on the visit page; other operations leave the
        // icon as it is.
        shiftSaveListener = new ShiftStartStopDialog.ShiftSaveListener() {
            @Override
            public void Saved(ShiftStartStopDialog.Operations ops) {
                if (ops == ShiftStartStopDialog.Operations.Start)
                    imgVardiya.setVisibility(View.VISIBLE);
            }
        };


        // With an active shift, the icon shows and its uid becomes Global's active shift uid. If
        // the shift is the current salesperson's own, a five-second snackbar shows its start time.
        // Otherwise, with ForceClosePreviousActiveShift, a second query looks for another
        // salesperson's open shift and, if one exists, shows a box whose only action closes this
        // activity.
        HashMap<String, Object> activeShift = Collection.vardiya.getActiveShift(true, false);

        if (activeShift != null) {
            imgVardiya.setVisibility(View.VISIBLE);
            Global.setActiveShiftUID(activeShift.get("uid").toString());

            //eğer başka birisi vardiyasını kapatmamış ise uyarı veririz.
            if (activeShift.get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu())) {
                new SnackBar.Builder(this)
                        .withMessage(getString(R.string.already_exist_shift).replace("[tarih]", activeShift.get("baslangic").toString()))
                        .withDuration((short) 5000)
                        .show();
                //eğer başkasının açık bir vardiyası var ise yetkisi var mı diye kontrol ediyoruz.
            } else if (Global.allowAction(Global.ActionCodes.ForceClosePreviousActiveShift)) {


                //eğer yetkisi var ise kullanıcı uyarılacak
                HashMap<String, Object> previousActiveShift = Collection.vardiya.getActiveShift(false, true);

                if (previousActiveShift != null) {

                    final MainMenuActivity activity = this;

                    // The box's button runs this, so the user cannot stay on the main screen while
                    // that other shift is open.
                    Runnable f = () -> {
                        activity.finish();
                    };

                    // [tarih] becomes the other shift's start and [plasiyer_bilgi] becomes the
                    // name followed by the salesperson code in parentheses.
                    String message = getString(R.string.already_exist_shift_close_before_go)
                            .replace("[tarih]", previousActiveShift.get("baslangic").toString())
                            .replace("[plasiyer_bilgi]",
                                    (Global.IfNull(previousActiveShift.get("adi_soyadi")) + " (" + previousActiveShift.get("plasiyer_kodu").toString() + ")"));
                    Global.showMessageBox(this, getString(R.string.warning), message, getString(R.string.kapat), "", 0, f, null, false, false, getResources().getColor(R.color.greenPrimary), getResources().getColor(R.color.blackTextColor), 0);
                }
            }
        }

        // Swaps the date label for the search box and back. Closing the box also clears its text,
        // and the text watcher then filters with empty text, resetting the list filter.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtSearch.getVisibility() == View.VISIBLE) {
                    txtSearch.setVisibility(View.GONE);
                    txtRotaTarih.setVisibility(View.VISIBLE);
                    txtSearch.setText("");
                } else {
                    txtSearch.setVisibility(View.VISIBLE);
                    txtRotaTarih.setVisibility(View.GONE);
                }
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is skipped until loadRotaList has created the adapter.
                if (rotaAdapter != null)
                    rotaAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens a visit from a tapped route row. A row that already has a visit uid needs
        // EditVisit. With StartVisitByHand the visit opens at once; otherwise QR and NFC may both
        // be offered, each storing the row's _rotaList index in acilacakZiyaretIndex so the later
        // scan or tag can be checked against this customer.
        lvZiyaretRota.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                HashMap<String, Object> rotaItem = (HashMap<String, Object>) parent.getItemAtPosition(position);

                // isVisitEnded is true for any row with a non-empty ziyaret_uid, so this covers
                // each row where a visit record already exists, ended or not.
                if (isVisitEnded(rotaItem) && !Global.allowAction(Global.ActionCodes.EditVisit)) {
                    notice.showShortToast(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur);
                    return;
                }

                // acilacakZiyaretIndex is reset first so a row chosen by an earlier tap cannot be
                // matched by a later scan or tag.
                PermissionItem pi = Global.allowAction2(Global.ActionCodes.StartVisitByHand);
                acilacakZiyaretIndex = -1;

                if (pi.getAllow()) {
                    activeZiyaretIndex = position;
                    openZiyaretDetay(rotaItem, Global.SelectionMethod.Manuel);
                } else {
                    boolean showError = true;
                    //eğer yetkisi var ise direkt sorgulama ekranını çağırır.
                    if (Global.allowAction(Global.ActionCodes.StartVisitByQRCode)) {
                        openZiyaretDetayByQRCode(rotaItem);
                        showError = false;
                        // Stores the index in _rotaList rather than the tapped position, because
                        // the shown list may be filtered by the search box while NFC_Readed reads
                        // _rotaList directly.
                        acilacakZiyaretIndex = _rotaList.indexOf(rotaItem);
                    }

                    if (Global.allowAction(Global.ActionCodes.StartVisitByNFC)) {

                        // The snackbar stays for 10 seconds; when it hides, its callback drops the
                        // pending row, so a tag read after that is handled as a fresh search by
                        // customer code.
                        nfcWarningSnackBar = new SnackBar.Builder(MainMenuActivity.this)
                                .withMessageId(R.string.read_nfc_to_continue)
                                .withStyle(SnackBar.Style.INFO)
                                .withDuration((short) 10000)
                                .withVisibilityChangeListener(new SnackBar.OnVisibilityChangeListener() {
                                    @Override
                                    public void onShow(int arg1) {

                                    }

                                    @Override
                                    public void onHide(int arg1) {
                                        acilacakZiyaretIndex = -1;
                                        nfcWarningSnackBar = null;
                                    }
                                }).show();

                        acilacakZiyaretIndex = _rotaList.indexOf(rotaItem);
                        showError = false;
                    }


                    // Both the QR and the NFC branch clear showError, so the denial text from
                    // StartVisitByHand shows only when neither alternative is permitted.
                    if (showError)
                        notice.showShortToast(pi.getMessage());

                }
            }
        });

        // A touch over a row performs a click on ACTION_UP; a touch over empty space below the
        // rows goes to the gesture detector so a fling there can change page. Returning false
        // leaves scrolling and the swipe menu to the list.
        lvZiyaretRota.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int x = (int) event.getX();
                int y = (int) event.getY();

                int position = lvZiyaretRota.pointToPosition(x, y);

                if (position > -1) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.performClick();
                    }
                } else {
                    gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });

        // Builds the swipe actions for each row: customer info and map are added unconditionally,
        // note editing only with EditNoteOutOfVisit. The items carry no id, so the click handler
        // tells them apart by their title text.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem customerInfo = new SwipeMenuItem(MainMenuActivity.this);
                customerInfo.setBackground(R.color.tealPrimaryDark);
                customerInfo.setWidth(ConvertToDP(55));
                customerInfo.setFaIcon(R.string.fa_search_plus, 30, R.color.white);
                customerInfo.setTitle(getString(R.string.cari_bilgileri));
                customerInfo.setTitleSize(10);
                customerInfo.setTitleColor(Color.WHITE);

                menu.addMenuItem(customerInfo);

                SwipeMenuItem locationInfo = new SwipeMenuItem(MainMenuActivity.this);
                locationInfo.setBackground(R.color.pinkPrimaryDark);
                locationInfo.setWidth(ConvertToDP(55));
                locationInfo.setFaIcon(R.string.fa_location_arrow, 30, R.color.white);
                locationInfo.setTitle(getString(R.string.haritada_goster));
                locationInfo.setTitleSize(10);
                locationInfo.setTitleColor(Color.WHITE);

                menu.addMenuItem(locationInfo);

                if (Global.allowAction(Global.ActionCodes.EditNoteOutOfVisit)) {
                    SwipeMenuItem editNote = new SwipeMenuItem(MainMenuActivity.this);
                    editNote.setBackground(R.color.darkOrangePrimaryDark);
                    editNote.setWidth(ConvertToDP(55));
                    editNote.setFaIcon(R.string.fa_pencil_square_o, 30, R.color.white);
                    editNote.setTitle(getString(R.string.notu_duzenle));
                    editNote.setTitleSize(10);
                    editNote.setTitleColor(Color.WHITE);

                    menu.addMenuItem(editNote);
                }
            }
        };

        lvZiyaretRota.setMenuCreator(creator);
        lvZiyaretRota.setSwipeDirection(-1);

        // rotaIndex maps the adapter position, which may come from a filtered list, back to
        // _rotaList before any lookup. Each branch compares the clicked title with the same string
        // resource that set it, so those titles must stay distinct.
        lvZiyaretRota.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                String title = menu.getMenuItem(index).getTitle();
                final int rotaIndex = _rotaList.indexOf(rotaAdapter.getItem(position));

                if (title.equals(getString(R.string.cari_bilgileri))) {
                    String cariKodu = (String) _rotaList.get(rotaIndex).get("cari_kodu");
                    showCariInfo(cariKodu);
                } else if (title.equals(getString(R.string.notu_duzenle))) {
                    // Only rows that already have a visit uid have a note to edit;
                    // activeZiyaretIndex is set first so InputBoxDialog_ButtonClicked can write
                    // the entered text back to that visit.
                    if (_rotaList.get(rotaIndex).get("ziyaret_uid") != null) {
                        //cari için ziyaret notunu değiştir
                        activeZiyaretIndex = rotaIndex;

                        // Opens prefilled with the saved end-of-visit note; the share image sends
                        // the current text with a subject built from cari_icin_ziyaret_notudur,
                        // where [cari_adi] is replaced by the row's customer name.
                        InputBoxDialog.CreateNew()
                                .setHeaderText(getString(R.string.ziyaret_notunu_duzelt))
                                .setNoteHint(getResources().getString(R.string.ziyaret_notunuzu_buraya_yazin))
                                .setInputType(InputBoxDialog.InputTypes.MULTI_LINE)
                                .setNoteText(Collection.ziyaret.getZiyaretSonuNotu((String) _rotaList.get(activeZiyaretIndex).get("ziyaret_uid")))
                                .setRightImage(R.drawable.share_b)
                                .setRightImageClickedFunction(new InputBoxDialog.NoteImageClickedEvent() {
                                    @Override
                                    public void Clicked(String note) {
                                        String subject = getString(R.string.cari_icin_ziyaret_notudur)
                                                .replace("[cari_adi]", (String) _rotaList.get(activeZiyaretIndex).get("cari_adi"));
                                        String text = subject + ":\n" + note;
                                        shareText(subject, text);
                                    }
                                })
                                .show(getFragmentManager(), "InputBoxDialog_ButtonClicked");
                    }
                } else if (title.equals(getString(R.string.haritada_goster))) {

                    Location location = null;
                    try {
                        String cariKodu = (String) _rotaList.get(rotaIndex).get("cari_kodu");
                        location = Collection.cari.getLocation(cariKodu);

                        // A customer whose latitude or longitude is exactly zero is treated as
                        // having no saved location.
                        if (location.getLatitude() == 0d || location.getLongitude() == 0d) {
                            notice.showShortToast(getString(R.string.cari_lokasyon_bilgileri_bulunamadi));
                        } else {
                            // Locale.US keeps a decimal point in the formatted coordinates; under
                            // a locale such as Turkish, %f would write commas and split the query.
                            // Example: 41.0082 is written as 41.008200.
                            Intent gmmIntentUri = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(String.format(Locale.US, "google.navigation:q=%f, %f", location.getLatitude(),
                                            location.getLongitude())));

                            startActivity(gmmIntentUri);
                        }
                    } catch (Exception e) {
                        if (location != null) {
                            Intent gmmIntentUri = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?z=10&t=m&q=loc:" + location.getLatitude() + "+" + location.getLongitude()));
                            startActivity(gmmIntentUri);
                        }
                    }
                }

                // false : close the menu; true : not close the menu
                return false;
            }
        });

        btnZiyaretBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeZiyaretDetay();
            }
        });

        // Opens the customer search for a visit outside the route, gated by OpenVisitWithoutRoute.
        // The selection method passed on is Manuel with StartVisitByHand alone, NFC with
        // StartVisitByNFC alone, NFC_Manuel with both and None with neither.
        btnAddOutOfRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //açabilir mi bunun için kontrol ediyoruz.
                PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenVisitWithoutRoute);
                if (pi.getAllow()) {
                    Global.SelectionMethod method = Global.SelectionMethod.None;

                    if (Global.allowAction2(Global.ActionCodes.StartVisitByHand).getAllow())
                        method = Global.SelectionMethod.Manuel;

                    if (Global.allowAction2(Global.ActionCodes.StartVisitByNFC).getAllow()) {
                        if (method == Global.SelectionMethod.Manuel)
                            method = Global.SelectionMethod.NFC_Manuel;
                        else
                            method = Global.SelectionMethod.NFC;
                    }

                    // Suppliers are listed unless all five hide permissions are granted; missing
                    // any one of them is enough to show them.
                    boolean showSuppliers = !Global.allowAction(Global.ActionCodes.HideSuppliersInOrder)
                            || !Global.allowAction(Global.ActionCodes.HideSuppliersInSales)
                            || !Global.allowAction(Global.ActionCodes.HideSuppliersInReturnFromSales)
                            || !Global.allowAction(Global.ActionCodes.HideSuppliersInSalesOffer)
                            || !Global.allowAction(Global.ActionCodes.HideSuppliersInSalesDispatch);

                    // The dialog reports the chosen customer through OnCardSelected, which checks
                    // the route before opening the visit.
                    searchCardDialog = SearchCardDialog.CreateNew(Global.DefinitionTypes.Cari)
                            .setSelectionMethod(method)
                            .showAddNewButton()
                            .showSuppliers(showSuppliers)
                            .showMapButton()
                            .showSubCustomers();
                    searchCardDialog.show(getFragmentManager(), getString(R.string.cariler));
                } else {
                    notice.showShortToast(pi.getMessage());
                }
            }
        });

        // Clears any pending row and scans with no expected customer, so the scanned code goes to
        // selectZiyaretByCariKod, which searches the route for it.
        btnReadQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.allowAction(Global.ActionCodes.StartVisitByQRCode)) {
                    acilacakZiyaretIndex = -1;
                    openZiyaretDetayByQRCode(null);
                } else
                    notice.showShortToast(getResources().getString(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur));
            }
        });

        // Ends the open visit. With EndVisitByHand it ends at once; otherwise a QR scanner opens
        // when EndVisitByQRCode is allowed, and with EndVisitByNFC a toast asks for the tag, which
        // NFC_Readed handles while page 3 shows. The permission message appears only when no
        // method is available.
        btnZiyaretiBitir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PermissionItem pi = Global.allowAction2(Global.ActionCodes.EndVisitByHand);

                if (pi.getAllow()) {
                    ziyaretiSonlandir(Global.SelectionMethod.Manuel);
                } else {

                    boolean showError = true;
                    //açabilir mi bunun için kontrol ediyoruz.
                    if (Global.allowAction(Global.ActionCodes.EndVisitByQRCode)) {
                        BarcodeReaderDialog.CreateNew()
                                .setOnBarkodScannedListener(new BarcodeReaderDialog.OnBarcodeScannedListener() {
                                    @Override
                                    public boolean onScanned(String text) {
                                        // The scan must equal the active visit's customer code; a
                                        // different code shows a toast and returns false. With no
                                        // active visit the scan returns true and does nothing.
                                        if (activeZiyaretItem != null) {
                                            //eğer doğru karekod okutuluyor ise normal şekilde okutulan barkodu dikkate alıyoruz.
                                            if (activeZiyaretItem.getCariKodu().equals(text)) {
                                                ziyaretiSonlandir(Global.SelectionMethod.QRCode);
                                                return true;
                                            } else {
                                                //eğer bilinmeyen bir karekod okutuluyor ise hata veriyoruz.
                                                notice.showShortToast(R.string.etiket_bulunamadi);
                                                return false;
                                            }
                                        }
                                        return true;
                                    }
                                })
                                .show(getFragmentManager(), "qr");

                        showError = false;
                    }

                    if (Global.allowAction(Global.ActionCodes.EndVisitByNFC)) {
                        notice.showShortToast(R.string.read_nfc_to_continue);
                        showError = false;
                    }

                    if (showError)
                        notice.showShortToast(pi.getMessage());
                }
            }
        });

        // The history icon sits at the left end of the note box and the share icon at the right;
        // the touch listener below treats taps near those ends as presses on the icons.
        DrawableAwesome lockIcon = DrawableAwesome.DrawableAwesomeBuilder.CreateNew(this, R.string.fa_history)
                .setSize(25)
                .setColorRes(R.color.lightBluePrimaryDark)
                .build();

        DrawableAwesome shareIcon = DrawableAwesome.DrawableAwesomeBuilder.CreateNew(this, R.string.fa_share_alt)
                .setSize(25)
                .setColorRes(R.color.lightBluePrimaryDark)
                .build();


        txtZiyaretSonuNotu.setCompoundDrawablesWithIntrinsicBounds(lockIcon, null, shareIcon, null);
        txtZiyaretSonuNotu.setCompoundDrawablePadding(30);

        // On ACTION_UP, a tap within 60 dp of the left edge opens the customer's earlier notes and
        // one within 60 dp of the right edge shares the note text; both return true so the
        // EditText does not also handle that tap. Other touches return false and edit normally.
        txtZiyaretSonuNotu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    if (event.getX() <= ConvertToDP(60)) {

                        PreviousNotesDialog.CreateNew()
                                .setList(Collection.ziyaret.getNotesHashMap(activeZiyaretItem.getCariKodu()))
                                .show(getFragmentManager(), TAG);

                        return true;
                    } else if (event.getX() >= txtZiyaretSonuNotu.getRight() - ConvertToDP(60)) {
                        String subject = getString(R.string.cari_icin_ziyaret_notudur)
                                .replace("[cari_adi]", lblZiyaretCariAdi.getText().toString());
                        String text = subject + ":\n" + txtZiyaretSonuNotu.getText().toString();
                        shareText(subject, text);

                        return true;
                    }
                }
                return false;
            }
        });

        // Both the start-time label and the customer name open the customer card of the active
        // visit; with no active visit the tap does nothing.
        View.OnClickListener showCariInfoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activeZiyaretItem != null) {
                    showCariInfo(activeZiyaretItem.getCariKodu());
                }
            }
        };

        lblZiyaretBaslangic.setOnClickListener(showCariInfoListener);
        lblZiyaretCariAdi.setOnClickListener(showCariInfoListener);

        // showCariGorusmeleri also resets the unread-calls envelope before opening the dialog.
        btnPreviousCalls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCariGorusmeleri(activeZiyaretItem.getCariKodu());
            }
        });


    }

    /**
     * Only looks up the two chart views; loadDashboard fills them when page 0 is shown.
     */
    private void initializeDashBoard() {
        // REGION CHAR GUNSONU
        chrGunSonuView = (PieChartView) findViewById(R.id.chrTahsilat);

        chrZiyaretView = (ColumnChartView) findViewById(R.id.chrZiyaret);
    }

    private void showDatePicker(TextView txtTarih) {
        Global.OpenDatePicker(getFragmentManager(), txtTarih);
    }

    /**
     * The flipper plays whatever animations are set when the displayed child changes, so callers
     * set the direction before setDisplayedChild, showNext or showPrevious.
     */
    private void setMenuPageAnimation_RightToLeft() {
        pageFlipper.setInAnimation(this, R.anim.in_from_right);
        pageFlipper.setOutAnimation(this, R.anim.out_to_left);
    }

    private void setMenuPageAnimation_LeftToRight() {
        pageFlipper.setInAnimation(this, R.anim.in_from_left);
        pageFlipper.setOutAnimation(this, R.anim.out_to_right);
    }

    /**
     * Applies the per-page setup after a page change; callers change the displayed child first and
     * then call this. Pages 0 to 2 show the menu icon and unlock the drawer, while page 3 hides
     * the icon and locks the drawer closed.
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
                // Returning from page 3 re-expands the bottom bar to 50 dp over 300 ms if the
                // visit page collapsed it.
                if (lytMainBottomBar.getVisibility() == View.GONE)
                    Global.expand(lytMainBottomBar, 300L, ConvertToDP(50), bottomBarVisibleChangeCallBack);

                // An empty date label means page 2 is opening for the first time: end-of-visit
                // types load into the spinner, then a visit left open by an earlier session is
                // reopened if found, otherwise today's route is loaded. Later visits to page 2
                // only reload the route for the date already shown.
                if (txtRotaTarih.getText().toString().isEmpty()) {
                    _ziyaretSonuList = Collection.ziyaretSonuTipleri.getListHashMap();
                    // With no end-of-visit types the spinner is hidden and gets no adapter, so
                    // ziyaretiSonlandir skips its mandatory type check.
                    if (_ziyaretSonuList.size() > 0) {
                        List<String> stringList = new ArrayList<>();
                        for (HashMap<String, String> map : _ziyaretSonuList) {
                            stringList.add(map.get("adi"));
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_row, stringList);
                        cmbZiyaretSonuTipi.setAdapter(adapter);
                        cmbZiyaretSonuTipi.setHint(getResources().getString(R.string.ziyaret_sonu_tipi_secin));
                    } else cmbZiyaretSonuTipi.setVisibility(View.GONE);

                    // The last visit uid is stored when page 3 opens with ShowVisitWarning and
                    // cleared when a visit is ended or closed, so a non-empty value marks a visit
                    // left open.
                    String lastVisitUID = CustomSettings.getLastVisitUID(this);
                    if (!lastVisitUID.isEmpty())
                        result = Collection.ziyaret.findCariBilgiByZiyaretUID(lastVisitUID);

                    // Reopens by uid with an empty customer code, which skips the location check,
                    // and an empty route uid; the key and value from findCariBilgiByZiyaretUID are
                    // passed as the customer name and balance.
                    if (result != null)
                        openZiyaretDetay("", result.getKey(), ((Double) result.getValue()).doubleValue(), "",
                                lastVisitUID, Global.SelectionMethod.TimeOut);
                    else {
                        // Runs on the main thread 100 ms later. Setting the label to today also
                        // makes it non-empty, so the next visit to page 2 takes the plain reload
                        // branch.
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

            // Page 3 builds the visit buttons on its first display, collapses the bottom bar and,
            // with ShowVisitWarning, starts the visit timer.
            case 3:
                leftMenuIcon.setVisibility(View.GONE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (lytVisitMenuHolder == null) {
                    lytVisitMenuHolder = (LinearLayout) this.findViewById(R.id.lytVisitMenuHolder);

                    // Each button is added only when its permission allows, and the number passed
                    // with it is the request code onActivityResult uses to refresh that button's
                    // total: 1 sales invoice, 6 sales dispatch, 2 order, 7 purchase order, 5
                    // return, 3 collection, 4 offer.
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

                    // The offer button is gated by the same OpenOrderActivityFromVisit permission
                    // as the order button above.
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

                    // OpenCumulativeStockActionReport also gates the customer-movements and
                    // stock-movements buttons, so all three report buttons appear together or not
                    // at all.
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

                    // With no buttons, the horizontal strip is hidden and the survey list moves up
                    // to 20 dp; with buttons, a spacer header keeps the first survey rows below
                    // the strip that overlays the list.
                    if (lytVisitMenuHolder.getChildCount() <= 0) {
                        findViewById(R.id.hsvVisitMenuHolder).setVisibility(View.GONE);
                        lvZiyaretAnketi.setY(ConvertToDP(20));
                    } else {
                        View spacerView = getLayoutInflater().inflate(R.layout.visit_control_list_spacer, null);
                        this.stickyViewSpacer = spacerView.findViewById(R.id.stickyViewPlaceholder);
                        lvZiyaretAnketi.addHeaderView(spacerView);

                        // While the spacer header is the first visible row, the survey label and
                        // the button strip move with it; the label text then follows the survey
                        // name of the first visible row.
                        lvZiyaretAnketi.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                                 int totalItemCount) {
                                if (lytVisitMenuHolder != null) {
                                    if (lvZiyaretAnketi.getFirstVisiblePosition() == 0) {
                                        int currentTop = 0;
                                        // Child 0 is the spacer header while the first visible
                                        // position is 0, so its top is 0 at rest and becomes
                                        // negative as the list scrolls up.
                                        View topView = lvZiyaretAnketi.getChildAt(0);
                                        if (topView != null) {
                                            currentTop = topView.getTop();

                                            if (lastTopValue == -1) {
                                                lastTopValue = ((float) findViewById(R.id.hsvVisitMenuHolder)
                                                        .getHeight()
                                                        / topView.getHeight());
                                            }
                                        }

                                        int marginTop = stickyViewSpacer.getTop();

                                        // Pins the label at 0 once the spacer has scrolled past.
                                        // Example: a placeholder top of 150 with a header top of
                                        // -60 puts the label at 90; a header top of -200 gives
                                        // -50, which is clamped to 0.
                                        lblZiyaretAnketi.setY(Math.max(0, marginTop + currentTop));
                                        // Moves the strip in proportion to the header's scroll
                                        // using the ratio stored in lastTopValue.
                                        findViewById(R.id.hsvVisitMenuHolder).setY(currentTop * lastTopValue);
                                    }
                                }

                                // Skipped until loadZiyaretAnketi has filled _kontrolList; a row
                                // without a survey name leaves the label text unchanged.
                                if (_kontrolList != null) {
                                    if (anketAdapter.getItem(lvZiyaretAnketi.getFirstVisiblePosition()) != null)
                                        if (!Global.IsEmpty(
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
                // The bottom bar collapses over 300 ms each time page 3 is shown, and the callback
                // then hides the floating button.
                Global.collapse(lytMainBottomBar, 300L, bottomBarVisibleChangeCallBack);

                // Starts the SyncService visit timer and stores the visit's uid, start time and
                // minimum, optimum and maximum durations in the settings; the stored uid is what
                // the page-2 branch above uses to reopen this visit in a later session.
                // SyncService keeps this activity in its static field only if none is stored yet.
                if (Global.allowAction(Global.ActionCodes.ShowVisitWarning)) {
                    SyncService.StartVisit(activeZiyaretItem.getBaslangicDate(), activeZiyaretItem.getUID());

                    if (SyncService.newMainMenuActivity == null)
                        SyncService.newMainMenuActivity = this;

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

    /**
     * Closes only when open, so callers can call it after any menu action whatever the drawer's
     * state.
     */
    private void closeLeftMenu() {
        if (mDrawerLayout.isDrawerOpen(mMenu))
            mDrawerLayout.closeDrawer(mMenu);
    }

    // Opens the screen for the selected menu key and closes the side menu
    private void menuItemClicked(String item) {
        // Keys must match the MenuItem keys from LeftMenu. A known key runs its screen and then
        // closes the drawer; an unknown key does nothing and leaves the drawer as it is.
        switch (item) {
            case "satis_faturasi":
                SatisFaturasi_Clicked();
                closeLeftMenu();
                break;
            case "satis_siparisi":
                SatisSiparisi_Clicked();
                closeLeftMenu();
                break;
            case "satistan_iade":
                SatistanIade_Clicked();
                closeLeftMenu();
                break;
            case "tahsilat":
                Tahsilat_Clicked();
                closeLeftMenu();
                break;
            case "odeme":
                Odeme_Clicked();
                closeLeftMenu();
                break;
            case "satis_teklif":
                SatisTeklifi_Clicked();
                closeLeftMenu();
                break;
            case "satis_irsaliye":
                SatisIrsaliye_Clicked();
                closeLeftMenu();
                break;
            case "alis_faturasi":
                AlisFaturasi_Clicked();
                closeLeftMenu();
                break;
            case "alis_irsaliye":
                AlisIrsaliye_Clicked();
                closeLeftMenu();
                break;
            case "alis_iade":
                AlisIade_Clicked();
                closeLeftMenu();
                break;
            case "alis_siparis":
                AlisSiparis_Clicked();
                closeLeftMenu();
                break;
            case "urun_bul":
                UrunBul_Clicked();
                closeLeftMenu();
                break;
            case "stok_tanim":
                StokTanim_Clicked();
                closeLeftMenu();
                break;
            case "cwb":
                Cwb_Clicked();
                closeLeftMenu();
                break;
            case "davet_et":
                DavetEt_Clicked();
                closeLeftMenu();
                break;
            case "cari_tanim":
                CariTanim_Clicked();
                closeLeftMenu();
                break;
            case "stok_grup":
                StokGrup_Clicked();
                closeLeftMenu();
                break;
            case "cari_grup":
                CariGrup_Clicked();
                closeLeftMenu();
                break;
            case "cari_lokasyon":
                CariLokasyonGuncelle_Clicked();
                closeLeftMenu();
                break;
            case "sayim":
                Sayim_Clicked();
                closeLeftMenu();
                break;
            case "sevk_emri_yukleme":
                SevkEmriYukleme_Clicked();
                closeLeftMenu();
                break;
            case "sevk_irsaliyesi":
                SevkIrsaliyesi_Clicked();
                closeLeftMenu();
                break;
            case "hizli_satis":
                HizliSatis_Clicked();
                closeLeftMenu();
                break;
            case "kasa":
                Kasa_Clicked();
                closeLeftMenu();
                break;
            case "urun_yukleme_talebi":
                UrunYuklemeTalebi_Clicked();
                closeLeftMenu();
                break;
            case "urun_bosaltma_talebi":
                UrunBosaltmaTalebi_Clicked();
                closeLeftMenu();
                break;
            case "kasa_hareketleri":
                KasaHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "cek_hareketleri":
                CekHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "stok_hareketleri":
                StokHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "cari_hareketleri":
                CariHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "stok_listesi":
                StokListesi_Clicked();
                closeLeftMenu();
                break;
            case "cari_listesi":
                CariListesi_Clicked();
                closeLeftMenu();
                break;
            case "plasiyer_gun_sonu":
                PlasiyerGunSonu_Clicked();
                closeLeftMenu();
                break;
            case "gun_sone":
                GunSonu_Clicked();
                closeLeftMenu();
                break;
            case "kumulatif_stok_hareketleri":
                KumulatifStokHareketleri_Clicked();
                closeLeftMenu();
                break;
            case "synchronize":
                Synchronize_Clicked();
                closeLeftMenu();
                break;
            case "settings":
                Global.openSettingsActivity(this);
                closeLeftMenu();
                break;
            case "register":
                Global.openRegistrationActivity(this);
                closeLeftMenu();
                break;
            case "about":
                Global.openAboutActivity(this);
                closeLeftMenu();
                break;
            case "ticket":
                Global.openTicketActivity(this);
                closeLeftMenu();
                break;
        }
    }

    /**
     * Chooses one of three paths: the send-receive screen when that setting is on, a no-permission
     * toast when no company code is set, and otherwise, after the link check passes, a SendReceive
     * sync with a progress dialog that downloads only changed images.
     */
    private void Synchronize_Clicked() {
        if (Settings.getSendReceiveOn())
            Global.openSendReceiveActivity(this);
        else if (Settings.getCompanyCode().isEmpty())
            notice.showShortToast(R.string.bu_ekrani_kullanma_yetkiniz_yoktur);
        else if (SendReceiveActivity.controlLink(MainMenuActivity.this, true, false)) {
            // The download listener only logs start, finish and completion; the pause, rebuild,
            // progress and lost-connection callbacks do nothing.
            SyncTask.CreateNewTask(this)
                    .setDialogVisible(true)
                    .setImagesDownloadType(SyncTask.ImagesDownloadTypes.OnlyChanges)
                    .setImageDownloadManagerListener(new DownloadManagerListener() {
                        @Override
                        public void OnDownloadStarted(long taskId) {
                            Log.i(TAG, "Download Started Task ID: " + taskId);
                        }

                        @Override
                        public void OnDownloadPaused(long taskId) {

                        }

                        @Override
                        public void OnDownloadFinished(long taskId) {
                            Log.i(TAG, "Download Finished Task ID: " + taskId);
                        }

                        @Override
                        public void OnDownloadRebuildStart(long taskId) {

                        }

                        @Override
                        public void OnDownloadRebuildFinished(long taskId) {

                        }

                        @Override
                        public void connectionLost(long taskId) {

                        }

                        @Override
                        public void onDownloadProcess(long taskId, double percent, long downloadedLength) {

                        }

                        @Override
                        public void OnDownloadCompleted(long taskId) {
                            Log.i(TAG, "Download Completed Task ID: " + taskId);
                        }
                    })
                    .setSyncType(SyncTask.SyncTypes.SendReceive)
                    .setSynchronizationListener(new Global.SynchronizationListener() {
                        @Override
                        public void onFinished() {
                            // After syncing, parameters are reloaded and the route list and
                            // favorites are refreshed from the new data, then a sound plays and
                            // the phone vibrates for 500 ms.
                            Global.loadParameters();
                            refreshRotaList();
                            loadFavoriMenu();
                            PlayMP3(R.raw.twinkle);
                            Vibrate(500);
                        }
                    })

                    .executeTask();
        }
    }

    /**
     * The menu document screens share one pattern: the permission is checked first, then
     * isShiftOK, and OrderActivity starts with the BelgeTuru value that selects the document type.
     * A denied permission shows its message; a failed shift check adds nothing from here.
     */
    private void SatisFaturasi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenSalesActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisFaturasi.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());

    }

    private void SatisSiparisi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenOrderActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisSiparis.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void SatistanIade_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenReturnFromSale);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisIade.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void SatisTeklifi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenSalesOffer);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisTeklifi.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);

                this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void SatisIrsaliye_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenSalesDispatch);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.SatisIrsaliye.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    private void AlisFaturasi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenBuyingActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.AlisFatura.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void AlisIrsaliye_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenPurchaseDispatch);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.AlisIrsaliye.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void AlisIade_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenPurchaseRefundActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.AlisIade.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    private void AlisSiparis_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenPurchaseOrderActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("BelgeTuru", Global.BelgeTurleri.AlisSiparisi.getValue());
                Intent intent = new Intent(MainMenuActivity.this, OrderActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Payment and collection start PaymentActivity instead, passing the payment direction as
     * OdemeHareketTipi.
     */
    private void Odeme_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenPaymentActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("OdemeHareketTipi", Global.OdemeHareketTipi.Odeme.getValue());
                Intent intent = new Intent(MainMenuActivity.this, PaymentActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    private void Tahsilat_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCollectingActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Bundle bundle = new Bundle();
                bundle.putInt("OdemeHareketTipi", Global.OdemeHareketTipi.Tahsilat.getValue());
                Intent intent = new Intent(MainMenuActivity.this, PaymentActivity.class);
                intent.putExtras(bundle);
                MainMenuActivity.this.startActivity(intent);
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    /**
     * Needs no permission or shift and opens the product screen read-only.
     */
    private void UrunBul_Clicked() {
        Intent intent = new Intent(MainMenuActivity.this, ProductDefinitionActivity.class);
        intent.putExtra("ScreenType", Global.ScreenStatus.ReadOnly.getValue());
        MainMenuActivity.this.startActivity(intent);
    }

    /**
     * Checks the permission but not the shift.
     */
    private void CariLokasyonGuncelle_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCustomerLocationSetterActivity);
        if (pi.getAllow()) {
            Intent intent = new Intent(this, CustomerLocationSetterActivity.class);
            this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());
    }

    private void StokTanim_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenStockActivity);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();

            Intent intent = new Intent(MainMenuActivity.this, ProductListActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * Cwb_Clicked and DavetEt_Clicked start their screens with neither a permission nor a shift
     * check.
     */
    private void Cwb_Clicked() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(MainMenuActivity.this, com.bratemex.tcaree.CwbBrowserActivity.class);
        intent.putExtras(bundle);
        MainMenuActivity.this.startActivity(intent);
    }

    private void DavetEt_Clicked() {
        Intent intent = new Intent(MainMenuActivity.this, DavetEtActivity.class);
        MainMenuActivity.this.startActivity(intent);
    }

    private void CariTanim_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCustomerActivity);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();

            Intent intent = new Intent(MainMenuActivity.this, com.bratemex.tcaree.CustomerListActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());
    }

    private void StokGrup_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenStockGroupActivity);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(MainMenuActivity.this, GroupListActivity.class);
            bundle.putInt("Tip", Global.DefinitionTypes.Stok.getValue());
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());


    }

    private void CariGrup_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCustomerGroupActivity);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();

            Intent intent = new Intent(MainMenuActivity.this, GroupListActivity.class);
            bundle.putInt("Tip", Global.DefinitionTypes.Cari.getValue());
            intent.putExtras(bundle);

            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * The count, cash and loading-order screens need both the permission and a passing shift
     * check, and pass no extras.
     */
    private void Sayim_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCountActivity);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Intent intent = new Intent(MainMenuActivity.this, CountActivity.class);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    private void Kasa_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenCash);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Intent intent1 = new Intent(MainMenuActivity.this, CashDefinitionActivity.class);
                MainMenuActivity.this.startActivity(intent1);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    private void SevkEmriYukleme_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenLoadingOrder);
        if (pi.getAllow()) {
            if (isShiftOK()) {
                Intent intent = new Intent(MainMenuActivity.this, LoadingOrderActivity.class);
                MainMenuActivity.this.startActivity(intent);
            }
        } else
            notice.showShortToast(pi.getMessage());
    }

    /**
     * The loading request, unloading request and dispatch entries share
     * RequestStockTransferActivity and are told apart by the EkranTipleri value under the
     * "ScrrenType" key; none of the three checks the shift.
     */
    private void UrunYuklemeTalebi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.AllowStockLoadingRequest);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();
            bundle.putInt("ScrrenType", Global.EkranTipleri.DepoYuklemeTalebi.getValue());
            Intent intent = new Intent(MainMenuActivity.this, RequestStockTransferActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    private void UrunBosaltmaTalebi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.AllowStockUnLoadingRequest);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();
            bundle.putInt("ScrrenType", Global.EkranTipleri.DepoBosaltmaTalebi.getValue());
            Intent intent = new Intent(MainMenuActivity.this, RequestStockTransferActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else
            notice.showShortToast(pi.getMessage());

    }

    private void SevkIrsaliyesi_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenDispatch);
        if (pi.getAllow()) {
            Bundle bundle = new Bundle();
            bundle.putInt("ScrrenType", Global.EkranTipleri.SevkIrsaliyesi.getValue());
            Intent intent = new Intent(MainMenuActivity.this, RequestStockTransferActivity.class);
            intent.putExtras(bundle);
            MainMenuActivity.this.startActivity(intent);
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    /**
     * Retail sale has two setup checks before the shift check: a default retail customer must be
     * set, and a user without AllowShowEditCenterCash must have a default retail cash. Each
     * failure shows an alert snackbar whose action opens the settings.
     */
    private void HizliSatis_Clicked() {
        PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenRetailSaleActivity);
        if (pi.getAllow()) {
            if (Settings.getDefaultRetailSaleCustomer().isEmpty()) {
                new SnackBar.Builder(MainMenuActivity.this)
                        .withMessageId(R.string.retail_sale_customer_not_selected)
                        .withActionMessageId(R.string.ayarlari_ac)
                        .withStyle(SnackBar.Style.ALERT)
                        .withDuration((short) 0).withOnClickListener(
                        new SnackBar.OnMessageClickListener() {
                            @Override
                            public void onMessageClick(Parcelable token) {
                                Global.openSettingsActivity(MainMenuActivity.this);
                            }
                        }).show();
            } else if (!Global.allowAction(Global.ActionCodes.AllowShowEditCenterCash) && Settings.getDefaultRetailSaleCash().isEmpty()) {
                new SnackBar.Builder(MainMenuActivity.this)
                        .withMessageId(R.string.retail_sale_main_cash_not_permitted)
                        .withActionMessageId(R.string.ayarlari_ac)
                        .withStyle(SnackBar.Style.ALERT)
                        .withDuration((short) 0).withOnClickListener(
                        new SnackBar.OnMessageClickListener() {
                            @Override
                            public void onMessageClick(Parcelable token) {
                                Global.openSettingsActivity(MainMenuActivity.this);
                            }
                        }).show();
            } else {
                if (isShiftOK()) {
                    Intent intent = new Intent(MainMenuActivity.this, RetailSaleActivity.class);
                    MainMenuActivity.this.startActivity(intent);
                }
            }
        } else {
            notice.showShortToast(pi.getMessage());
        }
    }

    /**
     * Starts ReportViewerActivity with the report type; the three customer-bound types also send
     * CariKodu, chosen by Global.IsNull on the upper customer code: when it reports true the
     * customer's own code is sent, otherwise the upper code.
     */
    private void ShowReport(Global.ReportTypes reportType) {

        Bundle mBundle = new Bundle();
        mBundle.putInt("ReportType", reportType.getValue());

        // The visit-only type is requested from the visit page button and reads activeZiyaretItem
        // directly; the other two also open from the side menu, and with no active visit they send
        // no CariKodu.
        if (reportType == Global.ReportTypes.KumulatifStokHareketZiyaret) {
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
     * Each report entry below checks its own permission and shows the permission message when
     * denied; none of them checks the shift.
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

    /**
     * Fills the grid from the stored favorites in their saved order, or from LeftMenu's default
     * center menu when none are stored. The adapter is created on the first call and later calls
     * replace its items through set.
     */
    private void loadFavoriMenu() {

        List<favoriMenuItem> favoriteList = Collection.favoriMenu.getMenuItems();
        List<MenuItem> menuItems = new ArrayList<>();

        if (favoriteList.size() > 0) {

            for (favoriMenuItem item : favoriteList) {
                menuItems.add(LeftMenu.getMenuItem(item.getKey(), true));
            }

            if (this.gridViewAdapter == null) {

                this.gridViewAdapter = new FavoriteMenuDynamicAdapter(this, menuItems);
                gridView.setAdapter(this.gridViewAdapter);

                // set runs even right after construction with the same list, so the first and
                // later calls leave the adapter with identical content.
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

        // Re-attached on each load. Tapping an item's add/remove control only flips its favorite
        // flag and redraws; the grid list itself changes when edit mode ends and the edit-mode
        // listener keeps only flagged items.
        this.gridViewAdapter.setOnItemRemoveClickListener(new FavoriteMenuDynamicAdapter.OnItemAddRemoveClickListener() {
            @Override
            public void onItemAddRemoveClicked(int position) {

                DynamicGridView gridview = gridView;
                FavoriteMenuDynamicAdapter adapter = (FavoriteMenuDynamicAdapter) gridview.getAdapter();
                MenuItem item = (MenuItem) adapter.getItem(position);

                item.favorite = !item.favorite;

                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * An empty date label means page 2 has not set a date yet, so today's date is used.
     */
    private void refreshRotaList() {
        if (txtRotaTarih.getText().toString().isEmpty())
            refreshRotaList(Collection.GetCurrentDateToStringYMD());
        else
            refreshRotaList(Collection.ChangeDateFormatDMY_LongToYMD_Short(txtRotaTarih.getText().toString()));
    }

    /**
     * Reloads the day's route rows into _rotaList and redraws the route pie and the visit counter.
     * Rows fall into three groups: no rota_uid is an off-route visit, a rota_uid without
     * ziyaret_uid is planned but not started, and both set is a started visit.
     */
    private void refreshRotaList(String tarih) {

        List<HashMap<String, Object>> alisSatisRotaList = Collection.plasiyerRotaTakvim.getListHashMap(tarih);

        // The first call adopts the query's list; later calls clear and refill the existing one so
        // the adapter and stored indices keep the same list object.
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

        for (HashMap<String, Object> item : _rotaList) {
            if (item.get("rota_uid") == null)
                notInRota += 1;
            else if (item.get("ziyaret_uid") == null)
                rottaNotInZiyaret += 1;
            else
                ziyaretInRota += 1;
        }

        // Slice colors match the left bars of the route rows: green off-route, grey not started,
        // blue started.
        pieData.add(new SliceValue((float) notInRota, getResources().getColor(R.color.greenPrimaryDark)));
        pieData.add(new SliceValue((float) rottaNotInZiyaret, getResources().getColor(R.color.card_shadow)));
        pieData.add(new SliceValue((float) ziyaretInRota, getResources().getColor(R.color.lightBluePrimaryDark)));

        PieChartData data = new PieChartData(pieData);
        data.setHasLabels(true);
        chrPie.setPieChartData(data);

        // Shows started over planned rows, leaving off-route rows out. Example: 2 off-route, 3 not
        // started and 5 started rows show 5/8.
        txtZiyaretSayisi.setText((int) ziyaretInRota + "/" + (int) (ziyaretInRota + rottaNotInZiyaret));
    }

    /**
     * Parses the long date label back with the same pattern it was written with.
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
     * Reloads the route for a yyyy-MM-dd date, then either reopens a visit left unfinished or
     * rebinds the list, and in both cases rebuilds the totals column chart.
     */
    private void loadRotaList(String tarih) {

        // Read before the reload so setSelection below can return the list to the same first
        // visible row.
        int scrollPosition = lvZiyaretRota.getFirstVisiblePosition();

        refreshRotaList(tarih);

        Boolean aktifZiyaretVar = false;

        int index = 0;

        // A started but unfinished visit is reopened instead of showing the route list
        for (HashMap<String, Object> item : _rotaList) {
            // A row with a visit uid and an empty end time is an unfinished visit; only the first
            // such row opens, and the list is not rebound in that case.
            if (item.get("ziyaret_uid") != null && ((String) item.get("bitis")).isEmpty()) {
                aktifZiyaretVar = true;
                activeZiyaretIndex = index;
                openZiyaretDetay(item, Global.SelectionMethod.TimeOut);
                break;
            }
            index++;
        }


        if (!aktifZiyaretVar) {

            // Built once; its getView draws the row state, note, sync, time and balance views that
            // the plain key-to-view mapping cannot.
            if (rotaAdapter == null) {
                rotaAdapter = new PopupAdapter(MainMenuActivity.this, _rotaList, R.layout.new_route_plan_row, fromRota, toRota, 0, null, new String[] { "cari_kodu", "cari_adi", "adres" }) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        View view = super.getView(position, convertView, parent);

                        View lytLeftBar = view.findViewById(R.id.lytLeftBar);
                        PrintView imgCheck = (PrintView) view.findViewById(R.id.imgCheck);
                        View imgNote = view.findViewById(R.id.imgNote);
                        View imgSynchronized = view.findViewById(R.id.imgSynchronized);

                        TextView txtZiyaretBaslangicSaat = (TextView) view.findViewById(R.id.txtZiyaretBaslangicSaat);
                        TextView txtZiyaretBaslangicDakika = (TextView) view.findViewById(R.id.txtZiyaretBaslangicDakika);
                        TextView txtZiyaretBitisSaat = (TextView) view.findViewById(R.id.txtZiyaretBitisSaat);
                        TextView txtZiyaretBitisDakika = (TextView) view.findViewById(R.id.txtZiyaretBitisDakika);
                        TextView txtBakiye = (TextView) view.findViewById(R.id.txtBakiye);
                        TextView txtSure = (TextView) view.findViewById(R.id.txtSure);

                        HashMap<String, Object> item = (HashMap<String, Object>) getItem(position);

                        // Same three states and colors as the pie in refreshRotaList: random icon
                        // and green bar for off-route, no icon and grey bar for not started, check
                        // icon and blue bar for started.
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

                        // The note icon shows only for a non-empty end-of-visit note.
                        if (item.get("ziyaret_sonu_notu") != null && !item.get("ziyaret_sonu_notu").toString().isEmpty())
                            imgNote.setVisibility(View.VISIBLE);
                        else
                            imgNote.setVisibility(View.INVISIBLE);

                        // islendi is read as an int, and only the value 1 shows the synchronized
                        // icon.
                        if ((int) item.get("islendi") == 1)
                            imgSynchronized.setVisibility(View.VISIBLE);
                        else
                            imgSynchronized.setVisibility(View.INVISIBLE);


                        if (item.get("baslangic") != null) {

                            view.findViewById(R.id.lytZiyaretBaslangic).setVisibility(View.VISIBLE);
                            // Hours and minutes come from fixed positions of the HH:mm string;
                            // "09:45" gives 09 and an underlined 45.
                            String baslangicFullTime = Collection.ChangeDateFormatToHHmm_Short(item.get("baslangic").toString());
                            txtZiyaretBaslangicSaat.setText(baslangicFullTime.substring(0, 2));
                            txtZiyaretBaslangicDakika.setText(Html.fromHtml("<u>" + baslangicFullTime.substring(3, 5) + "</u>"));

                        } else
                            view.findViewById(R.id.lytZiyaretBaslangic).setVisibility(View.INVISIBLE);

                        // End time and duration appear only when bitis is present, and the
                        // duration needs both times to parse.
                        if (item.get("bitis") != null) {

                            view.findViewById(R.id.lytZiyaretBitis).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.lytSure).setVisibility(View.VISIBLE);

                            String bitisFullTime = Collection.ChangeDateFormatToHHmm_Short(item.get("bitis").toString());

                            txtZiyaretBitisSaat.setText(bitisFullTime.substring(0, 2));
                            txtZiyaretBitisDakika.setText(Html.fromHtml("<u>" + bitisFullTime.substring(3, 5) + "</u>"));

                            try {
                                // The cast binds before the division, so the second count becomes
                                // an int, then whole minutes. For example, 4500 seconds gives 75
                                // minutes, which shows as 75'.
                                int sure = (int) Global.daysDiffBySecond(Collection.StringToDateYMDHM(item.get("baslangic").toString()), Collection.StringToDateYMDHM(item.get("bitis").toString())) / 60;
                                txtSure.setText(String.valueOf(sure) + "'");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            view.findViewById(R.id.lytZiyaretBitis).setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.lytSure).setVisibility(View.INVISIBLE);
                        }

                        // Positive balances show as (B) in myTextColor4; zero and negative ones
                        // show as (A) in myTextColor2, both as an absolute amount. Example: -250
                        // shows (A) followed by 250 formatted.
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

            // Restores the first visible row remembered before the reload.
            lvZiyaretRota.setSelection(scrollPosition);
        }

        // Totals the four amounts over each route row of the day, unfiltered by the search box,
        // converting the stored currency text back to numbers; the return column sums alis_tutari.
        double satis_chr = 0;
        double siparis_chr = 0;
        double iade_chr = 0;
        double tahsilat_chr = 0;

        for (HashMap<String, Object> row : _rotaList) {
            satis_chr += Global.CurrencyToNumeric(row.get("satis_tutari").toString());
            siparis_chr += Global.CurrencyToNumeric(row.get("siparis_tutari").toString());
            iade_chr += Global.CurrencyToNumeric(row.get("alis_tutari").toString());
            tahsilat_chr += Global.CurrencyToNumeric(row.get("tahsilat_tutari").toString());
        }

        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;

        values = new ArrayList<>();
        // Column colors come from the matching menu items, so each column matches its tile in the
        // favorites grid; x positions 0 to 3 carry the four labels.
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

    /**
     * Loads the survey rows for the active visit, selected by visit uid, customer code and the
     * customer's six group codes, and shows the list and its label only when rows exist.
     */
    private void loadZiyaretAnketi() {
        HashMap<String, String> cariHashMap = com.bratemex.tcaree.DB.Collection.cari.getGroupsHashMap(activeZiyaretItem.getCariKodu());

        _kontrolList = Collection.ziyaretKontrol.getListHashMap(activeZiyaretItem.getUID(), activeZiyaretItem.getCariKodu(),
                cariHashMap.get("grup_kod"), cariHashMap.get("grup_kod1"), cariHashMap.get("grup_kod2"),
                cariHashMap.get("grup_kod3"), cariHashMap.get("grup_kod4"), cariHashMap.get("grup_kod5"));

        // A new adapter is set each time, so the list rebuilds from the new _kontrolList even if
        // it last showed another visit.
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

    /**
     * Shows the customer card dialog for a known code or a not-found toast.
     */
    private void showCariInfo(String cariKodu) {
        cariItem mCariItem = Collection.cari.getItemByKod(cariKodu);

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

    /**
     * Resets the envelope to the open icon and hides the unread count before opening the call
     * dialog for that customer.
     */
    private void showCariGorusmeleri(String cariKodu) {
        btnPreviousCalls.setIconTextRes(R.string.fa_envelope_o);
        txtPreviousCallsCount.setVisibility(View.GONE);
        CariGorusmeDialog.CreateNew().setCariKodu(cariKodu).show(getFragmentManager(), "dialog");

    }

    /**
     * Copies the row's quality-visit minutes into SyncService before opening. Each map passed
     * here, whether a route row or a customer row from Collection.cari.getItemHashMap, needs
     * Integer values under the three quality_visit keys, since the int casts unbox them.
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
     * With no expected row, any scanned code goes to selectZiyaretByCariKod. With a row, the code
     * must equal its customer code, and a row that already has a visit also needs EditVisit. A
     * non-matching code shows a toast and returns false to the dialog; matching and free scans
     * return true.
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
                    notice.showShortToast(R.string.etiket_bulunamadi);
                }
                return result;
            }
        });
        brd.show(getFragmentManager(), "qr");
    }

    /**
     * Opens a visit on page 3, creating and saving a new visit record when ziyaretUid is null.
     * Checks run first and a failure returns with no page change: the shift, OpenVisitWithoutRoute
     * when the route date shown is not today, and the customer-location distance.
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
        // An empty label counts as today. Example: with yesterday's route shown, opening any visit
        // needs OpenVisitWithoutRoute.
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
        // Clears any pending QR or NFC row, since this visit is now being opened.
        acilacakZiyaretIndex = -1;
        boolean newVisit = (ziyaretUid == null);
        if (!newVisit) {
            // An existing visit is loaded by uid before the location check, so the rest of the
            // method works on the stored record.
            activeZiyaretItem = Collection.ziyaret.getItem(ziyaretUid);
        }

        // An empty customer code skips the location check. When the check applies, a missing
        // lastKnownLocation is refused like a distant customer. The distance is in metres, so a
        // customer 31 m away is refused and one 30 m away is allowed.
        if (!cariKodu.isEmpty() && Global.allowAction(Global.ActionCodes.CariLokasyonKontrolu)) {
            cariItem ci = Collection.cari.getItemByKod(cariKodu);
            Location cariLocation = new Location("");
            cariLocation.setLatitude(ci.getEnlem());
            cariLocation.setLongitude(ci.getBoylam());
            if (lastKnownLocation == null || lastKnownLocation.distanceTo(cariLocation) > 30.0F) {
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
        // The new record is saved at once with its start time and method; if the visit is later
        // closed without ending, closeZiyaretDetay deletes it after confirmation.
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
            pageFlipper.setDisplayedChild(3);
            // menuPageChanged reads activeZiyaretItem for the visit timer and builds the visit
            // buttons on the first display, so it must run before the refresh...Text calls below,
            // which skip buttons that are still null.
            menuPageChanged();

            // A positive unread-calls count switches the envelope to the closed icon and shows the
            // number; zero shows the open icon with no count.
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
            // The spinner is cleared first and then set to the saved end-of-visit type by matching
            // its uid in _ziyaretSonuList; with no match it stays cleared.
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
            // The survey loads on the main thread 100 ms after the page flip.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadZiyaretAnketi();
                }
            }, 100);
        }
        // Reached once the checks above have passed, so the NFC wait snackbar is hidden even when
        // no record was found to show.
        if (nfcWarningSnackBar != null) {
            nfcWarningSnackBar.hide();
            nfcWarningSnackBar = null;
        }
    }

    /**
     * Leaves page 3 for the visit list. A visit with no end time asks for confirmation and, on
     * yes, its survey photos and its record are deleted; a visit that has ended closes without
     * asking and keeps everything. Either way the active visit is cleared, the route reloads if a
     * date is shown, the timer stops and the saved last visit uid is cleared.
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
                                for (int ii = 0; ii < files.length; ii++) {
                                    // Photos are named by getImagePath as the visit uid, an
                                    // underscore, the question's kontrol_tip_uid and the image
                                    // extension, so this prefix picks out this visit's photos.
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
                    try {
                        activeZiyaretItem.finalize();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        activeZiyaretItem = null;
                    }
                    CustomSettings.setLastVisitUID(MainMenuActivity.this, "");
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
            // Choosing no in the confirmation does nothing, leaving the visit open on page 3.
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
     * Ends the active visit after a chain of checks; each failing check clears
     * allowZiyaretiSonlandir and the later saving steps are skipped. Debt warnings alone do not
     * block; they block only with the matching do-not-sell or do-not-order permission.
     */
    public void ziyaretiSonlandir(Global.SelectionMethod method) {
        CloseKeyboard();
        if (activeZiyaretItem != null) {
            // Clears an error left on the spinner by an earlier failed attempt.
            cmbZiyaretSonuTipi.setError("");
            boolean allowZiyaretiSonlandir = true;
            if (Global.allowAction(Global.ActionCodes.ShowDelayedDebtWarningInSales) ||
                Global.allowAction(Global.ActionCodes.ShowDelayedDebtWarningInOrders)) {
                int vadeGunu;
                // Debt figures come from the shared database, opened and closed around the two
                // WithSharedDB calls.
                Collection.OpenSharedDataBase();
                vadeGunu = Collection.cari.getVadeGunuWithSharedDB(activeZiyaretItem.getCariKodu());
                double borcTutari = Collection.cari.getYasliBorcWithSharedDB(activeZiyaretItem.getCariKodu(), Collection.GetCurrentDateToStringYMDHMS());
                Collection.CloseSharedDataBase();
                String mesaj = null;
                // The sales branch needs both a positive due-days value and positive debt; the
                // order branch below needs only positive debt, and when both apply its message
                // replaces the sales one. Example: debt 1500, an order total of 200 and
                // DoNotOrderIfCustomerHasDelayedDebt block ending and show the message with
                // [tutar] set to 1500 formatted.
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
                    mesaj = mesaj.replace("[tutar]", Global.CurrencyFormat(borcTutari));

                    notice.showShortToast(mesaj);
                }
            } // DelayedDebt
            if (Global.allowAction(Global.ActionCodes.DoNotSalePrepayCustomersLowFromInvoice)) {
                Collection.OpenSharedDataBase();
                Global.CalismaTipleri calismaTipi = Collection.cari.getCalismaTipiWithSharedDB(activeZiyaretItem.getCariKodu());
                Collection.CloseSharedDataBase();
                // For a customer whose CalismaTipleri is Pesin, sales above the collected amount
                // block ending: sales 100 with collection 80 blocks, equal amounts pass.
                if (calismaTipi == Global.CalismaTipleri.Pesin) {
                    if (activeZiyaretItem.getSatisTutar() > activeZiyaretItem.getTahsilatTutar()){
                        notice.showShortToast(getString(R.string.pesin_musteride_satistan_az_tahsilat_olmaz));
                        allowZiyaretiSonlandir = false;
                    }
                }
            }
            if (allowZiyaretiSonlandir) {
                // Runs only with sales in the visit and a positive limit, so a limit of 0 skips
                // the check. Example: a limit of 10000 against a balance of 12000 blocks, a
                // balance of 9000 passes.
                if (Global.allowAction(Global.ActionCodes.CheckRiskLimitInSales)) {
                    if (activeZiyaretItem.getSatisTutar() > 0) {
                        double riskLimit=0, cariBakiye=0;
                        HashMap<String, Object> riskVeBakiye = Collection.cari.getRiskLimiti(activeZiyaretItem.getCariKodu());
                        riskLimit= (double)riskVeBakiye.get("risk_limiti");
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

            // The end-of-visit type is required only when the spinner has an adapter and the
            // sales, order, collection, offer, dispatch and return totals are all zero; the
            // purchase order total is not part of this test.
            if (allowZiyaretiSonlandir) {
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
            // validateZiyaretKontrolList also scrolls the survey to the first required question
            // that is still empty.
            if (allowZiyaretiSonlandir) {
                allowZiyaretiSonlandir = validateZiyaretKontrolList();
                if (!allowZiyaretiSonlandir) {
                    notice.showShortToast(getString(R.string.yildizli_alanlari_doldur));
                }
            }
            // Saving order: the visit record with note, type, end time and end method, then its
            // survey answers, then the cleared last visit uid; with cloud sending on, the route
            // reloads only after the send finishes.
            if (allowZiyaretiSonlandir) {
                activeZiyaretItem.setZiyaretSonuNotu(txtZiyaretSonuNotu.getText().toString());
                // A position outside the list, such as -1 for no selection, leaves the stored type
                // as it was.
                if (cmbZiyaretSonuTipi.getSelectedItemPosition() > -1 &&
                        cmbZiyaretSonuTipi.getSelectedItemPosition() < _ziyaretSonuList.size()) {
                    activeZiyaretItem.setZiyaretSonuTipiUid(_ziyaretSonuList.get(cmbZiyaretSonuTipi.getSelectedItemPosition()).get("uid"));
                }
                activeZiyaretItem.setBitis(Collection.DateToString(new Date(System.currentTimeMillis())));
                activeZiyaretItem.setBitirmeTipi(method);
                // islendi is reset to 0 on the ended visit, as saveZiyaretKontrolList does for
                // each saved answer.
                activeZiyaretItem.setIslendi(0);
                Collection.ziyaret.save(activeZiyaretItem);
                saveZiyaretKontrolList();
                CustomSettings.setLastVisitUID(this, "");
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
                // activeZiyaretItem stays set until after the flip to page 2 and is cleared last.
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
            notice.showLongToast(getString(R.string.beklenmedik_hata_daha_sonra_dene));
        }
    }

    /**
     * Saves the visible survey answers of the active visit in one shared-database session, reusing
     * a single ziyaretKontrolItem: rows without a uid use clear() and rows saved before use
     * clear(uid, exists). After saving, the row keeps the record's uid, so a later save, for
     * example from onSaveInstanceState and then from ending the visit, goes through the uid path
     * again.
     */
    private void saveZiyaretKontrolList() {
        if (_kontrolList != null) {
            ziyaretKontrolItem kc = new ziyaretKontrolItem();
            Collection.OpenSharedDataBase();
            try {
                try {
                    for (int i = 0; i < _kontrolList.size(); i++) {
                        HashMap<String, Object> item = _kontrolList.get(i);
                        // Hidden questions are skipped, so an answer to a sub-question that was
                        // hidden again is not saved.
                        if (item != null && ((int)item.get("gorunur") == 1)) {
                            String deger = (String) item.get("deger");
                            String baslik = (String) item.get("baslik");
                            // A title starting with "* " is stored without those two characters;
                            // "* Shelf count" is saved as "Shelf count".
                            if (baslik.startsWith("* ")) {
                                baslik = baslik.substring(2);
                            }
                            String uid = (String) item.get("uid");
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
                            // Writing the uid back makes the next save of this row take the
                            // clear(uid, exists) path.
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
                // Closed even when the loop throws; an exception ends the loop, so rows after the
                // failing one are not saved in that call.
                Collection.CloseSharedDataBase();
            }
        }
    }

    /**
     * Walks the adapter, which lists visible questions only, and fails on the first one marked
     * zorunlu whose deger is empty, scrolling the list to it. With no adapter set, the check
     * passes.
     */
    private boolean validateZiyaretKontrolList() {
        ListAdapter adapter = lvZiyaretAnketi.getAdapter();
        if (adapter != null) {
            try {
                for (int i = 0; i < adapter.getCount(); i++) {
                    HashMap<String, Object> item = (HashMap<String, Object>) adapter.getItem(i);
                    if (item != null) {
                        String deger = (String) item.get("deger");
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
     * Re-reads the balance of the active visit's customer from the database; with no active visit
     * it does nothing.
     */
    private void refreshZiyaretCariBakiye() {
        if (activeZiyaretItem != null)
            refreshZiyaretCariBakiye(Collection.cari.getBakiye(activeZiyaretItem.getCariKodu()));
    }

    /**
     * Same sign rule as the route rows: positive uses the _b_ label and myTextColor4, zero or
     * negative the _a_ label and myTextColor2, both with the absolute amount.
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
     * Each of these refresh methods skips a button that was not built, either for lack of
     * permission or because page 3 has not been shown yet.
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
     * Opens a document screen for the active visit and waits for its result under reqCode. When
     * Global.IsNull reports true for the upper customer code, the visit customer is the CariKodu
     * and SubeKodu is empty; otherwise the upper code is the CariKodu and the visit customer goes
     * as SubeKodu.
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
     * Opens the payment screen for the active visit; the visit uid goes out as both ParentUID and
     * ZiyaretUID, CariKodu follows the same upper-code rule as the document screens, and no branch
     * code is sent.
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
     * Chooses what to open for a customer code read by QR or NFC. It counts that customer's route
     * rows, remembering the first one and the first one with no visit yet.
     */
    private void selectZiyaretByCariKod(String cariKodu, Global.SelectionMethod method) {
        int count = 0;
        HashMap<String, Object> firstVisit = null;
        HashMap<String, Object> activeVisit = null;

        for (HashMap<String, Object> _ziyaret : _rotaList) {
            if (_ziyaret.get("cari_kodu").equals(cariKodu)) {
                if (count == 0)
                    firstVisit = _ziyaret;

                if (!isVisitEnded(_ziyaret) && activeVisit == null)
                    activeVisit = _ziyaret;

                count++;
            }
        }

        // No route row: with OpenVisitWithoutRoute the visit opens from the customer table, or a
        // not-found toast shows when the code is unknown there.
        if (count == 0) {

            if (Global.allowAction(Global.ActionCodes.OpenVisitWithoutRoute)) {
                if (Collection.cari.getItemHashMap(cariKodu) != null)
                    openZiyaretDetay(Collection.cari.getItemHashMap(cariKodu), method);
                else
                    notice.showShortToast(getResources().getString(R.string.cari_kodu_bulunamadi));
            } else
                notice.showShortToast(getResources().getString(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur));

        } else if (count == 1) {

            // One row that already has a visit: with both OpenVisitWithoutRoute and EditVisit the
            // user chooses between editing it and a new off-route visit; with only one of them
            // that action runs directly; with neither a toast shows. A row with no visit yet
            // simply opens.
            if (isVisitEnded(firstVisit)) {

                if (Global.allowAction(Global.ActionCodes.OpenVisitWithoutRoute) && Global.allowAction(Global.ActionCodes.EditVisit)) {

                    try {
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
            // Several rows: the first one without a visit opens; if all have visits, an off-route
            // visit opens with the permission, otherwise a toast asks the user to pick one.
            if (activeVisit != null)
                openZiyaretDetay(activeVisit, method);
            else
                if (Global.allowAction(Global.ActionCodes.OpenVisitWithoutRoute))
                    openZiyaretDetay(Collection.cari.getItemHashMap(cariKodu), method);
                else
                    notice.showShortToast(getResources().getString(R.string.there_are_too_many_visit_select_one));
        }
    }

    /**
     * Draws both dashboard charts: the day-end pie from the filter argument and the visit columns
     * from the dashboard route query.
     */
    private void loadDashboard(String filterDateTime) {
        loadGunSonuChart(calculateGunSonuChartData(filterDateTime));
        loadZiyaretChart(calculateZiyaretChartData());
    }

    private void loadGunSonuChart(List<SliceValue> slices) {
        chrGunSonuData = new PieChartData(slices);
        chrGunSonuData.setSlicesSpacing(5);
        // Slice labels appear only for the selected slice, with a spacing of 5 between slices.
        chrGunSonuData.setHasLabelsOnlyForSelected(true);

        chrGunSonuView.setPieChartData(chrGunSonuData);
    }

    /**
     * One column per date in the map's insertion order, each with a red not-done and a blue done
     * subcolumn; the x label at the same index is the date key. Value selection and horizontal
     * zoom are enabled.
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

    /**
     * Four slices: sales invoice and order from the order data, payment and collection from the
     * payment data, each looked up by enum name. Both maps must hold each of those keys, since
     * floatValue runs on every looked-up value.
     */
    private List<SliceValue> calculateGunSonuChartData(String filterDateTime) {
        List<SliceValue> result = new ArrayList<>();

        LinkedHashMap<String, Double> siparisData = Collection.siparis.getDashboardData(filterDateTime);
        LinkedHashMap<String, Double> paymentData = Collection.odeme.getDashboardData(filterDateTime);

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
     * Groups dashboard rows by tarih in first-seen order, counting rows with a visit uid as done
     * and the rest as not done. Example: rows (d1, uid), (d1, null), (d2, uid) give d1 done 1 and
     * not done 1, and d2 done 1 and not done 0.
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
     * When the stored version differs from Version.getVersion, shows the change log and then
     * stores the current version, so the log appears once per version.
     */
    private void openChangeLogIfNewVersion() {
        if (!CustomSettings.getLastVersion().equals(Version.getVersion())) {
            Version.showViewer(this);
            CustomSettings.setLastVersion(MainMenuActivity.this, Version.getVersion());
        }
    }

    /**
     * True while the stored search dialog is a customer search; NFC_Readed then hands tags to the
     * dialog.
     */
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
     * True for any non-empty ziyaret_uid, meaning a visit record exists for the row whether or not
     * it has an end time; null and empty both give false.
     */
    private boolean isVisitEnded(HashMap<String, Object> item) {
        String gunSonuUID = (String)item.get("ziyaret_uid");
        return gunSonuUID != null && !gunSonuUID.isEmpty();
    }

    /**
     * Shows the review dialog when more than 15 days have passed since the stored ask time; the
     * stored text NEVER, written after the store review flow succeeds, stops the asking. Example:
     * a last ask 16 days ago shows the dialog, and declining stores now, so the next ask waits
     * another 15 days. Exceptions, such as a stored time that does not parse, are printed and
     * nothing shows.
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
     * Requests review info from the Play review manager and launches the flow when the request
     * succeeds; only a successful launch stores NEVER, and a failed request leaves the stored time
     * as it was.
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

    /**
     * Shared by getImagePath and closeZiyaretDetay, so photos are written to and deleted from the
     * same folder.
     */
    public static String getVisitImageFolder() {
        return Global.getGlobalFolder() + "/" + "visit";
    }

    /**
     * Starts the sync service if it is not running, builds the UI, then restores or initializes
     * state. A restored instance returns to the saved page and reloads the active visit by uid
     * without calling menuPageChanged; a fresh one fills the route list and runs either a full
     * send-receive sync or local refreshes followed by a sync of type None.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        if (!SyncService.Started) {
            Intent i = new Intent(this, SyncService.class);
            startService(i);
        }

        initializeComponent();

        if (savedInstanceState != null) {
            pageFlipper.setDisplayedChild(savedInstanceState.getInt("ACTIVE_PAGE_INDEX"));

            if (savedInstanceState.containsKey("ACTIVE_VISIT_UID"))
                activeZiyaretItem = Collection.ziyaret.getItem(savedInstanceState.getString("ACTIVE_VISIT_UID"));

        } else {
            // Fills _rotaList for today on a fresh start, before the visit page has been shown.
            refreshRotaList();

            // With auto refresh, a send-receive sync with a dialog runs after the link check;
            // without it, customers and stock refresh locally and a silent sync of type None runs.
            // Both tasks are told to open the agreement screen if it changed.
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

        // NFC is activated and the review prompt considered only after the UI and data setup
        // above.
        ActivateNFC();
        showReviewApp();
    }

    /**
     * Stores the page index and, with a visit open, saves its note, type and survey answers to the
     * database before storing its uid, so onCreate reloads the latest version of the visit.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("ACTIVE_PAGE_INDEX", pageFlipper.getDisplayedChild());
        if (activeZiyaretItem != null) { // if customer visit is active, we save the some data
            activeZiyaretItem.setZiyaretSonuNotu(txtZiyaretSonuNotu.getText().toString());
            if (cmbZiyaretSonuTipi.getSelectedItemPosition() > -1 && cmbZiyaretSonuTipi.getSelectedItemPosition() < _ziyaretSonuList.size())
                activeZiyaretItem.setZiyaretSonuTipiUid(_ziyaretSonuList.get(cmbZiyaretSonuTipi.getSelectedItemPosition()).get("uid"));
            Collection.ziyaret.save(activeZiyaretItem);
            saveZiyaretKontrolList();

            outState.putString("ACTIVE_VISIT_UID", activeZiyaretItem.getUID());
        }
    }

    /**
     * Registers a fresh location listener on each resume; onPause removes it by the stored key.
     * The listener updates lastKnownLocation and, with auto-select on and the visit list showing,
     * opens the matching route row of the nearest route customer when that customer is within 10
     * metres. Example: 8 m opens the visit, 12 m does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means a back press after returning from another screen starts the exit
        // count again.
        doubleBackToExitPressedOnce = false;

        // Add Location This listener is added to receive the current location.
        LocationChangedListener locationChangedListener = new LocationChangedListener() {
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
                    // A row must have a route uid, pass Global.IsNull on its visit uid and match
                    // the nearest customer's code; the first match opens and the loop stops.
                    if (map.get("rota_uid") != null && Global.IsNull(map.get("ziyaret_uid"), "") && map.get("cari_kodu").equals(en_yakin.getCariKodu())) {
                        activeZiyaretIndex = index;
                        openZiyaretDetay(map, Global.SelectionMethod.GPS);
                        notice.showShortToast(R.string.cari_otomatik_secildi);
                        break;
                    } else index++;
                }
            }
        };
        GPSLocationChangeListenerKey = locationChangedListener.getKey();
        SyncService.addOnLocationChangeListener(locationChangedListener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onResume so one listener from this activity is registered per resume and
        // removed on the matching pause.
        SyncService.removeLocationChangeListener(GPSLocationChangeListenerKey);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only logs the action; the superclass handles the intent.
        Log.i(TAG, "NFCActivity onNewIntent, action: " + intent.getAction());
        super.onNewIntent(intent);
    }

    /**
     * Back closes things in a fixed order: the visit page, then grid edit mode, then the drawer.
     * With an open shift it asks whether to end it; otherwise the first press arms the exit and
     * the second exits.
     */
    @Override
    public void onBackPressed() {
        if (pageFlipper.getDisplayedChild() == 3) { // eğer ziyaretdetay açıksa bunu kapat
            closeZiyaretDetay();
        } else if (gridView.isEditMode()) {//if customer visit is not active, we can leave edit mode ziyaret edit modu değilse edit modundan çıkarız
            gridView.stopEditMode();
        } else if (mDrawerLayout.isDrawerOpen(mMenu)) { // if Left menu is open, close this
            closeLeftMenu();
        } else if (!Global.IsEmpty(Global.getActiveShiftUID())) { // vardiya açıksa vardiyayı bitir sor
            // Yes opens the shift stop dialog; after the stop is saved, a send-only sync runs and
            // its finish clears global state and closes the activity.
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
            // No clears global state and closes the activity without ending the shift.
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
            // The second press runs a silent sync of type None only if the link check passes, then
            // clears global state and lets the superclass finish the activity.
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

    /**
     * Ignores the result code and, for an open visit, re-reads from the database the total of the
     * screen identified by the request code. Codes 1 and 2 also re-read the collection total,
     * codes 1, 2, 3 and 5 refresh the customer balance, and 4, 6 and 7 update only their own
     * totals.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnItem) {
        super.onActivityResult(requestCode, resultCode, returnItem);

        // With no active visit, results are ignored, since each case writes to activeZiyaretItem.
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

    /**
     * Handles a tag read on the UI thread. An open customer search receives the tag. Otherwise a
     * read within 30 seconds of the last accepted read is refused with the remaining wait.
     * Accepted reads on the visit list open a visit, on the visit page end it, and on other pages
     * only restart the 30-second window.
     */
    @Override
    public void NFC_Readed(final String tagId, final boolean isItAppTag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCariDialogOpen()) {
                    searchCardDialog.NFC_Readed(tagId, isItAppTag);
                } // eğer dialog açıksa dialog'a ver etiketi gerisinle uğraşma.
                else if (lastNFCReadTime != null && Math.abs(Global.daysDiffFromNowBySecond(lastNFCReadTime)) <= 30) {
                    // [sure] is 30 minus the whole seconds since the last accepted read; a read 12
                    // seconds later shows 18.
                    notice.showShortToast(
                            getString(R.string.islem_yapmak_için_bekleyiniz).replace(
                                    "[sure]"
                                    , String.valueOf(30 - (int) Math.abs(Global.daysDiffFromNowBySecond(lastNFCReadTime)))));
                } else {
                    // The time is stored only for accepted reads, so refused reads do not extend
                    // the wait.
                    lastNFCReadTime = Collection.GetCurrentDateTime();
                    if (pageFlipper.getDisplayedChild() == 2) { // eğer Ziyaret Listesi açık ise
                        if (!Global.allowAction(Global.ActionCodes.StartVisitByNFC)) {
                            notice.showShortToast(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur);
                        } else {
                            String cariKod;
                            // App tags go through getCariKoduFromNFCTag; other tags are looked up
                            // by tag id with Collection.cari.getKodByTagID.
                            if (isItAppTag) cariKod = getCariKoduFromNFCTag(tagId);
                            else cariKod = Collection.cari.getKodByTagID(tagId);

                            if (cariKod != null && !cariKod.isEmpty()) {
                                // With a row waiting from a tap, the tag must belong to that row's
                                // customer, and a row that already has a visit also needs
                                // EditVisit; with no waiting row, the route is searched by the
                                // code.
                                if (acilacakZiyaretIndex > -1) {
                                    if (!_rotaList.get(acilacakZiyaretIndex).get("cari_kodu").equals(cariKod)) {        // if not equal cari_kodu
                                        notice.showShortToast(getString(R.string.etiket_dogru_degil));
                                        Log.w(TAG, "No customer select");
                                    } else {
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
                                // The pending row is dropped after any read that yields a customer
                                // code, whether it matched or not.
                                acilacakZiyaretIndex = -1;
                            } else {
                                notice.showShortToast(getString(R.string.etiket_bulunamadi));
                                Log.w(TAG, "No customer select");
                            }
                        }
                    } else if (pageFlipper.getDisplayedChild() == 3) { // if Ziyaret Detay açık ise
                        // Ending by tag needs EndVisitByNFC, and the tag's customer must be the
                        // active visit's customer.
                        if (!Global.allowAction(Global.ActionCodes.EndVisitByNFC)) {
                            notice.showShortToast(getResources().getString(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur));
                        } else if (isItAppTag) {
                            String cariKod = getCariKoduFromNFCTag(tagId);
                            if (cariKod != null && !cariKod.isEmpty()) {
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
                    // Runs at the end of each read, including refused ones, so the wait snackbar
                    // never outlives a tag read.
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
     * Same steps as the listener registered in onResume: store the location, then on the visit
     * list with auto-select on open the nearest route customer's matching row when within 10
     * metres.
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

    /**
     * Writes the dialog's text as the end-of-visit note of the row at activeZiyaretIndex, set by
     * the swipe menu's note action, then clears that index; id and args are not used.
     */
    @Override
    public void InputBoxDialog_ButtonClicked(String id, String message, Bundle args) {
        Collection.ziyaret.setZiyaretSonuNotu(
                (String) _rotaList.get(activeZiyaretIndex).get("ziyaret_uid"),
                message);
        activeZiyaretIndex = -1;
    }

    /**
     * Refuses an off-route visit when the customer has a route row that Global.IsNull reports as
     * having no visit uid, showing a long toast; otherwise opens the visit from the customer
     * table. The dialog reference is dropped afterwards, so NFC reads stop going to it.
     */
    @Override
    public void OnCardSelected(String tagId, String cari_kodu, String cari_adi, Global.SelectionMethod method) {
        boolean check = false;
        // customer is on the route and not yet visited: no off-route visit is opened
        if (_rotaList != null) {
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
            openZiyaretDetay(Collection.cari.getItemHashMap(cari_kodu), method);
        }
        searchCardDialog = null;
    }

    /**
     * Shows only questions whose gorunur is 1. Adapter positions count visible rows only, and
     * getItem and setItem map a position back to _kontrolList by scanning. Example: gorunur values
     * 1, 0, 1, 1 give a count of 3, and position 1 maps to list index 2.
     */
    class AnketAdapter extends BaseAdapter {
        /**
         * One viewer dialog shared by the photo controls of all rows in this adapter, created on
         * the first photo tap.
         */
        private ImageViewerDialog imageViewerDialog = null;
        @Override
        public int getCount() {
            // A null or empty _kontrolList counts as no rows.
            if (_kontrolList != null && _kontrolList.size() > 0) {
                int sayi = 0;
                for (HashMap<String, Object> item : _kontrolList) {
                    int gorunur = (Integer) item.get("gorunur");
                    if (gorunur == 1) {
                        sayi++;
                    }
                }
                return sayi;
            } else
                return 0;
        }

        @Override
        public HashMap getItem(int position) {
            int index = 0;
            HashMap<String, Object> item = null;
            for (HashMap<String, Object> kontrol : _kontrolList) {
                int gorunur = (Integer) kontrol.get("gorunur");
                if (gorunur == 1) {
                    if (index == position) {
                        item = kontrol;
                        break;
                    } else
                        index++;
                }
            }
            // When no visible row has that position, the raw list entry at the same index is
            // returned instead.
            if (item == null)
                item = _kontrolList.get(position);
            return item;
        }

        /**
         * kontrolIndex counts every row, visible or not, so the replacement lands on the same list
         * entry getItem returns for that position.
         */
        public void setItem(HashMap<String, Object> item, int position) {
            int index = 0;
            int kontrolIndex = 0;
            for (HashMap<String, Object> kontrol : _kontrolList) {
                int gorunur = (Integer) kontrol.get("gorunur");
                if (gorunur == 1) {
                    if (index == position) {
                        _kontrolList.set(kontrolIndex, item);
                        break;
                    } else
                        index++;
                }
                kontrolIndex++;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row view and its ViewHolder when convertView is given, then rebinds it fully
         * through prepare for the current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                vi = getLayoutInflater().inflate(R.layout.visit_control_list_row, null);
                holder.lblBaslik = vi.findViewById(R.id.txtBaslik);
                holder.chkDeger = vi.findViewById(R.id.chkDeger);
                holder.txtDeger = vi.findViewById(R.id.txtDeger);
                holder.cmbDeger = vi.findViewById(R.id.cmbDeger);
                holder.cmbMultiDeger = vi.findViewById(R.id.cmbMultiDeger);
                holder.rbtnYesNo = vi.findViewById(R.id.rbtnYesNo);
                holder.rbtnYes = vi.findViewById(R.id.rbtnYes);
                holder.rbtnNo = vi.findViewById(R.id.rbtnNo);
                holder.imgPhoto = vi.findViewById(R.id.imgPhoto);
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            // A recycled holder moves to a new position, so prepare first drops the listeners
            // bound for the old one.
            holder.position = position;
            holder.prepare();

            return vi;
        }

        class ViewHolder {
            TextView lblBaslik;
            RemovableListenerEditText txtDeger;
            BetterSpinner cmbDeger;
            MultiSelectSpinner cmbMultiDeger;
            CheckBox chkDeger;
            RadioGroup rbtnYesNo;
            ToggleButton rbtnYes;
            ToggleButton rbtnNo;
            ImageView imgPhoto;
            BaseActivity.SetImageListener setImageListener;
            /**
             * Visible-row position; writeValue and showSubItemIfExist read it when an event fires,
             * so they act on the question currently bound.
             */
            int position;
            Global.InputTypes inputType;

            /**
             * Shows the one control that matches the question's veri_tipi, loads the saved deger
             * into it and attaches a listener that writes changes back through writeValue. A null
             * deger is treated as empty text.
             */
            public void prepare() {
                clearAllListener();
                HashMap<String, Object> tmpItem = getItem(position);
                inputType = Global.InputTypes.ToEnum((Integer) tmpItem.get("veri_tipi"));
                lblBaslik.setText((String) tmpItem.get("baslik"));
                String deger = (String) Global.IfNull(tmpItem.get("deger"), "");
                switch (inputType) {
                    case Image:
                        imgPhoto.setVisibility(View.VISIBLE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        chkDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);

                        // The photo lives at the path getImagePath builds for this visit and
                        // question; if that file exists it is shown, otherwise the add-photo icon.
                        File imageFile = getImagePath(tmpItem);
                        if (imageFile.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                            imgPhoto.setImageBitmap(bitmap);
                        } else
                            imgPhoto.setImageResource(R.drawable.ic_add_a_photo_black_24dp_center);

                        imgPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (imageViewerDialog == null) {
                                    imageViewerDialog = ImageViewerDialog.CreateNew();
                                    // The picked bitmap is saved at quality 100 under this
                                    // question's path and shown, and only the file name is stored
                                    // as the answer.
                                    setImageListener = new BaseActivity.SetImageListener() {
                                        @Override
                                        public void ImageSet(Bitmap bitmap) {
                                            HashMap<String, Object> tmpItem = getItem(position);
                                            Global.controlGlobalFolder("visit");
                                            File imageFile = getImagePath(tmpItem);
                                            saveImageToFile(bitmap, imageFile.getAbsolutePath(), 100);
                                            imgPhoto.setImageBitmap(bitmap);
                                            writeValue(imageFile.getName());
                                            imageViewerDialog.Close();
                                        }
                                    };
                                }
                                HashMap<String, Object> tmpItem = getItem(position);
                                File imageFile = getImagePath(tmpItem);
                                if (imageFile.exists()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                                    imageViewerDialog.setImage(bitmap);
                                }
                                imageViewerDialog.setChangeImageBarVisible(true);
                                imageViewerDialog.setChangeImageListener(new ImageViewerDialog.ChangeImageListener() {
                                    @Override
                                    public void FromCamera() {
                                        GetImageFromCamera(setImageListener);
                                    }

                                    @Override
                                    public void FromGallery() {
                                        GetImageFromGallery(setImageListener);
                                    }
                                });

                                imageViewerDialog.show(getFragmentManager(), "IMAGE_VIEWER");
                            }
                        });


                        break;
                    case TextBox:
                        txtDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        txtDeger.setFocusable(true);
                        txtDeger.setFocusableInTouchMode(true);
                        // Each keystroke writes the whole text back as the answer.
                        txtDeger.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        txtDeger.setText(deger);
                        txtDeger.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                writeValue(editable.toString());
                            }
                        });
                        break;
                    case NumericTextBox:
                        txtDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        txtDeger.setFocusable(true);
                        txtDeger.setFocusableInTouchMode(true);
                        // Numeric entry accepts a sign and a decimal point.
                        txtDeger.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
                        txtDeger.setText(deger);
                        txtDeger.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                writeValue(editable.toString());
                            }
                        });
                        break;
                    case Date:
                        txtDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        // Not focusable, so no keyboard opens; setEditTextToDateBox handles the
                        // choice, and the stored answer is the label text formatted as dd.MM.yyyy
                        // EEEE.
                        txtDeger.setFocusable(false);
                        txtDeger.setText(deger);
                        setEditTextToDateBox(txtDeger, "dd.MM.yyyy EEEE", new Global.OnDateChangeListener() {
                            @Override
                            public void onAfterChange(Date date) {
                                writeValue(txtDeger.getText().toString());
                            }

                            @Override
                            public boolean onBeforeChange(Date date) {
                                return true;
                            }
                        });
                        break;
                    case Time:
                        txtDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        txtDeger.setFocusable(false);
                        txtDeger.setText(deger);
                        // The time string from the time box is stored as given.
                        setEditTextToTimeBox(txtDeger, new Global.OnTimeChangeListener() {
                            @Override
                            public void onAfterChange(String time) {
                                writeValue(time);
                            }

                            @Override
                            public boolean onBeforeChange(String time) {
                                return true;
                            }
                        });
                        break;
                    case CheckBox:
                        chkDeger.setVisibility(View.VISIBLE);
                        cmbDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        // Answers are stored as TRUE or FALSE; reading compares in upper case, so
                        // a stored true also checks the box.
                        chkDeger.setChecked(deger.toUpperCase().equals("TRUE") ? true : false);
                        chkDeger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                writeValue(String.valueOf(isChecked).toUpperCase());
                            }
                        });
                        // Tapping the title toggles the box on ACTION_UP, and every touch on the
                        // title is consumed.
                        lblBaslik.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    chkDeger.setChecked(!chkDeger.isChecked());
                                }
                                return true;
                            }
                        });
                        break;
                    case ComboBox:
                        cmbDeger.setVisibility(View.VISIBLE);
                        chkDeger.setVisibility(View.GONE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        // The text is cleared first so a recycled row does not show the previous
                        // question's choice.
                        cmbDeger.setText(null);
                        cmbDeger.setHint(getResources().getString(R.string.seciniz));
                        if (tmpItem.get("veri_kaynak") != null) {
                            String source = (String) tmpItem.get("veri_kaynak");
                            if (!source.isEmpty()) {
                                // Options are the veri_kaynak text split on semicolons;
                                // "Yes;No;Maybe" gives three choices. A saved answer is selected
                                // by its position among them.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                        (MainMenuActivity.this, R.layout.simple_spinner_row,
                                                new ArrayList<String>(Arrays.asList(source.split(";"))));
                                cmbDeger.setAdapter(adapter);

                                if (!deger.isEmpty())
                                    cmbDeger.setSelection(adapter.getPosition(deger));
                            }
                            // The listener is attached whenever veri_kaynak is non-null, even if
                            // it is empty; a selection stores the chosen text and then shows or
                            // hides sub-questions for it.
                            cmbDeger.setOnCustomItemSelectedListener(new BetterSpinner.OnCustomItemSelectedListener() {
                                @Override
                                public void onItemSelected(BetterSpinner view, AdapterView<?> parent, android.view.View
                                        selectedView, int position, long id) {
                                    writeValue(parent.getItemAtPosition(position).toString());
                                    showSubItemIfExist(parent.getItemAtPosition(position).toString());
                                }
                            });
                        }
                        break;
                    case MultiSelect:
                        cmbMultiDeger.setVisibility(View.VISIBLE);
                        cmbDeger.setVisibility(View.GONE);
                        chkDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        rbtnYesNo.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        cmbMultiDeger.setText(null);
                        if (tmpItem.get("veri_kaynak") != null) {
                            String source = (String) tmpItem.get("veri_kaynak");
                            if (!source.isEmpty()) {
                                // Saved answers are semicolon-joined, so "A;C" restores A and C as
                                // selected, and a new selection is stored joined the same way.
                                cmbMultiDeger.setItems(source.split(";"));
                                if (!deger.isEmpty())
                                    cmbMultiDeger.setSelectedItems(deger.split(";"));
                            }
                            cmbMultiDeger.setMultiSelectSpinnerListener(new MultiSelectSpinner.MultiSelectSpinnerListener() {
                                @Override
                                public void onItemsSelected(MultiSelectSpinner spinner, boolean[] selected) {
                                    writeValue(spinner.getSelectedItemsToText(";"));
                                }
                            });
                        }
                        break;
                    case YesNo:
                        rbtnYesNo.setVisibility(View.VISIBLE);
                        cmbMultiDeger.setVisibility(View.GONE);
                        cmbDeger.setVisibility(View.GONE);
                        chkDeger.setVisibility(View.GONE);
                        txtDeger.setVisibility(View.GONE);
                        imgPhoto.setVisibility(View.GONE);
                        // Stored as YES or NO and compared in upper case. The two toggles are kept
                        // exclusive by hand in their click listeners, and each click also updates
                        // the sub-questions.
                        rbtnYes.setChecked((deger.toUpperCase().equals("YES")) ? true : false);
                        rbtnNo.setChecked((deger.toUpperCase().equals("NO")) ? true : false);
                        rbtnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rbtnYes.setChecked(true);
                                rbtnNo.setChecked(false);
                                writeValue("YES");
                                showSubItemIfExist("YES");
                            }
                        });
                        rbtnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rbtnYes.setChecked(false);
                                rbtnNo.setChecked(true);
                                writeValue("NO");
                                showSubItemIfExist("NO");
                            }
                        });
                        break;
                }
            }

            /**
             * RemovableListenerEditText can drop all its watchers at once; without this, a
             * recycled row would keep writing into the question it showed before.
             */
            private void clearAllListener() {
                txtDeger.clearTextChangedListeners();
                txtDeger.setOnClickListener(null);
                txtDeger.setOnFocusChangeListener(null);
                chkDeger.setOnCheckedChangeListener(null);
                cmbDeger.setOnCustomItemSelectedListener(null);
                cmbMultiDeger.setMultiSelectSpinnerListener(null);
                lblBaslik.setOnTouchListener(null);
                imgPhoto.setOnClickListener(null);
            }

            /**
             * getItem returns the list entry itself, so the put already changes _kontrolList;
             * setItem then stores the same entry back in its slot.
             */
            private void writeValue(String value) {
                HashMap<String, Object> tmpItem = getItem(position);
                tmpItem.put("deger", value);
                setItem(tmpItem, position);
            }

            // Shows each sub-question whose expected answer matches the given one and hides the others.
            private void showSubItemIfExist(String cevap) {
                // alt_soru holds comma-separated JSON objects with uid and cevap, and wrapping it
                // in brackets makes one JSON array. For each object, the first question whose
                // kontrol_tip_uid equals uid becomes visible when cevap equals the given answer
                // and hidden otherwise. Example: {"uid":"q7","cevap":"YES"} shows q7 on YES and
                // hides it on NO.
                HashMap<String, Object> tmpItem = getItem(position);
                if (!Global.IsEmpty(tmpItem.get("alt_soru"))) {
                    try {
                        String alt_soru = "[" + tmpItem.get("alt_soru").toString() + "]";
                        JSONArray jsonArray = new JSONArray(alt_soru);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int index = 0;
                            for (HashMap<String, Object> altsoru : _kontrolList) {
                                if (altsoru.get("kontrol_tip_uid").toString().equals(jsonObject.getString("uid"))) {
                                    if (jsonObject.getString("cevap").equals(cevap)) {
                                        altsoru.put("gorunur", 1);
                                    } else {
                                        altsoru.put("gorunur", 0);
                                    }
                                    _kontrolList.set(index, altsoru);
                                    break;
                                }
                                index++;
                            }
                        }
                        // notifyDataSetChanged makes getCount and getItem recompute the visible
                        // rows, so shown and hidden sub-questions appear or vanish; parse errors
                        // are only printed.
                        anketAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * The file name is the visit uid, an underscore, the question's kontrol_tip_uid and
             * the configured extension, giving one photo file per question per visit;
             * closeZiyaretDetay deletes by the visit-uid prefix.
             */
            private File getImagePath(HashMap<String, Object> tmpItem) {
                return new File(MainMenuActivity.getVisitImageFolder(),
                        activeZiyaretItem.getUID() + "_" + tmpItem.get("kontrol_tip_uid") + "." + Settings.getImageExtension());
            }
        }
    }

        /**
         * Turns horizontal flings into page changes among pages 0 to 2; while page 3 shows, flings
         * change nothing.
         */
        class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

            /**
             * The thresholds are compared with MotionEvent coordinates and velocity, which are in
             * pixels and pixels per second.
             */
            private static final int SWIPE_MIN_DISTANCE = 120;
            private static final int SWIPE_MAX_OFF_PATH = 250;
            private static final int SWIPE_THRESHOLD_VELOCITY = 200;


            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                System.out.println(" in onFling() :: ");
                if (e1 != null && e2 != null && pageFlipper.getDisplayedChild() != 3) {
                    // A fling that drifts more than 250 px vertically is ignored as a scroll.
                    if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                        return false;
                    // right to left swipe .. go to next page
                    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                            && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        // Right-to-left moves to the next page only from pages 0 and 1, so a swipe
                        // never reaches page 3. Example: on page 1, a fling from x 400 to x 250 at
                        // 500 px/s covers 150 px faster than 200 px/s and shows page 2.
                        if(pageFlipper.getDisplayedChild()<2) {
                            setMenuPageAnimation_RightToLeft();
                            pageFlipper.showNext();
                            menuPageChanged();
                        }
                        // left to right swipe .. go to prev page
                    } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                            && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        // Left-to-right moves back only from pages 1 and 2.
                        if(pageFlipper.getDisplayedChild()>0) {
                            setMenuPageAnimation_LeftToRight();
                            pageFlipper.showPrevious();
                            menuPageChanged();
                        }
                    }
                }
                // The base SimpleOnGestureListener returns false here, so even a fling that
                // changed page is reported as not consumed.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }
}
