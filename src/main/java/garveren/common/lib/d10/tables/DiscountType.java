/*
 * Discount type codes numbered 1 to 5 with no gaps. The private constructor keeps the holder class
 * from being instantiated.
 */
package garveren.common.lib.d10.tables;

public final class DiscountType {
    private DiscountType() {
    }

    public static final int MERCHANT = 1;
    public static final int AMEX_ONLINE = 2;
    public static final int KUPON = 3;
    public static final int SUPRIZ = 4;
    public static final int TOPLAM = 5;
}
