/*
 * Holds a numeric amount written as the bare text of its enclosing element. An unset value stays
 * 0.0.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Text;

public class SmmAmountData implements Cloneable {
    @Text
    private double value;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
