/*
 * Appends tag-length-value records to a ByteList. Each method writes the tag converted by
 * MessageBuilder.hexToByteArray, then a length field, then the value encoded by one MessageBuilder
 * converter: raw bytes, integer, ASCII, definition text or BCD. Records accumulate in the order
 * the methods are called on the same list. Depending on the overload, the length field comes from
 * the data's own size, from a length the caller passes, or from the size of the already encoded
 * value.
 */
package garveren.common.lib.d10.util;

import garveren.common.lib.d10.ByteList;
import garveren.common.lib.d10.MessageBuilder;

/**
 * Tag-uzunluk-değer alanlarını ByteList'e ekler.
 */
public class TLVUtils {

    public static void addByteArray(ByteList bl, int taq, byte[] data) {
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        // The length is the raw byte count of data, converted with the one-argument
        // hexToByteArray; addLargeByteArray instead passes 2 as the second argument.
        bl.addAll(MessageBuilder.hexToByteArray(data.length));
        bl.addAll(data);
    }

    public static void addLargeByteArray(ByteList bl, int taq, byte[] data) {
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        bl.addAll(MessageBuilder.hexToByteArray(data.length, 2));
        bl.addAll(data);
    }

    public static void addHex(ByteList bl, int taq, int length, int data) {
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        // The caller's length is written as the length field and is also passed as the second
        // argument when encoding data.
        bl.addAll(MessageBuilder.hexToByteArray(length)); // uzunluk
        bl.addAll(MessageBuilder.hexToByteArray(data, length));
    }

    public static void addHex(ByteList bl, int taq, int data) {
        // Derives the length from the byte count of data's one-argument conversion, then delegates
        // so that count is used as both the length field and the encoding width.
        addHex(bl, taq, MessageBuilder.hexToByteArray(data).length, data);
    }

    public static void addASCII(ByteList bl, int taq, String data) {
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        // The length field is the character count of data.
        bl.addAll(MessageBuilder.hexToByteArray(data.length())); // uzunluk
        bl.addAll(MessageBuilder.getBytes(data));
    }

    public static void addASCII(ByteList bl, int taq, int length, String data) {
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        bl.addAll(MessageBuilder.hexToByteArray(length)); // uzunluk
        bl.addAll(MessageBuilder.getBytes(data, length));
    }

    public static void addDefinitionASCII(ByteList bl, int taq, int length, String data) {
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        bl.addAll(MessageBuilder.hexToByteArray(length)); // uzunluk
        bl.addAll(MessageBuilder.getDefinitionBytes(data, length));
    }

    public static void addIntBCD(ByteList bl, int taq, int length, int data) {
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        bl.addAll(MessageBuilder.hexToByteArray(length)); // uzunluk
        // The caller's length is passed to convertIntToBCD as well as written as the length field.
        bl.addAll(MessageBuilder.convertIntToBCD(data, length));
    }

    public static void addDoubleBCD(ByteList bl, int taq, double data, int length) {
        // The value is converted before anything is appended, so its actual byte count can be
        // written as the length field.
        byte[] out = MessageBuilder.convertDoubleToBCD(data, length);
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        bl.addAll(MessageBuilder.hexToByteArray(out.length)); // uzunluk
        bl.addAll(out);
    }

    /**
     * @param bl veri bu listeye eklenecek
     * @param taq
     * @param length
     * @param data
     * @param fractionLen
     */
    public static void addDoubleBCD(ByteList bl, int taq, int length, double data, int fractionLen) {
        // Unlike the three-argument overload, this one writes the caller's length, not out.length,
        // as the length field.
        byte[] out = MessageBuilder.convertDoubleToBCD(data, fractionLen, length);
        bl.addAll(MessageBuilder.hexToByteArray(taq));
        bl.addAll(MessageBuilder.hexToByteArray(length)); // uzunluk
        bl.addAll(out);
    }
}
