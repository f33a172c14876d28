/*
 * Adds belge_turu to islem_dokumleri as a non-null column, setting -1 on existing rows.
 */
package com.bratemex.tcaree.DB.scripts;

public class v105 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN belge_turu INTEGER NOT NULL DEFAULT -1;");
    }
}
