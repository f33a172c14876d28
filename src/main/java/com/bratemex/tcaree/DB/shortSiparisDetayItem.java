/*
 * Holds one detail line: its uid, getStokKodu, getStokAdi, getBarkod and getBirim text, a
 * getMiktar amount and a getBirimFiyat amount. The text setters pass their values through
 * clearText from baseItem, and the _birim_fiyat value is rounded by Global.CurrencyRound on both
 * set and get.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class shortSiparisDetayItem extends baseItem {

    private String _uid; 
	private String _stok_kodu;
	private String _stok_adi;
	private String _barkod;
	private String _birim;
	private double _miktar;
	private double _birim_fiyat;
	
	/**
	 * The uid is kept exactly as passed, with no generated id and no exists flag, unlike the
	 * shipping items. All text fields start empty and both numbers start at zero.
	 */
	public shortSiparisDetayItem(final String uid) {
		super();
		_uid=uid;
		_stok_kodu="";
		_stok_adi="";
		_barkod="";
		_birim="";
		_miktar=0;
		_birim_fiyat=0;
	}
	
    public String getUID() {
    	return _uid;
    }

    public String getStokKodu() {
		return _stok_kodu;
	}
	public void setStokKodu(final String value) {
		_stok_kodu=clearText(value);
	}	
    
    public String getStokAdi() {
		return _stok_adi;
	}
	public void setStokAdi(final String value) {
		_stok_adi=clearText(value);
	}
    
    public String getBarkod() {
		return _barkod;
	}
	public void setBarkod(final String value) {
		_barkod=clearText(value);
	}
    
    public String getBirim() {
		return _birim;
	}
	public void setBirim(final String value) {
		_birim=clearText(value);
	}
    
    public double getMiktar() {
		return _miktar;
	}
	public void setMiktar(final double value) {
		_miktar=value;
	}
	
    public double getBirimFiyat() {
		return Global.CurrencyRound(_birim_fiyat);
	}
	/**
	 * Rounding on set means the stored value is already rounded; getBirimFiyat rounds it again on
	 * read.
	 */
	public void setBirimFiyat(final double value) {
		_birim_fiyat=Global.CurrencyRound(value);
	}
    @Override
	public void finalize() throws Throwable {
		super.finalize();
	}

}
