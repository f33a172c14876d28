/*
 * Row object with an id, two text values, an int order value and a flag telling whether the row is
 * already stored. The constructors and clear overloads set the id and flag, then reset the rest,
 * and the text setters pass their input through clearText.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class stokSiraGrupItem extends baseItem
{
	private String _uid;
	private String _kod;
	private String _isim;
	private int _sira;

	private boolean _exists;

	public stokSiraGrupItem()
	{
		clear();
	}

	public stokSiraGrupItem(String uid)
	{
		clear(uid);
	}

	public void clear()
	{
		clear(null);
	}

	/**
	 * A null uid means a new row, so it gets an id from Global.getUniqueID() and exists is false;
	 * any other uid is treated as already stored, so exists is true.
	 */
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
		_sira = 0;
		_kod = "";
		_isim = "";
	}

	public String getUID() {return _uid;}

	public int getSira() {return _sira;}

	public void setSira(int value) {_sira = value;}

	public String getKod() {return _kod;}

	public void setKod(String value) {_kod = clearText(value);}

	public String getIsim() {return _isim;}

	public void setIsim(String value) {_isim = clearText(value);}

	public boolean Exists()
	{
		return _exists;
	}

	public void Inserted()
	{
		_exists = true;
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}

}
