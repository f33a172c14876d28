/*
 * Info query type codes 1 to 4. The private constructor keeps the class from being instantiated.
 */
package garveren.common.lib.d10.tables;

public final class InfoQueryType {
    private InfoQueryType() {
    }

    public static final int TRAN_INFO = 1;
    public static final int LOYALTY_CARD_PREFIX = 2;
    public static final int BANK_CARD_PREFIX = 3;
    public static final int CARD_BONUS = 4;

}
