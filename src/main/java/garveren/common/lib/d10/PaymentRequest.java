/*
 * Encodes a payment request as a framed byte message and decodes a received frame back into a
 * builder. Builder holds every field with an "absent" marker (-1 for numbers, the string "default"
 * for text, null dates, an empty fee list), and build() copies them into a PaymentRequest.
 * getMessage() first builds a tag-length-value data block that skips absent fields, then wraps it
 * with the serial number, message type, lengths, a CRC16 and start and end bytes. Builder(byte[])
 * walks the data block of a received frame and passes each known tag to the matching setter.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.models.Fee;
import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaymentRequest extends POSMessage {

    /**
     * Marks an int or double field as unset; getDataBlock() leaves out the tag of any field still
     * holding this value.
     */
    private static final int DEFAULT_INT = -1;

    /**
     * Marks a text field as unset; a field whose value is exactly this string is left out of the
     * data block.
     */
    private static final String DEFAULT_STRING = "default";

    private int tranType;
    private int acquirerId;
    private int issuerId;
    private String saleId;
    private String authCode;
    private String refNo;
    private Calendar tranDate;
    private Calendar tranTime;
    private String merchantId;
    private String terminalId;
    private int decimalPoint;
    private int installmentCount;
    private int currencyCode;
    private int batchNo;
    private int stanNo;
    private double tranAmount;
    private double cashBackAmount;
    /**
     * Same list object the Builder held, so fees added here or through the builder after build()
     * show up in both.
     */
    private List<Fee> feeList;
    /**
     * Written on every message, with no unset check, so a builder created from a payload without
     * an AMOUNT tag encodes -1 here.
     */
    private double amount;

    /**
     * Fixes the message type to REQ_PAYMENT, so every instance reports that type no matter how it
     * was built.
     */
    private PaymentRequest(String serialNo, int messageNumber, double amount) {
        super(serialNo, MessageTypes.REQ_PAYMENT, messageNumber);
        this.amount = amount;
    }


    /**
     * Copies the builder field by field; feeList is shared by reference, not copied.
     */
    private PaymentRequest(Builder builder) {
        this(builder.serialNo, builder.messageNumber, builder.amount);

        tranType = builder.tranType;
        acquirerId = builder.acquirerId;
        issuerId = builder.issuerId;
        saleId = builder.saleId;
        authCode = builder.authCode;
        refNo = builder.refNo;
        tranDate = builder.tranDate;
        tranTime = builder.tranTime;
        merchantId = builder.merchantId;
        terminalId = builder.terminalId;
        decimalPoint = builder.decimalPoint;
        installmentCount = builder.installmentCount;
        currencyCode = builder.currencyCode;
        batchNo = builder.batchNo;
        stanNo = builder.stanNo;
        tranAmount = builder.tranAmount;
        cashBackAmount = builder.cashBackAmount;
        feeList = builder.feeList;

    }

    public double getAmount() {
        return amount;
    }

    public int getTranType() {
        return tranType;
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    public int getIssuerId() {
        return issuerId;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRefNo() {
        return refNo;
    }

    public Calendar getTranDate() {
        return tranDate;
    }

    public Calendar getTranTime() {
        return tranTime;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public int getDecimalPoint() {
        return decimalPoint;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public int getCurrencyCode() {
        return currencyCode;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public int getStanNo() {
        return stanNo;
    }

    public double getTranAmount() {
        return tranAmount;
    }

    public double getCashBackAmount() {
        return cashBackAmount;
    }

    public List<Fee> getFeeList() {
        return feeList;
    }

    /**
     * Keeps at most 6 fees; a seventh call leaves the list unchanged and returns false instead of
     * throwing.
     */
    public boolean addFee(int type, double amount) {
        if (feeList.size() < 6) {
            feeList.add(new Fee(type, amount));
            return true;
        }
        return false;
    }

    //<editor-fold desc="override">

    @Override
    public byte[] getMessage() {
        // The frame is built in steps whose order matters: body first, then the frame size is put
        // in front, the CRC is added, and only then the start and end bytes.
        ByteList result = new ByteList();

        //serial size 12 byte ascii
        byte[] bytes = MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0'));
        // The serial number goes through StringUtils.padLeft to 12 characters with '0' as the
        // fill.
        result.addAll(bytes);

        //message type
        bytes = MessageBuilder.hexToByteArray(getMessageType());
        result.addAll(bytes);

        //data block size
        byte[] dataBlock = getDataBlock();
        // The data block is built before anything is written after the type, because its length
        // must come first.
        bytes = MessageBuilder.hexToByteArray(dataBlock.length);
        result.addAll(bytes);

        //data block
        result.addAll(dataBlock);

        //frame size
        result.addAll(0, MessageBuilder.hexToByteArray(result.size(), 2));

        //crc
        int crc = MessageBuilder.calcCRC16(result.asPrimitiveArray(), 0, result.size());
        // The CRC is computed after the frame size was put in front and before the start byte is
        // added, so it covers frame size, serial, type, data length and data block but not the
        // start and end bytes.
        result.addAll(MessageBuilder.hexToByteArray(crc, 2));

        //start of frame
        result.addAll(0, MessageBuilder.hexToByteArray(2));

        //end of frame
        result.addAll(MessageBuilder.hexToByteArray(3));

        // Final layout: start byte, frame size, serial, message type, data block length, data
        // block, CRC, end byte.
        return result.asPrimitiveArray();
    }
    // </editor-fold>

    //<editor-fold desc="private methods">
    private byte[] getDataBlock() {
        // Tags are written in a fixed order; Builder(byte[]) accepts any order, but amounts are
        // read with the decimal point known at that moment, so DECIMAL_POINT must stay ahead of
        // TRAN_AMOUNT, CASHBACK_AMOUNT and FEE_INFO.
        ByteList result = new ByteList();

        int tag = MessageFields.MESSAGE_SEQUENCE_NO;
        int size = 3;
        // Always written as 3 bytes, even when the message number is 0.
        TLVUtils.addHex(result, tag, size, getMessageNumber());

        tag = MessageFields.AMOUNT;
        size = 6;
        // AMOUNT is written before DECIMAL_POINT; the parser makes up for that by rescaling amount
        // when it later meets DECIMAL_POINT.
        TLVUtils.addDoubleBCD(result, tag, size, amount, decimalPoint);

        tag = MessageFields.TRAN_TYPE;
        size = 1;
        // Each numeric field from here on is written only if it differs from DEFAULT_INT.
        if (tranType != DEFAULT_INT) {
            TLVUtils.addHex(result, tag, size, tranType);
        }

        tag = MessageFields.ACQUIRER_ID;
        size = 2;
        if (acquirerId != DEFAULT_INT) {
            TLVUtils.addIntBCD(result, tag, size, acquirerId);
        }

        tag = MessageFields.ISSUER_ID;
        size = 2;
        if (issuerId != DEFAULT_INT) {
            TLVUtils.addIntBCD(result, tag, size, issuerId);
        }

        tag = MessageFields.SALE_ID;
        // Text fields must not be null: equals() is called on them, so a null set through the
        // builder throws NullPointerException here, while "default" leaves the tag out.
        if (!saleId.equals(DEFAULT_STRING)) {
            TLVUtils.addASCII(result, tag, saleId);
        }

        tag = MessageFields.AUTH_CODE;
        if (!authCode.equals(DEFAULT_STRING)) {
            TLVUtils.addASCII(result, tag, authCode);
        }

        tag = MessageFields.REF_NUMBER;
        if (!refNo.equals(DEFAULT_STRING)) {
            TLVUtils.addASCII(result, tag, refNo);
        }

        tag = MessageFields.TRAN_DATE;
        // Dates and times use null, not a marker value, to mean absent.
        if (tranDate != null) {
            TLVUtils.addByteArray(result, tag, MessageBuilder.date2Bytes(tranDate));
        }

        tag = MessageFields.TRAN_TIME;
        if (tranTime != null) {
            TLVUtils.addByteArray(result, tag, MessageBuilder.time2Bytes(tranTime));
        }

        tag = MessageFields.MERCHANT_ID;
        if (!merchantId.equals(DEFAULT_STRING)) {
            TLVUtils.addASCII(result, tag, merchantId);
        }

        tag = MessageFields.TERMINAL_ID;
        if (!terminalId.equals(DEFAULT_STRING)) {
            TLVUtils.addASCII(result, tag, terminalId);
        }

        tag = MessageFields.DECIMAL_POINT;
        size = 1;
        // The Builder sets decimalPoint to 0 by default, so this tag is written unless the caller
        // explicitly sets -1.
        if (decimalPoint != DEFAULT_INT) {
            TLVUtils.addHex(result, tag, size, decimalPoint);
        }

        tag = MessageFields.INSTALLMENT_COUNT;
        size = 1;
        if (installmentCount != DEFAULT_INT) {
            TLVUtils.addHex(result, tag, size, installmentCount);
        }

        tag = MessageFields.CURRENCY_CODE;
        size = 2;
        if (currencyCode != DEFAULT_INT) {
            TLVUtils.addIntBCD(result, tag, size, currencyCode);
        }

        tag = MessageFields.BATCH_NO;
        size = 3;
        if (batchNo != DEFAULT_INT) {
            TLVUtils.addIntBCD(result, tag, size, batchNo);
        }

        tag = MessageFields.STAN_NO;
        size = 3;
        if (stanNo != DEFAULT_INT) {
            TLVUtils.addIntBCD(result, tag, size, stanNo);
        }

        tag = MessageFields.TRAN_AMOUNT;
        size = 6;
        // The double amount is compared with the int marker by widening, so only exactly -1.0
        // leaves the tag out.
        if (tranAmount != DEFAULT_INT) {
            TLVUtils.addDoubleBCD(result, tag, size, tranAmount, decimalPoint);
        }

        tag = MessageFields.CASHBACK_AMOUNT;
        size = 6;
        if (cashBackAmount != DEFAULT_INT) {
            TLVUtils.addDoubleBCD(result, tag, size, cashBackAmount, decimalPoint);
        }

        tag = MessageFields.FEE_INFO;
        // Fees are nested: each fee becomes a FEE_TYPE child TLV followed by a FEE_AMOUNT child
        // TLV, and all of them become the single value of one FEE_INFO tag.
        if (!feeList.isEmpty()) {
            int childTag = MessageFields.FEE_TYPE;
            int valTag = MessageFields.FEE_AMOUNT;
            ByteList byteList = new ByteList();
            for (Fee fee : feeList) {
                TLVUtils.addByteArray(byteList, childTag, MessageBuilder.hexToByteArray(fee.getFeeType()));
                // Each fee amount is a fixed 6-byte BCD field scaled by the same decimalPoint as
                // the main amount, which fixes the 15-byte entry size the parser expects.
                TLVUtils.addDoubleBCD(byteList, valTag, 6, fee.getFeeAmount(), decimalPoint);
            }
            TLVUtils.addByteArray(result, tag, byteList.asPrimitiveArray());
        }

        return result.asPrimitiveArray();
    }


    //</editor-fold>

    //<editor-fold desc="builder">

    public static class Builder {

        /**
         * amount keeps -1 only on the payload path, where it is set only if an AMOUNT tag is
         * present.
         */
        private double amount = -1;

        private int tranType = -1;

        private int acquirerId = -1;
        private int issuerId = -1;
        private String authCode = "default";
        private String saleId = "default";
        private String refNo = "default";
        private Calendar tranDate;
        private Calendar tranTime;
        private String merchantId = "default";
        private String terminalId = "default";
        /**
         * 0 rather than -1, so amounts decoded before any DECIMAL_POINT tag are read as whole
         * numbers, and the encoder writes this tag by default.
         */
        private int decimalPoint = 0;
        private int installmentCount = -1;
        private int currencyCode = -1;
        private int batchNo = -1;
        private int stanNo = -1;
        private double tranAmount = -1;
        private double cashBackAmount = -1;
        /**
         * Created in both constructors; setFeeList(null) would leave it null and make addFee and
         * getDataBlock throw.
         */
        private List<Fee> feeList;
        private String serialNo;
        private int messageNumber;

        /**
         * Starts with an empty, growable fee list so addFee can be used right away.
         */
        public Builder(String serialNo, int messageNumber, double amount) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.amount = amount;

            this.feeList = new ArrayList<>();
        }

        /**
         * Decodes a received frame; every bounds check throws IllegalArgumentException instead of
         * reading past the array.
         */
        public Builder(byte[] payload) {
            // 19 bytes is the fixed header: 3 leading bytes, 12-byte serial, 3-byte message type
            // and 1-byte data block length.
            if (payload == null || payload.length < 19) {
                throw new IllegalArgumentException("Payload too short");
            }
            // The serial is decoded with the platform default charset of new String(byte[]).
            this.setSerialNo(new String(MessageBuilder.getBytesFromOffset(payload, 3, 12)));
            this.feeList = new ArrayList<>();

            int tag, valueOffset, length;

            // The message type is checked after the serial is read, so a wrong type still fails
            // before any field parsing.
            if (MessageBuilder.byteArrayToHex(payload, 15, 3) != MessageTypes.REQ_PAYMENT) {
                throw new IllegalArgumentException("Message type mismatch");
            }

            int offset = 18;
            // frameLength is the exclusive end index of the data block: its 1-byte length plus the
            // 19-byte header, e.g. a length of 40 gives 59.
            int frameLength = MessageBuilder.byteArrayToHex(payload, offset, 1) + 19;
            if (frameLength > payload.length) {
                throw new IllegalArgumentException("Data block exceeds payload");
            }
            // The step to the next TLV is taken from the header just read, so a wrong length moves
            // every later tag.
            for (int i = 19; i < frameLength; i = valueOffset + length) {

                // end of data
                if (payload[i] == 3 || payload[i] == 4) {
                    // A byte of 3 or 4 in tag position stops parsing early, before frameLength is
                    // reached.
                    break;
                }

                // 3 byte tag, 1 byte length, then the value
                if (i + 4 > frameLength) {
                    throw new IllegalArgumentException("Truncated tag header");
                }
                tag = MessageBuilder.byteArrayToHex(payload, i, 3);
                i += 3;

                length = MessageBuilder.byteArrayToHex(payload, i, 1);
                valueOffset = i + 1;
                // The declared length may not reach past the data block, so the value bytes read
                // below are always within the frame.
                if (length < 0 || valueOffset + length > frameLength) {
                    throw new IllegalArgumentException("Tag value exceeds data block");
                }

                // A repeated tag overwrites the earlier value through its setter (fees are added
                // instead), and unknown tags are skipped by length.
                switch (tag) {
                    case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                        setMessageNumber(MessageBuilder.byteArrayToHex(payload, valueOffset, length));
                        break;
                    case MessageFields.SALE_ID: // sale id
                        setSaleId(MessageBuilder.byteArrayToString(payload, valueOffset, length));
                        break;
                    case MessageFields.FEE_INFO: // fee list
                        // Each fee entry is read as exactly 15 bytes: 3-byte tag, 1-byte length,
                        // 1-byte type, 3-byte tag, 1-byte length, 6-byte BCD amount; the child
                        // tags themselves are not checked.
                        for (int j = valueOffset; j < valueOffset + length; ) {
                            // With a FEE_INFO length of 30, two entries are read; a length of 20
                            // makes the second entry fail here, since 15 + 15 > 20.
                            if (j + 3 + 1 + 1 + 3 + 1 + 6 > valueOffset + length) {
                                throw new IllegalArgumentException("Truncated fee entry");
                            }
                            // fee type: tag, length, 1 byte value
                            int feeType = MessageBuilder.byteArrayToHex(payload, j + 3 + 1, 1);
                            // fee amount: tag, length, 6 byte BCD value
                            double feeAmount = MessageBuilder.convertBCDtoDouble(payload, j + 3 + 1 + 1 + 3 + 1, 6, decimalPoint);
                            j += 3 + 1 + 1 + 3 + 1 + 6;
                            // More than 6 entries are still walked, but addFee drops every fee
                            // after the sixth.
                            this.addFee(feeType, feeAmount);
                        }
                        break;
                    case MessageFields.TRAN_TYPE: // transaction type
                        setTranType(MessageBuilder.byteArrayToHex(payload, valueOffset, length));
                        break;
                    case MessageFields.AUTH_CODE: // auth code
                        setAuthCode(MessageBuilder.byteArrayToString(payload, valueOffset, length));
                        break;
                    case MessageFields.REF_NUMBER: // refnum
                        setRefNo(MessageBuilder.byteArrayToString(payload, valueOffset, length));
                        break;
                    case MessageFields.TRAN_AMOUNT: // transaction amount
                        setTranAmount(MessageBuilder.convertBCDtoDouble(payload, valueOffset, length, decimalPoint));
                        break;
                    case MessageFields.CASHBACK_AMOUNT: // cashback amount
                        setCashBackAmount(MessageBuilder.convertBCDtoDouble(payload, valueOffset, length, decimalPoint));
                        break;
                    case MessageFields.ACQUIRER_ID: // acquirer id
                        setAcquirerId(MessageBuilder.convertBcdToInt(payload, valueOffset, length));
                        break;
                    case MessageFields.ISSUER_ID: // issuer id
                        setIssuerId(MessageBuilder.convertBcdToInt(payload, valueOffset, length));
                        break;
                    case MessageFields.MERCHANT_ID: // merchantId
                        setMerchantId(MessageBuilder.byteArrayToString(payload, valueOffset, length));
                        break;
                    case MessageFields.TERMINAL_ID: // terminalId
                        setTerminalId(MessageBuilder.byteArrayToString(payload, valueOffset, length));
                        break;
                    case MessageFields.BATCH_NO: //Batch No
                        setBatchNo(MessageBuilder.convertBcdToInt(payload, valueOffset, length));
                        break;
                    case MessageFields.STAN_NO: //STAN
                        setStanNo(MessageBuilder.convertBcdToInt(payload, valueOffset, length));
                        break;
                    case MessageFields.CURRENCY_CODE: // currency code
                        setCurrencyCode(MessageBuilder.convertBcdToInt(payload, valueOffset, length));
                        break;
                    case MessageFields.DECIMAL_POINT: // decimal point
                        setDecimalPoint(MessageBuilder.byteArrayToHex(payload, valueOffset, length));
                        // Amounts read before this tag were decoded with the old decimal point, so
                        // each is divided by 10^decimalPoint, e.g. 12345 with a decimal point of 2
                        // becomes 123.45; a second DECIMAL_POINT tag would divide again.
                        amount = (amount != -1) ? amount / Math.pow(10, decimalPoint) : amount;
                        tranAmount = (tranAmount != -1) ? tranAmount / Math.pow(10, decimalPoint) : tranAmount;
                        cashBackAmount = (cashBackAmount != -1) ? cashBackAmount / Math.pow(10, decimalPoint) : cashBackAmount;
                        break;
                    case MessageFields.AMOUNT: // amount
                        // Decoded with the decimal point known at this moment; the rescale above
                        // covers the case where DECIMAL_POINT comes later.
                        setAmount(MessageBuilder.convertBCDtoDouble(payload, valueOffset, length, decimalPoint));
                        break;
                    case MessageFields.TRAN_DATE:  // date
                        setTranDate(MessageBuilder.convertBytesToDate(payload, valueOffset));
                        break;
                    case MessageFields.TRAN_TIME:  // time
                        setTranTime(MessageBuilder.convertBytesToTimeOfDay(payload, valueOffset));
                        break;
                    case MessageFields.INSTALLMENT_COUNT: // installment count
                        setInstallmentCount(MessageBuilder.byteArrayToHex(payload, valueOffset, length));
                        break;
                    default:
                        break;

                }
            }
        }


        /**
         * Every setter returns this so calls can be chained before build().
         */
        public Builder setSerialNo(String serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        public Builder setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
            return this;
        }

        public Builder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public Builder setTranType(int tranType) {
            this.tranType = tranType;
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

        public Builder setSaleId(String saleId) {
            this.saleId = saleId;
            return this;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setRefNo(String refNo) {
            this.refNo = refNo;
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

        public Builder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder setTerminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        /**
         * Sets the value only; unlike the payload parser, this does not rescale amounts already
         * set.
         */
        public Builder setDecimalPoint(int decimalPoint) {
            this.decimalPoint = decimalPoint;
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

        public Builder setBatchNo(int batchNo) {
            this.batchNo = batchNo;
            return this;
        }

        public Builder setStanNo(int stanNo) {
            this.stanNo = stanNo;
            return this;
        }

        public Builder setTranAmount(double tranAmount) {
            this.tranAmount = tranAmount;
            return this;
        }

        public Builder setCashBackAmount(double cashBackAmount) {
            this.cashBackAmount = cashBackAmount;
            return this;
        }

        public Builder setFeeList(List<Fee> feeList) {
            // Unlike addFee, an oversized list is rejected with an exception, and the caller's
            // list is kept by reference.
            if (feeList.size() > 6) {
                throw new IllegalArgumentException("fee list cannot have more than 6 items");
            }
            this.feeList = feeList;
            return this;
        }

        public Builder addFee(int type, double amount) {
            return this.addFee(new Fee(type, amount));
        }

        /**
         * Drops a seventh fee without any sign to the caller.
         */
        public Builder addFee(Fee fee) {
            if (feeList.size() < 6) {
                feeList.add(fee);
            }
            return this;
        }

        /**
         * Can be called more than once; each resulting request shares this builder's fee list.
         */
        public PaymentRequest build() {
            return new PaymentRequest(this);
        }

    }

    //</editor-fold>

}
