/*
 * Maps a stowage block of an XML e-document through Simple XML annotations: an optional location
 * id, then any number of location strings, then any number of measurement entries, written in the
 * sequence fixed by @Order. Both lists are inline, so each entry appears as a bare sibling element
 * with no wrapping parent, and with no initializers every field stays null until it is read or
 * set.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = {"lokasyonId", "lokasyon", "istifYeriOlculeri"})
public class StowageInfo {
    @Element(name = "lokasyonId", required = false)
    private IdData locationId;

    // Entries named "lokasyon" are collected into this list on read; when none are present the
    // field keeps its null default, so callers must check for null before iterating.
    @ElementList(entry = "lokasyon", inline = true, required = false)
    private List<String> location;

    @ElementList(entry = "istifYeriOlculeri", inline = true, required = false)
    private List<DimensionsInfo> stowageMeasurements;

    public IdData getLocationId() {
        return locationId;
    }

    public void setLocationId(IdData locationId) {
        this.locationId = locationId;
    }

    public List<String> getLocation() {
        return location;
    }

    public void setLocation(List<String> location) {
        this.location = location;
    }

    public List<DimensionsInfo> getStowageMeasurements() {
        return stowageMeasurements;
    }

    public void setStowageMeasurements(List<DimensionsInfo> stowageMeasurements) {
        this.stowageMeasurements = stowageMeasurements;
    }
}
