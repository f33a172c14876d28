/*
 * Reads and writes rows of the depo_transfer_talep table as depoTransferTalepItem objects, mapping
 * fields to columns in getContent and columns back to fields in fillItem. Most methods open their
 * own database through con and close it before returning. The WithSharedDB methods instead use
 * _myDataBase, which OpenSharedDatabase must set first and CloseSharedDataBase releases
 * afterwards, so a batch of calls can share one open handle. Each method catches SQLiteException,
 * logs it and returns false, null or an empty result rather than throwing.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class depoTransferTalepDAO extends baseDAO {

	public static final String TAG = depoTransferTalepDAO.class.getName();	
	/**
	 * Null until OpenSharedDatabase runs. The shared methods catch only SQLiteException, so
	 * calling them while this is null throws a NullPointerException to the caller.
	 */
	private tcareeDatabase _myDataBase = null;
	/**
	 * One instance is reused by every insert and update. getContent clears and refills it, so each
	 * write must finish with it before the next getContent call.
	 */
	private ContentValues values = new ContentValues();
	
	private tcaree_DB con;
	
	public depoTransferTalepDAO(tcaree_DB con){
		super();
		this.con = con;	
	}
	
	@Override
	public String getTableName() {
		return "depo_transfer_talep";
	}

	/****************************************************************/
	//
	// shared/basic get db methods
	//
	/***************************************************************/
	public void OpenSharedDatabase()
	{
		_myDataBase = con.getWritableTcareeDatabase();
	}

	public void CloseSharedDataBase()
	{
		// Setting the field back to null makes a shared call after closing fail at once rather
		// than reach a closed handle. Closing without opening first throws a NullPointerException.
		_myDataBase.close();
		_myDataBase = null;
	}
	
	/**
	 * The uid is left out here, so an update never rewrites the key. The insert methods add uid
	 * themselves after this call.
	 */
	private ContentValues getContent(depoTransferTalepItem item){
		values.clear();
		values.put("islem_tipi", item.getIslemTipiValue());
		values.put("depo_kodu", item.getDepoKodu());
		values.put("plasiyer_kodu", item.getPlasiyerKodu());
		values.put("aciklama", item.getAciklama());
		values.put("tarih", item.getTarih());
		values.put("kayit_tarihi",item.getKayitTarihi());
		values.put("islendi", item.getIslendi());
		return values;
	}
	
	private static depoTransferTalepItem fillItem(Cursor cur){
		// The cursor must sit on a row that has all eight columns under these exact names, as the
		// queries in _find and getAllItems select them.
		depoTransferTalepItem item = new depoTransferTalepItem(cur.getString(cur.getColumnIndex("uid")));
		item.setIslemTipiValue(cur.getInt(cur.getColumnIndex("islem_tipi")));
		item.setDepoKodu(cur.getString(cur.getColumnIndex("depo_kodu")));
		item.setPlasiyerKodu(cur.getString(cur.getColumnIndex("plasiyer_kodu")));
		item.setAciklama(cur.getString(cur.getColumnIndex("aciklama")));
		item.setTarih(cur.getString(cur.getColumnIndex("tarih")));
		item.setKayitTarihi(cur.getString(cur.getColumnIndex("kayit_tarihi")));
		item.setIslendi(cur.getInt(cur.getColumnIndex("islendi")));
		return item;
	}
	
	public boolean insert(depoTransferTalepItem item){
		try
		{
			getContent(item);
			values.put("uid", item.getUID());
        	tcareeDatabase _db = con.getWritableTcareeDatabase();
        	_db.insert(getTableName(), null, values);
        	// Reached only when insert threw no SQLiteException, so a failed insert leaves the
        	// item unmarked.
        	item.Inserted();
        	_db.close();
        	return true;
        }
        catch (SQLiteException e)
        {
        	Log.e(TAG, e.getLocalizedMessage());
        }
        return false;
	}
	
	public void insertWithSharedDB(depoTransferTalepItem item) {
		try
		{
			getContent(item);
			values.put("uid", item.getUID());
        	_myDataBase.insert(getTableName(), null, values);
        	item.Inserted();
        }
        catch (SQLiteException e)
        {
        	Log.e(TAG, e.getLocalizedMessage());
        }
	}
	
	public boolean update(depoTransferTalepItem item){
		try{
        	getContent(item);
        	tcareeDatabase _db = con.getWritableTcareeDatabase();
        	// Returns true even when no row has this uid, because the count of updated rows is not
        	// checked.
        	_db.update(getTableName(), values, "uid=?", new String[]{ item.getUID() } );
        	_db.close();
        	return true;
        }
        catch (SQLiteException e)
        {
        	Log.e(TAG, e.getLocalizedMessage());
        }
        return false;
	}
	
	public void updateWithSharedDB(depoTransferTalepItem item) {
		try{
        	getContent(item);
        	_myDataBase.update(getTableName(), values, "uid=?", new String[]{ item.getUID() } );
        }
        catch (SQLiteException e)
        {
        	Log.e(TAG, e.getLocalizedMessage());
        }
	}
	
	public boolean delete(String uid){
		try{
        	tcareeDatabase _db = con.getWritableTcareeDatabase();
        	// Also returns true when no row matched the uid.
        	_db.delete(getTableName(), "uid=?", new String[]{ uid });
        	_db.close();
        	return true;
        }catch(SQLiteException e){
        	Log.e(TAG, e.getLocalizedMessage());
        }
        return false;
	}
	
	public List<HashMap<String, String>> getListHashMap(Global.StokTransferTurleri Turu,String startDate, String endDate){
		List<HashMap<String, String>> returnList = new ArrayList<HashMap<String,String>>();
		SQLiteDatabase _db = null;
		Cursor cur = null;
		try{
			_db = con.getReadableDatabase();
			// The inner JOIN drops requests whose depo_kodu has no depo_tanim row. BETWEEN
			// includes both ends and compares stored text, so startDate and endDate must use the
			// same format as tarih. Rows come out newest kayit_tarihi first.
			cur = _db.rawQuery("SELECT t.uid,d.depo_adi,t.aciklama,t.tarih,t.islendi FROM "+getTableName()+" t JOIN depo_tanim d ON (t.depo_kodu=d.depo_kodu) WHERE t.islem_tipi=? AND t.tarih BETWEEN ? AND ? ORDER BY t.kayit_tarihi DESC", 
					new String[]{ String.valueOf(Turu.getValue()), startDate, endDate});
			if(cur != null && cur.moveToFirst()) {
				do{
					HashMap<String, String> row = new HashMap<String, String>();
					row.put("uid", cur.getString(cur.getColumnIndex("uid")));
					row.put("depo_adi", cur.getString(cur.getColumnIndex("depo_adi")));
					row.put("aciklama", cur.getString(cur.getColumnIndex("aciklama")));
					// Only tarih is reformatted for display, through
					// Collection.ChangeDateFormatYMDToDMY_Short. The other values are copied as
					// stored.
					row.put("tarih", Collection.ChangeDateFormatYMDToDMY_Short(cur.getString(cur.getColumnIndex("tarih"))));
					// Every map value is a String, so the integer flag is turned into its decimal
					// text.
					row.put("islendi", String.valueOf(cur.getInt(cur.getColumnIndex("islendi"))));
					returnList.add(row);
				}while(cur.moveToNext());
			}
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}finally{
			// Runs on success and after a logged error, so the cursor and database are released
			// either way.
			if(cur != null) cur.close();
			if(_db != null) _db.close();
		}
		return returnList;
	}
	
	public depoTransferTalepItem find(String uid) {

        depoTransferTalepItem talep = null;
        try
        {
            SQLiteDatabase db = con.getReadableDatabase();
            // _find returns null both when no row matches and when its query fails, so callers
            // cannot tell the two apart.
            talep = _find(db, uid);
            db.close();
        }
        catch(SQLiteException ex)
        {
        	Log.e(TAG, ex.getLocalizedMessage());
        }
        return talep;
	}
	
	public depoTransferTalepItem findWithSharedDB(String uid) {

        
        try
        {
            // Unlike find, this leaves the shared handle open for later calls.
            return  _find(_myDataBase.getDB(), uid);
            
        }
        catch(SQLiteException ex)
        {
        	Log.e(TAG, ex.getLocalizedMessage());
        	return null;
        }
	}
	
	private depoTransferTalepItem _find(SQLiteDatabase db, String uid)
	{
		depoTransferTalepItem talep = null;
        Cursor c = null;
		try
		{
			
            c = db.rawQuery(
                    " SELECT uid,"
                    		+ "islem_tipi,"
                    		+ "depo_kodu,"
                    		+ "plasiyer_kodu,"
                    		+ "aciklama,"
                    		+ "tarih,"
                    		+ "kayit_tarihi,"
                    		+ "islendi"
                    		+ " FROM "+getTableName()+" "
                    		+ " WHERE uid=?",
                    new String[]{uid});
            if (c != null && c.moveToFirst())
            {
            	talep = fillItem(c);
            }
            c.close();
		}catch (SQLiteException e)
        {
        	Log.e(TAG, e.getLocalizedMessage());
        }
        return talep;
	}
	
	/**
	 * whereAndOrderBY is pasted straight after the FROM clause with no bound arguments. It must be
	 * empty or start with a WHERE or ORDER BY clause, for example " WHERE islendi=0 ORDER BY
	 * tarih". An empty string returns every row.
	 */
	public ArrayList<depoTransferTalepItem> getAllItems(String whereAndOrderBY){
		
		SQLiteDatabase _db = con.getReadableDatabase();
		ArrayList<depoTransferTalepItem> returnList = getAllItems(_db, whereAndOrderBY);
		_db.close();
		return returnList;
	}
	
	public ArrayList<depoTransferTalepItem> getAllItems(SQLiteDatabase db, String whereAndOrderBY) {

        ArrayList<depoTransferTalepItem> returnList = new ArrayList<depoTransferTalepItem>();
        Cursor c = null;
        try
        {
            
            c = db.rawQuery(
                    " SELECT uid,islem_tipi,depo_kodu,plasiyer_kodu,aciklama,tarih,kayit_tarihi,islendi "+
                    " FROM "+getTableName()+" "+
                    whereAndOrderBY, new String[]{ });
            // The getCount check skips the loop on an empty result, and the returned list then
            // stays empty.
            if (c != null && c.getCount() > 0 && c.moveToFirst())
            {
                do
                {
                	depoTransferTalepItem talep = fillItem(c);
                    returnList.add(talep);
                }while (c.moveToNext());
            }
            c.close();
        }
        catch (SQLiteException e)
        {
        	Log.e(TAG, e.getLocalizedMessage());
        }
        return returnList;
    }
	
	/**
	 * Filters on kayit_tarihi, whereas getListHashMap filters on tarih. On no match or a logged
	 * error, the result is an empty array, never null.
	 */
	public String[] getUIDs(String startDate, String endDate){
		String[] returnList;
		ArrayList<String> al = new ArrayList<String>();
		try{
			SQLiteDatabase _db = con.getReadableDatabase();
			Cursor cur = _db.rawQuery("SELECT s.uid FROM "+getTableName()+" s  WHERE s.kayit_tarihi BETWEEN ? AND ?", 
					new String[]{ startDate, endDate});
			if(cur != null && cur.moveToFirst()) {
				do{
					al.add(cur.getString(cur.getColumnIndex("uid")));
				}while(cur.moveToNext());
			}
			cur.close();
			_db.close();
		}catch(SQLiteException e){
			Log.e(TAG, e.getLocalizedMessage());
		}
		// A presized array lets toArray fill it in place and keeps the String[] type.
		returnList = new String[al.size()];
		returnList = al.toArray(returnList);
		return returnList;
	}
	
	
	public depoTransferTalepItemForPrint findForPrint(String uid) {

        // Created before the query, so the caller always gets an object. When no row has this uid,
        // its fields keep whatever values the constructor gives them.
        depoTransferTalepItemForPrint talep = new depoTransferTalepItemForPrint();
        try
        {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor c = null;

            // The LEFT JOINs keep the request even when its depot or salesperson has no matching
            // row. depo_adi and adi_soyadi then come back null.
            c = db.rawQuery(
            		" SELECT t.islem_tipi,t.depo_kodu,d.depo_adi,t.plasiyer_kodu,l.adi_soyadi,t.aciklama,t.tarih,t.kayit_tarihi "
            		+" FROM "+getTableName()+" t "
            		+" LEFT JOIN depo_tanim d ON (t.depo_kodu=d.depo_kodu) "
            		+" LEFT JOIN login l ON (t.plasiyer_kodu=l.plasiyer_kodu) "
            		+" WHERE t.uid=?",
            		new String[]{ uid });
            if (c != null && c.moveToFirst())
            {

                talep.setIslemTipiValue(c.getInt(c.getColumnIndex("islem_tipi")));
                talep.setDepoKodu(c.getString(c.getColumnIndex("depo_kodu")));
                talep.setDepoAdi(c.getString(c.getColumnIndex("depo_adi")));
                talep.setPlasiyerKodu(c.getString(c.getColumnIndex("plasiyer_kodu")));
                talep.setPlasiyerAdi(c.getString(c.getColumnIndex("adi_soyadi")));
                talep.setAciklama(c.getString(c.getColumnIndex("aciklama")));
                talep.setTarih(c.getString(c.getColumnIndex("tarih")));
                talep.setKayitTarihi(c.getString(c.getColumnIndex("kayit_tarihi")));
            }
            c.close();
            db.close();

        }
        catch(SQLiteException ex)
        {
        	Log.e(TAG, ex.getLocalizedMessage());
        }
        return talep;
	}
	
	/**
	 * Only passes through to the superclass and adds no cleanup of either database handle.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
	
}
