/*
 * Adds belge_durumu to siparis, and the default of 1 fills existing rows.
 */
package com.bratemex.tcaree.DB.scripts;

public class v104 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis ADD COLUMN belge_durumu INTEGER DEFAULT 1;");
    }
}
