/*
 * Represents one line of a tax breakdown: taxable base, tax amount, sequence, rate, optional
 * tariff data and the tax category. The create factory fills only the rate, the base and the
 * amount, which are the three values TaxTotal.addTaxSubtotal reads when it merges entries that
 * share a rate. Because TaxTotal adds into an entry's AmountData in place, clone makes a deep copy
 * of every nested object, so a copied subtotal never shares mutable amounts with its source.
 * Because strict is false, unknown child elements are skipped when reading.
 */
package garveren.common.lib.edocument.models;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "vergi", strict = false)
@Order(elements = {"matrah", "vergiTutari", "sira", "belgeParaBilirmiVergiTutari", "oran", "miktarTarifeBilgisi", "tutarTarifeBilgisi", "vergiTuru"})
public class TaxSubtotal implements Cloneable {

    // taxRate is unboxed when passed to setRate(int), so a null rate throws a
    // NullPointerException; the two amounts are stored as given, so later changes to them through
    // the subtotal are visible to the caller.
    public static TaxSubtotal create(Integer taxRate, AmountData taxableTotal, AmountData totalTaxValue) {
        TaxSubtotal subtotal = new TaxSubtotal();
        subtotal.setRate(taxRate);
        subtotal.setTaxableAmount(taxableTotal);
        subtotal.setTaxAmount(totalTaxValue);
        return subtotal;
    }

    public TaxSubtotal() {
    }

    @Element(name = "matrah", required = false)
    private AmountData taxableAmount;

    @Element(name = "vergiTutari", required = false)
    private AmountData taxAmount;

    // Primitive field: when the element is absent on read it stays 0, so a missing sequence cannot
    // be told apart from an explicit 0.
    @Element(name = "sira", required = false)
    private int sequence;

    @Element(name = "belgeParaBilirmiVergiTutari", required = false)
    private AmountData invoicedAmount;

    // The rate is the key TaxTotal.addTaxSubtotal uses for merging; an absent "oran" element
    // leaves it at 0, so all such subtotals merge into one rate-0 entry.
    @Element(name = "oran", required = false)
    private int rate;

    @Element(name = "miktarTarifeBilgisi", required = false)
    private UnitCodeData baseUnitMeasure;

    @Element(name = "tutarTarifeBilgisi", required = false)
    private AmountData perUnitAmount;

    @Element(name = "vergiTuru", required = false)
    private TaxCategory taxCategory;

    public AmountData getTaxableAmount() {
        return taxableAmount;
    }

    public void setTaxableAmount(AmountData taxableAmount) {
        this.taxableAmount = taxableAmount;
    }

    public AmountData getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(AmountData taxAmount) {
        this.taxAmount = taxAmount;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public AmountData getInvoicedAmount() {
        return invoicedAmount;
    }

    public void setInvoicedAmount(AmountData invoicedAmount) {
        this.invoicedAmount = invoicedAmount;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public UnitCodeData getBaseUnitMeasure() {
        return baseUnitMeasure;
    }

    public void setBaseUnitMeasure(UnitCodeData baseUnitMeasure) {
        this.baseUnitMeasure = baseUnitMeasure;
    }

    public AmountData getPerUnitAmount() {
        return perUnitAmount;
    }

    public void setPerUnitAmount(AmountData perUnitAmount) {
        this.perUnitAmount = perUnitAmount;
    }

    public TaxCategory getTaxCategory() {
        return taxCategory;
    }

    public void setTaxCategory(TaxCategory taxCategory) {
        this.taxCategory = taxCategory;
    }

    @NonNull
    @Override
    protected TaxSubtotal clone() {
        TaxSubtotal subtotal;
        try {
            // super.clone copies only the references, so the nested objects are replaced below;
            // without that, calling addValue on the copy's amounts would also change the
            // original's.
            subtotal = (TaxSubtotal) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        // Each nested object is cloned only when present, so a null field stays null in the copy
        // instead of throwing.
        subtotal.taxableAmount = taxableAmount != null ? taxableAmount.clone() : null;
        subtotal.taxAmount = taxAmount != null ? taxAmount.clone() : null;
        subtotal.invoicedAmount = invoicedAmount != null ? invoicedAmount.clone() : null;
        subtotal.baseUnitMeasure = baseUnitMeasure != null ? baseUnitMeasure.clone() : null;
        subtotal.perUnitAmount = perUnitAmount != null ? perUnitAmount.clone() : null;
        // TaxCategory.clone copies the fields one by one, and since they are all Strings the two
        // categories share nothing that can change.
        subtotal.taxCategory = taxCategory != null ? taxCategory.clone() : null;
        return subtotal;
    }
}
