/*
 * Maps a property group as a required id plus an optional name and importance code, written in the
 * order id, adi, onemKodu.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"id", "adi", "onemKodu"})
public class ItemPropertyGroup {
    // This is required, so Simple rejects a group without id when reading.
    @Element(name = "id")
    private IdData id;
    @Element(name = "onemKodu", required = false)
    private String importanceCode;
    @Element(name = "adi", required = false)
    private String name;

    public IdData getId() {
        return id;
    }

    public void setId(IdData id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImportanceCode() {
        return importanceCode;
    }

    public void setImportanceCode(String importanceCode) {
        this.importanceCode = importanceCode;
    }
}
