/*
 * Prints the most recent dot-matrix text on a USB printer, choosing the route from
 * Settings.getUSBPrinterType(). AClass and Afanda printers are driven directly through Android's
 * USB host API: a device exposing a printer-class interface is opened, and the whole text is sent
 * in one bulk transfer on a background thread. XPrinter goes through PosprinterService, which the
 * constructor binds. The resulting binder connects the first USB path and then writes an ESC/POS
 * byte list built from the text, with images rasterised, ending with a feed and a cut. onDestroy
 * disconnects and unbinds only for the XPrinter type, matching the constructor.
 */
package com.bratemex.tcaree.printers;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.bratemex.tcaree.R;
import com.bratemex.tcaree.pdf.CreateSummaryPDF;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.PosPrinterDev;

public class USBPrinter extends basePrinter {

    public USBPrinter(BaseActivity activity) {
        super(activity);

        // The service is bound only for XPrinter, and onDestroy unbinds under the same condition,
        // so the type setting must not change between the two.
        if (Settings.getUSBPrinterType() == Settings.USBPrinterTypes.XPrinter) {
            Intent intent = new Intent(getActivity(), PosprinterService.class);
            getActivity().bindService(intent, xPrinterConnection, getActivity().BIND_AUTO_CREATE);
        }
    }


    private UsbManager mUsbManager;
    private UsbDeviceConnection mUsbConnectionK;
    private UsbInterface mUsbInterface;
    private UsbEndpoint mUsbEndPoint;
    private HashMap<String, UsbDevice> mDeviceList;
    private Iterator<UsbDevice> mDeviceIteratorK;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Public and static, but this code never assigns it.
     */
    public static UsbDevice mDeviceK;

    //Xprinter
    private Handler xPrinterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (_listener != null) _listener.BeforePrinting();

