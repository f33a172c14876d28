/*
 * Holds one depo_transfer_talep_detay row in memory, plus an existence flag the DAO uses to tell
 * new items from stored ones. Every constructor goes through a clear overload, which sets the uid
 * and the flag and then resets all other fields to defaults stamped with the current time. The
 * DAO's getContent and fillItem copy these fields to and from table columns, except _tarih, which
 * neither of them touches.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.Date;

public class depoTransferTalepDetayItem extends baseItem implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String _uid;
    private String _talepUID;
    private String _stokKodu;
    private String _barkod;
    private String _birim;
    private int _birimSira;
    private double _miktar;
    private double _temelMiktar;
    /**
     * Not written by getContent nor read by fillItem, so it lives only in memory.
     */
    private String _tarih;
    private String _kayitTarihi;
    /**
     * False for items given a newly generated uid, true for items built from an existing uid;
     * Inserted sets it true after a DAO insert.
     */
    private boolean _exists;
    private int _islendi;

    public depoTransferTalepDetayItem()
    {
        clear();
    }

    public depoTransferTalepDetayItem(String uid)
    {
        clear(uid);
    }

    public void clear()
    {
        clear(null);
    }

    /**
     * A null uid gets a new Global.getUniqueID() value and counts as new; any other uid, as
     * fillItem passes, counts as already stored.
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
     * Lets the caller set the existence flag explicitly, but rejects a null uid with an exception
     * instead of generating one.
     */
    public void clear(String uid, boolean exists) throws Exception
    {
        if (uid == null)
            throw new Exception("UID boş olamaz!!!");

        _uid = uid;
        _exists = exists;
        _clear();
    }

    /**
     * birimSira defaults to 1 and both amounts to 0. _tarih holds a short year-month-day form and
     * _kayitTarihi the full DateToString form, each taken from its own read of the clock.
     */
    private void _clear()
    {
        _talepUID = "";
        _stokKodu = "";
        _barkod = "";
        _birim = "";
        _birimSira = 1;
        _tarih = Collection.ChangeDateFormatToYMD_Short(new Date(System.currentTimeMillis()));
        _kayitTarihi = Collection.DateToString(new Date(System.currentTimeMillis()));
        _miktar = 0.0d;
        _temelMiktar = 0.0d;
        _islendi = 0;
    }

    public String getUID()
    {
        return _uid;
    }

    public void setUID(String uid)
    {
        _uid = uid;
    }

    public String getTalepUID()
    {
        return _talepUID;
    }

    public void setTalepUID(String talepUid)
    {
        _talepUID = talepUid;
    }

    public String getStokKodu()
    {
        return _stokKodu;
    }

    public void setStokKodu(String stokKodu)
    {
        // Text setters pass values through baseItem's clearText, while the numeric setters store
        // values unchanged.
        _stokKodu = clearText(stokKodu);
    }

    public String getBarkod()
    {
        return _barkod;
    }

    public void setBarkod(String barkod)
    {
        _barkod = clearText(barkod);
    }

    public String getBirim()
    {
        return _birim;
    }

    public void setBirim(String birim)
    {
        _birim = clearText(birim);
    }

    public int getBirimSira()
    {
        return _birimSira;
    }

    public void setBirimSira(int sira)
    {
        _birimSira = sira;
    }

    public String getTarih() {
        return _tarih;
    }

    public void setTarih(String tarih) {
        _tarih = clearText(tarih);
    }

    public String getKayitTarihi()
    {
        return _kayitTarihi;
    }

    public void setKayitTarihi(String KayitTarihi)
    {
        _kayitTarihi = clearText(KayitTarihi);
    }

    public double getMiktar()
    {
        return _miktar;
    }

    public void setMiktar(double miktar)
    {
        this._miktar = miktar;
    }

    public double getTemelMiktar()
    {
        return _temelMiktar;
    }

    public void setTemelMiktar(double temelMiktar)
    {
        this._temelMiktar = temelMiktar;
    }

    public boolean Exists()
    {
        return _exists;
    }

    public void Inserted()
    {
        _exists = true;
    }

    public int getIslendi() {
        return _islendi;
    }

    public void setIslendi(int islendi) {
        this._islendi = islendi;
    }

    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
