/*
 * Rebuilds the cari, stok, cari_grup and stok_grup tables so that each row is keyed by a text uid
 * instead of its old id, then recreates cari_kosul, arac_yukleme and islem_dokumleri empty with
 * the same kind of key. Each rebuild has the same order of steps: create a _temp table, copy the
 * rows into it, drop the original, then rename the copy. The copy must come before the drop, or
 * the rows are lost. prepare() only appends SQL strings to the inherited sqls list, so the order
 * of the add calls is the order of the statements in that list. After the rebuilds it adds delete
 * triggers and a one-row parametreler table, and resets islendi on siparis, siparis_detay and
 * odeme.
 */
package com.bratemex.tcaree.DB.scripts;

import com.bratemex.tcaree.utils.Settings;

public class v13 extends baseScript {
    @Override
    protected void prepare() {
        // The new cari has no id column. ulke, telefon and aciklama are declared here but are not
        // filled by the copy below, so migrated rows hold NULL there, and islendi takes its
        // default of 0.
        sqls.add("CREATE TABLE [cari_temp] ( " +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[cari_kodu] TEXT, " +
                "[cari_adi] TEXT, " +
                "[adres] TEXT, " +
                "[ilce] TEXT, " +
                "[il] TEXT, " +
                "[ulke] TEXT, " +
                "[vergi_daire] TEXT, " +
                "[vergi_no] TEXT, " +
                "[bakiye] FLOAT DEFAULT 0 NOT NULL, " +
                "[aktif] INTEGER DEFAULT 1 NOT NULL, " +
                "[iskonto] FLOAT DEFAULT 0 NOT NULL, " +
                "[email] TEXT, " +
                "[telefon] TEXT, " +
                "[grup_kod] TEXT, " +
                "[grup_kod1] TEXT, " +
                "[grup_kod2] TEXT, " +
                "[grup_kod3] TEXT, " +
                "[grup_kod4] TEXT, " +
                "[grup_kod5] TEXT, " +
                "[plasiyer_kodu] TEXT, " +
                "[aciklama] TEXT, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL, " +
                "[enlem] DOUBLE DEFAULT 0, " +
                "[boylam] DOUBLE DEFAULT 0);");

        // The uid joins the company code from Settings, the text '-c' and the old integer id with
        // the SQLite || operator, so a company code of AB and an id of 42 give AB-c42. The company
        // code is fixed into the statement text, so every row gets the same prefix, and the old
        // unique ids keep the uids distinct.
        sqls.add("INSERT INTO cari_temp(uid,cari_kodu,cari_adi,adres,ilce,il,vergi_daire,vergi_no,bakiye,enlem,boylam,iskonto,email,grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,aktif,plasiyer_kodu) " +
                "SELECT '" + Settings.getCompanyCode() + "-c' || id,cari_kodu,cari_adi,adres,ilce,il,vergi_daire,vergi_no,bakiye,enlem,boylam,iskonto,email,grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,aktif,plasiyer_kodu FROM cari;");

        // The drop comes only after the copy has run. SQLite also removes any triggers on the
        // dropped table, which is why the delete triggers further down are created only after the
        // rename.
        sqls.add("DROP TABLE cari;");

        sqls.add("ALTER TABLE cari_temp RENAME TO cari;");

        sqls.add("CREATE TABLE [stok_temp] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[stok_kodu] TEXT, " +
                "[stok_adi] TEXT, " +
                "[barkod] TEXT, " +
                "[birim] TEXT, " +
                "[birim2] TEXT, " +
                "[birim3] TEXT, " +
                "[birim1_2_katsayi] FLOAT DEFAULT 1 NOT NULL, " +
                "[birim2_katsayi] FLOAT DEFAULT 1 NOT NULL, " +
                "[birim1_3_katsayi] FLOAT DEFAULT 1 NOT NULL, " +
                "[birim3_katsayi] FLOAT DEFAULT 1 NOT NULL, " +
                "[grup_kod] TEXT, " +
                "[grup_kod1] TEXT, " +
                "[grup_kod2] TEXT, " +
                "[grup_kod3] TEXT, " +
                "[grup_kod4] TEXT, " +
                "[grup_kod5] TEXT, " +
                "[iskonto1] FLOAT DEFAULT 0, " +
                "[iskonto2] FLOAT DEFAULT 0, " +
                "[iskonto3] FLOAT DEFAULT 0, " +
                "[alis_fiyati] FLOAT DEFAULT 0, " +
                "[birim_fiyat] FLOAT DEFAULT 0, " +
                "[birim_fiyat2] FLOAT DEFAULT 0, " +
                "[birim_fiyat3] FLOAT DEFAULT 0, " +
                "[kdv_oran] FLOAT DEFAULT 0, " +
                "[stok_durum] FLOAT DEFAULT 0, " +
                "[aktif] INTEGER DEFAULT 1 NOT NULL, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL, " +
                "[merkez_aciklama] TEXT);");

        // alis_fiyati is filled with the literal 0 rather than copied, so every migrated stok row
        // starts with a zero alis_fiyati. The prefix here is '-s', so id 42 becomes AB-s42.
        sqls.add("INSERT INTO stok_temp(uid,stok_kodu,stok_adi,barkod,birim,birim2,birim3,birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi,grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,iskonto1,iskonto2,iskonto3,alis_fiyati,birim_fiyat,birim_fiyat2,birim_fiyat3,kdv_oran,stok_durum,aktif,merkez_aciklama) " +
                "SELECT '" + Settings.getCompanyCode() + "-s' || id,stok_kodu,stok_adi,barkod,birim,birim2,birim3,birim1_2_katsayi,birim2_katsayi,birim1_3_katsayi,birim3_katsayi,grup_kod,grup_kod1,grup_kod2,grup_kod3,grup_kod4,grup_kod5,iskonto1,iskonto2,iskonto3,0,birim_fiyat,birim_fiyat2,birim_fiyat3,kdv_oran,stok_durum,aktif,merkez_aciklama FROM stok;");

        sqls.add("DROP TABLE stok;");

        sqls.add("ALTER TABLE stok_temp RENAME TO stok;");

        // cari_grup and stok_grup are rebuilt the same way but with fewer columns: only uid, kod,
        // isim and grup_no are copied, and islendi starts at its default of 0.
        sqls.add("CREATE TABLE [cari_grup_temp] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[kod] TEXT, " +
                "[isim] TEXT, " +
                "[grup_no] INTEGER, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");

        // The '-cg' prefix makes these uids different strings from the '-c' uids of cari; for
        // example, id 3 gives AB-cg3 here and AB-c3 there.
        sqls.add("INSERT INTO cari_grup_temp(uid,kod,isim,grup_no) SELECT '" + Settings.getCompanyCode() + "-cg' || id,kod,isim,grup_no FROM cari_grup;");

        sqls.add("DROP TABLE cari_grup;");

        sqls.add("ALTER TABLE cari_grup_temp RENAME TO cari_grup;");

        sqls.add("CREATE TABLE [stok_grup_temp] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[kod] TEXT, " +
                "[isim] TEXT, " +
                "[grup_no] INTEGER, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");

        // The prefix here is '-sg', so id 3 becomes AB-sg3.
        sqls.add("INSERT INTO stok_grup_temp(uid,kod,isim,grup_no) SELECT '" + Settings.getCompanyCode() + "-sg' || id,kod,isim,grup_no FROM stok_grup;");

        sqls.add("DROP TABLE stok_grup;");

        sqls.add("ALTER TABLE stok_grup_temp RENAME TO stok_grup;");

        // cari_kosul is dropped without a copy, so its existing rows are discarded and the new
        // table starts empty with a uid key.
        sqls.add("DROP TABLE cari_kosul;");

        sqls.add("CREATE TABLE [cari_kosul] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[cari_kodu] TEXT, " +
                "[stok_kodu] TEXT, " +
                "[stok_grup_kod] TEXT, " +
                "[stok_grup_kod1] TEXT, " +
                "[stok_grup_kod2] TEXT, " +
                "[stok_grup_kod3] TEXT, " +
                "[stok_grup_kod4] TEXT, " +
                "[stok_grup_kod5] TEXT, " +
                "[iskonto] FLOAT DEFAULT 0 NOT NULL, " +
                "[iskonto2] FLOAT DEFAULT 0 NOT NULL, " +
                "[iskonto3] FLOAT DEFAULT 0 NOT NULL, " +
                "[fiyat] FLOAT DEFAULT 0 NOT NULL, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");

        // arac_yukleme is also dropped and recreated empty. depo_kodu and stok_kodu are now NOT
        // NULL with no default, so every insert must supply both.
        sqls.add("DROP TABLE arac_yukleme;");

        sqls.add("CREATE TABLE [arac_yukleme] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[depo_kodu] TEXT NOT NULL, " +
                "[stok_kodu] TEXT NOT NULL, " +
                "[stok_durum] FLOAT DEFAULT 0 NOT NULL, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL" +
                ");");

        // islem_dokumleri is recreated empty, and every insert must give sablon_no because that
        // column has no default.
        sqls.add("DROP TABLE islem_dokumleri;");

        sqls.add("CREATE TABLE [islem_dokumleri] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[sablon_no] INTEGER NOT NULL, " +
                "[ekran] TEXT, " +
                "[gorunen_adi] TEXT, " +
                "[gorunum] INTEGER, " +
                "[islendi] INTEGER DEFAULT 0 NOT NULL);");

        // Before a stok row is deleted, the siparis_detay and arac_yukleme rows with the same
        // stok_kodu are deleted. The rows are matched on stok_kodu, not on the new uid.
        sqls.add("CREATE TRIGGER stok_befdeltrg BEFORE DELETE ON stok FOR EACH ROW " +
                "BEGIN " +
                "DELETE FROM siparis_detay WHERE stok_kodu=old.stok_kodu; " +
                "DELETE FROM arac_yukleme WHERE stok_kodu=old.stok_kodu; " +
                "END;");

        // Deleting a cari row first deletes the siparis, odeme and cari_kosul rows that share its
        // cari_kodu.
        sqls.add("CREATE TRIGGER cari_befdeltrg BEFORE DELETE ON cari FOR EACH ROW " +
                "BEGIN " +
                "DELETE FROM siparis WHERE cari_kodu=old.cari_kodu; " +
                "DELETE FROM odeme WHERE cari_kodu=old.cari_kodu; " +
                "DELETE FROM cari_kosul WHERE cari_kodu=old.cari_kodu; " +
                "END;");

        // Existing siparis rows get NULL in depo_kodu, because the column has no default.
        sqls.add("ALTER TABLE siparis ADD COLUMN depo_kodu TEXT;");

        // parametreler has no key column, and its only row is the one inserted next.
        sqls.add("CREATE TABLE [parametreler] (" +
                "[update_timestamp] INTEGER NOT NULL" +
                ");");

        // The row must be inserted with a value here, because update_timestamp is NOT NULL and has
        // no default.
        sqls.add("INSERT INTO parametreler (update_timestamp) VALUES (946677600);");

        // islendi is set to 0 on every row of these three tables, whatever its previous value.
        sqls.add("UPDATE siparis SET islendi=0;");
        sqls.add("UPDATE siparis_detay SET islendi=0;");
        sqls.add("UPDATE odeme SET islendi=0;");
    }
}
