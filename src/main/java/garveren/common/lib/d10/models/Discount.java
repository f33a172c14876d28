/*
 * Carries one discount entry: a type code, the used amount as a double and a description. All
 * values are fixed at construction, and discountType is not checked against the DiscountType codes
 * here.
 */
package garveren.common.lib.d10.models;

public class Discount {
    private int discountType;
    private double discountUsed;
    private String discountDescription;

    public Discount(int discountType, double discountUsed, String discountDescription) {
        this.discountType = discountType;
        this.discountUsed = discountUsed;
        this.discountDescription = discountDescription;
    }

    public int getDiscountType() {
        return discountType;
    }

    public double getDiscountUsed() {
        return discountUsed;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }
}
