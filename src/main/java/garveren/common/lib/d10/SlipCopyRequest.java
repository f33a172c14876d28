/*
 * Encodes and decodes a slip copy request frame that names a transaction by batch and stan number,
 * with optional slip type, acquirer, merchant, terminal and transaction type. Builder collects the
 * fields, defaulting each optional one to -1 or the string "default", and build hands them to the
 * private constructors. getDataBlock turns the fields into tag entries, leaving out those still at
 * their default, and getMessage wraps that body in the serial, type, length, CRC16 and marker
 * frame that Builder(byte[]) parses back.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

public class SlipCopyRequest extends POSMessage {

    /**
     * Sentinel string: a merchant or terminal id equal to it is left out of the data block.
     */
    private static final String DEFAULT_STRING = "default";

    /**
     * Sentinel for unset numeric fields; slip type, acquirer id and transaction type are left out
     * while they equal -1.
     */
    private static final int DEFAULT_INT = -1;

    private int slipType;
    private int batchNo;
    private int stanNo;
    private int acquirerId;
    private int tranType;
    private String merchantId;
    private String terminalId;

    private SlipCopyRequest(String serialNo, int messageNumber, int slipType,
                            int batchNo, int stanNo, int acquirerId) {
        super(serialNo, MessageTypes.REQ_SLIP_COPY, messageNumber);
        this.slipType = slipType;
        this.batchNo = batchNo;
        this.stanNo = stanNo;
        this.acquirerId = acquirerId;
    }

    /**
     * The six-argument constructor sets only the first fields, so transaction type, merchant id
     * and terminal id are copied here after the delegated call.
     */
    private SlipCopyRequest(Builder builder) {
        this(builder.serialNo, builder.messageNumber, builder.slipType,
             builder.batchNo, builder.stanNo,
             builder.acquirerId);
        this.tranType = builder.tranType;
        this.merchantId = builder.merchantId;
        this.terminalId = builder.terminalId;
    }

    public int getSlipType() {
        return slipType;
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

    public int getTranType() {
        return tranType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /**
     * The length prefix is inserted after the body and before the CRC so the checksum covers it,
     * and the markers go on last. A body holding only the sequence, batch and stan entries is 7 +
     * 7 + 7 = 21 bytes, which gives a prefix of 12 + 3 + 1 + 21 = 37 with the parser's widths.
     */
    @Override
    public byte[] getMessage() {
        ByteList message = new ByteList();
        // SerialNo
        message.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        // MessageType
        message.addAll(MessageBuilder.hexToByteArray(getMessageType()));

        // Message
        byte[] dataBlock = getDataBlock();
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
     * Entries are appended in a fixed order: sequence number, slip type, batch, stan, acquirer,
     * merchant, terminal, transaction type. The parser matches by tag, so this order is not read
     * back. Merchant and terminal ids are compared with equals, so both must be non-null.
     */
    private byte[] getDataBlock() {
        ByteList dataBlock = new ByteList();

        // message number
        TLVUtils.addHex(dataBlock, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());

        // slip type
        if (slipType != DEFAULT_INT)
            TLVUtils.addHex(dataBlock, MessageFields.SLIP_TYPE, 1, slipType);

        // batch no, stan no
        TLVUtils.addIntBCD(dataBlock, MessageFields.BATCH_NO, 3, batchNo);
        // Like the batch number above, the stan number is written as 3 BCD bytes with no -1 check,
        // so an unset value is still encoded.
        TLVUtils.addIntBCD(dataBlock, MessageFields.STAN_NO, 3, stanNo);

        // acquirer id
        if (acquirerId != DEFAULT_INT)
            TLVUtils.addIntBCD(dataBlock, MessageFields.ACQUIRER_ID, 2, acquirerId);

        // merchant id
        if (!merchantId.equals(DEFAULT_STRING))
            TLVUtils.addASCII(dataBlock, MessageFields.MERCHANT_ID, merchantId);

        // terminal id
        if (!terminalId.equals(DEFAULT_STRING))
            TLVUtils.addASCII(dataBlock, MessageFields.TERMINAL_ID, terminalId);

        // transaction type
        if (tranType != DEFAULT_INT)
            TLVUtils.addHex(dataBlock, MessageFields.TRAN_TYPE, 1, tranType);

        return dataBlock.asPrimitiveArray();
    }

    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private int slipType = DEFAULT_INT;
        private int batchNo = DEFAULT_INT;
        private int stanNo = DEFAULT_INT;
        private int acquirerId = DEFAULT_INT;
        private int tranType = DEFAULT_INT;
        private String merchantId = DEFAULT_STRING;
        private String terminalId = DEFAULT_STRING;

        /**
         * Sets the core fields; transaction type and the merchant and terminal ids keep their
         * defaults until their setters are called.
         */
        public Builder(String serialNo, int messageNumber, int slipType,
                       int batchNo, int stanNo, int acquirerId) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.slipType = slipType;
            this.stanNo = stanNo;
            this.batchNo = batchNo;
            this.acquirerId = acquirerId;
        }

        /**
         * Reads the serial at offset 3 and checks the type at 15 against a slip copy request,
         * throwing IllegalArgumentException otherwise. It then walks tag entries from 19 for the
         * one-byte body length read at 18, and a 3 or 4 at a tag position stops the walk.
         */
        public Builder(byte[] message) {
            setSerialNo(new String(MessageBuilder.getBytesFromOffset(message, 3, 12)));
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.REQ_SLIP_COPY) {
                throw new IllegalArgumentException("Message type mismatch");
            }
            int bodyLenOffset = 18; 
            int bodyLen = MessageBuilder.byteArrayToHex(message, bodyLenOffset, 1);
            int pos = bodyLenOffset + 1;
            int msgEnd = pos + bodyLen;
            while (pos < msgEnd) {
                if ((message[pos] == 3) || (message[pos] == 4)) {
                    break;
                }
                int tag = MessageBuilder.byteArrayToHex(message, pos, 3);
                pos = pos + 3;
                int dataLen = MessageBuilder.byteArrayToHex(message, pos, 1);
                pos = pos + 1;
                // Numbers are decoded as BCD or hex to mirror how getDataBlock wrote each one, and
                // the two ids as strings of their declared length. Unknown tags fall through and
                // are skipped. Fields with no tag keep -1 or "default", and the message number
                // stays 0.
                switch (tag) {
                    case MessageFields.SLIP_TYPE: // slip type
                        setSlipType(MessageBuilder.byteArrayToHex(message, pos, dataLen));
                        break;

                    case MessageFields.BATCH_NO: // batch no
                        setBatchNo(MessageBuilder.convertBcdToInt(message, pos, dataLen));
                        break;

                    case MessageFields.STAN_NO: // stan no
                        setStanNo(MessageBuilder.convertBcdToInt(message, pos, dataLen));
                        break;

                    case MessageFields.ACQUIRER_ID: // acquirer id
                        setAcquirerId(MessageBuilder.convertBcdToInt(message, pos, dataLen));
                        break;

                    case MessageFields.TRAN_TYPE: // transaction type
                        setTranType(MessageBuilder.byteArrayToHex(message, pos, dataLen));
                        break;

                    case MessageFields.MERCHANT_ID: // merchant id
                        setMerchantId(MessageBuilder.byteArrayToString(message, pos, dataLen));
                        break;

                    case MessageFields.TERMINAL_ID: // terminal id
                        setTerminalId(MessageBuilder.byteArrayToString(message, pos, dataLen));
                        break;

                    case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                        setMessageNumber(MessageBuilder.byteArrayToHex(message, pos, dataLen));
                        break;
                }
                // Advancing by the declared length keeps pos on the next tag. For example, a batch
                // entry whose tag starts at 19 leaves pos at 23 after its 4 header bytes and at 26
                // after its 3 value bytes.
                pos = pos + dataLen;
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

        public Builder setSlipType(int slipType) {
            this.slipType = slipType;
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

        public Builder setAcquirerId(int acquirerId) {
            this.acquirerId = acquirerId;
            return this;
        }

        public Builder setTranType(int tranType) {
            this.tranType = tranType;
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

        public SlipCopyRequest build() {
            return new SlipCopyRequest(this);
        }
    }

}
