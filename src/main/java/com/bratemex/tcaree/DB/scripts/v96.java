/*
 * Adds a nullable belge_no text column to siparis_detay.
 */
package com.bratemex.tcaree.DB.scripts;

public class v96 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis_detay ADD COLUMN belge_no TEXT;");
    }
}
