/*
 * Carries registration form values as plain fields with getters and setters. Every String setter
 * passes its value through clearText before storing it, and each getter returns exactly what was
 * stored, so any change clearText makes shows there rather than the raw input. There is no clear
 * or reset method; a new instance starts from Java field defaults.
 */
package com.bratemex.tcaree.DB;

public class registrationItem extends baseItem {

    /**
     * All thirteen String fields start as null, so the getter for any value never set returns
     * null.
     */
    private String AdSoyad, EMail, Telefon, SirketAdi, SirketTelefonu, SirketEMail, SirketAdres, SirketSehir, SirketUlke, KullaniciAdi, Sifre, SirketKodu, AgreementUid;
    private int KayitTuru;

    public String getAdSoyad() {
        return this.AdSoyad;
    }

    public void setAdSoyad(String val) {
        val = this.clearText(val);
        this.AdSoyad = val;
    }

    public String getTelefon() {
        return this.Telefon;
    }

    public void setTelefon(String val) {
        val = this.clearText(val);
        this.Telefon = val;
    }

    public String getEMail() {
        return this.EMail;
    }

    public void setEMail(String val) {
        val = this.clearText(val);
        this.EMail = val;
    }

    public String getKullaniciAdi() {
        return this.KullaniciAdi;
    }

    public void setKullaniciAdi(String val) {
        val = this.clearText(val);
        this.KullaniciAdi = val;
    }

    public String getSifre() {
        return this.Sifre;
    }

    public void setSifre(String val) {
        val = this.clearText(val);
        this.Sifre = val;
    }

    public String getSirketKodu() {
        return this.SirketKodu;
    }

    public void setSirketKodu(String val) {
        val = this.clearText(val);
        this.SirketKodu = val;
    }

    public String getSirketAdi() {
        return this.SirketAdi;
    }

    public void setSirketAdi(String val) {
        val = this.clearText(val);
        this.SirketAdi = val;
    }

    public String getSirketTelefonu() {
        return this.SirketTelefonu;
    }

    public void setSirketTelefonu(String val) {
        val = this.clearText(val);
        this.SirketTelefonu = val;
    }

    public String getSirketEMail() {
        return this.SirketEMail;
    }

    public void setSirketEMail(String val) {
        val = this.clearText(val);
        this.SirketEMail = val;
    }

    public String getSirketAdres() {
        return this.SirketAdres;
    }

    public void setSirketAdres(String val) {
        val = this.clearText(val);
        this.SirketAdres = val;
    }

    public String getSirketSehir() {
        return this.SirketSehir;
    }

    public void setSirketSehir(String val) {
        val = this.clearText(val);
        this.SirketSehir = val;
    }

    public String getSirketUlke() {
        return this.SirketUlke;
    }

    public void setSirketUlke(String val) {
        val = this.clearText(val);
        this.SirketUlke = val;
    }


    public String getAgreementUid() {
        return this.AgreementUid;
    }

    public void setAgreementUid(String val) {
        val = this.clearText(val);
        this.AgreementUid = val;
    }

    public int getKayitTuru() { return this.KayitTuru; }

    /**
     * KayitTuru is stored as given, with no range check; unlike the String fields, it does not go
     * through clearText.
     */
    public void setKayitTuru(int kt) { this.KayitTuru = kt; }

    public void finalize() throws Throwable {
        super.finalize();
    }

}
