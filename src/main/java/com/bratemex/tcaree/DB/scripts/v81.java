/*
 * Adds a yazdirildi flag to odeme, default 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v81 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE odeme ADD COLUMN yazdirildi INTEGER NOT NULL DEFAULT 0;");
    }
}
