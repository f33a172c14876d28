/*
 * Adds a zorunlu column to ziyaret_kontrol_tipleri; existing rows receive 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v49 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE ziyaret_kontrol_tipleri " +
                "ADD COLUMN zorunlu INTEGER NOT NULL DEFAULT 0;");

    }
}
