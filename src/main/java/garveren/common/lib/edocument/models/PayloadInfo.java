/*
 * Describes one carried product for Simple XML. It holds identification, customs and monetary
 * values as AmountData, weights, volumes and quantities as UnitCodeData, and inline lists of goods
 * and service info, freight allowances, temperatures and extra measurements. Every element is
 * optional, so input may omit any of them, and @Order fixes the written sequence. Each field is
 * read and set on its own: nothing here computes or cross-checks values, such as net weight
 * against gross weight or chargeable quantity against quantity.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * The five inline lists (description, goods and service info, freight allowance charges,
 * temperatures and other measurements) appear here under their entry names. All items of one list
 * are written as consecutive siblings at that list's place in the sequence.
 */
@Order(elements = {"id", "aciklama", "tehlikeliMadde", "gumrukDegeri", "nakliyeTutari", "GTIPKiymetDegeri", "FOBDegeri", "sigortaTutari",
        "urunDegeri", "brutAgirlik", "netAgirlik", "ucretlendirilebilirBrutAgirlik", "brutHacim", "netHacim",
        "miktar", "GTIPNumarasi", "gumrukDurumKodu", "gumrukMalMiktari", "ithalatIcinSiniflandirilmis", "ucretlendirilebilirMiktar", "iadeEdilebilirMiktar",
        "takipNumarasi", "malHizmetBilgileri", "tasimaBedeliIskontoArtirimi", "sevkiyatSicaklikBilgileri", "uretimAdresi", "digerOlcumler"})
public class PayloadInfo {

    // Ürün ID
    @Element(name = "id", required = false)
    private IdData id;

    // Açıklama
    @ElementList(entry = "aciklama", inline = true, required = false)
    private List<String> description;

    // Tehlikeli Madde
    @Element(name = "tehlikeliMadde", required = false)
    private boolean hazardousRisk;

    // Gümrük Değeri
    @Element(name = "gumrukDegeri", required = false)
    private AmountData customsValueAmount;

    // Nakliye Tutarı
    @Element(name = "nakliyeTutari", required = false)
    private AmountData carriageValueAmount;

    // GTIP Kıymet Değeri
    @Element(name = "GTIPKiymetDegeri", required = false)
    private AmountData statisticsValueAmount;

    // FOB Değeri
    @Element(name = "FOBDegeri", required = false)
    private AmountData freeOnBoardValueAmount;

    // Sigorta Tutarı
    @Element(name = "sigortaTutari", required = false)
    private AmountData insuranceValueAmount;

    // Ürün Değeri
    @Element(name = "urunDegeri", required = false)
    private AmountData amountData;

    // Brüt Ağırlık
    @Element(name = "brutAgirlik", required = false)
    private UnitCodeData grossWeight;

    // Net Ağırlık
    @Element(name = "netAgirlik", required = false)
    private UnitCodeData netWeight;

    // Ücretlendirilebilir Brüt Ağırlık
    @Element(name = "ucretlendirilebilirBrutAgirlik", required = false)
    private UnitCodeData chargeableWeight;

    // Brüt Hacim
    @Element(name = "brutHacim", required = false)
    private UnitCodeData grossVolume;

    // Net Hacim
    @Element(name = "netHacim", required = false)
    private UnitCodeData netVolume;

    // Miktar
    @Element(name = "miktar", required = false)
    private UnitCodeData quantity;

    // GTIP Numarasi
    @Element(name = "GTIPNumarasi", required = false)
    private IdData requiredCustomsID;

    // Gümrük Durum Kodu
    @Element(name = "gumrukDurumKodu", required = false)
    private String customsStatusCode;

    // Gümrük Mal Miktarı
    @Element(name = "gumrukMalMiktari", required = false)
    private UnitCodeData customsTariffQuantity;

    // İthalat İçin Sınıflandırılmış
    @Element(name = "ithalatIcinSiniflandirilmis", required = false)
    private Boolean customsImportClassified;

