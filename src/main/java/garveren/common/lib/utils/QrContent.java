/*
 * Carries the fields of a document summary and serializes them with Jackson as a flat JSON object
 * whose keys and key order come from the annotations, not the Java names. Callers fill it through
 * setters, and Jackson reads it back through the getters, which it pairs with the annotated fields
 * by name. The eight per-rate VAT fields start at a sentinel that their getters report as 0.0, and
 * class-level NON_DEFAULT leaves out any property whose value matches a freshly constructed
 * instance, such as null strings and zero amounts.
 */
package garveren.common.lib.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * A VAT field never set reads as 0.0 through its getter, the same value a new instance reports, so
 * its key drops out of the output.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonPropertyOrder({"tur", "VKNTCKN", "unvan", "senaryo", "tip", "tarih", "no", "ETTN",
        "malHizmetKDV(0)", "hesaplananKDV(0)", "malHizmetKDV(1)", "hesaplananKDV(1)",
        "malHizmetKDV(8)", "hesaplananKDV(8)", "malHizmetKDV(18)", "hesaplananKDV(18)",
        "vergiDahil", "malHizmet", "odenecek"
})
public class QrContent {

    @JsonProperty("tur")
    private String kind;
    @JsonProperty("VKNTCKN")
    private String vknTckn;
    @JsonProperty("unvan")
    private String title;
    @JsonProperty("senaryo")
    private String documentType;
    @JsonProperty("tip")
    private String type;
    @JsonProperty("tarih")
    private String receiptDate;
    @JsonProperty("no")
    private String documentNo;
    @JsonProperty("ETTN")
    private String eDocNumber;
    // Sentinel marking a per-rate VAT field as unset; it is compared as a double, so -1 becomes
    // -1.0. A caller that sets exactly -1 gets 0.0 back, the same as never setting it.
    static final int defaultValue = -1;
    // The three totals have no sentinel: unset they stay 0.0 and their getters return the raw
    // value.
    @JsonProperty("malHizmet")
    private double chargeTotalAmount;
    @JsonProperty("odenecek")
    private double payableAmount;
    @JsonProperty("vergiDahil")
    private double taxInclusiveAmount;

    // The number in each key's parentheses matches the field's numeric suffix; JsonPropertyOrder
    // interleaves these keys with the hesaplananKDV keys rate by rate.
    @JsonProperty("malHizmetKDV(0)")
    private double vatRate0 = defaultValue;
    @JsonProperty("malHizmetKDV(1)")
    private double vatRate1 = defaultValue;
    @JsonProperty("malHizmetKDV(8)")
    private double vatRate8 = defaultValue;
    @JsonProperty("malHizmetKDV(18)")
    private double vatRate18 = defaultValue;

    // Paired by rate with the fields above, for example vatRate8Sale with vatRate8, and all of
    // them start at the sentinel.
    @JsonProperty("hesaplananKDV(0)")
    private double vatRate0Sale = defaultValue;
    @JsonProperty("hesaplananKDV(1)")
    private double vatRate1Sale = defaultValue;
    @JsonProperty("hesaplananKDV(8)")
    private double vatRate8Sale = defaultValue;
    @JsonProperty("hesaplananKDV(18)")
    private double vatRate18Sale = defaultValue;

    // Setters store values as given, with no checks, so a null or empty string is kept unchanged.
    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setVknTckn(String vknTckn) {
        this.vknTckn = vknTckn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void seteDocNumber(String eDocNumber) {
        this.eDocNumber = eDocNumber;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setTaxInclusiveAmount(double taxInclusiveAmount) {
        this.taxInclusiveAmount = taxInclusiveAmount;
    }

    public void setChargeTotalAmount(double chargeTotalAmount) {
        this.chargeTotalAmount = chargeTotalAmount;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public void setVatRate0(double vatRate0) {
        this.vatRate0 = vatRate0;
    }

    public void setVatRate1(double vatRate1) {
        this.vatRate1 = vatRate1;
    }

    public void setVatRate8(double vatRate8) {
        this.vatRate8 = vatRate8;
    }

    public void setVatRate18(double vatRate18) {
        this.vatRate18 = vatRate18;
    }

    public void setVatRate0Sale(double vatRate0Sale) {
        this.vatRate0Sale = vatRate0Sale;
    }

    public void setVatRate1Sale(double vatRate1Sale) {
        this.vatRate1Sale = vatRate1Sale;
    }

    public void setVatRate8Sale(double vatRate8Sale) {
        this.vatRate8Sale = vatRate8Sale;
    }

    public void setVatRate18Sale(double vatRate18Sale) {
        this.vatRate18Sale = vatRate18Sale;
    }

    // Exact double comparison: an unset field holding -1.0 yields 0.0, while 12.5 yields 12.5 and
    // -0.99 passes through unchanged.
    public double getVatRate0() {
        return vatRate0 != defaultValue ? vatRate0 : 0.0;
    }

    public double getVatRate1() {
        return vatRate1 != defaultValue ? vatRate1 : 0.0;
    }

    public double getVatRate8() {
        return vatRate8 != defaultValue ? vatRate8 : 0.0;
    }

    public double getVatRate18() {
        return vatRate18 != defaultValue ? vatRate18 : 0.0;
    }

    public double getVatRate0Sale() {
        return vatRate0Sale != defaultValue ? vatRate0Sale : 0.0;
    }

    public double getVatRate1Sale() {
        return vatRate1Sale != defaultValue ? vatRate1Sale : 0.0;
    }

    public double getVatRate8Sale() {
        return vatRate8Sale != defaultValue ? vatRate8Sale : 0.0;
    }

    public double getVatRate18Sale() {
        return vatRate18Sale != defaultValue ? vatRate18Sale : 0.0;
    }

    // String getters return null for unset fields, which NON_DEFAULT then omits.
    public String getDocumentNo() {
        return documentNo;
    }

    public String getType() {
        return type;
    }

    public String getVknTckn() {
        return vknTckn;
    }

    public String getTitle() {
        return title;
    }

    public String getDocumentType() {
        return documentType;
    }


    public String getReceiptDate() {
        return receiptDate;
    }

    // Jackson reads this getter as property eDocNumber, tying it to the field serialized under the
    // ETTN key.
    public String geteDocNumber() {
        return eDocNumber;
    }

    // Amount getters return the stored value directly; unlike the VAT getters, no value is swapped
    // for 0.0.
    public double getTaxInclusiveAmount() {
        return taxInclusiveAmount;
    }

    public double getChargeTotalAmount() {
        return chargeTotalAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public String getKind() {
        return kind;
    }
}
