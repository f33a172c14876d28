/*
 * Stores, looks up and deletes cari_kosul rows in the local SQLite database and maps them to and
 * from cariKosulItem. Writes go through insertWithSharedDB and updateWithSharedDB, which use a
 * database handle held between OpenSharedDataBase and CloseSharedDataBase unless one is passed in;
 * insert and deleteAll open and close their own handle. The find methods each open a readable
 * database, filter rows by code, by today's date between baslangic and bitis, and by a quantity
 * between min_miktar and max_miktar, then close it. Query methods catch SQLiteException, log it,
 * and return an empty result instead of throwing.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;

import java.util.ArrayList;

public class cariKosulDAO {

    public static final String TAG = cariKosulDAO.class.getName();

    /**
     * Shared handle used by the WithSharedDB overloads that take no database; it is null until
     * OpenSharedDataBase is called and again after CloseSharedDataBase.
     */
    private tcareeDatabase _myDataBase = null;
    /**
     * One ContentValues reused by every write, so each getContent call wipes the previous item's
     * values.
     */
    private ContentValues _myValues = null;
    private tcaree_DB con;

    public cariKosulDAO(tcaree_DB c) {
        con = c;
    }

    /**
     * Must be called before any WithSharedDB overload that takes no database, since those read
     * _myDataBase directly.
     */
    public void OpenSharedDataBase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase() {
        if(_myDataBase != null)
            _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * Fills the shared _myValues with every column except uid and returns that same object, so
     * callers may read either the return value or _myValues. Leaving uid out lets update keep the
     * row's key, while insert adds it afterwards.
     */
    private ContentValues getContent(cariKosulItem item) {
        if (_myValues == null)
        {
            _myValues = new ContentValues();
        }
        else
        {
            _myValues.clear();
        }

        _myValues.put("cari_kodu", item.getCariKodu());
        _myValues.put("fiyat_liste_kodu", item.getFiyatListeKodu());
        _myValues.put("kosul_kodu", item.getKosulKodu());

        _myValues.put("stok_kodu", item.getStokKodu());
        _myValues.put("stok_grup_kod", item.getStokGrupKod());
        _myValues.put("stok_grup_kod1", item.getStokGrupKod1());
        _myValues.put("stok_grup_kod2", item.getStokGrupKod2());
        _myValues.put("stok_grup_kod3", item.getStokGrupKod3());
        _myValues.put("stok_grup_kod4", item.getStokGrupKod4());
        _myValues.put("stok_grup_kod5", item.getStokGrupKod5());

        _myValues.put("iskonto", item.getIskonto());
        _myValues.put("iskonto2", item.getIskonto2());
        _myValues.put("iskonto3", item.getIskonto3());
        _myValues.put("iskonto4", item.getIskonto4());
        _myValues.put("iskonto5", item.getIskonto5());
        _myValues.put("iskonto6", item.getIskonto6());

        _myValues.put("fiyat", item.getFiyat());

        _myValues.put("kdv_oran", item.getKdvOran());

        _myValues.put("min_miktar", item.getMinMiktar());
        _myValues.put("max_miktar", item.getMaxMiktar());

        _myValues.put("baslangic", item.getBaslangic());
        _myValues.put("bitis", item.getBitis());

        _myValues.put("updatetime", item.getUpdateTime());
        _myValues.put("islendi", item.getIslendi());

        _myValues.put("odeme_tipi", item.getOdemeTipi());

        return _myValues;
    }

    /**
     * Reads only the columns the find queries select. min_miktar, max_miktar, baslangic, bitis,
     * updatetime and islendi keep the defaults from cariKosulItem's clear. Building the item with
     * an existing uid marks it as existing.
     */
    private cariKosulItem fillItem(Cursor c) {
        cariKosulItem ret = new cariKosulItem(c.getString(c.getColumnIndex("uid")));
        ret.setFiyatListeKodu(c.getString(c.getColumnIndex("fiyat_liste_kodu")));
        ret.setKosulKodu(c.getString(c.getColumnIndex("kosul_kodu")));
        ret.setCariKodu(c.getString(c.getColumnIndex("cari_kodu")));
        ret.setStokKodu(c.getString(c.getColumnIndex("stok_kodu")));
        ret.setStokGrupKod(c.getString(c.getColumnIndex("stok_grup_kod")));
        ret.setStokGrupKod1(c.getString(c.getColumnIndex("stok_grup_kod1")));
        ret.setStokGrupKod2(c.getString(c.getColumnIndex("stok_grup_kod2")));
        ret.setStokGrupKod3(c.getString(c.getColumnIndex("stok_grup_kod3")));
        ret.setStokGrupKod4(c.getString(c.getColumnIndex("stok_grup_kod4")));
        ret.setStokGrupKod5(c.getString(c.getColumnIndex("stok_grup_kod5")));
        ret.setIskonto(c.getDouble(c.getColumnIndex("iskonto")));
        ret.setIskonto2(c.getDouble(c.getColumnIndex("iskonto2")));
        ret.setIskonto3(c.getDouble(c.getColumnIndex("iskonto3")));
        ret.setIskonto4(c.getDouble(c.getColumnIndex("iskonto4")));
        ret.setIskonto5(c.getDouble(c.getColumnIndex("iskonto5")));
        ret.setIskonto6(c.getDouble(c.getColumnIndex("iskonto6")));
        ret.setFiyat(c.getDouble(c.getColumnIndex("fiyat")));
        ret.setKdvOran(c.getDouble(c.getColumnIndex("kdv_oran")));
        ret.setOdemeTipi(c.getInt(c.getColumnIndex("odeme_tipi")));

        return ret;
    }

    /**
     * Opens a separate writable database for this one row and closes it, so it does not touch the
     * shared handle.
     */
    public void insert(cariKosulItem item) {
        tcareeDatabase db = con.getWritableTcareeDatabase();
        insertWithSharedDB(item, db);
        db.close();
    }

    public void insertWithSharedDB(cariKosulItem item) {
        insertWithSharedDB(item, _myDataBase);
    }

    /**
     * The uid is put after getContent because getContent clears _myValues. The item is then marked
     * as existing, whatever the result of db.insert.
     */
    public void insertWithSharedDB(cariKosulItem item, tcareeDatabase db) {
        getContent(item);
        _myValues.put("uid", item.getUID());
        db.insert("cari_kosul", null, _myValues);
        item.Inserted();
    }

    public void updateWithSharedDB(cariKosulItem item) {
        updateWithSharedDB(item, _myDataBase);
    }

    /**
     * Writes all columns except uid to the row whose uid matches the item; if no row matches,
     * nothing changes.
     */
    public void updateWithSharedDB(cariKosulItem item, tcareeDatabase db) {
        getContent(item);

        db.update("cari_kosul", _myValues, "uid=?",
                new String[]{ item.getUID() });
    }

    /**
     * Looks up a row by cari_kodu, stok_kodu and the six stock group codes. fiyat_liste_kodu and
     * kosul_kodu are not compared. Returns the first match's uid, or "" when there is no match or
     * the query fails. Needs OpenSharedDataBase first.
     */
    public String getUIDWithSharedDB(cariKosulItem item) {
        String ret = "";
        try {
            Cursor c = _myDataBase.rawQuery("SELECT uid FROM cari_kosul " +
                    "WHERE cari_kodu=? AND " +
                    "stok_kodu=? AND " +
                    "stok_grup_kod=? AND " +
                    "stok_grup_kod1=? AND " +
                    "stok_grup_kod2=? AND " +
                    "stok_grup_kod3=? AND " +
                    "stok_grup_kod4=? AND " +
                    "stok_grup_kod5=?", new String[]{
                    item.getCariKodu(), item.getStokKodu(),
                    item.getStokGrupKod(), item.getStokGrupKod1(), item.getStokGrupKod2(), item.getStokGrupKod3(),
                    item.getStokGrupKod4(), item.getStokGrupKod5()});

            if (c != null && c.moveToFirst()) {
                ret = c.getString(c.getColumnIndex("uid"));
            }
            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    public boolean getExistsWithSharedDB(String strUID) {
        return getExistsWithSharedDB(strUID, _myDataBase.getDB());
    }

    /**
     * SELECT 1 only checks whether a row exists, so no columns are read.
     */
    public boolean getExistsWithSharedDB(String strUID, SQLiteDatabase db) {
        boolean ret = false;
        try {
            Cursor c = db.rawQuery("SELECT 1 FROM cari_kosul WHERE uid=?", new String[]{strUID});
            if (c != null && c.moveToFirst()) ret = true;
            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Uses its own writable database, not the shared handle, and logs a SQLiteException instead of
     * throwing it.
     */
    public void deleteAll() {
        try {
            tcareeDatabase db = con.getWritableTcareeDatabase();
            db.deleteAll("cari_kosul");
            db.close();
        } catch(SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public String getTableName() {
        return "cari_kosul";
    }

    /**
     * Returns the first row for stokKodu whose non-empty fiyat_liste_kodu equals the one stored
     * for cariKodu in cari, or null. Dates are compared as 'YYYY-MM-DD' text, so STRFTIME of 'NOW'
     * (the UTC date in SQLite) falls inside an inclusive range. miktar goes into the SQL as a
     * literal: 5.0 gives "5.0 BETWEEN min_miktar AND max_miktar", which matches a row with 1 and
     * 10. String.valueOf turns a null stokKodu into the text "null".
     */
    public cariKosulItem findFiyatListesiByStok(String cariKodu, String stokKodu, double miktar) {
        cariKosulItem ret = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT uid,fiyat_liste_kodu,kosul_kodu,cari_kodu,stok_kodu," +
                    "stok_grup_kod,stok_grup_kod1,stok_grup_kod2,stok_grup_kod3,stok_grup_kod4,stok_grup_kod5," +
                    "iskonto,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6,fiyat,kdv_oran,odeme_tipi" +
                    " FROM cari_kosul " +
                    "WHERE IFNULL(fiyat_liste_kodu,'')!=''" +
                    " AND fiyat_liste_kodu=(SELECT fiyat_liste_kodu FROM cari WHERE cari_kodu=?)" +
                    " AND stok_kodu=?" +
                    " AND (STRFTIME('%Y-%m-%d', 'NOW') BETWEEN baslangic AND bitis)" +
                    " AND (" + miktar + " BETWEEN min_miktar AND max_miktar)", new String[]{ cariKodu, String.valueOf(stokKodu) });
            if (c != null && c.moveToFirst()) {
                ret = fillItem(c);
            }
            c.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Like findFiyatListesiByStok, but it matches the row's own cari_kodu with no stock filter and
     * returns every active row for that quantity, in no set order. The list is empty when nothing
     * matches.
     */
    public ArrayList<cariKosulItem> find(String cariKodu, double miktar) {
        ArrayList<cariKosulItem> ret = new ArrayList<cariKosulItem>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT uid,fiyat_liste_kodu,kosul_kodu,cari_kodu,stok_kodu," +
                    "stok_grup_kod,stok_grup_kod1,stok_grup_kod2,stok_grup_kod3,stok_grup_kod4,stok_grup_kod5," +
                    "iskonto,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6,fiyat,kdv_oran,odeme_tipi" +
                    " FROM cari_kosul " +
                    "WHERE cari_kodu=?" +
                    " AND (STRFTIME('%Y-%m-%d', 'NOW') BETWEEN baslangic AND bitis)" +
                    " AND (" + miktar + " BETWEEN min_miktar AND max_miktar)", new String[]{ cariKodu });

            if (c != null && c.moveToFirst()) {
                do {
                    ret.add(fillItem(c));
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Returns every active row on the cari's price list, newest updatetime first. updatetime is
     * selected for the ORDER BY but is not read into the items.
     */
    public ArrayList<cariKosulItem> findByFiyatListesi(String cariKodu, double miktar) {
        ArrayList<cariKosulItem> ret = new ArrayList<cariKosulItem>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT uid,fiyat_liste_kodu,kosul_kodu,cari_kodu,stok_kodu," +
                    "stok_grup_kod,stok_grup_kod1,stok_grup_kod2,stok_grup_kod3,stok_grup_kod4,stok_grup_kod5," +
                    "iskonto,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6,fiyat,updatetime,kdv_oran,odeme_tipi" +
                    " FROM cari_kosul " +
                    "WHERE IFNULL(fiyat_liste_kodu,'')!=''" +
                    " AND fiyat_liste_kodu=(SELECT fiyat_liste_kodu" +
                    " FROM cari WHERE cari_kodu=?)" +
                    " AND (STRFTIME('%Y-%m-%d', 'NOW') BETWEEN baslangic AND bitis)" +
                    " AND (" + miktar + " BETWEEN min_miktar AND max_miktar)" +
                    " ORDER BY updatetime DESC", new String[]{ cariKodu });

            if (c != null && c.moveToFirst()) {
                do {
                    ret.add(fillItem(c));
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Same filters as findByFiyatListesi, but keyed on the kosul_kodu stored for the cari in cari,
     * and with no ordering. Rows with a null or empty kosul_kodu are left out even if the cari's
     * code is empty.
     */
    public ArrayList<cariKosulItem> findByKosulKodu(String cariKodu, double miktar) {
        ArrayList<cariKosulItem> ret = new ArrayList<cariKosulItem>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT uid,fiyat_liste_kodu,kosul_kodu,cari_kodu,stok_kodu," +
                    "stok_grup_kod,stok_grup_kod1,stok_grup_kod2,stok_grup_kod3,stok_grup_kod4,stok_grup_kod5," +
                    "iskonto,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6,fiyat,kdv_oran,odeme_tipi" +
                    " FROM cari_kosul " +
                    "WHERE IFNULL(kosul_kodu,'')!=''" +
                    " AND kosul_kodu=(SELECT kosul_kodu" +
                    " FROM cari WHERE cari_kodu=?)" +
                    " AND (STRFTIME('%Y-%m-%d', 'NOW') BETWEEN baslangic AND bitis)" +
                    " AND (" + miktar + " BETWEEN min_miktar AND max_miktar)", new String[]{ cariKodu });

            if (c != null && c.moveToFirst()) {
                do {
                    ret.add(fillItem(c));
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Finds the cari through the siparis row with this uid and returns iskonto and the rounded
     * fiyat of the first matching stock row, or null. This query has no date or quantity filter.
     */
    public shortCariKosulItem findBySiparis(String uid, String stokKodu) {
        shortCariKosulItem ret = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT iskonto,fiyat" +
                    " FROM cari_kosul " +
                    "WHERE cari_kodu=(SELECT t.cari_kodu" +
                    " FROM siparis t" +
                    " WHERE t.uid=?)" +
                    " AND stok_kodu=?", new String[]{ uid, stokKodu });

            if (c != null && c.moveToFirst()) {
                ret = new shortCariKosulItem();
                ret.setIskonto(c.getDouble(c.getColumnIndex("iskonto")));
                ret.setFiyat(Global.CurrencyRound(c.getDouble(c.getColumnIndex("fiyat"))));
            }
            c.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
