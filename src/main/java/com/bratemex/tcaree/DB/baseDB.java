/*
 * Writes audit rows to the "log" table that describe inserts, updates, deletes and raw SQL, with
 * the affected values encoded as text. The Save*Log helpers each build a payload and pass it to
 * SaveLog. Most payloads are JSON from toJSON or a JSONObject; the uid and delete-all variants
 * pass plain statement text instead. SaveLog decides from Settings.getLoggingType whether anything
 * is written at all. It then inserts through the caller's open db, stamping the row with
 * Collection's current time and CustomSettings' plasiyer kodu.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.utils.CustomSettings;
import com.bratemex.tcaree.utils.Settings;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class baseDB {
    /**
     * Every value is read with getAsString, so an int 5 is written as "5". A null value goes into
     * JSONObject.put as null, which drops that key from the output. A JSONException on one key is
     * printed and that key is skipped; the other keys are still written.
     */
    public static String toJSON(ContentValues cv){
        JSONObject jo = new JSONObject();
        for (String key : cv.keySet()){
            try {
                jo.put(key, cv.getAsString(key));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return jo.toString();
    }

    /**
     * Values are copied as strings, so their original types are lost. The update and delete
     * loggers can then add "where" keys without touching the caller's ContentValues.
     */
    public static ContentValues cloneContentValues(ContentValues cv){
        ContentValues clone = new ContentValues();
        for (String key:cv.keySet())
            clone.put(key,cv.getAsString(key));
        return clone;
    }

    /**
     * getValue is the text stored in the log's rtype column. ToEnum maps that text back to a
     * constant and returns null for unknown text.
     */
    protected enum Islemler {
        Insert("insert"),Update("update"), Delete("delete"), Execute("execute"), Error("error"), Info("info"), Warning("warning");

        private final String name;
        Islemler(String name) {
            this.name = name;
        }
        public boolean equalsName(String otherName){
            return (otherName == null) ? false : this.name.equals(otherName);
        }
        public String toString(){
            return this.name;
        }
        public String getValue(){return this.name;}

        public static Islemler ToEnum(String value){
            for (Islemler iy: Islemler.values())
                if (iy.getValue().equals(value)) return iy;
            return null;
        }
    }

    protected static void SaveInsertLog(SQLiteDatabase db, String Table, ContentValues cv){
        SaveLog(db,Islemler.Insert,Table,toJSON(cv));
    }

    protected static void SaveUpdateLog(SQLiteDatabase db, String Table, ContentValues cv, String Where){
        ContentValues clone = cloneContentValues(cv);
        clone.put("where",Where);
        SaveLog(db,Islemler.Update,Table,toJSON(clone));
    }
    /**
     * whereArgs is stored as a JSON string, not a nested array, so the payload reads like
     * {"where":"uid=?","whereArgs":"[\"a1\"]"}. WhereArgs must not be null, because Arrays.asList
     * would throw.
     */
    protected static void SaveUpdateLog(SQLiteDatabase db, String Table, ContentValues cv, String Where, String[] WhereArgs){
        ContentValues clone = cloneContentValues(cv);
        clone.put("where",Where);
        clone.put("whereArgs",new JSONArray(Arrays.asList(WhereArgs)).toString());
        SaveLog(db,Islemler.Update,Table,toJSON(clone));
    }

    protected static void SaveDeleteLog(SQLiteDatabase db, String Table, String Where, String[] WhereArgs){
        ContentValues clone = new ContentValues();
        clone.put("where",Where);
        clone.put("whereArgs",new JSONArray(Arrays.asList(WhereArgs)).toString());
        SaveLog(db,Islemler.Delete,Table,toJSON(clone));
    }

    /**
     * The payload here is plain text such as uid='X' rather than JSON.
     */
    protected static void SaveDeleteLog(SQLiteDatabase db, String Table, String _UID){
        SaveLog(db,Islemler.Delete,Table,"uid='"+_UID+"'");
    }

    protected void SaveDeleteAllLog(SQLiteDatabase db, String Table){
        SaveLog(db,Islemler.Delete,Table,"TRUNCATE TABLE "+Table);
    }

    protected static void SaveExecuteLog(SQLiteDatabase db, String Table, String SQL){
        SaveLog(db,Islemler.Execute,Table,SQL);
    }

    /**
     * Unlike the update logger, whereArgs is put as a real JSONArray, so it stays nested in the
     * output, e.g. {"sql":"...","whereArgs":["a1"]}.
     */
    protected static void SaveExecuteLog(SQLiteDatabase db, String Table, String SQL, String[] WhereArgs){
        JSONObject jo = new JSONObject();
        try {
            jo.put("sql",SQL);
            jo.put("whereArgs",new JSONArray(Arrays.asList(WhereArgs)));
        }catch (JSONException e){
            e.printStackTrace();
        }
        SaveLog(db,Islemler.Execute,Table,jo.toString());
    }

    protected void SaveLog(SQLiteDatabase db, Islemler yapılanİş, String Table, ContentValues cv){
        SaveLog(db, yapılanİş, Table, toJSON(cv));
    }

    protected static void SaveLog(SQLiteDatabase db, Islemler yapılanİş, String Table, String sJSON){
        // Under All, every operation is logged. Under OnlyErrors, only Error rows are logged.
        // Under any other logging type, nothing is written.
        if (Settings.getLoggingType() == Settings.LoggingTypes.All || (Settings.getLoggingType() == Settings.LoggingTypes.OnlyErrors && yapılanİş == Islemler.Error)) {
            ContentValues values = new ContentValues();
            values.put("rtable", Table);
            values.put("rtype", yapılanİş.getValue());
            values.put("rdata", sJSON);
            values.put("rtime", Collection.GetCurrentDateToStringYMDHMS());
            values.put("plasiyer_kodu", CustomSettings.getPlasiyerKodu());

            db.insert("log", null, values);
        }
    }
}
