/*
 * Carries an invoice's payment terms for Simple XML. Every element is optional and is written in
 * the @Order sequence rather than the field declaration order, so not comes first and odemeDonemi
 * comes last. The due date stays a raw string and nothing relates the amount, the penalty amount
 * and the rate to one another.
 */
package garveren.common.lib.edocument.models.invoice;

import garveren.common.lib.edocument.models.AmountData;
import garveren.common.lib.edocument.models.Period;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"not", "gecikmeZamYuzdesi", "tutar", "gecikmeCezaTutari", "sonOdemeTarihi", "odemeDonemi"})
public class PaymentTerms {
    @Element(name = "tutar", required = false)
    private AmountData amount;
    @Element(required = false, name = "sonOdemeTarihi")
    private String dueDate;
    @Element(required = false, name = "not")
    private String  note;
    @Element(required = false, name = "gecikmeCezaTutari")
    private AmountData penaltyAmount;
    // As a boxed Double, an unset rate stays null and its gecikmeZamYuzdesi element is left out
    // rather than written as zero.
    @Element(required = false, name = "gecikmeZamYuzdesi")
    private Double penaltyRate;
    @Element(required = false, name = "odemeDonemi")
    private Period settlementPeriod;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Double getPenaltyRate() {
        return penaltyRate;
    }

    public void setPenaltyRate(Double penaltyRate) {
        this.penaltyRate = penaltyRate;
    }

    public AmountData getAmount() {
        return amount;
    }

    public void setAmount(AmountData amount) {
        this.amount = amount;
    }

    public AmountData getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(AmountData penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Period getSettlementPeriod() {
        return settlementPeriod;
    }

    public void setSettlementPeriod(Period settlementPeriod) {
        this.settlementPeriod = settlementPeriod;
    }
}
