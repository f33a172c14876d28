/*
 * Holds one delivery-terms block for Simple XML, with three optional children written in the
 * @Order sequence; it has only getters, so its values come from the Simple XML reader, which sets
 * the annotated fields directly.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements={"id", "kosul", "kapsananTutar"})
public class DeliveryTerms {

    @Element(name = "id", required = false)
    private IdData id;

    @Element(name = "kosul", required = false)
    private String condition;

    @Element(name = "kapsananTutar", required = false)
    private AmountData amount;

    public IdData getId() {
        return id;
    }

    public String getCondition() {
        return condition;
    }

    public AmountData getAmount() {
        return amount;
    }
}
