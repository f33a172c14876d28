/*
 * Holds one stock movement line for printing: document number, account and stock names, stock
 * code, unit, date, movement type, quantity, unit price, three discounts and the line subtotal.
 * The plain getters and setters store and return values as given. The TR getters return the text
 * after passing it through Global.TurkceKarakterDonustur. The date getters reformat _tarih with
 * the Collection helpers.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class stokHareketItemForPrint implements Serializable {
    private String _siparisUID;
    private String _stokAdi;
    private String _cariAdi;
    private String _belgeNo;
    /**
     * Movement type held as an enum; getTipValue and setTipValue convert it to and from its int
     * form.
     */
    private Global.StokHareketTurleri _tip;
    private double _miktar;
    private double _iskonto1;
    private double _iskonto2;
    private double _iskonto3;
    private double _satirAraToplami;
    private double _birimFiyat;
    private String _tarih;
    private String _birim;
    private String _stokKodu;

    public String getSiparisUID() {return _siparisUID;}
    public void setSiparisUID(String siparisUID) {_siparisUID = siparisUID;}
    public String getCariAdi() {
        return _cariAdi;
    }
    /**
     * Returns the converted text; _cariAdi itself is not changed, and the other TR getters behave
     * the same way.
     */
    public String getCariAdiTR(){
        return Global.TurkceKarakterDonustur(_cariAdi);
    }
    public void setCariAdi(String strCariAdi) {
        _cariAdi = strCariAdi;
    }
    public String getBelgeNo() {
        return _belgeNo;
    }
    public String getBelgeNoTR(){
        return Global.TurkceKarakterDonustur(_belgeNo);
    }
    public void setBelgeNo(String strBelgeNo) {
        _belgeNo = strBelgeNo;
    }
    public String getTarih() {
        return _tarih;
    }
    public String getTarihDMY() {
        // _tarih is only reformatted on read, and the stored string stays as it was set.
        return Collection.ChangeDateFormatYMDToDMY_Short(_tarih);
    }
    public String getTarihDMYHM() {
        return Collection.ChangeDateFormatYMDHMtoDMYHM(_tarih);
    }
    public void setTarih(String strTarih) {
        _tarih = strTarih;
    }
    public String getStokKodu() {
        return _stokKodu;
    }
    public String getStokKoduTR(){
        return Global.TurkceKarakterDonustur(_stokKodu);
    }
    public void setStokKodu(String strStokKodu) {
        _stokKodu = strStokKodu;
    }
    public String getStokAdi() {
        return _stokAdi;
    }
    public String getStokAdiTR(){
        return Global.TurkceKarakterDonustur(_stokAdi);
    }
    public void setStokAdi(String strStokAdi) {
        _stokAdi = strStokAdi;
    }
    public String getBirim() {
        return _birim;
    }
    public String getBirimTR(){
        return Global.TurkceKarakterDonustur(_birim);
    }
    public void setBirim(String strBirim) {
        _birim = strBirim;
    }
    public Global.StokHareketTurleri getTip() {
        return _tip;
    }
    public void setTip(Global.StokHareketTurleri value) {
        _tip = value;
    }
    public int getTipValue() {
        // _tip must be set before this is called, since its getValue is invoked directly.
        return _tip.getValue();
    }
    public void setTipValue(int value) {
        // ToEnum maps the int back to a StokHareketTurleri value, which replaces the stored type.
        _tip = Global.StokHareketTurleri.ToEnum(value);
    }
    public double getMiktar() {
        return _miktar;
    }
    public void setMiktar(double value) {
        _miktar = value;
    }
    public double getBirimFiyat() {
        return _birimFiyat;
    }
    public void setBirimFiyat(double value) {
        _birimFiyat = value;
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
    public double getSatirAraToplami() {
        return _satirAraToplami;
    }
    public void setSatirAraToplami(double value) {
        _satirAraToplami = value;
    }
}
