/*
 * Carries dispatch details for XML mapping: an id, the actual dispatch date and time,
 * instructions, an address, the receiving party with its contact details, and an estimated period.
 * Each is an optional child written in the @Order sequence. Getters and setters pass values
 * straight through, so absent elements read back as null and null fields are left out of the
 * output.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements={"id", "gerceklesenGonderimTarihi", "gerceklesenGonderimZamani", "talimatlar", "gonderimAdresi",
        "teslimAlan", "teslimAlanIrtibatBilgileri", "tahminiTeslimAlisDonemi"})
public class DispatchInfo {
	
	@Element(name = "id", required = false)
	private IdData id;
	
	// Date and time are raw strings in separate elements; their format is whatever the input or
	// caller supplies, with no parsing or checks here.
	@Element(name = "gerceklesenGonderimTarihi", required = false)
	private String actualDespatchDate;
	
	@Element(name = "gerceklesenGonderimZamani", required = false)
	private String actualDispatchTime;
	
	@Element(name = "talimatlar", required = false)
	private String instructions;
	
	@Element(name = "gonderimAdresi", required = false)
	private Address address;
	
	// The recipient party and its contact details are independent elements, so either may be
	// present without the other.
	@Element(name = "teslimAlan", required = false)
	private Party recipient;

	@Element(name = "teslimAlanIrtibatBilgileri", required = false)
	private ContactDetails recipientContactDetails;
	
	@Element(name = "tahminiTeslimAlisDonemi", required = false)
	private Period estimatedDespatchPeriod;

	public IdData getId() {
		return id;
	}

	public void setId(IdData id) {
		this.id = id;
	}

	public String getActualDespatchDate() {
		return actualDespatchDate;
	}

	public void setActualDespatchDate(String actualDespatchDate) {
		this.actualDespatchDate = actualDespatchDate;
	}

	public String getActualDispatchTime() {
		return actualDispatchTime;
	}

	public void setActualDispatchTime(String actualDispatchTime) {
		this.actualDispatchTime = actualDispatchTime;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Party getRecipient() {
		return recipient;
	}

	public void setRecipient(Party recipient) {
		this.recipient = recipient;
	}

	public ContactDetails getRecipientContactDetails() {
		return recipientContactDetails;
	}

	public void setRecipientContactDetails(ContactDetails recipientContactDetails) {
		this.recipientContactDetails = recipientContactDetails;
	}

	public Period getEstimatedDespatchPeriod() {
		return estimatedDespatchPeriod;
	}

	public void setEstimatedDespatchPeriod(Period estimatedDespatchPeriod) {
		this.estimatedDespatchPeriod = estimatedDespatchPeriod;
	}
}
