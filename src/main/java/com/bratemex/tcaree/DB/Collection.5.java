package com.bratemex.tcaree.DB;

import android.database.sqlite.SQLiteDatabase;
import com.bratemex.tcaree.utils.KeyValueItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Nested holder classes, each wrapping a table's DAO with save, read,
 * delete and shared-database helpers.
 */
public class Collection {
    /**
     * The shared-DB overloads that take no database argument use this field. getExistsWithSharedDB
     * calls getDB() on it, so it must be non-null before those calls.
     */
    private static tcareeDatabase _sharedDataBase;
    /**
     * Every holder's controlDAO reads this when it first makes its DAO, so it should be set before
     * any holder is used.
     */
    protected static tcaree_DB database;

    /**
     * Holder for stokResimDAO. Its shared-DB saves go through static DAO methods, and its reads
     * take the database from the caller.
     */
    public static class stokResim {
        /**
         * Public and static, so one DAO serves all callers. Setting it to null makes the next
         * controlDAO build a fresh one from database.
         */
        public static stokResimDAO dao;

        /**
         * Makes the DAO on first use from whatever database holds at that moment, then keeps it.
         * Setting database later does not reach a DAO that already exists.
         */
        private static void controlDAO() {
            if (dao == null)
                dao = new stokResimDAO(database);
        }

