/*
 * Groups tax subtotals under one total tax amount. Subtotals added through addTaxSubtotal are
 * merged by rate, so each rate appears once, and the merge adds into the matching entry's
 * AmountData objects in place. The list is created on first add; setTaxSubtotalList installs a
 * list as given, with no merging. The total element has no required=false, so Simple XML treats it
 * as required on read and write.
 */
package garveren.common.lib.edocument.models;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "vergiler", strict = false)
@Order(elements = {"toplamVergiTutari", "vergi"})
public class TaxTotal implements Cloneable {

    @Element(name = "toplamVergiTutari")
    private AmountData totalTaxAmount;

    @ElementList(entry = "vergi", inline = true, required = false)
    private List<TaxSubtotal> taxSubtotalList;

    public AmountData getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(AmountData totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public List<TaxSubtotal> getTaxSubtotalList() {
        return taxSubtotalList;
    }

    public void setTaxSubtotalList(List<TaxSubtotal> taxSubtotalList) {
        this.taxSubtotalList = taxSubtotalList;
    }

    // Example: an entry at rate 18 holds tax 18 and base 100; adding a rate-18 subtotal with tax 9
    // and base 50 leaves tax 27 and base 150 and raises totalTaxAmount by 9. A merge needs
    // non-null amounts in both subtotals and a non-null totalTaxAmount.
    public void addTaxSubtotal(TaxSubtotal subtotal){
        if(taxSubtotalList == null){
            taxSubtotalList = new ArrayList<>();
        }
        // Subtotals with the same rate are merged into the existing entry
        for (TaxSubtotal taxSubtotal: taxSubtotalList) {
            if(taxSubtotal.getRate() == subtotal.getRate()){
                taxSubtotal.getTaxAmount().addValue(subtotal.getTaxAmount());
                taxSubtotal.getTaxableAmount().addValue(subtotal.getTaxableAmount());
                totalTaxAmount.addValue(subtotal.getTaxAmount().clone());
                return;
            }
        }
        // A clone is stored, so later merges into this entry never change the caller's object.
        taxSubtotalList.add(subtotal.clone());
    }

    @NonNull
    @Override
    protected TaxTotal clone() {
        // The copy is rebuilt through addTaxSubtotal, so totalTaxAmount and taxSubtotalList must
        // both be non-null here, or a NullPointerException is thrown.
        TaxTotal ttl = new TaxTotal();
        ttl.totalTaxAmount = totalTaxAmount.clone();
        for (TaxSubtotal taxSubtotal: taxSubtotalList) {
            ttl.addTaxSubtotal(taxSubtotal.clone());
        }
        return ttl;
    }
}
