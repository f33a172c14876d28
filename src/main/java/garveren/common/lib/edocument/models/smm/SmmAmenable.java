/*
 * Wraps a single optional vkn string as the ns2 mukellef element. When vkn is null, the element is
 * written with no child.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Root (name = "mukellef" , strict = false)
@Order(elements = {"vkn"})
public class SmmAmenable implements Cloneable {
    @Element(name = "vkn", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String vkn;

    public String getVkn() {
        return vkn;
    }

    public void setVkn(String vkn) {
        this.vkn = vkn;
    }

}
