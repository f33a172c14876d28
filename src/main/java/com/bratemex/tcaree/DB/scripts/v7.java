/*
 * Adds temel_miktar and temel_fiyat to siparis_detay and seeds them from each row's miktar and
 * birim_fiyat.
 */
package com.bratemex.tcaree.DB.scripts;

public class v7 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis_detay ADD COLUMN temel_miktar FLOAT DEFAULT 0;");
        sqls.add("ALTER TABLE siparis_detay ADD COLUMN temel_fiyat FLOAT DEFAULT 0;");
        // These UPDATEs need the columns added above, so they must stay after them.
        sqls.add("UPDATE siparis_detay SET temel_miktar=miktar;");
        sqls.add("UPDATE siparis_detay SET temel_fiyat=birim_fiyat;");
    }
}
