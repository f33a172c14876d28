/*
 * Creates masraf_tanim, keyed by uid with masraf_kodu required, and adds a nullable masraf_kodu
 * column to odeme.
 */
package com.bratemex.tcaree.DB.scripts;

public class v40 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [masraf_tanim] ([uid] TEXT NOT NULL PRIMARY KEY, [masraf_kodu] TEXT NOT NULL, [masraf_adi] TEXT);");

        sqls.add("ALTER TABLE odeme ADD COLUMN masraf_kodu TEXT;");
    }
}
