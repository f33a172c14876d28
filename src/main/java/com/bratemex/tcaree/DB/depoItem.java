/*
 * Holds one depo_tanim row for depoDAO, plus a flag telling whether it is already stored. An item
 * made without a uid gets one from Global.getUniqueID() and counts as not stored; an item made
 * from a given uid counts as stored, and depoDAO.insert sets the flag through Inserted(). Every
 * clear path resets the fields to empty strings, zero flags and aktif 1.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class depoItem extends baseItem {
	private String _uid;
	private String _depoKodu;
	private String _depoAdi;
	private int _satistaKullan;
	private int _siparisteKullan;
	private int _alistaKullan;
	private int _iadedeKullan;
	private int _aktif;
	
	private boolean _exists;	

	public depoItem() {
		clear();
	}

	public depoItem(String UID) {
		clear(UID);
	}
	
	public void clear() {
		clear(null);
	}

	public void clear(String uid) {
		if (uid == null) {
			_uid = Global.getUniqueID();
			_exists = false;
		} else {
			_uid = uid;
			_exists = true;
		}

		_clear();
	}
	
	/**
	 * Unlike clear(String), lets the caller set the stored flag directly, and rejects a null uid
	 * with an Exception instead of generating one.
	 */
	public void clear(String uid, boolean exists) throws Exception {
		if (uid == null)
			throw new Exception("UID boş olamaz!!!");
		else
			_uid = uid;

		_exists = exists;

		_clear();
	}
	
	private void _clear() {
		_depoKodu = "";
		_depoAdi = "";
		_satistaKullan = 0;
		_siparisteKullan = 0;
		_alistaKullan = 0;
		_iadedeKullan = 0;
		_aktif = 1;
	}
	
	public String getUID() {
		return _uid;
	}
	
	public String getDepoKodu() {
		return _depoKodu;
	}
	
	/**
	 * Text setters pass values through clearText inherited from baseItem.
	 */
	public void setDepoKodu(String depoKodu) {
		_depoKodu = this.clearText(depoKodu);
	}
	
	public String getDepoAdi() {
		return _depoAdi;
	}
	
	public void setDepoAdi(String depoAdi) {
		_depoAdi = this.clearText(depoAdi);
	}
	
	public int getSatistaKullan() {
		return _satistaKullan;
	}
	
	public void setSatistaKullan(int satistaKullan) {
		_satistaKullan = satistaKullan;
	}
	
	public int getSiparisteKullan() {
		return _siparisteKullan;
	}
	
	public void setSiparisteKullan(int siparisteKullan) {
		_siparisteKullan = siparisteKullan;
	}
	
	public int getAlistaKullan() {
		return _alistaKullan;
	}
	
	public void setAlistaKullan(int alistaKullan) {
		_alistaKullan = alistaKullan;
	}
	
	public int getIadedeKullan() {
		return _iadedeKullan;
	}
	
	public void setIadedeKullan(int iadedeKullan) {
		_iadedeKullan = iadedeKullan;
	}
	
	public int getAktif() {
		return _aktif;
	}
	
	public void setAktif(int aktif) {
		_aktif = aktif;
	}
	
	public boolean Exists() { return _exists; }

	public void Inserted() { _exists = true; }	
	
	/**
	 * Named ToString, not toString, so it does not override Object.toString; only explicit calls
	 * get depo_adi.
	 */
	public String ToString() { return _depoAdi; }
	
	@Override
	public void finalize() throws Throwable {
		try{
		}
		finally{
			super.finalize();
		}
	} 		
}
