/*
 * Carries a refund's type, bank reference number and amount between Android components as a
 * Parcelable. The constructor reads in the order writeToParcel writes: the type ordinal, then a
 * string, then a double.
 */
package garveren.common.lib.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundData implements Parcelable {

    /**
     * The type has no default, so it must be set before parceling, because writeToParcel calls its
     * ordinal().
     */
    private RefundType type;
    private String bankRefNo;
    private double amountToRefund;

    public RefundData() {
    }

    protected RefundData(Parcel in) {
        // The ordinal is mapped back through values(), so sender and receiver need the same
        // RefundType constant order.
        type = RefundType.values()[in.readInt()];
        bankRefNo = in.readString();
        amountToRefund = in.readDouble();
    }

    public static final Creator<RefundData> CREATOR = new Creator<RefundData>() {
        @Override
        public RefundData createFromParcel(Parcel in) {
            return new RefundData(in);
        }

        @Override
        public RefundData[] newArray(int size) {
            return new RefundData[size];
        }
    };

    public RefundType getType() {
        return type;
    }

    public void setType(RefundType type) {
        this.type = type;
    }

    public String getBankRefNo() {
        return bankRefNo;
    }

    public void setBankRefNo(String bankRefNo) {
        this.bankRefNo = bankRefNo;
    }

    public double getAmountToRefund() {
        return amountToRefund;
    }

    public void setAmountToRefund(double amountToRefund) {
        this.amountToRefund = amountToRefund;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The refund amount is a plain double with no sign or range check.
        dest.writeInt(type.ordinal());
        dest.writeString(bankRefNo);
        dest.writeDouble(amountToRefund);
    }
}
