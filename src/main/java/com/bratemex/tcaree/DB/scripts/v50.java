/*
 * Adds varsayilan_birim to stok, defaulting to 1, and kdv_oran to cari_kosul, defaulting to -1.
 */
package com.bratemex.tcaree.DB.scripts;

public class v50 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE stok ADD COLUMN varsayilan_birim INTEGER NOT NULL DEFAULT 1;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN kdv_oran FLOAT NOT NULL DEFAULT -1;");

    }
}
