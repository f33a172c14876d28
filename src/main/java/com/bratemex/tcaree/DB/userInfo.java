/*
 * Serializable holder for seven user values, each starting as an empty string or zero. The setters
 * store what they are given with no trimming or null checks, so a getter returns null after a null
 * has been set.
 */
package com.bratemex.tcaree.DB;

import java.io.Serializable;

public class userInfo implements Serializable
{
	/**
	 * Fixed at 0, so serialized copies are not rejected over a computed class-version mismatch
	 * after recompiling; a field added later reads back with its default value.
	 */
	private static final long serialVersionUID = 0L;
	private int _yetkiKodu=0;
	private String _adSoyad="";
	private String _rolKodu="";
	private String _sirketAdi="";
	private String _stokKoduBaslangic="";
	private String _cariKoduBaslangic="";
	private double _minSatisTutari = 0;

	public int getYetkiKodu()
	{
		return _yetkiKodu;
	}

	public void setYetkiKodu(int yetkiKodu)
	{
		_yetkiKodu = yetkiKodu;
	}

	public String getAdSoyad()
	{
		return _adSoyad;
	}

	public void setAdSoyad(String adSoyad)
	{
		_adSoyad = adSoyad;
	}

	public String getRolKodu()
	{
		return _rolKodu;
	}

	public void setRolKodu(String rolKodu)
	{
		_rolKodu = rolKodu;
	}

	public String getSirketAdi()
	{
		return _sirketAdi;
	}

	public void setSirketAdi(String sirketAdi)
	{
		_sirketAdi = sirketAdi;
	}

	public String getStokKoduBaslangic()
	{
		return _stokKoduBaslangic;
	}

	public void setStokKoduBaslangic(String stokKoduBaslangic)
	{
		_stokKoduBaslangic = stokKoduBaslangic;
	}

	public String getCariKoduBaslangic()
	{
		return _cariKoduBaslangic;
	}

	public void setCariKoduBaslangic(String cariKoduBaslangic)
	{
		_cariKoduBaslangic = cariKoduBaslangic;
	}

	public double getMinSatisTutari()
	{
		return _minSatisTutari;
	}

	public void setMinSatisTutari(double minSatisTutari)
	{
		_minSatisTutari = minSatisTutari;
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}
}
