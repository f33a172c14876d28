/*
 * Reads and writes stok_resim rows, each pairing a uid with a stok_kodu, as stokResimItem objects.
 * Writes come in three forms: self-contained ones that open and close a writable database from
 * tcaree_DB, WithSharedDB ones that use the database held between OpenSharedDataBase and
 * CloseSharedDataBase, and static ones that take the database to use. The three list readers take
 * an optional database and a flag saying whether to close it. They return the same rows, ordered
 * by stok_kodu, as maps, KeyValueItem objects or items.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.utils.KeyValueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "UnusedAssignment"})
public class stokResimDAO {

    public static final String TAG = stokResimDAO.class.getName();
    private tcaree_DB con;
    private tcareeDatabase _myDataBase = null;

    public stokResimDAO(tcaree_DB _con) {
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

    public String getTableName() {
        return "stok_resim";
    }

    // Static ContentValues shared by all instances and refilled by each getContent call, so its
    // contents hold only until the next call.
    private static ContentValues _myValues;

    private static ContentValues getContent(stokResimItem _item) {
        if (_myValues == null)
            _myValues = new ContentValues();
        else
            _myValues.clear();

        // Only stok_kodu is written, so update never changes uid; insert adds uid itself.
        _myValues.put("stok_kodu", _item.getStokKodu());

        return _myValues;
    }

    private static stokResimItem fillItem(Cursor _c) {
        // Built through the UID constructor, so an item read from the table reports Exists() as
        // true.
        stokResimItem _item = new stokResimItem(_c.getString(_c.getColumnIndex("uid")));

        _item.setStokKodu(_c.getString(_c.getColumnIndex("stok_kodu")));

        return _item;
    }

    public void insert(stokResimItem i) {
        tcareeDatabase db = con.getWritableTcareeDatabase();

        insert(db, i);

        db.close();
    }

    public void insertWithSharedDB(stokResimItem i) {
        insert(_myDataBase, i);
    }

    public static void insert(tcareeDatabase db, stokResimItem i) {
        try {
            _myValues = getContent(i);
            // Added here because getContent writes only stok_kodu.
            _myValues.put("uid", i.getUID());

            db.insert("stok_resim", null, _myValues);

            // Reached only when insert threw no SQLiteException. Such an exception is printed and
            // swallowed.
            i.Inserted();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void update(stokResimItem i) {
        tcareeDatabase db = con.getWritableTcareeDatabase();

        update(db, i);

        db.close();
    }

    public void updateWithSharedDB(stokResimItem i) {
        update(_myDataBase, i);
    }

    public static void update(tcareeDatabase db, stokResimItem i) {
        try {
            // Rewrites stok_kodu for the row whose uid matches. Unlike the stok_marka_tanim
            // update, errors here are only logged, not rethrown.
            db.update("stok_resim", getContent(i), "uid=?", new String[]{i.getUID()});
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public String getUIDWithSharedDB(String stok_kodu) {
        String r = "";

        try {
            // Needs OpenSharedDataBase first. Returns the uid of the first row with this
            // stok_kodu, or the empty string when there is none or the query fails.
            Cursor c = _myDataBase.rawQuery("SELECT uid FROM stok_resim WHERE stok_kodu=?", new String[]{stok_kodu});

            if (c != null && c.moveToFirst()) {
                r = c.getString(c.getColumnIndex("uid"));
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return r;
    }

    public stokResimItem find(tcareeDatabase db, String uid) {
        stokResimItem r = null;

        try {
            // Uses the caller's database and leaves it open. A null result means no row or a
            // logged error.
            Cursor c = db.rawQuery("SELECT uid,stok_kodu FROM stok_resim WHERE uid=?", new String[]{uid});

            if (c != null && c.moveToFirst()) {
                r = fillItem(c);
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return r;
    }

    public boolean getExistsWithSharedDB(String uid) {
        return getExistsWithSharedDB(uid, _myDataBase.getDB());
    }

    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase sqdb) {
        boolean r = false;

        try {
            // Any first row means the uid exists. An error is logged and gives false.
            Cursor c = sqdb.rawQuery("SELECT 1 FROM stok_resim WHERE uid=?", new String[]{uid});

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

            db.execSQL("DELETE FROM stok_resim");
            // VACUUM after the DELETE rebuilds the database file so that the freed space is given
            // back.
            db.execSQL("VACUUM");

            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    ;

    public List<HashMap<String, String>> getListHashMap(SQLiteDatabase _db, boolean closeDB) {
        List<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

        try {
            // A null database is replaced by a readable one from the connection. closeDB alone
            // decides whether the database is closed at the end, including one opened here.
            if (_db == null)
                _db = con.getReadableDatabase();

            Cursor c = _db.rawQuery("SELECT stok_kodu FROM stok_resim ORDER BY stok_kodu", new String[]{});

            if (c != null && c.moveToFirst()) {
                do {
                    HashMap<String, String> values = new HashMap<String, String>();
                    values.put("stok_kodu", c.getString(c.getColumnIndex("stok_kodu")));

                    ret.add(values);
                } while (c.moveToNext());
            }

            c.close();

            if (closeDB)
                _db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return ret;
    }

    public List<KeyValueItem> getListKeyValue(SQLiteDatabase _db, boolean closeDB) {
        List<KeyValueItem> ret = new ArrayList<KeyValueItem>();

        try {
            if (_db == null)
                _db = con.getReadableDatabase();

            Cursor c = _db.rawQuery("SELECT stok_kodu FROM stok_resim ORDER BY stok_kodu", new String[]{});

            if (c != null && c.moveToFirst()) {
                do {
                    // Only the key is set, from stok_kodu; the value is left as KeyValueItem's
                    // constructor makes it.
                    KeyValueItem i = new KeyValueItem();

                    i.setKey(c.getString(c.getColumnIndex("stok_kodu")));

                    ret.add(i);
                } while (c.moveToNext());
            }

            c.close();

            if (closeDB)
                _db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return ret;
    }

    public List<stokResimItem> getList(SQLiteDatabase _db, boolean closeDB) {
        List<stokResimItem> ret = new ArrayList<stokResimItem>();

        try {
            if (_db == null)
                _db = con.getReadableDatabase();

            // Uses the same ordering as the other two readers, but each row becomes a full item
            // through fillItem.
            Cursor c = _db.rawQuery("SELECT uid,stok_kodu FROM stok_resim ORDER BY stok_kodu", new String[]{});

            if (c != null && c.moveToFirst()) {
                do {
                    ret.add(fillItem(c));
                } while (c.moveToNext());
            }

            c.close();

            if (closeDB)
                _db.close();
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
