/*
 * Top-level eArsivVeri wrapper that pairs a baslik header with a self-employment receipt, written
 * in that order under the ns2 prefix. Both children are optional and a null one is omitted, while
 * strict=false lets reading skip unknown elements.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "eArsivVeri", strict = false)
@Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Order(elements = {"baslik", "serbestMeslekMakbuz"})
public class SmmArchiveData {

    // The explicit null matches the default, so an unset title simply produces no baslik element.
    @Element(name = "baslik", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmTitle title = null;

    @Element(name = "serbestMeslekMakbuz", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private Smm selfEmployment;

    public SmmTitle getTitle() {
        return title;
    }

    public void setTitle(SmmTitle title) {
        this.title = title;
    }

    public Smm getSelfEmployment() {
        return selfEmployment;
    }

    public void setSelfEmployment(Smm selfEmployment) {
        this.selfEmployment = selfEmployment;
    }
}
