/*
 * Holds one detail row of a print template. Each string setter except setHareketTipi passes its
 * argument through baseItem's clearText before storing it. Most string fields have two getters: a
 * plain one that returns the stored text, and a TR variant that runs the text through
 * Global.TurkceKarakterDonustur on every read, so the stored value itself never changes. Numeric
 * fields are stored exactly as given. The class is Serializable so sablonItemForPrint can hold its
 * rows in lists.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class sablonItemDetayForPrint extends baseItem implements Serializable{
    /**
     * The version is fixed, so Java serialization matches streams by this constant rather than by
     * a hash computed from the class shape.
     */
    private static final long serialVersionUID = 0L;

    /**
     * String fields start as empty strings, so a getter called before its setter returns "" rather
     * than null.
     */
    private String _belgeNo = "";
    private String _musteri = "";
    private String _tarih = "";
    private String _hareketTipi = "";
    private String _birim = "";
    private int _odeme = 0;
    private String _aciklama = "";
    private String _musteriKodu = "";
    private String _il = "";
    private String _plasiyer = "";
    private double _borc = 0;
    private double _alacak = 0;
    private double _miktar = 0;
    private double _tutar = 0;
    private double _sMiktar = 0.0;
    private double _iMiktar = 0.0;
    /**
     * -99 is the starting value until setHareketTipiInt is called; it is independent of the string
     * _hareketTipi.
     */
    private int _hareketTipiInt = -99;

    /**
     * No initializer, so getStokItem returns null until setStokItem has been called.
     */
    private stokItem _stokItem;

    public sablonItemDetayForPrint(){ }

    public String getBelgeNo() {
        return _belgeNo;
    }

    public String getBelgeNoTR() {
        return Global.TurkceKarakterDonustur(_belgeNo);
    }

    public void setBelgeNo(String belgeNo) {
        // The second argument to clearText is false in every setter here, so every cleaned field
        // is handled the same way.
        this._belgeNo = clearText(belgeNo, false);
    }

    public String getMusteri() {
        return _musteri;
    }

    public String getMusteriTR() {
        return Global.TurkceKarakterDonustur(_musteri);
    }

    public void setMusteri(String _musteri) {
        this._musteri = clearText(_musteri, false);
    }

    public String getPlasiyer() {
        return _plasiyer;
    }

    public String getPlasiyerTR() {
        return Global.TurkceKarakterDonustur(_plasiyer);
    }

    public void setPlasiyer(String _plasiyer) {
        this._plasiyer = clearText(_plasiyer, false);
    }

    public String getBirim() {
        return _birim;
    }

    public String getBirimTR() {
        return Global.TurkceKarakterDonustur(_birim);
    }

    public void setBirim(String _birim) {this._birim = clearText( _birim, false);}

    public String getTarih() {
        return _tarih;
    }

    public void setTarih(String tarih) {this._tarih = clearText(tarih, false);}

    public double getTutar() { return _tutar; }

    /**
     * Returns the same primitive value as getTutar.
     */
    public double getTutarDouble() { return _tutar; }

    public void setTutar(double tutar) {
        this._tutar = tutar;
    }

    public stokItem getStokItem() {
        return _stokItem;
    }

    public void setStokItem(stokItem stokItem) {
        this._stokItem = stokItem;
    }

    public void setMiktar(double miktar) {
        this._miktar = miktar;
    }

    public double getMiktar() {
        return _miktar;
    }

    public String getHareketTipi() {
        return _hareketTipi;
    }

    public String getHareketTipiTR() {
        return Global.TurkceKarakterDonustur(_hareketTipi);
    }

    /**
     * Stores the argument as given. Unlike the other string setters it skips clearText, so the
     * field holds exactly what the caller passed.
     */
    public void setHareketTipi(String _hareketTipi) {
        this._hareketTipi = _hareketTipi;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Double getBorc() {
        return _borc;
    }

    /**
     * The Double is unboxed into a primitive double, so a null argument throws
     * NullPointerException. The same holds for setAlacak, setSatisMiktar and setIadeMiktar.
     */
    public void setBorc(Double _borc) {
        this._borc = _borc;
    }

    public Double getAlacak() {
        return _alacak;
    }

    public void setAlacak(Double _alacak) {
        this._alacak = _alacak;
    }

    public int getOdeme() {
        return _odeme;
    }

    public void setOdeme(int _odeme) {
        this._odeme = _odeme;
    }

    public String getAciklama() {
        return _aciklama;
    }

    public String getAciklamaTR() {
        return Global.TurkceKarakterDonustur(_aciklama);
    }

    public void setAciklama(String _aciklama) {
        this._aciklama = clearText(_aciklama, false);
    }

    public String getMusteriKodu() {
        return _musteriKodu;
    }

    public String getMusteriKoduTR() {
        return Global.TurkceKarakterDonustur(_musteriKodu);
    }

    public void setMusteriKodu(String musteriKodu) { this._musteriKodu = clearText(musteriKodu, false); }

    public String getIl() {
        return _il;
    }

    public String getIlTR() {return Global.TurkceKarakterDonustur(_il); }

    public void setIl(String il) {
        this._il = clearText(il, false);
    }

    public Double getSatisMiktar(){
        return _sMiktar;
    }

    /**
     * The value is stored in _sMiktar, which starts at 0.0; getIadeMiktar and setIadeMiktar use
     * _iMiktar in the same way.
     */
    public void setSatisMiktar(Double _sMiktar){
        this._sMiktar = _sMiktar;
    }

    public Double getIadeMiktar(){
        return _iMiktar;
    }

    public void setIadeMiktar(Double _iMiktar){
        this._iMiktar = _iMiktar;
    }

    public int getHareketTipiInt(){
        return _hareketTipiInt;
    }

    public void setHareketTipiInt(int _hareketTipiInt){
        this._hareketTipiInt = _hareketTipiInt;
    }

    @Override
    public void finalize() throws Throwable {
        // Only delegates to the superclass finalize and adds no cleanup of its own.
        super.finalize();
    }
}
