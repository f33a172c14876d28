/*
 * Holds an invoice's monetary totals as a parasalToplamlar element, with seven amount children
 * written in the @Order sequence. Four of them (chargeTotalAmount, taxExclusiveAmount,
 * taxInclusiveAmount and payableAmount) carry no required=false, so Simple XML treats them as
 * required. Reading fails when one is missing, and writing fails when one is null. No total is
 * computed or cross-checked here; callers set each figure.
 */
package garveren.common.lib.edocument.models.invoice;

import garveren.common.lib.edocument.models.AmountData;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "parasalToplamlar")
@Order(elements = {"toplamMalHizmetTutari", "vergiHaricTutar", "vergiDahilTutar", "toplamIskontoTutari", "toplamArtirimTutari", "yuvarlamaTutari",
        "odenecekTutar"})
public class LegalMonetaryTotal {
    @Element(name = "toplamMalHizmetTutari")
    public AmountData chargeTotalAmount;
    @Element(name = "vergiHaricTutar")
    public AmountData taxExclusiveAmount;
    @Element(name = "vergiDahilTutar")
    public AmountData taxInclusiveAmount;
    // The discount, fee and rounding amounts are optional and are omitted from the output when
    // null.
    @Element(name = "toplamIskontoTutari", required = false)
    public AmountData discountTotalAmount;
    @Element(name = "toplamArtirimTutari", required = false)
    public AmountData totalFeeAmount;
    @Element(required = false, name = "yuvarlamaTutari")
    public AmountData roundingAmount;
    @Element(name = "odenecekTutar")
    public AmountData payableAmount;

    public AmountData getChargeTotalAmount() {
        return chargeTotalAmount;
    }

    public void setChargeTotalAmount(AmountData chargeTotalAmount) {
        this.chargeTotalAmount = chargeTotalAmount;
    }

    public AmountData getTaxExclusiveAmount() {
        return taxExclusiveAmount;
    }

    public void setTaxExclusiveAmount(AmountData taxExclusiveAmount) {
        this.taxExclusiveAmount = taxExclusiveAmount;
    }

    public AmountData getTaxInclusiveAmount() {
        return taxInclusiveAmount;
    }

    public void setTaxInclusiveAmount(AmountData taxInclusiveAmount) {
        this.taxInclusiveAmount = taxInclusiveAmount;
    }

    public AmountData getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public void setDiscountTotalAmount(AmountData discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public AmountData getTotalFeeAmount() {
        return totalFeeAmount;
    }

    public void setTotalFeeAmount(AmountData totalFeeAmount) {
        this.totalFeeAmount = totalFeeAmount;
    }

    public AmountData getRoundingAmount() {
        return roundingAmount;
    }

    public void setRoundingAmount(AmountData roundingAmount) {
        this.roundingAmount = roundingAmount;
    }

    public AmountData getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(AmountData payableAmount) {
        this.payableAmount = payableAmount;
    }
}
