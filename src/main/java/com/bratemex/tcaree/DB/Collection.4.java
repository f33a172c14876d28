package com.bratemex.tcaree.DB;
import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.KeyValueItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static entry point for each table. Every nested class keeps one DAO per process, built on first
 * use from the shared database field. That field must be set before the first call to any nested
 * class. Once a DAO exists it is reused, so a later change to that field does not reach it.
 */
public class Collection {
    protected static tcaree_DB database;
    private static tcareeDatabase _sharedDataBase;

    public static class ozelAlan {
        public static ozelAlanDAO dao;

        /**
         * Builds the DAO only once. Methods that call DAO instance methods go through this first;
         * static DAO calls skip it.
         */
        private static void controlDAO()
        {
            if (dao == null) dao = new ozelAlanDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            // The null check means a close before any other call does nothing, instead of building
            // a DAO only to close it.
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(ozelAlanItem item)
        {
            controlDAO();
            // Exists() on the item picks update or insert, so one save call covers both new and
            // loaded items.
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Uses the static DAO methods with the class-level shared database, so no DAO instance is
         * needed here. Because the shared database is passed directly, opening it through
         * OpenSharedDataBase does not affect this call.
         */
        public static void saveWithSharedDB(ozelAlanItem item)
        {
            if (item.Exists()) ozelAlanDAO.update(_sharedDataBase, item); else ozelAlanDAO.insert(_sharedDataBase, item);
        }

        /**
         * Reads through the class-level shared database. It must be non-null here, because getDB()
         * is called on it before the DAO is reached.
         */
        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao._getExists(uid, _sharedDataBase.getDB());
        }

        /**
         * Overload for callers that hold their own tcareeDatabase, for example during a bulk
         * import.
         */
        public static void saveWithSharedDB(tcareeDatabase tcareeDB, ozelAlanItem item)
        {
            if (item.Exists()) ozelAlanDAO.update(tcareeDB, item); else ozelAlanDAO.insert(tcareeDB, item);
        }

        /**
         * Overload that checks existence on a connection the caller supplies.
         */
        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao._getExists(uid, tcareeDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static ozelAlanItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Returns the items for the given screen.
         */
        public static List<ozelAlanItem> getList(Global.tcareeEkranlar ekran)
        {
            controlDAO();
            return dao.getList(ekran);
        }

    }

    public static class depoTransferTalepDetay
    {
        public static depoTransferTalepDetayDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new depoTransferTalepDetayDAO(database);
        }

        public static void OpenSharedDatabase()
        {
            controlDAO();
            dao.OpenSharedDatabase();
        }

        /**
         * Calls dao directly with no controlDAO, so OpenSharedDatabase or another call in this
         * class must have created the DAO first.
         */
        public static void CloseSharedDatabase()
        {
            dao.CloseSharedDataBase();
        }

        public static void save(depoTransferTalepDetayItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        public static void saveWithSharedDatabase(depoTransferTalepDetayItem item)
        {
            controlDAO();
            if (item.Exists()) dao.updateWithSharedDB(item); else dao.insertWithSharedDB(item);
        }

        /**
         * Does not call controlDAO, so the DAO must already exist, usually through
         * OpenSharedDatabase.
         */
        public static void addMiktarByUid(String stokUid, double girenMiktar, double cikanMiktar)
        {
            dao.addMiktarByUid(stokUid, girenMiktar, cikanMiktar);
        }

        public static boolean delete(String uid)
        {
            controlDAO();
            return dao.delete(uid);
        }

        /**
         * Same precondition as addMiktarByUid: the DAO must already exist.
         */
        public static boolean deleteWithSharedDatabase(String uid) {
            return dao.deleteWithSharedDB(uid);
        }

        public static boolean deleteByTalep(String talepUid)
        {
            controlDAO();
            return dao.deleteByTalep(talepUid);
        }

        public static depoTransferTalepDetayItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Looks up through the shared database by the stock uid.
         */
        public static depoTransferTalepDetayItem getItemWithSharedDatabase(String stokUid)
        {
            controlDAO();
            return dao.findWithSharedDB(stokUid);
        }

        public static List<HashMap<String, Object>> getListHashMap(String talep)
        {
            controlDAO();
            return dao.getListHashMap(talep);
        }

        public static ArrayList<depoTransferTalepDetayItem> getAllItems() {
            controlDAO();
            // Passes an empty filter, so every row is returned, unlike getGonderilmeyenler.
            return dao.getAllItems("");
        }

        public static ArrayList<depoTransferTalepDetayItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            // Same as getAllItems() but runs on the connection the caller passes.
            return dao.getAllItems(db, "");
        }

        public static ArrayList<depoTransferTalepDetayItem> getGonderilmeyenler() {
            controlDAO();
            // The filter text starts with a space and carries its own WHERE keyword. Keep both if
            // it is edited. It selects rows with islendi=0.
            return dao.getAllItems(" WHERE islendi=0");
        }

        public static ArrayList<depoTransferTalepDetayItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, " WHERE islendi=0");
        }

