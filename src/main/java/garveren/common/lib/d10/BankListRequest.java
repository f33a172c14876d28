/*
 * Builds and parses the bank list request frame, whose payload carries only a message sequence
 * number. getMessage writes the zero-padded serial, the type, the payload length and the TLV
 * payload. It then prefixes a two-byte length, appends a CRC16 over all of that, and wraps the
 * result in STX and ETX bytes. The Builder takes the serial and number directly or reads them back
 * from a received frame at fixed offsets, then build hands them to the private constructor.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class BankListRequest extends POSMessage {

    private BankListRequest(String serialNo, int messageNumber) {
        super(serialNo, MessageTypes.REQ_BANK_LIST, messageNumber);
    }

    private BankListRequest(Builder builder) {
        this(builder.serialNo, builder.messageNumber);
    }


    /**
     * Order matters here: the length prefix is inserted before the CRC is computed so the CRC
     * covers it, and STX is inserted only afterwards so it stays outside the CRC.
     */
    @Override
    public byte[] getMessage() {
        ByteList msg = new ByteList();
        // STX 1 byte
        // Add serialNo
        msg.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        // Add message type
        msg.addAll(MessageBuilder.hexToByteArray(getMessageType()));
        // The payload is built first because its byte count is written ahead of it. With the
        // three-byte tag and one-byte length layout the parser reads, the sequence TLV takes 7
        // bytes, so the prefix counts 12 + 3 + 1 + 7 = 23 bytes, excluding itself, the CRC, STX
        // and ETX.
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
     * Encodes the sequence number as a three-byte hex value under MESSAGE_SEQUENCE_NO, the one
     * field this request sends.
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
            // Offsets follow the frame layout: STX at 0, the length prefix at 1 and 2, the serial
            // at 3 to 14, the type at 15 to 17 and the payload length at 18. The serial keeps any
            // '0' padding that getMessage added.
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.REQ_BANK_LIST)
                throw new IllegalArgumentException("Message type mismatch");
            int payloadLength0 = MessageBuilder.byteArrayToHex(message, 18, 1);
            // CRC 2 bytes

            int index = 19;
            // TLVs are walked from offset 19 until the declared payload end, stopping early if a
            // tag would start on byte 0x03 or 0x04.
            int payloadEndOffset = index + payloadLength0;

            while (index < payloadEndOffset && message[index] != (byte) 0x03 && message[index] != (byte) 0x04) {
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
                // Tags other than the sequence number are skipped by advancing past their value.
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

        public BankListRequest build() {
            return new BankListRequest(this);
        }
    }
}
