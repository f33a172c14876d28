/*
 * Creates the banka_tanim table, with uid as its primary key and banka_kodu required, then adds
 * nullable columns to odeme, cari and siparis.
 */
package com.bratemex.tcaree.DB.scripts;

public class v36 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [banka_tanim] ([uid] TEXT NOT NULL PRIMARY KEY, [banka_kodu] TEXT NOT NULL, [banka_adi] TEXT);");

        sqls.add("ALTER TABLE odeme ADD COLUMN banka_kodu TEXT;");

        sqls.add("ALTER TABLE cari ADD COLUMN tedarikci INTEGER;");

        sqls.add("ALTER TABLE siparis ADD COLUMN tedarikci_kodu TEXT;");
    }
}
