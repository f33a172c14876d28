/*
 * Customer code, name and balance for a selection list; ToString returns the name. The balance
 * goes through Global.CurrencyRound on both set and get. Text setters pass through clearText, so
 * straight quotes become typographic ones.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class cariComboItem extends baseItem{

    private String _cari_kodu;
    private String _cari_adi;
    private double _bakiye;
    private String _uid;

    /**
     * The uid is stored as given, and no id is generated here.
     */
    public cariComboItem(String uid){
        clear(uid);
    }

    public void clear(String uid){
        _clear(uid);
    }

    private void _clear(String uid){
        this._uid = uid;
        _cari_kodu ="";
        _cari_adi = "";
        this._bakiye = 0;
    }

    public String getUID() {
        return _uid;
    }

    public String getCariKodu() {
        return _cari_kodu;
    }

    public void setCariKodu(String cariKodu) {
        this._cari_kodu = clearText(cariKodu);
    }

    public String getCariAdi() {
        return _cari_adi;
    }

    public void setCariAdi(String cariAdi) {
        this._cari_adi = clearText(cariAdi);
    }

    public double getBakiye() {
        return Global.CurrencyRound(_bakiye);
    }

    public void setBakiye(double bakiye) {
        this._bakiye = Global.CurrencyRound(bakiye);
    }

    @Override
    public void finalize() throws Throwable{
        super.finalize();
    }
    public String ToString(){
        return this._cari_adi;
    }
}
