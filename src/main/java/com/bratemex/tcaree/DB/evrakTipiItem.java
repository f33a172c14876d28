/*
 * Holds one `evrak_tipleri` row: the screen it belongs to, its code and name, and the `varsayilan`
 * int that `evrakTipiDAO` writes and sorts on. UID and existence work as in
 * `depoTransferTalepItem`: a null uid makes a new ID with `_exists` false, and a given uid marks
 * the item existing. `_clear` then resets the other fields to `Siparis`, empty strings and 0.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class evrakTipiItem extends baseItem {

    private String _uid;
    private Global.tcareeEkranlar _ekran;
    private String _evrakTipiKodu;
    private String _evrakTipiAdi;
    private int _varsayilan;
    private boolean _exists;

    public evrakTipiItem() {
        this.clear();
    }

    public evrakTipiItem(String uid) {
        this.clear(uid);
    }

    public void clear() {
        this.clear(null);
    }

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
     * A null uid throws before any field changes; otherwise the caller's `varmi` becomes the
     * existence flag.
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

    private void _clear() {
        _ekran = Global.tcareeEkranlar.Siparis;
        _evrakTipiKodu = "";
        _evrakTipiAdi = "";
        _varsayilan = 0;
    }

    public String getUID() {
        return _uid;
    }

    public Global.tcareeEkranlar getEkran() {
        return _ekran;
    }

    /**
     * The screen is stored in the table as this `toString` text, and `setEkranValue` parses it
     * back through `ToEnum`.
     */
    public String getEkranValue() {
        return _ekran.toString();
    }

    public void setEkran(Global.tcareeEkranlar ekran) {
        this._ekran = ekran;
    }

    public void setEkranValue(String ekran) {
        this._ekran = Global.tcareeEkranlar.ToEnum(ekran);
    }

    public String getEvrakTipiKodu() {
        return _evrakTipiKodu;
    }

    /**
     * Stores text as given, without `clearText`, unlike the other items here.
     */
    public void setEvrakTipiKodu(String evrakTipiKodu) {
        this._evrakTipiKodu = evrakTipiKodu;
    }

    public String getEvrakTipiAdi() {
        return _evrakTipiAdi;
    }

    public void setEvrakTipiAdi(String evrakTipiAdi) {
        this._evrakTipiAdi = evrakTipiAdi;
    }

    public int getVarsayilan() {
        return _varsayilan;
    }

    public void setVarsayilan(int varsayilan) {
        this._varsayilan = varsayilan;
    }

    public boolean Exists() {
        return this._exists;
    }

    public void Inserted() {
        _exists = true;
    }

    /**
     * Capital `T`, so this does not override `Object.toString`; callers must call `ToString` to
     * get the name.
     */
    public String ToString() {
        return _evrakTipiAdi;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
