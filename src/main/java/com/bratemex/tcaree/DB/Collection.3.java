package com.bratemex.tcaree.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.KeyValueItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Nested static helpers, one per data access object, that save, look up and delete items.
public class Collection {

    /**
     * Each DAO constructor receives this value the first time its helper is used. A DAO keeps the
     * reference it was given, so assigning a new value here later does not reach a DAO that
     * already exists.
     */
    protected static tcaree_DB database;

    /**
     * Used by the overloads that take no database argument. The overloads that take a
     * tcareeDatabase or SQLiteDatabase use the handle the caller passes instead.
     */
    private static tcareeDatabase _sharedDataBase;

    //region TedarikciStok

    public static class tedarikciStok {

        /**
         * Created on first use by controlDAO and then shared by every call. It is public, so code
         * outside this helper can also read or replace it.
         */
        public static tedarikciStokDAO dao;

        /**
         * Creates the DAO only when none exists yet, then reuses it for every later call. Every
         * call on dao in this helper runs after this.
         */
        private static void controlDAO() {
            if (dao == null)
                dao = new tedarikciStokDAO(database);
        }

        /**
         * Creates the DAO first if needed, unlike CloseSharedDataBase, which never creates one.
         */
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        /**
         * Checks for null instead of calling controlDAO. Closing before any DAO exists does
         * nothing and does not create one.
         */
        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Exists() alone decides between update and insert. An item that reports the wrong state
         * is updated when it should be inserted, or the reverse.
         */
        public static void save(tedarikciStokItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static tedarikciStokItem getItem(String kisaKodu) {
            controlDAO();
            return dao.find(kisaKodu);
        }

        /**
         * update and insert are called on the tedarikciStokDAO type, not on dao, so this path does
         * not need the DAO instance. It writes through whatever _sharedDataBase holds at call
         * time.
         */
        public static void saveWithSharedDB(tedarikciStokItem item) {
            if (item.Exists())
                tedarikciStokDAO.update(_sharedDataBase, item);
            else
                tedarikciStokDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            // In this DAO call the key comes first and the database handle second.
            return dao.getExistsWithSharedDB(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, tedarikciStokItem item) {
            controlDAO();
            if (item.Exists())
                tedarikciStokDAO.update(db, item);
            else
                tedarikciStokDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, db);
        }
    }

    //endregion

    //region StokVaryant

    public static class stokVaryant {

        public static stokVaryantDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new stokVaryantDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(stokVaryantItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static stokVaryantItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static void saveWithSharedDB(stokVaryantItem item) {
            if (item.Exists())
                stokVaryantDAO.update(_sharedDataBase, item);
            else
                stokVaryantDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, stokVaryantItem item) {
            controlDAO();
            if (item.Exists())
                stokVaryantDAO.update(db, item);
            else
                stokVaryantDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static List<HashMap<String, Object>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(null, true);
        }

        public static List<HashMap<String, Object>> getListHashMap_ByStok(String stok_uid) {
            controlDAO();
            return dao.getListHashMap_ByStok(null, true, stok_uid);
        }

        /**
         * The key comes before the flag here, unlike getListHashMap_ByStok above, which takes the
         * flag before the key.
         */
        public static List<KeyValueItem> getListKeyValue(String stok_uid) {
            controlDAO();
            return dao.getListKeyValue(null, stok_uid, true);
        }
    }

    //endregion

    //region ShippingPrices

    public static class shippingPrices {

        public static shippingPricesDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new shippingPricesDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(shippingPricesItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static shippingPricesItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static void saveWithSharedDB(shippingPricesItem item) {
            if (item.Exists())
                shippingPricesDAO.update(_sharedDataBase, item);
            else
                shippingPricesDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, shippingPricesItem item) {
            controlDAO();
            if (item.Exists())
                shippingPricesDAO.update(db, item);
            else
                shippingPricesDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }
    }

    //endregion

    //region Shipping

    public static class shipping {

