/*
 * Reads and writes rows of the banka_tanim table through the tcaree_DB given to the constructor.
 * Writes go through static insert and update methods that take an open tcareeDatabase. The
 * instance wrappers either open a writable database for each call and close it, or reuse the one
 * held between OpenSharedDataBase and CloseSharedDataBase, so the WithSharedDB calls belong
 * between those two. getContent turns an item into column values, and fillItem turns a cursor row
 * back into a bankaItem. The list queries take an optional SQLiteDatabase and a commitDB flag that
 * decides whether the database is closed after reading.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.KeyValueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p><strong>Data Access Object</strong> for <i>banka_tanim</i> table.</p>
 */
public class bankaDAO {
	// Logging
	public static final String TAG = bankaDAO.class.getName();

	/**
	 * One ContentValues reused by every getContent call across all instances; each call clears and
	 * refills it, so a returned reference holds only the latest item's values.
	 */
	private static ContentValues _myValues;
	/**
	 * Puts only banka_kodu and banka_adi, leaving uid out, so update never rewrites the key column
	 * and insert has to add uid itself.
	 */
	private static ContentValues getContent(bankaItem item) {
		if (_myValues == null) {
			_myValues = new ContentValues();
		} else {
			_myValues.clear();
		}
		
		_myValues.put("banka_kodu", item.getBankaKodu());
		_myValues.put("banka_adi", item.getBankaAdi());
		return _myValues;
	}
	
	/**
	 * A non-null uid passed to the bankaItem constructor marks the built item as existing, so rows
	 * read back are not treated as new items.
	 */
	private static bankaItem fillItem(Cursor c) {
		bankaItem item = new bankaItem(c.getString(c.getColumnIndex("uid")));
		item.setBankaKodu(c.getString(c.getColumnIndex("banka_kodu")));
		item.setBankaAdi(c.getString(c.getColumnIndex("banka_adi")));
		return item;
	}
	
	private tcaree_DB con;
	public bankaDAO(tcaree_DB db) {
		con = db;
	}

	public String getTableName() {
		return "banka_tanim";
	}

	/**
	 * Opens a writable database for this single insert and closes it once the static insert
	 * returns.
	 */
	public void insert(bankaItem item) {
		tcareeDatabase db = con.getWritableTcareeDatabase();
		insert(db, item);
		db.close();
	}
	
	/**
	 * Uses the database opened by OpenSharedDataBase, which stays open for further calls until
	 * CloseSharedDataBase.
	 */
	public void insertWithSharedDB(bankaItem item) {
		insert(_myDataBase, item);	
	}
	
	/**
	 * Adds uid to the values from getContent before inserting. item.Inserted() is reached only if
	 * db.insert throws no SQLiteException; a failure is printed and not rethrown.
	 */
	public static void insert(tcareeDatabase db, bankaItem item) {
		try {
			ContentValues c = getContent(item);
			c.put("uid", item.getUID());
			db.insert("banka_tanim", null, c);
			item.Inserted();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} 	
	}

	public void update(bankaItem item) {
		tcareeDatabase db = con.getWritableTcareeDatabase();
		update(db, item);
		db.close();
	}
	
	public void updateWithSharedDB(bankaItem item) {
		update(_myDataBase, item);	
	}
	
