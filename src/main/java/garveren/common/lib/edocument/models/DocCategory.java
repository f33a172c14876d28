/*
 * Pairs each document category with the fixed label that getStr() returns. NONE's label is a
 * single space rather than an empty string, and other labels may contain spaces and non-ASCII
 * letters.
 */
package garveren.common.lib.edocument.models;

public enum DocCategory {

    NONE(" "),
    SALE("SATIS"),
    RETURN("IADE"),
    EXCEMPT("İSTİSNA"),
    WITHOLDING("TEVKIFAT"),
    ASSESSMENT("ÖZELMATRAH"),
    PARKING("OTOPARK"),
    SELF_EMPLOYMENT_RECEIPT("SERBEST MESLEK MAKBUZU"),
    PRODUCER_RECEIPT("MÜSTAHSİL MAKBUZU"),
    ADVANCE("AVANS"),
    BILL("FATURA TAHSİLATI"),
    CHARGE_ACCOUNT("CARİ HESAP TAHS.");

    private String str;

    private DocCategory(String str) {
        this.str = str;

    }

    public String getStr() {
        return str;
    }
}
