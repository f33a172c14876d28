package com.bratemex.tcaree.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.KeyValueItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static facades, one nested class per table. Each keeps a public static dao that is created
 * lazily from database on first use, so database must be set before any method that runs
 * controlDAO. All state here is static and shared by every caller. Assigning a nested dao from
 * outside replaces the instance its methods use.
 */
public class Collection {
    protected static tcaree_DB database;
    /**
     * Only the overloads without an explicit database use this. They call getDB() on it or pass it
     * to the DAO, so it must be set before they run.
     */
    private static tcareeDatabase _sharedDataBase;

    public static class islemDokumleri {
        public static islemDokumleriDAO dao;

        /**
         * Builds the DAO once, from whatever database holds at that moment; a later change to
         * database does not reach an existing dao. The check and the assignment are not
         * synchronized, so concurrent first calls can each build a DAO, and the last assignment
         * wins.
         */
        private static void controlDAO() {
            if (dao == null)
                dao = new islemDokumleriDAO(database);
        }

        /**
         * Creates the DAO if needed. This is one way to make sure dao exists before the save
         * overloads that skip controlDAO.
         */
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        /**
         * Does not create a DAO, so closing before any DAO exists does nothing.
         */
        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * The branch is decided by isExist(); the other nested classes use Exists().
         */
        public static void save(islemDokumuItem item) {
            controlDAO();
            if (item.isExist())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Does not call controlDAO, so dao must already exist (for example after
         * OpenSharedDataBase) or this throws NullPointerException. Writes go to _sharedDataBase,
         * which must be set.
         */
        public static void saveWithSharedDB(islemDokumuItem item) {
            if (item.isExist())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        /**
         * Has the same precondition on dao as the one-argument overload. Writes go to the given
         * sharedDB, not to _sharedDataBase.
         */
        public static void saveWithSharedDB(tcareeDatabase sharedDB, islemDokumuItem item) {
            if (item.isExist())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);
        }

        /**
         * Queries the SQLiteDatabase behind _sharedDataBase, so _sharedDataBase must be set.
         */
        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        /**
         * Takes the raw SQLiteDatabase, while the save overloads take the tcareeDatabase wrapper.
         */
        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static islemDokumuItem getItem(int carikart_sube_kodu, String carikart_kodu) {
            controlDAO();
            return dao.find(carikart_sube_kodu, carikart_kodu);
        }

        public static ArrayList<islemDokumuItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<islemDokumuItem> getList(String whr) {
            controlDAO();
            return dao.getList(whr);
        }

        public static ArrayList<islemDokumuItem> getList(String filter, int iptal) {
            controlDAO();
            return dao.getList(filter, iptal);
        }

        public static int getCount(String whr) {
            controlDAO();
            return dao.getCount(whr);
        }

        public static int getCount(String filter, int iptal) {
            controlDAO();
            return dao.getCount(filter, iptal);
        }

        public static ArrayList<islemDokumuItem> getAllItems() {
            controlDAO();
            return dao.getFullList();
        }
    }

    public static class cariKosul {
        public static cariKosulDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new cariKosulDAO(database);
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
         * Always inserts, even when item.Exists() is true. Only saveWithSharedDB chooses between
         * update and insert.
         */
        public static void save(cariKosulItem item) {
            controlDAO();
            dao.insert(item);
        }

