/*
 * Creates siparis_detay_extra, which carries siparis_uid and siparis_detay_uid columns, creates
 * stok_varyant, and adds varyant_turu to stok.
 */
package com.bratemex.tcaree.DB.scripts;

public class v90 extends baseScript {
    @Override
    protected void prepare() {
        // miktar defaults to 1 while hareket_yonu and islendi default to 0.
        sqls.add("CREATE TABLE [siparis_detay_extra] ([uid] TEXT, [siparis_uid] TEXT, [siparis_detay_uid] TEXT, [stok_kodu] TEXT, [extra_kod] TEXT, [depo_kodu] TEXT, [dinamik_depo_kodu] TEXT, [hareket_yonu] INTEGER NOT NULL DEFAULT 0, [miktar] FLOAT NOT NULL DEFAULT 1, [islendi] INTEGER DEFAULT 0 NOT NULL);");
        sqls.add("CREATE TABLE [stok_varyant] ([uid] TEXT, [stok_kodu] TEXT, [varyant_kodu] TEXT, [varyant_adi] TEXT);");
        sqls.add("ALTER TABLE stok ADD COLUMN varyant_turu INTEGER DEFAULT 0 NOT NULL;");
    }
}
