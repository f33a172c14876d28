/*
 * Replaces the four triggers that keep a siparis row's totals in step with its siparis_detay rows
 * and with its iskonto. Each name is dropped before it is created again, and DROP TRIGGER without
 * IF EXISTS fails when the trigger is missing.
 */
package com.bratemex.tcaree.DB.scripts;

public class v29 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("DROP TRIGGER siparis_detay_aftinstrg2;");
        sqls.add("DROP TRIGGER siparis_detay_aftupdtrg2;");
        sqls.add("DROP TRIGGER siparis_detay_aftdeltrg2;");
        sqls.add("DROP TRIGGER siparis_aftupdtrg2;");
        // In an SQLite UPDATE, every right-hand side sees the row as it was before the update, so
        // odenecek_tutar repeats the sum. For example, satir_toplami 100, iskonto 10.0 and a new
        // line of 50 give 150 and 150 * 0.9 = 135.
        sqls.add("CREATE TRIGGER siparis_detay_aftinstrg2 AFTER INSERT ON siparis_detay FOR EACH ROW "
                + "BEGIN UPDATE siparis SET islendi=0, satir_toplami=(satir_toplami + new.satir_toplami), "
                + "ara_toplam=(ara_toplam + new.satir_ara_toplami), "
                + "odenecek_tutar=((satir_toplami + new.satir_toplami) * (1 - (iskonto / 100))) "
                + "WHERE uid=new.siparis_uid; "
                + "END;");
        // The old line values are swapped for the new ones: 150 - 50 + 80 = 180.
        sqls.add("CREATE TRIGGER siparis_detay_aftupdtrg2 AFTER UPDATE ON siparis_detay FOR EACH ROW "
                + "BEGIN UPDATE siparis SET islendi=0, satir_toplami=(satir_toplami - old.satir_toplami + new.satir_toplami), "
                + "ara_toplam=(ara_toplam - old.satir_ara_toplami + new.satir_ara_toplami), "
                + "odenecek_tutar=((satir_toplami - old.satir_toplami + new.satir_toplami) * (1 - (iskonto / 100))) "
                + "WHERE uid=new.siparis_uid; "
                + "END;");
        sqls.add("CREATE TRIGGER siparis_detay_aftdeltrg2 AFTER DELETE ON siparis_detay FOR EACH ROW "
                + "BEGIN UPDATE siparis SET islendi=0,satir_toplami=(satir_toplami - old.satir_toplami), "
                + "ara_toplam=(ara_toplam - old.satir_ara_toplami), "
                + "odenecek_tutar=((satir_toplami - old.satir_toplami) * (1 - (iskonto / 100))) "
                + "WHERE uid=old.siparis_uid; "
                + "END;");
        // This trigger fires only when iskonto changes. Its own UPDATE leaves iskonto as it is, so
        // the WHEN condition is false for that update.
        sqls.add("CREATE TRIGGER siparis_aftupdtrg2 AFTER UPDATE ON siparis FOR EACH ROW WHEN NEW.iskonto <> OLD.iskonto BEGIN "
                + "UPDATE siparis SET islendi=0, odenecek_tutar=(satir_toplami * (1 - (NEW.iskonto / 100))) "
                + "WHERE uid=NEW.uid; "
                + "END;");
    }
}
