/*
 * Builds and parses a maintenance request whose payload carries a message sequence number, an
 * acquirer id and a maintenance type as tag-length-value entries. The Builder is filled from
 * constructor arguments and setters or from a received frame, and build() copies its fields into
 * the message. getMessage wraps the data block from getDataBlock with the serial number, type,
 * sizes, CRC and start and end bytes. An acquirer id or maintenance type still at -1 is left out
 * of the data block.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class MaintenanceRequest extends POSMessage {

    private int acquirerId;
    private int maintenanceType;

    /**
     * Marks acquirerId or maintenanceType as absent; getDataBlock writes neither field while it
     * equals -1.
     */
    private static final int DEFAULT_INT = -1;

    private MaintenanceRequest(String serialNo, int messageNumber, int acquirerId) {
        super(serialNo, MessageTypes.REQ_MAINTENANCE, messageNumber);
        this.acquirerId = acquirerId;
    }

    private MaintenanceRequest(Builder builder) {
        super(builder.serialNo, MessageTypes.REQ_MAINTENANCE, builder.messageNumber);
        this.acquirerId = builder.acquirerId;
        this.maintenanceType = builder.maintenanceType;
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    public int getMaintenanceType() {
        return maintenanceType;
    }

    @Override
    public byte[] getMessage() {
        ByteList byteList = new ByteList();
        byteList.addAll(MessageBuilder.getBytes(StringUtils.padLeft(this.getSerialNo(), 12, '0')));
        byteList.addAll(MessageBuilder.hexToByteArray(getMessageType()));
        byte[] block = getDataBlock();
        byteList.addAll(MessageBuilder.hexToByteArray(block.length));
        byteList.addAll(block);
        // The header size counts the serial, type, data size and data block already in the list,
        // and is inserted in front of them.
        byteList.addAll(0, MessageBuilder.hexToByteArray(byteList.size(), 2));
        // Computed after the header size is inserted and before the start byte 2 and end byte 3
        // are added, so the CRC covers everything from the header size to the end of the data
        // block.
        byte[] crc16 = MessageBuilder.hexToByteArray(MessageBuilder.calcCRC16(byteList.asPrimitiveArray(), 0, byteList.size()), 2);
        byteList.addAll(crc16);
        byteList.addAll(0, MessageBuilder.hexToByteArray(2));
        byteList.addAll(MessageBuilder.hexToByteArray(3));
        return byteList.asPrimitiveArray();
    }

    private byte[] getDataBlock() {
        ByteList byteList = new ByteList();
        TLVUtils.addHex(byteList, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());
        if(acquirerId != DEFAULT_INT) {
            // The acquirer id goes out as 2 BCD bytes and the maintenance type as 1; the parser
            // reads both back with convertBcdToInt over the tag's length.
            TLVUtils.addIntBCD(byteList, MessageFields.ACQUIRER_ID, 2, acquirerId);
        }
        if(maintenanceType != DEFAULT_INT) {
            TLVUtils.addIntBCD(byteList, MessageFields.MAINTENANCE_TYPE, 1, maintenanceType);
        }
        return byteList.asPrimitiveArray();     
    }

    public static class Builder {

        private String serialNo;
        /**
         * In the parsing constructor this stays 0 unless a message sequence number tag is present.
         */
        private int messageNumber;
        private int acquirerId = DEFAULT_INT;
        private int maintenanceType = DEFAULT_INT;
        
        /**
         * maintenanceType stays -1 unless setMaintenanceType is called, so by default the message
         * has no maintenance-type entry; passing -1 as acquirerId likewise drops the acquirer
         * entry.
         */
        public Builder(String serialNo, int messageNumber, int acquirerId) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.acquirerId = acquirerId;
        }

        /**
         * Builds MaintenanceRequest object by parsing a byte array.
         * Only the message type is validated.
         *
         * @param data Raw message byte array with STX, HeaderSize, SerialNo, MessageType, DataSize,
         * Data and CRC fields.
         */
        public Builder(byte[] data) {
            // Header offsets are: start byte 0, header size 1-2, serial 3-14, type 15-17 and data
            // size 18, with TLVs beginning at 19.
            requireRange(data, 0, 19);
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(data, 3, 12)));
            int messageType = MessageBuilder.byteArrayToHex(data, 15, 3);
            if(messageType != MessageTypes.REQ_MAINTENANCE) {
                // The received type value is appended directly to the text, with no separator.
                throw new java.lang.IllegalArgumentException("Message type mismatch" + messageType);
            } else {
                int i = 19;
                int length = MessageBuilder.byteArrayToHex(data, 18, 1);
                // Stops at the data size plus 19, or earlier at a tag starting with byte 3 or 4.
                while(i < (length + 19)) {
                    requireRange(data, i, 1);
                    if(data[i] == 3 || data[i] == 4) {
                        break;
                    }

                    requireRange(data, i, 4);
                    int type = MessageBuilder.byteArrayToHex(data, i, 3);
                    i += 3;
                    int tlvLength = MessageBuilder.byteArrayToHex(data, i, 1);
                    i++;
                    requireRange(data, i, tlvLength);
                    // A tag matching no case falls through the switch and is skipped by i +=
                    // tlvLength below.
                    switch(type) {
                        case MessageFields.MESSAGE_SEQUENCE_NO: {
                            setMessageNumber(MessageBuilder.byteArrayToHex(data, i, tlvLength));
                            break;
                        }
                        case MessageFields.ACQUIRER_ID: {                    
                            setAcquirerId(MessageBuilder.convertBcdToInt(data, i, tlvLength));
                            break;
                        }
                        case MessageFields.MAINTENANCE_TYPE: {                    
                            setMaintenanceType(MessageBuilder.convertBcdToInt(data, i, tlvLength));
                            break;
                        }
                    }
                    i += tlvLength;
                }
            }
        }

        /**
         * Throws on any read that would run past the array; the subtraction form avoids int
         * overflow of offset + length.
         */
        private static void requireRange(byte[] data, int offset, int length) {
            if (offset < 0 || length < 0 || offset > data.length - length) {
                throw new java.lang.IllegalArgumentException("Message truncated");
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

        public Builder setMaintenanceType(int maintenanceType) {
            this.maintenanceType = maintenanceType;
            return this;
        }

        /**
         * Can be called more than once; each call creates a new request from the Builder's current
         * values.
         */
        public MaintenanceRequest build() {
            return new MaintenanceRequest(this);
        }
    }
}
