/*
 * Reads and writes plasiyer_marka rows (uid, marka_kodu, plasiyer_kodu, varsayilan) through
 * plasiyerMarkaItem and lists the marka codes and names linked to a given plasiyer for selection
 * lists. Writes follow three levels: an instance method with its own connection, a WithSharedDB
 * method that uses the connection held between OpenSharedDataBase and CloseSharedDataBase, and a
 * static method that takes the database and does the work for both. The static ContentValues
 * buffer is shared by every instance and reused on each getContent call. Unlike insert, update
 * rethrows an SQLiteException after printing it.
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

public class plasiyerMarkaDAO {
	public static final String TAG = plasiyerMarkaDAO.class.getName();
	private tcaree_DB con;
	private tcareeDatabase _myDataBase = null;
	private static ContentValues _myValues;
	public plasiyerMarkaDAO(tcaree_DB Con)
	{
		con = Con;
	}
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
	 * Includes uid with the data columns, so the SET list of an update contains uid; the value
	 * equals the WHERE argument, so the key stays the same.
	 */
	private static ContentValues getContent(plasiyerMarkaItem Item) {
		if (_myValues == null) //İlk defa girdiğimizde ContentValues mizi oluşturuyoruz.
			_myValues = new ContentValues(); //Bir defa oluşturduktan sonra bir kere daha oluşturmuyoruz.
		else
			_myValues.clear(); //Hali hazırda oluşturulmuş değerlerimizi siliyoruz. (Tekrar kullanmak için)
		_myValues.put("uid", Item.getUID());
		_myValues.put("marka_kodu",Item.getMarkaKodu());
		_myValues.put("plasiyer_kodu",Item.getPlasiyerKodu());
		_myValues.put("varsayilan",Item.getVarsayilan());
		return _myValues;
	}
	private static plasiyerMarkaItem fillItem(Cursor c)
	{		
		plasiyerMarkaItem mp = new plasiyerMarkaItem(c.getString(c.getColumnIndex("uid")));
		mp.setMarkaKodu(c.getString(c.getColumnIndex("marka_kodu")));
		mp.setPlasiyerKodu(c.getString(c.getColumnIndex("plasiyer_kodu")));
		mp.setVarsayilan(c.getInt(c.getColumnIndex("varsayilan")));
		return mp;
	}
	
	public void insert(plasiyerMarkaItem Item) 
	{
		tcareeDatabase DB = con.getWritableTcareeDatabase();	
		insert(DB , Item);
		DB.close();
	}
	public void insertWithSharedDB(plasiyerMarkaItem Item)
	{
		insert(_myDataBase,Item);
	}
	public static void insert(tcareeDatabase DB, plasiyerMarkaItem Item)
	{
		try
		{
			getContent(Item);
			// Repeats the uid already put by getContent; ContentValues.put replaces the earlier
			// value, so the row gets the same single uid.
			_myValues.put("uid", Item.getUID());
			DB.insert("plasiyer_marka", null, _myValues);
			Item.Inserted();
		}
		catch (SQLiteException e)
		{
			e.printStackTrace();
		}		
	}
	/**
	 * The connection is closed in finally because update rethrows SQLiteException; without it, a
	 * failed update would leave this connection open.
	 */
	public void update(plasiyerMarkaItem Item) 
	{
		tcareeDatabase DB = con.getWritableTcareeDatabase();
		try {
			update(DB , Item);
		} finally {
			DB.close();
		}
	}
	public void updateWithSharedDB(plasiyerMarkaItem Item) 
	{
		update(_myDataBase,Item);
	}
	/**
	 * The exception is printed and then rethrown, so callers of update and updateWithSharedDB see
	 * the failure.
	 */
	public static void update(tcareeDatabase DB, plasiyerMarkaItem Item) 
	{
		try {
			
			DB.update("plasiyer_marka",getContent(Item) ,"uid=?", new String[]{Item.getUID()});

		}
		catch(SQLiteException e){
			e.printStackTrace();
			throw e;
		}
	}
	public boolean getExistsWithSharedDB(String UID)
	{
		return getExistsWithSharedDB(UID , _myDataBase.getDB() );
	}
	public boolean getExistsWithSharedDB(String UID, SQLiteDatabase DB)
	{
		boolean v = false;
		Cursor c = null;
		try
		{			
			
			c = DB.rawQuery("SELECT 1 FROM plasiyer_marka WHERE uid=?",new String[] {UID});
			if (c!=null)
				if (c.moveToFirst()) v = true;
			c.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
        return v;
	}
	
	
	/**
	 * Returns a list that starts with a placeholder entry (marka_kodu "-1", marka_adi firstText),
	 * followed by one entry per stok_marka_tanim row linked to plasiyer karKod through
	 * plasiyer_marka. The WHERE condition pm.marka_kodu = mt.marka_kodu drops rows without a
	 * match, so the LEFT JOIN behaves like an inner join. For example, with marka codes M1 and M2
	 * defined and only M1 linked to karKod, the result is the placeholder followed by M1. A null
	 * con gives an empty list with no placeholder.
	 */
	public List<HashMap<String, String>> getPlasiyerMarkalari(String firstText, String karKod) 
	{
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		if (con == null) return list;
		try
		{			
			SQLiteDatabase Db = con.getReadableDatabase();
			String query = "SELECT mt.marka_adi, mt.marka_kodu";
			query += " FROM stok_marka_tanim mt ";
			query += "LEFT JOIN plasiyer_marka pm ON pm. plasiyer_kodu = ? ";
			query += "WHERE pm.marka_kodu = mt.marka_kodu";
			Cursor c = Db.rawQuery(query,new String[] {karKod});
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("marka_kodu", "-1");
			item.put("marka_adi", firstText);
			list.add(item);	
			if(c!=null)
	        {
	            if (c.moveToFirst())
	            {
	                do
	                {	            
	                	item = new HashMap<String, String>();
		                item.put("marka_kodu", c.getString(c.getColumnIndex("marka_kodu")));
		                item.put("marka_adi", c.getString(c.getColumnIndex("marka_adi")));		               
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
			Log.e(TAG,e.getLocalizedMessage());
		}
		return list;
	}
	
	
	/**
	 * Opens its own connection, independent of the shared one.
	 */
	public void deleteAll()
	{
		try
		{
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.deleteAll("plasiyer_marka");
			db.close();
		} 
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	@Override
	public void finalize() throws Throwable {		
		super.finalize();
	}
}
