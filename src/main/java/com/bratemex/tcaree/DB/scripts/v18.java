/*
 * Adds a nullable fisNo text column to odeme; existing rows hold NULL.
 */
package com.bratemex.tcaree.DB.scripts;

public class v18 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE odeme ADD COLUMN fisNo TEXT;");
    }
}
