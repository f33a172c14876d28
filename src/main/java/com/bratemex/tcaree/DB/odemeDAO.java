/*
 * Keeps the rows of the SQLite table odeme in step with odemeItem objects and builds the lists and
 * totals that screens and printouts read from that table. Writes go through getContent, and reads
 * that rebuild whole items go through fillItem. When Global.getChangeBalance() is on, inserts,
 * updates and deletes also move the cari balance through cariDAO.changeBakiyeByKod, and deletes
 * record the removed uids through deletedRowsDAO. Most instance methods open their own handle from
 * con and close it before returning. The static overloads take a handle plus a bDispose flag, and
 * the WithSharedDB methods need OpenSharedDataBase before them and CloseSharedDataBase after them.
 */
package com.bratemex.tcaree.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.StaticStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reports "odeme" through getTableName to baseDAO; all SQL in this class names the table literally
 * rather than through that method.
 */
public class odemeDAO extends baseDAO {
    /**
     * Tag for every Log.e call that reports a caught SQLiteException, so failures show up in the
     * log instead of reaching the caller.
     */
    public static final String TAG = odemeDAO.class.getName();
    /**
     * Supplies every handle the instance methods open for themselves: writable tcareeDatabase
     * objects for writes and plain readable SQLiteDatabase objects for queries.
     */
    private tcaree_DB con = null;
    /**
     * Null until OpenSharedDataBase runs; the WithSharedDB overloads that take no db argument
     * write through it and never close it, so it stays open until CloseSharedDataBase.
     */
    private tcareeDatabase _myDataBase = null;

