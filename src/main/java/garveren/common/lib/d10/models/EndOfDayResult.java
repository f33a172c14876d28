/*
 * Bundles end-of-day figures for one acquirer: merchant and terminal ids, an error code, the
 * transaction count, the amount, the batch number and a decimal-point count. Every field is set
 * once by the constructor and only read afterwards.
 */
package garveren.common.lib.d10.models;

public class EndOfDayResult {
    private int acquirerID;
    private String merchantID;
    private String terminalID;
    private int errorCode;
    private int totalTranCount;
    /**
     * amount is a double and decimalPoint is a separate int. Nothing in this class applies one to
     * the other, so any scaling is left to the code that reads them.
     */
    private double amount;
    private int batchNo;
    private int decimalPoint;

    public EndOfDayResult(int acquirerID, String merchantID, String terminalID, int errorCode,
                          int totalTranCount, double amount, int batchNo, int decimalPoint) {
        this.acquirerID = acquirerID;
        this.merchantID = merchantID;
        this.terminalID = terminalID;
        this.errorCode = errorCode;
        this.totalTranCount = totalTranCount;
        this.amount = amount;
        this.batchNo = batchNo;
        this.decimalPoint = decimalPoint;
    }


    public int getAcquirerID() {
        return acquirerID;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getTotalTranCount() {
        return totalTranCount;
    }

    public double getAmount() {
        return amount;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public int getDecimalPoint() {
        return decimalPoint;
    }
}
