/*
 * Reads and writes rows of the SQLite table ziyaret_anketi, each mapped to a ziyaretAnketiItem
 * with uid, adi, plasiyer_kodu, cari_sarti_tipi and cari_sarti_kodu. Plain methods get a
 * connection from the tcaree_DB given to the constructor and close it before they return. The
 * WithSharedDB overloads without a database argument use _myDataBase instead, which
 * OpenSharedDataBase sets and CloseSharedDataBase closes and clears. All writes of one instance
 * share the values buffer, which getContent clears and refills each time. Write and delete methods
 * return false only when an SQLiteException was caught, and lookups return null or an empty list
 * when nothing matches or a query fails.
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

public class ziyaretAnketiDAO {
	private tcaree_DB con;
	private ContentValues values;
	public static final String TAG = sayimItem.class.getName();
	private tcareeDatabase _myDataBase = null;
	
	public ziyaretAnketiDAO(tcaree_DB con){
		this.con = con;
		values = new ContentValues();
	}
	
	public void OpenSharedDataBase()
	{
		_myDataBase = con.getWritableTcareeDatabase();
	}
	
	public void CloseSharedDataBase()
	{
		if(_myDataBase != null)
			_myDataBase.close();
		_myDataBase = null;
	}
	
	/**
	 * Writes every column except uid, so update never changes the key; insert adds uid itself
	 * afterwards.
	 */
	private ContentValues getContent(ziyaretAnketiItem theitem)
	{
		values.clear();
		values.put("adi", theitem.getAdi());
		values.put("plasiyer_kodu", theitem.getPlasiyerKodu());
		values.put("cari_sarti_tipi", theitem.getCariSartiTipi());
		values.put("cari_sarti_kodu", theitem.getCariSartiKodu());
		
		return values;
	}
	
	private ziyaretAnketiItem fillItem(Cursor cursor)
	{
		// Building the item from the row's uid marks it as already stored.
		ziyaretAnketiItem theitem = new ziyaretAnketiItem(cursor.getString(cursor.getColumnIndex("uid")));
		theitem.setAdi(cursor.getString(cursor.getColumnIndex("adi")));
		theitem.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
		theitem.setCariSartiTipi(cursor.getString(cursor.getColumnIndex("cari_sarti_tipi")));
		theitem.setCariSartiKodu(cursor.getString(cursor.getColumnIndex("cari_sarti_kodu")));
		
		return theitem;
	}
	/**
	 * Opens its own connection for a single insert and passes along the result of the
	 * shared-connection overload.
	 */
	public boolean insert(ziyaretAnketiItem theitem)
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		boolean rslt = insertWithSharedDB(theitem, db);
		db.close();
		return rslt;
	}
	
	/**
	 * Uses _myDataBase, so OpenSharedDataBase must have been called first. The boolean result is
	 * discarded.
	 */
	public void insertWithSharedDB(ziyaretAnketiItem theitem)
	{
		insertWithSharedDB(theitem, _myDataBase);
	}
	
	public boolean insertWithSharedDB(ziyaretAnketiItem theitem,tcareeDatabase db)
	{
		boolean rslt = false; 
		try
		{	
			getContent(theitem);
			
			values.put("uid", theitem.getUID());
			
			db.insert("ziyaret_anketi", null, values);
			
			theitem.Inserted();
			
			// true here only means db.insert returned without an SQLiteException, not that a row
			// count was checked.
			rslt = true;
		}
		catch (SQLiteException e) 
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return rslt;
	}
	
	public boolean update(ziyaretAnketiItem theitem)
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		boolean rslt = updateWithSharedDB(theitem, db);
		db.close();
		return rslt;
	}
	
	public void updateWithSharedDB(ziyaretAnketiItem theitem)
	{
		updateWithSharedDB(theitem, _myDataBase);
	}
	
	/**
	 * Sets true whatever db.update returns, so a uid that matches no row still reports success.
	 */
	public boolean updateWithSharedDB(ziyaretAnketiItem theitem, tcareeDatabase db)
	{
		boolean rslt = false; 
		try 
		{
			getContent(theitem);
			db.update("ziyaret_anketi", values, "uid=?", new String[]{theitem.getUID()});
			rslt = true; 
		} 
		catch (SQLiteException e) 
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return rslt;
	}
	
	public boolean delete(String uid)
	{
		boolean rslt=false;
		try { 
			
			tcareeDatabase db = con.getWritableTcareeDatabase();
			// The inner finally closes the connection even when the delete throws. The outer catch
			// then turns that SQLiteException into false.
			try {
				db.delete("ziyaret_anketi", "uid=?", new String[]{uid});
			} finally {
				db.close();
			}
			rslt = true;
			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return rslt;
	}
	
	public boolean deleteAll()
	{
		boolean rslt=false;
		try { 
			tcareeDatabase db = con.getWritableTcareeDatabase();
			try {
				db.deleteAll("ziyaret_anketi");
			} finally {
				db.close();
			}
			Log.i(TAG, "ziyaret_anketi delete all succeeded");
			rslt = true;
			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return rslt;
	}
	
	public boolean getExistsWithSharedDB(String uid)
	{
		return getExistsWithSharedDB(uid, _myDataBase.getDB());
	}
	
	/**
	 * Works on any SQLiteDatabase passed in. It is true when at least one row has the uid and
	 * false when none does or the query fails.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db)
	{
		boolean rslt = false;
		try 
		{
			Cursor cursor = db.rawQuery("SELECT 1 FROM ziyaret_anketi WHERE uid=?", new String[]{uid});
			if(cursor != null)
				if(cursor.moveToFirst())
					rslt = true;
			
			cursor.close();
		} 
		catch (SQLiteException e) 
		{
				Log.e(TAG, e.getLocalizedMessage());
		}
		return rslt;
	}
	
	public ziyaretAnketiItem find(String uid)
	{
		ziyaretAnketiItem theitem = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try 
		{
			db = con.getReadableDatabase();
			cursor = db.rawQuery("SELECT uid,adi,plasiyer_kodu,cari_sarti_tipi,cari_sarti_kodu FROM ziyaret_anketi WHERE uid=?", new String[]{uid});
			if(cursor != null)
				if(cursor.moveToFirst())
					theitem = fillItem(cursor);
		} 
		catch (SQLiteException e) 
		{
				Log.e(TAG, e.getLocalizedMessage());
		}
		finally
		{
			if(cursor != null)
				cursor.close();
			if(db != null)
				db.close();
		}
		return theitem;
	}
	
	public ArrayList<ziyaretAnketiItem> getAllItems(String filter)
	{
		ArrayList<ziyaretAnketiItem> list = new ArrayList<ziyaretAnketiItem>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = con.getReadableDatabase();
			// filter is appended after the table name with no bind arguments. An empty string
			// returns every row, and otherwise it must be a complete clause such as "WHERE
			// plasiyer_kodu='A1'".
			cursor = db.rawQuery("SELECT uid,adi,plasiyer_kodu,cari_sarti_tipi,cari_sarti_kodu FROM ziyaret_anketi "+filter, new String[]{});
			if(cursor != null)
			{
				if(cursor.moveToFirst())
				{
					do 
					{
						list.add(fillItem(cursor));
						
					} while (cursor.moveToNext());
				}
			}
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		} finally {
			if(cursor != null)
				cursor.close();
			if(db != null)
				db.close();
		}
		return list;
	}
	
	/**
	 * Gives a lighter result than getAllItems: one map per row holding only uid and adi. The
	 * filter follows the same raw-append rules.
	 */
	public List<HashMap<String,String>> getListHashMap(String filter)
	{
		List<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = con.getReadableDatabase();
			cursor = db.rawQuery("SELECT uid,adi FROM ziyaret_anketi "+filter, new String[]{});
			if(cursor != null)
			{
				if(cursor.moveToFirst())
				{
					do 
					{
						HashMap<String,String> map = new HashMap<String,String>();
						map.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
						map.put("adi", cursor.getString(cursor.getColumnIndex("adi")));
						
						list.add(map);
						
					} while (cursor.moveToNext());
				}
			}
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		} finally {
			if(cursor != null)
				cursor.close();
			if(db != null)
				db.close();
		}
		return list;
	}
	
	@Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
