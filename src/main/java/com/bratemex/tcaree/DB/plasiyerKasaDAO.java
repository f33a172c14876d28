/*
 * Reads and writes the plasiyer_kasa table (uid, kasa_kodu, plasiyer_kodu, islendi) and computes
 * cash balances from the odeme table. Writes go either through a connection opened for one call or
 * through the shared one held between OpenSharedDataBase and CloseSharedDataBase. Most reads open
 * a readable database through con and close it; getFullList(SQLiteDatabase) and getAllItems
 * instead use a database the caller passes in and leave it open. Rows become plasiyerKasaItem
 * objects through fillItem, and balances come back as doubles or as HashMaps. Unlike the Depo and
 * Marka DAOs, this class keeps its ContentValues buffer per instance rather than static.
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

public class plasiyerKasaDAO 
{
	public static final String TAG = plasiyerKasaDAO.class.getName();
	private tcaree_DB con;
	private tcareeDatabase _myDataBase = null; 
	/**
	 * Reused by getContent, which clears and refills it on each call, so one DAO instance must not
	 * build two rows at once.
	 */
	private ContentValues _myValues = null;
	
	public plasiyerKasaDAO(tcaree_DB Con)
	{
		con = Con;
	}
	/**
	 * Most queries use this instead of a literal name; delete and getAllKasaListHashMap still
	 * spell plasiyer_kasa directly, so changing the table name means changing those two as well.
	 */
	public String getTableName()
	{ return "plasiyer_kasa"; }	
	public void OpenSharedDataBase()
	{
		_myDataBase = con.getWritableTcareeDatabase();
	}
	public void CloseSharedDataBase()
	{
		if (_myDataBase!=null)
			_myDataBase.close();
		_myDataBase = null;
	}
	
	/**
	 * Leaves uid out; insert adds it, and update uses it only in the WHERE clause.
	 */
	private ContentValues getContent(plasiyerKasaItem Item) {
		if (_myValues == null) //İlk defa girdiğimizde ContentValues mizi oluşturuyoruz.
			_myValues = new ContentValues(); //Bir defa oluşturduktan sonra bir kere daha oluşturmuyoruz.
		else
			_myValues.clear(); //Hali hazırda oluşturulmuş değerlerimizi siliyoruz. (Tekrar kullanmak için)
		_myValues.put("kasa_kodu", Item.getKasaKodu());
		_myValues.put("plasiyer_kodu", Item.getPlasiyerKodu());
		_myValues.put("islendi", Item.getIslendi());
		return _myValues;
	}
	private plasiyerKasaItem fillItem(Cursor c)
	{		
		plasiyerKasaItem mp = new plasiyerKasaItem(c.getString(c.getColumnIndex("uid")));		
		mp.setPlasiyerKodu(c.getString(c.getColumnIndex("plasiyer_kodu")));
		mp.setKasaKodu(c.getString(c.getColumnIndex("kasa_kodu")));	
		mp.setIslendi(c.getInt(c.getColumnIndex("islendi")));
		return mp;
	}
	/**
	 * Opens a connection for this call only and hands off to the two-argument insertWithSharedDB.
	 */
	public void insert(plasiyerKasaItem Item) 
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		insertWithSharedDB(Item, db);
		db.close();
	}
	/**
	 * The result reflects only whether an SQLiteException was thrown; the number of rows removed
	 * is not checked.
	 */
	public boolean delete(String plasiyerKasa_uid)
	{
		boolean success = true;
		try
		{
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.delete("plasiyer_kasa", "uid=?", new String[]{plasiyerKasa_uid});
			db.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
			success = false;
		}
		return success;
	}
	public void insertWithSharedDB(plasiyerKasaItem Item)
	{
		insertWithSharedDB(Item,_myDataBase);
	}
	/**
	 * There is no try/catch here, so an SQLiteException reaches the caller, unlike the insert
	 * methods of the Depo and Marka DAOs.
	 */
	public void insertWithSharedDB(plasiyerKasaItem Item, tcareeDatabase DB)
	{
		getContent(Item);
		// Added after getContent, which clears the buffer and omits uid.
		_myValues.put("uid", Item.getUID());
		DB.insert(getTableName(), null, _myValues);
		Item.Inserted();
	}
	public void updateWithSharedDB(plasiyerKasaItem Item) 
	{
		updateWithSharedDB(Item,_myDataBase);
	}
	/**
	 * Like insert, this lets an SQLiteException propagate to the caller.
	 */
	public void updateWithSharedDB(plasiyerKasaItem Item, tcareeDatabase DB) 
	{
		getContent(Item);
		DB.update(getTableName(), _myValues ,"uid=?", new String[]{Item.getUID()});
	}
	public boolean getExistsWithSharedDB(String UID)
	{
		return getExistsWithSharedDB(UID,_myDataBase.getDB());
	}
	
	/**
	 * Returns true when the SELECT 1 with the uid bound returns a row; an SQLiteException is
	 * logged and reported as false.
	 */
	public boolean getExistsWithSharedDB(String UID, SQLiteDatabase DB)
	{
		boolean v = false;
		Cursor c = null;
		try 
		{ 
			
			c = DB.rawQuery("SELECT 1 FROM "+ getTableName() + " WHERE uid=?",new String[] {UID});
			if(c!=null) { if (c.moveToFirst()) v = true; }
			c.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG,e.getLocalizedMessage());
		}
		return v;
	}
	public void deleteAll()
	{
		try
		{
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.deleteAll(getTableName());
			db.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	/**
	 * Collects every row whose kasa_kodu equals the argument, in cursor order, and returns an
	 * empty list when nothing matches or on an SQLiteException. It opens and closes its own
	 * readable database.
	 */
	public ArrayList<plasiyerKasaItem> find(String kasa_kodu)
	{
		ArrayList<plasiyerKasaItem> list = new ArrayList<plasiyerKasaItem>();
		try
		{
			SQLiteDatabase readableDatabase = con.getReadableDatabase();
			String query = "";
			query +="SELECT uid, kasa_kodu, plasiyer_kodu, islendi FROM " + getTableName() + " WHERE kasa_kodu = ?";
			Cursor c = readableDatabase.rawQuery(query,new String[] {kasa_kodu});	
			if(c!=null)
	        {
	            if (c.moveToFirst())
	            {
	                do
	                {	      
	                	plasiyerKasaItem ma = fillItem(c);
		                list.add(ma);
	                }
	                while(c.moveToNext());
	            }
	        }	
			c.close();
			readableDatabase.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		} 
		return list;
	}
	/**
	 * Returns null when no row has this uid; the loop builds a new item for each matching row, so
	 * the result reflects the last one.
	 */
	public plasiyerKasaItem getItem(String uid)
	{
		plasiyerKasaItem plk = null;
		try
		{
			SQLiteDatabase Db = con.getReadableDatabase();
			String query = "";
			query +="SELECT uid, kasa_kodu, plasiyer_kodu, islendi";
			// In SQLite, == is the same comparison as =.
			query += " FROM " + getTableName() + " WHERE uid == ?";
			Cursor c = Db.rawQuery(query,new String[] {uid});
			boolean xDone;
			if(c!=null)
			{
				if (c.moveToFirst())
				{
					do 
					{		
						plk = new plasiyerKasaItem();
						plk.setUid(c.getString(c.getColumnIndex("uid")));
						plk.setKasaKodu(c.getString(c.getColumnIndex("kasa_kodu")));
						plk.setPlasiyerKodu(c.getString(c.getColumnIndex("plasiyer_kodu")));						
						plk.setIslendi(c.getInt(c.getColumnIndex("islendi")));
						xDone = c.moveToNext();
					} while (xDone);
				}
			}	
			c.close();
			Db.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}		
		return plk;
	}
	/**
	 * Opens a readable database, passes it to the overload, and closes it afterward.
	 */
	public ArrayList<plasiyerKasaItem> getFullList()
	{
		ArrayList<plasiyerKasaItem> list = null;
		SQLiteDatabase _DB = con.getReadableDatabase();
		list = getFullList(_DB);
		_DB.close();
		return list;
	}
	/**
	 * The caller owns _DB and must close it. Returns an empty list when there are no rows or on an
	 * SQLiteException.
	 */
	public ArrayList<plasiyerKasaItem> getFullList(SQLiteDatabase _DB)
	{
		ArrayList<plasiyerKasaItem> list = new ArrayList<plasiyerKasaItem>();
		try
		{
			Cursor c = _DB.rawQuery("SELECT uid,plasiyer_kodu,kasa_kodu,islendi FROM " + getTableName(),new String[] {});
			if (c!=null)
			{
				if (c.moveToFirst())
				{
					do 
					{
						plasiyerKasaItem p = fillItem(c);		             
						list.add(p);
					} while (c.moveToNext());
				}
			}
			c.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG,e.getLocalizedMessage());
		}
		return list;
	}
	/**
	 * Returns one map per plasiyer_kasa row with its bakiye, the signed sum of odeme.tutar over
	 * payments with the same kasa_kodu: b_a 'A' adds and any other value subtracts. For example,
	 * payments A 100, B 30 and A 20 give 100 - 30 + 20 = 90. The LEFT JOIN keeps kasa rows that
	 * have no payments; for those, SUM is NULL and IFNULL turns it into 0. GROUP BY k.uid produces
	 * one result row per kasa row.
	 */
	public List<HashMap<String, Object>> getAllKasaListHashMap()
	{
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try
		{
			SQLiteDatabase Db = con.getReadableDatabase();
			String query = "";
			query +="SELECT k.uid, k.kasa_kodu, k.plasiyer_kodu, IFNULL(SUM(CASE o.b_a WHEN 'A' THEN o.tutar ELSE -1 * o.tutar END),0) AS bakiye";
			query += " FROM plasiyer_kasa k LEFT JOIN odeme o ";
			query += " ON k.kasa_kodu = o.kasa_kodu";
			query += " GROUP BY k.uid";
			Cursor c = Db.rawQuery(query,new String[] {});
			if(c!=null)
	        {
	            if (c.moveToFirst())
	            {
	                do
	                {	            
	                	HashMap<String, Object> item = new HashMap<String, Object>();
		                item.put("uid", c.getString(c.getColumnIndex("uid")));
		                item.put("kasa_kodu", c.getString(c.getColumnIndex("kasa_kodu")));
		                item.put("plasiyer_kodu", c.getString(c.getColumnIndex("plasiyer_kodu")));		               
		                item.put("bakiye", c.getDouble(c.getColumnIndex("bakiye")));
		                list.add(item);
	                }
	                while(c.moveToNext());
	            }
	        }	
			c.close();
			Db.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return list;
	}
	
	/**
	 * Computes the balance of cash payments not tied to any kasa: odeme rows whose kasa_kodu is
	 * NULL or empty (IFNULL maps NULL to '', so both match) and whose odeme_tipi equals the value
	 * of Global.OdemeTipi.Nakit. The sign rule is the same as for bakiye in getAllKasaListHashMap.
	 * The aggregate returns exactly one row, so the loop runs once; the result is 0 when no
	 * payments match or on an SQLiteException.
	 */
	public double getMainCashTotal()
	{
		double amount = 0;
		try
		{
			SQLiteDatabase Db = con.getReadableDatabase();
			String query = "";
			query +="SELECT IFNULL(SUM(CASE b_a WHEN 'A' THEN tutar ELSE -1 * tutar END),0) AS bakiye";
			query += " FROM odeme WHERE IFNULL(kasa_kodu,'') = ''";
			// The enum value is concatenated into the SQL text rather than bound as a parameter.
			query += " AND odeme_tipi = " + Global.OdemeTipi.Nakit.getValue();
			Cursor c = Db.rawQuery(query,new String[] {});
			if(c!=null)
	        {
	            if (c.moveToFirst())
	            {
	                do
	                {
	                	amount = c.getDouble(c.getColumnIndex("bakiye"));
	                }
	                while(c.moveToNext());
	            }
	        }	
			c.close();
			Db.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return amount;
	}
	
	
	/**
	 * Returns the rows still flagged islendi=0, read through the caller's open database.
	 */
	public ArrayList<plasiyerKasaItem> getGonderilmeyenler(SQLiteDatabase _DB)
	{
		return getAllItems(_DB," WHERE islendi=0");
	}
	/**
	 * whereClause is appended verbatim after the table name, so it must begin with a space and
	 * WHERE, as in " WHERE islendi=0", or be "" to get all rows. Values inside it are not bound as
	 * parameters.
	 */
	public ArrayList<plasiyerKasaItem> getAllItems(SQLiteDatabase _DB, String whereClause)
	{
		ArrayList<plasiyerKasaItem> list = new ArrayList<plasiyerKasaItem>();
		try
		{			
			Cursor c = _DB.rawQuery("SELECT uid,kasa_kodu,plasiyer_kodu,islendi FROM " + getTableName() + whereClause,new String[] {});
	        if (c!=null)
	        {
		        if((c.getCount() > 0) && (c.moveToFirst()))
	            {
	                do
	                {                        
	                    plasiyerKasaItem p = fillItem(c);
	                	list.add(p);
	                }
	                while(c.moveToNext());
	            }
	        }
	        c.close();
		}
		catch (SQLiteException e)
		{
			Log.e(TAG,e.getLocalizedMessage());
		}
		return list;
	}
	@Override
	public void finalize() throws Throwable 
	{		
		super.finalize();
	}
}
