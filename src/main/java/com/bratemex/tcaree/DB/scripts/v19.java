/*
 * Creates the ziyaret, ziyaret_sonu_tipleri and plasiyer_rota_takvim tables, each keyed by a text
 * uid. It also adds ziyaret_uid to siparis and odeme and tag_id to cari, and all three new columns
 * are NULL on existing rows. Text link columns such as rota_takvim_uid, ziyaret_sonu_tipi_uid and
 * ziyaret_uid declare no FOREIGN KEY, so the schema does not check that they match an existing
 * row.
 */
package com.bratemex.tcaree.DB.scripts;

public class v19 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [ziyaret] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[rota_takvim_uid] TEXT, " +
                "[cari_kodu] TEXT, " +
                "[plasiyer_kodu] TEXT, " +
                "[baslangic] TEXT, " +
                "[bitis] TEXT, " +
                "[belge_no] TEXT, " +
                "[ziyaret_sonu_tipi_uid] TEXT, " +
                "[ziyaret_sonu_notu] TEXT, " +
                "[enlem] DOUBLE DEFAULT 0, " +
                "[boylam] DOUBLE DEFAULT 0, " +
                "[kayit_tarihi] TEXT, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");
        sqls.add("CREATE TABLE [ziyaret_sonu_tipleri] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[adi] TEXT, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");
        // Unlike the other two new tables, plasiyer_rota_takvim has no islendi column.
        sqls.add("CREATE TABLE [plasiyer_rota_takvim] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[plasiyer_kodu] TEXT, " +
                "[cari_kodu] TEXT, " +
                "[sira] INTEGER DEFAULT 0 NOT NULL, " +
                "[tarih] TEXT" +
                ");");
        sqls.add("ALTER TABLE siparis ADD COLUMN ziyaret_uid TEXT;");
        sqls.add("ALTER TABLE odeme ADD COLUMN ziyaret_uid TEXT;");
        sqls.add("ALTER TABLE cari ADD COLUMN tag_id TEXT;");
    }
}
