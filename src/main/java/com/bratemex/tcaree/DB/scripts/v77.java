/*
 * Adds nullable stok_kodu_baslangic and cari_kodu_baslangic text columns to login.
 */
package com.bratemex.tcaree.DB.scripts;

public class v77 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE login ADD COLUMN stok_kodu_baslangic TEXT;");
        sqls.add("ALTER TABLE login ADD COLUMN cari_kodu_baslangic TEXT;");
    }
}
