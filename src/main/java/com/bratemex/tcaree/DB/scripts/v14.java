/*
 * Adds depo_kodu to siparis_detay, which stays NULL on existing rows, and creates an empty sayim
 * table keyed by a text uid. In sayim, birim_sira defaults to 1, and miktar, temel_miktar and
 * islendi default to 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v14 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis_detay ADD COLUMN depo_kodu TEXT;");
        sqls.add("CREATE TABLE [sayim] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[stok_kodu] TEXT, " +
                "[depo_kodu] TEXT, " +
                "[plasiyer_kodu] TEXT, " +
                "[barkod] TEXT, " +
                "[birim] TEXT, " +
                "[birim_sira] INTEGER DEFAULT 1 NOT NULL, " +
                "[tarih] TEXT, " +
                "[kayit_tarihi] TEXT, " +
                "[miktar] FLOAT DEFAULT 0, " +
                "[temel_miktar] FLOAT DEFAULT 0, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");
    }
}
