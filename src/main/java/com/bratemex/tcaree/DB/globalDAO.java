/*
 * Reads and writes the parametreler settings table, and offers generic query, count, delete and
 * islendi-flag helpers for other tables. Most methods come in pairs. One overload works on the
 * shared handle that OpenSharedDataBase sets and CloseSharedDataBase clears, so callers must open
 * it first. The other overload takes a tcareeDatabase that the caller owns, and only update opens
 * and closes a handle of its own. The parametreler UPDATEs have no WHERE clause, so they change
 * every row, and the reads look only at the first row. Each method catches SQLiteException, so a
 * failed read returns 0, an empty string, an empty list or a default parameterItem.
 */
package com.bratemex.tcaree.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class globalDAO
{
    /**
     * Shared handle used by the overloads that take no database argument. It is null until
     * OpenSharedDataBase runs and again after CloseSharedDataBase, and only SQLiteException is
     * caught, so a call outside that window throws NullPointerException to the caller.
     */
    private tcareeDatabase _myDataBase = null;
    /**
     * Buffer reused by the islendi updates; both clear it before putting the new flag, so no
     * column from an earlier call is written again.
     */
    private ContentValues _myValues = new ContentValues();
    private tcaree_DB con;
    public static final String TAG = globalDAO.class.getName();

    public globalDAO(tcaree_DB tcaree_DB) {
        this.con = tcaree_DB;
    }

    /**
     * Each call fetches a new writable handle and overwrites the reference, so pair every call
     * with CloseSharedDataBase.
     */
    public void OpenSharedDataBase()
    {
        _myDataBase = con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase()
    {
        // The null check lets this run when nothing is open; resetting the field to null keeps
        // later shared calls from reaching a closed handle.
        if (_myDataBase != null) _myDataBase.close();
        _myDataBase = null;
    }

    /**
     * Uses its own writable handle instead of the shared one and closes it in finally, so the
     * handle is released even when execSQL throws. main_version lands in update_timestamp, which
     * getUpdateTimeStampWithSharedDB reads back.
     */
    public void update(int main_version)
    {
        tcareeDatabase db = null;
        try
        {
            db = con.getWritableTcareeDatabase();
            String sql = "UPDATE parametreler SET update_timestamp=?";
            db.execSQL(sql, new String[]{String.valueOf(main_version)});
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        finally
        {
            if (db != null) db.close();
        }
    }

    public void updateTimeStampWithSharedDB(int value)
    {
        updateTimeStampWithSharedDB(_myDataBase, value);
    }

    /**
     * Nothing here closes dbase; the caller owns it, so one handle can serve several calls.
     */
    public void updateTimeStampWithSharedDB(tcareeDatabase dbase, int value)
    {
        try
        {
            String sql = "UPDATE parametreler SET update_timestamp=?";
            dbase.execSQL(sql, new String[]{String.valueOf(value)});
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    public void updateCompanyInfoWithSharedDB(parameterItem value)
    {
        updateCompanyInfoWithSharedDB(value, _myDataBase);
    }

    public void updateCompanyInfoWithSharedDB(parameterItem value, tcareeDatabase dbase)
    {
        try
        {
            // The bind array must follow the placeholders one to one, with the i-th value filling
            // the i-th column, so a new column needs a placeholder and a value at the same
            // position. current_version is not written here; setVersionWithSharedDB sets it.
            String sql = "UPDATE parametreler SET company_type=?, company_name=?, company_address=?, company_city=?, company_country=?, auto_calc_balance=?, price_decimal=?, discount_decimal=?, stock_decimal=?, integrated_program=?, perakende_varsayilan_fiyat_alani=?, para_birimi_kodu=?, para_birimi_adi=?, para_birimi_simge=?, efatura_mukellefi=?, eirsaliye_mukellefi=?, iskonto_hesap_sekli=?, cwb_url=?, odemede_kullanici_bazli_fisno_takibi_yapilsin=?, efis_kullanilsin=?, fis_kesim_limiti=?";
            dbase.execSQL(sql, new String[]{String.valueOf(value.companyType), value.companyName, value.adress, value.city, value.country, String.valueOf(value.autoCalcBalance), String.valueOf(value.priceDecimal), String.valueOf(value.discountDecimal), String.valueOf(value.stockDecimal), String.valueOf(value.integratedProgram), String.valueOf(value.perakendeVarsayilanFiyatAlani), value.paraBirimiKodu, value.paraBirimiAdi, value.paraBirimiSimgesi, String.valueOf(value.efaturaMukellefi), String.valueOf(value.eirsaliyeMukellefi), String.valueOf(value.iskontoHesapSekli), String.valueOf(value.cwbUrl), String.valueOf(value.odemedeKullaniciBazliFisnoTakibiYapilsin), String.valueOf(value.efisKullanilsin), String.valueOf(value.fisKesimLimiti)});
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Only alanDegeri is bound. alanAdi becomes part of the SQL text, so it must be an exact
     * parametreler column name; otherwise SQLite rejects the statement and the error is only
     * logged.
     */
    public void updateCompanyInfoValueWithSharedDB(String alanAdi, String alanDegeri)
    {
        try
        {
            String sql = "UPDATE parametreler SET " + alanAdi + "=?";
            _myDataBase.execSQL(sql, new String[]{alanDegeri});
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    public void updateIslendiWithSharedDB(String tableName, String uid, String updateTime, int islendi)
    {
        updateIslendiWithSharedDB(_myDataBase, tableName, uid, updateTime, islendi);
    }

    /**
     * Sets islendi only on the row with this uid whose stored updatetime sorts before updateTime,
     * so a record changed again after that time keeps its flag. The comparison is textual, so both
     * times need the same format.
     */
    public void updateIslendiWithSharedDB(tcareeDatabase dbase, String tableName, String uid, String updateTime, int islendi)
    {
        try
        {
            // IFNULL gives a NULL updatetime a fixed early value, so rows that were never stamped
            // still match. Example: a stored 10:05 and an updateTime of 10:00 on the same day give
            // 10:05 < 10:00 as false, so that row is left unchanged.
            String updateWhere = "uid=? AND IFNULL(updatetime, '2000-01-01 00:00:00')<?";
            _myValues.clear();
            _myValues.put("islendi", islendi);
            dbase.update(tableName, _myValues, updateWhere, new String[]{uid, updateTime});
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * _where is passed with an empty argument array, so it must carry its own literal values and
     * contain no ? placeholders.
     */
    public void updateIslendiWithSharedDB2(String tableName, String _where, int islendi)
    {
        try
        {
            _myValues.clear();
            _myValues.put("islendi", islendi);
            _myDataBase.update(tableName, _myValues, _where, new String[]{});
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    public int getUpdateTimeStampWithSharedDB()
    {
        return getUpdateTimeStampWithSharedDB(_myDataBase);
    }

    /**
     * Returns 0 both when the table has no row and when the query fails, so a 0 can't be told
     * apart from a stored 0.
     */
    public int getUpdateTimeStampWithSharedDB(tcareeDatabase dbase)
    {
        int result = 0;
        try
        {
            Cursor cursor = dbase.rawQuery("SELECT update_timestamp FROM parametreler", new String[]{});
            if (cursor != null && cursor.moveToFirst())
            {
                result = cursor.getInt(0);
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
     * Returns "" when there is no row or the query fails.
     */
    public String getCompanyNameWithSharedDB()
    {
        String result = "";
        try
        {
            Cursor cursor = _myDataBase.rawQuery("SELECT company_name FROM parametreler", new String[]{});
            if (cursor != null && cursor.moveToFirst())
            {
                result = cursor.getString(0);
            }
            cursor.close();
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return result;
    }

    public int getVersionWithSharedDB()
    {
        int result = 0;
        try
        {
            Cursor cursor = _myDataBase.rawQuery("SELECT current_version FROM parametreler",new String[]{});
            if (cursor != null && cursor.moveToFirst())
            {
                result = cursor.getInt(0);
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
     * company_type is also written by updateCompanyInfoWithSharedDB; a missing row gives 0.
     */
    public int getCompanyTypeWithSharedDB()
    {
        int result = 0;
        try
        {
            Cursor cursor = _myDataBase.rawQuery("SELECT company_type FROM parametreler", new String[]{});
            if (cursor != null && cursor.moveToFirst())
            {
                result = cursor.getInt(0);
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
     * The Range lint is suppressed because getColumnIndex can return -1 in general. Every name
     * looked up below is in the SELECT list, so each index is found; renaming a column in only one
     * of the two places breaks that.
     */
    @SuppressLint("Range")
    public parameterItem getCompanyParametersSharedDB(SQLiteDatabase dbFile)
    {
        parameterItem result = new parameterItem();
        SQLiteDatabase _db = dbFile;
        // A null dbFile falls back to the raw SQLiteDatabase behind the shared handle, which must
        // be open at that point.
        if (_db == null) _db = _myDataBase.getDB();
        try
        {
            Cursor cursor = _db.rawQuery("SELECT company_type,company_name,company_address,company_city,company_country,auto_calc_balance,current_version,price_decimal,stock_decimal,discount_decimal,integrated_program,para_birimi_kodu,para_birimi_adi,para_birimi_simge,perakende_varsayilan_fiyat_alani,efatura_mukellefi,eirsaliye_mukellefi,iskonto_hesap_sekli,cwb_url,odemede_kullanici_bazli_fisno_takibi_yapilsin,efis_kullanilsin,fis_kesim_limiti,logo FROM parametreler",new String[]{});
            // Only the first row is read; with no row, the fresh parameterItem is returned with
            // its constructor defaults.
            if (cursor != null && cursor.moveToFirst())
            {
                result.companyType = cursor.getInt(cursor.getColumnIndex("company_type"));
                result.companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                result.adress = cursor.getString(cursor.getColumnIndex("company_address"));
                result.city = cursor.getString(cursor.getColumnIndex("company_city"));
                result.country = cursor.getString(cursor.getColumnIndex("company_country"));
                result.autoCalcBalance = cursor.getInt(cursor.getColumnIndex("auto_calc_balance"));
                result.version = cursor.getInt(cursor.getColumnIndex("current_version"));
                result.priceDecimal = cursor.getInt(cursor.getColumnIndex("price_decimal"));
                result.stockDecimal = cursor.getInt(cursor.getColumnIndex("stock_decimal"));
                result.discountDecimal = cursor.getInt(cursor.getColumnIndex("discount_decimal"));
                result.integratedProgram = cursor.getInt(cursor.getColumnIndex("integrated_program"));
                result.perakendeVarsayilanFiyatAlani = cursor.getInt(cursor.getColumnIndex("perakende_varsayilan_fiyat_alani"));
                result.iskontoHesapSekli = cursor.getInt(cursor.getColumnIndex("iskonto_hesap_sekli"));
                result.paraBirimiKodu = cursor.getString(cursor.getColumnIndex("para_birimi_kodu"));
                result.paraBirimiAdi = cursor.getString(cursor.getColumnIndex("para_birimi_adi"));
                result.paraBirimiSimgesi = cursor.getString(cursor.getColumnIndex("para_birimi_simge"));
                result.efaturaMukellefi = cursor.getInt(cursor.getColumnIndex("efatura_mukellefi"));
                result.eirsaliyeMukellefi = cursor.getInt(cursor.getColumnIndex("eirsaliye_mukellefi"));
                result.cwbUrl = cursor.getString(cursor.getColumnIndex("cwb_url"));
                result.odemedeKullaniciBazliFisnoTakibiYapilsin = cursor.getString(cursor.getColumnIndex("odemede_kullanici_bazli_fisno_takibi_yapilsin"));
                result.efisKullanilsin = cursor.getString(cursor.getColumnIndex("efis_kullanilsin"));
                result.fisKesimLimiti = cursor.getInt(cursor.getColumnIndex("fis_kesim_limiti"));
                result.logo = cursor.getString(cursor.getColumnIndex("logo"));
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
     * Runs a caller-built query and returns the first column of the first row as text, or "" when
     * there is no row. Failures go to printStackTrace rather than being logged under TAG.
     */
    public String getValueWithSharedDB(String sqlQuery)
    {
        String result = "";
        try
        {
            Cursor cursor = _myDataBase.rawQuery(sqlQuery, new String[]{});
            if (cursor != null && cursor.moveToFirst())
            {
                result = cursor.getString(0);
            }
            cursor.close();
        }
        catch (SQLiteException ex)
        {
            ex.printStackTrace();
        }
        return result;
    }

    public List<HashMap<String, Object>> getListWithSharedDB(String sqlQuery)
    {
        List<HashMap<String, Object>> result = new ArrayList<>();
        try
        {
            Cursor cursor = _myDataBase.rawQuery(sqlQuery, new String[]{});
            if (cursor != null)
            {
                // Column names become map keys, so two result columns with the same name (e.g.
                // SELECT a.uid, b.uid) collapse into one key, and the later column's value wins.
                String[] colNames = cursor.getColumnNames();
                if (cursor.moveToFirst())
                {
                    do
                    {
                        HashMap<String, Object> hash = new HashMap<>();
                        for (int i = 0; i < colNames.length; i++)
                        {
                            // The type is checked per cell, so one column can yield an Integer in
                            // one row and a String in another. NULL becomes null, INTEGER becomes
                            // Integer via getInt, FLOAT becomes Double, and any other type goes
                            // through getString.
                            switch (cursor.getType(i))
                            {
                                case Cursor.FIELD_TYPE_NULL:
                                {
                                    hash.put(colNames[i], null);
                                    break;
                                }
                                case Cursor.FIELD_TYPE_INTEGER:
                                {
                                    hash.put(colNames[i], cursor.getInt(i));
                                    break;
                                }
                                case Cursor.FIELD_TYPE_FLOAT:
                                {
                                    hash.put(colNames[i], cursor.getDouble(i));
                                    break;
                                }
                                default:
                                {
                                    hash.put(colNames[i], cursor.getString(i));
                                    break;
                                }
                            }
                        }
                        result.add(hash);
                    }
                    while(cursor.moveToNext());
                }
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
     * Writes current_version on every row, where getVersionWithSharedDB and
     * getCompanyParametersSharedDB read it.
     */
    public void setVersionWithSharedDB(int version)
    {
        try
        {
            String sql = "UPDATE parametreler SET current_version=?";
            _myDataBase.execSQL(sql, new String[]{String.valueOf(version)});
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * tableName becomes part of the SQL text, so it must be a valid table name. An empty table and
     * a failed query both give 0.
     */
    public int getCountWithSharedDB(String tableName)
    {
        int result = 0;
        try
        {
            String sqlQuery = "SELECT COUNT(1) FROM " + tableName;
            Cursor cursor = _myDataBase.rawQuery(sqlQuery, new String[]{});
            if (cursor != null && cursor.moveToFirst())
            {
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        catch (SQLiteException ex)
        {
            Log.e(TAG, ex.getLocalizedMessage());
        }
        return result;
    }

    public void deleteWithSharedDB(String tableName, String uid)
    {
        deleteWithSharedDB(tableName, uid, _myDataBase);
    }

    /**
     * Removes every row of tableName with this uid; if none match, nothing changes.
     */
    public void deleteWithSharedDB(String tableName, String uid, tcareeDatabase dbase)
    {
        try
        {
            String pWhere = "uid=?";
            dbase.delete(tableName, pWhere, new String[]{uid});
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
