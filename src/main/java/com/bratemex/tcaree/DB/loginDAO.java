/*
 * Reads and writes the login table through the tcaree_DB connection given at construction. Most
 * write methods come in pairs: the one without a database argument opens a writable
 * tcareeDatabase, delegates to the overload that takes an SQLiteDatabase, and then closes it,
 * while that overload lets callers share one handle across several calls. Rows written by insert
 * and update get islendi=1, so calling setAllUnMarked, then insert or update for each incoming
 * row, then deleteUnMarkedItems leaves only the rows written in that pass. SQLite errors are
 * caught and logged or printed rather than thrown.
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

/***
 * It contains the data access objects of the "login" table.
 */
public class loginDAO  {
	public static final String TAG = loginDAO.class.getName();
	private tcaree_DB con;
	
	public loginDAO(tcaree_DB conObject){
		con = conObject;
	}
	
	/**
	 * Builds the column values that insert and update share. uid is left out, so update cannot
	 * change a row's key, and insert adds uid separately. islendi is set to 1 every time to mark
	 * the row as written in the current pass.
	 */
	private ContentValues getContent(loginItem loginItem){
		ContentValues icerik = new ContentValues();
		icerik.put("parent_uid", loginItem.getParentUID());
		icerik.put("plasiyer_kodu", loginItem.getPlasiyerKodu());
		icerik.put("adi_soyadi", loginItem.getAdiSoyadi());
		icerik.put("sifre", loginItem.getSifre());
		icerik.put("yetki_kodu", loginItem.getYetkiKodu());
		icerik.put("rol_kodu", loginItem.getRolKodu());
		icerik.put("stok_kodu_baslangic", loginItem.getStokKoduBaslangic());
		icerik.put("cari_kodu_baslangic", loginItem.getCariKoduBaslangic());
		icerik.put("min_satis_tutari", loginItem.getMinSatisTutari());
		icerik.put("email", loginItem.getEmail());
		icerik.put("islendi", 1);
		return icerik;
	}
	
	public void insert(loginItem loginItem){
		tcareeDatabase cDB = con.getWritableTcareeDatabase();
		insert(loginItem, cDB.getDB());
		cDB.close();
		cDB = null;
	}
	