        public static void OpenSharedDataBase() {
            // Makes the DAO first, so opening is always safe as the first call on this holder.
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            // The null check makes closing before any open a no-op, and it avoids building a DAO
            // only to close it.
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(stokResimItem item) {
            controlDAO();
            // Exists() alone decides between update and insert. An item that reports false is
            // written as a new row.
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Calls static DAO methods and passes the database in, so this works before any stokResim
         * DAO instance exists.
         */
        public static void saveWithSharedDB(stokResimItem item) {
            if (item.Exists())
                stokResimDAO.update(_sharedDataBase, item);
            else
                stokResimDAO.insert(_sharedDataBase, item);
		}

        /**
         * Same as above, but uses the caller's database in place of _sharedDataBase.
         */
        public static void saveWithSharedDB(tcareeDatabase db, stokResimItem item) {
            if (item.Exists())
                stokResimDAO.update(db, item);
            else
                stokResimDAO.insert(db, item);
		}

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            // Takes the handle from _sharedDataBase. The next overload takes the handle from the
            // caller.
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());

		}

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);

		}

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        /**
         * Unlike getItem in the other holders, this takes the caller's database and looks up by
         * stokKod, not by uid.
         */
        public static stokResimItem getItem(tcareeDatabase db, String stokKod) {
            controlDAO();
            return dao.find(db, stokKod);
        }

        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            // Passes a null database and true for setAdapter. The four-argument-free overloads
            // below all fix these two values.
            return dao.getListHashMap(null, true);
        }
        
        public static List<stokResimItem> getList() {
            controlDAO();
            return dao.getList(null, true);
        }
        
        public static List<KeyValueItem> getListKeyValue() {
            controlDAO();
            return dao.getListKeyValue(null, true);
        }
        
        /**
         * Lets the caller choose the database and setAdapter that the other list methods fix to
         * null and true.
         */
        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean setAdapter) {
            controlDAO();
            return dao.getListHashMap(db, setAdapter);
        }

    }


    /**
     * Holder for ziyaretKontrolDAO. Every method here, including both shared-DB saves, makes the
     * DAO before using it.
     */
    public static class ziyaretKontrol {
        public static ziyaretKontrolDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretKontrolDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretKontrolItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void saveWithSharedDB(ziyaretKontrolItem item) {
            // Unlike the sibling holders, this overload makes the DAO itself, so it can be the
            // first call on this holder.
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretKontrolItem item) {

            controlDAO();
            // Exists() chooses between update and insert on the caller's shared database, not on
            // _sharedDataBase.
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        public static void updateResimGonderildi(String uid) {
            controlDAO();
            dao.updateResimGonderildi(uid);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static ziyaretKontrolItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Reads through the DAO's own database. The overload below reads through the caller's
         * handle.
         */
        public static ArrayList<ziyaretKontrolItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<ziyaretKontrolItem> getGonderilmeyenler(
                SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);
        }

        public static ArrayList<ziyaretKontrolItem> getAllItems(
                SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }

        public static ArrayList<ziyaretKontrolItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static List<HashMap<String, String>> getGonderilmeyenResimlerListHashMap() {
            controlDAO();
            return dao.getGonderilmeyenResimlerListHashMap();
        }

        public static List<HashMap<String, String>> getGonderilmeyenResimlerListHashMap(
                SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenResimlerListHashMap(db);
        }

        /**
         * All eight filter strings are handed to the DAO unchanged, in the same order.
         */
        public static List<HashMap<String, Object>> getListHashMap(
                String eleman, String tip, String baslangic, String bitis,
                String kontrolTipi, String anketSorusu, String anketCevabi,
                String plasiyer) {
            controlDAO();
            return dao.getListHashMap(eleman, tip, baslangic, bitis,
                    kontrolTipi, anketSorusu, anketCevabi, plasiyer);
        }
    }

    /**
     * Holder for ziyaretKontrolTipleriDAO. Only its one-argument saveWithSharedDB skips
     * controlDAO.
     */
    public static class ziyaretKontrolTipleri {
        public static ziyaretKontrolTipleriDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretKontrolTipleriDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretKontrolTipleriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void saveWithSharedDB(ziyaretKontrolTipleriItem item) {
            // This does not call controlDAO. Another method of this holder must have made dao
            // first, or the call throws NullPointerException.
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);

        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretKontrolTipleriItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());

        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);

        }

        public static ziyaretKontrolTipleriItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretKontrolTipleriItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static List<HashMap<String, Object>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap("");
        }

    }

    /**
     * Holder for ziyaretAnketiDAO. It follows the same pattern as ziyaretKontrolTipleri.
     */
    public static class ziyaretAnketi {
        public static ziyaretAnketiDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretAnketiDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretAnketiItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void saveWithSharedDB(ziyaretAnketiItem item) {
            // As in the other holders, dao is not created here. It must already exist before this
            // overload runs.
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretAnketiItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static ziyaretAnketiItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretAnketiItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap("");
        }

    }

    /**
     * Holder for ziyaretSonuTipleriDAO. It follows the same pattern as ziyaretKontrolTipleri.
     */
    public static class ziyaretSonuTipleri {
        public static ziyaretSonuTipleriDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretSonuTipleriDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretSonuTipleriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);

        }

        public static void saveWithSharedDB(ziyaretSonuTipleriItem item) {
            // dao must already have been made by another method of this holder. This overload does
            // not create it.
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);

        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretSonuTipleriItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static ziyaretSonuTipleriItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretSonuTipleriItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap("");
        }

    }

    /**
     * Holder for ziyaretDAO. Beyond the usual save, read and delete methods, it adds note, cari
     * and uid lookups.
     */
    public static class ziyaret {
        public static ziyaretDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretItem item) {
			controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void saveWithSharedDB(ziyaretItem item) {
            // dao is used without controlDAO. Call another method of this holder first so the DAO
            // exists.
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);

        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        public static boolean setZiyaretSonuNotu(String uid, String text) {
            controlDAO();
            return dao.setZiyaretSonuNotu(uid, text);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static boolean hasRecordByCari(String hesapKodu) {
            controlDAO();
            return dao.hasRecordByCari(hesapKodu);
        }
        
        public static KeyValueItem findCariBilgiByZiyaretUID(String uid) {
            controlDAO();
            return dao.findCariBilgiByZiyaretUID(uid);
        }
        
        /**
         * Reads the same note that setZiyaretSonuNotu writes, keyed by the visit uid.
         */
        public static String getZiyaretSonuNotu(String uid) {
           controlDAO();
            return dao.getZiyaretSonuNotu(uid);
        }

        public static ziyaretItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<ziyaretItem> getGonderilmeyenler(
                SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);
        }

        public static ArrayList<ziyaretItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<ziyaretItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }

        public static List<HashMap<String, String>> getNotesHashMap(
                String areaManagerUId) {
            controlDAO();
            return dao.getNotesHashMap(areaManagerUId);
        }

        public static String[] getUIDs(String eleman, String tip) {
            controlDAO();
            return dao.getUIDs(eleman, tip);
        }

    }

    /**
     * Holder for plasiyerRotaTakvimDAO. Both shared-DB saves here call controlDAO first.
     */
    public static class plasiyerRotaTakvim {
        public static plasiyerRotaTakvimDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new plasiyerRotaTakvimDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            // This DAO spells the method OpenSharedDatabase, not OpenSharedDataBase as the other
            // DAOs do.
            dao.OpenSharedDatabase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();

        }

        public static void save(plasiyerRotaTakvimItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());

        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);

        }

        public static void saveWithSharedDB(plasiyerRotaTakvimItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);

        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                plasiyerRotaTakvimItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        /**
         * The sorting string is passed to the DAO unchanged.
         */
        public static List<HashMap<String, Object>> getListHashMap(
                String sorting) {
            controlDAO();
            return dao.getListHashMap(sorting);
        }

        public static List<HashMap<String, Object>> getDashboardHashMap() {
            controlDAO();
            return dao.getDashboardHashMap();
        }

    }

    /**
     * Holder for sayimDAO. Several of its methods skip controlDAO, and its names use "Database"
     * casing.
     */
    public static class sayim {

        public static sayimDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new sayimDAO(database);
        }
        /**
         * This holder uses "Database" casing in its open, close and save names. Code written
         * against the other holders needs renaming to call it.
         */
        public static void OpenSharedDatabase() {
            controlDAO();
            dao.OpenSharedDatabase();
		}

        public static void CloseSharedDatabase() {
            // There is no null check and no controlDAO here. Closing before anything has made the
            // DAO throws NullPointerException.
            dao.CloseSharedDataBase();
		}

        public static void save(sayimItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
		}

        public static void updateAddMiktarByUid(String uid, double sarfMiktari,
                double alinanGelenMiktari) {
            // dao must already exist, because this method does not call controlDAO.
            dao.updateAddMiktarByUid(uid, sarfMiktari, alinanGelenMiktari);
        }

        public static void updateMiktarByUid(String uid, double sarfMiktari,
                double alinanGelenMiktari) {
            // As with updateAddMiktarByUid, the DAO is not created here.
            dao.updateMiktarByUid(uid, sarfMiktari, alinanGelenMiktari);
		}

        public static void updateIslendi(String tarih, String depoKodu) {
            controlDAO();
            // Delegates to the DAO's updateIslenmedi for the rows that match tarih and depoKodu.
            dao.updateIslenmedi(tarih, depoKodu);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteForTarihAndDepoKodu(String tarih,
                String depoKodu) {
            controlDAO();
            return dao.deleteForTarihAndDepoKodu(tarih, depoKodu);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();

		}

        public static void saveWithSharedDatabase(sayimItem item) {
            controlDAO();
            // The sayim DAO's shared-DB methods take no database argument. Which handle they use
            // is decided inside the DAO.
            if (item.Exists())
                dao.updateWithSharedDB(item);
            else
                dao.insertWithSharedDB(item);
		}

        public static sayimItem getItem(String sayimUID) {
            controlDAO();
            return dao.find(sayimUID);
        }

        public static sayimItem getItemWithSharedDatabase(String sayimUID) {
            controlDAO();
            return dao.findWithSharedDB(sayimUID);
		}

        public static ArrayList<shortStokItem4> getSumList(String stokKodu,
                String tarih, String screenType) {
            controlDAO();
            return dao.getSumList(stokKodu, tarih, screenType);
        }

        public static String findShort(String uid,
                String urunTablosuSayimUID, String row, String economic) {
            controlDAO();
            return dao.findShort(uid, urunTablosuSayimUID, row, economic);
        }

        public static List<HashMap<String, String>> getListHashMap(String tarih) {
            controlDAO();
            return dao.getListHashMap(tarih);
        }

        public static List<HashMap<String, Object>> getListHashMap(String uid,
                String screenType) {
            controlDAO();
            return dao.getListHashMap(uid, screenType);
        }

        public static List<sayimListItemForPrint> getListForPrint(
                String screenType, String uid) {
            controlDAO();
            return dao.getListForPrint(screenType, uid);
        }

        public static ArrayList<sayimItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<sayimItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }
        public static ArrayList<sayimItem> getGonderilmeyenler() {
            controlDAO();
            // Rows still to be sent are those with islendi equal to 0. The clause goes to the same
            // getAllItems that getAllItems() calls with an empty string.
            return dao.getAllItems(" WHERE islendi=0");
        }

        public static ArrayList<sayimItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            // Same filter as above, run against the caller's database.
            return dao.getAllItems(db, " WHERE islendi=0");
        }

    }

}
