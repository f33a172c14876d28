/*
 * Extends Party with three optional waybill-only elements: an endPoint string, a warehouse
 * Location under depoBilgileri and the counterparty's ObligantInfo under mukellefiyetBilgileri.
 * The @Order list also names elements from Party, so inherited and local elements are written as
 * one merged sequence.
 */
package garveren.common.lib.edocument.models.waybill;

import garveren.common.lib.edocument.models.Location;
import garveren.common.lib.edocument.models.Party;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * endPoint is placed second, right after webSitesi, and depoBilgileri and mukellefiyetBilgileri
 * sit between postaAdresi and sicilBilgileri; to control where a new element appears, add its name
 * at the wanted position here.
 */
@Order(elements = {
        "webSitesi",
        "endPoint",
        "naceKodu",
        "aliciSaticiTanimi",
        "unvan",
        "postaAdresi",
        "depoBilgileri",
        "mukellefiyetBilgileri",
        "sicilBilgileri",
        "irtibatBilgileri",
        "kisibilgileri",
        "subeBilgileri",
        "etiket"
})
public class WayBillParty extends Party {
    @Element(name = "endPoint", required = false)
    private String endpoint;

    @Element(name = "depoBilgileri", required = false)
    private Location warehouseInfo;

    @Element(name = "mukellefiyetBilgileri", required = false)
    private ObligantInfo obligantInfo;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public Location getWarehouseInfo() {
        return warehouseInfo;
    }

    public void setWarehouseInfo(Location warehouseInfo) {
        this.warehouseInfo = warehouseInfo;
    }

	public ObligantInfo getObligantInfo() {
		return obligantInfo;
	}

	public void setObligantInfo(ObligantInfo obligantInfo) {
		this.obligantInfo = obligantInfo;
	}
    
	
    
    
}
