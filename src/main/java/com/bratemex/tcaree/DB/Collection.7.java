package com.bratemex.tcaree.DB;
import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.TcareeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static entry point to the tables. Each nested class holds one lazily created DAO and forwards
 * calls to it, so callers never build DAOs themselves.
 */
public class Collection {
	/**
	 * Used by the one-argument saveWithSharedDB overloads and by getExistsWithSharedDB(String).
	 * Those calls dereference it, so it must be set before they run.
	 */
	private static tcareeDatabase _sharedDataBase;

	/**
	 * Handed to every DAO when it is first created. A DAO that already exists keeps the value it
	 * got and does not see later changes to this field.
	 */
	protected static tcaree_DB database;

	public static class stok {
		public static stokDAO dao;
		/**
		 * Creates the DAO on first use only. All later calls share that one instance until dao is
		 * reassigned.
		 */
		private static void controlDAO() {
			if (dao == null)
				dao = new stokDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		/**
		 * Does nothing if no DAO was ever created, and does not create one just to close it.
		 */
		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		/**
		 * Like EndTransaction, this is skipped when the DAO does not exist yet rather than
		 * creating one. Open the shared database first so the DAO is in place.
		 */
		public static void BeginTransaction() {
			if (dao != null)
				dao.BeginTransaction();
		}
		public static void EndTransaction() {
			if (dao != null)
				dao.EndTransaction();
		}

		/**
		 * Updates an item that Exists() and inserts one that doesn't. Only the insert path checks
		 * the stock code for duplicates; an update can keep or change its code without that check.
		 */
		public static void save(stokItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				// Rejects a new item whose stock code is already stored, before anything is
				// written.
				if (dao.isKodExist(item.getStokKodu()))
					throw new TcareeException("Bu stok kodu daha önce kullanıldığı için işleminiz gerçekleştirilemiyor!");
				dao.insert(item);
			}
		}

		/**
		 * Does not call controlDAO, so the DAO must already exist, for example from
		 * OpenSharedDataBase. This overload also writes through the class-level shared database,
		 * not one passed in by the caller.
		 */
		public static void saveWithSharedDB(stokItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		/**
		 * Same insert-or-update choice as save, but it writes through the given database and skips
		 * the duplicate stock-code check.
		 */
		public static void saveWithSharedDB(tcareeDatabase tDb, stokItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		/**
		 * Does not call controlDAO, and passes no database, so the DAO's own shared-database calls
		 * decide where the write goes.
		 */
		public static void saveWithTransaction(stokItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item);
			} else {
				dao.insertWithSharedDB(item);
			}
		}

		public static void updateByKod(stokItem item) {
			controlDAO();
			dao.updateByKod(item);
		}

		/**
		 * Does not call controlDAO, so the DAO must already exist.
		 */
		public static void updateBakiyeByKodWithSharedDB(String kod, double setBkiy) {
			dao.updateBakiyeByKodWithSharedDB(kod, setBkiy);
		}

