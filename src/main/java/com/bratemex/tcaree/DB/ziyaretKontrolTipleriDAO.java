/*
 * Reads and writes ziyaret_kontrol_tipleri rows as ziyaretKontrolTipleriItem objects or as maps.
 * Writes go through one reused ContentValues that getContent refills. Each write can run in one of
 * two modes. The plain methods open a writable tcareeDatabase, delegate to the WithSharedDB
 * variant and close it. The variants without a database argument use a connection kept open
 * between OpenSharedDataBase and CloseSharedDataBase. Queries open a readable database from
 * tcaree_DB and close it again. SQLite errors are logged and turned into false, null or an empty
 * list.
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

public class ziyaretKontrolTipleriDAO
{
    public final static String TAG = ziyaretKontrolTipleriDAO.class.getName();
	private tcaree_DB con;
    private tcareeDatabase _myDataBase= null;
    /**
     * This single instance is reused by every write. getContent clears and refills it, and insert
     * and update read it right after, so its content belongs only to the most recent call.
     */
    private ContentValues values = new ContentValues();

	public ziyaretKontrolTipleriDAO(tcaree_DB context)
	{
		con = context;
	}

    /**
     * Opens the connection that the overloads without a database argument use through _myDataBase.
     * Call this before those overloads, and pair it with CloseSharedDataBase.
     */
    public void OpenSharedDataBase()
    {
        _myDataBase = con.getWritableTcareeDatabase();
    }
    /**
     * The null check makes a second call, or a call without a matching open, do nothing.
     */
    public void CloseSharedDataBase()
    {
        if (_myDataBase != null) _myDataBase.close();
        _myDataBase = null;
    }

	/**
	 * Fills every column except uid. Update can then send the content unchanged, since it uses uid
	 * as the key in its where clause, while insert adds uid itself.
	 */
	private ContentValues getContent(ziyaretKontrolTipleriItem item)
	{
	    values.clear();
		values.put("anket_uid", item.getAnketUID());
		values.put("sira", item.getSira());
		values.put("baslik", item.getBaslik());
		values.put("veri_tipi", item.getVeriTipiValue());
		values.put("veri_kaynak", item.getVeriKaynak());
		values.put("zorunlu", item.getZorunlu());
		values.put("ust_soru_uid", item.getUstSoruUID());
		values.put("ust_soru_cevap", item.getUstSoruCevap());
		values.put("islendi", item.getIslendi());
		
		return values;
	}

	/**
	 * Expects the cursor to be on a row holding every column read here. The item is built from the
	 * row's uid, so it reports Exists() true.
	 */
	private ziyaretKontrolTipleriItem fillItem(Cursor cursor)
	{
        ziyaretKontrolTipleriItem item = new ziyaretKontrolTipleriItem(cursor.getString(cursor.getColumnIndex("uid")));

		item.setAnketUID(cursor.getString(cursor.getColumnIndex("anket_uid")));
		item.setSira(cursor.getInt(cursor.getColumnIndex("sira")));
		item.setBaslik(cursor.getString(cursor.getColumnIndex("baslik")));
		item.setVeriTipiValue(cursor.getInt(cursor.getColumnIndex("veri_tipi")));
		item.setVeriKaynak(cursor.getString(cursor.getColumnIndex("veri_kaynak")));
		item.setZorunlu(cursor.getInt(cursor.getColumnIndex("zorunlu")));
		item.setUstSoruUID(cursor.getString(cursor.getColumnIndex("ust_soru_uid")));
		item.setUstSoruCevap(cursor.getString(cursor.getColumnIndex("ust_soru_cevap")));
		item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));

		return item;
	}

	/**
	 * The result is false only when an SQLiteException was caught; the connection is closed either
	 * way.
	 */
	public boolean insert(ziyaretKontrolTipleriItem item)
	{
        tcareeDatabase db = con.getWritableTcareeDatabase();
		boolean retVal = insertWithSharedDB(item, db);
		db.close();
		return retVal;
	}
    /**
     * Needs OpenSharedDataBase first; the success flag is discarded.
     */
    public void insertWithSharedDB(ziyaretKontrolTipleriItem item)
    {
        insertWithSharedDB(item, _myDataBase);
    }
	public boolean insertWithSharedDB(ziyaretKontrolTipleriItem item, tcareeDatabase db)
	{
		try
		{
			getContent(item);
			// uid has to be added after getContent, because getContent clears the values and
			// leaves uid out.
			values.put("uid", item.getUID());
			db.insert("ziyaret_kontrol_tipleri", null, values);
            // Reached only when the insert threw no SQLiteException, so a failed insert leaves the
            // item's exists flag unchanged.
            item.Inserted();
		}
		catch(SQLiteException ex)
		{
			Log.e(TAG, ex.getLocalizedMessage());
			return false;
		}

		return true;
	}
	
	public boolean update(ziyaretKontrolTipleriItem item)
	{
        tcareeDatabase db = con.getWritableTcareeDatabase();
		boolean retVal = updateWithSharedDB(item, db);
		db.close();
		return retVal;
	}
    public void updateWithSharedDB(ziyaretKontrolTipleriItem item)
    {
        updateWithSharedDB(item, _myDataBase);
    }
    public boolean updateWithSharedDB(ziyaretKontrolTipleriItem item, tcareeDatabase db)
	{
		// The item's uid selects the row, and the values carry no uid, so the key column itself is
		// never rewritten.
		String[] args = {item.getUID()};
		
		try
		{
			getContent(item);
            db.update("ziyaret_kontrol_tipleri", values, "uid=?", args);
		}
		catch(SQLiteException ex)
		{
			Log.e(TAG, ex.getLocalizedMessage());
			return false;
		}

		return true;
	}

	/**
	 * The result shows only whether an SQLiteException was caught, not how many rows were removed.
	 */
	public boolean delete(String uid)
	{
		try
		{
            tcareeDatabase db = con.getWritableTcareeDatabase();
            db.delete("ziyaret_kontrol_tipleri", "uid=?", new String[]{uid});
            db.close();
		}
		catch(SQLiteException ex)
		{
			Log.e(TAG, ex.getLocalizedMessage());
			return false;
		}
		
		return true;
	}

    public boolean deleteAll()
    {
        try
        {
            tcareeDatabase db = con.getWritableTcareeDatabase();
            db.deleteAll("ziyaret_kontrol_tipleri");
            db.close();
            Log.i(TAG, "ziyaret_kontrol_tipleri delete all succeeded");
        }
        catch(SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
            return false;
        }

        return true;
    }

	/**
	 * Reads the underlying SQLiteDatabase of the shared connection, so OpenSharedDataBase must
	 * have been called first.
	 */
	public boolean getExistsWithSharedDB(String uid)
	{
        return getExistsWithSharedDB(uid, _myDataBase.getDB());
	}
    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db)
    {
        boolean eMISKOYDUn = false;
        try
        {
            // Selecting a constant checks only that a row is present. moveToFirst succeeds when at
            // least one row has this uid, and a failed query leaves the result false.
            Cursor cursor = db.rawQuery("select 1 from ziyaret_kontrol_tipleri where uid=?", new String[]{uid});
            if (cursor != null)
            {
                if  (cursor.moveToFirst()) eMISKOYDUn = true;
            }
            cursor.close();
        }
        catch(SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }

        return eMISKOYDUn;
    }

	/**
	 * Returns null both when no row has this uid and when the query fails. It uses its own
	 * readable database rather than the shared connection.
	 */
	public ziyaretKontrolTipleriItem find(String uid)
	{
		ziyaretKontrolTipleriItem item = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;

		try
		{
            db = con.getReadableDatabase();
            cursor = db.rawQuery("select uid,anket_uid,sira,baslik,veri_tipi,veri_kaynak,zorunlu,ust_soru_uid,ust_soru_cevap,islendi from ziyaret_kontrol_tipleri where uid=?", new String[]{uid});
			if (cursor != null)
			{
				if  (cursor.moveToFirst())
				{
					item = fillItem(cursor);
				}
			}
			cursor.close();
            db.close();
		}
		catch(SQLiteException ex)
		{
        	Log.e(TAG, ex.getLocalizedMessage());
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		
		return item;
	}
	
	/**
	 * condition is appended as it is after the table name, so it must be a complete SQL clause or
	 * empty. For example, "order by sira" returns every row sorted by sira, and "" returns every
	 * row. On an SQLiteException, the items read so far are returned.
	 */
	public ArrayList<ziyaretKontrolTipleriItem> getAllItems(String condition)
	{
		Cursor cursor = null;
		ArrayList<ziyaretKontrolTipleriItem> array = new ArrayList<ziyaretKontrolTipleriItem>();
		SQLiteDatabase db = null;

		try
		{
            db = con.getReadableDatabase();
            cursor = db.rawQuery("SELECT uid,anket_uid,sira,baslik,veri_tipi,veri_kaynak,zorunlu,ust_soru_uid,ust_soru_cevap,islendi FROM ziyaret_kontrol_tipleri " + condition, new String[] {});
            if (cursor != null)
			{
				if  (cursor.moveToFirst())
				{
					do
					{
						array.add(fillItem(cursor));
					}
					while (cursor.moveToNext());
				}
			}
			cursor.close();
            db.close();
		}
		catch(SQLiteException ex)
		{
        	Log.e(TAG, ex.getLocalizedMessage());
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		
		return array;
	}

	/**
	 * Reads only uid, sira, baslik, veri_tipi and veri_kaynak. sira and veri_tipi go into each map
	 * as boxed Integer values and the rest as String, and condition is appended as in getAllItems.
	 */
	public List<HashMap<String, Object>> getListHashMap(String condition)
	{
		Cursor cursor = null;
		List<HashMap<String, Object>> array = new ArrayList<HashMap<String, Object>>();
		SQLiteDatabase db = null;

		try
		{
            db = con.getReadableDatabase();
            cursor = db.rawQuery("select uid,sira,baslik,veri_tipi,veri_kaynak from ziyaret_kontrol_tipleri " + condition, new String[] {});
			if (cursor != null)
			{
				if  (cursor.moveToFirst())
				{
					do
					{
						HashMap<String, Object> data = new HashMap<String, Object>();
						data.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
						data.put("sira", cursor.getInt(cursor.getColumnIndex("sira")));
						data.put("baslik", cursor.getString(cursor.getColumnIndex("baslik")));
						data.put("veri_tipi", cursor.getInt(cursor.getColumnIndex("veri_tipi")));
						data.put("veri_kaynak", cursor.getString(cursor.getColumnIndex("veri_kaynak")));
						
						array.add(data);
					}
					while (cursor.moveToNext());
				}
			}
			cursor.close();
            db.close();
		}
		catch(SQLiteException ex)
		{
        	Log.e(TAG, ex.getLocalizedMessage());
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}

		return array;
	}

    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
