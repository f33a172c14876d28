/*
 * Models one invoice line for Simple XML mapping as a faturaSatir element, holding quantity,
 * amounts, taxes, references and item details through plain getters and setters. Lines can nest:
 * subInvoiceLines holds further InvoiceLine objects, written as altFaturaSatiri entries after the
 * unit price. Lists are stored and returned as the same instances the line holds.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The order list fixes the output sequence. malHizmetBilgileri, miktar, malHizmetMiktari and
 * birimFiyat are the only required elements; all the others may be absent.
 */
@Root(name = "faturaSatir")
@Order(elements = {"siraNo", "not", "miktar", "malHizmetMiktari", "siparisKalemiReferansi", "irsaliyeKalemiReferansi",
        "malKabulKalemiReferansi", "gonderimSevkiyatTasimaBilgileri", "iskontoArtirim", "vergiler", "tevkifatlar",
        "malHizmetBilgileri", "birimFiyat", "altFaturaSatiri"})
public class InvoiceLine {

    // Inline optional lists such as this one appear as repeated elements directly under
    // faturaSatir. They stay null when no entries are read.
    @ElementList(entry = "iskontoArtirim", inline = true, required = false)
    private List<AllowanceCharge> allowanceCharge;

    @ElementList(entry = "gonderimSevkiyatTasimaBilgileri", inline = true, required = false)
    private List<DeliveryDetails> deliveryDetails;

    @Element(name = "malHizmetBilgileri")
    private GoodsServiceInfo goodsServiceInfo;

    @Element(name = "miktar")
    private UnitCodeData invoicedQuantity;

    @Element(name = "malHizmetMiktari")
    private AmountData lineExtensionAmount;

    // This is a primitive int, so an absent siraNo leaves 0, and a value is always written.
    @Element(name = "siraNo", required = false)
    private int lineNumber;

    @Element(name = "not", required = false)
    private String note;

    // The structure is recursive: each sub-line is a full InvoiceLine with its own required
    // elements, so the data alone bounds the nesting depth.
    @ElementList(entry = "altFaturaSatiri", inline = true, required = false)
    private List<InvoiceLine> subInvoiceLines;

    @ElementList(entry = "siparisKalemiReferansi", inline = true, required = false)
    private List<OrderItem> orderReference;

    @ElementList(entry = "malKabulKalemiReferansi", inline = true, required = false)
    private List<LineReference> receiptLine;

    @ElementList(entry = "irsaliyeKalemiReferansi", inline = true, required = false)
    private List<LineReference> waybillLine;

    // Withholding tax and ordinary tax use the same TaxTotal type but separate elements,
    // tevkifatlar and vergiler. Both are optional on each line.
    @Element(name = "tevkifatlar", required = false)
    private TaxTotal withholdingTaxTotal;

    @Element(name = "vergiler", required = false)
    private TaxTotal taxTotal;

    @Element(name = "birimFiyat")
    private AmountData unitPrice;

    public int getLineNumber() {
        return lineNumber;
    }

    public String getNote() {
        return note;
    }

    public UnitCodeData getInvoicedQuantity() {
        return invoicedQuantity;
    }

    public AmountData getLineExtensionAmount() {
        return lineExtensionAmount;
    }

    public List<OrderItem> getOrderReference() {
        return orderReference;
    }

    public List<LineReference> getWaybillLine() {
        return waybillLine;
    }

    public List<LineReference> getReceiptLine() {
        return receiptLine;
    }

    public List<DeliveryDetails> getDeliveryDetails() {
        return deliveryDetails;
    }

    public List<AllowanceCharge> getAllowanceCharge() {
        return allowanceCharge;
    }

    // Returns null when the line carries no vergiler element.
    public TaxTotal getTaxTotal() {
        return taxTotal;
    }

    public TaxTotal getWithholdingTaxTotal() {
        return withholdingTaxTotal;
    }

    public GoodsServiceInfo getGoodsServiceInfo() {
        return goodsServiceInfo;
    }

    public AmountData getUnitPrice() {
        return unitPrice;
    }

    // Returns the held list, or null when no sub-lines were set or read.
    public List<InvoiceLine> getSubInvoiceLines() {
        return subInvoiceLines;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setInvoicedQuantity(UnitCodeData invoicedQuantity) {
        this.invoicedQuantity = invoicedQuantity;
    }

    public void setLineExtensionAmount(AmountData lineExtensionAmount) {
        this.lineExtensionAmount = lineExtensionAmount;
    }

    public void setOrderReference(List<OrderItem> orderReference) {
        this.orderReference = orderReference;
    }

    public void setWaybillLine(List<LineReference> waybillLine) {
        this.waybillLine = waybillLine;
    }

    public void setReceiptLine(List<LineReference> receiptLine) {
        this.receiptLine = receiptLine;
    }

    public void setDeliveryDetails(List<DeliveryDetails> deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
    }

    public void setAllowanceCharge(List<AllowanceCharge> allowanceCharge) {
        this.allowanceCharge = allowanceCharge;
    }

    public void setTaxTotal(TaxTotal taxTotal) {
        this.taxTotal = taxTotal;
    }

    public void setWithholdingTaxTotal(TaxTotal withholdingTaxTotal) {
        this.withholdingTaxTotal = withholdingTaxTotal;
    }

    public void setGoodsServiceInfo(GoodsServiceInfo goodsServiceInfo) {
        this.goodsServiceInfo = goodsServiceInfo;
    }

    public void setUnitPrice(AmountData unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setSubInvoiceLines(List<InvoiceLine> subInvoiceLines) {
        this.subInvoiceLines = subInvoiceLines;
    }
}
