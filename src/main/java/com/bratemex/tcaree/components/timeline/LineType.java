/*
 * Four int constants, 0 through 3, naming line types in the timeline package.
 */
package com.bratemex.tcaree.components.timeline;

public class LineType {
    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;
}
