/*
 * Robolectric tests of the main menu reached after login, each run against the app database as
 * seeded by its own SQL. A test inserts rows through Fixtures and sql, logs in or builds
 * MainMenuActivity, then clicks views or feeds the screen QR results, NFC intents or simulated
 * locations. It drains the main looper and checks toasts, started intents, chart values or row
 * counts. The database is prepared again before each test, and any running SyncTask is awaited
 * after it. The private helpers at the end wrap login, opening the route list, cancelling a visit,
 * scanning, tag reading, swipe-menu clicks, location updates and counting query rows.
 */
package com.bratemex.tcaree;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.tcaree_DB;
import com.bratemex.tcaree.components.gridviews.DynamicGridView;
import com.bratemex.tcaree.components.gridviews.FavoriteMenuDynamicAdapter;
import com.bratemex.tcaree.components.leftmenu.MenuItem;
import com.bratemex.tcaree.dialogs.BarcodeReaderDialog;
import com.bratemex.tcaree.dialogs.CardInfoDialog;
import com.bratemex.tcaree.dialogs.InputBoxDialog;
import com.bratemex.tcaree.utils.MCrypt;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncService;
import com.bratemex.tcaree.utils.SyncTask;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static com.bratemex.tcaree.Fixtures.sql;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main menu after login: dashboard, menu keys and permissions, favourites, shift, visits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {
    /**
     * Formatted once, when the class loads, in the default time zone; the inserts use it so route
     * stops, shifts and documents fall on the current day.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() {
        // Each test starts from the database Fixtures.freshDatabase prepares and seeds its own
        // rows on top.
        Fixtures.freshDatabase();
    }

    /** A sync the test started ends within it, so that its dialog is not dismissed during the next test. */
    @After
    public void settle() {
        Fixtures.waitFor(() -> !SyncTask.RunningTaskExist());
    }

    @Test
    public void loginOpensMainMenuWhoseDashboardIsComputedFromTheDatabase() throws Exception {
        // One sales invoice of 150 and, below, one collection of 40, both dated today for
        // plasiyer_kodu 'ali', are what the pie chart slices must show after login.
        sql("INSERT INTO siparis (uid, tip, belge_turu, tarih, plasiyer_kodu, belge_durumu, odenecek_tutar) VALUES ('s1', "
                + Global.EkranTipleri.Satis.getStokHareketTipiValue() + ", " + Global.BelgeTurleri.SatisFaturasi.getValue() + ", '" + TODAY + "', 'ali', 1, 150)");
        sql("INSERT INTO odeme (uid, hareket_tipi, tarih, plasiyer_kodu, tutar) VALUES ('o1', "
                + Global.OdemeHareketTipi.Tahsilat.getValue() + ", '" + TODAY + "', 'ali', 40)");
        // Adds customer C1 as route stop r1 for today, which the visit column chart counts as one
        // unvisited stop.
        customerOnRoute();

        MainMenuActivity menu = login(5, "");
        // Login starts SyncService, but Robolectric only records started services, so the test
        // takes the recorded intent and runs the service through create, one start command and
        // destroy itself.
        Intent service = shadowOf(menu).getNextStartedService();
        assertEquals(SyncService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, service).create().startCommand(0, 1).destroy();

        menu.findViewById(R.id.btnDashboard).performClick();
        // Writes the rendered screen as a PNG under target/screens; the class's NATIVE graphics
        // mode is what lets the decor view draw real pixels.
        StartTest.saveScreen(menu.getWindow().getDecorView(), new File("target/screens/main_menu_dashboard.png"));
        // Slices are read by position: index 0 invoices, 1 orders, 3 collections; index 2 is not
        // checked here.
        java.util.List<SliceValue> slices = ((PieChartView) menu.findViewById(R.id.chrTahsilat)).getPieChartData().getValues();
        assertEquals(150f, slices.get(0).getValue(), 0.001);   // invoice
        assertEquals(0f, slices.get(1).getValue(), 0.001);     // order
        assertEquals(40f, slices.get(3).getValue(), 0.001);    // collection
        // one route stop this week, not visited yet
        assertEquals(1f, ((ColumnChartView) menu.findViewById(R.id.chrZiyaret)).getColumnChartData()
                .getColumns().get(0).getValues().get(0).getValue(), 0.001);
    }

    @Test
    public void weeklyDashboardCountsSundayDocumentsByTypeAndVisitsOffRoute() throws Exception {
        // Only the user and customer C1 are seeded; the dashboard queries are called directly on
        // Collection, without opening a screen.
        Fixtures.user(5, "");
        Fixtures.customer();
        // SQLite's 'weekday 0' moves today forward to the next Sunday, or keeps it if today is
        // Sunday, and '-6 day' steps back to that week's Monday; if today is a Wednesday, sunday
        // is four days ahead and monday two days back, so both rows lie in the current
        // Monday-to-Sunday week.
        String monday = "DATE('now', 'weekday 0', '-6 day') || ' 10:00:00'";
        String sunday = "DATE('now', 'weekday 0') || ' 10:00:00'";
        // The invoice sits on Sunday, the last day of the week, so the week's range must include
        // that day for it to count.
        sql("INSERT INTO siparis (uid, tip, belge_turu, tarih, plasiyer_kodu, belge_durumu, odenecek_tutar) VALUES ('s1', "
                + Global.EkranTipleri.Satis.getStokHareketTipiValue() + ", " + Global.BelgeTurleri.SatisFaturasi.getValue() + ", " + sunday + ", 'ali', 1, 150)");
        // a purchase order: no stock effect, like a sales order
        sql("INSERT INTO siparis (uid, tip, belge_turu, tarih, plasiyer_kodu, belge_durumu, odenecek_tutar) VALUES ('s2', "
                + Global.EkranTipleri.Siparis.getStokHareketTipiValue() + ", " + Global.BelgeTurleri.AlisSiparisi.getValue() + ", " + monday + ", 'ali', 1, 70)");
        sql("INSERT INTO odeme (uid, hareket_tipi, tarih, plasiyer_kodu, tutar) VALUES ('o1', "
                + Global.OdemeHareketTipi.Tahsilat.getValue() + ", " + sunday + ", 'ali', 40)");
        // a visit to a customer who is on no route
        sql("INSERT INTO ziyaret (uid, cari_kodu, plasiyer_kodu, baslangic) VALUES ('z1', 'C1', 'ali', " + sunday + ")");

        // The map is keyed by BelgeTurleri names; the purchase order of 70 must not land under
        // SatisSiparis, which stays 0 while the invoice gives 150.
        java.util.Map<String, Double> sales = Collection.siparis.getDashboardData("ali");
        assertEquals(150, sales.get(Global.BelgeTurleri.SatisFaturasi.name()), 0.001);
        assertEquals(0, sales.get(Global.BelgeTurleri.SatisSiparis.name()), 0.001);
        // The payment map is keyed the same way, by OdemeHareketTipi names.
        assertEquals(40, Collection.odeme.getDashboardData("ali").get(Global.OdemeHareketTipi.Tahsilat.name()), 0.001);
        // With no route calendar row at all, the off-route visit z1 yields exactly one dashboard
        // row, found through its ziyaret_uid key.
        java.util.List<java.util.HashMap<String, Object>> visits = Collection.plasiyerRotaTakvim.getDashboardHashMap();
        assertEquals(1, visits.size());
        assertEquals("z1", visits.get(0).get("ziyaret_uid"));
    }

    @Test
    public void menuKeysStartTheirScreensWithinPermissionAndShift() throws Exception {
        // yetki 1 with a role built from OpenStockActivity and OpenOrderActivity: the clicks below
        // show stok_tanim and satis_siparisi allowed and satis_faturasi refused.
        MainMenuActivity menu = login(1, Fixtures.rol('0', Global.ActionCodes.OpenStockActivity, Global.ActionCodes.OpenOrderActivity));

        // click goes through Fixtures.click and then drains the main looper, so any posted start
        // or toast has happened before the assertion.
        click(menu, "stok_tanim");
        assertEquals(ProductListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // the side menu's footer: online chat opens the help page in the web browser screen
        menu.findViewById(R.id.btnOnlineChat).performClick();
        // The chat intent carries the Help purpose as the int extra PURPOSE; building
        // WebBrowserActivity from it loads a URL ending in /help.
        Intent chat = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebBrowserActivity.Purpose.Help.getValue(), chat.getIntExtra("PURPOSE", 0));
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, chat).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/help"));

        // Without the permission the menu only shows a toast, and getNextStartedActivity returns
        // null because no start was queued.
        click(menu, "satis_faturasi");
        assertEquals(menu.getString(R.string.bu_islemi_yapma_yetkiniz_yoktur), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // allowed, but no shift is open: the shift dialog starts one first
        click(menu, "satis_siparisi");
        // No open shift yet: instead of starting OrderActivity, the menu shows the fragment tagged
        // ShiftDialog, whose OK opens a vardiya row.
        assertNull(shadowOf(menu).getNextStartedActivity());
        DialogFragment shift = (DialogFragment) menu.getFragmentManager().findFragmentByTag("ShiftDialog");
        shift.getDialog().findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // IFNULL(bitis,'')='' treats both a NULL and an empty end time as an open shift.
        assertEquals(1, count("SELECT * FROM vardiya WHERE plasiyer_kodu='ali' AND IFNULL(bitis,'')=''"));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imgVardiya).getVisibility());

        click(menu, "satis_siparisi");
        // With the shift open the same key starts OrderActivity, passing the document type in the
        // int extra BelgeTuru.
        Intent order = shadowOf(menu).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Global.BelgeTurleri.SatisSiparis.getValue(), order.getIntExtra("BelgeTuru", -1));

        // back press with an open shift: yes, then the stop dialog closes the shift
        menu.onBackPressed();
        // The confirmation is answered by clicking the view showing the yes string in the latest
        // dialog; a ShiftDialog then asks for OK again, and that click ends the shift.
        Fixtures.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), menu.getString(R.string.yes));
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) menu.getFragmentManager().findFragmentByTag("ShiftDialog")).getDialog()
                .findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No vardiya row is left open, and the active shift UID reads as empty after IfNull.
        assertEquals(0, count("SELECT * FROM vardiya WHERE IFNULL(bitis,'')=''"));
        assertEquals("", Global.IfNull(Global.getActiveShiftUID()));
    }

    @Test
    public void favouritesAreEditedSavedAndReloaded() throws Exception {
        MainMenuActivity menu = login(5, "");
        DynamicGridView grid = menu.findViewById(R.id.grdFavorites);
        FavoriteMenuDynamicAdapter adapter = (FavoriteMenuDynamicAdapter) grid.getAdapter();
        // The number of favourites shown before editing, whatever defaults the menu starts with.
        int defaults = adapter.getCount();

        // Edit mode swaps in the full menu list, each item carrying the favorite flag that the
        // loop below sets.
        grid.startEditMode(0);
        assertTrue(adapter.getCount() > defaults);   // every other menu item is offered
        for (Object o : adapter.getItems())          // keep only the stock and customer definitions
            ((MenuItem) o).favorite = ((MenuItem) o).key.equals("cari_tanim") || ((MenuItem) o).key.equals("stok_tanim");
        // Leaving edit mode keeps the two flagged items and writes them to favori_menu, one row
        // each.
        grid.stopEditMode();
        assertEquals(2, adapter.getCount());
        assertEquals(2, count("SELECT * FROM favori_menu"));

        // A second menu instance reads the favourites back from the table; the expected order is
        // stok_tanim then cari_tanim.
        MainMenuActivity again = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        FavoriteMenuDynamicAdapter reloaded = (FavoriteMenuDynamicAdapter) ((DynamicGridView) again.findViewById(R.id.grdFavorites)).getAdapter();
        assertEquals(2, reloaded.getCount());
        assertEquals("stok_tanim", ((MenuItem) reloaded.getItem(0)).key);
        assertEquals("cari_tanim", ((MenuItem) reloaded.getItem(1)).key);
    }

    @Test
    public void visitEndsOnlyWithItsRequiredAnswer() throws Exception {
        customerOnRoute();
        sql("INSERT INTO ziyaret_anketi (uid, adi, plasiyer_kodu, cari_sarti_tipi, cari_sarti_kodu) VALUES ('a1', 'Raf', '.', '-1', '')");
        // Control k1 ('Raf durumu') of survey a1 is a TextBox with zorunlu 1, so the visit may end
        // only once it has an answer.
        sql("INSERT INTO ziyaret_kontrol_tipleri (uid, anket_uid, sira, baslik, veri_tipi, zorunlu) VALUES ('k1', 'a1', 1, 'Raf durumu', " + Global.InputTypes.TextBox.getValue() + ", 1)");
        // Shift v1 from 08:00 today has no bitis, so it counts as open when the visit starts.
        sql("INSERT INTO vardiya (uid, plasiyer_kodu, baslangic) VALUES ('v1', 'ali', '" + TODAY + " 08:00:00')");
        MainMenuActivity menu = login(1, Fixtures.rol('0', Global.ActionCodes.StartVisitByHand, Global.ActionCodes.EndVisitByHand));

        // Opens the visit panel; idleFor(200 ms) runs main-looper work posted with short delays
        // before the route list is tapped.
        menu.findViewById(R.id.btnZiyaret).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ListView route = menu.findViewById(R.id.lvZiyaretRota);
        // Tapping the only route row starts a visit for C1 tied to route r1, with no bitis yet.
        route.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(1, count("SELECT * FROM ziyaret WHERE cari_kodu='C1' AND rota_takvim_uid='r1' AND IFNULL(bitis,'')=''"));

        // With the required field empty the visit stays open: a toast asks for the starred fields
        // and no ziyaret_kontrol row is written.
        menu.findViewById(R.id.btnZiyaretiBitir).performClick();
        assertEquals(menu.getString(R.string.yildizli_alanlari_doldur), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("SELECT * FROM ziyaret_kontrol"));

        ListView survey = menu.findViewById(R.id.lvZiyaretAnketi);
        // getView builds a fresh row from the survey adapter without attaching it; the saved
        // 'Dolu' below shows that text typed into such a row reaches the adapter's answers.
        View row = survey.getAdapter().getView(0, null, survey);
        findEditText(row).setText("Dolu");
        menu.findViewById(R.id.btnZiyaretiBitir).performClick();
        // Now the visit gets its bitis and the answer is stored as one ziyaret_kontrol row for k1.
        assertEquals(1, count("SELECT * FROM ziyaret WHERE cari_kodu='C1' AND IFNULL(bitis,'')<>''"));
        assertEquals(1, count("SELECT * FROM ziyaret_kontrol WHERE kontrol_uid='k1' AND deger='Dolu'"));
    }

    @Test
    public void visitStartsByQrCodeByThisCompanysNfcTagAndOffRoute() throws Exception {
        customerOnRoute();
        // C2 and C3 sit at 0, 0; only C2 gets a route stop today (r2), which leaves C3 as a
        // customer with no route.
        Fixtures.customer("C2", "Deniz Büfe", 0, 0);
        Fixtures.customer("C3", "Kuzey Bakkal", 0, 0);
        sql("INSERT INTO plasiyer_rota_takvim (uid, plasiyer_kodu, cari_kodu, sira, tarih) VALUES ('r2', 'ali', 'C2', 2, '" + TODAY + "')");
        Fixtures.openShift();
        // The tags below pair a company code and a customer code around '~'; FIRMA matches this
        // setting and BASKA does not.
        Settings.setCompanyCode(RuntimeEnvironment.getApplication(), "FIRMA");
        // by hand too: only then can the off-route search list's rows be tapped
        Fixtures.user(1, Fixtures.rol('0', Global.ActionCodes.StartVisitByHand,
                Global.ActionCodes.StartVisitByQRCode, Global.ActionCodes.StartVisitByNFC, Global.ActionCodes.OpenVisitWithoutRoute));
        // The controller is kept so this first menu can be paused and stopped before a second one
        // is built.
        ActivityController<MainMenuActivity> first = Robolectric.buildActivity(MainMenuActivity.class, Fixtures.logIn()).setup();
        MainMenuActivity menu = routeList(first.get());

        // the QR reader's result opens the route visit of the scanned customer and closes the reader
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse(
                "android.resource://" + menu.getPackageName() + "/" + R.raw.barcode)), new ShadowMediaPlayer.MediaInfo(100, 0));
        menu.findViewById(R.id.btnReadQRCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanned text C1 is a customer code: the result opens C1's route visit and removes
        // the dialog tagged qr.
        scan((BarcodeReaderDialog) menu.getFragmentManager().findFragmentByTag("qr"), "C1");
        assertNull(menu.getFragmentManager().findFragmentByTag("qr"));
        // baslama_tipi records that the visit was started by QR code.
        assertEquals(1, count("SELECT * FROM ziyaret WHERE cari_kodu='C1' AND rota_takvim_uid='r1' AND baslama_tipi=" + Global.SelectionMethod.QRCode.getValue()));
        cancelVisit(menu);

        // NFC: another company's tag is refused, and any read within 30 s must wait; this company's tag opens the visit
        readTag(menu, "BASKA~C2");
        assertTrue(ShadowToast.showedToast(menu.getString(R.string.etiket_dogru_degil)));
        readTag(menu, "FIRMA~C2");
        // The wait message holds a [sure] placeholder for the remaining seconds, so only the text
        // before it is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(menu.getString(R.string.islem_yapmak_için_bekleyiniz).split("\\[sure\\]")[0]));
        // Neither tag opened a visit, and cancelVisit dropped the QR visit, so the table is empty.
        assertEquals(0, count("SELECT * FROM ziyaret"));
        first.pause().stop();   // a new menu comes to the front
        menu = routeList(Robolectric.buildActivity(MainMenuActivity.class).setup().get());
        // The new menu, built after the first was stopped, accepts the same tag at once with no 30
        // s wait and opens C2's visit on route r2 by NFC.
        readTag(menu, "FIRMA~C2");
        assertEquals(1, count("SELECT * FROM ziyaret WHERE cari_kodu='C2' AND rota_takvim_uid='r2' AND baslama_tipi=" + Global.SelectionMethod.NFC.getValue()));
        cancelVisit(menu);

        // off route: a customer still waiting on today's route is refused, another one opens
        pickOffRoute(menu, "C1");
        // C1 still waits on today's route, so picking it off route only gives a toast; C3 has no
        // route stop and gets a visit with an empty rota_takvim_uid.
        assertEquals(menu.getString(R.string.nokta_mevcut_rota_disi_olmaz), ShadowToast.getTextOfLatestToast());
        pickOffRoute(menu, "C3");
        assertEquals(1, count("SELECT * FROM ziyaret WHERE cari_kodu='C3' AND IFNULL(rota_takvim_uid,'')=''"));
    }

    @Test
    public void routeRowsSwipeToInfoMapAndNoteAndGpsOpensTheVisitWithinTenMetres() throws Exception {
        // AutoSelectCustomer on and fine location granted are what let a location update start a
        // visit further down.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("AutoSelectCustomer", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Fixtures.customer("C1", "Ayşe Market", 41.015, 28.979);
        Fixtures.customer("C2", "Deniz Büfe", 41.02, 28.99);
        // C1 at 41.015, 28.979 and C2 at 41.02, 28.99 are both route stops today, in that order.
        sql("INSERT INTO plasiyer_rota_takvim (uid, plasiyer_kodu, cari_kodu, sira, tarih) VALUES ('r1', 'ali', 'C1', 1, '" + TODAY + "'), ('r2', 'ali', 'C2', 2, '" + TODAY + "')");
        // C1 was visited and finished today with note 'Kapalı', which the note action offers for
        // editing.
        sql("INSERT INTO ziyaret (uid, cari_kodu, rota_takvim_uid, plasiyer_kodu, baslangic, bitis, ziyaret_sonu_notu) VALUES ('z1', 'C1', 'r1', 'ali', '"
                + TODAY + " 09:00:00', '" + TODAY + " 09:20:00', 'Kapalı')");
        Fixtures.openShift();
        MainMenuActivity menu = login(5, "");   // an admin: the fix must also be within 30 m of the customer
        // The started SyncService is only created here, with no start command, and destroyed at
        // the end of the test.
        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class, shadowOf(menu).getNextStartedService()).create();
        ListView route = routeList(menu).findViewById(R.id.lvZiyaretRota);

        // Swipe action 0 of row 0 opens the info dialog tagged dialog, titled with C1's name.
        swipeMenuItem(route, 0);
        assertEquals("Ayşe Market", ((TextView) ((CardInfoDialog) menu.getFragmentManager().findFragmentByTag("dialog"))
                .getView().findViewById(R.id.title)).getText().toString());
        swipeMenuItem(route, 1);
        Intent navigation = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The navigation intent uses the google.navigation scheme with C1's coordinates printed to
        // six decimals and joined by ', '.
        assertEquals("google.navigation:q=41.015000, 28.979000", navigation.getDataString());
        swipeMenuItem(route, 2);
        // Action 2 opens the note box tagged InputBoxDialog_ButtonClicked, prefilled with z1's
        // note; saving writes the new text back to z1.
        InputBoxDialog note = (InputBoxDialog) menu.getFragmentManager().findFragmentByTag("InputBoxDialog_ButtonClicked");
        EditText txtNote = note.getView().findViewById(R.id.txtNote);
        assertEquals("Kapalı", txtNote.getText().toString());
        assertEquals("Ziyaret Notunu Düzelt", ((TextView) note.getView().findViewById(R.id.title)).getText().toString());
        txtNote.setText("Pazartesi açık");
        note.getView().findViewById(R.id.btnSave).performClick();
        assertEquals(1, count("SELECT * FROM ziyaret WHERE uid='z1' AND ziyaret_sonu_notu='Pazartesi açık'"));

        LocationManager gps = (LocationManager) menu.getSystemService(LocationManager.class);
        // 0.0005 degrees of latitude is about 0.0005 × 111 km ≈ 55 m north of C2, outside the
        // radius, so no visit starts.
        at(gps, 41.0205, 28.99);     // about 55 m from C2
        assertEquals(0, count("SELECT * FROM ziyaret WHERE cari_kodu='C2'"));
        // 0.00004 degrees is about 4.4 m, inside ten metres and the admin's 30 m: the customer is
        // auto-selected and a GPS visit on r2 opens.
        at(gps, 41.02004, 28.99);    // about 4 m
        assertEquals(menu.getString(R.string.cari_otomatik_secildi), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("SELECT * FROM ziyaret WHERE cari_kodu='C2' AND rota_takvim_uid='r2' AND baslama_tipi=" + Global.SelectionMethod.GPS.getValue()));
        sync.destroy();
    }

    @Test
    public void aSearchFilteredRouteRowsSwipeMenuEditsThatRowsVisitNote() throws Exception {
        Fixtures.customer("C1", "Ayşe Market", 41.015, 28.979);
        Fixtures.customer("C2", "Deniz Büfe", 41.02, 28.99);
        sql("INSERT INTO plasiyer_rota_takvim (uid, plasiyer_kodu, cari_kodu, sira, tarih) VALUES ('r1', 'ali', 'C1', 1, '" + TODAY + "'), ('r2', 'ali', 'C2', 2, '" + TODAY + "')");
        // Both customers have a finished visit today with its own note: z1 'Kapalı' for C1 and z2
        // 'Açık' for C2.
        sql("INSERT INTO ziyaret (uid, cari_kodu, rota_takvim_uid, plasiyer_kodu, baslangic, bitis, ziyaret_sonu_notu) VALUES ('z1', 'C1', 'r1', 'ali', '"
                + TODAY + " 09:00:00', '" + TODAY + " 09:20:00', 'Kapalı'), ('z2', 'C2', 'r2', 'ali', '"
                + TODAY + " 10:00:00', '" + TODAY + " 10:15:00', 'Açık')");
        Fixtures.openShift();
        MainMenuActivity menu = login(5, "");
        ListView route = routeList(menu).findViewById(R.id.lvZiyaretRota);
        ((EditText) menu.findViewById(R.id.txtSearch)).setText("Deniz");
        // After filtering, one row remains and row 0 is C2's, so swipeMenuItem's fixed position 0
        // lands on the filtered row.
        Fixtures.waitFor(() -> route.getAdapter().getCount() == 1);

        swipeMenuItem(route, 2);
        InputBoxDialog note = (InputBoxDialog) menu.getFragmentManager().findFragmentByTag("InputBoxDialog_ButtonClicked");
        EditText txtNote = note.getView().findViewById(R.id.txtNote);
        assertEquals("Açık", txtNote.getText().toString());
        txtNote.setText("Pazar kapalı");
        note.getView().findViewById(R.id.btnSave).performClick();
        assertEquals(1, count("SELECT * FROM ziyaret WHERE uid='z2' AND ziyaret_sonu_notu='Pazar kapalı'"));
        // Editing from the filtered row must reach z2 and leave z1's note as it was.
        assertEquals(1, count("SELECT * FROM ziyaret WHERE uid='z1' AND ziyaret_sonu_notu='Kapalı'"));
    }

    // ---- set-up, as the program's login and sync would leave it

    private static MainMenuActivity login(int yetki, String rol) {
        // Creates the user with the given yetki and rol, runs Fixtures.logIn and checks that it
        // leads to MainMenuActivity before building that screen from the same intent.
        Fixtures.user(yetki, rol);
        Intent next = Fixtures.logIn();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
    }

    private static MainMenuActivity routeList(MainMenuActivity menu) {
        // Opens the visit panel and runs posted work for 200 ms; the same menu is returned so
        // calls can be chained.
        menu.findViewById(R.id.btnZiyaret).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return menu;
    }

    /** Back from an unfinished visit, confirmed: the visit is dropped and the route list shows again. */
    private static void cancelVisit(MainMenuActivity menu) {
        // btnBack asks for confirmation, answered by clicking the yes text in the latest dialog.
        menu.findViewById(R.id.btnBack).performClick();
        Fixtures.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), menu.getString(R.string.yes));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private static void pickOffRoute(MainMenuActivity menu, String kod) {
        menu.findViewById(R.id.btnAddOutOfRoute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The off-route search is a fragment tagged with the cariler string, and its result rows
        // are Maps keyed by column name.
        ListView results = menu.getFragmentManager().findFragmentByTag(menu.getString(R.string.cariler)).getView().findViewById(R.id.search_Results);
        // Clicks each row whose cari_kodu equals kod; a code absent from the results clicks
        // nothing.
        for (int i = 0; i < results.getCount(); i++)
            if (kod.equals(((java.util.Map<?, ?>) results.getItemAtPosition(i)).get("cari_kodu"))) results.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** The camera's decoded QR text, handed to the reader the dialog installed. */
    private static void scan(BarcodeReaderDialog reader, String text) throws Exception {
        // ZXingScannerView keeps its ResultHandler in the private field mResultHandler; reflection
        // reads the one on the dialog's qrReader view so the result can be passed to it directly.
        java.lang.reflect.Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(reader.getView().findViewById(R.id.qrReader)))
                .handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** NFC dispatch delivers a writable NDEF tag holding the app's encrypted text to the screen in front. */
    private static void readTag(MainMenuActivity menu, String text) throws Exception {
        Bundle ndef = new Bundle();
        // The record's payload is the MCrypt ciphertext of text, turned into a hex string and then
        // into that string's bytes, under MIME type text/plain.
        ndef.putParcelable("ndefmsg", new NdefMessage(NdefRecord.createMime("text/plain", MCrypt.bytesToHex(new MCrypt().encrypt(text)).getBytes())));
        ndef.putInt("ndefcardstate", 2);   // read-write
        ndef.putInt("ndefmaxlength", 256);
        // createMockTag takes the id, the tech list and one extras bundle per tech; tech 6 paired
        // with the bundle above gives Ndef the message, card state and maximum length it reads.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{6 /* NDEF */}, new Bundle[]{ndef}, 0L);
        // Handed over through onNewIntent, the way NFC dispatch reaches the activity in front.
        menu.onNewIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private static void swipeMenuItem(ListView route, int index) {
        // Row 0 is built afresh from the adapter whatever index is; the row's first child holds
        // the swipe-menu buttons, and index picks one of them.
        ViewGroup row = (ViewGroup) route.getAdapter().getView(0, null, route);
        ((ViewGroup) row.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void at(LocationManager gps, double lat, double lon) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        // The location is stamped with the current wall-clock and elapsed-realtime times.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(here);
        // After the location reaches the registered listeners, the looper runs 11 s so work posted
        // within that span is done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
    }

    private static void customerOnRoute() {
        // The default customer C1 becomes route stop r1 for 'ali', first in order, dated today.
        Fixtures.customer();
        sql("INSERT INTO plasiyer_rota_takvim (uid, plasiyer_kodu, cari_kodu, sira, tarih) VALUES ('r1', 'ali', 'C1', 1, '" + TODAY + "')");
    }

    private static void click(MainMenuActivity menu, String key) throws Exception {
        Fixtures.click(menu, key);
        // Drains the main looper so starts, dialogs and toasts caused by the click are in place.
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static EditText findEditText(View v) {
        // A depth-first search for the first visible EditText: invisible ones are skipped, and
        // null comes back if none is found.
        if (v instanceof EditText && v.getVisibility() == View.VISIBLE) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    private static int count(String s) {
        // A new tcaree_DB helper opens the readable database; the result is the number of rows the
        // query returns, and try-with-resources closes the cursor.
        try (Cursor c = new tcaree_DB(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(s, null)) {
            return c.getCount();
        }
    }
}
