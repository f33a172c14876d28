/*
 * Holds one plasiyer_kasa row in memory, a _hesapTipi field that the DAO's getContent and fillItem
 * neither read nor write, and a flag for whether the row is stored. A null UID in the constructor
 * or in clear gets a new id from Global.getUniqueID and counts as new, while a given UID counts as
 * existing. Inserted sets the flag after an insert, and setUid replaces the id without touching
 * the flag.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class plasiyerKasaItem extends baseItem implements Serializable
{	
	/**
	 * An explicit value stops Java serialization from computing one from the class shape, so
	 * adding a method does not by itself break reading older serialized items.
	 */
	private static final long serialVersionUID = 0L;
	private String _uid, _plasiyerKodu, _kasaKodu;	
	private int _hesapTipi;	
	private int _islendi;
	
	private boolean _exists;
	
	//Contructors
	public plasiyerKasaItem() 
	{
		clear();		
	}
	public plasiyerKasaItem(String UID) 
	{
		clear(UID);		
	}	
	//Clear Methods
	public void clear() 
	{
		clear(null);
	}	
	public void clear(String UID)
	{		
		if (UID==null)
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
	public void clear(String UID,boolean exists) throws Exception
	{
		if (UID==null) throw new Exception("UID boş olamaz!!!");
		_uid = UID;
		_exists = exists;
		_clear();
	}
	/**
	 * Resets the codes to empty and _hesapTipi to 1; _islendi keeps its current value, which is 0
	 * on a freshly built object.
	 */
	private void _clear() 
	{
		_plasiyerKodu = "";
		_kasaKodu = "";
		_hesapTipi = 1;
	}
    
    //Get Methods
    public String getUID()
    {
    	return _uid;
    }
	public void setUid(String value) {	_uid = value; }	
	
	public String getKasaKodu() 
    {
    	return _kasaKodu;
    }
	public void setKasaKodu(String value) { _kasaKodu = clearText(value); }
	
    public String getPlasiyerKodu()
    {
    	return _plasiyerKodu;
    }
	public void setPlasiyerKodu(String value) { _plasiyerKodu = clearText(value); }
	
	public int getHesapTipi()
	{
		return _hesapTipi;
	}
	public void setHesapTipi(int value)
	{
		_hesapTipi = value;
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
	public void finalize() throws Throwable {		
		super.finalize();
	}

	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}
}
