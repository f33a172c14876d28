/*
 * Parses and edits BER-style tag-length-value data given as hex strings. A string is first turned
 * into bytes; then the same walk runs in `unpack` and `removeTag`. That walk reads a 1 to 3 byte
 * tag (`getTagLen`), then a short or long-form length, then skips the value. `unpack` stores each
 * entry as a `TLV` in the instance list. `removeTag` instead maps byte offsets back onto the hex
 * string, at two characters per byte, to cut one entry out. The static hex helpers convert between
 * the two forms.
 */
package com.selderix.sdk.utils;

import java.util.ArrayList;
import java.util.List;

public class TLVUtil {
    /**
     * `unpack` appends to this list and never clears it, so repeated calls on one instance
     * accumulate entries.
     */
    public List<TLV> tlvList = new ArrayList<>();
    // 16个字符 0~F
    private static char[] HEX_VOCABLE = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * TLV格式解析
     */
    public List<TLV> unpack(String srcStr) {

        // A null or empty input yields null and returns the list unchanged.
        byte[] src = hexStrToBytes(srcStr);
        if (src == null) {
            return tlvList;
        }
        int offset = 0;
        int l = 0;
        int t;
        while (offset < src.length) {
            int tagLen = 0;
            TLV t_tlv = new TLV();
            tagLen = getTagLen(src, offset);
            // A tag must be followed by at least one more byte for its length; otherwise parsing
            // stops and the entries read so far are returned.
            if (offset + tagLen >= src.length) {
                break;
            }
            t = getTagToInt(src, offset, tagLen);
            t_tlv.setTag(t);
            offset += tagLen;
            // Long form: the low seven bits count the length bytes that follow. Example: 81 C8
            // gives 200, and 82 01 2C gives 300; only counts 1 and 2 are decoded.
            if ((src[offset] & (byte) 0x80) == (byte) 0x80) { //find L,the first bit is 1
                int longNum = 0;
                longNum = src[offset] & (byte) 0x7F;
                offset++;
                if (longNum > src.length - offset) {
                    break;
                }
                switch (longNum) {
                    case 1:
                        l = (src[offset] & 0x000000FF);
                        break;
                    case 2:
                        l = ((src[offset] & 0x000000FF) << 8) | (src[offset + 1] & 0x000000FF);
                        break;
                    default:
                        break;
                }
                offset += longNum;//point to V
            } else {//find L
                // Short form: the byte itself is the length, 0 to 127.
                l = (src[offset] & 0x000000FF);
                offset++;//point to V
            }
            // A length running past the end of the data ends parsing without adding the partial
            // entry.
            if (l > src.length - offset) {
                break;
            }
            t_tlv.setLen(l); //length
            byte[] cond2 = new byte[l];
            System.arraycopy(src, offset, cond2, 0, l);
            t_tlv.setValue(cond2); //value
            offset += l;
            tlvList.add(t_tlv);
        }
        return tlvList;
    }

