/*
 * Maps a natural person to XML as first, middle and family name, title and national id number, in
 * that order. Each element is optional, so an absent one reads as null and a null one is skipped
 * on write. Party nests it as kisibilgileri.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Gerçek kişi bilgileri (taraf kişisi, şoför vb)
 */
@Order(elements = {"ad", "ikinciAd", "soyad", "unvan", "tckn"})
public class PersonalInfo {
    @Element(name = "ad", required = false)
    private String firstName;
    @Element(name = "ikinciAd", required = false)
    private String middleName;
    @Element(name = "soyad", required = false)
    private String familyName;
    // Uses the same element name as Party's title, but sits under kisibilgileri, so the two never
    // collide.
    @Element(name = "unvan", required = false)
    private String title;
    // Kept as a string, which preserves any leading zeros. Its length and check digits are not
    // validated here.
    @Element(name = "tckn", required = false)           // T.C. kimlik numarası
    private String nationalityId;

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getTitle() {
        return title;
    }

    public String getNationalityId() {
        return nationalityId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNationalityId(String nationalityId) {
        this.nationalityId = nationalityId;
    }
}
