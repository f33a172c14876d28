/*
 * Creates favori_menu, where menu_sira and islendi default to 0 and reject NULL.
 */
package com.bratemex.tcaree.DB.scripts;

public class v60 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("CREATE TABLE [favori_menu] ([plasiyer_kodu] TEXT, [menu_key] TEXT, [menu_sira] INTEGER DEFAULT 0 NOT NULL, [islendi] INTEGER DEFAULT 0 NOT NULL);");
    }
}
