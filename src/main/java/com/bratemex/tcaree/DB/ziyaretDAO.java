/*
 * Reads and writes visit rows in the SQLite table ziyaret, mapping them to and from ziyaretItem.
 * It also deletes a visit together with its siparis, odeme and ziyaretKontrol rows, and answers
 * lookups such as existence, the note, customer name and balance, and per-visit totals. Most
 * methods open their own connection and close it before returning. The overloads without a
 * database argument instead use the connection kept by OpenSharedDataBase, which must run before
 * them and be paired with CloseSharedDataBase. Inserts and updates share one ContentValues field.
 * An SQLiteException is logged and turned into false, null, an empty string, or the rows gathered
 * so far.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.KeyValueItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ziyaretDAO extends baseDAO{
	public static final String TAG = ziyaretDAO.class.getName();
	/**
	 * This is the shared connection used by the no-argument shared overloads. It stays null until
	 * OpenSharedDataBase runs and is set back to null by CloseSharedDataBase.
	 */
	private tcareeDatabase _myDataBase = null;
	private tcaree_DB con= null;
	/**
	 * One instance is reused by getContent, the inserts and updates, and setZiyaretSonuNotu. Each
	 * of them clears it first, so its content is only valid until the next write.
	 */
	private ContentValues values = new ContentValues();

	 @Override
	 public void finalize() throws Throwable {
	    super.finalize();
	 }
    
	 @Override
	 public String getTableName() {
	      return "ziyaret";
	 }
	
    public ziyaretDAO( tcaree_DB con ) {
    	this.con = con;
    }
    
	/**
	 * Call this before insertWithSharedDB(item), updateWithSharedDB(item) or
	 * getExistsWithSharedDB(uid). It lets many rows go through one connection instead of opening
	 * one per call.
	 */
	public void OpenSharedDataBase(){
		 this._myDataBase = this.con.getWritableTcareeDatabase();		
	}
	
	/**
	 * Calling this twice does no harm, because the field is checked for null and then reset.
	 */
	public void CloseSharedDataBase(){
		if( this._myDataBase != null ){
			this._myDataBase.close();
		}
		this._myDataBase = null;
	}

	/**
	 * Fills every column except uid. The insert adds uid itself, while the update uses uid only in
	 * its WHERE clause, so an update never changes a row's key. islendi is written from the item,
	 * but fillItem does not read it back.
	 */
	private ContentValues getContent( ziyaretItem item ){
		values.clear();
		values.put("rota_takvim_uid", item.getRotaTakvimUid());
		values.put("vardiya_uid", item.getVardiyaUID());
		values.put("cari_kodu", item.getCariKodu());
		values.put("plasiyer_kodu", item.getPlasiyerKodu());
		values.put("baslangic", item.getBaslangic());
		values.put("bitis", item.getBitis());
		values.put("belge_no", item.getBelgeNo());
		values.put("ziyaret_sonu_tipi_uid", item.getZiyaretSonuTipiUid());
		values.put("ziyaret_sonu_notu", item.getZiyaretSonuNotu());
		values.put("enlem", item.getEnlem());
		values.put("boylam", item.getBoylam());
		values.put("baslama_tipi", item.getBaslamaTipiValue());
		values.put("bitirme_tipi", item.getBitirmeTipiValue());
		values.put("kayit_tarihi", item.getKayitTarihi());
		values.put("islendi", item.getIslendi());
		return values;
	}

	/**
	 * Looks up each of the fifteen columns by name, so any SELECT that includes them works,
	 * whatever their order. The stored uid is passed to the ziyaretItem constructor.
	 */
	private ziyaretItem fillItem(Cursor c) {
		ziyaretItem item = new ziyaretItem(c.getString(c.getColumnIndex("uid")));
		item.setRotaTakvimUid(c.getString(c.getColumnIndex("rota_takvim_uid")));
		item.setVardiyaUID(c.getString(c.getColumnIndex("vardiya_uid")));
		item.setCariKodu(c.getString(c.getColumnIndex("cari_kodu")));
		item.setPlasiyerKodu(c.getString(c.getColumnIndex("plasiyer_kodu")));
		item.setBaslangic(c.getString(c.getColumnIndex("baslangic")));
		item.setBitis(c.getString(c.getColumnIndex("bitis")));
		item.setBelgeNo(c.getString(c.getColumnIndex("belge_no")));
		item.setZiyaretSonuTipiUid(c.getString(c.getColumnIndex("ziyaret_sonu_tipi_uid")));
		item.setZiyaretSonuNotu(c.getString(c.getColumnIndex("ziyaret_sonu_notu")));
		item.setEnlem(c.getDouble(c.getColumnIndex("enlem")));
		item.setBoylam(c.getDouble(c.getColumnIndex("boylam")));
		item.setBaslamaTipiValue(c.getInt(c.getColumnIndex("baslama_tipi")));
		item.setBitirmeTipiValue(c.getInt(c.getColumnIndex("bitirme_tipi")));
		item.setKayitTarihi(c.getString(c.getColumnIndex("kayit_tarihi")));
		return item;
	}
	
	/**
	 * Opens a writable connection for this one insert and closes it after insertWithSharedDB
	 * returns, whether the result is true or false.
	 */
	public boolean insert(ziyaretItem item){
		tcareeDatabase myDataBase = this.con.getWritableTcareeDatabase();   	
       	boolean isInserted = insertWithSharedDB( item, myDataBase );
       	myDataBase.close();
       	return isInserted;
	}

	/**
	 * Uses the connection from OpenSharedDataBase and drops the boolean result.
	 */
	public void insertWithSharedDB(ziyaretItem item){
		insertWithSharedDB( item, this._myDataBase );
	}
	
	/**
	 * The item is marked stored through Inserted() only when the insert call finishes without an
	 * SQLiteException. If it fails, the item's flag is left as it was and false is returned.
	 */
	public boolean insertWithSharedDB(ziyaretItem item, tcareeDatabase myDataBase){
       	try {
       		this.getContent( item );
       		values.put("uid", item.getUID());
    		myDataBase.insert("ziyaret", null, values);
    		item.Inserted();
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
    	return false;
	}

	
	public boolean update(ziyaretItem item){
		tcareeDatabase myDataBase = this.con.getWritableTcareeDatabase();   
    	boolean isUpdated = this.updateWithSharedDB(item, myDataBase );
    	myDataBase.close();
    	return isUpdated;
	}

	public void updateWithSharedDB(ziyaretItem item){
		this.updateWithSharedDB( item, this._myDataBase );
	}
	
	/**
	 * A true result means no SQLiteException was raised. It does not mean a row with this uid
	 * existed.
	 */
	public boolean updateWithSharedDB(ziyaretItem item, tcareeDatabase myDataBase){
    	try {
    		this.getContent( item );
    		myDataBase.update("ziyaret", values, "uid=?", new String[] { item.getUID() });
    		return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
    	return false;
	}
	
	/**
	 * Changes only the note and sets islendi back to 0. The visit is therefore returned again by
	 * getGonderilmeyenler, which selects rows with islendi=0.
	 */
	public boolean setZiyaretSonuNotu( String uid, String note ){
    	try {
    		tcareeDatabase myDataBase = this.con.getWritableTcareeDatabase();
    		values.clear();
    		values.put("ziyaret_sonu_notu", note);
    		values.put("islendi", 0);
    		myDataBase.update("ziyaret", values, "uid=?", new String[] { uid });
    		myDataBase.close();
    		return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
    	return false;
	}
	
	/**
	 * The child rows are removed first, on the same connection, through the static
	 * deleteByZiyaretUID helpers, and then the visit row itself. If an exception occurs before the
	 * last delete, earlier deletes have already run.
	 */
	public boolean delete( String ziyaretUID ){
		try {
			tcareeDatabase myDataBase = this.con.getWritableTcareeDatabase();
			// İlgili sipariş'leri sil
			siparisDAO.deleteByZiyaretUID( myDataBase, ziyaretUID );
			// İlgili ödemeleri sil
			odemeDAO.deleteByZiyaretUID( myDataBase, ziyaretUID );
			// İlgili ziyaretKontrolleri sil
			ziyaretKontrolDAO.deleteByZiyaretUID( myDataBase, ziyaretUID );			
			// Ziyaret'i sil
			myDataBase.delete("ziyaret", "uid=?", new String[]{ ziyaretUID });

			myDataBase.close();
			return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
    	return false;
	}
	
	/**
	 * Empties only the ziyaret table. Unlike delete, it leaves related siparis, odeme and
	 * ziyaretKontrol rows in place.
	 */
	public boolean deleteAll(){
		try {
			tcareeDatabase myDataBase = this.con.getWritableTcareeDatabase();
			myDataBase.deleteAll("ziyaret");			
	    	myDataBase.close();
			Log.i(TAG, "ziyaret delete all succeeded");
	    	return true;
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
    	return false;
	}
	
	/**
	 * OpenSharedDataBase must have been called first, because this reads the SQLiteDatabase out of
	 * the shared wrapper.
	 */
	public boolean getExistsWithSharedDB(String uid) {
		return getExistsWithSharedDB( uid, this._myDataBase.getDB() );	
	}	

	/**
	 * Selecting the constant 1 means only whether a row exists matters. A failed query is reported
	 * as false.
	 */
	public boolean getExistsWithSharedDB(String uid, SQLiteDatabase myDataBase) {
		boolean ret= false;
		try {
			Cursor c = myDataBase.rawQuery("select 1 from ziyaret where uid=?", new String[]{uid});
	        if (c != null && c.moveToFirst()){
	        	ret = true;
	        }
	        c.close();			
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return ret;
	}	

	/**
	 * Uses its own readable connection and tells whether any visit exists for this cari kodu.
	 */
	public boolean hasRecordByCari(String cariKodu){
		boolean ret= false;
		try {
			SQLiteDatabase myDataBase = this.con.getReadableDatabase();
			Cursor c = myDataBase.rawQuery("SELECT 1 FROM ziyaret WHERE cari_kodu=?", new String[]{cariKodu});
	        if (c != null && c.moveToFirst()){
	        	ret = true;
	        }
	        c.close();
	        myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return ret;
	}
	
	/**
	 * The key holds cari_adi and the value holds bakiye. The result is null when the visit is
	 * missing or its cari_kodu has no row in cari, because the inner join drops it.
	 */
	public KeyValueItem findCariBilgiByZiyaretUID(String ziyaretUID) {
		KeyValueItem item = null;
		try {
			SQLiteDatabase myDataBase = this.con.getReadableDatabase();

			String sql = "SELECT "+
						"c.cari_adi, c.bakiye " +
					"FROM ziyaret z " +
					"INNER JOIN cari c ON (z.cari_kodu=c.cari_kodu) " + 
					"WHERE z.uid=?";
			
			Cursor crs = myDataBase.rawQuery(sql, new String[] { ziyaretUID });
			if (crs != null && crs.moveToFirst()) {
				item = new KeyValueItem();
				item.setKey(crs.getString(crs.getColumnIndex("cari_adi")));
				item.setValue(crs.getDouble(crs.getColumnIndex("bakiye")));
			}
        crs.close();
        myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return item;
	}

	/**
	 * Returns an empty string when no visit has this uid or the query fails.
	 */
	public String getZiyaretSonuNotu(String ziyaretUID) {
		String ziyaretSonuNotu = "";
		try {
			SQLiteDatabase myDataBase = this.con.getReadableDatabase();

			String sql = "SELECT "+
					"ziyaret_sonu_notu " +
					"FROM ziyaret " +
					"WHERE uid=?";
			Cursor crs = myDataBase.rawQuery(sql, new String[] { ziyaretUID });
			if (crs != null && crs.moveToFirst()) {
				ziyaretSonuNotu = (crs.getString(crs.getColumnIndex("ziyaret_sonu_notu")));
			}
			crs.close();
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}

		return ziyaretSonuNotu;
	}
	
	/**
	 * Adds ust_cari_kodu from cari and seven totals, each summed by its own subquery over siparis
	 * or odeme for this uid. Because of the inner join, a visit whose cari_kodu matches no cari
	 * row comes back as null.
	 */
	public ziyaretItem find(String uid) {
		ziyaretItem item = null;
		try {
			SQLiteDatabase myDataBase = this.con.getReadableDatabase();
			
			// Each of the seven subqueries and the final WHERE has one ? placeholder, so the
			// argument array repeats uid eight times. Adding or removing a subquery must change
			// that count.
			String sql = "SELECT " +
					/*1*/"z.uid, " +
					/*2*/"z.rota_takvim_uid, " +
					/*3*/"z.vardiya_uid, " +
					/*4*/"z.cari_kodu, " +
					/*5*/"c.ust_cari_kodu, " +
					/*6*/"z.plasiyer_kodu, " +
					/*7*/"z.baslangic, " +
					/*8*/"z.bitis, " +
					/*9*/"z.belge_no, " +
					/*10*/"z.ziyaret_sonu_tipi_uid, " +
					/*11*/"z.ziyaret_sonu_notu, " +
					/*12*/"z.enlem, " +
					/*13*/"z.boylam, " +
					/*14*/"z.baslama_tipi, " +
					/*15*/"z.bitirme_tipi, " +
					/*16*/"z.kayit_tarihi, " +

					/*17*/"(SELECT SUM(sat.odenecek_tutar) FROM siparis sat WHERE sat.ziyaret_uid=? AND sat.belge_turu = " + Global.BelgeTurleri.SatisFaturasi.getValue() + ") satis_tutari," +
					/*18*/"(SELECT SUM(sat.odenecek_tutar) FROM siparis sat WHERE sat.ziyaret_uid=? AND sat.belge_turu = " + Global.BelgeTurleri.SatisIrsaliye.getValue() + ") irsaliye_tutari," +
					/*19*/"(SELECT SUM(sip.odenecek_tutar) FROM siparis sip WHERE sip.ziyaret_uid=? AND sip.belge_turu=" + Global.BelgeTurleri.SatisSiparis.getValue() + ") siparis_tutari," +
					/*20*/"(SELECT SUM(sip.odenecek_tutar) FROM siparis sip WHERE sip.ziyaret_uid=? AND sip.belge_turu=" + Global.BelgeTurleri.AlisSiparisi.getValue() + ") alis_siparis_tutari," +
					/*21*/"(SELECT SUM(al.odenecek_tutar) FROM siparis al WHERE al.ziyaret_uid=? AND al.belge_turu IN (" + Global.BelgeTurleri.AlisFatura.getValue() + ", " + Global.BelgeTurleri.SatisIade.getValue() + ")) alis_tutari," +
					/*22*/"(SELECT SUM(tek.odenecek_tutar) FROM siparis tek WHERE tek.ziyaret_uid=? AND tek.belge_turu=" + Global.BelgeTurleri.SatisTeklifi.getValue() + ") teklif_tutari," +
					/*23*/"(SELECT SUM(tah.tutar) FROM odeme tah WHERE tah.ziyaret_uid=? AND tah.hareket_tipi=" + Global.OdemeHareketTipi.Tahsilat.getValue() + ") tahsilat_tutari " +
					"FROM ziyaret z " +
					"INNER JOIN cari c ON (z.cari_kodu=c.cari_kodu) " +
					"WHERE z.uid=?";

			// Alt sorgulardaki ve WHERE'deki tüm parametreler aynı uid
			Cursor crs = myDataBase.rawQuery(sql, new String[] { uid, uid, uid, uid, uid, uid, uid, uid });
			if (crs != null && crs.moveToFirst()) {
				item = fillItem(crs);
				item.setUstCariKodu(crs.getString(crs.getColumnIndex("ust_cari_kodu")));
				item.setSatisTutar(crs.getDouble(crs.getColumnIndex("satis_tutari")));
				item.setIrsaliyeTutar(crs.getDouble(crs.getColumnIndex("irsaliye_tutari")));
				item.setSiparisTutar(crs.getDouble(crs.getColumnIndex("siparis_tutari")));
				// alis_tutari sums both AlisFatura and SatisIade documents, and it is stored as
				// the item's iade amount.
				item.setIadeTutar(crs.getDouble(crs.getColumnIndex("alis_tutari")));
				item.setTeklifTutar(crs.getDouble(crs.getColumnIndex("teklif_tutari")));
				item.setTahsilatTutar(crs.getDouble(crs.getColumnIndex("tahsilat_tutari")));
				item.setAlisSiparisTutar(crs.getDouble(crs.getColumnIndex("alis_siparis_tutari")));
			}
        crs.close();
        myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return item;
	}

	/**
	 * Selects rows with islendi=0 on its own connection and closes it before returning.
	 */
	public ArrayList<ziyaretItem> getGonderilmeyenler( ){
		SQLiteDatabase myDataBase = this.con.getReadableDatabase();
    	ArrayList<ziyaretItem> arr = getAllItems( myDataBase, "where islendi=0" );    	
        myDataBase.close();
    	return arr;
	}

	/**
	 * Uses the caller's connection and leaves it open.
	 */
	public ArrayList<ziyaretItem> getGonderilmeyenler( SQLiteDatabase myDataBase ){
    	return getAllItems( myDataBase, "where islendi=0" );
	}
	public ArrayList<ziyaretItem> getAllItems(String where){
		SQLiteDatabase myDataBase = this.con.getReadableDatabase();
    	ArrayList<ziyaretItem> arr = getAllItems( myDataBase, where );    	
        myDataBase.close();
    	return arr;
	}
	
	/**
	 * Tüm recordlari döndürür
	 */
	public ArrayList<ziyaretItem> getAllItems(SQLiteDatabase myDataBase, String where){
    	ArrayList<ziyaretItem> arr = new ArrayList<>();
		try {
			// where is appended as it stands after the table name, and no parameters are bound. It
			// must therefore be empty or a full clause such as "where islendi=0".
			String sql = "select " + // fillItem yordamında
					"uid," + //1
					"rota_takvim_uid," + //2
					"vardiya_uid," + //3
					"cari_kodu," + //4
					"plasiyer_kodu," + //5
					"baslangic," + //6
					"bitis," + //7
					"belge_no," + //8
					"ziyaret_sonu_tipi_uid," + //9
					"ziyaret_sonu_notu," + //10
					"enlem," + //11
					"boylam," + //12
					"baslama_tipi," + //13
					"bitirme_tipi," + //14
					"kayit_tarihi " + //15
					"from ziyaret "+
					where;

			Cursor crs = myDataBase.rawQuery(sql, new String[]{});
			// An empty result gives an empty list. If an exception occurs partway, the rows
			// already added are kept.
			if (crs != null && crs.getCount() > 0) {
				if( crs.moveToFirst()) {
	        	do{
			        	ziyaretItem i = fillItem(crs);
			        	arr.add( i );
		        }while(crs.moveToNext());
	        }
			}
	        crs.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		return arr;
	}
	
	/**
	 * Both bounds are inclusive, since BETWEEN keeps rows where bitis equals tar1 or tar2.
	 */
	public String[] getUIDs( String tar1, String tar2 ){
		ArrayList<String> uids = new ArrayList<>();
		try {
			SQLiteDatabase myDataBase = this.con.getReadableDatabase();
			String sql = "SELECT " +
			/*1*/"s.uid " +
			"FROM ziyaret s " +
			" WHERE s.bitis BETWEEN ? AND ?";
		
			Cursor crs = myDataBase.rawQuery(sql, new String[]{tar1, tar2});
			if (crs != null && crs.moveToFirst()) {
				do {
					uids.add( crs.getString(crs.getColumnIndex("uid")) );
				} while (crs.moveToNext());
			}
			crs.close();
			myDataBase.close();
		} catch (SQLiteException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}

		// Returns an empty array, not null, when nothing matches or the query fails.
		return uids.toArray((new String[uids.size()]));
	}
	
	public List<HashMap<String, String>> getNotesHashMap( String cariKodu){
		List<HashMap<String, String>> arr=new ArrayList<>();
		// With no connection holder, the method returns the empty list without touching the
		// database.
		if (this.con == null){
			return arr;
		}
		try {
			SQLiteDatabase myDataBase = this.con.getReadableDatabase();
			// IFNULL makes a NULL note equal to an empty one, so both are skipped. At most ten
			// rows come back, and with no ORDER BY, SQLite chooses which ten.
			Cursor c = myDataBase.rawQuery("SELECT baslangic,ziyaret_sonu_notu FROM ziyaret WHERE cari_kodu=? AND IFNULL(ziyaret_sonu_notu, '') != '' LIMIT 10", new String[]{ cariKodu });
			if (c != null && c.moveToFirst()) {
				do {
					HashMap<String, String> hashmap = new HashMap<>();
					// tarih holds baslangic reformatted by
					// Collection.ChangeDateFormatYMDHMStoDMYHM, and not holds the note text.
					hashmap.put("tarih", Collection.ChangeDateFormatYMDHMStoDMYHM(c.getString(c.getColumnIndex("baslangic"))));
					hashmap.put("not", c.getString(c.getColumnIndex("ziyaret_sonu_notu")));
					arr.add(hashmap);
				} while (c.moveToNext());
			}
			c.close();
			myDataBase.close();
		}catch (SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		return arr;
	}
}
