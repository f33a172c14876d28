/*
 * Holds one detail line in memory: ids, product codes, quantities, prices, six discount rates, a
 * tax rate, line totals and a movement type. Constructors and the clear overloads choose the uid,
 * exists flag and shift uid, then _clear resets the remaining fields and stamps the current time
 * as the record date. Price and total accessors round through Global.CurrencyRound, and the
 * tax-inclusive price getter and setter convert using _kdv_oran as a percentage.
 * getIslenecekMiktar scales the base quantity by the movement type's value, and Inserted marks the
 * line as stored.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.utils.Settings;

import java.util.Date;

public class siparisDetayItem extends baseItem {
    // DataMembers
    private String  _uid,
                    _siparisUID,
                    _vardiyaUID,
                    _kampanyaUID,
                    _kampanyaGrupUID,
                    _stok_kodu,
                    _barkod,
                    _birim,
                    _aciklama,
                    _depo_kodu,
                    _belgeNo,
                    _kayit_tarihi;
    private boolean _exists;
    /**
     * Defaults to 1 in _clear, not 0.
     */
    private int     _birim_sira;
    private double  _iskonto1,
                    _iskonto2,
                    _iskonto3,
                    _iskonto4,
                    _iskonto5,
                    _iskonto6,
                    _miktar,
                    _temel_miktar,
                    _satir_toplami,
                    _satir_ara_toplami,
                    _birim_fiyat,
                    _temel_fiyat,
                    _min_satis_fiyati,
                    _kdv_oran;
    private int     _islendi;
    /**
     * Defaults to Global.EkranTipleri.Siparis in _clear; getIslenecekMiktar and
     * getHareketTipiValue dereference it, so setting it to null would make both throw.
     */
    private Global.EkranTipleri _hareketTipi;
    private boolean _kdvDahildenHesapla = false;
    // Constructor
    public siparisDetayItem() {
        clear(null);
    }
    public siparisDetayItem(String uid) {
        clear(uid);
    }
    // Public methods
    public void clear() {
        clear(null);
    }
    /**
     * Only null throws; an empty uid is accepted. _vardiyaUID is not touched here or in _clear, so
     * it keeps whatever value it held before.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null) {
            throw new Exception("UID boş olamaz!!!");
        }
        _uid = uid;
        _exists = exists;
        _clear();
    }

    /**
     * Unlike the extra item class, an empty string counts as an existing uid here, since only null
     * triggers generation. A new line takes the active shift uid from Global.getActiveShiftUID; an
     * existing one starts with an empty shift uid for the caller to fill in.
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

    // Private methods
    private void _clear() {
        _siparisUID = "";
        _kampanyaUID = "";
        _kampanyaGrupUID = "";
        _islendi = 0;
        _stok_kodu = "";
        _barkod = "";
        _birim = "";
        _birim_sira = 1;
        _aciklama = "";
        _miktar = 0;
        _temel_miktar = 0;
        _birim_fiyat = 0;
        _temel_fiyat = 0;
        _iskonto1 = 0;
        _iskonto2 = 0;
        _iskonto3 = 0;
        _iskonto4 = 0;
        _iskonto5 = 0;
        _iskonto6 = 0;
        _kdv_oran = 0;
        _depo_kodu = "";
        _belgeNo = "";
        _satir_toplami = 0;
        _satir_ara_toplami = 0;
        _min_satis_fiyati = 0;
        _kdvDahildenHesapla = false;
        _hareketTipi = Global.EkranTipleri.Siparis;
        // Each call to clear restamps the record date with the current time, formatted by
        // Collection.DateToString.
        _kayit_tarihi = Collection.DateToString(new Date(System.currentTimeMillis()));
    }
    // Properties
    public String getUID() {
        return _uid;
    }
    public String getSiparisUID() {
        return _siparisUID;
    }

    public void setSiparisUID(String siparisUID) {
        _siparisUID = siparisUID;
    }

    public String getVardiyaUID() {
        return _vardiyaUID;
    }

    public void setVardiyaUID(String vardiyaUID) {
        _vardiyaUID = vardiyaUID;
    }

    public String getKampanyaUID() { return _kampanyaUID; }
    public void setKampanyaUID(String kampanyaUID) {
        _kampanyaUID = kampanyaUID;
    }

    public String getKampanyaGrupUID() { return _kampanyaGrupUID; }
    public void setKampanyaGrupUID(String kampanyaGrupUID) {
        _kampanyaGrupUID = kampanyaGrupUID;
    }

    public int getIslendi() {
        return _islendi;
    }

    public void setIslendi(int islendi) {
        _islendi = islendi;
    }

    public String getStokKodu() {
        return _stok_kodu;
    }

    public void setStokKodu(String stokKodu) {
        _stok_kodu = clearText(stokKodu);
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
        return _birim_sira;
    }

    public void setBirimSira(int birimSira) {
        _birim_sira = birimSira;
    }

    public String getAciklama() {
        return _aciklama;
    }

    public void setAciklama(String aciklama) {
        _aciklama = clearText(aciklama);
    }

    public double getMiktar() {
        return _miktar;
    }

    public void setMiktar(double miktar) {
        _miktar = miktar;
    }

    public double getMinSatisFiyati() {
        return _min_satis_fiyati;
    }

    public void setMinSatisFiyati(double minSatisFiyati) {
        _min_satis_fiyati = minSatisFiyati;
    }

    public double getTemelMiktar() {
        return _temel_miktar;
    }

    public void setTemelMiktar(double temelMiktar) {
        _temel_miktar = temelMiktar;
    }

    /**
     * Multiplies the base quantity, not _miktar, by the movement type's getValue, so the result
     * depends on which enum constant is set.
     */
    public double getIslenecekMiktar() {
        return _temel_miktar * _hareketTipi.getValue();
    }

    /**
     * The setter already rounds, so rounding again here only matters for values that reach the
     * field by another route.
     */
    public double getBirimFiyat() {
        return Global.CurrencyRound(_birim_fiyat);
    }

    /**
     * Adds tax as a percentage, e.g. 100 at a rate of 18 gives 100 × 1.18 = 118. The rounding rule
     * comes from Settings: RountToMultiplesOf5 uses Global.RoundToMultiplesOf5, and any other
     * setting uses Global.CurrencyRound.
     */
    public double getKDVliBirimFiyat() {
        switch (Settings.getUnitPriceRoundType()) {
            case RountToMultiplesOf5:
                return Global.RoundToMultiplesOf5(_birim_fiyat * (1+_kdv_oran/100));
            default:
                return Global.CurrencyRound(_birim_fiyat * (1+_kdv_oran/100));
        }
    }

    public void setBirimFiyat(double birimFiyat) {
        _birim_fiyat = Global.CurrencyRound(birimFiyat);
    }

    /**
     * Inverse of getKDVliBirimFiyat: 118 at a rate of 18 gives 118 / 1.18 = 100. The rate is read
     * at call time, so set _kdv_oran first. Because both directions round, reading the value back
     * may not return exactly the input.
     */
    public void setKDVliBirimFiyat(double kdvliBirimFiyat) {
        _birim_fiyat = Global.CurrencyRound(kdvliBirimFiyat / (1+_kdv_oran/100));
    }

    public double getTemelFiyat() {
        return Global.CurrencyRound(_temel_fiyat);
    }

    public void setTemelFiyat(double temelFiyat) {
        _temel_fiyat = Global.CurrencyRound(temelFiyat);
    }

    public double getIskonto1() {
        return _iskonto1;
    }

    public void setIskonto1(double iskonto1) {
        _iskonto1 = iskonto1;
    }

    public double getIskonto2() {
        return _iskonto2;
    }

    public void setIskonto2(double iskonto2) {
        _iskonto2 = iskonto2;
    }

    public double getIskonto3() {
        return _iskonto3;
    }

    public void setIskonto3(double iskonto3) {
        _iskonto3 = iskonto3;
    }

    public double getIskonto4() {
        return _iskonto4;
    }

    public void setIskonto4(double iskonto4) {
        _iskonto4 = iskonto4;
    }

    public double getIskonto5() {
        return _iskonto5;
    }

    public void setIskonto5(double iskonto5) {
        _iskonto5 = iskonto5;
    }

    public double getIskonto6() {
        return _iskonto6;
    }

    public void setIskonto6(double iskonto6) {
        _iskonto6 = iskonto6;
    }

    public double getKdvOran() {
        return _kdv_oran;
    }

    public void setKdvOran(double kdvOran) {
        _kdv_oran = kdvOran;
    }

    public double getSatirAraToplami() { return Global.CurrencyRound(_satir_ara_toplami); }
    public void setSatirAraToplami(double satirAraToplami) {
        _satir_ara_toplami = Global.CurrencyRound(satirAraToplami);
    }

    public double getSatirToplami() {
        return Global.CurrencyRound(_satir_toplami);
    }

    /**
     * Applies each discount rate in sequence to the stored total and rounds once at the end, e.g.
     * 200 with {10, 5} gives 200 × 0.9 = 180, then 180 × 0.95 = 171. An empty array returns the
     * rounded stored total.
     */
    public double getSatirToplami(double[] iskontoOranlari) {
        double total = _satir_toplami;
        for (double oran : iskontoOranlari) {
            total *= 1-(oran/100);
        }
        return Global.CurrencyRound(total);
    }

    public void setSatirToplami(double satirToplami) {
        _satir_toplami = Global.CurrencyRound(satirToplami);
    }

    public Global.EkranTipleri getHareketTipi() {
        return _hareketTipi;
    }

    public String getKayitTarihi() {
        return _kayit_tarihi;
    }

    public void setKayitTarihi(String kayitTarihi) {
        _kayit_tarihi = kayitTarihi;
    }

    /**
     * Exposes the enum's getStokHareketTipiValue, not the getValue used by getIslenecekMiktar.
     */
    public int getHareketTipiValue() {
        return _hareketTipi.getStokHareketTipiValue();
    }

    public void setHareketTipi(Global.EkranTipleri hareketTipi) {
        _hareketTipi = hareketTipi;
    }

    /**
     * Converts the integer back to an enum constant through Global.EkranTipleri.ToEnum.
     */
    public void setHareketTipiValue(int hareketTipiValue) {
        _hareketTipi = Global.EkranTipleri.ToEnum(hareketTipiValue);
    }

    public String getDepoKodu() {
        return _depo_kodu;
    }

    public void setDepoKodu(String depoKodu) {
        _depo_kodu = clearText(depoKodu);
    }

    public String getBelgeNo() {
        return _belgeNo;
    }

    public void setBelgeNo(String belgeNo) {
        _belgeNo = clearText(belgeNo);
    }

    /**
     * The field is a primitive boolean, so passing null to the setter would throw a
     * NullPointerException when it is unboxed.
     */
    public Boolean getKdvDahildenHesapla() {
        return _kdvDahildenHesapla;
    }

    public void setKdvDahildenHesapla(Boolean kdvDahildenHesapla) {
        _kdvDahildenHesapla = kdvDahildenHesapla;
    }

    public boolean Exists() {
        return _exists;
    }
    /**
     * Call after the line has been stored so that Exists returns true.
     */
    public void Inserted() {
        _exists=true;
    }

    // Object overrides
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
