/*
 * Adds a nullable islem_zamani TEXT column to deleted_rows.
 */
package com.bratemex.tcaree.DB.scripts;

public class v53  extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE deleted_rows ADD COLUMN islem_zamani TEXT NULL;");
    }
}
