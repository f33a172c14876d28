/*
 * Message type codes checked against the 3-byte type field of a frame; the private constructor
 * prevents instances.
 */
package garveren.common.lib.d10;

public final class MessageTypes {

    /**
     * Request codes; each response code below equals its same-named request plus 1024, e.g.
     * RESP_CONFIG 16748144 = 16747120 + 1024, and REQ_PRINT_LINE has no response.
     */
    public static final int REQ_CONFIG = 16747120;
    public static final int REQ_TRAN_QUERY = 16747121;
    public static final int REQ_PAYMENT = 16747122;
    public static final int REQ_PRINT_LINE = 16747123;
    public static final int REQ_SLIP_COPY = 16747124;
    public static final int REQ_ENDOFDAY = 16747125;
    public static final int REQ_MAINTENANCE = 16747126;
    public static final int REQ_POS_TRAN = 16747127;
    public static final int REQ_DEVICE_INFO = 16747128;
    public static final int REQ_INFO_QUERY = 16747129;

    public static final int REQ_SAVE = 16747131;
    public static final int REQ_BANK_LIST = 16747133;
    public static final int REQ_PRINT = 16747134;
    public static final int REQ_STATUS_INFO = 16747135;


    public static final int RESP_CONFIG = 16748144;
    public static final int RESP_TRAN_QUERY = 16748145;
    public static final int RESP_PAYMENT = 16748146;
    public static final int RESP_SLIP_COPY = 16748148;
    public static final int RESP_ENDOFDAY = 16748149;
    /**
     * Lies between 2^16 and 2^24, so hexToByteArray writes it in the 3 bytes that Builder(byte[])
     * reads at offset 15.
     */
    public static final int RESP_MAINTENANCE = 16748150;
    public static final int RESP_POS_TRAN = 16748151;
    public static final int RESP_DEVICE_INFO = 16748152;
    public static final int RESP_INFO_QUERY = 16748153;

    public static final int RESP_SAVE = 16748155;
    public static final int RESP_BANK_LIST = 16748157;
    public static final int RESP_PRINT = 16748158;
    public static final int RESP_STATUS_INFO = 16748159;

    private MessageTypes() {}
}
