/*
 * Adds a katlamali flag to kampanya; existing rows get 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v68 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE kampanya ADD COLUMN katlamali INTEGER NOT NULL DEFAULT 0;");
    }
}
