/*
 * Holds one row as text fields plus an int unit order and two double quantities. The text fields
 * are codes, names, barcode, unit, two date strings and six group code/name pairs. Every String
 * field starts as an empty string, and every text setter passes its argument through clearText
 * from baseItem with false, while the int and double setters store values directly. Each getter
 * with a TR suffix returns the stored value passed through Global.TurkceKarakterDonustur instead
 * of the raw one; _barkod, _tarih and _kayit_tarihi have no such variant. Quantities are kept as
 * doubles and offered both as float and as double.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class sayimListItemForPrint extends baseItem implements Serializable{

    private static final long serialVersionUID = 0;
	
	/**
	 * The empty-string defaults mean a getter returns "" rather than null for any field that was
	 * never set.
	 */
	private String _stok_kodu = "";
	private String _depo_kodu = "";
	private String _plasiyer_kodu = "";
	private String _plasiyer_adi = "";
	private String _barkod = "";
	private String _birim = "";
	/**
	 * Defaults to 1, not 0, so an item never given a unit order reports 1.
	 */
	private int _birim_sira = 1;
	private String _tarih = "";
	private String _kayit_tarihi = "";
	/**
	 * Both quantities start at 0 and their setters store the value without any change or range
	 * check.
	 */
	private double _miktar = 0;
	private double _temel_miktar = 0;

    private String _stok_adi = "";

    /**
     * The unsuffixed _grup_kod and _grup_ad plus suffixes 1 to 5 form six code/name pairs, each
     * with its own plain getter, TR getter and setter.
     */
    private String _grup_kod = "";
    private String _grup_kod1 = "";
    private String _grup_kod2 = "";
    private String _grup_kod3 = "";
    private String _grup_kod4 = "";
    private String _grup_kod5 = "";
    private String _grup_ad = "";
    private String _grup_ad1 = "";
    private String _grup_ad2 = "";
    private String _grup_ad3 = "";
    private String _grup_ad4 = "";
    private String _grup_ad5 = "";

    public sayimListItemForPrint() {
        super();
    }

    public String getStokKodu() {
        return _stok_kodu;
    }

    /**
     * Converts on every call from the raw field, so the raw and TR getters can both be used on the
     * same item.
     */
    public String getStokKoduTR() {
        return Global.TurkceKarakterDonustur(_stok_kodu);
    }

    /**
     * A value read back through getStokKodu is whatever clearText returned, not necessarily the
     * argument passed here; the same holds for every text setter in this class.
     */
    public void setStokKodu(String stok_kodu) {
        this._stok_kodu = clearText(stok_kodu,false);
    }

    public String getStokAdi() {
        return _stok_adi;
    }
    public String getStokAdiTR() {
        return Global.TurkceKarakterDonustur(_stok_adi);
    }
    public void setStokAdi(String stok_adi) {
        this._stok_adi = clearText(stok_adi,false);
    }

    public String getDepoKodu() {
        return _depo_kodu;
    }
    public String getDepoKoduTR() {
        return Global.TurkceKarakterDonustur(_depo_kodu);
    }

    public void setDepoKodu(String depo_kodu) {
        this._depo_kodu = clearText(depo_kodu,false);
    }

    public String getPlasiyerKodu() {
        return _plasiyer_kodu;
    }
    public String getPlasiyerKoduTR() {
        return Global.TurkceKarakterDonustur(_plasiyer_kodu);
    }

    public void setPlasiyerKodu(String plasiyer_kodu) {
        this._plasiyer_kodu = clearText(plasiyer_kodu,false);
    }

    public String getPlasiyerAdi() {
        return _plasiyer_adi;
    }
    public String getPlasiyerAdiTR() {
        return Global.TurkceKarakterDonustur(_plasiyer_adi);
    }

    public void setPlasiyerAdi(String plasiyer_adi) {
        this._plasiyer_adi = clearText(plasiyer_adi,false);
    }

    public String getBarkod() {
        return _barkod;
    }
    public void setBarkod(String barkod) {
        this._barkod = clearText(barkod,false);
    }

    public String getBirim() {
        return _birim;
    }
    public String getBirimTR() {
        return Global.TurkceKarakterDonustur(_birim);
    }

    public void setBirim(String birim) {
        this._birim = clearText(birim,false);
    }

    public int getBirimSira() {
        return _birim_sira;
    }

    /**
     * Stored as passed, with no range check, so 0 or negative values are kept.
     */
    public void setBirimSira(int birim_sira) {
        this._birim_sira = birim_sira;
    }

    public String getTarih() {
        return _tarih;
    }
    public void setTarih(String tarih) {
        this._tarih = clearText(tarih,false);
    }

    public String getKayitTarihi() {
        return _kayit_tarihi;
    }
    public void setKayitTarihi(String kayit_tarihi) {
        this._kayit_tarihi = clearText(kayit_tarihi,false);
    }

    /**
     * Narrows the stored double to float, which loses precision on larger values: 1234567.89 comes
     * back as 1234567.875. Use getMiktarDouble where the exact stored value matters.
     */
    public float getMiktar() {
        return (float)_miktar;
    }
    public double getMiktarDouble() {
        return _miktar;
    }

    public void setMiktar(double miktar) {
        this._miktar = miktar;
    }

    /**
     * Same float narrowing as getMiktar; getTemelMiktarDouble returns the exact stored value.
     */
    public float getTemelMiktar() {
        return (float)_temel_miktar;
    }
    public double getTemelMiktarDouble() {
        return _temel_miktar;
    }

    public void setTemelMiktar(double temel_miktar) {
        this._temel_miktar = temel_miktar;
    }

    public String getGrupKod() {
        return _grup_kod;
    }

    public String getGrupKodTR() {
        return Global.TurkceKarakterDonustur(_grup_kod);
    }

    public void setGrupKod(String grup_kod) {
        this._grup_kod = clearText(grup_kod,false);
    }

    public String getGrupKod1() {
        return _grup_kod1;
    }
    public String getGrupKod1TR() {
        return Global.TurkceKarakterDonustur(_grup_kod1);
    }

    public void setGrupKod1(String grup_kod1) {
        this._grup_kod1 = clearText(grup_kod1,false);
    }

    public String getGrupKod2() {
        return _grup_kod2;
    }
    public String getGrupKod2TR() {
        return Global.TurkceKarakterDonustur(_grup_kod2);
    }

    public void setGrupKod2(String grup_kod2) {
        this._grup_kod2 = clearText(grup_kod2,false);
    }

    public String getGrupKod3() {
        return _grup_kod3;
    }
    public String getGrupKod3TR() {
        return Global.TurkceKarakterDonustur(_grup_kod3);
    }

    public void setGrupKod3(String grup_kod3) {
        this._grup_kod3 = clearText(grup_kod3,false);
    }

    public String getGrupKod4() {
        return _grup_kod4;
    }
    public String getGrupKod4TR() {
        return Global.TurkceKarakterDonustur(_grup_kod4);
    }

    public void setGrupKod4(String grup_kod4) {
        this._grup_kod4 = clearText(grup_kod4,false);
    }

    public String getGrupKod5() {
        return _grup_kod5;
    }
    public String getGrupKod5TR() {
        return Global.TurkceKarakterDonustur(_grup_kod5);
    }

    public void setGrupKod5(String grup_kod5) {
        this._grup_kod5 = clearText(grup_kod5,false);
    }

    public String getGrupAdi() {
        return _grup_ad;
    }
    public String getGrupAdiTR() {
        return Global.TurkceKarakterDonustur(_grup_ad);
    }

    public void setGrupAdi(String grup_ad) {
        this._grup_ad = clearText(grup_ad,false);
    }

    public String getGrupAdi1() {
        return _grup_ad1;
    }
    public String getGrupAdi1TR() {
        return Global.TurkceKarakterDonustur(_grup_ad1);
    }

    public void setGrupAdi1(String grup_ad1) {
        this._grup_ad1 = clearText(grup_ad1,false);
    }

    public String getGrupAdi2() {
        return _grup_ad2;
    }
    public String getGrupAdi2TR() {
        return Global.TurkceKarakterDonustur(_grup_ad2);
    }

    public void setGrupAdi2(String grup_ad2) {
        this._grup_ad2 = clearText(grup_ad2,false);
    }

    public String getGrupAdi3() {
        return _grup_ad3;
    }
    public String getGrupAdi3TR() {
        return Global.TurkceKarakterDonustur(_grup_ad3);
    }

    public void setGrupAdi3(String grup_ad3) {
        this._grup_ad3 = clearText(grup_ad3,false);
    }

    public String getGrupAdi4() {
        return _grup_ad4;
    }
    public String getGrupAdi4TR() {
        return Global.TurkceKarakterDonustur(_grup_ad4);
    }

    public void setGrupAdi4(String grup_ad4) {
        this._grup_ad4 = clearText(grup_ad4,false);
    }

    public String getGrupAdi5() {
        return _grup_ad5;
    }
    public String getGrupAdi5TR() {
        return Global.TurkceKarakterDonustur(_grup_ad5);
    }

    public void setGrupAdi5(String grup_ad5) {
        this._grup_ad5 = clearText(grup_ad5,false);
    }

	/**
	 * Only delegates to baseItem's finalize and does no cleanup of its own.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
