/*
 * Holds one record with a plasiyer code, a cari code, a date and an explanation, all kept as
 * strings, plus a UID and a flag telling whether the record is already stored. The constructors
 * and clear overloads set the UID and that flag, then reset every text field to empty; Inserted
 * marks a new record as stored.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class cariGorusmeItem extends baseItem implements Serializable {
	private String _uid;
	private String _plasiyerKodu;
	private String _cariKodu;
	private String _tarih;
	private String _aciklama;
	private boolean _exists;

	public cariGorusmeItem(){
		clear();
	}
	public cariGorusmeItem(String uid){
		clear(uid);
	}

	public void clear(){
		clear(null);
	}
	/**
	 * A null UID means a new record, so a fresh ID comes from Global.getUniqueID and the flag is
	 * false; any given UID is taken as already stored.
	 */
	public void clear(String uid){
		if(uid==null){
			_uid=Global.getUniqueID();
			_exists=false;
		}else{
			_uid=uid;
			_exists=true;
		}
		_clear();
	}
	/**
	 * Unlike clear(String), a null UID is rejected here, and the caller sets the stored flag
	 * directly.
	 */
	public void clear(String uid,boolean exists) throws Exception {
		if(uid==null){
			throw new Exception("UID boş olamaz!!!");
		}else{
			_uid=uid;
			_exists=exists;
		}
		_clear();
	}
	private void _clear(){
		_aciklama="";
		_tarih="";
		_cariKodu="";
		_plasiyerKodu="";
	}

	public String getUID(){
		return _uid;
	}

	/**
	 * Each setter passes its value through clearText from baseItem before storing it.
	 */
	public void setUID(String UID){
		_uid=clearText(UID);
	}

	public String getPlasiyerKodu(){
		return _plasiyerKodu;
	}

	public void setPlasiyerKodu(String plasiyerKodu){
		_plasiyerKodu=clearText(plasiyerKodu);
	}

	public String getCariKodu(){
		return _cariKodu;
	}

	public void setCariKodu(String cariKodu){
		_cariKodu=clearText(cariKodu);
	}

	public String getTarih(){
		return _tarih;
	}

	public void setTarih(String tarih){
		_tarih=clearText(tarih);
	}

	public String getAciklama(){
		return _aciklama;
	}

	public void setAciklama(String aciklama){
		_aciklama=clearText(aciklama);
	}

	public boolean Exists(){
		return _exists;
	}

	public void Inserted(){
		_exists=true;
	}
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
