/*
 * Describes one measured dimension for XML mapping: a required measured-size id, plus an optional
 * value, optional minimum and maximum bounds, and any number of inline description elements,
 * written in the @Order sequence.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements={"olculenBoyut", "olcum", "aciklama", "minimumOlcu", "maksimumOlcu"})

public class DimensionsInfo {

    // There is no required=false here, so Simple XML treats this element as mandatory: reading
    // input without olculenBoyut fails, and writing an instance whose measured size is null fails
    // too.
    @Element(name = "olculenBoyut")
    private IdData measuredSize;

    @Element(name = "olcum", required = false)
    private UnitCodeData measurementValue;

    // Descriptions repeat as sibling aciklama elements with no wrapper; a null list writes none.
    @ElementList(entry = "aciklama", inline = true, required = false)
    private List<String> descriptions;

    // Bounds are stored as given; nothing ties them to each other or to the single measurement
    // value.
    @Element(name = "minimumOlcu", required = false)
    private UnitCodeData minimumMeasurement;

    @Element(name = "maksimumOlcu", required = false)
    private UnitCodeData maximumMeasurement;

    public IdData getMeasuredSize() {
        return measuredSize;
    }

    public UnitCodeData getMeasurementValue() {
        return measurementValue;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public UnitCodeData getMinimumMeasurement() {
        return minimumMeasurement;
    }

    public UnitCodeData getMaximumMeasurement() {
        return maximumMeasurement;
    }

    public void setMeasuredSize(IdData measuredSize) {
        this.measuredSize = measuredSize;
    }

    public void setMeasurementValue(UnitCodeData measurementValue) {
        this.measurementValue = measurementValue;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    public void setMinimumMeasurement(UnitCodeData minimumMeasurement) {
        this.minimumMeasurement = minimumMeasurement;
    }

    public void setMaximumMeasurement(UnitCodeData maximumMeasurement) {
        this.maximumMeasurement = maximumMeasurement;
    }
}
