/*
 * Binds a lot identification block with Simple XML: a lot number, an expiry date and an
 * alternative item property, written in the @Order sequence. Every element is optional, so any
 * field left null is skipped on output and stays null after reading input that lacks it.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"lotNumarasi", "sonKullanimTarihi", "alternatifKalemAyrintisi"})
public class LotIdentification {

    @Element(name = "lotNumarasi", required = false)
    private IdData lotNumberID;

    @Element(name = "sonKullanimTarihi", required = false)
    private String expiryDate;

    @Element(name = "alternatifKalemAyrintisi", required = false)
    private ItemProperty additionalItemProperty;

    public IdData getLotNumberID() {
        return lotNumberID;
    }

    public void setLotNumberID(IdData lotNumberID) {
        this.lotNumberID = lotNumberID;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    // The expiry date is kept as raw text, and nothing here parses or checks its format.
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public ItemProperty getAdditionalItemProperty() {
        return additionalItemProperty;
    }

    public void setAdditionalItemProperty(ItemProperty additionalItemProperty) {
        this.additionalItemProperty = additionalItemProperty;
    }
}
