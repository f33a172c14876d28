/*
 * Holds one printable line that combines the detail's amounts and unit with stock name and group
 * data. The DAO's getListForPrint and getListForPrint2 fill it through the setters. An instance
 * initializer gives every field a default, so a fresh object has empty strings, zero amounts and
 * birimSira 1. Most text fields have a raw getter and a TR getter, which returns the value passed
 * through Global.TurkceKarakterDonustur. Amounts are kept as doubles, but the plain getters return
 * floats, and the Double variants give the full value.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class depoTransferTalepDetayItemForPrint extends baseItem implements Serializable
{
    private static final long serialVersionUID = 0L;

    /**
     * Never assigned or read by the methods here.
     */
    private stokItem _stokItem;
    /**
     * The body is empty because the defaults come from the initializer block below, which Java
     * runs before the constructor body.
     */
    public depoTransferTalepDetayItemForPrint()
    {
    }

    private String _stokKodu;
    private String _barkod;
    private double _miktar;
    private double _temelMiktar;
    private String _birim;
    private int _birimSira;
    private String _tarih;
    private String _kayitTarihi;
    private String _stokAdi;
    private String _grupKod;
    private String _grupKod1;
    private String _grupKod2;
    private String _grupKod3;
    private String _grupKod4;
    private String _grupKod5;
    /**
     * The grupAd fields are not filled by the DAO's print queries, which select only group codes,
     * so they stay empty unless a caller uses the setGrupAdi setters.
     */
    private String _grupAd;
    private String _grupAd1;
    private String _grupAd2;
    private String _grupAd3;
    private String _grupAd4;
    private String _grupAd5;

    {
        _stokKodu = "";
        _barkod = "";
        _miktar = 0.0d;
        _temelMiktar = 0.0d;
        _birim = "";
        _birimSira = 1;
        _tarih = "";
        _kayitTarihi = "";
        _stokAdi = "";
        _grupKod = "";
        _grupKod1 = "";
        _grupKod2 = "";
        _grupKod3 = "";
        _grupKod4 = "";
        _grupKod5 = "";
        _grupAd = "";
        _grupAd1 = "";
        _grupAd2 = "";
        _grupAd3 = "";
        _grupAd4 = "";
        _grupAd5 = "";
    }

    public String getStokKodu()
    {
        return _stokKodu;
    }

    public String getStokKoduTR()
    {
        // Raw and TR getters read the same field; only the TR form converts, leaving the stored
        // value as set.
        return Global.TurkceKarakterDonustur(_stokKodu);
    }

    public void setStokKodu(String stokKodu)
    {
        // Uses the two-argument clearText with false, unlike the one-argument form in
        // depoTransferTalepDetayItem; every setter in this class follows this pattern.
        _stokKodu = clearText(stokKodu, false);
    }

    public String getStokAdi()
    {
        return _stokAdi;
    }

    public String getStokAdiTR()
    {
        return Global.TurkceKarakterDonustur(_stokAdi);
    }

    public void setStokAdi(String stokAdi)
    {
        _stokAdi = clearText(stokAdi, false);
    }

    public String getBarkod()
    {
        return _barkod;
    }

    public void setBarkod(String barkod)
    {
        _barkod = clearText(barkod, false);
    }

    public String getBirim()
    {
        return _birim;
    }

    public String getBirimTR()
    {
        return Global.TurkceKarakterDonustur(_birim);
    }

    public void setBirim(String birim)
    {
        _birim = clearText(birim, false);
    }

    public int getBirimSira()
    {
        return _birimSira;
    }

    public void setBirimSira(int birimSira)
    {
        _birimSira = birimSira;
    }

    public String getTarih() {
        return _tarih;
    }

    public void setTarih(String tarih) {
        _tarih = clearText(tarih, false);
    }

    public String getKayitTarihi()
    {
        return _kayitTarihi;
    }

    public void setKayitTarihi(String KayitTarihi)
    {
        _kayitTarihi = clearText(KayitTarihi, false);
    }

    /**
     * Narrows to float, so large or very precise values lose digits; for example 16777217.0 comes
     * back as 16777216.0.
     */
    public float getMiktar()
    {
        return (float) _miktar;
    }

    /**
     * Use this getter when the exact stored double is needed.
     */
    public double getMiktarDouble()
    {
        return _miktar;
    }

    public void setMiktar(double miktar)
    {
        this._miktar = miktar;
    }

    public float getTemelMiktar()
    {
        // Same float narrowing as getMiktar; getTemelMiktarDouble returns the full value.
        return (float) _temelMiktar;
    }

    public double getTemelMiktarDouble()
    {
        return _temelMiktar;
    }

    public void setTemelMiktar(double temelMiktar)
    {
        this._temelMiktar = temelMiktar;
    }

    public String getGrupKod()
    {
        return _grupKod;
    }

    public String getGrupKodTR()
    {
        return Global.TurkceKarakterDonustur(_grupKod);
    }

    public void setGrupKod(String _grupKod)
    {
        this._grupKod = clearText(_grupKod, false);
    }

    public String getGrupKod1()
    {
        return _grupKod1;
    }

    public String getGrupKod1TR()
    {
        return Global.TurkceKarakterDonustur(_grupKod1);
    }

    public void setGrupKod1(String _grupKod1)
    {
        this._grupKod1 = clearText(_grupKod1, false);
    }

    public String getGrupKod2()
    {
        return _grupKod2;
    }

    public String getGrupKod2TR()
    {
        return Global.TurkceKarakterDonustur(_grupKod2);
    }

    public void setGrupKod2(String _grupKod2)
    {
        this._grupKod2 = clearText(_grupKod2, false);
    }

    public String getGrupKod3()
    {
        return _grupKod3;
    }

    public String getGrupKod3TR()
    {
        return Global.TurkceKarakterDonustur(_grupKod3);
    }

    public void setGrupKod3(String _grupKod3)
    {
        this._grupKod3 = clearText(_grupKod3, false);
    }

    public String getGrupKod4()
    {
        return _grupKod4;
    }

    public String getGrupKod4TR()
    {
        return Global.TurkceKarakterDonustur(_grupKod4);
    }

    public void setGrupKod4(String _grupKod4)
    {
        this._grupKod4 = clearText(_grupKod4, false);
    }

    public String getGrupKod5()
    {
        return _grupKod5;
    }

    public String getGrupKod5TR()
    {
        return Global.TurkceKarakterDonustur(_grupKod5);
    }

    public void setGrupKod5(String _grupKod5)
    {
        this._grupKod5 = clearText(_grupKod5, false);
    }

    public String getGrupAdi()
    {
        return _grupAd;
    }

    public String getGrupAdiTR()
    {
        return Global.TurkceKarakterDonustur(_grupAd);
    }

    /**
     * Setter and getter names use "Adi" while the field is _grupAd; the other numbered group name
     * accessors follow the same pattern.
     */
    public void setGrupAdi(String _grupAdi)
    {
        this._grupAd = clearText(_grupAdi, false);
    }

    public String getGrupAdi1()
    {
        return _grupAd1;
    }

    public String getGrupAdi1TR()
    {
        return Global.TurkceKarakterDonustur(_grupAd1);
    }

    public void setGrupAdi1(String _grupAdi1)
    {
        this._grupAd1 = clearText(_grupAdi1, false);
    }

    public String getGrupAdi2()
    {
        return _grupAd2;
    }

    public String getGrupAdi2TR()
    {
        return Global.TurkceKarakterDonustur(_grupAd2);
    }

    public void setGrupAdi2(String _grupAdi2)
    {
        this._grupAd2 = clearText(_grupAdi2, false);
    }

    public String getGrupAdi3()
    {
        return _grupAd3;
    }

    public String getGrupAdi3TR()
    {
        return Global.TurkceKarakterDonustur(_grupAd3);
    }

    public void setGrupAdi3(String _grupAdi3)
    {
        this._grupAd3 = clearText(_grupAdi3, false);
    }

    public String getGrupAdi4()
    {
        return _grupAd4;
    }

    public String getGrupAdi4TR()
    {
        return Global.TurkceKarakterDonustur(_grupAd4);
    }

    public void setGrupAdi4(String _grupAdi4)
    {
        this._grupAd4 = clearText(_grupAdi4, false);
    }

    public String getGrupAdi5()
    {
        return _grupAd5;
    }

    public String getGrupAdi5TR()
    {
        return Global.TurkceKarakterDonustur(_grupAd5);
    }

    public void setGrupAdi5(String _grupAdi5)
    {
        this._grupAd5 = clearText(_grupAdi5, false);
    }


    /**
     * Only delegates to the superclass.
     */
    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
}
