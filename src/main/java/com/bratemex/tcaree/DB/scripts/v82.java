/*
 * Adds stock_decimal to parametreler; existing rows get 2.
 */
package com.bratemex.tcaree.DB.scripts;

public class v82 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN stock_decimal INTEGER NOT NULL DEFAULT 2;");
    }
}
