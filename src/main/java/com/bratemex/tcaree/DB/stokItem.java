/*
 * Holds one stock item's data: codes, name, up to six barcodes, six units with conversion factors,
 * group codes, sale and purchase discounts, six sale price levels, purchase and minimum sale
 * prices, tax rates and several flags. Every constructor goes through a clear overload, which sets
 * the uid and the exists flag and then calls _clear to reset the data fields to their defaults.
 * Most text setters pass values through clearText, and price setters and getters round through
 * Global.CurrencyRound. Prices in units 2 to 6 are not stored; they are derived when read from the
 * unit-1 price as price * birim1_N_katsayi / birimN_katsayi, and the index-based getters pick a
 * unit by number, with 1 as the fallback. _exists starts false for a generated uid and true for a
 * supplied one, Inserted sets it true, and setResult fills a result object that is created on
 * first use.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class stokItem extends baseItem implements Serializable {
    /**
     * Kept fixed so that instances serialized earlier still deserialize; changing it makes Java
     * serialization reject those streams.
     */
    private static final long serialVersionUID = 0l;

    /**
     * Each variant kind carries an int code (0 to 3), which getValue exposes and ToEnum maps back
     * to a constant, so the kind can be stored as a number.
     */
    public enum VaryantTurleri {
        None(0),
        SeriTakibi(1),
        LotTakibi(2),
        Varyant(3);

        private int value;

        VaryantTurleri(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Switches on the int code rather than on the constant. The four constants use codes 0 to
         * 3, so the empty-string default is returned only for a code outside that range.
         */
        public String getText() {
            switch (value) {
                case 0:
                    return "Hiçbiri";
                case 1:
                    return "Seri Takibi";
                case 2:
                    return "Lot Takibi";
                case 3:
                    return "Varyant";
                default:
                    return "";
            }
        }

        /**
         * Scans the constants in declaration order and returns the first one whose code matches.
         * An unknown code such as 7 returns null, and setVaryantTuruValue stores that null as it
         * is.
         */
        public static VaryantTurleri ToEnum(int value) {
            for (VaryantTurleri Value : VaryantTurleri.values()) {
                if (Value.getValue() == value) {
                    return Value;
                }
            }
            return null;
        }
    }

    /**
     * Stays null until setResult is first called, so getResult may return null on a fresh item.
     * _clear does not reset it, so a cleared item keeps its last result.
     */
    private resultObject _result = null;
    /**
     * Assigned only by the clear overloads, either from Global.getUniqueID or from the caller.
     * _clear never touches it.
     */
    private String _uid;
    /**
     * False when the uid was generated and true when a uid was supplied through clear(String).
     * Inserted later sets it true, and clear(String, boolean) lets the caller choose it.
     */
    private boolean _exists;

    private String _stok_kodu;
    private String _stok_adi;
    private String _barkod;
    private String _barkod2;
    private String _barkod3;
    private String _barkod4;
    private String _barkod5;
    private String _barkod6;
    private String _birim;
    /**
     * Unit factors work in pairs: a unit-N price is the unit-1 price times birim1_N_katsayi
     * divided by birimN_katsayi. Both start at 1.0, so until they are set a unit-N price equals
     * the unit-1 price.
     */
    private double _birim1_2_katsayi;
    private double _birim1_3_katsayi;
    private String _birim2;
    private double _birim2_katsayi;
    private String _birim3;
    private double _birim3_katsayi;
    private String _grup_kod;
    private String _grup_kod1;
    private String _grup_kod2;
    private String _grup_kod3;
    private String _grup_kod4;
    private String _grup_kod5;
    private String _sira_grup_kod;
    private String _merkez_aciklama;
    private double _iskonto1;
    private double _iskonto2;
    private double _iskonto3;
    private double _iskonto4;
    private double _iskonto5;
    private double _iskonto6;

    private double _alis_iskonto1;
    private double _alis_iskonto2;
    private double _alis_iskonto3;
    private double _alis_iskonto4;
    private double _alis_iskonto5;
    private double _alis_iskonto6;

    private double _max_isk1;
    private double _max_isk2;
    private double _max_isk3;
    private double _max_isk4;
    private double _max_isk5;
    private double _max_isk6;

    /**
     * Six sale price levels, all stored in unit 1. Each one has its own unit-2 to unit-6 getters
     * and an index getter that use the factor pairs.
     */
    private double _birim_fiyat;
    private double _birim_fiyat2;
    private double _birim_fiyat3;
    private double _birim_fiyat4;
    private double _birim_fiyat5;
    private double _birim_fiyat6;
    private double _alis_fiyati;
    private double _min_satis_fiyati;
    private String _marka_kodu;

    private double _kdv_oran;//buda null olamaz 0 VaR
    private double _alis_kdv_oran;
    private double _stok_durum;//buda null olamaz 0 VaR
    private int _aktif;//bunda 1 VaR ve bu lazım
    private int _islendi;//bunda 0 VaR ve bu lazım
    private String _birim4;
    private double _birim4_katsayi;
    private String _birim5;
    private double _birim5_katsayi;
    private String _birim6;
    private double _birim6_katsayi;
    private double _birim1_4_katsayi;

    private double _birim1_5_katsayi;

    private double _birim1_6_katsayi;

    /**
     * Stored as an int. The boolean accessors treat only 1 as true and write back 1 or 0.
     */
    private int _terazi_urunu;
    /**
     * Unit number used by getBirimByIndex. It defaults to 1, and any value other than 2 to 6
     * resolves to the first unit.
     */
    private int _barkod_index;

    private double _agirlik;
    private int _varsayilanBirim;

    /**
     * Starts as None after _clear, but setVaryantTuruValue can set it to null when given an
     * unknown code.
     */
    private VaryantTurleri _varyantTuru;

    // constructor inits
    public stokItem() {
        // No uid is given, so clear(null) generates one and marks the item as not existing.
        this.clear();
    }

    public stokItem(String uid) {
        // A non-null uid here marks the item as existing. A null uid behaves like the no-argument
        // constructor and generates a fresh one.
        this.clear(uid);
    }

    // initilaze class memebers. all fields are reset to defaults
    public void clear() {
        // Delegates with null, so every call generates a new uid and resets _exists to false,
        // besides resetting the data fields.
        this.clear(null);
    }

    // uid and exists fields are set based on uid
    public void clear(String uid) {
        // A null uid takes the generate-and-not-existing path. Any other value, including an empty
        // string, is kept and marks the item as existing.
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
     * Unlike clear(String), this overload never generates a uid: a null uid throws before any
     * field changes, so the item keeps its previous state. The exists flag comes from the caller
     * rather than from whether a uid was given.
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
     * Resets only the data fields and leaves _uid, _exists and _result alone, so the callers must
     * set the identity first. Strings become empty, factors 1.0, prices, discounts and rates 0,
     * _aktif 1, _islendi 0, _barkod_index and _varsayilanBirim 1, and the variant kind None.
     */
    private void _clear() {
        _stok_kodu = "";
        _stok_adi = "";
        _barkod = "";
        _barkod2 = "";
        _barkod3 = "";
        _barkod4 = "";
        _barkod5 = "";
        _barkod6 = "";
        _birim = "";
        // Factors default to 1.0 rather than 0 because the derived unit prices divide by
        // birimN_katsayi; a 0 divisor would give Infinity or NaN in double arithmetic.
        _birim1_2_katsayi = 1.0;
        _birim1_3_katsayi = 1.0;
        _birim2 = "";
        _birim2_katsayi = 1.0;
        _birim3 = "";
        _birim3_katsayi = 1.0;
        _grup_kod = "";
        _grup_kod1 = "";
        _grup_kod2 = "";
        _grup_kod3 = "";
        _grup_kod4 = "";
        _grup_kod5 = "";
        _sira_grup_kod = "";
        _merkez_aciklama = "";
        _iskonto1 = _iskonto2 = _iskonto3 = _iskonto4 = _iskonto5 = _iskonto6 = 0;
        _alis_iskonto1 = _alis_iskonto2 = _alis_iskonto3 = _alis_iskonto4 = _alis_iskonto5 = _alis_iskonto6 = 0;
        _max_isk1 = _max_isk2 = _max_isk3 = _max_isk4 = _max_isk5 = _max_isk6 = 0;
        _birim_fiyat = 0.0;
        _birim_fiyat2 = 0.0;
        _birim_fiyat3 = 0.0;
        _birim_fiyat4 = 0.0;
        _birim_fiyat5 = 0.0;
        _birim_fiyat6 = 0.0;
        _alis_fiyati = 0.0;
        _min_satis_fiyati = 0.0;
        _kdv_oran = 0;
        _stok_durum = 0;
        _aktif = 1;
        _islendi = 0;
        _birim4 = "";
        _birim4_katsayi = 1.0;
        _birim5 = "";
        _birim5_katsayi = 1.0;
        _birim6 = "";
        _birim6_katsayi = 1.0;
        _birim1_4_katsayi = 1.0;
        _birim1_5_katsayi = 1.0;
        _birim1_6_katsayi = 1.0;
        _terazi_urunu = 0;
        _barkod_index = 1;
        _agirlik = 0;
        _varsayilanBirim = 1;
        _varyantTuru = VaryantTurleri.None;
        _alis_kdv_oran = 0.0;
        _marka_kodu = "";
    }

    public String getUID() {
        return _uid;
    }

    public String getStokKodu() {
        return _stok_kodu;
    }

    public void setStokKodu(String value) {
        // Like most text setters here, it runs the value through clearText, inherited from
        // baseItem, before storing it.
        _stok_kodu = clearText(value);
    }

    public String getStokAdi() {
        return _stok_adi;
    }

    public String getStokAdiTR() {
        // Converts the stored name on each call through Global.TurkceKarakterDonustur. The stored
        // name itself is not changed.
        return Global.TurkceKarakterDonustur(_stok_adi);
    }

    public void setStokAdi(String value) {
        _stok_adi = clearText(value);
    }


    public String getBarkod() {
        return _barkod;
    }

    public void setBarkod(String value) {
        _barkod = clearText(value);
    }

    /**
     * Maps _barkod_index 2 to 6 to the matching unit name. Every other value, including 1, 0 and
     * 7, falls to the default and returns the first unit.
     */
    public String getBirimByIndex() {
        String _birimresult = "";
        switch (_barkod_index) {
            case 2:
                _birimresult = _birim2;
                break;
            case 3:
                _birimresult = _birim3;
                break;
            case 4:
                _birimresult = _birim4;
                break;
            case 5:
                _birimresult = _birim5;
                break;
            case 6:
                _birimresult = _birim6;
                break;
            default:
                _birimresult = _birim;
        }

        return _birimresult;
    }

    public String getBirim() {
        return _birim;
    }

    public void setBirim(String value) {
        _birim = clearText(value);
    }

    public String getBirim2() {
        return _birim2;
    }

    public void setBirim2(String value) {
        _birim2 = clearText(value);
    }

    public String getBirim3() {
        return _birim3;
    }

    public void setBirim3(String value) {
        _birim3 = clearText(value);
    }

    public double getBirim12Katsayi() {
        return _birim1_2_katsayi;
    }

    public void setBirim12Katsayi(double value) {
        _birim1_2_katsayi = value;
    }

    public double getBirim2Katsayi() {
        return _birim2_katsayi;
    }

    public void setBirim2Katsayi(double value) {
        _birim2_katsayi = value;
    }

    public double getBirim13Katsayi() {
        return _birim1_3_katsayi;
    }

    public void setBirim13Katsayi(double value) {
        _birim1_3_katsayi = value;
    }

    public double getBirim3Katsayi() {
        return _birim3_katsayi;
    }

    public void setBirim3Katsayi(double value) {
        _birim3_katsayi = value;
    }

    public String getBirim4() {
        return _birim4;
    }

    public void setBirim4(String value) {
        _birim4 = clearText(value);
    }

    public String getBirim5() {
        return _birim5;
    }

    public void setBirim5(String value) {
        _birim5 = clearText(value);
    }

    public String getBirim6() {
        return _birim6;
    }

    public void setBirim6(String value) {
        _birim6 = clearText(value);
    }

    public double getBirim14Katsayi() {
        return _birim1_4_katsayi;
    }

    public void setBirim14Katsayi(double value) {
        _birim1_4_katsayi = value;
    }

    public double getBirim4Katsayi() {
        return _birim4_katsayi;
    }

    public void setBirim4Katsayi(double value) {
        _birim4_katsayi = value;
    }

    public double getBirim15Katsayi() {
        return _birim1_5_katsayi;
    }

    public void setBirim15Katsayi(double value) {
        _birim1_5_katsayi = value;
    }

    public double getBirim5Katsayi() {
        return _birim5_katsayi;
    }

    public void setBirim5Katsayi(double value) {
        _birim5_katsayi = value;
    }

    public double getBirim16Katsayi() {
        return _birim1_6_katsayi;
    }

    public void setBirim16Katsayi(double value) {
        _birim1_6_katsayi = value;
    }

    public double getBirim6Katsayi() {
        return _birim6_katsayi;
    }

    public void setBirim6Katsayi(double value) {
        _birim6_katsayi = value;
    }

    public String getBarkod2() {
        return _barkod2;
    }

    public void setBarkod2(String value) {
        _barkod2 = clearText(value);
    }

    public String getBarkod3() {
        return _barkod3;
    }

    public void setBarkod3(String value) {
        _barkod3 = clearText(value);
    }

    public String getBarkod4() {
        return _barkod4;
    }

    public void setBarkod4(String value) {
        _barkod4 = clearText(value);
    }

    public String getBarkod5() {
        return _barkod5;
    }

    public void setBarkod5(String value) {
        _barkod5 = clearText(value);
    }

    public String getBarkod6() {
        return _barkod6;
    }

    public void setBarkod6(String value) {
        _barkod6 = clearText(value);
    }

    /**
     * Builds the list of non-empty unit names in two passes: one counts them to size the array
     * exactly, the other fills it in unit order. Blanks close up the gaps, so with birim "AD",
     * birim2 "" and birim3 "KL" the result is ["AD", "KL"], and an array position need not equal
     * the unit number. The unit fields must not be null, since equals is called on them; _clear
     * sets them to "".
     */
    public String[] getBirims() {
        int count = 0;
        if (!_birim.equals("")) {
            count++;
        }
        if (!_birim2.equals("")) {
            count++;
        }
        if (!_birim3.equals("")) {
            count++;
        }
        if (!_birim4.equals("")) {
            count++;
        }
        if (!_birim5.equals("")) {
            count++;
        }
        if (!_birim6.equals("")) {
            count++;
        }

        String[] result = new String[count];

        // The counter is reused as the write position. The second pass must test the same
        // conditions as the first, or it would write past the end of the array.
        count = 0;
        if (!_birim.equals("")) {
            result[count] = _birim;
            count++;
        }
        if (!_birim2.equals("")) {
            result[count] = _birim2;
            count++;
        }
        if (!_birim3.equals("")) {
            result[count] = _birim3;
            count++;
        }
        if (!_birim4.equals("")) {
            result[count] = _birim4;
            count++;
        }
        if (!_birim5.equals("")) {
            result[count] = _birim5;
            count++;
        }
        // The last branch does not advance the counter because no later slot follows.
        if (!_birim6.equals("")) {
            result[count] = _birim6;
        }
        return result;

    }

    public String getGrupKod() {
        return _grup_kod;
    }

    public void setGrupKod(String value) {
        _grup_kod = clearText(value);
    }

    public String getGrupKod1() {
        return _grup_kod1;
    }

    public void setGrupKod1(String value) {
        _grup_kod1 = clearText(value);
    }

    public String getGrupKod2() {
        return _grup_kod2;
    }

    public void setGrupKod2(String value) {
        _grup_kod2 = clearText(value);
    }

    public String getGrupKod3() {
        return _grup_kod3;
    }

    public void setGrupKod3(String value) {
        _grup_kod3 = clearText(value);
    }

    public String getGrupKod4() {
        return _grup_kod4;
    }

    public void setGrupKod4(String value) {
        _grup_kod4 = clearText(value);
    }

    public String getGrupKod5() {
        return _grup_kod5;
    }

    public void setGrupKod5(String value) {
        _grup_kod5 = clearText(value);
    }

    public String getSiraGrupKod() {
        return _sira_grup_kod;
    }

    public void setSiraGrupKod(String value) {
        _sira_grup_kod = clearText(value);
    }

    public String getMerkezAciklama() {
        return _merkez_aciklama;
    }

    public void setMerkezAciklama(String value) {
        _merkez_aciklama = clearText(value);
    }

    public double getIskonto1() {
        return _iskonto1;
    }

    public void setIskonto1(double value) {
        _iskonto1 = value;
    }

    public double getIskonto2() {
        return _iskonto2;
    }

    public void setIskonto2(double value) {
        _iskonto2 = value;
    }

    public double getIskonto3() {
        return _iskonto3;
    }

    public void setIskonto3(double value) {
        _iskonto3 = value;
    }

    public double getIskonto4() {
        return _iskonto4;
    }

    public void setIskonto4(double value) {
        _iskonto4 = value;
    }

    public double getIskonto5() {
        return _iskonto5;
    }

    public void setIskonto5(double value) {
        _iskonto5 = value;
    }

    public double getIskonto6() {
        return _iskonto6;
    }

    public void setIskonto6(double value) {
        _iskonto6 = value;
    }

    public double getAlisIskonto1() {
        return _alis_iskonto1;
    }

    public void setAlisIskonto1(double value) {
        _alis_iskonto1 = value;
    }

    public double getAlisIskonto2() {
        return _alis_iskonto2;
    }

    public void setAlisIskonto2(double value) {
        _alis_iskonto2 = value;
    }

    public double getAlisIskonto3() {
        return _alis_iskonto3;
    }

    public void setAlisIskonto3(double value) {
        _alis_iskonto3 = value;
    }

    public double getAlisIskonto4() {
        return _alis_iskonto4;
    }

    public void setAlisIskonto4(double value) {
        _alis_iskonto4 = value;
    }

    public double getAlisIskonto5() {
        return _alis_iskonto5;
    }

    public void setAlisIskonto5(double value) {
        _alis_iskonto5 = value;
    }

    public double getAlisIskonto6() {
        return _alis_iskonto6;
    }

    public void setAlisIskonto6(double value) {
        _alis_iskonto6 = value;
    }

    public double getMaxIsk1() {
        return _max_isk1;
    }

    public void setMaxIsk1(double value) {
        _max_isk1 = value;
    }

    public double getMaxIsk2() {
        return _max_isk2;
    }

    public void setMaxIsk2(double value) {
        _max_isk2 = value;
    }

    public double getMaxIsk3() {
        return _max_isk3;
    }

    public void setMaxIsk3(double value) {
        _max_isk3 = value;
    }

    public double getMaxIsk4() {
        return _max_isk4;
    }

    public void setMaxIsk4(double value) {
        _max_isk4 = value;
    }

    public double getMaxIsk5() {
        return _max_isk5;
    }

    public void setMaxIsk5(double value) {
        _max_isk5 = value;
    }

    public double getMaxIsk6() {
        return _max_isk6;
    }

    public void setMaxIsk6(double value) {
        _max_isk6 = value;
    }

    /**
     * May return null if setVaryantTuruValue was given an unknown code.
     */
    public VaryantTurleri getVaryantTuru() {
        return _varyantTuru;
    }

    public int getVaryantTuruValue() {
        // Dereferences the stored kind, so it expects a kind set from a known code (0 to 3) or the
        // default None.
        return _varyantTuru.getValue();
    }

    public void setVaryantTuru(VaryantTurleri value) {
        _varyantTuru = value;
    }

    public void setVaryantTuruValue(int value) {
        // Stores ToEnum's result directly: codes 0 to 3 give a constant, any other code stores
        // null.
        _varyantTuru = VaryantTurleri.ToEnum(value);
    }


    public double getBirimFiyat() {
        // Rounds on read even though the setter already rounds on write, so values that reach the
        // field without the setter are still rounded.
        return Global.CurrencyRound(_birim_fiyat);
    }

    public double getBirimFiyatBirim2() {
        // Converts the rounded unit-1 price to unit 2, then rounds again. Example: price 120.00,
        // birim1_2_katsayi 1, birim2_katsayi 12 gives 120 * 1 / 12 = 10.00. With both factors at
        // their default of 1.0 it returns the unit-1 price.
        return Global.CurrencyRound(getBirimFiyat() * _birim1_2_katsayi / _birim2_katsayi);
    }

    public double getBirimFiyatBirim3() {
        return Global.CurrencyRound(getBirimFiyat() * _birim1_3_katsayi / _birim3_katsayi);
    }

    public double getBirimFiyatBirim4() {
        return Global.CurrencyRound(getBirimFiyat() * _birim1_4_katsayi / _birim4_katsayi);
    }

    public double getBirimFiyatBirim5() {
        return Global.CurrencyRound(getBirimFiyat() * _birim1_5_katsayi / _birim5_katsayi);
    }

    public double getBirimFiyatBirim6() {
        return Global.CurrencyRound(getBirimFiyat() * _birim1_6_katsayi / _birim6_katsayi);
    }

    /**
     * Dispatches by unit number: 2 to 6 use the converted getters, and every other index,
     * including 1 and 0, returns the plain unit-1 price.
     */
    public double getBirimFiyat(int index) {
        double _fiyat = 0.0;
        switch (index) {
            case 2:
                _fiyat = getBirimFiyatBirim2();
                break;
            case 3:
                _fiyat = getBirimFiyatBirim3();
                break;
            case 4:
                _fiyat = getBirimFiyatBirim4();
                break;
            case 5:
                _fiyat = getBirimFiyatBirim5();
                break;
            case 6:
                _fiyat = getBirimFiyatBirim6();
                break;
            default:
                _fiyat = getBirimFiyat();
                break;
        }
        return _fiyat;
    }

    public void setBirimFiyat(double value) {
        // Stores the rounded value, so the field never holds more precision than
        // Global.CurrencyRound allows.
        _birim_fiyat = Global.CurrencyRound(value);
    }

    /**
     * Second price level. Its getters repeat the first level's conversion with the same factor
     * pairs.
     */
    public double getBirimFiyat2() {
        return Global.CurrencyRound(_birim_fiyat2);
    }

    public double getBirimFiyat2Birim2() {
        return Global.CurrencyRound(getBirimFiyat2() * _birim1_2_katsayi / _birim2_katsayi);
    }

    public double getBirimFiyat2Birim3() {
        return Global.CurrencyRound(getBirimFiyat2() * _birim1_3_katsayi / _birim3_katsayi);
    }

    public double getBirimFiyat2Birim4() {
        return Global.CurrencyRound(getBirimFiyat2() * _birim1_4_katsayi / _birim4_katsayi);
    }

    public double getBirimFiyat2Birim5() {
        return Global.CurrencyRound(getBirimFiyat2() * _birim1_5_katsayi / _birim5_katsayi);
    }

    public double getBirimFiyat2Birim6() {
        return Global.CurrencyRound(getBirimFiyat2() * _birim1_6_katsayi / _birim6_katsayi);
    }

    /**
     * Same unit dispatch as getBirimFiyat(int), but for the second price level.
     */
    public double getBirimFiyat2(int index) {
        double _fiyat = 0.0;
        switch (index) {
            case 2:
                _fiyat = getBirimFiyat2Birim2();
                break;
            case 3:
                _fiyat = getBirimFiyat2Birim3();
                break;
            case 4:
                _fiyat = getBirimFiyat2Birim4();
                break;
            case 5:
                _fiyat = getBirimFiyat2Birim5();
                break;
            case 6:
                _fiyat = getBirimFiyat2Birim6();
                break;
            default:
                _fiyat = getBirimFiyat2();
                break;
        }
        return _fiyat;
    }

    public void setBirimFiyat2(double value) {
        _birim_fiyat2 = Global.CurrencyRound(value);
    }

    /**
     * Third price level, converted and dispatched the same way as the first.
     */
    public double getBirimFiyat3() {
        return Global.CurrencyRound(_birim_fiyat3);
    }

    public double getBirimFiyat3Birim2() {
        return Global.CurrencyRound(getBirimFiyat3() * _birim1_2_katsayi / _birim2_katsayi);
    }

    public double getBirimFiyat3Birim3() {
        return Global.CurrencyRound(getBirimFiyat3() * _birim1_3_katsayi / _birim3_katsayi);
    }

    public double getBirimFiyat3Birim4() {
        return Global.CurrencyRound(getBirimFiyat3() * _birim1_4_katsayi / _birim4_katsayi);
    }

    public double getBirimFiyat3Birim5() {
        return Global.CurrencyRound(getBirimFiyat3() * _birim1_5_katsayi / _birim5_katsayi);
    }

    public double getBirimFiyat3Birim6() {
        return Global.CurrencyRound(getBirimFiyat3() * _birim1_6_katsayi / _birim6_katsayi);
    }

    public double getBirimFiyat3(int index) {
        double _fiyat = 0.0;
        switch (index) {
            case 2:
                _fiyat = getBirimFiyat3Birim2();
                break;
            case 3:
                _fiyat = getBirimFiyat3Birim3();
                break;
            case 4:
                _fiyat = getBirimFiyat3Birim4();
                break;
            case 5:
                _fiyat = getBirimFiyat3Birim5();
                break;
            case 6:
                _fiyat = getBirimFiyat3Birim6();
                break;
            default:
                _fiyat = getBirimFiyat3();
                break;
        }
        return _fiyat;
    }

    public void setBirimFiyat3(double value) {
        _birim_fiyat3 = Global.CurrencyRound(value);
    }

    /**
     * Fourth price level, using the same factor pairs.
     */
    public double getBirimFiyat4() {
        return Global.CurrencyRound(_birim_fiyat4);
    }

    public double getBirimFiyat4Birim2() {
        return Global.CurrencyRound(getBirimFiyat4() * _birim1_2_katsayi / _birim2_katsayi);
    }

    public double getBirimFiyat4Birim3() {
        return Global.CurrencyRound(getBirimFiyat4() * _birim1_3_katsayi / _birim3_katsayi);
    }

    public double getBirimFiyat4Birim4() {
        return Global.CurrencyRound(getBirimFiyat4() * _birim1_4_katsayi / _birim4_katsayi);
    }

    public double getBirimFiyat4Birim5() {
        return Global.CurrencyRound(getBirimFiyat4() * _birim1_5_katsayi / _birim5_katsayi);
    }

    public double getBirimFiyat4Birim6() {
        return Global.CurrencyRound(getBirimFiyat4() * _birim1_6_katsayi / _birim6_katsayi);
    }

    public double getBirimFiyat4(int index) {
        double _fiyat = 0.0;
        switch (index) {
            case 2:
                _fiyat = getBirimFiyat4Birim2();
                break;
            case 3:
                _fiyat = getBirimFiyat4Birim3();
                break;
            case 4:
                _fiyat = getBirimFiyat4Birim4();
                break;
            case 5:
                _fiyat = getBirimFiyat4Birim5();
                break;
            case 6:
                _fiyat = getBirimFiyat4Birim6();
                break;
            default:
                _fiyat = getBirimFiyat4();
                break;
        }
        return _fiyat;
    }

    public void setBirimFiyat4(double value) {
        _birim_fiyat4 = Global.CurrencyRound(value);
    }

    /**
     * Fifth price level, using the same factor pairs.
     */
    public double getBirimFiyat5() {
        return Global.CurrencyRound(_birim_fiyat5);
    }

    public double getBirimFiyat5Birim2() {
        return Global.CurrencyRound(getBirimFiyat5() * _birim1_2_katsayi / _birim2_katsayi);
    }

    public double getBirimFiyat5Birim3() {
        return Global.CurrencyRound(getBirimFiyat5() * _birim1_3_katsayi / _birim3_katsayi);
    }

    public double getBirimFiyat5Birim4() {
        return Global.CurrencyRound(getBirimFiyat5() * _birim1_4_katsayi / _birim4_katsayi);
    }

    public double getBirimFiyat5Birim5() {
        return Global.CurrencyRound(getBirimFiyat5() * _birim1_5_katsayi / _birim5_katsayi);
    }

    public double getBirimFiyat5Birim6() {
        return Global.CurrencyRound(getBirimFiyat5() * _birim1_6_katsayi / _birim6_katsayi);
    }

    public double getBirimFiyat5(int index) {
        double _fiyat = 0.0;
        switch (index) {
            case 2:
                _fiyat = getBirimFiyat5Birim2();
                break;
            case 3:
                _fiyat = getBirimFiyat5Birim3();
                break;
            case 4:
                _fiyat = getBirimFiyat5Birim4();
                break;
            case 5:
                _fiyat = getBirimFiyat5Birim5();
                break;
            case 6:
                _fiyat = getBirimFiyat5Birim6();
                break;
            default:
                _fiyat = getBirimFiyat5();
                break;
        }
        return _fiyat;
    }

    public void setBirimFiyat5(double value) {
        _birim_fiyat5 = Global.CurrencyRound(value);
    }

    /**
     * Sixth price level, using the same factor pairs.
     */
    public double getBirimFiyat6() {
        return Global.CurrencyRound(_birim_fiyat6);
    }

    public double getBirimFiyat6Birim2() {
        return Global.CurrencyRound(getBirimFiyat6() * _birim1_2_katsayi / _birim2_katsayi);
    }

    public double getBirimFiyat6Birim3() {
        return Global.CurrencyRound(getBirimFiyat6() * _birim1_3_katsayi / _birim3_katsayi);
    }

    public double getBirimFiyat6Birim4() {
        return Global.CurrencyRound(getBirimFiyat6() * _birim1_4_katsayi / _birim4_katsayi);
    }

    public double getBirimFiyat6Birim5() {
        return Global.CurrencyRound(getBirimFiyat6() * _birim1_5_katsayi / _birim5_katsayi);
    }

    public double getBirimFiyat6Birim6() {
        return Global.CurrencyRound(getBirimFiyat6() * _birim1_6_katsayi / _birim6_katsayi);
    }

    public double getBirimFiyat6(int index) {
        double _fiyat = 0.0;
        switch (index) {
            case 2:
                _fiyat = getBirimFiyat6Birim2();
                break;
            case 3:
                _fiyat = getBirimFiyat6Birim3();
                break;
            case 4:
                _fiyat = getBirimFiyat6Birim4();
                break;
            case 5:
                _fiyat = getBirimFiyat6Birim5();
                break;
            case 6:
                _fiyat = getBirimFiyat6Birim6();
                break;
            default:
                _fiyat = getBirimFiyat6();
                break;
        }
        return _fiyat;
    }

    public void setBirimFiyat6(double value) {
        _birim_fiyat6 = Global.CurrencyRound(value);
    }

    /**
     * The purchase price is stored in unit 1 and converted to other units with the same factor
     * pairs as the sale prices.
     */
    public double getAlisFiyati() {
        return Global.CurrencyRound(_alis_fiyati);
    }

    public double getAlisFiyatiBirim2() {
        return Global.CurrencyRound(getAlisFiyati() * _birim1_2_katsayi / _birim2_katsayi);
    }

    public double getAlisFiyatiBirim3() {
        return Global.CurrencyRound(getAlisFiyati() * _birim1_3_katsayi / _birim3_katsayi);
    }

    public double getAlisFiyatiBirim4() {
        return Global.CurrencyRound(getAlisFiyati() * _birim1_4_katsayi / _birim4_katsayi);
    }

    public double getAlisFiyatiBirim5() {
        return Global.CurrencyRound(getAlisFiyati() * _birim1_5_katsayi / _birim5_katsayi);
    }

    public double getAlisFiyatiBirim6() {
        return Global.CurrencyRound(getAlisFiyati() * _birim1_6_katsayi / _birim6_katsayi);
    }

    /**
     * Index 2 to 6 selects the converted purchase price; any other index returns the unit-1
     * purchase price.
     */
    public double getAlisFiyati(int index) {
        double _fiyat = 0.0;
        switch (index) {
            case 2:
                _fiyat = getAlisFiyatiBirim2();
                break;
            case 3:
                _fiyat = getAlisFiyatiBirim3();
                break;
            case 4:
                _fiyat = getAlisFiyatiBirim4();
                break;
            case 5:
                _fiyat = getAlisFiyatiBirim5();
                break;
            case 6:
                _fiyat = getAlisFiyatiBirim6();
                break;
            default:
                _fiyat = getAlisFiyati();
                break;
        }
        return _fiyat;
    }

    public void setAlisFiyati(double value) {
        _alis_fiyati = Global.CurrencyRound(value);
    }

    /**
     * The minimum sale price follows the same store-in-unit-1 and convert-on-read pattern.
     */
    public double getMinSatisFiyati() {
        return Global.CurrencyRound(_min_satis_fiyati);
    }

    public double getMinSatisFiyatiBirim2() {
        return Global.CurrencyRound(getMinSatisFiyati() * _birim1_2_katsayi / _birim2_katsayi);
    }

    public double getMinSatisFiyatiBirim3() {
        return Global.CurrencyRound(getMinSatisFiyati() * _birim1_3_katsayi / _birim3_katsayi);
    }

    public double getMinSatisFiyatiBirim4() {
        return Global.CurrencyRound(getMinSatisFiyati() * _birim1_4_katsayi / _birim4_katsayi);
    }

    public double getMinSatisFiyatiBirim5() {
        return Global.CurrencyRound(getMinSatisFiyati() * _birim1_5_katsayi / _birim5_katsayi);
    }

    public double getMinSatisFiyatiBirim6() {
        return Global.CurrencyRound(getMinSatisFiyati() * _birim1_6_katsayi / _birim6_katsayi);
    }

    /**
     * Index 2 to 6 selects the converted minimum sale price; any other index returns the unit-1
     * value.
     */
    public double getMinSatisFiyati(int index) {
        double _fiyat = 0.0;
        switch (index) {
            case 2:
                _fiyat = getMinSatisFiyatiBirim2();
                break;
            case 3:
                _fiyat = getMinSatisFiyatiBirim3();
                break;
            case 4:
                _fiyat = getMinSatisFiyatiBirim4();
                break;
            case 5:
                _fiyat = getMinSatisFiyatiBirim5();
                break;
            case 6:
                _fiyat = getMinSatisFiyatiBirim6();
                break;
            default:
                _fiyat = getMinSatisFiyati();
                break;
        }
        return _fiyat;
    }

    public void setMinSatisFiyati(double value) {
        _min_satis_fiyati = Global.CurrencyRound(value);
    }

    /**
     * Collects only the sale price levels that are strictly positive, as rounded values turned
     * into strings, in level order. Zero or negative levels are left out, so positions shift:
     * levels 5, 0 and 7 give ["5.0", "7.0"], and an entry's position need not equal its level
     * number.
     */
    public String[] getBirimFiyats() {
        List<String> result = new ArrayList<String>();

        if (_birim_fiyat > 0) {
            result.add(String.valueOf(Global.CurrencyRound(_birim_fiyat)));
        }
        if (_birim_fiyat2 > 0) {
            result.add(String.valueOf(Global.CurrencyRound(_birim_fiyat2)));
        }
        if (_birim_fiyat3 > 0) {
            result.add(String.valueOf(Global.CurrencyRound(_birim_fiyat3)));
        }
        if (_birim_fiyat4 > 0) {
            result.add(String.valueOf(Global.CurrencyRound(_birim_fiyat4)));
        }
        if (_birim_fiyat5 > 0) {
            result.add(String.valueOf(Global.CurrencyRound(_birim_fiyat5)));
        }
        if (_birim_fiyat6 > 0) {
            result.add(String.valueOf(Global.CurrencyRound(_birim_fiyat6)));
        }

        // Passes a sized array so the list is copied into a String[] of the exact length. No
        // positive prices give an empty array, not null.
        return result.toArray(new String[result.size()]);
    }

    public double getKdvOran() {
        return _kdv_oran;
    }

    public void setKdvOran(double value) {
        _kdv_oran = value;
    }


    public double getAlisKdvOran() {
        return _alis_kdv_oran;
    }

    public void setAlisKdvOran(double value) {
        _alis_kdv_oran = value;
    }

    public double getStokDurum() {
        return _stok_durum;
    }

    public void setStokDurum(double value) {
        _stok_durum = value;
    }

    public int getAktif() {
        return _aktif;
    }

    public void setAktif(int value) {
        _aktif = value;
    }

    public int getIslendi() {
        return _islendi;
    }

    public void setIslendi(int value) {
        _islendi = value;
    }

    public int getTeraziUrunu() {
        return _terazi_urunu;
    }

    /**
     * Only the value 1 counts as true; 2 or -1 read as false.
     */
    public boolean getTeraziUrunuBool() {
        return _terazi_urunu == 1;
    }

    public void setTeraziUrunu(int value) {
        _terazi_urunu = value;
    }

    public void setTeraziUrunuBool(boolean value) {
        // Writes 1 or 0 only, so values written here round-trip through getTeraziUrunuBool.
        _terazi_urunu = value ? 1 : 0;
    }

    public int getBarkodIndex() {
        return _barkod_index;
    }

    public void setBarkodIndex(int value) {
        // No range check. getBirimByIndex reads values outside 2 to 6 as the first unit.
        _barkod_index = value;
    }

    public double getAgirlik() {
        return _agirlik;
    }

    public void setAgirlik(double value) {
        _agirlik = value;
    }

    public int getVarsayilanBirim() {
        return _varsayilanBirim;
    }

    public void setVarsayilanBirim(int value) {
        _varsayilanBirim = value;
    }

    public String getMarkaKodu() {
        return _marka_kodu;
    }

    public void setMarkaKodu(String value) {
        // Stored as given, without clearText, so a null or unprocessed value is kept as it is.
        _marka_kodu = value;
    }

    /**
     * Converts any price given in unit 1 to the unit with the given number: the input is rounded
     * first, then multiplied by birim1_N_katsayi, divided by birimN_katsayi and rounded again.
     * Example: price 50, index 3, birim1_3_katsayi 1, birim3_katsayi 5 gives 10. Indexes outside 2
     * to 6 return only the rounded input.
     */
    public double getFiyatBirimeGore(double _fiyat, int index) {
        double _newfiyat = 0.0;
        switch (index) {
            case 2:
                _newfiyat = Global.CurrencyRound(Global.CurrencyRound(_fiyat) * _birim1_2_katsayi / _birim2_katsayi);
                break;
            case 3:
                _newfiyat = Global.CurrencyRound(Global.CurrencyRound(_fiyat) * _birim1_3_katsayi / _birim3_katsayi);
                break;
            case 4:
                _newfiyat = Global.CurrencyRound(Global.CurrencyRound(_fiyat) * _birim1_4_katsayi / _birim4_katsayi);
                break;
            case 5:
                _newfiyat = Global.CurrencyRound(Global.CurrencyRound(_fiyat) * _birim1_5_katsayi / _birim5_katsayi);
                break;
            case 6:
                _newfiyat = Global.CurrencyRound(Global.CurrencyRound(_fiyat) * _birim1_6_katsayi / _birim6_katsayi);
                break;
            default:
                _newfiyat = Global.CurrencyRound(_fiyat);
                break;
        }
        return _newfiyat;
    }


    /**
     * Reports the flag set by the clear overloads or by Inserted.
     */
    public boolean Exists() {
        return _exists;
    }

    public void Inserted() {
        // Only marks the flag; the uid and data are unchanged. Only clear or clear(String,
        // boolean) can set it back to false.
        _exists = true;
    }

    public resultObject getResult() {
        return _result;
    }

    public void setResult(boolean _status) {
        // Creates the result object on first use and then reuses it, so earlier holders of
        // getResult's object see the new status. The message is reset to an empty string.
        if (_result == null) _result = new resultObject();
        _result.setStatus(_status);
        _result.setMesage("");
    }

    public void setResult(boolean _status, String _message) {
        // Same lazy creation as the one-argument form, but it stores the caller's message with the
        // status.
        if (_result == null) _result = new resultObject();
        _result.setStatus(_status);
        _result.setMesage(_message);
    }

    /**
     * Does no cleanup of its own and only passes the call to the superclass.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
