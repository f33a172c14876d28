/*
 * Pairs a stock code with a stock amount. The no-argument constructor resets both through clear,
 * while the two-argument one assigns them directly.
 */
package com.bratemex.tcaree.DB;

import java.io.Serializable;

public class shortStokItem3 extends baseItem implements Serializable {
    private static final long serialVersionUID = 0L;

    private String _stok_kodu;
    private double _stok_durum;

    public shortStokItem3() {
        clear();
    }

    /**
     * Assigns stokKodu as given and skips clearText, so it can differ from what setStokKodu would
     * store for the same input, and a null stays null.
     */
    public shortStokItem3(String stokKodu, double stokDurum) {
        _stok_kodu = stokKodu;
        _stok_durum = stokDurum;
    }

    public void clear() {
        _stok_kodu = "";
        _stok_durum = 0;
    }

    public String getStokKodu() {
        return _stok_kodu;
    }
    public void setStokKodu(String StokKodu) {
        _stok_kodu = clearText(StokKodu);
    }

    public double getStokDurum() {
        return _stok_durum;
    }
    public void setStokDurum(double StokDurum) {
        _stok_durum = StokDurum;
    }


    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
