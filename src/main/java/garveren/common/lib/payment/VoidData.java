/*
 * Passes the acquirer, batch, STAN and transaction numbers and an amount for a void between
 * Android components as a Parcelable. All fields are primitives defaulting to 0, so an unset field
 * crosses a parcel as 0 and no null handling is needed.
 */
package garveren.common.lib.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class VoidData implements Parcelable {

    private int acquirerId;
    private int batchNo;
    private int stanNo;
    private int transactionNo;
    private double voidAmount;

    public VoidData() {
    }

    /**
     * Reads four ints then one double, in the order writeToParcel writes them. Adding a field
     * means changing both methods at the same position.
     */
    protected VoidData(Parcel in) {
        acquirerId = in.readInt();
        batchNo = in.readInt();
        stanNo = in.readInt();
        transactionNo = in.readInt();
        voidAmount = in.readDouble();
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<VoidData> CREATOR = new Creator<VoidData>() {
        @Override
        public VoidData createFromParcel(Parcel in) {
            return new VoidData(in);
        }

        @Override
        public VoidData[] newArray(int size) {
            return new VoidData[size];
        }
    };

    public int getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public int getStanNo() {
        return stanNo;
    }

    public void setStanNo(int stanNo) {
        this.stanNo = stanNo;
    }

    public int getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(int transactionNo) {
        this.transactionNo = transactionNo;
    }

    public double getVoidAmount() {
        return voidAmount;
    }

    public void setVoidAmount(double voidAmount) {
        this.voidAmount = voidAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If this order changes without the constructor changing too, for example batchNo and
        // stanNo swapped, the values arrive swapped with no error.
        dest.writeInt(acquirerId);
        dest.writeInt(batchNo);
        dest.writeInt(stanNo);
        dest.writeInt(transactionNo);
        dest.writeDouble(voidAmount);
    }
}
