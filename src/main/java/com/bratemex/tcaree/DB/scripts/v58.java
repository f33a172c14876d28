/*
 * Adds a nullable vardiya_uid TEXT column to sayim.
 */
package com.bratemex.tcaree.DB.scripts;

public class v58 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE sayim ADD COLUMN vardiya_uid TEXT NULL;");
    }
}
