package com.bratemex.tcaree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.depoItem;
import com.bratemex.tcaree.DB.loginItem;
import com.bratemex.tcaree.DB.plasiyerDepoItem;
import com.bratemex.tcaree.DB.stokItem;
import com.bratemex.tcaree.DB.tcaree_DB;
import com.bratemex.tcaree.DB.vardiyaItem;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Security;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Set-up shared by the job tests: the data and session that registration, login and sync leave behind. */
final class Fixtures {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Each test has its own data folder: drop the last test's database and session, open this one's. */
    static void freshDatabase() {
        if (Collection.DatabaseIsCreated()) Collection.closeDB();
        Global.Clear();
        Collection.controlDB(app());
    }

    /** The login row and settings RegistrationActivity writes: user "ali", password "1234". */
    static void user(int yetki, String rol) {
        loginItem login = new loginItem(Global.getUniqueID());
        login.setAdiSoyadi("Ali Veli");
        login.setPlasiyerKodu("ali");
        login.setSifre(Security.encrypt("1234"));
        login.setYetkiKodu(yetki);
        login.setRolKodu(rol);
        Collection.login.save(login);
        // the app's own trial: 30 days from registration
        CustomSettings.setExpirationDate(app(), Collection.DateToString(Collection.addDays(new java.util.Date(), 30)));
        CustomSettings.setIsRegistered(app());
        CustomSettings.setPlasiyerKodu(app(), "ali");
    }

    /** A role string: every right set to rest, the given ones to the other value. */
    static String rol(char rest, Global.ActionCodes... these) {
        char[] r = new char[Global.ActionCodes.values().length];
        Arrays.fill(r, rest);
        for (Global.ActionCodes a : these) r[a.ordinal()] = rest == '1' ? '0' : '1';
        return new String(r);
    }

    /** The session LoginActivity leaves, without going through its screen. */
    static void signIn() {
        Global.LoadAllSettings(app(), null);
        Global.UserInformation = Collection.login.login("ali", Security.encrypt("1234"));
    }

    /** Logs in on LoginActivity with the right password; gives the Intent it started. */
    static Intent logIn() {
        return logIn("1234");
    }

    static Intent logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    static void openShift() {
        vardiyaItem shift = new vardiyaItem();
        shift.setPlasiyerKodu("ali");
        shift.setBaslangic(Collection.GetCurrentDateToStringYMDHMS());
        Collection.vardiya.save(shift);
    }

    /** Warehouse D1, used in every kind of document, ali's default. */
    static void warehouse() {
        depoItem depo = new depoItem();
        depo.setDepoKodu("D1");
        depo.setDepoAdi("Araç Deposu");
        depo.setSatistaKullan(1);
        depo.setSiparisteKullan(1);
        depo.setAlistaKullan(1);
        depo.setIadedeKullan(1);
        depo.setAktif(1);
        Collection.depo.save(depo);
        plasiyerDepoItem link = new plasiyerDepoItem();
        link.setPlasiyerKodu("ali");
        link.setDepoKodu("D1");
        link.setVarsayilan(1);
        Collection.plasiyerDepo.save(link);
    }

    /** Customer C1 of ali. */
    static void customer() {
        cariItem cari = new cariItem();
        cari.setCariKodu("C1");
        cari.setCariAdi("Ayşe Market");
        cari.setPlasiyerKodu("ali");
        Collection.cari.save(cari);
    }

    /** Another customer of ali, at the given place. */
    static void customer(String kod, String adi, double enlem, double boylam) {
        cariItem cari = new cariItem();
        cari.setCariKodu(kod);
        cari.setCariAdi(adi);
        cari.setPlasiyerKodu("ali");
        cari.setEnlem(enlem);
        cari.setBoylam(boylam);
        Collection.cari.save(cari);
    }

    static void stock(String kod, String adi, String barkod, double fiyat, double kdv, double alis) {
        stokItem s = new stokItem();
        s.setStokKodu(kod);
        s.setStokAdi(adi);
        s.setBarkod(barkod);
        s.setBirim("AD");
        s.setBirimFiyat(fiyat);
        s.setKdvOran(kdv);
        s.setAlisFiyati(alis);
        s.setAlisKdvOran(kdv);
        s.setMinSatisFiyati(fiyat / 2);
        s.setAktif(1);
        Collection.stok.save(s);
    }

