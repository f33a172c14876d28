package garveren.common.lib.edocument;

/**
 * Task   : QR Code icin Üretilebilir Belgeler..
 */
public interface QRCodable {
    /**
     * Returns the document's content as a string for a QR code.
     */
    String toQRCode();
}