        public static shippingDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new shippingDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(shippingItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static shippingItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static void saveWithSharedDB(shippingItem item) {
            if (item.Exists())
                shippingDAO.update(_sharedDataBase, item);
            else
                shippingDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, shippingItem item) {
            controlDAO();
            if (item.Exists())
                shippingDAO.update(db, item);
            else
                shippingDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static List<HashMap<String, Object>> getListHashMapByInvoice(double invoice_no) {
            controlDAO();
            return dao.getListHashMapByInvoice(invoice_no);
        }
    }

    //endregion

    //region SevkEmriDetay

    public static class sevkEmriDetay {

        public static sevkEmriDetayDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new sevkEmriDetayDAO(database);
        }


        public static void save(sevkEmriDetayItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static sevkEmriDetayItem getItem(String middleUid) {
            controlDAO();
            return dao.find(middleUid);
        }

        /**
         * Unlike the shared-database saves in most helpers, this one calls update and insert on
         * the dao instance. controlDAO must therefore run first, or dao may still be null.
         */
        public static void saveWithSharedDB(sevkEmriDetayItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(_sharedDataBase, item);
            else
                dao.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            // This DAO's getExists takes the database first and the key second, the reverse of the
            // order the earlier helpers use for getExistsWithSharedDB.
            return dao.getExists(_sharedDataBase.getDB(), kisaKodu);
        }

        public static void saveWithSharedDB(tcareeDatabase db, sevkEmriDetayItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(db, item);
            else
                dao.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExists(db, uid);
        }

        public static List<HashMap<String, Object>> getStokListHashMapByStok(String stok_uid) {
            controlDAO();
            return dao.getStokListHashMapByStok(stok_uid);
        }

        public static List<HashMap<String, Object>> getStokListHashMapByCari(String cari_uid, String anaUid) {
            controlDAO();
            return dao.getStokListHashMapByCari(cari_uid, anaUid);
        }

        public static List<HashMap<String, String>> getCariListHashMap(String anaUid, boolean for_iade) {
            controlDAO();
            return dao.getCariListHashMap(anaUid, for_iade);
        }
    }

    //endregion

    //region SevkEmri

    public static class sevkEmri {

        public static sevkEmriDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new sevkEmriDAO(database);
        }


        public static void save(sevkEmriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static sevkEmriItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * As in sevkEmriDetay, update and insert go through the dao instance here, so the
         * controlDAO call is required.
         */
        public static void saveWithSharedDB(sevkEmriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(_sharedDataBase, item);
            else
                dao.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExists(_sharedDataBase.getDB(), kisaKodu);
        }

        public static void saveWithSharedDB(tcareeDatabase db, sevkEmriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(db, item);
            else
                dao.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExists(db, uid);
        }

        public static List<HashMap<String, String>> getListHashMap(String filter, String cari_uid) {
            controlDAO();
            return dao.getListHashMap(filter, cari_uid);
        }

        public static ArrayList<sevkEmriItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<sevkEmriItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);
        }

        public static ArrayList<sevkEmriItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<sevkEmriItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }
    }

    //endregion

    //region Vardiya

    public static class vardiya {

        public static vardiyaDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new vardiyaDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(vardiyaItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static vardiyaItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static void saveWithSharedDB(vardiyaItem item) {
            // Static DAO calls, so this save works even before controlDAO has created an instance.
            if (item.Exists())
                vardiyaDAO.update(_sharedDataBase, item);
            else
                vardiyaDAO.insert(_sharedDataBase, item);
        }

        /**
         * The key is the shift start value. It is looked up through _getExists, with the key first
         * and the database second.
         */
        public static boolean getExistsWithSharedDB(String vardiya_baslangic) {
            controlDAO();
            return dao._getExists(vardiya_baslangic, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, vardiyaItem item) {
            // Same as the overload above, but writes through the db handle the caller passes.
            if (item.Exists())
                vardiyaDAO.update(db, item);
            else
                vardiyaDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String vardiya_baslangic) {
            controlDAO();
            return dao._getExists(vardiya_baslangic, db);
        }

        public static String getActiveShiftUID(String seferNo) {
            controlDAO();
            return dao.getActiveShiftUID(seferNo);
        }

        public static HashMap<String, Object> getActiveShift(boolean declareBarl, boolean uid_on_plate) {
            controlDAO();
            return dao.getActiveShift(declareBarl, uid_on_plate);
        }

        public static int getLastShiftFinishKM(String plaka_uid) {
            controlDAO();
            return dao.getLastShiftFinishKM(plaka_uid);
        }

        public static boolean isLastBalancingDateEmpty(String plaka_uid) {
            controlDAO();
            return dao.isLastBalancingDateEmpty(plaka_uid);
        }

        public static ArrayList<vardiyaItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<vardiyaItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);
        }

