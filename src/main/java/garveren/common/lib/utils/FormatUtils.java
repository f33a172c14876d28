/*
 * Creates ten SimpleDateFormat objects once, when the class loads, and hands each one out through
 * a static getter. Every call returns the same shared object rather than a new one, so any setting
 * a caller changes on it, such as time zone or lenience, is seen by every other caller of that
 * getter.
 */
package garveren.common.lib.utils;

import java.text.SimpleDateFormat;

public class FormatUtils {
    /**
     * Each formatter takes the JVM default time zone and locale in effect when the class loaded.
     */
    private static SimpleDateFormat frmDateddMMyyyyDot = new SimpleDateFormat("dd.MM.yyyy");
    private static SimpleDateFormat frmDateddMMyyyyNone = new SimpleDateFormat("ddMMyyyy");
    /**
     * Suffixes name the separator: Teqel patterns use hyphens, None patterns have no separator,
     * and Dot and Colon use dots and colons.
     */
    private static SimpleDateFormat frmDateyyyyMMddTeqel = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat frmDateyyyyMMddNone = new SimpleDateFormat("yyyyMMdd");
    private static SimpleDateFormat frmDateyyyyMMTeqel = new SimpleDateFormat("yyyy-MM");
    private static SimpleDateFormat frmDateyyyyMMNone = new SimpleDateFormat("yyyyMM");
    /**
     * HH is the 24-hour hour field, 00 to 23, so these patterns never show AM or PM.
     */
    private static SimpleDateFormat frmTimeHHmmNone = new SimpleDateFormat("HHmm");
    private static SimpleDateFormat frmTimeHHmmColon = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat frmTimeHHmmssNone = new SimpleDateFormat("HHmmss");
    private static SimpleDateFormat frmTimeHHmmssColon = new SimpleDateFormat("HH:mm:ss");

    public static SimpleDateFormat getDateddMMyyyyDot() {
        return frmDateddMMyyyyDot;
    }

    public static SimpleDateFormat getDateddMMyyyyNone() {
        return frmDateddMMyyyyNone;
    }

    public static SimpleDateFormat getDateyyyyMMddTeqel() {
        return frmDateyyyyMMddTeqel;
    }

    public static SimpleDateFormat getDateyyyyMMddNone() {
        return frmDateyyyyMMddNone;
    }

    public static SimpleDateFormat getDateyyyyMMTeqel() {
        return frmDateyyyyMMTeqel;
    }

    public static SimpleDateFormat getDateyyyyMMNone() {
        return frmDateyyyyMMNone;
    }

    public static SimpleDateFormat getTimeHHmmNone() {
        return frmTimeHHmmNone;
    }

    public static SimpleDateFormat getTimeHHmmColon() {
        return frmTimeHHmmColon;
    }

    public static SimpleDateFormat getTimeHHmmssNone() {
        return frmTimeHHmmssNone;
    }

    public static SimpleDateFormat getTimeHHmmssColon() {
        return frmTimeHHmmssColon;
    }
}
