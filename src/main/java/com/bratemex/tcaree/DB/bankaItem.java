/*
 * Holds one banka_tanim row with uid, banka_kodu and banka_adi, plus an exists flag; the clear
 * overloads and Inserted handle uid and that flag the same way as bankaHesapTanimlariItem.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class bankaItem  extends baseItem {
	private String _uid;
	private String _bankaKodu;
	private String _bankaAdi;
		
	
	private boolean _exists;
	
	public bankaItem() {
		clear();
	}
	
	public bankaItem(String UID) {
		clear(UID);
	}

	public void clear() {
		clear(null);
	}

	public void clear(String UID) {
		if (UID == null) {
			_uid = Global.getUniqueID();
			_exists = false;
		} else {
			_uid = UID;
			_exists = true;
		}
		_clear();
	}
	/**
	 * Lets a caller choose the exists flag for a known uid; a null uid throws instead of getting a
	 * generated one.
	 */
	public void clear(String UID, boolean exists) throws Exception {
		if (UID == null) {
			throw new Exception("UID boş olamaz!!!");
		}
		_uid = UID;
		_exists = exists;
		_clear();
	}
	
	private void _clear() {
		_bankaKodu = "";
		_bankaAdi = "";
	}
	
	public String getUID() {
		return _uid;
	}
	public String getBankaKodu() {
		return _bankaKodu;
	}
	public void setBankaKodu(String value) {
		_bankaKodu = clearText(value);
	}
	public String getBankaAdi() {
		return _bankaAdi;
	}
	
	public void setBankaAdi(String value) {
		_bankaAdi = clearText(value);
	}
	
	
	public boolean Exists() {
		return _exists;
	}
	public void Inserted() {
		_exists = true;
	}
	
	/**
	 * ToString with a capital T does not override Object.toString, so converting a bankaItem to a
	 * string does not give banka_adi.
	 */
	public String ToString() {
		return _bankaAdi;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}	
	
}
