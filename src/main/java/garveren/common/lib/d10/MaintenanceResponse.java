/*
 * Builds and parses the maintenance response frame. Builder collects values either from its
 * three-argument constructor and setters or, through Builder(byte[]), from received bytes by
 * reading the fixed header offsets and walking the tag-length-value entries of the data block;
 * build() copies them into a MaintenanceResponse that only exposes getters. getMessage turns the
 * object back into the same layout, leaving out optional fields that still hold -1.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class MaintenanceResponse extends POSMessage {

    /**
     * Marks acquirerId, maintenanceType and errorCode as unset; getDataBlock skips a field with
     * this value, and parsing keeps it for any tag the data block lacks.
     */
    private static final int DEFAULT_INT = -1;
    private int acquirerId;
    private int maintenanceType = DEFAULT_INT;
    private int errorCode = DEFAULT_INT;

    // constructor with mandatory args
    private MaintenanceResponse(String serialNo, int messageNumber, int acquirerId) {
        super(serialNo, MessageTypes.RESP_MAINTENANCE, messageNumber);
        this.acquirerId = acquirerId;
    }

    private MaintenanceResponse(MaintenanceResponse.Builder builder) {
        // primary fields
        this(builder.serialNo, builder.messageNumber, builder.acquirerId);

        // fill optional fields
        this.maintenanceType = builder.maintenanceType;
        this.errorCode = builder.errorCode;
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    public int getMaintenanceType() {
        return maintenanceType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public byte[] getMessage() {
        // Layout once done: STX, 2-byte length, 12-byte serial, 3-byte type, 1-byte data length,
        // data, 2-byte CRC, ETX, which puts the serial at offset 3, the type at 15, the data
        // length at 18 and the data at 19, as Builder(byte[]) reads them.
        ByteList message = new ByteList();

        byte[] serial = MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), MessageConstants.LEN_SERIAL, '0'));
        message.addAll(serial);

        byte[] msgType = MessageBuilder.hexToByteArray(getMessageType());
        message.addAll(msgType);

        byte[] data = getDataBlock();

        // hexToByteArray(int) uses as few bytes as the value needs, so this stays the single byte
        // read at offset 18 only while the data block is under 256 bytes.
        byte[] dataLength = MessageBuilder.hexToByteArray(data.length);     // data length

        message.addAll(dataLength);
        message.addAll(data);

        // Counts serial, type, data length and data, e.g. 12 + 3 + 1 + 10 = 26 for a 10-byte data
        // block; it goes in front so the CRC below covers it.
        byte[] packetLength = MessageBuilder.hexToByteArray(message.size(), 2);
        message.addAll(0, packetLength);

        // Computed before STX and ETX are added, so the framing bytes lie outside the CRC; the
        // short becomes two big-endian bytes.
        byte[] crc = MessageBuilder.hexToByteArray(MessageBuilder.calcCRC16(message.asPrimitiveArray(), 0, message.size()), 2);
        message.addAll(crc);


        message.addAll(0, MessageBuilder.hexToByteArray(MessageFields.STX));
        message.addAll(MessageBuilder.hexToByteArray(MessageFields.ETX));

        byte[] messageBytes = message.asPrimitiveArray();

        return messageBytes;
    }

    /**
     * The sequence number is always written; each optional field follows in a fixed order only
     * when it differs from DEFAULT_INT.
     */
    private byte[] getDataBlock() {
        ByteList data = new ByteList();

        TLVUtils.addHex(data, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());

        if (acquirerId != DEFAULT_INT)
            TLVUtils.addIntBCD(data, MessageFields.ACQUIRER_ID, 2, acquirerId);

        if (maintenanceType != DEFAULT_INT)
            TLVUtils.addIntBCD(data, MessageFields.MAINTENANCE_TYPE, 1, maintenanceType);

        if (errorCode != DEFAULT_INT)
            TLVUtils.addHex(data, MessageFields.INTERNAL_ERROR_CODE, 2, errorCode);


        return data.asPrimitiveArray();
    }

    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private int acquirerId = DEFAULT_INT;
        private int maintenanceType = DEFAULT_INT;
        private int errorCode = DEFAULT_INT;

        // Builder Class Constructor takes all 3 mandatory params
        public Builder(String serialNo, int messageNumber, int acquirerId) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.acquirerId = acquirerId;
        }


        /**
         * Fields the data block lacks keep their initializer values, -1 for the optional ints and
         * 0 for messageNumber.
         */
        public Builder(byte[] message) {
            // Serial No is from offset = 3 and length = 12
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, MessageConstants.LEN_SERIAL)));

            // Message type is from offset = 15 and length = 3
            int messageType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (messageType != MessageTypes.RESP_MAINTENANCE)
                throw new IllegalArgumentException("Message type mismatch" + messageType);

            // Data length is from offset = 18 and length = 1
            int dataLength = MessageBuilder.byteArrayToHex(message, 18, 1);

            // data block starts from offset=19 and length is dataLength
            // offset to last byte of data block
            int dataLengthEndOffset = 19 + dataLength;

            int currentOffset = 19;

            // iterate until all bytes are processsed
            while (currentOffset < dataLengthEndOffset) {
                // An ETX or EOT byte where a tag would start ends the walk early, even if
                // dataLength counts more bytes.
                if (message[currentOffset] == MessageFields.ETX || message[currentOffset] == MessageFields.EOT) {
                    break;
                }

                // Tags are 3-byte big-endian values matched against MessageFields; a tag that no
                // case matches is skipped by its length.
                int tag = MessageBuilder.byteArrayToHex(message, currentOffset, 3);

                currentOffset += 3;

                int valueLen = MessageBuilder.byteArrayToHex(message, currentOffset, 1);

                currentOffset += 1;

                // Kept so that the step past the value below does not depend on what a case reads.
                int valueOffset = currentOffset;

                switch (tag) {
                    case MessageFields.MESSAGE_SEQUENCE_NO:
                        setMessageNumber(MessageBuilder.byteArrayToHex(message, currentOffset, valueLen));

                        break;

                    case MessageFields.ACQUIRER_ID: {
                        setAcquirerId(MessageBuilder.convertBcdToInt(message, currentOffset, valueLen));
                        break;

                    }
                    case MessageFields.MAINTENANCE_TYPE:

                        setMaintenanceType(MessageBuilder.convertBcdToInt(message, currentOffset, valueLen));

                        break;
                    case MessageFields.INTERNAL_ERROR_CODE:{
                        setErrorCode(MessageBuilder.byteArrayToHex(message, currentOffset, valueLen));
                        break;
                    }



                }

                // set valueOffset for next iteration
                currentOffset = valueOffset + valueLen;

            }

        }


        // Methods for setting properties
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

        public Builder setMaintenanceType(int maintenanceType) {
            this.maintenanceType = maintenanceType;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }


        public MaintenanceResponse build() {
            return new MaintenanceResponse(this);
        }

    }
}
