/*
 * Describes a file attached to a document, serialized by Simple XML as two optional child elements
 * written in this order: gomulu for an embedded file and referans for a reference string. Neither
 * field is checked against the other, so both, one or neither may be set.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Eklenen belge dosyasının tarif edilmesi ve dosya referansına erişilmesi için kullanılan yapı
 */
@Order(elements = {
        "gomulu",
        "referans"
})
public class AttachedFile {
    // Not : Güvenli belge dosyası bilgilerini içeren yapı
    @Element(name = "gomulu", required = false)
    private EmbeddedFile embedded;
    // A plain string with no format check.
    @Element(name = "referans", required = false)
    private String reference;

    /**
     * **
     * ========================================================================
     * --------------------------  GETTERS METHODS ----------------------------
     * ========================================================================
     * **
     */


    public String getReference() {
        return reference;
    }

    public EmbeddedFile getEmbedded() {
        return embedded;
    }

    /**
     * **
     * ========================================================================
     * --------------------------  SETTER METHODS -----------------------------
     * ========================================================================
     * **
     */

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setEmbedded(EmbeddedFile embedded) {
        this.embedded = embedded;
    }
}
