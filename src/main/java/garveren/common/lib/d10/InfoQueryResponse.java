/*
 * Encodes and decodes an information-query response as a framed byte message whose payload is a
 * sequence of tag-length-value entries. The Builder is filled either through its setters or by
 * parsing a received frame, and build() hands its values to the private constructor. getMessage
 * then wraps the data block from getDataBlock in the serial number, message type, sizes, CRC and
 * start and end bytes. Numeric fields holding -1 count as absent and are left out of the data
 * block. Every amount in the payload is scaled by decimalPoint when written and when read, so that
 * field governs how all of them are interpreted.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.models.Bonus;
import garveren.common.lib.d10.models.Discount;
import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoQueryResponse extends POSMessage {

    private int tranType;
    private int installmentCount;
    private double amount;
    private String cardPrefix;
    private String loyaltyCardNumber;
    private String loyaltyCardTrack;
    private int loyaltyCardBrand;
    private double cashBackAmount;
    private List<Discount> discountInfoList;
    private List<Bonus> selectedBonusList;
    private List<Bonus> bonusInfoList;
    private int decimalPoint;

    /**
     * Sentinel shared with the Builder defaults: an int or double field still equal to -1 is
     * skipped by getDataBlock. Because the amounts are doubles compared against it, an amount of
     * exactly -1.0 is skipped as well.
     */
    private static final int DEFAULT_INT = -1;
    /**
     * Starting value of the Builder's string fields when no setter is called for them.
     */
    private static final String DEFAULT_STRING = "default";

    private InfoQueryResponse(String serialNo, int messageType, int messageNumber) {
        super(serialNo, messageType, messageNumber);

    }

    /**
     * Takes the Builder's list references as they are, so the built response and the Builder share
     * the same list objects, and adding to the Builder after build() also changes this response.
     */
    private InfoQueryResponse(Builder builder) {
        // The message type is always the info-query response type, whatever the Builder was parsed
        // from; the parsing constructor rejects any other type anyway.
        super(builder.serialNo, MessageTypes.RESP_INFO_QUERY, builder.messageNumber);
        this.tranType = builder.tranType;
        this.installmentCount = builder.installmentCount;
        this.amount = builder.amount;
        this.cardPrefix = builder.cardPrefix;
        this.loyaltyCardNumber = builder.loyaltyCardNumber;
        this.loyaltyCardTrack = builder.loyaltyCardTrack;
        this.loyaltyCardBrand = builder.loyaltyCardBrand;
        this.cashBackAmount = builder.cashBackAmount;
        this.discountInfoList = builder.discountInfoList;
        this.selectedBonusList = builder.selectedBonusList;
        this.bonusInfoList = builder.bonusInfoList;
        this.decimalPoint = builder.decimalPoint;
    }

    public int getTranType() {
        return tranType;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public double getAmount() {
        return amount;
    }

    public String getCardPrefix() {
        return cardPrefix;
    }

    public double getCashBackAmount() {
        return cashBackAmount;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    public String getLoyaltyCardTrack() {
        return loyaltyCardTrack;
    }

    public int getLoyaltyCardBrand() {
        return loyaltyCardBrand;
    }

    public int getDecimalPoint() {
        return decimalPoint;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in the
     * next getMessage.
     */
    public List<Bonus> getSelectedBonusList() {
        return selectedBonusList;
    }

    public List<Bonus> getBonusInfoList() {
        return bonusInfoList;
    }

    public List<Discount> getDiscountInfoList() {
        return discountInfoList;
    }

    /**
     * Assembly order matters. The header size is inserted at the front only after the serial,
     * type, data size and data block are in place. The CRC is then taken over all of that,
     * including the header size. The start byte 2 and end byte 3 come last, so neither is covered
     * by the CRC or counted in the header size.
     */
    @Override
    public byte[] getMessage() {
        ByteList bytelist = new ByteList();
        // Pads the serial to 12 characters with leading '0', e.g. "123456" becomes "000000123456";
        // the parser reads these 12 bytes back at offset 3 without stripping the padding.
        bytelist.addAll(MessageBuilder.getBytes(StringUtils.padLeft(this.getSerialNo(), 12, '0')));
        bytelist.addAll(MessageBuilder.hexToByteArray(getMessageType()));
        byte[] block = getDataBlock();
        // The parser reads this size as the single byte at offset 18 and uses it to bound its tag
        // loop.
        bytelist.addAll(MessageBuilder.hexToByteArray(block.length));//DataSize
        bytelist.addAll(block);
        // Inserted at index 0, this counts only the bytes added so far. With the 12-byte serial,
        // 3-byte type and 1-byte size the parser expects, a 20-byte data block gives 12 + 3 + 1 +
        // 20 = 36.
        bytelist.addAll(0, MessageBuilder.hexToByteArray(bytelist.size(), 2));//HeaderSize
        bytelist.addAll(MessageBuilder.hexToByteArray(MessageBuilder.calcCRC16(bytelist.asPrimitiveArray(), 0, bytelist.size()), 2));//CRC
        bytelist.addAll(0, MessageBuilder.hexToByteArray(2));//STX
        bytelist.addAll(MessageBuilder.hexToByteArray(3));//ETX
        return bytelist.asPrimitiveArray();
    }

    /**
     * Writes fields in a fixed order, starting with the message sequence number, which is always
     * present; each optional numeric field is written only when it differs from -1.
     */
    private byte[] getDataBlock() {
        ByteList byteList = new ByteList();
        TLVUtils.addHex(byteList, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());
        if (this.tranType != DEFAULT_INT) {
            TLVUtils.addByteArray(byteList, MessageFields.TRAN_TYPE, MessageBuilder.hexToByteArray(this.tranType, 1));
        }
        if (this.installmentCount != DEFAULT_INT) {
            TLVUtils.addByteArray(byteList, MessageFields.INSTALLMENT_COUNT, MessageBuilder.hexToByteArray(this.installmentCount, 1));
        }
        if (this.amount != DEFAULT_INT) {
            TLVUtils.addDoubleBCD(byteList, MessageFields.AMOUNT, 6, this.amount, decimalPoint);
        }
        TLVUtils.addASCII(byteList, MessageFields.CARD_PREFIX, cardPrefix);
        TLVUtils.addASCII(byteList, MessageFields.LOYALTY_CARD_NO, this.loyaltyCardNumber);
        TLVUtils.addASCII(byteList, MessageFields.LOYALTY_CARD_TRACK2, this.loyaltyCardTrack);
        // The decimal point is written after the amount; the parser accepts either order because
        // its decimal-point case rescales amounts that were read earlier.
        if (this.decimalPoint != DEFAULT_INT) {
            TLVUtils.addHex(byteList, MessageFields.DECIMAL_POINT, 1, this.decimalPoint);
        }
        if (this.cashBackAmount != DEFAULT_INT) {
            TLVUtils.addDoubleBCD(byteList, MessageFields.CASHBACK_AMOUNT, 6, this.cashBackAmount, decimalPoint);
        }
        // Each selected bonus becomes a 2-byte type entry and a 6-byte BCD used-amount entry.
        // These inner entries are concatenated and then wrapped as the value of one outer
        // selected-bonus entry. That gives 4 + 2 + 4 + 6 = 16 bytes per bonus, the stride the
        // parser steps by. A null or empty list writes nothing.
        if ((this.selectedBonusList != null) && !selectedBonusList.isEmpty()) {
            ByteList bonusTLV = new ByteList();
            for (Bonus b : this.selectedBonusList) {
                TLVUtils.addByteArray(bonusTLV, MessageFields.BONUS_TYPE, MessageBuilder.hexToByteArray(b.getBonusType(), 2));
                TLVUtils.addDoubleBCD(bonusTLV, MessageFields.BONUS_USED, 6, b.getBonusUsed(), this.decimalPoint);
            }
            TLVUtils.addByteArray(byteList, MessageFields.BONUS_SELECT_INFO, bonusTLV.asPrimitiveArray());
        }
        // Each bonus also gets a 20-byte description entry, so one bonus takes 16 + 4 + 20 = 40
        // bytes in the parser's layout. Six entries added through addBonusInfo come to 240, within
        // the one-byte length the parser reads.
        if ((this.bonusInfoList != null) && !bonusInfoList.isEmpty()) {
            ByteList outerBonusTLV = new ByteList();
            for (int i = 0; i < this.bonusInfoList.size(); i++) {
                TLVUtils.addByteArray(outerBonusTLV, MessageFields.BONUS_TYPE, MessageBuilder.hexToByteArray(this.bonusInfoList.get(i).getBonusType(), 2));
                TLVUtils.addDoubleBCD(outerBonusTLV, MessageFields.BONUS_USEABLE, 6, this.bonusInfoList.get(i).getBonusUseable(), this.decimalPoint);
                TLVUtils.addDefinitionASCII(outerBonusTLV, MessageFields.BONUS_DESCRIPTION, 20, this.bonusInfoList.get(i).getBonusDescription());
            }
            TLVUtils.addByteArray(byteList, MessageFields.BONUS_INFO, outerBonusTLV.asPrimitiveArray());
        }

        // The parser reads the discount type back as one byte, so each discount takes 4 + 1 + 4 +
        // 6 + 4 + 20 = 39 bytes.
        if ((this.discountInfoList != null) && !this.discountInfoList.isEmpty()) {
            ByteList discountTLV = new ByteList();
            for (Discount d : this.discountInfoList) {
                TLVUtils.addByteArray(discountTLV, MessageFields.DISCOUNT_TYPE, MessageBuilder.hexToByteArray(d.getDiscountType()));
                TLVUtils.addDoubleBCD(discountTLV, MessageFields.DISCOUNT_USED, 6, d.getDiscountUsed(), this.decimalPoint);
                TLVUtils.addDefinitionASCII(discountTLV, MessageFields.DISCOUNT_DESCRIPTION, 20, d.getDiscountDescription());
            }
            TLVUtils.addByteArray(byteList, MessageFields.DISCOUNT_INFO, discountTLV.asPrimitiveArray());
        }

        return byteList.asPrimitiveArray();
    }

    /**
     * Numeric fields start at -1 so anything never set is left out of the data block. The lists
     * start empty so the add methods can append without a null check.
     */
    public static class Builder {

        private final String serialNo;
        /**
         * In the parsing constructor this stays 0 unless a message sequence number tag is present.
         */
        private int messageNumber;
        private int tranType = DEFAULT_INT;
        private int installmentCount = DEFAULT_INT;
        private double amount = DEFAULT_INT;
        private String cardPrefix = DEFAULT_STRING;
        private double cashBackAmount = DEFAULT_INT;
        private String loyaltyCardNumber = DEFAULT_STRING;
        private String loyaltyCardTrack = DEFAULT_STRING;
        private int loyaltyCardBrand = DEFAULT_INT;
        private int decimalPoint = DEFAULT_INT;
        private List<Bonus> selectedBonusList = new ArrayList<>();
        private List<Bonus> bonusInfoList = new ArrayList<>();
        private List<Discount> discountInfoList = new ArrayList<>();

        /**
         * Builds InfoQueryResponse object with given data
         *
         * @param serialNo Serial No of the POS
         * @param messageNumber Message Number
         */
        public Builder(String serialNo, int messageNumber) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
        }

        /**
         * Builds InfoQueryResponse object by parsing a byte array. Only the
         * message type is validated.
         *
         * @param data Raw message byte array with STX, HeaderSize, SerialNo,
         * MessageType, DataSize and Data fields.
         */
        public Builder(byte[] data) {
            // A frame needs at least 19 bytes: start byte at 0, 2-byte header size at 1-2, 12-byte
            // serial at 3-14, 3-byte message type at 15-17 and 1-byte data size at 18, so the TLV
            // data starts at offset 19.
            requireRange(data, 0, 19);
            // Uses the platform default charset and keeps any leading '0' padding the sender
            // added.
            serialNo = new String(MessageBuilder.getBytesFromOffset(data, 3, 12));
            int messageType = MessageBuilder.byteArrayToHex(data, 15, 3);
            if (messageType != MessageTypes.RESP_INFO_QUERY) {
                throw new java.lang.IllegalArgumentException("Message Type mismatch");
            } else {
                int i = 19;
                // The loop ends once i reaches the data size plus 19; e.g. a size of 20 ends
                // parsing at offset 39, so the CRC and end byte that follow the data are not read.
                int length = MessageBuilder.byteArrayToHex(data, 18, 1); //size of tlvs
                while (i < (length + 19)) {
                    requireRange(data, i, 1);
                    // A tag starting with byte 3 or 4 ends parsing early, even before the declared
                    // size is used up.
                    if ((data[i] == 3) || (data[i] == 4)) {
                        break;
                    }

                    // Covers the 3-byte tag and 1-byte length; the following requireRange then
                    // checks that the whole value fits before any case reads it.
                    requireRange(data, i, 4);
                    int type = MessageBuilder.byteArrayToHex(data, i, 3);
                    i += 3;
                    int tlvLength = MessageBuilder.byteArrayToHex(data, i, 1);
                    i++;
                    requireRange(data, i, tlvLength);
                    switch (type) {
                        case MessageFields.MESSAGE_SEQUENCE_NO: {
                            setMessageNumber(MessageBuilder.byteArrayToHex(data, i, tlvLength));
                            break;
                        }
                        case MessageFields.TRAN_TYPE: {
                            setTranType(MessageBuilder.byteArrayToHex(data, i, tlvLength));
                            break;
                        }
                        case MessageFields.INSTALLMENT_COUNT: {
                            setInstallmentCount(MessageBuilder.byteArrayToHex(data, i, tlvLength));
                            break;
                        }
                        case MessageFields.AMOUNT: {
                            // This uses the decimalPoint known so far (0 while unknown). If the
                            // decimal-point tag arrives later, that case rescales the value.
                            setAmount(MessageBuilder.convertBCDtoDouble(data, i, tlvLength, Math.max(decimalPoint, 0)));
                            break;
                        }
                        case MessageFields.CARD_PREFIX: {
                            setCardPrefix(MessageBuilder.byteArrayToString(data, i, tlvLength));
                            break;
                        }
                        case MessageFields.LOYALTY_CARD_NO: {
                            setLoyaltyCardNumber(MessageBuilder.byteArrayToString(data, i, tlvLength));
                            break;
                        }
                        case MessageFields.LOYALTY_CARD_TRACK2: {
                            setLoyaltyCardTrack(MessageBuilder.byteArrayToString(data, i, tlvLength));
                            break;
                        }
                        // Rescales amounts that were read earlier with 0 decimals; e.g. an amount
                        // read as 12345.0 becomes 123.45 when the decimal point is 2. Amounts read
                        // after this tag already use the new scale.
                        case MessageFields.DECIMAL_POINT: {
                            setDecimalPoint(MessageBuilder.byteArrayToHex(data, i, tlvLength));
                            if (amount != DEFAULT_INT) {
                                setAmount(amount / Math.pow(10, decimalPoint));
                            }
                            if (cashBackAmount != DEFAULT_INT) {
                                setCashBackAmount(cashBackAmount / Math.pow(10, decimalPoint));
                            }
                            break;
                        }
                        case MessageFields.CASHBACK_AMOUNT: {
                            setCashBackAmount(MessageBuilder.convertBCDtoDouble(data, i, tlvLength, Math.max(decimalPoint, 0)));
                            break;
                        }
                        // Replaces any earlier list, then walks fixed 16-byte entries, stepping
                        // over each inner tag and length by fixed offsets. It reads a 2-byte type
                        // and a 6-byte BCD amount from each entry. These amounts use decimalPoint
                        // as it stands at this point, and a later decimal-point tag does not
                        // revisit them. addSelectedPointInfo keeps only the first six entries,
                        // while j still walks all of them.
                        case MessageFields.BONUS_SELECT_INFO: {
                            this.selectedBonusList = new ArrayList<>();
                            int j = i;
                            while (j < i + tlvLength) {
                                requireRange(data, j, 16);
                                j += 3;//bonusType Tag
                                j++;//bonusType Length
                                int bonusType = MessageBuilder.byteArrayToHex(data, j, 2);
                                j += 2;
                                j += 3;//bonusUsed Tag
                                j++;//bonusUsed Length
                                double bonusUsed = MessageBuilder.convertBCDtoDouble(data, j, 6, decimalPoint);
                                j += 6;
                                addSelectedPointInfo(new Bonus(bonusType, bonusUsed, 0, ""));
                            }
                            break;
                        }
                        // Same pattern with 40-byte entries: 2-byte type, 6-byte usable amount and
                        // 20-byte description. The used amount is stored as 0, and only six
                        // entries are kept.
                        case MessageFields.BONUS_INFO: {
                            this.bonusInfoList = new ArrayList<>();
                            int j = i;
                            while (j < i + tlvLength) {
                                requireRange(data, j, 40);
                                j += 3;//bonusType Tag
                                j++;//bonusType Length
                                int bonusType = MessageBuilder.byteArrayToHex(data, j, 2);
                                j += 2;
                                j += 3;//bonusUseable Tag
                                j++;//bonusUseable Length
                                double bonusUseable = MessageBuilder.convertBCDtoDouble(data, j, 6, decimalPoint);
                                j += 6;
                                j += 3;//description Tag
                                j++;//description Length
                                String description = MessageBuilder.convertBytesToDefinition(data, j, 20);
                                j += 20;
                                addBonusInfo(new Bonus(bonusType, 0, bonusUseable, description));
                            }
                            break;
                        }
                        // Same pattern with 39-byte entries: 1-byte type, 6-byte used amount and
                        // 20-byte description, with at most six kept.
                        case MessageFields.DISCOUNT_INFO: {
                            this.discountInfoList = new ArrayList<>();
                            int j = i;
                            while (j < i + tlvLength) {
                                requireRange(data, j, 39);
                                j += 3;//discountType Tag
                                j++;//discountType Length
                                int discountType = MessageBuilder.byteArrayToHex(data, j, 1);
                                j++;
                                j += 3;//discountUsed Tag
                                j++;//discountUsed Length
                                double discountUsed = MessageBuilder.convertBCDtoDouble(data, j, 6, decimalPoint);
                                j += 6;
                                j += 3;//description Tag
                                j++;//description Length
                                String description = MessageBuilder.convertBytesToDefinition(data, j, 20);
                                j += 20;
                                addDiscountInfo(new Discount(discountType, discountUsed, description));
                            }
                            break;
                        }

                        default:
                            break;
                    }
                    // Advances past the value whatever the tag, so unknown tags and the nested
                    // cases, which move their own index j, all resume at the next top-level tag.
                    i += tlvLength;
                }
            }

        }

        /**
         * Written as offset > data.length - length so a large offset or length cannot overflow
         * int; e.g. offset 19 and length 4 on a 20-byte array give 19 > 16, which throws.
         */
        private static void requireRange(byte[] data, int offset, int length) {
            if (offset < 0 || length < 0 || offset > data.length - length) {
                throw new java.lang.IllegalArgumentException("Message truncated");
            }
        }

        public Builder setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
            return this;
        }

        public Builder setTranType(int transactionType) {
            this.tranType = transactionType;
            return this;
        }

        public Builder setInstallmentCount(int installmentCount) {
            this.installmentCount = installmentCount;
            return this;
        }

        public Builder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCardPrefix(String cardPrefix) {
            this.cardPrefix = cardPrefix;
            return this;
        }

        public Builder setCashBackAmount(double cashBackAmount) {
            this.cashBackAmount = cashBackAmount;
            return this;
        }

        public Builder setLoyaltyCardNumber(String loyaltyCardNumber) {
            this.loyaltyCardNumber = loyaltyCardNumber;
            return this;
        }

        public Builder setLoyaltyCardTrack(String loyaltyCardTrack) {
            this.loyaltyCardTrack = loyaltyCardTrack;
            return this;
        }

        public Builder setLoyaltyCardBrand(int loyaltyCardBrand) {
            this.loyaltyCardBrand = loyaltyCardBrand;
            return this;
        }

        /**
         * Stores the given list reference without the six-entry limit that addSelectedPointInfo
         * applies.
         */
        public Builder setSelectedBonusList(List<Bonus> selectedBonusInfo) {
            this.selectedBonusList = selectedBonusInfo;
            return this;
        }

        public Builder setBonusInfoList(List<Bonus> bonusInfoList) {
            this.bonusInfoList = bonusInfoList;
            return this;
        }

        public Builder setDiscountInfoList(List<Discount> discountInfoList) {
            this.discountInfoList = discountInfoList;
            return this;
        }

        /**
         * Entries beyond the sixth are dropped without notice; the Builder is still returned, so
         * chained calls continue.
         */
        public Builder addDiscountInfo(Discount discountInfo) {
            if (this.discountInfoList.size() < 6) {
                this.discountInfoList.add(discountInfo);
            }
            return this;
        }

        public Builder addBonusInfo(Bonus bonusInfo) {
            if (this.bonusInfoList.size() < 6) {
                this.bonusInfoList.add(bonusInfo);
            }
            return this;
        }

        /**
         * Wraps the values in a Bonus with 0 in its second position, the same shape the parser
         * builds for bonus-info entries, and then applies the six-entry limit.
         */
        public Builder addBonusInfo(int bonusType, double bonusUsed, String bonusDescription) {
            return addBonusInfo(new Bonus(bonusType, 0, bonusUsed, bonusDescription));
        }

        public Builder addSelectedPointInfo(Bonus bonusInfo) {
            if (this.selectedBonusList.size() < 6) {
                selectedBonusList.add(bonusInfo);
            }
            return this;
        }

        public Builder setDecimalPoint(int decimalPoint) {
            this.decimalPoint = decimalPoint;
            return this;
        }

        /**
         * Each call creates a new response that shares this Builder's lists.
         */
        public InfoQueryResponse build() {
            return new InfoQueryResponse(this);
        }
    }
}
