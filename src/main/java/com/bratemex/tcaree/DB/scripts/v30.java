/*
 * Rebuilds three triggers that keep siparis totals in step with siparis_detay rows, then adds
 * ust_cari_kodu and risk_limiti to cari and min_satis_fiyati to stok. The drops run first so that
 * each create can reuse the same trigger name.
 */
package com.bratemex.tcaree.DB.scripts;

public class v30 extends baseScript{

    @Override
    protected void prepare() {
        // DROP TRIGGER without IF EXISTS fails when the trigger is absent, so these three triggers
        // must already exist.
        sqls.add("DROP TRIGGER siparis_detay_aftinstrg2;");
        sqls.add("DROP TRIGGER siparis_detay_aftupdtrg2;");
        sqls.add("DROP TRIGGER siparis_aftupdtrg2;");

        // Inside an UPDATE, bare column names read the row's old values, so odenecek_tutar repeats
        // the sum instead of reading the new satir_toplami; with satir_toplami 100, a new line of
        // 50 and iskonto 10.0, the result is 150 and 150 * 0.9 = 135.
        sqls.add("CREATE TRIGGER siparis_detay_aftinstrg2 AFTER INSERT ON siparis_detay FOR EACH ROW " +
        		 "WHEN NEW.islendi=0 " +
        		 "BEGIN " +
        		 "UPDATE siparis " +
        		 "SET islendi=0, satir_toplami=(satir_toplami + new.satir_toplami), " +
        		 "ara_toplam=(ara_toplam + new.satir_ara_toplami), " +
        		 "odenecek_tutar=((satir_toplami + new.satir_toplami) * (1 - (iskonto / 100))) " +
        		 "WHERE uid=new.siparis_uid; " +
        		 "END;");

        // The old line value is swapped for the new one; with satir_toplami 150, a line changed
        // from 50 to 80 and iskonto 10.0, the result is 180 and 162.
        sqls.add("CREATE TRIGGER siparis_detay_aftupdtrg2 AFTER UPDATE ON siparis_detay FOR EACH ROW " +
				 "WHEN NEW.islendi=0 " +
				 "BEGIN " +
				 "UPDATE siparis SET islendi=0, satir_toplami=(satir_toplami - old.satir_toplami + new.satir_toplami), " +
				 "ara_toplam=(ara_toplam - old.satir_ara_toplami + new.satir_ara_toplami), " +
				 "odenecek_tutar=((satir_toplami - old.satir_toplami + new.satir_toplami) * (1 - (iskonto / 100))) " +
				 "WHERE uid=new.siparis_uid; " +
				 "END;");

        // The WHEN guard keeps this trigger from firing again on its own UPDATE, which leaves
        // iskonto unchanged.
        sqls.add("CREATE TRIGGER siparis_aftupdtrg2 AFTER UPDATE ON siparis FOR EACH ROW " +
				 "WHEN NEW.iskonto <> OLD.iskonto AND NEW.islendi=0 " +
				 "BEGIN " +
				 "UPDATE siparis SET islendi=0, odenecek_tutar=(satir_toplami * (1 - (NEW.iskonto / 100))) " +
				 "WHERE uid=NEW.uid; " +
				 "END;");

        sqls.add("ALTER TABLE cari ADD COLUMN ust_cari_kodu TEXT;");

        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given.
        sqls.add("ALTER TABLE cari ADD COLUMN risk_limiti FLOAT DEFAULT 0 NOT NULL;");

        sqls.add("ALTER TABLE stok ADD COLUMN min_satis_fiyati FLOAT DEFAULT 0 NOT NULL;");
    }
}
