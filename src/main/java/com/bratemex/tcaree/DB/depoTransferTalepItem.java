/*
 * Holds one transfer request record as mutable fields, plus a UID and an `_exists` flag that tells
 * whether the record is already stored. The constructors and `clear` overloads set the UID and
 * flag, then share `_clear` to reset every other field to its default. Text setters pass input
 * through the inherited `clearText` before storing it. The operation type can be read or written
 * either as the `Global.StokTransferTurleri` enum or as its int value.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.Date;

public class depoTransferTalepItem extends baseItem implements Serializable {

    private static final long serialVersionUID = 0L;

    private String _uid;
    private Global.StokTransferTurleri _islemTipi;
    private String _depoKodu;
    private String _plasiyerKodu;
    private String _aciklama;
    private String _tarih;
    private String _kayitTarihi;
    private int _islendi;
    /**
     * False for an object built without a UID and true when a UID is given, unless the
     * two-argument `clear` says otherwise; `Inserted` sets it true.
     */
    private boolean _exists;

    public depoTransferTalepItem() {
        this.clear();
    }

    public depoTransferTalepItem(String uid) {
        this.clear(uid);
    }

    public void clear() {
        this.clear(null);
    }

    /**
     * A null uid means a new record: `_uid` gets an ID from `Global.getUniqueID` and `_exists` is
     * false. Any non-null uid is taken as an already stored row.
     */
    public void clear(String uid) {
        if (uid == null) {
            _uid = Global.getUniqueID();
            _exists = false;
        } else {
            _uid = uid;
            _exists = true;
        }

        _clear();
    }

    /**
     * Unlike `clear(String)`, the caller states existence explicitly. A null uid throws before any
     * field changes, so the object keeps its previous state.
     */
    public void clear(String uid, boolean varmi) throws Exception {
        if (uid == null) {
            throw new Exception("UID boş olamaz!!!");
        } else {
            _uid = uid;
            _exists = varmi;
        }
        _clear();
    }

    /**
     * Resets every field except `_uid` and `_exists`. Both dates come from the clock at call time
     * but are formatted differently through `Collection`.
     */
    private void _clear() {
        _islemTipi = Global.StokTransferTurleri.Yukleme;
        _depoKodu = "";
        _plasiyerKodu = "";
        _aciklama = "";
        _tarih = Collection.ChangeDateFormatToYMD_Short(new Date(System.currentTimeMillis()));
        _kayitTarihi = Collection.DateToString(new Date(System.currentTimeMillis()));
        _islendi = 0;
    }

    public String getUID() {
        return _uid;
    }

    public void setUID(String UID) {
        _uid = UID;
    }

    public int getIslemTipiValue() {
        return this._islemTipi.getValue();
    }

    /**
     * Converts through `StokTransferTurleri.ToEnum`; what an unmatched int yields depends on that
     * method.
     */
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

    public void setDepoKodu(String depoKodu) {
        // Stores the result of `clearText`, so the getter can return text that differs from the
        // argument.
        _depoKodu = clearText(depoKodu);
    }

    public String getPlasiyerKodu() {
        return _plasiyerKodu;
    }

    public void setPlasiyerKodu(String plasiyerKodu) {
        _plasiyerKodu = clearText(plasiyerKodu);
    }

    public String getAciklama() {
        return _aciklama;
    }

    public void setAciklama(String aciklama) {
        _aciklama = clearText(aciklama);
    }

    public String getTarih() {
        return _tarih;
    }

    public void setTarih(String tarih) {
        _tarih = clearText(tarih);
    }

    public String getKayitTarihi() {
        return _kayitTarihi;
    }

    public void setKayitTarihi(String kayitTarihi) {
        _kayitTarihi = clearText(kayitTarihi);
    }

    public boolean Exists() {
        return this._exists;
    }

    /**
     * Sets `_exists` true; only a `clear` call can make it false again.
     */
    public void Inserted() {
        _exists = true;
    }

    public int getIslendi() {
        return _islendi;
    }

    /**
     * Starts at 0 after any `clear`.
     */
    public void setIslendi(int islendi) {
        _islendi = islendi;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
