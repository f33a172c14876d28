/*
 * Adds uid and parent_uid to login, which stay NULL on existing rows because nothing fills them.
 * It also creates depo_tanim and plasiyer_depo, both keyed by a text uid; in depo_tanim the three
 * kullan flags default to 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v27 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE login ADD COLUMN uid TEXT;");
        sqls.add("ALTER TABLE login ADD COLUMN parent_uid TEXT;");

        sqls.add("CREATE TABLE [depo_tanim] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[depo_kodu] TEXT, " +
                "[depo_adi] TEXT, " +
                "[satista_kullan] INTEGER DEFAULT 0, " +
                "[sipariste_kullan] INTEGER DEFAULT 0, " +
                "[alista_kullan] INTEGER DEFAULT 0" +
                ");");

        sqls.add("CREATE TABLE [plasiyer_depo] (" +
                "[uid] TEXT NOT NULL PRIMARY KEY, " +
                "[depo_kodu] TEXT, " +
                "[plasiyer_kodu] TEXT" +
                ");");
    }
}
