/*
 * Static helpers that convert between Java values and the byte forms of the messages: ISO-8859-9
 * text, unsigned big-endian integers, packed BCD numbers, dates, times, IP addresses and hex
 * strings. They also compute XOR and CRC-16 checks, and getTag and getLength read tags and lengths
 * while advancing one shared two-int position array. Writers and readers come in pairs, such as
 * date2Bytes with convertBytesToDate and getDefinitionBytes with convertBytesToDefinition.
 */
package garveren.common.lib.d10;

import garveren.common.lib.d10.util.StringUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageBuilder {
    /**
     * A single-byte charset, so each character is one byte and padded string lengths equal byte
     * lengths.
     */
    private static final Charset ISO_8859_9 = Charset.forName("ISO-8859-9");

    public static byte[] getBytes(String value)
    {
        return value.getBytes(ISO_8859_9);
    }

    public static byte[] getBytes(String value, int len)
    {
        if (value.length() > len)
        {
            throw new IllegalArgumentException("Len argument cannot be larger than source length");
        }

        return getBytes(StringUtils.padLeft(value, len, ' '));
    }


    // for direct usage
    public static byte[] getDefinitionBytes(String value, int len)
    {
        // Encodes value into len - 1 bytes and lets Arrays.copyOf zero-fill the last, so the field
        // ends in 0x00; value may be at most len - 1 characters.
        return Arrays.copyOf(getBytes(value, len - 1), len);
    }

    // for direct usage
    public static String convertBytesToDefinition(byte[] arr, int start, int len)
    {
        byte[] result = Arrays.copyOfRange(arr, start, len + start - 1); // skip 0x0 byte
        return new String(result, ISO_8859_9).trim();
    }

    public static byte[] convertIpToBcd(String ip)
    {
        ByteList result = new ByteList();

        String[] fields = ip.split("\\.");

        StringBuilder ipString = new StringBuilder();

        for (String field : fields)
        {
            ipString.append(StringUtils.padLeft(field, 3, '0'));
        }

        for (int i = 0; i < ipString.length() / 2; i++)
        {
            int currChar = Integer.parseInt(ipString.substring(i * 2, i * 2 + 2));
            result.addAll(convertIntToBCD(currChar, 1));
        }

        return result.asPrimitiveArray();
    }

    public static Byte[] getDateTimeInBytes(Date value)
    {


        return new Byte[0];
    }

    public static Byte[] getDateInBytes(Date value)
    {
        return new Byte[0];
    }

    public static byte[] date2Bytes(Calendar cal)
    {
        ByteList result = new ByteList();

        // gg/aa/yy, as convertBytesToDate reads it.
        result.addAll(convertIntToBCD(cal.get(Calendar.DAY_OF_MONTH), 1));
        // Calendar months start at 0, so 1 is added here and subtracted again in
        // convertBytesToDate.
        result.addAll(convertIntToBCD(cal.get(Calendar.MONTH) + 1, 1));
        // One BCD byte keeps only the last two year digits: 2024 gives 0x24, which
        // convertBytesToDate reads as 24 + 2000.
        result.addAll(convertIntToBCD(cal.get(Calendar.YEAR), 1));

        return result.asPrimitiveArray();
    }

    public static byte[] time2Bytes(Calendar cal)
    {
        ByteList result = new ByteList();

        result.addAll(convertIntToBCD(cal.get(Calendar.HOUR_OF_DAY), 1));
        result.addAll(convertIntToBCD(cal.get(Calendar.MINUTE), 1));
        result.addAll(convertIntToBCD(cal.get(Calendar.SECOND), 1));

        return result.asPrimitiveArray();
    }

    /**
     * Writes the value big-endian in as few bytes as it needs: 300 gives 0x01 0x2C, 0 gives one
     * 0x00, and a negative value stops after its lowest byte because hex > 0 fails.
     */
    public static byte[] hexToByteArray(int hex)
    {
        ByteList result = new ByteList();
        do
        {
            result.add(0, (byte) (hex % 256));
            hex >>= 8;
        }
        while (hex > 0);

        return result.asPrimitiveArray();
    }

    /**
     * Writes exactly length big-endian bytes, with leading ones left zero and bytes beyond length
     * dropped; for a negative value % and >> keep its low bits, so a short -1 gives 0xFF 0xFF.
     */
    public static byte[] hexToByteArray(int hex, int length)
    {
        byte[] result = new byte[length];

        for (int i = result.length - 1; i >= 0; i--)
        {
            result[i] = (byte) (hex % 256);
            hex >>= 8;

            if (hex == 0)
                break;
        }

        return result;
    }

    // The maximum length argument supported is 4 bytes
    public static int byteArrayToHex(byte[] bytes, int offset, int length)
    {
        int result = 0;

        for (int i = 0; i < length; i++)
        {
            result = (result << 8) + (bytes[i + offset] & 0xFF);
        }
        return result;
    }

    public static Date getDateFromBCD(Byte[] bcd, int offset, int length)
    {
        return null;
    }

    public static String getString(byte[] payload, int offset, int length)
    {
        return "";
    }

    public static Byte[] getTimeInBytes(Date value)
    {
        return null;
    }

    /**
     * Calendar.set(year, month, day) leaves the current time of day in place.
     */
    public static Calendar convertBytesToDate(byte[] item, int start)
    {
        //gg/aa/yy
        int day = convertBcdToInt(item, start, MessageConstants.LEN_POSEM);
        int month = convertBcdToInt(item, start + MessageConstants.LEN_POSEM, MessageConstants.LEN_POSEM) - 1;
        int year = convertBcdToInt(item, start + MessageConstants.LEN_POSEM + MessageConstants.LEN_POSEM, MessageConstants.LEN_POSEM) + 2000;

        Calendar date = Calendar.getInstance();

        date.set(year, month, day);

        return date;
    }

    public static Calendar convertBytesToTimeOfDay(byte[] item, int start)
    {
        //ss:dd:sn, one BCD byte each, as time2Bytes writes it
        Calendar time = Calendar.getInstance();
        // Only the time fields are set, so the date stays today's.
        time.set(Calendar.HOUR_OF_DAY, convertBcdToInt(item[start]));
        time.set(Calendar.MINUTE, convertBcdToInt(item[start + 1]));
        time.set(Calendar.SECOND, convertBcdToInt(item[start + 2]));
        time.set(Calendar.MILLISECOND, 0);

        return time;
    }

    public static String byteArrayToString(byte[] item, int offset, int length)
    {
        byte[] byteArr = getBytesFromOffset(item, offset, length);
        String val = new String(byteArr, ISO_8859_9);
        return val;
    }

    public static byte[] getBytesFromOffset(byte[] src, int offset, int len)
    {
        // Arrays.copyOfRange zero-pads when offset + len runs past the end of src.
        return Arrays.copyOfRange(src, offset, offset + len);
    }

    public static byte calculateLRC(byte[] bytes)
    {
        byte LRC = 0;
        for (int i = 0; i < bytes.length; i++)
        {
            LRC ^= bytes[i];
        }
        return LRC;
    }

    public static short calculateCRC(byte[] bytes, int start, int len)
    {
        short CRC = 0;
        for (int i = start; i < start + len; i++)
        {
            // The byte is sign-extended before the XOR, so a single 0x80 gives 0xFF80.
            CRC ^= bytes[i];
        }
        return CRC;
    }

    /**
     * CRC-16 with the reflected polynomial 0xA001, initial value 0 and no final XOR, taking each
     * byte low bit first.
     */
    static short calcCRC16(byte[] bytes, int start, int len)
    {
        short crc = 0; // Initial value
        for (int i = start; i < len + start; i++)
        {
            crc = (short) (crc ^ (bytes[i] & 0xFF));
            for (int j = 1; j <= 8; j++)
            {
                if ((crc & 0x0001) == 0)
                {
                    // Masking to 16 bits keeps the short's sign extension out of >>>, so a zero
                    // always enters bit 15.
                    crc = (short) ((crc & 0xFFFF) >>> 1);
                }
                else
                {
                    crc = (short) ((crc & 0xFFFF) >>> 1);
                    crc = (short) (crc ^ 0xA001);
                }
            }

        }

        return crc;
    }

    /**
     * Packs two decimal digits per byte from the low end into exactly length bytes, at least one:
     * 1234 gives 0x12 0x34 with length 2 and 0x34 with length 1.
     */
    public static Byte[] convertIntToBCD(int x, int length)
    {
        List<Byte> bcdList = new ArrayList<Byte>();

        int i = 0;
        do
        {
            int modulo = x % 100;
            bcdList.add(0, (byte) (((modulo / 10) << 4) + (modulo % 10))); // change numbers order
            x /= 100;
        }
        while (++i < length);

        return bcdList.toArray(new Byte[0]);
    }

    public static byte[] convertDoubleToBCD(double input, int decimalPoint, int size)
    {
        ByteList result = new ByteList();

        // Scales by 10^decimalPoint and truncates toward zero: 12.5 with 2 decimals is 1250,
        // packed into size 3 as 0x00 0x12 0x50.
        long x = (long) (input * (int) Math.pow(10, decimalPoint));

        int i = 0;
        do
        {
            long modulo = x % 100;
            result.add(0, (byte) ((modulo / 10) * 16 + (modulo % 10))); // change numbers order
            x /= 100;
        }
        while (++i < size);

        return result.asPrimitiveArray();
    }

    /**
     * Uses as many bytes as the digits need, so 1250 gives 0x12 0x50 and 0 gives one 0x00.
     */
    public static byte[] convertDoubleToBCD(double input, int decimalPoint)
    {
        ByteList result = new ByteList();

        long x = (long) (input * (int) Math.pow(10, decimalPoint));

        do
        {
            long modulo = x % 100;
            result.add(0, (byte) ((modulo / 10) * 16 + (modulo % 10))); // change numbers order
            x /= 100;
        }
        while (x != 0);

        return result.asPrimitiveArray();
    }

    public static double convertBCDtoDouble(byte[] bcdBytes, int decimalPoint)
    {
        return convertBCDtoDouble(bcdBytes, 0, bcdBytes.length, decimalPoint);
    }

    public static double convertBCDtoDouble(byte[] bcdBytes, int offset, int length, int decimalPoint)
    {
        // 0x00 0x12 0x50 with 2 decimals gives 1250 / 100 = 12.5.
        return convertBcdToInt(bcdBytes, offset, length) / Math.pow(10, decimalPoint);
    }

    /**
     * Expects both positions to be equal, as getTag leaves them: a first byte of 0x81 means the
     * next byte is the length, 0x82 means the next two form a big-endian length, and any other
     * byte is the length itself; both positions then point past it, e.g. 0x82 0x01 0x2C at offset
     * 10 gives 300 and moves them to 13.
     */
    public static int getLength(byte[] text, int[] positions)
    {
        int from = positions[0];
        int to = positions[1];

        int lenActionType = text[from] & 0xFF;
        int len = 0;
        switch (lenActionType)
        {

            case 0x81:
                len = ((text[to + 1] & 0xFF));
                to += 2;
                break;
            case 0x82:
                len = (((text[to + 1] & 0xFF) << 8)
                        + ((text[to + 2] & 0xFF)));
                to += 3;
                break;
            default:
                len = (text[to] & 0xFF);
                to++;
        }

        positions[1] = to;
        positions[0] = to;

        return len;
    }

    public static String bytesToHexString(byte[] bytes)
    {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < bytes.length; i++)
        {
            result.append("0123456789ABCDEF".charAt((bytes[i] & 0xFF & 0xF0) >> 4));
            result.append("0123456789ABCDEF".charAt((bytes[i] & 0xFF & 0x0F)));
        }

        return result.toString();
    }

    /**
     * An odd trailing character is ignored; a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexStringToBytes(String hexString)
    {
        byte[] result = new byte[hexString.length() / 2];

        for (int i = 0; i < hexString.length() / 2; i++)
        {
            result[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }

        return result;
    }

    /**
     * Reads up to three bytes from positions[0], stopping after one below 0x7F, and counts them in
     * positions[1], so both must start equal: 0xDF 0x02 gives 0xDF02 (TRAN_GROUP_TAG) and advances
     * both by 2.
     */
    public static int getTag(byte[] text, int[] positions)
    {
        int from = positions[0];

        int currentTag = 0;
        for (int i = 0; i < 3; i++)
        {
            currentTag = (currentTag << 8) + (text[from + i] & 0xFF);
            positions[1]++;

            if ((text[from + i] & 0xFF) < 0x7F) //inner tags
            {
                //inner fields
                break;
            }
        }

        positions[0] = positions[1];

        return currentTag;
    }

    /**
     * Each byte adds two digits, e.g. 0x12 0x34 gives 1234; an int holds four bytes (eight digits)
     * without overflow.
     */
    public static int convertBcdToInt(byte[] data, int start, int length)
    {
        int result = 0;
        for (int i = 0; i < length; i++)
        {
            int currentValue = convertBcdToInt(data[start + i]);
            result = result * 100 + currentValue;
        }

        return result;
    }

    public static int convertBcdToInt(byte[] field) {
        return convertBcdToInt(field, 0, field.length);
    }

    public static Date addTimeFromBCD(Byte[] amount, int start, int length, Date date)
    {
        return null;

    }

    /**
     * The high nibble is the tens digit and the low nibble the units, so 0x59 gives 59.
     */
    public static int convertBcdToInt(byte value) {
        int result = 0;

        result += ((value & 0xf0) >> 4) * 10;
        result += value & 0xf;

        return result;
    }

    public static int convertBytesToTime(byte[] data, int offset, int length) {
        return 0;

    }
}
