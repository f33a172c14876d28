/*
 * Creates the vardiya table keyed by uid.
 */
package com.bratemex.tcaree.DB.scripts;

public class v57 extends baseScript{

    @Override
    protected void prepare() {
        // baslangic_km, bitis_km and islendi are NOT NULL with default 0. The remaining columns
        // are nullable TEXT, so an insert only needs uid.
        sqls.add("CREATE TABLE [vardiya] (" +
        							"[uid] TEXT NOT NULL PRIMARY KEY, " +
									"[plasiyer_kodu] TEXT, " +
                                    "[baslangic] TEXT, " +
                                    "[bitis] TEXT, " +
                                    "[baslangic_km] INTEGER DEFAULT 0 NOT NULL, " +
                                    "[bitis_km] INTEGER DEFAULT 0 NOT NULL, " +
                                    "[mutabakat_tarihi] TEXT, " +
                                    "[mutabakat_yapan] TEXT, " +
                                    "[islendi] INTEGER DEFAULT 0 NOT NULL);");
    }
}
