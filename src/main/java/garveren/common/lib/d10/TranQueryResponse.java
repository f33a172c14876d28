/*
 * Represents the transaction-query response message: a serial number, a message number and an
 * error code, held on the POSMessage base with the type fixed to MessageTypes.RESP_TRAN_QUERY.
 * getMessage turns these values into a byte frame. Builder(byte[]) reads such a frame back,
 * checking the type and walking the tag-length-value data block. Other callers fill the Builder
 * directly and call build, which passes its three values to the private constructor.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class TranQueryResponse extends POSMessage {

    private static final int DEFAULT_INT = -1;
    private static final String DEFAULT_STRING = "default";
    /**
     * Every instance is created with this type, and the byte-parsing Builder rejects any frame
     * that carries a different one.
     */
    private static final int VALID_MESSAGE_TYPE = MessageTypes.RESP_TRAN_QUERY;

    private int errorCode;

    private TranQueryResponse(String serialNo, int messageNumber, int errorCode) {
        super(serialNo, VALID_MESSAGE_TYPE, messageNumber);
        this.errorCode = errorCode;
    }

    private TranQueryResponse(Builder builder) {
        this(builder.serialNo, builder.messageNumber, builder.errorCode);
    }

    /**
     * <h1>errorCode</h1>
     * <p>Tip: I2 (2 hane)</p>
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return DATAGRAM Paketi
     */
    @Override
    public byte[] getMessage() {
        ByteList byteList = new ByteList();

        // The serial number is left-padded with '0' to 12 characters, which is the width the
        // parser reads back from offset 3.
        byteList.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));

        byteList.addAll(MessageBuilder.hexToByteArray(getMessageType()));

        byte[] dataBlockBytes = getDataBlock();

        byteList.addAll(MessageBuilder.hexToByteArray(dataBlockBytes.length));
        byteList.addAll(dataBlockBytes);

        // The step order decides what each check covers. This length prefix goes in front of
        // serial, type, data length and data only, so it counts neither the CRC nor the outer
        // bytes added afterwards.
        byteList.addAll(0, MessageBuilder.hexToByteArray(byteList.size(), 2));

        // The CRC16 runs over everything built so far, including the length prefix just inserted,
        // and is appended as two bytes.
        byteList.addAll(MessageBuilder.hexToByteArray(MessageBuilder.calcCRC16(byteList.asPrimitiveArray(), 0, byteList.size()), 2));

        // The leading 2 and trailing 3 are added last, so they fall outside both the length and
        // the CRC. The parser's offsets assume one leading byte before the two-byte length, which
        // puts the serial at offset 3.
        byteList.addAll(0, MessageBuilder.hexToByteArray(2));
        byteList.addAll(MessageBuilder.hexToByteArray(3));

        return byteList.asPrimitiveArray();
    }


    /**
     * Writes two TLV entries: the message sequence number in 3 bytes and the internal error code
     * in 2. The byte-parsing Builder reads each entry as a 3-byte tag, a 1-byte length and the
     * value.
     */
    private byte[] getDataBlock() {
        ByteList byteList = new ByteList();

        TLVUtils.addHex(byteList, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());

        TLVUtils.addHex(byteList, MessageFields.INTERNAL_ERROR_CODE, 2, errorCode);

        return byteList.asPrimitiveArray();
    }

    ///////////////////////////////////////////
    /////////// Builder Class ////////////////
    /// //////////////////////////////////////

    public static class Builder {

        private int errorCode;
        private String serialNo;
        private int messageNumber;


        public Builder(String serialNo, int messageNumber, int errorCode) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.errorCode = errorCode;
        }


        /**
         * Parses a frame laid out as getMessage writes it: serial at offsets 3–14, type at 15–17,
         * one data-length byte at 18 and the data block from 19. The serial string keeps any
         * leading '0' padding. Fields whose tags never appear stay 0.
         */
        public Builder(byte[] messageBytes) {
            // serialNo
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(messageBytes, 3, 12)));

            // The type is checked before any data-block parsing, so a frame for another message
            // fails here with IllegalArgumentException.
            if (MessageBuilder.byteArrayToHex(messageBytes, 15, 3) != VALID_MESSAGE_TYPE) {
                throw new IllegalArgumentException("Message type mismatch");
            }

            int dataLength = MessageBuilder.byteArrayToHex(messageBytes, 18, 1);
            // Offset for Data Block
            int offset = 19;
            int dataBlockLastByteIndex = offset + dataLength;
            // The walk ends at the declared data length, or earlier on a byte of value 3 or 4
            // where a tag would start. Tags other than the two handled are skipped by their
            // length: an unknown tag with length 5 moves offset from 19 to 19 + 3 + 1 + 5 = 28.
            while (offset < dataBlockLastByteIndex
                   && messageBytes[offset] != 3 && messageBytes[offset] != 4) {
                int tag = MessageBuilder.byteArrayToHex(messageBytes, offset, 3);
                offset = offset + 3;
                int length = MessageBuilder.byteArrayToHex(messageBytes, offset, 1);
                offset = offset + 1;

                switch (tag) {
                    case MessageFields.MESSAGE_SEQUENCE_NO:
                        setMessageNumber(MessageBuilder.byteArrayToHex(messageBytes, offset, length));
                        break;
                    case MessageFields.INTERNAL_ERROR_CODE:
                        setErrorCode(MessageBuilder.byteArrayToHex(messageBytes, offset, length));
                        break;
                }

                offset += length;
            }
        }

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

        public TranQueryResponse build() {
            return new TranQueryResponse(this);
        }
    }
}
