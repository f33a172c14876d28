/*
 * Robolectric tests of the settings screen and the jobs behind its entries. Each test starts from
 * a fresh database holding one user and one print template for the "siparis" screen. It opens a
 * logged-in main menu and, from it, the settings screen. Most tests fire a preference by key
 * through click, act on the dialog or tagged DialogFragment it shows, and read the stored values
 * back through Settings or CustomSettings, often once the screen has been destroyed. Helpers walk
 * the file dialogs' lists, count rows directly in the SQLite file and wait for background threads,
 * while AsyncTasks run inline and the @After step idles the main looper so no queued work crosses
 * into the next test.
 */
package com.bratemex.tcaree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.islemDokumuItem;
import com.bratemex.tcaree.DB.registrationItem;
import com.bratemex.tcaree.components.cashregister.CashRegister;
import com.bratemex.tcaree.components.pattern.PatternLockView;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.SendRegistrationTask;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.UnCaughtException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static com.bratemex.tcaree.Fixtures.sql;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened from the main menu, and the jobs behind its entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application context, used for the package manager, the database path, the cache folder
     * and the package name.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private MainMenuActivity menu;
    private org.robolectric.android.controller.ActivityController<SettingsActivity> screen;
    private SettingsActivity settings;

    @Before
    public void openSettingsFromMenu() throws Exception {
        // syncs started by the screens finish within the step that starts them
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Fixtures.freshDatabase();
        Fixtures.user(5, "");
        islemDokumuItem template = new islemDokumuItem();
        template.setGorunenAd("Fatura A5");
        template.setEkran("siparis");
        template.setGorunum(1);
        Collection.islemDokumleri.save(template);
        menu = Robolectric.buildActivity(MainMenuActivity.class, Fixtures.logIn()).setup().get();
        screen = Robolectric.buildActivity(SettingsActivity.class, menuItem("settings")).setup();
        settings = screen.get();
    }

    /** A sync a test started ends as the main thread would end it, so none is left running into the next test. */
    @After
    public void finishStartedSyncs() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fires a main-menu entry through Fixtures.click and returns the activity intent it started,
     * or null when the entry starts none, as "about" does.
     */
    private Intent menuItem(String key) throws Exception {
        Fixtures.click(menu, key);
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Calls the preference's click listener directly, idles the main looper so posted work and
     * dialogs appear, then returns the latest dialog, which is an earlier one if this click showed
     * none.
     */
    private Dialog click(String key) {
        settings.findPreference(key).getOnPreferenceClickListener().onPreferenceClick(settings.findPreference(key));
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Dialog fragments are added by transaction; executing the pending ones first lets
     * findFragmentByTag see a fragment that was just shown.
     */
    private DialogFragment fragment(String tag) {
        settings.getFragmentManager().executePendingTransactions();
        return (DialogFragment) settings.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Presses the positive button and idles the looper, so the dialog's action and any follow-up
     * dialog have run.
     */
    private static void yes(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A FileDialog's view: path label, list, file name box, buttons (İptal, Tamam, Kaydet as shown). */
    private static void openFolder(DialogFragment dialog, File target) {
        android.widget.LinearLayout root = (android.widget.LinearLayout) dialog.getView();
        ListView list = (ListView) root.getChildAt(1);
        String path;
        // Clicks the first entry until the label's path is the target or one of its folders;
        // appending "/" to both stops "/a/b" from matching "/a/bc".
        while (!(target.getAbsolutePath() + "/").startsWith((path = ((android.widget.TextView) root.getChildAt(0)).getText().toString()) + "/"))
            list.performItemClick(null, 0, 0);
        // The rest of the target path is split on "/"; the empty part before its first slash is
        // skipped, and each name is clicked at its current index.
        for (String part : target.getAbsolutePath().substring(path.length()).split("/"))
            if (!part.isEmpty())
                list.performItemClick(null, entries(dialog).indexOf(part), 0);
    }

    /**
     * Entry names in list order; indexOf on the result gives the position to click, or −1 when a
     * name is not listed.
     */
    private static java.util.List<String> entries(DialogFragment dialog) {
        ListView list = (ListView) ((android.widget.LinearLayout) dialog.getView()).getChildAt(1);
        java.util.List<String> ret = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            ret.add((String) list.getAdapter().getItem(i));
        return ret;
    }

    /**
     * Opens the "tcaree" database file directly and returns the first column of the first row; a
     * query returning no rows makes getInt throw.
     */
    private int count(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("tcaree").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        int ret = c.getInt(0);
        c.close();
        db.close();
        return ret;
    }

    @Test
    public void wifiPrinterAndItsApplicationAreReadBackByThePrinterCode() {
        // A fake installed package with a launcher activity, so the application list offered for a
        // WiFi printer has an entry to pick.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.wifiprint";
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(ctx.getPackageManager()).installPackage(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName);
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(launcher, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = app.packageName;
            activityInfo.name = app.packageName + ".Main";
            activityInfo.applicationInfo = app.applicationInfo;
        }});

        ((ListPreference) settings.findPreference("PrinterType")).setValue(Settings.PrinterTypes.WiFi.toString());
        // Choosing WiFi starts the application picker for a result with request code 1.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        ApplicationListActivity list = Robolectric.buildActivity(ApplicationListActivity.class, chooser.intent).setup().get();
        ListView apps = list.findViewById(R.id.lstApplications);
        int position = 0;
        // Searches the adapter for the fake package; the loop runs past the end if the package is
        // not listed.
        while (!((android.content.pm.ApplicationInfo) apps.getAdapter().getItem(position)).packageName.equals(app.packageName))
            position++;
        apps.performItemClick(null, position, 0);
        // Picking an application finishes the list; its result code and intent are then delivered
        // to the settings screen.
        assertTrue(list.isFinishing());
        shadowOf(settings).receiveResult(chooser.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        // The stored values are checked only once the screen has been paused, stopped and
        // destroyed.
        screen.pause().stop().destroy();
        assertEquals(Settings.PrinterTypes.WiFi, Settings.getPrinterType());
        assertEquals(app.packageName, CustomSettings.getWiFiPrinterApplicationPackageName());
    }

    @Test
    public void templatesRetailSaleDefaultsAndKeyCodesAreReadBack() {
        // The template list is filled from saved print templates; the only one saved in setup is
        // "Fatura A5", so it is entry 0.
        ListPreference templates = (ListPreference) settings.findPreference("defaultPDFTemplate");
        assertEquals("Fatura A5", templates.getEntries()[0].toString());
        templates.setValue(templates.getEntryValues()[0].toString());
        // Plays the customer picker's callback, choosing C001 by hand as the retail customer.
        settings.OnCardSelected("u1", "C001", "Perakende Müşteri", Global.SelectionMethod.Manuel);
        // The key-code dialog waits for a key; pressing F5 closes it, and F5 is what the settings
        // hold afterwards.
        Dialog listen = click("RetailSalePaymentScreenKeyCode");
        listen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5));
        assertFalse(listen.isShowing());
        screen.pause().stop().destroy();

        assertEquals(templates.getEntryValues()[0].toString(), Settings.getDefaultPDFTemplate());
        assertEquals("C001", Settings.getDefaultRetailSaleCustomer());
        assertEquals(KeyEvent.KEYCODE_F5, Settings.getRetailSalePaymentScreenKeyCode());
    }

    @Test
    public void exportedDatabaseImportedBackRestoresTheRow() throws Exception {
        // the device's layout: /data/data/<package> is the application's data folder
        File root = new File(ctx.getCacheDir(), "device");
        // A device-like tree: root/data/<package> is a symbolic link to the real data folder, and
        // Environment's data directory is pointed at root, so paths built as that directory +
        // /data/<package> reach the app's files.
        new File(root, "data").mkdirs();
        java.nio.file.Files.createSymbolicLink(new File(root, "data/" + ctx.getPackageName()).toPath(), ctx.getDataDir().toPath());
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Environment.class, "DIR_ANDROID_DATA", root);

        // In the export dialog, child 2 is the file-name box and child 3 the button row, whose
        // third button saves.
        click("exportDatabase");
        DialogFragment export = fragment("EXPORT_DB");
        android.widget.LinearLayout view = (android.widget.LinearLayout) export.getView();
        ((EditText) view.getChildAt(2)).setText("yedek");
        ((android.widget.LinearLayout) view.getChildAt(3)).getChildAt(2).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(settings.getString(R.string.veritabani_disa_aktarildi)));
        // The copy lands in the public Documents folder under the typed name plus ".db".
        File backup = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS), "yedek.db");
        assertTrue(backup.length() > 0);

        // The login rows are deleted first, so finding the user again proves the import restored
        // them.
        sql("DELETE FROM login");
        click("importDatabase");
        DialogFragment open = fragment("IMPORT_DB");
        openFolder(open, backup.getParentFile());
        ((ListView) ((android.widget.LinearLayout) open.getView()).getChildAt(1)).performItemClick(null, entries(open).indexOf("yedek.db"), 0);
        assertEquals(settings.getString(R.string.veritabani_ice_aktarildi), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("SELECT COUNT(*) FROM login WHERE plasiyer_kodu='ali'"));
    }

    @Test
    public void importOffersOnlyDatabaseFiles() throws Exception {
        // The .db file here holds only the text "SQLite", so listing depends on the extension
        // alone, not on the content.
        new File(Global.getGlobalFolder()).mkdirs();
        new FileWriter(new File(Global.getGlobalFolder(), "notlar.txt")).append("not a database").close();
        new FileWriter(new File(Global.getGlobalFolder(), "yedek.db")).append("SQLite").close();
        click("importDatabase");
        java.util.List<String> shown = entries(fragment("IMPORT_DB"));
        assertTrue(shown.contains("yedek.db"));
        assertFalse(shown.contains("notlar.txt"));
    }

    @Test
    public void dateRangeMarksItsOrdersToBeSentAgain() {
        // Two sent orders (islendi 1), one in March and one in May; the March-only range must
        // reset just the first to 0.
        sql("INSERT INTO siparis (uid, cari_kodu, tarih, odenecek_tutar, tip, islendi) VALUES ('s1', 'C1', '2024-03-05 10:00', 10, 0, 1)");
        sql("INSERT INTO siparis (uid, cari_kodu, tarih, odenecek_tutar, tip, islendi) VALUES ('s2', 'C1', '2024-05-05 10:00', 10, 0, 1)");
        click("ReSendWithinCertainDateRange");
        DialogFragment range = fragment("DATE_RANGE");
        ((EditText) range.getView().findViewById(R.id.txtTarihBaslangic)).setText("01.03.2024 00:00");
        ((EditText) range.getView().findViewById(R.id.txtTarihBitis)).setText("31.03.2024 23:59");
        range.getView().findViewById(R.id.btnApply).performClick();
        assertEquals(0, count("SELECT islendi FROM siparis WHERE uid='s1'"));
        assertEquals(1, count("SELECT islendi FROM siparis WHERE uid='s2'"));
    }

    @Test
    public void patternLoginIsDrawnTwiceAndAskedAtTheNextStart() {
        ((ListPreference) settings.findPreference("LoginType")).setValue(Settings.LoginWith.Pattern.getValue());
        // Choosing pattern login shows the pattern setter dialog.
        PatternLockView lock = fragment("PATTERN_SETTER").getView().findViewById(R.id.patternLockView);
        // Laid out at 300 by 300 so the touch coordinates fall on the view's dots; the same drag
        // is drawn twice, as the setter asks for it twice.
        lock.layout(0, 0, 300, 300);
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 50, 0));
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 150, 0));
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 150, 0));
        }
        // Advances the main looper by one second so the setter's delayed callbacks run before the
        // toast and stored pattern are checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(settings.getString(R.string.desen_ayarlandi), ShadowToast.getTextOfLatestToast());
        assertEquals("125", CustomSettings.getPatternPassword());
        screen.pause().stop().destroy();

        // A new login screen must now show the pattern area.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.lytPattern).getVisibility());
    }

    @Test
    public void cashRegisterTypeIsSaved() {
        click("RetailSaleCashRegisterSettings");
        DialogFragment dialog = fragment("CASH_REGISTER");
        com.bratemex.tcaree.components.spinner.BetterSpinner type = dialog.getView().findViewById(R.id.cmbType);
        // onItemClick needs an AdapterView, so a throwaway ListView carries the spinner's adapter;
        // the type's value is used as its list position.
        ListView items = new ListView(settings);
        items.setAdapter(type.getAdapter());
        type.onItemClick(items, null, CashRegister.Types.Garveren.getValue(), 0);
        dialog.getView().findViewById(R.id.btnSave).performClick();
        assertEquals(CashRegister.Types.Garveren, CustomSettings.getCashRegister().Type);
    }

    @Test
    public void changeLogErrorLogAndDatabaseRemoval() {
        // The version entry's summary shows the app's version name.
        assertEquals("1.0.0.1", settings.findPreference("versionCode").getSummary());
        click("changeLog");
        // The change log lists three entries.
        assertEquals(3, ((ListView) fragment("CHANGE_LOG").getView().findViewById(R.id.lv_changelog)).getAdapter().getCount());

        Dialog log = click("sendErrorLog");
        ((AlertDialog) log).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertNotNull(((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Removal asks twice and both are confirmed; the database file must then be gone.
        yes(click("removeDatabase"));
        yes(ShadowDialog.getLatestDialog());
        assertEquals("Veritabanı silindi...", ShadowToast.getTextOfLatestToast());
        assertFalse(ctx.getDatabasePath("tcaree").exists());
    }

    @Test
    public void otherScreensOpen() throws Exception {
        // A CWB address set in the parameters table is loaded into the browser's web view once the
        // parameters are reloaded.
        sql("UPDATE parametreler SET cwb_url='https://web.appvendor.example/cwb'");
        Settings.LoadParameters();
        CwbBrowserActivity cwb = Robolectric.buildActivity(CwbBrowserActivity.class, menuItem("cwb")).setup().get();
        assertEquals("https://web.appvendor.example/cwb", shadowOf((android.webkit.WebView) cwb.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(WebBrowserActivity.class.getName(), menuItem("ticket").getComponent().getClassName());
        // "about" starts no activity and instead shows a dialog whose message begins with the app
        // name.
        assertNull(menuItem("about"));
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith(settings.getString(R.string.app_name)));
        // These screens are only checked to set up without throwing.
        Robolectric.buildActivity(SecondaryDisplay.class).setup();
        Robolectric.buildActivity(ShowCaseActivity.class).setup();
    }

    /** Waits for another thread (a download, the crash report's own); the main thread stays still meanwhile. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 60-second deadline polled every 20 ms, so a stalled thread fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadAllImagesBringsTheServersStockImageIntoTheImageFolder() throws Exception {
        File dir = Fixtures.SERVER_DIR;
        StubServer server = null;
        // port 443 is shared with other runs' server tests: wait until it is free
        for (long end = System.currentTimeMillis() + 300000; server == null; Thread.sleep(2000))
            try {
                server = Fixtures.emptyServer();
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        try {
            registrationItem reg = new registrationItem();
            reg.setAdSoyad("Ali Veli");
            reg.setEMail("ali@ornek.com");
            reg.setKullaniciAdi("ali");
            reg.setSifre("1234");
            // Registration against the stub server runs inline because of the executor override;
            // the company code read afterwards names the server folder for the image.
            new SendRegistrationTask(settings, null, reg).execute();
            String code = Settings.getCompanyCode();
            File image = new File(dir, "files/" + code + "/stok/S1.jpg");
            image.getParentFile().mkdirs();
            // An 8 by 8 JPEG stored under files/<code>/stok on the server, plus a stok_resimler
            // row pointing at it for S1.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", image);
            server.getStore().putRows(code, "stok_resimler", "[{\"uid\":\"r1\",\"stok_kodu\":\"S1\",\"resim_yolu\":\"files/" + code + "/stok/S1.jpg\"}]");

            click("DownloadAllImages");
            File local = new File(Settings.getStockImagePath(), "S1." + Settings.getImageExtension());
            // The download runs on another thread, so the test polls until the local file has the
            // server file's length, then compares bytes.
            waitFor(() -> local.length() == image.length());
            assertArrayEquals(java.nio.file.Files.readAllBytes(image.toPath()), java.nio.file.Files.readAllBytes(local.toPath()));
            assertTrue(ShadowToast.showedToast(settings.getString(R.string.download_iamge_message)));
        } finally {
            // Stopped in finally so the port is freed even when the test fails; the retry loop
            // guarantees server is set here.
            server.stop();
        }
    }

    /**
     * Each screen puts the crash handler in place; the report it hands on carries the device
     * information and the stack. (Its dialog runs on a thread of its own with its own Looper,
     * which Robolectric's single UI thread can't host reliably, so the report is taken there.)
     */
    @Test
    public void uncaughtExceptionReportCarriesDeviceInformationAndStack() {
        // Opening the screens has already installed the crash handler as the default one.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UnCaughtException);
        final StringBuilder[] sent = {null};
        // A subclass keeps the report instead of mailing it, and uncaughtException is called
        // directly on this thread.
        new UnCaughtException(menu) {
            @Override
            public void sendErrorMail(StringBuilder report) {
                sent[0] = report;
            }
        }.uncaughtException(Thread.currentThread(), new IllegalStateException("deneme hatasi"));
        String report = sent[0].toString();
        assertTrue(report.contains("java.lang.IllegalStateException: deneme hatasi"));
        assertTrue(report.contains("Package: " + ctx.getPackageName()));
        assertTrue(report.endsWith("**** End of current Report ***"));
    }

    @Test
    public void bluetoothPrintersChosenFromPairedDevicesAreReadBackAndUnpairedOnesDropped() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Two devices with set names are made bonded, so the printer-name dialog lists both.
        BluetoothDevice a = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice b = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(a).setName("Yazici A");
        shadowOf(b).setName("Yazici B");
        shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(java.util.Arrays.asList(a, b)));
        ((ListPreference) settings.findPreference("PrinterType")).setValue(Settings.PrinterTypes.Bluetooth.toString());
        assertTrue(settings.findPreference("BluetoothPrinterName").isEnabled());

        AlertDialog devices = (AlertDialog) click("BluetoothPrinterName");
        // Ticking B then A stores both names joined by "|" in the order ticked.
        check(devices, "Yazici B");
        check(devices, "Yazici A");
        yes(devices);
        assertEquals("Yazici B|Yazici A", Settings.getBluetoothPrinterName());

        // B is no longer paired: it is left out when the list is saved again
        shadowOf(adapter).setBondedDevices(java.util.Collections.singleton(a));
        // With only A still paired, A is listed first and still ticked, and saving again drops B.
        devices = (AlertDialog) click("BluetoothPrinterName");
        assertTrue(devices.getListView().isItemChecked(0));
        yes(devices);
        screen.pause().stop().destroy();
        assertEquals(Settings.PrinterTypes.Bluetooth, Settings.getPrinterType());
        assertEquals("Yazici A", Settings.getBluetoothPrinterName());
    }

    /**
     * Clicks each entry whose text equals the name; in this multi-choice list a click toggles the
     * entry's check.
     */
    private static void check(AlertDialog dialog, String name) {
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).toString().equals(name))
                list.performItemClick(null, i, 0);
    }
}
