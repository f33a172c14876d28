/*
 * Adds irsaliye_no and irsaliye_tarihi to siparis, and a second contact plus address, name and
 * phone columns to cari.
 */
package com.bratemex.tcaree.DB.scripts;

public class v55 extends baseScript{

    @Override
    protected void prepare() {

        // Each of these columns is explicitly nullable with no default, so existing rows read NULL
        // until they are written.
        sqls.add("ALTER TABLE siparis ADD COLUMN irsaliye_no TEXT NULL;");
        sqls.add("ALTER TABLE siparis ADD COLUMN irsaliye_tarihi TEXT NULL;");

        sqls.add("ALTER TABLE cari ADD COLUMN yetkili2_adi_soyadi TEXT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN yetkili2_email TEXT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN yetkili2_telefon TEXT NULL;");

        sqls.add("ALTER TABLE cari ADD COLUMN posta_kodu TEXT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN tabela_unvani TEXT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN cari_unvani TEXT NULL;");

        sqls.add("ALTER TABLE cari ADD COLUMN telefon2 TEXT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN telefon3 TEXT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN fax TEXT NULL;");
        sqls.add("ALTER TABLE cari ADD COLUMN gsm TEXT NULL;");

    }
}
