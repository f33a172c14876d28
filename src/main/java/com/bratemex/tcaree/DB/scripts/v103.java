/*
 * Adds a nullable son_kullanma_tarihi text column to siparis_detay_extra.
 */
package com.bratemex.tcaree.DB.scripts;

public class v103 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis_detay_extra ADD COLUMN son_kullanma_tarihi TEXT;");
    }
}
