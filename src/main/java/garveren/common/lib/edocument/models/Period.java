/*
 * Maps a period to XML as start date and time, end date and time, a duration and a description, in
 * that order. Every part is optional and kept as given: dates and times are strings and are never
 * parsed, so nothing checks that the end comes after the start or that the duration matches the
 * gap between them.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Başlangıç ve bitişi ile bir dönem (fatura dönemi, teslimat dönemi vb)
 */
@Order(elements = {"baslangicTarihi", "baslangicZamani", "bitisTarihi", "bitisZamani", "sure", "aciklama"})
public class Period {
    // Date and time are separate elements, so a period may give only a date, only a time, or both.
    @Element(name = "baslangicTarihi", required = false)
    private String startDate;
    @Element(name = "baslangicZamani", required = false)
    private String startTime;
    @Element(name = "bitisTarihi", required = false)
    private String endDate;
    @Element(name = "bitisZamani", required = false)
    private String endTime;
    // A nested UnitCodeData holding the length with its unit. It is independent of the four date
    // and time fields, and no code here derives one from the other.
    @Element(name = "sure", required = false)           // Dönemin süresi
    private UnitCodeData duration;
    // Written last, after sure, as the order list requires.
    @Element(name = "aciklama", required = false)
    private String description;

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public UnitCodeData getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDuration(UnitCodeData duration) {
        this.duration = duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
