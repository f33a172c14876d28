/*
 * Records uids of removed rows in deleted_rows, each with its table_name and an islem_zamani taken
 * from Collection.GetCurrentDateToStringYMDHMS(), and reads or removes those records. The static
 * methods write through a caller's SQLiteDatabase: insert adds one uid, and each insertFor method
 * copies the uids of every row matching a key in a single INSERT ... SELECT. The instance methods
 * use the tcaree_DB given to the constructor and open and close their own database when no handle
 * is passed. Around each SQL call an SQLiteException is only logged, not thrown to the caller.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

public class deletedRowsDAO {
	public static final String TAG = deletedRowsDAO.class.getCanonicalName();
	
	/**
	 * Used only by the instance methods to open databases; the static methods cannot reach it.
	 */
	private tcaree_DB con;

	public deletedRowsDAO(tcaree_DB connection){
		con = connection;
	}
	
	/**
	 * Looks for an existing entry first, so a uid is recorded once: a second call for the same uid
	 * adds nothing and keeps the first table_name and islem_zamani.
	 */
	public static void insert(SQLiteDatabase db,String uid,String tabloAdi) {
		try{
			Cursor c = db.rawQuery("select 1 from deleted_rows where uid=?",new String[]{uid});
			boolean insert = !(c != null && c.moveToFirst());
			c.close();
			if(insert) {
				ContentValues params = new ContentValues();
				params.put("uid", uid);
				params.put("table_name", tabloAdi);
				params.put("islem_zamani",Collection.GetCurrentDateToStringYMDHMS());
				
				db.insert("deleted_rows", null, params);		
			}
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}

	/**
	 * Copies the uid of each siparis_detay row whose siparis_uid equals UID, reading those rows,
	 * so it has to run while they still exist. The time string is computed once and spliced into
	 * the SQL, so every copied row gets the same islem_zamani. Unlike insert, no check for an
	 * already recorded uid is made.
	 */
	public static void insertForSiparisDetay(SQLiteDatabase db,String UID) {
		try{
			db.execSQL("INSERT INTO deleted_rows(uid,table_name,islem_zamani) SELECT uid,'siparis_detay','" + Collection.GetCurrentDateToStringYMDHMS() + "' FROM siparis_detay WHERE siparis_uid=?;", new Object[]{UID});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Same as insertForSiparisDetay, but picks siparis_detay rows by kampanya_grup_uid.
	 */
	public static void insertForSiparisDetayByKampanyaGrupUID(SQLiteDatabase db,String UID) {
		try{
			db.execSQL("INSERT INTO deleted_rows(uid,table_name,islem_zamani) SELECT uid,'siparis_detay','" + Collection.GetCurrentDateToStringYMDHMS() + "' FROM siparis_detay WHERE kampanya_grup_uid=?;", new Object[]{UID});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Goes through cari: for the cari row with uid cari_uid and cari_kodu K, every odeme row whose
	 * cari_kodu is K is recorded as 'odeme'.
	 */
	public static void insertForOdemeByCariUID(SQLiteDatabase db,String cari_uid) {
		try{
			db.execSQL("INSERT INTO deleted_rows(uid,table_name,islem_zamani) SELECT o.uid,'odeme','" + Collection.GetCurrentDateToStringYMDHMS() + "' FROM odeme o INNER JOIN cari c ON (o.cari_kodu=c.cari_kodu) WHERE c.uid=?;", new Object[]{cari_uid});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}		
	}

	/**
	 * Picks odeme rows directly by their own ziyaret_uid column, with no join.
	 */
	public static void insertForOdemeByZiyaretUID(SQLiteDatabase db,String ziyaret_uid) {
		try{
			db.execSQL("INSERT INTO deleted_rows(uid,table_name,islem_zamani) SELECT uid,'odeme','" + Collection.GetCurrentDateToStringYMDHMS() + "' FROM odeme WHERE ziyaret_uid=?;", new Object[]{ziyaret_uid});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}		
		
	}

	public static void insertForTalepDetay(SQLiteDatabase db,String talep_uid) {		
		try{
			db.execSQL("INSERT INTO deleted_rows(uid,table_name,islem_zamani) SELECT uid,'depo_transfer_talep_detay','" + Collection.GetCurrentDateToStringYMDHMS() + "' FROM depo_transfer_talep_detay WHERE talep_uid=?;", new Object[]{talep_uid});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}		
	}

	/**
	 * Picks siparis_detay_extra rows by their siparis_detay_uid.
	 */
	public static void insertForSiparisDetayExtraBySiparisDetayUID(SQLiteDatabase db,String siparis_detay_uid) {		
		try{
			db.execSQL("INSERT INTO deleted_rows(uid,table_name,islem_zamani) SELECT uid,'siparis_detay_extra','" + Collection.GetCurrentDateToStringYMDHMS() + "' FROM siparis_detay_extra WHERE siparis_detay_uid=?;", new Object[]{siparis_detay_uid});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}		
		
	}

	/**
	 * Picks siparis_detay_extra rows by siparis_uid rather than by detail uid.
	 */
	public static void insertForSiparisDetayExtraBySiparisUID(SQLiteDatabase db,String siparis_uid) {		
		try{
			db.execSQL("INSERT INTO deleted_rows(uid,table_name,islem_zamani) SELECT uid,'siparis_detay_extra','" + Collection.GetCurrentDateToStringYMDHMS() + "' FROM siparis_detay_extra WHERE siparis_uid=?;", new Object[]{siparis_uid});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}		
	}
	
	/**
	 * Records every plasiyer_kasa row with the given kasa_kodu.
	 */
	public static void insertForPlasiyerKasa(SQLiteDatabase db,String kasaKodu) {
		try{
			db.execSQL("INSERT INTO deleted_rows(uid,table_name,islem_zamani) SELECT uid,'plasiyer_kasa','" + Collection.GetCurrentDateToStringYMDHMS() + "' FROM plasiyer_kasa WHERE kasa_kodu=?;", new Object[]{kasaKodu});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}		
	}
	
	/**
	 * Opens its own writable connection and closes it afterwards; use the two-argument form to
	 * stay inside a database the caller already has open.
	 */
	public void delete(String uid) {
		tcareeDatabase db = con.getWritableTcareeDatabase();
		delete(db,uid);
		db.close();
	}
	
	public void delete(tcareeDatabase db,String uid) {
		try{
			// A uid with no entry simply deletes nothing.
			db.delete("deleted_rows","uid=?",new String[]{uid});
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}

	/**
	 * Runs the two-argument form on a readable connection that is closed before returning.
	 */
	public ArrayList<deletedRowsItem> getList(String tabloAdi) {
		SQLiteDatabase db = con.getReadableDatabase();
		ArrayList<deletedRowsItem> retList = getList(db,tabloAdi);
		db.close();
		return retList;
	}
	
	/**
	 * A null tabloAdi returns every entry, otherwise only entries with that table_name. No rows,
	 * or an SQLiteException, gives an empty or partly filled list, never null.
	 */
	public ArrayList<deletedRowsItem> getList(SQLiteDatabase db,String tabloAdi) {
		ArrayList<deletedRowsItem> retList = new ArrayList<>();
		
		try{
			
			String Sql;
			String[] args;
			
			if(tabloAdi != null) {
				Sql = "SELECT uid,table_name,islem_zamani FROM deleted_rows WHERE table_name=?";
				args = new String[]{tabloAdi};
			}
			else {
				Sql = "SELECT uid,table_name,islem_zamani FROM deleted_rows";
				args = new String[]{};
			}
			
			Cursor c = db.rawQuery(Sql ,args);
						
			try {
			// The count check skips the loop on an empty result; the finally closes the cursor
			// either way.
			if(c != null && c.getCount() > 0) {
				if(c.moveToFirst()) {
					do {
						deletedRowsItem item = new deletedRowsItem(c.getString(c.getColumnIndex("uid")));

						item.setTabloAdi(c.getString(c.getColumnIndex("table_name")));
						item.setIslemZamani(c.getString(c.getColumnIndex("islem_zamani")));
						
						retList.add(item);
					}while(c.moveToNext());
				}
			}
			}
			finally {
				c.close();
			}
		}
		catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return retList;
	}

	@Override
	public void finalize() throws Throwable {
		try{
		}
		finally{
			super.finalize();
		}
	}	
}
