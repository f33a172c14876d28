/*
 * Widens the islem_dokumleri key to (sablon_no, ekran). It copies rows into a temp table with
 * ekran set to 'siparis', drops the old table before renaming, then adds template 1 for 'odeme'.
 */
package com.bratemex.tcaree.DB.scripts;

public class v11 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [islem_dokumleri_temp] ([sablon_no] INTEGER NOT NULL, [ekran] TEXT, [gorunen_adi] TEXT, [gorunum] INTEGER, PRIMARY KEY (sablon_no, ekran));");
        sqls.add("INSERT INTO islem_dokumleri_temp(sablon_no, ekran, gorunen_adi, gorunum) SELECT sablon_no, 'siparis', gorunen_adi, gorunum FROM islem_dokumleri;");
        sqls.add("DROP TABLE islem_dokumleri;");
        sqls.add("ALTER TABLE islem_dokumleri_temp RENAME TO islem_dokumleri;");
        sqls.add("INSERT INTO islem_dokumleri(sablon_no, gorunen_adi, gorunum, ekran) VALUES (1, 'Sablon 1', 1, 'odeme');");
    }
}
