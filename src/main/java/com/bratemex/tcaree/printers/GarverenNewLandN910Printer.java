/*
 * Sends the most recent dot-matrix text to a Newland device through a ServiceManager that is built
 * lazily on the UI thread and reused on later prints. On the first print the creation, the send
 * and the AfterPrinting(true) callback all run later on the UI thread, so print() returns before
 * the text has gone out. On later prints they run on the caller's thread. onDestroy unbinds the
 * service once it exists.
 */
package com.bratemex.tcaree.printers;

import com.bratemex.tcaree.components.garveren.newland.IIncomingD10MessageListener;
import com.bratemex.tcaree.components.garveren.newland.ServiceManager;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.utils.BaseActivity;

import garveren.common.lib.d10.POSMessage;

public class GarverenNewLandN910Printer extends basePrinter {

    public GarverenNewLandN910Printer(BaseActivity activity) {
        super(activity);
    }


    /**
     * Stays null until the first print creates it on the UI thread; later prints reuse it, and
     * onDestroy unbinds it.
     */
    private ServiceManager garverenNewlandPrinter = null;

    @Override
    public void print() {
        try {
            if (_listener != null) _listener.BeforePrinting();

            if (garverenNewlandPrinter == null) {
                // This Runnable runs outside the surrounding try, so an exception thrown in it
                // does not reach the catch blocks below and does not produce AfterPrinting(false).
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Device replies are ignored, so success is reported as soon as
                        // sendToPrinter returns without throwing.
                        garverenNewlandPrinter = new ServiceManager(getActivity(), new IIncomingD10MessageListener() {
                            @Override
                            public void onResponse(POSMessage msg) {
                            }
                        });
                        garverenNewlandPrinter.sendToPrinter(CreateSummaryPDF.getLastDotMatrixText());

                        if (_listener != null) _listener.AfterPrinting(true);
                    }
                });
            } else {
                garverenNewlandPrinter.sendToPrinter(CreateSummaryPDF.getLastDotMatrixText());

                if (_listener != null) _listener.AfterPrinting(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (_listener != null) _listener.AfterPrinting(false);
        } catch (Exception e) {
            e.printStackTrace();
            if (_listener != null) _listener.AfterPrinting(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeGarverenNewlandPrinter();
    }

    /**
     * Safe to call before any print, because nothing is unbound while the manager is still null.
     */
    private void closeGarverenNewlandPrinter() {
        if (garverenNewlandPrinter != null) garverenNewlandPrinter.unbindService();
    }
}
