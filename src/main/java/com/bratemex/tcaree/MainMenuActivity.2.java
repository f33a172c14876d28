package com.bratemex.tcaree;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.github.johnkil.print.PrintView;
import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.favoriMenuItem;
import com.bratemex.tcaree.DB.ziyaretItem;
import com.bratemex.tcaree.components.drawable.DrawableAwesome;
import com.bratemex.tcaree.components.gridviews.DynamicGridView;
import com.bratemex.tcaree.components.gridviews.FavoriteMenuDynamicAdapter;
import com.bratemex.tcaree.components.leftmenu.LeftMenu;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.components.snackbar.SnackBar;
import com.bratemex.tcaree.components.spinner.BetterSpinner;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenu;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuCreator;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuItem;
import com.bratemex.tcaree.components.swipemenulistview.SwipeMenuListView;
import com.bratemex.tcaree.dialogs.BarcodeReaderDialog;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.dialogs.PreviousNotesDialog;
import com.bratemex.tcaree.dialogs.ShiftStartStopDialog;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.BaseWindowObject;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.PermissionItem;
import com.bratemex.tcaree.utils.PopupAdapter;
import com.bratemex.tcaree.utils.SearchCardDialog;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Main screen built on a ViewFlipper holding four pages: dashboard, favorites, route visits and
 * visit detail. It also receives callbacks from the input box, the card search dialog and NFC
 * reads.
 */
