package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Adres ile ilgili tanimlanan iletisim bilgilerini ve iletisim kanalına erisim saglamak için kullanılan sınıf.
 */

@Order(elements = {
        "kanalKodu",
        "kanalAdi",
        "irtibatAdresi",
})
public class CommunicationChannel {
    // kanalKodu is required, so a channel cannot be written without a code.
    @Element(name = "kanalKodu")                    // Adres ile ilgili tanimlanan iletisim bilgilerini ve iletisim kanalının kodu
    private String methodCode;
    // Only the channel name is optional.
    @Element(name = "kanalAdi", required = false)   // Adres ile ilgili tanimlanan iletisim bilgilerini ve iletisim kanalının adi
    private String methodName;
    // irtibatAdresi is required alongside kanalKodu.
    @Element(name = "irtibatAdresi")                // Adresin tam adi
    private String contactAddress;


    public String getMethodCode() {
        return methodCode;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getContactAddress() {
        return contactAddress;
    }


    /*
    ===================================================================================================
    ---------------------------------------------  SETTER METHODS  -----------------------------------
    ===================================================================================================
     */
    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }
}
