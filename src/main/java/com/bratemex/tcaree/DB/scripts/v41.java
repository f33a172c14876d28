/*
 * Adds vade_gunu to cari as NOT NULL; existing rows receive 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v41 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN vade_gunu INTEGER NOT NULL DEFAULT 0;");
    }
}
