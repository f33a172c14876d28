/*
 * Stores and reads rows of the ozel_alanlar table, keyed by uid, with each row mapped to an
 * ozelAlanItem through getContent and fillItem. Writes come as an instance method that opens and
 * closes its own writable handle, a WithSharedDB method that uses the handle kept by
 * OpenSharedDataBase, and a static version taking a handle, which both of the others call. The
 * shared forms need OpenSharedDataBase before them and CloseSharedDataBase after. getList reads
 * the rows for one screen value. A SQLiteException is logged and swallowed, so failures appear as
 * false, null or an empty list.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;

import java.util.ArrayList;
import java.util.List;

public class ozelAlanDAO {
    public static final String TAG = ozelAlanDAO.class.getName();

    private tcaree_DB con;

    public ozelAlanDAO(tcaree_DB databaseHelper) {
        con = databaseHelper;
    }

    /**
     * Shared handle. It is null until OpenSharedDataBase runs and is reset to null by
     * CloseSharedDataBase.
     */
    private tcareeDatabase _myDataBase = null;

    public void OpenSharedDataBase() {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase() {
        if (_myDataBase != null)
            _myDataBase.close();
        // Set to null so that a repeated close does nothing.
        _myDataBase = null;
    }

    /**
     * One static ContentValues reused by all calls and all instances; it holds valid data only
     * until the next getContent call.
     */
    private static ContentValues _myValues;

    /**
     * Fills the nine data columns, with enums stored as their string form and the three flags as
     * ints. uid is left out so that update keeps the key.
     */
    private static ContentValues getContent(ozelAlanItem item) {
        if (_myValues == null)
            _myValues = new ContentValues();
        else
            _myValues.clear();
        _myValues.put("ekran",item.getEkranValue());
        _myValues.put("veri_tipi",item.getVeriTipiValue());
        _myValues.put("alan",item.getAlan());
        _myValues.put("gorunum",item.getGorunumValue());
        _myValues.put("zorunlu",item.getZorunluValue());
        _myValues.put("ipucu",item.getIpucu());
        _myValues.put("kaynak",item.getKaynak());
        _myValues.put("yazilabilir",item.getYazilabilirValue());
        _myValues.put("varsayilan",item.getVarsayilan());

        return _myValues;
    }

    private static ozelAlanItem fillItem(Cursor cr){
        // ekran and veri_tipi are read as text and turned back into enums by ToEnum; the flags are
        // read as ints.
        ozelAlanItem item = new ozelAlanItem(cr.getString(cr.getColumnIndex("uid")));
        item.setEkranValue(cr.getString(cr.getColumnIndex("ekran")));
        item.setVeriTipiValue(cr.getString(cr.getColumnIndex("veri_tipi")));
        item.setAlan(cr.getString(cr.getColumnIndex("alan")));
        item.setGorunumValue(cr.getInt(cr.getColumnIndex("gorunum")));
        item.setZorunluValue(cr.getInt(cr.getColumnIndex("zorunlu")));
        item.setIpucu(cr.getString(cr.getColumnIndex("ipucu")));
        item.setKaynak(cr.getString(cr.getColumnIndex("kaynak")));
        item.setYazilabilirValue(cr.getInt(cr.getColumnIndex("yazilabilir")));
        item.setVarsayilan(cr.getString(cr.getColumnIndex("varsayilan")));

        return item;
    }

    public void insert(ozelAlanItem item) {
        tcareeDatabase _database = con.getWritableTcareeDatabase();
        ozelAlanDAO.insert(_database, item);
        _database.close();
    }

    public void insertWithSharedDB(ozelAlanItem item) {
        ozelAlanDAO.insert(_myDataBase, item);
    }

    /**
     * Does the actual insert; the instance and shared-handle forms only supply the handle.
     */
    public static void insert(tcareeDatabase _database, ozelAlanItem item) {
        try {
            getContent(item);
            // Adds the key column, which getContent leaves out.
            _myValues.put("uid", item.getUID());

            _database.insert("ozel_alanlar", null, _myValues);
            // Marks the item as existing; this is reached only if the insert did not throw
            // SQLiteException.
            item.Inserted();

        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public void update(ozelAlanItem item) {
        tcareeDatabase _database = con.getWritableTcareeDatabase();
        update(_database, item);
        _database.close();
    }

    public void updateWithSharedDB(ozelAlanItem item) {
        update(_myDataBase, item);
    }

    public static void update(tcareeDatabase _database, ozelAlanItem item) {
        try {
            ContentValues content = getContent(item);

            // Matches the row by uid and writes the nine data columns.
            _database.update("ozel_alanlar", content, "uid=?", new String[]{item.getUID()});

        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

    }
    /**
     * Checks for the row on the SQLiteDatabase behind the shared handle, which must be open.
     */
    public boolean getExistsWithSharedDB(String uid) {
        return _getExists(uid, _myDataBase.getDB());
    }

    public boolean getExists(String uid) {
        SQLiteDatabase db = con.getReadableDatabase();
        boolean sonuc=_getExists(uid,db);
        db.close();
        return sonuc;
    }

    /**
     * Selects a constant only to see whether any row has this uid.
     */
    public boolean _getExists(String uid, SQLiteDatabase _database) {
        boolean sonuc = false;
        try {
            Cursor cr = _database.rawQuery("select 1 from ozel_alanlar where uid=?", new String[]{uid});
            if (cr != null) {
                if (cr.moveToFirst()) {
                    sonuc = true;
                }
            }
            cr.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return sonuc;
    }

    public ozelAlanItem find(String uid) {
        SQLiteDatabase db = con.getReadableDatabase();
        ozelAlanItem sonuc=find(db,uid);
        db.close();
        return sonuc;
    }

    /**
     * Returns the first matching row, or null when there is none or the query throws.
     */
    public static ozelAlanItem find(SQLiteDatabase _database, String uid) {
        ozelAlanItem sonuc = null;
        try {
            // The column order here differs from getContent, but fillItem reads each column by
            // name, so the order does not matter.
            String sql = "SELECT uid,ekran,veri_tipi,alan,gorunum,zorunlu,yazilabilir,ipucu,kaynak,varsayilan FROM ozel_alanlar WHERE uid=?";
            Cursor cr = _database.rawQuery(sql, new String[]{uid});
            if (cr != null) {
                if (cr.moveToFirst()) {
                    sonuc = fillItem(cr);
                }
            }
            cr.close();

        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return sonuc;
    }

    /**
     * Deletes every row of the table through the handle's deleteAll.
     */
    public void deleteAll() {
        try {
            tcareeDatabase _database = con.getWritableTcareeDatabase();
            _database.deleteAll("ozel_alanlar");
            _database.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Returns the rows whose ekran text equals the given screen's toString, the same text
     * getEkranValue writes on insert; there is no ORDER BY.
     */
    public List<ozelAlanItem> getList(Global.tcareeEkranlar _ekran) {
        List<ozelAlanItem> sonuc = new ArrayList<ozelAlanItem>();

        try {
            SQLiteDatabase _database = con.getReadableDatabase();
            String sql = "SELECT uid,ekran,veri_tipi,alan,gorunum,zorunlu,yazilabilir,ipucu,kaynak,varsayilan FROM ozel_alanlar WHERE ekran=?";
            Cursor cr = _database.rawQuery(sql, new String[]{_ekran.toString()});
            if ((cr != null) && cr.moveToFirst()) {
                do {
                    ozelAlanItem item = fillItem(cr);
                    sonuc.add(item);

                } while (cr.moveToNext());
            }
            cr.close();
            // Closes the readable database opened at the start of this method.
            _database.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        return sonuc;
    }


    /**
     * Only calls the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