    public odemeDAO(tcaree_DB cn) {
        super();
        con = cn;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Must run before insertWithSharedDB(item), updateWithSharedDB(item) or
     * getExistsWithSharedDB(uid); otherwise those calls reach a null field.
     */
    public void OpenSharedDataBase() { _myDataBase = con.getWritableTcareeDatabase(); }

    /**
     * Resetting the field to null after closing makes a second call a no-op, and any shared-handle
     * call made afterwards fails until OpenSharedDataBase runs again.
     */
    public void CloseSharedDataBase() {
        if (_myDataBase != null)
            _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * One ContentValues object shared by every caller in the process; getContent, updateGonderildi
     * and the insert and update paths clear and refill it, so each user must finish its db call
     * before another fill starts.
     */
    private static ContentValues values;

    /**
     * Clears the shared buffer and copies the item's fields into it by column name, returning that
     * same shared object. uid and plasiyer_kodu are left out on purpose: insert adds both, while
     * the update paths add only plasiyer_kodu because uid is the WHERE key.
     */
    private static ContentValues getContent(final odemeItem fill){
        if (values==null)
            values = new ContentValues();
        else
            values.clear();

        values.put("siparis_uid", fill.getSiparisUID());
        values.put("ziyaret_uid", fill.getZiyaretUID());
        values.put("vardiya_uid", fill.getVardiyaUID());
        values.put("hareket_tipi", fill.getHareketTipiValue());
        values.put("b_a", fill.getBA());
        values.put("cari_kodu", fill.getCariKodu());
        values.put("odeme_tipi", fill.getOdemeTipiValue());
        // The alternate type is stored as the enum's int value; fillItem turns it back into the
        // enum with Global.OdemeAltTipi.ToEnum.
        values.put("odeme_alt_tipi", fill.getOdemeAltTipi().getValue());
        values.put("tarih", fill.getTarih());
        values.put("tutar", fill.getTutar());
        values.put("fisNo", fill.getFisNo());
        values.put("asil_borclu", fill.getAsilBorclu());
        values.put("vade_tarihi", fill.getVadeTarihi());
        values.put("odeme_tarihi", fill.getOdemeTarihi());
        values.put("banka_kodu", fill.getBankaKodu());
        values.put("banka", fill.getBanka());
        values.put("sube", fill.getSube());
        values.put("hesap_no", fill.getHesapNo());
        values.put("iban", fill.getIBAN());
        values.put("belge_no", fill.getBelgeNo());
        values.put("masraf_kodu", fill.getMasrafKodu());
        values.put("taksit_sayisi", fill.getTaksitSayisi());
        values.put("aciklama1", fill.getAciklama1());
        values.put("aciklama2", fill.getAciklama2());
        values.put("aciklama3", fill.getAciklama3());
        values.put("yazdirildi", fill.getYazdirildi());
        values.put("kasa_kodu", fill.getKasaKodu());
        values.put("islendi", fill.getIslendi());
        return values;
    }

    /**
     * Builds an odemeItem from the current cursor row by looking each column up by name, so the
     * SELECT column order does not matter, but every query fed here must select all of these
     * columns, including uid and plasiyer_kodu.
     */
    private static odemeItem fillItem(final Cursor cursor){
        final odemeItem item = new odemeItem(cursor.getString(cursor.getColumnIndex("uid")));
        item.setHareketTipiValue(cursor.getInt(cursor.getColumnIndex("hareket_tipi")));
        item.setBA(cursor.getString(cursor.getColumnIndex("b_a")));
        item.setSiparisUID(cursor.getString(cursor.getColumnIndex("siparis_uid")));
        item.setZiyaretUID(cursor.getString(cursor.getColumnIndex("ziyaret_uid")));
        item.setVardiyaUID(cursor.getString(cursor.getColumnIndex("vardiya_uid")));
        item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
        item.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
        item.setOdemeTipiValue(cursor.getInt(cursor.getColumnIndex("odeme_tipi")));
        item.setOdemeAltTipi(Global.OdemeAltTipi.ToEnum(cursor.getInt(cursor.getColumnIndex("odeme_alt_tipi"))));
        item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
        // The stored amount is passed through Global.CurrencyRound before it reaches the item, so
        // callers see the rounded value rather than the raw double.
        item.setTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("tutar"))));
        item.setFisNo(cursor.getString(cursor.getColumnIndex("fisNo")));
        item.setAsilBorclu(cursor.getString(cursor.getColumnIndex("asil_borclu")));
        item.setVadeTarih(cursor.getString(cursor.getColumnIndex("vade_tarihi")));
        item.setOdemeTarihi(cursor.getString(cursor.getColumnIndex("odeme_tarihi")));
        item.setBankaKodu(cursor.getString(cursor.getColumnIndex("banka_kodu")));
        item.setBanka(cursor.getString(cursor.getColumnIndex("banka")));
        item.setSube(cursor.getString(cursor.getColumnIndex("sube")));
        item.setHesapNo(cursor.getString(cursor.getColumnIndex("hesap_no")));
        item.setIBAN(cursor.getString(cursor.getColumnIndex("iban")));
        item.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
        item.setMasrafKodu(cursor.getString(cursor.getColumnIndex("masraf_kodu")));
        item.setTaksitSayisi(cursor.getInt(cursor.getColumnIndex("taksit_sayisi")));
        item.setAciklama1(cursor.getString(cursor.getColumnIndex("aciklama1")));
        item.setAciklama2(cursor.getString(cursor.getColumnIndex("aciklama2")));
        item.setAciklama3(cursor.getString(cursor.getColumnIndex("aciklama3")));
        item.setYazdirildi(cursor.getInt(cursor.getColumnIndex("yazdirildi")));
        item.setKasaKodu(cursor.getString(cursor.getColumnIndex("kasa_kodu")));
        item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
        return item;
    }

    @Override
    public String getTableName() { return "odeme"; }

    /**
     * Opens its own writable handle, closes it afterwards, and lets the global setting decide
     * whether the cari balance moves.
     */
    public boolean insert(final odemeItem newItem) { return odemeDAO.insert(con.getWritableTcareeDatabase(),newItem,true, Global.getChangeBalance()); }
    /**
     * Writes one new row and, when bChangeCariBakiye is set, applies the item's getIslenecekTutar
     * to its cari. With bDispose true the handle is closed on both the success path and the
     * SQLiteException path. Returns false only when a SQLiteException was caught.
     */
    public static boolean insert(tcareeDatabase db,final odemeItem newItem, final boolean bDispose, final boolean bChangeCariBakiye) {
        try {
            // getContent fills the shared buffer; the two keys it omits are added straight after,
            // before the buffer reaches db.insert.
            getContent(newItem);
            values.put("uid", newItem.getUID());
            values.put("plasiyer_kodu", newItem.getPlasiyerKodu());
            db.insert("odeme", null, values);
            newItem.Inserted();
            // The balance moves only when there is a cari code, the caller asked for it and the
            // amount to apply is non-zero. The last argument tells changeBakiyeByKod whether the
            // row is a Tahsilat.
            if (!Global.IsEmpty(newItem.getCariKodu()) && bChangeCariBakiye && newItem.getIslenecekTutar() != 0)
                cariDAO.changeBakiyeByKod(db,newItem.getCariKodu(), newItem.getIslenecekTutar(), newItem.getHareketTipi() == Global.OdemeHareketTipi.Tahsilat);

            // The handle is closed only when this call owns it; callers that pass a shared handle
            // use bDispose false to keep it open.
            if(bDispose)
                db.close();
            return true;
        }catch(SQLiteException ex){
            Log.e(TAG, ex.getLocalizedMessage());
            if(bDispose)
                db.close();
            return false;
        }
    }

    /**
     * Writes through the shared handle with no close and no balance change, so OpenSharedDataBase
     * must have run first.
     */
    public boolean insertWithSharedDB(final odemeItem newItem) {
        return odemeDAO.insert(_myDataBase, newItem, false, false);
    }

    /**
     * Same as the shared form but with a handle the caller provides and keeps open; the balance is
     * never changed here.
     */
    public boolean insertWithSharedDB(final odemeItem newItem, tcareeDatabase db) { return odemeDAO.insert(db, newItem, false, false); }

    /**
     * Instance form that uses a fresh writable handle, closes it, and follows the global balance
     * setting.
     */
    public boolean update(final odemeItem newItem) { return update(con.getWritableTcareeDatabase(), newItem, true, Global.getChangeBalance()); }
    /**
     * Rewrites the row with this uid. With bChangeCariBakiye set it first reverses the stored
     * amount on the stored cari and then applies the new amount to the new cari, so a change of
     * cari or of amount moves both balances correctly.
     */
    public static boolean update(tcareeDatabase db,final odemeItem newItem, final boolean bDispose, final boolean bChangeCariBakiye){
        String value = "";
        try {
            // The stored cari_kodu and tutar are read before the UPDATE runs, because after the
            // UPDATE only the new values remain.
            if (bChangeCariBakiye) {
              // kayıtlı tutarın cari bakiyesine etkisi geri alınır
              Cursor c = db.rawQuery("SELECT cari_kodu,tutar FROM " + "odeme" + " WHERE " + " uid=?", new String[]{newItem.getUID()});
              if (c != null && c.moveToFirst()) {
                  value = c.getString(0);
                  double _currValue = c.getDouble(1);
                  c.close();
                  // The sign comes from the new item's b_a, not the stored one. Example: a stored
                  // tutar of 100 with the item's b_a equal to BorcKisaKod gives x = -1, so the
                  // cari is changed by -100.
                  int x = 1;
                  if (newItem.getBA().equals(StaticStrings.BorcKisaKod))
                      x = -1;
                  // A row with no stored cari code gets no reversal; if no row matches the uid at
                  // all, the cursor branch is skipped and only the new amount is applied below.
                  if (!Global.IsEmpty(value))
                      cariDAO.changeBakiyeByKod(db,value, (_currValue * x) , newItem.getHareketTipi() == Global.OdemeHareketTipi.Tahsilat);
              }
              else if (c != null)
                  c.close();
           }

            // The buffer is filled only after the balance lookup, so the shared values object
            // holds the new item when db.update runs.
            getContent(newItem);
            values.put("plasiyer_kodu", newItem.getPlasiyerKodu());

            db.update("odeme", values,"uid=?",new String[]{newItem.getUID()});
            // Applies the new item's amount with the same conditions insert uses, completing the
            // reverse-then-apply pair.
            if(!Global.IsEmpty(newItem.getCariKodu()) && bChangeCariBakiye && newItem.getIslenecekTutar() != 0)
                cariDAO.changeBakiyeByKod(db,newItem.getCariKodu(), newItem.getIslenecekTutar(), newItem.getHareketTipi() == Global.OdemeHareketTipi.Tahsilat);

            if(bDispose)
                db.close();
            return true;
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
            return false;
        }
    }
    /**
     * Updates through the shared handle opened by OpenSharedDataBase, with no balance change and
     * no close.
     */
    public boolean updateWithSharedDB(final odemeItem newItem) {
        return updateWithSharedDB(newItem, _myDataBase);
    }

    /**
     * Plain row rewrite with the caller's handle kept open; cari balances are never touched on
     * this path.
     */
    public boolean updateWithSharedDB(final odemeItem newItem, tcareeDatabase db) {
        try {
            getContent(newItem);
            values.put("plasiyer_kodu", newItem.getPlasiyerKodu());
            db.update("odeme", values,"uid=?",new String[]{newItem.getUID()});
            return true;
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Sets only islendi on the row with this uid. getGonderilmeyenler treats rows with islendi 0
     * as not yet sent, so a non-zero value here takes the row out of that list.
     */
    public boolean updateGonderildi(final String uid, final int islendi) {
        try {
            tcareeDatabase db = con.getWritableTcareeDatabase();
            // The shared buffer is cleared rather than filled by getContent, so the UPDATE changes
            // islendi alone and leaves every other column as it is.
            if (values==null)
                values = new ContentValues();
            else
                values.clear();

            values.put("islendi", islendi);
            db.update("odeme", values,"uid=?",new String[]{uid});
            db.close();
            Log.i(TAG, "odeme was successfuly sent uid: " + uid);
            return true;
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Counts prints instead of flagging them: every call adds one to yazdirildi for the uid, and
     * an unknown uid changes nothing.
     */
    public void updateYazdirildi(final String uid) {
        try{
            tcareeDatabase db = con.getWritableTcareeDatabase();
            // The increment is done inside SQL, so no read of the old value is needed and the
            // stored count is used directly.
            db.getDB().execSQL("UPDATE odeme SET yazdirildi=yazdirildi+1 WHERE uid=?", new Object[]{uid});

            db.close();
        }
        catch (SQLiteException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Removes one row by uid and, when the global balance setting is on, first reverses its effect
     * on the cari using the row's own b_a, tutar and hareket_tipi.
     */
    public void delete(final String sid){
        try {
            tcareeDatabase db = con.getWritableTcareeDatabase();
            if (Global.getChangeBalance()) {
                Cursor c = db.rawQuery("SELECT cari_kodu,b_a,tutar,hareket_tipi FROM " + "odeme" + " WHERE " + "uid=?", new String[]{sid});
                String value = null;
                double _currValue = 0;
                int x = 1;
                if (c != null && c.moveToFirst()) {
                    value = c.getString(0);
                    // A stored b_a equal to BorcKisaKod flips the sign. Example: a stored tutar of
                    // 250 with b_a equal to BorcKisaKod gives -250 for changeBakiyeByKod.
                    if (c.getString(1).equals(StaticStrings.BorcKisaKod))
                        x = -1;
                    _currValue = c.getDouble(2);
                    int hareketTipi = c.getInt(c.getColumnIndex("hareket_tipi"));
                    c.close();
                    if (!Global.IsEmpty(value) && Global.getChangeBalance()) {
                        // Zero amounts are skipped so no balance call is made for rows that would
                        // not change anything.
                        if (_currValue * x != 0) {
                            cariDAO.changeBakiyeByKod(db, value, _currValue * x, hareketTipi == Global.OdemeHareketTipi.Tahsilat.getValue());
                        }
                    }
                }
                else if (c != null)
                    c.close();
            }
            // The delete runs after the balance lookup because the stored values are gone once the
            // row is removed.
            db.delete("odeme", "uid=?", new String[]{sid});
            // The removed uid is recorded under the table name "odeme" through deletedRowsDAO,
            // even when no row matched.
            deletedRowsDAO.insert(db.getDB(),sid,"odeme");
            db.close();

        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Deletes every row whose cari_kodu belongs to the cari with the given uid, using the caller's
     * handle and leaving it open; balances are not adjusted here.
     */
    public static void deleteByCariUID(tcareeDatabase db, String cariUID) {
        try {
            // The deletion record is written before the DELETE, while the matching rows still
            // exist.
            deletedRowsDAO.insertForOdemeByCariUID(db.getDB(), cariUID);
            // The subquery turns the cari uid into its cari_kodu, so callers do not have to look
            // the code up themselves.
            db.getDB().execSQL("DELETE FROM odeme WHERE cari_kodu=("
                    + "SELECT c.cari_kodu FROM " + "cari" + " c WHERE uid=?);", new Object[]{cariUID});
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Deletes every row of one ziyaret, reversing each row's effect on its cari first when the
     * global balance setting is on. Uses the caller's handle and leaves it open.
     */
    public static void deleteByZiyaretUID(tcareeDatabase db, String ziyaretUID) {
        try {
            if (Global.getChangeBalance()) {
                Cursor c = db.rawQuery("SELECT cari_kodu,b_a,tutar,hareket_tipi FROM " + "odeme" + " WHERE ziyaret_uid=?", new String[]{String.valueOf(ziyaretUID)});
                String value;
                double _currValue;
                if (c != null && c.moveToFirst()) {
                    do {
                        value = c.getString(0);
                        // b_a is upper-cased before the comparison, so a lower-case stored value
                        // is also treated as BorcKisaKod and negated.
                        if (c.getString(1).toUpperCase().equals(StaticStrings.BorcKisaKod)) {
                            _currValue = -1 * c.getDouble(2);
                        } else {
                            _currValue = c.getDouble(2);
                        }
                        int hareketTipi = c.getInt(c.getColumnIndex("hareket_tipi"));
                        // Each row is checked on its own: rows with an empty cari code or a zero
                        // amount are skipped while the loop continues with the rest.
                        if (!Global.IsEmpty(value) && Global.getChangeBalance() && _currValue != 0) {
                            cariDAO.changeBakiyeByKod(db, value, _currValue, hareketTipi == Global.OdemeHareketTipi.Tahsilat.getValue());
                        }
                    } while (c.moveToNext());
                }
                if (c != null)
                    c.close();
            }
            // The deletion record is written before the DELETE, just as in deleteByCariUID.
            deletedRowsDAO.insertForOdemeByZiyaretUID(db.getDB(), ziyaretUID);
            db.getDB().execSQL("DELETE FROM odeme WHERE ziyaret_uid=?;", new Object[]{ziyaretUID});
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Deletes all rows tied to any of the given siparis uids. A null db means a fresh writable
     * handle is opened here, and bDispose controls closing. isClearing also forces the row scan so
     * each removed uid is recorded through deletedRowsDAO.
     */
    public void deleteAllBySiparisUID(tcareeDatabase db, String[] siparisUID, boolean bDispose, boolean isClearing)
    {
        try {
            // Reassigning the parameter lets the rest of the method use one variable whether or
            // not the caller passed a handle.
            if (db == null)
                db = con.getWritableTcareeDatabase();

            // The scan runs when either flag is set, but the inner check still reads
            // getChangeBalance, so isClearing alone records uids without moving any balance.
            if (Global.getChangeBalance() || isClearing) {
                // One placeholder per siparis uid lets the whole array be bound as arguments; with
                // three uids the clause becomes IN (?,?,?).
                Cursor c = db.rawQuery("SELECT uid,cari_kodu,b_a,tutar,hareket_tipi FROM " + "odeme" + " WHERE siparis_uid IN (" + placeholders(siparisUID.length) + ")", siparisUID);
                String value, sid;
                double _currValue;
                if (c != null && c.moveToFirst()) {
                    do {
                        sid = c.getString(0);
                        value = c.getString(1);
                        if (c.getString(2).toUpperCase().equals(StaticStrings.BorcKisaKod)){
                            _currValue = -1 * c.getDouble(3);
                        }
                        else{
                            _currValue = c.getDouble(3);
                        }
                        int hareketTipi = c.getInt(c.getColumnIndex("hareket_tipi"));
                        // Same sign and zero rules as deleteByZiyaretUID, applied row by row
                        // before any row is removed.
                        if (!Global.IsEmpty(value) && Global.getChangeBalance() && _currValue != 0) {
                            cariDAO.changeBakiyeByKod(db, value,_currValue, hareketTipi == Global.OdemeHareketTipi.Tahsilat.getValue());
                        }
                        if (isClearing) // clearing durumunda silinen uid'ler de kaydedilir
                            deletedRowsDAO.insert(db.getDB(), sid, "odeme");
                    } while (c.moveToNext());
                }
                if (c != null)
                    c.close();
            }
            // The rows are deleted one siparis uid at a time with its own statement, after the
            // scan, so the scan still sees every row.
            for(final String spr : siparisUID)
                db.delete("odeme", "siparis_uid=?", new String[]{spr});
            if(bDispose)
                db.close();
        }
        catch (SQLiteException ex) { Log.e(TAG, ex.getLocalizedMessage()); }
    }

    /**
     * Builds count question marks joined by commas, for example 3 gives "?,?,?"; a count of 0
     * gives an empty string.
     */
    private static String placeholders(final int count) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(',');
            sb.append('?');
        }
        return sb.toString();
    }

    /**
     * Returns the row with this uid as a full item, or null when none matches or a SQLiteException
     * is caught.
     */
    public odemeItem find(final String uid){
        odemeItem retItem = null;
        try{
            final SQLiteDatabase db = con.getReadableDatabase();
            final Cursor cursor = db.rawQuery("select uid,hareket_tipi,b_a,siparis_uid,ziyaret_uid,vardiya_uid,plasiyer_kodu,cari_kodu,odeme_tipi,odeme_alt_tipi,tarih,tutar,fisNo,asil_borclu,vade_tarihi,odeme_tarihi,banka_kodu,banka,sube,hesap_no,iban,belge_no,masraf_kodu,aciklama1,aciklama2,aciklama3,taksit_sayisi,yazdirildi,kasa_kodu,islendi from odeme where uid=?", new String[] { uid });

            // Only the first row is read; uid lookups are expected to match at most one row.
            if (cursor != null && cursor.moveToFirst())
                retItem = fillItem(cursor);
            cursor.close();
            db.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        return retItem;
    }

    /**
     * Returns the first row for the ziyaret with the given hareket_tipi, or null. The enum is
     * bound as its int value in text form.
     */
    public odemeItem findByZiyaretUID(final String ziyaretUID, final Global.OdemeHareketTipi hareketTipi){
        odemeItem retItem = null;
        try{
            final SQLiteDatabase db = con.getReadableDatabase();
            final Cursor cursor = db.rawQuery("SELECT uid,hareket_tipi,b_a,siparis_uid,ziyaret_uid,vardiya_uid,plasiyer_kodu,cari_kodu,odeme_tipi,odeme_alt_tipi,tarih,tutar,fisNo,asil_borclu,vade_tarihi,odeme_tarihi,banka_kodu,banka,sube,hesap_no,iban,belge_no,masraf_kodu,aciklama1,aciklama2,aciklama3,taksit_sayisi,yazdirildi,kasa_kodu,islendi FROM odeme WHERE ziyaret_uid=? AND hareket_tipi=?", new String[] {ziyaretUID,String.valueOf(hareketTipi.getValue()) });

            if (cursor != null && cursor.moveToFirst())
                retItem = fillItem(cursor);
            cursor.close();
            db.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        return retItem;
    }

    /**
     * Opens a readable handle and passes bDispose true, so the handle is closed after the lookup.
     */
    public odemeItem findBySiparisUID(final String siparisUID, final Global.OdemeHareketTipi hareketTipi){
        return findBySiparisUID(con.getReadableDatabase(), siparisUID, hareketTipi, true);
    }

    /**
     * Lets a caller reuse an open handle by passing bDispose false; the result is the first
     * matching row or null.
     */
    public odemeItem findBySiparisUID(final SQLiteDatabase db, final String siparisUID, final Global.OdemeHareketTipi hareketTipi, final boolean bDispose){
        odemeItem retItem = null;
        try{
            final Cursor cursor = db.rawQuery("SELECT uid,siparis_uid,ziyaret_uid,vardiya_uid,hareket_tipi,b_a,plasiyer_kodu,cari_kodu,odeme_tipi,odeme_alt_tipi,tarih,tutar,fisNo,asil_borclu,vade_tarihi,odeme_tarihi,banka_kodu,banka,sube,hesap_no,iban,belge_no,masraf_kodu,aciklama1,aciklama2,aciklama3,taksit_sayisi,yazdirildi,kasa_kodu,islendi FROM odeme WHERE siparis_uid=? AND hareket_tipi=?", new String[] { siparisUID,String.valueOf(hareketTipi.getValue()) });
            if (cursor != null && cursor.moveToFirst())
                retItem = fillItem(cursor);
            cursor.close();
            if(bDispose) db.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        return retItem;
    }

    /**
     * Same lookup but filtered on b_a instead of hareket_tipi, on a handle that is opened and then
     * closed.
     */
    public odemeItem findBySiparisUID(final String siparisUID, final String ba){
        return findBySiparisUID(con.getReadableDatabase(), siparisUID, ba, true);
    }

    /**
     * Returns only the first row with this siparis uid and b_a; findListBySiparisUID returns all
     * of them.
     */
    public static odemeItem findBySiparisUID(final SQLiteDatabase db, final String siparisUID, final String ba, final boolean bDispose){
        odemeItem retItem = null;
        try{
            final Cursor cursor = db.rawQuery("SELECT uid,siparis_uid,ziyaret_uid,vardiya_uid,hareket_tipi,b_a,plasiyer_kodu,cari_kodu,odeme_tipi,odeme_alt_tipi,tarih,tutar,fisNo,asil_borclu,vade_tarihi,odeme_tarihi,banka_kodu,banka,sube,hesap_no,iban,belge_no,masraf_kodu,aciklama1,aciklama2,aciklama3,taksit_sayisi,yazdirildi,kasa_kodu,islendi FROM odeme WHERE siparis_uid=? AND b_a=?", new String[] { siparisUID,ba });
            if (cursor != null && cursor.moveToFirst())
                retItem = fillItem(cursor);
            cursor.close();
            if(bDispose) db.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        return retItem;
    }

    public odemeItem[] findListBySiparisUID(final String siparisUID, final String ba){
        return findListBySiparisUID(con.getReadableDatabase(), siparisUID, ba, true);
    }

    /**
     * Collects every row with this siparis uid and b_a. No match or a caught SQLiteException gives
     * an empty array, never null.
     */
    public static odemeItem[] findListBySiparisUID(final SQLiteDatabase db, final String siparisUID, final String ba, final boolean bDispose){
        final List<odemeItem> retItem = new ArrayList<>();
        try{
            final Cursor cursor = db.rawQuery("SELECT uid,siparis_uid,ziyaret_uid,vardiya_uid,hareket_tipi,b_a,plasiyer_kodu,cari_kodu,odeme_tipi,odeme_alt_tipi,tarih,tutar,fisNo,asil_borclu,vade_tarihi,odeme_tarihi,banka_kodu,banka,sube,hesap_no,iban,belge_no,masraf_kodu,aciklama1,aciklama2,aciklama3,taksit_sayisi,yazdirildi,kasa_kodu,islendi FROM odeme WHERE siparis_uid=? AND b_a=?", new String[] { siparisUID,ba });
            if (cursor != null && cursor.moveToFirst()) {
                do { retItem.add(fillItem(cursor)); } while (cursor.moveToNext());
            }
            cursor.close();
            if(bDispose) db.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        return retItem.toArray(new odemeItem[retItem.size()]);
    }

    /**
     * Print lookup for a single uid, with the uid bound as a parameter.
     */
    public odemeItemForPrint findForPrintByUID(final String uid){ return findForPrint(" WHERE o.uid=?;", new String[]{String.valueOf(uid)}); }
    /**
     * The hareket_tipi value is written into the SQL as an integer literal, and only the siparis
     * uid is bound.
     */
    public odemeItemForPrint findForPrintBySiparisUID(final String siparisUID, final Global.OdemeHareketTipi hareketTipi){return findForPrint(" WHERE o.siparis_uid=? AND o.hareket_tipi=" + hareketTipi.getValue() + ";", new String[]{String.valueOf(siparisUID)});
    }
    /**
     * Public entry that runs the print query with a caller-built clause and no bound arguments;
     * the clause must start with a space and WHERE and may use the aliases o, c and l. The
     * annotation silences the lint range check on the getColumnIndex results passed to the cursor
     * getters.
     */
    @SuppressLint("Range")
    public odemeItemForPrint findForPrint(final String whereClause)
    {
        return findForPrint(whereClause, new String[]{});
    }

    /**
     * Reads the first matching row into an odemeItemForPrint, attaches the cari print details, and
     * returns null when no row matches or a SQLiteException is caught.
     */
    @SuppressLint("Range")
    private odemeItemForPrint findForPrint(final String whereClause, final String[] selectionArgs)
    {
        odemeItemForPrint item = null;
        try {
            final SQLiteDatabase db = con.getReadableDatabase();
            String sql = "";
            sql += "SELECT o.uid,o.hareket_tipi,o.b_a,o.siparis_uid,o.plasiyer_kodu,l.adi_soyadi,o.cari_kodu,o.odeme_tipi,o.odeme_alt_tipi,o.tarih,o.tutar,o.asil_borclu,o.vade_tarihi,o.odeme_tarihi,o.banka,o.sube,o.hesap_no,o.iban,o.belge_no,o.aciklama1,o.aciklama2,o.aciklama3,o.taksit_sayisi,o.islendi,o.fisNo";
            // The join to login supplies adi_soyadi for setPlasiyerAdi; cari is joined so a where
            // clause can filter on c columns, while the cari details themselves come from cariDAO
            // below.
            sql += " FROM odeme o LEFT JOIN cari c ON (o.cari_kodu=c.cari_kodu)LEFT JOIN login l ON (l.plasiyer_kodu=o.plasiyer_kodu)" + whereClause;
            final Cursor cursor = db.rawQuery(sql, selectionArgs);
            String cariKodu = null;

            if (cursor != null && cursor.moveToFirst()) {
                item = new odemeItemForPrint(cursor.getString(cursor.getColumnIndex("uid")));
                item.setHareketTipiValue(cursor.getInt(cursor.getColumnIndex("hareket_tipi")));
                item.setBA(cursor.getString(cursor.getColumnIndex("b_a")));
                item.setSiparisUID(cursor.getString(cursor.getColumnIndex("siparis_uid")));
                item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
                item.setOdemeTipiValue(cursor.getInt(cursor.getColumnIndex("odeme_tipi")));
                item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
                item.setTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("tutar"))));
                item.setAsilBorclu(cursor.getString(cursor.getColumnIndex("asil_borclu")));
                item.setVadeTarih(cursor.getString(cursor.getColumnIndex("vade_tarihi")));
                item.setOdemeTarihi(cursor.getString(cursor.getColumnIndex("odeme_tarihi")));
                item.setBanka(cursor.getString(cursor.getColumnIndex("banka")));
                item.setSube(cursor.getString(cursor.getColumnIndex("sube")));
                item.setHesapNo(cursor.getString(cursor.getColumnIndex("hesap_no")));
                item.setIBAN(cursor.getString(cursor.getColumnIndex("iban")));
                item.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
                item.setAciklama1(cursor.getString(cursor.getColumnIndex("aciklama1")));
                item.setAciklama2(cursor.getString(cursor.getColumnIndex("aciklama2")));
                item.setAciklama3(cursor.getString(cursor.getColumnIndex("aciklama3")));
                item.setTaksitSayisi(cursor.getInt(cursor.getColumnIndex("taksit_sayisi")));
                item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
                item.setFisNo(cursor.getString(cursor.getColumnIndex("fisNo")));
                item.setPlasiyerAdi(cursor.getString(cursor.getColumnIndex("adi_soyadi")));
                item.setOdemeAltTipiValue(cursor.getInt(cursor.getColumnIndex("odeme_alt_tipi")));
                cariKodu = cursor.getString(cursor.getColumnIndex("cari_kodu"));
            }
            cursor.close();

            // cariDAO.getItemForPrint runs on the same handle before it is closed, and only when a
            // row and a cari code were found.
            if (item != null && cariKodu != null)
                item.setCariBilgileri(cariDAO.getItemForPrint(db, cariKodu));

            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return item;
    }

    /**
     * Public entry for a caller-built clause with no bound arguments; the clause text is appended
     * after the joins exactly as given.
     */
    @SuppressLint("Range")
    public List<odemeListItemForPrint> getListForPrint(final String whereClause)
    {
        return getListForPrint(whereClause, new String[]{});
    }

    /**
     * Reads every matching row into an odemeListItemForPrint. Unlike findForPrint it also returns
     * cari_kodu and cari_adi from the join and no uid. No match gives an empty list.
     */
    @SuppressLint("Range")
    private List<odemeListItemForPrint> getListForPrint(final String whereClause, final String[] selectionArgs)
    {
        List<odemeListItemForPrint> list = new ArrayList<>();

        try {
            final SQLiteDatabase db = con.getReadableDatabase();
            String sql = "";
            sql += "SELECT o.hareket_tipi,o.b_a,o.siparis_uid,o.plasiyer_kodu,l.adi_soyadi,o.cari_kodu,c.cari_adi,o.odeme_tipi,o.odeme_alt_tipi,o.tarih,o.tutar,o.asil_borclu,o.vade_tarihi,o.odeme_tarihi,o.banka,o.sube,o.hesap_no,o.iban,o.belge_no,o.aciklama1,o.aciklama2,o.aciklama3,o.taksit_sayisi,o.islendi,o.fisNo";
            // The where clause must begin with a space and WHERE and may refer to the aliases o, c
            // and l; the kasa and cek reports below build their clauses that way.
            sql += " FROM odeme o LEFT JOIN cari c ON (o.cari_kodu=c.cari_kodu) LEFT JOIN login l ON (l.plasiyer_kodu=o.plasiyer_kodu)";
            sql += whereClause;
            final Cursor cursor = db.rawQuery(sql, selectionArgs);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    odemeListItemForPrint item = new odemeListItemForPrint();
                    item.setHareketTipiValue(cursor.getInt(cursor.getColumnIndex("hareket_tipi")));
                    item.setBA(cursor.getString(cursor.getColumnIndex("b_a")));
                    item.setSiparisUID(cursor.getString(cursor.getColumnIndex("siparis_uid")));
                    item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
                    item.setOdemeTipiValue(cursor.getInt(cursor.getColumnIndex("odeme_tipi")));
                    item.setTarih(cursor.getString(cursor.getColumnIndex("tarih")));
                    item.setTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("tutar"))));
                    item.setAsilBorclu(cursor.getString(cursor.getColumnIndex("asil_borclu")));
                    item.setVadeTarih(cursor.getString(cursor.getColumnIndex("vade_tarihi")));
                    item.setOdemeTarihi(cursor.getString(cursor.getColumnIndex("odeme_tarihi")));
                    item.setBanka(cursor.getString(cursor.getColumnIndex("banka")));
                    item.setSube(cursor.getString(cursor.getColumnIndex("sube")));
                    item.setHesapNo(cursor.getString(cursor.getColumnIndex("hesap_no")));
                    item.setIBAN(cursor.getString(cursor.getColumnIndex("iban")));
                    item.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
                    item.setAciklama1(cursor.getString(cursor.getColumnIndex("aciklama1")));
                    item.setAciklama2(cursor.getString(cursor.getColumnIndex("aciklama2")));
                    item.setAciklama3(cursor.getString(cursor.getColumnIndex("aciklama3")));
                    item.setTaksitSayisi(cursor.getInt(cursor.getColumnIndex("taksit_sayisi")));
                    item.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
                    item.setFisNo(cursor.getString(cursor.getColumnIndex("fisNo")));
                    item.setPlasiyerAdi(cursor.getString(cursor.getColumnIndex("adi_soyadi")));
                    item.setOdemeAltTipiValue(cursor.getInt(cursor.getColumnIndex("odeme_alt_tipi")));
                    item.setCariKodu(cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    item.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));

                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();

            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Uses the shared handle, so OpenSharedDataBase must have run first.
     */
    public boolean getExistsWithSharedDB(final String uid) { return getExistsWithSharedDB(uid, _myDataBase.getDB()); }
    /**
     * Reports whether any row has this uid; the handle is left open because it belongs to the
     * caller.
     */
    public boolean getExistsWithSharedDB(final String uid, final SQLiteDatabase db) {
        boolean retVal = false;
        try {
            Cursor cursor = db.rawQuery("select 1 from odeme where uid=?", new String[] { uid });
            if (cursor != null && cursor.moveToFirst()) retVal = true;
            cursor.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        return retVal;
    }

    /**
     * Sums tutar over one ziyaret for the given hareket_tipi, without regard to b_a. Returns 0
     * when the query fails.
     */
    public double getTutarForZiyaret(final String ziyaretUID, final Global.OdemeHareketTipi hareketTipi)
    {
        double tutar = 0;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql = "";
            // The table alias tah is used only inside this query.
            sql += "SELECT SUM(tah.tutar) FROM odeme tah";
            sql += " WHERE tah.ziyaret_uid=? AND tah.hareket_tipi=" + hareketTipi.getValue() + ";";
            Cursor c = db.rawQuery(sql, new String[] {String.valueOf(ziyaretUID)});
            if (c != null && c.moveToFirst()) {
                tutar = c.getDouble(0);
            }
            c.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return tutar;
    }

    /**
     * Net cash for one kasa: only rows with the Nakit odeme_tipi are counted, b_a 'A' adds and
     * every other b_a subtracts. Example: A 100 and B 30 give 70. The vardiya filter is added only
     * when a vardiya uid is given.
     */
    public double getTutarByKasa(final String vardiyaUID, final String kasaKodu)
    {
        double tutar = 0;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql = "";
            final List<String> args = new ArrayList<>();
            sql += "SELECT IFNULL(SUM(CASE o.b_a WHEN 'A' THEN o.tutar ELSE -1 * o.tutar END),0) FROM odeme o";
            sql += " WHERE o.odeme_tipi=" + Global.OdemeTipi.Nakit.getValue();
            // IFNULL turns a stored null kasa_kodu into the empty string, and a null kasaKodu
            // argument becomes the empty string too, so "no kasa" rows match a null or empty
            // argument.
            sql += " AND IFNULL(o.kasa_kodu, '') = ?";
            args.add(String.valueOf(Global.IfNull(kasaKodu, "")));
           if(!Global.IsEmpty(vardiyaUID)) {
                sql += " AND o.vardiya_uid=?";
                args.add(String.valueOf(vardiyaUID));
           }
           // Grouping on a single bound kasa value yields at most one row; when no row matches,
           // the cursor is empty and tutar stays 0.
           sql += " GROUP BY IFNULL(o.kasa_kodu, '')";

            Cursor c = db.rawQuery(sql, args.toArray(new String[0]));
            if (c != null && c.moveToFirst()) {
                tutar = c.getDouble(0);
            }
            c.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return tutar;
    }

    /**
     * Counts Nakit rows for the kasa, across all vardiyas, with the same null-to-empty matching as
     * getTutarByKasa.
     */
    public int getRowCountByKasa(final String kasaKodu)
    {
        int rowCount = 0;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql = "";
            sql += "SELECT COUNT(1) FROM odeme o";
            sql += " WHERE o.odeme_tipi=" + Global.OdemeTipi.Nakit.getValue();
            sql += " AND IFNULL(o.kasa_kodu, '') = ?";

            Cursor c = db.rawQuery(sql, new String[] {String.valueOf(Global.IfNull(kasaKodu, ""))});
            if (c != null && c.moveToFirst()) {
                rowCount = c.getInt(0);
            }
            c.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return rowCount;
    }

    /**
     * True when at least one row has this siparis uid and b_a value.
     */
    public boolean getOdemeKaydiVarmi(final String siparisUID, final String BorclandirAlacaklandir)
    {
        boolean bReturn = false;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT 1 FROM odeme WHERE siparis_uid=? AND b_a=?", new String[] {siparisUID,BorclandirAlacaklandir});
            if (c != null && c.moveToFirst()) {
                bReturn = true;
            }
            c.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return bReturn;
    }

    /**
     * True when at least one row refers to the given cari code.
     */
    public boolean hasRecordByCari(final String cariKodu)
    {
        boolean bReturn = false;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT 1 FROM odeme WHERE cari_kodu=?", new String[] {cariKodu});
            if (c != null && c.moveToFirst()) {
                bReturn = true;
            }
            c.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return bReturn;
    }

    /**
     * Returns the fisNo of the most recently inserted row for the current plasiyer and the given
     * hareket_tipi, or the empty string when there is none or the stored value is null.
     */
    public String getLastFisNo(final Global.OdemeHareketTipi hareketTipi)
    {
        String fisNo = "";
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql = "";
            sql += "SELECT IFNULL(fisNo,'') fisNo";
            sql += " FROM odeme";
            // rowid DESC picks the latest inserted row, not the latest tarih.
            sql += " WHERE hareket_tipi=? AND plasiyer_kodu=? ORDER BY rowid DESC LIMIT 1;";
            Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(hareketTipi.getValue()), CustomSettings.getPlasiyerKodu()});

            if (cursor != null && cursor.moveToFirst())
                fisNo = cursor.getString(cursor.getColumnIndex("fisNo"));

            cursor.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return fisNo;
    }

    /**
     * Rows of one ziyaret with the given hareket_tipi that have no siparis uid, whether it is null
     * or empty.
     */
    public List<HashMap<String, String>> getListHashMap(final String ziyaretUID, final Global.OdemeHareketTipi hareketTipi){
        return _getListHashMap("o.ziyaret_uid=? AND o.hareket_tipi=" + hareketTipi.getValue() + " AND IFNULL(o.siparis_uid, '') == ''", new String[] {String.valueOf(ziyaretUID)});
    }
    /**
     * Rows without a siparis uid in a tarih range, optionally for one cari, narrowed by the
     * salesman visibility rules below. cariKodu must not be null; the empty string means any cari.
     */
    public List<HashMap<String, String>> getListHashMap(final Global.OdemeHareketTipi hareketTipi, final String cariKodu, final String startDate, final String endDate){
        final List<String> args = new ArrayList<>();
        String whereClause = "o.hareket_tipi=" + hareketTipi.getValue() + " AND IFNULL(o.siparis_uid, '') == ''" + " AND (o.tarih BETWEEN ? AND ?)";
        args.add(String.valueOf(startDate));
        args.add(String.valueOf(endDate));
        if(!cariKodu.equals("")) {
            whereClause += " AND o.cari_kodu=?";
            args.add(cariKodu);
        }

        // Visibility by permission: without ShowOtherSalesmanActions but with
        // ShowOtherSalesmanActionsToOwnCustomer, a row is shown when the current plasiyer wrote it
        // or owns its cari; without either, only own rows; with ShowOtherSalesmanActions plus
        // ShowOtherSalesmanActionsToOwnCustomer, only rows whose cari belongs to the current
        // plasiyer; with ShowOtherSalesmanActions alone, no filter.
        if (!Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActions) && Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
            whereClause += " AND (o.plasiyer_kodu=? OR c.plasiyer_kodu=?)";
            args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
        }
        else if (!Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActions)) {
            whereClause += " AND o.plasiyer_kodu=?";
            args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
        }
        else if (Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
            whereClause += " AND c.plasiyer_kodu=?";
            args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
        }

        return _getListHashMap(whereClause, args.toArray(new String[0]));
    }

    /**
     * Convenience form with no bound arguments, so the clause may contain no placeholders.
     */
    private List<HashMap<String, String>> _getListHashMap(final String whereClause)
    {
        return _getListHashMap(whereClause, new String[] {});
    }

    /**
     * Builds one map per row for list screens. The INNER JOIN to cari drops rows whose cari_kodu
     * has no match. A null or empty clause selects all joined rows and ignores selectionArgs.
     */
    private List<HashMap<String, String>> _getListHashMap(final String whereClause, final String[] selectionArgs)
    {
        List<HashMap<String,String>> retList = new ArrayList<>();
        try {
            final SQLiteDatabase db = con.getReadableDatabase();
            final Cursor c = db.rawQuery((whereClause != null && !whereClause.isEmpty()) ? ("SELECT o.uid,o.tarih,o.aciklama1,o.tutar,c.cari_adi,c.ilce,c.il,o.yazdirildi,o.islendi,o.plasiyer_kodu FROM odeme o INNER JOIN cari c ON (o.cari_kodu=c.cari_kodu)" + " WHERE " + whereClause) : "SELECT o.uid,o.tarih,o.aciklama1,o.tutar,c.cari_adi,c.ilce,c.il,o.yazdirildi,o.islendi,o.plasiyer_kodu FROM odeme o INNER JOIN cari c ON (o.cari_kodu=c.cari_kodu)", (whereClause != null && !whereClause.isEmpty()) ? selectionArgs : new String[] {});

            if (c != null && c.moveToFirst()) {
                do {
                    final HashMap<String, String> eo = new HashMap<>();
                    eo.put("uid", c.getString(c.getColumnIndex("uid")));
                    eo.put("tarih", Collection.ChangeDateFormatYMDHMtoDMYHM(c.getString(c.getColumnIndex("tarih"))));
                    eo.put("aciklama1", c.getString(c.getColumnIndex("aciklama1")));
                    eo.put("tutar", String.valueOf(Global.CurrencyRound(c.getDouble(c.getColumnIndex("tutar")))));
                    eo.put("cari_adi", c.getString(c.getColumnIndex("cari_adi")));
                    // Combines ilce and il into one display value separated by " / ".
                    eo.put("il_ilce", c.getString(c.getColumnIndex("ilce")) + " / " + c.getString(c.getColumnIndex("il")));
                    eo.put("yazdirildi", String.valueOf(c.getInt(c.getColumnIndex("yazdirildi"))));
                    eo.put("islendi", String.valueOf(c.getInt(c.getColumnIndex("islendi"))));
                    eo.put("plasiyer_kodu", c.getString(c.getColumnIndex("plasiyer_kodu")));
                    retList.add(eo);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return retList;
    }

    @SuppressLint("Range")
    public List<cariHareketItemForPrint> getCariHareketListHashMap(final String cariKodu, final String startDate, final String endDate)
    {
        List<cariHareketItemForPrint> list = new ArrayList<>();
        try {
            final SQLiteDatabase db = con.getReadableDatabase();

            String sql = "";
            // The first branch collapses every row before startDate into one DEVIR line, with -99
            // as the marker for hareket_tipi and odeme_tipi and empty uid, tarih and b_a.
            sql += "SELECT '' uid, '' tarih, '' belge_no, 'DEVIR' aciklama1,";
            // Here B adds and everything else subtracts. Example: B 200 and A 50 before startDate
            // give a DEVIR tutar of 150.
            sql += "SUM(CASE b_a WHEN 'B' THEN tutar ELSE -1 * tutar END) tutar,";
            sql += "-99 hareket_tipi,";
            sql += "'' b_a,";
            sql += "-99 odeme_tipi, odeme_alt_tipi";
            sql += " FROM odeme";
            sql += " WHERE tarih < ?";
            sql += " AND cari_kodu=?";
            sql += " UNION ";
            // When siparis_uid is the empty string the row's own belge_no is shown; otherwise the
            // joined siparis supplies it.
            sql += "SELECT o.uid, o.tarih, CASE o.siparis_uid WHEN '' THEN o.belge_no ELSE s.belge_no END,o.aciklama1,o.tutar,o.hareket_tipi,o.b_a,o.odeme_tipi,o.odeme_alt_tipi";
            sql += " FROM odeme o LEFT JOIN siparis s ON (o.siparis_uid=s.uid)";
            sql += " WHERE (o.tarih BETWEEN ? AND ?)";
            sql += " AND o.cari_kodu=?";
            sql += " ORDER BY o.tarih";

            // The arguments follow the placeholders in order: startDate and cariKodu for the DEVIR
            // branch, then startDate, endDate and cariKodu for the range branch.
            final Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(startDate), String.valueOf(cariKodu), String.valueOf(startDate), String.valueOf(endDate), String.valueOf(cariKodu)});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    cariHareketItemForPrint item = new cariHareketItemForPrint();
                    item.setTarih(Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("tarih"))));
                    item.setBelgeNo(cursor.getString(cursor.getColumnIndex("belge_no")));
                    item.setAciklama1(cursor.getString(cursor.getColumnIndex("aciklama1")));
                    item.setTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("tutar"))));
                    item.setHareketTipi(cursor.getInt(cursor.getColumnIndex("hareket_tipi")));
                    item.setBA(cursor.getString(cursor.getColumnIndex("b_a")));
                    item.setOdemeTipi(cursor.getInt(cursor.getColumnIndex("odeme_tipi")));
                    item.setOdemeAltTipi(cursor.getInt(cursor.getColumnIndex("odeme_alt_tipi")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Rows of one odeme_tipi for one vardiya and kasa, sorted by tarih, with empty strings in
     * place of null cari, cari name and masraf name.
     */
    public List<HashMap<String, String>> getHareketListHashMap(final Global.OdemeTipi odemeTipi, final String vardiyaUID, final String kasaKodu){
        List<HashMap<String, String>> list = new ArrayList<>();
        try {
            final SQLiteDatabase db = con.getReadableDatabase();

            String sql = "";
            sql += "SELECT o.uid, o.tarih,o.aciklama1,o.tutar,o.b_a,IFNULL(o.cari_kodu, '')cari_kodu,IFNULL(c.cari_adi, '')cari_adi,IFNULL(m.masraf_adi, '')masraf_adi,o.plasiyer_kodu";
            sql += " FROM odeme o LEFT JOIN cari c ON (o.cari_kodu=c.cari_kodu) LEFT JOIN masraf_tanim m ON (o.masraf_kodu=m.masraf_kodu)";
            sql += " WHERE o.odeme_tipi=" + odemeTipi.getValue();
            sql += " AND o.vardiya_uid=?";
            sql += " AND IFNULL(o.kasa_kodu, '') = ?";
            sql += " ORDER BY o.tarih";
            final Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(vardiyaUID), String.valueOf(kasaKodu)});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> eo = new HashMap<>();
                    eo.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                    // Rows with an empty uid get the date-only format and all others get the
                    // format with time; the second getHareketListHashMap relies on this for its
                    // DEVIR row.
                    if (eo.get("uid").isEmpty())
                        eo.put("tarih", Collection.ChangeDateFormatYMDHMtoDMY(cursor.getString(cursor.getColumnIndex("tarih"))));
                    else
                        eo.put("tarih", Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("tarih"))));
                    eo.put("aciklama1", cursor.getString(cursor.getColumnIndex("aciklama1")));
                    eo.put("tutar", String.valueOf(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("tutar")))));
                    eo.put("b_a", cursor.getString(cursor.getColumnIndex("b_a")));
                    eo.put("cari_kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    eo.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                    eo.put("masraf_adi", cursor.getString(cursor.getColumnIndex("masraf_adi")));
                    eo.put("plasiyer_kodu", cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
                    list.add(eo);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Kasa movement list for a date range, newest first, with a leading DEVIR row. OdemeTipi.None
     * selects every odeme_tipi above -1; any other value selects that type alone.
     */
    public List<HashMap<String, String>> getHareketListHashMap(final Global.OdemeTipi odemeTipi,
                                                               final String startDate,
                                                               final String endDate,
                                                               final String kasaKodu){
        List<HashMap<String, String>> list = new ArrayList<>();
        try {
            final SQLiteDatabase db = con.getReadableDatabase();

            String sql = "";
            // The first placeholder fills the DEVIR row's tarih with startDate. Here A adds and
            // everything else subtracts, the opposite of the cari statement. Example: A 500 and B
            // 120 before startDate give 380.
            sql += "SELECT '' uid, ? tarih, '' aciklama1,SUM(CASE b_a WHEN 'A' THEN tutar ELSE -1 * tutar END) tutar,'' b_a,";
            sql += "'' cari_kodu,'DEVİR' cari_adi,'' masraf_adi,'' plasiyer_kodu";
            sql += " FROM odeme";
            sql += " WHERE tarih < ?";
            if (odemeTipi == Global.OdemeTipi.None)
                sql += " AND odeme_tipi>-1";
            else
                sql += " AND odeme_tipi=" + odemeTipi.getValue();
            sql += " AND IFNULL(kasa_kodu, '') = ?";
            sql += " UNION ";
            sql += "SELECT o.uid, o.tarih,o.aciklama1,o.tutar,o.b_a,IFNULL(o.cari_kodu, '')cari_kodu,IFNULL(c.cari_adi, '')cari_adi,IFNULL(m.masraf_adi, '')masraf_adi,o.plasiyer_kodu";
            sql += " FROM odeme o LEFT JOIN cari c ON (o.cari_kodu=c.cari_kodu) LEFT JOIN masraf_tanim m ON (o.masraf_kodu=m.masraf_kodu)";
            sql += " WHERE (o.tarih BETWEEN ? AND ?)";
            if (odemeTipi == Global.OdemeTipi.None)
                sql += " AND o.odeme_tipi>-1";
            else
                sql += " AND o.odeme_tipi=" + odemeTipi.getValue();
            sql += " AND IFNULL(kasa_kodu, '') = ?";
            sql += " ORDER BY o.tarih DESC";
            // Six arguments in placeholder order: the DEVIR tarih, the DEVIR cutoff, the DEVIR
            // kasa, then the range start, the range end and the range kasa.
            final Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(startDate), String.valueOf(startDate), String.valueOf(kasaKodu), String.valueOf(startDate), String.valueOf(endDate), String.valueOf(kasaKodu)});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> eo = new HashMap<>();
                    eo.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                    // The DEVIR row has an empty uid, so its tarih, which is startDate, is shown
                    // without a time.
                    if (eo.get("uid").isEmpty())
                        eo.put("tarih", Collection.ChangeDateFormatYMDHMtoDMY(cursor.getString(cursor.getColumnIndex("tarih"))));
                    else
                        eo.put("tarih", Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("tarih"))));
                    eo.put("aciklama1", cursor.getString(cursor.getColumnIndex("aciklama1")));
                    eo.put("tutar", String.valueOf(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("tutar")))));
                    eo.put("b_a", cursor.getString(cursor.getColumnIndex("b_a")));
                    eo.put("cari_kodu", cursor.getString(cursor.getColumnIndex("cari_kodu")));
                    eo.put("cari_adi", cursor.getString(cursor.getColumnIndex("cari_adi")));
                    eo.put("masraf_adi", cursor.getString(cursor.getColumnIndex("masraf_adi")));
                    eo.put("plasiyer_kodu", cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));
                    list.add(eo);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }
    @SuppressLint("Range")
    public List<odemeKasaHareketGroupItemForPrint> getKasaHareketGroupedListHashMap(final String startDate,
                                                               final String endDate,
                                                               final String kasaKodu){
        List<odemeKasaHareketGroupItemForPrint> list = new ArrayList<>();
        try {
            final SQLiteDatabase db = con.getReadableDatabase();

            String sql = "";
            final List<String> args = new ArrayList<>();
            // SUM(tutar) adds amounts without regard to b_a, so each group is a plain total of its
            // rows.
            sql += "SELECT SUM(tutar) tutar,hareket_tipi,odeme_tipi";

            sql += " FROM odeme o LEFT JOIN cari c ON (o.cari_kodu=c.cari_kodu)";
            sql += " WHERE (tarih BETWEEN ? AND ?)";
            args.add(String.valueOf(startDate));
            args.add(String.valueOf(endDate));
                sql += " AND hareket_tipi IN (" + Global.OdemeHareketTipi.Odeme.getValue()+", " + Global.OdemeHareketTipi.Tahsilat.getValue() + ")";


            sql += " AND odeme_tipi>-1";

            sql += " AND IFNULL(kasa_kodu, '') = ?";
            args.add(String.valueOf(kasaKodu));

            if (!Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActions) && Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
                sql += " AND (o.plasiyer_kodu=? OR c.plasiyer_kodu=?)";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            }
            else if (!Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActions)) {
                sql += " AND o.plasiyer_kodu=?";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            }
            else if (Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
                sql += " AND c.plasiyer_kodu=?";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            }

            // Sorting only by odeme_tipi keeps the two hareket_tipi rows of one type next to each
            // other.
            sql += " GROUP BY odeme_tipi, hareket_tipi";
            sql += " ORDER BY odeme_tipi";
            final Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    odemeKasaHareketGroupItemForPrint item = new odemeKasaHareketGroupItemForPrint();

                    item.setTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("tutar"))));
                    item.setHareketTipi(cursor.getInt(cursor.getColumnIndex("hareket_tipi")));
                    item.setOdemeTipi(cursor.getInt(cursor.getColumnIndex("odeme_tipi")));

                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Detail rows for the same filters as the grouped list, sorted by odeme_tarihi.
     */
    public List<odemeListItemForPrint> getKasaHareketDetailListHashMap(final String startDate,
                                                                   final String endDate,
                                                                   final String kasaKodu){
        // Null is returned only if building the clause throws a SQLiteException; otherwise
        // getListForPrint supplies a list, which may be empty.
        List<odemeListItemForPrint> list = null;
        try {
            String sql = "";

            final List<String> args = new ArrayList<>();

            // The clause is handed to getListForPrint, whose FROM part defines the o and c aliases
            // used in the visibility filters below.
            sql = " WHERE (tarih BETWEEN ? AND ?)";
            args.add(String.valueOf(startDate));
            args.add(String.valueOf(endDate));
            sql += " AND hareket_tipi IN (" + Global.OdemeHareketTipi.Odeme.getValue()+ ", " + Global.OdemeHareketTipi.Tahsilat.getValue() + ")";
            sql += " AND odeme_tipi>-1";

            sql += " AND IFNULL(kasa_kodu, '') = ?";
            args.add(String.valueOf(kasaKodu));

            if (!Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActions) && Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
                sql += " AND (o.plasiyer_kodu=? OR c.plasiyer_kodu=?)";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            } else if (!Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActions)) {
                sql += " AND o.plasiyer_kodu=?";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            } else if (Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
                sql += " AND c.plasiyer_kodu=?";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            }

            // Sorting by odeme_tarihi differs from the grouped list, which sorts by odeme_tipi.
            list = getListForPrint(sql + " ORDER BY odeme_tarihi", args.toArray(new String[0]));
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Cek rows of type Odeme or Tahsilat in a tarih range, with the same salesman visibility
     * rules, sorted by vade_tarihi; unlike the kasa reports there is no kasa filter.
     */
    public List<odemeListItemForPrint> getCekHareketListHashMap(final String startDate,
                                                                       final String endDate){
        List<odemeListItemForPrint> list = null;
        try {
            String sql = "";

            final List<String> args = new ArrayList<>();

            sql = " WHERE (o.tarih BETWEEN ? AND ?)";
            args.add(String.valueOf(startDate));
            args.add(String.valueOf(endDate));
            sql += " AND o.hareket_tipi IN (" + Global.OdemeHareketTipi.Odeme.getValue()+ ", " + Global.OdemeHareketTipi.Tahsilat.getValue() + ")";
            sql += " AND o.odeme_tipi=" + Global.OdemeTipi.Cek.getValue();

            if (!Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActions) && Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
                sql += " AND (o.plasiyer_kodu=? OR c.plasiyer_kodu=?)";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            } else if (!Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActions)) {
                sql += " AND o.plasiyer_kodu=?";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            } else if (Global.allowAction(Global.ActionCodes.ShowOtherSalesmanActionsToOwnCustomer)) {
                sql += " AND c.plasiyer_kodu=?";
                args.add(String.valueOf(CustomSettings.getPlasiyerKodu()));
            }

            list = getListForPrint(sql + " ORDER BY o.vade_tarihi", args.toArray(new String[0]));
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Day-end list of Tahsilat and Odeme rows in a date range, optionally for one plasiyer, sorted
     * by hareket_tipi, then odeme_tipi, then tarih.
     */
    @SuppressLint("Range")
    public List<odemeGunSonuItemForPrint> getPlasiyerGunSonuListHashMap(final String startDate,
                                                                    final String endDate,
                                                                    final String plasiyerKodu)
    {
        List<odemeGunSonuItemForPrint> list = new ArrayList<>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql =     "";
            sql +=                  "SELECT o.odeme_tipi,o.odeme_alt_tipi,o.hareket_tipi,o.tarih,c.cari_adi,o.fisNo,o.tutar";
            // The column aliased plasiyer_kodu holds the login's adi_soyadi, so setPlasiyerKodu
            // below receives a name rather than a code.
            sql +=                         ",(SELECT adi_soyadi from login where plasiyer_kodu = o.plasiyer_kodu) as plasiyer_kodu";
            sql +=                         ",(SELECT banka_adi from banka_tanim where banka_kodu = o.banka_kodu) as banka_adi";
            sql +=                  " FROM odeme o ";
            sql +=                   " LEFT JOIN cari c ON (o.cari_kodu=c.cari_kodu) ";
            sql +=                  "WHERE o.hareket_tipi IN (" + Global.OdemeHareketTipi.Tahsilat.getValue()+ ", " + Global.OdemeHareketTipi.Odeme.getValue() + ")";
            final List<String> args = new ArrayList<>();
            sql +=                  " AND (o.tarih BETWEEN ? AND ?)";
            args.add(String.valueOf(startDate));
            args.add(String.valueOf(endDate));
            // An empty or null plasiyerKodu leaves out the plasiyer filter, giving all salesmen.
            if(!Global.IsEmpty(plasiyerKodu)) {
                sql +=              " AND o.plasiyer_kodu=?";
                args.add(plasiyerKodu);
            }
            sql +=                  " ORDER BY hareket_tipi, odeme_tipi, tarih";
            Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    odemeGunSonuItemForPrint item = new odemeGunSonuItemForPrint();
                    item.setOdemeTipiValue(cursor.getInt(cursor.getColumnIndex("odeme_tipi")));
                    item.setOdemeAltTipiValue(cursor.getInt(cursor.getColumnIndex("odeme_alt_tipi")));
                    item.setHareketTipiValue(cursor.getInt(cursor.getColumnIndex("hareket_tipi")));
                    item.setTarih(Collection.ChangeDateFormatYMDHMtoDMYHM(cursor.getString(cursor.getColumnIndex("tarih"))));
                    item.setCariAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));
                    item.setFisNo(cursor.getString(cursor.getColumnIndex("fisNo")));
                    item.setTutar(Global.CurrencyRound(cursor.getDouble(cursor.getColumnIndex("tutar"))));
                    item.setBankaAdi(cursor.getString(cursor.getColumnIndex("banka_adi")));
                    item.setPlasiyerKodu(cursor.getString(cursor.getColumnIndex("plasiyer_kodu")));

                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Tahsilat totals for one vardiya, one map per odeme_tipi, with the type as an Integer and the
     * sum as a Double.
     */
    public List<HashMap<String, Object>> getVardiyaOzeti(final String vardiyaUID) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        try {
            final SQLiteDatabase db = con.getReadableDatabase();
            String sql = "";
            sql += "SELECT odeme_tipi, SUM(tutar) tutar";
            sql += " FROM odeme";
            sql += " WHERE vardiya_uid=? AND hareket_tipi=" + Global.OdemeHareketTipi.Tahsilat.getValue();
            sql += " GROUP BY odeme_tipi;";

            final Cursor cursor = db.rawQuery(sql, new String[]{vardiyaUID});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, Object> eo = new HashMap<>();
                    eo.put("odeme_tipi", cursor.getInt(cursor.getColumnIndex("odeme_tipi")));
                    eo.put("tutar", cursor.getDouble(cursor.getColumnIndex("tutar")));
                    list.add(eo);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

        } catch (SQLiteException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Returns this week's Odeme and Tahsilat totals for one plasiyer, keyed by the enum names and
     * kept in that insertion order by the LinkedHashMap.
     */
    public LinkedHashMap<String, Double> getDashboardData(final String plasiyerKodu){
        LinkedHashMap<String, Double> retMap = new LinkedHashMap<>();

        try{
            final SQLiteDatabase db = con.getReadableDatabase();
            String sql = "";
            sql += "SELECT";
            sql += " (SELECT IFNULL(SUM(tutar),0) FROM odeme WHERE hareket_tipi=" + Global.OdemeHareketTipi.Odeme.getValue();
            // weekday 0 moves 'now' to the coming Sunday, or keeps it when today is Sunday; minus
            // 6 days gives that week's Monday, and plus 1 day gives the next Monday as an
            // exclusive upper bound. SQLite's 'now' is UTC, and tarih is compared as text against
            // a YYYY-MM-DD date.
            sql +=" AND tarih >= (SELECT DATE('now', 'weekday 0', '-6 day')) AND tarih < (SELECT DATE('now', 'weekday 0', '+1 day')) AND plasiyer_kodu=? ) as " + Global.OdemeHareketTipi.Odeme.name() ;
            sql += ", (SELECT IFNULL(SUM(tutar),0) FROM odeme WHERE hareket_tipi=" + Global.OdemeHareketTipi.Tahsilat.getValue();
            sql +=" AND tarih >= (SELECT DATE('now', 'weekday 0', '-6 day')) AND tarih < (SELECT DATE('now', 'weekday 0', '+1 day')) AND plasiyer_kodu=? ) as " + Global.OdemeHareketTipi.Tahsilat.name();

            final Cursor c = db.rawQuery(sql, new String[]{String.valueOf(plasiyerKodu), String.valueOf(plasiyerKodu)});
            // The SELECT contains only scalar subqueries, so it returns exactly one row and the
            // loop body runs once.
            if (c != null && c.moveToFirst()) {
                do {
                    // The map keys are the result column names, which are the enum names used as
                    // aliases, so they match the getColumnIndex lookups.
                    retMap.put(c.getColumnName(0), Global.CurrencyRound(c.getDouble(c.getColumnIndex(Global.OdemeHareketTipi.Odeme.name()))));
                    retMap.put(c.getColumnName(1), Global.CurrencyRound(c.getDouble(c.getColumnIndex(Global.OdemeHareketTipi.Tahsilat.name()))));
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        return retMap;
    }

    /**
     * Total tutar of all rows for one siparis, without regard to b_a or hareket_tipi; 0 when the
     * query fails.
     */
    public double getOdemeTutariBySiparis(final String siparisUID){
        double tutar = 0;
        SQLiteDatabase db = null;
        Cursor c = null;
        try{
            db = con.getReadableDatabase();
            c = db.rawQuery("SELECT SUM(tutar) tutar FROM odeme WHERE siparis_uid=?;", new String[]{siparisUID});
            if(c != null && c.moveToFirst()) {
                tutar = c.getDouble(0);
            }
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        finally {
            if(db != null) db.close();
            if(c != null) c.close();
        }
        return tutar;
    }

    /**
     * Deletes every row of a siparis one by one through delete, so each row gets the same balance
     * reversal and deletion record as a single delete.
     */
    public void deleteOdemeBySiparis(final String siparisUID){
        ArrayList<String> odemelerUIDList = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase db = null;

        try{
            db = con.getReadableDatabase();
            c = db.rawQuery("SELECT uid FROM odeme WHERE siparis_uid=?;", new String[]{siparisUID});
            if(c != null && c.moveToFirst()){
                do {
                    odemelerUIDList.add(c.getString(c.getColumnIndex("uid")));
                } while (c.moveToNext());
            }
            // The uids are collected and the reading handle is closed before the loop, because
            // delete opens its own writable handle for each uid.
            c.close();
            db.close();

            for (String uid : odemelerUIDList)
                delete(uid);
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }
        finally {
            if(db != null) db.close();
            if(c != null) c.close();
        }
    }

    /**
     * True when any row refers to this siparis uid.
     */
    public boolean findOdemeBySiparis(final String siparisUID){
        Cursor c = null;
        SQLiteDatabase db = null;
        boolean retVal = false;
        try{
            db = con.getReadableDatabase();
            c = db.rawQuery("SELECT uid FROM odeme WHERE siparis_uid=?;", new String[]{siparisUID});
            if(c != null && c.moveToFirst()){
                retVal = true;
            }
            c.close();
            db.close();
        }
        catch (SQLiteException ex){
            Log.e(TAG, ex.getLocalizedMessage());
        }
        finally {
            if(db != null) db.close();
            if(c != null) c.close();
        }
        return retVal;
    }

    /**
     * Rows with islendi 0 read through the caller's handle, which stays open.
     */
    public ArrayList<odemeItem> getGonderilmeyenler(SQLiteDatabase database){
        return getAllItems(database, " WHERE islendi=0");
    }

    /**
     * Rows with islendi 0, which updateGonderildi has not yet marked, read through a handle that
     * getAllItems opens and closes.
     */
    public ArrayList<odemeItem> getGonderilmeyenler(){
        return getAllItems(" WHERE islendi=0");
    }

    /**
     * Opens a readable handle, delegates, and closes the handle after the list is built.
     */
    public ArrayList<odemeItem> getAllItems(final String whereClause){
        final SQLiteDatabase db = con.getReadableDatabase();
        final ArrayList<odemeItem> retVal = getAllItems(db, whereClause);
        db.close();
        return retVal;
    }

    /**
     * The clause is appended right after the table name, so it must start with a space. Every row
     * becomes a full item through fillItem, and a failed query gives an empty list.
     */
    public ArrayList<odemeItem> getAllItems(SQLiteDatabase db,final String whereClause){
        final ArrayList<odemeItem> retVal = new ArrayList<>();
        try{
            // The column list covers every column fillItem reads, including uid and plasiyer_kodu,
            // so fillItem finds each column it looks up by name.
            final Cursor cursor = db.rawQuery("SELECT uid,siparis_uid,ziyaret_uid,vardiya_uid,hareket_tipi,plasiyer_kodu,cari_kodu,odeme_tipi,tarih,tutar,fisNo,b_a,asil_borclu,vade_tarihi,odeme_tarihi,banka_kodu,banka,sube,hesap_no,iban,belge_no,masraf_kodu,aciklama1,aciklama2,aciklama3,taksit_sayisi,yazdirildi,kasa_kodu,islendi,odeme_alt_tipi FROM odeme" + whereClause, new String[] {});

            if(cursor != null && cursor.getCount() > 0){
                if(cursor.moveToFirst()){
                    do{
                        retVal.add(fillItem(cursor));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); }

        return retVal;
    }
}
