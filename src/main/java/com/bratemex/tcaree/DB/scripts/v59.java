/*
 * Adds iskonto2 and iskonto3 to cari; existing rows receive 0 in both.
 */
package com.bratemex.tcaree.DB.scripts;

public class v59 extends baseScript {
    @Override
    protected void prepare() {

        sqls.add("ALTER TABLE cari ADD COLUMN iskonto2 FLOAT NOT NULL DEFAULT 0;");

        sqls.add("ALTER TABLE cari ADD COLUMN iskonto3 FLOAT NOT NULL DEFAULT 0;");

    }
}
