/*
 * Adds min_satis_tutari to login, defaulting to 0 on existing rows.
 */
package com.bratemex.tcaree.DB.scripts;

public class v109 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE login ADD COLUMN min_satis_tutari FLOAT DEFAULT 0;");
    }
}
