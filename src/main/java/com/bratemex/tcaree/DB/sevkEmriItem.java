/*
 * Holds one shipment order header in memory: its identity, salesperson, vehicle, dates, starting
 * kilometre and four Global enum settings. Identity follows the same rule as the detail item:
 * clear(null) generates a new uid and marks the object as not stored, while a non-null uid marks
 * it as stored. _clear resets the text fields to empty strings and the enums to fixed defaults,
 * and sets both the date and the load time to today via Collection.ChangeDateFormatToYMD_Short.
 * Each enum has a typed getter and setter plus an int pair that converts through getValue and
 * ToEnum, so it can be held as an integer.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.Date;

public class sevkEmriItem extends baseItem implements Serializable {
	private static final long serialVersionUID = 0l;
	
	private String _uid;
	private boolean _exists;
	private Global.SevkEmriTurleri _turu;
	private String _plasiyerKodu;
	private String _plasiyerAdi;
	private String _aracPlakasi;
	private String _aciklama;
	private String _tarih;
	/**
	 * _clear never resets this field, _baslangicKm or _islendi, so they are null or 0 on a new
	 * item and keep their earlier values when an existing item is cleared again.
	 */
	private String _baslangicSaat;
	private String _loadTime;
	private String _loadUserCode;
	private int _baslangicKm;
	private Global.SevkEmriSevkiyatTurleri _deliveryType;
	private Global.SevkEmriDurumlari _status;
	private int _islendi;
	private Global.SevkEmriListelemeTipleri _listelemeTipi;
	
	public sevkEmriItem () {
		clear();
	}
	
	public sevkEmriItem (String uid) {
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
	 * Same as the detail item: the caller sets exists directly, and a null uid throws.
	 */
	public void clear(String uid, boolean exists) throws Exception {
		if (uid == null)
			throw new Exception("UID boş olamaz!!!");
		_uid = uid;
		_exists = exists;
		_clear();
	}
	
	private void _clear() {
		_plasiyerKodu = "";
		_plasiyerAdi = "";
		_aracPlakasi = "";
		_aciklama = "";
		_loadUserCode = "";
		_status = Global.SevkEmriDurumlari.Bekliyor;
		_deliveryType = Global.SevkEmriSevkiyatTurleri.KendiAraci;
		_turu = Global.SevkEmriTurleri.Faturadan;
		_listelemeTipi = Global.SevkEmriListelemeTipleri.StogaGore;
		// Both fields take the current date in short year-month-day form, so a new order is dated
		// the day it is created until setTarih or setLoadTime changes it.
		_tarih = Collection.ChangeDateFormatToYMD_Short(new Date(System.currentTimeMillis()));
		_loadTime = Collection.ChangeDateFormatToYMD_Short(new Date(System.currentTimeMillis()));
	}
	
	public String getUID() {
		return _uid;
	}
	
	public void setUID(String value) {
		_uid = value;
	}
	
	public Global.SevkEmriTurleri getTuru() {
		return _turu;
	}
	
	public int getTuruValue() {
		// Throws NullPointerException if setTuru was given null; the other Value getters behave
		// the same way.
		return _turu.getValue();
	}
	
	public void setTuru(Global.SevkEmriTurleri value) {
		_turu = value;
	}
	
	public void setTuruValue(int value) {
		// Turns the int from getTuruValue back into the enum; the delivery type, status and list
		// type setters below work the same way.
		_turu = Global.SevkEmriTurleri.ToEnum(value);
	}

	public Global.SevkEmriSevkiyatTurleri getDeliveryType() {
		return _deliveryType;
	}
	
	public int getDeliveryTypeValue() {
		return _deliveryType.getValue();
	}
	
	public void setDeliveryType(Global.SevkEmriSevkiyatTurleri value) {
		_deliveryType = value;
	}
	
	public void setDeliveryTypeValue(int value) {
		_deliveryType = Global.SevkEmriSevkiyatTurleri.ToEnum(value);
	}

	public Global.SevkEmriDurumlari getStatus() {
		return _status;
	}
	
	public int getStatusValue() {
		return _status.getValue();
	}
	
	public void setStatus(Global.SevkEmriDurumlari value) {
		_status = value;
	}
	
	public void setStatusValue(int value) {
		_status = Global.SevkEmriDurumlari.ToEnum(value);
	}

	public Global.SevkEmriListelemeTipleri getListelemeTipi() {
		return _listelemeTipi;
	}
	
	public int getListelemeTipiValue() {
		return _listelemeTipi.getValue();
	}
	
	public void setListelemeTipi(Global.SevkEmriListelemeTipleri value) {
		_listelemeTipi = value;
	}
	
	public void setListelemeTipiValue(int value) {
		_listelemeTipi = Global.SevkEmriListelemeTipleri.ToEnum(value);
	}
	
	public String getPlasiyerKodu() {
		return _plasiyerKodu;
	}
	
	public void setPlasiyerKodu(String value) {
		// Like the other text setters here, it stores the value after clearText rather than the
		// raw string.
		_plasiyerKodu = clearText(value);
	}
	
	public String getPlasiyerAdi() {
		return _plasiyerAdi;
	}
	
	public void setPlasiyerAdi(String value) {
		_plasiyerAdi = clearText(value);
	}
	
	public String getAracPlakasi() {
		return _aracPlakasi;
	}
	
	public void setAracPlakasi(String value) {
		_aracPlakasi = clearText(value);
	}

	public String getAciklama() {
		return _aciklama;
	}
	
	public void setAciklama(String value) {
		_aciklama = clearText(value);
	}
	
	public String getTarih() {
		return _tarih;
	}
	
	public void setTarih(String value) {
		_tarih = clearText(value);
	}
	
	public String getBaslangicSaat() {
		return _baslangicSaat;
	}
	
	public void setBaslangicSaat(String value) {
		_baslangicSaat = clearText(value);
	}
	
	public String getLoadTime() {
		return _loadTime;
	}
	
	public void setLoadTime(String value) {
		_loadTime = clearText(value);
	}
	
	public String getLoadUserCode() {
		return _loadUserCode;
	}
	
	public void setLoadUserCode(String value) {
		_loadUserCode = clearText(value);
	}
	
	public int getBaslangicKm() {
		return _baslangicKm;
	}
	
	public void setBaslangicKm(int value) {
		_baslangicKm = value;
	}
	
	public int getIslendi() {
		return _islendi;
	}
	
	public void setIslendi(int value) {
		_islendi = value;
	}
	
	/**
	 * True for items built with a uid or saved through Inserted, and false for items with a
	 * freshly generated uid.
	 */
	public boolean Exists() {
		return _exists;
	}
	
	public void Inserted() {
		_exists = true;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
