/*
 * Holds one stok_marka_tanim row: its uid, marka_kodu and marka_adi, plus a flag saying whether
 * the row is already stored. The no-argument constructor takes a fresh ID from Global.getUniqueID
 * and starts unstored, while passing a uid starts the item as stored. Inserted sets the flag after
 * the DAO writes the row.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class stokMarkaTanimItem extends baseItem {

    private String _uid;
    private String _markaKodu;
    private String _markaAdi;
    private boolean _exists;

    public stokMarkaTanimItem() {
        super();

        clear();
    }

    public stokMarkaTanimItem(String _newUID) {
        super();

        clear(_newUID);
    }

    public void clear() {
        clear(null);
    }

    ;

    public void clear(String _newUID) {
        if (_newUID == null) {
            _uid = Global.getUniqueID();
            _exists = false;
        } else {
            _uid = _newUID;
            _exists = true;
        }
        ;

        _clear();
    }

    ;

    /**
     * Unlike clear(String), this lets the caller set the stored flag directly. A null uid throws
     * here instead of being generated.
     */
    public void clear(String _newUID, boolean _newExists) throws Exception {
        if (_newUID == null) {
            throw new Exception("UID boş olamaz!!!");
        } ;

        _uid = _newUID;
        _exists = _newExists;

        _clear();
    }

    ;

    /**
     * Resets both text fields to empty strings. Every clear overload ends here.
     */
    private void _clear() {
        _markaKodu = "";
        _markaAdi = "";
    }

    ;

    public String getUID() {
        return _uid;
    }

    ;

    public void setUID(String uid) {
        this._uid = uid;
    }

    public String getMarkaKodu() {
        return _markaKodu;
    }

    ;

    public void setMarkaKodu(String markaKodu) {
        // Values are stored through baseItem's clearText rather than exactly as given.
        this._markaKodu = clearText(markaKodu);
    }

    ;

    public String getMarkaAdi() {
        return _markaAdi;
    }

    ;

    public void setMarkaAdi(String markaAdi) {
        this._markaAdi = clearText(markaAdi);
    }

    ;

    public boolean Exists() {
        return _exists;
    }

    ;

    public void Inserted() {
        _exists = true;
    }

    ;

    public String ToString() {
        String ret = "";

        ret = _markaKodu;

        return ret;
    }

    ;

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
