/*
 * Carries three optional strings, an id, a tax type and a tax type code, as the id, vergiTipi and
 * vergiTipiKodu elements. The @Root name applies only when the object is serialized on its own;
 * nested in ObligantInfo, the enclosing element is vergiBilgileri. Because strict is left at its
 * default of true, unknown child elements make reading fail.
 */
package garveren.common.lib.edocument.models.waybill;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "vergiBilgileriTipi")
public class TaxInfo {
	@Element(name = "id", required = false)
	private String id;
	
	@Element(name = "vergiTipi", required = false)
	private String taxType;
	
	@Element(name = "vergiTipiKodu", required = false)
	private String taxTypeCode;

	public String getId() {
		return id;
	}

	public String getTaxType() {
		return taxType;
	}

	public String getTaxTypeCode() {
		return taxTypeCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public void setTaxTypeCode(String taxTypeCode) {
		this.taxTypeCode = taxTypeCode;
	}
	
	
	
	
}
