/*
 * Adds a nullable iban column to odeme and birim_fiyat4 through birim_fiyat6 to stok, each price
 * NOT NULL with default 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v83 extends baseScript {

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE odeme ADD COLUMN iban TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim_fiyat4 FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim_fiyat5 FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim_fiyat6 FLOAT NOT NULL DEFAULT 0;");
    }
}
