/*
 * Fills tarih in siparis_odeme_ekstra with one fixed date wherever it is null or empty.
 */
package com.bratemex.tcaree.DB.scripts;

public class v110 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("UPDATE siparis_odeme_ekstra SET tarih = '2022-01-01' WHERE IFNULL(tarih,'') = ''");
    }
}
