/*
 * Holds one ziyaret_sonu_tipleri record: a UID, a name (adi) and a processed flag, extending
 * baseItem and serializable. The constructors run clear, which picks the UID and the exists flag
 * and then resets adi. The ziyaretSonuTipleriDAO builds instances from rows and calls Inserted
 * after a successful insert.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class ziyaretSonuTipleriItem extends baseItem implements Serializable
{
	private static final long serialVersionUID = 0L;

	public ziyaretSonuTipleriItem()
	{
		clear();
	}
	public ziyaretSonuTipleriItem(String UID)
	{
        clear(UID);
	}
	
	public void clear()
	{
        clear(null);
	}

	/**
	 * A null UID gets an ID from Global.getUniqueID() and exists false. A given UID counts as an
	 * already stored record, so exists is true.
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
     * Lets the caller set exists explicitly, and throws a checked Exception on a null UID instead
     * of generating one.
     */
    public void clear(String UID, boolean exists) throws Exception
    {
        if (UID == null) throw new Exception("UID boş olamaz!!!");
        _uid = UID;
        _exists = exists;
        _clear();
    }

    /**
     * Only _adi is reset; _islendi keeps its value.
     */
    private void _clear()
    {
        _adi = "";
    }

	private String _uid;
	private String _adi;
	private int _islendi;
	private boolean _exists;

	public String getUID()
	{
		return _uid;
	}
	
	public String getAdi()
	{
		return _adi;
	}
	public void setAdi(String val)
	{
		_adi = clearText(val);
	}
	
	public int getIslendi()
	{
		return _islendi;
	}
	public void setIslendi(int val)
	{
		_islendi = val;
	}

    public boolean Exists()
    {
        return _exists;
    }
    /**
     * After this, Exists() returns true until clear is called again with a null UID.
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
