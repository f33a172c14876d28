/*
 * Holds one record's text fields (adi, plasiyer kodu, cari şartı tipi and kodu) together with its
 * UID and a flag saying whether the record is already stored. Every constructor and clear overload
 * sets the UID and that flag, then resets the four text fields to empty strings. The setters pass
 * their input through clearText before keeping it.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class ziyaretAnketiItem extends baseItem implements Serializable {
	private static final long serialVersionUID = 0L;

	private String _uid;
	private String _adi;
	private String _plasiyerKodu;
	private String _cariSartiTipi;
	private String _cariSartiKodu;
	private boolean _exists;

	public ziyaretAnketiItem(){
		// Bos constructor
		this.clear();
	}
    @Override
    public void finalize() throws Throwable {
     	super.finalize();
    }
     
	public ziyaretAnketiItem( String UID ) {
		this.clear( UID );
	}

	public void clear(){
		this.clear( null );	
	}

	/**
	 * A null UID means a new record, so an id is generated with Global.getUniqueID and Exists()
	 * reports false. Any non-null UID is taken as an already stored record, so Exists() reports
	 * true.
	 */
	public void clear( String UID ){
		if( UID == null ){
			this._uid = Global.getUniqueID();
			this._exists = false;
		}
		else{
			this._uid = UID;
			this._exists = true;
		}
		this._clear();
	}

	/**
	 * Lets the caller choose the exists flag, so a known UID can still be marked as not stored. A
	 * null UID throws here instead of generating one.
	 */
	public void clear( String UID, boolean Exists ) throws Exception{
		if( UID == null ){
			throw new Exception( "UID boş olamaz!!!" );
		}
		this._uid = UID;
		this._exists = Exists;
		this._clear();
	}
   
	private void _clear(){
		this._adi = "";
		this._plasiyerKodu = "";
		this._cariSartiTipi = "";
		this._cariSartiKodu = "";
	}
	
	public String getUID() {
		return this._uid;
	}

	public String getAdi() {
		return this._adi;
	}

	public void setAdi( String adi ) {
		this._adi = clearText( adi );
	}

	public String getPlasiyerKodu() {
		return this._plasiyerKodu;
	}

	public void setPlasiyerKodu( String plasiyerKodu ) {
		this._plasiyerKodu = clearText( plasiyerKodu );
	}

	public String getCariSartiTipi() {
		return this._cariSartiTipi;
	}

	public void setCariSartiTipi( String cariSartiTipi ) {
		this._cariSartiTipi = clearText( cariSartiTipi );
	}

	public String getCariSartiKodu() {
		return this._cariSartiKodu;
	}

	public void setCariSartiKodu( String cariSartiKodu ) {
		this._cariSartiKodu = clearText( cariSartiKodu );
	}

	public boolean Exists(){
		return this._exists;
	}
	
	/**
	 * After a successful save this flips the flag, so Exists() returns true from then on.
	 */
	public void Inserted(){
		this._exists = true;
	}

	public static long getSerialVersionUID() {
		return 0L;
	}
}
