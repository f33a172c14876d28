/*
 * Reads and writes rows of the SQLite table vardiya, turning a vardiyaItem into column values
 * through getContent and a cursor row back into an item through fillItem. Most public methods get
 * their own connection from the tcaree_DB passed to the constructor and close it before they
 * return. The WithSharedDB methods instead use the connection in _myDataBase, so
 * OpenSharedDataBase must run before them and CloseSharedDataBase after them. The static insert,
 * update and find overloads take the connection as an argument, so callers can run them on a
 * database they manage themselves. An SQLiteException is logged and the method falls back to
 * false, 0, an empty string, null or an empty list.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class vardiyaDAO extends baseDAO {
	
	public static final String TAG = vardiyaDAO.class.getName();
	/**
	 * Connection used by the WithSharedDB methods. It is null until OpenSharedDataBase runs and
	 * null again after CloseSharedDataBase, and those methods need it to be open.
	 */
	private tcareeDatabase _myDataBase = null;
	private tcaree_DB con;
	/**
	 * Static, so one buffer is shared by every vardiyaDAO. Each getContent call clears and refills
	 * it, which overwrites the values returned by the previous call.
	 */
	private static ContentValues _myValues;
	
	public void OpenSharedDataBase()
	{
		_myDataBase = con.getWritableTcareeDatabase();
	}
	
	public void CloseSharedDataBase()
	{
		if(_myDataBase != null)
			_myDataBase.close();
		
		// Resetting to null means a second CloseSharedDataBase call does not close the same
		// connection again.
		_myDataBase = null;
	}
	public vardiyaDAO(tcaree_DB con){
		this.con = con;
	}
	
	@Override
	public String getTableName()
	{
		return "vardiya";
	}

	/**
	 * Fills the shared buffer with every column except uid. insert adds uid afterwards, while
	 * update leaves it out so the key in its WHERE clause is never rewritten.
	 */
	private static ContentValues getContent(vardiyaItem theItem)
	{
		if(_myValues == null)
			_myValues = new ContentValues();
		else
			_myValues.clear();
		
		_myValues.put("plasiyer_kodu", theItem.getPlasiyerKodu());
		_myValues.put("baslangic", theItem.getBaslangic());
		_myValues.put("bitis", theItem.getBitis());
		_myValues.put("baslangic_km", theItem.getBaslangicKM());
		_myValues.put("bitis_km", theItem.getBitisKM());
		_myValues.put("mutabakat_tarihi", theItem.getMutabakatTarihi());
		_myValues.put("mutabakat_yapan", theItem.getMutabakatYapan());
		_myValues.put("device_id", theItem.getDeviceID());
		_myValues.put("islendi", theItem.getIslendi());
		
		return _myValues;
	}
	
	private static vardiyaItem fillItem(Cursor cursor)
	{
		// Building the item with the row's uid goes through clear(uid), which marks it as
		// existing. The cursor must contain all ten columns that find selects.
		vardiyaItem theItem = new vardiyaItem(cursor.getString(cursor.getColumnIndex("uid")));
		theItem.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
		theItem.setBaslangic(cursor.getString(cursor.getColumnIndex("baslangic")));
		theItem.setBitis(cursor.getString(cursor.getColumnIndex("bitis")));
		theItem.setBaslangicKM(cursor.getInt(cursor.getColumnIndex("baslangic_km")));
		theItem.setBitisKM(cursor.getInt(cursor.getColumnIndex("bitis_km")));
		theItem.setMutabakatTarihi(cursor.getString(cursor.getColumnIndex("mutabakat_tarihi")));
		theItem.setMutabakatYapan(cursor.getString(cursor.getColumnIndex("mutabakat_yapan")));
		theItem.setDeviceID(cursor.getString(cursor.getColumnIndex("device_id")));
		theItem.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
		
		return theItem;
	}
	
	public void insert(vardiyaItem theItem)
	{
		tcareeDatabase mainDB = con.getWritableTcareeDatabase();
		insert(mainDB, theItem);
		mainDB.close();
	}
	
	public void insertWithSharedDB(vardiyaItem theItem)
	{
		insert(_myDataBase, theItem);
	}
	/**
	 * Works by side effect: getContent fills the static _myValues, then uid is added and the row
	 * is inserted. Inserted() marks the item as stored, and an SQLiteException skips that call, so
	 * the item keeps its earlier flag.
	 */
	public static void insert(tcareeDatabase db, vardiyaItem theItem)
	{	
		try
		{	
			getContent(theItem);
			_myValues.put("uid", theItem.getUID());
			db.insert("vardiya", null, _myValues);
			theItem.Inserted();
			
		}
		catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	public void update(vardiyaItem theItem)
	{
		tcareeDatabase mainDB = con.getWritableTcareeDatabase();
		update(mainDB, theItem);
		mainDB.close();
	}
	
	public void updateWithSharedDB(vardiyaItem theItem)
	{
		update(_myDataBase, theItem);
	}
	
	public static void update(tcareeDatabase db, vardiyaItem theItem)
	{
		try {
			
			// Every column from getContent is written to the rows whose uid matches the item's
			// uid.
			db.update("vardiya", getContent(theItem), "uid=?", new String[]{theItem.getUID()});
			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * getDB() unwraps the shared tcareeDatabase into the SQLiteDatabase that _getExists expects.
	 */
	public boolean getExistsWithSharedDB(String uid)
	{
		return _getExists(uid, _myDataBase.getDB());
	}
	public boolean getExists(String uid)
	{
		SQLiteDatabase db = con.getReadableDatabase();
		boolean rslt = _getExists(uid, db);
		db.close();
		return rslt;
	}
	
	/**
	 * The query returns one row per matching uid, so the result is true only when the first move
	 * succeeds. No match or an SQLiteException gives false.
	 */
	public boolean _getExists(String uid, SQLiteDatabase db)
	{
		boolean rslt = false;
		
		try 
		{
			Cursor cursor = db.rawQuery("SELECT 1 FROM vardiya WHERE uid=?", new String[]{uid});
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
	
	/**
	 * Returns the uid of a row for the given code whose bitis is NULL or empty. The result is ""
	 * when there is no such row, when con is null, or after an error. With several such rows there
	 * is no ORDER BY, so SQLite decides which one comes first.
	 */
	public String getActiveShiftUID(String code)
	{
		String uid = "";
		
		try 
		{
			if(con != null)
			{
				tcareeDatabase db = con.getWritableTcareeDatabase();
				// IFNULL maps a NULL bitis to '', so NULL and empty both count as having no end.
				Cursor cursor = db.rawQuery("SELECT uid FROM vardiya WHERE plasiyer_kodu=? AND IFNULL(bitis, '')=''", new String[]{code});
				if(cursor != null)
					if(cursor.moveToFirst())
							uid = cursor.getString(0);
				
				cursor.close();
				db.close();
			}
			
		} 
		catch (SQLiteException e) 
		{
				Log.e(TAG, e.getLocalizedMessage());
		}
		
		return uid;
	}
	
	/**
	 * Returns only the first row of a result sorted by baslangic descending, which is the most
	 * recent start. baslangic is reformatted through Collection.ChangeDateFormatYMDHMtoDMYHM. The
	 * LEFT JOIN keeps rows that have no login match, and for those adi_soyadi is null. The method
	 * returns null when no row qualifies or an SQLiteException occurs.
	 */
	public HashMap<String,Object> getActiveShift(boolean isUserShift,boolean ownDevice)
	{	
		String sql = "";
		HashMap<String,Object> data = null;
		SQLiteDatabase db = con.getReadableDatabase();
		/* isUserShift je görmek istediğimiz vardiya plasiyer de aktifmi değil mi burdan veriliyor
		 * ownDevice da sadece kendi cihazından mı aktifmi değil mi isteniliyorsa o verilecek. 
		 */
		try
		{
			if(isUserShift)
				sql = "SELECT v.plasiyer_kodu, v.baslangic, l.adi_soyadi, v.uid FROM vardiya v"+
						" LEFT JOIN login l ON v.plasiyer_kodu = l.plasiyer_kodu"+
						" WHERE (IFNULL(v.bitis,'') = '' OR v.bitis = '0000-00-00 00:00:00') AND"+
						" v.plasiyer_kodu=?";
			else
				sql = "SELECT v.plasiyer_kodu, v.baslangic, l.adi_soyadi, v.uid FROM vardiya v"+
						" LEFT JOIN login l ON v.plasiyer_kodu = l.plasiyer_kodu"+
						" WHERE (IFNULL(v.bitis,'') = '' OR v.bitis = '0000-00-00 00:00:00') AND"+
						" v.plasiyer_kodu!=?";
				
			if(ownDevice)
				sql += " AND v.device_id=?";
			
			sql += " ORDER BY v.baslangic DESC";
			
			String plasiyerKodu = String.valueOf(CustomSettings.getPlasiyerKodu());
			// The arguments must follow the order of the placeholders: plasiyer code first, then
			// the Android ID only when the device clause was appended. For example, ownDevice
			// false gives one argument for one placeholder.
			String[] args = ownDevice
					? new String[]{plasiyerKodu, String.valueOf(Global.getAndroidID())}
					: new String[]{plasiyerKodu};
			
			Cursor cursor = db.rawQuery(sql, args);
			if(cursor != null)
			{	
				if(cursor.moveToFirst())
				{
					data = new HashMap<String,Object>();
					data.put("baslangic", Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("baslangic"))));
					data.put("plasiyer_kodu", cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
					data.put("adi_soyadi", cursor.getString(cursor.getColumnIndex("adi_soyadi")));
					data.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
				}
			}
			cursor.close();
		} 
		catch (SQLiteException e) 
		{
				Log.e(TAG, e.getLocalizedMessage());
		}
		
		// The close sits outside the try, so the connection is also closed after a caught
		// SQLiteException.
		db.close();
		return data;
	}
	
	/**
	 * Picks the row for the code with the greatest bitis, comparing the stored text. Because
	 * SQLite sorts NULL and empty text lowest, DESC puts open rows last, and one of them is chosen
	 * only when the code has no finished row. The method returns 0 when the code has no rows or an
	 * error occurs.
	 */
	public int getLastShiftFinishKM(String code)
	{
		int finishKM = 0;
		
		try 
		{
			if(con != null)
			{
				tcareeDatabase db = con.getWritableTcareeDatabase();
				Cursor cursor = db.rawQuery("SELECT bitis_km FROM vardiya WHERE plasiyer_kodu=? ORDER BY bitis DESC LIMIT 1", new String[]{code});
				if(cursor != null)
					if(cursor.moveToFirst())
							finishKM = cursor.getInt(0);
				
				cursor.close();
				db.close();
			}
			
		} 
		catch (SQLiteException e) 
		{
				Log.e(TAG, e.getLocalizedMessage());
		}
		
		return finishKM;
	}
	
	/**
	 * Uses the same row choice as getLastShiftFinishKM and reports whether that row's
	 * mutabakat_tarihi is empty, as Global.IsEmpty judges it. It returns false when the code has
	 * no rows or an SQLiteException occurs.
	 */
	public boolean isLastBalancingDateEmpty(String code)
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		boolean rslt = false;
		
		try 
		{
			Cursor cursor = db.rawQuery("SELECT mutabakat_tarihi FROM vardiya WHERE plasiyer_kodu=? ORDER BY bitis DESC LIMIT 1", new String[]{code});
			if(cursor != null)
				if(cursor.moveToFirst())
						rslt = Global.IsEmpty(cursor.getString(0));
			
			cursor.close();
			
		} 
		catch (SQLiteException e) 
		{
				Log.e(TAG, e.getLocalizedMessage());
		}
		
		db.close();
		return rslt;
	}
	
	public vardiyaItem find(String uid)
	{
		SQLiteDatabase db = con.getReadableDatabase();
		vardiyaItem theItem = find(db, uid);
		db.close();
		return theItem;
	}
	
	/**
	 * Returns null when no row has this uid or when the query fails.
	 */
	public static vardiyaItem find(SQLiteDatabase db, String uid)
	{
		vardiyaItem theItem = null;
		try {
			
			Cursor cursor = db.rawQuery("SELECT uid,plasiyer_kodu,baslangic,bitis,baslangic_km,bitis_km,mutabakat_tarihi,mutabakat_yapan,device_id,islendi FROM vardiya WHERE uid=?", new String[]{uid});
			if(cursor != null)
				if(cursor.moveToFirst())
					theItem = fillItem(cursor);
			
			cursor.close();
			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return theItem; 
	}
	
	/**
	 * The success message is logged only when neither deleteAll nor close throws an
	 * SQLiteException.
	 */
	public void deleteAll()
	{
		try 
		{
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.deleteAll("vardiya");
			db.close();
			Log.i(TAG, "vardiya delete all succeeded");
		} 
		catch (SQLiteException e) 
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	public ArrayList<vardiyaItem> getGonderilmeyenler()
	{
		SQLiteDatabase db = con.getReadableDatabase();
		// Unsent rows are those whose islendi column is 0.
		ArrayList<vardiyaItem> lst = getAllItems(db,"WHERE islendi=0");
		db.close();
		return lst;
	}
	
	public ArrayList<vardiyaItem> getGonderilmeyenler(SQLiteDatabase db)
	{
		return getAllItems(db,"WHERE islendi=0");
	}
	
	public ArrayList<vardiyaItem> getAllItems(String filter)
	{
		SQLiteDatabase db = con.getReadableDatabase();
		ArrayList<vardiyaItem> lst = getAllItems(db,filter);
		db.close();
		return lst;
	}
	/**
	 * filter is appended as-is after the table name, with no bind arguments. It must therefore be
	 * empty or a whole clause with its own values, such as "WHERE islendi=0".
	 */
	public ArrayList<vardiyaItem> getAllItems(SQLiteDatabase db, String filter)
	{
		vardiyaItem theItem;
		ArrayList<vardiyaItem> lst = new ArrayList<vardiyaItem>();
		
		try {
			
			Cursor cursor = db.rawQuery("SELECT uid,plasiyer_kodu,baslangic,bitis,baslangic_km,bitis_km,mutabakat_tarihi,mutabakat_yapan,device_id,islendi FROM vardiya "+filter, new String[]{});
			// An empty result skips the loop, so the caller gets an empty list and never null.
			if(cursor != null && cursor.getCount() > 0)
			{
				if(cursor.moveToFirst())
				{
					do 
					{
						theItem = fillItem(cursor);
						lst.add(theItem);
						
					} while (cursor.moveToNext());
				}
			}
			
			cursor.close();
			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return lst;
	}
	
	@Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
