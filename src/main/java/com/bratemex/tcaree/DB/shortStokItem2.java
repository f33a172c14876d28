/*
 * Holds a narrower stock record: code, name, barcode, six unit names with their two factor sets, a
 * barcode index, an int flag and an existence marker. As in shortStokItem, text setters go through
 * clearText and factor setters store values as given. There are no prices and no index-based
 * reads, so callers read each slot directly. The _exists marker starts false and only Inserted
 * sets it, so Exists reports whether Inserted has run on this instance.
 */
package com.bratemex.tcaree.DB;

import java.io.Serializable;

public class shortStokItem2 extends baseItem implements Serializable {
    private static final long serialVersionUID = 0L;

    private String _uid;
    private String _stok_kodu;
    private String _stok_adi;
    private String _barkod;
    private String _birim;
    private String _birim2;
    private String _birim3;
    /**
     * Factors start at 1 after clear. The declarations mix the slots, but each slot N still has
     * one _birim1_N_Katsayi and one _birimN_Katsayi.
     */
    private double _birim1_2_Katsayi;
    private double _birim1_3_Katsayi;
    private double _birim2_Katsayi;
    private double _birim3_Katsayi;
    private String _birim4;
    private String _birim5;
    private String _birim6;
    private double _birim1_4_Katsayi;
    private double _birim1_5_Katsayi;
    private double _birim1_6_Katsayi;
    private double _birim6_Katsayi;
    private double _birim4_Katsayi;
    private double _birim5_Katsayi;
    /**
     * Stored and returned unchanged; no method in this class reads it, and clear leaves it as is.
     */
    private int _barkodIndex;
    private int _terazi_urunu;

    /**
     * Starts false with the instance and is never reset: clear does not touch it and Inserted is
     * its only writer, so once true it stays true for this object.
     */
    private boolean _exists;

    public shortStokItem2(String uid) {
        clear(uid);
    }

    /**
     * Sets text to "", factors to 1 and the flag to 0, and replaces the uid, but keeps
     * _barkodIndex and _exists.
     */
    public void clear(String uid) {
        _uid = uid;
        _stok_kodu = "";
        _stok_adi = "";
        _barkod = "";
        _birim = "";
        _birim2 = "";
        _birim3 = "";
        _birim1_2_Katsayi = 1;
        _birim2_Katsayi = 1;
        _birim1_3_Katsayi = 1;
        _birim3_Katsayi = 1;
        _birim4 = "";
        _birim5 = "";
        _birim6 = "";
        _birim1_4_Katsayi = 1;
        _birim4_Katsayi = 1;
        _birim1_5_Katsayi = 1;
        _birim5_Katsayi = 1;
        _birim1_6_Katsayi = 1;
        _birim6_Katsayi = 1;
        _terazi_urunu = 0;
    }

    public String getUID() {
        return _uid;
    }
    /**
     * Unlike the text setters, this assigns the uid without clearText.
     */
    public void setUID(String UID) {
        _uid = UID;
    }

    public String getStokKodu() {
        return _stok_kodu;
    }
    public void setStokKodu(String StokKodu) {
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

    public double getBirim1_2_Katsayi() {
        return _birim1_2_Katsayi;
    }
    public void setBirim1_2_Katsayi(double Katsayi) {
        _birim1_2_Katsayi = Katsayi;
    }

    public double getBirim2_Katsayi() {
        return _birim2_Katsayi;
    }
    public void setBirim2_Katsayi(double Katsayi) {
        _birim2_Katsayi = Katsayi;
    }

    public double getBirim1_3_Katsayi() {
        return _birim1_3_Katsayi;
    }
    public void setBirim1_3_Katsayi(double Katsayi) {
        _birim1_3_Katsayi = Katsayi;
    }

    public double getBirim3_Katsayi() {
        return _birim3_Katsayi;
    }
    public void setBirim3_Katsayi(double Katsayi) {
        _birim3_Katsayi = Katsayi;
    }

    public double getBirim1_6_Katsayi() {
        return _birim1_6_Katsayi;
    }
    public void setBirim1_6_Katsayi(double Katsayi) {
        _birim1_6_Katsayi = Katsayi;
    }

    public double getBirim6_Katsayi() {
        return _birim6_Katsayi;
    }
    public void setBirim6_Katsayi(double Katsayi) {
        _birim6_Katsayi = Katsayi;
    }

    public double getBirim5_Katsayi() {
        return _birim5_Katsayi;
    }
    public void setBirim5_Katsayi(double Katsayi) {
        _birim5_Katsayi = Katsayi;
    }

    public double getBirim1_5_Katsayi() {
        return _birim1_5_Katsayi;
    }
    public void setBirim1_5_Katsayi(double Katsayi) {
        _birim1_5_Katsayi = Katsayi;
    }

    public double getBirim4_Katsayi() {
        return _birim4_Katsayi;
    }
    public void setBirim4_Katsayi(double Katsayi) {
        _birim4_Katsayi = Katsayi;
    }

    public double getBirim1_4_Katsayi() {
        return _birim1_4_Katsayi;
    }
    public void setBirim1_4_Katsayi(double Katsayi) {
        _birim1_4_Katsayi = Katsayi;
    }

    public String getBirim6() {
        return _birim6;
    }
    public void setBirim6(String Birim6) {
        _birim6 = clearText(Birim6);
    }

    public String getBirim5() {
        return _birim5;
    }
    public void setBirim5(String Birim5) {
        _birim5 = clearText(Birim5);
    }

    public int getBarkodIndex() {
        return _barkodIndex;
    }
    public void setBarkodIndex(int barkodindex) {
        _barkodIndex = barkodindex;
    }



    public String getBirim4() {
        return _birim4;
    }
    public void setBirim4(String Birim4) {
        _birim4 = clearText(Birim4);
    }

    public int getTeraziUrunu() {
        return _terazi_urunu;
    }

    /**
     * True only when the stored int is exactly 1, while setTeraziUrunuBool writes only 1 or 0.
     */
    public boolean getTeraziUrunuBool() {
        return (_terazi_urunu == 1);
    }

    public void setTeraziUrunu(int TeraziUrunu) {
        _terazi_urunu = TeraziUrunu;
    }

    public void setTeraziUrunuBool(boolean TeraziUrunu) {
        _terazi_urunu = (TeraziUrunu) ? 1 : 0;
    }


    public boolean Exists() {
        return _exists;
    }
    /**
     * Marks the instance as existing, and calling it again changes nothing further.
     */
    public void Inserted() {
        _exists = true;
    }

    /**
     * Only delegates to the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
