/*
 * Holds one extra record's field values in memory, identified by a uid and an exists flag. The
 * clear overloads pick the uid and exists state, then _clear resets every other field to its
 * default. Most string setters pass their input through the inherited clearText before storing it.
 * Exists reports the flag, and Inserted sets it to true once the record has been stored.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class siparisDetayExtraItem extends baseItem {
    // Data Members
    private String  _uid,
                    _siparisUID,
                    _siparisDetayUID,
                    _stokKodu,
                    _extraKod,
                    _depoKodu,
                    _dinamikDepoKodu,
                    _sonKullanmaTarihi,
                    _birim;
    /**
     * _miktar defaults to 1 in _clear, while _temelMiktar defaults to 0.
     */
    private double _miktar,
                   _temelMiktar;
    private int     _hareketYonu,
                    _islendi;
    /**
     * True when the uid was supplied by the caller through clear(String), when clear(String,
     * boolean) says so, or after Inserted; false when a fresh uid is generated.
     */
    private boolean _exists;
    // Constructors
    public siparisDetayExtraItem() {
        clear();
    }
    public siparisDetayExtraItem(String uid) {
        clear(uid);
    }
    // Public methods
    public void clear() {
        clear(null);
    }
    /**
     * A null or empty uid gets a new id from Global.getUniqueID and is marked as not existing, so
     * clear("") yields a fresh record; any other uid is taken as an already existing record.
     */
    public void clear(String uid) {
        if (uid == null || uid.isEmpty()) {
            _uid = Global.getUniqueID();
            _exists = false;
        } else {
            _uid = uid;
            _exists = true;
        }
        _clear();
    }
    /**
     * Only null is rejected here; an empty string is accepted as the uid, and the caller sets
     * exists explicitly instead of it being inferred from the uid.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null) {
            throw new Exception("UID boş olamaz!!!");
        }
        _uid = uid;
        _exists = exists;
        _clear();
    }
    // Private methods
    private void _clear() {
        _siparisUID = "";
        _siparisDetayUID = "";
        _stokKodu = "";
        _extraKod = "";
        _depoKodu = "";
        _dinamikDepoKodu = "";
        _sonKullanmaTarihi = "";
        _birim = "";
        _temelMiktar = 0;
        _hareketYonu = 0;
        _miktar = 1;
        _islendi = 0;
    }
    // Properties
    public String getUID() {
        return _uid;
    }

    public String getSiparisUID() {
        return _siparisUID;
    }

    public void setSiparisUID(String siparisUID) {
        _siparisUID = clearText(siparisUID);
    }

    public String getSiparisDetayUID() {
        return _siparisDetayUID;
    }

    public void setSiparisDetayUID(String siparisDetayUID) {
        _siparisDetayUID = clearText(siparisDetayUID);
    }

    public String getStokKodu() {
        return _stokKodu;
    }

    public void setStokKodu(String stokKodu) {
        _stokKodu = clearText(stokKodu);
    }

    public String getExtraKod() {
        return _extraKod;
    }

    public void setExtraKod(String extraKod) {
        _extraKod = clearText(extraKod);
    }

    public String getDepoKodu() {
        return _depoKodu;
    }

    public void setDepoKodu(String depoKodu) {
        _depoKodu = clearText(depoKodu);
    }

    public String getDinamikDepoKodu() {
        return _dinamikDepoKodu;
    }

    public void setDinamikDepoKodu(String dinamikDepoKodu) {
        _dinamikDepoKodu = clearText(dinamikDepoKodu);
    }

    public int getHareketYonu() {
        return _hareketYonu;
    }

    public void setHareketYonu(int hareketYonu) {
        _hareketYonu = hareketYonu;
    }

    public double getMiktar() {
        return _miktar;
    }

    public void setMiktar(double miktar) {
        _miktar = miktar;
    }

    public double getTemelMiktar() {
        return _temelMiktar;
    }

    public void setTemelMiktar(double temelMiktar) {
        _temelMiktar = temelMiktar;
    }

    public String getBirim() {
        return _birim;
    }

    public void setBirim(String birim) {
        _birim = clearText(birim);
    }

    public String getSonKullanmaTarihi() {
        return _sonKullanmaTarihi;
    }

    /**
     * Unlike the other string setters, this value is stored without clearText, so a null argument
     * stays null.
     */
    public void setSonKullanmaTarihi(String sonKullanmaTarihi) {
        _sonKullanmaTarihi = sonKullanmaTarihi;
    }

    public int getIslendi() {
        return _islendi;
    }

    public void setIslendi(int islendi) {
        _islendi = islendi;
    }

    public boolean Exists() {
        return _exists;
    }
    /**
     * Call after the record has been stored so that Exists returns true and later saves see an
     * existing record.
     */
    public void Inserted() {
        _exists=true;
    }

    /**
     * Named with a capital T, so it does not override Object.toString and string conversion of the
     * object does not use it.
     */
    public String ToString() {
        return _extraKod;
    }
    // Model Overrides
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
