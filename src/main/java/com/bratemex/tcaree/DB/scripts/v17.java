/*
 * Adds barkod2 and barkod3 to stok, plus birim4 to birim6, each with its own barkod and two
 * katsayi columns. SQLite lets ALTER TABLE add a NOT NULL column only when it has a non-null
 * default, so every katsayi column gets default 1, and existing rows hold 1 in each of them.
 */
package com.bratemex.tcaree.DB.scripts;

public class v17 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE stok ADD COLUMN barkod2 TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN barkod3 TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim4 TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN barkod4 TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim4_katsayi FLOAT DEFAULT 1 NOT NULL;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim1_4_katsayi FLOAT DEFAULT 1 NOT NULL;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim5 TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN barkod5 TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim5_katsayi FLOAT DEFAULT 1 NOT NULL;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim1_5_katsayi FLOAT DEFAULT 1 NOT NULL;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim6 TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN barkod6 TEXT;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim6_katsayi FLOAT DEFAULT 1 NOT NULL;");
        sqls.add("ALTER TABLE stok ADD COLUMN birim1_6_katsayi FLOAT DEFAULT 1 NOT NULL;");
    }
}
