/*
 * Adds a nullable kosul_kodu text column to both cari and cari_kosul.
 */
package com.bratemex.tcaree.DB.scripts;

public class v73 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN kosul_kodu TEXT;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN kosul_kodu TEXT;");
    }
}
