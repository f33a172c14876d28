/*
 * Builds and parses a device-information response frame whose data block carries a message number
 * plus optional network state, printer state and error code as tag-length-value entries. The
 * Builder is filled either by setters or by parsing received bytes, and build() copies its values
 * into the message. getMessage() wraps getDataBlock() in the frame: total length, serial, type,
 * block length, block, CRC, then start and end markers. A field left at -1 is left out of the
 * frame, and a parsed frame without that tag leaves the field at -1.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class DeviceInfoResponse extends POSMessage {

    /**
     * Marks an optional field as absent, so a real value of -1 can never be sent, because
     * getDataBlock() skips it.
     */
    private static final int DEFAULT_INT = -1;

    private int networkState;

    private int printerState;

    private int errorCode;

    private DeviceInfoResponse(String serialNo, int messageNumber) {
        super(serialNo, MessageTypes.RESP_DEVICE_INFO, messageNumber);
    }

    /**
     * Serial and message number go through the two-argument constructor to the superclass, and the
     * three optional fields are copied here.
     */
    private DeviceInfoResponse(Builder builder) {
        this(builder.serialNo, builder.messageNumber);
        this.networkState = builder.networkState;
        this.printerState = builder.printerState;
        this.errorCode = builder.errorCode;
    }

    public int getNetworkState() {
        return networkState;
    }

    public int getPrinterState() {
        return printerState;
    }

    public int getErrorCode() {
        return errorCode;
    }


    /**
     * The steps run in an order that matters. The body is built first, then the 2-byte total
     * length goes in front, so it counts only the body. The CRC then covers length plus body. The
     * start and end markers come last, so neither is counted in the length or covered by the CRC.
     */
    @Override
    public byte[] getMessage() {
        /****Body****/
        ByteList messageBuff = new ByteList();

        // Left-padded with '0' to the fixed 12 characters the parser reads from offset 3; e.g.
        // "1234" goes out as "000000001234" and parses back with the zeros.
        messageBuff.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));

        messageBuff.addAll(MessageBuilder.hexToByteArray(getMessageType())); //message type

        byte[] dataBlock = getDataBlock(); // Calculate data block and get its size
        // One byte here, matching the parser's 1-byte read at offset 18.
        messageBuff.addAll(MessageBuilder.hexToByteArray(dataBlock.length)); //Add data block length

        messageBuff.addAll(dataBlock); //Add data block

        // Example: with the 3-byte type the parser expects and a block holding only the
        // message-number entry (3-byte tag, 1-byte length, 3-byte value), the size is 12 + 3 + 1 +
        // 7 = 23.
        messageBuff.addAll(0, MessageBuilder.hexToByteArray(messageBuff.size(), 2)); //total length

        messageBuff.addAll(MessageBuilder.hexToByteArray(MessageBuilder.calcCRC16(messageBuff.asPrimitiveArray(),
                0, messageBuff.size()), 2)); //Add CRC

        messageBuff.addAll(0, MessageBuilder.hexToByteArray(2)); //add STX

        messageBuff.addAll(MessageBuilder.hexToByteArray(3)); //add ETX

        return messageBuff.asPrimitiveArray();
    }

    private byte[] getDataBlock() {

        ByteList dataBlockBuff = new ByteList();

        // The message number is always written, as 3 bytes; the optional fields follow only when
        // not -1, each in its own fixed width.
        TLVUtils.addHex(dataBlockBuff, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber()); // message number

        if (networkState != DEFAULT_INT)
            TLVUtils.addHex(dataBlockBuff, MessageFields.NETWORK_STATE, 1, networkState); // network state

        if (printerState != DEFAULT_INT)
            TLVUtils.addHex(dataBlockBuff, MessageFields.PRINTER_STATE, 1, printerState); // printer state

        if (errorCode != DEFAULT_INT)
            TLVUtils.addHex(dataBlockBuff, MessageFields.INTERNAL_ERROR_CODE, 2, errorCode); // error code

        return dataBlockBuff.asPrimitiveArray();
    }

    /**
     * The optional fields start at -1, so any field never set is omitted from the frame.
     */
    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private int networkState = DEFAULT_INT;
        private int printerState = DEFAULT_INT;
        private int errorCode = DEFAULT_INT;

        public Builder(String serialNo, int messageNumber) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
        }

        /**
         * Fills the builder from a received frame, reading the header at fixed offsets: serial
         * 3–14, type 15–17, block length 18, entries from 19. It throws IllegalArgumentException
         * if the frame is shorter than the header, the type differs, or an entry runs past the
         * array.
         */
        public Builder(byte[] message) {
            checkBounds(message, 0, 19);
            this.setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.RESP_DEVICE_INFO)
                throw new IllegalArgumentException("Message type mismatch" + msgType);

            //Process data block
            int dataBlockLength = MessageBuilder.byteArrayToHex(message, 18, 1);
            int i = 19; // i is start of data block(DATA_BLOCK_OFFSET)
            int tag;
            int len;
            // The loop ends at the declared block end, at the array end, or at a tag whose first
            // byte is 3 or 4.
            int j = i + dataBlockLength; //j is end of data block

            // stop at ETX (3) or 4
            while (i < j && i < message.length && message[i] != 3 && message[i] != 4) {
                // Ensures the 3-byte tag and the 1-byte length are both present before reading
                // them.
                checkBounds(message, i, 4);
                tag = MessageBuilder.byteArrayToHex(message, i, 3); // Get the tag
                i += 3;

                len = MessageBuilder.byteArrayToHex(message, i, 1);
                i += 1;
                // A length byte larger than what remains throws here, so the value read below
                // never passes the array end.
                checkBounds(message, i, len);

                // Unknown tags match no case and are skipped by their declared length; a repeated
                // tag overwrites the earlier value.
                switch (tag) {

                    case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                        this.setMessageNumber(MessageBuilder.byteArrayToHex(message, i, len));
                        break;

                    case MessageFields.NETWORK_STATE: // network state
                        this.setNetworkState(MessageBuilder.byteArrayToHex(message, i, len));
                        break;

                    case MessageFields.PRINTER_STATE: // printer state
                        this.setPrinterState(MessageBuilder.byteArrayToHex(message, i, len));
                        break;

                    case MessageFields.INTERNAL_ERROR_CODE: // error code
                        this.setErrorCode(MessageBuilder.byteArrayToHex(message, i, len));
                        break;
                }
                i += len;
            }
        }

        /**
         * Compares offset with message.length - length so a large offset or length cannot overflow
         * int; e.g. offset 19 and length 4 on a 22-byte array gives 19 > 18, which throws.
         */
        private static void checkBounds(byte[] message, int offset, int length) {
            if (offset < 0 || length < 0 || offset > message.length - length)
                throw new IllegalArgumentException("Malformed message");
        }


        public Builder setSerialNo(String serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        public Builder setNetworkState(int networkState) {
            this.networkState = networkState;
            return this;
        }

        public Builder setPrinterState(int printerState) {
            this.printerState = printerState;
            return this;
        }

        public Builder setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public DeviceInfoResponse build() {
            return new DeviceInfoResponse(this);
        }
    }


}
