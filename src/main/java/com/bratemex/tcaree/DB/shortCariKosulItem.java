/*
 * Holds an _iskonto value and a _fiyat value with no database access. _fiyat goes through
 * Global.CurrencyRound both when it is set and when it is read.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class shortCariKosulItem {

	private double _iskonto;
	private double _fiyat;
	
	public shortCariKosulItem() {
		super();
		_iskonto=0;
		_fiyat=0;
	}
	public double getIskonto() {
		return _iskonto;
	}
	public void setIskonto(final double value) {
		_iskonto=value;
	}
	public double getFiyat() {
		return Global.CurrencyRound(_fiyat);
	}
	public void setFiyat(final double value) {
		_fiyat=Global.CurrencyRound(value);
	}
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
