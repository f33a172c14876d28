/*
 * Holds a light summary of one cari for list display: uid, code, name, il and bakiye. The uid is
 * passed in and never generated here. Text setters go through clearText, and bakiye is rounded
 * with Global.CurrencyRound on both set and get, so a stored value is always rounded.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class cariListItem extends baseItem {

    private String _uid;
    private String _cari_kodu;
    private String _cari_adi;
    private String _il;
    private double _bakiye;

    /**
     * Text fields start as "" and bakiye as 0 until the setters fill them.
     */
    public cariListItem(String uid) {
        _uid = uid;

        _cari_kodu = "";
        _cari_adi = "";
        _il = "";
        _bakiye = 0;
    }

    public String getUID() {
        return _uid;
    }

    public String getCariKodu() {
        return _cari_kodu;
    }

    public void setCariKodu(String cariKodu) {
        _cari_kodu = clearText(cariKodu);
    }

    public String getCariAdi() {
        return _cari_adi;
    }

    public void setCariAdi(String cariAdi) {
        _cari_adi = clearText(cariAdi);
    }

    public String getIl() {
        return _il;
    }

    public void setIl(String il) {
        _il = clearText(il);
    }

    public double getBakiye() {
        return Global.CurrencyRound(_bakiye);
    }

    public void setBakiye(double bakiye) {
        _bakiye = Global.CurrencyRound(bakiye);
    }

    /**
     * Returns the name, not the code. The capital T means Object.toString is not overridden.
     */
    public String ToString() {
        return _cari_adi;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
