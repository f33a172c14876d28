package com.bratemex.tcaree.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Global.DateComparison;
import com.bratemex.tcaree.utils.Settings;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Collection {

    protected static tcaree_DB database;

    public static boolean DatabaseIsCreated() {
        return (database != null);
    }

    /**
     * Round-trips today's date through "yyyy-MM-dd" text so the result is midnight of the current
     * day in the default time zone.
     */
    public static Date GetCurrentDate() throws ParseException {
        return ShortStringToDate(GetCurrentDateToStringYMD());
    }

    public static Date GetCurrentDateTime() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * A new SimpleDateFormat is created on every call, so no formatter instance is shared between
     * threads.
     */
    public static String GetCurrentDateToStringYMD() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat2.format(currentDate);
    }

    public static String GetCurrentDateToStringDMY() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd.MM.yyyy");
        return dateFormat2.format(currentDate);
    }

    public static String GetCurrentDateToStringYMDHM() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat2.format(currentDate);
    }

    public static String GetCurrentDateToStringYMDHMS() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat2.format(currentDate);
    }

    public static String GetCurrentDateToStringDMYHM() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        return dateFormat2.format(currentDate);
    }

    public static String GetCurrentDateToStringDMYHMS() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return dateFormat2.format(currentDate);
    }

    public static String DateToString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateText = dateFormat.format(date);
        return dateText;
    }

    public static String DateToStringDMYHMS(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        String dateText = dateFormat.format(date);
        return dateText;
    }

    public static String DateToStringHM(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String dateText = dateFormat.format(date);
        return dateText;
    }

    /**
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over into the next unit
     * instead of failing. Text that does not match throws ParseException.
     */
    public static Date StringToDate(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    public static Date ShortStringToDate(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    public static Date ShortStringToDateDMY(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("dd.MM.yyyy");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    public static Date LongStringToDateDMY(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    public static Date StringToDateYMDHM(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    /**
     * Empty input returns "". A parse or format failure is only logged and also returns "", so
     * callers cannot tell a failure from empty input.
     */
    public static String ChangeDateFormat(String date, String srcDateFomat, String destDateFormat) {
        try {
            if(date.isEmpty()) return  "";

            SimpleDateFormat dateFormat = new SimpleDateFormat(srcDateFomat);
            Date myDate = dateFormat.parse(date);
            SimpleDateFormat newDateFormat = new SimpleDateFormat(destDateFormat);
            String myDate2 = newDateFormat.format(myDate);

            return myDate2;
        } catch (Exception e) {
            Log.e("eHata", e.getLocalizedMessage());
        }
        return "";
    }

    public static String ChangeDMYToDateFormat(String date) {

        return ChangeDateFormat(date, "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm:ss");
    }

    public static String ChangeDateFormatToDMY(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm");
    }

    public static String ChangeDateFormatYMDHMtoDMYHM(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "dd.MM.yyyy HH:mm");
    }

    public static String ChangeDateFormatYMDHMStoDMYHM(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm");
    }


    public static String ChangeDateFormatYMDHMtoDMY(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "dd.MM.yyyy");
    }

    public static String ChangeDateFormatYMDHMtoYMD(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
    }

    /**
     * No empty-input check here: "" fails to parse and returns "". The date and the time are
     * joined with a newline.
     */
    public static String ChangeDateFormatToDMY_ForSearch(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date myDate = dateFormat.parse(date);
            SimpleDateFormat newDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            String myDate2 = newDateFormat.format(myDate)+"\n"+new SimpleDateFormat("HH:mm").format(myDate);
            return myDate2;
        } catch (Exception e) {
            Log.e("eHata", e.getLocalizedMessage());
        }
        return "";

   }

    public static String ChangeDateFormatToDMYHM(Date myDate) {
        try {
            SimpleDateFormat newDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            String myDate2 = newDateFormat.format(myDate);
            return myDate2;
        } catch (Exception e) {
            Log.e("eHata", e.getLocalizedMessage());
        }
        return "";
   }

    public static String ChangeDateFormatToDMY_Short(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "dd.MM.yyyy");
    }

    public static String ChangeDateFormatYMDHMToHM(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "HH:mm");
    }

    public static String ChangeDateFormatDMYToYMD_Short(String date) {

        return ChangeDateFormat(date, "dd.MM.yyyy", "yyyy-MM-dd");
    }

    public static String ChangeDateFormatDMYHMToYMD_Short(String date) {

        return ChangeDateFormat(date, "dd.MM.yyyy HH:mm", "yyyy-MM-dd");
    }

    /**
     * Month and weekday names are parsed in the default locale, so input written in another
     * language fails and returns "".
     */
    public static String ChangeDateFormatDMY_LongToYMD_Short(String date) {

        return ChangeDateFormat(date, "dd MMMMM yyyy EEEE", "yyyy-MM-dd");
    }

    public static String ChangeDateFormatYMDToDMY_Short(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd", "dd.MM.yyyy");
    }

    public static String ChangeDateFormatDMY_HHmmToYMD_HHmm(String date) {

        return ChangeDateFormat(date, "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm");
    }

    /*Date desteği*/
    public static String ChangeDateFormat(Date date, String destDateFormat) {
        try {

            SimpleDateFormat newDateFormat = new SimpleDateFormat(destDateFormat);
            String myDate2 = newDateFormat.format(date);

            return myDate2;
        } catch (Exception e) {
            Log.e("eHata", e.getLocalizedMessage());
        }
        return "";
    }

    public static String ChangeDateFormatToDMY_Short(Date date) {

        return ChangeDateFormat(date, "dd.MM.yyyy");
    }

    public static String ChangeDateFormatToDMY_Long(Date date) {
        return ChangeDateFormat(date, "dd.MM.yyyy EEEE");
    }

    public static String ChangeDateFormatToYMD_Short(Date date) {

        return ChangeDateFormat(date, "yyyy-MM-dd");
    }

    public static String ChangeDateFormatToDM(Date date) {
        return ChangeDateFormat(date, "dd.MM");
    }

    public static String ChangeDateFormatToHHmm_Short(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "HH:mm");
    }


    /**
     * The weekday name comes from the default locale.
     */
    public static String getDayOfWeek(Date date) {

        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        return simpleDateformat.format(date);
    }


    /**
     * Creates the database only once; later contexts are ignored until closeDB or recreateDB.
     */
    public static void controlDB(Context context) {
        if (database == null) {
            database = new tcaree_DB(context);
        }
    }


    /**
     * Closes the current instance and every cached DAO first, so that no DAO keeps working against
     * the closed database.
     */
    public static void recreateDB(Context context) {
        closeDB();
        database = new tcaree_DB(context);
    }

    /**
     * Requires an open database: close() is called before any null check, so calling this twice in
     * a row, or calling recreateDB before controlDB, throws. Each DAO below is finalized and then
     * set to null in a finally block. A DAO that was never created therefore throws
     * NullPointerException, which is caught, and is still left null. Its next controlDAO() call
     * then builds it against the new database.
     */
    public static void closeDB() {
        database.close();
        database = null;

        try {
            cari.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            cari.dao = null;
        }
        try {
            siparis.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            siparis.dao = null;
        }
        try {
            siparisDetay.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            siparisDetay.dao = null;
        }
        try {
            stokGrup.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            stokGrup.dao = null;
        }
        try {
            stokSiraGrup.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            stokSiraGrup.dao = null;
        }
        try {
            cariGrup.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            cariGrup.dao = null;
        }
        try {
            stok.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            stok.dao = null;
        }
        try {
            deletedRows.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            deletedRows.dao = null;
        }
        try {
            odeme.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            odeme.dao = null;
        }
        try {
            login.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            login.dao = null;
        }
        try {
            aracYukleme.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            aracYukleme.dao = null;
        }

        try {
            depo.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            depo.dao = null;
        }
        try {
            plasiyerDepo.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            plasiyerDepo.dao = null;
        }
        try {
            cariKosul.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            cariKosul.dao = null;
        }

        try {
            islemDokumleri.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            islemDokumleri.dao = null;
        }
        try {
            sayim.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            sayim.dao = null;
        }
        try {
            plasiyerRotaTakvim.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            plasiyerRotaTakvim.dao = null;
        }
        try {
            ziyaret.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            ziyaret.dao = null;
        }
        try {
            ziyaretSonuTipleri.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            ziyaretSonuTipleri.dao = null;
        }
        try {
            ziyaretKontrolTipleri.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            ziyaretKontrolTipleri.dao = null;
        }
        try {
            ziyaretKontrol.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            ziyaretKontrol.dao = null;
        }
        try {
            global.dao.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            global.dao = null;
        }
    }

    /**
     * Errors are only logged; the caller is not told whether the statement ran.
     */
    public static void executeSQL(String sql) {

        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.execSQL(sql);

        } catch (Exception e) {
            Log.e("DBexecute", e.getMessage());
        }
    }

    public static class deletedRows {
        public static deletedRowsDAO dao;

        private static void controlDAO() {
            // The DAO is bound to the database that exists when it is first created. closeDB
            // clears it so that it is rebuilt after recreateDB.
            if (dao == null) dao = new deletedRowsDAO(database);
        }

        public static void delete(String tableName) {
            controlDAO();
            dao.delete(tableName);
        }

        public static void delete(tcareeDatabase database, String tableName) {
            controlDAO();
            dao.delete(database, tableName);
        }

        public static ArrayList<deletedRowsItem> getList(String tableName) {
            controlDAO();
            return dao.getList(tableName);
        }

        public static ArrayList<deletedRowsItem> getList(SQLiteDatabase database, String tableName) {
            controlDAO();
            return dao.getList(database, tableName);
        }
    }

    public static class log {
        public static logDAO dao;

        /**
         * Makes sure the shared database is open on every call, because each log entry is written
         * through Collection.GetDatabase().
         */
        private static void controlDAO() {
            if (dao == null) dao = new logDAO();
            ControlOpenSharedDataBase();
        }

        public static void e(String message, String supplement) {
            controlDAO();
            dao.Save(Collection.GetDatabase(), baseDB.Islemler.Error, message, supplement);
        }

        public static void i(String message, String supplement) {
            controlDAO();
            dao.Save(Collection.GetDatabase(), baseDB.Islemler.Info, message, supplement);
        }

        public static void w(String message, String supplement) {
            controlDAO();
            dao.Save(Collection.GetDatabase(), baseDB.Islemler.Warning, message, supplement);
        }
    }

    /**
     * Keeps the non-null values in argument order, so the result can have 0 to 3 entries.
     */
    public static String[] CollapseString(String str1, String str2, String str3, String nullValue) {
        List<String> list = new ArrayList<String>();

        if (!Global.IsNull(str1, nullValue)) list.add(str1);
        if (!Global.IsNull(str2, nullValue)) list.add(str2);
        if (!Global.IsNull(str3, nullValue)) list.add(str3);
        String[] narr = list.toArray(new String[list.size()]);

        return narr;
    }

    public static String[] CollapseString(String str1, String str2, String str3, String str4, String str5, String str6, String nullValue) {
        List<String> list = new ArrayList<String>();

        if (!Global.IsNull(str1, nullValue)) list.add(str1);
        if (!Global.IsNull(str2, nullValue)) list.add(str2);
        if (!Global.IsNull(str3, nullValue)) list.add(str3);
        if (!Global.IsNull(str4, nullValue)) list.add(str4);
        if (!Global.IsNull(str5, nullValue)) list.add(str5);
        if (!Global.IsNull(str6, nullValue)) list.add(str6);

        String[] narr = list.toArray(new String[list.size()]);

        return narr;
    }

    /**
     * Only strictly positive prices are kept. A null element throws NullPointerException on
     * unboxing.
     */
    public static String[] CollapseFloat(Double... prices) {
        ArrayList<String> list = new ArrayList<String>();

        for (int i = 0; i < prices.length; i++) {
            if (prices[i] > 0) list.add(String.valueOf(prices[i]));
        }

        String[] narr = list.toArray(new String[list.size()]);

        return narr;
    }

    public static String[] CollapsePrice(String... prices) {
        ArrayList<String> list = new ArrayList<String>();


        for (int i = 0; i < prices.length; i++) {
            // Text in parentheses is stripped only for the comparison; the original string,
            // parentheses included, is what gets added. Text that is not numeric after stripping
            // throws NumberFormatException to the caller.
            double price = Double.parseDouble(ControlPriceWithParantheses(prices[i]));

            if (price > 0) list.add(String.valueOf(prices[i]));

        }

        String[] narr = list.toArray(new String[list.size()]);

        return narr;
    }

    public static String ControlPriceWithParantheses(String price) {
        // The pattern is greedy: it removes everything from the first "(" to the last ")". "5 (a)
        // 6 (b)" becomes "5".
        return price.replaceAll("\\(.*\\)", "").trim();
    }

    /**
     * A negative days moves backwards. Calendar carries the change over month and year ends.
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        return cal.getTime();
    }

    public static DateComparison CompareDates(Date date1, Date date2) {

        DateComparison ret = DateComparison.Date1EqualDate2;

        // equals is checked last, so equal instants always report Date1EqualDate2.
        if (date1.after(date2)) ret = DateComparison.Date1AfterDate2;
        if (date1.before(date2)) ret = DateComparison.Date1BeforeDate2;
        if (date1.equals(date2)) ret = DateComparison.Date1EqualDate2;

        return ret;
    }

    public static DateComparison CompareDates(String date1, String date2) {
        return CompareDates(date1, date2, "yyyy-MM-dd");

    }

    /**
     * A parse failure is logged and reported as Date1EqualDate2, so bad input cannot be told apart
     * from equal dates. parse reads only a leading match, so text after the format, such as a
     * time, is ignored.
     */
    public static DateComparison CompareDates(String date1, String date2, String format) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(format);

            Date d1 = sdf1.parse(date1);
            Date d2 = sdf1.parse(date2);

            return CompareDates(d1, d2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateComparison.Date1EqualDate2;

    }

    /**
     * Example: 3725 seconds gives hour 1, min 2, sec 5, so "01:02:05". Under an hour the hour part
     * is dropped: 125 gives "02:05". Hours are not wrapped at 24: 90000 seconds gives hour 25.
     */
    public static String FormatTime_HMS(int seconds) {

        final long sec = seconds / 1 % 60;
        final long min = seconds / 60 % 60;
        final long hour = seconds / 60 / 60;

        String retHour = hour > 0 ? Global.padLeft(String.valueOf(hour), 2, '0') + ":" : "";
        String retMin = Global.padLeft(String.valueOf(min), 2, '0') + ":";
        String retSec = Global.padLeft(String.valueOf(sec), 2, '0');

        return retHour + retMin + retSec;

    }

    /**
     * Seconds are truncated, not rounded: 3599 gives "00:59".
     */
    public static String FormatTime_HM(int seconds) {

        final long min = seconds / 60 % 60;
        final long hour = seconds / 60 / 60;

        String retHour = Global.padLeft(String.valueOf(hour), 2, '0') + ":";
        String retMin = Global.padLeft(String.valueOf(min), 2, '0');

        return retHour + retMin;

    }

    /**
     * Applies the discounts in order, each as a percentage of what remains; zero or negative
     * entries are skipped. Worked example with tutar 100 and discounts 10 and 5: EnSonYuvarla
     * gives 100 × 0.9 × 0.95 = 85.5 and rounds once at the end. AnaParadanDuserekHesapla takes 10
     * off 100 and then 4.5 off 90, subtracting the 14.5 total. TekTekYuvarla rounds after each
     * step, giving 90 and then 85.5. The modes can differ only through rounding. Any other setting
     * value returns tutar unchanged.
     */
    public static double iskontoDus(double tutar, double... iskontolar) {

        double ret = tutar;

        switch (Settings.getIskontoHesaplamaSekilleri()) {
            case EnSonYuvarla:
                for (double iskonto : iskontolar) {
                    if (iskonto > 0) ret = ret * (1.0f - (iskonto / 100.0f));
                }
                ret = Global.CurrencyRound(ret);
                break;
            case AnaParadanDuserekHesapla:
                double toplamIskonto = 0;
                for (double iskonto : iskontolar) {
                    if (iskonto > 0)
                        toplamIskonto += Global.CurrencyRound((ret - toplamIskonto) * iskonto / 100.0, 5);
                }
                ret = ret - Global.CurrencyRound(toplamIskonto);
                break;
            case TekTekYuvarla:
                for (double iskonto : iskontolar) {
                    if (iskonto > 0)
                        ret = Global.CurrencyRound(ret * (1.0f - (iskonto / 100.0f)));
                }
                break;
        }
        return ret;
    }

    public static void OpenSharedDataBase() {
        _sharedDataBase = database.getWritableTcareeDatabase();
    }

    /**
     * Reopens the shared database when it is null or has been closed, so GetDatabase callers get
     * an open handle.
     */
    public static void ControlOpenSharedDataBase() {
        if (_sharedDataBase == null)
            _sharedDataBase = database.getWritableTcareeDatabase();
        else if (!_sharedDataBase.isOpen())
            _sharedDataBase = database.getWritableTcareeDatabase();
    }

    /**
     * Needs OpenSharedDataBase or ControlOpenSharedDataBase first; with no shared database this
     * throws NullPointerException.
     */
    public static void BeginTransaction() {
        _sharedDataBase.beginTransaction();
    }

    public static void CloseSharedDataBase() {
        if (_sharedDataBase != null)
            _sharedDataBase.close();

        _sharedDataBase = null;
    }

    /**
     * The transaction is always marked successful, so everything since BeginTransaction is
     * committed. endTransaction runs in finally, so the transaction still ends if marking it
     * fails.
     */
    public static void EndTransaction() {
        try {
            _sharedDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                _sharedDataBase.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static tcareeDatabase _sharedDataBase;

    /**
     * Throws NullPointerException until the shared database has been opened.
     */
    public static SQLiteDatabase GetDatabase() {
        return _sharedDataBase.getDB();
    }

    public static tcareeDatabase GetTcareeDatabase() {
        return _sharedDataBase;
    }


}
