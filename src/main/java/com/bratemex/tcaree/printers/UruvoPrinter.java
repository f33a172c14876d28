/*
 * Prints the most recent dot-matrix text through the PrinterProviderImpl SDK on a background
 * thread. Each run initialises the print session, checks the device status, adds every
 * carriage-return-separated line as text, feeds three lines and starts printing, and the finally
 * block closes the session. _listener callbacks arrive on that background thread, and success
 * means startPrint returned without throwing.
 */
package com.bratemex.tcaree.printers;

import android.os.Bundle;
import android.text.TextUtils;

import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.utils.BaseActivity;
import com.selderix.sdk.print.PrinterProviderImpl;

public class UruvoPrinter extends basePrinter {

    public UruvoPrinter(BaseActivity activity) {
        super(activity);
    }

    PrinterProviderImpl mPrintManager;

    @Override
    public void print() {
        // The singleton is fetched on the calling thread each time and stored in the field that
        // the worker thread then uses.
        mPrintManager = PrinterProviderImpl.getInstance(getActivity());
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (_listener != null) _listener.BeforePrinting();

                    int gray = Integer.parseInt(TextUtils.isEmpty("") ? "1" : "");

                    mPrintManager.initPrint();
                    mPrintManager.setGray(6);
                    // Any non-zero status returns early and reports AfterPrinting(false).
                    int status = mPrintManager.getStatus();
                    if (status != 0) {
                        if (_listener != null) _listener.AfterPrinting(false);
                        return;
                    }
                    mPrintManager.setGray(gray);
                    // The text is split on "\r" rather than "\n", so any "\n" stays inside the
                    // pieces passed to addText.
                    String[] lines = CreateSummaryPDF.getLastDotMatrixText().split("\\r");
                    for (String line : lines) {
                        Bundle textPrintBundle = new Bundle();
                        // Each line gets its own Bundle with lineHeight set to 0.
                        textPrintBundle.putInt("lineHeight", 0);
                        mPrintManager.addText(textPrintBundle, line);
                    }
                    mPrintManager.feedLine(3);
                    mPrintManager.startPrint();

                    if (_listener != null) _listener.AfterPrinting(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (_listener != null) _listener.AfterPrinting(false);
                } finally {
                    // Always closes the print session, including on early return or exception.
                    try {
                        mPrintManager.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }
}
