/*
 * Reads and writes siparisDetayExtraItem rows in the siparis_detay_extra table. Most operations
 * come in two forms: one opens a connection from the tcaree_DB helper and closes it itself, the
 * other works on a connection the caller manages. The shared connection in _myDataBase must be
 * opened with OpenSharedDataBase before any shared-form call and released with CloseSharedDataBase
 * afterwards. getContent and fillItem translate between items and rows, deletes also record the
 * removed rows through deletedRowsDAO, and SQLite errors are caught and logged rather than thrown.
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

@SuppressWarnings({"ALL", "WeakerAccess"})
public class siparisDetayExtraDAO
{
	// Log tag for the Log.e calls below.
	public static final String TAG = siparisDetayExtraDAO.class.getName();

	//Constructors
	public siparisDetayExtraDAO(tcaree_DB fcon)
	{
		// Per-call methods obtain their connections from this helper; the two HashMap queries
		// return an empty list when it is null.
		con = fcon;
	}

	public void OpenSharedDataBase()
	{
		// Keeps a writable connection for insertWithSharedDB, updateWithSharedDB,
		// getExistsWithSharedDB and delete(String) until CloseSharedDataBase.
		_myDataBase = con.getWritableTcareeDatabase();
	}

	public void CloseSharedDataBase()
	{
		// The null check and reset make a second call, or a call without a prior open, do nothing.
		if (_myDataBase != null) _myDataBase.close();
		_myDataBase = null;
	}

	/**
	 * Returns ContentValues instance.
	 * @return {@link android.content.ContentValues}
	 */
	private static ContentValues getContent(siparisDetayExtraItem instance)
	{
		//Create reusable Content Values to increase efficiency
		if (_myValues == null) _myValues = new ContentValues();
		else _myValues.clear();

		// Keys are the table's column names; uid is left out, so insert adds it afterwards and
		// update uses it only in the WHERE clause, never rewriting it.
		_myValues.put("siparis_uid", instance.getSiparisUID());
		_myValues.put("siparis_detay_uid", instance.getSiparisDetayUID());
		_myValues.put("stok_kodu", instance.getStokKodu());
		_myValues.put("extra_kod", instance.getExtraKod());
		_myValues.put("depo_kodu", instance.getDepoKodu());
		_myValues.put("dinamik_depo_kodu", instance.getDinamikDepoKodu());
		_myValues.put("hareket_yonu", instance.getHareketYonu());
		_myValues.put("miktar", instance.getMiktar());
		_myValues.put("son_kullanma_tarihi", instance.getSonKullanmaTarihi());
		_myValues.put("temel_miktar", instance.getTemelMiktar());
		_myValues.put("birim", instance.getBirim());
		_myValues.put("islendi", instance.getIslendi());

		return _myValues;
	}

	/**
	 * Builds a siparisDetayExtraItem from the cursor's current row.
	 * @return {@link siparisDetayExtraItem}
	 */
	private static siparisDetayExtraItem fillItem(Cursor cursor)
	{
		// Reads columns by name, so the cursor's query must select uid plus the twelve columns
		// used below; uid goes to the constructor rather than a setter.
		siparisDetayExtraItem instance = new siparisDetayExtraItem(cursor.getString(cursor.getColumnIndex("uid")));
		instance.setSiparisUID(cursor.getString(cursor.getColumnIndex("siparis_uid")));
		instance.setSiparisDetayUID(cursor.getString(cursor.getColumnIndex("siparis_detay_uid")));
		instance.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
		instance.setExtraKod(cursor.getString(cursor.getColumnIndex("extra_kod")));
		instance.setDepoKodu(cursor.getString(cursor.getColumnIndex("depo_kodu")));
		instance.setDinamikDepoKodu(cursor.getString(cursor.getColumnIndex("dinamik_depo_kodu")));
		instance.setHareketYonu(cursor.getInt(cursor.getColumnIndex("hareket_yonu")));
		instance.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
		instance.setSonKullanmaTarihi(cursor.getString(cursor.getColumnIndex("son_kullanma_tarihi")));
		instance.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
		instance.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
		instance.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));

		return instance;
	}

	
	/**
	 * _______________________________________________________________________________________<br>
	 * public methods - Inserts, Updates, and Deletes.<br>
	 * _______________________________________________________________________________________
	 **/

	/** Inserts a new ORDER row... */
	public void insert(siparisDetayExtraItem instance)
	{
		tcareeDatabase db = null;

		// Opens a new writable connection for this one insert and closes it right after.
		db = con.getWritableTcareeDatabase();
		insert(db, instance);
		db.close();
	}

	/** Inserts an ORDER row into an shareddatabase */
	public void insertWithSharedDB(siparisDetayExtraItem instance)
	{
		// Uses the connection from OpenSharedDataBase, so that must be called first.
		insert(_myDataBase, instance);
	}

	/** Inserts an ORDER row into the given database */
	public static void insert(tcareeDatabase db, siparisDetayExtraItem instance)
	{
		try
		{
			// getContent clears and refills the static _myValues buffer, so uid must be added
			// after it, into that same buffer.
			getContent(instance);
			_myValues.put("uid", instance.getUID());

		    db.insert("siparis_detay_extra", null, _myValues);
			
			// Reached only when db.insert returns without a SQLiteException; on that exception the
			// stack trace is printed and the item is not marked.
			instance.Inserted();
		}
		catch (SQLiteException exSql)
		{
			exSql.printStackTrace();
		}
	}


	/** Updates an ORDER row... */
	public void update(siparisDetayExtraItem instance)
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		
		update(db, instance);
		
		db.close();   //'return the writable database connection back to the source
	}

	/** Updates an ORDER row into a shareddatabase */
	public void updateWithSharedDB(siparisDetayExtraItem instance)
	{
		update(_myDataBase, instance);
	}

	/** Updates an ORDER row in the given database */
	public static void update(tcareeDatabase db, siparisDetayExtraItem instance)
	{
		String sUid;
		
		try
		{
			sUid = instance.getUID();
			// Writes every mapped column of the row whose uid matches the item's uid.
			db.update("siparis_detay_extra", getContent(instance), "uid=?", new String[] {sUid});
		}
		catch (SQLiteException exSql)
		{
			Log.e(TAG, exSql.getLocalizedMessage());
		}
	}


