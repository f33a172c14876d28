/*
 * Maps a receipt recipient's address to Simple XML. The class becomes an adres element in the ns2
 * namespace, and each field becomes a child element in that same namespace. The Order annotation
 * fixes the written sequence from street to country. With strict = false, elements in the input
 * that match no field are skipped rather than rejected. The getters and setters only move the
 * strings in and out, with no checks.
 */
package garveren.common.lib.edocument.models.smm;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Serbest meslek makbuzunda alıcının adresi. Every element is optional.
 */
@Root(name = "adres", strict = false)
@Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
@Order(elements = {"caddeSokak", "binaNo", "ilce", "sehir", "postaKodu", "ulke"})
public class SmmAddress implements Cloneable {

    // Each field names the same namespace as the class, so every child element carries the ns2
    // prefix too. required = false lets reading succeed when the element is absent, leaving the
    // field null.
    @Element(name = "caddeSokak", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String streetName;

    @Element(name = "binaNo", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String buildingNumber;

    @Element(name = "ilce", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String district;

    @Element(name = "sehir", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String city;

    @Element(name = "postaKodu", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String postCode;

    @Element(name = "ulke", required = false)
    @Namespace( prefix = "ns2", reference = "http://earsiv.efatura.gov.tr")
    private String country;

    // Any getter may return null when its element was missing from the read XML.
    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
