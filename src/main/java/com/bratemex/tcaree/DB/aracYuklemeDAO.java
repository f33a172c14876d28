/*
 * Reads and writes the arac_yukleme table, whose rows carry uid, depo_kodu, stok_kodu, stok_durum
 * and islendi. Methods either open their own connection through tcaree_DB and close it, or use the
 * connection held between OpenSharedDataBase and CloseSharedDataBase; the WithSharedDB methods
 * need OpenSharedDataBase to have been called first. The static insert and update take any
 * tcareeDatabase and refill one static ContentValues. List queries join stok with arac_yukleme on
 * stok_kodu for display. SQLiteException is caught and logged or printed, so callers get an empty
 * string, null, an empty list or no change instead.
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

public class aracYuklemeDAO extends baseDAO
{
    public static final String TAG = aracYuklemeDAO.class.getCanonicalName();


    public String getTableName() {
        return "arac_yukleme";
    }
    /**
     * One instance shared by every DAO object and the static methods; each write clears and
     * refills it before use.
     */
    private static ContentValues _myValues;
    private tcaree_DB con;
    /**
     * Null until OpenSharedDataBase and again after CloseSharedDataBase.
     */
    private tcareeDatabase _myDataBase = null;

    public aracYuklemeDAO(tcaree_DB connection)
    {
        con = connection;
    }

    public void OpenSharedDataBase()
    {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase()
    {
        if (_myDataBase != null) {
            _myDataBase.close();
        }
        _myDataBase = null;
    }

    /**
     * Fills only the three data columns; insert adds uid and islendi to the same returned object.
     */
    private static ContentValues getContent(aracYuklemeItem item)
    {
        if (_myValues == null)
            _myValues = new ContentValues();
        else
            _myValues.clear();

        _myValues.put("depo_kodu", item.getDepoKodu());
        _myValues.put("stok_kodu", item.getStokKodu());
        _myValues.put("stok_durum", item.getStokDurum());
        return _myValues;
    }

    /**
     * Builds the item with its uid, so Exists() is true; the cursor must contain all five columns
     * read here, as the query in getAllItems does.
     */
    private aracYuklemeItem fillItem(Cursor cursor)
    {
        aracYuklemeItem item = new aracYuklemeItem(cursor.getString(cursor.getColumnIndex("uid")));
        item.setDepoKodu(cursor.getString(cursor.getColumnIndex("depo_kodu")));
        item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
        item.setStokDurum(cursor.getDouble(cursor.getColumnIndex("stok_durum")));
        item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
        return item;
    }

    public void insert(aracYuklemeItem item)
    {
        tcareeDatabase db = con.getWritableTcareeDatabase();
        insert(db, item);
        db.close();
    }

    public void insertWithSharedDB(aracYuklemeItem item)
    {
        insert(_myDataBase, item);
    }

    /**
     * Inserted() marks the item as existing once db.insert returns without throwing.
     */
    public static void insert(tcareeDatabase db, aracYuklemeItem item)
    {
        try
        {
            getContent(item);
            _myValues.put("uid", item.getUID());
            _myValues.put("islendi", item.getIslendi());

            db.insert("arac_yukleme", null, _myValues);
            item.Inserted();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void update(aracYuklemeItem item)
    {
        tcareeDatabase db = con.getWritableTcareeDatabase();
        update(db, item);
        db.close();
    }

    public void updateWithSharedDB(aracYuklemeItem item)
    {
        update(_myDataBase, item);
    }

    /**
     * Only stok_durum and islendi are written, matched by uid; depo_kodu and stok_kodu stay as
     * stored.
     */
    public static void update(tcareeDatabase db, aracYuklemeItem item)
    {
        try
        {
            if (_myValues == null)
                _myValues = new ContentValues();
            else
                _myValues.clear();

            _myValues.put("stok_durum", item.getStokDurum());
            _myValues.put("islendi", item.getIslendi());

            db.update("arac_yukleme", _myValues, "uid=?", new String[] {item.getUID()});
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the uid of the first matching row, or "" when nothing matches or the query fails.
     */
    public String getUIDWithSharedDB(String depoKodu, String stokKodu)
    {
        String uid = "";
        try
        {
            Cursor cursor = _myDataBase.rawQuery("SELECT uid FROM arac_yukleme WHERE depo_kodu=? AND stok_kodu=?",new String[] {depoKodu, stokKodu});
            if (cursor != null && cursor.moveToFirst()) {
                uid = cursor.getString(cursor.getColumnIndex("uid"));
            }
            cursor.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return uid;
    }

    public aracYuklemeItem find(String depo_kodu, String stok_kodu)
    {
        SQLiteDatabase db = con.getReadableDatabase();
        aracYuklemeItem item = find(db, depo_kodu, stok_kodu);
        db.close();
        return item;
    }

    /**
     * Returns null when no row matches or the query fails; otherwise the first row, with Exists()
     * true because the uid constructor is used.
     */
    public static aracYuklemeItem find(SQLiteDatabase db, String depo_kodu,String stok_kodu)
    {
        aracYuklemeItem item = null;

        try
        {
            Cursor cur = db.rawQuery("select uid,depo_kodu,stok_kodu,stok_durum,islendi from arac_yukleme where depo_kodu=? AND stok_kodu=?", new String[] {depo_kodu,stok_kodu});
            if (cur != null && cur.moveToFirst()) {
                item = new aracYuklemeItem(cur.getString(cur.getColumnIndex("uid")));
                item.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
                item.setDepoKodu(cur.getString(cur.getColumnIndex("depo_kodu")));
                item.setStokDurum(cur.getDouble(cur.getColumnIndex("stok_durum")));
                item.setIslendi(cur.getInt(cur.getColumnIndex("islendi")));
            }
            cur.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return item;
    }

    public boolean getExistsWithSharedDB(String uid)
    {
        // Uses the underlying SQLiteDatabase of the shared connection.
        return getExistsWithSharedDB(uid, _myDataBase.getDB());
    }

    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db)
    {
        boolean deger = false;
        try
        {
            // Selects a constant only to test whether any row with this uid exists.
            Cursor cur = db.rawQuery("select 1 from arac_yukleme where uid=?", new String[]{uid});
            if (cur != null && cur.moveToFirst()) {
                deger = true;
            }
            cur.close();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }

        return deger;
    }

    /**
     * Changes stok_durum of every row for this depot and stock by the given amount, subtracting
     * when isaret is negative and adding otherwise, including zero. Example: durum_kadarDegis 2.5
     * with isaret -1 binds "-2.5", so a stok_durum of 10 becomes 7.5; islendi is set back to 0 so
     * the row shows in getGonderilmeyenler.
     */
    public void stokDurumDegistir(String depo_kodu, String stok_kodu, double durum_kadarDegis, int isaret)
    {
        try
        {
            String miktar = String.valueOf(durum_kadarDegis);
            if (isaret < 0)
                miktar = "-" + miktar;
            tcareeDatabase db = con.getWritableTcareeDatabase();
            db.execSQL("UPDATE arac_yukleme SET stok_durum=stok_durum + ?, islendi=0 WHERE depo_kodu=? AND stok_kodu=?",new String[] {miktar, depo_kodu, stok_kodu});
            db.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public void deleteAll()
    {
        try
        {
            tcareeDatabase db = con.getWritableTcareeDatabase();
            db.deleteAll("arac_yukleme");
            db.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * A group code of "-1" means no filter; each other code adds an equality test whose bound
     * argument is appended to args in the same order as its placeholder. sb_grubu must not be
     * null, since trim is called on it.
     */
    public ArrayList<stokListItem> getSearchList(String grup_kod, String grup_kod1, String grup_kod2, String grup_kod3, String grup_kod4, String grup_kod5, String sb_grubu)
    {
        ArrayList<stokListItem> list = new ArrayList<stokListItem>();
        try
        {
            SQLiteDatabase db = con.getReadableDatabase();

            String sql = "SELECT s.uid, s.stok_kodu, s.stok_adi, s.barkod, a.stok_durum FROM stok s INNER JOIN arac_yukleme a ON (s.stok_kodu=a.stok_kodu)";
            sql += " WHERE s.aktif=1";

            // group filters are passed as bound parameters
            ArrayList<String> args = new ArrayList<String>();
            if (!"-1".equals(grup_kod)) {
                sql += " AND s.grup_kod=?";
                args.add(String.valueOf(grup_kod));
            }
            if (!"-1".equals(grup_kod1)) {
                sql += " AND s.grup_kod1=?";
                args.add(String.valueOf(grup_kod1));
            }
            if (!"-1".equals(grup_kod2)) {
                sql += " AND s.grup_kod2=?";
                args.add(String.valueOf(grup_kod2));
            }
            if (!"-1".equals(grup_kod3)) {
                sql += " AND s.grup_kod3=?";
                args.add(String.valueOf(grup_kod3));
            }
            if (!"-1".equals(grup_kod4)) {
                sql += " AND s.grup_kod4=?";
                args.add(String.valueOf(grup_kod4));
            }
            if (!"-1".equals(grup_kod5)) {
                sql += " AND s.grup_kod5=?";
                args.add(String.valueOf(grup_kod5));
            }

            // Search text matches if the barcode starts with the whole text, or the stock code
            // contains every space-separated word, or the name does. Example: "ab 12" gives
            // (s.barkod like 'ab 12%' or ( s.stok_kodu like '%ab%' and  s.stok_kodu like '%12%')
            // or (...same for s.stok_adi...)). Quotes are doubled to stay inside the SQL literal;
            // two spaces in a row yield an empty word, which matches any value.
            if (!sb_grubu.trim().equals(""))
            {
                sql += " AND";
                String stokKoduKosulu = "(";
                String stokAdiKosulu = "(";
                String[] deger = sb_grubu.split(" ");
                for (String e : deger) {
                    stokKoduKosulu += " s.stok_kodu like '%" + e.replace("'", "''") + "%' and ";
                    stokAdiKosulu += " s.stok_adi like '%" + e.replace("'", "''") + "%' and ";
                }
                // Drops the trailing " and " (five characters) left by the loop and closes the
                // bracket.
                stokKoduKosulu = stokKoduKosulu.substring(0, stokKoduKosulu.length() - 5) + ")";
                stokAdiKosulu = stokAdiKosulu.substring(0, stokAdiKosulu.length() - 5) + ")";
                sql += " (s.barkod like '" + sb_grubu.replace("'", "''") + "%' or " + stokKoduKosulu + " or " + stokAdiKosulu + ")";
            }
            sql += " order by s.stok_adi";

            Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    stokListItem item = new stokListItem(cursor.getString(cursor.getColumnIndex("uid")));
                    item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
                    item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
                    item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
                    item.setStokDurum(cursor.getDouble(cursor.getColumnIndex("stok_durum")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return list;
    }

    /**
     * A null db makes the method open a readable one; dbKapat decides whether it is closed
     * afterwards, so a caller passing its own connection can keep it open. Each map holds uid,
     * adi, kodu, barkod, bakiye and adi_bakiye, for example "Name [3.0]" with the balance printed
     * as a Java double.
     */
    public List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean dbKapat, String depo_kodu)
    {
        List<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
        try
        {
            if (db == null)
                db = con.getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT s.uid,s.stok_kodu,s.stok_adi,a.stok_durum,s.barkod FROM stok s INNER JOIN arac_yukleme a ON (s.stok_kodu=a.stok_kodu) WHERE s.aktif=1 AND a.depo_kodu=? ORDER BY s.stok_adi", new String[] {String.valueOf(depo_kodu)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String,String> map = new HashMap<String, String>();
                    map.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                    map.put("adi", cursor.getString(cursor.getColumnIndex("stok_adi")));
                    map.put("adi_bakiye", cursor.getString(cursor.getColumnIndex("stok_adi")) + " [" + cursor.getDouble(cursor.getColumnIndex("stok_durum")) + "]");
                    map.put("bakiye", String.valueOf(cursor.getDouble(cursor.getColumnIndex("stok_durum"))));
                    map.put("kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
                    map.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
                    list.add(map);
                } while (cursor.moveToNext());
            }
            cursor.close();

            if (dbKapat)
                db.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Returns each depo_kodu once, sorted, with the same db and dbKapat convention as
     * getListHashMap.
     */
    public List<String> getDepoList(SQLiteDatabase db, boolean dbKapat)
    {
        List<String> list = new ArrayList<String>();
        try
        {
            if (db == null)
                db = con.getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT DISTINCT(depo_kodu) depo_kodu FROM arac_yukleme ORDER BY depo_kodu", new String[] {});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex("depo_kodu")));
                } while (cursor.moveToNext());
            }
            cursor.close();

            if (dbKapat)
                db.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Rows with islendi=0, which includes those changed through stokDurumDegistir.
     */
    public ArrayList<aracYuklemeItem> getGonderilmeyenler()
    {
        return getAllItems("WHERE islendi=0");
    }

    /**
     * whereClause is appended as written right after the table name, so it must begin with WHERE
     * or be empty to read every row.
     */
    public ArrayList<aracYuklemeItem> getAllItems(String whereClause)
    {
        ArrayList<aracYuklemeItem> list = new ArrayList<aracYuklemeItem>();

        try
        {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT uid,depo_kodu,stok_kodu,stok_durum,islendi FROM arac_yukleme " + whereClause,new String[] {});
            if (cur != null && cur.moveToFirst()) {
                do {
                    list.add(fillItem(cur));
                } while(cur.moveToNext());
            }
            cur.close();
            db.close();
        }
        catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return list;
    }

    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
