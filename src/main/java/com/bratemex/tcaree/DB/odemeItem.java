/*
 * Models one payment or collection record with its ids, bank and document fields, amount and
 * status counters, plus an _exists flag that tells whether it is already stored. A no-argument
 * clear gives a new record with a fresh uid and the active shift's uid. A clear with a uid
 * describes a stored record with an empty shift uid. Both then reset every other field through
 * _clear to defaults: cash, collection, the debit code, the current time and one installment. Most
 * string setters run their input through baseItem.clearText, and amounts are rounded with
 * Global.CurrencyRound both when set and when read.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Global.OdemeAltTipi;
import com.bratemex.tcaree.Global.OdemeHareketTipi;
import com.bratemex.tcaree.Global.OdemeTipi;
import com.bratemex.tcaree.utils.StaticStrings;

import java.util.Date;

public class odemeItem extends baseItem {
    private String _vardiyaUID;
    private String _siparisUID;
    private String _ziyaretUID;
    private String _uid;
    private OdemeHareketTipi _hareketTipi;
    private OdemeTipi _odemeTipi;
    private OdemeAltTipi _odemeAltTipi;
    private String _plasiyerKodu;
    private String _cariKodu;
    private String _fisNo;
    private String _asilBorclu;
    private String _b_a;
    private String _tarih;
    private String _odemeTarihi;
    private String _vadeTarihi;
    private String _bankaKodu;
    private String _banka;
    private String _sube;
    private String _hesapNo;
    private String _iban;
    private String _belgeNo;
    private String _aciklama1;
    private String _aciklama2;
    private String _aciklama3;
    private String _masrafKodu;
    private String _kasaKodu;
    private double _tutar;
    /**
     * _islendi, _yazdirildi and _kapatildi are int counters that _clear sets to 0 and plain
     * setters overwrite.
     */
    private int _islendi;
    private int _yazdirildi;
    private int _kapatildi;
    private int _taksitSayisi;
    /**
     * True when the record is taken to be in the database already: set by clear with a uid and by
     * Inserted, false after clear(null) and copy.
     */
    private boolean _exists;

    public odemeItem() {
        clear();
    }

    public odemeItem(String uid) {
        clear(uid);
    }

    public void clear() {
        clear(null);
    }

    /**
     * For example, clear(null) gives a new uid from Global.getUniqueID, takes the active shift uid
     * and sets exists false. clear with a given uid keeps that uid, sets exists true and leaves
     * the shift uid as "".
     */
    public void clear(String uid) {
        if (uid == null) {
            _uid = Global.getUniqueID();
            _vardiyaUID = Global.getActiveShiftUID();
            _exists = false;
        } else {
            _uid = uid;
            _vardiyaUID = "";
            _exists = true;
        }
        _clear();
    }

    /**
     * Unlike clear(String), this form neither generates a uid nor touches _vardiyaUID, and it
     * throws when uid is null.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null) throw new Exception("UID boş olamaz!!!");
        _uid = uid;
        _exists = exists;
        _clear();
    }

    /**
     * Changes this same object instead of making a new one: it gets a fresh uid and exists false,
     * and every other field, including the shift uid, is kept, so saving it afterwards inserts a
     * duplicate of the record under a new key.
     */
    public odemeItem copy() {
        _uid = Global.getUniqueID();
        _exists = false;

        return this;
    }

    /**
     * Neither _odemeAltTipi nor _vardiyaUID is reset here, so a new object's sub-type stays null
     * until set, and _vardiyaUID keeps whatever value the calling clear gave it.
     */
    private void _clear() {
        _islendi = 0;

        _odemeTipi = OdemeTipi.Nakit;
        _hareketTipi = OdemeHareketTipi.Tahsilat;
        // Defaults to the debit code, so getIslenecekTutar returns a positive amount unless B/A is
        // set to "A".
        _b_a = StaticStrings.BorcKisaKod;
        _siparisUID = "";
        _ziyaretUID = "";
        _plasiyerKodu = "";
        _cariKodu = "";
        _fisNo = "";
        // The date defaults to the moment clear runs, formatted by Collection.DateToString.
        _tarih = Collection.DateToString(new Date(System.currentTimeMillis()));
        _asilBorclu = "";
        _vadeTarihi = "";
        _odemeTarihi = "";
        _bankaKodu = "";
        _banka = "";
        _sube = "";
        _hesapNo = "";
        _iban = "";
        _belgeNo = "";
        _aciklama1 = "";
        _aciklama2 = "";
        _aciklama3 = "";
        _masrafKodu = "";
        _kasaKodu = "";
        _tutar = 0;

        // Defaults to a single installment, not 0.
        _taksitSayisi = 1;
        _yazdirildi = 0;
        _kapatildi = 0;
    }

    public String getUID() {
        return _uid;
    }

    public int getIslendi() {
        return _islendi;
    }

    public void setIslendi(int value) {
        _islendi = value;
    }

    public int getOdemeTipiValue() {
        return _odemeTipi.getValue();
    }

    public void setOdemeTipiValue(int value) {
        _odemeTipi = OdemeTipi.ToEnum(value);
    }

    public OdemeTipi getOdemeTipi() {
        return _odemeTipi;
    }

    public void setOdemeTipi(OdemeTipi value) {
        _odemeTipi = value;
    }

    public OdemeAltTipi getOdemeAltTipi() {
        return _odemeAltTipi;
    }

    public void setOdemeAltTipi(OdemeAltTipi value) {
        _odemeAltTipi = value;
    }

    public String getSiparisUID() {
        return _siparisUID;
    }

    public void setSiparisUID(String value) {
        _siparisUID = value;
    }

    public String getVardiyaUID() {
        return _vardiyaUID;
    }

    public void setVardiyaUID(String value) {
        _vardiyaUID = value;
    }

    public String getBA() {
        return _b_a;
    }

    public void setBA(String value) {
        // Uppercasing lets "a" match the "A" test in getIslenecekTutar; a null value throws
        // NullPointerException.
        _b_a = value.toUpperCase();
    }

    public String getPlasiyerKodu() {
        return _plasiyerKodu;
    }

    public void setPlasiyerKodu(String value) {
        _plasiyerKodu = clearText(value);
    }

    public String getCariKodu() {
        return _cariKodu;
    }

    public void setCariKodu(String value) {
        _cariKodu = clearText(value);
    }

    public String getTarih() {
        return _tarih;
    }

    public String getTarihDMYHM() {
        // An empty date stays "" instead of being passed to the format converter; the two other
        // DMY getters below do the same.
        if (_tarih.equals("")) return "";
        return Collection.ChangeDateFormatYMDHMtoDMYHM(_tarih);
    }

    public void setTarih(String value) {
        _tarih = clearText(value);
    }

    public String getOdemeTarihi() {
        return _odemeTarihi;
    }

    public String getOdemeTarihiDMY() {
        if (_odemeTarihi.equals("")) return "";
        return Collection.ChangeDateFormatYMDToDMY_Short(_odemeTarihi);
    }

    public void setOdemeTarihi(String value) {
        _odemeTarihi = clearText(value);
    }

    public String getFisNo() {
        return _fisNo;
    }

    public void setFisNo(String value) {
        _fisNo = clearText(value);
    }

    public String getAsilBorclu() {
        return _asilBorclu;
    }

    public void setAsilBorclu(String value) {
        _asilBorclu = clearText(value);
    }

    public String getVadeTarihi() {
        return _vadeTarihi;
    }

    public String getVadeTarihiDMY() {
        if (_vadeTarihi.equals("")) return "";
        return Collection.ChangeDateFormatYMDToDMY_Short(_vadeTarihi);
    }

    public void setVadeTarih(String value) {
        _vadeTarihi = clearText(value);
    }

    public String getBankaKodu() {
        return _bankaKodu;
    }

    public void setBankaKodu(String value) {
        _bankaKodu = clearText(value);
    }

    public String getBanka() {
        return _banka;
    }

    public void setBanka(String value) {
        _banka = clearText(value);
    }

    public String getSube() {
        return _sube;
    }

    public void setSube(String value) {
        _sube = clearText(value);
    }

    public String getHesapNo() {
        return _hesapNo;
    }

    public void setHesapNo(String value) {
        _hesapNo = clearText(value);
    }

    public String getBelgeNo() {
        return _belgeNo;
    }

    public void setBelgeNo(String value) {
        _belgeNo = clearText(value);
    }

    public String getAciklama1() {
        return _aciklama1;
    }

    public void setAciklama1(String value) {
        _aciklama1 = clearText(value);
    }

    public String getAciklama2() {
        return _aciklama2;
    }

    public void setAciklama2(String value) {
        _aciklama2 = clearText(value);
    }

    public String getAciklama3() {
        return _aciklama3;
    }

    public void setAciklama3(String value) {
        _aciklama3 = clearText(value);
    }

    public double getTutar() {
        // Rounding again on read covers a value stored without going through setTutar.
        return Global.CurrencyRound(_tutar);
    }

    public void setTutar(double value) {
        _tutar = Global.CurrencyRound(value);
    }

    /**
     * Gives the amount with a sign from the B/A code: "A" makes it negative and any other code
     * keeps it positive. For example, 150.0 with "A" gives -150.0, and with "B" gives 150.0.
     */
    public double getIslenecekTutar() {
        int sign = 1;
        if (getBA().equals("A"))
            sign = -1;
        // Uses the raw field, which setTutar has already rounded.
        return sign * _tutar;
    }

    public OdemeHareketTipi getHareketTipi() {
        return _hareketTipi;
    }

    public int getHareketTipiValue() {
        return _hareketTipi.getValue();
    }

    public void setHareketTipi(OdemeHareketTipi value) {
        _hareketTipi = value;
    }

    public void setHareketTipiValue(int value) {
        _hareketTipi = OdemeHareketTipi.ToEnum(value);
    }

    public String getZiyaretUID() {
        return _ziyaretUID;
    }

    public void setZiyaretUID(String value) {
        _ziyaretUID = clearText(value);
    }

    public String getMasrafKodu() {
        return _masrafKodu;
    }

    public void setMasrafKodu(String value) {
        _masrafKodu = clearText(value);
    }

    public String getIBAN() {
        return _iban;
    }

    public void setIBAN(String value) {
        _iban = clearText(value);
    }

    public int getTaksitSayisi() {
        return _taksitSayisi;
    }

    public void setTaksitSayisi(int value) {
        _taksitSayisi = value;
    }

    public int getYazdirildi() {
        return _yazdirildi;
    }

    public void setYazdirildi(int value) {
        _yazdirildi = value;
    }

    public int getKapatildi() {
        return _kapatildi;
    }

    public void setKapatildi(int value) {
        _kapatildi = value;
    }

    public String getKasaKodu() {
        return _kasaKodu;
    }

    public void setKasaKodu(String value) {
        _kasaKodu = clearText(value);
    }

    /**
     * Read by callers to decide whether the record is already stored.
     */
    public boolean Exists() {
        return _exists;
    }

    // DB'ye başarıyla yazıldı iken bu metot çağrılacak...
    public void Inserted() {
        // Only sets the flag; nothing here writes to the database.
        _exists = true;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
