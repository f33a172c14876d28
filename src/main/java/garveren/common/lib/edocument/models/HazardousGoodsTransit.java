/*
 * Holds the hazardous-goods transport data of a delivery unit for XML mapping: five optional code
 * strings followed by optional minimum and maximum temperatures, written in the @Order sequence.
 * Codes are plain strings stored and written as given, with no lookup or format check, and the
 * getters and setters pass values straight through. Absent elements read back as null, and null
 * fields are omitted on write.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements={"acilDurumMudahaleKodu", "paketlemeKriteriKodu", "tasimaKuralKodu", "solumaToksisitesiBolgesiKodu", "tasimaYetkiKodu", "minimumSicaklik", "maksimumSicaklik"})
public class HazardousGoodsTransit {

    // Field names and element names differ here; to match input, go by the name in each @Element,
    // since that is what Simple XML reads and writes.
    @Element(name = "acilDurumMudahaleKodu", required = false)
    private String transportEmergencyCardCode;

    @Element(name = "paketlemeKriteriKodu", required = false)
    private String packingCriteriaCode;

    @Element(name = "tasimaKuralKodu", required = false)
    private String hazardousRegulationCode;

    @Element(name = "solumaToksisitesiBolgesiKodu", required = false)
    private String inhalationToxicityZoneCode;

    @Element(name = "tasimaYetkiKodu", required = false)
    private String transportAuthorizationCode;

    // The two temperatures are separate optional elements; nothing requires both to be set or
    // checks that the minimum is below the maximum.
    @Element(name = "minimumSicaklik", required = false)
    private TemperatureType minimumTemperature;

    @Element(name = "maksimumSicaklik", required = false)
    private TemperatureType maximumTemperature;

    public String getTransportEmergencyCardCode() {
        return transportEmergencyCardCode;
    }

    public void setTransportEmergencyCardCode(String transportEmergencyCardCode) {
        this.transportEmergencyCardCode = transportEmergencyCardCode;
    }

    public String getPackingCriteriaCode() {
        return packingCriteriaCode;
    }

    public void setPackingCriteriaCode(String packingCriteriaCode) {
        this.packingCriteriaCode = packingCriteriaCode;
    }

    public String getHazardousRegulationCode() {
        return hazardousRegulationCode;
    }

    public void setHazardousRegulationCode(String hazardousRegulationCode) {
        this.hazardousRegulationCode = hazardousRegulationCode;
    }

    public String getInhalationToxicityZoneCode() {
        return inhalationToxicityZoneCode;
    }

    public void setInhalationToxicityZoneCode(String inhalationToxicityZoneCode) {
        this.inhalationToxicityZoneCode = inhalationToxicityZoneCode;
    }

    public String getTransportAuthorizationCode() {
        return transportAuthorizationCode;
    }

    public void setTransportAuthorizationCode(String transportAuthorizationCode) {
        this.transportAuthorizationCode = transportAuthorizationCode;
    }

    // Returns the stored object itself, not a copy.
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
}
