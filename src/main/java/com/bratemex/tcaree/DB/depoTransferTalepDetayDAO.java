/*
 * Reads and writes rows of the depo_transfer_talep_detay SQLite table, converting between rows and
 * depoTransferTalepDetayItem objects and building flat lists for screens and printing. Most write
 * and lookup operations come in two forms. One form opens a connection from the tcaree_DB helper
 * and closes it itself. A "WithSharedDB" form uses the connection held in _myDataBase, which
 * exists only between OpenSharedDatabase and CloseSharedDataBase, so a caller batching many
 * changes must open it first and close it afterwards. Inserts and updates both go through
 * getContent, which fills one reused ContentValues, and single-row and per-talep deletes also
 * record the removal through deletedRowsDAO.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class depoTransferTalepDetayDAO extends baseDAO
{
    public static final String TAG = depoTransferTalepDetayDAO.class.getName();
    private tcaree_DB con;
    /**
     * Null until OpenSharedDatabase runs; every WithSharedDB method dereferences it, so calling
     * one first throws a NullPointerException, which the SQLiteException catches do not handle.
     */
    private tcareeDatabase _myDataBase = null;
    /**
     * One instance reused by every insert and update; getContent clears it on each call, so values
     * from the previous item never leak into the next write.
     */
    private ContentValues values = new ContentValues();

    public depoTransferTalepDetayDAO(tcaree_DB context)
    {
        con = context;
    }

    public void OpenSharedDatabase()
    {
        // Must run before insertWithSharedDB, updateWithSharedDB, deleteWithSharedDB or
        // findWithSharedDB.
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase()
    {
        if (_myDataBase != null)
        {
            _myDataBase.close();
            // Resetting to null makes a second CloseSharedDataBase call do nothing, and any later
            // WithSharedDB call fails until the connection is opened again.
            _myDataBase = null;

        }
    }

    /**
     * Puts nine columns, leaving out uid and the item's tarih. Because uid is missing, insert adds
     * it afterwards, and update can reuse the map without rewriting the key it matches on. The
     * returned object is the shared field itself.
     */
    private ContentValues getContent(depoTransferTalepDetayItem item)
    {
        values.clear();
        values.put("talep_uid", item.getTalepUID());
        values.put("stok_kodu", item.getStokKodu());
        values.put("barkod", item.getBarkod());
        values.put("miktar", item.getMiktar());
        values.put("temel_miktar", item.getTemelMiktar());
        values.put("birim", item.getBirim());
        values.put("birim_sira", item.getBirimSira());
        values.put("kayit_tarihi", item.getKayitTarihi());
        values.put("islendi", item.getIslendi());

        return values;
    }

    /**
     * Every column read here must be in the cursor; _find and getAllItems select exactly these
     * ten. Using the uid constructor marks the item as already existing.
     */
    private static depoTransferTalepDetayItem fillItem(Cursor cursor)
    {
        depoTransferTalepDetayItem ret = new depoTransferTalepDetayItem(cursor.getString(cursor.getColumnIndex("uid")));
        ret.setTalepUID(cursor.getString(cursor.getColumnIndex("talep_uid")));
        ret.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
        ret.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
        ret.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
        ret.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
        ret.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
        ret.setBirimSira(cursor.getInt(cursor.getColumnIndex("birim_sira")));
        ret.setKayitTarihi(cursor.getString(cursor.getColumnIndex("kayit_tarihi")));
        ret.setIslendi(cursor.getInt(cursor.getColumnIndex("islendi")));
        return ret;
    }

    /**
     * The value returned by dbTcaree.insert is not examined, so true means only that no
     * SQLiteException reached this method.
     */
    public boolean insert(depoTransferTalepDetayItem item)
    {
        boolean ret = false;
        try
        {
            getContent(item);
            values.put("uid", item.getUID());
            tcareeDatabase dbTcaree = con.getWritableTcareeDatabase();

            dbTcaree.insert("depo_transfer_talep_detay", null, values);
            // Flags the item as stored, so Exists() now reports true for callers deciding between
            // insert and update.
            item.Inserted();

            dbTcaree.close();
            ret = true;
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Same steps as insert but on the shared connection, which stays open. Failures show up only
     * in the log.
     */
    public void insertWithSharedDB(depoTransferTalepDetayItem item)
    {
        try
        {
            getContent(item);
            values.put("uid", item.getUID());

            _myDataBase.insert("depo_transfer_talep_detay", null, values);
            item.Inserted();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Adds to the stored amounts instead of replacing them and restamps kayit_tarihi with the
     * current time. For example, a stored miktar of 3 and miktar 2.5 give 5.5. The doubles are
     * concatenated as Java text, so -1.0 yields "miktar=miktar+-1.0" and subtracts. If no row has
     * the uid, nothing changes and no error is raised.
     */
    public void addMiktarByUid(String uid, double miktar, double temelMiktar)
    {
        tcareeDatabase dbTcaree = null;
        try
        {
            dbTcaree = con.getWritableTcareeDatabase();

            // quotes in the uid are doubled so it stays inside the SQL literal
            String safeUid = uid == null ? null : uid.replace("'", "''");
            String sql = "UPDATE depo_transfer_talep_detay SET miktar=miktar+" + miktar + ", " +
                    "temel_miktar=temel_miktar+" + temelMiktar + ", " +
                    "kayit_tarihi='" + Collection.DateToString(new Date(System.currentTimeMillis())) + "' " +
                    "WHERE uid='" + safeUid + "'";
            dbTcaree.execSQL(sql);
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        finally
        {
            // Closing in finally releases the connection whether or not execSQL threw.
            if (dbTcaree != null)
                dbTcaree.close();
        }
    }

    /**
     * Overwrites all nine content columns of the row matching the item's uid. The affected-row
     * count is not checked, so true is also returned when no row matched.
     */
    public boolean update(depoTransferTalepDetayItem item)
    {
        boolean ret = false;
        tcareeDatabase dbTcaree = null;
        try
        {
            getContent(item);
            dbTcaree = con.getWritableTcareeDatabase();

            dbTcaree.update("depo_transfer_talep_detay", values, "uid=?",
                    new String[]{item.getUID()});

            ret = true;
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        finally
        {
            if (dbTcaree != null)
                dbTcaree.close();
        }
        return ret;
    }

    /**
     * Shared-connection form of update, with no success result.
     */
    public void updateWithSharedDB(depoTransferTalepDetayItem item)
    {
        try
        {
            getContent(item);
            _myDataBase.update("depo_transfer_talep_detay", values, "uid=?", new String[]{item.getUID()});
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Opens its own connection around _delete and closes it afterwards.
     */
    public boolean delete(String UID)
    {
        tcareeDatabase dbTcaree = con.getWritableTcareeDatabase();
        boolean ret = _delete(dbTcaree, UID);
        dbTcaree.close();
        return ret;
    }

    public boolean deleteWithSharedDB(String UID)
    {
        return _delete(_myDataBase, UID);
    }

    /**
     * Deletes first, then records the uid and table name through deletedRowsDAO on the same
     * underlying SQLiteDatabase. If the delete throws, nothing is recorded and false is returned.
     * The record is written even when no row had that uid.
     */
    private boolean _delete(tcareeDatabase dbTcaree, String UID)
    {
        boolean ret = false;
        try
        {
            dbTcaree.delete("depo_transfer_talep_detay", "uid=?", new String[]{UID});
            deletedRowsDAO.insert(dbTcaree.getDB(), UID, "depo_transfer_talep_detay");
            ret = true;
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Unlike _delete, this records the removal before deleting, through insertForTalepDetay keyed
     * by the talep uid rather than row by row. It then removes every detail row of that talep.
     */
    public boolean deleteByTalep(String talepUID)
    {
        boolean ret = false;
        tcareeDatabase dbTcaree = null;
        try
        {
            dbTcaree = con.getWritableTcareeDatabase();
            deletedRowsDAO.insertForTalepDetay(dbTcaree.getDB(), talepUID);
            dbTcaree.delete("depo_transfer_talep_detay", "talep_uid=?", new String[]{talepUID});
            Log.i(TAG, "depo_transfer_talep_detay delete by talepUID=" + talepUID + " succeeded");
            ret = true;
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        finally
        {
            if (dbTcaree != null)
                dbTcaree.close();
        }
        return ret;
    }

    /**
     * Reads through con.getReadableDatabase() rather than the tcareeDatabase wrapper. Returns null
     * when no row matches or a query error is logged.
     */
    public depoTransferTalepDetayItem find(String uid)
    {
        depoTransferTalepDetayItem ret = null;
        try
        {
            SQLiteDatabase dbTcaree = con.getReadableDatabase();
            ret = _find(dbTcaree, uid);
            dbTcaree.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Passes the raw SQLiteDatabase wrapped by the shared connection and leaves that connection
     * open.
     */
    public depoTransferTalepDetayItem findWithSharedDB(String uid)
    {
        depoTransferTalepDetayItem ret = null;
        try
        {
            ret = _find(_myDataBase.getDB(), uid);
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Uses only the first matching row; with no match, ret stays null.
     */
    private depoTransferTalepDetayItem _find(SQLiteDatabase dbTcaree, String uid)
    {
        depoTransferTalepDetayItem ret = null;
        try
        {
            Cursor cursor = null;
            cursor = dbTcaree.rawQuery("SELECT uid,talep_uid,stok_kodu,barkod,birim,birim_sira,miktar,temel_miktar,kayit_tarihi,islendi FROM depo_transfer_talep_detay WHERE uid=?",
                    new String[]{uid});

            if (cursor != null)
            {
                if (cursor.moveToFirst())
                    ret = fillItem(cursor);
            }
            cursor.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return ret;
    }

    /**
     * Builds one map per detail row of the talep, newest kayit_tarihi first. The LEFT JOIN keeps
     * rows with no matching stok record, whose stok_adi is then null. The list is empty when there
     * are no rows or the query fails.
     */
    public List<HashMap<String, Object>> getListHashMap(String talepUid) {
        List<HashMap<String, Object>> ret = new ArrayList<>();
        SQLiteDatabase dbTcaree = null;
        Cursor cursor = null;
        try {
            dbTcaree = con.getReadableDatabase();
            String query = "SELECT t.uid," +
                    "t.stok_kodu,s.stok_adi,t.barkod,t.birim,t.birim_sira,t.miktar,t.temel_miktar " +
                    "FROM depo_transfer_talep_detay t " +
                    "LEFT JOIN stok s on (t.stok_kodu=s.stok_kodu) " +
                    "WHERE t.talep_uid=? " +
                    "ORDER BY t.kayit_tarihi DESC ";
            cursor = dbTcaree.rawQuery(query, new String[]{talepUid});

            if (cursor != null)
                if (cursor.moveToFirst())
                    do {
                        HashMap<String, Object> hm = new HashMap<>();
                        hm.put("uid", cursor.getString(cursor.getColumnIndex("uid")));
                        hm.put("stok_kodu", cursor.getString(cursor.getColumnIndex("stok_kodu")));
                        hm.put("stok_adi", cursor.getString(cursor.getColumnIndex("stok_adi")));
                        hm.put("barkod", cursor.getString(cursor.getColumnIndex("barkod")));
                        hm.put("miktar", cursor.getDouble(cursor.getColumnIndex("miktar")));
                        hm.put("temel_miktar", cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
                        hm.put("birim", cursor.getString(cursor.getColumnIndex("birim")));
                        hm.put("birim_sira", cursor.getInt(cursor.getColumnIndex("birim_sira")));
                        // Every map starts unmodified; the key exists so callers can mark rows
                        // they edit.
                        hm.put("isChanged", false);
                        ret.add(hm);
                    } while (cursor.moveToNext());

        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        } finally {
            // Cursor and connection are closed in finally, so they are released on failure too.
            if (cursor != null)
                cursor.close();
            if (dbTcaree != null)
                dbTcaree.close();
        }
        return ret;
    }

    /**
     * Opens a readable connection, delegates to the two-argument overload and closes the
     * connection.
     */
    public ArrayList<depoTransferTalepDetayItem> getAllItems(String query)
    {
        SQLiteDatabase dbTcaree = con.getReadableDatabase();
        ArrayList<depoTransferTalepDetayItem> ret = getAllItems(dbTcaree, query);
        dbTcaree.close();
        return ret;
    }

    /**
     * The query text is appended right after the table name with no bind arguments. It must be
     * empty, which returns every row, or a clause such as "WHERE talep_uid='x' ORDER BY
     * kayit_tarihi". This overload leaves the supplied connection open.
     */
    public ArrayList<depoTransferTalepDetayItem> getAllItems(SQLiteDatabase dbTcaree, String query)
    {
        ArrayList<depoTransferTalepDetayItem> ret = new ArrayList<>();
        try
        {
            Cursor cursor = null;
            cursor = dbTcaree.rawQuery("SELECT uid,talep_uid,stok_kodu,barkod,birim,birim_sira,miktar,temel_miktar,kayit_tarihi,islendi FROM depo_transfer_talep_detay "+query,
                    new String[]{});

            if (cursor != null)
                if (cursor.getCount() > 0)
                    if (cursor.moveToFirst())
                        do
                        {
                            ret.add(fillItem(cursor));
                        } while (cursor.moveToNext());

            cursor.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Joins each detail row of the talep with its stok record to add the name and six group codes.
     * There is no ORDER BY, so the row order is whatever SQLite returns.
     */
    public List<depoTransferTalepDetayItemForPrint> getListForPrint(String talepUid)
    {
        List<depoTransferTalepDetayItemForPrint> ret = new ArrayList<>();
        try
        {
            SQLiteDatabase dbTcaree = con.getReadableDatabase();
            String query = "SELECT " +
                    "t.stok_kodu," +
                    "t.barkod," +
                    "t.birim," +
                    "t.birim_sira," +
                    "t.miktar," +
                    "t.temel_miktar," +
                    "t.kayit_tarihi," +
                    "s.stok_adi," +
                    "s.grup_kod," +
                    "s.grup_kod1," +
                    "s.grup_kod2," +
                    "s.grup_kod3," +
                    "s.grup_kod4," +
                    "s.grup_kod5 " +
                    "FROM depo_transfer_talep_detay t " +
                    "LEFT JOIN stok s ON (t.stok_kodu=s.stok_kodu) " +
                    "WHERE t.talep_uid=?";

            Cursor cursor = dbTcaree.rawQuery(query, new String[]{talepUid});

            if (cursor != null)
                if (cursor.moveToFirst())
                    do {
                        depoTransferTalepDetayItemForPrint item = new depoTransferTalepDetayItemForPrint();
                        item.setStokKodu(cursor.getString(cursor.getColumnIndex("stok_kodu")));
                        item.setBarkod(cursor.getString(cursor.getColumnIndex("barkod")));
                        item.setMiktar(cursor.getDouble(cursor.getColumnIndex("miktar")));
                        item.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("temel_miktar")));
                        item.setBirim(cursor.getString(cursor.getColumnIndex("birim")));
                        item.setBirimSira(cursor.getInt(cursor.getColumnIndex("birim_sira")));
                        item.setKayitTarihi(cursor.getString(cursor.getColumnIndex("kayit_tarihi")));
                        item.setStokAdi(cursor.getString(cursor.getColumnIndex("stok_adi")));
                        item.setGrupKod(cursor.getString(cursor.getColumnIndex("grup_kod")));
                        item.setGrupKod1(cursor.getString(cursor.getColumnIndex("grup_kod1")));
                        item.setGrupKod2(cursor.getString(cursor.getColumnIndex("grup_kod2")));
                        item.setGrupKod3(cursor.getString(cursor.getColumnIndex("grup_kod3")));
                        item.setGrupKod4(cursor.getString(cursor.getColumnIndex("grup_kod4")));
                        item.setGrupKod5(cursor.getString(cursor.getColumnIndex("grup_kod5")));
                        ret.add(item);
                    } while (cursor.moveToNext());

            cursor.close();
            dbTcaree.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Reads siparis rows joined twice with cari, with filters written into the SQL text: a tarih
     * range, a plasiyer_kodu value and a nonzero belge_durumu. The CASE takes the branch
     * customer's name when sube_kodu is nonempty.
     */
    public List<depoTransferTalepDetayItemForPrint> getListForPrint2()
    {
        List<depoTransferTalepDetayItemForPrint> ret = new ArrayList<>();
        try {
            SQLiteDatabase dbTcaree = con.getReadableDatabase();
            String query = "SELECT\n" +
                    "    s.tip,\n" +
                    "    s.tarih,\n" +
                    "    s.belge_no,\n" +
                    "    c.cari_adi,\n" +
                    "    s.odenecek_tutar,\n" +
                    "    CASE\n" +
                    "        WHEN IFNULL(s.sube_kodu, '') = '' THEN c.cari_adi\n" +
                    "        ELSE cs.cari_adi\n" +
                    "    END cari_adi\n" +
                    "FROM\n" +
                    "    siparis s\n" +
                    "    LEFT JOIN cari c ON (s.cari_kodu = c.cari_kodu)\n" +
                    "    LEFT JOIN cari cs ON (s.sube_kodu = cs.cari_kodu)\n" +
                    "WHERE\n" +
                    "    (\n" +
                    "        s.tarih BETWEEN '2022-09-01 00:00'\n" +
                    "        AND '2022-09-26 23:59'\n" +
                    "    )\n" +
                    "    AND s.plasiyer_kodu = 'sample_user'\n" +
                    "    AND s.belge_durumu <> 0\n" +
                    "ORDER BY\n" +
                    "    tip,\n" +
                    "    tarih";

            Cursor cursor = dbTcaree.rawQuery(query, new String[]{});

            if (cursor != null) {
                if (cursor.moveToFirst())
                    do {
                        // Columns are mapped onto print fields: belge_no into stok kodu, tarih
                        // into both barkod and kayit tarihi, odenecek_tutar into temel miktar, and
                        // cari_adi into stok adi.
                        depoTransferTalepDetayItemForPrint item = new depoTransferTalepDetayItemForPrint();
                        item.setStokKodu(cursor.getString(cursor.getColumnIndex("belge_no")));
                        item.setBarkod(cursor.getString(cursor.getColumnIndex("tarih")));
                        item.setTemelMiktar(cursor.getDouble(cursor.getColumnIndex("odenecek_tutar")));
                        item.setKayitTarihi(cursor.getString(cursor.getColumnIndex("tarih")));
                        item.setStokAdi(cursor.getString(cursor.getColumnIndex("cari_adi")));

                        ret.add(item);
                    } while (cursor.moveToNext());
            }
            cursor.close();
            dbTcaree.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * Same table name as the literal used in every query above.
     */
    @Override
    public String getTableName() {
        return "depo_transfer_talep_detay";
    }
}