    // Ücretlendirilebilir Miktar
    @Element(name = "ucretlendirilebilirMiktar", required = false)
    private UnitCodeData chargeableQuantity;

    // İade Edilebilir Miktar
    @Element(name = "iadeEdilebilirMiktar", required = false)
    private UnitCodeData returnableQuantity;

    // Takip Numarası
    @Element(name = "takipNumarasi", required = false)
    private IdData traceID;

    // Mal Hizmet Bilgileri
    @ElementList(entry = "malHizmetBilgileri", inline = true, required = false)
    private List<GoodsServiceInfo> goodsServiceInfo;

    // Taşıma Bedeli İskonto Artırımı
    @ElementList(entry = "tasimaBedeliIskontoArtirimi", inline = true, required = false)
    private List<AllowanceCharge> freightAllowanceCharge;

    // Sevkiyat Sıcaklık Bilgileri
    @ElementList(entry = "sevkiyatSicaklikBilgileri", inline = true, required = false)
    private List<TemperatureType> temperature;

    // Üretim Adresi
    @Element(name = "uretimAdresi", required = false)
    private Address originAddress;

    // Diğer Ölçümler
    @ElementList(entry = "digerOlcumler", inline = true, required = false)
    private List<DimensionsInfo> measurementDimension;

    public IdData getId() {
        return id;
    }

    public void setId(IdData id) {
        this.id = id;
    }

    // Several "aciklama" elements map to several strings in reading order. For example, two such
    // elements yield a list of size two. The value is null when none were read.
    public List<String> getDescription() {
        return description;
    }

    // Stores the given list reference as is. Later changes to that list show up in the next
    // serialization.
    public void setDescription(List<String> description) {
        this.description = description;
    }

    // The field is a primitive boolean, so it reads as false when "tehlikeliMadde" is absent and
    // is always written, even if never set. This differs from customsImportClassified, which can
    // be left out.
    public boolean isHazardousRisk() {
        return hazardousRisk;
    }

    public void setHazardousRisk(boolean hazardousRisk) {
        this.hazardousRisk = hazardousRisk;
    }

    public AmountData getCustomsValueAmount() {
        return customsValueAmount;
    }

    public void setCustomsValueAmount(AmountData customsValueAmount) {
        this.customsValueAmount = customsValueAmount;
    }

    public AmountData getCarriageValueAmount() {
        return carriageValueAmount;
    }

    public void setCarriageValueAmount(AmountData carriageValueAmount) {
        this.carriageValueAmount = carriageValueAmount;
    }

    public AmountData getStatisticsValueAmount() {
        return statisticsValueAmount;
    }

    public void setStatisticsValueAmount(AmountData statisticsValueAmount) {
        this.statisticsValueAmount = statisticsValueAmount;
    }

    public AmountData getFreeOnBoardValueAmount() {
        return freeOnBoardValueAmount;
    }

    public void setFreeOnBoardValueAmount(AmountData freeOnBoardValueAmount) {
        this.freeOnBoardValueAmount = freeOnBoardValueAmount;
    }

    public AmountData getInsuranceValueAmount() {
        return insuranceValueAmount;
    }

    public void setInsuranceValueAmount(AmountData insuranceValueAmount) {
        this.insuranceValueAmount = insuranceValueAmount;
    }

    // Backs the "urunDegeri" element. It is distinct from the customs, carriage, statistics, FOB
    // and insurance amounts, which each have their own element.
    public AmountData getAmountData() {
        return amountData;
    }

