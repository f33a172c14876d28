/*
 * Reads every login row and builds one UPDATE per row, replacing sifre with Security.encrypt of
 * its stored value and matching on uid. prepare adds nothing, so all statements come from execute.
 */
package com.bratemex.tcaree.DB.scripts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bratemex.tcaree.utils.Security;

public class v33 extends baseScript{

    @Override
    public void execute(SQLiteDatabase db) {

        String query = "SELECT sifre, uid FROM login;";

        Cursor cursor = db.rawQuery(query, new String[]{});

        // moveToFirst returns false on an empty table, so no statements are queued.
        if (cursor.moveToFirst()) {
            do {
                sqls.add("UPDATE login SET sifre='" + Security.encrypt(cursor.getString(cursor.getColumnIndex("sifre"))) + "' WHERE uid='" + cursor.getString(cursor.getColumnIndex("uid")) + "';");
            } while(cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    public void prepare() {

    }
}
