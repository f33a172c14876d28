/*
 * Holds one record's fields in memory, together with a UID and a flag telling whether the record
 * is already stored. Both constructors go through clear, which sets the UID and the flag and then
 * resets the other fields through _clear. String setters pass their input through clearText from
 * baseItem, while the int setters store values unchanged. After a new object is saved, Inserted
 * sets the flag so that later code treats the object as existing.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class kasaItem extends baseItem implements Serializable {
	private static final long serialVersionUID = 0L;
	private String _uid;
	private String _kasa_kodu;
	private String _kasa_adi; 
	private int _durum; 
	private int _islendi; 
	private int _hesapTipi;
	private String _bankaKodu;
	private String _bankaHesapNo;
	/* The variable indicating whether the object has been recorded in the database or not */
	private boolean _exists;

	public kasaItem() {
		clear();
	}
	
	public kasaItem(String uid) {
		clear(uid);
	}
	
	public void clear(){
		clear(null);
	}
	
	/**
	 * A null uid means a new record, so a fresh ID comes from Global.getUniqueID and the flag is
	 * false; any non-null uid is taken as naming a stored record, so the flag is true.
	 */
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
	 * Unlike clear(String), this rejects a null uid with an exception instead of generating an ID,
	 * and the caller chooses the flag.
	 */
	public void clear(String uid, boolean exists) throws Exception {
		if (uid == null) {
			throw new Exception("UID boş olamaz!!!");
		}
		_uid = uid;
		_exists = exists;
		_clear();
	}
	
	/**
	 * Resets durum and hesapTipi to 1 and the four strings to empty; _islendi is not touched here,
	 * so it keeps its previous value.
	 */
	private void _clear(){
		_durum = 1;
		_kasa_adi ="";
		_kasa_kodu = "";
		_hesapTipi = 1;
		_bankaHesapNo = "";
		_bankaKodu = "";
	}

	public String getUID() {return _uid;}
	public void setUid(String uid) {_uid = uid;}

	/**
	 * @return the _kasa_kodu
	 */
	public String getKasaKodu() {
		return _kasa_kodu;
	}

	/**
	 * @param kasaKodu the _kasa_kodu to set
	 */
	public void setKasaKodu(String kasaKodu) {
		this._kasa_kodu = clearText(kasaKodu);
	}

	/**
	 * @return the _kasa_adi
	 */
	public String getKasaAdi() {
		return _kasa_adi;
	}

	/**
	 * @param kasaAdi the _kasa_adi to set
	 */
	public void setKasaAdi(String kasaAdi) {
		this._kasa_adi = clearText(kasaAdi);
	}

	public int getDurum() {
		return _durum;
	}

	public void setDurum(int durum) {
		this._durum = durum;
	}

	public int getIslendi() {
		return _islendi;
	}

	public void setIslendi(int islendi) {
		this._islendi = islendi;
	}

	public int getHesapTipi() {
		return _hesapTipi;
	}

	public void setHesapTipi(int hesapTipi) {
		this._hesapTipi = hesapTipi;
	}

	public String getBankaKodu() {
		return _bankaKodu;
	}

	public void setBankaKodu(String bankaKodu) {
		this._bankaKodu = clearText(bankaKodu);
	}

	public String getBankaHesapNo() {
		return _bankaHesapNo;
	}

	public void setBankaHesapNo(String bankaHesapNo) {
		this._bankaHesapNo = clearText(bankaHesapNo);
	}

	public boolean Exists(){return _exists;}
	public void Inserted(){_exists = true;}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
