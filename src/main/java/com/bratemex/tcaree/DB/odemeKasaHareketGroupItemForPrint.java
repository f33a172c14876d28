/*
 * Serializable holder for one total: an amount together with int codes for a movement type and a
 * payment type, with no checks and no defaults beyond Java's zero values.
 */
package com.bratemex.tcaree.DB;

import java.io.Serializable;

public class odemeKasaHareketGroupItemForPrint implements Serializable {
    private int _hareketTipi;
    private int _odemeTipi;
    private double _tutar;

    public double getTutar() {
        return _tutar;
    }

    public void setTutar(double value) {
        _tutar = value;
    }

    public int getHareketTipi() {
        return _hareketTipi;
    }

    public void setHareketTipi(int value) {
        _hareketTipi = value;
    }

    public int getOdemeTipi() {
        return _odemeTipi;
    }

    public void setOdemeTipi(int value) {
        _odemeTipi = value;
    }
}
