/*
 * Adds anket_uid, ust_soru_uid and ust_soru_cevap to ziyaret_kontrol_tipleri and creates
 * ziyaret_anketi.
 */
package com.bratemex.tcaree.DB.scripts;

public class v84 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE ziyaret_kontrol_tipleri ADD COLUMN anket_uid TEXT NOT NULL DEFAULT '.';");
        sqls.add("ALTER TABLE ziyaret_kontrol_tipleri ADD COLUMN ust_soru_uid TEXT;");
        sqls.add("ALTER TABLE ziyaret_kontrol_tipleri ADD COLUMN ust_soru_cevap TEXT;");

        sqls.add("CREATE TABLE [ziyaret_anketi] ([uid] TEXT, [adi] TEXT, [plasiyer_kodu] TEXT, [cari_sarti_tipi] TEXT, [cari_sarti_kodu] TEXT);");
        // Seeds a row with uid '.', the value anket_uid defaults to, so every existing
        // ziyaret_kontrol_tipleri row matches this row.
        sqls.add("INSERT INTO ziyaret_anketi(uid, adi, plasiyer_kodu, cari_sarti_tipi) VALUES ('.', '', '.', '-1')");
    }
}
