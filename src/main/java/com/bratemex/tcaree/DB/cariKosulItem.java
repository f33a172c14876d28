/*
 * Holds one cari_kosul row in memory: codes, six iskonto values, fiyat, kdv rate, quantity range,
 * validity dates and payment type, plus a uid and a flag for whether the row is already stored.
 * Constructors and the clear overloads set the uid and flag and reset every field to its default.
 * Setters pass text through clearText, and fiyat is rounded with Global.CurrencyRound on both set
 * and get. cariKosulDAO reads and writes these fields, and calls Inserted after an insert.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class cariKosulItem extends baseItem {

    private String _cari_kodu, _stok_kodu, _fiyat_liste_kodu, _kosulKodu;
    private String _stok_grup_kod, _stok_grup_kod1, _stok_grup_kod2, _stok_grup_kod3, _stok_grup_kod4, _stok_grup_kod5;
    private double _iskonto, _iskonto2, _iskonto3, _iskonto4, _iskonto5, _iskonto6;
    private double _fiyat, _kdvOran, _minMiktar, _maxMiktar;
    private String _baslangic, _bitis, _updatetime;
    private int _islendi, _odemeTipi;

    private String _uid;
    /**
     * True when the uid came from an existing row, or after Inserted. It is not saved as a column.
     */
    private boolean _exists;

    /**
     * Builds a new item with a generated uid and not marked as existing.
     */
    public cariKosulItem() { clear(); }
    /**
     * Used by cariKosulDAO.fillItem for rows read from the database, so the item starts out marked
     * as existing.
     */
    public cariKosulItem(String uid) { clear(uid); }

    public void clear() {
        clear(null);
    }

    /**
     * A null uid means a new item with a fresh Global.getUniqueID and exists false. Any other uid
     * is treated as an existing row.
     */
    public void clear(String uid) {
        if(uid==null) {
            _uid = Global.getUniqueID();
            _exists = false;
        } else {
            _uid = uid;
            _exists = true;
        }

        _clear();
    }

    /**
     * Lets the caller set the existence flag directly, and rejects a null uid with an exception
     * instead of generating one.
     */
    public void clear(String uid, boolean exists) throws Exception {
        if(uid == null)
            throw new Exception("UID boş olamaz!!!");

        _uid = uid;
        _exists = exists;

        _clear();
    }

    /**
     * Defaults make a new row match the DAO's filters for any quantity from 0 to 999999999 and any
     * date from 2010-01-01 to 2199-01-01. Text fields start as "" rather than null, which the DMY
     * getters rely on.
     */
    private void _clear() {
        _cari_kodu = "";
        _fiyat_liste_kodu = "";
        _kosulKodu = "";

        _stok_kodu = "";

        _stok_grup_kod = "";
        _stok_grup_kod1 = "";
        _stok_grup_kod2 = "";
        _stok_grup_kod3 = "";
        _stok_grup_kod4 = "";
        _stok_grup_kod5 = "";

        _iskonto = 0;
        _iskonto2 = 0;
        _iskonto3 = 0;
        _iskonto4 = 0;
        _iskonto5 = 0;
        _iskonto6 = 0;
        _fiyat = -1;
        _kdvOran = -1;
        _islendi = 0;

        _minMiktar = 0;
        _maxMiktar = 999999999;

        _baslangic = "2010-01-01";
        _bitis = "2199-01-01";

        _updatetime = "";

        _odemeTipi = -1;
    }

    public String getUID() {
        return _uid;
    }

    public String getCariKodu() {
        return _cari_kodu;
    }

    public void setCariKodu(String cariKodu) {
        _cari_kodu = clearText(cariKodu);
    }

    public String getFiyatListeKodu() {
        return _fiyat_liste_kodu;
    }

    public void setFiyatListeKodu(String fiyatListeKodu) {
        _fiyat_liste_kodu = clearText(fiyatListeKodu);
    }

    public void setKosulKodu(String kosulKodu) {
        _kosulKodu = clearText(kosulKodu);
    }

    public String getKosulKodu() {
        // clearText is applied again when reading, on top of the setter's call.
        return clearText(_kosulKodu);
    }

    public String getStokKodu() {
        return _stok_kodu;
    }

    public void setStokKodu(String stokKodu) {
        _stok_kodu = clearText(stokKodu);
    }

    public String getStokGrupKod() {
        return _stok_grup_kod;
    }

    public void setStokGrupKod(String stokGrupKod) {
        _stok_grup_kod = clearText(stokGrupKod);
    }

    public String getStokGrupKod1() {
        return _stok_grup_kod1;
    }

    public void setStokGrupKod1(String stokGrupKod1) {
        _stok_grup_kod1 = clearText(stokGrupKod1);
    }

    public String getStokGrupKod2() {
        return _stok_grup_kod2;
    }

    public void setStokGrupKod2(String stokGrupKod2) {
        _stok_grup_kod2 = clearText(stokGrupKod2);
    }

    public String getStokGrupKod3() {
        return _stok_grup_kod3;
    }

    public void setStokGrupKod3(String stokGrupKod3) {
        _stok_grup_kod3 = clearText(stokGrupKod3);
    }

    public String getStokGrupKod4() {
        return _stok_grup_kod4;
    }

    public void setStokGrupKod4(String stokGrupKod4) {
        _stok_grup_kod4 = clearText(stokGrupKod4);
    }

    public String getStokGrupKod5() {
        return _stok_grup_kod5;
    }

    public void setStokGrupKod5(String stokGrupKod5) {
        _stok_grup_kod5 = clearText(stokGrupKod5);
    }

    public double getIskonto() {
        return _iskonto;
    }

    public void setIskonto(double iskonto) {
        _iskonto = iskonto;
    }

    public double getIskonto2() {
        return _iskonto2;
    }

    public void setIskonto2(double iskonto2) {
        _iskonto2 = iskonto2;
    }

    public double getIskonto3() {
        return _iskonto3;
    }

    public void setIskonto3(double iskonto3) {
        _iskonto3 = iskonto3;
    }

    public double getIskonto4() {
        return _iskonto4;
    }

    public void setIskonto4(double iskonto4) {
        _iskonto4 = iskonto4;
    }

    public double getIskonto5() {
        return _iskonto5;
    }

    public void setIskonto5(double iskonto5) {
        _iskonto5 = iskonto5;
    }

    public double getIskonto6() {
        return _iskonto6;
    }

    public void setIskonto6(double iskonto6) {
        _iskonto6 = iskonto6;
    }

    public double getFiyat() {
        // Rounds again on read. The -1 default goes through the same rounding.
        return Global.CurrencyRound(_fiyat);
    }

    public void setFiyat(double fiyat) {
        _fiyat = Global.CurrencyRound(fiyat);
    }

    public double getKdvOran() {
        return _kdvOran;
    }

    public void setKdvOran(double kdvOran) {
        _kdvOran = kdvOran;
    }

    public double getMinMiktar() {
        return _minMiktar;
    }

    public void setMinMiktar(double minMiktar) {
        _minMiktar = minMiktar;
    }

    public double getMaxMiktar() {
        return _maxMiktar;
    }

    public void setMaxMiktar(double maxMiktar) {
        _maxMiktar = maxMiktar;
    }

    public String getBaslangic() {
        return _baslangic;
    }

    /**
     * Returns "" for an empty date and does not convert it; any other value goes to
     * Collection.ChangeDateFormatYMDToDMY_Short.
     */
    public String getBaslangicDMY() {
        if(_baslangic.equals("")) return "";
        return Collection.ChangeDateFormatYMDToDMY_Short(_baslangic);
    }

    public void setBaslangic(String baslangic) {
        _baslangic = clearText(baslangic);
    }

    public String getUpdateTime() {
        return _updatetime;
    }

    public String getUpdateTimeDMY() {
        if(_updatetime.equals("")) return "";
        return Collection.ChangeDateFormatYMDToDMY_Short(_updatetime);
    }

    public void setUpdateTime(String c) {
        _updatetime = clearText(c);
    }

    public String getBitis() {
        return _bitis;
    }

    public String getBitisDMY() {
        if(_bitis.equals("")) return "";
        return Collection.ChangeDateFormatYMDToDMY_Short(_bitis);
    }

    public void setBitis(String bitis) {
        _bitis = clearText(bitis);
    }

    public int getIslendi() {
        return _islendi;
    }

    public void setIslendi(int islendi) {
        _islendi = islendi;
    }

    public int getOdemeTipi() {
        return _odemeTipi;
    }

    public void setOdemeTipi(int odemeTipi) {
        _odemeTipi = odemeTipi;
    }

    public boolean Exists() {
        return _exists;
    }

    /**
     * Called by cariKosulDAO.insertWithSharedDB after the insert, so a later Exists check shows
     * the row as stored.
     */
    public void Inserted() {
        _exists = true;
    }

    /**
     * Capital T, so this does not override Object.toString; string concatenation still uses the
     * default.
     */
    public String ToString() {
        return _cari_kodu;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
