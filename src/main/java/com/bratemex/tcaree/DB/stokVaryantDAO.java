/*
 * Reads and writes stok_varyant rows, mapping them to stokVaryantItem objects, or, for lists, to
 * maps or KeyValueItem pairs holding varyant_kodu and varyant_adi. Writes go through
 * tcareeDatabase and its Save*Log calls, while lookups use the plain SQLiteDatabase. Methods
 * ending in WithSharedDB use the connection kept by OpenSharedDataBase and need it opened first.
 * The instance insert, update, find and deleteAll open a connection of their own and close it
 * afterwards.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.utils.KeyValueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class stokVaryantDAO
{
	public static final String TAG = stokVaryantDAO.class.getCanonicalName();

	private tcaree_DB con;
	private tcareeDatabase _myDataBase = null;
	/**
	 * Static and reused, so one object is shared by all instances. getContent clears and refills
	 * it on every call, so it holds only the most recent item's values.
	 */
	private static ContentValues _myValues;

	public stokVaryantDAO(tcaree_DB db)
	{
		this.con = db;
	}

	public void OpenSharedDataBase()
	{
		_myDataBase = con.getWritableTcareeDatabase();
	}

	public void CloseSharedDataBase()
	{
		if (_myDataBase != null)
			_myDataBase.close();
		_myDataBase = null;
	}

	private static ContentValues getContent(stokVaryantItem item)
	{
		if (_myValues == null)
			_myValues = new ContentValues();
		else
			_myValues.clear();

		_myValues.put("stok_kodu", item.getStokKodu());
		_myValues.put("varyant_kodu", item.getVaryantKodu());
		_myValues.put("varyant_adi", item.getVaryantAdi());

		return _myValues;
	}

	/**
	 * The item is built with the stored uid, so its exists flag starts true.
	 */
	private static stokVaryantItem fillItem(Cursor cur)
	{
		stokVaryantItem item;
		item = new stokVaryantItem(cur.getString(cur.getColumnIndex("uid")));
		item.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
		item.setVaryantKodu(cur.getString(cur.getColumnIndex("varyant_kodu")));
		item.setVaryantAdi(cur.getString(cur.getColumnIndex("varyant_adi")));
		return item;
	}

	/**
	 * Wraps the helper's writable database in a new tcareeDatabase for this one insert and closes
	 * it afterwards.
	 */
	public void insert(stokVaryantItem item)
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		insert(db, item);
		db.close();
	}

	public void insertWithSharedDB(stokVaryantItem item)
	{
		insert(_myDataBase, item);
	}

	public static void insert(tcareeDatabase db, stokVaryantItem item)
	{
		try
		{
			// uid is added after getContent because getContent fills only the three data columns;
			// update leaves uid out, so the key column is not rewritten.
			getContent(item);
			_myValues.put("uid", item.getUID());
			db.insert(getTableName(), null, _myValues);
			item.Inserted();
		}
		catch (SQLiteException e)
		{
			e.printStackTrace();
		}
	}

	public void update(stokVaryantItem item)
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		update(db, item);
		db.close();
	}

	public void updateWithSharedDB(stokVaryantItem item)
	{
		update(_myDataBase, item);
	}

	public static void update(tcareeDatabase db, stokVaryantItem item)
	{
		try
		{
			// Matches by uid, so stok_kodu, varyant_kodu and varyant_adi replace the values in the
			// row with that id; no row changes when none has it.
			ContentValues values = getContent(item);
			String[] args = new String[]{item.getUID()};
			db.update(getTableName(), values, "uid=?", args);
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Looks up by varyant_kodu on the shared connection and returns the first matching uid. It
	 * returns an empty string when no row matches or the query fails.
	 */
	public String getUIDWithSharedDB(String varyantKodu)
	{
		String uid = "";
		try
		{
			String query = "SELECT uid FROM " + getTableName() + " WHERE varyant_kodu=?";
			String[] args = new String[]{varyantKodu};
			Cursor cur = _myDataBase.rawQuery(query, args);
			if (cur != null && cur.moveToFirst())
			{
				uid = cur.getString(cur.getColumnIndex("uid"));
			}
			cur.close();
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return uid;
	}

	public stokVaryantItem find(String varyantKodu)
	{
		SQLiteDatabase db = con.getReadableDatabase();
		stokVaryantItem item = find(db, varyantKodu);
		db.close();
		return item;
	}


	public static stokVaryantItem find(SQLiteDatabase db, String varyantKodu)
	{
		stokVaryantItem item = null;
		try
		{
			String query = "SELECT uid,stok_kodu,varyant_kodu,varyant_adi FROM " + getTableName() + " WHERE varyant_kodu=?";
			String[] args = new String[]{varyantKodu};
			Cursor cur = db.rawQuery(query, args);
			if (cur != null && cur.moveToFirst())
			{

				item = fillItem(cur);

			}
			cur.close();
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return item;
	}

	public boolean getExistsWithSharedDB(String varyantKodu)
	{
		return getExistsWithSharedDB(varyantKodu, _myDataBase.getDB());
	}

	public boolean getExistsWithSharedDB(String varyantKodu, SQLiteDatabase db)
	{
		boolean exists = false;
		try
		{
			String query = "SELECT 1 FROM " + getTableName() + " WHERE uid=?";
			String[] args = new String[]{varyantKodu};
			Cursor cur = db.rawQuery(query, args);
			if (cur != null && cur.moveToFirst())
			{
				exists = true;
			}
			cur.close();
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return exists;
	}

	/**
	 * Deletes every row and then runs VACUUM, which rebuilds the database file to reclaim the
	 * freed pages. Both statements go through tcareeDatabase.execSQL, so each is passed to its
	 * execute log.
	 */
	public void deleteAll()
	{
		try
		{
			tcareeDatabase db = con.getWritableTcareeDatabase();
			String query = "DELETE FROM " + getTableName();
			db.execSQL(query);
			db.execSQL("VACUUM");
			db.close();
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	public List<HashMap<String, Object>> getListHashMap(SQLiteDatabase db, boolean closeDatabase)
	{
		return getListHashMap(db, closeDatabase, "", new String[]{});
	}

	/**
	 * String.valueOf turns a null stokKodu into the text "null", so a null code matches only rows
	 * whose stok_kodu holds that text.
	 */
	public List<HashMap<String, Object>> getListHashMap_ByStok(SQLiteDatabase db, boolean closeDatabase, String stokKodu)
	{
		return getListHashMap(db, closeDatabase, "stok_kodu=?", new String[]{String.valueOf(stokKodu)});
	}

	/**
	 * Both public list methods end here. The unfiltered one passes an empty condition and no
	 * arguments, and the stok_kodu one passes a single placeholder and its value. Rows come back
	 * as maps keyed varyant_kodu and varyant_adi, in varyant_kodu order.
	 */
	private List<HashMap<String, Object>> getListHashMap(SQLiteDatabase db, boolean closeDatabase, String cond, String[] args)
	{
		List<HashMap<String, Object>> list = new ArrayList<>();
		try
		{
			String query = "SELECT varyant_kodu,varyant_adi FROM " + getTableName();
			if (cond != "") query += " WHERE " + cond;
			query += " ORDER BY varyant_kodu";

			// A null db falls back to the helper's readable database. closeDatabase decides
			// whether the database is closed, so pass false while the caller still needs it.
			if (db == null) db = con.getReadableDatabase();
			Cursor cur = db.rawQuery(query, args);
			if (cur != null && cur.moveToFirst())
			{
				do
				{
					HashMap<String, Object> map = new HashMap<>();
					map.put("varyant_kodu", cur.getString(cur.getColumnIndex("varyant_kodu")));
					map.put("varyant_adi", cur.getString(cur.getColumnIndex("varyant_adi")));
					list.add(map);
				} while (cur.moveToNext());
			}
			cur.close();
			if (closeDatabase) db.close();
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return list;
	}

	/**
	 * Uses the same filter and order as getListHashMap_ByStok, but each row becomes a KeyValueItem
	 * with varyant_kodu as key and varyant_adi as value. The list stays empty when nothing matches
	 * or an SQLiteException is logged.
	 */
	public List<KeyValueItem> getListKeyValue(SQLiteDatabase db, String stokKodu, boolean closeDatabase)
	{
		List<KeyValueItem> list = new ArrayList<>();
		try
		{
			if (db == null) db = con.getReadableDatabase();

			String query = "SELECT varyant_kodu,varyant_adi FROM " + getTableName() + " WHERE stok_kodu=? ORDER BY varyant_kodu";
			Cursor cur = db.rawQuery(query, new String[]{stokKodu});
			KeyValueItem entry;
			if (cur != null && cur.moveToFirst())
			{
				do
				{

					entry = new KeyValueItem();
					entry.setKey(cur.getString(cur.getColumnIndex("varyant_kodu")));
					entry.setValue(cur.getString(cur.getColumnIndex("varyant_adi")));
					list.add(entry);
				} while (cur.moveToNext());
			}
			cur.close();
			if (closeDatabase) db.close();
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
		return list;
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}

	public static String getTableName()
	{
		return "stok_varyant";
	}


}
