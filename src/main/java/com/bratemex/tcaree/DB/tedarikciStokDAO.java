/*
 * Reads and writes stok_tedarikci rows as tedarikciStokItem objects. Inserts and updates run
 * through tcareeDatabase and its logging calls, while find and the exists check use the plain
 * SQLiteDatabase. Rows are keyed by uid, and both find and the exists check look them up by that
 * column.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

/**
 * Data access for the stok_tedarikci table. WithSharedDB methods use the connection from
 * OpenSharedDataBase and need it opened first. The rest open their own connection, which is the
 * helper's one database, and close it only while no shared connection is open.
 */
public class tedarikciStokDAO
{
	public static final String TAG = tedarikciStokDAO.class.getCanonicalName();

	private tcaree_DB con;
	private tcareeDatabase _myDataBase = null;
	/**
	 * One static ContentValues that getContent reuses for every item in every instance. Its
	 * content is valid only until the next insert or update.
	 */
	private static ContentValues _myValues;

	public tedarikciStokDAO(tcaree_DB db)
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

	private static ContentValues getContent(tedarikciStokItem item)
	{
		if (_myValues == null)
			_myValues = new ContentValues();
		else
			_myValues.clear();

		// Only the data columns go in here. insert adds uid afterwards, and update leaves it out
		// so the key used in its WHERE clause is not rewritten.
		_myValues.put("stok_kodu", item.getStokKodu());
		_myValues.put("tedarikci_kodu", item.getTedarikcitKodu());
		_myValues.put("tedarikci_stok_kodu", item.getTedarikciStokKodu());

		return _myValues;
	}

	private static tedarikciStokItem fillItem(Cursor cur)
	{
		tedarikciStokItem item;
		// The item is built with the stored uid, so its exists flag starts true.
		item = new tedarikciStokItem(cur.getString(cur.getColumnIndex("uid")));
		item.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
		item.setTedarikciKodu(cur.getString(cur.getColumnIndex("tedarikci_kodu")));
		item.setTedarikciStokKodu(cur.getString(cur.getColumnIndex("tedarikci_stok_kodu")));
		return item;
	}

	public void insert(tedarikciStokItem item)
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		insert(db, item);
		if (_myDataBase == null)
			db.close();
	}

	public void insertWithSharedDB(tedarikciStokItem item)
	{
		insert(_myDataBase, item);
	}

	public static void insert(tcareeDatabase db, tedarikciStokItem item)
	{
		try
		{
			getContent(item);
			_myValues.put("uid", item.getUID());
			db.insert(getTableName(), null, _myValues);
			// Sets exists only when no SQLiteException came out of db.insert.
			item.Inserted();
		}
		catch (SQLiteException e)
		{
			e.printStackTrace();
		}
	}

	public void update(tedarikciStokItem item)
	{
		tcareeDatabase db = con.getWritableTcareeDatabase();
		update(db, item);
		if (_myDataBase == null)
			db.close();
	}

	public void updateWithSharedDB(tedarikciStokItem item)
	{
		update(_myDataBase, item);
	}

	public static void update(tcareeDatabase db, tedarikciStokItem item)
	{
		try
		{
			ContentValues values = getContent(item);
			String[] args = new String[]{item.getUID()};
			// Matches a single id. No row changes when none carries the item's uid, and the item's
			// exists flag stays as it was.
			db.update(getTableName(), values, "uid=?", args);
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	public tedarikciStokItem find(String uid)
	{
		SQLiteDatabase db = con.getReadableDatabase();
		tedarikciStokItem item = find(db, uid);
		if (_myDataBase == null)
			db.close();
		return item;
	}


	/**
	 * Returns the item for the first row with this uid, or null when none matches or the query
	 * fails and is logged.
	 */
	public static tedarikciStokItem find(SQLiteDatabase db, String uid)
	{
		tedarikciStokItem item = null;
		try
		{
			String query = "SELECT uid,stok_kodu,tedarikci_kodu,tedarikci_stok_kodu FROM " + getTableName() + " WHERE uid=?";
			String[] args = new String[]{uid};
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

	public boolean getExistsWithSharedDB(String uid)
	{
		return getExistsWithSharedDB(uid, _myDataBase.getDB());
	}

	/**
	 * Selects the constant 1, so no column data is read; the result is true as soon as one row
	 * with the uid exists.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db)
	{
		boolean exists = false;
		try
		{
			String query = "SELECT 1 FROM " + getTableName() + " WHERE uid=?";
			String[] args = new String[]{uid};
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
	 * Uses its own writable connection and closes it afterwards unless a shared one is open.
	 */
	public void deleteAll()
	{
		try
		{
			tcareeDatabase db = con.getWritableTcareeDatabase();
			String query = "DELETE FROM " + getTableName() + ";";
			db.execSQL(query);
			// VACUUM rebuilds the file to give back the pages freed by the delete. Both statements
			// go through tcareeDatabase.execSQL.
			db.execSQL("VACUUM;");
			if (_myDataBase == null)
				db.close();
		}
		catch (SQLiteException e)
		{
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}

	public static String getTableName()
	{
		return "stok_tedarikci";
	}
}
