/*
 * Builds and parses the bank list response frame, which holds a message sequence number plus an
 * optional nested list of bank apps, each with an acquirer ID, an internal error code and an app
 * version. Encoding uses the same outer frame as the other messages: length prefix, CRC16, STX and
 * ETX around serial, type and TLV payload. The Builder collects apps through addBankApp or reads
 * them back from a received frame, and build passes its fields to the response.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.models.BankApp;
import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

import java.util.ArrayList;
import java.util.List;

public class BankListResponse extends POSMessage {

    /**
     * getBankAppList returns this same list, so changes made through it show up in the next
     * getMessage.
     */
    private List<BankApp> bankAppList;

    private BankListResponse(String serialNo, int messageNumber) {
        super(serialNo, MessageTypes.RESP_BANK_LIST, messageNumber);
        bankAppList = new ArrayList<>();
    }

    /**
     * Replaces the empty list made by the other constructor with the builder's own list object, so
     * apps added to the builder after build also appear in this response.
     */
    private BankListResponse(Builder builder) {
        this(builder.serialNo, builder.messageNumber);
        this.bankAppList = builder.bankAppList;
    }

    /**
     * The length prefix goes in before the CRC so the CRC covers it; STX is inserted after the CRC
     * and ETX appended last, leaving both outside it.
     */
    @Override
    public byte[] getMessage() {
        ByteList msg = new ByteList();
        // STX 1 byte
        // Add serialNo
        msg.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        // Add message type
        msg.addAll(MessageBuilder.hexToByteArray(getMessageType()));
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

        // An empty list leaves out the APP_LIST tag altogether. Otherwise each app adds three
        // inner TLVs, the acquirer ID and error code as two-byte BCD and the version as ASCII, and
        // all of them are concatenated into one APP_LIST value.
        if (!bankAppList.isEmpty()) {
            ByteList bankListBlock = new ByteList();
            for (BankApp bankApp : bankAppList) {
                TLVUtils.addIntBCD(bankListBlock, MessageFields.ACQUIRER_ID, 2, bankApp.getAcquireId());
                TLVUtils.addIntBCD(bankListBlock, MessageFields.INTERNAL_ERROR_CODE, 2, bankApp.getInternalErrorCode());
                TLVUtils.addASCII(bankListBlock, MessageFields.APP_VERSION, bankApp.getAppVersion());
            }
            TLVUtils.addByteArray(dataBlock, MessageFields.APP_LIST, bankListBlock.asPrimitiveArray());
        }
        return dataBlock.asPrimitiveArray();
    }


    public List<BankApp> getBankAppList() {
        return bankAppList;
    }

    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private List<BankApp> bankAppList;

        public Builder(String serialNo, int messageNumber) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            bankAppList = new ArrayList<>();
        }

        /**
         * Will feed the builder fields based on input message
         */
        public Builder(byte[] message) {
            // Created before parsing so that a frame with no APP_LIST tag still yields an empty
            // list.
            bankAppList = new ArrayList<>();
            // STX 1 byte
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.RESP_BANK_LIST) throw new IllegalArgumentException("Message type mismatch");
            // Offsets match the other frames: serial at 3 to 14, type at 15 to 17, payload length
            // at 18, TLVs from 19.
            int payloadLength0 = MessageBuilder.byteArrayToHex(message, 18, 1);
            // CRC 2 bytes

            int index = 19;
            int payloadEndOffset = index + payloadLength0;

            // Tags:
            int tag;
            int length;
            // The walk ends at the declared payload end, or early if a tag position holds 0x03 or
            // 0x04.
            while (index < payloadEndOffset && message[index] != (byte) 0x03 && message[index] != (byte) 0x04) {
                tag = MessageBuilder.byteArrayToHex(message, index, 3);
                index += 3;
                length = MessageBuilder.byteArrayToHex(message, index, 1);
                index += 1;
                switch (tag) {
                    case MessageFields.MESSAGE_SEQUENCE_NO: {
                        // Message number
                        setMessageNumber(MessageBuilder.byteArrayToHex(message, index, length));
                        break;
                    }
                    // A second APP_LIST tag starts a fresh list, dropping apps read from an
                    // earlier one.
                    case MessageFields.APP_LIST: {
                        // Bank list
                        bankAppList = new ArrayList<>();
                        // Entries are read at fixed strides instead of by their inner tags: an
                        // entry spans 3+1+2 + 3+1+2 + 3+1+8 = 24 bytes, so two apps fill a 48-byte
                        // APP_LIST value.
                        int i = index;
                        while (i < index + length) {
                            i += 3;
                            int j = i + 1;
                            int acquireId = MessageBuilder.convertBcdToInt(message, j, 2);
                            // The step 2 + 3 + 1 passes the two BCD value bytes, the next
                            // three-byte tag and its one-byte length.
                            j = j + 2 + 3 + 1;
                            int internalErrorCode = MessageBuilder.convertBcdToInt(message, j, 2);
                            j = j + 2 + 3 + 1;
                            // Expects each version to occupy exactly eight bytes.
                            String appVersion = MessageBuilder.byteArrayToString(message, j, 8);
                            i = j + 8;
                            addBankApp(acquireId, internalErrorCode, appVersion);
                        }
                        break;
                    }
                }
                // Advancing by the outer TLV length moves past APP_LIST whatever position the
                // inner walk reached.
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

        public Builder addBankApp(int acquireId, int internalErrorCode, String appVersion) {
            return addBankApp(new BankApp(acquireId, internalErrorCode, appVersion));
        }

        public Builder addBankApp(BankApp bankApp) {
            bankAppList.add(bankApp);
            return this;
        }

        public BankListResponse build() {
            return new BankListResponse(this);
        }
    }
}
