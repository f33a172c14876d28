/*
 * Reads and writes rows of the islem_dokumleri table, turning each islemDokumuItem into column
 * values through getContent for writes and rebuilding items through fillItem for reads. Writes
 * come in two forms. insert and update open and close their own writable database on each call.
 * The WithSharedDB variants reuse the handle that OpenSharedDataBase stores in _myDataBase until
 * CloseSharedDataBase releases it. Reads take a readable database from con on each call, log any
 * SQLiteException and return a default result. Screen filters accept several ekran values in one
 * string and bind them as IN-clause parameters.
 */
package com.bratemex.tcaree.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

public class islemDokumleriDAO {
    public static final String TAG = stokDAO.class.getName();

    /**
     * Source of both kinds of handle: getWritableTcareeDatabase for writes and getReadableDatabase
     * for reads.
     */
    private tcaree_DB con;

    /**
     * Shared writable handle, null until OpenSharedDataBase runs; the one-argument WithSharedDB
     * methods dereference it, so calling them before opening or after closing throws
     * NullPointerException, which their SQLiteException handlers do not catch.
     */
    private tcareeDatabase _myDataBase = null;
    /**
     * Reused by every getContent call rather than allocating a map per row; the insert and update
     * methods read this field directly after calling getContent.
     */
    private ContentValues _myValues = null;

    public islemDokumleriDAO(tcaree_DB db_con) {
        this.con = db_con;
    }

    public void OpenSharedDataBase(){
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase(){
        if (_myDataBase != null)
            _myDataBase.close();

        // Resetting to null means a repeated close call skips the close, and a later
        // OpenSharedDataBase starts from an empty field.
        _myDataBase = null;
    }

    private ContentValues getContent(islemDokumuItem item) {
        // The same instance is returned every time, so the previous item's values are cleared
        // first; a caller must not keep the returned map across calls.
        if (_myValues == null)
            _myValues = new ContentValues();
        else
            _myValues.clear();

        // uid is not put here: insert adds it afterwards, while update uses it only in the WHERE
        // clause, so the key column is never rewritten.
        _myValues.put("sablon_no", item.getSablonNo());
        _myValues.put("ekran", item.getEkran());
        _myValues.put("gorunen_adi", item.getGorunenAd());
        _myValues.put("gorunum", item.getGorunum());
        _myValues.put("en", item.getKagitEni());
        _myValues.put("boy", item.getKagitBoyu());
        _myValues.put("sol_bosluk", item.getSolBosluk());
        _myValues.put("sag_bosluk", item.getSagBosluk());
        _myValues.put("alt_bosluk", item.getAltBosluk());
        _myValues.put("ust_bosluk", item.getUstBosluk());
        _myValues.put("yazici_tipi", item.getYaziciTipi());
        _myValues.put("yazdirma_kodu", item.getYazdirmaKodu());
        _myValues.put("yon", item.getKagitYonu());
        _myValues.put("surekli_form", item.getSurekliForm());
        _myValues.put("sayfa_no_goster", item.getSayfaNoGoster());
        _myValues.put("belge_turu", item.getBelgeTuru());
        _myValues.put("islendi", item.getIslendi());

        return _myValues;
    }

    @SuppressLint("Range")
    private islemDokumuItem fillItem(Cursor cursor) {

        // Building through the uid constructor marks the item as already stored, because
        // clear(uid) sets _exist for a non-null id; every column is looked up by name, so the
        // SELECT lists in find and getFullList must name each of them.
        islemDokumuItem item = new islemDokumuItem(cursor.getString(cursor.getColumnIndex("uid")));
        item.setSablonNo(cursor.getInt(cursor.getColumnIndex("sablon_no")));
        item.setEkran(cursor.getString(cursor.getColumnIndex("ekran")));
        item.setGorunenAd(cursor.getString(cursor.getColumnIndex("gorunen_adi")));
        item.setGorunum(cursor.getInt(cursor.getColumnIndex("gorunum")));
        item.setKagitEni(cursor.getFloat(cursor.getColumnIndex("en")));
        item.setKagitBoyu(cursor.getFloat(cursor.getColumnIndex("boy")));
        item.setSolBosluk(cursor.getInt(cursor.getColumnIndex("sol_bosluk")));
        item.setSagBosluk(cursor.getInt(cursor.getColumnIndex("sag_bosluk")));
        item.setAltBosluk(cursor.getInt(cursor.getColumnIndex("alt_bosluk")));
        item.setUstBosluk(cursor.getInt(cursor.getColumnIndex("ust_bosluk")));
        item.setYaziciTipi(cursor.getInt(cursor.getColumnIndex("yazici_tipi")));
        item.setYazdirmaKodu(cursor.getString(cursor.getColumnIndex("yazdirma_kodu")));
        item.setKagitYonu(cursor.getString(cursor.getColumnIndex("yon")));
        item.setSurekliForm(cursor.getInt(cursor.getColumnIndex("surekli_form")));
        item.setSayfaNoGoster(cursor.getInt(cursor.getColumnIndex("sayfa_no_goster")));
        item.setBelgeTuru(cursor.getInt(cursor.getColumnIndex("belge_turu")));
        item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));

