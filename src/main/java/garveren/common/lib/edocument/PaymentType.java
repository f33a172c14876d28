/*
 * Payment types used in documents, each pairing a code with a channel label. Several constants
 * share a code, such as "48" for EFT_POS, EXTERNAL_CREDIT_CARD and TRANSPORTATION_CARD, so a
 * lookup needs both values to pick one.
 */
package garveren.common.lib.edocument;

/**
 * Task   : Belgelerde kullanacağımız ödeme tipleri tanımlanıyor.
 */
public enum PaymentType {

    NONE("0", ""),
    CASH("10", "NAKİT"),
    EFT_POS("48", "EFTPOS"),
    EXTERNAL_CREDIT_CARD("48", "KREDİ"),
    SHOPPING_CREDIT("6", "KREDİ"),
    ADVANCE("20", "AVANS"),
    MONEY_TRANSFER("42", "HAVALE"),
    TRANSPORTATION_CARD("48", "BANKA"),
    FOOD_CARD("20", "YEMEKFIRMASI"),
    GSM("ZZZ", ""),
    AUTOMATIC("49", "BANKA"),
    CHECK("20", "ÇEK"),
    WARRANT("60", "SENET"),
    OPEN_ACCOUNT("ZZZ", "AÇIK HESAP"),
    OTHER("ZZZ", "DIGER");

    /**
     * These fields are public and non-final, and getPaymentTypeByCode reads them directly on every
     * call.
     */
    public String code;
    // aynı ödeme kodu farklı kanallarla kullanılabilir
    public String channel;

    PaymentType(String code, String channel) {
        this.code = code;
        this.channel = channel;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code and channel both
     * match, or NONE if none matches. Example: ("48", "KREDİ") gives EXTERNAL_CREDIT_CARD, while
     * ("48", "X") gives NONE. A null argument never matches because equals is called on the
     * constant's field.
     */
    public static PaymentType getPaymentTypeByCode(String code, String channel) {
        PaymentType result = NONE;
        for (PaymentType type : values()) {
            if (type.code.equals(code) && type.channel.equals(channel)) {
                result = type;
                break;
            }
        }
        return result;
    }
}
