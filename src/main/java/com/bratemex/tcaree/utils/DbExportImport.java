/*
 * Copies the app's SQLite database file to a backup location and back again, byte for byte,
 * through FileChannel transfers. Export and import each build the live database path from the
 * package name and the stem of PROJECT_NAME. Both catch every exception, log it and report failure
 * as false. Helpers also turn a label into a plain ASCII file name and check whether external
 * storage is mounted.
 */
package com.bratemex.tcaree.utils;

import android.os.Environment;
import android.util.Log;

import de.jockels.open.Environment2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DbExportImport
{
    public static final String TAG = DbExportImport.class.getName();
    public static final String PROJECT_NAME = "tcareeDB";
    public static final String PACKAGE_NAME = "com.bratemex.tcaree";
    public static final String newline = System.getProperty("line.separator");

    public static boolean exportDB(String backupPath)
    {
        try
        {
            // The live file name is PROJECT_NAME without "DB", that is "tcaree", under the
            // internal storage mount point reported by Environment2.
            File data = new File(Environment2.getInternalStorage().getMountPoint() + "/data/" + PACKAGE_NAME + "/databases/" + PROJECT_NAME.replace("DB", ""));

            // write file
            File backupDb = null;
            // A path not ending in ".db" is treated as a directory: "/sdcard/backup" becomes
            // "/sdcard/backup/tcareeDB.db".
            if (!backupPath.endsWith(".db"))
                backupDb = new File(backupPath
                        + "/" + PROJECT_NAME + ".db");
            else
                backupDb = new File(backupPath);

            copyFile(data, backupDb);
            return true;
        }
        catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }

        return false;
    }

    public static boolean importDB(String backupPath)
    {
        try
        {
            // Import builds the target from Environment.getDataDirectory(), a different base from
            // the Environment2 mount point used by export.
            File dbDir = Environment.getDataDirectory();

            File backupDB = new File(backupPath);

            copyFile(
                    backupDB,
                    new File(dbDir + "/data/" + PACKAGE_NAME + "/databases/" + PROJECT_NAME.replace("DB", ""))
            );

            return true;
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }

        return false;
    }

    /**
     * Overwrites dst if it exists; both channels are closed in finally even when the output stream
     * cannot be opened.
     */
    private static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * Maps Turkish letters to lowercase ASCII, turns spaces and hyphens into underscores and
     * removes listed symbols; "Şube-1 #A" becomes "sube_1_A", and other ASCII capitals are kept.
     */
    private static String PrepareFileName(String value) {
        return value.replace("Ş", "s")
                .replace("ş", "s")
                .replace("İ", "i")
                .replace("I", "i")
                .replace("ı", "i")
                .replace("Ö", "o")
                .replace("ö", "o")
                .replace("Ü", "u")
                .replace("ü", "u")
                .replace("Ç", "c")
                .replace("ç", "c")
                .replace("Ğ", "g")
                .replace("ğ", "g")
                .replace(" ", "_")
                .replace("-", "_")
                .replace("?", "")
                .replace("/", "")
                .replace(".", "")
                .replace("'", "")
                .replace("#", "")
                .replace("%", "")
                .replace("&", "")
                .replace("*", "")
                .replace("!", "")
                .replace("@", "")
                .replace("+", "")
                ;
    }

    /**
     * A read-only mount reports a different state, so this returns false for it.
     */
    public static boolean SdIsPresent()
    {
        return Environment.getExternalStorageState() .equals(android.os.Environment.MEDIA_MOUNTED);
    }
}
