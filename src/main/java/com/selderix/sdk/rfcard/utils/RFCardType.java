package com.selderix.sdk.rfcard.utils;

/**
 * Contactless card types told apart by the SAK and ATQA answered in anti-collision (ISO 14443-3)
 * and the request's card type byte ('A' or 'B'). The names are the ones RFCardHandlerImpl.activate
 * accepts.
 */
public enum RFCardType {
    UNKNOWN(-1),
    S50(1),     // Mifare Classic 1K
    S70(2),     // Mifare Classic 4K
    PRO(3),     // Mifare Classic emulation with ISO 14443-4 (Mifare Pro / SmartMX)
    CPU(4);     // ISO 14443-4 smart card

    private final int value;

    RFCardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static int getCardType(byte sak, byte atqa0, byte atqa1, byte cardType) {
        if (cardType == 'B') {
            return CPU.value;
        }
        switch (sak & 0xFF) {
            case 0x08:
            case 0x88:
                return S50.value;
            case 0x18:
                return S70.value;
            case 0x28:
            case 0x38:
                return PRO.value;
            case 0x20:
                return CPU.value;
            default:
                return UNKNOWN.value;
        }
    }
}
