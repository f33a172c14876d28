/*
 * Data access for the kasa_tanim table, with plasiyer_kasa rows also removed on delete. Most
 * public methods open their own database from the tcaree_DB connection and close it again. The
 * *WithSharedDB overloads that take only an item instead use _myDataBase, which exists only
 * between OpenSharedDataBase and CloseSharedDataBase. getContent, insert, update and updateStatus
 * all write into one shared ContentValues buffer, _myValues, so one instance must not be used from
 * several threads at once. Rows become kasaItem objects via fillItem, or HashMaps for lists. A
 * SQLiteException is logged, and the method returns false, null, an empty list or a blank item,
 * depending on the method.
 */
package com.bratemex.tcaree.DB;

import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;

import java.util.ArrayList;
import java.util.List;

public class kasaDAO {
    public static final String TAG = com.bratemex.tcaree.DB.kasaDAO.class.getName();
    /**
     * Source of the readable SQLiteDatabase handles and the writable tcareeDatabase wrappers used
     * throughout.
     */
    private com.bratemex.tcaree.DB.tcaree_DB con;

    public kasaDAO(tcaree_DB con) {
        this.con = con;
        _myDataBase = null;
        _myValues = null;
    }

    /**
     * Stays null until OpenSharedDataBase is called. The one-argument *WithSharedDB methods
     * dereference it, so calling them before opening or after closing throws a
     * NullPointerException.
     */
    private tcareeDatabase _myDataBase;

