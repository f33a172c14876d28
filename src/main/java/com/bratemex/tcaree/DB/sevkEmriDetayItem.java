/*
 * Holds one sevk_emri_detay row in memory, as sevkEmriDetayDAO reads and writes it. The uid and an
 * exists flag tell whether the object is new or stored: a null uid gets a freshly generated id and
 * exists=false, and a given uid is taken as already stored. Text setters pass values through
 * baseItem's clearText, while the parent order uid and the numbers are stored as given.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class sevkEmriDetayItem extends baseItem implements Serializable {
	private static final long serialVersionUID = 0l;
	
	private String _uid;
	private String _sevkEmriUID;
	private String _cariKodu;
	private String _stokKodu;
	private String _birim;
	private int _yuklemeSirasi;
	private double _stokMiktar;
	private boolean _exists;
	
	public sevkEmriDetayItem () {
		clear();
	}
	
	public sevkEmriDetayItem (String uid) {
		clear(uid);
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
	 * Lets the caller set the exists flag directly; a null uid is rejected with a checked
	 * Exception instead of generating a new one.
	 */
	public void clear(String uid, boolean exists) throws Exception {
		if (uid == null)
			throw new Exception("UID boş olamaz!!!");
		_uid = uid;
		_exists = exists;
		_clear();
	}
	
	private void _clear() {
		_sevkEmriUID = "";
		_cariKodu = "";
		_stokKodu = "";
		_birim = "";
		// The load sequence defaults to 1, not 0.
		_yuklemeSirasi = 1;
		_stokMiktar = 0;
	}
	
	public String getUID() {
		return _uid;
	}
	
	public void setUID(String value) {
		_uid = value;
	}
	
	public String getSevkEmriUID() {
		return _sevkEmriUID;
	}
	
	public void setSevkEmriUID(String value) {
		_sevkEmriUID = value;
	}
	
	public String getCariKodu() {
		return _cariKodu;
	}
	
	public void setCariKodu(String value) {
		_cariKodu = clearText(value);
	}
	
	public String getStokKodu() {
		return _stokKodu;
	}
	
	public void setStokKodu(String value) {
		_stokKodu = clearText(value);
	}
	
	public String getBirim() {
		return _birim;
	}
	
	public void setBirim(String value) {
		_birim = clearText(value);
	}
	
	public int getYuklemeSira() {
		return _yuklemeSirasi;
	}
	
	public void setYuklemeSira(int value) {
		_yuklemeSirasi = value;
	}
	
	public double getStokMiktar() {
		return _stokMiktar;
	}
	
	public void setStokMiktar(double value) {
		_stokMiktar = value;
	}
	
	public boolean Exists() {
		return _exists;
	}
	
	/**
	 * Called by the DAO after an insert.
	 */
	public void Inserted() {
		_exists = true;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
