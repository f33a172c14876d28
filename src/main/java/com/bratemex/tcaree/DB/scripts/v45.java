/*
 * Adds seven description columns and five ozel_alan columns to siparis, and creates the
 * ozel_alanlar table.
 */
package com.bratemex.tcaree.DB.scripts;

public class v45 extends baseScript{

    @Override
    protected void prepare() {
        // aciklama4 through aciklama10 are explicitly nullable, so existing orders read NULL in
        // each of them.
        sqls.add("ALTER TABLE siparis ADD COLUMN aciklama4 TEXT NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN aciklama5 TEXT NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN aciklama6 TEXT NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN aciklama7 TEXT NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN aciklama8 TEXT NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN aciklama9 TEXT NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN aciklama10 TEXT NULL;");
        
        // ozel_alan1 to ozel_alan3 take INTEGER affinity and ozel_alan4 and ozel_alan5 take
        // DOUBLE, which SQLite maps to REAL affinity.
        sqls.add("ALTER TABLE siparis ADD COLUMN ozel_alan1 INTEGER NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN ozel_alan2 INTEGER NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN ozel_alan3 INTEGER NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN ozel_alan4 DOUBLE NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN ozel_alan5 DOUBLE NULL;");
        
        // gorunum and zorunlu default to 0, so a row inserted without them gets 0 in both.
        sqls.add("CREATE TABLE [ozel_alanlar] ([uid] TEXT NOT NULL PRIMARY KEY, [ekran] TEXT, [alan] TEXT, [gorunum] INTEGER DEFAULT 0 NOT NULL, [zorunlu] INTEGER DEFAULT 0 NOT NULL, [ipucu] TEXT);");
    }
}
