/*
 * Row object for one stok_tedarikci record: an id, three text values and a stored flag. A null uid
 * gets a new id from Global.getUniqueID() with exists false, and any given uid counts as stored.
 * The two-argument clear sets both values explicitly but rejects a null uid, and the setters run
 * values through clearText.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class tedarikciStokItem extends baseItem
{
	private String _uid;
	private String _stokKodu;
	private String _tedarikciKodu;
	private String _tedarikciStokKodu;

	private boolean _exists;

	public tedarikciStokItem()
	{
		clear();
	}

	public tedarikciStokItem(String uid)
	{
		clear(uid);
	}

	public void clear()
	{
		clear(null);
	}

	public void clear(String uid)
	{
		if (uid == null)
		{
			_uid = Global.getUniqueID();
			_exists = false;
		}
		else
		{
			_uid = uid;
			_exists = true;
		}
		_clear();
	}

	public void clear(String uid, boolean exists) throws Exception
	{
		if (uid == null)
			throw new Exception("UID boş olamaz!!!");

		_uid = uid;
		_exists = exists;
		_clear();
	}

	//Uid hariç bütün nesneleri boşaltır.
	private void _clear()
	{
		_stokKodu = "";
		_tedarikciKodu = "";
		_tedarikciStokKodu = "";
	}

	public String getUID() { return _uid; }

	public String getStokKodu() {return _stokKodu;}

	public void setStokKodu(String value) {_stokKodu = clearText(value);}

	/**
	 * Paired with setTedarikciKodu below; tedarikciStokDAO reads tedarikci_kodu through this exact
	 * name.
	 */
	public String getTedarikcitKodu() {return _tedarikciKodu;}

	public void setTedarikciKodu(String value) {_tedarikciKodu = clearText(value);}

	public String getTedarikciStokKodu() {return _tedarikciStokKodu;}

	public void setTedarikciStokKodu(String value) {_tedarikciStokKodu = clearText(value);}

	public boolean Exists()
	{
		return _exists;
	}

	public void Inserted()
	{
		_exists = true;
	}

	/**
	 * Returns the tedarikci_stok_kodu value for display. It is a separate method, not an override
	 * of Object.toString.
	 */
	public String ToString()
	{
		return _tedarikciStokKodu;
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}
}
