/*
 * Maps a temperature entry: an attribute id, a measured value with its unit code, and any number
 * of inline description strings. The first two elements carry no required=false, so Simple XML
 * treats them as required: reading fails when either is missing, and writing fails when either
 * field is null. The description list is optional.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = {"sicaklikNitelikNumarasi", "olcum", "aciklama"})
public class TemperatureType {
    @Element(name = "sicaklikNitelikNumarasi")
    private IdData attributeID;

    @Element(name = "olcum")
    private UnitCodeData measurement;

    // Each "aciklama" element becomes one list entry in document order; with none present the
    // field stays null.
    @ElementList(entry = "aciklama", inline = true, required = false)
    private List<String> description;

    public IdData getAttributeID() {
        return attributeID;
    }

    public void setAttributeID(IdData attributeID) {
        this.attributeID = attributeID;
    }

    public UnitCodeData getMeasurement() {
        return measurement;
    }

    public void setMeasurement(UnitCodeData measurement) {
        this.measurement = measurement;
    }

    public List<String> getDescription() {
        return description;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }
}
