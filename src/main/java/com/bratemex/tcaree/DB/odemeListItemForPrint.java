/*
 * Holds one payment row prepared for list printing. Unlike odemeItemForPrint, it keeps the
 * customer code and name in its own fields, and it has no UID, no constructor and no clear method.
 * Every field therefore starts at Java's default (null, 0 or false) until a setter runs. Setters
 * and getters otherwise follow the same rules: clearText on most text input, currency rounding on
 * the amount, and a sign flip for "A" entries.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class odemeListItemForPrint extends baseItem{
    private int _islendi;
    /**
     * This stays null until set, so getOdemeTipiValue and getOdemeTipiText throw
     * NullPointerException on a row whose type was never assigned.
     */
    private Global.OdemeTipi _odemeTipi;
    /**
     * This stays null until setOdemeAltTipiValue runs.
     */
    private Global.OdemeAltTipi _odemeAltTipiValue;
    private Global.OdemeHareketTipi _hareketTipi;
    private String _cariKodu;
    private String _cariAdi;
    private String _siparisUID;
    private String _b_a;
    private String _plasiyerKodu;
    private String _plasiyerAdi;
    /**
     * None of the date strings has a default, so each must be set before its DMY or HM getter
     * runs; calling equals on a null field throws NullPointerException.
     */
    private String _tarih;
    private String _asilBorclu;
    private String _vadeTarihi;
    private String _odemeTarihi;
    private String _banka;
    private String _sube;
    private String _hesap_no;
    private String _belge_no;
    private String _aciklama1;
    private String _aciklama2;
    private String _aciklama3;
    private double _tutar;
    private String _fisNo;
    private String _iban;
    /**
     * Defaults to 0 here, not 1, because no reset method assigns it.
     */
    private int _taksitSayisi;

    /**
     * Only Inserted can set this to true; a new row reports false.
     */
    private boolean _exists;

    public int getIslendi() {
        return _islendi;
    }
    public void setIslendi(int value) {
        _islendi = value;
    }

    public int getOdemeTipiValue() { return _odemeTipi.getValue(); }
    public void setOdemeTipiValue(int value) { _odemeTipi = Global.OdemeTipi.ToEnum(value); }

    public Global.OdemeAltTipi getOdemeAltTipiValue() { return _odemeAltTipiValue; }
    public void setOdemeAltTipiValue(int value) { _odemeAltTipiValue = Global.OdemeAltTipi.ToEnum(value); }

    public Global.OdemeTipi getOdemeTipi() { return _odemeTipi; }
    public void setOdemeTipi(Global.OdemeTipi tip) { _odemeTipi = tip; }

    public String getOdemeTipiText() { return Global.TurkceKarakterDonustur(_odemeTipi.getText()); }

    public String getSiparisUID() { return _siparisUID; }
    public void setSiparisUID(String value) {
        _siparisUID = value;
    }

    public String getBA() { return _b_a; }
    /**
     * Uppercasing lets "a" match the "A" sign check; a null value throws NullPointerException.
     */
    public void setBA(String value) { _b_a = value.toUpperCase(); }

    public String getPlasiyerKodu() { return _plasiyerKodu; }
    public String getPlasiyerKoduTR() { return Global.TurkceKarakterDonustur(_plasiyerKodu); }
    public void setPlasiyerKodu(String value)
    {
        _plasiyerKodu = clearText(value,false);
    }

    public String getPlasiyerAdi() { return _plasiyerAdi; }
    public String getPlasiyerAdiTR() { return Global.TurkceKarakterDonustur(_plasiyerAdi); }
    public void setPlasiyerAdi(String value) {
        _plasiyerAdi = clearText(value,false);
    }

    public String getCariKodu() { return _cariKodu; }
    public String getCariKoduTR() { return Global.TurkceKarakterDonustur(_cariKodu); }
    /**
     * Stored without clearText, unlike the other text setters; the same applies to setCariAdi and
     * setSiparisUID.
     */
    public void setCariKodu(String value) {
        _cariKodu = value;
    }

    public String getCariAdi() {return _cariAdi; }
    public String getCariAdiTR() { return Global.TurkceKarakterDonustur(_cariAdi);}
    public void setCariAdi(String value) {
        _cariAdi = value;
    }

    public String getTarih() {
        return _tarih;
    }
    /**
     * Empty dates return "" so that Collection is never asked to parse an empty string.
     */
    public String getTarihDMY()
    {
        if (_tarih.equals(""))
            return "";
        else
            return Collection.ChangeDateFormatToDMY_Short(_tarih);
    }
    public String getTarihHM()
    {
        if (_tarih.equals(""))
            return "";
        else
            return Collection.ChangeDateFormatYMDHMToHM(_tarih);
    }
    public void setTarih(String tarih){
        _tarih = clearText(tarih,false);
    }

    public String getOdemeTarihi() {
        return _odemeTarihi;
    }

    /**
     * Uses the YMD-to-DMY converter, so _odemeTarihi and _vadeTarihi are expected to carry no time
     * part.
     */
    public String getOdemeTarihiDMY()
    {
        if (_odemeTarihi.equals(""))
            return "";
        else
            return Collection.ChangeDateFormatYMDToDMY_Short(_odemeTarihi);
    }

    public void setOdemeTarihi(String value) {
        _odemeTarihi = clearText(value,false);
    }

    public String getAsilBorclu() {
        return _asilBorclu;
    }

    public String getAsilBorcluTR() {
        return Global.TurkceKarakterDonustur(_asilBorclu);
    }

    public void setAsilBorclu(String value) {
        _asilBorclu = clearText(value,false);
    }

    public String getVadeTarihi() {
        return _vadeTarihi;
    }

    public String getVadeTarihiDMY()
    {
        if (_vadeTarihi.equals(""))
            return "";
        else
            return Collection.ChangeDateFormatYMDToDMY_Short(_vadeTarihi);
    }

    public void setVadeTarih(String value) {
        _vadeTarihi = clearText(value,false);
    }

    public String getBanka() {
        return _banka;
    }

    public String getBankaTR() {
        return Global.TurkceKarakterDonustur(_banka);
    }

    public void setBanka(String value) {
        _banka = clearText(value,false);
    }

    public String getSube() {
        return _sube;
    }

    public String getSubeTR() {
        return Global.TurkceKarakterDonustur(_sube);
    }

    public void setSube(String value) {
        _sube = clearText(value,false);
    }

    public String getHesapNo() {
        return _hesap_no;
    }

    public String getHesapNoTR() {
        return Global.TurkceKarakterDonustur(_hesap_no);
    }

    public void setHesapNo(String value) {
        _hesap_no = clearText(value,false);
    }

    public String getBelgeNo() {
        return _belge_no;
    }

    public String getBelgeNoTR() {
        return Global.TurkceKarakterDonustur(_belge_no);
    }

    public void setBelgeNo(String value) {
        _belge_no = clearText(value,false);
    }

    public String getAciklama1() {
        return _aciklama1;
    }

    public String getAciklama1TR() {
        return Global.TurkceKarakterDonustur(_aciklama1);
    }

    public void setAciklama1(String value) {
        _aciklama1 = clearText(value,false);
    }

    public String getAciklama2() {
        return _aciklama2;
    }

    public String getAciklama2TR() {
        return Global.TurkceKarakterDonustur(_aciklama2);
    }

    public void setAciklama2(String value) {
        _aciklama2 = clearText(value,false);
    }

    public String getAciklama3() {
        return _aciklama3;
    }

    public String getAciklama3TR() {
        return Global.TurkceKarakterDonustur(_aciklama3);
    }

    public void setAciklama3(String value) {
        _aciklama3 = clearText(value,false);
    }

    public int getTaksitSayisi() {
        return _taksitSayisi;
    }

    public void setTaksitSayisi(int value) {
        _taksitSayisi = value;
    }

    /**
     * Narrowing the rounded value to float can lose cents on large amounts; getTutarDouble keeps
     * full double precision.
     */
    public float getTutar() {
        return (float)Global.CurrencyRound(_tutar);
    }
    public double getTutarDouble() {
        return Global.CurrencyRound(_tutar);
    }

    /**
     * The stored _tutar is always currency-rounded.
     */
    public void setTutar(double value) { this._tutar = Global.CurrencyRound(value); }

    // "A" entries are booked with a negative sign
    public float getIslenecekTutar() {
        // If setBA was never called, _b_a is null, "A".equals(null) is false, and the amount stays
        // positive. With _tutar 80.00 and _b_a "A" the result is -80.00.
        return (float) ((("A".equals(getBA()) ? -1 : 1) * _tutar));
    }
    public double getIslenecekTutarDouble() {
        return ("A".equals(getBA()) ? -1 : 1) * _tutar;
    }

    public Global.OdemeHareketTipi getHareketTipi() { return _hareketTipi; }
    public int getHareketTipiValue() {return _hareketTipi.getValue(); }
    public void setHareketTipi(Global.OdemeHareketTipi value) { _hareketTipi = value; }
    public void setHareketTipiValue(int value) { _hareketTipi = Global.OdemeHareketTipi.ToEnum(value); }

    public String getFisNo() {
        return _fisNo;
    }
    public String getFisNoTR() {
        return Global.TurkceKarakterDonustur(_fisNo);
    }
    public void setFisNo(String value) {
        _fisNo = clearText(value, false);
    }

    public String getIBAN() {
        return _iban;
    }

    /**
     * Uses the single-argument clearText overload, whereas the other text setters pass false.
     */
    public void setIBAN(String value) {
        _iban = clearText(value);
    }

    public boolean Exists() { return _exists; }

    /**
     * Marks the row as stored, so Exists returns true from now on.
     */
    public void Inserted()
    {
        _exists = true;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
