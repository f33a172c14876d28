/*
 * Adds perakende_varsayilan_fiyat_alani to parametreler; existing rows get 1.
 */
package com.bratemex.tcaree.DB.scripts;

public class v65 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN perakende_varsayilan_fiyat_alani INTEGER NOT NULL DEFAULT 1;");
    }
}
