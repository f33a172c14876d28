/*
 * Reads and writes rows of the sevk_emri_detay table through a tcaree_DB connection, mapping each
 * row either to a sevkEmriDetayItem or, for list screens, to HashMaps joined with the stok or cari
 * tables. Single-row operations come in two forms: one opens a database from the connection,
 * delegates and closes it, and the other works on a database the caller passes in and leaves it
 * open. Insert and update share one static ContentValues buffer filled by getContent, so they must
 * not run at the same time from different threads. SQLiteExceptions are logged rather than thrown,
 * so a failed query ends as no write, false, null or an empty list.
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

public class sevkEmriDetayDAO {
	public static final String TAG = sevkEmriDetayDAO.class.getName();
	private tcaree_DB con;
	/**
	 * Reused by every getContent call and shared by all DAO instances because it is static, so
	 * each call overwrites what the previous one put there.
	 */
	private static ContentValues _myValues = null;
	
	public sevkEmriDetayDAO(tcaree_DB context) {
		con = context;
	}
	
	/**
	 * Clears and refills the shared buffer with every column except uid; insert adds uid
	 * afterwards, while update leaves it out because uid is the WHERE key.
	 */
	private static ContentValues getContent(sevkEmriDetayItem item) {
		if (_myValues == null)
			_myValues = new ContentValues();
		else
			_myValues.clear();
		_myValues.put("sevk_emri_uid", item.getSevkEmriUID());
		_myValues.put("cari_kodu", item.getCariKodu());
		_myValues.put("stok_kodu", item.getStokKodu());
		_myValues.put("stok_miktar", item.getStokMiktar());
		_myValues.put("birim", item.getBirim());
		_myValues.put("yukleme_sirasi", item.getYuklemeSira());
		return _myValues;
	}
	
	/**
	 * Reads the cursor's current row, so the query must select all seven columns named here, as
	 * find does; the uid constructor marks the item as already stored.
	 */
	private static sevkEmriDetayItem fillItem (Cursor c) {
		sevkEmriDetayItem item = new sevkEmriDetayItem (c.getString(c.getColumnIndex("uid")));
		item.setSevkEmriUID(c.getString(c.getColumnIndex("sevk_emri_uid")));
		item.setCariKodu(c.getString(c.getColumnIndex("cari_kodu")));
		item.setStokKodu(c.getString(c.getColumnIndex("stok_kodu")));
		item.setStokMiktar(c.getDouble(c.getColumnIndex("stok_miktar")));
		item.setBirim(c.getString(c.getColumnIndex("birim")));
		item.setYuklemeSira(c.getInt(c.getColumnIndex("yukleme_sirasi")));
		return item;
	}
	
	/**
	 * Opens a writable database for this one row and closes it afterwards; to insert many rows on
	 * one open database, call the two-argument form instead.
	 */
	public void insert (sevkEmriDetayItem item) {
		tcareeDatabase db = con.getWritableTcareeDatabase();
		insert(db, item);
		db.close();
	}
	
	public void insert (tcareeDatabase db, sevkEmriDetayItem item) {
		try {
			getContent(item);
			// Only inserts write uid, since getContent omits it.
			_myValues.put("uid", item.getUID());
			db.insert("sevk_emri_detay", null, _myValues);
			// Marks the item as stored, so its Exists() returns true from now on.
			item.Inserted();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}
	
	public void update (sevkEmriDetayItem item) {
		tcareeDatabase db = con.getWritableTcareeDatabase();
		update(db, item);
		db.close();
	}
	
	/**
	 * The row is located by the item's uid, and uid is not in the written values, so update can't
	 * change a row's uid.
	 */
	public void update (tcareeDatabase db, sevkEmriDetayItem item) {
		try {
			getContent(item);
			db.update("sevk_emri_detay", _myValues, "uid=?", new String[] { item.getUID() });
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}
	
	public boolean getExists(String id) {
		SQLiteDatabase db = con.getReadableDatabase();
		boolean ret = getExists(db, id);
		db.close();
		return ret;
	}
	
	/**
	 * Probes with SELECT 1 and returns true only when at least one row has this uid; the caller's
	 * database stays open.
	 */
	public boolean getExists(SQLiteDatabase db, String id) {
		boolean ret = false;
		try  {
			Cursor c = db.rawQuery("SELECT 1 FROM sevk_emri_detay WHERE uid=?", new String[] { id });
			if (c != null && c.moveToFirst()) {
				ret = true;
			}
			c.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return ret;
	}
	
	public sevkEmriDetayItem find(String id) {
		SQLiteDatabase db = con.getReadableDatabase();
		sevkEmriDetayItem ret = find(db, id);
		db.close();
		return ret; 
	}
	
	/**
	 * Static so it can run on any open database without a DAO instance; returns null when no row
	 * matches or the query fails.
	 */
	public static sevkEmriDetayItem find(SQLiteDatabase db, String id) {
		sevkEmriDetayItem ret = null;
		try  {
			Cursor c = db.rawQuery("SELECT uid,sevk_emri_uid,cari_kodu,stok_kodu,stok_miktar,birim,yukleme_sirasi FROM sevk_emri_detay WHERE uid=?", new String[] { id });
			if (c != null && c.moveToFirst()) {
				ret = fillItem(c);
			}
			c.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return ret;
	}

	/**
	 * Returns one map per stock code in the given order, comparing sevk_emri_uid
	 * case-insensitively and summing stok_miktar over all customers, e.g. rows of 2 and 3.5 for
	 * one code give 5.5. The LEFT JOIN keeps codes missing from stok, with their stok columns
	 * null. Under SQLite's GROUP BY rules, d.birim comes from one of the group's rows. This method
	 * opens and closes its own database.
	 */
	public List<HashMap<String, Object>> getStokListHashMapByStok(String sevkEmriUID) {
		List<HashMap<String, Object>> ret = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT d.stok_kodu,s.stok_adi, SUM(d.stok_miktar) stok_miktar," +
					"d.birim,s.barkod," +
					"s.birim2,s.barkod2,s.birim2_katsayi,s.birim1_2_katsayi," +
					"s.birim3,s.barkod3,s.birim3_katsayi,s.birim1_3_katsayi," +
					"s.birim4,s.barkod4,s.birim4_katsayi,s.birim1_4_katsayi," +
					"s.birim5,s.barkod5,s.birim5_katsayi,s.birim1_5_katsayi," +
					"s.birim6,s.barkod6,s.birim6_katsayi,s.birim1_6_katsayi," +
					"s.terazi_urunu " +
					"FROM sevk_emri_detay d LEFT JOIN stok s on (d.stok_kodu=s.stok_kodu) " +
					"WHERE UPPER(d.sevk_emri_uid)=UPPER(?) GROUP BY d.stok_kodu ORDER BY s.stok_adi", new String[] { sevkEmriUID });
			if (c != null && c.moveToFirst()) {
				do {
					item = new HashMap<String, Object>();
					item.put("stok_kodu", c.getString(c.getColumnIndex("stok_kodu")));
					item.put("stok_adi", c.getString(c.getColumnIndex("stok_adi")));
					item.put("stok_miktar", c.getDouble(c.getColumnIndex("stok_miktar")));
					item.put("birim", c.getString(c.getColumnIndex("birim")));
					item.put("barkod", c.getString(c.getColumnIndex("barkod")));
					item.put("birim2", c.getString(c.getColumnIndex("birim2")));
					item.put("barkod2", c.getString(c.getColumnIndex("barkod2")));
					item.put("birim2_katsayi", c.getDouble(c.getColumnIndex("birim2_katsayi")));
					item.put("birim1_2_katsayi", c.getDouble(c.getColumnIndex("birim1_2_katsayi")));
					item.put("birim3", c.getString(c.getColumnIndex("birim3")));
					item.put("barkod3", c.getString(c.getColumnIndex("barkod3")));
					item.put("birim3_katsayi", c.getDouble(c.getColumnIndex("birim3_katsayi")));
					item.put("birim1_3_katsayi", c.getDouble(c.getColumnIndex("birim1_3_katsayi")));
					item.put("birim4", c.getString(c.getColumnIndex("birim4")));
					item.put("barkod4", c.getString(c.getColumnIndex("barkod4")));
					item.put("birim4_katsayi", c.getDouble(c.getColumnIndex("birim4_katsayi")));
					item.put("birim1_4_katsayi", c.getDouble(c.getColumnIndex("birim1_4_katsayi")));
					item.put("birim5", c.getString(c.getColumnIndex("birim5")));
					item.put("barkod5", c.getString(c.getColumnIndex("barkod5")));
					item.put("birim5_katsayi", c.getDouble(c.getColumnIndex("birim5_katsayi")));
					item.put("birim1_5_katsayi", c.getDouble(c.getColumnIndex("birim1_5_katsayi")));
					item.put("birim6", c.getString(c.getColumnIndex("birim6")));
					item.put("barkod6", c.getString(c.getColumnIndex("barkod6")));
					item.put("birim6_katsayi", c.getDouble(c.getColumnIndex("birim6_katsayi")));
					item.put("birim1_6_katsayi", c.getDouble(c.getColumnIndex("birim1_6_katsayi")));
					item.put("terazi_urunu", c.getInt(c.getColumnIndex("terazi_urunu")));
					// yuklenen is not read from the database; every map starts it at 0.0.
					item.put("yuklenen", 0d);
					ret.add(item);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return ret;
	}
	
	/**
	 * Same columns as the stock-grouped list, but with one map per detail row of a single customer
	 * and no summing, so a stock code listed twice for that customer appears twice. cari_kodu must
	 * match exactly, while sevk_emri_uid is compared case-insensitively.
	 */
	public List<HashMap<String, Object>> getStokListHashMapByCari(String sevkEmriUID, String cariKodu) {
		List<HashMap<String, Object>> ret = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT d.stok_kodu,s.stok_adi," +
					"d.stok_miktar,d.birim,s.barkod," + 
					"s.birim2,s.barkod2,s.birim2_katsayi,s.birim1_2_katsayi," +
					"s.birim3,s.barkod3,s.birim3_katsayi,s.birim1_3_katsayi," +
					"s.birim4,s.barkod4,s.birim4_katsayi,s.birim1_4_katsayi," +
					"s.birim5,s.barkod5,s.birim5_katsayi,s.birim1_5_katsayi," +
					"s.birim6,s.barkod6,s.birim6_katsayi,s.birim1_6_katsayi," + 
					"s.terazi_urunu " +
					"FROM sevk_emri_detay d LEFT JOIN stok s on (d.stok_kodu=s.stok_kodu) " +
					"WHERE UPPER(d.sevk_emri_uid)=UPPER(?) AND d.cari_kodu=? ORDER BY s.stok_adi", new String[] { sevkEmriUID, cariKodu });
			if (c != null && c.moveToFirst()) {
				do {
					item = new HashMap<String, Object>();
					item.put("stok_kodu", c.getString(c.getColumnIndex("stok_kodu")));
					item.put("stok_adi", c.getString(c.getColumnIndex("stok_adi")));
					item.put("stok_miktar", c.getDouble(c.getColumnIndex("stok_miktar")));
					item.put("birim", c.getString(c.getColumnIndex("birim")));
					item.put("barkod", c.getString(c.getColumnIndex("barkod")));
					item.put("birim2", c.getString(c.getColumnIndex("birim2")));
					item.put("barkod2", c.getString(c.getColumnIndex("barkod2")));
					item.put("birim2_katsayi", c.getDouble(c.getColumnIndex("birim2_katsayi")));
					item.put("birim1_2_katsayi", c.getDouble(c.getColumnIndex("birim1_2_katsayi")));
					item.put("birim3", c.getString(c.getColumnIndex("birim3")));
					item.put("barkod3", c.getString(c.getColumnIndex("barkod3")));
					item.put("birim3_katsayi", c.getDouble(c.getColumnIndex("birim3_katsayi")));
					item.put("birim1_3_katsayi", c.getDouble(c.getColumnIndex("birim1_3_katsayi")));
					item.put("birim4", c.getString(c.getColumnIndex("birim4")));
					item.put("barkod4", c.getString(c.getColumnIndex("barkod4")));
					item.put("birim4_katsayi", c.getDouble(c.getColumnIndex("birim4_katsayi")));
					item.put("birim1_4_katsayi", c.getDouble(c.getColumnIndex("birim1_4_katsayi")));
					item.put("birim5", c.getString(c.getColumnIndex("birim5")));
					item.put("barkod5", c.getString(c.getColumnIndex("barkod5")));
					item.put("birim5_katsayi", c.getDouble(c.getColumnIndex("birim5_katsayi")));
					item.put("birim1_5_katsayi", c.getDouble(c.getColumnIndex("birim1_5_katsayi")));
					item.put("birim6", c.getString(c.getColumnIndex("birim6")));
					item.put("barkod6", c.getString(c.getColumnIndex("barkod6")));
					item.put("birim6_katsayi", c.getDouble(c.getColumnIndex("birim6_katsayi")));
					item.put("birim1_6_katsayi", c.getDouble(c.getColumnIndex("birim1_6_katsayi")));
					item.put("terazi_urunu", c.getInt(c.getColumnIndex("terazi_urunu")));
					item.put("yuklenen", 0d);
					ret.add(item);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return ret;
	}

	/**
	 * Lists each customer in the order once, with its name. The INNER JOIN drops customers that
	 * have no cari row. Rows sort by yukleme_sirasi, ascending for loading and descending when
	 * teslimat is true, e.g. load sequence 1,2,3 gives delivery order 3,2,1.
	 */
	public List<HashMap<String, String>> getCariListHashMap(String sevkEmriUID, boolean teslimat) {
		List<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> item;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			String sql = "SELECT DISTINCT(d.cari_kodu) cari_kodu, c.cari_adi FROM sevk_emri_detay d INNER JOIN cari c ON (d.cari_kodu=c.cari_kodu) WHERE UPPER(d.sevk_emri_uid)=UPPER(?) GROUP BY d.cari_kodu ORDER BY d.yukleme_sirasi";
			// Appended after ORDER BY, so it only reverses the sort direction.
			if (teslimat)
				sql += " DESC";
			Cursor c = db.rawQuery(sql, new String[] { sevkEmriUID });
			if (c != null && c.moveToFirst()) {
				do {
					item = new HashMap<String, String>();
					item.put("cari_kodu", c.getString(c.getColumnIndex("cari_kodu")));
					item.put("cari_adi", c.getString(c.getColumnIndex("cari_adi")));
					ret.add(item);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return ret;
	}
	
	/**
	 * Deletes every row in the table, whatever order it belongs to.
	 */
	public void deleteAll() {
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.deleteAll("sevk_emri_detay");
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
