/*
 * Adds a nullable tarih TEXT column to arac_yukleme.
 */
package com.bratemex.tcaree.DB.scripts;

public class v42 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE arac_yukleme ADD COLUMN tarih TEXT;");
    }
}
