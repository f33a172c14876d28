/*
 * Sets islendi to 0 on every row of siparis, siparis_detay and odeme, with no filter.
 */
package com.bratemex.tcaree.DB.scripts;

public class v26 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("UPDATE siparis SET islendi=0;");
        sqls.add("UPDATE siparis_detay SET islendi=0;");
        sqls.add("UPDATE odeme SET islendi=0;");
    }
}
