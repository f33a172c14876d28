/*
 * Builds and parses an information query request message carried as TLV entries. The Builder
 * collects fields through setters or by decoding a received frame. build() copies those fields
 * into an immutable request, and getMessage() encodes them. getMessage() wraps the TLV data block
 * from getDataBlock() in a header, a CRC-16 and STX/ETX bytes. Optional fields left at the
 * sentinel defaults are skipped on encoding, so a decoded frame only fills the fields it actually
 * carried.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.models.Bonus;
import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoQueryRequest extends POSMessage {

    private int acquirerId;                     //Acquirer ID
    private int issuerId;                       //Issuer ID
    private int cardType;                       //Card Type
    private String cardPrefix;                  //Card Prefix
    private String loyaltyCardNumber;           //Loyalty Card Number
    private int loyaltyCardBrand;               //Loyalty Card Brand ID
    private int tranTypeList;                   //Transaction Type List
    private List<Bonus> bonusInfoList;          //Bonus Info. list (max 6)
    private int infoQueryType;                  //Information Query Type
    /**
     * Scale used when encoding and decoding bonus useable amounts; stays DEFAULT_INT when no
     * DECIMAL_POINT entry was set or received.
     */
    private int decimalPoint;

    /**
     * Sentinel meaning "not set" for optional int fields; a real value of -1 is therefore
     * indistinguishable from unset and is never written.
     */
    private final static int DEFAULT_INT = -1;
    /**
     * Sentinel meaning "not set" for optional string fields; a card prefix or loyalty number
     * literally equal to this text is dropped from the data block.
     */
    private final static String DEFAULT_STRING = "default";

    private InfoQueryRequest(String serialNo, int messageType, int messageNumber) {
        super(serialNo, messageType, messageNumber);
    }

    /**
     * Copies the builder's values, but the bonus list is assigned by reference, so later changes
     * to the builder's list are visible through getBonusInfoList().
     */
    private InfoQueryRequest(Builder builder) {
        super(builder.serialNo, MessageTypes.REQ_INFO_QUERY, builder.messageNumber);
        this.acquirerId = builder.acquirerId;
        this.issuerId = builder.issuerId;
        this.cardType = builder.cardType;
        this.cardPrefix = builder.cardPrefix;
        this.loyaltyCardNumber = builder.loyaltyCardNumber;
        this.loyaltyCardBrand = builder.loyaltyCardBrand;
        this.tranTypeList = builder.tranTypeList;
        this.bonusInfoList = builder.bonusInfoList;
        this.infoQueryType = builder.infoQueryType;
        this.decimalPoint = builder.decimalPoint;
    }

    /**
     * Build and return the TLV data block of the message (not including the header).
     * Optional fields still holding their default value are left out.
     */
    private byte[] getDataBlock() {
        // Entries are appended in a fixed order: sequence number and query type always, then each
        // optional field only if it differs from its sentinel.
        ByteList data = new ByteList();

        //Set Message Number
        TLVUtils.addHex(data, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());

        //Information Query Type
        TLVUtils.addByteArray(data, MessageFields.INFO_QUERY_TYPE, MessageBuilder.hexToByteArray(this.infoQueryType, 1));

        //Set Card prefix
        if (!(this.cardPrefix.equals(DEFAULT_STRING))) {
            TLVUtils.addASCII(data, MessageFields.CARD_PREFIX, this.cardPrefix);
        }
        // Decimal Point
        if (this.decimalPoint != DEFAULT_INT) {
            TLVUtils.addHex(data, MessageFields.DECIMAL_POINT, 1, this.decimalPoint);
        }
        // Acquirer ID
        if (this.acquirerId != DEFAULT_INT) {
            TLVUtils.addIntBCD(data, MessageFields.ACQUIRER_ID, 2, this.acquirerId);
        }
        // Issuer ID
        if (this.issuerId != DEFAULT_INT) {
            TLVUtils.addIntBCD(data, MessageFields.ISSUER_ID, 2, this.issuerId);
        }
        // Card Type
        if (this.cardType != DEFAULT_INT) {
            TLVUtils.addHex(data, MessageFields.CARD_TYPE, 1, this.cardType);
        }
        // Loyalty Card Number
        if (!(this.loyaltyCardNumber.equals(DEFAULT_STRING))) {
            TLVUtils.addASCII(data, MessageFields.LOYALTY_CARD_NO, this.loyaltyCardNumber);
        }
        // Loyalty Card Brand ID
        if (this.loyaltyCardBrand != DEFAULT_INT) {
            TLVUtils.addHex(data, MessageFields.LOYALTY_CARD_BRAND, this.loyaltyCardBrand);
        }
        // Transaction Type List
        if (this.tranTypeList != DEFAULT_INT) {
            TLVUtils.addHex(data, MessageFields.TRAN_TYPE_LIST, this.tranTypeList);
        }
        // Bonus Info. List
        if (this.bonusInfoList != null && !bonusInfoList.isEmpty()) {
            // Bonus records are first built as nested TLV entries in their own buffer, then
            // written as the single value of one BONUS_INFO entry.
            ByteList bonusInfo = new ByteList();
            for (Bonus bonus : this.bonusInfoList) {
                TLVUtils.addByteArray(bonusInfo, MessageFields.BONUS_TYPE, MessageBuilder.hexToByteArray(bonus.getBonusType(), 2));
                // Uses decimalPoint as stored, the same scale the parser applies when reading the
                // amount back.
                TLVUtils.addDoubleBCD(bonusInfo, MessageFields.BONUS_USEABLE, 6, bonus.getBonusUseable(), decimalPoint);
                // Written with a fixed width of 20, matching the 20-byte description slot the
                // parser expects in each 36-byte record.
                TLVUtils.addDefinitionASCII(bonusInfo, MessageFields.BONUS_DESCRIPTION, 20, bonus.getBonusDescription());
            }

            TLVUtils.addByteArray(data, MessageFields.BONUS_INFO, bonusInfo.asPrimitiveArray());
        }

        return data.asPrimitiveArray();
    }

    public int getInfoQueryType() {
        return infoQueryType;
    }

    public String getCardPrefix() {
        return cardPrefix;
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    public int getIssuerId() {
        return issuerId;
    }

    public int getCardType() {
        return cardType;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    public int getLoyaltyCardBrand() {
        return loyaltyCardBrand;
    }

    public int getTranTypeList() {
        return tranTypeList;
    }

    public int getDecimalPoint() {
        return decimalPoint;
    }

    public List<Bonus> getBonusInfoList() {
        return bonusInfoList;
    }

    @Override
    public byte[] getMessage() {
        // Byte order of the finished frame is STX, 2-byte length, serial, message type, data
        // length, data block, 2-byte CRC, ETX.
        ByteList message = new ByteList();
        //Set serial No
        message.addAll(MessageBuilder.getBytes(StringUtils.padLeft(this.getSerialNo(), 12, '0')));
        //Set Message Type
        message.addAll(MessageBuilder.hexToByteArray(this.getMessageType()));

        //Prepare data block
        byte[] dataBlock = this.getDataBlock();

        //Set data block length
        message.addAll(MessageBuilder.hexToByteArray(dataBlock.length));

        //Add data block
        message.addAll(dataBlock);

        //Add message length (2 byte) to the header
        message.addAll(0, MessageBuilder.hexToByteArray(message.size(), 2));

        //Add CRC-16
        message.addAll(MessageBuilder.hexToByteArray(MessageBuilder.calcCRC16(message.asPrimitiveArray(), 0, message.size()), 2));

        //Insert STX at start
        message.addAll(0, MessageBuilder.hexToByteArray(2));

        //Add ETX at end
        message.addAll(MessageBuilder.hexToByteArray(3));

        return message.asPrimitiveArray();
    }

    /**
     * Unset optional fields start at the sentinels so getDataBlock can omit them; serial, message
     * number and query type are always sent.
     */
    public static class Builder {
        private String cardPrefix = DEFAULT_STRING;
        private int acquirerId = DEFAULT_INT;
        private int issuerId = DEFAULT_INT;
        private int cardType = DEFAULT_INT;
        private String loyaltyCardNumber = DEFAULT_STRING;
        private int loyaltyCardBrand = DEFAULT_INT;
        private int tranTypeList = DEFAULT_INT;
        private List<Bonus> bonusInfoList = new ArrayList<>();
        private final String serialNo;
        private int messageNumber;
        private int infoQueryType;
        private int decimalPoint = DEFAULT_INT;

        /**
         * Starts every optional field at its sentinel, so callers set only what the query needs.
         */
        public Builder(String serialNo, int messageNumber, int infoQueryType) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.infoQueryType = infoQueryType;
        }

        /**
         * Offsets assume the frame layout getMessage produces: STX at 0, length at 1 to 2, serial
         * at 3 to 14, type at 15 to 17, data length at 18, data from 19.
         */
        public Builder(byte[] data) {
            if (data == null || data.length < 19) {
                throw new IllegalArgumentException("Message too short");
            }

            // Serial number
            serialNo = new String(MessageBuilder.getBytesFromOffset(data, 3, 12));

            // Check Message Type
            // 0xFF8A79 - Information Query Request
            if (MessageBuilder.byteArrayToHex(data, 15, 3) != MessageTypes.REQ_INFO_QUERY) {
                throw new IllegalArgumentException("Message Type mismatch");
            }

            int dataBlockLength = MessageBuilder.byteArrayToHex(data,18,1);

            int tag = 0, length = 0;

            int startIndex = 19;
            // Clamped to the array size so a data length byte larger than the received frame
            // cannot push reads past the end.
            int endIndex = Math.min(startIndex + dataBlockLength, data.length);

            int index = startIndex;

            // Read TLV entries until the end of the data block or an ETX/EOT byte
            while(index < endIndex && data[index] != 3 && data[index] != 4){
                // Needs the 3-byte tag and 1-byte length to fit before reading them.
                if (index + 4 > data.length) {
                    throw new IllegalArgumentException("Malformed data block");
                }
                tag = MessageBuilder.byteArrayToHex(data,index,3);
                index +=3;

                length = MessageBuilder.byteArrayToHex(data,index,1);
                index += 1;
                // Checks that the value fits in the array before any case reads it; a length past
                // the end rejects the whole frame.
                if (length < 0 || index + length > data.length) {
                    throw new IllegalArgumentException("Malformed data block");
                }
                // Tags without a case are skipped by the index advance below, and a repeated tag
                // overwrites the earlier value.
                switch (tag) {
                    case MessageFields.MESSAGE_SEQUENCE_NO:
                        setMessageNumber(MessageBuilder.byteArrayToHex(data, index, length));
                        break;
                    case MessageFields.INFO_QUERY_TYPE:
                        setInfoQueryType(MessageBuilder.byteArrayToHex(data, index, length));
                        break;
                    case MessageFields.CARD_PREFIX:
                        setCardPrefix(MessageBuilder.byteArrayToString(data, index, length));
                        break;
                    case MessageFields.DECIMAL_POINT:
                        setDecimalPoint(MessageBuilder.byteArrayToHex(data, index, length));
                        break;
                    case MessageFields.ACQUIRER_ID:
                        setAcquirerId(MessageBuilder.convertBcdToInt(data, index, length));
                        break;
                    case MessageFields.ISSUER_ID:
                        setIssuerId(MessageBuilder.convertBcdToInt(data, index, length));
                        break;
                    case MessageFields.CARD_TYPE:
                        setCardType(MessageBuilder.byteArrayToHex(data, index, length));
                        break;
                    case MessageFields.LOYALTY_CARD_NO:
                        setLoyaltyCardNumber(MessageBuilder.byteArrayToString(data, index, length));
                        break;
                    case MessageFields.LOYALTY_CARD_BRAND:
                        setLoyaltyCardBrand(MessageBuilder.byteArrayToHex(data, index, length));
                        break;
                    case MessageFields.TRAN_TYPE_LIST:
                        setTranTypeList(MessageBuilder.byteArrayToHex(data, index, length));
                        break;
                    case MessageFields.BONUS_INFO:
                        // Resets the list, so only the last BONUS_INFO entry in a frame is kept.
                        bonusInfoList = new ArrayList<>();
                        int bonusIndex = index;
                        // Each record is 36 bytes: (4+2)+(4+6)+(4+20). With length 72, records
                        // start at index and index+36, and the loop stops at index+72. Any tail
                        // shorter than 36 bytes is ignored.
                        while(bonusIndex + 36 <= (index+length)){

                            // Bonus type: tag (3) + length (1) + value (2)
                            bonusIndex += 3 + 1;
                            int bonusType = MessageBuilder.byteArrayToHex(data, bonusIndex, 2);
                            bonusIndex += 2;

                            // Bonus useable: tag (3) + length (1) + BCD value (6)
                            bonusIndex += 3 + 1;
                            // Uses whatever decimalPoint has been read so far, so a DECIMAL_POINT
                            // entry must come before BONUS_INFO in the frame to take effect.
                            double bonusUseable = MessageBuilder.convertBCDtoDouble(data, bonusIndex, 6, decimalPoint);
                            bonusIndex += 6;

                            // Bonus description: tag (3) + length (1) + value (20)
                            bonusIndex += 3 + 1;
                            String bonusDescription = MessageBuilder.convertBytesToDefinition(data, bonusIndex, 20);
                            bonusIndex += 20;

                            // Goes through addBonusInfo, so records beyond six in one entry are
                            // dropped silently.
                            addBonusInfo(new Bonus(bonusType, 0.0, bonusUseable, bonusDescription));
                        }
                        break;
                }
                index+=length;
            }

        }

        private Builder setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
            return this;
        }

        public Builder setInfoQueryType(int infoQueryType) {
            this.infoQueryType = infoQueryType;
            return this;
        }

        public Builder setCardPrefix(String cardPrefix) {
            this.cardPrefix = cardPrefix;
            return this;
        }

        public Builder setAcquirerId(int acquirerId) {
            this.acquirerId = acquirerId;
            return this;
        }

        public Builder setIssuerId(int issuerId) {
            this.issuerId = issuerId;
            return this;
        }

        public Builder setCardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder setLoyaltyCardNumber(String loyaltyCardNumber) {
            this.loyaltyCardNumber = loyaltyCardNumber;
            return this;
        }

        public Builder setLoyaltyCardBrand(int loyaltyCardBrand) {
            this.loyaltyCardBrand = loyaltyCardBrand;
            return this;
        }

        public Builder setTranTypeList(int tranTypeList) {
            this.tranTypeList = tranTypeList;
            return this;
        }

        /**
         * Replaces the list outright; it is stored as given, so the six-item cap is not applied to
         * it and later addBonusInfo calls mutate the caller's list.
         */
        public Builder setBonusInfoList(List<Bonus> bonusInfoList) {
            this.bonusInfoList = bonusInfoList;
            return this;
        }

        public Builder addBonusInfo(Bonus bonus) {
            // Silently ignores additions once six bonuses are held; the call still returns this
            // for chaining.
            if (bonusInfoList.size() < 6) {
                bonusInfoList.add(bonus);
            }
            return this;
        }

        public Builder addBonusInfo(int bonusType, double bonusUseable, String bonusDescription) {
            return addBonusInfo(new Bonus(bonusType, 0.0, bonusUseable, bonusDescription));
        }

        public Builder setDecimalPoint(int decimalPoint) {
            this.decimalPoint = decimalPoint;
            return this;
        }

        /**
         * The same builder can build again, but each request built from it shares the builder's
         * bonus list.
         */
        public InfoQueryRequest build() {
            return new InfoQueryRequest(this);
        }


    }
}
