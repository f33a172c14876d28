/*
 * Holds one tax-type element with five optional text children: category name, exemption reason
 * code and text, tax name and tax code, serialized by Simple XML in the @Order sequence. Copies
 * can be made two ways. The copy constructor reads each value through the getters, and clone makes
 * a field-by-field copy through Object.clone. A shallow copy is enough here because every field is
 * an immutable String, which is why TaxSubtotal.clone can call clone on its category without extra
 * work.
 */
package garveren.common.lib.edocument.models;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "vergiTuru")
@Order(elements = {"vergiTuruAdi", "muafiyetSebebiKodu", "muafiyetSebebi", "vergiAdi", "vergikodu"})
public class TaxCategory implements Cloneable {


    public TaxCategory() {
    }

    // Copies the five text values from origin; origin must not be null, since the first getter
    // call would throw a NullPointerException.
    public TaxCategory(TaxCategory origin) {
        taxCategoryName = origin.getTaxCategoryName();
        exemptionCode = origin.getExemptionCode();
        exemptionReason = origin.getExemptionReason();
        taxName = origin.getTaxName();
        taxTypeCode = origin.getTaxTypeCode();
    }

    @Element(name = "vergiTuruAdi", required = false)
    private String taxCategoryName;

    @Element(name = "muafiyetSebebiKodu", required = false)
    private String exemptionCode;

    @Element(name = "muafiyetSebebi", required = false)
    private String exemptionReason;

    @Element(name = "vergiAdi", required = false)
    private String taxName;

    // The name given to @Element must match the entry in @Order exactly, including letter case, or
    // Simple XML cannot match the field to its place in the ordering.
    @Element(name = "vergikodu", required = false)
    private String taxTypeCode;

    public String getTaxCategoryName() {
        return taxCategoryName;
    }

    public void setTaxCategoryName(String taxCategoryName) {
        this.taxCategoryName = taxCategoryName;
    }

    public String getExemptionCode() {
        return exemptionCode;
    }

    public void setExemptionCode(String exemptionCode) {
        this.exemptionCode = exemptionCode;
    }

    public String getExemptionReason() {
        return exemptionReason;
    }

    public void setExemptionReason(String exemptionReason) {
        this.exemptionReason = exemptionReason;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTaxTypeCode() {
        return taxTypeCode;
    }

    public void setTaxTypeCode(String taxTypeCode) {
        this.taxTypeCode = taxTypeCode;
    }

    @NonNull
    @Override
    protected TaxCategory clone() {
        // Object.clone needs the class to implement Cloneable, which it does, so the checked
        // exception is wrapped as unchecked and callers need not handle it; clone is protected, so
        // callers outside the package and its subclasses cannot use it.
        try {
            return (TaxCategory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
