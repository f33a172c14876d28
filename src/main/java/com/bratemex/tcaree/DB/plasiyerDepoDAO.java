/*
 * Reads and writes rows of the plasiyer_depo table, mapping the uid, depo_kodu, plasiyer_kodu and
 * varsayilan columns to and from a plasiyerDepoItem. Each write comes in three forms: an instance
 * method that opens its own writable database and closes it afterward, a WithSharedDB method that
 * reuses the connection held between OpenSharedDataBase and CloseSharedDataBase, and a static
 * method that takes the database explicitly and does the work for both. The WithSharedDB methods
 * need OpenSharedDataBase to have run first, because until then _myDataBase is null. Column values
 * pass through one static ContentValues buffer that is reused on every call.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class
plasiyerDepoDAO {
	public static final String TAG = plasiyerDepoDAO.class.getName();
	private tcaree_DB con;
	private tcareeDatabase _myDataBase = null;
	/**
	 * Static, so one buffer is shared by all instances; getContent clears and refills it, so its
	 * contents are valid only until the next getContent call.
	 */
	private static ContentValues _myValues;
	public plasiyerDepoDAO(tcaree_DB Con)
	{
		con = Con;
	}
	/**
	 * Call this before any WithSharedDB method; the connection stays open across a batch of writes
	 * until CloseSharedDataBase.
	 */
	public void OpenSharedDataBase()
	{
		_myDataBase = con.getWritableTcareeDatabase();
	}
	public void CloseSharedDataBase()
	{
		if (_myDataBase!=null)
			_myDataBase.close();
		// Reset to null so the closed connection is not reused by a later WithSharedDB call.
		_myDataBase = null;
	}
	/**
	 * Fills only the three data columns and leaves out uid; insert adds uid itself, and update
	 * uses uid only in the WHERE clause, so an update never rewrites the key.
	 */
	private static ContentValues getContent(plasiyerDepoItem Item) {
		if (_myValues == null) //İlk defa girdiğimizde ContentValues mizi oluşturuyoruz.
			_myValues = new ContentValues(); //Bir defa oluşturduktan sonra bir kere daha oluşturmuyoruz.
		else
			_myValues.clear(); //Hali hazırda oluşturulmuş değerlerimizi siliyoruz. (Tekrar kullanmak için)
		_myValues.put("depo_kodu",Item.getDepoKodu());
		_myValues.put("plasiyer_kodu",Item.getPlasiyerKodu());
		_myValues.put("varsayilan",Item.getVarsayilan());
		return _myValues;
	}
	/**
	 * Expects a cursor already positioned on a row that has all four columns; the uid constructor
	 * marks the item as existing.
	 */
	private static plasiyerDepoItem fillItem(Cursor c)
	{		
		plasiyerDepoItem mp = new plasiyerDepoItem(c.getString(c.getColumnIndex("uid")));
		mp.setDepoKodu(c.getString(c.getColumnIndex("depo_kodu")));
		mp.setPlasiyerKodu(c.getString(c.getColumnIndex("plasiyer_kodu")));
		mp.setVarsayilan(c.getInt(c.getColumnIndex("varsayilan")));
		return mp;
	}
	public void insert(plasiyerDepoItem Item) 
	{
		tcareeDatabase DB = con.getWritableTcareeDatabase();	
		insert(DB , Item);
		DB.close();
	}
	public void insertWithSharedDB(plasiyerDepoItem Item)
	{
		insert(_myDataBase,Item);
	}
	/**
	 * The item is marked as existing only if DB.insert returns without an exception; an
	 * SQLiteException is printed and swallowed, so the caller gets no signal.
	 */
	public static void insert(tcareeDatabase DB, plasiyerDepoItem Item)
	{
		try
		{
			getContent(Item);
			// Added after getContent because getContent clears the buffer and does not include
			// uid.
			_myValues.put("uid", Item.getUID());
			DB.insert("plasiyer_depo", null, _myValues);
			Item.Inserted();
		}
		catch (SQLiteException e)
		{
			e.printStackTrace();
		}		
	}
	public void update(plasiyerDepoItem Item) 
	{
		tcareeDatabase DB = con.getWritableTcareeDatabase();
		update(DB , Item);
		DB.close();
	}
	public void updateWithSharedDB(plasiyerDepoItem Item) 
	{
		update(_myDataBase,Item);
	}
	/**
	 * The row is matched by uid; an SQLiteException is printed and swallowed.
	 */
	public static void update(tcareeDatabase DB, plasiyerDepoItem Item) 
	{
		try {
			
			DB.update("plasiyer_depo",getContent(Item) ,"uid=?", new String[]{Item.getUID()});

		}
		catch(android.database.sqlite.SQLiteException e){
			e.printStackTrace();
		}
	}
	public boolean getExistsWithSharedDB(String UID)
	{
		return getExistsWithSharedDB(UID , _myDataBase.getDB() );
	}
	/**
	 * Runs SELECT 1 with the uid bound as a parameter and returns true only if a row comes back;
	 * an SQLiteException is logged and reported as false.
	 */
	public boolean getExistsWithSharedDB(String UID, SQLiteDatabase DB)
	{
		boolean v = false;
		Cursor c = null;
		try
		{			
			
			c = DB.rawQuery("SELECT 1 FROM plasiyer_depo WHERE uid=?",new String[] {UID});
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
	 * Opens its own connection, so it does not depend on OpenSharedDataBase.
	 */
	public void deleteAll()
	{
		try
		{
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.deleteAll("plasiyer_depo");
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
