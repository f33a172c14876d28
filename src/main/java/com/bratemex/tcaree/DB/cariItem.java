/*
 * Holds one customer/supplier account record: contact and address text, tax data, map coordinates,
 * discount rates and caps, visit durations, group codes and e-invoice settings. It also keeps a
 * flag saying whether the record already exists, plus an optional result object. Every constructor
 * goes through a clear overload. That overload picks the identifier and the existence flag, then
 * _clear resets all data fields to defaults. Text setters pass input through clearText, inherited
 * from baseItem, and money fields are rounded with Global.CurrencyRound when written and again
 * when read. Inserted turns the existence flag on, and setResult creates the result object on
 * first use and reuses it after that.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

/**
 * Marked Serializable so instances can go through Java serialization; no field is transient, so
 * every field, including _result, is part of the serialized state.
 */
public class cariItem extends baseItem implements Serializable
{

    //region - TANIMLAMALAR
    private String _uid, _tagID;
    /**
     * Active marker kept as an int rather than a boolean; _clear sets it to 1, and setAktif stores
     * any int unchanged.
     */
    private int _aktif;
    /**
     * Money values: the setters store them already rounded by Global.CurrencyRound, and the
     * getters round once more on the way out.
     */
    private double _bakiye, _riskLimiti;
    private String _cariKodu, _ustCariKodu, _cariAdi, _adres, _ilce, _il, _ulke, _vergiDaire, _vergiNo, _telefon, _email;
    private double _enlem, _boylam, _iskonto, _iskonto2, _iskonto3, _maxIskonto, _maxIskonto2, _maxIskonto3;
    private String _grupKod, _grupKod1, _grupKod2, _grupKod3, _grupKod4, _grupKod5, _plasiyerKodu, _fiyatListeKodu, _kosulKodu;
    private String _aciklama;
    /**
     * Visit durations; _clear sets them to 30, 45 and 60, and the setters store any int without
     * checking that min, optimum and max stay in order.
     */
    private int _minZiyaretSuresi, _optZiyaretSuresi, _maxZiyaretSuresi;
    private double _yasliBorc;
    /**
     * True when the object was built or cleared with a caller-supplied uid, false when a fresh id
     * was generated; Inserted and clear(uid, exists) are the other ways it changes.
     */
    private boolean _exists;

    /**
     * Stored as an enum, but it can also be read and written as an int through getCalismaTipiValue
     * and setCalismaTipiValue.
     */
    private Global.CalismaTipleri _calismaTipi;
    private String _yetkili1AdiSoyadi, _yetkili1Email, _yetkili1Telefon;
    private int _islendi, _tedarikci, _efaturaMukellefi, _vadeGunu;
    private String _yetkili2AdiSoyadi, _yetkili2Email, _yetkili2Telefon;

    private String _postaKodu;

    private String _tabelaUnvani, _cariUnvani;
    private String _telefon2, _telefon3, _fax, _gsm;

    private Global.EFaturaSenaryosu _efaturaSenaryosu;
    private Global.EBelgeTipi _eBelgeTipi;
    private Global.CariFaturaTipi _faturaTipi;

    /**
     * Stays null until a setResult overload is called, and _clear never resets it, so a result
     * survives any clear call.
     */
    private resultObject _result = null;
    //endregion

    //region - CONSTRC
    public cariItem() { clear(); }
    /**
     * Passing a uid marks the record as already existing; the no-arg constructor instead generates
     * an id and marks it new.
     */
    public cariItem(String uid) { clear(uid); }