	/**
	 * The WHERE clause matches by uid only, and the values written are banka_kodu and banka_adi
	 * from getContent.
	 */
	public static void update(tcareeDatabase db, bankaItem item) {
		try {
			db.update("banka_tanim", getContent(item), "uid=?",new String[] { item.getUID() });
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Returns the uid of the first row with the given banka_kodu, or an empty string when no row
	 * matches or the query throws a SQLiteException.
	 */
	public String getUIDWithSharedDB(String bankaKodu) {
		String result = "";
		try {
			Cursor c = _myDataBase.rawQuery("SELECT uid FROM banka_tanim WHERE banka_kodu=?", new String[]{bankaKodu});
			if (c != null && c.moveToFirst()) {
				result = c.getString(c.getColumnIndex("uid")) ;	
			}
			c.close();	
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		} 
		return result;
	}
	
	/**
	 * Opens a readable database for this lookup and closes it before returning the item.
	 */
	public bankaItem find(String bankaKodu) {
		SQLiteDatabase db = con.getReadableDatabase();
		bankaItem item = find(db, bankaKodu);
		db.close();
		return item;
	}
	/**
	 * Returns the first banka_tanim row whose banka_kodu matches, built through fillItem, or null
	 * when no row matches or a SQLiteException occurs.
	 */
	public static bankaItem find(SQLiteDatabase db, String bankaKodu)  {
		bankaItem item = null;
		try {
			Cursor c = db.rawQuery("SELECT uid,banka_kodu,banka_adi FROM banka_tanim WHERE banka_kodu=?", new String[]{bankaKodu});
			if (c != null && c.moveToFirst()) {
				item = fillItem(c);
			}
			c.close();
		} catch (SQLiteException e) {
				Log.e(TAG, e.getLocalizedMessage());
			} 
			return item;	
	}
	/**
	 * Set by OpenSharedDataBase and reset by CloseSharedDataBase; the WithSharedDB methods that
	 * take no database argument read it, so OpenSharedDataBase has to run first.
	 */
	private tcareeDatabase _myDataBase = null;
	public void OpenSharedDataBase() {
		_myDataBase = con.getWritableTcareeDatabase();
	}
	
 // shared database açıksa bu kullanılır
	public boolean getExistsWithSharedDB(String uid) {
		return getExistsWithSharedDB(uid, _myDataBase.getDB());
	}
	/**
	 * SELECT 1 fetches no column data; the result is true as soon as the cursor has a first row,
	 * and false when there is none or the query throws.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db) {
		boolean result = false;
		try {
			Cursor c = db.rawQuery("SELECT 1 FROM banka_tanim WHERE uid=?", new String[]{uid});
			if (c != null && c.moveToFirst()) {
				result = true;
			}
			c.close();	
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		} 
		return result;	
	}

 // shared database açıksa bu kullanılır
	public void CloseSharedDataBase() {
		// Resetting the field to null makes a second call do nothing, and lets a later
		// OpenSharedDataBase start from a fresh database.
		if (_myDataBase != null) _myDataBase.close();
		_myDataBase = null;
	}
	
	/**
	 * Empties banka_tanim, then VACUUM rebuilds the whole database file to reclaim the freed
	 * pages, not only this table's.
	 */
	public void deleteAll() {
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.execSQL("DELETE FROM banka_tanim");
			db.execSQL("VACUUM");
			db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Lists banks that have at least one account with status 1 linked through plasiyer_kasa to the
	 * plasiyer code from CustomSettings. The subquery yields one bank_uid per matching account,
	 * and DISTINCT merges a bank with several such accounts into one row, ordered by banka_kodu. A
	 * null db opens a readable database here, and commitDB controls whether it is closed.
	 */
	public List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean commitDB) {	
		boolean bMustFreeDataBase = db == null;
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		try {
			if (bMustFreeDataBase) db = con.getReadableDatabase();
			String sql = "SELECT DISTINCT b.uid, b.banka_kodu, b.banka_adi FROM banka_tanim b "
					+ "INNER JOIN ( SELECT ba.bank_uid "
					+ "FROM banka_hesap_tanimlari ba INNER JOIN plasiyer_kasa pa "
					+ "ON ba.uid =  pa.kasa_kodu WHERE pa.plasiyer_kodu = ? AND ba.status = 1"
					+ ") p ON b.uid = p.bank_uid ORDER BY b.banka_kodu";

			// rawQuery bind arguments are strings, so the plasiyer code is passed through
			// String.valueOf.
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(CustomSettings.getPlasiyerKodu())});
			
			if (c != null && c.moveToFirst()) {
				do {
					HashMap<String, String> dr = new HashMap<String, String>();
					dr.put("uid",c.getString(c.getColumnIndex("uid")));
					dr.put("banka_kodu",c.getString(c.getColumnIndex("banka_kodu")));
					dr.put("banka_adi", c.getString(c.getColumnIndex("banka_adi")));
					result.add(dr);
				} while (c.moveToNext());
			}
			c.close();
			if (commitDB) db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		} 
		return result;	
	}


	/**
	 * Returns every bank as a KeyValueItem with banka_kodu as key and banka_adi as value, ordered
	 * by banka_kodu, without the plasiyer and status filter used by getListHashMap.
	 */
	public List<KeyValueItem> getListKeyValue(SQLiteDatabase db, boolean commitDB) {
		boolean bMustFreeDataBase = db == null;
		List<KeyValueItem> result = new ArrayList<KeyValueItem>();
		try {
			if (bMustFreeDataBase) db = con.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT banka_kodu,banka_adi FROM banka_tanim ORDER BY banka_kodu", new String[]{});
			if (c != null && c.moveToFirst()) {
				do {
					KeyValueItem kv = new KeyValueItem();
					kv.setKey(c.getString(c.getColumnIndex("banka_kodu")));
					kv.setValue(c.getString(c.getColumnIndex("banka_adi")));
					result.add(kv);
				} while (c.moveToNext());
			}
			c.close();
			if (commitDB) db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		} 
		return result;	
	}


	/**
	 * Does the same full, ordered read as getListKeyValue, but builds complete bankaItem objects,
	 * uid included, through fillItem.
	 */
	public List<bankaItem> getList(SQLiteDatabase db, boolean commitDB) {
		boolean bMustFreeDataBase = db == null;
		List<bankaItem> result = new ArrayList<bankaItem>();
		try {
			if (bMustFreeDataBase) db = con.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT uid,banka_kodu,banka_adi FROM banka_tanim ORDER BY banka_kodu", new String[]{});
			if (c != null && c.moveToFirst()) {
				do {
					result.add(fillItem(c));
				} while (c.moveToNext());
			}
			c.close();
			if (commitDB) db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		} 
		return result;
	}

	
	/**
	 * Only delegates to Object.finalize and adds no cleanup, so a shared database has to be
	 * released through CloseSharedDataBase.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
