/*
 * Holds a parking entry record (plate number, entry date and time, and seller) that Simple XML
 * reads from and writes to an otopark element. Because strict = false, a document may carry extra
 * elements with no field here. Because of required = false, any element may be absent, and its
 * field then keeps the empty-string or null default.
 */
package garveren.common.lib.models;

import garveren.common.lib.edocument.models.DocCategory;
import garveren.common.lib.edocument.models.Party;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "otopark", strict = false)
public class ParkingInfo {
    @Element(name = "plakaNo", required = false)
    private String plateNum = "";

    /**
     * Date and time are two separate strings with no format check; nothing here combines or parses
     * them.
     */
    @Element(name = "aracGirisTarihi", required = false)
    private String entryDate = "";

    @Element(name = "aracGirisSaati", required = false)
    private String entryTime = "";

    @Element(name = "satici", required = false)
    private Party seller = null;

    /**
     * There is no setter, so code always sees PARKING unless a document read in supplies
     * satisTürü.
     */
    @Element(name = "satisTürü", required = false)
    private DocCategory category = DocCategory.PARKING;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public Party getSeller() {
        return seller;
    }

    public void setSeller(Party seller) {
        this.seller = seller;
    }

    public DocCategory getCategory() {
        return category;
    }
}
