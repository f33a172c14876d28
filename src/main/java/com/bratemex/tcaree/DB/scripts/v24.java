/*
 * Adds terazi_urunu to stok as NOT NULL with default 0, so existing rows hold 0.
 */
package com.bratemex.tcaree.DB.scripts;

public class v24 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE stok ADD COLUMN terazi_urunu INTEGER DEFAULT 0 NOT NULL;");
    }
}
