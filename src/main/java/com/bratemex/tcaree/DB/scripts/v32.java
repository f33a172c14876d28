/*
 * Adds eleven columns to islem_dokumleri: en and boy as FLOAT, four *_bosluk INTEGER columns, and
 * yazici_tipi, yazdirma_kodu, yon, surekli_form and sayfa_no_goster.
 */
package com.bratemex.tcaree.DB.scripts;

public class v32 extends baseScript{


    @Override
    protected void prepare() {

        // No DEFAULT is given, so existing rows read NULL in all eleven columns until they are
        // written, and readers must handle NULL.
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN en FLOAT;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN boy FLOAT;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN sol_bosluk INTEGER;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN sag_bosluk INTEGER;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN alt_bosluk INTEGER;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN ust_bosluk INTEGER;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN yazici_tipi INTEGER;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN yazdirma_kodu TEXT;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN yon TEXT;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN surekli_form INTEGER;");
        sqls.add("ALTER TABLE islem_dokumleri ADD COLUMN sayfa_no_goster INTEGER;");

    }
}
