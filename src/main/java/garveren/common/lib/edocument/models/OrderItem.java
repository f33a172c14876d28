/*
 * Describes one ordered line for Simple XML: a required line number, an optional seller line
 * number, ETTN text, a line state and a nested OrderInfo, emitted in @Order sequence. A missing
 * "kalemNumarasi" makes reading fail, while the other fields stay null when absent.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"kalemNumarasi", "saticiKalemNumarasi", "ETTN", "kalemDurumu", "siparisBelgesi"})
public class OrderItem {

    @Element(name = "kalemNumarasi")
    private IdData lineNumber;

    @Element(name = "saticiKalemNumarasi", required = false)
    private IdData sellerLineNumber;

    @Element(name = "ETTN", required = false)
    private String uuid;

    @Element(name = "kalemDurumu", required = false)
    private String lineState;

    @Element(name = "siparisBelgesi", required = false)
    private OrderInfo orderDocument;

    public IdData getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(IdData lineNumber) {
        this.lineNumber = lineNumber;
    }

    public IdData getSellerLineNumber() {
        return sellerLineNumber;
    }

    public void setSellerLineNumber(IdData sellerLineNumber) {
        this.sellerLineNumber = sellerLineNumber;
    }

    public String getUuid() {
        return uuid;
    }

    // The ETTN value is stored as plain text with no format check, so any string passes through
    // unchanged to and from "ETTN".
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLineState() {
        return lineState;
    }

    public void setLineState(String lineState) {
        this.lineState = lineState;
    }

    public OrderInfo getOrderDocument() {
        return orderDocument;
    }

    // The nested OrderInfo is written under "siparisBelgesi", which overrides that class's own
    // root name. Its required order number and date still apply inside it.
    public void setOrderDocument(OrderInfo orderDocument) {
        this.orderDocument = orderDocument;
    }
}
