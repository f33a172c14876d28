/*
 * Delivery information for a document, bound to XML by Simple XML. It has fifteen optional child
 * elements covering an identifier, the quantity shipped, actual and latest delivery dates and
 * times, a tracking number, the delivery address, an alternative location, an estimated period,
 * the carrier and receiving parties, dispatch information, delivery terms and cargo information.
 * The numbers in the @Order list match the numbers on the fields and give the output order. With
 * @Root(strict = false), unknown input elements are skipped when reading. The accessors store and
 * return the same objects without copying or validating them.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Task   :  Teslimat bilgisi
 */
@Root(strict = false)
@Order(elements = {
        "id",                              /*0*/
        "urunMiktari",                     /*1*/
        "gerceklesenTeslimTarihi",         /*2*/
        "gerceklesenTeslimZamani",         /*3*/
        "sonTeslimTarihi",                 /*4*/
        "sonTeslimZamani",                 /*5*/
        "takipNumarasi",                   /*6*/
        "teslimatAdresi",                  /*7*/
        "alternatifTeslimatLokasyonu",     /*8*/
        "tahminiTeslimatDonemi",           /*9*/
        "tasiyiciTaraf",                   /*10*/
        "teslimatYapilacakTaraf",          /*11*/
        "gonderiBilgileri",                /*12*/
        "teslimatKosullari",               /*13*/
        "kargoBilgileri"                   /*14*/
})
public class DeliveryDetails {
    /* ======================================================================================================
                                        ***   Variables      ***
       ====================================================================================================== */
    @Element(name = "id", required = false)
    private IdData           id;                                        /*0*/
    // The quantity keeps its unit code alongside the amount.
    @Element(name = "urunMiktari", required = false)                    // Sevk edilen ürünün miktarı
    private UnitCodeData     quantity;                                  /*1*/
    // Dates and times are stored as separate plain strings and are never parsed, so their format
    // is whatever the caller sets; a date may be set without its time, or a time without its date.
    @Element(name = "gerceklesenTeslimTarihi", required = false)        // Teslimatın gerçekleştiği tarih
    private String           actualDeliveryDate;                        /*2*/
    @Element(name = "gerceklesenTeslimZamani", required = false)        // Teslimatın gerçekleştiği zaman
    private String           actualDeliveryTime;                        /*3*/
    // The latest allowed date and time follow the same rule: separate unparsed strings, each
    // optional on its own.
    @Element(name = "sonTeslimTarihi", required = false)                // Teslimat için izin verilen son tarih
    private String           latestDeliveryDateAllowed;                 /*4*/
    @Element(name = "sonTeslimZamani", required = false)                // Teslimat için izin verilen son zaman
    private String           latestDeliveryTimeAllowed;                 /*5*/
    @Element(name = "takipNumarasi", required = false)                  // Teslimat takibi için kullanılan işaretleyici
    private IdData           trackingID;                                /*6*/
    // These fully qualified type names refer to the same classes in this package that the
    // accessors name by their simple names.
    @Element(name = "teslimatAdresi", required = false)                 // Teslimat adresi
    private garveren.common.lib.edocument.models.Address deliveryAddress;  /*7*/
    @Element(name = "alternatifTeslimatLokasyonu", required = false)    // Alternative teslimat lokasyonu
    private garveren.common.lib.edocument.models.Location alternativeDeliveryLocation; /*8*/
    @Element(name = "tahminiTeslimatDonemi", required = false)          // Tahmini teslimat dönemi
    private garveren.common.lib.edocument.models.Period   estimatedDeliveryPeriod;  /*9*/
    // Carrier and receiver are both Party fields, and nothing stops the same instance from being
    // set for both.
    @Element(name = "tasiyiciTaraf", required = false)                  // Taşıyıcı taraf
    private Party carrierParty;                  /*10*/
    @Element(name = "teslimatYapilacakTaraf", required = false)         // Malları teslim alan taraf
    private Party            receiverParty;                             /*11*/
    // The dispatch, terms and cargo objects are held as given and written only when non-null.
    @Element(name = "gonderiBilgileri", required = false)               // Sevkiyat bağlamında gönderi bilgileri
    private DispatchInfo dispatchInfo;              /*12*/
    @Element(name = "teslimatKosullari", required = false)              // Teslimat koşulları
    private DeliveryTerms deliveryTerms;             /*13*/
    @Element(name = "kargoBilgileri", required = false)                 // Kargo bilgileri
    private ShipmentInfo shipmentInfo;              /*14*/


