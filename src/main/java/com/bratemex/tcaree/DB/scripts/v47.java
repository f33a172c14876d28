/*
 * Adds yasli_borc and efatura_mukellefi to cari; existing rows receive 0 in both.
 */
package com.bratemex.tcaree.DB.scripts;

public class v47 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN yasli_borc DOUBLE NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE cari ADD COLUMN efatura_mukellefi INTEGER NOT NULL DEFAULT 0;");
    }
}
