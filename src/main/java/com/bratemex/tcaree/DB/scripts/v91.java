/*
 * Adds non-unique indexes on islendi for siparis and odeme, and on islendi then kayit_tarihi for
 * siparis_detay.
 */
package com.bratemex.tcaree.DB.scripts;

public class v91 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE INDEX siparis_inx1 ON siparis(islendi);");
        sqls.add("CREATE INDEX siparis_detay_inx1 ON siparis_detay(islendi, kayit_tarihi);");
        sqls.add("CREATE INDEX odeme_inx1 ON odeme(islendi);");
    }
}
