/*
 * Reads and writes rows of banka_hesap_tanimlari through the tcaree_DB given to the constructor,
 * in the same pattern as bankaDAO. Static insert and update work on an open tcareeDatabase. The
 * instance wrappers either open and close a writable database for each call or reuse the one held
 * between OpenSharedDataBase and CloseSharedDataBase. getContent maps an item to all eight
 * columns, status included, and fillItem maps a cursor row back. The list queries take an optional
 * SQLiteDatabase, open a readable one when it is null, and close it only when commitDB is true.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.utils.CustomSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p><strong>Data Access Object</strong> for <i>banka_hesap_tanimlari</i> table.</p>
 */
public class bankaHesapTanimlariDAO  {

	// Logging
	public static final String TAG = bankaHesapTanimlariDAO.class.getName();

	/**
	 * One ContentValues shared by every getContent call across instances; each call clears it
	 * before refilling, so a returned reference is overwritten by the next call.
	 */
	private static ContentValues _myValues;
	/**
	 * Unlike bankaDAO, uid is included here, so update also writes uid, with the same value it
	 * matches on.
	 */
	private static ContentValues getContent(bankaHesapTanimlariItem item) {
		if (_myValues == null) {
			_myValues = new ContentValues();
		} else {
			_myValues.clear();
		}

		_myValues.put("uid", item.getUID());
		_myValues.put("bank_uid", item.getBankUid());
		_myValues.put("api_uid", item.getApiUid());
		_myValues.put("account_name", item.getAccountName());
		_myValues.put("account_no", item.getAccountNo());
		_myValues.put("branch_name", item.getBranchName());
		_myValues.put("iban", item.getIban());
		_myValues.put("status", item.getStatus());
		return _myValues;
	}

	/**
	 * status is read with getInt while the other columns are read as strings; a non-null uid marks
	 * the built item as existing.
	 */
	private static bankaHesapTanimlariItem fillItem(Cursor c) {
		bankaHesapTanimlariItem item = new bankaHesapTanimlariItem(c.getString(c.getColumnIndex("uid")));
		item.setBankUid(c.getString(c.getColumnIndex("bank_uid")));
		item.setApiUid(c.getString(c.getColumnIndex("api_uid")));
		item.setAccountName(c.getString(c.getColumnIndex("account_name")));
		item.setAccountNo(c.getString(c.getColumnIndex("account_no")));
		item.setBranchName(c.getString(c.getColumnIndex("branch_name")));
		item.setIban(c.getString(c.getColumnIndex("iban")));
		item.setStatus(c.getInt(c.getColumnIndex("status")));
		return item;
	}

	private tcaree_DB con;

	public bankaHesapTanimlariDAO(tcaree_DB db) {
		con = db;
	}

	/**
	 * Opens a writable database for this single insert and closes it once the static insert
	 * returns.
	 */
	public void insert(bankaHesapTanimlariItem item) {
		tcareeDatabase db = con.getWritableTcareeDatabase();
		insert(db, item);
		db.close();
	}

	public void insertWithSharedDB(bankaHesapTanimlariItem item) {
		insert(_myDataBase, item);
	}

