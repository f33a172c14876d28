/*
 * Reads and writes rows of the kampanya table in the app's SQLite database. Writes turn a
 * kampanyaItem into column values through getContent, and reads turn a row back into one through
 * fillItem. Single-row writes come in three forms: an instance method that opens and closes its
 * own writable connection, a WithSharedDB method that reuses the connection held in _myDataBase,
 * and a static method that works on a connection the caller owns. The shared connection exists
 * only between OpenSharedDataBase and CloseSharedDataBase, so every WithSharedDB call must fall
 * inside that window. The count and list queries build their WHERE text from helper builders for
 * customer and stock-group conditions, bind the current timestamp and stock codes as parameters,
 * and open and close a readable connection per call. When an SQLiteException is logged they return
 * the initial 0 or whatever list was gathered so far.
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

/**
 * The kampanya DAO
 * In order to use CloseSharedDatabase function, you need to call the OpenSharedDataBase method first
 */
public class kampanyaDAO
{
    /** debug */
    public static final String TAG = kampanyaDAO.class.getName();

    /** The values */
    private static ContentValues _myValues;

    /** The private database object */
    private tcareeDatabase _myDataBase = null;

    /** The private TCAREE database conn */
    private tcaree_DB con;

    /**
     * The constructor
     * @param con TCAREE database conn
     */
    public kampanyaDAO(tcaree_DB con)
    {
        // Keeps only the connection source; no database is opened here, so _myDataBase stays null
        // until OpenSharedDataBase runs.
        this.con = con;
    }

    /**
     * Open database for shared usage
     */
    public void OpenSharedDataBase() { _myDataBase = con.getWritableTcareeDatabase(); }

