/*
 * Pairs a fee type code with its amount as a double. Both are fixed at construction.
 */
package garveren.common.lib.d10.models;

public class Fee {
    private int feeType;
    private double feeAmount;

    public Fee(int feeType, double feeAmount) {
        this.feeType = feeType;
        this.feeAmount = feeAmount;
    }

    public int getFeeType() {
        return feeType;
    }

    public double getFeeAmount() {
        return feeAmount;
    }
}
