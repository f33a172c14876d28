/*
 * Holds one row linking a plasiyer code to a marka code in memory, with its uid, the int
 * _varsayilan value and a flag for whether the row already exists in storage. The clear overloads
 * reset every field, and Inserted sets the exists flag to true.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class plasiyerMarkaItem extends baseItem {

    private String _uid;
    private boolean _exists;
    private String _plasiyerKodu;
    private String _markaKodu;
    private int _varsayilan;

    public plasiyerMarkaItem() {
        clear();
    }

    public plasiyerMarkaItem(String u) {
        clear(u);
    }

    public void clear(){
        clear(null);
    }

    /**
     * A null uid means a new record: a fresh id comes from Global.getUniqueID and the exists flag
     * is false. Any other uid is taken as a row that is already stored.
     */
    public void clear(String u){
        if (u == null){
            _uid = Global.getUniqueID();
            _exists = false;
        }else {
            _uid = u;
            _exists = true;
        }
        _clear();
    }

    @SuppressWarnings("SameParameterValue")
    public void clear(String u, boolean e) throws Exception {
        if (u == null) throw new Exception("UID boş olamaz!!!");
        _uid = u;
        _exists = e;
        _clear();
    }

    private void _clear(){
        _markaKodu = "";
        _plasiyerKodu = "";
        _varsayilan = 0;
    }

    public String getUID(){
        return this._uid;
    }

    public void setUID(String val){
        this._uid = val;
    }

    public String getMarkaKodu() { return this._markaKodu; }

    public void setMarkaKodu(String val) {
        val = this.clearText(val);
        this._markaKodu = val;
    }

    public String getPlasiyerKodu() { return this._plasiyerKodu; }

    public void setPlasiyerKodu(String val) {
        val = this.clearText(val);
        this._plasiyerKodu = val;
    }

    public int getVarsayilan() { return this._varsayilan; }

    public void setVarsayilan(int val) { this._varsayilan = val; }

    public boolean Exists(){
        return _exists;
    }

    public void Inserted(){
        _exists = true;
    }

    /**
     * Capitalised, so it does not override Object.toString; it returns the marka code only when
     * called by this name.
     */
    public String ToString(){
        return this._markaKodu;
    }

    public void finalize() throws Throwable {
        super.finalize();
    }

}
