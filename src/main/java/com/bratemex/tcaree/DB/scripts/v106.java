/*
 * Creates stok_marka_tanim, and plasiyer_marka with a non-null varsayilan defaulting to 0. It also
 * adds a nullable marka_kodu column to stok.
 */
package com.bratemex.tcaree.DB.scripts;

public class v106 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [stok_marka_tanim] ([uid] TEXT, [marka_kodu] TEXT, [marka_adi] TEXT);");
        sqls.add("CREATE TABLE [plasiyer_marka] ([uid] TEXT, [marka_kodu] TEXT, [plasiyer_kodu] TEXT, [varsayilan] INTEGER DEFAULT 0 NOT NULL);");
        sqls.add("ALTER TABLE stok ADD COLUMN marka_kodu TEXT");
    }
}
