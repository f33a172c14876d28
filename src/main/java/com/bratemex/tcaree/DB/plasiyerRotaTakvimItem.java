/*
 * Holds one plasiyer_rota_takvim row in memory: uid, plasiyer and cari codes, sira and tarih, plus
 * whether the row exists in storage. plasiyerRotaTakvimDAO reads it through the getters to build
 * its column values, and calls Inserted after a successful insert. It is Serializable with a fixed
 * serialVersionUID of 0.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.Date;

public class plasiyerRotaTakvimItem extends baseItem implements Serializable {

    private static final long serialVersionUID	= 0L;
    private String _uid;
    private boolean _exists;
    private String _plasiyer_kodu;
    private String _cari_kodu;
    private int _sira;
    private String _tarih;

    public plasiyerRotaTakvimItem() {
        clear();
    }

    public plasiyerRotaTakvimItem(String u) {
        clear(u);
    }

    public void clear(){
        clear(null);
    }

    /**
     * A null uid creates a new record with a fresh Global.getUniqueID value and exists set to
     * false; a non-null uid marks a row that is already stored.
     */
    public void clear(String u){
        if (u == null){
            _uid = Global.getUniqueID();
            _exists = false;
        }else {
            _uid = u;
            _exists = true;
        }
        _clear();
    }

    @SuppressWarnings("SameParameterValue")
    public void clear(String u, boolean e) throws Exception {
        if (u == null) throw new Exception("UID boş olamaz!!!");
        _uid = u;
        _exists = e;
        _clear();
    }

    private void _clear(){
        _sira = 0;
        _cari_kodu = "";
        _plasiyer_kodu = "";
        // New or cleared items default to today's date as formatted by
        // Collection.ChangeDateFormatToYMD_Short. This is the value the DAO writes to the tarih
        // column if setTarih is never called.
        _tarih = Collection.ChangeDateFormatToYMD_Short(new Date(System.currentTimeMillis()));
    }

    public String getUID(){
        return this._uid;
    }

    public void setUid(String val){
        this._uid = val;
    }

    public String getPlasiyerKodu(){ return this._plasiyer_kodu; }

    public void setPlasiyerKodu(String val){
        val = clearText(val);
        this._plasiyer_kodu = val;
    }

    public String getCariKodu(){return this._cari_kodu;}

    public void setCariKodu(String val){
        val = clearText(val);
        this._cari_kodu = val;
    }

    public int getSira(){return this._sira;}

    public void setSira(int val){
        this._sira = val;
    }

    public String getTarih(){return this._tarih;}

    public void setTarih(String val){
        val = clearText(val);
        this._tarih = val;
    }

    public boolean Exists(){
        return this._exists;
    }

    public void Inserted(){
        this._exists = true;
    }

    public void finalize() throws Throwable {
        super.finalize();
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
