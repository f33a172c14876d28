/*
 * Holds one shipping row in memory: uid, name, order number and status, plus an exists flag for
 * the DAO. Passing a null uid generates a new id and marks the item as not yet stored; passing a
 * uid marks it as already stored.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class shippingItem extends baseItem {

    private String _uid; 
	private String _shippingName;
	private int _orderNo;
	private int _status;
    
	private boolean _exists;
	
	public shippingItem() {
		clear();
	}	
	
	public shippingItem(final String uid) {
		clear(uid);
	}	
	
	public void clear() {
		clear(null);
	}	

	/**
	 * A null uid takes a fresh id from Global.getUniqueID with exists set to false. Any other uid
	 * is kept and exists is set to true. Both paths then reset the data fields.
	 */
	public void clear(final String uid) {
		if (uid==null) {
			_uid=Global.getUniqueID();
			_exists=false;
		} else {
			_uid=uid;
			_exists=true;
		}
		_clear();
	}	

	/**
	 * Lets the caller choose the exists flag explicitly, and throws a checked Exception instead of
	 * generating an id when uid is null.
	 */
	public void clear(final String uid, final boolean exists) throws Exception {
		if (uid==null) {
			throw new Exception("UID bo\u015f olamaz!!!");
		}
		_uid=uid;
		_exists=exists;
		_clear();
	}	

	/**
	 * The defaults are an empty name, order number 1 and status 1.
	 */
	private void _clear() {
		_shippingName="";
		_orderNo=1;
		_status=1;
	}
	
    public String getUID() {
    	return _uid;
    }
	public String getShippingName() {
		return _shippingName;
	}

	public void setShippingName(final String value) {
		_shippingName=clearText(value);
	}
	public int getOrderNo() {
		return _orderNo;
	}

	public void setOrderNo(final int value) {
		_orderNo=value;
	}	

	public int getStatus() {
		return _status;
	}

	public void setStatus(final int value) {
		_status=value;
	}
	
	public boolean Exists() {
		return _exists;
	}
	
	/**
	 * Called by shippingDAO.insert after a successful insert, so a later save can be routed to
	 * update.
	 */
	public void Inserted() {
		_exists=true;
	}
	
	public String ToString() {
		return _shippingName;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

}
