/*
 * Adds a nullable INTEGER company_type column to parametreler.
 */
package com.bratemex.tcaree.DB.scripts;

public class v35 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN company_type INTEGER;");
    }
}
