// Stand-in for Urovo's com.android.device.serial (serial port driver of the device's ROM), which no
// registry serves. A driver with no ports: open gives -1 and the other calls fail with -1.
package com.android.device;

public class serial {

    public int open(String path, int bps, int flowCtrl, int dataBits, int stopBits, int parity) {
        return -1;
    }

    public int close(int fd) {
        return fd < 0 ? -1 : 0;
    }

    public int write(int fd, byte[] data, int length) {
        return -1;
    }

    public int read(int fd, byte[] buffer, int length, int timeoutSec) {
        return -1;
    }

    public int flush(int fd) {
        return -1;
    }

    public int isEmpty(int fd, int queue) {
        return -1;
    }
}
