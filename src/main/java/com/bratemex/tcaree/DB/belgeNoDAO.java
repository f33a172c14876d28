/*
 * Reads and writes belge_no_takip rows, which keep the last document number per salesperson code
 * and document type. Methods without a db parameter open a connection through con and close it
 * afterwards. The WithSharedDB methods and find by code and type use _myDataBase instead, which
 * OpenSharedDataBase must set first and CloseSharedDataBase releases. Static insert and update
 * work on whichever connection they are given, and build their values through getContent's single
 * static buffer.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

public class belgeNoDAO {

    //region Methods
    private tcareeDatabase _myDataBase=null;
    /**
     * Until this runs, every WithSharedDB call and find(PlasiyerKodu, belgeTuru) would dereference
     * a null _myDataBase.
     */
    public void OpenSharedDataBase(){_myDataBase = con.getWritableTcareeDatabase();}
    public void CloseSharedDataBase(){if (_myDataBase !=null) _myDataBase.close(); _myDataBase=null;}
    /**
     * One buffer is shared by all instances, and each getContent call clears it. A ContentValues
     * returned earlier is therefore overwritten by the next call.
     */
    private static ContentValues _myValues;
    public static final String TAG = belgeNoDAO.class.getCanonicalName();
    private tcaree_DB con;
    public belgeNoDAO(tcaree_DB db) {con = db;}

    /**
     * Fills four columns but not uid: insert adds uid afterwards, and update uses uid only in its
     * where clause.
     */
    private static ContentValues getContent(belgeNoItem item){
        if (_myValues==null)
            _myValues = new ContentValues();
        else
            _myValues.clear();

        _myValues.put("plasiyer_kodu", item.getPlasiyerKodu());
        _myValues.put("belge_turu",item.getBelgeTuruValue());
        _myValues.put("son_belge_no",item.getBelgeNo());
        _myValues.put("islendi", item.getIslendi());

        return _myValues;
    }


    /**
     * The cursor must contain uid, plasiyer_kodu, belge_turu and son_belge_no. islendi is not
     * read, so loaded items keep islendi 0 from clear. The uid constructor marks them as existing.
     */
    private static belgeNoItem fillItem(Cursor cursor){
        belgeNoItem item = new belgeNoItem(cursor.getString(cursor.getColumnIndex("uid")));
        item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
        item.setBelgeTuruValue(cursor.getString(cursor.getColumnIndex("belge_turu")));
        item.setBelgeNo(cursor.getString(cursor.getColumnIndex("son_belge_no")));

        return item;
    }

    public void insert(belgeNoItem item){
        tcareeDatabase db = con.getWritableTcareeDatabase();
        insert(db,item);
        db.close();
    }
    public void insertWithSharedDB(belgeNoItem item){
        insert(_myDataBase,item);
    }
    /**
     * Any exception is printed and swallowed. Inserted is reached only if db.insert returns
     * without throwing.
     */
    public static void insert(tcareeDatabase db,belgeNoItem item){
        try {

            getContent(item);
            // Writes to _myValues directly, relying on getContent having just filled and returned
            // that same buffer.
            _myValues.put("uid",item.getUID());
            db.insert("belge_no_takip", null, _myValues);
            item.Inserted();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void update(belgeNoItem item){
        tcareeDatabase db = con.getWritableTcareeDatabase();
        update(db,item);
        db.close();
    }
    public void updateWithSharedDB(belgeNoItem item){
        update(_myDataBase,item);
    }
    /**
     * Matches the row by uid and rewrites plasiyer_kodu, belge_turu, son_belge_no and islendi.
     */
    public static void update(tcareeDatabase db,belgeNoItem item){
        try {
            db.update("belge_no_takip", getContent(item), "uid=?", new String[]{item.getUID()});
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
    /**
     * Returns "" when no row matches or the query fails. When several rows match, only the first
     * is read.
     */
    public String getBelgeNoWithSharedDB(String PlasiyerKodu,belgeNoItem.BelgeTurleri belgeTuru){
        String result="";
        try {
            Cursor cur = _myDataBase.rawQuery("SELECT son_belge_no FROM belge_no_takip WHERE plasiyer_kodu=? AND belge_turu=?",new String[]{PlasiyerKodu,belgeTuru.getValue()});
            if (cur!=null && cur.moveToFirst())
                result = cur.getString(cur.getColumnIndex("son_belge_no"));
            cur.close();
        } catch (SQLiteException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }
        return result;
    }

    public belgeNoItem find(String uid){
        SQLiteDatabase db = con.getReadableDatabase();
        belgeNoItem item = find(db, uid);
        db.close();
        return item;
    }

    /**
     * Returns null when no row has this uid or the query fails.
     */
    public static belgeNoItem find(SQLiteDatabase db, String uid){
        belgeNoItem result=null;
        try {
            Cursor cur = db.rawQuery("SELECT uid,plasiyer_kodu,belge_turu,son_belge_no FROM belge_no_takip WHERE uid=?",new String[]{uid});
            if (cur!=null && cur.moveToFirst()){
                result = fillItem(cur);
            }
            cur.close();
        } catch (SQLiteException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Uses the shared connection and returns the first matching row, or null.
     */
    public belgeNoItem find(String PlasiyerKodu,belgeNoItem.BelgeTurleri belgeTuru){
        belgeNoItem result=null;
        try {
            Cursor cur = _myDataBase.getDB().rawQuery("SELECT uid,plasiyer_kodu,belge_turu,son_belge_no FROM belge_no_takip WHERE plasiyer_kodu=? AND belge_turu=?",new String[]{PlasiyerKodu,belgeTuru.getValue()});
            if (cur!=null && cur.moveToFirst()){
                result = fillItem(cur);
            }
            cur.close();
        } catch (SQLiteException e) {
            Log.e(TAG,e.getLocalizedMessage());
        }
        return result;
    }
    public boolean getExistsWithSharedDB(String uid){
        return getExistsWithSharedDB(uid,_myDataBase.getDB());
    }
    /**
     * The given db is left open. The result is true as soon as one row with this uid exists.
     */
    public boolean getExistsWithSharedDB(String uid,SQLiteDatabase db){
        boolean exists=false;
        try {
            Cursor cur = db.rawQuery("SELECT 1 FROM belge_no_takip WHERE uid=?",new String[]{uid});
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
     * Runs VACUUM after DELETE to shrink the database file. The finally block closes the
     * connection even when a statement fails.
     */
    public void deleteAll() {
        tcareeDatabase db = null;
        try{
            db = con.getWritableTcareeDatabase();
            db.execSQL("DELETE FROM " + getTableName());
            db.execSQL("VACUUM");
            Log.i(TAG, getTableName() + " delete all succeeded");
        }catch (SQLiteException e){
            Log.e(TAG,e.getLocalizedMessage());
        }finally {
            if (db != null) db.close();
        }
    }

    /**
     * Rows with islendi=0 are the ones not yet processed.
     */
    public ArrayList<belgeNoItem> getGonderilmeyenler(SQLiteDatabase db){
        return getAllItems(db,"WHERE islendi=0");
    }
    public ArrayList<belgeNoItem> getGonderilmeyenler(){
        ArrayList<belgeNoItem> result;
        SQLiteDatabase db = con.getReadableDatabase();
        result = getAllItems(db,"WHERE islendi=0");
        db.close();
        return result;
    }
    public ArrayList<belgeNoItem> getAllItems(String whereStatement){
        ArrayList<belgeNoItem> result;
        SQLiteDatabase db = con.getReadableDatabase();
        result = getAllItems(db,whereStatement);
        db.close();
        return result;
    }
    /**
     * whereForSQL is appended as raw SQL after the table name and a space. It must be empty or
     * begin with a clause, e.g. "WHERE islendi=0" gives "... FROM belge_no_takip WHERE islendi=0".
     */
    public ArrayList<belgeNoItem> getAllItems(SQLiteDatabase db,String whereForSQL){
        ArrayList<belgeNoItem> result = new ArrayList<>();
        try{
            Cursor cursY = db.rawQuery("SELECT uid,plasiyer_kodu,belge_turu,son_belge_no FROM belge_no_takip "+whereForSQL,new String[]{});
            // A result with no rows leaves the list empty.
            if (cursY!=null && cursY.getCount()>0 && cursY.moveToFirst()){
                do {
                    result.add(fillItem(cursY));
                }while (cursY.moveToNext());
            }
            cursY.close();
        }catch (SQLiteException e){
            Log.e(TAG,e.getLocalizedMessage());
        }
        return result;
    }
    //endregion

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public String getTableName(){
        return "belge_no_takip";
    }
}
