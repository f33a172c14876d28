/*
 * One malHizmet item of a receipt, holding a name, a single tax block and the gross amount as a
 * raw string, written in that order under ns2. Unlike most of its sibling classes it sets
 * strict=true, so reading fails on any child element that has no matching field.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "malHizmet", strict = true)
@Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Order(elements = {"ad", "vergiBilgisi", "burutUcret"})
public class SmmGoodsService {

    @Element(required = false, name = "ad")
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String name;

    // Unlike the receipt's repeated vergiBilgisi list, an item holds at most one vergiBilgisi
    // element.
    @Element(name = "vergiBilgisi", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmTaxTotal smmTaxTotals;

    @Element(name = "burutUcret", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String grossWages;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SmmTaxTotal getSmmTaxTotals() {
        return smmTaxTotals;
    }

    public void setSmmTaxTotals(SmmTaxTotal smmTaxTotals) {
        this.smmTaxTotals = smmTaxTotals;
    }

    public String getGrossWages() {
        return grossWages;
    }

    public void setGrossWages(String grossWages) {
        this.grossWages = grossWages;
    }
}
