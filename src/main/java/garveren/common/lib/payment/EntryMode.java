package garveren.common.lib.payment;

/**
 * The payment type which is provided by revering bank card.
 */
public class EntryMode {

    /**
     * Plain int codes that are not contiguous, so they cannot serve as array indexes.
     */
    public static final int NULL = 0;
    public static final int MANUAL = 1;
    public static final int CHIP = 5;
    public static final int CONTACTLESS = 7;
    public static final int FALLBACK = 128;
    public static final int SWIPE = 144;
    public static final int CONTACTLESS_SWIPE = 145;

}
