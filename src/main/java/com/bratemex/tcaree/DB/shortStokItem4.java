/*
 * Holds a stock code, barcode and unit name with two amounts, _stok_durum and _stok_sayim. clear,
 * which the constructor runs, sets the three strings to "" and both amounts to 0. Text setters
 * pass input through clearText, while the amount setters store the double as given.
 */
package com.bratemex.tcaree.DB;

import java.io.Serializable;

public class shortStokItem4 extends baseItem implements Serializable {
    private static final long serialVersionUID = 0L;

    private String _stok_kodu;
    private String _barkod;
    private String _birim;
    private double _stok_durum;
    /**
     * Kept apart from _stok_durum; no method here combines or compares the two.
     */
    private double _stok_sayim;

    public shortStokItem4() {
        clear();
    }

    public void clear() {
        _stok_kodu = "";
        _barkod = "";
        _birim = "";
        _stok_durum = 0;
        _stok_sayim = 0;
    }

    public String getStokKodu() {
        return _stok_kodu;
    }
    public void setStokKodu(String StokKodu) {
        _stok_kodu = clearText(StokKodu);
    }

    public String getBarkod() {
        return _barkod;
    }
    public void setBarkod(String Barkod) {
        _barkod = clearText(Barkod);
    }

    public String getBirim() {
        return _birim;
    }
    public void setBirim(String Birim) {
        _birim = clearText(Birim);
    }


    public double getStokDurum() {
        return _stok_durum;
    }
    public void setStokDurum(double StokDurum) {
        _stok_durum = StokDurum;
    }

    public double getStokSayim() {
        return _stok_sayim;
    }
    public void setStokSayim(double StokSayim) {
        _stok_sayim = StokSayim;
    }

    /**
     * Only delegates to the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