    /**
     * Starts a brand-new record: clear(null) takes the branch that calls Global.getUniqueID and
     * sets _exists to false.
     */
    public void clear() { clear(null); }
    public void clear(String uid)
    {
        // A null uid is the signal for a new record, and any non-null value, even an empty string,
        // counts as an existing one.
        if (uid == null)
        {
            this._uid = Global.getUniqueID();
            this._exists = false;
        }
        else
        {
            this._uid = uid;
            this._exists = true;
        }

        this._clear();
    }
    /**
     * Lets the caller set the identifier and the existence flag on their own, for example a known
     * uid that has not been saved yet. Unlike clear(uid), a null uid here throws instead of
     * generating an id.
     */
    public void clear(String uid, boolean exists) throws Exception
    {
        if (uid == null)
            throw new Exception("UID boş olamaz!!!");

        this._uid = uid;
        this._exists = exists;

        this._clear();
    }
    /**
     * Resets only the data fields; _uid, _exists and _result are left alone, so every public clear
     * overload must set the identity first and then call this.
     */
    private void _clear()
    {
        this._cariKodu = "";
        this._ustCariKodu = "";
        this._cariAdi = "";
        this._adres = "";
        this._ilce = "";
        this._il = "";
        this._ulke = "";
        this._vergiDaire = "";
        this._vergiNo = "";
        this._telefon = "";
        this._email = "";
        this._bakiye = 0;
        this._enlem = 0;
        this._boylam = 0;
        this._iskonto = 0;
        this._iskonto2 = 0;
        this._iskonto3 = 0;
        this._maxIskonto = 0;
        this._maxIskonto2 = 0;
        this._maxIskonto3 = 0;
        // Default visit durations are 30 minimum, 45 optimum and 60 maximum.
        this._minZiyaretSuresi = 30;
        this._optZiyaretSuresi = 45;
        this._maxZiyaretSuresi = 60;
        // A cleared record starts out active, with value 1.
        this._aktif = 1;
        this._tagID = "";
        this._grupKod = "";
        this._grupKod1 = "";
        this._grupKod2 = "";
        this._grupKod3 = "";
        this._grupKod4 = "";
        this._grupKod5 = "";
        this._plasiyerKodu = "";
        this._fiyatListeKodu = "";
        this._kosulKodu = "";
        this._aciklama = "";

        this._vadeGunu = 0;
        this._riskLimiti = 0;
        this._islendi = 0;
        // The enum fields start as Vadeli, Hicbiri, Elektronik and Kurumsal, so their int getters
        // work right after any clear.
        this._calismaTipi = Global.CalismaTipleri.Vadeli;
        this._yetkili1AdiSoyadi = "";
        this._yetkili1Email = "";
        this._yetkili1Telefon = "";
        this._tedarikci = 0;
        this._efaturaMukellefi = 0;
        this._yasliBorc = 0;
        this._yetkili2AdiSoyadi = "";
        this._yetkili2Email = "";
        this._yetkili2Telefon = "";

        this._postaKodu = "";

        this._tabelaUnvani = "";
        this._cariUnvani = "";
        this._telefon2 = "";
        this._telefon3 = "";
        this._fax = "";
        this._gsm = "";

        this._efaturaSenaryosu = Global.EFaturaSenaryosu.Hicbiri;
        this._eBelgeTipi = Global.EBelgeTipi.Elektronik;
        this._faturaTipi = Global.CariFaturaTipi.Kurumsal;
    }
    //endregion

