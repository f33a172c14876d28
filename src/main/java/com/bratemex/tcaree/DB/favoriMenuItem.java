/*
 * Holds one favourite menu entry: the owner's plasiyer kodu, a menu key, its position `sira`, and
 * the `islendi` int that `favoriMenuDAO` filters on.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.utils.CustomSettings;

public class favoriMenuItem extends baseItem {

    private String _plasiyerKodu;
    private String _key;
    private int _sira;
    private int _islendi;

    public favoriMenuItem() {
        this.clear();
    }

    /**
     * Takes the owner from `CustomSettings.getPlasiyerKodu` at construction time. The key is
     * stored without the `clearText` that `setKey` applies.
     */
    public favoriMenuItem(final String key, final int sira) {
        _plasiyerKodu = CustomSettings.getPlasiyerKodu();
        _key = key;
        _sira = sira;
        _islendi = 0;
    }

    public void clear() {
        _plasiyerKodu = "";
        _key = "";
        _sira = 0;
        _islendi = 0;
    }

    public String getPlasiyerKodu() {
        return this._plasiyerKodu;
    }

    public void setPlasiyerKodu(String plasiyerKodu) {
        this._plasiyerKodu = plasiyerKodu;
    }

    public String getKey() {
        return _key;
    }

    public void setKey(String key) {
        _key = clearText(key);
    }

    public int getSira() {
        return _sira;
    }

    public void setSira(int sira) {
        this._sira = sira;
    }

    public int getIslendi() {
        return _islendi;
    }

    public void setIslendi(int islendi) {
        _islendi = islendi;
    }


    /**
     * Capital `T`, so this is not `Object.toString`. `sira` is appended with no separator, so
     * owner "A", key "stok" and sira 3 give "A - stok3".
     */
    public String ToString() {
        return _plasiyerKodu + " - " + _key + _sira;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
