/*
 * Models goods or service details for XML mapping: descriptive texts, buyer, seller and
 * manufacturer item codes, alternative codes, an origin value, classification ids and per-item
 * details, each optional and written in the @Order sequence. @Root names the element
 * malHizmetBilgileri when an instance is serialized on its own; where the type sits in a field of
 * another class, that field's annotation decides the element name. Accessors return and store the
 * field objects themselves, with no copies or validation.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Output order follows this list rather than the field declarations below.
 */
@Order(elements={"aciklama", "adi", "anahtarKelime", "markaAdi", "modelAdi", "aliciUrunKodu",
		"saticiUrunKodu", "ureticiUrunKodu", "alternatifUrunKodu", "mensei", "emtiaSiniflandirmaBilgisi", "kalemAyrintilari"})
@Root(name = "malHizmetBilgileri")
public class GoodsServiceInfo {
    
    @Element(name = "aciklama", required = false)
    private String description;
    
    @Element(name = "adi", required = false)
    private String name;
    
    @Element(name = "anahtarKelime", required = false)
    private String keyword;

    @Element(name = "markaAdi", required = false)
    private String brandName;
    
    @Element(name = "modelAdi", required = false)
    private String modelName;
    
    @Element(name = "aliciUrunKodu", required = false)
    private IdData buyerItemCode;
    
    @Element(name = "saticiUrunKodu", required = false)
    private IdData sellerItemCode;

    @Element(name = "ureticiUrunKodu", required = false)
    private IdData manufacturerCode;
    
    // Alternative codes repeat as sibling alternatifUrunKodu elements, in list order, with no
    // wrapper.
    @ElementList(entry = "alternatifUrunKodu", inline = true, required = false)
    private List<IdData> alternativeItemCodes;
    
    // The value is held as a StringBuilder, so it can be appended to after it is set.
    // getOriginCountry() hands out that same builder, and changes made through it show up in later
    // output.
    @Element(name = "mensei", required = false)
    private StringBuilder originCountry;   
    
    @ElementList(entry = "emtiaSiniflandirmaBilgisi", inline = true, required = false)
    private List<String> classificationIds;

    // Each ItemInstance is written as a kalemAyrintilari element in list order; a null list writes
    // none, and an absent one reads back as null.
    @ElementList(entry = "kalemAyrintilari", inline = true, required = false)
    private List<ItemInstance> itemInstances;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
    
    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public IdData getBuyerItemCode() {
		return buyerItemCode;
	}

	public void setBuyerItemCode(IdData buyerItemCode) {
		this.buyerItemCode = buyerItemCode;
	}

	public IdData getSellerItemCode() {
		return sellerItemCode;
	}

	public void setSellerItemCode(IdData sellerItemCode) {
		this.sellerItemCode = sellerItemCode;
	}

	public IdData getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(IdData manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public List<IdData> getAlternativeItemCodes() {
		return alternativeItemCodes;
	}

	public void setAlternativeItemCodes(List<IdData> alternativeItemCodes) {
		this.alternativeItemCodes = alternativeItemCodes;
	}

	public StringBuilder getOriginCountry() {
		return originCountry;
	}

	public void setOriginCountry(StringBuilder originCountry) {
		this.originCountry = originCountry;
	}
	
	public List<String> getClassificationIds() {
		return classificationIds;
	}

	public void setClassificationIds(List<String> classificationIds) {
		this.classificationIds = classificationIds;
	}

	public List<ItemInstance> getItemInstances() {
		return itemInstances;
	}

	public void setItemInstances(List<ItemInstance> itemInstances) {
		this.itemInstances = itemInstances;
	}
}
