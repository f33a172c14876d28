/*
 * Holds the few text fields shown for one order in a list: date, due date, first aciklama, cari
 * name, ilce and il, plus the uid. Every setter passes its value through the one-argument
 * clearText.
 */
package com.bratemex.tcaree.DB;

public class siparisListItem extends baseItem
{
	private String _uid;
	private String _tarih;
	private String _vade_tarihi;
	private String _aciklama1;
	private String _cari_adi;
	private String _ilce;
	private String _il;

	/**
	 * Text fields start as "" rather than null, so getters called before any setter return an
	 * empty string.
	 */
	public siparisListItem(String uid)
	{
		_uid = uid;
		_tarih = "";
		_vade_tarihi = "";
		_aciklama1 = "";
		_cari_adi = "";
		_ilce = "";
		_il = "";
	}

	public String getUID()
	{
		return _uid;
	}

	public String getTarih()
	{
		return _tarih;
	}

	public void setTarih(String value)
	{
		_tarih = clearText(value);
	}

	public String getVadeTarihi()
	{
		return _vade_tarihi;
	}

	public void setVadeTarihi(String value)
	{
		_vade_tarihi = clearText(value);
	}

	public String getAciklama1()
	{
		return _aciklama1;
	}

	public void setAciklama1(String value)
	{
		_aciklama1 = clearText(value);
	}

	public String getCariAdi()
	{
		return _cari_adi;
	}

	public void setCariAdi(String value)
	{
		_cari_adi = clearText(value);
	}

	public String getIlce()
	{
		return _ilce;
	}

	public void setIlce(String value)
	{
		_ilce = clearText(value);
	}

	public String getIl()
	{
		return _il;
	}

	public void setIl(String value)
	{
		_il = clearText(value);
	}

	@Override
	public void finalize() throws Throwable
	{
		// Only delegates to the superclass finalizer.
		super.finalize();
	}
}
