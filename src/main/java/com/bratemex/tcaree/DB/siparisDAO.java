/*
 * Reads and writes rows of the siparis table through a tcaree_DB connection, turning each row into
 * a siparisItem and back. Most write methods open their own writable database and close it
 * afterwards, while the WithSharedDB overloads reuse one handle, which must be opened with
 * OpenSharedDataBase before them and released with CloseSharedDataBase after them. One
 * ContentValues buffer is shared by getContent and the update methods, and each method clears it
 * before filling it, so two calls running at once on one instance would overwrite each other's
 * values. Changes to discounts or campaign, and updates of unsent orders, go through updateTotals.
 * It sums the siparis_detay lines, applies the discounts and writes the totals back, then
 * updateOdeme creates or updates the odeme row linked to the order. Read methods run one query and
 * return null, an empty list, "" or 0 when no row matches or a SQLiteException is logged.
 */
package com.bratemex.tcaree.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Global.ActionCodes;
import com.bratemex.tcaree.Global.BelgeTurleri;
import com.bratemex.tcaree.Global.EkranTipleri;
import com.bratemex.tcaree.Global.OdemeAltTipi;
import com.bratemex.tcaree.Global.OdemeHareketTipi;
import com.bratemex.tcaree.Global.OdemeTipi;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Data access for the siparis table; getTableName supplies the table used by the insert and update
 * calls.
 */
public class siparisDAO extends baseDAO {
	public static final String TAG = siparisDAO.class.getName();
	/**
	 * Source of every readable and writable handle this class opens itself.
	 */
	private tcaree_DB con;
	/**
	 * Shared writable handle, null until OpenSharedDataBase runs and again after
	 * CloseSharedDataBase; the one-argument insertWithSharedDB, updateWithSharedDB and
	 * getExistsWithSharedDB use it directly, so open it before calling them.
	 */
	private tcareeDatabase _myDataBase = null;
	/**
	 * Reused buffer for column values; every method that fills it calls clear() first so columns
	 * left over from an earlier call are never written.
	 */
	private ContentValues values = new ContentValues();
	
	public siparisDAO(tcaree_DB connection){
		this.con = connection;
	}

	@Override
	public String getTableName() {
		return "siparis";
	}
	
	/**
	 * Opens the handle that the one-argument WithSharedDB overloads use, so a batch of inserts or
	 * updates can share one connection; pair each call with CloseSharedDataBase.
	 */
	public void OpenSharedDataBase() {
		_myDataBase = con.getWritableTcareeDatabase();
	}
	
	public void CloseSharedDataBase() {
		// The null check lets this run more than once, and clearing the field afterwards stops
		// later shared calls from using a closed handle.
		if (_myDataBase != null) _myDataBase.close();
		_myDataBase = null;
	}
	
	/**
	 * Fills the shared buffer with every editable header column but leaves out uid and
	 * plasiyer_kodu, so an update never changes those two; insertWithSharedDB adds them itself
	 * after calling this. The returned object is the shared field, and callers in this class read
	 * the field directly.
	 */
	private ContentValues getContent(siparisItem item) {
		values.clear();
		values.put("tip", item.getHareketTipiValue());
		values.put("belge_turu", item.getBelgeTuruValue());
		values.put("cari_kodu", item.getCariKodu());
		values.put("sube_kodu", item.getSubeKodu());
		values.put("tedarikci_kodu", item.getTedarikciKodu());
		values.put("ziyaret_uid", item.getZiyaretUID());
		values.put("vardiya_uid", item.getVardiyaUID());
		values.put("kampanya_uid", item.getKampanyaUID());
		values.put("shipping_uid", item.getShippingUID());
		values.put("shipping_cost", item.getShippingCost());
		values.put("siparis_kodu", item.getSiparisKodu());
		values.put("depo_kodu", item.getDepoKodu());
		values.put("tarih", item.getTarih());
		values.put("sevk_tarihi", item.getSevkTarihi());
		values.put("vade_tarihi", item.getVadeTarihi());
		values.put("vade_gunu", item.getVadeGunu());
		values.put("aciklama1", item.getAciklama1());
		values.put("aciklama2", item.getAciklama2());
		values.put("aciklama3", item.getAciklama3());
		values.put("aciklama4", item.getAciklama4());
		values.put("aciklama5", item.getAciklama5());
		values.put("aciklama6", item.getAciklama6());
		values.put("aciklama7", item.getAciklama7());
		values.put("aciklama8", item.getAciklama8());
		values.put("aciklama9", item.getAciklama9());
		values.put("aciklama10", item.getAciklama10());
		values.put("ozel_alan1", item.getOzelAlan1());
		values.put("ozel_alan2", item.getOzelAlan2());
		values.put("ozel_alan3", item.getOzelAlan3());
		values.put("ozel_alan4", item.getOzelAlan4());
		values.put("ozel_alan5", item.getOzelAlan5());
		values.put("iskonto", item.getIskonto());
		values.put("iskonto2", item.getIskonto2());
		values.put("iskonto3", item.getIskonto3());
		values.put("odeme_iskonto", item.getOdemeIskonto());
		values.put("kampanya_iskonto", item.getKampanyaIskonto());
		values.put("enlem", item.getEnlem());
		values.put("boylam", item.getBoylam());
		values.put("kayit_tarihi", item.getKayitTarihi());
		values.put("belge_no",item.getBelgeNo());
		values.put("islendi", item.getIslendi());
		values.put("ara_toplam", item.getAraToplam());
		values.put("satir_toplami", item.getSatirToplami());
		values.put("iade_matrahi", item.getIadeMatrahi());
		values.put("iade_toplami", item.getIadeToplami());
		values.put("genel_toplam", item.getGenelToplam());
		values.put("odenecek_tutar", item.getOdenecekTutar());
		values.put("yazdirildi", item.getYazdirildi());
		values.put("irsaliye_no", item.getIrsaliyeNo());
		values.put("irsaliye_tarihi", item.getIrsaliyeTarihi());
		values.put("evrak_tipi_kodu", item.getEvrakTipiKodu());
		values.put("odeme_tipi_kodu", item.getOdemeTipiKodu());
		values.put("efatura", item.getEFaturaValue());
		values.put("efatura_senaryosu", item.getEFaturaSenaryosuValue());
		values.put("belge_durumu", item.getBelgeDurumu());
		values.put("kayit_yeri", item.getKayitYeri());
		
		return values;
	}
	
