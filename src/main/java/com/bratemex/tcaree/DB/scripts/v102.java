/*
 * Raises the discount slots from three to six: iskonto4 to iskonto6 are added to stok,
 * siparis_detay, cari_kosul and kampanya_detay alike. stok also gains alis_iskonto1 to
 * alis_iskonto6, max_isk4 to max_isk6 and alis_kdv_oran. Every added column defaults to 0. The
 * script then creates siparis_odeme_ekstra along with a trigger that stamps updatetime.
 */
package com.bratemex.tcaree.DB.scripts;

public class v102 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE stok ADD COLUMN iskonto4 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN iskonto5 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN iskonto6 FLOAT DEFAULT 0;");

        sqls.add("ALTER TABLE siparis_detay ADD COLUMN iskonto4 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE siparis_detay ADD COLUMN iskonto5 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE siparis_detay ADD COLUMN iskonto6 FLOAT DEFAULT 0;");

        sqls.add("ALTER TABLE cari_kosul ADD COLUMN iskonto4 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN iskonto5 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN iskonto6 FLOAT DEFAULT 0;");

        sqls.add("ALTER TABLE kampanya_detay ADD COLUMN iskonto4 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE kampanya_detay ADD COLUMN iskonto5 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE kampanya_detay ADD COLUMN iskonto6 FLOAT DEFAULT 0;");

        sqls.add("ALTER TABLE stok ADD COLUMN alis_iskonto1 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN alis_iskonto2 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN alis_iskonto3 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN alis_iskonto4 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN alis_iskonto5 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN alis_iskonto6 FLOAT DEFAULT 0;");

        sqls.add("ALTER TABLE stok ADD COLUMN max_isk4 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN max_isk5 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE stok ADD COLUMN max_isk6 FLOAT DEFAULT 0;");

        sqls.add("ALTER TABLE stok ADD COLUMN alis_kdv_oran FLOAT DEFAULT 0;");

        // uid has no primary key or unique constraint here, so the table accepts repeated uids.
        // islendi is non-null and starts at 0.
        sqls.add("CREATE TABLE [siparis_odeme_ekstra] ([uid] TEXT, [baglanti_uid] TEXT, [islem_tipi] INTEGER, [imza] TEXT, [updatetime] TEXT, [tarih] TEXT, [islendi] INTEGER DEFAULT 0 NOT NULL);");

        // After any update, sets updatetime on every row that shares the updated uid to the local
        // time in year-month-day hour:minute:second form. With SQLite's recursive triggers setting
        // at its default of off, the trigger's own UPDATE does not fire it again.
        sqls.add("CREATE TRIGGER siparis_odeme_ekstra_aftupdtrg AFTER UPDATE ON siparis_odeme_ekstra FOR EACH ROW BEGIN UPDATE siparis_odeme_ekstra SET updatetime=STRFTIME('%Y-%m-%d %H:%M:%S', 'NOW', 'LOCALTIME') WHERE uid=NEW.uid; END;");
    }
}
