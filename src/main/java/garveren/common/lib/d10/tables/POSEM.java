/*
 * Entry mode codes from 0 to 6, with NULL at 0. Because 0 is also Java's default int, an int field
 * that was never set reads as NULL.
 */
package garveren.common.lib.d10.tables;

public final class POSEM {
    private POSEM() {
    }

    public static final int NULL = 0;
    public static final int CHIP = 1;
    public static final int MAGNETIC = 2;
    public static final int FALLBACK = 3;
    public static final int MANUEL = 4;
    public static final int CONTACTLESS_EMV = 5;
    public static final int CONTACTLESS_MAG = 6;
}
