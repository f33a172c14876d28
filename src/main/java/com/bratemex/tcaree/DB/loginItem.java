package com.bratemex.tcaree.DB;

/**
 * The entity that syncs with the rows on the login table of the database
 */
public class loginItem extends baseItem{
	/** The item id.*/
private String _uid;
	/** The id of the item which the item is came from.*/
	private String _parentUID;
	/** The salesmen recognition code.*/
	private String _plasiyer_kodu;
	/** The full name of the salesmen.*/
	private String _adi_soyadi;
	/** The password.*/
	private String _sifre;
	/** E-Mail.*/
	private String _email;
	/** The authorization code.*/
	private int _yetki_kodu;
	/** The code of the role.*/
	private String _rolKodu;
	private double _min_satis_tutari;
	private String _stokKoduBaslangic;
	private String _cariKoduBaslangic;
	
	/** The variable indicating whether the object has been recorded in the database or not */
	private boolean _exists;
	
	public loginItem(String uid) {
		try {
			clear(uid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void clear(String uid, boolean exists) throws Exception {
		if (uid == null) {
			throw new Exception("UID boş olamaz!!!");
		}
		_uid = uid;
		_exists = exists;
		_clear();
	}
	public void clear(String uid) throws Exception {
		if (uid == null) {
			throw new Exception("UID boş olamaz!!!");
		}
		_uid = uid;
		_exists = true;
		_clear();
	}
	private void _clear() throws Exception{
		_parentUID ="";
		_plasiyer_kodu ="";
		_adi_soyadi ="";
		_sifre ="";
		_email =null;
		_rolKodu ="";
		_yetki_kodu = 0;
		_min_satis_tutari = 0;
		_stokKoduBaslangic = "";
		_cariKoduBaslangic = "";
	}

	public String getUID() {return _uid;}

	public String getParentUID() {
		return _parentUID;
	}

	public void setParentUID(String parentUID) {
		this._parentUID = clearText(parentUID);
	}

	/**
	 * @return the _plasiyer_kodu
	 */
	public String getPlasiyerKodu() {
		return _plasiyer_kodu;
	}

	/**
	 * @param plasiyerKodu the _plasiyer_kodu to set
	 */
	public void setPlasiyerKodu(String plasiyerKodu) {
		this._plasiyer_kodu = clearText(plasiyerKodu);
	}

	/**
	 * @return the _adi_soyadi
	 */
	public String getAdiSoyadi() {
		return _adi_soyadi;
	}

	/**
	 * @param adiSoyadi the _adi_soyadi to set
	 */
	public void setAdiSoyadi(String adiSoyadi) {
		this._adi_soyadi = clearText(adiSoyadi);
	}

	/**
	 * @return the _sifre
	 */
	public String getSifre() {
		return _sifre;
	}

	/**
	 * @param sifre the _sifre to set
	 */
	public void setSifre(String sifre) {
		this._sifre = clearText(sifre);
	}

	/**
	 * @return the _rolKodu
	 */
	public String getRolKodu() {
		return _rolKodu;
	}

	/**
	 * @param rolKodu the _rolKodu to set
	 */
	public void setRolKodu(String rolKodu) {
		this._rolKodu = clearText(rolKodu);
	}
	
	public String getEmail() {
		return _email;
	}
	
	public void setEmail(String email) {
		this._email = clearText(email);
	}
	
	/**
	 * @return the _yetki_kodu
	 */
	public int getYetkiKodu() {
		return _yetki_kodu;
	}

	/**
	 * @param yetkiKodu the _yetki_kodu to set
	 */
	public void setYetkiKodu(int yetkiKodu) {
		this._yetki_kodu = yetkiKodu;
	}
	
	public String getStokKoduBaslangic() {
		return _stokKoduBaslangic;
	}
	
	public void setStokKoduBaslangic(String stokKoduBaslangic) {
		this._stokKoduBaslangic = clearText(stokKoduBaslangic);
	}
	
	public String getCariKoduBaslangic() {
		return _cariKoduBaslangic;
	}
	
	public void setCariKoduBaslangic(String cariKoduBaslangic) {
		this._cariKoduBaslangic = clearText(cariKoduBaslangic);
	}
	
	/**
	 * @return the _min_satis_tutari
	 */
	public double getMinSatisTutari() {
		return _min_satis_tutari;
	}

	/**
	 * @param minSatisTutari the _min_satis_tutari to set
	 */
	public void setMinSatisTutari(double minSatisTutari) {
		this._min_satis_tutari = minSatisTutari;
	}
	
	public boolean Exists(){return _exists;}
	public void Inserted(){_exists = true;}
	
	public String ToString(){
		return _adi_soyadi;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
