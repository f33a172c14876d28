/*
 * Adds a varsayilan flag to plasiyer_depo and six numeric bound columns to kampanya, all NOT NULL
 * with default 0 so existing rows stay valid.
 */
package com.bratemex.tcaree.DB.scripts;

public class v62 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE plasiyer_depo ADD COLUMN varsayilan INTEGER NOT NULL DEFAULT 0;");
        // Min and max pairs for quantity here and for promosyon price and quantity below; each
        // existing kampanya row gets 0.
        sqls.add("ALTER TABLE kampanya ADD COLUMN min_miktar FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE kampanya ADD COLUMN max_miktar FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE kampanya ADD COLUMN promosyon_min_fiyat FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE kampanya ADD COLUMN promosyon_max_fiyat FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE kampanya ADD COLUMN promosyon_min_miktar FLOAT NOT NULL DEFAULT 0;");
        sqls.add("ALTER TABLE kampanya ADD COLUMN promosyon_max_miktar FLOAT NOT NULL DEFAULT 0;");
    }
}
