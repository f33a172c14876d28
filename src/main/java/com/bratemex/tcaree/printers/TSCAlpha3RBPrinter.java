/*
 * Prints the most recent dot-matrix text on a TSC label printer over Bluetooth by sending TSPL
 * commands. print() connects through the BluetoothPrinter base class, and on success opens the TSC
 * port, sends the label and closes the port, then drops the socket. The label height is
 * precomputed from the same line walk that printing uses, so the two loops must treat IMAGE,
 * LEFT|TOP and text lines alike. The TSC port object is created once and reused.
 */
package com.bratemex.tcaree.printers;

import android.graphics.Bitmap;

import com.example.tscdll.TSCActivity;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.utils.BaseActivity;

import java.util.concurrent.Semaphore;

public class TSCAlpha3RBPrinter extends BluetoothPrinter {

    public TSCAlpha3RBPrinter(BaseActivity activity) {
        super(activity);
    }


    private TSCActivity TscDll = null;

    @Override
    public void print() {
        // A connection failure is shown only as a toast, and _listener is not called on that path.
        connectToPrinter(new ConnectionResultListener() {
            @Override
            public void onSuccess() {
                startPrintingTSC();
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

    /**
     * Errors from opening, printing or closing are reported to the user. The socket is still disconnected
     * after a 500 ms pause.
     */
    private void startPrintingTSC() {
        try {
            initTSCPrinter(mmDevice.getAddress());
            printTSCPrinter();
            closeTSCPrinter();
        } catch (Exception e) {
            getActivity().ShowLongToastAsync("Error: " + Global.IfNull(e.getMessage(), ""));
            e.printStackTrace();
        }

        try {
            Thread.sleep(500);
            disconnectDeviceSocket();
        } catch (Exception e) {
            getActivity().ShowLongToastAsync("Error: " + Global.IfNull(e.getMessage(), ""));
            e.printStackTrace();
        }
    }

    /**
     * On first use the port object is created on the UI thread, and a semaphore with zero permits
     * blocks the calling thread until that Runnable releases it, so printTSCPrinter never sees a
     * null or unopened port. Later calls reopen the port directly on the caller's thread.
     */
    private void initTSCPrinter(final String address) {
        try {
            if (TscDll == null) {
                final Semaphore semaphore = new Semaphore(0);
                getActivity().runOnUiThread(() -> {
                    TscDll = new TSCActivity();
                    TscDll.openport(address);
                    TscDll.clearbuffer();
                    semaphore.release();
                });

                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                TscDll.openport(address);
                TscDll.clearbuffer();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printTSCPrinter() {
        // The text is split on "\n", and each piece is either an IMAGE line, its LEFT:x|TOP:y
        // position line, or plain text.
        String[] lines = CreateSummaryPDF.getLastDotMatrixText().split("\n");

        // Example with 20 text lines of at most 48 characters each: calcTscPaperHeight gives
        // 500/25 = 20, then 20 * 0.30 = 6.0, and 6.0 * 10 rounds to 60, giving "SIZE 82 mm, 60
        // mm".
        int height = Math.round(calcTscPaperHeight(lines, 25) * 10);

        String cmd;
        cmd = "SIZE " + 82 + " mm, " + height + " mm\r\n";
        TscDll.sendcommand(cmd);

        cmd = "SPEED 4" + "\r\n";
        TscDll.sendcommand(cmd);

        cmd = "DENSITY 12" + "\r\n";
        TscDll.sendcommand(cmd);

        cmd = "CODEPAGE UTF-8" + "\r\n";
        TscDll.sendcommand(cmd);

        final String fontType = "2.EFT";
        final String horizontalMultiplier = "1";
        final String verticalMultiplier = "1";

        int y = 0;
        for (int i = 0, linesLength = lines.length; i < linesLength; i++) {
            String line = lines[i];

            String nextOne = "";
            if (lines.length - 1 > i) {
                nextOne = lines[i + 1];
            }

            // An IMAGE line counts as an image only when the next line holds its position.
            // Otherwise it falls through and is printed as text.
            if (line.startsWith("IMAGE ") && nextOne.startsWith("LEFT:")) {
                int width;
                int tt;
                int ll;

                final String[] split = nextOne.split("\\|");
                ll = Integer.parseInt(split[0].split(":")[1]);
                tt = Integer.parseInt(split[1].split(":")[1]);

                // The compound assignment truncates to int, so LEFT:10 becomes 28.
                ll *= 2.84;
                tt *= 2.84;

                final Bitmap bmpImage = getBitmapFromImageLine(line);
                // The bitmap is sent at twice its size, and y moves past its scaled top offset
                // plus the doubled height so the following text starts below it.
                width = bmpImage.getWidth() * 2;
                int height1 = bmpImage.getHeight() * 2;

                TscDll.sendbitmap_resize(ll, tt, bmpImage, width, height1);
                y += tt + height1;
                // skip the position line that belongs to the image
                i++;
            } else if (line.startsWith("LEFT:") && line.contains("|TOP:")) {

            } else {
                // Text longer than 48 characters is split into chunks, and each chunk is placed 25
                // dots below the previous one.
                for (String s : Global.splitByNumber(line, 48)) {
                    cmd = "TEXT 0," + y + ",\"" + fontType + "\",0," + horizontalMultiplier + "," + verticalMultiplier + ",\"" + s + "\"\r\n";
                    TscDll.sendcommand(cmd);
                    y += 25;
                }
            }
        }

        cmd = "PRINT 1,1" + "\r\n";
        TscDll.sendcommand(cmd);
    }

    /**
     * Uses the same walk as printTSCPrinter, with mag standing for the per-chunk step. The integer
     * division y / mag drops any remainder left by image heights before the result is scaled by
     * 0.30.
     */
    private float calcTscPaperHeight(String[] lines, int mag) {
        int y = 0;
        for (int i = 0, linesLength = lines.length; i < linesLength; i++) {
            String line = lines[i];

            String nextOne = "";
            if (lines.length - 1 > i) {
                nextOne = lines[i + 1];
            }

            if (line.startsWith("IMAGE ") && nextOne.startsWith("LEFT:")) {
                int tt;
                int ll;

                // Reads lines[i + 1] directly, which the condition above guarantees exists because
                // nextOne was non-empty and started with "LEFT:".
                final String[] split = lines[i + 1].split("\\|");
                ll = Integer.parseInt(split[0].split(":")[1]);
                tt = Integer.parseInt(split[1].split(":")[1]);

                ll *= 2.84;
                tt *= 2.84;

                final Bitmap bmpImage = getBitmapFromImageLine(line);
                int height = bmpImage.getHeight() * 2;

                y += tt + height;
                i++;
            } else if (line.startsWith("LEFT:") && line.contains("|TOP:")) {

            } else {
                for (String ignored : Global.splitByNumber(line, 48)) {
                    y += mag;
                }
            }
        }
        return Double.valueOf((y / mag) * 0.30).floatValue();
    }

    private void closeTSCPrinter() {
        TscDll.closeport(5000);
    }
}
