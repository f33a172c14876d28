/*
 * Creates two empty tables keyed by a text uid. In ziyaret_kontrol_tipleri, sira, veri_tipi and
 * islendi default to 0. In ziyaret_kontrol, ziyaret_uid and kontrol_uid are plain text with no
 * FOREIGN KEY, and deger is stored as TEXT.
 */
package com.bratemex.tcaree.DB.scripts;

public class v22 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [ziyaret_kontrol_tipleri] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[sira] INTEGER DEFAULT 0 NOT NULL, " +
                "[baslik] TEXT, " +
                "[veri_tipi] INTEGER DEFAULT 0 NOT NULL, " +
                "[veri_kaynak] TEXT, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");
        sqls.add("CREATE TABLE [ziyaret_kontrol] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[ziyaret_uid] TEXT, " +
                "[kontrol_uid] TEXT, " +
                "[deger] TEXT, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");
    }
}
