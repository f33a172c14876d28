/*
 * Stores customer meeting notes in cari_gorusme and reads them back for display and unread counts.
 * Like the other DAOs, it either opens and closes its own connection through con or uses
 * _myDataBase, opened with OpenSharedDataBase. Reads return one HashMap per note with the keys
 * aciklama and tarih, newest first. okundu is the read flag: getOkunmamisGorusmeCount counts rows
 * where it is 0, and setAllMarked sets it to 1.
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

public class cariGorusmeDAO {
    public static final String TAG = cariGorusmeDAO.class.getCanonicalName();

    private tcareeDatabase _myDataBase = null;

    public void OpenSharedDataBase(){_myDataBase = con.getWritableTcareeDatabase();}
    public void CloseSharedDataBase(){if (_myDataBase !=null) _myDataBase.close(); _myDataBase=null;}

    /**
     * A static buffer shared by all instances and cleared on each getContent call. okundu is not
     * among its columns, so insert and update never change it.
     */
    private static ContentValues _myValues;

    private static ContentValues getContent(cariGorusmeItem item){
        if (_myValues == null) _myValues= new ContentValues();
        else                   _myValues.clear();

        _myValues.put("cari_kodu", item.getCariKodu());
        _myValues.put("plasiyer_kodu", item.getPlasiyerKodu());
        _myValues.put("aciklama", item.getAciklama());
        _myValues.put("tarih", item.getTarih());
        return _myValues;
    }

    private tcaree_DB con;

    public cariGorusmeDAO(tcaree_DB db) {con = db;}

    public static String getTableName(){return "cari_gorusme";}

    public void insert(cariGorusmeItem item){
        tcareeDatabase db = con.getWritableTcareeDatabase();
        insert(db,item);
        db.close();
    }

    /**
     * Only SQLiteException is caught. Inserted is called only if db.insert returns without
     * throwing.
     */
    public static void insert(tcareeDatabase db, cariGorusmeItem item){
        try {

            ContentValues cv = getContent(item);
            cv.put("uid", item.getUID());
            db.insert(getTableName(), null, cv);
            item.Inserted();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void insertWithSharedDB(cariGorusmeItem item){
        insert(_myDataBase,item);
    }

    public void update(cariGorusmeItem item){
        tcareeDatabase db = con.getWritableTcareeDatabase();
        update(db,item);
        db.close();
    }

    public void updateWithSharedDB(cariGorusmeItem item){
        update(_myDataBase,item);
    }

    /**
     * Rewrites cari_kodu, plasiyer_kodu, aciklama and tarih on the row with this uid.
     */
    public static void update(tcareeDatabase db,cariGorusmeItem item){
        try {
            ContentValues cv = getContent(item);
            db.update(getTableName(),cv,"uid=?",new String[]{item.getUID()});

        } catch (SQLiteException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }
    }

    public List<HashMap<String, String>> getGorusmeListHashMap(String cari_kodu) {
        List<HashMap<String, String>> gorusmeList = new ArrayList<>();

        try {
            SQLiteDatabase db = con.getReadableDatabase();
            // The LEFT JOIN keeps notes whose plasiyer_kodu has no login row, and IFNULL turns the
            // missing name into "".
            String query = "" +
                    "SELECT cg.aciklama, cg.tarih, IFNULL(lg.adi_soyadi, '') adi_soyadi FROM cari_gorusme AS cg " +
                    "LEFT JOIN login AS lg ON cg.plasiyer_kodu = lg.plasiyer_kodu " +
                    "WHERE cg.cari_kodu = ?";
            query += " ORDER BY cg.tarih DESC";

            Cursor cur = db.rawQuery(query,new String[]{cari_kodu});

            if (cur != null && cur.moveToFirst()) {
                do {
                    HashMap<String, String> gorusmeMap = new HashMap<>();
                    gorusmeMap.put("aciklama", cur.getString(cur.getColumnIndex("aciklama")));
                    // The date is passed through Collection.ChangeDateFormatYMDHMtoDMYHM, then " -
                    // " and the name are appended. A note without a login match ends in " - "
                    // alone.
                    gorusmeMap.put("tarih", Collection.ChangeDateFormatYMDHMtoDMYHM(cur.getString(cur.getColumnIndex("tarih"))) + " - " + cur.getString(cur.getColumnIndex("adi_soyadi")));
                    gorusmeList.add(gorusmeMap);
                } while (cur.moveToNext());
            }

            cur.close();
            db.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }

        return gorusmeList;
    }

    /**
     * Returns -1 when the query fails and 0 when every note is read.
     */
    public int getOkunmamisGorusmeCount(String cari_kodu) {
        int result = -1;

        try {
            SQLiteDatabase db = con.getReadableDatabase();
            // COUNT always yields one row, so moveToFirst succeeds whenever the query runs.
            Cursor cur = db.rawQuery("SELECT COUNT(uid) FROM cari_gorusme WHERE cari_kodu = ? AND okundu = 0",new String[]{cari_kodu});

            if (cur != null && cur.moveToFirst())
                result = cur.getInt(0);

            cur.close();
            db.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Uses the caller's db and leaves it open.
     */
    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db){
        boolean exists=false;
        try {
            Cursor cur = db.rawQuery("SELECT 1 FROM cari_gorusme WHERE uid=?",new String[]{uid});
            if (cur!=null && cur.moveToFirst()){
                exists = true;
            }
            cur.close();
        } catch (SQLiteException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }
        return exists;
    }

    /**
     * Returns the customer's notes as maps, like getGorusmeListHashMap but without the salesperson
     * name. It changes no rows.
     */
    public List<HashMap<String, String>> setAllNotesMakeRead(String cari_kodu) {
        List<HashMap<String, String>> gorusmeList = new ArrayList<>();

        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String query = "" +
                    "SELECT aciklama, tarih FROM cari_gorusme WHERE cari_kodu = ?";
            query += " ORDER BY tarih DESC";

            Cursor cur = db.rawQuery(query,new String[]{cari_kodu});

            if (cur != null && cur.moveToFirst()) {
                do {
                    HashMap<String, String> gorusmeMap = new HashMap<>();
                    gorusmeMap.put("aciklama", cur.getString(cur.getColumnIndex("aciklama")));
                    gorusmeMap.put("tarih", Collection.ChangeDateFormatYMDHMtoDMYHM(cur.getString(cur.getColumnIndex("tarih"))));
                    gorusmeList.add(gorusmeMap);
                } while (cur.moveToNext());
            }

            cur.close();
            db.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }

        return gorusmeList;
    }

    /**
     * Sets okundu to 1 on every note of this customer. The connection is closed in finally even
     * after an error.
     */
    public void setAllMarked(String cari_kodu) {
        tcareeDatabase db = null;
        try {
            db = con.getWritableTcareeDatabase();
            ContentValues cv = new ContentValues();
            cv.put("okundu", 1);
            db.update("cari_gorusme", cv, "cari_kodu = ?", new String[]{cari_kodu});
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) db.close();
        }
    }
}
