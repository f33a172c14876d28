/*
 * Adds a nullable cwb_url text column to parametreler.
 */
package com.bratemex.tcaree.DB.scripts;

public class v112 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN cwb_url TEXT;");
    }
}
