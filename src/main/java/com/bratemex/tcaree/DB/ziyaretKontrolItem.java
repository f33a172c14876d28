/*
 * Holds one record linking a ziyaret UID and a kontrol UID with a title (baslik), a value (deger),
 * a processed flag, a sent-picture flag and an input type. It extends baseItem and is
 * serializable. The constructors run clear, which picks the UID and the exists flag and then
 * resets the data fields. Exists reports whether the record is treated as already stored, and
 * Inserted sets that flag after a save.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class ziyaretKontrolItem extends baseItem implements Serializable
{
	private static final long serialVersionUID = 0L;

	public ziyaretKontrolItem()
	{
		clear();
	}
	public ziyaretKontrolItem(String UID)
	{
        clear(UID);
	}
	
	public void clear()
	{
        clear(null);
	}

	/**
	 * A null UID means a new record: it gets an ID from Global.getUniqueID() and exists is false.
	 * Any other UID is taken as an already stored record, so exists is true. For example, new
	 * ziyaretKontrolItem("abc") gives getUID() "abc" and Exists() true.
	 */
	public void clear(String UID)
    {
        if (UID == null)
        {
            _uid = Global.getUniqueID();
            _exists = false;
        }
        else
        {
            _uid = UID;
            _exists = true;
        }
        _clear();
    }

    /**
     * Unlike clear(String), this lets the caller set exists apart from the UID. It rejects a null
     * UID with a checked Exception instead of generating an ID.
     */
    public void clear(String UID, boolean exists) throws Exception
    {
        if (UID == null) throw new Exception("UID boş olamaz!!!");
        _uid = UID;
        _exists = exists;
        _clear();
    }

    /**
     * Resets the data fields to empty strings, zero and the CheckBox input type; _islendi keeps
     * whatever value it had.
     */
    private void _clear()
    {
        _ziyaret_uid = "";
        _kontrol_uid = "";
        _baslik = "";
        _deger = "";
        _resimGonderildi = 0;
        _veriTipi = Global.InputTypes.CheckBox;
    }

	private String _uid;
	private String _ziyaret_uid;
	private String _kontrol_uid;
	private String _baslik;
	private String _deger;
	private int _islendi;
	private int _resimGonderildi;
	private Global.InputTypes _veriTipi;
	private boolean _exists;

	public String getUID()
	{
		return _uid;
	}
	
	public String getZiyaretUID()
	{
		return _ziyaret_uid;
	}
	public void setZiyaretUID(String val)
	{
		_ziyaret_uid = val;
	}
	
	public String getKontrolUID()
	{
		return _kontrol_uid;
	}
	public void setKontrolUID(String val)
	{
		_kontrol_uid = val;
	}

	public String getBaslik()
	{
		return _baslik;
	}
	public void setBaslik(String val)
	{
		_baslik = clearText(val);
	}

	public String getDeger()
	{
		return _deger;
	}
	public void setDeger(String val)
	{
		_deger = clearText(val);
	}
	
	public int getIslendi()
	{
		return _islendi;
	}
	public void setIslendi(int val)
	{
		_islendi = val;
	}

    public int getResimGonderildi()
    {
        return _resimGonderildi;
    }

    public void setResimGonderildi(int _resimGonderildi)
    {
        this._resimGonderildi = _resimGonderildi;
    }

    public Global.InputTypes getVeriTipi()
	{
		return _veriTipi;
	}
	/**
	 * Reads the code from _veriTipi, so this throws if setVeriTipi was given null.
	 */
	public int getVeriTipiValue()
	{
		return _veriTipi.getValue();
	}
	public void setVeriTipi(Global.InputTypes val)
	{
		_veriTipi = val;
	}
	/**
	 * Turns an integer type code back into the enum through Global.InputTypes.ToEnum.
	 */
	public void setVeriTipiValue(int val)
	{
		_veriTipi = Global.InputTypes.ToEnum(val);
	}

    public boolean Exists()
    {
        return _exists;
    }
    /**
     * Marks the record as stored, so Exists() returns true until clear is called again with a null
     * UID.
     */
    public void Inserted()
    {
        _exists = true;
    }

    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }

    public static long getSerialVersionUID()
    {
        return serialVersionUID;
    }
}