		public static void updateActivate(String uid, int state) {
			controlDAO();
			dao.updateActivate(uid, state);
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static void deleteAll() {
			controlDAO();
			dao.deleteAll();
		}

		public static boolean getExistsWithTransaction(String uid) {
			controlDAO();
			return dao.getExists(uid);
		}

		/**
		 * Reads through the class-level shared database, so that database must be set before this
		 * is called.
		 */
		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		public static boolean isKodExist(String text) {
			controlDAO();
			return dao.isKodExist(text);
		}

		public static stokItem getItemByUID(String stkUid) {
			controlDAO();
			return dao.findByUID(stkUid);
		}

		public static stokItem getItemByBarkod(String stkUid) {
			controlDAO();
			return dao.findByBarkod(stkUid);
		}

		public static stokItem getItem(String id) {
			controlDAO();
			return dao.find(id);
		}

		public static stokItem getItemFromVehicleByUID(String stkUID) {
			controlDAO();
			return  dao.findFromVehicleByUID(stkUID);
		}
		public static stokItem getItemFromVehicle(String stokKodu) {
			controlDAO();
			return dao.findFromVehicle(stokKodu);
		}

		public static HashMap<String, String > getItemHashMap(String uid)
		{
			controlDAO();
			return dao.findHashMap(uid);
		}


		public static HashMap<String, String > getFullItemHashMap(String uid)
		{
			controlDAO();
			return dao.findFullHashMap(uid);
		}


		public static shortStokItem getShortItemByBarkod(String barkod) {
			controlDAO();
			return dao.findShortByBarkod(barkod);
		}

		public static shortStokItem getShortItemByUID(String stkUid) {
			controlDAO();
			return dao.findShortByUID(stkUid);
		}
		public static shortStokItem getShortItemByStokKodu(String stokKodu) {
			controlDAO();
			return dao.findShortByStokKodu(stokKodu);
		}
		public static shortStokItem2 getShortItem2ByKod(String StokKodu) {
			controlDAO();
			return dao.findShort2ByKod(StokKodu);
		}
		public static shortStokItem2 getShortItem2ByBarkod(String barkod) {
			controlDAO();
			return dao.findShort2ByBarkod(barkod);
		}
		public static shortStokItem2 findShort2ByBarkod2(String barkod) {
			controlDAO();
			return dao.findShort2ByBarkod2(barkod);
		}
		public static shortStokItem5 findShort5ByUID(String stkUid) {
			controlDAO();
			return dao.findShort5ByUID(stkUid);
		}
		public static shortStokKatsayiItem findShortKatsayiByKod(String StokKodu, int type) {
			controlDAO();
			return dao.findShortKatsayiByKod(StokKodu, type);
		}


		public static int getCount() {
			controlDAO();
			return dao.count();
		}

		public static String getUID(String stokKodu) {
			controlDAO();
			return dao.getUID(stokKodu);
		}


		public static String getUIDWithSharedDB(String stokKodu) {
			return dao.getUIDWithSharedDB(stokKodu);
		}

		public static String getUIDByBarcode(String barkod) {
			controlDAO();
			return dao.getUIDByBarcode(barkod);
		}
		public static String getStokAdi(String stokKod) {
			controlDAO();
			return dao.getStokAdi(stokKod);
		}
		public static String getLastCode(){
			controlDAO();
			return dao.getLastCode();
		}
        public static Double getAlisFiyati(String stokKod) {
            controlDAO();
            return dao.getAlisFiyati(stokKod);
        }

		public static double getStokDurum(String kod) {
			controlDAO();
			return dao.getStokDurum(kod);
		}

		// Falls back to the order details when the code is empty or automatic balance calculation is on.
		public static double getDepoStokDurumWithSharedDB(String kod, String depoKod) {
			// kod must not be null, because isEmpty() is called on it directly.
			if(!kod.isEmpty() && !Settings.getAutoCalcBalance()) {
				controlDAO();
				return dao.getStokDurum(_sharedDataBase.getDB(), depoKod, false);
			}
			else
				return siparisDetay.getDepoStokDurumWithSharedDB(kod, depoKod);
		}

		public static ArrayList<bakiyeItem> getBakiyeList() {
			controlDAO();
			return dao.getBakiyeList();
		}

		/**
		 * Calls the same DAO list method as getAllItems, but with an extra argument of 0.
		 */
		public static ArrayList<stokItem> getGonderilmeyenler(SQLiteDatabase db) {
			controlDAO();
			return dao.getFullList(db, 0);
		}
		public static ArrayList<stokItem> getAllItems(SQLiteDatabase db) {
			controlDAO();
			return dao.getFullList(db);
		}

		public static ArrayList<stokItem> getGonderilmeyenler() {
			controlDAO();
			return dao.getFullList(0);
		}

		public static ArrayList<stokItem> getAllItems() {
			controlDAO();
			return dao.getFullList();
		}

		/**
		 * Passes no database and forces the location filter on. Use the two-argument overload to
		 * choose either one.
		 */
		public static List<HashMap<String,String>> getListHashMap() {
			controlDAO();
			return dao.getListHashMap(null, true);
		}

		public static List<HashMap<String,String>> getListHashMap(SQLiteDatabase db, boolean forceLocationFilter) {
			controlDAO();
			return dao.getListHashMap(db, forceLocationFilter);
		}

		public static List<HashMap<String,Object>> getSearchListHashMap(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
																				String grup7,Boolean noBalance, String filter) {
			controlDAO();
			return dao.getSearchListHashMap(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance,  filter );
		}

		public static List<HashMap<String,Object>> getSearchListBrandHashMap(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
														   String grup7,boolean noBalance, String filter, boolean isReturnPage, boolean isSlsInvoicePage ) {
			controlDAO();
			return dao.getSearchListBrandHashMap(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance, filter, isReturnPage, isSlsInvoicePage );
		}

		/**
		 * Passes 0 in the top slot. Use the overload with a top parameter to set it.
		 */
		public static List<HashMap<String,Object>> getSearchCardListHashMap(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
																			String grup7,boolean noBalance, boolean isReturnPage, String filter, boolean isSlsInvoicePage ) {
			controlDAO();
			return dao.getSearchCardListHashMap(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance,  isReturnPage, 0, filter, isSlsInvoicePage );
		}
		public static List<HashMap<String,Object>> getSearchCardListHashMap(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
																			String grup7,boolean noBalance, boolean isReturnPage, int top, String filter, boolean isSlsInvoicePage ) {
			controlDAO();
			return dao.getSearchCardListHashMap(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance,  isReturnPage, top, filter, isSlsInvoicePage );
		}

		public static List<stokListItem> getSearchList(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
									   String grup7,boolean noBalance, String filter,boolean isStokYapilari, Settings.StokSortBy sortby, String broadFilter) {
			controlDAO();
			return dao.getSearchList(grup1, grup2, grup3, grup4,grup5,grup6,grup7,noBalance, filter, isStokYapilari, sortby, broadFilter );
		}

		public static List<stokListItem> getSearchList(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
									   String grup7,boolean noBalance, String filter,boolean isStokYapilari, Settings.StokSortBy sortby) {
			controlDAO();
			return dao.getSearchList(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance, filter, isStokYapilari, sortby );
		}

		/**
		 * Passes true as the first flag and an empty filter, the same call the filter overload
		 * makes with a caller's text.
		 */
		public static List<HashMap<String,Object>> getListHashMapForFast(boolean noBalance) {
			controlDAO();
			return dao.getListHashMapForFast(true, "", noBalance);
		}
		public static List<HashMap<String,Object>> getListHashMapForFast(String filter, boolean noBalance) {
			controlDAO();
			return dao.getListHashMapForFast(true, filter, noBalance);
		}
		public static List<HashMap<String,Object>> getListHashMapForFast(Global.KampanyaStokKosulTipleri stokTipi, String filter, int stokIlgi) {
			controlDAO();
			return dao.getListHashMapForFast(true, stokTipi, filter, stokIlgi);
		}

		public static List<HashMap<String,Object>> getListHashMapForFast_KampanyaDetay(String filter) {
			controlDAO();
			return dao.getListHashMapForFast_KampanyaDetay(true, filter);
		}


	}
	/**
	 * Follows the same lazy-DAO pattern as stok, without the duplicate-code check in save.
	 */
	public static class stokSiraGrup {
		public static stokSiraGrupDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new stokSiraGrupDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		public static void save(stokSiraGrupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				dao.insert(item);
			}
		}

