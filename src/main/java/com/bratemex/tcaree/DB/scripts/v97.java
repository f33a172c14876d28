/*
 * Creates plasiyer_kasa holding kasa_kodu with plasiyer_kodu; islendi defaults to 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v97 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [plasiyer_kasa] ([uid] TEXT, [kasa_kodu] TEXT, [plasiyer_kodu] TEXT, [islendi] INTEGER DEFAULT 0 NOT NULL);");
    }
}
