/*
 * Holds a current-account record between a seller and a buyer, mapped by Simple XML to a cariHesap
 * element. Because strict = false, reading ignores elements that have no field here. Because each
 * field has required = false, a missing element leaves that field at its default.
 */
package garveren.common.lib.models;

import garveren.common.lib.edocument.models.DocCategory;
import garveren.common.lib.edocument.models.Party;
import garveren.common.lib.edocument.models.invoice.PaymentData;
import garveren.common.lib.edocument.models.invoice.PaymentTerms;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "cariHesap", strict = false)
public class Wallet {
    /**
     * This category is named islemTuru, not satisTürü as in the bill and parking records. It has
     * no setter, so it stays CHARGE_ACCOUNT unless XML read in sets it.
     */
    @Element(name = "islemTuru", required = false)
    private DocCategory category = DocCategory.CHARGE_ACCOUNT;

    @Element(name = "satici", required = false)
    private Party seller = null;

    @Element(name = "alici", required = false)
    private Party buyer = null;

    /**
     * Each entry is written inline as a repeated odemeSekli element under cariHesap, and a null
     * list writes nothing. It uses the invoice PaymentData type, as Bill does.
     */
    @ElementList(entry = "odemeSekli", inline = true, required = false)
    private List<PaymentData> paymentData = null;

    /**
     * The terms and both parties start null and are left out of written XML until set. The string
     * fields start empty and are written as empty elements.
     */
    @Element(name = "odemeKosullari", required = false)
    private PaymentTerms paymentTerms = null;

    @Element(name = "belgeTarihi", required = false)
    private String walletDate = "";

    @Element(name = "seriNo", required = false)
    private String walletSerial = "";

    /**
     * A missing tutar element leaves 0; the value is a double with no rounding.
     */
    @Element(name = "tutar", required = false)
    private double walletAmount = 0;


    @Element(name = "cuzdanNo", required = false)
    private String walletId = "";

    public DocCategory getCategory() {
        return category;
    }

    public Party getSeller() {
        return seller;
    }

    public void setSeller(Party seller) {
        this.seller = seller;
    }

    public Party getBuyer() {
        return buyer;
    }

    public void setBuyer(Party buyer) {
        this.buyer = buyer;
    }

    public PaymentTerms getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(PaymentTerms paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public String getWalletDate() {
        return walletDate;
    }

    public void setWalletDate(String walletDate) {
        this.walletDate = walletDate;
    }

    public String getWalletSerial() {
        return walletSerial;
    }

    public void setWalletSerial(String walletSerial) {
        this.walletSerial = walletSerial;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }

    /**
     * Returns the list itself, so the caller's changes to it show up in this record's output.
     */
    public List<PaymentData> getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(List<PaymentData> paymentData) {
        this.paymentData = paymentData;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
