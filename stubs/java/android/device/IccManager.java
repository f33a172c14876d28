// Stand-in for Urovo's android.device.IccManager (contact chip / PSAM reader of the device's ROM),
// which no registry serves. The slot opens but no card is ever inserted.
package android.device;

public class IccManager {

    public int open(byte slot, byte cardType, byte volt) {
        return 0;
    }

    /** 0 when a card is present; -1 here. */
    public int detect() {
        return -1;
    }

    /** ATR length on success; -1 as there is no card. */
    public int activate(byte[] atr) {
        return -1;
    }

    public int apduTransmit(byte[] apdu, int apduLen, byte[] response, byte[] sw) {
        return -1;
    }

    public int deactivate() {
        return 0;
    }

    public int close() {
        return 0;
    }
}
