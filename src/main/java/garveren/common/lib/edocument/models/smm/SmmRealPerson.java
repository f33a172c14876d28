/*
 * A natural person inside a receipt's recipient block, with tckn and a combined name, both
 * optional raw strings written as tckn then adiSoyadi under ns2. Nothing here checks tckn's length
 * or digits, and the name is kept whole rather than split into parts. strict=false lets reading
 * skip extra children.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "gercekKisi", strict = false)
@Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Order(elements = {"tckn", "adiSoyadi"})
public class SmmRealPerson implements Cloneable {

    @Element(name = "tckn", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String tckn;

    @Element(name = "adiSoyadi", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String nameAndSurname;

    public String getTckn() {
        return tckn;
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public String getNameAndSurname() {
        return nameAndSurname;
    }

    public void setNameAndSurname(String nameAndSurname) {
        this.nameAndSurname = nameAndSurname;
    }

}
