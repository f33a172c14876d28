/*
 * Adds a nullable kaynak column and a yazilabilir flag, default 1, to ozel_alanlar.
 */
package com.bratemex.tcaree.DB.scripts;

public class v66 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE ozel_alanlar ADD COLUMN kaynak TEXT NULL;");
        sqls.add("ALTER TABLE ozel_alanlar ADD COLUMN yazilabilir INTEGER NOT NULL DEFAULT 1;");
    }
}
