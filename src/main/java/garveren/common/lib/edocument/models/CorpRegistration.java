package garveren.common.lib.edocument.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Task   : Bir şirket için kayıt bilgileri (ticaret sicil, vergi dairesi vb)
 */

@Order(elements = {
        "kayitYeriNumarasi",
        "kayitYeriIsmi",
        "kayitTipiKodu",
        "kayitYeriAdresi",
})
public class CorpRegistration {
    /* ======================================================================================================
                                        ***   Variables      ***
       ====================================================================================================== */
    @Element(name = "kayitYeriNumarasi", required = false)                     // Bir şirket için kayıt numarası
    private IdData id;
    // Every element is optional, so id, name and typeCode may each be null.
    @Element(name = "kayitYeriIsmi", required = false)                         // Bir şirket için kayıt yeri ismi
    private String name;
    @Element(name = "kayitTipiKodu", required = false)                         // Bir şirket için kayıt tipi kodu (TG, VD vb)
    private String typeCode;
    // inline=true writes each address as its own repeated kayitYeriAdresi element, with no
    // wrapper. When none are present the list stays null.
    @ElementList(entry = "kayitYeriAdresi", inline = true, required = false)   // Bir şirket için kayıt yeri adresi
    private List<Address> addressList;


    /*
        ===================================================================================================
        ----------------------------------------------  GETTER METHODS  ----------------------------------
        ===================================================================================================
     */
    public IdData getId() {
        // The class has getters only, so values come from a parsed document.
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

}
