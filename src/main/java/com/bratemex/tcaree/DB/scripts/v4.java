/*
 * Adds a nullable plasiyer_kodu TEXT column to cari.
 */
package com.bratemex.tcaree.DB.scripts;

public class v4 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN plasiyer_kodu TEXT;");
    }
}
