/*
 * Creates unique indexes on uid for siparis, siparis_detay and odeme; creation fails if duplicate
 * uids already exist.
 */
package com.bratemex.tcaree.DB.scripts;

public class v8 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE UNIQUE INDEX uinx_siparis ON siparis (uid);");
        sqls.add("CREATE UNIQUE INDEX uinx_siparis_detay ON siparis_detay (uid);");
        sqls.add("CREATE UNIQUE INDEX uinx_odeme ON odeme (uid);");
    }
}
