/*
 * Adds taksit_sayisi to odeme; existing rows receive 1.
 */
package com.bratemex.tcaree.DB.scripts;

public class v52 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE odeme ADD COLUMN taksit_sayisi INTEGER NOT NULL DEFAULT 1;");
    }
}
