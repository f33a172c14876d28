/*
 * CardData sends these constants by ordinal, so their order must stay fixed.
 */
package garveren.common.lib.payment;

public enum PinUsage {

    NONE,
    NO_PIN,
    ONLINE_PIN,
    OFFLINE_PIN,
    BLOCKED_PIN,
    BYPASS,
    TIMEOUT,
    CANCELED_NO_CARD
}
