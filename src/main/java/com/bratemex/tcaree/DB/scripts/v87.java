/*
 * Adds an islendi flag to login, default 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v87 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE login ADD COLUMN islendi INTEGER DEFAULT 0 NOT NULL;");
    }
}
