/*
 * Enumerates three text weights, LIGHT, NORMAL and BOLD, in declaration order.
 */
package garveren.common.lib.slip;

public enum FontStyle {
    LIGHT,
    NORMAL,
    BOLD,
}
