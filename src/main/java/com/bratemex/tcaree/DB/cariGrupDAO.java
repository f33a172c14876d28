/*
 * Reads and writes rows of the cari_grup table, where each row has uid, kod, isim, grup_no and
 * islendi columns. Most methods open a database from the tcaree_DB connection, run one statement
 * and close it again. The WithSharedDB variants instead use a database held in a field, which
 * OpenSharedDataBase must set before they run and CloseSharedDataBase closes, so many rows can go
 * through one open database. SQLite errors are logged and swallowed, so callers then get null, an
 * empty string, false or an empty list.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class cariGrupDAO extends baseDAO {
	public static final String TAG = cariGrupDAO.class.getCanonicalName();
	private tcaree_DB con;
	private tcareeDatabase _myDataBase = null;
	/**
	 * One ContentValues object is reused by every getContent call, so a returned value set is
	 * overwritten by the next call.
	 */
	private ContentValues _myValues = null;

	public cariGrupDAO(tcaree_DB _con){
		con = _con;
	}
	public void OpenSharedDataBase(){
		_myDataBase = con.getWritableTcareeDatabase();
	}
	public void CloseSharedDataBase(){
		if(_myDataBase!=null)_myDataBase.close();
		_myDataBase = null;
	}
	/**
	 * Fills the reused value set with kod, isim, grup_no and islendi; uid is left out here, so an
	 * update never changes it, while the insert adds it afterwards.
	 */
	private ContentValues getContent(grupItem item){
		if(_myValues==null)_myValues = new ContentValues();
		else _myValues.clear();
		_myValues.put("kod", item.getKod());
		_myValues.put("isim", item.getIsim());
		_myValues.put("grup_no", item.getGrupNo());
		_myValues.put("islendi", item.getIslendi());
		return _myValues;
	}
	/**
	 * Opens its own writable database for one insert and closes it afterwards, leaving the shared
	 * field untouched.
	 */
	public void insert(grupItem item){
		tcareeDatabase _myDataBase = con.getWritableTcareeDatabase();
		insertWithSharedDB(item, _myDataBase);
		_myDataBase.close();
	}
	public void insertWithSharedDB(grupItem item){
		insertWithSharedDB(item,_myDataBase);
	}
	/**
	 * When insert throws an SQLiteException, the error is logged and Inserted is not called, so
	 * the item still counts as not stored.
	 */
	public void insertWithSharedDB(grupItem item,tcareeDatabase DB){
		try {
			ContentValues values = getContent(item);
			values.put("uid", item.getUID());
			DB.insert("cari_grup", null, _myValues);
			item.Inserted();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}
	public void update(grupItem item){
		tcareeDatabase _myDataBase = con.getWritableTcareeDatabase();
		updateWithSharedDB(item, _myDataBase);
		_myDataBase.close();
	}
	public void updateWithSharedDB(grupItem item){
		updateWithSharedDB(item,_myDataBase);
	}
	public void updateWithSharedDB(grupItem item,tcareeDatabase DB){
		try {
			getContent(item);
			// Rows are matched by uid, so an item whose uid is not in the table changes nothing.
			DB.update("cari_grup", getContent(item), "uid=?", new String[] {item.getUID()});
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}
	public void delete(String UID){
		try {
			tcareeDatabase _myDataBase = con.getWritableTcareeDatabase();
			_myDataBase.delete("cari_grup", "uid=?", new String[] {UID});
			// After the row is removed, its UID and the table name are recorded through
			// deletedRowsDAO on the same open database.
			deletedRowsDAO.insert(_myDataBase.getDB(),UID,"cari_grup");
			_myDataBase.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}
	public void deleteAll() {
		try {
			tcareeDatabase _myDataBase = con.getWritableTcareeDatabase();
			// Unlike delete, no deletedRowsDAO entry is made for the removed rows.
			_myDataBase.deleteAll("cari_grup");
			_myDataBase.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
	}

	/**
	 * Uses the shared database, so OpenSharedDataBase must have been called first; otherwise
	 * _myDataBase is null.
	 */
	public boolean getExistsWithSharedDB(String UID){
		return getExistsWithSharedDB(UID,_myDataBase.getDB());
	}
	public boolean getExistsWithSharedDB(String UID,SQLiteDatabase DB){
		boolean ret = false;
		try {
			// Selecting the constant 1 is enough, because only the presence of a first row decides
			// the result.
			Cursor cur = DB.rawQuery("select 1 from cari_grup where uid=?", new String[] { UID });
			if (cur != null) {
				if(cur.moveToFirst()==true)ret=true;
			}
			cur.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return ret;
	}
	/**
	 * Returns null when no row has this UID; the islendi column is not read into the item.
	 */
	public grupItem find(String UID){
		grupItem ret = null;
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cur = db.rawQuery("select kod,isim,grup_no from cari_grup where uid=?",
					new String[] { UID });
			if (cur != null) {
				if (cur.moveToFirst() == true) {
					ret=new grupItem(UID);
					ret.setKod(cur.getString(cur.getColumnIndex("kod")));
					ret.setIsim(cur.getString(cur.getColumnIndex("isim")));
					ret.setGrupNo( cur.getInt(cur.getColumnIndex("grup_no")));
				}
			}
			cur.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return ret;
	}

	/**
	 * Looks up the uid for a code within one group number and returns an empty string when nothing
	 * matches. For example, kod "A1" and grup 2 bind as "A1" and "2".
	 */
	public String getUID(String cariGrupKod,int grup){
		String ret = "";
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cur = db.rawQuery("select uid from cari_grup where kod=? and grup_no=?",
					new String[] { cariGrupKod, String.valueOf(grup) });
			if (cur != null) {
				if (cur.moveToFirst() == true) {
					ret = cur.getString(cur.getColumnIndex("uid"));

				}
			}
			cur.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return ret;
	}

	/**
	 * Returns the kod of the row with the largest rowid in the group, or an empty string when the
	 * group has no rows.
	 */
	public String getLastCode(int grup_no){
		String ret = "";
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cur = db.rawQuery("SELECT kod FROM cari_grup WHERE grup_no=? ORDER BY rowid DESC LIMIT 1;",
					new String[] { String.valueOf(grup_no) });
			if (cur != null) {
				if (cur.moveToFirst() == true) {
					ret = cur.getString(cur.getColumnIndex("kod"));

				}
			}
			cur.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return ret;
	}

	/**
	 * Same lookup as getUID, but on the shared database, which stays open afterwards.
	 */
	public String getUIDWithSharedDB(String cariGrupKod,int grup){
		String ret = "";
		try {
			Cursor cur = _myDataBase.rawQuery("select uid from cari_grup where kod=? and grup_no=?",
					new String[] { cariGrupKod, String.valueOf(grup) });
			if (cur != null) {
				if (cur.moveToFirst() == true) {
					ret = cur.getString(cur.getColumnIndex("uid"));

				}
			}
			cur.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return ret;
	}
	/**
	 * Passing null for islendi leaves that column out of the filter.
	 */
	public ArrayList<grupItem> getList(int grup_no) {
		return getFullList(grup_no,null);
	}
	public ArrayList<grupItem> getList(SQLiteDatabase DB,int grup_no) {
		return getFullList(DB,grup_no,null);
	}

	public ArrayList<grupItem> getFullList(int grup_no,Integer islendi) {
		SQLiteDatabase db = con.getReadableDatabase();
		ArrayList<grupItem> ret = getFullList(db,grup_no,islendi);
		db.close();
		return ret;
	}

		/**
		 * Builds the WHERE clause step by step: a grup_no below zero drops the group condition,
		 * and a null islendi drops that one. For example, grup_no 3 and islendi 0 give "WHERE
		 * grup_no=3 AND islendi=0", and grup_no -1 with islendi 1 gives "WHERE islendi=1". Both
		 * values are numbers placed into the text, so no bind arguments are passed.
		 */
		public ArrayList<grupItem> getFullList(SQLiteDatabase DB, int grup_no,Integer islendi) {
		ArrayList<grupItem> cariGrupList = new ArrayList<grupItem>();
		try {
			String command="SELECT uid,kod,isim,grup_no FROM cari_grup";
			boolean where=false;
			if(grup_no>-1){
				command+=" WHERE grup_no="+grup_no;
				where=true;
			}
			if(islendi!=null){
				command+=where?" AND ":" WHERE ";
				command+="islendi="+islendi;
			}
			Cursor cur = DB.rawQuery(command,new String[] {});
			if (cur != null) {
				if (cur.getCount() > 0) {
					if (cur.moveToFirst() == true) {
						do {
							grupItem ref = new grupItem(cur.getString(cur
									.getColumnIndex("uid")));
							ref.setKod(cur.getString(cur
									.getColumnIndex("kod")));
							ref.setIsim(cur.getString(cur
									.getColumnIndex("isim")));
							ref.setGrupNo(cur.getInt(cur
									.getColumnIndex("grup_no")));
							cariGrupList.add(ref);
						} while (cur.moveToNext());
					}
				}
			}
			cur.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return cariGrupList;
	}
	/**
	 * The filter is wrapped in % on both sides, so it matches anywhere in kod or isim; grup_no is
	 * set from the argument rather than read back from the row.
	 */
	public ArrayList<grupItem> getList(int grup_no,String filter) {
		ArrayList<grupItem> list = new ArrayList<grupItem>();
		try {
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cur = db
					.rawQuery(
							"select uid,kod,isim from cari_grup where grup_no=? and (kod like ? or isim like ?)",
							new String[]{String.valueOf(grup_no), "%" + filter + "%", "%" + filter + "%"});
			if (cur != null) {
				if (cur.moveToFirst() == true) {
					do {
						grupItem ref = new grupItem(cur.getString(cur
								.getColumnIndex("uid")));
						ref.setKod(cur.getString(cur
								.getColumnIndex("kod")));
						ref.setIsim(cur.getString(cur
								.getColumnIndex("isim")));
						ref.setGrupNo(grup_no);
						list.add(ref);
					} while (cur.moveToNext());
				}
			}
			cur.close();
			db.close();
		} catch (SQLiteException ex) {
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return list;
	}

	/**
	 * Each map holds uid, kod, isim and sayi, which is the count of cari rows whose group code
	 * column for that group equals the group's kod.
	 */
	public List<HashMap<String,String>> getSearchListHashMap(int grup_no,String filtre){
		List<HashMap<String,String>> ret = new ArrayList<HashMap<String,String>>();
		try {
			if (con == null)return ret;
			SQLiteDatabase db = con.getReadableDatabase();
			// The count column name is built from grup_no: 0 uses c.grup_kod, and 2 uses
			// c.grup_kod2. A negative one, listing all groups, follows each group's grup_no.
			String command="SELECT g.uid,g.kod,g.isim,(SELECT COUNT(1) FROM cari c WHERE "+(grup_no<0?"CASE g.grup_no WHEN 0 THEN c.grup_kod WHEN 1 THEN c.grup_kod1 WHEN 2 THEN c.grup_kod2 WHEN 3 THEN c.grup_kod3 WHEN 4 THEN c.grup_kod4 WHEN 5 THEN c.grup_kod5 END":"c.grup_kod"+(grup_no==0?"":grup_no))+"=g.kod) sayi FROM cari_grup g";
			List<String> args = new ArrayList<String>();
			boolean first=true;
			// first tracks whether a WHERE has been written yet, so the filter joins with AND
			// after the group condition and with WHERE otherwise.
			if(grup_no>-1){
				command+=" WHERE g.grup_no="+grup_no;
				first=false;
			}
			if(filtre!=null) {
				if (first) command += " WHERE";
				else command += " AND";
				command += " (g.kod LIKE ? OR g.isim LIKE ?)";
				args.add("%" + filtre + "%");
				args.add("%" + filtre + "%");
			}
			// The args list becomes an array holding either zero or two bind values, matching the
			// ? marks added above.
			Cursor cur = db.rawQuery(command, args.toArray(new String[0]));
			if (cur != null) {
				if (cur.moveToFirst() == true) {
					do {
						HashMap<String, String> set = new HashMap<String, String>();
						set.put("uid", cur.getString(cur.getColumnIndex("uid")));
						set.put("kod", cur.getString(cur.getColumnIndex("kod")));
						set.put("isim", cur.getString(cur.getColumnIndex("isim")));
						set.put("sayi",String.valueOf(cur.getInt(cur.getColumnIndex("sayi"))));
						ret.add(set);
					} while (cur.moveToNext());
				}
			}
			cur.close();
			db.close();
		}catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return ret;
	}
	/**
	 * Unless con is null or the query fails, the list starts with a placeholder whose kod is "-1"
	 * and whose isim is the all argument, added before any rows. Rows with a null or empty kod or
	 * isim are skipped.
	 */
	public List<HashMap<String,String>> getListHashMap(int grup_no,String all){
		List<HashMap<String,String>> ret = new ArrayList<HashMap<String,String>>();
		try {
			if (con == null)return ret;
			SQLiteDatabase db = con.getReadableDatabase();
			Cursor cur = db.rawQuery("select kod,isim from cari_grup where" +
					" IFNULL(isim,'')!='' AND" +
					" IFNULL(kod,'')!='' " +
					"and grup_no="+grup_no,
					new String[] {});
			HashMap<String,String> first = new HashMap<String,String>();
			first.put("kod", "-1");
			first.put("isim", all);
			ret.add(first);
			if (cur != null) {
				if (cur.moveToFirst() == true) {
					do {
						HashMap<String,String> set = new HashMap<String,String>();
						set.put("kod",cur.getString(cur.getColumnIndex("kod")));
						set.put("isim",cur.getString(cur.getColumnIndex("isim")));
						ret.add(set);
					} while (cur.moveToNext());
				}
			}
			cur.close();
			db.close();
		}catch(SQLiteException ex){
			Log.e(TAG,ex.getLocalizedMessage());
		}
		return ret;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Table name reported to baseDAO.
	 */
	@Override
	public String getTableName() {
		return "cari_grup";
	}
}
