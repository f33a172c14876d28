/*
 * Adds three non-null max_iskonto columns to cari, and the default of 0 fills existing rows.
 */
package com.bratemex.tcaree.DB.scripts;

public class v100 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN max_iskonto DOUBLE NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE cari ADD COLUMN max_iskonto2 DOUBLE NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE cari ADD COLUMN max_iskonto3 DOUBLE NOT NULL DEFAULT 0;");
    }
}
