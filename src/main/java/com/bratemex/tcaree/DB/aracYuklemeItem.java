/*
 * Holds one arac_yukleme row, with depo_kodu, stok_kodu, stok_durum, islendi and a uid. The
 * _exists flag records whether the row is already stored. Clearing without a uid draws a new id
 * from Global.getUniqueID and marks the item as not stored, while passing a uid marks it as
 * stored. Inserted sets the flag after the DAO writes the row.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class aracYuklemeItem extends baseItem
{

	private String 		_uid;
	private String 		_depo_kodu;
    private String      _stok_kodu;
    private double      _stok_durum;
	private int     	_islendi;
    private boolean     _exists;

	public aracYuklemeItem()
	{
		this.clear();
	}

	public aracYuklemeItem(String uid)
	{
		this.clear(uid);
	}

	public void clear()
	{
		clear(null);
	}

	public void clear(String uid)
	{
        if (uid == null) {
            _uid = Global.getUniqueID();
            _exists = false;
        } else {
            _uid = uid;
            _exists = true;
        }

		_clear();
	}

    /**
     * Unlike clear(String), a null uid throws instead of generating one, and the caller chooses
     * the stored flag.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null) {
            throw new Exception("UID boş olamaz!!!");
        }
        else {
            _uid = uid;
            _exists = exists;
        }
        _clear();
    }


    /**
     * Resets data fields only; uid and _exists keep whatever the caller just set.
     */
    private void _clear()
    {
        _depo_kodu = "";
        _stok_kodu = "";
        _stok_durum = 0;
        _islendi = 0;
    }

    public String getUID()
    {
        return _uid;
    }

    public String getDepoKodu()
    {
        return _depo_kodu;
    }

    public void setDepoKodu(String depoKodu)
    {
        _depo_kodu = clearText(depoKodu);
    }

    public String getStokKodu()
    {
        return _stok_kodu;
    }

    public void setStokKodu(String stokKodu)
    {
        _stok_kodu = clearText(stokKodu);
    }

    public double getStokDurum()
    {
        return _stok_durum;
    }

    public void setStokDurum(double durum)
    {
        _stok_durum = durum;
    }

    public int getIslendi()
    {
        return _islendi;
    }

    public void setIslendi(int islendi)
    {
        _islendi = islendi;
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
     * Capital T means this does not override Object.toString; it returns the stock code.
     */
    public String ToString()
    {
        return _stok_kodu;
    }

	public void finalize() throws Throwable
	{
		super.finalize();
	}
}
