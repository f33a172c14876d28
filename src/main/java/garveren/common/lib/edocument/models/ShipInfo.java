/*
 * Describes a ship for Simple XML, written in the @Order sequence: identifier, name, radio call
 * sign, requirement texts, gross and net tonnage, registry certificate and registry port. Every
 * element is optional. It has no @Root, so the referencing field names the element.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = { "gemiNumarasi", "gemiAdi", "gemiRadyoCagriAdi",
		"gemiGereksinimleri", "grosTonaj", "netTonaj",
		"kayitDokumaniBilgileri", "kayitLimani" })
public class ShipInfo {
	@Element(name = "gemiNumarasi", required = false)
	private IdData shipNumber;

	@Element(name = "gemiAdi", required = false)
	private String shipName;

	@Element(name = "gemiRadyoCagriAdi", required = false)
	private String radioCallSignId;

	// Inline list of plain strings. Each entry is written as its own gemiGereksinimleri element
	// beside the other ship elements, with no wrapper; a null list is allowed and writes nothing.
	@ElementList(entry = "gemiGereksinimleri", inline = true, required = false)
	private List<String> shipRequirements;

	// Both tonnage elements use UnitCodeData, the type the receipt line uses for miktar.
	@Element(name = "grosTonaj", required = false)
	private UnitCodeData grossTonnage;

	@Element(name = "netTonaj", required = false)
	private UnitCodeData netTonnage;

	// The registry certificate reuses DocumentInfo, the type ProducerReceipt uses for
	// irsaliyeBilgileri.
	@Element(name = "kayitDokumaniBilgileri", required = false)
	private DocumentInfo registryCertificateDocument;

	@Element(name = "kayitLimani", required = false)
	private Location registryPortLocation;

	public IdData getShipNumber() {
		return shipNumber;
	}

	public void setShipNumber(IdData shipNumber) {
		this.shipNumber = shipNumber;
	}

	public String getShipName() {
		return shipName;
	}

	public void setShipName(String shipName) {
		this.shipName = shipName;
	}

	public String getRadioCallSignId() {
		return radioCallSignId;
	}

	public void setRadioCallSignId(String radioCallSignId) {
		this.radioCallSignId = radioCallSignId;
	}

	public List<String> getShipRequirements() {
		return shipRequirements;
	}

	public void setShipRequirements(List<String> shipRequirements) {
		this.shipRequirements = shipRequirements;
	}

	public UnitCodeData getGrossTonnage() {
		return grossTonnage;
	}

	public void setGrossTonnage(UnitCodeData grossTonnage) {
		this.grossTonnage = grossTonnage;
	}

	public UnitCodeData getNetTonnage() {
		return netTonnage;
	}

	public void setNetTonnage(UnitCodeData netTonnage) {
		this.netTonnage = netTonnage;
	}

	public DocumentInfo getRegistryCertificateDocument() {
		return registryCertificateDocument;
	}

	public void setRegistryCertificateDocument(
			DocumentInfo registryCertificateDocument) {
		this.registryCertificateDocument = registryCertificateDocument;
	}

	public Location getRegistryPortLocation() {
		return registryPortLocation;
	}

	public void setRegistryPortLocation(Location registryPortLocation) {
		this.registryPortLocation = registryPortLocation;
	}
}
