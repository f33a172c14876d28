/*
 * Holds one payment-type row: uid, kodu, adi, aciklama and an enum payment type, plus a flag
 * telling whether the row is taken to be in the table already. Both constructors go through the
 * clear overloads, which set uid and the flag and then reset the other fields with _clear.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class odemeTipiItem extends baseItem {
    private String _uid;
    private Global.OdemeTipi _odemeTipi;
    private String _kodu;
    private String _adi;
    private String _aciklama;
    private boolean _exists;

    public odemeTipiItem() {
        clear();
    }

    public odemeTipiItem(String uid) {
        clear(uid);
    }


    public void clear() {
        clear(null);
    }

    /**
     * A null uid gets a fresh ID from Global.getUniqueID and exists is false. Any other uid is
     * kept and exists is true, as for rows loaded by fillItem.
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
     * Sets exists explicitly and throws when uid is null.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null)
            throw new Exception("UID boş olamaz!!!");
        _uid = uid;
        _exists = exists;
        _clear();
    }

    /**
     * Resets the data fields to None and empty strings; uid and exists are left as they are.
     */
    private void _clear() {
        _odemeTipi = Global.OdemeTipi.None;
        _kodu = "";
        _adi = "";
        _aciklama = "";
    }

    public String getUID() {
        return _uid;
    }

    public Global.OdemeTipi getOdemeTipi() {
        return _odemeTipi;
    }
    /**
     * Integer form of the enum, written to the odeme_tipi column; setOdemeTipiValue maps it back
     * with ToEnum.
     */
    public int getOdemeTipiValue(){
        return  _odemeTipi.getValue();
    }

    public void setOdemeTipi(Global.OdemeTipi s) {
        _odemeTipi = s;
    }
    public void setOdemeTipiValue(int s) {
        _odemeTipi = Global.OdemeTipi.ToEnum(s);
    }


    public String getKodu() {
        return _kodu;
    }

    public void setKodu(String s) {
        _kodu = s;
    }


    public String getAdi() {
        return _adi;
    }

    public void setAdi(String s) {
        _adi = s;
    }

    public String getAciklama() {
        return _aciklama;
    }

    public void setAciklama(String s) {
        _aciklama = s;
    }

    public boolean Exists() {
        return _exists;
    }

    /**
     * Called by the DAO after an insert so that later code sees the item as stored.
     */
    public void Inserted() {
        _exists = true;
    }

    /**
     * The capital T means it does not override Object.toString, so callers must call it by this
     * name.
     */
    public String ToString() {
        return _adi;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