	/**
	 * Builds a siparisItem from the current cursor row by looking up every column by name, so each
	 * query passed here must select all of these columns, plasiyer_kodu and uid included; find,
	 * findByZiyaretUID, getAllItems and the s.* query in getLastInvoiceItem all do.
	 */
	private static siparisItem fillItem(Cursor cursor) {
		String uid = cursor.getString(cursor.getColumnIndex("uid"));
		
		siparisItem item = new siparisItem(uid);
		item.setHareketTipiValue(cursor.getInt(cursor.getColumnIndex("tip")));
		item.setBelgeTuruValue(cursor.getInt(cursor.getColumnIndex("belge_turu")));
		item.setZiyaretUID(cursor.getString(cursor.getColumnIndex("ziyaret_uid")));
		item.setVardiyaUID(cursor.getString(cursor.getColumnIndex("vardiya_uid")));
		item.setKampanyaUID(cursor.getString(cursor.getColumnIndex("kampanya_uid")));
		item.setShippingUID(cursor.getString(cursor.getColumnIndex("shipping_uid")));
		item.setShippingCost(cursor.getDouble(cursor.getColumnIndex("shipping_cost")));
		item.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
		item.setSubeKodu(cursor.getString(cursor.getColumnIndex("sube_kodu")));
		item.setTedarikciKodu(cursor.getString(cursor.getColumnIndex("tedarikci_kodu")));
		item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
		item.setSiparisKodu(cursor.getString(cursor.getColumnIndex("siparis_kodu")));
		item.setDepoKodu(cursor.getString(cursor.getColumnIndex("depo_kodu")));
		item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
		item.setSevkTarihi(cursor.getString(cursor.getColumnIndex("sevk_tarihi")));
		item.setVadeTarihi(cursor.getString(cursor.getColumnIndex("vade_tarihi")));
		item.setVadeGunu(cursor.getInt(cursor.getColumnIndex("vade_gunu")));
		item.setAciklama1(cursor.getString(cursor.getColumnIndex("aciklama1")));
		item.setAciklama2(cursor.getString(cursor.getColumnIndex("aciklama2")));
		item.setAciklama3(cursor.getString(cursor.getColumnIndex("aciklama3")));
		item.setAciklama4(cursor.getString(cursor.getColumnIndex("aciklama4")));
		item.setAciklama5(cursor.getString(cursor.getColumnIndex("aciklama5")));
		item.setAciklama6(cursor.getString(cursor.getColumnIndex("aciklama6")));
		item.setAciklama7(cursor.getString(cursor.getColumnIndex("aciklama7")));
		item.setAciklama8(cursor.getString(cursor.getColumnIndex("aciklama8")));
		item.setAciklama9(cursor.getString(cursor.getColumnIndex("aciklama9")));
		item.setAciklama10(cursor.getString(cursor.getColumnIndex("aciklama10")));
		// The ozel_alan columns are checked for SQL NULL first, so an empty value reaches the item
		// as null rather than a number; ozel_alan1 to 3 are read as int and 4 and 5 as double.
		item.setOzelAlan1(cursor.isNull(cursor.getColumnIndex("ozel_alan1")) ? null : cursor.getInt(cursor.getColumnIndex("ozel_alan1")));
		item.setOzelAlan2(cursor.isNull(cursor.getColumnIndex("ozel_alan2")) ? null : cursor.getInt(cursor.getColumnIndex("ozel_alan2")));
		item.setOzelAlan3(cursor.isNull(cursor.getColumnIndex("ozel_alan3")) ? null : cursor.getInt(cursor.getColumnIndex("ozel_alan3")));
		item.setOzelAlan4(cursor.isNull(cursor.getColumnIndex("ozel_alan4")) ? null : cursor.getDouble(cursor.getColumnIndex("ozel_alan4")));
		item.setOzelAlan5(cursor.isNull(cursor.getColumnIndex("ozel_alan5")) ? null : cursor.getDouble(cursor.getColumnIndex("ozel_alan5")));
		item.setIskonto(cursor.getDouble(cursor.getColumnIndex("iskonto")));
		item.setIskonto2(cursor.getDouble(cursor.getColumnIndex("iskonto2")));
		item.setIskonto3(cursor.getDouble(cursor.getColumnIndex("iskonto3")));
		item.setOdemeIskonto(cursor.getDouble(cursor.getColumnIndex("odeme_iskonto")));
		item.setKampanyaIskonto(cursor.getDouble(cursor.getColumnIndex("kampanya_iskonto")));
		item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
		item.setEnlem(cursor.getDouble(cursor.getColumnIndex("enlem")));
		item.setBoylam(cursor.getDouble(cursor.getColumnIndex("boylam")));
		item.setKayitTarihi(cursor.getString(cursor.getColumnIndex("kayit_tarihi")));
		item.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
		// The six money totals pass through Global.CurrencyRound on the way in, while the
		// discounts, shipping_cost and coordinates are used as read.
		item.setAraToplam(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("ara_toplam"))));
		item.setSatirToplami(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("satir_toplami"))));
		item.setIadeMatrahi(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("iade_matrahi"))));
		item.setIadeToplami(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("iade_toplami"))));
		item.setGenelToplam(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("genel_toplam"))));
		item.setOdenecekTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("odenecek_tutar"))));
		item.setYazdirildi(cursor.getInt(cursor.getColumnIndex("yazdirildi")));
		item.setIrsaliyeNo(cursor.getString(cursor.getColumnIndex("irsaliye_no")));
		item.setIrsaliyeTarihi(cursor.getString(cursor.getColumnIndex("irsaliye_tarihi")));
		item.setEvrakTipiKodu(cursor.getString(cursor.getColumnIndex("evrak_tipi_kodu")));
		item.setOdemeTipiKodu(cursor.getString(cursor.getColumnIndex("odeme_tipi_kodu")));
		item.setEFaturaValue(cursor.getInt(cursor.getColumnIndex("efatura")));
		item.setEFaturaSenaryosuValue(cursor.getInt(cursor.getColumnIndex("efatura_senaryosu")));
		item.setBelgeDurumu(cursor.getInt(cursor.getColumnIndex("belge_durumu")));
		item.setKayitYeri(cursor.getString(cursor.getColumnIndex("kayit_yeri")));
		
		return item;
	}
	
	/**
	 * Opens its own writable handle, inserts through insertWithSharedDB and closes it; returns
	 * false only when the insert threw a SQLiteException.
	 */
	public boolean insert (siparisItem siparis) {
		tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
		boolean result = insertWithSharedDB(siparis, myDataBase);
		myDataBase.close();
		
		return result;
	}
	
	/**
	 * Uses the shared handle from OpenSharedDataBase and drops the success flag.
	 */
	public void insertWithSharedDB (siparisItem siparis) {
		insertWithSharedDB(siparis, _myDataBase);
	}
	
	/**
	 * Inserts the header on the handle it is given and leaves that handle open for the caller.
	 */
	public boolean insertWithSharedDB (siparisItem siparis, tcareeDatabase myDataBase) {
		boolean returnValue = false;
		
		try {	
			getContent(siparis);
			// uid and plasiyer_kodu are written only here, so they are fixed when the row is
			// created and getContent never touches them.
			values.put("uid", siparis.getUID());
			values.put("plasiyer_kodu", siparis.getPlasiyerKodu());
			myDataBase.insert(getTableName(), null, values);
			// Inserted() is reached only when insert did not throw; on a SQLiteException the item
			// is left unmarked and false is returned.
			siparis.Inserted();
			returnValue = true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return returnValue;
	}
	
	/**
	 * Opens its own writable handle, updates through updateWithSharedDB and closes it.
	 */
	public boolean update (siparisItem siparis) {
		tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
		boolean result = updateWithSharedDB(siparis, myDataBase);
		myDataBase.close();
		
		return result;
	}
	
	/**
	 * Uses the shared handle from OpenSharedDataBase and drops the success flag.
	 */
	public void updateWithSharedDB (siparisItem siparis) {
		updateWithSharedDB(siparis, _myDataBase);
	}
	
	/**
	 * Writes every getContent column to the row with the item's uid. After that, for an order
	 * whose islendi is 0, it recomputes the stored totals from the detail lines.
	 */
	public boolean updateWithSharedDB (siparisItem siparis, tcareeDatabase myDataBase) {
		boolean returnValue = false;
		
		try {
			getContent(siparis);
			myDataBase.update(getTableName(), values, "uid=?", new String[] {siparis.getUID()});
			
			// updateTotals replaces the ara_toplam, satir_toplami, genel_toplam, iade and
			// odenecek_tutar values just written from the item with figures summed from
			// siparis_detay, and it also syncs the payment row. When islendi is not 0, the totals
			// stay as the item carried them.
			if (siparis.getIslendi() == 0) {
				updateTotals(myDataBase, siparis.getUID());
			}
			returnValue = true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return returnValue;
	}
	
	/**
	 * Sets only the islendi flag of one order. Totals and payment are not recomputed here, unlike
	 * the discount updates below.
	 */
	public boolean updateGonderildi (String uid, int islendi) {
		boolean result = false;
		
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			values.clear();
			values.put("islendi", islendi);
			myDataBase.update(getTableName(), values, "uid=?", new String[] {uid});
			myDataBase.close();
			result = true;
			Log.i(TAG, "siparis was successfuly sent uid: " + uid);
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Stores the campaign and its discount and marks the order unsent. The update must run before
	 * updateTotals because updateTotals reads the discounts back from the row through find.
	 */
	public boolean updateKampanya(String siparisUID, String kampanyaUID, double kampanyaIskonto) {
		boolean returnValue = false;
		
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			values.clear();
			values.put("kampanya_uid", kampanyaUID);
			values.put("kampanya_iskonto", kampanyaIskonto);
			values.put("islendi", 0);
			myDataBase.update(getTableName(), values, "uid=?", new String[] {siparisUID});
			// Recomputes on the same open handle so the new kampanya_iskonto is already in the row
			// when genel_toplam is derived.
			updateTotals(myDataBase, siparisUID);
			myDataBase.close();
			returnValue = true;
			Log.i(TAG, "siparis was successfuly sent uid: " + siparisUID);
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return returnValue;
	}
	
	/**
	 * Replaces the three header discounts, marks the order unsent and recomputes totals and
	 * payment from the stored row, in the same order as updateKampanya.
	 */
	public boolean updateIskonto (String uid, double iskonto, double iskonto2, double iskonto3) {
		boolean result = false;
		
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			values.clear();
			values.put("iskonto", iskonto);
			values.put("iskonto2", iskonto2);
			values.put("iskonto3", iskonto3);
			values.put("islendi", 0);
			myDataBase.update(getTableName(), values, "uid=?", new String[] {uid});
			updateTotals(myDataBase, uid);
			myDataBase.close();
			result = true;
			Log.i(TAG, "siparis was successfuly sent uid: " + uid);
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Replaces only the payment discount, marks the order unsent and recomputes totals and
	 * payment.
	 */
	public boolean updateOdemeIskonto (String uid, double odemeIskonto) {
		boolean result = false;
		
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			values.clear();
			values.put("odeme_iskonto", odemeIskonto);
			values.put("islendi", 0);
			myDataBase.update(getTableName(), values, "uid=?", new String[] {uid});
			updateTotals(myDataBase, uid);
			myDataBase.close();
			result = true;
			Log.i(TAG, "siparis was successfuly sent uid: " + uid);
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Moves the orders booked directly on a cari that has become a branch under a parent. Example:
	 * with subeKodu S1 and newUstCariKodu U1, rows with cari_kodu S1 become cari_kodu U1 and
	 * sube_kodu S1, and each is marked unsent so it is sent again.
	 */
	public void transferSiparisSubeToUstCari (String subeKodu, String newUstCariKodu) {
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			values.clear();
			values.put("cari_kodu", newUstCariKodu);
			values.put("sube_kodu", subeKodu);
			values.put("islendi", 0);
			myDataBase.update(getTableName(), values, "cari_kodu=?", new String[] {subeKodu});
			myDataBase.close();

			Log.i(TAG, "siparis was transfered " + subeKodu + " to " + newUstCariKodu);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reverses transferSiparisSubeToUstCari. Example: rows with sube_kodu S1 under cari_kodu U1
	 * become cari_kodu S1 with an empty sube_kodu, so the branch again owns them directly.
	 */
	public void transferSiparisUstCariToSube (String subeKodu, String ustCariKodu) {
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			values.clear();
			values.put("cari_kodu", subeKodu);
			values.put("sube_kodu", "");
			values.put("islendi", 0);
			myDataBase.update(getTableName(), values, "sube_kodu=? AND cari_kodu=?", new String[] {subeKodu, ustCariKodu});
			myDataBase.close();

			Log.i(TAG, "siparis was transfered " + ustCariKodu + " to " + subeKodu);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Re-parents a branch's orders. Example: rows with sube_kodu S1 and cari_kodu U1 get cari_kodu
	 * U2 and keep sube_kodu S1, and all are marked unsent.
	 */
	public void transferSiparisUstCariToUstCari (String subeKodu, String ustCariKodu, String yeniCariKodu) {
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			values.clear();
			values.put("cari_kodu", yeniCariKodu);
			values.put("islendi", 0);
			myDataBase.update(getTableName(), values, "sube_kodu=? AND cari_kodu=?", new String[] {subeKodu, ustCariKodu});
			myDataBase.close();

			Log.i(TAG, "siparis was transfered " + ustCariKodu + " to " + yeniCariKodu);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Recomputes totals and payment for one order on its own writable handle.
	 */
	public void refreshSiparisTotals (String uid) {
		tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
		updateTotals(myDataBase, uid);
		myDataBase.close();
	}

	/**
	 * Recomputes an order's stored totals from its detail lines, writes them to the header and
	 * syncs the payment row; it does nothing when no header row has this uid.
	 */
	public static void updateTotals (tcareeDatabase myDataBase, String uid) {
		try {
			double araToplam = 0, satirToplami = 0, genelToplam = 0, iadeMatrahi = 0, iadeToplami = 0, odenecekTutar = 0;
			// Reads the header on the raw database with closeMyDB false so the handle stays open
			// for the queries and writes that follow.
			siparisItem siparis = find(myDataBase.getDB(), uid, false);
			if (siparis != null) {
				// Sales documents keep returned lines (tip=1) apart from sold lines
				String order = (siparis.getHareketTipi() == EkranTipleri.Satis) ? 
									"SELECT " 
										+ "SUM(CASE WHEN tip=-1 OR tip=0 THEN IFNULL(satir_ara_toplami, 0) ELSE 0 END) satir_ara_toplami, "
										+ "SUM(CASE WHEN tip=-1 OR tip=0 THEN IFNULL(satir_toplami, 0) ELSE 0 END) satir_toplami, "
										+ "SUM(CASE tip WHEN 1 THEN IFNULL(satir_ara_toplami, 0) ELSE 0 END) iade_matrahi, "
										+ "SUM(CASE tip WHEN 1 THEN IFNULL(satir_toplami, 0) ELSE 0 END) iade_toplami "
									+ "FROM siparis_detay WHERE siparis_uid=?;" 
									:
									"SELECT "
										+ "SUM(IFNULL(satir_ara_toplami, 0)) satir_ara_toplami, "
										+ "SUM(IFNULL(satir_toplami, 0)) satir_toplami, "
										+ "0 iade_matrahi, "
										+ "0 iade_toplami "
									+ "FROM siparis_detay WHERE siparis_uid=?;";
				// Both query forms aggregate without GROUP BY, so a header whose detail lines are
				// all gone still gets one result row.
				Cursor cursor = myDataBase.rawQuery(order, new String[] {uid});
				if (cursor != null && cursor.moveToFirst()) {
					araToplam = Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("satir_ara_toplami")));
					satirToplami = Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("satir_toplami")));
					
					iadeMatrahi = Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("iade_matrahi")));
					iadeToplami = Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("iade_toplami")));
					
					// Collection.iskontoDus turns the line total into genelToplam using the three
					// header discounts, the payment discount and the campaign discount.
					genelToplam = Collection.iskontoDus(satirToplami, 
														siparis.getIskonto(), 
														siparis.getIskonto2(), 
														siparis.getIskonto3(), 
														siparis.getOdemeIskonto(), 
														siparis.getKampanyaIskonto());
					// Returns reduce the amount due and shipping adds to it. Example: if
					// iskontoDus gives 90 for a line total of 100, with iadeToplami 10 and
					// shipping_cost 5, odenecekTutar is 90 - 10 + 5 = 85.
					odenecekTutar = genelToplam - iadeToplami + siparis.getShippingCost();
					
					// Only odenecekTutar is copied onto the in-memory item, because updateOdeme
					// below takes its amount from this item rather than from the row.
					siparis.setOdenecekTutar(odenecekTutar);
				}
				if (cursor != null) cursor.close();
				
				// Also resets islendi to 0, so every recompute marks the order to be sent again;
				// if the query returned no row, all six totals are written as 0.
				myDataBase.execSQL("UPDATE siparis SET islendi=0, "
											+ "ara_toplam=" + araToplam + ", "
											+ "satir_toplami=" + satirToplami +", "
											+ "genel_toplam=" + genelToplam + ", "
											+ "iade_matrahi=" + iadeMatrahi + ", "
											+ "iade_toplami=" + iadeToplami + ", "
											+ "odenecek_tutar=" + odenecekTutar +
									" WHERE uid=?", new String[] {uid});
				
				// Runs after the header write. A SQLiteException in it is caught by the same
				// handler, and the totals already written stay in place.
				updateOdeme(myDataBase, siparis);
			}
		} catch (SQLiteException e) {			
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Keeps one odeme row in step with an order's amount due. Only purchase documents, sales
	 * invoices and purchase returns entered as sales get a payment row; other document kinds are
	 * skipped.
	 */
	public static void updateOdeme (tcareeDatabase myDataBase, siparisItem siparis) {
		try {
			if (siparis != null) {
				if (siparis.getHareketTipi() == EkranTipleri.Alis || 
						(siparis.getHareketTipi() == EkranTipleri.Satis && siparis.getBelgeTuru() == BelgeTurleri.SatisFaturasi) || 
						(siparis.getHareketTipi() == EkranTipleri.Satis && siparis.getBelgeTuru() == BelgeTurleri.AlisIade)) {
					// Purchases use side "A" and the two sales cases use side "B"; the existing
					// payment is looked up by order uid and this side.
					String ba = (siparis.getHareketTipi() == EkranTipleri.Alis) ? "A" : "B";
					odemeItem odeme = odemeDAO.findBySiparisUID(myDataBase.getDB(), siparis.getUID(), ba, false);
					// A new payment is built only when none exists. Its motion type, payment type
					// and aciklama1 are set once here, while cari, date, amount and islendi below
					// are refreshed on every call.
					if (odeme == null) {
						odeme = new odemeItem();
						odeme.setSiparisUID(siparis.getUID());
						odeme.setZiyaretUID(siparis.getZiyaretUID());
						odeme.setPlasiyerKodu(siparis.getPlasiyerKodu());
						odeme.setBA(ba);
						// Takes aciklama1 from the stored row through the open handle, not from
						// the in-memory item.
						odeme.setAciklama1(getAciklamaBySiparisUid(myDataBase, odeme.getSiparisUID()));
						// Maps the document to a payment motion: Satis gives AlisIade for an
						// AlisIade document and SatisFaturasi otherwise, and Alis gives SatisIade
						// for a SatisIade document and AlisFaturasi otherwise. The outer condition
						// admits only Alis and Satis, so default is not reached here.
						switch (siparis.getHareketTipi()) {
							case Satis:
								if (siparis.getBelgeTuru() == BelgeTurleri.AlisIade) {
									odeme.setHareketTipi(OdemeHareketTipi.AlisIade);
								} else {
									odeme.setHareketTipi(OdemeHareketTipi.SatisFaturasi);
								}	
								break;
								
							case Alis:
								if (siparis.getBelgeTuru() == BelgeTurleri.SatisIade) {
									odeme.setHareketTipi(OdemeHareketTipi.SatisIade);
								} else {
									odeme.setHareketTipi(OdemeHareketTipi.AlisFaturasi);
								}
								break;
							
							default:
								break;
						}
						odeme.setOdemeTipi(OdemeTipi.None);
						odeme.setOdemeAltTipi(OdemeAltTipi.NONE);
					}
					
					odeme.setCariKodu(siparis.getCariKodu());
					odeme.setTarih(siparis.getTarih());
	    			// Rounds the amount by formatting it with the currency DecimalFormat pattern,
	    			// turning a comma decimal separator into a dot and parsing the text back.
	    			// Example: if the pattern keeps two decimals and the locale writes 12,35, then
	    			// 12.3456 becomes 12.35.
	    			odeme.setTutar(Double.parseDouble(new DecimalFormat(Global.getCurrencyDecimalFormat()).format(siparis.getOdenecekTutar()).replace(",", ".")));
	    			odeme.setIslendi(0);
	    			
					// Exists() on the odeme item decides between update and insert, so an existing
					// payment is overwritten rather than duplicated.
					if (odeme.Exists()) {
						odemeDAO.update(myDataBase, odeme, false, true);
					} else {
						odemeDAO.insert(myDataBase, odeme, false, true);
					}
				}
			}
		} catch (SQLiteException e) {			
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Increments the print counter inside SQL, so each call adds exactly one without reading the
	 * row first. String.valueOf turns a null uid into the text "null".
	 */
	public void updateYazdirildi (String uid) {
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			myDataBase.execSQL("UPDATE siparis SET yazdirildi=yazdirildi+1 WHERE uid=?", new String[] {String.valueOf(uid)});
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Deletes one order on its own handle. When Global.getChangeBalance() is on, it then refreshes
	 * stock and cari balances on the same handle before closing it.
	 */
	public void delete (String uid) {
		tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
		delete(myDataBase, uid);
		
		if (Global.getChangeBalance()) {
			Global.refreshStok(myDataBase.getDB(), false);
			Global.refreshCari(myDataBase.getDB(), false);
		}
		myDataBase.close();
	}
	
	/**
	 * Cancels an order without deleting it: the header gets belge_durumu 0 and islendi 0, its
	 * detail lines are switched to the EkranTipleri.Siparis tip, and its "B" side payments are
	 * removed. The header and detail updates are already written when payment removal starts, so
	 * they stay even if that step fails.
	 */
	public void cancel (String uid) {
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			values.clear();
			values.put("belge_durumu", 0);
			values.put("islendi", 0);
			myDataBase.update(getTableName(), values, "uid=?", new String[] {uid});
			
			values.clear();
			// Every detail line is marked unsent as well, so the changed lines are sent along with
			// the header.
			values.put("tip", EkranTipleri.Siparis.getValue());
			values.put("islendi", 0);
			myDataBase.update("siparis_detay", values, "siparis_uid=?", new String[] {uid});		
			
			ArrayList<String> list = new ArrayList<String>();
			Cursor cursor = null;
			try{
				cursor = myDataBase.rawQuery("SELECT uid FROM odeme WHERE siparis_uid=? AND b_a='B';", new String[]{uid});
				if(cursor != null && cursor.moveToFirst()){
					// All payment uids are collected into a list before the first delete runs.
					do{
						list.add(cursor.getString(cursor.getColumnIndex("uid")));
					}while(cursor.moveToNext());
				}
				for(String u : list){
					// Each payment is deleted through Collection.odeme one uid at a time, not
					// through this method's open handle.
					Collection.odeme.delete(u);
				}
			}catch(Exception e){
				Log.e(TAG, "odeme could not be deleted for siparis uid: " + uid, e);
				// On any failure while removing payments, it logs and returns at once; the finally
				// block below still closes the handle and the cursor.
				return;
				
			}finally{
				if(myDataBase != null)
					myDataBase.close();
				
				if(cursor != null)
					cursor.close();
			}
			
			myDataBase.close();
			Log.i(TAG, "siparis was changed belge_durumu to 0");
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes an order and the rows hanging off it, all on the caller's handle. Steps run in this
	 * order: optional balance reversal, deleted-row record for the detail lines, header delete,
	 * detail extras delete, deleted-row record for the header, payment delete.
	 */
	public static void delete (tcareeDatabase myDataBase, String uid) {
		try {
			if (Global.getChangeBalance()) {
				// Runs only when Global.getChangeBalance() is on, and before anything is removed,
				// so the order's rows are still present when their effect is reversed.
				siparisDetayDAO.siparisDetaylariDus(myDataBase, uid, "", "", true);
			}

			// Records the order's detail lines in deletedRowsDAO before the header row is deleted.
			deletedRowsDAO.insertForSiparisDetay(myDataBase.getDB(), uid);
			
			myDataBase.delete("siparis", "uid=?", new String[] {uid});
			siparisDetayExtraDAO.deleteBySiparis(uid, myDataBase);

			// The header's own deletion is recorded under the table name "siparis".
			deletedRowsDAO.insert(myDataBase.getDB(), uid, "siparis");
			
			Collection.odeme.deleteBySiparisUID(myDataBase, uid, false);
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Deletes every order whose cari_kodu belongs to the cari with this uid, calling the static
	 * delete for each one on the same handle.
	 */
	public static void deleteByCariUID (tcareeDatabase myDataBase, String cariUID) {
		try {
			Cursor cursor = myDataBase.rawQuery(
					"SELECT s.uid FROM siparis s INNER JOIN cari c ON (s.cari_kodu=c.cari_kodu) WHERE c.uid=?", 
					new String[] {cariUID});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					siparisDAO.delete(myDataBase, cursor.getString(cursor.getColumnIndex("uid")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Deletes every order of one visit, calling the static delete for each one on the same handle.
	 */
	public static void deleteByZiyaretUID (tcareeDatabase myDataBase, String ziyaretUid) {
		try {
			Cursor cursor = myDataBase.rawQuery("SELECT uid FROM siparis WHERE ziyaret_uid=?", new String[] {ziyaretUid});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					siparisDAO.delete(myDataBase, cursor.getString(cursor.getColumnIndex("uid")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Removes orders that have been sent, together with their detail extras and payments. Unlike
	 * delete(uid), it writes no deletedRowsDAO entries, and it refreshes stock but not cari
	 * balances.
	 */
	public void deleteGonderilenler() {
		try {
			tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
			
			String[] siparisUidleri = null;
			// Sent orders whose detail lines have all been sent as well
			Cursor cursor = myDataBase.rawQuery(
					"SELECT uid FROM siparis WHERE islendi=1 AND uid NOT IN (SELECT siparis_uid FROM siparis_detay WHERE islendi=0)", 
					new String[]{});
			
			if (cursor != null && cursor.moveToFirst()) {
				// The array is sized from getCount and filled in cursor order; when no order
				// qualifies, it stays null.
				siparisUidleri = new String[cursor.getCount()];
				int x = 0;
				do {
					siparisUidleri[x] = cursor.getString(0);
					x++;
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			// The bulk reversal gets the whole uid array in one call; the headers are deleted
			// afterwards.
			if (Global.getChangeBalance()) {
				siparisDetayDAO.siparisDetaylariDusToplu(myDataBase, siparisUidleri, null, null, true);		
				Global.refreshStok(myDataBase.getDB(), false);
			}

			// With no qualifying orders, the delete loop and the payment cleanup are skipped.
			if (siparisUidleri != null) {
				for (String uid : siparisUidleri) {
					myDataBase.delete("siparis", "uid=?", new String[] {uid});
					siparisDetayExtraDAO.deleteBySiparis(uid, myDataBase);
				}
	    		// Payments for all deleted orders are removed in one call after the loop.
	    		Collection.odeme.deleteAllBySiparisUID(myDataBase, siparisUidleri, false, false);
			}

			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Opens a readable handle and lets the static find close it.
	 */
	public siparisItem find (String uid) {
		return find(con.getReadableDatabase(), uid, true);
	}
	
	/**
	 * Loads one order by uid, or null when there is none or the query fails. Pass closeMyDB false
	 * to keep a caller's handle open, as updateTotals does. The select list must cover every
	 * column fillItem reads.
	 */
	public static siparisItem find(SQLiteDatabase myDataBase, String uid, boolean closeMyDB){
		siparisItem siparis = null;
		try {
			Cursor cursor = myDataBase.rawQuery(
					"SELECT uid,tip,belge_turu,efatura,efatura_senaryosu,evrak_tipi_kodu,ziyaret_uid,vardiya_uid,kampanya_uid,shipping_uid,shipping_cost,cari_kodu,sube_kodu,tedarikci_kodu,plasiyer_kodu,siparis_kodu,depo_kodu,tarih,sevk_tarihi,vade_tarihi,vade_gunu,aciklama1,aciklama2,aciklama3,aciklama4,aciklama5,aciklama6,aciklama7,aciklama8,aciklama9,aciklama10,ozel_alan1,ozel_alan2,ozel_alan3,ozel_alan4,ozel_alan5,yazdirildi,odeme_tipi_kodu,"
							+ "iskonto,iskonto2,iskonto3,odeme_iskonto,kampanya_iskonto,islendi,"
							+ "enlem,boylam,kayit_tarihi,belge_no,irsaliye_no,irsaliye_tarihi,"
							+ "ara_toplam,satir_toplami,iade_matrahi,iade_toplami,genel_toplam,belge_durumu,kayit_yeri,odenecek_tutar "
							+ "FROM siparis WHERE uid=?", 
							new String[] {uid});
			if (cursor != null && cursor.moveToFirst()) {
				siparis = fillItem(cursor);
			}
			cursor.close();
			
			if (closeMyDB) myDataBase.close();
		} catch (SQLiteException e) {			
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return siparis;
	}
	
	/**
	 * Returns the first order of the visit with the given header tip, or null. The query has no
	 * ORDER BY, so which row comes back when several match is not fixed.
	 */
	public siparisItem findByZiyaretUID(String ziyaretUID, EkranTipleri hareketTipi) {
		siparisItem siparis = null;
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery(
					"SELECT uid,tip,belge_turu,efatura,efatura_senaryosu,evrak_tipi_kodu,ziyaret_uid,vardiya_uid,kampanya_uid,shipping_uid,shipping_cost,cari_kodu,sube_kodu,tedarikci_kodu,plasiyer_kodu,siparis_kodu,depo_kodu,tarih,sevk_tarihi,vade_tarihi,vade_gunu,aciklama1,aciklama2,aciklama3,aciklama4,aciklama5,aciklama6,aciklama7,aciklama8,aciklama9,aciklama10,ozel_alan1,ozel_alan2,ozel_alan3,ozel_alan4,ozel_alan5,yazdirildi,odeme_tipi_kodu,"
							+ "iskonto,iskonto2,iskonto3,odeme_iskonto,kampanya_iskonto,islendi,"
							+ "enlem,boylam,kayit_tarihi,belge_no,irsaliye_no,irsaliye_tarihi,"
							+ "ara_toplam,satir_toplami,iade_matrahi,iade_toplami,genel_toplam,belge_durumu,kayit_yeri,odenecek_tutar "
							+ "FROM siparis WHERE ziyaret_uid=? AND tip=?", 
							new String[] {ziyaretUID, String.valueOf(hareketTipi.getValue())});
			if (cursor != null && cursor.moveToFirst()) {
				siparis = fillItem(cursor);
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {			
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return siparis;
	}

	/**
	 * Returns the newest sales invoice by kayit_tarihi, leaving out the given uids, and only if no
	 * "A" side payment amount is recorded against it. If that newest invoice has a collection,
	 * null is returned and older invoices are not checked.
	 */
	public siparisItem getLastInvoiceItem (String... uidArr) {
		tcareeDatabase myDataBase = con.getWritableTcareeDatabase();
		siparisItem item = null;
		
		// At least one placeholder is always built. Example: no uids gives the single argument ""
		// and "NOT IN (?)", and two uids give "NOT IN (?,?)".
		String[] args = new String[Math.max(uidArr.length, 1)];
		for (int i = 0; i < args.length; i++) {
			args[i] = (i < uidArr.length) ? String.valueOf(uidArr[i]) : "";
		}
		String uids = TextUtils.join(",", Collections.nCopies(args.length, "?"));
		try {
			Cursor cursor = myDataBase.rawQuery(
					"SELECT s.*, "
							+ "IFNULL(o.tutar, 0) tahsilat "
						+ "FROM siparis s "
							+ "LEFT JOIN odeme o ON (s.uid=o.siparis_uid AND o.b_a='A') "
						+ "WHERE s.belge_turu=" + BelgeTurleri.SatisFaturasi.getValue() 
							+ " AND s.uid NOT IN (" + uids + ")"
						+ " ORDER BY s.kayit_tarihi DESC LIMIT 1", args);
			if (cursor != null && cursor.moveToFirst()) {
				// Only an invoice with no collection recorded against it is returned
				if (cursor.getDouble(cursor.getColumnIndex("tahsilat")) == 0) {
					item = fillItem(cursor);
				}
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return item;
	}
	
	/**
	 * Returns the stored amount due with its sign flipped. Example: 150 comes back as -150, and a
	 * missing row gives 0 * -1, which is -0.0 and still equal to 0.
	 */
	public double getOdenecekTutar(String uid) {
		double odenecekTutar = 0;
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT odenecek_tutar FROM siparis WHERE uid=?", new String[] {uid});
			if (cursor != null && cursor.moveToFirst()) {
				odenecekTutar = cursor.getDouble(0);
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {			
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return odenecekTutar * -1;
	}
	
	/**
	 * Sums the amount due of one visit's documents of one type, without the sign flip used in
	 * getOdenecekTutar; no matching row leaves it at 0.
	 */
	public double getOdenecekTutarForZiyaret(String ziyaretUid, BelgeTurleri belgeTuru) {
		double odenecekTutar = 0;
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT SUM(sat.odenecek_tutar) FROM siparis sat "
					+ "WHERE sat.ziyaret_uid=? AND sat.belge_turu=" + belgeTuru.getValue() + ";", new String[]{String.valueOf(ziyaretUid)});
			if (cursor != null && cursor.moveToFirst()) {
				odenecekTutar = cursor.getDouble(0);
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return odenecekTutar;
	}
	
	/**
	 * Checks on the shared handle, so OpenSharedDataBase must have run first.
	 */
	public boolean getExistsWithSharedDB (String uid) {
		return getExistsWithSharedDB(uid, _myDataBase.getDB());
	}
	
	/**
	 * Existence check on the caller's database; the handle is left open.
	 */
	public boolean getExistsWithSharedDB (String uid, SQLiteDatabase myDatabase) {
		boolean result = false;
		try {
			Cursor cursor = myDatabase.rawQuery("select 1 from siparis where uid=?", new String[]{uid});
			if (cursor != null && cursor.moveToFirst()) {
				result = true;
			}
			cursor.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Tells whether another document of the same type already uses this belge_no. A non-empty uid
	 * excludes that row, so saving an edited document does not clash with itself. uid must not be
	 * null, because isEmpty is called on it.
	 */
	public boolean isBelgeNoExist (String uid, String belgeNo, BelgeTurleri belgeTuru) {
		boolean result = false;
		
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery(
						(!uid.isEmpty()) ? 
							"SELECT uid FROM siparis WHERE belge_no=? AND belge_turu=? AND uid!=?" :
							"SELECT uid FROM siparis WHERE belge_no=? AND belge_turu=?", 
					(!uid.isEmpty()) ?
							new String[]{belgeNo, String.valueOf(belgeTuru.getValue()), uid} :
							new String[]{belgeNo, String.valueOf(belgeTuru.getValue())});
			
			if (cursor != null && cursor.moveToFirst()) {
				result = true;
			}
	        cursor.close();
	        myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}

	/**
	 * Matches only cari_kodu, so an order where this code appears only as sube_kodu is not found.
	 */
	public boolean hasRecordByCari(String cariKodu) {
		boolean result = false;
		
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT 1 FROM siparis WHERE cari_kodu=?", new String[]{cariKodu});
			if (cursor != null && cursor.moveToFirst()) result = true;
	        cursor.close();
	        myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Finds the newest belge_no by rowid for the current salesperson, document type and evrak
	 * tipi. The number must start with onEk, be non-empty and have kayit_yeri 'm'. Returns "" when
	 * none exists.
	 */
	public String getLastBelgeNo(BelgeTurleri belgeTuru, String evrakTipi, String onEk){
		String result = "";
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			String sql = "SELECT belge_no FROM siparis WHERE belge_turu=? AND plasiyer_kodu=? AND belge_no LIKE ? AND belge_no != ''";
			// A NULL evrak_tipi_kodu is compared as '', so passing "" matches rows stored with
			// NULL too. String.valueOf turns a null evrakTipi into the text "null".
			sql+= " AND IFNULL(evrak_tipi_kodu, '')=? AND kayit_yeri = 'm'";
			sql += " ORDER BY rowid DESC LIMIT 1;";
			// onEk is placed in front of the LIKE wildcard. Example: "A" becomes "A%", and any %
			// or _ inside onEk also acts as a wildcard.
			Cursor cur = myDataBase.rawQuery(sql, new String[]{String.valueOf(belgeTuru.getValue()), CustomSettings.getPlasiyerKodu(), onEk + "%", String.valueOf(evrakTipi)});
			if(cur != null && cur.moveToFirst()){
				result = cur.getString(cur.getColumnIndex("belge_no"));
			}
			cur.close();
			myDataBase.close();
		}catch(SQLiteException ex){
			Log.e(TAG, ex.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Reads aciklama1 on the caller's handle without closing it; used by updateOdeme for a new
	 * payment's description.
	 */
	private static String getAciklamaBySiparisUid (tcareeDatabase myDataBase, String siparisUid) {
		String result = "";
		try{
			Cursor cur = myDataBase.rawQuery("SELECT aciklama1 FROM siparis WHERE uid = ?;", new String[]{String.valueOf(siparisUid)});
			if(cur != null && cur.moveToFirst()){
				result = cur.getString(cur.getColumnIndex("aciklama1"));
			}
			cur.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Returns "" when no order has this uid.
	 */
	public String getZiyaretUID(String uid) {
		String result = "";
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT ziyaret_uid FROM siparis WHERE uid=?;", new String[]{uid});
			if(cursor != null && cursor.moveToFirst()){
				result = cursor.getString(cursor.getColumnIndex("ziyaret_uid"));
			}
			cursor.close();
			myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Returns "" when no order has this uid.
	 */
	public String getKampanyaUID(String uid) {
		String result = "";
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT kampanya_uid FROM siparis WHERE uid=?;", new String[]{uid});
			if(cursor != null && cursor.moveToFirst()){
				result = cursor.getString(cursor.getColumnIndex("kampanya_uid"));
			}
			cursor.close();
			myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Opens a readable handle and lets the overload close it.
	 */
	public String getSiparisTarihi(String uid) {
		return getSiparisTarihi(con.getReadableDatabase(), uid, true);
	}
	
	/**
	 * Returns the order's tarih, or "" when there is no row; closes the handle only when closeMyDB
	 * is true.
	 */
	public String getSiparisTarihi(SQLiteDatabase myDataBase, String uid, boolean closeMyDB) {
		String result = "";
		try{
			Cursor cursor = myDataBase.rawQuery("SELECT tarih FROM siparis WHERE uid=?;", new String[]{uid});
			if(cursor != null && cursor.moveToFirst()){
				result = cursor.getString(cursor.getColumnIndex("tarih"));
			}
			cursor.close();
			if (closeMyDB) myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Pairs an order's payment discount with the payment type from its definition. This is a
	 * non-static inner class, so each instance belongs to a siparisDAO instance.
	 */
	public class odemeTipiIskontoItem {
		public double iskonto;
		/**
		 * Stays None when the order has no matching payment type definition.
		 */
		public OdemeTipi tipi = OdemeTipi.None;
	}
	
	/**
	 * Returns null when the order does not exist. Otherwise it returns the stored odeme_iskonto
	 * and the type joined in from odeme_tipi_tanim through odeme_tipi_kodu.
	 */
	public odemeTipiIskontoItem getOdemeTipiIskonto(SQLiteDatabase myDataBase, String siparisUid, boolean closeMyDB) {
		odemeTipiIskontoItem result = null;
		try{
			Cursor cursor = myDataBase.rawQuery(
					"SELECT s.odeme_iskonto, o.odeme_tipi FROM siparis s "
							+  "LEFT JOIN odeme_tipi_tanim o ON (s.odeme_tipi_kodu=o.kodu) "
							+ "WHERE s.uid=?;", 
					new String[]{siparisUid});
			if(cursor != null && cursor.moveToFirst()){
				result = new odemeTipiIskontoItem();
				result.iskonto = cursor.getDouble(cursor.getColumnIndex("odeme_iskonto"));
				
				// A failing OdemeTipi.ToEnum is caught on its own, so the discount is still
				// returned with the type left at None.
				try {
					if (!cursor.isNull(cursor.getColumnIndex("odeme_tipi"))) {
						result.tipi = OdemeTipi.ToEnum(cursor.getInt(cursor.getColumnIndex("odeme_tipi")));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			cursor.close();
			if (closeMyDB) {
				myDataBase.close();
			}
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Returns the irsaliye number and date of the first order found for the shift, or null when
	 * the shift has none.
	 */
	public HashMap<String, String> getIrsaliyeBilgileri(String vardiyaUID){
		HashMap<String, String> result = null;
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT irsaliye_no, irsaliye_tarihi FROM siparis WHERE vardiya_uid=?;", new String[]{vardiyaUID});
			if(cursor != null && cursor.moveToFirst()){
				result = new HashMap<String, String>();
				result.put("irsaliye_no", cursor.getString(cursor.getColumnIndex("irsaliye_no")));
				result.put("irsaliye_tarihi", cursor.getString(cursor.getColumnIndex("irsaliye_tarihi")));
			}
			cursor.close();
			myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Returns the order's discounts and stored totals plus the campaign's min_fiyat; the LEFT JOIN
	 * keeps the order when it has no campaign. Returns null when there is no row.
	 */
	public HashMap<String, Object> getIskontolar(String uid){
		HashMap<String, Object> result = null;
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			String sql = "SELECT s.kampanya_iskonto, s.iskonto, s.iskonto2, s.iskonto3, s.odeme_iskonto, s.satir_toplami, s.iade_toplami, "
							+ "s.kampanya_uid, k.min_fiyat "
						+ "FROM siparis s "
							+ "LEFT JOIN kampanya k ON (s.kampanya_uid=k.uid) "
						+ "WHERE s.uid=?;";
			Cursor cursor = myDataBase.rawQuery(sql, new String[]{uid});
			if(cursor != null && cursor.moveToFirst()){
				result = new HashMap<String, Object>();
				result.put("iskonto", cursor.getDouble(cursor.getColumnIndex("iskonto")));
				result.put("iskonto2", cursor.getDouble(cursor.getColumnIndex("iskonto2")));
				result.put("iskonto3", cursor.getDouble(cursor.getColumnIndex("iskonto3")));
				result.put("odeme_iskonto", cursor.getDouble(cursor.getColumnIndex("odeme_iskonto")));
				result.put("satir_toplami", cursor.getDouble(cursor.getColumnIndex("satir_toplami")));
				result.put("iade_toplami", cursor.getDouble(cursor.getColumnIndex("iade_toplami")));
				result.put("kampanya_iskonto", cursor.getDouble(cursor.getColumnIndex("kampanya_iskonto")));
				result.put("min_fiyat", cursor.getDouble(cursor.getColumnIndex("min_fiyat")));
				result.put("kampanya_uid", cursor.getString(cursor.getColumnIndex("kampanya_uid")));
			}
			cursor.close();
			myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Returns the stored amounts as read, without the CurrencyRound that fillItem applies; null
	 * when there is no row.
	 */
	public HashMap<String, Double> getTutarlar(String uid){
		HashMap<String, Double> result = null;
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT ara_toplam,satir_toplami,odenecek_tutar FROM siparis WHERE uid=?;", new String[]{uid});
			if(cursor != null && cursor.moveToFirst()){
				result = new HashMap<String, Double>();
				result.put("ara_toplam", cursor.getDouble(cursor.getColumnIndex("ara_toplam")));
				result.put("satir_toplami", cursor.getDouble(cursor.getColumnIndex("satir_toplami")));
				result.put("odenecek_tutar", cursor.getDouble(cursor.getColumnIndex("odenecek_tutar")));
			}
			cursor.close();
			myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Combines the order's discounts and amount due with its cari's risk limit and balance. The
	 * INNER JOIN makes the result null when the order's cari_kodu has no cari row.
	 */
	public HashMap<String, Object> getSiparisBilgileriForKampanya(String uid){
		HashMap<String, Object> result = null;
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT s.kampanya_iskonto, s.iskonto, s.iskonto2, s.iskonto3, s.kampanya_uid, s.odenecek_tutar, "
														+ "c.risk_limiti, c.bakiye "
												+ "FROM siparis s "
													+ "INNER JOIN cari c ON (s.cari_kodu=c.cari_kodu) "
												+ "WHERE s.uid=?;", new String[]{uid});
			if(cursor != null && cursor.moveToFirst()){
				result = new HashMap<String, Object>();
				result.put("iskonto", cursor.getDouble(cursor.getColumnIndex("iskonto")));
				result.put("iskonto2", cursor.getDouble(cursor.getColumnIndex("iskonto2")));
				result.put("iskonto3", cursor.getDouble(cursor.getColumnIndex("iskonto3")));
				result.put("kampanya_iskonto", cursor.getDouble(cursor.getColumnIndex("kampanya_iskonto")));
				result.put("odenecek_tutar", cursor.getDouble(cursor.getColumnIndex("odenecek_tutar")));
				result.put("kampanya_uid", cursor.getString(cursor.getColumnIndex("kampanya_uid")));
				result.put("risk_limiti", cursor.getDouble(cursor.getColumnIndex("risk_limiti")));
				result.put("bakiye", cursor.getDouble(cursor.getColumnIndex("bakiye")));
			}
			cursor.close();
			myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Returns the same keys as getSiparisBilgileriForKampanya, so callers can read either map the
	 * same way. The order-specific keys are fixed at 0.0 or "", and only risk_limiti and bakiye
	 * come from the cari.
	 */
	public HashMap<String, Object> getSiparisBilgileriForKampanyaByCariKod(String cariKod){
		HashMap<String, Object> result = null;
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery("SELECT risk_limiti, c.bakiye "
												+ "FROM cari c "
												+ "WHERE c.cari_kodu=?;", new String[]{cariKod});
			if(cursor != null && cursor.moveToFirst()){
				result = new HashMap<String, Object>();
				result.put("iskonto", 0.0);
				result.put("iskonto2", 0.0);
				result.put("iskonto3", 0.0);
				result.put("kampanya_iskonto", 0.0);
				result.put("odenecek_tutar", 0.0);
				result.put("kampanya_uid", "");
				result.put("risk_limiti", cursor.getDouble(cursor.getColumnIndex("risk_limiti")));
				result.put("bakiye", cursor.getDouble(cursor.getColumnIndex("bakiye")));
			}
			cursor.close();
			myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return result;
	}
	
	/**
	 * Collects order uids whose tarih lies between the bounds, which BETWEEN compares as text and
	 * includes at both ends.
	 */
	public String[] getUIDs(String baslangicTarih, String bitisTarih) {
		ArrayList<String> items = new ArrayList<String>();
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery(
					"SELECT s.uid FROM siparis s "
							+ "WHERE s.tarih BETWEEN ? AND ?", 
					new String[]{baslangicTarih, bitisTarih});
			if(cursor != null && cursor.moveToFirst()){
				do{
					items.add(cursor.getString(cursor.getColumnIndex("uid")));
				}while(cursor.moveToNext());
			}
			cursor.close();
			myDataBase.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return items.toArray(new String[items.size()]);
	}
	
	/**
	 * Loads the print view of one order, with the salesperson's name from login and separate cari
	 * and branch details from cariDAO. Returns null when there is no row.
	 */
	public siparisItemForPrint findForPrint(String uid){
		siparisItemForPrint result = null;
		String cariKodu = null, subeKodu = null;
		try{
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			String sql = "SELECT s.cari_kodu, s.sube_kodu, s.plasiyer_kodu, l.adi_soyadi, s.siparis_kodu, s.tarih, s.sevk_tarihi, "
									+ "s.vade_tarihi, s.vade_gunu, s.aciklama1, s.aciklama2, s.aciklama3, s.aciklama4, s.aciklama5, "
									+ "s.aciklama6, s.aciklama7, s.aciklama8, s.aciklama9, s.aciklama10, s.ozel_alan1, s.ozel_alan2, "
									+ "s.ozel_alan3, s.ozel_alan4, s.ozel_alan5, s.iskonto, s.iskonto2, s.iskonto3, s.odeme_iskonto, "
									+ "s.kampanya_iskonto, s.islendi, s.enlem, s.boylam, s.kayit_tarihi, s.irsaliye_no, s.irsaliye_tarihi, "
									+ "s.belge_no, s.ara_toplam, s.satir_toplami, s.iade_matrahi, s.iade_toplami, s.genel_toplam, "
									+ "s.shipping_cost, s.odenecek_tutar, s.depo_kodu, s.efatura, s.efatura_senaryosu "
								+ "FROM siparis s "
									+ "LEFT JOIN login l ON (l.plasiyer_kodu=s.plasiyer_kodu) "
								+ "WHERE s.uid=?";
			Cursor cursor = myDataBase.rawQuery(sql, new String[]{uid});
			if(cursor != null && cursor.moveToFirst()){
				result = new siparisItemForPrint(uid);
				
				result.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
				result.setPlasiyerAdi(cursor.getString(cursor.getColumnIndex("adi_soyadi")));
				result.setSiparisKodu(cursor.getString(cursor.getColumnIndex("siparis_kodu")));
				result.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
				result.setSevkTarih(cursor.getString(cursor.getColumnIndex("sevk_tarihi")));
				result.setVadeTarihi(cursor.getString(cursor.getColumnIndex("vade_tarihi")));
				result.setVadeGunu(cursor.getInt(cursor.getColumnIndex("vade_gunu")));
				result.setAciklama1(cursor.getString(cursor.getColumnIndex("aciklama1")));
				result.setAciklama2(cursor.getString(cursor.getColumnIndex("aciklama2")));
				result.setAciklama3(cursor.getString(cursor.getColumnIndex("aciklama3")));
				result.setAciklama4(cursor.getString(cursor.getColumnIndex("aciklama4")));
				result.setAciklama5(cursor.getString(cursor.getColumnIndex("aciklama5")));
				result.setAciklama6(cursor.getString(cursor.getColumnIndex("aciklama6")));
				result.setAciklama7(cursor.getString(cursor.getColumnIndex("aciklama7")));
				result.setAciklama8(cursor.getString(cursor.getColumnIndex("aciklama8")));
				result.setAciklama9(cursor.getString(cursor.getColumnIndex("aciklama9")));
				result.setAciklama10(cursor.getString(cursor.getColumnIndex("aciklama10")));
				result.setOzelAlan1(cursor.isNull(cursor.getColumnIndex("ozel_alan1")) ? null : cursor.getInt(cursor.getColumnIndex("ozel_alan1")));
				result.setOzelAlan2(cursor.isNull(cursor.getColumnIndex("ozel_alan2")) ? null : cursor.getInt(cursor.getColumnIndex("ozel_alan2")));
				result.setOzelAlan3(cursor.isNull(cursor.getColumnIndex("ozel_alan3")) ? null : cursor.getInt(cursor.getColumnIndex("ozel_alan3")));
				result.setOzelAlan4(cursor.isNull(cursor.getColumnIndex("ozel_alan4")) ? null : cursor.getDouble(cursor.getColumnIndex("ozel_alan4")));
				result.setOzelAlan5(cursor.isNull(cursor.getColumnIndex("ozel_alan5")) ? null : cursor.getDouble(cursor.getColumnIndex("ozel_alan5")));
				result.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
				result.setIskonto(cursor.getDouble(cursor.getColumnIndex("iskonto")));
				result.setIskonto2(cursor.getDouble(cursor.getColumnIndex("iskonto2")));
				result.setIskonto3(cursor.getDouble(cursor.getColumnIndex("iskonto3")));
				result.setOdemeIskonto(cursor.getDouble(cursor.getColumnIndex("odeme_iskonto")));
				result.setKampanyaIskonto(cursor.getDouble(cursor.getColumnIndex("kampanya_iskonto")));
				result.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
				result.setEnlem(cursor.getDouble(cursor.getColumnIndex("enlem")));
				result.setBoylam(cursor.getDouble(cursor.getColumnIndex("boylam")));
				// NULL irsaliye values become "", so printing never receives null for them.
				result.setIrsaliyeNo(cursor.isNull(cursor.getColumnIndex("irsaliye_no")) ? "" : cursor.getString(cursor.getColumnIndex("irsaliye_no")));
				result.setIrsaliyeTarihi(cursor.isNull(cursor.getColumnIndex("irsaliye_tarihi")) ? "" : cursor.getString(cursor.getColumnIndex("irsaliye_tarihi")));
				result.setKayitTarihi(cursor.getString(cursor.getColumnIndex("kayit_tarihi")));
				result.setAraToplam(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("ara_toplam"))));
				result.setSatirToplami(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("satir_toplami"))));
				result.setIadeMatrahi(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("iade_matrahi"))));
				result.setIadeToplami(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("iade_toplami"))));
				result.setGenelToplam(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("genel_toplam"))));
				result.setKargoTutari(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("shipping_cost"))));
				result.setOdenecekTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("odenecek_tutar"))));
				result.setDepoKodu(cursor.getString(cursor.getColumnIndex("depo_kodu")));
				result.setEFaturaValue(cursor.getInt(cursor.getColumnIndex("efatura")));
				result.setEFaturaSenaryosuValue(cursor.getInt(cursor.getColumnIndex("efatura_senaryosu")));
				
				cariKodu = cursor.getString(cursor.getColumnIndex("cari_kodu"));
				// An empty or NULL sube_kodu becomes null, so branch details are looked up only
				// for a real branch code.
				subeKodu = (cursor.getString(cursor.getColumnIndex("sube_kodu")) != null && !cursor.getString(cursor.getColumnIndex("sube_kodu")).isEmpty()) ?
									cursor.getString(cursor.getColumnIndex("sube_kodu")) : null;
			}
			cursor.close();
			
			// Cari and branch details are read on the same handle, which is closed only after both
			// lookups.
			if (result != null) {
				if (cariKodu != null) {
					result.setCariBilgileri(cariDAO.getItemForPrint(myDataBase, cariKodu));
				}
				if (subeKodu != null) {
					result.setSubeBilgileri(cariDAO.getItemForPrint(myDataBase, subeKodu));
				}
			}
			
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return result;
	}
	
	/**
	 * Lists one salesperson's orders of one header tip in a date range, joined to cari for name
	 * and place. An empty cariKodu means every cari; cariKodu must not be null, because equals is
	 * called on it.
	 */
	public ArrayList<siparisListItem> getList(int hareketTipiValue, String plasiyerKodu, String cariKodu, String tarihAraligBas, String tarihAraligBit) {
		ArrayList<siparisListItem> items = new ArrayList<siparisListItem>();
		
		try {
			siparisListItem item;
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			
			ArrayList<String> args = new ArrayList<String>();
			String siparisSql 	= "select s.uid,s.tarih,s.vade_tarihi,s.aciklama1,c.cari_adi, " +
									"c.ilce,c.il from siparis s " + 
									"left join cari c on (s.cari_kodu=c.cari_kodu) " + 
									"where s.plasiyer_kodu=? " + 
									"and (s.tarih between ? and ?) " + 
									"and tip="+hareketTipiValue;
			args.add(String.valueOf(plasiyerKodu));
			args.add(String.valueOf(tarihAraligBas));
			args.add(String.valueOf(tarihAraligBit));
			
			if(!cariKodu.equals("")) {
				siparisSql += " and s.cari_kodu=?";
				args.add(cariKodu);
			}
			
			Cursor cursor = myDataBase.rawQuery(siparisSql, args.toArray(new String[args.size()]));
			
			if(cursor != null && cursor.moveToFirst()){
				do {
					item = new siparisListItem(cursor.getString(cursor.getColumnIndex("uid")));
					item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
					item.setVadeTarihi(cursor.getString(cursor.getColumnIndex("vade_tarihi")));
					item.setAciklama1(cursor.getString(cursor.getColumnIndex("aciklama1")));
					
					item.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
					item.setIlce(cursor.getString(cursor.getColumnIndex("ilce")));
					item.setIl(cursor.getString(cursor.getColumnIndex("il")));

					items.add(item);
				} while(cursor.moveToNext());
			}
			
			cursor.close();
			myDataBase.close();
			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return items;
	}

	/**
	 * Orders still waiting to be sent, i.e. islendi 0.
	 */
	public ArrayList<siparisItem> getGonderilmeyenler() {
		return getAllItems(" where islendi=0");
	}
	
	public ArrayList<siparisItem> getGonderilmeyenler(SQLiteDatabase myDataBase) {
		return getAllItems(myDataBase, " where islendi=0");
	}

	/**
	 * Opens a readable handle, delegates and closes it.
	 */
	public ArrayList<siparisItem> getAllItems(String where) {
		SQLiteDatabase myDataBase = con.getReadableDatabase();
		ArrayList<siparisItem> list = getAllItems(myDataBase, where);
		myDataBase.close();
		
		return list;
	}
	
	/**
	 * The where text is added directly after "FROM siparis" with no arguments, so it must begin
	 * with a space, as in " where islendi=0", or be empty.
	 */
	public ArrayList<siparisItem> getAllItems(SQLiteDatabase myDataBase, String where) {
		ArrayList<siparisItem> list = new ArrayList<siparisItem>();
		
		try {
			Cursor cursor = myDataBase.rawQuery(
					"SELECT uid,ziyaret_uid,vardiya_uid,kampanya_uid,shipping_uid,shipping_cost,cari_kodu,sube_kodu,tedarikci_kodu,plasiyer_kodu,"
					+ "siparis_kodu,depo_kodu,tarih,sevk_tarihi,vade_tarihi,vade_gunu,aciklama1,aciklama2,aciklama3,aciklama4,aciklama5,"
					+ "aciklama6,aciklama7,aciklama8,aciklama9,aciklama10,ozel_alan1,ozel_alan2,ozel_alan3,ozel_alan4,ozel_alan5,"
					+ "yazdirildi,odeme_tipi_kodu,iskonto,iskonto2,iskonto3,odeme_iskonto,kampanya_iskonto,enlem,boylam,kayit_tarihi,belge_no,"
					+ "irsaliye_no,irsaliye_tarihi,ara_toplam,satir_toplami,iade_matrahi,iade_toplami,genel_toplam,odenecek_tutar,islendi,"
					+ "belge_turu,evrak_tipi_kodu,efatura,efatura_senaryosu,belge_durumu,kayit_yeri,tip "
					+ "FROM siparis" + where, 
					new String[] {});
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					list.add(siparisDAO.fillItem(cursor));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	/**
	 * Document list for one visit.
	 */
	public List<HashMap<String, String>> getListHashMap(String ziyaretUid){
		return _getListHashMap(" s.ziyaret_uid=?", new String[] {String.valueOf(ziyaretUid)});
	}
	
	/**
	 * Builds the filter for the document list: date range, document type, visibility rights, cari
	 * or branch, and excluded uids.
	 */
	public List<HashMap<String, String>> getListHashMap(int belgeTuruSecimi, String cariKodu, String baslangicTarihi, String bitisTarihi, String[] exceptUIDs){
		ArrayList<String> args = new ArrayList<String>();
		String sql = "(s.tarih BETWEEN ? AND ?) " +
						"AND belge_turu=" + belgeTuruSecimi;
		args.add(String.valueOf(baslangicTarihi));
		args.add(String.valueOf(bitisTarihi));
		
		// Without the ShowVisitActionsOnOutOfVisit right, only documents with no visit are listed.
		if(!Global.allowAction(ActionCodes.ShowVisitActionsOnOutOfVisit))
			sql += " AND IFNULL(ziyaret_uid, '')=''";
		
		if(!cariKodu.equals("")) {
			// The code is matched as either the branch or the cari, so choosing a branch also
			// finds its orders booked under the parent with this sube_kodu.
			sql += " AND (IFNULL(s.sube_kodu, '')=? OR s.cari_kodu=?)";
			args.add(cariKodu);
			args.add(cariKodu);
		}
		
		// Visibility rules. Without ShowOtherSalesmanActions but with ...ToOwnCustomer, the list
		// shows own documents or documents of own customers. Without either right, only own
		// documents. With both rights, only documents of own customers. With
		// ShowOtherSalesmanActions alone, no filter is added.
		if(!Global.allowAction(ActionCodes.ShowOtherSalesmanActions) && Global.allowAction(ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
			sql += " AND (s.plasiyer_kodu=? OR c.plasiyer_kodu=?)";
			args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
			args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
		} else if(!Global.allowAction(ActionCodes.ShowOtherSalesmanActions)) {
			sql += " AND s.plasiyer_kodu=?";
			args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
		} else if(Global.allowAction(ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
			sql += " AND c.plasiyer_kodu=?";
			args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
		}
		
		// Adds one placeholder per excluded uid. Example: three uids give "NOT IN (?, ?, ?)".
		if(exceptUIDs != null && exceptUIDs.length >0){
			sql += " AND s.uid NOT IN (";
			for(int i = 0; i < exceptUIDs.length; i++){
				sql += "?";
				args.add(String.valueOf(exceptUIDs[i]));
				if(i < exceptUIDs.length - 1)
					sql += ", ";
			}
			sql += ")";
		}
		return _getListHashMap(sql, args.toArray(new String[args.size()]));
	}
	
	/**
	 * Runs the shared list query with the given condition and turns each row into a map of display
	 * strings, newest tarih first. A null or empty condition lists every order.
	 */
	private List<HashMap<String, String>> _getListHashMap(String where, String[] args){
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			String sql = "SELECT s.uid,s.tarih,s.aciklama1,c.cari_adi,c.ilce,c.il,sb.cari_adi sube_adi,s.odenecek_tutar,s.islendi,s.yazdirildi,s.plasiyer_kodu,s.belge_no,s.efatura,s.belge_durumu,e.evrak_tipi_adi FROM siparis s " +
					"LEFT JOIN cari c ON (s.cari_kodu=c.cari_kodu) " +
					"LEFT JOIN cari sb ON (s.sube_kodu=sb.cari_kodu) " +
					"LEFT JOIN evrak_tipleri e ON (s.evrak_tipi_kodu=e.evrak_tipi_kodu)";
			if(where != null && !where.isEmpty())
				sql += " WHERE " + where;
			String orderBy = " ORDER BY s.tarih DESC";
			Cursor cursor = myDataBase.rawQuery(sql + orderBy, args);
			if(cursor != null && cursor.moveToFirst()){
				do{
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
					// The date is reformatted for display by
					// Collection.ChangeDateFormatYMDHMtoDMYHM.
					map.put("tarih", Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("tarih"))));
					map.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
					map.put("odenecek_tutar", String.valueOf(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("odenecek_tutar")))));
					map.put("aciklama1", cursor.getString(cursor.getColumnIndex("aciklama1")));
					map.put("islendi", String.valueOf(cursor.getInt(cursor.getColumnIndex("islendi"))));
					map.put("yazdirildi", String.valueOf(cursor.getInt(cursor.getColumnIndex("yazdirildi"))));
					map.put("il_ilce", cursor.getString(cursor.getColumnIndex("ilce")) + " / " + cursor.getString(cursor.getColumnIndex("il")));
					map.put("sube_adi", cursor.getString(cursor.getColumnIndex("sube_adi")));
					map.put("plasiyer_kodu", cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
					map.put("belge_no", cursor.getString(cursor.getColumnIndex("belge_no")));
					map.put("efatura", String.valueOf(cursor.getInt(cursor.getColumnIndex("efatura"))));
					map.put("evrak_tipi_adi", cursor.getString(cursor.getColumnIndex("evrak_tipi_adi")));
					map.put("belge_durumu", String.valueOf(cursor.getInt(cursor.getColumnIndex("belge_durumu"))));
					
					list.add(map);	
				}while(cursor.moveToNext());
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	@SuppressLint("Range")
	public List<stokHareketItemForPrint> getStokHareketListHashMap(EkranTipleri hareketTipi, String stokKodu, String cariKodu, String baslangicTarihi, String bitisTarihi, String plasiyerKodu, String grupKodu, int belgeTuruSecimi){
		List<stokHareketItemForPrint> list = new ArrayList<stokHareketItemForPrint>();
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			ArrayList<String> args = new ArrayList<String>();
			String subSql = "SELECT d.siparis_uid,d.tip,c.cari_adi,s.belge_no,IFNULL(s.tarih, d.kayit_tarihi) tarih,d.stok_kodu,st.stok_adi,d.miktar,d.birim,d.birim_fiyat,d.iskonto1,d.iskonto2,d.iskonto3,d.satir_ara_toplami " +
					"FROM siparis_detay d " +
					"LEFT JOIN siparis s ON (s.uid=d.siparis_uid) " +
					"LEFT JOIN cari c ON (s.cari_kodu=c.cari_kodu) " +
					"LEFT JOIN stok st ON (st.stok_kodu=d.stok_kodu) " +
					"WHERE (IFNULL(s.tarih, d.kayit_tarihi) BETWEEN ? AND ?)";
			args.add(String.valueOf(baslangicTarihi));
			args.add(String.valueOf(bitisTarihi));
			String sql = subSql;
			
			// Selections 0 to 8 each pick a document type, and 7 takes sales invoices and sales
			// returns together; any other value adds no type filter. A type filter also drops
			// lines without a header, since s.belge_turu is then NULL.
			switch(belgeTuruSecimi){
			case 0: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisFaturasi.getValue(); break;
			case 1: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisSiparis.getValue(); break;
			case 2: sql += " AND s.belge_turu=" + Global.BelgeTurleri.AlisFatura.getValue(); break;
			case 3:sql += " AND s.belge_turu=" + Global.BelgeTurleri.AlisIrsaliye.getValue(); break;
			case 4: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisIrsaliye.getValue(); break;
			case 5: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisTeklifi.getValue(); break;
			case 6: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisIade.getValue(); break;
			case 7: sql += " AND s.belge_turu IN (" + Global.BelgeTurleri.SatisFaturasi.getValue() + ", " + Global.BelgeTurleri.SatisIade.getValue() + ")"; break;
			case 8: sql += " AND s.belge_turu=" + Global.BelgeTurleri.AlisSiparisi.getValue(); break;
			}
			// siparis_uid '0', '1' and '2' mark non-document movements ('1' count, '2' depot load/unload)
			if(hareketTipi != EkranTipleri.None){
				// Document kinds need a line tip and a real document uid; depot requests need uid
				// '2' and a tip, and Sayim takes every line with uid '1'.
				switch(hareketTipi){
				case Alis: sql += " AND d.tip=1 AND d.siparis_uid NOT IN ('0', '1', '2')"; break;
				case Satis: sql += " AND d.tip=-1 AND d.siparis_uid NOT IN ('0', '1', '2')"; break;
				case Siparis: sql += " AND d.tip=0 AND d.siparis_uid NOT IN ('0', '1', '2')"; break;
				case DepoYuklemeTalebi: sql += " AND d.tip=1 AND d.siparis_uid='2'"; break;
				case DepoBosaltmaTalebi: sql +=" AND d.tip=-1 AND d.siparis_uid='2'"; break;
				case Sayim: sql += " AND d.siparis_uid='1'"; break;
				default: break;
				}
			}

			
			// "-1" means every stock group; grupKodu must not be null.
			if(!grupKodu.equals("-1")){
				sql += " AND st.grup_kod=?";
				args.add(grupKodu);
			}
			
			// A null plasiyerKodu skips the salesperson filter; the visibility rules below still
			// apply.
			if(plasiyerKodu != null) {
				sql += " AND s.plasiyer_kodu=?";
				args.add(plasiyerKodu);
			}
			
			if(!stokKodu.equals("")) {
				sql += " AND d.stok_kodu=?";
				args.add(stokKodu);
			}
			
			if(!cariKodu.equals("")) {
				sql += " AND s.cari_kodu=?";
				args.add(cariKodu);
			}

			if(!Global.allowAction(ActionCodes.ShowOtherSalesmanActions) && Global.allowAction(ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
				sql += " AND (s.plasiyer_kodu=? OR c.plasiyer_kodu=?)";
				args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
				args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
			} else if(!Global.allowAction(ActionCodes.ShowOtherSalesmanActions)) {
				sql += " AND s.plasiyer_kodu=?";
				args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
			} else if(Global.allowAction(ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
				sql += " AND c.plasiyer_kodu=?";
				args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
			}
			
			// The query is wrapped so the ORDER BY can use the tarih alias computed with the
			// fallback.
			Cursor cursor = myDataBase.rawQuery("SELECT t.* FROM (" + sql + ") t ORDER BY t.tarih", args.toArray(new String[args.size()]));
			if(cursor != null && cursor.moveToFirst()){
				do{
					stokHareketItemForPrint item = new stokHareketItemForPrint();
					
					item.setSiparisUID(cursor.getString(cursor.getColumnIndex("siparis_uid")));
					item.setTipValue(cursor.getInt(cursor.getColumnIndex("tip")));
					item.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
					item.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
					item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
					item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
					item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
					item.setMiktar(Global.Round(cursor.getDouble(cursor.getColumnIndex("miktar")), Settings.getStockDecimal()));
					item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
					item.setBirimFiyat(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("birim_fiyat"))));
					item.setIskonto1(cursor.getDouble(cursor.getColumnIndex("iskonto1")));
					item.setIskonto2(cursor.getDouble(cursor.getColumnIndex("iskonto2")));
					item.setIskonto3(cursor.getDouble(cursor.getColumnIndex("iskonto3")));
					item.setSatirAraToplami(cursor.getDouble(cursor.getColumnIndex("satir_ara_toplami")));
					
					list.add(item);	
				}while(cursor.moveToNext());
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {			
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	@SuppressLint("Range")
	public List<kumulatifStokHareketItemForPrint> getKumulatifStokHareketListHashMap(Integer belgeTuruSecimi, String stokKodu, String cariKodu, String baslangicTarihi, String bitisTarihi, String plasiyerKodu){
		List<kumulatifStokHareketItemForPrint> list = new ArrayList<kumulatifStokHareketItemForPrint>();
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			ArrayList<String> args = new ArrayList<String>();
			String subSqlBase = "SELECT d.stok_kodu,st.stok_adi";
			String subSql = subSqlBase;
			String sqlBase = subSql;
			// For sales plus returns the net quantity is sold minus returned
			if (belgeTuruSecimi == 7) {
				// For sales plus returns, each line counts with the opposite sign of its tip.
				// Example: 10 sold on tip -1 and 3 returned on tip 1 give miktar 7, satis_miktar
				// 10 and iade_miktar 3.
				sqlBase += ",SUM(-1 * d.tip * d.miktar) miktar";
				sqlBase += ",SUM(CASE d.tip WHEN -1 THEN d.miktar ELSE 0 END) satis_miktar";
				sqlBase += ",SUM(CASE d.tip WHEN 1 THEN d.miktar ELSE 0 END) iade_miktar";
			}
			else {
				// Other selections add up quantities regardless of tip and return 0 for the sold
				// and returned columns, so the result has the same columns in both cases.
				sqlBase += ",SUM(d.miktar) miktar";
				sqlBase += ", 0 satis_miktar, 0 iade_miktar";
			}
			subSql = sqlBase;
			// DATE(s.tarih) is compared with the bounds, so they should be plain dates. A line
			// without a header has a NULL date and is dropped despite the outer join.
			subSql += ",d.birim,SUM(d.satir_ara_toplami) satir_ara_toplami " +
					"FROM siparis_detay d " +
					"LEFT OUTER JOIN siparis s ON (s.uid=d.siparis_uid) " +
					"LEFT OUTER JOIN cari c ON (s.cari_kodu=c.cari_kodu) " +
					"LEFT OUTER JOIN stok st ON (st.stok_kodu=d.stok_kodu) " +
					"WHERE (DATE(s.tarih) BETWEEN ? AND ?)";
			args.add(String.valueOf(baslangicTarihi));
			args.add(String.valueOf(bitisTarihi));
			String sql = subSql;
			
			switch(belgeTuruSecimi){
			case 0: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisFaturasi.getValue(); break;
			case 1: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisSiparis.getValue(); break;
			case 2: sql += " AND s.belge_turu=" + Global.BelgeTurleri.AlisFatura.getValue(); break;
			case 3:sql += " AND s.belge_turu=" + Global.BelgeTurleri.AlisIrsaliye.getValue(); break;
			case 4: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisIrsaliye.getValue(); break;
			case 5: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisTeklifi.getValue(); break;
			case 6: sql += " AND s.belge_turu=" + Global.BelgeTurleri.SatisIade.getValue(); break;
			case 7: sql += " AND s.belge_turu IN (" + Global.BelgeTurleri.SatisFaturasi.getValue() + ", " + Global.BelgeTurleri.SatisIade.getValue() + ")"; break;
			case 8: sql += " AND s.belge_turu=" + Global.BelgeTurleri.AlisSiparisi.getValue(); break;
			}
			
			if(plasiyerKodu != null) {
				sql += " AND s.plasiyer_kodu=?";
				args.add(plasiyerKodu);
			}
			
			if(!stokKodu.equals("")) {
				sql += " AND d.stok_kodu=?";
				args.add(stokKodu);
			}
			
			if(!cariKodu.equals("")) {
				sql += " AND s.cari_kodu=?";
				args.add(cariKodu);
			}
			
			if(!Global.allowAction(ActionCodes.ShowOtherSalesmanActions) && Global.allowAction(ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
				sql += " AND (s.plasiyer_kodu=? OR c.plasiyer_kodu=?)";
				args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
				args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
			} else if(!Global.allowAction(ActionCodes.ShowOtherSalesmanActions)) {
				sql += " AND s.plasiyer_kodu=?";
				args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
			} else if(Global.allowAction(ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
				sql += " AND c.plasiyer_kodu=?";
				args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
			}
			// Grouping by unit as well means one stock sold in two units gives two rows.
			sql += " GROUP BY d.stok_kodu, st.stok_adi, d.birim";
			Cursor cursor = myDataBase.rawQuery(sql, args.toArray(new String[args.size()]));
			if(cursor != null && cursor.moveToFirst()){
				do{
					kumulatifStokHareketItemForPrint item = new kumulatifStokHareketItemForPrint();
					
					item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
					item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
					item.setMiktar(Global.Round(cursor.getDouble(cursor.getColumnIndex("miktar")), Settings.getStockDecimal()));
					item.setSatisMiktar(Global.Round(cursor.getDouble(cursor.getColumnIndex("satis_miktar")), Settings.getStockDecimal()));
					item.setIadeMiktar(Global.Round(cursor.getDouble(cursor.getColumnIndex("iade_miktar")), Settings.getStockDecimal()));
					item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
					item.setSatirAraToplami(cursor.getDouble(cursor.getColumnIndex("satir_ara_toplami")));
					
					list.add(item);	
				}while(cursor.moveToNext());
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {			
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	@SuppressLint("Range")
	public List<siparisGunSonuItemForPrint> getPlasiyerGunSonuListHashMap(String baslangicTarihi, String bitisTarihi, String plasiyerKodu) {
		List<siparisGunSonuItemForPrint> list = new ArrayList<siparisGunSonuItemForPrint>();
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			ArrayList<String> args = new ArrayList<String>();
			String orderSql;
			// The column called plasiyer_kodu in this result holds the login's adi_soyadi, so
			// setPlasiyerKodu receives the name; the second cari_adi prefers the branch name when
			// a branch is set.
			orderSql = "SELECT s.tip,s.tarih,s.belge_no,c.cari_adi,s.odenecek_tutar,(SELECT adi_soyadi from login where plasiyer_kodu = s.plasiyer_kodu) as plasiyer_kodu, CASE WHEN IFNULL(s.sube_kodu ,'') = '' THEN c.cari_adi ELSE cs.cari_adi END cari_adi FROM siparis s " +
					" LEFT JOIN cari c ON (s.cari_kodu=c.cari_kodu) " +
					" LEFT JOIN cari cs ON (s.sube_kodu=cs.cari_kodu) " +
					" WHERE " +
						"(s.tarih BETWEEN ? AND ?)";
			args.add(String.valueOf(baslangicTarihi));
			args.add(String.valueOf(bitisTarihi));

			if (!plasiyerKodu.isEmpty()) {
				orderSql += " AND s.plasiyer_kodu=?";
				args.add(plasiyerKodu);
			}

			orderSql += " AND s.belge_durumu<> 0";
			orderSql += " AND s.belge_turu IN (-1,0,1,3)";

			orderSql += " ORDER BY tip, tarih";
			Cursor cursor = myDataBase.rawQuery(orderSql, args.toArray(new String[args.size()]));
			
			if(cursor != null && cursor.moveToFirst()){
				
				do{
					siparisGunSonuItemForPrint item = new siparisGunSonuItemForPrint();
					item.setTipValue(cursor.getInt(cursor.getColumnIndex("tip")));
					item.setTarih(Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("tarih"))));
					item.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
					item.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
					item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
					item.setOdenecekTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("odenecek_tutar"))));
					
					list.add(item);
					
				}while(cursor.moveToNext());
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {			
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	/**
	 * Per document type, counts the shift's documents and sums their amount due. The count column
	 * has no alias, so it is read by index 0.
	 */
	public List<HashMap<String, Object>> getVardiyaOzeti (String vardiyaUID) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			Cursor cursor = myDataBase.rawQuery(
					"SELECT COUNT(1), belge_turu, SUM(odenecek_tutar) odenecek_tutar FROM siparis WHERE vardiya_uid=? GROUP BY belge_turu;", 
					new String[] {vardiyaUID});
			if(cursor != null && cursor.moveToFirst()){
				do{
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("count", cursor.getInt(0));
					map.put("belge_turu", cursor.getInt(cursor.getColumnIndex("belge_turu")));
					map.put("odenecek_tutar", cursor.getDouble(cursor.getColumnIndex("odenecek_tutar")));
					
					list.add(map);
				}while(cursor.moveToNext());
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	/**
	 * Returns this week's totals of sales invoices and sales orders for one salesperson, leaving
	 * out documents with belge_durumu 0; keys are the enum names, in that order.
	 */
	public LinkedHashMap<String, Double> getDashboardData(String plasiyerKodu){
		LinkedHashMap<String, Double> list = new LinkedHashMap<String, Double>();
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			// Totals for the current week (Monday to Sunday)
			Cursor cursor = myDataBase.rawQuery(
			"SELECT (SELECT IFNULL(SUM(odenecek_tutar),0) FROM siparis WHERE belge_turu=" + Global.BelgeTurleri.SatisFaturasi.getValue() + " AND DATE(tarih) BETWEEN (SELECT DATE('now', 'weekday 0', '-6 day')) AND (SELECT DATE('now', 'weekday 0')) AND plasiyer_kodu=? AND belge_durumu<> 0 ) as " + Global.BelgeTurleri.SatisFaturasi.name() + ", " +
			"(SELECT IFNULL(SUM(odenecek_tutar),0) FROM siparis WHERE belge_turu=" + Global.BelgeTurleri.SatisSiparis.getValue() + " AND DATE(tarih) BETWEEN (SELECT DATE('now', 'weekday 0', '-6 day')) AND (SELECT DATE('now', 'weekday 0')) AND plasiyer_kodu=? AND belge_durumu<> 0 ) as " + Global.BelgeTurleri.SatisSiparis.name(),
			new String[]{String.valueOf(plasiyerKodu), String.valueOf(plasiyerKodu)});
			
			double temp;
			if(cursor != null && cursor.moveToFirst()){
				do{
					temp = Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex(Global.BelgeTurleri.SatisFaturasi.name())));
					// The query returns one row, and LinkedHashMap keeps the invoice total before
					// the order total.
					list.put(cursor.getColumnName(0), temp);
					temp = Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex(Global.BelgeTurleri.SatisSiparis.name())));
					list.put(cursor.getColumnName(1), temp);
				}while(cursor.moveToNext());
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}
	
	/**
	 * Stock balance of one item per depot, summing tip times temel_miktar over every detail line.
	 * Example: a tip 1 line of 10 and a tip -1 line of 3 give 7.
	 */
	public List<HashMap<String, Object>> getStokBakiyeFromDepoByStokKoduListHashMap(String stokKodu) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try {
			SQLiteDatabase myDataBase = con.getReadableDatabase();
			// Lines without a depot are grouped under '', and a depot code with no depo_tanim row
			// is shown as '[MERKEZ_DEPO]'.
			Cursor cursor = myDataBase.rawQuery("SELECT IFNULL(d.depo_adi, '[MERKEZ_DEPO]') AS depo_adi, dd.miktar, s.birim FROM " + 
													"(SELECT IFNULL(depo_kodu, '') depo_kodu, SUM(tip * temel_miktar) miktar" + 
													" FROM siparis_detay WHERE stok_kodu = ? GROUP BY IFNULL(depo_kodu, '')) dd" + 
													" LEFT JOIN depo_tanim d ON (dd.depo_kodu = d.depo_kodu)" + 
													" LEFT JOIN stok s ON (s.stok_kodu = ?)",
					new String[] {String.valueOf(stokKodu), String.valueOf(stokKodu)});
			if(cursor != null && cursor.moveToFirst()){
				do{
					HashMap<String, Object> map = new HashMap<String, Object>();
					// Each map holds a single display string, the depot name and the quantity in
					// brackets; the birim column is selected but not used.
					map.put("depo_miktar", cursor.getString(cursor.getColumnIndex("depo_adi")) + " \t [" + String.valueOf(cursor.getDouble(cursor.getColumnIndex("miktar"))) + "]");
					
					list.add(map);
				}while(cursor.moveToNext());
			}
			cursor.close();
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		
		return list;
	}

	/**
	 * Only delegates to the superclass finalizer.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