    public void setAmountData(AmountData amountData) {
        this.amountData = amountData;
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

    // The chargeable weight is a separate UnitCodeData under "ucretlendirilebilirBrutAgirlik". It
    // is not derived from the gross or net weight.
    public UnitCodeData getChargeableWeight() {
        return chargeableWeight;
    }

    public void setChargeableWeight(UnitCodeData chargeableWeight) {
        this.chargeableWeight = chargeableWeight;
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

    public UnitCodeData getQuantity() {
        return quantity;
    }

    public void setQuantity(UnitCodeData quantity) {
        this.quantity = quantity;
    }

    // Backs the "GTIPNumarasi" element as IdData, even though the field name differs from the
    // element name.
    public IdData getRequiredCustomsID() {
        return requiredCustomsID;
    }

    public void setRequiredCustomsID(IdData requiredCustomsID) {
        this.requiredCustomsID = requiredCustomsID;
    }

    // The customs status code is stored as free text, and no set of allowed codes is enforced
    // here.
    public String getCustomsStatusCode() {
        return customsStatusCode;
    }

    public void setCustomsStatusCode(String customsStatusCode) {
        this.customsStatusCode = customsStatusCode;
    }

    public UnitCodeData getCustomsTariffQuantity() {
        return customsTariffQuantity;
    }

    public void setCustomsTariffQuantity(UnitCodeData customsTariffQuantity) {
        this.customsTariffQuantity = customsTariffQuantity;
    }

    // The boxed Boolean has three states. It is null when the element is absent and omitted on
    // write when null; otherwise it carries true or false. Callers that unbox it must check for
    // null first.
    public Boolean getCustomsImportClassified() {
        return customsImportClassified;
    }

    // Passing null drops "ithalatIcinSiniflandirilmis" from the output entirely, unlike the
    // primitive flags in this class.
    public void setCustomsImportClassified(Boolean customsImportClassified) {
        this.customsImportClassified = customsImportClassified;
    }

    public UnitCodeData getChargeableQuantity() {
        return chargeableQuantity;
    }

    public void setChargeableQuantity(UnitCodeData chargeableQuantity) {
        this.chargeableQuantity = chargeableQuantity;
    }

    public UnitCodeData getReturnableQuantity() {
        return returnableQuantity;
    }

    public void setReturnableQuantity(UnitCodeData returnableQuantity) {
        this.returnableQuantity = returnableQuantity;
    }

    // The trace ID is written under "takipNumarasi" and is independent of the product id written
    // under "id".
    public IdData getTraceID() {
        return traceID;
    }

    public void setTraceID(IdData traceID) {
        this.traceID = traceID;
    }

    // Each "malHizmetBilgileri" sibling becomes one GoodsServiceInfo, in document order. The value
    // is null when none are present.
    public List<GoodsServiceInfo> getGoodsServiceInfo() {
        return goodsServiceInfo;
    }

    public void setGoodsServiceInfo(List<GoodsServiceInfo> goodsServiceInfo) {
        this.goodsServiceInfo = goodsServiceInfo;
    }

    // Each "tasimaBedeliIskontoArtirimi" sibling becomes one AllowanceCharge. The list is returned
    // as stored, without a copy.
    public List<AllowanceCharge> getFreightAllowanceCharge() {
        return freightAllowanceCharge;
    }

    public void setFreightAllowanceCharge(List<AllowanceCharge> freightAllowanceCharge) {
        this.freightAllowanceCharge = freightAllowanceCharge;
    }

    // Each "sevkiyatSicaklikBilgileri" sibling becomes one TemperatureType. The value is null when
    // no temperature entries were read or set.
    public List<TemperatureType> getTemperature() {
        return temperature;
    }

    public void setTemperature(List<TemperatureType> temperature) {
        this.temperature = temperature;
    }

    // The origin address is a single optional Address under "uretimAdresi", and it stays null when
    // absent.
    public Address getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(Address originAddress) {
        this.originAddress = originAddress;
    }

    // Uses the same DimensionsInfo type as PackageInfo's package dimensions, but it is written
    // under "digerOlcumler". It sits last in the @Order sequence, so these entries follow all
    // other product elements.
    public List<DimensionsInfo> getMeasurementDimension() {
        return measurementDimension;
    }

    public void setMeasurementDimension(List<DimensionsInfo> measurementDimension) {
        this.measurementDimension = measurementDimension;
    }
}
