/*
 * Reads and writes rows of the sevk_emri table, converting between sevkEmriItem objects and table
 * columns. Most operations come in pairs. One overload opens a database through the tcaree_DB
 * connection, delegates to a second overload that takes an open database, and closes it
 * afterwards; callers can instead pass one open database across several calls and close it
 * themselves. getContent maps an item to column values and fillItem maps a cursor row back, so
 * both must stay in step with the column lists in the SELECT statements. Each operation catches
 * and logs SQLiteException, and methods that return a value then return what they had so far:
 * false, null or the list built up to that point.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class sevkEmriDAO {

    public static final String TAG = sevkEmriDAO.class.getCanonicalName();
    /**
     * Supplied by the caller and used only by the overloads that open and close their own
     * database.
     */
    private tcaree_DB con;

    public sevkEmriDAO(tcaree_DB con) {
        this.con = con;
    }

    /**
     * One ContentValues is shared by every instance and every call. getContent clears and refills
     * it, so its contents hold only until the next getContent call.
     */
    private static ContentValues _myValues;
    /**
     * Writes thirteen columns but never uid, so update leaves the key untouched and insert has to
     * add it separately.
     */
    private static ContentValues getContent(sevkEmriItem item)
    {
        if(_myValues==null)
        {
            _myValues = new ContentValues();
        }
        else
        {
            _myValues.clear();
        }

        _myValues.put("turu", item.getTuruValue());
        _myValues.put("delivery_type", item.getDeliveryTypeValue());
        _myValues.put("status", item.getStatusValue());
        _myValues.put("liste_tipi", item.getListelemeTipiValue());
        _myValues.put("plasiyer_kodu", item.getPlasiyerKodu());
        _myValues.put("arac_plakasi", item.getAracPlakasi());
        _myValues.put("tarih", item.getTarih());
        _myValues.put("baslangic_km", item.getBaslangicKm());
        _myValues.put("baslangic_saat", item.getBaslangicSaat());
        _myValues.put("aciklama", item.getAciklama());
        _myValues.put("load_time", item.getLoadTime());
        _myValues.put("load_user_code", item.getLoadUserCode());
        _myValues.put("islendi", item.getIslendi());

        return _myValues;
    }

    /**
     * Reads columns by name, so the cursor must contain uid and the thirteen columns getContent
     * writes; Cursor.getColumnIndex gives -1 for a missing name. The plasiyer adi is not read
     * here, because only find's query joins the login table.
     */
    private static sevkEmriItem fillItem(Cursor cursor) {
        sevkEmriItem item = new sevkEmriItem(cursor.getString(cursor.getColumnIndex("uid")));

        item.setTuruValue(cursor.getInt(cursor.getColumnIndex("turu")));
        item.setDeliveryTypeValue(cursor.getInt(cursor.getColumnIndex("delivery_type")));
        item.setStatusValue(cursor.getInt(cursor.getColumnIndex("status")));
        item.setListelemeTipiValue(cursor.getInt(cursor.getColumnIndex("liste_tipi")));
        item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
        item.setAracPlakasi(cursor.getString(cursor.getColumnIndex("arac_plakasi")));
        item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
        item.setBaslangicKm(cursor.getInt(cursor.getColumnIndex("baslangic_km")));
        item.setBaslangicSaat(cursor.getString(cursor.getColumnIndex("baslangic_saat")));
        item.setAciklama(cursor.getString(cursor.getColumnIndex("aciklama")));
        item.setLoadTime(cursor.getString(cursor.getColumnIndex("load_time")));
        item.setLoadUserCode(cursor.getString(cursor.getColumnIndex("load_user_code")));
        item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));

        return item;
    }

    public void insert(sevkEmriItem sevkemriItem)
    {
        final tcareeDatabase mydb = con.getWritableTcareeDatabase();
        insert(mydb, sevkemriItem);

        mydb.close();
    }

    public void insert(tcareeDatabase mydb,final sevkEmriItem sevkemriItem)
    {
        try
        {
            getContent(sevkemriItem);
            // uid has to be added after getContent, because getContent clears _myValues before
            // refilling it.
            _myValues.put("uid", sevkemriItem.getUID());

            mydb.insert("sevk_emri", null, _myValues);
            // Inserted() runs whenever mydb.insert returns without throwing SQLiteException.
            sevkemriItem.Inserted();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public void update(final sevkEmriItem sevkemriItem)
    {
        final tcareeDatabase mydb = con.getWritableTcareeDatabase();
        update(mydb, sevkemriItem);

        mydb.close();
    }

    public void update(tcareeDatabase mydb, final sevkEmriItem sevkemriItem)
    {
        try
        {
            getContent(sevkemriItem);
            // Rows are matched on the exact uid value, and the uid column is not rewritten because
            // getContent omits it.
            mydb.update("sevk_emri", _myValues, "uid=?",
                    new String[]{sevkemriItem.getUID()});
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public boolean getExists(final String uid)
    {
        final SQLiteDatabase mydb = con.getReadableDatabase();
        boolean result = getExists(mydb, uid);

        mydb.close();

        return result;
    }

    /**
     * Selects a constant 1 because only the presence of a matching row matters. The uid is
     * compared with a plain equality, unlike find, which compares UPPER of both sides.
     */
    public boolean getExists(final SQLiteDatabase mydb,final String uid)
    {
        boolean result = false;

        try
        {
            Cursor cursor = mydb.rawQuery("SELECT 1 FROM sevk_emri WHERE uid=?", new String[] { uid });
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            }
            cursor.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return result;
    }

    public sevkEmriItem find(final String uid) {
        final SQLiteDatabase mydb = con.getReadableDatabase();
        sevkEmriItem item = find(mydb, uid);

        mydb.close();

        return item;
    }

    public static sevkEmriItem find(final SQLiteDatabase mydb,final String uid) {
        sevkEmriItem item = null;

        try
        {
            // The LEFT JOIN keeps the sevk_emri row even without a matching login row; adi_soyadi
            // is then null and setPlasiyerAdi receives null. UPPER on both sides makes the uid
            // match ignore letter case, so 'ab12' finds a row stored as 'AB12'.
            Cursor cursor = mydb.rawQuery("SELECT s.uid,s.turu,s.delivery_type,s.status,s.liste_tipi,s.plasiyer_kodu,l.adi_soyadi,s.arac_plakasi,s.tarih,s.baslangic_km,s.baslangic_saat,s.aciklama,s.load_time,s.load_user_code,s.islendi " +
                    "FROM sevk_emri s LEFT JOIN login l ON (s.plasiyer_kodu=l.plasiyer_kodu) " +
                    "WHERE UPPER(s.uid)=UPPER(?)", new String[] { uid });
            // Only the first matching row is used; with no match, the method returns null.
            if (cursor != null && cursor.moveToFirst()) {
                item = fillItem(cursor);
                item.setPlasiyerAdi(cursor.getString(cursor.getColumnIndex("adi_soyadi")));
            }
            cursor.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return item;
    }

    /**
     * Removes every sevk_emri row through tcareeDatabase.deleteAll, opening and closing its own
     * database.
     */
    public void deleteAll()
    {
        try
        {
            final tcareeDatabase mydb = con.getWritableTcareeDatabase();
            mydb.deleteAll("sevk_emri");

            mydb.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Returns rows whose status equals SevkEmriDurumlari.Bekliyor's value and whose tarih lies
     * between the two arguments, newest tarih first. BETWEEN includes both bounds. Each map has
     * the keys uid, depo_adi, aciklama, tarih and islendi.
     */
    public List<HashMap<String,String>> getListHashMap(String baslangicTarihi, String bitisTarihi)
    {
        List<HashMap<String,String>> result = new ArrayList<>();

        try
        {
            SQLiteDatabase mydb = con.getReadableDatabase();

            // The status value is built into the SQL text, while the two dates are bound
            // parameters. IFNULL turns a missing login name into an empty string, so the name
            // concatenation below never yields the text null.
            Cursor cursor = mydb.rawQuery(
                    "SELECT s.uid,IFNULL(l.adi_soyadi, '') adi_soyadi,s.arac_plakasi,s.tarih,s.aciklama " +
                            "FROM sevk_emri s LEFT JOIN login l ON (s.plasiyer_kodu=l.plasiyer_kodu) " +
                            "WHERE s.status=" + Global.SevkEmriDurumlari.Bekliyor.getValue() + " AND s.tarih BETWEEN ? AND ? " +
                            "ORDER BY s.tarih DESC", new String[] {baslangicTarihi,bitisTarihi});
            if (cursor != null && cursor.moveToFirst()) {
                do
                {
                    HashMap<String,String> item = new HashMap<String,String>();
                    item.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                    String plaka = cursor.getString(cursor.getColumnIndex("arac_plakasi"));
                    // The depo_adi key holds adi_soyadi followed by the plate in parentheses when
                    // arac_plakasi is not empty. Name X with plate 34 AB 12 gives "X (34 AB 12)",
                    // and an empty plate gives just "X".
                    item.put("depo_adi", cursor.getString(cursor.getColumnIndex("adi_soyadi")) + (plaka.isEmpty() ? "" : " (" + plaka + ")"));
                    item.put("aciklama", cursor.getString(cursor.getColumnIndex("aciklama")));
                    // The stored tarih is reformatted through
                    // Collection.ChangeDateFormatYMDToDMY_Short before it goes into the map.
                    item.put("tarih", Collection.ChangeDateFormatYMDToDMY_Short(cursor.getString(cursor.getColumnIndex("tarih"))));
                    // Every map gets the string "0" here, whatever the row's islendi column holds.
                    item.put("islendi","0");

                    result.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();

            mydb.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return result;
    }

    public ArrayList<sevkEmriItem> getGonderilmeyenler()
    {
        SQLiteDatabase mydb = con.getReadableDatabase();
        ArrayList<sevkEmriItem> result = getGonderilmeyenler(mydb);

        mydb.close();

        return result;
    }

    /**
     * Selects the rows still marked islendi=0 through getAllItems on the given open database.
     */
    public ArrayList<sevkEmriItem> getGonderilmeyenler(final SQLiteDatabase mydb)
    {
        return getAllItems(mydb, "WHERE islendi=0");
    }

    public ArrayList<sevkEmriItem> getAllItems(final String whereClause)
    {
        SQLiteDatabase mydb = con.getReadableDatabase();
        ArrayList<sevkEmriItem> result = getAllItems(mydb, whereClause);

        mydb.close();

        return result;
    }

    /**
     * whereClause is appended right after "FROM sevk_emri " as raw SQL, so it must start with
     * WHERE (or another clause) or be empty to return all rows. No parameters are bound, so any
     * values must already be written into the clause text.
     */
    public ArrayList<sevkEmriItem> getAllItems(final SQLiteDatabase mydb, final String whereClause)
    {
        ArrayList<sevkEmriItem> result = new ArrayList<sevkEmriItem>();

        try
        {
            // This query does not join login, so items returned here have no plasiyer adi set.
            Cursor cursor = mydb.rawQuery("SELECT uid,turu,delivery_type,status,liste_tipi,plasiyer_kodu,arac_plakasi,tarih,baslangic_km,baslangic_saat,aciklama,load_time,load_user_code,islendi " +
                    "FROM sevk_emri " + whereClause, new String[]{});
            if (cursor != null) {
                // Both the count check and moveToFirst guard against an empty result, and in that
                // case an empty list is returned.
                if(cursor.getCount()>0)
                {
                    if (cursor.moveToFirst()) {
                        do
                        {
                            result.add(fillItem(cursor));
                        } while (cursor.moveToNext());
                    }
                }
            }
            cursor.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return result;
    }

	/**
	 * Only delegates to Object.finalize; the class holds no resources of its own to release.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
