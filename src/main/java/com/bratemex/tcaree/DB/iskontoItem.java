/*
 * Holds one discount rule: a payment type and a screen type as Global enums, a rate, and a min/max
 * price range, plus the uid and stored flag that iskontoDAO uses. The Value accessors convert the
 * enums to and from the ints kept in the table through getValue and ToEnum, so the database stores
 * ints while callers work with enums. Without a uid, an instance gets a generated id and counts as
 * unsaved; built with a uid, it counts as stored.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class iskontoItem extends baseItem
{
    private String _uid;
    private boolean _exists;

    private Global.OdemeTipi _odemeTipi;
    private Global.EkranTipleri _uygulama;
    private double _iskontoOrani;
    private double _minFiyat;
    private double _maxFiyat;

    public iskontoItem()
    {
        clear();
    }

    public iskontoItem(String uid)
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

    /**
     * Unlike clear(String), the caller sets the stored flag directly, and a null uid throws
     * instead of receiving a generated id.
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
        // Both enums reset to None, so the Value getters of a cleared item return None's value.
        _odemeTipi = Global.OdemeTipi.None;
        _uygulama = Global.EkranTipleri.None;
        _iskontoOrani = 0;
        _minFiyat = 0;
        _maxFiyat = 0;
    }

    public String getUID()
    {
        return _uid;
    }

    public Global.OdemeTipi getOdemeTipi()
    {
        return _odemeTipi;
    }

    public int getOdemeTipiValue()
    {
        return _odemeTipi.getValue();
    }

    public void setOdemeTipi(Global.OdemeTipi value)
    {
        _odemeTipi = value;
    }

    public void setOdemeTipiValue(int value)
    {
        _odemeTipi = Global.OdemeTipi.ToEnum(value);
    }

    public Global.EkranTipleri getUygulama()
    {
        return _uygulama;
    }

    public int getUygulamaValue()
    {
        return _uygulama.getValue();
    }

    public void setUygulama(Global.EkranTipleri value)
    {
        _uygulama = value;
    }

    public void setUygulamaValue(int value)
    {
        _uygulama = Global.EkranTipleri.ToEnum(value);
    }

    public double getIskontoOrani()
    {
        return _iskontoOrani;
    }

    public void setIskontoOrani(double value)
    {
        _iskontoOrani = value;
    }

    public double getMinFiyat()
    {
        return _minFiyat;
    }

    public void setMinFiyat(double value)
    {
        _minFiyat = value;
    }

    public double getMaxFiyat()
    {
        return _maxFiyat;
    }

    public void setMaxFiyat(double value)
    {
        _maxFiyat = value;
    }

    public boolean Exists()
    {
        return _exists;
    }

    public void Inserted()
    {
        _exists = true;
    }

    /**
     * Example: a rate of 5 gives the payment type's text followed by " (%5.0)", because the double
     * is appended in its Double.toString form.
     */
    public String ToString()
    {
        return _odemeTipi.getText()+" (%"+_iskontoOrani+")";
    }

    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
