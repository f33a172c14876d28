/*
 * Holds one stock record: code, name, stock level, a barcode and unit pair, units 1 to 6 with
 * their barcodes and prices, and conversion factors from unit 1 to units 2 through 6. It also
 * holds purchase price, two kdv rates, a merkez note, a catalogue array, and the uid, amount and
 * unit index of a linked order detail line. The constructor gives every field a start value, so an
 * item read before any setter runs returns empty strings and zeros. The one exception is the
 * catalogue array, which starts as null. The code, name, barcode and unit setters pass their input
 * through the inherited clearText before storing it.
 */
package com.bratemex.tcaree.DB;

public class stokListItem extends baseItem {
    /**
     * Set only by the constructor; with no setter, an item's uid does not change after creation.
     */
    private String _uid;
    private String _siparis_detay_uid;
    private String _stok_kodu;
    private String _stok_adi;
    private String _barkod;
    private String _birim;
    private String _birim1;
    private double _stok_durum;
    private double _siparis_detay_miktar;
    /**
     * Stored and returned unchecked, so nothing in this class limits it to the units 1 through 6.
     */
    private int _siparis_detay_birim_index;
    /**
     * Factors from unit 1 to unit 2 through unit 6, read and written through the Birim12Katsayi to
     * Birim16Katsayi accessors.
     */
    private double _birim1_2_katsayi;
    private double _birim1_3_katsayi;
    private double _birim1_4_katsayi;
    private double _birim1_5_katsayi;
    private double _birim1_6_katsayi;
    private double _alis_fiyati;
    private double _kdv_oran;
    private double _birim_fiyat;
    private double _birim_fiyat2;
    private double _birim_fiyat3;
    private double _birim_fiyat4;
    private double _birim_fiyat5;
    private double _birim_fiyat6;
    private String _barkod1;
    private String _barkod2;
    private String _barkod3;
    private String _barkod4;
    private String _barkod5;
    private String _barkod6;
    private String _birim2;
    private String _birim3;
    private String _birim4;
    private String _birim5;
    private String _birim6;
    private String _merkezAciklama;
    private double _alis_kdv_oran;
    /**
     * Stays null until setCatalogueArray runs.
     */
    private String[] _catalogueArray;

    public stokListItem(final String strUID) {
        _uid = strUID;
        _siparis_detay_uid = "";
        _stok_kodu = "";
        _stok_adi = "";
        _barkod = "";
        _birim = "";
        _birim1 = "";

        _stok_durum = 0;
        _siparis_detay_miktar = 0;
        _siparis_detay_birim_index=1; // 1-> Birim 1 mevcut...diğerleri Birim 2-3-4-5-6...

        // 1 is the neutral factor, so multiplying or dividing a quantity by an unset factor leaves
        // it unchanged.
        _birim1_2_katsayi = 1;
        _birim1_3_katsayi = 1;
        _birim1_4_katsayi = 1;
        _birim1_5_katsayi = 1;
        _birim1_6_katsayi = 1;

        _alis_fiyati = 0;
        _kdv_oran = 0;

        _birim_fiyat = 0;
        _birim_fiyat2 = 0;
        _birim_fiyat3 = 0;
        _birim_fiyat4 = 0;
        _birim_fiyat5 = 0;
        _birim_fiyat6 = 0;

        _barkod1 = "";
        _barkod2 = "";
        _barkod3 = "";
        _barkod4 = "";
        _barkod5 = "";
        _barkod6 = "";

        _birim2 = "";
        _birim3 = "";
        _birim4 = "";
        _birim5 = "";
        _birim6 = "";

        _merkezAciklama = "";

        _alis_kdv_oran = 0;
        _catalogueArray = null;
    }
    public String getUID() {
        return _uid;
    }
    public String getSiparisDetayUID() {
        return _siparis_detay_uid;
    }
    /**
     * Stored as given, without clearText.
     */
    public void setSiparisDetayUID(String strDetayUID){_siparis_detay_uid = strDetayUID;}

