/*
 * Adds a varsayilan flag to evrak_tipleri, default 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v71 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE evrak_tipleri ADD COLUMN varsayilan INTEGER NOT NULL DEFAULT 0;");
    }
}
