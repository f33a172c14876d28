/*
 * Integer error codes shared by e-document operations, running from 101 to 110. They cover
 * inactive parameters, null or badly formatted data, an integrator application or host that does
 * not respond, login and send failures, an unknown document, and another document already in
 * progress. The private constructor means the class is only a holder for these constants.
 */
package garveren.common.lib.edocument;

/**
 * Görevi : E-* (Belge,Fatura,Defter,... işlemleri sırasında oluşabilecek ortak hatalar tanımlanıyor.
 */
public class EDocumentError {
    private EDocumentError() {

    }

//    ========================================================================================
//    -------------------------- E* Belge İşlemleri için Hatalar ----------------------------
//    ========================================================================================
    public static final int PRM507_NOT_ACTIVE = 101;
    public static final int PRM_INTEGRATOR_NOT_ACTIVE = 102;
    public static final int DATA_NULL = 103;
    public static final int FORMAT_INVALID = 104;
    public static final int INTEGRATOR_APP_NOT_RESPONSE = 105;
    public static final int INTEGRATOR_HOST_NOT_RESPONSE = 106;
    public static final int INTEGRATOR_LOGIN_ERROR = 107;
    public static final int INTEGRATOR_DATA_COULD_NOT_BE_SENT = 108;
    public static final int UNKNOWN_DOCUMENT = 109;
    public static final int ANOTHER_DOC_IN_PROGRESS = 110;
}
