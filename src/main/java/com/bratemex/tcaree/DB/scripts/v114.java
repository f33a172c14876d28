/*
 * On kasa_tanim, adds hesap_tipi (non-null, default 1) plus nullable banka_kodu and
 * banka_hesap_no. It also adds a non-null kapatildi to odeme, defaulting to 0. Finally it creates
 * banka_hesap_tanimlari with a status that defaults to 1.
 */
package com.bratemex.tcaree.DB.scripts;

public class v114 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE kasa_tanim ADD COLUMN hesap_tipi INTEGER NOT NULL DEFAULT 1;");
        sqls.add("ALTER TABLE kasa_tanim ADD COLUMN banka_kodu TEXT ;");
        sqls.add("ALTER TABLE kasa_tanim ADD COLUMN banka_hesap_no TEXT;");
        sqls.add("ALTER TABLE odeme ADD COLUMN kapatildi INTEGER NOT NULL DEFAULT 0;");
        sqls.add("CREATE TABLE [banka_hesap_tanimlari] ([uid] TEXT NOT NULL, [bank_uid] TEXT NOT NULL, [api_uid] TEXT NOT NULL, [account_name] TEXT, [branch_name] TEXT, [account_no] TEXT, [iban] TEXT, [status] INTEGER DEFAULT 1 NOT NULL);");
    }
}
