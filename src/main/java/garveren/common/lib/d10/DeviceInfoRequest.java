/*
 * Builds and parses the device info request frame, whose payload holds only a message sequence
 * number. getMessage wraps that TLV in the shared frame: the zero-padded 12-byte serial, the
 * message type, the payload length, a two-byte length prefix, a CRC16, then STX and ETX. The
 * Builder takes the serial and number directly or recovers them from a received frame, and build
 * passes them to the private constructor.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class DeviceInfoRequest extends POSMessage {

    private final static String DEFAULT_STRING = "default";
    private final static int DEFAULT_INT = -1;

    private DeviceInfoRequest(String serialNo, int messageNumber) {
        super(serialNo, MessageTypes.REQ_DEVICE_INFO, messageNumber);
    }

    private DeviceInfoRequest(Builder builder) {
        this(builder.serialNo, builder.messageNumber);
    }

    /**
     * The steps run in a fixed order: the payload first for its length, then the length prefix,
     * then the CRC over prefix and body, and only then STX, so STX and ETX stay outside the CRC.
     */
    @Override
    public byte[] getMessage() {
        ByteList msg = new ByteList();
        // STX 1 byte
        // Add serialNo
        msg.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        // Add message type
        msg.addAll(MessageBuilder.hexToByteArray(getMessageType()));
        // The payload is a single seven-byte TLV, so the length prefix holds 12 + 3 + 1 + 7 = 23,
        // and the whole frame comes to 1 + 2 + 23 + 2 + 1 = 29 bytes.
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

    /**
     * Writes the sequence number as a three-byte hex value, the only field this request sends.
     */
    private byte[] getDataBlock() {
        ByteList dataBlock = new ByteList();
        // Add Message number (Required field)
        TLVUtils.addHex(dataBlock, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());
        return dataBlock.asPrimitiveArray();
    }


    public static class Builder {
        private String serialNo;
        private int messageNumber;

        public Builder(String serialNo, int messageNumber) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
        }

        /**
         * Will feed the builder fields based on input message
         */
        public Builder(byte[] message) {
            // STX 1 byte
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            // Offsets assume STX at 0 and the length prefix at 1 and 2, and the serial is read
            // back with any '0' padding from padLeft still in it.
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            // A type other than REQ_DEVICE_INFO throws, with the read type number appended to the
            // message text.
            if (msgType != MessageTypes.REQ_DEVICE_INFO)
                throw new IllegalArgumentException("Message type mismatch" + msgType);
            int payloadLength0 = MessageBuilder.byteArrayToHex(message, 18, 1);
            // CRC 2 bytes

            int index = 19;
            int payloadEndOffset = index + payloadLength0;

            // Only MESSAGE_SEQUENCE_NO is used, and other tags are skipped by their length.
            // Parsing ends at the declared payload end or at a tag position holding 0x03 or 0x04.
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
                }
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

        public DeviceInfoRequest build() {
            return new DeviceInfoRequest(this);
        }
    }
}