        return item;
    }

    public void insert(islemDokumuItem item) {

        // A dedicated writable handle serves this single insert and is closed afterwards, leaving
        // the shared handle untouched.
        tcareeDatabase db = this.con.getWritableTcareeDatabase();

        insertWithSharedDB(item, db);

        db.close();
    }

    public void insertWithSharedDB(islemDokumuItem item)
    {
        insertWithSharedDB(item, _myDataBase);
    }

    public void insertWithSharedDB(islemDokumuItem item, tcareeDatabase database)
    {
        try {
            getContent(item);
            // Added here because getContent leaves the key out.
            _myValues.put("uid", item.getUID());
            database.insert("islem_dokumleri", null, _myValues);

            // Flags the item as stored, so isExist now returns true.
            item.exist();
            item.setResult(true);

        } catch (SQLiteException ex) {
            // Failures are reported on the item instead of being thrown, with the exception text
            // as the result message.
            item.setResult(false, ex.getLocalizedMessage());
            ex.printStackTrace();
        }
    }

    public void update(islemDokumuItem item) {

        tcareeDatabase db = this.con.getWritableTcareeDatabase();

        updateWithSharedDB(item, db);

        db.close();
    }

    public void updateWithSharedDB(islemDokumuItem item)
    {
        updateWithSharedDB(item, _myDataBase);
    }

    public void updateWithSharedDB(islemDokumuItem item, tcareeDatabase database)
    {
        try {
            getContent(item);
            // Rows are matched by uid only; the success status set next depends only on no
            // exception being thrown, since the affected-row count is not read.
            database.update("islem_dokumleri", _myValues, "uid=?", new String[]{item.getUID()});
            item.setResult(true);
        } catch (SQLiteException ex) {
            item.setResult(false, ex.getLocalizedMessage());
            ex.printStackTrace();
        }
    }

    public boolean getExistsWithSharedDB(String uid) {
        // Goes through the raw SQLiteDatabase behind the shared handle, so OpenSharedDataBase must
        // have run first.
        return getExistsWithSharedDB(uid, _myDataBase.getDB());
    }

    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase database)
    {
        boolean _exist = false;

        try {
            String sql = "SELECT 1 FROM islem_dokumleri WHERE uid=?";
            Cursor cursor = database.rawQuery(sql, new String[]{uid});
            // Any returned row means the uid is present; the selected constant itself is never
            // read.
            if(cursor != null && cursor.moveToFirst())
                _exist = true;

            cursor.close();
        }
        catch(SQLiteException e){
            // A query error is logged and reported as false, the same answer as a missing row.
            Log.e(TAG, e.getLocalizedMessage());
        }

        return _exist;
    }

    public int getCount(String ekran, int belge_turu) {
        int _count = 0;
        try {
            if (con != null) {
                SQLiteDatabase db = this.con.getReadableDatabase();
                // Example: ekran "A', 'B" splits into {A, B}, giving IN (?,?) with both values
                // bound; belge_turu is an int, so inlining it only adds digits to the SQL.
                String[] ekranlar = ekranDegerleri(ekran);
                // Only rows with gorunum=1 are counted, the same filter getList(ekran, belge_turu)
                // applies.
                String sql = "SELECT COUNT(1) FROM islem_dokumleri WHERE ekran IN (" + yerTutucular(ekranlar.length) + ") AND belge_turu = " + belge_turu + " AND gorunum=1 ORDER BY ekran";
                Cursor cursor = db.rawQuery(sql, ekranlar);

                if(cursor != null && cursor.moveToFirst())
                    _count = cursor.getInt(0);

                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return _count;
    }

    /**
     * Same count without the belge_turu condition, matching getList(ekran).
     */
    public int getCount(String ekran) {
        int _count = 0;
        try {
            if (con != null) {
                SQLiteDatabase db = this.con.getReadableDatabase();
                String[] ekranlar = ekranDegerleri(ekran);
                String sql = "SELECT COUNT(1) FROM islem_dokumleri WHERE ekran IN (" + yerTutucular(ekranlar.length) + ") AND gorunum=1 ORDER BY ekran";
                Cursor cursor = db.rawQuery(sql, ekranlar);

                if(cursor != null && cursor.moveToFirst())
                    _count = cursor.getInt(0);

                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return _count;
    }

    /**
     * Returns null when no row matches both sablon_no and ekran or when the query fails; if
     * several rows match, only the first is returned.
     */
    public islemDokumuItem find(int sablonNo, String ekran) {
        islemDokumuItem item = null;
        try {
            SQLiteDatabase db = this.con.getReadableDatabase();
            String sql = "select uid,sablon_no,ekran,gorunen_adi,gorunum,en,boy,sol_bosluk,sag_bosluk,alt_bosluk,ust_bosluk,yazici_tipi,yazdirma_kodu,yon,surekli_form,sayfa_no_goster,belge_turu,islendi from islem_dokumleri where sablon_no=? AND ekran=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(sablonNo), ekran});
            if(cursor != null && cursor.moveToFirst())
            {
                item = fillItem(cursor);
            }

            cursor.close();
            db.close();
        }
        catch(SQLiteException e){
            Log.e(TAG, e.getLocalizedMessage());
        }

        return item;
    }

    /**
     * Builds the same WHERE clause and bound values as getCount(ekran, belge_turu), so it returns
     * the rows that method counts.
     */
    public ArrayList<islemDokumuItem> getList(String ekran, int belge_turu) {
        String[] ekranlar = ekranDegerleri(ekran);
        return getFullList(" WHERE ekran IN (" + yerTutucular(ekranlar.length) + ") AND belge_turu = " + belge_turu + " AND gorunum=1 "
                + " ORDER BY ekran", ekranlar);
    }

    public ArrayList<islemDokumuItem> getList(String ekran) {
        String[] ekranlar = ekranDegerleri(ekran);
        return getFullList(" WHERE ekran IN (" + yerTutucular(ekranlar.length) + ") AND gorunum=1 ORDER BY ekran", ekranlar);
    }

    /**
     * Splits on a quote, optional spaces, a comma, optional spaces and a quote, so A','B yields
     * {A, B} and a plain A yields {A}; the -1 limit keeps trailing empty pieces, and
     * String.valueOf turns null into the text "null" instead of throwing.
     */
    private static String[] ekranDegerleri(String ekran) {
        return String.valueOf(ekran).split("'\\s*,\\s*'", -1);
    }

    /**
     * Produces adet question marks joined by commas, e.g. 3 gives ?,?,?; callers pass the length
     * from ekranDegerleri, and split always returns at least one element, so the IN list is never
     * empty.
     */
    private static String yerTutucular(int adet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adet; i++) {
            if (i > 0)
                sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    public ArrayList<islemDokumuItem> getFullList() {
        return getFullList(" WHERE gorunum=1");
    }

    /**
     * Unlike the other lists, this ignores gorunum and returns every row whose islendi is 0, the
     * value a new item starts with.
     */
    public ArrayList<islemDokumuItem> getGonderilmeyenler() {
        return getFullList(" WHERE islendi=0");
    }

    /**
     * sWhere is appended verbatim after the table name and no arguments are bound, so it must
     * begin with WHERE or be empty, and any values must be written inline.
     */
    public ArrayList<islemDokumuItem> getFullList(String sWhere) {
        return getFullList(sWhere, new String[]{});
    }

    /**
     * Returns a list that is empty when nothing matches, when con is null or when the query fails.
     */
    private ArrayList<islemDokumuItem> getFullList(String sWhere, String[] args) {
        ArrayList<islemDokumuItem> items = new ArrayList<>();
        try {
            if (con != null) {
                SQLiteDatabase db = this.con.getReadableDatabase();
                String sql = "SELECT uid,sablon_no,ekran,gorunen_adi,gorunum,en,boy,sol_bosluk," +
                        "sag_bosluk,alt_bosluk,ust_bosluk,yazici_tipi,yazdirma_kodu,yon,surekli_form," +
                        "sayfa_no_goster,belge_turu,islendi" +
                        " FROM islem_dokumleri " + sWhere;
                Cursor cursor = db.rawQuery(sql, args);

                // moveToFirst guards the do-while so an empty result adds nothing; rows are mapped
                // by fillItem in query order.
                if(cursor != null && cursor.moveToFirst())
                    do{
                        items.add(fillItem(cursor));
                    }while(cursor.moveToNext());

                cursor.close();
                db.close();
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
