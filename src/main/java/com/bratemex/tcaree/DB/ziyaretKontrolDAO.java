/*
 * Reads and writes rows of the ziyaret_kontrol table through a tcaree_DB connection. Insert and
 * update each come in two forms: one opens a writable database, delegates and closes it; the
 * WithSharedDB form uses _myDataBase, which OpenSharedDataBase must set first and
 * CloseSharedDataBase releases afterwards. getContent maps an item to columns and fillItem maps a
 * cursor row back to an item. getListHashMap joins control types with this visit's answers and the
 * surveys allowed for the current plasiyer and customer. SQLite errors are logged rather than
 * thrown, and the methods then return false, null, or whatever list was built so far.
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
import java.util.List;

public class ziyaretKontrolDAO extends baseDAO {
	public static final String TAG = ziyaretKontrolDAO.class.getName();
	private tcaree_DB con;
	/**
	 * Shared handle, null until OpenSharedDataBase runs. The WithSharedDB overloads without a
	 * database argument read it directly, so they depend on that call.
	 */
	private tcareeDatabase _myDataBase = null;
	public ziyaretKontrolDAO(tcaree_DB con) {
		super();
		this.con = con;
	}
	/**
	 * One ContentValues reused by every write. getContent clears and refills it, which is why
	 * insertWithSharedDB can ignore the return value and add to the field.
	 */
	private ContentValues values = new ContentValues();
	
	public void OpenSharedDataBase() { _myDataBase = this.con.getWritableTcareeDatabase(); }
	public void CloseSharedDataBase() {
		if (_myDataBase != null)
			_myDataBase.close();
		_myDataBase = null;
	}
	
	/**
	 * Fills the shared values with every column except uid. Insert adds uid afterwards; update
	 * leaves it out, so the key is never rewritten.
	 */
	private ContentValues getContent(ziyaretKontrolItem item) {
		values.clear();
		values.put("ziyaret_uid", item.getZiyaretUID());
		values.put("kontrol_uid", item.getKontrolUID());
		values.put("baslik", item.getBaslik());
		values.put("deger", item.getDeger());
		values.put("veri_tipi", item.getVeriTipiValue());
		values.put("islendi", item.getIslendi());
		return values;
	}
	
	/**
	 * Expects the cursor to sit on a row containing every column read here; Android's
	 * getColumnIndex returns -1 for a column that is absent.
	 */
	private ziyaretKontrolItem fillItem(Cursor cursor) {
		ziyaretKontrolItem item = new ziyaretKontrolItem(cursor.getString(cursor.getColumnIndex("uid")));
		item.setZiyaretUID(cursor.getString(cursor.getColumnIndex("ziyaret_uid")));
		item.setKontrolUID(cursor.getString(cursor.getColumnIndex("kontrol_uid")));
		item.setBaslik(cursor.getString(cursor.getColumnIndex("baslik")));
		item.setDeger(cursor.getString(cursor.getColumnIndex("deger")));
		item.setVeriTipiValue(cursor.getInt(cursor.getColumnIndex("veri_tipi")));
		item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
		return item;
	}
	
	public boolean insert(ziyaretKontrolItem item) {
		tcareeDatabase db = this.con.getWritableTcareeDatabase();
		boolean result = insertWithSharedDB(item, db);
		db.close();
		return result;
	}
	
	public void insertWithSharedDB(ziyaretKontrolItem item) {
		insertWithSharedDB(item, _myDataBase);
	}
	
	/**
	 * uid has to be put after getContent, because getContent clears values and would otherwise
	 * drop it. Inserted is called only when db.insert raises no SQLiteException.
	 */
	public boolean insertWithSharedDB(ziyaretKontrolItem item, tcareeDatabase db) {
		try {
			getContent(item);
			values.put("uid", item.getUID());
			db.insert("ziyaret_kontrol", null, values);
			item.Inserted();
			return true;
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
			return false;
		}
	}

	public boolean update(ziyaretKontrolItem item) {
		tcareeDatabase db = this.con.getWritableTcareeDatabase();
		boolean result = updateWithSharedDB(item, db);
		db.close();
		return result;
	}
	
	public void updateWithSharedDB(ziyaretKontrolItem item) {
		updateWithSharedDB(item, _myDataBase);
	}
	
	/**
	 * Matches on uid and returns true whenever SQLite raises no error, even when no row has that
	 * uid.
	 */
	public boolean updateWithSharedDB(ziyaretKontrolItem item, tcareeDatabase db) {
		try {
			getContent(item);
			db.update("ziyaret_kontrol", values, "uid=?", new String[] { item.getUID() });
			return true;
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
			return false;
		}
	}
	
	/**
	 * Sets only resim_gonderildi to 1, which removes the row from the results of
	 * getGonderilmeyenResimlerListHashMap.
	 */
	public void updateResimGonderildi(String uid) {
		try {
			tcareeDatabase db = this.con.getWritableTcareeDatabase();
			if (this.values == null)
				this.values = new ContentValues();
			else
				this.values.clear();
			this.values.put("resim_gonderildi", 1);
			db.update("ziyaret_kontrol", this.values, "uid=?", new String[] { uid });
			db.close();
			Log.i(TAG, "ziyaret_kontrol send image succeeded");
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}

	public boolean delete(String uid) {
		try {
			tcareeDatabase db = this.con.getWritableTcareeDatabase();
			db.delete("ziyaret_kontrol", "uid=?", new String[] { uid });
			db.close();
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
	}
	
	public boolean deleteAll() {
		try {
			tcareeDatabase db = this.con.getWritableTcareeDatabase();
			db.deleteAll("ziyaret_kontrol");
			db.close();
			Log.i(TAG, "ziyaret_kontrol delete all succeeded");
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * Static, and takes an already open database that it leaves open for the caller; removes every
	 * answer row belonging to one visit.
	 */
	public static void deleteByZiyaretUID(tcareeDatabase db, String uid) {
		try {
			db.delete("ziyaret_kontrol", "ziyaret_uid=?", new String[] { uid });
			Log.i(TAG, "ziyaret_kontrol delete all succeeded by ziyaret uid");
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}

	public boolean getExistsWithSharedDB(String uid) {
		return getExistsWithSharedDB(uid, _myDataBase.getDB());
	}
	
	/**
	 * SELECT 1 only tests whether the row exists, so a successful moveToFirst means at least one
	 * row has that uid.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db) {
		boolean result = false;
		try {
			Cursor cur = db.rawQuery("SELECT 1 FROM ziyaret_kontrol WHERE uid=?", new String[] { uid });
			if (cur != null && cur.moveToFirst())
				result = true;
			cur.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Returns null when no row matches or when the query fails.
	 */
	public ziyaretKontrolItem find(String uid) {
		ziyaretKontrolItem item = null;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cur = db.rawQuery("select uid,ziyaret_uid,kontrol_uid,baslik,deger,veri_tipi,islendi from ziyaret_kontrol where uid=?", new String[] { uid });
			if (cur != null) {
				if (cur.moveToFirst())
					item = fillItem(cur);
			}
			cur.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return item;
	}

	/**
	 * Rows with islendi=0 count as unsent; the connection is closed through con.close after
	 * reading.
	 */
	public ArrayList<ziyaretKontrolItem> getGonderilmeyenler() {
		ArrayList<ziyaretKontrolItem> list = getAllItems(con.getReadableDatabase(), "where islendi=0");
		con.close();
		return list;
	}

	public ArrayList<ziyaretKontrolItem> getGonderilmeyenler(SQLiteDatabase db) {
		return getAllItems(db, "where islendi=0");
	}
	
	public ArrayList<ziyaretKontrolItem> getAllItems(String where) {
		ArrayList<ziyaretKontrolItem> list = getAllItems(con.getReadableDatabase(), where);
		con.close();
		return list;
	}
	/**
	 * where is appended verbatim after the table name, so it has to start with "where" or be
	 * empty, for example "where islendi=0". An empty string returns all rows.
	 */
	public ArrayList<ziyaretKontrolItem> getAllItems(SQLiteDatabase db, String where) {
		ArrayList<ziyaretKontrolItem> list = new ArrayList<ziyaretKontrolItem>();
		try {
			Cursor cur = db.rawQuery("select uid,ziyaret_uid,kontrol_uid,baslik,deger,veri_tipi,islendi from ziyaret_kontrol " + where, new String[] {});
			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						list.add(fillItem(cur));
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return list;
	}

	/**
	 * Returns one map per control type, ordered by survey and then by sira. The LEFT JOIN keeps
	 * unanswered types, whose uid and deger are null. A sub-question, one with ust_soru_uid set,
	 * takes its parent's sira plus 0.5: a parent at sira 3 yields 3.5, which places the child
	 * right after its parent. gorunur is 1 for top-level questions and for any question already
	 * answered in this visit, otherwise 0. alt_soru joins, with commas, one JSON-like object per
	 * child, holding the answer that triggers it and its uid.
	 */
	public List<HashMap<String, Object>> getListHashMap(String ziyaretUid, String cariKodu, String cariSartKodu1, String cariSartKodu2, String cariSartKodu3, String cariSartKodu4, String cariSartKodu5, String cariSartKodu6) {
		List<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> oneItem;

		try {
			String kosulPlSartKodu = getCariKosulWhere(cariKodu, cariSartKodu1, cariSartKodu2, cariSartKodu3, cariSartKodu4, cariSartKodu5, cariSartKodu6);

			SQLiteDatabase db = this.con.getReadableDatabase();

			// A plasiyer_kodu of '.' lets every plasiyer see the survey. Otherwise the codes are
			// pipe-delimited, so '%|X|%' matches X only as a whole entry.
			Cursor cur = db.rawQuery(
					"SELECT k.uid,t.anket_uid,t.uid kontrol_tip_uid,a.adi anket_adi, t.baslik,t.veri_tipi,t.veri_kaynak,t.zorunlu," +
					"k.deger,CASE WHEN IFNULL(t.ust_soru_uid, '')='' THEN t.sira " +
						"ELSE (SELECT a.sira + 0.5 FROM ziyaret_kontrol_tipleri a WHERE a.uid=t.ust_soru_uid) END sira," +
					"CASE WHEN k.uid IS NOT NULL THEN 1 WHEN IFNULL(t.ust_soru_uid, '')='' THEN 1 ELSE 0 END gorunur, " +
					"(SELECT GROUP_CONCAT('{\"cevap\":\"' || t1.ust_soru_cevap || '\",\"uid\":\"' || t1.uid || '\"}') FROM ziyaret_kontrol_tipleri t1 WHERE t1.ust_soru_uid=t.uid) alt_soru " +
					"FROM ziyaret_kontrol_tipleri t " +
						"LEFT JOIN ziyaret_kontrol k ON (k.kontrol_uid=t.uid AND k.ziyaret_uid=?) " +
						"INNER JOIN ziyaret_anketi a ON (a.uid=t.anket_uid AND " +
							"(a.plasiyer_kodu='.' OR a.plasiyer_kodu LIKE '%|" + escapeSql(CustomSettings.getPlasiyerKodu()) + "|%') AND " +
							"(" + kosulPlSartKodu + ")) " +
					"ORDER BY t.anket_uid, sira"
				, new String[] { ziyaretUid });

			if (cur != null) {
				if (cur.moveToFirst()) {
					do {
						oneItem = new HashMap<String, Object>();
						oneItem.put("uid", cur.getString(cur.getColumnIndex("uid")));
						oneItem.put("anket_uid", cur.getString(cur.getColumnIndex("anket_uid")));
						oneItem.put("kontrol_tip_uid", cur.getString(cur.getColumnIndex("kontrol_tip_uid")));
						oneItem.put("anket_adi", cur.getString(cur.getColumnIndex("anket_adi")));
						oneItem.put("zorunlu", cur.getInt(cur.getColumnIndex("zorunlu")) == 1);
						// Reads the zorunlu flag stored just above, so mandatory questions show
						// their title prefixed with "* ".
						oneItem.put("baslik", (((boolean) oneItem.get("zorunlu")) ? "* " : "") + cur.getString(cur.getColumnIndex("baslik")));
						oneItem.put("veri_tipi", cur.getInt(cur.getColumnIndex("veri_tipi")));
						oneItem.put("veri_kaynak", cur.getString(cur.getColumnIndex("veri_kaynak")));
						oneItem.put("deger", cur.getString(cur.getColumnIndex("deger")));
						oneItem.put("gorunur", cur.getInt(cur.getColumnIndex("gorunur")));
						oneItem.put("alt_soru", cur.getString(cur.getColumnIndex("alt_soru")));
						result.add(oneItem);
					} while (cur.moveToNext());
				}
			}

			cur.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}

		return result;
	}

	public List<HashMap<String, String>> getGonderilmeyenResimlerListHashMap() {
		SQLiteDatabase db = this.con.getReadableDatabase();
		List<HashMap<String, String>> result = getGonderilmeyenResimlerListHashMap(db);
		db.close();
		return result;
	}

	/**
	 * Lists image-type answers whose resim_gonderildi is still 0; the enum's integer value is
	 * concatenated into the SQL.
	 */
	public List<HashMap<String, String>> getGonderilmeyenResimlerListHashMap(SQLiteDatabase db) {
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> oneItem;		

		try {
			Cursor cur = db.rawQuery("SELECT uid, deger FROM ziyaret_kontrol WHERE resim_gonderildi=0 AND veri_tipi="
					+ Global.InputTypes.Image.getValue(), null);
			
			if (cur != null) {
				if (cur.moveToFirst()) {
					do {
						oneItem = new HashMap<String, String>();
						oneItem.put("uid", cur.getString(cur.getColumnIndex("uid")));
						oneItem.put("deger", cur.getString(cur.getColumnIndex("deger")));
						result.add(oneItem);
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}

		return result;
	}

	// Doubles single quotes so a value can be embedded in an SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Builds an OR chain. cari_sarti_tipi -1 matches any customer, 0 compares against cariKodu,
	 * and 1 to 6 compare against the matching sart code, each clause added only when that code is
	 * non-empty. A code matches when cari_sarti_kodu equals it or holds it between pipes, so
	 * "|A|B|" matches "A". The sart codes must be non-null, because escapeSql returns null for
	 * null and isEmpty would then throw.
	 */
	private String getCariKosulWhere(String cariKodu, String cariSartKodu1, String cariSartKodu2, String cariSartKodu3, String cariSartKodu4, String cariSartKodu5, String cariSartKodu6) {
		cariKodu = escapeSql(cariKodu);
		cariSartKodu1 = escapeSql(cariSartKodu1);
		cariSartKodu2 = escapeSql(cariSartKodu2);
		cariSartKodu3 = escapeSql(cariSartKodu3);
		cariSartKodu4 = escapeSql(cariSartKodu4);
		cariSartKodu5 = escapeSql(cariSartKodu5);
		cariSartKodu6 = escapeSql(cariSartKodu6);

		// The clauses for -1 and 0 are always present, even when cariKodu is empty.
		String result = "cari_sarti_tipi=-1 OR " +
				"(cari_sarti_tipi=0 AND (cari_sarti_kodu='" + cariKodu + "' OR cari_sarti_kodu LIKE '%|" + cariKodu + "|%'))";

		if (!cariSartKodu1.isEmpty())
			result += " OR " +
				"(cari_sarti_tipi=1 AND (cari_sarti_kodu='" + cariSartKodu1 + "' OR cari_sarti_kodu LIKE '%|" + cariSartKodu1 + "|%'))";
		if (!cariSartKodu2.isEmpty())
			result += " OR " +
				"(cari_sarti_tipi=2 AND (cari_sarti_kodu='" + cariSartKodu2 + "' OR cari_sarti_kodu LIKE '%|" + cariSartKodu2 + "|%'))";
		if (!cariSartKodu3.isEmpty())
			result += " OR " +
				"(cari_sarti_tipi=3 AND (cari_sarti_kodu='" + cariSartKodu3 + "' OR cari_sarti_kodu LIKE '%|" + cariSartKodu3 + "|%'))";
		if (!cariSartKodu4.isEmpty())
			result += " OR " +
				"(cari_sarti_tipi=4 AND (cari_sarti_kodu='" + cariSartKodu4 + "' OR cari_sarti_kodu LIKE '%|" + cariSartKodu4 + "|%'))";
		if (!cariSartKodu5.isEmpty())
			result += " OR " +
				"(cari_sarti_tipi=5 AND (cari_sarti_kodu='" + cariSartKodu5 + "' OR cari_sarti_kodu LIKE '%|" + cariSartKodu5 + "|%'))";
		if (!cariSartKodu6.isEmpty())
			result += " OR " +
				"(cari_sarti_tipi=6 AND (cari_sarti_kodu='" + cariSartKodu6 + "' OR cari_sarti_kodu LIKE '%|" + cariSartKodu6 + "|%'))";

		return result;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public String getTableName() {
		return "ziyaret_kontrol";
	}
}
