/*
 * Adds current_version to parametreler; SQLite requires the default here because the new column is
 * NOT NULL.
 */
package com.bratemex.tcaree.DB.scripts;

public class v16 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN current_version INTEGER DEFAULT 0 NOT NULL;");
    }
}
