/*
 * All the added columns except baslik are NOT NULL with defaults. Existing cari rows therefore get
 * 30, 60 and 45 in the quality_visit min, max and opt minute columns, and existing ziyaret rows
 * get 0 in baslama_tipi and bitirme_tipi. baslik on ziyaret_kontrol stays NULL.
 */
package com.bratemex.tcaree.DB.scripts;

public class v23 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN quality_visit_min_minute INTEGER DEFAULT 30 NOT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN quality_visit_max_minute INTEGER DEFAULT 60 NOT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN quality_visit_opt_minute INTEGER DEFAULT 45 NOT NULL;");

        sqls.add("ALTER TABLE ziyaret ADD COLUMN baslama_tipi INTEGER DEFAULT 0 NOT NULL;");
        sqls.add("ALTER TABLE ziyaret ADD COLUMN bitirme_tipi INTEGER DEFAULT 0 NOT NULL;");

        sqls.add("ALTER TABLE ziyaret_kontrol ADD COLUMN baslik TEXT;");
    }
}
