/*
 * Drops four triggers, so inserts and updates no longer change siparis totals through these
 * triggers.
 */
package com.bratemex.tcaree.DB.scripts;

public class v37 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("DROP TRIGGER siparis_detay_aftinstrg2;");
        sqls.add("DROP TRIGGER siparis_detay_aftupdtrg2;");
        sqls.add("DROP TRIGGER siparis_detay_aftdeltrg2;");
        sqls.add("DROP TRIGGER siparis_aftupdtrg2;");

    }
}
