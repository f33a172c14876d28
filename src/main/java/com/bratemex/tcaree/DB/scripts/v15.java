/*
 * Adds four nullable company text columns to parametreler; the existing row holds NULL in each of
 * them until something writes them.
 */
package com.bratemex.tcaree.DB.scripts;

public class v15 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN company_name TEXT;");
        sqls.add("ALTER TABLE parametreler ADD COLUMN company_address TEXT;");
        sqls.add("ALTER TABLE parametreler ADD COLUMN company_city TEXT;");
        sqls.add("ALTER TABLE parametreler ADD COLUMN company_country TEXT;");
    }
}
