/*
 * Holds one row of siparis_odeme_ekstra in memory, plus an _exists flag that tells whether the row
 * is already stored. A missing uid gets a fresh value from Global.getUniqueID.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class siparisOdemeEkstraItem extends baseItem {

	/**
	 * True when built from a known uid, set through clear(uid, exists), or after Inserted.
	 */
	private boolean _exists;
	private String _uid;
	private String _imza;
	private String _tarih;
	private String _baglanti_uid;
	private int _islem_tipi;
	private int _islendi;

	public siparisOdemeEkstraItem(String uid) {
		clear(uid);
	}

	public siparisOdemeEkstraItem() {
		clear();
	}

	public void clear() {
		clear(null);
	}

	/**
	 * A null uid gets a new unique ID and counts as not stored; a given uid is taken as already
	 * stored.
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
	 * Lets the caller choose the exists flag, but rejects a null uid.
	 */
	public void clear(String uid, boolean exists) throws Exception {
		if (uid == null)
			throw new Exception("UID boş olamaz!!!");
		_uid = uid;
		_exists = exists;
		_clear();
	}

	/**
	 * Resets the data fields to "" and 0, leaving uid and _exists as they are.
	 */
	private void _clear() {

		_islem_tipi = 0;
		_imza = "";
		_tarih = "";
		_baglanti_uid = "";
		_islendi = 0;
	}

	public String getUID() {
		return _uid;
	}

	/**
	 * Stores the value as returned by clearText.
	 */
	public void setUID(String val) {
		_uid = clearText(val);
	}

	public String getImza() {
		return _imza;
	}

	public void setImza(String val) {
		_imza = clearText(val);
	}

	public String getTarih() {
		return _tarih;
	}

	public void setTarih(String val) {
		_tarih = clearText(val);
	}

	public String getBaglantiUid() {
		return _baglanti_uid;
	}

	public void setBaglantiUid(String val) {
		_baglanti_uid = clearText(val);
	}

	public int getIslemTipi() {
		return _islem_tipi;
	}

	public void setIslemTipi(int val) {
		_islem_tipi = val;
	}

	public int getIslendi() {
		return _islendi;
	}

	public void setIslendi(int val) {
		_islendi = val;
	}

	public boolean Exists() {
		return _exists;
	}

	/**
	 * Called by the DAO after a successful insert.
	 */
	public void Inserted() {
		_exists = true;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
