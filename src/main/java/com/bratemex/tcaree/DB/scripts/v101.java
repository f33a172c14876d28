/*
 * Adds a nullable device_id text column to vardiya.
 */
package com.bratemex.tcaree.DB.scripts;

public class v101 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE vardiya ADD COLUMN device_id TEXT;");
    }
}