    /**
     * remove a specific tag in TLV string.
     */
    public static String removeTag(String srcStr, String removeTag) {
        byte[] src = hexStrToBytes(srcStr);
        if (src == null) {
            return srcStr;
        }
        int offset = 0;
        int l = 0;
        // Byte offsets of the matched tag's start and of the byte after its value; both stay -1
        // when the tag is absent, which reaches the final branch and returns the input unchanged.
        int removeTagOffset = -1;
        int removeOffset = -1;
        String strTag;
        while (offset < src.length) {
            int tagLen = getTagLen(src, offset);
            if (offset + tagLen >= src.length) {
                return srcStr;
            }
            // The tag is compared as hex text taken from the input string, so the match is exact
            // and case-sensitive.
            strTag = srcStr.substring(offset * 2, offset * 2 + tagLen * 2);
            if (strTag.equals(removeTag)) {
                removeTagOffset = offset;
            }
            offset += tagLen;
            if ((src[offset] & (byte) 0x80) == (byte) 0x80) { //find L,the first bit is 1
                int longNum = 0;
                longNum = src[offset] & (byte) 0x7F;
                offset++;
                if (longNum > src.length - offset) {
                    return srcStr;
                }
                switch (longNum) {
                    case 1:
                        l = (src[offset] & 0x000000FF);
                        break;
                    case 2:
                        l = ((src[offset] & 0x000000FF) << 8) | (src[offset + 1] & 0x000000FF);
                        break;
                    default:
                        break;
                }
                offset += longNum;//point to V
            } else {//find L
                l = (src[offset] & 0x000000FF);
                offset++;//point to V
            }
            if (l > src.length - offset) {
                return srcStr;
            }
            offset += l;
            if (strTag.equals(removeTag)) {
                removeOffset = offset;
                // Only the first matching entry is removed.
                break;
            }
        }

        // Example: "9F0201AA5A0112" with tag "9F02" gives start 0 and end 4 of 7 bytes, so the
        // third branch returns "5A0112".
        if (removeTagOffset == 0 && removeOffset >= src.length) {
            return "";
        } else if (removeTagOffset == 0 && removeOffset < src.length) {
            return srcStr.substring(2 * removeOffset);
        } else if (removeTagOffset > 0 && removeOffset < src.length) {
            return srcStr.substring(0, 2 * removeTagOffset) + srcStr.substring(2 * removeOffset);
        } else if (removeTagOffset > 0 && removeOffset >= src.length) {
            return srcStr.substring(0, 2 * removeTagOffset);
        } else {
            return srcStr;
        }
    }

    /**
     * 单个Hex字符转byte
     *
     * @param c
     * @return
     */
    public static byte toByte(char c) {
        // The index into the digit table is the nibble value, so 'B' gives 11; only uppercase
        // digits map to their values.
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }

    /**
     * Hex转byte
     *
     * @param hexString
     * @return
     */
    public static byte[] hexStrToBytes(String hexString) {
        if (hexString == null || "".equals(hexString)) {
            return null;
        }
        // Characters are taken in pairs, high nibble first, so "9F" becomes 0x9F; an odd final
        // character is dropped.
        int len = (hexString.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hexString.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    public static int getTagLen(byte[] src, int offset) {
        int tagLen = 1;
        // A second tag byte is counted when the first byte has its low five bits all set, and a
        // third when the second byte has its high bit set, so tags are 1 to 3 bytes. Example:
        // 9F 02 gives 2, 9F 1F gives 2, and 9F 81 01 gives 3.
        for (int i = 0; i < 2 && i + offset < src.length && (i == 0 ? (0x1f & src[i + offset]) == 31 : (0x80 & src[i + offset]) != 0); i++) {  //if end of the 5 bit is 1,then the next byte is also belong to tag
            tagLen += 1;
        }
        return tagLen;
    }

    /**
     * tag的bytes组转成int
     *
     * @param src
     * @param offset
     * @param tagLen
     * @return
     */
    public static int getTagToInt(byte[] src, int offset, int tagLen) {
        // Bytes are shifted in big-endian order, so 9F 02 becomes 0x9F02.
        int t = 0;
        // tag长度为了避免int值溢出,限制在0~4范围包含
        tagLen = Math.min(tagLen, 4);
        for (int i = 0; i < tagLen; i++) {
            t <<= 8;
            t |= src[offset + i] & 0xff;
        }
        return t;
    }

    /*
     * byte数组转成Hex字符串
     */
    public static String bytesToHex(byte[] sources) {
        StringBuilder sb = new StringBuilder();
        for (byte b : sources) {
            // Masking after the shift strips sign extension, so byte -1 gives "FF".
            sb.append(HEX_VOCABLE[(b >> 4) & 0x0F]);
            sb.append(HEX_VOCABLE[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Holds one parsed entry; `unpack` sets `len` to the length of `value`.
     */
    public static class TLV {
        int tag;
        int len;
        byte[] value;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public byte[] getValue() {
            return value;
        }

        public void setValue(byte[] value) {
            this.value = value;
        }

    }
}
