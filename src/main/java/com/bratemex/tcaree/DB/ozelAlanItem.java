/*
 * Holds one custom-field definition: a screen enum, a data-type enum, the field name alan, the
 * hint ipucu, the source kaynak, the default varsayilan and three flags (gorunum, zorunlu,
 * yazilabilir). Enums have string getters and setters for the DAO columns, and the flags are kept
 * as ints with boolean views. uid and the exists flag are set the same way as in odemeTipiItem,
 * through the clear overloads followed by _clear.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class ozelAlanItem extends baseItem {
    private String _uid;
    private Global.tcareeEkranlar _ekran;
    private Global.OzelAlanVeriTipleri _veriTipi;
    private String _alan;
    private String _ipucu;
    private String _varsayilan;
    private String _kaynak;
    /**
     * The flags are stored as ints; the boolean getters return true only for exactly 1, so a
     * stored 2 reads as false.
     */
    private int _gorunum;
    private int _zorunlu;
    private int _yazilabilir;
    private boolean _exists;

    public ozelAlanItem() {
        clear();
    }

    public ozelAlanItem(String uid) {
        clear(uid);
    }


    public void clear() {
        clear(null);
    }

    /**
     * A null uid generates a new ID and sets exists false; a given uid keeps that ID and sets
     * exists true.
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
     * Sets exists explicitly and rejects a null uid with an exception.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if (uid == null)
            throw new Exception("UID boş olamaz!!!");
        _uid = uid;
        _exists = exists;
        _clear();
    }

    /**
     * Defaults are screen Siparis, type None, empty strings, gorunum 0, zorunlu 0 and yazilabilir
     * 1. uid and exists are not changed.
     */
    private void _clear() {
        _ekran = Global.tcareeEkranlar.Siparis;
        _veriTipi = Global.OzelAlanVeriTipleri.None;
        _alan = "";
        _ipucu = "";
        _kaynak = "";
        _varsayilan = "";
        _gorunum = 0;
        _zorunlu = 0;
        _yazilabilir = 1;
    }

    public String getUID() {
        return _uid;
    }

    public Global.tcareeEkranlar getEkran() {
        return _ekran;
    }
    /**
     * This text is what goes into the ekran column and what getList compares against.
     */
    public String getEkranValue() {
        return _ekran.toString();
    }

    public void setEkran(Global.tcareeEkranlar s) {
        _ekran = s;
    }
    /**
     * Turns stored text back into the enum through ToEnum.
     */
    public void setEkranValue(String s) {
        _ekran = Global.tcareeEkranlar.ToEnum(s);
    }

    public Global.OzelAlanVeriTipleri getVeriTipi() {
        return _veriTipi;
    }
    public String getVeriTipiValue() {
        return _veriTipi.toString();
    }

    public void setVeriTipi(Global.OzelAlanVeriTipleri s) {
        _veriTipi = s;
    }
    public void setVeriTipiValue(String s) {
        _veriTipi = Global.OzelAlanVeriTipleri.ToEnum(s);
    }

    public String getAlan() {
        return _alan;
    }

    public void setAlan(String s) {
        _alan = s;
    }

    public String getIpucu() {
        return _ipucu;
    }

    public void setIpucu(String s) {
        _ipucu = s;
    }

    public String getVarsayilan() {
        return _varsayilan;
    }

    public void setVarsayilan(String s) {
        _varsayilan = s;
    }

    public String getKaynak() {
        return _kaynak;
    }

    public void setKaynak(String s) {
        _kaynak = s;
    }

    public boolean getGorunum() {
        return  (_gorunum==1);
    }
    public int getGorunumValue() {
        return  _gorunum;
    }
    public void setGorunumValue(int s) {
        _gorunum = s;
    }
    /**
     * true is stored as 1 and false as 0, so the DAO writes only these two values when the flag is
     * set through this method.
     */
    public void setGorunum(boolean s) {
        _gorunum = s?1:0;
    }

    public boolean getZorunlu() {
        return  _zorunlu==1;
    }
    public int getZorunluValue() {
        return  _zorunlu;
    }
    public void setZorunluValue(int s) {
        _zorunlu = s;
    }
    public void setZorunlu(boolean s) {
        _zorunlu = s?1:0;
    }

    public boolean getYazilabilir() {
        return  (_yazilabilir==1);
    }
    public int getYazilabilirValue() {
        return  _yazilabilir;
    }
    public void setYazilabilirValue(int s) {
        _yazilabilir = s;
    }
    public void setYazilabilir(boolean s) {
        _yazilabilir = s?1:0;
    }


    public boolean Exists() {
        return _exists;
    }

    public void Inserted() {
        _exists = true;
    }

    /**
     * Returns the hint. The capital T means it does not override Object.toString, so callers must
     * call it by this name.
     */
    public String ToString() {
        return _ipucu;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
