/*
 * Bank account details bound to XML by Simple XML. hesapNo is the only required element; the rest
 * are optional and left out when null. With @Root(strict = false), reading ignores unknown
 * elements in the input instead of failing. Output follows the @Order list: hesapNo,
 * hesapDovizBirimi, aciklama, sube, banka. The accessors only read and write the fields.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Task   : Banka hesabı bilgisi
 */

@Root(strict = false)
@Order(elements = {
        "hesapNo",
        "hesapDovizBirimi",
        "aciklama",
        "sube",
        "banka",
})
public class BankAccountInfo {

    // Because this element is required, Simple XML fails when writing an instance whose
    // accountNumber is null, and also fails when reading input that has no hesapNo.
    @Element(name = "hesapNo")                              // Banka hesap numarası
    private IdData accountNumber;
    // A free-form string; no currency code is checked.
    @Element(name = "hesapDovizBirimi", required = false)   // Hesap döviz birimi cinsinden
    private String accountCurrency;
    @Element(name = "aciklama", required = false)           // Hesap hakkında açıklama
    private String description;
    @Element(name = "sube", required = false)               // Subesi
    private String branch;
    @Element(name = "banka", required = false)              // Banka ismi
    private String bank;


    /*
        ===================================================================================================
        ----------------------------------------------  GETTER METHODS  ----------------------------------
        ===================================================================================================
     */
    public IdData getAccountNumber() {
        return accountNumber;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getDescription() {
        return description;
    }

    public String getBranch() {
        return branch;
    }

    public String getBank() {
        return bank;
    }


    /*
        ===================================================================================================
        ---------------------------------------------  SETTER METHODS  -----------------------------------
        ===================================================================================================
     */
    public void setAccountNumber(IdData accountNumber) {
        // No null check is done here, so a null value only fails later, at serialization.
        this.accountNumber = accountNumber;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
