/*
 * Maps a place to XML as an optional id, name, description and nested address, in that order. Any
 * missing part reads back as null.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Bir yer (liman, depo, teslimat lokasyonu) ve adresi
 */
@Order(elements = {"id", "adi", "aciklama", "adres"})
public class Location {
    // A nested IdData, so the identifier carries its own optional scheme attribute.
    @Element(name = "id", required = false)             // Lokasyonun tanımlayıcısı
    private IdData id;
    @Element(name = "adi", required = false)
    private String name;
    @Element(name = "aciklama", required = false)
    private String description;
    // A nested Address element, so its own mapping decides its inner layout.
    @Element(name = "adres", required = false)
    private Address address;

    public IdData getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Address getAddress() {
        return address;
    }

    public void setId(IdData id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
