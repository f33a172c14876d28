/*
 * Creates stok_resim, keyed by uid, with a required stok_kodu.
 */
package com.bratemex.tcaree.DB.scripts;

public class v111 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [stok_resim] ([uid] TEXT NOT NULL PRIMARY KEY, [stok_kodu] TEXT NOT NULL);");
    }
}
