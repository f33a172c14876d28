/*
 * Sets sifre on the login rows whose plasiyer_kodu is '1'.
 */
package com.bratemex.tcaree.DB.scripts;

public class v2 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("UPDATE login SET sifre='1' WHERE plasiyer_kodu='1';");
    }
}
