/*
 * Adds price_decimal and discount_decimal to parametreler; existing rows receive 2 and 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v56 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN price_decimal INTEGER NOT NULL DEFAULT 2;");
        sqls.add("ALTER TABLE parametreler ADD COLUMN discount_decimal INTEGER NOT NULL DEFAULT 0;");
    }
}
