/*
 * Acts as a static gateway to the app's SQLite storage. It keeps one tcaree_DB in a static field
 * and one shared tcareeDatabase handle, and exposes a nested static class per table family whose
 * methods build a DAO on first use and forward each call to it. Most save methods pick update or
 * insert from the item's own Exists or isExist check. Methods named WithSharedDB run against
 * either the shared handle or one the caller supplies, so that handle must be opened first and
 * closed afterwards, and BeginTransaction and EndTransaction bracket work on it. controlDB or
 * recreateDB must set the database before a DAO is built, because every DAO except the log one is
 * constructed with it; closeDB drops it and the cached DAOs so they are rebuilt on next use. Date
 * formatting and parsing helpers, price and discount arithmetic, and elapsed-time formatting sit
 * alongside.
 */
package com.bratemex.tcaree.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Global.DateComparison;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.KeyValueItem;
import com.bratemex.tcaree.utils.Settings;
import com.bratemex.tcaree.utils.TcareeException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Has only static members; its state is the database field, the _sharedDataBase handle, and one
 * cached dao field in each nested class.
 */
public class Collection {

    /**
     * Set by controlDB or recreateDB and cleared by closeDB. Every nested controlDAO except log's
     * passes this value to its DAO constructor, so a DAO built while it is still null receives
     * null.
     */
    protected static tcaree_DB database;

    /**
     * Reports only whether controlDB or recreateDB has run since the last closeDB; it does not
     * check that the underlying file is open or readable.
     */
    public static boolean DatabaseIsCreated() {
        return (database != null);
    }

    /**
     * Formats the current moment as yyyy-MM-dd and parses that text back, which drops the time of
     * day and yields midnight at the start of today in the default time zone. The declared
     * ParseException comes from the parse call even though its own output always matches.
     */
    public static Date GetCurrentDate() throws ParseException {
        return ShortStringToDate(GetCurrentDateToStringYMD());
    }

