/*
 * Lists three horizontal alignment choices for a line: LEFT, RIGHT and CENTER.
 */
package garveren.common.lib.slip;

public enum LineAlignment {
    LEFT,
    RIGHT,
    CENTER,
}
