/*
 * Stores and reads `favori_menu` rows for `favoriMenuItem` objects, offering an own-connection,
 * shared-connection and explicit-database form of `insert` and `deleteAll`. Column values go
 * through one static `ContentValues` refilled by `getContent`. Rows carry no uid, so deletes go by
 * `plasiyer_kodu`, and reads take a raw SQL tail as their filter. SQLite errors are caught and
 * printed, never thrown.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

public class favoriMenuDAO {

    public static final String TAG = favoriMenuDAO.class.getName();
    private static ContentValues _myValues;
    private tcaree_DB con = null;

    public favoriMenuDAO(tcaree_DB con) {
        this.con = con;
    }

    /**
     * Null until `OpenSharedDataBase`; `insertWithSharedDB` relies on it being opened first.
     */
    private tcareeDatabase _myDataBase = null;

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
     * Writes all four columns and no key, so each insert adds a new row even for an existing menu
     * key.
     */
    private static ContentValues getContent(favoriMenuItem item) {
        if (_myValues == null) {
            _myValues = new ContentValues();
        } else {
            _myValues.clear();
        }

        _myValues.put("plasiyer_kodu", item.getPlasiyerKodu());
        _myValues.put("menu_key", item.getKey());
        _myValues.put("menu_sira", item.getSira());
        _myValues.put("islendi", item.getIslendi());

        return _myValues;
    }

    /**
     * Builds the item with the no-argument constructor, so nothing is read from `CustomSettings`;
     * every field comes from the row.
     */
    private static favoriMenuItem fillItem(Cursor c) {
        favoriMenuItem item = new favoriMenuItem();
        item.setPlasiyerKodu(c.getString(c.getColumnIndex("plasiyer_kodu")));
        item.setKey(c.getString(c.getColumnIndex("menu_key")));
        item.setSira(c.getInt(c.getColumnIndex("menu_sira")));
        item.setIslendi(c.getInt(c.getColumnIndex("islendi")));
        return item;
    }

    public void insert(favoriMenuItem item) {
        tcareeDatabase database = con.getWritableTcareeDatabase();
        insert(database, item);
        database.close();
    }

    public void insertWithSharedDB(favoriMenuItem item) {
        insert(_myDataBase, item);
    }

    public static void insert(tcareeDatabase database, favoriMenuItem item) {
        try {
            getContent(item);
            database.insert("favori_menu", null, _myValues);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row belonging to the given owner code, then closes its own connection.
     */
    public void deleteAll(final String ownerID) {
        tcareeDatabase database = con.getWritableTcareeDatabase();
        deleteAll(database, ownerID);
        database.close();
    }

    public void deleteAll(tcareeDatabase database, final String ownerID) {

        try {
            // `String.valueOf` turns a null owner into the text `null`. `sqlEscapeString` then
            // quotes the value as an SQL literal, so `O'B` becomes `'O''B'`.
            database.execSQL("DELETE FROM favori_menu WHERE plasiyer_kodu=" + DatabaseUtils.sqlEscapeString(String.valueOf(ownerID)) + ";");
            Log.i(TAG, "favori_menu delete all succeeded");
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * New items start with islendi 0, so they appear here until that value is changed.
     */
    public ArrayList<favoriMenuItem> getGonderilmeyenler() {
        return getAllItems("WHERE islendi=0");
    }

    public ArrayList<favoriMenuItem> getAllItems(final String whereClause) {
        SQLiteDatabase db = con.getReadableDatabase();
        ArrayList<favoriMenuItem> items = getAllItems(db, whereClause);
        db.close();

        return items;
    }

    /**
     * `whereClause` is appended after the table name, so it must include the WHERE keyword itself,
     * or be an empty string to read every row.
     */
    public ArrayList<favoriMenuItem> getAllItems(SQLiteDatabase db, final String whereClause) {
        ArrayList<favoriMenuItem> favoriItems = new ArrayList<>();
        try {

            if (con != null) {
                Cursor c = db.rawQuery("SELECT plasiyer_kodu,menu_key,menu_sira,islendi FROM favori_menu " + whereClause, new String[]{});
                if (c != null && c.moveToFirst()) {
                    do {
                        favoriItems.add(fillItem(c));
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        return favoriItems;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
