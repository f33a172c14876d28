package com.bratemex.tcaree.DB;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.TcareeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/*
 * Holds the nested siparis (order) and cari (account) facades, which forward
 * calls to their DAO objects and handle shared database access.
 */
public class Collection {
    /**
     * Shared connection for the WithSharedDB overloads that take no database argument. They call
     * getDB() on it or hand it to the dao, so it must be non-null before any of them runs.
     */
    private static tcareeDatabase _sharedDataBase = null;
    /**
     * Handed to each dao constructor. It must be set before the first controlDAO call of either
     * facade, because the dao is built only once.
     */
    protected static tcaree_DB database;

    /**
     * Static facade over cariDAO. Most methods call controlDAO first, so the dao is created on
     * first use.
     */
    public static class cari {
        /**
         * Public and shared by every cari method. Replacing it swaps the instance all later calls
         * use, and controlDAO never rebuilds it once it is non-null.
         */
        public static cariDAO dao = null;

        /**
         * Builds the dao only when it is null. An existing dao is kept even if database changes
         * afterwards.
         */
        private static void controlDAO() {
            if (dao == null) {
                dao = new cariDAO(database);
            }
        }

        /**
         * Creates the dao if needed so the shared database can be opened before any WithSharedDB
         * call.
         */
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        /**
         * Does nothing when no dao exists yet. Unlike OpenSharedDataBase, it never creates one.
         */
        public static void CloseSharedDataBase() {
            if (dao != null) {
                dao.CloseSharedDataBase();
            }
        }

        /**
         * Like EndTransaction, this silently does nothing before the dao exists, so no transaction
         * is started. It must follow a call that created the dao.
         */
        public static void BeginTransaction() {
            if (dao != null) {
                dao.BeginTransaction();
            }
        }

        public static void EndTransaction() {
            if (dao != null) {
                dao.EndTransaction();
            }
        }

        /**
         * No controlDAO here. The dao must already exist, for example from OpenSharedDataBase, or
         * this throws NullPointerException. It writes through _sharedDataBase.
         */
        public static void saveWithSharedDB(cariItem item) {
            if (item.Exists()) {
                dao.updateWithSharedDB(item, _sharedDataBase);
            } else {
                dao.insertWithSharedDB(item, _sharedDataBase);
            }
        }

        /**
         * Uses the caller's database instead of _sharedDataBase, so the save can run inside a
         * connection the caller owns.
         */
        public static void saveWithSharedDB(tcareeDatabase db, cariItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.updateWithSharedDB(item, db);
            } else {
                dao.insertWithSharedDB(item, db);
            }
        }

        /**
         * Also skips controlDAO, so the dao must already exist. It writes through the dao's own
         * shared-DB overloads and does not touch _sharedDataBase.
         */
        public static void saveWithTransaction(cariItem item) {
            if (item.Exists()) {
                dao.updateWithSharedDB(item);
            } else {
                dao.insertWithSharedDB(item);
            }
        }

