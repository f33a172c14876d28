/*
 * Maps the counterparty's registration details to the optional kayitAdi, kayitNumarasi and
 * vergiBilgileri elements. The class has no @Root, so the enclosing element takes its name from
 * the field that holds it, as with mukellefiyetBilgileri in WayBillParty. The registration number
 * is an IdData object rather than a plain string, and the tax details are a nested TaxInfo.
 */
package garveren.common.lib.edocument.models.waybill;

import garveren.common.lib.edocument.models.IdData;

import org.simpleframework.xml.Element;

/*
 * Muhatabın kayıt adını ve vergi bilgilerini tutar.
 */

public class ObligantInfo {

	// muhatabın kayit adi
	@Element(name = "kayitAdi" , required = false)
	private String institutionTitle;
	
	// muhatabın kayit numarasi
	@Element(name = "kayitNumarasi" , required = false)
	private IdData taxRegistrationCode;
	
	// muhatabın vergi bilgileri
	@Element(name = "vergiBilgileri" , required = false)
	private TaxInfo taxInfo;

	
	public String getInstitutionTitle() {
		return institutionTitle;
	}
	public void setInstitutionTitle(String institutionTitle) {
		this.institutionTitle = institutionTitle;
	}
	public IdData getTaxRegistrationCode() {
		return taxRegistrationCode;
	}
	public void setTaxRegistrationCode(IdData taxRegistrationCode) {
		this.taxRegistrationCode = taxRegistrationCode;
	}
	public TaxInfo getTaxInfo() {
		return taxInfo;
	}
	public void setTaxInfo(TaxInfo taxInfo) {
		this.taxInfo = taxInfo;
	}
	
	
}
