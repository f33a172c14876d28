/*
 * Card type codes 1, 2, 4 and 8 are each a single distinct bit, so they can be OR-ed together
 * without overlap.
 */
package garveren.common.lib.d10.tables;

public final class CardType {
    public static final int DEBIT_CARD = 1;
    public static final int CREDIT_CARD = 2;
    public static final int INTERNATIONAL_CARD = 4;
    public static final int DOMESTIC_CARD = 8;

    private CardType() {
    }

}
