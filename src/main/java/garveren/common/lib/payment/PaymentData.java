/*
 * Carries one payment's amount, installment count, points to use, acquirer number and sales
 * identifier between Android components as a Parcelable. The Parcel constructor reads fields in
 * the order writeToParcel writes them: int, double, int, double, string. Changing one side without
 * the other shifts every later value. This class is separate from the invoice PaymentData that
 * Bill and Wallet serialize to XML.
 */
package garveren.common.lib.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentData implements Parcelable {

    private int acquierId;
    private double amountToPay;
    private int installment;
    private double pointsToUse;
    /**
     * The sales identifier has no initializer, so it is null until set and stays null across a
     * parcel round trip. The numeric fields default to 0.
     */
    private String salesID;

    public PaymentData() {
    }

    protected PaymentData(Parcel in) {
        acquierId = in.readInt();
        amountToPay = in.readDouble();
        installment = in.readInt();
        pointsToUse = in.readDouble();
        salesID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor, so a new field must go in at the
        // same position in both.
        dest.writeInt(acquierId);
        dest.writeDouble(amountToPay);
        dest.writeInt(installment);
        dest.writeDouble(pointsToUse);
        dest.writeString(salesID);
    }

    public static final Creator<PaymentData> CREATOR = new Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel in) {
            return new PaymentData(in);
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };

    public int getAcquierId() {
        return acquierId;
    }

    public void setAcquierId(int acquierId) {
        this.acquierId = acquierId;
    }

    public double getAmountToPay() {
        return amountToPay;
    }

    public void setAmountToPay(double amountToPay) {
        this.amountToPay = amountToPay;
    }

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public double getPointsToUse() {
        return pointsToUse;
    }

    public void setPointsToUse(double pointsToUse) {
        this.pointsToUse = pointsToUse;
    }

    public String getSalesID() {
        return salesID;
    }

    public void setSalesID(String salesID) {
        this.salesID = salesID;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
