// Stand-in for Urovo's android.device.MagManager (magnetic stripe reader of the device's ROM),
// which no registry serves. A reader in which no card is ever swiped.
package android.device;

public class MagManager {

    public int open() {
        return 0;
    }

    public int close() {
        return 0;
    }

    /** 0 when a card was swiped; -1 here. */
    public int checkCard() {
        return -1;
    }

    /** Length of the track data written into stripInfo; 0 as nothing was read. */
    public int getAllStripInfo(byte[] stripInfo) {
        return 0;
    }
}
