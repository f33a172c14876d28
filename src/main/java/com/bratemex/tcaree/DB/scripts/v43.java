/*
 * Links siparis and siparis_detay to campaigns, then creates the kampanya and kampanya_detay
 * tables. kampanya_iskonto is NOT NULL with default 0, so existing orders read 0 rather than NULL.
 */
package com.bratemex.tcaree.DB.scripts;

public class v43 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis ADD COLUMN kampanya_uid TEXT;");

        sqls.add("ALTER TABLE siparis ADD COLUMN kampanya_iskonto FLOAT DEFAULT 0 NOT NULL;");

        sqls.add("ALTER TABLE siparis_detay ADD COLUMN kampanya_uid TEXT;");

        sqls.add("ALTER TABLE siparis_detay ADD COLUMN kampanya_grup_uid TEXT;");

        // baslangic and bitis are NOT NULL with no default, so every insert must supply both. The
        // integer columns default to 0, except kosul_cari_tipi, which defaults to -1, and
        // kosul_stok_tipi, which stays nullable.
        sqls.add("CREATE TABLE [kampanya] ([uid] TEXT NOT NULL PRIMARY KEY, [kodu] TEXT, [adi] TEXT, [plasiyer] TEXT, " +
                 "[aciklama] TEXT, [baslangic] TEXT NOT NULL, [bitis] TEXT NOT NULL, [satista_kullan] INTEGER NOT NULL DEFAULT 0, " +
                                  "[sipariste_kullan] INTEGER NOT NULL DEFAULT 0, [fatura_bazli] INTEGER NOT NULL DEFAULT 0, " +
                                  "[kosul_cari_tipi] INTEGER NOT NULL DEFAULT -1, [kosul_cari_kodu] TEXT, [kosul_stok_tipi] INTEGER, " +
                                  "[kosul_stok_kodu] TEXT, [min_fiyat] FLOAT DEFAULT 0 NOT NULL, [tum_urunler] INTEGER NOT NULL DEFAULT 0, " +
                                  "[kart_iskonto_gecerli] INTEGER NOT NULL DEFAULT 0, [promosyon_tipi] INTEGER NOT NULL DEFAULT 0);");

        // kampanya_uid is required for each detail row, but no foreign key ties it to kampanya, so
        // deleting a campaign leaves its detail rows in place.
        sqls.add("CREATE TABLE [kampanya_detay] ([uid] TEXT NOT NULL PRIMARY KEY, [kampanya_uid] TEXT NOT NULL, " +
                "[stok_kodu] TEXT, [miktar] FLOAT, [temel_miktar] FLOAT, [birim] TEXT, [birim_sira] INTEGER, " +
                "[birim_fiyat] FLOAT, [temel_fiyat] FLOAT, [iskonto1] FLOAT, [iskonto2] FLOAT, [iskonto3] FLOAT);");

    }
}
