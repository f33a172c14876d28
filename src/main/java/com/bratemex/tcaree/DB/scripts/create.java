/*
 * Builds the starting schema: eleven tables, then triggers that log deletions and keep each
 * siparis row's totals in step with its siparis_detay lines. The tables come first because every
 * trigger is attached to a table created earlier in the list. Statements run in list order, so a
 * new trigger must be added after the table it is attached to.
 */
package com.bratemex.tcaree.DB.scripts;

public class create extends baseScript {
    @Override
    protected void prepare() {
        // cari and stok use an auto-increment integer id. siparis, siparis_detay and odeme are
        // keyed by a text uid that the inserting code must supply.
        sqls.add("CREATE TABLE [cari] ( [id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [cari_kodu] TEXT, [cari_adi] TEXT, [adres] TEXT, [ilce] TEXT, [il] TEXT, [vergi_daire] TEXT, [vergi_no] TEXT, [bakiye] FLOAT DEFAULT 0 NOT NULL, [aktif] INTEGER DEFAULT 1 NOT NULL, [iskonto] FLOAT DEFAULT 0 NOT NULL, [email] TEXT, [grup_kod] TEXT, [grup_kod1] TEXT, [grup_kod2] TEXT, [grup_kod3] TEXT, [grup_kod4] TEXT, [grup_kod5] TEXT, [enlem] DOUBLE DEFAULT 0, [boylam] DOUBLE DEFAULT 0);");
        sqls.add("CREATE TABLE [siparis] ([uid] TEXT NOT NULL PRIMARY KEY, [cari_kodu] TEXT, [plasiyer_kodu] TEXT, [siparis_kodu] TEXT, [tarih] TEXT, [vade_tarihi] TEXT, [vade_gunu] INTEGER, [aciklama1] TEXT, [aciklama2] TEXT, [aciklama3] TEXT, [iskonto] FLOAT DEFAULT 0 NOT NULL, [islendi] INTEGER DEFAULT 0 NOT NULL, [ara_toplam] FLOAT DEFAULT 0 NOT NULL, [satir_toplami] FLOAT DEFAULT 0 NOT NULL, [odenecek_tutar] FLOAT DEFAULT 0 NOT NULL, [tip] INTEGER DEFAULT 0 NOT NULL, [kayit_tarihi] TEXT, [belge_no] TEXT, [enlem] DOUBLE DEFAULT 0, [boylam] DOUBLE DEFAULT 0);");
        // siparis_uid ties each line to its siparis row. The triggers below use it to add the
        // line's amounts into the parent's totals.
        sqls.add("CREATE TABLE [siparis_detay] ([uid] TEXT NOT NULL PRIMARY KEY, [siparis_uid] TEXT NOT NULL, [stok_kodu] TEXT, [barkod] TEXT, [miktar] FLOAT DEFAULT 0, [birim] TEXT, [birim_fiyat] FLOAT DEFAULT 0, [iskonto1] FLOAT DEFAULT 0, [iskonto2] FLOAT DEFAULT 0, [iskonto3] FLOAT DEFAULT 0, [kdv_oran] FLOAT DEFAULT 0, [aciklama] TEXT, [tip] INTEGER DEFAULT 0 NOT NULL, [satir_toplami] FLOAT DEFAULT 0 NOT NULL, [satir_ara_toplami] FLOAT DEFAULT 0 NOT NULL, [islendi] INTEGER DEFAULT 0 NOT NULL);");
        sqls.add("CREATE TABLE [odeme] ([uid] TEXT NOT NULL PRIMARY KEY, [plasiyer_kodu] TEXT, [cari_kodu] TEXT, [odeme_tipi] INTEGER, [tarih] TEXT, [tutar] FLOAT DEFAULT 0, [asil_borclu] TEXT, [vade_tarihi] TEXT, [odeme_tarihi] TEXT, [banka] TEXT, [sube] TEXT, [hesap_no] TEXT, [belge_no] TEXT, [aciklama1] TEXT, [aciklama2] TEXT, [aciklama3] TEXT, [hareket_tipi] INTEGER DEFAULT 1 NOT NULL, [islendi] INTEGER DEFAULT 0 NOT NULL);");
        sqls.add("CREATE TABLE [stok_grup] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [kod] TEXT, [isim] TEXT, [grup_no] INTEGER);");
        sqls.add("CREATE TABLE [cari_grup] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [kod] TEXT, [isim] TEXT, [grup_no] INTEGER);");
        sqls.add("CREATE TABLE [stok] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [stok_kodu] TEXT, [stok_adi] TEXT, [barkod] TEXT, [birim] TEXT, [birim2] TEXT, [birim3] TEXT, [grup_kod] TEXT, [grup_kod1] TEXT, [grup_kod2] TEXT, [grup_kod3] TEXT, [grup_kod4] TEXT, [grup_kod5] TEXT, [iskonto1] FLOAT DEFAULT 0, [iskonto2] FLOAT DEFAULT 0, [iskonto3] FLOAT DEFAULT 0, [birim_fiyat] FLOAT DEFAULT 0, [birim_fiyat2] FLOAT DEFAULT 0, [birim_fiyat3] FLOAT DEFAULT 0, [kdv_oran] FLOAT DEFAULT 0, [stok_durum] FLOAT DEFAULT 0, [aktif] INTEGER DEFAULT 1 NOT NULL, [merkez_aciklama] TEXT);");
        // Filled only by the delete triggers below, with the uid and source table of each removed
        // siparis, siparis_detay or odeme row.
        sqls.add("CREATE TABLE [deleted_rows] ([uid] TEXT NOT NULL PRIMARY KEY, [table_name] TEXT);");
        sqls.add("CREATE TABLE [login] ([plasiyer_kodu] TEXT, [adi_soyadi] TEXT, [sifre] TEXT, [yetki_kodu] INTEGER DEFAULT 0 NOT NULL);");
        sqls.add("CREATE TABLE [arac_yukleme] ([depo_kodu] TEXT, [stok_kodu] TEXT, [stok_durum] FLOAT DEFAULT 0 NOT NULL);");
        sqls.add("CREATE TABLE [cari_kosul] ([cari_kodu] TEXT, [stok_kodu] TEXT, [iskonto] FLOAT DEFAULT 0 NOT NULL, [fiyat] FLOAT DEFAULT 0 NOT NULL);");

        // Runs while the parent row still exists and deletes its lines first. Each of those
        // deletions fires the siparis_detay delete triggers, so deleted_rows gets one entry per
        // line plus one for the order.
        sqls.add("CREATE TRIGGER siparis_befdeltrg BEFORE DELETE ON siparis FOR EACH ROW BEGIN DELETE FROM siparis_detay WHERE siparis_uid=old.uid; END;");
        sqls.add("CREATE TRIGGER siparis_aftdeltrg AFTER DELETE ON siparis FOR EACH ROW BEGIN INSERT INTO deleted_rows (uid, table_name) values (old.uid, 'siparis'); END;");
        sqls.add("CREATE TRIGGER siparis_detay_aftdeltrg AFTER DELETE ON siparis_detay FOR EACH ROW BEGIN INSERT INTO deleted_rows (uid, table_name) values (old.uid, 'siparis_detay'); END;");
        sqls.add("CREATE TRIGGER odeme_aftdeltrg AFTER DELETE ON odeme FOR EACH ROW BEGIN INSERT INTO deleted_rows (uid, table_name) values (old.uid, 'odeme'); END;");

        // Adds the new line's satir_toplami and satir_ara_toplami to the parent. odenecek_tutar is
        // the new satir_toplami reduced by the order's iskonto percentage. The sum is written out
        // again because SET expressions read the old column values. Example: a total of 100, a new
        // line of 50 and an iskonto of 10 give 150 * 0.9 = 135.
        sqls.add("CREATE TRIGGER siparis_detay_aftinstrg2 AFTER INSERT ON siparis_detay FOR EACH ROW BEGIN UPDATE siparis SET satir_toplami=(satir_toplami + new.satir_toplami), ara_toplam=(ara_toplam + new.satir_ara_toplami), odenecek_tutar=((satir_toplami + new.satir_toplami) * (1 - (iskonto / 100))) WHERE uid=new.siparis_uid; END;");
        // Swaps the line's old amounts for its new ones in the parent's totals. Example: a line
        // going from 50 to 70 on a total of 150, with an iskonto of 10, gives 170 and an
        // odenecek_tutar of 153.
        sqls.add("CREATE TRIGGER siparis_detay_aftupdtrg2 AFTER UPDATE ON siparis_detay FOR EACH ROW BEGIN UPDATE siparis SET satir_toplami=(satir_toplami - old.satir_toplami + new.satir_toplami), ara_toplam=(ara_toplam - old.satir_ara_toplami + new.satir_ara_toplami), odenecek_tutar=((satir_toplami - old.satir_toplami + new.satir_toplami) * (1 - (iskonto / 100))) WHERE uid=new.siparis_uid; END;");
        // Takes the removed line's amounts off the parent and recomputes odenecek_tutar from the
        // reduced total.
        sqls.add("CREATE TRIGGER siparis_detay_aftdeltrg2 AFTER DELETE ON siparis_detay FOR EACH ROW BEGIN UPDATE siparis SET satir_toplami=(satir_toplami - old.satir_toplami), ara_toplam=(ara_toplam - old.satir_ara_toplami), odenecek_tutar=((satir_toplami - old.satir_toplami) * (1 - (iskonto / 100))) WHERE uid=old.siparis_uid; END;");
        // Fires only when the order's own iskonto changes, and recomputes odenecek_tutar from the
        // stored satir_toplami; for example, 150 with an iskonto of 20 gives 120. The detail
        // triggers leave iskonto unchanged, so their updates do not fire this one.
        sqls.add("CREATE TRIGGER siparis_aftupdtrg2 AFTER UPDATE ON siparis FOR EACH ROW WHEN NEW.iskonto <> OLD.iskonto BEGIN UPDATE siparis SET odenecek_tutar=(satir_toplami * (1 - (NEW.iskonto / 100))) WHERE uid=NEW.uid; END;");
    }
}
