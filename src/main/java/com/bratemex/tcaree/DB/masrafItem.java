/*
 * Holds one masraf_tanim row's uid, code and name, plus an _exists flag that tells whether the row
 * is already stored; masrafDAO fills and reads these fields and calls Inserted after a write.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class masrafItem extends baseItem {
    private String _uid;
    private String _masrafKodu;
    private String _masrafAdi;
    private boolean _exists;

    public masrafItem() {
        clear();
    }

    public masrafItem(String uid) {
        clear(uid);
    }

    public void clear() {
        clear(null);
    }

    /**
     * A null uid means a new record, which gets a fresh id from Global.getUniqueID with exists
     * false; a given uid is taken as a row already in the database, with exists true. Code and
     * name are reset to "" either way.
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
     * Lets the caller set the exists flag explicitly, and rejects a null uid with an exception
     * instead of generating one.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null) throw new Exception("UID boş olamaz!!!");
        _uid = uid;
        _exists = exists;
        _clear();
    }

    private void _clear() {
        _masrafKodu = "";
        _masrafAdi = "";
    }

    public String getUID() {
        return _uid;
    }

    public String getMasrafKodu() {
        return _masrafKodu;
    }

    public void setMasrafKodu(String value) {
        // Values go through baseItem.clearText before storing, as in setMasrafAdi.
        _masrafKodu = clearText(value);
    }

    public String getMasrafAdi() {
        return _masrafAdi;
    }

    public void setMasrafAdi(String value) {
        _masrafAdi = clearText(value);
    }

    public boolean Exists() {
        return _exists;
    }

    // DB'ye başarıyla yazıldı iken bu metot çağrılacak...
    public void Inserted() {
        _exists = true;
    }

    public String ToString() {
        return _masrafAdi;
    }


    @Override public void finalize() throws Throwable {
        super.finalize();
    }
}
