/*
 * Adds iskonto_hesap_sekli to parametreler, NOT NULL with default 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v69 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN iskonto_hesap_sekli INTEGER NOT NULL DEFAULT 0;");
    }
}
