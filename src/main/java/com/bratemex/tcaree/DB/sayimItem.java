/*
 * Holds one counted-stock row in memory, with the same fields as the sayim table plus an _exists
 * flag that says whether the row is known to be stored. The no-argument constructor gives a fresh
 * uid and the active shift uid from Global. The uid constructor instead marks the item as
 * existing. Both reset the other fields to defaults stamped with the current date and time. Text
 * setters pass their values through clearText before storing them.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.Date;

public class sayimItem extends baseItem implements Serializable {
	private static final long serialVersionUID = 0L;

	private String _uid;
	private String _vardiyaUID;
	private String _stokKodu;
	private String _depoKodu;
	private String _plasiyerKodu;
	private String _barkod;	
	private String _birim;
	private int _birimSira;
	private String _tarih;
	private String _kayitTarihi;	
	private double _miktar;
	private double _temelMiktar;
	/**
	 * False for items built without a uid until Inserted() runs; sayimDAO.insert calls it after a
	 * successful insert.
	 */
	private boolean _exists;
	private int _islendi;
	
	public sayimItem()
	{
		this.clear();
	}
	
	public sayimItem(String uid) {
		this.clear(uid);
	}
	
	public void clear() {
		this.clear(null);
	}
	
	/**
	 * A null uid means a new row, so it gets a generated uid and the active shift. Otherwise
	 * vardiya is blanked, and readers in sayimDAO then overwrite it from the database.
	 */
	public void clear(String uid) {
		if (uid==null)
		{
			_uid = Global.getUniqueID();
			_vardiyaUID = Global.getActiveShiftUID();
			_exists = false; 
		} else
		{
			_uid = uid;
			_vardiyaUID = "";
			_exists = true;
		}
		
		this._clear();
	}
	
	/**
	 * Unlike clear(String), this leaves _vardiyaUID untouched and lets the caller choose the
	 * exists flag; a null uid throws.
	 */
	public void clear(String uid,boolean exists) throws Exception {
		if (uid==null) throw new Exception("UID boş olamaz!!!"); 
		
		_uid = uid;
		_exists = exists;
		
		this._clear();
	}

	private void _clear()
	{
		_stokKodu = "";
		_depoKodu = "";
		_plasiyerKodu = "";
		_barkod = "";
		_birim = "";
		// The unit order starts at 1, not 0.
		_birimSira = 1;
		// sayimDAO's filters compare the tarih column with =, so values set here and values passed
		// to those queries must use the same format.
		_tarih = Collection.ChangeDateFormatToYMD_Short(new Date(System.currentTimeMillis()));
		_kayitTarihi = Collection.DateToString(new Date(System.currentTimeMillis()));
		_miktar =0D;
		_temelMiktar = 0D;
		_islendi = 0;
					
	}
	
	public String getUID() {
		return _uid;
	}
	
	public void setUID(String uid ) {
		_uid = uid;
	}
	
	public String getVardiyaUID() {
		return _vardiyaUID;
	}
	
	public void setVardiyaUID(String vardiyaUID) {
		_vardiyaUID = vardiyaUID;
	}
	
	public String getStokKodu() {
		return _stokKodu;
	}

	public void setStokKodu(String stokKodu) {
		_stokKodu = clearText(stokKodu);
	}
	
	public String getDepoKodu() {
		return _depoKodu;
	}
	
	public void setDepoKodu(String depoKodu) {
		_depoKodu = clearText(depoKodu);
	}
	
	public String getPlasiyerKodu() {
		return _plasiyerKodu;
	}
	
	public void setPlasiyerKodu(String plasiyerKodu) {
		_plasiyerKodu = clearText(plasiyerKodu);
	}
	
	public String getBarkod() {
		return _barkod;
	}
	
	public void setBarkod(String barkod) {
		_barkod = clearText(barkod);
	}
	
	public String getBirim() {
		return _birim;
	}
	
	public void setBirim(String birim) {
		_birim = clearText(birim);
	}
	
	public int getBirimSira() {
		return _birimSira;
	}
	
	public void setBirimSira(int birimSira) {
		_birimSira = birimSira;
	}
	
	public String getTarih() {
		return _tarih;
	}
	
	public void setTarih(String tarih) {
		this._tarih = clearText(tarih);
	}

	public String getKayitTarihi() {
		return _kayitTarihi;
	}
	
	public void setKayitTarihi(String kayitTarihi) {
		this._kayitTarihi = clearText(kayitTarihi);
	}
	
	public double getMiktar(){
		return _miktar;
	}
	
	public void setMiktar(double miktar) {
		this._miktar = miktar;
	}
	
	public double getTemelMiktar(){
		return _temelMiktar;
	}
	
	public void setTemelMiktar(double temelMiktar){
		_temelMiktar = temelMiktar;
	}
	
	public boolean Exists() {
		return _exists;
	}
	
	public void Inserted() {
		_exists = true;
	}	

	public int getIslendi() {
		return _islendi;
	}

	public void setIslendi(int islendi) {
		this._islendi = islendi;
	}
	
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
	
}
