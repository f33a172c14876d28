/*
 * Holds a party's registration details as Simple XML elements written in the @Order sequence:
 * name, number, date, paid capital, ownership flags, registering body and head office. It has no
 * @Root, so its element name comes from the field that references it. Every element is optional.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = { "kayitAdi", "kayitNumarasi", "kayitTarihi",
		"tekKisiyeAit", "odenmisSermaye", "halkaAcik", "kurumBilgileri",
		"merkezBilgisi" })
public class RegistrationInfo {
	@Element(name = "kayitAdi", required = false)
	private String registrationName;

	@Element(name = "kayitNumarasi", required = false)
	private IdData registrationNo;

	@Element(name = "kayitTarihi", required = false)
	private String registrationDate;

	// Both booleans here are primitives, so tekKisiyeAit and halkaAcik are always written, as
	// false when never set, even though they are marked optional.
	@Element(name = "tekKisiyeAit", required = false)
	private boolean isSoleProprietor;

	// Paid capital uses AmountData, the same type the receipt line uses for malHizmetMiktari.
	@Element(name = "odenmisSermaye", required = false)
	private AmountData corporateStockAmount;

	@Element(name = "halkaAcik", required = false)
	private boolean isPublic;

	@Element(name = "kurumBilgileri", required = false)
	private CorpRegistration corporateRegistrationScheme;

	// Holds a Party, the same type ProducerReceipt uses for seller and buyer, so the head-office
	// element carries that whole nested structure inside the registration.
	@Element(name = "merkezBilgisi", required = false)
	private Party headParty;

	public String getRegistrationName() {
		return registrationName;
	}

	public void setRegistrationName(String registrationName) {
		this.registrationName = registrationName;
	}

	public IdData getRegistrationNo() {
		return registrationNo;
	}

	public void setRegistrationNo(IdData registrationNo) {
		this.registrationNo = registrationNo;
	}

	public String getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}

	public boolean isSoleProprietor() {
		return isSoleProprietor;
	}

	public void setSoleProprietor(boolean isSoleProprietor) {
		this.isSoleProprietor = isSoleProprietor;
	}

	public AmountData getCorporateStockAmount() {
		return corporateStockAmount;
	}

	public void setCorporateStockAmount(AmountData corporateStockAmount) {
		this.corporateStockAmount = corporateStockAmount;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public CorpRegistration getCorporateRegistrationScheme() {
		return corporateRegistrationScheme;
	}

	public void setCorporateRegistrationScheme(
			CorpRegistration corporateRegistrationScheme) {
		this.corporateRegistrationScheme = corporateRegistrationScheme;
	}

	public Party getHeadParty() {
		return headParty;
	}

	public void setHeadParty(Party headParty) {
		this.headParty = headParty;
	}
}
