/*
 * Parses an ISO 7816 answer-to-reset held in buffer into TS, T0, the interface bytes TA1 to TD4,
 * the historical bytes and the check byte, and derives a card-type bit mask and the first protocol
 * number. parseATR runs once per loaded answer, guarded by mbATRParsed, and calls parse7816, which
 * follows the presence bits of T0 and each TDi to place every interface byte before copying the
 * historical bytes. checkATR reloads buffer, resets the parsed state, then hands any historical
 * bytes to parseHistoricalBytes, which walks compact-TLV objects through compactTLV using the
 * shared cursor currentIndex. Static helpers convert between bytes and binary digit strings.
 */
package com.selderix.i9000s.api.emv;

public class ATR {
    /**
     * Capacity of the buffer made by the no-argument constructor; checkATR copies into that
     * buffer, so inputs longer than this overflow it.
     */
    public static int ATR_BUFFER_LENGTH = 64;
    /**
     * Bit values ORed into mCardType by parseCardType, one per low bit of TA3, so a card can carry
     * several at once.
     */
    public static final int CARD_TYPE_A = 1;
    public static final int CARD_TYPE_B = 16;
    public static final int CARD_TYPE_C = 256;
    public static final int CARD_TYPE_UNKNOWN = 0;
    public byte T0;
    public byte TA1;
    public byte TA2;
    public byte TA3;
    public byte TA4;
    public byte TB1;
    public byte TB2;
    public byte TB3;
    public byte TB4;
    public byte TC1;
    public byte TC2;
    public byte TC3;
    public byte TC4;
    public byte TCK;
    public byte TD1;
    public byte TD2;
    public byte TD3;
    public byte TD4;
    /**
     * Sized from the low nibble of T0 and left null when that nibble is zero.
     */
    public byte[] THistory;
    public byte TS;
    private boolean mbATRParsed = false;
    private int mCardType = 0;
    /**
     * Low nibble of TD1, or 0 when TD1 is absent.
     */
    public byte protocol = 0;
    /**
     * Decides whether the last byte of buffer is taken as TCK and excluded from the historical
     * bytes.
     */
    private boolean mbHasTCK = true;
    /**
     * Cursor into THistory shared by parseHistoricalBytes and compactTLV; each successful
     * compactTLV call moves it past one object.
     */
    int currentIndex = 0;
    public byte[] buffer;
    public int nLength;

    public ATR() {
        this.buffer = new byte[ATR_BUFFER_LENGTH];
        this.nLength = 0;
    }

    /**
     * The given array becomes buffer itself, so later checkATR calls write into the caller's
     * array.
     */
    public ATR(byte[] atr) {
        this.nLength = atr.length;
        this.buffer = atr;
        parseATR();
    }

    /**
     * Returns 0 when there are no historical bytes, otherwise the result of parseHistoricalBytes
     * (-1, 0 or 1).
     */
    public int checkATR(byte[] newInput, int length) {
        System.arraycopy(newInput, 0, this.buffer, 0, length);
        this.nLength = length;
        this.mbATRParsed = false;
        this.mCardType = 0;
        this.protocol = 0;
        this.mbHasTCK = true;
        this.THistory = null;
        // Every optional interface byte is zeroed because parse7816 only writes the ones present
        // in the new answer.
        this.TA1 = this.TA2 = this.TA3 = this.TA4 = this.TB1 = this.TB2 = this.TB3 = this.TB4 = 0;
        this.TC1 = this.TC2 = this.TC3 = this.TC4 = this.TD1 = this.TD2 = this.TD3 = this.TD4 = this.TCK = 0;
        parseATR();
        if (this.THistory != null) {
            return parseHistoricalBytes();
        }
        return 0;
    }

    public void parseATR() {
        if (!this.mbATRParsed) {
            this.TS = this.buffer[0];
            // Any other first byte leaves the fields untouched and mbATRParsed false, so
            // getCardType returns the reset value and toString prints only the hex dump.
            if (this.TS == 59 || this.TS == 63) {
                parse7816();
                this.mbATRParsed = true;
            }
        }
    }

