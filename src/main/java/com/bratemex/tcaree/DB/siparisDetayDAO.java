/*
 * Reads and writes order lines in the siparis_detay table, and derives per-warehouse stock
 * positions from them as SUM(tip * temel_miktar). Every write passes through getContent, which
 * recomputes the line subtotal and total with calculateTotal. After writing, the parent order's
 * totals are refreshed with siparisDAO.updateTotals and, when balance tracking is on, stok
 * balances are adjusted through stokDAO.changeBakiyeByKod; updates and deletes first reverse the
 * stored row's effect with siparisDetaylariDus. Stock lists wrap the position query in an outer
 * SELECT so the computed value can be filtered and sorted. The ...WithSharedDB methods need
 * OpenSharedDataBase before them and CloseSharedDataBase after.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one connection wrapper plus an optional shared write handle. The static helpers (insert,
 * update, siparisDetaylariDus, calculateTotal) take the database handle as an argument, so they
 * can run inside a caller's sequence of writes without closing it.
 */
public class siparisDetayDAO extends baseDAO {
	public static final String TAG = siparisDetayDAO.class.getName();
	private static boolean kdvDahildenHesapla = false;
	/**
	 * Source of every handle the instance methods open: getWritableTcareeDatabase for writes and
	 * getReadableDatabase for reads. Most instance methods close the handle they obtain before
	 * returning; the ones that take a handle argument leave it open.
	 */
	private tcaree_DB con;
	public siparisDetayDAO(tcaree_DB _con) {
		con = _con;
	}
	
	@Override
	public String getTableName() {
		// The table name siparis_detay is also hard-coded in the SQL throughout this class, so
		// this value and those strings must be changed together.
		return "siparis_detay";
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	private void kdvDahildenHesapla(boolean value) {}

	
	// DB Management
	private tcareeDatabase _myDataBase = null;
	
	/**
	 * Opens the write handle used by insertWithSharedDB, updateWithSharedDB and
	 * getExistsWithSharedDB(uid). Those methods pass commitChanges false, so the handle stays open
	 * across many calls until CloseSharedDataBase. Calling any of them before this method, or
	 * after CloseSharedDataBase, makes them work on a null handle.
	 */
	public void OpenSharedDataBase(){
		_myDataBase = con.getWritableTcareeDatabase();
	}
	
	/**
	 * Closes the shared handle if one is open and then clears the field. A second call does
	 * nothing, and any later shared call needs OpenSharedDataBase again.
	 */
	public void CloseSharedDataBase(){
		if(_myDataBase != null)
			_myDataBase.close();
		_myDataBase = null;
	}
	
	// Private
	private static ContentValues values = new ContentValues();
	/**
	 * Fills the single static ContentValues shared by the whole class, so every call returns the
	 * same instance and the next call clears it. Callers must finish using it, as insert and
	 * update do right after, before anything else calls getContent or updateGonderildi. The uid
	 * column is not set here: insert adds it afterwards, and update matches on it instead.
	 */
	private static ContentValues getContent(siparisDetayItem item){
		// Clearing first drops any uid or islendi left by a previous insert or updateGonderildi,
		// which would otherwise be written into this row.
		values.clear();
		values.put("siparis_uid", item.getSiparisUID());
		values.put("vardiya_uid", item.getVardiyaUID());
		values.put("kampanya_uid", item.getKampanyaUID());
		values.put("kampanya_grup_uid", item.getKampanyaGrupUID());
		values.put("belge_no", item.getBelgeNo());
		values.put("stok_kodu", item.getStokKodu());
		
		values.put("barkod", item.getBarkod());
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
		values.put("kdv_oran", item.getKdvOran());
		
		values.put("depo_kodu", item.getDepoKodu());
		// The net line amount (calculateTotal with kdvli false) is stored back on the item as well
		// as in the row values, so the caller's object matches what is saved.
		item.setSatirAraToplami(calculateTotal(item, false));
		values.put("satir_ara_toplami", item.getSatirAraToplami());
		// When the item's VAT-inclusive flag is set, its existing satir_toplami is kept as given.
		// Otherwise the total is rebuilt from quantity, unit price, the six discounts and the VAT
		// rate. Either way the item object itself is modified, not only the row values.
		if(!item.getKdvDahildenHesapla()) {
			item.setSatirToplami(calculateTotal(item, true));
		}

		values.put("satir_toplami", item.getSatirToplami());
		
		values.put("aciklama", item.getAciklama());
		
		values.put("kayit_tarihi", item.getKayitTarihi());
		// The stock position queries multiply temel_miktar by this tip column, so its sign decides
		// whether the line adds to or takes from the warehouse position.
		values.put("tip", item.getHareketTipiValue());
		values.put("islendi", item.getIslendi());
		
		return values;
	}
	
	
    /**
     * Builds an item from the cursor's current row by column name, so the query must select every
     * column named here. That includes min_satis_fiyati, which comes from the joined stok table;
     * find, findSameRow, getDetails and getAllItems all select this column set. Prices and the two
     * totals pass through Global.CurrencyRound on the way in, while quantities, discounts and the
     * VAT rate are taken as stored.
     */
    private siparisDetayItem fillItem(Cursor cursor) {
		siparisDetayItem item = new siparisDetayItem(cursor.getString(cursor.getColumnIndex("uid")));

		item.setSiparisUID(cursor.getString(cursor.getColumnIndex("siparis_uid")));
		item.setVardiyaUID(cursor.getString(cursor.getColumnIndex("vardiya_uid")));
		item.setKampanyaUID(cursor.getString(cursor.getColumnIndex("kampanya_uid")));
		item.setKampanyaGrupUID(cursor.getString(cursor.getColumnIndex("kampanya_grup_uid")));
		item.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
		item.setHareketTipiValue(cursor.getInt(cursor.getColumnIndex("tip")));
		
		item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
		item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));

		item.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
		item.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
		item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
		item.setBirimSira(cursor.getInt(cursor.getColumnIndex("birim_sira")));
		
