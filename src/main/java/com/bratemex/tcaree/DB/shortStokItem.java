/*
 * Holds one stock record: text fields, up to six unit names with two factor sets, prices, discount
 * rates and an int flag, all reset by clear and read or written through paired accessors. Text
 * setters pass input through clearText from baseItem. Price setters and getters both pass values
 * through Global.CurrencyRound, while factor, rate and discount setters store the given double as
 * is. The _barkod_index field steers the two derived reads: getBirimByIndex picks one unit name,
 * and getKatsayi copies one pair of factors into a new shortStokKatsayiItem. A caller sets the
 * unit fields, factor fields and index before those reads, since neither method checks that its
 * chosen slot was ever filled.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class shortStokItem extends baseItem implements Serializable {
    /**
     * Fixed at 0, so the serialized identifier stays the same when fields are added or reordered,
     * where Java's computed default would change.
     */
    private static final long serialVersionUID = 0L;

    private String _uid;
    private String _stok_kodu;
    private String _stok_adi;
    private String _barkod;
    private String _birim;
    private String _birim2;
    private String _birim3;
    private String _birim4;
    private String _birim5;
    private String _birim6;
    /**
     * Both the _birim1_N_katsayi and the _birimN_katsayi fields start at 1 after clear, so a slot
     * whose factors were never set yields 1 and 1 through getKatsayi.
     */
    private double _birim1_2_katsayi;
    private double _birim1_3_katsayi;
    private double _birim1_4_katsayi;
    private double _birim1_5_katsayi;
    private double _birim1_6_katsayi;
    private double _birim2_katsayi;
    private double _birim3_katsayi;
    private double _birim4_katsayi;
    private double _birim5_katsayi;
    private double _birim6_katsayi;
    private String _grup_kod;
    private String _grup_kod1;
    private String _grup_kod2;
    private String _grup_kod3;
    private String _grup_kod4;
    private String _grup_kod5;
    /**
     * Selects which unit slot getBirimByIndex and getKatsayi read: 2 to 6 choose a numbered slot,
     * and any other value falls back. clear does not reset it, so it is 0 on construction but a
     * reused instance keeps its last index.
     */
    private int _barkod_index;
    /**
     * Like _barkod_index, this is left out of clear, so only a fresh instance is sure to hold 0.
     */
    private double _stok_durum;

    /**
     * The price fields hold values that the setters have already passed through
     * Global.CurrencyRound.
     */
    private double _birimFiyat;
    private double _birimFiyat2;
    private double _birimFiyat3;
    private double _birimFiyat4;
    private double _birimFiyat5;
    private double _birimFiyat6;
    private double _alisFiyat;
    private double _kdv_oran;

    /**
     * Discount and rate fields are stored exactly as given, with no rounding step, unlike the
     * price fields.
     */
    private double _iskonto1;
    private double _iskonto2;
    private double _iskonto3;
    private double _iskonto4;
    private double _iskonto5;
    private double _iskonto6;

    /**
     * Stored as an int, and only the value 1 counts as true for getTeraziUrunuBool.
     */
    private int _terazi_urunu;

    private double _alis_iskonto1;
    private double _alis_iskonto2;
    private double _alis_iskonto3;
    private double _alis_iskonto4;
    private double _alis_iskonto5;
    private double _alis_iskonto6;

    private double _alis_kdv_oran;

    /**
     * Delegates to clear, so construction and reuse share one set of starting values.
     */
    public shortStokItem(String uid) {
        clear(uid);
    }

    /**
     * Sets text fields to "", every factor to 1 and every price, rate and discount to 0, and
     * replaces the uid. It does not touch _barkod_index or _stok_durum.
     */
    public void clear(String uid) {
        _uid = uid;
        _stok_kodu = "";
        _stok_adi = "";
        _barkod = "";
        _birim = "";
        _birim2 = "";
        _birim3 = "";
        _birim4 = "";
        _birim5 = "";
        _birim6 = "";
        _birim1_2_katsayi = 1;
        _birim1_3_katsayi = 1;
        _birim1_4_katsayi = 1;
        _birim1_5_katsayi = 1;
        _birim1_6_katsayi = 1;
        _birim2_katsayi = 1;
        _birim3_katsayi = 1;
        _birim4_katsayi = 1;
        _birim5_katsayi = 1;
        _birim6_katsayi = 1;
        _grup_kod = "";
        _grup_kod1 = "";
        _grup_kod2 = "";
        _grup_kod3 = "";
        _grup_kod4 = "";
        _grup_kod5 = "";
        _birimFiyat = 0;
        _birimFiyat2 = 0;
        _birimFiyat3 = 0;
        _birimFiyat4 = 0;
        _birimFiyat5 = 0;
        _birimFiyat6 = 0;
        _alisFiyat = 0;
        _kdv_oran = 0;
        _iskonto1 = 0;
        _iskonto2 = 0;
        _iskonto3 = 0;
        _iskonto4 = 0;
        _iskonto5 = 0;
        _iskonto6 = 0;
        _terazi_urunu = 0;

        _alis_iskonto1 = 0;
        _alis_iskonto2 = 0;
        _alis_iskonto3 = 0;
        _alis_iskonto4 = 0;
        _alis_iskonto5 = 0;
        _alis_iskonto6 = 0;

        _alis_kdv_oran = 0;
    }

    public String getUID() {
        return _uid;
    }

    public String getStokKodu() {
        return _stok_kodu;
    }
    public void setStokKodu(String StokKodu) {
        // Every text setter routes its argument through clearText, so the stored text can differ
        // from what the caller passed, and the getters return the stored form.
        _stok_kodu = clearText(StokKodu);
    }

    public String getStokAdi() {
        return _stok_adi;
    }
    public void setStokAdi(String StokAdi) {
        _stok_adi = clearText(StokAdi);
    }

    public String getBarkod() {
        return _barkod;
    }
    public void setBarkod(String Barkod) {
        _barkod = clearText(Barkod);
    }

    /**
     * Maps _barkod_index to a unit name: 2 through 6 return _birim2 to _birim6, and anything else,
     * such as 0, 1, 7 or a negative index, returns _birim. For example, index 4 returns _birim4
     * even while that name is still "" from clear.
     */
    public String getBirimByIndex() {
        String result = "";

        switch (_barkod_index) {
            case 2: result = _birim2;
                break;
            case 3: result = _birim3;
                break;
            case 4: result = _birim4;
                break;
            case 5: result = _birim5;
                break;
            case 6: result = _birim6;
                break;
            // Indexes 0 and 1 land here along with out-of-range values, so _birim answers for
            // every index that has no numbered slot.
            default: result = _birim;
                break;
        }

        return result;
    }

    public String getBirim() {
        return _birim;
    }
    public void setBirim(String Birim) {
        _birim = clearText(Birim);
    }

    public String getBirim2() {
        return _birim2;
    }
    public void setBirim2(String Birim2) {
        _birim2 = clearText(Birim2);
    }

    public String getBirim3() {
        return _birim3;
    }
    public void setBirim3(String Birim3) {
        _birim3 = clearText(Birim3);
    }

    public String getBirim4() {
        return _birim4;
    }
    public void setBirim4(String Birim4) {
        _birim4 = clearText(Birim4);
    }

    public String getBirim5() {
        return _birim5;
    }
    public void setBirim5(String Birim5) {
        _birim5 = clearText(Birim5);
    }

    public String getBirim6() {
        return _birim6;
    }
    public void setBirim6(String Birim6) {
        _birim6 = clearText(Birim6);
    }


    /**
     * Each numbered slot has two factors: _birim1_N_katsayi, read by getBirim1NKatsayi, and
     * _birimN_katsayi, read by getBirimNKatsayi. getKatsayi reads both for the chosen slot.
     */
    public double getBirim12Katsayi() {
        return _birim1_2_katsayi;
    }
    public void setBirim12Katsayi(double Katsayi) {
        _birim1_2_katsayi = Katsayi;
    }

    public double getBirim2Katsayi() {
        return _birim2_katsayi;
    }
    public void setBirim2Katsayi(double Katsayi) {
        _birim2_katsayi = Katsayi;
    }

    public double getBirim13Katsayi() {
        return _birim1_3_katsayi;
    }
    public void setBirim13Katsayi(double Katsayi) {
        _birim1_3_katsayi = Katsayi;
    }

    public double getBirim3Katsayi() {
        return _birim3_katsayi;
    }
    public void setBirim3Katsayi(double Katsayi) {
        _birim3_katsayi = Katsayi;
    }

    public double getBirim14Katsayi() {
        return _birim1_4_katsayi;
    }
    public void setBirim14Katsayi(double Katsayi) {
        _birim1_4_katsayi = Katsayi;
    }

    public double getBirim4Katsayi() {
        return _birim4_katsayi;
    }
    public void setBirim4Katsayi(double Katsayi) {
        _birim4_katsayi = Katsayi;
    }

    public double getBirim15Katsayi() {
        return _birim1_5_katsayi;
    }
    public void setBirim15Katsayi(double Katsayi) {
        _birim1_5_katsayi = Katsayi;
    }

    public double getBirim5Katsayi() {
        return _birim5_katsayi;
    }
    public void setBirim5Katsayi(double Katsayi) {
        _birim5_katsayi = Katsayi;
    }

    public double getBirim16Katsayi() {
        return _birim1_6_katsayi;
    }
    public void setBirim16Katsayi(double Katsayi) {
        _birim1_6_katsayi = Katsayi;
    }

    public double getBirim6Katsayi() {
        return _birim6_katsayi;
    }
    public void setBirim6Katsayi(double Katsayi) {
        _birim6_katsayi = Katsayi;
    }


    public String getGrupKod() {
        return _grup_kod;
    }
    public void setGrupKod(String GrupKod) {
        _grup_kod = clearText(GrupKod);
    }

    public String getGrupKod1() {
        return _grup_kod1;
    }
    public void setGrupKod1(String GrupKod1) {
        _grup_kod1 = clearText(GrupKod1);
    }

    public String getGrupKod2() {
        return _grup_kod2;
    }
    public void setGrupKod2(String GrupKod2) {
        _grup_kod2 = clearText(GrupKod2);
    }

    public String getGrupKod3() {
        return _grup_kod3;
    }
    public void setGrupKod3(String GrupKod3) {
        _grup_kod3 = clearText(GrupKod3);
    }

    public String getGrupKod4() {
        return _grup_kod4;
    }
    public void setGrupKod4(String GrupKod4) {
        _grup_kod4 = clearText(GrupKod4);
    }

    public String getGrupKod5() {
        return _grup_kod5;
    }
    public void setGrupKod5(String GrupKod5) {
        _grup_kod5 = clearText(GrupKod5);
    }



    public int getBarkodIndex() {
        return _barkod_index;
    }
    public void setBarkodIndex(int barkodindex) {
        _barkod_index = barkodindex;
    }

    public double getStokDurum() {
        return _stok_durum;
    }
    public void setStokDurum(double StokDurum) {
        _stok_durum = StokDurum;
    }

    /**
     * Rounds on read as well as on write, so a value set through the setter passes through
     * Global.CurrencyRound twice.
     */
    public double getBirimFiyat() {
        return Global.CurrencyRound(_birimFiyat);
    }
    /**
     * Stores only the rounded value, so this object keeps no copy of the raw argument.
     */
    public void setBirimFiyat(double BirimFiyat) {
        _birimFiyat = Global.CurrencyRound(BirimFiyat);
    }

    public double getBirimFiyat2() {
        return Global.CurrencyRound(_birimFiyat2);
    }
    public void setBirimFiyat2(double BirimFiyat) {
        _birimFiyat2 = Global.CurrencyRound(BirimFiyat);
    }

    public double getBirimFiyat3() {
        return Global.CurrencyRound(_birimFiyat3);
    }
    public void setBirimFiyat3(double BirimFiyat) {
        _birimFiyat3 = Global.CurrencyRound(BirimFiyat);
    }

    public double getBirimFiyat4() {
        return Global.CurrencyRound(_birimFiyat4);
    }
    public void setBirimFiyat4(double BirimFiyat) {
        _birimFiyat4 = Global.CurrencyRound(BirimFiyat);
    }

    public double getBirimFiyat5() {
        return Global.CurrencyRound(_birimFiyat5);
    }
    public void setBirimFiyat5(double BirimFiyat) {
        _birimFiyat5 = Global.CurrencyRound(BirimFiyat);
    }

    public double getBirimFiyat6() {
        return Global.CurrencyRound(_birimFiyat6);
    }
    public void setBirimFiyat6(double BirimFiyat) {
        _birimFiyat6 = Global.CurrencyRound(BirimFiyat);
    }

    public double getAlisFiyat() {
        return Global.CurrencyRound(_alisFiyat);
    }
    public void setAlisFiyat(double AlisFiyat) {
        _alisFiyat = Global.CurrencyRound(AlisFiyat);
    }

    /**
     * The sale rate and the purchase rate below are separate fields, and neither is rounded.
     */
    public double getKdvOran() {
        return _kdv_oran;
    }
    public void setKdvOran(double KdvOran) {
        _kdv_oran = KdvOran;
    }

    public double getAlisKdvOran() {
        return _alis_kdv_oran;
    }
    public void setAlisKdvOran(double AlisKdvOran) {
        _alis_kdv_oran = AlisKdvOran;
    }

    public double getIskonto1() {
        return _iskonto1;
    }
    public void setIskonto1(double Iskonto) {
        _iskonto1 = Iskonto;
    }

    public double getIskonto2() {
        return _iskonto2;
    }
    public void setIskonto2(double Iskonto) {
        _iskonto2 = Iskonto;
    }

    public double getIskonto3() {
        return _iskonto3;
    }
    public void setIskonto3(double Iskonto) {
        _iskonto3 = Iskonto;
    }

    public double getIskonto4() {
        return _iskonto4;
    }
    public void setIskonto4(double Iskonto) {
        _iskonto4 = Iskonto;
    }

    public double getIskonto5() {
        return _iskonto5;
    }
    public void setIskonto5(double Iskonto) {
        _iskonto5 = Iskonto;
    }

    public double getIskonto6() {
        return _iskonto6;
    }
    public void setIskonto6(double Iskonto) {
        _iskonto6 = Iskonto;
    }


    public double getAlisIskonto1() {
        return _alis_iskonto1;
    }
    public void setAlisIskonto1(double AlisIskonto) {
        _alis_iskonto1 = AlisIskonto;
    }

    public double getAlisIskonto2() {
        return _alis_iskonto2;
    }
    public void setAlisIskonto2(double AlisIskonto) {
        _alis_iskonto2 = AlisIskonto;
    }

    public double getAlisIskonto3() {
        return _alis_iskonto3;
    }
    public void setAlisIskonto3(double AlisIskonto) {
        _alis_iskonto3 = AlisIskonto;
    }

    public double getAlisIskonto4() {
        return _alis_iskonto4;
    }
    public void setAlisIskonto4(double AlisIskonto) {
        _alis_iskonto4 = AlisIskonto;
    }

    public double getAlisIskonto5() {
        return _alis_iskonto5;
    }
    public void setAlisIskonto5(double AlisIskonto) {
        _alis_iskonto5 = AlisIskonto;
    }

    public double getAlisIskonto6() {
        return _alis_iskonto6;
    }
    public void setAlisIskonto6(double AlisIskonto) {
        _alis_iskonto6 = AlisIskonto;
    }

    public int getTeraziUrunu() {
        return _terazi_urunu;
    }

    /**
     * True only when the stored int is exactly 1, so a value such as 2 written through
     * setTeraziUrunu reads back as false.
     */
    public boolean getTeraziUrunuBool() {
        return (_terazi_urunu == 1);
    }

    public void setTeraziUrunu(int TeraziUrunu) {
        _terazi_urunu = TeraziUrunu;
    }

    /**
     * Writes only 1 or 0, so a value stored this way always round-trips through
     * getTeraziUrunuBool.
     */
    public void setTeraziUrunuBool(boolean TeraziUrunu) {
            _terazi_urunu = (TeraziUrunu) ? 1 : 0;
    }


    /**
     * Builds a new shortStokKatsayiItem on every call and fills it from the slot chosen by
     * _barkod_index. The result is not cached or kept by this object.
     */
    public shortStokKatsayiItem getKatsayi() {
        shortStokKatsayiItem result = new shortStokKatsayiItem();

        // Slots 2 to 6 copy _birim1_N_katsayi into setBirim1xKatsayi and _birimN_katsayi into
        // setBirimxKatsayi. For index 3 with factors 12 and 1, the result carries 12 and 1. Any
        // other index has no case, so the object comes back with neither setter called, unlike
        // getBirimByIndex, which falls back to the base unit.
        switch (_barkod_index) {
            case 2: {
                result.setBirim1xKatsayi(getBirim12Katsayi());
                result.setBirimxKatsayi(getBirim2Katsayi());
                }
                break;
            case 3: {
                result.setBirim1xKatsayi(getBirim13Katsayi());
                result.setBirimxKatsayi(getBirim3Katsayi());
                }
                break;
            case 4: {
                result.setBirim1xKatsayi(getBirim14Katsayi());
                result.setBirimxKatsayi(getBirim4Katsayi());
                }
                break;
            case 5: {
                result.setBirim1xKatsayi(getBirim15Katsayi());
                result.setBirimxKatsayi(getBirim5Katsayi());
                }
                break;
            case 6: {
                result.setBirim1xKatsayi(getBirim16Katsayi());
                result.setBirimxKatsayi(getBirim6Katsayi());
                }
                break;
        }

        return result;
    }

    /**
     * Only delegates to the superclass finalizer and adds no cleanup of its own.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
