/*
 * Transaction type codes, some derived from others: LOYALTYCARD_MONEY is QUERY + 1 = 129, CASHBACK
 * is CASH + 64 = 96, and MEAL_CARD_VIOD is MEAL_CARD + 2 = 66. PREAUTH_CLOSURE (5) sits among the
 * low sale codes.
 */
package garveren.common.lib.d10.tables;

public final class TransactionType {
    public static final int SALE = 1;
    public static final int INSTALLMENT_SALE = 2;
    public static final int BONUS_SALE = 3;
    public static final int LATE_CHARGE_SALE = 6;
    public static final int PREAUTH_OPEN = 7;
    public static final int PREAUTH_VOID = 8;


    public static final int MOBILE_PAYMENT = 64;
    public static final int VOID = 48;
    public static final int REFUND = 80;

    public static final int QUERY = 128;
    public static final int LOYALTYCARD_MONEY = QUERY + 1;
    public static final int CASH = 32;
    public static final int CASHBACK = CASH + 64;

    /**
     * Meal Card
     */
    public static final int MEAL_CARD = 64;
    public static final int MEAL_CARD_VIOD = MEAL_CARD + 2;
    /**
     * Preauth Closure
     */
    public static final int PREAUTH_CLOSURE = 5;

    private TransactionType() {
    }

}