        /**
         * Updates an existing record. A new record is inserted only if its cari code is unused.
         */
        public static void save(cariItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.update(item);
            } else {
                // A duplicate code on insert throws TcareeException and writes nothing. Updates
                // skip this check.
                if (!dao.isKodExist(item.getCariKodu())) {
                    dao.insert(item);
                } else {
                    throw new TcareeException("Bu cari kodu daha önce kullanıldığı için işleminiz gerçekleştirilemiyor!");
                }
            }
        }

        public static void updateByKod(cariItem item) {
            controlDAO();
            dao.updateByKod(item);
        }

        public static void updateLocationByKod(String kod, Location location) {
            controlDAO();
            dao.updateLocationByKod(kod, location);
        }

        public static void updateTagIDByKod(String kod, String tagId) {
            controlDAO();
            dao.updateTagIDByKod(kod, tagId);
        }

        /**
         * Expects the dao to exist already, since controlDAO is not called here.
         */
        public static void updateBakiyeByKodWithSharedDB(String kod, double bakiye) {
            dao.updateBakiyeByKodWithSharedDB(kod, bakiye);
        }

        public static void updateStatus(String uid, int status) {
            controlDAO();
            dao.updateStatus(uid, status);
        }

        public static void delete(String uid) {
            controlDAO();
            dao.delete(uid);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            // Throws NullPointerException if _sharedDataBase is null, because getDB() is called on
            // it directly.
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        /**
         * Despite the name, this delegates to the dao's plain getExists and uses neither
         * _sharedDataBase nor an explicit database.
         */
        public static boolean getExistsWithTransaction(String uid) {
            controlDAO();
            return dao.getExists(uid);
        }

        /**
         * No controlDAO. It relies on an earlier call having created the dao.
         */
        public static boolean isKodExist(String kod) {
            return dao.isKodExist(kod);
        }

        public static cariItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static cariItem getItemByKod(String kod) {
            controlDAO();
            return dao.findByKod(kod);
        }

        public static String getAdiByUID(String uid) {
            controlDAO();
            return dao.getAdiByUID(uid);
        }

        public static String getAdi(String kod) {
            controlDAO();
            return dao.getAdi(kod);
        }

        public static String getUID(String kod) {
            controlDAO();
            return dao.getUID(kod);
        }

        public static String getUstCariKodu(String kod) {
            controlDAO();
            return dao.getUstCariKodu(kod);
        }

        public static HashMap<String, Object> getRiskLimiti(String kod) {
            controlDAO();
            return dao.getRiskLimiti(kod);
        }

        public static HashMap<String, Object> getEfaturaBilgileri(String kod) {
            controlDAO();
            return dao.getEfaturaBilgileri(kod);
        }

        public static HashMap<String, Object> getRiskLimiti2(String kod) {
            controlDAO();
            return dao.getRiskLimiti2(kod);
        }

        public static String getLastCode() {
            controlDAO();
            return dao.getLastCode();
        }

        /**
         * No controlDAO. The dao must already exist when this runs.
         */
        public static String getUIDWithSharedDB(String kod) {
            return dao.getUIDWithSharedDB(kod);
        }

        public static String getKodByTagID(String tagID) {
            controlDAO();
            return dao.getKodByTagID(tagID);
        }

        public static Global.CalismaTipleri getCalismaTipiWithSharedDB(String carikod) {
            controlDAO();
            return dao.getCalismaTipi(_sharedDataBase.getDB(), carikod, false);
        }

        public static cariLocationItem enYakinCari(double lat, double lon) {
            controlDAO();
            return dao.enYakinCari(lat, lon);
        }

        public static cariLocationItem enYakinCariByRota(String rotaKodu, double lat, double lon) {
            controlDAO();
            return dao.enYakinCariByRota(rotaKodu, lat, lon);
        }

        public static Location getLocation(String kod) {
            controlDAO();
            return dao.getLocation(kod);
        }

        /**
         * With the central program in use, the value is read from the card and yasaltTarihi is
         * ignored. Otherwise it comes from movements up to yasaltTarihi.
         */
        public static double getYasliBorc(String carikod, String yasaltTarihi) {
            controlDAO();
            if (Global.merkeziProgramKullaniliyor()) {
                return dao.getYasliBorcFromKart(carikod);
            } else {
                return dao.getYasliBorcFromHareket(carikod, yasaltTarihi);
            }
        }

        /**
         * Same branching as getYasliBorc, but both paths read through _sharedDataBase, which must
         * be non-null.
         */
        public static double getYasliBorcWithSharedDB(String carikod, String yasaltTarihi) {
            controlDAO();
            if (Global.merkeziProgramKullaniliyor()) {
                return dao.getYasliBorcFromKart(_sharedDataBase.getDB(), carikod, false);
            } else {
                return dao.getYasliBorcFromHareket(_sharedDataBase.getDB(), carikod, false, yasaltTarihi);
            }
        }

        public static int getVadeGunuWithSharedDB(String carikod) {
            controlDAO();
            return dao.getVadeGunu(_sharedDataBase.getDB(), carikod, false);
        }

        public static double getBakiye(String kod) {
            controlDAO();
            return dao.getBakiye(kod);
        }

        public static ArrayList<bakiyeItem> getBakiyeList() {
            controlDAO();
            return dao.getBakiyeList();
        }

        /**
         * When ShowOnlyOwnCustomers is allowed, the dao receives the current plasiyer code.
         * Otherwise it receives an empty code. The list methods below follow the same rule.
         */
        public static ArrayList<cariItem> getAllItems(SQLiteDatabase dataBase) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getFullList(dataBase, CustomSettings.getPlasiyerKodu());
            } else {
                return dao.getFullList(dataBase, "");
            }
        }

        /**
         * Passes no plasiyer code and 0 as the extra argument, so ShowOnlyOwnCustomers is not
         * consulted here.
         */
        public static ArrayList<cariItem> getGonderilmeyenler(SQLiteDatabase dataBase) {
            controlDAO();
            return dao.getFullList(dataBase, "", 0);
        }

        public static ArrayList<cariItem> getAllItems() {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getFullList(CustomSettings.getPlasiyerKodu());
            } else {
                return dao.getFullList("");
            }
        }

        public static ArrayList<cariItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getFullList("", 0);
        }

        public static ArrayList<cariComboItem> getList() {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getList(CustomSettings.getPlasiyerKodu());
            } else {
                return dao.getList("");
            }
        }

        public static ArrayList<cariListItem> getListForEdit() {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getListForEdit(CustomSettings.getPlasiyerKodu());
            } else {
                return dao.getListForEdit("");
            }
        }

        /**
         * The CanViewSuppliers permission is read on every call and passed as the second argument
         * to the dao.
         */
        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getListWithSuppliersHashMap(CustomSettings.getPlasiyerKodu(), Global.allowAction(Global.ActionCodes.CanViewSuppliers));
            } else {
                return dao.getListWithSuppliersHashMap("", Global.allowAction(Global.ActionCodes.CanViewSuppliers));
            }
        }

        public static List<HashMap<String, String>> getListHashMap(boolean onlyPassiv) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getListHashMap(CustomSettings.getPlasiyerKodu(), onlyPassiv);
            } else {
                return dao.getListHashMap("", onlyPassiv);
            }
        }

        public static List<HashMap<String, String>> getListHashMap(boolean onlyPassiv, boolean onlyUstCari) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getListHashMap(CustomSettings.getPlasiyerKodu(), onlyPassiv, onlyUstCari);
            } else {
                return dao.getListHashMap("", onlyPassiv, onlyUstCari);
            }
        }

        public static List<HashMap<String, String>> getListWithSuppliersHashMap(boolean onlyPassiv) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getListWithSuppliersHashMap(CustomSettings.getPlasiyerKodu(), onlyPassiv);
            } else {
                return dao.getListWithSuppliersHashMap("", onlyPassiv);
            }
        }

        /**
         * Besides the plasiyer code, this passes false and the current CanViewSuppliers permission
         * to the dao.
         */
        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase dataBase, boolean onlyPassiv) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getListHashMap(dataBase, onlyPassiv, CustomSettings.getPlasiyerKodu(), false, Global.allowAction(Global.ActionCodes.CanViewSuppliers));
            } else {
                return dao.getListHashMap(dataBase, onlyPassiv, "", false, Global.allowAction(Global.ActionCodes.CanViewSuppliers));
            }
        }

        public static List<HashMap<String, String>> getTedarikciListHashMap() {
            controlDAO();
            return dao.getTedarikciListHashMap();
        }

        public static List<HashMap<String, String>> getSubeListHashMap(String ustCariKodu) {
            controlDAO();
            return dao.getSubeListHashMap(ustCariKodu);
        }

        /**
         * Here canViewSuppliers comes from the caller rather than from Global.allowAction.
         */
        public static List<HashMap<String, Object>> getSearchCardListHashMap(String kod, String adi, String vergiDairesi, String telefon, String adres, String yetkili, String ilce, boolean onlyPassiv, boolean canViewSuppliers) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getSearchCardListHashMap(kod, adi, vergiDairesi, telefon, adres, yetkili, ilce, CustomSettings.getPlasiyerKodu(), onlyPassiv, canViewSuppliers);
            } else {
                return dao.getSearchCardListHashMap(kod, adi, vergiDairesi, telefon, adres, yetkili, ilce, "", onlyPassiv, canViewSuppliers);
            }
        }


        public static ArrayList<cariListItem> getSearchList(String kod, String adi, String vergiDairesi, String vergiNumarasi, String adres, String telefon1, String telefon2) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getSearchList(kod, adi, vergiDairesi, vergiNumarasi, adres, telefon1, telefon2, CustomSettings.getPlasiyerKodu());
            } else {
                return dao.getSearchList(kod, adi, vergiDairesi, vergiNumarasi, adres, telefon1, telefon2, "");
            }
        }

        public static List<HashMap<String, Object>> getSearchListHashMap(String kod, String adi, String vergiDairesi, String vergiNumarasi, String adres, String telefon1, String telefon2, Boolean onlyPassiv, Boolean onlyUstcari) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getSearchListHashMap(kod, adi, vergiDairesi, vergiNumarasi, adres, telefon1, telefon2, CustomSettings.getPlasiyerKodu(), onlyPassiv, onlyUstcari);
            } else {
                return dao.getSearchListHashMap(kod, adi, vergiDairesi, vergiNumarasi, adres, telefon1, telefon2, "", onlyPassiv, onlyUstcari);
            }
        }

        public static List<cariItemForPrint> getReportListHashMap(String kod, String adi, String vergiDairesi, String vergiNumarasi, String adres, String telefon1, int subeVarmi, boolean onlyPassiv) {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getReportListHashMap(kod, adi, vergiDairesi, vergiNumarasi, adres, telefon1, subeVarmi, CustomSettings.getPlasiyerKodu(), onlyPassiv);
            } else {
                return dao.getReportListHashMap(kod, adi, vergiDairesi, vergiNumarasi, adres, telefon1, subeVarmi, "", onlyPassiv);
            }
        }

        public static List<HashMap<String, Object>> getAllLocation() {
            controlDAO();
            if (Global.allowAction(Global.ActionCodes.ShowOnlyOwnCustomers)) {
                return dao.getAllLocation(CustomSettings.getPlasiyerKodu());
            } else {
                return dao.getAllLocation("");
            }
        }

        public static HashMap<String, Object> getDurationsHashMap(String kod) {
            controlDAO();
            return dao.getDurationsHashMap(kod);
        }

        public static HashMap<String, Object> getItemHashMap(String kod) {
            controlDAO();
            return dao.getItemHashMap(kod);
        }

        public static HashMap<String, String> getGroupsHashMap(String carikod) {
            controlDAO();
            return dao.getGroupsHashMap(carikod);
        }
    }

    /**
     * Static facade over siparisDAO, built lazily like the cari facade but holding its own dao
     * instance.
     */
    public static class siparis {
        /**
         * Public and separate from cari.dao. Opening or closing the shared database through one
         * facade does not create the other facade's dao.
         */
        public static siparisDAO dao = null;

        /**
         * Creates the dao once from database and keeps it afterwards.
         */
        private static void controlDAO() {
            if (dao == null) {
                dao = new siparisDAO(database);
            }
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        /**
         * Does nothing when no dao has been created yet.
         */
        public static void CloseSharedDataBase() {
            if (dao != null) {
                dao.CloseSharedDataBase();
            }
        }


        /**
         * Update or insert is chosen by item.Exists(). The dao's boolean result is returned
         * unchanged. No duplicate check is made here, unlike cari.save.
         */
        public static boolean save(siparisItem item) {
            controlDAO();
            if (item.Exists())
                return dao.update(item);
            else
                return dao.insert(item);
        }

        /**
         * No controlDAO. The dao must already exist, and _sharedDataBase is passed as the target.
         */
        public static void saveWithSharedDB(siparisItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase db, siparisItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, db);
            else
                dao.insertWithSharedDB(item, db);
        }

        /**
         * Marks the order as sent by setting its gonderildi value to 1.
         */
        public static void sent2Server(String uid) {
            controlDAO();
            dao.updateGonderildi(uid, 1);
        }

        public static void updateKampanya(String uid,String kampanyaUid,double iskontoGenelTutari) {
            controlDAO();
            dao.updateKampanya(uid,kampanyaUid,iskontoGenelTutari);
        }

        public static void updateIskonto(String uid,double iskontoTutari1,double iskontoTutari2,double iskontoTutari3) {
            controlDAO();
            dao.updateIskonto(uid,iskontoTutari1,iskontoTutari2,iskontoTutari3);
        }

        public static void updateOdemeIskonto(String uid,double iskontoTutari) {
            controlDAO();
            dao.updateOdemeIskonto(uid,iskontoTutari);
        }

        public static void transferSiparisSubeToUstCari(String uid,String ustCariKodu) {
            controlDAO();
            dao.transferSiparisSubeToUstCari(uid,ustCariKodu);
        }

        public static void transferSiparisUstCariToSube(String uid,String subeCariKodu) {
            controlDAO();
            dao.transferSiparisUstCariToSube(uid,subeCariKodu);
        }

        public static void transferSiparisUstCariToUstCari(String uid,String fromCariKodu,String toCariKodu) {
            controlDAO();
            dao.transferSiparisUstCariToUstCari(uid,fromCariKodu,toCariKodu);
        }

        public static void refreshSiparisTotals(String uid) {
            controlDAO();
            dao.refreshSiparisTotals(uid);
        }

        public static void updateYazdirildi(String uid) {
            controlDAO();
            dao.updateYazdirildi(uid);
        }


        public static void delete(String uid) {
            controlDAO();
            dao.delete(uid);
        }

        public static void deleteGonderilenler() {
            controlDAO();
            dao.deleteGonderilenler();
        }

        public static siparisItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static siparisItem findByZiyaretUID(String ziyaretUID,Global.EkranTipleri tip) {
            controlDAO();
            return dao.findByZiyaretUID(ziyaretUID,tip);
        }

        /**
         * Varargs are forwarded as an array. Calling with no codes passes an empty array, not
         * null.
         */
        public static siparisItem getLastInvoiceItem(String... carikod) {
            controlDAO();
            return dao.getLastInvoiceItem(carikod);
        }

        /**
         * Drops the sign of the dao's amount. For example, -150.0 becomes 150.0.
         */
        public static double getOdenecekTutar(String siparisUID) {
            controlDAO();
            double odenecekTutar = (dao.getOdenecekTutar(siparisUID));
            return Math.abs(odenecekTutar);
        }

        /**
         * Unlike getOdenecekTutar, the ForZiyaret variants return the dao's amount with its sign
         * kept. Each one fixes a different BelgeTurleri value.
         */
        public static double getSatisOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            double odenecekTutar = (dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisFaturasi));
            return odenecekTutar;
        }

        public static double getSatisIrsaliyeOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            double odenecekTutar = (dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisIrsaliye));
            return odenecekTutar;
        }

        public static double getSiparisOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            double odenecekTutar = (dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisSiparis));
            return odenecekTutar;
        }

        public static double getAlisOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            double odenecekTutar = (dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisIade));
            return odenecekTutar;
        }

        public static double getTeklifOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            double odenecekTutar = (dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisTeklifi));
            return odenecekTutar;
        }

        public static double getAlisSiparisOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            double odenecekTutar = (dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.AlisSiparisi));
            return odenecekTutar;
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            // Throws NullPointerException when _sharedDataBase is null.
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }
        public static boolean getExistsWithSharedDB(SQLiteDatabase db,String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static boolean hasRecordByCari(String code) {
            controlDAO();
            return dao.hasRecordByCari(code);
        }

        public static boolean isBelgeNoExist(String seri,String belgeNo,Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.isBelgeNoExist(seri,belgeNo,belgeTuru);
        }

        /**
         * Delegates with an empty subeKodu. Use the three-argument overload to pass a branch code.
         */
        public static String getLastBelgeNo(Global.BelgeTurleri belgeTuru,String seri) {
            controlDAO();
            return dao.getLastBelgeNo(belgeTuru, seri, "");
        }

        public static String getLastBelgeNo(Global.BelgeTurleri belgeTuru,String seri,String subeKodu) {
            controlDAO();
            return dao.getLastBelgeNo(belgeTuru, seri, subeKodu);
        }

        public static String getZiyaretUID(String uid) {
            controlDAO();
            return dao.getZiyaretUID(uid);
        }

        public static String getSiparisTarihi(String ziyaretUID) {
            controlDAO();
            return dao.getSiparisTarihi(ziyaretUID);
        }

        public static String getSiparisTarihiWithSharedDB(String siparisUID) {
            controlDAO();
            // Reads through _sharedDataBase, which must be non-null. The final false argument is
            // forwarded unchanged.
            return dao.getSiparisTarihi(_sharedDataBase.getDB(), siparisUID, false);
        }


        public static siparisDAO.odemeTipiIskontoItem getOdemeTipiIskonto(String siparisUID) {
            controlDAO();
            // Runs before _sharedDataBase is read. Among the shared-DB readers in both facades,
            // only this one calls it; the rest assume the shared database is already open.
            ControlOpenSharedDataBase();
            return dao.getOdemeTipiIskonto(_sharedDataBase.getDB(), siparisUID, false);
        }

        public static String getKampanyaUID(String siparisUID) {
            controlDAO();
            return dao.getKampanyaUID(siparisUID);
        }

        public static HashMap<String, String> getIrsaliyeBilgileri(String uid) {
            controlDAO();
            return dao.getIrsaliyeBilgileri(uid);
        }

        public static HashMap<String,Object> getIskontolar(String uid) {
            controlDAO();
            return dao.getIskontolar(uid);
        }

        public static HashMap<String,Double> getTutarlar(String uid) {
            controlDAO();
            return dao.getTutarlar(uid);
        }

        public static HashMap<String, Object> getSiparisBilgileriForKampanya(String ziyaretUID) {
            controlDAO();
            return dao.getSiparisBilgileriForKampanya(ziyaretUID);
        }

        public static HashMap<String, Object> getSiparisBilgileriForKampanyaByCariKod(String verilenCariKodu) {
            controlDAO();
            return dao.getSiparisBilgileriForKampanyaByCariKod(verilenCariKodu);
        }

        public static String[] getUIDs(String cariKodu, String startDate) {
            controlDAO();
            return dao.getUIDs(cariKodu,startDate);
        }

        public static siparisItemForPrint getItemForPrint(String uid) {
            controlDAO();
            return dao.findForPrint(uid);
        }

        public static ArrayList<siparisListItem> getList(int sube_ust_seciliyor, String carikod, String startDate, String endDate, String ara) {
            controlDAO();
            return dao.getList(sube_ust_seciliyor, carikod, startDate, endDate, ara);
        }

        public static ArrayList<siparisItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<siparisItem> getGonderilmeyenler(SQLiteDatabase dataBase) {
            controlDAO();
            return dao.getGonderilmeyenler(dataBase);
        }

        /**
         * Passes an empty filter string to the dao. The SQLiteDatabase overload does the same with
         * the caller's database.
         */
        public static ArrayList<siparisItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<siparisItem> getAllItems(SQLiteDatabase dataBase) {
            controlDAO();
            return dao.getAllItems(dataBase, "");
        }

        public static List<HashMap<String, String>> getListHashMap(int sube_ust_seciliyor, String carikod, String startDate, String endDate, String[] plasiyerKodlari) {
            controlDAO();
            return dao.getListHashMap(sube_ust_seciliyor, carikod, startDate, endDate, plasiyerKodlari);
        }

        public static List<HashMap<String, String>> getListHashMap(String carikod) {
            controlDAO();
            return dao.getListHashMap(carikod);
        }

        public static List<stokHareketItemForPrint> getStokHareketList(Global.EkranTipleri ekranTipi, String role, String startdate, String enddate, String uretici, String derece, String carikod, int cinsi) {
            controlDAO();
            return dao.getStokHareketListHashMap(ekranTipi, role, startdate, enddate, uretici, derece, carikod, cinsi);
        }

        public static List<kumulatifStokHareketItemForPrint> getKumulatifStokHareketListHashMap(Integer detayGoster, String role, String startdate, String enddate, String uretici, String derece) {
            controlDAO();
            return dao.getKumulatifStokHareketListHashMap(detayGoster, role, startdate, enddate, uretici, derece);
        }

        public static List<siparisGunSonuItemForPrint> getPlasiyerGunSonuListHashMap(String role, String tarih, String hasTransfer) {
            controlDAO();
            return dao.getPlasiyerGunSonuListHashMap(role, tarih, hasTransfer);
        }

        public static List<HashMap<String, Object>> getVardiyaOzeti(String tarih) {
            controlDAO();
            return dao.getVardiyaOzeti(tarih);
        }

        public static LinkedHashMap<String,Double> getDashboardData(String tarih) {
            controlDAO();
            return dao.getDashboardData(tarih);
        }

        public static List<HashMap<String, Object>> getStokBakiyeFromDepoByStokKoduListHashMap(String carikod) {
            controlDAO();
            return dao.getStokBakiyeFromDepoByStokKoduListHashMap(carikod);
        }

        public static void cancel(String uid) {
            controlDAO();
            dao.cancel(uid);
        }
    }
}
