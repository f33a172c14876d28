/*
 * Prints the most recent dot-matrix text on a Sunmi V1Printer. print() runs three steps in a fixed
 * order: prepare creates the printer and its logging callback once and opens a transaction, the
 * print step queues each line, and close ends the transaction. The printer object and callback
 * persist across prints, and a fresh transaction is opened each time.
 */
package com.bratemex.tcaree.printers;

import android.util.Log;

import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.utils.BaseActivity;
import com.sunmi.controller.ICallback;
import com.sunmi.impl.V1Printer;

public class SunmiPrinter extends basePrinter {

    public SunmiPrinter(BaseActivity activity) {
        super(activity);
    }


    /**
     * Created on the first print and kept for the printer's lifetime, so the callback is
     * registered only once.
     */
    private V1Printer sunmiPrinter = null;
    private ICallback sunmiCallback;

    @Override
    public void print() {
        prepareSunmiPrinter();
        printSunmiPrinter();
        closeSunmiPrinter();
    }

    /**
     * Must run before printSunmiPrinter, which assumes sunmiPrinter is non-null and a transaction
     * is open.
     */
    private void prepareSunmiPrinter() {
        if (sunmiPrinter == null) {
            sunmiPrinter = new V1Printer(getActivity());
            // The callback only writes the SDK's results and errors to the log, so device-side
            // failures never reach _listener.
            sunmiCallback = new ICallback() {
                @Override
                public void onRunResult(boolean success) {
                    Log.i(TAG, "onRunResult:" + success);
                }

                @Override
                public void onReturnString(String result) {
                    Log.i(TAG, "onReturnString:" + result);
                }

                @Override
                public void onRaiseException(int code, String msg) {
                    Log.i(TAG, "onRaiseException:" + code + ":" + msg);
                }
            };
            sunmiPrinter.setCallback(sunmiCallback);
        }
        sunmiPrinter.beginTransaction();
    }

    private void printSunmiPrinter() {
        try {
            if (_listener != null) _listener.BeforePrinting();

            // Splitting on newlines and re-adding "\n" sends each line as its own printText call.
            // For example, "A\nB" is sent as "A\n" and then "B\n".
            for (String s : CreateSummaryPDF.getLastDotMatrixText().split("\\n")) {
                sunmiPrinter.printText(s + "\n");
            }

            if (_listener != null) _listener.AfterPrinting(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (_listener != null) _listener.AfterPrinting(false);
        } catch (Exception e) {
            e.printStackTrace();
            if (_listener != null) _listener.AfterPrinting(false);
        }
    }

    /**
     * Runs even when printing threw, because printSunmiPrinter catches its own exceptions; it ends
     * the transaction that prepareSunmiPrinter opened.
     */
    private void closeSunmiPrinter() {
        sunmiPrinter.commitTransaction();
        sunmiPrinter.cancelTransaction();
    }
}
