/*
 * Monetary value with its currency, serialized by Simple XML as an element whose text is the value
 * and whose paraBirimi attribute is the currency. Values are doubles and can be accumulated in
 * place with addValue. The AmountData overload only adds when both currencies are equal. clone
 * returns a field-by-field copy, which is enough here because the fields are a String and a
 * primitive.
 */
package garveren.common.lib.edocument.models;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * Task   : Para birimi ve değer
 */
public class AmountData implements Cloneable {

    @Attribute(name = "paraBirimi")     // Para birimi referansi
    private String currency;
    @Text
    private double value;               // Para birimi cinsinden değer


    /**
     * Leaves currency null until it is set or read from XML.
     */
    public AmountData() {
    }

    public AmountData(String currency, double value) {
        this.currency = currency;
        this.value = value;
    }

    /**
     * Example: createTRY(12.5) has currency "TRY" and value 12.5.
     */
    public static AmountData createTRY(double trValue) {
        // The currency code is "TRY".
        return new AmountData("TRY", trValue);
    }

    /**
     * **
     * ========================================================================
     * --------------------------  GETTERS METHODS ----------------------------
     * ========================================================================
     * **
     */

    public String getCurrency() {
        return currency;
    }

    public double getValue() {
        return value;
    }

    /**
     * **
     * ========================================================================
     * --------------------------  SETTER METHODS -----------------------------
     * ========================================================================
     * **
     */

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Adds the raw number with no currency involved.
     */
    public void addValue(double value) {
        this.value += value;
    }

    /**
     * sadece aynı para birimde toplanacaktır
     *
     * @param amount
     */
    public void addValue(AmountData amount) {
        // equals is called on this instance's currency, so an instance with null currency, or a
        // null amount, throws NullPointerException. Example: TRY 10 plus TRY 2.5 gives 12.5; TRY
        // plus EUR throws and leaves value unchanged.
        if (currency.equals(amount.currency)) {
            value = value + amount.getValue();
        } else {
            throw new IllegalArgumentException("Currency does not match");
        }
    }

    /**
     * ==================================
     * --------------------- Diğerleri --------------------------
     * ==================================
     */

    @NonNull
    @Override
    protected AmountData clone() {
        // The class implements Cloneable, so super.clone does not throw here; the catch exists
        // only because the exception is checked.
        try {
            return (AmountData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
