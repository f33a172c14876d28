/*
 * Encodes and decodes a transaction query request frame that names a transaction by batch number,
 * stan number and acquirer id, with optional merchant and terminal ids. Builder gathers the fields
 * and build passes them to the private constructors. getDataBlock writes them as tag entries, and
 * getMessage wraps the entries in the serial, type, length, CRC16 and marker frame that
 * Builder(byte[]) reads back.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class TranQueryRequest extends POSMessage {

    /**
     * Sentinel string: a merchant or terminal id equal to it is not encoded.
     */
    private static final String DEFAULT_STRING = "default";

    /**
     * The Builder's starting value for batch, stan and acquirer. getDataBlock has no -1 check
     * here, so an unset value is still encoded.
     */
    private static final int DEFAULT_INT = -1;

    private int batchNo;
    private int stanNo;
    private int acquirerId;
    private String merchantId;
    private String terminalId;

    private TranQueryRequest(String serialNo, int messageNumber, int batchNo,
                             int stanNo, int acquirerId) {
        super(serialNo, MessageTypes.REQ_TRAN_QUERY, messageNumber);
        this.batchNo = batchNo;
        this.stanNo = stanNo;
        this.acquirerId = acquirerId;
    }

    /**
     * The five-argument constructor leaves the merchant and terminal ids null, so they are copied
     * from the builder here.
     */
    private TranQueryRequest(Builder builder) {
        this(builder.serialNo, builder.messageNumber,
             builder.batchNo, builder.stanNo,
             builder.acquirerId);
        this.merchantId = builder.merchantId;
        this.terminalId = builder.terminalId;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public int getStanNo() {
        return stanNo;
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    // 항목 순서대로 하나씩 데이터 추가
    @Override
    public byte[] getMessage() {
        ByteList message = new ByteList();
        // SerialNo
        message.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        // MessageType
        message.addAll(MessageBuilder.hexToByteArray(getMessageType()));

        // Message
        byte[] dataBlock = getDataBlock();
        // The length prefix is inserted after the body and before the CRC, so the checksum covers
        // it while the markers added last do not. A body of sequence, batch, stan and acquirer
        // entries is 7 + 7 + 7 + 6 = 27 bytes, so with the parser's widths the prefix is 12 + 3 +
        // 1 + 27 = 43.
        message.addAll(MessageBuilder.hexToByteArray(dataBlock.length));
        message.addAll(dataBlock);

        // Length of all bytes collected so far
        message.addAll(0, MessageBuilder.hexToByteArray(message.size(), 2));
        // Checksum 
        message.addAll(MessageBuilder.hexToByteArray(
                MessageBuilder.calcCRC16(message.asPrimitiveArray(), 0, message.size()), 2));

        // Start and end markers
        message.addAll(0, MessageBuilder.hexToByteArray(2));
        message.addAll(MessageBuilder.hexToByteArray(3));

        return message.asPrimitiveArray();
    }

    /**
     * Sequence number, batch, stan and acquirer id are always written, as 3 hex bytes and then 3,
     * 3 and 2 BCD bytes. The two ids go in as ASCII only when they are not "default", and the
     * equals check needs them to be non-null.
     */
    private byte[] getDataBlock() {
        ByteList dataBlock = new ByteList();

        // message number
        TLVUtils.addHex(dataBlock, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());

        // batch no, stan no, acquirer id
        TLVUtils.addIntBCD(dataBlock, MessageFields.BATCH_NO, 3, batchNo);
        TLVUtils.addIntBCD(dataBlock, MessageFields.STAN_NO, 3, stanNo);
        TLVUtils.addIntBCD(dataBlock, MessageFields.ACQUIRER_ID, 2, acquirerId);

        // merchant id
        if (!merchantId.equals(DEFAULT_STRING))
            TLVUtils.addASCII(dataBlock, MessageFields.MERCHANT_ID, merchantId);

        // terminal id
        if (!terminalId.equals(DEFAULT_STRING))
            TLVUtils.addASCII(dataBlock, MessageFields.TERMINAL_ID, terminalId);

        return dataBlock.asPrimitiveArray();
    }

    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private int batchNo = DEFAULT_INT;
        private int stanNo = DEFAULT_INT;
        private int acquirerId = DEFAULT_INT;
        private String merchantId = DEFAULT_STRING;
        private String terminalId = DEFAULT_STRING;

        /**
         * Merchant and terminal ids keep "default" here, so they stay out of the body until their
         * setters are called.
         */
        public Builder(String serialNo, int messageNumber, int batchNo,
                       int stanNo, int acquirerId) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.stanNo = stanNo;
            this.batchNo = batchNo;
            this.acquirerId = acquirerId;
        }

        /**
         * Reads the serial at offset 3 and checks the 3-byte type at 15, throwing
         * IllegalArgumentException for any type but a transaction query request. The body length
         * at 18 bounds the tag walk that starts at 19.
         */
        public Builder(byte[] message) {
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.REQ_TRAN_QUERY)
                throw new IllegalArgumentException("Message type mismatch");

            int bodyLenOffset = 18; 
            int bodyLen = MessageBuilder.byteArrayToHex(message, bodyLenOffset, 1);
            int pos = bodyLenOffset + 1;
            int msgEnd = pos + bodyLen;
            while (pos < msgEnd) {
                // A 3 or 4 where a tag would begin ends the walk before msgEnd.
                if ((message[pos] == 3) || (message[pos] == 4)) {
                    break;
                }
                int tag = MessageBuilder.byteArrayToHex(message, pos, 3);
                pos += 3;

                int dataLen = MessageBuilder.byteArrayToHex(message, pos, 1);
                pos += 1;

                // Batch, stan and acquirer are decoded as BCD and the ids as strings, mirroring
                // getDataBlock. Unknown tags are skipped, a repeated tag overwrites, and absent
                // ones keep -1, "default", or 0 for the message number.
                switch (tag) {
                    case MessageFields.BATCH_NO: // batch no
                        this.setBatchNo(MessageBuilder.convertBcdToInt(message, pos, dataLen));
                        break;

                    case MessageFields.STAN_NO: // stan no
                        this.setStanNo(MessageBuilder.convertBcdToInt(message, pos, dataLen));
                        break;

                    case MessageFields.ACQUIRER_ID: // acquirer id
                        this.setAcquirerId(
                                MessageBuilder.convertBcdToInt(message, pos, dataLen));
                        break;

                    case MessageFields.MERCHANT_ID: // merchant id
                        this.setMerchantId(
                                MessageBuilder.byteArrayToString(message, pos, dataLen));
                        break;

                    case MessageFields.TERMINAL_ID: // terminal id
                        this.setTerminalId(
                                MessageBuilder.byteArrayToString(message, pos, dataLen));
                        break;

                    case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                        this.setMessageNumber(
                                MessageBuilder.byteArrayToHex(message, pos, dataLen));
                        break;
                }
                pos += dataLen;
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

        public Builder setBatchNo(int batchNo) {
            this.batchNo = batchNo;
            return this;
        }

        public Builder setStanNo(int stanNo) {
            this.stanNo = stanNo;
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder setTerminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public TranQueryRequest build() {
            return new TranQueryRequest(this);
        }
    }

}
