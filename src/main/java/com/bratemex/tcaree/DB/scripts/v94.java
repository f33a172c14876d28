/*
 * Adds eirsaliye_mukellefi to parametreler, NOT NULL with default 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v94 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN eirsaliye_mukellefi INTEGER DEFAULT 0 NOT NULL;");
    }
}