        public static List<depoTransferTalepDetayItemForPrint> getItemForPrint(String talep) {
            controlDAO();
            return dao.getListForPrint(talep);
        }

        public static List<depoTransferTalepDetayItemForPrint> getItemForPrint2() {
            controlDAO();
            return dao.getListForPrint2();
        }
    }

    public static class depoTransferTalep
    {
        public static depoTransferTalepDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new depoTransferTalepDAO(database);
        }

        public static void OpenSharedDatabase()
        {
            controlDAO();
            dao.OpenSharedDatabase();
        }

        public static void CloseSharedDatabase()
        {
            // Calls dao directly, so OpenSharedDatabase or another call in this class must have
            // created the DAO first.
            dao.CloseSharedDataBase();
        }

        public static void save(depoTransferTalepItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        public static boolean delete(String uid)
        {
            controlDAO();
            return dao.delete(uid);
        }

        /**
         * Instance calls without controlDAO, so the DAO must already exist, usually after
         * OpenSharedDatabase.
         */
        public static void saveWithSharedDatabase(depoTransferTalepItem item)
        {
            if (item.Exists()) dao.updateWithSharedDB(item); else dao.insertWithSharedDB(item);
        }

        public static depoTransferTalepItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        public static depoTransferTalepItem getItemWithSharedDatabase(String uid)
        {
            controlDAO();
            return dao.findWithSharedDB(uid);
        }

        /**
         * Lists requests filtered by transfer type, plasiyer code and request date.
         */
        public static List<HashMap<String, String>> getListHashMap(Global.StokTransferTurleri turu, String plasiyerKodu, String talepTarihi)
        {
            controlDAO();
            return dao.getListHashMap(turu, plasiyerKodu, talepTarihi);
        }

        public static ArrayList<depoTransferTalepItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<depoTransferTalepItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }

        public static ArrayList<depoTransferTalepItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getAllItems(" WHERE islendi=0");
        }

        public static ArrayList<depoTransferTalepItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, " WHERE islendi=0");
        }

        public static depoTransferTalepItemForPrint getItemForPrint(String talepUid)
        {
            controlDAO();
            return dao.findForPrint(talepUid);
        }

        /**
         * onEk and plasiyerKodu are passed straight to the DAO.
         */
        public static String[] getUIDs(String onEk, String plasiyerKodu) {
            controlDAO();
            return dao.getUIDs(onEk, plasiyerKodu);
        }
    }

    public static class kampanyaDetay
    {
        public static kampanyaDetayDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new kampanyaDetayDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(kampanyaDetayItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        public static void saveWithSharedDB(kampanyaDetayItem item)
        {
            if (item.Exists()) kampanyaDetayDAO.update(_sharedDataBase, item); else kampanyaDetayDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, kampanyaDetayItem item)
        {
            if (item.Exists()) kampanyaDetayDAO.update(tcareeDB, item); else kampanyaDetayDAO.insert(tcareeDB, item);
        }

        /**
         * Calls getExistsWithSharedDB on the DAO, where ozelAlan calls _getExists. Both read
         * through the class-level shared database, which must be non-null.
         */
        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        public static void delete(String uid)
        {
            controlDAO();
            dao.delete(uid);
        }

        public static kampanyaDetayItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        public static List<kampanyaDetayItem> getDetails(String kampanya)
        {
            controlDAO();
            return dao.getDetails(kampanya);
        }
    }

    public static class kampanya
    {
        public static kampanyaDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new kampanyaDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(kampanyaItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        public static void saveWithSharedDB(kampanyaItem item)
        {
            if (item.Exists()) kampanyaDAO.update(_sharedDataBase, item); else kampanyaDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, kampanyaItem item)
        {
            if (item.Exists()) kampanyaDAO.update(tcareeDB, item); else kampanyaDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static kampanyaItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * All text criteria are forwarded in the same order as the DAO signature. They are all
         * Strings, so swapping two of them still compiles but filters on the wrong column.
         */
        public static int getAktifKampanyaSayisi(Global.BelgeTurleri t, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String baslangic, String bitis)
        {
            controlDAO();
            return dao.getAktifKampanyaSayisi(t, cari, plasiyer, bolge, cariGroup, stokKodu, baslangic, bitis);
        }

        /**
         * tutar is passed before the text criteria, and belgeTarihi comes last, after baslangic
         * and bitis.
         */
        public static int getKullanilabilirKampanyaSayisi(Global.BelgeTurleri t, double tutar, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String baslangic, String bitis, String belgeTarihi)
        {
            controlDAO();
            return dao.getKullanilabilirKampanyaSayisi(t, tutar, cari, plasiyer, bolge, cariGroup, stokKodu, baslangic, bitis, belgeTarihi);
        }

        public static int getAktifKampanyaSayisiByStok(Global.BelgeTurleri t, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String marka, String model, String renk, String beden, String sezon, String koleksiyon, String malzeme, String baslangic, String bitis)
        {
            controlDAO();
            return dao.getAktifKampanyaSayisiByStok(t, cari, plasiyer, bolge, cariGroup, stokKodu, marka, model, renk, beden, sezon, koleksiyon, malzeme, baslangic, bitis);
        }

        /**
         * miktar and tutar come before cari. The stock attribute criteria sit between stokKodu and
         * baslangic, in the same order as the DAO method.
         */
        public static int getKullanilabilirKampanyaSayisiByStok(Global.BelgeTurleri t, double miktar, double tutar, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String marka, String model, String renk, String beden, String sezon, String koleksiyon, String malzeme, String baslangic, String bitis, String belgeTarihi)
        {
            controlDAO();
            return dao.getKullanilabilirKampanyaSayisiByStok(t, miktar, tutar, cari, plasiyer, bolge, cariGroup, stokKodu, marka, model, renk, beden, sezon, koleksiyon, malzeme, baslangic, bitis, belgeTarihi);
        }

        public static String getKampanyaAciklama(String uid)
        {
            controlDAO();
            return dao.getKampanyaAciklama(uid);
        }

        public static List<HashMap<String, Object>> getAktifKampanyalar(Global.BelgeTurleri t, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String baslangic, String bitis, String belgeTarihi)
        {
            controlDAO();
            return dao.getAktifKampanyalar(t, cari, plasiyer, bolge, cariGroup, stokKodu, baslangic, bitis, belgeTarihi);
        }

        public static List<HashMap<String, Object>> getAktifKampanyalarByStok(Global.BelgeTurleri t, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String marka, String model, String renk, String beden, String sezon, String koleksiyon, String malzeme, String baslangic, String bitis)
        {
            controlDAO();
            return dao.getAktifKampanyalarByStok(t, cari, plasiyer, bolge, cariGroup, stokKodu, marka, model, renk, beden, sezon, koleksiyon, malzeme, baslangic, bitis);
        }

        /**
         * Here stokKodu, miktar and tutar come before cari, unlike the other campaign queries.
         * noktaKampanyalariDahilEdilsinMi is passed as a String, not a boolean.
         */
        public static List<HashMap<String, Object>> getAktifKampanyalarByOnlyStok(Global.BelgeTurleri t, String stokKodu, double miktar, double tutar, String cari, String plasiyer, String bolge, String cariGroup, String baslangic, String bitis, String belgeTarihi, String noktaKampanyalariDahilEdilsinMi)
        {
            controlDAO();
            return dao.getAktifKampanyalarByOnlyStok(t, stokKodu, miktar, tutar, cari, plasiyer, bolge, cariGroup, baslangic, bitis, belgeTarihi, noktaKampanyalariDahilEdilsinMi);
        }
    }

    public static class masraf {
        public static masrafDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new masrafDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(masrafItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        public static void saveWithSharedDB(masrafItem item)
        {
            if (item.Exists()) masrafDAO.update(_sharedDataBase, item); else masrafDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, masrafItem item)
        {
            if (item.Exists()) masrafDAO.update(tcareeDB, item); else masrafDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static masrafItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Shortcut that passes null for the connection and true for the flag. The three-argument
         * overload lets the caller choose both.
         */
        public static List<HashMap<String, String>> getListHashMap(String cari)
        {
            controlDAO();
            return dao.getListHashMap(null, true, cari);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase cariDB, boolean flag, String cari)
        {
            controlDAO();
            return dao.getListHashMap(cariDB, flag, cari);
        }

    }

    public static class belgeNo {
        public static belgeNoDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new belgeNoDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(belgeNoItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Opens the shared database itself and closes it at the end, so the caller does not need
         * to open it first. The record is looked up by the plasiyer code from CustomSettings and
         * the given type. When no record exists for that pair, nothing is written and no new
         * record is created.
         */
        public static void updateLastBelgeNo(belgeNoItem.BelgeTurleri turu, String yeniBelgeNo)
        {
            controlDAO();
            dao.OpenSharedDataBase();
            // The current plasiyer code is read here each time it is called, not cached.
            belgeNoItem item = dao.find(CustomSettings.getPlasiyerKodu(), turu);
            if (item != null)
            {
                item.setBelgeNo(yeniBelgeNo);
                // Resetting islendi to 0 puts the record back among rows with islendi=0, the same
                // flag the getGonderilmeyenler filters select on, so the new number is picked up
                // again.
                item.setIslendi(0);
                dao.updateWithSharedDB(item);
            }

            // Runs whether or not a record was found, so every open here is matched by a close.
            dao.CloseSharedDataBase();
        }

        public static void saveWithSharedDB(belgeNoItem item)
        {
            if (item.Exists()) belgeNoDAO.update(_sharedDataBase, item); else belgeNoDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, belgeNoItem item)
        {
            if (item.Exists()) belgeNoDAO.update(tcareeDB, item); else belgeNoDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        /**
         * The result is held in a local so that CloseSharedDataBase runs before the value is
         * returned. The lookup is keyed by the current plasiyer code from CustomSettings.
         */
        public static String getBelgeNoWithSharedDB(belgeNoItem.BelgeTurleri turu)
        {
            controlDAO();
            dao.OpenSharedDataBase();
            String belgeNo = dao.getBelgeNoWithSharedDB(CustomSettings.getPlasiyerKodu(), turu);

            dao.CloseSharedDataBase();

            return belgeNo;
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static belgeNoItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Unlike getItem(String uid), this overload opens and closes the shared database around
         * the lookup and scopes it to the current plasiyer code.
         */
        public static belgeNoItem getItem(belgeNoItem.BelgeTurleri turleri)
        {
            controlDAO();
            dao.OpenSharedDataBase();
            belgeNoItem item = dao.find(CustomSettings.getPlasiyerKodu(), turleri);
            dao.CloseSharedDataBase();
            return item;
        }

        /**
         * Without an argument the DAO decides which connection to use. The overload below takes a
         * connection from the caller.
         */
        public static ArrayList<belgeNoItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<belgeNoItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<belgeNoItem> getGonderilmeyenler(SQLiteDatabase tcareeDatabase) {
            controlDAO();
            return dao.getGonderilmeyenler(tcareeDatabase);
        }

        public static ArrayList<belgeNoItem> getAllItems(SQLiteDatabase tcareeDatabase) {
            controlDAO();
            return dao.getAllItems(tcareeDatabase, "");
        }
    }

    public static class banka {
        public static bankaDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new bankaDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(bankaItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        public static void saveWithSharedDB(bankaItem item)
        {
            if (item.Exists()) bankaDAO.update(_sharedDataBase, item); else bankaDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, bankaItem item)
        {
            if (item.Exists()) bankaDAO.update(tcareeDB, item); else bankaDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static bankaItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Shortcut that passes null for the connection and true for the flag, as getList and
         * getListKeyValue also do.
         */
        public static List<HashMap<String, String>> getListHashMap()
        {
            controlDAO();
            return dao.getListHashMap(null, true);
        }

        public static List<bankaItem> getList()
        {
            controlDAO();
            return dao.getList(null, true);
        }

        public static List<KeyValueItem> getListKeyValue()
        {
            controlDAO();
            return dao.getListKeyValue(null, true);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase cariDB, boolean flag)
        {
            controlDAO();
            return dao.getListHashMap(cariDB, flag);
        }

    }

}
