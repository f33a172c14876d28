/*
 * Builds and parses an end-of-day request frame whose data block carries a message number and an
 * acquirer id. The Builder is filled by setters or by parsing received bytes, and build() copies
 * its values in. getMessage() frames the block the same way DeviceInfoResponse does. The acquirer
 * id is written and read as 2-byte BCD.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class EndOfDayRequest extends POSMessage {

    /**
     * Public marker for an omitted acquirer id; getDataBlock() leaves out the tag when the id
     * equals -1.
     */
    public static final int DEFAULT_INT = -1;

    private int acquirerId;

    private EndOfDayRequest(String serialNo, int messageNumber) {
        super(serialNo, MessageTypes.REQ_ENDOFDAY, messageNumber);
    }

    private EndOfDayRequest(Builder builder) {
        this(builder.serialNo, builder.messageNumber);
        this.acquirerId = builder.acquirerId;

    }

    public int getAcquirerId() {
        return acquirerId;
    }


    /**
     * The length is inserted at the front before the CRC is computed, and the markers are added
     * last. The CRC therefore covers length, serial, type and data block, but neither marker.
     */
    @Override
    public byte[] getMessage() {
        /****Body****/
        ByteList messageBuff = new ByteList();

        messageBuff.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));

        messageBuff.addAll(MessageBuilder.hexToByteArray(getMessageType())); //message type

        byte[] dataBlock = getDataBlock(); // Calculate data block and get its size
        // One byte, matching the parser's 1-byte read at offset 18.
        messageBuff.addAll(MessageBuilder.hexToByteArray(dataBlock.length)); //Add data block length

        messageBuff.addAll(dataBlock); //Add data block

        messageBuff.addAll(0, MessageBuilder.hexToByteArray(messageBuff.size(), 2)); //total length

        messageBuff.addAll(MessageBuilder.hexToByteArray(MessageBuilder.calcCRC16(messageBuff.asPrimitiveArray(),
                0, messageBuff.size()), 2)); //Add CRC

        messageBuff.addAll(0, MessageBuilder.hexToByteArray(2)); //add STX

        messageBuff.addAll(MessageBuilder.hexToByteArray(3)); //add ETX

        return messageBuff.asPrimitiveArray();
    }

    private byte[] getDataBlock() {

        ByteList dataBlockBuff = new ByteList();

        // The message number always comes first, as a 3-byte value.
        TLVUtils.addHex(dataBlockBuff, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber()); // message number

        // The builder starts acquirerId at 0, so 0 is sent unless set; only a value of -1 is
        // omitted.
        if (acquirerId != DEFAULT_INT)
            TLVUtils.addIntBCD(dataBlockBuff, MessageFields.ACQUIRER_ID, 2, acquirerId); // acquirer id


        return dataBlockBuff.asPrimitiveArray();
    }

    /**
     * Unlike the device-info builder, acquirerId starts at 0 rather than -1. There is no serial
     * setter, so the serial comes only from a constructor.
     */
    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private int acquirerId;

        public Builder(String serialNo, int messageNumber) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
        }

        /**
         * Parses a received frame: serial from offsets 3–14, kept with its zero padding; type from
         * 15–17; 1-byte block length at 18; entries from 19. A short frame, another type or an
         * entry that overruns the array throws IllegalArgumentException, and unknown tags are
         * skipped by their length.
         */
        public Builder(byte[] message) {
            checkBounds(message, 0, 19);
            this.serialNo = new String(MessageBuilder.getBytesFromOffset(message, 3, 12));
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.REQ_ENDOFDAY)
                throw new IllegalArgumentException("Message type mismatch");

            //Process data block
            int dataBlockLength = MessageBuilder.byteArrayToHex(message, 18, 1);
            int i = 19; // i is start of data block(DATA_BLOCK_OFFSET)
            int tag;
            int len;
            // The loop stops at the block end, the array end, or a tag starting with byte 3 or 4.
            int j = i + dataBlockLength; //j is end of data block

            // stop at ETX (3) or 4
            while (i < j && i < message.length && message[i] != 3 && message[i] != 4) {
                checkBounds(message, i, 4);
                tag = MessageBuilder.byteArrayToHex(message, i, 3); // Get the tag
                i += 3;

                len = MessageBuilder.byteArrayToHex(message, i, 1);
                i += 1;
                // A length byte reaching past the array throws here rather than in the read below.
                checkBounds(message, i, len);

                switch (tag) {

                    case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                        this.setMessageNumber(MessageBuilder.byteArrayToHex(message, i, len));
                        break;

                    case MessageFields.ACQUIRER_ID: // acquirer id
                        // Read as BCD to mirror addIntBCD on the write side; a frame without this
                        // tag leaves the id at 0.
                        this.setAcquirerId(MessageBuilder.convertBcdToInt(message, i, len));
                        break;
                }

                i += len;
            }
        }

        /**
         * Rejects a negative offset or length, or a range ending past the array; the subtraction
         * form avoids int overflow.
         */
        private static void checkBounds(byte[] message, int offset, int length) {
            if (offset < 0 || length < 0 || offset > message.length - length)
                throw new IllegalArgumentException("Malformed message");
        }


        public Builder setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
            return this;
        }

        public Builder setAcquirerId(int acquirerId) {
            this.acquirerId = acquirerId;
            return this;
        }


        public EndOfDayRequest build() {
            return new EndOfDayRequest(this);
        }
    }
}
