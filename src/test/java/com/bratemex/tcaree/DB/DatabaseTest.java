/*
 * Robolectric tests of the local SQLite layer. They cover upgrading an old database to the current
 * version, and the Collection facades' save, read and delete paths with their recorded deletions.
 * They also cover totals derived from sale lines, the connection pool's idle cleanup, and
 * shared-connection handling. setUp closes any database a previous test left open, and tearDown
 * closes the shared connection and then the database. Each test therefore begins with Collection
 * holding no open database.
 */
package com.bratemex.tcaree.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.DB.scripts.baseScript;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.StaticStrings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        if (Collection.DatabaseIsCreated()) Collection.closeDB();
    }

    @After
    public void tearDown() {
        Collection.CloseSharedDataBase();
        if (Collection.DatabaseIsCreated()) Collection.closeDB();
    }

    /**
     * Runs a schema script by class name from the DB.scripts package, for example create or v3,
     * through its execute method on the given database.
     */
    private static void run(SQLiteDatabase db, String script) throws Exception {
        ((baseScript) Class.forName("com.bratemex.tcaree.DB.scripts." + script).newInstance()).execute(db);
    }

    /**
     * Lists every schema object as type|name|table|sql, sorted by type then name. Two databases
     * therefore compare equal only when they hold the same objects with identical SQL text.
     */
    private static List<String> schema(SQLiteDatabase db) {
        List<String> ret = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT type, name, tbl_name, sql FROM sqlite_master ORDER BY type, name", null);
        while (c.moveToNext())
            ret.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        c.close();
        return ret;
    }

    @Test
    public void upgradeFromOldVersionReachesFreshSchema() throws Exception {
        // A database left by version 5, holding one sale, upgraded by the helper.
        ctx.getDatabasePath(tcaree_DB.DATABASE_NAME).getParentFile().mkdirs();
        // Opened directly rather than through tcaree_DB, so the helper later finds an existing
        // file and takes its upgrade path instead of creating one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath(tcaree_DB.DATABASE_NAME), null);
        run(old, "create");
        // Applies create and then v2 through v5 in order, the scripts a version-5 install would
        // have run.
        for (int v = 2; v <= 5; v++) run(old, "v" + v);
        // One sale order of 12.5 for C1. The upgrade is expected to derive a payment row from it.
        old.execSQL("INSERT INTO siparis (uid, cari_kodu, tarih, odenecek_tutar, tip) VALUES ('s1', 'C1', '2024-01-02', 12.5, ?)",
                new Object[]{Global.EkranTipleri.Satis.getValue()});
        // The stored version is what the helper compares with DATABASE_VERSION on open to decide
        // to run the upgrade steps.
        old.setVersion(5);
        old.close();

        tcaree_DB upgraded = new tcaree_DB(ctx);
        SQLiteDatabase db = upgraded.getWritableDatabase();
        assertEquals(tcaree_DB.DATABASE_VERSION, db.getVersion());
        List<String> upgradedSchema = schema(db);
        // The derived payment row has uid s1 followed by sat, the sale's amount 12.5 and b_a set
        // to B.
        Cursor c = db.rawQuery("SELECT tutar, b_a FROM odeme WHERE uid='s1sat'", null);
        assertTrue(c.moveToFirst());
        assertEquals(12.5, c.getDouble(0), 0.001);
        assertEquals("B", c.getString(1));
        c.close();
        upgraded.close();

        // Deleting the file makes the second helper build the schema from scratch, giving a
        // reference to compare with the upgraded one.
        ctx.deleteDatabase(tcaree_DB.DATABASE_NAME);
        tcaree_DB fresh = new tcaree_DB(ctx);
        List<String> freshSchema = schema(fresh.getWritableDatabase());
        fresh.close();
        // Requiring more than 50 objects keeps the equality check from passing on two equally
        // empty schemas.
        assertTrue(freshSchema.size() > 50);
        assertEquals(freshSchema, upgradedSchema);
    }

    @Test
    public void facadesRoundTripAndDeletesAreRecorded() {
        // Opens the database and loads the settings stores before any facade call below.
        Collection.controlDB(ctx);
        CustomSettings.Load(ctx);
        Settings.Load(ctx);
        StaticStrings.Load(ctx);

        cariItem cari = new cariItem();
        cari.setCariKodu("C1");
        cari.setCariAdi("Deneme Market");
        Collection.cari.save(cari);
        assertEquals("Deneme Market", Collection.cari.getItemByKod("C1").getCariAdi());
        assertEquals(cari.getUID(), Collection.cari.getUID("C1"));

        stokItem stok = new stokItem();
        stok.setStokKodu("S1");
        stok.setStokAdi("Su 1 lt");
        stok.setBirim("AD");
        stok.setBirimFiyat(10);
        stok.setKdvOran(18);
        Collection.stok.save(stok);
        assertTrue(Collection.stok.isKodExist("S1"));
        assertEquals(10, Collection.stok.getItemByUID(stok.getUID()).getBirimFiyat(), 0.001);

        siparisItem siparis = new siparisItem();
        siparis.setCariKodu("C1");
        siparis.setTarih("2024-01-02 10:00");
        siparis.setHareketTipi(Global.EkranTipleri.Satis);
        siparis.setBelgeTuru(Global.BelgeTurleri.SatisFaturasi);
        Collection.siparis.save(siparis);
        addLine(siparis.getUID(), "S1", 2, 10, 18);   // 20 + KDV = 23.6
        addLine(siparis.getUID(), "S1", 1, 5, 0);     // 5

        siparisItem saved = Collection.siparis.getItem(siparis.getUID());
        // The subtotal is 2 × 10 + 1 × 5 = 25. VAT of 18% applies only to the first line, 20 ×
        // 0.18 = 3.6, so the line total and the amount due are both 28.6.
        assertEquals(25, saved.getAraToplam(), 0.001);
        assertEquals(28.6, saved.getSatirToplami(), 0.001);
        assertEquals(28.6, saved.getOdenecekTutar(), 0.001);
        assertEquals(Global.EkranTipleri.Satis, saved.getHareketTipi());
        assertEquals(Global.BelgeTurleri.SatisFaturasi, saved.getBelgeTuru());
        // The sale's invoice carries its own payment row with the amount due.
        assertEquals(28.6, Collection.odeme.getOdemeTutariBySiparis(siparis.getUID()), 0.001);

        odemeItem odeme = new odemeItem();
        odeme.setCariKodu("C1");
        odeme.setTarih("2024-01-02 11:00");
        odeme.setHareketTipi(Global.OdemeHareketTipi.Tahsilat);
        odeme.setOdemeTipi(Global.OdemeTipi.Nakit);
        odeme.setOdemeAltTipi(Global.OdemeAltTipi.NONE);
        odeme.setBA("A");
        odeme.setTutar(50);
        Collection.odeme.save(odeme);
        assertEquals(50, Collection.odeme.getItem(odeme.getUID()).getTutar(), 0.001);

        Collection.odeme.delete(odeme.getUID());
        assertNull(Collection.odeme.getItem(odeme.getUID()));
        assertTrue(containsUid(Collection.deletedRows.getList("odeme"), odeme.getUID()));
        // Deleting the order also removes its two lines, and each is recorded under siparis_detay,
        // hence the count of 2.
        Collection.siparis.delete(siparis.getUID());
        assertTrue(containsUid(Collection.deletedRows.getList("siparis"), siparis.getUID()));
        assertEquals(2, Collection.deletedRows.getList("siparis_detay").size());

        // Once the server has the delete, the record is dropped.
        Collection.deletedRows.delete(odeme.getUID());
        assertFalse(containsUid(Collection.deletedRows.getList("odeme"), odeme.getUID()));
    }

    @Test
    public void savingALineReadBackKeepsItsDocumentNumber() {
        Collection.controlDB(ctx);
        CustomSettings.Load(ctx);
        Settings.Load(ctx);
        siparisDetayItem d = new siparisDetayItem();
        d.setSiparisUID("s1");
        d.setStokKodu("S1");
        d.setBirim("AD");
        d.setMiktar(1);
        d.setBelgeNo("F-7");
        d.setHareketTipi(Global.EkranTipleri.Satis);
        Collection.siparisDetay.save(d);

        // The line is read back, changed and saved a second time, and the document number F-7 must
        // survive that second save.
        siparisDetayItem read = Collection.siparisDetay.getItem(d.getUID());
        read.setMiktar(2);
        Collection.siparisDetay.save(read);
        assertEquals("F-7", Collection.siparisDetay.getItem(d.getUID()).getBelgeNo());
    }

    @Test
    public void openingBalanceOfANewStockCarriesThePurchaseVat() {
        Collection.controlDB(ctx);
        CustomSettings.Load(ctx);
        Settings.Load(ctx);
        stokItem stok = new stokItem();
        stok.setStokKodu("S1");
        stok.setStokAdi("Su 1 lt");
        stok.setBirim("AD");
        stok.setKdvOran(18);
        stok.setAlisKdvOran(8);
        // A starting stock of 5 makes the save also write a siparis_detay line for the opening
        // balance. Its VAT rate must be the purchase rate 8, not the sales rate 18.
        stok.setStokDurum(5);
        Collection.stok.save(stok);

        // Reads through a separate helper connection rather than through the facade.
        SQLiteDatabase db = new tcaree_DB(ctx).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT kdv_oran FROM siparis_detay WHERE stok_kodu='S1'", null);
        assertTrue(c.moveToFirst());
        assertEquals(8, c.getDouble(0), 0.001);
        c.close();
        db.close();
    }

    @Test
    public void aPooledConnectionTakenAgainSurvivesTheNextCleaning() throws Exception {
        ConnectionPool pool = new ConnectionPool();
        // The idle limit is 200 ms, so after the 300 ms sleep the connection is already past it
        // when taken again.
        pool.maxIdleTime = 200;
        tcareeDatabase c = pool.getConnection(ctx);
        Thread.sleep(300);
        // Taking it again must return the same pooled object and count as use. removeExpired right
        // after must therefore leave it open.
        assertTrue(c == pool.getConnection(ctx));
        pool.removeExpired();
        assertTrue(c.isOpen());
        c.close();
    }

    @Test
    public void aSupplierCodeLookupLeavesTheSharedConnectionOpen() {
        Collection.controlDB(ctx);
        // The shared connection is opened first. The lookup runs while it is open, and the insert
        // through insertWithSharedDB relies on the lookup not having closed it.
        Collection.tedarikciStok.OpenSharedDataBase();
        assertNull(Collection.tedarikciStok.getItem("t1"));
        tedarikciStokItem t = new tedarikciStokItem("t1");
        t.setStokKodu("S1");
        Collection.tedarikciStok.dao.insertWithSharedDB(t);
        Collection.tedarikciStok.CloseSharedDataBase();
        // Reading through a normal lookup after closing shows that the insert made through the
        // shared connection was stored.
        assertEquals("S1", Collection.tedarikciStok.getItem("t1").getStokKodu());
    }

    @Test
    public void aSentCashBoxReadAndSavedBackStaysSent() {
        Collection.controlDB(ctx);
        plasiyerKasaItem k = new plasiyerKasaItem();
        k.setKasaKodu("K1");
        k.setPlasiyerKodu("P1");
        // Islendi 1 marks the cash box row as already sent.
        k.setIslendi(1);
        Collection.plasiyerKasa.save(k);
        assertEquals(1, Collection.plasiyerKasa.getItem(k.getUID()).getIslendi());

        tcareeDatabase db = new tcaree_DB(ctx).getWritableTcareeDatabase();
        // Saves back the row found by kasa code through a separate connection. It must stay sent,
        // leaving the unsent list empty.
        Collection.plasiyerKasa.saveWithSharedDB(db, Collection.plasiyerKasa.find("K1").get(0));
        assertTrue(Collection.plasiyerKasa.getGonderilmeyenler(db.getDB()).isEmpty());
        db.close();
    }

    /**
     * Saves one sale line for the order with base quantity equal to quantity, using the save form
     * with the true flag.
     */
    private static void addLine(String siparisUid, String stokKodu, double miktar, double fiyat, double kdv) {
        siparisDetayItem d = new siparisDetayItem();
        d.setSiparisUID(siparisUid);
        d.setStokKodu(stokKodu);
        d.setBirim("AD");
        d.setMiktar(miktar);
        d.setTemelMiktar(miktar);
        d.setBirimFiyat(fiyat);
        d.setKdvOran(kdv);
        d.setHareketTipi(Global.EkranTipleri.Satis);
        Collection.siparisDetay.save(d, true);
    }

    /**
     * A linear search by UID that returns false for an empty list.
     */
    private static boolean containsUid(List<deletedRowsItem> rows, String uid) {
        for (deletedRowsItem r : rows)
            if (uid.equals(r.getUID())) return true;
        return false;
    }
}
