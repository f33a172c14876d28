/*
 * Adds two non-null columns: odeme_alt_tipi to odeme with a default of 0, and hesap_tipi to
 * plasiyer_kasa with a default of 1.
 */
package com.bratemex.tcaree.DB.scripts;

public class v116 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE odeme ADD COLUMN odeme_alt_tipi INTEGER NOT NULL DEFAULT 0");
        sqls.add("ALTER TABLE plasiyer_kasa ADD COLUMN hesap_tipi INTEGER NOT NULL DEFAULT 1");
    }
}
