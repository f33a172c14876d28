/*
 * Maps one tax entry of an SMM document to a "vergi" element in the ns2 namespace using Simple XML
 * annotations, carrying the taxable base, a tax code, the rate and the tax amount. The @Order list
 * fixes the written sequence as matrah, vergiKodu, vergiTutari, vergiOrani, which differs from the
 * field declaration order. strict = false lets reading skip unknown child elements.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Root(name = "vergi", strict = false)
@Order(elements = {"matrah", "vergiKodu", "vergiTutari", "vergiOrani"})
public class SmmTaxSubtotal implements Cloneable {
    @Element(name = "matrah", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmAmountData taxableAmount;

    @Element(name = "vergiKodu", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String taxCode;

    // A primitive int, so it can never be null: if vergiOrani is absent on read it stays 0, and it
    // is written as 0 when never set.
    @Element(name = "vergiOrani", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private int rate;

    @Element(name = "vergiTutari", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmAmountData taxAmount;

    // Builds a subtotal from the rate and both amounts. A null taxRate throws NullPointerException
    // when it is unboxed for setRate. The tax code is left null, so call setTaxCode afterwards if
    // vergiKodu should be written.
    public static SmmTaxSubtotal create(Integer taxRate, SmmAmountData taxableAmount,
                                        SmmAmountData taxAmount) {
        SmmTaxSubtotal taxSubtotal = new SmmTaxSubtotal();
        taxSubtotal.setRate(taxRate);
        taxSubtotal.setTaxableAmount(taxableAmount);
        taxSubtotal.setTaxAmount(taxAmount);

        return taxSubtotal;
    }

    public SmmAmountData getTaxableAmount() {
        return taxableAmount;
    }

    public void setTaxableAmount(SmmAmountData taxableAmount) {
        this.taxableAmount = taxableAmount;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public SmmAmountData getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(SmmAmountData taxAmount) {
        this.taxAmount = taxAmount;
    }
}