    public String getStokKodu() {
        return _stok_kodu;
    }
    public void setStokKodu(String strStokKodu) {
        _stok_kodu = clearText(strStokKodu);
    }
    public String getStokAdi() {
        return _stok_adi;
    }
    public void setStokAdi(final String strStokAdi) {
        _stok_adi = clearText(strStokAdi);
    }
    public String getBarkod() {
        return _barkod;
    }
    public void setBarkod(String strBarkod) {
        _barkod = clearText(strBarkod);
    }
    public String getBirim() {
        return _birim;
    }
    public void setBirim(String strBirim) {
        _birim = clearText(strBirim);
    }
    public String getBirim1() {
        return _birim1;
    }
    public void setBirim1(String strBirim) {
        _birim1 = clearText(strBirim);
    }
    public double getStokDurum() {
        return _stok_durum;
    }
    public void setStokDurum(double dblStokDurum) {
        _stok_durum = dblStokDurum;
    }
    public double getSiparisDetayMiktar() {
        return _siparis_detay_miktar;
    }
    public void setSiparisDetayMiktar(double siparisDetayMiktar) {
        _siparis_detay_miktar = siparisDetayMiktar;
    }
    public int getSiparisDetayBirimIndex(){
        return _siparis_detay_birim_index;
    }
    public void setSiparisDetayBirimIndex(int ind){
        _siparis_detay_birim_index = ind;
    }
    public String getBirim2() {
        return _birim2;
    }
    public void setBirim2(String strBirim2) {
        _birim2 = clearText(strBirim2);
    }
    public String getBirim3() {
        return _birim3;
    }
    public void setBirim3(String strBirim3) {
        _birim3 = clearText(strBirim3);
    }
    public String getBirim4() {
        return _birim4;
    }
    public void setBirim4(String strBirim4) {
        _birim4 = clearText(strBirim4);
    }
    public String getBirim5() {
        return _birim5;
    }
    public void setBirim5(String strBirim5) {
        _birim5 = clearText(strBirim5);
    }
    public String getBirim6() {
        return _birim6;
    }
    public void setBirim6(String strBirim6) {
        _birim6 = clearText(strBirim6);
    }
    /**
     * Accessor names drop the underscores: Birim12Katsayi reads _birim1_2_katsayi, the factor from
     * unit 1 to unit 2.
     */
    public double getBirim12Katsayi() {
        return _birim1_2_katsayi;
    }
    public void setBirim12Katsayi(double dblVal) {
        _birim1_2_katsayi = dblVal;
    }
    public double getBirim13Katsayi() {
        return _birim1_3_katsayi;
    }
    public void setBirim13Katsayi(double dblVal) {
        _birim1_3_katsayi = dblVal;
    }
    public double getBirim14Katsayi() {
        return _birim1_4_katsayi;
    }
    public void setBirim14Katsayi(double dblVal) {
        _birim1_4_katsayi = dblVal;
    }
    public double getBirim15Katsayi() {
        return _birim1_5_katsayi;
    }
    public void setBirim15Katsayi(double dblVal) {
        _birim1_5_katsayi = dblVal;
    }
    public double getBirim16Katsayi() {
        return _birim1_6_katsayi;
    }
    public void setBirim16Katsayi(double dblVal) {
        _birim1_6_katsayi = dblVal;
    }
    public String getBarkod1() {
        return _barkod1;
    }
    public void setBarkod1(String strBarkod) {
        _barkod1 = clearText(strBarkod);
    }
    public String getBarkod2() {
        return _barkod2;
    }
    public void setBarkod2(String strBarkod) {
        _barkod2 = clearText(strBarkod);
    }
    public String getBarkod3() {
        return _barkod3;
    }
    public void setBarkod3(String strBarkod) {
        _barkod3 = clearText(strBarkod);
    }
    public String getBarkod4() {
        return _barkod4;
    }
    public void setBarkod4(String strBarkod) {
        _barkod4 = clearText(strBarkod);
    }
    public String getBarkod5() {
        return _barkod5;
    }
    public void setBarkod5(String strBarkod) {
        _barkod5 = clearText(strBarkod);
    }
    public String getBarkod6() {
        return _barkod6;
    }
    public void setBarkod6(String strBarkod) {
        _barkod6 = clearText(strBarkod);
    }
    /**
     * Returns and stores the array reference itself, so a caller's later changes to the array are
     * seen through this item.
     */
    public String[] getCatalogueArray(){return _catalogueArray;}
    public void setCatalogueArray(String[] value){_catalogueArray=value;}

    public double getAlisFiyati() {
        return _alis_fiyati;
    }
    public void setAlisFiyati(double dblAlisFiyati) {
        _alis_fiyati = dblAlisFiyati;
    }
    public double getKdvOran() {
        return _kdv_oran;
    }
    public void setKdvOran(double dblKdvOran) {
        _kdv_oran = dblKdvOran;
    }
    public double getAlisKdvOran() {
        return _alis_kdv_oran;
    }
    public void setAlisKdvOran(double dblAlisKdvOran) {
        _alis_kdv_oran = dblAlisKdvOran;
    }
    public double getBirimFiyat() {return _birim_fiyat;}
    public void setBirimFiyat(double value) {_birim_fiyat=value;}

    public double getBirimFiyat2() {
        return _birim_fiyat2;
    }
    public void setBirimFiyat2(double value) {
        _birim_fiyat2=value;
    }
    public double getBirimFiyat3() {return _birim_fiyat3;}
    public void setBirimFiyat3(double value) {
        _birim_fiyat3=value;
    }
    public double getBirimFiyat4() {
        return _birim_fiyat4;
    }
    public void setBirimFiyat4(double value) {_birim_fiyat4=value;}
    public double getBirimFiyat5() {return _birim_fiyat5;}
    public void setBirimFiyat5(double value) {_birim_fiyat5=value;}
    public double getBirimFiyat6() {return _birim_fiyat6;}
    public void setBirimFiyat6(double value) {_birim_fiyat6=value;}
    public String getMerkezAciklama() {
        return _merkezAciklama;
    }
    public void setMerkezAciklama(String value) {
        // Unlike the unit, code and barcode setters, this stores the value without clearText.
        _merkezAciklama = value;
    }

    /**
     * Adds nothing beyond calling the superclass finalize.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
