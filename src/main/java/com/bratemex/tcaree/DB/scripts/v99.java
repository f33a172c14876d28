/*
 * Adds a cari_gorusme table whose okundu integer column defaults to 0 and rejects NULL.
 */
package com.bratemex.tcaree.DB.scripts;

public class v99 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [cari_gorusme] ([uid] TEXT, [plasiyer_kodu] TEXT, [cari_kodu] TEXT, [aciklama] TEXT, [tarih] TEXT, [okundu] INTEGER DEFAULT 0 NOT NULL);");
    }

}
