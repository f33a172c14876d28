/*
 * Row object for one stok_varyant record: an id, three text values and a flag telling whether the
 * row is stored. A null uid gets a new id from Global.getUniqueID() with exists false, and any
 * given uid counts as stored. The setters pass values through clearText, and Inserted marks a new
 * item stored once the DAO has written it.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class stokVaryantItem extends baseItem
{
	private String _uid;
	private String _stokKodu;
	private String _varyantKodu;
	private String _varyantAdi;

	private boolean _exists;

	public stokVaryantItem()
	{
		clear();
	}

	public stokVaryantItem (String uid)
	{
		clear(uid);
	}

	public void clear()
	{
		clear(null);
	}

	public void clear(String uid)
	{
		if (uid==null)
		{
			_uid = Global.getUniqueID();
			_exists=false;
		}
		else
		{
			_uid = uid;
			_exists=true;
		}
		_clear();
	}

	public void clear (String uid, boolean exists) throws Exception
	{
		if (uid==null) throw new Exception("UID boş olamaz!!!");
		_uid=uid;
		_exists=exists;
		_clear();
	}

	//Uid hariç bütün nesneleri boşaltır.
	private void _clear()
	{
		_stokKodu = "";
		_varyantKodu = "";
		_varyantAdi = "";
	}

	public String getUID()
	{
		return _uid;
	}

	public String getStokKodu() { return _stokKodu; }
	public void setStokKodu(String value) { _stokKodu = clearText(value); }

	public String getVaryantKodu() { return _varyantKodu; }
	public void setVaryantKodu(String value) { _varyantKodu = clearText(value); }

	public String getVaryantAdi() { return _varyantAdi; }
	public void setVaryantAdi(String value) { _varyantAdi = clearText(value); }

	public boolean Exists()
	{
		return _exists;
	}

	public void Inserted()
	{
		_exists=true;
	}

	/**
	 * Returns only the name value, for display. It is a separate method, not an override of
	 * Object.toString.
	 */
	public String ToString ()
	{
		return _varyantAdi;
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}
}
