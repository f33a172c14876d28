/*
 * Distinguishes two slip variants, CUSTOMER and MERCHANT, in declaration order.
 */
package garveren.common.lib.slip;

public enum TranSlipType {
    CUSTOMER,
    MERCHANT,
}