    /**
     * Close the database connection if open
     */
    public void CloseSharedDataBase()
    {
        // Closing and then nulling the field lets a later OpenSharedDataBase start fresh and makes
        // a repeated CloseSharedDataBase call do nothing.
        if (_myDataBase != null) _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * Fills the single static ContentValues shared by every kampanyaDAO instance and returns that
     * same object, so each call overwrites the previous contents; the caller must hand it to the
     * database before getContent runs again. The uid column is left out, so update can use uid
     * only in its WHERE clause while insert adds it afterward.
     */
    private static ContentValues getContent(kampanyaItem item)
    {
        //create if not exists else clear content values
        if(_myValues == null) _myValues = new ContentValues();
        else _myValues.clear();

        // Keys are the kampanya column names; the Value getters supply the integer form of flag
        // and type fields, matching the getInt reads in fillItem.
        _myValues.put("kodu", item.getKodu());
        _myValues.put("adi", item.getAdi());
        _myValues.put("plasiyer", item.getPlasiyer());
        _myValues.put("aciklama", item.getAciklama());
        _myValues.put("baslangic", item.getBaslangic());
        _myValues.put("bitis", item.getBitis());
        _myValues.put("satista_kullan", item.getSatistaKullanValue());
        _myValues.put("sipariste_kullan", item.getSiparisteKullanValue());
        _myValues.put("fatura_bazli", item.getFaturaBazliValue());
        _myValues.put("kosul_cari_tipi", item.getKosulCariTipiValue());
        _myValues.put("kosul_cari_kodu", item.getKosulCariKodu());
        _myValues.put("kosul_stok_tipi", item.getKosulStokTipiValue());
        _myValues.put("kosul_stok_kodu", item.getKosulStokKodu());
        _myValues.put("min_fiyat", item.getMinFiyat());
        _myValues.put("min_miktar", item.getMinMiktar());
        _myValues.put("max_miktar", item.getMaxMiktar());
        _myValues.put("birim_sira", item.getBirimSira());
        _myValues.put("stok_birim_fiyat", item.getStokBirimFiyat());
        _myValues.put("promosyon_min_fiyat", item.getPromosyonMinFiyat());
        _myValues.put("promosyon_max_fiyat", item.getPromosyonMaxFiyat());
        _myValues.put("promosyon_min_miktar", item.getPromosyonMinMiktar());
        _myValues.put("promosyon_max_miktar", item.getPromosyonMaxMiktar());
        _myValues.put("tum_urunler", item.getTumUrunlerValue());
        _myValues.put("kart_iskonto_gecerli", item.getKartIskontoGecerliValue());
        _myValues.put("promosyon_tipi", item.getPromosyonTipiValue());
        _myValues.put("katlamali", item.getKatlamaliValue());

        return _myValues;
    }

    /**
     * Builds a kampanyaItem from the cursor's current row by column name, so the cursor must
     * already be positioned on a row and its query must select every column read here, as the
     * column list in find does.
     */
    private static kampanyaItem fillItem(Cursor c)
    {
        // The uid goes into the constructor rather than a setter; it is the key that update, find
        // and getExistsWithSharedDB match on.
        kampanyaItem item = new kampanyaItem(c.getString(c.getColumnIndex("uid")));

        item.setKodu(c.getString(c.getColumnIndex("kodu")));
        item.setAdi(c.getString(c.getColumnIndex("adi")));
        item.setPlasiyer(c.getString(c.getColumnIndex("plasiyer")));
        item.setAciklama(c.getString(c.getColumnIndex("aciklama")));
        item.setBaslangic(c.getString(c.getColumnIndex("baslangic")));
        item.setBitis(c.getString(c.getColumnIndex("bitis")));
        // Flag and type columns are read as integers and go through the Value setters, the reverse
        // of the mapping in getContent.
        item.setSatistaKullanValue(c.getInt(c.getColumnIndex("satista_kullan")));
        item.setSiparisteKullanValue(c.getInt(c.getColumnIndex("sipariste_kullan")));
        item.setFaturaBazliValue(c.getInt(c.getColumnIndex("fatura_bazli")));
        item.setKosulCariTipiValue(c.getInt(c.getColumnIndex("kosul_cari_tipi")));
        item.setKosulCariKodu(c.getString(c.getColumnIndex("kosul_cari_kodu")));
        item.setKosulStokTipiValue(c.getInt(c.getColumnIndex("kosul_stok_tipi")));
        item.setKosulStokKodu(c.getString(c.getColumnIndex("kosul_stok_kodu")));
        // Price and quantity limits are read as doubles, and birim_sira below as an integer,
        // mirroring the types put by getContent.
        item.setMinFiyat(c.getDouble(c.getColumnIndex("min_fiyat")));
        item.setMinMiktar(c.getDouble(c.getColumnIndex("min_miktar")));
        item.setMaxMiktar(c.getDouble(c.getColumnIndex("max_miktar")));
        item.setBirimSira(c.getInt(c.getColumnIndex("birim_sira")));
        item.setStokBirimFiyat(c.getDouble(c.getColumnIndex("stok_birim_fiyat")));
        item.setPromosyonMinFiyat(c.getDouble(c.getColumnIndex("promosyon_min_fiyat")));
        item.setPromosyonMaxFiyat(c.getDouble(c.getColumnIndex("promosyon_max_fiyat")));
        item.setPromosyonMinMiktar(c.getDouble(c.getColumnIndex("promosyon_min_miktar")));
        item.setPromosyonMaxMiktar(c.getDouble(c.getColumnIndex("promosyon_max_miktar")));
        item.setTumUrunlerValue(c.getInt(c.getColumnIndex("tum_urunler")));
        item.setKartIskontoGecerliValue(c.getInt(c.getColumnIndex("kart_iskonto_gecerli")));
        item.setPromosyonTipiValue(c.getInt(c.getColumnIndex("promosyon_tipi")));
        item.setKatlamaliValue(c.getInt(c.getColumnIndex("katlamali")));

        return item;
    }

    /**
     * Opens its own writable connection for one insert and closes it afterward; insertWithSharedDB
     * reuses one connection across many inserts instead.
     */
    public void insert(kampanyaItem item)
    {
        tcareeDatabase db = con.getWritableTcareeDatabase();
        insert(db, item);
        db.close();
    }

    /**
     * Requires OpenSharedDataBase to have run first; otherwise _myDataBase is null and is passed
     * straight to the static insert.
     */
    public void insertWithSharedDB(kampanyaItem item)
    {
        insert(_myDataBase, item);
    }

    /**
     * Static so it can run on any connection the caller owns; it neither opens nor closes db.
     */
    public static void insert(tcareeDatabase db, kampanyaItem item)
    {
        try
        {
            // The return value is not kept because getContent fills the shared _myValues field,
            // which the next two lines use directly.
            getContent(item);
            // uid is added only for inserts; getContent leaves it out so update never rewrites the
            // key.
            _myValues.put("uid", item.getUID());
            db.insert("kampanya", null, _myValues);
            // The item is marked as inserted only when db.insert did not throw an SQLiteException;
            // on an exception the catch logs it and the item stays unmarked.
            item.Inserted();
        } catch (SQLiteException ex) { Log.e(TAG, ex.getLocalizedMessage()); } //hata olursa logla
    }

    /**
     * Same open, use and close pattern as insert(kampanyaItem), built on the static update.
     */
    public void update(kampanyaItem item)
    {
        tcareeDatabase db = con.getWritableTcareeDatabase();
        update(db, item);
        db.close();
    }

    /**
     * Requires the connection opened by OpenSharedDataBase.
     */
    public void updateWithSharedDB(kampanyaItem item)
    {
        update(_myDataBase, item);
    }

    /**
     * Rewrites every column from getContent on the row whose uid equals item.getUID(); when no row
     * has that uid the statement matches no rows.
     */
    public static void update(tcareeDatabase db, kampanyaItem item)
    {
        try
        {
            db.update("kampanya", getContent(item), "uid=?", new String[] { item.getUID() });
        } catch (SQLiteException ex) { Log.e(TAG, ex.getLocalizedMessage()); } //hata olursa logla
    }

    /**
     * Looks up a campaign's uid by its kodu on the shared connection; returns the empty string
     * when no row matches or the query fails, and the uid of the first returned row when several
     * share the kodu.
     */
    public String getUIDWithSharedDB(String kodu)
    {
        String result = "";

        try
        {
            //query
            Cursor c = _myDataBase.rawQuery("SELECT uid FROM kampanya WHERE kodu=?", new String[] { kodu });

            if (c != null && c.moveToFirst())
                result = c.getString(c.getColumnIndex("uid"));

            c.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Opens a readable connection just for this lookup and closes it before returning the
     * already-built item.
     */
    public kampanyaItem find(String uid)
    {
        SQLiteDatabase db = con.getReadableDatabase();
        kampanyaItem item = find(db, uid);
        db.close();
        return item;
    }

    /**
     * Returns null both when no row has the uid and when the query throws, so callers cannot tell
     * the two cases apart from the result.
     */
    public static kampanyaItem find(SQLiteDatabase db, String uid)
    {
        kampanyaItem item = null;

        try
        {
            //query
            Cursor c = db.rawQuery("SELECT uid,kodu,adi,plasiyer,aciklama,baslangic,bitis,satista_kullan,sipariste_kullan,fatura_bazli,kosul_cari_tipi,kosul_cari_kodu,kosul_stok_tipi,kosul_stok_kodu,min_fiyat,min_miktar,max_miktar,birim_sira,stok_birim_fiyat,promosyon_min_fiyat,promosyon_max_fiyat,promosyon_min_miktar,promosyon_max_miktar,tum_urunler,kart_iskonto_gecerli,promosyon_tipi,katlamali FROM kampanya WHERE uid=?", new String[]{uid});

            // fillItem reads columns by name, so the SELECT list above must keep every column it
            // reads.
            if (c != null && c.moveToFirst())
                item = fillItem(c);

            c.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return item;
    }

    /**
     * Runs on the raw SQLiteDatabase behind the shared tcareeDatabase, so OpenSharedDataBase must
     * have been called first.
     */
    public boolean getExistsWithSharedDB(String uid)
    {
        return getExistsWithSharedDB(uid, _myDataBase.getDB());
    }

    /**
     * Checks for a row with the given uid using SELECT 1, which needs no column data; the caller's
     * db is left open.
     */
    public boolean getExistsWithSharedDB(String uid, SQLiteDatabase db)
    {
        boolean result = false;
        try
        {
            Cursor c = db.rawQuery("SELECT 1 FROM kampanya WHERE uid=?", new String[]{uid});

            //if we found a record, item exists
            if (c != null && c.moveToFirst()) result = true;

            c.close();
        }
        catch(SQLiteException ex) { Log.e(TAG, ex.getLocalizedMessage()); }
        return result;
    }

    /**
     * Empties the kampanya table on its own writable connection; on an empty table the DELETE
     * simply removes nothing.
     */
    public void deleteAll()
    {
        try
        {
            tcareeDatabase db = con.getWritableTcareeDatabase();

            //delete all kampanyaItem rows (table can be empty too)
            //VACUUM should be called afterward
            db.execSQL("DELETE FROM kampanya");
            // VACUUM rebuilds the whole database file so the space freed by the DELETE is given
            // back; it runs on the entire database, not only this table.
            db.execSQL("VACUUM");

            db.close();
        }
        catch (SQLiteException ex){ Log.e(TAG, ex.getLocalizedMessage()); } //hata olursa logla
    }

    /**
     * Returns the aciklama of the campaign with this uid, or the empty string when there is no
     * such row or the query fails.
     */
    public String getKampanyaAciklama(String uid)
    {
        //get db
        SQLiteDatabase db = con.getReadableDatabase();
        String result = "";

        //try and catch in case something goes wrong
        try
        {
            //query
            Cursor c = db.rawQuery("SELECT aciklama FROM kampanya WHERE uid=?", new String[] { uid });

            // Column 0 is aciklama, the only selected column.
            if (c != null && c.moveToFirst())
                result = c.getString(0);

            c.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        //return result
        return result;
    }

    //doubles single quotes so a value can be placed inside an SQL string literal
    private static String escapeSql(String value)
    {
        // Null passes through unchanged. Example: a'b becomes a''b, which SQLite reads back as a'b
        // inside a quoted literal.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds the customer-condition OR chain used by every count and list query. Type -1 rows
     * match any customer, type 0 rows match carikodu, and types 1 to 6 match the corresponding
     * upper-group code. A group whose code is empty adds no branch, so rows of that type cannot
     * match. Callers turn null group codes into empty strings first, because isEmpty is called on
     * them.
     */
    private String getCariKosulWhere(String carikodu, String ustgrupkodu1, String ustgrupkodu2, String ustgrupkodu3, String ustgrupkodu4, String ustgrupkodu5, String ustgrupkodu6)
    {
        carikodu = escapeSql(carikodu);
        ustgrupkodu1 = escapeSql(ustgrupkodu1);
        ustgrupkodu2 = escapeSql(ustgrupkodu2);
        ustgrupkodu3 = escapeSql(ustgrupkodu3);
        ustgrupkodu4 = escapeSql(ustgrupkodu4);
        ustgrupkodu5 = escapeSql(ustgrupkodu5);
        ustgrupkodu6 = escapeSql(ustgrupkodu6);

        // kosul_cari_kodu holds either a single code or a pipe-delimited list. Example: carikodu
        // C1 and only ustgrupkodu1 = G1 give tipi=-1 OR (tipi=0 AND (kodu='C1' OR kodu LIKE
        // '%|C1|%')) OR (tipi=1 AND (kodu='G1' OR kodu LIKE '%|G1|%')), so a stored list |C0|C1|
        // matches through LIKE.
        String where = "kosul_cari_tipi=-1 OR (kosul_cari_tipi=0 AND (kosul_cari_kodu='" + carikodu + "' OR kosul_cari_kodu LIKE '%|" + carikodu + "|%'))";
        if(!ustgrupkodu1.isEmpty()) where += " OR (kosul_cari_tipi=1 AND (kosul_cari_kodu='" + ustgrupkodu1 + "' OR kosul_cari_kodu LIKE '%|" + ustgrupkodu1 + "|%'))";
        if(!ustgrupkodu2.isEmpty()) where += " OR (kosul_cari_tipi=2 AND (kosul_cari_kodu='" + ustgrupkodu2 + "' OR kosul_cari_kodu LIKE '%|" + ustgrupkodu2 + "|%'))";
        if(!ustgrupkodu3.isEmpty()) where += " OR (kosul_cari_tipi=3 AND (kosul_cari_kodu='" + ustgrupkodu3 + "' OR kosul_cari_kodu LIKE '%|" + ustgrupkodu3 + "|%'))";
        if(!ustgrupkodu4.isEmpty()) where += " OR (kosul_cari_tipi=4 AND (kosul_cari_kodu='" + ustgrupkodu4 + "' OR kosul_cari_kodu LIKE '%|" + ustgrupkodu4 + "|%'))";
        if(!ustgrupkodu5.isEmpty()) where += " OR (kosul_cari_tipi=5 AND (kosul_cari_kodu='" + ustgrupkodu5 + "' OR kosul_cari_kodu LIKE '%|" + ustgrupkodu5 + "|%'))";
        if(!ustgrupkodu6.isEmpty()) where += " OR (kosul_cari_tipi=6 AND (kosul_cari_kodu='" + ustgrupkodu6 + "' OR kosul_cari_kodu LIKE '%|" + ustgrupkodu6 + "|%'))";
        return where;
    }

    /**
     * Builds the stock-group OR chain, one branch per non-empty group code with kosul_stok_tipi 1
     * to 6. It returns the empty string when all six codes are empty, and callers then add no
     * group filter. Unlike the customer chain, a match is by equality only.
     */
    private String getStokGrupKosulWhere(String grupkodu1, String grupkodu2, String grupkodu3, String grupkodu4, String grupkodu5, String grupkodu6)
    {
        grupkodu1 = escapeSql(grupkodu1);
        grupkodu2 = escapeSql(grupkodu2);
        grupkodu3 = escapeSql(grupkodu3);
        grupkodu4 = escapeSql(grupkodu4);
        grupkodu5 = escapeSql(grupkodu5);
        grupkodu6 = escapeSql(grupkodu6);

        String where = "";

        if(!grupkodu1.isEmpty()) where += "(kosul_stok_tipi=1 AND kosul_stok_kodu='" + grupkodu1 + "')";
        if(!grupkodu2.isEmpty())
        {
            // Adds OR only when an earlier branch exists, so the chain never starts with OR.
            // Example: empty grupkodu1, A for 2 and B for 3 give " (kosul_stok_tipi=2 AND
            // kosul_stok_kodu='A') OR (kosul_stok_tipi=3 AND kosul_stok_kodu='B')"; the leading
            // space does not matter in SQL.
            if(!where.isEmpty()) where += " OR";
            where += " (kosul_stok_tipi=2 AND kosul_stok_kodu='" + grupkodu2 + "')";
        }
        if(!grupkodu3.isEmpty())
        {
            if(!where.isEmpty()) where += " OR";
            where += " (kosul_stok_tipi=3 AND kosul_stok_kodu='" + grupkodu3 + "')";
        }
        if(!grupkodu4.isEmpty())
        {
            if(!where.isEmpty()) where += " OR";
            where += " (kosul_stok_tipi=4 AND kosul_stok_kodu='" + grupkodu4 + "')";
        }
        if(!grupkodu5.isEmpty())
        {
            if(!where.isEmpty()) where += " OR";
            where += " (kosul_stok_tipi=5 AND kosul_stok_kodu='" + grupkodu5 + "')";
        }
        if(!grupkodu6.isEmpty())
        {
            if(!where.isEmpty()) where += " OR";
            where += " (kosul_stok_tipi=6 AND kosul_stok_kodu='" + grupkodu6 + "')";
        }
        return where;
    }

    /**
     * Counts distinct campaigns running now for this salesperson and customer that apply to the
     * stock item, either through one of its group codes or directly by stokkodu. UNION merges the
     * two uid sets, so a campaign matching both ways counts once.
     */
    public int getAktifKampanyaSayisiByStok(Global.BelgeTurleri belgeTuru, String carikodu, String ustgrupkodu1, String ustgrupkodu2, String ustgrupkodu3, String ustgrupkodu4, String ustgrupkodu5, String ustgrupkodu6, String stokkodu, String grupkodu1, String grupkodu2, String grupkodu3, String grupkodu4, String grupkodu5, String grupkodu6)
    {
        int result = 0;

        //db
        SQLiteDatabase db = con.getReadableDatabase();

        //null control
        ustgrupkodu1 = Global.IfNull(ustgrupkodu1,"").toString();
        ustgrupkodu2 = Global.IfNull(ustgrupkodu2,"").toString();
        ustgrupkodu3 = Global.IfNull(ustgrupkodu3,"").toString();
        ustgrupkodu4 = Global.IfNull(ustgrupkodu4,"").toString();
        ustgrupkodu5 = Global.IfNull(ustgrupkodu5,"").toString();
        ustgrupkodu6 = Global.IfNull(ustgrupkodu6,"").toString();
        // Group codes get the same null-to-empty treatment as the upper-group codes above, which
        // getStokGrupKosulWhere relies on before calling isEmpty.
        grupkodu1 = Global.IfNull(grupkodu1,"").toString();
        grupkodu2 = Global.IfNull(grupkodu2,"").toString();
        grupkodu3 = Global.IfNull(grupkodu3,"").toString();
        grupkodu4 = Global.IfNull(grupkodu4,"").toString();
        grupkodu5 = Global.IfNull(grupkodu5,"").toString();
        grupkodu6 = Global.IfNull(grupkodu6,"").toString();

        // Captured once so both UNION branches bind the same timestamp. BETWEEN compares it with
        // baslangic and bitis as text, so those columns must be stored in a format that sorts the
        // same way as this string.
        final String simdi = Collection.GetCurrentDateToStringYMDHMS();

        try
        {
            //query
            String query = "SELECT COUNT(1) FROM "
                         + "("
                         + "SELECT uid FROM kampanya "
                         + "WHERE (? BETWEEN baslangic AND bitis) "
                         + "AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') "
                         + "AND (" + getCariKosulWhere(carikodu, ustgrupkodu1, ustgrupkodu2, ustgrupkodu3, ustgrupkodu4, ustgrupkodu5, ustgrupkodu6) + ")";
            // SatisFaturasi restricts to satista_kullan=1 and SatisSiparis to sipariste_kullan=1;
            // any other document type adds no usage filter.
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            String grup_query = getStokGrupKosulWhere(grupkodu1, grupkodu2, grupkodu3, grupkodu4, grupkodu5, grupkodu6);
            // When no group code is given, this branch is not narrowed by stock group, so it keeps
            // every active campaign for the customer whatever its stock condition.
            if(!grup_query.isEmpty()) query += " AND (" + grup_query + ")";
            // Both branches repeat the time, salesperson, customer and usage conditions; only
            // their stock conditions differ.
            query += " UNION ";
            query += " SELECT uid FROM kampanya "
                         + "WHERE (? BETWEEN baslangic AND bitis) "
                         + "AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') "
                         + "AND (" + getCariKosulWhere(carikodu, ustgrupkodu1, ustgrupkodu2, ustgrupkodu3, ustgrupkodu4, ustgrupkodu5, ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            // The second branch matches campaigns tied directly to this stock code through the
            // StokKodu condition type.
            query += " AND kosul_stok_tipi=" + Global.KampanyaStokKosulTipleri.StokKodu.getValue() + " AND kosul_stok_kodu=?";
            query += ") t";

            // Parameters bind in placeholder order: the timestamp for the first branch, the
            // timestamp for the second, then stokkodu for kosul_stok_kodu.
            Cursor c = db.rawQuery(query, new String[]{simdi, simdi, stokkodu });

            if (c != null && c.moveToFirst())
                result = c.getInt(0);

            c.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Like getAktifKampanyaSayisiByStok, but counts campaigns usable for a given payment amount
     * and price and can leave one campaign out by uid. The fatura_bazli minimum and the uid
     * exclusion sit in the first branch only, and the second branch applies the price condition
     * when fiyat is not -1.
     */
    public int getKullanilabilirKampanyaSayisiByStok(Global.BelgeTurleri belgeTuru, double odemeTutari, double fiyat, String carikodu, String ustgrupkodu1, String ustgrupkodu2, String ustgrupkodu3, String ustgrupkodu4, String ustgrupkodu5, String ustgrupkodu6, String uid, String stokkodu, String grupkodu1, String grupkodu2, String grupkodu3, String grupkodu4, String grupkodu5, String grupkodu6)
    {
        int result = 0;

        //db
        SQLiteDatabase db = con.getReadableDatabase();

        //null control
        String _ustgrupkodu1 = Global.IfNull(ustgrupkodu1,"").toString();
        String _ustgrupkodu2 = Global.IfNull(ustgrupkodu2,"").toString();
        String _ustgrupkodu3 = Global.IfNull(ustgrupkodu3,"").toString();
        String _ustgrupkodu4 = Global.IfNull(ustgrupkodu4,"").toString();
        String _ustgrupkodu5 = Global.IfNull(ustgrupkodu5,"").toString();
        String _ustgrupkodu6 = Global.IfNull(ustgrupkodu6,"").toString();
        String grup_query1 = Global.IfNull(grupkodu1,"").toString();
        String grup_query2 = Global.IfNull(grupkodu2,"").toString();
        String grup_query3 = Global.IfNull(grupkodu3,"").toString();
        String grup_query4 = Global.IfNull(grupkodu4,"").toString();
        String grup_query5 = Global.IfNull(grupkodu5,"").toString();
        String grup_query6 = Global.IfNull(grupkodu6,"").toString();

        final String simdi = Collection.GetCurrentDateToStringYMDHMS();

        try
        {
            //query
            String query = "SELECT COUNT(1) FROM "
                         + "("
                         + "SELECT uid FROM kampanya "
                         + "WHERE (? BETWEEN baslangic AND bitis) "
                         + "AND ((fatura_bazli=0) OR (fatura_bazli=1 AND min_fiyat <= ?)) "
                         + "AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') "
                         + "AND (" + getCariKosulWhere(carikodu, _ustgrupkodu1, _ustgrupkodu2, _ustgrupkodu3, _ustgrupkodu4, _ustgrupkodu5, _ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            // A non-empty uid leaves that campaign out of the first branch, with its quotes
            // doubled by escapeSql.
            if(Global.IsEmpty(uid) == false) query += " AND uid!='" + escapeSql(uid) + "'";
            String grup_query = getStokGrupKosulWhere(grup_query1, grup_query2, grup_query3, grup_query4, grup_query5, grup_query6);
            if(!grup_query.isEmpty()) query += " AND (" + grup_query + ")";
            query += " UNION ";
            query += " SELECT uid FROM kampanya WHERE (? BETWEEN baslangic AND bitis)";
            // fiyat = -1 skips this condition. Otherwise a campaign whose min_fiyat is not -1
            // needs min_fiyat <= odemeTutari, and one with min_fiyat = -1 needs fiyat between
            // min_miktar and max_miktar. Example: fiyat 3, min_fiyat -1, min_miktar 1, max_miktar
            // 5 give 3.0 BETWEEN 1 AND 5, which is true. Both numbers are pasted in as Java double
            // text, such as 150.0.
            if(fiyat != -1)
                query += " AND ( CASE WHEN min_fiyat <> -1 THEN min_fiyat <= " + odemeTutari + " ELSE " + fiyat + " BETWEEN " + "min_miktar" + " AND " + "max_miktar" + " END )";
            query += " AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') "
                       + "AND (" + getCariKosulWhere(carikodu, _ustgrupkodu1, _ustgrupkodu2, _ustgrupkodu3, _ustgrupkodu4, _ustgrupkodu5, _ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            query += " AND kosul_stok_tipi=" + Global.KampanyaStokKosulTipleri.StokKodu.getValue() + " AND kosul_stok_kodu=?";
            query += ") t";

            // Binding follows the placeholders: the timestamp, odemeTutari for min_fiyat <= ?, the
            // second timestamp, then stokkodu. The amount is bound as its String.valueOf text, for
            // example 150.0.
            Cursor c = db.rawQuery(query, new String[]{simdi, String.valueOf(odemeTutari),simdi, stokkodu});

            if (c != null && c.moveToFirst())
                result = c.getInt(0);

            c.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Counts campaigns running now for this salesperson and customer, with no stock condition,
     * using the usage filter for the document type.
     */
    public int getAktifKampanyaSayisi(Global.BelgeTurleri belgeTuru, String carikodu, String ustgrupkodu1, String ustgrupkodu2, String ustgrupkodu3, String ustgrupkodu4, String ustgrupkodu5, String ustgrupkodu6)
    {
        int result = 0;

        //db
        SQLiteDatabase db = con.getReadableDatabase();

        //null control
        ustgrupkodu1 = Global.IfNull(ustgrupkodu1,"").toString();
        ustgrupkodu2 = Global.IfNull(ustgrupkodu2,"").toString();
        ustgrupkodu3 = Global.IfNull(ustgrupkodu3,"").toString();
        ustgrupkodu4 = Global.IfNull(ustgrupkodu4,"").toString();
        ustgrupkodu5 = Global.IfNull(ustgrupkodu5,"").toString();
        ustgrupkodu6 = Global.IfNull(ustgrupkodu6,"").toString();

        final String simdi = Collection.GetCurrentDateToStringYMDHMS();

        try
        {
            //query
            String query = "SELECT COUNT(1) FROM kampanya WHERE (? BETWEEN baslangic AND bitis) AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') AND (" + getCariKosulWhere(carikodu, ustgrupkodu1, ustgrupkodu2, ustgrupkodu3, ustgrupkodu4, ustgrupkodu5, ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if(belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            // Only the timestamp is bound; the customer and salesperson values are already in the
            // query text.
            Cursor c = db.rawQuery(query, new String[]{simdi});

            if (c != null && c.moveToFirst())
                result = c.getInt(0);

            c.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Adds the invoice-based rule to getAktifKampanyaSayisi: a campaign with fatura_bazli=1 counts
     * only if its min_fiyat is at most odemeTutari, and a uid can be excluded. Example:
     * odemeTutari 100 counts a fatura_bazli campaign with min_fiyat 80 but not one with 120.
     */
    public int getKullanilabilirKampanyaSayisi(Global.BelgeTurleri belgeTuru, double odemeTutari, String carikodu, String ustgrupkodu1, String ustgrupkodu2, String ustgrupkodu3, String ustgrupkodu4, String ustgrupkodu5, String ustgrupkodu6, String uid)
    {
        int result = 0;

        //db
        SQLiteDatabase db = con.getReadableDatabase();

        //null control
        ustgrupkodu1 = Global.IfNull(ustgrupkodu1,"").toString();
        ustgrupkodu2 = Global.IfNull(ustgrupkodu2,"").toString();
        ustgrupkodu3 = Global.IfNull(ustgrupkodu3,"").toString();
        ustgrupkodu4 = Global.IfNull(ustgrupkodu4,"").toString();
        ustgrupkodu5 = Global.IfNull(ustgrupkodu5,"").toString();
        ustgrupkodu6 = Global.IfNull(ustgrupkodu6,"").toString();

        final String simdi = Collection.GetCurrentDateToStringYMDHMS();

        try
        {
            //query
            String query = "SELECT COUNT(1) FROM kampanya WHERE (? BETWEEN baslangic AND bitis) AND ((fatura_bazli=0) OR (fatura_bazli=1 AND min_fiyat <= ?)) AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') AND (" + getCariKosulWhere(carikodu, ustgrupkodu1, ustgrupkodu2, ustgrupkodu3, ustgrupkodu4, ustgrupkodu5, ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            if(!Global.IsEmpty(uid)) query += " AND uid!='" + escapeSql(uid) + "'";
            // The timestamp binds to BETWEEN and odemeTutari to min_fiyat <= ?, in that order.
            Cursor c = db.rawQuery(query, new String[]{simdi, String.valueOf(odemeTutari)});

            if (c != null && c.moveToFirst())
                result = c.getInt(0);

            c.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        //return the result
        return result;
    }

    /**
     * Lists active campaigns for the customer as maps keyed by column name, ordered by end date
     * and optionally narrowed by search text. aramametni must not be null, because it is trimmed
     * before the check.
     */
    public List<HashMap<String, Object>> getAktifKampanyalar(Global.BelgeTurleri belgeTuru, String carikodu, String ustgrupkodu1, String ustgrupkodu2, String ustgrupkodu3, String ustgrupkodu4, String ustgrupkodu5, String ustgrupkodu6, String aramametni)
    {
        SQLiteDatabase db = con.getReadableDatabase();

        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        //null control
        ustgrupkodu1 = Global.IfNull(ustgrupkodu1,"").toString();
        ustgrupkodu2 = Global.IfNull(ustgrupkodu2,"").toString();
        ustgrupkodu3 = Global.IfNull(ustgrupkodu3,"").toString();
        ustgrupkodu4 = Global.IfNull(ustgrupkodu4,"").toString();
        ustgrupkodu5 = Global.IfNull(ustgrupkodu5,"").toString();
        ustgrupkodu6 = Global.IfNull(ustgrupkodu6,"").toString();

        final String simdi = Collection.GetCurrentDateToStringYMDHMS();

        try
        {
            // Each row here also carries image, a column that the kampanyaItem mapping in fillItem
            // does not read.
            String query = "SELECT uid, kodu, adi, aciklama, min_fiyat, bitis, kosul_stok_tipi, promosyon_tipi, katlamali, image FROM kampanya WHERE (? BETWEEN baslangic AND bitis) AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') AND (" + getCariKosulWhere(carikodu, ustgrupkodu1, ustgrupkodu2, ustgrupkodu3, ustgrupkodu4, ustgrupkodu5, ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            // The search text goes inside LIKE patterns on adi and aciklama with quotes doubled; a
            // blank text adds no filter.
            if(!aramametni.trim().equals("")) query += " AND (adi LIKE '%" + aramametni.replace("'","''") + "%' OR aciklama LIKE '%" + aramametni.replace("'","''") + "%')";
            // bitis is ordered by its stored text, so the campaign ending soonest comes first when
            // dates sort correctly as text.
            query += " ORDER BY bitis";

            Cursor c = db.rawQuery(query, new String[]{simdi});

            if (c != null && c.moveToFirst())
            {
                do
                {
                    HashMap<String, Object> map = new HashMap<String, Object>();

                    map.put("uid", c.getString(c.getColumnIndex("uid")));
                    map.put("kodu", c.getString(c.getColumnIndex("kodu")));
                    map.put("adi", c.getString(c.getColumnIndex("adi")));
                    map.put("aciklama", c.getString(c.getColumnIndex("aciklama")));

                    // min_fiyat is rounded with Global.CurrencyRound and bitis converted to a
                    // short display format before going into the map, so these two values are not
                    // raw column contents.
                    map.put("min_fiyat", Global.CurrencyRound(c.getDouble(c.getColumnIndex("min_fiyat"))));
                    map.put("bitis", Collection.ChangeDateFormatYMDToDMY_Short(c.getString(c.getColumnIndex("bitis"))));
                    map.put("kosul_stok_tipi", c.getInt(c.getColumnIndex("kosul_stok_tipi")));
                    map.put("promosyon_tipi", c.getInt(c.getColumnIndex("promosyon_tipi")));
                    map.put("katlamali", c.getInt(c.getColumnIndex("katlamali")));

                    map.put("image", c.getString(c.getColumnIndex("image")));

                    list.add(map);
                } while (c.moveToNext());
            }

            c.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return list;
    }

    /**
     * Lists active campaigns tied directly to one stock code through kosul_stok_tipi 7. When fiyat
     * is not -1 it applies the same price condition as getKullanilabilirKampanyaSayisiByStok, and
     * it adds tum_urunler to each map.
     */
    public List<HashMap<String, Object>> getAktifKampanyalarByOnlyStok(Global.BelgeTurleri belgeTuru, String carikodu, double odemetutari, double fiyat, String ustgrupkodu1, String ustgrupkodu2, String ustgrupkodu3, String ustgrupkodu4, String ustgrupkodu5, String ustgrupkodu6, String stokkodu, String aramametni)
    {
        SQLiteDatabase db = con.getReadableDatabase();

        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        //null control
        ustgrupkodu1 = Global.IfNull(ustgrupkodu1,"").toString();
        ustgrupkodu2 = Global.IfNull(ustgrupkodu2,"").toString();
        ustgrupkodu3 = Global.IfNull(ustgrupkodu3,"").toString();
        ustgrupkodu4 = Global.IfNull(ustgrupkodu4,"").toString();
        ustgrupkodu5 = Global.IfNull(ustgrupkodu5,"").toString();
        ustgrupkodu6 = Global.IfNull(ustgrupkodu6,"").toString();

        final String simdi = Collection.GetCurrentDateToStringYMDHMS();

        try
        {
            String query = "SELECT uid, kodu, adi, aciklama, min_fiyat, bitis, kosul_stok_tipi, promosyon_tipi, katlamali, tum_urunler, image FROM kampanya WHERE (? BETWEEN baslangic AND bitis)";
            if(fiyat != -1) query += " AND ( CASE WHEN min_fiyat <> -1 THEN min_fiyat <= " + odemetutari + " ELSE " + fiyat + " BETWEEN " + "min_miktar" + " AND " + "max_miktar" + " END )";
            query += " AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') AND (" + getCariKosulWhere(carikodu, ustgrupkodu1, ustgrupkodu2, ustgrupkodu3, ustgrupkodu4, ustgrupkodu5, ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            // The condition type is written here as the literal 7, and stokkodu binds to the
            // second placeholder.
            query += " AND kosul_stok_tipi=7 AND kosul_stok_kodu=?";
            if(!aramametni.trim().equals("")) query += " AND (adi LIKE '%" + aramametni.replace("'","''") + "%' OR aciklama LIKE '%" + aramametni.replace("'","''") + "%')";
            query += " ORDER BY bitis";

            // Only two placeholders exist, because the amount, price and search text are pasted
            // into the query text.
            Cursor c = db.rawQuery(query, new String[]{simdi, stokkodu});

            if (c != null && c.moveToFirst())
            {
                do
                {
                    HashMap<String, Object> map = new HashMap<String, Object>();

                    map.put("uid", c.getString(c.getColumnIndex("uid")));
                    map.put("kodu", c.getString(c.getColumnIndex("kodu")));
                    map.put("adi", c.getString(c.getColumnIndex("adi")));
                    map.put("aciklama", c.getString(c.getColumnIndex("aciklama")));

                    map.put("min_fiyat", Global.CurrencyRound(c.getDouble(c.getColumnIndex("min_fiyat"))));
                    map.put("bitis", Collection.ChangeDateFormatYMDToDMY_Short(c.getString(c.getColumnIndex("bitis"))));
                    map.put("kosul_stok_tipi", c.getInt(c.getColumnIndex("kosul_stok_tipi")));
                    map.put("promosyon_tipi", c.getInt(c.getColumnIndex("promosyon_tipi")));
                    map.put("katlamali", c.getInt(c.getColumnIndex("katlamali")));
                    map.put("tum_urunler", c.getInt(c.getColumnIndex("tum_urunler")));

                    map.put("image", c.getString(c.getColumnIndex("image")));

                    list.add(map);
                } while (c.moveToNext());
            }

            c.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return list;
    }

    /**
     * Lists active campaigns that apply to the stock item either through kampanya_detay rows for
     * stokkodu or through its group codes. UNION drops identical rows, so a campaign found both
     * ways appears once. There is no ORDER BY, so rows come in whatever order SQLite returns.
     */
    public List<HashMap<String, Object>> getAktifKampanyalarByStok(Global.BelgeTurleri belgeTuru, String carikodu, String ustgrupkodu1, String ustgrupkodu2, String ustgrupkodu3, String ustgrupkodu4, String ustgrupkodu5, String ustgrupkodu6, String stokkodu, String grupkodu1, String grupkodu2, String grupkodu3, String grupkodu4, String grupkodu5, String grupkodu6)
    {
        SQLiteDatabase db = con.getReadableDatabase();

        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        //null control
        ustgrupkodu1 = Global.IfNull(ustgrupkodu1,"").toString();
        ustgrupkodu2 = Global.IfNull(ustgrupkodu2,"").toString();
        ustgrupkodu3 = Global.IfNull(ustgrupkodu3,"").toString();
        ustgrupkodu4 = Global.IfNull(ustgrupkodu4,"").toString();
        ustgrupkodu5 = Global.IfNull(ustgrupkodu5,"").toString();
        ustgrupkodu6 = Global.IfNull(ustgrupkodu6,"").toString();
        String grup_query1 = Global.IfNull(grupkodu1,"").toString();
        String grup_query2 = Global.IfNull(grupkodu2,"").toString();
        String grup_query3 = Global.IfNull(grupkodu3,"").toString();
        String grup_query4 = Global.IfNull(grupkodu4,"").toString();
        String grup_query5 = Global.IfNull(grupkodu5,"").toString();
        String grup_query6 = Global.IfNull(grupkodu6,"").toString();

        final String simdi = Collection.GetCurrentDateToStringYMDHMS();

        try
        {
            String query = "SELECT uid, kodu, adi, min_fiyat, bitis, kosul_stok_tipi, promosyon_tipi FROM kampanya WHERE (? BETWEEN baslangic AND bitis) AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') AND (" + getCariKosulWhere(carikodu, ustgrupkodu1, ustgrupkodu2, ustgrupkodu3, ustgrupkodu4, ustgrupkodu5, ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            // The first branch finds campaign uids in kampanya_detay by stok_kodu instead of using
            // kosul_stok_kodu.
            query += " AND uid IN (SELECT kampanya_uid FROM kampanya_detay WHERE stok_kodu=?)";
            query += " UNION ";
            query += "SELECT uid, kodu, adi, min_fiyat, bitis, kosul_stok_tipi, promosyon_tipi FROM kampanya WHERE (? BETWEEN baslangic AND bitis) AND (plasiyer='.' OR plasiyer LIKE '%|" + CustomSettings.getPlasiyerKodu() + "|%') AND (" + getCariKosulWhere(carikodu, ustgrupkodu1, ustgrupkodu2, ustgrupkodu3, ustgrupkodu4, ustgrupkodu5, ustgrupkodu6) + ")";
            if (belgeTuru == Global.BelgeTurleri.SatisFaturasi) query += " AND satista_kullan=1";
            else if (belgeTuru == Global.BelgeTurleri.SatisSiparis) query += " AND sipariste_kullan=1";
            // With all group codes empty the second branch has no stock filter and returns every
            // active campaign for the customer.
            String grup_query = getStokGrupKosulWhere(grup_query1, grup_query2, grup_query3, grup_query4, grup_query5, grup_query6);
            if(!grup_query.isEmpty()) query += " AND (" + grup_query + ")";

            // Parameters: the timestamp for the first branch, stokkodu for the kampanya_detay
            // subquery, then the timestamp for the second branch.
            Cursor c = db.rawQuery(query, new String[]{simdi, stokkodu, simdi});

            if (c != null && c.moveToFirst())
            {
                do
                {
                    HashMap<String, Object> map = new HashMap<String, Object>();

                    map.put("uid", c.getString(c.getColumnIndex("uid")));
                    map.put("kodu", c.getString(c.getColumnIndex("kodu")));
                    map.put("adi", c.getString(c.getColumnIndex("adi")));

                    map.put("min_fiyat", Global.CurrencyRound(c.getDouble(c.getColumnIndex("min_fiyat"))));
                    map.put("bitis", Collection.ChangeDateFormatYMDToDMY_Short(c.getString(c.getColumnIndex("bitis"))));
                    map.put("kosul_stok_tipi", c.getInt(c.getColumnIndex("kosul_stok_tipi")));
                    map.put("promosyon_tipi", c.getInt(c.getColumnIndex("promosyon_tipi")));

                    list.add(map);
                } while (c.moveToNext());
            }

            c.close();
            db.close();
        }
        catch (SQLiteException e)
        {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return list;
    }

    /**
     * Only delegates to Object.finalize and does not close _myDataBase, so CloseSharedDataBase
     * must still be called explicitly.
     */
    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
