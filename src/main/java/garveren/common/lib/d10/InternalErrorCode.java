/*
 * Collects integer status codes as named constants, grouped by their high hex digit from 0x1x
 * through 0x7x.
 */
package garveren.common.lib.d10;

public final class InternalErrorCode {

    public static final int SUCCESS = 0x00;
    public static final int CONNECTON_FAILED = 0x10;
    public static final int NO_RESPONSE = 0x11;
    public static final int NEED_ENDOFDAY = 0x20;
    public static final int ENDOFDAY_FAILED = 0x21;
    public static final int NEED_TERMINAL_SETUP = 0x31;
    public static final int NEED_TERMINAL_KEY_EXCHANGE = 0x32;
    public static final int NEED_TERMINAL_PARAM_UPDATE = 0x33;
    /**
     * At 0x230 this value is larger than one byte, unlike the other constants here.
     */
    public static final int NEED_TERMINAL_KEY_LOAD = 0x230;
    public static final int TRAN_NOT_FOUND_IN_BATCH = 0x40;
    public static final int FAILED_TO_SAVE_IN_BATCH = 0x41;
    public static final int FAILED_TO_GET_SLIP = 0x42;
    public static final int EMPTY_BATCH = 0x43;
    public static final int BKM_ID_NOT_FOUND = 0x60;
    public static final int OPERATION_FAILED = 0x63;
    public static final int INCORRECT_CONTENT = 0x70;
    public static final int INCORRECT_MISSING_CONTENT = 0x71;
    public static final int MISSING_CONTENT = 0x72;
    public static final int TERMINAL_NOT_SUPPORT_OPERATION = 0x73;
    public static final int USER_INTERRUPT = 0x50;
    public static final int USER_TIMEOUT = 0x51;

    /**
     * The private constructor keeps the class from being instantiated, so the constants are used
     * only through the class name.
     */
    private InternalErrorCode() {
    }
}
