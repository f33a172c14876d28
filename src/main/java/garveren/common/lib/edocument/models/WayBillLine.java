/*
 * Maps one line of a waybill to and from XML with the Simple XML framework. Each field is bound to
 * a named child element, and the elements are written in the sequence set by the @Order list.
 * Every element is optional: on reading, a missing child leaves its field null, and on writing, a
 * null field is left out. The class holds nothing beyond plain accessors, so callers fill whatever
 * the receiving side expects.
 */
package garveren.common.lib.edocument.models;

import garveren.common.lib.edocument.models.waybill.WayBillShipmentInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Output follows this list rather than the field declaration order. A new field therefore needs an
 * entry here at the place where it should appear.
 */
@Order(elements = {"siraNo", "not", "gonderilenMalAdedi", "sonraGonderilecekMalAdedi", "sonraGonderilmeSebebi",
        "fazlaGonderilenMalAdedi", "siparisKalemiReferansi", "dokumanBilgileri", "malHizmetBilgileri", "kargoBilgileri"})
public class WayBillLine {
    @Element(name = "siraNo", required = false)
    private IdData lineNumber;

    // With inline set, each note is written as its own repeated not element directly under the
    // line, with no wrapping list element. A null list writes no not elements at all.
    @ElementList(required = false, inline = true, entry = "not")
    private List<String> note;

    @Element(name = "gonderilenMalAdedi", required = false)
    private UnitCodeData sentPayloadCount;

    @Element(name = "sonraGonderilecekMalAdedi", required = false)
    private UnitCodeData delayedPayloadCount;

    // The reason is plain text and nothing here ties it to delayedPayloadCount, so either one can
    // be set without the other.
    @Element(required = false, name = "sonraGonderilmeSebebi")
    private String delayReason;

    @Element(required = false, name = "fazlaGonderilenMalAdedi")
    private UnitCodeData oversupplyItemQuantity;

    // The order item reference, document info and goods/service info are each a single optional
    // nested block, not a list.
    @Element(required = false, name = "siparisKalemiReferansi")
    private OrderItem orderItem;

    @Element(required = false, name = "dokumanBilgileri")
    private DocumentInfo documentInfo;

    @Element(required = false, name = "malHizmetBilgileri")
    private GoodsServiceInfo goodsServiceInfo;

    // Uses the waybill-specific shipment type imported from the waybill subpackage, not a general
    // shipment type.
    @Element(required = false, name = "kargoBilgileri")
    private WayBillShipmentInfo shipmentInfo;

    public IdData getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(IdData lineNumber) {
        this.lineNumber = lineNumber;
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public UnitCodeData getSentPayloadCount() {
        return sentPayloadCount;
    }

    public void setSentPayloadCount(UnitCodeData sentPayloadCount) {
        this.sentPayloadCount = sentPayloadCount;
    }

    public UnitCodeData getDelayedPayloadCount() {
        return delayedPayloadCount;
    }

    public void setDelayedPayloadCount(UnitCodeData delayedPayloadCount) {
        this.delayedPayloadCount = delayedPayloadCount;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public UnitCodeData getOversupplyItemQuantity() {
        return oversupplyItemQuantity;
    }

    public void setOversupplyItemQuantity(UnitCodeData oversupplyItemQuantity) {
        this.oversupplyItemQuantity = oversupplyItemQuantity;
    }

    public OrderItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public DocumentInfo getDocumentInfo() {
        return documentInfo;
    }

    public void setDocumentInfo(DocumentInfo documentInfo) {
        this.documentInfo = documentInfo;
    }

    public GoodsServiceInfo getGoodsServiceInfo() {
        return goodsServiceInfo;
    }

    public void setGoodsServiceInfo(GoodsServiceInfo goodsServiceInfo) {
        this.goodsServiceInfo = goodsServiceInfo;
    }

    public WayBillShipmentInfo getShipmentInfo() {
        return shipmentInfo;
    }

    public void setShipmentInfo(WayBillShipmentInfo shipmentInfo) {
        this.shipmentInfo = shipmentInfo;
    }
}
