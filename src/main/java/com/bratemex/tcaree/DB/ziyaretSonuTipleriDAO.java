/*
 * Reads and writes ziyaret_sonu_tipleri rows, which hold a uid and adi, as ziyaretSonuTipleriItem
 * objects or as string maps. Writes go through one reused ContentValues, either on a connection
 * opened per call or on one kept between OpenSharedDataBase and CloseSharedDataBase. Queries open
 * a readable database from tcaree_DB and close it in a finally block. SQLite errors are logged and
 * turned into false, null or an empty list.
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

public class ziyaretSonuTipleriDAO
{
    /**
     * Log lines from this class carry sayimItem's class name as their tag.
     */
    public final static String TAG = sayimItem.class.getName();
	private tcaree_DB con;
    private tcareeDatabase _myDataBase = null;
    /**
     * Shared by every write: getContent clears and refills it, so it holds only the most recent
     * call's values.
     */
    private ContentValues values = new ContentValues();

	public ziyaretSonuTipleriDAO(tcaree_DB context)
	{
		con = context;
	}

    /**
     * The overloads without a database argument use this connection, so call this first and close
     * it with CloseSharedDataBase.
     */
    public void OpenSharedDataBase()
    {
        _myDataBase = con.getWritableTcareeDatabase();
    }
    public void CloseSharedDataBase()
    {
        if (_myDataBase != null) _myDataBase.close();
        _myDataBase = null;
    }

	/**
	 * Only adi and islendi are written here; uid is left out so update can use it as the key, and
	 * insert adds it.
	 */
	private ContentValues getContent(ziyaretSonuTipleriItem item)
	{
	    values.clear();
		values.put("adi", item.getAdi());
		values.put("islendi", item.getIslendi());
		
		return values;
	}

	/**
	 * Only uid and adi are read, matching what the queries here select. Items from find and
	 * getAllItems therefore keep _islendi at its int default of 0, and they report Exists() true.
	 */
	private ziyaretSonuTipleriItem fillItem(Cursor cursor)
	{
        ziyaretSonuTipleriItem item = new ziyaretSonuTipleriItem(cursor.getString(cursor.getColumnIndex("uid")));

		item.setAdi(cursor.getString(cursor.getColumnIndex("adi")));

		return item;
	}

	public boolean insert(ziyaretSonuTipleriItem item)
	{
        tcareeDatabase db = con.getWritableTcareeDatabase();
		boolean retVal = insertWithSharedDB(item, db);
		db.close();
		return retVal;
	}
    public void insertWithSharedDB(ziyaretSonuTipleriItem item)
    {
        insertWithSharedDB(item, _myDataBase);
    }
	/**
	 * The item is marked as inserted only when no SQLiteException was thrown; the caller's
	 * connection stays open.
	 */
	public boolean insertWithSharedDB(ziyaretSonuTipleriItem item, tcareeDatabase db)
	{
		try
		{
			getContent(item);
			values.put("uid", item.getUID());
			db.insert("ziyaret_sonu_tipleri", null, values);
            item.Inserted();
		}
		catch(SQLiteException ex)
		{
			Log.e(TAG, ex.getLocalizedMessage());
			return false;
		}

		return true;
	}

	public boolean update(ziyaretSonuTipleriItem item)
	{
        tcareeDatabase db = con.getWritableTcareeDatabase();
		boolean retVal = updateWithSharedDB(item, db);
		db.close();
		return retVal;
	}
    public void updateWithSharedDB(ziyaretSonuTipleriItem item)
    {
        updateWithSharedDB(item, _myDataBase);
    }
	/**
	 * The uid in args selects the row, and the values carry no uid, so the key is never rewritten.
	 */
	public boolean updateWithSharedDB(ziyaretSonuTipleriItem item, tcareeDatabase db)
	{
		String[] args = {item.getUID()};
		
		try
		{
			getContent(item);
            db.update("ziyaret_sonu_tipleri", values, "uid=?", args);
		}
		catch(SQLiteException ex)
		{
			Log.e(TAG, ex.getLocalizedMessage());
			return false;
		}

		return true;
	}

	/**
	 * Returns true whenever no SQLiteException was caught, even if no row matched.
	 */
	public boolean delete(String uid)
	{
		try
		{
            tcareeDatabase db = con.getWritableTcareeDatabase();
            db.delete("ziyaret_sonu_tipleri", "uid=?", new String[]{uid});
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
            db.deleteAll("ziyaret_sonu_tipleri");
            db.close();
            Log.i(TAG, "ziyaret_sonu_tipleri delete all succeeded");
        }
        catch(SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
            return false;
        }

        return true;
    }

	/**
	 * Needs OpenSharedDataBase first, since it reads the shared connection's underlying
	 * SQLiteDatabase.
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
            // Selects a constant so only the presence of a row is checked; a failed query leaves
            // the result false.
            Cursor cursor = db.rawQuery("select 1 from ziyaret_sonu_tipleri where uid=?", new String[]{uid});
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
	 * Returns null when no row matches or the query fails. The finally block closes the cursor and
	 * database on both paths.
	 */
	public ziyaretSonuTipleriItem find(String uid)
	{
		ziyaretSonuTipleriItem item = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;

		try
		{
            db = con.getReadableDatabase();
            cursor = db.rawQuery("select uid,adi from ziyaret_sonu_tipleri where uid=?", new String[]{uid});
			if (cursor != null)
			{
				if  (cursor.moveToFirst())
				{
					item = fillItem(cursor);
				}
			}
		}
		catch(SQLiteException ex)
		{
        	Log.e(TAG, ex.getLocalizedMessage());
		}
		finally
		{
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		
		return item;
	}
	
	/**
	 * condition is appended as it is after the table name; for example, "order by adi" returns
	 * every row sorted, and "" returns every row.
	 */
	public ArrayList<ziyaretSonuTipleriItem> getAllItems(String condition)
	{
		Cursor cursor = null;
		ArrayList<ziyaretSonuTipleriItem> array = new ArrayList<ziyaretSonuTipleriItem>();
		SQLiteDatabase db = null;

		try
		{
            db = con.getReadableDatabase();
            cursor = db.rawQuery("select uid,adi from ziyaret_sonu_tipleri " + condition, new String[] {});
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
		}
		catch(SQLiteException ex)
		{
        	Log.e(TAG, ex.getLocalizedMessage());
		}
		finally
		{
			if (cursor != null) cursor.close();
			if (db != null) db.close();
		}
		
		return array;
	}

	/**
	 * Builds one map per row with uid and adi as strings, using the same raw condition rule as
	 * getAllItems.
	 */
	public List<HashMap<String, String>> getListHashMap(String condition)
	{
		Cursor cursor = null;
		List<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = null;

		try
		{
            db = con.getReadableDatabase();
            cursor = db.rawQuery("select uid,adi from ziyaret_sonu_tipleri " + condition, new String[] {});
			if (cursor != null)
			{
				if  (cursor.moveToFirst())
				{
					do
					{
						HashMap<String, String> data = new HashMap<String, String>();
						data.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
						data.put("adi", cursor.getString(cursor.getColumnIndex("adi")));
						
						array.add(data);
					}
					while (cursor.moveToNext());
				}
			}
		}
		catch(SQLiteException ex)
		{
        	Log.e(TAG,  ex.getLocalizedMessage());
		}
		finally
		{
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
