/*
 * Builds and parses the configuration request frame, which carries a message sequence number and,
 * when set, an acquirer ID. The value -1 marks the acquirer ID as absent: getDataBlock then leaves
 * out its tag, and a parsed frame without that tag keeps -1. getMessage wraps the payload in the
 * shared frame of serial, type, lengths, CRC16, STX and ETX. The Builder fills its fields directly
 * or from a received frame before build.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class ConfigurationRequest extends POSMessage {

    /**
     * Sentinel for no acquirer ID; getDataBlock compares against it and the Builder starts from
     * it.
     */
    private final static int DEFAULT_INT = -1;

    private int acquirerId;

    private ConfigurationRequest(String serialNo, int messageNumber, int acquirerId) {
        super(serialNo, MessageTypes.REQ_CONFIG, messageNumber);
        this.acquirerId = acquirerId;
    }

    private ConfigurationRequest(Builder builder) {
        this(builder.serialNo, builder.messageNumber, builder.acquirerId);
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    /**
     * The two-byte total length is inserted at index 0 before the CRC is taken, so the CRC covers
     * length, serial, type, payload length and payload; STX goes in after it.
     */
    @Override
    public byte[] getMessage() {
        ByteList msg = new ByteList();
        // STX 1 byte
        // Add serialNo
        msg.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        // Add message type
        msg.addAll(MessageBuilder.hexToByteArray(getMessageType()));
        // With an acquirer ID present the payload holds two TLVs, 7 bytes for the sequence number
        // and 6 for the BCD ID. That gives a length prefix of 12 + 3 + 1 + 13 = 29.
        byte[] tlvDataBlock = getDataBlock();
        // Add payload length
        msg.addAll((MessageBuilder.hexToByteArray(tlvDataBlock.length)));
        // Add payload
        msg.addAll(tlvDataBlock);
        // [
        // Calculate CRC over everything from here excluding STX
        // Insert payload length
        msg.addAll(0, MessageBuilder.hexToByteArray(msg.size(), 2));
        // Calculate CRC
        int crc = MessageBuilder.calcCRC16(msg.asPrimitiveArray(), 0, msg.size());
        // Add CRC
        msg.addAll(MessageBuilder.hexToByteArray(crc, 2));
        // ]
        // Insert STX
        msg.addAll(0, MessageBuilder.hexToByteArray(2));
        // Add ETX
        msg.addAll(MessageBuilder.hexToByteArray(3));
        return msg.asPrimitiveArray();
    }

    private byte[] getDataBlock() {
        ByteList dataBlock = new ByteList();
        // Add Message number (Required field)
        TLVUtils.addHex(dataBlock, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());
        // The ID is sent only when it differs from the sentinel, and it goes out as two BCD bytes,
        // so 1234 is written as the digits 12 and 34.
        if (acquirerId != DEFAULT_INT)
            TLVUtils.addIntBCD(dataBlock, MessageFields.ACQUIRER_ID, 2, acquirerId);
        return dataBlock.asPrimitiveArray();
    }

    public static class Builder {
        private String serialNo;
        private int messageNumber;
        /**
         * Starts at the sentinel so the byte-array constructor leaves the ID absent when no
         * ACQUIRER_ID tag appears.
         */
        private int acquirerId = DEFAULT_INT;

        public Builder(String serialNo, int messageNumber, int acquirerId) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.acquirerId = acquirerId;
        }

        /**
         * Will feed the builder fields based on input message
         */
        public Builder(byte[] message) {
            // STX 1 byte
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            // Offsets assume STX at 0 and a two-byte length at 1 and 2 before the 12-byte serial.
            // A wrong type throws, with the read type number appended directly to the message
            // text.
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.REQ_CONFIG)
                throw new IllegalArgumentException("Message type mismatch" + msgType);
            int payloadLength0 = MessageBuilder.byteArrayToHex(message, 18, 1);
            // CRC 2 bytes

            int index = 19;
            int payloadEndOffset = index + payloadLength0;

            // Tags are accepted in any order; the walk stops at the payload end declared at offset
            // 18, or if a tag position holds 0x03 or 0x04.
            while (index < payloadEndOffset
                    && message[index] != (byte) 0x03
                    && message[index] != (byte) 0x04) {
                int tag = MessageBuilder.byteArrayToHex(message, index, 3);
                index += 3;
                int length = MessageBuilder.byteArrayToHex(message, index, 1);
                index += 1;
                switch (tag) {
                    // The acquirer ID is decoded from BCD over its own length byte, mirroring how
                    // getDataBlock writes it.
                    case MessageFields.ACQUIRER_ID: {
                        // Acquirer Id
                        setAcquirerId(MessageBuilder.convertBcdToInt(message, index, length));
                        break;
                    }
                    case MessageFields.MESSAGE_SEQUENCE_NO: {
                        // Message number
                        setMessageNumber(MessageBuilder.byteArrayToHex(message, index, length));
                        break;
                    }
                }
                // Unrecognised tags fall through the switch and are skipped here by their length.
                index += length;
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

        public ConfigurationRequest build() {
            return new ConfigurationRequest(this);
        }
    }
}
