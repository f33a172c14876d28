package com.bratemex.tcaree.DB;

import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.Global;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static facades, one nested class per table, each holding one DAO for the whole process. Callers
 * use these instead of building DAOs themselves.
 */
public class Collection {
    private static tcareeDatabase _sharedDataBase;
    /**
     * Read only when a nested class creates its DAO for the first time. Changing it later does not
     * reach a DAO that already exists.
     */
    protected static tcaree_DB database;
    public static class siparisDetay {
        public static siparisDetayDAO dao;
        /**
         * Creates the DAO on first use and reuses it after that. Because dao is public, code
         * elsewhere may set or replace it, and this method only fills it when it is null.
         */
        private static void controlDAO() {
            if (dao == null) {
                dao = new siparisDetayDAO(database);
            }
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }
        /**
         * Does not call controlDAO, so closing before any other call does nothing instead of
         * building a DAO just to close it.
         */
        public static void CloseSharedDataBase() {
            if (dao != null) {
                dao.CloseSharedDataBase();
            }
        }
        /**
         * Item.Exists() alone picks update or insert. An item that is not yet marked as existing
         * is always inserted, even if a row with its key is already stored.
         */
        public static void save(siparisDetayItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.update(item);
            } else {
                dao.insert(item);
            }
        }

        public static void save(siparisDetayItem item, boolean updateSiparisTotalAmount) {
            controlDAO();
            if (item.Exists()) {
                dao.update(item, updateSiparisTotalAmount);
            } else {
                dao.insert(item, updateSiparisTotalAmount);

            }
        }
        /**
         * Writes through the _sharedDataBase field, which must be non-null here. It always passes
         * true for updateSiparisTotalAmount, so this behaves like the two-argument overload with
         * true.
         */
        public static void saveWithSharedDB(siparisDetayItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.update(_sharedDataBase, item, true, false, false);
            } else {
                dao.insert(_sharedDataBase, item, true, false, false);
            }
        }
        public static void saveWithSharedDB(siparisDetayItem item, boolean updateSiparisTotalAmount) {
            controlDAO();
            if (item.Exists()) {
                dao.update(_sharedDataBase, item
                        , updateSiparisTotalAmount, false, false);
            } else {
                dao.insert(_sharedDataBase, item, updateSiparisTotalAmount, false, false);
            }
        }
        /**
         * Same as the overload above, but the caller picks the database instead of the
         * _sharedDataBase field.
         */
        public static void saveWithSharedDB(tcareeDatabase database
                , siparisDetayItem item, boolean updateSiparisTotalAmount) {
            controlDAO();
            if (item.Exists()) {
                dao.update(database, item
                        , updateSiparisTotalAmount, false, false);
            } else {
                dao.insert(database, item, updateSiparisTotalAmount, false, false);
            }
        }
        /**
         * Sets the sent flag for this order's detail rows to the fixed value 1.
         */
        public static void sent2Server(String siparisPKey) {
            controlDAO();
            dao.updateGonderildi(siparisPKey, 1);
        }
        public static void kdvSifirla(String siparisPKey, boolean siparisTamamlansin) {
            controlDAO();
            dao.kdvSifirla(siparisPKey, siparisTamamlansin);
        }
        public static void updateAllKDVEqualsToStock(String siparisPKey) {
            controlDAO();
            dao.updateAllKDVEqualsToStock(siparisPKey);
        }
        public static boolean delete(String pkey) {
            controlDAO();
            return dao.delete(pkey);
        }
        public static boolean deleteByKampanya(String kampanyaYakididas_keyValue) {
            controlDAO();
            return dao.deleteByKampanya(kampanyaYakididas_keyValue);
        }
        public static boolean hasRecordByStok(String stokPKey) {
            controlDAO();
            return dao.hasRecordByStok(stokPKey);
        }
        public static siparisDetayItem getItem(String pkey) {
            controlDAO();
            return dao.find(pkey);
        }
        /**
         * Passes every amount through unchanged. The double values are handed to the DAO as given,
         * so each one must be computed the same way as when the row was saved.
         */
        public static siparisDetayItem findSameRow(String siparisPKey,
                   String stokPKey, String kampanyaPKey, String kampanyaYakididas_keyValue,
                   double StokMiktari, double StokFiyati, double StokToplamTutari, double StokKDVTutari,
                   double StokIskontoTutari, double StokNetTutari,
               double otherMoneyValue, double otherMoneyNet, int uomTipi) {
            controlDAO();
            return dao.findSameRow(siparisPKey, stokPKey, kampanyaPKey, kampanyaYakididas_keyValue,
                    StokMiktari, StokFiyati, StokToplamTutari, StokKDVTutari,
                    StokIskontoTutari, StokNetTutari, otherMoneyValue, otherMoneyNet, uomTipi);
        }
        public static int count(String code) {
            controlDAO();
            return dao.count(code);
        }
        /**
         * Calls getDB() on the _sharedDataBase field. If that field is null, this throws
         * NullPointerException.
         */
        public static boolean getExistsWithSharedDB(String pkey) {
            controlDAO();
            return dao.getExistsWithSharedDB(pkey, _sharedDataBase.getDB());
        }
        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String pkey) {
            controlDAO();
            return dao.getExistsWithSharedDB(pkey, db);
        }
        /**
         * Asks the DAO for one entry only. It returns null both when the DAO returns null and when
         * it returns an empty array, so callers cannot tell these two cases apart.
         */
        public static lastPriceItem getLastPrice(String siparisPKey, String cariKodu, Global.BelgeTurleri belgeTurleri) {
            controlDAO();
            lastPriceItem[] result = dao.getLastPrice(siparisPKey, cariKodu, belgeTurleri, 1);
            if ((result != null) && (result.length > 0)) {
                return result[0];
            } else {
                return null;
            }
        }
        /**
         * Returns whatever the DAO gives, including null, without the checks the single-item
         * overload makes.
         */
        public static lastPriceItem[] getLastPrice(String siparisPKey, String cariKodu, Global.BelgeTurleri belgeTurleri, int getItemCount) {
            controlDAO();
            return dao.getLastPrice(siparisPKey, cariKodu, belgeTurleri, getItemCount);
        }
        public static lastPriceItem[] getLastBuyPrice(String cariKodu, Global.BelgeTurleri belgeTurleri) {
            controlDAO();
            return dao.getLastBuyPrice(cariKodu, belgeTurleri);
        }
        public static double getDepoStokDurum(String stokPKey, String barkod) {
            controlDAO();
            return dao.getDepoStokDurum(stokPKey, barkod);
        }
        /**
         * Uses the _sharedDataBase field's connection, which must be non-null, and always passes
         * false as the last flag.
         */
        public static double getDepoStokDurumWithSharedDB(String stokPKey, String barkod) {
            controlDAO();
            return dao.getDepoStokDurum(_sharedDataBase.getDB(), stokPKey, barkod, false);
        }
        public static ArrayList<shortSiparisDetayItem> getList(String OrderDetailsPublicKey) {
            controlDAO();
            return dao.getList(OrderDetailsPublicKey);
        }
        public static ArrayList<siparisDetayItemForPrint> getListForPrint(String pkey, List<Integer> belgeTurleri) {
            controlDAO();
            return dao.getListForPrint(pkey, belgeTurleri);
        }
        public static ArrayList<siparisDetayKDVItemForPrint> getKDVListForPrint(String siparisPKey, int belgeTuru) {
            controlDAO();
            return dao.getKDVListForPrint( siparisPKey, belgeTuru);
        }
        public static ArrayList<siparisDetayItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }
        public static ArrayList<siparisDetayItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<siparisDetayItem> getGonderilmeyenler(SQLiteDatabase db) {
        	controlDAO();
        	return dao.getGonderilmeyenler(db);

        }
        public static ArrayList<siparisDetayItem> getAllItems(SQLiteDatabase db) {
        	controlDAO();
        	return dao.getAllItems(db, "");
        }
        /**
         *
         * @param siparisPkey : Siparis Pkey value
         * @return List of siparis_detay for the passed siparis Pkey
         */
        public static ArrayList<siparisDetayItem> getDetails(String siparisPkey) {
            controlDAO();
            return dao.getDetails(siparisPkey);
        }

        public static List<HashMap<String, Object>> getListHashMap(String siparisPkey, int fiyattanGelecekKur, Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.getListHashMap(siparisPkey, fiyattanGelecekKur, belgeTuru);
        }

        public static List<HashMap<String, String>> getDepoStokListHashMap(String filtre2, boolean IsCozumTemperToUpper, boolean IsCozumReplaceTurkishCharToEnglish, boolean cozumtemperShouldBeContains) {
            controlDAO();
            return dao.getDepoStokListHashMap(filtre2, IsCozumTemperToUpper, IsCozumReplaceTurkishCharToEnglish, cozumtemperShouldBeContains);
        }
        public static List<HashMap<String, Object>> getDepoStokListForCountHashMap(String filterText
                , boolean groupByStockForMultiUnit) {
            controlDAO();
            return dao.getDepoStokListForCountHashMap(filterText, groupByStockForMultiUnit);
        }

        /**
         * Short form of the next overload, with stokTakibineGoreFiltre fixed at 0.
         */
        public static List<HashMap<String,Object>> getSearchCardDepoStokListHashMap
                (String paramFilterValue, String paramFilterKey, String paramFilterGroup, String paramFilterSKey,
                  String filtreDepo, String filtreDepoBakiye, String FiltreFarkliDepo, String FiltreFarkliDepoBakiye,
                  boolean sadeceTahsisliDepodaBakiyeOlanlar, boolean sadeceTahsisliDepodansecilebilsin,   boolean sadeceSecililerTahsisli, String filterType,boolean showKDVMatchedProductsAtTop) {
            controlDAO();
            return dao.getSearchCardDepoStokListHashMap(paramFilterValue,paramFilterKey, paramFilterGroup, paramFilterSKey, filtreDepo, filtreDepoBakiye,
                     FiltreFarkliDepo, FiltreFarkliDepoBakiye, sadeceTahsisliDepodaBakiyeOlanlar, sadeceTahsisliDepodansecilebilsin, 0, sadeceSecililerTahsisli, filterType, showKDVMatchedProductsAtTop);
        }
        public static List<HashMap<String,Object>> getSearchCardDepoStokListHashMap
                (String paramFilterValue, String paramFilterKey, String paramFilterGroup, String paramFilterSKey,
                 String filtreDepo, String filtreDepoBakiye, String FiltreFarkliDepo, String FiltreFarkliDepoBakiye,
                 boolean sadeceTahsisliDepodaBakiyeOlanlar, boolean sadeceTahsisliDepodansecilebilsin, int stokTakibineGoreFiltre,  boolean sadeceSecililerTahsisli, String filterType, boolean showKDVMatchedProductsAtTop) {
            controlDAO();
            return dao.getSearchCardDepoStokListHashMap(paramFilterValue, paramFilterKey, paramFilterGroup, paramFilterSKey,
                    filtreDepo, filtreDepoBakiye,
                    FiltreFarkliDepo, FiltreFarkliDepoBakiye,
                    sadeceTahsisliDepodaBakiyeOlanlar,sadeceTahsisliDepodansecilebilsin
                    ,stokTakibineGoreFiltre, sadeceSecililerTahsisli, filterType, showKDVMatchedProductsAtTop);
        }
        public static List<HashMap<String,String>> getDepoStokListForReportHashMap
                (String filtreDepo, String filtreKampanyalilar, String filtreKampanya, String paramFilterDepoCalisan,
                 String paramFilterDepoCalismayan, String paramFilterGroup, String paramFilterSKey, String paramFilterSKey2,
                 int getItemCount, boolean showDepoInfo, String orderByColumns,boolean enableNullStock) {
            controlDAO();
            return dao.getDepoStokListForReportHashMap(filtreDepo,filtreKampanyalilar, filtreKampanya, paramFilterDepoCalisan,
                    paramFilterDepoCalismayan, paramFilterGroup, paramFilterSKey, paramFilterSKey2, getItemCount,showDepoInfo, orderByColumns,enableNullStock);
        }
        public static shortStokItem getShortDepoStokItemByBarkod(String depoPKey, String barkod) {
            controlDAO();
            return dao.findShortDepoStokByBarkod(depoPKey, barkod);
        }
        public static stokItem findItemDepoStokByBarkod(String depoPKey, String barkod) {
            controlDAO();
            return dao.findItemDepoStokByBarkod(depoPKey, barkod);
        }
        public static stokItem findItemDepoStokByStokKodu(String stokPKey, String depoPKey) {
            controlDAO();
            return dao.findItemDepoStokByStokKodu(stokPKey, depoPKey);
        }
        public static shortStokItem getShortDepoStokItemByStokKodu(String depoPKey, String stokPKey) {
            controlDAO();
            return dao.findShortDepoStokByStokKodu(depoPKey, stokPKey);
        }
        public static List<stokListItem> getSearchListDepoStok(String stokPKey
                , String barkod, String group, String filtre2
                , String filtreDepo, String filtrekampanyalilarStr
                , String filtreKampanya, String paramFilterDepoCalismayan
                , boolean sadeceTahsisliDepodaBakiyeOlanlar
                , boolean sadeceTahsisliDepodansecilebilsin, String orderByColumns
                , boolean includeOnlyMatchedKDVItems) {
            controlDAO();
            return dao.getSearchListDepoStok(stokPKey, barkod, group, filtre2, filtreDepo, filtrekampanyalilarStr, filtreKampanya, paramFilterDepoCalismayan, sadeceTahsisliDepodaBakiyeOlanlar, sadeceTahsisliDepodansecilebilsin, orderByColumns,includeOnlyMatchedKDVItems);
        }

        /**
         * Every getDepoStokListHashMapForFast wrapper passes true as the DAO's first argument.
         * Only the arguments after it differ between overloads.
         */
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast(String filter
                , String palletPkey, boolean IsFilterSelectedStocks, boolean showValuesForMultiUomItemElseNa, boolean cozumtemperShouldBeContains) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast(true, filter, palletPkey,
                    IsFilterSelectedStocks, showValuesForMultiUomItemElseNa, cozumtemperShouldBeContains);
        }
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast(String filter
                , boolean showNamesAlwaysFirst) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast(true, filter, "",showNamesAlwaysFirst, false,false);
        }
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast(String filter,
                      Global.KampanyaStokKosulTipleri kosulTipi, String kampanyaYakididasKey,
                      boolean IsFilterSelectedStocks, int quantity, boolean showSelectedItems
            , boolean groupByStockForMultiUnit) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast(true, filter, kosulTipi,kampanyaYakididasKey, IsFilterSelectedStocks,quantity, showSelectedItems, groupByStockForMultiUnit);
        }
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast_KampanyaDetay(String filter, String kampanyaYakididas_Key, boolean IsFilterSelectedStocks) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast_KampanyaDetay(true, filter, kampanyaYakididas_Key, IsFilterSelectedStocks);
        }
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast_Sayim(String filter, boolean IsFilterSelectedStocks) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast_Sayim(true, "", filter, IsFilterSelectedStocks, -1);
        }

        public static List<depoTransferTalepDetayItemForPrint> getDepoListForSevkIrsaliyesi(String siparis_Key, boolean useSwitch) {
            controlDAO();
            return dao.getDepoListForSevkIrsaliyesi(siparis_Key, useSwitch);
        }
    }
    /**
     * Same lazy-DAO pattern as siparisDetay, for the extra-detail table.
     */
    public static class siparisDetayExtra {
        public static siparisDetayExtraDAO dao;
        private static void controlDAO() {
            if (dao == null) {
                dao = new siparisDetayExtraDAO(database);
            }
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }
        /**
         * Does nothing if no DAO has been created yet.
         */
        public static void CloseSharedDataBase() {
            if (dao != null) {
                dao.CloseSharedDataBase();
            }
        }
        public static void save(siparisDetayExtraItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.update(item);
            } else {
                dao.insert(item);
            }
        }
        /**
         * Uses the DAO's own shared-database methods. Unlike saveWithSharedDB, it does not read
         * the _sharedDataBase field.
         */
        public static void saveWithOpenedDB(siparisDetayExtraItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.updateWithSharedDB(item);
            } else {
                dao.insertWithSharedDB(item);
            }
        }
        public static void saveWithSharedDB(siparisDetayExtraItem item) {
            if (item.Exists()) {
                dao.update(_sharedDataBase, item);
            } else {
                dao.insert(_sharedDataBase, item);
            }
        }
        /**
         * Calls getDB() on the _sharedDataBase field, so that field must be set before this call.
         */
        public static boolean getExistsWithSharedDB(String pkey) {
            controlDAO();
            return dao.getExistsWithSharedDB(pkey, _sharedDataBase.getDB());
        }
        public static void saveWithSharedDB(tcareeDatabase DB, siparisDetayExtraItem item) {
            if (item.Exists()) {
                dao.update(DB, item);
            } else {
                dao.insert(DB, item);
            }
        }
        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String pkey) {
            controlDAO();
            return dao.getExistsWithSharedDB(pkey, db);
        }
        /**
         * Any result the DAO returns is not handed back to the caller, unlike siparisDetay.delete.
         */
        public static void delete(String pkey) {
            controlDAO();
            dao.delete(pkey);
        }
        /**
         * Deletes through the _sharedDataBase field rather than the DAO's default database.
         */
        public static void deleteBySiparisDetay(String siparisdetayPkey) {
            controlDAO();
            dao.deleteBySiparisDetay(siparisdetayPkey, _sharedDataBase);
        }
        /**
         * Also goes through the _sharedDataBase field, matching deleteBySiparisDetay.
         */
        public static void deleteBySiparis(String siparisPkey) {
            controlDAO();
            dao.deleteBySiparis(siparisPkey, _sharedDataBase);
        }
        public static siparisDetayExtraItem getItem(String pkey) {
            controlDAO();
            return dao.find(pkey);
        }
        public static ArrayList<siparisDetayExtraItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }
        public static ArrayList<siparisDetayExtraItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }
        public static ArrayList<siparisDetayExtraItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);

        }
        public static ArrayList<siparisDetayExtraItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }
        public static List<HashMap<String,Object>> getListHashMap(String siparisPkey) {
            controlDAO();
            return dao.getListHashMap(siparisPkey);
        }
        public static List<HashMap<String,Object>> getProductListHashMap(String siparisDetayPkey, String productPkey, String siparisPkey) {
            controlDAO();
            return dao.getProductListHashMap(siparisDetayPkey, productPkey, siparisPkey);
        }
    }
}