    /* ======================================================================================================
                                        ***   Getter / Setter Metodos      ***
       ====================================================================================================== */

    public IdData getId() {
        return id;
    }

    // Every element is optional, so passing null to this setter or any other here removes that
    // element from the output instead of failing.
    public void setId(IdData id) {
        this.id = id;
    }

    public UnitCodeData getQuantity() {
        return quantity;
    }

    public void setQuantity(UnitCodeData quantity) {
        this.quantity = quantity;
    }

    public String getActualDeliveryDate() {
        return actualDeliveryDate;
    }

    public void setActualDeliveryDate(String actualDeliveryDate) {
        this.actualDeliveryDate = actualDeliveryDate;
    }

    public String getActualDeliveryTime() {
        return actualDeliveryTime;
    }

    public void setActualDeliveryTime(String actualDeliveryTime) {
        this.actualDeliveryTime = actualDeliveryTime;
    }

    public String getLatestDeliveryDateAllowed() {
        return latestDeliveryDateAllowed;
    }

    public void setLatestDeliveryDateAllowed(String latestDeliveryDateAllowed) {
        this.latestDeliveryDateAllowed = latestDeliveryDateAllowed;
    }

    public String getLatestDeliveryTimeAllowed() {
        return latestDeliveryTimeAllowed;
    }

    public void setLatestDeliveryTimeAllowed(String latestDeliveryTimeAllowed) {
        this.latestDeliveryTimeAllowed = latestDeliveryTimeAllowed;
    }

    public IdData getTrackingID() {
        return trackingID;
    }

    public void setTrackingID(IdData trackingID) {
        this.trackingID = trackingID;
    }

    // The stored instance is returned, so changes made through it appear in later serialization of
    // this object.
    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public Location getAlternativeDeliveryLocation() {
        return alternativeDeliveryLocation;
    }

    public void setAlternativeDeliveryLocation(Location alternativeDeliveryLocation) {
        this.alternativeDeliveryLocation = alternativeDeliveryLocation;
    }

    public Period getEstimatedDeliveryPeriod() {
        return estimatedDeliveryPeriod;
    }

    // No check links the estimated period to the actual or latest delivery dates.
    public void setEstimatedDeliveryPeriod(Period estimatedDeliveryPeriod) {
        this.estimatedDeliveryPeriod = estimatedDeliveryPeriod;
    }

    public Party getCarrierParty() {
        return carrierParty;
    }

    public void setCarrierParty(Party carrierParty) {
        this.carrierParty = carrierParty;
    }

    public Party getReceiverParty() {
        return receiverParty;
    }

    public void setReceiverParty(Party receiverParty) {
        this.receiverParty = receiverParty;
    }

    public DispatchInfo getDispatchInfo() {
        return dispatchInfo;
    }

    public void setDispatchInfo(DispatchInfo dispatchInfo) {
        this.dispatchInfo = dispatchInfo;
    }

    public DeliveryTerms getDeliveryTerms() {
        return deliveryTerms;
    }

    public void setDeliveryTerms(DeliveryTerms deliveryTerms) {
        this.deliveryTerms = deliveryTerms;
    }

    public ShipmentInfo getShipmentInfo() {
        return shipmentInfo;
    }

    public void setShipmentInfo(ShipmentInfo shipmentInfo) {
        this.shipmentInfo = shipmentInfo;
    }


}
