/*
 * Reads and writes `evrak_tipleri` rows for `evrakTipiItem` objects. Each insert, update and
 * existence check comes in three forms: an instance method that opens and closes its own
 * connection from `tcaree_DB`, a `WithSharedDB` variant that uses the connection held between
 * `OpenSharedDataBase` and `CloseSharedDataBase`, and a method that takes the database explicitly.
 * Column values are built in one static `ContentValues` that `getContent` clears and refills.
 * Cursor rows become items through `fillItem`. SQLite errors are caught and logged, so a failed
 * lookup returns null, false or an empty list instead of throwing.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class evrakTipiDAO {

    public static final String TAG = evrakTipiDAO.class.getName();
    /**
     * Shared by all instances and calls. Every `getContent` overwrites it, so its contents hold
     * only until the next insert or update.
     */
    private static ContentValues _myValues;
    private tcaree_DB con;

    public evrakTipiDAO(tcaree_DB dbCon) {
        this.con = dbCon;
    }

    /**
     * Null until `OpenSharedDataBase` runs. The `WithSharedDB` methods use it as is, so that call
     * must come first and `CloseSharedDataBase` should follow the batch.
     */
    private tcareeDatabase _myDataBase = null;

    public void OpenSharedDataBase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase() {
        if (_myDataBase != null) {
            _myDataBase.close();
        }
        // Reset to null even when it already was, so a later `WithSharedDB` call needs a fresh
        // `OpenSharedDataBase`.
        _myDataBase = null;
    }

    /**
     * The uid column is not put here. `insert` adds it afterwards, while `update` leaves it out
     * because the row is matched by uid in the WHERE clause.
     */
    private static ContentValues getContent(evrakTipiItem item) {
        if (_myValues == null) {
            _myValues = new ContentValues();
        } else {
            _myValues.clear();
        }

        _myValues.put("ekran", item.getEkranValue());
        _myValues.put("evrak_tipi_kodu", item.getEvrakTipiKodu());
        _myValues.put("evrak_tipi_adi", item.getEvrakTipiAdi());
        _myValues.put("varsayilan", item.getVarsayilan());

        return _myValues;
    }


    /**
     * Columns are looked up by name, so the query must select uid, ekran, evrak_tipi_kodu,
     * evrak_tipi_adi and varsayilan. The item is built with the stored uid, so its `Exists`
     * returns true.
     */
    private static evrakTipiItem fillItem(Cursor c) {
        evrakTipiItem item = new evrakTipiItem(c.getString(c.getColumnIndex("uid")));
        item.setEkranValue(c.getString(c.getColumnIndex("ekran")));
        item.setEvrakTipiKodu(c.getString(c.getColumnIndex("evrak_tipi_kodu")));
        item.setEvrakTipiAdi(c.getString(c.getColumnIndex("evrak_tipi_adi")));
        item.setVarsayilan(c.getInt(c.getColumnIndex("varsayilan")));
        return item;
    }

    public void insert(evrakTipiItem item) {
        tcareeDatabase database = con.getWritableTcareeDatabase();
        insert(database, item);
        database.close();
    }

    public void insertWithSharedDB(evrakTipiItem item) {
        insert(_myDataBase, item);
    }

    /**
     * `Inserted` runs only when `database.insert` returns without a `SQLiteException`.
     */
    public static void insert(tcareeDatabase database, evrakTipiItem item) {
        try {
            getContent(item);
            _myValues.put("uid", item.getUID());

            database.insert("evrak_tipleri", null, _myValues);
            item.Inserted();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }


    public void update(evrakTipiItem item) {
        tcareeDatabase database = con.getWritableTcareeDatabase();
        update(database, item);
        database.close();
    }

    public void updateWithSharedDB(evrakTipiItem item) {
        update(_myDataBase, item);
    }

    /**
     * No row with a matching uid means nothing changes, and nothing is reported.
     */
    public static void update(tcareeDatabase database, evrakTipiItem item) {
        try {
            getContent(item);
            database.update("evrak_tipleri", _myValues, "uid=?",
                    new String[]{item.getUID()});
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Queries the raw `SQLiteDatabase` behind the shared connection, obtained through `getDB`.
     */
    public boolean getExistsWithSharedDB(final String UID) {
        return _getExists(UID, _myDataBase.getDB());
    }

    public boolean getExists(final String UID) {
        SQLiteDatabase database = con.getReadableDatabase();
        boolean bRet = _getExists(UID, database);
        database.close();
        return bRet;
    }

    /**
     * The query selects a constant, so any row with this uid makes the cursor non-empty and the
     * result true. No row, or a caught error, gives false.
     */
    public boolean _getExists(final String UID, SQLiteDatabase database) {
        boolean deger = false;
        try {
            Cursor c = database.rawQuery("SELECT 1 FROM evrak_tipleri WHERE uid=?",
                    new String[]{UID});
            if (c != null && c.moveToFirst()) {
                deger = true;
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return deger;
    }

    public evrakTipiItem find(final String uid) {
        SQLiteDatabase database = con.getReadableDatabase();
        evrakTipiItem item = find(database, uid);

        database.close();

        return item;
    }

    /**
     * Returns null when no row has this uid or the query fails.
     */
    public static evrakTipiItem find(SQLiteDatabase database, final String uid) {
        evrakTipiItem item = null;
        try {
            Cursor c = database.rawQuery("SELECT uid,ekran,varsayilan,evrak_tipi_kodu,evrak_tipi_adi FROM evrak_tipleri WHERE uid=?",
                    new String[]{uid});
            if (c != null && c.moveToFirst()) {

                item = fillItem(c);

            }

            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return item;
    }

    public void deleteAll() {
        try {
            tcareeDatabase database = con.getWritableTcareeDatabase();
            database.deleteAll("evrak_tipleri");
            database.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * `ekran` is matched by the enum's `toString`, the same text `getEkranValue` writes, so stored
     * items come back. No match gives an empty list.
     */
    public List<evrakTipiItem> getList(final Global.tcareeEkranlar ekran) {
        List<evrakTipiItem> items = new ArrayList<evrakTipiItem>();
        try {
            SQLiteDatabase database = con.getReadableDatabase();

            Cursor c = database.rawQuery("SELECT uid,ekran,varsayilan,evrak_tipi_kodu,evrak_tipi_adi FROM evrak_tipleri WHERE ekran=?",
                    new String[]{ekran.toString()});
            if (c != null && c.moveToFirst()) {
                do {
                    items.add(fillItem(c));

                } while (c.moveToNext());
            }

            c.close();
            database.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return items;
    }

    /**
     * A null database makes the method open a readable one; `bDBKapat` decides whether it is
     * closed afterwards, so callers passing their own connection can keep it open. Rows with the
     * highest varsayilan come first, and all three values are returned as strings.
     */
    public List<HashMap<String, String>> getListHashMap(SQLiteDatabase database, final boolean bDBKapat, final Global.tcareeEkranlar ekran) {
        List<HashMap<String, String>> items = new ArrayList<>();
        try {

            if (database == null) {
                database = con.getReadableDatabase();
            }

            Cursor c = database.rawQuery("SELECT evrak_tipi_kodu,evrak_tipi_adi,varsayilan FROM evrak_tipleri WHERE ekran=? ORDER BY varsayilan DESC",
                    new String[]{ekran.toString()});
            if (c != null && c.moveToFirst()) {
                do {
                    HashMap<String, String> row = new HashMap<>();
                    row.put("evrak_tipi_kodu", c.getString(c.getColumnIndex("evrak_tipi_kodu")));
                    row.put("evrak_tipi_adi", c.getString(c.getColumnIndex("evrak_tipi_adi")));
                    row.put("varsayilan", c.getString(c.getColumnIndex("varsayilan")));

                    items.add(row);

                } while (c.moveToNext());
            }

            c.close();

            if (bDBKapat) {
                database.close();
            }
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return items;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
