/*
 * Models the cargo details (kargoBilgileri) of a shipment for Simple XML. It holds an identifier,
 * packaging code and description, weights, volumes and counts, and declared money values. It also
 * holds instructions and nested objects for the payload, shipment stage, delivery details,
 * transport unit, return address and first and last ports. Every element is optional, and @Order
 * fixes the output sequence. Getters and setters are the only behaviour: nothing is computed or
 * checked, so values reach the XML exactly as set.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "kargoBilgileri")
@Order(elements = { "id", "paketlenmeSekliKodu", "paketlenmeSekliAciklamasi",
		"brutAgirlik", "netAgirlik", "brutHacim", "netHacim",
		"toplamMalMiktari", "toplamTasimaUnitesiMiktari", "sigortaTutari",
		"beyanEdilenGumrukDegeri", "beyanEdilenTasimaUcreti",
		"GTIPKiymetDegeri", "FOBDegeri", "ozelTalimatlar", "tasinanMalBilgileri",
		"gonderiFazlari", "gonderimSevkiyatTasimaBilgileri",
		"tasimaUnitesiBilgileri", "geriIadeAdresi", "ilkUlasimLimani",
		"sonUlasimLimani" })

public class ShipmentInfo {

	@Element(name = "id", required = false)
	private IdData id;

	@Element(name = "paketlenmeSekliKodu", required = false)
	private String packageHandlingCode;

	@Element(name = "paketlenmeSekliAciklamasi", required = false)
	private String packageHandlingDesc;

	// Weights, volumes and the two counts share UnitCodeData, the same type ShipInfo uses for
	// tonnage.
	@Element(name = "brutAgirlik", required = false)
	private UnitCodeData grossWeight;

	@Element(name = "netAgirlik", required = false)
	private UnitCodeData netWeight;

	@Element(name = "brutHacim", required = false)
	private UnitCodeData grossVolume;

	@Element(name = "netHacim", required = false)
	private UnitCodeData netVolume;

	@Element(name = "toplamMalMiktari", required = false)
	private UnitCodeData totalGoodsCount;

	@Element(name = "toplamTasimaUnitesiMiktari", required = false)
	private UnitCodeData totalEquipmentCount;

	// The five money elements from sigortaTutari to FOBDegeri share AmountData; each is set
	// independently and none is derived from another.
	@Element(name = "sigortaTutari", required = false)
	private AmountData insuranceAmount;

	@Element(name = "beyanEdilenGumrukDegeri", required = false)
	private AmountData customsAmount;

	@Element(name = "beyanEdilenTasimaUcreti", required = false)
	private AmountData declaredCarriageAmount;

	// The field names start with capitals to echo the element names. Simple XML maps by the
	// annotation's name, so renaming the field alone leaves the XML unchanged.
	@Element(name = "GTIPKiymetDegeri", required = false)
	private AmountData GTIPValue;

	@Element(name = "FOBDegeri", required = false)
	private AmountData FOBValue;

	@Element(name = "ozelTalimatlar", required = false)
	private String specialInstructions;

	// The next four fields hold nested objects, each serialized as a child element with its own
	// structure. ShipmentStage is the gonderiFazlari stage carrying transport mode and driver
	// details.
	@Element(name = "tasinanMalBilgileri", required = false)
	private PayloadInfo payloadInfo;

	@Element(name = "gonderiFazlari", required = false)
	private ShipmentStage shipmentStage;

	@Element(name = "gonderimSevkiyatTasimaBilgileri", required = false)
	private DeliveryDetails deliveryDetails;

	@Element(name = "tasimaUnitesiBilgileri", required = false)
	private DeliveryUnitInfo deliveryUnitInfo;

	// returnAddress uses Address; the two ports use Location, the type ShipInfo uses for its
	// registry port, and they are written last, first port before final port.
	@Element(name = "geriIadeAdresi", required = false)
	private Address returnAddress;

	@Element(name = "ilkUlasimLimani", required = false)
	private Location firstArrivalLocation;

	@Element(name = "sonUlasimLimani", required = false)
	private Location finalExportingLocation;

	// The no-argument constructor lets Simple XML create the object before filling fields from the
	// elements present in the input.
	public ShipmentInfo() {
	}

	public IdData getId() {
		return id;
	}

	public void setId(IdData id) {
		this.id = id;
	}

	public String getPackageHandlingCode() {
		return packageHandlingCode;
	}

	public void setPackageHandlingCode(String packageHandlingCode) {
		this.packageHandlingCode = packageHandlingCode;
	}

	public String getPackageHandlingDesc() {
		return packageHandlingDesc;
	}

	public void setPackageHandlingDesc(String packageHandlingDesc) {
		this.packageHandlingDesc = packageHandlingDesc;
	}

	public UnitCodeData getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(UnitCodeData grossWeight) {
		this.grossWeight = grossWeight;
	}

	public UnitCodeData getNetWeight() {
		return netWeight;
	}

	public void setNetWeight(UnitCodeData netWeight) {
		this.netWeight = netWeight;
	}

	public UnitCodeData getGrossVolume() {
		return grossVolume;
	}

	public void setGrossVolume(UnitCodeData grossVolume) {
		this.grossVolume = grossVolume;
	}

	public UnitCodeData getNetVolume() {
		return netVolume;
	}

	public void setNetVolume(UnitCodeData netVolume) {
		this.netVolume = netVolume;
	}

	public UnitCodeData getTotalGoodsCount() {
		return totalGoodsCount;
	}

	public void setTotalGoodsCount(UnitCodeData totalGoodsCount) {
		this.totalGoodsCount = totalGoodsCount;
	}

	public UnitCodeData getTotalEquipmentCount() {
		return totalEquipmentCount;
	}

	public void setTotalEquipmentCount(UnitCodeData totalEquipmentCount) {
		this.totalEquipmentCount = totalEquipmentCount;
	}

	public AmountData getInsuranceAmount() {
		return insuranceAmount;
	}

	public void setInsuranceAmount(AmountData insuranceAmount) {
		this.insuranceAmount = insuranceAmount;
	}

	public AmountData getCustomsAmount() {
		return customsAmount;
	}

	public void setCustomsAmount(AmountData customsAmount) {
		this.customsAmount = customsAmount;
	}

	public AmountData getDeclaredCarriageAmount() {
		return declaredCarriageAmount;
	}

	public void setDeclaredCarriageAmount(AmountData declaredCarriageAmount) {
		this.declaredCarriageAmount = declaredCarriageAmount;
	}

	public AmountData getGTIPValue() {
		return GTIPValue;
	}

	// The parameter differs from the field only in the case of its first letter, so the plain
	// assignment reaches the field without this.
	public void setGTIPValue(AmountData gTIPValue) {
		GTIPValue = gTIPValue;
	}

	public AmountData getFOBValue() {
		return FOBValue;
	}

	// Same case-only naming as setGTIPValue, so no this is needed.
	public void setFOBValue(AmountData fOBValue) {
		FOBValue = fOBValue;
	}

	public String getSpecialInstructions() {
		return specialInstructions;
	}

	public void setSpecialInstructions(String specialInstructions) {
		this.specialInstructions = specialInstructions;
	}

	public PayloadInfo getPayloadInfo() {
		return payloadInfo;
	}

	public void setPayloadInfo(PayloadInfo payloadInfo) {
		this.payloadInfo = payloadInfo;
	}

	public ShipmentStage getShipmentStage() {
		return shipmentStage;
	}

	public void setShipmentStage(ShipmentStage shipmentStage) {
		this.shipmentStage = shipmentStage;
	}

	public DeliveryDetails getDeliveryDetails() {
		return deliveryDetails;
	}

	public void setDeliveryDetails(DeliveryDetails deliveryDetails) {
		this.deliveryDetails = deliveryDetails;
	}

	public DeliveryUnitInfo getDeliveryUnitInfo() {
		return deliveryUnitInfo;
	}

	public void setDeliveryUnitInfo(DeliveryUnitInfo deliveryUnitInfo) {
		this.deliveryUnitInfo = deliveryUnitInfo;
	}

	public Address getReturnAddress() {
		return returnAddress;
	}

	public void setReturnAddress(Address returnAddress) {
		this.returnAddress = returnAddress;
	}

	public Location getFirstArrivalLocation() {
		return firstArrivalLocation;
	}

	public void setFirstArrivalLocation(Location firstArrivalLocation) {
		this.firstArrivalLocation = firstArrivalLocation;
	}

	public Location getFinalExportingLocation() {
		return finalExportingLocation;
	}

	public void setFinalExportingLocation(Location finalExportingLocation) {
		this.finalExportingLocation = finalExportingLocation;
	}
}
