/*
 * Stores and reads rows of the odeme_tipi_tanim table, keyed by uid. getContent turns an
 * odemeTipiItem into column values and fillItem turns a cursor row back into an item. Each write
 * has three forms that lead to the static version taking a handle: an instance method that opens a
 * writable handle from the helper and closes it afterwards, a WithSharedDB method that uses the
 * handle kept by OpenSharedDataBase, and the static version itself. Callers of the shared forms
 * must call OpenSharedDataBase first and CloseSharedDataBase when done. A SQLiteException thrown
 * inside the queries or writes is logged and swallowed, so a failure shows up only as false, null
 * or an empty list.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class odemeTipiDAO {
    /**
     * Log tag built from the fully qualified class name.
     */
    public static final String TAG = odemeTipiDAO.class.getName();

    private tcaree_DB con;

    public odemeTipiDAO(tcaree_DB databaseHelper) {
        con = databaseHelper;
    }

    /**
     * Handle shared by the WithSharedDB methods. It is null until OpenSharedDataBase runs and is
     * null again after CloseSharedDataBase, so those methods need it to be opened first.
     */
    private tcareeDatabase _myDataBase = null;

    /**
     * Keeps one writable handle open so that many inserts or updates can reuse it; pair each call
     * with CloseSharedDataBase.
     */
    public void OpenSharedDataBase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase() {
        if (_myDataBase != null)
            _myDataBase.close();
        // Set back to null so that a second close does nothing and the handle cannot be reused
        // after it is closed.
        _myDataBase = null;
    }

    /**
     * Static, so one ContentValues is reused by every call on every instance; its contents last
     * only until the next getContent call.
     */
    private static ContentValues _myValues;

    /**
     * Clears the shared values and fills the four data columns. uid is left out so that update
     * does not rewrite the key; the static insert adds it separately.
     */
    private static ContentValues getContent(odemeTipiItem item) {
        if (_myValues == null)
            _myValues = new ContentValues();
        else
            _myValues.clear();
        _myValues.put("kodu", item.getKodu());
        _myValues.put("adi", item.getAdi());
        _myValues.put("aciklama", item.getAciklama());
        _myValues.put("odeme_tipi", item.getOdemeTipiValue());

        return _myValues;
    }

    private static odemeTipiItem fillItem(Cursor cr) {
        // Built with the uid constructor, which marks the item as already existing.
        odemeTipiItem item = new odemeTipiItem(cr.getString(cr.getColumnIndex("uid")));
        item.setKodu(cr.getString(cr.getColumnIndex("kodu")));
        item.setAdi(cr.getString(cr.getColumnIndex("adi")));
        item.setAciklama(cr.getString(cr.getColumnIndex("aciklama")));
        // odeme_tipi is stored as an integer and mapped back to the enum by setOdemeTipiValue.
        item.setOdemeTipiValue(cr.getInt(cr.getColumnIndex("odeme_tipi")));

        return item;
    }

    public void insert(odemeTipiItem item) {
        tcareeDatabase _database = con.getWritableTcareeDatabase();
        odemeTipiDAO.insert(_database, item);
        _database.close();
    }

    public void insertWithSharedDB(odemeTipiItem item) {
        odemeTipiDAO.insert(_myDataBase, item);
    }

    /**
     * Does the actual insert on the given handle; the other two insert methods only choose which
     * handle to pass.
     */
    public static void insert(tcareeDatabase _database, odemeTipiItem item) {
        try {
            getContent(item);
            // Adds the key column, which getContent leaves out.
            _myValues.put("uid", item.getUID());

            _database.insert("odeme_tipi_tanim", null, _myValues);
            // Marks the item as existing. This line is reached only if the insert call did not
            // throw SQLiteException.
            item.Inserted();

        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public void update(odemeTipiItem item) {
        tcareeDatabase _database = con.getWritableTcareeDatabase();
        update(_database, item);
        _database.close();
    }

    public void updateWithSharedDB(odemeTipiItem item) {
        update(_myDataBase, item);
    }

    /**
     * Writes the data columns of the row whose uid matches the item; the uid itself is not
     * changed.
     */
    public static void update(tcareeDatabase _database, odemeTipiItem item) {
        try {
            getContent(item);

            _database.update("odeme_tipi_tanim", _myValues, "uid=?", new String[]{item.getUID()});

        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

    }
    /**
     * Runs the existence check on the SQLiteDatabase behind the shared handle.
     */
    public boolean getExistsWithSharedDB(String uid) {
        return _getExists(uid, _myDataBase.getDB());
    }

    /**
     * Opens a readable database for this one check and closes it before returning.
     */
    public boolean getExists(String uid) {
        SQLiteDatabase db = con.getReadableDatabase();
        boolean sonuc=_getExists(uid,db);
        db.close();
        return sonuc;
    }

    public boolean _getExists(String uid, SQLiteDatabase _database) {
        boolean sonuc = false;
        try {
            // Selects a constant, so only the presence of a row matters; moveToFirst is true when
            // at least one row matches.
            Cursor cr = _database.rawQuery("SELECT 1 FROM odeme_tipi_tanim WHERE uid=?", new String[]{uid});
            if (cr != null) {
                if (cr.moveToFirst()) {
                    sonuc = true;
                }
            }
            cr.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return sonuc;
    }

    public odemeTipiItem find(String uid) {
        SQLiteDatabase db = con.getReadableDatabase();
        odemeTipiItem sonuc=find(db,uid);
        db.close();
        return sonuc;
    }

    /**
     * Returns the first matching row as an item. It returns null when no row matches or when the
     * query throws.
     */
    public static odemeTipiItem find(SQLiteDatabase _database, String uid) {
        odemeTipiItem sonuc = null;
        try {
            String sql = "SELECT uid,kodu,adi,aciklama,odeme_tipi FROM odeme_tipi_tanim WHERE uid=?";
            Cursor cr = _database.rawQuery(sql, new String[]{uid} );
            if (cr != null) {
                if (cr.moveToFirst()) {
                    sonuc = fillItem(cr);
                }
            }
            cr.close();

        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return sonuc;
    }

    /**
     * Removes every row of the table through the handle's deleteAll, then closes the handle.
     */
    public void deleteAll() {
        try {
            tcareeDatabase _database = con.getWritableTcareeDatabase();
            _database.deleteAll("odeme_tipi_tanim");
            _database.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Returns every row as an item. The query has no ORDER BY, so the order is whatever SQLite
     * returns.
     */
    public List<odemeTipiItem> getList() {
        List<odemeTipiItem> sonuc = new ArrayList<odemeTipiItem>();

        try {
            SQLiteDatabase _database = con.getReadableDatabase();
            String sql = "SELECT uid,kodu,adi,aciklama,odeme_tipi FROM odeme_tipi_tanim";
            Cursor cr = _database.rawQuery(sql, new String[]{});
            // For an empty result moveToFirst is false, the loop is skipped and the empty list is
            // returned.
            if ((cr != null) && cr.moveToFirst()) {
                do {
                    odemeTipiItem item = fillItem(cr);
                    sonuc.add(item);

                } while (cr.moveToNext());
            }
            cr.close();
            _database.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return sonuc;
    }

    /**
     * Uses the caller's database when one is given and opens a readable one when it is null. The
     * rows are sorted by adi, and each map holds kodu, adi, aciklama and odeme_tipi as strings,
     * without uid.
     */
    public List<HashMap<String, String>> getListHashMap(SQLiteDatabase _mydb,boolean _close) {
        List<HashMap<String, String>> sonuc = new ArrayList<HashMap<String, String>>();

        try {
            SQLiteDatabase _database=_mydb;
            if (_database==null) {
                _database= con.getReadableDatabase();
            }
            String sql = "SELECT uid,kodu,adi,aciklama,odeme_tipi FROM odeme_tipi_tanim ORDER BY adi";
            Cursor cr = _database.rawQuery(sql,new String[]{});
            if ((cr != null) && cr.moveToFirst()) {
                do {
                    HashMap<String, String> currentItem = new HashMap<String, String>();
                    currentItem.put("kodu", cr.getString(cr.getColumnIndex("kodu")));
                    currentItem.put("adi", cr.getString(cr.getColumnIndex("adi")));
                    currentItem.put("aciklama", cr.getString(cr.getColumnIndex("aciklama")));
                    // The integer column is read with getString, so a stored 2 appears in the map
                    // as "2".
                    currentItem.put("odeme_tipi", cr.getString(cr.getColumnIndex("odeme_tipi")));

                    sonuc.add(currentItem);

                } while (cr.moveToNext());
            }
            cr.close();
            // Pass null and true to open and close a database here, or pass your own database and
            // false to keep it open; true also closes a database the caller passed in.
            if (_close)
                _database.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return sonuc;
    }

    /**
     * Only calls the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
