/*
 * Creates sevk_emri and sevk_emri_detay; detail rows carry a sevk_emri_uid column, and neither
 * table declares a key or index.
 */
package com.bratemex.tcaree.DB.scripts;

public class v75 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [sevk_emri] ([uid] TEXT, [turu] INTEGER DEFAULT 1 NOT NULL, [plasiyer_kodu] TEXT, [arac_plakasi] TEXT, [tarih] TEXT, [aciklama] TEXT);");
        // stok_miktar is TEXT and yukleme_sirasi defaults to 0.
        sqls.add("CREATE TABLE [sevk_emri_detay] ([uid] TEXT, [sevk_emri_uid] TEXT, [cari_kodu] TEXT, [stok_kodu] TEXT, [stok_miktar] TEXT, [birim] TEXT, [yukleme_sirasi] INTEGER DEFAULT 0 NOT NULL);");
    }
}
