package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : İskonto yada artırım
 * <p>
 * Notlar : 1- [csd:indirimArtirimTuru]
 * 2- Allowance and charge type: İskonto/Artırım türü; 0 - İndirim/Iskonto - Belgede uygulanan indirim / iskonto;
 * 1 - Artırım - Belgede uygulanan artırım;
 */
@Order(elements = {
        "artirim",
        "neden",
        "oran",
        "siraNumarasi",
        "tutar",
        "uygulandigiTutar",
        "uygulananUrunMiktari",
})
public class AllowanceCharge {
    // This element is required. Per the class note, true means a charge (artırım) and false means
    // an allowance or discount (iskonto).
    @Element(name = "artirim")                                  // Belge seviyesinde uygulanan iskonto - artırım türü
    private boolean chargeIndicator;
    @Element(name = "neden", required = false)                  // İskonto veya artırım nedeni
    private String reason;
    // This is a primitive double, so when unset it holds 0 rather than null.
    @Element(name = "oran", required = false)                   // İskonto veya artırım oranı
    private double multiplier;
    // This is a primitive int, so it is 0 when it was never set.
    @Element(name = "siraNumarasi", required = false)           // İskonto veya artırım uygulanan belgenin ya da kalemin sıra numarası,
    private int sequenceNumber;
    // tutar is required, so writing with a null amount fails during serialization.
    @Element(name = "tutar")                                    // İskonto ya da artırım tutarı
    private AmountData amount;
    @Element(name = "uygulandigiTutar", required = false)       // İskonto ya da artırım uygulanan belge ya da kalemin tutarı
    private AmountData baseAmount;
    // The quantity is typed AmountData, so it carries a paraBirimi attribute like the money
    // fields.
    @Element(name = "uygulananUrunMiktari", required = false)   // İskonto ya da artırım uygulanan belge ya da kalemin ürün miktarı
    private AmountData appliedQuantity;


    /**
     * **
     * ========================================================================
     * --------------------------  GETTERS METHODS ----------------------------
     * ========================================================================
     * **
     */

    public boolean isChargeIndicator() {
        return chargeIndicator;
    }

    public String getReason() {
        return reason;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public AmountData getAmount() {
        return amount;
    }

    public AmountData getBaseAmount() {
        return baseAmount;
    }

    public AmountData getAppliedQuantity() {
        return appliedQuantity;
    }

    public void setChargeIndicator(boolean chargeIndicator) {
        this.chargeIndicator = chargeIndicator;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setAmount(AmountData amount) {
        this.amount = amount;
    }

    public void setBaseAmount(AmountData baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setAppliedQuantity(AmountData appliedQuantity) {
        this.appliedQuantity = appliedQuantity;
    }
}
