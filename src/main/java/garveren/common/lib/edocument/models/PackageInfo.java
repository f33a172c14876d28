/*
 * Models a package for Simple XML: its identity, count, packaging attributes and repeated child
 * data. containedPackages holds further PackageInfo objects, each able to carry its own payloads
 * and dimensions, so a package reads and writes as a tree of nested packages.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Inline lists are named here by their entry names, because each list item appears as a sibling
 * element without a wrapper. All items of one list are written together at that list's position,
 * and a list field left null writes no elements.
 */
@Order(elements = {"id", "paketAdeti", "paketGeriDonusumlu", "paketlemeSeviyesi", "paketlemeTipi", "paketlemeMateryali",
        "icerilenPaketBilgileri", "icerilenUrunBilgileri", "paketBoyutlari"})
public class PackageInfo {

    // Paket ID
    @Element(name = "id", required = false)
    private IdData id;

    // Paket Adeti
    @Element(name = "paketAdeti", required = false)
    private UnitCodeData packageAmount;

    // Paket Geri Dönüşümlü
    @Element(name = "paketGeriDonusumlu", required = false)
    private boolean isReturnable;

    // Paketleme Seviyesi
    @Element(name = "paketlemeSeviyesi", required = false)
    private String packagingLevel;

    // Paketleme Tipi
    @Element(name = "paketlemeTipi", required = false)
    private String packagingType;

    // Paketleme Materyali
    @ElementList(entry = "paketlemeMateryali", inline = true, required = false)
    private List<String> packagingMaterial;

    // İçerilen Paket Bilgileri
    @ElementList(entry = "icerilenPaketBilgileri", inline = true, required = false)
    private List<PackageInfo> containedPackages;

    // İçerilen Ürün Bilgileri
    @ElementList(entry = "icerilenUrunBilgileri", inline = true, required = false)
    private List<PayloadInfo> payloadInfos;

    // Paket Boyutlari
    @ElementList(entry = "paketBoyutlari", inline = true, required = false)
    private List<DimensionsInfo> packageDimensions;

    public IdData getId() {
        return id;
    }

    public UnitCodeData getPackageAmount() {
        return packageAmount;
    }

    // The field is a primitive boolean, so it is never null despite required = false. It reads as
    // false when "paketGeriDonusumlu" is absent, and it is always written, as false if never set.
    public boolean isReturnable() {
        return isReturnable;
    }

    public String getPackagingLevel() {
        return packagingLevel;
    }

    public String getPackagingType() {
        return packagingType;
    }

    // Returns the stored list itself, so changes made through it alter this package. It is null
    // when nothing was set or read. For example, three "paketlemeMateryali" siblings read as a
    // list of three strings.
    public List<String> getPackagingMaterial() {
        return packagingMaterial;
    }

    // Each nested package is serialized under "icerilenPaketBilgileri" by these same rules,
    // recursively, to whatever depth the data contains.
    public List<PackageInfo> getContainedPackages() {
        return containedPackages;
    }

    public List<PayloadInfo> getPayloadInfos() {
        return payloadInfos;
    }

    public List<DimensionsInfo> getPackageDimensions() {
        return packageDimensions;
    }

    public void setId(IdData id) {
        this.id = id;
    }

    public void setPackageAmount(UnitCodeData packageAmount) {
        this.packageAmount = packageAmount;
    }

    // Passing false gives the same output as never calling this, because the primitive field is
    // written either way.
    public void setReturnable(boolean returnable) {
        isReturnable = returnable;
    }

    public void setPackagingLevel(String packagingLevel) {
        this.packagingLevel = packagingLevel;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }

    public void setPackagingMaterial(List<String> packagingMaterial) {
        this.packagingMaterial = packagingMaterial;
    }

    public void setContainedPackages(List<PackageInfo> containedPackages) {
        this.containedPackages = containedPackages;
    }

    public void setPayloadInfos(List<PayloadInfo> payloadInfos) {
        this.payloadInfos = payloadInfos;
    }

    public void setPackageDimensions(List<DimensionsInfo> packageDimensions) {
        this.packageDimensions = packageDimensions;
    }
}
