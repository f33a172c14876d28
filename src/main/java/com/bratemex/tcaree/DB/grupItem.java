/*
 * Holds one group record (number, code, name, islendi flag) with its uid and a flag saying whether
 * it is already stored. Without a uid, it gets a fresh id from Global.getUniqueID and counts as
 * unsaved; with a uid, it counts as existing, and Inserted sets the flag after a save. The code
 * and name setters pass values through clearText before storing them.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class grupItem extends baseItem
{
    private String _uid;
    private boolean _exists;

    private int _grup_no;
    private String _kod;
    private String _isim;
    private int _islendi;

    public grupItem()
    {
        clear();
    }

    public grupItem(String uid)
    {
        clear(uid);
    }

    public void clear()
    {
        clear(null);
    }

    /**
     * A null uid means a new record: it gets a generated id and counts as not yet stored.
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

    /**
     * Unlike clear(String), the caller chooses the stored flag, and a null uid throws instead of
     * receiving a generated id.
     */
    public void clear(String uid, boolean exists) throws Exception
    {
        if (uid == null) throw new Exception("UID boş olamaz!!!");

        _uid = uid;
        _exists = exists;
        _clear();
    }

    private void _clear()
    {
        _grup_no = 0;
        _kod = "";
        _isim = "";
        _islendi = 0;
    }

    public String getUID()
    {
        return _uid;
    }

    public int getGrupNo()
    {
        return _grup_no;
    }

    public void setGrupNo(int value)
    {
        _grup_no = value;
    }

    public String getKod()
    {
        return _kod;
    }

    public void setKod(String value)
    {
        _kod = clearText(value);
    }

    public String getIsim()
    {
        return _isim;
    }

    public void setIsim(String value)
    {
        _isim = clearText(value);
    }

    public int getIslendi()
    {
        return _islendi;
    }

    public void setIslendi(int value)
    {
        _islendi = value;
    }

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
