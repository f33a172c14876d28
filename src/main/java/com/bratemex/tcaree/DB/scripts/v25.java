/*
 * Resets islendi to 0 on the siparis and odeme rows that have a ziyaret_uid; rows where it is NULL
 * keep their value.
 */
package com.bratemex.tcaree.DB.scripts;

public class v25 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("UPDATE siparis SET islendi=0 WHERE ziyaret_uid IS NOT NULL;");
        sqls.add("UPDATE odeme SET islendi=0 WHERE ziyaret_uid IS NOT NULL;");
    }
}
