/*
 * Adds efis_kullanilsin to parametreler as text, with a default of 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v117 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN efis_kullanilsin TEXT DEFAULT 0");
    }
}