		// Because of the rounding, a unit or base price stored with more decimals than currency
		// precision comes back rounded on the item.
		item.setBirimFiyat(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat"))));
		item.setTemelFiyat(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("temel_fiyat"))));

		item.setIskonto1(cursor.getDouble(cursor.getColumnIndex("iskonto1")));
		item.setIskonto2(cursor.getDouble(cursor.getColumnIndex("iskonto2")));
		item.setIskonto3(cursor.getDouble(cursor.getColumnIndex("iskonto3")));
		item.setIskonto4(cursor.getDouble(cursor.getColumnIndex("iskonto4")));
		item.setIskonto5(cursor.getDouble(cursor.getColumnIndex("iskonto5")));
		item.setIskonto6(cursor.getDouble(cursor.getColumnIndex("iskonto6")));
		item.setKdvOran(cursor.getDouble(cursor.getColumnIndex("kdv_oran")));
		
		item.setDepoKodu(cursor.getString(cursor.getColumnIndex("depo_kodu")));
		
		item.setSatirAraToplami(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("satir_ara_toplami"))));
		item.setSatirToplami(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("satir_toplami"))));
		
		item.setAciklama(cursor.getString(cursor.getColumnIndex("aciklama")));
		item.setKayitTarihi(cursor.getString(cursor.getColumnIndex("kayit_tarihi")));
		// min_satis_fiyati is not a siparis_detay column. Through the left join it is NULL when
		// the stock code has no stok row, and getDouble then reads it as 0.
		item.setMinSatisFiyati(cursor.getDouble(cursor.getColumnIndex("min_satis_fiyati")));		
		item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
		
		return item;
	}
    
    // Public static - none db aktiviteleri
    public static double calculateTotal(siparisDetayItem item, boolean kdvli) {
    	// Prices one line from its own fields only. The five document-level discounts are passed
    	// as zero, so the result reflects quantity, unit price, the six line discounts and, when
    	// kdvli is true, the VAT rate. getContent uses this overload for both stored totals.
    	return calculateTotal(
    		item.getMiktar(),
    		item.getBirimFiyat(),
    		
    		0, 0, 0, 0, 0,
    		
    		item.getIskonto1(),
    		item.getIskonto2(),
    		item.getIskonto3(),
    		item.getIskonto4(),
    		item.getIskonto5(),
    		item.getIskonto6(),
    		
    		item.getKdvOran(),
    		
    		kdvli
    	);
    }
    
    public static double calculateTotal(siparisDetayItem item,
    		double genelIskonto, double kampanyaIskonto, double odemeIskonto,
    		double faturaIskonto2, double faturaIskonto3,
    		boolean kdvli) {
    	// Same as the line-only overload, but the caller can also apply the order's general,
    	// campaign, payment and two extra invoice discounts. These reach Collection.iskontoDus
    	// ahead of the six line discounts.
    	return calculateTotal(
    		item.getMiktar(),
    		item.getBirimFiyat(),
    		
    		genelIskonto,
    		kampanyaIskonto,
    		odemeIskonto,
    		faturaIskonto2,
    		faturaIskonto3,
    		
    		item.getIskonto1(),
    		item.getIskonto2(),
    		item.getIskonto3(),
    		item.getIskonto4(),
    		item.getIskonto5(),
    		item.getIskonto6(),
    		
    		item.getKdvOran(),
    		
    		kdvli
    	);
    }
    
    /**
     * Computes a line amount from raw numbers, choosing a branch by
     * Settings.getUnitPriceRoundType. The two branches differ in where VAT and rounding are
     * applied, so they can give different results for the same inputs.
     */
    public static double calculateTotal(
    	double miktar, double birimFiyat, 
    	double genelIskonto, double kampanyaIskonto, double odemeIskonto,
    	double faturaIskonto2, double faturaIskonto3,
    	double r1, double r2, double r3, double r4, double r5, double r6,
    	double kdvOran, boolean kdvIli
    ) {
    	double total = 0;
    	
    	switch (Settings.getUnitPriceRoundType()) {
			case RountToMultiplesOf5:
				// Multiples-of-5 mode: when kdvIli is true the unit price is first made
				// VAT-inclusive, then passed through Global.RoundToMultiplesOf5, multiplied by
				// quantity and discounted. VAT is therefore applied before the discounts, and the
				// result is not passed through CurrencyRound.
				total = Collection.iskontoDus(miktar * (kdvIli ? Global.RoundToMultiplesOf5(birimFiyat * (1 + (kdvOran / 100))) : Global.RoundToMultiplesOf5(birimFiyat)),
		    		genelIskonto, kampanyaIskonto, odemeIskonto,  			
		    		faturaIskonto2, faturaIskonto3,  			
					r1, r2, r3, r4, r5, r6);
				break;
			case NoRound:
			// Unrecognised round types fall through to the same path as NoRound.
			default:
				// Default mode discounts quantity times the unrounded unit price first. For miktar
				// 2 and birimFiyat 10, Collection.iskontoDus receives 20 together with the eleven
				// discount rates.
				total = Collection.iskontoDus(miktar * birimFiyat,
		    		genelIskonto, kampanyaIskonto, odemeIskonto,  			
		    		faturaIskonto2, faturaIskonto3,  			
					r1, r2, r3, r4, r5, r6);
				// VAT is applied only after discounting and then rounded to currency precision. If
				// the discounted amount is 18 and kdvOran is 20, the total is CurrencyRound(18 *
				// 1.2) = CurrencyRound(21.6). With kdvIli false the discounted amount is returned
				// unrounded.
				if(kdvIli) {
					total = Global.CurrencyRound(total * (1 + (kdvOran / 100)));
		    	}
				break;
		}
    	
    	return total;
    }
    
	
	/**
	 * Entry point for a new line. It marks the line unsent (islendi 0), which also lets the static
	 * insert recompute the order's totals. It then writes with balance change and stock refresh
	 * enabled and closes the handle afterwards.
	 */
	public void insert(siparisDetayItem item){
		item.setIslendi(0);
		insert(con.getWritableTcareeDatabase(), item, true, true, true);
	}
	
	/**
	 * Same as insert(item), but the caller decides whether Global.refreshStok runs after the
	 * balance change.
	 */
	public void insert(siparisDetayItem item, boolean refreshStok){
		item.setIslendi(0);
		insert(con.getWritableTcareeDatabase(), item, true, true,refreshStok);
	}
	
	/**
	 * Writes on the shared handle without closing it and without a stock refresh. Unlike the other
	 * inserts it keeps the item's islendi value, so an item already marked as sent is stored as
	 * sent and does not trigger an order totals recalculation.
	 */
	public void insertWithSharedDB(siparisDetayItem item, boolean balanceChange){
		insert(_myDataBase, item, balanceChange, false, false);
	}
	
	// Static insert
	public static void insert(tcareeDatabase db, siparisDetayItem item, boolean balanceChange, boolean commitChanges,boolean stokRefresh){
		// Static insert used by every instance insert. It writes the row, recomputes order totals,
		// marks the item inserted, optionally moves the stock balance, and closes db only when
		// commitChanges is true. An SQLiteException at any step is logged and swallowed, so
		// earlier steps stay applied and the caller gets no signal.
		try {
			siparisDetayDAO.getContent(item); 
			// uid is added after getContent because getContent clears the shared ContentValues;
			// putting it earlier would lose it.
			values.put("uid", item.getUID());
			// Once the row exists, siparisDAO.updateTotals recomputes the parent order's totals.
			// This happens only for unsent lines whose siparis_uid is neither "0" nor "1"; lines
			// under those two uids never trigger a recalculation here.
			db.insert("siparis_detay", null, values);

			// Toplam hesapla
			if(item.getIslendi() == 0 &&
					!item.getSiparisUID().equals("0") &&
					!item.getSiparisUID().equals("1"))
				siparisDAO.updateTotals(db, item.getSiparisUID());
			
			// item.Inserted runs after the row and the totals are written, and before any balance
			// change.
			item.Inserted();
			
			// Bakiye güncelle
			if(Global.getChangeBalance() && balanceChange) {
				// The balance moves only when both the global switch and the caller's
				// balanceChange hold. The amount comes from item.getIslenecekMiktar, a value that
				// getContent does not store in the row.
				stokDAO.changeBakiyeByKod(db, item.getStokKodu(), item.getIslenecekMiktar());
				if (stokRefresh){
					 // Global.refreshStok receives the underlying SQLiteDatabase of this same
					 // handle, so it must run before db is closed below.
					 Global.refreshStok(db.getDB(),false);
				}

			}
			
			// Closing is tied to commitChanges. The shared-handle variants pass false so that
			// _myDataBase stays usable.
			if(commitChanges)
				db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	
	/**
	 * Updates with balance change, order totals recalculation and stock refresh, then closes the
	 * handle.
	 */
	public void update(siparisDetayItem item){
		update(con.getWritableTcareeDatabase(), item, true, true,true);
	}
	
	public void update(siparisDetayItem item, boolean refreshStok){
		update(con.getWritableTcareeDatabase(), item, true, true,refreshStok);
	}
	
	/**
	 * Updates on the shared handle without closing it. Unlike insertWithSharedDB, this variant
	 * still refreshes stock after a balance change.
	 */
	public void updateWithSharedDB(siparisDetayItem item, boolean balanceChange){
		update(_myDataBase, item, balanceChange, false, true);
	}
	
	/**
	 * Order matters here. With balanceChange, siparisDetaylariDus reverses the stored row's stock
	 * effect before db.update overwrites the row, and the new quantity is applied further down.
	 * Doing the reversal after the update would reverse the new quantity instead of the old one.
	 */
	public static void update(tcareeDatabase db, siparisDetayItem item, boolean balanceChange, boolean commitChanges, boolean stokRefresh){
		try {
			// When balanceChange is false, the old effect is neither reversed nor reapplied, so
			// the stock balance is left as it was.
			if(balanceChange)
				siparisDetaylariDus(db, "", item.getUID(), "", balanceChange);

			siparisDetayDAO.getContent(item); 
			// Rows are matched on uid. If none matches, nothing is written, but the totals and
			// balance steps below still run.
			db.update("siparis_detay", values, "uid=?", new String[]{item.getUID()});

			// Toplam hesapla
			if(item.getIslendi() == 0 &&
					!item.getSiparisUID().equals("0") &&
					!item.getSiparisUID().equals("1"))
				siparisDAO.updateTotals(db, item.getSiparisUID());
			
			// Bakiye güncelle
			if(Global.getChangeBalance() && balanceChange) {
				// Applies the item's new quantity to its stock code after the reversal above. The
				// stock code may differ from the old row's, because the reversal reads the code
				// from the stored row.
				stokDAO.changeBakiyeByKod(db, item.getStokKodu(),  item.getIslenecekMiktar());
            	if (stokRefresh ){
            		Global.refreshStok(db.getDB(),false);
            	}
            }
			
			// The shared-handle variant passes false here, so the handle is left open for the next
			// call.
			if(commitChanges)
				db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}	
	
	/**
	 * Sets the islendi flag of one row to tip and closes the handle. It reuses the static
	 * ContentValues, so it must not run between getContent and the write that uses it. It returns
	 * false only on SQLiteException; a uid with no row still returns true and logs success.
	 */
	public boolean updateGonderildi(String uid, int tip) {
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			values.clear();
			values.put("islendi", tip);
			db.update("siparis_detay", values, "uid=?", new String[]{uid});
			db.close();
			Log.i(TAG, "siparis_detay was successfuly sent uid: " + uid);
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
	}
	
	/**
	 * Zeros the VAT rate of every line in the order and makes subtotal and total equal. With
	 * KDVDahildenHesapla true the total takes the subtotal's value; otherwise the subtotal takes
	 * the total's value. For example, a subtotal of 100 and a total of 118 become 100/100 or
	 * 118/118 depending on the flag. The lines are marked unsent again and the order totals
	 * recalculated.
	 */
	public boolean kdvSifirla(String siparisUID, boolean KDVDahildenHesapla){
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
            String KDV = "UPDATE siparis_detay SET kdv_oran=0, ";
            if (KDVDahildenHesapla) {
                KDV += "satir_toplami=satir_ara_toplami, ";
            }
            else {
                KDV += "satir_ara_toplami=satir_toplami, ";
            }
            KDV += "islendi=0";
			// Only the order uid is bound as a parameter; the SET clause is built from fixed text.
			db.execSQL(KDV + " WHERE siparis_uid=?", new String[]{ siparisUID });
			
			// Toplam hesapla
			siparisDAO.updateTotals(db, siparisUID);
			db.close();
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * Re-reads each line's VAT rate from its stok row and recomputes satir_toplami from the
	 * existing satir_ara_toplami. The subtotal itself is not recalculated.
	 */
	public boolean updateAllKDVEqualsToStock(String siparisUID){
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			db.execSQL("UPDATE siparis_detay SET kdv_oran=(SELECT s.kdv_oran FROM stok s WHERE s.stok_kodu=siparis_detay.stok_kodu), islendi=0 WHERE siparis_uid=?", new String[]{ siparisUID });
			// Runs after the rate copy so that it uses the new kdv_oran: a subtotal of 100 with
			// rate 18 gives 100 * 1.18 = 118. Both statements set islendi to 0, so the lines will
			// be sent again.
			db.execSQL("UPDATE siparis_detay SET satir_toplami=satir_ara_toplami * (1.0 + (kdv_oran / 100.0)), islendi=0 WHERE siparis_uid=?", new String[]{ siparisUID });
			
			// Toplam hesapla
			siparisDAO.updateTotals(db, siparisUID); 
			db.close();
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
	}
	
	/**
	 * Removes one line together with its side effects, in a fixed order. It reverses the stock
	 * effect while the row still exists, refreshes stock, and reads the order uid before the row
	 * is gone, since reading it afterwards would return an empty string. It then deletes the row
	 * and its extras, recomputes the order totals, and records the uid in the deleted-rows table.
	 */
	public boolean delete(String uid){
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();

			// Update balance
			siparisDetaylariDus(db, "", uid, "", true);
			if (Global.getChangeBalance()){
				Global.refreshStok(db.getDB(),false);
			}

			// Toplam hesapla
			String siparisUID = getSiparisUIDWithSharedDB(uid, db.getDB());
		
    		// Delete detail
    		db.delete("siparis_detay", "uid=?", new String[]{uid});
    		
    		// Delete details extra
    		siparisDetayExtraDAO.deleteBySiparisDetay(uid, db);

    		// Siparis toplamlarini hesapla
			siparisDAO.updateTotals(db, siparisUID);

    		// Silinen satiri ekle
  		    deletedRowsDAO.insert(db.getDB(), uid, "siparis_detay");

			// An SQLiteException leaves the steps done so far applied and returns false.
			db.close();
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
	}
	
	/**
	 * Deletes all lines of one campaign group. The order uid and the line uids are read before
	 * deletion because both lookups find rows by kampanya_grup_uid. Only the first row's
	 * siparis_uid is used, so the totals update covers one order.
	 */
	public boolean deleteByKampanya(String kampanyaGrupUID){
		try {
			tcareeDatabase db = con.getWritableTcareeDatabase();
			// Update balance
			siparisDetaylariDus(db, "", "", kampanyaGrupUID, true);
			if (Global.getChangeBalance()){
				Global.refreshStok(db.getDB(),false);
			}
			
			// Fatura toplamlarini hesapla
			String siparisUID = getSiparisUIDByKampanyaGrupUIDWithSharedDB(kampanyaGrupUID, db.getDB());
			// This uid list drives the per-line extra deletions below, which run after the rows
			// themselves are gone.
			String[] siparisDetayUIDs = getUIDsByKampanyaGrupUIDWithSharedDB(kampanyaGrupUID, db.getDB());

    		// Delete detail
  		    deletedRowsDAO.insertForSiparisDetayByKampanyaGrupUID(db.getDB(), kampanyaGrupUID);
    		// The deleted-rows records are written just before this delete, while rows with the
    		// group uid can still be found.
    		db.delete("siparis_detay", "kampanya_grup_uid=?", new String[]{kampanyaGrupUID});

    		// Delete detail extra
    		for (String uid : siparisDetayUIDs)
    			siparisDetayExtraDAO.deleteBySiparisDetay(uid, db);

    		// Siparis detay toplamlarini hesapla
    		siparisDAO.updateTotals(db, siparisUID);
			
			db.close();
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
			return false;
		}
	}
	
	/**
	 * Reports whether any line uses the given value as stok_kodu; the argument is compared with
	 * stok_kodu despite its name. Returns false when no row matches or the query fails.
	 */
	public boolean hasRecordByStok(String stokUID){
		boolean result = false;
		
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			Cursor cursor = myDB
					.rawQuery("SELECT 1 FROM siparis_detay WHERE stok_kodu=?",
							new String[]{ stokUID });
			if(cursor != null)
				if(cursor.moveToFirst()){
					result = true;
				}
			cursor.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	// Find & list
	public siparisDetayItem find(String uid){
		// Loads one line by uid, with the stok join that supplies min_satis_fiyati to fillItem.
		// Returns null when no row matches or the query fails.
		siparisDetayItem item = null;
		
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			Cursor cursor = myDB
					.rawQuery("select sd.uid,sd.siparis_uid,sd.vardiya_uid,sd.kampanya_uid," +
										"sd.kampanya_grup_uid,sd.belge_no,sd.tip,sd.stok_kodu,sd.barkod,sd.miktar," +
										"sd.temel_miktar,sd.birim,sd.birim_sira,sd.birim_fiyat,sd.temel_fiyat," +
										"sd.iskonto1,sd.iskonto2,sd.iskonto3,sd.iskonto4,sd.iskonto5," +
										"sd.iskonto6,sd.kdv_oran," +
										"sd.satir_ara_toplami," +
										"s.min_satis_fiyati," +
										"sd.satir_toplami," +
										"sd.aciklama," +
										"sd.kayit_tarihi,sd.depo_kodu,sd.islendi from siparis_detay sd " +
										"left join stok s on sd.stok_kodu =s.stok_kodu " +
										"where sd.uid=?",
							new String[]{ uid });
			if(cursor != null)
				if(cursor.moveToFirst())
					item = fillItem(cursor);
			cursor.close();
			myDB.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return item;
	}
	
	public siparisDetayItem findSameRow(
			String siparisUID, String depoKodu, String stokKodu, String birim, double birimFiyat, 
			double iskonto1, double iskonto2, double iskonto3, double iskonto4, double iskonto5,
			double iskonto6, double kdvOran, int tip
			){
		// Looks for a line of the same order that agrees on movement type, warehouse, stock code,
		// unit, unit price, all six discounts and VAT rate. Numeric arguments are bound as their
		// String.valueOf text, e.g. 10.0 as "10.0", and SQLite compares them with the stored
		// values. A stored NULL warehouse never equals the bound value, so such rows are not
		// found. Only the first match is returned, or null when there is none.
		siparisDetayItem item = null;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT sd.uid,sd.siparis_uid,sd.vardiya_uid,sd.kampanya_uid," +
						"sd.kampanya_grup_uid,sd.belge_no,sd.tip,sd.stok_kodu,sd.barkod,sd.miktar," +
						"sd.temel_miktar,sd.birim,sd.birim_sira,sd.birim_fiyat,sd.temel_fiyat," +
						"sd.iskonto1,sd.iskonto2,sd.iskonto3,sd.iskonto4,sd.iskonto5," +
						"sd.iskonto6,sd.kdv_oran," +
						"sd.satir_ara_toplami,sd.satir_toplami," +
						"sd.aciklama," +
						"sd.kayit_tarihi,sd.depo_kodu," +
						"s.min_satis_fiyati," +
						"sd.islendi " +
					"FROM siparis_detay sd " +
					"left join stok s on sd.stok_kodu =s.stok_kodu " +
					"WHERE sd.siparis_uid=? AND sd.tip=? AND sd.depo_kodu=? AND sd.stok_kodu=? AND sd.birim=? AND sd.birim_fiyat=? AND " +
						"sd.iskonto1=? AND sd.iskonto2=? AND sd.iskonto3=? AND sd.iskonto4=? AND " +
						"sd.iskonto5=? AND sd.iskonto6=? AND sd.kdv_oran=?",
					new String[]{
							siparisUID, String.valueOf(tip), depoKodu, stokKodu, birim, String.valueOf(birimFiyat),
							String.valueOf(iskonto1), String.valueOf(iskonto2), String.valueOf(iskonto3), String.valueOf(iskonto4),
							String.valueOf(iskonto5), String.valueOf(iskonto6), String.valueOf(kdvOran)
					});
			if(cursor != null)
				if(cursor.moveToFirst())
					item = fillItem(cursor);
			cursor.close();
			db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return item;
	}
	
	/**
	 * Wrapper for a single key. Each non-empty string becomes a one-element array and each empty
	 * string becomes null, so ("", uid, "") reverses one line and ("", "", group) reverses one
	 * campaign group.
	 */
	public static void siparisDetaylariDus(tcareeDatabase db, final String siparisUID, final String siparisDetayUID, final String kampanyaGrupUID, boolean balanceChange){
		siparisDetaylariDusToplu(db, 
				!siparisUID.equals("") ? new String[] { siparisUID } : null, 
				!siparisDetayUID.equals("") ? new String[] { siparisDetayUID } : null, 
				!kampanyaGrupUID.equals("") ? new String[] { kampanyaGrupUID } : null, 
				balanceChange);
	}
	
	/**
	 * Reverses the stock effect of the selected lines by applying each row's negated signed base
	 * quantity through stokDAO.changeBakiyeByKod. It does nothing unless both
	 * Global.getChangeBalance and balanceChange are true, and returns early when all three arrays
	 * are null.
	 */
	public static void siparisDetaylariDusToplu(tcareeDatabase db, 
			final String[] siparisUIDs, 
			final String[] siparisDetayUIDs, 
			final String[] kampanyaGrupUIDs,
			boolean balanceChange){
		try {
			String query = "";
			if (Global.getChangeBalance() && balanceChange){
				// Only one key kind is used, checked in this order: order uids, then line uids,
				// then campaign groups; later arrays are ignored when an earlier one is given. The
				// expression -1 * tip * temel_miktar undoes what a row added: tip 1 with
				// temel_miktar 3 yields -3, and tip -1 yields 3.
				if (siparisUIDs != null)
					query = "SELECT stok_kodu,(-1 * tip * temel_miktar) miktar " +
							"FROM siparis_detay WHERE siparis_uid IN (" + placeholders(siparisUIDs.length) + ")";
				else if (siparisDetayUIDs != null)
					query = "SELECT stok_kodu,(-1 * tip * temel_miktar) miktar " +
							"FROM siparis_detay WHERE uid IN (" + placeholders(siparisDetayUIDs.length) + ")";
				else if (kampanyaGrupUIDs != null)
					query = "SELECT stok_kodu,(-1 * tip * temel_miktar) miktar " +
							"FROM siparis_detay WHERE kampanya_grup_uid IN (" + placeholders(kampanyaGrupUIDs.length) + ")"; 
				else
					return;
				
				// args is chosen with the same precedence as the query, so the number of bound
				// values equals the number of placeholders generated.
				String[] args = siparisUIDs != null ? siparisUIDs
						: (siparisDetayUIDs != null ? siparisDetayUIDs : kampanyaGrupUIDs);
				// Each row is handled separately. A stock code with several lines gets several
				// balance calls, whose sum reverses its total.
				Cursor cursor = db.rawQuery(query, args);
				if(cursor != null)
					if(cursor.moveToFirst())
						do {
							// Dus miktari
							stokDAO.changeBakiyeByKod(db, 
									cursor.getString(cursor.getColumnIndex("stok_kodu")), 
									cursor.getDouble(cursor.getColumnIndex("miktar"))
								);
						} while (cursor.moveToNext());
				cursor.close();
			}
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Builds a comma-separated list of count question marks for an IN clause: count 3 gives
	 * "?,?,?", and count 0 gives an empty string.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++)
			sb.append(i == 0 ? "?" : ",?");
		return sb.toString();
	}
	
	/**
	 * Counts the lines whose siparis_uid equals the argument; returns 0 when none match or the
	 * query fails.
	 */
	public int count(String uid){
		int count = 0;
		
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			Cursor cursor = myDB
					.rawQuery("select count(1) from siparis_detay where siparis_uid=?",
							new String[]{ uid });
			if(cursor != null)
				if(cursor.moveToFirst()){
					count = cursor.getInt(0);
				}
			cursor.close();
			myDB.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return count;
	}
	
	public boolean getExistsWithSharedDB(String uid){
		// Uses the shared handle, so OpenSharedDataBase must have been called first.
		return getExistsWithSharedDB(uid, _myDataBase.getDB());
	}
	
	/**
	 * Checks for a line with this uid on the caller's handle and leaves the handle open.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db){
		boolean result = false;
		
		try {
			Cursor cursor = db.rawQuery("select 1 from siparis_detay where uid=?",
							new String[]{ uid });
			if(cursor != null)
				if(cursor.moveToFirst()){
					result = true;
				}
			cursor.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Returns the order uid of one line, or an empty string when the line does not exist or the
	 * query fails. The handle is not closed.
	 */
	public String getSiparisUIDWithSharedDB(String uid, SQLiteDatabase db){
		String result = "";
		
		try {
			Cursor cursor = db.rawQuery("SELECT siparis_uid FROM siparis_detay WHERE uid=?",
							new String[]{ uid });
			if(cursor != null)
				if(cursor.moveToFirst()){
					result = cursor.getString(cursor.getColumnIndex("siparis_uid"));						
				}
			cursor.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Returns the order uid of the first line found in the campaign group, or an empty string.
	 * With no ORDER BY, which row counts as first is up to SQLite.
	 */
	public String getSiparisUIDByKampanyaGrupUIDWithSharedDB(String kampanyaGrupUID, SQLiteDatabase db){
		String result = "";
		
		try {
			Cursor cursor = db.rawQuery("SELECT siparis_uid FROM siparis_detay WHERE kampanya_grup_uid=?",
							new String[]{ kampanyaGrupUID });
			if(cursor != null)
				if(cursor.moveToFirst()){
					result = cursor.getString(cursor.getColumnIndex("siparis_uid"));						
				}
			cursor.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Collects every line uid in the campaign group; returns an empty array when none match or the
	 * query fails.
	 */
	public String[] getUIDsByKampanyaGrupUIDWithSharedDB(String kampanyaGrupUID, SQLiteDatabase db){
		List<String> result = new ArrayList<String>();
		
		try {
			Cursor cursor = db.rawQuery("SELECT uid FROM siparis_detay WHERE kampanya_grup_uid=?",
							new String[]{ kampanyaGrupUID });
			if(cursor != null)
				if(cursor.moveToFirst()){
					do {
						result.add(cursor.getString(cursor.getColumnIndex("uid")));
					} while(cursor.moveToNext());
				}
			cursor.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result.toArray(new String[result.size()]);
	}

	/**
	 * Returns recent prices of this stock on documents of the given type for the given account;
	 * the document type passed as uid is bound by its getValue. The subquery takes the newest
	 * limit rows by s.tarih. Because stok drives a left join, a known stock code with no history
	 * still yields one row whose history columns are NULL, which is why each field is set only
	 * when not NULL. An unknown stock code yields an empty array.
	 */
	public lastPriceItem[] getLastPrice(String stokKodu, String cariKodu, Global.BelgeTurleri uid, int limit) {
		List<lastPriceItem> prices = new ArrayList<lastPriceItem>(); 
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			// limit is an int concatenated into the SQL as digits; limit 0 leaves only the
			// history-less row carrying the minimum sale price.
			Cursor cursor = myDB.rawQuery(
					"SELECT t.temel_fiyat, t.tarih, t.miktar, t.birim, t.iskonto1, t.iskonto2, t.iskonto3, t.iskonto4, t.iskonto5, t.iskonto6, st.min_satis_fiyati, t.iskonto " +
					"FROM stok st " +
					"LEFT JOIN (SELECT d.temel_fiyat, d.stok_kodu, s.tarih, d.miktar, d.birim, d.iskonto1, d.iskonto2, d.iskonto3, d.iskonto4, d.iskonto5, d.iskonto6, s.iskonto " +
							"FROM siparis_detay d " +
							"LEFT JOIN siparis s ON (s.uid=d.siparis_uid) " +
							"WHERE d.stok_kodu=? AND s.cari_kodu=? AND s.belge_turu=? " +
							"ORDER BY s.tarih DESC " +
							"LIMIT " + limit + ") t ON (t.stok_kodu=st.stok_kodu) " +
					"WHERE st.stok_kodu=?;", 
					new String[] { stokKodu, cariKodu, String.valueOf(uid.getValue()), stokKodu });
			if(cursor != null)
				if(cursor.moveToFirst()) {
					do {
						lastPriceItem item = new lastPriceItem();
						
						// min_satis_fiyati comes from stok, so it is set even on the history-less
						// row.
						item.setMinPrice(cursor.getDouble(cursor.getColumnIndex("min_satis_fiyati")));
						if(!cursor.isNull(cursor.getColumnIndex("temel_fiyat"))) 
							item.setPrice(cursor.getDouble(cursor.getColumnIndex("temel_fiyat")));
						if(!cursor.isNull(cursor.getColumnIndex("tarih"))) 
							item.setDate(Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("tarih"))));
						if(!cursor.isNull(cursor.getColumnIndex("miktar"))) 
							item.setAmount(cursor.getDouble(cursor.getColumnIndex("miktar")));
						if(!cursor.isNull(cursor.getColumnIndex("birim"))) 
							item.setUnit(cursor.getString(cursor.getColumnIndex("birim")));
						if(!cursor.isNull(cursor.getColumnIndex("iskonto1")))
							item.setDiscount1(cursor.getDouble(cursor.getColumnIndex("iskonto1")));
						if(!cursor.isNull(cursor.getColumnIndex("iskonto2")))
							item.setDiscount2(cursor.getDouble(cursor.getColumnIndex("iskonto2")));
						if(!cursor.isNull(cursor.getColumnIndex("iskonto3")))
							item.setDiscount3(cursor.getDouble(cursor.getColumnIndex("iskonto3")));
						if(!cursor.isNull(cursor.getColumnIndex("iskonto4")))
							item.setDiscount4(cursor.getDouble(cursor.getColumnIndex("iskonto4")));
						if(!cursor.isNull(cursor.getColumnIndex("iskonto5")))
							item.setDiscount5(cursor.getDouble(cursor.getColumnIndex("iskonto5")));
						if(!cursor.isNull(cursor.getColumnIndex("iskonto6")))
							item.setDiscount6(cursor.getDouble(cursor.getColumnIndex("iskonto6")));
						if(!cursor.isNull(cursor.getColumnIndex("iskonto")))
							item.setGeneralDiscount(cursor.getDouble(cursor.getColumnIndex("iskonto")));
						
						prices.add(item);
					}while(cursor.moveToNext());
				}
			cursor.close();
		}catch(Exception e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return prices.toArray(new lastPriceItem[prices.size()]);
	}
	
	/**
	 * Finds the newest order (by tarih) of the given document type with belge_durumu 1 that
	 * contains this stock. It then returns every line of this stock in that order, with quantity,
	 * unit, unit price and date. The array is empty when no such order exists.
	 */
	public lastPriceItem[] getLastBuyPrice(String stokKodu, Global.BelgeTurleri uid) {
		List<lastPriceItem> prices = new ArrayList<lastPriceItem>(); 
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();

			Cursor cursor = myDB.rawQuery(
					"SELECT sd.miktar, sd.birim, sd.birim_fiyat, s.tarih " +
					"FROM siparis s " +
					"LEFT JOIN siparis_detay sd ON s.uid = sd.siparis_uid " +
					"WHERE sd.stok_kodu = ? AND s.uid = ( " +
							"SELECT s2.uid FROM siparis s2 " +
							"LEFT JOIN siparis_detay sd2 ON s2.uid = sd2.siparis_uid " +
							"WHERE sd2.stok_kodu = ? AND s2.belge_durumu = 1 AND s2.belge_turu = ? " +
							"ORDER BY s2.tarih DESC LIMIT 1)", 
					new String[] { stokKodu, stokKodu, String.valueOf(uid.getValue()) });
			if(cursor != null)
				if(cursor.moveToFirst()) {
					do {
						lastPriceItem item = new lastPriceItem();

						if(!cursor.isNull(cursor.getColumnIndex("tarih"))) 
							item.setDate(Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("tarih"))));
						if(!cursor.isNull(cursor.getColumnIndex("miktar"))) 
							item.setAmount(cursor.getDouble(cursor.getColumnIndex("miktar")));
						if(!cursor.isNull(cursor.getColumnIndex("birim"))) 
							item.setUnit(cursor.getString(cursor.getColumnIndex("birim")));
						if(!cursor.isNull(cursor.getColumnIndex("birim_fiyat")))
							item.setPrice(cursor.getDouble(cursor.getColumnIndex("birim_fiyat")));

						prices.add(item);
					}while(cursor.moveToNext());
				}
			cursor.close();
		}catch(Exception e){
			Log.e(TAG, e.getLocalizedMessage());
		}

		return prices.toArray(new lastPriceItem[prices.size()]);
	}
	
	// Get stok miktar
	public double getDepoStokDurum(String DepoKodu, String StokKodu){
		// Opens a readable handle and lets the overload close it.
		return getDepoStokDurum(con.getReadableDatabase(), DepoKodu, StokKodu, true);
	}
	
	/**
	 * Returns the signed stock position of one stock code in one warehouse as SUM(tip *
	 * temel_miktar), or 0 when no line matches. Rows with a NULL depo_kodu count as warehouse "",
	 * so an empty DepoKodu includes them. For example, a tip 1 line of 10 units and a tip -1 line
	 * of 4 units give 6.
	 */
	public double getDepoStokDurum(SQLiteDatabase db, String DepoKodu, String StokKodu, boolean CommitChanges){
		double result = 0;
		
		try {			
			String sql = "SELECT IFNULL(SUM(tip * temel_miktar), 0) stok_durum " +
						"FROM siparis_detay " +
						"WHERE stok_kodu=? AND IFNULL(depo_kodu, '')=?";
			Cursor cursor = db.rawQuery(sql, new String[] { StokKodu, DepoKodu });
			if(cursor != null)
				if(cursor.moveToFirst()){
					result = cursor.getDouble(cursor.getColumnIndex("stok_durum"));
				}
			cursor.close();
			// db is closed only when CommitChanges is true, so a caller's handle can be reused.
			if(CommitChanges)
				db.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Returns a short view of each line of the order, with the stock name from the left join (null
	 * when the stok row is missing). The unit price is currency-rounded.
	 */
	public ArrayList<shortSiparisDetayItem> getList(String siparisUID){
		ArrayList<shortSiparisDetayItem> list = new ArrayList<shortSiparisDetayItem>();
		
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			Cursor cursor = myDB
					.rawQuery("select d.uid,d.stok_kodu,s.stok_adi,d.barkod,d.birim,d.miktar," +
									"d.birim_fiyat from siparis_detay d left join stok s on " +
									"(d.stok_kodu=s.stok_kodu) where d.siparis_uid=?",
							new String[]{ siparisUID });
			if(cursor != null)
				if(cursor.moveToFirst())
					do{
				shortSiparisDetayItem item = new shortSiparisDetayItem(cursor.getString(cursor.getColumnIndex("uid")));
				
				item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
				item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
				item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
				item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
				item.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
		
				item.setBirimFiyat(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat"))));
				list.add(item);
			}while(cursor.moveToNext());
			
			cursor.close();
			myDB.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	public ArrayList<siparisDetayItemForPrint> getListForPrint(String siparisUID, List<Integer> HareketTipleri){
		// Builds print rows for an order. They hold the line fields, stock card prices, unit
		// factors and extra barcodes from stok, plus two codes from stok_tedarikci: one matched on
		// the order's tedarikci_kodu and one on its cari_kodu. The INNER JOIN to siparis drops
		// lines whose order row is missing.
		ArrayList<siparisDetayItemForPrint> list = new ArrayList<siparisDetayItemForPrint>();
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			String sql = 
					"SELECT d.uid,d.stok_kodu,s.stok_adi,s.birim_fiyat kart_satis_fiyat_1," +
					"s.birim_fiyat2 kart_satis_fiyat_2,s.birim_fiyat3 kart_satis_fiyat_3,s.birim2_katsayi,s.birim1_2_katsayi,s.birim3_katsayi,s.birim1_3_katsayi,s.birim4_katsayi,s.birim1_4_katsayi," +
					"s.birim5_katsayi,s.birim1_5_katsayi,s.birim6_katsayi,s.birim1_6_katsayi,s.merkez_aciklama,s.terazi_urunu,s.birim2," +
					"d.barkod,s.barkod2,s.barkod3,s.barkod4,s.barkod5,s.barkod6,d.birim,d.miktar,d.temel_miktar,d.birim_fiyat," +
					"d.temel_fiyat,d.iskonto1,d.iskonto2,d.iskonto3,d.iskonto4,d.iskonto5,d.iskonto6,d.kdv_oran," +
					"d.satir_ara_toplami,d.satir_toplami,d.aciklama,d.depo_kodu," +
					"ts.tedarikci_stok_kodu tedarikci_stok_kodu,ms.tedarikci_stok_kodu musteri_stok_kodu" +
					",s.agirlik " +
					
					"FROM siparis_detay d " +
					"INNER JOIN siparis sp ON (d.siparis_uid=sp.uid) " + 
					"LEFT JOIN stok s ON (d.stok_kodu=s.stok_kodu) " +
					"LEFT JOIN stok_tedarikci ts ON (ts.stok_kodu=d.stok_kodu AND ts.tedarikci_kodu=sp.tedarikci_kodu) " +
					"LEFT JOIN stok_tedarikci ms ON (ms.stok_kodu=d.stok_kodu AND ms.tedarikci_kodu=sp.cari_kodu) " +
					"WHERE d.siparis_uid=" + DatabaseUtils.sqlEscapeString(siparisUID);
			// An empty HareketTipleri list applies no movement-type filter. Otherwise the integers
			// are joined into an IN list; [1, -1] gives " AND d.tip in ( 1,-1 )".
			if (!HareketTipleri.isEmpty())
			{
				sql += " AND d.tip in ( ";
				for (int HareketTipi = 0; HareketTipi < HareketTipleri.size() ; HareketTipi++) 
				{
					sql += String.valueOf(HareketTipleri.get(HareketTipi));
					if (HareketTipi != HareketTipleri.size() - 1)
							sql += ",";
				}
				sql += " )";
			}
					
			// Every value is already in the SQL text, with the order uid escaped by
			// DatabaseUtils.sqlEscapeString, so no arguments are bound.
			Cursor cursor = myDB.rawQuery(sql, new String[]{});

			if(cursor != null)
				if(cursor.moveToFirst())
					do{
				siparisDetayItemForPrint item = new siparisDetayItemForPrint(cursor.getString(cursor.getColumnIndex("uid")));
				
				item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
				item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
				item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
				item.setBarkod2(cursor.getString(cursor.getColumnIndex("barkod2")));
				item.setBarkod3(cursor.getString(cursor.getColumnIndex("barkod3")));
				item.setBarkod4(cursor.getString(cursor.getColumnIndex("barkod4")));
				item.setBarkod5(cursor.getString(cursor.getColumnIndex("barkod5")));
				item.setBarkod6(cursor.getString(cursor.getColumnIndex("barkod6")));
				item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
				item.setBirim2(cursor.getString(cursor.getColumnIndex("birim2")));
				
				item.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
				item.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
				item.setBirimFiyat(cursor.getDouble(cursor.getColumnIndex("birim_fiyat")));
				item.setTemelFiyat(cursor.getDouble(cursor.getColumnIndex("temel_fiyat")));
				
				item.setKartSatisFiyat1(cursor.getDouble(cursor.getColumnIndex("kart_satis_fiyat_1")));
				item.setKartSatisFiyat2(cursor.getDouble(cursor.getColumnIndex("kart_satis_fiyat_2")));
				item.setKartSatisFiyat3(cursor.getDouble(cursor.getColumnIndex("kart_satis_fiyat_3")));
				
				
				item.setIskonto1(cursor.getDouble(cursor.getColumnIndex("iskonto1")));
				item.setIskonto2(cursor.getDouble(cursor.getColumnIndex("iskonto2")));
				item.setIskonto3(cursor.getDouble(cursor.getColumnIndex("iskonto3")));
				item.setIskonto4(cursor.getDouble(cursor.getColumnIndex("iskonto4")));
				item.setIskonto5(cursor.getDouble(cursor.getColumnIndex("iskonto5")));
				item.setIskonto6(cursor.getDouble(cursor.getColumnIndex("iskonto6")));
				item.setKDVOran(cursor.getDouble(cursor.getColumnIndex("kdv_oran")));
				
				// The subtotal is stored as read, while the total is currency-rounded.
				item.setSatirAraToplami(cursor.getDouble(cursor.getColumnIndex("satir_ara_toplami")));
				item.setSatirToplami(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("satir_toplami"))));
				item.setAciklama(cursor.getString(cursor.getColumnIndex("aciklama")));
				
				item.setMerkezAciklama(cursor.getString(cursor.getColumnIndex("merkez_aciklama")));
				
				item.setAgirlik(cursor.getDouble(cursor.getColumnIndex("agirlik")));
				
				

				item.setBirim2Katsayi(cursor.getDouble(cursor.getColumnIndex("birim2_katsayi")));
				item.setBirim12Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_2_katsayi")));
				item.setBirim3Katsayi(cursor.getDouble(cursor.getColumnIndex("birim3_katsayi")));
				item.setBirim13Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_3_katsayi")));
				item.setBirim4Katsayi(cursor.getDouble(cursor.getColumnIndex("birim4_katsayi")));
				item.setBirim14Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_4_katsayi")));
				item.setBirim5Katsayi(cursor.getDouble(cursor.getColumnIndex("birim5_katsayi")));
				item.setBirim15Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_5_katsayi")));
				item.setBirim6Katsayi(cursor.getDouble(cursor.getColumnIndex("birim6_katsayi")));
				item.setBirim16Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_6_katsayi")));

				// terazi_urunu is stored as an integer, and only 1 counts as true.
				item.setTeraziUrunu(cursor.getInt(cursor.getColumnIndex("terazi_urunu")) == 1);
				item.setTedarikciStokKodu(cursor.getString(cursor.getColumnIndex("tedarikci_stok_kodu")));
				item.setMusteriStokKodu(cursor.getString(cursor.getColumnIndex("musteri_stok_kodu")));

				item.setDepoKodu(cursor.getString(cursor.getColumnIndex("depo_kodu")));

				list.add(item);
			} while(cursor.moveToNext());
			
			cursor.close();
			myDB.close();
		} catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	/**
	 * Summarises an order's lines of one movement type by VAT rate for printing, copying the
	 * order-level discount rates onto each group. Grouping is on d.kdv_oran and s.iskonto. Since
	 * all rows belong to one order, s.iskonto is constant and there is in effect one group per VAT
	 * rate.
	 */
	public ArrayList<siparisDetayKDVItemForPrint> getKDVListForPrint(String siparisUID, int HareketTipi){
		ArrayList<siparisDetayKDVItemForPrint> list = new ArrayList<siparisDetayKDVItemForPrint>();
		
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			// Each line amount is rounded to Settings.getCurrenyDecimal places before summing, and
			// the sum is rounded again. The base therefore matches the sum of individually rounded
			// lines: with 2 decimals, two lines of 10.004 give 10.00 + 10.00 = 20.00 rather than
			// ROUND(20.008, 2) = 20.01.
			Cursor cursor = myDB.rawQuery(
					"SELECT d.kdv_oran,s.iskonto fatura_iskonto,s.iskonto2 fatura_iskonto2,s.iskonto3 fatura_iskonto3," +
					"s.kampanya_iskonto kampanya_iskonto,s.odeme_iskonto odeme_iskonto," +
					"ROUND(SUM(ROUND(d.satir_ara_toplami, " + Settings.getCurrenyDecimal() + ")), " + Settings.getCurrenyDecimal() +
						") fatura_iskontosuz_kdv_matrahi," +
					"ROUND(SUM(ROUND(d.satir_toplami, " + Settings.getCurrenyDecimal() + ")), " + Settings.getCurrenyDecimal() +
						") fatura_iskontosuz_tutar " +
					"FROM siparis_detay d " +
					"INNER JOIN siparis s ON (d.siparis_uid=s.uid) " +
					"WHERE d.siparis_uid=? AND d.tip=? " +
					"GROUP BY d.kdv_oran, s.iskonto",
					new String[]{siparisUID, String.valueOf(HareketTipi)});

			if(cursor != null)
				if(cursor.moveToFirst())
					do {
						siparisDetayKDVItemForPrint item = new siparisDetayKDVItemForPrint();

						item.setKDVOran(cursor.getDouble(cursor.getColumnIndex("kdv_oran")));
						item.setFaturaIskonto(cursor.getDouble(cursor.getColumnIndex("fatura_iskonto")));
						item.setFaturaIskonto2(cursor.getDouble(cursor.getColumnIndex("fatura_iskonto2")));
						item.setFaturaIskonto3(cursor.getDouble(cursor.getColumnIndex("fatura_iskonto3")));
						item.setKampanyaIskonto(cursor.getDouble(cursor.getColumnIndex("kampanya_iskonto")));
						item.setOdemeIskonto(cursor.getDouble(cursor.getColumnIndex("odeme_iskonto")));

						item.setFaturaIskontosuzKDVMatrahi(cursor.getDouble(cursor.getColumnIndex("fatura_iskontosuz_kdv_matrahi")));
						item.setFaturaIskontosuzTutar(cursor.getDouble(cursor.getColumnIndex("fatura_iskontosuz_tutar")));

						list.add(item);
					} while(cursor.moveToNext());

			cursor.close();
			myDB.close();
		} catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}

		return list;
	}

	
	/**
	 * Loads full items for every line of the order via fillItem. No ORDER BY is given, so the row
	 * order is not fixed.
	 */
	public ArrayList<siparisDetayItem> getDetails(String siparisUID){
		ArrayList<siparisDetayItem> list = 
				new ArrayList<siparisDetayItem>();
		
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			Cursor cursor = myDB
					.rawQuery("select d.uid, d.siparis_uid, d.vardiya_uid, d.kampanya_uid, d.kampanya_grup_uid, d.belge_no, d.tip, d.stok_kodu, d.barkod, d.miktar, " +
								"d.temel_miktar, d.birim, d.birim_sira, d.birim_fiyat, d.temel_fiyat, d.iskonto1, d.iskonto2, d.iskonto3, d.iskonto4, d.iskonto5, " +
								"d.iskonto6, d.kdv_oran," +
								"d.satir_ara_toplami,d.satir_toplami," +
								"d.aciklama," +
								"d.kayit_tarihi,d.depo_kodu," +
								"s.min_satis_fiyati," +
								"d.islendi " +
								"from siparis_detay d left join stok s on d.stok_kodu=s.stok_kodu where d.siparis_uid=?",
							new String[]{ siparisUID });
			if(cursor != null)
				if(cursor.moveToFirst())
					do{
				list.add(fillItem(cursor));
				}while(cursor.moveToNext());
			cursor.close();
			myDB.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	/**
	 * Returns unsent lines (islendi 0) read on the caller's handle, which stays open.
	 */
	public ArrayList<siparisDetayItem> getGonderilmeyenler(SQLiteDatabase db) {
		return getAllItems(db, " WHERE d.islendi=0");
	}
	
	/**
	 * Returns unsent lines read on a handle that is opened and closed here.
	 */
	public ArrayList<siparisDetayItem> getGonderilmeyenler() {
		return getAllItems(" WHERE d.islendi=0");
	}
	
	/**
	 * Opens a readable handle, delegates to the handle overload, then closes it.
	 */
	public ArrayList<siparisDetayItem> getAllItems(String query) {
		SQLiteDatabase db = con.getReadableDatabase();
		ArrayList<siparisDetayItem> result = getAllItems(db, query);
		db.close();
		
		return result;
	}
	
	/**
	 * Loads lines with an extra clause placed after the join and before ORDER BY d.kayit_tarihi.
	 * query must start with a space and may be empty, as in the " WHERE d.islendi=0" passed by
	 * getGonderilmeyenler. The caller's handle is not closed.
	 */
	public ArrayList<siparisDetayItem> getAllItems(SQLiteDatabase db, String query) {
		
		ArrayList<siparisDetayItem> list = new ArrayList<siparisDetayItem>();
		try {
			Cursor cursor = db.rawQuery(
					"SELECT d.uid, d.siparis_uid, d.vardiya_uid, d.kampanya_uid, d.kampanya_grup_uid, d.belge_no, d.tip, d.stok_kodu, d.barkod, d.miktar, " +
					"d.temel_miktar, d.birim, d.birim_sira, d.birim_fiyat, d.temel_fiyat, d.iskonto1, d.iskonto2, d.iskonto3, d.iskonto4, d.iskonto5, " +
					"d.iskonto6, d.kdv_oran," +
					"d.satir_ara_toplami,d.satir_toplami," +
					"d.aciklama," +
					"d.kayit_tarihi,d.depo_kodu," +
					"s.min_satis_fiyati," +
					"d.islendi " +
					"FROM siparis_detay d " +
					"left join stok s on d.stok_kodu =s.stok_kodu" + query + " ORDER BY d.kayit_tarihi",
					new String[]{});
			// getCount is checked before moveToFirst; an empty result gives an empty list either
			// way.
			if(cursor != null && cursor.getCount() > 0)
				if(cursor.moveToFirst())
					do{
						list.add(fillItem(cursor));
					}while(cursor.moveToNext());
			cursor.close();
		} catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}

	/**
	 * Prepares display rows for an order's lines: raw fields plus derived prices (discounted unit
	 * price, VAT-inclusive unit price, net and VAT-inclusive line totals) and a color index that
	 * groups campaign lines. extra_miktar is the summed base quantity of the line's
	 * siparis_detay_extra rows, or NULL when there are none.
	 */
	public List<HashMap<String, Object>> getListHashMap(String siparisUID, int HareketTipi, Global.BelgeTurleri belgeTuru) {
		List<HashMap<String, Object>> tmpList = 
				new ArrayList<HashMap<String,Object>>();
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			
			String sql = "SELECT d.uid,d.kampanya_uid,d.kampanya_grup_uid,d.stok_kodu,s.stok_adi,s.varyant_turu,s.birim temel_birim," +
							"d.barkod,d.birim,d.miktar,d.temel_miktar,d.depo_kodu,d.birim_fiyat,d.birim_sira," +
							"d.iskonto1,d.iskonto2,d.iskonto3,d.iskonto4,d.iskonto5,d.iskonto6,d.kdv_oran," +
							"d.satir_toplami,m.iskonto,m.kampanya_iskonto,(d.temel_miktar * s.agirlik) agirlik," +
							"(SELECT SUM(e.temel_miktar) FROM siparis_detay_extra e WHERE e.siparis_detay_uid=d.uid) extra_miktar " +
							"FROM siparis_detay d " +
							"LEFT JOIN stok s ON (d.stok_kodu=s.stok_kodu) " +
							"INNER JOIN siparis m ON (d.siparis_uid=m.uid) " +
							"WHERE d.siparis_uid=?";
			// For SatisFaturasi documents the HareketTipi argument is ignored and lines of tip 0
			// and -1 are both listed. For other document types only lines whose tip equals
			// HareketTipi are listed.
			if (belgeTuru == Global.BelgeTurleri.SatisFaturasi)
				sql += " AND d.tip IN (0, -1)";
			else
				sql += " AND d.tip=" + HareketTipi;
			
			// Sorting by kampanya_grup_uid first keeps each campaign group contiguous, which the
			// color counter below relies on. The second sort key follows
			// Settings.getRetailSaleSortingDirections.
			sql += " ORDER BY d.kampanya_grup_uid";
			
			if (Settings.getRetailSaleSortingDirections().equals(Settings.RetailSaleSortingDirections.NewToOld))
				sql += ", d.kayit_tarihi DESC";
			else
				sql += ", d.kayit_tarihi ASC";
			
			// Only the order uid is bound; the movement type and sort direction are written into
			// the text.
			Cursor cursor = db.rawQuery(sql, new String[]{ siparisUID });
			if(cursor != null)
				if(cursor.moveToFirst()){
					// State carried across rows: the last seen group uid and the color index,
					// which starts at -1 so the first group gets 0.
					String lastKampanyaGrupUID = "";
					int kampanyaGrupColor = -1;
				do{
					
					double iskonto1 = 0;
					double iskonto2 = 0;
					double iskonto3 = 0;
					double iskonto4 = 0;
					double iskonto5 = 0;
					double iskonto6 = 0;
					double birimFiyati = 0;
					double birimFiyatiIskontoluYuvarlanmis = 0;
					double satirToplamiYuvarlanmis = 0;
					double miktari = 0;
					double kdvOran = 0;
					
					// The unit price is currency-rounded once here and reused for every derived
					// price below.
					birimFiyati = Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat")));
					iskonto1 = cursor.getDouble(cursor.getColumnIndex("iskonto1"));
					iskonto2 = cursor.getDouble(cursor.getColumnIndex("iskonto2"));
					iskonto3 = cursor.getDouble(cursor.getColumnIndex("iskonto3"));
					iskonto4 = cursor.getDouble(cursor.getColumnIndex("iskonto4"));
					iskonto5 = cursor.getDouble(cursor.getColumnIndex("iskonto5"));
					iskonto6 = cursor.getDouble(cursor.getColumnIndex("iskonto6"));
					miktari = cursor.getDouble(cursor.getColumnIndex("miktar"));
					kdvOran = cursor.getDouble(cursor.getColumnIndex("kdv_oran"));
					
					// The discounted unit price uses only the first three line discounts and is
					// then currency-rounded.
					birimFiyatiIskontoluYuvarlanmis =
							Global.CurrencyRound(Collection.iskontoDus(birimFiyati, iskonto1, iskonto2, iskonto3));
					
					double satirToplami = cursor.getDouble(cursor.getColumnIndex("satir_toplami"));
					satirToplamiYuvarlanmis = Global.CurrencyRound(satirToplami);
					
					// The VAT-inclusive total starts from the rounded stored satir_toplami and
					// applies the order's general and campaign discounts. The payment and extra
					// invoice discounts are not applied here.
					double kdvliToplamIskonto = Collection.iskontoDus(satirToplamiYuvarlanmis,
							new double[] {
								cursor.getDouble(cursor.getColumnIndex("iskonto")),
								cursor.getDouble(cursor.getColumnIndex("kampanya_iskonto"))
							});
					
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
					item.put("kampanya_uid", cursor.getString(cursor.getColumnIndex("kampanya_uid")));
					item.put("kampanya_grup_uid", cursor.getString(cursor.getColumnIndex("kampanya_grup_uid")));
					
					item.put("stokKodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
					item.put("stokAdi", cursor.getString(cursor.getColumnIndex("stok_adi")));
					item.put("temel_birim", cursor.getString(cursor.getColumnIndex("temel_birim")));
					item.put("varyant_turu", cursor.getInt(cursor.getColumnIndex("varyant_turu")));
					
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
					item.put("depo_kodu", cursor.getString(cursor.getColumnIndex("depo_kodu")));
					item.put("temel_miktar", cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
					item.put("extra_miktar", cursor.getDouble(cursor.getColumnIndex("extra_miktar")));
					// Discount rates are stored as display text with a leading percent sign, e.g.
					// 5.0 becomes "%5.0"; the numeric values are not kept in the map.
					item.put("iskonto1", "%" + String.valueOf(iskonto1));
					item.put("iskonto2", "%" + String.valueOf(iskonto2));
					item.put("iskonto3", "%" + String.valueOf(iskonto3));
					item.put("iskonto4", "%" + String.valueOf(iskonto4));
					item.put("iskonto5", "%" + String.valueOf(iskonto5));
					item.put("iskonto6", "%" + String.valueOf(iskonto6));
					// miktar is display text: the quantity's String.valueOf followed directly by
					// the unit, so 2.0 with unit "KG" gives "2.0KG". The numeric quantity is kept
					// separately under amount.
					item.put("miktar", String.valueOf(miktari) + cursor.getString(cursor.getColumnIndex("birim")));
					
					item.put("indirimliBirimFiyat", birimFiyatiIskontoluYuvarlanmis);
					item.put("amount", miktari);
					item.put("birim_fiyat", birimFiyati);
					item.put("kdv_oran", kdvOran);
					
					// kdvliBirimFiyat follows the same rounding mode as calculateTotal. In
					// multiples-of-5 mode the VAT-inclusive unit price is rounded; otherwise it is
					// left unrounded, so 10 at 20 percent gives 12.
					switch (Settings.getUnitPriceRoundType()) {
					case RountToMultiplesOf5:
						item.put("kdvliBirimFiyat", Global.RoundToMultiplesOf5(birimFiyati * (1 + (kdvOran / 100))));
						break;
					case NoRound:
					default:
						item.put("kdvliBirimFiyat", birimFiyati * (1 + (kdvOran / 100)));
						break;
					}
					
					// The net total is the rounded discounted unit price times quantity, rounded
					// again; 9.5 with quantity 3 gives CurrencyRound(28.5).
					item.put("kdvsizToplamTutar", Global.CurrencyRound(birimFiyatiIskontoluYuvarlanmis * miktari));
					item.put("kdvliToplamTutar", Global.CurrencyRound(kdvliToplamIskonto));
					item.put("birim_sira", cursor.getInt(cursor.getColumnIndex("birim_sira")));
					item.put("agirlik", cursor.getDouble(cursor.getColumnIndex("agirlik")));
					
					// Each change to a non-empty group uid advances the color, and lines without a
					// group get -1. With NULL sorting first, rows null, A, A, B get -1, 0, 0, 1.
					if(item.get("kampanya_grup_uid") != null && 
							!item.get("kampanya_grup_uid").toString().isEmpty()) {
						if(!item.get("kampanya_grup_uid").toString().equals(lastKampanyaGrupUID)) {
							lastKampanyaGrupUID = item.get("kampanya_grup_uid").toString();
							kampanyaGrupColor++;
						}
						
						item.put("kampanyaGrupColor", kampanyaGrupColor);
					} else
						item.put("kampanyaGrupColor", -1);
					
					tmpList.add(item);
				}while(cursor.moveToNext());
				}
			cursor.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return tmpList;
	}
	
	/**
	 * Lists active stock with its position in one warehouse. The position is computed in a
	 * subquery grouped by stok_kodu and left-joined, so stock with no lines in that warehouse has
	 * a NULL position. The outer SELECT t.* wrapper lets the filters below test the computed
	 * stok_durum.
	 */
	public List<HashMap<String, String>> getDepoStokListHashMap(String DepoKodu, boolean notZero, boolean onlySales, boolean plasiyerMarkalari)  {
		List<HashMap<String, String>> list = 
				new ArrayList<HashMap<String,String>>();
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			String sql = "SELECT s.uid, s.stok_kodu, s.stok_adi, d.stok_durum, s.barkod, s.sira_grup_kod, s.marka_kodu " +
					"FROM stok s " +
					"LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum " +
								"FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d on (d.stok_kodu=s.stok_kodu) " +
					"WHERE s.aktif=1";
			// Bound values are collected in the same order as their placeholders: the warehouse
			// first, then the salesperson code if brand filtering is on.
			List<String> args = new ArrayList<String>();
			args.add(DepoKodu);
			String temp = "SELECT t.* FROM ( " + sql + " ) t";
			sql = "";
			// onlySales keeps stock that has at least one line in the warehouse (a non-NULL
			// position). notZero false keeps only positive positions, while notZero true adds no
			// position filter.
			if(onlySales) sql += " WHERE t.stok_durum IS NOT NULL ";
			if(!notZero) sql += (sql.isEmpty() ? " WHERE " : " AND ") + "t.stok_durum > 0";
			// Restricts the list to brands linked in plasiyer_marka to the current salesperson
			// code from CustomSettings.
			if (plasiyerMarkalari) {
				sql += (sql.isEmpty() ? " WHERE" : " AND") + " t.marka_kodu IN (SELECT marka_kodu FROM plasiyer_marka WHERE plasiyer_kodu = ?)";
				args.add(CustomSettings.getPlasiyerKodu());
			}
			sql = temp + sql;
			
			// Ordering follows Settings.getStokSortBy: BAKIYE_AR sorts positions ascending and
			// BAKIYE_AZ descending, and values not listed leave the order unset.
			switch (Settings.getStokSortBy()) {
			case KOD_AZ:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
				break;
			case KOD_ZA:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED DESC";
				break;
			case AD_AZ:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
				break;
			case AD_ZA:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED DESC";
				break;
			case BAKIYE_AR:
				sql += " ORDER BY t.stok_durum";
				break;
			case BAKIYE_AZ:
				sql += " ORDER BY t.stok_durum DESC";
				break;				
			case SIRA_GRUP:
				// SIRA_GRUP wraps the whole query once more to join stok_sira_grup and orders by
				// its sira. Stock without a sort group gets 999999999, so it comes after any
				// smaller sira.
				temp = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)";
				sql = temp + " ORDER BY IFNULL(ssg.sira, 999999999)";
				break;
			}
			
			Cursor cursor = myDB.rawQuery(sql, args.toArray(new String[args.size()]));
			if(cursor != null)
				if(cursor.moveToFirst())
					do{
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
				item.put("adi", cursor.getString(cursor.getColumnIndex("stok_adi")));
				// adi_bakiye appends the raw position in brackets, so a position of 12.5 gives the
				// name followed by " [12.5]". A NULL position reads as 0.0.
				item.put("adi_bakiye", cursor.getString(cursor.getColumnIndex("stok_adi")) + " [" + cursor.getDouble(cursor.getColumnIndex("stok_durum")) + "]");
				// bakiye is the currency-rounded position, stored as text.
				item.put("bakiye", String.valueOf(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("stok_durum")))));
				item.put("kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
				item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
				
				list.add(item);
			}while(cursor.moveToNext());
			cursor.close();
			myDB.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	public List<HashMap<String, Object>> getSearchCardDepoStokListHashMap(String grupKod, String grupKod1, String grupKod2, String grupKod3, String grupKod4, String grupKod5, 
			String aramaMetni, String DepoKodu, boolean notZero, boolean notBarcode, int kdvliStokFiyatType, boolean onlySales, String marka, boolean plasiyerMarkalari)  {
		// Search list for stock cards, with the warehouse position and, when kdvliStokFiyatType is
		// 1, 2 or 3, a VAT-inclusive price from birim_fiyat, birim_fiyat2 or birim_fiyat3. All
		// filters are optional: a group code, group codes 1 to 5 or a brand of "-1" means no
		// filter on that column.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String,Object>>();
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			
			String sql = "SELECT s.stok_kodu, s.stok_adi, s.merkez_aciklama, d.stok_durum, s.birim, s.sira_grup_kod";
			switch (kdvliStokFiyatType) {
			case 1:
				// The VAT-inclusive price is price * (100 + rate) / 100, so a price of 50 at rate
				// 20 gives 60. Any other type value selects no price column.
				sql = "SELECT s.stok_kodu, s.stok_adi, s.merkez_aciklama, d.stok_durum, s.birim, s.sira_grup_kod" +
						", (s.birim_fiyat * (100.0 + s.kdv_oran) / 100.0) kdvli_birim_fiyat";
			break;
			case 2:
				sql = "SELECT s.stok_kodu, s.stok_adi, s.merkez_aciklama, d.stok_durum, s.birim, s.sira_grup_kod" +
						", (s.birim_fiyat2 * (100.0 + s.kdv_oran) / 100.0) kdvli_birim_fiyat";
			break;
			case 3:
				sql = "SELECT s.stok_kodu, s.stok_adi, s.merkez_aciklama, d.stok_durum, s.birim, s.sira_grup_kod" +
						", (s.birim_fiyat3 * (100.0 + s.kdv_oran) / 100.0) kdvli_birim_fiyat";
			break;
			default:
				break;
			}
			
			sql += " FROM stok s " +
					"LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum" +
								" FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d ON (d.stok_kodu=s.stok_kodu) " +
					"WHERE s.aktif=1";
			List<String> args = new ArrayList<String>();
			args.add(DepoKodu);
			if(!"-1".equals(grupKod)) { sql += " AND s.grup_kod=?"; args.add(grupKod); }
			if(!"-1".equals(grupKod1)) { sql += " AND s.grup_kod1=?"; args.add(grupKod1); }
			if(!"-1".equals(grupKod2)) { sql += " AND s.grup_kod2=?"; args.add(grupKod2); }
			if(!"-1".equals(grupKod3)) { sql += " AND s.grup_kod3=?"; args.add(grupKod3); }
			if(!"-1".equals(grupKod4)) { sql += " AND s.grup_kod4=?"; args.add(grupKod4); }
			if(!"-1".equals(grupKod5)) { sql += " AND s.grup_kod5=?"; args.add(grupKod5); }
			if (plasiyerMarkalari) { sql += " AND s.marka_kodu IN (SELECT marka_kodu FROM plasiyer_marka WHERE plasiyer_kodu = ?)"; args.add(CustomSettings.getPlasiyerKodu()); }
			if(!"-1".equals(marka)) { sql += " AND s.marka_kodu=?"; args.add(marka); }
			
			// The search text is matched as a prefix of barcode, stock code or name. Single quotes
			// are doubled so the text stays one SQL string literal.
			if(!aramaMetni.trim().equals("")){
				sql += " AND";
				
				sql += " (s.barkod LIKE '" + aramaMetni.replace("'", "''") + "%' OR"
						+ " s.stok_kodu LIKE '" + aramaMetni.replace("'", "''") + "%' OR"
						+ " s.stok_adi LIKE '" + aramaMetni.replace("'", "''") + "%')";
			}
			
			// notBarcode keeps only stock whose main barcode is NULL or empty.
			if(notBarcode) sql += " AND IFNULL(s.barkod, '')=''";
			sql += " GROUP BY s.uid";
			sql = "SELECT t.* FROM ( " + sql + " ) t";

			sql += onlySales ? " WHERE t.stok_durum IS NOT NULL " : "";
			// The position filters work as in getDepoStokListHashMap, here applied to the wrapped
			// query after GROUP BY s.uid. The second clause starts with AND or WHERE depending on
			// onlySales.
			sql += !notZero ? (onlySales ? " AND " : " WHERE ") + "t.stok_durum > 0" : "";
			
			switch (Settings.getStokSortBy()) {
			case KOD_AZ:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
				break;
			case KOD_ZA:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED DESC";
				break;
			case AD_AZ:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
				break;
			case AD_ZA:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED DESC";
				break;
			case BAKIYE_AR:
				sql += " ORDER BY t.stok_durum";
				break;
			case BAKIYE_AZ:
				sql += " ORDER BY t.stok_durum DESC";
				break;
			case SIRA_GRUP:
				String temp = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)";
				sql = temp + " ORDER BY IFNULL(ssg.sira, 999999999)";
				break;
			}
			
			// Argument order matches the placeholders added above: the warehouse, then the group
			// codes in order, then the salesperson, then the brand.
			Cursor cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
			if(cursor != null)
				if(cursor.moveToFirst())
					do {
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("stok_kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
						item.put("stok_adi", cursor.getString(cursor.getColumnIndex("stok_adi")));
						// stok_durum is display text: the position, a space and the base unit.
						item.put("stok_durum", cursor.getDouble(cursor.getColumnIndex("stok_durum")) + " " + cursor.getString(cursor.getColumnIndex("birim")));
						item.put("merkez_aciklama", cursor.getString(cursor.getColumnIndex("merkez_aciklama")));
						// kdvli_birim_fiyat is read only when a price type was chosen, because
						// only then does the column exist. It is formatted with
						// Global.EditCurrencyFormat, after RoundToMultiplesOf5 in that rounding
						// mode.
						if (kdvliStokFiyatType > 0) {
							switch (Settings.getUnitPriceRoundType()) {
							case RountToMultiplesOf5:
								item.put("kdvli_birim_fiyat", Global.EditCurrencyFormat(Global.RoundToMultiplesOf5(cursor.getDouble(cursor.getColumnIndex("kdvli_birim_fiyat")))));
								break;
							case NoRound:
							default:
								item.put("kdvli_birim_fiyat", Global.EditCurrencyFormat(cursor.getDouble(cursor.getColumnIndex("kdvli_birim_fiyat"))));
								break;
							}
						}
						
						list.add(item);
					}while(cursor.moveToNext());
			cursor.close();
			
			db.close();
		} catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}

		return list;
	}
	
	public List<HashMap<String, String>> getDepoStokListForReportHashMap(String grupKod, String grupKod1, String grupKod2, String grupKod3, String grupKod4, String grupKod5,
			String aramaMetni, final String DepoKodu, int sortBy, boolean onlyAvailable, String marka, boolean onlyActive){
		// Report list of stock positions per warehouse. It uses a direct LEFT JOIN with the
		// warehouse test in the ON clause, so stock without lines still appears, with
		// ROUND(IFNULL(SUM(...), 0), 2) giving 0. Unlike the sale lists it can include inactive
		// stock. It sorts by the sortBy argument: 1 by code, 2 by name, 3 by position, anything
		// else unsorted.
		List<HashMap<String, String>> list = 
				new ArrayList<HashMap<String,String>>();
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			String sql = "SELECT s.stok_kodu, s.barkod, s.stok_adi, ROUND(IFNULL(SUM(d.tip * d.temel_miktar), 0), 2) stok_durum, s.birim, s.grup_kod, s.birim_fiyat, s.aktif " +
					"FROM stok s " +
					"LEFT JOIN siparis_detay d ON (d.stok_kodu=s.stok_kodu AND IFNULL(d.depo_kodu, '')=?) " +
					"WHERE 1=1";
			List<String> args = new ArrayList<String>();
			args.add(DepoKodu);
			
			// A value of "-1" disables the corresponding group or brand filter; every other value
			// adds a bound equality test.
			if(!grupKod.equals("-1")) { sql += " AND s.grup_kod=?"; args.add(grupKod); }
			if(!grupKod1.equals("-1")) { sql += " AND s.grup_kod1=?"; args.add(grupKod1); }
			if(!grupKod2.equals("-1")) { sql += " AND s.grup_kod2=?"; args.add(grupKod2); }
			if(!grupKod3.equals("-1")) { sql += " AND s.grup_kod3=?"; args.add(grupKod3); }
			if(!grupKod4.equals("-1")) { sql += " AND s.grup_kod4=?"; args.add(grupKod4); }
			if(!grupKod5.equals("-1")) { sql += " AND s.grup_kod5=?"; args.add(grupKod5); }
			if(!marka.equals("-1")) { sql += " AND s.marka_kodu=?"; args.add(marka); }

			// The search text is split on single spaces. Either every word must occur somewhere in
			// the stock code, or every word somewhere in the name, or the whole text must be a
			// barcode prefix. For "ab cd" the code part becomes (s.stok_kodu LIKE '%ab%' AND
			// s.stok_kodu LIKE '%cd%').
			if(!aramaMetni.trim().equals("")){
				sql += " AND ";
				
				String	sqlStokKodu = "(";
				String	sqlStokAdi = "(";
				for(String s : aramaMetni.split(" ")) {					
					sqlStokKodu += "s.stok_kodu LIKE '%" + s.replace("'", "''") + "%' AND ";
					sqlStokAdi += "s.stok_adi LIKE '%" + s.replace("'", "''") + "%' AND ";
				}
				// Removes the trailing " AND " (five characters) left by the loop and closes the
				// parenthesis.
				sqlStokKodu = sqlStokKodu.substring(0, sqlStokKodu.length() - 5) + ")";
				sqlStokAdi = sqlStokAdi.substring(0, sqlStokAdi.length() - 5) + ")";
				
				sql += " (s.barkod LIKE '" + aramaMetni.replace("'", "''") + "%' OR " +
						sqlStokKodu + " OR " +
						sqlStokAdi + ")";
			}
			
			// Group by
			sql += " GROUP BY d.stok_kodu, s.stok_adi, s.birim";
			
			// Istatistiksel veriler geldigi icin yukaridaki ifade ile ayiriyoruz
			sql = "SELECT t.* FROM (" + sql + ") t";
			// onlyActive keeps aktif 1; otherwise both 0 and 1 are kept, so stock with any other
			// aktif value never appears.
			if (onlyActive)
				sql += " WHERE t.aktif = 1 ";
			else
				sql += " WHERE t.aktif in (0,1) ";
					
			// Appended directly after the WHERE clause built just above, which ends with a space.
			if(onlyAvailable) sql += "and t.stok_durum > 0";
						
			switch (sortBy) {
			case 1:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
				break;
			case 2:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
				break;
			case 3:
				sql += " ORDER BY t.stok_durum";
				break;
			}
			
			// Bound values: the warehouse for the join condition, then the group codes and brand
			// in the order their tests were added.
			Cursor cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
			if(cursor != null)
				if(cursor.moveToFirst())
					do{
				HashMap<String, String> item = new HashMap<String, String>();
				
				item.put("stok_adi", cursor.getString(cursor.getColumnIndex("stok_adi")));
				item.put("stok_kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
				// The position is rounded to Settings.getStockDecimal places for display, and the
				// price to currency precision.
				item.put("stok_durum", String.valueOf(Global.Round(cursor.getDouble(cursor.getColumnIndex("stok_durum")), Settings.getStockDecimal())));
				item.put("birim", cursor.getString(cursor.getColumnIndex("birim")));
				item.put("birim_fiyat", String.valueOf(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat")))));
				item.put("grup_kod", cursor.getString(cursor.getColumnIndex("grup_kod")));
				item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
				
				list.add(item);
			}while(cursor.moveToNext());
			cursor.close();
			db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	public List<HashMap<String, Object>> getDepoStokListForCountHashMap(final String DepoKodu, boolean notZero)  {
		// Lists active stock with its warehouse position for counting. The only bound value is the
		// warehouse, and notZero false keeps only positive positions.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String,Object>>();
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			// Groups by stok_kodu and birim inside the wrapper, while the position subquery
			// already yields one row per stock code.
			String sql = "SELECT t.* FROM (" +
								"SELECT s.stok_kodu, d.stok_durum, s.birim, s.stok_adi, s.barkod, s.sira_grup_kod" +
								" FROM stok s " +
								"LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum" +
										" FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d on (d.stok_kodu=s.stok_kodu) " +
								"WHERE s.aktif=1" +
								" GROUP BY s.stok_kodu, s.birim) t" +
							(notZero ? "" : " WHERE t.stok_durum>0");
			
			switch (Settings.getStokSortBy()) {
			case KOD_AZ:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
				break;
			case KOD_ZA:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED DESC";
				break;
			case AD_AZ:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
				break;
			case AD_ZA:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED DESC";
				break;
			case BAKIYE_AR:
				sql += " ORDER BY t.stok_durum";
				break;
			case BAKIYE_AZ:
				sql += " ORDER BY t.stok_durum DESC";
				break;
			case SIRA_GRUP:
				String temp = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)";
				sql = temp + " ORDER BY IFNULL(ssg.sira, 999999999)";
				break;
			}
			
			Cursor cursor = db.rawQuery(sql, new String[]{ DepoKodu });
			if(cursor != null)
				if(cursor.moveToFirst())
					do{
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("stok_kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
						item.put("stok_durum", cursor.getDouble(cursor.getColumnIndex("stok_durum")));
						item.put("birim", cursor.getString(cursor.getColumnIndex("birim")));
						item.put("stok_adi", cursor.getString(cursor.getColumnIndex("stok_adi")));
						item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
						
						list.add(item);
					}while(cursor.moveToNext());
			cursor.close();
			db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	public shortStokItem findShortDepoStokByBarkod(final String DepoKodu, String barkod){
		// Finds one active stock whose barcode fields match the scanned value and returns a short
		// item with its warehouse position. barkod_index reports which barcode matched: the CASE
		// compares the argument with barkod6 down to barkod2 and returns 6 to 2, and otherwise 1.
		// A scale product (terazi_urunu 1) also matches when its main barcode equals the first 7
		// characters of the scan.
		shortStokItem result = null;
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			String sql = "SELECT s.uid,s.stok_kodu,s.stok_adi,s.birim,s.birim2,s.birim3,s.birim4,s.birim5,s.birim6," +
					"s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3,s.grup_kod4,s.grup_kod5," +
					"s.iskonto1,s.iskonto2,s.iskonto3,s.iskonto4,s.iskonto5,s.iskonto6," +
					"s.alis_iskonto1,s.alis_iskonto2,s.alis_iskonto3,s.alis_iskonto4,s.alis_iskonto5,s.alis_iskonto6," +
					"s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6,s.kdv_oran,s.alis_kdv_oran," +
					"s.birim1_2_katsayi,s.birim2_katsayi,s.birim1_3_katsayi,s.birim3_katsayi," +
					"s.birim1_4_katsayi,s.birim4_katsayi,s.birim1_5_katsayi,s.birim5_katsayi," +
					"s.birim1_6_katsayi,s.birim6_katsayi," +
					"d.stok_durum,s.terazi_urunu," +
					"CASE ? " +
						"WHEN s.barkod6 THEN 6 " +
						"WHEN s.barkod5 THEN 5 " +
						"WHEN s.barkod4 THEN 4 " +
						"WHEN s.barkod3 THEN 3 " +
						"WHEN s.barkod2 THEN 2 " +
						"ELSE 1 " +
					"END barkod_index " +
				"FROM stok s " +
				"LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum" +
					" FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d on (d.stok_kodu=s.stok_kodu) " +
					"WHERE " +
					" s.aktif=1 AND " +
					"(s.barkod=? OR (s.terazi_urunu=1 AND s.barkod=SUBSTR( ?, 1, 7 )) OR s.barkod2=? OR s.barkod3=? OR s.barkod4=? OR s.barkod5=? OR s.barkod6=?) " +
					"GROUP BY s.uid,s.stok_kodu,s.stok_adi,s.birim,s.birim2,s.birim3,s.birim4,s.birim5,s.birim6," +
					"s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3,s.grup_kod4,s.grup_kod5," +
					"s.iskonto1,s.iskonto2,s.iskonto3,s.iskonto4,s.iskonto5,s.iskonto6," +
					"s.alis_iskonto1,s.alis_iskonto2,s.alis_iskonto3,s.alis_iskonto4,s.alis_iskonto5,s.alis_iskonto6," +
					"s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6,s.kdv_oran,s.alis_kdv_oran," +
					"s.birim1_2_katsayi,s.birim2_katsayi,s.birim1_3_katsayi,s.birim3_katsayi," +
					"s.birim1_4_katsayi,s.birim4_katsayi,s.birim1_5_katsayi,s.birim5_katsayi," +
					"s.birim1_6_katsayi,s.birim6_katsayi,s.terazi_urunu" +
					", barkod_index";
			// Bound values in placeholder order: the scan for the CASE, the warehouse for the
			// position subquery, then the scan seven more times for the barcode tests, one of them
			// inside SUBSTR.
			Cursor c = db.rawQuery(sql, new String[]{barkod, DepoKodu, barkod, barkod, barkod, barkod, barkod, barkod, barkod});
			if(c!=null)
				if(c.moveToFirst()) {
					// Only the first matching row is used; with no ORDER BY, which stock comes
					// first when several match is up to SQLite.
					result = new shortStokItem(c.getString(c.getColumnIndex("uid")));
					
					// The item keeps the scanned value as its barcode, not the stored one; for a
					// scale product the scan may be longer than the 7 matched characters.
					result.setBarkod(barkod);
					result.setStokKodu(c.getString(c.getColumnIndex("stok_kodu")));
					result.setStokAdi(c.getString(c.getColumnIndex("stok_adi")));
                    result.setBirim(c.getString(c.getColumnIndex("birim")));
                    result.setBirim2(c.getString(c.getColumnIndex("birim2")));
                    result.setBirim3(c.getString(c.getColumnIndex("birim3")));
                    result.setBirim4(c.getString(c.getColumnIndex("birim4")));
                    result.setBirim5(c.getString(c.getColumnIndex("birim5")));
                    result.setBirim6(c.getString(c.getColumnIndex("birim6")));
					
					result.setGrupKod(c.getString(c.getColumnIndex("grup_kod")));
                    result.setGrupKod1(c.getString(c.getColumnIndex("grup_kod1")));
                    result.setGrupKod2(c.getString(c.getColumnIndex("grup_kod2")));
                    result.setGrupKod3(c.getString(c.getColumnIndex("grup_kod3")));
                    result.setGrupKod4(c.getString(c.getColumnIndex("grup_kod4")));
                    result.setGrupKod5(c.getString(c.getColumnIndex("grup_kod5")));

                    result.setIskonto1(c.getDouble(c.getColumnIndex("iskonto1")));
                    result.setIskonto2(c.getDouble(c.getColumnIndex("iskonto2")));
                    result.setIskonto3(c.getDouble(c.getColumnIndex("iskonto3")));
                    result.setIskonto4(c.getDouble(c.getColumnIndex("iskonto4")));
                    result.setIskonto5(c.getDouble(c.getColumnIndex("iskonto5")));
                    result.setIskonto6(c.getDouble(c.getColumnIndex("iskonto6")));

					result.setAlisIskonto1(c.getDouble(c.getColumnIndex("alis_iskonto1")));
					result.setAlisIskonto2(c.getDouble(c.getColumnIndex("alis_iskonto2")));
					result.setAlisIskonto3(c.getDouble(c.getColumnIndex("alis_iskonto3")));
					result.setAlisIskonto4(c.getDouble(c.getColumnIndex("alis_iskonto4")));
					result.setAlisIskonto5(c.getDouble(c.getColumnIndex("alis_iskonto5")));
					result.setAlisIskonto6(c.getDouble(c.getColumnIndex("alis_iskonto6")));

					result.setKdvOran(c.getDouble(c.getColumnIndex("kdv_oran")));
					result.setAlisKdvOran(c.getDouble(c.getColumnIndex("alis_kdv_oran")));
                    result.setBirimFiyat(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat"))));
                    result.setBirimFiyat2(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat2"))));
                    result.setBirimFiyat3(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat3"))));
                    result.setBirimFiyat4(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat4"))));
                    result.setBirimFiyat5(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat5"))));
                    result.setBirimFiyat6(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat6"))));

					result.setBirim12Katsayi(c.getDouble(c.getColumnIndex("birim1_2_katsayi")));
					result.setBirim2Katsayi(c.getDouble(c.getColumnIndex("birim2_katsayi")));
					result.setBirim13Katsayi(c.getDouble(c.getColumnIndex("birim1_3_katsayi")));
					result.setBirim3Katsayi(c.getDouble(c.getColumnIndex("birim3_katsayi")));
					result.setBirim14Katsayi(c.getDouble(c.getColumnIndex("birim1_4_katsayi")));
					result.setBirim4Katsayi(c.getDouble(c.getColumnIndex("birim4_katsayi")));
					result.setBirim15Katsayi(c.getDouble(c.getColumnIndex("birim1_5_katsayi")));
					result.setBirim5Katsayi(c.getDouble(c.getColumnIndex("birim5_katsayi")));
					result.setBirim16Katsayi(c.getDouble(c.getColumnIndex("birim1_6_katsayi")));
					result.setBirim6Katsayi(c.getDouble(c.getColumnIndex("birim6_katsayi")));

                    // stok_durum is NULL, and is read as 0, when the stock has no lines in the
                    // warehouse.
                    result.setStokDurum(c.getDouble(c.getColumnIndex("stok_durum")));
                    result.setTeraziUrunu(c.getInt(c.getColumnIndex("terazi_urunu")));
                    
                    result.setBarkodIndex(c.getInt(c.getColumnIndex("barkod_index")));
				}
			c.close();
			
			db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	public stokItem findItemDepoStokByBarkod(final String DepoKodu, String barkod){
		// Uses the same barcode match and parameter order as findShortDepoStokByBarkod, but
		// returns a full stokItem built by stokDAO.fillItem from this cursor. The select list is
		// therefore what that method gets to read; barkod_index is then set from the CASE result.
		stokItem result = null;
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			String sql = "SELECT s.uid,s.stok_kodu,s.stok_adi,s.barkod,s.barkod2,s.barkod3,s.barkod4,s.barkod5,s.barkod6," +
					"s.birim,s.birim2,s.birim3,s.birim4,s.birim5,s.birim6," +
					"s.birim1_2_katsayi,s.birim2_katsayi,s.birim1_3_katsayi,s.birim3_katsayi," +
					"s.birim1_4_katsayi,s.birim4_katsayi,s.birim1_5_katsayi,s.birim5_katsayi," +
					"s.birim1_6_katsayi,s.birim6_katsayi," +
					"s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3,s.grup_kod4,s.grup_kod5,s.sira_grup_kod," +
					"s.iskonto1,s.iskonto2,s.iskonto3,s.iskonto4,s.iskonto5,s.iskonto6," +
					"s.alis_iskonto1,s.alis_iskonto2,s.alis_iskonto3,s.alis_iskonto4,s.alis_iskonto5,s.alis_iskonto6," +
					"s.max_isk1,s.max_isk2,s.max_isk3,s.max_isk4,s.max_isk5,s.max_isk6," +
					"s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6,s.alis_fiyati," +
					"s.min_satis_fiyati," +
					"s.kdv_oran,s.alis_kdv_oran," +
					"d.stok_durum,s.aktif,s.terazi_urunu,s.agirlik,s.varsayilan_birim," +
					"s.merkez_aciklama,s.marka_kodu,s.varyant_turu," +
					"CASE ? " +
						"WHEN s.barkod6 THEN 6 " +
						"WHEN s.barkod5 THEN 5 " +
						"WHEN s.barkod4 THEN 4 " +
						"WHEN s.barkod3 THEN 3 " +
						"WHEN s.barkod2 THEN 2 " +
						"ELSE 1 " +
					"END barkod_index " +
				"FROM stok s " +
				"LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum" +
					" FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d on (d.stok_kodu=s.stok_kodu) " +
					"WHERE " +
					" s.aktif=1 AND " +
					"(s.barkod=? OR (s.terazi_urunu=1 AND s.barkod=SUBSTR( ?, 1, 7 )) OR s.barkod2=? OR s.barkod3=? OR s.barkod4=? OR s.barkod5=? OR s.barkod6=?) " +
					"GROUP BY s.stok_kodu";
			Cursor c = db.rawQuery(sql, new String[]{barkod, DepoKodu, barkod,barkod,barkod,barkod,barkod, barkod, barkod});
			if(c!=null)
				if(c.moveToFirst()) {
					result = stokDAO.fillItem(c);
                    result.setBarkodIndex(c.getInt(c.getColumnIndex("barkod_index")));
				}
			c.close();
			
			db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	public shortStokItem findShortDepoStokByStokKodu(final String DepoKodu, String stokKodu){
		// Finds an active stock by exact stock code, with its warehouse position. barkod_index is
		// fixed at 1, and the item's barcode is the stored main barcode.
		shortStokItem result = null;
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			String sql = "SELECT s.uid,s.barkod,s.stok_adi,s.birim,s.birim2,s.birim3,s.birim4,s.birim5,s.birim6," +
					"s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3,s.grup_kod4,s.grup_kod5," +
					"s.iskonto1,s.iskonto2,s.iskonto3,s.iskonto4,s.iskonto5,s.iskonto6," +
					"s.alis_iskonto1,s.alis_iskonto2,s.alis_iskonto3,s.alis_iskonto4,s.alis_iskonto5,s.alis_iskonto6," +
					"s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6,s.kdv_oran,s.alis_kdv_oran," +
					"s.birim1_2_katsayi,s.birim2_katsayi,s.birim1_3_katsayi,s.birim3_katsayi," +
					"s.birim1_4_katsayi,s.birim4_katsayi,s.birim1_5_katsayi,s.birim5_katsayi," +
					"s.birim1_6_katsayi,s.birim6_katsayi," +
					"d.stok_durum,s.terazi_urunu," +
					"1 barkod_index " +
					"FROM stok s LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d on (d.stok_kodu=s.stok_kodu) " +
					"WHERE s.aktif=1 AND s.stok_kodu=? " +
                    "GROUP BY s.uid,s.barkod,s.stok_adi,s.birim,s.birim2,s.birim3,s.birim4,s.birim5,s.birim6," +
                    "s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3,s.grup_kod4,s.grup_kod5," +
                    "s.iskonto1,s.iskonto2,s.iskonto3,s.iskonto4,s.iskonto5,s.iskonto6," +
                    "s.alis_iskonto1,s.alis_iskonto2,s.alis_iskonto3,s.alis_iskonto4,s.alis_iskonto5,s.alis_iskonto6," +
                    "s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6,s.kdv_oran,s.alis_kdv_oran," +
                    "s.birim1_2_katsayi,s.birim2_katsayi,s.birim1_3_katsayi,s.birim3_katsayi," +
                    "s.birim1_4_katsayi,s.birim4_katsayi,s.birim1_5_katsayi,s.birim5_katsayi," +
                    "s.birim1_6_katsayi,s.birim6_katsayi,s.terazi_urunu";
			// Bound values: the warehouse for the position subquery, then the stock code.
			Cursor c = db.rawQuery(sql, new String[]{DepoKodu, stokKodu});
			if(c!=null)
				if(c.moveToFirst()) {
					result = new shortStokItem(c.getString(c.getColumnIndex("uid")));
					
                    result.setBarkod(c.getString(
                            c.getColumnIndex("barkod")));
					result.setStokKodu(stokKodu);
					result.setStokAdi(c.getString(c.getColumnIndex("stok_adi")));
                    result.setBirim(c.getString(c.getColumnIndex("birim")));
                    result.setBirim2(c.getString(c.getColumnIndex("birim2")));
                    result.setBirim3(c.getString(c.getColumnIndex("birim3")));
                    result.setBirim4(c.getString(c.getColumnIndex("birim4")));
                    result.setBirim5(c.getString(c.getColumnIndex("birim5")));
                    result.setBirim6(c.getString(c.getColumnIndex("birim6")));
					
					result.setGrupKod(c.getString(c.getColumnIndex("grup_kod")));
                    result.setGrupKod1(c.getString(c.getColumnIndex("grup_kod1")));
                    result.setGrupKod2(c.getString(c.getColumnIndex("grup_kod2")));
                    result.setGrupKod3(c.getString(c.getColumnIndex("grup_kod3")));
                    result.setGrupKod4(c.getString(c.getColumnIndex("grup_kod4")));
                    result.setGrupKod5(c.getString(c.getColumnIndex("grup_kod5")));

                    result.setIskonto1(c.getDouble(c.getColumnIndex("iskonto1")));
                    result.setIskonto2(c.getDouble(c.getColumnIndex("iskonto2")));
                    result.setIskonto3(c.getDouble(c.getColumnIndex("iskonto3")));
                    result.setIskonto4(c.getDouble(c.getColumnIndex("iskonto4")));
                    result.setIskonto5(c.getDouble(c.getColumnIndex("iskonto5")));
                    result.setIskonto6(c.getDouble(c.getColumnIndex("iskonto6")));

					result.setAlisIskonto1(c.getDouble(c.getColumnIndex("alis_iskonto1")));
					result.setAlisIskonto2(c.getDouble(c.getColumnIndex("alis_iskonto2")));
					result.setAlisIskonto3(c.getDouble(c.getColumnIndex("alis_iskonto3")));
					result.setAlisIskonto4(c.getDouble(c.getColumnIndex("alis_iskonto4")));
					result.setAlisIskonto5(c.getDouble(c.getColumnIndex("alis_iskonto5")));
					result.setAlisIskonto6(c.getDouble(c.getColumnIndex("alis_iskonto6")));

					result.setKdvOran(c.getDouble(c.getColumnIndex("kdv_oran")));
					result.setAlisKdvOran(c.getDouble(c.getColumnIndex("alis_kdv_oran")));
                    result.setBirimFiyat(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat"))));
                    result.setBirimFiyat2(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat2"))));
                    result.setBirimFiyat3(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat3"))));
                    result.setBirimFiyat4(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat4"))));
                    result.setBirimFiyat5(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat5"))));
                    result.setBirimFiyat6(Global.CurrencyRound(c.getDouble(c.getColumnIndex("birim_fiyat6"))));

					result.setBirim12Katsayi(c.getDouble(c.getColumnIndex("birim1_2_katsayi")));
					result.setBirim2Katsayi(c.getDouble(c.getColumnIndex("birim2_katsayi")));
					result.setBirim13Katsayi(c.getDouble(c.getColumnIndex("birim1_3_katsayi")));
					result.setBirim3Katsayi(c.getDouble(c.getColumnIndex("birim3_katsayi")));
					result.setBirim14Katsayi(c.getDouble(c.getColumnIndex("birim1_4_katsayi")));
					result.setBirim4Katsayi(c.getDouble(c.getColumnIndex("birim4_katsayi")));
					result.setBirim15Katsayi(c.getDouble(c.getColumnIndex("birim1_5_katsayi")));
					result.setBirim5Katsayi(c.getDouble(c.getColumnIndex("birim5_katsayi")));
					result.setBirim16Katsayi(c.getDouble(c.getColumnIndex("birim1_6_katsayi")));
					result.setBirim6Katsayi(c.getDouble(c.getColumnIndex("birim6_katsayi")));

                    result.setStokDurum(c.getDouble(c.getColumnIndex("stok_durum")));
                    result.setTeraziUrunu(c.getInt(c.getColumnIndex("terazi_urunu")));
                    
                    result.setBarkodIndex(c.getInt(c.getColumnIndex("barkod_index")));
				}
			c.close();
			
			db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	public stokItem findItemDepoStokByStokKodu(final String DepoKodu, String stokKodu){
		// Returns a full stokItem by stock code, built by stokDAO.fillItem, with barkod_index
		// fixed at 1 and the warehouse position from the subquery.
		stokItem result = null;
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			String sql = "SELECT s.uid,s.stok_kodu,s.stok_adi,s.barkod,s.barkod2,s.barkod3,s.barkod4,s.barkod5,s.barkod6," +
					"s.birim,s.birim2,s.birim3,s.birim4,s.birim5,s.birim6," +
					"s.birim1_2_katsayi,s.birim2_katsayi,s.birim1_3_katsayi,s.birim3_katsayi," +
					"s.birim1_4_katsayi,s.birim4_katsayi,s.birim1_5_katsayi,s.birim5_katsayi," +
					"s.birim1_6_katsayi,s.birim6_katsayi," +
					"s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3,s.grup_kod4,s.grup_kod5,s.sira_grup_kod," +
					"s.iskonto1,s.iskonto2,s.iskonto3,s.iskonto4,s.iskonto5,s.iskonto6," +
					"s.alis_iskonto1,s.alis_iskonto2,s.alis_iskonto3,s.alis_iskonto4,s.alis_iskonto5,s.alis_iskonto6," +
					"s.max_isk1,s.max_isk2,s.max_isk3,s.max_isk4,s.max_isk5,s.max_isk6," +
					"s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6,s.alis_fiyati," +
					"s.min_satis_fiyati," +
					"s.kdv_oran,s.alis_kdv_oran," +
					"d.stok_durum,s.aktif,s.terazi_urunu,s.agirlik,s.varsayilan_birim," +
					"s.merkez_aciklama,s.varyant_turu,s.marka_kodu," +
					"1 barkod_index " +
					"FROM stok s LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d on (d.stok_kodu=s.stok_kodu) " +
					"WHERE  s.aktif=1 AND s.stok_kodu=? " +
					"GROUP BY s.stok_kodu";
			Cursor c = db.rawQuery(sql, new String[]{DepoKodu, stokKodu});
			if(c!=null)
				if(c.moveToFirst()) {
					result = stokDAO.fillItem(c);
                    result.setBarkodIndex(c.getInt(c.getColumnIndex("barkod_index")));
				}
			c.close();
			
			db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	public List<stokListItem> getSearchListDepoStok(String grupKod, String grupKod1, String grupKod2, String grupKod3, String grupKod4, String grupKod5, 
			String aramaMetni, String depoKodu, boolean notZero, boolean onlySales, String marka, boolean plasiyerMarkalari)  {
		// Search list of active stock returned as stokListItem objects with units, barcodes,
		// prices and warehouse position. Filters and position conditions work as in
		// getSearchCardDepoStokListHashMap, while the search text uses the word-splitting match of
		// getDepoStokListForReportHashMap.
		List<stokListItem> list = new ArrayList<stokListItem>();
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			String sql = "SELECT s.uid, s.stok_kodu, s.stok_adi, s.barkod, s.barkod2, s.barkod3, s.barkod4, s.barkod5, s.barkod6, " +
					"s.sira_grup_kod, d.stok_durum, s.birim, s.birim2, s.birim3, s.birim4, s.birim5, s.birim6, s.varsayilan_birim, " +
					"s.birim1_2_katsayi, s.birim1_3_katsayi, s.birim1_4_katsayi, s.birim1_5_katsayi, s.birim1_6_katsayi, s.barkod2, s.barkod3, s.barkod4, s.barkod5, s.barkod6, " +
					"s.alis_fiyati, s.birim_fiyat, s.kdv_oran, s.alis_kdv_oran, " +
                    "s.birim_fiyat, s.birim_fiyat2, s.birim_fiyat3, s.birim_fiyat4, s.birim_fiyat5, s.birim_fiyat6 " +
					"FROM stok s LEFT JOIN " +
					"(SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum " +
					"FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d on (d.stok_kodu=s.stok_kodu) " +
					"WHERE s.aktif=1";
			List<String> args = new ArrayList<String>();
			args.add(depoKodu);
			
			if(!"-1".equals(grupKod)) { sql += " AND s.grup_kod=?"; args.add(grupKod); }
			if(!"-1".equals(grupKod1)) { sql += " AND s.grup_kod1=?"; args.add(grupKod1); }
			if(!"-1".equals(grupKod2)) { sql += " AND s.grup_kod2=?"; args.add(grupKod2); }
			if(!"-1".equals(grupKod3)) { sql += " AND s.grup_kod3=?"; args.add(grupKod3); }
			if(!"-1".equals(grupKod4)) { sql += " AND s.grup_kod4=?"; args.add(grupKod4); }
			if(!"-1".equals(grupKod5)) { sql += " AND s.grup_kod5=?"; args.add(grupKod5); }
			if (plasiyerMarkalari) { sql += " AND s.marka_kodu IN (SELECT marka_kodu FROM plasiyer_marka WHERE plasiyer_kodu = ?)"; args.add(CustomSettings.getPlasiyerKodu()); }
			if(!"-1".equals(marka)) { sql += " AND s.marka_kodu=?"; args.add(marka); }
			
			if(!aramaMetni.trim().equals("")){
				sql += " AND";
				
				String	sqlStokKodu = "(";
				String	sqlStokAdi = "(";
				for(String s : aramaMetni.split(" ")) {					
					sqlStokKodu += "s.stok_kodu LIKE '%" + s.replace("'", "''") + "%' AND ";
					sqlStokAdi += "s.stok_adi LIKE '%" + s.replace("'", "''") + "%' AND ";
				}
				sqlStokKodu = sqlStokKodu.substring(0, sqlStokKodu.length() - 5) + ")";
				sqlStokAdi = sqlStokAdi.substring(0, sqlStokAdi.length() - 5) + ")";
				
				sql += " (s.barkod LIKE '" + aramaMetni.replace("'", "''") + "%' OR " +
						sqlStokKodu + " OR " +
						sqlStokAdi + ")";
			}
			
			sql +=" GROUP BY s.stok_kodu";
			
			// Istatistiksel veriler geldigi icin yukaridaki ifade ile ayiriyoruz
			sql = "SELECT t.* FROM (" + sql + ") t";
			sql += onlySales ? (" " + "WHERE t.stok_durum IS NOT NULL") : "";
			sql += !notZero ? (onlySales ? " AND " : " WHERE ") + "t.stok_durum > 0" : "";
			
			switch (Settings.getStokSortBy()) {
			case KOD_AZ:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
				break;
			case KOD_ZA:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED DESC";
				break;
			case AD_AZ:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
				break;
			case AD_ZA:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED DESC";
				break;
			case BAKIYE_AR:
				sql += " ORDER BY t.stok_durum";
				break;
			case BAKIYE_AZ:
				sql += " ORDER BY t.stok_durum DESC";
				break;				
			case SIRA_GRUP:
				String temp = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)";
				sql = temp + " ORDER BY IFNULL(ssg.sira, 999999999)";
				break;
			}
			
			// Argument order: the warehouse, the group codes that are not "-1", the salesperson if
			// brand filtering is on, then the brand.
			Cursor cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
			if(cursor != null)
				if(cursor.moveToFirst())
					do {
						stokListItem item = new stokListItem(cursor.getString(cursor.getColumnIndex("uid")));
						item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
						item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
						item.setStokDurum(cursor.getDouble(cursor.getColumnIndex("stok_durum")));
						item.setBirim12Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_2_katsayi")));
						item.setBirim13Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_3_katsayi")));
						item.setBirim14Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_4_katsayi")));
						item.setBirim15Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_5_katsayi")));
						item.setBirim16Katsayi(cursor.getDouble(cursor.getColumnIndex("birim1_6_katsayi")));
						
						item.setBirim1(cursor.getString(cursor.getColumnIndex("birim")));
						item.setBirim2(cursor.getString(cursor.getColumnIndex("birim2")));
						item.setBirim3(cursor.getString(cursor.getColumnIndex("birim3")));
						item.setBirim4(cursor.getString(cursor.getColumnIndex("birim4")));
						item.setBirim5(cursor.getString(cursor.getColumnIndex("birim5")));
						item.setBirim6(cursor.getString(cursor.getColumnIndex("birim6")));
						item.setBarkod1(cursor.getString(cursor.getColumnIndex("barkod")));
						item.setBarkod2(cursor.getString(cursor.getColumnIndex("barkod2")));
						item.setBarkod3(cursor.getString(cursor.getColumnIndex("barkod3")));
						item.setBarkod4(cursor.getString(cursor.getColumnIndex("barkod4")));
						item.setBarkod5(cursor.getString(cursor.getColumnIndex("barkod5")));
						item.setBarkod6(cursor.getString(cursor.getColumnIndex("barkod6")));
						item.setAlisFiyati(cursor.getDouble(cursor.getColumnIndex("alis_fiyati")));
						item.setKdvOran(cursor.getDouble(cursor.getColumnIndex("kdv_oran")));
						item.setAlisKdvOran(cursor.getDouble(cursor.getColumnIndex("alis_kdv_oran")));
						item.setBirimFiyat(cursor.getDouble(cursor.getColumnIndex("birim_fiyat")));
						
						item.setBirimFiyat2(cursor.getDouble(cursor.getColumnIndex("birim_fiyat2")));
						item.setBirimFiyat3(cursor.getDouble(cursor.getColumnIndex("birim_fiyat3")));
						item.setBirimFiyat4(cursor.getDouble(cursor.getColumnIndex("birim_fiyat4")));
						item.setBirimFiyat5(cursor.getDouble(cursor.getColumnIndex("birim_fiyat5")));
						item.setBirimFiyat6(cursor.getDouble(cursor.getColumnIndex("birim_fiyat6")));
						
						// varsayilan_birim 2 to 6 selects that unit and its barcode as the item's
						// active unit and sets the unit index. Any other value uses the base unit
						// and barcode and leaves the unit index unset.
						switch (cursor.getInt(cursor.getColumnIndex("varsayilan_birim"))) {
						case 2:
							item.setBirim(cursor.getString(cursor.getColumnIndex("birim2")));
							item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod2")));
							item.setSiparisDetayBirimIndex(2);
						break;
						case 3:
							item.setBirim(cursor.getString(cursor.getColumnIndex("birim3")));
							item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod3")));
							item.setSiparisDetayBirimIndex(3);
						break;
						case 4:
							item.setBirim(cursor.getString(cursor.getColumnIndex("birim4")));
							item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod4")));
							item.setSiparisDetayBirimIndex(4);
						break;
						case 5:
							item.setBirim(cursor.getString(cursor.getColumnIndex("birim5")));
							item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod5")));
							item.setSiparisDetayBirimIndex(5);
						break;
						case 6:
							item.setBirim(cursor.getString(cursor.getColumnIndex("birim6")));
							item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod6")));
							item.setSiparisDetayBirimIndex(6);
						break;
						default:
							item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
							item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
						break;
						}

						// If the chosen unit has no barcode, the base barcode is used instead.
						if(Global.IsEmpty(item.getBarkod()))
							item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
						
						list.add(item);
					}while(cursor.moveToNext());
			cursor.close();
			
			db.close();
		} catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}

		return list;
	}
	
	public List<HashMap<String, Object>> getDepoStokListHashMapForFast(boolean clearMiktar, final String DepoKodu, String siparisUID, boolean notZero, boolean onlySales, boolean plasiyerMarkalari){
		// Builds the extra WHERE text for the quick-entry stock list. Stock already on the given
		// order is excluded, and with brand filtering only the salesperson's brands remain. Values
		// are embedded as literals via DatabaseUtils.sqlEscapeString, since the shared builder
		// binds no arguments, and each stock's default unit is used.
		String koşullar = "";
		boolean hasKosul = false;
		
		if(!siparisUID.isEmpty()) {
			koşullar += "s.stok_kodu NOT IN (" +
						"SELECT d1.stok_kodu FROM siparis_detay d1 WHERE d1.siparis_uid=" + DatabaseUtils.sqlEscapeString(siparisUID) + 
						")";
			// hasKosul decides whether the brand condition needs a leading AND; with an empty
			// siparisUID the brand condition is the only one.
			hasKosul = true;
		}
		if (plasiyerMarkalari) {
			koşullar += (hasKosul ? " AND" : "") + " s.marka_kodu IN (SELECT marka_kodu FROM plasiyer_marka WHERE plasiyer_kodu = " + DatabaseUtils.sqlEscapeString(CustomSettings.getPlasiyerKodu()) + ")";
		}
		
		return _getDepoStokListHashMapForFast(clearMiktar, koşullar, DepoKodu, notZero, onlySales);
	}
	
	public List<HashMap<String, Object>> getDepoStokListHashMapForFast(boolean clearMiktar, final String DepoKodu, Global.KampanyaStokKosulTipleri stokKosulTipi, String stokKosul, boolean notZero, int birimIndex, boolean onlySales, boolean plasiyerMarkalari) {
		// The condition comes from a campaign rule: stokKosulTipi picks which group code column
		// must equal stokKosul, and Sozlesmedeki or any unlisted type compares the stock code
		// itself. birimIndex is passed through to choose the unit shown.
		String koşullar = "";
		switch (stokKosulTipi) {
		case Grup:
			koşullar = "s.grup_kod=" + DatabaseUtils.sqlEscapeString(stokKosul);
			break;
		case Grup1:
			koşullar = "s.grup_kod1=" + DatabaseUtils.sqlEscapeString(stokKosul);
			break;
		case Grup2:
			koşullar = "s.grup_kod2=" + DatabaseUtils.sqlEscapeString(stokKosul);
			break;
		case Grup3:
			koşullar = "s.grup_kod3=" + DatabaseUtils.sqlEscapeString(stokKosul);
			break;
		case Grup4:
			koşullar = "s.grup_kod4=" + DatabaseUtils.sqlEscapeString(stokKosul);
			break;
		case Grup5:
			koşullar = "s.grup_kod5=" + DatabaseUtils.sqlEscapeString(stokKosul);
			break;
		case Sozlesmedeki:
		default:
			koşullar = "s.stok_kodu=" + DatabaseUtils.sqlEscapeString(stokKosul);
			break;
		}
		if (plasiyerMarkalari) {
			return _getDepoStokListHashMapForFast(clearMiktar, koşullar + " AND s.marka_kodu IN (SELECT marka_kodu FROM plasiyer_marka WHERE plasiyer_kodu = " + DatabaseUtils.sqlEscapeString(CustomSettings.getPlasiyerKodu()) + ")", DepoKodu, notZero, birimIndex, onlySales);
		}
		return _getDepoStokListHashMapForFast(clearMiktar, koşullar, DepoKodu, notZero, birimIndex, onlySales);
	}
	
	public List<HashMap<String, Object>> getDepoStokListHashMapForFast_KampanyaDetay(boolean clearMiktar, final String DepoKodu, String kampanyaUID, boolean notZero){
		// Lists the stocks that appear in kampanya_detay for the campaign. birimIndex -2 is not
		// -1, so the stock's default unit is not consulted and every row falls to the base-unit
		// case; onlySales is false.
		String koşullar = "s.stok_kodu IN (SELECT stok_kodu FROM kampanya_detay WHERE kampanya_uid=" + DatabaseUtils.sqlEscapeString(kampanyaUID) + ")";
		
		return _getDepoStokListHashMapForFast(clearMiktar, koşullar, DepoKodu, notZero, -2, false);
	}
	
	public List<HashMap<String, Object>> _getDepoStokListHashMapForFast(boolean clearMiktar, String koşullar, final String DepoKodu, boolean notZero, boolean onlySales){
		// The five-argument form passes birimIndex -1, so each stock's own varsayilan_birim
		// chooses the unit.
		return _getDepoStokListHashMapForFast(clearMiktar, koşullar, DepoKodu, notZero, -1, onlySales);
	}
	
	public List<HashMap<String, Object>> _getDepoStokListHashMapForFast(boolean clearMiktar, String koşullar, final String DepoKodu, boolean notZero, int birimIndex, boolean onlySales){
		// Shared builder for the quick-entry lists. It appends the caller's condition text after
		// s.aktif=1, groups by s.uid, and wraps the result so the position can be filtered and
		// sorted. It returns one map per stock with prices, discounts, group codes, VAT rates and
		// the fields of one chosen unit. Nothing is bound, so koşullar must be valid SQL; DepoKodu
		// is escaped here.
		List<HashMap<String, Object>> list = 
				new ArrayList<HashMap<String,Object>>();
		
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			String sql = "SELECT "+
						" s.stok_kodu, s.stok_adi, s.barkod, s.barkod2, s.barkod3, s.barkod4, s.barkod5, s.barkod6, d.stok_durum, " +
						"s.birim_fiyat, s.birim_fiyat2, s.birim_fiyat3, s.birim_fiyat4, s.birim_fiyat5, s.birim_fiyat6, s.alis_fiyati, " +
						"s.iskonto1, s.iskonto2, s.iskonto3, s.iskonto4, s.iskonto5, s.iskonto6, " +
						"s.alis_iskonto1, s.alis_iskonto2, s.alis_iskonto3, s.alis_iskonto4, s.alis_iskonto5, s.alis_iskonto6, " +
						"s.grup_kod, s.grup_kod1, s.grup_kod2, s.grup_kod3, s.grup_kod4, s.grup_kod5, s.sira_grup_kod, " +
						"s.kdv_oran, s.alis_kdv_oran, " +
						"s.birim1_2_katsayi, s.birim2_katsayi, " +
						"s.birim1_3_katsayi, s.birim3_katsayi, " +
						"s.birim1_4_katsayi, s.birim4_katsayi, " +
						"s.birim1_5_katsayi, s.birim5_katsayi, " +
						"s.birim1_6_katsayi, s.birim6_katsayi, " +
						"s.birim, s.birim2, s.birim3, s.birim4, s.birim5, s.birim6, " +
						"s.varsayilan_birim," +
						"s.marka_kodu" +
					" FROM stok s" +
					" LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum" +
						" FROM siparis_detay WHERE IFNULL(depo_kodu, '')=" + DatabaseUtils.sqlEscapeString(DepoKodu) + " GROUP BY stok_kodu) d ON (d.stok_kodu=s.stok_kodu)" +
					" WHERE s.aktif=1";
			// An empty condition adds nothing to the query.
			sql = !koşullar.isEmpty() ? (sql + " AND " + koşullar) : sql;
			sql += " GROUP BY s.uid";
			
			// Istatistiksel veriler geldigi icin yukaridaki ifade ile ayiriyoruz
			sql = "SELECT t.* FROM ( " + sql + " ) t";
			// Position filters: onlySales keeps stock with lines in the warehouse, and notZero
			// false keeps positive positions. The second clause starts with AND or WHERE depending
			// on whether the first was added.
			sql += onlySales ? (" " + "WHERE t.stok_durum IS NOT NULL") : "";
			sql += !notZero ? (onlySales ? " AND " : " WHERE ") + "t.stok_durum > 0" : "";
			
			switch (Settings.getStokSortBy()) {
			case KOD_AZ:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
				break;
			case KOD_ZA:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED DESC";
				break;
			case AD_AZ:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
				break;
			case AD_ZA:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED DESC";
				break;
			case BAKIYE_AR:
				sql += " ORDER BY t.stok_durum";
				break;
			case BAKIYE_AZ:
				sql += " ORDER BY t.stok_durum DESC";
				break;				
			case SIRA_GRUP:
				String temp = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)";
				sql = temp + " ORDER BY IFNULL(ssg.sira, 999999999)";
				break;
			}
			
			Cursor cursor = myDB.rawQuery(sql, new String[]{});
			if(cursor != null)
				if(cursor.moveToFirst())
					do{
				HashMap<String, Object> item = new HashMap<String, Object>();
				
				item.put("stok_kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
				item.put("stok_adi", cursor.getString(cursor.getColumnIndex("stok_adi")));

				item.put("birim_fiyat", Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat"))));
				item.put("birim_fiyat2", Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat2"))));
				item.put("birim_fiyat3", Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat3"))));
				item.put("birim_fiyat4", Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat4"))));
				item.put("birim_fiyat5", Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat5"))));
				item.put("birim_fiyat6", Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat6"))));
                
				item.put("alis_fiyati", Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("alis_fiyati"))));
				
				item.put("iskonto1", cursor.getDouble(cursor.getColumnIndex("iskonto1")));
				item.put("iskonto2", cursor.getDouble(cursor.getColumnIndex("iskonto2")));
				item.put("iskonto3", cursor.getDouble(cursor.getColumnIndex("iskonto3")));
				item.put("iskonto4", cursor.getDouble(cursor.getColumnIndex("iskonto4")));
				item.put("iskonto5", cursor.getDouble(cursor.getColumnIndex("iskonto5")));
				item.put("iskonto6", cursor.getDouble(cursor.getColumnIndex("iskonto6")));
				
				item.put("alis_iskonto1", cursor.getDouble(cursor.getColumnIndex("alis_iskonto1")));
				item.put("alis_iskonto2", cursor.getDouble(cursor.getColumnIndex("alis_iskonto2")));
				item.put("alis_iskonto3", cursor.getDouble(cursor.getColumnIndex("alis_iskonto3")));
				item.put("alis_iskonto4", cursor.getDouble(cursor.getColumnIndex("alis_iskonto4")));
				item.put("alis_iskonto5", cursor.getDouble(cursor.getColumnIndex("alis_iskonto5")));
				item.put("alis_iskonto6", cursor.getDouble(cursor.getColumnIndex("alis_iskonto6")));
				
				item.put("grup_kod", cursor.getString(cursor.getColumnIndex("grup_kod")));
				item.put("grup_kod1", cursor.getString(cursor.getColumnIndex("grup_kod1")));
				item.put("grup_kod2", cursor.getString(cursor.getColumnIndex("grup_kod2")));
				item.put("grup_kod3", cursor.getString(cursor.getColumnIndex("grup_kod3")));
				item.put("grup_kod4", cursor.getString(cursor.getColumnIndex("grup_kod4")));
				item.put("grup_kod5", cursor.getString(cursor.getColumnIndex("grup_kod5")));				

				item.put("kdv_oran", cursor.getDouble(cursor.getColumnIndex("kdv_oran")));
				item.put("alis_kdv_oran", cursor.getDouble(cursor.getColumnIndex("alis_kdv_oran")));
				
				item.put("marka_kodu", cursor.getString(cursor.getColumnIndex("marka_kodu")));
				
				// birimIndex -1 means the stock's own varsayilan_birim; any other value is used
				// directly. Values outside 2 to 6 fall to the base unit with both factors set to
				// 1.0.
				int birimZ = birimIndex == -1 ? cursor.getInt(cursor.getColumnIndex("varsayilan_birim")) : birimIndex;
				switch (birimZ) {
				case 2:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim2")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod2")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_2_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim2_katsayi")));
					item.put("birim_sira", 2);
				break;
				case 3:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim3")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod3")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_3_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim3_katsayi")));
					item.put("birim_sira", 3);
				break;
				case 4:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim4")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod4")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_4_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim4_katsayi")));
					item.put("birim_sira", 4);
				break;
				case 5:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim5")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod5")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_5_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim5_katsayi")));
					item.put("birim_sira", 5);
				break;
				case 6:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim6")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod6")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_6_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim6_katsayi")));
					item.put("birim_sira", 6);
				break;
				default:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
					item.put("birim1_x_katsayi", 1.0d);
					item.put("birimx_katsayi", 1.0d);
					item.put("birim_sira", 1);
				break;
				}
				
				// The base-unit position is converted to the chosen unit as position *
				// birimx_katsayi / birim1_x_katsayi. With 24 base units, birim1_2_katsayi 12 and
				// birim2_katsayi 1, the list shows 2. For the base unit both factors are 1.0, so
				// the value is unchanged.
				item.put("stok_durum", 
					cursor.getDouble(cursor.getColumnIndex("stok_durum")) *
					(Double) item.get("birimx_katsayi") / 
					(Double) item.get("birim1_x_katsayi"));

				// Fall back to the base barcode when the unit has none
				if(Global.IsEmpty((String) item.get("barkod")))
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
				
				// clearMiktar adds empty-string entry fields for quantity, sale price, discounts
				// and totals. It also replaces the alis_iskonto1 to 6 values read above with empty
				// strings.
				if(clearMiktar) {
					item.put("miktar", "");
					item.put("satis_birim_fiyat", "");
					item.put("satis_iskonto1", "");
					item.put("satis_iskonto2", "");
					item.put("satis_iskonto3", "");
					item.put("satis_iskonto4", "");
					item.put("satis_iskonto5", "");
					item.put("satis_iskonto6", "");
					
					item.put("alis_iskonto1", "");
					item.put("alis_iskonto2", "");
					item.put("alis_iskonto3", "");
					item.put("alis_iskonto4", "");
					item.put("alis_iskonto5", "");
					item.put("alis_iskonto6", "");
					
					item.put("satis_birim_fiyat_iskontolu", "");
					item.put("satir_toplami", "");
				}
				
				list.add(item);
			}while(cursor.moveToNext());
			cursor.close();
			
			myDB.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	/**
	 * Counting variant of the quick-entry builder, with fewer columns and no onlySales option. The
	 * converted position is rounded down to a whole number of the chosen unit, and koşullar is
	 * appended as SQL text as in _getDepoStokListHashMapForFast.
	 */
	public List<HashMap<String, Object>> getDepoStokListHashMapForFast_Sayim(boolean clearMiktar, String koşullar, final String DepoKodu, boolean notZero, int birimIndex){
		List<HashMap<String, Object>> list = 
				new ArrayList<HashMap<String,Object>>();
		
		try {
			SQLiteDatabase myDB = con.getReadableDatabase();
			String sql = "SELECT "+
						" s.stok_kodu, s.stok_adi, s.barkod, s.barkod2, s.barkod3, s.barkod4, s.barkod5, s.barkod6, " +
						"s.birim1_2_katsayi, s.birim2_katsayi, " +
						"s.birim1_3_katsayi, s.birim3_katsayi, " +
						"s.birim1_4_katsayi, s.birim4_katsayi, " +
						"s.birim1_5_katsayi, s.birim5_katsayi, " +
						"s.birim1_6_katsayi, s.birim6_katsayi, " +
						"s.birim, s.birim2, s.birim3, s.birim4, s.birim5, s.birim6, " +
						"s.varsayilan_birim, " +
						"s.grup_kod, s.grup_kod1, s.grup_kod2, s.grup_kod3, s.grup_kod4, s.grup_kod5, s.sira_grup_kod," +
						"d.stok_durum, " +
						"s.marka_kodu" +
					" FROM stok s" +
					" LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum" +
						" FROM siparis_detay WHERE IFNULL(depo_kodu, '')=" + DatabaseUtils.sqlEscapeString(DepoKodu) + " GROUP BY stok_kodu) d ON (d.stok_kodu=s.stok_kodu)" +
					" WHERE s.aktif=1";
			sql = !koşullar.isEmpty() ? (sql + " AND " + koşullar) : sql;
			sql += " GROUP BY s.uid";
			
			// Istatistiksel veriler geldigi icin yukaridaki ifade ile ayiriyoruz
			sql = "SELECT t.* FROM ( " + sql + " ) t";
			// Only notZero filters the position here: false keeps positive positions, true adds no
			// filter.
			sql += !notZero ? " WHERE t.stok_durum > 0" : "";
			
			switch (Settings.getStokSortBy()) {
			case KOD_AZ:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
				break;
			case KOD_ZA:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED DESC";
				break;
			case AD_AZ:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
				break;
			case AD_ZA:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED DESC";
				break;
			case BAKIYE_AR:
				sql += " ORDER BY t.stok_durum";
				break;
			case BAKIYE_AZ:
				sql += " ORDER BY t.stok_durum DESC";
				break;				
			case SIRA_GRUP:
				String temp = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)";
				sql = temp + " ORDER BY IFNULL(ssg.sira, 999999999)";
				break;
			}
			
			Cursor cursor = myDB.rawQuery(sql, new String[]{});
			if(cursor != null)
				if(cursor.moveToFirst())
					do{
				HashMap<String, Object> item = new HashMap<String, Object>();
				
				item.put("stok_kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
				item.put("stok_adi", cursor.getString(cursor.getColumnIndex("stok_adi")));

				item.put("marka_kodu", cursor.getString(cursor.getColumnIndex("marka_kodu")));
				
				int birimZ = birimIndex == -1 ? cursor.getInt(cursor.getColumnIndex("varsayilan_birim")) : birimIndex;
				switch (birimZ) {
				case 2:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim2")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod2")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_2_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim2_katsayi")));
					item.put("birim_sira", 2);
				break;
				case 3:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim3")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod3")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_3_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim3_katsayi")));
					item.put("birim_sira", 3);
				break;
				case 4:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim4")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod4")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_4_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim4_katsayi")));
					item.put("birim_sira", 4);
				break;
				case 5:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim5")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod5")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_5_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim5_katsayi")));
					item.put("birim_sira", 5);
				break;
				case 6:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim6")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod6")));
					item.put("birim1_x_katsayi", cursor.getDouble(cursor.getColumnIndex("birim1_6_katsayi")));
					item.put("birimx_katsayi", cursor.getDouble(cursor.getColumnIndex("birim6_katsayi")));
					item.put("birim_sira", 6);
				break;
				default:
					item.put("birim", cursor.getString(cursor.getColumnIndex("birim")));
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
					item.put("birim1_x_katsayi", 1.0d);
					item.put("birimx_katsayi", 1.0d);
					item.put("birim_sira", 1);
				break;
				}
				
				// Math.floor keeps whole units only: 25 base units at 12 per box give floor(25 * 1
				// / 12) = 2.
				item.put("stok_durum", 
					Math.floor(cursor.getDouble(cursor.getColumnIndex("stok_durum")) *
					(Double) item.get("birimx_katsayi") /
					(Double) item.get("birim1_x_katsayi")));

				item.put("grup_kod", cursor.getString(cursor.getColumnIndex("grup_kod")));
				item.put("grup_kod1", cursor.getString(cursor.getColumnIndex("grup_kod1")));
				item.put("grup_kod2", cursor.getString(cursor.getColumnIndex("grup_kod2")));
				item.put("grup_kod3", cursor.getString(cursor.getColumnIndex("grup_kod3")));
				item.put("grup_kod4", cursor.getString(cursor.getColumnIndex("grup_kod4")));
				item.put("grup_kod5", cursor.getString(cursor.getColumnIndex("grup_kod5")));
				
				// Fall back to the base barcode when the unit has none
				if(Global.IsEmpty((String) item.get("barkod")))
					item.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
				
				// In this variant clearMiktar adds only an empty quantity field.
				if(clearMiktar) {
					item.put("miktar", "");
				}
				
				list.add(item);
			}while(cursor.moveToNext());
			cursor.close();
			
			myDB.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	public List<depoTransferTalepDetayItemForPrint> getDepoListForSevkIrsaliyesi(final String DepoKodu, boolean notZero){
		// Lists every active stock in the warehouse with its current position, used as both
		// quantity and base quantity, in the base unit with unit index 1. notZero false keeps only
		// positive positions.
		List<depoTransferTalepDetayItemForPrint> list = new ArrayList<depoTransferTalepDetayItemForPrint>();
		
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			String sql = "SELECT t.* FROM (" +
								"SELECT s.stok_kodu,s.barkod,s.birim,d.stok_durum,s.stok_adi," +
								"s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3,s.grup_kod4,s.grup_kod5,s.sira_grup_kod" +
								" FROM stok s " +
								"LEFT JOIN (SELECT stok_kodu, ROUND(IFNULL(SUM(tip * temel_miktar), 0), 2) stok_durum" +
										" FROM siparis_detay WHERE IFNULL(depo_kodu, '')=? GROUP BY stok_kodu) d ON (d.stok_kodu=s.stok_kodu) " +
								"WHERE s.aktif=1" +
								" GROUP BY s.stok_kodu, s.birim) t" +
							(notZero ? "" : " WHERE t.stok_durum>0");
			
			switch (Settings.getStokSortBy()) {
			case KOD_AZ:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
				break;
			case KOD_ZA:
				sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED DESC";
				break;
			case AD_AZ:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
				break;
			case AD_ZA:
				sql += " ORDER BY t.stok_adi COLLATE LOCALIZED DESC";
				break;
			case BAKIYE_AR:
				sql += " ORDER BY t.stok_durum";
				break;
			case BAKIYE_AZ:
				sql += " ORDER BY t.stok_durum DESC";
				break;
			case SIRA_GRUP:
				String temp = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)";
				sql = temp + " ORDER BY IFNULL(ssg.sira, 999999999)";
				break;
			}
			
			Cursor cursor = db.rawQuery(sql, new String[]{ DepoKodu });
			if(cursor != null)
				if(cursor.moveToFirst()) {
					// A single timestamp is taken once and shared by all rows, so every item
					// reports the same kayit_tarihi.
					String kayit_tarihi = Collection.GetCurrentDateToStringYMDHMS();
					
					do {
						depoTransferTalepDetayItemForPrint item = new depoTransferTalepDetayItemForPrint();
						item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
						item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
						
						item.setMiktar(cursor.getDouble(cursor.getColumnIndex("stok_durum")));
						item.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("stok_durum")));

						item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
						item.setBirimSira(1);
						
						item.setKayitTarihi(kayit_tarihi);
						
						item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
						
						item.setGrupKod(cursor.getString(cursor.getColumnIndex("grup_kod")));
						item.setGrupKod1(cursor.getString(cursor.getColumnIndex("grup_kod1")));
						item.setGrupKod2(cursor.getString(cursor.getColumnIndex("grup_kod2")));
						item.setGrupKod3(cursor.getString(cursor.getColumnIndex("grup_kod3")));
						item.setGrupKod4(cursor.getString(cursor.getColumnIndex("grup_kod4")));
						item.setGrupKod5(cursor.getString(cursor.getColumnIndex("grup_kod5")));
						
						list.add(item);
					} while(cursor.moveToNext());
				}
			cursor.close();
			
			db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
}
