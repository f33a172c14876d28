/*
 * Adds an image column to kampanya, creates kasa_tanim, and adds a nullable kasa_kodu to odeme.
 */
package com.bratemex.tcaree.DB.scripts;

public class v95 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE kampanya ADD COLUMN image TEXT;");
        // durum defaults to 1 and islendi to 0.
        sqls.add("CREATE TABLE [kasa_tanim] ([uid] TEXT, [kasa_kodu] TEXT, [kasa_adi] TEXT, [durum] INTEGER DEFAULT 1 NOT NULL, [islendi] INTEGER DEFAULT 0 NOT NULL);");
        sqls.add("ALTER TABLE odeme ADD COLUMN kasa_kodu TEXT;");
    }
}
