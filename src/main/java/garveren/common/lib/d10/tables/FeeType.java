/*
 * Fee type codes 1 to 3. The class only holds constants.
 */
package garveren.common.lib.d10.tables;

public final class FeeType {
    private FeeType() {
    }

    public static final int BET = 1;
    public static final int DUE = 2;
    public static final int COMMISSION = 3;

}
