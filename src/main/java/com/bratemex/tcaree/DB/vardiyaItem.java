/*
 * Holds one vardiya row as strings and ints, plus an _exists flag that tells whether the row is
 * already stored. A new item without a UID gets one from Global.getUniqueID and counts as not
 * stored, while an item built from a given UID counts as stored, which is how vardiyaDAO.fillItem
 * marks loaded rows. vardiyaDAO.insert calls Inserted to set the flag after writing. Every clear
 * resets the remaining fields to defaults.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.util.Date;

public class vardiyaItem extends baseItem {
	
	private boolean _exists;
	private String _uid;
	private String _plasiyerKodu;
	private String _baslangic;
	private String _bitis;
	private String _mutabakatTarihi;
	private String _mutabakatYapan;
	private String _deviceID;
	private int    _baslangicKM;
	private int    _bitisKM;
	private int    _islendi;
	
	public vardiyaItem(){
		
		clear();
	}
	
	public vardiyaItem(String uid){
		
		clear(uid);
	}
	
	public void clear(){
		clear(null);
	}
	
	/**
	 * A null uid means a brand-new record, so a fresh ID is made and _exists is false. Any other
	 * value is taken as an ID that is already stored.
	 */
	public void clear(String uid)
	{
		if(uid == null)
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
	 * Lets the caller set the flag explicitly. It throws instead of generating an ID when uid is
	 * null.
	 */
	public void clear(String uid, boolean exists) throws Exception
	{
		
		if(uid == null)
			throw new Exception("UID boş olamaz!!!");
		
		_uid = uid;
		_exists = exists;
		_clear();
	}
	
	private void _clear() 
	{
		_plasiyerKodu = ""; 
		// baslangic defaults to the current time and deviceID to this device's Android ID, so a
		// fresh item is stamped as started here and now.
		_baslangic = Collection.DateToString(new Date(System.currentTimeMillis()));
		_bitis = "";
		_mutabakatTarihi = "";
		_mutabakatYapan = "";
		_deviceID = Global.getAndroidID();
		_baslangicKM = 0;
		_bitisKM = 0;
		_islendi = 0;
	}
	
	public String getUID(){
		return _uid;
	}
	
	public String getPlasiyerKodu() {
		return _plasiyerKodu;
	}

	public void setPlasiyerKodu(String plasiyerKodu) {
		this._plasiyerKodu = plasiyerKodu;
	}

	public String getBaslangic() {
		return _baslangic;
	}
	
	public String getBaslangicDMYHM()
	{
		// An empty value is returned as is rather than being passed to the date converter.
		if(_baslangic.equals(""))
			return "";
		else
			return Collection.ChangeDateFormatYMDHMtoDMYHM(_baslangic);
	}

	public void setBaslangic(String baslangic) {
		this._baslangic = clearText(baslangic);
	}

	public String getBitis() {
		return _bitis;
	}
	
	public String getBitisDMYHM()
	{
		if(_bitis.equals(""))
			return "";
		else
			return Collection.ChangeDateFormatYMDHMtoDMYHM(_bitis);
	}

	public void setBitis(String bitis) {
		this._bitis = clearText(bitis);
	}
	
	
	public int getBaslangicKM() {
		return _baslangicKM;
	}

	public void setBaslangicKM(int baslangicKM) {
		this._baslangicKM = baslangicKM;
	}

	public int getBitisKM() {
		return _bitisKM;
	}

	public void setBitisKM(int bitisKM) {
		this._bitisKM = bitisKM;
	}

	public String getMutabakatTarihi() {
		return _mutabakatTarihi;
	}
	
	public String getMutabakatTarihiDMYHM()
	{
		if(_mutabakatTarihi.equals(""))
			return "";
		else
			return Collection.ChangeDateFormatYMDHMtoDMYHM(_mutabakatTarihi);
	}

	public void setMutabakatTarihi(String mutabakatTarihi) {
		this._mutabakatTarihi = clearText(mutabakatTarihi);
	}

	public String getMutabakatYapan() {
		return _mutabakatYapan;
	}

	public void setMutabakatYapan(String mutabakatYapan) {
		this._mutabakatYapan = clearText(mutabakatYapan);
	}

	public String getDeviceID() {
		return _deviceID;
	}

	public void setDeviceID(String deviceID) {
		this._deviceID = clearText(deviceID);
	}

	public int getIslendi() {
		return _islendi;
	}

	public void setIslendi(int islendi) {
		this._islendi = islendi;
	}

	public boolean Exists(){
		return _exists;
	}
	
	public void Inserted(){
		_exists = true;
	}
	
	/**
	 * Spelled with a capital T, so it is a separate method and not an override of Object.toString.
	 * It joins the code, start and end, with each empty date shown as "".
	 */
	public String ToString(){
		return _plasiyerKodu+" - "+getBaslangicDMYHM()+" - "+getBitisDMYHM();
	}
	
	@Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