    /**
     * Returns the current instant with its full time of day, unlike GetCurrentDate, which
     * truncates to midnight.
     */
    public static Date GetCurrentDateTime() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * Formats now with the default locale and time zone. A new SimpleDateFormat is made on every
     * call, so no formatter state is shared between threads; the other helpers below do the same.
     */
    public static String GetCurrentDateToStringYMD() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat2.format(currentDate);
    }

    /**
     * Day-first form with dots, the same text that ShortStringToDateDMY reads back.
     */
    public static String GetCurrentDateToStringDMY() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd.MM.yyyy");
        return dateFormat2.format(currentDate);
    }

    /**
     * Year-first to the minute, the form StringToDateYMDHM parses and ChangeDateFormatYMDHMtoDMY
     * and its siblings expect as input.
     */
    public static String GetCurrentDateToStringYMDHM() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat2.format(currentDate);
    }

    /**
     * Uses the same pattern as DateToString and StringToDate, so its text round-trips through
     * StringToDate to the second.
     */
    public static String GetCurrentDateToStringYMDHMS() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat2.format(currentDate);
    }

    /**
     * Day-first to the minute; LongStringToDateDMY reads this text back.
     */
    public static String GetCurrentDateToStringDMYHM() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        return dateFormat2.format(currentDate);
    }

    /**
     * Same pattern as DateToStringDMYHMS, applied to the current time instead of a given date.
     */
    public static String GetCurrentDateToStringDMYHMS() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return dateFormat2.format(currentDate);
    }

    /**
     * Writes the yyyy-MM-dd HH:mm:ss form that StringToDate reads. HH is the 24-hour clock, so a
     * time in the afternoon shows as 14, not 02.
     */
    public static String DateToString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * Day-first counterpart of DateToString, keeping the seconds.
     */
    public static String DateToStringDMYHMS(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * Keeps only the 24-hour clock time; the date part of the value is lost, so two different days
     * can give the same text.
     */
    public static String DateToStringHM(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(date);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text. The formatter is lenient by default, so out-of-range fields
     * roll over instead of failing, for example minute 75 becomes one hour and 15 minutes later;
     * parse also reads from the start of the string and ignores text after a complete match. Text
     * that does not match throws ParseException to the caller.
     */
    public static Date StringToDate(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    /**
     * Date-only parse whose result is midnight of that day in the default zone. A string that also
     * carries a time still parses, because the trailing time text is ignored.
     */
    public static Date ShortStringToDate(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    /**
     * Requires day-first text with dots. A year-first string with dashes fails here with
     * ParseException, because the day field swallows the four-digit year and then a dot is
     * missing.
     */
    public static Date ShortStringToDateDMY(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("dd.MM.yyyy");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    /**
     * Parses day-first text to the minute; seconds are not expected, and if present they are
     * skipped as trailing text.
     */
    public static Date LongStringToDateDMY(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    /**
     * Year-first to the minute; the result has zero seconds, and any seconds in the text are
     * ignored.
     */
    public static Date StringToDateYMDHM(String dateString) throws ParseException {

        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = simpleDateFormat.parse(dateString);

        return date;
    }

    /**
     * Shared converter for the string overloads below: parses with the source pattern, formats
     * with the destination pattern and returns the new text. Any failure, such as text that does
     * not match the source pattern or an invalid pattern, is logged under tag eHata and yields an
     * empty string, so callers get the same result for empty and for unparsable input.
     */
    public static String ChangeDateFormat(String date, String srcDateFomat, String destDateFormat) {
        try {
            // Returns early so an empty field stays empty without going through parse and being
            // logged as an error.
            if(date.isEmpty()) return  "";

            SimpleDateFormat dateFormat = new SimpleDateFormat(srcDateFomat);
            // parse reads only a leading match, so text past the source pattern, such as seconds,
            // is dropped rather than rejected, and leniency lets out-of-range fields roll over.
            Date myDate = dateFormat.parse(date);
            SimpleDateFormat newDateFormat = new SimpleDateFormat(destDateFormat);
            String myDate2 = newDateFormat.format(myDate);

            return myDate2;
        } catch (Exception e) {
            Log.e("eHata", e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Converts day-first minute text to the stored form with seconds; seconds are always written
     * as 00, so a time of 14:30 becomes 14:30:00.
     */
    public static String ChangeDMYToDateFormat(String date) {

        return ChangeDateFormat(date, "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Reverse of ChangeDMYToDateFormat; seconds are dropped without rounding, so 14:30:45 becomes
     * 14:30 in the day-first result.
     */
    public static String ChangeDateFormatToDMY(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm");
    }

    /**
     * Reorders a year-first minute value into day-first with dots; the time is kept as hours and
     * minutes.
     */
    public static String ChangeDateFormatYMDHMtoDMYHM(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "dd.MM.yyyy HH:mm");
    }

    /**
     * Produces the same output as ChangeDateFormatToDMY, since both read yyyy-MM-dd HH:mm:ss and
     * write dd.MM.yyyy HH:mm.
     */
    public static String ChangeDateFormatYMDHMStoDMYHM(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm");
    }


    /**
     * Keeps only the day-first date; the time is parsed and then discarded.
     */
    public static String ChangeDateFormatYMDHMtoDMY(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "dd.MM.yyyy");
    }

    /**
     * Truncates to the date part while keeping the year-first order; a value with seconds also
     * works because the seconds are ignored by parse.
     */
    public static String ChangeDateFormatYMDHMtoYMD(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
    }

    /**
     * Returns the day-first date and the HH:mm time joined by a newline, so a stored value ending
     * in 09:05 yields the date, a line break, then 09:05. It has no empty-string shortcut, so
     * empty input goes to the catch, is logged under eHata, and returns an empty string.
     */
    public static String ChangeDateFormatToDMY_ForSearch(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date myDate = dateFormat.parse(date);
            SimpleDateFormat newDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            return newDateFormat.format(myDate)+"\n"+new SimpleDateFormat("HH:mm").format(myDate);
        } catch (Exception e) {
            Log.e("eHata", e.getLocalizedMessage());
        }
        return "";

   }

    /**
     * Formats a Date directly with day-first minutes; the catch only guards formatter failures,
     * which produce an empty string.
     */
    public static String ChangeDateFormatToDMYHM(Date myDate) {
        try {
            SimpleDateFormat newDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            return newDateFormat.format(myDate);
        } catch (Exception e) {
            Log.e("eHata", e.getLocalizedMessage());
        }
        return "";
   }

    /**
     * Performs the same conversion as ChangeDateFormatYMDHMtoDMY; either can be used.
     */
    public static String ChangeDateFormatToDMY_Short(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "dd.MM.yyyy");
    }

    /**
     * Keeps only hours and minutes; gives the same result as ChangeDateFormatToHHmm_Short.
     */
    public static String ChangeDateFormatYMDHMToHM(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "HH:mm");
    }

    /**
     * Reorders a date-only day-first string into year-first with dashes; only field order and
     * separators change.
     */
    public static String ChangeDateFormatDMYToYMD_Short(String date) {

        return ChangeDateFormat(date, "dd.MM.yyyy", "yyyy-MM-dd");
    }

    /**
     * Drops the time and reorders the date; input without hours and minutes fails to parse and
     * comes back as an empty string.
     */
    public static String ChangeDateFormatDMYHMToYMD_Short(String date) {

        return ChangeDateFormat(date, "dd.MM.yyyy HH:mm", "yyyy-MM-dd");
    }

    /**
     * The source pattern expects a full month name and full weekday name in the default locale, so
     * text written under a different locale fails to parse and the result is an empty string.
     */
    public static String ChangeDateFormatDMY_LongToYMD_Short(String date) {

        return ChangeDateFormat(date, "dd MMMMM yyyy EEEE", "yyyy-MM-dd");
    }

    /**
     * Reorders a date-only year-first string into day-first with dots.
     */
    public static String ChangeDateFormatYMDToDMY_Short(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd", "dd.MM.yyyy");
    }

    /**
     * Changes only the date order and separators; hours and minutes pass through unchanged.
     */
    public static String ChangeDateFormatDMY_HHmmToYMD_HHmm(String date) {

        return ChangeDateFormat(date, "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm");
    }

    /*Date desteği*/
    public static String ChangeDateFormat(Date date, String destDateFormat) {
        // Formats a Date with any pattern. An invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException, which is caught, logged under eHata, and
        // turned into an empty string.
        try {

            SimpleDateFormat newDateFormat = new SimpleDateFormat(destDateFormat);
            String myDate2 = newDateFormat.format(date);

            return myDate2;
        } catch (Exception e) {
            Log.e("eHata", e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Date only, day-first with dots; the time of the Date is discarded.
     */
    public static String ChangeDateFormatToDMY_Short(Date date) {

        return ChangeDateFormat(date, "dd.MM.yyyy");
    }

    /**
     * EEEE appends the full weekday name in the default locale after the date, so the text changes
     * with the device language.
     */
    public static String ChangeDateFormatToDMY_Long(Date date) {
        return ChangeDateFormat(date, "dd.MM.yyyy EEEE");
    }

    /**
     * Year-first date only, the form ShortStringToDate reads back.
     */
    public static String ChangeDateFormatToYMD_Short(Date date) {

        return ChangeDateFormat(date, "yyyy-MM-dd");
    }

    /**
     * Day and month only; the year is omitted, so dates a year apart format to the same text.
     */
    public static String ChangeDateFormatToDM(Date date) {
        return ChangeDateFormat(date, "dd.MM");
    }

    /**
     * Takes a year-first minute string and keeps HH:mm; a value with seconds also works since the
     * seconds are ignored.
     */
    public static String ChangeDateFormatToHHmm_Short(String date) {

        return ChangeDateFormat(date, "yyyy-MM-dd HH:mm", "HH:mm");
    }


    /**
     * The weekday name comes from the default locale, so the returned text differs with the device
     * language and should not be compared against fixed strings.
     */
    public static String getDayOfWeek(Date date) {

        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        return simpleDateformat.format(date);
    }


    /**
     * Creates the database object only once; later calls keep the existing instance even when a
     * different Context is passed.
     */
    public static void controlDB(Context context) {
        if (database == null) {
            database = new tcaree_DB(context);
        }
    }


    /**
     * closeDB requires a non-null database, so this must follow an earlier controlDB or
     * recreateDB. Afterwards every nested dao is null and is rebuilt against the new instance on
     * its next controlDAO call.
     */
    public static void recreateDB(Context context) {
        closeDB();
        database = new tcaree_DB(context);
    }

    /**
     * Closes the database object and clears the cached DAOs so the next controlDAO in each nested
     * class builds a fresh one. database must be non-null here, because close is called on it
     * first.
     */
    public static void closeDB() {
        database.close();
        // Cleared here so DatabaseIsCreated reports false from this point on.
        database = null;

        // Each DAO in this first group has finalize called explicitly before its field is cleared.
        // Any Throwable, including the NullPointerException raised when that dao was never built,
        // is printed and swallowed, and the finally block clears the field in every case, so one
        // failure does not stop the remaining steps.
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
        // The other cached DAOs are dropped too, so that none keeps working against the closed
        // database.
        log.dao = null;
        // Unlike the group above, these fields are cleared without a finalize call.
        // _sharedDataBase is not touched anywhere in closeDB; CloseSharedDataBase releases it
        // separately.
        favoriMenu.dao = null;
        bankaHesapTanimlari.dao = null;
        plasiyerMarka.dao = null;
        stokMarkaTanim.dao = null;
        cariGorusme.dao = null;
        plasiyerKasa.dao = null;
        kasa.dao = null;
        tedarikciStok.dao = null;
        stokVaryant.dao = null;
        shippingPrices.dao = null;
        shipping.dao = null;
        sevkEmriDetay.dao = null;
        sevkEmri.dao = null;
        vardiya.dao = null;
        iskontoTanimlari.dao = null;
        odemeTipi.dao = null;
        evrakTipi.dao = null;
        ozelAlan.dao = null;
        depoTransferTalepDetay.dao = null;
        depoTransferTalep.dao = null;
        kampanyaDetay.dao = null;
        kampanya.dao = null;
        masraf.dao = null;
        belgeNo.dao = null;
        banka.dao = null;
        stokResim.dao = null;
        ziyaretAnketi.dao = null;
        siparisOdemeEkstra.dao = null;
        siparisDetayExtra.dao = null;
    }

    /**
     * Runs one raw SQL statement on a writable connection. Any error is logged under tag DBexecute
     * and swallowed, so callers cannot tell whether it ran; execSQL returns no rows, so this suits
     * statements that change data or schema.
     */
    public static void executeSQL(String sql) {

        try {
            SQLiteDatabase db = database.getWritableDatabase();
            db.execSQL(sql);

        } catch (Exception e) {
            Log.e("DBexecute", e.getMessage());
        }
    }

    /**
     * Writes log records through logDAO, whose constructor takes no database argument. Each call
     * first reuses or reopens Collection's shared handle and then saves through it.
     */
    public static class log {
        public static logDAO dao;

        /**
         * The order matters: ControlOpenSharedDataBase must run before the callers read
         * GetDatabase, otherwise _sharedDataBase could be null or already closed.
         */
        private static void controlDAO() {
            if (dao == null) dao = new logDAO();
            ControlOpenSharedDataBase();
        }

        /**
         * e, i and w differ only in the level constant passed to Save; message and supplement are
         * stored as given.
         */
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
     * Keeps each of the three strings that Global.IsNull does not flag against nullValue, in
     * argument order, so the array has 0 to 3 elements and later values move forward when an
     * earlier one is dropped.
     */
    public static String[] CollapseString(String str1, String str2, String str3, String nullValue) {
        List<String> list = new ArrayList<String>();

        if (!Global.IsNull(str1, nullValue)) list.add(str1);
        if (!Global.IsNull(str2, nullValue)) list.add(str2);
        if (!Global.IsNull(str3, nullValue)) list.add(str3);
        String[] narr = list.toArray(new String[list.size()]);

        return narr;
    }

    /**
     * Six-argument form of the same filter; the result has 0 to 6 elements in argument order.
     */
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
     * Keeps each strictly positive value as its String.valueOf text, so zero and negatives are
     * dropped. Each element must be non-null, since the comparison unboxes it. For 2.5, 0.0 and
     * 7.0 the result is 2.5 and 7.0.
     */
    public static String[] CollapseFloat(Double... prices) {
        ArrayList<String> list = new ArrayList<String>();

        for (int i = 0; i < prices.length; i++) {
            if (prices[i] > 0) list.add(String.valueOf(prices[i]));
        }

        String[] narr = list.toArray(new String[list.size()]);

        return narr;
    }

    /**
     * Filters by the numeric value of each string after bracketed text is removed, but returns the
     * original strings with their brackets. A string that is not a number once stripped throws
     * NumberFormatException out of this method.
     */
    public static String[] CollapsePrice(String... prices) {
        ArrayList<String> list = new ArrayList<String>();


        for (int i = 0; i < prices.length; i++) {
            // ControlPriceWithParantheses removes everything from the first opening bracket to the
            // last closing one before parsing.
            double price = Double.parseDouble(ControlPriceWithParantheses(prices[i]));

            if (price > 0) list.add(String.valueOf(prices[i]));

        }

        String[] narr = list.toArray(new String[list.size()]);

        return narr;
    }

    /**
     * The regex is greedy, so all text from the first ( to the last ) goes, including anything
     * between two bracket pairs: 12.5 (a) x (b) becomes 12.5. An opening bracket with no closing
     * one is left in place.
     */
    public static String ControlPriceWithParantheses(String price) {
        return price.replaceAll("\\(.*\\)", "").trim();
    }

    /**
     * Adds calendar days in the default time zone. A negative value moves backwards, month and
     * year boundaries roll over, and because Calendar adds days rather than milliseconds the clock
     * time is kept across daylight-saving changes.
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        return cal.getTime();
    }

    /**
     * Starts from Date1EqualDate2 and overwrites it when date1 is after or before date2. Equality
     * is by millisecond value, so two dates a second apart are not equal.
     */
    public static DateComparison CompareDates(Date date1, Date date2) {

        DateComparison ret = DateComparison.Date1EqualDate2;

        if (date1.after(date2)) ret = DateComparison.Date1AfterDate2;
        if (date1.before(date2)) ret = DateComparison.Date1BeforeDate2;
        // after and before are both false for identical instants, so this line only restates the
        // starting value.
        if (date1.equals(date2)) ret = DateComparison.Date1EqualDate2;

        return ret;
    }

    /**
     * Compares day-only text with the yyyy-MM-dd pattern; any time after the date is ignored by
     * parse, so values on the same day compare equal.
     */
    public static DateComparison CompareDates(String date1, String date2) {
        return CompareDates(date1, date2, "yyyy-MM-dd");

    }

    /**
     * Both strings are parsed with the same pattern. On ParseException the stack trace is printed
     * and Date1EqualDate2 is returned, so an unparsable input reads as equal to the other one.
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
     * Splits a second count into hours, minutes and seconds, each padded to two digits, and shows
     * the hour part only when it is above zero. For 3725 seconds: sec 5, min 2, hour 1, giving
     * 01:02:05; for 125 seconds the result is 02:05.
     */
    public static String FormatTime_HMS(int seconds) {

        // seconds / 1 % 60 equals seconds % 60. Hours are not wrapped at 24, so 90000 seconds give
        // 25 hours.
        final long sec = seconds / 1 % 60;
        final long min = seconds / 60 % 60;
        final long hour = seconds / 60 / 60;

        String retHour = hour > 0 ? Global.padLeft(String.valueOf(hour), 2, '0') + ":" : "";
        String retMin = Global.padLeft(String.valueOf(min), 2, '0') + ":";
        String retSec = Global.padLeft(String.valueOf(sec), 2, '0');

        return retHour + retMin + retSec;

    }

    /**
     * Always shows hours and drops seconds without rounding: 3725 seconds becomes 01:02 and 59
     * seconds becomes 00:00.
     */
    public static String FormatTime_HM(int seconds) {

        final long min = seconds / 60 % 60;
        final long hour = seconds / 60 / 60;

        String retHour = Global.padLeft(String.valueOf(hour), 2, '0') + ":";
        String retMin = Global.padLeft(String.valueOf(min), 2, '0');

        return retHour + retMin;

    }

    /**
     * Applies several percentage discounts in sequence to an amount, using the method chosen in
     * Settings; discounts of zero or less are skipped. With an amount of 100 and discounts 10 and
     * 20 every method gives 72, but they can differ once intermediate values need rounding. A
     * setting that matches none of the cases returns the amount unchanged.
     */
    public static double iskontoDus(double tutar, double... iskontolar) {

        double ret = tutar;

        switch (Settings.getIskontoHesaplamaSekilleri()) {
            case EnSonYuvarla:
                for (double iskonto : iskontolar) {
                    // Compounds without rounding: each discount applies to the already reduced
                    // value, so 10 then 20 gives 100 times 0.9 times 0.8, which is 72, not 70. The
                    // float literals widen to double because iskonto is a double; the single
                    // CurrencyRound comes after the loop.
                    if (iskonto > 0) ret = ret * (1.0f - (iskonto / 100.0f));
                }
                ret = Global.CurrencyRound(ret);
                break;
            case AnaParadanDuserekHesapla:
                // Each discount is taken from what remains after earlier ones: 10 percent of 100
                // is 10, then 20 percent of 90 is 18, so the total is 28 and the result 72. Each
                // step is rounded by CurrencyRound with 5 as its second argument, and the total is
                // rounded again before it is subtracted.
                double toplamIskonto = 0;
                for (double iskonto : iskontolar) {
                    if (iskonto > 0)
                        toplamIskonto += Global.CurrencyRound((ret - toplamIskonto) * iskonto / 100.0, 5);
                }
                ret = ret - Global.CurrencyRound(toplamIskonto);
                break;
            case TekTekYuvarla:
                // Rounds after every discount, so each later step works on a rounded base and the
                // result can differ from EnSonYuvarla by a rounding step.
                for (double iskonto : iskontolar) {
                    if (iskonto > 0)
                        ret = Global.CurrencyRound(ret * (1.0f - (iskonto / 100.0f)));
                }
                break;
        }
        return ret;
    }

    /**
     * Takes a new handle from database on every call and stores it, whether or not one is already
     * held; ControlOpenSharedDataBase is the variant that reuses an open handle. Requires
     * controlDB to have run.
     */
    public static void OpenSharedDataBase() {
        _sharedDataBase = database.getWritableTcareeDatabase();
    }

    /**
     * Reopens only when there is no handle or the held one reports closed, so repeated calls keep
     * using the same open handle.
     */
    public static void ControlOpenSharedDataBase() {
        if (_sharedDataBase == null)
            _sharedDataBase = database.getWritableTcareeDatabase();
        else if (!_sharedDataBase.isOpen())
            _sharedDataBase = database.getWritableTcareeDatabase();
    }

    /**
     * Starts a transaction on the shared handle, which must already be open; each call needs a
     * matching EndTransaction on the same handle.
     */
    public static void BeginTransaction() {
        _sharedDataBase.beginTransaction();
    }

    /**
     * Accepts a missing handle, and clears the field in every case so the next
     * ControlOpenSharedDataBase opens a new one.
     */
    public static void CloseSharedDataBase() {
        if (_sharedDataBase != null)
            _sharedDataBase.close();

        _sharedDataBase = null;
    }

    /**
     * Marks the transaction successful before ending it, so the work done since BeginTransaction
     * is committed. If setTransactionSuccessful throws, endTransaction still runs and the
     * transaction rolls back. Errors from either step are printed, not rethrown.
     */
    public static void EndTransaction() {
        try {
            _sharedDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The nested try in finally makes sure endTransaction is attempted even when setting
            // the success mark failed.
            try {
                _sharedDataBase.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The single handle used by log, by GetDatabase and GetTcareeDatabase, and by WithSharedDB
     * methods that take no handle argument. It is set by OpenSharedDataBase or
     * ControlOpenSharedDataBase and cleared by CloseSharedDataBase.
     */
    private static tcareeDatabase _sharedDataBase;

    /**
     * Dereferences the shared handle, so one of the open methods must have run first.
     */
    public static SQLiteDatabase GetDatabase() {
        return _sharedDataBase.getDB();
    }

    /**
     * Returns the wrapper itself, which may be null, for callers that pass it back into the
     * tcareeDatabase overloads of the nested classes.
     */
    public static tcareeDatabase GetTcareeDatabase() {
        return _sharedDataBase;
    }

    /**
     * Forwards company parameter, update timestamp, version, islendi and delete calls to
     * globalDAO. Some methods run against the DAO's own shared handle, others against Collection's
     * _sharedDataBase or a handle the caller passes.
     */
    public static class global {
        public static globalDAO dao;

        /**
         * Builds the DAO once against database; every nested class below follows the same pattern,
         * and closeDB resets the field so the next call rebuilds it.
         */
        private static void controlDAO() {
            if (dao == null)
                dao = new globalDAO(database);
        }

        /**
         * Opens the DAO's own shared handle, which is separate from Collection's _sharedDataBase
         * field.
         */
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        /**
         * Does nothing when the DAO was never built.
         */
        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Does not call controlDAO, so the DAO must already exist, for example from an earlier
         * OpenSharedDataBase; the other methods in this class that skip controlDAO have the same
         * requirement.
         */
        public static void updateTimeStampWithSharedDB(int newValue) {
            dao.updateTimeStampWithSharedDB(newValue);
        }

        public static void updateTimeStampWithSharedDB(tcareeDatabase sharedDB, int newValue) {
            dao.updateTimeStampWithSharedDB(sharedDB, newValue);
        }

        /**
         * Writes through Collection's _sharedDataBase, which must be open, rather than through a
         * handle held by the DAO.
         */
        public static void updateCompanyInfoWithSharedDB(parameterItem newValue) {
            controlDAO();
            dao.updateCompanyInfoWithSharedDB(newValue, _sharedDataBase);
        }

        /**
         * Writes through the handle the caller passes in, building the DAO first if needed.
         */
        public static void updateCompanyInfoWithSharedDB(tcareeDatabase sharedDB, parameterItem parameterItem) {
            controlDAO();
            dao.updateCompanyInfoWithSharedDB(parameterItem, sharedDB);
        }

        // Only values named by a constant in Tables.parametreler are written
        public static void updateCompanyInfoValueWithSharedDB(String valueName, String newValue) {
            // Set when valueName equals the value of any declared field of Tables.parametreler;
            // reading with get(null) only works for static fields.
            boolean flag = false;
            for (Field field :
                    Tables.parametreler.class.getDeclaredFields()) {
                // getDeclaredFields also returns non-public fields; reading an inaccessible one
                // throws IllegalAccessException, which is printed, and the loop moves on to the
                // next field.
                try {
                    // The match is by text, so a name built at runtime matches a constant with
                    // the same text.
                    if (valueName != null && valueName.equals(field.get(null))) {
                        flag = true;
                        break;
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // Writes only after a match, so an unknown or null valueName leaves the table
            // untouched and raises no error.
            if (flag) {
                controlDAO();
                dao.updateCompanyInfoValueWithSharedDB(valueName, newValue);
            }

        }

        /**
         * Opens the DAO's handle, updates and closes it in one call, passing a fixed timestamp
         * literal as tarih when the caller gives none.
         */
        public static void updateIslendi(String uniqueKey, String plasiyerCode, int islendi) {
            OpenSharedDataBase();
            dao.updateIslendiWithSharedDB(uniqueKey, plasiyerCode, "2100-01-01 00:00:00", islendi);
            CloseSharedDataBase();
        }

        /**
         * Same open, update and close sequence, with the tarih supplied by the caller.
         */
        public static void updateIslendi(String uniqueKey, String plasiyerCode, String tarih, int islendi) {
            OpenSharedDataBase();
            dao.updateIslendiWithSharedDB(uniqueKey, plasiyerCode, tarih, islendi);
            CloseSharedDataBase();
        }

        /**
         * Expects the DAO and its shared handle to be open already, and uses the same fixed
         * timestamp literal as updateIslendi.
         */
        public static void updateIslendiWithSharedDB(String uniqueKey, String plasiyerCode, int islendi) {
            dao.updateIslendiWithSharedDB(uniqueKey, plasiyerCode, "2100-01-01 00:00:00", islendi);
        }

        /**
         * Same as the previous method but with a caller-supplied tarih; the DAO's handle must
         * already be open.
         */
        public static void updateIslendiWithSharedDB(String uniqueKey, String plasiyerCode, String tarih, int islendi) {
            dao.updateIslendiWithSharedDB(uniqueKey, plasiyerCode, tarih, islendi);
        }

        /**
         * Runs against a caller-supplied handle and builds the DAO first if needed.
         */
        public static void updateIslendiWithSharedDB(tcareeDatabase sharedDB, String uniqueKey, String plasiyerCode, String tarih, int islendi) {
            controlDAO();
            dao.updateIslendiWithSharedDB(sharedDB, uniqueKey, plasiyerCode, tarih, islendi);
        }

        /**
         * Delegates to the DAO's second islendi update variant, which takes no tarih; the DAO must
         * already exist.
         */
        public static void updateIslendiWithSharedDB2(String uniqueKey, String plasiyerCode, int islendi) {
            dao.updateIslendiWithSharedDB2(uniqueKey, plasiyerCode, islendi);
        }

        /**
         * Deletes through Collection's _sharedDataBase; the overload below takes an explicit
         * handle instead.
         */
        public static void deleteWithSharedDB(String uniqueKey, String plasiyerCode) {
            controlDAO();
            dao.deleteWithSharedDB(uniqueKey, plasiyerCode, _sharedDataBase);
        }

        public static void deleteWithSharedDB(tcareeDatabase sharedDB, String uniqueKey, String plasiyerCode) {
            controlDAO();
            dao.deleteWithSharedDB(uniqueKey, plasiyerCode, sharedDB);
        }

        /**
         * Reads from the DAO's own handle without a handle argument; the DAO must already exist.
         */
        public static int getUpdateTimeStampWithSharedDB() {
            return dao.getUpdateTimeStampWithSharedDB();
        }

        /**
         * Reads the timestamp through the handle passed in, building the DAO first if needed.
         */
        public static int getUpdateTimeStampWithSharedDB(tcareeDatabase sharedDB) {
            controlDAO();
            return dao.getUpdateTimeStampWithSharedDB(sharedDB);
        }

        /**
         * getVersionWithSharedDB and setVersionWithSharedDB both rely on an existing DAO and its
         * open handle.
         */
        public static int getVersionWithSharedDB() {
            return dao.getVersionWithSharedDB();
        }
        public static void setVersionWithSharedDB(int version) {
             dao.setVersionWithSharedDB(version);
        }

        /**
         * Counts the rows for one uniqueKey through the DAO's handle.
         */
        public static int getCountWithSharedDB(String uniqueKey) {
            return dao.getCountWithSharedDB(uniqueKey);
        }

        public static String getCompanyNameWithSharedDB() {
            return dao.getCompanyNameWithSharedDB();
        }

        public static int getCompanyTypeSharedDB() {
            return dao.getCompanyTypeWithSharedDB();
        }

        /**
         * Reads one column by name through the DAO's open handle.
         */
        public static String getValueWithSharedDB(String columnName) {
            return dao.getValueWithSharedDB(columnName);
        }

        /**
         * Runs the given SQL text through the DAO and returns each row as a map of column name to
         * value.
         */
        public static List<HashMap<String, Object>> getListWithSharedDB(String sql) {
            return dao.getListWithSharedDB(sql);
        }

        /**
         * Passes null as the database and leaves the choice of connection to the DAO.
         */
        public static parameterItem getCompanyParameters() {
            return dao.getCompanyParametersSharedDB(null);
        }

        /**
         * Reads through the SQLiteDatabase the caller passes in.
         */
        public static parameterItem getCompanyParameters(SQLiteDatabase sharedDB) {
            return dao.getCompanyParametersSharedDB(sharedDB);
        }

        /**
         * Unwraps the tcareeDatabase to its SQLiteDatabase before querying.
         */
        public static parameterItem getCompanyParametersSharedDB(tcareeDatabase sharedDB) {
            return dao.getCompanyParametersSharedDB(sharedDB.getDB());
        }

        /**
         * Reads through Collection's _sharedDataBase, which must be open.
         */
        public static parameterItem getCompanyParametersSharedDB() {
            return dao.getCompanyParametersSharedDB(_sharedDataBase.getDB());
        }

    }


    /**
     * Forwards favoriMenu rows to favoriMenuDAO. Deletes and menu reads are scoped by the plasiyer
     * code that CustomSettings returns at call time.
     */
    public static class favoriMenu {
        public static favoriMenuDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new favoriMenuDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Always inserts; this save has no Exists check, unlike most save methods in this file.
         */
        public static void save(favoriMenuItem item) {
            controlDAO();
            dao.insert(item);
        }

        /**
         * Calls the DAO's static insert, so no DAO instance is needed and controlDAO is skipped;
         * _sharedDataBase must be open.
         */
        public static void saveWithSharedDB(favoriMenuItem item) {
            favoriMenuDAO.insert(_sharedDataBase, item);
        }

        /**
         * Also uses the static insert; the controlDAO call here is not needed for it.
         */
        public static void saveWithSharedDB(tcareeDatabase sharedDB, favoriMenuItem item) {
            controlDAO();
            favoriMenuDAO.insert(sharedDB, item);
        }

        /**
         * Deletes only the current plasiyer's rows, not the whole table.
         */
        public static void deleteAll() {
            controlDAO();
            dao.deleteAll(CustomSettings.getPlasiyerKodu());
        }

        /**
         * Same plasiyer-scoped delete, run through Collection's _sharedDataBase.
         */
        public static void deleteAllWithSharedDB() {
            controlDAO();
            dao.deleteAll(_sharedDataBase, CustomSettings.getPlasiyerKodu());
        }

        public static void deleteAllWithSharedDB(tcareeDatabase sharedDB) {
            controlDAO();
            dao.deleteAll(sharedDB, CustomSettings.getPlasiyerKodu());
        }


        public static ArrayList<favoriMenuItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        /**
         * The clause is built by putting the current plasiyer code inside single quotes and orders
         * rows by menu_sira; it carries its own WHERE keyword and a trailing semicolon.
         */
        public static ArrayList<favoriMenuItem> getMenuItems() {
            controlDAO();
            return dao.getAllItems("WHERE plasiyer_kodu='" + CustomSettings.getPlasiyerKodu() + "' ORDER BY menu_sira;");
        }

        /**
         * Same plasiyer filter and ordering, read through the SQLiteDatabase the caller passes in.
         */
        public static ArrayList<favoriMenuItem> getMenuItems(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getAllItems(sharedDataBase, "WHERE plasiyer_kodu='" + CustomSettings.getPlasiyerKodu() + "' ORDER BY menu_sira;");
        }

        /**
         * An empty clause reads every row, whatever plasiyer it belongs to.
         */
        public static ArrayList<favoriMenuItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

    }

    /**
     * Forwards bankaHesapTanimlari rows to its DAO. The shared-DB save methods call static DAO
     * methods and so skip controlDAO.
     */
    public static class bankaHesapTanimlari {
        public static bankaHesapTanimlariDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new bankaHesapTanimlariDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Chooses update when the item reports that it already exists, insert otherwise; every
         * save in this file built on Exists or isExist follows the same rule.
         */
        public static void save(bankaHesapTanimlariItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Static update or insert on Collection's _sharedDataBase, which must be open.
         */
        public static void saveWithSharedDB(bankaHesapTanimlariItem item) {
            if (item.Exists())
                bankaHesapTanimlariDAO.update(_sharedDataBase, item);
            else
                bankaHesapTanimlariDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, bankaHesapTanimlariItem item) {
            if (item.Exists())
                bankaHesapTanimlariDAO.update(sharedDataBase, item);
            else
                bankaHesapTanimlariDAO.insert(sharedDataBase, item);
        }

        /**
         * Looks up by kodu on the SQLiteDatabase inside _sharedDataBase, which must be open.
         */
        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        /**
         * Clears the whole table through the DAO, with no plasiyer scope.
         */
        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(null, true);
        }

        /**
         * Filters the list by the bank uid given.
         */
        public static List<HashMap<String, String>> getListHashMapByBankUid(String bankUid) {
            controlDAO();
            return dao.getListHashMapByBankUid(null, true,bankUid);
        }

        /**
         * Returns a single bankaHesapTanimlariItem, not a list, for the given account number.
         */
        public static bankaHesapTanimlariItem getListHashMapByAccountNo(String accountNo) {
            controlDAO();
            return dao.getListHashMapByAccountNo(null, true,accountNo);
        }

    }

    /**
     * Forwards plasiyerMarka rows to its DAO, following the same save, exists and delete pattern
     * as bankaHesapTanimlari.
     */
    public static class plasiyerMarka {
        public static plasiyerMarkaDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new plasiyerMarkaDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(plasiyerMarkaItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase, so no DAO instance is needed here.
         */
        public static void saveWithSharedDB(plasiyerMarkaItem item) {
            if (item.Exists())
                plasiyerMarkaDAO.update(_sharedDataBase, item);
            else
                plasiyerMarkaDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, plasiyerMarkaItem item) {
            if (item.Exists())
                plasiyerMarkaDAO.update(sharedDataBase, item);
            else
                plasiyerMarkaDAO.insert(sharedDataBase, item);
        }

        /**
         * Existence is checked by kodu on the shared handle, which must be open.
         */
        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }


        /**
         * Filters by markaAdi and stokKodu through the DAO and returns each row as a map.
         */
        public static List<HashMap<String, String>> getPlasiyerMarkalari(String markaAdi, String stokKodu) {
            controlDAO();
            return dao.getPlasiyerMarkalari(markaAdi, stokKodu);
        }

    }

    /**
     * Forwards stokMarkaTanim rows to its DAO with the same save, exists and delete pattern.
     */
    public static class stokMarkaTanim {
        public static stokMarkaTanimDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new stokMarkaTanimDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(stokMarkaTanimItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; no DAO instance is needed.
         */
        public static void saveWithSharedDB(stokMarkaTanimItem item) {
            if (item.Exists())
                stokMarkaTanimDAO.update(_sharedDataBase, item);
            else
                stokMarkaTanimDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, stokMarkaTanimItem item) {
            if (item.Exists())
                stokMarkaTanimDAO.update(sharedDataBase, item);
            else
                stokMarkaTanimDAO.insert(sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }


        /**
         * Returns the marka text the DAO finds for a stock code.
         */
        public static String getMarkaByStokKodu(String stokKodu) {
            controlDAO();
            return dao.getMarkaByStokKodu(stokKodu);
        }


        /**
         * Lists rows filtered by the given code through the DAO.
         */
        public static List<HashMap<String, String>> getAllListHashMap(String filtreKodu) {
            controlDAO();
            return dao.getAllListHashMap(filtreKodu);
        }

    }

    /**
     * Forwards cariGorusme rows to its DAO. It has no plain save: writes go only through a handle
     * the caller passes.
     */
    public static class cariGorusme {
        public static cariGorusmeDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new cariGorusmeDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }


        /**
         * Checks existence by kodu on the SQLiteDatabase the caller passes.
         */
        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }

        /**
         * controlDAO runs here even though update and insert are static DAO methods.
         */
        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, cariGorusmeItem item) {
            controlDAO();
            if (item.Exists())
                cariGorusmeDAO.update(sharedDataBase, item);
            else
                cariGorusmeDAO.insert(sharedDataBase, item);
        }

        /**
         * Lists cariGorusme rows for one cari code.
         */
        public static List<HashMap<String, String>> getGorusmeListHashMap(String cariKodu) {
            controlDAO();
            return dao.getGorusmeListHashMap(cariKodu);
        }

        /**
         * Counts through the DAO for one plasiyer code.
         */
        public static int getOkunmamisGorusmeCount(String plasiyerKodu) {
            controlDAO();
            return dao.getOkunmamisGorusmeCount(plasiyerKodu);
        }


        /**
         * Passes the plasiyer code to the DAO's setAllMarked, which updates every matching row.
         */
        public static void setAllMarked(String plasiyerKodu) {
            controlDAO();
            dao.setAllMarked(plasiyerKodu);
        }
    }

    /**
     * Forwards plasiyerKasa rows to its DAO; its shared-DB saves call instance methods on the DAO.
     */
    public static class plasiyerKasa {
        public static plasiyerKasaDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new plasiyerKasaDAO(database);
        }


        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Always inserts; this save has no Exists check.
         */
        public static void save(plasiyerKasaItem item) {
            controlDAO();
            dao.insert(item);
        }

        /**
         * Returns the DAO's result for deleting by kodu.
         */
        public static boolean delete(String kodu) {
            controlDAO();
            return dao.delete(kodu);
        }

        public static plasiyerKasaItem getItem(String kodu) {
            controlDAO();
            return dao.getItem(kodu);
        }

        /**
         * Uses instance methods without controlDAO, so the DAO must already exist; the
         * tcareeDatabase overload below builds it first.
         */
        public static void saveWithSharedDB(plasiyerKasaItem item) {
            if (item.Exists()) {
                dao.updateWithSharedDB(item, _sharedDataBase);
            } else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDataBase, plasiyerKasaItem item) {
            controlDAO();
             if (item.Exists()) {
                dao.updateWithSharedDB(item, sharedDataBase);
            } else
                dao.insertWithSharedDB(item, sharedDataBase);
        }

        /**
         * Reads through the SQLiteDatabase the caller passes in.
         */
        public static ArrayList<plasiyerKasaItem> getGonderilmeyenler(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getGonderilmeyenler(sharedDataBase);
        }

        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }


        /**
         * Passes the where text to the DAO unchanged.
         */
        public static ArrayList<plasiyerKasaItem> find(String where) {
            controlDAO();
            return dao.find(where);
        }

        /**
         * Maps to the DAO's getFullList; the overload below reads through a given handle.
         */
        public static ArrayList<plasiyerKasaItem> getAllItems() {
            controlDAO();
            return dao.getFullList();
        }

        public static ArrayList<plasiyerKasaItem> getAllItems(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getFullList(sharedDataBase);
        }


        public static List<HashMap<String, Object>> getAllKasaListHashMap() {
            controlDAO();
            return dao.getAllKasaListHashMap();
        }

        /**
         * Returns the DAO's figure as a double.
         */
        public static double getMainCashTotal() {
            controlDAO();
            return dao.getMainCashTotal();
        }

    }

    /**
     * Forwards kasa rows to its DAO, with extra status, delete and per-plasiyer list calls.
     */
    public static class kasa {
        public static kasaDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new kasaDAO(database);
        }


        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();

        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(kasaItem item) {
            controlDAO();

            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Sets the status of one kasa row by kodu.
         */
        public static void updateStatus(String kodu,int status) {
            controlDAO();
            dao.updateStatus(kodu,status);
        }

        /**
         * delete takes both kodu and durum and returns the DAO's result.
         */
        public static boolean delete(String kodu,String durum) {
            controlDAO();
            return dao.delete(kodu,durum);
        }

        /**
         * Does not call controlDAO, so the DAO must already exist.
         */
        public static boolean isKodExist(String kodu) {
            return dao.isKodExist(kodu);
        }

        /**
         * getItem and find both call dao.find with one string, so they take the same kind of
         * argument.
         */
        public static kasaItem getItem(String kodu) {
            controlDAO();
            return dao.find(kodu);
        }

        /**
         * Uses instance methods without controlDAO on _sharedDataBase; the DAO must already exist
         * and the handle must be open.
         */
        public static void saveWithSharedDB(kasaItem item) {
            if (item.Exists()) {
                dao.updateWithSharedDB(item, _sharedDataBase);
            } else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }
        public static void saveWithSharedDB(tcareeDatabase sharedDB, kasaItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.updateWithSharedDB(item, sharedDB);
            } else
                dao.insertWithSharedDB(item, sharedDB);
        }


        public static ArrayList<kasaItem> getGonderilmeyenler(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getGonderilmeyenler(sharedDataBase);
        }

        public static boolean getExistsWithSharedDB(String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDataBase, String kodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kodu, sharedDataBase);
        }


        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }


        public static kasaItem find(String where) {
            controlDAO();
            return dao.find(where);
        }

        public static ArrayList<kasaItem> getAllItems() {
            controlDAO();
            return dao.getFullList();
        }

        public static ArrayList<kasaItem> getAllItems(SQLiteDatabase sharedDataBase) {
            controlDAO();
            return dao.getFullList(sharedDataBase);
        }


        public static List<HashMap<String, Object>> getAllKasaListHashMap() {
            controlDAO();
            return dao.getAllKasaListHashMap();
        }
        /**
         * Passes -1 for takeFirstN; the overload below lets the caller set it.
         */
        public static List<HashMap<String, String>> getCashListHashMapBySalesMan(Boolean order) {
            controlDAO();
            return dao.getCashListHashMapBySalesMan(order,-1);
        }
        public static List<HashMap<String, String>> getCashListHashMapBySalesMan(Boolean order, int takeFirstN) {
            controlDAO();
            return dao.getCashListHashMapBySalesMan(order,takeFirstN);
        }


    }

// Nested static helpers, one per data access object, that save, look up and delete items.
    //region TedarikciStok

    public static class tedarikciStok {

        /**
         * Holds the DAO for the tedarikciStok helper; items are looked up by kisaKodu.
         */
        public static tedarikciStokDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new tedarikciStokDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Chooses update or insert from Exists through the DAO's instance methods.
         */
        public static void save(tedarikciStokItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static tedarikciStokItem getItem(String kisaKodu) {
            controlDAO();
            return dao.find(kisaKodu);
        }

        /**
         * Static DAO calls on _sharedDataBase; no DAO instance is needed.
         */
        public static void saveWithSharedDB(tedarikciStokItem item) {
            if (item.Exists())
                tedarikciStokDAO.update(_sharedDataBase, item);
            else
                tedarikciStokDAO.insert(_sharedDataBase, item);
        }

        /**
         * Checks existence by kisaKodu on the shared handle, which must be open.
         */
        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, tedarikciStokItem item) {
            controlDAO();
            if (item.Exists())
                tedarikciStokDAO.update(db, item);
            else
                tedarikciStokDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, db);
        }
    }

    //endregion

    //region StokVaryant

    public static class stokVaryant {

        /**
         * Holds the DAO for stokVaryant rows, looked up by uid and listed per stok_uid.
         */
        public static stokVaryantDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new stokVaryantDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(stokVaryantItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static stokVaryantItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(stokVaryantItem item) {
            if (item.Exists())
                stokVaryantDAO.update(_sharedDataBase, item);
            else
                stokVaryantDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, stokVaryantItem item) {
            controlDAO();
            if (item.Exists())
                stokVaryantDAO.update(db, item);
            else
                stokVaryantDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static List<HashMap<String, Object>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(null, true);
        }

        /**
         * Filters by stok_uid, passing null and true as the first two DAO arguments.
         */
        public static List<HashMap<String, Object>> getListHashMap_ByStok(String stok_uid) {
            controlDAO();
            return dao.getListHashMap_ByStok(null, true, stok_uid);
        }

        /**
         * Passes stok_uid between null and true, an argument order different from
         * getListHashMap_ByStok.
         */
        public static List<KeyValueItem> getListKeyValue(String stok_uid) {
            controlDAO();
            return dao.getListKeyValue(null, stok_uid, true);
        }
    }

    //endregion

    //region ShippingPrices

    public static class shippingPrices {

        /**
         * Holds the DAO for shippingPrices rows, with the same save, lookup and exists pattern.
         */
        public static shippingPricesDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new shippingPricesDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(shippingPricesItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static shippingPricesItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(shippingPricesItem item) {
            if (item.Exists())
                shippingPricesDAO.update(_sharedDataBase, item);
            else
                shippingPricesDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, shippingPricesItem item) {
            controlDAO();
            if (item.Exists())
                shippingPricesDAO.update(db, item);
            else
                shippingPricesDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }
    }

    //endregion

    //region Shipping

    public static class shipping {

        /**
         * Holds the DAO for shipping rows and adds a lookup by invoice number.
         */
        public static shippingDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new shippingDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(shippingItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static shippingItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(shippingItem item) {
            if (item.Exists())
                shippingDAO.update(_sharedDataBase, item);
            else
                shippingDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExistsWithSharedDB(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, shippingItem item) {
            controlDAO();
            if (item.Exists())
                shippingDAO.update(db, item);
            else
                shippingDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        /**
         * invoice_no is a double and is passed to the DAO unchanged.
         */
        public static List<HashMap<String, Object>> getListHashMapByInvoice(double invoice_no) {
            controlDAO();
            return dao.getListHashMapByInvoice(invoice_no);
        }
    }

    //endregion

    //region SevkEmriDetay

    public static class sevkEmriDetay {

        /**
         * Holds the DAO for sevkEmriDetay rows. This class has no open or close methods; its
         * shared-DB saves call instance DAO methods after controlDAO.
         */
        public static sevkEmriDetayDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new sevkEmriDetayDAO(database);
        }


        /**
         * Chooses update or insert from Exists on the DAO's default connection.
         */
        public static void save(sevkEmriDetayItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static sevkEmriDetayItem getItem(String middleUid) {
            controlDAO();
            return dao.find(middleUid);
        }

        /**
         * Uses _sharedDataBase, which must be open.
         */
        public static void saveWithSharedDB(sevkEmriDetayItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(_sharedDataBase, item);
            else
                dao.insert(_sharedDataBase, item);
        }

        /**
         * getExists takes the database first and the key second, the reverse of
         * getExistsWithSharedDB in most other classes.
         */
        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExists(_sharedDataBase.getDB(), kisaKodu);
        }

        public static void saveWithSharedDB(tcareeDatabase db, sevkEmriDetayItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(db, item);
            else
                dao.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExists(db, uid);
        }

        public static List<HashMap<String, Object>> getStokListHashMapByStok(String stok_uid) {
            controlDAO();
            return dao.getStokListHashMapByStok(stok_uid);
        }

        /**
         * Filters by both cari_uid and anaUid.
         */
        public static List<HashMap<String, Object>> getStokListHashMapByCari(String cari_uid, String anaUid) {
            controlDAO();
            return dao.getStokListHashMapByCari(cari_uid, anaUid);
        }

        /**
         * for_iade is passed to the DAO unchanged.
         */
        public static List<HashMap<String, String>> getCariListHashMap(String anaUid, boolean for_iade) {
            controlDAO();
            return dao.getCariListHashMap(anaUid, for_iade);
        }
    }

    //endregion

    //region SevkEmri

    public static class sevkEmri {

        /**
         * Holds the DAO for sevkEmri rows; it mirrors sevkEmriDetay, with no open or close
         * methods.
         */
        public static sevkEmriDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new sevkEmriDAO(database);
        }


        public static void save(sevkEmriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static sevkEmriItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Runs instance calls on _sharedDataBase after controlDAO; the handle must be open.
         */
        public static void saveWithSharedDB(sevkEmriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(_sharedDataBase, item);
            else
                dao.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao.getExists(_sharedDataBase.getDB(), kisaKodu);
        }

        public static void saveWithSharedDB(tcareeDatabase db, sevkEmriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(db, item);
            else
                dao.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExists(db, uid);
        }

        /**
         * Passes filter and cari_uid to the DAO unchanged.
         */
        public static List<HashMap<String, String>> getListHashMap(String filter, String cari_uid) {
            controlDAO();
            return dao.getListHashMap(filter, cari_uid);
        }

        public static ArrayList<sevkEmriItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<sevkEmriItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);
        }

        public static ArrayList<sevkEmriItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<sevkEmriItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }
    }

    //endregion

    //region Vardiya

    public static class vardiya {

        /**
         * Holds the DAO for vardiya rows; existence is keyed by vardiya_baslangic rather than by a
         * uid.
         */
        public static vardiyaDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new vardiyaDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(vardiyaItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static vardiyaItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(vardiyaItem item) {
            if (item.Exists())
                vardiyaDAO.update(_sharedDataBase, item);
            else
                vardiyaDAO.insert(_sharedDataBase, item);
        }

        /**
         * Uses the DAO's _getExists with vardiya_baslangic on the shared handle.
         */
        public static boolean getExistsWithSharedDB(String vardiya_baslangic) {
            controlDAO();
            return dao._getExists(vardiya_baslangic, _sharedDataBase.getDB());
        }

        /**
         * Static DAO calls on the handle passed in; no controlDAO is needed.
         */
        public static void saveWithSharedDB(tcareeDatabase db, vardiyaItem item) {
            if (item.Exists())
                vardiyaDAO.update(db, item);
            else
                vardiyaDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String vardiya_baslangic) {
            controlDAO();
            return dao._getExists(vardiya_baslangic, db);
        }

        /**
         * Passes seferNo to the DAO and returns the uid it finds.
         */
        public static String getActiveShiftUID(String seferNo) {
            controlDAO();
            return dao.getActiveShiftUID(seferNo);
        }

        /**
         * Both flags are passed to the DAO unchanged, and the result is one row as a map.
         */
        public static HashMap<String, Object> getActiveShift(boolean declareBarl, boolean uid_on_plate) {
            controlDAO();
            return dao.getActiveShift(declareBarl, uid_on_plate);
        }

        /**
         * Returns the DAO's integer for the given plaka_uid.
         */
        public static int getLastShiftFinishKM(String plaka_uid) {
            controlDAO();
            return dao.getLastShiftFinishKM(plaka_uid);
        }

        public static boolean isLastBalancingDateEmpty(String plaka_uid) {
            controlDAO();
            return dao.isLastBalancingDateEmpty(plaka_uid);
        }

        public static ArrayList<vardiyaItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<vardiyaItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);
        }

        public static ArrayList<vardiyaItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<vardiyaItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }
    }

    //endregion

    //region IskontoTanimlari


    public static class iskontoTanimlari {

        /**
         * Holds iskontoDAO for iskontoTanimlari rows, with a lookup by screen type, payment type
         * and document total.
         */
        public static iskontoDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new iskontoDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(iskontoItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static iskontoItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(iskontoItem item) {
            if (item.Exists())
                iskontoDAO.update(_sharedDataBase, item);
            else
                iskontoDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao._getExists(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, iskontoItem item) {
            if (item.Exists())
                iskontoDAO.update(db, item);
            else
                iskontoDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao._getExists(uid, db);
        }

        /**
         * Reads through _sharedDataBase, so the shared handle must be open; screen type, payment
         * type and document total go to the DAO unchanged.
         */
        public static double getIskontoWithSharedDB(Global.EkranTipleri ekranTipi, Global.OdemeTipi odemeTipi, double evrakGenelToplam) {
            controlDAO();
            return dao.getIskonto(ekranTipi, odemeTipi, evrakGenelToplam, _sharedDataBase.getDB());
        }
    }

    //endregion

    //region OdemeTipi

    public static class odemeTipi {

        /**
         * Holds the DAO for odemeTipi rows and builds a placeholder row for lists.
         */
        public static odemeTipiDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new odemeTipiDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(odemeTipiItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static odemeTipiItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(odemeTipiItem item) {
            if (item.Exists())
                odemeTipiDAO.update(_sharedDataBase, item);
            else
                odemeTipiDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao._getExists(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, odemeTipiItem item) {
            if (item.Exists())
                odemeTipiDAO.update(db, item);
            else
                odemeTipiDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao._getExists(uid, db);
        }

        public static List<odemeTipiItem> getList() {
            controlDAO();
            return dao.getList();
        }

        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(null, true);
        }

        /**
         * for_iade is passed to the DAO along with the handle.
         */
        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean for_iade) {
            controlDAO();
            return dao.getListHashMap(db, for_iade);
        }

        /**
         * Builds a placeholder map with an empty kodu and a fixed label without touching the
         * database; the label is a literal here, while evrakTipi.getNothingItem reads it from
         * resources.
         */
        public static HashMap<String, String> getNothingItem() {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("kodu", "");
            hashMap.put("adi", "Hiçbiri");
            return hashMap;
        }
    }

    //endregion

    //region EvrakTipi

    public static class evrakTipi {

        /**
         * Holds the DAO for evrakTipi rows; lists are filtered by screen type.
         */
        public static evrakTipiDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new evrakTipiDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(evrakTipiItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static evrakTipiItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(evrakTipiItem item) {
            if (item.Exists())
                evrakTipiDAO.update(_sharedDataBase, item);
            else
                evrakTipiDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String kisaKodu) {
            controlDAO();
            return dao._getExists(kisaKodu, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase db, evrakTipiItem item) {
            if (item.Exists())
                evrakTipiDAO.update(db, item);
            else
                evrakTipiDAO.insert(db, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao._getExists(uid, db);
        }

        public static List<evrakTipiItem> getList(Global.tcareeEkranlar ekranTipi) {
            controlDAO();
            return dao.getList(ekranTipi);
        }

        /**
         * Passes null and true before the screen type; the overload below lets the caller set
         * both.
         */
        public static List<HashMap<String, String>> getListHashMap(Global.tcareeEkranlar ekranTipi) {
            controlDAO();
            return dao.getListHashMap(null, true, ekranTipi);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean order_by_kodu, Global.tcareeEkranlar ekranTipi) {
            controlDAO();
            return dao.getListHashMap(db, order_by_kodu, ekranTipi);
        }

        /**
         * Placeholder map with an empty evrak_tipi_kodu, a label from R.string.hicbiri and
         * varsayilan 0; the Context is used only for the string lookup.
         */
        public static HashMap<String, String> getNothingItem(Context context) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("evrak_tipi_kodu", "");
            hashMap.put("evrak_tipi_adi", context.getString(R.string.hicbiri));
            hashMap.put("varsayilan", "0");
            return hashMap;
        }
    }

    //endregion

    public static class ozelAlan {
        /**
         * Holds the DAO for ozelAlan rows, listed per screen.
         */
        public static ozelAlanDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new ozelAlanDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(ozelAlanItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(ozelAlanItem item)
        {
            if (item.Exists()) ozelAlanDAO.update(_sharedDataBase, item); else ozelAlanDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao._getExists(uid, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, ozelAlanItem item)
        {
            if (item.Exists()) ozelAlanDAO.update(tcareeDB, item); else ozelAlanDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao._getExists(uid, tcareeDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static ozelAlanItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Lists the rows for the given screen.
         */
        public static List<ozelAlanItem> getList(Global.tcareeEkranlar ekran)
        {
            controlDAO();
            return dao.getList(ekran);
        }

    }

    /**
     * Forwards depoTransferTalepDetay rows to its DAO. Its open and close methods are spelled with
     * a lower-case b and run against the DAO's own shared handle.
     */
    public static class depoTransferTalepDetay
    {
        public static depoTransferTalepDetayDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new depoTransferTalepDetayDAO(database);
        }

        public static void OpenSharedDatabase()
        {
            controlDAO();
            dao.OpenSharedDatabase();
        }

        /**
         * Calls the DAO without a null check, so a DAO built by an earlier call is required.
         */
        public static void CloseSharedDatabase()
        {
            dao.CloseSharedDataBase();
        }

        public static void save(depoTransferTalepDetayItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Uses the DAO's own shared handle, which OpenSharedDatabase must have opened.
         */
        public static void saveWithSharedDatabase(depoTransferTalepDetayItem item)
        {
            controlDAO();
            if (item.Exists()) dao.updateWithSharedDB(item); else dao.insertWithSharedDB(item);
        }

        /**
         * Does not call controlDAO; the DAO and its shared handle must already be open.
         */
        public static void addMiktarByUid(String stokUid, double girenMiktar, double cikanMiktar)
        {
            dao.addMiktarByUid(stokUid, girenMiktar, cikanMiktar);
        }

        public static boolean delete(String uid)
        {
            controlDAO();
            return dao.delete(uid);
        }

        /**
         * Does not call controlDAO; it relies on the DAO's open shared handle.
         */
        public static boolean deleteWithSharedDatabase(String uid) {
            return dao.deleteWithSharedDB(uid);
        }

        /**
         * Deletes every detail row of one talep through the DAO.
         */
        public static boolean deleteByTalep(String talepUid)
        {
            controlDAO();
            return dao.deleteByTalep(talepUid);
        }

        public static depoTransferTalepDetayItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Looks up by stokUid through the DAO's shared handle.
         */
        public static depoTransferTalepDetayItem getItemWithSharedDatabase(String stokUid)
        {
            controlDAO();
            return dao.findWithSharedDB(stokUid);
        }

        public static List<HashMap<String, Object>> getListHashMap(String talep)
        {
            controlDAO();
            return dao.getListHashMap(talep);
        }

        public static ArrayList<depoTransferTalepDetayItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<depoTransferTalepDetayItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }

        /**
         * The clause starts with a space and selects rows whose islendi is 0; the SQLiteDatabase
         * overload applies the same clause to a given handle.
         */
        public static ArrayList<depoTransferTalepDetayItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getAllItems(" WHERE islendi=0");
        }

        public static ArrayList<depoTransferTalepDetayItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, " WHERE islendi=0");
        }

        /**
         * Returns print rows for one talep.
         */
        public static List<depoTransferTalepDetayItemForPrint> getItemForPrint(String talep) {
            controlDAO();
            return dao.getListForPrint(talep);
        }

        public static List<depoTransferTalepDetayItemForPrint> getItemForPrint2() {
            controlDAO();
            return dao.getListForPrint2();
        }
    }

    /**
     * Forwards depoTransferTalep rows to its DAO, with the same lower-case b open and close pair
     * as its detail class.
     */
    public static class depoTransferTalep
    {
        public static depoTransferTalepDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new depoTransferTalepDAO(database);
        }

        public static void OpenSharedDatabase()
        {
            controlDAO();
            dao.OpenSharedDatabase();
        }

        /**
         * Calls the DAO without a null check, so it must follow an earlier call that built the
         * DAO.
         */
        public static void CloseSharedDatabase()
        {
            dao.CloseSharedDataBase();
        }

        public static void save(depoTransferTalepItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        public static boolean delete(String uid)
        {
            controlDAO();
            return dao.delete(uid);
        }

        /**
         * Does not call controlDAO; the DAO must exist with its shared handle open.
         */
        public static void saveWithSharedDatabase(depoTransferTalepItem item)
        {
            if (item.Exists()) dao.updateWithSharedDB(item); else dao.insertWithSharedDB(item);
        }

        public static depoTransferTalepItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        public static depoTransferTalepItem getItemWithSharedDatabase(String uid)
        {
            controlDAO();
            return dao.findWithSharedDB(uid);
        }

        /**
         * Filters by transfer type, plasiyer code and talep date through the DAO.
         */
        public static List<HashMap<String, String>> getListHashMap(Global.StokTransferTurleri turu, String plasiyerKodu, String talepTarihi)
        {
            controlDAO();
            return dao.getListHashMap(turu, plasiyerKodu, talepTarihi);
        }

        public static ArrayList<depoTransferTalepItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<depoTransferTalepItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }

        /**
         * Selects rows whose islendi is 0 with the same clause as the detail class.
         */
        public static ArrayList<depoTransferTalepItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getAllItems(" WHERE islendi=0");
        }

        public static ArrayList<depoTransferTalepItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, " WHERE islendi=0");
        }

        public static depoTransferTalepItemForPrint getItemForPrint(String talepUid)
        {
            controlDAO();
            return dao.findForPrint(talepUid);
        }

        /**
         * Returns the UIDs the DAO finds for a prefix and plasiyer code, as an array.
         */
        public static String[] getUIDs(String onEk, String plasiyerKodu) {
            controlDAO();
            return dao.getUIDs(onEk, plasiyerKodu);
        }
    }

    /**
     * Forwards kampanyaDetay rows to its DAO; details are listed per kampanya.
     */
    public static class kampanyaDetay
    {
        public static kampanyaDetayDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new kampanyaDetayDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(kampanyaDetayItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(kampanyaDetayItem item)
        {
            if (item.Exists()) kampanyaDetayDAO.update(_sharedDataBase, item); else kampanyaDetayDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, kampanyaDetayItem item)
        {
            if (item.Exists()) kampanyaDetayDAO.update(tcareeDB, item); else kampanyaDetayDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        /**
         * Discards any result from the DAO's delete, unlike most delete wrappers here, which
         * return a boolean.
         */
        public static void delete(String uid)
        {
            controlDAO();
            dao.delete(uid);
        }

        public static kampanyaDetayItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Lists the detail rows of one kampanya.
         */
        public static List<kampanyaDetayItem> getDetails(String kampanya)
        {
            controlDAO();
            return dao.getDetails(kampanya);
        }
    }

    /**
     * Forwards kampanya rows to its DAO and exposes count and list queries filtered by document
     * type, cari, plasiyer, region, group, stock and dates.
     */
    public static class kampanya
    {
        public static kampanyaDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new kampanyaDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(kampanyaItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(kampanyaItem item)
        {
            if (item.Exists()) kampanyaDAO.update(_sharedDataBase, item); else kampanyaDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, kampanyaItem item)
        {
            if (item.Exists()) kampanyaDAO.update(tcareeDB, item); else kampanyaDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static kampanyaItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Counts through the DAO with the filter arguments in the same order; baslangic and bitis
         * are passed as strings.
         */
        public static int getAktifKampanyaSayisi(Global.BelgeTurleri t, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String baslangic, String bitis)
        {
            controlDAO();
            return dao.getAktifKampanyaSayisi(t, cari, plasiyer, bolge, cariGroup, stokKodu, baslangic, bitis);
        }

        /**
         * Takes tutar and belgeTarihi in addition to the arguments of getAktifKampanyaSayisi.
         */
        public static int getKullanilabilirKampanyaSayisi(Global.BelgeTurleri t, double tutar, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String baslangic, String bitis, String belgeTarihi)
        {
            controlDAO();
            return dao.getKullanilabilirKampanyaSayisi(t, tutar, cari, plasiyer, bolge, cariGroup, stokKodu, baslangic, bitis, belgeTarihi);
        }

        /**
         * Adds marka, model, renk, beden, sezon, koleksiyon and malzeme filters to the count.
         */
        public static int getAktifKampanyaSayisiByStok(Global.BelgeTurleri t, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String marka, String model, String renk, String beden, String sezon, String koleksiyon, String malzeme, String baslangic, String bitis)
        {
            controlDAO();
            return dao.getAktifKampanyaSayisiByStok(t, cari, plasiyer, bolge, cariGroup, stokKodu, marka, model, renk, beden, sezon, koleksiyon, malzeme, baslangic, bitis);
        }

        /**
         * Takes miktar and tutar in addition to the stock-level filters, plus belgeTarihi.
         */
        public static int getKullanilabilirKampanyaSayisiByStok(Global.BelgeTurleri t, double miktar, double tutar, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String marka, String model, String renk, String beden, String sezon, String koleksiyon, String malzeme, String baslangic, String bitis, String belgeTarihi)
        {
            controlDAO();
            return dao.getKullanilabilirKampanyaSayisiByStok(t, miktar, tutar, cari, plasiyer, bolge, cariGroup, stokKodu, marka, model, renk, beden, sezon, koleksiyon, malzeme, baslangic, bitis, belgeTarihi);
        }

        /**
         * Returns the description text of one kampanya by uid.
         */
        public static String getKampanyaAciklama(String uid)
        {
            controlDAO();
            return dao.getKampanyaAciklama(uid);
        }

        public static List<HashMap<String, Object>> getAktifKampanyalar(Global.BelgeTurleri t, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String baslangic, String bitis, String belgeTarihi)
        {
            controlDAO();
            return dao.getAktifKampanyalar(t, cari, plasiyer, bolge, cariGroup, stokKodu, baslangic, bitis, belgeTarihi);
        }

        public static List<HashMap<String, Object>> getAktifKampanyalarByStok(Global.BelgeTurleri t, String cari, String plasiyer, String bolge, String cariGroup, String stokKodu, String marka, String model, String renk, String beden, String sezon, String koleksiyon, String malzeme, String baslangic, String bitis)
        {
            controlDAO();
            return dao.getAktifKampanyalarByStok(t, cari, plasiyer, bolge, cariGroup, stokKodu, marka, model, renk, beden, sezon, koleksiyon, malzeme, baslangic, bitis);
        }

        /**
         * noktaKampanyalariDahilEdilsinMi is passed as a String, not a boolean.
         */
        public static List<HashMap<String, Object>> getAktifKampanyalarByOnlyStok(Global.BelgeTurleri t, String stokKodu, double miktar, double tutar, String cari, String plasiyer, String bolge, String cariGroup, String baslangic, String bitis, String belgeTarihi, String noktaKampanyalariDahilEdilsinMi)
        {
            controlDAO();
            return dao.getAktifKampanyalarByOnlyStok(t, stokKodu, miktar, tutar, cari, plasiyer, bolge, cariGroup, baslangic, bitis, belgeTarihi, noktaKampanyalariDahilEdilsinMi);
        }
    }

    /**
     * Forwards masraf rows to its DAO; lists are filtered by cari.
     */
    public static class masraf {
        public static masrafDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new masrafDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(masrafItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(masrafItem item)
        {
            if (item.Exists()) masrafDAO.update(_sharedDataBase, item); else masrafDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, masrafItem item)
        {
            if (item.Exists()) masrafDAO.update(tcareeDB, item); else masrafDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static masrafItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Passes null and true before the cari code; the overload below lets the caller set both.
         */
        public static List<HashMap<String, String>> getListHashMap(String cari)
        {
            controlDAO();
            return dao.getListHashMap(null, true, cari);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase cariDB, boolean flag, String cari)
        {
            controlDAO();
            return dao.getListHashMap(cariDB, flag, cari);
        }

    }

    /**
     * Forwards belgeNo rows to its DAO; several methods open and close the DAO's own handle around
     * their work.
     */
    public static class belgeNo {
        public static belgeNoDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new belgeNoDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(belgeNoItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Opens the DAO's handle, finds the row for the current plasiyer and document type, stores
         * the new number with islendi set to 0, and closes the handle; when no row is found
         * nothing is written.
         */
        public static void updateLastBelgeNo(belgeNoItem.BelgeTurleri turu, String yeniBelgeNo)
        {
            controlDAO();
            dao.OpenSharedDataBase();
            belgeNoItem item = dao.find(CustomSettings.getPlasiyerKodu(), turu);
            if (item != null)
            {
                item.setBelgeNo(yeniBelgeNo);
                item.setIslendi(0);
                dao.updateWithSharedDB(item);
            }

            dao.CloseSharedDataBase();
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(belgeNoItem item)
        {
            if (item.Exists()) belgeNoDAO.update(_sharedDataBase, item); else belgeNoDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, belgeNoItem item)
        {
            if (item.Exists()) belgeNoDAO.update(tcareeDB, item); else belgeNoDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        /**
         * Opens the DAO's handle, reads the number for the current plasiyer and type, and closes
         * the handle before returning.
         */
        public static String getBelgeNoWithSharedDB(belgeNoItem.BelgeTurleri turu)
        {
            controlDAO();
            dao.OpenSharedDataBase();
            String belgeNo = dao.getBelgeNoWithSharedDB(CustomSettings.getPlasiyerKodu(), turu);

            dao.CloseSharedDataBase();

            return belgeNo;
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static belgeNoItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        /**
         * Looks up the row for the current plasiyer and the given type, opening and closing the
         * DAO's handle around the read.
         */
        public static belgeNoItem getItem(belgeNoItem.BelgeTurleri turleri)
        {
            controlDAO();
            dao.OpenSharedDataBase();
            belgeNoItem item = dao.find(CustomSettings.getPlasiyerKodu(), turleri);
            dao.CloseSharedDataBase();
            return item;
        }

        public static ArrayList<belgeNoItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<belgeNoItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<belgeNoItem> getGonderilmeyenler(SQLiteDatabase tcareeDatabase) {
            controlDAO();
            return dao.getGonderilmeyenler(tcareeDatabase);
        }

        public static ArrayList<belgeNoItem> getAllItems(SQLiteDatabase tcareeDatabase) {
            controlDAO();
            return dao.getAllItems(tcareeDatabase, "");
        }
    }

    /**
     * Forwards banka rows to its DAO, with list, map and key-value views.
     */
    public static class banka {
        public static bankaDAO dao;

        private static void controlDAO()
        {
            if (dao == null) dao = new bankaDAO(database);
        }

        public static void OpenSharedDataBase()
        {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase()
        {
            if (dao != null) dao.CloseSharedDataBase();
        }

        public static void save(bankaItem item)
        {
            controlDAO();
            if (item.Exists()) dao.update(item); else dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(bankaItem item)
        {
            if (item.Exists()) bankaDAO.update(_sharedDataBase, item); else bankaDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase tcareeDB, bankaItem item)
        {
            if (item.Exists()) bankaDAO.update(tcareeDB, item); else bankaDAO.insert(tcareeDB, item);
        }

        public static boolean getExistsWithSharedDB(String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase tcareeDB, String uid)
        {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, tcareeDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static bankaItem getItem(String uid)
        {
            controlDAO();
            return dao.find(uid);
        }

        public static List<HashMap<String, String>> getListHashMap()
        {
            controlDAO();
            return dao.getListHashMap(null, true);
        }

        public static List<bankaItem> getList()
        {
            controlDAO();
            return dao.getList(null, true);
        }

        /**
         * Returns the rows as key-value pairs, passing null and true to the DAO.
         */
        public static List<KeyValueItem> getListKeyValue()
        {
            controlDAO();
            return dao.getListKeyValue(null, true);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase cariDB, boolean flag)
        {
            controlDAO();
            return dao.getListHashMap(cariDB, flag);
        }

    }

/*
 * Nested holder classes, each wrapping a table's DAO with save, read,
 * delete and shared-database helpers.
 */
    public static class stokResim {
        /**
         * Holds the DAO for stokResim rows; unlike most helpers here, getItem takes a handle.
         */
        public static stokResimDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new stokResimDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(stokResimItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(stokResimItem item) {
            if (item.Exists())
                stokResimDAO.update(_sharedDataBase, item);
            else
                stokResimDAO.insert(_sharedDataBase, item);
		}

        public static void saveWithSharedDB(tcareeDatabase db, stokResimItem item) {
            if (item.Exists())
                stokResimDAO.update(db, item);
            else
                stokResimDAO.insert(db, item);
		}

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());

		}

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);

		}

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        /**
         * Looks up by stock code on the handle passed in.
         */
        public static stokResimItem getItem(tcareeDatabase db, String stokKod) {
            controlDAO();
            return dao.find(db, stokKod);
        }

        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(null, true);
        }
        
        public static List<stokResimItem> getList() {
            controlDAO();
            return dao.getList(null, true);
        }
        
        public static List<KeyValueItem> getListKeyValue() {
            controlDAO();
            return dao.getListKeyValue(null, true);
        }
        
        /**
         * Passes the handle and setAdapter flag to the DAO unchanged.
         */
        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase db, boolean setAdapter) {
            controlDAO();
            return dao.getListHashMap(db, setAdapter);
        }

    }


    /**
     * Forwards ziyaretKontrol rows to its DAO, including image-status updates and filtered lists.
     */
    public static class ziyaretKontrol {
        public static ziyaretKontrolDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretKontrolDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretKontrolItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Calls controlDAO before the instance calls on _sharedDataBase, which must be open.
         */
        public static void saveWithSharedDB(ziyaretKontrolItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretKontrolItem item) {

            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        /**
         * Passes the uid to the DAO's updateResimGonderildi.
         */
        public static void updateResimGonderildi(String uid) {
            controlDAO();
            dao.updateResimGonderildi(uid);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        /**
         * Returns the DAO's boolean for clearing the table.
         */
        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static ziyaretKontrolItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretKontrolItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<ziyaretKontrolItem> getGonderilmeyenler(
                SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);
        }

        public static ArrayList<ziyaretKontrolItem> getAllItems(
                SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }

        public static ArrayList<ziyaretKontrolItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        /**
         * Returns the DAO's rows for updateResimGonderildi-related images as maps; the overload
         * below reads through a given handle.
         */
        public static List<HashMap<String, String>> getGonderilmeyenResimlerListHashMap() {
            controlDAO();
            return dao.getGonderilmeyenResimlerListHashMap();
        }

        public static List<HashMap<String, String>> getGonderilmeyenResimlerListHashMap(
                SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenResimlerListHashMap(db);
        }

        /**
         * Forwards all eight filter strings to the DAO unchanged and in the same order.
         */
        public static List<HashMap<String, Object>> getListHashMap(
                String eleman, String tip, String baslangic, String bitis,
                String kontrolTipi, String anketSorusu, String anketCevabi,
                String plasiyer) {
            controlDAO();
            return dao.getListHashMap(eleman, tip, baslangic, bitis,
                    kontrolTipi, anketSorusu, anketCevabi, plasiyer);
        }
    }

    /**
     * Forwards ziyaretKontrolTipleri rows to its DAO.
     */
    public static class ziyaretKontrolTipleri {
        public static ziyaretKontrolTipleriDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretKontrolTipleriDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretKontrolTipleriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(ziyaretKontrolTipleriItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);

        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretKontrolTipleriItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());

        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);

        }

        public static ziyaretKontrolTipleriItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretKontrolTipleriItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        /**
         * Passes an empty filter, so every row is returned.
         */
        public static List<HashMap<String, Object>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap("");
        }

    }

    /**
     * Forwards ziyaretAnketi rows to its DAO.
     */
    public static class ziyaretAnketi {
        public static ziyaretAnketiDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretAnketiDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretAnketiItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(ziyaretAnketiItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretAnketiItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static ziyaretAnketiItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretAnketiItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        /**
         * Passes an empty filter and returns each row as a map.
         */
        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap("");
        }

    }

    /**
     * Forwards ziyaretSonuTipleri rows to its DAO.
     */
    public static class ziyaretSonuTipleri {
        public static ziyaretSonuTipleriDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretSonuTipleriDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretSonuTipleriItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);

        }

        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(ziyaretSonuTipleriItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);

        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretSonuTipleriItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static ziyaretSonuTipleriItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretSonuTipleriItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        /**
         * Passes an empty filter and returns each row as a map.
         */
        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap("");
        }

    }

    /**
     * Forwards ziyaret rows to its DAO, with note, cari lookup and uid list helpers.
     */
    public static class ziyaret {
        public static ziyaretDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new ziyaretDAO(database);
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
		}

        public static void save(ziyaretItem item) {
			controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(ziyaretItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);

        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                ziyaretItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        /**
         * Returns the DAO's result for storing the note text on one ziyaret.
         */
        public static boolean setZiyaretSonuNotu(String uid, String text) {
            controlDAO();
            return dao.setZiyaretSonuNotu(uid, text);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        /**
         * Reports through the DAO whether any ziyaret row exists for the cari code.
         */
        public static boolean hasRecordByCari(String hesapKodu) {
            controlDAO();
            return dao.hasRecordByCari(hesapKodu);
        }
        
        /**
         * Returns the cari details the DAO finds for one ziyaret uid as a key-value pair.
         */
        public static KeyValueItem findCariBilgiByZiyaretUID(String uid) {
            controlDAO();
            return dao.findCariBilgiByZiyaretUID(uid);
        }
        
        public static String getZiyaretSonuNotu(String uid) {
           controlDAO();
            return dao.getZiyaretSonuNotu(uid);
        }

        public static ziyaretItem getItem(String uid) {
            controlDAO();
            return dao.find(uid);
        }

        public static ArrayList<ziyaretItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<ziyaretItem> getGonderilmeyenler(
                SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);
        }

        public static ArrayList<ziyaretItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<ziyaretItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }

        /**
         * Filters notes by areaManagerUId.
         */
        public static List<HashMap<String, String>> getNotesHashMap(
                String areaManagerUId) {
            controlDAO();
            return dao.getNotesHashMap(areaManagerUId);
        }

        /**
         * Returns the UIDs the DAO finds for eleman and tip as an array.
         */
        public static String[] getUIDs(String eleman, String tip) {
            controlDAO();
            return dao.getUIDs(eleman, tip);
        }

    }

    /**
     * Forwards plasiyerRotaTakvim rows to its DAO.
     */
    public static class plasiyerRotaTakvim {
        public static plasiyerRotaTakvimDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new plasiyerRotaTakvimDAO(database);
        }
        /**
         * Delegates to the DAO method spelled with a lower-case b.
         */
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDatabase();
		}

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();

        }

        public static void save(plasiyerRotaTakvimItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());

        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db,
                String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);

        }

        /**
         * Runs instance calls on _sharedDataBase after controlDAO; the handle must be open.
         */
        public static void saveWithSharedDB(plasiyerRotaTakvimItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);

        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB,
                plasiyerRotaTakvimItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);

        }

        /**
         * Passes the sorting text to the DAO unchanged.
         */
        public static List<HashMap<String, Object>> getListHashMap(
                String sorting) {
            controlDAO();
            return dao.getListHashMap(sorting);
        }

        public static List<HashMap<String, Object>> getDashboardHashMap() {
            controlDAO();
            return dao.getDashboardHashMap();
        }

    }

    /**
     * Forwards sayim rows to its DAO; its open and close methods use a lower-case b and the DAO's
     * own handle.
     */
    public static class sayim {

        public static sayimDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new sayimDAO(database);
        }
        public static void OpenSharedDatabase() {
            controlDAO();
            dao.OpenSharedDatabase();
		}

        /**
         * Calls the DAO without a null check, so the DAO must have been built earlier.
         */
        public static void CloseSharedDatabase() {
            dao.CloseSharedDataBase();
		}

        public static void save(sayimItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
		}

        /**
         * Does not call controlDAO; it calls updateAddMiktarByUid, while updateMiktarByUid below
         * passes the same arguments to a separate DAO method.
         */
        public static void updateAddMiktarByUid(String uid, double sarfMiktari,
                double alinanGelenMiktari) {
            dao.updateAddMiktarByUid(uid, sarfMiktari, alinanGelenMiktari);
        }

        public static void updateMiktarByUid(String uid, double sarfMiktari,
                double alinanGelenMiktari) {
            dao.updateMiktarByUid(uid, sarfMiktari, alinanGelenMiktari);
		}

        /**
         * Named updateIslendi here but calls the DAO's updateIslenmedi with the date and depot
         * code.
         */
        public static void updateIslendi(String tarih, String depoKodu) {
            controlDAO();
            dao.updateIslenmedi(tarih, depoKodu);
        }

        public static boolean delete(String uid) {
            controlDAO();
            return dao.delete(uid);
        }

        /**
         * Deletes the rows for one tarih and depoKodu pair and returns the DAO's result.
         */
        public static boolean deleteForTarihAndDepoKodu(String tarih,
                String depoKodu) {
            controlDAO();
            return dao.deleteForTarihAndDepoKodu(tarih, depoKodu);
        }

        public static boolean deleteAll() {
            controlDAO();
            return dao.deleteAll();

		}

        /**
         * Uses the DAO's own shared handle, which OpenSharedDatabase must have opened.
         */
        public static void saveWithSharedDatabase(sayimItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item);
            else
                dao.insertWithSharedDB(item);
		}

        public static sayimItem getItem(String sayimUID) {
            controlDAO();
            return dao.find(sayimUID);
        }

        public static sayimItem getItemWithSharedDatabase(String sayimUID) {
            controlDAO();
            return dao.findWithSharedDB(sayimUID);
		}

        /**
         * Returns summed rows for a stock code, date and screen type.
         */
        public static ArrayList<shortStokItem4> getSumList(String stokKodu,
                String tarih, String screenType) {
            controlDAO();
            return dao.getSumList(stokKodu, tarih, screenType);
        }

        /**
         * Returns a single string the DAO builds from the four arguments.
         */
        public static String findShort(String uid,
                String urunTablosuSayimUID, String row, String economic) {
            controlDAO();
            return dao.findShort(uid, urunTablosuSayimUID, row, economic);
        }

        public static List<HashMap<String, String>> getListHashMap(String tarih) {
            controlDAO();
            return dao.getListHashMap(tarih);
        }

        public static List<HashMap<String, Object>> getListHashMap(String uid,
                String screenType) {
            controlDAO();
            return dao.getListHashMap(uid, screenType);
        }

        public static List<sayimListItemForPrint> getListForPrint(
                String screenType, String uid) {
            controlDAO();
            return dao.getListForPrint(screenType, uid);
        }

        public static ArrayList<sayimItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<sayimItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }
        /**
         * Selects rows whose islendi is 0 using a clause that starts with a space.
         */
        public static ArrayList<sayimItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getAllItems(" WHERE islendi=0");
        }

        public static ArrayList<sayimItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, " WHERE islendi=0");
        }

    }

    /**
     * Forwards islemDokumleri rows to its DAO; items report existence through isExist rather than
     * Exists.
     */
    public static class islemDokumleri {
        public static islemDokumleriDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new islemDokumleriDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Uses isExist instead of Exists to choose update or insert.
         */
        public static void save(islemDokumuItem item) {
            controlDAO();
            if (item.isExist())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(islemDokumuItem item) {
            if (item.isExist())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, islemDokumuItem item) {
            if (item.isExist())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        /**
         * Looks up by the int carikart_sube_kodu together with carikart_kodu.
         */
        public static islemDokumuItem getItem(int carikart_sube_kodu, String carikart_kodu) {
            controlDAO();
            return dao.find(carikart_sube_kodu, carikart_kodu);
        }

        public static ArrayList<islemDokumuItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<islemDokumuItem> getList(String whr) {
            controlDAO();
            return dao.getList(whr);
        }

        /**
         * getList and getCount come in matching pairs: one takes a raw where string, the other a
         * filter with an iptal flag.
         */
        public static ArrayList<islemDokumuItem> getList(String filter, int iptal) {
            controlDAO();
            return dao.getList(filter, iptal);
        }

        public static int getCount(String whr) {
            controlDAO();
            return dao.getCount(whr);
        }

        public static int getCount(String filter, int iptal) {
            controlDAO();
            return dao.getCount(filter, iptal);
        }

        /**
         * Maps to the DAO's getFullList.
         */
        public static ArrayList<islemDokumuItem> getAllItems() {
            controlDAO();
            return dao.getFullList();
        }
    }

    /**
     * Forwards cariKosul rows to its DAO, with lookups by cari, price list, kosul code and order.
     */
    public static class cariKosul {
        public static cariKosulDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new cariKosulDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Always inserts; this save has no Exists check.
         */
        public static void save(cariKosulItem item) {
            controlDAO();
            dao.insert(item);
        }

        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(cariKosulItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, cariKosulItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        /**
         * Looks up by cari code, stock code and quantity.
         */
        public static cariKosulItem findFiyatListesiByStok(String carikart_kodu, String stok_kodu, double miktar) {
            controlDAO();
            return dao.findFiyatListesiByStok(carikart_kodu, stok_kodu, miktar);
        }

        public static ArrayList<cariKosulItem> find(String carikart_kodu, double miktar) {
            controlDAO();
            return dao.find(carikart_kodu, miktar);
        }

        public static ArrayList<cariKosulItem> findByFiyatListesi(String fiyat_listesi_cario, double miktar) {
            controlDAO();
            return dao.findByFiyatListesi(fiyat_listesi_cario, miktar);
        }

        public static ArrayList<cariKosulItem> findByKosulKodu(String kosul_kodu, double miktar) {
            controlDAO();
            return dao.findByKosulKodu(kosul_kodu, miktar);
        }

        /**
         * Returns a shortCariKosulItem for an order uid and an order detail uid.
         */
        public static shortCariKosulItem findBySiparis(String siparisUID, String siparisDetailUID) {
            controlDAO();
            return dao.findBySiparis(siparisUID, siparisDetailUID);
        }
    }

    /**
     * Forwards plasiyerDepo rows to its DAO with the usual save, exists and delete pattern.
     */
    public static class plasiyerDepo {
        public static plasiyerDepoDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new plasiyerDepoDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(plasiyerDepoItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(plasiyerDepoItem item) {
            if (item.Exists())
                plasiyerDepoDAO.update(_sharedDataBase, item);
            else
                plasiyerDepoDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, plasiyerDepoItem item) {
            if (item.Exists())
                plasiyerDepoDAO.update(sharedDB, item);
            else
                plasiyerDepoDAO.insert(sharedDB, item);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }
    }

    /**
     * Forwards depo rows to its DAO and builds placeholder rows for a centre warehouse.
     */
    public static class depo {
        public static depoDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new depoDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(depoItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(depoItem item) {
            if (item.Exists())
                depoDAO.update(_sharedDataBase, item);
            else
                depoDAO.insert(_sharedDataBase, item);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, depoItem item) {
            if (item.Exists())
                depoDAO.update(sharedDB, item);
            else
                depoDAO.insert(sharedDB, item);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static depoItem getItem(String depo_kodu) {
            controlDAO();
            return dao.find(depo_kodu);
        }

        public static String getDepoAdi(String depo_kodu) {
            controlDAO();
            return dao.getDepoAdi(depo_kodu);
        }

        /**
         * Passes null and true before the document type; the overload below lets the caller set
         * both.
         */
        public static List<HashMap<String, String>> getListHashMap(Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.getListHashMap(null, true, belgeTuru);
        }

        public static List<KeyValueItem> getListKeyValue(Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.getListKeyValue(null, true, belgeTuru);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase sharedDB, boolean merkezDepoEkle, Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.getListHashMap(sharedDB, merkezDepoEkle, belgeTuru);
        }

        /**
         * Builds a map with an empty depo_kodu and the label from R.string.merkez; nothing is read
         * from the table.
         */
        public static HashMap<String, String> getCenterWarehouseItem(Context context) {
            HashMap<String, String> item = new HashMap<>();
            item.put("depo_kodu", "");
            item.put("depo_adi", context.getString(R.string.merkez));
            return item;
        }

        /**
         * Same empty key, but the label is a literal rather than a resource, so it does not change
         * with the device language.
         */
        public static KeyValueItem getCenterWarehouseItemKeyValue() {
            KeyValueItem item = new KeyValueItem();
            item.setKey("");
            item.setValue("Merkez");
            return item;
        }
    }

    /**
     * Forwards aracYukleme rows to its DAO and adjusts stock amounts per depot and stock code.
     */
    public static class aracYukleme {
        public static aracYuklemeDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new aracYuklemeDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        public static void save(aracYuklemeItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item);
            else
                dao.insert(item);
        }

        /**
         * Static DAO calls on _sharedDataBase; the handle must be open.
         */
        public static void saveWithSharedDB(aracYuklemeItem item) {
            if (item.Exists())
                aracYuklemeDAO.update(_sharedDataBase, item);
            else
                aracYuklemeDAO.insert(_sharedDataBase, item);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        /**
         * Passes -1 as the direction argument; stokEkle below differs only in passing 1.
         */
        public static void stokDus(String depo_kodu, String stok_kodu, double miktar) {
            controlDAO();
            dao.stokDurumDegistir(depo_kodu, stok_kodu, miktar, -1);
        }

        public static void stokEkle(String depo_kodu, String stok_kodu, double miktar) {
            controlDAO();
            dao.stokDurumDegistir(depo_kodu, stok_kodu, miktar, 1);
        }

        /**
         * Looks up one row by depot code and stock code.
         */
        public static aracYuklemeItem getItem(String depo_kodu, String stok_kodu) {
            controlDAO();
            return dao.find(depo_kodu, stok_kodu);
        }

        /**
         * Passes all seven filter strings to the DAO unchanged.
         */
        public static ArrayList<stokListItem> getSearchList(String filterBy, String whereClause, String sthar_ozel_saha_8_con, String depoKodu, String plasiyerKodu, String aktif, String barkod) {
            controlDAO();
            return dao.getSearchList(filterBy, whereClause, sthar_ozel_saha_8_con, depoKodu, plasiyerKodu, aktif, barkod);
        }

        /**
         * Passes null and true before aktif; the overload below lets the caller set the handle and
         * flag.
         */
        public static List<HashMap<String, String>> getListHashMap(String aktif) {
            controlDAO();
            return dao.getListHashMap(null, true, aktif);
        }

        public static List<HashMap<String, String>> getListHashMap(SQLiteDatabase sharedDB, boolean aktarma, String plasiyerKodu) {
            controlDAO();
            return dao.getListHashMap(sharedDB, aktarma, plasiyerKodu);
        }

        /**
         * Returns the depot list as strings.
         */
        public static List<String> getDepoList() {
            controlDAO();
            return dao.getDepoList(null, true);
        }

        public static ArrayList<aracYuklemeItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<aracYuklemeItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }
    }

    /**
     * Forwards login rows to its DAO. It has no open or close methods; its shared-DB methods work
     * on the SQLiteDatabase inside _sharedDataBase or one passed in.
     */
    public static class login {
        public static loginDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new loginDAO(database);
        }

        /**
         * Always inserts; this save has no Exists check.
         */
        public static void save(loginItem item) {
            controlDAO();
            dao.insert(item);
        }

        /**
         * Unwraps _sharedDataBase to its SQLiteDatabase, so the handle must be open.
         */
        public static void saveWithSharedDB(loginItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item, _sharedDataBase.getDB());
            else
                dao.insert(item, _sharedDataBase.getDB());
        }

        public static void saveWithSharedDB(SQLiteDatabase sharedDB, loginItem item) {
            controlDAO();
            if (item.Exists())
                dao.update(item, sharedDB);
            else
                dao.insert(item, sharedDB);
        }

        /**
         * Passes the new yetki code to the DAO.
         */
        public static void updateYetkiKodu(int yetkiKodu) {
            controlDAO();
            dao.updateYetkiKodu(yetkiKodu);
        }

        public static void deleteAll() {
            controlDAO();
            dao.deleteAll();
        }

        public static void deleteAllWithSharedDB() {
            controlDAO();
            dao.deleteAll(_sharedDataBase.getDB());
        }

        /**
         * setAllUnMarked and deleteUnMarkedItems each come in a _sharedDataBase form and an
         * explicit-handle form.
         */
        public static void deleteUnMarkedItemsWithSharedDB(SQLiteDatabase sharedDB) {
            controlDAO();
            dao.deleteUnMarkedItems(sharedDB);
        }

        public static void deleteUnMarkedItemsWithSharedDB() {
            controlDAO();
            dao.deleteUnMarkedItems(_sharedDataBase.getDB());
        }

        public static void setAllUnMarkedWithSharedDB() {
            controlDAO();
            dao.setAllUnMarked(_sharedDataBase.getDB());
        }

        public static void setAllUnMarkedWithSharedDB(SQLiteDatabase sharedDB) {
            controlDAO();
            dao.setAllUnMarked(sharedDB);
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        /**
         * Returns the userInfo the DAO finds for the user name and password.
         */
        public static userInfo login(String userName, String password) {
            controlDAO();
            return dao.login(userName, password);
        }

        /**
         * Looks up by user name alone.
         */
        public static userInfo login(String userName) {
            controlDAO();
            return dao.login(userName);
        }

        /**
         * Passes false and an empty filter; the overload below lets the caller set both.
         */
        public static List<HashMap<String, String>> getListHashMap() {
            controlDAO();
            return dao.getListHashMap(false, "");
        }

        public static List<HashMap<String, String>> getListHashMap(boolean definedOnly, String kullanici_adi_con) {
            controlDAO();
            return dao.getListHashMap(definedOnly, kullanici_adi_con);
        }

        public static HashMap<String, String> getItemForTicket() {
            controlDAO();
            return dao.getItemForTicket();
        }
    }

    /**
     * Forwards odeme rows to its DAO, with lookups by visit, order and kasa, totals, print lists
     * and deletes.
     */
    public static class odeme {
        public static odemeDAO dao;

        private static void controlDAO() {
            if (dao == null)
                dao = new odemeDAO(database);
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null)
                dao.CloseSharedDataBase();
        }

        /**
         * Returns the DAO's boolean result, unlike the void save methods of most other classes.
         */
        public static boolean save(odemeItem item) {
            controlDAO();
            if (item.Exists()) {
                return dao.update(item);
            } else {
                return dao.insert(item);
            }
        }

        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(odemeItem item) {
            if (item.Exists())
                dao.updateWithSharedDB(item, _sharedDataBase);
            else
                dao.insertWithSharedDB(item, _sharedDataBase);
        }

        public static void saveWithSharedDB(tcareeDatabase sharedDB, odemeItem item) {
            controlDAO();
            if (item.Exists())
                dao.updateWithSharedDB(item, sharedDB);
            else
                dao.insertWithSharedDB(item, sharedDB);
        }

        public static void updateYazdirildi(String odeme_turu_uid) {
            controlDAO();
            dao.updateYazdirildi(odeme_turu_uid);
        }

        /**
         * Sets the gonderildi flag to 1 for the record.
         */
        public static void sent2Server(String odeme_turu_uid) {
            controlDAO();
            dao.updateGonderildi(odeme_turu_uid, 1);
        }

        public static void delete(String uid) {
            controlDAO();
            dao.delete(uid);
        }

        /**
         * Wraps the single uid in an array and passes true for yalnizOdeme, making it the
         * one-order form of deleteAllBySiparisUID.
         */
        public static void deleteBySiparisUID(tcareeDatabase sharedDB, String siparisUID, boolean sendDeleteToServer) {
            controlDAO();
            dao.deleteAllBySiparisUID(sharedDB, new String[]{siparisUID}, sendDeleteToServer, true);
        }

        public static void deleteAllBySiparisUID(tcareeDatabase sharedDB, String[] siparisUIDs, boolean sendDeleteToServer, boolean yalnizOdeme) {
            controlDAO();
            dao.deleteAllBySiparisUID(sharedDB, siparisUIDs, sendDeleteToServer, yalnizOdeme);
        }

        public static odemeItem getItem(String odeme_turu_uid) {
            controlDAO();
            return dao.find(odeme_turu_uid);
        }

        public static odemeItem findByZiyaretUID(String ziyaret_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.findByZiyaretUID(ziyaret_uid, odemeHareketTipi);
        }

        public static odemeItem findBySiparisUID(String siparis_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.findBySiparisUID(siparis_uid, odemeHareketTipi);
        }

        /**
         * Reads via _sharedDataBase, which must be open, with false as the last DAO argument.
         */
        public static odemeItem findBySiparisUIDWithSharedDB(String siparis_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.findBySiparisUID(_sharedDataBase.getDB(), siparis_uid, odemeHareketTipi, false);
        }

        public static odemeItemForPrint findForPrintByUID(String odeme_uid) {
            controlDAO();
            return dao.findForPrintByUID(odeme_uid);
        }

        public static odemeItemForPrint findForPrintBySiparisUID(String siparis_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.findForPrintBySiparisUID(siparis_uid, odemeHareketTipi);
        }

        /**
         * Looks up by order and stock UIDs through the two-string findBySiparisUID.
         */
        public static odemeItem getItemBySiparisUID(String siparis_uid, String stok_uid) {
            controlDAO();
            return dao.findBySiparisUID(siparis_uid, stok_uid);
        }

        public static odemeItem[] getListBySiparisUID(String siparis_uid, String stok_uid) {
            controlDAO();
            return dao.findListBySiparisUID(siparis_uid, stok_uid);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase sharedDB, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, sharedDB);
        }

        public static boolean getOdemeKaydiVarmi(String ziyaret_uid, String carikart_kodu) {
            controlDAO();
            return dao.getOdemeKaydiVarmi(ziyaret_uid, carikart_kodu);
        }

        public static boolean hasRecordByCari(String carikart_kodu) {
            controlDAO();
            return dao.hasRecordByCari(carikart_kodu);
        }

        /**
         * The Tahsilat and Odeme totals share one DAO method and differ only in the movement type
         * passed.
         */
        public static double getTahsilatTutarForZiyaret(String ziyaret_uid) {
            controlDAO();
            return dao.getTutarForZiyaret(ziyaret_uid, Global.OdemeHareketTipi.Tahsilat);
        }

        public static double getOdemeTutarForZiyaret(String ziyaret_uid) {
            controlDAO();
            return dao.getTutarForZiyaret(ziyaret_uid, Global.OdemeHareketTipi.Odeme);
        }

        /**
         * Passes odeme_hareket_con and tarihCon to the DAO unchanged.
         */
        public static double getKasaTutar(String odeme_hareket_con, String tarihCon) {
            controlDAO();
            return dao.getTutarByKasa(odeme_hareket_con, tarihCon);
        }

        public static int getRowCountByKasa(String odeme_hareket_con) {
            controlDAO();
            return dao.getRowCountByKasa(odeme_hareket_con);
        }

        /**
         * Returns the last fis number for the given movement type.
         */
        public static String getLastFisNo(Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.getLastFisNo(odemeHareketTipi);
        }

        public static ArrayList<odemeItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }

        public static ArrayList<odemeItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<odemeItem> getGonderilmeyenler(SQLiteDatabase sharedDB) {
            controlDAO();
            return dao.getGonderilmeyenler(sharedDB);
        }

        public static ArrayList<odemeItem> getAllItems(SQLiteDatabase sharedDB) {
            controlDAO();
            return dao.getAllItems(sharedDB, "");
        }

        public static List<HashMap<String, String>> getListHashMap(Global.OdemeHareketTipi odemeHareketTipi, String odemeTarihiCon, String odemeTarihi2, String plasiyerKoduCon) {
            controlDAO();
            return dao.getListHashMap(odemeHareketTipi, odemeTarihiCon, odemeTarihi2, plasiyerKoduCon);
        }

        public static List<HashMap<String, String>> getListHashMap(String siparis_uid, Global.OdemeHareketTipi odemeHareketTipi) {
            controlDAO();
            return dao.getListHashMap(siparis_uid, odemeHareketTipi);
        }

        public static List<cariHareketItemForPrint> getCariHareketListHashMap(String siparis_uid, String startDate, String endDate) {
            controlDAO();
            return dao.getCariHareketListHashMap(siparis_uid, startDate, endDate);
        }

        public static List<odemeKasaHareketGroupItemForPrint> getKasaHareketGroupedListHashMap(String startDate, String endDate, String odemeHareketCon) {
            controlDAO();
            return dao.getKasaHareketGroupedListHashMap(startDate, endDate, odemeHareketCon);
        }

        public static List<odemeListItemForPrint> getKasaHareketDetailListHashMap(String startDate, String endDate, String odemeHareketCon) {
            controlDAO();
            return dao.getKasaHareketDetailListHashMap(startDate, endDate, odemeHareketCon);
        }

        /**
         * Fixes the payment type to Nakit; the overload below lets the caller choose it and add
         * odemeHareketCon.
         */
        public static List<HashMap<String, String>> getKasaListHashMap(String startDate, String endDate) {
            controlDAO();
            return dao.getHareketListHashMap(Global.OdemeTipi.Nakit, startDate, endDate);
        }

        public static List<HashMap<String, String>> getKasaListHashMap(Global.OdemeTipi odemeTipi, String startDate, String endDate, String odemeHareketCon) {
            controlDAO();
            return dao.getHareketListHashMap(odemeTipi, startDate, endDate, odemeHareketCon);
        }

        public static List<odemeListItemForPrint> getCekHareketListHashMap(String startDate, String endDate) {
            controlDAO();
            return dao.getCekHareketListHashMap(startDate, endDate);
        }

        public static List<odemeGunSonuItemForPrint> getPlasiyerGunSonuListHashMap(String userCode, String visitDateCon, String visitDate2) {
            controlDAO();
            return dao.getPlasiyerGunSonuListHashMap(userCode, visitDateCon, visitDate2);
        }

        /** Vardiya özeti. */
        public static List<HashMap<String, Object>> getVardiyaOzeti(String tarihCon) {
            // Passes tarihCon to the DAO unchanged.
            controlDAO();
            return dao.getVardiyaOzeti(tarihCon);
        }

        /** Dashboard özet verileri. */
        public static LinkedHashMap<String, Double> getDashboardData(String tarihCon) {
            // The returned map is a LinkedHashMap, so its entries keep the order the DAO inserted
            // them in.
            controlDAO();
            return dao.getDashboardData(tarihCon);
        }

        /** Siparişe ait ödeme tutarını döndürür. */
        public static double getOdemeTutariBySiparis(String siparisUID) {
            // Returns the DAO's total for one order uid.
            controlDAO();
            return dao.getOdemeTutariBySiparis(siparisUID);
        }

        /** Siparişe ait ödeme kaydı var mı? */
        public static boolean findOdemeBySiparis(String siparisUID) {
            // Returns the DAO's boolean for one order uid.
            controlDAO();
            return dao.findOdemeBySiparis(siparisUID);
        }

        /** Siparişe ait ödeme kaydını siler. */
        public static void deleteOdemeBySiparis(String siparisUID) {
            // Deletes through the DAO by order uid.
            controlDAO();
            dao.deleteOdemeBySiparis(siparisUID);
        }

    }

	/**
	 * Forwards stok rows to stokDAO, with its own transaction pair, code checks and many stock
	 * search queries.
	 */
	public static class stok {
		public static stokDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new stokDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		/**
		 * Acts only when the DAO already exists; otherwise no transaction is started.
		 */
		public static void BeginTransaction() {
			if (dao != null)
				dao.BeginTransaction();
		}
		public static void EndTransaction() {
			if (dao != null)
				dao.EndTransaction();
		}

		/**
		 * Refuses a new item whose stock code is already in use by throwing TcareeException, so
		 * callers must be ready to catch it; updates skip the code check.
		 */
		public static void save(stokItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				if (dao.isKodExist(item.getStokKodu()))
					throw new TcareeException("Bu stok kodu daha önce kullanıldığı için işleminiz gerçekleştirilemiyor!");
				dao.insert(item);
			}
		}

		/**
		 * Does not call controlDAO before the instance calls, so the DAO must already exist.
		 */
		public static void saveWithSharedDB(stokItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static void saveWithSharedDB(tcareeDatabase tDb, stokItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		/**
		 * Uses the DAO's own handle with no handle argument and no controlDAO call.
		 */
		public static void saveWithTransaction(stokItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item);
			} else {
				dao.insertWithSharedDB(item);
			}
		}

		public static void updateByKod(stokItem item) {
			controlDAO();
			dao.updateByKod(item);
		}

		/**
		 * Does not call controlDAO; the DAO must already exist.
		 */
		public static void updateBakiyeByKodWithSharedDB(String kod, double setBkiy) {
			dao.updateBakiyeByKodWithSharedDB(kod, setBkiy);
		}

		public static void updateActivate(String uid, int state) {
			controlDAO();
			dao.updateActivate(uid, state);
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static void deleteAll() {
			controlDAO();
			dao.deleteAll();
		}

		/**
		 * Checks existence on the DAO's own connection rather than a shared one.
		 */
		public static boolean getExistsWithTransaction(String uid) {
			controlDAO();
			return dao.getExists(uid);
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		public static boolean isKodExist(String text) {
			controlDAO();
			return dao.isKodExist(text);
		}

		public static stokItem getItemByUID(String stkUid) {
			controlDAO();
			return dao.findByUID(stkUid);
		}

		/**
		 * Passes its argument to findByBarkod, so it must be a barcode whatever the parameter is
		 * called.
		 */
		public static stokItem getItemByBarkod(String stkUid) {
			controlDAO();
			return dao.findByBarkod(stkUid);
		}

		public static stokItem getItem(String id) {
			controlDAO();
			return dao.find(id);
		}

		public static stokItem getItemFromVehicleByUID(String stkUID) {
			controlDAO();
			return  dao.findFromVehicleByUID(stkUID);
		}
		public static stokItem getItemFromVehicle(String stokKodu) {
			controlDAO();
			return dao.findFromVehicle(stokKodu);
		}

		public static HashMap<String, String > getItemHashMap(String uid)
		{
			controlDAO();
			return dao.findHashMap(uid);
		}


		public static HashMap<String, String > getFullItemHashMap(String uid)
		{
			controlDAO();
			return dao.findFullHashMap(uid);
		}


		public static shortStokItem getShortItemByBarkod(String barkod) {
			controlDAO();
			return dao.findShortByBarkod(barkod);
		}

		public static shortStokItem getShortItemByUID(String stkUid) {
			controlDAO();
			return dao.findShortByUID(stkUid);
		}
		public static shortStokItem getShortItemByStokKodu(String stokKodu) {
			controlDAO();
			return dao.findShortByStokKodu(stokKodu);
		}
		public static shortStokItem2 getShortItem2ByKod(String StokKodu) {
			controlDAO();
			return dao.findShort2ByKod(StokKodu);
		}
		public static shortStokItem2 getShortItem2ByBarkod(String barkod) {
			controlDAO();
			return dao.findShort2ByBarkod(barkod);
		}
		public static shortStokItem2 findShort2ByBarkod2(String barkod) {
			controlDAO();
			return dao.findShort2ByBarkod2(barkod);
		}
		public static shortStokItem5 findShort5ByUID(String stkUid) {
			controlDAO();
			return dao.findShort5ByUID(stkUid);
		}
		public static shortStokKatsayiItem findShortKatsayiByKod(String StokKodu, int type) {
			controlDAO();
			return dao.findShortKatsayiByKod(StokKodu, type);
		}


		/**
		 * Returns the DAO's row count.
		 */
		public static int getCount() {
			controlDAO();
			return dao.count();
		}

		public static String getUID(String stokKodu) {
			controlDAO();
			return dao.getUID(stokKodu);
		}


		/**
		 * Does not call controlDAO; the DAO must already exist.
		 */
		public static String getUIDWithSharedDB(String stokKodu) {
			return dao.getUIDWithSharedDB(stokKodu);
		}

		public static String getUIDByBarcode(String barkod) {
			controlDAO();
			return dao.getUIDByBarcode(barkod);
		}
		public static String getStokAdi(String stokKod) {
			controlDAO();
			return dao.getStokAdi(stokKod);
		}
		public static String getLastCode(){
			controlDAO();
			return dao.getLastCode();
		}
        public static Double getAlisFiyati(String stokKod) {
            controlDAO();
            return dao.getAlisFiyati(stokKod);
        }

		public static double getStokDurum(String kod) {
			controlDAO();
			return dao.getStokDurum(kod);
		}

		// Falls back to the order details when the code is empty or automatic balance calculation is on.
		public static double getDepoStokDurumWithSharedDB(String kod, String depoKod) {
			// Both branches read via _sharedDataBase, so it must be open, and kod must not be null
			// because isEmpty is called on it.
			if(!kod.isEmpty() && !Settings.getAutoCalcBalance()) {
				controlDAO();
				return dao.getStokDurum(_sharedDataBase.getDB(), depoKod, false);
			}
			else
				return siparisDetay.getDepoStokDurumWithSharedDB(kod, depoKod);
		}

		public static ArrayList<bakiyeItem> getBakiyeList() {
			controlDAO();
			return dao.getBakiyeList();
		}

		/**
		 * getGonderilmeyenler differs from getAllItems only by the extra 0 passed to getFullList.
		 */
		public static ArrayList<stokItem> getGonderilmeyenler(SQLiteDatabase db) {
			controlDAO();
			return dao.getFullList(db, 0);
		}
		public static ArrayList<stokItem> getAllItems(SQLiteDatabase db) {
			controlDAO();
			return dao.getFullList(db);
		}

		public static ArrayList<stokItem> getGonderilmeyenler() {
			controlDAO();
			return dao.getFullList(0);
		}

		public static ArrayList<stokItem> getAllItems() {
			controlDAO();
			return dao.getFullList();
		}

		public static List<HashMap<String,String>> getListHashMap() {
			controlDAO();
			return dao.getListHashMap(null, true);
		}

		/**
		 * Passes the handle and forceLocationFilter to the DAO unchanged.
		 */
		public static List<HashMap<String,String>> getListHashMap(SQLiteDatabase db, boolean forceLocationFilter) {
			controlDAO();
			return dao.getListHashMap(db, forceLocationFilter);
		}

		public static List<HashMap<String,Object>> getSearchListHashMap(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
																				String grup7,Boolean noBalance, String filter) {
			controlDAO();
			return dao.getSearchListHashMap(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance,  filter );
		}

		public static List<HashMap<String,Object>> getSearchListBrandHashMap(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
														   String grup7,boolean noBalance, String filter, boolean isReturnPage, boolean isSlsInvoicePage ) {
			controlDAO();
			return dao.getSearchListBrandHashMap(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance, filter, isReturnPage, isSlsInvoicePage );
		}

		/**
		 * Passes 0 for top; the next overload lets the caller set it.
		 */
		public static List<HashMap<String,Object>> getSearchCardListHashMap(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
																			String grup7,boolean noBalance, boolean isReturnPage, String filter, boolean isSlsInvoicePage ) {
			controlDAO();
			return dao.getSearchCardListHashMap(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance,  isReturnPage, 0, filter, isSlsInvoicePage );
		}
		public static List<HashMap<String,Object>> getSearchCardListHashMap(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
																			String grup7,boolean noBalance, boolean isReturnPage, int top, String filter, boolean isSlsInvoicePage ) {
			controlDAO();
			return dao.getSearchCardListHashMap(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance,  isReturnPage, top, filter, isSlsInvoicePage );
		}

		public static List<stokListItem> getSearchList(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
									   String grup7,boolean noBalance, String filter,boolean isStokYapilari, Settings.StokSortBy sortby, String broadFilter) {
			controlDAO();
			return dao.getSearchList(grup1, grup2, grup3, grup4,grup5,grup6,grup7,noBalance, filter, isStokYapilari, sortby, broadFilter );
		}

		public static List<stokListItem> getSearchList(String grup1, String grup2, String grup3, String grup4,String grup5,String grup6,
									   String grup7,boolean noBalance, String filter,boolean isStokYapilari, Settings.StokSortBy sortby) {
			controlDAO();
			return dao.getSearchList(grup1, grup2, grup3, grup4,grup5,grup6,grup7, noBalance, filter, isStokYapilari, sortby );
		}

		/**
		 * Each ForFast variant passes true as the first argument; this one also uses an empty
		 * filter.
		 */
		public static List<HashMap<String,Object>> getListHashMapForFast(boolean noBalance) {
			controlDAO();
			return dao.getListHashMapForFast(true, "", noBalance);
		}
		public static List<HashMap<String,Object>> getListHashMapForFast(String filter, boolean noBalance) {
			controlDAO();
			return dao.getListHashMapForFast(true, filter, noBalance);
		}
		public static List<HashMap<String,Object>> getListHashMapForFast(Global.KampanyaStokKosulTipleri stokTipi, String filter, int stokIlgi) {
			controlDAO();
			return dao.getListHashMapForFast(true, stokTipi, filter, stokIlgi);
		}

		/**
		 * Passes true and the filter to the KampanyaDetay variant of the DAO query.
		 */
		public static List<HashMap<String,Object>> getListHashMapForFast_KampanyaDetay(String filter) {
			controlDAO();
			return dao.getListHashMapForFast_KampanyaDetay(true, filter);
		}


	}
	/**
	 * Forwards stokSiraGrup rows to its DAO with the usual save, exists and delete pattern.
	 */
	public static class stokSiraGrup {
		public static stokSiraGrupDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new stokSiraGrupDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		public static void save(stokSiraGrupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				dao.insert(item);
			}
		}

		/**
		 * Does not call controlDAO before the instance calls, so the DAO must already exist.
		 */
		public static void saveWithSharedDB(stokSiraGrupItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static void saveWithSharedDB(tcareeDatabase tDb, stokSiraGrupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static void deleteAll() {
			controlDAO();
			dao.deleteAll();
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		/**
		 * Does not call controlDAO; a non-empty uid from the DAO means the code is in use.
		 */
		public static boolean isKodExist(String text) {
			return !dao.getUID(text).isEmpty();
		}

		public static stokSiraGrupItem getItem(String id) {
			controlDAO();
			return dao.find(id);
		}

		public static String getUID(String kod) {
			controlDAO();
			return dao.getUID(kod);
		}

		/**
		 * Does not call controlDAO; the DAO must already exist.
		 */
		public static String getUIDWithSharedDB(String kod) {
			return dao.getUIDWithSharedDB(kod);
		}

		public static ArrayList<stokSiraGrupItem> getAllItems() {
			controlDAO();
			return dao.getList();
		}

	}
	/**
	 * Forwards cariGrup rows to its DAO; group calls take a group number.
	 */
	public static class cariGrup {
		public static cariGrupDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new cariGrupDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		public static void save(grupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				dao.insert(item);
			}
		}

		/**
		 * Does not call controlDAO before the instance calls, so the DAO must already exist.
		 */
		public static void saveWithSharedDB(grupItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static void saveWithSharedDB(tcareeDatabase tDb, grupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static void deleteAll() {
			controlDAO();
			dao.deleteAll();
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		/**
		 * Does not call controlDAO; a non-empty uid for the code and group number means it exists.
		 */
		public static boolean isKodExist(String text, int grupNo) {
			return !dao.getUID(text, grupNo).isEmpty();
		}

		public static grupItem getItem(String id) {
			controlDAO();
			return dao.find(id);
		}

		public static String getUID(String kod, int grupNo) {
			controlDAO();
			return dao.getUID(kod, grupNo);
		}

		public static String getLastCode(int grupNo){
			controlDAO();
			return dao.getLastCode(grupNo);
		}

		public static String getUIDWithSharedDB(String kod, int grupNo) {
			return dao.getUIDWithSharedDB(kod, grupNo);
		}

		/**
		 * Passes -1 for the group and 0 as an extra argument; getAllItems passes only -1.
		 */
		public static ArrayList<grupItem> getGonderilmeyenler(SQLiteDatabase db) {
			controlDAO();
			return dao.getFullList(db, -1, 0);
		}
		public static ArrayList<grupItem> getAllItems(SQLiteDatabase db) {
			controlDAO();
			return dao.getList(db, -1);
		}

		public static ArrayList<grupItem> getGonderilmeyenler() {
			controlDAO();
			return dao.getFullList(-1,  0);
		}

		public static ArrayList<grupItem> getAllItems() {
			controlDAO();
			return dao.getList(-1);
		}

		public static ArrayList<grupItem> getList(int grupNo) {
			controlDAO();
			return dao.getList(grupNo);
		}
		/**
		 * Filters by a type number and type code.
		 */
		public static ArrayList<grupItem> getList(int type, String typeKod) {
			controlDAO();
			return dao.getList(type, typeKod);
		}

		public static List<HashMap<String,String>> getSearchListHashMap(int grupNo, String filter) {
			controlDAO();
			return dao.getSearchListHashMap( grupNo,  filter );
		}

		public static List<HashMap<String,String>> getListHashMap(int grupNo, String filter) {
			controlDAO();
			return dao.getListHashMap( grupNo,  filter );
		}
	}
	/**
	 * Forwards stokGrup rows to its DAO; it mirrors cariGrup.
	 */
	public static class stokGrup {
		public static stokGrupDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new stokGrupDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		public static void save(grupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				dao.insert(item);
			}
		}

		/**
		 * Does not call controlDAO before the instance calls, so the DAO must already exist.
		 */
		public static void saveWithSharedDB(grupItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static void saveWithSharedDB(tcareeDatabase tDb, grupItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static void deleteAll() {
			controlDAO();
			dao.deleteAll();
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		/**
		 * Does not call controlDAO; a non-empty uid for the code and group number means it exists.
		 */
		public static boolean isKodExist(String text, int grupNo) {
			return !dao.getUID(text, grupNo).isEmpty();
		}

		public static grupItem getItem(String id) {
			controlDAO();
			return dao.find(id);
		}

		public static String getUID(String kod, int grupNo) {
			controlDAO();
			return dao.getUID(kod, grupNo);
		}

		public static String getLastCode(int grupNo){
			controlDAO();
			return dao.getLastCode(grupNo);
		}

		public static String getUIDWithSharedDB(String kod, int grupNo) {
			return dao.getUIDWithSharedDB(kod, grupNo);
		}

		/**
		 * Integer.valueOf boxes both arguments, so they match a getList overload taking Integer or
		 * Object parameters without unboxing; getAllItems below calls the int form with -1.
		 */
		public static ArrayList<grupItem> getGonderilmeyenler(SQLiteDatabase db) {
			controlDAO();
			return dao.getList(db, Integer.valueOf(-1), Integer.valueOf(0));
		}
		public static ArrayList<grupItem> getAllItems(SQLiteDatabase db) {
			controlDAO();
			return dao.getList(db, -1);
		}

		public static ArrayList<grupItem> getGonderilmeyenler() {
			controlDAO();
			return dao.getList(Integer.valueOf(-1), Integer.valueOf(0));
		}

		public static ArrayList<grupItem> getAllItems() {
			controlDAO();
			return dao.getList(-1);
		}

		public static ArrayList<grupItem> getList(int grupNo) {
			controlDAO();
			return dao.getList(grupNo);
		}
		public static ArrayList<grupItem> getList(int type, String typeKod) {
			controlDAO();
			return dao.getList(type, typeKod);
		}

		public static List<HashMap<String,String>> getSearchListHashMap(int grupNo, String filter) {
			controlDAO();
			return dao.getSearchListHashMap( grupNo,  filter );
		}

		public static List<HashMap<String,String>> getListHashMap(int grupNo, String filter) {
			controlDAO();
			return dao.getListHashMap( grupNo,  filter );
		}
	}

	/**
	 * Gives only delete and list access to deletedRows; there is no save here.
	 */
	public static class deletedRows {
		public static deletedRowsDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new deletedRowsDAO(database);
		}
		public static void delete(String uid) { controlDAO(); dao.delete(uid); }
		public static void delete(tcareeDatabase tDb, String uid) { controlDAO(); dao.delete(tDb, uid); }
		/**
		 * Lists rows by table name; the overload below reads through a given handle.
		 */
		public static  ArrayList<deletedRowsItem> getList(String tableName) {
			controlDAO();
			return dao.getList(tableName);
		}
		public static ArrayList<deletedRowsItem> getList(SQLiteDatabase db, String tableName) {
			controlDAO();
			return dao.getList(db, tableName);
		}
	}
	/**
	 * Forwards siparisOdemeEkstra rows to its DAO, with lookups by baglanti uid.
	 */
	public static class siparisOdemeEkstra
	{
		public static siparisOdemeEkstraDAO dao;
		private static void controlDAO() {
			if (dao == null)
				dao = new siparisOdemeEkstraDAO(database);
		}

		public static void OpenSharedDataBase() {
			controlDAO();
			dao.OpenSharedDataBase();
		}

		public static void CloseSharedDataBase() {
			if (dao != null)
				dao.CloseSharedDataBase();
		}

		public static void save(siparisOdemeEkstraItem item) {
			controlDAO();
			if (item.Exists()) {
				dao.update(item);
			} else {
				dao.insert(item);
			}
		}

		/**
		 * Uses the DAO's own shared handle, which its OpenSharedDataBase must have opened.
		 */
		public static void saveWithOpenedDB(siparisOdemeEkstraItem item) {
			controlDAO();
			if (item.Exists()) {
			dao.updateWithSharedDB(item);
			} else {
				dao.insertWithSharedDB(item);
			}
		}
		/**
		 * Does not call controlDAO before the instance calls, so the DAO must already exist.
		 */
		public static void saveWithSharedDB(siparisOdemeEkstraItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, _sharedDataBase);
			} else {
				dao.insertWithSharedDB(item, _sharedDataBase);
			}
		}

		public static boolean getExistsWithSharedDB(String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, Collection._sharedDataBase.getDB());
		}

		public static void saveWithSharedDB(tcareeDatabase tDb, siparisOdemeEkstraItem item) {
			if (item.Exists()) {
				dao.updateWithSharedDB(item, tDb);
			} else {
				dao.insertWithSharedDB(item, tDb);
			}
		}

		public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
			controlDAO();
			return dao.getExistsWithSharedDB(uid, db);
		}

		public static void delete(String id) {
			controlDAO();
			dao.delete(id);
		}

		public static ArrayList<siparisOdemeEkstraItem> getGonderilmeyenler(SQLiteDatabase db) {
			controlDAO();
			return dao.getGonderilmeyenler(db);
		}

		public static ArrayList<siparisOdemeEkstraItem> getGonderilmeyenler() {
			controlDAO();
			return dao.getGonderilmeyenler();
		}

		public static ArrayList<siparisOdemeEkstraItem> getAllItems() {
			controlDAO();
			return dao.getAllItems("");
		}

		public static ArrayList<siparisOdemeEkstraItem> getAllItems(SQLiteDatabase db) {
			controlDAO();
			return dao.getAllItems(db, "");
		}

		public static List<HashMap<String, Object>> getListHashMap(String key) {
			controlDAO();
			return dao.getListHashMap(key);
		}

		/**
		 * Returns the row linked to the given uid.
		 */
		public static siparisOdemeEkstraItem findByBaglantiUid(String uid) {
			controlDAO();
			return dao.findByBaglantiUid(uid);
		}


		/**
		 * Returns the imza text for the row linked to the uid.
		 */
		public static String findImzaByBaglantiUid(String uid) {
			controlDAO();
			return dao.findImzaByBaglantiUid(uid);
		}

	}

    /**
     * Forwards siparisDetay rows to its DAO: saves with an order-total flag, price history, depot
     * stock and stock search queries.
     */
    public static class siparisDetay {
        public static siparisDetayDAO dao;
        private static void controlDAO() {
            if (dao == null) {
                dao = new siparisDetayDAO(database);
            }
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }
        public static void CloseSharedDataBase() {
            if (dao != null) {
                dao.CloseSharedDataBase();
            }
        }
        public static void save(siparisDetayItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.update(item);
            } else {
                dao.insert(item);
            }
        }

        /**
         * Forwards updateSiparisTotalAmount to the DAO; the one-argument save leaves that choice
         * to the DAO's other overload.
         */
        public static void save(siparisDetayItem item, boolean updateSiparisTotalAmount) {
            controlDAO();
            if (item.Exists()) {
                dao.update(item, updateSiparisTotalAmount);
            } else {
                dao.insert(item, updateSiparisTotalAmount);

            }
        }
        /**
         * Always passes true for the total flag and false for the two flags after it, on
         * _sharedDataBase.
         */
        public static void saveWithSharedDB(siparisDetayItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.update(_sharedDataBase, item, true, false, false);
            } else {
                dao.insert(_sharedDataBase, item, true, false, false);
            }
        }
        /**
         * Lets the caller set the total flag while the two later flags stay false.
         */
        public static void saveWithSharedDB(siparisDetayItem item, boolean updateSiparisTotalAmount) {
            controlDAO();
            if (item.Exists()) {
                dao.update(_sharedDataBase, item
                        , updateSiparisTotalAmount, false, false);
            } else {
                dao.insert(_sharedDataBase, item, updateSiparisTotalAmount, false, false);
            }
        }
        /**
         * The parameter named database hides Collection's static field, so inside this method
         * database means the caller's tcareeDatabase.
         */
        public static void saveWithSharedDB(tcareeDatabase database
                , siparisDetayItem item, boolean updateSiparisTotalAmount) {
            controlDAO();
            if (item.Exists()) {
                dao.update(database, item
                        , updateSiparisTotalAmount, false, false);
            } else {
                dao.insert(database, item, updateSiparisTotalAmount, false, false);
            }
        }
        /**
         * Sets the gonderildi flag to 1 for the given key.
         */
        public static void sent2Server(String siparisPKey) {
            controlDAO();
            dao.updateGonderildi(siparisPKey, 1);
        }
        /**
         * Passes siparisTamamlansin to the DAO unchanged.
         */
        public static void kdvSifirla(String siparisPKey, boolean siparisTamamlansin) {
            controlDAO();
            dao.kdvSifirla(siparisPKey, siparisTamamlansin);
        }
        public static void updateAllKDVEqualsToStock(String siparisPKey) {
            controlDAO();
            dao.updateAllKDVEqualsToStock(siparisPKey);
        }
        public static boolean delete(String pkey) {
            controlDAO();
            return dao.delete(pkey);
        }
        /**
         * Deletes the rows matching the given kampanya key and returns the DAO's result.
         */
        public static boolean deleteByKampanya(String kampanyaYakididas_keyValue) {
            controlDAO();
            return dao.deleteByKampanya(kampanyaYakididas_keyValue);
        }
        public static boolean hasRecordByStok(String stokPKey) {
            controlDAO();
            return dao.hasRecordByStok(stokPKey);
        }
        public static siparisDetayItem getItem(String pkey) {
            controlDAO();
            return dao.find(pkey);
        }
        /**
         * Passes all thirteen values unchanged to the DAO's findSameRow.
         */
        public static siparisDetayItem findSameRow(String siparisPKey,
                   String stokPKey, String kampanyaPKey, String kampanyaYakididas_keyValue,
                   double StokMiktari, double StokFiyati, double StokToplamTutari, double StokKDVTutari,
                   double StokIskontoTutari, double StokNetTutari,
               double otherMoneyValue, double otherMoneyNet, int uomTipi) {
            controlDAO();
            return dao.findSameRow(siparisPKey, stokPKey, kampanyaPKey, kampanyaYakididas_keyValue,
                    StokMiktari, StokFiyati, StokToplamTutari, StokKDVTutari,
                    StokIskontoTutari, StokNetTutari, otherMoneyValue, otherMoneyNet, uomTipi);
        }
        public static int count(String code) {
            controlDAO();
            return dao.count(code);
        }
        public static boolean getExistsWithSharedDB(String pkey) {
            controlDAO();
            return dao.getExistsWithSharedDB(pkey, _sharedDataBase.getDB());
        }
        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String pkey) {
            controlDAO();
            return dao.getExistsWithSharedDB(pkey, db);
        }
        /**
         * Asks the DAO for one price and returns the first element, or null when the DAO returns
         * null or an empty array.
         */
        public static lastPriceItem getLastPrice(String siparisPKey, String cariKodu, Global.BelgeTurleri belgeTurleri) {
            controlDAO();
            lastPriceItem[] result = dao.getLastPrice(siparisPKey, cariKodu, belgeTurleri, 1);
            if ((result != null) && (result.length > 0)) {
                return result[0];
            } else {
                return null;
            }
        }
        public static lastPriceItem[] getLastPrice(String siparisPKey, String cariKodu, Global.BelgeTurleri belgeTurleri, int getItemCount) {
            controlDAO();
            return dao.getLastPrice(siparisPKey, cariKodu, belgeTurleri, getItemCount);
        }
        public static lastPriceItem[] getLastBuyPrice(String cariKodu, Global.BelgeTurleri belgeTurleri) {
            controlDAO();
            return dao.getLastBuyPrice(cariKodu, belgeTurleri);
        }
        /**
         * Reads on the DAO's default connection; the next method does the same read through the
         * shared handle.
         */
        public static double getDepoStokDurum(String stokPKey, String barkod) {
            controlDAO();
            return dao.getDepoStokDurum(stokPKey, barkod);
        }
        /**
         * Reads through _sharedDataBase, which must be open, with false as the last DAO argument.
         */
        public static double getDepoStokDurumWithSharedDB(String stokPKey, String barkod) {
            controlDAO();
            return dao.getDepoStokDurum(_sharedDataBase.getDB(), stokPKey, barkod, false);
        }
        public static ArrayList<shortSiparisDetayItem> getList(String OrderDetailsPublicKey) {
            controlDAO();
            return dao.getList(OrderDetailsPublicKey);
        }
        public static ArrayList<siparisDetayItemForPrint> getListForPrint(String pkey, List<Integer> belgeTurleri) {
            controlDAO();
            return dao.getListForPrint(pkey, belgeTurleri);
        }
        public static ArrayList<siparisDetayKDVItemForPrint> getKDVListForPrint(String siparisPKey, int belgeTuru) {
            controlDAO();
            return dao.getKDVListForPrint( siparisPKey, belgeTuru);
        }
        public static ArrayList<siparisDetayItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }
        public static ArrayList<siparisDetayItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<siparisDetayItem> getGonderilmeyenler(SQLiteDatabase db) {
        	controlDAO();
        	return dao.getGonderilmeyenler(db);

        }
        public static ArrayList<siparisDetayItem> getAllItems(SQLiteDatabase db) {
        	controlDAO();
        	return dao.getAllItems(db, "");
        }
        /**
         *
         * @param siparisPkey : Siparis Pkey value
         * @return List of siparis_detay for the passed siparis Pkey
         */
        public static ArrayList<siparisDetayItem> getDetails(String siparisPkey) {
            controlDAO();
            return dao.getDetails(siparisPkey);
        }

        public static List<HashMap<String, Object>> getListHashMap(String siparisPkey, int fiyattanGelecekKur, Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.getListHashMap(siparisPkey, fiyattanGelecekKur, belgeTuru);
        }

        public static List<HashMap<String, String>> getDepoStokListHashMap(String filtre2, boolean IsCozumTemperToUpper, boolean IsCozumReplaceTurkishCharToEnglish, boolean cozumtemperShouldBeContains) {
            controlDAO();
            return dao.getDepoStokListHashMap(filtre2, IsCozumTemperToUpper, IsCozumReplaceTurkishCharToEnglish, cozumtemperShouldBeContains);
        }
        public static List<HashMap<String, Object>> getDepoStokListForCountHashMap(String filterText
                , boolean groupByStockForMultiUnit) {
            controlDAO();
            return dao.getDepoStokListForCountHashMap(filterText, groupByStockForMultiUnit);
        }

        /**
         * Passes 0 for stokTakibineGoreFiltre; the next overload lets the caller set it.
         */
        public static List<HashMap<String,Object>> getSearchCardDepoStokListHashMap
                (String paramFilterValue, String paramFilterKey, String paramFilterGroup, String paramFilterSKey,
                  String filtreDepo, String filtreDepoBakiye, String FiltreFarkliDepo, String FiltreFarkliDepoBakiye,
                  boolean sadeceTahsisliDepodaBakiyeOlanlar, boolean sadeceTahsisliDepodansecilebilsin,   boolean sadeceSecililerTahsisli, String filterType,boolean showKDVMatchedProductsAtTop) {
            controlDAO();
            return dao.getSearchCardDepoStokListHashMap(paramFilterValue,paramFilterKey, paramFilterGroup, paramFilterSKey, filtreDepo, filtreDepoBakiye,
                     FiltreFarkliDepo, FiltreFarkliDepoBakiye, sadeceTahsisliDepodaBakiyeOlanlar, sadeceTahsisliDepodansecilebilsin, 0, sadeceSecililerTahsisli, filterType, showKDVMatchedProductsAtTop);
        }
        public static List<HashMap<String,Object>> getSearchCardDepoStokListHashMap
                (String paramFilterValue, String paramFilterKey, String paramFilterGroup, String paramFilterSKey,
                 String filtreDepo, String filtreDepoBakiye, String FiltreFarkliDepo, String FiltreFarkliDepoBakiye,
                 boolean sadeceTahsisliDepodaBakiyeOlanlar, boolean sadeceTahsisliDepodansecilebilsin, int stokTakibineGoreFiltre,  boolean sadeceSecililerTahsisli, String filterType, boolean showKDVMatchedProductsAtTop) {
            controlDAO();
            return dao.getSearchCardDepoStokListHashMap(paramFilterValue, paramFilterKey, paramFilterGroup, paramFilterSKey,
                    filtreDepo, filtreDepoBakiye,
                    FiltreFarkliDepo, FiltreFarkliDepoBakiye,
                    sadeceTahsisliDepodaBakiyeOlanlar,sadeceTahsisliDepodansecilebilsin
                    ,stokTakibineGoreFiltre, sadeceSecililerTahsisli, filterType, showKDVMatchedProductsAtTop);
        }
        /**
         * Passes all twelve filter and layout arguments to the DAO unchanged.
         */
        public static List<HashMap<String,String>> getDepoStokListForReportHashMap
                (String filtreDepo, String filtreKampanyalilar, String filtreKampanya, String paramFilterDepoCalisan,
                 String paramFilterDepoCalismayan, String paramFilterGroup, String paramFilterSKey, String paramFilterSKey2,
                 int getItemCount, boolean showDepoInfo, String orderByColumns,boolean enableNullStock) {
            controlDAO();
            return dao.getDepoStokListForReportHashMap(filtreDepo,filtreKampanyalilar, filtreKampanya, paramFilterDepoCalisan,
                    paramFilterDepoCalismayan, paramFilterGroup, paramFilterSKey, paramFilterSKey2, getItemCount,showDepoInfo, orderByColumns,enableNullStock);
        }
        public static shortStokItem getShortDepoStokItemByBarkod(String depoPKey, String barkod) {
            controlDAO();
            return dao.findShortDepoStokByBarkod(depoPKey, barkod);
        }
        public static stokItem findItemDepoStokByBarkod(String depoPKey, String barkod) {
            controlDAO();
            return dao.findItemDepoStokByBarkod(depoPKey, barkod);
        }
        public static stokItem findItemDepoStokByStokKodu(String stokPKey, String depoPKey) {
            controlDAO();
            return dao.findItemDepoStokByStokKodu(stokPKey, depoPKey);
        }
        public static shortStokItem getShortDepoStokItemByStokKodu(String depoPKey, String stokPKey) {
            controlDAO();
            return dao.findShortDepoStokByStokKodu(depoPKey, stokPKey);
        }
        public static List<stokListItem> getSearchListDepoStok(String stokPKey
                , String barkod, String group, String filtre2
                , String filtreDepo, String filtrekampanyalilarStr
                , String filtreKampanya, String paramFilterDepoCalismayan
                , boolean sadeceTahsisliDepodaBakiyeOlanlar
                , boolean sadeceTahsisliDepodansecilebilsin, String orderByColumns
                , boolean includeOnlyMatchedKDVItems) {
            controlDAO();
            return dao.getSearchListDepoStok(stokPKey, barkod, group, filtre2, filtreDepo, filtrekampanyalilarStr, filtreKampanya, paramFilterDepoCalismayan, sadeceTahsisliDepodaBakiyeOlanlar, sadeceTahsisliDepodansecilebilsin, orderByColumns,includeOnlyMatchedKDVItems);
        }

        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast(String filter
                , String palletPkey, boolean IsFilterSelectedStocks, boolean showValuesForMultiUomItemElseNa, boolean cozumtemperShouldBeContains) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast(true, filter, palletPkey,
                    IsFilterSelectedStocks, showValuesForMultiUomItemElseNa, cozumtemperShouldBeContains);
        }
        /**
         * Passes an empty pallet key, puts showNamesAlwaysFirst in the DAO's fourth position and
         * false for the last two flags.
         */
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast(String filter
                , boolean showNamesAlwaysFirst) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast(true, filter, "",showNamesAlwaysFirst, false,false);
        }
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast(String filter,
                      Global.KampanyaStokKosulTipleri kosulTipi, String kampanyaYakididasKey,
                      boolean IsFilterSelectedStocks, int quantity, boolean showSelectedItems
            , boolean groupByStockForMultiUnit) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast(true, filter, kosulTipi,kampanyaYakididasKey, IsFilterSelectedStocks,quantity, showSelectedItems, groupByStockForMultiUnit);
        }
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast_KampanyaDetay(String filter, String kampanyaYakididas_Key, boolean IsFilterSelectedStocks) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast_KampanyaDetay(true, filter, kampanyaYakididas_Key, IsFilterSelectedStocks);
        }
        /**
         * Passes an empty second argument and -1 as the last one.
         */
        public static List<HashMap<String,Object>> getDepoStokListHashMapForFast_Sayim(String filter, boolean IsFilterSelectedStocks) {
            controlDAO();
            return dao.getDepoStokListHashMapForFast_Sayim(true, "", filter, IsFilterSelectedStocks, -1);
        }

        /**
         * Passes the order key and useSwitch to the DAO unchanged.
         */
        public static List<depoTransferTalepDetayItemForPrint> getDepoListForSevkIrsaliyesi(String siparis_Key, boolean useSwitch) {
            controlDAO();
            return dao.getDepoListForSevkIrsaliyesi(siparis_Key, useSwitch);
        }
    }
    /**
     * Forwards siparisDetayExtra rows to its DAO, with deletes by detail and by order.
     */
    public static class siparisDetayExtra {
        public static siparisDetayExtraDAO dao;
        private static void controlDAO() {
            if (dao == null) {
                dao = new siparisDetayExtraDAO(database);
            }
        }
        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }
        public static void CloseSharedDataBase() {
            if (dao != null) {
                dao.CloseSharedDataBase();
            }
        }
        public static void save(siparisDetayExtraItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.update(item);
            } else {
                dao.insert(item);
            }
        }
        /**
         * Uses the DAO's own shared handle, which its OpenSharedDataBase must have opened.
         */
        public static void saveWithOpenedDB(siparisDetayExtraItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.updateWithSharedDB(item);
            } else {
                dao.insertWithSharedDB(item);
            }
        }
        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(siparisDetayExtraItem item) {
            if (item.Exists()) {
                dao.update(_sharedDataBase, item);
            } else {
                dao.insert(_sharedDataBase, item);
            }
        }
        public static boolean getExistsWithSharedDB(String pkey) {
            controlDAO();
            return dao.getExistsWithSharedDB(pkey, _sharedDataBase.getDB());
        }
        public static void saveWithSharedDB(tcareeDatabase DB, siparisDetayExtraItem item) {
            if (item.Exists()) {
                dao.update(DB, item);
            } else {
                dao.insert(DB, item);
            }
        }
        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String pkey) {
            controlDAO();
            return dao.getExistsWithSharedDB(pkey, db);
        }
        public static void delete(String pkey) {
            controlDAO();
            dao.delete(pkey);
        }
        /**
         * Deletes through _sharedDataBase, which must be open; deleteBySiparis below does the same
         * for a whole order.
         */
        public static void deleteBySiparisDetay(String siparisdetayPkey) {
            controlDAO();
            dao.deleteBySiparisDetay(siparisdetayPkey, _sharedDataBase);
        }
        public static void deleteBySiparis(String siparisPkey) {
            controlDAO();
            dao.deleteBySiparis(siparisPkey, _sharedDataBase);
        }
        public static siparisDetayExtraItem getItem(String pkey) {
            controlDAO();
            return dao.find(pkey);
        }
        public static ArrayList<siparisDetayExtraItem> getGonderilmeyenler() {
            controlDAO();
            return dao.getGonderilmeyenler();
        }
        public static ArrayList<siparisDetayExtraItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }
        public static ArrayList<siparisDetayExtraItem> getGonderilmeyenler(SQLiteDatabase db) {
            controlDAO();
            return dao.getGonderilmeyenler(db);

        }
        public static ArrayList<siparisDetayExtraItem> getAllItems(SQLiteDatabase db) {
            controlDAO();
            return dao.getAllItems(db, "");
        }
        public static List<HashMap<String,Object>> getListHashMap(String siparisPkey) {
            controlDAO();
            return dao.getListHashMap(siparisPkey);
        }
        public static List<HashMap<String,Object>> getProductListHashMap(String siparisDetayPkey, String productPkey, String siparisPkey) {
            controlDAO();
            return dao.getProductListHashMap(siparisDetayPkey, productPkey, siparisPkey);
        }
    }

