/*
 * Adds currency code, name and symbol columns to parametreler; existing rows get TRY, Türk Lirası
 * and ₺.
 */
package com.bratemex.tcaree.DB.scripts;

public class v72 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN para_birimi_kodu TEXT NOT NULL DEFAULT 'TRY';");
        sqls.add("ALTER TABLE parametreler ADD COLUMN para_birimi_adi TEXT NOT NULL DEFAULT 'Türk Lirası';");
        sqls.add("ALTER TABLE parametreler ADD COLUMN para_birimi_simge TEXT NOT NULL DEFAULT '₺';");
    }
}
