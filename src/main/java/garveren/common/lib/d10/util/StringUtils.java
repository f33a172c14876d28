/*
 * Static, stateless text helpers for building fixed-width and formatted output: Turkish-locale
 * upper-casing, a null-tolerant length check, formatting the current time, repeating a string,
 * left or right padding to a width, and stripping one character from both ends. Each method works
 * on its own and none calls another. The upper-casing, padding and unpadding methods call methods
 * on their string argument, so a null input throws NullPointerException. checkValueLength returns
 * false for null instead.
 */
package garveren.common.lib.d10.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Metni Türkçe locale ile büyük harfe çevirir
     */
    public static String fixTurkishUpperCase(String textToFix) {
        // The Turkish locale maps 'i' to dotted capital 'İ' rather than 'I', so results differ
        // from upper-casing in an English or root locale.
        return textToFix.toUpperCase(new Locale("tr", "TR"));
    }

    public static boolean checkValueLength(String checkText, int checkLength) {
        // Null is treated as invalid, and an empty string passes for any checkLength of zero or
        // more. Example: "ABC" with 3 gives true, with 2 gives false.
        return checkText != null && checkText.length() <= checkLength;
    }

    public static String getDateNow(String dateTimeFormat) {
        Date now = new Date();
        // A new SimpleDateFormat is built on every call using the default time zone and locale; an
        // invalid pattern makes the constructor throw IllegalArgumentException.
        DateFormat df = new SimpleDateFormat(dateTimeFormat);
        return df.format(now);
    }

    public static String getManyChar(int number, String text) {
        StringBuilder sb = new StringBuilder();
        // A zero or negative number skips the loop and returns an empty string; (3, "-") gives
        // "---".
        for (int i = 0; i < number; i++) {
            sb.append(text);
        }
        return sb.toString();
    }

    public static String padLeft(String sourceText, int length, char filler) {
        // The input is trimmed first, so surrounding whitespace never counts toward the width and
        // is removed even when no padding is added.
        sourceText = sourceText.trim();
        // Longer text is returned trimmed but not truncated, so the result can be wider than
        // length.
        if (sourceText.length() > length) {
            return sourceText;
        }
        StringBuilder restext = new StringBuilder();
        // The loop adds exactly length minus trimmed length fillers; padLeft(" 42 ", 5, '0') trims
        // to "42" and adds 3 zeros to give "00042".
        for (int i = length - sourceText.length(); i > 0; i--) {
            restext.append(filler);
        }
        restext.append(sourceText);
        return restext.toString();
    }

    /**
     * metnin sağını verilen karakterle istenen uzunluğa kadar doldurur
     *
     * @param sourceText
     * @param length
     * @param filler
     * @return
     */
    public static String padRight(String sourceText, int length, char filler) {
        // Same trimming and no-truncation rule as padLeft; padRight("AB", 4, '.') gives "AB..".
        sourceText = sourceText.trim();
        if (sourceText.length() > length) {
            return sourceText;
        }
        StringBuilder restext = new StringBuilder(sourceText);
        for (int i = length - sourceText.length(); i > 0; i--) {
            restext.append(filler);
        }
        return restext.toString();
    }

    /**
     * verilen işaretin sağını ve solunu temizler
     *
     * @param text  gelen değer
     * @param delim değer
     * @return temizlenmiş karakter dizisi
     */
    public static String getUnpaddedString(String text, char delim) {
        // A space delimiter is handed to trim(), which also strips tabs and other characters up to
        // U+0020, unlike the loop path that removes only delim.
        if (delim == ' ') {
            return text.trim();
        }
        int start = 0;   // karakterlerin solu için
        int end = text.length();     // karakterlerin sağı için

        // soldakiler
        while (start < end && text.charAt(start) == delim) {
            start++;
        }

        // sağdakileri sil
        while (start < end && text.charAt(end - 1) == delim) {
            end--;
        }
        // When nothing was stripped, the same String instance is returned instead of a new
        // substring.
        return (start > 0 || end < text.length()) ? text.substring(start, end) : text;
    }
}
