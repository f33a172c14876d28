/*
 * Slip type codes in which CUSTOMER_MERCHANT (3) equals MERCHANT | CUSTOMER. ENDOFDAY (4) and
 * ERROR (8) are further single bits.
 */
package garveren.common.lib.d10.tables;

public final class SlipType {
    private SlipType() {
    }

    public static final int MERCHANT = 1;
    public static final int CUSTOMER = 2;
    public static final int CUSTOMER_MERCHANT = 3;
    public static final int ENDOFDAY = 4;
    public static final int ERROR = 8;

}
