/*
 * Maps siparisOdemeEkstraItem objects to rows of the siparis_odeme_ekstra table and back.
 * getContent turns an item into column values and fillItem turns a cursor row into an item. Writes
 * run either on a connection opened and closed inside the call or on the shared connection kept in
 * _myDataBase, which OpenSharedDataBase must set before any one-argument WithSharedDB call and
 * CloseSharedDataBase releases afterwards. Reads open a readable database per call and close it,
 * except the overloads that take an SQLiteDatabase, which leave the caller's connection open.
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

public class siparisOdemeEkstraDAO {

	public final static String TAG = siparisOdemeEkstraDAO.class.getName();
	private tcaree_DB con;
	/**
	 * Shared connection: null until OpenSharedDataBase and again after CloseSharedDataBase, so the
	 * one-argument WithSharedDB methods need it opened first.
	 */
	private tcareeDatabase _myDataBase = null;

	public siparisOdemeEkstraDAO(tcaree_DB db) {
		con = db;
	}

	public void OpenSharedDataBase() {
		_myDataBase = con.getWritableTcareeDatabase();
	}

	public void CloseSharedDataBase() {
		if (_myDataBase != null) {
			_myDataBase.close();
		}
		_myDataBase = null;
	}

	/**
	 * One ContentValues reused by every write through getContent, so what it holds is only valid
	 * until the next insert or update on this instance.
	 */
	private ContentValues values = new ContentValues();

	/**
	 * Clears and refills the shared values with every column except uid: insert adds uid itself,
	 * while update uses uid only in its where clause, so the key is never rewritten.
	 */
	private ContentValues getContent(siparisOdemeEkstraItem val) {
		if (values == null) {
			values = new ContentValues();
		} else {
			values.clear();
		}
		values.put("imza", val.getImza());
		values.put("islem_tipi", val.getIslemTipi());
		values.put("tarih", val.getTarih());
		values.put("baglanti_uid", val.getBaglantiUid());
		values.put("islendi", val.getIslendi());

		return values;
	}

	/**
	 * Building the item with the row's uid makes it count as existing. The cursor must be on a row
	 * that selects all six columns, since every getter looks its column up by name.
	 */
	private siparisOdemeEkstraItem fillItem(Cursor cursor) {

		siparisOdemeEkstraItem item = new siparisOdemeEkstraItem(cursor.getString(cursor.getColumnIndex("uid")));
		item.setImza(cursor.getString(cursor.getColumnIndex("imza")));
		item.setIslemTipi(cursor.getInt(cursor.getColumnIndex("islem_tipi")));
		item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
		item.setBaglantiUid(cursor.getString(cursor.getColumnIndex("baglanti_uid")));
		item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));

		return item;
	}

	/**
	 * Opens its own writable connection and closes it after the insert, whatever the result.
	 */
	public boolean insert(siparisOdemeEkstraItem val) {
		boolean ret = false;

		tcareeDatabase db = con.getWritableTcareeDatabase();

		ret = insertWithSharedDB(val, db);

		db.close();
		return ret;
	}

	/**
	 * Runs on _myDataBase and discards the boolean result.
	 */
	public void insertWithSharedDB(siparisOdemeEkstraItem val) {
		insertWithSharedDB(val, _myDataBase);
	}

	/**
	 * uid is added after getContent because getContent leaves it out. Returns true whenever no
	 * SQLiteException is thrown, and then marks val as stored through Inserted.
	 */
	public boolean insertWithSharedDB(siparisOdemeEkstraItem val, tcareeDatabase db) {
		try {
			this.getContent(val);
			values.put("uid", val.getUID());
			db.insert("siparis_odeme_ekstra", null, values);
			val.Inserted();
			return true;

		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return false;
	}

	/**
	 * Same open, delegate, close pattern as insert.
	 */
	public boolean update(siparisOdemeEkstraItem item) {
		boolean ret = false;

		tcareeDatabase db = con.getWritableTcareeDatabase();

		ret = updateWithSharedDB(item, db);

		db.close();
		return ret;
	}

	public void updateWithSharedDB(siparisOdemeEkstraItem item) {
		updateWithSharedDB(item, _myDataBase);
	}

	/**
	 * Returns true when no SQLiteException is thrown, even if no row had the item's uid.
	 */
	public boolean updateWithSharedDB(siparisOdemeEkstraItem item, tcareeDatabase db) {
		boolean ret = false;

		try {
			this.getContent(item);
			db.update("siparis_odeme_ekstra", values, "uid=?", new String[] { item.getUID() });
			ret = true;

		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return ret;
	}

	/**
	 * Removes only rows whose uid matches; it opens and closes its own connection.
	 */
	public boolean delete(String uid) {
		try {

			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.delete("siparis_odeme_ekstra", "uid=?", new String[] { uid });
			db.close();
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}

		return false;
	}

	public boolean deleteAll() {
		try {

			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.deleteAll("siparis_odeme_ekstra");
			db.close();
			Log.i(TAG, "siparis_odeme_ekstra delete all succeeded");
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}

		return false;
	}

	/**
	 * Reads through the raw SQLiteDatabase of the shared connection, so OpenSharedDataBase must
	 * come first.
	 */
	public boolean getExistsWithSharedDB(String uid) {
		SQLiteDatabase db = _myDataBase.getDB();
		return getExistsWithSharedDB(uid, db);
	}

	/**
	 * "select 1" only tests for presence: ret becomes true if at least one row has the uid.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db) {
		boolean ret = false;
		try {
			Cursor cursor = db.rawQuery("select 1 from siparis_odeme_ekstra where uid=?", new String[] { uid });

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					ret = true;
				}
			}
			cursor.close();

		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return ret;
	}

	/**
	 * Returns null when no row matches or the query fails.
	 */
	public siparisOdemeEkstraItem find(String uid) {
		siparisOdemeEkstraItem item = null;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cursor = db.rawQuery(	"select uid,tarih,baglanti_uid,imza,islendi,islem_tipi from siparis_odeme_ekstra where uid=?",
											new String[] { uid });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					item = fillItem(cursor);
				}
			}
			cursor.close();
			db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return item;
	}

	/**
	 * An empty baglanti_uid returns null without touching the database; if several rows share the
	 * value, only the first row the cursor returns is used.
	 */
	public siparisOdemeEkstraItem findByBaglantiUid(String baglanti_uid) {
		if (Global.IsEmpty(baglanti_uid))
			return null;
		siparisOdemeEkstraItem item = null;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cursor = db.rawQuery(	"select uid,tarih,baglanti_uid,imza,islendi,islem_tipi from siparis_odeme_ekstra where baglanti_uid=?",
											new String[] { baglanti_uid });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					item = fillItem(cursor);
				}
			}
			cursor.close();
			db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return item;
	}

	/**
	 * Returns "" for an empty argument but null when no row matches.
	 */
	public String findImzaByBaglantiUid(String baglanti_uid) {
		if (Global.IsEmpty(baglanti_uid))
			return "";
		String item = null;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cursor = db.rawQuery(	"select imza from siparis_odeme_ekstra where baglanti_uid=?",
											new String[] { baglanti_uid });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					item = cursor.getString(cursor.getColumnIndex("imza"));
				}
			}
			cursor.close();
			db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return item;
	}

	public ArrayList<siparisOdemeEkstraItem> getAllItems(String _where) {
		SQLiteDatabase db = con.getReadableDatabase();
		ArrayList<siparisOdemeEkstraItem> list = getAllItems(db, _where);
		db.close();
		return list;
	}

	/**
	 * _where is appended verbatim after the table name, so it must be a whole clause with its
	 * keyword or be empty, e.g. "WHERE islendi=0". Returns an empty list when nothing matches or
	 * the query fails.
	 */
	public ArrayList<siparisOdemeEkstraItem> getAllItems(SQLiteDatabase db, String _where) {

		ArrayList<siparisOdemeEkstraItem> list = new ArrayList<siparisOdemeEkstraItem>();
		try {
			Cursor cursor = db.rawQuery("select uid,tarih,baglanti_uid,imza,islendi,islem_tipi from siparis_odeme_ekstra " + _where, new String[] {});
			if (cursor != null) {
				if (cursor.moveToFirst()) {

					do {
						siparisOdemeEkstraItem item = fillItem(cursor);
						list.add(item);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return list;
	}

	/**
	 * Builds one map per matching row; islem_tipi is stored as an Integer, the rest as Strings,
	 * and islendi is not read.
	 */
	public List<HashMap<String, Object>> getListHashMap(String uid) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT uid,tarih,baglanti_uid,imza,islem_tipi FROM siparis_odeme_ekstra WHERE uid=?", new String[] { uid });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						HashMap<String, Object> res = new HashMap<String, Object>();
						res.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
						res.put("imza", cursor.getString(cursor.getColumnIndex("imza")));
						res.put("tarih", cursor.getString(cursor.getColumnIndex("tarih")));
						res.put("baglanti_uid", cursor.getString(cursor.getColumnIndex("baglanti_uid")));
						res.put("islem_tipi", cursor.getInt(cursor.getColumnIndex("islem_tipi")));

						list.add(res);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
			db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return list;
	}

	/**
	 * Rows whose islendi is 0, read on a connection opened and closed here.
	 */
	public ArrayList<siparisOdemeEkstraItem> getGonderilmeyenler() {
		SQLiteDatabase db = con.getReadableDatabase();
		ArrayList<siparisOdemeEkstraItem> list = getAllItems(db, "WHERE islendi=0");
		db.close();
		return list;
	}

	/**
	 * Same filter on the caller's connection, which stays open.
	 */
	public ArrayList<siparisOdemeEkstraItem> getGonderilmeyenler(SQLiteDatabase db) {
		return getAllItems(db, "WHERE islendi=0");
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
