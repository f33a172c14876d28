package com.bratemex.tcaree;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.DB.tcaree_DB;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.SyncTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Registration and sync against the server stand-in (stubs/server), as two devices of one company. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        File dir = new File(System.getProperty("jdk.net.hosts.file")).getParentFile();
        new File(dir, "state.json").delete();   // each test starts with an empty server
        server = StubServer.start(443, dir);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void freeRegistrationLandsLoginAndIsRegistered() {
        String code = register(R.id.radioUcretsiz, "", "ali");
        assertTrue(code.matches("\\d{6}"));
        assertTrue(CustomSettings.getIsRegistered());
        assertNotNull(Collection.login.login("ali"));
    }

    @Test
    public void customerAndItsDeletionTravelBetweenTwoDevices() {
        String code = register(R.id.radioUcretsiz, "", "ali");
        login("ali");
        cariItem cari = new cariItem();
        cari.setCariKodu("C001");
        cari.setCariAdi("Deneme Market");
        Collection.cari.save(cari);
        sleep(1100);   // a row changed in the second the sync starts stays unsent for the next run
        sync(R.id.btnSend);
        assertEquals(0, Global.getNotSentCount());
        assertTrue(server.getStore().toJson().contains("Deneme Market"));

        // a second, fresh install joins the company and receives the customer
        register(R.id.radioSirketeDahilOl, code, "veli");
        login("veli");
        sync(R.id.btnReceive);
        assertEquals("Deneme Market", Collection.cari.dao.findByKod("C001").getCariAdi());
        waitFor(() -> new File(Settings.getCompanyLogoFilePath()).length() > 0);

        // it deletes the customer and sends the deletion; the server no longer has the row
        Collection.cari.dao.delete(Collection.cari.dao.getUID("C001"));
        sleep(1100);
        sync(R.id.btnSend);
        assertTrue(Collection.deletedRows.getList("cari").isEmpty());
        assertFalse(server.getStore().toJson().contains("Deneme Market"));
    }

    @Test
    public void wrongCompanyCodeAndServerPasswordAreRefused() {
        register(R.id.radioSirketeDahilOl, "000000", "ali");
        assertEquals("Şirket kodu bulunamadı!", ShadowToast.getTextOfLatestToast());
        assertFalse(CustomSettings.getIsRegistered());

        register(R.id.radioUcretsiz, "", "ali");
        login("ali");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_password", "yanlis").commit();
        sync(R.id.btnReceive);
        assertEquals("Hata: Sunucu şifresi hatalı!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppedServerLeavesRowsUnsent() {
        register(R.id.radioUcretsiz, "", "ali");
        login("ali");
        cariItem cari = new cariItem();
        cari.setCariKodu("C002");
        Collection.cari.save(cari);
        server.stop();
        sync(R.id.btnSend);
        assertEquals(1, Global.getNotSentCount());
    }

    /** A new install: empty database and settings, its own device id. */
    private void freshInstall() {
        try {
            Collection.closeDB();
        } catch (Exception e) {
            // no database open yet
        }
        app.deleteDatabase(tcaree_DB.DATABASE_NAME);
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        app.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().clear().commit();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        Global.Clear();
        Global.LoadAllSettings(app, null);
    }

    /** Goes through the registration screens as a new install; the company code the server gave, or "". */
    private String register(int type, String companyCode, String user) {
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
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btnNext_p3).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        if (((ViewFlipper) a.findViewById(R.id.placeholder)).getDisplayedChild() != 4)
            return "";
        a.findViewById(R.id.btnNext_p4).performClick();
        return Settings.getCompanyCode();
    }

    private void login(String user) {
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.txtPassword)).setText("Abc123");
        l.findViewById(R.id.btnLogin).performClick();
        assertNotNull(Global.UserInformation);
        assertEquals(user, CustomSettings.getPlasiyerKodu());
    }

    /** Taps Send or Receive on the send/receive screen and waits for the sync to end. */
    private void sync(int button) {
        SendReceiveActivity s = Robolectric.buildActivity(SendReceiveActivity.class).setup().get();
        s.findViewById(button).performClick();
        waitFor(() -> !SyncTask.RunningTaskExist());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void waitFor(BooleanSupplier done) {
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
