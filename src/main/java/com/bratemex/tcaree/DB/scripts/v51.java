/*
 * Sets auto_vacuum to FULL; SQLite applies this to an existing database only after a VACUUM.
 */
package com.bratemex.tcaree.DB.scripts;

public class v51 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("PRAGMA auto_vacuum = FULL;");
    }
}