	public void insert(loginItem loginItem, SQLiteDatabase db){
		try{
			ContentValues icerik = getContent(loginItem);
			icerik.put("uid", loginItem.getUID());
			db.insert("login", null, icerik);
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}
	
	public void update(loginItem loginItem){
		tcareeDatabase cDB = con.getWritableTcareeDatabase();
		update(loginItem, cDB.getDB());
		cDB.close();
		cDB = null;
	}
	
	public void update(loginItem loginItem, SQLiteDatabase db){
		try{
			// Matches on uid only; when no row has that uid, nothing is changed and no row is
			// inserted.
			db.update("login", getContent(loginItem), "uid=?", new String[]{loginItem.getUID()});
		}
		catch(SQLiteException ex){
			ex.printStackTrace();
		}
	}

	public void updateYetkiKodu(int yetkiKodu){
		try{
			ContentValues icerik;
			tcareeDatabase cDB = con.getWritableTcareeDatabase();
			icerik = new ContentValues();
			icerik.put("yetki_kodu", yetkiKodu);
			// An empty where clause makes SQLiteDatabase.update apply to every row, so every login
			// row gets the same yetki_kodu.
			cDB.getDB().update("login", icerik, "", new String[]{});
			cDB.close();
			Log.i(TAG, "login was successfuly updated");
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}
	
	public void setAllUnMarked(SQLiteDatabase db){
		try{
			ContentValues icerik;
			icerik = new ContentValues();
			icerik.put("islendi", 0);
			// The where clause is also empty here, so every row is reset to islendi=0, and
			// deleteUnMarkedItems will then remove any row that is not rewritten afterwards.
			db.update("login", icerik, "", new String[]{});
		}
		catch(SQLiteException ex){
			ex.printStackTrace();
		}
	}
	
	public void deleteAll(){
		tcareeDatabase cDB = con.getWritableTcareeDatabase();
		deleteAll(cDB.getDB());
		cDB.close();
		cDB = null;
	}
	
	public void deleteAll(SQLiteDatabase db){
		try{
			db.execSQL("DELETE FROM login;");
			// VACUUM rebuilds the database file to return the space freed by the delete; SQLite
			// refuses it inside an open transaction, and that exception is caught and logged.
			db.execSQL("VACUUM;");
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}
	
	public void deleteUnMarkedItems(SQLiteDatabase db){
		try{
			db.delete("login", "islendi=0", new String[]{});
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Selects the constant 1 only to test whether any row has the uid. The result is false both on
	 * no match and on a caught SQLite error.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db){
		boolean result = false;
		try{			
			Cursor dt = db.rawQuery("SELECT 1 FROM login WHERE uid=?", new String[]{uid});
			if (dt != null && dt.moveToFirst()) {result = true;}
			dt.close();
			dt = null;
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return result;
	}
	
	public userInfo login(String ePosta, String password){
		userInfo result = null;
		try{
			if (con == null){return null;} 
			SQLiteDatabase db = con.getReadableDatabase();
			// The join has no ON condition, so each matching login row is paired with every
			// parametreler row, and only the first result row is read. plasiyer_kodu is compared
			// with ePosta and sifre with password; the result is null when nothing matches.
			Cursor dt = db.rawQuery("SELECT l.yetki_kodu, l.adi_soyadi, l.rol_kodu, l.stok_kodu_baslangic, " +
						"l.cari_kodu_baslangic, l.min_satis_tutari, p.company_name FROM login l JOIN parametreler p" +
						" WHERE l.plasiyer_kodu=? AND l.sifre=?",
					new String[] {ePosta, password});
			if (dt != null && dt.moveToFirst()) {
				result = new userInfo();
				result.setYetkiKodu(dt.getInt(dt.getColumnIndex("yetki_kodu")));
				result.setAdSoyad(dt.getString(dt.getColumnIndex("adi_soyadi")));
				result.setRolKodu(dt.getString(dt.getColumnIndex("rol_kodu")));
				result.setStokKoduBaslangic(dt.getString(dt.getColumnIndex("stok_kodu_baslangic")));
				result.setCariKoduBaslangic(dt.getString(dt.getColumnIndex("cari_kodu_baslangic")));
				result.setSirketAdi(dt.getString(dt.getColumnIndex("company_name")));
				result.setMinSatisTutari(dt.getDouble(dt.getColumnIndex("min_satis_tutari")));
			}
			dt.close();
			db.close();
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return result;
	}
	
	public userInfo login(String ePosta){
		userInfo result = null;
		try{
			SQLiteDatabase db = con.getReadableDatabase();
			// Runs the same query as the two-argument login but matches on plasiyer_kodu alone,
			// with no password condition.
			Cursor dt = db.rawQuery("SELECT l.yetki_kodu, l.adi_soyadi, l.rol_kodu, l.stok_kodu_baslangic, " +
							"l.cari_kodu_baslangic, l.min_satis_tutari, p.company_name FROM login l JOIN parametreler p" +
							" WHERE l.plasiyer_kodu=?",
					new String[] {ePosta});
			if (dt != null && dt.moveToFirst()) {
				result = new userInfo();
				result.setYetkiKodu(dt.getInt(dt.getColumnIndex("yetki_kodu")));
				result.setAdSoyad(dt.getString(dt.getColumnIndex("adi_soyadi")));
				result.setRolKodu(dt.getString(dt.getColumnIndex("rol_kodu")));
				result.setStokKoduBaslangic(dt.getString(dt.getColumnIndex("stok_kodu_baslangic")));
				result.setCariKoduBaslangic(dt.getString(dt.getColumnIndex("cari_kodu_baslangic")));
				result.setSirketAdi(dt.getString(dt.getColumnIndex("company_name")));
				result.setMinSatisTutari(dt.getDouble(dt.getColumnIndex("min_satis_tutari")));
			}
			dt.close();
			db.close();
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return result;
	}
	
	public List<HashMap<String, String>> getListHashMap(boolean tumPlasiyerEkle, String tumPlasiyerItemStr){
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map;
		try{
			SQLiteDatabase db = con.getReadableDatabase();; 
			Cursor dt = db.rawQuery("SELECT plasiyer_kodu,adi_soyadi FROM login",
					new String[] {});
			// The placeholder entry with plasiyer_kodu "-1" goes in first, whatever the query
			// returns; for example, two salesmen with the flag set give three maps, with the
			// placeholder first.
			if (tumPlasiyerEkle){
				map = new HashMap<String, String>();
				map.put("plasiyer_kodu", "-1");
				map.put("adi_soyadi", tumPlasiyerItemStr);
				data.add(map);
			}
			if (dt != null && dt.moveToFirst()) {
				do {
					map = new HashMap<String, String>();
					map.put("plasiyer_kodu", dt.getString(dt.getColumnIndex("plasiyer_kodu")));
					map.put("adi_soyadi", dt.getString(dt.getColumnIndex("adi_soyadi")));
					data.add(map);
				} while (dt.moveToNext());
			}
			dt.close();
			db.close();
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return data;
	}
	
	public HashMap<String, String> getItemForTicket(){
		HashMap<String, String> item = new HashMap<String, String>();
		try{
			SQLiteDatabase db = con.getReadableDatabase();
			String plasiyerKodu = CustomSettings.getPlasiyerKodu();
			// The current salesman code comes from CustomSettings; if no row has it, the empty map
			// created above is returned instead of null.
			Cursor dt = db.rawQuery("SELECT email,sifre FROM login WHERE plasiyer_kodu = ?", new String[] {String.valueOf(plasiyerKodu)});
			if (dt != null && dt.moveToFirst()) {
				item = new HashMap<String, String>();
				item.put("email", dt.getString(dt.getColumnIndex("email")));
				item.put("sifre", dt.getString(dt.getColumnIndex("sifre")));
			}
			dt.close();
			db.close();
		}
		catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return item;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
