/*
 * Stores and reads rows of the shipping_prices table, where each row is a price band tied to a
 * shipping row through shipping_uid. The structure is the same as for the shipping table: per-call
 * methods that open and close their own database, WithSharedDB methods that use the connection
 * kept between OpenSharedDataBase and CloseSharedDataBase, and static methods that take a database
 * and do the work. Column values pass through a static ContentValues that getContent refills for
 * each write.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class shippingPricesDAO {

    public static final String TAG = shippingPricesDAO.class.getName();

    /**
     * Shared connection, valid only between OpenSharedDataBase and CloseSharedDataBase. The
     * WithSharedDB methods depend on it.
     */
    private tcareeDatabase _myDataBase = null;
    
    /**
     * Static, so one instance is shared by all shippingPricesDAO instances and by the static
     * insert and update.
     */
    private static   ContentValues _myValues=null; 
    
    private tcaree_DB con;

    public String getTableName() {
        return "shipping_prices";
    }

    public shippingPricesDAO(final tcaree_DB con) {
        this.con = con;
    }

    public void OpenSharedDataBase() {
    	_myDataBase=con.getWritableTcareeDatabase();
    }

    public void CloseSharedDataBase() {
    	if (_myDataBase!=null) {
    		_myDataBase.close();	
    	}
    	_myDataBase=null;
    }  

    /**
     * Holds every column except uid. shipping_uid is the column that
     * shippingDAO.getListHashMapByInvoice joins on s.uid.
     */
    private static ContentValues getContent(final shippingPricesItem item) {
    	if (_myValues==null) {
    		_myValues = new ContentValues();
    	} else {
    		_myValues.clear();
    	}
    	_myValues.put("shipping_uid",item.getShippingUID());
    	_myValues.put("min_sales_amount", item.getMinSalesAmount());
    	_myValues.put("max_sales_amount", item.getMaxSalesAmount());
    	_myValues.put("ship_price", item.getShipPrice());
		return _myValues;	
    }
    
    /**
     * The cursor must already be positioned on a row that has all five selected columns. The uid
     * constructor sets the item's exists flag to true.
     */
    private static shippingPricesItem fillItem(final Cursor cursor) {
    	shippingPricesItem item = new shippingPricesItem(cursor.getString(cursor.getColumnIndex("uid")));
    	
    	item.setShippingUID(cursor.getString(cursor.getColumnIndex("shipping_uid")));
    	item.setMinSalesAmount(cursor.getDouble(cursor.getColumnIndex("min_sales_amount")));
    	item.setMaxSalesAmount(cursor.getDouble(cursor.getColumnIndex("max_sales_amount")));
    	item.setShipPrice(cursor.getDouble(cursor.getColumnIndex("ship_price")));
    	return item;
    }

    public void insert(final shippingPricesItem item) {
    	final tcareeDatabase db = con.getWritableTcareeDatabase();
        insert(db, item);
        db.close();
    }
    public void insertWithSharedDB(final shippingPricesItem item) {
    	insert(_myDataBase, item);
    } 
    /**
     * The uid is added only after getContent has cleared and refilled the shared values. A
     * SQLiteException is printed and swallowed, in which case Inserted() is skipped.
     */
    public static void insert(final tcareeDatabase db, final shippingPricesItem item) {
        try {
        	getContent(item);
            _myValues.put("uid", item.getUID());
            db.insert("shipping_prices", null, _myValues);
            item.Inserted();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
    
    public void update(final shippingPricesItem item) {
    	final tcareeDatabase db = con.getWritableTcareeDatabase();
    	update(db, item);
        db.close();
    }
    public void updateWithSharedDB(final shippingPricesItem item) {
    	update(_myDataBase, item);
    } 
    /**
     * Rewrites the columns of the band whose uid matches. If no row matches, nothing changes.
     */
    public static void update(final tcareeDatabase db, final shippingPricesItem item) {
        try {
            db.update("shipping_prices", getContent(item), "uid=?", new String[]{
                    item.getUID()
            });
        } catch (SQLiteException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }    
    
    public shippingPricesItem find(final String uid) {
    	shippingPricesItem ret=null;
    	final SQLiteDatabase db=con.getReadableDatabase();
    	ret=find(db, uid);
    	db.close();
        return ret;
	}
    
    /**
     * Returns null when no row matches or when the query throws a SQLiteException.
     */
    public static shippingPricesItem find(final SQLiteDatabase db, final String uid) {
        shippingPricesItem ret=null;
        try {
            final Cursor cursor = db.rawQuery("SELECT uid,shipping_uid,min_sales_amount,max_sales_amount,ship_price FROM shipping_prices WHERE uid=?", new String[]{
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
     * Requires OpenSharedDataBase to have been called first.
     */
    public boolean getExistsWithSharedDB(final String uid) {
    	return getExistsWithSharedDB(uid,_myDataBase.getDB());
    } 
    
    /**
     * Gives the same false result both for a missing row and for a failed query.
     */
    public boolean getExistsWithSharedDB(final String uid, final SQLiteDatabase db) {
    	boolean ret=false;
        try {
            final Cursor cursor = db.rawQuery("SELECT 1 FROM shipping_prices WHERE uid=?", new String[]{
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
     * Removes every price band; rows in the shipping table are not affected.
     */
    public void deleteAll() {
        try {
        	final tcareeDatabase db=con.getWritableTcareeDatabase();
            db.deleteAll("shipping_prices");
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
