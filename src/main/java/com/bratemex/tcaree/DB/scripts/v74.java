/*
 * Creates odeme_tipi_tanim and iskonto_tanim, adds a nullable odeme_tipi_kodu to siparis and a
 * nullable veri_tipi to ozel_alanlar.
 */
package com.bratemex.tcaree.DB.scripts;

public class v74 extends baseScript {
    @Override
    protected void prepare() {
        // odeme_tipi defaults to -1 here but to 0 in iskonto_tanim below.
        sqls.add("CREATE TABLE [odeme_tipi_tanim] ([uid] TEXT NOT NULL PRIMARY KEY, [kodu] TEXT, [adi] TEXT, [aciklama] TEXT, [odeme_tipi] INTEGER NOT NULL DEFAULT -1);");
        sqls.add("ALTER TABLE siparis ADD COLUMN odeme_tipi_kodu TEXT NULL;");

        sqls.add("CREATE TABLE [iskonto_tanim] ([uid] TEXT NOT NULL PRIMARY KEY, [uygulama] INTEGER DEFAULT 0 NOT NULL, [iskonto_orani] FLOAT DEFAULT 0 NOT NULL, [min_fiyat] FLOAT DEFAULT 0 NOT NULL, [max_fiyat] FLOAT DEFAULT 0 NOT NULL, [odeme_tipi] INTEGER NOT NULL DEFAULT 0);");

        sqls.add("ALTER TABLE ozel_alanlar ADD COLUMN veri_tipi TEXT NULL;");
    }
}
