/*
 * Encodes and decodes a print response frame carrying a message sequence number and an error code.
 * getMessage wraps the body from getDataBlock in the same serial, type, length, CRC16 and marker
 * layout used for requests. Builder(byte[]) parses it back by fixed offsets and tag entries before
 * build creates the instance.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class PrintResponse extends POSMessage {

    private static final String DEFAULT_STRING = "default";

    private static final int DEFAULT_INT = -1;

    private int errorCode;

    private PrintResponse(String serialNo, int messageNumber, int errorCode) {
        super(serialNo, MessageTypes.RESP_PRINT, messageNumber);
        this.errorCode = errorCode;
    }

    private PrintResponse(Builder builder) {
        this(builder.serialNo, builder.messageNumber,
             builder.errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The length prefix is inserted only after the body is added and before the CRC, so the
     * checksum covers it, while the markers added last fall outside both. With the parser's
     * widths, a 13-byte body (a 7-byte sequence entry plus a 6-byte error entry) gives a prefix of
     * 12 + 3 + 1 + 13 = 29.
     */
    @Override
    public byte[] getMessage() {
        ByteList message = new ByteList();
        // SerialNo
        message.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        // MessageType
        message.addAll(MessageBuilder.hexToByteArray(getMessageType()));

        // Message
        byte[] dataBlock = getDataBlock();
        message.addAll(MessageBuilder.hexToByteArray(dataBlock.length));
        message.addAll(dataBlock);

        // Length of all bytes collected so far
        message.addAll(0, MessageBuilder.hexToByteArray(message.size(), 2));
        // Checksum 
        message.addAll(MessageBuilder.hexToByteArray(
                MessageBuilder.calcCRC16(message.asPrimitiveArray(), 0, message.size()), 2));

        // Start and end markers
        message.addAll(0, MessageBuilder.hexToByteArray(2));
        message.addAll(MessageBuilder.hexToByteArray(3));

        return message.asPrimitiveArray();
    }

    /**
     * Unlike the optional fields in the request classes, the error code has no sentinel check and
     * is always written, as 2 hex bytes after the 3-byte sequence number.
     */
    private byte[] getDataBlock() {
        ByteList dataBlock = new ByteList();

        // message number
        TLVUtils.addHex(dataBlock, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());
        // error code
        TLVUtils.addHex(dataBlock, MessageFields.INTERNAL_ERROR_CODE, 2, errorCode);

        return dataBlock.asPrimitiveArray();
    }

    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private int errorCode;

        public Builder(String serialNo, int messageNumber, int errorCode) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.errorCode = errorCode;
        }

        /**
         * Checks the 3-byte type at offset 15 and throws IllegalArgumentException if it is not a
         * print response. It then walks tag entries from offset 19 up to the one-byte body length
         * read at 18, and a 3 or 4 at a tag position ends the walk early.
         */
        public Builder(byte[] message) {
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.RESP_PRINT) {
                throw new IllegalArgumentException("Message type mismatch");
            }
            int bodyLenOffset = 18; 
            int bodyLen = MessageBuilder.byteArrayToHex(message, bodyLenOffset, 1);
            int pos = bodyLenOffset + 1;
            int msgEnd = pos + bodyLen;
            while (pos < msgEnd) {
                if ((message[pos] == 3) || (message[pos] == 4)) {
                    break;
                }
                int tag = MessageBuilder.byteArrayToHex(message, pos, 3);
                pos = pos + 3;
                int dataLen = MessageBuilder.byteArrayToHex(message, pos, 1);
                pos = pos + 1;
                switch (tag) {
                case MessageFields.INTERNAL_ERROR_CODE: // error code
                    setErrorCode(MessageBuilder.byteArrayToHex(message, pos, dataLen));
                    break;

                case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                    setMessageNumber(MessageBuilder.byteArrayToHex(message, pos, dataLen));
                    break;
                }
                // Skipping by the declared length lets unknown tags pass. Fields whose tag never
                // appears stay 0, since this builder has no -1 defaults.
                pos = pos + dataLen;
            }
        }

        /**
         * Leaves every field at its Java default (null serial, zeros) until the setters fill it.
         */
        private Builder() {
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setSerialNo(String serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        public Builder setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
            return this;
        }

        public PrintResponse build() {
            return new PrintResponse(this);
        }
    }
}
