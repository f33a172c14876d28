/*
 * Adds status and loading fields to sevk_emri: four integer columns that default to 0 and reject
 * NULL, then three text columns.
 */
package com.bratemex.tcaree.DB.scripts;

public class v78 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN islendi INTEGER NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN delivery_type INTEGER NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN status INTEGER NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN baslangic_km INTEGER NOT NULL DEFAULT 0;");
        // The text columns have no default, so existing rows hold NULL.
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN baslangic_saat TEXT;");
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN load_time TEXT;");
        sqls.add("ALTER TABLE sevk_emri ADD COLUMN load_user_code TEXT;");
    }
}