    public void OpenSharedDataBase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    /**
     * Resetting the field to null makes a second close a no-op.
     */
    public void CloseSharedDataBase() {
        if (_myDataBase != null) _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * Reused across calls to avoid a new allocation per write. Each writer clears it first, so no
     * value carries over from one write to the next.
     */
    private android.content.ContentValues _myValues;

    /**
     * Fills _myValues with the five editable columns and returns it. The uid is left out: inserts
     * add it afterwards, and updates use it only in the where clause. Callers read _myValues
     * directly afterwards.
     */
    private android.content.ContentValues getContent(kasaItem _items) {
        if (_myValues == null) _myValues = new android.content.ContentValues();
        else _myValues.clear();
        _myValues.put("kasa_kodu", _items.getKasaKodu());
        _myValues.put("kasa_adi", _items.getKasaAdi());
        _myValues.put("durum", _items.getDurum());
        _myValues.put("islendi", _items.getIslendi());
        _myValues.put("hesap_tipi", _items.getHesapTipi());
        return _myValues;
    }

    /**
     * COLLATE NOCASE makes the match case-insensitive, so "k01" finds a stored "K01". Returns
     * false both when there is no row and when the query fails.
     */
    public boolean isKodExist(String kasa_kodu) {
        boolean b = false;
        try {
            final android.database.sqlite.SQLiteDatabase db;
            db = con.getReadableDatabase();
            final android.database.Cursor cursor = db.rawQuery("SELECT uid FROM kasa_tanim WHERE kasa_kodu=? COLLATE NOCASE", new String[]{kasa_kodu});
            if (cursor != null) if (cursor.moveToFirst()) b = true;
            cursor.close();
            db.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
        return b;
    }

    /**
     * Reads only uid, kasa_adi, kasa_kodu and durum. Queries that also select islendi or
     * hesap_tipi still leave those item fields unset. The cursor must already be on a row.
     */
    private kasaItem fillItem(android.database.Cursor rd) {
        kasaItem item = new kasaItem(rd.getString(rd.getColumnIndex("uid")));
        item.setKasaAdi(rd.getString(rd.getColumnIndex("kasa_adi")));
        item.setKasaKodu(rd.getString(rd.getColumnIndex("kasa_kodu")));
        item.setDurum(rd.getInt(rd.getColumnIndex("durum")));
        return item;
    }

    /**
     * Opens its own writable database around updateWithSharedDB and closes it afterwards.
     */
    public void update(kasaItem _items) {
        final com.bratemex.tcaree.DB.tcareeDatabase dm = con.getWritableTcareeDatabase();
        updateWithSharedDB(_items, dm);
        dm.close();
    }

    /**
     * Sets islendi back to 0 together with the new status, so the row is returned again by
     * getGonderilmeyenler.
     */
    public void updateStatus(String kasa_uid, int status) {
        try {
            final com.bratemex.tcaree.DB.tcareeDatabase db;
            db = con.getWritableTcareeDatabase();
            if (_myValues == null) _myValues = new android.content.ContentValues();
            else _myValues.clear();
            _myValues.put("durum", status);
            _myValues.put("islendi", 0);
            try {
                db.update("kasa_tanim", _myValues, "uid=?", new String[]{kasa_uid});
            } finally {
                // The finally block closes the database even when the update throws.
                db.close();
            }
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Opens its own writable database around insertWithSharedDB and closes it afterwards.
     */
    public void insert(kasaItem _items) {
        final com.bratemex.tcaree.DB.tcareeDatabase dm = con.getWritableTcareeDatabase();
        insertWithSharedDB(_items, dm);
        dm.close();
    }

    /**
     * Deletes the row by uid and its plasiyer_kasa links by code, recording each deletion through
     * deletedRowsDAO. The caller must pass a uid and a code that belong to the same row, because
     * the two steps use different keys. Returns false on a SQLiteException.
     */
    public boolean delete(String uid, String kodu) {
        try {
            final com.bratemex.tcaree.DB.tcareeDatabase db;
            db = con.getWritableTcareeDatabase();
            db.delete("kasa_tanim", "uid=?", new String[]{uid});
            com.bratemex.tcaree.DB.deletedRowsDAO.insert(db.getDB(), uid, "kasa_tanim");

            db.delete("plasiyer_kasa", "kasa_kodu=?", new String[]{kodu});
            com.bratemex.tcaree.DB.deletedRowsDAO.insertForPlasiyerKasa(db.getDB(), kodu);

            db.close();
            return true;
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
            return false;
        }
    }

    public void insertWithSharedDB(kasaItem _items) {
        insertWithSharedDB(_items, _myDataBase);
    }

    /**
     * Adds the uid to the buffer filled by getContent. Inserted is reached only when dm.insert
     * does not throw a SQLiteException.
     */
    public void insertWithSharedDB(kasaItem _items, tcareeDatabase dm) {
        try {
            getContent(_items);
            _myValues.put("uid", _items.getUID());
            dm.insert("kasa_tanim", null, _myValues);
            _items.Inserted();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public void updateWithSharedDB(kasaItem _items) {
        updateWithSharedDB(_items, _myDataBase);
    }

    /**
     * Unlike the insert path, there is no catch here, so any exception from dm.update reaches the
     * caller.
     */
    public void updateWithSharedDB(kasaItem _items, tcareeDatabase dm) {
        getContent(_items);
        dm.update("kasa_tanim", _myValues, "uid=?", new String[]{_items.getUID()});
    }

    /**
     * Uses the shared connection, so OpenSharedDataBase must have been called first.
     */
    public boolean getExistsWithSharedDB(String UID) {
        return getExistsWithSharedDB(UID, _myDataBase.getDB());
    }

    /**
     * Returns true when at least one row exists, and false when none exists or the query fails.
     * The passed database is left open.
     */
    public boolean getExistsWithSharedDB(String UID, android.database.sqlite.SQLiteDatabase dm) {
        boolean val = false;
        try {
            final android.database.Cursor cursor = dm.rawQuery("SELECT 1 FROM kasa_tanim WHERE uid=?", new String[]{UID});
            if (cursor != null) if (cursor.moveToFirst()) val = true;
            cursor.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
        return val;
    }

    /**
     * Unlike delete, this records nothing in deletedRowsDAO and leaves plasiyer_kasa untouched.
     */
    public void deleteAll() {
        try {
            final com.bratemex.tcaree.DB.tcareeDatabase db;
            db = con.getWritableTcareeDatabase();
            db.deleteAll("kasa_tanim");
            db.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Never returns null. When no row matches, the caller gets the blank item from the no-argument
     * constructor, with a newly generated identifier.
     */
    public kasaItem find(String UID) {
        kasaItem items = new kasaItem();
        try {
            final android.database.sqlite.SQLiteDatabase db;
            db = con.getReadableDatabase();
            final android.database.Cursor cursor = db.rawQuery("SELECT uid, kasa_kodu, kasa_adi, durum FROM kasa_tanim WHERE uid = ?", new String[]{UID});
            if (cursor != null) if (cursor.moveToFirst()) items = fillItem(cursor);
            cursor.close();
            db.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
        return items;
    }

    /**
     * Returns null when no row matches, unlike find. If several rows matched, the loop would keep
     * only the last one.
     */
    public kasaItem getItem(String UID) {
        kasaItem items = null;
        try {
            final android.database.sqlite.SQLiteDatabase db;
            db = con.getReadableDatabase();
            final android.database.Cursor cursor = db.rawQuery("SELECT uid, kasa_kodu, kasa_adi, durum FROM kasa_tanim WHERE uid == ?", new String[]{UID});
            if (cursor != null)
                if (cursor.moveToFirst()) do {
                    items = new kasaItem();
                    items.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                    items.setKasaKodu(cursor.getString(cursor.getColumnIndex("kasa_kodu")));
                    items.setKasaAdi(cursor.getString(cursor.getColumnIndex("kasa_adi")));
                    items.setDurum(cursor.getInt(cursor.getColumnIndex("durum")));
                } while (cursor.moveToNext());
            cursor.close();
            db.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
        return items;
    }

    /**
     * Opens a readable database around the overload below and closes it afterwards.
     */
    public java.util.ArrayList<kasaItem> getFullList() {
        final android.database.sqlite.SQLiteDatabase db = con.getReadableDatabase();
        final java.util.ArrayList<kasaItem> val = getFullList(db);
        db.close();
        return val;
    }

    /**
     * The passed database is left open and remains owned by the caller.
     */
    public java.util.ArrayList<kasaItem> getFullList(android.database.sqlite.SQLiteDatabase dm) {
        final java.util.ArrayList<kasaItem> val = new java.util.ArrayList<>();
        try {
            final android.database.Cursor cursor = dm.rawQuery("SELECT uid,kasa_adi,kasa_kodu,islendi,durum FROM kasa_tanim", new String[]{});
            if (cursor != null) {
                if (cursor.moveToFirst()) do {
                    val.add(fillItem(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
        return val;
    }

    /**
     * Lists only the registers linked to the current plasiyer code. The bakiye column adds each
     * 'A' payment and subtracts every other one: payments of 100 marked A and 30 marked B give 70.
     */
    public java.util.List<java.util.HashMap<String, Object>> getAllKasaListHashMap() {
        final List<java.util.HashMap<String, Object>> list = new java.util.ArrayList<>();
        try {
            final android.database.sqlite.SQLiteDatabase dm = con.getReadableDatabase();
            String query = "SELECT k.uid, k.kasa_kodu, k.kasa_adi, k.durum, " +
                    "IFNULL(SUM(CASE o.b_a WHEN 'A' THEN o.tutar ELSE -1 * o.tutar END),0) AS bakiye FROM kasa_tanim k INNER JOIN plasiyer_kasa pk ON k.kasa_kodu = pk.kasa_kodu " +
                    "LEFT JOIN odeme o ON k.kasa_kodu = o.kasa_kodu " ;
            // This condition sits in the LEFT JOIN's ON clause rather than in WHERE. Registers
            // with no matching Nakit payments therefore still appear, and IFNULL turns their
            // missing sum into 0.
            query += "AND odeme_tipi="+Global.OdemeTipi.Nakit.getValue();
            query += " WHERE pk.plasiyer_kodu = ?";
            // Grouping by register keeps one row per register despite the many joined payment
            // rows.
            query += " GROUP BY k.uid";
            final android.database.Cursor cursor = dm.rawQuery(query, new String[]{String.valueOf(CustomSettings.getPlasiyerKodu())});
            if (cursor != null) {
                if (cursor.moveToFirst()) do {
                    java.util.HashMap<String, Object> listItem = new java.util.HashMap<>();
                    listItem.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                    listItem.put("kasa_kodu", cursor.getString(cursor.getColumnIndex("kasa_kodu")));
                    listItem.put("kasa_adi", cursor.getString(cursor.getColumnIndex("kasa_adi")));
                    listItem.put("durum", cursor.getInt(cursor.getColumnIndex("durum")));
                    listItem.put("bakiye", cursor.getDouble(cursor.getColumnIndex("bakiye")));
                    list.add(listItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            dm.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
        return list;
    }

    /**
     * A hesapTipi of -1 means no type filter, and onlyActive adds durum = 1. For example, (true,
     * 2) appends " AND k.durum = 1 AND k.hesap_tipi = 2". onlyActive is unboxed, so it must not be
     * null. Every column comes back as a String, including hesap_tipi.
     */
    public java.util.List<java.util.HashMap<String, String>> getCashListHashMapBySalesMan(Boolean onlyActive, int hesapTipi) {
        final java.util.List<java.util.HashMap<String, String>> list = new java.util.ArrayList<>();
        try {
            final android.database.sqlite.SQLiteDatabase dm = con.getReadableDatabase();
            String query = "SELECT k.kasa_kodu, k.kasa_adi, k.hesap_tipi, k.banka_kodu, k.banka_hesap_no FROM kasa_tanim k INNER JOIN plasiyer_kasa pk ON k.kasa_kodu = pk.kasa_kodu" +
                    " WHERE pk.plasiyer_kodu = ?";
            if (onlyActive) query += " AND k.durum = 1";
            if (hesapTipi != -1) query += " AND k.hesap_tipi = " + hesapTipi;
            // Collapses duplicate rows when the same register is linked more than once to the
            // plasiyer.
            query += " GROUP BY k.uid";
            final android.database.Cursor cursor = dm.rawQuery(query, new String[]{String.valueOf(CustomSettings.getPlasiyerKodu())});
            if (cursor != null) {
                if (cursor.moveToFirst()) do {
                    java.util.HashMap<String, String> listItem = new java.util.HashMap<>();
                    listItem.put("kasa_kodu", cursor.getString(cursor.getColumnIndex("kasa_kodu")));
                    listItem.put("kasa_adi", cursor.getString(cursor.getColumnIndex("kasa_adi")));
                    listItem.put("hesap_tipi", cursor.getString(cursor.getColumnIndex("hesap_tipi")));
                    listItem.put("banka_kodu", cursor.getString(cursor.getColumnIndex("banka_kodu")));
                    listItem.put("banka_hesap_no", cursor.getString(cursor.getColumnIndex("banka_hesap_no")));
                    list.add(listItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            dm.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Rows with islendi=0. updateStatus resets rows to this state.
     */
    public java.util.ArrayList<kasaItem> getGonderilmeyenler(SQLiteDatabase db) {
        return getAllItems(db, " WHERE islendi=0");
    }

    /**
     * The query string is appended straight after the table name, so it must begin with a space,
     * as getGonderilmeyenler's does. An empty string returns all rows. The database is left open
     * for the caller.
     */
    public java.util.ArrayList<kasaItem> getAllItems(android.database.sqlite.SQLiteDatabase dm, String query) {
        final java.util.ArrayList<kasaItem> val = new ArrayList<>();
        try {
            final android.database.Cursor cursor = dm.rawQuery("SELECT uid,kasa_kodu,kasa_adi,durum,islendi FROM kasa_tanim" + query, new String[]{});
            if (cursor != null) {
                final int colSize = cursor.getCount();
                if (colSize > 0) {
                    if (cursor.moveToFirst())
                        do {
                            final kasaItem items = fillItem(cursor);
                            val.add(items);
                        } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (android.database.sqlite.SQLiteException e) {
            android.util.Log.e(TAG, e.getLocalizedMessage());
        }
        return val;
    }

    public String getTableName() {
        return "kasa_tanim";
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
