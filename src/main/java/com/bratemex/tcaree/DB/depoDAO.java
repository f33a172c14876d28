/*
 * Maps depo_tanim rows to depoItem objects and back, and builds pick lists of active depo codes
 * for a document type. Each plain method opens a connection from tcaree_DB, does its work and
 * closes it, while the WithSharedDB methods reuse one tcareeDatabase that OpenSharedDataBase opens
 * and CloseSharedDataBase closes, so a batch of writes shares one handle; before
 * OpenSharedDataBase that handle is null. The static methods work on whatever database the caller
 * passes in. Write content always goes through one static ContentValues filled by getContent.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.KeyValueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class depoDAO extends baseDAO {
	public static final String TAG = depoDAO.class.getCanonicalName();

	private tcaree_DB con;

	/**
	 * Shared by every instance and call; getContent clears and refills it, so what it returned
	 * before is overwritten by the next write.
	 */
	private static ContentValues _myValues = null;

	
	/**
	 * Handle for the WithSharedDB methods; null until OpenSharedDataBase and again after
	 * CloseSharedDataBase.
	 */
	private tcareeDatabase _myDataBase = null;

	public depoDAO(tcaree_DB connection) {
		con = connection;
	}

	public void OpenSharedDataBase() {
		_myDataBase = con.getWritableTcareeDatabase();
	}

	public void CloseSharedDataBase() {
		// The null check turns a repeated close into a no-op.
		if(_myDataBase != null)
			_myDataBase.close();
		_myDataBase = null;
	}
	
	@Override
	public String getTableName() {
		return "depo_tanim";
	}

	/**
	 * Fills the seven data columns but not uid, so update never rewrites the key; insert adds uid
	 * itself afterwards.
	 */
	private static ContentValues getContent(depoItem item) {
		if(_myValues == null)
			_myValues = new ContentValues();
		else
			_myValues.clear();

		_myValues.put("depo_kodu", item.getDepoKodu());		
		_myValues.put("depo_adi", item.getDepoAdi());
		_myValues.put("satista_kullan", item.getSatistaKullan());
		_myValues.put("sipariste_kullan", item.getSiparisteKullan());
		_myValues.put("alista_kullan", item.getAlistaKullan());
		_myValues.put("iadede_kullan", item.getIadedeKullan());
		_myValues.put("aktif", item.getAktif());
		
		return _myValues;
	}

	/**
	 * Every column is looked up by name, so the cursor's query must select all eight columns, as
	 * find does, and be positioned on a row.
	 */
	private static depoItem fillItem(Cursor c) {
		depoItem item = new depoItem(c.getString(c.getColumnIndex("uid")));
		
		item.setDepoKodu(c.getString(c.getColumnIndex("depo_kodu")));
		item.setDepoAdi(c.getString(c.getColumnIndex("depo_adi")));
		item.setSatistaKullan(c.getInt(c.getColumnIndex("satista_kullan")));
		item.setSiparisteKullan(c.getInt(c.getColumnIndex("sipariste_kullan")));
		item.setAlistaKullan(c.getInt(c.getColumnIndex("alista_kullan")));
		item.setIadedeKullan(c.getInt(c.getColumnIndex("iadede_kullan")));
		item.setAktif(c.getInt(c.getColumnIndex("aktif")));
		
		return item;
	}

	public void insert(depoItem item) {
		tcareeDatabase db = con.getWritableTcareeDatabase();

		insert(db,item);

		db.close();
	}	
	
	public void insertWithSharedDB(depoItem item) {
		insert(this._myDataBase,item);
	}	

	/**
	 * getContent refills _myValues, then uid is added to that same object. Inserted() marks the
	 * item as stored once db.insert returns without an SQLiteException.
	 */
	public static void insert(tcareeDatabase db,depoItem item) {
		try {
			getContent(item);
			_myValues.put("uid", item.getUID());

			db.insert("depo_tanim", null, _myValues);

			item.Inserted();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	public void update(depoItem item) {
		tcareeDatabase db = con.getWritableTcareeDatabase();
		update(db, item);
		db.close();
	}
	
	public void updateWithSharedDB(depoItem item) {
		update(this._myDataBase, item);
	}	
	
	/**
	 * Matches the row by uid and overwrites all seven data columns with the item's values.
	 */
	public static void update(tcareeDatabase db, depoItem item) {
		try {
			db.update("depo_tanim", getContent(item), "uid=?", new String[]{item.getUID()});
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" when no depo has that code, or the first row's uid when several do;
	 * OpenSharedDataBase must have run first.
	 */
	public String getUIDWithSharedDB(String depoKodu) {
		String uid = "";
		try {
			Cursor c = this._myDataBase.rawQuery("SELECT uid FROM depo_tanim WHERE depo_kodu=?", new String[] {depoKodu});

			if (c != null && c.moveToFirst())
				uid = c.getString(c.getColumnIndex("uid"));

			c.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}

		return uid;
	}	
	
	/**
	 * Returns "" when the code is not found.
	 */
	public String getDepoAdi(String depoKodu) {
		SQLiteDatabase db = con.getReadableDatabase();
		String depoAdi = "";

		try {
			Cursor c = db.rawQuery(
					"SELECT depo_adi FROM depo_tanim WHERE depo_kodu=?",
					new String[] { depoKodu });

			if (c != null && c.moveToFirst())
				depoAdi = c.getString(c.getColumnIndex("depo_adi"));

			c.close();

			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}

		return depoAdi;
	}

	public depoItem find(String depoKodu) {
		SQLiteDatabase db = con.getReadableDatabase();
		depoItem item = find(db,depoKodu);
		db.close();
		return item;
	}

	/**
	 * Returns null when no row has that depo_kodu; the static form lets a caller reuse a database
	 * it already has open.
	 */
	public static depoItem find(SQLiteDatabase db,String depoKodu) {
		depoItem item = null;
		try {
			Cursor c = db.rawQuery("SELECT uid,depo_kodu,depo_adi,satista_kullan,sipariste_kullan,alista_kullan,iadede_kullan,aktif FROM depo_tanim WHERE depo_kodu=?", new String[] { depoKodu });

			if (c != null && c.moveToFirst()) 
				item = fillItem(c);

			c.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}

		return item;
	}
	
	/**
	 * Uses the shared handle, so OpenSharedDataBase must have run; the other two overloads end in
	 * the SQLiteDatabase form, which queries whatever database it receives.
	 */
	public boolean getExistsWithSharedDB(String uid) {
		return getExistsWithSharedDB(uid,_myDataBase.getDB());
	}	

	public boolean getExistsWithSharedDB(tcareeDatabase db,String uid) {
		return getExistsWithSharedDB(uid,db.getDB());
	}	
	
	public boolean getExistsWithSharedDB(String uid,SQLiteDatabase db) {
		boolean exists = false;
		
		try {
			Cursor c = db.rawQuery("SELECT 1 FROM depo_tanim WHERE uid=?", new String[]{uid});

			if (c != null && c.moveToFirst())
				exists = true;

			c.close();

		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
		
		return exists;
	}
	
	/**
	 * Runs deleteAll for depo_tanim on a fresh writable connection, then closes it.
	 */
	public void deleteAll() {
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();

			db.deleteAll("depo_tanim");
			
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Lists active depos linked in plasiyer_depo to the plasiyer code from CustomSettings, each as
	 * a map holding depo_kodu and depo_adi. A null db opens a readable one; dbClose decides
	 * whether db is closed afterwards, so a caller passing its own open db keeps it with false.
	 * With no tcaree_DB the list comes back empty.
	 */
	public List<HashMap<String, String>> getListHashMap(SQLiteDatabase db,boolean dbClose,Global.BelgeTurleri belgeTuru) {
		List<HashMap<String, String>> retList = new ArrayList<>();

		try {
			if (con != null) {
				if(db == null) db = con.getReadableDatabase();
				
				// The plasiyer code goes into the SQL text as a quoted literal, not as a bind
				// argument.
				String Sql = "SELECT DISTINCT(d.depo_kodu) depo_kodu,d.depo_adi FROM depo_tanim d INNER JOIN plasiyer_depo p ON (d.depo_kodu=p.depo_kodu) WHERE p.plasiyer_kodu='" + CustomSettings.getPlasiyerKodu() + "' AND d.aktif=1";

				// Each document type adds the one flag column it needs; other types reach default
				// and get no flag filter, so they see every active linked depo.
				switch(belgeTuru) {
					case SatisFaturasi:
					case SatisIrsaliye:
						Sql += " AND d.satista_kullan=1";
						break;
					case SatisSiparis:
					case AlisSiparisi:
						Sql += " AND d.sipariste_kullan=1";
						break;
					case AlisFatura:
					case AlisIade:
						Sql += " AND d.alista_kullan=1";
						break;
					case SatisIade:
						Sql += " AND d.iadede_kullan=1";
						break;
					default:
						break;
				}
				
				// A depo linked through several plasiyer_depo rows ends up once; MAX(p.varsayilan)
				// then ranks it by its highest link value, e.g. depo A with links 0 and 1 gets 1
				// and sorts before depo B whose only link is 0.
				Sql += " GROUP BY d.depo_kodu";
				
				Sql += " ORDER BY MAX(p.varsayilan) DESC";
				
				Cursor c = db.rawQuery(Sql,	new String[] {});

				if (c != null && c.moveToFirst()) {
					do {
						HashMap<String, String> retItem = new HashMap<String, String>();

						retItem.put("depo_kodu",
								c.getString(c.getColumnIndex("depo_kodu")));
						retItem.put("depo_adi",
								c.getString(c.getColumnIndex("depo_adi")));

						retList.add(retItem);

					} while (c.moveToNext());
				}

				c.close();
			
				if(dbClose)
					db.close();
			}
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}

		return retList;
	}
	
	/**
	 * Same query, db rules and dbClose rules as getListHashMap, but each row becomes a
	 * KeyValueItem.
	 */
	public List<KeyValueItem> getListKeyValue(SQLiteDatabase db,boolean dbClose,Global.BelgeTurleri belgeTuru) {
		List<KeyValueItem> retList = new ArrayList<>();

		try {
			if(db == null) db = con.getReadableDatabase();
			
			String Sql = "SELECT DISTINCT(d.depo_kodu) depo_kodu,d.depo_adi FROM depo_tanim d INNER JOIN plasiyer_depo p ON (d.depo_kodu=p.depo_kodu) WHERE p.plasiyer_kodu='" + CustomSettings.getPlasiyerKodu() + "' AND d.aktif=1";

			// selects the filter by the document type
			switch(belgeTuru) {
				// Same document type filters as getListHashMap.
				case SatisFaturasi:
				case SatisIrsaliye:
					Sql += " AND d.satista_kullan=1";
					break;
				case SatisSiparis:
				case AlisSiparisi:
					Sql += " AND d.sipariste_kullan=1";
					break;
				case AlisFatura:
				case AlisIade:
					Sql += " AND d.alista_kullan=1";
					break;
				case SatisIade:
					Sql += " AND d.iadede_kullan=1";
					break;
				default:
					break;
			}
			
			Sql += " GROUP BY d.depo_kodu";
			
			Sql += " ORDER BY MAX(p.varsayilan) DESC";
			
			Cursor c = db.rawQuery(Sql,	new String[] {});

			if (c != null && c.moveToFirst()) {
				do {
					// Key is depo_kodu and value is depo_adi, the same two columns getListHashMap
					// puts in its maps.
					KeyValueItem retItem = new KeyValueItem();

					retItem.setKey(c.getString(c.getColumnIndex("depo_kodu")));
					retItem.setValue(c.getString(c.getColumnIndex("depo_adi")));

					retList.add(retItem);

				} while (c.moveToNext());
			}

			c.close();
		
			if(dbClose)
				db.close();
			
		} catch (SQLiteException ex) {
			Log.e(TAG, ex.getLocalizedMessage());
		}

		return retList;
	}	
	
	
	@Override
	public void finalize() throws Throwable {
		try {
		} finally {
			super.finalize();
		}
	}
}