///////////////////////////////////////////////////////////////////////////////////////////////////
	/// SIPARIS DETAY
///////////////////////////////////////////////////////////////////////////////////////////////////


	/** Find an ORDER item. */
	public siparisDetayExtraItem find(String sUid)
	{
		// Opens a readable connection for this lookup only and closes it before returning.
		SQLiteDatabase db = con.getReadableDatabase();
		siparisDetayExtraItem instance = find(db, sUid);

		db.close();

		return instance;
	}

    public static siparisDetayExtraItem find(SQLiteDatabase db, String sUid)
    {
        Cursor cursor= null;
        siparisDetayExtraItem instance = null;

        try
        {
            cursor = db.rawQuery("SELECT uid,siparis_uid,siparis_detay_uid,stok_kodu,extra_kod,depo_kodu,dinamik_depo_kodu,hareket_yonu,miktar,son_kullanma_tarihi,temel_miktar,birim,islendi FROM siparis_detay_extra WHERE uid=?", new String[]{sUid});

            // Only the first matching row is used; with no match, or on a SQLiteException, the
            // method returns null.
            if (cursor != null && cursor.moveToFirst()) instance = fillItem(cursor);

            cursor.close();
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }

        return instance;
    }
    
	/** Test if an ORDER exists */
	public boolean getExistsWithSharedDB(String sUid)
	{
		// Uses the raw SQLiteDatabase behind the shared connection, so OpenSharedDataBase must
		// have been called.
		return getExistsWithSharedDB(sUid, _myDataBase.getDB());
	}

	/** Test if an ORDER exists */
	public boolean getExistsWithSharedDB(String sUid, SQLiteDatabase db)
	{
		Cursor cur=null;
		boolean bFound=false;

		try
		{
			// Selects a constant instead of columns because only the presence of a row matters.
			cur = db.rawQuery("SELECT 1 FROM siparis_detay_extra WHERE uid=?",  new String[] {sUid});
		   if (cur != null && cur.moveToFirst()) bFound = true;
		   cur.close();
		}
		catch (SQLiteException ex)
		{
			Log.e(TAG, ex.getLocalizedMessage());
		}

		return bFound;
	}

	/** Delete a row by specifying the UID.  
	 *  Calls the overload with a database param.  
	 */
    public void delete(String sUid)
    {
    	// Although it takes no database, this uses the shared connection, so OpenSharedDataBase
    	// must come first.
    	delete(sUid, _myDataBase);
    }    

	/** Delete a row by specifying the UID.  
	 *  This version takes a shared database param for use during transactions. 
	 */
    public void delete(String sUid, tcareeDatabase db)
    {
    	try
    	{
    		// The deletedRowsDAO record is written only after the DELETE returns, even when no row
    		// matched; a SQLiteException from the DELETE skips it.
    		db.execSQL("DELETE FROM siparis_detay_extra WHERE uid=?", new String[] {sUid});
    		
    		deletedRowsDAO.insert(db.getDB(), sUid, "siparis_detay_extra");
    	}
		catch (SQLiteException ex)
		{
    		Log.e(TAG, ex.getLocalizedMessage());
		}
    }

	/** Delete the rows of an order detail by specifying its UID.
	 *  This version takes a shared database param for use during transactions.
	 */
	public static void deleteBySiparisDetay(String sUid, tcareeDatabase db)
	{
		try
		{
			// Removes all extras of one order detail; the deletedRowsDAO call still runs when no
			// row matched.
			db.execSQL("DELETE FROM siparis_detay_extra WHERE siparis_detay_uid=?", new String[] {sUid});

			deletedRowsDAO.insertForSiparisDetayExtraBySiparisDetayUID(db.getDB(), sUid);
		}
		catch (SQLiteException ex)
		{
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}

	/** Delete the rows of an order by specifying its UID.
	 *  This version takes a shared database param for use during transactions.
	 */
	public static void deleteBySiparis(String sUid, tcareeDatabase db)
	{
		try
		{
			// Same pattern keyed by siparis_uid, removing the extras of every detail in the order.
			db.execSQL("DELETE FROM siparis_detay_extra WHERE siparis_uid=?", new String[] {sUid});

			deletedRowsDAO.insertForSiparisDetayExtraBySiparisUID(db.getDB(), sUid);
		}
		catch (SQLiteException ex)
		{
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}

	/** Simple query that returns an ArrayList{siparisDetayExtraItem}... */
	public ArrayList<siparisDetayExtraItem> getGonderilmeyenler(SQLiteDatabase db)
	{
		// The filter starts with a space because getAllItems appends it directly after the table
		// name.
		return getAllItems(db, " WHERE islendi=0");
	}

	/** Simple query that returns an ArrayList{siparisDetayExtraItem}... */
	public ArrayList<siparisDetayExtraItem> getGonderilmeyenler()
	{
		return getAllItems(" WHERE islendi=0");
	}

	/** Gets an ArrayList{siparisDetayExtraItem}.  
	 *  Calls the overloaded version by passing in the database con and query
	 */
	public ArrayList<siparisDetayExtraItem> getAllItems(String sAddToQuery)
	{
		SQLiteDatabase db = con.getReadableDatabase();
		ArrayList<siparisDetayExtraItem> list = getAllItems(db, sAddToQuery);
		
		db.close();

		return list;
	}

	/** Gets an ArrayList{siparisDetayExtraItem}. */
	public ArrayList<siparisDetayExtraItem> getAllItems(SQLiteDatabase db, String sAddToQuery)
	{
		Cursor cursor = null;

		ArrayList<siparisDetayExtraItem> list = new ArrayList<siparisDetayExtraItem>();
		try
		{
			// sAddToQuery is concatenated verbatim with no bind arguments, so " WHERE islendi=0"
			// yields "...FROM siparis_detay_extra WHERE islendi=0", and an empty filter selects
			// every row.
			String sQuery = "SELECT uid,siparis_uid,siparis_detay_uid,stok_kodu,extra_kod,depo_kodu,dinamik_depo_kodu,hareket_yonu,miktar,son_kullanma_tarihi,temel_miktar,birim,son_kullanma_tarihi,islendi FROM siparis_detay_extra" + sAddToQuery;
			cursor = db.rawQuery(sQuery , new String[] {});

			// Each row becomes one item via fillItem; with no rows, or on error, the list is empty
			// rather than null.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
			{
				do
				{
					list.add(fillItem(cursor));
				} while (cursor.moveToNext());			
			}
			cursor.close();
	    }
		catch (SQLiteException exSql)
		{
			Log.e(TAG, exSql.getLocalizedMessage());
	    }
	    return list;
	}

	public List<HashMap<String, Object>> getListHashMap(String siparis_detay_uid)
	{
		List<HashMap<String, Object>> liste = new ArrayList<HashMap<String, Object>>();

		try {
			// With no helper the method returns an empty list without querying.
			if (con != null) {
				SQLiteDatabase db = con.getReadableDatabase();

				// IFNULL turns a null son_kullanma_tarihi into an empty string; the map keys below
				// match the selected column names.
				Cursor cursor = db.rawQuery("SELECT uid, extra_kod, temel_miktar, birim, IFNULL(son_kullanma_tarihi,'') son_kullanma_tarihi, miktar FROM siparis_detay_extra WHERE siparis_detay_uid=?", new String[]{siparis_detay_uid});

				if (cursor != null && cursor.moveToFirst()) {
					do {
						HashMap<String, Object> map = new HashMap<String, Object>();

						map.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
						map.put("extra_kod", cursor.getString(cursor.getColumnIndex("extra_kod")));
						map.put("son_kullanma_tarihi", cursor.getString(cursor.getColumnIndex("son_kullanma_tarihi")));
						map.put("miktar", cursor.getDouble(cursor.getColumnIndex("miktar")));
						map.put("temel_miktar", cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
						map.put("birim", cursor.getString(cursor.getColumnIndex("birim")));

						liste.add(map);
					} while (cursor.moveToNext());
				}

				cursor.close();
				db.close();
			}
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}

		return liste;
	}

	public List<HashMap<String, Object>> getProductListHashMap(String stok_kodu, String depo_kodu, String exclusive_siparis_detay_uid)
	{
		List<HashMap<String, Object>> liste = new ArrayList<HashMap<String, Object>>();

		try {
			if (con != null) {

				SQLiteDatabase db = con.getReadableDatabase();

				// Nets quantities per extra_kod for one stok_kodu and depo_kodu, leaving out rows
				// of exclusive_siparis_detay_uid, counting each row as quantity times
				// hareket_yonu. For example temel_miktar 10 with hareket_yonu 1 plus 4 with -1
				// gives 6 and is kept, while a group netting to 0 or less is dropped by HAVING.
				// The LEFT JOIN keeps codes with no stok_varyant match, giving them an empty
				// varyant_adi.
				Cursor cursor = db.rawQuery("SELECT d.extra_kod,d.birim,IFNULL(d.son_kullanma_tarihi,'') son_kullanma_tarihi, IFNULL(v.varyant_adi, '') varyant_adi, SUM(d.miktar * d.hareket_yonu) miktar, SUM(d.temel_miktar * d.hareket_yonu) temel_miktar FROM siparis_detay_extra d LEFT JOIN stok_varyant v ON (d.extra_kod=v.varyant_kodu AND d.stok_kodu=v.stok_kodu) WHERE d.stok_kodu=? AND d.depo_kodu=? AND d.siparis_detay_uid!=? GROUP BY d.extra_kod HAVING SUM(d.temel_miktar * d.hareket_yonu) > 0", new String[]{stok_kodu, depo_kodu, exclusive_siparis_detay_uid});

				if (cursor != null && cursor.moveToFirst()) {
					do {
						HashMap<String, Object> map = new HashMap<String, Object>();

						map.put("extra_kod", cursor.getString(cursor.getColumnIndex("extra_kod")));
						map.put("varyant_adi", cursor.getString(cursor.getColumnIndex("varyant_adi")));
						map.put("miktar", cursor.getDouble(cursor.getColumnIndex("miktar")));
						map.put("son_kullanma_tarihi", cursor.getString(cursor.getColumnIndex("son_kullanma_tarihi")));
						map.put("birim", cursor.getString(cursor.getColumnIndex("birim")));
						map.put("temel_miktar", cursor.getDouble(cursor.getColumnIndex("temel_miktar")));

						liste.add(map);
					} while (cursor.moveToNext());
				}

				cursor.close();
				db.close();
			}
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}

		return liste;
	}

	/**
	 * _______________________________________________________________________________________ <br>
	 * public methods - Other.<br>
	 * _______________________________________________________________________________________
	 **/

	//Clean up
	@Override	
	public void finalize() throws Throwable
	{
		// Only calls the superclass finalizer; no connection or cursor is closed here.
		super.finalize();
	}

	public String getTableName()
	{
		// Same table name as the one written into each query above.
		return "siparis_detay_extra";
	}

	//Fields
	private tcareeDatabase _myDataBase = null;
	// Static, so every instance and the static insert and update share one buffer, and each
	// getContent call overwrites its previous contents.
	private static ContentValues _myValues = null;
	private tcaree_DB con = null;
}
