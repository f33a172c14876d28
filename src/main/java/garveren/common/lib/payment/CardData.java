/*
 * Carries the data read from one payment card between Android components as a Parcelable,
 * including PAN, expiry, track contents, cardholder name, PIN block and a DE55 byte block. A
 * Parcel has no field names, so writeToParcel and the Parcel constructor must handle fields in
 * exactly the same order: ten strings, then two byte arrays, then the PinUsage ordinal. Android
 * uses CREATOR to rebuild the object on the receiving side.
 */
package garveren.common.lib.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class CardData implements Parcelable {

    /**
     * Strings start empty, but the setters accept null and a Parcel carries null as null. So a
     * field that was null on the sending side arrives null, not empty.
     */
    private String pan = "";
    private String expireDate = "";
    private String cvv2 = "";
    private String track1 = "";
    private String track2 = "";
    private String track3 = "";
    private String cardHolder = "";
    private String issuerAid = "";
    private String preferredName = "";
    private String serviceCode = "";
    /**
     * Both byte arrays start null; writeByteArray and createByteArray carry a null array across as
     * null.
     */
    private byte[] pinBlock = null;
    private byte[] de55Block = null;
    /**
     * Only the ordinal is sent, so both sides need the same PinUsage constant order, and the value
     * must be non-null when writeToParcel calls ordinal().
     */
    private PinUsage pinUsage = PinUsage.NONE;

    public CardData() {
    }

    protected CardData(Parcel in) {
        pan = in.readString();
        expireDate = in.readString();
        cvv2 = in.readString();
        track1 = in.readString();
        track2 = in.readString();
        track3 = in.readString();
        cardHolder = in.readString();
        issuerAid = in.readString();
        preferredName = in.readString();
        serviceCode = in.readString();
        pinBlock = in.createByteArray();
        de55Block = in.createByteArray();
        // The ordinal is looked up in values(). A number outside the constants, such as 8 when
        // PinUsage has eight, throws ArrayIndexOutOfBoundsException.
        pinUsage = PinUsage.values()[in.readInt()];
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<CardData> CREATOR = new Creator<CardData>() {
        @Override
        public CardData createFromParcel(Parcel in) {
            return new CardData(in);
        }

        @Override
        public CardData[] newArray(int size) {
            return new CardData[size];
        }
    };

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Returns the stored array, not a copy, so changes made by the caller alter this object.
     */
    public byte[] getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(byte[] pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public String getIssuerAid() {
        return issuerAid;
    }

    public void setIssuerAid(String issuerAid) {
        this.issuerAid = issuerAid;
    }

    public String getPreferredName() {
        return preferredName;
    }

    public void setPreferredName(String preferredName) {
        this.preferredName = preferredName;
    }

    public byte[] getDE55Block() {
        return de55Block;
    }

    public void setDE55Block(byte[] de55Block) {
        this.de55Block = de55Block;
    }

    public PinUsage getPinUsage() {
        return pinUsage;
    }

    public void setPinUsage(PinUsage pinUsage) {
        this.pinUsage = pinUsage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pan);
        dest.writeString(expireDate);
        dest.writeString(cvv2);
        dest.writeString(track1);
        dest.writeString(track2);
        dest.writeString(track3);
        dest.writeString(cardHolder);
        dest.writeString(issuerAid);
        dest.writeString(preferredName);
        dest.writeString(serviceCode);
        // The byte arrays come after all ten strings and before the ordinal, which is the same
        // position the constructor reads them from.
        dest.writeByteArray(pinBlock);
        dest.writeByteArray(de55Block);
        dest.writeInt(pinUsage.ordinal());
    }
}
