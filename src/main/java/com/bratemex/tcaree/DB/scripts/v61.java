/*
 * Adds an aktif flag to depo_tanim; existing rows get 1.
 */
package com.bratemex.tcaree.DB.scripts;

public class v61 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE depo_tanim ADD COLUMN aktif INTEGER NOT NULL DEFAULT 1;");
    }
}
