/*
 * Holds one audit log entry and converts it to and from a fixed 37-byte record. The public create
 * overloads pick the severity from the enum type of the code, stamp the current time and finish by
 * computing an XOR check byte over the serialized fields. serialize lays the fields out at fixed
 * offsets, truncating text, and deserialize reads the record at a given slot of a larger buffer
 * into a new item, returning null when the slot is out of range or cannot be read. The check byte
 * is stored and read back but compared by neither method.
 */
package garveren.common.lib.log.audit;

import garveren.common.lib.log.LogH;

import java.util.Calendar;
import java.util.Date;

public class AuditItem {

    /**
     * Bytes per record: source 1, level 1, code 2, detail 20, date 6, cashier 6, check byte 1,
     * summing to 37.
     */
    private final static int RECORD_LENGTH = 37;

    /**
     * Detail and cashier fields are fixed-width; serialize cuts longer values and leaves zero
     * bytes after shorter ones.
     */
    private final static int DETAIL_LENGTH = 20;
    private final static int CASHIER_ID_LENGTH = 6;

    private AuditSource source = AuditSource.None;
    private AuditLogLevel level = AuditLogLevel.None;
    /**
     * Set by create to the ordinal of the code enum matching the level; serialize keeps only its
     * low 16 bits.
     */
    private int auditCode = 0;
    private Date auditDate;
    private String detail = "";
    /**
     * Check byte stored in the last slot of the record; create fills it from calculateLRC.
     */
    private byte LRC = 0;
    /**
     * This default is written as three characters followed by three zero bytes in the six-byte
     * cashier field.
     */
    private String cashierId = "255";



    public AuditSource getSource() {
        return source;
    }

    public void setSource(AuditSource source) {
        this.source = source;
    }

    public AuditLogLevel getLevel() {
        return level;
    }

    public void setLevel(AuditLogLevel level) {
        this.level = level;
    }

    public int getAuditCode() {
        return auditCode;
    }

