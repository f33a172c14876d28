/*
 * Adds liste_tipi to sevk_emri; existing rows get 1.
 */
package com.bratemex.tcaree.DB.scripts;

public class v76 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN liste_tipi INTEGER NOT NULL DEFAULT 1;");
    }
}
