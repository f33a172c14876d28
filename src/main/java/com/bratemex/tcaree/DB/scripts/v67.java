/*
 * Creates evrak_tipleri keyed by a text uid and adds a nullable evrak_tipi_kodu column to siparis.
 */
package com.bratemex.tcaree.DB.scripts;

public class v67 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [evrak_tipleri] ([uid] TEXT NOT NULL PRIMARY KEY, [evrak_tipi_kodu] TEXT, [evrak_tipi_adi] TEXT, [ekran] TEXT);");
        sqls.add("ALTER TABLE siparis ADD COLUMN evrak_tipi_kodu TEXT NULL;");
    }
}
