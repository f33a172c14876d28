/*
 * Stores, updates, deletes and queries rows of the SQLite table cari, turning them into cariItem
 * objects, print rows, location items or HashMaps for lists and reports. Writes go through
 * getContent, which fills one reused ContentValues field, and full reads go through fillItem. Most
 * methods open their own connection from the tcaree_DB handle and close it before returning. The
 * WithSharedDB variants, getExists and the transaction methods use instead the _myDataBase
 * connection that OpenSharedDataBase sets and CloseSharedDataBase clears, so they need
 * OpenSharedDataBase first. Errors are caught and logged or written to the item, so failed lookups
 * return an empty string, zero, null or an empty list instead of throwing.
 */
package com.bratemex.tcaree.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.StaticStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data access object for the cari table; getTableName returns that name to the baseDAO-style
 * helpers used here, while the raw SQL strings spell the table name out on their own.
 */
public class cariDAO extends baseDAO {

    /**
     * Log tag used by every catch block and by the Log.i calls that print built search queries; it
     * holds the fully qualified class name.
     */
    public final static String TAG = cariDAO.class.getName();
    /**
     * One ContentValues object reused by every ContentValues-based write on this instance. Each
     * writer either refills it through getContent or clears it before putting its own keys, so
     * columns from an earlier call are not written again.
     */
    private ContentValues _myValues = null;
    /**
     * Connection source: each self-contained method calls getWritableTcareeDatabase or
     * getReadableDatabase on it and closes what it opened.
     */
    private tcaree_DB con;
    /**
     * Shared connection; null until OpenSharedDataBase runs and again after CloseSharedDataBase.
     * getExists, getUIDWithSharedDB, updateBakiyeByKodWithSharedDB, the one-argument WithSharedDB
     * methods and both transaction methods dereference it, so calling them while it is null throws
     * a NullPointerException.
     */
    private tcareeDatabase _myDataBase = null;

    /**
     * Only keeps the handle; no connection is opened until a method needs one.
     */
    public cariDAO(tcaree_DB db) {
        this.con = db;
    }

    /**
     * Copies every stored field of the item into _myValues and returns that same object, so
     * callers may use the return value or the field. The uid column is left out on purpose:
     * insertWithSharedDB adds it afterwards, and the update methods rely on its absence so the key
     * column is never rewritten.
     */
    private ContentValues getContent(cariItem value) {
        if (_myValues == null)
            _myValues = new ContentValues();
        else
            _myValues.clear();
        _myValues.put("cari_kodu", value.getCariKodu());
        _myValues.put("ust_cari_kodu", value.getUstCariKodu());
        _myValues.put("cari_adi", value.getCariAdi());
        _myValues.put("adres", value.getAdres());
        _myValues.put("ilce", value.getIlce());
        _myValues.put("il", value.getIl());
        _myValues.put("ulke", value.getUlke());
        _myValues.put("vergi_daire", value.getVergiDaire());
        _myValues.put("vergi_no", value.getVergiNo());
        _myValues.put("bakiye", value.getBakiye());
        _myValues.put("yasli_borc", value.getYasliBorc());
        _myValues.put("risk_limiti", value.getRiskLimiti());
        _myValues.put("enlem", value.getEnlem());
        _myValues.put("boylam", value.getBoylam());
        _myValues.put("iskonto", value.getIskonto());
        _myValues.put("iskonto2", value.getIskonto2());
        _myValues.put("iskonto3", value.getIskonto3());
        _myValues.put("max_iskonto", value.getMaxIskonto());
        _myValues.put("max_iskonto2", value.getMaxIskonto2());
        _myValues.put("max_iskonto3", value.getMaxIskonto3());
        _myValues.put("aktif", value.getAktif());
        _myValues.put("email", value.getEmail());
        _myValues.put("telefon", value.getTelefon());
        _myValues.put("tag_id", value.getTagID());
        _myValues.put("grup_kod", value.getGrupKod());
        _myValues.put("grup_kod1", value.getGrupKod1());
        _myValues.put("grup_kod2", value.getGrupKod2());
        _myValues.put("grup_kod3", value.getGrupKod3());
        _myValues.put("grup_kod4", value.getGrupKod4());
        _myValues.put("grup_kod5", value.getGrupKod5());
        _myValues.put("plasiyer_kodu", value.getPlasiyerKodu());
        _myValues.put("fiyat_liste_kodu", value.getFiyatListeKodu());
        _myValues.put("kosul_kodu", value.getKosulKodu());
        _myValues.put("aciklama", value.getAciklama());
        // Enum-like fields such as calisma_tipi are stored as their int value; fillItem reads them
        // back with the matching set...Value setters.
        _myValues.put("calisma_tipi", value.getCalismaTipiValue());
        _myValues.put("quality_visit_min_minute", value.getMinimumZiyaretSuresi());
        _myValues.put("quality_visit_opt_minute", value.getOptimumZiyaretSuresi());
        _myValues.put("quality_visit_max_minute", value.getMaximumZiyaretSuresi());
        _myValues.put("yetkili1_adi_soyadi", value.getYetkili1AdiSoyadi());
        _myValues.put("yetkili1_email", value.getYetkili1Email());
        _myValues.put("yetkili1_telefon", value.getYetkili1Telefon());
        _myValues.put("tedarikci", value.getTedarikci());
        _myValues.put("efatura_mukellefi", value.getEFaturaMukellefi());
        _myValues.put("vade_gunu", value.getVadeGunu());
        _myValues.put("yetkili2_adi_soyadi", value.getYetkili2AdiSoyadi());
        _myValues.put("yetkili2_email", value.getYetkili2Email());
        _myValues.put("yetkili2_telefon", value.getYetkili2Telefon());
        _myValues.put("posta_kodu", value.getPostaKodu());
        _myValues.put("tabela_unvani", value.getTabelaUnvani());
        _myValues.put("cari_unvani", value.getCariUnvani());
        _myValues.put("telefon2", value.getTelefon2());
        _myValues.put("telefon3", value.getTelefon3());
        _myValues.put("fax", value.getFax());
        _myValues.put("gsm", value.getGsm());
        _myValues.put("efatura_senaryosu", value.getEFaturaSenaryosuValue());
        _myValues.put("ebelge_tipi", value.getEBelgeTipiValue());
        _myValues.put("fatura_tipi", value.getFaturaTipiValue());
        // The item's own islendi value goes in here; updateByKod overwrites this key with 0 after
        // calling getContent.
        _myValues.put("islendi", value.getIslendi());
        return _myValues;
    }

