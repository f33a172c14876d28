/*
 * Enumerates four text sizes, in declaration order from SMALL to SUPERLARGE.
 */
package garveren.common.lib.slip;

public enum FontSize {
    SMALL,
    NORMAL,
    LARGE,
    SUPERLARGE,
}
