/*
 * Adds a nullable logo text column to parametreler.
 */
package com.bratemex.tcaree.DB.scripts;

public class v119 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN logo TEXT;");
    }
}
