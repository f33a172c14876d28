/*
 * Pairs each document type with the fixed label that getStr() returns; NONE's label is a single
 * space, not an empty string.
 */
package garveren.common.lib.edocument.models;

public enum DocType {
    NONE(" "),
    BASIC_INVOICE("TEMELFATURA"),
    COMMERCIAL_INVOICE("TICARIFATURA"),
    INVOICE_WITH_PASSENGER("YOLCUBERABERFATURA"),
    EXPORT("IHRACAT"),
    INFO("BİLGİFİŞİ"),
    REPORT("RAPOR");

    private String str;

    private DocType(String str) {
        this.str = str;

    }

    public String getStr() {
        return str;
    }
}
