/*
 * Customs declaration with two required elements, gumrukNumarasi and then kurum, written in that
 * order by Simple XML. Both fields must be non-null when serializing, or Simple XML fails. The
 * getters and setters only read and write the fields.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Gumruk beyanı
 */
@Order(elements = {
        "gumrukNumarasi",
        "kurum",
})

public class CustomsDeclaration {

    @Element(name = "gumrukNumarasi")       // Gümrük beyannamesi numarası
    private IdData           id;
    @Element(name = "kurum")                // Gümrük beyanı için kurum bilgisi
    private Party            issuerParty;

    /*###############################
    #   Getter Fonksiyonaları       #
    #################################*/
    public IdData getId() {
        return id;
    }

    public Party getIssuerParty() {
        return issuerParty;
    }

    /*###############################
    #   Setter Fonksiyonaları       #
    #################################*/

    public void setId(IdData id) {
        this.id = id;
    }

    public void setIssuerParty(Party issuerParty) {
        this.issuerParty = issuerParty;
    }

}
