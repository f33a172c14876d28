/*
 * Holds one stok_resim row, a uid and a stok_kodu, with a flag saying whether it is already
 * stored. A null uid passed to clear(String), which the no-argument constructor does, takes a new
 * ID from Global.getUniqueID and marks the item unstored; a given uid marks it stored. Inserted
 * sets the flag once the DAO has written the row.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class stokResimItem extends baseItem {
    private String _uid;
    private String _stokKodu;
    private boolean _exists;

    public stokResimItem() {
        super();

        clear();
    }

    public stokResimItem(String uid) {
        super();

        clear(uid);
    }

    public String getUID() {
        return _uid;
    }

    ;

    public String getStokKodu() {
        return _stokKodu;
    }

    ;

    public void setStokKodu(String value) {
        this._stokKodu = clearText(value);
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

        ret = _stokKodu;

        return ret;
    }

    ;

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public void clear() {
        clear(null);
    }

    ;

    public void clear(String uid) {
        if (uid == null) {
            _uid = Global.getUniqueID();
            _exists = false;
        }
        else {
            _uid = uid;
            _exists = true;
        } ;

        _clear();
    }

    ;

    /**
     * A null uid throws here rather than being generated, and the stored flag is taken as given.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null) {
            throw new Exception("UID boş olamaz!!!");
        }

        this._uid = uid;
        this._exists = exists;

        _clear();
    }

    ;

    private void _clear() {
        _stokKodu = "";
    }

    ;
}
