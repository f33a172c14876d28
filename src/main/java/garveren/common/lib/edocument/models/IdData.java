/*
 * An identifier value with an optional scheme attribute. It is written as the element's text, with
 * semaId as its attribute, and is reused for party, location and equipment ids.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * Task   : Tanımlayıcı değer ve bağlı olduğu şema (VKN, TCKN, MERSISNO vb)
 */
public class IdData {
    @Attribute(name = "semaId", required = false)   // Tanımlayıcının şeması
    private String schemeId;
    @Text
    private String value;                           // Tanımlayıcı değer

    /**
     * The no-argument constructor is the one Simple XML uses to create the object before filling
     * its fields on read.
     */
    public IdData() {
    }

    /**
     * Neither argument is checked, so a null value leaves the element without text.
     */
    public IdData(String schemeId, String value) {
        this.schemeId = schemeId;
        this.value = value;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public String getValue() {
        return value;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