/*
 * Holds the nested siparis (order) and cari (account) facades, which forward
 * calls to their DAO objects and handle shared database access.
 */
    public static class cari {
        /**
         * Starts null and is built by controlDAO, again after each closeDB.
         */
        public static cariDAO dao = null;

        private static void controlDAO() {
            if (dao == null) {
                dao = new cariDAO(database);
            }
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null) {
                dao.CloseSharedDataBase();
            }
        }

        /**
         * Acts only when the DAO already exists; otherwise no transaction is started.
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
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
         */
        public static void saveWithSharedDB(cariItem item) {
            if (item.Exists()) {
                dao.updateWithSharedDB(item, _sharedDataBase);
            } else {
                dao.insertWithSharedDB(item, _sharedDataBase);
            }
        }

        public static void saveWithSharedDB(tcareeDatabase db, cariItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.updateWithSharedDB(item, db);
            } else {
                dao.insertWithSharedDB(item, db);
            }
        }

        /**
         * Uses the DAO's own handle with no handle argument and no controlDAO call.
         */
        public static void saveWithTransaction(cariItem item) {
            if (item.Exists()) {
                dao.updateWithSharedDB(item);
            } else {
                dao.insertWithSharedDB(item);
            }
        }

        /**
         * Inserts only when the cari code is not yet taken and otherwise throws TcareeException,
         * which callers must handle; updates skip the code check.
         */
        public static void save(cariItem item) {
            controlDAO();
            if (item.Exists()) {
                dao.update(item);
            } else {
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

        /**
         * Passes the Location object to the DAO for the given code.
         */
        public static void updateLocationByKod(String kod, Location location) {
            controlDAO();
            dao.updateLocationByKod(kod, location);
        }

        public static void updateTagIDByKod(String kod, String tagId) {
            controlDAO();
            dao.updateTagIDByKod(kod, tagId);
        }

        /**
         * Does not call controlDAO; the DAO must already exist.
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
            return dao.getExistsWithSharedDB(uid, _sharedDataBase.getDB());
        }

        public static boolean getExistsWithSharedDB(SQLiteDatabase db, String uid) {
            controlDAO();
            return dao.getExistsWithSharedDB(uid, db);
        }

        public static boolean getExistsWithTransaction(String uid) {
            controlDAO();
            return dao.getExists(uid);
        }

        /**
         * Does not call controlDAO; the DAO must already exist.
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

        public static String getUIDWithSharedDB(String kod) {
            return dao.getUIDWithSharedDB(kod);
        }

        public static String getKodByTagID(String tagID) {
            controlDAO();
            return dao.getKodByTagID(tagID);
        }

        /**
         * Reads through _sharedDataBase, which must be open, with false as the last DAO argument.
         */
        public static Global.CalismaTipleri getCalismaTipiWithSharedDB(String carikod) {
            controlDAO();
            return dao.getCalismaTipi(_sharedDataBase.getDB(), carikod, false);
        }

        /**
         * Passes the coordinates to the DAO, which returns one cariLocationItem.
         */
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
         * Calls getYasliBorcFromKart when Global.merkeziProgramKullaniliyor returns true,
         * otherwise getYasliBorcFromHareket with yasaltTarihi.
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
         * Same choice as getYasliBorc, read through _sharedDataBase, which must be open.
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
         * With the ShowOnlyOwnCustomers permission the current plasiyer code is passed, otherwise
         * an empty code; the other list methods below follow the same rule.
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
         * Is not restricted by the permission check and passes 0 as an extra argument.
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
         * Also passes whether Global.allowAction grants CanViewSuppliers.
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

        /**
         * Lists rows for one ust cari code.
         */
        public static List<HashMap<String, String>> getSubeListHashMap(String ustCariKodu) {
            controlDAO();
            return dao.getSubeListHashMap(ustCariKodu);
        }

        /**
         * canViewSuppliers comes from the caller here rather than from Global.allowAction.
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

        /**
         * Returns one map for the given cari code.
         */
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
     * Forwards siparis rows to its DAO: saves, totals, transfers between accounts, amounts per
     * visit, document numbers and reports.
     */
    public static class siparis {
        public static siparisDAO dao = null;

        private static void controlDAO() {
            if (dao == null) {
                dao = new siparisDAO(database);
            }
        }

        public static void OpenSharedDataBase() {
            controlDAO();
            dao.OpenSharedDataBase();
        }

        public static void CloseSharedDataBase() {
            if (dao != null) {
                dao.CloseSharedDataBase();
            }
        }


        /**
         * Returns the DAO's boolean result for the update or insert.
         */
        public static boolean save(siparisItem item) {
            controlDAO();
            if (item.Exists())
                return dao.update(item);
            else
                return dao.insert(item);
        }

        /**
         * Does not call controlDAO before the instance calls, so the DAO must already exist.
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
         * Sets the gonderildi flag to 1 for the order.
         */
        public static void sent2Server(String uid) {
            controlDAO();
            dao.updateGonderildi(uid, 1);
        }

        /**
         * Passes the kampanya uid and total discount amount to the DAO unchanged.
         */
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

        /**
         * The three transfer methods pass the order uid with source and target cari codes to the
         * DAO.
         */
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
         * Takes any number of cari codes as varargs and passes the array on.
         */
        public static siparisItem getLastInvoiceItem(String... carikod) {
            controlDAO();
            return dao.getLastInvoiceItem(carikod);
        }

        /**
         * Returns the magnitude of the DAO's amount, so -250.0 and 250.0 both come back as 250.0.
         */
        public static double getOdenecekTutar(String siparisUID) {
            controlDAO();
            double odenecekTutar = (dao.getOdenecekTutar(siparisUID));
            return Math.abs(odenecekTutar);
        }

        /**
         * The ForZiyaret methods share one DAO method and differ only in the document type passed.
         */
        public static double getSatisOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            return dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisFaturasi);
        }

        public static double getSatisIrsaliyeOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            return dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisIrsaliye);
        }

        public static double getSiparisOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            return dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisSiparis);
        }

        /**
         * Passes SatisIade as the document type.
         */
        public static double getAlisOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            return dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisIade);
        }

        public static double getTeklifOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            return dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.SatisTeklifi);
        }

        public static double getAlisSiparisOdenecekTutarForZiyaret(String ziyaretUID) {
            controlDAO();
            return dao.getOdenecekTutarForZiyaret(ziyaretUID, Global.BelgeTurleri.AlisSiparisi);
        }

        public static boolean getExistsWithSharedDB(String uid) {
            controlDAO();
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

        /**
         * Checks the seri, number and document type through the DAO.
         */
        public static boolean isBelgeNoExist(String seri,String belgeNo,Global.BelgeTurleri belgeTuru) {
            controlDAO();
            return dao.isBelgeNoExist(seri,belgeNo,belgeTuru);
        }

        /**
         * Passes an empty subeKodu; the overload below lets the caller set it.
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

        /**
         * Reads through _sharedDataBase, which must be open, with false as the last DAO argument.
         */
        public static String getSiparisTarihiWithSharedDB(String siparisUID) {
            controlDAO();
            return dao.getSiparisTarihi(_sharedDataBase.getDB(), siparisUID, false);
        }


        /**
         * Opens the shared handle itself through ControlOpenSharedDataBase before reading through
         * it, and leaves it open afterwards.
         */
        public static siparisDAO.odemeTipiIskontoItem getOdemeTipiIskonto(String siparisUID) {
            controlDAO();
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

        /**
         * Passes the five filter arguments to the DAO unchanged.
         */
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

        public static ArrayList<siparisItem> getAllItems() {
            controlDAO();
            return dao.getAllItems("");
        }

        public static ArrayList<siparisItem> getAllItems(SQLiteDatabase dataBase) {
            controlDAO();
            return dao.getAllItems(dataBase, "");
        }

        /**
         * Takes an array of plasiyer codes to filter the list.
         */
        public static List<HashMap<String, String>> getListHashMap(int sube_ust_seciliyor, String carikod, String startDate, String endDate, String[] plasiyerKodlari) {
            controlDAO();
            return dao.getListHashMap(sube_ust_seciliyor, carikod, startDate, endDate, plasiyerKodlari);
        }

        public static List<HashMap<String, String>> getListHashMap(String carikod) {
            controlDAO();
            return dao.getListHashMap(carikod);
        }

        /**
         * Passes all eight arguments to the DAO's getStokHareketListHashMap.
         */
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

        /**
         * The returned LinkedHashMap keeps the DAO's insertion order.
         */
        public static LinkedHashMap<String,Double> getDashboardData(String tarih) {
            controlDAO();
            return dao.getDashboardData(tarih);
        }

        public static List<HashMap<String, Object>> getStokBakiyeFromDepoByStokKoduListHashMap(String carikod) {
            controlDAO();
            return dao.getStokBakiyeFromDepoByStokKoduListHashMap(carikod);
        }

        /**
         * Passes the order uid to the DAO's cancel.
         */
        public static void cancel(String uid) {
            controlDAO();
            dao.cancel(uid);
        }
    }

}
