/*
 * Adds calisma_tipi to cari, then sets it to 0 on every existing row.
 */
package com.bratemex.tcaree.DB.scripts;

public class v21 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN calisma_tipi INTEGER DEFAULT 0;");
        sqls.add("UPDATE cari SET calisma_tipi=0;");
    }
}
