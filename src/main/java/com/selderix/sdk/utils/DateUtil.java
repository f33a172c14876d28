package com.selderix.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the dated folders of SignFiles.
 */
public class DateUtil {

    /** The date the given number of days before now. */
    public static Date getDate(int daysBefore) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -daysBefore);
        return cal.getTime();
    }

    /** yyyyMMdd, fixed width, so names sort in date order. */
    public static String getDateTime3(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }
}
