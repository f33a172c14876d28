/*
 * Encodes and decodes a print request frame carrying a message sequence number and an optional
 * acquirer id. getMessage wraps the body from getDataBlock with the serial number, type, body
 * length, a length prefix, a CRC16 and start and end markers. Builder(byte[]) reads that layout
 * back, and instances come only from Builder.build through the private constructors.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class PrintRequest extends POSMessage {

    private static final String DEFAULT_STRING = "default";

    /**
     * Sentinel for an unset acquirer id: the Builder starts at -1, and getDataBlock leaves the
     * field out while it stays -1.
     */
    private static final int DEFAULT_INT = -1;

    private int acquirerId;

    private PrintRequest(String serialNo, int messageNumber, int acquirerId) {
        super(serialNo, MessageTypes.REQ_PRINT, messageNumber);
        this.acquirerId = acquirerId;
    }

    private PrintRequest(Builder builder) {
        this(builder.serialNo, builder.messageNumber,
             builder.acquirerId);
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    /**
     * Order matters here. The length prefix goes in after the body, so it counts serial, type,
     * body length and body but not itself. The CRC is computed next, so it covers that length. The
     * markers come last and fall outside both.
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
        // With the 3-byte type and 1-byte body length the parser expects, a body holding only the
        // 7-byte sequence entry (3 tag, 1 length, 3 value) makes the prefix 12 + 3 + 1 + 7 = 23.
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
     * The sequence number is always written as 3 hex bytes, while the acquirer id is added as 2
     * BCD bytes only when it is not -1.
     */
    private byte[] getDataBlock() {
        ByteList dataBlock = new ByteList();

        // message number
        TLVUtils.addHex(dataBlock, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());

        // acquirer id
        if (acquirerId != DEFAULT_INT)
            TLVUtils.addIntBCD(dataBlock, MessageFields.ACQUIRER_ID, 2, acquirerId);

        return dataBlock.asPrimitiveArray();
    }

    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private int acquirerId = DEFAULT_INT;

        public Builder(String serialNo, int messageNumber, int acquirerId) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.acquirerId = acquirerId;
        }

        /**
         * Reads the serial at offset 3 (the parser expects one start byte and the 2-byte length
         * before it), the 3-byte type at 15 and the 1-byte body length at 18. A wrong type throws
         * IllegalArgumentException naming the type read, and the CRC is not checked.
         */
        public Builder(byte[] message) {
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.REQ_PRINT) {
                throw new IllegalArgumentException(
                        "Message type mismatch" + msgType);
            }
            int bodyLenOffset = 18; 
            int bodyLen = MessageBuilder.byteArrayToHex(message, bodyLenOffset, 1);
            int pos = bodyLenOffset + 1;
            int msgEnd = pos + bodyLen;
            // Each entry is a 3-byte tag, a 1-byte length and that many value bytes. A 3 or 4
            // where a tag would start stops the scan, unknown tags are skipped, a repeated tag
            // overwrites, and an absent tag keeps the builder default. Example: body length 13
            // gives pos 19 and msgEnd 32.
            while (pos < msgEnd) {
                if ((message[pos] == 3) || (message[pos] == 4)) {
                    break;
                }
                int tag = MessageBuilder.byteArrayToHex(message, pos, 3);
                pos = pos + 3;
                int dataLen = MessageBuilder.byteArrayToHex(message, pos, 1);
                pos = pos + 1;
                switch (tag) {
                case MessageFields.ACQUIRER_ID: // acquirer id
                    setAcquirerId(MessageBuilder.convertBcdToInt(message, pos, dataLen));
                    break;

                case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                    setMessageNumber(MessageBuilder.byteArrayToHex(message, pos, dataLen));
                    break;
                }
                pos = pos + dataLen;
            }
        }

        public Builder setSerialNo(String serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        public Builder setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
            return this;
        }

        public Builder setAcquirerId(int acquirerId) {
            this.acquirerId = acquirerId;
            return this;
        }

        public PrintRequest build() {
            return new PrintRequest(this);
        }
    }
}