        public static ArrayList<vardiyaItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<vardiyaItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }
    }

    //endregion

    //region IskontoTanimlari


    public static class iskontoTanimlari {

        public static iskontoDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new iskontoDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(iskontoItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static iskontoItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static void saveWithSharedDB(iskontoItem item) {
            if (item.Exists())
                iskontoDAO.update(_sharedDataBase, item);
            else
                iskontoDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao._getExists(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, iskontoItem item) {
            if (item.Exists())
                iskontoDAO.update(db, item);
            else
                iskontoDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao._getExists(uid, db);
        }

        /**
         * Reads the discount through _sharedDataBase's handle. The screen type, payment type and
         * document total are passed to the DAO unchanged.
         */
        public static double getIskontoWithSharedDB(Global.EkranTipleri ekranTipi, Global.OdemeTipi odemeTipi, double evrakGenelToplam) {
            controlDAO();
            return dao.getIskonto(ekranTipi, odemeTipi, evrakGenelToplam, _sharedDataBase.getDB());
        }
    }

    //endregion

    //region OdemeTipi

    public static class odemeTipi {

        public static odemeTipiDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new odemeTipiDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(odemeTipiItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static odemeTipiItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static void saveWithSharedDB(odemeTipiItem item) {
            if (item.Exists())
                odemeTipiDAO.update(_sharedDataBase, item);
            else
                odemeTipiDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao._getExists(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, odemeTipiItem item) {
            if (item.Exists())
                odemeTipiDAO.update(db, item);
            else
                odemeTipiDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao._getExists(uid, db);
        }

        public static List<odemeTipiItem> getList() {
            controlDAO();
            return dao.getList();
        }

        /**
         * Passes null and true, so this returns the same list as getListHashMap(null, true) from
         * the two-argument overload, with for_iade set.
         */
        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(null, true);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean for_iade) {
            controlDAO();
            return dao.getListHashMap(db, for_iade);
        }

        /**
         * Builds a new map on each call, so a caller can change it without affecting other
         * callers. The label is a fixed literal here, unlike evrakTipi.getNothingItem, which reads
         * R.string.hicbiri from resources.
         */
        public static HashMap<String, String> getNothingItem() {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("kodu", "");
            hashMap.put("adi", "Hiçbiri");
            return hashMap;
        }
    }

    //endregion

    //region EvrakTipi

    public static class evrakTipi {

        public static evrakTipiDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new evrakTipiDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(evrakTipiItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static evrakTipiItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static void saveWithSharedDB(evrakTipiItem item) {
            if (item.Exists())
                evrakTipiDAO.update(_sharedDataBase, item);
            else
                evrakTipiDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao._getExists(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, evrakTipiItem item) {
            if (item.Exists())
                evrakTipiDAO.update(db, item);
            else
                evrakTipiDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao._getExists(uid, db);
        }

        public static List<evrakTipiItem> getList(Global.tcareeEkranlar ekranTipi) {
            controlDAO();
            return dao.getList(ekranTipi);
        }

        public static List<HashMap<String, String>> getListHashMap(Global.tcareeEkranlar ekranTipi) {
            // Passes null and true, so this matches the three-argument overload below with
            // order_by_kodu set.
            controlDAO();
            return dao.getListHashMap(null, true, ekranTipi);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean order_by_kodu, Global.tcareeEkranlar ekranTipi) {
            controlDAO();
            return dao.getListHashMap(db, order_by_kodu, ekranTipi);
        }

        /**
         * Needs a Context to read the label from resources, so a null context throws
         * NullPointerException. Builds a new map on each call.
         */
        public static HashMap<String, String> getNothingItem(Context context) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("evrak_tipi_kodu", "");
            hashMap.put("evrak_tipi_adi", context.getString(R.string.hicbiri));
            hashMap.put("varsayilan", "0");
            return hashMap;
        }
    }

    //endregion
}
