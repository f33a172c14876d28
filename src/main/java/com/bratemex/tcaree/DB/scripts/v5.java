/*
 * Adds unit columns: birim_sira and kayit_tarihi on siparis_detay, and four katsayi factors on
 * stok.
 */
package com.bratemex.tcaree.DB.scripts;

public class v5 extends baseScript{

    @Override
    protected void prepare() {
        // birim_sira defaults to 1 and each katsayi column defaults to 1, so existing rows receive
        // 1 in all of them. kayit_tarihi stays nullable.
        sqls.add("ALTER TABLE siparis_detay ADD COLUMN birim_sira INTEGER DEFAULT 1 NOT NULL;");

        sqls.add("ALTER TABLE stok ADD COLUMN birim1_2_katsayi FLOAT DEFAULT 1 NOT NULL;");

        sqls.add("ALTER TABLE stok ADD COLUMN birim2_katsayi FLOAT DEFAULT 1 NOT NULL;");

        sqls.add("ALTER TABLE stok ADD COLUMN birim1_3_katsayi FLOAT DEFAULT 1 NOT NULL;");

        sqls.add("ALTER TABLE stok ADD COLUMN birim3_katsayi FLOAT DEFAULT 1 NOT NULL;");

        sqls.add("ALTER TABLE siparis_detay ADD COLUMN kayit_tarihi TEXT;");

    }
}
