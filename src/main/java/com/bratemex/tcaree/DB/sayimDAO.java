/*
 * Reads and writes rows of the "sayim" table, where each row is keyed by a uid and holds stock,
 * warehouse, salesperson, barcode, unit, date and two quantity columns. Most methods get their own
 * handle from the connection object, run one statement and close it. The "WithSharedDB" variants
 * instead use a handle kept in a field, so OpenSharedDatabase must run before them and
 * CloseSharedDataBase after. Writes build their column values in one ContentValues instance that
 * is shared across calls, so calls on one DAO must not overlap. SQLiteException is logged and then
 * reported as false or null, or the method returns the list built so far; void methods just log
 * it.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class sayimDAO extends baseDAO {
	/**
	 * Uses sayimItem's class name, so log entries written by this DAO appear under the item
	 * class's tag.
	 */
	public static final String TAG = sayimItem.class.getName();
	
	private tcaree_DB con;
	/**
	 * Reused by every write: getContent clears and refills it, and updateIslenmedi clears it to
	 * set a single column.
	 */
	private ContentValues values;
	/**
	 * Null until OpenSharedDatabase runs and null again after CloseSharedDataBase; the
	 * WithSharedDB methods dereference it without a check.
	 */
	private tcareeDatabase _myDataBase = null;
	
	/**
	 * Call this before insertWithSharedDB, updateWithSharedDB or findWithSharedDB, so that several
	 * operations can share one handle instead of opening one each.
	 */
	public void OpenSharedDatabase(){
		this._myDataBase = this.con.getWritableTcareeDatabase();
	}
	
	public void CloseSharedDataBase(){
		// Needs a prior OpenSharedDatabase: with a null handle this line throws
		// NullPointerException.
		this._myDataBase.close();
		this._myDataBase = null;
	}
	
	public sayimDAO(tcaree_DB con) {
		values = new ContentValues();
		this.con = con;
	}
	
	/**
	 * Copies every column except uid into the shared values and returns that same instance, which
	 * callers mostly ignore and read through the field. Leaving uid out lets update use it only in
	 * the WHERE clause, so the key is never rewritten.
	 */
	private ContentValues getContent(sayimItem item) {
		values.clear();
		values.put("vardiya_uid", item.getVardiyaUID());
		values.put("stok_kodu", item.getStokKodu());
		values.put("depo_kodu", item.getDepoKodu());
		values.put("plasiyer_kodu", item.getPlasiyerKodu());
		values.put("barkod", item.getBarkod());
		values.put("birim", item.getBirim());
		values.put("birim_sira", item.getBirimSira());
		values.put("tarih", item.getTarih());
		values.put("kayit_tarihi", item.getKayitTarihi());
		values.put("miktar", item.getMiktar());
		values.put("temel_miktar", item.getTemelMiktar());
		values.put("islendi", item.getIslendi());
		return values;
			
	}
	
	public boolean insert(sayimItem item) {
		tcareeDatabase db = null;
		try {
			getContent(item);
			// The uid is added after getContent because getContent clears values first; only
			// inserts need the key column.
			values.put("uid", item.getUID());
			
			db = con.getWritableTcareeDatabase();
			db.insert(getTableName(), null, values);
			// Marks the item as stored only after insert has returned without an SQLiteException.
			item.Inserted();			
			
			db.close();			
			
		}catch(SQLiteException e)
		{
			if (db != null) db.close();
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * Works like insert, but on the shared handle, which stays open; a failure is only logged and
	 * the caller gets no result.
	 */
	public void insertWithSharedDB(sayimItem item){
		try {
			getContent(item);
			values.put("uid", item.getUID());
			this._myDataBase.insert(getTableName(), null, values);
			item.Inserted();
		} catch (SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());			
		}
	}
	
	public void updateAddMiktarByUid(String uid,double miktar,double temelMiktar){
		tcareeDatabase db = null;
		try {
			db = con.getWritableTcareeDatabase();
			// Adds to the stored amounts inside SQL instead of overwriting them: a stored miktar
			// of 3 with miktar 2 becomes 5. It also resets islendi to 0 and stamps kayit_tarihi
			// with the current time. The two doubles enter the SQL text as Java's string form, for
			// example 2.0 as "2.0"; only uid is bound as a parameter.
			String utQuery = "UPDATE " + getTableName() + " SET islendi=0, miktar=miktar+" + miktar + ", temel_miktar=temel_miktar+" + temelMiktar + ", kayit_tarihi='" + Collection.DateToString(new Date(System.currentTimeMillis())) + "' WHERE uid=?" ;
			// If no row has this uid, nothing changes and nothing reports it.
			db.execSQL(utQuery, new String[]{ uid });
			db.close();
		} catch(SQLiteException e){
			if (db != null) db.close();
			Log.e(TAG, e.getLocalizedMessage());						
		}		
	}
	
	public void updateMiktarByUid(String uid,double miktar,double temelMiktar){
		tcareeDatabase db = null;
		try {
			db = con.getWritableTcareeDatabase();
			// Overwrites instead of adding: a stored miktar of 3 with miktar 2 becomes 2. Like the
			// additive version, it resets islendi to 0 and refreshes kayit_tarihi.
			String utQuery = "UPDATE " + getTableName() + " SET islendi=0, miktar=" + miktar + ", temel_miktar=" + temelMiktar + ", kayit_tarihi='" + Collection.DateToString(new Date(System.currentTimeMillis())) + "' WHERE uid=?" ;
			db.execSQL(utQuery, new String[]{ uid });
			db.close();
		} catch(SQLiteException e){
			if (db != null) db.close();
			Log.e(TAG, e.getLocalizedMessage());						
		}		
	}
	
	/**
	 * Rewrites every non-key column of the row whose uid matches the item. Returns true whenever
	 * no SQLiteException is caught, so a uid that matches no row still gives true.
	 */
	public boolean update(sayimItem item) {
		try {
			getContent(item);
			
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.update(getTableName(), values, "uid=?", new String[] { item.getUID() });			
			db.close();
			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * Shared-handle form of update: the handle is not closed here, and a failure is only logged.
	 */
	public void updateWithSharedDB(sayimItem item){
		try {
			getContent(item);
			this._myDataBase.update(getTableName(), values, "uid=?", new String[] { item.getUID() });			
		} catch (SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());			
		}
	}
	
	/**
	 * Sets islendi to 0 on every row for this date and warehouse. The shared values are cleared
	 * first so that only that one column is written.
	 */
	public void updateIslenmedi(String tarih,String depoKodu){
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			values.clear();
			values.put("islendi", 0);
			db.update(getTableName(), values, "tarih=? AND depo_kodu=?", new String[] {tarih,depoKodu});			
			db.close();
			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}		
	}
	
	/**
	 * Removes every row for one date and warehouse, across all stock codes and salespeople.
	 */
	public boolean deleteForTarihAndDepoKodu(String tarih,String depoKodu){
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.delete(getTableName(), "tarih=? AND depo_kodu=?", new String[]{tarih,depoKodu });
			db.close();
		} catch (SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
		return true;
	}
	
	public boolean delete(String uid) {
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.delete(getTableName(), "uid=?", new String[] { uid });
			db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
		return true;
	}
	
	public boolean deleteAll() {
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			// Empties the whole table through the connection's helper; success is logged at info
			// level.
			db.deleteAll(getTableName());	
			db.close();
			Log.i(TAG, "sayim delete all succeeded");
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}		
		return true;
	}	
	
	@Override
	public String getTableName() {
		return "sayim";
	}
	
	/**
	 * Returns the rows of one date and warehouse, newest kayit_tarihi first, as maps keyed by
	 * column name. miktar is stored as a Double, birim_sira as an Integer and the rest as Strings.
	 * Because stok is joined with LEFT JOIN, a row whose stock code has no stok entry still
	 * appears, with a null stok_adi.
	 */
	public List<HashMap<String, Object>> getListHashMap(String tarih,String depoKodu)
	{
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = null;
		
		SQLiteDatabase db = null;
		try {
			db = con.getReadableDatabase();
			cursor = db.rawQuery("SELECT d.uid,d.stok_kodu,s.stok_adi,d.barkod,d.birim,d.birim_sira,d.miktar FROM " + getTableName() + " d LEFT JOIN stok s on (d.stok_kodu=s.stok_kodu) WHERE d.tarih=? AND depo_kodu=? ORDER BY d.kayit_tarihi DESC ", new String[] {tarih,depoKodu });
			if(cursor!=null) {
				if(cursor.moveToFirst())
				{
					do {
						HashMap<String,Object> item = new HashMap<String,Object>();
						item.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
						item.put("stok_kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
						item.put("stok_adi",cursor.getString(cursor.getColumnIndex("stok_adi")));
						item.put("barkod",cursor.getString(cursor.getColumnIndex("barkod")));
						item.put("miktar", cursor.getDouble(cursor.getColumnIndex("miktar")));
						item.put("birim", cursor.getString(cursor.getColumnIndex("birim")));
						item.put("birim_sira", cursor.getInt(cursor.getColumnIndex("birim_sira")));
						
						list.add(item);
					} while (cursor.moveToNext());
				}
				
			}
			cursor.close();
			db.close();
			
		} catch(SQLiteException e)
		{
			if (cursor != null) cursor.close();
			if (db != null) db.close();
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;		
	}
	
	/**
	 * Like getListHashMap(tarih, depoKodu), but fills print items: it adds the six group codes
	 * from stok, temel_miktar, and the salesperson's name through a second LEFT JOIN to login. An
	 * unmatched salesperson code gives a null name.
	 */
	public List<sayimListItemForPrint> getListForPrint(String tarih,String depoKodu)
	{
		List<sayimListItemForPrint> list = new ArrayList<sayimListItemForPrint>();
		Cursor cursor = null;
		
		SQLiteDatabase db = null;
		try {
			db = con.getReadableDatabase();
			cursor = db.rawQuery("SELECT d.stok_kodu,s.stok_adi,s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3,s.grup_kod4,s.grup_kod5,d.barkod,d.birim,d.birim_sira,d.miktar,d.temel_miktar,d.plasiyer_kodu,p.adi_soyadi,d.kayit_tarihi FROM " + getTableName() + " d LEFT JOIN stok s ON (d.stok_kodu=s.stok_kodu) LEFT JOIN login p ON (d.plasiyer_kodu=p.plasiyer_kodu) WHERE d.tarih=? AND depo_kodu=? ORDER BY d.kayit_tarihi DESC ", new String[] {tarih,depoKodu });
			if(cursor!=null) {
				if(cursor.moveToFirst())
				{
					do {
						sayimListItemForPrint item = new sayimListItemForPrint();
						item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
						item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
						item.setGrupKod(cursor.getString(cursor.getColumnIndex("grup_kod")));
						item.setGrupKod1(cursor.getString(cursor.getColumnIndex("grup_kod1")));
						item.setGrupKod2(cursor.getString(cursor.getColumnIndex("grup_kod2")));
						item.setGrupKod3(cursor.getString(cursor.getColumnIndex("grup_kod3")));
						item.setGrupKod4(cursor.getString(cursor.getColumnIndex("grup_kod4")));
						item.setGrupKod5(cursor.getString(cursor.getColumnIndex("grup_kod5")));
						item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
						item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
						item.setBirimSira(cursor.getInt(cursor.getColumnIndex("birim_sira")));
						item.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
						item.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
						item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
						item.setPlasiyerAdi(cursor.getString(cursor.getColumnIndex("adi_soyadi")));
						item.setKayitTarihi(cursor.getString(cursor.getColumnIndex("kayit_tarihi")));
						
						list.add(item);
					} while (cursor.moveToNext());
				}
				
			}
			cursor.close();
			db.close();
			
		} catch(SQLiteException e)
		{
			if (cursor != null) cursor.close();
			if (db != null) db.close();
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;		
	}
	
	/**
	 * Gives one entry per distinct (depo_kodu, islendi, tarih) combination for the salesperson,
	 * since DISTINCT covers the whole select list and not only depo_kodu. For example, a warehouse
	 * with both processed and unprocessed rows on one date appears twice. depo_adi falls back to
	 * 'Merkez' when depo_tanim has no name for the code. islendi is returned as text and tarih
	 * goes through Collection.ChangeDateFormatYMDToDMY_Short.
	 */
	public List<HashMap<String, String>> getListHashMap(String plasiyerKodu) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		Cursor cursor = null;

		SQLiteDatabase db = null;
		try {
			db = con.getReadableDatabase();
			cursor = db.rawQuery("SELECT t.depo_kodu, t.islendi, t.tarih, IFNULL(d.depo_adi, 'Merkez') depo_adi FROM (SELECT DISTINCT(s.depo_kodu) depo_kodu,s.islendi,s.tarih FROM " + getTableName() + " s WHERE s.plasiyer_kodu=?) t LEFT JOIN depo_tanim d ON (t.depo_kodu=d.depo_kodu)", new String[] { plasiyerKodu });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("tarih", Collection.ChangeDateFormatYMDToDMY_Short(cursor.getString(cursor.getColumnIndex("tarih"))));
						item.put("depo_kodu", cursor.getString(cursor.getColumnIndex("depo_kodu")));
						item.put("depo_adi", cursor.getString(cursor.getColumnIndex("depo_adi")));
						item.put("islendi", String.valueOf(cursor.getInt(cursor.getColumnIndex("islendi"))));
						list.add(item);						
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
			db.close();
		} catch (SQLiteException e) {
			if (cursor != null) cursor.close();
			if (db != null) db.close();
			Log.e(TAG, e.getLocalizedMessage());
		}
		return list;
	}
	
	/**
	 * _find catches its own query errors, so the catch here only covers opening and closing the
	 * handle. The result is null when no row matches.
	 */
	public sayimItem find(String uid) {
		sayimItem item = null;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			item = this._find(db,uid);
			db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return item;
	}
	
	/**
	 * Runs the lookup on the shared handle's underlying database and leaves it open.
	 */
	public sayimItem findWithSharedDB(String uid){
		try {
			return this._find(this._myDataBase.getDB(), uid);
		} catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}		
		return null;
	}
	
	/**
	 * Does not read kayit_tarihi or islendi, so the returned item keeps what the sayimItem(uid)
	 * constructor set: the current time and 0. Because it is built with a uid, Exists() is true.
	 */
	private sayimItem _find(SQLiteDatabase db,String uid){
		Cursor cursor = null;
		sayimItem item = null;

		try {
			cursor = db.rawQuery("SELECT vardiya_uid,stok_kodu,depo_kodu,plasiyer_kodu,barkod,birim,birim_sira,tarih,miktar,temel_miktar FROM " + getTableName() + " WHERE uid=?", new String[] { uid });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					item = new sayimItem(uid);
					item.setVardiyaUID(cursor.getString(cursor.getColumnIndex("vardiya_uid")));
					item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
					item.setDepoKodu(cursor.getString(cursor.getColumnIndex("depo_kodu")));
					item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
					item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
					item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
					item.setBirimSira(cursor.getInt(cursor.getColumnIndex("birim_sira")));
					item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
					item.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
					item.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
				}
			}
			cursor.close();			
		}catch(SQLiteException e){
			if (cursor != null) cursor.close();
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return item;
	}

	/**
	 * Returns the uid of a row matching date, warehouse, stock code and unit, or null if none
	 * does. With several matches, the first row SQLite returns wins, since there is no ORDER BY.
	 */
	public String findShort(String tarih,String depoKodu,String stokKodu,String birim) {
		Cursor cursor = null;
		String sUid = null;

		SQLiteDatabase db = null;
		try {
			db = con.getReadableDatabase();
			cursor = db.rawQuery("select uid from sayim where tarih=? AND depo_kodu=? AND stok_kodu=? AND birim=?", new String[] { tarih,depoKodu,stokKodu,birim });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					sUid = cursor.getString(cursor.getColumnIndex("uid"));
				}
			}
			cursor.close();
			db.close();
		} catch (SQLiteException e) {
			if (cursor != null) cursor.close();
			if (db != null) db.close();
			Log.e(TAG, e.getLocalizedMessage());
		}
		return sUid;
	}

	/**
	 * For each stock code, sums the counted temel_miktar for this date, warehouse and salesperson.
	 * It joins that with stok_durum, the sum of tip * temel_miktar in siparis_detay for the same
	 * warehouse. For example, counts of 4 and 6 give 10, and detail rows (tip 1, 20) and (tip -1,
	 * 5) give 15. IFNULL(depo_kodu, '') makes a null warehouse match an empty depoKodu. Stocks
	 * with no detail rows get a null stok_durum and birim.
	 */
	public ArrayList<shortStokItem4> getSumList(String tarih,String depoKodu,String plasiyerKodu){
		ArrayList<shortStokItem4> list = new ArrayList<shortStokItem4>();
		Cursor cursor = null;
		
		SQLiteDatabase db = null;
		try {
			db = con.getReadableDatabase();
			// depoKodu is bound twice, once for each subquery, so the argument order must follow
			// the placeholders.
			cursor = db.rawQuery("SELECT t.stok_kodu, t.temel_miktar, s.stok_durum, s.birim FROM (SELECT stok_kodu, SUM ( temel_miktar )  AS temel_miktar FROM " + getTableName() + " WHERE tarih=? AND IFNULL(depo_kodu, '')=? AND plasiyer_kodu=? GROUP BY stok_kodu) t LEFT JOIN (SELECT d.stok_kodu stok_kodu, IFNULL(SUM(d.tip * d.temel_miktar), 0) stok_durum, s1.birim FROM siparis_detay d INNER JOIN stok s1 ON (d.stok_kodu=s1.stok_kodu) WHERE IFNULL(d.depo_kodu, '')=? GROUP BY d.stok_kodu, s1.birim) s ON (t.stok_kodu=s.stok_kodu)", new String[] {tarih,depoKodu,plasiyerKodu,depoKodu });
			if(cursor!=null) {
				if(cursor.moveToFirst())
				{
					do {
						shortStokItem4 item = new shortStokItem4();
						item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
						item.setStokDurum(cursor.getDouble(cursor.getColumnIndex("stok_durum")));
						item.setStokSayim(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
                        item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
						list.add(item);
					} while (cursor.moveToNext());
				}
				
			}
			cursor.close();
			db.close();
			
		} catch(SQLiteException e)
		{
			if (cursor != null) cursor.close();
			if (db != null) db.close();
			Log.e(TAG, e.getLocalizedMessage());
		}		
		return list;
	}
	
	/**
	 * Opens and closes its own readable handle; errors from opening it are not caught here.
	 */
	public ArrayList<sayimItem> getAllItems(String sAdd){
		SQLiteDatabase db = this.con.getReadableDatabase();
		ArrayList<sayimItem> list = getAllItems(db, sAdd);		
		db.close();		
		return list;
	}
	
	/**
	 * Appends sAdd verbatim after the table name, so it must be an empty string or a valid SQL
	 * tail such as a WHERE or ORDER BY clause. The caller owns db and it stays open. islendi is
	 * not read, so every item keeps 0 there.
	 */
	public ArrayList<sayimItem> getAllItems(SQLiteDatabase db,String sAdd){
		ArrayList<sayimItem> list = new ArrayList<sayimItem>();
		Cursor cursor = null;
		try {			
			cursor = db.rawQuery("SELECT uid,vardiya_uid,stok_kodu,depo_kodu,plasiyer_kodu,barkod,birim,birim_sira,tarih,kayit_tarihi,miktar,temel_miktar FROM " + getTableName() + " " + sAdd, new String[] {});
			if(cursor!=null) {
				if(cursor.getCount()>0) {
					if(cursor.moveToFirst()) {
						do {
							sayimItem item = new sayimItem(cursor.getString(cursor.getColumnIndex("uid")));
							item.setVardiyaUID(cursor.getString(cursor.getColumnIndex("vardiya_uid")));
							item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
							item.setDepoKodu(cursor.getString(cursor.getColumnIndex("depo_kodu")));
							item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
							item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
							item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
							item.setBirimSira(cursor.getInt(cursor.getColumnIndex("birim_sira")));
							item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
							item.setKayitTarihi(cursor.getString(cursor.getColumnIndex("kayit_tarihi")));
							item.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
							item.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
							list.add(item);
						} while(cursor.moveToNext());
					}
				}
			}
			cursor.close();
		}catch(SQLiteException e)
		{
			if (cursor != null) cursor.close();
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

}
