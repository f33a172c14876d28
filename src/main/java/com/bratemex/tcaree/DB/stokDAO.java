/*
 * Reads and writes the stok product table in the app's SQLite database, mapping rows to stokItem,
 * slimmer item classes, HashMaps or list items. Writes copy an item into one reused ContentValues
 * through getContent, then insert or update by uid or by stok_kodu. Reads run rawQuery and convert
 * the first cursor row, or every row. Most methods take a handle from con and close it before
 * returning. The WithSharedDB methods, getExists and the transaction pair use _myDataBase instead,
 * which OpenSharedDataBase must set first. Search methods append optional filters and an ORDER BY
 * from the sort setting, and barcode lookups search six barcode columns and report which one
 * matched.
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
import com.bratemex.tcaree.utils.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * State is the con helper, the optional shared handle and a ContentValues buffer that getContent
 * and updateActivate reuse for every write. Two writes on one instance therefore share that buffer
 * and must not run at the same time. getTableName reports "stok" to baseDAO.
 */
public class stokDAO extends baseDAO {
    /**
     * The fully qualified class name, used as the tag for every Log.e call in the read and update
     * methods.
     */
    public static final String TAG = com.bratemex.tcaree.DB.stokDAO.class.getName();

    /**
     * Source of every handle this class opens itself: getWritableTcareeDatabase for writes and the
     * shared handle, getReadableDatabase for reads. Set once by the constructor and never
     * replaced.
     */
    private tcaree_DB con = null;
    /**
     * Handle used by the WithSharedDB overloads, BeginTransaction, EndTransaction, getExists and
     * getUIDWithSharedDB. It is null until OpenSharedDataBase runs and null again after
     * CloseSharedDataBase, so those methods need the open call first.
     */
    private tcareeDatabase _myDataBase = null;
    /**
     * One buffer reused across writes. It is created lazily and cleared rather than replaced, so
     * the values of one write are gone once the next write on this instance starts filling it.
     */
    private ContentValues _myValues = null;

    /**
     * Only stores the helper; no database is opened until a method asks con for a handle.
     */
    public stokDAO(tcaree_DB _con) {
        con = _con;
    }

    /**
     * Keeps a writable handle until CloseSharedDataBase. Call this before BeginTransaction,
     * insertWithSharedDB(stokItem), updateWithSharedDB(stokItem), updateBakiyeByKodWithSharedDB,
     * getExists or getUIDWithSharedDB.
     */
    public void OpenSharedDataBase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    /**
     * Closes the shared handle when one is held and resets the field to null, so calling this
     * twice does nothing the second time.
     */
    public void CloseSharedDataBase() {
        if (_myDataBase != null) {
            _myDataBase.close();
        }
        _myDataBase = null;
    }

    /**
     * Starts a transaction on the shared handle. Writes made through the WithSharedDB overloads
     * afterwards belong to it until EndTransaction.
     */
    public void BeginTransaction() {
        _myDataBase.beginTransaction();
    }

