/*
 * Creates islem_dokumleri, keyed by sablon_no, and seeds rows 1 to 4, each with gorunum 1.
 */
package com.bratemex.tcaree.DB.scripts;

public class v10 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [islem_dokumleri] ([sablon_no] INTEGER NOT NULL PRIMARY KEY, [gorunen_adi] TEXT, [gorunum] INTEGER);");
        // The sablon_no values are explicit, so running these inserts a second time fails on the
        // primary key.
        sqls.add("INSERT INTO islem_dokumleri(sablon_no, gorunen_adi, gorunum) VALUES (1, 'Sablon 1', 1);");
        sqls.add("INSERT INTO islem_dokumleri(sablon_no, gorunen_adi, gorunum) VALUES (2, 'Sablon 2', 1);");
        sqls.add("INSERT INTO islem_dokumleri(sablon_no, gorunen_adi, gorunum) VALUES (3, 'Sablon 3', 1);");
        sqls.add("INSERT INTO islem_dokumleri(sablon_no, gorunen_adi, gorunum) VALUES (4, 'Sablon 4', 1);");
    }
}
