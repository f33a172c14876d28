/*
 * Reads and writes stok_marka_tanim rows for stokMarkaTanimItem objects. Each write comes in three
 * forms: one that opens a writable database from the tcaree_DB connection and closes it
 * afterwards, a WithSharedDB one that uses the database kept open between OpenSharedDataBase and
 * CloseSharedDataBase, and a static one that takes the database to use. All three forms end in the
 * static insert or update, which take their column values from getContent.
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

public class stokMarkaTanimDAO {

    public static final String TAG = stokMarkaTanimDAO.class.getName();
    private tcaree_DB con;
    /**
     * Set by OpenSharedDataBase and cleared by CloseSharedDataBase, so the WithSharedDB methods
     * must run between those two calls.
     */
    private tcareeDatabase _myDataBase = null;

    public stokMarkaTanimDAO(tcaree_DB _con) {
        super();

        this.con = _con;
    }

    public void OpenSharedDataBase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase() {
        if (_myDataBase != null) {
            _myDataBase.close();
        }
        _myDataBase = null;
    }

    /**
     * Static, so a single ContentValues serves every instance of this DAO. Each getContent call
     * clears and refills it, so its contents last only until the next call.
     */
    private static ContentValues _myValues;

    private static ContentValues getContent(stokMarkaTanimItem i) {
        if (_myValues == null) {
            _myValues = new ContentValues();
        } else {
            _myValues.clear();
        }

        _myValues.put("uid", i.getUID());
        _myValues.put("marka_kodu", i.getMarkaKodu());
        _myValues.put("marka_adi", i.getMarkaAdi());

        return _myValues;
    }

    private static stokMarkaTanimItem fillItem(Cursor cursor) {
        // The UID constructor marks the item as existing, since it was read from a stored row.
        stokMarkaTanimItem i = new stokMarkaTanimItem(cursor.getString(cursor.getColumnIndex("uid")));

        i.setMarkaAdi(cursor.getString(cursor.getColumnIndex("marka_adi")));
        i.setMarkaKodu(cursor.getString(cursor.getColumnIndex("marka_kodu")));

        return i;
    }

    public void insert(stokMarkaTanimItem i) {
        tcareeDatabase db = con.getWritableTcareeDatabase();

        insert(db, i);

        db.close();
    }

    public void insertWithSharedDB(stokMarkaTanimItem i) {
        insert(_myDataBase, i);
    }

    public static void insert(tcareeDatabase db, stokMarkaTanimItem i) {
        try {
            ContentValues values = getContent(i);
            values.put("uid", i.getUID());

            db.insert("stok_marka_tanim", null, values);

            // Reached only if insert threw no SQLiteException. Such an exception is printed and
            // swallowed, and the item stays unflagged.
            i.Inserted();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void update(stokMarkaTanimItem i) {
        tcareeDatabase db = con.getWritableTcareeDatabase();

        // The finally closes the database even when the static update rethrows.
        try {
            update(db, i);
        } finally {
            db.close();
        }
    }

    public void updateWithSharedDB(stokMarkaTanimItem i) {
        update(_myDataBase, i);
    }

    public static void update(tcareeDatabase db, stokMarkaTanimItem i) {
        try {
            db.update("stok_marka_tanim", getContent(i), "uid=?", new String[]{i.getUID()});
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Unlike insert, a failed update reaches the caller.
            throw e;
        }
    }

    public boolean getExistsWithSharedDB(String uid) {
        return getExistsWithSharedDB(uid, _myDataBase.getDB());
    }

    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase sqdb) {
        boolean r = false;

        try {
            // Any first row means the uid exists. An SQLiteException is logged and gives false.
            Cursor c = sqdb.rawQuery("SELECT 1 FROM stok_marka_tanim WHERE uid=?", new String[]{uid});

            if (c != null && c.moveToFirst()) {
                r = true;
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return r;
    }

    public void deleteAll() {
        try {
            tcareeDatabase db = con.getWritableTcareeDatabase();

            db.deleteAll("stok_marka_tanim");

            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public String getMarkaByStokKodu(String stok_kodu) {
        String Sonuc = "";
        SQLiteDatabase db = con.getReadableDatabase();

        try {
            // Matches the stok row with the given stok_kodu to the stok_marka_tanim row that
            // shares its marka_kodu. For example, a stok row A1 with marka_kodu M5 and a
            // stok_marka_tanim row M5 with marka_adi X give X. The first match wins, and no match
            // or an error leaves the empty string.
            Cursor c = db.rawQuery("SELECT mt.marka_adi FROM stok_marka_tanim mt" +
                                           " LEFT JOIN stok s ON s.stok_kodu = ?" +
                                           " WHERE s.marka_kodu = mt.marka_kodu",
                    new String[]{stok_kodu});
            if (c != null && c.moveToFirst()) {
                Sonuc = c.getString(0);
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return Sonuc;
    }

    public List<HashMap<String, String>> getAllListHashMap(String hepsiText) {
        List<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

        // Without a connection the list comes back empty, lacking even the leading -1 entry.
        if (con == null)
            return ret;

        try {
            SQLiteDatabase db = con.getReadableDatabase();

            Cursor c = db.rawQuery(
                    "SELECT marka_kodu,marka_adi FROM stok_marka_tanim WHERE IFNULL(marka_adi,'') != '' AND IFNULL(marka_kodu,'') != ''"
                    , new String[]{});

            HashMap<String, String> values = new HashMap<String, String>();
            // The leading entry has marka_kodu -1 and carries the caller's hepsiText label. It is
            // added only after rawQuery succeeds, so a query error returns an empty list. If no
            // row has both a non-empty code and name, only this entry is returned.
            values.put("marka_kodu", "-1");
            values.put("marka_adi", hepsiText);
            ret.add(values);

            if (c != null && c.moveToFirst()) {
                do {
                    values = new HashMap<String, String>();
                    values.put("marka_kodu", c.getString(c.getColumnIndex("marka_kodu")));
                    values.put("marka_adi", c.getString(c.getColumnIndex("marka_adi")));

                    ret.add(values);
                } while (c.moveToNext());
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