    /**
     * Builds a cariItem from the cursor's current row by looking up each column by name. The
     * cursor must contain uid and every column read below; find, findByKod and getFullList select
     * exactly that set. The islendi column is not read back, so items built here keep whatever
     * islendi their constructor gives them.
     */
    private cariItem fillItem(Cursor cursor) {
        cariItem i = new cariItem(cursor.getString(cursor.getColumnIndex("uid")));
        i.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
        i.setUstCariKodu(cursor.getString(cursor.getColumnIndex("ust_cari_kodu")));
        i.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
        i.setAdres(cursor.getString(cursor.getColumnIndex("adres")));
        i.setIlce(cursor.getString(cursor.getColumnIndex("ilce")));
        i.setIl(cursor.getString(cursor.getColumnIndex("il")));
        i.setUlke(cursor.getString(cursor.getColumnIndex("ulke")));
        i.setVergiDaire(cursor.getString(cursor.getColumnIndex("vergi_daire")));
        i.setVergiNo(cursor.getString(cursor.getColumnIndex("vergi_no")));
        // Only the three money columns bakiye, yasli_borc and risk_limiti pass through
        // Global.CurrencyRound; coordinates and discount columns are taken as stored.
        i.setBakiye(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("bakiye"))));
        i.setYasliBorc(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("yasli_borc"))));
        i.setRiskLimiti(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("risk_limiti"))));
        i.setEnlem(cursor.getDouble(cursor.getColumnIndex("enlem")));
        i.setBoylam(cursor.getDouble(cursor.getColumnIndex("boylam")));
        i.setIskonto(cursor.getDouble(cursor.getColumnIndex("iskonto")));
        i.setIskonto2(cursor.getDouble(cursor.getColumnIndex("iskonto2")));
        i.setIskonto3(cursor.getDouble(cursor.getColumnIndex("iskonto3")));
        i.setMaxIskonto(cursor.getDouble(cursor.getColumnIndex("max_iskonto")));
        i.setMaxIskonto2(cursor.getDouble(cursor.getColumnIndex("max_iskonto2")));
        i.setMaxIskonto3(cursor.getDouble(cursor.getColumnIndex("max_iskonto3")));
        i.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        i.setTelefon(cursor.getString(cursor.getColumnIndex("telefon")));
        i.setTagID(cursor.getString(cursor.getColumnIndex("tag_id")));
        i.setGrupKod(cursor.getString(cursor.getColumnIndex("grup_kod")));
        i.setGrupKod1(cursor.getString(cursor.getColumnIndex("grup_kod1")));
        i.setGrupKod2(cursor.getString(cursor.getColumnIndex("grup_kod2")));
        i.setGrupKod3(cursor.getString(cursor.getColumnIndex("grup_kod3")));
        i.setGrupKod4(cursor.getString(cursor.getColumnIndex("grup_kod4")));
        i.setGrupKod5(cursor.getString(cursor.getColumnIndex("grup_kod5")));
        i.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
        i.setFiyatListeKodu(cursor.getString(cursor.getColumnIndex("fiyat_liste_kodu")));
        i.setKosulKodu(cursor.getString(cursor.getColumnIndex("kosul_kodu")));
        i.setAciklama(cursor.getString(cursor.getColumnIndex("aciklama")));
        // Integer columns such as calisma_tipi and the visit-minute columns come back through
        // getInt; a NULL in SQLite reads as 0 here.
        i.setCalismaTipiValue(cursor.getInt(cursor.getColumnIndex("calisma_tipi")));
        i.setMinimumZiyaretSuresi(cursor.getInt(cursor.getColumnIndex("quality_visit_min_minute")));
        i.setOptimumZiyaretSuresi(cursor.getInt(cursor.getColumnIndex("quality_visit_opt_minute")));
        i.setMaximumZiyaretSuresi(cursor.getInt(cursor.getColumnIndex("quality_visit_max_minute")));
        i.setYetkili1AdiSoyadi(cursor.getString(cursor.getColumnIndex("yetkili1_adi_soyadi")));
        i.setYetkili1Email(cursor.getString(cursor.getColumnIndex("yetkili1_email")));
        i.setYetkili1Telefon(cursor.getString(cursor.getColumnIndex("yetkili1_telefon")));
        i.setTedarikci(cursor.getInt(cursor.getColumnIndex("tedarikci")));
        i.setEFaturaMukellefi(cursor.getInt(cursor.getColumnIndex("efatura_mukellefi")));
        i.setVadeGunu(cursor.getInt(cursor.getColumnIndex("vade_gunu")));
        i.setAktif(cursor.getInt(cursor.getColumnIndex("aktif")));
        i.setYetkili2AdiSoyadi(cursor.getString(cursor.getColumnIndex("yetkili2_adi_soyadi")));
        i.setYetkili2Email(cursor.getString(cursor.getColumnIndex("yetkili2_email")));
        i.setYetkili2Telefon(cursor.getString(cursor.getColumnIndex("yetkili2_telefon")));
        i.setPostaKodu(cursor.getString(cursor.getColumnIndex("posta_kodu")));
        i.setTabelaUnvani(cursor.getString(cursor.getColumnIndex("tabela_unvani")));
        i.setCariUnvani(cursor.getString(cursor.getColumnIndex("cari_unvani")));
        i.setTelefon2(cursor.getString(cursor.getColumnIndex("telefon2")));
        i.setTelefon3(cursor.getString(cursor.getColumnIndex("telefon3")));
        i.setFax(cursor.getString(cursor.getColumnIndex("fax")));
        i.setGsm(cursor.getString(cursor.getColumnIndex("gsm")));
        i.setEFaturaSenaryosuValue(cursor.getInt(cursor.getColumnIndex("efatura_senaryosu")));
        i.setEBelgeTipiValue(cursor.getInt(cursor.getColumnIndex("ebelge_tipi")));
        i.setFaturaTipiValue(cursor.getInt(cursor.getColumnIndex("fatura_tipi")));
        return i;
    }

    /**
     * Must run before any call that uses _myDataBase; the connection stays open until
     * CloseSharedDataBase.
     */
    public void OpenSharedDataBase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    /**
     * The null check lets this be called even if OpenSharedDataBase never ran; resetting the field
     * to null means a later OpenSharedDataBase starts from a new connection.
     */
    public void CloseSharedDataBase() {
        if (_myDataBase != null)
            _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * Starts a transaction on the shared connection, so OpenSharedDataBase must have run first;
     * pair every call with EndTransaction.
     */
    public void BeginTransaction() {
        _myDataBase.beginTransaction();
    }

    /**
     * Marks the transaction successful without any condition and then ends it. The finally block
     * makes sure endTransaction runs even when setTransactionSuccessful throws, in which case the
     * work is ended without being marked successful and the exception is only printed.
     */
    public void EndTransaction() {
        try {
            _myDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            _myDataBase.endTransaction();
        }
    }

    /**
     * Inserts the row on a fresh connection. When bakiye is non-zero and the row is stored, it then adds an opening
     * balance odeme on the same connection. Any Throwable is turned into a failed result on the
     * item.
     */
    public void insert(cariItem i) {
        try {
            // Uses its own writable connection instead of _myDataBase, so this method works
            // without OpenSharedDataBase and closes the connection itself.
            tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();

            insertWithSharedDB(i, tcareeDB);

            // Açılış bakiyesini ekle
            if (i.getBakiye() != 0 && getExistsWithSharedDB(i.getUID(), tcareeDB.getDB())) {
                odemeItem o = new odemeItem();
                o.setCariKodu(i.getCariKodu());
                o.setHareketTipi(Global.OdemeHareketTipi.AcilisBakiyesi);
                // The sign picks the side and the amount is stored positive. For example, bakiye
                // -250 gives AlacakKisaKod with tutar 250, and bakiye 75 gives BorcKisaKod with
                // tutar 75.
                o.setBA(i.getBakiye() > 0 ? StaticStrings.BorcKisaKod : StaticStrings.AlacakKisaKod);
                o.setPlasiyerKodu(CustomSettings.getPlasiyerKodu());
                o.setOdemeTipi(Global.OdemeTipi.None);
                o.setTutar(Math.abs(i.getBakiye()));
                o.setAciklama1(StaticStrings.AcilisBakiyesi);
                o.setOdemeAltTipi(Global.OdemeAltTipi.NONE);
                // The payment is written through the same connection as the cari row, before it is
                // closed below.
                odemeDAO.insert(tcareeDB, o, false, false);
                o.finalize();
                o = null;
            }
            tcareeDB.close();
        } catch (SQLiteException exp) {
            i.setResult(false, exp.getLocalizedMessage());
            Log.e(TAG, exp.getLocalizedMessage());
        } catch (Throwable e) {
            i.setResult(false, e.getLocalizedMessage());
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Same insert on the shared connection; OpenSharedDataBase must have run.
     */
    public void insertWithSharedDB(cariItem i) {
        insertWithSharedDB(i, _myDataBase);
    }

    /**
     * Fills the values from the item, adds uid, and inserts. The item's result becomes true once
     * insert returns without a SQLiteException. The insert's return value is not read, so only a
     * thrown SQLiteException marks the item as failed; the message is then stored on it.
     */
    public void insertWithSharedDB(cariItem i, tcareeDatabase tcareeDB) {
        try {
            getContent(i);
            // getContent never adds uid, so it must be put here or the row would be stored without
            // its key.
            _myValues.put("uid", i.getUID());
            tcareeDB.insert(cariDAO.this.getTableName(), null, _myValues);
            i.Inserted();
            i.setResult(true);
        } catch (SQLiteException e) {
            i.setResult(false, e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Opens a writable connection, delegates, and closes it; errors are captured on the item by
     * updateWithSharedDB, so the close still runs.
     */
    public void update(cariItem i) {
        tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();
        updateWithSharedDB(i, tcareeDB);
        tcareeDB.close();
    }

    /**
     * Shared-connection variant; OpenSharedDataBase must have run first.
     */
    public void updateWithSharedDB(cariItem i) {
        updateWithSharedDB(i, _myDataBase);
    }

    /**
     * Rewrites every column except uid on the row whose uid matches. The affected-row count is not
     * read, so a uid with no row still ends in setResult(true).
     */
    public void updateWithSharedDB(cariItem i, tcareeDatabase tcareeDB) {
        try {
            getContent(i);
            tcareeDB.update(getTableName(), _myValues, "uid=?", new String[]{i.getUID()});
            i.setResult(true);
        } catch (SQLiteException e) {
            i.setResult(false, e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Updates by cari_kodu instead of uid, so every row with that exact code is rewritten. Unlike
     * update, it forces islendi to 0 and does not set a result on the item.
     */
    public void updateByKod(cariItem i) {
        try {
            tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();
            getContent(i);
            // ContentValues.put replaces the islendi value that getContent stored, so the row is
            // written with 0 whatever the item held before; the item itself is also set to 0.
            i.setIslendi(0);
            _myValues.put("islendi", i.getIslendi());
            tcareeDB.update(getTableName(), _myValues, "cari_kodu=?", new String[]{i.getCariKodu()});
            tcareeDB.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
    }

    /**
     * Cari Lokasyonunu günceller
     *
     * @param kod  Cari Kodu
     * @param loc  Location Nesnesi
     */
    public void updateLocationByKod(String kod, Location loc) {
        // Only catches SQLiteException; a null Location fails at getLatitude and is not caught
        // here.
        try {
            tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();
            // Clearing is required because _myValues may still hold every column from a previous
            // getContent; without it the whole earlier record would be written to this row.
            if (_myValues == null)
                _myValues = new ContentValues();
            else
                _myValues.clear();
            _myValues.put("enlem", loc.getLatitude());
            _myValues.put("boylam", loc.getLongitude());
            // Each targeted write method also resets islendi to 0 on the rows it changes, except
            // updateBakiyeByKodWithSharedDB and changeBakiyeByKod.
            _myValues.put("islendi", 0);
            tcareeDB.update(getTableName(), _myValues, "cari_kodu=?", new String[]{kod});
            tcareeDB.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
    }

    /**
     * Moves a tag to one cari code in two statements run in order. For example, if tag T1 sits on
     * code A and is given to code B, the first update sets A's tag_id to an empty string and
     * islendi to 0, and the second writes T1 and islendi 0 to B.
     */
    public void updateTagIDByKod(String kod, String tag) {
        try {
            tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();
            if (_myValues == null)
                _myValues = new ContentValues();
            else
                _myValues.clear();
            // Önce aynı Tag verisi var ise sıfırlıyoruz
            _myValues.put("tag_id", "");
            _myValues.put("islendi", 0);
            // Runs first so that, once the next update finishes, only rows with the given
            // cari_kodu hold this tag; getKodByTagID then finds that code.
            tcareeDB.update(getTableName(), _myValues, "tag_id=?", new String[]{tag});
            // Sonra Aktif Tag ekleniyor
            _myValues.put("tag_id", tag);
            _myValues.put("islendi", 0);
            tcareeDB.update(getTableName(), _myValues, "cari_kodu=?", new String[]{kod});
            tcareeDB.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
    }

    /**
     * Sets bakiye to an absolute value on the shared connection; unlike changeBakiyeByKod it does
     * not add to the stored balance, and it leaves islendi unchanged. OpenSharedDataBase must have
     * run first.
     */
    public void updateBakiyeByKodWithSharedDB(String kod, double bakiye) {
        try {
            if (_myValues == null)
                _myValues = new ContentValues();
            else
                _myValues.clear();
            _myValues.put("bakiye", bakiye);
            _myDataBase.update(getTableName(), _myValues, "cari_kodu=?", new String[]{kod});
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
    }

    /**
     * Bakiye günceller.
     *
     * @param kod  Cari kodu
     * @param tutar     Miktar
     * @param yasliborcDahil     Yaşlı borcunu bakiyeye eklensin mi
     */
    public void changeBakiyeByKod(String kod, double tutar, boolean yasliborcDahil) {
        // Opens a writable connection, runs the static version on it and closes it.
        tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();
        changeBakiyeByKod(tcareeDB, kod, tutar, yasliborcDahil);
        tcareeDB.close();
    }

    /**
     * Bakiye günceller.
     *
     * @param sdb Database
     * @param kod Cari kodu
     * @param tutar    Miktar
     * @param yasliborcDahil     Yaşlı borcunu bakiyeye eklensin mi
     */
    public static void changeBakiyeByKod(tcareeDatabase sdb, String kod, double tutar, boolean yasliborcDahil) {
        // Static so callers can apply a balance change on a connection they already hold. The
        // addition happens inside SQL, so the stored value is changed relative to itself in one
        // statement instead of being read and written back.
        try {
            // The parentheses keep a negative amount valid. For example, tutar -50 with
            // yasliborcDahil true and kod A'B builds UPDATE cari SET bakiye=bakiye+(-50.0),
            // yasli_borc=yasli_borc+(-50.0) WHERE cari_kodu='A''B';
            String sorgu = "UPDATE cari SET bakiye=bakiye+(" + tutar + ")";
            if (yasliborcDahil) sorgu += ", yasli_borc=yasli_borc+(" + tutar + ")";
            // Single quotes inside the code are doubled because the value sits inside a quoted SQL
            // literal.
            sorgu += " WHERE cari_kodu='" + (kod == null ? null : kod.replace("'", "''")) + "';";
            sdb.execSQL(sorgu);
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
    }

    /**
     * Changes the aktif value of the row with this uid and resets islendi to 0. Elsewhere aktif
     * values 1, 2 and 3 count as active and 0 as inactive in getSearchListHashMap, while other
     * lists filter on aktif=1 or aktif!=0.
     */
    public void updateStatus(String uid, int status) {
        try {
            tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();
            if (_myValues == null)
                _myValues = new ContentValues();
            else
                _myValues.clear();
            _myValues.put("aktif", status);
            _myValues.put("islendi", 0);
            tcareeDB.update(getTableName(), _myValues, "uid=?", new String[]{uid});
            tcareeDB.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
    }


    /**
     * Removes a cari with its dependent data on one connection in this order: its siparis rows and
     * odeme rows first, then the cari row, then a deletedRowsDAO entry recording the uid and table
     * name. When Global.getChangeBalance() is true it then calls Global.refreshStok and
     * Global.refreshCari on the same database before closing.
     */
    public void delete(String uid) {
        try {
            tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();
            siparisDAO.deleteByCariUID(tcareeDB, uid);
            odemeDAO.deleteByCariUID(tcareeDB, uid);
            tcareeDB.delete(getTableName(), "uid=?", new String[]{uid});
            deletedRowsDAO.insert(tcareeDB.getDB(), uid, getTableName());
            if (Global.getChangeBalance()) {
                Global.refreshStok(tcareeDB.getDB(), false);
                Global.refreshCari(tcareeDB.getDB(), false);
            }
            tcareeDB.close();
            tcareeDB = null;
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
    }

    /**
     * Empties the whole table on one connection. Unlike delete it touches no siparis or odeme rows
     * and records nothing through deletedRowsDAO.
     */
    public void deleteAll() {
        try {
            tcareeDatabase tcareeDB = con.getWritableTcareeDatabase();
            tcareeDB.deleteAll(getTableName());
            tcareeDB.close();
            tcareeDB = null;
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
    }

    /**
     * Uses the shared connection, so OpenSharedDataBase must have run first.
     */
    public boolean getExists(String uid) {
        return getExistsWithSharedDB(uid, _myDataBase.getDB());

    }

    /**
     * True when at least one row has this uid. It takes a plain SQLiteDatabase, which is why
     * insert passes tcareeDB.getDB(). The connection is left open for the caller.
     */
    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase sdb) {
        boolean result = false;
        try {
            Cursor cursor = sdb.rawQuery("select 1 from cari where uid=?", new String[]{uid});
            result = (cursor != null && cursor.moveToFirst());
            cursor.close();
        } catch (SQLiteException exp) {
            exp.printStackTrace();
        }
        return result;
    }

    public boolean isKodExist(String kod) {
        boolean result = false;
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            // COLLATE NOCASE makes this check case-insensitive, so "abc" finds a row stored as
            // "ABC". The other code lookups in this class compare exactly, so a code can pass here
            // yet not be found by findByKod.
            Cursor cursor = sdb.rawQuery("SELECT uid FROM cari WHERE cari_kodu=? COLLATE NOCASE", new String[]{kod});
            result = (cursor != null && cursor.moveToFirst());
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Returns null when no row has this uid or a SQLiteException occurs; otherwise a fully filled
     * item from fillItem.
     */
    public cariItem find(String uid) {
        cariItem result = null;
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            // The select list must keep every column fillItem reads, or fillItem cannot find it by
            // name.
            Cursor cursor = sdb.rawQuery("SELECT uid,tag_id,cari_kodu,ust_cari_kodu,cari_adi,adres,ilce,il,ulke,vergi_daire,vergi_no,bakiye,yasli_borc,risk_limiti,enlem,boylam,iskonto,iskonto2,iskonto3,max_iskonto,max_iskonto2,max_iskonto3,email,telefon,grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,plasiyer_kodu,fiyat_liste_kodu,kosul_kodu,calisma_tipi,quality_visit_min_minute,quality_visit_opt_minute,quality_visit_max_minute,aciklama,yetkili1_adi_soyadi,yetkili1_email,yetkili1_telefon,tedarikci,efatura_mukellefi,vade_gunu,yetkili2_adi_soyadi,yetkili2_email,yetkili2_telefon,posta_kodu,tabela_unvani,cari_unvani,telefon2,telefon3,fax,gsm,efatura_senaryosu,ebelge_tipi,fatura_tipi,aktif FROM cari WHERE uid=?", new String[]{uid});
            if (cursor != null && cursor.moveToFirst()){
                result = fillItem(cursor);
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Like find but by exact cari_kodu. There is no ORDER BY, so if several rows share a code,
     * which one comes back is not defined.
     */
    public cariItem findByKod(String kod) {
        cariItem result = null;
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("select uid,tag_id,cari_kodu,ust_cari_kodu,cari_adi,adres,ilce,il,ulke,vergi_daire,vergi_no,bakiye,yasli_borc,risk_limiti,enlem,boylam,iskonto,iskonto2,iskonto3,max_iskonto,max_iskonto2,max_iskonto3,email,telefon,grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,plasiyer_kodu,fiyat_liste_kodu,kosul_kodu,calisma_tipi,quality_visit_min_minute,quality_visit_opt_minute,quality_visit_max_minute,aciklama,yetkili1_adi_soyadi,yetkili1_email,yetkili1_telefon,tedarikci,efatura_mukellefi,vade_gunu,yetkili2_adi_soyadi,yetkili2_email,yetkili2_telefon,posta_kodu,tabela_unvani,cari_unvani,telefon2,telefon3,fax,gsm,efatura_senaryosu,ebelge_tipi,fatura_tipi,aktif from cari where cari_kodu=?", new String[]{kod});
            if (cursor != null) {
                if (cursor.moveToFirst()){
                    result = fillItem(cursor);
                }
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Static, so it uses the caller's connection and does not close it. The code is inlined with
     * single quotes doubled because getListForPrint(sdb, sorgu) binds no arguments. Returns the
     * first match or null.
     */
    public static cariItemForPrint getItemForPrint(SQLiteDatabase sdb, String cariKodu) {
        List<cariItemForPrint> cariItemForPrints = getListForPrint(sdb, " WHERE cari_kodu='" + (cariKodu == null ? null : cariKodu.replace("'", "''")) + "'");
        return cariItemForPrints.size() > 0 ? cariItemForPrints.get(0) : null;
    }

    /**
     * @param sdb Açık veritabanı nesnesi
     * @param sorgu   Sorgu cümlesi
     * @return Cari Ayıklamalı Liste
     */
    private static List<cariItemForPrint> getListForPrint(SQLiteDatabase sdb, String sorgu) {
        // Convenience form for clauses whose values are already inlined, passing an empty argument
        // array.
        return getListForPrint(sdb, sorgu, new String[]{});
    }

    /**
     * Silences lint's warning that getColumnIndex may return -1 before being passed to the cursor
     * getters below.
     */
    @SuppressLint("Range")
    private static List<cariItemForPrint> getListForPrint(SQLiteDatabase sdb, String sorgu, String[] args) {
        List<cariItemForPrint> cariItemForPrints = new ArrayList<>();
        try {
            // The caller's text is appended directly after the last join, so it must begin with a
            // space and contain only WHERE and ORDER BY parts; getReportListHashMap builds it that
            // way. Each of the six LEFT JOINs resolves one group code to its name in cari_grup for
            // grup_no 0 to 5. For example, grup_kod2 K matches the cari_grup row with kod K and
            // grup_no 2 and fills grup2. The joins are LEFT so a cari without a matching group is
            // still returned, with a null name.
            sorgu = "SELECT"
                    + " c.cari_kodu, c.cari_adi, c.adres, c.ilce, c.il, c.ulke, c.email, c.telefon, c.vergi_daire, c.vergi_no, c.bakiye,"
                    + " c.iskonto, c.grup_kod, c.grup_kod1, c.grup_kod2, c.grup_kod3, c.grup_kod4, c.grup_kod5, c.aciklama,"
                    + " c.yetkili1_adi_soyadi, c.yetkili1_email, c.yetkili1_telefon, c.yetkili2_adi_soyadi, c.yetkili2_email, c.yetkili2_telefon,"
                    + " c.posta_kodu, c.tabela_unvani, c.cari_unvani, c.telefon2, c.telefon3, c.fax, c.gsm, c.efatura_mukellefi,"
                    + " g.isim grup, g1.isim grup1, g2.isim grup2, g3.isim grup3, g4.isim grup4, g5.isim grup5"
                    + " FROM cari c LEFT JOIN cari_grup g ON (c.grup_kod=g.kod AND g.grup_no=0) LEFT JOIN cari_grup g1 ON (c.grup_kod1=g1.kod AND g1.grup_no=1) LEFT JOIN cari_grup g2 ON (c.grup_kod2=g2.kod AND g2.grup_no=2) LEFT JOIN cari_grup g3 ON (c.grup_kod3=g3.kod AND g3.grup_no=3) LEFT JOIN cari_grup g4 ON (c.grup_kod4=g4.kod AND g4.grup_no=4) LEFT JOIN cari_grup g5 ON (c.grup_kod5=g5.kod AND g5.grup_no=5)"
                    + sorgu;
            Cursor cursor = sdb.rawQuery(sorgu, args);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        cariItemForPrint i = new cariItemForPrint();
                        i.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
                        i.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
                        i.setAdres(cursor.getString(cursor.getColumnIndex("adres")));
                        i.setIlce(cursor.getString(cursor.getColumnIndex("ilce")));
                        i.setIl(cursor.getString(cursor.getColumnIndex("il")));
                        i.setUlke(cursor.getString(cursor.getColumnIndex("ulke")));
                        i.setVergiDaire(cursor.getString(cursor.getColumnIndex("vergi_daire")));
                        i.setVergiNo(cursor.getString(cursor.getColumnIndex("vergi_no")));
                        i.setBakiye(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("bakiye"))));
                        i.setIskonto(cursor.getDouble(cursor.getColumnIndex("iskonto")));
                        i.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                        i.setTelefon(cursor.getString(cursor.getColumnIndex("telefon")));
                        i.setGrupKod(cursor.getString(cursor.getColumnIndex("grup_kod")));
                        i.setGrupKod1(cursor.getString(cursor.getColumnIndex("grup_kod1")));
                        i.setGrupKod2(cursor.getString(cursor.getColumnIndex("grup_kod2")));
                        i.setGrupKod3(cursor.getString(cursor.getColumnIndex("grup_kod3")));
                        i.setGrupKod4(cursor.getString(cursor.getColumnIndex("grup_kod4")));
                        i.setGrupKod5(cursor.getString(cursor.getColumnIndex("grup_kod5")));
                        i.setAciklama(cursor.getString(cursor.getColumnIndex("aciklama")));
                        i.setYetkili1AdiSoyadi(cursor.getString(cursor.getColumnIndex("yetkili1_adi_soyadi")));
                        i.setYetkili1Email(cursor.getString(cursor.getColumnIndex("yetkili1_email")));
                        i.setYetkili1Telefon(cursor.getString(cursor.getColumnIndex("yetkili1_telefon")));
                        i.setYetkili2AdiSoyadi(cursor.getString(cursor.getColumnIndex("yetkili2_adi_soyadi")));
                        i.setYetkili2Email(cursor.getString(cursor.getColumnIndex("yetkili2_email")));
                        i.setYetkili2Telefon(cursor.getString(cursor.getColumnIndex("yetkili2_telefon")));
                        i.setPostaKodu(cursor.getString(cursor.getColumnIndex("posta_kodu")));
                        i.setTabelaUnvani(cursor.getString(cursor.getColumnIndex("tabela_unvani")));
                        i.setCariUnvani(cursor.getString(cursor.getColumnIndex("cari_unvani")));
                        i.setTelefon2(cursor.getString(cursor.getColumnIndex("telefon2")));
                        i.setTelefon3(cursor.getString(cursor.getColumnIndex("telefon3")));
                        i.setFax(cursor.getString(cursor.getColumnIndex("fax")));
                        i.setGsm(cursor.getString(cursor.getColumnIndex("gsm")));
                        i.setEFaturaMukellefi(cursor.getInt(cursor.getColumnIndex("efatura_mukellefi")));
                        i.setGrupAd(cursor.getString(cursor.getColumnIndex("grup")));
                        i.setGrupAd1(cursor.getString(cursor.getColumnIndex("grup1")));
                        i.setGrupAd2(cursor.getString(cursor.getColumnIndex("grup2")));
                        i.setGrupAd3(cursor.getString(cursor.getColumnIndex("grup3")));
                        i.setGrupAd4(cursor.getString(cursor.getColumnIndex("grup4")));
                        i.setGrupAd5(cursor.getString(cursor.getColumnIndex("grup5")));
                        // Every matching row is added in cursor order, so the ORDER BY in the
                        // caller's text decides the list order. A SQLiteException ends the loop
                        // and returns the rows already collected.
                        cariItemForPrints.add(i);
                        i = null;
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return cariItemForPrints;
    }

    /**
     * Uses the caller's connection and leaves it open; count(1) always yields one row, so the
     * result is 0 only for an empty table or an error.
     */
    public int count(SQLiteDatabase sdb) {
        int result = 0;
        try {
            Cursor cursor = sdb.rawQuery("select count(1) from cari", new String[]{});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = cursor.getInt(0);
            }
            cursor.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Returns an empty string when no row matches or on error, but null when the row exists and
     * its cari_adi is NULL.
     */
    public String getAdi(String kod) {
        String result = "";
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("select cari_adi from cari where cari_kodu=?", new String[]{kod});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex("cari_adi"));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Same as getAdi but looked up by uid.
     */
    public String getAdiByUID(String uid) {
        String result = "";
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("select cari_adi from cari where uid=?", new String[]{uid});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex("cari_adi"));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Exact-case code lookup; an empty string means no row or an error.
     */
    public String getUID(String kod) {
        String result = "";
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("select uid from cari where cari_kodu=?", new String[]{kod});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex("uid"));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Returns the parent code of a branch row. An empty string means no row or error; a row
     * without a parent may give an empty string or null, depending on what is stored.
     */
    public String getUstCariKodu(String kod) {
        String result = "";
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT ust_cari_kodu FROM cari WHERE cari_kodu=?", new String[]{kod});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex("ust_cari_kodu"));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Returns a map with risk_limiti and bakiye as Double, or an empty map when no row matches;
     * callers must handle missing keys. Values are not passed through CurrencyRound here.
     */
    public HashMap<String, Object> getRiskLimiti(String cariKodu) {
        HashMap<String, Object> result = new HashMap<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT risk_limiti,bakiye FROM cari WHERE cari_kodu=?", new String[]{cariKodu});
            if (cursor != null && cursor.moveToFirst()) {
                result.put("risk_limiti", cursor.getDouble(cursor.getColumnIndex("risk_limiti")));
                result.put("bakiye", cursor.getDouble(cursor.getColumnIndex("bakiye")));
            }
            cursor.close();
            sdb.close();
            sdb = null;
            cursor = null;
        } catch (SQLiteException exp) {
            exp.printStackTrace();
        }
        return result;
    }

    /**
     * Wider variant: cari_adi as String, risk_limiti, bakiye and iskonto as Double, and vade_gunu
     * as Integer. The map is empty when the code has no row.
     */
    public HashMap<String, Object> getRiskLimiti2(String cariKodu) {
        HashMap<String, Object> result = new HashMap<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT risk_limiti,bakiye,cari_adi,iskonto,vade_gunu FROM cari WHERE cari_kodu=?", new String[]{cariKodu});
            if (cursor != null && cursor.moveToFirst()) {
                result.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                result.put("risk_limiti", cursor.getDouble(cursor.getColumnIndex("risk_limiti")));
                result.put("bakiye", cursor.getDouble(cursor.getColumnIndex("bakiye")));
                result.put("iskonto", cursor.getDouble(cursor.getColumnIndex("iskonto")));
                result.put("vade_gunu", cursor.getInt(cursor.getColumnIndex("vade_gunu")));
            }
            cursor.close();
            sdb.close();
            sdb = null;
            cursor = null;
        } catch (SQLiteException exp) {
            exp.printStackTrace();
        }
        return result;
    }

    /**
     * Carinin e-fatura bilgilerini getirir
     *
     * @param kod    Cari kodu
     * @return HashMap
     */
    public HashMap<String, Object> getEfaturaBilgileri(String kod) {
        // The three values come back as Integer; the map is empty when the code is unknown.
        HashMap<String, Object> result = new HashMap<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT efatura_mukellefi,efatura_senaryosu,ebelge_tipi FROM cari WHERE cari_kodu=?", new String[]{kod});
            if (cursor != null && cursor.moveToFirst()) {
                result.put("efatura_mukellefi", cursor.getInt(cursor.getColumnIndex("efatura_mukellefi")));
                result.put("efatura_senaryosu", cursor.getInt(cursor.getColumnIndex("efatura_senaryosu")));
                result.put("ebelge_tipi", cursor.getInt(cursor.getColumnIndex("ebelge_tipi")));
            }
            cursor.close();
            sdb.close();
            sdb = null;
            cursor = null;
        } catch (SQLiteException exp) {
            exp.printStackTrace();
        }
        return result;
    }


    /**
     * Returns the code of the most recently stored row by rowid whose cari_kodu starts with
     * Settings.getDefaultCustomerCode(). For example, with prefix M and rows M0041 then M0042
     * inserted in that order, it returns M0042. SQLite's LIKE ignores ASCII case, and any % or _
     * in the prefix act as wildcards. Returns an empty string when no code has the prefix.
     */
    public String getLastCode() {
        String result = "";
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT cari_kodu FROM cari WHERE cari_kodu LIKE '" + Settings.getDefaultCustomerCode() + "%' ORDER BY rowid DESC LIMIT 1;", new String[]{});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex("cari_kodu"));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Reads through the shared connection and does not close it; OpenSharedDataBase must have run
     * first.
     */
    public String getUIDWithSharedDB(String kod) {
        String result = "";
        try {
            Cursor cursor = _myDataBase.rawQuery("select uid from cari where cari_kodu=?", new String[]{kod});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex("uid"));
            }
            cursor.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * First code holding this tag, or an empty string. updateTagIDByKod leaves a tag only on rows
     * with a single code.
     */
    public String getKodByTagID(String tag) {
        String result = "";
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("select cari_kodu from cari where tag_id=?", new String[]{tag});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex("cari_kodu"));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Falls back to Vadeli when no row matches or a SQLiteException occurs; otherwise the stored
     * int goes through CalismaTipleri.ToEnum. The connection is closed only when tcareedbkapat is
     * true.
     */
    public Global.CalismaTipleri getCalismaTipi(SQLiteDatabase tcareeDB, String kod, boolean tcareedbkapat) {
        Global.CalismaTipleri result = Global.CalismaTipleri.Vadeli;
        try {
            Cursor cursor = tcareeDB.rawQuery("select calisma_tipi from cari where cari_kodu=?", new String[]{kod});
            if (cursor != null) {
                if (cursor.moveToFirst())
                    result = Global.CalismaTipleri.ToEnum(cursor.getInt(cursor.getColumnIndex("calisma_tipi")));
            }
            cursor.close();
            if (tcareedbkapat) tcareeDB.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Returns the row nearest to the given point by the sum of absolute latitude and longitude
     * differences in degrees, not by a geodesic distance. For example, from 41.0, 29.0 a row at
     * 41.1, 28.95 scores 0.15. Rows with a zero enlem or boylam are skipped, so a cari without
     * coordinates is never chosen. Returns null when none qualify.
     */
    public cariLocationItem enYakinCari(double lat, double lon) {
        cariLocationItem result = null;
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            // The coordinates are bound as strings; SQLite converts them to numbers in the
            // subtraction.
            Cursor cursor = sdb.rawQuery("SELECT cari_kodu, enlem, boylam, ABS(enlem-?) + ABS(boylam-?) FARK FROM cari WHERE boylam!=0 AND enlem!=0 ORDER BY FARK", new String[]{String.valueOf(lat), String.valueOf(lon)});
            if (cursor != null && cursor.moveToFirst()) {
                result = new cariLocationItem();
                result.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
                result.setEnlem(cursor.getDouble(cursor.getColumnIndex("enlem")));
                result.setBoylam(cursor.getDouble(cursor.getColumnIndex("boylam")));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Same nearest-row rule, limited to codes listed in plasiyer_rota_takvim for the current
     * CustomSettings.getPlasiyerKodu() on the given date. rotaTarih must be in the same text form
     * as the stored tarih values, since it is compared with equality.
     */
    public cariLocationItem enYakinCariByRota(String rotaTarih, double lat, double lon) {
        cariLocationItem result = null;
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT cari_kodu, enlem, boylam, ABS(enlem-?) + ABS(boylam-?) FARK FROM cari WHERE boylam!=0 AND enlem!=0 AND cari_kodu IN (SELECT cari_kodu FROM plasiyer_rota_takvim WHERE plasiyer_kodu=? AND tarih=?) ORDER BY FARK", new String[]{String.valueOf(lat), String.valueOf(lon), CustomSettings.getPlasiyerKodu(), rotaTarih});
            if (cursor != null && cursor.moveToFirst()) {
                result = new cariLocationItem();
                result.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
                result.setEnlem(cursor.getDouble(cursor.getColumnIndex("enlem")));
                result.setBoylam(cursor.getDouble(cursor.getColumnIndex("boylam")));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Cari Lokasyonunu döndürür
     *
     * @param kod  Cari Kodu
     * @return Location
     */
    public Location getLocation(String kod) {
        // Returns null when no row matches. Unlike the nearest-row queries, a stored 0, 0 is
        // returned as a Location rather than being filtered out.
        Location result = null;
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT enlem, boylam FROM cari WHERE cari_kodu=?", new String[]{kod});
            if (cursor != null && cursor.moveToFirst()) {
                // The string passed to Location is its provider name, which identifies where the
                // position came from.
                result = new Location("Cari Lokasyon");
                result.setLatitude(cursor.getDouble(cursor.getColumnIndex("enlem")));
                result.setLongitude(cursor.getDouble(cursor.getColumnIndex("boylam")));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    public double getYasliBorcFromHareket(String cariKodu, String tarih) {
        // Opens a readable connection and asks the four-argument form to close it.
        return getYasliBorcFromHareket(con.getReadableDatabase(), cariKodu, true, tarih);
    }

    /**
     * Computes the overdue debt from odeme rows instead of reading yasli_borc: the sum of B rows
     * due on or before tarih, minus every A row regardless of date, rounded to
     * Settings.getCurrenyDecimal() places and floored at 0. For example, with B rows of 100 due
     * before tarih and 60 due after, and an A row of 30, the result is 70; with an A row of 150 it
     * would be -50 and so 0.
     */
    public double getYasliBorcFromHareket(SQLiteDatabase sdb, String cariKodu, boolean databasekapat, String tarih) {
        double tutar = 0;
        Cursor cursor = null;
        // Sorguya eklenen değerlerdeki çift tırnaklar kaçırılıyor
        String kod = cariKodu == null ? null : cariKodu.replace("\"", "\"\"");
        String tarihDegeri = tarih == null ? null : tarih.replace("\"", "\"\"");
        // A B row's due date is taken from its linked siparis when siparis_uid is set, using
        // vade_tarihi or else tarih, and from the odeme row itself otherwise. The LEFT JOINs start
        // from cari, so a customer without payments still gives one row with 0 through IFNULL,
        // while an unknown code gives no row and the method returns 0.
        String sorgu = "SELECT\n" +
                " CASE WHEN ROUND((IFNULL(b.borc, 0) - IFNULL(a.tahsilat,0))," + Settings.getCurrenyDecimal() + ") < 0 THEN 0 ELSE ROUND((IFNULL(b.borc, 0) - IFNULL(a.tahsilat,0))," + Settings.getCurrenyDecimal() + ")  END yaslanmis_borc\n" +
                "FROM\n" +
                "  cari c\n" +
                "  LEFT JOIN (\n" +
                "    SELECT\n" +
                "      o.cari_kodu,\n" +
                "      ROUND(SUM(o.tutar), " + Settings.getCurrenyDecimal() + ") borc\n" +
                "    FROM\n" +
                "      odeme o\n" +
                "      LEFT OUTER JOIN siparis s ON (\n" +
                "        s.cari_kodu = o.cari_kodu\n" +
                "        and o.siparis_uid = s.uid\n" +
                "      )\n" +
                "    WHERE\n" +
                "      o.cari_kodu = \"" + kod + "\"\n " +
                "      AND DATE(" +
                "           CASE WHEN IFNULL(o.siparis_uid, '')='' " +
                "              THEN (CASE WHEN IFNULL(o.vade_tarihi, '')='' THEN o.tarih ELSE o.vade_tarihi END) " +
                "              ELSE (CASE WHEN IFNULL(s.vade_tarihi, '')='' THEN s.tarih ELSE s.vade_tarihi END) " +
                "          END) <= DATE(\"" + tarihDegeri + "\")\n" +
                "      AND o.b_a = 'B'\n" +
                "    GROUP BY\n" +
                "      o.cari_kodu\n" +
                "  ) b ON (c.cari_kodu = b.cari_kodu)\n" +
                "  LEFT JOIN (\n" +
                "    SELECT\n" +
                "      o.cari_kodu,\n" +
                "      ROUND(SUM(o.tutar), " + Settings.getCurrenyDecimal() + ") tahsilat\n" +
                "    FROM\n" +
                "      odeme o\n" +
                "    WHERE\n" +
                "      o.cari_kodu = \"" + kod + "\"\n" +
                "      AND o.b_a = 'A'\n" +
                "    GROUP BY\n" +
                "      o.cari_kodu\n" +
                "  ) a ON (c.cari_kodu = a.cari_kodu)\n" +
                "WHERE\n" +
                "  c.cari_kodu = \"" + kod + "\"\n" +
                "LIMIT\n" +
                "  1;";
        try {
            cursor = sdb.rawQuery(sorgu, new String[]{});
            if (cursor != null && cursor.moveToFirst()) {
                tutar = cursor.getDouble(0);
            }
            if (cursor != null) cursor.close();
            // The connection is closed only when databasekapat is true, so callers passing their
            // own database keep it open.
            if (databasekapat) sdb.close();
            sdb = null;
            cursor = null;
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return tutar;
    }

    /**
     * Verilen carinin yaşlı borcunu döndürür.
     *
     * @param cariKodu    Cari kod
     * @return double Yaşlı borç tutarı
     */
    public double getYasliBorcFromKart(String cariKodu) {
        // Opens a readable connection and lets the three-argument form close it.
        return getYasliBorcFromKart(con.getReadableDatabase(), cariKodu, true);
    }

    /**
     * Verilen database ile carinin yaşlı borcunu döndürür.
     *
     * @param sdb         Database
     * @param cariKodu    Cari kod
     * @param databasekapat    Database kapansın mı?
     * @return double Yaşlı borç tutarı
     */
    public double getYasliBorcFromKart(SQLiteDatabase sdb, String cariKodu, boolean databasekapat) {
        // Reads the stored yasli_borc column as it is; it does not recompute it from payments like
        // getYasliBorcFromHareket and does not round it. Returns 0 when no row matches.
        double tutar = 0;
        Cursor cursor = null;
        try {
            cursor = sdb.rawQuery("SELECT yasli_borc FROM cari WHERE cari_kodu=?", new String[]{cariKodu});
            if (cursor != null && cursor.moveToFirst()) {
                tutar = cursor.getDouble(0);
            }
            cursor.close();
            if (databasekapat) sdb.close();
            sdb = null;
            cursor = null;
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return tutar;
    }

    /**
     * Verilen database ile carinin vade gününü döndürür.
     *
     * @param sdb         Database
     * @param cariKodu    Cari kod
     * @param databasekapat    Database kapansın mı?
     * @return int Vade günü
     */
    public int getVadeGunu(SQLiteDatabase sdb, String cariKodu, boolean databasekapat) {
        // Returns 0 when the code has no row or an error occurs; closes sdb only when
        // databasekapat is true.
        int gun = 0;
        Cursor cursor = null;
        try {
            cursor = sdb.rawQuery("SELECT vade_gunu FROM cari WHERE cari_kodu=?", new String[]{cariKodu});
            if (cursor != null && cursor.moveToFirst()) {
                gun = cursor.getInt(0);
            }
            cursor.close();
            if (databasekapat) sdb.close();
            sdb = null;
            cursor = null;
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return gun;
    }

    /**
     * Stored balance, unrounded; 0 when the code is unknown, so an unknown code cannot be told
     * apart from a zero balance.
     */
    public double getBakiye(String kod) {
        double result = 0;
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT bakiye FROM cari WHERE cari_kodu=?", new String[]{kod});
            if (cursor != null && cursor.moveToFirst())
                result = cursor.getDouble(0);
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Lists the code and CurrencyRound-ed balance of every row, active or not, on its own
     * connection.
     */
    public ArrayList<bakiyeItem> getBakiyeList() {
        ArrayList<bakiyeItem> result = new ArrayList<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("select cari_kodu,bakiye from cari", new String[]{});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bakiyeItem b = new bakiyeItem();
                    b.setKod(cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    b.setBakiye(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("bakiye"))));
                    result.add(b);
                    b = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Keeps the caller's connection open and applies no islendi filter.
     */
    public ArrayList<cariItem> getFullList(SQLiteDatabase sdb, String plasiyerKodu) {
        return getFullList(sdb, plasiyerKodu, -1);
    }

    /**
     * Opens and closes its own connection; no islendi filter.
     */
    public ArrayList<cariItem> getFullList(String plasiyerKodu) {
        return getFullList(plasiyerKodu, -1);
    }

    /**
     * Opens a readable connection, fetches, and closes it after the list is built.
     */
    public ArrayList<cariItem> getFullList(String plasiyerKodu, int islendi) {
        SQLiteDatabase sdb = con.getReadableDatabase();
        ArrayList<cariItem> result = getFullList(sdb, plasiyerKodu, islendi);
        sdb.close();
        return result;
    }

    /**
     * An empty plasiyerKodu means no salesperson filter and an islendi of -1 or less means no
     * islendi filter. For example, P1 with 0 appends where plasiyer_kodu=? and islendi=0 to the
     * select. The caller's connection is never closed here.
     */
    public ArrayList<cariItem> getFullList(SQLiteDatabase sdb, String plasiyerKodu, int islendi) {
        ArrayList<cariItem> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sorgu = "select uid,tag_id,cari_kodu,ust_cari_kodu,cari_adi,adres,ilce,il,ulke,vergi_daire,vergi_no,bakiye,yasli_borc,risk_limiti,enlem,boylam,iskonto,iskonto2,iskonto3,max_iskonto,max_iskonto2,max_iskonto3,email,telefon,grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,plasiyer_kodu,fiyat_liste_kodu,kosul_kodu,calisma_tipi,quality_visit_min_minute,quality_visit_opt_minute,quality_visit_max_minute,yetkili1_adi_soyadi,yetkili1_email,yetkili1_telefon,aciklama, tedarikci, efatura_mukellefi, vade_gunu, yetkili2_adi_soyadi,yetkili2_email,yetkili2_telefon,posta_kodu,tabela_unvani,cari_unvani,telefon2,telefon3,fax,gsm,efatura_senaryosu,ebelge_tipi,fatura_tipi,aktif from cari";
            boolean whereeklendi = false;
            List<String> args = new ArrayList<>();
            if (!"".equals(plasiyerKodu)) {
                sorgu += " where plasiyer_kodu=?";
                args.add(plasiyerKodu);
                whereeklendi = true;
            }
            // whereeklendi decides whether the islendi condition starts the WHERE clause or joins
            // it with and.
            if (islendi> -1) sorgu+=(whereeklendi? " and " : " where ") + "islendi=" + islendi;
            cursor = sdb.rawQuery(sorgu, args.toArray(new String[0]));
            // Every row goes through fillItem, so the select list above must keep all columns it
            // reads.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    result.add(fillItem(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            cursor = null;
            sdb = null;
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Only rows with aktif=1 are listed, ordered by cari_adi; an empty plasiyerKodu drops the
     * salesperson filter.
     */
    public ArrayList<cariComboItem> getList(String plasiyerKodu) {
        ArrayList<cariComboItem> result = new ArrayList<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            String sorgu = "select uid,cari_kodu,cari_adi,bakiye from cari where aktif=1";
            List<String> args = new ArrayList<>();
            if (!"".equals(plasiyerKodu)) {
                sorgu += " and plasiyer_kodu=?";
                args.add(plasiyerKodu);
            }
            sorgu += " order by cari_adi";
            Cursor cursor = sdb.rawQuery(sorgu, args.toArray(new String[0]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    cariComboItem c = new cariComboItem(cursor.getString(cursor.getColumnIndex("uid")));
                    c.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    c.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
                    c.setBakiye(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("bakiye"))));
                    result.add(c);
                    c = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Unlike getList, rows of every aktif state are included and bakiye is stored unrounded.
     */
    public ArrayList<cariListItem> getListForEdit(String plasiyerKodu) {
        ArrayList<cariListItem> result = new ArrayList<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            String sorgu = "select uid,cari_kodu,cari_adi,il,bakiye from cari";
            List<String> args = new ArrayList<>();
            if (!"".equals(plasiyerKodu)) {
                sorgu += " where plasiyer_kodu=?";
                args.add(plasiyerKodu);
            }
            sorgu += " order by cari_adi";
            Cursor cursor = sdb.rawQuery(sorgu, args.toArray(new String[0]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    cariListItem c = new cariListItem(cursor.getString(cursor.getColumnIndex("uid")));
                    c.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    c.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
                    c.setIl(cursor.getString(cursor.getColumnIndex("il")));
                    c.setBakiye(cursor.getDouble(cursor.getColumnIndex("bakiye")));
                    result.add(c);
                    c = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    public List<HashMap<String, String>> getListHashMap(String plasiyerKodu) {
        // This overload alone returns null when con is null; it includes suppliers and excludes
        // branch rows.
        return con != null ? getListHashMap(con.getReadableDatabase(), true, plasiyerKodu, false, true) : null;
    }

    /**
     * Includes branch rows only when subeler is true and always excludes suppliers.
     */
    public List<HashMap<String, String>> getListHashMap(String plasiyerKodu, boolean subeler) {
        return getListHashMap(con.getReadableDatabase(), true, plasiyerKodu, subeler, false);
    }

    /**
     * Always excludes branch rows; supplierlar decides whether suppliers are included.
     */
    public List<HashMap<String, String>> getListWithSuppliersHashMap(String plasiyerKodu, boolean supplierlar) {
        return getListHashMap(con.getReadableDatabase(), true, plasiyerKodu, false, supplierlar);
    }

    public List<HashMap<String, String>> getListHashMap(String plasiyerKodu, boolean subeler, boolean supplierlar) {
        return getListHashMap(con.getReadableDatabase(), true, plasiyerKodu, subeler, supplierlar);
    }

    /**
     * Lists rows whose aktif is not 0, ordered by cari_adi, as string maps for list views. When
     * subeler is false, rows with a non-empty ust_cari_kodu are left out. The connection is closed
     * only when dbKapat is true. This method catches any Exception, not only SQLiteException.
     */
    public List<HashMap<String, String>> getListHashMap(SQLiteDatabase sdb, boolean dbKapat, String plasiyerKodu, boolean subeler, boolean supplierlar) {
        List<HashMap<String, String>> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sorgu = "SELECT uid,cari_kodu,cari_adi,bakiye,vade_gunu,iskonto,iskonto2,iskonto3,tedarikci,aktif FROM cari WHERE aktif!=0";
            if (!subeler) sorgu = "SELECT uid,cari_kodu,cari_adi,bakiye,vade_gunu,iskonto,iskonto2,iskonto3,tedarikci,aktif FROM cari WHERE aktif!=0" + " AND IFNULL(ust_cari_kodu, '')=''";
            List<String> args = new ArrayList<>();
            if (!"".equals(plasiyerKodu)) {
                // The salesperson filter also matches rows whose plasiyer_kodu is a single dot,
                // and, when the ShowCustomersWithoutSalesMan action is allowed, rows with no
                // salesperson. The parentheses keep these OR terms from loosening the AND
                // conditions before them.
                sorgu += " AND (plasiyer_kodu=?";
                args.add(plasiyerKodu);
                sorgu += " OR plasiyer_kodu='.'";
                if (Global.allowAction(Global.ActionCodes.ShowCustomersWithoutSalesMan))
                    sorgu += " OR IFNULL(plasiyer_kodu, '')=''";
                sorgu += ")";
            }
            if (!supplierlar) sorgu += " AND tedarikci=0"; // Supplierlar dahil edilsin mi edinilmesin mi
            sorgu += " ORDER BY cari_adi";
            Log.i(TAG, sorgu);
            cursor = sdb.rawQuery(sorgu, args.toArray(new String[0]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> c = new HashMap<>();
                    c.put("uid", String.valueOf(cursor.getString(cursor.getColumnIndex("uid"))));
                    c.put("adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                    c.put("kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    double bakiye = cursor.getDouble(cursor.getColumnIndex("bakiye"));
                    // The sign becomes a prefix and the amount is shown without it: 125.5 gives
                    // (B) followed by the formatted 125.5, while -125.5 and 0 both give (A)
                    // followed by the formatted absolute value.
                    c.put("bakiye", ((bakiye > 0) ? "(B) " : "(A) ") + Global.CurrencyFormat(Math.abs(bakiye)));
                    c.put("iskonto", String.valueOf(cursor.getDouble(cursor.getColumnIndex("iskonto"))));
                    c.put("iskonto2", String.valueOf(cursor.getDouble(cursor.getColumnIndex("iskonto2"))));
                    c.put("iskonto3", String.valueOf(cursor.getDouble(cursor.getColumnIndex("iskonto3"))));
                    c.put("vade_gunu", String.valueOf(cursor.getInt(cursor.getColumnIndex("vade_gunu"))));
                    c.put("tedarikci", String.valueOf(cursor.getInt(cursor.getColumnIndex("tedarikci"))));
                    c.put("aktif", String.valueOf(cursor.getInt(cursor.getColumnIndex("aktif"))));
                    result.add(c);
                    c = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            cursor = null;
            if (dbKapat) {
                sdb.close();
            }
            sdb = null;
        } catch (Exception exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    public List<HashMap<String, String>> getSubeListHashMap(String carikodu) {
        return getSubeListHashMap(con.getReadableDatabase(), true, carikodu);
    }

    /**
     * Lists active branch rows whose ust_cari_kodu equals the given code. The IFNULL condition
     * means an empty code returns no rows, even though rows with an empty parent would match the
     * equality. The connection is closed only when dbKapat is true.
     */
    public List<HashMap<String, String>> getSubeListHashMap(SQLiteDatabase sdb, boolean dbKapat, String carikodu) {
        List<HashMap<String, String>> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sorgu = "SELECT cari_kodu,cari_adi FROM cari WHERE aktif=1 AND ust_cari_kodu=? AND IFNULL(ust_cari_kodu,'')!=''" +
                    " ORDER BY cari_adi";
            cursor = sdb.rawQuery(sorgu, new String[]{carikodu});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> c = new HashMap<>();
                    c.put("cari_kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    c.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                    result.add(c);
                    c = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            cursor = null;
            if (dbKapat) {
                sdb.close();
            }
            sdb = null;
        } catch (Exception exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    public List<HashMap<String, String>> getTedarikciListHashMap() {
        return getTedarikciListHashMap(con.getReadableDatabase(), true);
    }

    /**
     * Verilen database tarafından açılarak tedarikçi cari listesini döndürür
     *
     * @param sdb Açık database
     * @param dbKapat Sorgu bitince sdb kapatılsın mı?
     * @return List of Hashmap
     */
    public List<HashMap<String, String>> getTedarikciListHashMap(SQLiteDatabase sdb, boolean dbKapat) {
        List<HashMap<String, String>> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sorgu = "SELECT cari_kodu,cari_adi FROM cari WHERE aktif=1 AND tedarikci=1" + " ORDER BY cari_adi";
            // No placeholders are used, so null is passed as the argument array.
            cursor = sdb.rawQuery(sorgu, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> c = new HashMap<>();
                    c.put("cari_kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    c.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                    result.add(c);
                    c = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            cursor = null;
            if (dbKapat) {
                sdb.close();
            }
            sdb = null;
        } catch (Exception exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Lists rows with aktif=1 filtered by the given values. A group code of -1 skips that group
     * filter and an empty plasiyerKodu skips the salesperson filter. Unlike getSearchListHashMap,
     * the salesperson match is exact, and suppliers are not filtered out.
     */
    public ArrayList<cariListItem> getSearchList(String grupKod, String grupKod1, String grupKod2, String grupKod3,String grupKod4, String grupKod5, String metin, String plasiyerKodu) {
        ArrayList<cariListItem> result = new ArrayList<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            String sorgu = "select uid,cari_kodu,cari_adi,il,bakiye from cari";
            sorgu += " where aktif=1";
            List<String> args = new ArrayList<>();
            if (!"-1".equals(grupKod)) {
                sorgu += " and grup_kod=?";
                args.add(grupKod);
            }
            if (!"-1".equals(grupKod1)) {
                sorgu += " and grup_kod1=?";
                args.add(grupKod1);
            }
            if (!"-1".equals(grupKod2)) {
                sorgu += " and grup_kod2=?";
                args.add(grupKod2);
            }
            if (!"-1".equals(grupKod3)) {
                sorgu += " and grup_kod3=?";
                args.add(grupKod3);
            }
            if (!"-1".equals(grupKod4)) {
                sorgu += " and grup_kod4=?";
                args.add(grupKod4);
            }
            if (!"-1".equals(grupKod5)) {
                sorgu += " and grup_kod5=?";
                args.add(grupKod5);
            }
            if (!"".equals(plasiyerKodu)) {
                sorgu += " and plasiyer_kodu=?";
                args.add(plasiyerKodu);
            }
            // Blank or all-space text adds no text condition.
            if (!metin.trim().equals("")) {
                sorgu += " and";
                // The text is split on single spaces and every word must appear in cari_kodu, or
                // every word must appear in cari_adi. For example, ali veli builds ((cari_kodu
                // like '%ali%' and cari_kodu like '%veli%') or (cari_adi like '%ali%' and cari_adi
                // like '%veli%')). Two spaces in a row give an empty word, whose '%%' pattern
                // matches any non-null value.
                String[] sOlustur = metin.split(" ");
                int sOlusturLength = sOlustur.length;
                String sCariKod = "(";
                String sCariAdi = "(";
                for(int s=0;s<sOlusturLength;s++) {
                    String arananKelime = sOlustur[s];
                    sCariKod += "cari_kodu like '%" + arananKelime.replace("'", "''") + "%' and ";
                    sCariAdi += "cari_adi like '%" + arananKelime.replace("'", "''") + "%' and ";
                }
                // Cutting 5 characters removes the trailing " and " left by the loop before the
                // group is closed.
                sCariKod = sCariKod.substring(0, sCariKod.length() - 5) + ")";
                sCariAdi = sCariAdi.substring(0, sCariAdi.length() - 5) + ")";
                sorgu += " (" + sCariKod + " or " + sCariAdi + ")";
            }
            sorgu += " order by cari_adi";
            Log.i(TAG, sorgu);
            Cursor cursor = sdb.rawQuery(sorgu, args.toArray(new String[0]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    cariListItem c = new cariListItem(cursor.getString(cursor.getColumnIndex("uid")));
                    c.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
                    c.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    c.setIl(cursor.getString(cursor.getColumnIndex("il")));
                    c.setBakiye(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("bakiye"))));
                    result.add(c);
                    c = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Builds a WHERE clause step by step, with whereEklendi deciding whether each condition opens
     * the clause with WHERE or joins it with AND. supplierlar false keeps only rows with
     * tedarikci=0. aktif null applies no status filter, true keeps aktif 1, 2 or 3, and false
     * keeps aktif 0. Group codes of -1 and an empty plasiyerKodu skip their filters.
     */
    public List<HashMap<String, Object>> getSearchListHashMap(String grupKod, String grupKod1, String grupKod2, String grupKod3, String grupKod4, String grupKod5, String metin, String plasiyerKodu, Boolean aktif, Boolean supplierlar) {
        List<HashMap<String, Object>> result = new ArrayList<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            String sorgu = "SELECT uid,cari_kodu,cari_adi,il,ilce,bakiye,aktif FROM cari";
            boolean whereEklendi = false;
            List<String> args = new ArrayList<>();
            if (!supplierlar) {
                sorgu += " WHERE tedarikci=0";
                whereEklendi = true;
            }
            if (aktif != null) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                sorgu += "aktif IN (" + (aktif? "1, 2, 3" : "0") + ")";
                whereEklendi = true;
            }
            if (!"-1".equals(grupKod)) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                sorgu += "grup_kod=?";
                args.add(grupKod);
                whereEklendi = true;
            }
            if (!"-1".equals(grupKod1)) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                sorgu += "grup_kod1=?";
                args.add(grupKod1);
                whereEklendi = true;
            }
            if (!"-1".equals(grupKod2)) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                sorgu += "grup_kod2=?";
                args.add(grupKod2);
                whereEklendi = true;
            }
            if (!"-1".equals(grupKod3)) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                sorgu += "grup_kod3=?";
                args.add(grupKod3);
                whereEklendi = true;
            }
            if (!"-1".equals(grupKod4)) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                sorgu += "grup_kod4=?";
                args.add(grupKod4);
                whereEklendi = true;
            }
            if (!"-1".equals(grupKod5)) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                sorgu += "grup_kod5=?";
                args.add(grupKod5);
                whereEklendi = true;
            }
            if (!"".equals(plasiyerKodu)) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                // The same OR group as getListHashMap: the exact salesperson, the dot placeholder,
                // and, with the ShowCustomersWithoutSalesMan action, rows without a salesperson.
                sorgu += " (plasiyer_kodu=?";
                args.add(plasiyerKodu);
                sorgu += " OR plasiyer_kodu='.'";
                if (Global.allowAction(Global.ActionCodes.ShowCustomersWithoutSalesMan))
                    sorgu += " OR IFNULL(plasiyer_kodu, '')=''";
                sorgu += ")";
                whereEklendi = true;
            }
            if (!metin.trim().equals("")) {
                if (whereEklendi) sorgu += " AND "; else sorgu += " WHERE ";
                String[] sOlustur = metin.split(" ");
                int sOlusturLength = sOlustur.length;
                String sCariKod = "(";
                String sCariAdi = "(";
                // Same word rule as getSearchList: all words in cari_kodu or all words in
                // cari_adi, with the trailing " AND " cut off below.
                for (int s = 0; s < sOlusturLength; s++) {
                    String arananKelime = sOlustur[s];
                    sCariKod += "cari_kodu LIKE '%" + arananKelime.replace("'", "''") + "%' AND ";
                    sCariAdi += "cari_adi LIKE '%" + arananKelime.replace("'", "''") + "%' AND ";
                }
                sCariKod = sCariKod.substring(0, sCariKod.length() - 5) + ")";
                sCariAdi = sCariAdi.substring(0, sCariAdi.length() - 5) + ")";
                sorgu += " (" + sCariKod + " or " + sCariAdi + ")";
            }
            sorgu += " ORDER BY cari_adi";
            Log.i(TAG, sorgu);
            Cursor cursor = sdb.rawQuery(sorgu, args.toArray(new String[0]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, Object> rowMap = new HashMap<>();
                    rowMap.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                    rowMap.put("cari_kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    rowMap.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                    rowMap.put("bakiye", cursor.getDouble(cursor.getColumnIndex("bakiye")));
                    rowMap.put("aktif", String.valueOf(cursor.getInt(cursor.getColumnIndex("aktif"))));
                    // The il entry shows ilce / il when Global.IfNull of ilce is empty is false,
                    // and otherwise il alone; bakiye is kept as an unrounded Double and aktif as a
                    // String.
                    if (Global.IfNull(cursor.getString(cursor.getColumnIndex("ilce"))).isEmpty())
                        rowMap.put("il", cursor.getString(cursor.getColumnIndex("il")));
                    else
                        rowMap.put("il", cursor.getString(cursor.getColumnIndex("ilce")) + " / " + cursor.getString(cursor.getColumnIndex("il")));
                    result.add(rowMap);
                    rowMap = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Card-list search over rows with aktif 1, 2 or 3. subeler false leaves out rows with a parent
     * code. Group codes of -1, an empty plasiyerKodu and supplierlar true each skip their filter.
     */
    public List<HashMap<String, Object>> getSearchCardListHashMap(String grupKod, String grupKod1, String grupKod2, String grupKod3, String grupKod4, String grupKod5, String metin, String plasiyerKodu, boolean subeler, boolean supplierlar) {
        List<HashMap<String, Object>> result = new ArrayList<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            String sorgu = "SELECT cari_kodu,cari_adi,tabela_unvani,bakiye,adres,ilce,vergi_no,telefon,il,aktif FROM cari WHERE aktif IN (1, 2, 3)";
            if (!subeler) sorgu += " AND IFNULL(ust_cari_kodu,'')=''";
            List<String> args = new ArrayList<>();
            if (!"-1".equals(grupKod)) { sorgu += " AND grup_kod=?"; args.add(grupKod); }
            if (!"-1".equals(grupKod1)) { sorgu += " AND grup_kod1=?"; args.add(grupKod1); }
            if (!"-1".equals(grupKod2)) { sorgu += " AND grup_kod2=?"; args.add(grupKod2); }
            if (!"-1".equals(grupKod3)) { sorgu += " AND grup_kod3=?"; args.add(grupKod3); }
            if (!"-1".equals(grupKod4)) { sorgu += " AND grup_kod4=?"; args.add(grupKod4); }
            if (!"-1".equals(grupKod5)) { sorgu += " AND grup_kod5=?"; args.add(grupKod5); }
            if (!"".equals(plasiyerKodu)) {
                sorgu += " AND (plasiyer_kodu=?";
                args.add(plasiyerKodu);
                sorgu += " OR plasiyer_kodu='.'";
                if (Global.allowAction(Global.ActionCodes.ShowCustomersWithoutSalesMan))
                    sorgu += " OR IFNULL(plasiyer_kodu, '')=''";
                sorgu += ")";
            }
            if (!supplierlar) sorgu += " AND tedarikci=0";
            // Unlike the other searches, the text is not split into words and matches only at the
            // start. For example, ab becomes (cari_kodu LIKE 'ab%' OR cari_adi LIKE 'ab%').
            if (!metin.trim().equals("")) {
                sorgu += " AND";
                sorgu += " (cari_kodu LIKE '" + metin.replace("'", "''") + "%' OR";
                sorgu += " cari_adi LIKE '" + metin.replace("'", "''") + "%')";
            }
            sorgu += " ORDER BY cari_adi";
            Cursor cursor = sdb.rawQuery(sorgu, args.toArray(new String[0]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, Object> rowMap = new HashMap<>();
                    rowMap.put("cari_kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    // The shown name gets tabela_unvani, vergi_no and telefon appended in
                    // parentheses, each after two spaces, whenever that value is not empty. For
                    // example, a name with a sign title and phone gives name  (title)  (phone).
                    rowMap.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")) +
                            ((!Global.IfNull(cursor.getString(cursor.getColumnIndex("tabela_unvani"))).isEmpty()) ? "  (" + cursor.getString(cursor.getColumnIndex("tabela_unvani")) + ")" : "") +
                            ((!Global.IfNull(cursor.getString(cursor.getColumnIndex("vergi_no"))).isEmpty()) ? "  (" + cursor.getString(cursor.getColumnIndex("vergi_no")) + ")" : "") +
                            ((!Global.IfNull(cursor.getString(cursor.getColumnIndex("telefon"))).isEmpty()) ? "  (" + cursor.getString(cursor.getColumnIndex("telefon")) + ")" : "")
                    );
                    rowMap.put("bakiye", cursor.getDouble(cursor.getColumnIndex("bakiye")));
                    String adres = cursor.getString(cursor.getColumnIndex("adres"));
                    String ilce = cursor.getString(cursor.getColumnIndex("ilce"));
                    String il = cursor.getString(cursor.getColumnIndex("il"));
                    // Joins adres, ilce and il with " / ", leaving out each part that
                    // Global.IsNull reports as null or empty; aktif is kept as an Integer here,
                    // unlike getSearchListHashMap.
                    rowMap.put("il", (Global.IsNull(adres, "") ? "" : adres + " / ") + (Global.IsNull(ilce, "") ? "" : ilce + " / ") + (Global.IsNull(il, "") ? "" : il));
                    rowMap.put("aktif", cursor.getInt(cursor.getColumnIndex("aktif")));
                    result.add(rowMap);
                } while (cursor.moveToNext());
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Raporlar için grup kodu -1 olunca hepsi eğer grup kodu boş değilse grup koduna göre bakılacak
     *
     * @param grupKod Grup Kodu
     * @param grupKod1 Grup Kod1
     * @param grupKod2 Grup Kod2
     * @param grupKod3 Grup Kod3
     * @param grupKod4 Grup Kod4
     * @param grupKod5 Grup Kod5
     * @param bakiyeYonu bakiye_yonu = 0 hepsi, bakiye_yonu = 1 borçlular, bakiye_yonu = -1 alacaklılar
     * @param plasiyerKodu Plasiyer Kodu
     * @param supplierlar Supplierlar rapora dahil edilsin mi ?
     * @return List
     */
    public List<cariItemForPrint> getReportListHashMap(String grupKod, String grupKod1, String grupKod2, String grupKod3, String grupKod4, String grupKod5, int bakiyeYonu, String plasiyerKodu, boolean supplierlar) {
        List<cariItemForPrint> result = new ArrayList<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            // Starts with a space because getListForPrint appends this text right after its last
            // join. Only aktif=1 rows are reported.
            String sorgu = " WHERE aktif=1";
            // bakiyeYonu only counts by its sign: 1 or 5 add AND bakiye>0, -1 or -5 add AND
            // bakiye<0, and 0 adds nothing.
            if (bakiyeYonu != 0) sorgu += " AND bakiye" + ((bakiyeYonu > 0) ? ">0" : "<0");
            List<String> args = new ArrayList<>();
            if (!grupKod.equals("-1")) { sorgu += " AND grup_kod=?"; args.add(grupKod); }
            if (!grupKod1.equals("-1")) { sorgu += " AND grup_kod1=?"; args.add(grupKod1); }
            if (!grupKod2.equals("-1")) { sorgu += " AND grup_kod2=?"; args.add(grupKod2); }
            if (!grupKod3.equals("-1")) { sorgu += " AND grup_kod3=?"; args.add(grupKod3); }
            if (!grupKod4.equals("-1")) { sorgu += " AND grup_kod4=?"; args.add(grupKod4); }
            if (!grupKod5.equals("-1")) { sorgu += " AND grup_kod5=?"; args.add(grupKod5); }
            // Unlike the list searches, the salesperson match here is exact, with no dot or
            // empty-salesperson alternatives.
            if (!plasiyerKodu.isEmpty()) { sorgu += " AND plasiyer_kodu=?"; args.add(plasiyerKodu); }
            if (!supplierlar) sorgu += " AND tedarikci=0"; // Supplierlar dahil edilsin mi edinilmesin mi
            sorgu += " ORDER BY cari_kodu ASC";
            // The filters' values go in as bound arguments, in the same order as their
            // placeholders were appended.
            result = getListForPrint(sdb, sorgu, args.toArray(new String[0]));
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    /**
     * The argument is compared with cari_kodu. Returns null when no row matches, unlike
     * getItemHashMap, which returns an empty map; the three minute values are Integers.
     */
    public HashMap<String, Object> getDurationsHashMap(String uid) {
        HashMap<String, Object> c = null;
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("select quality_visit_min_minute,quality_visit_opt_minute,quality_visit_max_minute from cari where cari_kodu=?", new String[]{uid});
            if (cursor != null && cursor.moveToFirst()) {
                c = new HashMap<>();
                c.put("quality_visit_min_minute", cursor.getInt(cursor.getColumnIndex("quality_visit_min_minute")));
                c.put("quality_visit_opt_minute", cursor.getInt(cursor.getColumnIndex("quality_visit_opt_minute")));
                c.put("quality_visit_max_minute", cursor.getInt(cursor.getColumnIndex("quality_visit_max_minute")));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return c;
    }

    /**
     * Returns an empty map when the code is unknown. On a hit the first map is replaced by a new
     * one before it is filled. Money and coordinates come back as unrounded Doubles, and
     * calisma_tipi and the minute values as Integers.
     */
    public HashMap<String, Object> getItemHashMap(String cariKodu) {
        HashMap<String, Object> c = new HashMap<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("select uid,tag_id,cari_kodu,cari_adi,adres,ilce,il,ulke,vergi_daire,vergi_no,bakiye,enlem,boylam,iskonto,email,telefon,grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,plasiyer_kodu,calisma_tipi,quality_visit_min_minute,quality_visit_opt_minute,quality_visit_max_minute,aciklama from cari where cari_kodu=?", new String[]{cariKodu});
            if (cursor != null && cursor.moveToFirst()) {
                c = new HashMap<>();
                c.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                c.put("tag_id", cursor.getString(cursor.getColumnIndex("tag_id")));
                c.put("cari_kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                c.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                c.put("adres", cursor.getString(cursor.getColumnIndex("adres")));
                c.put("ilce", cursor.getString(cursor.getColumnIndex("ilce")));
                c.put("il", cursor.getString(cursor.getColumnIndex("il")));
                c.put("ulke", cursor.getString(cursor.getColumnIndex("ulke")));
                c.put("vergi_daire", cursor.getString(cursor.getColumnIndex("vergi_daire")));
                c.put("vergi_no", cursor.getString(cursor.getColumnIndex("vergi_no")));
                c.put("bakiye", cursor.getDouble(cursor.getColumnIndex("bakiye")));
                c.put("enlem", cursor.getDouble(cursor.getColumnIndex("enlem")));
                c.put("boylam", cursor.getDouble(cursor.getColumnIndex("boylam")));
                c.put("iskonto", cursor.getDouble(cursor.getColumnIndex("iskonto")));
                c.put("email", cursor.getString(cursor.getColumnIndex("email")));
                c.put("telefon", cursor.getString(cursor.getColumnIndex("telefon")));
                c.put("grup_kod", cursor.getString(cursor.getColumnIndex("grup_kod")));
                c.put("grup_kod1", cursor.getString(cursor.getColumnIndex("grup_kod1")));
                c.put("grup_kod2", cursor.getString(cursor.getColumnIndex("grup_kod2")));
                c.put("grup_kod3", cursor.getString(cursor.getColumnIndex("grup_kod3")));
                c.put("grup_kod4", cursor.getString(cursor.getColumnIndex("grup_kod4")));
                c.put("grup_kod5", cursor.getString(cursor.getColumnIndex("grup_kod5")));
                c.put("plasiyer_kodu", cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
                c.put("calisma_tipi", cursor.getInt(cursor.getColumnIndex("calisma_tipi")));
                c.put("quality_visit_min_minute", cursor.getInt(cursor.getColumnIndex("quality_visit_min_minute")));
                c.put("quality_visit_opt_minute", cursor.getInt(cursor.getColumnIndex("quality_visit_opt_minute")));
                c.put("quality_visit_max_minute", cursor.getInt(cursor.getColumnIndex("quality_visit_max_minute")));
                c.put("aciklama", cursor.getString(cursor.getColumnIndex("aciklama")));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return c;
    }

    /**
     * Returns the six group codes as Strings, or an empty map when the code is unknown; values may
     * be null when a column is NULL.
     */
    public HashMap<String, String> getGroupsHashMap(String cariKodu) {
        HashMap<String, String> c = new HashMap<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            Cursor cursor = sdb.rawQuery("SELECT grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5 FROM cari"
                                        + " WHERE cari_kodu=?", new String[]{cariKodu});
            if (cursor != null && cursor.moveToFirst()) {
                c = new HashMap<>();
                c.put("grup_kod", cursor.getString(cursor.getColumnIndex("grup_kod")));
                c.put("grup_kod1", cursor.getString(cursor.getColumnIndex("grup_kod1")));
                c.put("grup_kod2", cursor.getString(cursor.getColumnIndex("grup_kod2")));
                c.put("grup_kod3", cursor.getString(cursor.getColumnIndex("grup_kod3")));
                c.put("grup_kod4", cursor.getString(cursor.getColumnIndex("grup_kod4")));
                c.put("grup_kod5", cursor.getString(cursor.getColumnIndex("grup_kod5")));
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return c;
    }

    /**
     * Lists rows that have both coordinates set, for map display; an empty plasiyerKodu returns
     * every such row, otherwise only exact matches. Only bakiye passes through CurrencyRound.
     */
    public List<HashMap<String, Object>> getAllLocation(String plasiyerKodu) {
        List<HashMap<String, Object>> result = new ArrayList<>();
        try {
            SQLiteDatabase sdb = con.getReadableDatabase();
            String sorgu = "SELECT enlem, boylam, cari_kodu, cari_adi, bakiye, adres, yetkili1_adi_soyadi FROM cari WHERE enlem != 0 AND boylam!=0";
            List<String> args = new ArrayList<>();
            if (!plasiyerKodu.isEmpty()) { sorgu += " AND plasiyer_kodu = ?"; args.add(plasiyerKodu); }
            Cursor cursor = sdb.rawQuery(sorgu, args.toArray(new String[0]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, Object> rowMap = new HashMap<>();
                    rowMap.put("cari_kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    rowMap.put("enlem", cursor.getDouble(cursor.getColumnIndex("enlem")));
                    rowMap.put("boylam", cursor.getDouble(cursor.getColumnIndex("boylam")));
                    rowMap.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                    rowMap.put("yetkili1_adi_soyadi", cursor.getString(cursor.getColumnIndex("yetkili1_adi_soyadi")));
                    rowMap.put("adres", cursor.getString(cursor.getColumnIndex("adres")));
                    rowMap.put("bakiye", Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("bakiye"))));
                    result.add(rowMap);
                    rowMap = null;
                } while (cursor.moveToNext());
            }
            cursor.close();
            sdb.close();
        } catch (SQLiteException exp) {
            Log.e(TAG, exp.getLocalizedMessage());
        }
        return result;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public String getTableName() {
        return "cari";
    }
}
