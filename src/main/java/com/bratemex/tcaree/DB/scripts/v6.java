/*
 * Adds a b_a marker and a siparis_uid link to odeme, then back-fills both from existing rows;
 * prepare only adds SQL strings to sqls.
 */
package com.bratemex.tcaree.DB.scripts;

import com.bratemex.tcaree.Global;

public class v6 extends baseScript {
    @Override
    protected void prepare() {
        // NOT NULL with a default lets the column be added to a table that already has rows, so
        // every existing payment starts as 'b'.
        sqls.add("ALTER TABLE odeme ADD COLUMN b_a TEXT DEFAULT 'b' NOT NULL;");
        sqls.add("ALTER TABLE odeme ADD COLUMN siparis_uid TEXT;");
        // Runs after the ADD COLUMN above; rows whose hareket_tipi matches neither Tahsilat nor
        // Odeme keep the default 'b'.
        sqls.add("UPDATE odeme SET b_a='a' WHERE hareket_tipi=" + Global.OdemeHareketTipi.Tahsilat.getValue() + ";");
        sqls.add("UPDATE odeme SET b_a='b' WHERE hareket_tipi=" + Global.OdemeHareketTipi.Odeme.getValue() + ";");
        // Copies each Satis siparis into odeme with hareket_tipi and odeme_tipi 0 and
        // odenecek_tutar as tutar; a siparis uid of X1 gives odeme uid X1sat.
        sqls.add("INSERT INTO odeme (aciklama1, b_a, cari_kodu, hareket_tipi, tarih, odeme_tipi, plasiyer_kodu, siparis_uid, tutar, uid) SELECT 'Stok Hareket Kaydi' aciklama1, 'B' b_a, cari_kodu, 0 hareket_tipi, tarih, 0 odeme_tipi, plasiyer_kodu, uid siparis_uid, odenecek_tutar tutar, uid || 'sat' uid FROM siparis WHERE tip=" + Global.EkranTipleri.Satis.getValue());
        // Same copy for Alis orders, with b_a 'A' and suffix 'al', so X1 gives X1al.
        sqls.add("INSERT INTO odeme (aciklama1, b_a, cari_kodu, hareket_tipi, tarih, odeme_tipi, plasiyer_kodu, siparis_uid, tutar, uid) SELECT 'Stok Hareket Kaydi' aciklama1, 'A' b_a, cari_kodu, 0 hareket_tipi, tarih, 0 odeme_tipi, plasiyer_kodu, uid siparis_uid, odenecek_tutar tutar, uid || 'al' uid FROM siparis WHERE tip=" + Global.EkranTipleri.Alis.getValue());
    }
}
