/*
 * An optional minimum and maximum, written in that order.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Kalem özelliğinin alabileceği en küçük ve en büyük değer
 */
@Order(elements = {"minimumDeger", "maksimumDeger"})
public class ItemPropertyRange {
    // Both bounds are strings, so nothing here parses them or checks that the minimum is not above
    // the maximum.
    @Element(name = "minimumDeger", required = false)
    private String minimumValue;
    @Element(name = "maksimumDeger", required = false)
    private String maximumValue;

    public String getMinimumValue() {
        return minimumValue;
    }

    public String getMaximumValue() {
        return maximumValue;
    }

    public void setMinimumValue(String minimumValue) {
        this.minimumValue = minimumValue;
    }

    public void setMaximumValue(String maximumValue) {
        this.maximumValue = maximumValue;
    }
}
