/*
 * Adds rol_kodu to login; existing rows get NULL because no default is given.
 */
package com.bratemex.tcaree.DB.scripts;

public class v20 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE login ADD COLUMN rol_kodu TEXT;");
    }
}
