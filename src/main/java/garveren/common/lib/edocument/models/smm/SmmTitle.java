/*
 * Maps the "baslik" header of an SMM document, holding the taxpayer under mukellef and the
 * preparer under hazirlayan, both optional and written in that order within the ns2 namespace;
 * strict = false lets reading ignore other child elements.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Root(name = "baslik", strict = false)
@Order(elements = {"mukellef", "hazirlayan"})
public class SmmTitle implements Cloneable {
    @Element(name = "mukellef", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmAmenable amenable;

    @Element(name = "hazirlayan", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmPrepared prepared;

    public SmmAmenable getAmenable() {
        return amenable;
    }

    public void setAmenable(SmmAmenable amenable) {
        this.amenable = amenable;
    }

    public SmmPrepared getPrepared() {
        return prepared;
    }

    public void setPrepared(SmmPrepared prepared) {
        this.prepared = prepared;
    }
}
