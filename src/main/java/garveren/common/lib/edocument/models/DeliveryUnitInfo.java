/*
 * Maps one delivery-unit block to and from XML with Simple XML: each annotated field becomes a
 * child element, and @Order fixes the sequence those children are written in. Single values use
 * @Element and repeating ones use inline @ElementList, so a list's items appear as sibling
 * elements named by their entry, with no wrapper around them. Nested types such as DimensionsInfo,
 * HazardousGoodsTransit and DocumentInfo are serialized through their own annotations in the same
 * pass. Every child is optional, and the getters and setters pass field values and list references
 * straight through with no copying or checks.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Writing follows this sequence rather than the field declarations below, so a new element's name
 * goes here at the position where it should appear.
 */
@Order(elements={"id", "tipKodu", "paketlenmeSekliKodu", "paketlenmeSekliAciklamasi", "tehlikeliMadde", "urunMiktari",
        "paketMiktari", "zararBilgisi", "takipNumarasi", "paketBilgileri", "tasimaEkipmani",
        "tasimaSekliBilgileri", "tehlikeliMaddeBilgileri", "olcu", "minimumSicaklik", "maksimumSicaklik",
        "yerdeKaplananAlan", "paletteKaplananAlan", "gonderiBelgesi", "gumrukNumaralandirmaBilgileri"})
public class DeliveryUnitInfo {
	
	@Element(name = "id", required = false)
	private IdData id;

	@Element(name = "tipKodu", required = false)
	private String typeCode;

	@Element(name = "paketlenmeSekliKodu", required = false)
	private String packageHandlingCode;

	@Element(name = "paketlenmeSekliAciklamasi", required = false)
	private String packageHandlingDescription;

	// As a primitive this flag is never null: a missing element leaves it false on read, and it is
	// emitted on every write, even when false.
	@Element(name = "tehlikeliMadde", required = false)
	private boolean containsHazardousMaterial;

	@Element(name = "urunMiktari", required = false)
	private UnitCodeData itemAmount;

	@Element(name = "paketMiktari", required = false)
	private UnitCodeData packageAmount;

	// Inline list: each string becomes its own zararBilgisi element directly under this unit. A
	// null list writes none, and when no entries are present on read the field stays null rather
	// than becoming an empty list.
	@ElementList(entry = "zararBilgisi", inline = true, required = false)
	private List<String> damageDescriptions;

	@Element(name = "takipNumarasi", required = false)
	private IdData trackingNumber;

	@ElementList(entry = "paketBilgileri", inline = true, required = false)
	private List<PackageInfo> packageInfos;

	@ElementList(entry = "tasimaEkipmani", inline = true, required = false)
	private List<DeliveryEquipment> deliveryEquipment;

	@ElementList(entry = "tasimaSekliBilgileri", inline = true, required = false)
	private List<TransportInfo> transportInfo;

	@ElementList(entry = "tehlikeliMaddeBilgileri", inline = true, required = false)
	private List<HazardousGoodsTransit> hazardousGoodsTransit;

	// Each entry is a DimensionsInfo whose olculenBoyut child is required, so an entry without a
	// measured size makes reading or writing this whole unit fail.
	@ElementList(entry = "olcu", inline = true, required = false)
	private List<DimensionsInfo> dimensionsInfo;

	// Minimum and maximum are independent optional elements; nothing here checks that the minimum
	// does not exceed the maximum.
	@Element(name = "minimumSicaklik", required = false)
	private TemperatureType minimumTemperature;

	@Element(name = "maksimumSicaklik", required = false)
	private TemperatureType maximumTemperature;

	// DimensionsInfo is reused here as a single element, so the same required measured size
	// applies to both the floor and pallet space values.
	@Element(name = "yerdeKaplananAlan", required = false)
	private DimensionsInfo floorSpaceDimension;

	@Element(name = "paletteKaplananAlan", required = false)
	private DimensionsInfo palletSpaceDimension;

	// Each DocumentInfo entry requires a belgeNo value, so an entry without one makes reading or
	// writing fail.
	@ElementList(entry = "gonderiBelgesi", inline = true, required = false)
	private List<DocumentInfo> shipmentDocumentReference;

	@ElementList(entry = "gumrukNumaralandirmaBilgileri", inline = true, required = false)
	private List<CustomsDeclaration> customsDeclarations;

	public IdData getId() {
		return id;
	}

