/*
 * Reads and writes rows of the masraf_tanim table (uid, masraf_kodu, masraf_adi) and turns them
 * into masrafItem objects or back into column values. Most operations have two forms. One opens
 * its own connection through tcaree_DB and closes it afterwards. The WithSharedDB form reuses the
 * connection held in _myDataBase, which OpenSharedDataBase must set before a batch of calls and
 * CloseSharedDataBase releases afterwards. The static insert, update and find overloads take a
 * connection directly and do the actual SQL work. A SQLiteException is logged and not rethrown, so
 * callers get an empty, false or null result instead of an exception.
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

public class masrafDAO {
    public static final String TAG = masrafDAO.class.getName();

    /**
     * Source of every connection this class opens, both writable tcareeDatabase wrappers and
     * readable SQLiteDatabase handles.
     */
    private tcaree_DB con = null;
    /**
     * Shared connection, null until OpenSharedDataBase runs and null again after
     * CloseSharedDataBase; every WithSharedDB method dereferences it, so the open call must come
     * first.
     */
    private tcareeDatabase _myDataBase = null;

    public masrafDAO(tcaree_DB _con) {
        con = _con;
    }

    public void OpenSharedDataBase(){
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase(){
        // The null check makes closing twice, or closing before opening, do nothing.
        if (_myDataBase != null) _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * A single ContentValues instance reused by every call; getContent clears it first so a uid or
     * values left from the previous item are not written again.
     */
    private static ContentValues _myValues = null;

    /**
     * Fills only code and name, not uid, so update can pass the result straight to db.update
     * without rewriting the key column.
     */
    private static ContentValues getContent(masrafItem item) {
        if (_myValues == null) _myValues = new ContentValues();
        else _myValues.clear();
        _myValues.put("masraf_kodu", item.getMasrafKodu());
        _myValues.put("masraf_adi", item.getMasrafAdi());
        return _myValues;
    }

    private static masrafItem fillItem(Cursor cursor) {
        // Building the item from the row's uid uses the masrafItem(String) constructor, which
        // marks the item as already existing.
        masrafItem item = new masrafItem(cursor.getString(cursor.getColumnIndex("uid")));
        item.setMasrafKodu(cursor.getString(cursor.getColumnIndex("masraf_kodu")));
        item.setMasrafAdi(cursor.getString(cursor.getColumnIndex("masraf_adi")));
        return item;
    }

    public void insert(masrafItem item){
        tcareeDatabase db = con.getWritableTcareeDatabase();
        insert(db, item);
        db.close();
    }

    public void insertWithSharedDB(masrafItem item) {
        insert(_myDataBase, item);
    }

    public static void insert(tcareeDatabase db, masrafItem item) {
        try {
            // The return value is ignored because the next line adds uid to the same static
            // _myValues that getContent just filled; swapping these two lines would clear the uid
            // again.
            getContent(item);
            _myValues.put("uid", item.getUID());
            db.insert("masraf_tanim", null, _myValues);
            // Reached only when db.insert did not throw, so the item's exists flag turns true only
            // after this write.
            item.Inserted(); // çünkü buraya geldiğinde DB'de kaydı olacak demektir...
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    public void update(masrafItem item){
        tcareeDatabase db = con.getWritableTcareeDatabase();
        update(db, item);
        db.close();
    }

    public void updateWithSharedDB(masrafItem item) {
        update(_myDataBase, item);
    }

    public static void update(tcareeDatabase db, masrafItem item) {
        try {
            // Rows are matched by uid; when no row matches, nothing changes and nothing is
            // reported.
            db.update("masraf_tanim", getContent(item),"uid=?", new String[]{item.getUID()});
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Returns the uid of the first row with the given code, or "" when there is no such row or the
     * query fails.
     */
    public String getUIDWithSharedDB(String masrafKodu) {
        String sonuc = "";
        try {
            Cursor c = _myDataBase.rawQuery("SELECT uid FROM masraf_tanim WHERE masraf_kodu=?", new String[]{masrafKodu});
            if (c != null && c.moveToFirst()) sonuc= c.getString(c.getColumnIndex("uid"));
            c.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return sonuc;
    }

    /**
     * Opens a readable connection just for this lookup and closes it; the result is null when no
     * row has this uid.
     */
    public masrafItem find(String uid){
        SQLiteDatabase db = con.getReadableDatabase();
        masrafItem item = find(db, uid);
        db.close();
        return item;
    }

    public static masrafItem find(SQLiteDatabase db, String uid) {
        masrafItem item = null;
        try {
            Cursor c = db.rawQuery("SELECT uid,masraf_kodu,masraf_adi FROM masraf_tanim WHERE uid=?",
                    new String[]{uid});
            if (c != null && c.moveToFirst()) item = fillItem(c);
            c.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return item;
    }

    public boolean getExistsWithSharedDB(String uid) {
        // Unwraps the shared tcareeDatabase with getDB to reach the plain SQLiteDatabase that the
        // overload below needs.
        return getExistsWithSharedDB(uid, _myDataBase.getDB());
    }

    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db) {
        boolean ret = false;
        try {
            // Selecting the constant 1 is enough, because only whether a first row exists is
            // checked.
            Cursor c = db.rawQuery("SELECT 1 FROM masraf_tanim WHERE uid=?", new String[]{uid});
            if (c != null && c.moveToFirst()) ret = true;
            c.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return ret;
    }

    public void deleteAll(){
        try {
            tcareeDatabase db = con.getWritableTcareeDatabase();
            db.execSQL("DELETE FROM masraf_tanim");
            // VACUUM rebuilds the database file after the bulk delete so the freed pages are
            // released.
            db.execSQL("VACUUM");
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Builds rows for a list: a header entry with empty code and baslik as its name comes first,
     * then one entry per table row ordered by code. For example, two stored rows give a list of
     * three maps. A null db makes the method open a readable one itself.
     */
    public List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean closeDatabase, String baslik) {
        List<HashMap<String, String>> masrafListe = new ArrayList<HashMap<String, String>>();

        try {
            if (db == null) db = con.getReadableDatabase();
            String sql = "SELECT masraf_kodu,masraf_adi FROM masraf_tanim ORDER BY masraf_kodu";
            HashMap<String, String> h = new HashMap<String, String>();
            h.put("masraf_kodu", "");
            h.put("masraf_adi", baslik);
            masrafListe.add(h);
            Cursor c = db.rawQuery(sql, new String[]{});
            if (c != null && c.moveToFirst()) {
                do {
                    h = new HashMap<String, String>();
                    h.put("masraf_kodu", c.getString(c.getColumnIndex("masraf_kodu")));
                    h.put("masraf_adi", c.getString(c.getColumnIndex("masraf_adi")));
                    masrafListe.add(h);
                } while (c.moveToNext());
            }
            c.close();
            // The connection is closed only when closeDatabase is true, so a caller that passes
            // its own connection can keep using it afterwards.
            if (closeDatabase) db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return masrafListe;
    }


    @Override public void finalize() throws Throwable {
        super.finalize();
    }
}
