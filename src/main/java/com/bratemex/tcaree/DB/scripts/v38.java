/*
 * Adds max_isk1 to max_isk3 to stok as NOT NULL integers; existing rows receive 0, as SQLite
 * requires a default here.
 */
package com.bratemex.tcaree.DB.scripts;

public class v38 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE stok ADD COLUMN max_isk1 INTEGER NOT NULL DEFAULT 0;");

        sqls.add("ALTER TABLE stok ADD COLUMN max_isk2 INTEGER NOT NULL DEFAULT 0;");

        sqls.add("ALTER TABLE stok ADD COLUMN max_isk3 INTEGER NOT NULL DEFAULT 0;");
    }
}
