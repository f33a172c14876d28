/*
 * Describes one named property of an item for Simple XML mapping: a name, optional codes and
 * values, and optional ranges, groups and a usability period. Only adi is required; any other
 * element may be absent, and its field then stays null. The accessors store and return references
 * directly, so lists are shared with callers.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Elements are written in this listed order, not in field declaration order, so id comes before
 * adi even though the name field is declared later.
 */
@Order(elements = {"id", "adi", "kodu", "testMetodu", "deger", "degerMiktari", "degerNiteleyici", "onemKodu",
        "listeDegeri", "kullanilabilirlikDonemi", "kalemOzelligiGrubu", "boyutAraligi", "degerAraligi"})
public class ItemProperty {
    @Element(name = "id", required = false)
    private IdData id;
    @Element(name = "onemKodu", required = false)
    private String importanceCode;
    @ElementList(entry = "kalemOzelligiGrubu", inline = true, required = false)
    private List<ItemPropertyGroup> itemPropertyGroup;
    @Element(name = "degerAraligi", required = false)
    private ItemPropertyRange itemPropertyRange;
    // listeDegeri and degerNiteleyici are inline string lists: each string becomes its own element
    // with that name, repeated directly under the property.
    @ElementList(entry = "listeDegeri", inline = true, required = false)
    private List<String> listValue;
    // This is the only required element, so Simple rejects a property without adi when reading.
    @Element(name = "adi")
    private String name;
    @Element(name = "kodu", required = false)
    private String nameCode;
    @Element(name = "boyutAraligi", required = false)
    private DimensionsInfo rangeDimension;
    @Element(name = "testMetodu", required = false)
    private String testMethod;
    @Element(name = "kullanilabilirlikDonemi", required = false)
    private Period usabilityPeriod;
    // value holds text and valueQuantity holds a quantity with a unit. They are independent and
    // optional, so either, both or neither may be set.
    @Element(name = "deger", required = false)
    private String value;
    @ElementList(entry = "degerNiteleyici", inline = true, required = false)
    private List<String> valueQualifier;
    @Element(name = "degerMiktari", required = false)
    private UnitCodeData valueQuantity;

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

    public String getNameCode() {
        return nameCode;
    }

    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }

    public String getTestMethod() {
        return testMethod;
    }

    public void setTestMethod(String testMethod) {
        this.testMethod = testMethod;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public UnitCodeData getValueQuantity() {
        return valueQuantity;
    }

    public void setValueQuantity(UnitCodeData valueQuantity) {
        this.valueQuantity = valueQuantity;
    }

    // Returns the held list, or null if no degerNiteleyici entries were read or set.
    public List<String> getValueQualifier() {
        return valueQualifier;
    }

    public void setValueQualifier(List<String> valueQualifier) {
        this.valueQualifier = valueQualifier;
    }

    public String getImportanceCode() {
        return importanceCode;
    }

    public void setImportanceCode(String importanceCode) {
        this.importanceCode = importanceCode;
    }

    public List<String> getListValue() {
        return listValue;
    }

    public void setListValue(List<String> listValue) {
        this.listValue = listValue;
    }

    public Period getUsabilityPeriod() {
        return usabilityPeriod;
    }

    public void setUsabilityPeriod(Period usabilityPeriod) {
        this.usabilityPeriod = usabilityPeriod;
    }

    public List<ItemPropertyGroup> getItemPropertyGroup() {
        return itemPropertyGroup;
    }

    public void setItemPropertyGroup(List<ItemPropertyGroup> itemPropertyGroup) {
        this.itemPropertyGroup = itemPropertyGroup;
    }

    public DimensionsInfo getRangeDimension() {
        return rangeDimension;
    }

    public void setRangeDimension(DimensionsInfo rangeDimension) {
        this.rangeDimension = rangeDimension;
    }

    public ItemPropertyRange getItemPropertyRange() {
        return itemPropertyRange;
    }

    public void setItemPropertyRange(ItemPropertyRange itemPropertyRange) {
        this.itemPropertyRange = itemPropertyRange;
    }
}
