/*
 * Prints the byte lines last produced by CreateSummaryPDF on an iMin printer over Bluetooth. print
 * first asks the inherited connection logic to connect, and shows a toast if that fails. On
 * success it builds the IminPrintUtils instance for mmDevice once, then sends each line preceded
 * by a raw command chosen by its length, and reports the outcome to the listener. Whether printing
 * succeeded or threw, the device socket is disconnected after a half-second pause.
 */
package com.bratemex.tcaree.printers;

import android.graphics.Typeface;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.utils.BaseActivity;
import com.imin.printerlib.IminPrintUtils;

import java.util.Iterator;

public class iMinPrinter extends BluetoothPrinter {

    private IminPrintUtils iminPrintUtils;

    public iMinPrinter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void print() {
        connectToPrinter(new ConnectionResultListener() {
            @Override
            public void onSuccess() {
                startPrintingiMin();
            }

            @Override
            public void onFailure() {
                getActivity().ShowLongToastAsync(getActivity().getString(R.string.printer_connection_error));
            }

            @Override
            public boolean tryConnectToDevice() {
                return false;
            }
        });
    }

    private void startPrintingiMin() {
        if (_listener != null) {
            _listener.BeforePrinting();
        }
        try {
            // Configured and bound to mmDevice only on the first print; later prints reuse the
            // same instance and its device.
            if (iminPrintUtils == null) {
                iminPrintUtils = IminPrintUtils.getInstance(getActivity())
                        .setPageFormat(1)
                        .setTextSize(19)
                        .setTextTypeface(Typeface.MONOSPACE);
                iminPrintUtils.resetDevice();
                iminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, mmDevice);
            }
            byte[] lines;
            for (Iterator<byte[]> iter = CreateSummaryPDF.getLastDotMatrixTextArray().iterator(); iter.hasNext(); ) {
                lines = iter.next();
                // Arrays longer than 500 bytes get one raw command before them and all shorter
                // ones the other; the command is always sent before the array itself.
                if (lines.length > 500) {
                    iminPrintUtils.sendRAWData("1B6101");
                } else {
                    iminPrintUtils.sendRAWData("1B6100");
                }

                iminPrintUtils.sendRAWData(lines);
            }

            if (_listener != null) {
                _listener.AfterPrinting(true);
            }
        } catch (Exception e) {
            getActivity().ShowLongToastAsync("Error: " + Global.IfNull(e.getMessage(), ""));
            e.printStackTrace();
            if (_listener != null) {
                _listener.AfterPrinting(false);
            }
        }
        // Runs after both the success and the failure path, so the socket is released even when
        // printing threw. The 500 ms sleep happens before the disconnect.
        try {
            Thread.sleep(500);
            disconnectDeviceSocket();
        } catch (Exception e) {
            getActivity().ShowLongToastAsync("Error: " + Global.IfNull(e.getMessage(), ""));
            e.printStackTrace();
        }
    }
}
