/*
 * Runs a schema script: a subclass's prepare fills sqls, and execute runs each statement on the
 * given database in list order, logging it after it succeeds.
 */
package com.bratemex.tcaree.DB.scripts;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class baseScript {
    protected List<String> sqls;
    protected abstract void prepare();

    public void execute(SQLiteDatabase db) {
        String[] sqls = getSQLs();
        for (String sql : sqls) {
            db.execSQL(sql);
            Log.i("DB", "executed: " + sql);
        }
    }

    protected String[] getSQLs() {
        // A fresh list on each call keeps statements from piling up across runs.
        sqls = new ArrayList<String>();
        prepare();
        return sqls.toArray(new String[0]);
    }
}
