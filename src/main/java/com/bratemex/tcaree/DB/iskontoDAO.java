/*
 * Stores discount rules in iskonto_tanim, where each row gives a rate for a screen type
 * (uygulama), a payment type and a price range. getContent turns an iskontoItem into column values
 * and fillItem rebuilds one from a cursor. Instance methods either open and close their own handle
 * or use the shared handle set by OpenSharedDataBase. The static insert, update and find overloads
 * take a handle from the caller, and getIskonto looks up the rate that applies to a given price.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratemex.tcaree.Global;

public class iskontoDAO
{
    private tcareeDatabase _myDataBase = null;
    private tcaree_DB con;
    public static final String TAG = iskontoDAO.class.getName();

    /**
     * Static, so every iskontoDAO and the static methods share one buffer; getContent creates it
     * on first use and clears it on later calls.
     */
    private static ContentValues _myValues;

    public iskontoDAO(tcaree_DB tcaree_DB)
    {
        this.con = tcaree_DB;
    }

    public void OpenSharedDataBase()
    {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase()
    {
        if (_myDataBase != null) _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * Leaves uid out, so update never rewrites the key it matches on; insert adds uid after this
     * call, since the clear here would drop anything put earlier.
     */
    private static ContentValues getContent(iskontoItem item)
    {
        if (_myValues == null)
            _myValues = new ContentValues();
        else
            _myValues.clear();

        _myValues.put("iskonto_orani", item.getIskontoOrani());
        _myValues.put("min_fiyat", item.getMinFiyat());
        _myValues.put("max_fiyat", item.getMaxFiyat());
        _myValues.put("odeme_tipi", item.getOdemeTipiValue());
        _myValues.put("uygulama", item.getUygulamaValue());
        return _myValues;
    }

    private static iskontoItem fillItem(Cursor cursor)
    {
        // Building the item from the row's uid marks it as already stored.
        iskontoItem item = new iskontoItem(cursor.getString(cursor.getColumnIndex("uid")));
        item.setIskontoOrani(cursor.getDouble(cursor.getColumnIndex("iskonto_orani")));
        item.setMinFiyat(cursor.getDouble(cursor.getColumnIndex("min_fiyat")));
        item.setMaxFiyat(cursor.getDouble(cursor.getColumnIndex("max_fiyat")));
        item.setOdemeTipiValue(cursor.getInt(cursor.getColumnIndex("odeme_tipi")));
        item.setUygulamaValue(cursor.getInt(cursor.getColumnIndex("uygulama")));
        return item;
    }

    public void insert(iskontoItem iskonto)
    {
        tcareeDatabase db = con.getWritableTcareeDatabase();
        insert(db, iskonto);
        db.close();
    }

    public void insertWithSharedDB(iskontoItem iskonto)
    {
        insert(_myDataBase, iskonto);
    }

    /**
     * Inserted marks the item as stored only if insert did not throw SQLiteException.
     */
    public static void insert(tcareeDatabase dbase, iskontoItem iskonto)
    {
        try
        {
            getContent(iskonto);
            _myValues.put("uid", iskonto.getUID());
            dbase.insert("iskonto_tanim", null, _myValues);
            iskonto.Inserted();
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    public void update(iskontoItem iskonto)
    {
        tcareeDatabase db = con.getWritableTcareeDatabase();
        update(db, iskonto);
        db.close();
    }

    public void updateWithSharedDB(iskontoItem iskonto)
    {
        update(_myDataBase, iskonto);
    }

    public static void update(tcareeDatabase dbase, iskontoItem iskonto)
    {
        try
        {
            String pWhere = "uid=?";
            getContent(iskonto);
            dbase.update("iskonto_tanim", _myValues, pWhere, new String[]{iskonto.getUID()});
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    public boolean getExistsWithSharedDB(String uid)
    {
        return _getExists(uid, _myDataBase.getDB());
    }

    public boolean getExists(String uid)
    {
        SQLiteDatabase db = con.getReadableDatabase();
        boolean result = _getExists(uid, db);
        db.close();
        return result;
    }

    /**
     * True when at least one row has this uid; false when none match or the query fails.
     */
    public boolean _getExists(String uid, SQLiteDatabase db)
    {
        boolean result = false;
        try
        {
            String sqlQuery = "SELECT 1 FROM iskonto_tanim WHERE uid=?";
            Cursor cursor = db.rawQuery(sqlQuery,new String[]{uid});
            if (cursor != null && cursor.moveToFirst())
            {
                result = true;
            }
            cursor.close();
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Returns the rate of a rule for this screen type and payment type whose range contains fiyat;
     * BETWEEN includes both ends. Example: rules 0–100 at 5 and 100–500 at 10 both match fiyat
     * 100, and with no ORDER BY, whichever row SQLite returns first is used. No match gives 0.
     */
    public double getIskonto(Global.EkranTipleri ekranTipi, Global.OdemeTipi odemeTipi, double fiyat, SQLiteDatabase db)
    {
        double result = 0;
        try
        {
            String sqlQuery = "SELECT iskonto_orani FROM iskonto_tanim WHERE uygulama=? AND odeme_tipi=? AND ? BETWEEN min_fiyat AND max_fiyat";
            Cursor cursor = db.rawQuery(sqlQuery,new String[]{String.valueOf(ekranTipi.getValue()),String.valueOf(odemeTipi.getValue()),String.valueOf(fiyat)});
            if (cursor != null && cursor.moveToFirst())
            {
                result = cursor.getDouble(cursor.getColumnIndex("iskonto_orani"));
            }
            cursor.close();
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Returns null when no row has this uid or the query fails.
     */
    public iskontoItem find(String uid)
    {
        SQLiteDatabase db = con.getReadableDatabase();
        iskontoItem item = find(db, uid);
        db.close();
        return item;
    }

    public static iskontoItem find(SQLiteDatabase db, String uid)
    {
        iskontoItem item = null;
        try
        {
            String sqlQuery = "SELECT uid,iskonto_orani,min_fiyat,max_fiyat,odeme_tipi,uygulama FROM iskonto_tanim WHERE uid=?";
            Cursor cursor = db.rawQuery(sqlQuery,new String[]{uid});
            if (cursor != null && cursor.moveToFirst())
            {
                item = fillItem(cursor);
            }
            cursor.close();
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return item;
    }

    /**
     * Empties the table using its own handle; VACUUM then rebuilds the database file to give back
     * the freed space.
     */
    public void deleteAll()
    {
        try
        {
            tcareeDatabase db = con.getWritableTcareeDatabase();
            String sql = "DELETE FROM iskonto_tanim;";
            db.execSQL(sql);
            db.execSQL("VACUUM;");
            db.close();
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
