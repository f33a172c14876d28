/*
 * Reads and writes rows of the kampanya_detay table as kampanyaDetayItem objects. Each write
 * either opens and closes its own writable tcareeDatabase, or uses one shared handle that
 * OpenSharedDataBase opens and CloseSharedDataBase releases, so a batch of WithSharedDB calls
 * reuses one connection. Column values are staged in a single static ContentValues that getContent
 * refills. fillItem maps any cursor carrying the detail columns back to an item. getDetails joins
 * the stock table to derive each row's unit factor, resolve placeholder prices and attach the
 * stock's price lists, group codes and barcode.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;

import java.util.ArrayList;

public class kampanyaDetayDAO {
	/**
	 * Every instance and every static call shares this one object, and getContent clears and
	 * refills it. Each write must therefore finish using it before the next getContent call.
	 */
	private static ContentValues values=new ContentValues();
	public static final String TAG = kampanyaDetayDAO.class.getName();
	
	private tcaree_DB con;
	/**
	 * Handle used by the WithSharedDB methods. It is null until OpenSharedDataBase runs and
	 * becomes null again after CloseSharedDataBase.
	 */
	private tcareeDatabase _myDataBase=null;
	
	public kampanyaDetayDAO(tcaree_DB pCon) {
		con=pCon;
	}
	/**
	 * Must run before any WithSharedDB call. Otherwise _myDataBase is null and the call throws a
	 * NullPointerException, which the SQLiteException handlers do not catch.
	 */
	public void OpenSharedDataBase() {
		_myDataBase=con.getWritableTcareeDatabase();
	}
	public void CloseSharedDataBase() {
		if(_myDataBase!=null) _myDataBase.close();
		_myDataBase=null;
	}
	
	/**
	 * Leaves out uid, so update never rewrites the key and insert adds it afterwards. Returns the
	 * shared static object rather than a new one, so callers must not keep it across writes.
	 */
	private static ContentValues getContent(kampanyaDetayItem item) {
		values.clear();
		values.put("kampanya_uid", item.getKampanyaUID());
		values.put("stok_kodu", item.getStokKodu());
		values.put("miktar", item.getMiktar());
		values.put("temel_miktar", item.getTemelMiktar());
		values.put("birim", item.getBirim());
		values.put("birim_sira", item.getBirimSira());
		values.put("birim_fiyat", item.getBirimFiyat());
		values.put("temel_fiyat", item.getTemelFiyat());
		values.put("iskonto1", item.getIskonto1());
		values.put("iskonto2", item.getIskonto2());
		values.put("iskonto3", item.getIskonto3());
		values.put("iskonto4", item.getIskonto4());
		values.put("iskonto5", item.getIskonto5());
		values.put("iskonto6", item.getIskonto6());
		return values;
	}
	
	/**
	 * Looks columns up by name, so it works on find's plain select and also on getDetails's join,
	 * whose extra columns it ignores. Building the item through the uid constructor marks it as
	 * already existing.
	 */
	private kampanyaDetayItem fillItem(Cursor curs) {
		kampanyaDetayItem item = new kampanyaDetayItem(curs.getString(curs.getColumnIndex("uid")));
		item.setKampanyaUID(curs.getString(curs.getColumnIndex("kampanya_uid")));
		item.setStokKodu(curs.getString(curs.getColumnIndex("stok_kodu")));
		item.setMiktar(curs.getDouble(curs.getColumnIndex("miktar")));
		item.setTemelMiktar(curs.getDouble(curs.getColumnIndex("temel_miktar")));
		item.setBirim(curs.getString(curs.getColumnIndex("birim")));
		item.setBirimSira(curs.getInt(curs.getColumnIndex("birim_sira")));
		item.setBirimFiyat(Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("birim_fiyat"))));
		item.setTemelFiyat(Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("temel_fiyat"))));
		item.setIskonto1(curs.getDouble(curs.getColumnIndex("iskonto1")));
		item.setIskonto2(curs.getDouble(curs.getColumnIndex("iskonto2")));
		item.setIskonto3(curs.getDouble(curs.getColumnIndex("iskonto3")));
		item.setIskonto4(curs.getDouble(curs.getColumnIndex("iskonto4")));
		item.setIskonto5(curs.getDouble(curs.getColumnIndex("iskonto5")));
		item.setIskonto6(curs.getDouble(curs.getColumnIndex("iskonto6")));
		return item;
	}
	
	/**
	 * Opens and closes its own connection on every call. Inside a batch, insertWithSharedDB avoids
	 * reopening the database for each row.
	 */
	public void insert(kampanyaDetayItem item) {
		tcareeDatabase database=con.getWritableTcareeDatabase();
		insert(database,item);
		database.close();
	}

	public void insertWithSharedDB(kampanyaDetayItem item) {
		insert(_myDataBase,item);
	}
	
	/**
	 * On SQLiteException the error is logged and Inserted is skipped, so the item keeps reporting
	 * that it does not exist.
	 */
	public static void insert(tcareeDatabase database,kampanyaDetayItem item) {
		try {
			getContent(item);
			values.put("uid",item.getUID());
			database.insert("kampanya_detay",null,values);
			item.Inserted();
		}catch(SQLiteException e) {
			Log.e(TAG,e.getLocalizedMessage());
		}
	}
	
	public void update(kampanyaDetayItem item) {
		tcareeDatabase database=con.getWritableTcareeDatabase();
		update(database,item);
		database.close();
	}
	
	public void updateWithSharedDB(kampanyaDetayItem item) {
		update(_myDataBase,item);
	}
	
	/**
	 * Matches the row by uid. A uid with no row changes nothing and raises no error.
	 */
	public static void update(tcareeDatabase database,kampanyaDetayItem item) {
		try {
			getContent(item);
			database.update("kampanya_detay",values,"uid=?",new String[] {item.getUID()});
		}catch(SQLiteException e) {
			Log.e(TAG,e.getLocalizedMessage());
		}
	}
	
	/**
	 * Returns true whenever no SQLiteException occurs, including when no row had that uid.
	 */
	public boolean delete(String uid) {
		try {
			tcareeDatabase database=con.getWritableTcareeDatabase();
			database.delete("kampanya_detay","uid=?",new String[] {uid});
			database.close();
			return true;
		}catch(SQLiteException e) {
			Log.e(TAG,e.getLocalizedMessage());
		}
		return false;
	}
	
	/**
	 * Returns null when no row has the uid or when the query fails.
	 */
	public kampanyaDetayItem find(String uid) {
		kampanyaDetayItem item=null;
		try {
			SQLiteDatabase database=con.getReadableDatabase();
			Cursor curs=database.rawQuery("SELECT uid,kampanya_uid,stok_kodu,miktar,temel_miktar,birim,birim_sira,birim_fiyat,temel_fiyat,iskonto1,iskonto2,iskonto3"
					+ ",iskonto4,iskonto5,iskonto6"
					+ " FROM kampanya_detay WHERE uid=?",new String[] {uid}
			);
			if(curs!=null) {
				if(curs.moveToFirst()) {
					item=fillItem(curs);
				}
			}
			curs.close();
			database.close();
		}catch(SQLiteException e) {
			Log.e(TAG,e.getLocalizedMessage());
		}
		return item;
	}
	
	public boolean getExistsWithSharedDB(String uid) {
		return getExistsWithSharedDB(uid,_myDataBase.getDB());
	}
	/**
	 * Only tests whether a row exists, reading the constant 1. It closes the cursor but leaves the
	 * passed database open for further shared calls.
	 */
	public boolean getExistsWithSharedDB(String uid,SQLiteDatabase database) {
		boolean res=false;
		try {
			Cursor curs=database.rawQuery("SELECT 1 FROM kampanya_detay WHERE uid=?",new String[] {uid});
			if(curs!=null) {
				if(curs.moveToFirst()) {
					res=true;
				}
			}
			curs.close();
		}catch(SQLiteException e) {
			Log.e(TAG,e.getLocalizedMessage());
		}
		return res;
	}
	
	/**
	 * Returns an empty list when the campaign has no rows or when the query fails. The LEFT JOIN
	 * keeps detail rows whose stok_kodu has no stock record.
	 */
	public ArrayList<kampanyaDetayItem> getDetails(String kampanyaUID) {
		ArrayList<kampanyaDetayItem> result=new ArrayList<kampanyaDetayItem>();
		try {
			SQLiteDatabase db=con.getReadableDatabase();
			Cursor curs=db.rawQuery(""
					+ "SELECT "
					+ " k.uid,"
					+ " k.kampanya_uid,"
					+ " k.stok_kodu,"
					+ " k.miktar,"
					+ " k.temel_miktar,"
					+ " k.birim,"
					+ " k.birim_sira,"
					+ " k.birim_fiyat,"
					+ " k.temel_fiyat,"
					+ " k.iskonto1,"
					+ " k.iskonto2,"
					+ " k.iskonto3,"
					+ " k.iskonto4,"
					+ " k.iskonto5,"
					+ " k.iskonto6,"
					+ " s.kdv_oran,"
					+ " s.birim_fiyat stok_fiyat,"
					+ " s.birim_fiyat2 stok_fiyat2, "
					+ " s.birim_fiyat3 stok_fiyat3, "
					+ " s.birim_fiyat4 stok_fiyat4, "
					+ " s.birim_fiyat5 stok_fiyat5, "
					+ " s.birim_fiyat6 stok_fiyat6, "
					+ " s.birim1_2_katsayi,"
					+ " s.birim2_katsayi,"
					+ " s.birim1_3_katsayi,"
					+ " s.birim3_katsayi,"
					+ " s.birim1_4_katsayi,"
					+ " s.birim4_katsayi,"
					+ " s.birim1_5_katsayi,"
					+ " s.birim5_katsayi,"
					+ " s.birim1_6_katsayi,"
					+ " s.birim6_katsayi,"
					+ " s.grup_kod,"
					+ " s.grup_kod1,"
					+ " s.grup_kod2,"
					+ " s.grup_kod3,"
					+ " s.grup_kod4,"
					+ " s.grup_kod5,"
					+ " s.barkod"
					+ " FROM kampanya_detay k"
					+ " LEFT JOIN stok s ON (k.stok_kodu=s.stok_kodu)"
					+ " WHERE k.kampanya_uid=?",new String[] {kampanyaUID}
			);
			if(curs!=null && curs.moveToFirst()) {
				do {
					kampanyaDetayItem item = fillItem(curs);
					// The factor turns a price per base unit into a price per chosen unit. For
					// birim_sira 2 to 6 it is birim1_N_katsayi divided by birimN_katsayi, and 1
					// otherwise. Example: birim_sira 2 with values 12 and 1 gives 12. A zero
					// divisor yields Infinity or NaN under double arithmetic.
					switch(item.getBirimSira()) {
						case 2: item.setKatSayi(curs.getDouble(curs.getColumnIndex("birim1_2_katsayi"))/curs.getDouble(curs.getColumnIndex("birim2_katsayi"))); break;
						case 3: item.setKatSayi(curs.getDouble(curs.getColumnIndex("birim1_3_katsayi"))/curs.getDouble(curs.getColumnIndex("birim3_katsayi"))); break;
						case 4: item.setKatSayi(curs.getDouble(curs.getColumnIndex("birim1_4_katsayi"))/curs.getDouble(curs.getColumnIndex("birim4_katsayi"))); break;
						case 5: item.setKatSayi(curs.getDouble(curs.getColumnIndex("birim1_5_katsayi"))/curs.getDouble(curs.getColumnIndex("birim5_katsayi"))); break;
						case 6: item.setKatSayi(curs.getDouble(curs.getColumnIndex("birim1_6_katsayi"))/curs.getDouble(curs.getColumnIndex("birim6_katsayi"))); break;
						default: item.setKatSayi(1); break;
					}
					item.setKdvOran(curs.getDouble(curs.getColumnIndex("kdv_oran")));
					item.setStokFiyat(Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat"))));
					// A negative unit price selects one of the stock price lists
					if(item.getBirimFiyat()==-1) {
						item.setTemelFiyat(Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat"))));
					}else if(item.getBirimFiyat()==-2) {
						item.setTemelFiyat(Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat2"))));
					}else if(item.getBirimFiyat()==-3) {
						item.setTemelFiyat(Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat3"))));
					}
					// Any negative price is replaced by base price times factor, including values
					// below -3, which keep temel_fiyat as stored. Example: -1 with stok_fiyat 5.00
					// and factor 12 gives temel_fiyat 5.00 and birim_fiyat 60.00.
					if(item.getBirimFiyat() < 0) {
						item.setBirimFiyat(Global.CurrencyRound(item.getTemelFiyat() * item.getKatSayi()));
					}
					// getEkBilgiler returns null until this runs, so items returned by find never
					// carry these extras.
					item.newEkBilgiler();
					item.getEkBilgiler().stokBirimFiyat=Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat")));
					item.getEkBilgiler().stokBirimFiyat2=Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat2")));
					item.getEkBilgiler().stokBirimFiyat3=Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat3")));
					item.getEkBilgiler().stokBirimFiyat4=Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat4")));
					item.getEkBilgiler().stokBirimFiyat5=Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat5")));
					item.getEkBilgiler().stokBirimFiyat6=Global.CurrencyRound(curs.getDouble(curs.getColumnIndex("stok_fiyat6")));
					item.getEkBilgiler().grupKod=curs.getString(curs.getColumnIndex("grup_kod"));
					item.getEkBilgiler().grupKod1=curs.getString(curs.getColumnIndex("grup_kod1"));
					item.getEkBilgiler().grupKod2=curs.getString(curs.getColumnIndex("grup_kod2"));
					item.getEkBilgiler().grupKod3=curs.getString(curs.getColumnIndex("grup_kod3"));
					item.getEkBilgiler().grupKod4=curs.getString(curs.getColumnIndex("grup_kod4"));
					item.getEkBilgiler().grupKod5=curs.getString(curs.getColumnIndex("grup_kod5"));
					item.getEkBilgiler().barkod=curs.getString(curs.getColumnIndex("barkod"));
					
					result.add(item);
				}while(curs.moveToNext());
			}
			// The cursor and database are closed only on the success path. After an
			// SQLiteException they are left to the handler, which only logs.
			curs.close();
			db.close();
		}catch(SQLiteException e) {
			Log.e(TAG,e.getLocalizedMessage());
		}
		return result;
	}

	@Override
	public void finalize() throws Throwable {

		super.finalize();
	}
}