	public void setId(IdData id) {
		this.id = id;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getPackageHandlingCode() {
		return packageHandlingCode;
	}

	public void setPackageHandlingCode(String packageHandlingCode) {
		this.packageHandlingCode = packageHandlingCode;
	}

	public String getPackageHandlingDescription() {
		return packageHandlingDescription;
	}

	public void setPackageHandlingDescription(String packageHandlingDescription) {
		this.packageHandlingDescription = packageHandlingDescription;
	}

	// Returns the flag as stored; isContainsHazardousMaterial() below reads the same field.
	public boolean containsHazardousMaterial() {
		return containsHazardousMaterial;
	}

	public void setContainsHazardousMaterial(boolean containsHazardousMaterial) {
		this.containsHazardousMaterial = containsHazardousMaterial;
	}

	public UnitCodeData getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(UnitCodeData itemAmount) {
		this.itemAmount = itemAmount;
	}

	public UnitCodeData getPackageAmount() {
		return packageAmount;
	}

	public void setPackageAmount(UnitCodeData packageAmount) {
		this.packageAmount = packageAmount;
	}

	// Returns the live list, so edits made through it change what this unit writes; the result is
	// null when no entries were read or set.
	public List<String> getDamageDescriptions() {
		return damageDescriptions;
	}

	// Keeps the caller's list itself rather than a copy, so changes the caller later makes to that
	// list also show up in the output.
	public void setDamageDescriptions(List<String> damageDescriptions) {
		this.damageDescriptions = damageDescriptions;
	}

	public IdData getTrackingNumber() {
		return trackingNumber;
	}

	public void setTrackingNumber(IdData trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public List<PackageInfo> getPackageInfos() {
		return packageInfos;
	}

	public void setPackageInfos(List<PackageInfo> packageInfos) {
		this.packageInfos = packageInfos;
	}

	public List<DeliveryEquipment> getDeliveryEquipment() {
		return deliveryEquipment;
	}

	public void setDeliveryEquipment(List<DeliveryEquipment> deliveryEquipment) {
		this.deliveryEquipment = deliveryEquipment;
	}

	public boolean isContainsHazardousMaterial() {
		return containsHazardousMaterial;
	}

	public List<TransportInfo> getTransportInfo() {
		return transportInfo;
	}

	public void setTransportInfo(List<TransportInfo> transportInfo) {
		this.transportInfo = transportInfo;
	}

	public List<HazardousGoodsTransit> getHazardousGoodsTransit() {
		return hazardousGoodsTransit;
	}

	public void setHazardousGoodsTransit(List<HazardousGoodsTransit> hazardousGoodsTransit) {
		this.hazardousGoodsTransit = hazardousGoodsTransit;
	}

	public List<DimensionsInfo> getDimensionsInfo() {
		return dimensionsInfo;
	}

	public void setDimensionsInfo(List<DimensionsInfo> dimensionsInfo) {
		this.dimensionsInfo = dimensionsInfo;
	}

	public TemperatureType getMinimumTemperature() {
		return minimumTemperature;
	}

	public void setMinimumTemperature(TemperatureType minimumTemperature) {
		this.minimumTemperature = minimumTemperature;
	}

	public TemperatureType getMaximumTemperature() {
		return maximumTemperature;
	}

	public void setMaximumTemperature(TemperatureType maximumTemperature) {
		this.maximumTemperature = maximumTemperature;
	}

	public DimensionsInfo getFloorSpaceDimension() {
		return floorSpaceDimension;
	}

	public void setFloorSpaceDimension(DimensionsInfo floorSpaceDimension) {
		this.floorSpaceDimension = floorSpaceDimension;
	}

	public DimensionsInfo getPalletSpaceDimension() {
		return palletSpaceDimension;
	}

	public void setPalletSpaceDimension(DimensionsInfo palletSpaceDimension) {
		this.palletSpaceDimension = palletSpaceDimension;
	}

	public List<DocumentInfo> getShipmentDocumentReference() {
		return shipmentDocumentReference;
	}

	public void setShipmentDocumentReference(List<DocumentInfo> shipmentDocumentReference) {
		this.shipmentDocumentReference = shipmentDocumentReference;
	}

	public List<CustomsDeclaration> getCustomsDeclarations() {
		return customsDeclarations;
	}

	public void setCustomsDeclarations(List<CustomsDeclaration> customsDeclarations) {
		this.customsDeclarations = customsDeclarations;
	}
}
