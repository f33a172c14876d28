/*
 * Builds and parses the configuration response frame, which carries a message sequence number and
 * an internal error code. Unlike the request's optional acquirer ID, the error code is written on
 * every encode, as a two-byte hex value. A parsed frame without that tag yields 0. getMessage
 * produces the shared frame of length prefix, serial, type, payload, CRC16, STX and ETX. The
 * Builder gathers the fields directly or from a received frame before build.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class ConfigurationResponse extends POSMessage {

    /**
     * Written and read as plain hex under INTERNAL_ERROR_CODE, whereas the bank list response
     * stores that tag as BCD.
     */
    private int errorCode;

    private ConfigurationResponse(String serialNo, int messageNumber, int errorCode) {
        super(serialNo, MessageTypes.RESP_CONFIG, messageNumber);
        this.errorCode = errorCode;
    }

    private ConfigurationResponse(Builder builder) {
        this(builder.serialNo, builder.messageNumber, builder.errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The CRC is computed after the length prefix is inserted and before STX is, so it covers the
     * prefix but not STX or ETX.
     */
    @Override
    public byte[] getMessage() {
        ByteList msg = new ByteList();
        // STX 1 byte
        // Add serialNo
        msg.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        // Add message type
        msg.addAll(MessageBuilder.hexToByteArray(getMessageType()));
        // Built before the header because its size is written ahead of it. The two TLVs take 7 + 6
        // = 13 bytes, giving a prefix value of 12 + 3 + 1 + 13 = 29.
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
        // Sent even when the code is 0, so every encoded response carries both tags.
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
         * Will feed the builder fields based on input message
         */
        public Builder(byte[] message) {
            // STX 1 byte
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            // The serial sits at 3 to 14, after STX and the two-byte length. The type is checked
            // before any payload is read, so a frame of another type throws.
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.RESP_CONFIG)
                throw new IllegalArgumentException("Message type mismatch");
            int payloadLength0 = MessageBuilder.byteArrayToHex(message, 18, 1);
            // CRC 2 bytes

            int index = 19;
            int payloadEndOffset = index + payloadLength0;

            // Each step reads a tag, then a length byte, then the value, and unknown tags are
            // skipped. The walk ends at the declared payload end or at a 0x03 or 0x04 byte in a
            // tag position.
            while (index < payloadEndOffset
                    && message[index] != (byte) 0x03
                    && message[index] != (byte) 0x04) {
                int tag = MessageBuilder.byteArrayToHex(message, index, 3);
                index += 3;
                int length = MessageBuilder.byteArrayToHex(message, index, 1);
                index += 1;
                switch (tag) {
                    case MessageFields.MESSAGE_SEQUENCE_NO: {
                        // Message number
                        setMessageNumber(MessageBuilder.byteArrayToHex(message, index, length));
                        break;
                    }
                    // The error code is read over its own length byte, so both one- and two-byte
                    // values decode.
                    case MessageFields.INTERNAL_ERROR_CODE:
                        // Error code
                        setErrorCode(MessageBuilder.byteArrayToHex(message, index, length));
                        break;
                }
                index += length;
            }
        }

        /**
         * Leaves the serial null and both numbers 0 until the setters fill them.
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

        public ConfigurationResponse build() {
            return new ConfigurationResponse(this);

        }
    }
}
