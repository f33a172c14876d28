/*
 * Holds one quantity with its unit code for Simple XML mapping: the unit code is written as the
 * birimKodu attribute and the amount as the element's text. clone gives a field-by-field copy.
 */
package garveren.common.lib.edocument.models;

import androidx.annotation.NonNull;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * Task   : Birim kodu ile verilen miktar (adet, kg, m3 vb)
 */
public class UnitCodeData implements Cloneable {
    @Attribute(name = "birimKodu")      // Birim kodu (C62, KGM vb)
    private String unitCode;
    @Text
    private double value;               // Birim cinsinden miktar

    public UnitCodeData() {
    }

    public UnitCodeData(String unitCode, double value) {
        this.unitCode = unitCode;
        this.value = value;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public double getValue() {
        return value;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @NonNull
    @Override
    protected UnitCodeData clone() {
        // This cannot fail because the class implements Cloneable. The checked exception is only
        // rethrown unchecked, so callers need no try block.
        try {
            return (UnitCodeData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
