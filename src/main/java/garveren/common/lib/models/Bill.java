/*
 * Holds one bill payment record that Simple XML maps to and from elements with Turkish names, such
 * as alici for the buyer and faturaTutari for the amount. Every element is marked required =
 * false, so a document that lacks any of them still reads, and that field keeps its initializer
 * value. Callers fill the record through the setters and read it back through the getters. No
 * method checks values or links one field to another.
 */
package garveren.common.lib.models;

import garveren.common.lib.edocument.models.DocCategory;
import garveren.common.lib.edocument.models.Party;
import garveren.common.lib.edocument.models.invoice.PaymentData;
import garveren.common.lib.edocument.models.invoice.PaymentTerms;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class Bill {

    /**
     * The buyer has no initializer, so it is null until set or read from an alici element. Simple
     * XML leaves a null optional element out when writing.
     */
    @Element(name = "alici", required = false)
    private Party buyer;

    @Element(name = "kurumu", required = false)
    private String institutionName = "";

    @Element(name = "aboneNo", required = false)
    private String memberNo = "";

    /**
     * Most text fields start as empty strings and are written as empty elements. The date starts
     * null instead, so faturaTarihi is left out of the output until a value is set.
     */
    @Element(name = "faturaTarihi", required = false)
    private String billDate = null;

    @Element(name = "faturaNo", required = false)
    private String billSerial = "";

    /**
     * Amounts are plain doubles with no rounding or range check; a missing element leaves 0.
     */
    @Element(name = "faturaTutari", required = false)
    private double billAmount = 0;

    @Element(name = "bsmvTutari", required = false)
    private double bsmvAmount = 0;

    /**
     * The flag and the commission amount are stored separately, so a commission value is kept and
     * written even while the flag is false.
     */
    @Element(name = "komisyonAlinacakMi", required = false)
    private boolean willGetCommission = false;

    @Element(name = "komisyonTutari", required = false)
    private double commission = 0;

    @Element(name = "satici", required = false)
    private Party seller = null;

    /**
     * This field has no setter, so code always sees BILL unless a document read in carries a
     * satisTürü element.
     */
    @Element(name = "satisTürü", required = false)
    private DocCategory category = DocCategory.BILL;

    /**
     * With inline = true each entry is written as a repeated odemeSekli element directly under the
     * bill, with no wrapping list element, and a null list writes nothing. This is the e-document
     * invoice PaymentData, not the Parcelable one in the payment package.
     */
    @ElementList(entry = "odemeSekli", inline = true, required = false)
    private List<PaymentData> paymentData = null;

    @Element(name = "odemeKosullari", required = false)
    private PaymentTerms paymentTerms = null;

    @Element(name = "tahsilatNo", required = false)
    private String billId = "";

    public Party getBuyer() {
        return buyer;
    }

    public void setBuyer(Party buyer) {
        this.buyer = buyer;
    }

    public DocCategory getCategory() {
        return category;
    }

    public PaymentTerms getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(PaymentTerms paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public Party getSeller() {
        return seller;
    }

    public void setSeller(Party seller) {
        this.seller = seller;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillSerial() {
        return billSerial;
    }

    public void setBillSerial(String billSerial) {
        this.billSerial = billSerial;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getBsmvAmount() {
        return bsmvAmount;
    }

    public void setBsmvAmount(double bsmvAmount) {
        this.bsmvAmount = bsmvAmount;
    }

    public boolean isWillGetCommission() {
        return willGetCommission;
    }

    public void setWillGetCommission(boolean willGetCommission) {
        this.willGetCommission = willGetCommission;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes to it alter what this bill
     * serializes.
     */
    public List<PaymentData> getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(List<PaymentData> paymentData) {
        this.paymentData = paymentData;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }
}
