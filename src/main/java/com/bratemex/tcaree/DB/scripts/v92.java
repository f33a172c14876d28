/*
 * Creates stok_tedarikci with four text columns and no key or index.
 */
package com.bratemex.tcaree.DB.scripts;

public class v92 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [stok_tedarikci] ([uid] TEXT, [stok_kodu] TEXT, [tedarikci_kodu] TEXT, [tedarikci_stok_kodu] TEXT);");
    }
}
