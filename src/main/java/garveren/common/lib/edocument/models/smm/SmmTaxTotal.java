/*
 * Maps the "vergiBilgisi" element: one total tax amount in vergilerToplami, followed by any number
 * of "vergi" entries read into SmmTaxSubtotal objects.
 */
package garveren.common.lib.edocument.models.smm;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Root(name = "vergiBilgisi", strict = false)
@Order(elements = {"vergilerToplami", "vergi"})
public class SmmTaxTotal implements Cloneable {

    // Has no required = false, so Simple XML treats vergilerToplami as mandatory, and reading or
    // writing fails when it is missing.
    @Element(name = "vergilerToplami")
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmAmountData totalTaxAmount;

    // Inline, so each subtotal appears directly under vergiBilgisi with no wrapper element; the
    // total above is stored as given, not summed from these entries.
    @ElementList(entry = "vergi", inline = true, required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private List<SmmTaxSubtotal> taxSubtotalList;

    public SmmAmountData getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(SmmAmountData totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public List<SmmTaxSubtotal> getTaxSubtotalList() {
        return taxSubtotalList;
    }

    public void setTaxSubtotalList(List<SmmTaxSubtotal> taxSubtotalList) {
        this.taxSubtotalList = taxSubtotalList;
    }
}
