package net.posprinter.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XPrinter SDK (net.posprinter), which no registry serves: lists the attached USB
 * devices that have a printer-class interface.
 */
public class PosPrinterDev {

    public static List<String> GetUsbPathNames(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null)
            return null;
        List<String> names = new ArrayList<>();
        for (UsbDevice device : manager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                // interface class 7 = printer
                if (device.getInterface(i).getInterfaceClass() == 7) {
                    names.add(device.getDeviceName());
                    break;
                }
            }
        }
        return names;
    }
}
