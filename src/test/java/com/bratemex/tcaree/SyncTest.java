/*
 * Runs registration and sync end to end against a StubServer that each test starts empty and stops
 * afterwards. The Fixtures helpers press the registration radio buttons and the send or receive
 * sync buttons. Tests then inspect both sides: app state through CustomSettings, Settings, Global
 * and the Collection DAOs, and server rows through the server's store. One test registers twice,
 * the second time joining the first company by its code.
 */
package com.bratemex.tcaree;

import android.app.Application;
import android.preference.PreferenceManager;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.DB.cariItem;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static com.bratemex.tcaree.Fixtures.register;
import static com.bratemex.tcaree.Fixtures.sync;
import static com.bratemex.tcaree.Fixtures.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Registration and sync against the server stand-in (stubs/server), as two devices of one company. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = Fixtures.emptyServer();   // each test starts with an empty server
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void freeRegistrationLandsLoginAndIsRegistered() {
        String code = register(R.id.radioUcretsiz, "", "ali");
        // A free registration returns the company code, which must be exactly six digits. Other
        // tests use it to join the same company or to place rows on the server.
        assertTrue(code.matches("\\d{6}"));
        assertTrue(CustomSettings.getIsRegistered());
        assertNotNull(Collection.login.login("ali"));
    }

    @Test
    public void corporateRegistrationGivesTheCompanyItsName() {
        register(R.id.radioKurumsal, "", "ali");
        login("ali");
        // The company name is checked after a receive, and its text comes from the server side.
        sync(R.id.btnReceive);
        assertEquals("Kaya Gıda Ltd. Şti.", Settings.getCompanyName());
    }

    @Test
    public void fractionalSixthUnitCoefficientIsReceived() throws Exception {
        String code = register(R.id.radioUcretsiz, "", "ali");
        login("ali");
        // The row is stored under this company's code in table stoklar with birim6_katsayi 2.5.
        // The receive must therefore keep the fraction instead of turning it into a whole number.
        server.getStore().putRows(code, "stoklar", "[{\"uid\":\"s1\",\"stok_kodu\":\"S1\",\"stok_adi\":\"Su\",\"birim\":\"ADET\","
                + "\"birim6\":\"KOLI\",\"birim1_6_katsayi\":1,\"birim6_katsayi\":2.5}]");
        sync(R.id.btnReceive);
        assertEquals(2.5, Collection.stok.getItem("S1").getBirim6Katsayi(), 0.001);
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
        // Zero means every changed row was sent.
        assertEquals(0, Global.getNotSentCount());
        assertTrue(server.getStore().toJson().contains("Deneme Market"));

        // a second, fresh install joins the company and receives the customer
        register(R.id.radioSirketeDahilOl, code, "veli");
        login("veli");
        sync(R.id.btnReceive);
        assertEquals("Deneme Market", Collection.cari.dao.findByKod("C001").getCariAdi());
        // The logo arrives after the receive returns, so the test polls until the file has
        // content.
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
        // commit writes the wrong server password synchronously, so the sync that follows reads
        // it.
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
        // Stopping the server makes the send fail, so C002 stays counted as unsent; stopServer
        // later calls stop a second time.
        server.stop();
        sync(R.id.btnSend);
        assertEquals(1, Global.getNotSentCount());
    }

    private void login(String user) {
        // The plasiyer code must equal the name given at registration, which shows which
        // registered user the login opened.
        Fixtures.logIn("Abc123");
        assertNotNull(Global.UserInformation);
        assertEquals(user, CustomSettings.getPlasiyerKodu());
    }

    /**
     * Rethrows an interruption as unchecked so the tests need not declare it. The 1100 ms waits
     * move each save into a second before the one in which the sync starts.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