    //region - GETTER-SETTER
    public String getUID() { return _uid; }
    public String getCariKodu() { return _cariKodu; }
    public void setCariKodu(String value) { this._cariKodu = clearText(value); }
    public String getUstCariKodu() { return _ustCariKodu; }
    public void setUstCariKodu(String value) { this._ustCariKodu = clearText(value); }
    public String getCariAdi() { return _cariAdi; }
    public void setCariAdi(String value) { this._cariAdi = clearText(value); }
    public String getAdres() { return _adres; }
    public void setAdres(String value) { this._adres = clearText(value); }
    public String getIlce() { return _ilce; }
    public void setIlce(String value) { this._ilce = clearText(value); }
    public String getIl() { return _il; }
    public void setIl(String value) { this._il = clearText(value); }
    public String getUlke() { return _ulke; }
    public void setUlke(String value) { this._ulke = clearText(value); }
    public String getEmail() { return _email; }
    public void setEmail(String value) { this._email = clearText(value); }
    public String getTelefon() { return _telefon; }
    public void setTelefon(String value) { this._telefon = clearText(value); }
    public String getVergiDaire() { return _vergiDaire; }
    public void setVergiDaire(String value) { this._vergiDaire = clearText(value); }
    public String getVergiNo() { return _vergiNo; }
    public void setVergiNo(String value) { this._vergiNo = clearText(value); }
    /**
     * Rounds again on read even though setBakiye already stored a rounded value.
     */
    public double getBakiye() { return Global.CurrencyRound(_bakiye); }
    /**
     * Labels the balance by sign and shows its absolute amount. For example, 250.4 gives "(B) "
     * followed by the formatted 250.4, and -150.5 gives "(A) " followed by the formatted 150.5. A
     * zero balance falls into the "(A) " branch.
     */
    public String getBakiyeText() { return (_bakiye>0 ? "(B) "  : "(A) ")+Global.CurrencyFormat( Math.abs(_bakiye)); }
    public void setBakiye(double value) { this._bakiye = Global.CurrencyRound(value); }
    public double getYasliBorc() { return Global.CurrencyRound(_yasliBorc); }
    public void setYasliBorc(double value) { this._yasliBorc = Global.CurrencyRound(value); }
    public double getRiskLimiti() { return Global.CurrencyRound(_riskLimiti); }
    public void setRiskLimiti(double value) { this._riskLimiti = Global.CurrencyRound(value); }
    /**
     * Coordinates and discount values below are stored exactly as given, with no rounding or
     * clearText.
     */
    public double getEnlem() { return _enlem; }
    public void setEnlem(double value) { this._enlem = value; }
    public double getBoylam() { return _boylam; }
    public void setBoylam(double value) { this._boylam = value; }
    public double getIskonto() { return _iskonto; }
    public void setIskonto(double value) { this._iskonto = value; }
    public double getIskonto2() { return _iskonto2; }
    public void setIskonto2(double value) { this._iskonto2 = value; }
    public double getIskonto3() { return _iskonto3; }
    public void setIskonto3(double value) { this._iskonto3 = value; }
    public double getMaxIskonto() { return _maxIskonto; }
    public void setMaxIskonto(double value) { this._maxIskonto = value; }
    public double getMaxIskonto2() { return _maxIskonto2; }
    public void setMaxIskonto2(double value) { this._maxIskonto2 = value; }
    public double getMaxIskonto3() { return _maxIskonto3; }
    public void setMaxIskonto3(double value) { this._maxIskonto3 = value; }
    public int getAktif() { return _aktif; }
    public void setAktif(int value) { this._aktif = value; }
    public String getTagID() { return _tagID; }
    public void setTagID(String value) { this._tagID = clearText(value); }
    public String getGrupKod() { return _grupKod; }
    public void setGrupKod(String value) { this._grupKod = clearText(value); }
    public String getGrupKod1() { return _grupKod1; }
    public void setGrupKod1(String value) { this._grupKod1 = clearText(value); }
    public String getGrupKod2() { return _grupKod2; }
    public void setGrupKod2(String value) { this._grupKod2 = clearText(value); }
    public String getGrupKod3() { return _grupKod3; }
    public void setGrupKod3(String value) { this._grupKod3 = clearText(value); }
    public String getGrupKod4() { return _grupKod4; }
    public void setGrupKod4(String value) { this._grupKod4 = clearText(value); }
    public String getGrupKod5() { return _grupKod5; }
    public void setGrupKod5(String value) { this._grupKod5 = clearText(value); }
    public void setPlasiyerKodu(String value){ this._plasiyerKodu = clearText(value); }
    public String getPlasiyerKodu() { return _plasiyerKodu; }
    public void setFiyatListeKodu(String value){ this._fiyatListeKodu = clearText(value); }
    public String getFiyatListeKodu() { return _fiyatListeKodu; }
    public void setKosulKodu(String value) { this._kosulKodu = clearText(value); }
    public String getKosulKodu() { return _kosulKodu; }
    public String getAciklama() { return _aciklama; }
    public void setAciklama(String value) { this._aciklama = clearText(value); }

    public int getIslendi() { return _islendi; }
    public void setIslendi(int value) { this._islendi = value; }
    public Global.CalismaTipleri getCalismaTipi() { return _calismaTipi; }
    /**
     * Reads the enum's numeric value. If setCalismaTipi was given null, this call throws
     * NullPointerException.
     */
    public int getCalismaTipiValue() { return _calismaTipi.getValue(); }
    public void setCalismaTipi(Global.CalismaTipleri value) { this._calismaTipi = value; }
    /**
     * Converts a stored int back to the enum through Global.CalismaTipleri.ToEnum; the same
     * int/enum pair pattern repeats for the e-invoice scenario, document type and invoice type.
     */
    public void setCalismaTipiValue(int value) { this._calismaTipi = Global.CalismaTipleri.ToEnum(value); }

    public int getMinimumZiyaretSuresi() { return _minZiyaretSuresi; }
    public void setMinimumZiyaretSuresi(int value) { this._minZiyaretSuresi = value; }
    public int getOptimumZiyaretSuresi() { return _optZiyaretSuresi; }
    public void setOptimumZiyaretSuresi(int value) { this._optZiyaretSuresi = value; }
    public int getMaximumZiyaretSuresi() { return _maxZiyaretSuresi; }
    public void setMaximumZiyaretSuresi(int value) { this._maxZiyaretSuresi = value; }

    public String getYetkili1AdiSoyadi() { return _yetkili1AdiSoyadi; }
    public void setYetkili1AdiSoyadi(String value) { this._yetkili1AdiSoyadi = clearText(value); }
    public String getYetkili1Email() { return _yetkili1Email; }
    public void setYetkili1Email(String value) { this._yetkili1Email = clearText(value); }
    public String getYetkili1Telefon() { return _yetkili1Telefon; }
    public void setYetkili1Telefon(String value) { this._yetkili1Telefon = clearText(value); }

