/*
 * Describes one payment-means entry of an invoice, read and written by Simple XML with elements in
 * the @Order sequence. Because strict=false is set on the root, reading skips child elements that
 * have no matching field instead of failing. Only code is required. The date, channel, note and
 * the two bank-account blocks are optional and are left out when null. The date is kept as a raw
 * string, so no format is checked here.
 */
package garveren.common.lib.edocument.models.invoice;

import garveren.common.lib.edocument.models.BankAccountInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Order(elements = {"kod", "odemeTarihi", "odemeKanali", "not", "odeyenHesapBilgileri", "aliciHesapBilgileri"})
public class PaymentData {
    @Element(name = "kod")
    private String  code;
    @Element(required = false, name = "odemeTarihi")
    private String  paymentDate;
    @Element(required = false, name = "odemeKanali")
    private String  paymentChannel;
    @Element(required = false, name = "not")
    private String  note;
    // Per @Order, the payer account (odeyenHesapBilgileri) is written before the payee account
    // (aliciHesapBilgileri), even though the accessors below list the payee first.
    @Element(required = false, name = "odeyenHesapBilgileri")
    private BankAccountInfo payerFinancialAccount;

    @Element(required = false, name = "aliciHesapBilgileri")
    private BankAccountInfo payeeFinancialAccount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public BankAccountInfo getPayeeFinancialAccount() {
        return payeeFinancialAccount;
    }

    public void setPayeeFinancialAccount(BankAccountInfo payeeFinancialAccount) {
        this.payeeFinancialAccount = payeeFinancialAccount;
    }

    public BankAccountInfo getPayerFinancialAccount() {
        return payerFinancialAccount;
    }

    public void setPayerFinancialAccount(BankAccountInfo payerFinancialAccount) {
        this.payerFinancialAccount = payerFinancialAccount;
    }
}
