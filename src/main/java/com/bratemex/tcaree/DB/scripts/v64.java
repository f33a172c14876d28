/*
 * Adds stok_birim_fiyat, default -1, and birim_sira, default 1, to every kampanya row.
 */
package com.bratemex.tcaree.DB.scripts;

public class v64 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE kampanya ADD COLUMN stok_birim_fiyat FLOAT NOT NULL DEFAULT -1;");
        sqls.add("ALTER TABLE kampanya ADD COLUMN birim_sira INTEGER NOT NULL DEFAULT 1;");
    }
}
