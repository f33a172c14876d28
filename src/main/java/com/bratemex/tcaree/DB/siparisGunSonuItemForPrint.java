/*
 * Holds one row of a printable end-of-day list: a screen type, a date string, three text fields
 * and an amount to be paid. The class implements Serializable, so its fields can be carried as one
 * object. Each text field has a TR getter that converts characters on every read.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.Date;

public class siparisGunSonuItemForPrint implements Serializable
{
	/**
	 * Starts as None until setTip or setTipValue is called, so getTipValue on a fresh object
	 * returns the value of None.
	 */
	private Global.EkranTipleri _tip			= Global.EkranTipleri.None;
	
	/**
	 * Filled with the time the object is built, formatted by Collection.DateToString. A later call
	 * to setTarih replaces it with whatever string is given.
	 */
	private String _tarih						= Collection.DateToString(new Date(System.currentTimeMillis()));
	private String _belgeNo 					= "";
	private String _cariAdi 					= "";
	private String _plasiyerKodu 				= "";
	private double _odenecekTutar				= 0d;
	
	public int getTipValue() { return _tip.getValue(); };
	/**
	 * Converts the stored integer back through Global.EkranTipleri.ToEnum; getTipValue reverses it
	 * with getValue.
	 */
	public void setTipValue(int tip) { _tip = Global.EkranTipleri.ToEnum(tip); };
	public  Global.EkranTipleri getTip() { return _tip; };
	public void setTip(Global.EkranTipleri tip) { _tip = tip; };
	
	public String getTarih() { return _tarih; };
	public void setTarih(String tarih) { _tarih = tarih; };

	public String getBelgeNo() { return _belgeNo; };
	/**
	 * The TR getters run Global.TurkceKarakterDonustur on each call and leave the stored field
	 * unchanged, so getBelgeNo still returns the original text.
	 */
	public String getBelgeNoTR() { return Global.TurkceKarakterDonustur(_belgeNo); };
	public void setBelgeNo(String belgeNo) { _belgeNo = belgeNo; };

	public String getCariAdi() { return _cariAdi; };
	public String getCariAdiTR() { return Global.TurkceKarakterDonustur(_cariAdi); };
	public void setCariAdi(String cariAdi) { _cariAdi = cariAdi; };

	public String getPlasiyerKodu() { return _plasiyerKodu; };
	public String getPlasiyerKoduTR() { return Global.TurkceKarakterDonustur(_plasiyerKodu); };
	public void setPlasiyerKodu(String plasiyerKodu) { _plasiyerKodu = plasiyerKodu; };

	public double getOdenecekTutar() { return _odenecekTutar; };
	public void setOdenecekTutar(double odenecekTutar) { _odenecekTutar = odenecekTutar; };
}
