/*
 * Adds totals, discount and document columns to siparis, adds vardiya_uid to four tables, adds
 * iadede_kullan to depo_tanim, and then fills belge_turu.
 */
package com.bratemex.tcaree.DB.scripts;

public class v54 extends baseScript{

    @Override
    protected void prepare() {
        // The FLOAT totals are NOT NULL with default 0, so existing orders read 0, not NULL.
        sqls.add("ALTER TABLE siparis ADD COLUMN iskonto2 FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN iskonto3 FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN odeme_iskonto FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN genel_toplam FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN iade_matrahi FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN iade_toplami FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN vardiya_uid TEXT NULL;");

        sqls.add("ALTER TABLE siparis ADD COLUMN yazdirildi INTEGER NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN belge_turu INTEGER NOT NULL DEFAULT 0;");

        sqls.add("ALTER TABLE siparis_detay ADD COLUMN vardiya_uid TEXT NULL;");
        sqls.add("ALTER TABLE odeme ADD COLUMN vardiya_uid TEXT NULL;");
        sqls.add("ALTER TABLE ziyaret ADD COLUMN vardiya_uid TEXT NULL;");

        sqls.add("ALTER TABLE depo_tanim ADD COLUMN iadede_kullan INTEGER NOT NULL DEFAULT 0;");

        // This must run after belge_turu is added above; it copies each existing row's tip into
        // belge_turu, overwriting the default 0.
        sqls.add("UPDATE siparis SET belge_turu=tip;");
    }
}