    static void sql(String s) {
        SQLiteDatabase db = new tcaree_DB(app()).getWritableDatabase();
        db.execSQL(s);
        db.close();
    }

    /** The main menu's own handler of a menu key, as a tap on the key runs it. */
    /** Clicks the first button under v whose text is the given one; false if there is none. */
    static boolean clickText(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void click(MainMenuActivity menu, String key) throws Exception {
        Method m = MainMenuActivity.class.getDeclaredMethod("menuItemClicked", String.class);
        m.setAccessible(true);
        m.invoke(menu, key);
    }

    /** The screen the Intent names, taken to resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent next) throws Exception {
        return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** The screen the main menu's key starts, taken to resumed. */
    static <T extends Activity> T open(MainMenuActivity menu, String key) throws Exception {
        click(menu, key);
        return start(shadowOf(menu).getNextStartedActivity());
    }

    // ---- against the server stand-in (stubs/server)

    /** The stand-in's folder: the run's hosts file and trust store point there. */
    static final File SERVER_DIR = new File(System.getProperty("jdk.net.hosts.file")).getParentFile();

    /** The stand-in on this machine, holding no data yet. */
    static StubServer emptyServer() throws Exception {
        new File(SERVER_DIR, "state.json").delete();
        return StubServer.start(443, SERVER_DIR);
    }

    /** A new install: empty database and settings, its own device id. */
    static void freshInstall() {
        try {
            Collection.closeDB();
        } catch (Exception e) {
            // no database open yet
        }
        app().deleteDatabase(tcaree_DB.DATABASE_NAME);
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
        app().getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().clear().commit();
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        Global.Clear();
        Global.LoadAllSettings(app(), null);
    }

    /** Goes through the registration screens as a new install (password "Abc123"); the company code the server gave, or "". */
    static String register(int type, String companyCode, String user) {
        freshInstall();
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        waitFor(() -> !a.dialog.isShowing());
        ((EditText) a.findViewById(R.id.txtAdSoyad)).setText("Ali Veli");
        ((EditText) a.findViewById(R.id.txtEmail)).setText(user + "@ornek.com");
        ((EditText) a.findViewById(R.id.txtTelefon)).setText("5321234567");
        ((EditText) a.findViewById(R.id.txtUserName)).setText(user);
        ((EditText) a.findViewById(R.id.txtPassword)).setText("Abc123");
        ((EditText) a.findViewById(R.id.txtRePassword)).setText("Abc123");
        a.findViewById(R.id.btnNext_p1).performClick();
        ((RadioGroup) a.findViewById(R.id.radioKayitTuru)).check(type);
        a.findViewById(R.id.btnNext_p2).performClick();
        ((CheckBox) a.findViewById(R.id.chkSozlesmeOnayla)).setChecked(true);
        a.findViewById(R.id.btnNext_pLicense).performClick();
        ((EditText) a.findViewById(R.id.txtComCode)).setText(companyCode);
        if (type == R.id.radioKurumsal) {
            ((EditText) a.findViewById(R.id.txtComName)).setText("Kaya Gıda Ltd. Şti.");
            ((EditText) a.findViewById(R.id.txtComTelefon)).setText("2125550000");
            ((EditText) a.findViewById(R.id.txtComEmail)).setText("info@kayagida.com");
            ((EditText) a.findViewById(R.id.txtComAdres)).setText("Atatürk Cad. 1");
            ((EditText) a.findViewById(R.id.txtComSehir)).setText("İstanbul");
            ((EditText) a.findViewById(R.id.txtComUlke)).setText("Türkiye");
        }
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btnNext_p3).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        if (((ViewFlipper) a.findViewById(R.id.placeholder)).getDisplayedChild() != 4)
            return "";
        a.findViewById(R.id.btnNext_p4).performClick();
        return Settings.getCompanyCode();
    }

    /** Taps Send or Receive on the send/receive screen and waits for the sync to end. */
    static void sync(int button) {
        SendReceiveActivity s = Robolectric.buildActivity(SendReceiveActivity.class).setup().get();
        s.findViewById(button).performClick();
        waitFor(() -> !SyncTask.RunningTaskExist());
    }

    /** Lets the main thread run, with background work going on, until done holds (60 s at most). */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        fail("timed out");
    }
}
