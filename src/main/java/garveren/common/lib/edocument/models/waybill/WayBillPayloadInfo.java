/*
 * Describes one shipped item of a waybill as a Simple XML mapping. It covers the item's id,
 * descriptions, customs and trade values, weights, volumes and quantities, and tracking id. It
 * also holds goods details, freight charges, temperature, origin address, extra measurements and
 * the lines carried. Every element is optional, and the @Order list fixes the written sequence,
 * which differs from field declaration order for faturaSatir. There is no @Root, so the enclosing
 * element name comes from the field that holds an instance. The class only stores and returns
 * values; no amount, weight or quantity is computed or checked against another here.
 */
package garveren.common.lib.edocument.models.waybill;

import garveren.common.lib.edocument.models.Address;
import garveren.common.lib.edocument.models.AllowanceCharge;
import garveren.common.lib.edocument.models.AmountData;
import garveren.common.lib.edocument.models.DimensionsInfo;
import garveren.common.lib.edocument.models.GoodsServiceInfo;
import garveren.common.lib.edocument.models.IdData;
import garveren.common.lib.edocument.models.InvoiceLine;
import garveren.common.lib.edocument.models.TemperatureType;
import garveren.common.lib.edocument.models.UnitCodeData;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Names here must match the element and entry names in the annotations below; faturaSatir is
 * written after tasimaBedeliIskontoArtirimi and before sevkiyatSicaklikBilgileri, even though
 * wayBillLines is declared last.
 */
@Order(elements = {
        "id",
        "aciklama",
        "tehlikeliMadde",
        "gumrukDegeri",
        "nakliyeTutari",
        "GTIPKiymetDegeri",
        "FOBDegeri",
        "sigortaTutari",
        "urunDegeri",
        "brutAgirlik",
        "netAgirlik",
        "ucretlendirilebilirBrutAgirlik",
        "brutHacim",
        "netHacim",
        "miktar",
        "GTIPNumarasi",
        "gumrukDurumKodu",
        "gumrukMalMiktari",
        "ithalatIcinSiniflandirilmis",
        "ucretlendirilebilirMiktar",
        "iadeEdilebilirMiktar",
        "takipNumarasi",
        "malHizmetBilgileri",
        "tasimaBedeliIskontoArtirimi",
        "faturaSatir",
        "sevkiyatSicaklikBilgileri",
        "uretimAdresi",
        "digerOlcumler"
})
public class WayBillPayloadInfo {

    // Like the other object-typed optional fields, a null value is not written, and on read an
    // absent element leaves the field null.
    @Element(name = "id", required = false)
    private IdData id;

    // Inline list: each string becomes its own aciklama element, so several description lines sit
    // side by side with no wrapping element; a null list writes none.
    @ElementList(entry = "aciklama", inline = true, required = false)
    private List<String> description;

    // Primitive boolean, so tehlikeliMadde is always written, as false when never set, and on read
    // an absent element cannot be told apart from false; compare it with the Boolean
    // customsImportClassified below.
    @Element(name = "tehlikeliMadde", required = false)
    private boolean hazardousRisk;

    // The five AmountData fields from gumrukDegeri to urunDegeri are independent; none is derived
    // from another or from the lines.
    @Element(name = "gumrukDegeri", required = false)
    private AmountData customsValueAmount;

    @Element(name = "nakliyeTutari", required = false)
    private AmountData carriageValueAmount;

    @Element(name = "GTIPKiymetDegeri", required = false)
    private AmountData statisticsValueAmount;

    @Element(name = "FOBDegeri", required = false)
    private AmountData freeOnBoardValueAmount;

    @Element(name = "sigortaTutari", required = false)
    private AmountData insuranceValueAmount;

    // Holds the urunDegeri element despite its generic field and accessor names.
    @Element(name = "urunDegeri", required = false)
    private AmountData amountData;

    @Element(name = "brutAgirlik", required = false)
    private UnitCodeData grossWeight;

    @Element(name = "netAgirlik", required = false)
    private UnitCodeData netWeight;

    @Element(name = "ucretlendirilebilirBrutAgirlik", required = false)
    private UnitCodeData chargeableWeight;

    @Element(name = "brutHacim", required = false)
    private UnitCodeData grossVolume;

    @Element(name = "netHacim", required = false)
    private UnitCodeData netVolume;

    @Element(name = "miktar", required = false)
    private UnitCodeData quantity;

    // The GTIPNumarasi value is kept as IdData, not as a plain string like customsStatusCode
    // below.
    @Element(name = "GTIPNumarasi", required = false)
    private IdData requiredCustomsID;

