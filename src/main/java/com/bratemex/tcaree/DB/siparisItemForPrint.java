/*
 * Holds one order's header values for printing. These are dates, plasiyer and document codes, ten
 * aciklama texts, five ozelAlan slots, discount rates and money totals, plus references to line,
 * return and KDV detail lists and to payment, cari and sube objects. The constructor runs clear()
 * to fill defaults (current-time dates, zeros, empty or null texts, KagitFatura and Hicbiri) and
 * then keeps the uid. Most text setters pass input through clearText, and the total setters pass
 * it through Global.CurrencyRound. The KDV getters get the matrah from _araToplam and the five
 * discount fields through Collection.iskontoDus, then subtract it from _odenecekTutar.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class siparisItemForPrint extends baseItem
{
	private long _id;
	private String _uid;
	private String _tarih;
	private String _sevkTarihi;
	private int _vade_gunu;
	private String _vade_tarihi;
	private String _kayit_tarihi;
	private double _enlem;
	private double _boylam;
	private String _plasiyer_kodu;
	private String _plasiyer_adi;
	private String _siparis_kodu;
	private double _iskonto;
	private double _araToplam;
	private double _satirToplami;
	private String _belge_no;
	private String _aciklama1;
	private String _aciklama2;
	private String _aciklama3;
	private String _aciklama4;
	private String _aciklama5;
	private double _odenecekTutar;
	private int _islendi;
	private String _depo_kodu;
	private double _kampanyaIskonto;
	private Integer _ozelAlan1;
	private Integer _ozelAlan2;
	private Integer _ozelAlan3;
	private Double _ozelAlan4;
	private Double _ozelAlan5;
	private String _aciklama6;
	private String _aciklama7;
	private String _aciklama8;
	private String _aciklama9;
	private String _aciklama10;
	private double _iskonto2;
	private double _iskonto3;
	private double _odemeIskonto;
	private double _iadeMatrahi;
	private double _iadeToplami;
	private double _genelToplam;
	private double _kargoTutari;
	private String _irsaliyeNo;
	private String _irsaliyeTarihi;
	private Global.EFaturaTipleri _efatura;
	private Global.EFaturaSenaryosu _efaturaSenaryosu;

	/**
	 * Only the reference given to setUrunBilgileri is stored, so the sort methods below reorder
	 * that same list in place.
	 */
	private ArrayList<siparisDetayItemForPrint> _siparisDetaylari;
	private ArrayList<siparisDetayItemForPrint> _iadeDetaylari;
	private ArrayList<siparisDetayKDVItemForPrint> _kdvDetaylari;
	/**
	 * Stays null until setOdemeBilgileri is called, and clear() sets it back to null.
	 */
	private odemeItemForPrint _odeme = null;
	private cariItemForPrint _cari;
	private cariItemForPrint _sube;

	public siparisItemForPrint(String uid)
	{
		// clear() never assigns _uid, so calling it first and then storing uid leaves the
		// identifier intact.
		clear();

		_uid = uid;
	}

	/**
	 * Resets the header values to defaults but keeps the uid, so one instance can be refilled.
	 * Each date field reads the clock separately, so _tarih, _sevkTarihi and _kayit_tarihi can
	 * differ by a few milliseconds.
	 */
	public void clear()
	{
		_id = 0;
		_vade_gunu = 0;
		_islendi = 0;
		_plasiyer_kodu = "";
		_plasiyer_adi = "";
		_siparis_kodu = "";
		_tarih = Collection.DateToString(new Date(System.currentTimeMillis()));
		_sevkTarihi = Collection.DateToString(new Date(System.currentTimeMillis()));
		// _vade_tarihi is formatted with ChangeDateFormatToYMD_Short, while _tarih, _sevkTarihi
		// and _kayit_tarihi use DateToString, so the defaults may not share one format.
		_vade_tarihi = Collection.ChangeDateFormatToYMD_Short(new Date(System.currentTimeMillis()));
		// The aciklama texts and ozelAlan slots default to null, not to "", so callers of their
		// getters and TR getters must expect null.
		_aciklama1 = null;
		_aciklama2 = null;
		_aciklama3 = null;
		_aciklama4 = null;
		_aciklama5 = null;
		_aciklama6 = null;
		_aciklama7 = null;
		_aciklama8 = null;
		_aciklama9 = null;
		_aciklama10 = null;
		_ozelAlan1 = null;
		_ozelAlan2 = null;
		_ozelAlan3 = null;
		_ozelAlan4 = null;
		_ozelAlan5 = null;
		_iskonto = 0.0d;
		_kampanyaIskonto = 0.0d;
		_araToplam = 0.0d;
		_satirToplami = 0.0d;
		_odenecekTutar = 0.0d;
		_enlem = 0.0d;
		_boylam = 0.0d;
		_kayit_tarihi = Collection.DateToString(new Date(System.currentTimeMillis()));
		_belge_no = "";
		_depo_kodu = "";
		_siparisDetaylari = null;
		_odeme = null;
		_cari = null;
		_sube = null;
		_iskonto2 = 0.0d;
		_iskonto3 = 0.0d;
		_odemeIskonto = 0.0d;
		_iadeMatrahi = 0.0d;
		_iadeToplami = 0.0d;
		_genelToplam = 0.0d;
		_kargoTutari = 0.0d;
		_irsaliyeNo = "";
		_irsaliyeTarihi = "";
		_efatura = Global.EFaturaTipleri.KagitFatura;
		_efaturaSenaryosu = Global.EFaturaSenaryosu.Hicbiri;
	}

	public String getUID()
	{
		return _uid;
	}

	public long getId()
	{
		return _id;
	}

	public void setId(long id)
	{
		_id = id;
	}

	public int getVadeGunu()
	{
		return _vade_gunu;
	}

	public void setVadeGunu(int vadeGunu)
	{
		_vade_gunu = vadeGunu;
	}

	public int getIslendi()
	{
		return _islendi;
	}

	public void setIslendi(int islendi)
	{
		_islendi = islendi;
	}

	public String getPlasiyerKodu()
	{
		return _plasiyer_kodu;
	}

	public String getPlasiyerKoduTR()
	{
		// The stored code stays unconverted, and the converted form is built on each call.
		return Global.TurkceKarakterDonustur(_plasiyer_kodu);
	}

	public void setPlasiyerKodu(String value)
	{
		_plasiyer_kodu = clearText(value, false);
	}

	public String getPlasiyerAdi()
	{
		return _plasiyer_adi;
	}

	public String getPlasiyerAdiTR()
	{
		return Global.TurkceKarakterDonustur(_plasiyer_adi);
	}

	public void setPlasiyerAdi(String value)
	{
		_plasiyer_adi = clearText(value, false);
	}

	public String getSiparisKodu()
	{
		return _siparis_kodu;
	}

	public void setSiparisKodu(String value)
	{
		// Unlike the plasiyer fields, the order code is stored already converted, so
		// getSiparisKodu returns the converted text and there is no separate TR getter.
		_siparis_kodu = Global.TurkceKarakterDonustur(clearText(value, false));
	}

	public String getTarih()
	{
		return _tarih;
	}

	public String getTarihDMY()
	{
		// The three derived getters reparse _tarih on each call, so they depend on setTarih
		// receiving text in the format the Collection helpers expect.
		return Collection.ChangeDateFormatYMDToDMY_Short(_tarih);
	}

	public String getShortTarih()
	{
		return Collection.ChangeDateFormatToDMY_Short(_tarih);
	}

	public String getShortSaat()
	{
		return Collection.ChangeDateFormatToHHmm_Short(_tarih);
	}

	public void setTarih(String value)
	{
		_tarih = clearText(value, false);
	}

	public String getSevkTarih()
	{
		return _sevkTarihi;
	}

	public String getSevkTarihDMY()
	{
		return Collection.ChangeDateFormatYMDToDMY_Short(_sevkTarihi);
	}

	public String getShortSevkTarih()
	{
		return Collection.ChangeDateFormatToDMY_Short(_sevkTarihi);
	}

	public String getShortSevkSaat()
	{
		return Collection.ChangeDateFormatToHHmm_Short(_sevkTarihi);
	}

	public void setSevkTarih(String value)
	{
		_sevkTarihi = clearText(value, false);
	}

	public String getVadeTarihi()
	{
		return _vade_tarihi;
	}

	public String getVadeTarihiDMY()
	{
		return Collection.ChangeDateFormatYMDToDMY_Short(_vade_tarihi);
	}

	public void setVadeTarihi(String value)
	{
		_vade_tarihi = clearText(value, false);
	}

	public String getKayitTarihi()
	{
		return _kayit_tarihi;
	}

	public void setKayitTarihi(String value)
	{
		_kayit_tarihi = clearText(value, false);
	}

	public String getIrsaliyeNo()
	{
		return _irsaliyeNo;
	}

	public void setIrsaliyeNo(String value)
	{
		// Stored as given, without clearText, unlike the other text setters.
		_irsaliyeNo = value;
	}

	public String getIrsaliyeTarihi()
	{
		return _irsaliyeTarihi;
	}

	public String getIrsaliyeTarihiDMY()
	{
		return Collection.ChangeDateFormatYMDToDMY_Short(_irsaliyeTarihi);
	}

	public String getIrsaliyeTarihiDMYHM()
	{
		return Collection.ChangeDateFormatYMDHMtoDMYHM(_irsaliyeTarihi);
	}

	public void setIrsaliyeTarihi(String value)
	{
		// Uses the one-argument clearText overload, unlike the two-argument form used by the other
		// setters here.
		_irsaliyeTarihi = clearText(value);
	}

	public String getAciklama1()
	{
		return _aciklama1;
	}

	public String getAciklama1TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama1);
	}

	public void setAciklama1(String value)
	{
		_aciklama1 = clearText(value, false);
	}

	public String getAciklama2()
	{
		return _aciklama2;
	}

	public String getAciklama2TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama2);
	}

	public void setAciklama2(String value)
	{
		_aciklama2 = clearText(value, false);
	}

	public String getAciklama3()
	{
		return _aciklama3;
	}

	public String getAciklama3TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama3);
	}

	public void setAciklama3(String value)
	{
		_aciklama3 = clearText(value, false);
	}

	public String getAciklama4()
	{
		return _aciklama4;
	}

	public String getAciklama4TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama4);
	}

	public void setAciklama4(String value)
	{
		_aciklama4 = clearText(value, false);
	}

	public String getAciklama5()
	{
		return _aciklama5;
	}

	public String getAciklama5TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama5);
	}

	public void setAciklama5(String value)
	{
		_aciklama5 = clearText(value, false);
	}

	public String getAciklama6()
	{
		return _aciklama6;
	}

	public String getAciklama6TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama6);
	}

	public void setAciklama6(String value)
	{
		_aciklama6 = clearText(value, false);
	}

	public String getAciklama7()
	{
		return _aciklama7;
	}

	public String getAciklama7TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama7);
	}

	public void setAciklama7(String value)
	{
		_aciklama7 = clearText(value, false);
	}

	public String getAciklama8()
	{
		return _aciklama8;
	}

	public String getAciklama8TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama8);
	}

	public void setAciklama8(String value)
	{
		_aciklama8 = clearText(value, false);
	}

	public String getAciklama9()
	{
		return _aciklama9;
	}

	public String getAciklama9TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama9);
	}

	public void setAciklama9(String value)
	{
		_aciklama9 = clearText(value, false);
	}

	public String getAciklama10()
	{
		return _aciklama10;
	}

	public String getAciklama10TR()
	{
		return Global.TurkceKarakterDonustur(_aciklama10);
	}

	public void setAciklama10(String value)
	{
		_aciklama10 = clearText(value, false);
	}

	public Integer getOzelAlan1()
	{
		return _ozelAlan1;
	}

	public void setOzelAlan1(Integer ozelAlan)
	{
		_ozelAlan1 = ozelAlan;
	}

	public Integer getOzelAlan2()
	{
		return _ozelAlan2;
	}

	public void setOzelAlan2(Integer ozelAlan)
	{
		_ozelAlan2 = ozelAlan;
	}

	public Integer getOzelAlan3()
	{
		return _ozelAlan3;
	}

	public void setOzelAlan3(Integer ozelAlan)
	{
		_ozelAlan3 = ozelAlan;
	}

	public Double getOzelAlan4()
	{
		return _ozelAlan4;
	}

	public void setOzelAlan4(Double ozelAlan)
	{
		_ozelAlan4 = ozelAlan;
	}

	public Double getOzelAlan5()
	{
		return _ozelAlan5;
	}

	public void setOzelAlan5(Double ozelAlan)
	{
		_ozelAlan5 = ozelAlan;
	}

	/**
	 * Each float getter narrows the stored double, so large or finely fractional amounts can lose
	 * digits. The Double variant returns the exact stored value.
	 */
	public float getIskonto()
	{
		return (float) _iskonto;
	}

	public double getIskontoDouble()
	{
		return _iskonto;
	}

	public void setIskonto(double value)
	{
		// Discount values are stored unrounded. Only the totals pass through CurrencyRound.
		_iskonto = value;
	}

	public float getIskonto2()
	{
		return (float) _iskonto2;
	}

	public double getIskonto2Double()
	{
		return _iskonto2;
	}

	public void setIskonto2(double value)
	{
		_iskonto2 = value;
	}

	public float getIskonto3()
	{
		return (float) _iskonto3;
	}

	public double getIskonto3Double()
	{
		return _iskonto3;
	}

	public void setIskonto3(double value)
	{
		_iskonto3 = value;
	}

	public float getOdemeIskonto()
	{
		return (float) _odemeIskonto;
	}

	public double getOdemeIskontoDouble()
	{
		return _odemeIskonto;
	}

	public void setOdemeIskonto(double value)
	{
		_odemeIskonto = value;
	}

	public float getKampanyaIskonto()
	{
		return (float) _kampanyaIskonto;
	}

	public double getKampanyaIskontoDouble()
	{
		return _kampanyaIskonto;
	}

	public void setKampanyaIskonto(double value)
	{
		_kampanyaIskonto = value;
	}

	public float getEnlem()
	{
		return (float) _enlem;
	}

	public double getEnlemDouble()
	{
		return _enlem;
	}

	public void setEnlem(double value)
	{
		_enlem = value;
	}

	public float getBoylam()
	{
		return (float) _boylam;
	}

	public double getBoylamDouble()
	{
		return _boylam;
	}

	public void setBoylam(double value)
	{
		_boylam = value;
	}

	public String getBelgeNo()
	{
		return _belge_no;
	}

	public String getBelgeNoTR()
	{
		return Global.TurkceKarakterDonustur(_belge_no);
	}

	public void setBelgeNo(String value)
	{
		_belge_no = clearText(value, false);
	}

	public String getDepoKodu()
	{
		return _depo_kodu;
	}

	public void setDepoKodu(String value)
	{
		_depo_kodu = clearText(value, false);
	}

	public float getSatirToplami()
	{
		return (float) _satirToplami;
	}

	public double getSatirToplamiDouble()
	{
		return _satirToplami;
	}

	public void setSatirToplami(double value)
	{
		// Totals are rounded once on entry, so every getter returns the rounded amount.
		_satirToplami = Global.CurrencyRound(value);
	}

	public float getAraToplam()
	{
		return (float) _araToplam;
	}

	public double getAraToplamDouble()
	{
		return _araToplam;
	}

	public void setAraToplam(double value)
	{
		_araToplam = Global.CurrencyRound(value);
	}

	public float getIadeMatrahi()
	{
		return (float) _iadeMatrahi;
	}

	public double getIadeMatrahiDouble()
	{
		return _iadeMatrahi;
	}

	public void setIadeMatrahi(double value)
	{
		_iadeMatrahi = Global.CurrencyRound(value);
	}

	public float getIadeToplami()
	{
		return (float) _iadeToplami;
	}

	public double getIadeToplamiDouble()
	{
		return _iadeToplami;
	}

	public void setIadeToplami(double value)
	{
		_iadeToplami = Global.CurrencyRound(value);
	}

	public float getGenelToplam()
	{
		return (float) _genelToplam;
	}

	public double getGenelToplamDouble()
	{
		return _genelToplam;
	}

	public void setGenelToplam(double value)
	{
		_genelToplam = Global.CurrencyRound(value);
	}

	public float getOdenecekTutar()
	{
		return (float) _odenecekTutar;
	}

	public double getOdenecekTutarDouble()
	{
		return _odenecekTutar;
	}

	public void setOdenecekTutar(double value)
	{
		_odenecekTutar = Global.CurrencyRound(value);
	}

	public float getKargoTutari()
	{
		return (float) _kargoTutari;
	}

	public double getKargoTutariDouble()
	{
		return _kargoTutari;
	}

	public void setKargoTutari(double value)
	{
		_kargoTutari = Global.CurrencyRound(value);
	}

	/**
	 * Recomputed on each call from the current _araToplam and the five discount fields, so
	 * changing any of them changes the result without a setter for the matrah.
	 */
	public float getKDVMatrahi()
	{
		return (float) Collection.iskontoDus(_araToplam, _iskonto, _iskonto2, _iskonto3, _odemeIskonto, _kampanyaIskonto);
	}

	public double getKDVMatrahiDouble()
	{
		return Collection.iskontoDus(_araToplam, _iskonto, _iskonto2, _iskonto3, _odemeIskonto, _kampanyaIskonto);
	}

	public float getKDVTutari()
	{
		// The subtraction happens in float after the cast. For example, _odenecekTutar 118 and a
		// matrah of 100 give 18, but fractional cents may come out slightly differently from
		// getKDVTutariDouble.
		return ((float) _odenecekTutar - getKDVMatrahi());
	}

	public double getKDVTutariDouble()
	{
		return (_odenecekTutar - getKDVMatrahiDouble());
	}

	public double getFaturaIskontoTutari()
	{
		// Discount amount is the rounded subtotal minus the discounted matrah. For example,
		// _araToplam 100 with a matrah of 90 gives 10. Because _araToplam is already rounded in
		// its setter, rounding it again here leaves it unchanged.
		return Global.CurrencyRound(_araToplam) - getKDVMatrahiDouble();
	}

	public ArrayList<siparisDetayItemForPrint> getUrunBilgileri()
	{
		return _siparisDetaylari;
	}

	public void setUrunBilgileri(final ArrayList<siparisDetayItemForPrint> detaylar)
	{
		_siparisDetaylari = detaylar;
	}

	public ArrayList<siparisDetayItemForPrint> getIadeBilgileri()
	{
		return _iadeDetaylari;
	}

	public void setIadeBilgileri(final ArrayList<siparisDetayItemForPrint> detaylar)
	{
		_iadeDetaylari = detaylar;
	}

	public ArrayList<siparisDetayKDVItemForPrint> getKDVBilgileri()
	{
		return _kdvDetaylari;
	}

	public void setKDVBilgileri(final ArrayList<siparisDetayKDVItemForPrint> detaylar)
	{
		_kdvDetaylari = detaylar;
	}

	public odemeItemForPrint getOdemeBilgileri()
	{
		return _odeme;
	}

	public void setOdemeBilgileri(odemeItemForPrint odeme)
	{
		_odeme = odeme;
	}

	public cariItemForPrint getCariBilgileri()
	{
		return _cari;
	}

	public void setCariBilgileri(cariItemForPrint cari)
	{
		_cari = cari;
	}

	public cariItemForPrint getSubeBilgileri()
	{
		return _sube;
	}

	public void setSubeBilgileri(cariItemForPrint sube)
	{
		_sube = sube;
	}

	public void sortUrunBilgileriByStokAdi()
	{
		// Requires setUrunBilgileri to have been called with a non-null list whose stock names are
		// non-null. Otherwise Collections.sort or compareTo throws NullPointerException.
		// String.compareTo orders by char values, so uppercase letters come before lowercase.
		Collections.sort(_siparisDetaylari, new Comparator<siparisDetayItemForPrint>()
		{
			@Override
			public int compare(siparisDetayItemForPrint o1, siparisDetayItemForPrint o2)
			{
				return o1.getStokAdi().compareTo(o2.getStokAdi());
			}
		});
	}

	public void sortUrunBilgileriByStokKodu()
	{
		// Same preconditions as the name sort. Codes compare as strings, so "10" sorts before "9".
		Collections.sort(_siparisDetaylari, new Comparator<siparisDetayItemForPrint>()
		{
			@Override
			public int compare(siparisDetayItemForPrint o1, siparisDetayItemForPrint o2)
			{
				return o1.getStokKodu().compareTo(o2.getStokKodu());
			}
		});
	}

	public void sortUrunBilgileriByMerkezAciklama()
	{
		// Each element's getMerkezAciklama must be non-null, or compareTo throws
		// NullPointerException.
		Collections.sort(_siparisDetaylari, new Comparator<siparisDetayItemForPrint>()
		{
			@Override
			public int compare(siparisDetayItemForPrint o1, siparisDetayItemForPrint o2)
			{
				return o1.getMerkezAciklama().compareTo(o2.getMerkezAciklama());
			}
		});
	}

	public Global.EFaturaTipleri getEFatura()
	{
		return _efatura;
	}

	/**
	 * Throws NullPointerException if setEFatura was given null.
	 */
	public int getEFaturaValue() { return _efatura.getValue(); }

	public void setEFatura(Global.EFaturaTipleri tip) { _efatura = tip; }

	/**
	 * The int-to-enum mapping is left entirely to EFaturaTipleri.ToEnum.
	 */
	public void setEFaturaValue(int value) { _efatura = Global.EFaturaTipleri.ToEnum(value); }

	public Global.EFaturaSenaryosu getEFaturaSenaryosu()
	{
		return _efaturaSenaryosu;
	}

	/**
	 * Throws NullPointerException if setEFaturaSenaryosu was given null.
	 */
	public int getEFaturaSenaryosuValue() { return _efaturaSenaryosu.getValue(); }

	public void setEFaturaSenaryosu(Global.EFaturaSenaryosu senaryo)
	{
		_efaturaSenaryosu = senaryo;
	}

	public void setEFaturaSenaryosuValue(int value) { _efaturaSenaryosu = Global.EFaturaSenaryosu.ToEnum(value); }

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}
}
