/*
 * Adds shipping columns to siparis and creates shipping and shipping_prices, where each price row
 * carries a shipping_uid and min and max sales amounts.
 */
package com.bratemex.tcaree.DB.scripts;

public class v79 extends baseScript {
    @Override
    protected void prepare() {
        sqls.add("ALTER TABLE siparis ADD COLUMN shipping_uid TEXT;");
        // NOT NULL with default 0, so existing orders get a zero cost.
        sqls.add("ALTER TABLE siparis ADD COLUMN shipping_cost FLOAT DEFAULT 0 NOT NULL;");
        sqls.add("CREATE TABLE [shipping] ([uid] TEXT, [order_no] INTEGER DEFAULT 1 NOT NULL, [shipping_name] TEXT, [status] INTEGER DEFAULT 1 NOT NULL);");
        sqls.add("CREATE TABLE [shipping_prices] ([uid] TEXT, [shipping_uid] TEXT, [max_sales_amount] FLOAT DEFAULT 0 NOT NULL, [min_sales_amount] FLOAT DEFAULT 0 NOT NULL, [ship_price] FLOAT DEFAULT 0 NOT NULL);");

    }
}