    @Element(name = "gumrukDurumKodu", required = false)
    private String customsStatusCode;

    @Element(name = "gumrukMalMiktari", required = false)
    private UnitCodeData customsTariffQuantity;

    // A Boolean wrapper, unlike hazardousRisk, so null means the element is omitted, and
    // getCustomsImportClassified may return null.
    @Element(name = "ithalatIcinSiniflandirilmis", required = false)
    private Boolean customsImportClassified;

    @Element(name = "ucretlendirilebilirMiktar", required = false)
    private UnitCodeData chargeableQuantity;

    @Element(name = "iadeEdilebilirMiktar", required = false)
    private UnitCodeData returnableQuantity;

    @Element(name = "takipNumarasi", required = false)
    private IdData traceID;

    // The lists below are all inline: each item is written as a repeated element named by its
    // entry, directly inside the enclosing element.
    @ElementList(entry = "malHizmetBilgileri", inline = true, required = false)
    private List<GoodsServiceInfo> goodsServiceInfo;

    // Freight allowances or charges reuse the shared AllowanceCharge type under the
    // tasimaBedeliIskontoArtirimi entry name.
    @ElementList(entry = "tasimaBedeliIskontoArtirimi", inline = true, required = false)
    private List<AllowanceCharge> freightAllowanceCharge;

    // One sevkiyatSicaklikBilgileri element is written per TemperatureType in the list.
    @ElementList(entry = "sevkiyatSicaklikBilgileri", inline = true, required = false)
    private List<TemperatureType> temperature;

    // A single optional Address, not a list, written as uretimAdresi between the temperature
    // entries and digerOlcumler.
    @Element(name = "uretimAdresi", required = false)
    private Address originAddress;

    // digerOlcumler entries hold further measurements as DimensionsInfo objects, one element per
    // list item.
    @ElementList(entry = "digerOlcumler", inline = true, required = false)
    private List<DimensionsInfo> measurementDimension;

    // The carried lines use the shared InvoiceLine type and are written as faturaSatir entries;
    // @Order, not this declaration position, decides where they appear.
    @ElementList(entry = "faturaSatir", inline = true, required = false)
    private List<InvoiceLine> wayBillLines;

    public IdData getId() {
        return id;
    }

    public void setId(IdData id) {
        this.id = id;
    }

    // Like every list getter here, returns the stored list itself, so changes made through it
    // alter what is written.
    public List<String> getDescription() {
        return description;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    // Boolean getter named with the is prefix because the field is primitive; the serializer reads
    // the annotated field, not this method.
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

    public IdData getRequiredCustomsID() {
        return requiredCustomsID;
    }

    public void setRequiredCustomsID(IdData requiredCustomsID) {
        this.requiredCustomsID = requiredCustomsID;
    }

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

    // Uses the get prefix because the type is the Boolean wrapper; it may return null.
    public Boolean getCustomsImportClassified() {
        return customsImportClassified;
    }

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

    public IdData getTraceID() {
        return traceID;
    }

    public void setTraceID(IdData traceID) {
        this.traceID = traceID;
    }

    public List<GoodsServiceInfo> getGoodsServiceInfo() {
        return goodsServiceInfo;
    }

    public void setGoodsServiceInfo(List<GoodsServiceInfo> goodsServiceInfo) {
        this.goodsServiceInfo = goodsServiceInfo;
    }

    public List<AllowanceCharge> getFreightAllowanceCharge() {
        return freightAllowanceCharge;
    }

    public void setFreightAllowanceCharge(List<AllowanceCharge> freightAllowanceCharge) {
        this.freightAllowanceCharge = freightAllowanceCharge;
    }

    public List<TemperatureType> getTemperature() {
        return temperature;
    }

    public void setTemperature(List<TemperatureType> temperature) {
        this.temperature = temperature;
    }

    public Address getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(Address originAddress) {
        this.originAddress = originAddress;
    }

    public List<DimensionsInfo> getMeasurementDimension() {
        return measurementDimension;
    }

    public void setMeasurementDimension(List<DimensionsInfo> measurementDimension) {
        this.measurementDimension = measurementDimension;
    }

    // Returns the InvoiceLine list mapped to faturaSatir; null when none were set or read.
    public List<InvoiceLine> getWayBillLines() {
        return wayBillLines;
    }

    // Replaces the whole line list; the given list is stored as is, so later changes by the caller
    // show up in the output.
    public void setWayBillLines(List<InvoiceLine> wayBillLines) {
        this.wayBillLines = wayBillLines;
    }
}
