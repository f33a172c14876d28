/*
 * Adds three nullable TEXT columns to cari: yetkili1_adi_soyadi, yetkili1_telefon and
 * yetkili1_email.
 */
package com.bratemex.tcaree.DB.scripts;

public class v34 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE cari ADD COLUMN yetkili1_adi_soyadi TEXT;");
        sqls.add("ALTER TABLE cari ADD COLUMN yetkili1_telefon TEXT;");
        sqls.add("ALTER TABLE cari ADD COLUMN yetkili1_email TEXT;");
    }
}
