/*
 * Drops three triggers named for siparis, siparis_detay and odeme; IF EXISTS tolerates their
 * absence.
 */
package com.bratemex.tcaree.DB.scripts;

public class v9 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("DROP TRIGGER IF EXISTS siparis_aftdeltrg;");
        sqls.add("DROP TRIGGER IF EXISTS siparis_detay_aftdeltrg;");
        sqls.add("DROP TRIGGER IF EXISTS odeme_aftdeltrg;");
    }
}
