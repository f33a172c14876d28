package com.imin.printerlib;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the iMin printer SDK (com.imin.printerlib), which no registry serves. There is no
 * device: the raw data sent is kept in sent, hex strings decoded to bytes.
 */
public class IminPrintUtils {

    public enum PrintConnectType {
        USB, BLUETOOTH, SPI
    }

    private static IminPrintUtils instance;

    public final List<byte[]> sent = new ArrayList<>();
    public int pageFormat, textSize;
    public Typeface typeface;
    public PrintConnectType connectType;
    public BluetoothDevice device;

    public static synchronized IminPrintUtils getInstance(Context context) {
        if (instance == null)
            instance = new IminPrintUtils();
        return instance;
    }

    public IminPrintUtils setPageFormat(int format) {
        pageFormat = format;
        return this;
    }

    public IminPrintUtils setTextSize(int size) {
        textSize = size;
        return this;
    }

    public IminPrintUtils setTextTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public void resetDevice() {
        sent.clear();
    }

    public void initPrinter(PrintConnectType type, BluetoothDevice device) {
        connectType = type;
        this.device = device;
    }

    /** "1B6101" gives the bytes 0x1B 0x61 0x01. */
    public void sendRAWData(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        sent.add(data);
    }

    public void sendRAWData(byte[] data) {
        sent.add(data);
    }
}
