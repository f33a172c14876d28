/*
 * Holds one plasiyer_depo row in memory together with a flag for whether that row is already
 * stored. Built without a UID, it gets a fresh id from Global.getUniqueID and counts as new; built
 * with a UID, as fillItem does when reading a cursor, it counts as existing. Inserted sets the
 * flag after a DAO insert. The text setters pass their values through clearText from baseItem.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class plasiyerDepoItem extends baseItem 
{	
	private String _uid, _depoKodu, _plasiyerKodu;
	private int _varsayilan;	
	private boolean _exists;
	
	//Contructors
	public plasiyerDepoItem() 
	{
		clear();		
	}
	public plasiyerDepoItem(String UID) 
	{
		clear(UID);		
	}	
	//Clear Methods
	public void clear() 
	{
		clear(null);
	}	
	/**
	 * A null UID means a new record with a generated id; any other value is taken as the id of a
	 * stored row.
	 */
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
	
	/**
	 * Unlike clear(String), the caller chooses the existence flag here, and a null UID throws
	 * instead of generating an id.
	 */
	public void clear(String UID,boolean exists) throws Exception
	{
		if (UID==null) throw new Exception("UID boş olamaz!!!");
		_uid = UID;
		_exists = exists;
		_clear();
	}
	/**
	 * Resets only the data fields; uid and _exists are set by the calling clear method before this
	 * runs.
	 */
	private void _clear() 
	{
		_depoKodu="";
		_plasiyerKodu="";
		_varsayilan=0 ;
	}
    
    //Get Methods
    public String getUID()
    {
    	return _uid;
    }
	
    public String getDepoKodu()
    {
    	return _depoKodu;
    }

	
    public String getPlasiyerKodu()
    {
    	return _plasiyerKodu;
    }
	
    public int getVarsayilan()
    {
    	return _varsayilan;
    }
	
    //Set Methods		
    public void setDepoKodu(String value)
    {
    	_depoKodu = clearText(value);
    }

    public void setPlasiyerKodu(String value)
    {
    	_plasiyerKodu = clearText(value);
    }
	
    public void setVarsayilan(int value)
    {
    	_varsayilan = value;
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
	
	public String ToString()
    {
    	return _depoKodu;
    }
}
