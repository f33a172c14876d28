package gmp3.droid.printer;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the GMP3 fiscal cash register SDK (gmp3.droid.printer.GarverenPrinter), which no
 * registry serves. A plain replacement with no device behind it: it keeps one receipt in memory
 * and answers every call in the SDK's "code|message" form, 0 meaning success, so the retail sale
 * screens run. A completed receipt or EFT leaves "SUCCESSFULL" in the last log.
 */
public class GarverenPrinter {
    private static final int OK = 0, NO_CONNECTION = 6, NO_RECEIPT = 2, BAD_DATA = 3, NOT_PAID = 4;

    private final DeviceInfo deviceInfo = new DeviceInfo();
    private boolean connected = false;
    private boolean receiptOpen = false;
    private double receiptTotal = 0, paidTotal = 0;
    private String lastLog = "";

    public GarverenPrinter(Context context) {
        deviceInfo.Brand = "GMP3";
        deviceInfo.Model = "Stand-in";
        deviceInfo.Version = BuildConfig.VERSION_NAME;
        deviceInfo.SerialNum = "";
        deviceInfo.TerminalNo = "";
    }

    private String answer(int code, String log) {
        lastLog = log;
        return code + "|" + log;
    }

    public String Connect() {
        connected = true;
        return answer(OK, "CONNECTED");
    }

    public DeviceInfo GetDeviceInfo() {
        return deviceInfo;
    }

    public String CheckPrinterStatus() {
        return connected ? answer(OK, "READY") : answer(NO_CONNECTION, "NO CONNECTION");
    }

    /** Opens a plain receipt. */
    public String PrintDocumentHeader() {
        return openReceipt("RECEIPT HEADER");
    }

    /** Opens an info slip for the given tax number; docType 2 is an e-invoice, 3 an e-archive. */
    public String PrintDocumentHeader(String taxNo, double amount, int docType) {
        if (taxNo == null || taxNo.isEmpty())
            return answer(BAD_DATA, "TAX NUMBER MISSING");
        return openReceipt("INFO HEADER " + taxNo + " TYPE " + docType);
    }

    private String openReceipt(String log) {
        if (!connected) return answer(NO_CONNECTION, "NO CONNECTION");
        receiptOpen = true;
        receiptTotal = 0;
        paidTotal = 0;
        return answer(OK, log);
    }

    /**
     * Adds the items of FiscalItems, takes off the amount adjustments (Type 2) and books the
     * Payments. With CloseReceiptFlag set and the total paid, the receipt is completed.
     */
    public String PrintJSONDocumentDeptOnly(String json) {
        if (!connected) return answer(NO_CONNECTION, "NO CONNECTION");
        if (!receiptOpen) return answer(NO_RECEIPT, "NO OPEN RECEIPT");
        try {
            JSONObject doc = new JSONObject(json);
            JSONArray items = doc.getJSONArray("FiscalItems");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                receiptTotal += item.getInt("Quantity") * item.getDouble("Price");
            }
            JSONArray adjustments = doc.optJSONArray("Adjustments");
            for (int i = 0; adjustments != null && i < adjustments.length(); i++) {
                JSONObject adj = adjustments.getJSONObject(i);
                if (adj.getInt("Type") == 2) receiptTotal -= adj.getDouble("Amount");
            }
            JSONArray payments = doc.optJSONArray("Payments");
            for (int i = 0; payments != null && i < payments.length(); i++)
                paidTotal += payments.getJSONObject(i).getDouble("PaidTotal");
            JSONObject end = doc.optJSONObject("EndOfReceiptInfo");
            boolean close = end != null && end.optBoolean("CloseReceiptFlag", false);
            receiptTotal = Math.round(receiptTotal * 100) / 100.0;
            if (close && paidTotal >= receiptTotal) {
                receiptOpen = false;
                return answer(OK, "RECEIPT SUCCESSFULL TOTAL " + receiptTotal);
            }
            return answer(OK, "RECEIPT WAITING PAYMENT " + Math.max(0, receiptTotal - paidTotal));
        } catch (JSONException e) {
            return answer(BAD_DATA, "JSON ERROR " + e.getMessage());
        }
    }

    /** Card payment of the open receipt; it completes the receipt when it covers what is left. */
    public String GetEFTAuthorisation(double amount, int installmentCount, String cardNo) {
        if (!connected) return answer(NO_CONNECTION, "NO CONNECTION");
        if (!receiptOpen) return answer(NO_RECEIPT, "NO OPEN RECEIPT");
        if (amount <= 0 || installmentCount < 0) return answer(BAD_DATA, "EFT AMOUNT ERROR");
        paidTotal += amount;
        if (paidTotal + 0.005 < receiptTotal) return answer(NOT_PAID, "EFT PARTIAL " + amount);
        receiptOpen = false;
        return answer(OK, "EFT SUCCESSFULL " + amount + " / " + installmentCount);
    }

    /** Ends the receipt on the device; the flag is passed as the callers give it. */
    public String CloseReceipt(boolean printCopy) {
        if (!connected) return answer(NO_CONNECTION, "NO CONNECTION");
        receiptOpen = false;
        return answer(OK, "RECEIPT CLOSED");
    }

    public String VoidReceipt() {
        if (!connected) return answer(NO_CONNECTION, "NO CONNECTION");
        if (!receiptOpen) return answer(NO_RECEIPT, "NO OPEN RECEIPT");
        receiptOpen = false;
        receiptTotal = 0;
        paidTotal = 0;
        return answer(OK, "RECEIPT VOIDED");
    }

    public String GetLastLog() {
        return lastLog;
    }
}
