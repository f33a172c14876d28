/*
 * Adds odemede_kullanici_bazli_fisno_takibi_yapilsin to parametreler as text, with a default of 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v113 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN odemede_kullanici_bazli_fisno_takibi_yapilsin TEXT DEFAULT 0;");
    }
}
