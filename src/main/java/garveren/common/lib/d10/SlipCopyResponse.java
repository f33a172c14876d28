/*
 * Encodes and decodes a slip copy response frame carrying a message sequence number and an error
 * code. getMessage puts the body from getDataBlock into the serial, type, length, CRC16 and marker
 * frame. Builder(byte[]) parses that frame back by fixed offsets and tag entries before build
 * creates the instance.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class SlipCopyResponse extends POSMessage {

    private static final String DEFAULT_STRING = "default";

    private static final int DEFAULT_INT = -1;

    private int errorCode;

    private SlipCopyResponse(String serialNo, int messageNumber,
                             int errorCode) {
        super(serialNo, MessageTypes.RESP_SLIP_COPY, messageNumber);
        this.errorCode = errorCode;
    }

    private SlipCopyResponse(Builder builder) {
        this(builder.serialNo, builder.messageNumber, builder.errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public byte[] getMessage() {
        ByteList message = new ByteList();
        // serialNo
        message.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(),12,'0')));
        // messageType
        message.addAll(MessageBuilder.hexToByteArray(getMessageType()));

        // body
        byte[] dataBlock = getDataBlock();
        message.addAll(MessageBuilder.hexToByteArray(dataBlock.length));
        message.addAll(dataBlock);

        // The length prefix at index 0 counts serial, type, body length and body. It is added
        // before the CRC so the checksum covers it, and the markers added afterwards are outside
        // both. The 13-byte body here gives 12 + 3 + 1 + 13 = 29 with the parser's widths.
        message.addAll(0, MessageBuilder.hexToByteArray(message.size(),2));
        message.addAll(
                MessageBuilder.hexToByteArray(MessageBuilder.calcCRC16(message.asPrimitiveArray(),0,message.size()),2)
        );
        message.addAll(0, MessageBuilder.hexToByteArray(2));
        message.addAll(MessageBuilder.hexToByteArray(3));

        return message.asPrimitiveArray();
    }

    private byte[] getDataBlock() {
        ByteList dataBlock = new ByteList();

        // message number, error code
        TLVUtils.addHex(dataBlock, MessageFields.MESSAGE_SEQUENCE_NO,3,getMessageNumber());
        // The error code is always written, as 2 hex bytes, with no sentinel check.
        TLVUtils.addHex(dataBlock, MessageFields.INTERNAL_ERROR_CODE,2,errorCode);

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
         * Throws IllegalArgumentException unless the 3-byte type at offset 15 is a slip copy
         * response; neither the CRC nor the length prefix is checked.
         */
        public Builder(byte[] message) {
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message,3,12)));
            int msgType  = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.RESP_SLIP_COPY)
                throw new IllegalArgumentException("Message type mismatch");

            int bodyLenOffset = 18; // body length position
            int bodyLen = MessageBuilder.byteArrayToHex(message, bodyLenOffset, 1);
            int pos = bodyLenOffset + 1;
            int msgEnd = pos + bodyLen;
            // Walks entries of a 3-byte tag and 1-byte length from 19 up to 19 plus the body
            // length, so a body length of 13 gives an end of 32. A 3 or 4 at a tag position stops
            // the walk, unknown tags are skipped, and absent ones leave 0.
            while (pos < msgEnd) {
                if ((message[pos] == 3) || (message[pos] == 4)) {
                    break;
                }
                int tag = MessageBuilder.byteArrayToHex(message, pos, 3);
                pos += 3;

                int dataLen = MessageBuilder.byteArrayToHex(message, pos, 1);
                pos += 1;

                switch (tag) {
                    case MessageFields.INTERNAL_ERROR_CODE: // error code
                        this.setErrorCode(MessageBuilder.byteArrayToHex(message, pos, dataLen));
                        break;

                    case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                        this.setMessageNumber(MessageBuilder.byteArrayToHex(
                                message, pos, dataLen));
                        break;
                }

                pos += dataLen;
            }
        }

        /**
         * Leaves all fields at their Java defaults, to be filled by the setters.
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


        public SlipCopyResponse build() {
            return new SlipCopyResponse(this);
        }
    }
}
