/*
 * Adds resim_gonderildi and veri_tipi integer columns to ziyaret_kontrol, both NOT NULL with
 * default 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v85 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE ziyaret_kontrol ADD COLUMN resim_gonderildi INTEGER NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE ziyaret_kontrol ADD COLUMN veri_tipi INTEGER NOT NULL DEFAULT 0;");
    }
}
