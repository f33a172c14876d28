/*
 * Adds integrated_program to parametreler; existing rows receive 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v48 extends baseScript {

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN integrated_program INTEGER NOT NULL DEFAULT 0;");
    }
}
