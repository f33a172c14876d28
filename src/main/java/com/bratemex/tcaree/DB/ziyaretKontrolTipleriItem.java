/*
 * Holds one ziyaret_kontrol_tipleri record: its anket UID, order (sira), title, input type, data
 * source (veri_kaynak), required flag, parent question UID and answer, and processed flag. It
 * extends baseItem and is serializable. The constructors run clear, which picks the UID and the
 * exists flag and then resets the data fields. The string setters pass text through baseItem's
 * clearText, and setAnketUID replaces an empty value first.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class ziyaretKontrolTipleriItem extends baseItem implements Serializable
{
	private static final long serialVersionUID = 0L;

	public ziyaretKontrolTipleriItem()
	{
		clear();
	}
	public ziyaretKontrolTipleriItem(String UID)
	{
        clear(UID);
	}
	
	public void clear()
	{
        clear(null);
	}

	/**
	 * A null UID means a new record with an ID from Global.getUniqueID() and exists false. A given
	 * UID, as fillItem in the DAO passes, means an already stored record with exists true.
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
     * Sets exists independently of the UID, and rejects a null UID with a checked Exception
     * instead of generating an ID.
     */
    public void clear(String UID, boolean exists) throws Exception
    {
        if (UID == null) throw new Exception("UID boş olamaz!!!");
        _uid = UID;
        _exists = exists;
        _clear();
    }

    /**
     * Resets the strings to empty, sira and zorunlu to 0 and the type to CheckBox; _islendi keeps
     * its value.
     */
    private void _clear()
    {
        _anketUID = "";
        _ustSoruUID = "";
        _ustSoruCevap = "";
        _baslik = "";
        _veriKaynak = "";
        _sira = 0;
        _zorunlu = 0;
        _veriTipi = Global.InputTypes.CheckBox;
    }

	private String _uid;
	private String _anketUID;
	private String _ustSoruUID;
	private String _ustSoruCevap;
	private String _baslik;
	private String _veriKaynak;
	private int _sira;
	private Global.InputTypes _veriTipi;
	private int _islendi;
	private int _zorunlu;
	private boolean _exists;

	public String getUID()
	{
		return _uid;
	}
	
	public String getAnketUID()
	{
		return _anketUID;
	}
	/**
	 * When Global.IsEmpty reports the value as empty, "." is stored in its place, so the field
	 * never keeps an empty anket UID set through here.
	 */
	public void setAnketUID(String val)
	{
		if (Global.IsEmpty(val))
		    _anketUID = ".";
		else
		    _anketUID = clearText(val);
	}
	
	public String getBaslik()
	{
		return _baslik;
	}
	public void setBaslik(String val)
	{
		_baslik = clearText(val);
	}
	
	public String getVeriKaynak()
	{
		return _veriKaynak;
	}
	public void setVeriKaynak(String val)
	{
		_veriKaynak = clearText(val);
	}
	
	public int getSira()
	{
		return _sira;
	}
	public void setSira(int val)
	{
		_sira = val;
	}

	public Global.InputTypes getVeriTipi()
	{
		return _veriTipi;
	}
	public int getVeriTipiValue()
	{
		return _veriTipi.getValue();
	}
	public void setVeriTipi(Global.InputTypes val)
	{
		_veriTipi = val;
	}
	/**
	 * Turns an integer type code, such as the veri_tipi column, back into the enum through
	 * Global.InputTypes.ToEnum.
	 */
	public void setVeriTipiValue(int val)
	{
		_veriTipi = Global.InputTypes.ToEnum(val);
	}

	public int getIslendi()
	{
		return _islendi;
	}
	public void setIslendi(int val)
	{
		_islendi = val;
	}
	
	public int getZorunlu()
	{
		return _zorunlu;
	}
	/**
	 * True only for exactly 1; for example, 0 and 2 both give false.
	 */
	public boolean getZorunluValue()
	{
		return (_zorunlu == 1);
	}
	public void setZorunlu(int val)
	{
		_zorunlu = val;
	}
	
	public String getUstSoruUID()
	{
		return _ustSoruUID;
	}
	public void setUstSoruUID(String val)
	{
		_ustSoruUID = clearText(val);
	}
	
	public String getUstSoruCevap()
	{
		return _ustSoruCevap;
	}
	public void setUstSoruCevap(String val)
	{
		_ustSoruCevap = clearText(val);
	}

    public boolean Exists()
    {
        return _exists;
    }
    /**
     * Called by the DAO after a successful insert, so Exists() returns true from then on.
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