            printXPrinter();
        }
    };
    /**
     * Static, so it is shared by every USBPrinter instance. It stays null until the service
     * connects, and a print attempted before that fails with a connection-error toast.
     */
    private static IMyBinder xPrinterBinder;
    private ServiceConnection xPrinterConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            xPrinterBinder = (IMyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void print() {
        if (Settings.getUSBPrinterType() == Settings.USBPrinterTypes.AClass || Settings.getUSBPrinterType() == Settings.USBPrinterTypes.Afanda) {
            printGeneralUSBPrinter();
        } else if (Settings.getUSBPrinterType() == Settings.USBPrinterTypes.XPrinter) {
            prepareAndPrintXPrinter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (Settings.getUSBPrinterType() == Settings.USBPrinterTypes.XPrinter) {
            closeXPrinter();
        }
    }

    /**
     * Each device on the bus is checked. The breaks leave only the interface loop, so every
     * attached device with a printer-class interface is either asked for permission or printed to.
     */
    private void printGeneralUSBPrinter() {
        mUsbManager = (UsbManager) getActivity().getSystemService(Context.USB_SERVICE);
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(getActivity(), 0, new Intent(ACTION_USB_PERMISSION), 0);

        for (UsbDevice usbDevice : mUsbManager.getDeviceList().values()) {
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                // interface class 7 = printer
                if (usbDevice.getInterface(i).getInterfaceClass() == 7) {
                    if (!mUsbManager.hasPermission(usbDevice)) {
                        // Without permission this call only asks for it. Nothing is printed to
                        // that device during this call, and _listener is not notified.
                        mUsbManager.requestPermission(usbDevice, mPermissionIntent);
                    } else {
                        mUsbInterface = usbDevice.getInterface(i);
                        mUsbEndPoint = null;
                        // Takes the first bulk OUT endpoint of the interface, the direction that
                        // carries data from host to printer.
                        for (int j = 0; j < mUsbInterface.getEndpointCount(); j++) {
                            UsbEndpoint ep = mUsbInterface.getEndpoint(j);
                            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                                mUsbEndPoint = ep;
                                break;
                            }
                        }
                        mUsbConnectionK = mUsbManager.openDevice(usbDevice);

                        printAClassAndAfanda(mUsbConnectionK, mUsbInterface);

                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs on a new thread so the blocking USB transfers stay off the caller's thread. _listener
     * callbacks therefore arrive on that background thread.
     */
    private void printAClassAndAfanda(UsbDeviceConnection mUsbConnection, UsbInterface mUsbInterface) {
        final UsbEndpoint endPoint = mUsbEndPoint;
        new Thread() {
            @Override
            public void run() {
                if (_listener != null) _listener.BeforePrinting();
                try {
                    // getBytes() with no argument encodes with the platform default charset, and
                    // the whole text goes out in one bulk transfer.
                    byte[] bytes = CreateSummaryPDF.getLastDotMatrixText().getBytes();
                    int b = bytes.length;
                    // claimInterface(..., true) forces the kernel driver off the interface. If the
                    // claim fails, nothing is sent and failure is reported.
                    if (mUsbConnection.claimInterface(mUsbInterface, true)) {
                        mUsbConnection.controlTransfer((UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT), 0x3, 0x4138, 0, null, 0, 0);
                        int r = mUsbConnection.bulkTransfer(endPoint, bytes, b, 5000);
                        // bulkTransfer returns the number of bytes written or a negative value. A
                        // count equal to the text length, or zero, reports success, and a partial
                        // or negative result reports failure.
                        if (r == b || r == 0) {
                            if (_listener != null) _listener.AfterPrinting(true);
                        } else {
                            if (_listener != null) _listener.AfterPrinting(false);
                        }
                    } else {
                        if (_listener != null) _listener.AfterPrinting(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (_listener != null) _listener.AfterPrinting(false);
                }
            }
        }.start();
    }

    /**
     * Only the first USB path returned by PosPrinterDev is used. A null list shows the not-found
     * toast, while an empty list returns with no callback.
     */
    private void prepareAndPrintXPrinter() {
        String deviceName = "";
        //read device name

        List<String> list = PosPrinterDev.GetUsbPathNames(getActivity());
        if (list != null) {
            if (list.size() > 0) {
                deviceName = list.get(0);
                if (xPrinterBinder == null) {
                    getActivity().ShowLongToastAsync(getActivity().getString(R.string.printer_connection_error));
                    if (_listener != null) _listener.AfterPrinting(false);
                    return;
                }
                //connect usb port via service connection
                xPrinterBinder.connectUsbPort(getActivity(), deviceName, new UiExecute() {
                    @Override
                    public void onsucess() {
                        try {
                            Message message = new Message();
                            // handleMessage then calls BeforePrinting and printXPrinter. Any
                            // exception from them here reports AfterPrinting(false).
                            xPrinterHandler.handleMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (_listener != null) _listener.AfterPrinting(false);
                        }
                    }

                    @Override
                    public void onfailed() {
                        getActivity().ShowLongToastAsync(getActivity().getString(R.string.printer_connection_error));
                        if (_listener != null) _listener.AfterPrinting(false);
                    }
                });
            }
        } else {
            getActivity().ShowLongToastAsync(getActivity().getString(R.string.yazici_bulunamadi));
            if (_listener != null) _listener.AfterPrinting(false);
        }
    }

    /**
     * The binder calls processDataBeforeSend to build the byte list, writes it, and then reports
     * success or failure through the UiExecute callbacks.
     */
    private void printXPrinter() {
        xPrinterBinder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (_listener != null) _listener.AfterPrinting(true);
            }

            @Override
            public void onfailed() {
                if (_listener != null) _listener.AfterPrinting(false);
            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                List<byte[]> list = new ArrayList<>();
                list.add(DataForSendToPrinterPos80.initializePrinter());
                try {
                    String text = CreateSummaryPDF.getLastDotMatrixText();

                    String[] lines = text.split("\n");
                    for (int i = 0, linesLength = lines.length; i < linesLength; i++) {
                        String line = lines[i];

                        String nextOne = "";
                        if (lines.length - 1 > i) {
                            nextOne = lines[i + 1];
                        }

                        // An IMAGE line followed by its position line becomes a centred, threshold
                        // raster at the bitmap's own width. The position values are not used, and
                        // i++ skips that line.
                        if (line.startsWith("IMAGE ") && nextOne.startsWith("LEFT:")) {
                            Bitmap bmpImage = getBitmapFromImageLine(line);
                            list.add(DataForSendToPrinterPos80.printRasterBmp(
                                    0, bmpImage, BitmapToByteData.BmpType.Threshold,
                                    BitmapToByteData.AlignType.Center, bmpImage.getWidth()));

                            i++;
                        } else if (line.startsWith("LEFT:") && line.contains("|TOP:")) {
                        } else {
                            // Lines are added as raw bytes without their "\n", because the split
                            // removed it.
                            list.add(line.getBytes());
                        }
                    }
                } catch (NullPointerException e) {
                    getActivity().ShowLongToastAsync(e.getLocalizedMessage() + " 1");
                    e.printStackTrace();
                } catch (Exception e) {
                    getActivity().ShowLongToastAsync(e.getLocalizedMessage() + " 2");
                    e.printStackTrace();
                }

                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                // After the final print-and-feed the paper is cut, with 66 and 1 passed through to
                // the library as the cut mode and its argument.
                list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
                return list;
            }
        });
    }

    /**
     * Disconnect results are ignored. unbindService always runs, and onDestroy calls this method
     * only for the XPrinter type.
     */
    private void closeXPrinter() {
        //disconnect current port connection via iMyBinder
        if (xPrinterBinder != null) {
            xPrinterBinder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {
                }

                @Override
                public void onfailed() {
                }
            });
        }
        //unbind Services
        getActivity().unbindService(xPrinterConnection);
    }
}
