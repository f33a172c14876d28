package com.example.tscdll;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TSC's Bluetooth label printer library (com.example.tscdll), which no registry
 * serves. There is no device: commands and bitmaps sent while the port is open are kept.
 */
public class TSCActivity {

    public String address;
    public boolean portOpen = false;
    public final List<String> commands = new ArrayList<>();
    public final List<Bitmap> bitmaps = new ArrayList<>();

    public void openport(String address) {
        this.address = address;
        portOpen = true;
    }

    public void clearbuffer() {
        commands.add("CLS\r\n");
    }

    public void sendcommand(String command) {
        if (portOpen)
            commands.add(command);
    }

    public void sendbitmap_resize(int x, int y, Bitmap bitmap, int width, int height) {
        if (portOpen) {
            bitmaps.add(bitmap);
            commands.add("BITMAP " + x + "," + y + "," + width + "," + height + "\r\n");
        }
    }

    public void closeport(int timeout) {
        portOpen = false;
    }
}
