/*
 * Pairs each constant with the fixed label that getStr() returns; labels may include non-ASCII
 * letters.
 */
package garveren.common.lib.edocument.models;

public enum DocNote {

    NONE("Gönderim Şeklini Seçiniz"),
    PAPER("KAĞIT"),
    EMAIL("E-POSTA"),
    SMS("KISA MESAJ");

    private String str;

    private DocNote(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
