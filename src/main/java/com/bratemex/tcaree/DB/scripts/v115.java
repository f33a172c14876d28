/*
 * Adds a nullable odeme_tipi integer column to cari_kosul.
 */
package com.bratemex.tcaree.DB.scripts;

public class v115 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN odeme_tipi INTEGER;");
    }
}
