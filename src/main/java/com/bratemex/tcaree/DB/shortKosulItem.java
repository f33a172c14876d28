/*
 * Holds six _iskonto values, a _fiyat value, a _kdvOran value and an update time string, and does
 * no database work itself. _fiyat is passed through Global.CurrencyRound both when it is set and
 * when it is read; the other numbers are stored as given.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class shortKosulItem {

	private double _iskonto;
	private double _iskonto2;
	private double _iskonto3;
	private double _iskonto4;
	private double _iskonto5;
	private double _iskonto6;
	private double _fiyat;
	private double _kdvOran;
	
	private String _updatetime;


	public shortKosulItem() {
		super();
		_iskonto=0;
		_iskonto2=0;
		_iskonto3=0;
		_iskonto4=0;
		_iskonto5=0;
		_iskonto6=0;
		// Unlike the _iskonto fields, which start at 0, _fiyat and _kdvOran start at -1, so a
		// value that was never set reads back as -1 rather than 0.
		_fiyat=-1;
		_kdvOran=-1;
		_updatetime="";
	}
	public double getIskonto() {
		return _iskonto;
	}
	public void setIskonto(final double value) {
		_iskonto=value;
	}
	public double getIskonto2() {
		return _iskonto2;
	}
	public void setIskonto2(final double value) {
		_iskonto2=value;
	}
	public double getIskonto3() {
		return _iskonto3;
	}
	public void setIskonto3(final double value) {
		_iskonto3=value;
	}
	public double getIskonto4() {
		return _iskonto4;
	}
	public void setIskonto4(final double value) {
		_iskonto4=value;
	}
	public double getIskonto5() {
		return _iskonto5;
	}
	public void setIskonto5(final double value) {
		_iskonto5=value;
	}
	public double getIskonto6() {
		return _iskonto6;
	}
	public void setIskonto6(final double value) {
		_iskonto6=value;
	}
	public double getFiyat() {
		return Global.CurrencyRound(_fiyat);
	}
	/**
	 * Rounding on write as well as on read means the stored value is already rounded.
	 */
	public void setFiyat(final double value) {
		_fiyat=Global.CurrencyRound(value);
	}
	public double getKdvOran() {
		return _kdvOran;
	}
	public void setKdvOran(final double value) {
		_kdvOran=value;
	}
	public String getUpdateTime() {
		return _updatetime;
	}
	/**
	 * Stored as given, without passing through clearText or any formatting.
	 */
	public void setUpdateTime(final String value) {
		_updatetime=value;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
