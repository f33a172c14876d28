/*
 * Carries a transfer request's header for printing, with names alongside codes and a list of
 * detail rows. Unlike `depoTransferTalepItem`, it has no UID or existence flag, and its defaults
 * are empty strings, dates included. Each text setter stores `clearText(value, false)`. The
 * `...TR` getters return the stored value run through `Global.TurkceKarakterDonustur` and leave
 * the field itself unchanged.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.List;

public class depoTransferTalepItemForPrint extends baseItem implements Serializable {

    private static final long serialVersionUID = 0L;

    private Global.StokTransferTurleri _islemTipi;
    private String _depoKodu;
    private String _depoAdi;
    private String _plasiyerKodu;
    private String _plasiyerAdi;
    private String _aciklama;
    private String _tarih;
    private String _kayitTarihi;
    /**
     * The constructor does not set this, so `getUrunBilgileri` returns null until
     * `setUrunBilgileri` is called.
     */
    private List<depoTransferTalepDetayItemForPrint> _talepDetaylari;

    /**
     * The operation type defaults to `Yukleme`, the same default `depoTransferTalepItem` uses.
     */
    public depoTransferTalepItemForPrint() {
        _islemTipi = Global.StokTransferTurleri.Yukleme;
        _depoKodu = "";
        _depoAdi = "";
        _plasiyerAdi = "";
        _plasiyerKodu = "";
        _aciklama = "";
        _tarih = "";
        _kayitTarihi = "";
    }

    public int getIslemTipiValue() {
        return this._islemTipi.getValue();
    }

    public void setIslemTipiValue(int value) {
        this._islemTipi = Global.StokTransferTurleri.ToEnum(value);
    }

    public Global.StokTransferTurleri getIslemTipi() {
        return _islemTipi;
    }

    public void setIslemTipi(Global.StokTransferTurleri islemTipi) {
        this._islemTipi = islemTipi;
    }

    public String getDepoKodu() {
        return _depoKodu;
    }

    /**
     * Converts on every call; `_depoKodu` keeps the raw value for `getDepoKodu`.
     */
    public String getDepoKoduTR() {
        return Global.TurkceKarakterDonustur(_depoKodu);
    }

    public void setDepoKodu(String depoKodu) {
        // Uses the two-argument `clearText` with false, unlike `depoTransferTalepItem`, which
        // calls the one-argument form.
        _depoKodu = clearText(depoKodu, false);
    }

    public String getDepoAdi() {
        return _depoAdi;
    }

    public String getDepoAdiTR() {
        return Global.TurkceKarakterDonustur(_depoAdi);
    }

    public void setDepoAdi(String depoAdi) {
        _depoAdi = clearText(depoAdi, false);
    }

    public String getPlasiyerKodu() {
        return _plasiyerKodu;
    }

    public String getPlasiyerKoduTR() {
        return Global.TurkceKarakterDonustur(_plasiyerKodu);
    }

    public void setPlasiyerKodu(String plasiyerKodu) {
        _plasiyerKodu = clearText(plasiyerKodu, false);
    }

    public String getPlasiyerAdi() {
        return _plasiyerAdi;
    }

    public String getPlasiyerAdiTR() {
        return Global.TurkceKarakterDonustur(_plasiyerAdi);
    }

    public void setPlasiyerAdi(String plasiyerAdi) {
        _plasiyerAdi = clearText(plasiyerAdi, false);
    }

    public String getAciklama() {
        return _aciklama;
    }

    public void setAciklama(String aciklama) {
        _aciklama = clearText(aciklama, false);
    }

    public String getTarih() {
        return _tarih;
    }

    public void setTarih(String tarih) {
        _tarih = clearText(tarih, false);
    }

    public String getKayitTarihi() {
        return _kayitTarihi;
    }

    public void setKayitTarihi(String kayitTarihi) {
        _kayitTarihi = clearText(kayitTarihi, false);
    }

    public List<depoTransferTalepDetayItemForPrint> getUrunBilgileri() {
        return this._talepDetaylari;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through this item.
     */
    public void setUrunBilgileri(List<depoTransferTalepDetayItemForPrint> urunBilgileri) {
        this._talepDetaylari = urunBilgileri;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