	/**
	 * getContent already holds uid, so this put stores the same value again. Inserted() is reached
	 * only if db.insert throws no SQLiteException; a failure is printed and swallowed.
	 */
	public static void insert(tcareeDatabase db, bankaHesapTanimlariItem item) {
		try {
			ContentValues c = getContent(item);
			c.put("uid", item.getUID());
			db.insert("banka_hesap_tanimlari", null, c);
			item.Inserted();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	public void update(bankaHesapTanimlariItem item) {
		tcareeDatabase db = con.getWritableTcareeDatabase();
		update(db, item);
		db.close();
	}

	public void updateWithSharedDB(bankaHesapTanimlariItem item) {
		update(_myDataBase, item);
	}

	/**
	 * Matches the row by uid and writes every column from getContent; a SQLiteException is printed
	 * rather than logged under TAG.
	 */
	public static void update(tcareeDatabase db, bankaHesapTanimlariItem item) {
		try {
			db.update("banka_hesap_tanimlari", getContent(item), "uid=?",new String[] { item.getUID() });
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Held between OpenSharedDataBase and CloseSharedDataBase. insertWithSharedDB,
	 * updateWithSharedDB and the one-argument getExistsWithSharedDB read it, so OpenSharedDataBase
	 * has to come first.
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
	 * SELECT 1 by uid fetches no column data; the result is true when the cursor has a first row,
	 * and false when there is no row or a SQLiteException occurs.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db) {
		boolean result = false;
		try {
			Cursor c = db.rawQuery("SELECT 1 FROM banka_hesap_tanimlari WHERE uid=?", new String[]{uid});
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
		// Nulling the field after closing makes a repeated call do nothing.
		if (_myDataBase != null) _myDataBase.close();
		_myDataBase = null;
	}

	/**
	 * Reads every account row with no filter and no ORDER BY, one HashMap per row keyed by column
	 * name; status is not selected, so the maps have no status entry.
	 */
	public List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean commitDB) {
		boolean bMustFreeDataBase = db == null;
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		try {
			if (bMustFreeDataBase) db = con.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT uid,bank_uid,api_uid,account_name,account_no,branch_name,iban FROM banka_hesap_tanimlari", new String[]{});
			if (c != null && c.moveToFirst()) {
				do {
					HashMap<String, String> dr = new HashMap<String, String>();
					dr.put("uid",c.getString(c.getColumnIndex("uid")));
					dr.put("bank_uid",c.getString(c.getColumnIndex("bank_uid")));
					dr.put("api_uid", c.getString(c.getColumnIndex("api_uid")));
					dr.put("account_name", c.getString(c.getColumnIndex("account_name")));
					dr.put("account_no", c.getString(c.getColumnIndex("account_no")));
					dr.put("branch_name", c.getString(c.getColumnIndex("branch_name")));
					dr.put("iban",c.getString(c.getColumnIndex("iban")));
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
	 * Returns the accounts of one bank that are joined to the current plasiyer code through
	 * plasiyer_kasa on b.uid = p.kasa_kodu. Unlike the bank list in bankaDAO, this query does not
	 * filter on status. Because there is no DISTINCT, an account with several matching
	 * plasiyer_kasa rows appears once per row.
	 */
	public List<HashMap<String, String>> getListHashMapByBankUid(SQLiteDatabase db, boolean commitDB, String bankUid) {
		boolean bMustFreeDataBase = db == null;
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		try {
			if (bMustFreeDataBase) db = con.getReadableDatabase();
			String sql = "SELECT b.uid, b.bank_uid, b.api_uid, b.account_name, b.account_no, b.branch_name, b.iban "
					+ "FROM banka_hesap_tanimlari b INNER JOIN plasiyer_kasa p ON b.uid = p.kasa_kodu "
					+ "WHERE b.bank_uid = ? "
					+ "AND p.plasiyer_kodu = ?";

			// Both values are bound as strings; String.valueOf turns a null bankUid into the text
			// "null" instead of passing null.
			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(bankUid), String.valueOf(CustomSettings.getPlasiyerKodu())});
			if (c != null && c.moveToFirst()) {
				do {
					HashMap<String, String> dr = new HashMap<String, String>();
					dr.put("uid",c.getString(c.getColumnIndex("uid")));
					dr.put("bank_uid",c.getString(c.getColumnIndex("bank_uid")));
					dr.put("api_uid", c.getString(c.getColumnIndex("api_uid")));
					dr.put("account_name", c.getString(c.getColumnIndex("account_name")));
					dr.put("account_no", c.getString(c.getColumnIndex("account_no")));
					dr.put("branch_name", c.getString(c.getColumnIndex("branch_name")));
					dr.put("iban",c.getString(c.getColumnIndex("iban")));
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
	 * Returns one item, not a list: the loop copies every matching row into the same object, so
	 * with several rows the last one read wins. With no match, the result is the item from the
	 * no-argument constructor, with a uid from Global.getUniqueID and empty fields, never null.
	 * setUID leaves the exists flag false even when a row is found, and status is not read, so it
	 * stays 0.
	 */
	public bankaHesapTanimlariItem getListHashMapByAccountNo(SQLiteDatabase db, boolean commitDB, String acNo) {
		boolean bMustFreeDataBase = db == null;
		bankaHesapTanimlariItem result = new bankaHesapTanimlariItem();
		try {
			if (bMustFreeDataBase) db = con.getReadableDatabase();
			String sql = "SELECT uid,bank_uid,api_uid,account_name,account_no,branch_name,iban FROM banka_hesap_tanimlari WHERE account_no = ?";

			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(acNo)});
			if (c != null && c.moveToFirst()) {
				do {
					result.setUID(c.getString(c.getColumnIndex("uid")));
					result.setBankUid(c.getString(c.getColumnIndex("bank_uid")));
					result.setApiUid(c.getString(c.getColumnIndex("api_uid")));
					result.setAccountName(c.getString(c.getColumnIndex("account_name")));
					result.setAccountNo(c.getString(c.getColumnIndex("account_no")));
					result.setBranchName(c.getString(c.getColumnIndex("branch_name")));
					result.setIban(c.getString(c.getColumnIndex("iban")));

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
	 * Clears the table through tcareeDatabase.deleteAll, opening and closing a writable database
	 * for the call.
	 */
	public void deleteAll() {
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.deleteAll("banka_hesap_tanimlari");
			db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Only delegates to Object.finalize; a shared database is not released here.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
