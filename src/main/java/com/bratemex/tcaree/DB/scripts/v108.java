/*
 * Adds a nullable kayit_yeri text column to siparis.
 */
package com.bratemex.tcaree.DB.scripts;

public class v108 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis ADD COLUMN kayit_yeri TEXT;");
    }
}
