/*
 * Adds efatura_mukellefi to parametreler, efatura and efatura_senaryosu to siparis, and
 * efatura_senaryosu to cari; all are integers defaulting to 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v86 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE parametreler ADD COLUMN efatura_mukellefi INTEGER NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN efatura INTEGER NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE siparis ADD COLUMN efatura_senaryosu INTEGER NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE cari ADD COLUMN efatura_senaryosu INTEGER NOT NULL DEFAULT 0;");
    }
}