        /**
         * Does not call controlDAO, so dao must already exist, as in
         * islemDokumleri.saveWithSharedDB.
         */
        public static void saveWithSharedDB(cariKosulItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        /**
         * Has the same precondition on dao as the one-argument overload. Writes go to the given
         * sharedDB.
         */
        public static void saveWithSharedDB(tcareeDatabase sharedDB, cariKosulItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static cariKosulItem findFiyatListesiByStok(String carikart_kodu, String stok_kodu, double miktar) {
            controlDAO();
            return dao.findFiyatListesiByStok(carikart_kodu, stok_kodu, miktar);
        }

        public static ArrayList<cariKosulItem> find(String carikart_kodu, double miktar) {
            controlDAO();
            return dao.find(carikart_kodu, miktar);
        }

        public static ArrayList<cariKosulItem> findByFiyatListesi(String fiyat_listesi_cario, double miktar) {
            controlDAO();
            return dao.findByFiyatListesi(fiyat_listesi_cario, miktar);
        }

        public static ArrayList<cariKosulItem> findByKosulKodu(String kosul_kodu, double miktar) {
            controlDAO();
            return dao.findByKosulKodu(kosul_kodu, miktar);
        }

        public static shortCariKosulItem findBySiparis(String siparisUID, String siparisDetailUID) {
            controlDAO();
            return dao.findBySiparis(siparisUID, siparisDetailUID);
        }
    }

    public static class plasiyerDepo {
        public static plasiyerDepoDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new plasiyerDepoDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(plasiyerDepoItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Calls static DAO methods, so no dao instance is needed and controlDAO is skipped. Still
         * needs _sharedDataBase to be set.
         */
        public static void saveWithSharedDB(plasiyerDepoItem item) {
            if (item.Exists())
                plasiyerDepoDAO.update(_sharedDataBase, item);
            else
                plasiyerDepoDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, plasiyerDepoItem item) {
            if (item.Exists())
                plasiyerDepoDAO.update(sharedDB, item);
            else
                plasiyerDepoDAO.insert(sharedDB, item);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }
    }

    public static class depo {
        public static depoDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new depoDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(depoItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Calls static DAO methods, so no dao instance is needed. Still needs _sharedDataBase to
         * be set.
         */
        public static void saveWithSharedDB(depoItem item) {
            if (item.Exists())
                depoDAO.update(_sharedDataBase, item);
            else
                depoDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, depoItem item) {
            if (item.Exists())
                depoDAO.update(sharedDB, item);
            else
                depoDAO.insert(sharedDB, item);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static depoItem getItem(String depo_kodu) {
            controlDAO();
            return dao.find(depo_kodu);
        }

        public static String getDepoAdi(String depo_kodu) {
            controlDAO();
            return dao.getDepoAdi(depo_kodu);
        }

        /**
         * Passes a null shared database and true for merkezDepoEkle. Use the three-argument
         * overload to query a shared database or to pass false.
         */
        public static List<HashMap<String, String>> getListHashMap(Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.getListHashMap(null, true, belgeTuru);
        }

        /**
         * Passes the same null and true as getListHashMap(belgeTuru).
         */
        public static List<KeyValueItem> getListKeyValue(Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.getListKeyValue(null, true, belgeTuru);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase sharedDB, boolean merkezDepoEkle, Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.getListHashMap(sharedDB, merkezDepoEkle, belgeTuru);
        }

        /**
         * The central warehouse entry carries an empty depo_kodu, so code that matches on
         * depo_kodu must treat it as this entry. The display name comes from R.string.merkez and
         * therefore follows the device locale.
         */
        public static HashMap<String, String> getCenterWarehouseItem(Context context) {
            HashMap<String, String> item = new HashMap<>();
            item.put("depo_kodu", "");
            item.put("depo_adi", context.getString(R.string.merkez));
            return item;
        }

        /**
         * Builds the same entry as getCenterWarehouseItem, with an empty key. The value is the
         * fixed text "Merkez" and no Context is needed, so this value does not change with the
         * locale.
         */
        public static KeyValueItem getCenterWarehouseItemKeyValue() {
            KeyValueItem item = new KeyValueItem();
            item.setKey("");
            item.setValue("Merkez");
            return item;
        }
    }

    public static class aracYukleme {
        public static aracYuklemeDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new aracYuklemeDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(aracYuklemeItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Calls static DAO methods, so no dao instance is needed. This class has no overload that
         * takes an explicit database.
         */
        public static void saveWithSharedDB(aracYuklemeItem item) {
            if (item.Exists())
                aracYuklemeDAO.update(_sharedDataBase, item);
            else
                aracYuklemeDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        /**
         * The direction comes from the last argument (-1 here, 1 in stokEkle), and miktar is
         * passed unchanged. For example, stokDus(d, s, 5) sends 5 together with -1.
         */
        public static void stokDus(String depo_kodu, String stok_kodu, double miktar) {
            controlDAO();
            dao.stokDurumDegistir(depo_kodu, stok_kodu, miktar, -1);
        }

        /**
         * Uses the same DAO call as stokDus, with 1 as the direction argument.
         */
        public static void stokEkle(String depo_kodu, String stok_kodu, double miktar) {
            controlDAO();
            dao.stokDurumDegistir(depo_kodu, stok_kodu, miktar, 1);
        }

        public static aracYuklemeItem getItem(String depo_kodu, String stok_kodu) {
            controlDAO();
            return dao.find(depo_kodu, stok_kodu);
        }

        public static ArrayList<stokListItem> getSearchList(String filterBy, String whereClause, String sthar_ozel_saha_8_con, String depoKodu, String plasiyerKodu, String aktif, String barkod) {
            controlDAO();
            return dao.getSearchList(filterBy, whereClause, sthar_ozel_saha_8_con, depoKodu, plasiyerKodu, aktif, barkod);
        }

        public static List<HashMap<String, String>> getListHashMap(String aktif) {
            controlDAO();
            return dao.getListHashMap(null, true, aktif);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase sharedDB, boolean aktarma, String plasiyerKodu) {
            controlDAO();
            return dao.getListHashMap(sharedDB, aktarma, plasiyerKodu);
        }

        public static List<String> getDepoList() {
            controlDAO();
            return dao.getDepoList(null, true);
        }

        public static ArrayList<aracYuklemeItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<aracYuklemeItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }
    }

    public static class login {
        public static loginDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new loginDAO(database);
        }

        /**
         * Always inserts, and an existing item is not updated here. Use saveWithSharedDB to get
         * the update path.
         */
        public static void save(loginItem item) {
            controlDAO();
            dao.insert(item);
        }

        /**
         * Calls controlDAO itself, but still needs _sharedDataBase to be set. The DAO receives the
         * underlying SQLiteDatabase, not the wrapper.
         */
        public static void saveWithSharedDB(loginItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item, _sharedDataBase.getDB());
            else
                dao.insert(item, _sharedDataBase.getDB());
        }

        /**
         * Takes a raw SQLiteDatabase, unlike the save overloads in the other classes, which take
         * tcareeDatabase.
         */
        public static void saveWithSharedDB(SQLiteDatabase sharedDB, loginItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item, sharedDB);
            else
                dao.insert(item, sharedDB);
        }

        public static void updateYetkiKodu(int yetkiKodu) {
            controlDAO();
            dao.updateYetkiKodu(yetkiKodu);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        /**
         * Works on the database behind _sharedDataBase, unlike deleteAll, which uses the DAO's own
         * database.
         */
        public static void deleteAllWithSharedDB() {
            controlDAO();
            dao.deleteAll(_sharedDataBase.getDB());
        }

        public static void deleteUnMarkedItemsWithSharedDB(SQLiteDatabase sharedDB) {
            controlDAO();
            dao.deleteUnMarkedItems(sharedDB);
        }

        public static void deleteUnMarkedItemsWithSharedDB() {
            controlDAO();
            dao.deleteUnMarkedItems(_sharedDataBase.getDB());
        }

        public static void setAllUnMarkedWithSharedDB() {
            controlDAO();
            dao.setAllUnMarked(_sharedDataBase.getDB());
        }

        public static void setAllUnMarkedWithSharedDB(SQLiteDatabase sharedDB) {
            controlDAO();
            dao.setAllUnMarked(sharedDB);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static userInfo login(String userName, String password) {
            controlDAO();
            return dao.login(userName, password);
        }

        public static userInfo login(String userName) {
            controlDAO();
            return dao.login(userName);
        }

        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(false, "");
        }

        public static List<HashMap<String, String>> getListHashMap(boolean definedOnly, String kullanici_adi_con) {
            controlDAO();
            return dao.getListHashMap(definedOnly, kullanici_adi_con);
        }

        public static HashMap<String, String> getItemForTicket() {
            controlDAO();
            return dao.getItemForTicket();
        }
    }

    public static class odeme {
        public static odemeDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new odemeDAO(database);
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
         * Returns the DAO's result for whichever of update or insert ran.
         */
        public static boolean save(odemeItem item) {
            controlDAO();
            if (item.Exists()) {
                return dao.update(item);
            } else {
                return dao.insert(item);
            }
        }

        /**
         * Does not call controlDAO, so dao must already exist. The overload that takes an explicit
         * database does create it.
         */
        public static void saveWithSharedDB(odemeItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, odemeItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);
        }

        public static void updateYazdirildi(String odeme_turu_uid) {
            controlDAO();
            dao.updateYazdirildi(odeme_turu_uid);
        }

        /**
         * Passes 1 to updateGonderildi; this facade has no way to pass another value.
         */
        public static void sent2Server(String odeme_turu_uid) {
            controlDAO();
            dao.updateGonderildi(odeme_turu_uid, 1);
        }

        public static void delete(String uid) {
            controlDAO();
            dao.delete(uid);
        }

        /**
         * Wraps the single UID in a one-element array and always passes true for yalnizOdeme. Call
         * deleteAllBySiparisUID to pass several UIDs or false.
         */
        public static void deleteBySiparisUID(tcareeDatabase sharedDB, String siparisUID, boolean sendDeleteToServer) {
            controlDAO();
            dao.deleteAllBySiparisUID(sharedDB, new String[]{siparisUID}, sendDeleteToServer, true);
        }

        public static void deleteAllBySiparisUID(tcareeDatabase sharedDB, String[] siparisUIDs, boolean sendDeleteToServer, boolean yalnizOdeme) {
            controlDAO();
            dao.deleteAllBySiparisUID(sharedDB, siparisUIDs, sendDeleteToServer, yalnizOdeme);
        }

        public static odemeItem getItem(String odeme_turu_uid) {
            controlDAO();
            return dao.find(odeme_turu_uid);
        }

        public static odemeItem findByZiyaretUID(String ziyaret_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.findByZiyaretUID(ziyaret_uid, odemeHareketTipi);
        }

        public static odemeItem findBySiparisUID(String siparis_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.findBySiparisUID(siparis_uid, odemeHareketTipi);
        }

        /**
         * Reads through _sharedDataBase, which must be set. Passes false as the DAO's last
         * argument, which findBySiparisUID(String, OdemeHareketTipi) does not take.
         */
        public static odemeItem findBySiparisUIDWithSharedDB(String siparis_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.findBySiparisUID(_sharedDataBase.getDB(), siparis_uid, odemeHareketTipi, false);
        }

        public static odemeItemForPrint findForPrintByUID(String odeme_uid) {
            controlDAO();
            return dao.findForPrintByUID(odeme_uid);
        }

        public static odemeItemForPrint findForPrintBySiparisUID(String siparis_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.findForPrintBySiparisUID(siparis_uid, odemeHareketTipi);
        }

        /**
         * Returns a single item, while getListBySiparisUID returns every match as an array.
         */
        public static odemeItem getItemBySiparisUID(String siparis_uid, String stok_uid) {
            controlDAO();
            return dao.findBySiparisUID(siparis_uid, stok_uid);
        }

        public static odemeItem[] getListBySiparisUID(String siparis_uid, String stok_uid) {
            controlDAO();
            return dao.findListBySiparisUID(siparis_uid, stok_uid);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static boolean getOdemeKaydiVarmi(String ziyaret_uid, String carikart_kodu) {
            controlDAO();
            return dao.getOdemeKaydiVarmi(ziyaret_uid, carikart_kodu);
        }

        public static boolean hasRecordByCari(String carikart_kodu) {
            controlDAO();
            return dao.hasRecordByCari(carikart_kodu);
        }

        /**
         * Calls the same DAO method as getOdemeTutarForZiyaret; only the OdemeHareketTipi differs
         * (Tahsilat here, Odeme there).
         */
        public static double getTahsilatTutarForZiyaret(String ziyaret_uid) {
            controlDAO();
            return dao.getTutarForZiyaret(ziyaret_uid, Global.OdemeHareketTipi.Tahsilat);
        }

        public static double getOdemeTutarForZiyaret(String ziyaret_uid) {
            controlDAO();
            return dao.getTutarForZiyaret(ziyaret_uid, Global.OdemeHareketTipi.Odeme);
        }

        public static double getKasaTutar(String odeme_hareket_con, String tarihCon) {
            controlDAO();
            return dao.getTutarByKasa(odeme_hareket_con, tarihCon);
        }

        public static int getRowCountByKasa(String odeme_hareket_con) {
            controlDAO();
            return dao.getRowCountByKasa(odeme_hareket_con);
        }

        public static String getLastFisNo(Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.getLastFisNo(odemeHareketTipi);
        }

        public static ArrayList<odemeItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<odemeItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<odemeItem> getGonderilmeyenler(SQLiteDatabase sharedDB) {
            controlDAO();
            return dao.getGonderilmeyenler(sharedDB);
        }

        public static ArrayList<odemeItem> getAllItems(SQLiteDatabase sharedDB) {
            controlDAO();
            return dao.getAllItems(sharedDB, "");
        }

        public static List<HashMap<String, String>> getListHashMap(Global.OdemeHareketTipi odemeHareketTipi, String odemeTarihiCon, String odemeTarihi2, String plasiyerKoduCon) {
            controlDAO();
            return dao.getListHashMap(odemeHareketTipi, odemeTarihiCon, odemeTarihi2, plasiyerKoduCon);
        }

        public static List<HashMap<String, String>> getListHashMap(String siparis_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.getListHashMap(siparis_uid, odemeHareketTipi);
        }

        public static List<cariHareketItemForPrint> getCariHareketListHashMap(String siparis_uid, String startDate, String endDate) {
            controlDAO();
            return dao.getCariHareketListHashMap(siparis_uid, startDate, endDate);
        }

        public static List<odemeKasaHareketGroupItemForPrint> getKasaHareketGroupedListHashMap(String startDate, String endDate, String odemeHareketCon) {
            controlDAO();
            return dao.getKasaHareketGroupedListHashMap(startDate, endDate, odemeHareketCon);
        }

        public static List<odemeListItemForPrint> getKasaHareketDetailListHashMap(String startDate, String endDate, String odemeHareketCon) {
            controlDAO();
            return dao.getKasaHareketDetailListHashMap(startDate, endDate, odemeHareketCon);
        }

        /**
         * Fixed to OdemeTipi.Nakit, and calls the DAO overload that has no odeme hareket
         * condition. The four-argument overload takes both.
         */
        public static List<HashMap<String, String>> getKasaListHashMap(String startDate, String endDate) {
            controlDAO();
            return dao.getHareketListHashMap(Global.OdemeTipi.Nakit, startDate, endDate);
        }

        public static List<HashMap<String, String>> getKasaListHashMap(Global.OdemeTipi odemeTipi, String startDate, String endDate, String odemeHareketCon) {
            controlDAO();
            return dao.getHareketListHashMap(odemeTipi, startDate, endDate, odemeHareketCon);
        }

        public static List<odemeListItemForPrint> getCekHareketListHashMap(String startDate, String endDate) {
            controlDAO();
            return dao.getCekHareketListHashMap(startDate, endDate);
        }

        public static List<odemeGunSonuItemForPrint> getPlasiyerGunSonuListHashMap(String userCode, String visitDateCon, String visitDate2) {
            controlDAO();
            return dao.getPlasiyerGunSonuListHashMap(userCode, visitDateCon, visitDate2);
        }

        /** Vardiya özeti. */
        public static List<HashMap<String, Object>> getVardiyaOzeti(String tarihCon) {
            controlDAO();
            return dao.getVardiyaOzeti(tarihCon);
        }

        /** Dashboard özet verileri. */
        public static LinkedHashMap<String, Double> getDashboardData(String tarihCon) {
            controlDAO();
            return dao.getDashboardData(tarihCon);
        }

        /** Siparişe ait ödeme tutarını döndürür. */
        public static double getOdemeTutariBySiparis(String siparisUID) {
            controlDAO();
            return dao.getOdemeTutariBySiparis(siparisUID);
        }

        /** Siparişe ait ödeme kaydı var mı? */
        public static boolean findOdemeBySiparis(String siparisUID) {
            controlDAO();
            return dao.findOdemeBySiparis(siparisUID);
        }

        /** Siparişe ait ödeme kaydını siler. */
        public static void deleteOdemeBySiparis(String siparisUID) {
            controlDAO();
            dao.deleteOdemeBySiparis(siparisUID);
        }

    }

}
