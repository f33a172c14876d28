/*
 * Maps a contact block to XML with Simple XML, written in the @Order sequence: name, phone, fax,
 * e-mail, note, then any number of other channels. Every element is optional, so an absent element
 * reads back as null and a null field is left out when writing. Contact extends this type
 * unchanged, and Party holds one as irtibatBilgileri.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Task   : İrtibat bilgileri (telefon, faks, e-posta ve diğer iletişim kanalları)
 */
@Order(elements = {"adi", "telefon", "faks", "ePosta", "not", "digerIletisimKanali"})
public class ContactDetails {
    // Every name in @Order must match one of these element names, so a rename has to be made in
    // both places.
    @Element(name = "adi", required = false)            // İrtibat kurulacak kişi / birim
    private String name;
    @Element(name = "telefon", required = false)
    private String telephone;
    @Element(name = "faks", required = false)
    private String fax;
    @Element(name = "ePosta", required = false)
    private String email;
    @Element(name = "not", required = false)
    private String note;
    // inline = true writes each CommunicationChannel straight as a digerIletisimKanali element
    // with no wrapper list element. A null list writes none.
    @ElementList(entry = "digerIletisimKanali", inline = true, required = false)
    private List<CommunicationChannel> otherCommunications;

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    public String getNote() {
        return note;
    }

    // Returns the stored list itself, not a copy, so edits to it change what is serialized.
    public List<CommunicationChannel> getOtherCommunications() {
        return otherCommunications;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOtherCommunications(List<CommunicationChannel> otherCommunications) {
        this.otherCommunications = otherCommunications;
    }
}
