/*
 * Holds the shipment part of a waybill as a plain data object that Simple XML reads from and
 * writes to XML through the @Element annotations on its fields. Every element is marked optional.
 * When reading, a missing element leaves its field null, and when writing, a null field produces
 * no element at all. The mapping sits on the fields themselves, so the getters and setters only
 * give application code access and play no part in which XML is read or written. Nested parts are
 * held as references to other model objects, which Simple XML maps recursively by their own
 * annotations.
 */
package garveren.common.lib.edocument.models.waybill;

import garveren.common.lib.edocument.models.Address;
import garveren.common.lib.edocument.models.AmountData;
import garveren.common.lib.edocument.models.DeliveryDetails;
import garveren.common.lib.edocument.models.DeliveryUnitInfo;
import garveren.common.lib.edocument.models.IdData;
import garveren.common.lib.edocument.models.Location;
import garveren.common.lib.edocument.models.ShipmentStage;
import garveren.common.lib.edocument.models.UnitCodeData;

import org.simpleframework.xml.Element;

public class WayBillShipmentInfo {

    /**
     * The XML element name comes from the name attribute, not from the Java field name. A field
     * can be renamed freely, but changing the attribute changes which element is matched on read
     * and emitted on write.
     */
    @Element(name = "id",required = false)
    private IdData id;

    /**
     * The code and the description are set independently as two strings, and nothing here checks
     * that they agree with each other.
     */
    @Element(name = "paketlenmeSekliKodu",required = false)
    private String packageHandlingCode;

    @Element(name = "paketlenmeSekliAciklamasi",required = false)
    private String packageHandlingDesc;

    /**
     * The four weight and volume fields, like the two count fields after them, share the
     * UnitCodeData type but are separate references, each mapped to its own element. A null in any
     * one of them only means that element was absent.
     */
    @Element(name = "brutAgirlik",required = false)
    private UnitCodeData grossWeight;

    @Element(name = "netAgirlik",required = false)
    private UnitCodeData netWeight;

    @Element(name = "brutHacim",required = false)
    private UnitCodeData grossVolume;

    @Element(name = "netHacim",required = false)
    private UnitCodeData netVolume;

    @Element(name = "toplamMalMiktari",required = false)
    private UnitCodeData totalGoodsCount;

    @Element(name = "toplamTasimaUnitesiMiktari",required = false)
    private UnitCodeData totalEquipmentCount;

    /**
     * Five amounts share the AmountData type and are told apart only by their element names.
     * Swapping two name attributes would silently swap the values in the produced XML.
     */
    @Element(name = "sigortaTutari",required = false)
    private AmountData insuranceAmount;

    @Element(name = "beyanEdilenGumrukDegeri",required = false)
    private AmountData customsAmount;

    @Element(name = "beyanEdilenTasimaUcreti",required = false)
    private AmountData declaredCarriageAmount;

    /**
     * XML element names are case-sensitive, so the leading capitals in this element name and the
     * next must match the document exactly.
     */
    @Element(name = "GTIPKiymetDegeri",required = false)
    private AmountData GTIPValue;

    @Element(name = "FOBDegeri",required = false)
    private AmountData FOBValue;

    @Element(name = "ozelTalimatlar",required = false)
    private String specialInstructions;

    /**
     * This is the only nested object typed from the waybill package itself; the others come from
     * the shared models package.
     */
    @Element(name = "tasinanMalBilgileri", required = false)
    private WayBillPayloadInfo payloadInfo;

    @Element(name = "gonderiFazlari",required = false)
    private ShipmentStage shipmentStage;

    @Element(name = "gonderimSevkiyatTasimaBilgileri",required = false)
    private DeliveryDetails deliveryDetails;

    @Element(name = "tasimaUnitesiBilgileri",required = false)
    private DeliveryUnitInfo deliveryUnitInfo;

    @Element(name = "geriIadeAdresi",required = false)
    private Address returnAddress;

    /**
     * Both port fields use Location and differ only by element name, so the annotation on each
     * field decides which value ends up in which element.
     */
    @Element(name = "ilkUlasimLimani",required = false)
    private Location firstArrivalLocation;

    @Element(name = "sonUlasimLimani",required = false)
    private Location finalExportingLocation;


    /**
     * Getters return the stored reference, and setters keep the given one without copying.
     * Changing a nested object obtained from a getter therefore changes what this instance
     * serializes.
     */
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

    public void setGTIPValue(AmountData GTIPValue) {
        this.GTIPValue = GTIPValue;
    }

    public AmountData getFOBValue() {
        return FOBValue;
    }

    public void setFOBValue(AmountData FOBValue) {
        this.FOBValue = FOBValue;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public WayBillPayloadInfo getPayloadInfo() {
        return payloadInfo;
    }

    public void setPayloadInfo(WayBillPayloadInfo payloadInfo) {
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
