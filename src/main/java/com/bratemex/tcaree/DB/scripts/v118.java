/*
 * Adds a nullable email column to login, and a non-null fis_kesim_limiti defaulting to 0 to
 * parametreler.
 */
package com.bratemex.tcaree.DB.scripts;

public class v118 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE login ADD COLUMN email TEXT;");
        sqls.add("ALTER TABLE parametreler ADD COLUMN fis_kesim_limiti INTEGER NOT NULL DEFAULT 0;");
    }
}
