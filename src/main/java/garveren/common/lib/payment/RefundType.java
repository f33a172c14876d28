package garveren.common.lib.payment;

/**
 * Sent by ordinal in RefundData, so keep the constant order fixed.
 */
public enum RefundType {
    CONTROLLED,  //Controlled refund. Previously made transaction.
    UNCONTROLLED  //Uncontrolled refund. Never made transaction.
}
