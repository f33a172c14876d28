/*
 * Builds and parses an end-of-day response frame whose data block holds a message number and, when
 * there are results, one nested block of results, each tagged with an acquirer id. getMessage()
 * frames the block as the other message types do, but writes the block length in two bytes, so
 * parsed entries start at offset 20 instead of 19. The Builder either collects EndOfDayResult
 * objects through its setters or decodes them from received bytes, reading each result's eight
 * fields in a fixed order. build() hands the builder's list to the response without copying it.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.models.EndOfDayResult;
import garveren.common.lib.d10.util.StringUtils;
import garveren.common.lib.d10.util.TLVUtils;

import java.util.ArrayList;
import java.util.List;

public class EndOfDayResponse extends POSMessage {


    public static final int DEFAULT_INT = 1;

    /**
     * Null when parsed from a frame with no result-list tag; otherwise the same list object the
     * builder held.
     */
    private List<EndOfDayResult> eodResultList;


    private EndOfDayResponse(String serialNo, int messageNumber) {
        super(serialNo, MessageTypes.RESP_ENDOFDAY, messageNumber);
    }

    private EndOfDayResponse(Builder builder) {
        this(builder.serialNo, builder.messageNumber);
        this.eodResultList = builder.eodResultList;

    }

    public List<EndOfDayResult> getEodResultList() {
        return eodResultList;
    }


    /**
     * Same frame order as the other messages: the length goes in front after the body, the CRC
     * covers length and body, and the start and end markers sit outside both.
     */
    @Override
    public byte[] getMessage() {
        /****Body****/
        ByteList messageBuff = new ByteList();

        messageBuff.addAll(MessageBuilder.getBytes(StringUtils.padLeft(getSerialNo(), 12, '0')));

        messageBuff.addAll(MessageBuilder.hexToByteArray(getMessageType())); //message type

        byte[] dataBlock = getDataBlock(); // Calculate data block and get its size
        // Two bytes here, matching the parser's 2-byte read at offsets 18–19; a one-byte length
        // would shift every later offset the parser uses.
        messageBuff.addAll(MessageBuilder.hexToByteArray(dataBlock.length, 2)); //Add data block length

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

        TLVUtils.addHex(dataBlockBuff, MessageFields.MESSAGE_SEQUENCE_NO, 3, getMessageNumber()); // message number

        // A null or empty list writes no result tag at all, and the parser then leaves its list
        // null rather than empty.
        if (eodResultList != null && !eodResultList.isEmpty()) {
            ByteList eodResultBuff = new ByteList();

            // Each result becomes eight entries in this fixed order with nothing between results.
            // The parser finds fields only by position and steps over tags without checking them,
            // so reordering, adding or dropping an entry here breaks parsing.
            for (EndOfDayResult eodResp : eodResultList) {

                TLVUtils.addIntBCD(eodResultBuff, MessageFields.ACQUIRER_ID, 2, eodResp.getAcquirerID()); // acquirer id

                TLVUtils.addASCII(eodResultBuff, MessageFields.MERCHANT_ID, eodResp.getMerchantID()); // merchant id

                TLVUtils.addASCII(eodResultBuff, MessageFields.TERMINAL_ID, eodResp.getTerminalID()); // terminal id

                TLVUtils.addHex(eodResultBuff, MessageFields.INTERNAL_ERROR_CODE, 2, eodResp.getErrorCode()); // error code

                // The count goes out as 3 bytes of ASCII text; the parser trims it and parses it
                // as a decimal integer.
                TLVUtils.addASCII(eodResultBuff, MessageFields.TOTAL_TRAN_COUNT, 3, String.valueOf(eodResp.getTotalTranCount())); // transaction count

                // Six BCD bytes scaled by the decimal point, which is also sent on its own below
                // so the parser can scale the value back.
                TLVUtils.addDoubleBCD(eodResultBuff, MessageFields.AMOUNT, 6,
                        eodResp.getAmount(), eodResp.getDecimalPoint()); // amount

                TLVUtils.addIntBCD(eodResultBuff, MessageFields.BATCH_NO, 3, eodResp.getBatchNo()); // batch number

                TLVUtils.addHex(eodResultBuff, MessageFields.DECIMAL_POINT, 1, eodResp.getDecimalPoint()); // decimal point


            }
            // All results share this one tag, and the parser reads its length from two bytes
            // rather than one.
            TLVUtils.addLargeByteArray(dataBlockBuff, MessageFields.ENDOFDAY_INFO, eodResultBuff.asPrimitiveArray()); // result list
        }


        return dataBlockBuff.asPrimitiveArray();
    }

    /**
     * The first constructor starts with an empty list. When parsing a frame, the list stays null
     * unless a result-list tag is found.
     */
    public static class Builder {
        private String serialNo;
        private int messageNumber;

        private List<EndOfDayResult> eodResultList;

        public Builder(String serialNo, int messageNumber) {
            this.serialNo = serialNo;
            this.messageNumber = messageNumber;
            this.eodResultList = new ArrayList<>();
        }

        /**
         * Parses a received frame: serial 3–14, type 15–17, a 2-byte block length at 18–19, and
         * entries from 20. Only the message-number and result-list tags are decoded. It throws
         * IllegalArgumentException on a short frame, a wrong type or an overrun.
         */
        public Builder(byte[] message) {
            checkBounds(message, 0, 20);
            this.serialNo = new String(MessageBuilder.getBytesFromOffset(message, 3, 12));
            int msgType = MessageBuilder.byteArrayToHex(message, 15, 3);
            if (msgType != MessageTypes.RESP_ENDOFDAY)
                throw new IllegalArgumentException("Message type mismatch");

            //Process data block
            int dataBlockLength = MessageBuilder.byteArrayToHex(message, 18, 2);
            int i = 20; // i is start of data block(DATA_BLOCK_OFFSET)
            int tag;
            int len;
            int j = i + dataBlockLength; //j is end of data block

            // stop at ETX (3) or 4
            while (i < j && i < message.length && message[i] != 3 && message[i] != 4) {
                // Only the tag is checked here, because each case reads its own length: one byte
                // for the message number, two for the result list.
                checkBounds(message, i, 3);
                tag = MessageBuilder.byteArrayToHex(message, i, 3); // Get the tag
                i += 3;

                len = 0; //For unknown tags only the tag itself is skipped

                switch (tag) {

                    case MessageFields.MESSAGE_SEQUENCE_NO: // message number
                        checkBounds(message, i, 1);
                        len = MessageBuilder.byteArrayToHex(message, i, 1);
                        i += 1;
                        checkBounds(message, i, len);
                        this.setMessageNumber(MessageBuilder.byteArrayToHex(message, i, len));
                        break;

                    case MessageFields.ENDOFDAY_INFO: // result list, 2-byte length

                        checkBounds(message, i, 2);
                        len = MessageBuilder.byteArrayToHex(message, i, 2);

                        i += 2;
                        checkBounds(message, i, len);

                        // A new list for each result-list tag means a second such tag replaces the
                        // earlier results instead of adding to them.
                        this.eodResultList = new ArrayList<>();


                        int tmp = i;
                        // Each pass decodes one result and moves tmp past its eight entries, until
                        // tmp reaches the end of the nested block.
                        while (tmp < (i + len)) {
                            // Tags inside a result are stepped over unread, so each field is found
                            // purely by its position.
                            tmp += 3; //Skip Tag_AcquirerId
                            tmp += 1; //Skip length
                            checkBounds(message, tmp, 2);
                            int acquirerId = MessageBuilder.convertBcdToInt(message, tmp, 2);
                            tmp += 2;

                            tmp += 3; //SkipMerchantID tag
                            checkBounds(message, tmp, 1);
                            int merLen = MessageBuilder.byteArrayToHex(message, tmp, 1);
                            tmp += 1;
                            checkBounds(message, tmp, merLen);
                            String merlId = MessageBuilder.byteArrayToString(message, tmp, merLen);
                            tmp += merLen;

                            tmp += 3; //SkipTerminalID tag
                            checkBounds(message, tmp, 1);
                            int termLen = MessageBuilder.byteArrayToHex(message, tmp, 1);
                            tmp += 1;
                            checkBounds(message, tmp, termLen);
                            String termId = MessageBuilder.byteArrayToString(message, tmp, termLen);
                            tmp += termLen;

                            tmp += 3; //SkipERROR_CODE tag
                            tmp += 1; //Skip Size
                            checkBounds(message, tmp, 2);
                            int errorCode = MessageBuilder.byteArrayToHex(message, tmp, 2);
                            tmp += 2;

                            tmp += 3; //Skip transaction count tag
                            checkBounds(message, tmp, 1);
                            int transLen = MessageBuilder.byteArrayToHex(message, tmp, 1);
                            tmp += 1;
                            checkBounds(message, tmp, transLen);
                            String transFlag = MessageBuilder.byteArrayToString(message, tmp, transLen);
                            tmp += transLen;

                            tmp += 3; //Skip amount tag
                            checkBounds(message, tmp, 1);
                            int amountLen = MessageBuilder.byteArrayToHex(message, tmp, 1);
                            tmp += 1;
                            // Six bytes are always decoded, but tmp advances by the declared
                            // length, so both sizes are bounds-checked. A declared length of 4
                            // still reads 6 bytes.
                            checkBounds(message, tmp, 6);
                            checkBounds(message, tmp, amountLen);
                            double amount = MessageBuilder.convertBCDtoDouble(message, tmp, 6, 0);
                            tmp += amountLen;

                            tmp += 3; //Skip batch number tag
                            checkBounds(message, tmp, 1);
                            int batchNoLen = MessageBuilder.byteArrayToHex(message, tmp, 1);
                            tmp += 1;
                            // As with the amount, three bytes are decoded while tmp moves by the
                            // declared length.
                            checkBounds(message, tmp, 3);
                            checkBounds(message, tmp, batchNoLen);
                            int batchNo = MessageBuilder.convertBcdToInt(message, tmp, 3);
                            tmp += batchNoLen;

                            tmp += 3; //Skip decimal point tag
                            checkBounds(message, tmp, 1);
                            int decLen = MessageBuilder.byteArrayToHex(message, tmp, 1);
                            tmp += 1;
                            checkBounds(message, tmp, 1);
                            checkBounds(message, tmp, decLen);
                            // Only the first byte is used as the decimal point, whatever its
                            // declared length.
                            int decPointer = MessageBuilder.byteArrayToHex(message, tmp, 1);
                            tmp += decLen;

                            // Scales the raw amount by the decimal point read later in the same
                            // result; e.g. a raw 12345 with decimal point 2 becomes 123.45.
                            amount /= (Math.pow(10, decPointer));

                            // A count that is not a decimal integer after trimming makes
                            // Integer.parseInt throw NumberFormatException rather than the
                            // malformed-message exception.
                            this.addEODResult(new EndOfDayResult(acquirerId, merlId, termId, errorCode, Integer.parseInt(transFlag.trim()), amount,
                                    batchNo, decPointer));

                        }
                        break;
                }

                // For the result-list tag this skips the whole nested block, wherever tmp ended
                // up.
                i += len;
            }
        }

        /**
         * Throws when the offset or length is negative, or when the range would end past the
         * array; comparing with message.length - length avoids int overflow.
         */
        private static void checkBounds(byte[] message, int offset, int length) {
            if (offset < 0 || length < 0 || offset > message.length - length)
                throw new IllegalArgumentException("Malformed message");
        }

        public Builder setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
            return this;
        }

        /**
         * Stores the given list itself, so later changes to it also show in a built response.
         */
        public Builder setEodResultList(List<EndOfDayResult> eodResultList) {
            this.eodResultList = eodResultList;
            return this;
        }

        /**
         * Creates the list when there is none, as after parsing a frame without a result-list tag.
         */
        public Builder addEODResult(EndOfDayResult eodResult) {
            if (this.eodResultList == null) {
                this.eodResultList = new ArrayList<>();
            }
            this.eodResultList.add(eodResult);
            return this;
        }

        /**
         * The response receives the builder's list reference, so results added to the builder
         * after build() appear in that response too.
         */
        public EndOfDayResponse build() {
            return new EndOfDayResponse(this);
        }
    }
}
