/*
 * Drops two triggers; IF EXISTS lets it run when they are absent.
 */
package com.bratemex.tcaree.DB.scripts;

public class v80 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("DROP TRIGGER IF EXISTS cari_befdeltrg;");
        sqls.add("DROP TRIGGER IF EXISTS stok_befdeltrg;");
    }
}
