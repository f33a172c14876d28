/*
 * Creates an empty stok_sira_grup table keyed by a text uid, holding kod, isim and a sira column
 * that defaults to 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v28 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [stok_sira_grup] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[kod] TEXT, " +
                "[isim] TEXT, " +
                "[sira] INTEGER DEFAULT 0" +
                ");");
    }
}