    /**
     * Checks the object whose tag byte sits at currentIndex: the high nibble selects the family
     * and the low nibble is the value length. The last usable index is stopIndex, which leaves
     * room for compact trailing bytes; with 10 historical bytes and compact 3 it is 6, so tag 0x43
     * at index 1 passes (1 + 3 <= 6) and moves currentIndex to 5.
     */
    private boolean compactTLV(int compact) {
        int Tag = (this.THistory[this.currentIndex] & 255) & 255;
        int family = (Tag >> 4) & 15;
        int index = Tag & 15 & 15;
        int stopIndex = (this.THistory.length - 1) - compact;
        switch (family) {
            // Families 0 and 15 advance without a bounds check; a cursor pushed past the end is
            // caught by the caller's loop condition.
            case 0:
                this.currentIndex += index + 1;
                return true;
            case 1:
                if (index + this.currentIndex <= stopIndex) {
                    this.currentIndex += index + 1;
                    return true;
                }
                return false;
            case 2:
                if (index + this.currentIndex <= stopIndex) {
                    this.currentIndex += index + 1;
                    return true;
                }
                return false;
            // Family 3 checks only the byte after the tag against stopIndex, not the full length.
            case 3:
                if (this.currentIndex + 1 < stopIndex) {
                    this.currentIndex += index + 1;
                    return true;
                }
                return false;
            case 4:
                if (index + this.currentIndex <= stopIndex) {
                    this.currentIndex += index + 1;
                    return true;
                }
                return false;
            case 5:
                if (index + this.currentIndex <= stopIndex) {
                    this.currentIndex += index + 1;
                    return true;
                }
                return false;
            case 6:
                if (index + this.currentIndex <= stopIndex) {
                    this.currentIndex += index + 1;
                    return true;
                }
                return false;
            // In families 7 and 8 only lengths 1, 2 and 3 are accepted, and only length 1 is
            // bounds-checked.
            case 7:
                if (index == 1) {
                    if (this.currentIndex + 1 <= stopIndex) {
                        this.currentIndex += index + 1;
                        return true;
                    }
                    return false;
                } else if (index == 2) {
                    this.currentIndex += index + 1;
                    return true;
                } else if (index != 3) {
                    return false;
                } else {
                    this.currentIndex += index + 1;
                    return true;
                }
            case 8:
                if (index == 1) {
                    if (this.currentIndex + 1 <= stopIndex) {
                        this.currentIndex += index + 1;
                        return true;
                    }
                    return false;
                } else if (index == 2) {
                    this.currentIndex += index + 1;
                    return true;
                } else if (index != 3) {
                    return false;
                } else {
                    this.currentIndex += index + 1;
                    return true;
                }
            // Families 9 to 14 always fail, which makes parseHistoricalBytes return -1.
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 13:
                return false;
            case 14:
                return false;
            case 15:
                this.currentIndex += index + 1;
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns -1 when the high nibble of TB1 is set or an object fails compactTLV, 1 when there
     * are no historical bytes or a lone 0x10 byte, and 0 otherwise. The first historical byte
     * selects how the rest is read.
     */
    public int parseHistoricalBytes() {
        if (((this.TB1 & 240) >> 4) != 0) {
            return -1;
        }
        int roundCount = 0;
        this.currentIndex = 0;
        if (this.THistory != null) {
            int nHistoryLength = this.THistory.length;
            int i = this.currentIndex;
            int data = this.THistory[i] & 255;
            // First byte 0x00: the last three bytes are held back, so at least four bytes are
            // required and objects are read from index 1 up to length minus 3.
            if (data == 0) {
                roundCount = 3;
                if (nHistoryLength - 1 < 3) {
                    return -1;
                }
                // Whether or not the last two bytes are 0x90 0x00, the objects are read over the
                // same range with the same trailing allowance.
                if (this.THistory[nHistoryLength - 2] == -112 && this.THistory[nHistoryLength - 1] == 0) {
                    this.currentIndex = i + 1;
                    while (this.currentIndex < nHistoryLength - 3) {
                        if (!compactTLV(roundCount)) {
                            return -1;
                        }
                    }
                    return 0;
                }
                this.currentIndex++;
                while (this.currentIndex < nHistoryLength - 3) {
                    if (!compactTLV(roundCount)) {
                        return -1;
                    }
                }
                return 0;
            } else if (data == 128) {
                this.currentIndex = i + 1;
                int roundCount2 = 0;
                while (this.currentIndex < nHistoryLength) {
                    if (!compactTLV(roundCount2)) {
                        return -1;
                    }
                }
                return 0;
            } else if (data != 16) {
                if (data >= 129 && data <= 143) {
                    return 0;
                }
                return 0;
            } else if (nHistoryLength >= 2) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Each presence nibble (from T0, then TD1, TD2, TD3) says which of TAi, TBi, TCi and TDi
     * follow, and Offset advances one byte per byte read. Example: 3B 02 A1 B2 has no interface
     * bytes, so Offset stays 2, TD1 is absent so no TCK, and bytes 2 and 3 become the two
     * historical bytes.
     */
    private void parse7816() {
        this.T0 = this.buffer[1];
        int nHistoryLength = this.T0 & 15;
        if (nHistoryLength != 0) {
            this.THistory = new byte[nHistoryLength];
        }
        boolean[] TABCDExit = new boolean[4];
        // Skips TS and T0.
        int Offset = 1 + 1;
        checkABCDExist(TABCDExit, this.T0);
        if (TABCDExit[0]) {
            this.TA1 = this.buffer[Offset];
            TABCDExit[0] = false;
            Offset++;
        }
        if (TABCDExit[1]) {
            this.TB1 = this.buffer[Offset];
            TABCDExit[1] = false;
            Offset++;
        }
        if (TABCDExit[2]) {
            this.TC1 = this.buffer[Offset];
            TABCDExit[2] = false;
            Offset++;
        }
        if (TABCDExit[3]) {
            this.TD1 = this.buffer[Offset];
            this.protocol = (byte) (this.TD1 & 15);
            // With T=0 in TD1 there is no TCK unless TD2 names another protocol below.
            this.mbHasTCK = this.protocol != 0;
            TABCDExit[3] = false;
            checkABCDExist(TABCDExit, this.TD1);
            Offset++;
        } else {
            this.protocol = 0;
            this.mbHasTCK = false;
        }
        // Recomputes the flags from TD1, which is 0 when absent, so no second-level bytes are read
        // without a TD1.
        checkABCDExist(TABCDExit, this.TD1);
        if (TABCDExit[0]) {
            this.TA2 = this.buffer[Offset];
            TABCDExit[0] = false;
            Offset++;
        }
        if (TABCDExit[1]) {
            this.TB2 = this.buffer[Offset];
            TABCDExit[1] = false;
            Offset++;
        }
        if (TABCDExit[2]) {
            this.TC2 = this.buffer[Offset];
            TABCDExit[2] = false;
            Offset++;
        }
        if (TABCDExit[3]) {
            this.TD2 = this.buffer[Offset];
            TABCDExit[3] = false;
            checkABCDExist(TABCDExit, this.TD2);
            // A TD2 naming a protocol other than T=0 means TCK is present.
            if ((this.TD2 & 15) != 0) {
                this.mbHasTCK = true;
            }
            Offset++;
        }
        checkABCDExist(TABCDExit, this.TD2);
        if (TABCDExit[0]) {
            this.TA3 = this.buffer[Offset];
            // TA3 is the only byte that sets the card type; without it mCardType keeps its earlier
            // value.
            parseCardType();
            TABCDExit[0] = false;
            Offset++;
        }
        if (TABCDExit[1]) {
            this.TB3 = this.buffer[Offset];
            TABCDExit[1] = false;
            Offset++;
        }
        if (TABCDExit[2]) {
            this.TC3 = this.buffer[Offset];
            TABCDExit[2] = false;
            Offset++;
        }
        if (TABCDExit[3]) {
            this.TD3 = this.buffer[Offset];
            TABCDExit[3] = false;
            checkABCDExist(TABCDExit, this.TD3);
            Offset++;
        }
        // Fourth-level bytes are read only when TD3 was present and refreshed the flags; otherwise
        // every flag was cleared as its byte was read.
        if (TABCDExit[0]) {
            this.TA4 = this.buffer[Offset];
            TABCDExit[0] = false;
            Offset++;
        }
        if (TABCDExit[1]) {
            this.TB4 = this.buffer[Offset];
            TABCDExit[1] = false;
            Offset++;
        }
        if (TABCDExit[2]) {
            this.TC4 = this.buffer[Offset];
            TABCDExit[2] = false;
            Offset++;
        }
        if (TABCDExit[3]) {
            this.TD4 = this.buffer[Offset];
            TABCDExit[3] = false;
            Offset++;
        }
        // Historical bytes run from Offset to this index inclusive, one short of the end when TCK
        // is present.
        int nTCKIndex = this.nLength - 1;
        if (this.mbHasTCK) {
            this.TCK = this.buffer[this.nLength - 1];
            nTCKIndex--;
        }
        int nHistoryIndex = Offset;
        if (this.THistory != null && this.THistory.length != 0) {
            while (nHistoryIndex <= nTCKIndex) {
                int nSaveIndex = nHistoryIndex - Offset;
                byte[] history = this.THistory;
                // Bytes beyond the count declared in T0 are skipped rather than stored.
                if (nSaveIndex < history.length) {
                    history[nSaveIndex] = this.buffer[nHistoryIndex];
                }
                nHistoryIndex++;
            }
        }
    }

    /**
     * Maps bit 0x10 to index 0 (TA), 0x20 to 1 (TB), 0x40 to 2 (TC) and 0x80 to 3 (TD), clearing
     * all flags first.
     */
    private void checkABCDExist(boolean[] bExist, byte data) {
        for (int i = 0; i < bExist.length; i++) {
            bExist[i] = false;
        }
        if ((data & 128) == 128) {
            bExist[3] = true;
        }
        if ((data & 64) == 64) {
            bExist[2] = true;
        }
        if ((data & 32) == 32) {
            bExist[1] = true;
        }
        if ((data & 16) == 16) {
            bExist[0] = true;
        }
    }

    /**
     * Example: TA3 = 0x05 sets bits 0 and 2, giving 1 | 256 = 257.
     */
    private void parseCardType() {
        if ((this.TA3 & 1) == 1) {
            this.mCardType = 1 | this.mCardType;
        }
        if ((this.TA3 & 2) == 2) {
            this.mCardType |= 16;
        }
        if ((this.TA3 & 4) == 4) {
            this.mCardType |= 256;
        }
    }

    /**
     * Drops the reference to the byte array; nLength is kept.
     */
    public void destroy() {
        this.buffer = null;
    }

    /**
     * Parses lazily if needed; 0 means no type bit was found.
     */
    public int getCardType() {
        if (!this.mbATRParsed) {
            parseATR();
        }
        return this.mCardType;
    }

    /**
     * Index 0 holds the most significant bit: 0xA0 gives 1,0,1,0,0,0,0,0.
     */
    public static byte[] getBooleanArray(byte b) {
        byte[] array = new byte[8];
        for (int i = 7; i >= 0; i--) {
            array[i] = (byte) (b & 1);
            // The sign extension of the shift does not matter because only the low bit is kept
            // each round.
            b = (byte) (b >> 1);
        }
        return array;
    }

    /**
     * Builds an eight-character string, most significant bit first, so 0x05 gives 00000101.
     */
    public static String byteToBit(byte b) {
        return "" + ((int) ((byte) ((b >> 7) & 1))) + ((int) ((byte) ((b >> 6) & 1))) + ((int) ((byte) ((b >> 5) & 1))) + ((int) ((byte) ((b >> 4) & 1))) + ((int) ((byte) ((b >> 3) & 1))) + ((int) ((byte) ((b >> 2) & 1))) + ((int) ((byte) ((b >> 1) & 1))) + ((int) ((byte) ((b >> 0) & 1)));
    }

    /**
     * Returns 0 for null or a length other than 4 or 8; characters other than 0 and 1 make
     * Integer.parseInt throw NumberFormatException.
     */
    public static byte decodeBinaryString(String byteStr2) {
        int interger = 0;
        if (byteStr2 == null) {
            return 0;
        }
        int re_len = byteStr2.length();
        if (re_len != 4 && re_len != 8) {
            return 0;
        }
        if (re_len == 8) {
            if (byteStr2.charAt(0) == '0') {
                interger = Integer.parseInt(byteStr2, 2);
            } else {
                // A leading 1 in eight digits is read as two's complement: 11111111 gives 255 -
                // 256 = -1.
                interger = Integer.parseInt(byteStr2, 2) - 256;
            }
        } else if (re_len == 4) {
            interger = Integer.parseInt(byteStr2, 2);
        }
        byte result = (byte) interger;
        return result;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("0x");
        for (int i = 0; i < this.nLength; i++) {
            sb.append(String.format("%02X ", new Object[]{Byte.valueOf(this.buffer[i])}));
        }
        // Without a successful parse only the raw hex bytes are printed.
        if (!this.mbATRParsed) {
            return sb.toString();
        }
        sb.append("\n");
        sb.append("parsed ATR:");
        sb.append("TS=" + String.format("0x%02X ", new Object[]{Byte.valueOf(this.TS)}));
        sb.append(" T0=" + String.format("0x%02X ", new Object[]{Byte.valueOf(this.T0)}));
        sb.append(" cardType=" + this.mCardType);
        if (this.THistory != null) {
            sb.append(" History:0x");
            for (int i2 = 0; i2 < this.THistory.length; i2++) {
                sb.append(String.format("%02X ", new Object[]{Byte.valueOf(this.THistory[i2])}));
            }
        }
        if (this.mbHasTCK) {
            sb.append(" TCK=" + String.format("0x%02X ", new Object[]{Byte.valueOf(this.TCK)}));
        }
        return sb.toString();
    }
}
