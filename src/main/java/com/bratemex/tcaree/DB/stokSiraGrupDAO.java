/*
 * Reads, writes and deletes stok_sira_grup rows, each holding a uid, kod, isim and integer sira,
 * as stokSiraGrupItem objects. Each plain write opens a writable database from tcaree_DB,
 * delegates to the WithSharedDB form that takes a database, and then closes it. The one-argument
 * WithSharedDB forms use the database held between OpenSharedDataBase and CloseSharedDataBase.
 * Reads open a readable database and close it before returning, except the WithSharedDB lookups.
 * Deleting one row also records its uid through deletedRowsDAO.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

@SuppressWarnings({"UnusedDeclaration", "UnusedAssignment", "UnusedParameters"})
public class stokSiraGrupDAO {
    private tcaree_DB con;
    public static final String TAG = stokSiraGrupDAO.class.getName();
    private tcareeDatabase _myDataBase = null;
    // This is an instance field, unlike the static one in the other DAOs, so each stokSiraGrupDAO
    // has its own copy. getContent clears and refills it on every call.
    private ContentValues _myValues = null;

    public stokSiraGrupDAO(tcaree_DB _con) {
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

    private ContentValues getContent(stokSiraGrupItem _item) {
        if (_myValues == null)
            _myValues = new ContentValues();
        else
            _myValues.clear();

        _myValues.put("kod", _item.getKod());
        _myValues.put("isim", _item.getIsim());
        // uid is not part of these values: insert adds it, and update uses it only in the WHERE
        // clause.
        _myValues.put("sira", _item.getSira());

        return _myValues;
    }

    public void insert(stokSiraGrupItem _item) {
        tcareeDatabase db = con.getWritableTcareeDatabase();

        insertWithSharedDB(_item, db);

        db.close();
    }

    public void insertWithSharedDB(stokSiraGrupItem _item) {
        insertWithSharedDB(_item, _myDataBase);
    }

    public void insertWithSharedDB(stokSiraGrupItem _item, tcareeDatabase _db) {
        try {
            ContentValues values = getContent(_item);
            values.put("uid", _item.getUID());

            _db.insert("stok_sira_grup", null, values);

            // Reached only when insert threw no SQLiteException, which is logged and swallowed. As
            // a result, the item is flagged stored only after a clean insert.
            _item.Inserted();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public void update(stokSiraGrupItem _item) {
        tcareeDatabase db = con.getWritableTcareeDatabase();

        updateWithSharedDB(_item, db);

        db.close();
    }

    public void updateWithSharedDB(stokSiraGrupItem _item) {
        updateWithSharedDB(_item, _myDataBase);
    }

    public void updateWithSharedDB(stokSiraGrupItem _item, tcareeDatabase _db) {
        try {
            // The return value is ignored because getContent fills the _myValues field, which the
            // next line passes.
            getContent(_item);

            _db.update("stok_sira_grup", _myValues, "uid=?", new String[]{_item.getUID()});
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public void delete(String uid) {
        try {
            tcareeDatabase db = con.getWritableTcareeDatabase();

            db.delete("stok_sira_grup", "uid=?", new String[]{uid});

            // Records the uid and table name through deletedRowsDAO on the same database, before
            // that database is closed.
            deletedRowsDAO.insert(db.getDB(), uid, "stok_sira_grup");

            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public void deleteAll() {
        try {
            tcareeDatabase db = con.getWritableTcareeDatabase();

            // Unlike delete, this removes rows without recording any uid in deletedRowsDAO.
            db.delete("stok_sira_grup", "", new String[]{}) ;

            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public boolean getExistsWithSharedDB(String uid) {
        return getExistsWithSharedDB(uid, _myDataBase.getDB());
    }

    public boolean getExistsWithSharedDB(String _uid, SQLiteDatabase _db) {
        boolean r = false;

        try {
            // Any first row means the uid exists. An error is logged and gives false.
            Cursor c = _db.rawQuery("SELECT 1 FROM stok_sira_grup WHERE uid=?", new String[]{_uid});

            if (c != null && c.moveToFirst()) {
                r = true;
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return r;
    }

    public stokSiraGrupItem find(String uid) {
        stokSiraGrupItem ret = null;

        try {
            SQLiteDatabase db = con.getReadableDatabase();

            Cursor c = db.rawQuery("select kod,isim,sira from stok_sira_grup where uid=?", new String[]{uid});
            if (c != null && c.moveToFirst()) {
                // Created with the uid constructor, so the found item reports Exists() as true. A
                // null result means no row or a logged error.
                ret = new stokSiraGrupItem(uid);

                ret.setKod(c.getString(c.getColumnIndex("kod")));
                ret.setIsim(c.getString(c.getColumnIndex("isim")));
                ret.setSira(c.getInt(c.getColumnIndex("sira")));
            }

            c.close();

            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return ret;
    }

    public String getUID(String _kod) {
        String ret = "";

        try {
            SQLiteDatabase db = con.getReadableDatabase();

            // Returns the uid of the first row whose kod matches, or the empty string when there
            // is none or the query fails.
            Cursor c = db.rawQuery("SELECT uid FROM stok_sira_grup WHERE kod=?", new String[]{_kod});

            if (c != null && c.moveToFirst()) {
                ret = c.getString(c.getColumnIndex("uid"));
            }

            c.close();

            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return ret;
    }

    public String getUIDWithSharedDB(String _kod) {
        String ret = "";

        try {
            // Same lookup as getUID, but on the shared database, so OpenSharedDataBase must come
            // first and nothing is closed here.
            Cursor c = _myDataBase.rawQuery("SELECT uid FROM stok_sira_grup WHERE kod=?", new String[]{_kod});

            if (c != null && c.moveToFirst()) {
                ret = c.getString(c.getColumnIndex("uid"));
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return ret;
    }

    public ArrayList<stokSiraGrupItem> getList() {
        ArrayList<stokSiraGrupItem> ret = new ArrayList<stokSiraGrupItem>();

        try {
            SQLiteDatabase db = con.getReadableDatabase();

            // The query has no ORDER BY, so the list order is whatever SQLite returns.
            Cursor c = db.rawQuery("SELECT uid,kod,isim,sira FROM stok_sira_grup", new String[]{});

            if ((c != null) && c.moveToFirst()) {
                do {
                    stokSiraGrupItem i = new stokSiraGrupItem(c.getString(c.getColumnIndex("uid")));
                    i.setKod(c.getString(c.getColumnIndex("kod")));
                    i.setIsim(c.getString(c.getColumnIndex("isim")));
                    i.setSira(c.getInt(c.getColumnIndex("sira")));

                    ret.add(i);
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
