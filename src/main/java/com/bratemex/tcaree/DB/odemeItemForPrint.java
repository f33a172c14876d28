/*
 * Holds one payment record prepared for printing, with a customer record attached to supply the
 * customer fields. A new instance either gets a freshly generated ID and counts as not yet stored,
 * or takes the given ID and counts as stored; every other field is then reset to defaults by
 * _clear. Most text setters pass values through clearText from baseItem, and the TR getters return
 * text passed through Global.TurkceKarakterDonustur. The customer getters delegate to the attached
 * cariItemForPrint, so setCariBilgileri must run before any of them, because every clear path
 * leaves it null.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.StaticStrings;

import java.util.Date;

public class odemeItemForPrint extends baseItem{
    private String _uid;
    private int _islendi;
    private Global.OdemeTipi _odemeTipi;
    /**
     * _clear never resets this field, so it stays null until setOdemeAltTipiValue runs, and it
     * keeps its old value across later clear calls.
     */
    private Global.OdemeAltTipi _odemeAltTipiValue;
    private Global.OdemeHareketTipi _hareketTipi;
    private String _siparisUID;
    /**
     * Debit/credit code that defaults to StaticStrings.BorcKisaKod; only the exact value "A" flips
     * the sign in getIslenecekTutar.
     */
    private String _b_a;
    private String _plasiyerKodu;
    private String _plasiyerAdi;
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
    private int _taksitSayisi;

    /**
     * This is null after every clear, so every getCari*, getMail and getCariBakiye call throws
     * NullPointerException until setCariBilgileri supplies a record.
     */
    private cariItemForPrint _cari;

    /**
     * This is false only when the ID was generated here, or when clear(uid, false) was called;
     * Inserted sets it to true once the record is stored.
     */
    private boolean _exists;

    public odemeItemForPrint()
    {
        // Same as clear(null): a new generated ID, with the record marked as not existing.
        clear();
    }

    public odemeItemForPrint(String uid)
    {
        // A null uid behaves like the no-argument constructor; any other value is taken as the ID
        // of a record that already exists.
        clear(uid);
    }

    public void clear()
    {
        clear(null);
    }

    public void clear(String uid)
    {
        // The ID is generated here only when none is given; a given ID is kept as is and the
        // record is assumed to be stored already.
        if (uid == null) {
            _uid = Global.getUniqueID();
            _exists = false;
        } else {
            _uid = uid;
            _exists = true;
        }

        _clear();

    }

    /**
     * The caller sets the ID and the existence flag separately, for example to mark a chosen ID as
     * not yet stored; null is rejected before any field changes.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null) throw new Exception("UID boş olamaz!!!");

        _uid = uid;
        _exists = exists;

        _clear();
    }

    /**
     * Resets every field except _uid, _exists and _odemeAltTipiValue: cash payment, collection
     * movement, the debit code, empty strings, a zero amount and one installment.
     */
    private void _clear()
    {
        _islendi = 0;
        _odemeTipi = Global.OdemeTipi.Nakit;
        _hareketTipi = Global.OdemeHareketTipi.Tahsilat;
        _b_a = StaticStrings.BorcKisaKod;
        _siparisUID = "";
        _plasiyerKodu = "";
        _plasiyerAdi = "";
        // _tarih starts as the current time formatted by Collection.DateToString; getTarihDMY and
        // getTarihHM later reformat it through Collection.
        _tarih = Collection.DateToString(new Date(System.currentTimeMillis()));
        _asilBorclu = "";
        _vadeTarihi = "";
        _odemeTarihi = "";
        _banka = "";
        _sube = "";
        _hesap_no = "";
        _iban = "";
        _belge_no = "";
        _aciklama1 = "";
        _aciklama2 = "";
        _aciklama3 = "";
        _tutar = 0.0;
        _fisNo = "";
        _taksitSayisi = 1;

        _cari = null;
    }

    public String getUID() {return _uid; }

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

    /**
     * Returns the OdemeTipi enum itself; getOdemeTipiValue gives the int form of the same field.
     */
    public Global.OdemeTipi getOdemeTipiIskonto() { return _odemeTipi; }
    public void setOdemeTipi(Global.OdemeTipi tip) { _odemeTipi = tip; }

    public String getOdemeTipiText() { return Global.TurkceKarakterDonustur(_odemeTipi.getText()); }

    public String getSiparisUID() { return _siparisUID; }
    public void setSiparisUID(String value) {
        _siparisUID = value;
    }

    public String getBA() { return _b_a; }
    /**
     * Uppercasing means "a" is stored as "A" and so matches the sign check in getIslenecekTutar; a
     * null value throws NullPointerException.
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

    /**
     * Every getter from here on reads from _cari and fails while it is null.
     */
    public String getCariKodu() { return _cari.getCariKodu(); }
    public String getCariKoduTR() { return _cari.getCariKoduTR(); }

    public String getCariAdi() {return _cari.getCariAdi(); }
    public String getCariAdiTR() { return _cari.getCariAdiTR();}
    public String getCariAdres() {return _cari.getAdres();}
    public String getCariAdresTR() {return _cari.getAdresTR();}
    public String getCariIlce() {return _cari.getIlce();}
    public String getCariIlceTR() {return _cari.getIlceTR(); }
    public String getMail() {return _cari.getEmail();}
    public String getCariIl() {return _cari.getIl(); }
    public String getCariIlTR() {return _cari.getIlTR(); }
    public String getCariVergiDaire() {return _cari.getVergiDaire(); }
    public String getCariVergiDaireTR() {return _cari.getVergiDaireTR(); }
    public String getCariVergiNo() {return _cari.getVergiNo(); }
    public String getCariVergiNoTR() {return _cari.getVergiNoTR(); }

    public String getTarih() {
        return _tarih;
    }
    /**
     * An empty date returns "" so that Collection never has to parse an empty string.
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
     * Unlike getTarihDMY, this uses the YMD-to-DMY converter, so _odemeTarihi is expected to hold
     * a date with no time part; the same applies to getVadeTarihiDMY.
     */
    public String getOdemeTarihiDMY()
    {
        if (_odemeTarihi.equals(""))
            return "";
        else
            return Collection.ChangeDateFormatYMDToDMY_Short(_odemeTarihi);
    }

    public void setOdemeTarihi(String _odemeTarih) {
        this._odemeTarihi = clearText(_odemeTarih,false);
    }

    public String getAsilBorclu() {
        return _asilBorclu;
    }

    public String getAsilBorcluTR() {
        return Global.TurkceKarakterDonustur(_asilBorclu);
    }

    public void setAsilBorclu(String asilBorclu) {
        this._asilBorclu = clearText(asilBorclu,false);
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

    public void setVadeTarih(String vadeTarih) {
        this._vadeTarihi = clearText(vadeTarih,false);
    }

    public String getBanka() {
        return _banka;
    }

    public String getBankaTR() {
        return Global.TurkceKarakterDonustur(_banka);
    }

    public void setBanka(String banka) {
        this._banka = clearText(banka,false);
    }

    public String getSube() {
        return _sube;
    }

    public String getSubeTR() {
        return Global.TurkceKarakterDonustur(_sube);
    }

    public void setSube(String sube) {
        this._sube = clearText(sube,false);
    }

    public String getHesapNo() {
        return _hesap_no;
    }

    public String getHesapNoTR() {
        return Global.TurkceKarakterDonustur(_hesap_no);
    }

    public void setHesapNo(String hesap_no) {
        this._hesap_no = clearText(hesap_no,false);
    }

    public String getBelgeNo() {
        return _belge_no;
    }

    public String getBelgeNoTR() {
        return Global.TurkceKarakterDonustur(_belge_no);
    }

    public void setBelgeNo(String belge_no) {
        this._belge_no = clearText(belge_no,false);
    }

    public String getAciklama1() {
        return _aciklama1;
    }

    public String getAciklama1TR() {
        return Global.TurkceKarakterDonustur(_aciklama1);
    }

    public void setAciklama1(String aciklama1) {
        this._aciklama1 = clearText(aciklama1,false);
    }

    public String getAciklama2() {
        return _aciklama2;
    }

    public String getAciklama2TR() {
        return Global.TurkceKarakterDonustur(_aciklama2);
    }

    public void setAciklama2(String aciklama2) {
        this._aciklama2 = clearText(aciklama2,false);
    }

    public String getAciklama3() {
        return _aciklama3;
    }

    public String getAciklama3TR() {
        return Global.TurkceKarakterDonustur(_aciklama3);
    }

    public void setAciklama3(String aciklama3) {
        this._aciklama3 = clearText(aciklama3,false);
    }

    public int getTaksitSayisi() {
        return _taksitSayisi;
    }

    public void setTaksitSayisi(int value) {
        _taksitSayisi = value;
    }

    /**
     * The value is rounded again and then narrowed to float, which keeps only about seven
     * significant digits, so large amounts can lose cents; use getTutarDouble where exact cents
     * matter.
     */
    public float getTutar() {
        return (float)Global.CurrencyRound(_tutar);
    }
    public double getTutarDouble() {
        return Global.CurrencyRound(_tutar);
    }

    /**
     * Rounding at storage time means _tutar always holds a currency-rounded value.
     */
    public void setTutar(double tutar) { this._tutar = Global.CurrencyRound(tutar); }

    // "A" entries are booked with a negative sign
    public float getIslenecekTutar() {
        // Example: with _tutar 150.25 and _b_a "A" the result is -150.25; any other _b_a value
        // gives 150.25. The comparison is case-sensitive, which is why setBA uppercases.
        return (float) ((("A".equals(getBA()) ? -1 : 1) * _tutar));
    }
    public double getIslenecekTutarDouble() {
        return ("A".equals(getBA()) ? -1 : 1) * _tutar;
    }

    public Global.OdemeHareketTipi getHareketTipi() { return _hareketTipi; }
    public int getHareketTipiValue() {return _hareketTipi.getValue(); }
    public void setHareketTipi(Global.OdemeHareketTipi value) { _hareketTipi = value; }
    public void setHareketTipiValue(int value) { _hareketTipi = Global.OdemeHareketTipi.ToEnum(value); }

    public float getCariBakiye() { return _cari.getBakiye(); }
    public double getCariBakiyeDouble() { return _cari.getBakiyeDouble(); }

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

    public void setIBAN(String value) {
        // Uses the single-argument clearText overload, whereas the other text setters pass false.
        _iban = clearText(value);
    }

    public cariItemForPrint getCariBilgileri() { return _cari; }

    public void setCariBilgileri(cariItemForPrint value) { _cari = value; }

    public boolean Exists() { return _exists; }

    /**
     * Marks the record as stored, so Exists returns true from now on.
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
