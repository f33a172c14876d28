/*
 * Adds fatura_tipi to cari, default 0, and a nullable varsayilan text column to ozel_alanlar.
 */
package com.bratemex.tcaree.DB.scripts;

public class v93 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN fatura_tipi INTEGER DEFAULT 0 NOT NULL;");
        sqls.add("ALTER TABLE ozel_alanlar ADD COLUMN varsayilan TEXT;");
    }
}
