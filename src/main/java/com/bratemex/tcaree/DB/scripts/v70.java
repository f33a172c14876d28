/*
 * Creates the log table with five text columns and no key.
 */
package com.bratemex.tcaree.DB.scripts;

public class v70 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [log] ([rtable] TEXT, [rtype] TEXT, [rdata] TEXT, [rtime] TEXT, [plasiyer_kodu] TEXT);");
    }
}
