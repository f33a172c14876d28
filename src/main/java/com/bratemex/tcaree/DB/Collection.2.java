package com.bratemex.tcaree.DB;

import android.database.sqlite.SQLiteDatabase;
import com.bratemex.tcaree.utils.CustomSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static facade where each nested class wraps one DAO, held in a public static field and shared by
 * every caller. Overloads without a database argument use _sharedDataBase. Overloads taking a
 * tcareeDatabase or SQLiteDatabase use the one given.
 */
public class Collection {
    private static tcareeDatabase _sharedDataBase;
    /**
     * Every nested class builds its DAO from this value the first time controlDAO runs.
     */
    protected static tcaree_DB database;

    public static class global {
        public static globalDAO dao;

        /**
         * Builds the DAO once, from the value database holds at that moment. Later changes to
         * database do not reach an existing dao. If database is still null at that point, the DAO
         * is built with null and kept.
         */
        private static void controlDAO() {
            if (dao == null)
                dao = new globalDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        /**
         * Does nothing when no DAO has been created yet, so it may be called before any open.
         */
        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Unlike most methods here, this does not call controlDAO. dao must already exist from an
         * earlier call such as OpenSharedDataBase, otherwise this throws NullPointerException.
         */
        public static void updateTimeStampWithSharedDB(int newValue) {
            dao.updateTimeStampWithSharedDB(newValue);
        }

        public static void updateTimeStampWithSharedDB(tcareeDatabase sharedDB, int newValue) {
            dao.updateTimeStampWithSharedDB(sharedDB, newValue);
        }

        public static void updateCompanyInfoWithSharedDB(parameterItem newValue) {
            controlDAO();
            dao.updateCompanyInfoWithSharedDB(newValue, _sharedDataBase);
        }

        public static void updateCompanyInfoWithSharedDB(tcareeDatabase sharedDB, parameterItem parameterItem) {
            controlDAO();
            dao.updateCompanyInfoWithSharedDB(parameterItem, sharedDB);
        }

        // Only values named by a constant in Tables.parametreler are written
        public static void updateCompanyInfoValueWithSharedDB(String valueName, String newValue) {
            // If no field matches, this stays false and the method returns without touching the
            // database and without reporting anything.
            boolean flag = false;
            for (Field field :
                    Tables.parametreler.class.getDeclaredFields()) {
                try {
                    // The match is by reference, not by equals. valueName must be the very String
                    // held by a static field of Tables.parametreler, or a literal with the same
                    // text, since Java interns literals to the same object. A name built at
                    // runtime, for example by concatenation, never matches, and then nothing is
                    // written.
                    if (valueName == field.get(null)) {
                        flag = true;
                        break;
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            if (flag) {
                controlDAO();
                dao.updateCompanyInfoValueWithSharedDB(valueName, newValue);
            }

        }

        public static void updateIslendi(String uniqueKey, String plasiyerCode, int islendi) {
            // Opens the shared database, runs one update and closes it again. The caller needs no
            // open or close of its own around this call.
            OpenSharedDataBase();
            // Without a tarih argument, the fixed value "2100-01-01 00:00:00" is passed as the
            // date.
            dao.updateIslendiWithSharedDB(uniqueKey, plasiyerCode, "2100-01-01 00:00:00", islendi);
            CloseSharedDataBase();
        }

        public static void updateIslendi(String uniqueKey, String plasiyerCode, String tarih, int islendi) {
            OpenSharedDataBase();
            dao.updateIslendiWithSharedDB(uniqueKey, plasiyerCode, tarih, islendi);
            CloseSharedDataBase();
        }

        public static void updateIslendiWithSharedDB(String uniqueKey, String plasiyerCode, int islendi) {
            // Does not call controlDAO, so dao must already exist. Without a tarih argument, the
            // fixed value "2100-01-01 00:00:00" is passed as the date.
            dao.updateIslendiWithSharedDB(uniqueKey, plasiyerCode, "2100-01-01 00:00:00", islendi);
        }

        public static void updateIslendiWithSharedDB(String uniqueKey, String plasiyerCode, String tarih, int islendi) {
            dao.updateIslendiWithSharedDB(uniqueKey, plasiyerCode, tarih, islendi);
        }

        /**
         * Writes through the given sharedDB rather than _sharedDataBase, and creates dao first if
         * needed.
         */
        public static void updateIslendiWithSharedDB(tcareeDatabase sharedDB, String uniqueKey, String plasiyerCode, String tarih, int islendi) {
            controlDAO();
            dao.updateIslendiWithSharedDB(sharedDB, uniqueKey, plasiyerCode, tarih, islendi);
        }

        public static void updateIslendiWithSharedDB2(String uniqueKey, String plasiyerCode, int islendi) {
            dao.updateIslendiWithSharedDB2(uniqueKey, plasiyerCode, islendi);
        }

        public static void deleteWithSharedDB(String uniqueKey, String plasiyerCode) {
            controlDAO();
            dao.deleteWithSharedDB(uniqueKey, plasiyerCode, _sharedDataBase);
        }

        public static void deleteWithSharedDB(tcareeDatabase sharedDB, String uniqueKey, String plasiyerCode) {
            controlDAO();
            dao.deleteWithSharedDB(uniqueKey, plasiyerCode, sharedDB);
        }

        public static int getUpdateTimeStampWithSharedDB() {
            return dao.getUpdateTimeStampWithSharedDB();
        }

        public static int getUpdateTimeStampWithSharedDB(tcareeDatabase sharedDB) {
            controlDAO();
            return dao.getUpdateTimeStampWithSharedDB(sharedDB);
        }

        /**
         * Does not call controlDAO, so dao must already exist. The same holds for the other
         * getters in this class that go straight to dao.
         */
        public static int getVersionWithSharedDB() {
            return dao.getVersionWithSharedDB();
        }
        public static void setVersionWithSharedDB(int version) {
             dao.setVersionWithSharedDB(version);
        }

        public static int getCountWithSharedDB(String uniqueKey) {
            return dao.getCountWithSharedDB(uniqueKey);
        }

        public static String getCompanyNameWithSharedDB() {
            return dao.getCompanyNameWithSharedDB();
        }

        public static int getCompanyTypeSharedDB() {
            return dao.getCompanyTypeWithSharedDB();
        }

        public static String getValueWithSharedDB(String columnName) {
            return dao.getValueWithSharedDB(columnName);
        }

        public static List<HashMap<String, Object>> getListWithSharedDB(String sql) {
            return dao.getListWithSharedDB(sql);
        }

        public static parameterItem getCompanyParameters() {
            return dao.getCompanyParametersSharedDB(null);
        }

        public static parameterItem getCompanyParameters(SQLiteDatabase sharedDB) {
            return dao.getCompanyParametersSharedDB(sharedDB);
        }

        public static parameterItem getCompanyParametersSharedDB(tcareeDatabase sharedDB) {
            // getDB() is called here, so a null sharedDB throws NullPointerException before the
            // DAO is reached.
            return dao.getCompanyParametersSharedDB(sharedDB.getDB());
        }

        public static parameterItem getCompanyParametersSharedDB() {
            // getDB() is called here, so a null _sharedDataBase throws NullPointerException before
            // the DAO is reached.
            return dao.getCompanyParametersSharedDB(_sharedDataBase.getDB());
        }

    }


    public static class favoriMenu {
        public static favoriMenuDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new favoriMenuDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Always inserts. Unlike the save methods of most other tables, it does not check
         * Exists(), so saving an item that already exists calls insert again.
         */
        public static void save(favoriMenuItem item) {
            controlDAO();
            dao.insert(item);
        }

        public static void saveWithSharedDB(favoriMenuItem item) {
            // insert is static on favoriMenuDAO, so this works even before dao has been created.
            favoriMenuDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, favoriMenuItem item) {
            controlDAO();
            favoriMenuDAO.insert(sharedDB, item);
        }

        public static void deleteAll() {
            controlDAO();
            // Scoped by CustomSettings.getPlasiyerKodu(), read at the moment of the call. A code
            // changed later does not affect rows already deleted.
            dao.deleteAll(CustomSettings.getPlasiyerKodu());
        }

        public static void deleteAllWithSharedDB() {
            controlDAO();
            dao.deleteAll(_sharedDataBase, CustomSettings.getPlasiyerKodu());
        }

        public static void deleteAllWithSharedDB(tcareeDatabase sharedDB) {
            controlDAO();
            dao.deleteAll(sharedDB, CustomSettings.getPlasiyerKodu());
        }


        public static ArrayList<favoriMenuItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<favoriMenuItem> getMenuItems() {
            controlDAO();
            // Returns only rows whose plasiyer_kodu equals CustomSettings.getPlasiyerKodu(),
            // ordered by menu_sira. The code value is placed between single quotes in the SQL
            // text.
            return dao.getAllItems("WHERE plasiyer_kodu='" + CustomSettings.getPlasiyerKodu() + "' ORDER BY menu_sira;");
        }

        public static ArrayList<favoriMenuItem> getMenuItems(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getAllItems(sharedDataBase, "WHERE plasiyer_kodu='" + CustomSettings.getPlasiyerKodu() + "' ORDER BY menu_sira;");
        }

        public static ArrayList<favoriMenuItem> getAllItems() {
            controlDAO();
            // The empty clause adds no WHERE, so rows for every plasiyer_kodu are returned, in the
            // order the DAO yields them.
            return dao.getAllItems("");
        }

    }

    public static class bankaHesapTanimlari {
        public static bankaHesapTanimlariDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new bankaHesapTanimlariDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(bankaHesapTanimlariItem item) {
            controlDAO();
            // Exists() chooses between update and insert. Every save method below that calls
            // Exists() follows the same rule.
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void saveWithSharedDB(bankaHesapTanimlariItem item) {
            // Both branches call static DAO methods, so this overload needs no controlDAO.
            if (item.Exists())
                bankaHesapTanimlariDAO.update(_sharedDataBase, item);
            else
                bankaHesapTanimlariDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, bankaHesapTanimlariItem item) {
            if (item.Exists())
                bankaHesapTanimlariDAO.update(sharedDataBase, item);
            else
                bankaHesapTanimlariDAO.insert(sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            // getDB() is called on _sharedDataBase here, so it must not be null.
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(null, true);
        }

        public static List<HashMap<String, String>> getListHashMapByBankUid(String bankUid) {
            controlDAO();
            return dao.getListHashMapByBankUid(null, true,bankUid);
        }

        public static bankaHesapTanimlariItem getListHashMapByAccountNo(String accountNo) {
            controlDAO();
            return dao.getListHashMapByAccountNo(null, true,accountNo);
        }

    }

    public static class plasiyerMarka {
        public static plasiyerMarkaDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new plasiyerMarkaDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(plasiyerMarkaItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void saveWithSharedDB(plasiyerMarkaItem item) {
            if (item.Exists())
                plasiyerMarkaDAO.update(_sharedDataBase, item);
            else
                plasiyerMarkaDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, plasiyerMarkaItem item) {
            if (item.Exists())
                plasiyerMarkaDAO.update(sharedDataBase, item);
            else
                plasiyerMarkaDAO.insert(sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }


        public static List<HashMap<String, String>> getPlasiyerMarkalari(String markaAdi, String stokKodu) {
            controlDAO();
            return dao.getPlasiyerMarkalari(markaAdi, stokKodu);
        }

    }

    public static class stokMarkaTanim {
        public static stokMarkaTanimDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new stokMarkaTanimDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(stokMarkaTanimItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void saveWithSharedDB(stokMarkaTanimItem item) {
            if (item.Exists())
                stokMarkaTanimDAO.update(_sharedDataBase, item);
            else
                stokMarkaTanimDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, stokMarkaTanimItem item) {
            if (item.Exists())
                stokMarkaTanimDAO.update(sharedDataBase, item);
            else
                stokMarkaTanimDAO.insert(sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }


        public static String getMarkaByStokKodu(String stokKodu) {
            controlDAO();
            return dao.getMarkaByStokKodu(stokKodu);
        }


        public static List<HashMap<String, String>> getAllListHashMap(String filtreKodu) {
            controlDAO();
            return dao.getAllListHashMap(filtreKodu);
        }

    }

    public static class cariGorusme {
        public static cariGorusmeDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new cariGorusmeDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }


        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, cariGorusmeItem item) {
            controlDAO();
            // Both branches call static DAO methods. controlDAO only prepares dao for the instance
            // methods of this class.
            if (item.Exists())
                cariGorusmeDAO.update(sharedDataBase, item);
            else
                cariGorusmeDAO.insert(sharedDataBase, item);
        }

        public static List<HashMap<String, String>> getGorusmeListHashMap(String cariKodu) {
            controlDAO();
            return dao.getGorusmeListHashMap(cariKodu);
        }

        public static int getOkunmamisGorusmeCount(String plasiyerKodu) {
            controlDAO();
            return dao.getOkunmamisGorusmeCount(plasiyerKodu);
        }


        public static void setAllMarked(String plasiyerKodu) {
            controlDAO();
            dao.setAllMarked(plasiyerKodu);
        }
    }

    public static class plasiyerKasa {
        public static plasiyerKasaDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new plasiyerKasaDAO(database);
        }


        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Always inserts without checking Exists(). Update only happens through saveWithSharedDB.
         */
        public static void save(plasiyerKasaItem item) {
            controlDAO();
            dao.insert(item);
        }

        public static boolean delete(String kodu) {
            controlDAO();
            return dao.delete(kodu);
        }

        public static plasiyerKasaItem getItem(String kodu) {
            controlDAO();
            return dao.getItem(kodu);
        }

        public static void saveWithSharedDB(plasiyerKasaItem item) {
            // Does not call controlDAO, so dao must already exist. This overload writes to the
            // class-level _sharedDataBase.
            if (item.Exists()) {
                dao.updateWithSharedDB(item, _sharedDataBase);
            } else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, plasiyerKasaItem item) {
            controlDAO();
             if (item.Exists()) {
                dao.updateWithSharedDB(item, sharedDataBase);
            } else
                dao.insertWithSharedDB(item, sharedDataBase);
        }

        public static ArrayList<plasiyerKasaItem> getGonderilmeyenler(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getGonderilmeyenler(sharedDataBase);
        }

        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }


        public static ArrayList<plasiyerKasaItem> find(String where) {
            controlDAO();
            return dao.find(where);
        }

        public static ArrayList<plasiyerKasaItem> getAllItems() {
            controlDAO();
            return dao.getFullList();
        }

        public static ArrayList<plasiyerKasaItem> getAllItems(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getFullList(sharedDataBase);
        }


        public static List<HashMap<String, Object>> getAllKasaListHashMap() {
            controlDAO();
            return dao.getAllKasaListHashMap();
        }

        public static double getMainCashTotal() {
            controlDAO();
            return dao.getMainCashTotal();
        }

    }

    public static class kasa {
        public static kasaDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new kasaDAO(database);
        }


        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(kasaItem item) {
            controlDAO();

            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void updateStatus(String kodu,int status) {
            controlDAO();
            dao.updateStatus(kodu,status);
        }

        public static boolean delete(String kodu,String durum) {
            controlDAO();
            return dao.delete(kodu,durum);
        }

        /**
         * Does not call controlDAO, so this throws NullPointerException if no other kasa method
         * has created dao yet.
         */
        public static boolean isKodExist(String kodu) {
            return dao.isKodExist(kodu);
        }

        public static kasaItem getItem(String kodu) {
            controlDAO();
            return dao.find(kodu);
        }

        public static void saveWithSharedDB(kasaItem item) {
            // Does not call controlDAO, so dao must already exist. This overload writes to the
            // class-level _sharedDataBase.
            if (item.Exists()) {
                dao.updateWithSharedDB(item, _sharedDataBase);
            } else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }
        public static void saveWithSharedDB(tcareeDatabase sharedDB, kasaItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.updateWithSharedDB(item, sharedDB);
            } else
                dao.insertWithSharedDB(item, sharedDB);
        }


        public static ArrayList<kasaItem> getGonderilmeyenler(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getGonderilmeyenler(sharedDataBase);
        }

        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }


        public static kasaItem find(String where) {
            controlDAO();
            return dao.find(where);
        }

        public static ArrayList<kasaItem> getAllItems() {
            controlDAO();
            return dao.getFullList();
        }

        public static ArrayList<kasaItem> getAllItems(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getFullList(sharedDataBase);
        }


        public static List<HashMap<String, Object>> getAllKasaListHashMap() {
            controlDAO();
            return dao.getAllKasaListHashMap();
        }
        /**
         * Same as the two-argument overload, with takeFirstN set to -1.
         */
        public static List<HashMap<String, String>> getCashListHashMapBySalesMan(Boolean order) {
            controlDAO();
            return dao.getCashListHashMapBySalesMan(order,-1);
        }
        public static List<HashMap<String, String>> getCashListHashMapBySalesMan(Boolean order, int takeFirstN) {
            controlDAO();
            return dao.getCashListHashMapBySalesMan(order,takeFirstN);
        }


    }

}
