/*
 * Holds the result values of a payment: acquirer and issuer numbers, amount paid, installments,
 * points used, batch and STAN numbers, RRN and slip name. It can be built from a Bundle of intent
 * extras or from a Parcel. The Bundle constructor reads each value under its IntentConsts key. The
 * Parcel constructor mirrors writeToParcel field by field. The two paths are independent, so a new
 * field must be added in the Bundle constructor, the Parcel constructor and writeToParcel.
 */
package garveren.common.lib.payment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import garveren.common.lib.IntentConsts;

public class PaymentInfo implements Parcelable {

    private int acquirerId;
    private int issuerId;
    private double amountPaid;
    private int installment;
    private double pointsUsed;
    private int batchNo;
    private int stanNo;
    /**
     * The rrn and slipName fields have no initializer, so they are null until set.
     */
    private String rrn;
    private String slipName;


    public PaymentInfo() {
    }

    /**
     * A key missing from the Bundle gives 0 from getInt and getDouble and null from getString, so
     * an absent extra looks the same as a real 0. The bundle itself must be non-null.
     */
    public PaymentInfo(@NonNull Bundle bundle){
        acquirerId = bundle.getInt(IntentConsts.EXTRA_ACQUIRER_ID);
        issuerId = bundle.getInt(IntentConsts.EXTRA_ISSUER_ID);
        amountPaid = bundle.getDouble(IntentConsts.EXTRA_AMOUNT_PAID);
        installment = bundle.getInt(IntentConsts.EXTRA_INSTALLMENT);
        pointsUsed = bundle.getDouble(IntentConsts.EXTRA_POINTS_USED);
        batchNo = bundle.getInt(IntentConsts.EXTRA_BATCH_NO);
        stanNo = bundle.getInt(IntentConsts.EXTRA_STAN_NO);
        rrn = bundle.getString(IntentConsts.EXTRA_RRN);
        slipName = bundle.getString(IntentConsts.EXTRA_SLIP_NAME);
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, int, double, int, double, int, int,
     * then two strings.
     */
    protected PaymentInfo(Parcel in) {
        acquirerId = in.readInt();
        issuerId = in.readInt();
        amountPaid = in.readDouble();
        installment = in.readInt();
        pointsUsed = in.readDouble();
        batchNo = in.readInt();
        stanNo = in.readInt();
        rrn = in.readString();
        slipName = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    public int getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    public int getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(int issuerId) {
        this.issuerId = issuerId;
    }

    public double getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(double amountPaid) {
        this.amountPaid = amountPaid;
    }

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public double getPointsUsed() {
        return pointsUsed;
    }

    public void setPointsUsed(double pointsUsed) {
        this.pointsUsed = pointsUsed;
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

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getSlipName() {
        return slipName;
    }

    public void setSlipName(String slipName) {
        this.slipName = slipName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value must stay in step with the Parcel constructor. For example, swapping batchNo
        // and stanNo here would swap them on the receiving side without any error.
        dest.writeInt(acquirerId);
        dest.writeInt(issuerId);
        dest.writeDouble(amountPaid);
        dest.writeInt(installment);
        dest.writeDouble(pointsUsed);
        dest.writeInt(batchNo);
        dest.writeInt(stanNo);
        dest.writeString(rrn);
        dest.writeString(slipName);
    }
}
