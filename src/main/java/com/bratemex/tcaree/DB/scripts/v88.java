/*
 * Adds ebelge_tipi to cari, NOT NULL with default 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v88 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN ebelge_tipi INTEGER DEFAULT 0 NOT NULL;");
    }
}
