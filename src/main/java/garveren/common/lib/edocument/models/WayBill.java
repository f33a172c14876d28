/*
 * Root model of a waybill document, read and written by Simple XML. It holds the header values
 * (customization and version ids, copy flag, kind, id, date, time, type, notes, line count), order
 * and extra-document references, five party roles each wrapped in PartyWrapper, shipment details
 * and the list of waybill lines. All values are plain fields with getters and setters; no method
 * derives one value from another. Because strict is false, unknown elements are skipped when
 * reading, and with no @Order on this class the output order is left to Simple XML.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root element is named "irsaliye"; a document with a different root name will not bind to
 * this class.
 */
@Root(name = "irsaliye", strict = false)
public class WayBill {
    @Element(name = "ublOzellestirmeNumarasi", required = false)
    private String ublCustomizationID;

    @Element(name = "ublVersionNumarasi", required = false)
    private String ublVersionID;

    @Element(name = "xsdVersion", required = false)
    private String xsdVersion;

    /**
     * Primitive boolean: an absent "suret" element leaves it false, so a missing flag reads the
     * same as an explicit false.
     */
    @Element(name = "suret", required = false)
    private boolean isCopy;

    @Element(name = "irsaliyeTuru", required = false)
    private String deliveryNoteKind;

    @Element(name = "irsaliyeId", required = false)
    private String deliveryNoteId;

    /**
     * Date and time are kept as raw strings with no parsing or format check, so whatever text the
     * document holds is passed through unchanged.
     */
    @Element(name = "irsaliyeTarihi", required = false)
    private String deliveryNoteDate;

    @Element(name = "irsaliyeZamani", required = false)
    private String deliveryNoteTime;

    @Element(name = "irsaliyeTipi", required = false)
    private String deliveryNoteType;

    /**
     * Each "irsaliyeNot" element becomes one note string; with none present the list stays null.
     */
    @ElementList(entry = "irsaliyeNot", inline = true, required = false)
    private List<String> deliveryNoteList;

    /**
     * lineCount is stored exactly as read or set; nothing ties it to the size of wayBillLines, so
     * code that adds or removes lines must update it as well.
     */
    @Element(name = "satirSayisi", required = false)
    private int lineCount;

    @Element(name = "siparisBilgileri", required = false)
    private OrderInfo orderInfo;

    @Element(name = "ilaveDokuman", required = false)
    private DocumentInfo additionalDocument;

    /**
     * The five party roles (dispatcher, recipient, buyer, seller, purchase initiator) all share
     * PartyWrapper and differ only in element name.
     */
    @Element(name = "sevkEden", required = false)
    private PartyWrapper dispatcher;

    @Element(name = "teslimAlan", required = false)
    private PartyWrapper recipient;

    @Element(name = "alici", required = false)
    private PartyWrapper buyer;

    @Element(name = "satici", required = false)
    private PartyWrapper seller;

    @Element(name = "alimiBaslatan", required = false)
    private PartyWrapper purchaseInitiator;

    @Element(name = "kargoBilgileri", required = false)
    private ShipmentInfo shipmentInfo;

    /**
     * Each "irsaliyeSatir" element becomes one WayBillLine in document order, with no wrapping
     * list element.
     */
    @ElementList(entry = "irsaliyeSatir", inline = true, required = false)
    private List<WayBillLine> wayBillLines;

    public String getXsdVersion() {
        return xsdVersion;
    }

    public String getUblVersionID() {
        return ublVersionID;
    }

    public String getUblCustomizationID() {
        return ublCustomizationID;
    }

    /**
     * The getter is isCopy() and the setter is setCopy(boolean), both backed by the isCopy field.
     */
    public boolean isCopy() {
        return isCopy;
    }

    public String getDeliveryNoteKind() {
        return deliveryNoteKind;
    }

    public String getDeliveryNoteId() {
        return deliveryNoteId;
    }

    public String getDeliveryNoteDate() {
        return deliveryNoteDate;
    }

    public String getDeliveryNoteTime() {
        return deliveryNoteTime;
    }

    public String getDeliveryNoteType() {
        return deliveryNoteType;
    }

    public List<String> getDeliveryNoteList() {
        return deliveryNoteList;
    }

    public int getLineCount() {
        return lineCount;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public DocumentInfo getAdditionalDocument() {
        return additionalDocument;
    }

    public PartyWrapper getDispatcher() {
        return dispatcher;
    }

    public PartyWrapper getRecipient() {
        return recipient;
    }

    public PartyWrapper getBuyer() {
        return buyer;
    }

    public PartyWrapper getSeller() {
        return seller;
    }

    public PartyWrapper getPurchaseInitiator() {
        return purchaseInitiator;
    }

    public ShipmentInfo getShipmentInfo() {
        return shipmentInfo;
    }

    public List<WayBillLine> getWayBillLines() {
        return wayBillLines;
    }

    public void setXsdVersion(String xsdVersion) {
        this.xsdVersion = xsdVersion;
    }

    public void setUblVersionID(String ublVersionID) {
        this.ublVersionID = ublVersionID;
    }

    public void setUblCustomizationID(String ublCustomizationID) {
        this.ublCustomizationID = ublCustomizationID;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public void setDeliveryNoteKind(String deliveryNoteKind) {
        this.deliveryNoteKind = deliveryNoteKind;
    }

    public void setDeliveryNoteId(String deliveryNoteId) {
        this.deliveryNoteId = deliveryNoteId;
    }

    public void setDeliveryNoteDate(String deliveryNoteDate) {
        this.deliveryNoteDate = deliveryNoteDate;
    }

    public void setDeliveryNoteTime(String deliveryNoteTime) {
        this.deliveryNoteTime = deliveryNoteTime;
    }

    public void setDeliveryNoteType(String deliveryNoteType) {
        this.deliveryNoteType = deliveryNoteType;
    }

    public void setDeliveryNoteList(List<String> deliveryNoteList) {
        this.deliveryNoteList = deliveryNoteList;
    }

    /**
     * Setting this does not add or remove lines; it only changes the number that is written out.
     */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setAdditionalDocument(DocumentInfo additionalDocument) {
        this.additionalDocument = additionalDocument;
    }

    public void setDispatcher(PartyWrapper dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setRecipient(PartyWrapper recipient) {
        this.recipient = recipient;
    }

    public void setBuyer(PartyWrapper buyer) {
        this.buyer = buyer;
    }

    public void setSeller(PartyWrapper seller) {
        this.seller = seller;
    }

    public void setPurchaseInitiator(PartyWrapper purchaseInitiator) {
        this.purchaseInitiator = purchaseInitiator;
    }

    public void setShipmentInfo(ShipmentInfo shipmentInfo) {
        this.shipmentInfo = shipmentInfo;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * waybill.
     */
    public void setWayBillLines(List<WayBillLine> wayBillLines) {
        this.wayBillLines = wayBillLines;
    }
}
