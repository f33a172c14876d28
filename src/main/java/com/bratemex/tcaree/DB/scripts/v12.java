/*
 * Adds template 5 for ekran 'siparis'; the pair (5, 'siparis') must not already exist in
 * islem_dokumleri.
 */
package com.bratemex.tcaree.DB.scripts;

public class v12 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("INSERT INTO islem_dokumleri(sablon_no, gorunen_adi, gorunum, ekran) VALUES (5, 'Sablon 5', 1, 'siparis');");
    }
}
