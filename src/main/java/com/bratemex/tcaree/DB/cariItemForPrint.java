/*
 * A data holder for one cari record's printable details: 37 text fields, a bakiye and an iskonto
 * amount, and an integer e-fatura flag. Values arrive only through setters, most of which pass the
 * input through the inherited clearText before storing it. Readers get each text field either as
 * stored or through a TR variant that runs Global.TurkceKarakterDonustur on the stored value at
 * call time. The constructor resets everything first, so any getter called before its setter
 * returns an empty string or zero.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class cariItemForPrint extends baseItem
{        
///////////////////////////////////////////////////////////			
	private String _cari_kodu;
	private String _cari_adi;
	private String _adres;
	private String _ilce;
    private String _il;
	private String _ulke;
    private String _email;
    private String _telefon;
	private String _vergi_daire;
	private String _vergi_no;
	/**
	 * Holds the amount already rounded by Global.CurrencyRound in setBakiye; the getters round
	 * again before returning.
	 */
	private double _bakiye;
	/**
	 * Unlike _bakiye, this amount is stored and returned exactly as given, with no rounding step.
	 */
	private double _iskonto;	
	private String _grup_kod;
	private String _grup_kod1;
	private String _grup_kod2;
	private String _grup_kod3;
	private String _grup_kod4;
	private String _grup_kod5;
	private String _grup_ad;
	private String _grup_ad1;
	private String _grup_ad2;
	private String _grup_ad3;
	private String _grup_ad4;
	private String _grup_ad5;
	private String _aciklama;
	private String _yetkili1_adi_soyadi;
	private String _yetkili1_email;
	private String _yetkili1_telefon;
	/**
	 * Stored as a raw int; only the value 1 counts as true in getEFaturaMukellefi, so 0, 2 or -1
	 * all read as false.
	 */
	private	int _efaturaMukellefi;
	private String _yetkili2AdiSoyadi;
	private String _yetkili2Email;
	private String _yetkili2Telefon;
	private String _postaKodu;
	private String _tabelaUnvani;
	private String _cariUnvani;
	private String _telefon2;
	private String _telefon3;
	private String _fax;
	private String _gsm;
///////////////////////////////////////////////////////////        
	public cariItemForPrint()
    {
		// Resetting here means the String fields start as "" rather than null, so the TR getters
		// and ToString have a value to work on even if a caller never sets a field.
		_clear();
    }  
///////////////////////////////////////////////////////////
	private void _clear()
	{
		// Assigns a starting value to every one of the 39 fields: "" for each String, 0 for the
		// two doubles and the int flag.
		_cari_kodu="";
		_cari_adi="";
		_adres="";
		_ilce="";
		_il="";
		_ulke="";
		_vergi_daire="";
		_vergi_no="";
		_telefon="";
		_email="";
		_bakiye=0;
		_iskonto=0;
		_grup_kod="";
		_grup_kod1="";
		_grup_kod2="";
		_grup_kod3="";
		_grup_kod4="";
		_grup_kod5="";
		_grup_ad="";
		_grup_ad1="";
		_grup_ad2="";
		_grup_ad3="";
		_grup_ad4="";
		_grup_ad5="";
		_aciklama="";
		_yetkili1_adi_soyadi="";
		_yetkili1_email="";
		_yetkili1_telefon="";
		_yetkili2AdiSoyadi="";
		_yetkili2Email="";
		_yetkili2Telefon="";
		_postaKodu="";
		_tabelaUnvani="";
		_cariUnvani="";
		_telefon2="";
		_telefon3="";
		_fax="";
		_gsm="";
		_efaturaMukellefi=0;
	}
/////////////////////////////////////////////////////////// Cari Kodu 	   
    public String getCariKodu() { return _cari_kodu; }
    /**
     * The TR variant is computed from the current field on each call and never cached, so it
     * always reflects the most recent setCariKodu.
     */
    public String getCariKoduTR() { return Global.TurkceKarakterDonustur( _cari_kodu ); }
    /**
     * Every setter that calls clearText stores its return value rather than the raw argument, so
     * getCariKodu may differ from what was passed in.
     */
    public void setCariKodu(String value) { _cari_kodu=clearText(value); }	
///////////////////////////////////////////////////////////	
	public String getCariAdi() { return _cari_adi; }   
    public String getCariAdiTR() { return Global.TurkceKarakterDonustur(_cari_adi); }  
    public void setCariAdi(String value) { _cari_adi=clearText(value); } 
