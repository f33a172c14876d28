/*
 * Holds one print-layout record of islem_dokumleri in memory: paper size, margins, orientation,
 * printer type and flags, which islemDokumleriDAO writes and reads column by column. A new item
 * gets a generated uid and is marked as not stored, while one built from a given uid is marked as
 * stored; _clear then resets every other field to its default. The DAO reports each write's
 * outcome through setResult and flags a successful insert with exist().
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class islemDokumuItem extends baseItem implements Serializable {

    private static final long serialVersionUID = 0L;

    /**
     * Values for yazici_tipi; LASER is the default.
     */
    public static final int DOT_MATRIX = 1;
    public static final int LASER = 0;

    /**
     * Flag values used for surekli_form and sayfa_no_goster, both of which default to HAYIR.
     */
    public static final int EVET = 1;
    public static final int HAYIR = 0;

    /**
     * Values for yon, the paper orientation; PORTRAIT is the default.
     */
    public static final String LANDSCAPE = "L";
    public static final String PORTRAIT = "P";

    private String _uid;

    private String _gorunen_ad;
    private String _ekran;
    private int _sablon_no;
    private int _gorunum;
    private int _islendi;

    private String _yon;
    private String _yazdirma_kodu;
    private int _yazici_tipi;
    private int _surekli_form;
    private int _sayfa_no_goster;

    private int _sol_bosluk;
    private int _sag_bosluk;
    private int _ust_bosluk;
    private int _alt_bosluk;

    private float _en;
    private float _boy;

    private int _belge_turu;

    /**
     * Created on the first setResult call and reused after that; it stays null until a write
     * reports a result.
     */
    private resultObject _result = null;

    /**
     * True when the uid is taken to be in the table: set by clear(uid) with a non-null id, by
     * clear(uid, exist) or by exist() after an insert.
     */
    private boolean _exist;

    public islemDokumuItem() {

        clear();
    }

    public islemDokumuItem(String uid) {
        clear(uid);
    }

    public void clear() {
        clear(null);
    }

    /**
     * A null uid means a new record, so the item gets a fresh id from Global.getUniqueID and
     * _exist becomes false; any other value marks the item as already stored, which is how
     * fillItem rebuilds rows.
     */
    public void clear(String uid) {
        if (uid == null) {

            _uid = Global.getUniqueID();

            _exist = false;

        } else {
            _uid = uid;
            _exist = true;
        }

        _clear();
    }

    /**
     * Lets the caller choose the stored flag explicitly, but throws instead of generating an id
     * when uid is null.
     */
    public void clear(String uid, boolean exist) throws Exception {
        if (uid == null)
            throw new Exception("UID boş olamaz!!!");

        _uid = uid;
        _exist = exist;

        _clear();
    }

    /**
     * Defaults: gorunum 1, so the DAO's gorunum=1 lists and counts include the item; islendi 0, so
     * getGonderilmeyenler picks it up; portrait orientation; laser printer; a margin of 10 on each
     * side; paper 595 by 842; and belge_turu -1.
     */
    private void _clear() {
        _gorunen_ad = "";
        _ekran = "";
        _sablon_no = 0;
        _gorunum = 1;

        _yon = PORTRAIT;
        _yazdirma_kodu = "";
        _yazici_tipi = LASER;
        _surekli_form = HAYIR;
        _sayfa_no_goster = HAYIR;

        _sol_bosluk = 10;
        _sag_bosluk = 10;
        _ust_bosluk = 10;
        _alt_bosluk = 10;

        _en = 595f;
        _boy = 842f;

        _belge_turu = -1;

        _islendi = 0;
    }

    public String getUID() {
        return _uid;
    }
    /**
     * Changes only the id; _exist keeps its current value.
     */
    public void setUID(String value) {
        _uid = value;
    }

    public String getGorunenAd() { return _gorunen_ad; }
    public void setGorunenAd(String value) { _gorunen_ad = clearText(value); }

    public String getEkran() { return _ekran; }
    public void setEkran(String value) {
        _ekran = clearText(value);
    }

    public int getSablonNo() { return _sablon_no; }
    public void setSablonNo(int value) {
        _sablon_no = value;
    }

    public int getGorunum() { return _gorunum; }
    public void setGorunum(int value) {
        _gorunum = value;
    }

    public int getIslendi() { return _islendi; }
    public void setIslendi(int value) {
        _islendi = value;
    }

    public String getKagitYonu() { return _yon; }
    public void setKagitYonu(String value) { _yon = clearText(value); }

    public String getYazdirmaKodu() { return _yazdirma_kodu; }
    public void setYazdirmaKodu(String value) { _yazdirma_kodu = clearText(value); }

    public int getYaziciTipi() { return _yazici_tipi; }
    public void setYaziciTipi(int value) {
        _yazici_tipi = value;
    }

    public int getSurekliForm() { return _surekli_form; }
    public void setSurekliForm(int value) {
        _surekli_form = value;
    }

    public int getSayfaNoGoster() { return _sayfa_no_goster; }
    public void setSayfaNoGoster(int value) {
        _sayfa_no_goster = value;
    }

    public int getSolBosluk() { return _sol_bosluk; }
    public void setSolBosluk(int value) {
        _sol_bosluk = value;
    }

    public int getSagBosluk() { return _sag_bosluk; }
    public void setSagBosluk(int value) {
        _sag_bosluk = value;
    }

    public int getUstBosluk() { return _ust_bosluk; }
    public void setUstBosluk(int value) {
        _ust_bosluk = value;
    }

    public int getAltBosluk() { return _alt_bosluk; }
    public void setAltBosluk(int value) {
        _alt_bosluk = value;
    }

    public float getKagitEni() { return _en; }
    public void setKagitEni(float value) {
        _en = value;
    }

    public float getKagitBoyu() { return _boy; }
    public void setKagitBoyu(float value) {
        _boy = value;
    }

    public int getBelgeTuru() { return _belge_turu; }
    public void setBelgeTuru(int value) {
        _belge_turu = value;
    }

    /**
     * The message is reset to an empty string so text from an earlier failure is not carried over.
     */
    public void setResult(boolean status) {
        if (_result == null)
            _result = new resultObject();

        _result.setStatus(status);
        _result.setMesage("");
    }

    public void setResult(boolean status, String mesage) {
        if (_result == null)
            _result = new resultObject();

        _result.setStatus(status);
        _result.setMesage(mesage);
    }

    public boolean isExist(){ return _exist; }
    public void exist() { _exist = true; }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
