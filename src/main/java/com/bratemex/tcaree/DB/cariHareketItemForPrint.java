/*
 * Carries one account movement prepared for printing: a date, a document number, a first
 * explanation, a B/A side marker, an amount and three integer type codes. The TR getters pass text
 * through Global.TurkceKarakterDonustur, and the side marker splits the amount into debit and
 * credit values.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class cariHareketItemForPrint implements Serializable {
	private String  _tarih;
	private String  _belgeNo;
	private String  _aciklama1;
	private String  _ba;
	private double  _tutar;
	private int     _hareketTipi;
	private int     _odemeTipi;
	private int     _odemeAltTipi;

	public String getTarih() {
		return _tarih;
	}

	public void setTarih(String tarih) {
		_tarih = tarih;
	}

	public String getBelgeNo() {
		return _belgeNo;
	}

	public void setBelgeNo(String belgeNo) {
		_belgeNo = belgeNo;
	}

	public String getBelgeNoTR(){
		return Global.TurkceKarakterDonustur(_belgeNo);
	}
	public String getAciklama1() {
		return _aciklama1;
	}
	public String getAciklama1TR(){
		return Global.TurkceKarakterDonustur(_aciklama1);
	}
	public void setAciklama1(String aciklama1) {
		_aciklama1 = aciklama1;
	}

	public String getBA() {
		return _ba;
	}

	public void setBA(String ba) {
		_ba = ba;
	}

	public double getTutar() {
		return _tutar;
	}

	public void setTutar(double tutar) {
		_tutar = tutar;
	}
	/**
	 * Only "B" counts as debit, and the sign of the amount is dropped, so -150.0 with "B" gives
	 * 150.0, while "A" or null gives 0.
	 */
	public double getBorc(){
		return "B".equals(_ba) ? Math.abs(_tutar) : 0;
	}
	/**
	 * Mirrors getBorc for "A", so a movement gives a nonzero value from at most one of the two
	 * getters.
	 */
	public double getAlacak(){
		return "A".equals(_ba) ? Math.abs(_tutar) : 0;
	}
	public int getHareketTipi() {
		return _hareketTipi;
	}
	/**
	 * When ToEnum returns null for the code, an empty string is returned instead of a label.
	 */
	public String getHareketTipiTR(){
		if(Global.OdemeHareketTipi.ToEnum(_hareketTipi)!=null)return Global.TurkceKarakterDonustur(Global.OdemeHareketTipi.ToEnum(_hareketTipi).getText());
		return "";
	}
	public void setHareketTipi(int hareketTipi) {
		_hareketTipi = hareketTipi;
	}
	public int getOdemeTipi() {
		return _odemeTipi;
	}
	/**
	 * Applies the same null check as getHareketTipiTR, but against the OdemeTipi enum.
	 */
	public String getOdemeTipiTR(){
		if(Global.OdemeTipi.ToEnum(_odemeTipi)!=null)return Global.TurkceKarakterDonustur(Global.OdemeTipi.ToEnum(_odemeTipi).getText());
		return "";
	}
	public void setOdemeTipi(int odemeTipi) {
		_odemeTipi = odemeTipi;
	}
	public int getOdemeAltTipi() {
		return _odemeAltTipi;
	}

	public void setOdemeAltTipi(int odemeAltTipi) {
		_odemeAltTipi = odemeAltTipi;
	}
}
