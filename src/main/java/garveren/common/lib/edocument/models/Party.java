/*
 * Maps a document party to XML with Simple XML, in the ten-name @Order sequence. All elements are
 * optional: an absent one reads as null and a null field is skipped on write. The party nests
 * other mapped types for its address, registration, contact and personal details, and carries zero
 * or more identifications as repeated aliciSaticiTanimi elements. WayBillParty repeats these
 * element names in its own order list, so a rename here has to be made there too.
 */
package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Task   : Belgenin tarafı (satıcı, alıcı, taşıyıcı, şoför vb). WayBillParty keeps the same element
 * names in its own order list, adding endPoint, depoBilgileri and mukellefiyetBilgileri.
 */
@Order(elements = {
        "webSitesi",
        "naceKodu",
        "aliciSaticiTanimi",
        "unvan",
        "postaAdresi",
        "sicilBilgileri",
        "irtibatBilgileri",
        "kisibilgileri",
        "subeBilgileri",
        "etiket"
})
public class Party {
    @Element(name = "webSitesi", required = false)
    private String websiteURI;
    // Held as plain text, so its format is not checked.
    @Element(name = "naceKodu", required = false)                       // Faaliyet (NACE) kodu
    private String naceCode;
    // One aliciSaticiTanimi element per identification (VKN, TCKN, MERSISNO ...), no wrapper.
    @ElementList(entry = "aliciSaticiTanimi", inline = true, required = false)
    private List<IdData> partyIdentifications;
    // Element name unvan is also used inside PersonalInfo. The two are separate because each sits
    // under its own parent element.
    @Element(name = "unvan", required = false)
    private String title;
    // A nested Address, serialized with its own mapping under postaAdresi.
    @Element(name = "postaAdresi", required = false)
    private Address postalAddress;
    // A nested RegistrationInfo element whose inner layout comes from its own class.
    @Element(name = "sicilBilgileri", required = false)
    private RegistrationInfo registrationInfo;
    // Declared as ContactDetails, so a Contact instance also fits here through inheritance.
    @Element(name = "irtibatBilgileri", required = false)
    private ContactDetails contactDetails;
    // A nested PersonalInfo, so names and tckn appear as child elements of kisibilgileri.
    @Element(name = "kisibilgileri", required = false)                  // Taraf gerçek kişi ise
    private PersonalInfo personalInfo;
    // A single string, not a structured type, so a name and a code must share one value.
    @Element(name = "subeBilgileri", required = false)                  // Şube adı / kodu
    private String branchInfo;
    // Written last, after subeBilgileri, as the order list requires.
    @Element(name = "etiket", required = false)                         // Posta kutusu etiketi
    private String label;

    public String getWebsiteURI() {
        return websiteURI;
    }

    public String getNaceCode() {
        return naceCode;
    }

    // Returns the stored list, not a copy. Adding an IdData to it adds one more aliciSaticiTanimi
    // element on the next write.
    public List<IdData> getPartyIdentifications() {
        return partyIdentifications;
    }

    public String getTitle() {
        return title;
    }

    public Address getPostalAddress() {
        return postalAddress;
    }

    public RegistrationInfo getRegistrationInfo() {
        return registrationInfo;
    }

    public ContactDetails getContactDetails() {
        return contactDetails;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public String getBranchInfo() {
        return branchInfo;
    }

    public String getLabel() {
        return label;
    }

    public void setWebsiteURI(String websiteURI) {
        this.websiteURI = websiteURI;
    }

    public void setNaceCode(String naceCode) {
        this.naceCode = naceCode;
    }

    // The list is stored as given. A null list writes no aliciSaticiTanimi element at all.
    public void setPartyIdentifications(List<IdData> partyIdentifications) {
        this.partyIdentifications = partyIdentifications;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostalAddress(Address postalAddress) {
        this.postalAddress = postalAddress;
    }

    public void setRegistrationInfo(RegistrationInfo registrationInfo) {
        this.registrationInfo = registrationInfo;
    }

    public void setContactDetails(ContactDetails contactDetails) {
        this.contactDetails = contactDetails;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public void setBranchInfo(String branchInfo) {
        this.branchInfo = branchInfo;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
