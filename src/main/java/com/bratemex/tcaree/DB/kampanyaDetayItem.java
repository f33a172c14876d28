/*
 * Holds one campaign detail row together with values that getDetails derives from the stock table:
 * the unit factor, the VAT rate, the stock price and an optional ekBilgiler holder. The _exists
 * flag records whether the row is already stored. The clear overloads and Inserted set it, so
 * callers can choose between insert and update.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

/**
 * One campaign detail row. Prices pass through Global.CurrencyRound both when stored
 * and when read.
 */
public class kampanyaDetayItem extends baseItem {
	/**
	 * A non-static inner class, so each instance is tied to an item. Only getDetails fills it,
	 * after calling newEkBilgiler.
	 */
	public class ekBilgiler{
		public String grupKod,grupKod1,grupKod2,grupKod3,grupKod4,grupKod5;
		public String barkod;
		public double stokBirimFiyat,stokBirimFiyat2,stokBirimFiyat3,stokBirimFiyat4,stokBirimFiyat5,stokBirimFiyat6;
	}

	private String _uid;		public String getUID() { return _uid; }
	private String _stokKodu;	public String getStokKodu() { return _stokKodu; } public void setStokKodu(String value) { _stokKodu=clearText(value); }
	private String _kampanyaUID; public String getKampanyaUID() { return _kampanyaUID; } public void setKampanyaUID(String kampanyaUID) { this._kampanyaUID = clearText(kampanyaUID); }
	private String _birim;		public String getBirim() { return _birim; } public void setBirim(String value) { _birim=clearText(value); }
	private double _miktar;		public double getMiktar() { return _miktar; } public void setMiktar(double value) { _miktar=value; }
	private double _temelMiktar;public double getTemelMiktar() { return _temelMiktar; } public void setTemelMiktar(double value) { _temelMiktar=value; }
	private double _birimFiyat;	public double getBirimFiyat() { return Global.CurrencyRound(_birimFiyat); } public void setBirimFiyat(double value) { _birimFiyat=Global.CurrencyRound(value); }
	private double _temelFiyat;	public double getTemelFiyat() { return Global.CurrencyRound(_temelFiyat); } public void setTemelFiyat(double value) { _temelFiyat=Global.CurrencyRound(value); }
	private double _stokFiyat;  public double getStokFiyat() { return Global.CurrencyRound(_stokFiyat); } public void setStokFiyat(double value) { _stokFiyat=Global.CurrencyRound(value); }
	/**
	 * Reset to 1 by clearing, so base price times factor leaves the base price unchanged.
	 */
	private double _katSayi;	public double getKatSayi() { return _katSayi; } public void setKatSayi(double value) { _katSayi=value; }
	private double _kdvOran;	public double getKdvOran() { return _kdvOran; } public void setKdvOran(double value) { _kdvOran=value; }
	private double _iskonto1;	public double getIskonto1() { return _iskonto1; } public void setIskonto1(double value) { _iskonto1=value; }
	private double _iskonto2;	public double getIskonto2() { return _iskonto2; } public void setIskonto2(double value) { _iskonto2=value; }
	private double _iskonto3;	public double getIskonto3() { return _iskonto3; } public void setIskonto3(double value) { _iskonto3=value; }
	private double _iskonto4;	public double getIskonto4() { return _iskonto4; } public void setIskonto4(double value) { _iskonto4=value; }
	private double _iskonto5;	public double getIskonto5() { return _iskonto5; } public void setIskonto5(double value) { _iskonto5=value; }
	private double _iskonto6;	public double getIskonto6() { return _iskonto6; } public void setIskonto6(double value) { _iskonto6=value; }
	private int _birimSira;		public int getBirimSira() { return _birimSira; } public void setBirimSira(int value) { _birimSira=value; }
	private boolean _exists;
	private ekBilgiler _ekBilgiler;
	public ekBilgiler getEkBilgiler() { return _ekBilgiler; }
	
	public kampanyaDetayItem() {
		clear();
	}
	
	public kampanyaDetayItem(String uid) {
		clear(uid);
	}
	
	public void clear() {
		clear(null);
	}
	
	/**
	 * A non-null uid means the row was loaded and already exists. Null draws a new id from
	 * Global.getUniqueID and marks the item as new. Both paths reset every other field.
	 */
	public void clear(String uid) {
		if(uid!=null) {
			_uid=uid;
			_exists=true;
		}else {
			_uid=Global.getUniqueID();
			_exists=false;
		}
		_clear();
	}
	
	/**
	 * Unlike clear(String), this lets the caller set the existence flag, and it throws an
	 * Exception on a null uid instead of generating one.
	 */
	public void clear(String uid,boolean alreadyExists) throws Exception{
		if(uid==null) {
			throw new Exception("UID boş olamaz!!!");
		}
		_uid=uid;
		_exists=alreadyExists;
		_clear();
	}
	
	private void _clear() {
		_kampanyaUID="";
		_stokKodu="";
		_birim="";
		_miktar=0;
		_temelMiktar=0;
		_birimFiyat=0;
		_temelFiyat=0;
		_stokFiyat=0;
		_iskonto1=0;
		_iskonto2=0;
		_iskonto3=0;
		_iskonto4=0;
		_iskonto5=0;
		_iskonto6=0;
		_birimSira=0;
		_kdvOran=0;
		_katSayi=1;
		_ekBilgiler=null;
	}
	
	public boolean Exists() {
		return _exists;
	}
	/**
	 * Called by kampanyaDetayDAO.insert after a write that raised no SQLiteException.
	 */
	public void Inserted() {
		_exists=true;
	}
	
	/**
	 * Differs in case from Object.toString, so it is an ordinary method that string conversion
	 * does not use.
	 */
	public String ToString() {
		return _stokKodu;
	}

	@Override
	public void finalize() throws Throwable {

		super.finalize();
	}
	
	/**
	 * Replaces any earlier holder with an empty one whose strings are null and whose prices are 0.
	 */
	public void newEkBilgiler() {
		_ekBilgiler = new ekBilgiler();
	}
}