    /**
     * Commits the shared transaction: it marks it successful, then ends it. An exception from
     * setTransactionSuccessful is only printed, and endTransaction still runs because it sits in
     * finally.
     */
    public void EndTransaction() {
        try {
            _myDataBase.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Ending in finally leaves the shared handle free of an open transaction even when the
            // success flag could not be set.
            _myDataBase.endTransaction();
        }
    }

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal: a'b becomes a''b.
     * String.valueOf turns a null argument into the text null instead of throwing. The query
     * builders below use it for every filter value they concatenate.
     */
    private static String sqlString(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Loads the item's value for each listed column into the shared _myValues and returns that
     * same object, so callers may use either the return value or the field. uid is left out:
     * insertWithSharedDB adds it afterwards, and the update methods match rows by uid or stok_kodu
     * in the WHERE clause instead.
     */
    private ContentValues getContent(stokItem _item) {
        // clear removes the keys of the previous write, including a uid added by
        // insertWithSharedDB or the two keys from updateActivate, so no stale key leaks into this
        // row.
        if (_myValues == null) { _myValues = new ContentValues(); }
        else { _myValues.clear(); }

        // The code is written as a normal column too, so updateByKod, which matches on stok_kodu,
        // writes back the same code it searched for.
        _myValues.put("stok_kodu", _item.getStokKodu());
        _myValues.put("stok_adi", _item.getStokAdi());
        _myValues.put("barkod", _item.getBarkod());
        _myValues.put("birim", _item.getBirim());
        _myValues.put("birim2", _item.getBirim2());
        _myValues.put("birim3", _item.getBirim3());
        _myValues.put("barkod2", _item.getBarkod2());
        _myValues.put("barkod3", _item.getBarkod3());
        _myValues.put("barkod4", _item.getBarkod4());
        _myValues.put("barkod5", _item.getBarkod5());
        _myValues.put("barkod6", _item.getBarkod6());
        _myValues.put("birim4", _item.getBirim4());
        _myValues.put("birim5", _item.getBirim5());
        _myValues.put("birim6", _item.getBirim6());
        _myValues.put("birim1_2_katsayi", _item.getBirim12Katsayi());
        _myValues.put("birim2_katsayi", _item.getBirim2Katsayi());
        _myValues.put("birim1_3_katsayi", _item.getBirim13Katsayi());
        _myValues.put("birim3_katsayi", _item.getBirim3Katsayi());
        _myValues.put("birim1_4_katsayi", _item.getBirim14Katsayi());
        _myValues.put("birim4_katsayi", _item.getBirim4Katsayi());
        _myValues.put("birim1_5_katsayi", _item.getBirim15Katsayi());
        _myValues.put("birim5_katsayi", _item.getBirim5Katsayi());
        _myValues.put("birim1_6_katsayi", _item.getBirim16Katsayi());
        _myValues.put("birim6_katsayi", _item.getBirim6Katsayi());
        _myValues.put("grup_kod", _item.getGrupKod());
        _myValues.put("grup_kod1", _item.getGrupKod1());
        _myValues.put("grup_kod2", _item.getGrupKod2());
        _myValues.put("grup_kod3", _item.getGrupKod3());
        _myValues.put("grup_kod4", _item.getGrupKod4());
        _myValues.put("grup_kod5", _item.getGrupKod5());
        _myValues.put("sira_grup_kod", _item.getSiraGrupKod());
        _myValues.put("iskonto1", _item.getIskonto1());
        _myValues.put("iskonto2", _item.getIskonto2());
        _myValues.put("iskonto3", _item.getIskonto3());
        _myValues.put("iskonto4", _item.getIskonto4());
        _myValues.put("iskonto5", _item.getIskonto5());
        _myValues.put("iskonto6", _item.getIskonto6());
        _myValues.put("alis_iskonto1", _item.getAlisIskonto1());
        _myValues.put("alis_iskonto2", _item.getAlisIskonto2());
        _myValues.put("alis_iskonto3", _item.getAlisIskonto3());
        _myValues.put("alis_iskonto4", _item.getAlisIskonto4());
        _myValues.put("alis_iskonto5", _item.getAlisIskonto5());
        _myValues.put("alis_iskonto6", _item.getAlisIskonto6());
        _myValues.put("max_isk1", _item.getMaxIsk1());
        _myValues.put("max_isk2", _item.getMaxIsk2());
        _myValues.put("max_isk3", _item.getMaxIsk3());
        _myValues.put("max_isk4", _item.getMaxIsk4());
        _myValues.put("max_isk5", _item.getMaxIsk5());
        _myValues.put("max_isk6", _item.getMaxIsk6());
        _myValues.put("birim_fiyat", _item.getBirimFiyat());
        _myValues.put("birim_fiyat2", _item.getBirimFiyat2());
        _myValues.put("birim_fiyat3", _item.getBirimFiyat3());
        _myValues.put("birim_fiyat4", _item.getBirimFiyat4());
        _myValues.put("birim_fiyat5", _item.getBirimFiyat5());
        _myValues.put("birim_fiyat6", _item.getBirimFiyat6());
        _myValues.put("alis_fiyati", _item.getAlisFiyati());
        _myValues.put("min_satis_fiyati", _item.getMinSatisFiyati());
        _myValues.put("kdv_oran", _item.getKdvOran());
        _myValues.put("alis_kdv_oran", _item.getAlisKdvOran());
        _myValues.put("stok_durum", _item.getStokDurum());
        _myValues.put("merkez_aciklama", _item.getMerkezAciklama());
        // aktif is the flag that getListHashMap, getSearchCardListHashMap and
        // _getListHashMapForFast require to be 1, and that the search methods filter on.
        _myValues.put("aktif", _item.getAktif());
        _myValues.put("terazi_urunu", _item.getTeraziUrunu());
        _myValues.put("agirlik", _item.getAgirlik());
        _myValues.put("varsayilan_birim", _item.getVarsayilanBirim());
        // Stores the numeric form of the variant type; fillItem reads it back with
        // setVaryantTuruValue.
        _myValues.put("varyant_turu", _item.getVaryantTuruValue());
        _myValues.put("marka_kodu", _item.getMarkaKodu());
        // islendi is written on every insert and update through this buffer. getFullList(Integer)
        // filters on it, and updateActivate resets it to 0.
        _myValues.put("islendi", _item.getIslendi());
        return _myValues;
    }

    /**
     * Builds a stokItem from the cursor's current row by column name, so the query must select
     * each column read here. A missing column gives getColumnIndex -1 and the read at that index
     * fails. islendi is not read, so items built here carry no value from that column. The method
     * is static and needs only a positioned cursor.
     */
    public static stokItem fillItem(Cursor cur) {
        // The uid goes through the constructor rather than a setter; every other value is applied
        // afterwards.
        stokItem item = new stokItem(cur.getString(cur.getColumnIndex("uid")));
        item.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
        item.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
        item.setBarkod(cur.getString(cur.getColumnIndex("barkod")));
        item.setBarkod2(cur.getString(cur.getColumnIndex("barkod2")));
        item.setBarkod3(cur.getString(cur.getColumnIndex("barkod3")));
        item.setBarkod4(cur.getString(cur.getColumnIndex("barkod4")));
        item.setBarkod5(cur.getString(cur.getColumnIndex("barkod5")));
        item.setBarkod6(cur.getString(cur.getColumnIndex("barkod6")));
        item.setBirim(cur.getString(cur.getColumnIndex("birim")));
        item.setBirim2(cur.getString(cur.getColumnIndex("birim2")));
        item.setBirim3(cur.getString(cur.getColumnIndex("birim3")));
        item.setBirim4(cur.getString(cur.getColumnIndex("birim4")));
        item.setBirim5(cur.getString(cur.getColumnIndex("birim5")));
        item.setBirim6(cur.getString(cur.getColumnIndex("birim6")));
        // The twelve coefficient columns come in pairs per unit number 2 to 6: birim1_N_katsayi
        // and birimN_katsayi. _getListHashMapForFast and findShortKatsayiByKod pick one pair by
        // unit number.
        item.setBirim12Katsayi(cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
        item.setBirim2Katsayi(cur.getDouble(cur.getColumnIndex("birim2_katsayi")));
        item.setBirim13Katsayi(cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
        item.setBirim3Katsayi(cur.getDouble(cur.getColumnIndex("birim3_katsayi")));
        item.setBirim14Katsayi(cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
        item.setBirim4Katsayi(cur.getDouble(cur.getColumnIndex("birim4_katsayi")));
        item.setBirim15Katsayi(cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
        item.setBirim5Katsayi(cur.getDouble(cur.getColumnIndex("birim5_katsayi")));
        item.setBirim16Katsayi(cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
        item.setBirim6Katsayi(cur.getDouble(cur.getColumnIndex("birim6_katsayi")));
        item.setGrupKod(cur.getString(cur.getColumnIndex("grup_kod")));
        item.setGrupKod1(cur.getString(cur.getColumnIndex("grup_kod1")));
        item.setGrupKod2(cur.getString(cur.getColumnIndex("grup_kod2")));
        item.setGrupKod3(cur.getString(cur.getColumnIndex("grup_kod3")));
        item.setGrupKod4(cur.getString(cur.getColumnIndex("grup_kod4")));
        item.setGrupKod5(cur.getString(cur.getColumnIndex("grup_kod5")));
        item.setSiraGrupKod(cur.getString(cur.getColumnIndex("sira_grup_kod")));
        item.setIskonto1(cur.getDouble(cur.getColumnIndex("iskonto1")));
        item.setIskonto2(cur.getDouble(cur.getColumnIndex("iskonto2")));
        item.setIskonto3(cur.getDouble(cur.getColumnIndex("iskonto3")));
        item.setIskonto4(cur.getDouble(cur.getColumnIndex("iskonto4")));
        item.setIskonto5(cur.getDouble(cur.getColumnIndex("iskonto5")));
        item.setIskonto6(cur.getDouble(cur.getColumnIndex("iskonto6")));
        item.setAlisIskonto1(cur.getDouble(cur.getColumnIndex("alis_iskonto1")));
        item.setAlisIskonto2(cur.getDouble(cur.getColumnIndex("alis_iskonto2")));
        item.setAlisIskonto3(cur.getDouble(cur.getColumnIndex("alis_iskonto3")));
        item.setAlisIskonto4(cur.getDouble(cur.getColumnIndex("alis_iskonto4")));
        item.setAlisIskonto5(cur.getDouble(cur.getColumnIndex("alis_iskonto5")));
        item.setAlisIskonto6(cur.getDouble(cur.getColumnIndex("alis_iskonto6")));
        // The max_isk columns are read as int, while the iskonto and alis_iskonto columns are read
        // as double.
        item.setMaxIsk1(cur.getInt(cur.getColumnIndex("max_isk1")));
        item.setMaxIsk2(cur.getInt(cur.getColumnIndex("max_isk2")));
        item.setMaxIsk3(cur.getInt(cur.getColumnIndex("max_isk3")));
        item.setMaxIsk4(cur.getInt(cur.getColumnIndex("max_isk4")));
        item.setMaxIsk5(cur.getInt(cur.getColumnIndex("max_isk5")));
        item.setMaxIsk6(cur.getInt(cur.getColumnIndex("max_isk6")));
        item.setAlisFiyati(cur.getDouble(cur.getColumnIndex("alis_fiyati")));
        item.setMinSatisFiyati(cur.getDouble(cur.getColumnIndex("min_satis_fiyati")));
        // The six sale prices pass through Global.CurrencyRound on the way in, but alis_fiyati and
        // min_satis_fiyati above are taken unrounded. The findShort* readers take every price
        // unrounded.
        item.setBirimFiyat(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat"))));
        item.setBirimFiyat2(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat2"))));
        item.setBirimFiyat3(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat3"))));
        item.setBirimFiyat4(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat4"))));
        item.setBirimFiyat5(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat5"))));
        item.setBirimFiyat6(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat6"))));
        item.setKdvOran(cur.getDouble(cur.getColumnIndex("kdv_oran")));
        item.setAlisKdvOran(cur.getDouble(cur.getColumnIndex("alis_kdv_oran")));
        // The balance is rounded to the number of places given by Settings.getStockDecimal(), so
        // items from fillItem can differ from the raw column read by getStokDurum or
        // getBakiyeList.
        item.setStokDurum(Global.Round(cur.getDouble(cur.getColumnIndex("stok_durum")), Settings.getStockDecimal()));
        item.setMerkezAciklama(cur.getString(cur.getColumnIndex("merkez_aciklama")));
        // aktif and terazi_urunu are kept as ints, matching the integer comparisons such as
        // aktif=1 and terazi_urunu=1 in the queries below.
        item.setAktif(cur.getInt(cur.getColumnIndex("aktif")));
        item.setTeraziUrunu(cur.getInt(cur.getColumnIndex("terazi_urunu")));
        item.setAgirlik(cur.getDouble(cur.getColumnIndex("agirlik")));
        item.setVarsayilanBirim(cur.getInt(cur.getColumnIndex("varsayilan_birim")));
        item.setVaryantTuruValue(cur.getInt(cur.getColumnIndex("varyant_turu")));
        item.setMarkaKodu(cur.getString(cur.getColumnIndex("marka_kodu")));
        return item;

    }

    /**
     * Opens its own writable handle and inserts the row through insertWithSharedDB. When the
     * item's balance is not zero, it also writes a siparis detail row for that balance on the same
     * handle, then closes it. insertWithSharedDB sets the item's result; a SQLiteException from
     * opening or from the detail insert sets a failed result with the message.
     */
    public void insert(stokItem _item) {
        try {
            // One handle serves both inserts, so the stok row and its detail row are written on
            // the same connection.
            tcareeDatabase _db = con.getWritableTcareeDatabase();
            insertWithSharedDB(_item, _db);
            /**
             * Açılış Hareketini de işliyoruz
             */
            if (_item.getStokDurum() != 0) {
                // The detail row carries the siparis uid "0", the item's main barkod, stok_kodu
                // and first birim, and a fixed description text.
                siparisDetayItem _sd = new siparisDetayItem();
                _sd.setSiparisUID("0");
                // The sign of the balance picks the movement type: positive becomes Alis, negative
                // becomes Satis. For example, stok_durum -4 gives Satis.
                if (_item.getStokDurum() > 0) {
                    _sd.setHareketTipi(Global.EkranTipleri.Alis);
                    _sd.setKdvOran(_item.getAlisKdvOran());
                } else {
                    _sd.setHareketTipi(Global.EkranTipleri.Satis);
                }
                _sd.setBarkod(_item.getBarkod());
                _sd.setStokKodu(_item.getStokKodu());
                // miktar gets the magnitude while temel miktar keeps the sign. The -4 example
                // gives miktar 4 and temel miktar -4.
                _sd.setMiktar(Math.abs(_item.getStokDurum()));
                _sd.setTemelMiktar(_item.getStokDurum());
                // The rate follows the same sign rule as the type: alis_kdv_oran for a positive
                // balance, kdv_oran for a negative one. This set replaces the value stored in the
                // Alis branch above.
                _sd.setKdvOran(_item.getStokDurum() > 0 ? _item.getAlisKdvOran() : _item.getKdvOran());
                _sd.setBirim(_item.getBirim());
                // birim sira 1 matches the item's first birim set on the previous line.
                _sd.setBirimSira(1);
                _sd.setAciklama("Açılış Bakiyesi");
                // Passes the open handle so the detail insert runs on the same connection; the
                // three false flags are passed through to siparisDetayDAO.insert.
                siparisDetayDAO.insert(_db, _sd, false, false, false);
            }
            _db.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            _item.setResult(false, e.getLocalizedMessage());
        }

    }

    /**
     * Uses the shared handle, so OpenSharedDataBase must have been called. The row joins any
     * transaction opened with BeginTransaction.
     */
    public void insertWithSharedDB(stokItem _item) {
        insertWithSharedDB(_item, _myDataBase);
    }

    /**
     * Inserts on a caller-owned handle and leaves it open; insert() uses this form with the handle
     * it opened itself.
     */
    public void insertWithSharedDB(stokItem _item, tcareeDatabase _db) {
        insertWithSharedDB(_item, _db, false);
    }

    /**
     * Fills _myValues, adds uid and inserts into stok. On return it marks the item Inserted with a
     * true result. Any Exception is caught and turned into a false result carrying the localized
     * message, so nothing is thrown to the caller.
     */
    private void insertWithSharedDB(stokItem _item, tcareeDatabase _db, boolean _addStokDurum) {
        try {
            getContent(_item);
            // uid must be added after getContent, because getContent clears the buffer and writes
            // every other column.
            _myValues.put("uid", _item.getUID());
            _db.insert("stok", null, _myValues);
            // Inserted() runs only when insert returned without throwing; whatever value insert
            // returns is not read.
            _item.Inserted();
            _item.setResult(true);
        } catch (Exception e) {
            e.printStackTrace();
            _item.setResult(false, e.getLocalizedMessage());
        }
    }

    /**
     * Same as updateWithSharedDB, but on a writable handle opened here and closed afterwards.
     */
    public void update(stokItem _item) {
        tcareeDatabase _db = con.getWritableTcareeDatabase();
        updateWithSharedDB(_item, _db);
        _db.close();
    }

    /**
     * Works on the shared handle; call OpenSharedDataBase before using this form.
     */
    public void updateWithSharedDB(stokItem _item) {
        updateWithSharedDB(_item, _myDataBase);
    }

    /**
     * Rewrites every column from getContent on the row whose uid equals the item's uid; uid itself
     * is not in the buffer and stays unchanged. Only a SQLiteException is caught and stored as a
     * failed result, so other exception types reach the caller.
     */
    public void updateWithSharedDB(stokItem _item, tcareeDatabase _db) {
        try {
            getContent(_item);
            // The number of rows changed is not read, so a uid that matches no row still ends with
            // setResult(true).
            _db.update("stok", _myValues, "uid=?", new String[]{_item.getUID()});
            _item.setResult(true);
        } catch (SQLiteException ex) {
            ex.printStackTrace();
            _item.setResult(false, ex.getLocalizedMessage());
        }
    }

    /**
     * Matches on stok_kodu rather than uid, so every row with that code receives the item's values
     * while keeping its own uid. Opens and closes its own handle. Errors are only printed and the
     * item's result is left untouched.
     */
    public void updateByKod(stokItem _item) {
        try {
            tcareeDatabase _db = con.getWritableTcareeDatabase();
            getContent(_item);
            // islendi is already in the buffer from getContent; this put stores the same value
            // again.
            _myValues.put("islendi", _item.getIslendi());
            // stok_kodu appears both in the values and in the WHERE clause, so the row keeps the
            // code it was matched by.
            _db.update("stok", _myValues, "stok_kodu=?", new String[]{_item.getStokKodu()});
            _db.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the balance of the rows with this code by the given value, on the shared handle. It
     * clears _myValues without creating it, so an earlier getContent or updateActivate on this
     * instance must have created the buffer, and OpenSharedDataBase must have run.
     */
    public void updateBakiyeByKodWithSharedDB(String stokKodu, double bakiye) {
        try {
            _myValues.clear();
            // Only stok_durum is in the buffer, so the update leaves every other column of the row
            // as it was.
            _myValues.put("stok_durum", bakiye);
            _myDataBase.update("stok", _myValues, "stok_kodu=?", new String[]{stokKodu});
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the given amount to the stored balance inside SQL instead of writing an absolute value.
     * A balance of 10 with bakiye -3 gives 7, and a positive amount increases it. Opens and closes
     * its own handle and only logs a SQLiteException.
     */
    public void changeBakiyeByKod(String stokKodu, double bakiye) {
        try {
            tcareeDatabase _db = con.getWritableTcareeDatabase();
            // The double goes into the statement through Java string concatenation, so -3 becomes
            // -3.0. The code is quoted with the same quote doubling as sqlString.
            _db.execSQL("UPDATE stok SET stok_durum=stok_durum+" + bakiye + " WHERE stok_kodu='"
                    + String.valueOf(stokKodu).replace("'", "''") + "';");
            _db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Static variant on a caller-owned handle that it leaves open, so the change can run inside
     * the caller's transaction. It builds the same statement as the instance method.
     */
    public static void changeBakiyeByKod(tcareeDatabase _db, String stokKodu, double bakiye) {
        try {
            _db.execSQL("UPDATE stok SET stok_durum=stok_durum+" + bakiye + " WHERE stok_kodu='"
                    + String.valueOf(stokKodu).replace("'", "''") + "';");
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Sets aktif for the row with this uid and resets islendi to 0 in one update, on a handle
     * opened and closed here.
     */
    public void updateActivate(String uid, int aktif) {
        try {
            tcareeDatabase _db = con.getWritableTcareeDatabase();
            if (_myValues == null) {
                _myValues = new ContentValues();
            } else {
                _myValues.clear();
            }
            _myValues.put("aktif", aktif);
            // With islendi at 0, the row is again among the rows returned by getFullList(0).
            _myValues.put("islendi", 0);
            _db.update("stok", _myValues, "uid=?", new String[]{uid});
            _db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Removes the row by uid, then records the uid under the table name stok through
     * deletedRowsDAO.insert. The record is written even when no row matched the uid.
     */
    public void delete(String uid) {
        try {
            tcareeDatabase _db = con.getWritableTcareeDatabase();
            _db.delete("stok", "uid=?", new String[]{uid});

            // getDB() exposes the underlying SQLiteDatabase of the same handle, so the delete and
            // its record share one connection.
            deletedRowsDAO.insert(_db.getDB(), uid, "stok");
            _db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Empties the table through the wrapper's deleteAll. Unlike delete(uid), it writes no
     * deletedRowsDAO record.
     */
    public void deleteAll() {

        try {
            tcareeDatabase _db = con.getWritableTcareeDatabase();
            _db.deleteAll("stok");
            _db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

    }

    /**
     * Returns a subset of one row as strings keyed by column name, or null when the uid has no row
     * or a SQLiteException occurs. It covers the first three birim and birim_fiyat columns, the
     * twelve discount columns, the balance, merkez_aciklama and both rates.
     */
    public HashMap<String, String> findHashMap(String _uid) {
        HashMap<String, String> _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            // The uid is bound as a parameter; no other value is put into this statement.
            Cursor cur = db.rawQuery("SELECT stok_adi,birim,birim2,birim3,iskonto1,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6,alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5,alis_iskonto6,birim_fiyat,birim_fiyat2,birim_fiyat3,stok_durum,merkez_aciklama,kdv_oran,alis_kdv_oran from stok WHERE uid=?", new String[]{_uid});
            // Only the first row is read; the map stays null when the cursor is empty.
            if (cur != null && cur.moveToFirst()) {
                _result = new HashMap<String, String>();
                _result.put("stok_adi", cur.getString(cur.getColumnIndex("stok_adi")));
                _result.put("birim", cur.getString(cur.getColumnIndex("birim")));
                _result.put("birim2", cur.getString(cur.getColumnIndex("birim2")));
                _result.put("birim3", cur.getString(cur.getColumnIndex("birim3")));
                // Numbers become text through String.valueOf(double), so a stored 18 becomes
                // "18.0".
                _result.put("iskonto1", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto1"))));
                _result.put("iskonto2", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto2"))));
                _result.put("iskonto3", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto3"))));
                _result.put("iskonto4", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto4"))));
                _result.put("iskonto5", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto5"))));
                _result.put("iskonto6", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto6"))));
                // Prices are rounded with Global.CurrencyRound before they are turned into text,
                // while the balance below is kept unrounded.
                _result.put("birim_fiyat", String.valueOf(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat")))));
                _result.put("birim_fiyat2", String.valueOf(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat2")))));
                _result.put("birim_fiyat3", String.valueOf(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat3")))));
                _result.put("stok_durum", String.valueOf(cur.getDouble(cur.getColumnIndex("stok_durum"))));
                _result.put("merkez_aciklama", cur.getString(cur.getColumnIndex("merkez_aciklama")));
                _result.put("kdv_oran", String.valueOf(cur.getDouble(cur.getColumnIndex("kdv_oran"))));
                _result.put("alis_kdv_oran", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_kdv_oran"))));
                _result.put("alis_iskonto1", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto1"))));
                _result.put("alis_iskonto2", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto2"))));
                _result.put("alis_iskonto3", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto3"))));
                _result.put("alis_iskonto4", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto4"))));
                _result.put("alis_iskonto5", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto5"))));
                _result.put("alis_iskonto6", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto6"))));
            }
            // The cursor and the readable handle are closed on the normal path before the map is
            // returned.
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Same as findHashMap, with stok_kodu and barkod added; it returns null when there is no row
     * or when a SQLiteException occurs.
     */
    public HashMap<String, String> findFullHashMap(String _uid) {
        HashMap<String, String> _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("select stok_kodu,barkod,stok_adi,birim,birim2,birim3,iskonto1,iskonto2," +
                    "iskonto3,iskonto4,iskonto5,iskonto6,alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5," +
                    "alis_iskonto6,birim_fiyat,birim_fiyat2,birim_fiyat3,stok_durum,merkez_aciklama,kdv_oran,alis_kdv_oran from stok" +
                    " where uid=?", new String[]{_uid});
            if (cur != null && cur.moveToFirst()) {
                _result = new HashMap<String, String>();
                _result.put("stok_kodu", cur.getString(cur.getColumnIndex("stok_kodu")));
                _result.put("barkod", cur.getString(cur.getColumnIndex("barkod")));
                _result.put("stok_adi", cur.getString(cur.getColumnIndex("stok_adi")));
                _result.put("birim", cur.getString(cur.getColumnIndex("birim")));
                _result.put("birim2", cur.getString(cur.getColumnIndex("birim2")));
                _result.put("birim3", cur.getString(cur.getColumnIndex("birim3")));
                _result.put("iskonto1", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto1"))));
                _result.put("iskonto2", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto2"))));
                _result.put("iskonto3", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto3"))));
                _result.put("iskonto4", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto4"))));
                _result.put("iskonto5", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto5"))));
                _result.put("iskonto6", String.valueOf(cur.getDouble(cur.getColumnIndex("iskonto6"))));
                _result.put("birim_fiyat", String.valueOf(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat")))));
                _result.put("birim_fiyat2", String.valueOf(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat2")))));
                _result.put("birim_fiyat3", String.valueOf(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat3")))));
                _result.put("stok_durum", String.valueOf(cur.getDouble(cur.getColumnIndex("stok_durum"))));
                _result.put("merkez_aciklama", cur.getString(cur.getColumnIndex("merkez_aciklama")));
                _result.put("kdv_oran", String.valueOf(cur.getDouble(cur.getColumnIndex("kdv_oran"))));
                _result.put("alis_kdv_oran", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_kdv_oran"))));
                _result.put("alis_iskonto1", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto1"))));
                _result.put("alis_iskonto2", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto2"))));
                _result.put("alis_iskonto3", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto3"))));
                _result.put("alis_iskonto4", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto4"))));
                _result.put("alis_iskonto5", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto5"))));
                _result.put("alis_iskonto6", String.valueOf(cur.getDouble(cur.getColumnIndex("alis_iskonto6"))));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Loads one full stokItem by uid. The select list names every column fillItem reads, and the
     * result is null when nothing matches.
     */
    public stokItem findByUID(String _uid) {
        stokItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT " +
                            "uid,stok_kodu,stok_adi,barkod,barkod2,barkod3,barkod4,barkod5,barkod6,birim,birim2," +
                            "birim3,birim4,birim5,birim6,birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi," +
                            "birim3_katsayi,birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                            "birim1_6_katsayi,birim6_katsayi,grup_kod,grup_kod1,grup_kod2,grup_kod3," +
                            "grup_kod4,grup_kod5,sira_grup_kod,iskonto1,iskonto2,iskonto3,iskonto4,iskonto5," +
                            "iskonto6,alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5," +
                            "alis_iskonto6,max_isk1,max_isk2,max_isk3,max_isk4,max_isk5,max_isk6," +
                            "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6," +
                            "alis_fiyati,min_satis_fiyati,kdv_oran,alis_kdv_oran,stok_durum,aktif,terazi_urunu," +
                            "agirlik,varsayilan_birim,varyant_turu,marka_kodu,merkez_aciklama " +
                            "FROM stok WHERE uid=?"
                    , new String[]{_uid});
            // uid is expected to match at most one row; the first row is used either way.
            if (cur != null && cur.moveToFirst()) {
                _result = fillItem(cur);
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Finds a product by a scanned code. The code can equal barkod exactly, match barkod2 to
     * barkod6 exactly, or, for rows with terazi_urunu=1, have its first seven characters equal to
     * barkod. For example, a scanned 2712345000150 matches a scale product whose barkod is
     * 2712345. The CASE column records which column matched.
     */
    public stokItem findByBarkod(String _barkod) {
        stokItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT " +
                            "uid,stok_kodu,stok_adi,barkod,barkod2,barkod3,barkod4,barkod5,barkod6,birim,birim2," +
                            "birim3,birim4,birim5,birim6,birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi," +
                            "birim3_katsayi,birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                            "birim1_6_katsayi,birim6_katsayi,grup_kod,grup_kod1,grup_kod2,grup_kod3," +
                            "grup_kod4,grup_kod5,sira_grup_kod,iskonto1,iskonto2,iskonto3,iskonto4,iskonto5," +
                            "iskonto6,alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5," +
                            "alis_iskonto6,max_isk1,max_isk2,max_isk3,max_isk4,max_isk5,max_isk6," +
                            "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6," +
                            "alis_fiyati,min_satis_fiyati,kdv_oran,alis_kdv_oran,stok_durum,aktif,terazi_urunu," +
                            "agirlik,varsayilan_birim,varyant_turu,marka_kodu," +
                            "CASE ? " +
                            "WHEN barkod6 THEN 6 " +
                            "WHEN barkod5 THEN 5 " +
                            "WHEN barkod4 THEN 4 " +
                            "WHEN barkod3 THEN 3 " +
                            "WHEN barkod2 THEN 2 " +
                            "ELSE 1 " +
                            "END barkod_index," +
                            "merkez_aciklama " +
                            "FROM stok WHERE barkod=? OR (terazi_urunu=1 AND barkod=SUBSTR( ?, 1, 7 )) OR" +
                            " barkod2=? OR barkod3=? OR barkod4=? OR barkod5=? OR barkod6=?"
                    , new String[]{_barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod});
            // With several matching products and no ORDER BY, the row used is whichever SQLite
            // returns first.
            if (cur != null && cur.moveToFirst()) {
                _result = fillItem(cur);
                // barkod_index is 6 to 2 for the extra columns and 1 otherwise. The CASE tests
                // barkod6 first, so a code stored both in barkod2 and barkod5 of one row gives 5.
                // A match on barkod, or through the seven-character rule, gives 1.
                _result.setBarkodIndex(cur.getInt(cur.getColumnIndex("barkod_index")));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }


    /**
     * Looks up by stok_kodu with SQLite's default case-sensitive comparison, unlike isKodExist,
     * which uses NOCASE. Returns null when nothing matches.
     */
    public stokItem find(String kod) {
        stokItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();

            Cursor cur = db.rawQuery("select uid,stok_kodu,stok_adi,barkod,barkod2,barkod3,barkod4,barkod5,barkod6,birim," +
                    "birim2,birim3,birim4,birim5,birim6," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi,birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi,birim1_6_katsayi,birim6_katsayi," +
                    "grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,sira_grup_kod,iskonto1,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6," +
                    "alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5,alis_iskonto6," +
                    "max_isk1,max_isk2,max_isk3,max_isk4,max_isk5,max_isk6," +
                    "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6,alis_fiyati," +
                    "min_satis_fiyati,kdv_oran,alis_kdv_oran,stok_durum,aktif,terazi_urunu," +
                    "agirlik,varsayilan_birim,varyant_turu,marka_kodu,merkez_aciklama" +
                    " from stok where stok_kodu=?", new String[]{kod});
            if (cur != null && cur.moveToFirst()) {
                _result = fillItem(cur);
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Joins arac_yukleme on stok_kodu and takes stok_durum from that table, so the item's balance
     * is the arac_yukleme value, not the stok column. A product with no arac_yukleme row yields
     * null.
     */
    public stokItem findFromVehicleByUID(String uid) {
        stokItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT " +
                            "s.uid,s.stok_kodu,s.stok_adi,s.barkod,s.barkod2,s.barkod3,s.barkod4,s.barkod5,s.barkod6,s.birim,s.birim2," +
                            "s.birim3,s.birim4,s.birim5,s.birim6,s.birim1_2_katsayi,s.birim2_katsayi,s.birim1_3_katsayi," +
                            "s.birim3_katsayi,s.birim1_4_katsayi,s.birim4_katsayi,s.birim1_5_katsayi,s.birim5_katsayi," +
                            "s.birim1_6_katsayi,s.birim6_katsayi,s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3," +
                            "s.grup_kod4,s.grup_kod5,s.sira_grup_kod,s.iskonto1,s.iskonto2,s.iskonto3,s.iskonto4,s.iskonto5," +
                            "s.iskonto6,s.alis_iskonto1,s.alis_iskonto2,s.alis_iskonto3,s.alis_iskonto4,s.alis_iskonto5," +
                            "s.alis_iskonto6,s.max_isk1,s.max_isk2,s.max_isk3,s.max_isk4,s.max_isk5,s.max_isk6," +
                            "s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6," +
                            "s.alis_fiyati,s.min_satis_fiyati,s.kdv_oran,s.alis_kdv_oran,a.stok_durum,s.aktif,s.terazi_urunu," +
                            "s.agirlik,s.varsayilan_birim,s.varyant_turu,s.marka_kodu,s.merkez_aciklama " +
                            "FROM stok s INNER JOIN arac_yukleme a ON (s.stok_kodu=a.stok_kodu) " +
                            "WHERE s.uid=?"
                    , new String[]{uid});
            // The cursor names the column a.stok_durum as stok_durum, which is the name fillItem
            // reads for the balance.
            if (cur != null && cur.moveToFirst()) {
                _result = fillItem(cur);
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Same join as findFromVehicleByUID, selected by stok_kodu. The result is null when the
     * product has no arac_yukleme row.
     */
    public stokItem findFromVehicle(String stokKodu) {
        stokItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT " +
                            "s.uid,s.stok_kodu,s.stok_adi,s.barkod,s.barkod2,s.barkod3,s.barkod4,s.barkod5,s.barkod6,s.birim,s.birim2," +
                            "s.birim3,s.birim4,s.birim5,s.birim6,s.birim1_2_katsayi,s.birim2_katsayi,s.birim1_3_katsayi," +
                            "s.birim3_katsayi,s.birim1_4_katsayi,s.birim4_katsayi,s.birim1_5_katsayi,s.birim5_katsayi," +
                            "s.birim1_6_katsayi,s.birim6_katsayi,s.grup_kod,s.grup_kod1,s.grup_kod2,s.grup_kod3," +
                            "s.grup_kod4,s.grup_kod5,s.sira_grup_kod,s.iskonto1,s.iskonto2,s.iskonto3,s.iskonto4,s.iskonto5," +
                            "s.iskonto6,s.alis_iskonto1,s.alis_iskonto2,s.alis_iskonto3,s.alis_iskonto4,s.alis_iskonto5," +
                            "s.alis_iskonto6,s.max_isk1,s.max_isk2,s.max_isk3,s.max_isk4,s.max_isk5,s.max_isk6," +
                            "s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6," +
                            "s.alis_fiyati,s.min_satis_fiyati,s.kdv_oran,s.alis_kdv_oran,a.stok_durum,s.aktif,s.terazi_urunu," +
                            "s.agirlik,s.varsayilan_birim,s.varyant_turu,s.marka_kodu,s.merkez_aciklama " +
                            "FROM stok s INNER JOIN arac_yukleme a ON (s.stok_kodu=a.stok_kodu) " +
                            "WHERE s.stok_kodu=?"
                    , new String[]{stokKodu});
            if (cur != null && cur.moveToFirst()) {
                _result = fillItem(cur);
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Uses the same matching and barkod_index CASE as findByBarkod, but fills a shortStokItem. Its
     * prices and balance are taken unrounded, and discounts, groups, rates and coefficients are
     * included.
     */
    public shortStokItem findShortByBarkod(String _barkod) {
        shortStokItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT uid,stok_kodu,stok_adi,birim,birim2,birim3,birim4," +
                    "birim5,birim6,grup_kod,grup_kod1,grup_kod2,grup_kod3," +
                    "grup_kod4,grup_kod5,iskonto1,iskonto2,iskonto3," +
                    "iskonto4,iskonto5,iskonto6," +
                    "alis_iskonto1,alis_iskonto2,alis_iskonto3," +

                    "alis_iskonto4,alis_iskonto5,alis_iskonto6," +
                    "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6,alis_fiyati,kdv_oran,alis_kdv_oran," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi,stok_durum,terazi_urunu," +
                    "CASE ? " +
                    "WHEN barkod6 THEN 6 " +
                    "WHEN barkod5 THEN 5 " +
                    "WHEN barkod4 THEN 4 " +
                    "WHEN barkod3 THEN 3 " +
                    "WHEN barkod2 THEN 2 " +
                    "ELSE 1 " +
                    "END barkod_index " +
                    "FROM stok " +
                    "WHERE barkod=? OR (terazi_urunu=1 AND barkod=SUBSTR( ?, 1, 7 )) " +
                    "OR barkod2=? OR barkod3=? OR barkod4=? OR barkod5=? OR barkod6=?"
                    , new String[]{_barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod});
            // Eight bindings repeat the scanned code: one for the CASE and seven for the WHERE
            // alternatives, in textual order.
            if (cur != null && cur.moveToFirst()) {
                _result = new shortStokItem(cur.getString(cur.getColumnIndex("uid")));
                // The stored barkod is the scanned text rather than a column. For a scale product,
                // that means the full scanned code, not the seven-character barkod that matched.
                _result.setBarkod(_barkod);
                _result.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
                _result.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
                _result.setBirim(cur.getString(cur.getColumnIndex("birim")));
                _result.setBirim2(cur.getString(cur.getColumnIndex("birim2")));
                _result.setBirim3(cur.getString(cur.getColumnIndex("birim3")));
                _result.setBirim4(cur.getString(cur.getColumnIndex("birim4")));
                _result.setBirim5(cur.getString(cur.getColumnIndex("birim5")));
                _result.setBirim6(cur.getString(cur.getColumnIndex("birim6")));
                _result.setGrupKod(cur.getString(cur.getColumnIndex("grup_kod")));
                _result.setGrupKod1(cur.getString(cur.getColumnIndex("grup_kod1")));
                _result.setGrupKod2(cur.getString(cur.getColumnIndex("grup_kod2")));
                _result.setGrupKod3(cur.getString(cur.getColumnIndex("grup_kod3")));
                _result.setGrupKod4(cur.getString(cur.getColumnIndex("grup_kod4")));
                _result.setGrupKod5(cur.getString(cur.getColumnIndex("grup_kod5")));
                _result.setIskonto1(cur.getDouble(cur.getColumnIndex("iskonto1")));
                _result.setIskonto2(cur.getDouble(cur.getColumnIndex("iskonto2")));
                _result.setIskonto3(cur.getDouble(cur.getColumnIndex("iskonto3")));
                _result.setIskonto4(cur.getDouble(cur.getColumnIndex("iskonto4")));
                _result.setIskonto5(cur.getDouble(cur.getColumnIndex("iskonto5")));
                _result.setIskonto6(cur.getDouble(cur.getColumnIndex("iskonto6")));
                _result.setAlisIskonto1(cur.getDouble(cur.getColumnIndex("alis_iskonto1")));
                _result.setAlisIskonto2(cur.getDouble(cur.getColumnIndex("alis_iskonto2")));
                _result.setAlisIskonto3(cur.getDouble(cur.getColumnIndex("alis_iskonto3")));
                _result.setAlisIskonto4(cur.getDouble(cur.getColumnIndex("alis_iskonto4")));
                _result.setAlisIskonto5(cur.getDouble(cur.getColumnIndex("alis_iskonto5")));
                _result.setAlisIskonto6(cur.getDouble(cur.getColumnIndex("alis_iskonto6")));
                _result.setKdvOran(cur.getDouble(cur.getColumnIndex("kdv_oran")));
                _result.setAlisKdvOran(cur.getDouble(cur.getColumnIndex("alis_kdv_oran")));
                // Unlike fillItem, these prices skip Global.CurrencyRound.
                _result.setBirimFiyat(cur.getDouble(cur.getColumnIndex("birim_fiyat")));
                _result.setBirimFiyat2(cur.getDouble(cur.getColumnIndex("birim_fiyat2")));
                _result.setBirimFiyat3(cur.getDouble(cur.getColumnIndex("birim_fiyat3")));
                _result.setBirimFiyat4(cur.getDouble(cur.getColumnIndex("birim_fiyat4")));
                _result.setBirimFiyat5(cur.getDouble(cur.getColumnIndex("birim_fiyat5")));
                _result.setBirimFiyat6(cur.getDouble(cur.getColumnIndex("birim_fiyat6")));
                _result.setAlisFiyat(cur.getDouble(cur.getColumnIndex("alis_fiyati")));
                _result.setBirim12Katsayi(cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
                _result.setBirim2Katsayi(cur.getDouble(cur.getColumnIndex("birim2_katsayi")));
                _result.setBirim13Katsayi(cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
                _result.setBirim3Katsayi(cur.getDouble(cur.getColumnIndex("birim3_katsayi")));
                _result.setBirim14Katsayi(cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
                _result.setBirim4Katsayi(cur.getDouble(cur.getColumnIndex("birim4_katsayi")));
                _result.setBirim15Katsayi(cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
                _result.setBirim5Katsayi(cur.getDouble(cur.getColumnIndex("birim5_katsayi")));
                _result.setBirim16Katsayi(cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
                _result.setBirim6Katsayi(cur.getDouble(cur.getColumnIndex("birim6_katsayi")));
                _result.setStokDurum(cur.getDouble(cur.getColumnIndex("stok_durum")));
                _result.setTeraziUrunu(cur.getInt(cur.getColumnIndex("terazi_urunu")));
                _result.setBarkodIndex(cur.getInt(cur.getColumnIndex("barkod_index")));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Builds a shortStokItem by uid with the same fields as findShortByBarkod. The barcode is the
     * main barkod column and the index is always 1, since no barcode was searched.
     */
    public shortStokItem findShortByUID(String _uid) {
        shortStokItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT stok_kodu,barkod,stok_adi,birim,birim2,birim3,birim4," +
                    "birim5,birim6,grup_kod,grup_kod1,grup_kod2,grup_kod3," +
                    "grup_kod4,grup_kod5,iskonto1,iskonto2,iskonto3," +
                    "iskonto4,iskonto5,iskonto6," +
                    "alis_iskonto1,alis_iskonto2,alis_iskonto3," +

                    "alis_iskonto4,alis_iskonto5,alis_iskonto6," +
                    "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6,alis_fiyati,kdv_oran,alis_kdv_oran," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi,stok_durum,terazi_urunu, 1 barkod_index " +
                    "FROM stok " +
                    "WHERE uid=?"
                    , new String[]{_uid});
            if (cur != null && cur.moveToFirst()) {
                // The uid passed in is used directly; the query does not select uid.
                _result = new shortStokItem(_uid);
                _result.setBarkod(cur.getString(cur.getColumnIndex("barkod")));
                _result.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
                _result.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
                _result.setBirim(cur.getString(cur.getColumnIndex("birim")));
                _result.setBirim2(cur.getString(cur.getColumnIndex("birim2")));
                _result.setBirim3(cur.getString(cur.getColumnIndex("birim3")));
                _result.setBirim4(cur.getString(cur.getColumnIndex("birim4")));
                _result.setBirim5(cur.getString(cur.getColumnIndex("birim5")));
                _result.setBirim6(cur.getString(cur.getColumnIndex("birim6")));
                _result.setGrupKod(cur.getString(cur.getColumnIndex("grup_kod")));
                _result.setGrupKod1(cur.getString(cur.getColumnIndex("grup_kod1")));
                _result.setGrupKod2(cur.getString(cur.getColumnIndex("grup_kod2")));
                _result.setGrupKod3(cur.getString(cur.getColumnIndex("grup_kod3")));
                _result.setGrupKod4(cur.getString(cur.getColumnIndex("grup_kod4")));
                _result.setGrupKod5(cur.getString(cur.getColumnIndex("grup_kod5")));
                _result.setIskonto1(cur.getDouble(cur.getColumnIndex("iskonto1")));
                _result.setIskonto2(cur.getDouble(cur.getColumnIndex("iskonto2")));
                _result.setIskonto3(cur.getDouble(cur.getColumnIndex("iskonto3")));
                _result.setIskonto4(cur.getDouble(cur.getColumnIndex("iskonto4")));
                _result.setIskonto5(cur.getDouble(cur.getColumnIndex("iskonto5")));
                _result.setIskonto6(cur.getDouble(cur.getColumnIndex("iskonto6")));
                _result.setAlisIskonto1(cur.getDouble(cur.getColumnIndex("alis_iskonto1")));
                _result.setAlisIskonto2(cur.getDouble(cur.getColumnIndex("alis_iskonto2")));
                _result.setAlisIskonto3(cur.getDouble(cur.getColumnIndex("alis_iskonto3")));
                _result.setAlisIskonto4(cur.getDouble(cur.getColumnIndex("alis_iskonto4")));
                _result.setAlisIskonto5(cur.getDouble(cur.getColumnIndex("alis_iskonto5")));
                _result.setAlisIskonto6(cur.getDouble(cur.getColumnIndex("alis_iskonto6")));
                _result.setKdvOran(cur.getDouble(cur.getColumnIndex("kdv_oran")));
                _result.setAlisKdvOran(cur.getDouble(cur.getColumnIndex("alis_kdv_oran")));
                _result.setBirimFiyat(cur.getDouble(cur.getColumnIndex("birim_fiyat")));
                _result.setBirimFiyat2(cur.getDouble(cur.getColumnIndex("birim_fiyat2")));
                _result.setBirimFiyat3(cur.getDouble(cur.getColumnIndex("birim_fiyat3")));
                _result.setBirimFiyat4(cur.getDouble(cur.getColumnIndex("birim_fiyat4")));
                _result.setBirimFiyat5(cur.getDouble(cur.getColumnIndex("birim_fiyat5")));
                _result.setBirimFiyat6(cur.getDouble(cur.getColumnIndex("birim_fiyat6")));
                _result.setAlisFiyat(cur.getDouble(cur.getColumnIndex("alis_fiyati")));
                _result.setBirim12Katsayi(cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
                _result.setBirim2Katsayi(cur.getDouble(cur.getColumnIndex("birim2_katsayi")));
                _result.setBirim13Katsayi(cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
                _result.setBirim3Katsayi(cur.getDouble(cur.getColumnIndex("birim3_katsayi")));
                _result.setBirim14Katsayi(cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
                _result.setBirim4Katsayi(cur.getDouble(cur.getColumnIndex("birim4_katsayi")));
                _result.setBirim15Katsayi(cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
                _result.setBirim5Katsayi(cur.getDouble(cur.getColumnIndex("birim5_katsayi")));
                _result.setBirim16Katsayi(cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
                _result.setBirim6Katsayi(cur.getDouble(cur.getColumnIndex("birim6_katsayi")));
                _result.setStokDurum(cur.getDouble(cur.getColumnIndex("stok_durum")));
                _result.setTeraziUrunu(cur.getInt(cur.getColumnIndex("terazi_urunu")));
                // The query's constant 1 keeps the barkod_index read identical to
                // findShortByBarkod, where the column comes from the CASE.
                _result.setBarkodIndex(cur.getInt(cur.getColumnIndex("barkod_index")));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Same fields as findShortByUID, looked up by stok_kodu. The index is the constant 1, and the
     * result is null when the code is unknown.
     */
    public shortStokItem findShortByStokKodu(String _kod) {
        shortStokItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT uid,barkod,stok_adi,birim,birim2,birim3,birim4," +
                    "birim5,birim6,grup_kod,grup_kod1,grup_kod2,grup_kod3," +
                    "grup_kod4,grup_kod5,iskonto1,iskonto2,iskonto3," +
                    "iskonto4,iskonto5,iskonto6," +
                    "alis_iskonto1,alis_iskonto2,alis_iskonto3," +

                    "alis_iskonto4,alis_iskonto5,alis_iskonto6," +
                    "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6,alis_fiyati,kdv_oran,alis_kdv_oran," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi,stok_durum,terazi_urunu, 1 barkod_index " +
                    "FROM stok " +
                    "WHERE stok_kodu=?"
                    , new String[]{_kod});
            if (cur != null && cur.moveToFirst()) {
                // uid comes from the row, while stok_kodu is set from the argument two lines
                // below.
                _result = new shortStokItem(cur.getString(cur.getColumnIndex("uid")));
                _result.setBarkod(cur.getString(cur.getColumnIndex("barkod")));
                _result.setStokKodu(_kod);
                _result.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
                _result.setBirim(cur.getString(cur.getColumnIndex("birim")));
                _result.setBirim2(cur.getString(cur.getColumnIndex("birim2")));
                _result.setBirim3(cur.getString(cur.getColumnIndex("birim3")));
                _result.setBirim4(cur.getString(cur.getColumnIndex("birim4")));
                _result.setBirim5(cur.getString(cur.getColumnIndex("birim5")));
                _result.setBirim6(cur.getString(cur.getColumnIndex("birim6")));
                _result.setGrupKod(cur.getString(cur.getColumnIndex("grup_kod")));
                _result.setGrupKod1(cur.getString(cur.getColumnIndex("grup_kod1")));
                _result.setGrupKod2(cur.getString(cur.getColumnIndex("grup_kod2")));
                _result.setGrupKod3(cur.getString(cur.getColumnIndex("grup_kod3")));
                _result.setGrupKod4(cur.getString(cur.getColumnIndex("grup_kod4")));
                _result.setGrupKod5(cur.getString(cur.getColumnIndex("grup_kod5")));
                _result.setIskonto1(cur.getDouble(cur.getColumnIndex("iskonto1")));
                _result.setIskonto2(cur.getDouble(cur.getColumnIndex("iskonto2")));
                _result.setIskonto3(cur.getDouble(cur.getColumnIndex("iskonto3")));
                _result.setIskonto4(cur.getDouble(cur.getColumnIndex("iskonto4")));
                _result.setIskonto5(cur.getDouble(cur.getColumnIndex("iskonto5")));
                _result.setIskonto6(cur.getDouble(cur.getColumnIndex("iskonto6")));
                _result.setAlisIskonto1(cur.getDouble(cur.getColumnIndex("alis_iskonto1")));
                _result.setAlisIskonto2(cur.getDouble(cur.getColumnIndex("alis_iskonto2")));
                _result.setAlisIskonto3(cur.getDouble(cur.getColumnIndex("alis_iskonto3")));
                _result.setAlisIskonto4(cur.getDouble(cur.getColumnIndex("alis_iskonto4")));
                _result.setAlisIskonto5(cur.getDouble(cur.getColumnIndex("alis_iskonto5")));
                _result.setAlisIskonto6(cur.getDouble(cur.getColumnIndex("alis_iskonto6")));
                _result.setKdvOran(cur.getDouble(cur.getColumnIndex("kdv_oran")));
                _result.setAlisKdvOran(cur.getDouble(cur.getColumnIndex("alis_kdv_oran")));
                _result.setBirimFiyat(cur.getDouble(cur.getColumnIndex("birim_fiyat")));
                _result.setBirimFiyat2(cur.getDouble(cur.getColumnIndex("birim_fiyat2")));
                _result.setBirimFiyat3(cur.getDouble(cur.getColumnIndex("birim_fiyat3")));
                _result.setBirimFiyat4(cur.getDouble(cur.getColumnIndex("birim_fiyat4")));
                _result.setBirimFiyat5(cur.getDouble(cur.getColumnIndex("birim_fiyat5")));
                _result.setBirimFiyat6(cur.getDouble(cur.getColumnIndex("birim_fiyat6")));
                _result.setAlisFiyat(cur.getDouble(cur.getColumnIndex("alis_fiyati")));
                _result.setBirim12Katsayi(cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
                _result.setBirim2Katsayi(cur.getDouble(cur.getColumnIndex("birim2_katsayi")));
                _result.setBirim13Katsayi(cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
                _result.setBirim3Katsayi(cur.getDouble(cur.getColumnIndex("birim3_katsayi")));
                _result.setBirim14Katsayi(cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
                _result.setBirim4Katsayi(cur.getDouble(cur.getColumnIndex("birim4_katsayi")));
                _result.setBirim15Katsayi(cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
                _result.setBirim5Katsayi(cur.getDouble(cur.getColumnIndex("birim5_katsayi")));
                _result.setBirim16Katsayi(cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
                _result.setBirim6Katsayi(cur.getDouble(cur.getColumnIndex("birim6_katsayi")));
                _result.setStokDurum(cur.getDouble(cur.getColumnIndex("stok_durum")));
                _result.setTeraziUrunu(cur.getInt(cur.getColumnIndex("terazi_urunu")));
                _result.setBarkodIndex(cur.getInt(cur.getColumnIndex("barkod_index")));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Loads only names, birim names and the coefficient pairs for a product code, into a
     * shortStokItem2. Returns null when nothing matches.
     */
    public shortStokItem2 findShort2ByKod(String _kod) {
        shortStokItem2 _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("select uid,barkod,stok_adi,birim,birim2,birim3,birim4," +
                    "birim5,birim6,birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi,birim1_6_katsayi,birim6_katsayi " +
                    "from stok where stok_kodu=?", new String[]{_kod});
            if (cur != null && cur.moveToFirst()) {
                _result = new shortStokItem2(cur.getString(cur.getColumnIndex("uid")));
                _result.setStokKodu(_kod);
                _result.setBarkod(cur.getString(cur.getColumnIndex("barkod")));
                _result.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
                _result.setBirim(cur.getString(cur.getColumnIndex("birim")));
                _result.setBirim2(cur.getString(cur.getColumnIndex("birim2")));
                _result.setBirim3(cur.getString(cur.getColumnIndex("birim3")));
                _result.setBirim4(cur.getString(cur.getColumnIndex("birim4")));
                _result.setBirim5(cur.getString(cur.getColumnIndex("birim5")));
                _result.setBirim6(cur.getString(cur.getColumnIndex("birim6")));
                _result.setBirim1_2_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
                _result.setBirim2_Katsayi(cur.getDouble(cur.getColumnIndex("birim2_katsayi")));
                _result.setBirim1_3_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
                _result.setBirim3_Katsayi(cur.getDouble(cur.getColumnIndex("birim3_katsayi")));
                _result.setBirim1_4_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
                _result.setBirim4_Katsayi(cur.getDouble(cur.getColumnIndex("birim4_katsayi")));
                _result.setBirim1_5_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
                _result.setBirim5_Katsayi(cur.getDouble(cur.getColumnIndex("birim5_katsayi")));
                _result.setBirim1_6_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
                _result.setBirim6_Katsayi(cur.getDouble(cur.getColumnIndex("birim6_katsayi")));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Searches barkod to barkod6 with one UNION ALL branch per column. Each branch tags its rows
     * with the column number 1 to 6 in the column sira, which takes its name from the first
     * branch. Every branch applies the seven-character rule for terazi_urunu=1 rows, unlike
     * findByBarkod, where only barkod gets it. Twelve bindings supply two per branch, and the
     * first row returned is used.
     */
    public shortStokItem2 findShort2ByBarkod(String _barkod) {
        shortStokItem2 _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("select uid,stok_kodu,stok_adi,birim,birim2,birim3,birim4,birim5,birim6,terazi_urunu," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi, 1 sira " +

                    " from stok where barkod=? OR (terazi_urunu = 1 AND barkod = SUBSTR(?, 1, 7))" +

                    " union all " +
                    "select uid,stok_kodu,stok_adi,birim,birim2,birim3,birim4,birim5,birim6,terazi_urunu," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi, 2 " +
                    " from stok where barkod2=? OR (terazi_urunu = 1 AND barkod2 = SUBSTR(?, 1, 7))" +

                    " union all " +

                    "select uid,stok_kodu,stok_adi,birim,birim2,birim3,birim4,birim5,birim6,terazi_urunu," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi, 3 " +
                    " from stok where barkod3=? OR (terazi_urunu = 1 AND barkod3 = SUBSTR(?, 1, 7))" +

                    " union all " +

                    "select uid,stok_kodu,stok_adi,birim,birim2,birim3,birim4,birim5,birim6,terazi_urunu," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi, 4 " +
                    " from stok where barkod4=? OR (terazi_urunu = 1 AND barkod4 = SUBSTR(?, 1, 7))" +

                    " union all " +

                    "select uid,stok_kodu,stok_adi,birim,birim2,birim3,birim4,birim5,birim6,terazi_urunu," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi, 5 " +
                    " from stok where barkod5=? OR (terazi_urunu = 1 AND barkod5 = SUBSTR(?, 1, 7))" +

                    " union all " +

                    "select uid,stok_kodu,stok_adi,birim,birim2,birim3,birim4,birim5,birim6,terazi_urunu," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi," +
                    "birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi, 6 " +
                    " from stok where barkod6=? OR (terazi_urunu = 1 AND barkod6 = SUBSTR(?, 1, 7))"

                    , new String[]{_barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod});
            // A code present in several columns produces several union rows; without an ORDER BY,
            // which row is read first is left to SQLite.
            if (cur != null && cur.moveToFirst()) {
                _result = new shortStokItem2(cur.getString(cur.getColumnIndex("uid")));
                _result.setBarkod(_barkod);
                _result.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
                _result.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
                _result.setBirim(cur.getString(cur.getColumnIndex("birim")));
                _result.setBirim2(cur.getString(cur.getColumnIndex("birim2")));
                _result.setBirim3(cur.getString(cur.getColumnIndex("birim3")));
                _result.setBirim4(cur.getString(cur.getColumnIndex("birim4")));
                _result.setBirim5(cur.getString(cur.getColumnIndex("birim5")));
                _result.setBirim6(cur.getString(cur.getColumnIndex("birim6")));
                // sira is 1 for barkod and 6 for barkod6 here, the same numbering as the
                // barkod_index of findByBarkod.
                _result.setBarkodIndex(cur.getInt(cur.getColumnIndex("sira")));
                _result.setBirim1_2_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
                _result.setBirim2_Katsayi(cur.getDouble(cur.getColumnIndex("birim2_katsayi")));
                _result.setBirim1_3_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
                _result.setBirim3_Katsayi(cur.getDouble(cur.getColumnIndex("birim3_katsayi")));
                _result.setBirim1_4_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
                _result.setBirim4_Katsayi(cur.getDouble(cur.getColumnIndex("birim4_katsayi")));
                _result.setBirim1_5_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
                _result.setBirim5_Katsayi(cur.getDouble(cur.getColumnIndex("birim5_katsayi")));
                _result.setBirim1_6_Katsayi(cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
                _result.setBirim6_Katsayi(cur.getDouble(cur.getColumnIndex("birim6_katsayi")));
                _result.setTeraziUrunu(cur.getInt(cur.getColumnIndex("terazi_urunu")));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Same union search as findShort2ByBarkod, but it fetches only uid, code, name and
     * terazi_urunu, and numbers the columns from 0. A match on barkod gives sira 0 and barkod6
     * gives 5, one below findShort2ByBarkod for the same column.
     */
    public shortStokItem2 findShort2ByBarkod2(String _barkod) {
        shortStokItem2 _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("select uid,stok_kodu,stok_adi,terazi_urunu, 0 sira " +

                    " from stok where barkod=? OR (terazi_urunu = 1 AND barkod = SUBSTR(?, 1, 7))" +

                    " union all " +
                    "select uid,stok_kodu,stok_adi,terazi_urunu, 1 " +
                    " from stok where barkod2=? OR (terazi_urunu = 1 AND barkod2 = SUBSTR(?, 1, 7))" +

                    " union all " +

                    "select uid,stok_kodu,stok_adi,terazi_urunu, 2 " +
                    " from stok where barkod3=? OR (terazi_urunu = 1 AND barkod3 = SUBSTR(?, 1, 7))" +

                    " union all " +

                    "select uid,stok_kodu,stok_adi,terazi_urunu, 3 " +
                    " from stok where barkod4=? OR (terazi_urunu = 1 AND barkod4 = SUBSTR(?, 1, 7))" +

                    " union all " +

                    "select uid,stok_kodu,stok_adi,terazi_urunu, 4 " +
                    " from stok where barkod5=? OR (terazi_urunu = 1 AND barkod5 = SUBSTR(?, 1, 7))" +

                    " union all " +

                    "select uid,stok_kodu,stok_adi,terazi_urunu, 5 " +
                    " from stok where barkod6=? OR (terazi_urunu = 1 AND barkod6 = SUBSTR(?, 1, 7))"

                    , new String[]{_barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod, _barkod});
            if (cur != null && cur.moveToFirst()) {
                _result = new shortStokItem2(cur.getString(cur.getColumnIndex("uid")));
                _result.setBarkod(_barkod);
                _result.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
                _result.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
                // Callers must read this index with the 0-based numbering of this method: a
                // barkod3 match stores 2 here but 3 in findShort2ByBarkod.
                _result.setBarkodIndex(cur.getInt(cur.getColumnIndex("sira")));
                _result.setTeraziUrunu(cur.getInt(cur.getColumnIndex("terazi_urunu")));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Loads a shortStokItem5 by uid with names, every birim and coefficient pair, the twelve
     * discounts, birim_fiyat and both rates. Returns null when there is no row.
     */
    public shortStokItem5 findShort5ByUID(String _uid) {
        shortStokItem5 _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT uid,stok_kodu,stok_adi,barkod,birim,birim2,birim3,birim4,birim5,birim6," +
                    "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi,birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi," +
                    "birim1_6_katsayi,birim6_katsayi," +
                    "iskonto1,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6,alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5,alis_iskonto6," +
                    "birim_fiyat,kdv_oran,alis_kdv_oran FROM stok WHERE uid=?"
                    , new String[]{_uid});
            if (cur != null && cur.moveToFirst()) {
                _result = new shortStokItem5(cur.getString(cur.getColumnIndex("uid")));
                _result.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
                _result.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
                _result.setBarkod(cur.getString(cur.getColumnIndex("barkod")));
                _result.setBirim(cur.getString(cur.getColumnIndex("birim")));
                _result.setBirim2(cur.getString(cur.getColumnIndex("birim2")));
                _result.setBirim3(cur.getString(cur.getColumnIndex("birim3")));
                _result.setBirim4(cur.getString(cur.getColumnIndex("birim4")));
                _result.setBirim5(cur.getString(cur.getColumnIndex("birim5")));
                _result.setBirim6(cur.getString(cur.getColumnIndex("birim6")));
                _result.setBirim12Katsayi(cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
                _result.setBirim2Katsayi(cur.getDouble(cur.getColumnIndex("birim2_katsayi")));
                _result.setBirim13Katsayi(cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
                _result.setBirim3Katsayi(cur.getDouble(cur.getColumnIndex("birim3_katsayi")));
                _result.setBirim14Katsayi(cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
                _result.setBirim4Katsayi(cur.getDouble(cur.getColumnIndex("birim4_katsayi")));
                _result.setBirim15Katsayi(cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
                _result.setBirim5Katsayi(cur.getDouble(cur.getColumnIndex("birim5_katsayi")));
                _result.setBirim16Katsayi(cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
                _result.setBirim6Katsayi(cur.getDouble(cur.getColumnIndex("birim6_katsayi")));
                _result.setIskonto1(cur.getDouble(cur.getColumnIndex("iskonto1")));
                _result.setIskonto2(cur.getDouble(cur.getColumnIndex("iskonto2")));
                _result.setIskonto3(cur.getDouble(cur.getColumnIndex("iskonto3")));
                _result.setIskonto4(cur.getDouble(cur.getColumnIndex("iskonto4")));
                _result.setIskonto5(cur.getDouble(cur.getColumnIndex("iskonto5")));
                _result.setIskonto6(cur.getDouble(cur.getColumnIndex("iskonto6")));
                _result.setAlisIskonto1(cur.getDouble(cur.getColumnIndex("alis_iskonto1")));
                _result.setAlisIskonto2(cur.getDouble(cur.getColumnIndex("alis_iskonto2")));
                _result.setAlisIskonto3(cur.getDouble(cur.getColumnIndex("alis_iskonto3")));
                _result.setAlisIskonto4(cur.getDouble(cur.getColumnIndex("alis_iskonto4")));
                _result.setAlisIskonto5(cur.getDouble(cur.getColumnIndex("alis_iskonto5")));
                _result.setAlisIskonto6(cur.getDouble(cur.getColumnIndex("alis_iskonto6")));
                // Only birim_fiyat is selected, and it is rounded with Global.CurrencyRound as in
                // fillItem.
                _result.setBirimFiyat(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat"))));
                _result.setKdvOran(cur.getDouble(cur.getColumnIndex("kdv_oran")));
                _result.setAlisKdvOran(cur.getDouble(cur.getColumnIndex("alis_kdv_oran")));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Returns the coefficient pair for unit number _sira of one product: 3 selects
     * birim1_3_katsayi and birim3_katsayi. Unit 0, unit 1 and any number outside 2 to 6 select the
     * constants 1 and 1, so the first unit converts one to one. Returns null when the code has no
     * row.
     */
    public shortStokKatsayiItem findShortKatsayiByKod(String _kod, int _sira) {
        shortStokKatsayiItem _result = null;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql = "SELECT ";
            // Only the select list changes between cases; the FROM and WHERE below are shared,
            // with the code bound as a parameter.
            switch (_sira) {
                case 0:
                    sql += "1, 1";
                    break;
                case 1:
                    sql += "1, 1";
                    break;
                case 2:
                    sql += "birim1_2_katsayi, birim2_katsayi";
                    break;
                case 3:
                    sql += "birim1_3_katsayi, birim3_katsayi";
                    break;
                case 4:
                    sql += "birim1_4_katsayi, birim4_katsayi";
                    break;
                case 5:
                    sql += "birim1_5_katsayi, birim5_katsayi";
                    break;
                case 6:
                    sql += "birim1_6_katsayi, birim6_katsayi";
                    break;
                default:
                    sql += "1, 1";
                    break;
            }
            // The case value builds only a column list from fixed text, so no caller-supplied text
            // enters the SQL.
            Cursor cur = db.rawQuery(sql + " FROM stok WHERE stok_kodu=?",
                    new String[]{_kod});
            if (cur != null && cur.moveToFirst()) {
                _result = new shortStokKatsayiItem();
                // The columns are read by position 0 and 1 because their names differ with _sira,
                // and the constants 1, 1 have no name.
                _result.setBirim1xKatsayi(cur.getDouble(0));
                _result.setBirimxKatsayi(cur.getDouble(1));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Counts rows on a caller-supplied handle that stays open. Returns 0 when the cursor is empty
     * or a SQLiteException occurs.
     */
    public int count(SQLiteDatabase _db) {
        int _count = 0;
        try {
            // count(1) returns exactly one row, so the moveToFirst check passes whenever the query
            // runs.
            Cursor cur = _db.rawQuery("select count(1) from stok", new String[]{});
            if (cur != null && cur.moveToFirst()) {
                _count = cur.getInt(0);
            }
            cur.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _count;
    }

    /**
     * Table name reported to baseDAO; every statement in this class names stok directly rather
     * than calling this.
     */
    @Override
    public String getTableName() {
        return "stok";
    }


    /**
     * Opens a readable handle, counts through count(SQLiteDatabase) and closes it. Here a
     * SQLiteException from opening the handle reaches the caller.
     */
    public int count() {
        SQLiteDatabase db = con.getReadableDatabase();
        int _count = count(db);
        db.close();
        return _count;
    }

    /**
     * Returns the uid for a product code, or an empty string rather than null when there is no
     * row.
     */
    public String getUID(String kod) {
        String _result = "";
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("select uid from stok where stok_kodu=?", new String[]{kod});
            if (cur != null && cur.moveToFirst()) {
                _result = cur.getString(cur.getColumnIndex("uid"));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Same lookup as getUID on the shared handle, which stays open; OpenSharedDataBase must have
     * run.
     */
    public String getUIDWithSharedDB(String kod) {
        String _result = "";
        try {
            Cursor cur = _myDataBase.rawQuery("select uid from stok where stok_kodu=?", new String[]{kod});
            if (cur != null && cur.moveToFirst()) {
                _result = cur.getString(cur.getColumnIndex("uid"));
            }
            cur.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Opens a readable handle and has the overload close it by passing true.
     */
    public double getStokDurum(String kod) {
        SQLiteDatabase db = con.getReadableDatabase();
        return getStokDurum(db, kod, true);
    }

    /**
     * Reads the raw, unrounded balance for a code. A missing code returns 0, which looks the same
     * as a stored zero balance. closeDb=false leaves the caller's handle open for further reads.
     */
    public double getStokDurum(SQLiteDatabase db, String kod, boolean closeDb) {
        double _result = 0;
        try {
            Cursor cur = db.rawQuery("SELECT stok_durum FROM stok WHERE stok_kodu=?", new String[]{kod});
            if (cur != null && cur.moveToFirst()) {
                _result = cur.getDouble(cur.getColumnIndex("stok_durum"));
            }
            cur.close();
            // The handle is closed only after the cursor, and only when the caller asked for it.
            if (closeDb) {
                db.close();
            }
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Returns the stok_adi for a code, or an empty string when the code is unknown or the read
     * fails.
     */
    public String getStokAdi(String kod) {
        String _result = "";
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT stok_adi FROM stok WHERE stok_kodu=?", new String[]{kod});
            if (cur != null && cur.moveToFirst()) {
                _result = cur.getString(cur.getColumnIndex("stok_adi"));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Checks a uid on the shared handle's underlying SQLiteDatabase, so OpenSharedDataBase must
     * have run first.
     */
    public boolean getExists(String _uid) {
        return getExistsWithSharedDB(_uid, _myDataBase.getDB());
    }

    /**
     * Returns whether any row has this uid. It has no try/catch, so a SQLiteException reaches the
     * caller, unlike most readers here. The handle is left open.
     */
    public boolean getExistsWithSharedDB(String _uid, SQLiteDatabase _db) {
        boolean _result;
        Cursor cur = _db.rawQuery("select 1 from stok where uid=?", new String[]{_uid});
        if (cur != null && cur.moveToFirst()) {
            _result = true;
        } else {
            _result = false;
        }
        cur.close();
        return _result;
    }

    /**
     * True when a code exists regardless of case: with COLLATE NOCASE, abc finds ABC. SQLite's
     * NOCASE folds only ASCII letters, so letters outside ASCII must match exactly.
     */
    public boolean isKodExist(String kod) {
        boolean _result = false;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            // Only existence matters; the selected uid is never read.
            Cursor cur = db.rawQuery("SELECT uid FROM stok WHERE stok_kodu=? COLLATE NOCASE", new String[]{kod});
            if (cur != null && cur.moveToFirst()) {
                _result = true;
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Checks only the main barkod column, exactly. Unlike findByBarkod, it ignores barkod2 to
     * barkod6 and the seven-character rule, and returns an empty string when nothing matches.
     */
    public String getUIDByBarcode(String kod) {
        String _result = "";
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("select uid from stok where barkod=?", new String[]{kod});
            if (cur != null && cur.moveToFirst()) {
                _result = cur.getString(cur.getColumnIndex("uid"));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Returns the most recently inserted stok_kodu starting with Settings.getDefaultProductCode(),
     * or an empty string. Order is by rowid, not by code: with prefix P and codes P010 then P002
     * inserted in that order, the result is P002.
     */
    public String getLastCode() {
        String _result = "";
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            // The prefix is quoted through sqlString and followed by %. SQLite's LIKE ignores
            // ASCII case by default, so the prefix p also matches codes beginning with P.
            Cursor cur = db.rawQuery("SELECT stok_kodu FROM stok WHERE stok_kodu LIKE '" + sqlString(Settings.getDefaultProductCode()) + "%' ORDER BY rowid DESC LIMIT 1;", new String[]{});
            if (cur != null && cur.moveToFirst()) {
                _result = cur.getString(cur.getColumnIndex("stok_kodu"));
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Returns the unrounded alis_fiyati as a boxed Double, 0.0 when the code is unknown or the
     * read fails.
     */
    public Double getAlisFiyati(String stokKodu) {
        Double _fiyat = 0.0;
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT alis_fiyati FROM stok WHERE stok_kodu = ?", new String[]{stokKodu});
            if (cursor != null && cursor.moveToFirst()) {
                _fiyat = cursor.getDouble(cursor.getColumnIndex("alis_fiyati"));
            }
            cursor.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _fiyat;
    }

    /**
     * Lists every row's code with its raw balance, in no set order; the list is empty, never null,
     * when the table is empty or the read fails.
     */
    public ArrayList<bakiyeItem> getBakiyeList() {
        ArrayList<bakiyeItem> _result = new ArrayList<bakiyeItem>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery("select stok_kodu,stok_durum from stok", new String[]{});
            if (cur != null && cur.moveToFirst()) {
                do {
                    bakiyeItem _item = new bakiyeItem();
                    _item.setKod(cur.getString(cur.getColumnIndex("stok_kodu")));
                    _item.setBakiye(cur.getDouble(cur.getColumnIndex("stok_durum")));
                    _result.add(_item);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * All rows on a caller-owned handle, which stays open.
     */
    public ArrayList<stokItem> getFullList(SQLiteDatabase _db) {
        return getFullList(_db, null);
    }

    /**
     * All rows, with no islendi filter, on a handle opened and closed by the Integer overload.
     */
    public ArrayList<stokItem> getFullList() {
        return getFullList((Integer) null);
    }

    /**
     * Opens a readable handle, reads through getFullList(SQLiteDatabase, Integer) and closes it.
     * null means no filter on islendi.
     */
    public ArrayList<stokItem> getFullList(Integer islendi) {
        SQLiteDatabase db = con.getReadableDatabase();
        ArrayList<stokItem> _result = getFullList(db, islendi);
        db.close();
        return _result;
    }

    /**
     * Builds one stokItem per row through fillItem. With islendi set, only rows whose islendi
     * equals it are returned; with null, every row is returned. The list is empty on no rows or a
     * SQLiteException, and the handle stays open.
     */
    public ArrayList<stokItem> getFullList(SQLiteDatabase _db, Integer islendi) {
        ArrayList<stokItem> _result = new ArrayList<stokItem>();
        try {
            // Both branches select the same columns; the non-null branch only appends WHERE
            // islendi= with the Integer's decimal text, such as 0.
            Cursor cur = _db.rawQuery(
                    islendi != null ? ("SELECT uid,stok_kodu,stok_adi,barkod,barkod2,barkod3,barkod4,barkod5,barkod6,birim,birim2,birim3,birim4,birim5,birim6," +
                            "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi,birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi,birim1_6_katsayi,birim6_katsayi," +
                            "grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,sira_grup_kod,iskonto1,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6," +
                            "alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5,alis_iskonto6," +
                            "max_isk1,max_isk2,max_isk3,max_isk4,max_isk5,max_isk6," +
                            "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6,alis_fiyati," +
                            "min_satis_fiyati,kdv_oran,alis_kdv_oran,stok_durum,aktif,terazi_urunu," +
                            "agirlik,varsayilan_birim,varyant_turu,marka_kodu,merkez_aciklama FROM stok WHERE islendi=" + islendi) : ("SELECT uid,stok_kodu,stok_adi,barkod,barkod2,barkod3,barkod4,barkod5,barkod6,birim,birim2,birim3,birim4,birim5,birim6," +
                            "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi,birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi,birim1_6_katsayi,birim6_katsayi," +
                            "grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,sira_grup_kod,iskonto1,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6," +
                            "alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5,alis_iskonto6," +
                            "max_isk1,max_isk2,max_isk3,max_isk4,max_isk5,max_isk6," +
                            "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6,alis_fiyati," +
                            "min_satis_fiyati,kdv_oran,alis_kdv_oran,stok_durum,aktif,terazi_urunu," +
                            "agirlik,varsayilan_birim,varyant_turu,marka_kodu,merkez_aciklama FROM stok")
                    , new String[]{});
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                do {
                    stokItem item = fillItem(cur);
                    _result.add(item);
                } while (cur.moveToNext());
            }
            cur.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Lists active rows as string maps for display. A null db makes the method open a readable
     * handle. closeDB decides whether the handle is closed at the end, including one passed in.
     * Any Exception is logged, and the rows collected so far are returned.
     */
    public List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean closeDB) {
        List<HashMap<String, String>> _result = new ArrayList<HashMap<String, String>>();
        try {
            // The null check lets callers either share a handle across several reads or let this
            // method open its own.
            if (db == null) {
                db = con.getReadableDatabase();
            }

            String sql = "SELECT uid,stok_kodu,stok_adi,stok_durum,sira_grup_kod,barkod FROM stok" +
                    " WHERE aktif=1";

            // The row order comes from Settings.getStokSortBy(). KOD_AZ and KOD_ZA sort by code,
            // and AD_AZ and AD_ZA sort by name, up or down, with Android's LOCALIZED collation.
            // BAKIYE_AR sorts the balance ascending and BAKIYE_AZ descending. A sort value with no
            // case here adds no ORDER BY.
            switch (Settings.getStokSortBy()) {
                case KOD_AZ:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED";
                    break;
                case KOD_ZA:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED DESC";
                    break;
                case AD_AZ:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED";
                    break;
                case AD_ZA:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED DESC";
                    break;
                case BAKIYE_AR:
                    sql += " ORDER BY stok_durum";
                    break;
                case BAKIYE_AZ:
                    sql += " ORDER BY stok_durum DESC";
                    break;
                case SIRA_GRUP:
                    // SIRA_GRUP wraps the whole filtered query as subquery x, left-joins
                    // stok_sira_grup on sira_grup_kod, and orders by that table's sira. Products
                    // without a group get 999999 through IFNULL, so they come after groups with a
                    // lower sira. The other list methods use 999999999. x.* keeps the inner column
                    // names, so the reading loop works for every sort.
                    sql = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)"
                            + " ORDER BY IFNULL(ssg.sira, 999999)";
                    break;
            }


            Cursor cur = db.rawQuery(sql, new String[]{});
            if (cur != null && cur.moveToFirst()) {
                do {
                    HashMap<String, String> _item = new HashMap<String, String>();
                    _item.put("uid", cur.getString(cur.getColumnIndex("uid")));
                    _item.put("adi", cur.getString(cur.getColumnIndex("stok_adi")));
                    // adi_bakiye joins the name and the raw balance as a double: name Cola with
                    // balance 12 gives "Cola [12.0]".
                    _item.put("adi_bakiye", cur.getString(cur.getColumnIndex("stok_adi"))
                            + " [" + cur.getDouble(cur.getColumnIndex("stok_durum")) + "]");
                    // bakiye is the balance rounded with Global.CurrencyRound, then turned into
                    // text.
                    _item.put("bakiye", String.valueOf(Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("stok_durum")))));
                    _item.put("kodu", cur.getString(cur.getColumnIndex("stok_kodu")));
                    _item.put("barkod", cur.getString(cur.getColumnIndex("barkod")));
                    _result.add(_item);
                } while (cur.moveToNext());
            }
            cur.close();
            // Closing here also closes a handle the caller passed in when closeDB is true.
            if (closeDB) {
                db.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Builds a filtered list of product maps. "-1" for a group or marka_kodu means no filter on
     * that column. aktif null means both active and inactive rows. _text must not be null because
     * trim is called on it. Each filter joins the WHERE clause through the _where flag, which
     * chooses WHERE for the first condition and AND afterwards.
     */
    public List<HashMap<String, Object>> getSearchListHashMap(String _grup, String _grup1, String _grup2, String _grup3, String _grup4, String _grup5,
                                                              String _text, Boolean aktif, String markaKodu) {
        List<HashMap<String, Object>> _result = new ArrayList<HashMap<String, Object>>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql = "SELECT uid,stok_kodu,stok_adi,barkod,stok_durum,birim_fiyat,birim_fiyat2,birim_fiyat3,aktif,sira_grup_kod,marka_kodu,birim FROM stok";
            boolean _where = false;

            // aktif true adds aktif=1 and false adds aktif=0; null adds nothing.
            if (aktif != null) {
                sql += " WHERE aktif=" + (aktif ? "1" : "0");
                _where = true;
            }
            // "-1".equals(...) is called on the literal, so a null group value is not "-1" and
            // becomes the filter grup_kod='null' through sqlString.
            if (!"-1".equals(_grup)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod=" + "'" + sqlString(_grup) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup1)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod1=" + "'" + sqlString(_grup1) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup2)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod2=" + "'" + sqlString(_grup2) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup3)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod3=" + "'" + sqlString(_grup3) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup4)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod4=" + "'" + sqlString(_grup4) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup5)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod5=" + "'" + sqlString(_grup5) + "'";
                _where = true;
            }
            if (!"-1".equals(markaKodu)) {
                sql += (_where ? " AND " : " WHERE ") + "marka_kodu='" + sqlString(markaKodu) + "'";
                _where = true;
            }

            // Text search: split(" ") makes one word per space, each quote doubled. Two spaces in
            // a row produce an empty word, whose LIKE '%%' matches any non-null value.
            if (!_text.trim().equals("")) {
                // every word must appear in the code, or every word in the name
                String[] kelimeler = _text.split(" ");
                String kodSartlar = "(";
                String adSartlar = "(";
                for (String _f : kelimeler) {
                    kodSartlar += "stok_kodu LIKE '%" + _f.replace("'", "''") + "%' AND ";
                    adSartlar += "stok_adi LIKE '%" + _f.replace("'", "''") + "%' AND ";
                }
                // substring drops the trailing " AND ", which is five characters: "(stok_kodu LIKE
                // '%a%' AND " becomes "(stok_kodu LIKE '%a%'" and the ) is then added.
                kodSartlar = kodSartlar.substring(0, kodSartlar.length() - 5) + ")";
                adSartlar = adSartlar.substring(0, adSartlar.length() - 5) + ")";
                // The barkod test uses the whole text as a prefix. For example, cola 1l matches
                // barkod starting with that text, a code containing both cola and 1l, or a name
                // containing both.
                sql += (_where ? " AND " : " WHERE ") +
                        " (barkod LIKE '" + _text.replace("'", "''") + "%' OR " +
                        kodSartlar + " OR " + adSartlar + ")";
                _where = true;
            }

            // The same ordering rules as getListHashMap, with unmatched SIRA_GRUP rows given
            // 999999999.
            switch (Settings.getStokSortBy()) {
                case KOD_AZ:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED";
                    break;
                case KOD_ZA:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED DESC";
                    break;
                case AD_AZ:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED";
                    break;
                case AD_ZA:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED DESC";
                    break;
                case BAKIYE_AR:
                    sql += " ORDER BY stok_durum";
                    break;
                case BAKIYE_AZ:
                    sql += " ORDER BY stok_durum DESC";
                    break;
                case SIRA_GRUP:
                    sql = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)"
                            + " ORDER BY IFNULL(ssg.sira, 999999999)";
                    break;
            }

            Cursor cur = db.rawQuery(sql, new String[]{});
            if (cur != null && cur.moveToFirst()) {
                do {
                    HashMap<String, Object> _item = new HashMap<String, Object>();
                    _item.put("uid", cur.getString(cur.getColumnIndex("uid")));
                    _item.put("stok_adi", cur.getString(cur.getColumnIndex("stok_adi")));
                    _item.put("stok_kodu", cur.getString(cur.getColumnIndex("stok_kodu")));
                    _item.put("barkod", cur.getString(cur.getColumnIndex("barkod")));
                    // The balance is rounded to Settings.getStockDecimal() places, while the three
                    // prices stay unrounded doubles and aktif is an int.
                    _item.put("stok_durum", Global.Round(cur.getDouble(cur.getColumnIndex("stok_durum")),
                            Settings.getStockDecimal()));
                    _item.put("birim_fiyat", cur.getDouble(cur.getColumnIndex("birim_fiyat")));
                    _item.put("birim_fiyat2", cur.getDouble(cur.getColumnIndex("birim_fiyat2")));
                    _item.put("birim_fiyat3", cur.getDouble(cur.getColumnIndex("birim_fiyat3")));
                    _item.put("birim", cur.getString(cur.getColumnIndex("birim")));
                    _item.put("aktif", cur.getInt(cur.getColumnIndex("aktif")));
                    _result.add(_item);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Like getSearchListHashMap, but the text matches as a plain prefix of barkod, stok_kodu or
     * stok_adi without splitting into words. It can also limit rows to the marka codes linked to
     * the current plasiyer code and drop rows whose balance is not above zero.
     */
    public List<HashMap<String, Object>> getSearchListBrandHashMap(String _grup, String _grup1, String _grup2, String _grup3, String _grup4, String _grup5,
                                                                   String _text, boolean aramaBakiyeSifirDahil, String markaKodu, boolean filtreMarkaKodu, boolean sadeceAktif) {
        List<HashMap<String, Object>> _result = new ArrayList<HashMap<String, Object>>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql = "SELECT uid,stok_kodu,stok_adi,barkod,stok_durum,birim_fiyat,birim_fiyat2,birim_fiyat3,aktif,sira_grup_kod,marka_kodu,birim FROM stok WHERE ";
            boolean _where = false;

            // The base statement already ends with WHERE, so an aktif condition is always added
            // first and _where becomes true. With sadeceAktif false, aktif in (0,1) keeps both
            // states but drops rows whose aktif is NULL or any other value.
            if (sadeceAktif == true) {
                sql += "aktif = 1";
                _where = true;
            } else {
                sql += "aktif in (0,1)";
                _where = true;
            }
            if (!"-1".equals(_grup)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod=" + "'" + sqlString(_grup) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup1)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod1=" + "'" + sqlString(_grup1) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup2)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod2=" + "'" + sqlString(_grup2) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup3)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod3=" + "'" + sqlString(_grup3) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup4)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod4=" + "'" + sqlString(_grup4) + "'";
                _where = true;
            }
            if (!"-1".equals(_grup5)) {
                sql += (_where ? " AND " : " WHERE ") + "grup_kod5=" + "'" + sqlString(_grup5) + "'";
                _where = true;
            }
            // The brand filter uses a subquery on plasiyer_marka for
            // CustomSettings.getPlasiyerKodu(). It combines with AND with an explicit markaKodu,
            // so both must hold.
            if (filtreMarkaKodu) {
                String plasiyerKodu = CustomSettings.getPlasiyerKodu();
                sql += (_where ? " AND " : " WHERE ") + "marka_kodu IN (SELECT marka_kodu FROM plasiyer_marka WHERE plasiyer_kodu = '" + sqlString(plasiyerKodu) + "')";
                _where = true;
            }
            if (!"-1".equals(markaKodu)) {
                sql += (_where ? " AND " : " WHERE ") + "marka_kodu='" + sqlString(markaKodu) + "'";
                _where = true;
            }

            // The whole text is one prefix: ab c finds names beginning with "ab c", not names
            // containing ab and c.
            if (!_text.trim().equals("")) {
                sql += (_where ? " AND" : " WHERE") +
                        " (barkod LIKE '" + _text.replace("'", "''") + "%' OR" +
                        " stok_kodu LIKE '" + _text.replace("'", "''") + "%' OR" +
                        " stok_adi LIKE '" + _text.replace("'", "''") + "%')";
                _where = true;
            }

            // stok_durum > 0 drops zero and negative balances; aramaBakiyeSifirDahil=true keeps
            // them.
            if (!aramaBakiyeSifirDahil) {
                sql += (_where ? " AND " : " WHERE ") + "stok_durum > 0";
                _where = true;
            }

            switch (Settings.getStokSortBy()) {
                case KOD_AZ:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED";
                    break;
                case KOD_ZA:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED DESC";
                    break;
                case AD_AZ:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED";
                    break;
                case AD_ZA:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED DESC";
                    break;
                case BAKIYE_AR:
                    sql += " ORDER BY stok_durum";
                    break;
                case BAKIYE_AZ:
                    sql += " ORDER BY stok_durum DESC";
                    break;
                case SIRA_GRUP:
                    // The same SIRA_GRUP wrapping as the other lists; the leading space in the
                    // string does not change the query.
                    sql = " SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)"
                            + " ORDER BY IFNULL(ssg.sira, 999999999)";
                    break;
            }
            Cursor cur = db.rawQuery(sql, new String[]{});
            if (cur != null && cur.moveToFirst()) {
                do {
                    HashMap<String, Object> _item = new HashMap<String, Object>();
                    _item.put("uid", cur.getString(cur.getColumnIndex("uid")));
                    _item.put("stok_adi", cur.getString(cur.getColumnIndex("stok_adi")));
                    _item.put("stok_kodu", cur.getString(cur.getColumnIndex("stok_kodu")));
                    _item.put("barkod", cur.getString(cur.getColumnIndex("barkod")));
                    _item.put("stok_durum", Global.Round(cur.getDouble(cur.getColumnIndex("stok_durum")),
                            Settings.getStockDecimal()));
                    _item.put("birim_fiyat", cur.getDouble(cur.getColumnIndex("birim_fiyat")));
                    _item.put("birim_fiyat2", cur.getDouble(cur.getColumnIndex("birim_fiyat2")));
                    _item.put("birim_fiyat3", cur.getDouble(cur.getColumnIndex("birim_fiyat3")));
                    _item.put("birim", cur.getString(cur.getColumnIndex("birim")));
                    _item.put("aktif", cur.getInt(cur.getColumnIndex("aktif")));
                    _result.add(_item);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Lists products whose balance comes from siparis_detay lines of one warehouse instead of the
     * stok column. It sums tip * temel_miktar per product and rounds to two places. Lines with tip
     * 1 and temel_miktar 10 and a line with tip -1 and temel_miktar 3 give 7.0, and a product with
     * no lines gets 0. stokSortBy null falls back to Settings.getStokSortBy().
     */
    public List<stokListItem> getSearchList(String _grup, String _grup1, String _grup2, String _grup3, String _grup4, String _grup5,
                                            String _text, boolean aramaBakiyeSifirDahil, String markaKodu, boolean sadeceAktif, Settings.StokSortBy stokSortBy,
                                            String depoKodu) {

        // stock balance is computed from the order lines of the given warehouse
        String sql = "SELECT s.uid,s.stok_kodu,s.stok_adi,s.barkod,s.barkod2,s.barkod3,s.barkod4,s.barkod5,s.barkod6," +
                " ROUND(IFNULL(SUM(d.tip * d.temel_miktar), 0), 2) stok_durum," +
                "s.birim,s.birim2,s.birim3,s.birim4,s.birim5,s.birim6,s.varsayilan_birim,s.sira_grup_kod," +
                "s.birim1_2_katsayi,s.birim1_3_katsayi,s.birim1_4_katsayi,s.birim1_5_katsayi,s.birim1_6_katsayi," +
                "s.alis_fiyati,s.birim_fiyat,s.kdv_oran,s.alis_kdv_oran," +
                "s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6," +
                "s.merkez_aciklama " +
                "FROM stok s" +
                " LEFT JOIN siparis_detay d ON (" +
                "d.stok_kodu=s.stok_kodu AND " +
                "IFNULL(d.depo_kodu, '')='" + sqlString(depoKodu) + "'" +
                ")";

        // The base statement has no WHERE yet, so the first filter opens one. The warehouse test
        // sits in the join's ON clause, so products without lines still appear with balance 0.
        // depo_kodu NULL counts as empty text, so an empty depoKodu picks lines without a
        // warehouse.
        boolean _where = false;
        if (sadeceAktif) {
            sql += (_where ? " AND" : " WHERE") + " s.aktif=1";
            _where = true;
        }
        if (!"-1".equals(_grup)) {
            sql += (_where ? " AND" : " WHERE") + " s.grup_kod='" + sqlString(_grup) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup1)) {
            sql += (_where ? " AND" : " WHERE") + " s.grup_kod1='" + sqlString(_grup1) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup2)) {
            sql += (_where ? " AND" : " WHERE") + " s.grup_kod2='" + sqlString(_grup2) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup3)) {
            sql += (_where ? " AND" : " WHERE") + " s.grup_kod3='" + sqlString(_grup3) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup4)) {
            sql += (_where ? " AND" : " WHERE") + " s.grup_kod4='" + sqlString(_grup4) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup5)) {
            sql += (_where ? " AND" : " WHERE") + " s.grup_kod5='" + sqlString(_grup5) + "'";
            _where = true;
        }
        if (!"-1".equals(markaKodu)) {
            sql += (_where ? " AND" : " WHERE") + " s.marka_kodu='" + sqlString(markaKodu) + "'";
            _where = true;
        }

        // The same word-by-word code and name search as getSearchListHashMap, applied to the s
        // alias, with barkod matched as a prefix of the whole text.
        if (!_text.trim().equals("")) {
            String[] kelimeler = _text.split(" ");
            String kodSartlar = "(";
            String adSartlar = "(";
            for (String a : kelimeler) {
                kodSartlar += " s.stok_kodu LIKE '%" + a.replace("'", "''") + "%' AND ";
                adSartlar += " s.stok_adi LIKE '%" + a.replace("'", "''") + "%' AND ";
            }
            kodSartlar = kodSartlar.substring(0, kodSartlar.length() - 5) + ")";
            adSartlar = adSartlar.substring(0, adSartlar.length() - 5) + ")";
            sql += (_where ? " AND" : " WHERE") +
                    " (s.barkod LIKE '" + _text.replace("'", "''") + "%' OR " + kodSartlar + " OR " + adSartlar + ")";
        }


        // GROUP BY collapses the joined detail lines back to one row per product so SUM gives one
        // total per product. It lists every selected stok column, including birim_fiyat, which is
        // selected twice.
        sql += " GROUP BY " +
                "s.uid,s.stok_kodu,s.stok_adi,s.barkod,s.barkod2,s.barkod3,s.barkod4,s.barkod5,s.barkod6," +
                "s.birim,s.birim2,s.birim3,s.birim4,s.birim5,s.birim6" +
                ",s.varsayilan_birim,s.sira_grup_kod," +
                "s.birim1_2_katsayi,s.birim1_3_katsayi,s.birim1_4_katsayi,s.birim1_5_katsayi,s.birim1_6_katsayi," +
                "s.alis_fiyati,s.birim_fiyat,s.kdv_oran,s.alis_kdv_oran,s.birim_fiyat,s.birim_fiyat2,s.birim_fiyat3,s.birim_fiyat4,s.birim_fiyat5,s.birim_fiyat6," +
                "s.merkez_aciklama";


        // WHERE runs before grouping and cannot test the sum. Wrapping the grouped query as t lets
        // the outer WHERE below test the finished total.
        sql = "SELECT t.* FROM (" + sql + ") t";

        // With aramaBakiyeSifirDahil false, only products whose warehouse total is above zero
        // remain; a product with no lines has 0 and is dropped.
        if (!aramaBakiyeSifirDahil) {
            sql += " WHERE t.stok_durum > 0";
        }

        // An explicit sort argument wins; null defers to the stored setting.
        if (stokSortBy == null) {
            stokSortBy = Settings.getStokSortBy();
        }
        switch (stokSortBy) {
            case KOD_AZ:
                sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED";
                break;
            case KOD_ZA:
                sql += " ORDER BY t.stok_kodu COLLATE LOCALIZED DESC";
                break;
            case AD_AZ:
                sql += " ORDER BY t.stok_adi COLLATE LOCALIZED";
                break;
            case AD_ZA:
                sql += " ORDER BY t.stok_adi COLLATE LOCALIZED DESC";
                break;
            case BAKIYE_AR:
                sql += " ORDER BY t.stok_durum";
                break;
            case BAKIYE_AZ:
                sql += " ORDER BY t.stok_durum DESC";
                break;
            case SIRA_GRUP:
                sql = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)"
                        + " ORDER BY IFNULL(ssg.sira, 999999999)";
                break;
        }


        // _getSearchList runs the finished statement and maps rows to stokListItem.
        return _getSearchList(sql);
    }


    /**
     * Same output as the warehouse variant, but the balance is the stok column rounded to two
     * places, so no join or grouping is needed. A null stokSortBy uses the stored setting.
     */
    public List<stokListItem> getSearchList(String _grup, String _grup1, String _grup2, String _grup3, String _grup4, String _grup5,
                                            String _text, boolean aramaBakiyeSifirDahil, String markaKodu, boolean sadeceAktif, Settings.StokSortBy stokSortBy) {
        String sql = "SELECT uid,stok_kodu,stok_adi,barkod,"
                + "barkod2,barkod3,barkod4,barkod5,barkod6,"
                + "ROUND(stok_durum, 2)stok_durum,"
                + "birim,"
                + "birim2," +
                "birim3,birim4,birim5,birim6,varsayilan_birim,sira_grup_kod," +
                "birim1_2_katsayi,birim1_3_katsayi,birim1_4_katsayi,birim1_5_katsayi,birim1_6_katsayi," +
                "alis_fiyati,birim_fiyat,kdv_oran,alis_kdv_oran," +
                "birim_fiyat,birim_fiyat2,birim_fiyat3,birim_fiyat4,birim_fiyat5,birim_fiyat6," +
                "merkez_aciklama " +
                "FROM stok";
        boolean _where = false;
        if (sadeceAktif) {
            sql += (_where ? " AND " : " WHERE ") + "aktif=1";
            _where = true;
        }
        if (!"-1".equals(_grup)) {
            sql += (_where ? " AND " : " WHERE ") + "grup_kod=" + "'" + sqlString(_grup) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup1)) {
            sql += (_where ? " AND " : " WHERE ") + "grup_kod1=" + "'" + sqlString(_grup1) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup2)) {
            sql += (_where ? " AND " : " WHERE ") + "grup_kod2=" + "'" + sqlString(_grup2) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup3)) {
            sql += (_where ? " AND " : " WHERE ") + "grup_kod3=" + "'" + sqlString(_grup3) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup4)) {
            sql += (_where ? " AND " : " WHERE ") + "grup_kod4=" + "'" + sqlString(_grup4) + "'";
            _where = true;
        }
        if (!"-1".equals(_grup5)) {
            sql += (_where ? " AND " : " WHERE ") + "grup_kod5=" + "'" + sqlString(_grup5) + "'";
            _where = true;
        }
        if (!"-1".equals(markaKodu)) {
            sql += (_where ? " AND " : " WHERE ") + "marka_kodu='" + sqlString(markaKodu) + "'";
            _where = true;
        }

        // The balance filter is added before the text filter here; both are joined by AND, so the
        // order does not change the result.
        if (!aramaBakiyeSifirDahil) {
            sql += (_where ? " AND " : " " + "WHERE ") + "stok_durum > 0";
            _where = true;
        }

        // The text search has the same word-splitting rules and the same five-character trim of
        // the trailing " AND " as getSearchListHashMap.
        if (!_text.trim().equals("")) {
            String[] kelimeler = _text.split(" ");
            String kodSartlar = "(";
            String adSartlar = "(";
            for (String a : kelimeler) {
                kodSartlar += "stok_kodu LIKE '%" + a.replace("'", "''") + "%' AND ";
                adSartlar += "stok_adi LIKE '%" + a.replace("'", "''") + "%' AND ";
            }
            kodSartlar = kodSartlar.substring(0, kodSartlar.length() - 5) + ")";
            adSartlar = adSartlar.substring(0, adSartlar.length() - 5) + ")";
            sql += (_where ? " AND " : " WHERE ") +
                    " (barkod LIKE '" + _text.replace("'", "''") + "%' OR " + kodSartlar + " OR " + adSartlar + ")";
        }

        if (stokSortBy == null) {
            stokSortBy = Settings.getStokSortBy();
        }
        switch (stokSortBy) {
            case KOD_AZ:
                sql += " ORDER BY stok_kodu COLLATE LOCALIZED";
                break;
            case KOD_ZA:
                sql += " ORDER BY stok_kodu COLLATE LOCALIZED DESC";
                break;
            case AD_AZ:
                sql += " ORDER BY stok_adi COLLATE LOCALIZED";
                break;
            case AD_ZA:
                sql += " ORDER BY stok_adi COLLATE LOCALIZED DESC";
                break;
            case BAKIYE_AR:
                sql += " ORDER BY stok_durum";
                break;
            case BAKIYE_AZ:
                sql += " ORDER BY stok_durum DESC";
                break;
            case SIRA_GRUP:
                sql = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)"
                        + " ORDER BY IFNULL(ssg.sira, 999999999)";
                break;
        }
        return _getSearchList(sql);
    }

    /**
     * Runs a statement built by either getSearchList overload on its own readable handle. It needs
     * uid, names, balance, all six birim and barkod columns, varsayilan_birim, the birim1_N
     * coefficients, the prices, the rates and merkez_aciklama in the result. Returns an empty list
     * on no rows or a SQLiteException.
     */
    @SuppressLint("Range")
    private List<stokListItem> _getSearchList(String sql) {
        List<stokListItem> _result = new ArrayList<stokListItem>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cur = db.rawQuery(sql, new String[]{});
            if (cur != null && cur.moveToFirst()) {
                do {
                    // The item keeps all six birim names and barcodes, while birim, barkod and the
                    // siparis detail index set below describe the default unit only.
                    stokListItem _item = new stokListItem(cur.getString(cur.getColumnIndex("uid")));
                    _item.setStokAdi(cur.getString(cur.getColumnIndex("stok_adi")));
                    _item.setStokKodu(cur.getString(cur.getColumnIndex("stok_kodu")));
                    _item.setStokDurum(cur.getDouble(cur.getColumnIndex("stok_durum")));
                    _item.setBirim1(cur.getString(cur.getColumnIndex("birim")));
                    _item.setBirim2(cur.getString(cur.getColumnIndex("birim2")));
                    _item.setBirim3(cur.getString(cur.getColumnIndex("birim3")));
                    _item.setBirim4(cur.getString(cur.getColumnIndex("birim4")));
                    _item.setBirim5(cur.getString(cur.getColumnIndex("birim5")));
                    _item.setBirim6(cur.getString(cur.getColumnIndex("birim6")));
                    _item.setBarkod2(cur.getString(cur.getColumnIndex("barkod2")));
                    _item.setBarkod3(cur.getString(cur.getColumnIndex("barkod3")));
                    _item.setBarkod4(cur.getString(cur.getColumnIndex("barkod4")));
                    _item.setBarkod5(cur.getString(cur.getColumnIndex("barkod5")));
                    _item.setBarkod6(cur.getString(cur.getColumnIndex("barkod6")));
                    _item.setBirim12Katsayi(cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
                    _item.setBirim13Katsayi(cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
                    _item.setBirim14Katsayi(cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
                    _item.setBirim15Katsayi(cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
                    _item.setBirim16Katsayi(cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
                    _item.setAlisFiyati(cur.getDouble(cur.getColumnIndex("alis_fiyati")));
                    _item.setKdvOran(cur.getDouble(cur.getColumnIndex("kdv_oran")));
                    _item.setAlisKdvOran(cur.getDouble(cur.getColumnIndex("alis_kdv_oran")));
                    _item.setBirimFiyat(cur.getDouble(cur.getColumnIndex("birim_fiyat")));
                    _item.setBirimFiyat2(cur.getDouble(cur.getColumnIndex("birim_fiyat2")));
                    _item.setBirimFiyat3(cur.getDouble(cur.getColumnIndex("birim_fiyat3")));
                    _item.setBirimFiyat4(cur.getDouble(cur.getColumnIndex("birim_fiyat4")));
                    _item.setBirimFiyat5(cur.getDouble(cur.getColumnIndex("birim_fiyat5")));
                    _item.setBirimFiyat6(cur.getDouble(cur.getColumnIndex("birim_fiyat6")));
                    _item.setMerkezAciklama(cur.getString(cur.getColumnIndex("merkez_aciklama")));

                    // varsayilan_birim 2 to 6 selects that birim and barkod and records the number
                    // as the siparis detail birim index. For example, 4 gives birim4, barkod4 and
                    // index 4.
                    switch (cur.getInt(cur.getColumnIndex("varsayilan_birim"))) {
                        case 2:
                            _item.setBirim(cur.getString(cur.getColumnIndex("birim2")));
                            _item.setBarkod(cur.getString(cur.getColumnIndex("barkod2")));
                            _item.setSiparisDetayBirimIndex(2);
                            break;
                        case 3:
                            _item.setBirim(cur.getString(cur.getColumnIndex("birim3")));
                            _item.setBarkod(cur.getString(cur.getColumnIndex("barkod3")));
                            _item.setSiparisDetayBirimIndex(3);
                            break;
                        case 4:
                            _item.setBirim(cur.getString(cur.getColumnIndex("birim4")));
                            _item.setBarkod(cur.getString(cur.getColumnIndex("barkod4")));
                            _item.setSiparisDetayBirimIndex(4);
                            break;
                        case 5:
                            _item.setBirim(cur.getString(cur.getColumnIndex("birim5")));
                            _item.setBarkod(cur.getString(cur.getColumnIndex("barkod5")));
                            _item.setSiparisDetayBirimIndex(5);
                            break;
                        case 6:
                            _item.setBirim(cur.getString(cur.getColumnIndex("birim6")));
                            _item.setBarkod(cur.getString(cur.getColumnIndex("barkod6")));
                            _item.setSiparisDetayBirimIndex(6);
                            break;
                        // Any other value, such as 0, 1 or NULL read as 0, falls back to the first
                        // birim and main barkod, and no index is set.
                        default:
                            _item.setBirim(cur.getString(cur.getColumnIndex("birim")));
                            _item.setBarkod(cur.getString(cur.getColumnIndex("barkod")));
                            break;
                    }
                    // A default unit without its own barcode falls back to the main barkod:
                    // varsayilan_birim 3 with an empty barkod3 keeps birim3 and index 3 but shows
                    // barkod.
                    if (Global.IsEmpty(_item.getBarkod())) {
                        _item.setBarkod(cur.getString(cur.getColumnIndex("barkod")));
                    }

                    _result.add(_item);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Builds card rows for active products. Filters come from groups, marka, plasiyer brands, a
     * text prefix, empty barcodes and positive balance. fiyatTipiIndex 1 to 3 adds a price with
     * the rate applied, and 0 adds no price.
     */
    public List<HashMap<String, Object>> getSearchCardListHashMap(String _grup, String _grup1, String _grup2, String _grup3,
                                                                  String _grup4, String _grup5, String _text,
                                                                  boolean emptyBarcode,
                                                                  boolean aramaBakiyeSifirDahil,
                                                                  int fiyatTipiIndex, String markaKodu,
                                                                  boolean filtreMarkaKodu
    ) {
        List<HashMap<String, Object>> _result = new ArrayList<HashMap<String, Object>>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();
            String sql = "SELECT stok_kodu,stok_adi,merkez_aciklama,stok_durum,birim,sira_grup_kod";
            // The rate is applied as price * (100 + rate) / 100, so birim_fiyat 50 with kdv_oran
            // 20 gives 60.0. The 100.0 literals force real arithmetic when both columns hold
            // integers.
            switch (fiyatTipiIndex) {
                case 1:
                    sql += ", (birim_fiyat * (100.0 + kdv_oran) / 100.0) kdvli_birim_fiyat";
                    break;
                case 2:
                    sql += ", (birim_fiyat2 * (100.0 + kdv_oran) / 100.0) kdvli_birim_fiyat";
                    break;
                case 3:
                    sql += ", (birim_fiyat3 * (100.0 + kdv_oran) / 100.0) kdvli_birim_fiyat";
                    break;
            }

            // aktif=1 is always present, so every later filter can start with AND without a _where
            // flag.
            sql += " FROM stok WHERE aktif=1";

            if (!"-1".equals(_grup)) {
                sql += " AND grup_kod=" + "'" + sqlString(_grup) + "'";
            }
            if (!"-1".equals(_grup1)) {
                sql += " AND grup_kod1=" + "'" + sqlString(_grup1) + "'";
            }
            if (!"-1".equals(_grup2)) {
                sql += " AND grup_kod2=" + "'" + sqlString(_grup2) + "'";
            }
            if (!"-1".equals(_grup3)) {
                sql += " AND grup_kod3=" + "'" + sqlString(_grup3) + "'";
            }
            if (!"-1".equals(_grup4)) {
                sql += " AND grup_kod4=" + "'" + sqlString(_grup4) + "'";
            }
            if (!"-1".equals(_grup5)) {
                sql += " AND grup_kod5=" + "'" + sqlString(_grup5) + "'";
            }
            // The same plasiyer_marka subquery as getSearchListBrandHashMap, keyed by
            // CustomSettings.getPlasiyerKodu().
            if (filtreMarkaKodu) {
                String plasiyerKodu = CustomSettings.getPlasiyerKodu();
                sql += " AND marka_kodu IN (SELECT marka_kodu FROM plasiyer_marka WHERE plasiyer_kodu = '" + sqlString(plasiyerKodu) + "')";
            }
            if (!"-1".equals(markaKodu)) {
                sql += " AND marka_kodu='" + sqlString(markaKodu) + "'";
            }

            if (!_text.trim().equals("")) {
                sql += " AND" +
                        " (barkod LIKE '" + _text.replace("'", "''") + "%' OR" +
                        " stok_kodu LIKE '" + _text.replace("'", "''") + "%' OR" +
                        " stok_adi LIKE '" + _text.replace("'", "''") + "%')";
            }

            // With emptyBarcode true, only products whose barkod is NULL or empty remain; IFNULL
            // lets one comparison cover both cases.
            if (emptyBarcode) {
                sql += " AND IFNULL(barkod, '')=''";
            }

            if (!aramaBakiyeSifirDahil) {
                sql += " AND stok_durum > 0";
            }

            switch (Settings.getStokSortBy()) {
                case KOD_AZ:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED";
                    break;
                case KOD_ZA:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED DESC";
                    break;
                case AD_AZ:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED";
                    break;
                case AD_ZA:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED DESC";
                    break;
                case BAKIYE_AR:
                    sql += " ORDER BY stok_durum";
                    break;
                case BAKIYE_AZ:
                    sql += " ORDER BY stok_durum DESC";
                    break;
                case SIRA_GRUP:
                    sql = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)"
                            + " ORDER BY IFNULL(ssg.sira, 999999999)";
                    break;
            }

            Cursor cur = db.rawQuery(sql, new String[]{});
            if (cur != null && cur.moveToFirst()) {
                do {
                    HashMap<String, Object> _item = new HashMap<String, Object>();
                    _item.put("stok_kodu", cur.getString(cur.getColumnIndex("stok_kodu")));
                    _item.put("stok_adi", cur.getString(cur.getColumnIndex("stok_adi")));
                    // stok_durum here is display text: the raw balance, a space and the first
                    // birim, so 12 with birim kg gives "12.0 kg".
                    _item.put("stok_durum", cur.getDouble(cur.getColumnIndex("stok_durum")) + " " + cur.getString(cur.getColumnIndex("birim")));
                    _item.put("merkez_aciklama", cur.getString(cur.getColumnIndex("merkez_aciklama")));

                    // The price key is added only when a price column was selected by
                    // fiyatTipiIndex.
                    if (fiyatTipiIndex > 0) {
                        // With RountToMultiplesOf5, the price goes through
                        // Global.RoundToMultiplesOf5 before Global.EditCurrencyFormat; any other
                        // round type formats the value as read.
                        switch (Settings.getUnitPriceRoundType()) {
                            case RountToMultiplesOf5:
                                _item.put("kdvli_birim_fiyat", Global.EditCurrencyFormat(Global
                                        .RoundToMultiplesOf5(cur.getDouble(cur.getColumnIndex("kdvli_birim_fiyat")))));
                                break;
                            default:
                                _item.put("kdvli_birim_fiyat", Global.EditCurrencyFormat(cur.getDouble(cur.getColumnIndex("kdvli_birim_fiyat"))));
                                break;
                        }
                    }

                    _result.add(_item);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Builds the condition for the quick-entry list. A non-empty filterSiparis hides products that
     * already have a line in that siparis. aramaBakiyeSifirDahil false also requires a positive
     * balance. The parts are joined by AND, and an empty string means no extra condition.
     * filterSiparis must not be null, since isEmpty is called on it.
     */
    public List<HashMap<String, Object>> getListHashMapForFast(
            boolean emptyAmounts, String filterSiparis, boolean aramaBakiyeSifirDahil) {
        String kosul = "";
        // The siparis uid is quoted with sqlString inside a NOT IN subquery on siparis_detay.
        if (!filterSiparis.isEmpty()) {
            kosul = "stok_kodu NOT IN (" +
                    "SELECT d.stok_kodu " +
                    "FROM siparis_detay d " +
                    "WHERE d.siparis_uid='" + sqlString(filterSiparis) + "')";
        }
        // AND is inserted only when the siparis condition already exists, so a balance-only
        // condition starts cleanly.
        if (!aramaBakiyeSifirDahil) {
            if (!kosul.isEmpty()) {
                kosul += " AND ";
            }
            kosul += "stok_durum > 0";
        }
        return _getListHashMapForFast(emptyAmounts, kosul);
    }

    /**
     * Lists products matching one campaign condition. Grup to Grup5 compare grup_kod to grup_kod5
     * with fieldValue, and any other type compares stok_kodu. birimIndex replaces each row's own
     * default unit unless it is -1.
     */
    public List<HashMap<String, Object>> getListHashMapForFast(boolean emptyAmounts, Global.KampanyaStokKosulTipleri kampanyaStokKosulTipi, String fieldValue, int birimIndex) {
        String kosul = "";
        // Exactly one column test is built. The value is quoted through sqlString, and the shared
        // builder adds it after aktif=1.
        switch (kampanyaStokKosulTipi) {
            case Grup:
                kosul = "grup_kod='" + sqlString(fieldValue) + "'"; break;
            case Grup1:
                kosul = "grup_kod1='" + sqlString(fieldValue) + "'"; break;
            case Grup2:
                kosul = "grup_kod2='" + sqlString(fieldValue) + "'"; break;
            case Grup3:
                kosul = "grup_kod3='" + sqlString(fieldValue) + "'"; break;
            case Grup4:
                kosul = "grup_kod4='" + sqlString(fieldValue) + "'"; break;
            case Grup5:
                kosul = "grup_kod5='" + sqlString(fieldValue) + "'"; break;
            default:
                kosul = "stok_kodu='" + sqlString(fieldValue) + "'"; break;
        }
        return _getListHashMapForFast(emptyAmounts, kosul, birimIndex);
    }

    /**
     * Lists the active products named in kampanya_detay for one campaign uid; -1 keeps each row's
     * own varsayilan_birim.
     */
    public List<HashMap<String, Object>> getListHashMapForFast_KampanyaDetay(boolean emptyAmounts, String uid) {
        return _getListHashMapForFast(emptyAmounts, "stok_kodu IN (SELECT stok_kodu " +
                "FROM kampanya_detay " +
                "WHERE kampanya_uid='" + sqlString(uid) + "')", -1);
    }

    /**
     * Passes -1 so each row's varsayilan_birim picks its unit.
     */
    private List<HashMap<String, Object>> _getListHashMapForFast(boolean emptyAmounts, String kosul) {
        return _getListHashMapForFast(emptyAmounts, kosul, -1);
    }

    /**
     * Shared builder for the quick-entry lists. It selects active rows that also satisfy kosul,
     * orders them by the sort setting, and returns one map per row. Each map holds rounded prices,
     * discounts, groups, rates and marka, one unit chosen per row, and the balance converted to
     * that unit. Returns an empty list on no rows or a SQLiteException.
     */
    @SuppressLint("Range")
    private List<HashMap<String, Object>> _getListHashMapForFast(boolean emptyAmounts, String kosul, int varsayilanBirimIndex) {
        List<HashMap<String, Object>> _result = new ArrayList<HashMap<String, Object>>();
        try {
            SQLiteDatabase db = con.getReadableDatabase();

            String sql = "SELECT "
                    + "stok_kodu,barkod,"
                    + "barkod2,barkod3,barkod4,barkod5,barkod6,"
                    + "stok_adi,stok_durum,"
                    + "birim_fiyat,birim_fiyat2,birim_fiyat3,"
                    + "alis_fiyati,"
                    + "iskonto1,iskonto2,iskonto3,iskonto4,iskonto5,iskonto6,"
                    + "alis_iskonto1,alis_iskonto2,alis_iskonto3,alis_iskonto4,alis_iskonto5,alis_iskonto6,"
                    + "grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,sira_grup_kod,"
                    + "kdv_oran,alis_kdv_oran,"
                    + "sira_grup_kod,"
                    + "birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi,birim1_4_katsayi,birim4_katsayi,birim1_5_katsayi,birim5_katsayi,birim1_6_katsayi,birim6_katsayi,"
                    + "birim,"
                    + "birim2,birim3,birim4,birim5,birim6,"
                    + "marka_kodu,"
                    + "varsayilan_birim"
                    + " FROM stok"
                    + " WHERE aktif=1";

            // kosul is inserted as ready SQL text; the public callers above build it and quote
            // their values through sqlString.
            if (!kosul.isEmpty()) {
                sql += " AND " + kosul;
            }

            switch (Settings.getStokSortBy()) {
                case KOD_AZ:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED";
                    break;
                case KOD_ZA:
                    sql += " ORDER BY stok_kodu COLLATE LOCALIZED DESC";
                    break;
                case AD_AZ:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED";
                    break;
                case AD_ZA:
                    sql += " ORDER BY stok_adi COLLATE LOCALIZED DESC";
                    break;
                case BAKIYE_AR:
                    sql += " ORDER BY stok_durum";
                    break;
                case BAKIYE_AZ:
                    sql += " ORDER BY stok_durum DESC";
                    break;
                case SIRA_GRUP:
                    sql = "SELECT x.* FROM (" + sql + ") x LEFT JOIN stok_sira_grup ssg ON (x.sira_grup_kod=ssg.kod)"
                            + " ORDER BY IFNULL(ssg.sira, 999999999)";
                    break;
            }


            Cursor cur = db.rawQuery(sql, new String[]{});
            // Every map carries the same base keys, and the unit keys set by the switch below come
            // after them.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HashMap<String, Object> _item = new HashMap<String, Object>();
                    _item.put("stok_adi", cur.getString(cur.getColumnIndex("stok_adi")));
                    _item.put("stok_kodu", cur.getString(cur.getColumnIndex("stok_kodu")));
                    // The three sale prices and alis_fiyati are rounded with Global.CurrencyRound;
                    // discounts and rates stay as read.
                    _item.put("birim_fiyat", Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat"))));
                    _item.put("birim_fiyat2", Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat2"))));
                    _item.put("birim_fiyat3", Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("birim_fiyat3"))));
                    _item.put("alis_fiyati", Global.CurrencyRound(cur.getDouble(cur.getColumnIndex("alis_fiyati"))));
                    _item.put("iskonto1", cur.getDouble(cur.getColumnIndex("iskonto1")));
                    _item.put("iskonto2", cur.getDouble(cur.getColumnIndex("iskonto2")));
                    _item.put("iskonto3", cur.getDouble(cur.getColumnIndex("iskonto3")));
                    _item.put("iskonto4", cur.getDouble(cur.getColumnIndex("iskonto4")));
                    _item.put("iskonto5", cur.getDouble(cur.getColumnIndex("iskonto5")));
                    _item.put("iskonto6", cur.getDouble(cur.getColumnIndex("iskonto6")));
                    _item.put("alis_iskonto1", cur.getDouble(cur.getColumnIndex("alis_iskonto1")));
                    _item.put("alis_iskonto2", cur.getDouble(cur.getColumnIndex("alis_iskonto2")));
                    _item.put("alis_iskonto3", cur.getDouble(cur.getColumnIndex("alis_iskonto3")));
                    _item.put("alis_iskonto4", cur.getDouble(cur.getColumnIndex("alis_iskonto4")));
                    _item.put("alis_iskonto5", cur.getDouble(cur.getColumnIndex("alis_iskonto5")));
                    _item.put("alis_iskonto6", cur.getDouble(cur.getColumnIndex("alis_iskonto6")));
                    _item.put("grup_kod", cur.getString(cur.getColumnIndex("grup_kod")));
                    _item.put("grup_kod1", cur.getString(cur.getColumnIndex("grup_kod1")));
                    _item.put("grup_kod2", cur.getString(cur.getColumnIndex("grup_kod2")));
                    _item.put("grup_kod3", cur.getString(cur.getColumnIndex("grup_kod3")));
                    _item.put("grup_kod4", cur.getString(cur.getColumnIndex("grup_kod4")));
                    _item.put("grup_kod5", cur.getString(cur.getColumnIndex("grup_kod5")));
                    _item.put("kdv_oran", cur.getDouble(cur.getColumnIndex("kdv_oran")));
                    _item.put("alis_kdv_oran", cur.getDouble(cur.getColumnIndex("alis_kdv_oran")));
                    _item.put("marka_kodu", cur.getString(cur.getColumnIndex("marka_kodu")));

                    // A forced index other than -1 wins over the row's varsayilan_birim. 2 to 6
                    // take that unit's name, barcode and coefficient pair and store the number in
                    // birim_sira. For example, 5 gives birim5, barkod5, birim1_5_katsayi and
                    // birim5_katsayi.
                    switch (varsayilanBirimIndex == -1 ? cur.getInt(cur.getColumnIndex("varsayilan_birim")) : varsayilanBirimIndex) {
                        case 2:
                            _item.put("birim", cur.getString(cur.getColumnIndex("birim2")));
                            _item.put("barkod", cur.getString(cur.getColumnIndex("barkod2")));
                            _item.put("birim1_x_katsayi", cur.getDouble(cur.getColumnIndex("birim1_2_katsayi")));
                            _item.put("birimx_katsayi", cur.getDouble(cur.getColumnIndex("birim2_katsayi")));
                            _item.put("birim_sira", 2);
                            break;
                        case 3:
                            _item.put("birim", cur.getString(cur.getColumnIndex("birim3")));
                            _item.put("barkod", cur.getString(cur.getColumnIndex("barkod3")));
                            _item.put("birim1_x_katsayi", cur.getDouble(cur.getColumnIndex("birim1_3_katsayi")));
                            _item.put("birimx_katsayi", cur.getDouble(cur.getColumnIndex("birim3_katsayi")));
                            _item.put("birim_sira", 3);
                            break;
                        case 4:
                            _item.put("birim", cur.getString(cur.getColumnIndex("birim4")));
                            _item.put("barkod", cur.getString(cur.getColumnIndex("barkod4")));
                            _item.put("birim1_x_katsayi", cur.getDouble(cur.getColumnIndex("birim1_4_katsayi")));
                            _item.put("birimx_katsayi", cur.getDouble(cur.getColumnIndex("birim4_katsayi")));
                            _item.put("birim_sira", 4);
                            break;
                        case 5:
                            _item.put("birim", cur.getString(cur.getColumnIndex("birim5")));
                            _item.put("barkod", cur.getString(cur.getColumnIndex("barkod5")));
                            _item.put("birim1_x_katsayi", cur.getDouble(cur.getColumnIndex("birim1_5_katsayi")));
                            _item.put("birimx_katsayi", cur.getDouble(cur.getColumnIndex("birim5_katsayi")));
                            _item.put("birim_sira", 5);
                            break;
                        case 6:
                            _item.put("birim", cur.getString(cur.getColumnIndex("birim6")));
                            _item.put("barkod", cur.getString(cur.getColumnIndex("barkod6")));
                            _item.put("birim1_x_katsayi", cur.getDouble(cur.getColumnIndex("birim1_6_katsayi")));
                            _item.put("birimx_katsayi", cur.getDouble(cur.getColumnIndex("birim6_katsayi")));
                            _item.put("birim_sira", 6);
                            break;
                        // Any other number, including 0 and 1, uses the first birim and main
                        // barkod with both coefficients 1.0 and birim_sira 1.
                        default:
                            _item.put("birim", cur.getString(cur.getColumnIndex("birim")));
                            _item.put("barkod", cur.getString(cur.getColumnIndex("barkod")));
                            _item.put("birim1_x_katsayi", 1.0);
                            _item.put("birimx_katsayi", 1.0);
                            _item.put("birim_sira", 1);
                            break;
                    }
                    // stock balance converted into the selected unit
                    _item.put("stok_durum", Math.floor(cur.getDouble(cur.getColumnIndex("stok_durum")) * (double) _item.get("birimx_katsayi") / (double) _item.get("birim1_x_katsayi")));
                    // A chosen unit without its own barcode shows the main barkod instead, the
                    // same fallback as _getSearchList.
                    if (Global.IsEmpty((String) _item.get("barkod"))) {
                        _item.put("barkod", cur.getString(cur.getColumnIndex("barkod")));
                    }

                    // emptyAmounts adds empty-string entries for the quantity, sale price,
                    // discount and total fields, so every map has these keys before any entry is
                    // made.
                    if (emptyAmounts) {
                        _item.put("miktar", "");
                        _item.put("satis_birim_fiyat", "");
                        _item.put("satis_iskonto1", "");
                        _item.put("satis_iskonto2", "");
                        _item.put("satis_iskonto3", "");
                        _item.put("satis_iskonto4", "");
                        _item.put("satis_iskonto5", "");
                        _item.put("satis_iskonto6", "");
                        _item.put("alis_iskonto_1", "");
                        _item.put("alis_iskonto_2", "");
                        _item.put("alis_iskonto_3", "");
                        _item.put("alis_iskonto_4", "");
                        _item.put("alis_iskonto_5", "");
                        _item.put("alis_iskonto_6", "");
                        _item.put("satis_birim_fiyat_iskontolu", "");
                        _item.put("satir_toplami", "");
                    }
                    _result.add(_item);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return _result;
    }

    /**
     * Only calls super.finalize(). No handle is closed here, so a shared database opened with
     * OpenSharedDataBase still needs CloseSharedDataBase.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
