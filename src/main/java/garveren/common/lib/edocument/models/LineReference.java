/*
 * Holds one line reference for Simple XML binding, mapping number, state and document info to the
 * elements listed in @Order, which fixes their written sequence. Only the number element is
 * required, so reading XML that lacks "kalemNumarasi" fails, while the other two elements may be
 * absent.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"kalemNumarasi", "kalemDurumu", "belgeBilgileri"})
public class LineReference {

    @Element(name = "kalemNumarasi")
    private IdData number;

    // State is optional free text. It stays null when the element is absent, and a null value
    // produces no element on output.
    @Element(name = "kalemDurumu", required = false)
    private String state;

    @Element(name = "belgeBilgileri", required = false)
    private DocumentInfo documentInfo;

    public IdData getNumber() {
        return number;
    }

    public String getState() {
        return state;
    }

    public DocumentInfo getDocumentInfo() {
        return documentInfo;
    }

    public void setNumber(IdData number) {
        this.number = number;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDocumentInfo(DocumentInfo documentInfo) {
        this.documentInfo = documentInfo;
    }
}
