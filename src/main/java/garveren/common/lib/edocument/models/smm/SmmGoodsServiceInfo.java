/*
 * Wraps one SmmGoodsService as the malHizmet child of a malHizmetBilgisi element, so each receipt
 * list entry carries at most one item. The root leaves strict at its default, so reading fails on
 * unexpected children.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "malHizmetBilgisi")
@Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Order(elements = {"malHizmet"})
public class SmmGoodsServiceInfo {
    @Element(name = "malHizmet", required = false)
    @Namespace(prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private SmmGoodsService goodsService;

    public SmmGoodsService getGoodsService() {
        return goodsService;
    }

    public void setGoodsService(SmmGoodsService goodsService) {
        this.goodsService = goodsService;
    }
}