///////////////////////////////////////////////////////////	
	public String getAdres() { return _adres; }  
    public String getAdresTR() { return Global.TurkceKarakterDonustur(_adres); } 
    public void setAdres(String value) { _adres=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getIlce() { return _ilce; }
    public String getIlceTR() { return Global.TurkceKarakterDonustur(_ilce); }
    public void setIlce(String value) { _ilce=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getIl() { return _il; }
    public String getIlTR() { return Global.TurkceKarakterDonustur(_il); }
    public void setIl(String value) { _il=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getUlke() { return _ulke; }
    public String getUlkeTR() { return Global.TurkceKarakterDonustur(_ulke); }
    public void setUlke(String value) { _ulke=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getEmail() { return _email; } 
	public void setEmail(String value) { _email=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getTelefon() { return _telefon; } 
	public void setTelefon(String value) { _telefon=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getVergiDaire() { return _vergi_daire; }
    public String getVergiDaireTR() { return Global.TurkceKarakterDonustur(_vergi_daire); }
    public void setVergiDaire(String value) { _vergi_daire=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getVergiNo() { return _vergi_no; }
    public String getVergiNoTR() { return Global.TurkceKarakterDonustur(_vergi_no); }
    public void setVergiNo(String value) { _vergi_no=clearText(value); }
///////////////////////////////////////////////////////////	
	public float getBakiye() { return (float)Global.CurrencyRound( _bakiye ); }
	/**
	 * Rounding again on read keeps the result consistent with getBakiye even though setBakiye
	 * already rounded.
	 */
	public double getBakiyeDouble() { return Global.CurrencyRound( _bakiye ); }
	/**
	 * Rounding on write means the stored balance never carries more precision than
	 * Global.CurrencyRound produces.
	 */
	public void setBakiye(double amount) { _bakiye=Global.CurrencyRound(amount); }
///////////////////////////////////////////////////////////	
	public float getIskonto() { return (float)_iskonto; }
	public double getIskontoDouble() { return _iskonto; }
	/**
	 * Any double is accepted as is: no range check, no rounding and no clearText-style processing.
	 */
	public void setIskonto(double amount) { _iskonto=amount; }
///////////////////////////////////////////////////////////	
	public String getGrupKod() { return _grup_kod; }
	public String getGrupKodTR() { return Global.TurkceKarakterDonustur(_grup_kod); }
    public void setGrupKod(String value) { _grup_kod=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupKod1() { return _grup_kod1; }
	public String getGrupKod1TR() { return Global.TurkceKarakterDonustur(_grup_kod1); }
    public void setGrupKod1(String value) { _grup_kod1=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupKod2() { return _grup_kod2; }
	public String getGrupKod2TR() { return Global.TurkceKarakterDonustur(_grup_kod2); }
	public void setGrupKod2(String value) { _grup_kod2=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupKod3() { return _grup_kod3; }
	public String getGrupKod3TR() { return Global.TurkceKarakterDonustur(_grup_kod3); }
	public void setGrupKod3(String value) { _grup_kod3=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupKod4() { return _grup_kod4; }
	public String getGrupKod4TR() { return Global.TurkceKarakterDonustur(_grup_kod4); }
	public void setGrupKod4(String value) { _grup_kod4=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupKod5() { return _grup_kod5; }
	public String getGrupKod5TR() { return Global.TurkceKarakterDonustur(_grup_kod5); }
	public void setGrupKod5(String value) { _grup_kod5=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupAd() { return _grup_ad; }
	public String getGrupAdTR() { return Global.TurkceKarakterDonustur(_grup_ad); }
	public void setGrupAd(String value) { _grup_ad=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupAd1() { return _grup_ad1; }
	public String getGrupAd1TR() { return Global.TurkceKarakterDonustur(_grup_ad1); }
	public void setGrupAd1(String value) { _grup_ad1=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupAd2() { return _grup_ad2; }
	public String getGrupAd2TR() { return Global.TurkceKarakterDonustur(_grup_ad2); }
	public void setGrupAd2(String value) { _grup_ad2=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupAd3() { return _grup_ad3; }
	public String getGrupAd3TR() { return Global.TurkceKarakterDonustur(_grup_ad3); }
	public void setGrupAd3(String value) { _grup_ad3=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupAd4() { return _grup_ad4; }
	public String getGrupAd4TR() { return Global.TurkceKarakterDonustur(_grup_ad4); }
	public void setGrupAd4(String value) { _grup_ad4=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getGrupAd5() { return _grup_ad5; }
	public String getGrupAd5TR() { return Global.TurkceKarakterDonustur(_grup_ad5); }
	public void setGrupAd5(String value) { _grup_ad5=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getYetkili1AdiSoyadi() { return _yetkili1_adi_soyadi; }
	public String getYetkili1AdiSoyadiTR() { return Global.TurkceKarakterDonustur(_yetkili1_adi_soyadi); }
	public void setYetkili1AdiSoyadi(String value) { _yetkili1_adi_soyadi=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getYetkili1Email() { return _yetkili1_email; }
	public String getYetkili1EmailTR() { return Global.TurkceKarakterDonustur(_yetkili1_email); }
	public void setYetkili1Email(String value) { _yetkili1_email=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getYetkili1Telefon() { return _yetkili1_telefon; }
	public String getYetkili1TelefonTR() { return Global.TurkceKarakterDonustur(_yetkili1_telefon); }
	public void setYetkili1Telefon(String value) { _yetkili1_telefon=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getAciklama() { return _aciklama; }
	public String getAciklamaTR() { return Global.TurkceKarakterDonustur(_aciklama); }
	/**
	 * Because the value is stored unprocessed, a null argument is kept as null, and getAciklama
	 * and getAciklamaTR then work on that null rather than on "".
	 */
	public void setAciklama(String value) { _aciklama=value; } /*aciklama clearText'ten gecirilmeden saklaniyor*/
///////////////////////////////////////////////////////////	
	public String getYetkili2AdiSoyadi() { return _yetkili2AdiSoyadi; }
	public String getYetkili2AdiSoyadiTR() { return Global.TurkceKarakterDonustur(_yetkili2AdiSoyadi); }
	public void setYetkili2AdiSoyadi(String value) { _yetkili2AdiSoyadi=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getYetkili2Email() { return _yetkili2Email; }
	public String getYetkili2EmailTR() { return Global.TurkceKarakterDonustur(_yetkili2Email); }
	public void setYetkili2Email(String value) { _yetkili2Email=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getYetkili2Telefon() { return _yetkili2Telefon; }
	public String getYetkili2TelefonTR() { return Global.TurkceKarakterDonustur(_yetkili2Telefon); }
	public void setYetkili2Telefon(String value) { _yetkili2Telefon=clearText(value); }
///////////////////////////////////////////////////////////	
	public String getPostaKodu() { return _postaKodu; }
	public String getPostaKoduTR() { return Global.TurkceKarakterDonustur(_postaKodu); }
	public void setPostaKodu(String value) { _postaKodu=clearText(value); }
///////////////////////////////////////////////////////////
	public String getTabelaUnvani() { return _tabelaUnvani; }
	public String getTabelaUnvaniTR() { return Global.TurkceKarakterDonustur(_tabelaUnvani); }
	public void setTabelaUnvani(String value) { _tabelaUnvani=clearText(value); }
///////////////////////////////////////////////////////////
	public String getCariUnvani() { return _cariUnvani; }
	public String getCariUnvaniTR() { return Global.TurkceKarakterDonustur(_cariUnvani); }
	public void setCariUnvani(String value) { _cariUnvani=clearText(value); }
///////////////////////////////////////////////////////////
	public String getTelefon2() { return _telefon2; }
	public String getTelefon2TR() { return Global.TurkceKarakterDonustur(_telefon2); }
	public void setTelefon2(String value) { _telefon2=clearText(value); }
///////////////////////////////////////////////////////////
	public String getTelefon3() { return _telefon3; }
	public String getTelefon3TR() { return Global.TurkceKarakterDonustur(_telefon3); }
	public void setTelefon3(String value) { _telefon3=clearText(value); }
///////////////////////////////////////////////////////////
	public String getFax() { return _fax; }
	public String getFaxTR() { return Global.TurkceKarakterDonustur(_fax); }
	public void setFax(String value) { _fax=clearText(value); }
///////////////////////////////////////////////////////////
	public String getGsm() { return _gsm; }
	public String getGsmTR() { return Global.TurkceKarakterDonustur(_gsm); }
	public void setGsm(String value) { _gsm=clearText(value); }
///////////////////////////////////////////////////////////
	public boolean getEFaturaMukellefi() { return (_efaturaMukellefi==1); }
	public int getEFaturaMukellefiValue() { return _efaturaMukellefi; }
	/**
	 * Stores any int without validation; the boolean reading is left to getEFaturaMukellefi.
	 */
	public void setEFaturaMukellefi(int value) { _efaturaMukellefi=value; }
///////////////////////////////////////////////////////////  
    public String ToString()
    {
                // Returns the clearText-processed value set by setCariAdi, or "" if it was never
                // set.
                return _cari_adi;      
    }
///////////////////////////////////////////////////////////    
    @Override
    public void finalize() throws Throwable
    {
	// Delegates straight to the superclass so that any cleanup in baseItem still runs; this class
	// adds nothing of its own.
	super.finalize();
    }
}