public class MainMenuActivity extends BaseActivity implements
        InputBoxDialog.Communicater, SearchCardDialog.Communicater, BaseWindowObject.NFCCommunicater {

    private GestureDetector gestureDetector;
    private ViewFlipper pageFlipper;
    private DynamicGridView gridView;
    private TextView txtRotaTarih;
    private PrintView btnSearch;
    private PrintView btnAddOutOfRoute;
    private PrintView btnReadQRCode;
    private PrintView btnZiyaretBack;
    private EditText txtSearch;
    private SwipeMenuListView lvZiyaretRota;
    private PrintView imgVardiya;
    private Button btnZiyaretiBitir;
    private EditText txtZiyaretSonuNotu;
    private TextView lblZiyaretCariAdi;
    private TextView lblZiyaretCariBakiye;
    private TextView lblZiyaretAnketi;
    private TextView lblZiyaretBaslangic;
    private TextView txtZiyaretSayisi;
    private BetterSpinner cmbZiyaretSonuTipi;
    private ListView lvZiyaretAnketi;
    private PrintView btnPreviousCalls;
    private TextView txtPreviousCallsCount;

    private List<HashMap<String, Object>> _rotaList;
    private int acilacakZiyaretIndex;
    private int activeZiyaretIndex;
    private PopupAdapter rotaAdapter;
    private SearchCardDialog searchCardDialog;
    private ziyaretItem activeZiyaretItem;
    private String[] fromRota;
    private int[] toRota;
    private SnackBar nfcWarningSnackBar;

    /**
     * Fills the page flipper, binds the views and wires their listeners. It also checks for an
     * open shift at startup. The pages must be added before any findViewById below, because those
     * views live inside the inflated page layouts.
     */
    private void initializeCenter() {
        //init place holder
        pageFlipper = (ViewFlipper) findViewById(R.id.placeholder);
        LayoutInflater inflater = getLayoutInflater();
        // The order of the addView calls fixes the child indices: 0 dashboard, 1 favorites, 2
        // visit, 3 visit detail.
        pageFlipper.addView(inflater.inflate(R.layout.main_menu_dashboard, null));
        pageFlipper.addView(inflater.inflate(R.layout.main_menu_favorites, null));
        pageFlipper.addView(inflater.inflate(R.layout.main_menu_visit, null));
        pageFlipper.addView(inflater.inflate(R.layout.main_menu_visit_detail, null));
        // Index 1 opens the favorites page first.
        pageFlipper.setDisplayedChild(1);
        //init on visit form
        imgVardiya = (PrintView) findViewById(R.id.imgVardiya);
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

        // fromRota and toRota are parallel arrays, and the i-th key fills the i-th view. Both must
        // keep the same length (9 here) and the same order.
        fromRota = new String[]{"cari_kodu", "cari_adi", "satis_tutari", "siparis_tutari", "tahsilat_tutari", "alis_tutari", "teklif_tutari", "adres", "bakiye"};
        toRota = new int[]{R.id.txtCariKodu, R.id.txtCariAdi, R.id.txtSatisTutar, R.id.txtSiparisTutar, R.id.txtTahsilatTutar, R.id.txtAlisTutar, R.id.txtTeklifTutar, R.id.txtCariAdres, R.id.txtBakiye};

        // Returning false from onBeforeChange cancels the date change. Past dates need
        // AllowShowOldVisits. If the current date cannot be parsed, every change is refused.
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
                // The route list is reloaded only after a change has been allowed.
                loadRotaList(date);
            }
        };


        setTextViewToDateBox(txtRotaTarih, "dd MMMM yyyy EEEE", listener);

        pageFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !gestureDetector.onTouchEvent(event);
            }
        });

        gridView = (DynamicGridView) findViewById(R.id.grdFavorites);

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the item click listener does not fire
                // as well.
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

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The grid only feeds gestures to the detector. It returns false so the grid keeps
                // its own scroll, click and drag handling.
                gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return false;
            }
        });

        gridView.setOnEditModeChangeListener(new DynamicGridView.OnEditModeChangeListener() {

            @Override
            public void onEditModeChanged(boolean editMode) {
                // Entering edit mode appends every left menu item that is not yet in the grid, so
                // the user can mark new favorites. Leaving edit mode keeps and stores only the
                // items marked as favorite, in grid order.
                FavoriteMenuDynamicAdapter adapter = (FavoriteMenuDynamicAdapter) gridView.getAdapter();
                List<Object> items = adapter.getItems();

                if (editMode) {

                    List<MenuItem> allItems = LeftMenu.getAll(false);

                    for (MenuItem allItem : allItems) {
                        // Null entries from LeftMenu.getAll are skipped. Items are matched by key,
                        // so no key is added twice.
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

                    // Stored favorites are wiped before the current grid is saved, so unmarked
                    // items do not survive. If a save fails after this, the earlier favorites are
                    // already gone.
                    Collection.favoriMenu.deleteAll();

                    List<Object> toAdd = new ArrayList<>();
                    int index = 0;
                    for (Object item : items) {

                        MenuItem menuItem = (MenuItem) item;
                        if (menuItem.favorite) {
                            // The index grows only for favorites, so stored positions have no
                            // gaps. For example, grid [A fav, B, C fav] is stored as A=0, C=1.
                            Collection.favoriMenu.save(new favoriMenuItem(menuItem.key, index++));
                            toAdd.add(menuItem);
                        }
                    }

                    // toAdd is filled before clear(), so the filtered set is complete before the
                    // grid is emptied.
                    adapter.clear();

                    adapter.add(toAdd);

                    CustomSettings.setFavoriMenuChanged(MainMenuActivity.this, true);
                }

                // The edit mode flag is set only after the item list has been adjusted for the new
                // mode.
                adapter.setGridIsInEditMode(editMode);
            }
        });

        loadFavoriMenu();

        shiftSaveListener = new ShiftStartStopDialog.ShiftSaveListener() {
            @Override
            public void Saved(ShiftStartStopDialog.Operations ops) {
                // Only a shift start shows the shift icon. A stop does not hide it here.
                if (ops == ShiftStartStopDialog.Operations.Start)
                    imgVardiya.setVisibility(View.VISIBLE);
            }
        };


        HashMap<String, Object> activeShift = Collection.vardiya.getActiveShift(true, false);

        if (activeShift != null) {
            imgVardiya.setVisibility(View.VISIBLE);
            // The global active shift uid is set for any open shift found, before checking whose
            // shift it is.
            Global.setActiveShiftUID(activeShift.get("uid").toString());

            //eğer başka birisi vardiyasını kapatmamış ise uyarı veririz.
            if (activeShift.get("plasiyer_kodu").equals(CustomSettings.getPlasiyerKodu())) {
                // The start time replaces [tarih] in the message, which stays up for 5000 ms.
                new SnackBar.Builder(this)
                        .withMessage(getString(R.string.already_exist_shift).replace("[tarih]", activeShift.get("baslangic").toString()))
                        .withDuration((short) 5000)
                        .show();
                //eğer başkasının açık bir vardiyası var ise yetkisi var mı diye kontrol ediyoruz.
            } else if (Global.allowAction(Global.ActionCodes.ForceClosePreviousActiveShift)) {


                //eğer yetkisi var ise kullanıcı uyarılacak
                HashMap<String, Object> previousActiveShift = Collection.vardiya.getActiveShift(false, true);

                // Another salesperson's shift is still open. The message box is given f, which
                // finishes this activity.
                if (previousActiveShift != null) {

                    final MainMenuActivity activity = this;

                    Runnable f = () -> {
                        activity.finish();
                    };

                    String message = getString(R.string.already_exist_shift_close_before_go)
                            .replace("[tarih]", previousActiveShift.get("baslangic").toString())
                            .replace("[plasiyer_bilgi]",
                                    (Global.IfNull(previousActiveShift.get("adi_soyadi")) + " (" + previousActiveShift.get("plasiyer_kodu").toString() + ")"));
                    Global.showMessageBox(this, getString(R.string.warning), message, getString(R.string.kapat), "", 0, f, null, false, false, getResources().getColor(R.color.greenPrimary), getResources().getColor(R.color.blackTextColor), 0);
                }
            }
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the search box clears its text. Through the TextWatcher this also resets
                // the route filter to show every row.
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
                // rotaAdapter stays null until a route list has been loaded. Typing before that
                // filters nothing.
                if (rotaAdapter != null)
                    rotaAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvZiyaretRota.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row comes from the adapter, so it honours the active search filter.
                HashMap<String, Object> rotaItem = (HashMap<String, Object>) parent.getItemAtPosition(position);

                // A visit that has ended can be reopened only with EditVisit.
                if (isVisitEnded(rotaItem) && !Global.allowAction(Global.ActionCodes.EditVisit)) {
                    notice.showShortToast(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur);
                    return;
                }

                PermissionItem pi = Global.allowAction2(Global.ActionCodes.StartVisitByHand);
                // -1 means no row is waiting for a QR or NFC confirmation.
                acilacakZiyaretIndex = -1;

                // Manual start wins. Otherwise QR and NFC can both be offered, and the row index
                // is kept until one of them confirms.
                if (pi.getAllow()) {
                    activeZiyaretIndex = position;
                    openZiyaretDetay(rotaItem, Global.SelectionMethod.Manuel);
                } else {
                    boolean showError = true;
                    //eğer yetkisi var ise direkt sorgulama ekranını çağırır.
                    if (Global.allowAction(Global.ActionCodes.StartVisitByQRCode)) {
                        openZiyaretDetayByQRCode(rotaItem);
                        showError = false;
                        acilacakZiyaretIndex = position;
                    }

                    if (Global.allowAction(Global.ActionCodes.StartVisitByNFC)) {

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
                                        // When the NFC hint hides after 10 seconds, the pending
                                        // row is dropped. The QR path shares this field, so it is
                                        // cleared too.
                                        acilacakZiyaretIndex = -1;
                                        nfcWarningSnackBar = null;
                                    }
                                }).show();

                        acilacakZiyaretIndex = position;
                        showError = false;
                    }


                    if (showError)
                        notice.showShortToast(pi.getMessage());

                }
            }
        });

        lvZiyaretRota.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int x = (int) event.getX();
                int y = (int) event.getY();

                int position = lvZiyaretRota.pointToPosition(x, y);

                // Touches on a row go to the list, so row swipes open the swipe menu. Only touches
                // on empty space reach the left menu gesture detector.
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

        // The note item is added only with EditNoteOutOfVisit, so item indices vary. The click
        // handler therefore tells items apart by title, and the three titles must stay distinct.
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

        lvZiyaretRota.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Each title is compared with the same string resources used in create().
                String title = menu.getMenuItem(index).getTitle();

                if (title.equals(getString(R.string.cari_bilgileri))) {
                    String cariKodu = (String) _rotaList.get(position).get("cari_kodu");
                    showCariInfo(cariKodu);
                } else if (title.equals(getString(R.string.notu_duzenle))) {
                    // Only rows that already have a visit record can have their note edited. Other
                    // rows do nothing.
                    if (_rotaList.get(position).get("ziyaret_uid") != null) {
                        //cari için ziyaret notunu değiştir
                        activeZiyaretIndex = position;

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
                        String cariKodu = (String) _rotaList.get(position).get("cari_kodu");
                        location = Collection.cari.getLocation(cariKodu);

                        // A zero latitude or longitude is treated as no stored location.
                        if (location.getLatitude() == 0d || location.getLongitude() == 0d) {
                            notice.showShortToast(getString(R.string.cari_lokasyon_bilgileri_bulunamadi));
                        } else {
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

        btnAddOutOfRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //açabilir mi bunun için kontrol ediyoruz.
                PermissionItem pi = Global.allowAction2(Global.ActionCodes.OpenVisitWithoutRoute);
                if (pi.getAllow()) {
                    // The selection method combines manual and NFC permissions: Manuel, NFC,
                    // NFC_Manuel, or None when neither is allowed.
                    Global.SelectionMethod method = Global.SelectionMethod.None;

                    if (Global.allowAction2(Global.ActionCodes.StartVisitByHand).getAllow())
                        method = Global.SelectionMethod.Manuel;

                    if (Global.allowAction2(Global.ActionCodes.StartVisitByNFC).getAllow()) {
                        if (method == Global.SelectionMethod.Manuel)
                            method = Global.SelectionMethod.NFC_Manuel;
                        else
                            method = Global.SelectionMethod.NFC;
                    }

                    // Suppliers are listed unless all five document types hide them.
                    boolean showSuppliers = !Global.allowAction(Global.ActionCodes.HideSuppliersInOrder)
                            || !Global.allowAction(Global.ActionCodes.HideSuppliersInSales)
                            || !Global.allowAction(Global.ActionCodes.HideSuppliersInReturnFromSales)
                            || !Global.allowAction(Global.ActionCodes.HideSuppliersInSalesOffer)
                            || !Global.allowAction(Global.ActionCodes.HideSuppliersInSalesDispatch);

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

        btnReadQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.allowAction(Global.ActionCodes.StartVisitByQRCode)) {
                    // A QR read from this button is not tied to any route row.
                    acilacakZiyaretIndex = -1;
                    openZiyaretDetayByQRCode(null);
                } else
                    notice.showShortToast(getResources().getString(R.string.bu_ozelligi_kullanma_yetkiniz_yoktur));
            }
        });

        btnZiyaretiBitir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Manual end wins. Otherwise QR and NFC can both be offered.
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
                                        // The scanned text must equal the customer code of the
                                        // active visit. A wrong code shows an error and returns
                                        // false. With no active visit, the scan returns true
                                        // without ending anything.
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
                        // Only a hint is shown here. The visit ends when an NFC tag is read.
                        notice.showShortToast(R.string.read_nfc_to_continue);
                        showError = false;
                    }

                    if (showError)
                        notice.showShortToast(pi.getMessage());
                }
            }
        });

        DrawableAwesome lockIcon = DrawableAwesome.DrawableAwesomeBuilder.CreateNew(this, R.string.fa_history)
                .setSize(25)
                .setColorRes(R.color.lightBluePrimaryDark)
                .build();

        DrawableAwesome shareIcon = DrawableAwesome.DrawableAwesomeBuilder.CreateNew(this, R.string.fa_share_alt)
                .setSize(25)
                .setColorRes(R.color.lightBluePrimaryDark)
                .build();


        // The left icon opens previous notes and the right icon shares the note. Both are handled
        // by the touch listener below.
        txtZiyaretSonuNotu.setCompoundDrawablesWithIntrinsicBounds(lockIcon, null, shareIcon, null);
        txtZiyaretSonuNotu.setCompoundDrawablePadding(30);

        txtZiyaretSonuNotu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    // The first 60 units from the left edge act as the history icon.
                    if (event.getX() <= ConvertToDP(60)) {

                        PreviousNotesDialog.CreateNew()
                                .setList(Collection.ziyaret.getNotesHashMap(activeZiyaretItem.getCariKodu()))
                                .show(getFragmentManager(), TAG);

                        // Returning true on the icon zones keeps the EditText from handling that
                        // tap. Any other touch returns false, so normal editing still works.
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

        // One listener serves the start time and customer name labels. It does nothing while no
        // visit is active.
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

        btnPreviousCalls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCariGorusmeleri(activeZiyaretItem.getCariKodu());
            }
        });


    }
}
