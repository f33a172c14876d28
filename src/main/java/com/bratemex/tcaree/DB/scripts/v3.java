/*
 * Adds six stok_grup_kod columns and two iskonto columns to cari_kosul. The group columns are NULL
 * on existing rows, while iskonto2 and iskonto3 default to 0, and SQLite applies that default to
 * existing rows as well.
 */
package com.bratemex.tcaree.DB.scripts;

public class v3 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN stok_grup_kod TEXT;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN stok_grup_kod1 TEXT;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN stok_grup_kod2 TEXT;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN stok_grup_kod3 TEXT;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN stok_grup_kod4 TEXT;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN stok_grup_kod5 TEXT;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN iskonto2 FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE cari_kosul ADD COLUMN iskonto3 FLOAT DEFAULT 0;");
    }
}
