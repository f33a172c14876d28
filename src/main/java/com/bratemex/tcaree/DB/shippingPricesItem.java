/*
 * Holds one price band in memory: the owning shipping uid, the minimum and maximum sales amounts,
 * and the ship price, plus an exists flag. The uid and exists rules are the same as for
 * shippingItem: a null uid gets a new id from Global.getUniqueID and exists false, while a given
 * uid is taken as already stored.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class shippingPricesItem extends baseItem {

    private String _uid; 
	private String _shippingUID;
	private double _maxSalesAmount;
	private double _minSalesAmount;
	private double _shipPrice;
    
	private boolean _exists;
	
	public shippingPricesItem() {
		clear();
	}	
	
	public shippingPricesItem(final String uid) {
		clear(uid);
	}	
	
	public void clear() {
		clear(null);
	}	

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
	 * Sets the exists flag exactly as given. A null uid raises a checked Exception rather than
	 * generating an id.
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
	 * After a reset the band has an empty shipping uid and both amounts and the price are at zero.
	 */
	private void _clear() {
		_shippingUID="";
		_maxSalesAmount=0;
		_minSalesAmount=0;
		_shipPrice=0;
	}
	
    public String getUID() {
    	return _uid;
    }
	public String getShippingUID() {
		return _shippingUID;
	}

	/**
	 * The value passes through clearText from baseItem before it is stored.
	 */
	public void setShippingUID(final String value) {
		_shippingUID=clearText(value);
	}
	public double getMaxSalesAmount() {
		return _maxSalesAmount;
	}

	public void setMaxSalesAmount(final double value) {
		_maxSalesAmount=value;
	}	

	public double getMinSalesAmount() {
		return _minSalesAmount;
	}

	public void setMinSalesAmount(final double value) {
		_minSalesAmount=value;
	}
	
	public double getShipPrice() {
		return _shipPrice;
	}

	public void setShipPrice(final double value) {
		_shipPrice=value;
	}
	
	public boolean Exists() {
		return _exists;
	}
	
	public void Inserted() {
		_exists=true;
	}
	
	/**
	 * Returns the ship price as text, for example 12.5 becomes "12.5".
	 */
	public String ToString() {
		return String.valueOf(_shipPrice);
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

}