		public static void saveWithSharedDB(stokSiraGrupItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static void saveWithSharedDB(tcareeDatabase tDb, stokSiraGrupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static void deleteAll() {
			controlDAO();
			dao.deleteAll();
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		/**
		 * Does not call controlDAO, so the DAO must already exist. An empty UID from getUID counts
		 * as "not found", so getUID has to return a non-null string.
		 */
		public static boolean isKodExist(String text) {
			return !dao.getUID(text).isEmpty();
		}

		public static stokSiraGrupItem getItem(String id) {
			controlDAO();
			return dao.find(id);
		}

		public static String getUID(String kod) {
			controlDAO();
			return dao.getUID(kod);
		}

		public static String getUIDWithSharedDB(String kod) {
			return dao.getUIDWithSharedDB(kod);
		}

		public static ArrayList<stokSiraGrupItem> getAllItems() {
			controlDAO();
			return dao.getList();
		}

	}
	/**
	 * Group records are told apart by grupNo as well as by code, so lookups by code take both.
	 */
	public static class cariGrup {
		public static cariGrupDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new cariGrupDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		public static void save(grupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				dao.insert(item);
			}
		}

		public static void saveWithSharedDB(grupItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static void saveWithSharedDB(tcareeDatabase tDb, grupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static void deleteAll() {
			controlDAO();
			dao.deleteAll();
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		/**
		 * Needs the DAO to exist already. An empty UID means the code is free within that grupNo.
		 */
		public static boolean isKodExist(String text, int grupNo) {
			return !dao.getUID(text, grupNo).isEmpty();
		}

		public static grupItem getItem(String id) {
			controlDAO();
			return dao.find(id);
		}

		public static String getUID(String kod, int grupNo) {
			controlDAO();
			return dao.getUID(kod, grupNo);
		}

		public static String getLastCode(int grupNo){
			controlDAO();
			return dao.getLastCode(grupNo);
		}

		public static String getUIDWithSharedDB(String kod, int grupNo) {
			return dao.getUIDWithSharedDB(kod, grupNo);
		}

		/**
		 * Passes -1 in the grupNo slot, the same value the no-argument getAllItems uses. The
		 * trailing 0 is what sets this list apart from getAllItems.
		 */
		public static ArrayList<grupItem> getGonderilmeyenler(SQLiteDatabase db) {
			controlDAO();
			return dao.getFullList(db, -1, 0);
		}
		public static ArrayList<grupItem> getAllItems(SQLiteDatabase db) {
			controlDAO();
			return dao.getList(db, -1);
		}

		/**
		 * Same -1 grupNo slot and trailing 0 as the database overload, but without a database
		 * argument.
		 */
		public static ArrayList<grupItem> getGonderilmeyenler() {
			controlDAO();
			return dao.getFullList(-1,  0);
		}

		public static ArrayList<grupItem> getAllItems() {
			controlDAO();
			return dao.getList(-1);
		}

		public static ArrayList<grupItem> getList(int grupNo) {
			controlDAO();
			return dao.getList(grupNo);
		}
		public static ArrayList<grupItem> getList(int type, String typeKod) {
			controlDAO();
			return dao.getList(type, typeKod);
		}

		public static List<HashMap<String,String>> getSearchListHashMap(int grupNo, String filter) {
			controlDAO();
			return dao.getSearchListHashMap( grupNo,  filter );
		}

		public static List<HashMap<String,String>> getListHashMap(int grupNo, String filter) {
			controlDAO();
			return dao.getListHashMap( grupNo,  filter );
		}
	}
	/**
	 * Same layout and preconditions as cariGrup: code lookups also take a grupNo, and isKodExist
	 * and the one-argument saveWithSharedDB need the DAO to exist already.
	 */
	public static class stokGrup {
		public static stokGrupDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new stokGrupDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		public static void save(grupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				dao.insert(item);
			}
		}

		public static void saveWithSharedDB(grupItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static void saveWithSharedDB(tcareeDatabase tDb, grupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static void deleteAll() {
			controlDAO();
			dao.deleteAll();
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		public static boolean isKodExist(String text, int grupNo) {
			return !dao.getUID(text, grupNo).isEmpty();
		}

		public static grupItem getItem(String id) {
			controlDAO();
			return dao.find(id);
		}

		public static String getUID(String kod, int grupNo) {
			controlDAO();
			return dao.getUID(kod, grupNo);
		}

		public static String getLastCode(int grupNo){
			controlDAO();
			return dao.getLastCode(grupNo);
		}

		public static String getUIDWithSharedDB(String kod, int grupNo) {
			return dao.getUIDWithSharedDB(kod, grupNo);
		}

		public static ArrayList<grupItem> getGonderilmeyenler(SQLiteDatabase db) {
			controlDAO();
			return dao.getList(db, Integer.valueOf(-1), Integer.valueOf(0));
		}
		public static ArrayList<grupItem> getAllItems(SQLiteDatabase db) {
			controlDAO();
			return dao.getList(db, -1);
		}

		public static ArrayList<grupItem> getGonderilmeyenler() {
			controlDAO();
			return dao.getList(Integer.valueOf(-1), Integer.valueOf(0));
		}

		public static ArrayList<grupItem> getAllItems() {
			controlDAO();
			return dao.getList(-1);
		}

		public static ArrayList<grupItem> getList(int grupNo) {
			controlDAO();
			return dao.getList(grupNo);
		}
		public static ArrayList<grupItem> getList(int type, String typeKod) {
			controlDAO();
			return dao.getList(type, typeKod);
		}

		public static List<HashMap<String,String>> getSearchListHashMap(int grupNo, String filter) {
			controlDAO();
			return dao.getSearchListHashMap( grupNo,  filter );
		}

		public static List<HashMap<String,String>> getListHashMap(int grupNo, String filter) {
			controlDAO();
			return dao.getListHashMap( grupNo,  filter );
		}
	}

	/**
	 * Has no shared-database open or close calls. The tDb and db overloads run against a database
	 * the caller supplies.
	 */
	public static class deletedRows {
		public static deletedRowsDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new deletedRowsDAO(database);
		}
		public static void delete(String uid) { controlDAO(); dao.delete(uid); }
		public static void delete(tcareeDatabase tDb, String uid) { controlDAO(); dao.delete(tDb, uid); }
		public static  ArrayList<deletedRowsItem> getList(String tableName) {
			controlDAO();
			return dao.getList(tableName);
		}
		public static ArrayList<deletedRowsItem> getList(SQLiteDatabase db, String tableName) {
			controlDAO();
			return dao.getList(db, tableName);
		}
	}
	/**
	 * Its saveWithSharedDB(tDb, item) overload, unlike the stok one, does not call controlDAO, so
	 * the DAO must exist before it is called.
	 */
	public static class siparisOdemeEkstra
	{
		public static siparisOdemeEkstraDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new siparisOdemeEkstraDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		public static void save(siparisOdemeEkstraItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				dao.insert(item);
			}
		}

		/**
		 * Calls controlDAO but passes no database. The DAO's one-argument shared-database calls
		 * pick the target, not _sharedDataBase.
		 */
		public static void saveWithOpenedDB(siparisOdemeEkstraItem item) {
			controlDAO();
			if (item.Exists()) {
			dao.updateWithSharedDB(item);
			} else {
				dao.insertWithSharedDB(item);
			}
		}
		public static void saveWithSharedDB(siparisOdemeEkstraItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		/**
		 * Writes through the caller's database. The DAO must already exist here, because
		 * controlDAO is not called.
		 */
		public static void saveWithSharedDB(tcareeDatabase tDb, siparisOdemeEkstraItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static ArrayList<siparisOdemeEkstraItem> getGonderilmeyenler(SQLiteDatabase db) {
			controlDAO();
			return dao.getGonderilmeyenler(db);
		}

		public static ArrayList<siparisOdemeEkstraItem> getGonderilmeyenler() {
			controlDAO();
			return dao.getGonderilmeyenler();
		}

		/**
		 * Passes an empty string as the DAO argument. The database overload passes the same empty
		 * string.
		 */
		public static ArrayList<siparisOdemeEkstraItem> getAllItems() {
			controlDAO();
			return dao.getAllItems("");
		}

		public static ArrayList<siparisOdemeEkstraItem> getAllItems(SQLiteDatabase db) {
			controlDAO();
			return dao.getAllItems(db, "");
		}

		public static List<HashMap<String, Object>> getListHashMap(String key) {
			controlDAO();
			return dao.getListHashMap(key);
		}

		public static siparisOdemeEkstraItem findByBaglantiUid(String uid) {
			controlDAO();
			return dao.findByBaglantiUid(uid);
		}


		public static String findImzaByBaglantiUid(String uid) {
			controlDAO();
			return dao.findImzaByBaglantiUid(uid);
		}

	}


}
