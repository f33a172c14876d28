/*
 * Reads and writes the plasiyer_rota_takvim table, and builds list-of-map rows from it joined with
 * the ziyaret, cari, siparis and odeme tables. Writes go through two paths. insert, update, delete
 * and deleteAll each open a writable tcareeDatabase and close it. The WithSharedDB overloads use
 * either a database the caller passes in, or the one held between OpenSharedDatabase and
 * CloseSharedDataBase. Both write paths fill the single shared ContentValues field through
 * getContent, so one instance must not run two writes at once. The two list queries open a
 * readable database per call and filter by the plasiyer code from CustomSettings.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class plasiyerRotaTakvimDAO {

    public static final String TAG = plasiyerRotaTakvimItem.class.getName();
    /**
     * Held between OpenSharedDatabase and CloseSharedDataBase. The one-argument WithSharedDB
     * methods and getExistsWithSharedDB(uid) read it, so OpenSharedDatabase must be called before
     * them.
     */
    private tcareeDatabase _myDataBase = null;
    private tcaree_DB con;
    /**
     * Reused by every write: getContent clears and refills it, so each write sees only the current
     * item's columns.
     */
    private ContentValues values = new ContentValues();

    public plasiyerRotaTakvimDAO(tcaree_DB con){
        this.con = con;
    }

    public void OpenSharedDatabase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    /**
     * Nulling the field after closing means the shared-DB overloads cannot reach the closed
     * database; they need a new OpenSharedDatabase call first.
     */
    public void CloseSharedDataBase() {
        if (_myDataBase != null)
            _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * Maps the item to the four data columns without uid. insertWithSharedDB adds uid afterwards,
     * while updateWithSharedDB uses uid only in its where clause, so an update never changes the
     * key.
     */
    private ContentValues getContent(plasiyerRotaTakvimItem pritem ){
        values.clear();
        values.put("plasiyer_kodu", pritem.getPlasiyerKodu());
        values.put("cari_kodu", pritem.getCariKodu());
        values.put("sira", pritem.getSira());
        values.put("tarih", pritem.getTarih());
        return values;
    }

    /**
     * Opens its own writable database for one insert and closes it afterwards, returning the
     * shared overload's result.
     */
    public boolean insert(plasiyerRotaTakvimItem pritem){
        tcareeDatabase dbtbl = con.getWritableTcareeDatabase();
        boolean result = this.insertWithSharedDB(pritem, dbtbl);
        dbtbl.close();
        return result;
    }

    public void insertWithSharedDB(plasiyerRotaTakvimItem pritem){
        this.insertWithSharedDB(pritem, _myDataBase);
    }

    /**
     * On success the item is marked as existing through Inserted. A SQLiteException is logged and
     * returns false, leaving the exists flag as it was.
     */
    public boolean insertWithSharedDB(plasiyerRotaTakvimItem pritem, tcareeDatabase db){
        try {
            this.getContent(pritem);
            values.put("uid", pritem.getUID());
            db.insert("plasiyer_rota_takvim", null, values);
            pritem.Inserted();
            return true;
        }catch (SQLiteException ex){
            Log.e(TAG, ex.getLocalizedMessage());
            return false;
        }
    }

    public boolean update(plasiyerRotaTakvimItem pritem){
        tcareeDatabase dbtbl = con.getWritableTcareeDatabase();
        boolean result = this.updateWithSharedDB(pritem, dbtbl);
        dbtbl.close();
        return result;
    }

    public void updateWithSharedDB(plasiyerRotaTakvimItem pritem){
        this.updateWithSharedDB(pritem, _myDataBase);
    }

    /**
     * Rewrites the row whose uid matches the item's. The returned true does not depend on how many
     * rows matched, so updating an unsaved uid still reports success.
     */
    public boolean updateWithSharedDB(plasiyerRotaTakvimItem pritem, tcareeDatabase db) {
        try {
            this.getContent(pritem);
            db.update("plasiyer_rota_takvim", values, "uid=?", new String[]{pritem.getUID()});
            return true;
        }catch (SQLiteException ex){
            Log.e(TAG, ex.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Returns true whenever no SQLiteException is thrown, including when no row has the given uid.
     */
    public boolean delete(String uid){
        boolean result;
        try{
            tcareeDatabase dbtbl = con.getWritableTcareeDatabase();
            dbtbl.delete("plasiyer_rota_takvim", "uid=?", new String[]{uid});
            dbtbl.close();
            result = true;
        }catch (SQLiteException ex){
            result = false;
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Passes only the table name, with no plasiyer filter, to tcareeDatabase.deleteAll; true means
     * no SQLiteException was thrown.
     */
    public boolean deleteAll(){
        boolean result;
        try{
            tcareeDatabase dbtbl = con.getWritableTcareeDatabase();
            dbtbl.deleteAll("plasiyer_rota_takvim");
            dbtbl.close();
            result = true;
            Log.i(TAG, "plasiyer_rota_takvim delete all succeeded");
        }catch (SQLiteException ex){
            result = false;
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return result;
    }

    public boolean getExistsWithSharedDB(String uid){
        return this.getExistsWithSharedDB(uid, _myDataBase.getDB());
    }

    @SuppressWarnings("SameParameterValue")
    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db){
        Cursor c;
        boolean result = false;
        try{
            c = db.rawQuery("select 1 from plasiyer_rota_takvim where uid=?", new String[]{uid});
            if (c != null && c.moveToFirst()){
                result = true;
            }
            c.close();
        }catch (SQLiteException ex){
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Builds one map per stop for the given day and the current plasiyer code. tarih is matched
     * exactly against plasiyer_rota_takvim.tarih and against the first ten characters of
     * ziyaret.baslangic, so it must be in the same form as those stored values.
     */
    public List<HashMap<String, Object>> getListHashMap(String tarih){
        List<HashMap<String, Object>> _list = new ArrayList<HashMap<String, Object>>();
        try{
            SQLiteDatabase db = con.getReadableDatabase();
            // The inner UNION ALL has two halves. The first takes planned rows for the day,
            // left-joined to their ziyaret rows, so a planned stop with no visit still appears
            // with a null ziyaret_uid. The second takes ziyaret rows from that day with no
            // matching plan row and gives them sira 999, so ORDER BY r.sira puts them after
            // planned stops whose sira is below 999. The INNER JOIN on cari drops any row whose
            // cari_kodu has no cari record. Each amount column sums the siparis or odeme rows tied
            // to that visit, filtered by type values from Global; with no visit the CASE yields 0.
            Cursor c = db.rawQuery("SELECT r.rota_uid " +
                            ", r.cari_kodu" +
                            ", c.cari_adi, c.adres, c.ilce, c.il, c.tabela_unvani" +
                            ", c.bakiye" +
                            ", c.quality_visit_min_minute" +
                            ", c.quality_visit_opt_minute" +
                            ", c.quality_visit_max_minute" +
                            ", r.ziyaret_uid, r.baslangic, r.bitis, r.ziyaret_sonu_notu, r.islendi" +
                            ", CASE WHEN r.ziyaret_uid IS NULL THEN 0 ELSE (SELECT SUM(sat.odenecek_tutar) FROM siparis sat WHERE sat.ziyaret_uid=r.ziyaret_uid AND sat.belge_turu IN (" + String.valueOf(Global.BelgeTurleri.SatisFaturasi.getValue()) + ", " + String.valueOf(Global.BelgeTurleri.SatisIrsaliye.getValue()) + ")) END satis_tutari" +
                            ", CASE WHEN r.ziyaret_uid IS NULL THEN 0 ELSE (SELECT SUM(sip.odenecek_tutar) FROM siparis sip WHERE sip.ziyaret_uid=r.ziyaret_uid AND sip.belge_turu=" + String.valueOf(Global.BelgeTurleri.SatisSiparis.getValue()) + ") END siparis_tutari" +
                            ", CASE WHEN r.ziyaret_uid IS NULL THEN 0 ELSE (SELECT SUM(sip.odenecek_tutar) FROM siparis sip WHERE sip.ziyaret_uid=r.ziyaret_uid AND sip.belge_turu=" + String.valueOf(Global.BelgeTurleri.AlisSiparisi.getValue()) + ") END alis_siparis_tutari" +
                            ", CASE WHEN r.ziyaret_uid IS NULL THEN 0 ELSE (SELECT SUM(al.odenecek_tutar) FROM siparis al WHERE al.ziyaret_uid=r.ziyaret_uid AND al.belge_turu IN (" + String.valueOf(Global.BelgeTurleri.AlisFatura.getValue()) + ", " + String.valueOf(Global.BelgeTurleri.SatisIade.getValue()) + ")) END alis_tutari" +
                            ", CASE WHEN r.ziyaret_uid IS NULL THEN 0 ELSE (SELECT SUM(tek.odenecek_tutar) FROM siparis tek WHERE tek.ziyaret_uid=r.ziyaret_uid AND tek.belge_turu=" + String.valueOf(Global.BelgeTurleri.SatisTeklifi.getValue()) + ") END teklif_tutari" +
                            ", CASE WHEN r.ziyaret_uid IS NULL THEN 0 ELSE (SELECT SUM(tah.tutar) FROM odeme tah WHERE tah.ziyaret_uid=r.ziyaret_uid AND tah.hareket_tipi=" + String.valueOf(Global.OdemeHareketTipi.Tahsilat.getValue()) + ") END tahsilat_tutari" +
                            " FROM ( SELECT plasiyer_rota_takvim.uid rota_uid," +
                            "plasiyer_rota_takvim.cari_kodu," +
                            "ziyaret.uid ziyaret_uid," +
                            "ziyaret.baslangic," +
                            "ziyaret.bitis," +
                            "ziyaret.ziyaret_sonu_notu," +
                            "ziyaret.islendi," +
                            "plasiyer_rota_takvim.sira " +
                            "FROM plasiyer_rota_takvim LEFT JOIN ziyaret ON plasiyer_rota_takvim.uid = ziyaret.rota_takvim_uid " +
                            "WHERE plasiyer_rota_takvim.tarih=? AND plasiyer_rota_takvim.plasiyer_kodu=? " +
                            "UNION ALL SELECT plasiyer_rota_takvim.uid rota_uid," +
                            "ziyaret.cari_kodu," +
                            "ziyaret.uid ziyaret_uid," +
                            "ziyaret.baslangic," +
                            "ziyaret.bitis," +
                            "ziyaret.ziyaret_sonu_notu," +
                            "ziyaret.islendi," +
                            "999 sira " +
                            "FROM ziyaret LEFT JOIN plasiyer_rota_takvim ON plasiyer_rota_takvim.uid = ziyaret.rota_takvim_uid " +
                            "WHERE plasiyer_rota_takvim.uid IS NULL AND SUBSTR(ziyaret.baslangic, 1, 10)=? AND ziyaret.plasiyer_kodu=?) r " +
                            "INNER JOIN cari c ON (r.cari_kodu=c.cari_kodu) " +
                            "ORDER BY r.sira", new String[]{tarih, CustomSettings.getPlasiyerKodu(), tarih, CustomSettings.getPlasiyerKodu()});
            if (c != null && c.moveToFirst()){
                do{
                    HashMap<String,Object> hm = new HashMap<String,Object>();
                    hm.put("rota_uid", c.getString(c.getColumnIndex("rota_uid")));
                    hm.put("cari_kodu", c.getString(c.getColumnIndex("cari_kodu")));
                    // The tabela_unvani value is appended in parentheses after two spaces only
                    // when Global.IfNull of it is not empty. For example, cari_adi ABC with
                    // tabela_unvani XYZ gives ABC  (XYZ).
                    hm.put("cari_adi", c.getString(c.getColumnIndex("cari_adi")) + (!"".equals(Global.IfNull(c.getString(c.getColumnIndex("tabela_unvani")))) ? "  (" + c.getString(c.getColumnIndex("tabela_unvani")) + ")" : ""));
                    String adres = c.getString(c.getColumnIndex("adres")) + " " + c.getString(c.getColumnIndex("ilce")) + "/" + c.getString(c.getColumnIndex("il"));
                    // When adres, ilce and il are all empty, the joined text is " /", which trims
                    // to "/" and is replaced by an empty address.
                    if (adres.trim().equals("/")) adres = "";
                    hm.put("adres", adres);
                    hm.put("bakiye", Global.CurrencyRound(c.getDouble(c.getColumnIndex("bakiye"))));
                    hm.put("quality_visit_min_minute", c.getInt(c.getColumnIndex("quality_visit_min_minute")));
                    hm.put("quality_visit_opt_minute", c.getInt(c.getColumnIndex("quality_visit_opt_minute")));
                    hm.put("quality_visit_max_minute", c.getInt(c.getColumnIndex("quality_visit_max_minute")));
                    hm.put("ziyaret_uid", c.getString(c.getColumnIndex("ziyaret_uid")));
                    hm.put("baslangic", c.getString(c.getColumnIndex("baslangic")));
                    hm.put("bitis", c.getString(c.getColumnIndex("bitis")));
                    hm.put("ziyaret_sonu_notu", c.getString(c.getColumnIndex("ziyaret_sonu_notu")));
                    hm.put("islendi", c.getInt(c.getColumnIndex("islendi")));
                    hm.put("satis_tutari", Global.CurrencyFormat(c.getDouble(c.getColumnIndex("satis_tutari"))));
                    hm.put("siparis_tutari", Global.CurrencyFormat(c.getDouble(c.getColumnIndex("siparis_tutari"))));
                    hm.put("alis_tutari", Global.CurrencyFormat(c.getDouble(c.getColumnIndex("alis_tutari"))));
                    hm.put("teklif_tutari", Global.CurrencyFormat(c.getDouble(c.getColumnIndex("teklif_tutari"))));
                    hm.put("tahsilat_tutari", Global.CurrencyFormat(c.getDouble(c.getColumnIndex("tahsilat_tutari"))));
                    hm.put("alis_siparis_tutari", Global.CurrencyFormat(c.getDouble(c.getColumnIndex("alis_siparis_tutari"))));
                    _list.add(hm);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        }
        catch (Exception ex){
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return _list;
    }

    /**
     * Lists route and visit entries from Monday through Sunday of the current week for the current
     * plasiyer code, ordered by date. Each map holds the date and the ziyaret_uid, which is null
     * for a planned stop without a visit.
     */
    public List<HashMap<String, Object>> getDashboardHashMap(){
        List<HashMap<String, Object>> _list = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try{
            db = con.getReadableDatabase();
            // DATE('now', 'weekday 0') is the next Sunday on or after today, and '-6 day' from it
            // is the Monday before, so BETWEEN covers that week; 'now' is UTC in SQLite. The
            // second UNION half adds unplanned visits, matched by the date part of baslangic.
            c = db.rawQuery("SELECT r.ziyaret_uid, r.tarih FROM " +
                            "( SELECT plasiyer_rota_takvim.cari_kodu," +
                            "ziyaret.uid ziyaret_uid," +
                            "plasiyer_rota_takvim.tarih " +
                            "FROM plasiyer_rota_takvim LEFT JOIN ziyaret ON plasiyer_rota_takvim.uid = ziyaret.rota_takvim_uid " +
                            "WHERE plasiyer_rota_takvim.tarih BETWEEN (SELECT DATE('now', 'weekday 0', '-6 day')) AND (SELECT DATE('now', 'weekday 0')) " +
                            "AND plasiyer_rota_takvim.plasiyer_kodu= ? " +
                            "UNION ALL SELECT ziyaret.cari_kodu," +
                            "ziyaret.uid ziyaret_uid," +
                            "SUBSTR(ziyaret.baslangic, 1, 10) tarih " +
                            "FROM ziyaret LEFT JOIN plasiyer_rota_takvim ON plasiyer_rota_takvim.uid = ziyaret.rota_takvim_uid " +
                            "WHERE plasiyer_rota_takvim.uid IS NULL " +
                            "AND SUBSTR(ziyaret.baslangic, 1, 10) BETWEEN (SELECT DATE('now', 'weekday 0', '-6 day')) AND (SELECT DATE('now', 'weekday 0')) " +
                            "AND ziyaret.plasiyer_kodu = ?) r " +
                            "INNER JOIN cari c ON (r.cari_kodu=c.cari_kodu) " +
                            "ORDER BY r.tarih", new String[]{CustomSettings.getPlasiyerKodu(), CustomSettings.getPlasiyerKodu()});
            if (c != null && c.moveToFirst()){
                do{
                    HashMap<String,Object> hm = new HashMap<String,Object>();
                    String tarih = c.getString(c.getColumnIndex("tarih"));
                    // Drops the first five characters, so a YYYY-MM-DD value becomes MM-DD.
                    hm.put("tarih", tarih.substring(5, tarih.length()));
                    hm.put("ziyaret_uid", c.getString(c.getColumnIndex("ziyaret_uid")));
                    _list.add(hm);
                } while (c.moveToNext());
            }
        }
        catch (Exception ex){
            Log.e(TAG, ex.getLocalizedMessage());
        }
        finally {
            if (c != null) c.close();
            if (db != null) db.close();
        }
        return _list;
    }

    public void finalize() throws Throwable {
        super.finalize();
    }

}
