/*
 * Holds a payment response, turns its fields into a framed byte message, and, through the nested
 * Builder, reads such a message back into fields. A Builder is filled either from the sixteen
 * mandatory values plus optional setters, or by walking the tag-length-value data block of a
 * received byte array; build() then copies its values into a new PaymentResponse, whose getters
 * return them. getMessage wraps the data block from getDataBlock in serial number, message type,
 * lengths, a CRC-16 and start and end bytes. Optional values use the string "default" or -1 to
 * mean absent, and getDataBlock leaves such fields out. Bonus, discount and fee lists are passed
 * by reference and capped at six entries.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.models.Bonus;
import garveren.common.lib.d10.models.Discount;
import garveren.common.lib.d10.models.Fee;
import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaymentResponse extends POSMessage {
    /**
     * Marks an optional string field as unset; getDataBlock compares with equals and omits the
     * field on a match, so a real value equal to "default" is never sent.
     */
    private static final String DEFAULT_STRING = "default";
    /**
     * Marks an optional int field as unset; a real value of -1 is likewise never sent.
     */
    private static final int DEFAULT_INT = -1;

    private String authCode;
    private String responseCode;
    private double amount;
    private int POSEM;
    private int tranType;
    private int acquirerID;
    private int issuerID;
    private String merchantID;
    private String terminalID;
    private int batchNo;
    private int stanNo;
    private Calendar tranDate;
    private Calendar tranTime;
    private String cardNo;

    private String refNo;
    private int cardType;
    private String tranResultMessage;
    private int errorCode;
    private int installmentCount;
    private int currencyCode;
    private int decimalPoint;
    private String AID;
    private int NTCM;
    private List<Bonus> bonusList;
    private List<Discount> discountList;
    private List<Fee> feeList;

    /**
     * Sets only the mandatory fields and fixes the message type to RESP_PAYMENT; the optional
     * fields stay at Java defaults until the Builder-based constructor, its only caller, fills
     * them.
     */
    private PaymentResponse(String serialNo, int messageNumber, String authCode, String responseCode, double amount,
                           int POSEM, int tranType, int acquirerID, int issuerID, String merchantID, String terminalID,
                           int batchNo, int stanNo, Calendar tranDate, Calendar tranTime, String cardNo) {
        super(serialNo, MessageTypes.RESP_PAYMENT, messageNumber);
        this.authCode = authCode;
        this.responseCode = responseCode;
        this.amount = amount;
        this.POSEM = POSEM;
        this.tranType = tranType;
        this.acquirerID = acquirerID;
        this.issuerID = issuerID;
        this.merchantID = merchantID;
        this.terminalID = terminalID;
        this.batchNo = batchNo;
        this.stanNo = stanNo;
        this.tranDate = tranDate;
        this.tranTime = tranTime;
        this.cardNo = cardNo;
    }

    /**
     * Copies every Builder field by reference, so the response shares the Builder's list objects:
     * adding to the Builder after build() also changes the lists of responses already built.
     */
    private PaymentResponse(Builder builder) {
        this(builder.serialNo, builder.messageNumber, builder.authCode, builder.responseCode, builder.amount,
                builder.POSEM, builder.tranType, builder.acquirerID, builder.issuerID, builder.merchantID,
                builder.terminalID, builder.batchNo, builder.stanNo, builder.tranDate, builder.tranTime, builder.cardNo);
        this.refNo = builder.refNo;
        this.cardType = builder.cardType;
        this.tranResultMessage = builder.tranResultMessage;
        this.errorCode = builder.errorCode;
        this.installmentCount = builder.installmentCount;
        this.currencyCode = builder.currencyCode;
        this.decimalPoint = builder.decimalPoint;
        this.AID = builder.AID;
        this.NTCM = builder.NTCM;
        this.bonusList = builder.bonusList;
        this.discountList = builder.discountList;
        this.feeList = builder.feeList;
    }

    /**
     * Assembles the frame in an order the CRC depends on: the 12-character serial, the type, the
     * data length and the data come first; then the 2-byte length of all that is inserted at the
     * front; the CRC-16 is computed over the length prefix and body; only then are the start byte
     * 2 and end byte 3 added, so neither is covered by the CRC. Builder(byte[]) reads the same
     * layout: start byte, two length bytes, serial at offset 3, type at 15, data length at 18,
     * data from 19.
     */
    @Override
    public byte[] getMessage() {
        ByteList msg = new ByteList();

        // Left-pads with '0' to 12 characters, so "4711" becomes "000000004711", the 12 bytes the
        // parser reads from offset 3.
        msg.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));
        msg.addAll(MessageBuilder.hexToByteArray(getMessageType()));

        byte[] dataBlock = getDataBlock();

        // The parser reads this length as one byte at offset 18 and uses it to bound its walk over
        // the items.
        msg.addAll(MessageBuilder.hexToByteArray(dataBlock.length));
        msg.addAll(dataBlock);
        // The 2-byte total length goes in front before the CRC is taken, because the CRC must
        // cover it.
        msg.addAll(0, MessageBuilder.hexToByteArray(msg.size(), 2));

        byte[] myMsg = msg.asPrimitiveArray();
        // Covers everything from the length prefix through the end of the data block; the framing
        // bytes are added afterwards.
        int crc16 = MessageBuilder.calcCRC16(myMsg, 0, myMsg.length);

        msg.addAll(MessageBuilder.hexToByteArray(crc16, 2));

        // Inserting the start byte at index 0 shifts the length prefix to offsets 1 and 2, which
        // is why the parser finds the serial number at offset 3.
        msg.addAll(0, MessageBuilder.hexToByteArray(2));
        msg.addAll(MessageBuilder.hexToByteArray(3));

        return msg.asPrimitiveArray();
    }

    /**
     * Encodes fields as tag-length-value items, which the parser reads as a 3-byte tag, a 1-byte
     * length and the value. Mandatory fields are always written; optional ones only when not at
     * their sentinel. The order matters when reading: AMOUNT precedes DECIMAL_POINT, which makes
     * the parser rescale the amount, and the list blocks follow DECIMAL_POINT so their amounts are
     * read with the right decimal point.
     */
    private byte[] getDataBlock() {
        ByteList dataBlock = new ByteList();
        

        TLVUtils.addHex(dataBlock, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber());   // Message number
        TLVUtils.addASCII(dataBlock, MessageFields.AUTH_CODE, authCode);               // Authorization Code
        TLVUtils.addASCII(dataBlock, MessageFields.RESPONSE_CODE, responseCode);           // Response Code
        // The amount is encoded together with decimalPoint into a 6-byte value; the decimal point
        // itself goes out later as a separate item.
        TLVUtils.addDoubleBCD(dataBlock, MessageFields.AMOUNT, 6, amount, decimalPoint);    // Amount
        TLVUtils.addHex(dataBlock, MessageFields.POSEM, 1, POSEM);                 // POS Entry Mode
        TLVUtils.addHex(dataBlock, MessageFields.TRAN_TYPE, 1, tranType);              // Transaction type
        TLVUtils.addIntBCD(dataBlock, MessageFields.ACQUIRER_ID, 2, acquirerID);         // Acquirer ID
        TLVUtils.addIntBCD(dataBlock, MessageFields.ISSUER_ID, 2, issuerID);           // Issuer ID
        TLVUtils.addASCII(dataBlock, MessageFields.MERCHANT_ID, merchantID);             // Merchant ID
        TLVUtils.addASCII(dataBlock, MessageFields.TERMINAL_ID, terminalID);             // Terminal ID
        TLVUtils.addIntBCD(dataBlock, MessageFields.BATCH_NO, 3, batchNo);            // Batch Number
        TLVUtils.addIntBCD(dataBlock, MessageFields.STAN_NO, 3, stanNo);             // Stan Number
        TLVUtils.addByteArray(dataBlock, MessageFields.TRAN_DATE, MessageBuilder.date2Bytes(tranDate));  // Transaction date
        TLVUtils.addByteArray(dataBlock, MessageFields.TRAN_TIME, MessageBuilder.time2Bytes(tranTime));  // Transaction time
        TLVUtils.addASCII(dataBlock, MessageFields.CARD_NO, cardNo);  // Card number


        // refNo, tranResultMessage and AID must not be null here, since equals is called on them;
        // the Builder starts them at "default" rather than null.
        if (!refNo.equals(DEFAULT_STRING)) {
            TLVUtils.addASCII(dataBlock, MessageFields.REF_NUMBER, refNo);  // Reference number
        }

        if (cardType != DEFAULT_INT) {
            TLVUtils.addHex(dataBlock, MessageFields.CARD_TYPE, 1, cardType);  // Card type
        }

        if (!tranResultMessage.equals(DEFAULT_STRING)) {
            TLVUtils.addASCII(dataBlock, MessageFields.TRAN_RESULT_MSG, tranResultMessage);  // Transaction result message
        }

        if (errorCode != DEFAULT_INT) {
            TLVUtils.addHex(dataBlock, MessageFields.INTERNAL_ERROR_CODE, 2, errorCode);    // Error code
        }

        if (installmentCount != DEFAULT_INT) {
            TLVUtils.addHex(dataBlock, MessageFields.INSTALLMENT_COUNT, 1, installmentCount);  // Installment Count
        }

        if (currencyCode != DEFAULT_INT) {
            TLVUtils.addIntBCD(dataBlock, MessageFields.CURRENCY_CODE, 2, currencyCode);   // Currency Code
        }

        // The Builder starts decimalPoint at 0, not -1, so this item is written unless a caller
        // explicitly sets -1.
        if (decimalPoint != DEFAULT_INT) {
            TLVUtils.addHex(dataBlock, MessageFields.DECIMAL_POINT, 1, decimalPoint);      // Decimal Point
        }

        if (!AID.equals(DEFAULT_STRING)) {
            TLVUtils.addASCII(dataBlock, MessageFields.AID, AID);    // AID
        }

        if (NTCM != DEFAULT_INT) {
            TLVUtils.addHex(dataBlock, MessageFields.NTCM, NTCM);     // NTCM
        }

        // Each list is nested: its entries go into a separate ByteList, which is then added as the
        // value of a single BONUS_INFO item; a null or empty list writes nothing.
        if ((bonusList != null) && !bonusList.isEmpty()) {
            ByteList bonusBlock = new ByteList();
            for (Bonus bonus : bonusList) {
                // The parser reads each bonus entry as three sub-items with 2, 6 and 20 value
                // bytes; with the 4 header bytes each, that is 6 + 10 + 24 = 40 bytes per entry.
                TLVUtils.addByteArray(bonusBlock, MessageFields.BONUS_TYPE, MessageBuilder.hexToByteArray(bonus.getBonusType(), 2)); // Bonus Type
                TLVUtils.addDoubleBCD(bonusBlock, MessageFields.BONUS_USED, 6, bonus.getBonusUsed(), decimalPoint);    // Bonus used
                TLVUtils.addDefinitionASCII(bonusBlock, MessageFields.BONUS_DESCRIPTION, 20, bonus.getBonusDescription());    // Description
            }

            TLVUtils.addByteArray(dataBlock, MessageFields.BONUS_INFO, bonusBlock.asPrimitiveArray());
        }

        if ((discountList != null) && !discountList.isEmpty()) {
            ByteList discountBlock = new ByteList();

            for (Discount discount : discountList) {
                // The parser reads each discount entry as a 1-byte type, a 6-byte amount and a
                // 20-byte description: 5 + 10 + 24 = 39 bytes per entry.
                TLVUtils.addByteArray(discountBlock, MessageFields.DISCOUNT_TYPE, MessageBuilder.hexToByteArray(discount.getDiscountType()));  // Discount Type
                TLVUtils.addDoubleBCD(discountBlock, MessageFields.DISCOUNT_USED, 6, discount.getDiscountUsed(), decimalPoint);    // Discount used
                TLVUtils.addDefinitionASCII(discountBlock, MessageFields.DISCOUNT_DESCRIPTION, 20, discount.getDiscountDescription());    // Description
            }

            TLVUtils.addByteArray(dataBlock, MessageFields.DISCOUNT_INFO, discountBlock.asPrimitiveArray());
        }

        if ((feeList != null) && !feeList.isEmpty()) {
            ByteList feeBlock = new ByteList();

            for (Fee fee : feeList) {
                // The parser reads each fee entry as a 1-byte type and a 6-byte amount, 5 + 10 =
                // 15 bytes, with no description.
                TLVUtils.addByteArray(feeBlock, MessageFields.FEE_TYPE, MessageBuilder.hexToByteArray(fee.getFeeType()));  // Fee Type
                TLVUtils.addDoubleBCD(feeBlock, MessageFields.FEE_AMOUNT, 6, fee.getFeeAmount(), decimalPoint);              // Fee Amount
            }

            TLVUtils.addByteArray(dataBlock, MessageFields.FEE_INFO, feeBlock.asPrimitiveArray());
        }

        return dataBlock.asPrimitiveArray();
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public double getAmount() {
        return amount;
    }

    public int getPOSEM() {
        return POSEM;
    }

    public int getTranType() {
        return tranType;
    }

    public int getAcquirerId() {
        return acquirerID;
    }

    public int getIssuerID() {
        return issuerID;
    }

    public String getMerchantId() {
        return merchantID;
    }

    public String getTerminalId() {
        return terminalID;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public int getStanNo() {
        return stanNo;
    }

    public Calendar getTranDate() {
        return tranDate;
    }

    public Calendar getTranTime() {
        return tranTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * Returns "default" when no reference number was set or parsed; the int getters below return
     * -1 in the same way for their absent optional fields.
     */
    public String getRefNo() {
        return refNo;
    }

    public int getCardType() {
        return cardType;
    }

    public String getTranResultMessage() {
        return tranResultMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public int getCurrencyCode() {
        return currencyCode;
    }

    /**
     * The decimal point used to encode the amount and every bonus, discount and fee amount; 0
     * unless it was set or parsed.
     */
    public int getDecimalPoint() {
        return decimalPoint;
    }

    public String getAID() {
        return AID;
    }

    public int getNTCM() {
        return NTCM;
    }

    /**
     * Returns the list shared with the Builder; it is null when a parsed message had no bonus
     * block or setBonusList(null) was called, and it may be empty.
     */
    public List<Bonus> getBonusList() {
        return bonusList;
    }

    public List<Discount> getDiscountList() {
        return discountList;
    }

    public List<Fee> getFeeList() {
        return feeList;
    }

    /**
     * Collects the values for a PaymentResponse. Mandatory fields have no defaults, and optional
     * ones start at the sentinels, except decimalPoint, which starts at 0. The lists start empty
     * through the field constructor and stay null through the byte constructor until their block
     * is met.
     */
    public static class Builder {
        private String serialNo;
        private int messageNumber;
        private String authCode;
        private String responseCode;
        private double amount;
        private int POSEM;
        private int tranType;
        private int acquirerID;
        private int issuerID;
        private String merchantID;
        private String terminalID;
        private int batchNo;
        private int stanNo;
        private Calendar tranDate;
        private Calendar tranTime;
        private String cardNo;

        /**
         * These sentinels make getDataBlock omit each field unless a setter or a parsed item
         * replaces it.
         */
        private String refNo = DEFAULT_STRING;
        private int cardType = DEFAULT_INT;
        private String tranResultMessage = DEFAULT_STRING;
        private int errorCode = DEFAULT_INT;
        private int installmentCount = DEFAULT_INT;
        private int currencyCode = DEFAULT_INT;
        private int decimalPoint = 0;
        private String AID = DEFAULT_STRING;
        private int NTCM = DEFAULT_INT;
                
        private List<Bonus> bonusList;
        private List<Discount> discountList;
        private List<Fee> feeList;

        /**
         * Takes every mandatory field and starts the three lists as empty ArrayLists, so the add
         * methods never have to create them on this path.
         */
        public Builder(String serialNo, int messageNumber, String authCode, String responseCode, double amount,
                int POSEM, int tranType, int acquirerID, int issuerID, String merchantID, String terminalID,
                int batchNo, int stanNo, Calendar tranDate, Calendar tranTime, String cardNo){
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.authCode = authCode;
            this.responseCode = responseCode;
            this.amount = amount;
            this.POSEM = POSEM;
            this.tranType = tranType;
            this.acquirerID = acquirerID;
            this.issuerID = issuerID;
            this.merchantID = merchantID;
            this.terminalID = terminalID;
            this.batchNo = batchNo;
            this.stanNo = stanNo;
            this.tranDate = tranDate;
            this.tranTime = tranTime;
            this.cardNo = cardNo;
            this.bonusList = new ArrayList<Bonus>();
            this.discountList = new ArrayList<Discount>();
            this.feeList = new ArrayList<Fee>();
        }

        /**
         * Parses a framed message laid out as getMessage writes it: a 3-byte message type at
         * offset 15 that must equal RESP_PAYMENT, and a 1-byte data length at 18, followed by the
         * items. Fields whose tags do not appear keep their Java defaults or sentinels. A wrong
         * type or any length overrun throws IllegalArgumentException.
         */
        public Builder(byte[] msg){
            // At least 19 header bytes are needed: start byte, 2 length bytes, 12 serial bytes, 3
            // type bytes and 1 data length byte (1 + 2 + 12 + 3 + 1 = 19).
            checkLength(0, 19, msg.length);
            // The 12 serial bytes are turned into text with the platform default charset.
            this.serialNo = new String(MessageBuilder.getBytesFromOffset(msg, 3, 12));
            int posSO = 15;

            int messageType = MessageBuilder.byteArrayToHex(msg, posSO, 3);
            posSO = posSO + 3;
    
            if (messageType != MessageTypes.RESP_PAYMENT) {
                throw new IllegalArgumentException("Message type mismatch");
            }
    
            int len = MessageBuilder.byteArrayToHex(msg, posSO, 1);
            posSO += 1;
            // The declared data length must fit inside msg, so lastPos never points past the array
            // and the item checks below can use lastPos as their limit.
            checkLength(posSO, len, msg.length);
    
            int lastPos = posSO + len;
    
            // stop at the end of the data block or at an ETX/EOT byte
            while (posSO < lastPos && msg[posSO] != 0x03 && msg[posSO] != 0x04) {
                // Each item needs its 3-byte tag and 1-byte length before lastPos, and its value
                // length is checked in turn, so a truncated message throws instead of reading past
                // the block.
                checkLength(posSO, 4, lastPos);
                int dataType = MessageBuilder.byteArrayToHex(msg, posSO, 3);
                posSO += 3;
                int dataLength = MessageBuilder.byteArrayToHex(msg, posSO, 1);
                posSO += 1;
                checkLength(posSO, dataLength, lastPos);
                
                // Tags not listed match no case and are skipped by the advance after the switch; a
                // repeated tag overwrites the earlier value.
                switch (dataType) {
                    case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                        setMessageNumber(MessageBuilder.byteArrayToHex(msg, posSO, dataLength));
                        break;
                    case MessageFields.AUTH_CODE: // Auth code
                        setAuthCode(MessageBuilder.byteArrayToString(msg, posSO, dataLength));
                        break;
                    case MessageFields.RESPONSE_CODE: // response code
                        setResponseCode(MessageBuilder.byteArrayToString(msg, posSO, dataLength));
                        break;
                    case MessageFields.TRAN_TYPE: // tran type
                        setTranType(MessageBuilder.byteArrayToHex(msg, posSO, dataLength));
                        break;
                    case MessageFields.ACQUIRER_ID: // acquirer ID
                        setAcquirerID(MessageBuilder.convertBcdToInt(msg, posSO, dataLength));
                        break;
                    case MessageFields.ISSUER_ID: // issuer ID
                        setIssuerID(MessageBuilder.convertBcdToInt(msg, posSO, dataLength));
                        break;
                    case MessageFields.MERCHANT_ID: // merchant ID
                        setMerchantID(MessageBuilder.byteArrayToString(msg, posSO, dataLength));
                        break;
                    case MessageFields.TERMINAL_ID: // terminal ID
                        setTerminalID(MessageBuilder.byteArrayToString(msg, posSO, dataLength));
                        break;
                    case MessageFields.BATCH_NO: // batch no
                        setBatchNo(MessageBuilder.convertBcdToInt(msg, posSO, dataLength));
                        break;
                    case MessageFields.STAN_NO: // stan no
                        setStanNo(MessageBuilder.convertBcdToInt(msg, posSO, dataLength));
                        break;
                    case MessageFields.CURRENCY_CODE: // Currency code
                        setCurrencyCode(MessageBuilder.convertBcdToInt(msg, posSO, dataLength));
                        break;
                    case MessageFields.DECIMAL_POINT: // decimal point
                        setDecimalPoint(MessageBuilder.byteArrayToHex(msg, posSO, dataLength));
                        // getDataBlock writes AMOUNT first, so the amount was converted while
                        // decimalPoint was still 0 and is scaled here: 1250.0 with a decimal point
                        // of 2 becomes 1250 / 10^2 = 12.5. An AMOUNT item that comes after this
                        // one is converted with the new decimal point directly.
                        if (amount != -1.0){
                            amount = amount / (Math.pow(10, decimalPoint));
                        }
                        break;
                    case MessageFields.AMOUNT:  // amount
                        setAmount((MessageBuilder.convertBCDtoDouble(msg, posSO, dataLength, decimalPoint)));
                        break;
                    case MessageFields.CARD_TYPE: // Card type
                        setCardType(MessageBuilder.byteArrayToHex(msg, posSO, dataLength));
                        break;
                    case MessageFields.CARD_NO: //  card no
                        setCardNo(MessageBuilder.byteArrayToString(msg, posSO, dataLength));
                        break;
                    case MessageFields.TRAN_DATE: // tran date
                        // The date and time converters get only the offset, not dataLength; the
                        // cursor still advances by the declared length.
                        setTranDate(MessageBuilder.convertBytesToDate(msg, posSO));
                        break;
                    case MessageFields.TRAN_TIME: // tran time
                        setTranTime(MessageBuilder.convertBytesToTimeOfDay(msg, posSO));
                        break;
                    case MessageFields.INSTALLMENT_COUNT: // instalment count
                        setInstallmentCount(MessageBuilder.byteArrayToHex(msg, posSO, dataLength));
                        break;
                    case MessageFields.POSEM: // pos entry mode
                        setPOSEM(MessageBuilder.byteArrayToHex(msg, posSO, dataLength));
                        break;
                    case MessageFields.REF_NUMBER: // Reference number
                        setRefNo(MessageBuilder.byteArrayToString(msg, posSO, dataLength));
                        break;
                    case MessageFields.TRAN_RESULT_MSG: // Transaction Result Message
                        setTranResultMessage(MessageBuilder.byteArrayToString(msg, posSO, dataLength));
                        break;
                    case MessageFields.INTERNAL_ERROR_CODE: // Error Code
                        setErrorCode(MessageBuilder.byteArrayToHex(msg, posSO, dataLength));
                        break;
                    case MessageFields.AID: // AID
                        setAID(MessageBuilder.byteArrayToString(msg, posSO, dataLength));
                        break;
                    case MessageFields.NTCM: // NTCM
                        setNTCM(MessageBuilder.byteArrayToHex(msg, posSO, dataLength));
                        break;
                    case MessageFields.BONUS_INFO: //Bonus Block
                        // A BONUS_INFO item replaces any earlier bonus list. Entries are read at
                        // fixed offsets, and the sub-tags and sub-lengths inside the block are
                        // skipped without being checked.
                        this.bonusList = new ArrayList<>();
                        int bonusPos = posSO;
                        while (bonusPos < (posSO + dataLength)){
                            // Each entry needs 40 bytes before the block end (3+1+2 type, 3+1+6
                            // amount, 3+1+20 description); a trailing partial entry throws.
                            checkLength(bonusPos, 40, posSO + dataLength);
                            //bonus type
                            bonusPos += 3; // skip data type
                            bonusPos += 1; // skip length
                            int bonusType = MessageBuilder.byteArrayToHex(msg, bonusPos, 2);
    
                            //bonus used
                            bonusPos = bonusPos + 2 + 3 + 1; // move to new tag
                            double bonusUsed = MessageBuilder.convertBCDtoDouble(msg, bonusPos, 6, decimalPoint);
                            
                            //bonus description
                            bonusPos = bonusPos + 6 + 3 + 1; // move to new tag
                            String bonusDescription = MessageBuilder.convertBytesToDefinition(msg, bonusPos, 20);
                            bonusPos += 20; 
    
                            // addBonus ignores entries beyond the sixth, so a block holding seven
                            // entries yields six bonuses.
                            Bonus bonus = new Bonus(bonusType, bonusUsed, 0.0, bonusDescription);
                            this.addBonus(bonus);
                        }
                        break;
                    case MessageFields.DISCOUNT_INFO:  // discount block
                        this.discountList = new ArrayList<>();
                        int discountPos = posSO;
                        while (discountPos < (posSO + dataLength)) {
                            // A discount entry is 39 bytes: its type value is one byte (3+1+1),
                            // followed by 3+1+6 for the amount and 3+1+20 for the description.
                            checkLength(discountPos, 39, posSO + dataLength);
                            // discount type
                            discountPos += 3; // skip data type
                            discountPos += 1; // skip length
                            int discountType = MessageBuilder.byteArrayToHex(msg, discountPos, 1);
    
                            // discount amount
                            discountPos = discountPos + 1 + 3 + 1; // move to new tag
                            double discountAmount = MessageBuilder.convertBCDtoDouble(msg, discountPos, 6, decimalPoint);
    
                            // discount description
                            discountPos = discountPos + 6 + 3 + 1; // move to new tag
                            String discountDescription = MessageBuilder.convertBytesToDefinition(msg, discountPos, 20);
                            discountPos += 20;
                            
                            Discount discount = new Discount(discountType, discountAmount, discountDescription);
                            this.addDiscount(discount);
                        }
                        break;
                    case MessageFields.FEE_INFO:  //Fee block
                        this.feeList = new ArrayList<>();
                        int feePos = posSO;
                        while (feePos < (posSO + dataLength)){
                            // A fee entry is 15 bytes: 3+1+1 for the type and 3+1+6 for the
                            // amount, with no description.
                            checkLength(feePos, 15, posSO + dataLength);
                            //fee type
                            feePos += 3; // skip data type
                            feePos += 1; // skip length
                            int feeType = MessageBuilder.byteArrayToHex(msg, feePos, 1);
                            
                            //fee amount
                            feePos = feePos + 1 + 3 + 1; // move to new tag
                            double feeAmount = MessageBuilder.convertBCDtoDouble(msg, feePos, 6, decimalPoint);
                            feePos += 6;
    
                            // Like addBonus, addFee keeps at most six entries and drops the rest
                            // without error.
                            this.addFee(feeType, feeAmount);
                        }
                        break;
                }
    
                // Advances by the declared length whatever the case read, so decoding a value
                // never moves the item cursor, and unknown tags are skipped.
                posSO += dataLength;
            }
    
        }

        /**
         * Throws when reading length bytes from offset would pass limit, or when either is
         * negative; for example, offset 18, length 5 and limit 20 fail because 23 > 20.
         */
        private static void checkLength(int offset, int length, int limit) {
            if (offset < 0 || length < 0 || offset + length > limit) {
                throw new IllegalArgumentException("Message length mismatch");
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

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setResponseCode(String responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public Builder setPOSEM(int POSEM) {
            this.POSEM = POSEM;
            return this;
        }

        public Builder setTranType(int tranType) {
            this.tranType = tranType;
            return this;
        }

        public Builder setAcquirerID(int acquirerID) {
            this.acquirerID = acquirerID;
            return this;
        }

        public Builder setIssuerID(int issuerID) {
            this.issuerID = issuerID;
            return this;
        }

        public Builder setMerchantID(String merchantID) {
            this.merchantID = merchantID;
            return this;
        }

        public Builder setTerminalID(String terminalID) {
            this.terminalID = terminalID;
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

        public Builder setTranDate(Calendar tranDate) {
            this.tranDate = tranDate;
            return this;
        }

        public Builder setTranTime(Calendar tranTime) {
            this.tranTime = tranTime;
            return this;
        }

        public Builder setCardNo(String cardNo) {
            this.cardNo = cardNo;
            return this;
        }

        public Builder setRefNo(String refNo) {
            this.refNo = refNo;
            return this;
        }

        public Builder setCardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder setTranResultMessage(String tranResultMessage) {
            this.tranResultMessage = tranResultMessage;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setInstallmentCount(int installmentCount) {
            this.installmentCount = installmentCount;
            return this;
        }

        public Builder setCurrencyCode(int currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setDecimalPoint(int decimalPoint) {
            this.decimalPoint = decimalPoint;
            return this;
        }

        public Builder setAID(String AID) {
            this.AID = AID;
            return this;
        }

        public Builder setNTCM(int NTCM) {
            this.NTCM = NTCM;
            return this;
        }

        /**
         * Lists of more than six entries throw IllegalArgumentException; the given list is stored
         * itself, not copied, and null is accepted, in which case getDataBlock writes no bonus
         * block.
         */
        public Builder setBonusList(List<Bonus> bonusList) {
            if (bonusList != null && bonusList.size() > 6) {
                throw new IllegalArgumentException("bonus list cannot have more than 6 items");
            }

            this.bonusList = bonusList;
            return this;
        }

        public Builder setDiscountList(List<Discount> discountList) {
            if (discountList != null && discountList.size() > 6) {
                throw new IllegalArgumentException("discount list cannot have more than 6 items");
            }

            this.discountList = discountList;
            return this;
        }

        public Builder setFeeList(List<Fee> feeList) {
            if (feeList != null && feeList.size() > 6) {
                throw new IllegalArgumentException("fee list cannot have more than 6 items");
            }

            this.feeList = feeList;
            return this;
        }

        /**
         * Creates the list on first use; unlike setBonusList, a seventh entry is dropped without
         * error.
         */
        public Builder addBonus(Bonus bonus) {
            if (this.bonusList == null) {
                this.bonusList = new ArrayList<Bonus>();
            }
            if (bonusList.size() < 6) {
                this.bonusList.add(bonus);
            }

            return this;
        }

        /**
         * Builds a Bonus with 0.0 as its third value, the same way the byte parser does.
         */
        public Builder addBonus(int bonusType, double bonusUsed, String bonusDescription) {
            Bonus bonus = new Bonus(bonusType, bonusUsed, 0.0, bonusDescription);
            return addBonus(bonus);
        }

        /**
         * Same rules as addBonus: the list is created on first use, and an entry past the sixth is
         * ignored.
         */
        public Builder addDiscount(Discount discount) {
            if (this.discountList == null) {
                this.discountList = new ArrayList<Discount>();
            }
            if (this.discountList.size() < 6) {
                this.discountList.add(discount);
            }

            return this;
        }

        public Builder addDiscount(int discountType, double discountUsed, String discountDescription) {
            Discount discount = new Discount(discountType, discountUsed, discountDescription);
            return addDiscount(discount);
        }

        /**
         * Same rules as addBonus: the list is created on first use, and an entry past the sixth is
         * ignored.
         */
        public Builder addFee(Fee fee) {
            if (this.feeList == null) {
                this.feeList = new ArrayList<Fee>();
            }
            if (this.feeList.size() < 6) {
                this.feeList.add(fee);
            }

            return this;
        }

        public Builder addFee(int feeType, double feeAmount) {
            Fee fee = new Fee(feeType, feeAmount);
            return addFee(fee);
        }

        /**
         * The returned response shares this Builder's lists, and calling build again returns
         * another response sharing those same lists.
         */
        public PaymentResponse build() {
            return new PaymentResponse(this);
        }
    }
}
