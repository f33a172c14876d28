/*
 * Stores and reads rows of the shipping table through the tcaree_DB connection helper. Each write
 * or lookup comes in up to three forms: a per-call form that opens a database and closes it
 * afterwards, a WithSharedDB form that uses the connection kept between OpenSharedDataBase and
 * CloseSharedDataBase, and a static form that takes the database as an argument and does the work.
 * Column values pass through one static ContentValues that getContent refills before each insert
 * or update. getListHashMapByInvoice joins shipping with shipping_prices to list shipping options
 * with status 1 whose price band ends above a given total.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class shippingDAO {

    public static final String TAG = shippingDAO.class.getName();

    /**
     * Shared connection set by OpenSharedDataBase and reset to null by CloseSharedDataBase. The
     * WithSharedDB methods read it directly, so they must be called between those two calls.
     */
    private tcareeDatabase _myDataBase = null;
    
    /**
     * Static, so one instance is shared by every shippingDAO and by the static insert and update.
     * getContent clears and refills it on each call.
     */
    private static   ContentValues _myValues=null; 
    
    private tcaree_DB con;

    public String getTableName() {
        return "shipping";
    }

    public shippingDAO(final tcaree_DB con) {
        this.con = con;
    }

    public void OpenSharedDataBase() {
    	_myDataBase=con.getWritableTcareeDatabase();
    }

    /**
     * Nulling the field after closing means the WithSharedDB methods cannot be used again until
     * OpenSharedDataBase is called.
     */
    public void CloseSharedDataBase() {
    	if (_myDataBase!=null) {
    		_myDataBase.close();	
    	}
    	_myDataBase=null;
    }  

    /**
     * The uid is deliberately left out. update matches the row by uid in its WHERE clause and so
     * never rewrites the key. insert adds the uid itself after this call.
     */
    private static ContentValues getContent(final shippingItem item) {
    	if (_myValues==null) {
    		_myValues = new ContentValues();
    	} else {
    		_myValues.clear();
    	}
    	_myValues.put("shipping_name",item.getShippingName());
    	_myValues.put("order_no", item.getOrderNo());
    	_myValues.put("status", item.getStatus());
		return _myValues;	
    }
    
    /**
     * The item is built through the uid constructor, so its exists flag comes back true. The
     * cursor must already sit on a row that has all four selected columns.
     */
    private static shippingItem fillItem(final Cursor cursor) {
    	shippingItem item = new shippingItem(cursor.getString(cursor.getColumnIndex("uid")));
    	
    	item.setShippingName(cursor.getString(cursor.getColumnIndex("shipping_name")));
    	item.setOrderNo(cursor.getInt(cursor.getColumnIndex("order_no")));
    	item.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
    	return item;
    }

    /**
     * Opens a writable database for this one insert and closes it afterwards, even when the static
     * insert swallowed an error.
     */
    public void insert(final shippingItem item) {
    	final tcareeDatabase db = con.getWritableTcareeDatabase();
        insert(db, item);
        db.close();
    }
    public void insertWithSharedDB(final shippingItem item) {
    	insert(_myDataBase, item);
    } 
    /**
     * getContent must run first because it clears _myValues; putting the uid before that call
     * would lose it. Inserted() is reached only if db.insert does not throw a SQLiteException, and
     * that exception is printed rather than rethrown.
     */
    public static void insert(final tcareeDatabase db, final shippingItem item) {
        try {
        	getContent(item);
            _myValues.put("uid", item.getUID());
            db.insert("shipping", null, _myValues);
            item.Inserted();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
    
    public void update(final shippingItem item) {
    	final tcareeDatabase db = con.getWritableTcareeDatabase();
    	update(db, item);
        db.close();
    }
    public void updateWithSharedDB(final shippingItem item) {
    	update(_myDataBase, item);
    } 
    /**
     * Every column except uid is rewritten on rows whose uid matches. If no row matches, nothing
     * changes and no error is raised. The item's exists flag is not touched.
     */
    public static void update(final tcareeDatabase db, final shippingItem item) {
        try {
            db.update("shipping", getContent(item), "uid=?", new String[]{
                    item.getUID()
            });
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }    
    
    public shippingItem find(final String uid) {
    	shippingItem ret=null;
    	final SQLiteDatabase db=con.getReadableDatabase();
    	ret=find(db, uid);
    	db.close();
        return ret;
	}
    
    /**
     * Returns null when no row has the uid or when a SQLiteException is caught. If more than one
     * row matched, only the first is read.
     */
    public static shippingItem find(final SQLiteDatabase db, final String uid) {
        shippingItem ret=null;
        try {
            final Cursor cursor = db.rawQuery("SELECT uid,shipping_name,order_no,status FROM shipping WHERE uid=?", new String[]{
                    uid
            });

            if (cursor != null && cursor.moveToFirst()) {
                ret = fillItem(cursor);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }    
    
    /**
     * Requires OpenSharedDataBase to have run first, and uses the SQLiteDatabase underneath the
     * shared wrapper.
     */
    public boolean getExistsWithSharedDB(final String uid) {
    	return getExistsWithSharedDB(uid,_myDataBase.getDB());
    } 
    
    /**
     * SELECT 1 only tests whether the row is present. The result is false both when the row is
     * absent and when the query fails.
     */
    public boolean getExistsWithSharedDB(final String uid, final SQLiteDatabase db) {
    	boolean ret=false;
        try {
            final Cursor cursor = db.rawQuery("SELECT 1 FROM shipping WHERE uid=?", new String[]{
            		uid
            });
			if (cursor != null && cursor.moveToFirst()) {ret=true;}
            cursor.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }    
    
    /**
     * Returns one map per matching pair of shipping row and price band, so a shipping row with two
     * qualifying bands appears twice. On a SQLiteException the list built so far is returned, and
     * it may be empty.
     */
    public List<HashMap<String, Object>> getListHashMapByInvoice(final double fisTotal) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    	SQLiteDatabase db =null;
        try {
            db = con.getReadableDatabase();

            String uid,shipping_name;
            double min_sales_amount,max_sales_amount,ship_price;

            // Only max_sales_amount is compared with the total; min_sales_amount is returned in
            // the map but not filtered here. For example, with a total of 150, a band with a
            // maximum of 100 is dropped and a band with a maximum of 300 is kept. Rows come out
            // ordered by the shipping order_no.
            final Cursor cursor = db.rawQuery("SELECT s.uid,s.shipping_name,p.min_sales_amount,p.max_sales_amount,p.ship_price " +
            		"FROM shipping s INNER JOIN shipping_prices p ON (p.shipping_uid=s.uid) " +
            		"WHERE s.status=1 AND p.max_sales_amount>? " +
            		"ORDER BY s.order_no", new String[]{String.valueOf(fisTotal)});
            

            if (cursor != null && cursor.moveToFirst()) {
                do {
                	uid    				= cursor.getString(cursor.getColumnIndex("uid"));
                	shipping_name       = cursor.getString(cursor.getColumnIndex("shipping_name"));
            		min_sales_amount 	= cursor.getDouble(cursor.getColumnIndex("min_sales_amount"));
            		max_sales_amount 	= cursor.getDouble(cursor.getColumnIndex("max_sales_amount"));
            		ship_price     		= cursor.getDouble(cursor.getColumnIndex("ship_price"));
                    
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("uid", uid);
                    map.put("shipping_name", shipping_name);
                    map.put("min_sales_amount", min_sales_amount);
                    map.put("max_sales_amount", max_sales_amount);
                    map.put("ship_price", ship_price);
                    list.add(map);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return list;
    }
    /**
     * Removes every shipping row through the wrapper's deleteAll. Price rows in shipping_prices
     * are left in place.
     */
    public void deleteAll() {
        try {
        	final tcareeDatabase db=con.getWritableTcareeDatabase();
            db.deleteAll("shipping");
	        db.close();
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
