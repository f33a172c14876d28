/*
 * A mutable record of text, 0/1 flag, enum and numeric fields, plus an identifier (_uid) and a
 * flag (_exists) that tells whether the record is already stored. Every constructor and clear
 * overload ends in _clear, so a cleared object always holds the same defaults and keeps only its
 * identifier and stored flag. Flags are kept as ints so they can be read or written either as
 * booleans or as raw values. Price fields pass through Global.CurrencyRound on both set and get.
 * Exists and Inserted let a caller track whether the record still needs an insert or only an
 * update.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class kampanyaItem extends baseItem {

    /**
     * Gets a fresh identifier from Global.getUniqueID and marks the record as not yet stored.
     */
    public kampanyaItem() {
        clear();
    }

    /**
     * A non-null uid marks the record as already stored. Passing null behaves like the no-argument
     * constructor.
     */
    public kampanyaItem(String uid) {
        clear(uid);
    }

    public void clear() {
        clear(null);
    }

    /**
     * Picks both the identifier and the stored flag from one argument: null gives a new identifier
     * with _exists false, and any other value keeps that identifier with _exists true. All other
     * fields are then reset, so values set earlier are lost.
     */
    public void clear(String uid) {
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
     * Lets the caller set the stored flag separately from the identifier. A null uid throws here
     * instead of producing a fresh identifier.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null) throw new Exception("UID boş olamaz!!!");
        _uid = uid;
        _exists = exists;
        _clear();
    }

    /**
     * Strings start as empty rather than null. getBaslangicDMY and getBitisDMY rely on this,
     * because they call equals on the date fields. _birimSira starts at 1 and _stokBirimFiyat at
     * -1, unlike the other numbers, which start at zero.
     */
    private void _clear() {
        _kodu = "";
        _adi = "";
        _plasiyer = "";
        _aciklama = "";
        _baslangic = "";    //database-style
        _bitis = "";
        _kosulCariKodu = "";
        _kosulStokKodu = "";
        _image = "";

        _satistaKullan = 0;
        _siparisteKullan = 0;
        _faturaBazli = 0;
        _tumUrunler = 0;
        _kartIskontoGecerli = 0;
        _kosulCariTipi = Global.KampanyaCariKosulTipleri.Tumu;
        _kosulStokTipi = Global.KampanyaStokKosulTipleri.FaturaBazli;
        _promosyonTipi = Global.KampanyaPromosyonTipleri.Iskonto;

        _minFiyat = 0;
        _minMiktar = 0;
        _maxMiktar = 0;

        _promosyonMaxFiyat = 0;
        _promosyonMinFiyat = 0;
        _promosyonMinMiktar = 0;
        _promosyonMaxMiktar = 0;
        _birimSira = 1;
        _stokBirimFiyat = -1;
        _katlamali = 0;
    }

    private String _uid;
    private boolean _exists;
    private String _kodu;
    private String _adi;
    private String _plasiyer;
    private String _aciklama;
    private String _baslangic;
    private String _bitis;
    private String _kosulCariKodu;
    private String _kosulStokKodu;
    private String _image;
    /**
     * These int fields act as flags. Each boolean getter returns true only for exactly 1, so a raw
     * value of 2 stored through a *Value setter reads back as false from the boolean getter and as
     * 2 from the *Value getter.
     */
    private int _satistaKullan;
    private int _siparisteKullan;
    private int _faturaBazli;
    private int _tumUrunler;
    private int _kartIskontoGecerli;
    private com.bratemex.tcaree.Global.KampanyaCariKosulTipleri _kosulCariTipi;
    private com.bratemex.tcaree.Global.KampanyaStokKosulTipleri _kosulStokTipi;
    private com.bratemex.tcaree.Global.KampanyaPromosyonTipleri _promosyonTipi;
    private double _minFiyat;
    private double _minMiktar;
    private double _maxMiktar;
    private double _stokBirimFiyat;
    private int _birimSira;

    private double _promosyonMinFiyat;
    private double _promosyonMaxFiyat;
    private double _promosyonMinMiktar;
    private double _promosyonMaxMiktar;
    private int _katlamali;

    public String getUID() {
        return _uid;
    }

    public String getKodu() {
        return _kodu;
    }

    public void setKodu(String value) {
        _kodu = clearText(value);
    }

    public String getAdi() {
        return _adi;
    }

    public void setAdi(String value) {
        _adi = clearText(value);
    }

    public String getPlasiyer() {
        return _plasiyer;
    }

    public void setPlasiyer(String value) {
        _plasiyer = clearText(value);
    }

    public String getAciklama() {
        return _aciklama;
    }

    public void setAciklama(String value) {
        _aciklama = clearText(value);
    }

    public String getBaslangic() {
        return _baslangic;
    }

    /**
     * An empty _baslangic returns an empty string without calling the converter. Any other value
     * is handed to Collection.ChangeDateFormatYMDToDMY_Short as it is stored.
     */
    public String getBaslangicDMY() {
        return _baslangic.equals("") ? "" : Collection.ChangeDateFormatYMDToDMY_Short(_baslangic);
    }

    public void setBaslangic(String value) {
        _baslangic = clearText(value);
    }

    public String getBitis() {
        return _bitis;
    }

    /**
     * Same empty-string rule as getBaslangicDMY, applied to _bitis.
     */
    public String getBitisDMY() {
        return _bitis.equals("") ? "" : Collection.ChangeDateFormatYMDToDMY_Short(_bitis);
    }

    public void setBitis(String value) {
        _bitis = clearText(value);
    }

    public String getKosulCariKodu() {
        return _kosulCariKodu;
    }

    public void setKosulCariKodu(String value) {
        _kosulCariKodu = clearText(value);
    }

    public String getKosulStokKodu() {
        return _kosulStokKodu;
    }

    public void setKosulStokKodu(String value) {
        _kosulStokKodu = clearText(value);
    }

    public boolean getSatistaKullan() {
        return _satistaKullan == 1;
    }

    public int getSatistaKullanValue() {
        return _satistaKullan;
    }

    /**
     * Writes 1 for true and 0 for false, the only two values the boolean getter can tell apart.
     */
    public void setSatistaKullan(boolean value) {
        _satistaKullan = value ? 1 : 0;
    }

    /**
     * Stores the raw int without checking it. Values other than 0 and 1 are kept as they are.
     */
    public void setSatistaKullanValue(int value) {
        _satistaKullan = value;
    }

    public boolean getSiparisteKullan() {
        return _siparisteKullan == 1;
    }

    public int getSiparisteKullanValue() {
        return _siparisteKullan;
    }

    public void setSiparisteKullan(boolean value) {
        _siparisteKullan = value ? 1 : 0;
    }

    public void setSiparisteKullanValue(int value) {
        _siparisteKullan = value;
    }

    public boolean getFaturaBazli() {
        return _faturaBazli == 1;
    }

    public int getFaturaBazliValue() {
        return _faturaBazli;
    }

    public void setFaturaBazli(boolean value) {
        _faturaBazli = value ? 1 : 0;
    }

    public void setFaturaBazliValue(int value) {
        _faturaBazli = value;
    }

    public boolean getKartIskontoGecerli() {
        return _kartIskontoGecerli == 1;
    }

    public int getKartIskontoGecerliValue() {
        return _kartIskontoGecerli;
    }

    public void setKartIskontoGecerli(boolean value) {
        _kartIskontoGecerli = value ? 1 : 0;
    }

    public void setKartIskontoGecerliValue(int value) {
        _kartIskontoGecerli = value;
    }

    public boolean getTumUrunler() {
        return _tumUrunler == 1;
    }

    public int getTumUrunlerValue() {
        return _tumUrunler;
    }

    public void setTumUrunler(boolean value) {
        _tumUrunler = value ? 1 : 0;
    }

    public void setTumUrunlerValue(int value) {
        _tumUrunler = value;
    }

    public com.bratemex.tcaree.Global.KampanyaCariKosulTipleri getKosulCariTipi() {
        return _kosulCariTipi;
    }

    /**
     * Calls getValue on the stored enum, so _kosulCariTipi must not be null. setKosulCariTipi
     * accepts null without a check.
     */
    public int getKosulCariTipiValue() {
        return _kosulCariTipi.getValue();
    }

    public void setKosulCariTipi(com.bratemex.tcaree.Global.KampanyaCariKosulTipleri value) {
        _kosulCariTipi = value;
    }

    /**
     * Converts the int through the enum's ToEnum. This is the counterpart of getKosulCariTipiValue
     * for values read as plain numbers.
     */
    public void setKosulCariTipiValue(int value) {
        _kosulCariTipi = Global.KampanyaCariKosulTipleri.ToEnum(value);
    }

    public com.bratemex.tcaree.Global.KampanyaStokKosulTipleri getKosulStokTipi() {
        return _kosulStokTipi;
    }

    public int getKosulStokTipiValue() {
        return _kosulStokTipi.getValue();
    }

    public void setKosulStokTipi(com.bratemex.tcaree.Global.KampanyaStokKosulTipleri value) {
        _kosulStokTipi = value;
    }

    public void setKosulStokTipiValue(int value) {
        _kosulStokTipi = Global.KampanyaStokKosulTipleri.ToEnum(value);
    }

    public com.bratemex.tcaree.Global.KampanyaPromosyonTipleri getPromosyonTipi() {
        return _promosyonTipi;
    }

    public int getPromosyonTipiValue() {
        return _promosyonTipi.getValue();
    }

    public void setPromosyonTipi(com.bratemex.tcaree.Global.KampanyaPromosyonTipleri value) {
        _promosyonTipi = value;
    }

    public void setPromosyonTipiValue(int value) {
        _promosyonTipi = Global.KampanyaPromosyonTipleri.ToEnum(value);
    }

    /**
     * Both getter and setter round through Global.CurrencyRound. The same applies to the promotion
     * price fields. The quantity fields and _stokBirimFiyat are stored and returned exactly as
     * given.
     */
    public double getMinFiyat() {
        return com.bratemex.tcaree.Global.CurrencyRound(_minFiyat);
    }

    public void setMinFiyat(double value) {
        _minFiyat = com.bratemex.tcaree.Global.CurrencyRound(value);
    }

    public double getMinMiktar() {
        return _minMiktar;
    }

    public void setMinMiktar(double value) {
        _minMiktar = value;
    }

    public double getMaxMiktar() {
        return _maxMiktar;
    }

    public void setMaxMiktar(double value) {
        _maxMiktar = value;
    }

    public double getStokBirimFiyat() {
        return _stokBirimFiyat;
    }

    public void setStokBirimFiyat(double value) {
        _stokBirimFiyat = value;
    }

    public int getBirimSira() {
        return _birimSira;
    }

    public void setBirimSira(int value) {
        _birimSira = value;
    }

    public double getPromosyonMinFiyat() {
        return com.bratemex.tcaree.Global.CurrencyRound(_promosyonMinFiyat);
    }

    public void setPromosyonMinFiyat(double value) {
        _promosyonMinFiyat = com.bratemex.tcaree.Global.CurrencyRound(value);
    }

    public double getPromosyonMaxFiyat() {
        return com.bratemex.tcaree.Global.CurrencyRound(_promosyonMaxFiyat);
    }

    public void setPromosyonMaxFiyat(double value) {
        _promosyonMaxFiyat = com.bratemex.tcaree.Global.CurrencyRound(value);
    }

    public double getPromosyonMinMiktar() {
        return _promosyonMinMiktar;
    }

    public void setPromosyonMinMiktar(double value) {
        _promosyonMinMiktar = value;
    }

    public double getPromosyonMaxMiktar() {
        return _promosyonMaxMiktar;
    }

    public void setPromosyonMaxMiktar(double value) {
        _promosyonMaxMiktar = value;
    }

    public boolean getKatlamali() {
        return _katlamali == 1;
    }

    public int getKatlamaliValue() {
        return _katlamali;
    }

    public void setKatlamali(boolean value) {
        _katlamali = value ? 1 : 0;
    }

    public void setKatlamaliValue(int value) {
        _katlamali = value;
    }

    public String getImage() {
        return _image;
    }

    public void setImage(String value) {
        _image = clearText(value);
    }

    /**
     * Reports the flag set by the constructors, the clear overloads or Inserted.
     */
    public boolean Exists() {
        return _exists;
    }

    /**
     * Sets the stored flag to true. Only the clear overloads can set it back to false.
     */
    public void Inserted() {
        _exists = true;
    }

    /**
     * The capital T means this does not override Object.toString, so string concatenation and
     * default printing do not use it. It returns _adi.
     */
    public String ToString() {
        return _adi;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
