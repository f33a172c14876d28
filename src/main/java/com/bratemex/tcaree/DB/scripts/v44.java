/*
 * Creates the depo_transfer_talep table and its detail table, and adds sevk_tarihi to siparis.
 */
package com.bratemex.tcaree.DB.scripts;

public class v44 extends baseScript{

    @Override
    protected void prepare() {

        // islendi is NOT NULL with default 0, so new requests start at 0 unless the insert sets
        // it.
        sqls.add("CREATE TABLE [depo_transfer_talep] ([uid] TEXT NOT NULL PRIMARY KEY, [islem_tipi] INTEGER, [depo_kodu] TEXT, [plasiyer_kodu] TEXT, [aciklama] TEXT, [tarih] TEXT, [kayit_tarihi] TEXT, [islendi] INTEGER DEFAULT 0 NOT NULL);");

        // talep_uid is required, but no foreign key ties it to depo_transfer_talep.
        sqls.add("CREATE TABLE [depo_transfer_talep_detay] ([uid] TEXT NOT NULL PRIMARY KEY, [talep_uid] TEXT NOT NULL, [stok_kodu] TEXT, " +
                 "[barkod] TEXT, [miktar] FLOAT, [temel_miktar] FLOAT, [birim] TEXT, [birim_sira] INTEGER, [kayit_tarihi] TEXT, " +
                 "[islendi] INTEGER DEFAULT 0 NOT NULL);");

        sqls.add("ALTER TABLE siparis ADD COLUMN sevk_tarihi TEXT;");
    }
}
