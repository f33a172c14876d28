/*
 * Schema step that gives each of a fixed set of tables a nullable updatetime text column and an
 * AFTER UPDATE trigger that stamps it with the current time. prepare only appends SQL strings to
 * the inherited sqls list and runs nothing itself. The strings come in pairs, column first and
 * trigger second, and the pair repeats with only the table name changed.
 */
package com.bratemex.tcaree.DB.scripts;

/**
 * Subclass whose only work is filling sqls in prepare; any other behaviour is inherited from
 * baseScript.
 */
public class v98 extends baseScript {
    @Override
    protected void prepare() {
        // DEFAULT NULL means rows that already exist, and rows inserted later, hold NULL here
        // until their first update, because the trigger added next fires only on UPDATE and never
        // on INSERT, so a NULL marks a row not updated since this step ran.
        sqls.add("ALTER TABLE cari ADD COLUMN updatetime TEXT DEFAULT NULL;");
        // After any UPDATE of a cari row this rewrites updatetime for every row whose uid equals
        // the new uid, in local time as zero-padded year-month-day hour:minute:second, a
        // fixed-width form whose text order matches time order. With SQLite's default of recursive
        // triggers off, the trigger's own UPDATE does not fire it again. A row whose new uid is
        // NULL is never stamped, since uid=NULL is never true.
        sqls.add("CREATE TRIGGER cari_aftupdtrg AFTER UPDATE ON cari FOR EACH ROW BEGIN UPDATE cari SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        // siparis gets the same column-then-trigger pair; the column comes first because the
        // trigger body writes it.
        sqls.add("ALTER TABLE siparis ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER siparis_aftupdtrg AFTER UPDATE ON siparis FOR EACH ROW BEGIN UPDATE siparis SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE siparis_detay ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER siparis_detay_aftupdtrg AFTER UPDATE ON siparis_detay FOR EACH ROW BEGIN UPDATE siparis_detay SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE stok_grup ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER stok_grup_aftupdtrg AFTER UPDATE ON stok_grup FOR EACH ROW BEGIN UPDATE stok_grup SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE cari_grup ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER cari_grup_aftupdtrg AFTER UPDATE ON cari_grup FOR EACH ROW BEGIN UPDATE cari_grup SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE stok ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER stok_aftupdtrg AFTER UPDATE ON stok FOR EACH ROW BEGIN UPDATE stok SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE odeme ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER odeme_aftupdtrg AFTER UPDATE ON odeme FOR EACH ROW BEGIN UPDATE odeme SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        // As with every table here, any UPDATE of a login row sets its updatetime, even one that
        // leaves all other values unchanged.
        sqls.add("ALTER TABLE login ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER login_aftupdtrg AFTER UPDATE ON login FOR EACH ROW BEGIN UPDATE login SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE arac_yukleme ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER arac_yukleme_aftupdtrg AFTER UPDATE ON arac_yukleme FOR EACH ROW BEGIN UPDATE arac_yukleme SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER cari_kosul_aftupdtrg AFTER UPDATE ON cari_kosul FOR EACH ROW BEGIN UPDATE cari_kosul SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER islem_dokumleri_aftupdtrg AFTER UPDATE ON islem_dokumleri FOR EACH ROW BEGIN UPDATE islem_dokumleri SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE sayim ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER sayim_aftupdtrg AFTER UPDATE ON sayim FOR EACH ROW BEGIN UPDATE sayim SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE ziyaret ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER ziyaret_aftupdtrg AFTER UPDATE ON ziyaret FOR EACH ROW BEGIN UPDATE ziyaret SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE ziyaret_kontrol ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER ziyaret_kontrol_aftupdtrg AFTER UPDATE ON ziyaret_kontrol FOR EACH ROW BEGIN UPDATE ziyaret_kontrol SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE ziyaret_sonu_tipleri ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER ziyaret_sonu_tipleri_aftupdtrg AFTER UPDATE ON ziyaret_sonu_tipleri FOR EACH ROW BEGIN UPDATE ziyaret_sonu_tipleri SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE ziyaret_kontrol_tipleri ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER ziyaret_kontrol_tipleri_aftupdtrg AFTER UPDATE ON ziyaret_kontrol_tipleri FOR EACH ROW BEGIN UPDATE ziyaret_kontrol_tipleri SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE depo_transfer_talep ADD COLUMN updatetime TEXT DEFAULT NULL;");
        // Each trigger is named after its table plus _aftupdtrg, and each name appears once.
        // Neither statement uses IF NOT EXISTS, so SQLite rejects the ALTER if the column already
        // exists and the CREATE if the trigger name is taken.
        sqls.add("CREATE TRIGGER depo_transfer_talep_aftupdtrg AFTER UPDATE ON depo_transfer_talep FOR EACH ROW BEGIN UPDATE depo_transfer_talep SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE depo_transfer_talep_detay ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER depo_transfer_talep_detay_aftupdtrg AFTER UPDATE ON depo_transfer_talep_detay FOR EACH ROW BEGIN UPDATE depo_transfer_talep_detay SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE vardiya ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER vardiya_aftupdtrg AFTER UPDATE ON vardiya FOR EACH ROW BEGIN UPDATE vardiya SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER sevk_emri_aftupdtrg AFTER UPDATE ON sevk_emri FOR EACH ROW BEGIN UPDATE sevk_emri SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE belge_no_takip ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER belge_no_takip_aftupdtrg AFTER UPDATE ON belge_no_takip FOR EACH ROW BEGIN UPDATE belge_no_takip SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE siparis_detay_extra ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER siparis_detay_extra_aftupdtrg AFTER UPDATE ON siparis_detay_extra FOR EACH ROW BEGIN UPDATE siparis_detay_extra SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE kasa_tanim ADD COLUMN updatetime TEXT DEFAULT NULL;");
        sqls.add("CREATE TRIGGER kasa_tanim_aftupdtrg AFTER UPDATE ON kasa_tanim FOR EACH ROW BEGIN UPDATE kasa_tanim SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
        sqls.add("ALTER TABLE plasiyer_kasa ADD COLUMN updatetime TEXT DEFAULT NULL;");
        // Last pair; a table not listed in this method gets no updatetime column or trigger from
        // it, since each table is named explicitly.
        sqls.add("CREATE TRIGGER plasiyer_kasa_aftupdtrg AFTER UPDATE ON plasiyer_kasa FOR EACH ROW BEGIN UPDATE plasiyer_kasa SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
    }

}
