/*
 * Maps the transport details of a shipment: trip number, country of registration, direction, mode
 * and service codes, stowage data, one identifier field per vehicle type, ship data, the parties
 * involved and measurement entries. Simple XML writes the elements in the @Order sequence, which
 * names each of the 17 fields once. Every field is optional, and the class keeps no rule between
 * them, so any mix of vehicle identifiers can be set at the same time. Lists are inline, so
 * repeated entries appear as sibling elements, and unset fields stay null.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Adding a field means adding its element name to this array too, in the place where the element
 * should appear on output.
 */
@Order(elements = {"seferNumarasi", "kayitliUlkeKodu", "kayitliUlkeAdi", "yon", "tasimaSekliKodu", "ticaretServisiKodu", "istiflemeBilgileri", "ucakNumarasi", "plakaNumarasi", "trenNumarasi",
        "trenVagonNumarasi", "gemiBilgileri", "aracSahibi", "surucu", "yolcu", "raportor", "olcumBilgileri"})
public class TransportInfo {
    @Element(name = "seferNumarasi", required = false)
    private IdData transportNumber;

    @Element(name = "kayitliUlkeKodu", required = false)
    private IdData registeredCountryCode;

    // Every "kayitliUlkeAdi" element becomes one string in document order, so several registration
    // names can appear side by side.
    @ElementList(entry = "kayitliUlkeAdi", inline = true, required = false)
    private List<String> registrationNationality;

    // Direction and the two codes are kept as raw text; nothing here checks them against a code
    // list.
    @Element(name = "yon", required = false)
    private String direction;

    @Element(name = "tasimaSekliKodu", required = false)
    private String transportTypeCode;

    @Element(name = "ticaretServisiKodu", required = false)
    private String transportServiceCode;

    // Nested StowageInfo, written with its own ordered children inside the "istifYeriOlculeri"
    // element.
    @Element(name = "istiflemeBilgileri", required = false)
    private StowageInfo stoweInfo;

    // The aircraft, plate, train and wagon identifiers below are independent optional IdData
    // elements; a reader has to check each one to find which are present.
    @Element(name = "ucakNumarasi", required = false)
    private IdData aircraftNumber;

    @Element(name = "plakaNumarasi", required = false)
    private IdData plateNumber;

    @Element(name = "trenNumarasi", required = false)
    private IdData trainId;

    @Element(name = "trenVagonNumarasi", required = false)
    private IdData trainCarId;

    @Element(name = "gemiBilgileri", required = false)
    private ShipInfo shipInfo;

    // Single parties such as the owner and the reporter are single elements, while drivers and
    // passengers may repeat.
    @Element(name = "aracSahibi", required = false)
    private Party transportOwner;

    // Each "surucu" element becomes one Party; the order of the list follows the order of the
    // document.
    @ElementList(entry = "surucu", inline = true, required = false)
    private List<Party> drivers;

    @ElementList(entry = "yolcu", inline = true, required = false)
    private List<Party> passengers;

    @Element(name = "raportor", required = false)
    private Party reportingParty;

    // Measurement entries reuse DimensionsInfo, the same type StowageInfo uses for its stowage
    // measurements.
    @ElementList(entry = "olcumBilgileri", inline = true, required = false)
    private List<DimensionsInfo> dimensionsInfos;

    // Accessors are plain pass-throughs; the order they are declared in has no effect on XML
    // order, which @Order alone sets.
    public IdData getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(IdData plateNumber) {
        this.plateNumber = plateNumber;
    }

    public IdData getTransportNumber() {
        return transportNumber;
    }

    public void setTransportNumber(IdData transportNumber) {
        this.transportNumber = transportNumber;
    }

    public IdData getRegisteredCountryCode() {
        return registeredCountryCode;
    }

    public void setRegisteredCountryCode(IdData registeredCountryCode) {
        this.registeredCountryCode = registeredCountryCode;
    }

    public List<String> getRegistrationNationality() {
        return registrationNationality;
    }

    public void setRegistrationNationality(List<String> registrationNationality) {
        this.registrationNationality = registrationNationality;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public String getTransportServiceCode() {
        return transportServiceCode;
    }

    public void setTransportServiceCode(String transportServiceCode) {
        this.transportServiceCode = transportServiceCode;
    }

    public StowageInfo getStoweInfo() {
        return stoweInfo;
    }

    public void setStoweInfo(StowageInfo stoweInfo) {
        this.stoweInfo = stoweInfo;
    }

    public IdData getAircraftNumber() {
        return aircraftNumber;
    }

    public void setAircraftNumber(IdData aircraftNumber) {
        this.aircraftNumber = aircraftNumber;
    }

    public IdData getTrainId() {
        return trainId;
    }

    public void setTrainId(IdData trainId) {
        this.trainId = trainId;
    }

    public IdData getTrainCarId() {
        return trainCarId;
    }

    public void setTrainCarId(IdData trainCarId) {
        this.trainCarId = trainCarId;
    }

    public ShipInfo getShipInfo() {
        return shipInfo;
    }

    public void setShipInfo(ShipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    public Party getTransportOwner() {
        return transportOwner;
    }

    public void setTransportOwner(Party transportOwner) {
        this.transportOwner = transportOwner;
    }

    public List<Party> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<Party> drivers) {
        this.drivers = drivers;
    }

    public List<Party> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Party> passengers) {
        this.passengers = passengers;
    }

    public Party getReportingParty() {
        return reportingParty;
    }

    public void setReportingParty(Party reportingParty) {
        this.reportingParty = reportingParty;
    }

    public List<DimensionsInfo> getDimensionsInfos() {
        return dimensionsInfos;
    }

    public void setDimensionsInfos(List<DimensionsInfo> dimensionsInfos) {
        this.dimensionsInfos = dimensionsInfos;
    }
}