    public int getTedarikci() { return _tedarikci; }
    public void setTedarikci(int value) { this._tedarikci = value; }
    public int getEFaturaMukellefi() { return _efaturaMukellefi; }
    public void setEFaturaMukellefi(int value) { this._efaturaMukellefi = value; }

    public int getVadeGunu() { return _vadeGunu; }
    public void setVadeGunu(int value) { this._vadeGunu = value; }

    public String getYetkili2AdiSoyadi() { return _yetkili2AdiSoyadi; }
    public void setYetkili2AdiSoyadi(String value) { this._yetkili2AdiSoyadi = clearText(value); }
    public String getYetkili2Email() { return _yetkili2Email; }
    public void setYetkili2Email(String value) { this._yetkili2Email = clearText(value); }
    public String getYetkili2Telefon() { return _yetkili2Telefon; }
    public void setYetkili2Telefon(String value) { this._yetkili2Telefon = clearText(value); }

    public String getPostaKodu() { return _postaKodu; }
    public void setPostaKodu(String value) { this._postaKodu = clearText(value); }

    public String getTabelaUnvani() { return _tabelaUnvani; }
    public void setTabelaUnvani(String value) { this._tabelaUnvani = clearText(value); }
    public String getCariUnvani() { return _cariUnvani; }
    public void setCariUnvani(String value) { this._cariUnvani = clearText(value); }
    public String getTelefon2() { return _telefon2; }
    public void setTelefon2(String value) { this._telefon2 = clearText(value); }
    public String getTelefon3() { return _telefon3; }
    public void setTelefon3(String value) { this._telefon3 = clearText(value); }
    public String getFax() { return _fax; }
    public void setFax(String value) { this._fax = clearText(value); }
    public String getGsm() { return _gsm; }
    public void setGsm(String value) { this._gsm = clearText(value); }

    public Global.EFaturaSenaryosu getEFaturaSenaryosu() { return _efaturaSenaryosu; }
    /**
     * Numeric form of the scenario, used together with setEFaturaSenaryosuValue to turn it back
     * into the enum.
     */
    public int getEFaturaSenaryosuValue() { return _efaturaSenaryosu.getValue(); }
    public void setEFaturaSenaryosu(Global.EFaturaSenaryosu value){ this._efaturaSenaryosu = value; }
    public void setEFaturaSenaryosuValue(int value) { this._efaturaSenaryosu = Global.EFaturaSenaryosu.ToEnum(value); }

    public Global.EBelgeTipi getEBelgeTipi() { return _eBelgeTipi; }
    public int getEBelgeTipiValue() { return _eBelgeTipi.getValue(); }
    public void setEBelgeTipi(Global.EBelgeTipi value){ this._eBelgeTipi = value; }
    public void setEBelgeTipiValue(int value) { this._eBelgeTipi = Global.EBelgeTipi.ToEnum(value); }

    public Global.CariFaturaTipi getFaturaTipi() { return _faturaTipi; }
    public int getFaturaTipiValue() { return _faturaTipi.getValue(); }
    public void setFaturaTipi(Global.CariFaturaTipi value){ this._faturaTipi = value; }
    public void setFaturaTipiValue(int value) { this._faturaTipi = Global.CariFaturaTipi.ToEnum(value); }
    //endregion

    //region - METHODS
    public boolean Exists() { return _exists; }
    /**
     * Marks the record as existing without touching its identifier or data.
     */
    public void Inserted()
    {
        this._exists = true;
    }

    public resultObject getResult()
    {
        return this._result;
    }
    /**
     * Clears the message as well, so a message from an earlier setResult(status, message) call
     * does not stay attached to the new status.
     */
    public void setResult(boolean status)
    {
        // The result object is created on first use and then reused, so anyone holding the value
        // from getResult sees later updates.
        if (this._result == null)
            this._result = new resultObject();
        this._result.setStatus(status);
        this._result.setMesage("");
    }
    public void setResult(boolean status, String message)
    {
        if (this._result == null)
            this._result = new resultObject();
        this._result.setStatus(status);
        this._result.setMesage(message);
    }

    /**
     * Capitalised name, so it does not override Object.toString; callers must call it by name to
     * get the account name.
     */
    public String ToString() { return this._cariAdi; }

    /**
     * Only calls the superclass finalize, adding no cleanup of its own.
     */
    @Override
    public void finalize() throws Throwable { super.finalize(); }
    //endregion
}
