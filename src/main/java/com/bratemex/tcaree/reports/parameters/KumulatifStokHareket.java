/*
 * Serializable holder for the parameters of a cumulative stock-movement report: stock, account,
 * salesperson and document type codes and names, plus a date range. The dates are stored as
 * entered. The two _YMD_HHmm getters append a start-of-day or end-of-day time and convert the
 * result through Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm, so the range covers whole days.
 */
package com.bratemex.tcaree.reports.parameters;

import com.bratemex.tcaree.DB.Collection;

import java.io.Serializable;

public class KumulatifStokHareket implements Serializable {
    private String stokKodu;
    private String stokAdi;
    private String cariKodu;
    private String cariAdi;
    private String basTar;
    private String bitTar;
    private String plasiyerKodu;
    private String plasiyerAdi;
    private String belgeTuruAdi;
    /**
     * Stays 0 when setBelgeTuruKodu is never called.
     */
    private int belgeTuruKodu;

    public KumulatifStokHareket() {
    }

    public String getStokKodu() {
        return stokKodu;
    }

    public void setStokKodu(String stokKodu) {
        this.stokKodu = stokKodu;
    }

    public String getStokAdi() {
        return stokAdi;
    }

    public void setStokAdi(String stokAdi) {
        this.stokAdi = stokAdi;
    }

    public String getCariKodu() {
        return cariKodu;
    }

    public void setCariKodu(String cariKodu) {
        this.cariKodu = cariKodu;
    }

    public String getCariAdi() {
        return cariAdi;
    }

    public void setCariAdi(String cariAdi) {
        this.cariAdi = cariAdi;
    }

    public String getBaslangicTarihi() {
        return this.basTar;
    }

    public String getBaslangicTarihi_YMD_HHmm() {
        // Appends " 00:00:00" so the range starts at the first moment of the start day before the
        // date is converted.
        return Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(basTar + " 00:00:00");
    }

    public void setBasTar(String basTar) {
        this.basTar = basTar;
    }

    public String getBitisTarihi() {
        return this.bitTar;
    }

    public String getBitisTarihi_YMD_HHmm() {

        // Appends " 23:59:59" so movements made at any time on the end day are included.
        return Collection.ChangeDateFormatDMY_HHmmToYMD_HHmm(bitTar + " 23:59:59");
    }

    public void setBitTar(String bitTar) {
        this.bitTar = bitTar;
    }

    public String getPlasiyerKodu() {
        return plasiyerKodu;
    }

    public void setPlasiyerKodu(String plasiyerKodu) {
        this.plasiyerKodu = plasiyerKodu;
    }

    public String getPlasiyerAdi() {
        return plasiyerAdi;
    }

    public void setPlasiyerAdi(String plasiyerAdi) {
        this.plasiyerAdi = plasiyerAdi;
    }

    public String getBelgeTuruAdi() {
        return belgeTuruAdi;
    }

    public void setBelgeTuruAdi(String belgeTuruAdi) {
        this.belgeTuruAdi = belgeTuruAdi;
    }

    public int getBelgeTuruKodu() {
        return belgeTuruKodu;
    }

    public void setBelgeTuruKodu(int belgeTuruKodu) {
        this.belgeTuruKodu = belgeTuruKodu;
    }
}
