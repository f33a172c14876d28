/*
 * Creates belge_no_takip; son_belge_no is TEXT and islendi defaults to 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v89 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [belge_no_takip] ([uid] TEXT, [belge_turu] TEXT, [plasiyer_kodu] TEXT, [son_belge_no] TEXT, [islendi] INTEGER DEFAULT 0 NOT NULL);");
    }
}
