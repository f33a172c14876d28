/*
 * Maps one piece of transport equipment to XML as an optional identifier, type code and
 * description, written in that order. Any of them may be absent and then reads back as null.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Taşımada kullanılan ekipman (konteyner, dorse, palet vb)
 */
@Order(elements = {"id", "tipKodu", "aciklama"})
public class DeliveryEquipment {
    // A nested IdData, so the number is written as element text with an optional semaId attribute.
    @Element(name = "id", required = false)             // Ekipmanın numarası (konteyner no, plaka vb)
    private IdData id;
    @Element(name = "tipKodu", required = false)
    private String typeCode;
    @Element(name = "aciklama", required = false)
    private String description;

    public IdData getId() {
        return id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getDescription() {
        return description;
    }

    public void setId(IdData id) {
        this.id = id;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
