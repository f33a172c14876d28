/*
 * Recipient block of a receipt, holding a real person's identity and an address as optional ns2
 * children. The fields are declared with address first, but @Order writes gercekKisi before adres.
 * With strict=false set, reading skips unrecognised children.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "aliciBilgileri", strict = false)
@Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Order(elements = {"gercekKisi", "adres"})
public class SmmParty implements Cloneable {

    @Element(name = "adres", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmAddress address;

    @Element(name = "gercekKisi", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmRealPerson realPerson;

    public SmmRealPerson getRealPerson() {
        return realPerson;
    }

    public void setRealPerson(SmmRealPerson realPerson) {
        this.realPerson = realPerson;
    }

    public SmmAddress getAddress() {
        return address;
    }

    public void setAddress(SmmAddress address) {
        this.address = address;
    }

}
