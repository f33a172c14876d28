/*
 * Adds agirlik to stok; existing rows receive 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v46  extends baseScript{

    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE stok ADD COLUMN agirlik DOUBLE NOT NULL DEFAULT 0;");
    }
}