    public void setAuditCode(int auditCode) {
        this.auditCode = auditCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public byte getLRC() {
        return LRC;
    }

    public void setLRC(byte LRC) {
        this.LRC = LRC;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    /**
     * Calculate LRC of  an audit item
     * @param auditItem
     * @return the LRC byte
     */
    public static byte calculateLRC( AuditItem auditItem)
    {
        byte[] buffer = serialize(auditItem);
        short[] result = {0};

        // XORs record bytes 0 to 35; the last byte holds the LRC itself and is skipped, so the
        // item's current LRC never affects the result. Example: bytes 0x03, 0x01, 0x00, 0x05 then
        // zeros give 0x07.
        for (int m=0; m < buffer.length-1; m++)
        {
            result[0] = (short) (result[0] ^ (((short) (buffer[m]) & 0xff)));
        }

        // Only the low eight bits of the accumulator survive this cast.
        return (byte) result[0];
    }


    private static AuditItem create( AuditLogLevel level, int auditCode, AuditSource source, String detail, String cashierId)
    {
        AuditItem auditItem = new AuditItem();
        auditItem.setSource(source);
        auditItem.setLevel(level);
        auditItem.setAuditCode(auditCode);
        auditItem.setDetail(detail);
        auditItem.setAuditDate(Calendar.getInstance().getTime());
        auditItem.setCashierId(cashierId);
        // Must run after every other setter, since the LRC covers all serialized fields; changing
        // a field afterwards leaves a stale check byte.
        auditItem.setLRC(calculateLRC(auditItem));

        return auditItem;
    }

    public static AuditItem create( AuditCodeUrgent auditCode, AuditSource source, String detail, String cashierId)
    {
        // Severity follows from which overload matches, and the stored code is the enum ordinal,
        // e.g. AuditCodeUrgent.TamperDetected gives 6.
        return create( AuditLogLevel.Urgent, auditCode.ordinal(), source, detail, cashierId);
    }

    public static AuditItem create( AuditCodeHigh auditCode, AuditSource source, String detail, String cashierId)
    {
        return create( AuditLogLevel.High, auditCode.ordinal(), source, detail, cashierId);
    }

    public static AuditItem create( AuditCodeWarn auditCode, AuditSource source, String detail, String cashierId)
    {
        return create(AuditLogLevel.Warning, auditCode.ordinal(), source, detail, cashierId);
    }

    public static AuditItem create( AuditCodeInfo auditCode, AuditSource source, String detail, String cashierId)
    {
        return create( AuditLogLevel.Info, auditCode.ordinal(), source, detail, cashierId);
    }


    /**
     * Serialize an AuditItem object to a byte array for record to log file
     * @param auditItem
     * @return byte[]
     */
    public static  byte[] serialize(AuditItem auditItem)
    {
        byte[] buffer = new byte[RECORD_LENGTH];
        int i;

        // Bytes 0 and 1 hold ordinals; bytes 2 and 3 then hold the code big-endian, e.g. code 300
        // becomes 1 and 44.
        buffer[0] =  (byte) auditItem.getSource().ordinal();
        buffer[1] =  (byte) auditItem.getLevel().ordinal();

        // yuksek dereceli 8 bit
        buffer[2] = (byte) (auditItem.getAuditCode() / 256);
        // dusuk dereceli 8 bit
        buffer[3] = (byte) (auditItem.getAuditCode() % 256);

        // Length is counted in bytes of the platform default charset, then capped at 20; unused
        // detail bytes stay zero.
        int detailLength = auditItem.getDetail().getBytes().length;

        if( detailLength > DETAIL_LENGTH )
        {
            detailLength = DETAIL_LENGTH;
        }

        for( i=0; i < detailLength; i++ )
        {
            buffer[4+i] = auditItem.getDetail().getBytes()[i];
        }

        // Sonraki 6 byte zaman, tarih bilgisi icin kullanilacak
        Calendar endTime = Calendar.getInstance();
        // Needs a non-null audit date, which create sets. Fields are read in the default time
        // zone, the year reduced modulo 100 and the month kept zero-based.
        endTime.setTime( auditItem.getAuditDate() );

        buffer[4 + DETAIL_LENGTH] = (byte) (endTime.get(Calendar.YEAR) % 100);
        buffer[4 + DETAIL_LENGTH + 1] = (byte) endTime.get(Calendar.MONTH); // 0...11
        buffer[4 + DETAIL_LENGTH + 2] = (byte) endTime.get(Calendar.DATE);
        buffer[4 + DETAIL_LENGTH + 3] = (byte) endTime.get(Calendar.HOUR_OF_DAY);
        buffer[4 + DETAIL_LENGTH + 4] = (byte) endTime.get(Calendar.MINUTE);
        buffer[4 + DETAIL_LENGTH + 5] = (byte) endTime.get(Calendar.SECOND);

        // cashierId yaz
        int cashierIdLength = auditItem.getCashierId().length();

        // The cap is by character count, and the loop copies that many bytes of the
        // default-charset encoding into bytes 30 to 35.
        if( cashierIdLength > CASHIER_ID_LENGTH )
        {
            cashierIdLength = CASHIER_ID_LENGTH;
        }

        for( i=0; i < cashierIdLength; i++ )
        {
            buffer[4 + DETAIL_LENGTH + 6 + i] = auditItem.getCashierId().getBytes()[i];
        }


        // Writes the stored LRC unchanged rather than recomputing it; calculateLRC skips this
        // slot, so the two stay consistent.
        buffer[36] = auditItem.getLRC();

        return buffer;
    }


    /**
     * Covert a  log record byte array to an AuditItem
     * @param buffer: the log file byte array
     * @param yearOffset: year = stored two-digit year + (yearOffset - 1) * 100
     * @param position: index of the log file record
     * @return the AuditItem item
     */
    public static AuditItem deserialize( byte[] buffer, int yearOffset, int position)
    {
        int i, index=0;
        AuditItem auditItem = new AuditItem();
        
        // Records sit back to back, so slot 2 starts at byte 74.
        index = position * RECORD_LENGTH;

        try
        {
            // Rejects a slot that would run past the buffer, e.g. slot 1 of a 60-byte buffer needs
            // bytes 37 to 73.
            if( (index + RECORD_LENGTH) > buffer.length )
            {
                return null;
            }

            AuditSource []source = AuditSource.values();
            // Bytes are signed, so a value above 127 or beyond the size of the enum indexes out of
            // range; the catch below turns that into a null result.
            auditItem.setSource(source[buffer[index]]);
            index++;

            AuditLogLevel []level = AuditLogLevel.values();
            auditItem.setLevel(level[buffer[index]]);
            index++;

            // Reassembles the big-endian code as unsigned, so bytes 1 and 44 give 300.
            int temp =   (buffer[index] & 0xFF)*256 +  (buffer[index+1] & 0xFF) ;
            auditItem.setAuditCode(temp);
            index += 2;


            byte[] detail = new byte[DETAIL_LENGTH];

            for( i=0; i < DETAIL_LENGTH; i++)
            {
                detail[i] = buffer[index + i];
            }
            index += DETAIL_LENGTH;

            // All 20 bytes are decoded with the default charset, so the zero padding stays in the
            // string as trailing NUL characters.
            auditItem.setDetail(new String(detail));

            // 6 byte zaman, tarih bilgisi
            Calendar endTime = Calendar.getInstance();
            // Rebuilds the century from yearOffset, e.g. stored 7 with yearOffset 3 gives year
            // 207. Fields not set here, such as milliseconds, keep the current time's values, and
            // the lenient default Calendar rolls out-of-range values over.
            endTime.set(Calendar.YEAR, buffer[index] + (yearOffset - 1) * 100);
            index++;
            endTime.set(Calendar.MONTH, buffer[index]);  // 0...11
            index++;
            endTime.set(Calendar.DATE, buffer[index]);
            index++;
            endTime.set(Calendar.HOUR_OF_DAY, buffer[index]);
            index++;
            endTime.set(Calendar.MINUTE, buffer[index]);
            index++;
            endTime.set(Calendar.SECOND, buffer[index]);
            index++;

            auditItem.setAuditDate(endTime.getTime());
            
            // cashierId oku
            byte[] cashierId = new byte[CASHIER_ID_LENGTH];

            for( i=0; i < cashierId.length; i++)
            {
                cashierId[i] = buffer[index + i];
            }

            // All six bytes are decoded, so a short id such as the default keeps its zero padding.
            auditItem.setCashierId(new String(cashierId));

            index += CASHIER_ID_LENGTH;

            // The stored check byte is copied without comparison; a caller can check it against
            // calculateLRC of the returned item.
            auditItem.setLRC(buffer[index]);
        }
        catch (Exception ex)
        {
            // Any failure while reading is logged and reported as null, the same as an
            // out-of-range slot.
            LogH.error(ex);
            return null;
        }

        return auditItem;
    }


}
