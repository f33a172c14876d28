/*
 * Wraps a single optional vkn string as the ns2 hazirlayan element. It has the same shape as
 * SmmAmenable under a different root name, and a null vkn gives an element with no child.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Root (name = "hazirlayan" , strict = false)
@Order(elements = {"vkn"})
public class SmmPrepared implements Cloneable {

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
