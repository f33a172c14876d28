/*
 * Adds temel_miktar, defaulting to 0, and a nullable birim text column to siparis_detay_extra.
 */
package com.bratemex.tcaree.DB.scripts;

public class v107 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis_detay_extra ADD COLUMN temel_miktar FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE siparis_detay_extra ADD COLUMN birim TEXT;");
    }
}
