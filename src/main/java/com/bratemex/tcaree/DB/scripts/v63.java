/*
 * Adds quantity bounds and date bounds to cari_kosul.
 */
package com.bratemex.tcaree.DB.scripts;

public class v63 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN min_miktar FLOAT NOT NULL DEFAULT 0;");
        // Existing rows get quantities 0 to 999999999 and dates 2010-01-01 to 2199-01-01, not zero
        // values.
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN max_miktar FLOAT NOT NULL DEFAULT 999999999;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN baslangic TEXT NOT NULL DEFAULT '2010-01-01';");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN bitis TEXT NOT NULL DEFAULT '2199-01-01';");
    }
}
