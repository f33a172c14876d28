/*
 * Postal address bound to XML by the Simple XML framework. Each private field maps to a Turkish
 * element name, and the @Order list sets the output order independently of field order; for
 * example, ilce is declared third but written eighth. Every element is optional, so null fields
 * are left out of the output. country starts as "Türkiye" on a new instance. The getters and
 * setters only read and write the fields, with no validation.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Adres bilgisi
 */
@Order(elements = {
        "sabitTanimlamaNumarasi",
        "postaKutusu",
        "kapiNo",
        "caddeSokak",
        "blok",
        "binaAdi",
        "binaNo",
        "ilce",
        "sehir",
        "postaKodu",
        "kasabaKoy",
        "mahalle",
        "ulke"
})
public class Address {

    @Element(name = "sabitTanimlamaNumarasi", required = false)     // Tekil bir adresin tanımlanması için kullanılan işaretleyici
    private String constDescNo;                                     // Sabit tanımlama numarası (tekil adres bilgisinin belirlenmesi için kullanılan işaretleyici)
    @Element(name = "postaKutusu", required = false)                // Adresin varsa posta kutusu
    private String postBox;
    // This field is declared here, but @Order writes it after binaNo.
    @Element(name = "ilce", required = false)                       // Adresin; ilçe
    private String district;
    @Element(name = "kapiNo", required = false)                     // Dış kapı no
    private String doorNumber;
    @Element(name = "caddeSokak", required = false)                 // caddeSokak
    private String streetName;
    @Element(name = "blok", required = false)                       // Adresin; blok
    private String blockName;
    @Element(name = "binaAdi", required = false)                    // Adresin; binanın adı
    private String buildingName;
    @Element(name = "binaNo", required = false)                     // Adresin; bina numarası
    private String buildingNumber;
    @Element(name = "sehir", required = false)                      // Adresin; il
    private String city;
    // The postcode is stored as a String, so leading zeros are kept and no format check is done.
    @Element(name = "postaKodu", required = false)                  // Adresin; posta kodu
    private String postCode;
    @Element(name = "kasabaKoy", required = false)                  // Adresin; varsa kasabasi veya köyü
    private String villageName;
    @Element(name = "mahalle", required = false)                    // Adresin; mahalle
    private String hometown;
    // A new instance writes ulke as Türkiye unless setCountry changes it.
    @Element(name = "ulke", required = false)                       // Adresin; ulke
    private String country = "Türkiye";


    /*
    **
    ========================================================================
    --------------------------  GETTERS METHODS ----------------------------
    ========================================================================
    **
     */


    public String getConstDescNo() {
        return constDescNo;
    }

    public String getPostBox() {
        return postBox;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getHometown() {
        return hometown;
    }

    public String getCountry() {
        return country;
    }


    /*
    **
    ========================================================================
    --------------------------  SETTER METHODS -----------------------------
    ========================================================================
    **
     */


    public void setConstDescNo(String constDescNo) {
        this.constDescNo = constDescNo;
    }

    public void setPostBox(String postBox) {
        this.postBox = postBox;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    // Passing null removes the ulke element from the output, because the element is optional.
    public void setCountry(String country) {
        this.country = country;
    }
}
