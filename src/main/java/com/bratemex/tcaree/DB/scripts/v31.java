/*
 * Adds nullable TEXT columns: sube_kodu to siparis, fiyat_liste_kodu to both cari_kosul and cari,
 * and sira_grup_kod to stok.
 */
package com.bratemex.tcaree.DB.scripts;

public class v31 extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis ADD COLUMN sube_kodu TEXT;");

        sqls.add("ALTER TABLE cari_kosul ADD COLUMN fiyat_liste_kodu TEXT;");

        sqls.add("ALTER TABLE cari ADD COLUMN fiyat_liste_kodu TEXT;");
        
        sqls.add("ALTER TABLE stok ADD COLUMN sira_grup_kod TEXT;");
    }
}
